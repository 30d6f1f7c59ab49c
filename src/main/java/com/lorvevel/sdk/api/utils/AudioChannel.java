package com.lorvevel.sdk.api.utils;

public enum AudioChannel {
    STEREO_LEFT,
    STEREO_RIGHT
}
