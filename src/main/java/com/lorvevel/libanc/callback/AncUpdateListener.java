/*
 * Callback contract reporting a state string and a resulting AncUserTriggerSettings object.
 */
package com.lorvevel.libanc.callback;

import com.lorvevel.libanc.model.AncUserTriggerSettings;

public interface AncUpdateListener {
    public void onStateUpdate(String state);
    public void onResultUpdate(AncUserTriggerSettings params);
}
