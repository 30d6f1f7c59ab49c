package com.lorvevel.libfota1568.fota.stage;

import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;

import java.util.LinkedList;

/**
 * What the FOTA managers ask of the stage they run: start it, hand it the responses it expects,
 * resend on timeouts, and check completion, errors and which later stages it lets them skip.
 */
public interface ILorvevelFotaStage {

    /**
     * Which group of later stages a completed stage lets the manager drop.
     */
    enum SKIP_TYPE {
        None,
        All_stages,
        Compare_stages,
        Erase_stages,
        Program_stages,
        CompareErase_stages,
        Client_Erase_stages,
        Sinlge_StateUpdate_stages,
        WritePartnerStateCheckIntegrity_stages
    }

    void start();

    void stop();

    boolean isStopped();

    void prePoolCmdQueue();

    void pollCmdQueue();

    boolean isCmdQueueEmpty();

    int getWaitingRespCount();

    int getRaceID();

    byte getRespType();

    int getRspTimeoutMs();

    boolean isExpectedResp(int raceId, int raceType);

    boolean handleResp(int raceId, byte[] packet, int raceType);

    boolean isRespStatusSuccess();

    boolean isCompleted();

    boolean isErrorOccurred();

    LorvevelFotaErrorEnum getErrorCode();

    boolean isRetryUpToLimit();

    int getCompletedTaskCount();

    int getTotalTaskCount();

    SKIP_TYPE getSkipType();

    LinkedList<BaseFotaStage> getStagesForSkip(SKIP_TYPE skipType);
}
