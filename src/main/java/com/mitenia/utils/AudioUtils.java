/*
 * Converts the media stream volume between device steps and a 0 to 100 percentage, and reports
 * wired headset state, looking up the AudioManager from the given Context on each call.
 */
package com.mitenia.utils;

import android.content.Context;
import android.media.AudioManager;

public class AudioUtils {


    public static int getMediaVolume(Context mContext) {

        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        int maxMusicVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Multiplying before dividing keeps precision, but the result still truncates: current 7
        // of max 15 gives 700 / 15 = 46.
        return musicVolume * 100 / maxMusicVolume;

    }

    public static boolean isWiredHeadsetOn(Context mContext) {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isWiredHeadsetOn();
    }

    public static void setVoise(Context mContext, int progress) {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Turns a percent back into a step and truncates again: 46 of max 15 gives 690 / 100 = 6,
        // which reads back as 40, so a round trip can lose a little. Flags 0 asks for no volume
        // UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0);
    }

    public static boolean isHeadsetPlugged(Context mContext) {
        return isWiredHeadsetOn(mContext);
    }

    /**
     * @param percent 音量百分比, 与 getMediaVolume 的返回值一致
     */
    public static void setMediaVolume(Context mContext, int percent) {
        setVoise(mContext, percent);
    }
}
