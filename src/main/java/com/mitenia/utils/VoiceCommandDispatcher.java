/*
 * Turns recognised voice results into music and earphone actions, routing each one either to the
 * earphone's own player through FiilManager or to the phone-side player held in
 * BlueToothService.musicService, depending on the device's ear mode and ear type. resultSpecific
 * and resultCommandSpecific are the entry points; they fan out to small helpers that post
 * CommandRequest events on the EventBus and send a search-state broadcast. Mode-changing requests
 * that first need the earphone to switch ear mode record that in two pending flags. earModeChange
 * consumes those flags and finishes the request when it is later invoked with the matching mode.
 * Favourite and download requests also check the stored user id, preferences and network state.
 */
package com.mitenia.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import app.lorvara.callback.VoiceConstants;
import com.belrimex.down.DownloadLauncher;
import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.DeviceCommand;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.f002.R;
import com.mitenia.music.MusicPlayerImpl;
import com.mitenia.music.contract.PlaybackService;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.sydalix.BluetoothScoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Lazily created process-wide singleton, so the pending flags below are shared by every caller.
 */
public class VoiceCommandDispatcher implements VoiceConstants {

    /**
     * Assigned once inside the synchronized block of getInstance and never cleared afterwards.
     */
    private static VoiceCommandDispatcher instance;
    /**
     * Set when an ear-mode switch was requested on the way to playback; earModeChange only acts
     * while it is true and resets it on use.
     */
    private boolean pendingEarSwitch = false;
    /**
     * Set together with pendingEarSwitch when the request was the sport-mode one, so earModeChange
     * picks path 3 instead of starting local playback.
     */
    private boolean pendingSportSwitch = false;

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each creating one.
     */
    public static VoiceCommandDispatcher getInstance() {
        if (instance == null) {
            synchronized (VoiceCommandDispatcher.class) {
                if (instance == null) {
                    instance = new VoiceCommandDispatcher();
                }
            }
        }
        return instance;
    }

    private VoiceCommandDispatcher() {
    }

    /**
     * Dispatches a numeric voice result: sub picks the stage or action and type refines it, and
     * most branches post a CommandRequest with first value 25 and then broadcast a searchState to
     * the search UI; unknown sub values do nothing.
     */
    public void resultSpecific(final Context mcontext, int sub, int type, PlaybackService mplayer) {

        switch (sub) {

            // Sub 1 chooses a playback target by type (1 ear mode, 2 list play, 3 sport mode), and
            // searchState 4 is broadcast for every type, including unmatched ones.
            case 1:
                if (type == 1) {
                    handleEarModeOn();

                } else if (type == 2) {
                    handleListPlay(mcontext, mplayer);

                } else if (type == 3) {
                    handleSportModeOn();
                }
                sendSearchBroadcast(mcontext, 4, 0);
                break;
            case 2:
                EventBus.getDefault().post(new CommandRequest(25, 2));
                break;
            case 3:
                // Map carries the text for the prompt; only types 0 and 1 fill and post it.
                Map<String, Object> value = new HashMap<String, Object>();
                switch (type) {
                    case 0:
                        value.put("flag", mcontext.getString(R.string.please_speak_command));
                        EventBus.getDefault().post(new CommandRequest(25, 3, value));
                        EventBus.getDefault().post(new CommandRequest(25, 9, 8));// 灯光提示，进入语音
                        sendSearchBroadcast(mcontext, 0, 0);

                        // After the prompt, searchState 1 is broadcast 1500 ms later on a
                        // background thread so the caller is not blocked; if the sleep is
                        // interrupted the broadcast is sent at once.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    Thread.sleep(1500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                sendSearchBroadcast(mcontext, 1, 0);
                            }
                        }.start();
                        break;
                    case 1:
                        // Type 1 echoes the current search text from MusicManager back as the
                        // prompt and broadcasts searchState 2.
                        value.put("flag", MusicManager.getInstance().getSearchInfo());
                        EventBus.getDefault().post(new CommandRequest(25, 3, value));
                        sendSearchBroadcast(mcontext, 2, 0);
                        break;
                    default:
                        break;
                }

                break;
            case 4:
                EventBus.getDefault().post(new CommandRequest(25, 4));
                EventBus.getDefault().post(new CommandRequest(25, 9, 9));// 灯光提示，自动退出语音

                sendSearchBroadcast(mcontext, 3, 0);
                break;
            case 5:
                EventBus.getDefault().post(new CommandRequest(25, 5));
                sendSearchBroadcast(mcontext, 5, 0);
                break;
            case 6:
                EventBus.getDefault().post(new CommandRequest(25, 6));
                sendSearchBroadcast(mcontext, 5, 0);
                break;
            case 7:
                EventBus.getDefault().post(new CommandRequest(25, 5));
                sendSearchBroadcast(mcontext, 5, 0);
                break;
            case 8:
                // Sub 8 passes type through as the searchVolume extra with searchState 6, the only
                // branch that sends a non-zero third argument.
                sendSearchBroadcast(mcontext, 6, type);

                break;
            default:
                break;
        }
    }

    /**
     * Applies only to ear types 5 and 250; any other ear type ignores the request. A null result
     * throws NullPointerException from equals.
     */
    public void mode(String result) {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if(deviceInfo.getEarType() == 5 || deviceInfo.getEarType() == 250){
            // The exact string "蓝牙模式" selects ear mode 1; every other text, including an empty
            // one, selects ear mode 2.
            if (result.equals("蓝牙模式")) {
                FiilManager.getInstance().switchEarMode(1, null);
            }else{
                FiilManager.getInstance().switchEarMode(2, null);
            }
        }
    }

    /**
     * Maps a text command to its handler; a null command throws NullPointerException from the
     * string switch, and an unrecognised one does nothing.
     */
    public void resultCommandSpecific(BlueToothService mcontext, String deitalCommand, String result) {

        switch (deitalCommand) {
            case "next":
                // Only the four seek commands (next, forward, prev, rewind) write log code 30037
                // before acting.
                mcontext.saveLog("30037","");
                next(mcontext);
                break;
            case "forward":
                mcontext.saveLog("30037","");
                forward(mcontext);
                break;
            case "prev":
                mcontext.saveLog("30037","");
                previous(mcontext);
                break;
            case "rewind":
                mcontext.saveLog("30037","");
                rewind(mcontext);
                break;
            case "play":
                play(mcontext);
                break;
            case "pause":
                pause(mcontext);
                break;
            case "voice up":
                volumeUp(mcontext);
                break;
            case "voice down":
                volumeDown(mcontext);
                break;
            case "collect":
                handleCollect(mcontext);
                break;
            case "download":
                downloadCurrentSong(mcontext);
                break;
            case "favorites":
                playFavorites(mcontext);
                break;
            case "allsongs":
                playAllSongs(mcontext);
                break;
            case "mode":
                mode(result);
                break;
        }

    }

    /**
     * Favouriting only happens in ear mode 2; it also needs an app-side user id stored under
     * "userIDforEAR", and that id must match the earphone's user id or go through the user-switch
     * confirmation.
     */
    private void handleCollect(BlueToothService mcontext) {
        if (FiilManager.getInstance().getDeviceInfo().getEarMode() != 2)
            return;
        int tempUserId = SpUtils.getInt(mcontext, "userIDforEAR");
        if (tempUserId == 0) {
            ToastUtils.showToast(mcontext, mcontext.getString(R.string.login_login));
            return;
        }
        // Example: stored id 12 and device id 12 collect straight away, while stored id 12 and
        // device id 7 open the replace/keep dialog.
        if (tempUserId == FiilManager.getInstance().getDeviceInfo().getUserid()) {
            collectCurrentSong(mcontext);
        }else{
            confirmUserSwitch(mcontext, tempUserId);
        }

    }

    /**
     * 切换或保留偏好用户
     */
    private void confirmUserSwitch(final BlueToothService mcontext, final int tempUserId) {
        // From handleCollect tempUserId is already non-zero, so the first branch is reached only
        // when the device reports user id 0.
        final DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // 耳机数据是空，或APP登录用户是空
        if (tempUserId == 0 || deviceInfo.getUserid() == 0) {
            // With no user on the device, the app user is pushed to it via DeviceOperation 23 and
            // the song is collected, but only while DeviceState.oneWayPending is set; otherwise
            // the request is dropped silently.
            if (deviceInfo.getUserid() == 0 && tempUserId != 0 && DeviceState.oneWayPending) {
                EventBus.getDefault().post(new DeviceOperation(23, tempUserId));
                collectCurrentSong(mcontext);
            }
            return;
        } else if (tempUserId == deviceInfo.getUserid()) {
            return;
        }
        // The message text depends only on ear type 5, while the confirm-button text treats types
        // 5 and 250 alike.
        DeleteDialogManager.getInstance().enjoyKeep(mcontext, deviceInfo.getEarType() == 5 ? mcontext.getString(R.string.uptate_enjoy_profit)
                        :mcontext.getString(R.string.uptate_sport_profit),
                FiilManager.getInstance().getDeviceInfo()
                        .getEarType() == 5 || FiilManager.getInstance().getDeviceInfo().getEarType() == 250 ? mcontext.getString(R.string.replace)
                        : mcontext.getString(R.string.replace_sport),
                mcontext.getString(R.string.keep), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            // Confirm: push the app user to the earphone, close the dialog, then
                            // collect, so the favourite is stored under the new user.
                            case R.id.set_line_net:
                                EventBus.getDefault().post(new DeviceOperation(23, tempUserId));
                                DeleteDialogManager.getInstance().getEnjoyDialog().dismiss();
                                collectCurrentSong(mcontext);
                                break;
                            // Keep: close the dialog without collecting.
                            case R.id.set_tousor:
                                DeleteDialogManager.getInstance().getEnjoyDialog().dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    /**
     * Only ear types 5 and 250 in ear mode 2 adjust the earphone's own volume; every other
     * combination goes to the phone-side player.
     */
    private void volumeDown(BlueToothService mcontext) {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (deviceInfo.getEarType() == 5 || deviceInfo.getEarType() == 250) {
            if (deviceInfo.getEarMode() == 2) {
                FiilManager.getInstance().setVolumeDown();
            } else {
                BlueToothService.musicService.setVolumDown();
            }
        } else {
            BlueToothService.musicService.setVolumDown();
        }

    }

    /**
     * Mirrors volumeDown with the same ear-type and ear-mode routing.
     */
    private void volumeUp(BlueToothService mcontext) {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (deviceInfo.getEarType() == 5 || deviceInfo.getEarType() == 250) {
            if (deviceInfo.getEarMode() == 2) {
                FiilManager.getInstance().setVolumeUp();
            } else {
                BlueToothService.musicService.setVolumUp();
            }
        } else {
            BlueToothService.musicService.setVolumUp();
        }
    }

    /**
     * In any ear mode other than 2 the phone player is paused by setting its pausedFlag rather
     * than by a direct pause call.
     */
    private void pause(BlueToothService mcontext) {

        if (FiilManager.getInstance().getDeviceInfo().getEarMode() != 2) {
            BlueToothService.musicService.setFlag(MusicPlayerImpl.pausedFlag);
        } else {
            FiilManager.getInstance().pause(null);
        }
    }

    /**
     * Same split as pause: ear mode 2 plays on the earphone, anything else on the phone player.
     */
    private void play(BlueToothService mcontext) {
        if (FiilManager.getInstance().getDeviceInfo().getEarMode() != 2) {
            BlueToothService.musicService.play();
        } else {
            FiilManager.getInstance().play(null);
        }
    }

    private void next(BlueToothService mcontext) {
        if (FiilManager.getInstance().getDeviceInfo().getEarMode() != 2) {
            BlueToothService.musicService.next();
        } else {
            FiilManager.getInstance().next(null);
        }
    }

    /**
     * On the earphone, rewind has no separate call and maps to previous track.
     */
    private void rewind(BlueToothService mcontext) {

        if (FiilManager.getInstance().getDeviceInfo().getEarMode() != 2) {
            BlueToothService.musicService.rewind();
        } else {
            FiilManager.getInstance().previouse(null);
        }
    }

    /**
     * On the earphone, forward maps to next track, so it behaves like "next" in ear mode 2.
     */
    private void forward(BlueToothService mcontext) {
        if (FiilManager.getInstance().getDeviceInfo().getEarMode() != 2) {
            BlueToothService.musicService.forward();
        } else {
            FiilManager.getInstance().next(null);
        }
    }

    private void previous(BlueToothService mcontext) {

        if (FiilManager.getInstance().getDeviceInfo().getEarMode() != 2) {
            BlueToothService.musicService.previous();
        } else {
            FiilManager.getInstance().previouse(null);
        }
    }

    /**
     * Records which kind of voice query was made as a log code; majors outside the five listed
     * write nothing.
     */
    public void resultStatistical(BlueToothService mcontext, String major) {
        switch (major) {
            case "command":
                mcontext.saveLog("30051", null);
                break;
            case "scene":
                mcontext.saveLog("30053", null);
                break;
            case "type":
                mcontext.saveLog("30054", null);
                break;
            case "feeling":
                mcontext.saveLog("30052", null);
                break;
            case "unknown":
                mcontext.saveLog("30102", null);
                break;
        }
    }

    /**
     * Completes a request left pending by handleListPlay, handleSportModeOn or handleEarModeOn;
     * operate is the ear mode now in effect, and recording is stopped only in modes 1 and 2.
     */
    public void earModeChange(Context context, int operate, PlaybackService mplayer) {
        Map<String, Object> value = new HashMap<>();
        if (operate == 1) {
            // When nothing is pending in mode 1, neither playback nor recording is touched.
            if (pendingEarSwitch) {
                pendingEarSwitch = false;
                if (pendingSportSwitch) {
                    value.put("path", 3);

                } else {
                    value.put("path", 2);
                    // Stops current playback first so the local list restarts from MusicManager's
                    // list index.
                    if (mplayer != null) {
                        if (mplayer.isPlaying()) {
                            mplayer.stop();
                        }
                        // Playing from a list, or from any source other than 0, reloads the local
                        // music list before playing; otherwise only the index is replayed.
                        if (mplayer.isList() || mplayer.musicSource() != 0) {
                            mplayer.play(MusicManager.getInstance().getLocalMusicList(context, false),
                                    MusicManager.getInstance().getListIndex());
                        } else {
                            mplayer.play(MusicManager.getInstance().getListIndex());
                        }

                    }
                }
                BluetoothScoManager.getAudioManagerService().stopRecording();
                pendingSportSwitch = false;
            }
        } else if (operate == 2) {
            if (pendingEarSwitch) {
                pendingEarSwitch = false;
                // Mode 2 resumes on the earphone at MusicManager's music index and reports path 1.
                FiilManager.getInstance().play(MusicManager.getInstance().getMusicIndex(), null);
                value.put("path", 1);
                EventBus.getDefault().post(new CommandRequest(25, 1, value));
            }
            BluetoothScoManager.getAudioManagerService().stopRecording();
        }
    }

    /**
     * Starts list playback locally when the phone player owns playback, otherwise routes or defers
     * it through the earphone.
     */
    private void handleListPlay(Context mcontext, PlaybackService mplayer) {

        Map<String, Object> value = new HashMap<>();
        // Local route: ear mode 1, or any ear type other than 5 and 250.
        if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 1
                || (FiilManager.getInstance().getDeviceInfo().getEarType() != 5
                && FiilManager.getInstance().getDeviceInfo().getEarType() != 250)) {
            value.put("path", 2);
            if (mplayer != null) {
                if (mplayer.isList() || mplayer.musicSource() != 0) {
                    // The second argument is the inverse of the "musicShort" preference, whereas
                    // earModeChange always passes false here.
                    mplayer.play(MusicManager.getInstance().getLocalMusicList(mcontext, !SpUtils.getBoolean(mcontext , "musicShort")), MusicManager.getInstance().getListIndex());
                } else {
                    mplayer.play(MusicManager.getInstance().getListIndex());
                }

            }
            BluetoothScoManager.getAudioManagerService().stopRecording();
        } else {
            // In this branch the ear type is 5 or 250, so the condition reduces to type 250: it
            // reports path 2 without switching, while type 5 switches to mode 1 and waits for
            // earModeChange.
            if (FiilManager.getInstance().getDeviceInfo().getEarType() != 5
                    && FiilManager.getInstance().getDeviceInfo().getEarType() == 250 && FiilManager.getInstance().getDeviceInfo()
                        .getEarType() != 7) {
                value.put("path", 2);
                EventBus.getDefault().post(new CommandRequest(25, 1, value));
                BluetoothScoManager.getAudioManagerService().stopRecording();
            } else {
                pendingEarSwitch = true;
                pendingSportSwitch = false;
                FiilManager.getInstance().switchEarMode(1, null);
            }

        }

    }

    /**
     * Ear types 5 and 7 must be in ear mode 1 before reporting path 3; other types report it
     * immediately.
     */
    private void handleSportModeOn() {
        Map<String, Object> value = new HashMap<>();

        if (FiilManager.getInstance().getDeviceInfo().getEarType() == 5
                || FiilManager.getInstance().getDeviceInfo().getEarType() == 7 ) {
            if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 1) {
                value.put("path", 3);
                BluetoothScoManager.getAudioManagerService().stopRecording();
                EventBus.getDefault().post(new CommandRequest(25, 1, value));
            } else {
                // Both flags are set so that earModeChange in mode 1 reports path 3 instead of
                // starting local playback.
                pendingEarSwitch = true;
                pendingSportSwitch = true;
                FiilManager.getInstance().switchEarMode(1, null);
            }
        } else {
            value.put("path", 3);
            BluetoothScoManager.getAudioManagerService().stopRecording();
            EventBus.getDefault().post(new CommandRequest(25, 1, value));
        }

    }

    /**
     * Earphone playback needs ear mode 2; when it is already active the music index plays straight
     * away, otherwise the switch is requested and earModeChange finishes with operate 2.
     */
    private void handleEarModeOn() {
        Map<String, Object> value = new HashMap<>();

        if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 2) {
            FiilManager.getInstance().play(MusicManager.getInstance().getMusicIndex(), null);
            value.put("path", 1);
            EventBus.getDefault().post(new CommandRequest(25, 1, value));
            BluetoothScoManager.getAudioManagerService().stopRecording();
        } else {
            pendingEarSwitch = true;
            FiilManager.getInstance().switchEarMode(2, null);

        }

    }

    /**
     * Carries the search state, the current search text from MusicManager and the status code to
     * the receiver listening for the "com.xunFei.SearchShowActivity" action.
     */
    void sendSearchBroadcast(Context mcontext, int operate, int statu_code) {
        Intent intent = new Intent();
        intent.putExtra("searchState", operate);
        intent.putExtra("searchMessage", MusicManager.getInstance().getSearchInfo());
        intent.putExtra("searchVolume", statu_code);
        intent.setAction("com.xunFei.SearchShowActivity");
        mcontext.sendBroadcast(intent);
    }

    /**
     * 添加到我的爱听
     */
    private void addToFavorites(BlueToothService context, MusicFileInformation info) {
        // Marks the song with favour value 2, the same value collectCurrentSong checks; it is then
        // stored for the earphone user, queued to the device as DeviceCommand 8 with its location,
        // and CommandRequest 502 is posted.
        info.setFavor(2);
        MusicInfoManager.getInstanse().addEnjoyMusicInfo(info, FiilManager.getInstance().getDeviceInfo().getUserid());
        MusicInfoManager.getInstanse().setContext(context.getApplicationContext())
                .offer(new DeviceCommand(8, FiilManager.getInstance().getDeviceInfo().getUserid(), info.getLocation()));
        EventBus.getDefault().post(new CommandRequest(502));
    }

    /**
     * Ear mode and playlist are read once before switching, so both switches use the state from
     * before this call.
     */
    private void playFavorites(BlueToothService mcontext) {
        DeviceInfo info = FiilManager.getInstance().getDeviceInfo();

        if (info.getEarMode() == 1) {
            FiilManager.getInstance().switchEarMode(2, null);
        }

        // Playlist 1 is switched to 2 for favourites; playAllSongs does the reverse.
        if (info.getPlaylist() == 1) {
            FiilManager.getInstance().switchPlayList(2, null);
        }

        FiilManager.getInstance().play(null);

    }

    private void playAllSongs(BlueToothService mcontext) {
        DeviceInfo info = FiilManager.getInstance().getDeviceInfo();

        if (info.getEarMode() == 1) {
            FiilManager.getInstance().switchEarMode(2, null);
        }

        if (info.getPlaylist() == 2) {
            FiilManager.getInstance().switchPlayList(1, null);
        }

        FiilManager.getInstance().play(null);

    }

    /**
     * 收藏当前歌曲（满额提示）
     */
    private void collectCurrentSong(BlueToothService mcontext) {
        // Works on the earphone user's full music list, indexed by the device's current play
        // index.
        final DeviceInfo mDeviceInfo = FiilManager.getInstance().getDeviceInfo();
        List<MusicFileInformation> mlist = MusicInfoManager.getInstanse().setContext(mcontext)
                .getAllMusicInfo(mDeviceInfo.getUserid());
        // A play index past the end of the list, for example index 5 with 5 songs, ends without
        // collecting.
        if (mDeviceInfo.getPlayIndex() >= mlist.size()) {
            return;
        }
        MusicFileInformation infocurrent = mlist.get(mDeviceInfo.getPlayIndex());
        if (infocurrent.isFavor() == 2) {
            return;
        }

        // Counts songs already marked with favour value 2 to enforce the limit.
        int enjoyCount = 0;
        for (int i = 0; i < mlist.size(); i++) {
            if (mlist.get(i).isFavor() == 2) {
                ++enjoyCount;
            }
        }

        // Because the test is strictly greater, 1000 existing favourites still allow one more; at
        // 1001 the max-enjoy toast is shown.
        if (enjoyCount > 1000) {
            ToastUtils.getInstanse(mcontext).showToast(mcontext.getString(R.string.max_enjoy));
            return;
        }

        addToFavorites(mcontext, infocurrent);
    }

    /**
     * 下载当前歌曲
     */
    private void downloadCurrentSong(final BlueToothService mcontext) {
        //检查登录
        if (SpUtils.getInt(mcontext, "userIDforEAR") == 0) {
            // Downloads need a logged-in app user stored under "userIDforEAR".
            ToastUtils.showToast(mcontext, mcontext.getString(R.string.login_for_down));
            return;
        }

        //是否允许流量下载
        if (SpUtils.getBoolean(mcontext, "flow_download") && !NetworkUtils.isWifi(mcontext)) {
            // The "flow_download" preference, when true off Wi-Fi, asks before using mobile data;
            // either way the current song is read only when the download actually starts.
            AlertDialog dialog = new AlertDialog.Builder(mcontext,R.style.MyDialogStyle)
                    .setMessage(mcontext.getString(R.string.use_liuliang_download) + "?")
                    .setPositiveButton(R.string.flow_down, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Reads the phone player's current song when the button is pressed,
                            // not when the dialog was built.
                            MusicFileInformation mInfor = BlueToothService.musicService.getInforMation();
                            if (mInfor == null) {
                                dialog.dismiss();
                                return;
                            }
                            if (mInfor.getPath() != null) {
                                if (mInfor.getPath().endsWith(".mp3") && !mInfor.getPath().endsWith(".aac")) {

                                } else {
                                    DownloadLauncher.belriMex(mcontext, String.valueOf(mInfor.getId()),
                                            mInfor.getTitle(), mInfor.getArtist());
                                }
                            } else {
                                DownloadLauncher.belriMex(mcontext, String.valueOf(mInfor.getId()),
                                        mInfor.getTitle(), mInfor.getArtist());
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.wait_wifi, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).create();

            // The dialog is shown from a service context, so its window needs an overlay type:
            // TYPE_APPLICATION_OVERLAY on API 26 and later, TYPE_SYSTEM_ALERT before.
            if (Build.VERSION.SDK_INT >= 26) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            dialog.show();
        } else {

            // Wi-Fi, or mobile data without the prompt preference, downloads straight away using
            // the same path checks as the dialog button.
            MusicFileInformation mInfor = BlueToothService.musicService.getInforMation();
            if (mInfor == null) {
                return;
            }
            if (mInfor.getPath() != null) {
                if (mInfor.getPath().endsWith(".mp3") && !mInfor.getPath().endsWith(".aac")) {

                } else {
                    DownloadLauncher.belriMex(mcontext, String.valueOf(mInfor.getId()), mInfor.getTitle(), mInfor.getArtist());
                }
            } else {
                DownloadLauncher.belriMex(mcontext, String.valueOf(mInfor.getId()), mInfor.getTitle(), mInfor.getArtist());
            }


        }


    }
}
