package com.mitenia.bluetoothserver;

import static com.mitenia.music.LocalMusicTest.bind;
import static com.zaldevio.sdk.standin.SppEarphoneLink.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mitenia.bean.DeviceOperation;
import com.mitenia.f002.R;
import com.mitenia.music.MusicPlayerServer;
import com.sydalix.SearchShowActivity;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.gaia.father.Gaia;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.standin.SppEarphone;
import com.zaldevio.sdk.standin.SppEarphoneLink;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/**
 * The device service connecting an older model (classic Bluetooth, GAIA over SPP) to the stand-in
 * earphone and talking to it through FiilManager.
 */
@RunWith(RobolectricTestRunner.class)
public class BlueToothServiceTest {

    private ServiceController<BlueToothService> service;
    private SppEarphone earphone;

    /** Starts the service with the earphone in reach; it connects and reads the model. */
    private SppEarphone connect(int earType) throws Exception {
        earphone = SppEarphoneLink.attach(earType);
        bind(MusicPlayerServer.class);
        service = Robolectric.buildService(BlueToothService.class).create().startCommand(0, 1);
        runUntil(() -> FiilManager.getInstance().getDeviceInfo().getEarType() == earType);
        return earphone;
    }

    @After
    public void stopService() throws Exception {
        if (service != null) {
            service.destroy();
        }
        // the SDK's link and model (and the service's player) outlive the service: end them for the next test
        earphone.drop();
        runUntil(() -> FiilManager.getInstance().getDeviceInfo().getEarType() == 0 && BlueToothService.musicService == null);
    }

    @Test
    public void connectsAndReadsBatteryAndVersion() throws Exception {
        SppEarphone earphone = connect(21);
        DeviceInfo info = FiilManager.getInstance().getDeviceInfo();
        runUntil(() -> info.getLeftHeadseteEectricity() != 0);

        assertTrue(info.isGaiaConnect());
        assertTrue(DeviceState.isGaiaConnected());
        assertEquals(SppEarphone.ADDRESS, info.getBlueAddress());
        assertEquals("01.02", info.getSoftVersion());
        assertEquals(80, info.getLeftHeadseteEectricity());
        assertEquals(70, info.getRightHeadseteEectricity());
        assertTrue(earphone.received().contains(Gaia.FFCOMMAND_GetBatteryLevel));
    }

    @Test
    public void eqSetFromTheAppIsReadBack() throws Exception {
        SppEarphone earphone = connect(21);
        EventBus.getDefault().post(new DeviceOperation(0, 2));
        runUntil(() -> earphone.setting(Gaia.FFCOMMAND_GetEQ)[0] == 2);

        int[] eq = {-1};
        FiilManager.getInstance().getEQStatus(new EmptyCommandListener() {
            @Override
            public void onResult(int value) {
                eq[0] = value;
            }
        });
        runUntil(() -> eq[0] != -1);
        assertArrayEquals(new byte[]{2}, earphone.setting(Gaia.FFCOMMAND_GetEQ));
        assertEquals(2, eq[0]);
        assertEquals(2, FiilManager.getInstance().getDeviceInfo().getNewEQ());
    }

    @Test
    public void droppedEarphoneDisconnects() throws Exception {
        SppEarphone earphone = connect(21);
        earphone.drop();
        runUntil(() -> !FiilManager.getInstance().getDeviceInfo().isGaiaConnect());

        assertFalse(DeviceState.isGaiaConnected());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bluetooth_dis), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void caratProInSportIsAskedForItsLiveData() throws Exception {
        earphone = SppEarphoneLink.attach(4); // the Carat Pro reports 4; the app calls it 7
        bind(MusicPlayerServer.class);
        service = Robolectric.buildService(BlueToothService.class).create().startCommand(0, 1);
        runUntil(() -> FiilManager.getInstance().isConnectFiilCaratPro());
        FiilManager.getInstance().startSport(null);
        runUntil(() -> earphone.received().contains(Gaia.FFCOMMAND_ACTIVITY_DATA));
        assertTrue(earphone.received().contains(Gaia.FFCOMMAND_ACTIVITY_DATA));
    }

    @Test
    public void voiceKeyStartsVoiceSearch() throws Exception {
        // The voice assistant key is handled by the app
        SppEarphone earphone = connect(9);
        earphone.pressVoiceKey();
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchShowActivity.class.getName(), started.getComponent().getClassName());
    }
}
