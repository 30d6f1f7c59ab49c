package com.lorvevel.sdk.api.message;

/**
 * Wind detection result.
 */
public class LorvevelWindInfo {
    private double windSpeed;
    private byte noiseLevel;

    public LorvevelWindInfo(double windSpeed, byte noiseLevel) {
        this.windSpeed = windSpeed;
        this.noiseLevel = noiseLevel;
    }

    public double getWindSpeed() {
        return windSpeed;
    }

    public byte getNoiseLevel() {
        return noiseLevel;
    }
}
