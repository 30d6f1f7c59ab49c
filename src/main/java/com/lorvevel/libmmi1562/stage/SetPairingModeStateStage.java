/*
 * Turns pairing mode on or off with command 0x2C86 and reports the requested state once the device
 * confirms. isExpectedResp filters responses by type, id, length and echoed codes.
 * parsePayloadAndCheckCompeted reads the status byte and updates the packet stored under
 * stageName.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetPairingModeStateStage extends BaseMmiStage {

    final short modeCode = 0x0003;
    final byte stateCode = 0x01;
    byte pairingMode = 0x00;

    public SetPairingModeStateStage(LorvevelMmiMgr mgr, boolean enablePM) {
        super(mgr);
        stageName = "MmiStageSetPairingModeState";
        pairingMode = (byte)(enablePM ? 0x01 : 0x00);
        cmdId = 0x2C86;
        respType = 91;
    }

    @Override
    public final void genRacePackets() {
        // The payload is stateCode, then modeCode low byte then high byte, then pairingMode, so
        // enabling gives {0x01, 0x03, 0x00, 0x01}.
        byte[] payload = new byte[4];
        payload[0] = stateCode;
        payload[1] = (byte)(modeCode & 0x00FF);
        payload[2] = (byte)((modeCode & 0xFF00) >> 8);
        payload[3] = pairingMode;
        RacePacket packet = new RacePacket((byte)0x5A, cmdId, payload);
        cmdQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final boolean isExpectedResp(int id, int responseType, byte[] payload) {
        if (responseType != respType) {
            return false;
        }

        if (id != cmdId) {
            return false;
        }

        // A matching response echoes stateCode at byte 7 and modeCode low and high at bytes 8 and
        // 9, so it needs at least 10 bytes.
        if (payload.length < 10) {
            return false;
        }

        if (payload[0 + 7] != stateCode) {
            return false;
        }

        if ((payload[0 + 8] != (byte)(modeCode & 0x00FF)) || (payload[0 + 9] != (byte)((modeCode & 0xFF00) >> 8))) {
            return false;
        }

        return true;
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int messageType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket packet = packetMap.get(stageName);
        // Byte 6 is the status. A nonzero value marks the packet Error and sets statusCode to -1;
        // zero marks Success and notifies the pairingMode that was requested.
        if (payload[0 + 6] != 0x00) {
            logger.d(stageName, "status= " + ByteUtils.byte2HexStr(payload[0 + 6]));
            packet.setPacketStatusEnum(PacketStatusEnum.Error);

            statusCode = -1;
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            notifier.notifyPairingModeState(pairingMode);
        }
    }
}
