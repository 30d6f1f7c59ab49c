// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.androidsystemimpl.player.TtsPlayerImpl (outside
// SDK, not served): the offline speech channel; it speaks the resource's text with the SDK's offline
// TTS (TtsImpl).
package com.baidu.duer.dcs.androidsystemimpl.player;

import com.baidu.duer.dcs.offline.tts.ITts;
import com.baidu.duer.dcs.offline.tts.TtsImpl;
import com.baidu.duer.dcs.util.SystemServiceManager;

public class TtsPlayerImpl extends MediaPlayerImpl {
    private static TtsPlayerImpl instance;

    public static synchronized TtsPlayerImpl getInstance() {
        if (instance == null) {
            instance = new TtsPlayerImpl();
        }
        return instance;
    }

    @Override
    public void play(MediaResource mediaResource) {
        TtsImpl.getInstance(SystemServiceManager.getAppContext()).speak(mediaResource.text, new ITts.TtsListener() {
            @Override
            public void onTtsStart() {
                firePlayState(PlayState.PLAYING);
            }

            @Override
            public void onTtsFinish() {
                firePlayState(PlayState.COMPLETED);
            }

            @Override
            public void onTtsError(String error) {
                firePlayState(PlayState.ERROR);
            }
        });
    }

    @Override
    public void stop() {
        if (playState == PlayState.PLAYING) {
            TtsImpl.getInstance(SystemServiceManager.getAppContext()).stop();
            firePlayState(PlayState.STOPPED);
        }
    }
}
