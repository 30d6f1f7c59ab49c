/*
 * Builds one three-byte request under command id 0x0E06 and judges the reply that handleResp in
 * BaseMmiStage passes on. A valid reply must have 0x0B at index 7, echoing the payload's second
 * byte; its status then goes to listeners, and only status 0 marks the single packet Success,
 * which is what makes isCompleted true.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;

import java.io.ByteArrayOutputStream;

public class AncOffStage extends BaseMmiStage
{

   public AncOffStage(LorvevelMmiMgr mmiInst)
   {
      super(mmiInst);
      cmdId = 0x0E06;
      respType = 0x5B;
   }

   @Override
   public final void genRacePackets()
   {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      baos.write(0x00);
      baos.write(0x0B);
      baos.write(0x01); // OFF
      byte[] payload = baos.toByteArray();
      RacePacket pkt = new RacePacket((byte) 0x5A, cmdId, payload);

      cmdQueue.offer(pkt);
      packetMap.put(stageName, pkt);
   }

   @Override
   public final void parsePayloadAndCheckCompeted(int raceId, byte[] rawResp, byte status, int raceType)
   {
      RacePacket pkt = packetMap.get(stageName);

      // A reply under 8 bytes or without 0x0B at index 7 leaves the packet NotSend, so
      // isRetryUpToLimit requeues it without counting a retry, and statusCode -1 makes handleResp
      // record a failure.
      if (rawResp.length < 8 || rawResp[7] != 0x0B)
      {
         respSuccess = false;
         statusCode = -1;
         pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
         return;
      }
      else
      {
         logger.d(stageName, "MmiStageAncOff resp status: " + status);
         notifier.notifyAncTurnOff(status);

         if (status == 0)
         {
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);
         }
         else
         {
            pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
         }
      }
   }
}
