/*
 * Parses a lyric JSON response on its own thread and writes the lyric text to a local .lrc file
 * through MusicApi.saveLrcFile. It then reports the saved path, or a failure, to the listener held
 * by the owning LrcRequestCallback, so every listener call runs on this worker thread.
 */
package com.mitenia.music;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import app.lorvara.callback.RequestCallback;
import com.mitenia.music.model.LyricResponse;

import java.io.IOException;

class LrcSaveThread extends Thread {
    final String result;
    final LrcRequestCallback owner;
    LrcSaveThread(final LrcRequestCallback owner, final String result) {
        super();
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        super.run();
        LyricResponse lyricBean;
        try{
            lyricBean = JSON.parseObject(result, LyricResponse.class);
        }catch (JSONException e){
            e.printStackTrace();
            RequestCallback listener = owner.listener;
            if(listener != null){
                listener.requestError();
            }
            return;
        }
        // Only a response whose code is the string "200" and whose lrc is non-null gets saved; in
        // any other case the listener receives neither success nor error.
        if(lyricBean != null && "200".equals(lyricBean.getCode())){
            if(lyricBean.getData().getLrc() != null){
                // Puts adjacent tags on separate lines, e.g. "<a><b>" becomes "<a>\n<b>".
                String lyric = lyricBean.getData().getLrc().replace("><",">\n<");
                try{
                    String lyricPath = MusicApi.saveLrcFile(owner.musicId,owner.song,lyric);
                    RequestCallback listener = owner.listener;
                    if(listener != null){
                        listener.requestSuccess(lyricPath);
                    }
                }catch (IOException e){
                    e.printStackTrace();
                    RequestCallback listener = owner.listener;
                    if(listener != null){
                        listener.requestError();
                    }
                }
            }
        }
    }
}
