package com.lorvevel.sdk.api.message;

/**
 * Codec configuration of an LE audio subgroup.
 */
public class LorvevelCodecConfig {
    public byte samplingRate;
    public byte frameDuration;
    public int frameSize;
}
