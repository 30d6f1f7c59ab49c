/*
 * Requests up to 256 bytes from offset 0 with race id 7426, then pulls a version string out of the
 * response and hands it to the manager. The request payload is the filler short followed by the
 * start offset and the maximum length as ints, each encoded by ByteUtils. In the response, bytes
 * from index 7 onward are collected until the first 0x00 or 0xff byte, and a nonzero status gives
 * an empty version. The stage resets retryCount and always resolves as status 0, so a failed read
 * does not fail the stage.
 */
package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.stage.FotaStage;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.util.LinkedList;

public class GetRofsVersionStage extends FotaStage {

    private final short fillerValue = (short) 0xff00;
    private final int startOffset = 0;
    private final int maxLength = 256;

    public GetRofsVersionStage(FotaManager context) {
        super(context);

        stageName = "00_GetRofsVersion";
        raceId = 7426;
        respType = 91;
        stageType = FotaStageEnum.GetRofsVersion;
    }

    @Override
    protected final void enqueuePacket(RacePacket packet) {
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void genRacePackets() {
        try{
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            outputStream.write(ByteUtils.shortToBytes(fillerValue));
            outputStream.write(ByteUtils.intToByteArray(startOffset));
            outputStream.write(ByteUtils.intToByteArray(maxLength));
            outputStream.close();

            byte[] payload = outputStream.toByteArray();
            RacePacket pkt = new RacePacket((byte) 90,
                    7426);
            pkt.setPayload(payload);
    
            enqueuePacket(pkt);
        }catch(Exception e){
            logger.e(e);
        }
    }

    protected final void applyRofsVersion(byte[] rofsData) {
        manager.setAgentRofsVersion(rofsData);
    }

    /**
     * Unboxes each element, which must be a Byte. Any exception is logged, and then the partly
     * filled array is returned, or null if the input itself failed.
     */
    protected final byte[] toPrimitiveBytes(Object[] bytes){
        byte[] result = null;
        try{
            result = new byte[bytes.length];
            for(int i = 0; i < bytes.length; i++){
                result[i] = ((Byte)bytes[i]).byteValue();
            }
        }catch(Exception e){
            logger.e(e);
        }
        return result;
    }

    @Override
    public final PacketStatusEnum parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: "+status);

        LinkedList<Byte> rofsVersion = new LinkedList<Byte>();
        if(status == 0){
            // For example, bytes '1','2',0x00 at indexes 7 to 9 give the version {'1','2'}; the
            // scan stops at the zero.
            for(int i = 7; i < payload.length; i++){
                if(payload[i] != 0 && payload[i] != (byte)0xff)
                    rofsVersion.add(payload[i]);
                else
                    break;
            }
        }

        retryCount = 0;
        applyRofsVersion(toPrimitiveBytes(rofsVersion.toArray()));
        
        return resolveStatus((byte) 0);
    }
}
