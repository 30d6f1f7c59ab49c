package com.lorvevel.sdk;

import static com.lorvevel.standin.RaceEarbudSpp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.standin.RaceEarbud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The AB155x device control of the vendor SDK, linked over SPP to a stand-in earbud of that chip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LorvevelDeviceControlImplTest {
    private static final String ADDRESS = "00:15:50:00:00:01";
    private static final int ANC_NV = 0xE18C;

    private final RaceEarbud chip = new RaceEarbud("AB1552");
    private final List<LorvevelStatusCode> results = new CopyOnWriteArrayList<>();

    private final LorvevelDeviceListener listener = new LorvevelDeviceListener() {
        @Override
        public void onRead(LorvevelStatusCode code, LorvevelBaseMsg msg) {
        }

        @Override
        public void onChanged(LorvevelStatusCode code, LorvevelBaseMsg msg) {
            results.add(code);
        }
    };

    @Before
    public void connect() throws Exception {
        ShadowBluetoothDevice.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS)
                .createRfcommSocketToServiceRecord(UUID.randomUUID());
        chip.attach(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
        LorvevelSDK.getInst().init(RuntimeEnvironment.getApplication());
        LorvevelDevice device = new LorvevelDevice();
        device.setTargetAddr(ADDRESS);
        device.setPreferredProtocol(ConnectionProtocol.PROTOCOL_SPP);
        LorvevelSDK.getInst().getLorvevelDeviceConnector().connect(device);
        // once linked, the SDK makes the device control, which asks for the partner; there is none,
        // and that ends the control's queue
        waitFor(() -> chip.received().stream().anyMatch(p -> p.id == 0x0D00));
        Object mmi = LorvevelSDK.getInst().getLorvevelDeviceControl().getLorvevelMmiMgr();
        waitFor(() -> ReflectionHelpers.getField(mmi, "mCurrentStage") == null);
    }

    @After
    public void disconnect() {
        LorvevelSDK.getInst().getLorvevelDeviceConnector().setReopenFlag(false);
        LorvevelSDK.getInst().getLorvevelDeviceConnector().disconnect();
    }

    @Test
    public void savedAncSettingKeepsTheStoredFirstByte() throws Exception {
        // the earbud keeps other flags in the record's first byte; ANC on and gain are echoed
        chip.setNvKey(ANC_NV, new byte[]{0x10, 0, 0, 0, 0, 0});
        chip.handle(0x0E06, (e, payload) -> payload);
        LorvevelAncSettings setting = new LorvevelAncSettings();
        setting.setFilter(LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal());
        setting.setGain(0.5);
        setting.setSyncMode(-1);
        LorvevelSDK.getInst().getLorvevelDeviceControl().setAncSetting(setting, true, listener);
        waitFor(() -> !results.isEmpty());

        assertEquals(LorvevelStatusCode.STATUS_SUCCESS, results.get(0));
        // bit 0 set for the active filter, filter 1, ANC gain 50
        assertEquals(0x11, chip.getNvKey(ANC_NV)[0]);
        assertEquals(1, chip.getNvKey(ANC_NV)[1]);
    }
}
