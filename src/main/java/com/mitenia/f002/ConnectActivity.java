/*
 * Runs a step-by-step wizard for connecting a Bluetooth headset. In step 1 an arrow slides in a
 * loop until the user taps next. If Bluetooth is on, that tap moves to step 2 and asks BlueService
 * to connect. Step 3 is a manual-connect page, and step 4 is the operation page. The fields step
 * and connected are shared by the click handlers, AnimationEndListener and ConnectTimerTask. Those
 * two post numeric codes to ConnectHandler, so every view change runs on the main thread. Once a
 * connection is detected, the stored "no_show" flag decides between opening SetBlueActivity and
 * showing step 4.
 */
package com.mitenia.f002;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mitenia.device.DeviceState;
import com.mitenia.service.BlueService;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.util.Logger;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 连接耳机的引导页面
 */
public class ConnectActivity extends CoreActivity implements View.OnClickListener{

	/**
	 * Created in onCreate on the main thread, so the codes 0 to 5 posted by the timer task and the
	 * animation listener are handled there; it must exist before the first arrow animation ends.
	 */
	ConnectHandler connectHandler;
	private Button  backButton, next1Button, next2Button, manConnectButton, next3Button ,next4Button,noShowButton;
	private RelativeLayout connA1Layout,centerLayout1,centerLayout2,centerLayout3; //主布局、各步骤页
	/**
	 * Reset to 0 by startConnect and incremented by ConnectTimerTask on each tick that finds no
	 * connection; past 60 the polling gives up.
	 */
	int retryCount=0;					//连接尝试次数 
	/**
	 * Shared with ConnectHandler, which toggles their visibility to make the progress dots blink.
	 */
	private static ImageView stepOneLan1,stepOneLan2,stepOneLan3,stepTwoLan1,stepTwoLan2,stepThreeLan1,stepFourLan1;  //进度点图片
	BluetoothAdapter bluetoothAdapter= BluetoothAdapter.getDefaultAdapter(); //蓝牙适配器
	/**
	 * True while on step 2, 3 or 4; ConnectTimerTask cancels itself on the first tick that reads
	 * false, so clearing it is what stops polling.
	 */
	boolean connected=false;					//连接状态标识变量
	private TextView statusText;
	private int screenWidth;					//屏幕宽度
	private TranslateAnimation slideAnimation;  //滑动动画
	/**
	 * AnimationEndListener restarts the arrow only while this is 1, and ConnectHandler code 0
	 * keeps the step 2 dots hidden once it is 4.
	 */
	int step=1;					                //步骤变量，1、2、3分别表示3个分步骤,4表示操作页
	/**
	 * Sent to BlueService as the "index" extra by requestConnectAt; it starts at 0.
	 */
	int index=0;
	/**
	 * Loaded once in onCreate; when true, a detected connection opens SetBlueActivity directly
	 * instead of showing step 4.
	 */
	private boolean noShow;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_connect);
		
		// Must run before initAnimation because the slide distance is 13% of this width; a 1080 px
		// screen gives a 140.4 px slide to the left.
		measureScreenWidth();

		noShow=SpUtils.getBoolean(getApplication(), "no_show");
		bindViews();
		initAnimation();
		//设置第一步的箭头动画
		stepOneLan3.startAnimation(slideAnimation);
		connectHandler= new ConnectHandler();
	}

	/**
	 *测量屏幕宽度
	 */
	private void measureScreenWidth (){
	  WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);  
      int width1 = wm.getDefaultDisplay().getWidth();  
      screenWidth=width1;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.connect, menu);
		// Returning false keeps the options menu from being shown even though it has been
		// inflated.
		return false;
	}
	
	/**
	 * 绑定页面资源
	 */
	private void bindViews(){		
	    statusText=(TextView)findViewById(R.id.tv_conn_fill);
	    
	    connA1Layout=(RelativeLayout) findViewById(R.id.rl_conn_a1);
	    centerLayout1=(RelativeLayout)findViewById(R.id.rl_conn_center1);	    
		stepOneLan1=(ImageView) findViewById(R.id.iv_constep1_lan1);
		stepOneLan2=(ImageView) findViewById(R.id.iv_constep1_lan2);
		stepOneLan3=(ImageView) findViewById(R.id.iv_constep1_lan3);
		
		stepTwoLan1=(ImageView) findViewById(R.id.iv_contep2_lan1);
		stepTwoLan2=(ImageView) findViewById(R.id.iv_contep2_lan2);
		
		stepThreeLan1=(ImageView) findViewById(R.id.iv_contep3_lan1);
		stepFourLan1=(ImageView)findViewById(R.id.iv_contep4_lan1);
		
	    backButton=(Button)findViewById(R.id.btn_conn_back);
	    next1Button=(Button)findViewById(R.id.btn_conn_next1);
	    centerLayout2=(RelativeLayout)findViewById(R.id.rl_conn_center2);
	    next2Button=(Button)findViewById(R.id.btn_conn_next2);
	    manConnectButton=(Button)findViewById(R.id.btn_conn_manconnect);
	    centerLayout3=(RelativeLayout)findViewById(R.id.rl_conn_center3);
	    next3Button=(Button)findViewById(R.id.btn_conn_next3);
	 next4Button=(Button)findViewById(R.id.btn_conn_next4);
	    noShowButton=(Button)findViewById(R.id.btn_conn_noshow);

	    // Starts hidden; after each arrow pass, handler code 3 toggles it and code 4 hides it
	    // again, which produces the blink.
	    stepOneLan2.setVisibility(View.GONE);

	    backButton.setOnClickListener(this);
	    next1Button.setOnClickListener(this);
	    next2Button.setOnClickListener(this);
	    manConnectButton.setOnClickListener(this);
	    next3Button.setOnClickListener(this);
	next4Button.setOnClickListener(this);
	    noShowButton.setOnClickListener(this);
	    
	  
	}

	@Override
	public void onClick(View v) {
		// Each case swaps which step's views are visible and sets step and connected to match,
		// because those two fields steer the timer task and the animation listener.
		switch (v.getId()) {
			case R.id.btn_conn_back:
				// Clearing connected makes a running ConnectTimerTask cancel on its next tick.
				connected=false;
				step=1;
				//退出时通知蓝牙服务
				notifyServiceOnExit();
				finish();
				break;
			case R.id.btn_conn_next1:
				// Advances only when Bluetooth is on; otherwise it shows a toast and logs event
				// 10204 as failed.
				if(bluetoothAdapter.isEnabled()){
				    logEvent("10204","成功");
				    stepOneLan3.clearAnimation();
				    stepOneLan1.setVisibility(View.GONE);
					stepOneLan2.setVisibility(View.GONE);
					stepOneLan3.setVisibility(View.GONE);
					next1Button.setVisibility(View.GONE);
					centerLayout1.setVisibility(View.GONE);

				    stepTwoLan1.setVisibility(View.GONE);
				    stepTwoLan2.setVisibility(View.VISIBLE);
				    next2Button.setVisibility(View.VISIBLE);
				    manConnectButton.setVisibility(View.VISIBLE);
				    centerLayout2.setVisibility(View.VISIBLE);

				    // Set before startConnect, because the timer task started there runs its first
				    // tick at once on another thread and cancels if connected is false.
				    connected=true;
				    step=2;
				    startConnect();
				}else{
					ToastUtils.show(getApplicationContext(), "未打开手机蓝牙");
					logEvent("10204", "失败");
				}
				break;
			case R.id.btn_conn_next2:
				// Returns to step 1 and restarts the arrow; connected=false stops the polling
				// started in step 2.
				stepOneLan3.startAnimation(slideAnimation);
				stepOneLan1.setVisibility(View.VISIBLE);
				stepOneLan2.setVisibility(View.GONE);
				stepOneLan3.setVisibility(View.VISIBLE);
				next1Button.setVisibility(View.VISIBLE);
				centerLayout1.setVisibility(View.VISIBLE);


				stepTwoLan1.setVisibility(View.GONE);
				stepTwoLan2.setVisibility(View.GONE);
				next2Button.setVisibility(View.GONE);
				manConnectButton.setVisibility(View.GONE);
				centerLayout2.setVisibility(View.GONE);
				
				connected=false;
				step=1;
				break;
			case R.id.btn_conn_manconnect:
				//手动连接耳机，进入步骤三
				stepTwoLan1.setVisibility(View.GONE);
				stepTwoLan2.setVisibility(View.GONE);
				next2Button.setVisibility(View.GONE);
				manConnectButton.setVisibility(View.GONE);
				centerLayout2.setVisibility(View.GONE);
				
				stepThreeLan1.setVisibility(View.VISIBLE);
				centerLayout3.setVisibility(View.VISIBLE);
				next3Button.setVisibility(View.VISIBLE);
				// connected stays true, so the polling started in step 2 keeps running; if it then
				// detects a connection, showOperationPage hides the step 3 views.
				connected=true;
				step=3;
				break;
			case R.id.btn_conn_next3:
				stepOneLan3.startAnimation(slideAnimation);
				stepOneLan1.setVisibility(View.VISIBLE);
				stepOneLan2.setVisibility(View.GONE);
				stepOneLan3.setVisibility(View.VISIBLE);
				next1Button.setVisibility(View.VISIBLE);
				centerLayout1.setVisibility(View.VISIBLE);
				stepThreeLan1.setVisibility(View.GONE);
				centerLayout3.setVisibility(View.GONE);
				next3Button.setVisibility(View.GONE);
				connected=false;
				step=1;
				break;
			case R.id.btn_conn_next4:
				startActivity(new Intent(this,SetBlueActivity.class));
				finish();
				break;

			case R.id.btn_conn_noshow:
				// Persists the flag, so the next time this activity is created a detected
				// connection goes straight to SetBlueActivity.
				SpUtils.putBoolean(getApplication(),"no_show",true);
				startActivity(new Intent(this,SetBlueActivity.class));
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 *初始化滑动动画效果
	 */
	public void initAnimation(){
		//滑动动画设置
		slideAnimation=new TranslateAnimation(0,-0.13f * screenWidth,0,0);
		// Together with the constructor above, slides the arrow left by 13% of the screen width
		// over 1100 ms with no vertical motion; fillAfter keeps it at the end position until the
		// next start.
		slideAnimation.setDuration(1100);
		// A single pass; looping comes from handler code 4 restarting the animation 500 ms after
		// each end.
		slideAnimation.setRepeatCount(0);
		slideAnimation.setFillAfter(true);
		slideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		slideAnimation.setAnimationListener(new AnimationEndListener(this));
	}

	//请求连接入口
	private void startConnect(){
		if(!bluetoothAdapter.isEnabled()){
			Toast.makeText(getApplicationContext(), "未打开手机蓝牙", Toast.LENGTH_SHORT).show();
		}else{
			// If DeviceState already reports a connection, no service request or polling is needed
			// and the result page is reached at once.
			if(DeviceState.isConnected()){
				//耳机已连接				
				if(noShow){
					//打开操作页
					startActivity(new Intent(ConnectActivity.this,SetBlueActivity.class));
					//埋点统计
					logEvent("10205",null);
					this.finish();
				}else{
					//显示操作页
					showOperationPage();		
				} 
			}else{
				//尝试连接指定序号的耳机
				requestConnectAt(index);
				//启动定时器,每500毫秒执行一次
				Timer timer=new Timer();
				// Reset before scheduling so each attempt gets the full retry budget; the first
				// tick runs with zero delay, then every 500 ms.
				retryCount=0;
				timer.schedule(new ConnectTimerTask(this), 0, 500);
			}
		}
	}
	
	/**
	 * Sends the oper=0 start command to BlueService, but only while BluetoothHelper reports no
	 * connection.
	 */
	private void requestConnect(){
		if (!BluetoothHelper.isConnected()) {
			// Open service
			Logger.info("BLUE---CONN:ConnectActivity向服务发起连接请求");
			Logger.info("BLUE---CONN:connectA2dpOrGaia?a2dp");
			Intent startUpdateIntent = new Intent(ConnectActivity.this , BlueService.class);
			startUpdateIntent.setAction("com.mitenia.service.BlueService");
			startUpdateIntent.putExtra("oper", 0);
			startService(startUpdateIntent);
		}		
	}
	
	/**
	 * Like requestConnect, but also puts an "index" extra into the intent.
	 */
	private void requestConnectAt(int connectIndex){
		if (!BluetoothHelper.isConnected()) {
			// Open service
			Logger.info("BLUE---CONN:ConnectActivity向服务发起连接请求");
			Logger.info("BLUE---CONN:connectA2dpOrGaia?a2dp");
			Intent startUpdateIntent = new Intent(ConnectActivity.this , BlueService.class);
			startUpdateIntent.setAction("com.mitenia.service.BlueService");
			startUpdateIntent.putExtra("oper", 0);
			startUpdateIntent.putExtra("index", index);
			startService(startUpdateIntent);
		}	
	}

	/**
	 * Reached from startConnect when already connected and from handler code 1; it hides whichever
	 * of step 2 or step 3 is current, then shows the step 4 views.
	 */
	private void showOperationPage(){
		 statusText.setText("Fiil Wireless常见操作");
		  connected=true; //更改耳机连接状态标识变量为 已连接状态
		//2 or 3 status
		  if(step==2){
			  //当处于第2步状态时完成连接
			  stepTwoLan1.setVisibility(View.GONE);
			  stepTwoLan2.setVisibility(View.GONE);
			  next2Button.setVisibility(View.GONE);
			  manConnectButton.setVisibility(View.GONE);
			  centerLayout2.setVisibility(View.GONE);
		  }else if(step==3) {
			  //当处于第3步状态时完成连接
			  stepThreeLan1.setVisibility(View.GONE);
			  centerLayout3.setVisibility(View.GONE);
			  next3Button.setVisibility(View.GONE);
		  }
		  
		  // With step at 4, handler code 0 keeps the step 2 dots hidden and the arrow listener
		  // takes its non-step-1 branch.
		  step=4;  //更改操作页面状态标示变量值为4
		  stepFourLan1.setVisibility(View.VISIBLE);
		  next4Button.setVisibility(View.VISIBLE);
		  noShowButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// When returning to step 2, the dots are reset to a known pair so that code 0's toggling
		// alternates them again.
		if(step==2){
			  //处于第2步时重置进度点
			  stepTwoLan1.setVisibility(View.VISIBLE);
			  stepTwoLan2.setVisibility(View.GONE);
		}
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key is handled like the back button and consumed by returning true.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			step=1;
			connected=false;
			//退出时通知蓝牙服务
			notifyServiceOnExit();	
			finish();
			return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * 退出页面时向蓝牙服务发送 oper=1 请求
	 */
	public void notifyServiceOnExit() {
		// The oper=1 exit request is skipped while DeviceState reports busy.
		if(!DeviceState.isBusy())
		{
			Intent startUpdateIntent = new Intent(ConnectActivity.this , BlueService.class);
			startUpdateIntent.setAction("com.mitenia.service.BlueService");
			startUpdateIntent.putExtra("oper", 1);
			startService(startUpdateIntent);
		}
	}
	
	
	/**
	 * 第1步箭头动画结束: 仍在第1步时闪烁进度点并重新开始箭头动画, 否则隐藏
	 */
	static class AnimationEndListener implements Animation.AnimationListener {
		private final ConnectActivity activity;

		AnimationEndListener(ConnectActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// On step 1, code 3 toggles the middle dot at once and code 4, 500 ms later, hides it
			// and restarts the arrow, so each cycle is a 1100 ms slide plus a 500 ms pause.
			if (activity.step == 1) {
				activity.connectHandler.sendEmptyMessage(3);
				activity.connectHandler.sendEmptyMessageDelayed(4, 500);
			} else {
				activity.connectHandler.sendEmptyMessage(5);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	/**
	 * 每500毫秒检查一次蓝牙服务发起的耳机连接: 已连接时打开操作页, 离开连接步骤或超时后停止
	 */
	static class ConnectTimerTask extends TimerTask {
		/**
		 * At one tick per 500 ms, 60 retries is about 30 seconds.
		 */
		private static final int MAX_RETRY = 60;
		private final ConnectActivity activity;

		ConnectTimerTask(ConnectActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Checks run in priority order: leaving the step cancels silently, a connection sends
			// code 1, exceeding the limit sends code 2, and anything else sends the blink code 0.
			// With retryCount at 60, the next tick makes it 61, which is over 60, so polling
			// cancels.
			if (!activity.connected) {
				cancel();
			} else if (BluetoothHelper.isConnected()) {
				cancel();
				activity.connectHandler.sendEmptyMessage(1);
			} else if (++activity.retryCount > MAX_RETRY) {
				cancel();
				activity.connectHandler.sendEmptyMessage(2);
			} else {
				activity.connectHandler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * A non-static inner class so it can reach the activity's views. Codes: 0 blinks the step 2
	 * dots, 1 means connected, 2 means timed out, 3 toggles the step 1 dot, 4 ends the pause and
	 * restarts the arrow, 5 hides the step 1 dots.
	 */
	class ConnectHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					//第2步进度点闪烁
					stepTwoLan1.setVisibility(stepTwoLan1.isShown()?View.GONE:View.VISIBLE);
					stepTwoLan2.setVisibility(stepTwoLan2.isShown()?View.GONE:View.VISIBLE);
					//若耳机已连接，则不闪烁
					if(step==4){  
						stepTwoLan1.setVisibility(View.GONE);
						stepTwoLan2.setVisibility(View.GONE);
					}
					break;
				// noShow opens SetBlueActivity; otherwise step four is shown.
				case 1:
					// Logs the same event 10205 that startConnect logs on its direct path to
					// SetBlueActivity.
					logEvent("10205",null); //埋点统计
					//打开耳机操作页
					if(noShow){
						Intent intent=new Intent(ConnectActivity.this,SetBlueActivity.class);
						startActivity(intent);
						finish();
					}else{
					showOperationPage();
					}
					break;
				case 2:
					//隐藏第2步进度点
					stepTwoLan1.setVisibility(View.GONE);
					stepTwoLan2.setVisibility(View.GONE);
					break;
				case 3:
					stepOneLan2.setVisibility(stepOneLan2.isShown()?View.GONE:View.VISIBLE);

					break;
			 	case 4:
				 	stepOneLan2.setVisibility(View.GONE);
				 	// Restarting the animation leads to another onAnimationEnd, which continues
				 	// the step 1 loop.
				 	stepOneLan3.startAnimation(slideAnimation);

				 	break;
			 	case 5:
				 	// Reached once step is no longer 1, so the arrow stops and the step 1 dots
				 	// stay hidden.
				 	stepOneLan2.setVisibility(View.GONE);
				 	stepOneLan3.setVisibility(View.GONE);
				 	break;
				default:
					break;
			}
		}
	}


}
