/*
 * Runs as a long-lived Android service that connects the headset SDK (FiilManager) to the app's
 * screens, a bound local music player and speech recognition. Requests from the UI arrive as
 * EventBus DeviceOperation events, and each is turned into an SDK call. Headset notifications come
 * back through the connection, event and status listeners and the BlueToothObserver, and are
 * re-posted as numbered CommandRequest events that screens react to. A main-thread Handler runs
 * self-rescheduling polling loops for steps and live sport data, keyed by message code. These
 * loops are started by screen-on, sport-start and ear-type events and stopped by screen-off,
 * sport-end and connect or disconnect. Shared state includes the static music player handle, the
 * sport seconds counter oneWayTime and the deferred user-id flags, and onCreate sets these up in
 * order before onDestroy tears them down.
 */
package com.mitenia.bluetoothserver;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.duer.dcs.devicemodule.playbackcontroller.PlaybackControllerDeviceModule;
import com.belrimex.bean.MediaInfo;
import com.belrimex.bean.TitledSongList;
import com.belrimex.cache.MusicDownCacheHelper;
import com.belrimex.down.DownService;
import com.mitenia.application.FiilApplication;
import com.mitenia.bean.AppConstants;
import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.DeviceCommand;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.bean.EnjoyUpMusicInfo;
import com.mitenia.bean.EventMessage;
import com.mitenia.bean.HeartSportTotalData;
import com.mitenia.bean.TransportMusicBean;
import com.mitenia.duer.BindBaiDuAccountActivity;
import com.mitenia.duer.DuerChatActivity;
import com.mitenia.duer.DuerSdk;
import com.mitenia.f002.R;
import com.mitenia.music.MusicPlayerServer;
import com.mitenia.music.contract.PlaybackService;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.service.BaseServer;
import com.mitenia.utils.ActivityCollector;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.NetworkRequest;
import com.mitenia.utils.NewBlueToothUtils;
import com.mitenia.utils.SportDataHelper;
import com.mitenia.utils.HealthDataManager;
import com.mitenia.utils.DataParser;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.LanguageUtils;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.MapLocationManager;
import com.mitenia.utils.Md5Utils;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.BluetoothDataManager;
import com.mitenia.utils.MusicInfoManager;
import com.mitenia.utils.PermissionUtil;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.VoiceCommandDispatcher;
import com.mitenia.utils.notification.NotificationHelper;
import com.mitenia.widget.WidgetEntry;
import com.zaldevio.sdk.commandinterface.BaseCommandListener;
import com.zaldevio.sdk.commandinterface.CommandEventListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.commandinterface.CommandStringListener;
import com.zaldevio.sdk.commandinterface.CommandVersionListener;
import com.zaldevio.sdk.commandinterface.ConnectionListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.LogUtil;
import com.lorvinor.burn.BurnState;
import com.sydalix.BluetoothScoManager;
import com.sydalix.IflytekVoiceManager;
import com.sydalix.SearchShowActivity;
import com.sydalix.VoiceSearchHandler;
import com.sydalix.XunfeiSpeakHelper;

import app.lorvara.callback.PauseRestartListener;
import app.lorvara.callback.ResultCallback;
import app.lorvara.callback.StepCounterListener;
import app.database.DownloadManager;
import app.database.MusicDatabase;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Central dispatcher between UI events, the headset SDK and the local player. As a ResultCallback
 * it receives speech results, and as a PauseRestartListener its pause() pauses local playback.
 */
public class BlueToothService extends BaseServer implements ResultCallback, PauseRestartListener {

    /**
     * Period in milliseconds (6000) at which messages 12 and 13 re-queue themselves. It is also
     * the delay before polling starts after earType reports 6 or 11.
     */
    private static final int CONNECT_DELAY = 1000*6;
    /**
     * Tick of 1000 ms for the sport timer (message 15) and the live-data read (message 17), so at
     * this tick oneWayTime counts seconds.
     */
    private static final int SPORT_DELAY =1000*1;
    private static final String TAG = "BlueToothService";

    /**
     * Speech helper. PhoneStateReceiver destroys and nulls it on call events and startVoiceInput
     * recreates it when null, so every use checks for null first.
     */
    private IflytekVoiceManager voiceHelper;
    private VoiceSearchHandler voiceHandler;

    /**
     * 打电话、网络变化
     */
    private PhoneStateReceiver phoneReceiver;

    /**
     * Filter for actionReceiver, filled in onCreate with the notification action, screen on/off
     * and the record-audio action.
     */
    IntentFilter actionFilter = new IntentFilter();
    /***
     * db
     */
    private MusicDatabase dataHelper = null;
    /**
     * SCO audio helper, fetched again on every startVoiceRecognition call.
     */
    private BluetoothScoManager audioManager = null;
    /**
     * Intent for MusicPlayerServer. onDestroy unbinds only when this is set and the connection
     * field is still present.
     */
    private Intent serviceIntent;
    /**
     * Speech path selector: startVoiceInput only starts recognition when this is 0.
     */
    private int voiceMode = 0;

    /**
     * 耳机状态监听
     */
    private BlueToothObserver observer;

    /**
     * Set when case 100 must bind the music player first, so onServiceConnected knows to run the
     * deferred command. It is cleared on every connection.
     */
    private boolean pendingStart;

    /**
     * DeviceOperation command saved together with pendingStart. Only the value 1 leads to the
     * deferred playback dispatch.
     */
    private int pendingCommand;
    /**
     * Static handle to the bound music player, set in onServiceConnected and nulled in
     * onServiceDisconnected. Binding is asynchronous, so every use checks it for null.
     */
    public static PlaybackService musicService;

    /**
     * Seconds elapsed in the current sport session. Message 15 advances it, and sportEnd and
     * getCaratProData(false) reset it to 0.
     */
    private long oneWayTime=0;
    /**
     * Divisor for step reads during sport: message 15 reads steps only when oneWayTime is a
     * multiple of it. It is 6 with the screen on and 30 with it off, so reads happen every 6 or
     * every 30 seconds.
     */
    private static int  stepInterval=6;

    /**
     * Status listener registered with the SDK in onCreate. The playback cases of the
     * DeviceOperation handler tag it with their own flag before sending the command, and a
     * disconnect resets its flag.
     */
    private CommandStatusHandler statusListener = null;

    /**
     * Speech verification state read by the Microsoft speech server.
     */
    public static final int STATE_VERIFYING = 1;
    public static final int STATE_VERIFIED = 2;
    public int state;

    /**
     * Main-thread handler created with the service. Its cases 12–15 and 17 re-queue themselves, so
     * one removeCallbacksAndMessages(null), as done on connect and disconnect, stops every loop at
     * once.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Read once per message. Cases 13 and 14 act only when this stored user id is non-zero
            // and equals the user id the headset reports.
            int vmguserIDforEAR = SpUtils.getInt(BlueToothService.this, "userIDforEAR");
            switch (msg.what) {
                case 4:
                    // Only while connected, with ear type still 0 and a firmware string present.
                    // compareTo compares character by character, so "01.09" gives a negative
                    // result and sets ear type 2, while "01.10" or "01.2" do not.
                    if (HeadsetState.isGaiaConnected()) {
                        String firmwareVersion = HeadsetState.getFirmwareVersion();
                        if (HeadsetState.getEarType() == 0 && !TextUtils.isEmpty(firmwareVersion)
                                && firmwareVersion.compareTo("01.10") < 0) {
                            HeadsetState.setEarType(2);
                        }
                    }
                    break;
                case 8:
                    // msg.obj must be the raw String. If the parser returns null, neither branch
                    // below runs.
                    String content =  (String) msg.obj;
                    EnjoyUpMusicInfo enjoyInfo =  DataParser.getInstance().getEnjoyUpMusicInfo(content);
                    int userId =  SpUtils.getInt(BlueToothService.this, "userIDforEAR");
                    // A non-zero timer writes the user id to the headset and then syncs the enjoy
                    // list over the network. Both branches post DeviceOperation(13), which reaches
                    // case 13 of onEventMainThread and asks BluetoothDataManager to
                    // setEnjoyList(false).
                    if (enjoyInfo != null && enjoyInfo.getTimer() != 0l) {
                        setUserId(userId);
                        MusicManager.getInstance().updataEnjoyListNet(BlueToothService.this, enjoyInfo);
                        EventBus.getDefault().post(new DeviceOperation(13));
                    } else if (enjoyInfo != null && enjoyInfo.getTimer() == 0l) {
                        setUserId(userId);
                        MusicInfoManager.getInstanse().setContext(BlueToothService.this)
                                .offer(new DeviceCommand(6,
                                        FiilManager.getInstance().getDeviceInfo().getUserid()));
                        MusicInfoManager.getInstanse().setEnjoyMusicInfo(userId, null);
                        EventBus.getDefault().post(new DeviceOperation(13));
                    }
                    break;
                case 9:
                    // Message 9 comes only from sendDataingBoardReceiver(3) and forwards code 29
                    // to subscribers.
                    postCommandRequest(29);
                    break;
                case 12:
                    // Asks the headset for total steps and hands the long result and the first int
                    // to NewBlueToothUtils, so intResult must hold at least one value. The loop
                    // then re-queues after CONNECT_DELAY. Case 55, screen-on and earType start it;
                    // case 56, screen-off and any full handler clear stop it.
                    FiilManager.getInstance().getTotalStep(new EmptyCommandListener() {
                        @Override
                        public void result(long longResult, int... intResult) {
                            super.result(longResult, intResult);
                            NewBlueToothUtils.getInstance().setTotalStep(BlueToothService.this,
                                    longResult, intResult[0]);
                        }
                    });
                    sendEmptyMessageDelayed(12,CONNECT_DELAY);
                    break;
                case 13:
                    // Same 6-second loop, for the hourly step breakdown. The headset is queried
                    // only while the stored and reported user ids match, but the loop re-queues
                    // either way.
                    if (vmguserIDforEAR != 0 && vmguserIDforEAR == FiilManager.getInstance().getDeviceInfo().getUserid()) {
                        FiilManager.getInstance().getTotalHourStep(new EmptyCommandListener() {
                            @Override
                            public void result(long longResult, int... intResult) {
                                super.result(longResult, intResult);
                                NewBlueToothUtils.getInstance().getTotalDetailData(BlueToothService.this,
                                        longResult, intResult);
                            }
                        });
                    }
                    sendEmptyMessageDelayed(13,CONNECT_DELAY);
                    break;
                case 14:
                    if (vmguserIDforEAR != 0 && vmguserIDforEAR == FiilManager.getInstance().getDeviceInfo().getUserid()) {
                        // Uploads pending step data under the same user-id check, then re-queues
                        // after 6000*10 = 60,000 ms.
                        HealthDataManager.getInstance().uploadStep(BlueToothService.this, "http://api.example/core",
                                HealthDataManager.getInstance().getUpdateData(BlueToothService.this));
                    }
                    sendEmptyMessageDelayed(14,6000*10);
                    break;
                case 15:
                    //走路跑步
                    removeMessages(15);
                    // Example with stepInterval 6 on isConnectFiilCarat or
                    // isConnectFiilDriifterPro: ticks 6, 12 and 18 read sport steps. With the
                    // screen off (30), only ticks 30, 60 and so on do. A CaratPro instead hands
                    // the counter to MapLocationManager on every tick.
                    oneWayTime++;
                    if (FiilManager.getInstance().isConnectFiilCarat() || FiilManager.getInstance().isConnectFiilDriifterPro()) {
                        if ((oneWayTime % stepInterval) == 0) {
                            FiilManager.getInstance().getSportStep(new EmptyCommandListener() {
                                @Override
                                public void result(long longResult, int... intResult) {
                                    super.result(longResult, intResult);
                                    NewBlueToothUtils.getInstance().getOneWayStep(BlueToothService.this, (int) longResult, intResult[0]);
                                }
                            });
                        }
                    } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                        MapLocationManager.getInstance().setTime(oneWayTime);
                    }
                    // Pushes the new count to the step listeners, which happens only while the
                    // headset reports sport, then schedules the next tick one second later.
                    setOneWayTime();
                    sendEmptyMessageDelayed(15,SPORT_DELAY);
                    break;
                // The Carat Pro's live sport data (heart rate, steps, speed, time), read once per
                // SPORT_DELAY while it is in sport with the screen on. The screen going off and
                // getCaratProData remove it.
                case 17:
                    FiilManager.getInstance().getActivityData(new EmptyCommandListener() {
                        @Override
                        public void result(Map map) {
                            super.result(map);
                            NewBlueToothUtils.getInstance().parserHeartData(BlueToothService.this, map);
                        }
                    });
                    sendEmptyMessageDelayed(17,SPORT_DELAY);
                    break;
            }
        };
    };

    /**
     * Speaks the not-worn string through the speech helper. EventHandler.hintWear calls it.
     */
    public void playHeartSetNoWear() {
        this.playVoice(getString(R.string.headphones_not_wear));
    }

    public void playVoice(String result) {
        // Speech output is skipped while the helper is null, for example after a phone event
        // destroyed it.
        if (voiceHelper != null) {
            voiceHelper.TextToVoice(result);
        }
    }

    public void playVoiceStop() {
        if (voiceHelper != null) {
            voiceHelper.TextToVoidStop();
        }
    }



    /**
     *    连接监听
     */
    private ConnectionListener connectionListener = new ConnectionListener() {

        @Override
        public void onConnectionSuccess() {
            // Drops every pending poll from an earlier session before requesting the battery level
            // and marking the link as up in DeviceState.
            handler.removeCallbacksAndMessages(null);
            FiilManager.getInstance().getBatteryLevel(null);
            BluetoothHelper.isContendFiil(BlueToothService.this);
            DeviceState.setGaiaConnected(true);
        }

        @Override
        public void onConnectionError(int arg0) {

        }

        @Override
        public void onDisconnectionSuccess() {
            // All loops are cleared first. disconnectDevice below posts its toast to this same
            // handler, so the clear must come before that call or the toast would be removed too.
            handler.removeCallbacksAndMessages(null);
            BluetoothDataManager.getInstance().setWorking(false);
            playVoiceStop();

            if (musicService != null) {
                musicService.stop();
            }
            // Sends a pause command to the speech SDK's playback controller only when a render
            // player payload exists.
            if (DuerSdk.renderPlayerInfoPayload != null) {
                DuerSdk.duerSdk.getInternalApi().sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedPause);
            }
            // Runs the shared cleanup: toast, code 6, TransportMusicBean 7, and cancelling speech.
            disconnectDevice();
            DeviceState.setIsSport(false);
            DeviceState.setGaiaConnected(false);
            statusListener.setBooleanFalse();
            // On API 31 and above, without both BLUETOOTH_SCAN and BLUETOOTH_CONNECT granted, the
            // method stops here and no reconnect is tried.
            if (Build.VERSION.SDK_INT >= 31 && !EasyPermissions.hasPermissions(FiilApplication.instance, bluetoothPermissions)) {
                return;
            }
            // 这些耳机类型断开后不快速重连
            int recentlyEarFlag = SpUtils.getInt(getApplicationContext(), "RECENTLY_EAR_FLAG");
            // For the eleven listed ear flags no quick reconnect is attempted. Any other stored
            // value triggers quickConnect.
            if (recentlyEarFlag != 40 &&
                    recentlyEarFlag != 41 &&
                    recentlyEarFlag != 43 &&
                    recentlyEarFlag != 45 &&
                    recentlyEarFlag != 46 &&
                    recentlyEarFlag != 48 &&
                    recentlyEarFlag != 47 &&
                    recentlyEarFlag != 49 &&
                    recentlyEarFlag != 51 &&
                    recentlyEarFlag != 53 &&
                    recentlyEarFlag != 39) {
                    FiilManager.getInstance().quickConnect(); //快速连接
            }
        }

        @Override
        public void onDisonnectionError(int arg0) {

        }
    };

    /**
     * Case 3 of the DeviceOperation handler calls this. It starts an SDK connection attempt and
     * passes no listener.
     */
    public void connect() {
        FiilManager.getInstance().connecting(null);
    }

    /**
     * UI requests arrive here as DeviceOperation events on the main thread, and each flag maps to
     * one SDK call. Setters whose listener overrides onResult post a CommandRequest code so that
     * screens re-read the value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceOperation deviceOper) {
        switch (deviceOper.getFlag()) {
            // Refreshes headset battery, box battery and wear state. Only the wear result posts
            // code 0, and wear errors are dropped.
            case -8:
                FiilManager.getInstance().getBatteryLevel(null);
                FiilManager.getInstance().getBoxBatteryLevel(null);
                FiilManager.getInstance().getWearStatus(new CommandIntegerRentListener() {
                    @Override
                    public void onResult(int[] result) {
                        postCommandRequest(0);
                    }

                    @Override
                    public void onError(int error) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                break;
            case 30:
                // Sends the command value as the activity goal with no listener.
                FiilManager.getInstance().setActivityGoal(deviceOper.getCommand(),null);
                break;
            case 34:
                // Pushes the current sport seconds to the step listeners without advancing them.
                setOneWayTime();
                break;
            case 44:
                // Copies the profile held by HealthDataManager (age, sex, weight, height) to the
                // headset.
                FiilManager.getInstance().setAge(HealthDataManager.getInstance().getAge());
                FiilManager.getInstance().setSex(HealthDataManager.getInstance().getSex());
                FiilManager.getInstance().setWeight(HealthDataManager.getInstance().getWeight());
                FiilManager.getInstance().setHeight(HealthDataManager.getInstance().getHeight());
                break;
            case 47:
                // Starts an offline-data read with false, unlike the true passed from
                // getUserIdSuccess and observerEnjoyList.
                BluetoothDataManager.getInstance().setGaiaServer(this).getOffLineData(false);
                break;
            case 63://通话音量调节
                // Call volume and media volume (case 61) both post code 48 once the headset
                // answers.
                FiilManager.getInstance().setHeadsetCallVolume(deviceOper.getCommand(),new EmptyCommandListener(){
                    @Override
                    public void onResult(int result) {
                        postCommandRequest(48);
                    }
                });
                break;
            case 51:
                // Trial mode start and end (cases 51 and 52) start or stop the sport loops through
                // getCaratProData only on success. getCaratProData returns early unless a CaratPro
                // is connected.
                FiilManager.getInstance().startTrialMode(new EmptyCommandListener(){
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        getCaratProData(true);
                    }
                });
                break;
            case 52:
                FiilManager.getInstance().endTrialMode(new EmptyCommandListener(){
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        getCaratProData(false);
                    }
                });
                break;
            case 55:
                // Mirrors the screen-on receiver for requests from the app. A CaratPro in sport
                // restarts live reads after one second, while Carat or DriifterPro start the three
                // step loops and set the 6-second step read interval.
                if (FiilManager.getInstance().isConnectFiilCaratPro()
                        && FiilManager.getInstance().getDeviceInfo().isSport()) {
                    handler.removeMessages(17);
                    handler.sendEmptyMessageDelayed(17, 1000);
                } else if (FiilManager.getInstance().isConnectFiilCarat()
                        || FiilManager.getInstance().isConnectFiilDriifterPro()) {
                    handler.sendEmptyMessage(12);
                    handler.sendEmptyMessage(13);
                    handler.sendEmptyMessage(14);
                    stepInterval=6;
                }
                break;
            case 56:
                // Mirrors screen-off: stops the three step loops and slows sport step reads to
                // every 30 ticks.
                handler.removeMessages(12);
                handler.removeMessages(13);
                handler.removeMessages(14);
                stepInterval=30;
                break;
            case 60:
                playVoiceStop();
                break;
            case 61://媒体音量调节
                FiilManager.getInstance().setHeadsetMusicVolume(deviceOper.getCommand(),new EmptyCommandListener(){
                    @Override
                    public void onResult(int result) {
                        postCommandRequest(48);
                    }
                });
                break;
            case 0:
                // These twelve ear types use setEQStatus and all others use setEq. Both post code
                // 2 when the headset answers.
                if (FiilManager.getInstance().getDeviceInfo().getEarType() == 39 ||
                        FiilManager.getInstance().getDeviceInfo().getEarType() == 38 ||
                        FiilManager.getInstance().getDeviceInfo().getEarType() == 37 ||
                        FiilManager.getInstance().getDeviceInfo().getEarType() == 35 ||
                        FiilManager.getInstance().getDeviceInfo().getEarType() == 31 ||
                        FiilManager.getInstance().getDeviceInfo().getEarType() == 33 ||
                        FiilManager.getInstance().getDeviceInfo().getEarType() == 28 ||
                        FiilManager.getInstance().getDeviceInfo().getEarType() == 26 ||
                        FiilManager.getInstance().getDeviceInfo().getEarType() == 21 ||
                        FiilManager.getInstance().getDeviceInfo().getEarType() == 27 ||
                        FiilManager.getInstance().getDeviceInfo().getEarType() == 29 ||
                        FiilManager.getInstance().getDeviceInfo().getEarType() == 30
                ) {
                    FiilManager.getInstance().setEQStatus(deviceOper.getCommand(), new EmptyCommandListener() {
                        @Override
                        public void onResult(int result) {
                            postCommandRequest(2);
                        }
                    });
                } else {
                    FiilManager.getInstance().setEq(deviceOper.getCommand(), new EmptyCommandListener(){
                        @Override
                        public void onResult(int result) {
                            postCommandRequest(2);
                        }
                    });
                }
                break;
            case 1: //3d
                // 3D posts code 1 and ANC (case 2) posts code 3 once the headset answers.
                FiilManager.getInstance().set3D(deviceOper.getCommand(), new EmptyCommandListener() {
                    @Override
                    public void onResult(int result) {
                        super.onResult(result);
                        postCommandRequest(1);
                    }
                });
                break;
            case 2:
                FiilManager.getInstance().setAnc(deviceOper.getCommand(), new EmptyCommandListener() {
                    @Override
                    public void onResult(int result) {
                        postCommandRequest(3);
                    }
                });
                break;
            case 3:
                connect();
                break;
            case 4:
                // Cases 4–10 pass the event's boolean or command straight to the SDK with no
                // listener, so no code is posted afterwards.
                FiilManager.getInstance().setLedTemp(deviceOper.isPerform(), null);
                break;
            case 5:
                FiilManager.getInstance().setWBS(deviceOper.isPerform(), null);
                break;
            case 6:
                FiilManager.getInstance().setVolume(deviceOper.isPerform(), null);
                break;
            case 7:
                FiilManager.getInstance().stopConnecting();
                break;
            case 8:
                FiilManager.getInstance().getElectricity(null);
                break;
            case 9:
                FiilManager.getInstance().setWear(deviceOper.isPerform(), null);
                break;
            case 10:
                FiilManager.getInstance().setAnc(deviceOper.getCommand(), null);
                break;
            case 12:
                // Repeats the last music table read using the flags saved by the previous
                // getHeatsetMusicTable call.
                getHeatsetMusicTable(pendingMusicTable ,readEnjoyList);
                break;
            case 13:
                try {
                    // Resets the status listener flag, then asks BluetoothDataManager to write the
                    // enjoy list. An IOException is only printed.
                    if (statusListener != null) {
                        statusListener.setBooleanFalse();
                    }
                    BluetoothDataManager.getInstance().setGaiaServer(this).setEnjoyList(false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 14:
                // The deletion outcome goes to MusicManager's delete listener when one is set, and
                // is dropped otherwise.
                FiilManager.getInstance().deleteFile(deviceOper.getCommand(), new BaseCommandListener() {
                    @Override
                    public void onSuccess() {
                        if (MusicManager.getInstance().getDeleteMusicInfoListener() != null) {
                            MusicManager.getInstance().getDeleteMusicInfoListener().deleteSuccess();
                        }
                    }

                    @Override
                    public void onError(int error) {
                        if (MusicManager.getInstance().getDeleteMusicInfoListener() != null) {
                            MusicManager.getInstance().getDeleteMusicInfoListener().deleteError();
                        }
                    }
                });
                break;
            case 15:
                // The playback commands (15, 16, 17, 18, 19 and 21) tag the status listener with
                // their flag before the command goes out.
                statusListener.setTag(15);
                FiilManager.getInstance().switchPlayList(deviceOper.getCommand(), null);
                break;
            case 16:
                statusListener.setTag(16);
                FiilManager.getInstance().play(deviceOper.getCommand(), null);
                break;
            case 17:
                statusListener.setTag(17);
                FiilManager.getInstance().pause(null);
                break;
            case 18:
                statusListener.setTag(18);
                FiilManager.getInstance().next(null);
                break;
            case 19:
                statusListener.setTag(19);
                FiilManager.getInstance().previouse(null);
                break;
            case 20:
                FiilManager.getInstance().setPlayMode(deviceOper.getCommand(), null);
                break;
            case 21:
                statusListener.setTag(21);
                FiilManager.getInstance().switchEarMode(deviceOper.getCommand(), null);
                break;
            case 23:
                // The user-id step ends silently while the headset is not connected.
                if (!FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                    return;
                }
                if (FiilManager.getInstance().isConnectFiilDivaPro() || FiilManager.getInstance().isConnectFiilCaratPro()) {
                    // While a full music table read is in progress, the server user-id call is
                    // deferred: readAll consumes the flag once observerEnjoyList fires. Otherwise
                    // the call is made now.
                    if (BluetoothDataManager.getInstance().isAll()) {
                        pendingMusicTable = true;
                    } else {
                        setUserId();
                    }
                } else if (FiilManager.getInstance().isConnectFiilCarat()
                        || FiilManager.getInstance().isConnectFiilDriifterPro()) {
                    // For these models the id from the event is written to the headset, and
                    // success continues in getUserIdSuccess.
                    setUserId(deviceOper.getCommand());
                }
                break;
            case 24:
                FiilManager.getInstance().setAPTX(deviceOper.isPerform(), null);
                break;
            case 25:
                FiilManager.getInstance().setSearch(deviceOper.isPerform(), null);
                break;
            case 26:
                try {
                    // Starts an update-file transfer from the event's path. Any exception is
                    // printed and the event ends.
                    BluetoothDataManager.getInstance().setGaiaServer(this).setUpdateFile(false, deviceOper.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 27:
                handler.sendEmptyMessageDelayed(11, 2500);
                break;
            case 36:
                // Starts sport on the headset. For a CaratPro, the sport broadcast projects are
                // also saved.
                FiilManager.getInstance().startSport(null);
                if(FiilManager.getInstance().isConnectFiilCaratPro()){
                    InToothHelper.getInToothHelp().saveBroadcastProjects(this);
                }
                break;
            case 37:
                FiilManager.getInstance().endSport(null);
                FiilManager.getInstance().isConnectFiilCaratPro();
                break;
            case 38:
                // A Carat gets the current distance sent for a spoken report, and other models
                // only set SportDataHelper's play-on-time flag.
                if(FiilManager.getInstance().isConnectFiilCarat()){
                    FiilManager.getInstance().voideBroadCast(
                            HealthDataManager.getInstance().getDis());
                }else{
                    SportDataHelper.getInstance().setPlayOnTime(true);
                }
                break;
            case 39:
                FiilManager.getInstance().setLedMode(deviceOper.getCommand(), null);
                break;
            case 40:
                FiilManager.getInstance().setSDS(deviceOper.isPerform(), null);
                break;
            case 41:
                FiilManager.getInstance().setLedColor(deviceOper.getCommand(), null);
                break;
            case 42:
                FiilManager.getInstance().setStepLength(HealthDataManager.getInstance().getStepLength(), null);
                break;
            case 100:
                // If no player is bound yet, it binds with auto-create and also starts the player
                // so it stays alive as a started service, saving the command so onServiceConnected
                // can run it. Once bound, command 1 is dispatched at once; other commands do
                // nothing beyond binding.
                if (musicService == null) {
                    serviceIntent = new Intent(this, MusicPlayerServer.class);
                    bindService(serviceIntent, musicConnection, Context.BIND_AUTO_CREATE);
                    startService(serviceIntent);
                    pendingStart = true;
                    pendingCommand = deviceOper.getCommand();
                } else if (deviceOper.getCommand() == 1) {
                    VoiceCommandDispatcher.getInstance().resultSpecific(this, 1, 2, musicService);
                }
                break;
            case 101:
                if (musicService != null) {
                    // Pause (101) and stop (102) act only on an already bound player.
                    musicService.pause();
                }
                break;
            case 102:
                if (musicService != null) {
                    musicService.stop();
                }
                break;
        }
    }

    /**
     * 桌面插件的设置: type 0 EQ, 1 3D, 2 降噪, value 为要设置的值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {
        // Widget requests reuse the device handler as the EQ, 3D and ANC cases with the value as
        // the command, so type 1 with value 2 ends in set3D(2).
        if (message.getType() <= 2) {
            onEventMainThread(new DeviceOperation(message.getType(), message.getValue()));
        }
    }

    /**
     * Controls the two CaratPro sport loops. It first removes messages 15 and 17, so repeated
     * calls never stack a second loop.
     */
    public void getCaratProData(boolean isOneWay) {
        if(!FiilManager.getInstance().isConnectFiilCaratPro()){
            return;
        }
        handler.removeMessages(17);
        handler.removeMessages(15);
        // Stopping only resets the counter, because both loops were already removed above.
        if(!isOneWay){
            oneWayTime=0;
        }else{
            // Live data (17) starts only when the screen is on, after 2 seconds. The seconds timer
            // (15) starts after 3 seconds regardless.
            if(StorageUtils.isScreenLight(this)){
                handler.sendEmptyMessageDelayed(17,2000);
            }
            handler.sendEmptyMessageDelayed(15,1000*3);
        }
    }

    public long getOneWayTime(){
        return oneWayTime;
    }

    /**
     * Despite its name, this runs in EventBus BACKGROUND mode: posts from the main thread are
     * delivered on a background thread, and others on the posting thread. It receives every
     * CommandRequest, including those this service posts, and acts only on codes 25, 21 and 27.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(CommandRequest commandRequest) {
        switch (commandRequest.getCommand()) {
            case 25:
                // Code 25 adds a search play entry only when the request's state is 9.
                if (commandRequest.getState() == 9) {
                    BlueSetHelper.addSearchPlay(this,commandRequest.getIndex());
                }
                break;

            case 21:
                BlueSetHelper.addsaveLog(this);
                break;

            case 27:
                BlueSetHelper.addsaveClass(this, commandRequest.getState(), commandRequest.getResouse());
                break;
        }
    }

    /**
     * Ends by starting the CaratPro sport loops through getCaratProData(true).
     */
    public void dealWithCaratProSportLocation(){
        SpUtils.getBoolean(this, "sportheartdoor");
        SpUtils.getString(this, "sportmode");
        getCaratProData(true);

    }

    /**
     * Shared disconnect cleanup. The toast is posted to the handler so it runs on the main thread,
     * subscribers get code 6 and a TransportMusicBean with code 7, and any running speech session
     * is cancelled.
     */
    public void disconnectDevice() {
        LogUtils.d(TAG, "disconnectDevice: ", 3);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(BlueToothService.this,getResources().getString(R.string.bluetooth_dis));
            }
        });
        postCommandRequest(6);
        EventBus.getDefault().post(new TransportMusicBean(7,null));
        if (voiceHelper!=null) {
            voiceHelper.cancel();
        }
    }

    /**
     * Stops speech on telephony events. When the flow_download preference is true, it also starts
     * or pauses the download service as connectivity changes.
     */
    private class PhoneStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_NEW_OUTGOING_CALL:
                    /**
                     * 打电话停止语音识别
                     */
                    if (voiceHelper != null) {
                        // Destroying and nulling the helper makes startVoiceInput build a new one
                        // next time, and makes playVoice and playVoiceStop do nothing until then.
                        voiceHelper.destroy();
                        voiceHelper = null;
                    }
                    break;
                case  TelephonyManager.ACTION_PHONE_STATE_CHANGED:
                    if (voiceHelper != null) {
                        voiceHelper.destroy();
                        voiceHelper = null;
                    }
                    break;
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    // With the preference false or unset, network changes are ignored.
                    if (!SpUtils.getBoolean(context, "flow_download")) {
                        return;
                    }
                    // Acts only when the app is not in the foreground. An intent addressed to this
                    // app's package asks the download service to start all tasks on Wi-Fi and to
                    // pause them on any other network.
                    if(StorageUtils.isAppOnForeground(context)) {
                        LogUtils.d(TAG, "onReceive: 后台", 2);
                    }else {
                        LogUtils.d(TAG, "onReceive: 前台", 3);
                        Intent service = new Intent();
                        service.setPackage("com.mitenia.f002");
                        if (NetworkUtils.isWifi(context)) {
                            service.setAction("com.belrimex.down.startalltask");
                        } else {
                            service.setAction("com.belrimex.down.pausealltask");
                        }
                        context.startService(service);
                    }
                    break;
            }
        }
    }

    /**
     * Handles the notification stop action, screen on/off (starting and stopping the polling
     * loops), and the broadcast that starts speech recognition.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "comFiilmusicnotificion":
                    // Stops local playback, reports result mode 2 through result(), which also
                    // sends voice hint 0, and posts a CommandRequest with command 25.
                    if (musicService != null) {
                        musicService.stop();
                    }
                    result(2, 0);
                    EventBus.getDefault().post(new CommandRequest(25,9,7));
                    break;

                case Intent.ACTION_SCREEN_ON:
                    // On screen on, a CaratPro in sport resumes live reads immediately. Otherwise
                    // a Carat, CaratPro or DriifterPro restarts the three step loops. Both paths
                    // apply only while the app is in the foreground.
                    if(FiilManager.getInstance().isConnectFiilCaratPro()&&FiilManager.getInstance().getDeviceInfo().isSport()
                            && StorageUtils.isAppOnForeground(context)) {
                        handler.removeMessages(17);
                        handler.sendEmptyMessage(17);
                    }else if((FiilManager.getInstance().isConnectFiilCaratPro()||
                            FiilManager.getInstance().isConnectFiilCarat()||
                            FiilManager.getInstance().isConnectFiilDriifterPro())
                            && StorageUtils.isAppOnForeground(context)) {
                        handler.sendEmptyMessage(12);
                        handler.sendEmptyMessage(13);
                        handler.sendEmptyMessage(14);
                        stepInterval=6;
                    }
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    // Screen off stops the matching loops. The message 15 timer keeps running,
                    // with step reads slowed to every 30 ticks.
                    if(FiilManager.getInstance().isConnectFiilCaratPro()&&FiilManager.getInstance().getDeviceInfo().isSport()) {
                        handler.removeMessages(17);
                    }else if(FiilManager.getInstance().isConnectFiilCarat()||
                            FiilManager.getInstance().isConnectFiilDriifterPro()) {
                        handler.removeMessages(12);
                        handler.removeMessages(13);
                        handler.removeMessages(14);
                        stepInterval=30;
                    }
                    break;
                case "RECORD_AUDIO_ACTION":
                    startVoiceRecognition();
                    break;


            }
        }
    };

    /**
     * Deferred-work flag: when true, readAll performs the server user-id call once and clears the
     * flag.
     */
    private boolean pendingMusicTable = false;
    /**
     * Whether the last music table read included the enjoy list. observerEnjoyList clears it.
     */
    private boolean readEnjoyList = false;

    public void getHeatsetEnjoyTable(){
            // Reads only the enjoy table, without changing the saved flags used by case 12.
            BluetoothDataManager.getInstance().setGaiaServer(this).getReadEnjoyCommand(true,false);
    }

    public void getHeatsetMusicTable(boolean isAll, boolean isEnjoyList) {
        // Saves both flags so that case 12 can repeat the same request and readAll knows a call is
        // pending, then asks BluetoothDataManager for the file list.
        pendingMusicTable = isAll;
        readEnjoyList = isEnjoyList;
            BluetoothDataManager.getInstance().setGaiaServer(this).getReadAllFileCommand(true,isEnjoyList);

    }

    /**
     * set user id to server
     */
    public void setUserId() {
        // Posts oper 2, the stored user id, and the headset's Bluetooth address as its MD5 digest
        // from Md5Utils. The response goes to handler with what 123.
        Map<String, String> params = new HashMap<>();
        params.put("oper", "2");
        params.put("uid", String.valueOf(SpUtils.getInt(this, "userIDforEAR")));
        params.put("mac", Md5Utils.getMD5Str(FiilManager.getInstance().getDeviceInfo().getBlueAddress()));
        NetworkRequest.getInstance().requestByPost("http://api.example/core", params, handler, 123);
    }

    public void setUserId(int userId) {
        // Writes the id to the headset. Only success continues to getUserIdSuccess; an error ends
        // the chain.
        FiilManager.getInstance().setUserId(userId, new EmptyCommandListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                getUserIdSuccess();
            }
        });
    }

    public void getUserId_2() {
        // DivaPro and CaratPro request a status read through a second CommandStatusHandler built
        // with true. Every model then marks one-way data pending and posts code 33.
        if (FiilManager.getInstance().isConnectFiilDivaPro() || FiilManager.getInstance().isConnectFiilCaratPro()) {
            FiilManager.getInstance().getStatus(new CommandStatusHandler(this, true));
        }
        DeviceState.oneWayPending = true;
        postCommandRequest(33);
    }

    public void getUserIdSuccess() {
        // Next step after the headset accepted the user id. A CaratPro reads offline data; Carat
        // and DriifterPro read history while the stored and reported user ids match. Code 44 is
        // posted in every case.
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (FiilManager.getInstance().isConnectFiilCaratPro()) {
            BluetoothDataManager.getInstance().setGaiaServer(this).getOffLineData(true);
        } else if (FiilManager.getInstance().isConnectFiilCarat()
                || FiilManager.getInstance().isConnectFiilDriifterPro()) {
            DeviceState.oneWayPending = true;
            int earUserId = SpUtils.getInt(this, "userIDforEAR");
            if (earUserId != 0 && earUserId == deviceInfo.getUserid()) {
                // The listener passes itself to the next getHistoryData call after each result, so
                // reads repeat until the headset reports an error, which posts code 57.
                FiilManager.getInstance().getHistoryData(new EmptyCommandListener() {
                    @Override
                    public void onError(int error) {
                        super.onError(error);
                        EventBus.getDefault().post(new CommandRequest(57));
                    }

                    @Override
                    public void result(long longResult, int... intResult) {
                        super.result(longResult, intResult);
                        NewBlueToothUtils.getInstance().setHorstalData(BlueToothService.this, longResult, intResult);
                        // 继续读取下一段历史数据
                        FiilManager.getInstance().getHistoryData(this);
                    }
                });
            }
        }
        postCommandRequest(44);
    }

    public void logMessage(String message) {
        LogUtils.d(TAG, message);
    }

    public void sendVoiceHint(int result) {
        FiilManager.getInstance().voiceRecognition(result);
    }

    @Override
    public void resultStatistical(String string) {
        VoiceCommandDispatcher.getInstance().resultStatistical(this, string);
    }

    @Override
    public void resultCommand(String string0, String string) {
        VoiceCommandDispatcher.getInstance().resultCommandSpecific(this, string0, string);
    }

    private void emptyHook() {
    }

    /**
     * observerEnjoyList calls this. It consumes the deferred flag set by case 23 or by
     * setPendingMusicTable, so the server call runs at most once per flag set.
     */
    public void readAll(){
        if(pendingMusicTable){
            pendingMusicTable =false;
            setUserId();
        }
    }

    /**
     * Loads in-progress downloads off the main thread, then on the main thread resets the
     * DownService counters and records the total and each download id. A null list leaves the
     * counters at their reset values.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadDownloadList() {
        /**
         * sync download list
         */
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... arg0) {
                downloadingList = DownloadManager.getInstance(BlueToothService.this).getDownLoadedListAllDowning();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                DownService.setDownCompleted(0);
                DownService.setDownCompletedSet();
                if (downloadingList == null) {
                    return;
                }
                DownService.setDownTotal(downloadingList.size());
                ArrayList<String> downLoadIdLists = new ArrayList<>();
                for (MediaInfo downloadingDB : downloadingList) {
                    String downloadId = downloadingDB.getDownloadId();
                    downLoadIdLists.add(downloadId);
                }
                DownService.setDownTotalList(downLoadIdLists);
            }
        }.execute();
    }

    /**
     * Static, so it is shared by every instance of this service. The background load replaces it
     * as a whole.
     */
    private static ArrayList<MediaInfo> downloadingList = new ArrayList<>();

    /**
     * Permission checked in observerVoideAssistant before speech starts.
     */
    private static final String[] RECORD_AUDIO_PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO};
    /**
     * Starts SCO recording through the app's audio helper, then starts text recognition for every
     * ear type except 6 and 250.
     */
    private void startVoiceRecognition() {
        audioManager = BluetoothScoManager.getAudioManagerService();
        audioManager.setInit((FiilApplication)getApplication());
        audioManager.startRecording();
        if(FiilManager.getInstance().getDeviceInfo().getEarType() != 6&&
                FiilManager.getInstance().getDeviceInfo().getEarType() != 250){
            startVoiceInput();
        }
    }

    private void startVoiceInput() {
        // Queues voiceHandler message 8 for 15 seconds later, even when voiceMode is not 0 and no
        // recognition starts.
        voiceHandler.sendEmptyMessageDelayed(8,1000*15);
        //讯飞的会话
        if (voiceMode == 0) {
            // Recreates the helper if a phone event destroyed it, so recognition can run after a
            // call.
            if (voiceHelper == null) {
                voiceHelper = IflytekVoiceManager.getInstance(this);
                voiceHelper.init(voiceHandler);
            }
            voiceHelper.VoiceToText();
        }
    }

    /**
     * Speech results arrive here. The headset gets voice hint 0, then the dispatcher acts on the
     * mode and parameter count with the current player, which may be null.
     */
    @Override
    public void result(int mode, int paraCnt) {
        sendVoiceHint(0);
        VoiceCommandDispatcher.getInstance().resultSpecific(this, mode, paraCnt,musicService);
    }

    /**
     * Each bind gets a new LocalBinder, whose getBlueToothService returns this instance.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG,"onCreate: ");
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // Shows the service notification. onStartCommand repeats the same call.
        NotificationHelper.getInstance().sendSimpleNotification(this, notificationManager, "Fiil+", "Fiil+ 蓝牙服务");
        // Registers the SDK's receiver and this service with EventBus before any listener fields
        // are handed to the SDK.
        FiilManager.getInstance().registerMyFiilReceiver(getApplication());
        EventBus.getDefault().register(this);

        /**
         * action Filter register
         */
        actionFilter.addAction("comFiilmusicnotificion");
        actionFilter.addAction(Intent.ACTION_SCREEN_ON);
        actionFilter.addAction(Intent.ACTION_SCREEN_OFF);
        actionFilter.addAction("RECORD_AUDIO_ACTION");
        registerReceiver(actionReceiver, actionFilter);
        SpUtils.getString(this, "xunfeiorweiruanen");
        SpUtils.getString(this, "xunfeiorweiruan");
        // Only a voiceMode of 1 survives here, or becomes 3 with setUseGoogleVoice(true) when
        // USE_MICROSOFT_VOICE is false. Any other value becomes 0.
        if (voiceMode == 1){
            if (!AppConstants.USE_MICROSOFT_VOICE) {
                voiceMode = 3;
                LanguageUtils.setUseGoogleVoice(true);
            } else {
                voiceMode = 1;
            }
        } else {
            voiceMode = 0;
        }
        // SDK callbacks are registered in this order: connection, events, then status. onDestroy
        // removes all three.
        FiilManager.getInstance().registrationConnectionListener(connectionListener);
        //注册event
        FiilManager.getInstance().regesitEventListener(eventListener);
        //注册status
        statusListener = new CommandStatusHandler(this);
        FiilManager.getInstance().regesitStatusListener(statusListener);
        /**
         * register call and network receiver
         */
        phoneReceiver = new PhoneStateReceiver();
        IntentFilter phoneFilter = new IntentFilter("android.intent.action.NEW_OUTGOING_CALL");
        phoneFilter.addAction("android.intent.action.PHONE_STATE");
        phoneFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(phoneReceiver, phoneFilter);
        dataHelper = new MusicDatabase(this);
        // The observer is assigned and handed to BlueFiilSdkHelper in one step. EventHandler calls
        // into it and checks it for null first.
        BlueFiilSdkHelper.setObserveGaiaConnected(observer=new BlueToothObserver());
        voiceHandler = new VoiceSearchHandler(this);
        // A helper is created at start so TTS works before any recognition. startVoiceInput
        // re-creates it only if it was nulled.
        voiceHelper = IflytekVoiceManager.getInstance(this);
        voiceHelper.init(voiceHandler);
        XunfeiSpeakHelper.getXunfeiSpeekHelp(this);
        loadDownloadList();
        serviceIntent = new Intent(this, MusicPlayerServer.class);
        // BIND_AUTO_CREATE creates the player on bind. startService is used only when bindService
        // returns false.
        if (!bindService(serviceIntent, musicConnection, Context.BIND_AUTO_CREATE)) {
            startService(serviceIntent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.getInstance().sendSimpleNotification(this, notificationManager, "Fiil+", "Fiil+ 蓝牙服务");
        // Each start re-checks the headset. A reconnect is skipped without the API 31 permissions,
        // for the ten listed ear flags, and for flag 39, so the same eleven values as in
        // onDisconnectionSuccess never quick-connect.
        if (BluetoothHelper.isConnHeadSet()) {
            if (Build.VERSION.SDK_INT >= 31 && !EasyPermissions.hasPermissions(FiilApplication.instance, bluetoothPermissions)) {
                return super.onStartCommand(intent, flags, 1);
            }
            int recentlyEarFlag = SpUtils.getInt(getApplicationContext(), "RECENTLY_EAR_FLAG");
            if (recentlyEarFlag == 40 || recentlyEarFlag == 41 || recentlyEarFlag == 43 || recentlyEarFlag == 45
                    || recentlyEarFlag == 46 || recentlyEarFlag == 48 || recentlyEarFlag == 47 || recentlyEarFlag == 49
                    || recentlyEarFlag == 51 || recentlyEarFlag == 53) {
                return super.onStartCommand(intent, flags, 1);
            }
            if (recentlyEarFlag != 39) {
                FiilManager.getInstance().quickConnect();
            }
        }
        // Every path returns super's result, with 1 passed as the start id.
        return super.onStartCommand(intent, flags, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes onCreate: EventBus, the SDK receiver and its three listeners, both broadcast
        // receivers, the music binding and all handler messages.
        EventBus.getDefault().unregister(this);
        FiilManager.getInstance().unregesitMyFiil(getApplication());
        FiilManager.getInstance().unregisterConnectionListener(connectionListener);
        FiilManager.getInstance().unRegesitEventListener(eventListener);
        FiilManager.getInstance().unRegesitStatusListener(statusListener);

        // Receivers and the music connection are nulled after removal, so a repeated call skips
        // them.
        if (this.actionReceiver != null) {
            unregisterReceiver(this.actionReceiver);
            this.actionReceiver = null;
        }
        handler.removeCallbacksAndMessages(null);

        if (this.musicConnection != null && serviceIntent != null) {
            unbindService(musicConnection);
            this.musicConnection=null;
        }
        if (phoneReceiver != null) {
            unregisterReceiver(phoneReceiver);
            phoneReceiver = null;
        }
        // Clears BluetoothDataManager, marks the link as down and removes the foreground
        // notification.
        BluetoothDataManager.cleanUtils();
        DeviceState.setGaiaConnected(false);
        stopForeground(true);
    }

    @Override
    public void pause() {
        if (musicService != null) {
            musicService.pause();
        }
    }

    @Override
    public void restart() {

    }

    public void sendDataingBoardReceiver(int pro) {
        // Progress codes from data transfer. Code 2 posts 31 and marks BluetoothDataManager idle;
        // code 3 goes through handler message 9 to post 29 on the main thread; any other value is
        // ignored.
        switch (pro) {
            case 2:
                postCommandRequest(31);
                BluetoothDataManager.getInstance().setWorking(false);
                break;
            case 3:
                handler.sendEmptyMessage(9);
                break;
        }
    }

    /**
     * Posts a CommandRequest carrying the code on EventBus.
     */
    public void postCommandRequest(int proGress) {

        //主要推到页面
        EventBus.getDefault().post(new CommandRequest(proGress));
    }

    /**
     * Turns headset state callbacks into CommandRequest codes for the screens. EQ, 3D and ANC
     * changes also post a WidgetEntry label.
     */
    class BlueToothObserver implements GaiaObserver {

        @Override
        public void observeSearch() {
            postCommandRequest(32);
        }

        @Override
        public void observeAptx() {
            postCommandRequest(23);
        }

        @Override
        public void observeHDVoice() {
            postCommandRequest(8);
        }

        @Override
        public void observeHardVersion(String hardware) {
            postCommandRequest(10);
        }

        @Override
        public void observeSeqCode() {
            postCommandRequest(21);
        }

        @Override
        public void observeLedsBright() {
            postCommandRequest(7);
        }

        @Override
        public void observeEq(int result) {
            postCommandRequest(2);
            showEqMode(result);
        }


        @Override
        public void observeEarType(int earType) {

        }

        @Override
        public void observeElectricity() {
            // Copies the battery level into DeviceState before posting code 0, so subscribers that
            // read DeviceState see the new value.
            DeviceState.setElectricity(FiilManager.getInstance().getDeviceInfo().getElectricity());
            postCommandRequest(0);
        }

        @Override
        public void observeWear() {
            postCommandRequest(20);
        }

        @Override
        public void observeChargerConnect() {


        }

        @Override
        public void observeVoiceHint() {
            postCommandRequest(9);
        }

        @Override
        public void observeShutdownTime() {
            postCommandRequest(18);
        }

        @Override
        public void observeValANC(int result) {
            showAncMode(result);
            postCommandRequest(3);
        }

        @Override
        public void observeVal3D(int result) {
            postCommandRequest(1);
            show3DMode(result);
        }

        @Override
        public void observeValLanguage() {
            postCommandRequest(17);
        }

        @Override
        public void observeGaiaConnected(boolean result) {
            // In both cases all polling loops are cleared. A connect posts 16; a disconnect marks
            // BluetoothDataManager idle and stops local playback.
            if(result) {
                handler.removeCallbacksAndMessages(null);
                postCommandRequest(16);
            }else{
                handler.removeCallbacksAndMessages(null);
                BluetoothDataManager.getInstance().setWorking(false);
                //断开连接
                if (musicService != null) {
                    musicService.stop();
                }
            }
        }

        @Override
        public void observeOneWay(boolean oneWay) {
            // When a connected CaratPro ends sport, the session is folded into the stored totals
            // before subscribers are told.
            if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                if (!oneWay) {
                    if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                        int currentSportMode = SpUtils.getInt(BlueToothService.this, "SPORT_MODEL_MENU");
                        String totalResult = SpUtils.getString(BlueToothService.this, "total_calr_and_distance");
                        // In the totals array, indexes 0–2 hold distances and index 3 and up hold
                        // calories. Each value is rebuilt as a HeartSportDetail tagged with its
                        // index.
                        int[] currentCountDistanceAndCalr = DataParser.getInstance().getTotalDistanceAndCalr(totalResult);
                        HeartSportTotalData totalData = new HeartSportTotalData();
                        List<HeartSportTotalData.HeartSportDetail> heartSportDetailsBackup = new ArrayList<>();
                        totalData.setData(heartSportDetailsBackup);
                        for (int i = 0; i < currentCountDistanceAndCalr.length; i++) {
                            if (i < 3) {
                                // Example: sport mode 1 with stored values [100, 200, 300, ...]
                                // and a session distance of 50 stores 250 at index 1. For a mode
                                // of 3 or more, the session calories times 1000 are added and
                                // truncated to int, so 5000 plus 1.5 gives 6500.
                                if (i == currentSportMode) {
                                    heartSportDetailsBackup.add(totalData.new HeartSportDetail(
                                            currentCountDistanceAndCalr[i] + SportDataHelper.getInstance().getDistance(BlueToothService.this),
                                            0, i));
                                } else {
                                    heartSportDetailsBackup.add(totalData.new HeartSportDetail(
                                            currentCountDistanceAndCalr[i], 0, i));
                                }

                            } else {
                                if (i == currentSportMode) {
                                    heartSportDetailsBackup.add(totalData.new HeartSportDetail(0, (int) (currentCountDistanceAndCalr[i] + SportDataHelper.getInstance().getCalr() * 1000), i));
                                } else {
                                    heartSportDetailsBackup.add(totalData.new HeartSportDetail(0, currentCountDistanceAndCalr[i], i));
                                }
                            }
                        }
                        // The rebuilt totals replace the stored preference string as fastjson
                        // JSON.
                        String heartSportDetailsBackupResult = JSON.toJSONString(totalData);
                        SpUtils.setString(BlueToothService.this, "total_calr_and_distance", heartSportDetailsBackupResult);
                    }
                }

            }
            // Runs whether or not connected: posts 40 for start or 41 for end, tells every step
            // listener, and clears SportDataHelper's session data.
            if (oneWay) {
                EventBus.getDefault().post(new CommandRequest(40));
            } else {
                EventBus.getDefault().post(new CommandRequest(41));
            }
            ArrayList<StepCounterListener> sportListener = HealthDataManager.getInstance().getSportListener();
            if (sportListener != null) {
                for (StepCounterListener stepCounterListener : sportListener) {
                    stepCounterListener.oneWayMode(oneWay);
                }
            }
            SportDataHelper.getInstance().cleanData();
        }

        @Override
        public void observeMoreStandby() {

        }

        @Override
        public void observeMaf(int maf) {
            postCommandRequest(19);
        }

        @Override
        public void observiceMusicMode(int music) {
            postCommandRequest(28);
        }

        @Override
        public void observerAllList(boolean result) {  //  all music table
            // When the headset is playing from playlist 1, the now-playing info is refreshed from
            // the stored index. observerEnjoyList does the same for playlist 2.
            if(FiilManager.getInstance().getDeviceInfo().isPlaying()&&
                    FiilManager.getInstance().getDeviceInfo().getPlaylist() == 1){
                MusicManager.getInstance().setPlayMusicInfo(BlueToothService.this, 1, DeviceState.getCurrentPlayIndex());
            }
        }

        @Override
        public void observerEnjoyList(boolean result) {
            if(FiilManager.getInstance().getDeviceInfo().isPlaying()&&
                            FiilManager.getInstance().getDeviceInfo().getPlaylist() == 2){
                MusicManager.getInstance().setPlayMusicInfo(BlueToothService.this, 2,
                        DeviceState.getCurrentPlayIndex());

            }
            // The enjoy list read has finished. A CaratPro with a non-zero user id and a
            // successful read goes on to offline data; otherwise any deferred user-id call runs
            // through readAll.
            readEnjoyList = false;
            if(FiilManager.getInstance().isConnectFiilCaratPro() &&
                    FiilManager.getInstance().getDeviceInfo().getUserid() != 0 && result){
                BluetoothDataManager.getInstance().setGaiaServer(BlueToothService.this).getOffLineData(true);
            }else{
                readAll();
            }

        }

        @Override
        public void observerEarMode(int earMode) {
            VoiceCommandDispatcher.getInstance().earModeChange(BlueToothService.this, earMode, musicService);
            postCommandRequest(26);
        }

        @Override
        public void observerVoideAssistant() {//语音助手
            DeviceInfo mDeviceInfo = FiilManager.getInstance().getDeviceInfo();
            // Handles the headset's assistant button for the nine listed models. Without network
            // it sends voice hint 3, and while burning it shows a toast; both stop here.
            if(FiilManager.getInstance().isConnectFiilDivaPro() ||
                    FiilManager.getInstance().isConnectFiilCarat()  ||
                    FiilManager.getInstance().isConnectFiilDiva() ||
                    FiilManager.getInstance().isConnectFiilDivaProChild_2() ||
                    FiilManager.getInstance().isConnectFiilVox() ||
                    FiilManager.getInstance().isConnectFiilCaratPro() ||
                    FiilManager.getInstance().isConnectFiilDriifterPro() ||
                    FiilManager.getInstance().isConnectFiilDivaChild_2() ||
                    FiilManager.getInstance().isConnectFiilRunner()){
                if (!NetworkUtils.isConnected(BlueToothService.this)) {
                    sendVoiceHint(3);
                    return;
                }
                if (BurnState.isPlaying()) {
                    ToastUtils.showToast(BlueToothService.this, getResources().getString(R.string.burning_unclick));
                    return;
                }
                if (!PermissionUtil.hasSelfPermissions(BlueToothService.this, RECORD_AUDIO_PERMISSIONS)) {
                    // Both sides of the RECORD_AUDIO check choose by ear type in the same way.
                    // Types 11 and 7 force ear mode 1 and show a toast; 6 and 250 switch mode 2 to
                    // 1 and show a toast; any other type opens SearchShowActivity in a new task
                    // and starts recognition.
                    if(FiilManager.getInstance().getDeviceInfo().getEarType() == 11 ||
                            FiilManager.getInstance().getDeviceInfo().getEarType() == 7){
                        if (FiilManager.getInstance().getDeviceInfo().getEarMode() != 1) {
                            FiilManager.getInstance().switchEarMode(1, null);
                        }
                        Toast.makeText(getApplication(), "百度语音维护中", Toast.LENGTH_LONG).show();

                    }  else if (mDeviceInfo.getEarType() == 6||//天猫
                                            mDeviceInfo.getEarType() == 250) {
                        if (mDeviceInfo.getEarMode() == 2) {
                            FiilManager.getInstance().switchEarMode(1, null);
                        }
                        Toast.makeText(getApplication(), "天猫精灵维护中", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(BlueToothService.this, SearchShowActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        startVoiceRecognition();
                    }
                } else {
                    if (FiilManager.getInstance().getDeviceInfo().getEarType() == 11 ||
                            FiilManager.getInstance().getDeviceInfo().getEarType() == 7) {
                        if (FiilManager.getInstance().getDeviceInfo().getEarMode() != 1) {
                            FiilManager.getInstance().switchEarMode(1, null);
                        }
                        Toast.makeText(getApplication(), "百度语音维护中", Toast.LENGTH_LONG).show();

                    } else if (mDeviceInfo.getEarType() == 6||//天猫
                            mDeviceInfo.getEarType() == 250) {
                        if (mDeviceInfo.getEarMode() == 2) {
                            FiilManager.getInstance().switchEarMode(1, null);
                        }
                        Toast.makeText(getApplication(), "天猫精灵维护中", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(BlueToothService.this, SearchShowActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        startVoiceRecognition();
                    }
                }
            }
        }

        @Override
        public void observerNecklaceMode(boolean NecklaceMode) { //颈挂式耳机
            postCommandRequest(42);
        }

        @Override
        public void observerUserId(int vmguserId) {
        }

        @Override
        public void observeFirmwareVersion(String fw) {
        }

        @Override
        public void observesetAssistant() {
            postCommandRequest(28);
        }

        @Override
        public void observeRetAddr() {
        }

        @Override
        public void observeBatteryCharge() {
            postCommandRequest(11);
        }
    }


    /**
     * Receives SDK notifications. Most forward a CommandRequest code; others start or stop sport
     * timing, or call into BlueToothObserver.
     */
    class EventHandler implements CommandEventListener {

        @Override
        public void disconnectConnectNotify(byte[] bytes) {
            // Reads bytes[1] and bytes[2], so the payload needs at least three bytes. Code 45
            // carries bytes[1].
            LogUtil.d("耳机连接断开通知------" + (int) bytes[1] + (int) bytes[2]);
            EventBus.getDefault().post(new CommandRequest(45, bytes[1]));
        }

        @Override
        public void wearNotify(byte[] bytes) {
            // Three or more bytes post a plain 46, and exactly two bytes post 46 carrying
            // bytes[1]. Shorter payloads are ignored.
            if (bytes.length > 2) {
                LogUtil.d("得到wearNotify返回的值---------" + (int) bytes[1] + (int) bytes[2]);
                postCommandRequest(46);
            } else if (bytes.length > 1) {
                LogUtil.d("得到wearNotify返回的值---------" + (int) bytes[1]);
                EventBus.getDefault().post(new CommandRequest(46, bytes[1]));
            }
        }

        @Override
        public void ANC(int result) {
            showAncMode(result);
            postCommandRequest(3);
        }

        @Override
        public void MAF(int result) {
            postCommandRequest(19);
        }

        @Override
        public void voideAssistant() {
            // Routes the headset's assistant event into the same path as observerVoideAssistant.
            if (observer != null) {
                observer.observerVoideAssistant();
            }
        }

        @Override
        public void earType(int earType) {
            // Records the type and requests the model-specific commands. Types up to 20, plus 247
            // and 250, also get the general commands and reads of version, search setting and
            // getSeQcode, whose results reach the observer as codes 10 and 21.
            postCommandRequest(16);
            DeviceState.setEarType(earType);
            BlueFiilSdkHelper.getBlueFiilSdkHelp().getSpecificInstructions(BlueToothService.this, earType);
            if (earType <= 20 || earType == 247 || earType == 250) {
                BlueFiilSdkHelper.getBlueFiilSdkHelp().getGeneralInstructions(BlueToothService.this);
                FiilManager.getInstance().getVersion(new CommandVersionListener(){
                    @Override //hv
                    public void version(String hardVersion, String softVersion) {
                        if (observer!=null){
                            observer.observeHardVersion(hardVersion);
                        }
                    }
                    @Override
                    public void stVersion(String softVersion) {

                    }
                    @Override
                    public void onSuccess() {

                    }
                    @Override
                    public void onError(int error) {

                    }
                });
                FiilManager.getInstance().getFiilSearch(new EmptyCommandListener(){
                    @Override
                    public void onResult(boolean result) {
                        super.onResult(result);
                        FiilManager.getInstance().getDeviceInfo().getEarType();
                    }
                });
                FiilManager.getInstance().getSeQcode(new CommandStringListener(){
                @Override
                public void onSuccess() {
                    if (observer!=null){
                        observer.observeSeqCode();
                    }
                }

                @Override
                public void onResult(String result) {

                }

                @Override
                public void onError(int error) {

                }
            });
            }
            // While connected, posts 5, then 444 carrying the type.
            if(FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                EventBus.getDefault().post(new CommandRequest(5));
                EventBus.getDefault().post(new CommandRequest(444,earType));
            }
            // For types 6 and 11 the step loops start: 12 and 13 after 6 seconds, and 14 after 2
            // seconds.
            if (earType == 6 ||
                    earType == 11) {
                handler.sendEmptyMessageDelayed(13,1000*6);
                handler.sendEmptyMessageDelayed(12,1000*6);
                handler.sendEmptyMessageDelayed(14,2000);
            }

        }

        @Override
        public void hintWear() {
            playHeartSetNoWear();
        }

        @Override
        public void batteryConnect(boolean result) {
        }

        @Override
        public void checkError() {

        }

        @Override
        public void checkSuccess() {

        }

        @Override
        public void mfbPause() {

        }

        @Override
        public void mfbRestart() {

        }

        @Override
        public void stUpdateSuccess() {

        }

        @Override
        public void reset() {

        }

        @Override
        public void mafNotify(int result) {
            LogUtil.d("得到mafNotify返回的值---------"+result);
            postCommandRequest(50);
        }

        @Override
        public void sportStart() {
            // Carat and DriifterPro start the seconds timer after one second. A CaratPro marks
            // sport, starts its loops, tells each step listener to count down, and stops speech.
            if(FiilManager.getInstance().isConnectFiilCarat() || FiilManager.getInstance().isConnectFiilDriifterPro()) {
                handler.sendEmptyMessageDelayed(15,1000);
            }else if(FiilManager.getInstance().isConnectFiilCaratPro()){
                DeviceState.setIsSport(true);
                dealWithCaratProSportLocation();
                // dealWithCaratProSportLocation has already called getCaratProData(true). This
                // second call removes what the first queued and queues again, leaving one message
                // 15 and at most one 17.
                getCaratProData(true);
                SportDataHelper.getInstance().setComeBroadcast(false);
                if (HealthDataManager.getInstance().getSportListener() != null) {
                    for (int i = 0; i < HealthDataManager.getInstance().getSportListener().size(); i++) {
                        HealthDataManager.getInstance().getSportListener().get(i).countDown();
                    }
                }
                playVoiceStop();
            }
            // Every model reports the one-way start to the observer.
            if (observer != null) {
                observer.observeOneWay(true);
            }
        }

        @Override
        public void sportEnd() {
            // Resets the timer for all models. A CaratPro also clears its sport flags and stops
            // its loops, and message 15 is removed for every model before the observer hears of
            // the end.
            oneWayTime = 0;
            if(FiilManager.getInstance().isConnectFiilCaratPro()) {
                SportDataHelper.getInstance().setStartOneWay(false);
                SportDataHelper.getInstance().setComeOneWay(false);
                getCaratProData(false);
                DeviceState.setIsSport(false);
            }

            handler.removeMessages(15);
            if (observer != null) {
                observer.observeOneWay(false);
            }
            if (AppStateUtils.getInstance().getIsFinshModth(BlueToothService.this)) {
                AppStateUtils.getInstance().setIsFinshModth(BlueToothService.this, false);
            }
        }


        @Override
        public void sportMode(int model) {
            EventBus.getDefault().post(new CommandRequest(37));
        }

        @Override
        public void mediaVolumeNotify(int result) {
            Log.d("TAG", "mediaVolumeNotify: "+result);
            // 媒体音量刷新的回调
            postCommandRequest(52);

        }

        @Override
        public void playStatusNotify(boolean result) {
            // 收到获取当前播放状态的结果
            LogUtil.d("playStatusNotify---------"+result);
            postCommandRequest(51);
        }

        @Override
        public void voiceBroadcast() {
            // Carat and DriifterPro have the distance array sent for a spoken report. Other models
            // set SportDataHelper's play-on-time flag.
            if (FiilManager.getInstance().isConnectFiilCarat()|| FiilManager.getInstance().isConnectFiilDriifterPro()) {
                FiilManager.getInstance().voideBroadCast(
                        HealthDataManager.getInstance().getDisArray());
            } else {
                SportDataHelper.getInstance().setPlayOnTime(true);
            }

        }

        @Override
        public void batteryChange(boolean result) {
            postCommandRequest(11);
        }

        @Override
        public void ledTemp(boolean value) {
            if (observer != null) {
                observer.observeLedsBright();
            }
        }
    }
    /**
     * Single event listener, registered in onCreate and removed in onDestroy.
     */
    private CommandEventListener eventListener = new EventHandler();


    /**
     * Sends the second count to every step listener, but only while the headset reports sport.
     */
    public void setOneWayTime(){
        if(!FiilManager.getInstance().getDeviceInfo().isSport()){
            return;
        }
        ArrayList<StepCounterListener> sportListener = HealthDataManager.getInstance().getSportListener();
        if (sportListener != null) {
            for (int i = 0; i < sportListener.size(); i++) {
                sportListener.get(i).oneWaySecond(oneWayTime);
            }
        }
    }

    public void sendDataProgress(int pro) {
        // Ignores pro and always posts code 30.
        postCommandRequest(30);
    }



    /**
     * Static, so other classes reach the player without binding. It is null until the binding
     * completes.
     */
    public static PlaybackService getMediaPlayServer() {
        return musicService;
    }

    public void setPlay(List<MusicFileInformation> fileLists, int position,int playListType) {
        // Restarts playback with the given list. For playListType 1, the list is also cached as a
        // TitledSongList. Without a bound player, it returns before touching any activity.
        if (musicService != null) {
            musicService.stop();
            musicService.play(fileLists, position);
            if (playListType == 1) {
                TitledSongList sillyList = new TitledSongList();//写的是歌单
                sillyList.setSonglist(fileLists);
                MusicDownCacheHelper.getCacheHelp().modifyMusicDownHome(sillyList);
            }
        } else {
            return;
        }
        // Finishes any open MusicPlayerActivity, then starts a fresh one. NEW_TASK is required
        // because a Service context has no task to launch into.
        List<Activity> activites = ActivityCollector.getActivities();
        for (int i = 0; i < activites.size(); i++) {
            Activity a = activites.get(i);
            if (a instanceof MusicPlayerActivity) {
                activites.remove(a);
                a.finish();
            }
        }
        Intent showLib = new Intent(this,MusicPlayerActivity.class);
        showLib.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(showLib);
    }

    private ServiceConnection musicConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects the binder of MusicPlayerServer's LocalBinder, which is the service
            // this connection is bound to.
            MusicPlayerServer.LocalBinder binder = (MusicPlayerServer.LocalBinder) service;
            //get service
            musicService = binder.getService();
            // Runs the command deferred by case 100. pendingStart is cleared on every connection,
            // so a later rebind does not repeat it.
            if (pendingStart && pendingCommand == 1) {
                VoiceCommandDispatcher.getInstance().resultSpecific(BlueToothService.this, 1, 2, musicService);
            }
            pendingStart = false;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    /**
     * Maps EQ modes 0–2 to labels for the widget. Any other mode posts an empty label.
     */
    private void showEqMode(int mode) {
        String result;
        switch (mode) {
            case 0:
                result = getResources().getString(R.string.ziran);

                break;
            case 1:
                result = getResources().getString(R.string.low);
                break;
            case 2:
                result = getResources().getString(R.string.high);
                break;

            default:
                result = "";
                break;
        }
        EventBus.getDefault().post(new WidgetEntry(result));
    }

    /**
     * Maps 3D modes 0–3 to labels. Any other mode posts an empty label.
     */
    private void show3DMode(int mode) {
        String result;
        switch (mode) {
            case 0:
                result = getResources().getString(R.string.close);

                break;
            case 1:
                result = getResources().getString(R.string.keting);
                break;
            case 2:
                result = getResources().getString(R.string.small);
                break;
            case 3:
                result = getResources().getString(R.string.big);
                break;

            default:
                result = "";
                break;
        }
        EventBus.getDefault().post(new WidgetEntry(result));
    }

    /**
     * Maps ANC modes 1–3 to labels. Mode 0 and any other value post an empty label.
     */
    private void showAncMode(int mode) {
        String result;
        switch (mode) {
            case 1:
                result = getResources().getString(R.string.jiangzao);

                break;
            case 2:
                result = getResources().getString(R.string.putong);
                break;
            case 3:
                result = getResources().getString(R.string.jianting);
                break;

            default:
                result = "";
                break;
        }
        EventBus.getDefault().post(new WidgetEntry(result));
    }

    /**
     * Opens the account binding screen when the binding preference is false. Otherwise it posts
     * code 700 and opens the chat screen unless one is already on the activity stack. It returns
     * true only when such a screen was found.
     */
    private boolean launchDuerChat() {
        boolean needFinish = false;
        if (!SpUtils.getBoolean(this, AppConstants.BIND_BAIDU_ACCOUNT_KEY)) {
            BindBaiDuAccountActivity.startActivity(new WeakReference<Context>(BlueToothService.this));
        } else {
            EventBus.getDefault().post(new CommandRequest(700));
            List<Activity> activities = ActivityCollector.getActivities();
            for (int i = 0; i < activities.size(); i++) {
                if (activities.get(i) instanceof DuerChatActivity) {
                    needFinish = true;
                    break;
                }
            }
            if (!needFinish) {
                DuerChatActivity.startActivity(new WeakReference<Context>(BlueToothService.this), true);
            }
        }
        return needFinish;
    }

    /**
     * Overwrites the sport counter. The no-argument setOneWayTime shares the name but broadcasts
     * the counter instead.
     */
    public void setOneWayTime(long oneWayTime){
        this.oneWayTime = oneWayTime;
    }


    /**
     * Binder returned by onBind, giving local clients this service instance directly.
     */
    public class LocalBinder extends Binder {
        public BlueToothService getBlueToothService(){
            return BlueToothService.this;
        }
    }

    /**
     * Sets the deferred user id flag that readAll consumes.
     */
    public void setPendingMusicTable(boolean pendingMusicTable){
        this.pendingMusicTable = pendingMusicTable;
    }

    /**
     * Runtime permissions checked on API 31 and above before any quick reconnect.
     */
    String[] bluetoothPermissions  = {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
    };

    /**
     * Returns the observer created in onCreate, which is null before onCreate runs.
     */
    public GaiaObserver getObserveGaiaConnected(){
        return observer;
    }
}
