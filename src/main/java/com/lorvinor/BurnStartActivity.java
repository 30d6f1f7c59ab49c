/*
 * Runs one burn session for a single: it loads the BurnSingle named by the "id" extra, then
 * starts, pauses, resumes and ends playback by sending SoundService intents whose integer "oper"
 * extra picks the action. All progress lives in the static BurnState. A 1000 ms timer polls it and
 * posts message codes to BurnHandler, which updates the UI on the main thread; a separate 55 ms
 * timer posts code 3 to drive the visualizer. HeadsetPlugReceiver watches wired and Bluetooth
 * headset changes and swaps the prompt and hint texts. onCreate must load burnSingle and hints
 * before initViews, because initViews reads both.
 */
package com.lorvinor;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.seldato.skin.manager.view.CirclePointView;

import com.baidu.duer.dcs.devicemodule.playbackcontroller.PlaybackControllerDeviceModule;
import com.mitenia.bean.ActivityCollector;
import com.mitenia.bean.CommandRequest;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.duer.DuerSdk;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.AudioUtils;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.Md5Utils;
import com.mitenia.utils.SpUtils;
import com.mitenia.view.BaseVisua2View;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.burn.BurnRepository;
import com.lorvinor.burn.BurnSingle;
import com.lorvinor.burn.BurnState;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BurnStartActivity extends FiilBaseActivity implements View.OnClickListener {
	/**
	 * 开始立即烧录按钮
	 */
	private Button startButton;
	/**
	 * Shown while no headset is detected. Every path that shows it hides circleImage, and the
	 * reverse.
	 */
	private ImageView flagImage;
	private ImageView circleImage;
	/**
	 * 停止烧录按钮
	 */
	private Button stopButton;
	/**
	 * 显示烧录百分比的view
	 */
	private CirclePointView circleView;
	/**
	 * 上下文对象
	 */
	private Context context;
	/**
	 * 暂停烧录按钮
	 */
	private Button pauseButton;
	/**
	 * 返回按钮
	 */
	private Button backButton;
	/**
	 * 显示烧录的时间百分比的Timer
	 */
	private static Timer timer;
	/**
	 * 烧录一次按钮
	 */
	private Button burnOneButton;
	/**
	 * 烧录三次按钮
	 */
	private Button burnThreeButton;
	/**
	 * 显示第几次烧录的TextView
	 */
	private TextView burnCountText;
	/**
	 * Shows either a headset prompt or one entry of hints.
	 */
	private TextView flagText;
	/**
	 * 显示用户花费时间的TextView
	 */
	private TextView overTimeText;
	/**
	 * textChange hides it whenever no pause countdown is running.
	 */
	private TextView restTimeText;
	/**
	 * 烧录背景显示的ImageView
	 */
	private ImageView backgroundImage;
	/**
	 * 显示名称的TextView
	 */
	private TextView nameText;
	/**
	 * 显示烧录阶段的TextView
	 */
	private TextView stageText;

	/**
	 * 是否正在烧录
	 */
	private Boolean playing = false;

	/**
	 * Created during construction on the main thread, so messages posted from the Timer threads
	 * are handled on the UI thread.
	 */
	private BurnHandler handler = new BurnHandler();
	/**
	 * 烧录管理器
	 */
	private BurnRepository burnManager = BurnRepository.getInstance();

	/**
	 * burnId picks the single. flag == 1 starts burning at once in onCreate. entry is checked only
	 * in onBurnComplete.
	 */
	private String burnId;
	private int flag;
	private int entry;
	/**
	 * 当前烧录的单曲
	 */
	private static BurnSingle burnSingle;

	/**
	 * Rebuilt on each start in toggleBurning and scheduled on the static timer.
	 */
	private TimerTask tickTask;

	/**
	 * The 55 ms animation timer. onCreate starts it and onDestroy cancels it.
	 */
	private Timer tick;

	BaseVisua2View visualView;

	/**
	 * Time ticks
	 */
	private int tickCount = 0;

	/**
	 * Starts at 1 because hints[0] is kept for the period before real burn time begins.
	 */
	private int hintIndex = 1;

	/**
	 * Time interval between ticks, in units of milliseconds
	 */
	private int tickIntervalMs = 1000;
	/**
	 * 是否处于中途暂停
	 */
	private boolean middlePaused = false;
	/**
	 * Loaded from R.array.burnstart. Index 0 is the pre-start hint, and rotation in case 0 reaches
	 * index 7, so the array needs at least eight entries.
	 */
	private String[] hints;
	/**
	 * 用来监听耳机的广播接收对象
	 */
	private HeadsetPlugReceiver headsetReceiver;

	/**
	 * Returning false means no options menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	/**
	 * 停止烧录service
	 */
	private void stopBurnService() {
		// Saves first, so the time of the run now ending is added to the single before the service
		// is told to stop. oper 2 is sent on both the user pause path and the interruption path.
		saveBurnProgress();
		Intent intent = new Intent(BurnStartActivity.this, SoundService.class);
		intent.setAction("com.mitenia.service.SoundService");
		intent.putExtra("oper", 2);
		startService(intent);
	}

	/**
	 * 开始烧录Service
	 */
	private void startBurnService() {
		// If another player payload is active, a pause command is issued to it before burn
		// playback starts.
		if (DuerSdk.renderPlayerInfoPayload != null) {
			DuerSdk.duerSdk.getInternalApi().sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedPause);
		}
		// With no single, no intent is sent. toggleBurning still marks playing and starts the
		// timer.
		if (burnSingle == null) {
			return;
		}
		BurnState.setId(burnSingle.getId());
		Intent intent = new Intent(BurnStartActivity.this, SoundService.class);
		intent.setAction("com.mitenia.service.SoundService");
		// A session that is already running is resumed with oper 1. A fresh one is started with
		// oper 0 and the single's id under "bsToSound".
		if (BurnState.isBurning()) {
			intent.putExtra("oper", 1);
		} else {
			intent.putExtra("oper", 0);
			intent.putExtra("bsToSound", burnSingle.getId());
		}
		startService(intent);
	}

	/**
	 * 给烧录百分比的View设置显示的进度
	 *
	 * @param progress
	 */
	private void updateProgressView(int progress) {
		// Caps the value at 360, so a percent of 372 is drawn as 360.
		if (progress > 360) {
			progress = 360;
		}
		circleView.setProgressNotInUiThread(progress);
	}

	/**
	 * 初始化所有View
	 */
	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_conn_back);
		startButton = (Button) findViewById(R.id.btn_bstart_start);
		pauseButton = (Button) findViewById(R.id.btn_bstart_pause);
		stopButton = (Button) findViewById(R.id.btn_bstart_stop);
		burnOneButton = (Button) findViewById(R.id.btn_burn_one);
		burnThreeButton = (Button) findViewById(R.id.btn_burn_three);
		burnCountText = (TextView) findViewById(R.id.tv_start_burnnumber);
		overTimeText = (TextView) findViewById(R.id.tv_bstart_over);
		restTimeText = (TextView) findViewById(R.id.tv_bstart_rest);
		backgroundImage = (ImageView) findViewById(R.id.iv_start_bkd);

		circleView = (CirclePointView) findViewById(R.id.cpv_bstart);
		nameText = (TextView) findViewById(R.id.tv_start_name);
		stageText = (TextView) findViewById(R.id.tv_start_stage);
		flagImage = (ImageView) findViewById(R.id.iv_start_flag);
		circleImage = (ImageView) findViewById(R.id.iv_start_circle);
		flagText = (TextView) findViewById(R.id.tv_start_flag);

		visualView = (BaseVisua2View) findViewById(R.id.bv_start_vis);

		backButton.setOnClickListener(this);
		startButton.setOnClickListener(this);
		pauseButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
		burnOneButton.setOnClickListener(this);
		burnThreeButton.setOnClickListener(this);
		overTimeText.setText(BurnState.getBurnTime());
		nameText.setText(burnSingle != null ? burnSingle.getSname() : "FIIL");
		textChange();
		// The headset prompt appears only when neither a Bluetooth headset nor a wired one is
		// connected.
		if (!BluetoothHelper.isConnHeadSet() && !AudioUtils.isWiredHeadsetOn(getApplicationContext())) {
			flagImage.setVisibility(View.VISIBLE);
			circleImage.setVisibility(View.INVISIBLE);
			flagText.setText(getResources().getString(R.string.please_conn_heatset));
		} else {
			flagImage.setVisibility(View.INVISIBLE);
			circleImage.setVisibility(View.VISIBLE);
			flagText.setText(hints[0]);
		}

		// Restores a session kept in BurnState when the screen is reopened. If it was playing,
		// toggleBurning(false) takes its start branch, because playing is still false, and resumes
		// with oper 1.
		if (BurnState.isBurning()) {
			updateProgressView(BurnState.getPercent());
			if (BurnState.isPlaying()) {
				startButton.setVisibility(View.INVISIBLE);
				pauseButton.setVisibility(View.VISIBLE);
				toggleBurning(false);
			} else {
				playing = false;
				startButton.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(View.INVISIBLE);
			}


		}

		// The count buttons start in the one-pass layout, so only the three-pass setting needs a
		// swap.
		if (BurnState.getBurnNumber() == 3) {
			burnOneButton.setVisibility(View.GONE);
			burnThreeButton.setVisibility(View.VISIBLE);
		}
		// Pass 1 shows no counter. Passes 2 and 3 show their own label.
		if (BurnState.getBurnNowNumber() == 1) {
			burnCountText.setVisibility(View.GONE);
		} else if (BurnState.getBurnNowNumber() == 2) {
			burnCountText.setVisibility(View.VISIBLE);
			burnCountText.setText(getResources().getString(R.string.burnstart_twotime));
		} else if (BurnState.getBurnNowNumber() == 3) {
			burnCountText.setVisibility(View.VISIBLE);
			burnCountText.setText(getResources().getString(R.string.burnstart_threetime));
		}
	}

	/**
	 * 结束烧录
	 */
	private void endBurnSession() {
		// resetBurnState runs first so the progress is saved before BurnState is cleared. A stored
		// volume of 0 skips the volume restore.
		resetBurnState();
		final int multimediavolume = SpUtils.getInt(getApplicationContext(), "multimediavolume");
		if (0 != multimediavolume) {
			AudioUtils.setVoise(getApplicationContext(), multimediavolume);
		}
		BurnSoundHelper.getBurnStartHelp().stopSetSound(context);
	}

	/**
	 * Returns true for a null single. With no bid and some time already recorded, it returns true
	 * only when the device is connected. With no bid and no time, it returns true if dealBurnSing
	 * accepts the connected address; otherwise it binds the single by setting its bid to the MD5
	 * of that address and returns false. With a bid, it returns true when no headset is connected,
	 * when DeviceState.fiil is false, or when the bid differs from the address hash, and returns
	 * false when they match.
	 */
	private boolean checkBurnable(BurnSingle burnSingle) {
		if (burnSingle == null) {
			return true;
		}
		if (TextUtils.isEmpty(burnSingle.getBid())) {
			if (burnSingle.getTotalTime() > 0 ) {
				if (BluetoothHelper.getFiilDeviceAddress() != null && BluetoothHelper.isConnHeadSet() && DeviceState.fiil) {
					return true;
				}
			} else {
				if (BluetoothHelper.getFiilDeviceAddress() != null && BluetoothHelper.isConnHeadSet() && DeviceState.fiil) {
					if (burnManager.dealBurnSing(DeviceState.getIsFiilAddress())) {
						return true;
					}
					burnSingle.setBid(Md5Utils.getMD5Str(DeviceState.getIsFiilAddress()));
				}
			}
		} else {
			if (!BluetoothHelper.isConnHeadSet()) {
				return true;
			}
			if (!DeviceState.fiil) {
				return true;
			}
			if (!burnSingle.getBid().equals(Md5Utils.getMD5Str(DeviceState.getIsFiilAddress()))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The result of checkBurnable is discarded and true is returned, so the check in toggleBurning
	 * never returns early. Any bid assignment still happens.
	 */
	private boolean prepareBurn() {
		checkBurnable(burnSingle);
		return true;
	}

	/**
	 * oper 5 pauses the service in the middle of a pass. BurnHandler case 0 sends it once.
	 */
	private void sendMiddlePause() {
		Intent intent = new Intent(BurnStartActivity.this, SoundService.class);
		intent.setAction("com.mitenia.service.SoundService");
		intent.putExtra("oper", 5);
		startService(intent);
	}

	/**
	 * oper 4 resumes after the middle pause.
	 */
	private void sendMiddleStart() {
		Intent intent = new Intent(BurnStartActivity.this, SoundService.class);
		intent.setAction("com.mitenia.service.SoundService");
		intent.putExtra("oper", 4);
		startService(intent);
	}

	/**
	 * 将烧录时间保存到本地
	 */
	private void saveBurnProgress() {
		if (burnSingle == null) {        //如果单曲为null就提前返回
			return;
		}
		// Adds the pending time of this run to the stored total, so a total of 60000 plus a
		// pending 5000 gives 65000. Resetting the pending time to 0 further down keeps a second
		// call from adding it again.
		long time = burnSingle.getTotalTime() + BurnState.getPresTime();
		burnSingle.setTotalTime(time);
		// The single is written and committed locally before the broadcast and the network commit.
		burnManager.updateBurnSigle(burnSingle);
		burnManager.commitLocal();
		Intent listIntent = new Intent();
		listIntent.putExtra("time", burnSingle.getTotalTime());
		// BurnType 1 carries the new total under "time". The other broadcasts of this action send
		// BurnType 4 with no time.
		listIntent.putExtra("BurnType", 1); //这个用于发送广播类型
		listIntent.setAction("com.burnSigle.TotalTime");
		sendBroadcast(listIntent);
		BurnState.setPresTime(0);
		burnManager.commitHttp();
	}

	/**
	 * 切换烧录状态
	 */
	private void toggleBurning(Boolean setHeadset) {
		// playing selects the branch: false starts or resumes, true pauses.
		if (!playing) {
			// 开始烧录
			if (!prepareBurn()) {
				return;
			}
			visualView.startAnimation();
			BurnSoundHelper.getBurnStartHelp().startSetSound(context, setHeadset);
			flagImage.setVisibility(View.INVISIBLE);
			circleImage.setVisibility(View.VISIBLE);
			// The rotating hint appears only once real burn time has started; before that,
			// hints[0] stays.
			if (BurnState.getRealOnTime() != 0) {
				flagText.setText(hints[hintIndex]);
			}
			startButton.setVisibility(View.INVISIBLE);
			pauseButton.setVisibility(View.VISIBLE);
			BurnState.setVolume(burnSingle != null ? burnSingle.gVolume() : 25);

			// The make date is set only when a session starts fresh. The start date is reset on
			// every resume.
			if (!BurnState.isBurning()) {
				BurnState.setMakeDate(new Date());
			}
			BurnState.setStartDate(new Date());
			startBurnService();
			playing = true;
			// A new Timer is created on each start. Every pause path cancels the previous one
			// first.
			timer = new Timer();
			tickTask = new TimerTask() {

				@Override
				public void run() {
					// Codes posted: 0 updates progress, 2 updates the pre-start countdown, 1
					// handles an interruption, and 4 updates the pause countdown. The interrupted
					// flag is cleared here, so code 1 is posted only once per interruption.
					if (BurnState.getRealOnTime() != 0) {
						handler.sendEmptyMessage(0); //设置进度
					}

					if (BurnState.getReadySurplus() != 0) {
						handler.sendEmptyMessage(2); //显示准备倒计时
					}
					if (BurnState.isInterrupted()) {
						handler.sendEmptyMessage(1);
						BurnState.setInterrupted(false);
					}
					if (BurnState.getPauseSurLong() != 0) {
						handler.sendEmptyMessage(4);
					}
				}

			};

			// Runs the first poll immediately, then one every tickIntervalMs.
			timer.scheduleAtFixedRate(tickTask, 0, tickIntervalMs); //设置timetask
		} else {
			saveLog("20511", "");
			visualView.setMode(BaseVisua2View.Mode.MODE_ONE);
			startButton.setVisibility(View.VISIBLE);
			pauseButton.setVisibility(View.INVISIBLE);
			// Records the pause time and cancels the poll timer before the service is told to
			// stop.
			BurnState.setPauseDate(new Date());
			timer.cancel();
			playing = false;
			stopBurnService();
		}
	}

	/**
	 * 当点击停止烧录之后显示的对话框
	 */
	private void showStopDialog() {
		// Not cancelable, so only its two buttons close it.
		AlertDialog.Builder builder1 = new AlertDialog.Builder(BurnStartActivity.this);
		View view1 = getLayoutInflater().inflate(R.layout.burn_burn_dialog, null);
		Button cancelb = (Button) view1.findViewById(R.id.burn_creat_cancel);
		Button okb = (Button) view1.findViewById(R.id.burn_creat_ok);
		builder1.setView(view1); //自定义dialog
		builder1.setCancelable(false);
		final AlertDialog dialog1 = builder1.create();
		dialog1.show();
		okb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveLog("20512", null);
				// Resets the pass settings and the burning flags. finish() does not stop this
				// method, so endBurnSession still saves progress and resets the service
				// afterwards.
				BurnState.setBurnNumber(1);
				BurnState.setBurning(false);
				BurnState.setPlaying(false);
				if (timer != null) {
					timer.cancel();
				}
				Intent listIntent = new Intent();
				listIntent.putExtra("BurnType", 4); //这个用于发送广播类型
				listIntent.setAction("com.burnSigle.TotalTime");
				sendBroadcast(listIntent);

				finish();
				BurnState.setBurnNowNumber(1);
				endBurnSession();
				dialog1.dismiss();
			}
		});

		cancelb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog1.dismiss();
			}
		});


	}

	private void resetBurnState() {
		// Only for ear type 11, the device's burn-in status is cleared first.
		if (FiilManager.getInstance().getDeviceInfo().getEarType() == 11) {
			FiilManager.getInstance().setBurnInStatus(0, null);
		}
		// Must run before BurnState.init, which would otherwise clear the pending time before it
		// is saved.
		saveBurnProgress();
		BurnState.setId("");
		BurnState.init();
		Intent intent = new Intent(BurnStartActivity.this, SoundService.class);
		intent.setAction("com.mitenia.service.SoundService");
		intent.putExtra("oper", 3);
		startService(intent);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			// Back button. It mirrors the back key: it broadcasts BurnType 4, finishes and cancels
			// the poll timer, and leaves BurnState as it is, so reopening the screen restores the
			// session.
			case R.id.btn_conn_back:
				Intent listIntent = new Intent();
				listIntent.putExtra("BurnType", 4); //这个用于发送广播类型
				listIntent.setAction("com.burnSigle.TotalTime");
				sendBroadcast(listIntent);
				finish();
				if (null != timer) {
					timer.cancel();
				}

				break;
			// Start and pause both call toggleBurning(true). The current value of playing picks
			// the branch.
			case R.id.btn_bstart_start:             //播放的时候
				toggleBurning(true);
				saveLog("20514", null);
				break;
			case R.id.btn_bstart_pause:             //暂停的时候
				toggleBurning(true);
				break;
			case R.id.btn_bstart_stop:
				showStopDialog();
				break;
			// The visible button shows the current pass setting. Tapping the one-pass button
			// switches to three passes and swaps the buttons; the three-pass button does the
			// reverse.
			case R.id.btn_burn_one:
				saveLog("20513", null);
				BurnState.setBurnNumber(3);
				burnOneButton.setVisibility(View.GONE);
				burnThreeButton.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_burn_three:
				saveLog("20513", null);
				BurnState.setBurnNumber(1);
				burnOneButton.setVisibility(View.VISIBLE);
				burnThreeButton.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must be called before setContentView adds the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.burn_start_burn);
		burnId = getIntent().getStringExtra("id");
		flag = getIntent().getIntExtra("flag", 0);
		entry = getIntent().getIntExtra("entry", 0);
		burnSingle = burnManager.getBurnSigle(burnId);
		hints = getResources().getStringArray(R.array.burnstart);
		context = BurnStartActivity.this;
		initViews();

		// Auto-starts when the caller asked for it with flag 1.
		if (flag == 1 && !playing) {
			toggleBurning(true);         //外部调用的时候
		}

		// 定时刷新播放动画
		tick = new Timer();
		tick.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(3);
			}
		}, 0, 55);

		// Registered here and unregistered in onDestroy.
		headsetReceiver = new HeadsetPlugReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
		intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
		intentFilter.addAction("android.bluetooth.adapter.action.BLE_ACL_DISCONNECTED");
		intentFilter.addAction("android.bluetooth.adapter.action.BLE_STATE_CHANGED");
		registerReceiver(headsetReceiver, intentFilter);


		// Registered so that onBurnComplete can close every collected activity through finishAll.
		ActivityCollector.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(headsetReceiver);
		// Stops the code 3 animation messages after the screen is gone.
		tick.cancel();
		visualView.stopAnimation();
		ActivityCollector.removeActivity(this);
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CommandRequest noticeCommand) {
		// Only command 6 is logged. All other commands are ignored.
		if (noticeCommand.getCommand() == 6) {
			saveLog("20517", "蓝牙");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// Returns true so the key is consumed after the same broadcast, finish and timer
			// cancel as the back button.
			case KeyEvent.KEYCODE_BACK:
				Intent listIntent = new Intent();
				listIntent.putExtra("BurnType", 4); //这个用于发送广播类型
				listIntent.setAction("com.burnSigle.TotalTime");
				sendBroadcast(listIntent);
				finish();
				if (null != timer) {
					timer.cancel();
				}

				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	public void onResume() {
		super.onResume();

		// Checks the device again each time the screen returns to the foreground.
		BluetoothHelper.isContendFiil(getApplicationContext());
	}

	/**
	 * Uses the active mode only while BurnState is playing, real time is above 0 and no middle
	 * pause is in effect. Otherwise it uses the idle mode.
	 */
	public void setPlayingAnim() {
		if (BurnState.isPlaying() && BurnState.getRealOnTime() > 0 && !middlePaused) {
			visualView.setMode(BaseVisua2View.Mode.MODE_TWO);
		} else {
			visualView.setMode(BaseVisua2View.Mode.MODE_ONE);
		}
	}

	/**
	 * 定时器计数
	 * 修改烧录的动画
	 *
	 */
	class BurnHandler extends Handler {
		/**
		 * Cancels the poll timer, logs, resets both pass counters, disables the controls and ends
		 * the session. Both entry branches then broadcast BurnType 4, finish and close all
		 * collected activities; they differ only in the order of these steps.
		 */
		private void onBurnComplete() {
			timer.cancel();
			saveLog("20512", null);
			Toast.makeText(getApplicationContext(), getString(R.string.burn_compleat), Toast.LENGTH_SHORT).show();
			BurnState.setBurnNumber(1);
			BurnState.setBurnNowNumber(1);
			startButton.setClickable(false);
			pauseButton.setClickable(false);
			startButton.setEnabled(false);
			pauseButton.setEnabled(false);
			endBurnSession();
			if (entry == 2) {
				Intent listIntent = new Intent();
				listIntent.putExtra("BurnType", 4); //这个用于发送广播类型
				listIntent.setAction("com.burnSigle.TotalTime");
				sendBroadcast(listIntent);
				finish();
				if (null != timer) {
					timer.cancel();
				}

				ActivityCollector.finishAll();
			} else {
				if (null != timer) {
					timer.cancel();
				}
				Intent listIntent = new Intent();
				listIntent.putExtra("BurnType", 4); //这个用于发送广播类型
				listIntent.setAction("com.burnSigle.TotalTime");
				sendBroadcast(listIntent);
				finish();
				ActivityCollector.finishAll();
			}
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			switch (what) {
				// Code 0: a progress poll. The idle mode is used while a pause countdown is
				// running.
				case 0:
					if (BurnState.getPauseSurLong() != 0) {
						visualView.setMode(BaseVisua2View.Mode.MODE_ONE);
					} else {
						visualView.setMode(BaseVisua2View.Mode.MODE_TWO);
					}
					int w = BurnState.getPercent();
					updateProgressView(w); //显示百分比
					textChange(); //改变各项时间

					// Completion threshold. With a burn count of 1 the burn ends here. With 3,
					// passes 1 and 2 send oper 6 and reset the wait time, the progress and the
					// time text for the next pass; pass 3 completes.
					if (BurnState.getRealOnTime() >= 9000000L) {
						if (BurnState.getBurnNumber() == 1) {
							onBurnComplete();
						} else {
							if (BurnState.getBurnNowNumber() == 1) {
								Intent intent = new Intent(BurnStartActivity.this, SoundService.class);
								intent.setAction("com.mitenia.service.SoundService");
								intent.putExtra("oper", 6);
								startService(intent);
								burnCountText.setVisibility(View.VISIBLE);
								burnCountText.setText(getResources().getString(R.string.burnstart_twotime));
								BurnState.setWaitTime(0);
								updateProgressView(0);
								overTimeText.setText("00:00");
								BurnState.setBurnNowNumber(2);
							} else if (BurnState.getBurnNowNumber() == 2) {
								Intent intent = new Intent(BurnStartActivity.this, SoundService.class);
								intent.setAction("com.mitenia.service.SoundService");
								intent.putExtra("oper", 6);
								startService(intent);
								burnCountText.setVisibility(View.VISIBLE);
								burnCountText.setText(getResources().getString(R.string.burnstart_threetime));
								BurnState.setWaitTime(0);
								updateProgressView(0);
								overTimeText.setText("00:00");
								BurnState.setBurnNowNumber(3);
							} else if (BurnState.getBurnNowNumber() == 3) {
								onBurnComplete();
								BurnState.setBurnNumber(1);
								BurnState.setBurnNowNumber(1);
							}
						}
					} else {
						// 烧录到一半时暂停, 2秒后继续
						if (!BurnState.middlePauseOper && (BurnState.getRealOnTime() >= 4500000L)
								&& !BurnState.middleStartOper) {
							sendMiddlePause(); //设置暂停服务
							visualView.setMode(BaseVisua2View.Mode.MODE_ONE);
							middlePaused = true;
							BurnState.setMiddlePauseOper(true);
						} else if (BurnState.middlePauseOper && (BurnState.getRealOnTime() >= 4502000L)
								&& !BurnState.middleStartOper) {
							sendMiddleStart();
							visualView.setMode(BaseVisua2View.Mode.MODE_TWO);
							middlePaused = false;
							BurnState.setMiddleStartOper(true);

						}
					}

					// With tickIntervalMs at 1000 the limit is (1000/1000)*10 = 10, so the hint
					// rotates when tickCount reaches 11, about every 11 polls. An interval above
					// 1000 makes the integer division 0.
					if (tickCount > (1000 / tickIntervalMs) * 10) {
						if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
							// Wraps from 6 to 0 when a GAIA connection exists, otherwise from 7 to
							// 0. Index 0 is reused during rotation too.
							hintIndex = hintIndex >= 6 ? 0 : hintIndex + 1;
							flagText.setText(hints[hintIndex]);
							tickCount = 0;
						} else {
							hintIndex = hintIndex >= 7 ? 0 : hintIndex + 1;
							flagText.setText(hints[hintIndex]);
							tickCount = 0;
						}

					}
					tickCount++;
					break;

				// Code 1: an interruption. Both branches pause the same way as the user pause
				// path; only the first also shows the headset prompt.
				case 1:
					visualView.setMode(BaseVisua2View.Mode.MODE_ONE);
					if (!BluetoothHelper.isConnHeadSet() && !AudioUtils.isWiredHeadsetOn(getApplicationContext())) {
						flagImage.setVisibility(View.VISIBLE);
						circleImage.setVisibility(View.INVISIBLE);
						flagText.setText(getString(R.string.please_conn_heatset));
						startButton.setVisibility(View.VISIBLE);
						pauseButton.setVisibility(View.INVISIBLE);
						BurnState.setPauseDate(new Date());
						timer.cancel();
						playing = false;
						stopBurnService();
					} else {
						startButton.setVisibility(View.VISIBLE);
						pauseButton.setVisibility(View.INVISIBLE);
						BurnState.setPauseDate(new Date());
						timer.cancel();
						playing = false;
						stopBurnService();
					}


					break;
				// Code 2: the pre-start countdown in whole seconds, so 4500 remaining shows "4".
				case 2:
					visualView.setMode(BaseVisua2View.Mode.MODE_ONE);
					flagText.setText(hints[0]);
					overTimeText.setText((BurnState.getReadySurplus() / 1000) + "");
					if ((BurnState.getReadySurplus() / 1000) == 0) {
						flagText.setText(hints[0]);
					}
					break;
				// Code 3 comes from the 55 ms animation timer.
				case 3:
					setPlayingAnim();
					break;
				// Code 4: a pause countdown. It refreshes the pass label, then textChange shows
				// the pause time left.
				case 4:
					if (BurnState.getBurnNowNumber() == 2) {
						burnCountText.setVisibility(View.VISIBLE);
						burnCountText.setText(getResources().getString(R.string.burnstart_twotime));
					} else if (BurnState.getBurnNowNumber() == 3) {
						burnCountText.setVisibility(View.VISIBLE);
						burnCountText.setText(getResources().getString(R.string.burnstart_threetime));
					} else if (BurnState.getBurnNowNumber() == 1) {
						burnCountText.setVisibility(View.GONE);
					}

					textChange();

				default:
					break;
			}
		}
	}

	/**
	 * Updates only the UI and flags; it does not cancel the poll timer itself. Any disconnect
	 * action found with no headset connected shows the no-earphone hint and the start button.
	 */
	public class HeadsetPlugReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("android.bluetooth.adapter.action.BLE_ACL_DISCONNECTED".equals(action)) {
				if (!BluetoothHelper.isConnHeadSet()) {
					flagImage.setVisibility(View.VISIBLE);
					circleImage.setVisibility(View.INVISIBLE);
					flagText.setText(getResources().getString(R.string.burnre_noear));
					startButton.setVisibility(View.VISIBLE);
					pauseButton.setVisibility(View.INVISIBLE);
					BurnState.setInterrupted(false);
				}
			}
			if ("android.bluetooth.adapter.action.BLE_STATE_CHANGED".equals(action)) {
				if (!BluetoothHelper.isConnHeadSet()) {
					flagImage.setVisibility(View.VISIBLE);
					circleImage.setVisibility(View.INVISIBLE);
					flagText.setText(getResources().getString(R.string.burnre_noear));
					startButton.setVisibility(View.VISIBLE);
					pauseButton.setVisibility(View.INVISIBLE);
					BurnState.setInterrupted(false);
				}
			}
			if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
				if (!BluetoothHelper.isConnHeadSet()) {
					flagImage.setVisibility(View.VISIBLE);
					circleImage.setVisibility(View.INVISIBLE);
					flagText.setText(getResources().getString(R.string.burnre_noear));
					startButton.setVisibility(View.VISIBLE);
					pauseButton.setVisibility(View.INVISIBLE);
					BurnState.setInterrupted(false);
				} else if (BluetoothHelper.isConnHeadSet()) {
					flagImage.setVisibility(View.INVISIBLE);
					circleImage.setVisibility(View.VISIBLE);
					BurnState.setInterrupted(false);
					if (BurnState.getRealOnTime() != 0) {
						flagText.setText(hints[hintIndex]);
					} else {
						flagText.setText(hints[0]);
						overTimeText.setText((BurnState.getReadySurplus() / 1000) + "");
					}
					Thread thread = new Thread() {
						@Override
						public void run() {
							try {
								Thread.sleep(3000);
								BluetoothHelper.isContendFiil(getApplicationContext());
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					};
					thread.start();

				}
			} else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
				// State 0 (unplugged) acts only when there is no Fiil device address and no
				// Bluetooth headset; it then clears the stored device state. State 1 (plugged)
				// restores the hint.
				if (intent.hasExtra("state")) {

					if (intent.getIntExtra("state", 0) == 0) {
						if (!(BluetoothHelper.getFiilDeviceAddress() != null) && !(BluetoothHelper.isConnHeadSet())) {
							saveLog("20517", "有线");
							flagImage.setVisibility(View.VISIBLE);
							circleImage.setVisibility(View.INVISIBLE);
							flagText.setText(getResources().getString(R.string.burnre_noear));
							startButton.setVisibility(View.VISIBLE);
							pauseButton.setVisibility(View.INVISIBLE);
							com.mitenia.bluetoothserver.DeviceState.setFiil(false);
							com.mitenia.bluetoothserver.DeviceState.setIsFiilAddress("");
						}
					} else if (intent.getIntExtra("state", 0) == 1) {
						BurnState.setInterrupted(false);
						flagImage.setVisibility(View.INVISIBLE);
						circleImage.setVisibility(View.VISIBLE);
						if (BurnState.getRealOnTime() != 0) {
							flagText.setText(hints[hintIndex]);
						} else {
							flagText.setText(hints[0]);
						}
					}
				}
			}
		}

	}

	/**
	 * While no pause countdown runs, it shows the elapsed burn time once real time is nonzero,
	 * otherwise the countdown seconds. It also shows the stage label, where 25, 50 and 75 map to
	 * stages one to three and any other value to stage four, followed by the volume percent.
	 * During a pause, only the pause time left is shown.
	 */
	public void textChange() {
		if (BurnState.getPauseSurLong() == 0) {
			if (BurnState.getRealOnTime() != 0) {
				overTimeText.setText(BurnState.getBurnTime());
			} else {
				overTimeText.setText((BurnState.getReadySurplus() / 1000) + "");
			}
			if (burnSingle != null) {
				String stage = "";
				if (burnSingle.gStage() == 25) {
					stage = getResources().getString(R.string.burnstart_onestage);
				} else if (burnSingle.gStage() == 50) {
					stage = getResources().getString(R.string.burnstart_twostage);
				} else if (burnSingle.gStage() == 75) {
					stage = getResources().getString(R.string.burnstart_threestage);
				} else {
					stage = getResources().getString(R.string.burnstart_fourtage);
				}
				stageText.setText(stage + ":" + getResources().getString(R.string.burnstart_volume) + burnSingle.gVolume() + "%");
			}
			restTimeText.setVisibility(View.GONE);
		} else {
			overTimeText.setText(BurnState.getPauseSurplus());
		}
	}
}
