/*
 * Holds one level number with two gain values and two stationary-noise integers, all set once in
 * the constructor and read through final getters. The fields are private and there are no setters,
 * so an instance's values cannot change after construction.
 */
package com.lorvevel.libanc.model;

public class AncLevelGains {
    private int level;
    private double ffGain;
    private double fbGain;
    private int agentStationaryNoise;
    private int partnerStationaryNoise;

    /**
     * Arguments are stored as given with no range checks, so any int or double, including
     * negatives, is kept.
     */
    public AncLevelGains(int level, double ffGain, double fbGain, int agentStationaryNoise, int partnerStationaryNoise) {
        this.level = level;
        this.ffGain = ffGain;
        this.fbGain = fbGain;
        this.agentStationaryNoise = agentStationaryNoise;
        this.partnerStationaryNoise = partnerStationaryNoise;
    }

    public final int getAgentStationaryNoise() {
        return agentStationaryNoise;
    }

    public final double getFBGain() {
        return fbGain;
    }

    public final double getFFGain() {
        return ffGain;
    }

    public final int getLevel() {
        return level;
    }

    public final int getPartnerStationaryNoise() {
        return partnerStationaryNoise;
    }
}
