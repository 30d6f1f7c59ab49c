/*
 * Carries one master on/off flag and, for each of the left and right sides, two boolean switches
 * and an integer gain. All values are fixed at construction and read back only through getters,
 * and no value is checked, so any int gain is accepted.
 */
package com.lorvevel.libha.calc;

public class ChannelSettings {
    private boolean onOff;
    private boolean leftDrcOnOff;
    private boolean leftMfaOnOff;
    private int leftGain;
    private boolean rightDrcOnOff;
    private boolean rightMfaOnOff;
    private int rightGain;

    /**
     * Arguments are positional in the order master, left DRC, left MFA, left gain, right DRC,
     * right MFA, right gain, so swapping two booleans still compiles.
     */
    public ChannelSettings(boolean onOff, boolean leftDrcOnOff, boolean leftMfaOnOff, int leftGain, boolean rightDrcOnOff, boolean rightMfaOnOff, int rightGain) {
        this.onOff = onOff;
        this.leftDrcOnOff = leftDrcOnOff;
        this.leftMfaOnOff = leftMfaOnOff;
        this.leftGain = leftGain;
        this.rightDrcOnOff = rightDrcOnOff;
        this.rightMfaOnOff = rightMfaOnOff;
        this.rightGain = rightGain;
    }

    public final boolean getLeftDrcOnOff() {
        return this.leftDrcOnOff;
    }

    public final int getLeftGain() {
        return this.leftGain;
    }

    public final boolean getLeftMfaOnOff() {
        return this.leftMfaOnOff;
    }

    public final boolean getOnOff() {
        return this.onOff;
    }

    public final boolean getRightDrcOnOff() {
        return this.rightDrcOnOff;
    }

    public final int getRightGain() {
        return this.rightGain;
    }

    public final boolean getRightMfaOnOff() {
        return this.rightMfaOnOff;
    }
}
