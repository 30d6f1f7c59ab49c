package com.lorvevel.libutils.gesture;

/**
 * One key-map entry: a gesture id and the action bound to it. The MMI libraries and the SDK pass
 * lists of these between the key-map codecs, the settings stores and the listeners.
 */
public class GestureInfo {
    private int gestureId;
    private int actionId;

    public GestureInfo() {
    }

    public GestureInfo(int gestureId, int actionId) {
        this.gestureId = gestureId;
        this.actionId = actionId;
    }

    public int getGestureId() {
        return gestureId;
    }

    public void setGestureId(int gestureId) {
        this.gestureId = gestureId;
    }

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public String toString() {
        return "gestureId=" + gestureId + ", actionId=" + actionId;
    }
}
