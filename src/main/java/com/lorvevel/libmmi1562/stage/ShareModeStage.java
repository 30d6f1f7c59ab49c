/*
 * Sends a request under command id 0x1401 with no payload and passes the byte at index 7 of a
 * successful reply to listeners. A reply under 8 bytes, or with a nonzero status at index 6, marks
 * the packet Error. The next isRetryUpToLimit pass then counts a retry for it before requeueing.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

public class ShareModeStage extends BaseMmiStage
{

   public ShareModeStage(LorvevelMmiMgr mmiInst)
   {
      super(mmiInst);
      stageName = "MmiStageGetShareMode";
      cmdId = 0x1401;
      respType = 0x5B;
   }

   @Override
   public final void genRacePackets()
   {
      RacePacket pkt = new RacePacket((byte) 0x5A, cmdId);
      cmdQueue.offer(pkt);
      packetMap.put(stageName, pkt);
   }

   @Override
   public final void parsePayloadAndCheckCompeted(int raceId, byte[] rawResp, byte status, int raceType)
   {

      logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(rawResp));

      if (raceId != cmdId)
         return;

      RacePacket pkt = packetMap.get(stageName);

      if (rawResp.length < 8)
      {
         pkt.setPacketStatusEnum(PacketStatusEnum.Error);
         // Setting -1 overrides the status handleResp read, so the reply is recorded as failed.
         statusCode = -1;
         return;
      }

      if (rawResp[6] != 0)
      {
         logger.d(stageName, "status= " + ByteUtils.byte2HexStr(rawResp[6]));
         pkt.setPacketStatusEnum(PacketStatusEnum.Error);
         statusCode = -1;
         return;
      }
      // statusCode is left as handleResp read it, 0 here, so this reply counts as completed.
      pkt.setPacketStatusEnum(PacketStatusEnum.Success);

      byte share_mode = rawResp[7];
      notifier.notifyShareModeState(share_mode);
   }

}
