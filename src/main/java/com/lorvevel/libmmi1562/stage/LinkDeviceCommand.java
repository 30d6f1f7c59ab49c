/*
 * Asks the device to link to a given address. genRacePackets packs a subtype, a command type, the
 * link type and the address bytes into a ten-byte payload under command 0x2C86. isExpectedResp
 * accepts only 0x5B replies for that command whose bytes 7 to 9 echo 0x01, the command type 0x02
 * and a zero. parsePayloadAndCheckCompeted then maps the requested link type to the pair reported
 * through notifyLinkDeviceStatus, reusing the constructor's address.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

public class LinkDeviceCommand extends BaseMmiStage {

    /**
     * These are fixed request fields. isExpectedResp checks the reply against commandType and
     * against the literal 0x01, which equals commandSubtype.
     */
    final short commandType = 0x02;
    final byte commandSubtype = 0x01;
    int linkType = 0x00;
    byte[] linkAddress = null;
    byte[] linkExtra = null;

    public LinkDeviceCommand(LorvevelMmiMgr mmiMgr, int linkType, byte[] linkAddress) {
        super(mmiMgr);
        this.stageName = "MmiStageSetDeviceLink";
        this.cmdId = 0x2C86;
        this.respType = 0x5B;

        this.linkType = linkType;
        this.linkAddress = linkAddress;
    }

    @Override
    public final void genRacePackets() {
        // Bytes 0 to 3 are the header and the address is copied from index 4, so the ten-byte
        // array has room for six address bytes; unused trailing bytes stay zero.
        byte[] data = new byte[10];
        data[0] = commandSubtype;
        data[1] = (byte) commandType;
        data[2] = 0x00;
        data[3] = (byte) (linkType);
        for (int i = 0; i < linkAddress.length; i++) {
            data[4 + i] = linkAddress[i];
        }

        RacePacket racePacket = new RacePacket((byte) 0x5A, cmdId, data);
        cmdQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final boolean isExpectedResp(int cmdId, int respType, byte[] payload) {
        if (respType == this.respType && cmdId == this.cmdId) {
            // Fewer than 10 bytes cannot hold the echoed fields at indices 7 to 9, so such replies
            // are rejected.
            if (payload.length < 10) {
                return false;
            }
            if (payload[7] != 0x01) {
                return false;
            }
            if (payload[8] == (byte) (commandType & 0xff)) {
                if (payload[9] == 0x00) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte statusCode, int respType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket racePacket = packetMap.get(stageName);
        if (statusCode == 0) {
            byte finalLinkType = 0x00;
            byte finalLinkSubType = 0x00;

            // A requested link type of 0x01 is reported as type 0x00, subtype 0x01. Any other
            // value, including 0x00, is reported as type 0x02, subtype 0x03.
            if (linkType == 0x01) {
                finalLinkType = 0x00;
                finalLinkSubType = 0x01;
            } else {
                finalLinkType = 0x02;
                finalLinkSubType = 0x03;
            }

            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            this.respSuccess = true;
            notifier.notifyLinkDeviceStatus(
                    finalLinkType,
                    finalLinkSubType,
                    this.linkAddress, linkExtra);

        } else {
            // A non-zero status marks the packet NotSend instead of Success and sends no
            // notification.
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
