/*
 * Sends a one-byte on/off request under command id 0x2C10 and reports the outcome to listeners.
 * Status 0 reports the requested value and marks the packet Success. Any other status reports 0xFF
 * and leaves the packet NotSend for requeueing. stopWhenFail is set, so isStopWhenFail returns
 * true.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

public class IrOnOffStage extends BaseMmiStage
{
   /**
    * 0x01 when built with on true, otherwise 0x00; sent as the whole payload and echoed to
    * listeners on success.
    */
   byte onOff;

   public IrOnOffStage(LorvevelMmiMgr mmiInst, boolean on)
   {
      super(mmiInst);
      this.stageName = "MmiStage_IR_SetOnOff";
      onOff = on ? (byte) 0x01 : 0x00;
      this.cmdId = 0x2C10;
      this.respType = 0x5B;
      stopWhenFail = true;
   }

   @Override
   public final void genRacePackets()
   {
      byte[] payload = new byte[1];
      payload[0] = onOff;

      RacePacket pkt = new RacePacket((byte) 0x5A, cmdId, payload);
      cmdQueue.offer(pkt);
      packetMap.put(stageName, pkt);
   }

   @Override
   public final void parsePayloadAndCheckCompeted(int raceId, byte[] rawResp, byte status, int raceType)
   {
      logger.d(stageName, "MmiStage_IR_SetOnOff resp packet: "
            + ByteUtils.byte2HexStr(rawResp));
      // A reply with another id returns without touching the packet or notifying listeners.
      if (raceId != cmdId)
         return;

      RacePacket pkt = packetMap.get(stageName);

      if (status == 0)
      {
         notifier.notifyIrOnOff(onOff);
         pkt.setPacketStatusEnum(PacketStatusEnum.Success);
      }
      else
      {
         notifier.notifyIrOnOff((byte) 0xFF);
         pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
      }
   }

}
