package com.ralrenex.aliagentsdk.callback;

/**
 * State of saving a recording to a file, with a message (the path or the reason).
 */
public interface IFileSaveCallback {
    void onFileSaveStateChange(int state, String message);
}
