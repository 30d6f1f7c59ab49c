/*
 * Contract a runner uses to drive one stage. It starts the stage, sends queued commands, feeds
 * responses to handleResp, and queries completion, error and retry state. BaseStageTask supplies
 * the default behavior.
 */
package com.lorvevel.android.lib.fota.stage;

public interface StageTask {
    int getCompletedTaskCount();
    String getErrorReason();
    byte getRespType();
    String getSimpleName();
    byte getStatus();
    int getTotalTaskCount();
    void handleResp(int raceId, byte[] packet, int length);
    boolean isCmdQueueEmpty();
    boolean isCompleted();
    boolean isErrorOccurred();
    public boolean isExpectedResp(int respRaceId, int raceType, byte[] packet);
    boolean isRespStatusSuccess();
    /**
     * Requeues unfinished commands and returns true once any command reaches its retry limit.
     */
    boolean isRetryUpToLimit();
    boolean isStopped();
    void pollCmdQueue();
    /**
     * Poll one or more commands from {@code mCmdPacketQueue} and send them.
     */
    void prePoolCmdQueue();
    void start();
    void stop();

}
