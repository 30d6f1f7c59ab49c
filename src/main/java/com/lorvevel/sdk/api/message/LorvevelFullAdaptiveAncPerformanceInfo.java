package com.lorvevel.sdk.api.message;

/**
 * Full adaptive ANC performance curves of each earbud.
 */
public class LorvevelFullAdaptiveAncPerformanceInfo {
    private boolean isRight;
    private double[] leftFrequency;
    private double[] leftPerformance;
    private double[] leftTarget;
    private double[] rightFrequency;
    private double[] rightPerformance;
    private double[] rightTarget;

    public LorvevelFullAdaptiveAncPerformanceInfo(boolean isRight, double[] leftFrequency, double[] leftPerformance, double[] leftTarget, double[] rightFrequency, double[] rightPerformance, double[] rightTarget) {
        this.isRight = isRight;
        this.leftFrequency = leftFrequency;
        this.leftPerformance = leftPerformance;
        this.leftTarget = leftTarget;
        this.rightFrequency = rightFrequency;
        this.rightPerformance = rightPerformance;
        this.rightTarget = rightTarget;
    }

    public boolean getIsRight() {
        return isRight;
    }

    public double[] getLeftFrequency() {
        return leftFrequency;
    }

    public double[] getLeftPerformance() {
        return leftPerformance;
    }

    public double[] getLeftTarget() {
        return leftTarget;
    }

    public double[] getRightFrequency() {
        return rightFrequency;
    }

    public double[] getRightPerformance() {
        return rightPerformance;
    }

    public double[] getRightTarget() {
        return rightTarget;
    }
}
