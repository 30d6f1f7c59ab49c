package com.mitenia.f002;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;

import http.HttpReqHeader;
import com.mitenia.service.ApiClient;
import com.mitenia.util.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.update.UmengUpdateAgent;

/**
 * Test screen that connects each button to its own listener class. It also switches on logging,
 * update and message features during onCreate.
 */
public class HttpTestActivity extends CoreActivity {
	ApiClient dataManager = ApiClient.getInstance();
	CoreHandler coreHandler = null;
	private HttpReqHeader deviceManager = null;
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
		// The tag is set after the first debug call, so that first line is logged under the
		// previous tag.
		Logger.tag="fill";
		Logger.error("error");
		Logger.info("info");
		Logger.verbose("verbose");
		Logger.debug("debug", new Throwable("debug"));
		Logger.wtf("wtf");
		Logger.saveLog("我要村日志");
		
		MobclickAgent.setDebugMode(true);
		com.umeng.update.UpdateConfig.setDebug(true);		
		// Both switches are fixed at true, so both blocks always run.
		if(enableUpdate){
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
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UpdateResponseListener(this));
		updateButton = (Button)this.findViewById(R.id.button_update);
		updateButton.setOnClickListener(new UpdateClickListener(this));
		shareService.getConfig().removePlatform(SHARE_MEDIA.RENREN,SHARE_MEDIA.DOUBAN);
		shareButton = (Button)this.findViewById(R.id.button_share);
		shareButton.setOnClickListener(new ShareClickListener(this));
		loginService.getConfig().setSsoHandler(new SinaSsoHandler());
		// Authorization starts as soon as the screen is created, not only when the login button is
		// pressed.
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
	// Request codes with no registered SSO handler are skipped.
	if(ssoHandler != null){
		ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	}
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.http_test, menu);
		// Unlike the other screens, this one returns true, so the inflated menu is shown.
		return true;
	}

}
