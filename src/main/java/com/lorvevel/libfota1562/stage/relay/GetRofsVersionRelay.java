package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.stage.FotaStage;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.util.LinkedList;

/**
 * Reads the ROFS version (command 0x1d02) as a relayed command and stores it as the
 * partner's ROFS version.
 */
public class GetRofsVersionRelay extends FotaStage {


    /**
     * Request is 10 bytes: 2-byte start value, 4-byte offset and 4-byte length; 0x100 asks for 256
     * bytes.
     */
    private final short startValue = (short) 0xff00;
    private final int startOffset = 0x00;
    private final int length = 0x100;

    public GetRofsVersionRelay(FotaManager fotaManager) {
        super(fotaManager);

        stageName = "GetRofsVersionRelay";

        //Header information
        raceId = 0x0d01;
        respType = 0x5d;
        relayRaceId = (short) 0x1d02;
        // The response group is 0x5b here, unlike the 0x5d the request uses.
        relayRespType = 0x5b;
        needsResponse = true;
        stageType = FotaStageEnum.GetRofsVersion;
    }

    @Override
    protected void enqueuePacket(RacePacket racePacket) {
        RacePacket wrapPacket = wrapPacket(racePacket);
        packetQueue.offer(wrapPacket);
        packetMap.put(stageName, wrapPacket);
    }

    @Override
    public void genRacePackets() {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayOutputStream.write(ByteUtils.shortToBytes(startValue));
            byteArrayOutputStream.write(ByteUtils.intToByteArray(startOffset));
            byteArrayOutputStream.write(ByteUtils.intToByteArray(length));
            byteArrayOutputStream.close();

            byte[] payload = byteArrayOutputStream.toByteArray();

            RacePacket racePacket = new RacePacket((byte) 0x5a, (short) 0x1d02);
            racePacket.setPayload(payload);
            enqueuePacket(racePacket);
        }
        catch(Exception e) {
            // Any failure is only logged and no packet is enqueued.
            logger.e(e);
        }
    }

    protected void storeRofsVersion(byte[] value) {
        manager.setPartnerRofsVersion(value);
    }

    /**
     * Converts a list of boxed Bytes; an element that is not a Byte stops the copy and leaves the
     * rest as zero.
     */
    protected byte[] toByteArray(final Object[] objArray) {
        byte[] retArray = null;
        try {
            retArray = new byte[objArray.length];
            for(int i = 0 ; i < objArray.length ; i++) {
                retArray[i] = (Byte) objArray[i];
            }
        }
        catch(Exception e) {
            logger.e(e);
        }
        return retArray;
    }

    @Override
    public PacketStatusEnum parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        LinkedList<Byte> validBytesList = new LinkedList<>();
        // collect bytes up to the first 0x00 or 0xFF terminator
        int headLen = 7;
        // A nonzero device status stores an empty version.
        if(status == 0) {
            for(int i = headLen ; i < payload.length ; i++) {
                // Bytes 'A', 'B', 0x00 yield a 2-byte version.
                if(payload[i]== 0 || payload[i] == (byte) 0xFF) {
                    break;
                }
                validBytesList.add(payload[i]);
            }
        }
        byte[] validBytes = toByteArray(validBytesList.toArray());
        // The stage always reports success, whatever status the device returned.
        statusCode = 0;
        storeRofsVersion(validBytes);
        return resolveStatus((byte) 0);
    }


}
