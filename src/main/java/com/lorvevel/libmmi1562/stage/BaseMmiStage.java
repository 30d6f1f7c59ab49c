/*
 * Runs one exchange with a device. A subclass fills cmdQueue and packetMap in genRacePackets.
 * start records how many packets were queued and asks the scheduler to pull them, and each pull
 * through getData takes one packet's raw bytes. Replies pass through isExpectedResp and
 * handleResp, which extract a status byte and hand the reply to the subclass's
 * parsePayloadAndCheckCompeted. That hook marks packets in packetMap, and isCompleted is true only
 * when each one is Success. After a failure, isRetryUpToLimit rebuilds the queue from packetMap,
 * and doRetry resends it within retryLimit.
 */
package com.lorvevel.libmmi1562.stage;

import android.os.Handler;
import android.os.Looper;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.relay.RelayPacket;
import com.lorvevel.libbase.relay.RelayPacketParser;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libmmi1562.MmiListenerManager;
import com.lorvevel.libutils.ByteUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class BaseMmiStage implements MmiStage, TxScheduler.TxData
{
   /**
    * Static, so every stage shares it: the number of scheduler requests prePoolCmdQueue makes when
    * two or more packets are queued.
    */
   private static int prePollSize = 4;
   /**
    * Milliseconds pollCmdQueue sleeps before each request; at 0 the sleep is skipped entirely.
    */
   private static int pollDelay = 0;
   protected static boolean ready = false;

   protected String stageName = "MmiStage";
   protected LorvevelLogger logger = LorvevelLogger.getInstance();
   private boolean stopped = false;
   protected boolean errorOccurred = false;
   protected boolean stopWhenFail = false;

   /**
    * Status of the latest matching reply; -1 when the reply was too short to hold one or a
    * subclass rejected it.
    */
   protected byte statusCode = -1;
   protected int cmdId = 0x00;
   protected byte respType = 0x5B;

   /**
    * Set in start to the queue size right after genRacePackets; completedTaskCount grows by one
    * per matching reply whose final statusCode is 0.
    */
   private int totalTaskCount = 0;
   private int completedTaskCount = 0;

   protected String errorReason = "Unknown";
   protected int retryLimit = 0;
   protected int retryCount = 0;
   /**
    * Written by handleResp and by subclass hooks, read through isRespStatusSuccess; volatile so a
    * read on another thread sees the latest write.
    */
   protected volatile boolean respSuccess;
   private boolean waitingResp = false;

   protected TxSchedulePriority priority = TxSchedulePriority.High;

   protected MmiListenerManager notifier;
   protected LorvevelMmiMgr host;

   protected Queue<RacePacket> cmdQueue;
   /**
    * Keyed by name, so a stage that stores its one packet under stageName keeps only the latest;
    * insertion order fixes the scan order in isCompleted and isRetryUpToLimit.
    */
   protected Map<String, RacePacket> packetMap;

   /**
    * When relay is true, replies are unwrapped with RelayPacketParser and the inner packet must
    * match raceId and raceType instead of cmdId and respType.
    */
   protected boolean relay = false;
   protected int raceId = 0XD01;// 3329;
   protected byte raceType = (byte) 0x5D;// 93;

   public static int getPrePollSize()
   {
      return prePollSize;
   }
   public BaseMmiStage(LorvevelMmiMgr mmiInst)
   {
      notifier = mmiInst.mListeners;
      host = mmiInst;
      cmdQueue = new ConcurrentLinkedQueue<RacePacket>();
      packetMap = new LinkedHashMap<String, RacePacket>();
      respType = 0x5B;
      stageName = getClass().getSimpleName();
   }

   protected void genRacePackets()
   {
   };

   protected void placeCmd(RacePacket rpc)
   {
   }

   protected final RacePacket wrapRelayPacket(RacePacket pkt)
   {
      return new RelayPacket(host.getAwsPeerDst(), pkt);
   }

   /**
    * Overwrites cmdId with 0xA00, so reply matching then uses that id. The payload is the
    * argument's first two bytes followed by 1000 as two bytes from ByteUtils.shortToBytes. An
    * argument under two bytes throws ArrayIndexOutOfBoundsException.
    */
   protected final RacePacket buildPacket(byte[] payload)
   {
      cmdId = 0xA00;
      respType = 0x5B;
      RacePacket pkt = new RacePacket((byte) 0x00, (byte) 0x5A, cmdId);
      byte[] interval = ByteUtils.shortToBytes((short) 1000);
      pkt.setPayload(new byte[] { payload[0], payload[1], interval[0], interval[1] });
      return pkt;
   }

   protected void onCmdSent(RacePacket cmd, String name)
   {
   }

   @Override
   public final boolean doRetry()
   {
      logger.d(stageName, "doRetry()");
      retryCount++;
      boolean retrable = true;

      if (retryCount > retryLimit)
      {
         retrable = false;
      }
      else
      {
         if (isCmdQueueEmpty())
         {
            genRacePackets();
         }

         logger.d(stageName, "start to retry");

         new Handler(Looper.getMainLooper()).post(new Runnable()
         {
            @Override
            public void run()
            {
               pollCmdQueue();
            }
         });
      }

      return retrable;
   }

   @Override
   public final int getCompletedTaskCount()
   {
      return completedTaskCount;
   }

   @Override
   public final byte[] getData()
   {
      logger.d(stageName, "getData()");
      // poll removes the packet, so each request uses up at most one packet; after the queue is
      // drained or cleared by stop this returns null.
      RacePacket cmd = cmdQueue.poll();

      if (cmd != null)
      {
         // Only packets that need a reply mark the stage as waiting and start the host's response
         // timer.
         if (cmd.isNeedResp())
         {
            waitingResp = true;
            host.startRspTimer();
         }

         return cmd.getRaw();
      }
      else
      {
         logger.d(stageName, "getData(): cmd is null");
      }
      return null;
   }

   @Override
   public final String getErrorReason()
   {
      return errorReason;
   }

   @Override
   public final TxSchedulePriority getPriority()
   {
      return priority;
   }

   @Override
   public final byte getRespType()
   {
      return respType;
   }

   @Override
   public final String getSimpleName()
   {
      return stageName;
   }

   @Override
   public final byte getStatus()
   {
      return statusCode;
   }

   @Override
   public final int getTotalTaskCount()
   {
      return totalTaskCount;
   }

   @Override
   public final void handleResp(int cmdId, byte[] payload, int raceType)
   {
      logger.d(stageName, "Rx packet: " + ByteUtils.byte2HexStr(payload));

      // The parameter cmdId shadows the field. A reply with another id or raceType returns early
      // and leaves statusCode and respSuccess unchanged.
      if (cmdId == this.cmdId && raceType == respType)
      {
         respSuccess = false;
         if (relay)
         {
            // The outer reply has matched; now the embedded reply must match raceId and raceType,
            // and a mismatch returns with respSuccess already false and statusCode unchanged.
            byte[] relayResp = RelayPacketParser.extractRelayRespPacket(payload);
            raceType = RelayPacketParser.extractRaceType(relayResp);
            cmdId = RelayPacketParser.extractRaceId(relayResp);

            if (raceType != this.raceType || cmdId != this.raceId)
               return;

            // the length check is on the outer relay packet
            if (payload.length > 14)
               statusCode = RelayPacketParser.extractStatus(relayResp);
            else
               statusCode = -1;
            // From here the subclass hook sees only the embedded reply, not the outer packet.
            payload = relayResp;
         } else {

            // A direct reply carries its status at index 6; a reply of 6 bytes or fewer gives -1.
            if (payload.length > 6)
            {
               statusCode = payload[6];
            }
            else
            {
               statusCode = -1;
            }

         }
         // The hook runs before the status check, so a subclass that rewrites statusCode decides
         // whether completedTaskCount grows and what respSuccess ends as.
         parsePayloadAndCheckCompeted(cmdId, payload, statusCode, raceType);
         if (statusCode == 0)
         {
            respSuccess = true;
            completedTaskCount++;
         }
         else
         {
            respSuccess = false;
         }

         logger.d(stageName, "mStatusCode =" + statusCode);
         logger.d(stageName, "mIsRespSuccess =" + respSuccess);
      }

   }

   protected void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType)
   {
   }

   @Override
   public final boolean isCmdQueueEmpty()
   {
      return cmdQueue.isEmpty();
   }

   @Override
   public final boolean isCompleted()
   {
      boolean result = true;
      // An empty packetMap counts as completed.
      for (RacePacket pkt : packetMap.values())
      {
         if (pkt.getPacketStatusEnum() != PacketStatusEnum.Success)
         {
            result = false;
            break;
         }
      }
      return result;
   }

   @Override
   public final boolean isErrorOccurred()
   {
      return errorOccurred;
   }

   @Override
   public boolean isExpectedResp(int raceId, int raceType, byte[] rawPkt)
   {
      // In relay mode the caller's raceId and raceType are replaced by those of the embedded
      // reply; packets under 9 bytes are rejected before any parsing. Not final, so subclasses can
      // narrow the match.
      if (relay)
      {
         if (rawPkt.length < 9)
            return false;

         byte[] payload = RelayPacketParser.extractRelayRespPacket(rawPkt);
         raceType = RelayPacketParser.extractRaceType(payload);
         raceId = RelayPacketParser.extractRaceId(payload);

         if (raceType != this.raceType || raceId != this.raceId)
            return false;
      }
      else if (raceType != this.respType || raceId != cmdId)
      {
         return false;
      }

      return true;
   }

   @Override
   public final boolean isRespStatusSuccess()
   {
      return respSuccess;
   }

   @Override
   public final boolean isRetryUpToLimit()
   {
      // Refills cmdQueue from packetMap. It returns true at the first packet at its retry cap,
      // leaving any packets requeued earlier in the loop still queued. Otherwise every packet that
      // is not Success is requeued, and only Sent or Error packets count a retry and are reset to
      // NotSend.
      cmdQueue.clear();
      for (RacePacket pkt : packetMap.values())
      {
         // Check if retry of cmd reach limit
         if (pkt.isRetryUpperLimit())
         {
            logger.d(stageName, "retry reach upper limit: " + pkt.toHexString());
            return true;
         }

         // reset the cmd status
         if (pkt.getPacketStatusEnum() != PacketStatusEnum.Success)
         {
            logger.d(stageName, "refill the cmd to CmdQueue: " + pkt.toHexString());
            if (pkt.getPacketStatusEnum() == PacketStatusEnum.Sent
                  || pkt.getPacketStatusEnum() == PacketStatusEnum.Error)
            {
               pkt.increaseRetryCounter();
               pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            }
            cmdQueue.offer(pkt);
         }
      }

      return false;
   }

   @Override
   public final boolean isStopWhenFail()
   {
      return stopWhenFail;
   }

   @Override
   public final boolean isStopped()
   {
      return stopped;
   }

   @Override
   public final boolean isWaitingResp()
   {
      return waitingResp;
   }

   @Override
   public final void pollCmdQueue()
   {
      logger.d(stageName, " pollCmdQueue mCmdPacketQueue.size() = "
            + cmdQueue.size());
      // An empty queue sends nothing. Otherwise one request follows the optional sleep, which
      // blocks the calling thread, the main looper when reached from doRetry.
      if (cmdQueue.size() != 0)
      {
         if (pollDelay > 0)
         {
            try
            {
               Thread.sleep(pollDelay);
            }
            catch (Exception e)
            {
               logger.e(e);
            }
         }
         sendToScheduler();
      }
   }

   private void sendToScheduler()
   {
      // The request goes through the manager's host, and this stage is passed as the TxData to
      // pull from.
      host.getHost().sendToScheduler(this);
   }

   @Override
   public final void prePoolCmdQueue()
   {
      if (cmdQueue.size() != 0)
      {
         // For two or more queued packets it makes prePollSize requests, 4 by default, whatever
         // the exact count: both 2 and 10 queued give 4 requests. A single packet gets one
         // request.
         if (cmdQueue.size() >= 2)
         {
            logger.d(stageName, " PrePollSize = " + getPrePollSize());
            for (int i = 0; i < getPrePollSize(); i++)
            {
               sendToScheduler();
            }
         }
         else
         {
            sendToScheduler();
         }
      }
   }

   @Override
   public final void start()
   {
      // Once stop has run, start neither regenerates nor sends anything.
      if (stopped)
         return;

      genRacePackets();
      totalTaskCount = cmdQueue.size();
      logger.d(stageName, "mInitQueueSize: " + totalTaskCount);
      prePoolCmdQueue();

   }

   @Override
   public final void stop()
   {
      // Only the queue is emptied; packets in packetMap keep their status.
      if (cmdQueue != null)
         cmdQueue.clear();
      stopped = true;
   }

   @Override
   public final String getLockerKey()
   {
      return "LorvevelMMI";
   }
}
