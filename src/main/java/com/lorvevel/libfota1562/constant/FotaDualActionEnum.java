package com.lorvevel.libfota1562.constant;

/**
 * Actions of the dual (agent and partner) FOTA procedure that the manager reports to listeners.
 */
public enum FotaDualActionEnum {
    UNKNOWN,
    StartFota,
    RestoreNewFileSystem,
    UpdateNvr,
    TwsCommit,
    Reset,
    Cancel,
    FotaComplete
}
