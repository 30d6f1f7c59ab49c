package com.mitenia.f002;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import com.mitenia.application.FiilApplication;
import com.mitenia.bean.BoundSingle;
import com.mitenia.bean.BoundDeviceManager;
import com.mitenia.bluetoothserver.BlueToothService;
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
import com.mitenia.main.HeatSetPagerKeyFragment;
import com.mitenia.main.HeatSetPagerRunnerFragment;
import com.mitenia.main.HeatSetPagerT1LiteFragment;
import com.mitenia.main.HeatSetPagerT1ProFragment;
import com.mitenia.main.HeatSetPagerT1XFragment;
import com.mitenia.main.HeatSetPagerT1XSFragment;
import com.mitenia.main.HeatSetPagerT2ProFragment;
import com.mitenia.main.HeatSetPagerVoxFragment;
import com.mitenia.main.HeatSetPagerWirelessFragment;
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
import com.mitenia.utils.ActivityCollector;
import com.mitenia.utils.DeviceHelper;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.UpdateManager;
import com.mitenia.utils.Md5Util;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.view.MyLinearLayout;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.burn.BurnRepository;

import app.date.DateUtils;
import app.http.handler.MainHttpHandler;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Hosts the main screen for the current headset mode and handles the account, step upload and
 * connection checks at startup. The Hilt annotation needs the application class to be a Hilt
 * application.
 */
@AndroidEntryPoint
public class MainActivity extends ContextAwareActivity {
    private static String logTag = "MainActivity";
    private MainHttpHandler heatSetController;
    private MyReceiver receiver;

    /**
     * Returns the shared instance, which is not necessarily attached to this activity.
     */
    public MusicHomeFragment getMusicFragment() {
        return MusicHomeFragment.getInstance();
    }



    public HeatSetPagerRunnerFragment getRunnerFragment() {
        return HeatSetPagerRunnerFragment.getInstance();
    }


    public ServePagerFragment getServePagerFragment() {
        // Every call clears the static servePagerFlag, even when the caller only wants the
        // instance.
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


    public int getTopHeight() {
        // Returns 0 until injection has run and also before the first layout pass, since getHeight
        // is 0 until the view is measured.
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
        // Returns early only when no user id is stored and a device is connected; with no device
        // connected the upload still goes out with uid "0".
        if (userId == 0 && deviceInfo.isGaiaConnect())
            return;
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(userId));
        // comhere 1 sends the MD5 of the connected device's Bluetooth address, while other values
        // send the stored RECENTLY_F006 value as is. When nothing is stored, oper is "3" and no
        // mac is sent.
        if (comhere == 1) {
            map.put("oper", "2");
            map.put("mac", Md5Util.getMD5Str(deviceInfo.getBlueAddress()));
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


    /**
     * Static, so the value outlives this activity instance and is shared with any other instance.
     */
    public static boolean servePagerFlag = false;
    /**
     * The two request codes must stay distinct, because onActivityResult tells the connect and
     * select flows apart only by this value.
     */
    public static int connectRequestCode = 0;
    public static int selectRequestCode = 1;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Static, so it is shared across instances and survives recreation of the activity. It stays
     * null until a logged-in start finds stored bind info, and it is replaced by whatever
     * getBoundList returns, including null.
     */
    public static ArrayList<BoundSingle> boundList;

    /**
     * Each tag is passed to replace for exactly one mode; two modes sharing a tag would make a
     * lookup by tag ambiguous.
     */
    private static String heatSetWirelessFragmentTag = "heat_set_wireless";
    private static String divaHeatTag = "heat_set_diva";
    private static String divaWiredFragmentTag = "Diva_wired";
    private static String divaProFragmentTag = "diva_pro";
    private static String caratFragmentTag = "fiil_carat";
    private static String caratProFragmentTag = "carat_pro";
    private static String voxFragmentTag = "fiil_vox";
    private static String differProTag = "fiil_diffter_pro";
    private static String diva2FragmentTag = "fiil_diva2";
    private static String diva2ProTag = "fiil_diva_pro2";
    private static String runnerFragmentTag = "fiil_runner";
    private static String t1XFragmentTag = "fiil_t1_x";
    private static String ccFragmentTag = "fiil_cc";
    private static String fiilT1XsKey = "fiil_t1_xs";
    private static String ccProFragmentTag = "fiil_cc_pro";
    private static String t1ProTag = "fiil_t1_pro";
    private static String cc2FragmentTag = "fiil_cc2";
    private static String cgTag = "fiil_cg";
    private static String cgProFragmentTag = "fiil_cg_pro";
    private static String t1LiteFragmentTag = "fiil_t1_lite";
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

    @ViewInject(R.id.content)
    private MyLinearLayout contentLayout;
    @ViewInject(R.id.ll_main_top)
    private LinearLayout topLayout;

    int savedEarFlag;
    private int currentPosition;
    private int pendingEarType;
    private boolean backPressedOnce;
    private boolean isDeviceInfoRequested;
    private boolean cancelledByUser;          // 用户主动取消连接
    private boolean activityReady = false;
    private boolean appInitialized = false;   // onCreate 是否初始化完成

    private BurnRepository burnCallback;

    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        cancelledByUser = intent.getBooleanExtra("isClickCancel", false);
        FiilApplication.FillMode fillMode = AppStateUtils.getInstance().getFillMode(this);
        // All three modes set up the fragment state the same way; only LOGIN_NORMAL also loads the
        // bound device list.
        if (fillMode == FiilApplication.FillMode.TOURISTS) {
            initFragmentState(savedInstanceState);
        } else if (fillMode == FiilApplication.FillMode.LOGIN_NORMAL) {
            initFragmentState(savedInstanceState);
            String boundInfo = SpUtils.getString(this, "bind_heatset_info");
            if (!TextUtils.isEmpty(boundInfo)) {
                ArrayList list = BoundDeviceManager.getInstance(this).getBoundList(boundInfo);
                boundList = list;
                if (list != null) {
                    // Sorts the shared list in place by the natural order of its elements, so
                    // every holder of boundList sees the new order.
                    Collections.sort(list);
                    for (int i = 0; i < boundList.size(); i++) {
                        BoundSingle single = boundList.get(i);
                    }
                }
            }
        } else {
            initFragmentState(savedInstanceState);
        }
        // 根据当前耳机模式显示对应的主界面
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // heatSetMode starts as FIIL_WIRELESS, and any mode without a case falls to default, which
        // leaves the container empty while still committing the transaction.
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
                showDefaultHeatSetFragment(transaction);
                break;
            case FIIL_WIRELESS:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerWirelessFragment(), heatSetWirelessFragmentTag);
                break;
            case FIIL_BESTIE:
                showDefaultHeatSetFragment(transaction);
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
                showDefaultHeatSetFragment(transaction);
                break;
            case FIIL_T1:
                showDefaultHeatSetFragment(transaction);
                break;
            case FIIL_DIFFERT_DNC:
                showDefaultHeatSetFragment(transaction);
                break;
            case FIIL_DIFFERT_DNC_PLUS:
                showDefaultHeatSetFragment(transaction);
                break;
            case FIIL_DIFFERT_PRO:
                transaction.replace(R.id.contain_fragment, new HeatSetPagerDiffertProFragment(), differProTag);
                break;
            case FIIL_CARAT_LITE:
                showDefaultHeatSetFragment(transaction);
                break;
            case FIIL_DIFFERT:
                showDefaultHeatSetFragment(transaction);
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
        // commit() only schedules the transaction, so refreshMainView runs before the chosen
        // fragment is attached; code that needs the fragment's views cannot rely on them here.
        transaction.commit();
        refreshMainView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initData and the connection check, so it holds the ear type saved by the
        // previous session rather than anything written during this start.
        savedEarFlag = SpUtils.getInt(getApplicationContext(), "RECENTLY_EAR_FLAG");
        setContentView(R.layout.activity_main);
        setSystem7Gray();
        setTransNavigation();
        // Injection has to follow setContentView, because contentLayout and topLayout are looked
        // up in that layout; until this line both fields are null.
        x.view().inject(MainActivity.this);
        activityReady = true;
        initBitmapCache();
        // Created before splashStart and getloadStep, which both pass it to httpService as the
        // response handler.
        heatSetController = new MainHttpHandler(this);
        HashMap<String, String> map1 = new HashMap<String, String>();

        httpService.splashStart(heatSetController, map1);
        burnCallback = BurnRepository.getInstance();
        burnCallback.setContext(this);
        refreshAccountInfo();
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (deviceInfo.isGaiaConnect() && FiilManager.getInstance().isConnectFiilCarat()) {
            if (SpUtils.getInt(this, "userIDforEAR") != 0) {
                // The current date is formatted and parsed back to a Date, then sent as its
                // millisecond value in decimal text. A Carat connection uses comhere 1 and every
                // other state uses 2.
                getloadStep(String.valueOf(DateUtils.getFormatDateTimeToTime(DateUtils.getCurrDate())
                        .getTime()), 1);
            }
        } else {
            if (SpUtils.getInt(this, "userIDforEAR") != 0) {
                getloadStep(String.valueOf(DateUtils.getFormatDateTimeToTime(DateUtils.getCurrDate())
                        .getTime()), 2);
            }

        }
        // Must run before the connection check below, because it sets cancelledByUser from the
        // "isClickCancel" extra, which decides whether any dialog or delayed message follows.
        initData(savedInstanceState);
        UpdateManager.getInstance().setContext(this).updateApp("http://app.example/core.fill", 128);//检测是否有软件更新

        // Set only after initData has finished; onDestroy uses it to decide whether to finish
        // every collected activity, so a failure earlier in onCreate leaves the others open.
        appInitialized = true;
        if (deviceInfo.isGaiaConnect()) {
            if (!cancelledByUser) {
                // The dialog appears only when the connected ear type differs from the one saved
                // at startup and the reported software version is not "0.00"; otherwise message 2
                // is posted to uiHandler after 2000 ms.
                if (deviceInfo.getEarType() != savedEarFlag && !"0.00".equals(deviceInfo.getSoftVersion())) {
                    pendingEarType = deviceInfo.getEarType();
                    showConnectionDialog(deviceInfo.getEarType(), true);
                } else {
                    uiHandler.sendEmptyMessageDelayed(2, 2000);
                }
            }
            // Runs for any connected device, even when the user cancelled the connection and no
            // dialog or message was posted.
            DeviceHelper.addSaveConned(this, savedEarFlag);
        }
        isDeviceInfoRequested = false;

        if (!NetworkUtils.isConnected(this))
            showLoginDialog();
        registBroadCaseReceiverOrBindServer();
        initPersonIcon();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(logTag, "onDestroy: ");
        F39HelpSleepActivity.closeMediaPlay();
        // Drops the pending message 2 and any other queued work, so nothing reaches this activity
        // after it is destroyed.
        uiHandler.removeCallbacksAndMessages(null);
        if (appInitialized)
            ActivityCollector.finishAll();
        // Unregisters only when a receiver was assigned, which keeps an unregister call from
        // throwing for a receiver that was never registered.
        if (receiver != null) unregisterReceiver(receiver);
        FiilManager.getInstance().disConnected();
        stopService(new Intent(MainActivity.this, BlueToothService.class));
    }

    /**
     * Field initializers run at construction, so this default is already set when onCreate calls
     * initData.
     */
    private HeatSetMode heatSetMode = HeatSetMode.FIIL_WIRELESS;// 软件完整版耳机模式

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MainActivity.connectRequestCode) {
            // Only result code 0 is acted on. A null intent or a missing "mode" extra selects
            // position 0.
            if (resultCode == 0) {
                currentPosition = data != null ? data.getIntExtra("mode", 0) : 0;
                selectHeatSetPosition(currentPosition);
                backPressedOnce = false;
                // An ear type that MusicManager does not support is stored as -1. Otherwise a
                // connected device's own ear type takes precedence over the chosen position.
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
            // Unlike the connect path, this branch stores the position without checking
            // isSupportEarType.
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


}
