package com.garnevo.sdk.api;

import com.garnevo.sdk.resp.DeviceAudioFile;

import java.util.ArrayList;

/**
 * One page of the earphone's recording list: the total count and the files of the page, or the
 * device's error code.
 */
public interface IGetFileCallback {
    void onFileSend(int count, ArrayList<DeviceAudioFile> files);

    void onError(int code);
}
