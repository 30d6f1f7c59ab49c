package com.lorvevel.libfota155x.constant;

/**
 * Stage a FOTA error is reported for; listeners receive the ordinal.
 */
public enum FotaStageEnum {
    None,
    Unknown,
    Start,
    Cancel,
    GetModelName,
    GetAgentClientVersion,
    SetLeConnectionParam,
    GetLeLinkStatus,
    TwsActiveFotaPreparation,
    WriteState,
    CheckIntegrity,
    QueryState,
    StartTranscation,
    ErasePartition,
    Commit,
    GetAvaDst,
    CheckAgentChannel,
    TwsQueryPartition,
    TwsQueryState,
    TwsStartTranscation,
    TwsWriteState,
    TwsComparePartition,
    Ping,
    RoleSwitch,
    TwsCommit
}
