/*
 * Serves as the common base for the app's screens. In onCreate it sets the layout, view binding,
 * HTTP handler, analytics session and share API, and registers the screen with the activity
 * collector and the event bus; onPause (when finishing) and onDestroy undo these. Usage events go
 * through saveLog, which sends them to analytics and buffers them in a static list. saveActionLog
 * joins that list and sends it, or appends it to a local log while offline. The music service is
 * bound on demand, and subclasses hook in through showPlaying, getMusicNoticeInterface and
 * mediaplayerConnect.
 */
package com.mitenia.f002;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toolbar;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.mitenia.application.FiilApplication;
import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.music.MusicPlayerServer;
import com.mitenia.music.contract.PlaybackService;
import com.mitenia.music.contract.ServiceCallback;
import com.mitenia.utils.Contants;
import com.mitenia.utils.ActivityCollector;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.AppLogger;
import com.mitenia.utils.ZipUtils;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.FileUtils;
import com.lorvinor.burn.BurnRepository;
import com.lorvinor.burn.BurnState;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import http.ApiClient;
import http.HttpReqHeader;
import app.device.helper.HealthInfoManager;
import app.http.handler.BaseHttpHandler;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class FiilBaseActivity extends AppCompatActivity implements Contants {
    protected Toolbar toolbar;

    protected LayoutInflater mLayoutInflater;
    /**
     * One client set up with four endpoints; saveActionLog sends action logs and file uploads
     * through it, using the handler created in onCreate.
     */
    protected ApiClient httpService = ApiClient.getInstance("http://sapp.example/core.fill", "http://sapp.example/up.fill",
                                                             "http://sapp.example/actionLog.fill",
                                                             "http://ms.example/core.api");
    /**
     * Created in onCreate and set to null in onPause once the activity is finishing; saveActionLog
     * passes it with request codes 111 (action log) and 112 (log file upload).
     */
    protected BaseHttpHandler httpHandler = null;

    private ServiceConnection connMusicPlayerServer;
    /**
     * Set when the service binding connects and cleared on disconnect; it stays null until
     * registBroadCaseReceiverOrBindServer has bound and connected.
     */
    public PlaybackService mMusicPlayer;

    /**
     * True from onStop until the next onResume.
     */
    public boolean isStop;

    private Unbinder unbinder;

    /**
     * Static, so events buffered by any screen share one list; saveLog adds to it and
     * saveActionLog empties it.
     */
    public static List<String> actionList = new ArrayList<>();

    /**
     * Timestamps offline action-log records down to milliseconds, with no separators.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    /**
     * Set by subclasses through setIsQuit to suppress the background event 20004 in onStop.
     */
    private boolean isQuit;

    /**
     * Static scratch map reused by every saveLog call; it is cleared first, so only the latest
     * event's keys remain.
     */
    public static Map<String, String> saveUmMap = new HashMap<>();

    /**
     * Holds the result of bindService, so onDestroy only unbinds a connection that was actually
     * bound.
     */
    private boolean isConnMusicPlayerServer = false;

    /**
     * Joins the buffered events with '|', so ["a","b:x"] becomes "a|b:x", empties the buffer and
     * sends the string as parameter p. Online, it posts request 111. While the upload flag is
     * unset, it also uploads the local action log with request 112 if that file exceeds 15 × 1024
     * = 15360 bytes. Offline, the batch is appended to the local log instead.
     */
    private void saveActionLog() {
        if (actionList == null || actionList.size() == 0) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < actionList.size(); i++) {
            // The last element gets no trailing separator.
            if (i == actionList.size() - 1) {
                stringBuffer.append(actionList.get(i));
                break;
            }
            stringBuffer.append(actionList.get(i) + "|");
        }
        // Cleared before sending, so these events are not buffered again whether the request is
        // made or the device is offline.
        actionList.clear();
        map.put("p", stringBuffer.toString());
        if (NetworkUtils.isConnected(getApplicationContext())) {
            httpService.doActionLog(httpHandler, 111, map);

            // The flag is set after the first online flush whether or not the file was large
            // enough, so the size check runs once until the flag is cleared.
            if (!FileUtils.isUpdate()) {
                if (FileUtils.getFileSize(AppLogger.getActionLogPath()) > (15 * 1024)) {
                    // The same map is reused for the upload parameters, so the p entry is removed
                    // first.
                    map.clear();
                    map.put("uptype", "1");
                    map.put("upfile", AppLogger.getActionLogPath());
                    httpService.doUpload(httpHandler, 112, map);
                }
                FileUtils.setUpdate(true);
            }
        } else {
            // Each offline record is bracketed and holds the timestamp, the request header text
            // and the JSON map, separated by &&&.
            AppLogger.apendActionLog("[" + sdf.format(new Date()) + "&&&"
                                             + HttpReqHeader.getInstance().toString() + "&&&"
                                             + JSON.toJSON(map).toString() + "]");
        }
    }

    /**
     * Returns true only when the permission is already granted. On API 23 and later a missing
     * permission starts a runtime request with code res and returns false, so the caller must wait
     * for the permission result callback. Below API 23 it only reports the install-time grant.
     */
    protected boolean checkPermission(int res, String permission) {
        boolean isPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int per = getBaseContext().checkSelfPermission(permission);
            if (per != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permission}, res);
            } else {
                isPermission = true;
            }
        } else {
            PackageManager pm = getPackageManager();
            boolean permission_bluetooth =
                    (PackageManager.PERMISSION_GRANTED == pm.checkPermission(permission, getPackageName()));
            isPermission = permission_bluetooth;
        }

        return isPermission;
    }

    protected void showPlaying() {

    }

    /**
     * 清除第三方相关信息
     */
    public void clearThirdarty() {
        // 第三方账号
        SpUtils.setString(getBaseContext(), "third_acc", null);
        SpUtils.setString(getApplicationContext(), "third_name", null);
        SpUtils.setString(getApplicationContext(), "third_photo", null);
        SpUtils.setString(getApplicationContext(), "third_sex", null);
        SpUtils.setString(getApplicationContext(), "third_acctype", null);
        SpUtils.setString(getApplicationContext(), "third_token", null);
        SpUtils.setString(getApplicationContext(), "third_info", null);
    }

    /**
     * 获取百分比
     */
    protected float getNumberPercent(float part, float total) {
        try {
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
            // 设置精确到小数点后2位
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setGroupingUsed(false);
            // Rounds to at most two decimals with a US-locale formatter so the decimal point
            // parses back. For example, part 1 and total 3 give 33.333…, formatted as "33.33" and
            // returned as 33.33f. Any exception, including an unparsable result, yields 0.
            return Float.valueOf(numberFormat.format(part / total * 100));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    protected int getStatusBarHeight() {
        try {
            // Reads the framework's internal status_bar_height resource id by reflection and
            // resolves it to pixels; if the class or field is unavailable the method returns 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public boolean isNetworkConnected() {
        // Reports only whether an active network exists, not whether it is connected. When none
        // exists it also switches the app state to LOGIN_NO_NET as a side effect.
        ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (null != info) {
            return true;
        } else {
            AppStateUtils.getInstance().setFillMode(this, FiilApplication.FillMode.LOGIN_NO_NET);
        }
        return false;
    }

    // region 外观相关
    @LayoutRes
    public int getLayoutId() {
        // Subclasses return a layout resource to have onCreate set it; 0 means the subclass sets
        // its own content view.
        return 0;
    }

    // 透明状态栏，浅色状态栏图标
    protected void setTransNavigation() {
        // The system-bar background flag must be on and translucent status off for
        // setStatusBarColor to take effect. The light-status-bar flag draws dark icons so they
        // stay visible on a light background.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    protected void setSystem7Gray() {

    }
    // endregion

    // region FRAME

    private UMAuthListener umdelAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            // Each outcome is logged as event 20409 through saveLog with a status text; on error
            // the exception message is appended.
            saveLog("20409", "成功");

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            saveLog("20409", "错误" + throwable.getMessage());

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            saveLog("20409", "取消");

        }
    };

    /**
     * Obtained in onCreate; onActivityResult forwards results to it.
     */
    private UMShareAPI mController;

    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipped when getLayoutId returns 0, leaving the subclass to set the content view itself.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        unbinder = ButterKnife.bind(this);

        // Initialized here because the offline path of saveActionLog formats this header into each
        // record.
        HttpReqHeader.getInstance().init(this);

        mLayoutInflater = LayoutInflater.from(this);

        httpHandler = new BaseHttpHandler(this);

        // 会话间隔 10 分钟
        MobclickAgent.setSessionContinueMillis(10 * 60 * 1000);

        mController = UMShareAPI.get(this);

        ActivityCollector.addActivity(this);
        // Registration works because this class declares a @Subscribe method; onPause or onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so the share API can complete authorization flows that return through
        // activity results.
        mController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Unbinds only if bindService reported success, since unbinding a connection that was
        // never bound throws.
        if ((connMusicPlayerServer != null) && isConnMusicPlayerServer) {
            unbindService(connMusicPlayerServer);
        }
        ActivityCollector.removeActivity(this);
        // Checked because onPause already unregisters an activity that is finishing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommandRequest noticeCommand) {
        // Command 500 refreshes the playback UI; all other commands are ignored here.
        switch (noticeCommand.getCommand()) {
            case 500:
                showPlaying();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        // When finishing, cleanup runs here instead of waiting for onDestroy: the collector entry,
        // handler context, inflater, music callback and event-bus registration are released early.
        if (isFinishing()) {
            ActivityCollector.removeActivity(this);

            httpHandler.setContext(null);
            httpHandler = null;

            mLayoutInflater = null;

            // Detaches the subclass callback that onServiceConnected registered with the service.
            if (getMusicNoticeInterface() != null && mMusicPlayer != null) {
                mMusicPlayer.removeView2Server(getMusicNoticeInterface());
            }

            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        isStop = false;

        MobclickAgent.onResume(this);

        // Refreshes the playback UI each time the screen returns to the foreground.
        showPlaying();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;

        // Runs only when the whole app, not just this screen, has left the foreground; event 56 is
        // posted to device listeners.
        if (!StorageUtils.isAppOnForeground(this)) {
            EventBus.getDefault().post(new DeviceOperation(56));

            // A finishing activity skips background reporting. Otherwise pending burn data is
            // committed locally and over HTTP, the buffered action log is flushed, and event 20515
            // is logged if activities remain and burn playback is active.
            if (!isFinishing()) {
                if (!isQuit) {
                    // 记录应用进入后台
                    saveLog("20004", null);
                }
                BurnRepository.getInstance().commitLocal();
                BurnRepository.getInstance().commitHttp();
                // 进入后台时上报剩余的行为日志
                saveActionLog();

                if ((ActivityCollector.getActivitySize() != 0) && BurnState.isPlaying()) {
                    saveLog("20515", null);
                }
            }
        }
    }
    // endregion

    // region 数据上报

    protected void musicChange() {

    }

    /**
     * Sends the event to analytics. When params has exactly one comma it is split into isLog and
     * isLog1 ("a,b" gives isLog=a, isLog1=b); otherwise it is sent whole as isLog, or isLog is
     * empty for null or empty params. The buffer entry is aid alone for null params and aid:params
     * otherwise, so "" gives "aid:".
     */
    public void saveLog(String aid, String params) {
        saveUmMap.clear();
        if (TextUtils.isEmpty(params)) {
            saveUmMap.put("isLog", "");
        } else {
            String[] paramsArr = params.split(",");
            if (paramsArr.length == 2) {
                saveUmMap.put("isLog", paramsArr[0]);
                saveUmMap.put("isLog1", paramsArr[1]);
            } else {
                saveUmMap.put("isLog", params);
            }
        }
        MobclickAgent.onEventValue(this, aid, saveUmMap, 0);
        actionList.add(aid + ((params != null) ? (":" + params) : ""));

        // 超过 20 条时批量上报
        if (actionList.size() > 20) {
            // Flushes when the buffer exceeds 20, that is on the 21st event; smaller batches wait
            // until the app goes to the background.
            saveActionLog();
        }
    }
    // endregion

    // region 音乐相关

    public ServiceCallback getMusicNoticeInterface() {
        // Subclasses return a callback to receive service notifications; null means nothing is
        // attached or removed.
        return null;
    }

    /**
     * Binds the music service with BIND_AUTO_CREATE, which creates it if needed; the connection is
     * kept so onDestroy can unbind it.
     */
    public void registBroadCaseReceiverOrBindServer() {

        ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Only the in-process binder can be cast to reach the service instance; other
                // binders are ignored.
                if (service instanceof MusicPlayerServer.LocalBinder) {
                    MusicPlayerServer.LocalBinder binder = (MusicPlayerServer.LocalBinder) service;
                    mMusicPlayer = binder.getService();

                    if (getMusicNoticeInterface() != null) {
                        mMusicPlayer.setView2Server(getMusicNoticeInterface());
                    }

                    // Once the service is available, the UI refreshes and the mediaplayerConnect
                    // hook runs.
                    showPlaying();
                    mediaplayerConnect();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Called when the connection to the service is lost; the reference is dropped so
                // callers stop using it.
                mMusicPlayer = null;
            }
        };

        connMusicPlayerServer = conn;
        Intent startMusicIntent = new Intent(this, MusicPlayerServer.class);
        isConnMusicPlayerServer = bindService(startMusicIntent, connMusicPlayerServer, Context.BIND_AUTO_CREATE);

    }
    // endregion

    protected void mediaplayerConnect() {

    }

    protected void setIsQuit(boolean isQuit) {
        this.isQuit = isQuit;
    }

    //region 第三方相关

    public void thirdLogout() {
        // Empties the map returned for the third-party account info, then resets the stored
        // headset binding, the ear user id, the health data and the heart-wear flag.
        userThird = AppStateUtils.getInstance().getThreeInfo(this);
        userThird.clear();
        // 解绑耳机
        SpUtils.setString(FiilBaseActivity.this, "bind_heatset_info", "");
        SpUtils.setInt(FiilBaseActivity.this,
                       "userIDforEAR",
                       0);
        // 清理健康数据及图
        HealthInfoManager.getInstance().setEmptyData();
        // 清理F007心率佩戴状态
        SpUtils.setBoolean(this, "F007_HEART_WEAR", false);

        // Deletes the cached head image if present; clearThirdarty then nulls the stored
        // third-party fields.
        String imageName =
                StorageUtils.getFileRoot() + "image" + File.separator +
                        "headImg.png";
        File headImg = new File(imageName);
        if (headImg.exists()) {
            headImg.delete();
        }
        clearThirdarty();
    }

    /**
     * Holds the map last returned by getThreeInfo; only thirdLogout uses it.
     */
    private Map<String, String> userThird;

    //endregion

    protected void upZipFile(File zipFile, String folderPath, Handler handler, int msgSuccess, int msgError) {
        try {
            // Extraction runs synchronously on the caller's thread; the handler, if given,
            // receives msgSuccess or msgError.
            ZipUtils.upZipFile(zipFile, folderPath);
            if (handler != null) {
                handler.sendEmptyMessage(msgSuccess);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On failure a toast reports it; the archive is deleted afterwards in both outcomes.
            ToastUtils.getInstanse(this).showToast("加载失败");
            if (handler != null) {
                handler.sendEmptyMessage(msgError);
            }
        }
        // 删除原文件
        zipFile.delete();
    }
}
