package com.garnevo.sdk.req;

/**
 * 语音合成音频格式
 */
public enum TTsFormat {
    MP3("mp3"),
    PCM("pcm");

    private final String type;

    TTsFormat(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
