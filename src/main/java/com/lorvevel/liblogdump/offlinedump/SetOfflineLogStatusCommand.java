/*
 * Turns offline logging on or off by rewriting the system-config NV record (id 0xF007). It takes
 * the config bytes from getSystemConfig, sets or clears bit 5 of the first byte, and sends the id
 * followed by all the config bytes. On status 0 the reply must echo that same id for the packet to
 * count as Success. Otherwise the packet is set to Error and the listener is notified.
 */
package com.lorvevel.liblogdump.offlinedump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class SetOfflineLogStatusCommand extends BaseStage {
    String tag = "StageSetOfflinelogStatus";
    // NV id of the system config
    protected int nvId = 0xF007;
    private byte enableFlag;

    private DumpManager controller;
    public SetOfflineLogStatusCommand(DumpManager dumpManager, byte enable) {
        super(dumpManager);
        packetId = (short) 0x0A0D;
        respType = (byte) 0x5B;
        enableFlag = enable;
        controller = dumpManager;
        stopWhenFail = true;
    }

    @Override
    public final void genRacePackets() {
        byte[] nvid = ByteUtils.shortToBytes((short) nvId);
        // Must be non-null and hold at least one byte before genRacePackets runs, since sysCof[0]
        // is read and written next. The array is edited in place.
        byte[] sysCof = controller.getSystemConfig();

        // bit 5 of the first config byte is the offline log on/off flag
        if (enableFlag == 0x01)
            sysCof[0] |= 0x20;
        else
            sysCof[0] &= 0xDF;

        // By this point sysCof[0] has bit 5 set when enableFlag is 0x01 and cleared for any other
        // value. For example, 0x05 becomes 0x25 when enabling, and 0x25 becomes 0x05 otherwise.
        byte[] payload = new byte[nvid.length + sysCof.length];
        System.arraycopy(nvid, 0, payload, 0, nvid.length);
        System.arraycopy(sysCof, 0, payload, nvid.length, sysCof.length);
        RacePacket raceCommand = new RacePacket((byte) 0x5A, packetId, payload);
        cmdQueue.offer(raceCommand);
        cmdMap.put(tag, raceCommand);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int toAddressID, byte[] payload, byte status, int pktLen) {
        logger.d(tag, "StageSetOfflinelogStatus resp status: " + status);
        RacePacket pkt = cmdMap.get(tag);
        if (status == 0x00) {

            // As in the status query, a status-0 reply whose echoed id at offsets 7–8 differs from
            // 0xF007 becomes a failure. This also sets the inherited respStatusSuccess to false
            // and status to 0x01.
            int nvid = ByteUtils.bytesToU16(payload[8], payload[7]);
            if (nvId != nvid) {
                logger.d(tag, "NV Id does not match. queryNvId=" + nvId + " returnNvId=" + nvid);
                respStatusSuccess = false;
                this.status = 0x01;
                pkt.setPacketStatusEnum(PacketStatusEnum.Error);
                listener.notifyRespError(tag, "NV Id does not match. queryNvId=" + nvId + " returnNvId=" + nvid);
                return;
            }
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            listener.notifyRespError(tag, "status error: " + status);
            pkt.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }
}
