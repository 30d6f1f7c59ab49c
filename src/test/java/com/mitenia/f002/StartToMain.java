package com.mitenia.f002;

import static com.mitenia.f002.AccountTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.main.MePagerFragment;
import com.mitenia.main.ServePagerFragment;
import com.mitenia.music.MusicPlayerServer;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.SpUtils;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.standin.SppEarphone;
import com.zaldevio.sdk.standin.SppEarphoneLink;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The later-run start for the job tests: the launcher (WelcomeActivity) opens the main screen of the last model. */
public final class StartToMain {

    private static ServiceController<BlueToothService> deviceService;
    private static ActivityController<MainActivity> mainScreen;

    private StartToMain() {
    }

    /** The earphone goes out of reach and the device service ends (the SDK's link outlives a test). */
    public static void disconnect(SppEarphone earphone) throws Exception {
        earphone.drop();
        SppEarphoneLink.runUntil(() -> !FiilManager.getInstance().getDeviceInfo().isGaiaConnect());
        if (deviceService != null) {
            deviceService.destroy();
            deviceService = null;
        }
    }

    public static MainActivity start(int model) {
        Application app = RuntimeEnvironment.getApplication();
        // a main screen an earlier test left open still holds these pages in statics
        MePagerFragment.clean();
        ServePagerFragment.clean();
        SpUtils.setInt(app, "CURRENT_COME", 1);
        SpUtils.setInt(app, "RECENTLY_EAR", model);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        Intent[] next = new Intent[1];
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next[0] = shadowOf(welcome).getNextStartedActivity();
            return next[0] != null;
        });
        mainScreen = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        return mainScreen.get();
    }

    /** Opens the Me page from the main screen's menu and returns its view. */
    public static View mePage(MainActivity main) {
        main.findViewById(R.id.iv_main_menu).performClick();
        main.findViewById(R.id.tv_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.contain_fragment).getView();
    }

    /** Leaves the main screen: finishing, it lets go of the pages it keeps in statics. */
    public static void close() {
        if (mainScreen != null) {
            mainScreen.get().finish();
            mainScreen.pause().stop().destroy();
            mainScreen = null;
        }
    }

    /** As {@link #start(int)}, with the earphone in reach: Android runs the device service the welcome screen started. */
    public static MainActivity startConnected(int model) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MusicPlayerServer music = Robolectric.buildService(MusicPlayerServer.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerServer.class), music.onBind(null));
        // the app keeps the adapter of the test that first used it; Robolectric gives each test a new one
        ReflectionHelpers.setStaticField(BluetoothHelper.class, "adapter", BluetoothAdapter.getDefaultAdapter());
        MainActivity main = start(model);
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            if (BlueToothService.class.getName().equals(service.getComponent().getClassName())) {
                deviceService = Robolectric.buildService(BlueToothService.class, service).create().startCommand(0, 1);
            }
        }
        SppEarphoneLink.runUntil(() -> FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                && FiilManager.getInstance().getDeviceInfo().getEarType() == model);
        assertEquals(model, FiilManager.getInstance().getDeviceInfo().getEarType());
        return main;
    }
}
