package com.mitenia.main.f040;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvozo.devicemanager.DeviceManagerApi;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.WelcomeActivity;
import com.mitenia.stub.earphone.DeviceManagerEarphone;
import com.mitenia.stub.server.CoreServer;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;

/**
 * The page of a model of the device-manager family (39-41) opened as the app opens it: welcome screen,
 * then the main screen on the model last used. The earphone is connected to the phone (A2DP), advertises
 * its beacon, and the stand-in earphone answers at the far end of its SPP link.
 */
public final class GalvozoPage {
    public final Application app = RuntimeEnvironment.getApplication();
    public final int model;
    public final BluetoothDevice device;
    public final DeviceManagerEarphone earphone;
    public MainActivity main;
    private ActivityController<MainActivity> controller;
    private final BluetoothAdapter appAdapter;

    public GalvozoPage(int model) throws Exception {
        this.model = model;
        CoreServer.start();
        // a phone has an ANDROID_ID (the update report sends it); Robolectric's has none
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // the app keeps the process's adapter in a static field; Robolectric gives each test a new one
        appAdapter = ReflectionHelpers.getStaticField(BluetoothHelper.class, "adapter");
        ReflectionHelpers.setStaticField(BluetoothHelper.class, "adapter", adapter);
        device = adapter.getRemoteDevice(String.format("B0:F1:A3:%02d:%02d:%02d", model, model, model));
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(DeviceManagerApi.SPP_UUID);
        earphone = new DeviceManagerEarphone(model);
        earphone.attach(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
        BluetoothA2dp a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        shadowOf(a2dp).addDevice(device, BluetoothProfile.STATE_CONNECTED);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp);
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(beacon(type()));
    }

    /** Beacon type: 1 for the earbuds of this generation. */
    private int type() {
        return 1;
    }

    /** Advertisement with manufacturer data 0x0642: the V2 beacon naming the classic address and the model. */
    private ScanResult beacon(int type) {
        byte[] beacon = new byte[13];
        String[] parts = device.getAddress().split(":");
        for (int i = 0; i < 6; i++) {
            beacon[i] = (byte) (Integer.parseInt(parts[i], 16) ^ 0xAD);
        }
        beacon[7] = (byte) model;
        beacon[10] = (byte) type;
        beacon[11] = (byte) model;
        byte[] adv = new byte[4 + beacon.length];
        adv[0] = (byte) (3 + beacon.length);
        adv[1] = (byte) 0xFF;
        adv[2] = 0x42;
        adv[3] = 0x06;
        System.arraycopy(beacon, 0, adv, 4, beacon.length);
        BluetoothDevice ble = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(String.format("C4:00:00:%02d:%02d:%02d", model, model, model));
        return new ScanResult(ble, ScanRecord.parseFromBytes(adv), -60, 0);
    }

    /** Starts the app (welcome screen) on a later run; it opens the main screen on this model's page. */
    public Fragment open() {
        SpUtils.setInt(app, "CURRENT_COME", 1);
        SpUtils.setInt(app, "RECENTLY_EAR", model);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        assertEquals(model, next[0].getIntExtra("choose_main", 0));
        controller = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        main = controller.get();
        return page();
    }

    /** Gives the app's static adapter back (call after each test). */
    public void restore() {
        ReflectionHelpers.setStaticField(BluetoothHelper.class, "adapter", appAdapter);
    }

    /** Leaves the app as the user does: the main screen finishes and releases the model's page. */
    public void close() {
        main.finish();
        controller.pause().stop().destroy();
        idle(100);
    }

    public Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(R.id.contain_fragment);
    }

    /** Shows tab i of the page's pager. */
    public void tab(int i) {
        ViewPager pager = page().getView().findViewById(R.id.vp_main_content);
        pager.setCurrentItem(i);
        idle(100);
    }

    public static <T extends View> T view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /** Clicks the view and lets the command reach the stand-in earphone and its answer come back. */
    public static void click(View view) {
        assertTrue(view.performClick());
        idle(300);
    }

    /** Item i of a list, laid out at a phone's size (the page's flat layouts leave lists no room). */
    public static View item(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    /**
     * Starts the firmware-update screen as the pages start it for a downloaded image, presses its
     * button and checks that the stand-in earphone received the whole image.
     */
    public void updateFirmwareWith(Class<? extends Activity> screen) throws Exception {
        byte[] image = firmwareImage(3000);
        File file = new File(app.getFilesDir(), "firmware_" + model + ".bin");
        Files.write(file.toPath(), image);
        Intent intent = new Intent(app, screen).putExtra("firmware_path", file.getPath())
                .putExtra("description", "new firmware").putExtra("lastVersion", "1.2.0.0");
        Activity ota = Robolectric.buildActivity(screen, intent).setup().get();
        View update = ota.findViewById(R.id.update_button);
        await(update::isEnabled);
        click(update);
        await(() -> earphone.getOtaData().length == image.length);
        assertArrayEquals(image, earphone.getOtaData());
    }

    /** The settings fragment's more-settings row opens that screen: it shows the firmware version, and its reset is confirmed by the earphone. */
    public void moreSettingsShowFirmwareAndReset(Fragment settings, Class<? extends Activity> screen) {
        click(view(settings, R.id.layout_more_setting));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity more = Robolectric.buildActivity(screen, intent).setup().get();
        idle(300);
        assertEquals("固件版本:1.1.0.0", ((TextView) more.findViewById(R.id.tv_firmware_detail)).getText().toString());
        click(more.findViewById(R.id.layout_more_setting));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The settings fragment's key row opens the key screen, whose full-control choice the earphone takes (setting 5). */
    public <T extends Activity> T setFullControlKeys(Fragment settings, Class<T> screen) {
        click(view(settings, R.id.layout_custome_keys));
        Intent intent = shadowOf(main).getNextStartedActivity();
        T keys = Robolectric.buildActivity(screen, intent).setup().get();
        click(keys.findViewById(R.id.complex_mode_textView));
        // key, 1, function for keys 1, 2, 5, 6: volume up, next, volume down, previous
        await(() -> info(5) != null && info(5).length == 12);
        assertArrayEquals(new byte[]{1, 1, 5, 2, 1, 4, 5, 1, 6, 6, 1, 3}, info(5));
        return keys;
    }

    /** A firmware image with its checksum in its header: bytes 56-59, low first, the CRC-32 of what follows. */
    public static byte[] firmwareImage(int size) {
        byte[] image = new byte[size];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 7);
        }
        CRC32 crc = new CRC32();
        crc.update(image, 60, size - 60);
        ByteBuffer.wrap(image, 56, 4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) crc.getValue());
        return image;
    }

    /** Runs the main looper for the given time while the link and server threads answer. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            idle(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The value the stand-in earphone keeps under an info id, or null. */
    public byte[] info(int id) {
        return earphone.getInfo(id);
    }
}
