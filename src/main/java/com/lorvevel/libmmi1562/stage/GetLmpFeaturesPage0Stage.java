/*
 * Sends one request built by the inherited buildPacket, with 0x3821 as its two leading payload
 * bytes, and passes a long enough reply to BtFeatureInfo for parsing. A successful parse marks the
 * packet Success. A failed parse marks it Error, so a retry is counted for it. A reply whose
 * length field is under 12 leaves it NotSend.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libmmi1562.model.BtFeatureInfo;
import com.lorvevel.libutils.ByteUtils;

public class GetLmpFeaturesPage0Stage extends BaseMmiStage
{
   /**
    * Turned into the first two payload bytes by ByteUtils.shortToBytes; buildPacket itself sets
    * cmdId to 0xA00 for reply matching.
    */
   protected int           cmdId2    = 0x3821;
   protected AgentPartnerEnum agentPartner;

   public GetLmpFeaturesPage0Stage(LorvevelMmiMgr mmiInst)
   {
      super(mmiInst);
      stageName = "MmiStageGetNV_LmpFeaturesPage0";
      agentPartner = AgentPartnerEnum.AGENT;
   }

   @Override
   public final void genRacePackets()
   {
      RacePacket pkt = buildPacket(ByteUtils.shortToBytes((short) cmdId2));
      cmdQueue.offer(pkt);
      packetMap.put(stageName, pkt);
   }

   @Override
   public final void parsePayloadAndCheckCompeted(int raceId, byte[] rawResp, byte status, int raceType)
   {
      // The length comes from bytes 3 and 2 through ByteUtils.bytesToShort; a reply shorter than 4
      // bytes throws ArrayIndexOutOfBoundsException here.
      short len = ByteUtils.bytesToShort(rawResp[3], rawResp[2]);
      logger.d(stageName, "resp length: " + len);

      RacePacket pkt = packetMap.get(stageName);

      if (len >= 12)
      {
         if (BtFeatureInfo.getInst().parseLmpFeaturePage0(rawResp))
         {
            respSuccess = true;
            // This replaces the status handleResp read, so after a successful parse handleResp
            // counts the reply as completed.
            statusCode = 0;
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);
         }
         else
         {
            respSuccess = false;
            statusCode = -1;
            pkt.setPacketStatusEnum(PacketStatusEnum.Error);
         }
      }
      else
      {
         respSuccess = false;
         statusCode = -1;
         pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
      }
   }

}
