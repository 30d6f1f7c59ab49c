package com.lorvevel.libmmi158x.stage;

/**
 * What MmiManager asks of a stage in its queue; MmiStage2 implements it.
 */
public interface MmiStage {
    void start();

    String getSimpleName();

    boolean isWaitingResp();

    boolean isExpectedResp(int raceId, int raceType, byte[] packet);

    void handleResp(int raceId, byte[] packet, int raceType);

    boolean isRespStatusSuccess();

    boolean doRetry();

    boolean isStopWhenFail();

    boolean isCustomizedStage();
}
