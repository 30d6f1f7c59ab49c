/*
 * Test screen for network and third-party services. onCreate writes sample lines at each Logger
 * level and saves one, turns on analytics and update debug mode, and may run an update check and
 * start the push agent. It also sets a Sina SSO handler on the inherited shareService and starts a
 * Sina OAuth verification straight away. Seven buttons get listener classes that hold the
 * activity. ApiClient results go to CoreHandler, while auth and update results appear as toasts.
 * onActivityResult passes SSO results back to the matching handler.
 */
package com.mitenia.f002;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import http.ApiClient;
import http.HttpReqHeader;
import com.mitenia.util.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;

import java.util.HashMap;
import java.util.Map;

public class HttpTestActivity extends CoreActivity {
	ApiClient dataManager = ApiClient.getInstance();
	CoreHandler coreHandler = null;
	private HttpReqHeader deviceManager = null;
	/**
	 * Both are fixed true, so the startup update check and the push agent always run.
	 */
	private boolean enableUpdate =true ;
	private boolean enableMessage=true;
	private Button registerButton;
	private Button initButton;
	private Button updateButton;
	private Button shareButton;
	private Button loginButton;
	private Button userInfoButton;
	private Button uploadButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("debug");
		Logger.tag="fill";
		Logger.error("error");
		Logger.info("info");
		Logger.verbose("verbose");
		Logger.debug("debug", new Throwable("debug"));
		Logger.wtf("wtf");
		Logger.saveLog("我要村日志");
		
		MobclickAgent.setDebugMode(true);
		com.umeng.update.UpdateConfig.setDebug(true);		
		if(enableUpdate){
			// Lets the update check run on any network, not only Wi-Fi.
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			UmengUpdateAgent.update(this);}
		if(enableMessage){
			com.umeng.message.PushAgent.getInstance(getApplicationContext()).enable();
			com.umeng.message.PushAgent.getInstance(getApplicationContext()).onAppStart();
		}
		this.shareService.getConfig().setSsoHandler(new SinaSsoHandler());
		
		this.setContentView(R.layout.activity_http_test);
		this.deviceManager = HttpReqHeader.getInstance();
		this.coreHandler = new CoreHandler(this.getApplicationContext());
		registerButton = (Button)this.findViewById(R.id.button_zcsb);
		registerButton.setOnClickListener(new RegisterClickListener(this));
		initButton = (Button)this.findViewById(R.id.button_csh);
		initButton.setOnClickListener(new InitClickListener(this));
		// Turning off the automatic popup sends update results to UpdateResponseListener, which
		// shows the status code as a toast.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UpdateResponseListener(this));
		updateButton = (Button)this.findViewById(R.id.button_update);
		updateButton.setOnClickListener(new UpdateClickListener(this));
		// Renren and Douban are removed from the share platforms.
		shareService.getConfig().removePlatform(SHARE_MEDIA.RENREN,SHARE_MEDIA.DOUBAN);
		shareButton = (Button)this.findViewById(R.id.button_share);
		shareButton.setOnClickListener(new ShareClickListener(this));
		loginService.getConfig().setSsoHandler(new SinaSsoHandler());
		// Authorization starts as soon as the screen is created, before any button is pressed;
		// ShareAuthListener shows the outcome.
		loginService.doOauthVerify(this, SHARE_MEDIA.SINA, new ShareAuthListener(this));
		loginButton = (Button)this.findViewById(R.id.button_login_xl);
		loginButton.setOnClickListener(new LoginClickListener(this));
		userInfoButton = (Button)this.findViewById(R.id.button_userinfo_xl);
		userInfoButton.setOnClickListener(new UserInfoClickListener(this));
		uploadButton=(Button)this.findViewById(R.id.button_upload_action);
		uploadButton.setOnClickListener(new UploadClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	/** 使用SSO授权必须添加如下代码 */
	UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
	if(ssoHandler != null){
		ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	}
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.http_test, menu);
		// Returning true shows the inflated menu; the other screens return false and hide theirs.
		return true;
	}


	/**
	 * 注册设备(101), 结果由 CoreHandler 提示
	 */
	static class RegisterClickListener implements View.OnClickListener {
		private final HttpTestActivity activity;

		RegisterClickListener(HttpTestActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.dataManager.reg(activity.coreHandler);
		}
	}

	/**
	 * 初始化请求头
	 */
	static class InitClickListener implements View.OnClickListener {
		private final HttpTestActivity activity;

		InitClickListener(HttpTestActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// The activity is passed as the Context for building the request header.
			activity.deviceManager.init(activity);
		}
	}

	/**
	 * 检查软件更新, 结果由 UpdateResponseListener 提示
	 */
	static class UpdateClickListener implements View.OnClickListener {
		private final HttpTestActivity activity;

		UpdateClickListener(HttpTestActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			UmengUpdateAgent.update(activity);
		}
	}

	/**
	 * 打开分享面板
	 */
	static class ShareClickListener implements View.OnClickListener {
		private final HttpTestActivity activity;

		ShareClickListener(HttpTestActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// The share panel offers only Sina and WeChat.
			new ShareAction(activity).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN).open();
		}
	}

	/**
	 * 新浪登录
	 */
	static class LoginClickListener implements View.OnClickListener {
		private final HttpTestActivity activity;

		LoginClickListener(HttpTestActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.loginSina();
		}
	}

	/**
	 * 获取新浪用户信息
	 */
	static class UserInfoClickListener implements View.OnClickListener {
		private final HttpTestActivity activity;

		UserInfoClickListener(HttpTestActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// ShareAuthListener is reused, so the fetched profile map appears in a toast.
			UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.SINA, new ShareAuthListener(activity));
		}
	}

	/**
	 * 上传行为日志(112), 结果由 CoreHandler 提示
	 */
	static class UploadClickListener implements View.OnClickListener {
		private final HttpTestActivity activity;

		UploadClickListener(HttpTestActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Map<String, String> params = new HashMap<String, String>();
			// The upload carries the single parameter "p" and is sent as request type 112.
			params.put("p", "10004|");
			activity.dataManager.doUpload(activity.coreHandler, 112, params);
		}
	}

	/**
	 * 新浪授权结果提示
	 */
	static class ShareAuthListener implements UMAuthListener {
		private final HttpTestActivity activity;

		ShareAuthListener(HttpTestActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			// The toast shows the platform and the result map's toString.
			Toast.makeText(activity, platform + " " + data, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			// A null message is printed as the text "null" by string concatenation.
			Toast.makeText(activity, platform + " " + t.getMessage(), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(activity, platform + " cancel", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 更新检查结果提示
	 */
	static class UpdateResponseListener implements UmengUpdateListener {
		private final HttpTestActivity activity;

		UpdateResponseListener(HttpTestActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onUpdateReturned(int updateStatus, Object updateInfo) {
			Toast.makeText(activity, "update " + updateStatus, Toast.LENGTH_SHORT).show();
		}
	}

}
