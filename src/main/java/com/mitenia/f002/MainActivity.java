/*
 * Hosts the main screen: one container shows a single page chosen by a model code, and a sliding
 * side menu switches between that model page, the service page (flag 0) and the personal page
 * (flag 4). onCreate starts the splash, account, step and app-update requests, then initData turns
 * the code from the launching intent into a HeatSetMode and a title and commits the first page.
 * Later changes come from the menu, from activity results or from the model-mismatch dialog, and
 * they run through selectHeatSetPosition, showDifferetHeatSet and switchFragment. Device notices
 * arrive as CommandRequest events on the main thread and are routed, using FiilManager's
 * isConnect* checks, to the page object that the matching class's getInstance() returns. Static
 * fields keep the bound-device list across instances, and a finishing onPause releases views,
 * callbacks and page objects before onDestroy runs.
 */
package com.mitenia.f002;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.lorvinor.SoundService;
import com.lorvinor.burn.BurnRepository;
import com.lorvinor.burn.BurnState;
import com.mitenia.application.FiilApplication;
import com.mitenia.bean.AppConstants;
import com.mitenia.bean.BoundDeviceManager;
import com.mitenia.bean.BoundSingle;
import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.SceneMessages;
import com.mitenia.bean.SportDataBean;
import com.mitenia.bean.VersionResponse;
import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.main.BasePagerFragment;
import com.mitenia.main.HeatSetPagerCC2Fragment;
import com.mitenia.main.HeatSetPagerCCFragment;
import com.mitenia.main.HeatSetPagerCCPro2Fragment;
import com.mitenia.main.HeatSetPagerCCProFragment;
import com.mitenia.main.HeatSetPagerCCnanoFragment;
import com.mitenia.main.HeatSetPagerCGFragment;
import com.mitenia.main.HeatSetPagerCGProFragment;
import com.mitenia.main.HeatSetPagerCaratFragment;
import com.mitenia.main.HeatSetPagerCaratProFragment;
import com.mitenia.main.HeatSetPagerDiffertProFragment;
import com.mitenia.main.HeatSetPagerDiva2Fragment;
import com.mitenia.main.HeatSetPagerDivaFragment;
import com.mitenia.main.HeatSetPagerDivaPro2Fragment;
import com.mitenia.main.HeatSetPagerDivaProFragment;
import com.mitenia.main.HeatSetPagerDivaWiredFragment;
import com.mitenia.main.HeatSetPagerFiilFragment;
import com.mitenia.main.HeatSetPagerKeyFragment;
import com.mitenia.main.HeatSetPagerRunnerFragment;
import com.mitenia.main.HeatSetPagerT1LiteFragment;
import com.mitenia.main.HeatSetPagerT1ProFragment;
import com.mitenia.main.HeatSetPagerT1XFragment;
import com.mitenia.main.HeatSetPagerT1XSFragment;
import com.mitenia.main.HeatSetPagerT2ProFragment;
import com.mitenia.main.HeatSetPagerVoxFragment;
import com.mitenia.main.HeatSetPagerWirelessFragment;
import com.mitenia.main.MePagerFragment;
import com.mitenia.main.MusicHomeFragment;
import com.mitenia.main.ServePagerFragment;
import com.mitenia.main.f039new.ui.activity.F39HelpSleepActivity;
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
import com.mitenia.main.heat_info_fragment.BaseInfoFragment;
import com.mitenia.utils.ActivityCollector;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.BluetoothDataManager;
import com.mitenia.utils.DateUtils;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.DeviceHelper;
import com.mitenia.utils.LanguageUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.Md5Utils;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.UpdateManager;
import com.mitenia.view.MyLinearLayout;
import com.mitenia.view.SlidingMenu;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

import dagger.hilt.android.AndroidEntryPoint;

import app.device.helper.EarModelHelper;
import app.http.handler.EarModelHttpHandler;
import app.http.handler.MainHttpHandler;

import http.ApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 主页面包含，设备页面,运动,更多,和中间的动画区域UI
 *
 * Hosts the main screen for the current headset mode and handles the account, step upload and
 * connection checks at startup. The Hilt annotation needs the application class to be a Hilt
 * application.
 */
@AndroidEntryPoint
public class MainActivity extends ContextAwareActivity {
    /**
     * Tags under which pages are placed in the container. getFragmentTag maps page flags to these
     * tags, and initData picks them directly by mode. Some values are repeated under other field
     * names. For example, fiilT1XsKey and t1XSFragmentTag both hold fiil_t1_xs, and fiilF048Tag
     * and f048Tag both hold fiil_f048. A page can therefore be found by the same tag string
     * whichever field was used to add it.
     */
    private static String ccProFragmentTag = "fiil_cc_pro";
    private static String cgProFragmentTag = "fiil_cg_pro";
    private static String fiilT2ProName = "fiil_t2_pro";
    private static String ccNanoFragmentTag = "fiil_cc_nano";
    private static String keyFragmentTag = "fiil_key";
    private static String cCPro2Tag = "fiil_cc_pro2";
    private static String beltFragmentTag = "fiil_belt";
    private static String keyProFragmentTag = "fiil_key_pro";
    private static String AVIATOR_DEVICE = "fiil_aviator";
    private static String GS_DEVICE = "fiil_gs";
    private static String F045_DEVICE = "fiil_f045";
    private static String F046_DEVICE = "fiil_f046";
    private static String f048Tag = "fiil_f048";
    private static String F047_DEVICE = "fiil_f047";
    private static String F049_DEVICE = "fiil_f049";
    private static String F051_DEVICE = "fiil_f051";
    private static String F053_DEVICE = "fiil_f053";
    public static boolean staticFlag;
    public static int staticCount;
    public static int staticMode = 1;
    /**
     * Set by the Carat Pro and Diva Pro pages while they are shown, cleared when they pause.
     */
    public static boolean Refresh;
    public static boolean isDivaProVisible;
    public static ArrayList<BoundSingle> boundSingleList;
    private static String TAG = "MainActivity";
    private static String burnHeatTag = "burn_heat";
    private static String heatSetWirelessFragmentTag = "heat_set_wireless";
    private static String fiilHeatTag = "heat_set_fiil";
    private static String bestieHeatTag = "heat_set_bestie";
    private static String meTag = "me";
    private static String divaHeatTag = "heat_set_diva";
    private static String divaWiredFragmentTag = "Diva_wired";
    private static String divaProFragmentTag = "diva_pro";
    private static String caratFragmentTag = "fiil_carat";
    private static String caratProFragmentTag = "carat_pro";
    private static String voxFragmentTag = "fiil_vox";
    private static String differProTag = "fiil_diffter_pro";
    private static String diva2FragmentTag = "fiil_diva2";
    private static String diva2ProTag = "fiil_diva_pro2";
    // 设备的标示
    private static String runnerFragmentTag = "fiil_runner";
    private static String t1XFragmentTag = "fiil_t1_x";
    private static String ccFragmentTag = "fiil_cc";
    private static String t1XSFragmentTag = "fiil_t1_xs";
    private static String t1ProFragmentTag = "fiil_t1_pro";
    private static String cc2FragmentTag = "fiil_cc2";
    private static String cgTag = "fiil_cg";
    private static String t1LiteFragmentTag = "fiil_t1_lite";
    F041MainFragment f041MainFragment;
    F40MainFragment f40MainFragment;
    @ViewInject(R.id.fl_update_bg)
    private FrameLayout updateBgLayout;//软件升级背景白阴影
    @ViewInject(R.id.pb_update_progress)
    private ProgressBar updateProgressBar;//软件升级时的进度条
    @ViewInject(R.id.tv_disconnect_bluetooth)
    private TextView disconnectText;//设备断开字样
    /**
     * Model code currently chosen, in device ear-type codes such as 5 or 247, not in the page
     * flags that switchFragment takes. initData reads it from the choose_main extra and keeps the
     * field's own value when the extra is absent; that value is 0 on a fresh instance.
     * selectHeatSetPosition and onActivityResult overwrite it. The delayed mismatch check,
     * getIsNowShow and the ear-type menu entry read it.
     */
    int currentPosition;
    /**
     * Starts as FIIL_WIRELESS. That mode has no case in getEarTypeCode and falls to the default 2,
     * which is also the value isCurrentMode(2) matches.
     *
     * This value stays in effect when currentPosition matches no case in initHeatSetMode.
     *
     * Starts in FIIL_WIRELESS mode; the getter returns this until it is changed.
     *
     * Field initializers run at construction, so this default is already set when onCreate calls
     * initData.
     *
     * Command 33 only changes the user on a fragment when this mode matches the connected model.
     * The modes it checks are DIVA_PRO, FIIL_CARAT and DIVA_PRO2.
     */
    private HeatSetMode heatSetMode = HeatSetMode.FIIL_WIRELESS;
    /*Recevier*/
    private MyReceiver receiver;
    /**
     * Reply handler that refreshAccountInfo passes for both the burn-progress request and the
     * health request.
     */
    private MainHttpHandler mainHttpHandler;
    /**
     * Set by a version reply with code 200. While it is true, command 10 skips both the firmware
     * version request and the version display on the page. Command 6 (disconnect) clears it, and
     * so does command 111, which then reposts command 10 so the request runs again.
     */
    private boolean autoConnect = false;
    /**
     * The featureReady* flags in this block are all set back to true by the disconnect branch
     * (command 6). The flag* fields declared alongside them are not touched there and keep their
     * values across a disconnect.
     */
    private boolean featureReadyS3 = true;
    private boolean featureReadyT3 = true;
    private boolean featureReadyU3 = true;
    private boolean featureReadyV3 = true;
    private boolean featureReadyW3 = true;
    private boolean featureReadyX3 = true;
    private boolean flagY3 = true;
    private boolean featureReadyZ3 = true;
    private boolean featureReadyA4 = true;
    private boolean featureReadyB4 = true;
    private boolean featureReadyC4 = true;
    private boolean featureReadyD4 = true;
    private boolean featureReadyE4 = true;
    private boolean flagF4 = true;
    private boolean flagG4 = true;
    private boolean featureReadyH4 = true;
    private boolean featureReadyI4 = true;
    private boolean featureReadyJ4 = true;
    private boolean featureReadyK4 = true;
    private boolean featureReadyL4 = true;
    private boolean featureReadyM4 = true;
    private boolean featureReadyN4 = true;
    private boolean flagO4 = true;
    private boolean flagP4 = true;
    private boolean flagQ4 = false;
    private boolean cancelledByUser;          // 用户主动取消连接
    private int selectedFlag;
    /**
     * The model-switch dialog built by showSwitchEarDialog. It is kept so that a second request is
     * refused while one is showing, and so that dismissAlertDialog can close it on disconnect.
     */
    private AlertDialog alertDialog = null;
    /**
     * Lets requestDeviceInfoOnce act only once. onCreate sets it back to false near the end of its
     * setup, so the first command 33 after start does the request.
     */
    private boolean isDeviceInfoRequested;
    /**
     * This is only reported in the dismiss log event 20212. It is not used for anything else here.
     *
     * Holds the ear state reported by command 444 when it differs from connectedEarState, for use
     * after the connection dialog.
     */
    private int pendingEarType;
    private boolean needRefresh;
    /**
     * Bitmap cache created by initBitmapCache and handed out through getLruCache.
     * releaseReferences sets it to null, so getLruCache returns null after that point.
     */
    private LruCache<String, Bitmap> bitmapCache;
    /**
     * Welcome-list entries, reloaded on every initHeatSetMode call and dropped in
     * releaseReferences.
     */
    private ArrayList<SceneMessages> deviceList;
    /**
     * Handler on the main looper, so both delayed messages below run on the UI thread. Message 1
     * ends the double-back window opened by onKeyDown. Message 2 is the delayed model check that
     * onCreate posts when no dialog was needed at start.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Arrives 3000 ms after a first back press. Once the window has closed, the next
                // back press shows the toast again instead of exiting.
                case 1:
                    backPressedOnce = false;
                    break;
                case 2:
                    // Compares against currentPosition, the model being shown, not against the
                    // saved RECENTLY_EAR_FLAG. For example, page 5 with a device that now reports
                    // 250 stores 250 in pendingEarType and opens the switch dialog with the full
                    // check. An equal type does nothing.
                    DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
                    if (deviceInfo.getEarType() != currentPosition) {
                        pendingEarType = deviceInfo.getEarType();
                        showConnectionDialog(deviceInfo.getEarType(), true);
                    }
                    break;
            }
        }
    };
    /**
     * BurnRepository instance. onCreate gives it this activity as context, getBurnProcessSucc
     * merges the server's progress string into it, and releaseReferences clears its context and
     * calls clean().
     */
    private BurnRepository burnCallback;
    @SuppressLint("HandlerLeak")
    private EarModelHttpHandler loginCallback = new EarModelHttpHandler(MainActivity.this, httpService) {
        @Override
        public void requestSuccess() {
            AppStateUtils.getInstance().setFillMode(MainActivity.this, FiilApplication.FillMode.LOGIN_NORMAL);
            DeleteDialogManager.getInstance().getAlertDialog().dismiss();
            // initData reads the intent again. The model code therefore goes back to the launch
            // extra when one is present, even if the user changed models in the meantime.
            initData(null);
            linkTipLayout.setVisibility(View.GONE);
        }

        @Override
        public void requestError() {
            showMemberDialog();
            // releaseReferences sets linkTipLayout to null, so this path checks for null before
            // hiding it.
            if (linkTipLayout != null) {
                linkTipLayout.setVisibility(View.GONE);
            }
            ToastUtils.getInstanse(MainActivity.this).showToast(MainActivity.this.getString(R.string.link_fail));
            ToastUtils.showToast(MainActivity.this, MainActivity.this.getString(R.string.link_fail));
        }
    };

    /**
     * Set to true once onCreate has finished its setup, and set by exitApp to its argument.
     * onDestroy only finishes every collected activity while this flag is true.
     */
    public boolean appInitialized;   // onCreate 是否初始化完成
    public int pendingFlag;
    /**
     * Path from the latest CountService broadcast. It is overwritten on every such broadcast,
     * whatever the count in it.
     */
    public String downloadPath = null;
    /**
     * True during the three seconds after a first back press, when a second press exits. It is
     * cleared by uiHandler message 1, by onResume, by switchFragment and by both activity-result
     * branches.
     */
    private boolean backPressedOnce;

    /**
     * Called once from onCreate. It stores the installed versionName under CURRENT_VERSION_NUMBER.
     * It then asks for burn progress when a third-party account is stored, and for health data
     * when a user id is stored. Both requests are independent and pass mainHttpHandler as their
     * reply handler.
     */
    private void refreshAccountInfo() {
        String versionName;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
            SpUtils.setString(this, "CURRENT_VERSION_NUMBER", versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String third_acc = SpUtils.getString(getBaseContext(), "third_acc");
        // A null or empty third_acc both count as no account, so no burn-progress request is sent.
        if (third_acc != null && !"".equals(third_acc)) {
            Map<String, String> params = new HashMap<>();
            params.put("acc", third_acc);
            params.put("acctype", SpUtils.getString(getApplicationContext(), "third_acctype"));
            params.put("token", SpUtils.getString(getApplicationContext(), "third_token"));
            httpService.getBurnProProcess(mainHttpHandler, params);
        }
        // A stored user id of 0 means guest throughout this class, for example in toggleMenu's log
        // and in the step uploads. In that case no health request is made.
        int userId = SpUtils.getInt(MainActivity.this, "userIDforEAR");
        if (userId != 0) {
            Map<String, String> map = new HashMap<>();
            map.put("oper", 2 + "");
            map.put("uid", String.valueOf(userId));
            httpService.healthyFormation(mainHttpHandler, map);
        }


    }

    /**
     * Turns a page flag into the page object that switchFragment puts in the container. Flags 0, 3
     * and 4 are the service, music and personal pages. Flags 1, 2 and 5 to 13 are the older
     * models, and from 20 up a flag equals the device's ear-type code. showDifferetHeatSet
     * translates the older codes, for example type 8 into flag 5 and type 247 into flag 13. A flag
     * with no case, such as 14 to 19, returns null.
     */
    private BasePagerFragment createFragmentForFlag(int flag) {
        BasePagerFragment fragment = null;
        switch (flag) {
            case 0:
                saveLog("30082", "");
                fragment = getServePagerFragment();
                break;
            case 1:
                fragment = getHeatSetPagerFragment();
                break;
            case 2:
                fragment = getHeatSetPagerFiilFragment();
                break;
            case 3:
                fragment = getMusicFragment();
                break;
            case 4:
                saveLog("30086", "");
                fragment = getMePagerFragment();
                break;
            case 5:
                fragment = getHeatSetDivaFragment();
                break;
            case 6:
                fragment = getHeatSetPagerDivaWiredFragment();
                break;
            case 7:
                fragment = getDivaProPagerFragment();
                break;
            case 8:
                fragment = getFiilCaratFragment();
                break;
            case 9:
                fragment = getHeatSetVoxFragment();

                break;
            case 10:
                fragment = getCaratProFragment();
                break;
            case 11:
                fragment = getDiffertProFragment();
                break;
            case 12:
                fragment = getDivaPro2Fragment();
                break;
            case 13:
                fragment = getDiva2Fragment();
                break;
            case 20:
                fragment = getRunnerFragment();
                break;
            case 21:
                fragment = getCCFragment();
                break;
            case 22:
                fragment = getT1XFragment();
                break;
            case 26:
                fragment = getT1XSFragment();
                break;
            case 27:
                fragment = getT1ProFragment();
                break;
            case 28:
                fragment = getCCProFragment();
                break;
            case 29:
                fragment = getT1LiteFragment();
                break;
            case 30:
                fragment = getCC2Fragment();
                break;
            case 31:
                fragment = getCGFragment();
                break;
            case 33:
                fragment = getCGProFragment();
                break;
            case 35:
                fragment = getT2ProFragment();
                break;
            case 37:
                fragment = getCCnanoFragment();
                break;
            case 38:
                fragment = getKeyFragment();
                break;
            case 39:
                fragment = getCCPro2Fragment();
                break;
            case 40:
                fragment = getMotion1Fragment();
                break;
            case 41:
                fragment = getF041MainFragment();
                break;
            case 42:
                fragment = getF042MainFragment();
                break;
            case 43:
                fragment = getF043MainFragment();
                break;
            case 45:
                fragment = getF045MainFragment();
                break;
            case 46:
                fragment = getF046MainFragment();
                break;
            case 47:
                fragment = getF047MainFragment();
                break;
            case 48:
                fragment = getF048MainFragment();
                break;
            case 49:
                fragment = getF049MainFragment();
                break;
            case 51:
                fragment = getF051MainFragment();
                break;
            case 53:
                fragment = getF053MainFragment();
                break;

        }

        return fragment;
    }

    /**
     * Gives the tag paired with each flag that switchFragment passes to replace(). Flags 26 and 27
     * have a page in createFragmentForFlag but no case here, so those pages are added with a null
     * tag. Any other unknown flag also gives null.
     */
    private String getFragmentTag(int flag) {
        switch (flag) {
            case 0:
                return burnHeatTag;
            case 1:
                return heatSetWirelessFragmentTag;
            case 2:
                return fiilHeatTag;
            case 3:
                return bestieHeatTag;
            case 4:
                return meTag;
            case 5:
                return divaHeatTag;
            case 6:
                return divaWiredFragmentTag;
            case 7:
                return divaProFragmentTag;
            case 8:
                return caratFragmentTag;
            case 9:
                return voxFragmentTag;
            case 10:
                return caratProFragmentTag;
            case 11:
                return differProTag;
            case 12:
                return diva2ProTag;
            case 13:
                return diva2FragmentTag;
            case 20:
                return runnerFragmentTag;
            case 21:
                return ccFragmentTag;
            case 22:
                return t1XFragmentTag;
            case 28:
                return ccProFragmentTag;
            case 29:
                return t1LiteFragmentTag;
            case 30:
                return cc2FragmentTag;
            case 31:
                return cgTag;
            case 33:
                return cgProFragmentTag;
            case 35:
                return fiilT2ProName;
            case 37:
                return ccNanoFragmentTag;
            case 38:
                return keyFragmentTag;
            case 39:
                return cCPro2Tag;
            case 40:
                return beltFragmentTag;
            case 41:
                return keyProFragmentTag;
            case 42:
                return AVIATOR_DEVICE;
            case 43:
                return GS_DEVICE;
            case 45:
                return F045_DEVICE;
            case 46:
                return F046_DEVICE;
            case 47:
                return F047_DEVICE;
            case 48:
                return f048Tag;
            case 49:
                return F049_DEVICE;
            case 51:
                return F051_DEVICE;
            case 53:
                return F053_DEVICE;

        }

        return null;

    }

    /**
     * Shared path for the wired codes 1, 3, 10 and 15 to 19 in showDifferetHeatSet. If
     * MusicManager supports the type, it shows the music page (flag 3) under the music title.
     * Otherwise it hides the model label and falls back to the service page, which also sets
     * heatSetMode to BURN_HEAT.
     */
    private void handleEarType(int type) {
        if (MusicManager.getInstance().isSupportEarType(type)) {
            titleText.setText(contentLayout.getResources().getString(R.string.fill_music));
            switchFragment(3);
        } else {
            earTypeText.setVisibility(View.GONE);
            switchToBurnHeat();
        }
    }

    @ViewInject(R.id.slideMenu)
    private SlidingMenu slidingMenu;
    @ViewInject(R.id.content)
    private MyLinearLayout contentLayout;
    @ViewInject(R.id.iv_main_menu)
    private ImageView mainMenuIcon;
    private ImageView memberIcon;
    @ViewInject(R.id.vm_music_view)
    private LinearLayout musicView;
    @ViewInject(R.id.tv_ear_type)
    private TextView earTypeText;
    @ViewInject(R.id.tv_burn_heat)
    private TextView burnHeatText;
    @ViewInject(R.id.fl_link_tishi)
    private FrameLayout linkTipLayout;
    @ViewInject(R.id.iv_setting)
    private ImageView settingIcon;
    @ViewInject(R.id.tv_me)
    private TextView meText;
    @ViewInject(R.id.tv_heat)
    private TextView heatText;
    @ViewInject(R.id.ll_main_top)
    private LinearLayout topLayout;
    @ViewInject(R.id.rl_title)
    private RelativeLayout titleLayout;
    @ViewInject(R.id.contain_fragment)
    private FrameLayout containFragmentLayout;
    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.menu_content)
    private LinearLayout menuContentLayout;
    private boolean activityReady;

    /**
     * Looked up with findViewById instead of field injection, so it has to run after
     * setContentView. onCreate calls it just before initListener, which attaches a click handler
     * to this view.
     */
    private void initPersonIcon() {
        memberIcon = (ImageView) findViewById(R.id.iv_person);
    }

    /**
     * Prompt shown by command 448 when a firmware download has finished; the message is the model
     * name followed by a success text. Only the positive button can start the update, and the
     * dispatch by ear type inside it decides which page's more-settings part does so.
     */
    private void showUpdateDialog(String describe) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
        AlertDialog.Builder dialog = builder.setMessage(describe).setPositiveButton(R.string.install_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                int earType = FiilManager.getInstance().getDeviceInfo().getEarType();
                // Dispatches on the device's ear-type code, which differs from the page flags.
                // Type 2 goes through the flag 1 fragment, 5 through flag 7, 6 through flag 8, 7
                // through flag 10, 8 through flag 5, 9 through flag 9, 11 through flag 11, 20
                // through flag 20, 250
                // through flag 12 and 247 through flag 13. Any other type just closes the dialog
                // without starting an update.
                switch (earType) {
                    case 2:

                        getHeatSetPagerFragment().getMoreset().startUpdate(MainActivity.this, null);
                        break;
                    case 8:
                        getHeatSetDivaFragment().getMoreSet().startUpdate(MainActivity.this, null);
                        break;
                    case 9:
                        getHeatSetVoxFragment().getMoreSet().startUpdate(MainActivity.this, null);
                        break;
                    case 5:
                        getDivaProPagerFragment().getMoreSet().startUpdate(MainActivity.this, null);
                        break;
                    case 6:
                        getFiilCaratFragment().getMoreSet().startUpdate(MainActivity.this, null);
                        break;
                    case 7:
                        getCaratProFragment().getMoreSet().startUpdate(MainActivity.this, null);
                        break;
                    case 11:
                        getDiffertProFragment().getMoreSet().startUpdate(MainActivity.this, null);
                        break;
                    case 250:
                        getDivaPro2Fragment().getMoreSet().startUpdate(MainActivity.this, null);
                        break;
                    case 247:
                        getDiva2Fragment().getMoreSet().startUpdate(MainActivity.this, null);
                        break;
                    case 20:
                        getRunnerFragment().getMoreSet().startUpdate(MainActivity.this, null);
                        break;
                }
            }
        }).setNegativeButton(R.string.no_profit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // With setCancelable(false), the back key and outside taps leave the dialog open; only the
        // two buttons close it.
        dialog.setCancelable(false);
        dialog.create().show();
    }

    /**
     * 显示音乐页
     *
     * @param transaction
     */
    private void addMusicFragment(FragmentTransaction transaction) {
        // Used by initData for the wired modes. Unlike handleEarType, it adds a new
        // MusicHomeFragment rather than the getInstance() object, under the same bestieHeatTag.
        // When the model is not supported, switchToBurnHeat commits its own separate transaction.
        // The caller's transaction then commits with no replace in it.
        if (MusicManager.getInstance().isSupportEarType(currentPosition)) {
            earTypeText.setVisibility(View.VISIBLE);
            transaction.replace(R.id.contain_fragment, new MusicHomeFragment(), bestieHeatTag);
        } else {
            earTypeText.setVisibility(View.GONE);
            switchToBurnHeat();
        }
    }

    /**
     * Remembers the ear type and shows the matching heat-set page for known types.
     *
     * @param type
     */
    private void selectHeatSetPosition(int type) {
        // currentPosition changes for any value, but only the listed codes reach
        // showDifferetHeatSet. For example, 0 (an activity result without data) or 12 updates the
        // field and leaves the page and title as they were.
        currentPosition = type;
        switch (type) {
            case 1:
                showDifferetHeatSet(1);
                break;
            case 2:
                showDifferetHeatSet(2);
                break;
            case 3:
                showDifferetHeatSet(3);
                break;
            case 4:
                showDifferetHeatSet(4);
                break;
            case 5:
                showDifferetHeatSet(5);
                break;
            case 6:
                showDifferetHeatSet(6);
                break;
            case 7:
                showDifferetHeatSet(7);
                break;
            case 8:
                showDifferetHeatSet(8);
                break;
            case 9:
                showDifferetHeatSet(9);
                break;
            case 10:
                showDifferetHeatSet(10);
                break;
            case 11:
                showDifferetHeatSet(11);
                break;
            case 15:
                showDifferetHeatSet(15);
                break;
            case 16:
                showDifferetHeatSet(16);
                break;
            case 17:
                showDifferetHeatSet(17);
                break;
            case 18:
                showDifferetHeatSet(18);
                break;
            case 19:
                showDifferetHeatSet(19);
                break;
            case 20:
                showDifferetHeatSet(20);
                break;
            case 21:
                showDifferetHeatSet(21);
                break;
            case 22:
                showDifferetHeatSet(22);
                break;
            case 26:
                showDifferetHeatSet(26);
                break;
            case 27:
                showDifferetHeatSet(27);
                break;
            case 28:
                showDifferetHeatSet(28);
                break;
            case 29:
                showDifferetHeatSet(29);
                break;
            case 30:
                showDifferetHeatSet(30);
                break;
            case 31:
                showDifferetHeatSet(31);
                break;
            case 33:
                showDifferetHeatSet(33);
                break;
            case 35:
                showDifferetHeatSet(35);
                break;
            case 37:
                showDifferetHeatSet(37);
                break;
            case 38:
                showDifferetHeatSet(38);
                break;
            case 39:
                showDifferetHeatSet(39);
                break;
            case 40:
                showDifferetHeatSet(40);
                break;
            case 41:
                showDifferetHeatSet(41);
                break;
            case 42:
                showDifferetHeatSet(42);
                break;
            case 43:
                showDifferetHeatSet(43);
                break;
            case 45:
                showDifferetHeatSet(45);
                break;
            case 46:
                showDifferetHeatSet(46);
                break;
            case 47:
                showDifferetHeatSet(47);
                break;
            case 48:
                showDifferetHeatSet(48);
                break;
            case 49:
                showDifferetHeatSet(49);
                break;
            case 51:
                showDifferetHeatSet(51);
                break;
            case 53:
                showDifferetHeatSet(53);
                break;
            case 247:
                showDifferetHeatSet(247);
                break;
            case 250:
                showDifferetHeatSet(250);
                break;

        }

    }

    private static String logTag = "MainActivity";

    public static int sharedValue = 0;
    public static int sharedMode = 1;
    public static boolean sharedFlag = false;
    
    /**
     * Turns the current mode back into an ear-type code. Several modes share a code: FIIL_DIVA2
     * gives 8 like FIIL_DIVA, and DIVA_PRO2 gives 5 like DIVA_PRO. BURN_HEAT, ME and LOOK_ALL_HEAT
     * have no case and reach the default. heatSetMode is null after releaseReferences, and a
     * switch on a null enum throws NullPointerException, so this must run before that.
     */
    private int getEarTypeCode() {
        switch (heatSetMode) {
            case FIIL_F053:
                return 53;
            case FIIL_F051:
                return 51;
            case FIIL_F049:
                return 49;
            case FIIL_F047:
                return 47;
            case FIIL_F048:
                return 48;
            case FIIL_F046:
                return 46;
            case FIIL_F045:
                return 45;
            case FIIL_GS:
                return 43;
            case FIIL_BOX:
                return 42;
            case FIIL_Key_Pro:
                return 41;
            case FIIL_Belt:
                return 40;
            case FIIL_CC_Pro2:
                return 39;
            case FIIL_CC_nano:
                return 37;
            case FIIL_Key:
                return 38;
            case FIIL_T2_PRO:
                return 35;
            case FIIL_CG_PRO:
                return 33;
            case FIIL_CC_PRO:
                return 28;
            case FIIL_T1_Pro:
                return 27;
            case FIIL_CC2:
                return 30;
            case FIIL_CG:
                return 31;
            case FIIL_T1_Lite:
                return 29;
            case FIIL:
                return 1;
            case FIIL_BESTIE:
                return 3;
            case DIVA_WIRED:
                return 4;
            case DIVA_PRO:
                return 5;
            case FIIL_DIVA:
                return 8;
            case FIIL_CARAT_PRO:
                return 7;
            case FIIL_CARAT:
                return 6;
            case FIIL_VOX:
                return 9;
            case FIIL_DIFFERT_NC:
                return 10;
            case FIIL_T1:
                return 17;
            case FIIL_DIFFERT_DNC:
                return 18;
            case FIIL_DIFFERT_DNC_PLUS:
                return 19;
            case FIIL_DIFFERT_PRO:
                return 11;
            case FIIL_CARAT_LITE:
                return 15;
            case FIIL_DIFFERT:
                return 16;
            case FIIL_DIVA2:
                return 8;
            case DIVA_PRO2:
                return 5;
            case FIIL_RUNNER:
                return 20;
            case FIIL_T1_X:
                return 22;
            case FIIL_CC:
                return 21;
            case FIIL_T1_XS:
                return 26;
            default:
                return 2;
        }
    }

    /**
     * Tests whether heatSetMode belongs to an ear-type code, using the codes of
     * showDifferetHeatSet. Here 247 and 250 match FIIL_DIVA2 and DIVA_PRO2, while getEarTypeCode
     * reports those two modes as 8 and 5. Codes that have a mode elsewhere but no case here, such
     * as 10 or 15 to 19, return false.
     */
    private boolean isCurrentMode(int earType) {
        switch (earType) {
            case 1:
                return heatSetMode == HeatSetMode.FIIL;
            case 2:
                return heatSetMode == HeatSetMode.FIIL_WIRELESS;
            case 3:
                return heatSetMode == HeatSetMode.FIIL_BESTIE;
            case 4:
                return heatSetMode == HeatSetMode.DIVA_WIRED;
            case 5:
                return heatSetMode == HeatSetMode.DIVA_PRO;
            case 6:
                return heatSetMode == HeatSetMode.FIIL_CARAT;
            case 7:
                return heatSetMode == HeatSetMode.FIIL_CARAT_PRO;
            case 8:
                return heatSetMode == HeatSetMode.FIIL_DIVA;
            case 9:
                return heatSetMode == HeatSetMode.FIIL_VOX;
            case 11:
                return heatSetMode == HeatSetMode.FIIL_DIFFERT_PRO;
            case 20:
                return heatSetMode == HeatSetMode.FIIL_RUNNER;
            case 21:
                return heatSetMode == HeatSetMode.FIIL_CC;
            case 22:
                return heatSetMode == HeatSetMode.FIIL_T1_X;
            case 26:
                return heatSetMode == HeatSetMode.FIIL_T1_XS;
            case 27:
                return heatSetMode == HeatSetMode.FIIL_T1_Pro;
            case 28:
                return heatSetMode == HeatSetMode.FIIL_CC_PRO;
            case 29:
                return heatSetMode == HeatSetMode.FIIL_T1_Lite;
            case 30:
                return heatSetMode == HeatSetMode.FIIL_CC2;
            case 31:
                return heatSetMode == HeatSetMode.FIIL_CG;
            case 33:
                return heatSetMode == HeatSetMode.FIIL_CG_PRO;
            case 35:
                return heatSetMode == HeatSetMode.FIIL_T2_PRO;
            case 37:
                return heatSetMode == HeatSetMode.FIIL_CC_nano;
            case 38:
                return heatSetMode == HeatSetMode.FIIL_Key;
            case 39:
                return heatSetMode == HeatSetMode.FIIL_CC_Pro2;
            case 40:
                return heatSetMode == HeatSetMode.FIIL_Belt;
            case 41:
                return heatSetMode == HeatSetMode.FIIL_Key_Pro;
            case 42:
                return heatSetMode == HeatSetMode.FIIL_BOX;
            case 43:
                return heatSetMode == HeatSetMode.FIIL_GS;
            case 45:
                return heatSetMode == HeatSetMode.FIIL_F045;
            case 46:
                return heatSetMode == HeatSetMode.FIIL_F046;
            case 47:
                return heatSetMode == HeatSetMode.FIIL_F047;
            case 48:
                return heatSetMode == HeatSetMode.FIIL_F048;
            case 49:
                return heatSetMode == HeatSetMode.FIIL_F049;
            case 51:
                return heatSetMode == HeatSetMode.FIIL_F051;
            case 53:
                return heatSetMode == HeatSetMode.FIIL_F053;
            case 247:
                return heatSetMode == HeatSetMode.FIIL_DIVA2;
            case 250:
                return heatSetMode == HeatSetMode.DIVA_PRO2;
            default:
                return false;
        }
    }

    /**
     * Called at the end of onCreate when NetworkUtils reports no connection. All the text comes
     * from string resources, and DeleteDialogManager builds and shows the dialog.
     */
    private void showLoginDialog() {
        Resources res = getResources();
        String prompt = res.getString(R.string.no_net_profit);
        String confirm = res.getString(R.string.ok);
        String action = res.getString(R.string.link_net);
        DeleteDialogManager.getInstance().showLoginActivityDialog(this, prompt, confirm, action);
    }

    /**
     * Acts on the first command 33 after onCreate resets the flag; later calls do nothing. The
     * values returned by both getters are not used here.
     */
    private void requestDeviceInfoOnce() {
        if (!isDeviceInfoRequested) {
            isDeviceInfoRequested = true;
            SpUtils.getBoolean(this, "DIALOG_FIRST_HEART");
            FiilManager.getInstance().getDeviceInfo();
        }
    }

    /**
     * Resets the wireless page's battery view by setting the progress to 0 and then calling
     * setEleInfo. It is skipped while that page has no battery child yet, which can happen right
     * after switchFragment's asynchronous commit.
     */
    private void refreshHeatSetEle() {
        if (getHeatSetPagerFragment().getEleFragment() != null) {
            getHeatSetPagerFragment().getEleFragment().setCirProgress(0);
            getHeatSetPagerFragment().getEleFragment().setEleInfo();
        }
    }

    /**
     * Covers both DIVA_PRO variants. Ear type 5 refreshes the first page and returns, and 250
     * refreshes the Pro2 page. Any other type leaves both pages alone.
     */
    private void refreshDivaProEle() {
        if (FiilManager.getInstance().getDeviceInfo().getEarType() == 5) {
            if (getDivaProPagerFragment().getEleFragment() != null) {
                getDivaProPagerFragment().getEleFragment().setCirProgress(0);
                getDivaProPagerFragment().getEleFragment().setEleInfo();
            }
            return;
        }
        if (FiilManager.getInstance().getDeviceInfo().getEarType() == 250
                && getDivaPro2Fragment().getEleFragment() != null) {
            getDivaPro2Fragment().getEleFragment().setCirProgress(0);
            getDivaPro2Fragment().getEleFragment().setEleInfo();
        }
    }

    /**
     * Calls setDefaultStyle first with true and then with false, so the style child passes through
     * both states and ends at false.
     */
    private void refreshFiilCaratEle() {
        if (getFiilCaratFragment().getEleFragment() != null) {
            getFiilCaratFragment().getEleFragment().setCirProgress(0);
            getFiilCaratFragment().getEleFragment().setEleInfo();
        }
        if (getFiilCaratFragment().getStyleFragment() != null) {
            getFiilCaratFragment().getStyleFragment().setDefaultStyle(true);
            getFiilCaratFragment().getStyleFragment().setDefaultStyle(false);
        }
    }

    /**
     * Besides the battery and style children, it resets the voice child: position -1 and first
     * true, then setVoideInfo.
     */
    private void refreshCaratProEle() {
        if (getCaratProFragment().getEleFragment() != null) {
            getCaratProFragment().getEleFragment().setCirProgress(0);
            getCaratProFragment().getEleFragment().setEleInfo();
        }
        if (getCaratProFragment().getStyleFragment() != null) {
            getCaratProFragment().getStyleFragment().setDefaultStyle(true);
            getCaratProFragment().getStyleFragment().setDefaultStyle(false);
        }
        if (getCaratProFragment().getVoideFragment() != null) {
            getCaratProFragment().getVoideFragment().setCurrentPosition(-1);
            getCaratProFragment().getVoideFragment().setFirst(true);
            getCaratProFragment().getVoideFragment().setVoideInfo();
        }
    }

    /**
     * Same split as refreshDivaProEle: type 8 refreshes the first page and returns, and 247
     * refreshes the second.
     */
    private void refreshDivaEle() {
        if (FiilManager.getInstance().getDeviceInfo().getEarType() == 8) {
            if (getHeatSetDivaFragment().getEleFragment() != null) {
                getHeatSetDivaFragment().getEleFragment().setCirProgress(0);
                getHeatSetDivaFragment().getEleFragment().setEleInfo();
            }
            return;
        }
        if (FiilManager.getInstance().getDeviceInfo().getEarType() == 247
                && getDiva2Fragment().getEleFragment() != null) {
            getDiva2Fragment().getEleFragment().setCirProgress(0);
            getDiva2Fragment().getEleFragment().setEleInfo();
        }
    }

    /**
     * Same battery reset and style true-then-false sequence as refreshFiilCaratEle, applied to the
     * Differt Pro page.
     */
    private void refreshDiffertProEle() {
        if (getDiffertProFragment().getEleFragment() != null) {
            getDiffertProFragment().getEleFragment().setCirProgress(0);
            getDiffertProFragment().getEleFragment().setEleInfo();
        }
        if (getDiffertProFragment().getStyleFragment() != null) {
            getDiffertProFragment().getStyleFragment().setDefaultStyle(true);
            getDiffertProFragment().getStyleFragment().setDefaultStyle(false);
        }
    }

    /**
     * Same battery and style sequence as refreshFiilCaratEle, applied to the runner page.
     */
    private void refreshRunnerEle() {
        if (getRunnerFragment().getEleFragment() != null) {
            getRunnerFragment().getEleFragment().setCirProgress(0);
            getRunnerFragment().getEleFragment().setEleInfo();
        }
        if (getRunnerFragment().getStyleFragment() != null) {
            getRunnerFragment().getStyleFragment().setDefaultStyle(true);
            getRunnerFragment().getStyleFragment().setDefaultStyle(false);
        }
    }

    /**
     * Same battery and style sequence, applied to the CC page. switchFragment picks it by flag 21
     * rather than by a connection check.
     */
    private void refreshCCEle() {
        if (getCCFragment().getEleFragment() != null) {
            getCCFragment().getEleFragment().setCirProgress(0);
            getCCFragment().getEleFragment().setEleInfo();
        }
        if (getCCFragment().getStyleFragment() != null) {
            getCCFragment().getStyleFragment().setDefaultStyle(true);
            getCCFragment().getStyleFragment().setDefaultStyle(false);
        }
    }

    /**
     * Same battery and style sequence, applied to the T1 X page. switchFragment picks it by flag
     * 22.
     */
    private void refreshT1XEle() {
        if (getT1XFragment().getEleFragment() != null) {
            getT1XFragment().getEleFragment().setCirProgress(0);
            getT1XFragment().getEleFragment().setEleInfo();
        }
        if (getT1XFragment().getStyleFragment() != null) {
            getT1XFragment().getStyleFragment().setDefaultStyle(true);
            getT1XFragment().getStyleFragment().setDefaultStyle(false);
        }
    }

    private void refreshT1XSEle() {
        if (getT1XSFragment().getEleFragment() != null) {
            getT1XSFragment().getEleFragment().setCirProgress(0);
            getT1XSFragment().getEleFragment().setEleInfo();
        }
        if (getT1XSFragment().getStyleFragment() != null) {
            getT1XSFragment().getStyleFragment().setDefaultStyle(true);
            getT1XSFragment().getStyleFragment().setDefaultStyle(false);
        }
    }

    private void refreshT1ProEle() {
        if (getT1ProFragment().getEleFragment() != null) {
            getT1ProFragment().getEleFragment().setCirProgress(0);
            getT1ProFragment().getEleFragment().setEleInfo();
        }
    }

    /**
     * The CC Pro, CG Pro, T2 Pro, CC nano, Key and CC Pro2 helpers only call setEleInfo. They do
     * not first reset the progress to 0 as the T1 and CC helpers do.
     */
    private void refreshCCProEle() {
        if (getCCProFragment().getEleFragment() != null) {
            getCCProFragment().getEleFragment().setEleInfo();
        }
    }

    private void refreshT1LiteEle() {
        if (getT1LiteFragment().getEleFragment() != null) {
            getT1LiteFragment().getEleFragment().setCirProgress(0);
            getT1LiteFragment().getEleFragment().setEleInfo();
        }
    }

    private void refreshCC2Ele() {
        if (getCC2Fragment().getEleFragment() != null) {
            getCC2Fragment().getEleFragment().setCirProgress(0);
            getCC2Fragment().getEleFragment().setEleInfo();
        }
    }

    private void refreshCGEle() {
        if (getCGFragment().getEleFragment() != null) {
            getCGFragment().getEleFragment().setCirProgress(0);
            getCGFragment().getEleFragment().setEleInfo();
        }
    }

    private void refreshCGProEle() {
        if (getCGProFragment().getEleFragment() != null) {
            getCGProFragment().getEleFragment().setEleInfo();
        }
    }

    private void refreshT2ProEle() {
        if (getT2ProFragment().getEleFragment() != null) {
            getT2ProFragment().getEleFragment().setEleInfo();
        }
    }

    private void refreshCCnanoEle() {
        if (getCCnanoFragment().getEleFragment() != null) {
            getCCnanoFragment().getEleFragment().setEleInfo();
        }
    }

    private void refreshKeyEle() {
        if (getKeyFragment().getEleFragment() != null) {
            getKeyFragment().getEleFragment().setEleInfo();
        }
    }

    /**
     * This page's setEleInfo is the overload that takes a String; the text is passed through
     * unchanged.
     */
    private void refreshCCPro2Ele() {
        if (getCCPro2Fragment().getEleFragment() != null) {
            getCCPro2Fragment().getEleFragment().setEleInfo("setF039Info===>MainActivity");
        }
    }

    /**
     * Each view gets its own MenuClickListener, and the shared onClick tells the views apart by
     * id. initData calls this, so a rerun from loginCallback replaces the earlier listeners with
     * new ones.
     */
    private void setMenuClickListeners() {
        mainMenuIcon.setOnClickListener(new MenuClickListener());
        burnHeatText.setOnClickListener(new MenuClickListener());
        meText.setOnClickListener(new MenuClickListener());
        earTypeText.setOnClickListener(new MenuClickListener());
        heatText.setOnClickListener(new MenuClickListener());
    }

    /**
     * A click on the member icon only writes a debug log.
     */
    private void initListener() {
        memberIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(logTag, "onClick: 进入会员系统");

            }
        });

    }

    /**
     * The cache budget is one eighth of the per-app memory class, measured in bytes through
     * sizeOf. For example, a memoryClass of 256 gives 256 × 1024 × 1024 = 268,435,456 bytes, so
     * the cache holds up to 33,554,432 bytes (32 MB) of bitmaps.
     */
    private void initBitmapCache() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();
        int cacheSize = 1024 * 1024 * memoryClass;
        bitmapCache = new LruCache<String, Bitmap>(cacheSize / 8) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Counting bytes instead of LruCache's default of one per entry keeps entries in
                // the same unit as the byte budget above.
                return value.getByteCount();
            }
        };
    }

    /**
     * Offers guest access or connecting to the network. The dialog receives httpService and
     * loginCallback so that its retry can log in, and it receives the link tip layout that
     * loginCallback hides afterwards.
     */
    private void showMemberDialog() {
        Resources res = getResources();
        String prompt = res.getString(R.string.no_net_profit);
        String option2 = res.getString(R.string.tourists_acces);
        String action = res.getString(R.string.link_net);
        DeleteDialogManager.getInstance().showMainActivityDialogTypeOne(
                this, linkTipLayout, httpService, loginCallback, prompt, option2, action);
    }

    /**
     * Sets the mode to BURN_HEAT before swapping in the service page (flag 0), so getEarTypeCode
     * reports the default for it and isCurrentMode matches no device code.
     */
    private void switchToBurnHeat() {
        heatSetMode = HeatSetMode.BURN_HEAT;
        titleText.setText(contentLayout.getResources().getString(R.string.serve_name));
        switchFragment(0);
    }

    /**
     * Same as switchToBurnHeat for the personal page: the mode becomes ME, the settings title is
     * shown, and flag 4 is swapped in.
     */
    private void switchToMe() {
        heatSetMode = HeatSetMode.ME;
        titleText.setText(contentLayout.getResources().getString(R.string.action_settings));
        switchFragment(4);
    }

    /**
     * Allows at most one dialog at a time: if one is already showing, the call is ignored.
     * showSilentMode is showConnectionDialog's no-ear-side case. In that case the primary button
     * reads OK and leads to the service page, and there is no cancel button. Otherwise the primary
     * button saves RECENTLY_EAR_FLAG, switches to targetEarType, sets AppConstants.PENDING_COUNT
     * and logs 20213.
     */
    private void showSwitchEarDialog(String content, final String primaryAction, String secondaryAction, final boolean showSilentMode, final int targetEarType) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
        builder.setMessage(content).setPositiveButton(primaryAction, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The button's action is chosen by comparing its label with the OK string. The
                // branches therefore depend on the labels that showConnectionDialog passes in.
                if (primaryAction.equals(getString(R.string.ok))) {
                    switchToBurnHeat();
                } else {
                    if (!showSilentMode) {
                        SpUtils.setInt(MainActivity.this, "RECENTLY_EAR_FLAG", targetEarType);
                        selectHeatSetPosition(targetEarType);
                        AppConstants.PENDING_COUNT = targetEarType;
                        saveLog("20213", String.valueOf(pendingEarType));
                    }
                    // AlertDialog buttons close the dialog after their click anyway; this explicit
                    // dismiss makes no difference to that.
                    alertDialog.dismiss();
                }
            }
        });
        // The negative button exists only for known models. It logs 20214 with pendingEarType and
        // sets cancelledByUser.
        if (!showSilentMode) {
            builder.setNegativeButton(secondaryAction, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    alertDialog.dismiss();
                    saveLog("20214", String.valueOf(pendingEarType));
                    cancelledByUser = true;
                }
            });
        }
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
        DeviceState.setIsCanShowDialog(true);
    }

    /**
     * This is static, so it is shared by every instance and readable without a reference to the
     * activity. releaseReferences resets it to false.
     */
    public static boolean running = false;
    /**
     * Reply handler created in onCreate for the splash-start and step-upload requests.
     * releaseReferences clears its context and the field.
     */
    private MainHttpHandler heatSetController;

    /**
     * This is static and shared. releaseReferences sets it to null, so code that reads it after
     * teardown can see null.
     *
     * Static, so the list is shared by all instances of this activity.
     *
     * This list is shared statically and can be null. Command 110 checks for null before scanning
     * it, while commands 100 and 101 reload it.
     *
     * Static, so all instances share this list and it outlives a single activity.
     */
    public static ArrayList<BoundSingle> boundDevices;
    private static String fiilT1XsKey = "fiil_t1_xs";
    private static String t1ProTag = "fiil_t1_pro";

    /**
     * Taps that arrive while the menu is sliding are ignored. Opening the menu logs 20203 with a
     * guest or logged-in marker, chosen by whether a user id is stored. An open menu closes.
     */
    private void toggleMenu() {
        // 如果正在滑，就直接return
        if (contentLayout.getCurrState() == MyLinearLayout.SlidingMenuState.SLIDING) {
            return;
        }
        if (contentLayout.getCurrState() == MyLinearLayout.SlidingMenuState.OPEN) {
            contentLayout.closeMenu();
        } else if (contentLayout.getCurrState() == MyLinearLayout.SlidingMenuState.CLOSED) {
            contentLayout.openMenu();
            if (SpUtils.getInt(this, "userIDforEAR") == 0) {
                saveLog("20203", "游客");
            } else {
                saveLog("20203", "登录");
            }

        }
    }

    /**
     * Used by the disconnect branch (command 6). It logs 20212 only when the switch dialog was
     * actually showing.
     */
    private void dismissAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            saveLog("20212", String.valueOf(pendingEarType));
            alertDialog.dismiss();
        }

    }

    /**
     * Called from onPause only when finishing, so it runs before onDestroy. It drops view
     * references, the login and HTTP callbacks, the static bound list and every page class's
     * static state through clean(), and it sets the app mode to null. Code that runs between this
     * and onDestroy sees these fields as null.
     */
    private void releaseReferences() {
        //        清除视图引用
        BurnRepository.getInstance().setContext(null);
        BurnRepository.clean();
        loginCallback.setContext(null);
        loginCallback = null;
        mainMenuIcon.setOnClickListener(null);
        burnHeatText.setOnClickListener(null);
        meText.setOnClickListener(null);
        earTypeText.setOnClickListener(null);
        heatText.setOnClickListener(null);
        UpdateManager.getInstance().setContext(null);
        // running is static, so this resets it for every instance at once.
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
        // The handler's context is cleared before the reference is dropped, so the handler no
        // longer refers to this activity.
        heatSetController.setContext(null);
        heatSetController = null;
        deviceList = null;
        boundDevices = null;
        bitmapCache = null;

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
        // System.gc only asks the VM to collect garbage; it does not guarantee a collection.
        System.gc();
    }

    /**
     * Reloads the static boundDevices list from the stored bind_heatset_info string. It logs 20106
     * when the result is null or empty, and sorts a non-null list by BoundSingle's natural
     * ordering.
     */
    private void loadBoundDevices() {
        String boundList = SpUtils.getString(this, "bind_heatset_info");
        // A missing stored string returns early and leaves the previous list in place, including
        // an older non-null one.
        if (boundList == null) {
            return;
        }
        boundDevices = BoundDeviceManager.getInstance(this).getBoundList(boundList);
        if (boundDevices == null || boundDevices.size() == 0) {
//            没有绑定
            saveLog("20106", "解绑最后一个耳机");
        }
        if (boundDevices != null) {
            // Collections.sort uses compareTo, so BoundSingle's ordering decides the order that
            // the personal page shows.
            Collections.sort(boundDevices);
        }
    }

    /**
     * Sets heatSetMode and the title from currentPosition and refreshes deviceList; the bundle is
     * not read. For example, code 247 gives FIIL_DIVA2 with the fiil_diva2 title. A code with no
     * case, such as 0, keeps the previous mode and title.
     */
    private void initHeatSetMode(Bundle bundle) {

//        加载列表列表数据
        LogUtils.d(logTag, currentPosition + "", 3);
        deviceList = (ArrayList<SceneMessages>) EarModelHelper.getWelcomeHelp()
                .getListEarInfo(this);
        switch (currentPosition) {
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
            case 53:
                heatSetMode = HeatSetMode.FIIL_F053;
                // Case 53 has no break and runs into default, which only breaks, so the result is
                // the same as with a break.
                titleText.setText(contentLayout.getResources().getString(R.string.fiil_f053));
            default:
                break;
        }
        // Copied after the switch so the menu label shows the same text as the title, even when no
        // case matched.
        earTypeText.setText(titleText.getText());
    }

    F40MainFragment f040Fragment;
    F041MainFragment f041Fragment;

    /**
     * 弹出换耳窗口
     */
    private void showConnectionDialog(int type, boolean checkEarSideAll) {
        // activityReady is false between onPause and onResume, so no dialog is built while the
        // activity is not in front.
        if (!activityReady) {
            return;
        }
        boolean isNoEarSide = false;
        String message = "";
        // Logs 20211 with the reported type, the code being shown and the device's Bluetooth
        // address.
        saveLog("20211", type + "!" + currentPosition + "," + FiilManager.getInstance().getDeviceInfo().getBlueAddress());
        // In Java the default label can sit between cases. Codes 26 to 31 still match their own
        // labels below it. Only 19, 23 and codes without a label take the generic message and set
        // isNoEarSide.
        switch (type) {
            case 5:
                message = getResources().getString(R.string.dialog_conneted_f005);
                break;
            case 250:
                message = getString(R.string.dialog_conneted_f005_2);
                break;
            case 6:
                message = getResources().getString(R.string.dialog_conneted_f006);
                break;
            case 8:
                message = getResources().getString(R.string.dialog_conneted_f008);
                break;
            case 247:
                message = getString(R.string.dialog_conneted_f008_2);
                break;
            case 7:
                message = getResources().getString(R.string.dialog_conneted_f007);
                break;
            case 2:
                message = getResources().getString(R.string.dialog_conneted_f002);
                break;
            case 9:
                message = getResources().getString(R.string.dialog_conneted_f009);
                break;
            case 33:
                message = getResources().getString(R.string.dialog_conneted_f033);
                break;
            case 20:
                message = getResources().getString(R.string.dialog_conneted_f020);
                break;
            case 35:
                message = getResources().getString(R.string.dialog_conneted_f035);
                break;
            case 21:
                message = getResources().getString(R.string.dialog_conneted_f021);
                break;
            case 22:
                message = getResources().getString(R.string.dialog_conneted_f022);
                break;
            case 11:
                message = getResources().getString(R.string.dialog_conneted_f011);
                break;
            case 37:
                message = getResources().getString(R.string.dialog_conneted_f037);
                break;
            case 38:
                message = getResources().getString(R.string.dialog_conneted_f038);
                break;
            case 39:
                message = getResources().getString(R.string.dialog_conneted_f039);
                break;
            case 19:
            case 23:
            default:
                message = getResources().getString(R.string.dialog_conneted_other);
                isNoEarSide = true;
                break;
            case 26:
                message = getResources().getString(R.string.dialog_conneted_f026);
                break;
            case 27:
                message = getResources().getString(R.string.dialog_conneted_f027);
                break;
            case 28:
                message = getResources().getString(R.string.dialog_conneted_f028);
                break;
            case 29:
                message = getResources().getString(R.string.dialog_conneted_f029);
                break;
            case 30:
                message = getResources().getString(R.string.dialog_conneted_f030);
                break;
            case 31:
                message = getResources().getString(R.string.dialog_conneted_f031);
                break;
        }
        // Both checkEarSideAll and a wireless connection are needed for this branch, and then the
        // battery must report above 0. A known model gets the scan-and-switch dialog, and an
        // unknown one gets an OK-only dialog that leads to the service page.
        if (checkEarSideAll && FiilManager.getInstance().isConnectFiilWireless()) {
            if (FiilManager.getInstance().getDeviceInfo().getElectricity() > 0) {
                if (isNoEarSide) {
                    showSwitchEarDialog(message, getString(R.string.ok), getString(R.string.cancel), isNoEarSide, type);
                } else {
                    showSwitchEarDialog(message, getString(R.string.dialog_conneted_scan), getString(R.string.cancel), isNoEarSide, type);
                }

            }
        } else {
            // Reached when checkEarSideAll is false (command 444) or the wireless check fails.
            // Here only known models get a dialog, and there is no battery condition.
            if (!isNoEarSide) {
                showSwitchEarDialog(message, getString(R.string.dialog_conneted_scan), getString(R.string.cancel), isNoEarSide, type);
            }
        }

    }


    public MePagerFragment getMePagerFragment() {
        return MePagerFragment.getInstance();
    }


    /**
     * Stores the argument in appInitialized before finish(), so onDestroy calls
     * ActivityCollector.finishAll only when exit is true.
     */
    public void exitApp(boolean exit) {
        appInitialized = exit;
        finish();
    }


    /**
     * SDK 9 and above open the system app-details screen through the settings action and a
     * package: uri. The else branch covers 8 and below with the older settings class and extra.
     */
    private Intent getAppDetailsIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        return localIntent;
    }


    /**
     * Caches the first getInstance() result in f040Fragment. Later calls return the cached object
     * even if F40MainFragment.getInstance() would now return another one.
     */
    public F40MainFragment getMotion1Fragment() {
        if (f040Fragment == null) {
            f040Fragment = F40MainFragment.getInstance();
        }
        return f040Fragment;
    }

    /**
     * Caches the first F041MainFragment.getInstance() result the same way getMotion1Fragment does.
     */
    public F041MainFragment getF041MainFragment() {
        if (f041Fragment == null) {
            f041Fragment = F041MainFragment.getInstance();
        }
        return f041Fragment;
    }

    public F042MainFragment getF042MainFragment() {
        return F042MainFragment.getInstance();
    }

    public F43MainFragment getF043MainFragment() {
        return F43MainFragment.getInstance();
    }

    public F045MainFragment getF045MainFragment() {
        return F045MainFragment.getInstance();
    }

    public F046MainFragment getF046MainFragment() {
        return F046MainFragment.getInstance();
    }

    public F047MainFragment getF047MainFragment() {
        return F047MainFragment.getInstance();
    }

    public F048MainFragment getF048MainFragment() {
        return F048MainFragment.getInstance();
    }

    public F049MainFragment getF049MainFragment() {
        return F049MainFragment.getInstance();
    }

    public F051MainFragment getF051MainFragment() {
        return F051MainFragment.getInstance();
    }

    public F053MainFragment getF053MainFragment() {
        return F053MainFragment.getInstance();
    }

    /**
     * 获取窗口区域实例，因为activity没有getview
     */
    public MyLinearLayout getContentView() {
        return contentLayout;
    }

    /**
     * An opening animation already counts as open, so callers treat a half-open menu as open.
     */
    public boolean getMenuStateIsOpen() {
        return contentLayout.isOpening() ||
                contentLayout.getCurrState() == MyLinearLayout.SlidingMenuState.OPEN;
    }

    /**
     * True only while the activity is in front and the chosen model code is 7.
     */
    public boolean getIsNowShow() {
        if (!activityReady) {
            return false;
        } else {
            return currentPosition == 7;
        }
    }


    /**
     * Returns the static list, which is null after releaseReferences or before it is first loaded.
     */
    public ArrayList<BoundSingle> getBoundEarBeans() {
        return boundDevices;
    }

    public LruCache<String, Bitmap> getLruCache() {
        return bitmapCache;
    }

    /**
     * Handles the firmware version reply that command 10 requests. Only code "200" proceeds, and
     * it sets autoConnect so that later command 10 events skip the request. The firmware check is
     * enabled when the first two hardware version parts, joined as digits, exceed 5, or for the
     * runner model. For example, "1.2" gives "12" and 12 > 5, while "0.5" gives "05", which is 5
     * and is not checked.
     */
    public void getHttpDeviceVersionSucc(VersionResponse bean) {
        if (bean == null)
            return;
        if (("200").equals(bean.getCode())) {
            autoConnect = true;
            boolean ifCheckVersion;
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            // Without a hardware version the check stays off, so the stored firmware file is
            // deleted below.
            if (deviceInfo.getHardVersion() != null) {
                String[] strings = deviceInfo.getHardVersion().split("\\.");
                String hardVer = strings[0] + strings[1];
                if (Integer.parseInt(hardVer) > 5 || FiilManager.getInstance().isConnectFiilRunner()) {
                    ifCheckVersion = true;
                } else {
                    ifCheckVersion = false;
                }
            } else {
                ifCheckVersion = false;

            }
            // With no download URL, or with the check off, the stored firmware file for this model
            // is deleted, the new-file flag is cleared, and nothing is offered.
            if (bean.getData().getUrl() == null || bean.getData().getUrl().equals("") || !ifCheckVersion) {
                deleteUpdateFile();
                DeviceHelper.SetupNewUpFile(false);
                return;
            } else {
                DeviceHelper.SetupNewUpFile(true);
            }

            String url = bean.getData().getUrl();
            if (url != null && !("").equals(url)) {
                DeviceState.setUpFileURL(url);
                DeviceState.setUpFileSize(bean.getData().getSize());
                DeviceState.setUpFileVersion(bean.getData().getVer());
                DeviceState.setUpFilestVersion(bean.getData().getChipversion());
                DeviceState.setUpFilecsrcheck(bean.getData().getCrc());
                // Any language containing zh_ is mapped to zh_cn before the lookup. A language
                // with no entry falls back to the generic desc text.
                String language = LanguageUtils.getInstance().getLanager(MainActivity.this);
                if (language.contains("zh_"))
                    language = "zh_cn";
                VersionResponse.VersionDesc versionDesc = bean.getData().getVerdesclist().get(language);
                if (versionDesc != null)
                    DeviceState.setUpFileMessage(versionDesc.getDescription());
                else
                    DeviceState.setUpFileMessage(bean.getData().getDesc());
                // Only types 2, 5 to 9, 11, 20, 247 and 250 tell a more-settings page about the
                // update. Other types just keep the DeviceState values set above.
                switch (FiilManager.getInstance().getDeviceInfo().getEarType()) {
                    case 5:
                        getDivaProPagerFragment().getMoreSet().haveNewUpdate();
                        getDivaProPagerFragment().getMoreSet().update(this);
                        break;
                    case 250:
                        getDivaPro2Fragment().getMoreSet().haveNewUpdate();
                        getDivaPro2Fragment().getMoreSet().update(this);
                        break;
                    case 6:
                        getFiilCaratFragment().getMoreSet().haveNewUpdate();
                        getFiilCaratFragment().getMoreSet().update(this);
                        break;
                    case 7:
                        getCaratProFragment().getMoreSet().haveNewUpdate();
                        getCaratProFragment().getMoreSet().update(this);
                        break;
                    case 8:
                        getHeatSetDivaFragment().getMoreSet().haveNewUpdate();
                        getHeatSetDivaFragment().getMoreSet().update(this);
                        break;
                    case 247:
                        getDiva2Fragment().getMoreSet().haveNewUpdate();
                        getDiva2Fragment().getMoreSet().update(this);
                        break;
                    case 9:
                        getHeatSetVoxFragment().getMoreSet().haveNewUpdate();
                        getHeatSetVoxFragment().getMoreSet().update(this);
                        break;
                    case 11:
                        getDiffertProFragment().getMoreSet().haveNewUpdate();
                        getDiffertProFragment().getMoreSet().update(this);
                        break;
                    case 20:
                        getRunnerFragment().getMoreSet().haveNewUpdate();
                        getRunnerFragment().getMoreSet().update(this);
                        break;
                    case 2:
                        getHeatSetPagerFragment().getMoreset().haveNewUpdate();
                        getHeatSetPagerFragment().getMoreset().update(this);
                        break;
                }
            }
        }
    }

    /**
     * 清除掉升级固件
     */
    public void deleteUpdateFile() {
        String path = "";
        switch (FiilManager.getInstance().getDeviceInfo().getEarType()) {
            case 5:
                path = SpUtils.getString(this, "info_framwork_path05");
                break;
            case 6:
                path = SpUtils.getString(this, "info_framwork_path06");
                break;
            case 7:
                path = SpUtils.getString(this, "info_framwork_path07");
                break;
            case 8:
                path = SpUtils.getString(this, "info_framwork_path08");
                break;
            case 247:
                path = SpUtils.getString(this, "info_framwork_path08_2");
                break;
            case 9:
                path = SpUtils.getString(this, "info_framwork_path09");
                break;
            case 2:
                path = SpUtils.getString(this, "info_framwork_path02");
                break;
            case 11:
                path = SpUtils.getString(this, "info_framwork_path11");
                break;
            case 250:
                path = SpUtils.getString(this, "info_framwork_path05_2");
                break;
        }

        // A null stored path means nothing was saved for this model, so nothing is deleted and no
        // key is cleared.
        if (path == null) {
            return;
        }
        File deleteFile = new File(path);
        // The companion name is built from the parent folder and the file name plus .ok, matching
        // how the download marks completion next to the file.
        File nowFile = new File(deleteFile.getParent(), deleteFile.getName() + ".ok");
        if (deleteFile.exists()) {

            deleteFile.delete();
        }
        if (nowFile.exists()) {

            nowFile.delete();
        }
        // Clears the same key that the first switch read, by storing null under it, so a later
        // call finds no path.
        switch (FiilManager.getInstance().getDeviceInfo().getEarType()) {
            case 5:
                SpUtils.setString(this.getApplicationContext(), "info_framwork_path05", null);
                break;
            case 250:
                SpUtils.setString(this.getApplicationContext(), "info_framwork_path05_2", null);
                break;
            case 6:
                SpUtils.setString(this.getApplicationContext(), "info_framwork_path06", null);
                break;
            case 7:
                SpUtils.setString(this.getApplicationContext(), "info_framwork_path07", null);
                break;
            case 8:
                SpUtils.setString(this.getApplicationContext(), "info_framwork_path08", null);
                break;
            case 247:
                SpUtils.setString(this.getApplicationContext(), "info_framwork_path08_2", null);
                break;
            case 9:
                SpUtils.setString(this.getApplicationContext(), "info_framwork_path09", null);
                break;
            case 2:
                SpUtils.setString(this.getApplicationContext(), "info_framwork_path02", null);
                break;
            case 11:
                SpUtils.setString(this.getApplicationContext(), "info_framwork_path11", null);
                break;
        }
    }

    /**
     * Merges the server's pro string into BurnRepository when it is non-blank. The resting-heart
     * request runs in either case.
     */
    public void getBurnProcessSucc(Map<String, String> map) {
        String isBurn = map.get("pro");
        if (isBurn == null || "".equals(isBurn.trim())) {

        } else {
            burnCallback.mergeBurn(isBurn);

        }
        DeviceHelper.getRestingHeartRecord(MainActivity.this);

    }

    /**
     * The page getters below return each class's getInstance() object; these are the objects that
     * createFragmentForFlag shows and that the event handler updates. initData instead adds a new
     * instance for most modes.
     */
    public HeatSetPagerFiilFragment getHeatSetPagerFiilFragment() {
        return HeatSetPagerFiilFragment.getInstance();
    }


    public HeatSetPagerWirelessFragment getHeatSetPagerFragment() {
        return HeatSetPagerWirelessFragment.getInstance();
    }


    public HeatSetMode getHeatSetMode() {
        return heatSetMode;
    }


    public HeatSetPagerCCFragment getCCFragment() {
        return HeatSetPagerCCFragment.getInstance();
    }


    public HeatSetPagerCCnanoFragment getCCnanoFragment() {
        return HeatSetPagerCCnanoFragment.getInstance();
    }


    public HeatSetPagerCC2Fragment getCC2Fragment() {
        return HeatSetPagerCC2Fragment.getInstance();
    }


    public HeatSetPagerKeyFragment getKeyFragment() {
        return HeatSetPagerKeyFragment.getInstance();
    }

    public HeatSetPagerCCProFragment getCCProFragment() {
        return HeatSetPagerCCProFragment.getInstance();
    }

    public HeatSetPagerCaratProFragment getCaratProFragment() {
        return HeatSetPagerCaratProFragment.getInstance();
    }


    public HeatSetPagerCaratFragment getFiilCaratFragment() {
        return HeatSetPagerCaratFragment.getInstance();
    }


    public HeatSetPagerVoxFragment getHeatSetVoxFragment() {
        return HeatSetPagerVoxFragment.getInstance();
    }


    public HeatSetPagerDivaPro2Fragment getDivaPro2Fragment() {
        return HeatSetPagerDivaPro2Fragment.getInstance();
    }


    public HeatSetPagerDivaWiredFragment getHeatSetPagerDivaWiredFragment() {
        return HeatSetPagerDivaWiredFragment.getInstance();
    }


    public HeatSetPagerDivaFragment getHeatSetDivaFragment() {
        return HeatSetPagerDivaFragment.getInstance();
    }


    public HeatSetPagerDivaProFragment getDivaProPagerFragment() {
        return HeatSetPagerDivaProFragment.getInstance();
    }

    public HeatSetPagerDiva2Fragment getDiva2Fragment() {
        return HeatSetPagerDiva2Fragment.getInstance();
    }


    public HeatSetPagerDiffertProFragment getDiffertProFragment() {
        return HeatSetPagerDiffertProFragment.getInstance();
    }


    public HeatSetPagerCCPro2Fragment getCCPro2Fragment() {
        return HeatSetPagerCCPro2Fragment.getInstance();
    }

    public HeatSetPagerCGFragment getCGFragment() {
        return HeatSetPagerCGFragment.getInstance();
    }

    public HeatSetPagerCGProFragment getCGProFragment() {
        return HeatSetPagerCGProFragment.getInstance();
    }

    public MusicHomeFragment getMusicFragment() {
        return MusicHomeFragment.getInstance();
    }



    public HeatSetPagerRunnerFragment getRunnerFragment() {
        return HeatSetPagerRunnerFragment.getInstance();
    }


    /**
     * Resets the static servePagerFlag every time the service page is requested.
     */
    public ServePagerFragment getServePagerFragment() {
        servePagerFlag = false;
        return ServePagerFragment.getInstance();
    }

    public MyLinearLayout getSlideMenu() {
        return contentLayout;
    }


    public HeatSetPagerT1LiteFragment getT1LiteFragment() {
        return HeatSetPagerT1LiteFragment.getInstance();
    }


    public HeatSetPagerT1ProFragment getT1ProFragment() {
        return HeatSetPagerT1ProFragment.getInstance();
    }


    public HeatSetPagerT1XFragment getT1XFragment() {
        return HeatSetPagerT1XFragment.getInstance();
    }

    public HeatSetPagerT1XSFragment getT1XSFragment() {
        return HeatSetPagerT1XSFragment.getInstance();
    }


    public HeatSetPagerT2ProFragment getT2ProFragment() {
        return HeatSetPagerT2ProFragment.getInstance();
    }


    /**
     * Returns 0 after releaseReferences has set the view to null; before layout, getHeight itself
     * is also 0.
     */
    public int getTopHeight() {
        if (topLayout != null) {
            return topLayout.getHeight();
        } else {
            return 0;
        }
    }

    /**
     * 上传蜂鸟运动步数
     *
     * @param timestemp
     */
    public void getloadStep(String timestemp, int comhere) {
        int userId = SpUtils.getInt(getApplicationContext(), "userIDforEAR");
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (userId == 0 && deviceInfo.isGaiaConnect())
            return;
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(userId));
        // comhere 1 sends oper 2 with the MD5 of the connected device's address. Any other value
        // uses the stored RECENTLY_F006 string as it is, or oper 3 with no mac when nothing is
        // stored.
        if (comhere == 1) {
            map.put("oper", "2");
            map.put("mac", Md5Utils.getMD5Str(deviceInfo.getBlueAddress()));
        } else {
            String macAdress = SpUtils.getString(this, "RECENTLY_F006");
            if (TextUtils.isEmpty(macAdress))
                map.put("oper", "3");
            else {
                map.put("oper", "2");
                map.put("mac", macAdress);
            }
        }
        map.put("timestemp", timestemp);
        httpService.userSteps(heatSetController, map);
    }


    public static boolean servePagerFlag = false;
    /**
     * The request codes checked in onActivityResult. chooseEarRequestCode and REQUEST_BLUE_CONNECT
     * share their values (0 and 1), so those results go through these same branches.
     */
    public static int connectRequestCode = 0;
    public static int selectRequestCode = 1;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * A separate static list filled by initData for logged-in users. The events and the saved
     * state use boundDevices instead.
     */
    public static ArrayList<BoundSingle> boundList;

    /**
     * The model code stored under RECENTLY_EAR_FLAG, read at the start of onCreate. It is compared
     * with the connected device's ear type to decide whether to ask about switching, and it is
     * passed to DeviceHelper.addSaveConned.
     */
    int savedEarFlag;

    /**
     * Public because loginCallback reruns it after a successful login. All three app modes call
     * initHeatSetMode, and the logged-in mode also loads and sorts the bound list into the static
     * boundList.
     */
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The isClickCancel extra from the launcher. When true, onCreate skips the model-mismatch
        // dialog and the delayed check.
        cancelledByUser = intent.getBooleanExtra("isClickCancel", false);
        // The model chosen on the welcome screen or in the chooser
        currentPosition = intent.getIntExtra("choose_main", currentPosition);
        FiilApplication.FillMode fillMode = AppStateUtils.getInstance().getFillMode(this);
        if (fillMode == FiilApplication.FillMode.TOURISTS) {
            initHeatSetMode(savedInstanceState);
        } else if (fillMode == FiilApplication.FillMode.LOGIN_NORMAL) {
            initHeatSetMode(savedInstanceState);
            String boundInfo = SpUtils.getString(this, "bind_heatset_info");
            if (!TextUtils.isEmpty(boundInfo)) {
                ArrayList list = BoundDeviceManager.getInstance(this).getBoundList(boundInfo);
                boundList = list;
                if (list != null) {
                    Collections.sort(list);
                    for (int i = 0; i < boundList.size(); i++) {
                        BoundSingle single = boundList.get(i);
                    }
                }
            }
        } else {
            initHeatSetMode(savedInstanceState);
        }
        // 根据当前耳机模式显示对应的主界面
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The F042 to F053 pages are added through getInstance(); every other model gets a new
        // instance. Modes without a case here, such as BURN_HEAT or ME, add nothing, and the
        // container keeps what it had.
        switch (heatSetMode) {
            case FIIL_F053:
                transaction.replace(R.id.contain_fragment, F053MainFragment.getInstance(), F053_DEVICE);
                break;
            case FIIL_F051:
                transaction.replace(R.id.contain_fragment, F051MainFragment.getInstance(), F051_DEVICE);
                break;
            case FIIL_F049:
                transaction.replace(R.id.contain_fragment, F049MainFragment.getInstance(), F049_DEVICE);
                break;
            case FIIL_F047:
                transaction.replace(R.id.contain_fragment, F047MainFragment.getInstance(), F047_DEVICE);
                break;
            case FIIL_F048:
                transaction.replace(R.id.contain_fragment, F048MainFragment.getInstance(), f048Tag);
                break;
            case FIIL_F046:
                transaction.replace(R.id.contain_fragment, F046MainFragment.getInstance(), F046_DEVICE);
                break;
            case FIIL_F045:
                transaction.replace(R.id.contain_fragment, F045MainFragment.getInstance(), F045_DEVICE);
                break;
            case FIIL_GS:
                transaction.replace(R.id.contain_fragment, F43MainFragment.getInstance(), GS_DEVICE);
                break;
            case FIIL_BOX:
                transaction.replace(R.id.contain_fragment, F042MainFragment.getInstance(), AVIATOR_DEVICE);
                break;
            case FIIL_Key_Pro:
                transaction.replace(R.id.contain_fragment, new F041MainFragment(), keyProFragmentTag);
                break;
            case FIIL_Belt:
                transaction.replace(R.id.contain_fragment, new F40MainFragment(), beltFragmentTag);
                break;
            case FIIL_CC_Pro2:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerCCPro2Fragment(), cCPro2Tag);
                break;
            case FIIL_CC_nano:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerCCnanoFragment(), ccNanoFragmentTag);
                break;
            case FIIL_Key:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerKeyFragment(), keyFragmentTag);
                break;
            case FIIL_T2_PRO:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerT2ProFragment(), fiilT2ProName);
                break;
            case FIIL_CG_PRO:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerCGProFragment(), cgProFragmentTag);
                break;
            case FIIL_CC_PRO:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerCCProFragment(), ccProFragmentTag);
                break;
            case FIIL_T1_Pro:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerT1ProFragment(), t1ProTag);
                break;
            case FIIL_CC2:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerCC2Fragment(), cc2FragmentTag);
                break;
            case FIIL_CG:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerCGFragment(), cgTag);
                break;
            case FIIL_T1_Lite:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerT1LiteFragment(), t1LiteFragmentTag);
                break;
            case FIIL:
                addMusicFragment(transaction);
                break;
            case FIIL_WIRELESS:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerWirelessFragment(), heatSetWirelessFragmentTag);
                break;
            case FIIL_BESTIE:
                addMusicFragment(transaction);
                break;
            case DIVA_WIRED:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerDivaWiredFragment(), divaWiredFragmentTag);
                break;
            case DIVA_PRO:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerDivaProFragment(), divaProFragmentTag);
                break;
            case FIIL_DIVA:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerDivaFragment(), divaHeatTag);
                break;
            case FIIL_CARAT_PRO:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerCaratProFragment(), caratProFragmentTag);
                break;
            case FIIL_CARAT:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerCaratFragment(), caratFragmentTag);
                break;
            case FIIL_VOX:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerVoxFragment(), voxFragmentTag);
                break;
            case FIIL_DIFFERT_NC:
                addMusicFragment(transaction);
                break;
            case FIIL_T1:
                addMusicFragment(transaction);
                break;
            case FIIL_DIFFERT_DNC:
                addMusicFragment(transaction);
                break;
            case FIIL_DIFFERT_DNC_PLUS:
                addMusicFragment(transaction);
                break;
            case FIIL_DIFFERT_PRO:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerDiffertProFragment(), differProTag);
                break;
            case FIIL_CARAT_LITE:
                addMusicFragment(transaction);
                break;
            case FIIL_DIFFERT:
                addMusicFragment(transaction);
                break;
            case FIIL_DIVA2:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerDiva2Fragment(), diva2FragmentTag);
                break;
            case DIVA_PRO2:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerDivaPro2Fragment(), diva2ProTag);
                break;
            case FIIL_RUNNER:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerRunnerFragment(), runnerFragmentTag);
                break;
            case FIIL_T1_X:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerT1XFragment(), t1XFragmentTag);
                break;
            case FIIL_CC:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerCCFragment(), ccFragmentTag);
                break;
            case FIIL_T1_XS:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerT1XSFragment(), fiilT1XsKey);
                break;
            default:
                break;
        }
        // commit() only schedules the transaction, so setMenuClickListeners runs before the chosen
        // fragment is attached; code that needs the fragment's views cannot rely on them here.
        transaction.commit();
        setMenuClickListeners();
    }

    /**
     * The order matters. The saved model is read before any setup, setContentView precedes view
     * injection, and the injected views exist before initData writes the title. activityReady is
     * set early so that the showConnectionDialog call later in this method is not ignored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedEarFlag = SpUtils.getInt(getApplicationContext(), "RECENTLY_EAR_FLAG");
        setContentView(R.layout.activity_main);
        setSystem7Gray();
        setTransNavigation();
        x.view().inject(MainActivity.this);
        activityReady = true;
        initBitmapCache();
        // Created before the splash and step requests below, because they pass it as their reply
        // handler.
        heatSetController = new MainHttpHandler(this);
        HashMap<String, String> map1 = new HashMap<String, String>();

        // The splash-start request is sent with an empty parameter map.
        httpService.splashStart(heatSetController, map1);
        burnCallback = BurnRepository.getInstance();
        burnCallback.setContext(this);
        refreshAccountInfo();
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // With isGaiaConnect and isConnectFiilCarat both true, steps upload with comhere 1 (the
        // hashed current address); otherwise comhere 2 uses the stored address path. Both branches
        // need a stored user id.
        if (deviceInfo.isGaiaConnect() && FiilManager.getInstance().isConnectFiilCarat()) {
            if (SpUtils.getInt(this, "userIDforEAR") != 0) {
                // The timestamp is today's date turned back into a Date and sent as epoch
                // milliseconds in a string.
                getloadStep(String.valueOf(DateUtils.getFormatDateTimeToTime(DateUtils.getCurrDate())
                        .getTime()), 1);
            }
        } else {
            if (SpUtils.getInt(this, "userIDforEAR") != 0) {
                getloadStep(String.valueOf(DateUtils.getFormatDateTimeToTime(DateUtils.getCurrDate())
                        .getTime()), 2);
            }

        }
        initData(savedInstanceState);
        // The server base comes from the app.server.url system property when it is set, with a
        // built-in default otherwise. The 128 is passed to updateApp unchanged.
        UpdateManager.getInstance().setContext(this).updateApp(System.getProperty("app.server.url", "http://app.example") + "/core.fill", 128);//检测是否有软件更新

        appInitialized = true;
        if (deviceInfo.isGaiaConnect()) {
            // Skipped when the launcher reported a cancel. The connection is still recorded below.
            if (!cancelledByUser) {
                // A type different from the saved one, with a soft version other than "0.00", asks
                // right away. For example, saved 5, device 250 and version 1.10 open the dialog
                // with the full check. Otherwise uiHandler rechecks after 2000 ms against
                // currentPosition.
                if (deviceInfo.getEarType() != savedEarFlag && !"0.00".equals(deviceInfo.getSoftVersion())) {
                    pendingEarType = deviceInfo.getEarType();
                    showConnectionDialog(deviceInfo.getEarType(), true);
                } else {
                    uiHandler.sendEmptyMessageDelayed(2, 2000);
                }
            }
            // Records the connection with the saved code whether or not a dialog was shown.
            DeviceHelper.addSaveConned(this, savedEarFlag);
        }
        // Resets the flag so that the first command 33 after start requests device info.
        isDeviceInfoRequested = false;

        if (!NetworkUtils.isConnected(this))
            showLoginDialog();
        registBroadCaseReceiverOrBindServer();
        initPersonIcon();
        initListener();
    }

    /**
     * Runs after releaseReferences when finishing. It removes all pending uiHandler messages,
     * closes the sleep player, unregisters the receiver, drops the device link and stops
     * BlueToothService. onDestroy also runs when the system recreates the activity, and the link
     * is dropped then as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(logTag, "onDestroy: ");
        F39HelpSleepActivity.closeMediaPlay();
        // Passing null removes every pending message, so neither the back-press reset nor the
        // delayed model check can run on a destroyed activity.
        uiHandler.removeCallbacksAndMessages(null);
        // finishAll runs only after a complete onCreate, or after exitApp(true).
        if (appInitialized)
            ActivityCollector.finishAll();
        if (receiver != null) unregisterReceiver(receiver);
        FiilManager.getInstance().disConnected();
        stopService(new Intent(MainActivity.this, BlueToothService.class));
    }// 软件完整版耳机模式

    /**
     * resultCode 0 is Activity.RESULT_CANCELED, so the chosen model arrives on that code. Missing
     * data gives model 0, which selectHeatSetPosition stores without changing the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MainActivity.connectRequestCode) {
            if (resultCode == 0) {
                currentPosition = data != null ? data.getIntExtra("mode", 0) : 0;
                selectHeatSetPosition(currentPosition);
                backPressedOnce = false;
                // For the connect result, RECENTLY_EAR becomes -1 when the music manager does not
                // support the code. Otherwise it stores the live device type when connected, or
                // the chosen code when not.
                if (!MusicManager.getInstance().isSupportEarType(currentPosition)) {
                    SpUtils.setInt(this, "RECENTLY_EAR", -1);
                } else {
                    if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                        SpUtils.setInt(this, "RECENTLY_EAR", FiilManager.getInstance().getDeviceInfo().getEarType());
                    } else
                        SpUtils.setInt(this, "RECENTLY_EAR",
                                currentPosition);
                }
            }
        } else if (requestCode == MainActivity.selectRequestCode) {
            // The select branch always stores RECENTLY_EAR, using the device type when connected
            // and the chosen code otherwise, with no music-support check.
            if (resultCode == 0) {
                currentPosition = data != null ? data.getIntExtra("mode", 0) : 0;
                selectHeatSetPosition(currentPosition);
                if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                    SpUtils.setInt(this, "RECENTLY_EAR", FiilManager.getInstance().getDeviceInfo().getEarType());
                } else
                    SpUtils.setInt(this, "RECENTLY_EAR",
                            currentPosition);
                backPressedOnce = false;
            }
        }
    }
    public static boolean globalFlag;

    /**
     * Read by command 444: a state different from this opens the switch dialog, and an equal state
     * records the connection with DeviceHelper.
     */
    int connectedEarState;

    private static String fiilF048Tag = "fiil_f048";

    // Routes device notices to the fragment of the connected headset model.
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommandRequest noticeCommand) {
        String sircle = null;
        // 100 reloads the bound list and refreshes the personal page; 101 only reloads the list.
        if (noticeCommand.getCommand() == 100) {
            loadBoundDevices();
            if (getMePagerFragment() != null) {
                getMePagerFragment().initData(null);
            }
        } else if (noticeCommand.getCommand() == 101) {
            loadBoundDevices();
        } else if (noticeCommand.getCommand() == 110 && boundDevices != null) {
            for (int i = 0; i < boundDevices.size(); i++) {
                BoundSingle boundSingle = boundDevices.get(i);
                // equals is called on the param, so the params map needs a serialnumber entry.
                if(noticeCommand.getParams().get("serialnumber").equals(boundSingle.getSeqcode())){
                    boundSingle.setGuaranteeenddate((String) noticeCommand.getParams().get("data"));
                    break;
                }
            }
            getMePagerFragment().initData(null);
        } else if (noticeCommand.getCommand() == 111) {
            // Clearing autoConnect before reposting command 10 makes that branch request the
            // firmware version again.
            autoConnect = false;
            EventBus.getDefault().post(new CommandRequest(10));
        }
        int command = noticeCommand.getCommand();
        final DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // Runs only while autoConnect is false. It requests the firmware version for the eight
        // older model families and tells the matching more-settings page to show the version. The
        // reply arrives in getHttpDeviceVersionSucc.
        if (command == 10) {
            if (!autoConnect) {
                if (FiilManager.getInstance().isConnectFiilWireless() || FiilManager.getInstance().isConnectFiilDiva() || FiilManager.getInstance().isConnectFiilDivaPro() || FiilManager.getInstance().isConnectFiilCarat() || FiilManager.getInstance().isConnectFiilCaratPro() || FiilManager.getInstance().isConnectFiilVox() || FiilManager.getInstance().isConnectFiilDriifterPro() || FiilManager.getInstance().isConnectFiilRunner()) {
                    ApiClient.getInstance().getHttpDeviceVersion(new MainHttpHandler(this), String.valueOf(deviceInfo.getEarType()), deviceInfo.getSoftVersion(), deviceInfo.getHardVersion());
                }
                if (FiilManager.getInstance().isConnectFiilWireless()) {
                    getHeatSetPagerFragment().getMoreset().setVersion();
                } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                    // Both DIVA_PRO variants answer true to isConnectFiilDivaPro, and the Child_2
                    // check picks the second page. The Diva families below use the same pattern.
                    if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                        getDivaPro2Fragment().getMoreSet().setVersion();
                    } else {
                        getDivaProPagerFragment().getMoreSet().setVersion();
                    }
                } else if (FiilManager.getInstance().isConnectFiilVox()) {
                    getHeatSetVoxFragment().getMoreSet().setVersion();
                } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                    if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                        getDiva2Fragment().getMoreSet().setVersion();
                    } else {
                        getHeatSetDivaFragment().getMoreSet().setVersion();
                    }
                } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                    getFiilCaratFragment().getMoreSet().setVersion();
                } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                    getCaratProFragment().getMoreSet().setVersion();
                } else if (FiilManager.getInstance().isConnectFiilDriifterPro()) {
                    getDiffertProFragment().getMoreSet().setVersion();
                } else if (FiilManager.getInstance().isConnectFiilRunner()) {
                    getRunnerFragment().getMoreSet().setVersion();
                }
            }
        } else if (command == 11) {
            if (FiilManager.getInstance().isConnectFiilWireless()) {
                getHeatSetPagerFragment().setEleChange();
            } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                    getDiva2Fragment().setEleChange();
                } else {
                    getHeatSetDivaFragment().setEleChange();
                }
            } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                    getDivaPro2Fragment().setEleChange();
                } else {
                    getDivaProPagerFragment().setEleChange();
                }
            } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                getFiilCaratFragment().setEleChange();
            } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                getCaratProFragment().setEleChange();
            } else if (FiilManager.getInstance().isConnectFiilVox()) {
                getHeatSetVoxFragment().setEleChange();
            } else if (FiilManager.getInstance().isConnectFiilDriifterPro()) {
                getDiffertProFragment().setEleChange();
            } else if (FiilManager.getInstance().isConnectFiilRunner()) {
                getRunnerFragment().setEleChange();
            }

        } else if (command == 16) {
            if (FiilManager.getInstance().isConnectFiilWireless()) {
                getHeatSetPagerFragment().getMoreset().reconn();
            } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                    getDiva2Fragment().getMoreSet().reconn();
                } else {
                    getHeatSetDivaFragment().getMoreSet().reconn();
                }
            } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                    getDivaPro2Fragment().getMoreSet().reconn();
                } else {
                    getDivaProPagerFragment().getMoreSet().reconn();
                }
            } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                getFiilCaratFragment().getMoreSet().reconn();
            } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                getCaratProFragment().getMoreSet().reconn();
            } else if (FiilManager.getInstance().isConnectFiilVox()) {
                getHeatSetVoxFragment().getMoreSet().reconn();
            } else if (FiilManager.getInstance().isConnectFiilDriifterPro()) {
                getDiffertProFragment().getMoreSet().reconn();
            } else if (FiilManager.getInstance().isConnectFiilRunner()) {
                getRunnerFragment().getMoreSet().reconn();
            }
        } else if (command == 19) {
            int anc = deviceInfo.getAnc();
            if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                    getDivaPro2Fragment().setANCShow(anc);
                } else {
                    getDivaProPagerFragment().setANCShow(anc);
                }
            } else if (!FiilManager.getInstance().isConnectFiilCaratPro()
                    && FiilManager.getInstance().isConnectFiilDiva()) {
                if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                    getDiva2Fragment().setANCShow(anc);
                } else {
                    getHeatSetDivaFragment().setANCShow(anc);
                }
            }
        } else if (command == 26) {
            final int ear = noticeCommand.getState();
            if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                getDivaPro2Fragment().getMoreSet().setEarMode(ear);
                getDivaPro2Fragment().getMoreSet().setPlayMode(ear);
            } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                getCaratProFragment().getMoreSet().setEarMode(ear);
                getCaratProFragment().getMoreSet().setPlayMode(ear);
            } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                getDivaProPagerFragment().getMoreSet().setEarMode(ear);
                getDivaProPagerFragment().getMoreSet().setPlayMode(ear);
            }
            if (ear == 1) {
                if (!FiilManager.getInstance().isConnectFiilDivaPro()) {
                    FiilManager.getInstance().isConnectFiilCaratPro();
                }
            } else {
                if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                    if (deviceInfo.getEarMode() == 2) {
                        EventBus.getDefault().post(new DeviceOperation(102));
                    }
                    if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                        if (getDivaPro2Fragment().getEleFragment() != null) {
                            getDivaPro2Fragment().getEleFragment().setEleInfo();
                        }
                    } else if (getDivaProPagerFragment().getEleFragment() != null) {
                        getDivaProPagerFragment().getEleFragment().setEleInfo();
                    }
                } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                    if (deviceInfo.getEarMode() == 2) {
                        EventBus.getDefault().post(new DeviceOperation(102));
                    }
                    if (getCaratProFragment().getEleFragment() != null) {
                        getCaratProFragment().getEleFragment().setEleInfo();
                    }
                }
            }
        } else if (command == 33) {
            requestDeviceInfoOnce();
            if (FiilManager.getInstance().isConnectFiilDivaPro() && heatSetMode == HeatSetMode.DIVA_PRO) {
                getDivaProPagerFragment().setUserChange(false);
                getDivaProPagerFragment().changeUserid(MainActivity.this);
            } else if (FiilManager.getInstance().isConnectFiilCarat() && heatSetMode == HeatSetMode.FIIL_CARAT) {
                getFiilCaratFragment().setUserChange(false);
                getFiilCaratFragment().changeUserid(MainActivity.this);
            } else if (FiilManager.getInstance().isConnectFiilDivaPro() && heatSetMode == HeatSetMode.DIVA_PRO2) {
                getDivaPro2Fragment().setUserChange(false);
                getDivaPro2Fragment().changeUserid(MainActivity.this);
            }
        } else if (command == 57) {
            if (deviceInfo.isGaiaConnect() && FiilManager.getInstance().isConnectFiilCarat()
                    && SpUtils.getInt(MainActivity.this, "userIDforEAR") != 0) {
                getloadStep(String.valueOf(DateUtils.getFormatDateTimeToTime(DateUtils.getCurrDate())
                        .getTime()), 1);
            }
        } else if (command == 444) {
            int state = noticeCommand.getState();
            if (deviceInfo.isGaiaConnect()) {
                int savedState = this.connectedEarState;
                if (savedState != state) {
                    pendingEarType = state;
                    showConnectionDialog(deviceInfo.getEarType(), false);
                } else {
                    DeviceHelper.addSaveConned(this, savedState);
                }
            }
            // Command 28 is posted in every case, connected or not, so the assistant settings
            // refresh after each 444.
            EventBus.getDefault().post(new CommandRequest(28));
        } else if (command == 448) {
            int earTypePer = FiilManager.getInstance().getDeviceInfo().getEarType();
            if (earTypePer == 2) {
                sircle = getString(R.string.fill_wireless);
            } else if (earTypePer == 11) {
                sircle = getString(R.string.fiil_driifter_pro);
            } else if (earTypePer == 20) {
                sircle = getString(R.string.fiil_runner);
            } else if (earTypePer == 247) {
                sircle = getString(R.string.fiil_diva2);
            } else if (earTypePer == 250) {
                sircle = getString(R.string.diva_pro2);
            } else if (earTypePer == 5) {
                sircle = getString(R.string.diva_pro);
            } else if (earTypePer == 6) {
                sircle = getString(R.string.fiil_carat);
            } else if (earTypePer == 7) {
                sircle = getString(R.string.fiil_carat_m);
            } else if (earTypePer == 8) {
                sircle = getString(R.string.fiil_diva);
            } else if (earTypePer == 9) {
                sircle = getString(R.string.fiil_vox);
            }
            showUpdateDialog(sircle + getString(R.string.framwork_download_success));
        } else if (command == 37) {
            if (FiilManager.getInstance().isConnectFiilCarat()) {
                getFiilCaratFragment().getMoreSet().setSportMode();
            }
        } else if (command == 38) {
            if (FiilManager.getInstance().isConnectFiilCarat()) {
                if (getFiilCaratFragment().getStyleFragment() != null) {
                    getFiilCaratFragment().getStyleFragment()
                            .setSds(FiilManager.getInstance().getDeviceInfo()
                                    .isSDS());
                }
            } else if (FiilManager.getInstance().isConnectFiilCaratPro()
                    && getCaratProFragment().getStyleFragment() != null) {
                getCaratProFragment().getStyleFragment()
                        .setSds(FiilManager.getInstance().getDeviceInfo()
                                .isSDS());
            }
        } else if (command == 0) {
            if (deviceInfo.isGaiaConnect()) {
                if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                    getCCPro2Fragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilCCnano()) {
                    getCCnanoFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilKey()) {
                    getKeyFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilCG()) {
                    getCGFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilCCPro()) {
                    getCCProFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilCGPro()) {
                    getCGProFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                    getT2ProFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilCC()) {
                    getCCFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                    getT1ProFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilCC2()) {
                    getCC2Fragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilT1Lite()) {
                    getT1LiteFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilT1XS()) {
                    getT1XSFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilWireless()) {
                    getHeatSetPagerFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                    if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                        getDiva2Fragment().setElectricity();
                    } else {
                        getHeatSetDivaFragment().setElectricity();
                    }
                } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                    if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                        getDivaPro2Fragment().setElectricity();
                    } else {
                        getDivaProPagerFragment().setElectricity();
                    }
                } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                    getFiilCaratFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                    getCaratProFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilVox()) {
                    getHeatSetVoxFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilDriifterPro()) {
                    getDiffertProFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilRunner()) {
                    getRunnerFragment().setElectricity();
                }
            }
        } else if (command == 1) {
            int voice = deviceInfo.getVal3D();
            if (FiilManager.getInstance().isConnectFiilWireless()) {
                getHeatSetPagerFragment().setVoideShow(voice);
            } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                    getDiva2Fragment().setVoideShow(voice);
                } else {
                    getHeatSetDivaFragment().setVoideShow(voice);
                }
            } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                    getDivaPro2Fragment().setVoideShow(voice);
                } else {
                    getDivaProPagerFragment().setVoideShow(voice);
                }
            } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                getFiilCaratFragment().setVoideShow(voice);
            } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                getCaratProFragment().setVoideShow(voice);
            } else if (FiilManager.getInstance().isConnectFiilVox()) {
                getHeatSetVoxFragment().setVoideShow(voice);
            } else if (FiilManager.getInstance().isConnectFiilDriifterPro()) {
                getDiffertProFragment().setVoideShow(voice);
            }
        } else if (command == 2) {
            int style = deviceInfo.getEq();
            if (FiilManager.getInstance().isConnectFiilT1XS()) {
                getT1XSFragment().setStyleShow(deviceInfo.getNewEQ());
            } else if (FiilManager.getInstance().isConnectFiilCCnano()) {
                getCCnanoFragment().setStyleShow();
            } else if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                getCCPro2Fragment().setStyleShow();
            } else if (FiilManager.getInstance().isConnectFiilKey()) {
                getKeyFragment().setStyleShow();
            } else if (FiilManager.getInstance().isConnectFiilCC()) {
                getCCFragment().setStyleShow(deviceInfo.getNewEQ());
            } else if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                getT1ProFragment().setStyleShow(deviceInfo.getNewEQ());
            } else if (FiilManager.getInstance().isConnectFiilCC2()) {
                getCC2Fragment().setStyleShow(deviceInfo.getNewEQ());
            } else if (FiilManager.getInstance().isConnectFiilCG()) {
                getCGFragment().setStyleShow();
            } else if (FiilManager.getInstance().isConnectFiilT1Lite()) {
                getT1LiteFragment().setStyleShow(deviceInfo.getNewEQ());
            } else if (FiilManager.getInstance().isConnectFiilCCPro()) {
                getCCProFragment().setStyleShow(deviceInfo.getNewEQ());
            } else if (FiilManager.getInstance().isConnectFiilCGPro()) {
                getCGProFragment().setStyleShow();
            } else if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                getT2ProFragment().setStyleShow();
            } else if (FiilManager.getInstance().isConnectFiilWireless()) {
                getHeatSetPagerFragment().setStyleShow(style);
            } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                    getDiva2Fragment().setStyleShow(style);
                } else {
                    getHeatSetDivaFragment().setStyleShow(style);
                }
            } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                    getDivaPro2Fragment().setStyleShow(style);
                } else {
                    getDivaProPagerFragment().setStyleShow(style);
                }
            } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                getFiilCaratFragment().setStyleShow(style);
            } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                getCaratProFragment().setStyleShow(style);
            } else if (FiilManager.getInstance().isConnectFiilVox()) {
                getHeatSetVoxFragment().setStyleShow(style);
            } else if (FiilManager.getInstance().isConnectFiilDriifterPro()) {
                getDiffertProFragment().setStyleShow(style);
            } else if (FiilManager.getInstance().isConnectFiilRunner()) {
                getRunnerFragment().setStyleShow(style);
            }
        } else if (command == 3) {
            int anc = deviceInfo.getAnc();
            if (FiilManager.getInstance().isConnectFiilWireless()) {
                getHeatSetPagerFragment().setANCShow(anc);
            } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                    getDiva2Fragment().setANCShow(anc);
                } else {
                    getHeatSetDivaFragment().setANCShow(anc);
                }
            } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                    getDivaPro2Fragment().setANCShow(anc);
                } else {
                    getDivaProPagerFragment().setANCShow(anc);
                }
            } else if (!FiilManager.getInstance().isConnectFiilCaratPro()
                    && FiilManager.getInstance().isConnectFiilDriifterPro()) {
                getDiffertProFragment().setANCShow(anc);
            }
        } else if (command == 4) {
            Toast.makeText(this, getString(R.string.disconnect_bluetooth), 0)
                    .show();
        } else if (command == 5) {
            if (deviceInfo.isGaiaConnect()) {
                deviceInfo.getElectricity();
                if(FiilManager.getInstance()
                        .isConnectFiilWireless()) {
                    getHeatSetPagerFragment().setElectricity();
                } else if(FiilManager.getInstance().isConnectFiilCCnano()){
                    getCCnanoFragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilCCPro2()){
                    getCCPro2Fragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilKey()){
                    getKeyFragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilCG()){
                    getCGFragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilDiva()){
                    if(FiilManager.getInstance().isConnectFiilDivaChild_2()){
                        getDiva2Fragment().setElectricity();
                    }else{
                        getHeatSetDivaFragment().setElectricity();
                    }
                }else if(FiilManager.getInstance()
                        .isConnectFiilDivaPro()){
                    if(FiilManager.getInstance()
                            .isConnectFiilDivaProChild_2()){
                        getDivaPro2Fragment().setElectricity();
                    }else{
                        getDivaProPagerFragment().setElectricity();
                    }
                }else if(FiilManager.getInstance()
                        .isConnectFiilCarat()){
                    getFiilCaratFragment().setElectricity();
                }else if(FiilManager.getInstance()
                        .isConnectFiilCaratPro()){
                    getCaratProFragment().setElectricity();
                }else if(FiilManager.getInstance()
                        .isConnectFiilVox()){
                    getHeatSetVoxFragment().setElectricity();
                }else if(FiilManager.getInstance()
                        .isConnectFiilDriifterPro()){
                    getDiffertProFragment().setElectricity();
                }else if(FiilManager.getInstance().isConnectFiilRunner()){
                    getRunnerFragment().setElectricity();
                }else if(FiilManager.getInstance().isConnectFiilT1XS()){
                    getT1XSFragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilCC()){
                    getCCFragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilT1Pro()){
                    getT1ProFragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilCC2()){
                    getCC2Fragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilT1Lite()){
                    getT1LiteFragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilCCPro()){
                    getCCProFragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilCGPro()){
                    getCGProFragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilT2Pro()){
                    getT2ProFragment().isConnect(true);
                }
                // The 3D, style and ANC chains repeat commands 1, 2 and 3 so that a fresh
                // connection shows all three at once.
                int voice = deviceInfo.getVal3D();
                if (FiilManager.getInstance().isConnectFiilWireless()) {
                    getHeatSetPagerFragment().setVoideShow(voice);
                } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                    if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                        getDiva2Fragment().setVoideShow(voice);
                    } else {
                        getHeatSetDivaFragment().setVoideShow(voice);
                    }
                } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                    if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                        getDivaPro2Fragment().setVoideShow(voice);
                    } else {
                        getDivaProPagerFragment().setVoideShow(voice);
                    }
                } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                    getFiilCaratFragment().setVoideShow(voice);
                } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                    getCaratProFragment().setVoideShow(voice);
                } else if (FiilManager.getInstance().isConnectFiilVox()) {
                    getHeatSetVoxFragment().setVoideShow(voice);
                } else if (FiilManager.getInstance().isConnectFiilDriifterPro()) {
                    getDiffertProFragment().setVoideShow(voice);
                }
                int style = deviceInfo.getEq();
                if (FiilManager.getInstance().isConnectFiilWireless()) {
                    getHeatSetPagerFragment().setStyleShow(style);
                } else if (FiilManager.getInstance().isConnectFiilCCnano()) {
                    getCCnanoFragment().setStyleShow();
                } else if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                    getCCPro2Fragment().setStyleShow();
                } else if (FiilManager.getInstance().isConnectFiilKey()) {
                    getKeyFragment().setStyleShow();
                } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                    if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                        getDiva2Fragment().setStyleShow(style);
                    } else {
                        getHeatSetDivaFragment().setStyleShow(style);
                    }
                } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                    if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                        getDivaPro2Fragment().setStyleShow(style);
                    } else {
                        getDivaProPagerFragment().setStyleShow(style);
                    }
                } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                    getFiilCaratFragment().setStyleShow(style);
                } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                    getCaratProFragment().setStyleShow(style);
                } else if (FiilManager.getInstance().isConnectFiilVox()) {
                    getHeatSetVoxFragment().setStyleShow(style);
                } else if (FiilManager.getInstance().isConnectFiilDriifterPro()) {
                    getDiffertProFragment().setStyleShow(style);
                } else if (FiilManager.getInstance().isConnectFiilRunner()) {
                    getRunnerFragment().setStyleShow(style);
                } else if (FiilManager.getInstance().isConnectFiilT1XS()) {
                    getT1XSFragment().setStyleShow(deviceInfo.getNewEQ());
                } else if (FiilManager.getInstance().isConnectFiilCC()) {
                    getCCFragment().setStyleShow(deviceInfo.getNewEQ());
                } else if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                    getT1ProFragment().setStyleShow(deviceInfo.getNewEQ());
                } else if (FiilManager.getInstance().isConnectFiilCC2()) {
                    getCC2Fragment().setStyleShow(deviceInfo.getNewEQ());
                } else if (FiilManager.getInstance().isConnectFiilCG()) {
                    getCGFragment().setStyleShow();
                } else if (FiilManager.getInstance().isConnectFiilT1Lite()) {
                    getT1LiteFragment().setStyleShow(deviceInfo.getNewEQ());
                } else if (FiilManager.getInstance().isConnectFiilCCPro()) {
                    getCCProFragment().setStyleShow(deviceInfo.getNewEQ());
                } else if (FiilManager.getInstance().isConnectFiilCGPro()) {
                    getCGProFragment().setStyleShow();
                } else if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                    getT2ProFragment().setStyleShow();
                }
                int anc = deviceInfo.getAnc();
                if (FiilManager.getInstance().isConnectFiilWireless()) {
                    getHeatSetPagerFragment().setANCShow(anc);
                } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                    if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                        getDiva2Fragment().setANCShow(anc);
                    } else {
                        getHeatSetDivaFragment().setANCShow(anc);
                    }
                }
                // The older pages get isConnect(true) here because the first chain only gave them
                // the battery value.
                if (FiilManager.getInstance().isConnectFiilWireless()) {
                    getHeatSetPagerFragment().isConnect(true);
                } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                    if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                        getDivaPro2Fragment().isConnect(true);
                    } else {
                        getDivaProPagerFragment().isConnect(true);
                    }
                } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                    getCaratProFragment().isConnect(true);
                } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                    if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                        getDiva2Fragment().isConnect(true);
                    } else {
                        getHeatSetDivaFragment().isConnect(true);
                    }
                } else if (FiilManager.getInstance().isConnectFiilDriifterPro()) {
                    getDiffertProFragment().isConnect(true);
                }
            }
        } else if (command == 6) {
            dismissAlertDialog();
            getCCnanoFragment().isConnect(false);
            getKeyFragment().isConnect(false);
            getHeatSetPagerFragment().isConnect(false);
            getHeatSetDivaFragment().isConnect(false);
            getDivaProPagerFragment().isConnect(false);
            getDiffertProFragment().isConnect(false);
            getFiilCaratFragment().isConnect(false);
            getRunnerFragment().isConnect(false);
            getCCFragment().isConnect(false);
            getCC2Fragment().isConnect(false);
            getCCPro2Fragment().isConnect(false);
            getCGFragment().isConnect(false);
            getT1XSFragment().isConnect(false);
            getT1LiteFragment().isConnect(false);
            getT1ProFragment().isConnect(false);
            getCCProFragment().isConnect(false);
            getCGProFragment().isConnect(false);
            getT2ProFragment().isConnect(false);
            getDiva2Fragment().isConnect(false);
            getDivaPro2Fragment().isConnect(false);
            if (getFiilCaratFragment().getStyleFragment() != null) {
                getFiilCaratFragment().getStyleFragment().setSds(false);
            }
            getCaratProFragment().isConnect(false);
            getHeatSetVoxFragment().isConnect(false);
            // The new-firmware flags are cleared for each model that has a setter here, so a stale
            // download is not offered after a reconnect.
            DeviceState.setF002NewUpFile(false);
            DeviceState.setF005NewUpFile(false);
            DeviceState.setF006NewUpFile(false);
            DeviceState.setF007NewUpFile(false);
            DeviceState.setF008NewUpFile(false);
            DeviceState.setF009NewUpFile(false);
            DeviceState.setF020NewUpFile(false);
            featureReadyE4 = true;
            featureReadyD4 = true;
            featureReadyC4 = true;
            featureReadyB4 = true;
            featureReadyA4 = true;
            featureReadyZ3 = true;
            featureReadyX3 = true;
            featureReadyW3 = true;
            featureReadyV3 = true;
            featureReadyU3 = true;
            featureReadyT3 = true;
            featureReadyS3 = true;
            featureReadyH4 = true;
            featureReadyJ4 = true;
            featureReadyK4 = true;
            featureReadyI4 = true;
            featureReadyL4 = true;
            featureReadyM4 = true;
            featureReadyN4 = true;
            autoConnect = false;
        } else if (command == 7) {
            if (FiilManager.getInstance().isConnectFiilWireless()) {
                getHeatSetPagerFragment().getMoreset().setBright();
            } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                    getDivaPro2Fragment().getMoreSet().setBright();
                } else {
                    getDivaProPagerFragment().getMoreSet().setBright();
                }
            } else if (FiilManager.getInstance().isConnectFiilVox()) {
                getHeatSetVoxFragment().getMoreSet().setBright();
            } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                    getDiva2Fragment().getMoreSet().setBright();
                } else {
                    getHeatSetDivaFragment().getMoreSet().setBright();
                }
            }
        } else if (command == 28) {
            if (FiilManager.getInstance().isConnectFiilRunner()) {
                getRunnerFragment().getMoreSet().setAssistant();
            } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                    getDivaPro2Fragment().getMoreSet().setAssistant();
                } else {
                    getDivaProPagerFragment().getMoreSet().setAssistant();
                }
            } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                    getDiva2Fragment().getMoreSet().setAssistant();
                } else {
                    getHeatSetDivaFragment().getMoreSet().setAssistant();
                }
            } else if (FiilManager.getInstance().isConnectFiilDriifterPro()) {
                getDiffertProFragment().getMoreSet().setAssistant();
            } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                getCaratProFragment().getMoreSet().setAssistant();
            } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                getFiilCaratFragment().getMoreSet().setAssistant();
            }
        } else if (command == 29) {
            if (!activityReady) {
                return;
            }
            updateBgLayout.setVisibility(View.VISIBLE);
            updateProgressBar.setVisibility(View.GONE);
            // Intercept is false whenever the overlay is not showing progress, and true only while
            // command 30 shows it.
            slidingMenu.setIntercept(false);
            BluetoothDataManager.getInstance().setReadPro(0);
            BluetoothDataManager.getInstance().setReadSize(0);
            final String str = getString(R.string.update_fail);
            DeleteDialogManager.getInstance()
                    .updateHetSetFail(this, "警告", str, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DeleteDialogManager.getInstance()
                                    .getUpdateDialog().dismiss();
                            BluetoothDataManager.getInstance().setReadError(false);
                            updateBgLayout.setVisibility(View.GONE);
                            updateProgressBar.setVisibility(View.GONE);
                        }
                    });
        } else if (command == 30) {
            final int readPro = BluetoothDataManager.getInstance().getReadPro();
            if (readPro == 0 || !activityReady) {
                return;
            }
            slidingMenu.setIntercept(true);
            updateBgLayout.setVisibility(View.VISIBLE);
            updateProgressBar.setVisibility(View.VISIBLE);
            updateProgressBar.setMax(100);
            updateProgressBar.setProgress(readPro);
        } else if (command == 31) {
            slidingMenu.setIntercept(false);
            updateBgLayout.setVisibility(View.GONE);
            updateProgressBar.setVisibility(View.GONE);
            BluetoothDataManager.getInstance().setReadSize(0);
            BluetoothDataManager.getInstance().setReadPro(0);
        } else if (command == 45) {
            int state = noticeCommand.getState();
            if (FiilManager.getInstance().isConnectFiilT1XS()) {
                getT1XSFragment().setHeadSetStatus();
            } else if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                // The other pages read the headset status themselves.
                getCCPro2Fragment().setHeadSetStatus((byte) state);
            } else if (FiilManager.getInstance().isConnectFiilCC()) {
                getCCFragment().setHeadSetStatus();
            } else if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                getT1ProFragment().setHeadSetStatus();
            } else if (FiilManager.getInstance().isConnectFiilCCnano()) {
                getCCnanoFragment().setHeadSetStatus();
            } else if (FiilManager.getInstance().isConnectFiilKey()) {
                getKeyFragment().setHeadSetStatus();
            } else if (FiilManager.getInstance().isConnectFiilCC2()) {
                getCC2Fragment().setHeadSetStatus();
            } else if (FiilManager.getInstance().isConnectFiilCG()) {
                getCGFragment().setHeadSetStatus();
            } else if (FiilManager.getInstance().isConnectFiilT1Lite()) {
                getT1LiteFragment().setHeadSetStatus();
            } else if (FiilManager.getInstance().isConnectFiilCCPro()) {
                getCCProFragment().setHeadSetStatus();
            } else if (FiilManager.getInstance().isConnectFiilCGPro()) {
                getCGProFragment().setHeadSetStatus();
            } else if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                getT2ProFragment().setHeadSetStatus();
            }
        } else if (command == 46) {
            if (FiilManager.getInstance().isConnectFiilT1XS()) {
                getT1XSFragment().setWearData();
            } else if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                getT1ProFragment().setWearData();
            } else if (FiilManager.getInstance().isConnectFiilCCPro()) {
                getCCProFragment().setWearData();
            } else if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                int state = noticeCommand.getState();
                getCCPro2Fragment().setWearData(state);
            }
        } else if (command == 47) {
            if (FiilManager.getInstance().isConnectFiilT1XS()) {
                getT1XSFragment().setDspShow();
            } else if (FiilManager.getInstance().isConnectFiilCC()) {
                getCCFragment().setDspShow();
            } else if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                getT1ProFragment().setDspShow();
            } else if (FiilManager.getInstance().isConnectFiilT1Lite()) {
                getT1LiteFragment().setDspShow();
            } else if (FiilManager.getInstance().isConnectFiilCCPro()) {
                getCCProFragment().setDspShow();
            }
        } else if (command == 48) {
            if (FiilManager.getInstance().isConnectFiilT1XS()) {
                getT1XSFragment().setVolumeShow();
            } else if (FiilManager.getInstance().isConnectFiilCCnano()) {
                getCCnanoFragment().setVolumeShow(true);
            } else if (FiilManager.getInstance().isConnectFiilKey()) {
                getKeyFragment().setVolumeShow(true);
            } else if (FiilManager.getInstance().isConnectFiilCC()) {
                getCCFragment().setVolumeShow();
            } else if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                getT1ProFragment().setVolumeShow(true);
            } else if (FiilManager.getInstance().isConnectFiilCC2()) {
                getCC2Fragment().setVolumeShow(true);
            } else if (FiilManager.getInstance().isConnectFiilCG()) {
                getCGFragment().setVolumeShow();
            } else if (FiilManager.getInstance().isConnectFiilT1Lite()) {
                getT1LiteFragment().setVolumeShow(true);
            } else if (FiilManager.getInstance().isConnectFiilCCPro()) {
                getCCProFragment().setVolumeShow(true);
            } else if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                getCCPro2Fragment().setVolumeShow(true);
            } else if (FiilManager.getInstance().isConnectFiilCGPro()) {
                getCGProFragment().setVolumeShow(true);
            } else if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                getT2ProFragment().setVolumeShow(true);
            }
        } else if (command == 49) {
            if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                getT1ProFragment().setVolumeShow(false);
            } else if (FiilManager.getInstance().isConnectFiilCC2()) {
                getCC2Fragment().setVolumeShow(false);
            } else if (FiilManager.getInstance().isConnectFiilCG()) {
                getCGFragment().setVolumeShow();
            } else if (FiilManager.getInstance().isConnectFiilT1Lite()) {
                getT1LiteFragment().setVolumeShow(false);
            } else if (FiilManager.getInstance().isConnectFiilCCPro()) {
                getCCProFragment().setVolumeShow(false);
            } else if (FiilManager.getInstance().isConnectFiilCGPro()) {
                getCGProFragment().setVolumeShow(false);
            } else if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                getT2ProFragment().setVolumeShow(false);
            } else if (FiilManager.getInstance().isConnectFiilCCnano()) {
                getCCnanoFragment().setVolumeShow(false);
            } else if (FiilManager.getInstance().isConnectFiilKey()) {
                getKeyFragment().setVolumeShow(false);
            }
        } else if (command == 50) {
            if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                getT1ProFragment().setMAF();
            } else if (FiilManager.getInstance().isConnectFiilCCPro()) {
                getCCProFragment().setMAF();
            } else if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                getCCPro2Fragment().setMAF();
            } else if (FiilManager.getInstance().isConnectFiilCGPro()) {
                getCGProFragment().setMAF();
            } else if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                getT2ProFragment().setMAF();
            }
        } else if (command == 51) {
            if (FiilManager.getInstance().isConnectFiilCG()) {
                getCGFragment().setPlayStatus(FiilManager.getInstance().getDeviceInfo().getPlayStatus());
            } else if (FiilManager.getInstance().isConnectFiilCCnano()) {
                getCCnanoFragment().setPlayStatus(FiilManager.getInstance().getDeviceInfo().getPlayStatus());
            } else if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                getCCPro2Fragment().setPlayStatus(FiilManager.getInstance().getDeviceInfo().getPlayStatus());
            } else if (FiilManager.getInstance().isConnectFiilKey()) {
                getKeyFragment().setPlayStatus(FiilManager.getInstance().getDeviceInfo().getPlayStatus());
            } else if (FiilManager.getInstance().isConnectFiilCGPro()) {
                getCGProFragment().setPlayStatus(FiilManager.getInstance().getDeviceInfo().getPlayStatus());
            } else if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                getT2ProFragment().setPlayStatus(FiilManager.getInstance().getDeviceInfo().getPlayStatus());
            }
        } else if (command == 52) {
            if (FiilManager.getInstance().isConnectFiilCG()) {
                getCGFragment().setMediaVolume(FiilManager.getInstance().getDeviceInfo().getHeadsetMusicVolume());
            } else if (FiilManager.getInstance().isConnectFiilCCnano()) {
                getCCnanoFragment().setMediaVolume(FiilManager.getInstance().getDeviceInfo().getHeadsetMusicVolume());
            } else if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                getCCPro2Fragment().setMediaVolume(FiilManager.getInstance().getDeviceInfo().getHeadsetMusicVolume());
            } else if (FiilManager.getInstance().isConnectFiilKey()) {
                getKeyFragment().setMediaVolume(FiilManager.getInstance().getDeviceInfo().getHeadsetMusicVolume());
            } else if (FiilManager.getInstance().isConnectFiilCGPro()) {
                getCGProFragment().setMediaVolume(FiilManager.getInstance().getDeviceInfo().getHeadsetMusicVolume());
            } else if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                getT2ProFragment().setMediaVolume(FiilManager.getInstance().getDeviceInfo().getHeadsetMusicVolume());
            }
        }
        // Every event that is not cut short above also reaches the superclass handler.
        super.onEventMainThread(noticeCommand);
    }

	public static boolean statusFlag;

	public static int statusValue;

	/**
	 * 0x001 is 1, the same value as selectRequestCode, so BlueConnectActivity results go through
	 * the select branch of onActivityResult.
	 */
	public static int REQUEST_BLUE_CONNECT = 0x001;



	@Override
	protected void onPause() {
		super.onPause();
		Log.d(logTag, "onPause: " + isFinishing());
		activityReady = false;

		if (isFinishing()) {
			releaseReferences();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backPressedOnce) {
				// 双击退出
				saveLog("20003", "");
				File upFile = new File(DeviceState.getUpFilePath());
				if (upFile.exists()) {
					upFile.delete();
				}
				Intent intent = new Intent(this, SoundService.class);
				intent.setAction("com.mitenia.service.SoundService");

				stopService(intent);

				if (BurnState.isPlaying())
					saveLog("20516",  null);
				BurnState.setBurnNumber(1);
				BurnState.setBurnNowNumber(1);
				BurnState.setId("");
				ActivityCollector.finishAll();
				setIsQuit(true);
				// exitApp(true) sets appInitialized, so onDestroy also calls finishAll.
				exitApp(true);
				return true;
			}else {
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.double_exit),
						Toast.LENGTH_SHORT).show();
				backPressedOnce = true;
				uiHandler.sendEmptyMessageDelayed(1, 3000);
				return true;
			}
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			boundDevices = savedInstanceState.getParcelableArrayList("boundEar");
		}
	}

	@Override
	protected void onResume() {
		backPressedOnce = false;
		activityReady = true;
		super.onResume();
		if(contentLayout.getCurrState() == MyLinearLayout.SlidingMenuState.OPEN) {
			contentLayout.closeMenuOnTime();
		}
		String softVersion = FiilManager.getInstance().getDeviceInfo().getSoftVersion();
		// A missing or empty version becomes "0.00", because Float.valueOf throws on both. Command
		// 10 is posted only when connected with a nonzero version; for example, "1.25" gives 1.25
		// and posts it.
		if(softVersion == null || "".equals(softVersion)) {
			softVersion="0.00";
		}

		if(FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && Float.valueOf(softVersion)!=0)
			EventBus.getDefault().post(new CommandRequest(10));

		// An update error recorded while paused is shown on return. The flag is cleared first, so
		// the error is shown once.
		if(BluetoothDataManager.getInstance().isReadError()) {
			BluetoothDataManager.getInstance().setReadError(false);
			updateBgLayout.setVisibility(View.GONE);
			updateProgressBar.setVisibility(View.GONE);
			DeleteDialogManager.getInstance().updateHetSetFail(MainActivity.this,"" , getString(R.string.update_fail), new View.OnClickListener() {

				@Override
				public void onClick(View v){
					DeleteDialogManager.getInstance().getUpdateDialog().dismiss();
					updateBgLayout.setVisibility(View.GONE);
					updateProgressBar.setVisibility(View.GONE);
				}
			});
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putParcelableArrayList("boundEar", boundDevices);
	}

	@Override
	public void registBroadCaseReceiverOrBindServer() {
		super.registBroadCaseReceiverOrBindServer();
		receiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ljq.activity.CountService");
		filter.addAction("android.intent.action.BATTERY_CHANGED");
		registerReceiver(receiver, filter);
	}

	/**
	 * Posts DeviceOperation of type 2 with the value. setStyle uses type 0 and setVoide type 1 for
	 * the same kind of event.
	 */
	public void setJiangzao(int jiangzao){
		DeviceOperation operation = new DeviceOperation(2,jiangzao);
		EventBus.getDefault().post(operation);
	}

	//设置按钮是否隐藏
	public void setShowSetting(boolean show, final SettingBtnClickListener listener){
		if (show){
			settingIcon.setVisibility(View.VISIBLE);
		}else {
			settingIcon.setVisibility(View.GONE);
		}
		settingIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null){
					listener.settingBtnOnClick();
				}
			}
		});
	}
	/**
	 * Posts DeviceOperation of type 0 carrying the chosen style.
	 */
	public void setStyle(int styl){
		DeviceOperation operation = new DeviceOperation(0,styl);
		EventBus.getDefault().post(operation);
	}

	public void setVoide(int voide){
		DeviceOperation operation = new DeviceOperation(1,voide);
		EventBus.getDefault().post(operation);
	}

	//根据耳机类型设置标题并切换界面
	public void showDifferetHeatSet(int deviceType){
		// The label is made visible first; handleEarType can hide it again for a model without
		// music support.
		earTypeText.setVisibility(View.VISIBLE);
		switch (deviceType){
		case 1:
			heatSetMode = HeatSetMode.FIIL;
			handleEarType(1);
			break;
		case 2:
			heatSetMode = HeatSetMode.FIIL_WIRELESS;
			titleText.setText(contentLayout.getResources().getString(R.string.fill_wireless));
			switchFragment(1);
			break;
		case 3:
			heatSetMode = HeatSetMode.FIIL_BESTIE;
			handleEarType(3);
			break;
		case 4:
			heatSetMode = HeatSetMode.DIVA_WIRED;
			titleText.setText(contentLayout.getResources().getString(R.string.diva_wired));
			switchFragment(6);
			break;
		case 5:
			heatSetMode = HeatSetMode.DIVA_PRO;
			titleText.setText(contentLayout.getResources().getString(R.string.diva_pro));
			switchFragment(7);
			break;
		case 6:
			heatSetMode = HeatSetMode.FIIL_CARAT;
			titleText.setText(getString(R.string.fiil_carat));
			switchFragment(8);
			break;
		case 7:
			heatSetMode = HeatSetMode.FIIL_CARAT_PRO;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_carat_m));
			switchFragment(10);
			break;
		case 8:
			heatSetMode = HeatSetMode.FIIL_DIVA;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_diva));
			switchFragment(5);
			break;
		case 9:
			heatSetMode = HeatSetMode.FIIL_VOX;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_vox));
			switchFragment(9);
			break;
		case 10:
			heatSetMode = HeatSetMode.FIIL_DIFFERT_NC;
			handleEarType(10);
			break;
		case 11:
			heatSetMode = HeatSetMode.FIIL_DIFFERT_PRO;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_driifter_pro));
			switchFragment(11);
			break;
		// Codes 15, 18 and 19 leave heatSetMode as it was before handleEarType runs.
		case 15:
			handleEarType(15);
			break;
		case 16:
			heatSetMode = HeatSetMode.FIIL_DIFFERT;
			handleEarType(16);
			break;
		case 17:
			heatSetMode = HeatSetMode.FIIL_T1;
			handleEarType(17);
			break;
		case 18:
			handleEarType(18);
			break;
		case 19:
			handleEarType(19);
			break;
		case 20:
			heatSetMode = HeatSetMode.FIIL_RUNNER;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_runner));
			switchFragment(20);
			break;
		case 21:
			heatSetMode = HeatSetMode.FIIL_CC;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_cc));
			switchFragment(21);
			break;
		case 22:
			heatSetMode = HeatSetMode.FIIL_T1_X;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_t1_x));
			switchFragment(22);
			break;
		case 26:
			heatSetMode = HeatSetMode.FIIL_T1_XS;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_t1_xs));
			switchFragment(26);
			break;
		case 27:
			heatSetMode = HeatSetMode.FIIL_T1_Pro;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_t1_pro));
			switchFragment(27);
			break;
		case 28:
			heatSetMode = HeatSetMode.FIIL_CC_PRO;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_cc_pro));
			switchFragment(28);
			break;
		case 29:
			heatSetMode = HeatSetMode.FIIL_T1_Lite;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_t1_lite));
			switchFragment(29);
			break;
		case 30:
			heatSetMode = HeatSetMode.FIIL_CC2;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_cc2));
			switchFragment(30);
			break;
		case 31:
			heatSetMode = HeatSetMode.FIIL_CG;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_cg));
			switchFragment(31);
			break;
		case 33:
			heatSetMode = HeatSetMode.FIIL_CG_PRO;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_cg_pro));
			switchFragment(33);
			break;
		case 35:
			heatSetMode = HeatSetMode.FIIL_T2_PRO;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_t2_pro));
			switchFragment(35);
			break;
		case 37:
			heatSetMode = HeatSetMode.FIIL_CC_nano;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_cc_nano));
			switchFragment(37);
			break;
		case 38:
			heatSetMode = HeatSetMode.FIIL_Key;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_key));
			switchFragment(38);
			break;
		case 39:
			heatSetMode = HeatSetMode.FIIL_CC_Pro2;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_cc_pro2));
			switchFragment(39);
			break;
		case 40:
			heatSetMode = HeatSetMode.FIIL_Belt;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_belt));
			switchFragment(40);
			break;
		case 41:
			heatSetMode = HeatSetMode.FIIL_Key_Pro;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_key_pro));
			switchFragment(41);
			break;
		case 42:
			heatSetMode = HeatSetMode.FIIL_BOX;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_box));
			switchFragment(42);
			break;
		case 43:
			heatSetMode = HeatSetMode.FIIL_GS;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_gs));
			switchFragment(43);
			break;
		case 45:
			heatSetMode = HeatSetMode.FIIL_F045;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_f045));
			switchFragment(45);
			break;
		case 46:
			heatSetMode = HeatSetMode.FIIL_F046;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_f046));
			switchFragment(46);
			break;
		case 47:
			heatSetMode = HeatSetMode.FIIL_F047;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_f047));
			switchFragment(47);
			break;
		case 48:
			heatSetMode = HeatSetMode.FIIL_F048;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_f048));
			switchFragment(48);
			break;
		case 49:
			heatSetMode = HeatSetMode.FIIL_F049;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_f049));
			switchFragment(49);
			break;
		case 51:
			heatSetMode = HeatSetMode.FIIL_F051;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_f051));
			switchFragment(51);
			break;
		case 53:
			heatSetMode = HeatSetMode.FIIL_F053;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_f053));
			switchFragment(53);
			break;
		// The two newest Diva codes use the flags 13 and 12, not the code itself.
		case 247:
			heatSetMode = HeatSetMode.FIIL_DIVA2;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_diva2));
			switchFragment(13);
			break;
		case 250:
			heatSetMode = HeatSetMode.DIVA_PRO2;
			titleText.setText(contentLayout.getResources().getString(R.string.diva_pro2));
			switchFragment(12);
			break;
		default:
			break;
		}
		// Copies the title into the model label even when no case matched.
		earTypeText.setText(titleText.getText());

	}

	/**
	 * Opens BlueConnectActivity with enterMain set. Its result comes back with
	 * REQUEST_BLUE_CONNECT, which equals selectRequestCode.
	 */
	public void startBlueConnect(boolean indexadress, int blueFalg){

		Intent intent = new Intent(MainActivity.this, BlueConnectActivity.class);
		intent.putExtra("enterMain", true);
		intent.putExtra("indexadress", indexadress);
		intent.putExtra("blue_flag", blueFalg);
		startActivityForResult(intent, REQUEST_BLUE_CONNECT);

	}

	/**
	 * Swaps the page for a flag and then resets the battery view of the first matching connected
	 * model. Resetting backPressedOnce means a page change cancels a pending double-back.
	 */
	public void switchFragment(int indexFragment) {
		backPressedOnce = false;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.contain_fragment, createFragmentForFlag(indexFragment), getFragmentTag(indexFragment));
		// commitAllowingStateLoss lets the swap happen even after the state has been saved, at the
		// cost that the change can be lost on restore. The commit is asynchronous, so the refresh
		// helpers below run before the new page is attached, and they check for null children.
		transaction.commitAllowingStateLoss();
		if(FiilManager.getInstance().isConnectFiilWireless()) {
			refreshHeatSetEle();
		}else if (indexFragment == 40){
			releaseResources();//资源释放
		}else if(FiilManager.getInstance().isConnectFiilCGPro()){
			refreshCGProEle();
		}else if(FiilManager.getInstance().isConnectFiilCCnano()){
			refreshCCnanoEle();
		}else if (FiilManager.getInstance().isConnectFiilCCPro2()) {
			refreshCCPro2Ele();
		}else if(FiilManager.getInstance().isConnectFiilKey()){
			refreshKeyEle();
		}else if(FiilManager.getInstance().isConnectFiilT2Pro()){
			refreshT2ProEle();
		}else if (FiilManager.getInstance().isConnectFiilCCPro()) {
			refreshCCProEle();
		}else if (FiilManager.getInstance().isConnectFiilDiva()){
			refreshDivaEle();
		}else if (FiilManager.getInstance().isConnectFiilDivaPro()){
			refreshDivaProEle();
		}else if (FiilManager.getInstance().isConnectFiilCarat()){
			refreshFiilCaratEle();
		}else if (FiilManager.getInstance().isConnectFiilCaratPro()){
			refreshCaratProEle();
		}else if (FiilManager.getInstance().isConnectFiilDriifterPro()){
			refreshDiffertProEle();
		}else if (FiilManager.getInstance().isConnectFiilRunner()){
			refreshRunnerEle();
		}else if (FiilManager.getInstance().isConnectFiilT1XS()) {
			refreshT1XSEle();
		}else if (FiilManager.getInstance().isConnectFiilT1Pro()) {
			refreshT1ProEle();
		}else if (FiilManager.getInstance().isConnectFiilCC2()){
			refreshCC2Ele();
		}else if (FiilManager.getInstance().isConnectFiilCG()){
			refreshCGEle();
		}else if (indexFragment == 22) {
			refreshT1XEle();
		}else if (indexFragment == 21) {
			refreshCCEle();
		}else if (FiilManager.getInstance().isConnectFiilT1Lite()){
			refreshT1LiteEle();
		}
	}




	/**
	 * Sends the stored burn string together with the third-party account, through httpHandler
	 * rather than heatSetController.
	 */
	public void uploadBurnProcess(){

		String accs = SpUtils.getString(getBaseContext(), "third_acc");
		String burnPro = SpUtils.getString(getApplicationContext(), "burn");
		// A missing or blank burn string returns first, and a missing account then skips the
		// request.
		if (burnPro == null || "".equals(burnPro.trim())){
			return;
		}
		if (accs == null || "".equals(accs)){

		}else{
			Map<String ,String> pams = new HashMap<>();
			pams.put("acc", accs);
			pams.put("acctype", SpUtils.getString(getApplicationContext(), "third_acctype"));
			pams.put("token", SpUtils.getString(getApplicationContext(), "third_token"));
			pams.put("pro", burnPro);
			httpService.uploadBurnProcess(httpHandler, pams);
		}
	}

	/**
	 * Callback for the title-bar setting icon; setShowSetting forwards taps to it.
	 */
	public interface SettingBtnClickListener{
		void settingBtnOnClick();
	}
    /**
     * Static with a default of 0, the same as connectRequestCode, so the chooser's result from the
     * menu goes through the connect branch of onActivityResult.
     */
    public static int chooseEarRequestCode;
    /**
     * Phone battery level from the latest battery broadcast, or 0 when the extra is missing.
     */
    public int batteryLevel;//电量的等级
    /**
     * True only while the broadcast status equals BATTERY_STATUS_CHARGING.
     */
    public boolean isCharging;//是否正在充电


    /**
     * 上传用户计步数据
     * @param sportDataBeens
     */
    public void uploadStep(ArrayList<SportDataBean> sportDataBeens) {
        int userId = SpUtils.getInt(getApplicationContext(), "userIDforEAR");
        if(userId == 0 && FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) return;
        if(sportDataBeens == null || sportDataBeens.size() == 0)return;
        Map<String, String> map0 = new HashMap<>();
        map0.put("oper", "1");
        map0.put("uid", String.valueOf(userId));
        map0.put("steplist",JSON.toJSONString(sportDataBeens));
        httpService.userSteps(httpHandler,map0);
    }



    private void releaseResources(){

    }

    /**
     * Values are matched by name in this class's switches. BURN_HEAT and ME mark the service and
     * personal pages rather than a device model.
     */
    public enum HeatSetMode {
        FIIL, FIIL_WIRELESS, FIIL_BESTIE, LOOK_ALL_HEAT, BURN_HEAT, ME, FIIL_DIVA, DIVA_WIRED, DIVA_PRO, FIIL_CARAT, FIIL_VOX, FIIL_CARAT_PRO, FIIL_CARAT_LITE, FIIL_DIFFERT_PRO, FIIL_RUNNER, FIIL_DIVA2, DIVA_PRO2,
        FIIL_DIFFERT_NC, FIIL_DIFFERT, FIIL_T1, FIIL_T1_X, FIIL_CC, FIIL_DIFFERT_DNC,FIIL_DIFFERT_DNC_PLUS,FIIL_T1_XS, FIIL_T1_Pro, FIIL_CC2, FIIL_CG,FIIL_T1_Lite,
        FIIL_CC_PRO, FIIL_CG_PRO,FIIL_T2_PRO,FIIL_CC_nano, FIIL_Key, FIIL_CC_Pro2,FIIL_Belt,FIIL_Key_Pro,FIIL_BOX,FIIL_GS,FIIL_F045,FIIL_F046,FIIL_F048,FIIL_F047,FIIL_F049,FIIL_F051,FIIL_F053
    }


    /**
     * The ear-type, service and personal entries ignore taps while the menu is closed. Each one
     * logs an event, switches the page and then toggles the menu shut. The menu icon only toggles,
     * and the other-headset entry opens the chooser.
     */
    private class MenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_ear_type:
                    if(contentLayout.getCurrState() == MyLinearLayout.SlidingMenuState.CLOSED) return;
                    saveLog("20206", currentPosition+"");
                    // Selecting the current code again rebuilds its page and title.
                    selectHeatSetPosition(currentPosition);
                    toggleMenu();
                    break;
                // Logs 20205 and starts the chooser with enterChoose 2; its result returns with
                // chooseEarRequestCode.
                case R.id.tv_heat:
                    saveLog("20205","浏览其它耳机");
                    Intent intent = new Intent(MainActivity.this, ChooseEarphoneActivity.class);
                    intent.putExtra("enterChoose", 2);
                    startActivityForResult(intent, chooseEarRequestCode);
                    break;
                case R.id.tv_burn_heat:
                    if(contentLayout.getCurrState() == MyLinearLayout.SlidingMenuState.CLOSED) return;
                    saveLog("20207","");
                    switchToBurnHeat();
                    toggleMenu();
                    break;
                case R.id.tv_me:
                    if(contentLayout.getCurrState() == MyLinearLayout.SlidingMenuState.CLOSED) return;
                    saveLog("20208","");
                    switchToMe();
                    toggleMenu();
                    break;
                case R.id.iv_main_menu:
                    toggleMenu();
                    break;
            }
        }
    }

    /**
     * Handles download progress and battery broadcasts. A count of 100 marks the download done, -1
     * marks a failure, and any other value is shown as a percentage on the current model's
     * more-settings page. For an ear type without a case the page stays null, and the
     * NullPointerException catch prints the trace instead.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ljq.activity.CountService".equals(intent.getAction())) {
                // 在接收返回的bundle数据中根据键值对应的取出数据
                Bundle bundle = intent.getExtras();
                int count = bundle.getInt("count");
                // Stored on every progress broadcast, whatever the count.
                downloadPath = bundle.getString("path");
                if (count == 100) {
                    // The download flag is saved before the page lookup, so it is stored even when
                    // the lookup fails.
                    SpUtils.setBoolean(context, "download", true);
                    try {
                        BaseInfoFragment infoFragment = null;
                        switch (FiilManager.getInstance().getDeviceInfo().getEarType()) {
                            case 2:
                                infoFragment = getHeatSetPagerFragment().getMoreset();
                                break;
                            case 5:
                                infoFragment = getDivaProPagerFragment().getMoreSet();
                                break;
                            case 6:
                                infoFragment = getFiilCaratFragment().getMoreSet();
                                break;
                            case 7:
                                infoFragment = getCaratProFragment().getMoreSet();
                                break;
                            case 8:
                                infoFragment = getHeatSetDivaFragment().getMoreSet();
                                break;
                            case 9:
                                infoFragment = getHeatSetVoxFragment().getMoreSet();
                                break;
                            case 11:
                                infoFragment = getDiffertProFragment().getMoreSet();
                                break;
                            case 20:
                                infoFragment = getRunnerFragment().getMoreSet();
                                break;
                            case 247:
                                infoFragment = getDiva2Fragment().getMoreSet();
                                break;
                            case 250:
                                infoFragment = getDivaPro2Fragment().getMoreSet();
                                break;
                        }
                        // Marks the page ready before downSuccess, so the update can start from
                        // the finished file.
                        infoFragment.updateState = BaseInfoFragment.STATE_READY;
                        infoFragment.downSuccess();
                        TextView textView = infoFragment.getUpdataText();
                        if (textView != null) {
                            infoFragment.getUpdataText().setText(context.getString(R.string.updata_download_success));
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    return;
                } else if (count == -1) {
                    Toast.makeText(context, context.getString(R.string.download_fail), Toast.LENGTH_LONG).show();
                    try {
                        BaseInfoFragment infoFragment = null;
                        switch (FiilManager.getInstance().getDeviceInfo().getEarType()) {
                            case 2:
                                infoFragment = getHeatSetPagerFragment().getMoreset();
                                break;
                            case 5:
                                infoFragment = getDivaProPagerFragment().getMoreSet();
                                break;
                            case 6:
                                infoFragment = getFiilCaratFragment().getMoreSet();
                                break;
                            case 7:
                                infoFragment = getCaratProFragment().getMoreSet();
                                break;
                            case 8:
                                infoFragment = getHeatSetDivaFragment().getMoreSet();
                                break;
                            case 9:
                                infoFragment = getHeatSetVoxFragment().getMoreSet();
                                break;
                            case 11:
                                infoFragment = getDiffertProFragment().getMoreSet();
                                break;
                            case 20:
                                infoFragment = getRunnerFragment().getMoreSet();
                                break;
                            case 247:
                                infoFragment = getDiva2Fragment().getMoreSet();
                                break;
                            case 250:
                                infoFragment = getDivaPro2Fragment().getMoreSet();
                                break;
                        }
                        infoFragment.updateState = BaseInfoFragment.STATE_UNCHECKED;
                        TextView textView = infoFragment.getUpdataText();
                        if (textView != null) {
                            textView.setText(context.getString(R.string.download_fail));
                        }
                        // This return sits inside the try. With a null page, the catch runs
                        // instead and execution falls through to the percentage block below, where
                        // the lookup fails again and is caught.
                        return;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Ordinary progress, for example count 42, shows the downloading text followed by
                // 42%.
                try {
                    BaseInfoFragment infoFragment = null;
                    switch (FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        case 2:
                            infoFragment = getHeatSetPagerFragment().getMoreset();
                            break;
                        case 5:
                            infoFragment = getDivaProPagerFragment().getMoreSet();
                            break;
                        case 6:
                            infoFragment = getFiilCaratFragment().getMoreSet();
                            break;
                        case 7:
                            infoFragment = getCaratProFragment().getMoreSet();
                            break;
                        case 8:
                            infoFragment = getHeatSetDivaFragment().getMoreSet();
                            break;
                        case 9:
                            infoFragment = getHeatSetVoxFragment().getMoreSet();
                            break;
                        case 11:
                            infoFragment = getDiffertProFragment().getMoreSet();
                            break;
                        case 20:
                            infoFragment = getRunnerFragment().getMoreSet();
                            break;
                        case 247:
                            infoFragment = getDiva2Fragment().getMoreSet();
                            break;
                        case 250:
                            infoFragment = getDivaPro2Fragment().getMoreSet();
                            break;
                    }
                    TextView textView = infoFragment.getUpdataText();
                    if (textView != null) {
                        infoFragment.getUpdataText().setText(context.getString(R.string.downloading) + count + "%");
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())){
                batteryLevel = intent.getIntExtra("level", 0);//获取电量
                // When the status extra is missing, the default is not the charging value. Only
                // BATTERY_STATUS_CHARGING (2) counts as charging, so full (5) is reported as not
                // charging.
                int status = intent.getIntExtra("status", 7);//是否正在充电
                if(status == BatteryManager.BATTERY_STATUS_CHARGING){
                    isCharging = true;
                }else{
                    isCharging = false;
                }
            }

        }
    }
}
