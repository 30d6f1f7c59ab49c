package com.lorvevel.libpeq.constant;

/**
 * Gain limitation for peq module. 
 */
public class GainLimit {
    /** min gain limit */
    public static final int MIN_GAIN = -12;
    /** max gain limit */
    public static final int MAX_GAIN = 12;
}
