package com.lorvevel.libmmi.stage;

/**
 * What LorvevelMmiManager asks of a stage in its queue.
 */
public interface AbstractMmiStage {
    void start();

    String getSimpleName();

    boolean isWaitingResp();

    boolean isExpectedResp(int raceId, int raceType, byte[] packet);

    void handleResp(int raceId, byte[] packet, int raceType);

    boolean isContinueReceivingNextPackage();

    boolean isRespStatusSuccess();

    boolean doRetry();

    boolean isStopWhenFail();

    boolean isCustomizedStage();
}
