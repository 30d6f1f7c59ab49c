package com.lorvevel.libfota155x.constant;

/**
 * Actions of the single FOTA procedure that the manager reports to listeners.
 */
public enum FotaSingleActionEnum {
    UNKNOWN,
    StartFota,
    RestartFota,
    RestartNvKeyUpdate,
    Commit,
    FotaComplete
}
