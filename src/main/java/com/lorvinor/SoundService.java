/*
 * Runs a headset burn session as a background service: it loops the asset track pink.mp3 through
 * MediaPlayer and uses a one-second Timer to add up play and pause time in its fields and in the
 * shared BurnState. Callers drive it with the "oper" extra of onStartCommand, and oper 0 must come
 * first because it starts the timer. The track starts only after 15 seconds of counted play and
 * only with audio focus; losing focus for good, unplugging a wired headset or losing the Bluetooth
 * headset calls stopBurning. About once a minute the accumulated time is added to the current
 * BurnSingle, saved locally and broadcast.
 */
package com.lorvinor;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.duer.dcs.devicemodule.playbackcontroller.PlaybackControllerDeviceModule;
import com.mitenia.duer.DuerSdk;
import com.mitenia.service.BaseServer;
import com.mitenia.utils.AudioUtils;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.notification.NotificationHelper;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.burn.BurnRepository;
import com.lorvinor.burn.BurnSingle;
import com.lorvinor.burn.BurnState;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class SoundService extends BaseServer {
    /**
     * Time counted while playing and not waiting; once above 15000 it allows the track to start
     * and its growth is added to BurnState's present time.
     */
    private long playedMillis = 0;
    /**
     * Time counted while waiting; at 5 minutes the tick leaves waiting and resumes the track.
     */
    private long pausedMillis = 0;
    /**
     * Static, so it is shared across instances; startTimer cancels any earlier timer before
     * scheduling a new one.
     */
    private static Timer timer;
    /**
     * Each tick adds now minus lastTick and then resets it, so the real gap between ticks is
     * counted rather than a fixed 1000 ms.
     */
    private long lastTick;

    private boolean burning = false;
    private boolean playing = false;
    /**
     * Set by oper 5 and 6; while true the tick adds to pausedMillis instead of playedMillis.
     */
    private boolean waiting = false;
    private boolean interrupted = false;
    /**
     * Set when a transient focus loss paused a playing track; only then does regaining focus
     * restart the timer.
     */
    private boolean resumeAfterFocus = false;
    //标记中间暂停
    private boolean middlePaused = false;
    //标记燃烧开始
    private boolean started = false;

    private TimerTask timerTask;

    private MediaPlayer player;
    private HeadsetPlugReceiver headsetReceiver;
    private AudioManager audioManager;
    private static BurnSingle currentBurn;
    private BurnRepository burnRepository = BurnRepository.getInstance();

    /**
     * prepareAsync finishes later; if 15 seconds were already counted the track starts here,
     * otherwise a later tick starts it.
     */
    MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (playedMillis > 15000) {
                //进来后15秒后开始播放音乐
                resumePlayer();
            }
        }
    };

    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {

            switch (focusChange) {
                // Permanent loss stops the session; transient loss only pauses and remembers
                // whether to resume.
                case AudioManager.AUDIOFOCUS_LOSS:
                    stopBurning();
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://暂停播放
                    if (player != null) {
                        synchronized (SoundService.class) {
                            if (player.isPlaying()) {
                                if (player != null) {
                                    // Read inside the isPlaying check, so the flag is always set
                                    // to true on this path.
                                    resumeAfterFocus = player.isPlaying();
                                    pausePlayer();
                                    interrupted = true;
                                }
                            }
                        }
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (resumeAfterFocus) {
                        // Mark 1 recreates the timer and resets lastTick, and its tick calls
                        // resumePlayer even without a new focus grant.
                        startTimer(1);
                        resumeAfterFocus = false;
                    }
                    break;
            }
        }
    };

    /**
     * Marks the session burning and playing in the fields and in BurnState, then runs the tick
     * every 1000 ms starting at once; mark 0 comes from oper 0, any other value makes the tick
     * resume the track.
     */
    private void startTimer(final int mark) {
        burning = true;
        playing = true;
        BurnState.setBurning(true);
        BurnState.setPlaying(true);

        lastTick = System.currentTimeMillis();
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                // While playing is false the tick does nothing and leaves lastTick alone, so oper
                // 1 and startTimer reset lastTick before counting again.
                if (playing) {
                    if (!waiting) {
                        if (player == null) {
                            prepareMusic();
                        }
                        // Checked before this tick's time is added, so after oper 6 sets exactly
                        // 15000 the track waits one more tick.
                        if (playedMillis > 15000) {
                            //进来后15秒后开始播放音乐
                            if (!player.isPlaying() && !middlePaused) {
                                AudioUtils.setVoise(getApplicationContext(), BurnState.getVolume());
                                if (audioManager == null) {
                                    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                                }
                                // If focus is refused the track is not started in this branch, but
                                // with a mark other than 0 the call below still starts it.
                                int isGranted = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

                                if (isGranted == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                                    if (player == null) {
                                        prepareMusic();
                                    }
                                    resumePlayer();
                                }
                                if (mark == 0) {
                                    //刚进入直接调用
                                    if (!started) {
                                        if (player == null) {
                                            prepareMusic();
                                        }
                                    }
                                } else {
                                    resumePlayer();
                                }
                            }

                        }

                        // With ticks about 1000 ms apart, playedMillis passes 15000 on the
                        // sixteenth tick, and that tick's whole gap goes into present time.
                        playedMillis += System.currentTimeMillis() - lastTick;
                        if (playedMillis > 15000) {
                            BurnState.setPresTime(BurnState.getPresTime() + (System.currentTimeMillis() - lastTick));
                        }

                        // When more than 60000 ms passed since the last save, the present time is
                        // added to the item's total, saved, broadcast with BurnType 1 and reset to
                        // 0.
                        if (System.currentTimeMillis() - BurnState.getLastPersistenceTime() > 60000) {
                            if (currentBurn != null){
                                if (burnRepository != null) {
                                    currentBurn.setTotalTime(currentBurn.getTotalTime() + BurnState.getPresTime());
                                    burnRepository.updateBurnSigle(currentBurn);
                                    burnRepository.commitLocal();

                                    Intent intent = new Intent();
                                    intent.putExtra("time", currentBurn.getTotalTime());
                                    intent.putExtra("BurnType",1);
                                    intent.setAction("com.burnSigle.TotalTime");
                                    sendBroadcast(intent);
                                    BurnState.setPresTime(0);
                                    if(!BurnState.isBurning()){
                                        burnRepository.commitHttp();
                                    }
                                }
                            }
                            // Updated even when no item is set, so present time keeps growing
                            // until a later save finds one.
                            BurnState.setLastPersistenceTime(System.currentTimeMillis());
                        }

                        lastTick = System.currentTimeMillis();
                        BurnState.setOnTime(playedMillis);
                        BurnState.setWaitTime(0);
                    } else {
                        // Waiting branch: once pausedMillis reaches 300000 the tick leaves
                        // waiting, resumes the track and clears middlePaused and the pause count.
                        pausedMillis += System.currentTimeMillis() - lastTick;
                        lastTick = System.currentTimeMillis();
                        if (pausedMillis >= 5 * 60 * 1000) {
                            waiting = false;
                            if (player == null) {
                                prepareMusic();
                            }
                            resumePlayer();
                            middlePaused = false;
                            pausedMillis = 0;
                        }
                        BurnState.setWaitTime(pausedMillis);
                    }

                }


            }

        };
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
    }

    /**
     * Zeroes the play counters and creates a player only if none exists; used at creation and when
     * onStartCommand finds no player.
     */
    private void resetPlayback() {
        playedMillis = 0;
        BurnState.setPresTime(0);
        if (player == null) {
            prepareMusic();
        }
    }

    /**
     * Each call builds a new looping player from the asset and prepares it asynchronously; if the
     * asset cannot be opened, player keeps its earlier value.
     */
    private void prepareMusic() {
        try {
            AssetFileDescriptor descriptor = getAssets().openFd("pink.mp3");
            player = new MediaPlayer();
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            player.setOnPreparedListener(preparedListener);
            player.prepareAsync();
            player.setLooping(true);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Acts only while the track is playing; for ear type 11 the headset is first told burn-in
     * status 0.
     */
    private void pausePlayer() {
        if (player != null && player.isPlaying()) {
            if (FiilManager.getInstance().getDeviceInfo().getEarType() == 11) {
                FiilManager.getInstance().setBurnInStatus(0, null);
            }

            player.pause();
        }
    }

    /**
     * For ear types 11 and 7 the headset is told burn-in status 1 before start; when Duer player
     * info is present, a pause command event is then sent through the Duer SDK.
     */
    private void resumePlayer() {
        if (player != null) {
            if (FiilManager.getInstance().getDeviceInfo().getEarType() == 11 || FiilManager.getInstance().getDeviceInfo().getEarType() == 7) {
                FiilManager.getInstance().setBurnInStatus(1, null);
            }
            player.start();
            if (DuerSdk.renderPlayerInfoPayload != null) {
                DuerSdk.duerSdk.getInternalApi().sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedPause);
            }
        }
    }

    /**
     * Clears playing and marks the session interrupted but leaves burning and the timer as they
     * are, so ticks idle until playing is set again.
     */
    private void stopBurning() {
        pausePlayer();
        playing = false;
        BurnState.setPlaying(false);
        BurnState.setInterrupted(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        resetPlayback();

        // Listens for wired headset plugging and three Bluetooth action strings while the service
        // exists.
        headsetReceiver = new HeadsetPlugReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.adapter.action.BLE_ACL_DISCONNECTED");
        filter.addAction("android.bluetooth.adapter.action.BLE_STATE_CHANGED");
        registerReceiver(headsetReceiver, filter);

        NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.getInstance()
                .sendSimpleNotification(this, mNM, "Sonara+", "Sonara+ 煲机服务");
    }

    /**
     * Cancels the timer, clears the flags, releases the player, gives up audio focus and
     * unregisters the receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }

        playing = false;
        burning = false;
        BurnState.setPlaying(false);
        BurnState.setBurning(false);

        if (player != null) {
            pausePlayer();
            player.release();
        }
        player = null;
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
        audioManager = null;
        stopSelf();
        unregisterReceiver(headsetReceiver);
        headsetReceiver = null;
        System.gc();

    }

    public class HeadsetPlugReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {


                // State 0 is an unplug and stops the session only when no Bluetooth headset is
                // connected; state 1 clears the interrupted mark.
                if (intent.hasExtra("state")) {
                    if (intent.getIntExtra("state", 0) == 0) {
                        if (!BluetoothHelper.isConnHeadSet()) {
                            stopBurning();
                        }
                    } else if (intent.getIntExtra("state", 0) == 1) {
                        BurnState.setInterrupted(false);
                    }
                }
            }
            if ("android.bluetooth.adapter.action.BLE_ACL_DISCONNECTED".equals(action)) {

                if (!BluetoothHelper.isConnHeadSet()) {
                    stopBurning();
                }
            }
            if ("android.bluetooth.adapter.action.BLE_STATE_CHANGED".equals(action)) {

                if (!BluetoothHelper.isConnHeadSet()) {
                    stopBurning();
                }
            }
            if ("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED".equals(action)) {

                if (!BluetoothHelper.isConnHeadSet()) {
                    stopBurning();
                }

                if (BluetoothHelper.isConnHeadSet()) {

                    BurnState.setInterrupted(false);
                }
            }
        }
    }

    private void doNothing() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent leaves all state unchanged.
        if (intent == null) {
            return START_STICKY_COMPATIBILITY;
        }

        if (player == null) {
            resetPlayback();
        }
        // A missing "oper" defaults to 0, which resets counters and restarts the timer.
        int oper = intent.getIntExtra("oper", 0);
        String bsToSound = intent.getStringExtra("bsToSound");
        // Zeroes the counters, starts the timer with mark 0, stores the current media volume under
        // "multimediavolume" and loads the item named by bsToSound; without bsToSound the static
        // currentBurn keeps its earlier value.
        if (oper == 0) {
            //进入界面
            playedMillis = 0;
            BurnState.setPresTime(0);
            startTimer(0);
            int mediaV = AudioUtils.getMediaVolume(getApplicationContext());
            SpUtils.setInt(getApplicationContext(), "multimediavolume", mediaV);


            if (!TextUtils.isEmpty(bsToSound))
                currentBurn = burnRepository.getBurnSigle(String.valueOf(bsToSound));
        }

        //开始燃烧的方法
        if (oper == 1) {
            // Resets lastTick so the time spent stopped is not counted once playing is set.
            lastTick = System.currentTimeMillis();
            burning = true;
            playing = true;
            BurnState.setBurning(true);
            BurnState.setPlaying(true);

        } else if (oper == 2) {
            //暂停燃烧
            pausePlayer();
            // The timer keeps running, but its ticks do nothing while playing is false.
            playing = false;
            BurnState.setPlaying(false);
        } else if (oper == 3) {
            //退出采取的方法
            pausePlayer();
            // Clears every flag and the pause state, then stops the service.
            playing = false;
            burning = false;

            BurnState.setPlaying(false);
            BurnState.setBurning(false);

            pausedMillis = 0;
            waiting = false;
            stopSelf();
        } else if (oper == 4) {
            // Leaves waiting and starts the track right away instead of waiting for the 5-minute
            // auto resume.
            waiting = false;
            resumePlayer();
            middlePaused = false;
        } else if (oper == 5) {
            // Restarts the pause count, so the 5-minute auto resume is measured from this call.
            pausedMillis = 0;
            waiting = true;
            pausePlayer();
            middlePaused = true;
        } else if (oper == 6) {
            //预燃烧
            playedMillis = 15 * 1000;
            // Sets played time to the 15000 ms threshold, so once waiting ends the 15-second
            // lead-in counts as finished.
            BurnState.setOnTime(15 * 1000);
            pausedMillis = 0;
            waiting = true;
            pausePlayer();
            middlePaused = true;

            BurnState.setMiddlePauseOper(false);
            BurnState.setMiddleStartOper(false);
        }
        return super.onStartCommand(intent, flags, startId);

    }

}
