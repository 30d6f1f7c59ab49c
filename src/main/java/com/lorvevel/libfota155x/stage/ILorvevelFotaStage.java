package com.lorvevel.libfota155x.stage;

import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaStageEnum;

import java.util.LinkedList;

/**
 * What FotaManager asks of the stage it runs: start it, hand it the responses it expects, resend
 * on timeouts, and check completion, errors and which later stages it lets the queue skip.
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
        Partner_Erase_stages,
        Single_StateUpdate_stages
    }

    void start();

    void stop();

    boolean isStopped();

    void prePoolCmdQueue();

    void pollCmdQueue();

    boolean isCmdQueueEmpty();

    boolean isWaitingResp();

    int getWaitingRespCount();

    byte getRespType();

    boolean isExpectedResp(int raceId, int raceType, byte[] packet);

    void handleResp(int raceId, byte[] packet, int raceType);

    boolean isRespStatusSuccess();

    boolean isCompleted();

    boolean isErrorOccurred();

    boolean isRetryUpToLimit();

    int getCompletedTaskCount();

    int getTotalTaskCount();

    FotaStageEnum getFotaStageIndex();

    FotaErrorEnum getErrorCode();

    String getErrorMsg();

    SKIP_TYPE getSkipType();

    SKIP_TYPE getPartnerSkipType();

    LinkedList<FotaStage> getStagesForSkip(SKIP_TYPE skipType);
}
