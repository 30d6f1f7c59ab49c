package com.garnevo.sdk.req;

/**
 * 耳机上传的 opus 音频的解码参数
 */
public class OpusExtraInfo {
    private boolean decodeOpus;
    private int opusInputPackageSize;
    private int opusOutputPackageSize;

    public void setDecodeOpus(boolean decodeOpus) {
        this.decodeOpus = decodeOpus;
    }

    public void setOpusInputPackageSize(int opusInputPackageSize) {
        this.opusInputPackageSize = opusInputPackageSize;
    }

    public void setOpusOutputPackageSize(int opusOutputPackageSize) {
        this.opusOutputPackageSize = opusOutputPackageSize;
    }
}
