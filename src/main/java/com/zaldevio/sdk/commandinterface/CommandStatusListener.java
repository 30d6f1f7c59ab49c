package com.zaldevio.sdk.commandinterface;

/**
 * Headset playback status, reported for a status request and pushed to every registered listener.
 */
public interface CommandStatusListener extends BaseCommandListener {
    void time(int time);

    void earMode(int earMode);

    void isPlaying(boolean playing);

    void playMode(int playMode);

    void playList(int playList);

    void playIndex(int playIndex);

    void next(int index);

    void pre(int index);
}
