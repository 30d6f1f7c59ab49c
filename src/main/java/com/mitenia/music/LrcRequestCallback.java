/*
 * Adapts a lyric request to the caller's RequestCallback: errors pass straight through, while a
 * successful response body goes to an LrcSaveThread along with the song id and name, so parsing
 * and saving run off the calling thread.
 */
package com.mitenia.music;

import app.lorvara.callback.RequestCallback;

class LrcRequestCallback implements RequestCallback {

    final RequestCallback listener;
    final String musicId;
    final String song;
    LrcRequestCallback(final String musicId, final String song,final RequestCallback listener) {
        this.musicId = musicId;
        this.song = song;
        this.listener = listener;
    }

    @Override
    public void requestError() {
        if(listener != null){
            listener.requestError();
        }
    }

    @Override
    public void requestSuccess(final String response) {
        LrcSaveThread demo = new LrcSaveThread(this,response);
        demo.start();
    }
}
