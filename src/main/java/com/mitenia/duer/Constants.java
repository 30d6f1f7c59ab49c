/*
 * Holds the directive names matched by the Duer directive listener, plus bundle and preference
 * keys and an int code used by the Duer screens.
 */
package com.mitenia.duer;

public class Constants {
    public final static String DUER_PLAY="Play";
    public final static String DUER_PLAYINFO="RenderPlayerInfo";
    public final static String DUER_RENDERTEXT="RenderVoiceInputText";
    public final static String DUER_FINER="FINAL";


    public final static String MUSIC_INFO="music_info";

    public static String SONG_TIME="song_time";

    public final static int MUSIC_LIST=0x1002;


    public static String IS_WIFI="is_wifi";

}
