/*
 * Shared state and services that the FOTA stages reach during an update. It covers the link host,
 * and the agent and client versions and states. It holds partition start addresses and lengths for
 * the main device and, through the Partner variants, its partner. It also holds the storage type,
 * the client skip type, long-packet mode with its timers, one input stream per firmware image, and
 * a lock for flow control. Stages read options through the dual or single settings objects and
 * report back through the notify methods.
 */
package com.lorvevel.libfota1568.fota;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1568.fota.fotaSetting.DualFotaSettings;
import com.lorvevel.libfota1568.fota.fotaSetting.SingleFotaSettings;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage;
import com.lorvevel.liblinker.dispatch.LinkerHost;

import java.io.InputStream;
import java.util.concurrent.locks.ReentrantLock;

public interface FotaContext {

    LinkerHost getHost();

    boolean isAdaptiveBGFOTA();

    boolean checkAgentIsRight();

    void setAgentVersion(byte data[]);

    void setClientVersion(byte data[]);

    void setProgressRoleIndex(AgentPartnerEnum index);

    void setAgentClientFotaState(byte[] agentFotaState, byte[] clientFotaState);

    void setPartitionId(byte partitionID);

    int getFotaPartitionStartAddress();

    void setFotaPartitionStartAddress(int address);

    int getFotaPartitionLength();

    void setFotaPartitionLength(int length);

    /**
     * The Partner getters and setters mirror the main partition pair above, matching the separate
     * getFotaInputStreamPartner image.
     */
    int getFotaPartitionStartAddressPartner();

    void setFotaPartitionStartAddressPartner(int address);

    int getFotaPartitionLengthPartner();

    void setFotaPartitionLengthPartner(int length);

    byte getFotaStorageType();

    void setFotaStorageType(byte bytes);

    void setFlashOperationAllowed(boolean flashOperationAllowed);

    void setClientSkipType(ILorvevelFotaStage.SKIP_TYPE skipType);

    ILorvevelFotaStage.SKIP_TYPE getClientSkipType();

    void notifyErrorCode(LorvevelFotaErrorEnum errorCode);

    boolean isLongPacketMode();

    void enableLongPacketMode(boolean isEnable);

    boolean startRspTimer();

    void startLongPacketTimer();

    void stopLongPacketTimer();

    void setHistoryState(byte[] state);

    InputStream getFotaInputStream();

    InputStream getFotaInputStreamPartner();

    /**
     * Returns a ReentrantLock, so any caller that locks it must also unlock it;
     * getFlowLockerTimeout supplies an int timeout beside it.
     */
    ReentrantLock getUnfairFlowLocker();

    void setAgentIsRight(boolean isRight);

    void notifyBatteryStatus(byte result, int batteryLevel);

    void notifyTransmitInterval(byte intervalType, short interval);

    void notifyAppListenerError(String url);

    int getBatteryThrd();

    int getLongPacketCmdCount();

    int getFlowLockerTimeout();

    DualFotaSettings getFotaDualSettings();

    SingleFotaSettings getFotaSingleSettings();
}
