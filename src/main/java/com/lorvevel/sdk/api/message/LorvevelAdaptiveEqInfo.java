package com.lorvevel.sdk.api.message;

/**
 * Adaptive EQ index of each earbud; -1 where unknown.
 */
public class LorvevelAdaptiveEqInfo {
    private int leftIndex;
    private int rightIndex;

    public LorvevelAdaptiveEqInfo(int leftIndex, int rightIndex) {
        this.leftIndex = leftIndex;
        this.rightIndex = rightIndex;
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }
}
