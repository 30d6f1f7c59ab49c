/*
 * Serves as the base activity. On create it configures the social SDK, creates a CoreHttpHandler
 * for API responses and restores a saved third-party login. logEvent reports analytics through
 * MobclickAgent and queues each event in the static pendingEvents list. flushEvents sends the
 * queue as one request with code 111, or writes it through Logger.record when offline. It runs
 * when two or more events are queued and when onStop finds the app out of the foreground. Login
 * and logout results reach the empty hooks that subclasses override. The static fields are shared
 * by every activity instance in the process.
 */
package com.mitenia.f002;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import http.ApiClient;
import http.HttpReqHeader;
import com.lorvinor.burn.BurnRepository;
import com.mitenia.handler.CoreHttpHandler;
import com.mitenia.util.Logger;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity基类
 */
public class CoreActivity extends Activity {
	/**
	 * Every OAuth verify and delete call, and the SSO lookup in onActivityResult, use this
	 * instance.
	 */
	final UMSocialService shareService=UMServiceFactory.getUMSocialService("com.umeng.share");
	UMSocialService loginService=UMServiceFactory.getUMSocialService("com.umeng.login");
	
	/*user cache 用于缓存登录信息*/
	static Map<String,String> userInfoCache=new HashMap<String, String>();
	/*封装Event静态对象*/
	public static List<String> pendingEvents = new ArrayList<String>();
	/**
	 * Cleared and refilled on each logEvent, so it holds only the latest event's parameters.
	 */
	public static Map<String, String> eventParams = new HashMap<String, String>();
	/**
	 * Static, so the login restore request in restoreThirdPartyLogin is sent at most once per
	 * process rather than once per activity.
	 */
	public static boolean thirdLoginSynced=false;
	protected ApiClient apiClient = ApiClient.getInstance();
	
	/*核心http响应操作句柄*/
	private CoreHttpHandler httpHandler=null;
	/**
	 * Produces a 17-digit timestamp down to milliseconds, used to prefix offline event records.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering the Sina SSO handler lets onActivityResult find it by request code.
		shareService.getConfig().setSsoHandler(new SinaSsoHandler());
		new com.umeng.socialize.weixin.controller.UMWXHandler(this,"YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET").addToSocialSDK();
		
		// Must be created before restoreThirdPartyLogin, which may send a request that reports to
		// it.
		httpHandler=new CoreHttpHandler(this);
		restoreThirdPartyLogin();
		setTranslucentNavigation();
	}
	
	/**
	 * 封装Event
	 */
	public void logEvent(String pageID, String isLog) {
		// null gives isLog "", a value with one comma such as "a,b" gives isLog "a" and isLog1
		// "b", and anything else, including "a,b,c", is stored whole as isLog.
		eventParams.clear();
		if(isLog == null){
			eventParams.put("isLog", "");
		}else{
		String[] sp = isLog.split(",");
		if(sp.length==2){
			eventParams.put("isLog",sp[0]);
			eventParams.put("isLog1",sp[1]);
		}else{
			eventParams.put("isLog",isLog);
		}
		}

		MobclickAgent.onEventValue(this,pageID,eventParams, 0);
		// Queued as "pageID,isLog" or just pageID, for example "10204,成功" or "10205".
		pendingEvents.add(pageID + (isLog==null?"":(","+ isLog)));
		// flushEvents empties the list, so events are sent in pairs from here, with leftovers sent
		// by onStop.
		if (pendingEvents.size() > 1) {
			flushEvents();
		}
	}

	/**
	 * 推送events
	 */
	private void flushEvents() {
		if (pendingEvents == null || pendingEvents.size() == 0) {
			return;
		}
		Map<String, String> args = new HashMap<String, String>();
		StringBuffer arg =new StringBuffer();
		// Entries are joined with a trailing "|" each; ["10204,成功","10205"] becomes
		// "10204,成功|10205|".
		while (pendingEvents.size() > 0) {
			arg.append(pendingEvents.remove(0)+"|");
		}
		args.put("p", arg.toString());
		// Online, the batch goes out as request 111; offline, it is recorded as the timestamp, the
		// request header and the JSON arguments joined by "&&&".
		if (NetworkUtils.isAvailable(this.getApplicationContext())) {
			apiClient.request(httpHandler, 111, args);

		} else {
			// 无网络时记录事件
			Logger.record(dateFormat.format(new Date()) + "&&&" + HttpReqHeader.getInstance().toString() + "&&&" + JSON.toJSONString(args));
		}
	}
	
	/**
	 * 设置透明的系统导航栏
	 */
	private void setTranslucentNavigation() {  
        // FLAG_TRANSLUCENT_NAVIGATION exists only from API 19 (KitKat), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);  
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);  
        }  
    }  
	
	protected void loginSina(){
		shareService.doOauthVerify(this, SHARE_MEDIA.SINA, new SinaLoginListener(this));
	}
	
	/**
	 * 新浪授权操作
	 */
	private void authorizeSina(){
		shareService.doOauthVerify(this, SHARE_MEDIA.SINA, new SinaAuthCallback(this));	    
	}
	
	
	protected void loginWeixin(){
		shareService.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new WeixinLoginListener(this));
	}
	
	
	/**
	 * Clears login state, the cache, the local avatar file and the stored fields, then revokes
	 * both platforms; each completed revoke calls onLogoutFinished.
	 */
	protected void  logout(){
		updateLoginState(false);
		userInfoCache.clear();
		//清理本地用户头像Image文件
		String iconFilePath = StorageUtils.getRootPath()+"image"+java.io.File.separator+"headImg.png";
		File iconFile = new File(iconFilePath);
		if(iconFile!=null && iconFile.exists()) iconFile.delete();
		clearThirdPartyInfo();
		Toast.makeText(getApplicationContext(), "退出成功", Toast.LENGTH_SHORT).show();
		shareService.deleteOauth(this, SHARE_MEDIA.SINA, new SinaLogoutListener(this));
		shareService.deleteOauth(this, SHARE_MEDIA.WEIXIN, new WeixinLogoutListener(this));
		
	}
	
	
	/**
	 * A non-empty stored "third_acc" means logged in; when online and not yet synced in this
	 * process, it re-sends acc, acctype and token through thirdLogin.
	 */
	private void restoreThirdPartyLogin(){
		String acc=SpUtils.getString(getBaseContext(), "third_acc");
		if(acc!=null && !"".equals(acc)){
			updateLoginState(true);	
			if(NetworkUtils.isAvailable(this)){
				if(!thirdLoginSynced){
					String name=SpUtils.getString(getApplicationContext(), "third_name");
					String photo=SpUtils.getString(getApplicationContext(), "third_photo");
					String sex=SpUtils.getString(getApplicationContext(), "third_sex");
					String acctype=SpUtils.getString(getApplicationContext(), "third_acctype");
					String token=SpUtils.getString(getApplicationContext(), "third_token");
					String info=SpUtils.getString(getApplicationContext(), "third_info");
					/*****登录状态恢复*/
					
					Map<String, String> param=new HashMap<String, String>();
					param.put("acc", acc);
					param.put("acctype", SpUtils.getString(getApplicationContext(), "third_acctype"));
					param.put("token", SpUtils.getString(getApplicationContext(), "third_token"));
					// The request header is initialised with this context before each API call in
					// this class.
					HttpReqHeader.getInstance().init(this);
					apiClient.thirdLogin(httpHandler, param);
					thirdLoginSynced=true;
				}
			}			
		}else{
			updateLoginState(false);
		}
	}

	private void syncUserInfo(Map<String, String> info){
		// The update is sent only when the network is available; otherwise nothing is queued.
		if(NetworkUtils.isAvailable((Context)this)){
			HttpReqHeader.getInstance().init(this);
			apiClient.updateUserInfo(httpHandler,info);
		}
	}
	
	/**
	 * Writes the cached fields; keys missing from the cache are written as null.
	 */
	public void saveThirdPartyInfo(){
		SpUtils.putString(getBaseContext(), "third_acc",userInfoCache.get("acc"));
		SpUtils.putString(getApplicationContext(), "third_name",userInfoCache.get("name"));
		SpUtils.putString(getApplicationContext(), "third_photo",userInfoCache.get("photo"));
		SpUtils.putString(getApplicationContext(), "third_sex",userInfoCache.get("sex"));
		SpUtils.putString(getApplicationContext(), "third_acctype",userInfoCache.get("acctype"));
		SpUtils.putString(getApplicationContext(), "third_token",userInfoCache.get("token"));
		SpUtils.putString(getApplicationContext(), "third_info",userInfoCache.get("info"));
	}
	
	public void clearThirdPartyInfo(){
		SpUtils.putString(getBaseContext(), "third_acc",null);
		SpUtils.putString(getApplicationContext(), "third_name",null);
		SpUtils.putString(getApplicationContext(), "third_photo",null);
		SpUtils.putString(getApplicationContext(), "third_sex",null);
		SpUtils.putString(getApplicationContext(), "third_acctype",null);
		SpUtils.putString(getApplicationContext(), "third_token",null);
		SpUtils.putString(getApplicationContext(), "third_info",null);
	}
	
	public void onLoginFinished(){
	}
	
	public void onLogoutFinished(){
	}
	
	/**
	 * Merges into the cache first, so fields missing from info keep their earlier cached values
	 * before everything is persisted.
	 */
	public void saveUserInfo(Map<String, String> info){
		userInfoCache.putAll(info);
		SpUtils.putString(getApplicationContext(), "third_acc",userInfoCache.get("acc"));
		SpUtils.putString(getApplicationContext(), "third_name",userInfoCache.get("name"));
		SpUtils.putString(getApplicationContext(), "third_photo",userInfoCache.get("photo"));
		SpUtils.putString(getApplicationContext(), "third_sex",userInfoCache.get("sex"));
		SpUtils.putString(getApplicationContext(), "third_acctype",userInfoCache.get("acctype"));
		SpUtils.putString(getApplicationContext(), "third_token",userInfoCache.get("token"));
		SpUtils.putString(getApplicationContext(), "third_info",userInfoCache.get("info"));		
	}
	
	public void onUserInfoLoaded(){
		
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result to the SSO handler registered for this request code, which completes
		// the authorization flow.
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}			
}

	@Override
	public void onResume() {
		super.onResume();		
		// Starts session tracking, paired with MobclickAgent.onPause below.
		MobclickAgent.onResume(this);
	    // Login state is re-evaluated on every resume from the stored account value.
	    String acc=SpUtils.getString(getBaseContext(), "third_acc");
		if(acc!=null && !"".equals(acc)){
			updateLoginState(true);			
		}else{
			updateLoginState(false);
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);		
	}
	
	private void updateLoginState(boolean login){	
		onLoginStateChanged(login);
	}
	
	/**
	 * Empty hook that subclasses override; it is called with true or false from onCreate's restore
	 * and from every onResume.
	 */
	protected void onLoginStateChanged(boolean login){
		
	}
	
	protected void onLoadFinished(){
		
	}
	
	@Override
    protected void onStop() {
        super.onStop();
        // 应用不在前台时
        if (!isAppInForeground()) {
            logEvent("10004",null);
            BurnRepository.getInstance().commitLocal();
            BurnRepository.getInstance().commitHttp();
            // 发送剩余Event消息
            flushEvents();
        }
    }
	/**
	 * 判断当前应用程序处于前台还是后台
	 * @return 返回当前程序是否位于前台
	*/
	public boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        String curPackageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> lstAppInfo = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is treated as not in the foreground.
        if (lstAppInfo != null) {
            for (ActivityManager.RunningAppProcessInfo ai:lstAppInfo) {
                // A process counts only when its name equals the package name and its importance
                // is IMPORTANCE_FOREGROUND.
                if(ai.processName.equals(curPackageName) && ai.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                    return true;
                }
            }
        }
        return false;
    }

	/**
	 * 第三方授权回调: 登录授权完成通知 onLoginFinished, 取消授权完成通知 onLogoutFinished
	 */
	private static class AuthCallback implements UMAuthListener {
		private final CoreActivity activity;
		/**
		 * Chooses which hook onComplete calls; the subclasses below fix it to true for login or
		 * authorization and false for logout.
		 */
		private final boolean login;

		AuthCallback(CoreActivity activity, boolean login) {
			this.activity = activity;
			this.login = login;
		}

		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			if (login) {
				activity.onLoginFinished();
			} else {
				activity.onLogoutFinished();
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
		}
	}

	static class SinaLoginListener extends AuthCallback {
		SinaLoginListener(CoreActivity activity) {
			super(activity, true);
		}
	}

	static class SinaAuthCallback extends AuthCallback {
		SinaAuthCallback(CoreActivity activity) {
			super(activity, true);
		}
	}

	static class WeixinLoginListener extends AuthCallback {
		WeixinLoginListener(CoreActivity activity) {
			super(activity, true);
		}
	}

	static class SinaLogoutListener extends AuthCallback {
		SinaLogoutListener(CoreActivity activity) {
			super(activity, false);
		}
	}

	static class WeixinLogoutListener extends AuthCallback {
		WeixinLogoutListener(CoreActivity activity) {
			super(activity, false);
		}
	}

}
