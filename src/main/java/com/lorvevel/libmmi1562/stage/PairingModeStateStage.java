/*
 * Queries a state with a three-byte payload: subType 0x02, then cmdType low byte first, which
 * gives 0x02 0x03 0x00. isExpectedResp is narrowed so only replies that echo those bytes at
 * indices 7 to 9 are accepted. The state byte at index 10 goes to listeners.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

public class PairingModeStateStage extends BaseMmiStage
{
   final short cmdType = 0x0003;
   final byte subType = 0x02;

   public PairingModeStateStage(LorvevelMmiMgr mmiInst)
   {
      super(mmiInst);
      stageName = "MmiStageGetPairingModeState";
      cmdId = 0x2C86;
      respType = 0x5B;
   }

   @Override
   public final void genRacePackets()
   {
      byte[] payload = new byte[3];
      payload[0] = subType;
      // Low byte first: 0x0003 becomes 0x03 then 0x00, the order isExpectedResp checks at indices
      // 8 and 9.
      payload[1] = (byte) (cmdType & 0xff);
      payload[2] = (byte) ((cmdType >> 8) & 0xff);
      RacePacket pkt = new RacePacket((byte) 0x5A, cmdId, payload);
      cmdQueue.offer(pkt);
      packetMap.put(stageName, pkt);

   }

   @Override
   public final boolean isExpectedResp(int raceId, int raceType, byte[] rawPkt)
   {
      // Relay unwrapping from the base class is not applied here; matching uses cmdId and respType
      // only.
      if (raceType != this.respType || raceId != cmdId)
         return false;

      // bytes 7..9 are read below
      if (rawPkt.length < 10)
         return false;

      if (rawPkt[7] != subType)
         return false;

      if (rawPkt[8] == 0x03 && rawPkt[9] == 0x00)
         return true;

      return false;
   }

   @Override
   public final void parsePayloadAndCheckCompeted(int raceId, byte[] rawResp, byte status, int raceType)
   {
      logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(rawResp));
      RacePacket pkt = packetMap.get(stageName);

      // Both status 0 and an eleventh byte are required; otherwise the packet stays NotSend and
      // handleResp sets respSuccess from statusCode.
      if (status == 0 && rawResp.length > 10)
      {
         pkt.setPacketStatusEnum(PacketStatusEnum.Success);
         respSuccess = true;
         notifier.notifyPairingModeState(rawResp[10]);
      }
      else {
         pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
      }
   }
}
