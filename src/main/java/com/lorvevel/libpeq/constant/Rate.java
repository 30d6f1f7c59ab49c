/*
 * Lists sample rates as enum constants, each carrying a short code. A static map built at class
 * load turns a code back into its constant. getSampleRateValue gives the rate in hertz.
 */
package com.lorvevel.libpeq.constant;

import java.util.HashMap;
import java.util.Map;

public enum Rate {
    /** 32kHz */
    R32((short) 0),
    /** 44.1kHz */
    R441((short) 1),
    /** 48kHz */
    R48((short) 2),
    /** 16kHz */
    R16((short) 3),
    /** 8kHz */
    R8((short) 4),
    /** 88.2kHz */
    R882((short) 5),
    /** 96kHz */
    R96((short) 6),
    /** 24kHz */
    R24((short) 7),
    /** 50kHz */
    R50((short) 8),
    /** 192kHz */
    R192((short) 9);

    /**
     * Keyed by Short.valueOf(code) and filled once by the static block below, so lookups must also
     * use a boxed Short.
     */
    static private Map sMap = new HashMap();

    static {
        Rate[] rates = values();
        int length = rates.length;

        for(int i = 0; i < length; ++i) {
            Rate rate = rates[i];
            sMap.put(Short.valueOf(rate.value), rate);
        }

    }

    private short value;

    Rate(short sampleRate) {
        this.value = sampleRate;
    }

    /**
     * Chooses by constant, not by code; for example, R441 gives 44100 although its code is 1.
     */
    public int getSampleRateValue() {
        switch(this) {
            case R32:
                return 32000;
            case R441:
                return 44100;
            case R48:
                return 48000;
            case R16:
                return 16000;
            case R8:
                return 8000;
            case R882:
                return 88200;
            case R96:
                return 96000;
            case R24:
                return 24000;
            case R50:
                return 50000;
            case R192:
                return 192000;
            default:
                return 0;
        }
    }

    public short getValue() {
        return this.value;
    }

    /**
     * Overloads the enum's valueOf(String) by parameter type. valueOf((short) 2) returns R48, and
     * a code with no constant, such as 10, returns null.
     */
    static public Rate valueOf(short value) {
        return (Rate)sMap.get(Short.valueOf(value));
    }
}
