/*
 * Callbacks that ListenerHub invokes on each registered listener, on the thread that raised the
 * event.
 */
package com.lorvevel.liblogdump;

import com.lorvevel.liblogdump.offlinedump.DumpTypeEnum;

public interface LogDumpListener {
    void OnRespSuccess(String msg);

    void OnNotifyError(String errCode, String msg);

    /**
     * Receives both ordinary and online log lines. ListenerHub picks which listeners get which by
     * their registered name.
     */
    void OnUpdateLog(String msg);

    void OnUpdateLogCount();

    void OnUpdateDumpAddrLength(int start, int len, DumpTypeEnum type, int percent);

    void OnResponseTimeout(String msg);

    void onStopped(String reason);

    void onUpdateStatus(String msg, byte status);

    void OnUpdateModuleInfo(byte[] moduleID, boolean firstEntry);

    void OnUpdateExceptionStatus(byte Status);

    void OnUpdateBootReason(String boot_reason);

    void OnUpdateOfflineLogRegion(int start, int end, DumpTypeEnum type);

    void OnUpdateOfflineLogStatus(byte Status);

    void OnUpdateCpuFilterInfo(byte CpuModule, byte CpuLevel, byte TaskType);

}
