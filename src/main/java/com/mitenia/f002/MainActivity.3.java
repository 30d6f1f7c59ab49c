package com.mitenia.f002;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.LruCache;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mitenia.bean.BoundDeviceManager;
import com.mitenia.bean.BoundSingle;
import com.mitenia.bean.EarInfo;
import com.mitenia.main.HeatSetPagerCC2Fragment;
import com.mitenia.main.HeatSetPagerCCFragment;
import com.mitenia.main.HeatSetPagerCCPro2Fragment;
import com.mitenia.main.HeatSetPagerCCProFragment;
import com.mitenia.main.HeatSetPagerCCnanoFragment;
import com.mitenia.main.HeatSetPagerCGFragment;
import com.mitenia.main.HeatSetPagerCaratFragment;
import com.mitenia.main.HeatSetPagerDiffertProFragment;
import com.mitenia.main.HeatSetPagerDiva2Fragment;
import com.mitenia.main.HeatSetPagerDivaFragment;
import com.mitenia.main.HeatSetPagerDivaPro2Fragment;
import com.mitenia.main.HeatSetPagerDivaProFragment;
import com.mitenia.main.HeatSetPagerDivaWiredFragment;
import com.mitenia.main.HeatSetPagerFiilFragment;
import com.mitenia.main.HeatSetPagerKeyFragment;
import com.mitenia.main.HeatSetPagerT1LiteFragment;
import com.mitenia.main.HeatSetPagerT1ProFragment;
import com.mitenia.main.HeatSetPagerT1XFragment;
import com.mitenia.main.HeatSetPagerT1XSFragment;
import com.mitenia.main.HeatSetPagerVoxFragment;
import com.mitenia.main.HeatSetPagerWirelessFragment;
import com.mitenia.main.MePagerFragment;
import com.mitenia.main.MusicHomeFragment;
import com.mitenia.main.ServePagerFragment;
import com.mitenia.main.f040.ui.fragment.F40MainFragment;
import com.mitenia.main.f041.fragment.F041MainFragment;
import com.mitenia.main.f042.fragment.F042MainFragment;
import com.mitenia.main.f043.ui.fragment.F43MainFragment;
import com.mitenia.main.f045.fragment.F045MainFragment;
import com.mitenia.main.f046.fragment.F046MainFragment;
import com.mitenia.main.f047.fragment.F047MainFragment;
import com.mitenia.main.f048.fragment.F048MainFragment;
import com.mitenia.main.f049.fragment.F049MainFragment;
import com.mitenia.main.f051.fragment.F051MainFragment;
import com.mitenia.main.f053.fragment.F053MainFragment;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.UpdateManager;
import com.mitenia.utils.BluetoothDataManager;
import com.mitenia.utils.SpUtils;
import com.mitenia.view.MyLinearLayout;
import com.mitenia.view.SlidingMenu;
import com.lorvinor.burn.BurnRepository;

import dagger.hilt.android.AndroidEntryPoint;

import app.http.handler.MainHttpHandler;
import app.device.helper.EarModelHelper;
import java.util.ArrayList;
import java.util.Collections;
import org.xutils.view.annotation.ViewInject;

@AndroidEntryPoint
public class MainActivity extends ContextAwareActivity {

    /**
     * This is static, so it is shared by every instance and readable without a reference to the
     * activity. releaseResources resets it to false.
     */
    public static boolean running = false;
    private static String logTag = "MainActivity";
    @ViewInject(R.id.slideMenu)
    private SlidingMenu slidingMenu;
    @ViewInject(R.id.content)
    private MyLinearLayout contentLayout;
    @ViewInject(R.id.iv_main_menu)
    private ImageView mainMenuIcon;
    @ViewInject(R.id.tv_ear_type)
    private TextView earTypeText;
    @ViewInject(R.id.tv_burn_heat)
    private TextView burnHeatText;
    @ViewInject(R.id.fl_link_tishi)
    private FrameLayout linkTipLayout;
    @ViewInject(R.id.tv_me)
    private TextView meText;
    @ViewInject(R.id.tv_heat)
    private TextView heatText;
    @ViewInject(R.id.ll_main_top)
    private LinearLayout topLayout;
    @ViewInject(R.id.rl_title)
    private RelativeLayout titleLayout;
    /**
     * This value stays in effect when currentPosition matches no case in initHeatSetMode.
     */
    private HeatSetMode heatSetMode = HeatSetMode.FIIL_WIRELESS;
    private MainHttpHandler heatSetController;
    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.vm_music_view)
    private LinearLayout musicView;
    private ArrayList<EarInfo> deviceList;

    /**
     * This is static and shared. releaseResources sets it to null, so code that reads it after
     * teardown can see null.
     */
    public static ArrayList<BoundSingle> boundDevices;
    private LruCache<String, Bitmap> bitmapCache;
    /**
     * This holds a model code, not a list index. initHeatSetMode switches on it, and the codes are
     * not contiguous (for example 247 and 250).
     */
    int currentPosition;
    private AlertDialog alertDialog = null;
    /**
     * This is only reported in the dismiss log event 20212. It is not used for anything else here.
     */
    private int pendingEarType;
    private static String fiilT1XsKey = "fiil_t1_xs";
    private static String t1ProTag = "fiil_t1_pro";

    /**
     * Opens or closes the sliding menu. Taps that arrive while the menu is mid-slide are ignored
     * so that an animation is never interrupted.
     */
    private void toggleMenu() {
        // 如果正在滑，就直接return
        if (contentLayout.getCurrState() == MyLinearLayout.SlidingMenuState.SLIDING) {
            return;
        }
        // Only the open event is logged. Closing the menu records nothing.
        if (contentLayout.getCurrState() == MyLinearLayout.SlidingMenuState.OPEN) {
            contentLayout.closeMenu();
        } else if (contentLayout.getCurrState() == MyLinearLayout.SlidingMenuState.CLOSED) {
            contentLayout.openMenu();
            // A stored user id of 0 is treated as a guest. Any other value counts as a logged-in
            // user.
            if (SpUtils.getInt(this, "userIDforEAR") == 0) {
                saveLog("20203", "游客");
            } else {
                saveLog("20203", "登录");
            }

        }
    }

    private void dismissAlertDialog() {
        // The dismissal is logged only when a dialog is actually showing, so repeated calls
        // neither log twice nor touch a null dialog.
        if (alertDialog != null && alertDialog.isShowing()) {
            saveLog("20212", String.valueOf(pendingEarType));
            alertDialog.dismiss();
        }

    }

    /**
     * Teardown that breaks references from long-lived singletons and static fragment state back to
     * this activity. Each context is detached before its field is nulled, because nulling first
     * would leave the reference unreachable here.
     */
    private void releaseResources() {
        //        清除视图引用
        BurnRepository.getInstance().setContext(null);
        BurnRepository.clean();
        loginCallback.setContext(null);
        loginCallback = null;
        // Listeners are cleared while the view fields are still set. Once the nulling below runs,
        // these calls would fail.
        mainMenuIcon.setOnClickListener(null);
        burnHeatText.setOnClickListener(null);
        meText.setOnClickListener(null);
        earTypeText.setOnClickListener(null);
        heatText.setOnClickListener(null);
        UpdateManager.getInstance().setContext(null);
        MainActivity.running = false;
        heatSetMode = null;
        musicView = null;
        slidingMenu = null;
        contentLayout = null;
        mainMenuIcon = null;
        earTypeText = null;
        heatText = null;
        burnHeatText = null;
        meText = null;
        titleText = null;
        topLayout = null;
        linkTipLayout = null;
        titleLayout = null;
        // The controller's context must be cleared before the field is dropped, for the same
        // reason.
        heatSetController.setContext(null);
        heatSetController = null;
        deviceList = null;
        // This clears the shared static list for all readers, not just this instance.
        boundDevices = null;
        bitmapCache = null;

        // Each page class keeps static state that would otherwise outlive the activity. Every page
        // type that can be shown needs a matching clean call here.
        ServePagerFragment.clean();
        HeatSetPagerCaratFragment.clean();
        HeatSetPagerDivaFragment.clean();
        HeatSetPagerDiva2Fragment.clean();
        MusicHomeFragment.clean();
        HeatSetPagerDivaProFragment.clean();
        HeatSetPagerDivaPro2Fragment.clean();
        HeatSetPagerDivaWiredFragment.clean();
        HeatSetPagerFiilFragment.clean();
        HeatSetPagerWirelessFragment.clean();
        HeatSetPagerVoxFragment.clean();
        HeatSetPagerDiffertProFragment.clean();
        HeatSetPagerT1XSFragment.clean();
        HeatSetPagerT1ProFragment.clean();
        HeatSetPagerT1XFragment.clean();
        HeatSetPagerCCFragment.clean();
        HeatSetPagerCC2Fragment.clean();
        HeatSetPagerCGFragment.clean();
        HeatSetPagerT1LiteFragment.clean();
        HeatSetPagerCCProFragment.clean();
        HeatSetPagerCCnanoFragment.clean();
        HeatSetPagerKeyFragment.clean();
        HeatSetPagerCCPro2Fragment.clean();
        F40MainFragment.clean();
        F041MainFragment.clean();
        F042MainFragment.clean();
        F43MainFragment.clean();
        F045MainFragment.clean();
        F047MainFragment.clean();
        F049MainFragment.clean();
        F046MainFragment.clean();
        F048MainFragment.clean();
        F051MainFragment.clean();
        F053MainFragment.clean();

        MePagerFragment.clean();
        BluetoothDataManager.getInstance().setWorking(false);
        AppStateUtils.getInstance().setFillMode(this, null);
        // This only requests a collection. The runtime may ignore it.
        System.gc();
    }

    /**
     * Reads the saved bound-headset list and stores it in the shared static field, sorted by
     * BoundSingle's natural ordering.
     */
    private void loadBoundDevices() {
        String boundList = SpUtils.getString(this, "bind_heatset_info");
        // If nothing is saved, the previous contents of boundDevices are left as they were.
        if (boundList == null) {
            return;
        }
        boundDevices = BoundDeviceManager.getInstance(this).getBoundList(boundList);
        // An empty result is logged as event 20106, meaning the last headset was unbound.
        if (boundDevices == null || boundDevices.size() == 0) {
//            没有绑定
            saveLog("20106", "解绑最后一个耳机");
        }
        // Collections.sort requires BoundSingle to be Comparable. The sort changes the shared list
        // in place.
        Collections.sort(boundDevices);
    }

    /**
     * Maps the model code in currentPosition to a heatSetMode and a title, then mirrors that title
     * into the ear-type label.
     */
    private void initHeatSetMode(Bundle bundle) {

//        加载列表列表数据
        LogUtils.d(logTag, currentPosition + "", 3);
        // The model list is reloaded on every call, not cached.
        deviceList = (ArrayList<EarInfo>) EarModelHelper.getWelcomeHelp()
                .getListEarInfo(this);
        // An unknown code changes neither heatSetMode nor the title. The label below then copies
        // whatever title was already showing.
        switch (currentPosition) {
            // Codes 1, 10, 16 and 17 all share the fill_music title. Only heatSetMode tells them
            // apart.
            case 1:
                heatSetMode = HeatSetMode.FIIL;
                titleText.setText(contentLayout.getResources().getString(R.string.fill_music));
                break;
            case 2:
                heatSetMode = HeatSetMode.FIIL_WIRELESS;
                titleText.setText(contentLayout.getResources().getString(R.string.fill_wireless));
                break;
            case 3:
                heatSetMode = HeatSetMode.FIIL_BESTIE;
                titleText.setText(contentLayout.getResources().getString(R.string.fill_bestie_music));
                break;
            case 4:
                heatSetMode = HeatSetMode.DIVA_WIRED;
                titleText.setText(contentLayout.getResources().getString(R.string.diva_wired));
                break;
            case 5:
                heatSetMode = HeatSetMode.DIVA_PRO;
                titleText.setText(contentLayout.getResources().getString(R.string.diva_pro));
                break;
            case 6:
                heatSetMode = HeatSetMode.FIIL_CARAT;
                // Both this case and the one below read from the activity's resources. The other
                // cases go through contentLayout, which resolves to the same strings.
                titleText.setText(getString(R.string.fiil_carat));
                break;
            case 7:
                heatSetMode = HeatSetMode.FIIL_CARAT_PRO;
                titleText.setText(getString(R.string.fiil_carat_m));
                break;
            case 8:
                heatSetMode = HeatSetMode.FIIL_DIVA;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_diva));
                break;
            case 9:
                heatSetMode = HeatSetMode.FIIL_VOX;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_vox));
                break;
            case 10:
                heatSetMode = HeatSetMode.FIIL_DIFFERT_NC;
                titleText.setText(contentLayout.getResources().getString(R.string.fill_music));
                break;
            case 11:
                heatSetMode = HeatSetMode.FIIL_DIFFERT_PRO;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_driifter_pro));
                break;
            case 22:
                heatSetMode = HeatSetMode.FIIL_T1_X;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_t1_x));
                break;
            case 21:
                heatSetMode = HeatSetMode.FIIL_CC;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_cc));
                break;
            case 30:
                heatSetMode = HeatSetMode.FIIL_CC2;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_cc2));
                break;
            case 39:
                heatSetMode = HeatSetMode.FIIL_CC_Pro2;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_cc_pro2));
                break;
            case 43:
                heatSetMode = HeatSetMode.FIIL_GS;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_gs));
                break;
            case 20:
                heatSetMode = HeatSetMode.FIIL_RUNNER;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_runner));
                break;
            case 26:
                heatSetMode = HeatSetMode.FIIL_T1_XS;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_t1_xs));
                break;
            case 27:
                heatSetMode = HeatSetMode.FIIL_T1_Pro;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_t1_pro));
                break;
            case 29:
                heatSetMode = HeatSetMode.FIIL_T1_Lite;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_t1_lite));
                break;
            case 28:
                heatSetMode = HeatSetMode.FIIL_CC_PRO;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_cc_pro));
                break;
            case 35:
                heatSetMode = HeatSetMode.FIIL_T2_PRO;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_t2_pro));
                break;
            case 18:
                heatSetMode = HeatSetMode.FIIL_DIFFERT_DNC;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_driifter_dnc));
                break;
            case 19:
                heatSetMode = HeatSetMode.FIIL_DIFFERT_DNC_PLUS;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_driifter_dnc_plus));
                break;
            case 15:
                heatSetMode = HeatSetMode.FIIL_CARAT_LITE;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_carat_lite_music));
                break;
            case 31:
                heatSetMode = HeatSetMode.FIIL_CG;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_cg));
                break;
            case 16:
                heatSetMode = HeatSetMode.FIIL_DIFFERT;
                titleText.setText(contentLayout.getResources().getString(R.string.fill_music));
                break;
            case 17:
                heatSetMode = HeatSetMode.FIIL_T1;
                titleText.setText(contentLayout.getResources().getString(R.string.fill_music));
                break;
            case 33:
                heatSetMode = HeatSetMode.FIIL_CG_PRO;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_cg_pro));
                break;
            case 37:
                heatSetMode = HeatSetMode.FIIL_CC_nano;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_cc_nano));
                break;
            case 38:
                heatSetMode = HeatSetMode.FIIL_Key;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_key));
                break;
            case 247:
                heatSetMode = HeatSetMode.FIIL_DIVA2;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_diva2));
                break;
            case 40:
                heatSetMode = HeatSetMode.FIIL_Belt;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_belt));
                break;
            case 41:
                heatSetMode = HeatSetMode.FIIL_Key_Pro;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_key_pro));
                break;
            case 42:
                heatSetMode = HeatSetMode.FIIL_BOX;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_box));
                break;
            case 250:
                heatSetMode = HeatSetMode.DIVA_PRO2;
                titleText.setText(contentLayout.getResources().getString(R.string.diva_pro2));
                break;
            case 45:
                heatSetMode = HeatSetMode.FIIL_F045;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_f045));
                break;
            case 46:
                heatSetMode = HeatSetMode.FIIL_F046;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_f046));
                break;
            case 47:
                heatSetMode = HeatSetMode.FIIL_F047;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_f047));
                break;
            case 48:
                heatSetMode = HeatSetMode.FIIL_F048;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_f048));
                break;
            case 49:
                heatSetMode = HeatSetMode.FIIL_F049;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_f049));
                break;
            case 51:
                heatSetMode = HeatSetMode.FIIL_F051;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_f051));
                break;
            // With no break here, execution falls into default, which only breaks. The result
            // matches the other cases.
            case 53:
                heatSetMode = HeatSetMode.FIIL_F053;
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_f053));
            default:
                break;
        }
        // This must run after the switch so that the label shows the title just chosen.
        earTypeText.setText(titleText.getText());
    }
}
