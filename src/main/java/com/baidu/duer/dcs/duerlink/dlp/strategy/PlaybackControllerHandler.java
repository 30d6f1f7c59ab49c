/*
 * Maps the client's play, pause, next and previous commands onto the playback controller device
 * module. The message name is compared with four fixed names, and on a match the module's
 * handlePlaybackAction receives the matching CommandIssued value. Nothing is sent back on the
 * session, and unknown names do nothing.
 */
package com.baidu.duer.dcs.duerlink.dlp.strategy;

import android.text.TextUtils;

import com.baidu.duer.dcs.devicemodule.playbackcontroller.PlaybackControllerDeviceModule;
import com.baidu.duer.dcs.duerlink.DcsDelegate;
import com.baidu.duer.dcs.duerlink.dlp.bean.DlpAppMessage;
import com.baidu.duer.dcs.duerlink.dlp.inter.DlpHandleStrategy;
import com.baidu.duer.dcs.duerlink.dlp.session.DlpServerSession;

/**
 * @title: 接收处理playbackControler信息
 **/

public class PlaybackControllerHandler extends DlpHandleStrategy {


    @Override
    public void handleData(DlpAppMessage dlpAppMessage, DlpServerSession session) {
        String name = dlpAppMessage.getName();
        // The module is looked up before the name is checked, so the lookup happens for every
        // message, including ones that match no command.
        PlaybackControllerDeviceModule playbackControllerDeviceModule =
                (PlaybackControllerDeviceModule) DcsDelegate.getInstance()
                        .getInternalApi()
                        .getDeviceModule("ai.dueros.device_interface.playback_controller");
        // The four names differ from one another, so at most one branch runs per message. Matching
        // is exact and case sensitive.
        if (TextUtils.equals(name, "PlayCommandIssued")) {
            playbackControllerDeviceModule.handlePlaybackAction(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedPlay);
        }
        if (TextUtils.equals(name, "PauseCommandIssued")) {
            playbackControllerDeviceModule.handlePlaybackAction(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedPause);
        }
        if (TextUtils.equals(name, "NextCommandIssued")) {
            playbackControllerDeviceModule.handlePlaybackAction(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedNext);
        }
        if (TextUtils.equals(name, "PreviousCommandIssued")) {
            playbackControllerDeviceModule.handlePlaybackAction(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedPrevious);
        }
    }
}
