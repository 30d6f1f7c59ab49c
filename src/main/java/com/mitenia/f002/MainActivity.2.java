package com.mitenia.f002;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.mitenia.bean.BoundSingle;
import com.mitenia.bean.AppConstants;
import com.mitenia.bluetoothserver.TransferManager;
import com.mitenia.utils.DialogHelper;
import com.mitenia.utils.SpUtils;
import com.mitenia.view.MyLinearLayout;
import com.mitenia.view.SlidingMenu;
import com.zaldevio.sdk.manager.FiilManager;

import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import org.xutils.view.annotation.ViewInject;

@AndroidEntryPoint
public class MainActivity extends ContextAwareActivity {

    private static String logTag = "MainActivity";

    @ViewInject(R.id.slideMenu)
    private SlidingMenu slidingMenu;
    @ViewInject(R.id.content)
    private MyLinearLayout contentLayout;
    @ViewInject(R.id.iv_main_menu)
    private ImageView mainMenuIcon;
    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.tv_ear_type)
    private TextView earTypeText;
    @ViewInject(R.id.tv_burn_heat)
    private TextView burnHeatText;
    @ViewInject(R.id.tv_me)
    private TextView meText;
    @ViewInject(R.id.tv_heat)
    private TextView heatText;
    @ViewInject(R.id.fl_link_tishi)
    private FrameLayout linkTipLayout;

    @ViewInject(R.id.iv_setting)
    private ImageView settingIcon;

    public static int sharedValue = 0;
    private boolean backPressedOnce;
    /**
     * Starts as FIIL_WIRELESS. That mode has no case in getEarTypeCode and falls to the default 2,
     * which is also the value isCurrentMode(2) matches.
     */
    private HeatSetMode heatSetMode = HeatSetMode.FIIL_WIRELESS;
    private int pendingEarType;

    private boolean isDeviceInfoRequested;
    private AlertDialog alertDialog = null;
    private boolean cancelledByUser;
    public static int sharedMode = 1;
    public static ArrayList<BoundSingle> boundSingleList;
    public static boolean sharedFlag = false;

    private ImageView memberIcon;
    private LruCache<String, Bitmap> bitmapCache;

    private static String AVIATOR_DEVICE = "fiil_aviator";
    private static String GS_DEVICE = "fiil_gs";
    private static String F045_DEVICE = "fiil_f045";
    private static String F046_DEVICE = "fiil_f046";
    private static String f048Tag = "fiil_f048";
    private static String F047_DEVICE = "fiil_f047";
    private static String F049_DEVICE = "fiil_f049";
    private static String F051_DEVICE = "fiil_f051";
    private static String F053_DEVICE = "fiil_f053";
    
    /**
     * Maps the current mode to its numeric ear type. Not a one-to-one mapping: FIIL_DIVA2 and
     * FIIL_DIVA both give 8, and DIVA_PRO2 and DIVA_PRO both give 5. isCurrentMode instead expects
     * 247 and 250 for FIIL_DIVA2 and DIVA_PRO2. Keep both methods in step when adding a mode.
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
            // Any mode without a case lands here, including FIIL_WIRELESS, BURN_HEAT and ME, so
            // all of them report 2.
            default:
                return 2;
        }
    }

    /**
     * Inverse check of getEarTypeCode for a single code. Codes with no case, such as 10 and 15
     * through 19, always return false. This holds even though getEarTypeCode can produce them.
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
            // FIIL_DIVA2 matches only 247, never the 8 that getEarTypeCode returns for it.
            case 247:
                return heatSetMode == HeatSetMode.FIIL_DIVA2;
            // DIVA_PRO2 matches only 250, never the 5 that getEarTypeCode returns for it.
            case 250:
                return heatSetMode == HeatSetMode.DIVA_PRO2;
            default:
                return false;
        }
    }

    private void showLoginDialog() {
        Resources res = getResources();
        String prompt = res.getString(R.string.no_net_profit);
        String confirm = res.getString(R.string.ok);
        String action = res.getString(R.string.link_net);
        DialogHelper.getInstance().showLoginActivityDialog(this, prompt, confirm, action);
    }

    /**
     * The flag is set before the request, so later calls are no-ops for the life of this activity,
     * even if the request does not complete.
     */
    private void requestDeviceInfoOnce() {
        if (!isDeviceInfoRequested) {
            isDeviceInfoRequested = true;
            SpUtils.getBoolean(this, "DIALOG_FIRST_HEART");
            FiilManager.getInstance().getDeviceInfo();
        }
    }

    /**
     * Progress is reset to 0 before setEleInfo refills it. Several refresh methods below skip the
     * reset and only call setEleInfo.
     */
    private void refreshHeatSetEle() {
        if (getHeatSetPagerFragment().getEleFragment() != null) {
            getHeatSetPagerFragment().getEleFragment().setCirProgress(0);
            getHeatSetPagerFragment().getEleFragment().setEleInfo();
        }
    }

    /**
     * Picks the fragment by the connected device's ear type: 5 uses the DIVA_PRO pager, 250 uses
     * the DIVA_PRO2 one, and any other value changes nothing.
     */
    private void refreshDivaProEle() {
        if (FiilManager.getInstance().getDeviceInfo().getEarType() == 5) {
            if (getDivaProPagerFragment().getEleFragment() != null) {
                getDivaProPagerFragment().getEleFragment().setCirProgress(0);
                getDivaProPagerFragment().getEleFragment().setEleInfo();
            }
            // Returns for ear type 5 even when the electricity fragment is null, so the 250 branch
            // is never tried for that device.
            return;
        }
        if (FiilManager.getInstance().getDeviceInfo().getEarType() == 250
                && getDivaPro2Fragment().getEleFragment() != null) {
            getDivaPro2Fragment().getEleFragment().setCirProgress(0);
            getDivaPro2Fragment().getEleFragment().setEleInfo();
        }
    }

    private void refreshFiilCaratEle() {
        if (getFiilCaratFragment().getEleFragment() != null) {
            getFiilCaratFragment().getEleFragment().setCirProgress(0);
            getFiilCaratFragment().getEleFragment().setEleInfo();
        }
        if (getFiilCaratFragment().getStyleFragment() != null) {
            // Called with true and then false, in that order, so the style ends in the false
            // state.
            getFiilCaratFragment().getStyleFragment().setDefaultStyle(true);
            getFiilCaratFragment().getStyleFragment().setDefaultStyle(false);
        }
    }

    private void refreshCaratProEle() {
        if (getCaratProFragment().getEleFragment() != null) {
            getCaratProFragment().getEleFragment().setCirProgress(0);
            getCaratProFragment().getEleFragment().setEleInfo();
        }
        if (getCaratProFragment().getStyleFragment() != null) {
            getCaratProFragment().getStyleFragment().setDefaultStyle(true);
            getCaratProFragment().getStyleFragment().setDefaultStyle(false);
        }
        // Position -1 and the first flag are reset before setVoideInfo reloads the voice settings.
        // Keep that order.
        if (getCaratProFragment().getVoideFragment() != null) {
            getCaratProFragment().getVoideFragment().setCurrentPosition(-1);
            getCaratProFragment().getVoideFragment().setFirst(true);
            getCaratProFragment().getVoideFragment().setVoideInfo();
        }
    }

    private void refreshDivaEle() {
        // Same split as refreshDivaProEle: 8 uses the DIVA fragment, 247 uses the DIVA2 fragment,
        // and other values change nothing.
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

    private void refreshCCPro2Ele() {
        if (getCCPro2Fragment().getEleFragment() != null) {
            getCCPro2Fragment().getEleFragment().setEleInfo("setF039Info===>MainActivity");
        }
    }

    /**
     * Each view gets its own MenuClickListener instance rather than a shared one.
     */
    private void setMenuClickListeners() {
        mainMenuIcon.setOnClickListener(new MenuClickListener());
        burnHeatText.setOnClickListener(new MenuClickListener());
        meText.setOnClickListener(new MenuClickListener());
        earTypeText.setOnClickListener(new MenuClickListener());
        heatText.setOnClickListener(new MenuClickListener());
    }

    private void initListener() {
        memberIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(logTag, "onClick: 进入会员系统");

            }
        });

    }

    /**
     * getMemoryClass is the per-app heap limit in megabytes. The cache gets one eighth of it in
     * bytes. For example, 256 MB gives 268,435,456 bytes, so the cache limit is 33,554,432 bytes
     * (32 MB).
     */
    private void initBitmapCache() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();
        // The int product stays in range only while memoryClass is below 2048.
        int cacheSize = 1024 * 1024 * memoryClass;
        bitmapCache = new LruCache<String, Bitmap>(cacheSize / 8) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Sizes are counted in bytes, which matches the byte-based limit above. A count of
                // entries would make the limit meaningless.
                return value.getByteCount();
            }
        };
    }

    /**
     * Same prompt as showLoginDialog, but the second option is the tourist-access string and the
     * dialog also gets the link-tip layout, the HTTP service and the login callback.
     */
    private void showMemberDialog() {
        Resources res = getResources();
        String prompt = res.getString(R.string.no_net_profit);
        String option2 = res.getString(R.string.tourists_acces);
        String action = res.getString(R.string.link_net);
        DialogHelper.getInstance().showMainActivityDialogTypeOne(
                this, linkTipLayout, httpService, loginCallback, prompt, option2, action);
    }

    /**
     * The mode is set before the fragment switch. With BURN_HEAT, getEarTypeCode falls back to 2.
     */
    private void switchToBurnHeat() {
        heatSetMode = HeatSetMode.BURN_HEAT;
        titleText.setText(contentLayout.getResources().getString(R.string.serve_name));
        switchFragment(0);
    }

    /**
     * Fragment index 4. ME also has no ear-type case, so getEarTypeCode reports 2 while this page
     * is shown.
     */
    private void switchToMe() {
        heatSetMode = HeatSetMode.ME;
        titleText.setText(contentLayout.getResources().getString(R.string.action_settings));
        switchFragment(4);
    }

    /**
     * Asks before switching the headset page. When showSilentMode is true, the dialog has only the
     * positive button and saves nothing.
     */
    private void showSwitchEarDialog(String content, final String primaryAction, String secondaryAction, final boolean showSilentMode, final int targetEarType) {
        // Keeps a second dialog from stacking over one already on screen. In that case the new
        // request is dropped, and setIsCanShowDialog is not called.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
        builder.setMessage(content).setPositiveButton(primaryAction, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The branch is chosen by comparing the button label with R.string.ok. A positive
                // label that equals the "ok" text always goes to the burn-heat page and skips the
                // ear-type switch.
                if (primaryAction.equals(getString(R.string.ok))) {
                    switchToBurnHeat();
                } else {
                    if (!showSilentMode) {
                        // The target type is saved before selectHeatSetPosition runs, and it is
                        // mirrored into AppConstants.PENDING_COUNT afterwards.
                        SpUtils.setInt(MainActivity.this, "RECENTLY_EAR_FLAG", targetEarType);
                        selectHeatSetPosition(targetEarType);
                        AppConstants.PENDING_COUNT = targetEarType;
                        // Logs the pendingEarType field, not the targetEarType argument.
                        saveLog("20213", String.valueOf(pendingEarType));
                    }
                    alertDialog.dismiss();
                }
            }
        });
        // Silent mode adds no negative button. Together with setCancelable(false), the positive
        // button is then the only way to close the dialog.
        if (!showSilentMode) {
            builder.setNegativeButton(secondaryAction, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    alertDialog.dismiss();
                    saveLog("20214", String.valueOf(pendingEarType));
                    // Records that the user declined the switch.
                    cancelledByUser = true;
                }
            });
        }
        // Back key and outside touches do not close the dialog, so every exit goes through one of
        // the button handlers.
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
        // Reached only after a new dialog has been shown.
        TransferManager.setIsCanShowDialog(true);
    }

}
