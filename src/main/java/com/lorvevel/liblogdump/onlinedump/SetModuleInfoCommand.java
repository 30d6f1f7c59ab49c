/*
 * Sends a three-byte request made of a module type, a module index and one info byte built from
 * two nibbles. The packet is marked Success or Error from the reply status alone. genRacePackets
 * reads the four fields as they are when it runs.
 */
package com.lorvevel.liblogdump.onlinedump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class SetModuleInfoCommand extends BaseStage {
    byte moduleType;
    byte moduleIndex;
    byte infoHighNibble;
    byte infoLowNibble;

    public SetModuleInfoCommand(DumpManager dm, byte moduleType, byte moduleIndex, byte infoHighNibble, byte infoLowNibble) {
        super(dm);
        packetId = 0X1E0B;
        respType = 0x5B;
        this.moduleType = moduleType;
        this.moduleIndex = moduleIndex;
        this.infoHighNibble = infoHighNibble;
        this.infoLowNibble = infoLowNibble;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[3];

        // The high nibble shifts into bits 4-7 and is ORed with the low one, so 0x3 and 0x5 give
        // 0x35. A low value above 0x0F also sets high bits (0x3 with 0x12 gives 0x32), and a
        // negative byte sign-extends on promotion, so each value belongs in 0-15.
        byte info = (byte) ((infoHighNibble << 4) | infoLowNibble);
        payload[0] = moduleType;
        payload[1] = moduleIndex;
        payload[2] = info;

        RacePacket packet = new RacePacket((byte) 0x5A, packetId, payload);
        cmdQueue.offer(packet);
        cmdMap.put(simpleName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetId, byte[] payload, byte status, int raceType) {
        logger.d(simpleName, "RACE_ONLINE_LOG_SET_MODULE_INFO resp status: " + (int) status);
        RacePacket packet = cmdMap.get(simpleName);
        // The reply payload is ignored; only status 0 counts as success.
        if(status == 0){
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
        }else {
            packet.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }

}
