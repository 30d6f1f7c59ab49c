package com.mitenia.main.f040;

import static com.mitenia.main.f040.GalvozoPage.await;
import static com.mitenia.main.f040.GalvozoPage.click;
import static com.mitenia.main.f040.GalvozoPage.idle;
import static com.mitenia.main.f040.GalvozoPage.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitenia.f002.R;
import com.mitenia.main.f040.ota.OtaActivity;
import com.mitenia.main.f040.ui.activity.F40CustomBtnActivity;
import com.mitenia.main.f040.ui.activity.F40MoreSettingActivity;
import com.mitenia.main.f040.ui.fragment.BottomSheetScannerDialogFragment;
import com.mitenia.main.f040.ui.fragment.F40ElectricityFragment;
import com.mitenia.main.f040.ui.fragment.F40MainFragment;
import com.mitenia.stub.server.CoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Model 40 page (F40MainFragment: power, equalizer and settings tabs, more settings, key screen)
 * against the stand-in earphone.
 */
@RunWith(RobolectricTestRunner.class)
public class F40PagesTest {
    private GalvozoPage rig;
    private F40MainFragment page;

    @Before
    public void connect() throws Exception {
        rig = new GalvozoPage(40);
        page = (F40MainFragment) rig.open();
        await(page::isConnected);
    }

    @After
    public void restore() {
        rig.restore();
    }

    /** Drags a vertical bar from its bottom to its top. */
    static void dragToTop(View bar) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, bar.getHeight() - 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(300);
    }

    @Test
    public void homeShowsBatteriesOfTheConnectedEarphone() {
        TextView left = view(page.getEleFragment(), R.id.tv_left_headset_elect);
        await(() -> "电量高".contentEquals(left.getText()));
        assertEquals("电量中", ((TextView) view(page.getEleFragment(), R.id.tv_electricity_box_electricity)).getText().toString());
    }

    @Test
    public void powerTabRecreatedByAndroidOpensTheScanner() {
        // Android recreates the tab inside the page through its no-arg constructor
        F40ElectricityFragment ele = new F40ElectricityFragment();
        page.getChildFragmentManager().beginTransaction().add(ele, "recreated").commitNow();
        click(view(ele, R.id.av_elc));
        assertTrue(page.getChildFragmentManager().findFragmentByTag("SCANNER_FRAGMENT") instanceof BottomSheetScannerDialogFragment);
    }

    @Test
    public void leavingBeforeTheFirmwareCheckAnswersKeepsTheAppUp() {
        long asked = firmwareChecks();
        // a power tab recreated in the connected page reads the version and asks the server for firmware
        page.getChildFragmentManager().beginTransaction().add(new F40ElectricityFragment(), "recreated").commitNow();
        // the user leaves before the answer is back
        rig.close();
        await(() -> firmwareChecks() > asked);
        idle(300);
    }

    static long firmwareChecks() {
        return CoreServer.requests(0).stream().filter(r -> "/headset/firmware/upgrade".equals(r.get("path"))).count();
    }

    @Test
    public void soundStyleAndPresetsReachTheEarphone() {
        rig.tab(1);
        click(view(page.getStyleFragment(), R.id.tv_bass_sound));
        await(() -> rig.info(4) != null && rig.info(4)[1] == 1);
        click(view(page.getStyleFragment(), R.id.tv_preset_sound));
        RecyclerView presets = view(page.getStyleFragment(), R.id.rv_list);
        click(GalvozoPage.item(presets, 2));
        // preset i is EQ mode i + 3
        await(() -> rig.info(4)[1] == 5);
    }

    @Test
    public void customEqBandReachesTheEarphone() {
        rig.tab(1);
        click(view(page.getStyleFragment(), R.id.tv_customize_eq));
        RecyclerView bands = view(page.getStyleFragment(), R.id.rv_eq_list);
        dragToTop(GalvozoPage.item(bands, 0).findViewById(R.id.pb_value));
        await(() -> rig.info(4) != null && rig.info(4)[1] == 0x0F);
        // top of the bar is +10 dB on the first band, the others stay flat
        assertEquals(10, rig.info(4)[2]);
        assertEquals(0, rig.info(4)[3]);
    }

    @Test
    public void settingsTabSwitchesGameModeAndNightLamp() {
        rig.tab(2);
        click(view(page.getMoreSet(), R.id.ll_low_delay_game));
        idle(1600);
        await(() -> Arrays.equals(new byte[]{1}, rig.info(8)));
        click(view(page.getMoreSet(), R.id.iv_night_run_switch));
        await(() -> rig.info(0x85) != null && rig.info(0x85)[0] == 1);
    }

    @Test
    public void moreSettingsShowFirmwareAndResetTheEarphone() {
        rig.tab(2);
        rig.moreSettingsShowFirmwareAndReset(page.getMoreSet(), F40MoreSettingActivity.class);
    }

    @Test
    public void firmwareUpdateSendsTheImageToTheEarphone() throws Exception {
        rig.updateFirmwareWith(OtaActivity.class);
    }

    @Test
    public void keyScreenSetsTheFullControlPreset() {
        rig.tab(2);
        rig.setFullControlKeys(page.getMoreSet(), F40CustomBtnActivity.class);
    }
}
