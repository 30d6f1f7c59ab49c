/*
 * Boots the app. It publishes itself and its context as statics and initializes several SDKs, then
 * calls super.onCreate so Hilt injects the two repositories. After that it loads configuration,
 * sets up logging and creates a shared thread pool. Feedback, speech, share, analytics and ad SDKs
 * start in initUM, which startup runs only when the stored CURRENT_COME value is 1. The class also
 * holds app-wide mutable state for other code to read and write: device details, the last
 * location, a third-party user map, a sport-finished flag and the fill mode.
 */
package com.mitenia.application;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.beizi.fusion.BeiZiCustomController;
import com.beizi.fusion.BeiZis;
import com.galvozo.utils.ThreadUtils;
import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.mitenia.f002.R;
import com.mitenia.main.scanner.viewmodels.DeviceRepository;
import com.mitenia.main.scanner.viewmodels.ScannerRepository;
import com.mitenia.f002.BuildConfig;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.notification.NotificationChannels;
import com.zaldevio.sdk.manager.FiilManager;
import com.iflytek.cloud.SpeechUtility;
import com.garnevo.sdk.GarneVoSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import dagger.hilt.android.HiltAndroidApp;

import http.HttpReqHeader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;
import org.xutils.x;

import pl.com.salsoft.sqlitestudioremote.SQLiteStudioService;

import timber.log.Timber;

/**
 * GeneratedApplicationBase (the Hilt base) injects the two repositories during super.onCreate(), so
 * both are null before that call.
 */
@HiltAndroidApp
public class FiilApplication extends GeneratedApplicationBase {
    public static final String TAG = "FiilApplication";
    /**
     * Starts empty; setUserThird replaces the reference wholesale rather than copying entries.
     */
    private Map<String, String> userThirdMap = new HashMap<>();
    /**
     * Assigned at the very start of onCreate, so it is null before the Application is created;
     * appContext points to the same object.
     */
    public static FiilApplication instance;

    public static Context appContext;

    public static boolean isFirstRun;

    /**
     * Device details keep this fixed text, and the scales stay 0, until other code assigns them.
     */
    public static String brandName = "未知";
    public static String modelName = "未知";
    public static String osName = "未知";
    public static double fontScale = 0;
    public static double densityScale = 0;
    /**
     * 最近一次定位的结果, 由门店页的定位写入
     */
    public static boolean located;
    /**
     * Until a fix is written, located is false and the coordinates are 0.0, which cannot be told
     * apart from a real position at 0,0 without the flag.
     */
    public static String province = "";
    public static String city = "";
    public static String district = "";
    public static double latitude;
    public static double longitude;


    /**
     * Null until the last step of onCreate, so getExecutorService returns null if called earlier.
     */
    private ExecutorService executorService = null;

    @Inject
    DeviceRepository mDeviceRepository;

    @Inject
    ScannerRepository mScannerRepository;

    /**
     * Held only in memory, so it resets to false whenever the process restarts.
     */
    private boolean sportFinished = false;
    /**
     * Created when the Application object is constructed, before onCreate runs.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();

    public enum FillMode {
        LOGIN_NORMAL,
        TOURISTS,
        LOGIN_NO_NET,
    }

    /**
     * Starts as LOGIN_NORMAL for every new process.
     */
    public FillMode fillMode = FillMode.LOGIN_NORMAL;

    public ExecutorService getExecutorService() {
        return executorService;
    }

    /**
     * 日志框架
     */
    private void initLogan() {
        // Cached data goes to internal storage, while finished logs go to a logan_v1 folder under
        // the app's external files directory, capped at 30 files.
        Logan.init(new LoganConfig.Builder()
                .setCachePath(getApplicationContext().getFilesDir().getAbsolutePath())//日志缓存目录
                .setPath(getApplicationContext().getExternalFilesDir(null).getAbsolutePath()+ File.separator+"logan_v1")//日志写入目录
                .setEncryptKey16("0123456789012345xxx".getBytes())//加密的key
                .setEncryptIV16("0123456789012345xxx".getBytes())//加密的iv
                .setMaxFile(30)
                .build());
    }
    /**
     * release 版本的Timber日志树
     * 只打印 INFO 及以上级别的日志
     */
    private static class ReleaseTree extends Timber.DebugTree {
        @Override
        protected boolean isLoggable(@Nullable String tag, int priority) {
            // Drops VERBOSE and DEBUG and keeps INFO and above; for example Log.DEBUG (3) is below
            // Log.INFO (4), so debug lines vanish in release builds.
            return priority >= Log.INFO;
        }

        @Override
        protected void log(int priority, String tag, @NonNull String message, Throwable t) {
            // Repeats the priority check so filtered messages stay out even when log is reached
            // directly.
            if (!isLoggable(tag, priority)) {
                return;
            }
            super.log(priority, tag, message, t);
        }
    }

    private void plantLogger() {
        // Timber adds each planted tree to its list, so calling this twice would print every
        // message twice.
        if (BuildConfig.DEBUG) {
            Timber.plant(new Timber.DebugTree());
        } else {
            Timber.plant(new ReleaseTree());
        }
    }

    public Map<String, String> getUserThird() {
        return userThirdMap;
    }

    public void setUserThird(Map<String, String> userThird) {
        userThirdMap = userThird;
    }

    /**
     * A missing AD_SWITCH value counts as enabled, so the ad SDK starts unless the stored flag is
     * explicitly false.
     */
    public void initUM() {
        LogUtils.debugTag(TAG, "initUM: 初始化");
        // 用户反馈初始化
        FeedbackAPI.init(FiilApplication.this, "YOUR_FEEDBACK_APP_KEY",
                "YOUR_FEEDBACK_APP_SECRET");

        if (BuildConfig.DEBUG) {
            SQLiteStudioService.instance().start(this);
        }


        // Builds "appid=<app_id resource>,engine_mode=msc" as the speech engine's parameter
        // string.
        SpeechUtility.createUtility(FiilApplication.this, new StringBuffer().append("appid=" + getString(R.string.app_id)).append(",").append("engine_mode=msc").toString());
        // 各平台key
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID",
                "YOUR_WEIXIN_APP_SECRET");
        // 微信图片分享的FileProvider
        PlatformConfig.setWXFileProvider("com.mitenia.f002.fileProvider");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY",
                "YOUR_WEIBO_APP_SECRET",
                "http://sns.whalecloud.com");
        PlatformConfig.setSinaFileProvider("com.mitenia.f002.fileProvider");

        UMShareAPI.get(this);

        String channel = StorageUtils.getChannel(this);
        // A null or empty channel falls back to "umeng"; for example, getChannel returning ""
        // yields "umeng".
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channel == null || channel.length() <= 0 ? "umeng" : channel, 0x0001, "");

        if (SpUtils.getBoolean(this, "AD_SWITCH", true)) {
            //广告初始化
            BeiZis.init(this, "YOUR_BEIZI_APP_ID", new BeiZiCustomController() {
                @Override
                public boolean isCanUseLocation() {
                    return true;
                }

                @Override
                public boolean isCanUsePhoneState() {
                    return false;
                }

                @Override
                public boolean isCanUseWifiState() {
                    return true;
                }

                @Override
                public boolean isCanUseOaid() {
                    return true;
                }

                @Override
                public boolean isCanUseGaid() {
                    return true;
                }

            });
        }
    }

    public boolean isSportFinshApp() {
        return sportFinished;
    }

    public void setSportFinshApp(boolean sportFinshApp) {
        sportFinished = sportFinshApp;
    }


    @Override
    public void onCreate() {
        // Set before anything else so SDK setup and code run during super.onCreate can reach the
        // statics.
        appContext = this;
        instance = this;

        // These calls run before injection, so they must not touch mDeviceRepository or
        // mScannerRepository.
        FiilManager.getInstance().init(this);
        //设置是否调试  会打印log
        FiilManager.getInstance().setDebug(true);
        HttpReqHeader.getInstance().init(this);
        GarneVoSdk.getInstance().init(appContext, true, "YOUR_GARNEVO_APP_ID");

        NotificationChannels.createAllNotificationChannels(this);
        // Hilt field injection happens here; anything that needs mDeviceRepository or mScannerRepository
        // must come after this line.
        super.onCreate();

        x.Ext.init(this);
        x.Ext.setDebug(false);
        // init must precede load, since load reads through the store that init set up.
        ConfigStore.getInstance().init(this);
        ConfigStore.getInstance().load();
        //设置debug模式，可以看所有的信息
        UMConfigure.setLogEnabled(true);
        String channel = StorageUtils.getChannel(this);
        // Only pre-initializes analytics here; the full init with the same channel fallback
        // happens in initUM.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", channel == null || channel.length() <= 0 ? "umeng" : channel);

        // Otherwise these SDKs stay uninitialized until something calls initUM.
        if (SpUtils.getInt(this, "CURRENT_COME") == 1) {
            initUM();
        }
        ThreadUtils.postOnBackgroundThread(() -> {
            // Turns WebView remote debugging on only in debug builds, and does so on a background
            // thread.
            WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        });

        //配置log信息
        plantLogger();
        // 初始化日志框架
        initLogan();
        // Created last, so the seven-thread pool is available only once onCreate has finished.
        executorService = Executors.newFixedThreadPool(7);

    }


    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so no cleanup here can be relied
        // on.
        super.onTerminate();
    }

}
