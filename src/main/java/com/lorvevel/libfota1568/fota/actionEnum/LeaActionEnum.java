package com.lorvevel.libfota1568.fota.actionEnum;

/**
 * Steps of the LE audio FOTA state machine, carried in its messages.
 */
public enum LeaActionEnum {
    Initialize,
    AgentQuery,
    AgentFota,
    AgentDisconnect,
    AgentReconnect,
    PartnerConnect,
    PartnerQuery,
    PartnerFota,
    PartnerDisconnect,
    Commit,
    Finish
}
