/*
 * Runs one burn-in session for a stored scheme: it loads the scheme named by the launching intent,
 * checks that a suitable headset is attached, then drives a sound service by sending it numbered
 * "oper" commands while a one-second timer posts progress codes to a main-thread handler. The
 * handler advances progress, performs the mid-cycle fade-out and fade-in, chains up to three
 * 150-minute cycles, saves elapsed time about once a minute and ends the session. A second timer
 * posts animation frames about every 55 ms, and a broadcast receiver updates the headset banner
 * when a wired headset is plugged or the Bluetooth connection changes. Session state lives in the
 * static BurnState and in the scheme record held by BurnRepository, so start, pause and stop go
 * through toggleBurning and the service helpers to keep the two in step.
 */
package com.mitenia.f002;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvinor.burn.BurnSingle;
import com.mitenia.service.SoundService;
import com.mitenia.utils.AudioUtils;
import com.mitenia.util.Logger;
import com.mitenia.utils.ToastUtils;
import cn.seldato.skin.manager.view.CirclePointView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BurnStartActivity extends CoreActivity implements View.OnClickListener {
	/**
	 * True only while this screen's tick timer is running; toggleBurning reads it to choose
	 * between starting and pausing, and initViews restores it from BurnState when the screen is
	 * reopened.
	 */
	private Boolean burning = false;
	private Button startButton, stopButton, backButton,burnOneButton,burnThreeButton;
	private CirclePointView circlePointView;
	private TextView overText, restText, nameText, stageText, volumeText,flagText,burnNumberText;
	private ImageView flagImage, circleImage, startImage, line1Image, line2Image,
			line3Image, line4Image, backgroundImage;
	/**
	 * Launch extra; completeBurn sets RESULT_OK before finishing only when this is 2.
	 */
	private int entry;
	/**
	 * Launch extra; a value of 1 makes onCreate start burning at once.
	 */
	private int flag;
	private String burnId;
	private com.lorvinor.burn.BurnRepository burnRepo = com.lorvinor.burn.BurnRepository.getInstance();
	/**
	 * Static, so it is shared by every instance of this activity and is replaced each time
	 * onCreate loads a scheme by id.
	 */
	static BurnSingle burnSigle;
	/**
	 * Created with the activity on the main thread, so the messages posted by the timer tasks are
	 * handled there and may touch views.
	 */
	BurnHandler handler = new BurnHandler();
	Timer timer;
	private Timer localTimer;
	private TimerTask timerTask;
	/**
	 * Ticks counted since the tip text last changed; the handler's case 0 resets it.
	 */
	private int tipTicks = 0;
	/**
	 * Index into tips of the banner text currently shown, starting at the second tip.
	 */
	private int tipIndex = 1;
	/**
	 * Period in milliseconds of the burn timer; the tip interval in the handler is also derived
	 * from it.
	 */
	private int tickPeriod = 1000;
	/**
	 * Grows by one for each animated frame and selects the next line image in flushEvents.
	 */
	private int stageCounter = 0;
	/**
	 * Set while the mid-cycle fade-out rest is running, so flushEvents stops animating and shows
	 * the start image.
	 */
	private boolean stageHeld = false;
	/**
	 * Seven tips, indices 0 to 6; the handler cycles through all of them when the headset is not
	 * reported as connected, and through 0 to 5 only when it is.
	 */
	private String[] tips = new String[] { "一次煲机155分钟，每进行75分钟休息5分钟",
			"为达到最佳效果、避免损坏耳机，煲机过程中请不要调节音量",
			"煲机时软件可以后台运行", "断开耳机立刻停止，不必担心吵到其他人",
			"煲机使用的粉红噪声，是自然界最常见的全频段噪声",
			"粉红噪声相比煲机常用的其他声音效率略高、三频更均匀",
			"建议连续煲机不要超过3小时，一天不要超过8小时", };
	com.mitenia.device.DeviceManager schemeStore = com.mitenia.device.DeviceManager
			.getInstance();
	/**
	 * Shared parameter map passed with both completion events; completeBurn puts the "isLog" key
	 * into it.
	 */
	Map<String, String> eventParams = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_burn);
		// The id selects the scheme; flag and entry are read here and used later for auto-start
		// and for the finish result.
		Intent intent = getIntent();
		burnId = intent.getStringExtra("id");
		flag = intent.getIntExtra("flag", 0);
		entry = intent.getIntExtra("entry", 0);
		// Loaded before initViews, because initViews reads the scheme's name and type.
		burnSigle = burnRepo.getBurnSigle(burnId);
		initViews();
		
		Logger.log("数值+—+是否被打断BurnStartA"+ com.lorvinor.burn.BurnState.isInterrupted());

		// Auto-start for flag 1. initViews may already have resumed a session that was playing,
		// and then burning is true and this is skipped.
		if (flag == 1 && !burning) {
			toggleBurning(true);
			Logger.log("数值+测试从列表进入的值");
		}
		
	    // Integer division 1000/18 gives a 55 ms period, so about eighteen frame messages per
	    // second reach flushEvents through the handler.
	    localTimer = new Timer();
	    AnimationTask animationTask = new AnimationTask(this);
	    localTimer.schedule(animationTask, 0L, 1000L / 18L);
	    
	    //注册广播
		headsetReceiver = new HeadsetPlugReceiver();
		IntentFilter filter = new IntentFilter();
		// 监听有线耳机的状态广播
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		// 监听蓝牙适配器状态改变广播
		filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
		// Registered here and unregistered in onDestroy, so the receiver only updates views while
		// this screen exists.
		this.registerReceiver(headsetReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the animation timer; without this the timer would keep posting frame messages to
		// the handler after the screen is gone.
		this.unregisterReceiver(headsetReceiver);
		localTimer.cancel();
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_start_back);
		startButton = (Button) findViewById(R.id.btn_bstart_start);
		startImage = (ImageView) findViewById(R.id.iv_bstart_start);
		line1Image = (ImageView) findViewById(R.id.iv_bstart_line1);
		line2Image = (ImageView) findViewById(R.id.iv_bstart_line2);
		line3Image = (ImageView) findViewById(R.id.iv_bstart_line3);
		line4Image = (ImageView) findViewById(R.id.iv_bstart_line4);
		stopButton = (Button) findViewById(R.id.btn_bstart_stop);
		burnOneButton = (Button) findViewById(R.id.btn_burn_one);
		burnThreeButton = (Button) findViewById(R.id.btn_burn_three);
		burnNumberText = (TextView) findViewById(R.id.tv_start_burnnumber);
		overText = (TextView) findViewById(R.id.tv_bstart_over);
		restText = (TextView) findViewById(R.id.tv_bstart_rest);
		circlePointView = (CirclePointView) findViewById(R.id.cpv_bstart);
		backgroundImage = (ImageView) findViewById(R.id.iv_start_bkd);
		nameText = (TextView) findViewById(R.id.tv_start_name);
		stageText = (TextView) findViewById(R.id.tv_start_stage);
		volumeText = (TextView) findViewById(R.id.tv_start_volume);
		flagImage = (ImageView) findViewById(R.id.iv_start_flag);
		circleImage = (ImageView) findViewById(R.id.iv_start_circle);
		flagText = (TextView) findViewById(R.id.tv_start_flag);
		backButton.setOnClickListener(this);
		startButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
		burnOneButton.setOnClickListener(this);
		burnThreeButton.setOnClickListener(this);
		// Shows elapsed burn time from BurnState before any tick arrives.
		overText.setText(com.lorvinor.burn.BurnState.getBurnTime());
		nameText.setText(burnSigle.getSname());
		setTranslucentStatus();
		
		// Banner state: the flag image (0 is View.VISIBLE, 4 is View.INVISIBLE) means no headset
		// on Bluetooth or wire; otherwise the circle image and the default schedule text are
		// shown.
		if(!(com.mitenia.utils.BluetoothHelper.isConnected()||com.mitenia.utils.AudioUtils.isHeadsetPlugged(getApplicationContext()))){
			flagImage.setVisibility(0);
			circleImage.setVisibility(4);
			flagText.setText("未连接耳机");
		}else{
			flagImage.setVisibility(4);
			circleImage.setVisibility(0);
			flagText.setText("一次煲机155分钟，中间休息5分钟");
		}
		
		// Reopening during a session: progress is restored, and if the sound was playing,
		// toggleBurning(false) runs the start branch again (burning is still false here) to
		// restart the timer and service; false skips the sound-effect shutdown that only a fresh
		// start needs.
		if (com.lorvinor.burn.BurnState.isBurning()) {
			updateProgress(com.lorvinor.burn.BurnState.getProgressPercent());
			if (com.lorvinor.burn.BurnState.isPlaying()) {
				Logger.log("数值++走到这一步没有？？77777");
				startButton.setBackgroundResource(R.drawable.btn_bstart_pause);
				toggleBurning(false);
			} else {
				burning = false;
				Logger.log("数值++走到这一步没有？？66666");
				startButton.setBackgroundResource(R.drawable.btn_bstart_start);
			}
		}
		// A cycle count of 3 is shown by the three-cycle button; the default layout shows the
		// one-cycle button.
		if(com.lorvinor.burn.BurnState.getBurnNumber()==3){
			burnOneButton.setVisibility(View.GONE);
			burnThreeButton.setVisibility(View.VISIBLE);
		}
		// Shows which cycle of a multi-cycle run is in progress; cycle 1 needs no label.
		if(com.lorvinor.burn.BurnState.getBurnNowNumber()==1){
			burnNumberText.setVisibility(View.GONE);
		}else if(com.lorvinor.burn.BurnState.getBurnNowNumber()==2){
			burnNumberText.setVisibility(View.VISIBLE);
			burnNumberText.setText("第二次循环");
		}else if(com.lorvinor.burn.BurnState.getBurnNowNumber()==3){
			burnNumberText.setVisibility(View.VISIBLE);
			burnNumberText.setText("第三次循环");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.start_burn, menu);
		// Returning false means the inflated menu is never displayed.
		return false;
	}

	private HeadsetPlugReceiver headsetReceiver;
	/**
	 * Updates the headset banner and clears the interruption flag on reconnects. Disconnects here
	 * only reset the start button image; the actual pause comes from the tick task seeing
	 * BurnState.isInterrupted().
	 */
	public class HeadsetPlugReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
				//说明蓝牙连接状态发生变化
				Logger.log("BURN--蓝牙适配器连接状态发生变化，判断是否为蓝牙耳机掉线...BurnStart");
				// On Bluetooth loss the start image is reset but burning and the timer are left as
				// they are.
				if(!com.mitenia.utils.BluetoothHelper.isConnected()){
					flagImage.setVisibility(0);
					circleImage.setVisibility(4);
					flagText.setText("未连接耳机");
					Logger.log("数值++走到这一步没有？？4444");
					startButton.setBackgroundResource(R.drawable.btn_bstart_start);	
				}else if(com.mitenia.utils.BluetoothHelper.isConnected()){
					flagImage.setVisibility(4);
					circleImage.setVisibility(0);
					// Clearing the interrupted flag on reconnect keeps the next tick from posting
					// a pause for the outage that just ended.
					com.lorvinor.burn.BurnState.setInterrupted(false);
					Logger.log("数值++走到这一步没有？？6666");
					Logger.log("数值++走到这一步没有？？6666来看看是否连接"+com.mitenia.device.DeviceState.fiilConnected);
					// Once sound time has accrued, the current tip is shown; before that, the
					// countdown from getReadySurplus in whole seconds, e.g. 4500 ms shows as 4,
					// with extra wording for type 1 schemes.
					if (com.lorvinor.burn.BurnState.getRealOnTime() != 0)
						flagText.setText(tips[tipIndex]);
					else
						if (burnSigle.getType() == 1)
							flagText.setText(
									"为保护耳机，正在关闭FIIL Wireless的声效电路，\n"
											+ "煲机结束自动恢复。"
											+ (com.lorvinor.burn.BurnState.getReadySurplus() / 1000)
											+ "秒后开始");
						else
							flagText.setText((com.lorvinor.burn.BurnState.getReadySurplus() / 1000)
									+ "秒后开始煲机，本次煲机150分钟，进度自动保存");

					// The connection is checked again after the thread's 3-second delay; see
					// ReconnectThread.
					new ReconnectThread(this).start();
				}
			}else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
				if (intent.hasExtra("state")) {
					// state 0 means unplugged; the banner is switched only when no Bluetooth
					// device is present either, so a wired unplug while a Bluetooth headset is in
					// use changes nothing.
					if (intent.getIntExtra("state", 0) == 0) {
							if((com.mitenia.utils.BluetoothHelper.getDevice()==null)&&(!com.mitenia.utils.BluetoothHelper
								.isConnected()) ){
						Logger.log("BURN--有线耳机断开连接,此时暂停煲机...BurnStart");
						flagImage.setVisibility(0);
						circleImage.setVisibility(4);
						flagText.setText("未连接耳机");
						Logger.log("数值++走到这一步没有？？5555");
						startButton.setBackgroundResource(R.drawable.btn_bstart_start);
						// Clears the recorded wired connection and device id in DeviceState.
						com.mitenia.device.DeviceState.setWiredConnected(false);
						com.mitenia.device.DeviceState.setDeviceId("");
					}
					} else if (intent.getIntExtra("state", 0) == 1) {
						Logger.log("BURN--有线耳机已连接...BurnStart");
						com.lorvinor.burn.BurnState.setInterrupted(false);
						flagImage.setVisibility(4);
						circleImage.setVisibility(0);
						if (com.lorvinor.burn.BurnState.getRealOnTime() != 0)
						flagText.setText(tips[tipIndex]);
						else
							if (burnSigle.getType() == 1)
								flagText.setText(
										"为保护耳机，正在关闭FIIL Wireless的声效电路，\n"
												+ "煲机结束自动恢复。"
												+ (com.lorvinor.burn.BurnState.getReadySurplus() / 1000)
												+ "秒后开始");
							else
								flagText.setText((com.lorvinor.burn.BurnState.getReadySurplus() / 1000)
										+ "秒后开始煲机，本次煲机150分钟，进度自动保存");
					}
				}
			}
		}

		public HeadsetPlugReceiver() {

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_start_back:
			finish();
			break;
		case R.id.btn_bstart_start:
			// The event is logged only while the start countdown still has time left; toggling
			// happens either way and either starts or pauses.
			if(!(com.lorvinor.burn.BurnState.getReadySurplus()==0)){
				logEvent("10329", null);
			}
				toggleBurning(true);
			break;
		case R.id.btn_bstart_stop:
			showStopDialog();
			break;
		case R.id.btn_burn_one:
			logEvent("10334", null);
			// The two buttons act as one toggle: the visible one switches BurnState between one
			// and three cycles and swaps which button is shown.
			com.lorvinor.burn.BurnState.setBurnNumber(3);
			burnOneButton.setVisibility(View.GONE);
			burnThreeButton.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_burn_three:
			logEvent("10334", null);
			com.lorvinor.burn.BurnState.setBurnNumber(1);
			burnOneButton.setVisibility(View.VISIBLE);
			burnThreeButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Picks one animation frame per call. With sound playing, real time above zero and no rest in
	 * progress, i cycles 1,2,3,4,1 from stageCounter (counter 0 gives 1, counter 3 gives 4,
	 * counter 4 gives 1); otherwise i stays 0 and only the start image shows.
	 */
	public void flushEvents() {
        int i = 0;
        if (com.lorvinor.burn.BurnState.isPlaying() && com.lorvinor.burn.BurnState.getRealOnTime() > 0L && !stageHeld) {
            i = stageCounter % 4 + 1;
            stageCounter ++;
        }
        switch (i) {
            default:
                break;
            case 0:
    			startImage.setVisibility(View.VISIBLE);
    			line1Image.setVisibility(View.GONE);
    			line2Image.setVisibility(View.GONE);
    			line3Image.setVisibility(View.GONE);
    			line4Image.setVisibility(View.GONE);
                return;
            case 1:
    			startImage.setVisibility(View.GONE);
    			line1Image.setVisibility(View.VISIBLE);
    			line2Image.setVisibility(View.GONE);
    			line3Image.setVisibility(View.GONE);
    			line4Image.setVisibility(View.GONE);
                return;
            case 2:
    			startImage.setVisibility(View.GONE);
    			line1Image.setVisibility(View.GONE);
    			line2Image.setVisibility(View.VISIBLE);
    			line3Image.setVisibility(View.GONE);
    			line4Image.setVisibility(View.GONE);
                return;
            case 3:
    			startImage.setVisibility(View.GONE);
    			line1Image.setVisibility(View.GONE);
    			line2Image.setVisibility(View.GONE);
    			line3Image.setVisibility(View.VISIBLE);
    			line4Image.setVisibility(View.GONE);
                return;
            case 4:
    			startImage.setVisibility(View.GONE);
    			line1Image.setVisibility(View.GONE);
    			line2Image.setVisibility(View.GONE);
    			line3Image.setVisibility(View.GONE);
    			line4Image.setVisibility(View.VISIBLE);
                break;
        }
        return;
    }

	/**
	 * When not burning, this starts only if canStartBurn passes; when burning, it always pauses.
	 * The burn argument only matters for starting a type 1 scheme, where true also switches off
	 * the headset's sound effects first.
	 */
	private void toggleBurning(Boolean burn) {
		if (!burning) {
			if (canStartBurn()) {
				if (burnSigle.getType() == 1&&burn) {
						// A type 1 start is refused when DeviceState reports no connection, since
						// the effect settings cannot then be changed.
						if (!(com.mitenia.device.DeviceState.isConnected())) {
							logEvent("10335", "失败");
							ToastUtils.show(
									getApplicationContext(),
									"您的FIIL Wireless声效没有关闭成功。");
							return;
						} else {
							Logger.log("数值+设置谁去的");
							// 记录前一次设置方案
							String da = com.mitenia.device.DeviceState.getSoundEffect()
									+ ":"
									+ com.mitenia.device.DeviceState.getSoundScene()
									+ ":"
									+ com.mitenia.device.DeviceState
											.getSoundMode();
							com.mitenia.utils.SpUtils
									.putString(getApplication(), "record", da);

							schemeStore.setEffect(0);
							schemeStore.setEffectLevel(0);
							schemeStore.setSoundMode(2);
							logEvent("10335", "成功");

						}
				}
				
				flagImage.setVisibility(4);
				circleImage.setVisibility(0);
				if (com.lorvinor.burn.BurnState.getRealOnTime() != 0)
					flagText.setText(tips[tipIndex]);
				logEvent("10323", "煲机");
				startButton.setBackgroundResource(R.drawable.btn_bstart_pause);
				Logger.log("数值++走到这一步没有？？");
				com.lorvinor.burn.BurnState.setVolume(burnSigle.gVolume());
				// The make date is set only on the first start of a session, while the start date
				// is reset on every start or resume.
				if (com.lorvinor.burn.BurnState.isBurning()==false) {
					com.lorvinor.burn.BurnState.setMakeDate(new Date());
				}
				com.lorvinor.burn.BurnState.setStartDate(new Date());
				startSoundService();
				// Set before the timer exists, so taps arriving from here on take the pause
				// branch.
				burning = true;
				// 每次开始都重新设置定时器
				timer = new Timer();
				timerTask = new BurnTickTask(this);
				// Fixed rate with zero delay: the first tick runs at once, then one every
				// tickPeriod ms.
				timer.scheduleAtFixedRate(timerTask, 0, tickPeriod);
			}
		} else {
			logEvent("10320", "煲机");
			Logger.log("数值++走到这一步没有？？222");

			startButton.setBackgroundResource(R.drawable.btn_bstart_start);
			// Pause: the pause date is stored, ticks stop, and pauseSoundService saves progress
			// before it sends the pause command.
			com.lorvinor.burn.BurnState.setPauseDate(new Date());
			timer.cancel();
			burning = false;
			pauseSoundService();
		}
	}

	/**
	 * Returns true only if a headset is attached on Bluetooth or wire and the scheme fits the
	 * device. A scheme with no saved time is bound to the connected Bluetooth headset on first
	 * use; a scheme with saved time must match the kind of device it was bound to.
	 */
	private boolean canStartBurn() {
		boolean flag = false;
		if (com.mitenia.utils.BluetoothHelper.isConnected()
				|| com.mitenia.utils.AudioUtils.isHeadsetPlugged(getApplicationContext())) {
			Logger.log("数值++burnSigle.getSoundLevel()"+burnSigle.getSoundLevel()+
					com.mitenia.device.DeviceState.fiilConnected+com.mitenia.device.DeviceState.getAddress()+
					"burnSigle.getTotalTime()"+burnSigle.getTotalTime()+
					
					burnSigle.getBid()+"蓝牙地址"+com.mitenia.utils.BluetoothHelper.formatAddress(com.mitenia.device.DeviceState.getAddress())
					);
			// A sound level of 0 is taken as unset and replaced with 1.
			if (burnSigle.getSoundLevel() == 0) {
				burnSigle.setSoundLevel(1);

			}
			// Total time 0 means the scheme has never run. If the recognised headset is connected
			// over Bluetooth, the scheme is made type 1 and bound to its formatted address, then
			// stored and reloaded; a sound level of 2 shows the mismatch toast instead of binding.
			if (burnSigle.getTotalTime() == 0) {
				if ((com.mitenia.utils.BluetoothHelper.getDevice() != null)
						&& (com.mitenia.utils.BluetoothHelper.isConnected())&& com.mitenia.device.DeviceState.fiilConnected) {

					if(burnSigle.getSoundLevel()==2){
						ToastUtils.show(
								getApplicationContext(),
								"您连接的耳机与煲机方案中的耳机不匹配!");
					}else{
					burnSigle.setType(1);
					burnSigle.setFirstRun(0);
					burnSigle
							.setBid(com.mitenia.utils.BluetoothHelper.formatAddress(com.mitenia.device.DeviceState.getAddress()));
					burnRepo.updateBurnSigle(burnSigle);
					burnRepo.commitLocal();
					burnRepo.reload();
				
					}
					
				}

			} else {
					// A type 1 scheme needs Bluetooth, the recognised headset and the same
					// formatted address saved in the bid at first run.
					if (burnSigle.getType() == 1) {
					
						if (!com.mitenia.utils.BluetoothHelper.isConnected()) {
							ToastUtils.show(getApplicationContext(), "请连接您的FIIL Wireless!");
							return flag;
						}
						if (!com.mitenia.device.DeviceState.fiilConnected) {
							ToastUtils.show(
									getApplicationContext(),
									"您连接的耳机与煲机方案中的耳机不匹配!！！");
							return flag;
						}
						Logger.log("数值+创建蓝牙方案+" + burnSigle.getBid()
								+ "系统中的值"
								+ com.mitenia.utils.BluetoothHelper.formatAddress(com.mitenia.device.DeviceState.getAddress()));
						if (!burnSigle.getBid().equals(
								com.mitenia.utils.BluetoothHelper.formatAddress(com.mitenia.device.DeviceState.getAddress()))) {
							ToastUtils.show(
									getApplicationContext(),
									"您连接的耳机与煲机方案中的耳机不匹配!1111");
							return flag;
						}
						
				} else {
					// A scheme not bound to Bluetooth is refused while the recognised headset is
					// connected over Bluetooth.
					if ((com.mitenia.utils.BluetoothHelper.getDevice() != null)
							&& (com.mitenia.utils.BluetoothHelper.isConnected())&& com.mitenia.device.DeviceState.fiilConnected) {

						ToastUtils
								.show(getApplicationContext(), "您连接的耳机与煲机方案中的耳机不匹配!",1000);
						return flag;
					}
				}
			}
			// Reached whenever a headset is attached and no check above returned early.
			flag = true;
		} else {
			ToastUtils.show(getApplicationContext(), "请连接您的耳机!");
		}
		return flag;
	}

	/**
	 * Records the scheme id in BurnState and in shared preferences, then sends oper 1 if BurnState
	 * already counts as burning, or 0 if it does not.
	 */
	private void startSoundService() {
		com.lorvinor.burn.BurnState.setId(burnSigle.getId());
		com.mitenia.utils.SpUtils.putString(getApplication(), "projectId",
				burnSigle.getId());
		Intent localIntent = new Intent(BurnStartActivity.this,
				SoundService.class);
		localIntent.setAction("com.mitenia.service.SoundService");
		if (com.lorvinor.burn.BurnState.isBurning())
			localIntent.putExtra("oper", 1);
		else
			localIntent.putExtra("oper", 0);
		startService(localIntent);
	}

	/**
	 * Progress is saved before oper 2 is sent, so the time played up to the pause is added to the
	 * scheme's total.
	 */
	private void pauseSoundService() {
		Logger.log("持久化问题（暂停）+原来的时间+" + burnSigle.getTotalTime()/1000 + "最近的时间"
				+ com.lorvinor.burn.BurnState.getPresTime()/1000);
		saveProgress();
		Intent localIntent = new Intent(BurnStartActivity.this,
				SoundService.class);
		localIntent.setAction("com.mitenia.service.SoundService");
		localIntent.putExtra("oper", 2);
		startService(localIntent);
	}
	
	/**
	 * Sends oper 4; the handler uses it when the mid-cycle rest ends.
	 */
	private void startFadeIn() {
		Intent localIntent = new Intent(BurnStartActivity.this,
				SoundService.class);
		localIntent.setAction("com.mitenia.service.SoundService");
		localIntent.putExtra("oper", 4);
		startService(localIntent);
	}
	
	/**
	 * Sends oper 5; the handler uses it when the mid-cycle rest starts.
	 */
	private void startFadeOut() {
		Intent localIntent = new Intent(BurnStartActivity.this,
				SoundService.class);
		localIntent.setAction("com.mitenia.service.SoundService");
		localIntent.putExtra("oper", 5);
		startService(localIntent);
	}

	/**
	 * Ends the session: progress is saved first so getPresTime is read before BurnState is cleared
	 * by setId("") and init(), then oper 3 is sent.
	 */
	final void stopSoundService() {
		Logger.log("持久化问题+原来的时间煲机完成和手动停止+" + burnSigle.getTotalTime()/1000 + "最近的时间"
				+ com.lorvinor.burn.BurnState.getPresTime()/1000);
		saveProgress();
		com.lorvinor.burn.BurnState.setId("");
		com.lorvinor.burn.BurnState.init();
		Intent localIntent = new Intent(BurnStartActivity.this,
				SoundService.class);
		localIntent.setAction("com.mitenia.service.SoundService");
		localIntent.putExtra("oper", 3);
		startService(localIntent);
	}

	/**
	 * Clamps values above 100 to 100; lower values pass unchanged to the circle view.
	 */
	private void updateProgress(int paramInt) {
		int i = paramInt;
		if (paramInt > 100)
			i = 100;
		this.circlePointView.setProgressNotInUiThread(i);
	}

	/**
	 * Runs on the main thread. Codes: 0 is a one-second tick, 1 an interruption that pauses, 2 the
	 * start countdown, 3 an animation frame, 4 a rest-countdown refresh.
	 */
	class BurnHandler extends Handler {
		BurnHandler() {
		}

		public void handleMessage(Message paramMessage) {
			super.handleMessage(paramMessage);
			switch (paramMessage.what) {
			default:
				break;
			case 0:
				updateProgress(com.lorvinor.burn.BurnState.getProgressPercent());
				setTranslucentStatus();
				// 每个循环150分钟
				if (com.lorvinor.burn.BurnState.getRealOnTime() >= 9000000){
					if(com.lorvinor.burn.BurnState.getBurnNumber()==1){
						completeBurn();
					}else if(com.lorvinor.burn.BurnState.getBurnNowNumber()==1){
						Intent localIntent = new Intent(BurnStartActivity.this,
								SoundService.class);
						localIntent.setAction("com.mitenia.service.SoundService");
						localIntent.putExtra("oper", 6);
						startService(localIntent);
						burnNumberText.setVisibility(View.VISIBLE);
						burnNumberText.setText("第二次循环");
						com.lorvinor.burn.BurnState.setOnTime(0L);
		                updateProgress(0);
						overText.setText("00:00");
						Logger.log("数值+soundService第二二二个循环66666");
						com.lorvinor.burn.BurnState.setBurnNowNumber(2);
					}else if(com.lorvinor.burn.BurnState.getBurnNowNumber()==2){
						Intent localIntent = new Intent(BurnStartActivity.this,
								SoundService.class);
						localIntent.setAction("com.mitenia.service.SoundService");
						localIntent.putExtra("oper", 6);
						startService(localIntent);
						burnNumberText.setVisibility(View.VISIBLE);
						burnNumberText.setText("第三次循环");
						com.lorvinor.burn.BurnState.setOnTime(0L);
		                updateProgress(0);
						overText.setText("00:00");
						Logger.log("数值+soundService第三三三个循环66666");
						com.lorvinor.burn.BurnState.setBurnNowNumber(3);
					}else if(com.lorvinor.burn.BurnState.getBurnNowNumber()==3){
						completeBurn();
						// The cycle counters go back to single-cycle defaults after completeBurn,
						// so the next session starts at cycle 1.
						com.lorvinor.burn.BurnState.setBurnNumber(1);
						com.lorvinor.burn.BurnState.setBurnNowNumber(1);
					}
				}
                else
		            // 75分钟时淡出进入休息
		            if ((!com.lorvinor.burn.BurnState.middlePauseOper) && (com.lorvinor.burn.BurnState.getRealOnTime() >= 4500000L) && (!com.lorvinor.burn.BurnState.middleStartOper))
                {
		            	startFadeOut();
		                stageHeld = true;
		                com.lorvinor.burn.BurnState.setMiddlePauseOper(true);
                }
		            else if ((com.lorvinor.burn.BurnState.middlePauseOper) && (com.lorvinor.burn.BurnState.getRealOnTime() >= 4502000L) && (!com.lorvinor.burn.BurnState.middleStartOper)) {
		                startFadeIn();
		                stageHeld = false;
		                com.lorvinor.burn.BurnState.setMiddleStartOper(true);
                }
                // Saves progress when more than 60,000 ms of wall time have passed since the last
                // save; saveProgress zeroes presTime, so no time is counted twice.
                if (System.currentTimeMillis() - com.lorvinor.burn.BurnState.getLastPersistenceTime() > 60000L)
                {
                        Logger.log("持久化问题+原来的时间+BurnStart中的"+ burnSigle.getTotalTime()/1000 + "最近的时间"
                                + com.lorvinor.burn.BurnState.getPresTime()/1000);
                        saveProgress();
                        com.lorvinor.burn.BurnState.setLastPersistenceTime(System.currentTimeMillis());
                }
				// 约每10秒切换一次提示
				if(tipTicks > 1000/tickPeriod*10){
						if(com.mitenia.device.DeviceState.isConnected()){
							// When the headset is reported as connected the index wraps after 5,
							// so the last tip (index 6) is left out; otherwise all seven are
							// shown.
							tipIndex = (tipIndex >= 5? 0:tipIndex + 1);
							flagText.setText(tips[tipIndex]);
							tipTicks = 0;
						}else{
							tipIndex = (tipIndex >= 6 ? 0:tipIndex + 1);
							flagText.setText(tips[tipIndex]);
							tipTicks = 0;
						}
				}
				tipTicks++;
					break;
				case 1:
					// Both branches pause alike: stop the timer, store the pause date, save and
					// pause the service; the branch with no headset also shows the unplugged
					// banner.
					if (burnSigle.getType() == 1) {
						logEvent("10330", "蓝牙");
					} else {
						logEvent("10330", "非蓝牙");
					}
					if (com.mitenia.utils.BluetoothHelper.isConnected()
							|| com.mitenia.utils.AudioUtils.isHeadsetPlugged(getApplicationContext())) {
						Logger.log("数值++走到这一步没有？？33331111");
						startButton.setBackgroundResource(R.drawable.btn_bstart_start);
						com.lorvinor.burn.BurnState.setPauseDate(new Date());
						timer.cancel();
						burning = false;
						pauseSoundService();
					} else {
						flagImage.setVisibility(0);
						circleImage.setVisibility(4);
						Logger.log("数值++走到这一步没有？？3333222");
						flagText.setText("未连接耳机");
						startButton.setBackgroundResource(R.drawable.btn_bstart_start);
						com.lorvinor.burn.BurnState.setPauseDate(new Date());
						timer.cancel();
						burning = false;
						pauseSoundService();
					}
					break;
				case 2:
					// Countdown seconds are the remaining time divided by 1000; once that reaches
					// 0, e.g. 800 ms left, the default schedule text replaces the countdown.
					if(burnSigle.getType()==1){
						flagText
						.setText("为保护耳机，正在关闭FIIL Wireless的声效电路，\n"
								+ "煲机结束自动恢复。"
								+ (com.lorvinor.burn.BurnState
										.getReadySurplus() / 1000) + "秒后开始");
					}else{
						flagText
						.setText((com.lorvinor.burn.BurnState
								.getReadySurplus() / 1000)
								+ "秒后开始煲机，本次煲机150分钟，进度自动保存");
					}
					if(com.lorvinor.burn.BurnState
							.getReadySurplus() / 1000==0){
								flagText
								.setText("一次煲机155分钟，中间休息5分钟");
					}
					break;
				case 3:
					flushEvents();
					break;
				case 4:
					setTranslucentStatus();
					break;
				}
		}


		/**
		 * Ends the session after the last cycle. The reported minutes are (cycle - 1) * 160 plus
		 * whole minutes of real time, so the third cycle at 150 minutes gives 2 * 160 + 150 = 470.
		 * The start button is disabled so that stopSoundService's reset cannot be followed by a
		 * new start here.
		 */
		private void completeBurn() {
			timer.cancel();
			eventParams.put("isLog", "");
			
			int size = (int) ((com.lorvinor.burn.BurnState.getBurnNowNumber()-1)*160+(com.lorvinor.burn.BurnState.getRealOnTime()/1000)/60);
			com.umeng.analytics.MobclickAgent.onEventValue(BurnStartActivity.this,
					"10501",eventParams,size);
			Toast.makeText(getApplicationContext(),"此次煲机完成",
					Toast.LENGTH_SHORT).show();
			startButton.setClickable(false);
			startButton.setEnabled(false);
			stopSoundService();
			showCompleteNotification();
					int value = com.mitenia.utils.SpUtils.getInt(
							getApplicationContext(), "multimediavolume");
					// A saved media volume of 0 counts as never recorded and is left unchanged.
					if (value != 0) {
						AudioUtils.setMediaVolume(
								getApplicationContext(), value);
					}
						// The "record" string saved at a type 1 start is parsed back into effect,
						// effect level and sound mode, only while the device is connected and only
						// if the string is not empty.
						if (com.mitenia.device.DeviceState.isConnected()) {
						// 恢复煲机前记录的设置
						String audioValue = com.mitenia.utils.SpUtils.getString(getApplication(),
								"record");
						if (!android.text.TextUtils.isEmpty(audioValue)) {
							String[] sp = audioValue.split(":");
							 schemeStore.setEffect(Integer.parseInt(sp[0]));
							 schemeStore.setEffectLevel(Integer.parseInt(sp[1]));
							 schemeStore.setSoundMode(Integer.parseInt(sp[2]));
						}
					}
						
					// 统计时长
					com.umeng.analytics.MobclickAgent.onEventValue(BurnStartActivity.this, "10326",eventParams,
							(int) (burnSigle.getRemainingTime() / 60000L));
					// Launchers using entry 2 get RESULT_OK; both paths finish the activity.
					if (entry == 2) {
						Intent resultIntent = new Intent();
						setResult(Activity.RESULT_OK, resultIntent);
						finish();
						Logger.log("数值自杀+entry == 2+有没有自杀");
					} 
					else {Logger.log("数值自杀有没有自杀");
						finish();
					}
		}
		
	}

	/**
	 * Adds the time played since the last save to the scheme's total, writes the scheme, then
	 * zeroes presTime so the next save counts only new time. The repository is reloaded only once
	 * BurnState no longer counts as burning.
	 */
	private void saveProgress() {
		burnSigle.setTotalTime(burnSigle.getTotalTime()
				+ com.lorvinor.burn.BurnState.getPresTime());
		burnRepo.updateBurnSigle(burnSigle);
		burnRepo.commitLocal();
		Logger.log("持久化问题+持久化之后最终存储的问题"+burnSigle.getTotalTime()/1000);
		com.lorvinor.burn.BurnState.setPresTime(0L);
		if (!com.lorvinor.burn.BurnState.isBurning()) {
			burnRepo.reload();
		}
	}

	private void showStopDialog() {
		AlertDialog.Builder ab = new AlertDialog.Builder(BurnStartActivity.this);
		ab.setView(getLayoutInflater().inflate(R.layout.stop_burn_dialog, null));
		// Not cancelable, so it closes only through a button: "退出" (exit) stops the session
		// through StopBurnListener, "取消" (cancel) just dismisses.
		ab.setCancelable(false);
		ab.setPositiveButton("退出", new StopBurnListener(this));
		ab.setNegativeButton("取消", null);
		ab.show();
	}

	/**
	 * Posts a completion notice that opens MainActivity with this scheme id and place 200. It uses
	 * the fixed id 1, so a later completion replaces the earlier notice; tapping it removes it.
	 */
	private void showCompleteNotification() {
		NotificationManager localNotificationManager = (NotificationManager) getSystemService("notification");
		long time = System.currentTimeMillis();
		Notification notification = new Notification(R.drawable.verify_logo,
				"fiil+", time);
		// 通知属性
		String str1 = "本次煲机" + burnSigle.getSname() + "已完成";
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		intent.putExtra("id", burnId);
		intent.putExtra("place", 200);
		PendingIntent pendingIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, intent,
				Intent.FLAG_ACTIVITY_NEW_TASK);
		notification.setLatestEventInfo(getApplicationContext(), str1, "",
				pendingIntent);
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		localNotificationManager.notify(1, notification);
	}

	@Override
	protected void onLoginStateChanged(boolean flag) {
		super.onLoginStateChanged(flag);

	}

	/**
	 * Refreshes the labels on each tick. With no rest time left it shows elapsed time, the stage
	 * (25, 50 and 75 give the first three, any other value the fourth, e.g. 50 shows "第二阶段") and
	 * the volume; during a rest it shows the rest countdown.
	 */
	public void setTranslucentStatus() {
		if (com.lorvinor.burn.BurnState.getPauseSurLong() == 0) {
			overText.setText(com.lorvinor.burn.BurnState.getBurnTime());
			String s = "一";
			if (burnSigle.gStage() == 25)
				s = "一";
			else if (burnSigle.gStage() == 50)
				s = "二";
			else if (burnSigle.gStage() == 75)
				s = "三";
			else
				s = "四";
			stageText.setText("第" + s + "阶段");
			volumeText.setText("音量" + burnSigle.gVolume() + "%");
			restText.setVisibility(View.GONE);
		} else {
			overText.setText(com.lorvinor.burn.BurnState.getPauseSurplus());
			stageText.setText("煲机不宜连续太久");
			volumeText.setText("休息一下稍后继续");
			restText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checks the headset connection again each time the screen comes back to the foreground.
		com.mitenia.utils.BluetoothHelper.checkConnection(getApplicationContext());
	}


	/**
	 * 约每55毫秒刷新一帧动画
	 */
	static class AnimationTask extends TimerTask {
		/**
		 * Runs on the Timer thread; it only posts code 3, so frame changes happen in flushEvents
		 * on the main thread.
		 */
		private final BurnStartActivity activity;

		AnimationTask(BurnStartActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.handler.sendEmptyMessage(3);
		}
	}

	/**
	 * Runs on the Timer thread and only posts message codes; the handler does the view work.
	 */
	static class BurnTickTask extends TimerTask {
		private final BurnStartActivity activity;

		BurnTickTask(BurnStartActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// The checks are independent, so one tick may post several codes, e.g. code 0 and code
			// 4 in the same second.
			if (com.lorvinor.burn.BurnState.getRealOnTime() != 0) {
				activity.handler.sendEmptyMessage(0);
			}
			if (com.lorvinor.burn.BurnState.getReadySurplus() != 0) {
				activity.handler.sendEmptyMessage(2);
			}
			// Cleared after posting, so one interruption pauses once.
			if (com.lorvinor.burn.BurnState.isInterrupted()) {
				activity.handler.sendEmptyMessage(1);
				com.lorvinor.burn.BurnState.setInterrupted(false);
			}
			if (com.lorvinor.burn.BurnState.getPauseSurLong() != 0) {
				activity.handler.sendEmptyMessage(4);
			}
		}
	}

	/**
	 * Checks the headset again once the new Bluetooth connection has settled.
	 */
	class ReconnectThread extends Thread {
		/**
		 * Non-static, so run() can use the activity's application context.
		 */
		ReconnectThread(HeadsetPlugReceiver receiver) {
		}

		@Override
		public void run() {
			try {
				// Waits 3 seconds on this background thread before checking; an interrupt skips
				// the check and prints the trace.
				Thread.sleep(3000);
				com.mitenia.utils.BluetoothHelper.checkConnection(getApplicationContext());
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 确认退出煲机
	 */
	static class StopBurnListener implements android.content.DialogInterface.OnClickListener {
		private final BurnStartActivity activity;

		StopBurnListener(BurnStartActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(android.content.DialogInterface dialog, int which) {
			// Timer is null if burning never started on this screen, hence the check.
			if (activity.timer != null) {
				activity.timer.cancel();
			}
			// Cycle counters go back to defaults before stopSoundService, so a stopped multi-cycle
			// run starts again from cycle 1.
			com.lorvinor.burn.BurnState.setBurnNumber(1);
			com.lorvinor.burn.BurnState.setBurnNowNumber(1);
			activity.stopSoundService();
			activity.finish();
		}
	}
}
