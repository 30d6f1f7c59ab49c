package com.lorvevel.sdk.api.message;

/**
 * Share mode (or pairing mode) state reported by the device, or the outcome of setting it.
 */
public class LorvevelShareModeInfo {
    public enum ShareModeState {
        STATE_SET_SUCCESS
    }

    private int state = -1;
    private ShareModeState result;

    public LorvevelShareModeInfo(int state) {
        this.state = state;
    }

    public LorvevelShareModeInfo(ShareModeState result) {
        this.result = result;
    }
}
