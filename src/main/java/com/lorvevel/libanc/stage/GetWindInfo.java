/*
 * Requests wind information with command 0x0E15 and a one-byte payload holding infoType 0x02, then
 * gives the listener response byte 6 and a three-byte extract. genRacePackets stores the packet
 * under stageName, which the response handler uses to mark it Success or NotSend.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;

public class GetWindInfo extends BaseRaceStage {
    private int infoType = 0x02;

    public GetWindInfo(AncManager manager) {
        super(manager);
        this.stageName = "AncStageGetWindInfo";
        this.commandId = 0x0E15;
        this.respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[] {
                (byte) this.infoType
        };
        RacePacket newPacket = new RacePacket((byte) 0x5A, this.commandId, payload);
        cmdQueue.offer(newPacket);
        cmdPacketMap.put(stageName, newPacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int command_id, byte[] payload, byte target, int errorCode) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket packet = cmdPacketMap.get(stageName); // update packet

        // Byte 7 must echo infoType; the 13-byte minimum exists because byte 12 is read.
        if(command_id != commandId || payload.length < 13 || payload[7] != this.infoType) {
            respSuccess = false;
            statusCode = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        } else {
            // Bytes 10 and 11 are skipped, so the extract is 3 bytes long rather than a contiguous
            // slice.
            byte[] windInfo;
            // bytes 8, 9 and 12 of the response
            windInfo = new byte[] {
                    payload[8],
                    payload[9],
                    payload[12]
            };
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            respSuccess = true;
            statusCode = 0;
            listener.notifyWindInfo(payload[6], windInfo);
        }
    }
}
