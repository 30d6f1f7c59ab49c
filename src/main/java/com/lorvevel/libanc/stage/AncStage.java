package com.lorvevel.libanc.stage;

import com.lorvevel.liblinker.constant.TxSchedulePriority;

/**
 * What AncManager asks of a stage in its queue; BaseRaceStage implements it.
 */
public interface AncStage {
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

    boolean isExpectedResp(int commandId, int respType, byte[] packetBytes);

    void handleResp(int commandId, byte[] packetBytes, int raceType);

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
