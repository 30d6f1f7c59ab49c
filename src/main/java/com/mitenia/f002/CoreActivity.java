package com.mitenia.f002;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.a.a.b_2;
import com.mitenia.api.ApiClient;
import com.mitenia.api.AppSession;
import com.mitenia.burn.BurnManager;
import com.mitenia.handler.CoreHttpHandler;
import com.mitenia.util.Logger;
import com.mitenia.util.NetworkUtil;
import com.mitenia.util.PrefUtil;
import com.mitenia.util.StorageUtil;
import com.umeng.analytics.g;
import com.umeng.socialize.bean.h;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.a_2;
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
	final UMSocialService shareService=a_2.a("com.umeng.share");
	UMSocialService loginService=a_2.a("com.umeng.login");
	
	/*user cache 用于缓存登录信息*/
	static Map<String,String> userInfoCache=new HashMap<String, String>();
	/*封装Event静态对象*/
	public static List<String> pendingEvents = new ArrayList<String>();
	/**
	 * Cleared on every logEvent, so it only holds the latest event's values.
	 */
	public static Map<String, String> eventParams = new HashMap<String, String>();
	/**
	 * Static, so once set the login request is not sent again for the life of the process.
	 */
	public static boolean thirdLoginSynced=false;
	protected ApiClient apiClient = ApiClient.getInstance();
	
	/*核心http响应操作句柄*/
	private CoreHttpHandler httpHandler=null;
	/**
	 * 17 digits, down to milliseconds, used to stamp offline records.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here so onActivityResult can route SSO results to it.
		shareService.c().a(new SinaSsoHandler());
		new com.umeng.socialize.weixin.a.a(this,"YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET").i();
		
		httpHandler=new CoreHttpHandler(this);
		// Needs httpHandler, so it runs after the handler is created.
		restoreThirdPartyLogin();
		setTranslucentNavigation();
	}
	
	/**
	 * 封装Event
	 */
	public void logEvent(String pageID, String isLog) {
		// A null isLog stores "". "a,b" stores isLog=a and isLog1=b. "a,b,c" has three parts, so
		// the whole string goes to isLog.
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

		g.a(this,pageID,eventParams, 0);
		// Queued as "pageID" or "pageID,isLog", e.g. "10204,成功".
		pendingEvents.add(pageID + (isLog==null?"":(","+ isLog)));
		// Sends once two or more are pending, so a lone event waits for the next one or for
		// onStop.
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
		// Each entry ends with '|': ["10204,成功","10205"] gives "10204,成功|10205|". The queue is
		// emptied before the network check, so offline events go only to the record log and are
		// not queued again.
		while (pendingEvents.size() > 0) {
			arg.append(pendingEvents.remove(0)+"|");
		}
		args.put("p", arg.toString());
		if (NetworkUtil.isAvailable(this.getApplicationContext())) {
			apiClient.request(httpHandler, 111, args);

		} else {
			// 无网络时记录事件
			Logger.record(dateFormat.format(new Date()) + "&&&" + AppSession.getInstance().toString() + "&&&" + b_2.b(args).toString());
		}
	}
	
	/**
	 * 设置透明的系统导航栏
	 */
	private void setTranslucentNavigation() {  
        // FLAG_TRANSLUCENT_NAVIGATION exists only from API 19 (KITKAT).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);  
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);  
        }  
    }  
	
	protected void loginSina(){
		shareService.a(this, h.SINA, new SinaLoginListener(this));
	}
	
	/**
	 * 新浪授权操作
	 */
	private void authorizeSina(){
		shareService.a(this, h.SINA, new SinaAuthCallback(this));	    
	}
	
	
	protected void loginWeixin(){
		shareService.a(this, h.WEIXIN, new WeixinLoginListener(this));
	}
	
	
	protected void  logout(){
		updateLoginState(false);
		userInfoCache.clear();
		//清理本地用户头像Image文件
		String iconFilePath = StorageUtil.getRootPath()+"image"+java.io.File.separator+"headImg.png";
		File iconFile = new File(iconFilePath);
		if(iconFile!=null && iconFile.exists()) iconFile.delete();
		// Local login data is cleared before the provider logout calls, whatever their result.
		clearThirdPartyInfo();
		Toast.makeText(getApplicationContext(), "退出成功", Toast.LENGTH_SHORT).show();
		shareService.a(this, h.SINA, new SinaLogoutListener(this));
		shareService.a(this, h.WEIXIN, new WeixinLogoutListener(this));
		
	}
	
	
	private void restoreThirdPartyLogin(){
		String acc=PrefUtil.getString(getBaseContext(), "third_acc");
		// A non-empty stored account counts as logged in even offline. The server login is sent
		// only when online and not yet synced in this process.
		if(acc!=null && !"".equals(acc)){
			updateLoginState(true);	
			if(NetworkUtil.isAvailable(this)){
				if(!thirdLoginSynced){
					String name=PrefUtil.getString(getApplicationContext(), "third_name");
					String photo=PrefUtil.getString(getApplicationContext(), "third_photo");
					String sex=PrefUtil.getString(getApplicationContext(), "third_sex");
					String acctype=PrefUtil.getString(getApplicationContext(), "third_acctype");
					String token=PrefUtil.getString(getApplicationContext(), "third_token");
					String info=PrefUtil.getString(getApplicationContext(), "third_info");
					/*****登录状态恢复*/
					
					Map<String, String> param=new HashMap<String, String>();
					param.put("acc", acc);
					param.put("acctype", PrefUtil.getString(getApplicationContext(), "third_acctype"));
					param.put("token", PrefUtil.getString(getApplicationContext(), "third_token"));
					AppSession.getInstance().setContext(this);
					apiClient.thirdLogin(httpHandler, param);
					// Set when the request is issued, whatever its result, so later activities do
					// not send it again.
					thirdLoginSynced=true;
				}
			}			
		}else{
			updateLoginState(false);
		}
	}

	private void syncUserInfo(Map<String, String> info){
		if(NetworkUtil.isAvailable((Context)this)){
			AppSession.getInstance().setContext(this);
			apiClient.updateUserInfo(httpHandler,info);
		}
	}
	
	public void saveThirdPartyInfo(){
		PrefUtil.putString(getBaseContext(), "third_acc",userInfoCache.get("acc"));
		PrefUtil.putString(getApplicationContext(), "third_name",userInfoCache.get("name"));
		PrefUtil.putString(getApplicationContext(), "third_photo",userInfoCache.get("photo"));
		PrefUtil.putString(getApplicationContext(), "third_sex",userInfoCache.get("sex"));
		PrefUtil.putString(getApplicationContext(), "third_acctype",userInfoCache.get("acctype"));
		PrefUtil.putString(getApplicationContext(), "third_token",userInfoCache.get("token"));
		PrefUtil.putString(getApplicationContext(), "third_info",userInfoCache.get("info"));
	}
	
	public void clearThirdPartyInfo(){
		// Writes null for each key. Restore and onResume treat a null or empty account as logged
		// out.
		PrefUtil.putString(getBaseContext(), "third_acc",null);
		PrefUtil.putString(getApplicationContext(), "third_name",null);
		PrefUtil.putString(getApplicationContext(), "third_photo",null);
		PrefUtil.putString(getApplicationContext(), "third_sex",null);
		PrefUtil.putString(getApplicationContext(), "third_acctype",null);
		PrefUtil.putString(getApplicationContext(), "third_token",null);
		PrefUtil.putString(getApplicationContext(), "third_info",null);
	}
	
	public void onLoginFinished(){
	}
	
	public void onLogoutFinished(){
	}
	
	public void saveUserInfo(Map<String, String> info){
		PrefUtil.putString(getApplicationContext(), "third_acc",userInfoCache.get("acc"));
		PrefUtil.putString(getApplicationContext(), "third_name",userInfoCache.get("name"));
		PrefUtil.putString(getApplicationContext(), "third_photo",userInfoCache.get("photo"));
		PrefUtil.putString(getApplicationContext(), "third_sex",userInfoCache.get("sex"));
		PrefUtil.putString(getApplicationContext(), "third_acctype",userInfoCache.get("acctype"));
		PrefUtil.putString(getApplicationContext(), "third_token",userInfoCache.get("token"));
		PrefUtil.putString(getApplicationContext(), "third_info",userInfoCache.get("info"));		
	}
	
	public void onUserInfoLoaded(){
		
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null handler means requestCode does not belong to an SSO flow.
		UMSsoHandler ssoHandler = shareService.c(). a(requestCode);
		if (ssoHandler != null) {
			ssoHandler.a(requestCode, resultCode, data);
		}			
}

	@Override
	public void onResume() {
		super.onResume();		
		g.b(this);
	    // Re-read on every resume so a login or logout in another activity shows here.
	    String acc=PrefUtil.getString(getBaseContext(), "third_acc");
		if(acc!=null && !"".equals(acc)){
			updateLoginState(true);			
		}else{
			updateLoginState(false);
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
		g.a(this);		
	}
	
	private void updateLoginState(boolean login){	
		onLoginStateChanged(login);
	}
	
	protected void onLoginStateChanged(boolean login){
		
	}
	
	protected void onLoadFinished(){
		
	}
	
	@Override
    protected void onStop() {
        super.onStop();
        // 应用不在前台时
        if (!isAppInForeground()) {
            // Queues 10004 and then flushes, so it is sent even when it is the only pending event.
            logEvent("10004",null);
            BurnManager.getInstance().stop();
            BurnManager.getInstance().release();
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
        if (lstAppInfo != null) {
            for (ActivityManager.RunningAppProcessInfo ai:lstAppInfo) {
                // Only a process named after the package and marked IMPORTANCE_FOREGROUND counts.
                // A null list means background.
                if(ai.processName.equals(curPackageName) && ai.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                    return true;
                }
            }
        }
        return false;
    }

}
