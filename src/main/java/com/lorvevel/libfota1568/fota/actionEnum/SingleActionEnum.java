package com.lorvevel.libfota1568.fota.actionEnum;

/**
 * Actions of the single FOTA procedure that the manager reports to listeners.
 */
public enum SingleActionEnum {
    UNKNOWN,
    StartFota,
    RestoreNewFileSystem,
    Commit
}
