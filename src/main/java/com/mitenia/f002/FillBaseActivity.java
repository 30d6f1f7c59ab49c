/*
 * Base class for the app's activities. onCreate sets a translucent status bar, initialises the
 * request header singleton, creates an inflater, the HTTP handler logContext and the share API,
 * and registers the activity in ActivityStack. saveLog reports each event to MobclickAgent and
 * appends it to the static logBuffer, which every activity shares. uploadLogs joins and sends that
 * buffer when it passes 20 entries, or when onStop finds the whole app in the background; offline,
 * it writes the entries to the local action log instead. onPause on a finishing activity nulls
 * logContext and inflater, so helpers that use them must run before that point.
 */
package com.mitenia.f002;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;

import cn.seldato.skin.manager.base.BaseFragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.mitenia.application.FiilApplication;
import app.http.handler.BaseHttpHandler;
import com.mitenia.bean.EventMessage;
import app.device.helper.HealthInfoManager;
import http.ApiClient;
import http.HttpReqHeader;
import com.mitenia.bean.ActivityStack;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.FillCallback;
import com.mitenia.utils.AppLogger;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.ZipUtils;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.burn.BurnRepository;
import com.lorvinor.burn.BurnState;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Abstract, so every screen extends it; a subclass calls setSuppressLog to skip the background
 * event that onStop records.
 */
public abstract class FillBaseActivity extends BaseFragmentActivity implements FillCallback {
    protected Toolbar toolbar;
    protected LayoutInflater inflater;

    /**
     * uploadLogs sends both of its requests through this client, with request codes 111 and 112.
     */
    protected ApiClient client = ApiClient.getInstance("http://api.service.example/core",
            "http://api.service.example/up", "http://api.service.example/actionLog", "http://ms.service.example/core");
    /**
     * Created in onCreate and nulled in onPause once finishing; uploadLogs passes it to each
     * request.
     */
    protected BaseHttpHandler logContext = null;
    /**
     * Static, so events from all activities collect in one list until uploadLogs joins and clears
     * it.
     */
    public static List<String> logBuffer = new ArrayList<String>();
    /**
     * Gives a 17-digit timestamp down to milliseconds, used only for offline action log records.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    /**
     * Holds the map from AppStateUtils only while thirdLogout clears it in place, so whoever else
     * holds that map also sees it emptied.
     */
    private Map<String, String> threeInfo;
    private UMShareAPI shareApi;
    private boolean suppressLog;


    /**
     * Static map that each saveLog call clears and refills before passing it to MobclickAgent.
     */
    public static Map<String,String> logParams = new HashMap<String,String>();


    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19 the status bar is translucent and content draws beneath it;
        // addStatusBarPadding makes up the height.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        HttpReqHeader.getInstance().init(this);
        inflater = LayoutInflater.from(this);
        logContext = new BaseHttpHandler(this);
        MobclickAgent.setSessionContinueMillis(600000L);//10分钟
        shareApi = UMShareAPI.get(this);
        // The activity is added here and removed in onPause when finishing, or in onDestroy. The
        // stack therefore keeps paused activities that will resume.
        ActivityStack.addActivity(FillBaseActivity.this);
    }



    protected void addStatusBarPadding() {
        if (Build.VERSION.SDK_INT >= 19) {
            // Needs a content view that contains R.id.rl_title already set, or the cast view is
            // null.
            ViewGroup mTitleLayout = (ViewGroup) findViewById(R.id.rl_title);
            int statusBarHeight = getStatusBarHeight();
            // Posting waits until layout has run, so the runnable reads the measured title height
            // rather than 0.
            mTitleLayout.post(new TitleLayoutRunnable(this, mTitleLayout, statusBarHeight));
        }
    }

    // 通过反射读取系统状态栏高度，失败时返回0
    protected int getStatusBarHeight() {
        int result = 0;
        try {
            Class<?> aClass = Class.forName("com.android.internal.R$dimen");
            Object o = aClass.newInstance();
            // The reflected field holds a resource id, which getDimensionPixelSize then turns into
            // pixels for the current density.
            int status_bar_height = Integer.parseInt(aClass.getField("status_bar_height").get(o).toString());
            result = getResources().getDimensionPixelSize(status_bar_height);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public void toast(String text) {
        ToastUtils.show(this, text);
    }

    public void saveLog(String eventId, String params) {


        // 上传友盟统计

        logParams.clear();

        // Exactly two comma parts go to isLog and isLog1, e.g. "a,b" gives isLog=a and isLog1=b;
        // "a" or "a,b,c" is stored whole under isLog.
        if (params != null && !params.equals("")) {
            String[] idAndValues = params.split(",");

            if (idAndValues.length == 2) {
                logParams.put("isLog", idAndValues[0]);
                logParams.put("isLog1", idAndValues[1]);
            } else {
                logParams.put("isLog", params);
            }
        } else {
            logParams.put("isLog", "");
        }
        MobclickAgent.onEventValue(FillBaseActivity.this, eventId, logParams, 0);


        // A null params stores the bare id, e.g. "20004", while "x" stores "20004:x".
        logBuffer.add(eventId+ (params == null ? "" : ":" + params));
        // Size must exceed 20, so the 21st buffered event triggers the upload.
        if (logBuffer.size() > 20) {
            uploadLogs();
        }
    }

    private void uploadLogs() {
        if (logBuffer == null || logBuffer.size() == 0)
            return;
        Map<String,String> params = new HashMap<String,String>();
        StringBuffer sb = new StringBuffer();
        // Joins with "|" and adds none after the last entry, e.g. [a, b:c] becomes "a|b:c".
        for (int i = 0;i<logBuffer.size();i++){
            if(i == logBuffer.size() -1 ){
                sb.append(logBuffer.get(i));
                break;
            }
            sb.append(logBuffer.get(i)+"|");
        }
        // The buffer is cleared before the network check, so offline entries survive only in the
        // local action log.
        logBuffer.clear();
        params.put("p",sb.toString());

        if(NetworkUtils.isConnected(getApplicationContext())) {
            client.doActionLog(logContext, 111, params);
            // The action log file is checked once, while FileUtils.isUpdate is false. It is
            // uploaded only above 15*1024 = 15360 bytes, but the flag is set either way.
            if(!FileUtils.isUpdate()){
                long count = FileUtils.getFileSize(AppLogger.getActionLogPath());
                if(count>15*1024){
                        params.clear();
                        params.put("uptype","1");
                        params.put("upfile",AppLogger.getActionLogPath());
                        client.doUpload(logContext, 112, params);
                }
                FileUtils.setUpdate(true);
            }
        }else{
            // Each offline record is "[timestamp&&&headers&&&json params]" appended to the action
            // log file.
            AppLogger.apendActionLog("["+dateFormat.format(new Date())+"&&&"+ HttpReqHeader.getInstance().toString()+"&&&"+ JSONArray.toJSON
                    (params).toString()+"]");
            AppLogger.e("数值++"+JSONArray.toJSON(params).toString());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.removeActivity(FillBaseActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(FillBaseActivity.this);
        // The if has no braces, so only the post of EventMessage 55 depends on the ear type being
        // 6 or 7.
        if(FiilManager.getInstance().getDeviceInfo().getEarType() == 7 ||
                FiilManager.getInstance().getDeviceInfo().getEarType() == 6
                )
        EventBus.getDefault().post(new EventMessage(55));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(FillBaseActivity.this);
        // A finishing activity leaves ActivityStack here, and onDestroy removes it again.
        if (this.isFinishing()) {
            ActivityStack.removeActivity(FillBaseActivity.this);

            logContext.setContext(null);
            logContext = null;
            inflater = null;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs only when the whole app has gone to the background, not when moving between its own
        // screens.
        if(!StorageUtils.isAppOnForeground(FillBaseActivity.this)){
            EventBus.getDefault().post(new EventMessage(56));
            if (!this.isFinishing()) {
                if(suppressLog) {
                }else{
                    saveLog("20004",null);
                }

                // The BurnRepository commits run before uploadLogs, both via HTTP and locally.
                BurnRepository.getInstance().commitHttp();
                BurnRepository.getInstance().commitLocal();

                uploadLogs();
                if (ActivityStack.getActivitySize() !=0) {
                    if(BurnState.isPlaying()){
                        // This event enters the buffer after uploadLogs has just emptied it, so it
                        // waits for the next flush.
                        saveLog("20515",null);
                    }

                }
            }

        }

    }

    /**
     * 解压文件
     *
     * @param file         压缩文件
     * @param directoryPah 解压路径
     */
    protected void unzipFile(final File file, final String directoryPah, final Handler handler, final int
            successId, final int errorId) {
        // Runs on the caller's thread. IOException shows a toast and sends errorId; success sends
        // successId. Either way the archive is deleted afterwards, but any other exception skips
        // the delete.
        try {
            ZipUtils.upZipFile(file, directoryPah);
            if (handler != null) handler.sendEmptyMessage(successId);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.getInstanse(FillBaseActivity.this).showToast("加载失败");
            if (handler != null) handler.sendEmptyMessage(errorId);
        }
        file.delete();
    }

    protected void setSuppressLog(boolean suppressLog) {
        this.suppressLog = suppressLog;
    }

    /**
     * 第三方Map设空
     */
    public void thirdLogout() {
        threeInfo = AppStateUtils.getInstance().getThreeInfo(FillBaseActivity.this);
        threeInfo.clear();
        SpUtils.setString(FillBaseActivity.this, "bind_heatset_info", "");
        SpUtils.setInt(FillBaseActivity.this, "userIDforEAR", 0);
        HealthInfoManager.getInstance().setEmptyData();

        SpUtils.setBoolean(this, "F007_HEART_WEAR", false);
        SpUtils.setInt(this, "RECENTLY_EAR", -1);

        String path = StorageUtils.getFileRoot() + "image" + File.separator + "headImg.png";
        File file = new File(path);
        if (file != null && file.exists()) {
            file.delete();
        }
        clearThirdarty();
        shareApi.deleteOauth(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    public void clearThirdarty() {
        // Sets each of the seven third-party keys to null.
        SpUtils.setString(getBaseContext(), "third_acc", null);
        SpUtils.setString(getApplicationContext(), "third_name", null);
        SpUtils.setString(getApplicationContext(), "third_photo", null);
        SpUtils.setString(getApplicationContext(), "third_sex", null);
        SpUtils.setString(getApplicationContext(), "third_acctype", null);
        SpUtils.setString(getApplicationContext(), "third_token", null);
        SpUtils.setString(getApplicationContext(), "third_info", null);
    }

    /**
     * A field initialiser, so it exists before onCreate and holds this activity for the callbacks.
     */
    private UMAuthListener authListener = new AuthListener(FillBaseActivity.this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share API can finish auth flows that return through activity results.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }


    public void skinChage() {
        startActivity(new Intent(FillBaseActivity.this, ChangeSkinActivity.class));
    }

    /**
     * Returns true only if already granted. On M and later a missing permission triggers a request
     * and returns false, with the answer arriving in onRequestPermissionsResult. Older versions
     * check the install-time grant.
     */
    protected boolean checkOrRequestPermission(int requestPermissionCode, String permission) {
        boolean permissionGranted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (getBaseContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{permission}, requestPermissionCode);
            } else {
                permissionGranted = true;
            }
        } else {
            permissionGranted = getPackageManager().checkPermission(permission, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        }

        return permissionGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The branch is empty, so a subclass must override this to act on the result.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        }


    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Any active NetworkInfo counts as connected; with none, the app mode is switched to
        // LOGIN_NO_NET as a side effect.
        if (networkInfo != null) {
            return true;
        } else {
            AppStateUtils.getInstance().setFillMode(this, FiilApplication.FillMode.LOGIN_NO_NET);
        }
        return false;
    }


    /**
     * 计算百分比
     *
     * @param who   要计算的分子
     * @param total 要计算的分母
     * @return 百分比的得分，出错时为0
     */
    protected float calculatePercent(float who, float total) {
        // The result is rounded to at most two decimals, so 1 of 3 gives 33.33. Formatting uses
        // US number symbols without grouping, so results of 1000 or more, such as "1234.5", parse too.
        float percentFig = 0.0f;
        try {
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
            /* 设置保留的小数位 */
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setGroupingUsed(false);
            // E.g. 1 of 8 formats as "12.5" and parses to 12.5f. Text that Float can't parse is
            // caught, and 0 is returned.
            percentFig = Float.valueOf(numberFormat.format(who / total * 100));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return percentFig;
    }

    /**
     * 标题栏加上状态栏的高度, 内容下移到状态栏下方
     */
    static class TitleLayoutRunnable implements Runnable {
        private final ViewGroup titleLayout;
        private final int statusBarHeight;

        TitleLayoutRunnable(Context context, ViewGroup titleLayout, int statusBarHeight) {
            this.titleLayout = titleLayout;
            this.statusBarHeight = statusBarHeight;
        }

        @Override
        public void run() {
            LayoutParams params = titleLayout.getLayoutParams();
            // Height and top padding both grow by the bar height, so the content keeps its size. A
            // 48px title with a 24px bar becomes 72px tall with 24px more top padding.
            params.height = titleLayout.getHeight() + statusBarHeight;
            titleLayout.setPadding(titleLayout.getPaddingLeft(), titleLayout.getPaddingTop() + statusBarHeight,
                    titleLayout.getPaddingRight(), titleLayout.getPaddingBottom());
            titleLayout.setLayoutParams(params);
        }
    }

    /**
     * 取消微信授权的结果, 记入日志 20409
     */
    static class AuthListener implements UMAuthListener {
        private final FillBaseActivity activity;

        AuthListener(FillBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            activity.saveLog("20409", "成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // A throwable with no message yields "错误null".
            activity.saveLog("20409", "错误" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            activity.saveLog("20409", "取消");
        }
    }

}
