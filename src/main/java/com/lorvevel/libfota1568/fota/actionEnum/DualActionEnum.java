package com.lorvevel.libfota1568.fota.actionEnum;

/**
 * Actions of the dual (agent and partner) FOTA procedure that the manager reports to listeners.
 */
public enum DualActionEnum {
    UNKNOWN,
    StartFota,
    RestoreNewFileSystem,
    TwsCommit,
    RoleSwitch
}
