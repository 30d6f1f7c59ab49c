package com.mitenia.f002;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import com.mitenia.application.FiilApplication;
import com.mitenia.bean.BoundSingle;
import com.mitenia.bean.SceneMessages;
import com.mitenia.main.BasePagerFragment;
import com.mitenia.main.MusicHomeFragment;
import com.mitenia.main.f040.ui.fragment.F40MainFragment;
import com.mitenia.main.f041.fragment.F041MainFragment;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.view.MyLinearLayout;
import com.mitenia.view.SlidingMenu;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.burn.BurnRepository;

import dagger.hilt.android.AndroidEntryPoint;

import app.http.handler.EarModelHttpHandler;
import app.http.handler.MainHttpHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.xutils.view.annotation.ViewInject;

@AndroidEntryPoint
public class MainActivity extends ContextAwareActivity {
    /**
     * Tags for the device pages. getFragmentTag returns them by flag, so each value must stay
     * distinct, or two pages would share one lookup tag.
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
    int currentPosition;
    private HeatSetMode heatSetMode = HeatSetMode.FIIL_WIRELESS;
    /*Recevier*/
    private MyReceiver receiver;
    private MainHttpHandler mainHttpHandler;
    private boolean autoConnect = false;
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
    private boolean cancelledByUser;
    private int selectedFlag;
    private AlertDialog alertDialog = null;
    private boolean isDeviceInfoRequested;
    private int pendingEarType;
    private boolean needRefresh;
    private LruCache<String, Bitmap> bitmapCache;
    private ArrayList<SceneMessages> deviceList;
    /**
     * Bound to the main looper, so both messages are handled on the UI thread, where they read
     * views and activity fields.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 only clears backPressedOnce; when that happens depends on when the
                // message is sent.
                case 1:
                    backPressedOnce = false;
                    break;
                case 2:
                    DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
                    // Acts only when the connected device reports an ear type other than the one
                    // last passed to selectHeatSetPosition. The new type is stored in
                    // pendingEarType before the dialog opens.
                    if (deviceInfo.getEarType() != currentPosition) {
                        pendingEarType = deviceInfo.getEarType();
                        showConnectionDialog(deviceInfo.getEarType(), true);
                    }
                    break;
            }
        }
    };
    private BurnRepository burnCallback;
    /**
     * The anonymous handler subclass holds a reference to this activity; the annotation only
     * silences the lint warning about that.
     */
    @SuppressLint("HandlerLeak")
    private EarModelHttpHandler loginCallback = new EarModelHttpHandler(MainActivity.this, httpService) {
        @Override
        public void requestSuccess() {
            // On success the app switches to normal-login mode, closes the shared dialog, reloads
            // data with a null argument and then hides the link hint.
            AppStateUtils.getInstance().setFillMode(MainActivity.this, FiilApplication.FillMode.LOGIN_NORMAL);
            DeleteDialogManager.getInstance().getAlertDialog().dismiss();
            initData(null);
            linkTipLayout.setVisibility(View.GONE);
        }

        @Override
        public void requestError() {
            // Failure shows the member dialog, hides the link hint if it exists and reports the
            // link failure.
            showMemberDialog();
            if (linkTipLayout != null) {
                linkTipLayout.setVisibility(View.GONE);
            }
            ToastUtils.getInstanse(MainActivity.this).showToast(MainActivity.this.getString(R.string.link_fail));
            ToastUtils.showToast(MainActivity.this, MainActivity.this.getString(R.string.link_fail));
        }
    };

    public boolean appInitialized;
    public int pendingFlag;
    public String downloadPath = null;
    private boolean backPressedOnce;

    private void refreshAccountInfo() {
        String versionName;
        // If the package lookup fails, the stored version number is left as it was and the account
        // requests below still run.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
            SpUtils.setString(this, "CURRENT_VERSION_NUMBER", versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String third_acc = SpUtils.getString(getBaseContext(), "third_acc");
        // The third-party request is sent only when a non-empty account is stored. Account type
        // and token are put into the map as read, without their own checks.
        if (third_acc != null && !"".equals(third_acc)) {
            Map<String, String> params = new HashMap<>();
            params.put("acc", third_acc);
            params.put("acctype", SpUtils.getString(getApplicationContext(), "third_acctype"));
            params.put("token", SpUtils.getString(getApplicationContext(), "third_token"));
            httpService.getBurnProProcess(mainHttpHandler, params);
        }
        int userId = SpUtils.getInt(MainActivity.this, "userIDforEAR");
        // A stored user id of 0 is treated as no user, and no health request is made.
        if (userId != 0) {
            Map<String, String> map = new HashMap<>();
            map.put("oper", 2 + "");
            map.put("uid", String.valueOf(userId));
            httpService.healthyFormation(mainHttpHandler, map);
        }


    }

    /**
     * Builds the page for a flag. Any flag without a case returns null. Flags 0 and 4 also record
     * a log event before the page is fetched. These flag values are not the ear-type codes used in
     * showUpdateDialog; for example, ear type 2 updates through the fragment that flag 1 returns.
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
     * Maps a page flag to the tag used when adding or finding that page. Flags with no case return
     * null. Flag 3 gives the same tag that addMusicFragment uses for the music page.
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

    private void handleEarType(int type) {
        // Supported ear types open the music page (flag 3). Other types hide the ear-type label
        // and fall back to the burn-heat page.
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

    private void initPersonIcon() {
        memberIcon = (ImageView) findViewById(R.id.iv_person);
    }

    private void showUpdateDialog(String describe) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
        AlertDialog.Builder dialog = builder.setMessage(describe).setPositiveButton(R.string.install_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                int earType = FiilManager.getInstance().getDeviceInfo().getEarType();
                // Dispatches on the device's ear-type code, which differs from the page flags.
                // Type 2 goes through the flag 1 fragment, 5 through flag 7, 6 through flag 8, 8
                // through flag 5, 9 through flag 9, 11 through flag 11, 20 through flag 20, 250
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
        // Back and outside taps do not dismiss the dialog, so it only closes through one of the
        // two buttons.
        dialog.setCancelable(false);
        dialog.create().show();
    }

    /**
     * 显示音乐页
     *
     * @param transaction
     */
    private void addMusicFragment(FragmentTransaction transaction) {
        // The music page replaces whatever is in contain_fragment and is tagged with
        // bestieHeatTag, the tag getFragmentTag gives for flag 3. Unsupported types leave the
        // transaction untouched and switch to burn-heat instead.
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
        // currentPosition is set before the switch. An ear type with no case, such as 12 or 23, is
        // still remembered and later compared by the handler's message 2, but no page is shown for
        // it.
        currentPosition = type;
        // Every case passes its own value through unchanged. A new ear type needs a case here, or
        // it never reaches showDifferetHeatSet.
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
}
