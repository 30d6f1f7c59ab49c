/*
 * Runs one stage of work as a queue of command packets sent over the link, with each response
 * checked against the expected id and type. start() lets a subclass fill the queue through
 * genRacePackets, records that size as the total task count, and sends a first burst. Callers then
 * send one command at a time with pollCmdQueue. handleResp stores the response status, counts
 * successes and passes the payload to the subclass hook. isRetryUpToLimit rebuilds the queue from
 * the commands in mCmdPaseMap that have not yet succeeded. The poll delay and burst size are
 * static, so all stage instances share them.
 */
package com.lorvevel.android.lib.fota.stage;

import android.os.SystemClock;

import com.lorvevel.android.lib.fota.StageHost;
import com.lorvevel.android.lib.race.command.RaceCommand;
import com.lorvevel.android.lib.transport.LorvevelLink;
import com.lorvevel.android.lib.util.RaceUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BaseStageTask implements StageTask {
    protected LorvevelLink mLorvevelLink;
    protected StageHost mStageHost;

    protected String mSimpleName = "FotaStage";

    protected boolean mStarted = false;

    private boolean mStopped = false;
    /**
     * Shared by every instance; when positive, pollCmdQueue sleeps this many milliseconds before
     * each send.
     */
    private static int sDelayPollTime = 0;
    /**
     * Burst size that prePoolCmdQueue uses once at least two commands are queued. With 10 queued
     * and the default of 4, four are sent and six stay queued.
     */
    private static int sPrePollSize = 4;
    protected int mAttemptCount = 0;
    protected byte mStatus = -1;
    /**
     * handleResp ignores any response whose id differs from this value.
     */
    protected int mRaceId = 0;
    protected byte mRaceType = 0x5B;
    /**
     * Total count of tasks of this stage.
     * For example, if {@code mTotalTaskCount = 3}, it
     * means that there are 3 tasks after initialization.
     */
    private int mTotalTaskCount = 0;
    private int mCompletedTaskCount = 0;
    /**
     * Volatile because isRespStatusSuccess reads what handleResp writes, and the reader may be on
     * another thread.
     */
    protected volatile boolean mRespSuccess;
    protected boolean mErrorOccurred = false;
    protected String mErrorReason = "Unknown";
    protected Queue<RaceCommand> mCmdPacketQueue;

    /**
     * Insertion-ordered, so isRetryUpToLimit checks and requeues commands in the order they were
     * added.
     */
    protected Map<String, RaceCommand> mCmdPaseMap;

    public BaseStageTask(StageHost host) {
        mStageHost = host;
        mLorvevelLink = mStageHost.getLorvevelLink();
        mCmdPacketQueue = new ConcurrentLinkedQueue<>();
        mCmdPaseMap = new LinkedHashMap<>();
        mRaceType = 0x5B;
        mSimpleName = getClass().getSimpleName();
    }

    protected void genRacePackets() {}

    public int getCompletedTaskCount() {
        return mCompletedTaskCount;
    }

    public String getErrorReason() {
        return mErrorReason;
    }

    public byte getRespType() {
        return mRaceType;
    }

    @Override
    public String getSimpleName() {
        return mSimpleName;
    }

    @Override
    public byte getStatus() {
        return mStatus;
    }

    public int getTotalTaskCount() {
        return mTotalTaskCount;
    }

    public void handleResp(int raceId, byte[] payload, int payloadLength) {
        if (raceId != mRaceId) {
            return;
        }
        // status byte of the response packet
        mStatus = payload[6];
        mLorvevelLink.logToFile(mSimpleName, "Rx packet: " + RaceUtil.byte2HexStr(payload));
        if (mStatus == 0) {
            mRespSuccess = true;
            // Counts every response with status 0, whichever command it answers.
            mCompletedTaskCount++;
        } else {
            mRespSuccess = false;
        }
        // The subclass hook runs after the status is recorded, for failures as well as successes.
        parsePayloadAndCheckCompeted(raceId, payload, mStatus, payloadLength);

    }

    public boolean isCmdQueueEmpty() {
        return mCmdPacketQueue.isEmpty();
    }

    public boolean isCompleted() {
        // Returns true only when every command reports success; an empty map also gives true.
        for (RaceCommand cmd : mCmdPaseMap.values()) {
            if (!cmd.isRespStatusSuccess()) {
                return false;
            }
        }
        return true;
    }

    public boolean isErrorOccurred() {
        return mErrorOccurred;
    }

    @Override
    public boolean isExpectedResp(int respRaceId, int respRaceType, byte[] payload) {
        mLorvevelLink.logToFile(mSimpleName, "expected raceId: " + String.format("%04X",mRaceId) + ", raceType: " + String.format("%02X", mRaceType));
        if (respRaceId == mRaceId && respRaceType == mRaceType) {
            return true;
        }
        return false;
    }

    public boolean isRespStatusSuccess() {
        mLorvevelLink.logToFile(mSimpleName, "mIsRespSuccess: " + mRespSuccess);
        return mRespSuccess;
    }

    public boolean isRetryUpToLimit() {
        // The queue is emptied first so that only unfinished commands get resent. Commands
        // requeued before the first one found at its limit stay in the queue.
        mCmdPacketQueue.clear();
        for (RaceCommand cmd : mCmdPaseMap.values()) {
            if (cmd.isRetryUpperLimit()) {
                mLorvevelLink.logToFile(mSimpleName, "retry reach upper limit: " + cmd.toHexString());
                return true;
            }
            if (!cmd.isRespStatusSuccess()) {
                mLorvevelLink.logToFile(mSimpleName, "refill the retry cmd to CmdQueue: " + cmd.toHexString());
                cmd.increaseRetryCounter();
                mCmdPacketQueue.offer(cmd);
            }
        }
        return false;
    }

    @Override
    public boolean isStopped() {
        return mStopped;
    }

    /**
     * Poll a command from {@code mCmdPacketQueue} and send it.
     */
    public void pollCmdQueue() {
        mLorvevelLink.logToFile(mSimpleName, " pollCmdQueue mCmdPacketQueue.size() = " + mCmdPacketQueue.size());
        if (mCmdPacketQueue.size() == 0) {
            return;
        }

        if (sDelayPollTime > 0) {
            SystemClock.sleep(sDelayPollTime);
        }

        // ConcurrentLinkedQueue.poll returns null when another thread has drained the queue since
        // the size check.
        RaceCommand poll = mCmdPacketQueue.poll();
        if (poll != null) {
            mLorvevelLink.sendCommand(poll.getRaw());
        }
    }

    protected void parsePayloadAndCheckCompeted(int respRaceId, byte[] payload, byte status, int payloadLength) {}


    public void prePoolCmdQueue() {
        if (mCmdPacketQueue.size() == 0) {
            return;
        }
        // A single command is sent on its own. Otherwise up to getPrePollSize commands are sent,
        // and extra loop passes poll null and send nothing: with 3 queued and a size of 4, three
        // are sent.
        if (mCmdPacketQueue.size() < 2) {
            RaceCommand poll = mCmdPacketQueue.poll();
            if (poll != null) {
                mLorvevelLink.sendCommand(poll.getRaw());
            }
        } else {
            mLorvevelLink.logToFile(mSimpleName, " PrePollSize = " + getPrePollSize());
            for (int i = 0; i < getPrePollSize(); i++) {
                RaceCommand poll = mCmdPacketQueue.poll();
                if (poll != null) {
                    mLorvevelLink.sendCommand(poll.getRaw());
                }
            }
        }
    }

    public static int getDelayPollTime() {
        return sDelayPollTime;
    }

    public static int getPrePollSize() {
        return sPrePollSize;
    }

    public static void setDelayPollTime(int ms) {
        sDelayPollTime = ms;
    }

    public static void setPrePollSize(int size) {
        sPrePollSize = size;
    }

    public void start() {
        if (mStopped) {
            return;
        }
        // A stopped stage does not restart. The total is taken after generation and before the
        // burst, so it counts every generated command.
        genRacePackets();
        mTotalTaskCount = mCmdPacketQueue.size();
        mLorvevelLink.logToFile(mSimpleName, "mInitQueueSize: " + mTotalTaskCount);
        prePoolCmdQueue();
    }

    public void stop() {
        if (mCmdPacketQueue != null) {
            // Drops pending commands, and any later start returns at once.
            mCmdPacketQueue.clear();
        }
        mStopped = true;
    }
}
