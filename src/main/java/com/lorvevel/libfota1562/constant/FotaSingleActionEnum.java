package com.lorvevel.libfota1562.constant;

/**
 * Actions of the single FOTA procedure that the manager reports to listeners.
 */
public enum FotaSingleActionEnum {
    UNKNOWN,
    StartFota,
    RestoreNewFileSystem,
    UpdateNvr,
    Commit,
    Reset,
    Cancel,
    FotaComplete
}
