/*
 * Writes an audiogram through the relay path, with the same sorted 7-byte entry encoding and nvId
 * prefix as the direct audiogram stage. The constructor sets the relay fields and sets relayMode.
 * genRacePackets builds the inner packet under relayRaceId, passes it through wrapPacket, and
 * queues the result under simpleName. The reply handler expects raceId 0x0a0d, and accepts the
 * reply only when the echoed nvId matches.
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

public class SetAudiogramRelay extends HaStage {

    private byte[] audiogramData;
    protected short nvId = (short) 0xEF60;

    public SetAudiogramRelay(LorvevelHaMgr haMgr, HashMap<Integer, Integer> audiogram){
        super(haMgr);
        simpleName = "HaStageSetAudiogramRelay";
        cmdId = 0x0D01;
        respType = 93;
        // relayRaceId and relayRaceType select the inner command and its type, while cmdId and
        // respType, set above, describe the outer packet. relayMode is set to true so the reply is
        // reported for the partner.
        relayRaceId = 0x0a0d;
        relayRaceType = 91;
        relayMode = true;
        // TreeMap sorting puts entries in ascending frequency order. For example, {2000:30, 250:5}
        // is encoded 250 first. A null key or value throws NullPointerException.
        TreeMap<Integer, Integer> sortedMap = new TreeMap<>();
        sortedMap.putAll(audiogram);
        // Entries occupy 7 bytes each: the marker 0x01, frequency×100 in 4 bytes and gain×100 in 2
        // bytes. Gain 30 becomes 3000, and values beyond the short range wrap.
        audiogramData = new byte[audiogram.size()*7];
        int index = 0;
        // each entry: 0x01, frequency*100 (4 bytes), gain*100 (2 bytes)
        for(Map.Entry<Integer, Integer> entry:sortedMap.entrySet()){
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
        // With two entries, the payload is 2 + 14 = 16 bytes. With an empty map, only the 2 nvId
        // bytes are sent.
        byte[] payload = new byte[2 + audiogramData.length];
        payload[0] = raceCmdId[0];
        payload[1] = raceCmdId[1];
        for(int i = 0; i<audiogramData.length; i++){
            payload[2+i] = audiogramData[i];
        }

        // The queued and stored packet is whatever wrapPacket returns, so the status updates below
        // apply to that returned packet.
        RacePacket packet = wrapPacket(new RacePacket((byte) 90, relayRaceId, payload));
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte action_id, int by) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket packet = cmdPackets.get(simpleName);
        // The check uses the literal 0x0a0d, which is the same value as relayRaceId, and needs 9
        // bytes to reach the echoed id.
        if(raceId == 0x0a0d && payload.length >= 9){
            // Bytes 8 and 7 are combined in that argument order and must equal nvId. Otherwise the
            // mismatch is logged and the packet is marked NotSend.
            short returnNvId = ByteUtils.bytesToShort(payload[8], payload[7]);
            if(nvId == returnNvId) {
                packet.setPacketStatusEnum(PacketStatusEnum.Success);
                respStatusSuccess = true;
                status = 0;
                // Because relayMode is set to true in the constructor, this reports PARTNER unless
                // the flag is cleared before the reply arrives.
                haCallback.notifyHaAudiogram(relayMode? AgentPartnerEnum.PARTNER.getId():AgentPartnerEnum.AGENT.getId(),payload[6], audiogramData);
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
