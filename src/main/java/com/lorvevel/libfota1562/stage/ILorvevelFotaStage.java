package com.lorvevel.libfota1562.stage;

import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.constant.FotaStageEnum;

import java.util.LinkedList;

/**
 * What FotaManager asks of the stage it runs: start it, hand it the responses it expects, and
 * check completion, errors, retries and which later stages it lets the queue skip.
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
        Sinlge_StateUpdate_stages
    }

    void start();

    void stop();

    boolean isStopped();

    void prePoolCmdQueue();

    boolean isCmdQueueEmpty();

    boolean isWaitingResp();

    boolean isExpectedResp(int raceType, int raceId, byte[] packet);

    byte handleResp(int raceId, byte[] packet, int raceType);

    byte getRespType();

    boolean isCompleted();

    boolean isErrorOccurred();

    boolean isRetryUpToLimit();

    int getCompletedTaskCount();

    int getTotalTaskCount();

    FotaStageEnum getFotaStageIndex();

    FotaErrorEnum getErrorCode();

    String getErrorMsg();

    SKIP_TYPE getSkipType();

    LinkedList<FotaStage> getStagesForSkip(SKIP_TYPE skipType);
}
