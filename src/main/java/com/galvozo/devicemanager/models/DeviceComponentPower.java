/*
 * Decodes one status byte into a charging flag from the top bit and a power level from the low
 * seven bits, which keeps the level between 0 and 127.
 */
package com.galvozo.devicemanager.models;

public final class DeviceComponentPower {
    private final int powerLevel;
    private final boolean charging;

    public DeviceComponentPower(final byte data) {
        charging = (data & 0x80) != 0;
        // For example, 0x85 gives charging true and level 5.
        powerLevel = data & 0x7F;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public boolean isCharging() {
        return charging;
    }

    @Override
    public String toString() {
        return "DeviceComponentPower{" +
                "powerLevel=" + powerLevel +
                ", isCharging=" + charging +
                '}';
    }
}
