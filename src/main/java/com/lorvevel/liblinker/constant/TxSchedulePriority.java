package com.lorvevel.liblinker.constant;

/**
 * Queue a TxScheduler item goes to. High and Middle items hold the send slot until their reply;
 * Low items free it at once.
 */
public enum TxSchedulePriority {
    High,
    Middle,
    Low
}
