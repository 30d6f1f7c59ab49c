package com.lorvevel.libcommon.stage;

import com.lorvevel.liblinker.constant.TxSchedulePriority;

/**
 * One RACE exchange run by LorvevelCommonMgr: start() queues its packets on the scheduler,
 * handleResp() takes the matching reply, doRetry() resends after a timeout or a failure.
 */
public interface ILorvevelCommonStage {
    void start();

    void stop();

    boolean isStopped();

    boolean doRetry();

    void pollCmdQueue();

    void prePoolCmdQueue();

    byte[] getData();

    String getLockerKey();

    TxSchedulePriority getPriority();

    byte getRespType();

    String getSimpleName();

    byte getStatus();

    String getErrorReason();

    int getTotalTaskCount();

    int getCompletedTaskCount();

    void handleResp(int raceId, byte[] packet, int raceType);

    boolean isExpectedResp(int raceId, int raceType, byte[] packet);

    boolean isRespStatusSuccess();

    boolean isCmdQueueEmpty();

    boolean isCompleted();

    boolean isErrorOccurred();

    boolean isRetryUpToLimit();

    boolean isStopWhenFail();

    boolean isWaitingResp();
}
