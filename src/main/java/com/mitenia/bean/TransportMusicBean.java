/*
 * Pairs an int flag with a music file record held only through a WeakReference, so this bean does
 * not keep that record reachable.
 */
package com.mitenia.bean;

import java.lang.ref.WeakReference;

public class TransportMusicBean {
    private int flag;
    private WeakReference<MusicFileInformation> musicFileInformation;

    public TransportMusicBean() {
    }

    public int getFlag() {
        return flag;
    }

    public MusicFileInformation getMusicFileInformation() {
        // Returns null once the record has been collected, and requires a setter or the
        // two-argument constructor to have run first, since the reference field is otherwise null.
        return musicFileInformation.get();
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMusicFileInformation(MusicFileInformation musicFileInformation) {
        // Each call wraps the argument in a fresh WeakReference; passing null makes later gets
        // return null.
        this.musicFileInformation = new WeakReference<>(musicFileInformation);
    }

    @Override
    public String toString() {
        return "TransportMusicBean{" +
                "flag=" + flag +
                ", mMusicFileInformation=" + musicFileInformation.get() +
                '}';
    }

    public TransportMusicBean(int flag, MusicFileInformation musicFileInformation) {
        this.flag = flag;
        this.musicFileInformation = new WeakReference<>(musicFileInformation);
    }
}
