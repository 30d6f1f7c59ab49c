package com.mitenia.main.heat_info_fragment;

import static com.zaldevio.sdk.standin.SppEarphoneLink.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.lorvevel.standin.RaceEarbud;
import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.WelcomeActivity;
import com.mitenia.music.MusicPlayerServer;
import com.mitenia.stub.server.CoreServer;
import com.mitenia.utils.SpUtils;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.standin.SppEarphone;
import com.zaldevio.sdk.standin.SppEarphoneLink;

import java.time.Duration;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * The older models' pages as the app reaches them: launched from the launcher, the welcome screen
 * opens the main screen on the last model's page while the device service connects its stand-in
 * earphone.
 */
abstract class OldModelPages {

    protected ServiceController<BlueToothService> service;
    protected Intent deviceService;
    protected SppEarphone earphone;
    protected ActivityController<MainActivity> mainScreen;

    protected MainActivity open(int earType) throws Exception {
        return open(earType, earType);
    }

    /**
     * Starts the app, the model last used being {@code earType}, with its earphone in reach; some
     * models report another code than the app's (1 = Wireless 2, 2 = Diva Pro 5, 3 = Carat 6, 5 = Diva 8).
     */
    protected MainActivity open(int reportedType, int earType) throws Exception {
        earphone = SppEarphoneLink.attach(reportedType);
        Intent main = launch(earType);
        connect(earType);
        return main(main);
    }

    /** Launches the app; returns the main screen the welcome screen opens, not yet created. */
    protected Intent launch(int earType) {
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.setInt(app, "CURRENT_COME", 1);
        SpUtils.setInt(app, "RECENTLY_EAR", earType);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the device service the welcome screen started
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (BlueToothService.class.getName().equals(started.getComponent().getClassName())) {
                deviceService = started;
            }
        }
        return next;
    }

    /** Android runs the device service: it connects the earphone in reach. */
    protected void connect(int earType) throws Exception {
        service = Robolectric.buildService(BlueToothService.class, deviceService).create().startCommand(0, 1);
        runUntil(() -> FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                && FiilManager.getInstance().getDeviceInfo().getEarType() == earType);
    }

    protected MainActivity main(Intent intent) {
        mainScreen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return mainScreen.get();
    }

    /** Leaves the main screen: finishing, it lets go of the pages it keeps in statics. */
    protected static void close(ActivityController<MainActivity> screen) {
        screen.get().finish();
        screen.pause().stop().destroy();
    }

    protected static Fragment page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.contain_fragment);
    }

    /** The screen the given one opened last, created as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The earphone's vendor chip answers on the RFCOMM channel the vendor SDK opens next (a
     * Robolectric device hands out one socket until reset).
     */
    protected static RaceEarbud vendorChipInReach() throws Exception {
        ShadowBluetoothDevice.reset();
        RaceEarbud earbud = new RaceEarbud("AB1568");
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SppEarphone.ADDRESS)
                .createRfcommSocketToServiceRecord(UUID.randomUUID());
        earbud.attach(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
        return earbud;
    }

    @Before
    public void startServer() {
        CoreServer.start();
        // the screens and the device service bind the music player
        Application app = RuntimeEnvironment.getApplication();
        MusicPlayerServer music = Robolectric.buildService(MusicPlayerServer.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerServer.class), music.onBind(null));
    }

    @After
    public void disconnect() throws Exception {
        // the pages are kept in statics: closing the main screen lets the next test build its own
        if (mainScreen != null) {
            close(mainScreen);
        }
        // the SDK outlives the test: the earphone goes away before the next one comes
        if (service != null) {
            earphone.drop();
            runUntil(() -> !FiilManager.getInstance().getDeviceInfo().isGaiaConnect());
            service.destroy();
        }
    }
}
