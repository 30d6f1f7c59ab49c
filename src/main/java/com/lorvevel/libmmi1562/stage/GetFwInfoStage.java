/*
 * Asks the directly connected device for firmware information with command 7177, and reports the
 * decoded part name and version for the agentPartner given at construction. genRacePackets queues
 * the query and stores it in packetMap under stageName. parsePayloadAndCheckCompeted retrieves
 * that entry to record the result after parseFwInfo has notified the listener. Unlike the relay
 * stage, placeCmd queues the packet as it is, without wrapping.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class GetFwInfoStage extends BaseMmiStage {

    protected AgentPartnerEnum agentPartner;
    protected byte[] queryData = new byte[]{(byte) 0xFF};

    public GetFwInfoStage(LorvevelMmiMgr mgr, AgentPartnerEnum partnerEnum) {
        super(mgr);
        stageName = "00_GetFwInfo";
        cmdId = 7177;
        respType = 93;
        agentPartner = partnerEnum;
        queryData = new byte[]{(byte) 0xFF};
    }

    /**
     * With 49 or more bytes, the part name is read from bytes 9 to 28 and the version from bytes
     * 29 to 48, each converted hex-to-ASCII. Anything shorter is reported whole as the version,
     * with an empty part name.
     */
    private void parseFwInfo(byte[] data) {
        String partName = "";
        String versionSince = "";
        if (data.length >= 29 + 20) {
            byte[] flashOffsetBytes = new byte[6];
            System.arraycopy(data, 0, flashOffsetBytes, 0, 6);

            byte[] partDateBytes = new byte[3];
            System.arraycopy(data, 0 + 6, partDateBytes, 0, 3);

            byte[] partNameBytes = new byte[20];
            System.arraycopy(data, 0 + 9, partNameBytes, 0, 20);
            partName = ByteUtils.byte2HexStr(partNameBytes);
            partName = partName.replace(" ", "");
            partName = ByteUtils.hexStrToAsciiStr(partName);

            byte[] versionSinceBytes = new byte[20];
            System.arraycopy(data, 0 + 29, versionSinceBytes, 0, 20);
            versionSince = ByteUtils.byte2HexStr(versionSinceBytes);
            versionSince = versionSince.replace(" ", "");
            versionSince = ByteUtils.hexStrToAsciiStr(versionSince);

            String dateStr = ((int) partDateBytes[0] + 2000) + "/" + partDateBytes[1] + "/" + partDateBytes[2];
            int loadLength = ByteUtils.bytesToU16(flashOffsetBytes[3], flashOffsetBytes[2]);
            int payloadSize = ByteUtils.bytesToU16(flashOffsetBytes[5], flashOffsetBytes[4]);

        } else {
            // short content is reported as the version string
            versionSince = ByteUtils.byte2HexStr(data);
            versionSince = versionSince.replace(" ", "");
            versionSince = ByteUtils.hexStrToAsciiStr(versionSince);
        }

        notifier.notifyFwInfo(agentPartner, partName, versionSince);
    }

    @Override
    public final void genRacePackets() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // queryData's length is written before its bytes, giving {0x01, 0xFF} for the default
        // query. The catch is there only because OutputStream.write(byte[]) declares IOException.
        stream.write(queryData.length);
        try {
            stream.write(queryData);
        } catch (IOException e) {
            e.printStackTrace();
        }

        byte[] payload = stream.toByteArray();
        RacePacket statusPacket = new RacePacket((byte)0x5A, cmdId);
        statusPacket.setPayload(payload);
        placeCmd(statusPacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        RacePacket packet = packetMap.get(stageName);
        // On a nonzero status the packet is marked NotSend, and the method returns without setting
        // respSuccess.
        if (status != 0) {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        // Byte 9 holds the content length and content begins at byte 10. A 15-byte payload with
        // payload[9] = 5 yields 5 content bytes, while payload[9] = 6 would overrun it, so the
        // response is dropped and the packet status is left unchanged.
        if (payload.length < 10) {
            return;
        }
        int validFlag = payload[7];
        int contentLength = payload[9] & 0xFF;
        if (payload.length - 10 < contentLength) {
            return;
        }
        byte[] versionContentBytes = new byte[contentLength];
        System.arraycopy(payload, 0 + 10, versionContentBytes, 0, contentLength);

        parseFwInfo(versionContentBytes);

        packet.setPacketStatusEnum(PacketStatusEnum.Success);
        respSuccess = true;
    }

    @Override
    protected final void placeCmd(RacePacket packet) {
        cmdQueue.offer(packet);
        packetMap.put(stageName, packet);
    }
}
