/*
 * Asks the partner device for firmware information through the relay wrapper, and reports the
 * decoded part name and version tagged with the agentPartner given at construction. genRacePackets
 * builds a query for command 7177. placeCmd wraps it with wrapRelayPacket so it travels as command
 * 0x0D01, and stores the wrapped packet under stageName. The response handler finds that stored
 * packet, extracts the length-prefixed content and hands it to parseFwInfo before marking success.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class GetFwInfoRelayStage extends BaseMmiStage {

    protected AgentPartnerEnum agentPartner;
    protected byte[] queryData = new byte[]{(byte) 0xFF};

    public GetFwInfoRelayStage(LorvevelMmiMgr mgr, AgentPartnerEnum partnerEnum) {
        super(mgr);
        stageName = "00_GetFwInfoRelay";
        cmdId = 0x0D01;
        respType = 93;
        raceId = 7177;
        raceType = 0x5D;
        relay = true;
        agentPartner = partnerEnum;
        queryData = new byte[]{(byte) 0xFF};
    }

    /**
     * Content of at least 49 bytes is split into fixed fields: 6 bytes at 0, 3 date bytes at 6, a
     * 20-byte part name at 9 and a 20-byte version at 29. Each text field is turned into hex,
     * stripped of spaces and converted back to ASCII. Shorter content becomes the whole version
     * string, and the part name stays empty.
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

            // Date bytes {24, 3, 5} give "2024/3/5"; the bytes are signed, so a value above 127
            // prints negative.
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

        // The payload is a length byte followed by queryData, so the default query is {0x01,
        // 0xFF}.
        stream.write(queryData.length);
        // ByteArrayOutputStream does not throw here; the catch only satisfies the checked
        // IOException that OutputStream.write(byte[]) declares.
        try {
            stream.write(queryData);
        } catch (IOException e) {
            e.printStackTrace();
        }

        byte[] payload = stream.toByteArray();
        RacePacket packet = new RacePacket((byte)0x5A, 7177);
        packet.setPayload(payload);
        placeCmd(packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        RacePacket packet = packetMap.get(stageName);
        // A nonzero status marks the stored packet NotSend and returns before respSuccess is set.
        if (status != 0) {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        int index = 4;
        // index + 5 is byte 9, the content length, and content starts at byte 10. For example,
        // payload[9] = 49 needs at least 59 bytes; otherwise the handler returns and leaves the
        // packet untouched.
        if (payload.length < 10) {
            return;
        }
        int validFlag = payload[index + 3];
        int contentLength = payload[index + 5] & 0xFF;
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
        RacePacket relayPacket = wrapRelayPacket(packet);
        cmdQueue.offer(relayPacket);
        packetMap.put(stageName, relayPacket);
    }
}
