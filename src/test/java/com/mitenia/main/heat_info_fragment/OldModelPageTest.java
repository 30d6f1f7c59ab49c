package com.mitenia.main.heat_info_fragment;

import static com.zaldevio.sdk.standin.SppEarphoneLink.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.mitenia.adapter.HeatSetAdapter;
import com.mitenia.application.FiilApplication;
import com.mitenia.bean.HeatSetCommonoperationsBean;
import com.mitenia.duer.BindBaiDuAccountActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.MoreSetting.FIILT1XSMoreSettingActivity;
import com.mitenia.f002.MoreSetting.FIILT1XSTouchSensitivityActivity;
import com.mitenia.f002.MoreSettingActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.T2ProMoreSetting.FIILT2ProMoreSettingActivity;
import com.mitenia.main.*;
import com.mitenia.main.heat_info_fragment.customBtnActivity.CustomBtnActivity;
import com.mitenia.main.heat_info_fragment.helpSleepActivity.HelpSleepActivity;
import com.mitenia.main.heat_info_fragment.ldac.CreateOrderActivity;
import com.mitenia.main.heat_info_fragment.ldac.LDACProductRegistActivity;
import com.mitenia.main.heat_info_fragment.ldac.UnlockLDACActivity;
import com.mitenia.main.heat_info_fragment.ldac.UnlockSuccessToastActivity;
import com.mitenia.service.CountService;
import com.mitenia.stub.server.CoreServer;
import com.mitenia.utils.SingleClickListener;
import com.zaldevio.sdk.commandinterface.CommandUpdateListener;
import com.zaldevio.sdk.gaia.father.Gaia;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.standin.SppEarphoneLink;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The pages of the older models on the main screen, reached from the app's start, against the
 * stand-in earphone: J5 battery, J6 style, J8 noise mode, J9 settings, J10 more settings, J11
 * touch sensitivity, J12 buttons, J13 sleep aid, J15 firmware, J17 LDAC unlock; the voice assistant key.
 */
@RunWith(RobolectricTestRunner.class)
public class OldModelPageTest extends OldModelPages {

    @Test
    public void batteryTabShowsTheEarbudLevels() throws Exception {
        MainActivity main = open(21);
        HeatSetPagerCCFragment cc = (HeatSetPagerCCFragment) page(main);
        TextView left = cc.getView().findViewById(R.id.cc_left_electricity_textView);
        runUntil(() -> "80%".contentEquals(left.getText()));
        assertEquals("80%", left.getText().toString());
        assertEquals("70%", ((TextView) cc.getView().findViewById(R.id.cc_right_electricity_textView)).getText().toString());
    }

    @Test
    public void chargingCaseAt55PercentCountsItsCharges() throws Exception {
        earphone = SppEarphoneLink.attach(38);
        earphone.boxBattery = 55;
        Intent main = launch(38);
        connect(38);
        ele_key_fragment key = ((HeatSetPagerKeyFragment) page(main(main))).getEleFragment();
        TextView charges = key.getView().findViewById(R.id.box_num);
        runUntil(() -> "充电2.5次".contentEquals(charges.getText()));
        assertEquals("充电2.5次", charges.getText().toString());
    }

    @Test
    public void styleTabSetsTheEarphoneEq() throws Exception {
        HeatSetPagerCCFragment cc = (HeatSetPagerCCFragment) page(open(21));
        cc.getStyleFragment().getView().findViewById(R.id.btn_high).performClick();
        runUntil(() -> earphone.setting(Gaia.FFCOMMAND_GetEQ)[0] == 2);
        assertEquals(2, earphone.setting(Gaia.FFCOMMAND_GetEQ)[0]);
    }

    @Test
    public void t1LiteMoreSoundEffectsOpensTheExtraRow() throws Exception {
        View style = ((HeatSetPagerT1LiteFragment) page(open(29))).getStyleFragment().getView();
        // choosing bass folds the extra-effects row away; the 'more' entry brings it back
        style.findViewById(R.id.t1pro_bass_linearlt).performClick();
        assertEquals(View.GONE, style.findViewById(R.id.linear).getVisibility());
        style.findViewById(R.id.t1pro_more_linearl).performClick();
        assertEquals(View.VISIBLE, style.findViewById(R.id.linear).getVisibility());
    }

    @Test
    public void styleReplyCutBeforeItsValueLeavesTheT1xPageUp() {
        HeatSetPagerT1XFragment t1x = (HeatSetPagerT1XFragment) page(main(launch(22)));
        // a successful style reply (7, 11, 0) whose value byte is missing
        t1x.getStyleFragment().onCharacteristicChanged(new byte[]{(byte) 0xff, 1, 0, 0, 3, 0x34, 7, 11, 0});
        assertFalse(mainScreen.get().isFinishing());
    }

    @Test
    public void t1xSettingsShownBeforeTheirViewWhileConnectedDoNotCrash() {
        // the pager marks the page visible before it creates the page's view
        BleConnector.getInstance().connectState = 22;
        try {
            new firstCaratSetFragment(BaseInfoFragment.EAR_TYPE_T1_X).setUserVisibleHint(true);
        } finally {
            BleConnector.getInstance().connectState = 0;
            BleConnector.getInstance().setListener(null);
        }
    }

    /** An adapter that is still turning on when enable() returns, as on a phone. */
    @Implements(BluetoothAdapter.class)
    public static class SlowlyEnablingAdapter extends ShadowBluetoothAdapter {
        @Implementation
        protected boolean enable() {
            setState(BluetoothAdapter.STATE_TURNING_ON);
            return true;
        }
    }

    @Test
    @Config(shadows = SlowlyEnablingAdapter.class)
    public void t1xConnectWaitsForBluetoothToTurnOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF);
        List<BluetoothGatt> gatts = new ArrayList<>();
        shadowOf(adapter.getRemoteDevice("C4:42:42:42:42:42")).setGattConnectionInterceptor(gatts::add);
        BleConnector.getInstance().connect2("C4:42:42:42:42:42");

        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, gatts.size());
    }

    @Test
    public void caratSettingsRecreatedByAndroidKeepTheirModel() throws Exception {
        MainActivity main = open(3, 6);
        FragmentManager tabs = page(main).getChildFragmentManager();
        // Android saves the settings tab and builds it again through its no-arg constructor
        firstCaratSetFragment recreated = new firstCaratSetFragment();
        recreated.setInitialSavedState(tabs.saveFragmentInstanceState(main.getFiilCaratFragment().getMoreSet()));
        tabs.beginTransaction().add(recreated, "recreated").commitNow();
        recreated.getView().findViewById(R.id.rl_moreset_one).performClick();
        // the connected Carat's four 3D effect choices open
        ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals(4, choices == null ? 0 : choices.getCount());
    }

    @Test
    public void divaNoiseTabRecreatedByAndroidStillSetsTheEarphone() throws Exception {
        MainActivity main = open(5, 8);
        FragmentManager tabs = page(main).getChildFragmentManager();
        adjust_zao_fragment recreated = new adjust_zao_fragment();
        recreated.setInitialSavedState(tabs.saveFragmentInstanceState(main.getHeatSetDivaFragment().getZaoFragment()));
        tabs.beginTransaction().add(recreated, "recreated").commitNow();
        // the Diva takes its noise mode as MAF; wind is mode 4
        recreated.getView().findViewById(R.id.btn_set_wind).performClick();
        runUntil(() -> earphone.setting(Gaia.FFCOMMAND_GET_MAF) != null);
        assertArrayEquals(new byte[]{4}, earphone.setting(Gaia.FFCOMMAND_GET_MAF));
    }

    @Test
    public void noiseTabSetsTheEarphoneMode() throws Exception {
        HeatSetPagerWirelessFragment wireless = (HeatSetPagerWirelessFragment) page(open(1, 2));
        View monitor = wireless.getZaoFragment().getView().findViewById(R.id.btn_set_jigting);
        monitor.performClick();
        runUntil(() -> earphone.setting(Gaia.FFCOMMAND_GET_ANC)[0] == 3);
        assertEquals(3, earphone.setting(Gaia.FFCOMMAND_GET_ANC)[0]);
    }

    @Test
    public void settingsTabSwitchesLowLatency() throws Exception {
        HeatSetPagerCCFragment cc = (HeatSetPagerCCFragment) page(open(21));
        cc.getMoreSet().getView().findViewById(R.id.fl_cc_low_latency).performClick();
        runUntil(() -> earphone.received().contains(Gaia.FFCOMMAND_SetLowLatency));
        assertEquals(2, earphone.setting(Gaia.FFCOMMAND_GetLowLatency)[0]);
    }

    @Test
    public void moreSettingsSwitchWearDetection() throws Exception {
        MainActivity main = open(21);
        HeatSetPagerCCFragment cc = (HeatSetPagerCCFragment) page(main);
        cc.getMoreSet().getView().findViewById(R.id.rl_moreset_five).performClick();
        MoreSettingActivity more = next(main, MoreSettingActivity.class);
        // wear detection starts off here (the icon enabled): the switch turns it on (1)
        assertTrue(more.findViewById(R.id.iv_moreset_wear).isEnabled());
        more.findViewById(R.id.fl_moreset_wear).performClick();
        runUntil(() -> earphone.received().contains(Gaia.FFCOMMAND_SET_WEAR));
        assertEquals(1, earphone.setting(Gaia.FFCOMMAND_GET_WEAR)[0]);
        assertFalse(more.findViewById(R.id.iv_moreset_wear).isEnabled());
    }

    @Test
    public void moreSettingsSynchronizeTheT2ProEarbuds() throws Exception {
        MainActivity main = open(35);
        ((HeatSetPagerT2ProFragment) page(main)).getMoreSet().getView().findViewById(R.id.rl_moreset_five).performClick();
        FIILT2ProMoreSettingActivity more = next(main, FIILT2ProMoreSettingActivity.class);
        more.findViewById(R.id.rl_synchronization).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runUntil(() -> earphone.received().contains(Gaia.FFCOMMAND_SetSynchronization));
        assertTrue(earphone.received().contains(Gaia.FFCOMMAND_SetSynchronization));
    }

    @Test
    public void lineRowOfFiveGesturesShowsEachName() {
        SparseArray<HeatSetCommonoperationsBean> rows = new SparseArray<>();
        rows.put(0, new HeatSetCommonoperationsBean(0, 4, "line", R.mipmap.heat_set_main_line_f002, R.mipmap.one_click,
                R.mipmap.one_click_hold, R.mipmap.two_click, R.mipmap.three_click, R.mipmap.three_click,
                R.mipmap.three_click_hole, "1", "2", "3", "4", "5", "6"));
        View row = new HeatSetAdapter(RuntimeEnvironment.getApplication(), rows, 9, null).getView(0, null, null);
        assertEquals("4", ((TextView) row.findViewById(R.id.tv_heat_set_show_type_five_four_click_show)).getText().toString());
    }

    @Test
    public void touchSensitivityIsSentAndKeptForEachEarbud() throws Exception {
        MainActivity main = open(26);
        HeatSetPagerT1XSFragment t1xs = (HeatSetPagerT1XSFragment) page(main);
        t1xs.getMoreSet().getView().findViewById(R.id.rl_moreset_five).performClick();
        FIILT1XSMoreSettingActivity more = next(main, FIILT1XSMoreSettingActivity.class);
        more.findViewById(R.id.rl_touch_sensitivity).performClick();
        FIILT1XSTouchSensitivityActivity touch = next(more, FIILT1XSTouchSensitivityActivity.class);
        runUntil(() -> "中".contentEquals(((TextView) touch.findViewById(R.id.left_seekbar_text)).getText()));
        // the left earbud goes high, the right one stays at its middle level
        SeekBar left = touch.findViewById(R.id.left_seekbar);
        left.setProgress(2);
        shadowOf(left).getOnSeekBarChangeListener().onStopTrackingTouch(left);
        touch.findViewById(R.id.determine_textview).performClick();
        runUntil(() -> earphone.received().stream().filter(c -> c == Gaia.FFCOMMAND_SetTouchSensitivity).count() == 2);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // opened again, the screen reads each earbud's own level back
        more.findViewById(R.id.rl_touch_sensitivity).performClick();
        FIILT1XSTouchSensitivityActivity again = next(more, FIILT1XSTouchSensitivityActivity.class);
        runUntil(() -> "高".contentEquals(((TextView) again.findViewById(R.id.left_seekbar_text)).getText()));
        assertEquals("中", ((TextView) again.findViewById(R.id.right_seekbar_text)).getText().toString());
        // the right slider's stops, high to low: the earbud gets 0x1f, 0x25, 0x2c
        SeekBar right = again.findViewById(R.id.right_seekbar);
        byte[] sent = {0x2c, 0x25, 0x1f};
        for (int stop = 2; stop >= 0; stop--) {
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                right.onTouchEvent(MotionEvent.obtain(0, 0, action, right.getWidth() * stop / 2f, 0, 0));
            }
            again.findViewById(R.id.determine_textview).performClick();
            byte level = sent[stop];
            runUntil(() -> earphone.setting(Gaia.FFCOMMAND_GetTouchSensitivity)[0] == level);
            assertEquals(level, earphone.setting(Gaia.FFCOMMAND_GetTouchSensitivity)[0]);
        }
    }

    @Test
    public void buttonCustomisationSwapsToFullControl() throws Exception {
        MainActivity main = open(39);
        HeatSetPagerCCPro2Fragment ccPro2 = (HeatSetPagerCCPro2Fragment) page(main);
        ccPro2.getMoreSet().getView().findViewById(R.id.full_operation).performClick();
        CustomBtnActivity buttons = next(main, CustomBtnActivity.class);
        TextView exchange = buttons.findViewById(R.id.exchange_textView);
        runUntil(() -> "切换全能操控".contentEquals(exchange.getText()));
        exchange.performClick();
        runUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // single and triple click: volume up and down (1, 2) on the left, next and previous (3, 4) on the right
        assertArrayEquals(new byte[]{1, 2, 3, 4}, new byte[]{earphone.customBtn[0][1], earphone.customBtn[0][3],
                earphone.customBtn[1][1], earphone.customBtn[1][3]});
        assertEquals("恢复默认", exchange.getText().toString());
        // opened again (the row takes one tap a second), the screen reads each earbud's keys back: full control still
        Thread.sleep(SingleClickListener.MIN_CLICK_DELAY_TIME);
        ccPro2.getMoreSet().getView().findViewById(R.id.full_operation).performClick();
        CustomBtnActivity again = next(main, CustomBtnActivity.class);
        runUntil(() -> "恢复默认".contentEquals(((TextView) again.findViewById(R.id.exchange_textView)).getText()));
        assertEquals("恢复默认", ((TextView) again.findViewById(R.id.exchange_textView)).getText().toString());
    }

    @Test
    public void voiceAssistantOpensOnceTheEarphonesVoiceSearchIsOn() throws Exception {
        MainActivity main = open(11);
        HeatSetPagerDiffertProFragment pro = (HeatSetPagerDiffertProFragment) page(main);
        pro.getMoreSet().getView().findViewById(R.id.rl_moreset_assistant).performClick();
        // the first entry turns the earphone's voice search on
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        runUntil(() -> earphone.received().contains(Gaia.FFCOMMAND_SET_VOICE_DIAL_MODE));
        pro.getEleFragment().getView().findViewById(R.id.btn_voice_assistant).performClick();
        runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(BindBaiDuAccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sleepAidTurnsOnInTheEarphone() throws Exception {
        MainActivity main = open(39);
        HeatSetPagerCCPro2Fragment ccPro2 = (HeatSetPagerCCPro2Fragment) page(main);
        ccPro2.getMoreSet().getView().findViewById(R.id.help_sleep_relativeLayou).performClick();
        HelpSleepActivity sleep = next(main, HelpSleepActivity.class);
        runUntil(() -> earphone.received().contains(Gaia.FFCOMMAND_GetSleepMode));
        // the sleep sounds play on the phone while the mode is on
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        sleep.findViewById(R.id.bluetooth_connect_help_sleep_frameLayout).performClick();
        assertTrue(FiilApplication.instance.mediaPlayer.isPlaying());
        runUntil(() -> earphone.setting(Gaia.FFCOMMAND_GetSleepMode)[0] == 2);
        assertEquals(2, earphone.setting(Gaia.FFCOMMAND_GetSleepMode)[0]);
        assertFalse(sleep.findViewById(R.id.bluetooth_connect_help_sleep_imageView).isEnabled());
    }

    /** Requests of the activation service asking for an earphone's code so far. */
    private static long activationQueries() {
        return CoreServer.requests(0).stream().filter(r -> "/app/headset/activation/info".equals(r.get("path"))).count();
    }

    @Test
    public void ldacUnlocksOnlyOnceTheOrderIsPaid() throws Exception {
        long before = activationQueries();
        MainActivity main = open(39);
        ele_cc_pro2_fragment ele = ((HeatSetPagerCCPro2Fragment) page(main)).getEleFragment();
        View unlock = ele.getView().findViewById(R.id.unlock_textView);
        runUntil(() -> earphone.received().contains(Gaia.FFCOMMAND_GetLDACBuyType));
        assertEquals(View.VISIBLE, unlock.getVisibility());
        // no order yet for these earbuds: registering the earphone comes first
        unlock.performClick();
        runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        LDACProductRegistActivity regist = next(main, LDACProductRegistActivity.class);
        ((TextView) regist.findViewById(R.id.et_serial_number)).setText("F12345678901");
        ((TextView) regist.findViewById(R.id.et_name)).setText("Li");
        ((TextView) regist.findViewById(R.id.et_number)).setText("13800138000");
        regist.findViewById(R.id.btn_heat_regist).performClick();
        runUntil(() -> shadowOf(regist).peekNextStartedActivity() != null);
        Intent toOrder = shadowOf(regist).getNextStartedActivity();
        ActivityController<CreateOrderActivity> order = Robolectric.buildActivity(CreateOrderActivity.class, toOrder).setup();
        TextView orderSn = order.get().findViewById(R.id.order_textView);
        runUntil(() -> orderSn.length() > 0 && activationQueries() > before + 1);
        // unpaid: back on the screen, the service has no code for it
        long queries = activationQueries();
        order.pause().resume();
        runUntil(() -> activationQueries() > queries);
        assertEquals(null, shadowOf(order.get()).getNextStartedActivity());

        assertTrue(CoreServer.payLdacOrder(orderSn.getText().toString()));
        order.pause().resume();
        runUntil(() -> shadowOf(order.get()).peekNextStartedActivity() != null);
        UnlockLDACActivity code = next(order.get(), UnlockLDACActivity.class);
        code.findViewById(R.id.goToWeChat_textView).performClick();
        runUntil(() -> shadowOf(code).peekNextStartedActivity() != null);
        assertEquals(UnlockSuccessToastActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        assertTrue(earphone.ldacUnlocked[0] && earphone.ldacUnlocked[1]);
    }

    @Test
    public void everyOlderModelOpensItsPage() {
        int[] codes = {2, 4, 5, 6, 7, 8, 9, 11, 20, 21, 22, 26, 27, 28, 29, 30, 31, 33, 35, 37, 38, 39, 247, 250};
        Class<?>[] pages = {HeatSetPagerWirelessFragment.class, HeatSetPagerDivaWiredFragment.class,
                HeatSetPagerDivaProFragment.class, HeatSetPagerCaratFragment.class, HeatSetPagerCaratProFragment.class,
                HeatSetPagerDivaFragment.class, HeatSetPagerVoxFragment.class, HeatSetPagerDiffertProFragment.class,
                HeatSetPagerRunnerFragment.class, HeatSetPagerCCFragment.class, HeatSetPagerT1XFragment.class,
                HeatSetPagerT1XSFragment.class, HeatSetPagerT1ProFragment.class, HeatSetPagerCCProFragment.class,
                HeatSetPagerT1LiteFragment.class, HeatSetPagerCC2Fragment.class, HeatSetPagerCGFragment.class,
                HeatSetPagerCGProFragment.class, HeatSetPagerT2ProFragment.class, HeatSetPagerCCnanoFragment.class,
                HeatSetPagerKeyFragment.class, HeatSetPagerCCPro2Fragment.class, HeatSetPagerDiva2Fragment.class,
                HeatSetPagerDivaPro2Fragment.class};
        for (int i = 0; i < codes.length; i++) {
            assertEquals("model " + codes[i], pages[i], page(main(launch(codes[i]))).getClass());
            close(mainScreen);
            mainScreen = null;
        }
    }

    /**
     * The main screen is up when the earphone connects: the connection asks the server for
     * firmware, the offer's download is taken and the phone's battery allows installing it.
     */
    private firstCaratSetFragment download(int reportedType, int earType, int name, byte[] image) throws Exception {
        CoreServer.putFirmware(String.valueOf(earType), "01.03", "01.00", image);
        MainActivity main = main(launch(earType));
        earphone = SppEarphoneLink.attach(reportedType);
        connect(earType);
        runUntil(() -> !CoreServer.requests(103).isEmpty());
        List<Map<String, String>> queries = CoreServer.requests(103);
        assertEquals("01.02", queries.get(queries.size() - 1).get("ver"));
        String offer = main.getString(name) + main.getString(R.string.have_updata);
        runUntil(() -> offer.contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent count = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(CountService.class, count).create().startCommand(0, 1);
        firstCaratSetFragment more = earType == 20 ? main.getRunnerFragment().getMoreSet() : main.getFiilCaratFragment().getMoreSet();
        runUntil(() -> more.updateState == BaseInfoFragment.STATE_READY);
        assertEquals(BaseInfoFragment.STATE_READY, more.updateState);
        assertArrayEquals(image, Files.readAllBytes(new File(main.downloadPath).toPath()));
        main.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
        shadowOf(Looper.getMainLooper()).idle();
        return more;
    }

    @Test
    public void firmwareOfferedByTheServerIsDownloadedAndInstalled() throws Exception {
        byte[] image = new byte[2000];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 7);
        }
        firstCaratSetFragment more = download(3, 6, R.string.fiil_carat, image);
        // installing starts the app SDK's upgrade: the earphone takes the image in 800-byte blocks
        more.getView().findViewById(R.id.rl_moreset_four).performClick();
        runUntil(() -> more.updateState == BaseInfoFragment.STATE_UPDATED);
        assertEquals(BaseInfoFragment.STATE_UPDATED, more.updateState);
        assertArrayEquals(image, earphone.dfu.image);
        // the installed file is cleared from the phone
        assertFalse(new File(mainScreen.get().downloadPath).exists());
    }

    @Test
    public void firmwareSpoiltOnThePhoneIsRefusedByTheEarphone() throws Exception {
        firstCaratSetFragment more = download(3, 6, R.string.fiil_carat, new byte[]{1, 2, 3, 4});
        Files.write(new File(mainScreen.get().downloadPath).toPath(), new byte[]{1, 2, 3, 5});
        more.getView().findViewById(R.id.rl_moreset_four).performClick();
        runUntil(() -> earphone.dfu.refused == 1);
        assertNull(earphone.dfu.image);
        assertEquals(BaseInfoFragment.STATE_READY, more.updateState);
    }

    @Test
    public void runnerFirmwareIsDownloadedReadyToInstall() throws Exception {
        download(20, 20, R.string.fiil_runner, new byte[]{1, 2, 3, 4});
    }

    @Test
    public void secondDivaProMcuFirmwareIsOpenedOnTheEarphone() throws Exception {
        // a Diva Pro (code 2) of hardware 02 is the second one, 250; its MCU runs 0100
        earphone = SppEarphoneLink.attach(2);
        earphone.version = new byte[]{0x01, 0x02, 0x02, 0x00};
        earphone.mcuVersion = "0100".getBytes(StandardCharsets.US_ASCII);
        launch(250);
        connect(250);
        runUntil(() -> "0100".equals(FiilManager.getInstance().getDeviceInfo().getSTVersion()));
        File mcu = File.createTempFile("mcu", ".bin");
        mcu.deleteOnExit();
        Files.write(mcu.toPath(), new byte[]{1, 2, 3, 4});
        Map<String, String> files = new HashMap<>();
        files.put("UPDATA_stAdd", mcu.getPath());
        files.put("UPDATA_stVersion", "0101");
        int sent = earphone.received().size();
        FiilManager.getInstance().update(files, new CommandUpdateListener() {
            public void start() {
            }

            public void stPro(float pro) {
            }

            public void csr(float pro) {
            }

            public void onSuccess() {
            }

            public void onError(int error) {
            }
        });
        // the newer MCU firmware goes out as a file the earphone is asked to open
        runUntil(() -> earphone.received().subList(sent, earphone.received().size()).contains(Gaia.FFCOMMAND_OPEN_FILE));
        assertTrue(earphone.received().subList(sent, earphone.received().size()).contains(Gaia.FFCOMMAND_OPEN_FILE));
    }
}
