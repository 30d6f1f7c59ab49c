/*
 * Asks for a gain value for module 0x0007 under command id 0x0901, sending the module id as the
 * two bytes from ByteUtils.shortToBytes. A reply counts only if it is at least 11 bytes, has 0 at
 * index 8 and gives module 0x07 from indices 7 and 6. The gain from indices 10 and 9 then goes to
 * listeners. stageName keeps the class's simple name from the base constructor.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

public class PassThruGainStage extends BaseMmiStage
{
   final short moduleId = 0x0007;

   public PassThruGainStage(LorvevelMmiMgr mmiInst)
   {
      super(mmiInst);

      cmdId = 0x0901;
      respType = 0x5B;
   }

   @Override
   public final void genRacePackets()
   {
      byte[] payload = new byte[2];
      byte[] b = ByteUtils.shortToBytes(moduleId);

      payload[0] = b[0];
      payload[1] = b[1];

      RacePacket pkt = new RacePacket((byte) 0x5A, cmdId, payload);

      cmdQueue.offer(pkt);
      packetMap.put(stageName, pkt);
   }

   @Override
   public final void parsePayloadAndCheckCompeted(int raceId, byte[] rawResp, byte status, int raceType)
   {
      logger.d(stageName, "MmiStageGetPassThruGain resp packet: "
            + ByteUtils.byte2HexStr(rawResp));

      RacePacket pkt = packetMap.get(stageName);

      int moduleID = 0;
      if (raceId != 0x0901)
      {
         return;
      }
      else if (rawResp.length < 11)
      {
         // Too short to hold the gain at index 10, so the packet is left NotSend for requeueing.
         pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
         return;
      }
      else if (rawResp[8] != 0)
      {
         pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
         return;
      }
      else
      {
         // Indices 6 and 7 hold the module id here, although handleResp has already read index 6
         // as the status.
         moduleID = ByteUtils.bytesToShort(rawResp[7], rawResp[6]);
      }
      logger.d(stageName, "module id = " + moduleID);

      // Any other module id returns with the packet's status unchanged and no notification.
      if (moduleID == 0x07)
      {
         respSuccess = true;
         // Forcing statusCode to 0 makes handleResp count this reply as completed, whatever it
         // read at index 6.
         statusCode = 0;
         pkt.setPacketStatusEnum(PacketStatusEnum.Success);

         short passThruGain = 0;
         passThruGain = ByteUtils.bytesToShort(rawResp[10], rawResp[9]);
         notifier.notifyGetPassThruGain(passThruGain);
      }
   }

}
