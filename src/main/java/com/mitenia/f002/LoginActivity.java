/*
 * Signs the user in with a third-party platform account through the UMShare SDK, registers that
 * account with the backend, then stores and binds it. A WeChat or Weibo click calls
 * getPlatformInfo with authListener. Its onComplete rebuilds thirdPartyInfo and stores the token,
 * then calls getPlatformInfo again with userInfoAuthListener. That listener hands the profile to
 * the remember method for the platform, which fills thirdPartyInfo and sends regThirdParty to
 * requestCallback. saveThirdParty copies thirdPartyInfo into SpUtils before the bind and
 * burn-progress requests, which read it back. gainBoundEarFail and gainBoundEarSuccecc return the
 * outcome to the caller and close the screen, at most once, guarded by resultSent.
 */
package com.mitenia.f002;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mitenia.application.FiilApplication;
import com.mitenia.bean.BoundSingle;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.StorageUtils;
import com.lorvinor.burn.BurnRepository;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.http.handler.EarModelHttpHandler;
import app.http.handler.LoginHttpHandler;
import http.HttpResJson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.x;

public class LoginActivity extends FiilBaseActivity {

    private static final String TAG = "LoginActivity";

    /**
     * The LOGIN_FROM values match the literals 1 to 10 that loginSource is switched on below; 0 is
     * the default when the starting intent has no "whereLogin" extra.
     */
    public static final int LOGIN_FROM_1 = 1;

    public static final int LOGIN_FROM_2 = 2;

    public static final int LOGIN_FROM_3 = 3;

    public static final int LOGIN_FROM_4 = 4;

    public static final int LOGIN_FROM_5 = 5;

    public static final int LOGIN_FROM_6 = 6;

    public static final int LOGIN_FROM_7 = 7;

    public static final int LOGIN_FROM_8 = 8;

    public static final int LOGIN_FROM_9 = 9;

    public static final int LOGIN_FROM_10 = 10;

    private LinearLayout weixinButton;
    private LinearLayout weiboButton;
    private Button btnConnBack;
    private UMShareAPI shareApi;

    /**
     * Debounce stamp shared by every ButtonClickListener instance; it is only updated after a
     * WeChat or Weibo login actually starts, so the back button never stamps it.
     */
    private long lastClickTime;

    /**
     * Created in onCreate and passed to every register and bind request; onDestroy clears its
     * context but keeps the reference.
     */
    private LoginHttpHandler requestCallback = null;

    /**
     * Stays null until authListener.onComplete loads it, and onDestroy resets it to null; every
     * remember method and saveThirdParty return early while it is null.
     */
    private Map<String, String> thirdPartyInfo;
    /**
     * Counts Weibo profile callbacks only; onCreate resets it to 0, so only the first Weibo
     * profile per activity instance reaches regThirdParty.
     */
    private int regCount;

    /**
     * Registered as the account-type 5 profile when messageHandler receives message 1.
     */
    Map<String, String> usidUserInfo = new HashMap<>();

    private boolean enabled = true;
    /**
     * Read by onRequestPermissionsResult to decide which platform login to retry once permission
     * is granted.
     */
    private int pendingPlatform = -1; // 1 - 微博 2 - 微信 4 - facebook

    /**
     * Set after either gainBoundEar method runs, so a second result cannot call setResult or
     * finish again.
     */
    public boolean resultSent;

    public boolean dataLoaded;

    /**
     * Compared against 0 and 1 to 10 in the result and back-button switches.
     */
    private int loginSource; // 来源

    private ImageView bottomImage;

    // 设置底图大小
    private void setBannerSize() {
        int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
        // Keeps a 75:46 aspect ratio with integer division, e.g. a 1080 px wide screen gives 1080
        // * 46 / 75 = 662 px high.
        int height = widthPixels * 46 / 75;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthPixels, height);
        bottomImage.setLayoutParams(params);
    }

    // 绑定第三方帐号给用户
    private void bindThirdAccount() {
        // Operation "2" with the account id saved by saveThirdParty under "third_acc", so this
        // only makes sense after those preferences are written.
        Map<String, String> params = new HashMap<>();
        params.put("oper", String.valueOf(2));
        params.put("uid", SpUtils.getString(getBaseContext(), "third_acc"));
        httpService.bound(requestCallback, params);
    }

    // 拉取 burn 进度
    private void loadBurnProcess() {
        String tpAcc = SpUtils.getString(getBaseContext(), "third_acc");
        // With no saved third-party account there is nothing to query, so no request is sent.
        if (tpAcc == null || "".equals(tpAcc)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("acc", tpAcc);
        params.put("acctype", SpUtils.getString(getApplicationContext(), "third_acctype"));
        params.put("token", SpUtils.getString(getApplicationContext(), "third_token"));
        // messageHandler is the callback here; its case 106 reads an HttpResJson from the message
        // and hands the data map to getBurnProcessSucc.
        httpService.getBurnProProcess(messageHandler, params);
    }

    /**
     * Sends the same operation code "2", with the numeric user id as text, to healthyFormation.
     */
    private void bindUserId(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("oper", "2");
        params.put("uid", String.valueOf(id));
        httpService.healthyFormation(requestCallback, params);
    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // dataLoaded is set before registration starts, so it marks that the profile
                    // arrived, not that registration succeeded.
                    dataLoaded = true;
                    rememberUsidUser(usidUserInfo);
                    break;
                case 106:
                    HttpResJson json = (HttpResJson) msg.obj;
                    // Any code other than "200" is dropped without notice.
                    if ("200".equals(json.getCode())) {
                        // Raw cast; getBurnProcessSucc expects the "pro" entry to be a String.
                        Map map = (Map) json.getData();
                        getBurnProcessSucc(map);
                    }
                    break;
            }
        }
    };

    /**
     * Facebook profile mapping: account type 4 and sex always "0"; the token was already set by
     * authListener.
     */
    private void rememberFacebookUser(Map<String, String> data) {
        if (thirdPartyInfo == null) {
            return;
        }
        // String.valueOf turns an absent key into the text "null" rather than an empty value.
        thirdPartyInfo.put("acc", String.valueOf(data.get("id")));
        thirdPartyInfo.put("name", String.valueOf(data.get("name")));
        thirdPartyInfo.put("photo", String.valueOf(data.get("profilePictureUri")));
        thirdPartyInfo.put("sex", "0");
        thirdPartyInfo.put("acctype", "4");

        thirdPartyInfo.put("info", new JSONObject(data).toString());
        httpService.regThirdParty(requestCallback, thirdPartyInfo);
    }

    /**
     * Account type 5 mapping; unlike the other platforms, the token comes from the profile map
     * itself.
     */
    private void rememberUsidUser(Map<String, String> data) {
        if (thirdPartyInfo == null) {
            return;
        }
        thirdPartyInfo.put("acc", String.valueOf(data.get("usid")));
        thirdPartyInfo.put("name", String.valueOf(data.get("username")));
        thirdPartyInfo.put("photo", String.valueOf(data.get("headimgurl")));
        thirdPartyInfo.put("sex", "0");
        thirdPartyInfo.put("acctype", "5");
        thirdPartyInfo.put("token", String.valueOf(data.get("access_token")));
        thirdPartyInfo.put("info", new JSONObject(data).toString());
        httpService.regThirdParty(requestCallback, thirdPartyInfo);
        // Dumps the request fields to the error log with token and info masked as "***".
        for (String s : thirdPartyInfo.keySet()) {
            // 凭证不写入日志
            Log.e("TAG", s + ":" + ("token".equals(s) || "info".equals(s) ? "***" : thirdPartyInfo.get(s)));
        }
    }

    /**
     * WeChat mapping with account type 2; gender is copied through as the SDK gives it.
     */
    private void rememberWeixinUser(Map<String, String> data) {
        if (thirdPartyInfo == null) {
            return;
        }
        LogUtils.debugWithType(TAG, "remeberUserInfoWEIXIN: " + thirdPartyInfo.keySet(), Log.DEBUG);
        thirdPartyInfo.put("acc", String.valueOf(data.get("openid")));
        thirdPartyInfo.put("name", String.valueOf(data.get("screen_name")));
        thirdPartyInfo.put("photo", String.valueOf(data.get("profile_image_url")));
        thirdPartyInfo.put("sex", String.valueOf(data.get("gender")));
        thirdPartyInfo.put("acctype", "2");
        thirdPartyInfo.put("info", new JSONObject(data).toString());
        LogUtils.debugWithType(TAG, "remeberUserInfoWEIXIN: " + thirdPartyInfo.keySet(), Log.DEBUG);
        httpService.regThirdParty(requestCallback, thirdPartyInfo);
    }

    /**
     * Weibo mapping with account type 3; the "gender" entry must be present, and "m" maps to "1"
     * while any other value maps to "2".
     */
    private void rememberWeiboUser(Map<String, String> data) {
        if (data == null || this.thirdPartyInfo == null) {
            return;
        }
        this.thirdPartyInfo.put("acc", String.valueOf(data.get("id")));
        this.thirdPartyInfo.put("name", String.valueOf(data.get("screen_name")));
        this.thirdPartyInfo.put("photo", String.valueOf(data.get("avatar_hd")));
        this.thirdPartyInfo.put("sex", data.get("gender").equals("m") ? "1" : "2");
        this.thirdPartyInfo.put("acctype", "3");
        // These entries are removed from the caller's map before it is serialized into "info", so
        // they are never sent to the backend.
        data.remove("status");
        data.remove("cover_image_phone");
        data.remove("avatar_large");
        data.remove("profile_image_url");
        this.thirdPartyInfo.put("info", new JSONObject(data).toString());
        regCount += 1;
        if (regCount == 1) { // 只注册一次
            httpService.regThirdParty(requestCallback, thirdPartyInfo);
        }
        for (String s : this.thirdPartyInfo.keySet()) {
            // 凭证不写入日志
            Log.e("TAG", s + ":" + ("token".equals(s) || "info".equals(s) ? "***" : this.thirdPartyInfo.get(s)));
        }
    }

    @SuppressLint("HandlerLeak")
    private EarModelHttpHandler httpCallback = new EarModelHttpHandler(this, httpService) {

        @Override
        public void requestSuccess() {
            AppStateUtils.getInstance().setFillMode(LoginActivity.this, FiilApplication.FillMode.LOGIN_NORMAL);
        }

        @Override
        public void requestError() {
            if (!LoginActivity.this.isNetworkConnected()) {
                ToastUtils.showToast(LoginActivity.this, LoginActivity.this.getString(R.string.link_fail));
            } else {
                AppStateUtils.getInstance().setFillMode(LoginActivity.this, FiilApplication.FillMode.LOGIN_NORMAL);
            }
        }
    };


    /**
     * Each view gets its own listener object, but the click debounce is shared through
     * lastClickTime; the banner is sized here too, once the views exist.
     */
    private void bindClickListeners() {
        weixinButton.setOnClickListener(new ButtonClickListener());
        weiboButton.setOnClickListener(new ButtonClickListener());
        btnConnBack.setOnClickListener(new ButtonClickListener());
        setBannerSize();
    }

    /**
     * Source 0 finishes without a result, and sources 1 to 10 return result code 1 with isSuccess
     * false. Any other source leaves the screen open but still sets resultSent. errCode is not
     * used.
     */
    public void gainBoundEarFail(int errCode) {
        if (resultSent) {
            return;
        }

        switch (loginSource) {
            case 0:
                finish();
                break;
            case 1:
                Intent intent = new Intent();
                intent.putExtra("isSuccess", false);
                setResult(1, intent);
                finish();
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                Intent intent1 = new Intent();
                intent1.putExtra("isSuccess", false);
                setResult(1, intent1);
                finish();
                break;
        }

        resultSent = true;
    }

    public void gainBoundEarSuccecc(List<BoundSingle> singleList) {
        // The 20106 event is logged before the resultSent check, so it is recorded even on a
        // repeated call.
        saveLog("20106", "登录页");
        if (resultSent) {
            return;
        }
        // Source 0 finishes without a result, and sources 1 to 10 return result code 1 with
        // isSuccess true.
        switch (loginSource) {
            case 0:
                finish();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                Intent intent1 = new Intent();
                intent1.putExtra("isSuccess", true);
                setResult(1, intent1);
                finish();
                break;
        }

        resultSent = true;
    }

    public void getBurnProcessSucc(Map<String, String> map) {
        // A missing or whitespace-only "pro" value leaves BurnRepository unchanged.
        String process = map.get("pro");
        if (process == null || "".equals(process.trim())) {
            return;
        }
        BurnRepository.getInstance().mergeBurn(process);
    }

    class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Clicks within 1000 ms of the last started login are ignored, e.g. a login started at
            // 5000 ms blocks a click at 5800 ms but not one at 6001 ms.
            if (System.currentTimeMillis() - lastClickTime <= 1000) {
                return;
            }
            switch (v.getId()) {
                case R.id.btn_conn_back:
                    // Every source ends the same way: finish with the slide-back animation.
                    switch (loginSource) {
                        case 0:
                            finish();
                            overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        default:
                            finish();
                            overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                            break;
                    }
                    break;
                case R.id.btn_wx:
                    LogUtils.debugWithType(TAG, "微信", Log.DEBUG);

                    // Stored before the install check, so a later permission grant can retry
                    // WeChat.
                    pendingPlatform = 2;// 微信

                    SHARE_MEDIA tempshareMedia = SHARE_MEDIA.WEIXIN;
                    // Returns before lastClickTime is stamped, so tapping again right away is not
                    // debounced.
                    if (!shareApi.isInstall(LoginActivity.this, tempshareMedia)) {
                        ToastUtils.showToast(LoginActivity.this, "未安装微信");
                        return;
                    }
                    LogUtils.debugWithType(TAG, "开始微信登陆", Log.DEBUG);
                    shareApi.getPlatformInfo(LoginActivity.this, tempshareMedia, authListener);

                    saveLog("20101", "weixin");
                    lastClickTime = System.currentTimeMillis();
                    break;
                case R.id.btn_xl:
                    LogUtils.debugWithType(TAG, "微博", Log.DEBUG);
                    pendingPlatform = 1;// 微博
                    boolean weiboInstall = shareApi.isInstall(LoginActivity.this, SHARE_MEDIA.SINA);
                    // Weibo login starts whether or not the Weibo app is installed.
                    shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, authListener);

                    saveLog("20101", "weibo");
                    lastClickTime = System.currentTimeMillis();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The UMShare SDK needs the platform app's activity result to finish authorization and
        // call authListener.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // xUtils view injection runs before the explicit findViewById lookups below.
        x.view().inject(this);
        LogUtils.debugWithType(TAG, "onCreate", Log.DEBUG);
        weixinButton = (LinearLayout) findViewById(R.id.btn_wx);
        weiboButton = (LinearLayout) findViewById(R.id.btn_xl);
        btnConnBack = (Button) findViewById(R.id.btn_conn_back);
        bottomImage = (ImageView) findViewById(R.id.iv_login_bottom);
        loginSource = getIntent().getIntExtra("whereLogin", 0);

        shareApi = UMShareAPI.get(this);
        // Must exist before any click can start a login, because every register request is sent to
        // it.
        requestCallback = new LoginHttpHandler(this);
        bindClickListeners();
        regCount = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed before the handler is set to null, so a queued
        // burn-progress message does not run after destruction.
        messageHandler.removeCallbacksAndMessages(null);
        httpCallback.setContext(null);
        weixinButton.setOnClickListener(null);
        weiboButton.setOnClickListener(null);
        authListener = null;
        userInfoAuthListener = null;
        httpCallback = null;
        messageHandler = null;
        bottomImage = null;
        weixinButton = null;
        weiboButton = null;
        shareApi = null;
        thirdPartyInfo = null;
        btnConnBack = null;
        // requestCallback itself is not set to null, so this call is safe after the fields above
        // are cleared.
        requestCallback.setContext(null);
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key behaves like the back button: finish with the slide-back animation, and
            // the key is consumed.
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // For request code 1, grantResults must hold at least one entry.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only WeChat (2) and Facebook (4) are retried here; a pending Weibo login (1)
                    // does nothing after a grant.
                    if (pendingPlatform == 2) { // 微信接口
                        // The app is looked up by package name, and a missing app shows a toast
                        // instead of starting login.
                        if (!StorageUtils.isApplicationAvilibleByPackageName(LoginActivity.this, "com.tencent.mm")) {
                            ToastUtils.getInstanse(LoginActivity.this).showToast(LoginActivity.this.getString(R.string.install_weixin));
                            return;
                        }
                        shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                        saveLog("20101", "weixin");
                    } else if (pendingPlatform == 4) { // facebook接口
                        if (!StorageUtils.isApplicationAvilibleByPackageName(LoginActivity.this, "com.facebook.katana")) {
                            ToastUtils.getInstanse(LoginActivity.this).showToast(LoginActivity.this.getString(R.string.install_facebook));
                            return;
                        }
                        shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.FACEBOOK, authListener);
                        saveLog("20101", "facebook");
                    }
                }
                break;
        }
    }

    /**
     * First login step: it captures the access token, then asks the SDK for the profile through
     * userInfoAuthListener.
     */
    private UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onCancel(SHARE_MEDIA arg0, int arg1) {
            Toast.makeText(getApplicationContext(), "取消登录", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();

            if (data == null) {
                LogUtils.debugWithType(TAG, "onComplete: data=null", Log.DEBUG);
                return;
            }
            LogUtils.debugWithType(TAG, "onComplete: " + data.keySet(), Log.DEBUG);
            // 重置数据
            thirdPartyInfo = AppStateUtils.getInstance().getThreeInfo(LoginActivity.this);
            if (platform == SHARE_MEDIA.WEIXIN) { // 保存第三方登陆凭证
                // Only whether the token exists is logged, never its value.
                LogUtils.debugWithType(TAG, "onComplete: access_token " + (data.get("access_token") == null ? "null" : "***"), Log.DEBUG);
                thirdPartyInfo.put("token", data.get("access_token"));
            } else if (platform == SHARE_MEDIA.FACEBOOK) {
                thirdPartyInfo.put("token", data.get("access_token"));
            } else if (platform == SHARE_MEDIA.SINA) {
                String token = data.get("access_token") == null ? "" : data.get("access_token");
                // For Sina the stored token goes through String.valueOf, so a missing token is
                // stored as the text "null".
                thirdPartyInfo.put("token", String.valueOf(data.get("access_token")));
            }

            // shareApi can be null after onDestroy, so it is fetched again before the second
            // request.
            if (shareApi == null) {
                shareApi = UMShareAPI.get(LoginActivity.this);
            }

            shareApi.getPlatformInfo(LoginActivity.this, platform, userInfoAuthListener);
            // Records the platform enum name under "uer_login_plat" as soon as the profile request
            // is sent, before registration has succeeded.
            SpUtils.setString(LoginActivity.this, "uer_login_plat", platform.name());
        }

        @Override
        public void onError(SHARE_MEDIA arg0, int arg1, Throwable arg2) {
            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA arg0) {
            LogUtils.debugTag(TAG, "onStart: umAuthListener");
        }
    };

    /**
     * Second login step: it sends the profile to the remember method for its platform. A null
     * profile, a cancel or an error ends the flow with no message.
     */
    private UMAuthListener userInfoAuthListener = new UMAuthListener() {

        @Override
        public void onCancel(SHARE_MEDIA arg0, int arg1) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null) {
                if (platform == SHARE_MEDIA.SINA) {
                    rememberWeiboUser(data);
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    rememberWeixinUser(data);
                } else if (platform == SHARE_MEDIA.FACEBOOK) {
                    rememberFacebookUser(data);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA arg0, int arg1, Throwable arg2) {
        }

        @Override
        public void onStart(SHARE_MEDIA arg0) {
            LogUtils.debugTag(TAG, "onStart: userInfoAuthListener");
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 保存用户第三方登陆的需要临时信息
     */
    public void saveThirdParty(int id) {
        // Without a completed login there is nothing to save, and none of the three requests is
        // sent.
        if (thirdPartyInfo == null) {
            return;
        }
        SpUtils.setString(getBaseContext(), "third_acc", thirdPartyInfo.get("acc"));
        SpUtils.setString(getApplicationContext(), "third_name", thirdPartyInfo.get("name"));
        SpUtils.setString(getApplicationContext(), "third_photo", thirdPartyInfo.get("photo"));
        SpUtils.setString(getApplicationContext(), "third_sex", thirdPartyInfo.get("sex"));
        SpUtils.setString(getApplicationContext(), "third_acctype", thirdPartyInfo.get("acctype"));
        SpUtils.setString(getApplicationContext(), "third_token", thirdPartyInfo.get("token"));
        SpUtils.setString(getApplicationContext(), "third_info", thirdPartyInfo.get("info"));

        // The order matters: bindThirdAccount and loadBurnProcess read the account, type and token
        // written just above.
        bindThirdAccount();
        bindUserId(id);
        loadBurnProcess();
    }
}
