package com.zaldevio.sdk.commandinterface;

import com.mitenia.bean.MusicFileInformation;

import java.util.List;

/**
 * File read from the headset: start, progress 0..1, the parsed list, then end and onSuccess.
 */
public interface MusicFileListener extends BaseCommandListener {
    void start();

    void onPro(float pro);

    void onResult(List<MusicFileInformation> musicFileInformations);

    void end();
}
