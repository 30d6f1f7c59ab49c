package com.lorvevel.sdk.api.message;

/**
 * A gesture and the action bound to it.
 */
public class LorvevelGestureSettings {
    private int gestureId;
    private int actionId;

    public LorvevelGestureSettings(int gestureId, int actionId) {
        this.gestureId = gestureId;
        this.actionId = actionId;
    }

    public int getGestureId() {
        return gestureId;
    }

    public int getActionId() {
        return actionId;
    }
}
