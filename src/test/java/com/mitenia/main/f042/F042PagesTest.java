package com.mitenia.main.f042;

import static com.mitenia.main.f040.GalvozoPage.click;
import static com.mitenia.main.f040.GalvozoPage.idle;
import static com.mitenia.main.f040.GalvozoPage.view;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.mitenia.f002.R;
import com.mitenia.main.ble.FIILPeripheralTest;
import com.mitenia.main.ble.command.CommandManager;
import com.mitenia.main.f040.GalvozoPage;
import com.mitenia.main.f042.fragment.F042MainFragment;
import com.mitenia.main.f042.fragment.more.F042MoreSettingActivity;
import com.mitenia.main.f042.fragment.update.UpdateActivity;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.sdk.LorvevelConnector;
import com.lorvevel.sdk.LorvevelSDK;
import com.lorvevel.standin.FotaFlash;
import com.lorvevel.standin.RaceEarbud;
import com.lorvevel.standin.RaceEarbudGatt;
import com.mitenia.stub.earphone.GattEarphone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * Model 42 page (F042MainFragment: home, style and settings tabs, more settings, firmware update): the
 * speaker paired with the phone is found by its advertisement and reached over the BLE GATT command
 * link (stand-in GattEarphone); custom EQ and firmware go through the vendor chip SDK's own GATT link
 * (stand-in RaceEarbud).
 */
@RunWith(RobolectricTestRunner.class)
public class F042PagesTest {
    private final GattEarphone speaker = new GattEarphone();
    private final RaceEarbud chip = new RaceEarbud("AB1568");
    private final List<BluetoothGatt> gatts = new ArrayList<>();
    /** Class and command of each frame the app wrote, in order. */
    private final List<Integer> received = new ArrayList<>();
    private BluetoothGattCharacteristic characteristic;
    private byte[] answered;
    private GalvozoPage rig;
    private BluetoothDevice ble;
    private F042MainFragment page;

    /** The speaker's BLE side: FF:F1:A3 and the classic address's last bytes, advertising 0x2A at byte 7. */
    private BluetoothDevice advertise() {
        BluetoothDevice ble = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("FF:F1:A3:42:42:42");
        byte[] adv = {7, (byte) 0xFF, 0x42, 0x06, 0, 0, 0, 0x2A};
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .addScanResult(new ScanResult(ble, ScanRecord.parseFromBytes(adv), -50, 0));
        characteristic = FIILPeripheralTest.serveGatt(ble, gatts);
        return ble;
    }

    /** Runs the page while the speaker answers every frame the app writes. */
    private void serve(BooleanSupplier until) {
        for (int i = 0; i < 2000 && !until.getAsBoolean(); i++) {
            idle(20);
            if (gatts.isEmpty()) continue;
            BluetoothGatt gatt = gatts.get(0);
            byte[] written = shadowOf(gatt).getLatestWrittenBytes();
            if (written == null || written == answered) continue;
            answered = written;
            // the notification switch (descriptor) is no command
            if (written.length < 11) continue;
            received.add(((written[6] & 0xFF) << 16) | ((written[7] & 0xFF) << 8) | (written[9] & 0xFF));
            byte[] reply = speaker.onWrite(written);
            if (reply != null) {
                characteristic.setValue(reply);
                shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
            }
        }
        assertTrue(until.getAsBoolean());
    }

    @Before
    public void connect() throws Exception {
        rig = new GalvozoPage(42);
        // the speaker is switched on and plays from its AUX input
        speaker.setValue(0x0902, 0x02, new byte[]{1});
        speaker.setValue(0x0908, 0x01, new byte[]{2});
        // and is playing
        speaker.setValue(0x0901, 0x90, new byte[]{1});
        ble = advertise();
        page = (F042MainFragment) rig.open();
        serve(() -> !gatts.isEmpty());
        shadowOf(ble).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // the chip SDK's own link to the speaker (opened later) reaches its RACE side
        chip.setPartner(new RaceEarbud("AB1568"));
        RaceEarbudGatt.serve(ble, chip);
        View connected = view(page.getEleFragment(), R.id.sv_back);
        serve(() -> connected.getVisibility() == View.VISIBLE);
        // the page reads the speaker's power state, then its source
        serve(() -> received.contains(0x090801));
        idle(200);
    }

    /** Lets the page's command queue (a process-wide singleton) run empty before the next test. */
    @After
    public void drain() throws InterruptedException {
        List<?> queue = ReflectionHelpers.getField(CommandManager.getInstance(), "commands");
        serve(queue::isEmpty);
        // and the chip SDK's link (a singleton too) closes, its GATT timers included
        LorvevelConnector connector = LorvevelSDK.getInst().getLorvevelDeviceConnector();
        if (connector != null) {
            connector.setReopenFlag(false);
            if (F042MainFragment.isLorvevelConnected) connector.disconnect();
            serve(() -> !F042MainFragment.isLorvevelConnected);
            Thread.sleep(1500);
        }
        RacePacket.setIsFotaStarted(false);
        rig.close();
        rig.restore();
    }

    @Test
    public void homeShowsTheSourceOfTheConnectedSpeaker() {
        ViewPager pager = page.getView().findViewById(R.id.vp_main_content);
        assertEquals(3, pager.getAdapter().getCount());
        // AUX input: no track controls
        View previous = view(page.getEleFragment(), R.id.iv_previous);
        serve(() -> previous.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void soundStylePresetReachesTheSpeaker() {
        rig.tab(1);
        click(view(page.getStyleFragment(), R.id.tv_bass_sound));
        // AUX is no Bluetooth source: EQ set 1; bass is official preset 1, sent as EQ 2
        serve(() -> speaker.getValue(0x0906, 0x85) != null);
        assertArrayEquals(new byte[]{1, 2}, speaker.getValue(0x0906, 0x85));
    }

    @Test
    public void customEqIsSavedThroughTheChipSdk() {
        // the speaker's chips take the filter coefficients and save them (host audio save status)
        List<byte[]> coefficients = new ArrayList<>();
        chip.handle(0x0E03, (e, payload) -> {
            coefficients.add(payload);
            return new byte[]{RaceEarbud.STATUS_SUCCESS};
        });
        for (RaceEarbud side : new RaceEarbud[]{chip, chip.getPartner()}) {
            side.handle(0x09FD, (e, payload) -> new byte[]{RaceEarbud.STATUS_SUCCESS});
        }
        rig.tab(1);
        // the style tab links the chip SDK, which reads the EQ settings
        serve(() -> F042MainFragment.isLorvevelConnected);
        click(view(page.getStyleFragment(), R.id.tv_customize_eq));
        View bar = GalvozoPage.item(view(page.getStyleFragment(), R.id.rv_eq_list), 0).findViewById(R.id.pb_value);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, bar.getHeight() - 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("10", ((TextView) view(page.getStyleFragment(), R.id.tv_value)).getText().toString());
        click(view(page.getStyleFragment(), R.id.tv_save));
        serve(() -> "F042 style9".equals(ShadowToast.getTextOfLatestToast()));
        // the filter coefficients went to the speaker's chip, which keeps them in its NV key
        assertFalse(coefficients.isEmpty());
        assertNotNull(chip.getNvKey(0xF27C));
    }

    @Test
    public void savedEqShowsNoFailureToast() {
        chip.handle(0x0E03, (e, payload) -> new byte[]{RaceEarbud.STATUS_SUCCESS});
        for (RaceEarbud side : new RaceEarbud[]{chip, chip.getPartner()}) {
            side.handle(0x09FD, (e, payload) -> new byte[]{RaceEarbud.STATUS_SUCCESS});
        }
        rig.tab(1);
        serve(() -> F042MainFragment.isLorvevelConnected);
        click(view(page.getStyleFragment(), R.id.tv_customize_eq));
        click(view(page.getStyleFragment(), R.id.tv_save));
        serve(() -> "F042 style9".equals(ShadowToast.getTextOfLatestToast()));
        idle(200);
        for (Toast toast : shadowOf(rig.app).getShownToasts()) {
            String text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            assertFalse(text, text.startsWith("失败"));
        }
    }

    @Test
    public void firmwareUpdateWritesTheImageToTheChip() throws Exception {
        rig.tab(1);
        serve(() -> F042MainFragment.isLorvevelConnected);
        byte[] image = new byte[FotaFlash.BLOCK + 500];
        new Random(42).nextBytes(image);
        // the image begins with its version
        System.arraycopy("1.1.0.0\0".getBytes(), 0, image, 0, 8);
        File file = new File(rig.app.getFilesDir(), "f042.bin");
        Files.write(file.toPath(), image);
        Intent intent = new Intent(rig.app, UpdateActivity.class).putExtra("firmware_path", file.getPath())
                .putExtra("description", "new firmware").putExtra("lastVersion", "1.1.0.0");
        Activity update = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        click(update.findViewById(R.id.update_button));
        serve(() -> Arrays.equals(image, chip.fota.read(image.length)));
        // the chip then reboots into the new firmware, the chip SDK links it again and finds it updated
        TextView status = update.findViewById(R.id.status_text_view);
        serve(() -> update.getString(R.string.updata_success).contentEquals(status.getText()));
        TextView version = update.findViewById(R.id.tv_firmware_warn_detail1);
        serve(() -> "1.1.0.0".contentEquals(version.getText()));
    }

    @Test
    public void settingsTabSwitchesLowLatency() {
        rig.tab(2);
        click(view(page.getSetFragment(), R.id.iv_low_delay_switch));
        serve(() -> received.contains(0x090584));
    }

    @Test
    public void promptToneConfirmSetsTheChosenTone() {
        rig.tab(2);
        click(view(page.getSetFragment(), R.id.tv_prompt_tone));
        DialogFragment tone = (DialogFragment) rig.main.getSupportFragmentManager().findFragmentByTag("tone");
        click(tone.getView().findViewById(R.id.tv_queding));
        serve(() -> received.contains(0x090705));
    }

    @Test
    public void moreSettingsShowFirmwareAndResetTheSpeaker() {
        rig.tab(2);
        click(view(page.getSetFragment(), R.id.layout_more_setting));
        Intent intent = shadowOf(rig.main).getNextStartedActivity();
        Activity more = Robolectric.buildActivity(F042MoreSettingActivity.class, intent).setup().get();
        TextView firmware = more.findViewById(R.id.tv_firmware_detail);
        serve(() -> firmware.getText().toString().endsWith(": 1.0.0.0"));
        click(more.findViewById(R.id.layout_more_setting));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        serve(() -> received.contains(0x090389));
    }
}
