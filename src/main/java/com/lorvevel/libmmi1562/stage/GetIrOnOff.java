/*
 * Queries an on/off state with a request that carries no payload. The state byte from a
 * well-formed reply is forwarded to listeners.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

public class GetIrOnOff extends BaseMmiStage {

    public GetIrOnOff(LorvevelMmiMgr host) {
        super(host);

        stageName = "MmiStage_IR_GetOnOff";
        cmdId = 11281;
        respType = 91;
    }

    @Override
    public final void genRacePackets() {

        RacePacket packet = new RacePacket((byte) 90, cmdId);
        this.cmdQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int pkgCmdId, byte[] payload, byte statusCode, int pkgType) {
        logger.d(stageName,"MmiStage_IR_GetOnOff resp packet: " + ByteUtils.byte2HexStr(payload));

        RacePacket curPkt = this.packetMap.get(stageName);
        // Only a reply of exactly seven bytes is accepted. Any other length, such as 6 or 8, marks
        // the request NotSend with statusCode -1 and sends no notification.
        if(payload.length != 7) {
            respSuccess = false;
            this.statusCode = -1;
            curPkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        } else {
            curPkt.setPacketStatusEnum(PacketStatusEnum.Success);
            respSuccess = true;
            this.statusCode = 0x00;
            // The last byte, at offset 6, is the state passed unchanged to notifyIrOnOff.
            byte onOffState = payload[6];
            notifier.notifyIrOnOff(onOffState);
        }
    }
}
