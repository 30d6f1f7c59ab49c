/*
 * Writes an audiogram to the device as a block of 7-byte entries addressed by nvId. The
 * constructor sorts the map by frequency and encodes every pair. genRacePackets prefixes the block
 * with the two nvId bytes and queues it under cmdId, recording it in cmdPackets by simpleName. The
 * reply handler reads the echoed id back from bytes 7 and 8 and compares it with nvId. Only when
 * the two match is the packet marked Success and the encoded data reported.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class SetAudiogram extends HaStage {
    
    private byte[] audiogramData;
    private short nvId = (short) 0xEF60;

    public SetAudiogram(LorvevelHaMgr haMgr, HashMap<Integer, Integer> audiogram){
        super(haMgr);
        simpleName = "HaStageSetAudiogram";
        cmdId = 0x0A0D;
        respType = 91;
        // Copying into a TreeMap orders entries by ascending frequency whatever the HashMap's
        // iteration order. A null key throws NullPointerException here.
        TreeMap<Integer, Integer> sortedMap = new TreeMap<>();
        sortedMap.putAll(audiogram);
        // Each frequency yields exactly 7 bytes. For example, {1000:20, 500:10} becomes 14 bytes
        // with 500 first. An empty map gives an empty array, so the payload is only the 2 id
        // bytes.
        audiogramData = new byte[audiogram.size()*7];
        int index = 0;
        // each entry: 0x01, frequency*100 (4 bytes), gain*100 (2 bytes)
        for(Map.Entry<Integer, Integer> entry:sortedMap.entrySet()){
            // Frequency 500 is sent as 50000 in 4 bytes, and gain 10 as 1000 in 2 bytes. Gains
            // whose hundredfold value exceeds the short range wrap when cast. A null value throws
            // on unboxing.
            byte[] frequency = ByteUtils.intToBytes(entry.getKey()*100);
            byte[] gain = ByteUtils.shortToBytes((short) (entry.getValue()*100));
            audiogramData[index*7] = (byte) 0x01;
            audiogramData[index*7 + 1] = frequency[0];
            audiogramData[index*7 + 2] = frequency[1];
            audiogramData[index*7 + 3] = frequency[2];
            audiogramData[index*7 + 4] = frequency[3];
            audiogramData[index*7 + 5] = gain[0];
            audiogramData[index*7 + 6] = gain[1];
            index++;
        }
    }

    @Override
    public final void genRacePackets() {
        byte[] raceCmdId = ByteUtils.shortToBytes(nvId);
        // The payload holds the 2 nvId bytes followed by every encoded entry, so its length is 2 +
        // 7 × entries.
        byte[] payload = new byte[2 + audiogramData.length];
        payload[0] = raceCmdId[0];
        payload[1] = raceCmdId[1];
        for(int i = 0; i<audiogramData.length; i++){
            payload[2+i] = audiogramData[i];
        }

        RacePacket packet = new RacePacket((byte) 90, cmdId, payload);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte action_id, int by) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket packet = cmdPackets.get(simpleName);
        // At least 9 bytes are needed to read the echoed id at indexes 7 and 8. Any other raceId,
        // or a shorter reply, fails without an id comparison.
        if(raceId == 0x0A0D && payload.length >= 9){
            // The echoed id is rebuilt with byte 8 passed first and byte 7 second before being
            // compared with nvId.
            short returnNvId = ByteUtils.bytesToShort(payload[8], payload[7]);
            if(nvId == returnNvId) {
                packet.setPacketStatusEnum(PacketStatusEnum.Success);
                respStatusSuccess = true;
                status = 0;
                // The first callback argument is PARTNER when the inherited relayMode flag is set
                // and AGENT otherwise. It is followed by byte 6 and the locally encoded
                // audiogramData.
                haCallback.notifyHaAudiogram(relayMode? AgentPartnerEnum.PARTNER.getId():AgentPartnerEnum.AGENT.getId(), payload[6], audiogramData);
            }else {
                logger.d(simpleName, "NV Id does not match. queryNvId=" + nvId + " returnNvId=" + returnNvId);
                respStatusSuccess = false;
                status = -1;
                packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            }
        }else {
            respStatusSuccess = false;
            status = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
