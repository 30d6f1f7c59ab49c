/*
 * Builds media-control requests under command 0x0903 for previous, next, play state, volume up and
 * volume down. None of them carries data, so each framed packet is the fixed header with length
 * byte 2 and a zero data-length byte.
 */
package com.mitenia.utils.bluetooth.command;

public class PlaybackCommand extends ValueCommand {
    /**
     * Protocol ids above 0x7f still fit, because getPayload writes them through a byte cast; 0x92
     * goes out as the byte 0x92.
     */
    private static final int PLAY_STATE = 0x92; //播放状态
    private static final int VOLUME_ADD = 0x93; //音量+
    private static final int VOLUME_MINUS = 0x94; //音量-
    private static final int NEXT_SONG = 0x97; //下一首
    private static final int BEFORE_SONG = 0x98; //上一首


    /**
     * Unlike the status builders, none of these factories changes the default type of 1.
     */
    public PlaybackCommand(int protocolId, int type) {
        super(CommandConstants.CMD_PLAYBACK, protocolId, type);
    }

    //设置上一首
    public static PlaybackCommand setBeforeSong() {
        PlaybackCommand beforeSong = new PlaybackCommand(BEFORE_SONG, 0x1c);
        beforeSong.setValues(new byte[]{});
        return beforeSong;
    }

    //设置下一首
    public static PlaybackCommand setNextSong() {
        PlaybackCommand nextSong = new PlaybackCommand(NEXT_SONG, 0x1d);
        nextSong.setValues(new byte[]{});
        return nextSong;
    }

    //设置播放状态
    public static PlaybackCommand setPlayState() {
        PlaybackCommand playState = new PlaybackCommand(PLAY_STATE, 0x18);
        playState.setValues(new byte[]{});
        return playState;
    }

    //音量+
    public static PlaybackCommand setVolumeAdd() {
        PlaybackCommand volumeAdd = new PlaybackCommand(VOLUME_ADD, 0x19);
        volumeAdd.setValues(new byte[]{});
        return volumeAdd;
    }

    //音量-
    public static PlaybackCommand setVolumeMinus() {
        PlaybackCommand volumeMinus = new PlaybackCommand(VOLUME_MINUS, 0x1a);
        volumeMinus.setValues(new byte[]{});
        return volumeMinus;
    }
}
