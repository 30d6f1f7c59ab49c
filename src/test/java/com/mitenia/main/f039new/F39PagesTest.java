package com.mitenia.main.f039new;

import static com.mitenia.main.f040.GalvozoPage.await;
import static com.mitenia.main.f040.GalvozoPage.click;
import static com.mitenia.main.f040.GalvozoPage.idle;
import static com.mitenia.main.f040.GalvozoPage.item;
import static com.mitenia.main.f040.GalvozoPage.view;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.mitenia.f002.R;
import com.mitenia.main.f039new.ui.activity.F039OtaActivity;
import com.mitenia.main.HeatSetPagerCCPro2Fragment;
import com.mitenia.main.f039new.ui.activity.F39CustomBtnActivity;
import com.mitenia.main.f039new.ui.activity.F39HelpSleepActivity;
import com.mitenia.main.f039new.ui.activity.F39NewMoreSettingActivity;
import com.mitenia.main.f040.GalvozoPage;
import com.mitenia.main.scanner.viewmodels.DeviceRepository;
import com.warkiz.tickseekbar.TickSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Model 39 of the new generation: the model 39 page switches to the new pages (CcPro2NewEle, Style and
 * Set fragments) when the earphone picked in the scanner sheet is a new one, then talks to it.
 */
@RunWith(RobolectricTestRunner.class)
public class F39PagesTest {
    private GalvozoPage rig;
    private HeatSetPagerCCPro2Fragment page;

    @Before
    public void connect() throws Exception {
        rig = new GalvozoPage(39);
        // music is playing (custom EQ is only taken while it plays)
        rig.earphone.setInfo(7, new byte[]{1});
        // the page starts on the pages of the generation last connected (static, kept by the process)
        HeatSetPagerCCPro2Fragment.pageMode = 0;
        page = (HeatSetPagerCCPro2Fragment) rig.open();
        click(view(page.getEleFragment(), R.id.av_elc));
        DialogFragment sheet = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("SCANNER_FRAGMENT");
        await(() -> item(sheet.getView().findViewById(R.id.recycler_view), 0) != null);
        click(item(sheet.getView().findViewById(R.id.recycler_view), 0));
        await(() -> page.checkConnect(false));
    }

    /** The new generation's pages stay chosen for the process (static): forget them as the main screen does. */
    @After
    public void forgetGeneration() {
        HeatSetPagerCCPro2Fragment.pageMode = 0;
        HeatSetPagerCCPro2Fragment.clean();
        rig.restore();
    }

    private Activity startedFromSettings(int id, Class<? extends Activity> screen) {
        click(view(page.getNewMoreSet(), id));
        Intent intent = shadowOf(rig.main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(300);
        return activity;
    }

    /** The function the stand-in earphone keeps for a key (its key list holds key, 1, function). */
    private int keyFunction(int key) {
        byte[] keys = rig.info(5);
        for (int i = 0; keys != null && i + 2 < keys.length; i += 3) {
            if (keys[i] == key) return keys[i + 2];
        }
        return -1;
    }

    @Test
    public void homeShowsBatteriesOfTheConnectedEarphone() {
        TextView left = view(page.getNewEleFragment(), R.id.left_electricity_textView_xs);
        await(() -> "电量高".contentEquals(left.getText()));
    }

    @Test
    public void soundStylesReachTheEarphone() {
        click(view(page.getNewStyleFragment(), R.id.t1pro_bass_linearlt));
        await(() -> rig.info(4) != null && rig.info(4)[1] == 1);
        // the fourth style of the list is EQ mode 6
        click(view(page.getNewStyleFragment(), R.id.eq4));
        await(() -> rig.info(4)[1] == 6);
    }

    @Test
    public void customEqIsSavedToTheEarphone() {
        ((TickSeekBar) view(page.getNewStyleFragment(), R.id.listener2)).setProgress(50);
        click(view(page.getNewStyleFragment(), R.id.save_textView));
        await(() -> rig.info(4) != null && rig.info(4)[1] == 0x0F);
        assertEquals(5, rig.info(4)[2]);
    }

    @Test
    public void noiseControlModesReachTheEarphone() {
        click(view(page.getNewStyleFragment(), R.id.t1pro_noise_linearlt));
        await(() -> Arrays.equals(new byte[]{1}, rig.info(12)));
        click(view(page.getNewStyleFragment(), R.id.t1pro_wind_linearlt));
        await(() -> rig.info(12)[0] != 1);
    }

    @Test
    public void settingsSwitchLowLatencyAndWearSensor() throws InterruptedException {
        click(view(page.getNewMoreSet(), R.id.movie_linearLayout1));
        await(() -> Arrays.equals(new byte[]{1}, rig.info(8)));
        // the page takes one click a second
        Thread.sleep(1000);
        click(view(page.getNewMoreSet(), R.id.wear_switch_frameLayout));
        // app setting 9: in-ear reaction
        await(() -> rig.info(0x88) != null);
    }

    @Test
    public void moreSettingsResetTheEarphone() {
        Activity more = startedFromSettings(R.id.rl_moreset_five, F39NewMoreSettingActivity.class);
        click(more.findViewById(R.id.rl_moreset_reset));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void keyScreenSwitchesBetweenFullControlAndDefault() {
        Activity keys = startedFromSettings(R.id.full_operation, F39CustomBtnActivity.class);
        click(keys.findViewById(R.id.exchange_textView));
        await(() -> keyFunction(8) == 9);
        assertEquals(0, keyFunction(1));
        assertEquals(7, keyFunction(3));
        click(keys.findViewById(R.id.exchange_textView));
        // full control: volume up, next, volume down, previous on the single and triple taps
        await(() -> keyFunction(1) == 5);
        assertArrayEquals(new int[]{5, 4, 6, 3}, new int[]{keyFunction(1), keyFunction(2), keyFunction(5), keyFunction(6)});
    }

    @Test
    public void savingKeysTheEarphoneNeverReportedLeavesNoProgressShowing() {
        // the stand-in earphone reports no key settings
        FragmentActivity keys = (FragmentActivity) startedFromSettings(R.id.full_operation, F39CustomBtnActivity.class);
        click(keys.findViewById(R.id.save_textView));
        assertNull(keys.getSupportFragmentManager().findFragmentByTag("show"));
    }

    @Test
    public void sleepAidTurnsOnInTheEarphone() {
        Activity sleep = startedFromSettings(R.id.help_sleep_relativeLayou, F39HelpSleepActivity.class);
        click(sleep.findViewById(R.id.bluetooth_connect_help_sleep_frameLayout));
        // app setting 10: sleep settings, switched on
        await(() -> rig.info(0x89) != null && rig.info(0x89)[0] == 1);
        // with noise cancelling on
        assertArrayEquals(new byte[]{1}, rig.info(12));
    }

    @Test
    public void firmwareUpdateSendsTheImageToTheEarphone() throws Exception {
        rig.updateFirmwareWith(F039OtaActivity.class);
    }

    @Test
    public void leavingThePageLeavesNoBluetoothStateReceiver() {
        rig.close();
        for (ShadowApplication.Wrapper receiver : shadowOf(rig.app).getRegisteredReceivers()) {
            assertNotEquals(DeviceRepository.class, receiver.getBroadcastReceiver().getClass().getEnclosingClass());
        }
    }
}
