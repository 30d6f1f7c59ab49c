package com.lorvevel.sdk.api.message;

/**
 * Noise level and gains the device measured for the environment.
 */
public class LorvevelEnvironmentDetectionInfo {
    private int level;
    private double ffGain;
    private double fbGain;
    private int leftStationaryNoise;
    private int rightStationaryNoise;

    public LorvevelEnvironmentDetectionInfo(int level, double ffGain, double fbGain, int leftStationaryNoise, int rightStationaryNoise) {
        this.level = level;
        this.ffGain = ffGain;
        this.fbGain = fbGain;
        this.leftStationaryNoise = leftStationaryNoise;
        this.rightStationaryNoise = rightStationaryNoise;
    }

    public int getLevel() {
        return level;
    }

    public double getFfGain() {
        return ffGain;
    }

    public double getFbGain() {
        return fbGain;
    }

    public int getLeftStationaryNoise() {
        return leftStationaryNoise;
    }

    public int getRightStationaryNoise() {
        return rightStationaryNoise;
    }
}
