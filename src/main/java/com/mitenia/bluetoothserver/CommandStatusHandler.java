/*
 * Turns headset status callbacks into log entries on the hosting BlueToothService, MusicManager
 * updates and CommandRequest(500) events posted on the EventBus. The tag field and the
 * playlistLogged and earModeLogged flags are state shared across callbacks. setTag makes the next
 * matching callback skip its log entry, and setBooleanFalse re-arms the rule that playList and
 * earMode skip logging on their first callback.
 */
package com.mitenia.bluetoothserver;

import android.content.Context;

import app.database.MusicDatabase;

import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.utils.MusicInfoManager;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.NewBlueToothUtils;
import com.zaldevio.sdk.commandinterface.CommandStatusListener;
import com.zaldevio.sdk.manager.FiilManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CommandStatusHandler implements CommandStatusListener {

    private Context context;
    /**
     * When true, time forwards its value to UserInfoSetting, and playMode, playList and earMode
     * log every callback; when false, time does nothing and only the tag-and-flag path below can
     * log.
     */
    private boolean logEnabled = false;
    // Tag of the last command set via setTag; the matching callback does not log it again.
    private int tag = -1;
    private boolean playModeLogged;
    private boolean playlistLogged;
    private boolean earModeLogged;

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(int i) {

    }

    /**
     * Every callback except time, isPlaying and playIndex casts context to BlueToothService, so
     * any other Context type fails with ClassCastException there.
     */
    public CommandStatusHandler(Context context) {
        this.context = context;
    }

    public CommandStatusHandler(Context context, boolean logEnabled) {
        this.context = context;
        this.logEnabled = logEnabled;
    }

    @Override
    public void time(int i) {
        if (logEnabled) {
            NewBlueToothUtils.getInstance().UserInfoSetting(context, i);
        }
    }

    @Override
    public void next(int i) {
        if(tag != 19)
        {
            ((BlueToothService) context).saveLog("21090", "下一首," + FiilManager.getInstance().getDeviceInfo().getEarType());
        }
        tag = -1;

    }

    @Override
    public void pre(int i) {
        if(tag != 18)
        {
            ((BlueToothService) context).saveLog("21090", "上一首," + FiilManager.getInstance().getDeviceInfo().getEarType());
        }
        tag = -1;
    }

    @Override
    public void playMode(int i) {
        // i == 0 picks the first label and any other value picks the second with the ear type
        // appended; the observer below is notified either way.
        if (logEnabled) {
            ((BlueToothService) context).saveLog("21034", i == 0 ? "全部" : ("随机," + FiilManager.getInstance().getDeviceInfo().getEarType()));
        }
        ((BlueToothService) context).getObserveGaiaConnected().observiceMusicMode(i);
    }

    @Override
    public void playList(int i) {
        if (logEnabled) {
            ((BlueToothService) context).saveLog("21035", i == 1 ? "全部" : ("最爱," + FiilManager.getInstance().getDeviceInfo().getEarType()));
        }
        else
        {
            // With logging off and tag not 15, the first callback after setBooleanFalse only sets
            // the flag. For example, playList(1) then playList(2) writes one "21091" entry, for
            // the second call, using the second label.
            if(tag != 15)
            {
                if (playlistLogged) {
                    ((BlueToothService) context).saveLog("21091", i == 1 ? "全部" : ("最爱," + FiilManager.getInstance().getDeviceInfo().getEarType()));
                }
                playlistLogged = true;
            }

        }
        // The playlist listener is notified even when the log entry was skipped.
        if (MusicManager.getInstance().getPlaylistListener() != null) {
            MusicManager.getInstance().getPlaylistListener().switchPlaylistSuccess(i);
        }
        tag = -1;
    }

    @Override
    public void earMode(int i) {
        if (logEnabled) {
            ((BlueToothService) context).saveLog("21033", i == 1 ? "蓝牙" : ("本地," + FiilManager.getInstance().getDeviceInfo().getEarType()));
        }
        else
        {
            // Same first-callback rule as playList, but keyed on tag 21 and log code 21092; i == 1
            // selects the first label.
            if(tag != 21)
            {
                if (earModeLogged) {
                    ((BlueToothService) context).saveLog("21092", i == 1 ? "蓝牙" : ("本地," + FiilManager.getInstance().getDeviceInfo().getEarType()));
                }
                earModeLogged = true;
            }
        }
        tag = -1;
        ((BlueToothService) context).getObserveGaiaConnected().observerEarMode(i);
    }

    @Override
    public void isPlaying(boolean playing) {
        // Only a false value pauses MusicManager; true changes nothing locally, but the event
        // below is posted in both cases.
        if (!playing) {
            MusicManager.getInstance().setPause();
        }
        EventBus.getDefault()
                .post(new CommandRequest(500));
        tag = -1;
    }

    @Override
    public void playIndex(int i) {
        MusicDatabase database = new MusicDatabase(context);
        MusicFileInformation information = null;
        // The device's playlist value picks the source list: 1 selects all music for the user id,
        // 2 the enjoyed list, and any other value leaves information null.
        if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 1) {
            List<MusicFileInformation> fileInformations = MusicInfoManager.getInstanse().getAllMusicInfo(FiilManager.getInstance().getDeviceInfo().getUserid());
            information = fileInformations.get(i);
        } else if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 2) {
            // Only the enjoyed-list lookup catches an out-of-range index; information then stays
            // null, so nothing is played but the event is still posted.
            try {
                List<MusicFileInformation> fileInformations = MusicInfoManager.getInstanse().getEnjoyMusicInfos(context, FiilManager.getInstance().getDeviceInfo().getUserid());
                information = fileInformations.get(i);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        if (information != null) {
            MusicManager.getInstance().getHeatSetPlayMusicListener(information);
        }
        EventBus.getDefault()
                .post(new CommandRequest(500));
    }

    /**
     * Lets the next playList and earMode callbacks go unlogged again while logEnabled is false.
     */
    public void setBooleanFalse()
    {
        earModeLogged = false;
        playlistLogged = false;
        playModeLogged = false;
    }

    public void setTag(int i)
    {
        tag = i;
    }
}
