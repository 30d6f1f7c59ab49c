/*
 * Asks for the LE Audio state and reports byte 8 of the reply to the listener. The packet comes
 * from the inherited buildPacket and the constructor sets no commandId; the parser judges a reply
 * only by its length field, without looking at cmdId or statusCode.
 */
package com.lorvevel.libmmi1568.stages;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.MmiManager;
import com.lorvevel.libmmi1568.constants.StatusCodes;
import com.lorvevel.libutils.ByteUtils;

/*
 * Get LE Audio state: sends 0x1912 as parameter; a response whose length field
 * (payload[2-3]) is 5 carries the state in payload[8].
 */
public class GetLeAudioState extends MmiStage {

    protected int subCommandId = 0x1912;

    public GetLeAudioState(MmiManager fatherManager) {
        super(fatherManager);

        stageName = "MmiStageGetLeAudioState";

        respType = 0x5B;
    }


    @Override
    public final void genRacePackets() {
        //assemble the parameter
        byte[] fixParams = ByteUtils.shortToBytes((short) subCommandId);
        RacePacket packet = buildPacket(fixParams);

        //add to handle queue
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte statusCode, int raceType) {

        // Payload bytes 2 and 3 hold the response length; payload[3] is passed first, the same
        // higher-index-first order used in the other bytesToShort calls here.
        short dataSize = ByteUtils.bytesToShort(payload[3], payload[2]);
        logger.d(stageName, "resp length: " + (int) dataSize);

        RacePacket packet = packetMap.get(stageName);

        //check packet data length
        if (dataSize == 0x05) {
            // A length of exactly 5 is the only accepted reply; it marks the stage completed with
            // SUCCESS and reports payload[8], while any other length sets ERROR and NotSend.
            completed = true;
            this.resultCode = StatusCodes.SUCCESS;
            packet.setPacketStatusEnum(PacketStatusEnum.Success);

            listener.notifyLeAudioState(payload[8]);

        } else {
            completed = false;
            this.resultCode = StatusCodes.ERROR;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }

    }

}
