package com.mitenia.f002;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.LruCache;
import com.mitenia.bean.BoundSingle;
import com.mitenia.bean.VersionResponse;
import com.mitenia.bluetoothserver.TransferManager;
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
import com.mitenia.main.HeatSetPagerVoxFragment;
import com.mitenia.main.HeatSetPagerWirelessFragment;
import com.mitenia.main.MePagerFragment;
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
import com.mitenia.utils.DeviceHelper;
import com.mitenia.utils.LanguageManager;
import com.mitenia.utils.SpUtils;
import com.mitenia.view.MyLinearLayout;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.burn.BurnRepository;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import org.xutils.view.annotation.ViewInject;

/**
 * 主页面包含，设备页面,运动,更多,和中间的动画区域UI
 */
@AndroidEntryPoint
public class MainActivity extends ContextAwareActivity {
    // 设备的标示
    private static String runnerFragmentTag = "fiil_runner";
    private static String cgTag = "fiil_cg";
    private static String t1LiteFragmentTag = "fiil_t1_lite";
    private BurnRepository burnCallback;

    F40MainFragment f040Fragment;
    F041MainFragment f041Fragment;
    @ViewInject(R.id.content)
    private MyLinearLayout contentLayout;
    int currentPosition;
    private boolean appInitialized;
    private boolean activityReady;
    /**
     * Static, so the list is shared by all instances of this activity.
     */
    public static ArrayList<BoundSingle> boundDevices;
    private LruCache<String, Bitmap> bitmapCache;
    /**
     * Starts in FIIL_WIRELESS mode; the getter returns this until it is changed.
     */
    private HeatSetMode heatSetMode = HeatSetMode.FIIL_WIRELESS;
    private boolean autoConnect = false;

    /**
     * 弹出换耳窗口
     */
    private void showConnectionDialog(int type, boolean checkEarSideAll) {
        if (!activityReady) {
            return;
        }
        boolean isNoEarSide = false;
        String message = "";
        // Logged only once the activity is ready, and before the message is chosen, so unknown
        // types are logged too.
        saveLog("20211", type + "!" + currentPosition + "," + FiilManager.getInstance().getDeviceInfo().getBlueAddress());
        // Chooses the reconnect hint text by ear type.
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
            // 19, 23 and any unknown type share the generic message and are marked as having no
            // ear side.
            case 19:
            case 23:
            default:
                message = getResources().getString(R.string.dialog_conneted_other);
                isNoEarSide = true;
                break;
            // These cases come after default in the source but still match their own values. Only
            // values with no case fall into default.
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
        // With a FiiL wireless device connected and a full ear check requested, the dialog is
        // shown only while battery is above zero. Devices with no ear side get OK, others get
        // Scan.
        if (checkEarSideAll && FiilManager.getInstance().isConnectFiilWireless()) {
            if (FiilManager.getInstance().getDeviceInfo().getElectricity() > 0) {
                if (isNoEarSide) {
                    showSwitchEarDialog(message, getString(R.string.ok), getString(R.string.cancel), isNoEarSide, type);
                } else {
                    showSwitchEarDialog(message, getString(R.string.dialog_conneted_scan), getString(R.string.cancel), isNoEarSide, type);
                }

            }
        } else {
            // In this path devices without an ear side get no dialog at all.
            if (!isNoEarSide) {
                showSwitchEarDialog(message, getString(R.string.dialog_conneted_scan), getString(R.string.cancel), isNoEarSide, type);
            }
        }

    }


    public MePagerFragment getMePagerFragment() {
        return MePagerFragment.getInstance();
    }


    /**
     * The argument is kept in appInitialized before the activity finishes.
     */
    public void exitApp(boolean exit) {
        appInitialized = exit;
        finish();
    }


    private Intent getAppDetailsIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // One of the two branches always runs. API 9 and up use the app details settings action
        // with a package URI; older versions open the settings class directly.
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


    public F40MainFragment getMotion1Fragment() {
        // The first instance is kept in the field, so later calls return that same object even if
        // getInstance would give another.
        if (f040Fragment == null) {
            f040Fragment = F40MainFragment.getInstance();
        }
        return f040Fragment;
    }

    public F041MainFragment getF041MainFragment() {
        if (f041Fragment == null) {
            f041Fragment = F041MainFragment.getInstance();
        }
        return f041Fragment;
    }

    /**
     * Unlike the F040 and F041 getters, this and the following getters keep no field; each call
     * goes to getInstance.
     */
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

    public boolean getMenuStateIsOpen() {
        // A menu that is still sliding open already counts as open.
        return contentLayout.isOpening() ||
                contentLayout.getCurrState() == MyLinearLayout.SlidingMenuState.OPEN;
    }

    public boolean getIsNowShow() {
        if (!activityReady) {
            return false;
        } else {
            // Before the activity is ready this is always false; after that only page position 7
            // counts as shown.
            return currentPosition == 7;
        }
    }


    /**
     * Returns the shared static list itself, so changes made by callers are seen everywhere.
     */
    public ArrayList<BoundSingle> getBoundEarBeans() {
        return boundDevices;
    }

    public LruCache<String, Bitmap> getLruCache() {
        return bitmapCache;
    }

    public void getHttpDeviceVersionSucc(VersionResponse bean) {
        if (bean == null)
            return;
        // Only a response code of exactly "200" is acted on. Other codes and a null bean leave the
        // stored update state as it was.
        if (("200").equals(bean.getCode())) {
            // Set for every "200" response, whether or not an update follows.
            autoConnect = true;
            boolean ifCheckVersion;
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            if (deviceInfo.getHardVersion() != null) {
                // Splits the hardware version on dots and joins the first two parts. For example,
                // "0.6.1" gives "06", which is 6, and "1.0" gives "10". The version must have at
                // least two dot-separated numeric parts, otherwise the index or parseInt throws.
                String[] strings = deviceInfo.getHardVersion().split("\\.");
                String hardVer = strings[0] + strings[1];
                // A version number above 5 enables the firmware check. A Runner enables it
                // whatever its version, but only if a hardware version is present at all.
                if (Integer.parseInt(hardVer) > 5 || FiilManager.getInstance().isConnectFiilRunner()) {
                    ifCheckVersion = true;
                } else {
                    ifCheckVersion = false;
                }
            } else {
                // With no hardware version, no device gets a firmware check, including a Runner.
                ifCheckVersion = false;

            }
            // An empty URL, or a device that is not checked, counts as "no update". The cached
            // firmware for this ear type is removed and the new-file flag is cleared before
            // returning.
            if (bean.getData().getUrl() == null || bean.getData().getUrl().equals("") || !ifCheckVersion) {
                deleteUpdateFile();
                DeviceHelper.SetupNewUpFile(false);
                return;
            } else {
                DeviceHelper.SetupNewUpFile(true);
            }

            String url = bean.getData().getUrl();
            if (url != null && !("").equals(url)) {
                TransferManager.setUpFileURL(url);
                TransferManager.setUpFileSize(bean.getData().getSize());
                TransferManager.setUpFileVersion(bean.getData().getVer());
                TransferManager.setUpFilestVersion(bean.getData().getChipversion());
                TransferManager.setUpFilecsrcheck(bean.getData().getCrc());
                // Every Chinese locale containing "zh_" is mapped to the single "zh_cn" entry, so
                // "zh_tw" also reads "zh_cn".
                String language = LanguageManager.getInstance().getLanager(MainActivity.this);
                if (language.contains("zh_"))
                    language = "zh_cn";
                // When there is no localized description for the language, the generic description
                // from the response is used.
                VersionResponse.VersionDesc versionDesc = (VersionResponse.VersionDesc) bean.getData().getVerdesclist().get(language);
                if (versionDesc != null)
                    TransferManager.setUpFileMessage(versionDesc.getDescription());
                else
                    TransferManager.setUpFileMessage(bean.getData().getDesc());
                // The update source is set above for every ear type. Only the types listed here
                // get a page told about the new version; other types are not notified.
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
                    // Type 2 reaches its settings page through getMoreset, not getMoreSet.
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
        // Ear types not listed here leave the path empty. The preference keys must match the ones
        // cleared below; 250 and 247 use the "_2" keys.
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

        File deleteFile = new File(path);
        // The ".ok" marker sits next to the firmware file with the same name plus ".ok". For
        // example, "/a/fw.bin" has the marker "/a/fw.bin.ok". Both files are removed so neither is
        // left alone.
        File nowFile = new File(deleteFile.getParent(), deleteFile.getName() + ".ok");
        if (deleteFile.exists()) {

            deleteFile.delete();
        }
        if (nowFile.exists()) {

            nowFile.delete();
        }
        // The stored path is cleared only after the files are deleted, so the path is still known
        // while deleting.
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

    public void getBurnProcessSucc(Map<String, String> map) {
        String isBurn = map.get("pro");
        // A missing or blank "pro" entry merges nothing. The resting heart record is requested in
        // every case.
        if (isBurn == null || "".equals(isBurn.trim())) {

        } else {
            burnCallback.mergeBurn(isBurn);

        }
        DeviceHelper.getRestingHeartRecord(MainActivity.this);

    }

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


}
