/*
 * Plays raw PCM by streaming byte arrays into one AudioTrack built for media use with the given
 * sample rate, channel mask and encoding. Callers create it, feed chunks through writeAudioData,
 * switch output with startPlay and end with destroy. After destroy the track is null, so every
 * method does nothing.
 */
package com.mitenia.main.recording.view;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

public class PcmPlayer {
    private AudioTrack track;

    public PcmPlayer(int sampleRate, int channelConfig, int audioFormat) {
        // Asks for the smallest buffer the platform accepts for this format, for example 16000 Hz
        // mono 16-bit as requested by RecordingTextHelper.
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        track = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build())
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(audioFormat)
                        .setSampleRate(sampleRate)
                        .setChannelMask(channelConfig)
                        .build())
                .setBufferSizeInBytes(bufferSize)
                .build();
    }

    /**
     * 释放资源
     */
    public void destroy() {
        if (track != null) {
            track.stop();
            track.release();
            track = null;
        }
    }

    /**
     * 启动播放
     * @param play 是否播放
     */
    public void startPlay(boolean play) {
        if (track != null) {
            if (play) {
                track.play();
            } else {
                // Passing false stops the track rather than pausing it.
                track.stop();
            }
        }
    }

    /**
     * 写入音频数据进行播放
     *
     * @param audioData 音频数据
     */
    public void writeAudioData(byte[] audioData) {
        if (track != null) {
            track.write(audioData, 0, audioData.length);
        }
    }
}
