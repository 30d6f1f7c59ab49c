package com.lorvevel.libha.stage;

import com.lorvevel.liblinker.constant.TxSchedulePriority;

/**
 * What LorvevelHaMgr asks of a stage in its queue; HaStage implements it.
 */
public interface IHaStage {
    void start();

    void stop();

    boolean isStopped();

    String getSimpleName();

    byte getStatus();

    byte getRespType();

    String getErrorReason();

    TxSchedulePriority getPriority();

    int getTotalTaskCount();

    int getCompletedTaskCount();

    boolean isExpectedResp(int raceId, int raceType, byte[] packet);

    void handleResp(int raceId, byte[] packet, int raceType);

    boolean isWaitingResp();

    boolean isRespStatusSuccess();

    boolean isCompleted();

    boolean isErrorOccurred();

    boolean isCustomizedStage();

    boolean isCmdQueueEmpty();

    boolean isRetryUpToLimit();

    boolean doRetry();

    boolean isStopWhenFail();

    void pollCmdQueue();

    void prePoolCmdQueue();
}
