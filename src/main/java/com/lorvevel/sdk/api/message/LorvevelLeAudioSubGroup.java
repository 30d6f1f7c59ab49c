package com.lorvevel.sdk.api.message;

/**
 * One subgroup of an LE audio broadcast: codec and BISes.
 */
public class LorvevelLeAudioSubGroup {
    public byte index;
    public byte[] codecId;
    public LorvevelCodecConfig codecConfig;
    public LorvevelLeAudioSubGroupBisInfo[] bisInfos;
}
