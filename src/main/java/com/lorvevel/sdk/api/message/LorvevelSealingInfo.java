package com.lorvevel.sdk.api.message;

/**
 * Result of the fit (sealing) test of each earbud.
 */
public class LorvevelSealingInfo {
    private int leftSealing;
    private int rightSealing;

    public int getLeftSealing() {
        return leftSealing;
    }

    public void setLeftSealing(int leftSealing) {
        this.leftSealing = leftSealing;
    }

    public int getRightSealing() {
        return rightSealing;
    }

    public void setRightSealing(int rightSealing) {
        this.rightSealing = rightSealing;
    }
}
