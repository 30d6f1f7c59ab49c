package com.mitenia.main.f053;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.WelcomeActivity;
import com.mitenia.main.bluetooth.BluetoothConnector;
import com.mitenia.main.bluetooth2.CommandManager;
import com.mitenia.stub.earphone.DeviceManagerEarphone;
import com.mitenia.stub.earphone.RfcommEarphone;
import com.mitenia.stub.server.CoreServer;
import com.mitenia.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * A page of models 45-53 opened as the app opens it (welcome screen, then the main screen on the
 * model last used), with the stand-in earphone of that model at the far end of its RFCOMM link.
 */
public final class ModelPage {
    private static final UUID RFCOMM = UUID.fromString("d52b47bc-2dea-42c4-b26d-20252fceeeb3");

    public final Application app = RuntimeEnvironment.getApplication();
    public final int model;
    public final RfcommEarphone earphone;
    /** The same earphone's device-manager side, which takes firmware updates. */
    public final DeviceManagerEarphone updater;
    public final BluetoothDevice device;
    public ActivityController<MainActivity> controller;
    public MainActivity main;

    public ModelPage(int model) throws Exception {
        this.model = model;
        CoreServer.start();
        // a command an earlier test left waiting for its reply would hold back this test's commands
        CommandManager.getInstance().removeAllCommand();
        CommandManager.getInstance().sendCommand();
        // nor is the link an earlier test's page connected still up
        BluetoothConnector.connected = false;
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(String.format("B0:F1:A3:%02d:%02d:%02d", model, model, model));
        BluetoothSocket socket = newLink();
        earphone = new RfcommEarphone(model);
        updater = new DeviceManagerEarphone(model);
        // EQ as the earphone keeps it: byte 1 the mode, then ten band values
        earphone.setInfo(4, new byte[12]);
        // keys 1-10 (odd left, even right), each as key, length 1, operation
        byte[] keys = new byte[30];
        for (int k = 0; k < 10; k++) {
            keys[3 * k] = (byte) (k + 1);
            keys[3 * k + 1] = 1;
        }
        earphone.setInfo(5, keys);
        earphone.attach(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
    }

    /**
     * Robolectric gives all links to a device one socket until it is dropped: the firmware update
     * link the update screen opens next gets a socket of its own, with the device-manager side of
     * the earphone at its far end.
     */
    public void updaterLink() throws Exception {
        BluetoothSocket socket = newLink();
        updater.attach(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
    }

    private BluetoothSocket newLink() throws Exception {
        Field shared = ShadowBluetoothDevice.class.getDeclaredField("bluetoothSocket");
        shared.setAccessible(true);
        shared.set(null, null);
        return device.createRfcommSocketToServiceRecord(RFCOMM);
    }

    /** Starts the app at its launcher; the welcome screen opens the main screen on the model last used, this one. */
    public Fragment open() {
        SpUtils.setInt(app, "CURRENT_COME", 1);
        SpUtils.setInt(app, "RECENTLY_EAR", model);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        controller = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        main = controller.get();
        idle(100);
        return page();
    }

    public Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(R.id.contain_fragment);
    }

    /**
     * The system reports the earphone's link; the page connects to it, checks the model and reads
     * the earphone's state into its tabs.
     */
    public void connect() {
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        await(() -> tab(0).getView().findViewById(R.id.layout_scan).getVisibility() == View.GONE);
        idle(500);
    }

    /** Tab i of the page's pager: 0 home, 1 sound, 2 settings. */
    public Fragment tab(int i) {
        ViewPager pager = page().getView().findViewById(R.id.vp_main_content);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /** Shows tab i, as tapping its icon does. */
    public Fragment show(int i) {
        TabLayout tabs = page().getView().findViewById(R.id.tl_main_menu);
        tabs.getTabAt(i).select();
        idle(200);
        return tab(i);
    }

    /** Builds the screen the main screen started last. */
    public Activity started() throws Exception {
        return startedBy(main);
    }

    /** Builds the screen the given one started last. */
    public Activity startedBy(Activity activity) throws Exception {
        return startedController(activity).get();
    }

    /** Waits for the next screen the given one starts (after a reply of the earphone or server) and builds it. */
    public ActivityController<? extends Activity> startedController(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        // a permission request is no screen of the app: it is passed over
        await(() -> next[0] != null && next[0].getComponent() != null
                || (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0])
                .setup();
    }

    public void click(Fragment fragment, int id) {
        View v = fragment.getView().findViewById(id);
        assertTrue(v.performClick());
        idle(300);
    }

    public String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** Runs the main looper for the given time while the link and server threads answer. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits up to 20 s for the condition, for a loaded machine. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The operation the earphone keeps for a key. */
    public int key(int key) {
        byte[] keys = info(5);
        for (int i = 0; i + 2 < keys.length; i += 3) {
            if (keys[i] == key) return keys[i + 2];
        }
        throw new AssertionError("no key " + key);
    }

    /** The value the stand-in earphone keeps under an info id, or null. */
    public byte[] info(int id) {
        return earphone.getInfo(id);
    }
}
