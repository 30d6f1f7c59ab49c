package com.mitenia.main.heat_info_fragment;

import static com.lorvevel.standin.RaceEarbudSpp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.widget.TextView;

import com.lorvevel.liblinker.constant.GattUuids;
import com.lorvevel.libpeq.model.PeqBand;
import com.lorvevel.libpeq.model.PeqBandConfig;
import com.lorvevel.standin.RaceEarbud;
import com.lorvevel.standin.RaceEarbudSpp;
import com.mitenia.f002.R;
import com.mitenia.main.heat_info_fragment.customEQ.CustomEQActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The older models' screens that talk to the earbuds through the vendor SDK (RACE over SPP),
 * against the stand-in earbud.
 */
@RunWith(RobolectricTestRunner.class)
public class VendorSdkScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final RaceEarbud earbud = new RaceEarbud("AB1568");

    /** Puts the earbud at the far end of the SPP socket the screen opens. */
    private void inReach() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothSocket socket = adapter.getRemoteDevice(RaceEarbudSpp.ADDRESS).createRfcommSocketToServiceRecord(GattUuids.SPP_UUID);
        earbud.attach(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
    }

    @Test
    public void customEqLoadsTheBandsAndSavesThem() throws Exception {
        PeqBand[] bands = new PeqBand[10];
        for (int i = 0; i < bands.length; i++) {
            bands[i] = new PeqBand(31 << i, 31 << i, i == 0 ? 3f : 0f);
        }
        earbud.setNvKey(0xEF01, new PeqBandConfig(bands).getRaw());
        earbud.handle(0x0E03, (e, payload) -> new byte[]{RaceEarbud.STATUS_SUCCESS});
        inReach();
        Intent intent = new Intent(app, CustomEQActivity.class).putExtra("macAddress", RaceEarbudSpp.ADDRESS);
        CustomEQActivity eq = Robolectric.buildActivity(CustomEQActivity.class, intent).setup().get();
        waitFor(() -> "获取EQ成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3.0", ((TextView) eq.findViewById(R.id.listener1_text)).getText().toString());

        eq.findViewById(R.id.save_textView).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        PeqBand saved = new PeqBandConfig(earbud.getNvKey(0xEF01)).getPeqBandInfoList().get(0);
        assertEquals(3f, saved.getGain(), 0.01f);
        assertEquals(100, eq.getIntent() == null ? 0 : shadowOf(eq).getResultCode());
    }
}
