package com.lorvevel.libbase.RaceCommand.packet;

import com.lorvevel.libbase.RaceCommand.constant.RacePacketType;
import com.lorvevel.libutils.ByteUtils;

/**
 * One RACE packet. On the wire: header (0x05, with flag bit 0x10 set in FOTA mode), type
 * (0x5A command, 0x5B response, 0x5C command without response, 0x5D notification), a 16-bit
 * little-endian length counting the id and the payload, the 16-bit little-endian id, then the
 * payload. Stages keep the packet to track its status and retries.
 */
public class RacePacket {
    public static final byte HEADER = 0x05;
    public static final byte FLAG_FOTA = 0x10;
    public static final int MAX_RETRY = 3;

    private static volatile boolean sIsFotaStarted = false;

    private byte flags;
    private byte raceType;
    private int raceId;
    private byte[] payload = new byte[0];
    private PacketStatusEnum packetStatusEnum = PacketStatusEnum.NotSend;
    private int retryCounter = 0;
    private boolean respStatusSuccess = false;
    private byte[] addr;
    private byte[] clientAddr;
    private String queryKey;

    public RacePacket(byte raceType, int raceId) {
        this((byte) 0, raceType, raceId);
    }

    public RacePacket(byte raceType, int raceId, byte[] payload) {
        this((byte) 0, raceType, raceId);
        setPayload(payload);
    }

    public RacePacket(byte flags, byte raceType, int raceId) {
        this.flags = flags;
        this.raceType = raceType;
        this.raceId = raceId & 0xFFFF;
    }

    /**
     * While FOTA runs every packet goes out with the FOTA flag in its header.
     */
    public static void setIsFotaStarted(boolean started) {
        sIsFotaStarted = started;
    }

    public static boolean isFotaStarted() {
        return sIsFotaStarted;
    }

    /**
     * Null is taken as an empty payload.
     */
    public void setPayload(byte[] payload) {
        this.payload = payload == null ? new byte[0] : payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    public int getRaceId() {
        return raceId;
    }

    public byte getRaceType() {
        return raceType;
    }

    public byte[] getRaw() {
        return getRaw(sIsFotaStarted ? (byte) (flags | FLAG_FOTA) : flags);
    }

    /**
     * The packet with the FOTA flag, whatever the FOTA state.
     */
    public byte[] getRawFotaMode() {
        return getRaw((byte) (flags | FLAG_FOTA));
    }

    public byte[] getRaw(byte flags) {
        int length = payload.length + 2;
        byte[] raw = new byte[length + 4];
        raw[0] = (byte) (HEADER | flags);
        raw[1] = raceType;
        raw[2] = (byte) length;
        raw[3] = (byte) (length >> 8);
        raw[4] = (byte) raceId;
        raw[5] = (byte) (raceId >> 8);
        System.arraycopy(payload, 0, raw, 6, payload.length);
        return raw;
    }

    public String toHexString() {
        return ByteUtils.byte2HexStr(getRaw());
    }

    /**
     * Only a command of type 0x5A is answered by the device.
     */
    public boolean isNeedResp() {
        return raceType == RacePacketType.PACKET_TYPE_5A;
    }

    public void setPacketStatusEnum(PacketStatusEnum packetStatusEnum) {
        this.packetStatusEnum = packetStatusEnum;
    }

    public PacketStatusEnum getPacketStatusEnum() {
        return packetStatusEnum;
    }

    public void increaseRetryCounter() {
        retryCounter++;
    }

    public boolean isRetryUpperLimit() {
        return retryCounter >= MAX_RETRY;
    }

    public void setIsRespStatusSuccess() {
        respStatusSuccess = true;
    }

    public boolean isRespStatusSuccess() {
        return respStatusSuccess;
    }

    public void setAddr(byte[] addr) {
        this.addr = addr;
    }

    public byte[] getAddr() {
        return addr;
    }

    public void setClientAddr(byte[] clientAddr) {
        this.clientAddr = clientAddr;
    }

    public byte[] getClientAddr() {
        return clientAddr;
    }

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }

    public String getQueryKey() {
        return queryKey;
    }
}
