/*
 * A callback carrying one LeaActionEnum action; the FOTA state machine registers it with its
 * manager.
 */
package com.lorvevel.libfota1568.fota.statemachine;

import com.lorvevel.libfota1568.fota.actionEnum.LeaActionEnum;

public interface StateUpdateListener {
    public void onStateUpdate(LeaActionEnum action);
}
