package com.lorvevel.libfota155x.constant;

/**
 * Actions of the dual (agent and partner) FOTA procedure that the manager reports to listeners.
 */
public enum FotaDualActionEnum {
    UNKNOWN,
    StartFota,
    StartNvKeyUpdate,
    TwsCommit,
    RoleSwitch,
    FotaComplete
}
