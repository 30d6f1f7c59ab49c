package com.lorvevel.sdk.api.message;

/**
 * One BIS of an LE audio subgroup.
 */
public class LorvevelLeAudioSubGroupBisInfo {
    public byte index;
    public byte[] channelCodecData;
}
