package com.lorvevel.sdk.api.message;

/**
 * An LE audio broadcast source found by a scan.
 */
public class LorvevelLeAudioBroadcastSource {
    public byte scanStatus;
    public byte addrType;
    public byte[] addr;
    public String addrStr;
    public byte advertisingSid;
    public byte rssi;
    public LorvevelPBPInfo pbpInfo;

    public byte[] getAddr() {
        return addr;
    }

    public byte getAddrType() {
        return addrType;
    }

    public byte getAdvertisingSid() {
        return advertisingSid;
    }
}
