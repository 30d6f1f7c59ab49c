/*
 * Plays a looping pink-noise asset and keeps an elapsed-time count, both mirrored into BurnState.
 * The "oper" extra drives it: 0 and 1 call startCountdown, whose CountdownTask requests audio
 * focus and prepares the player on its first tick and publishes the count on every tick, after
 * which PreparedListener seeks to playbackOffset and starts unless silenced. Opers 2, 3, 5 and 6
 * pause with different side effects and 4 resumes. HeadsetPlugReceiver pauses on headset loss and
 * FocusChangeListener pauses and resumes around focus changes; all share the service's fields,
 * which the Timer thread also reads.
 */
package com.mitenia.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.lorvinor.burn.BurnState;
import com.mitenia.device.DeviceState;
import com.mitenia.utils.AudioUtils;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.util.Logger;
import com.mitenia.utils.SpUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays the pink noise asset and runs a one-second countdown, mirroring its state into
 * BurnState. The "oper" extra selects the action.
 */
public class SoundService extends Service {
     /**
      * Null after releasePlayer or onDestroy; onStartCommand then rebuilds it through
      * prepareResources.
      */
     MediaPlayer player;
	 AudioManager audioManager;
	 // 记录开始倒计时的时间
	 long startTime;
	 /**
	  * Milliseconds counted in earlier runs: oper 0 zeroes it, oper 3 adds the running span, oper
	  * 6 sets 15000, and each tick publishes it plus the time since startTime.
	  */
	 long remainingTime = 0 ;
	 /**
	  * Millisecond position PreparedListener seeks to; a code-1 countdown captures the current
	  * position, and opers 3, 5 and 6 zero it.
	  */
	 long playbackOffset = 0;
	 AssetFileDescriptor pinkNoiseFd;
	 private Timer timer;
	 private TimerTask timerTask;
	 private boolean countingDown = false;
	 boolean playing = false;
	 boolean stoppedByHeadset = false;
	 boolean pendingFlag = false;
	 boolean pendingStop = false;
	 /**
	  * Set by opers 5 and 6 and cleared by oper 4; while set, neither PreparedListener nor a
	  * regained audio focus starts playback.
	  */
	 boolean silenced = false;
	 /**
	  * Set only when a focus loss actually paused playback, so regaining focus resumes just what
	  * FocusChangeListener stopped.
	  */
	 boolean resumeRequested = false;
	 private HeadsetPlugReceiver headsetReceiver;
	 MediaPlayer.OnPreparedListener preparedListener = new PreparedListener(this);
	 AudioManager.OnAudioFocusChangeListener focusChangeListener = new FocusChangeListener(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		prepareResources();
        headsetReceiver = new HeadsetPlugReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_HEADSET_PLUG); // 有线耳机
		intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED); // 蓝牙连接状态变化
		registerReceiver(headsetReceiver, intentFilter);
	}
		
	/**
	 * Creates the player, asset descriptor and AudioManager only when missing, but always resets
	 * remainingTime and the published count to 0. If opening the asset fails, pinkNoiseFd stays
	 * null and the next call tries again.
	 */
	private void prepareResources() {
		remainingTime = 0;
		BurnState.setCountdownTime(remainingTime);
		if (player == null) {
			player = new MediaPlayer();
		} 
		try {
			if (pinkNoiseFd == null) {
				pinkNoiseFd = getAssets().openFd("pink.mp3");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (audioManager == null) {
			audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int onStartCommand = 0;
		if (intent == null) {
			return onStartCommand;
		}
		// The player is null after releasePlayer; rebuilding it also resets remainingTime to 0.
		if (player == null) {
			prepareResources();
		}
		int oper = intent.getIntExtra("oper", 0);
		// A missing "oper" means 0. Oper 0 is handled in its own if, matches none of the cases
		// below, and also stores the current media volume under "multimediavolume".
		if (oper == 0) { // 0 ，剩余时间置为0，重新计时
			remainingTime = 0;
			BurnState.setCountdownTime(0);
			startCountdown(0);// 从零开始
			// 获取多媒体音量
			SpUtils.put(getApplicationContext(), "multimediavolume",
					AudioUtils.getMediaVolume(getApplicationContext()));
		}
		if (oper == 1) {
			// Keeps remainingTime while startTime is reset, so counting goes on from the banked
			// total.
			startCountdown(1);// 继续计时
		} else if (oper == 2) { // 暂停播放
			if (player.isPlaying()) {
				player.pause();
			}
			playing = false;
			BurnState.setPlaying(false);
		} else if (oper == 3) { // 暂停播放并停止计时
			if (player.isPlaying()) {
				 player.pause();
			}
			playing = false;
			// Banks the running span only while counting, so a second oper 3 adds nothing; e.g.
			// remainingTime 60000 with a run started 5000 ms ago becomes 65000. The timer keeps
			// firing until its next tick sees countingDown false and cancels itself.
			if (countingDown) {
				remainingTime += System.currentTimeMillis() - startTime;
			}
			countingDown = false;
			BurnState.setPlaying(false);
			BurnState.setCountingDown(false);
			playbackOffset=0;
			stoppedByHeadset = false;
		} 
		else if (oper == 4) { // 重新开始播放
			Logger.debug("BURN--mp.start()开始播放3333");
			// Calls start directly, so the player must already be prepared by an earlier
			// countdown.
			player.start();
			silenced = false;
		} 
		else if (oper == 5) { // 暂停并标记静音
			// Pauses audio only: countingDown and BurnState's playing flag stay as they were, so
			// the count keeps rising while muted.
			playbackOffset=0;
			stoppedByHeadset = true; 
			if (player.isPlaying()) {
				player.pause(); 
			}
			silenced = true;
		} else if (oper == 6) { 
			// 15000 ms is 15 seconds. Oper 6 also turns BurnState inactive and disabled.
			remainingTime = 15000L;
			// Counting continues from this value: if the run began 3000 ms ago, the next tick
			// publishes 18000.
			BurnState.setRemainingTime(remainingTime);
			playbackOffset=0;
			stoppedByHeadset = true;
			if (player.isPlaying()) {
				player.pause();
			}
			silenced = true;
		 	BurnState.setActive(false);
			BurnState.setEnabled(false);
		}
		onStartCommand = super.onStartCommand(intent, flags, startId);
		return onStartCommand;
	}

	/**
	 * Every call cancels the old Timer and creates a new one. The first tick runs at once (delay
	 * 0), then every 1000 ms. operateCode is handed to CountdownTask: 0 from zero, 1 to continue.
	 */
	final void startCountdown(int operateCode) {
		countingDown = true;
		playing = true;
		BurnState.setCountingDown(true);
		BurnState.setPlaying(true);
		// 获取当前时间 系统毫秒
		startTime = System.currentTimeMillis();
		// Cancelling the old Timer leaves a single ticking task; the new task reloads the player
		// on its first tick.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timerTask = new CountdownTask(this,operateCode);// 倒计时任务
		timer.scheduleAtFixedRate(timerTask, 0, 1000);
	}

	/**
	 * Marks BurnState paused by the headset but leaves countingDown set, so the count keeps
	 * running.
	 */
	final void pausePlayback() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
		playing = false;
		BurnState.setPlaying(false);
		BurnState.setPausedByHeadset(true);
	}

	// 销毁服务
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The timer is cancelled before release so no tick reaches the player afterwards; the
		// receiver registered in onCreate is removed last.
		if (timer != null) {
			timer.cancel();
		}
		if (player.isPlaying()) {
			player.pause();
		}
		playing = false;
		countingDown = false;
		BurnState.setPlaying(false);
		BurnState.setCountingDown(false);
		this.player.release();
		this.player = null;
		this.stopSelf();
		unregisterReceiver(headsetReceiver);
	}

	/**
	 * Leaves the timer alone: its next tick finds player null and cancels itself, and the next
	 * onStartCommand rebuilds the resources.
	 */
	public void releasePlayer() {
		this.player.stop();
		this.player.release();
		this.player = null;
	}

	private void sendPauseBroadcast() {
		Intent intentMusicService = new Intent();
		intentMusicService.setAction("com.android.music.musicservicecommand.pause");
		intentMusicService.putExtra("command", "pause");
		sendBroadcast(intentMusicService);
	}

	public class HeadsetPlugReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// With no headset connected after a Bluetooth change, playback pauses; a connected one
			// only clears the paused-by-headset flag and does not restart audio.
			if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) { // 监听蓝牙连接状态，如果耳机断开则暂停
				Logger.debug("BURN--蓝牙适配器连接状态发生变化，判断是否为蓝牙耳机掉线...SoundService");
				if (!BluetoothHelper.isHeadsetConnected()) { // 蓝牙耳机已断开
					Logger.debug("BURN--蓝牙耳机失去连接，此时暂停煲机...");
					pausePlayback();
				}
				if (BluetoothHelper.isHeadsetConnected()) {
					BurnState.setPausedByHeadset(false);
				}
			} else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
				// A wired unplug (state 0) pauses only when DeviceState.isConnected() is false; a
				// plug-in (state 1) clears the flag without resuming.
				if (intent.hasExtra("state")) {
					// 有线下线
					if (intent.getIntExtra("state", 0) == 0 && !DeviceState.isConnected()) {
						Logger.debug("BURN--有线耳机断开连接,此时暂停煲机...Soundservice");
						// 暂停播放
						pausePlayback();
					} else if (intent.getIntExtra("state", 0) == 1) { // 有线连接情况
						BurnState.setPausedByHeadset(false);
					}
				}
			}
		}

	}

	/**
	 * Starts the pink noise from the stored offset once the player is prepared, unless silenced.
	 */
	static class PreparedListener implements MediaPlayer.OnPreparedListener {
		private final SoundService service;

		PreparedListener(SoundService service) {
			this.service = service;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			// Looping keeps the asset repeating for the whole run, and seeking before start lets a
			// code-1 run continue from its captured position.
			mp.setLooping(true);
			mp.seekTo((int) service.playbackOffset);
			if (!service.silenced) {
				mp.start();
			}
		}
	}

	/**
	 * Pauses while another app holds the audio focus and resumes when it comes back.
	 */
	static class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
		private final SoundService service;

		FocusChangeListener(SoundService service) {
			this.service = service;
		}

		@Override
		public void onAudioFocusChange(int focusChange) {
			// Transient and permanent losses are treated alike; on gain, playback resumes only if
			// playing is still true and not silenced, so opers 2, 3, 5 or 6 during the loss keep
			// it paused.
			if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
				if (service.player != null && service.player.isPlaying()) {
					service.player.pause();
					service.resumeRequested = true;
				}
			} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN && service.resumeRequested) {
				service.resumeRequested = false;
				if (service.player != null && service.playing && !service.silenced) {
					service.player.start();
				}
			}
		}
	}

	/**
	 * One tick per second. The first tick loads the pink noise (from the start for code 0, from
	 * the played position for code 1); every tick publishes the counted time to BurnState.
	 */
	static class CountdownTask extends TimerTask {
		private final SoundService service;
		private final int operateCode;
		/**
		 * Each task loads the player once; every startCountdown creates a new task with this
		 * false.
		 */
		private boolean started;

		CountdownTask(SoundService service, int operateCode) {
			this.service = service;
			this.operateCode = operateCode;
		}

		@Override
		public void run() {
			// Stops itself once counting has ended (oper 3, onDestroy) or the player was released.
			if (!service.countingDown || service.player == null) {
				cancel();
				return;
			}
			if (!started) {
				started = true;
				if (operateCode == 0) {
					service.playbackOffset = 0;
				} else if (service.player.isPlaying()) {
					service.playbackOffset = service.player.getCurrentPosition();
				}
				try {
					service.audioManager.requestAudioFocus(service.focusChangeListener, AudioManager.STREAM_MUSIC,
							AudioManager.AUDIOFOCUS_GAIN);
					// reset clears the old source before the asset range is set, and prepareAsync
					// hands control to PreparedListener.
					service.player.reset();
					service.player.setDataSource(service.pinkNoiseFd.getFileDescriptor(),
							service.pinkNoiseFd.getStartOffset(), service.pinkNoiseFd.getLength());
					service.player.setOnPreparedListener(service.preparedListener);
					service.player.prepareAsync();
				} catch (IOException | RuntimeException e) {
					Logger.debug("BURN--粉红噪声加载失败" + e);
				}
			}
			// E.g. remainingTime 60000 and a run started 2500 ms ago publishes 62500.
			BurnState.setCountdownTime(service.remainingTime + System.currentTimeMillis() - service.startTime);
		}
	}
}
