/*
 * Holds two mutable boolean flags, leftEle and rightEle, which are set in the constructor and read
 * or changed through plain accessors.
 */
package com.mitenia.main.recording.view;

public class EdgeFlags {
    private boolean leftEle;
    private boolean rightEle;

    public EdgeFlags(boolean leftEle, boolean rightEle) {
        this.leftEle = leftEle;
        this.rightEle = rightEle;
    }

    public boolean isLeftEle() {
        return leftEle;
    }

    public boolean isRightEle() {
        return rightEle;
    }

    public void setLeftEle(boolean leftEle) {
        this.leftEle = leftEle;
    }

    public void setRightEle(boolean rightEle) {
        this.rightEle = rightEle;
    }
}
