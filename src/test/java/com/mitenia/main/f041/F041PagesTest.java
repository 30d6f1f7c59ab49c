package com.mitenia.main.f041;

import static com.mitenia.main.f040.GalvozoPage.await;
import static com.mitenia.main.f040.GalvozoPage.click;
import static com.mitenia.main.f040.GalvozoPage.idle;
import static com.mitenia.main.f040.GalvozoPage.item;
import static com.mitenia.main.f040.GalvozoPage.view;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitenia.f002.R;
import com.mitenia.main.f041.activity.F041OtaActivity;
import com.mitenia.main.f040.GalvozoPage;
import com.mitenia.main.f040.ui.fragment.BottomSheetScannerDialogFragment;
import com.mitenia.main.f041.activity.F041CustomBtnActivity;
import com.mitenia.main.f041.activity.F041MoreSettingActivity;
import com.mitenia.main.f041.fragment.F041MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Model 41 page (F041MainFragment: power, equalizer with noise control, settings; more settings and
 * key screen) against the stand-in earphone.
 */
@RunWith(RobolectricTestRunner.class)
public class F041PagesTest {
    private GalvozoPage rig;
    private F041MainFragment page;

    @Before
    public void connect() throws Exception {
        rig = new GalvozoPage(41);
        page = (F041MainFragment) rig.open();
        await(page::isConnected);
    }

    @After
    public void restore() {
        rig.restore();
    }

    @Test
    public void homeShowsBatteriesAndItsConnectButtonOpensTheScanner() {
        TextView left = view(page.getEleFragment(), R.id.tv_left_headset_user_time);
        await(() -> "大约5小时音乐".contentEquals(left.getText()));
        click(view(page.getEleFragment(), R.id.av_elc));
        assertTrue(page.getChildFragmentManager().findFragmentByTag("SCANNER_FRAGMENT") instanceof BottomSheetScannerDialogFragment);
    }

    @Test
    public void soundStyleAndPresetsReachTheEarphone() {
        rig.tab(1);
        click(view(page.getStyleFragment(), R.id.tv_high_sound));
        await(() -> rig.info(4) != null && rig.info(4)[1] == 2);
        click(view(page.getStyleFragment(), R.id.tv_preset_sound));
        click(item(view(page.getStyleFragment(), R.id.rv_list), 1));
        await(() -> rig.info(4)[1] == 4);
    }

    @Test
    public void customEqBandReachesTheEarphone() {
        rig.tab(1);
        click(view(page.getStyleFragment(), R.id.tv_customize_eq));
        View bar = item(view(page.getStyleFragment(), R.id.rv_eq_list), 0).findViewById(R.id.pb_value);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, bar.getHeight() - 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 0, bar.getHeight(), 0));
        // the bottom of the first band's bar is -10 dB
        await(() -> rig.info(4) != null && rig.info(4)[1] == 0x0F);
        assertEquals(-10, rig.info(4)[2]);
        assertEquals(0, rig.info(4)[3]);
    }

    @Test
    public void noiseControlModesReachTheEarphone() {
        rig.tab(1);
        click(view(page.getStyleFragment(), R.id.iv_maf_noise));
        await(() -> Arrays.equals(new byte[]{1}, rig.info(12)));
        click(view(page.getStyleFragment(), R.id.tv_maf_wind));
        await(() -> Arrays.equals(new byte[]{4}, rig.info(12)));
        // half in-ear mode is an app setting (type 8)
        click(view(page.getStyleFragment(), R.id.iv_half_in_ear_switch));
        await(() -> Arrays.equals(new byte[]{1}, rig.info(0x87)));
    }

    @Test
    public void settingsTabSwitchesGameMode() {
        rig.tab(2);
        click(view(page.getMoreSet(), R.id.ll_low_delay_game));
        idle(1600);
        await(() -> Arrays.equals(new byte[]{1}, rig.info(8)));
    }

    @Test
    public void moreSettingsShowFirmwareAndResetTheEarphone() {
        rig.tab(2);
        rig.moreSettingsShowFirmwareAndReset(page.getMoreSet(), F041MoreSettingActivity.class);
    }

    @Test
    public void keyScreenSetsFullControlAndLongPressModes() {
        rig.tab(2);
        F041CustomBtnActivity keys = rig.setFullControlKeys(page.getMoreSet(), F041CustomBtnActivity.class);

        // long press of the left key: pick the open mode in the list and confirm
        click(keys.findViewById(R.id.iv_left_press_two_seconds_jiantou));
        DialogFragment list = (DialogFragment) keys.getSupportFragmentManager().findFragmentByTag("t");
        click(item(list.getView().findViewById(R.id.recyclerView), 1));
        click(list.getView().findViewById(R.id.tv_queding));
        // app setting 7: left key, open mode
        await(() -> rig.info(0x86) != null);
        assertArrayEquals(new byte[]{1, 2}, rig.info(0x86));
    }

    @Test
    public void firmwareUpdateSendsTheImageToTheEarphone() throws Exception {
        rig.updateFirmwareWith(F041OtaActivity.class);
    }
}
