/*
 * Stand-in for the JNI wrapper of the vendor's native PEQ filter designer, which is not available.
 * It designs no filter: the "coefficients" of a slot are the band points it was given, unchanged,
 * four shorts a band (filter kind, frequency in Hz, gain x100, Q x100), with the rescale gain x100
 * last.
 */
package com.lorvevel.libNativePeq;

import java.util.HashMap;
import java.util.Map;

public class NativePeq {
    private static final int KIND_XPF = 0;
    private static final int KIND_PEQ = 1;
    private static final int KIND_LSF = 2;
    private static final int KIND_HSF = 3;

    private static final Map<Integer, short[]> points = new HashMap<>();
    private static final Map<Integer, Short> rescale = new HashMap<>();

    public static void setParam(int slot, double sampleRate, int bandCount, int a, int b, int c) {
        points.put(slot, new short[bandCount * 4]);
        rescale.put(slot, (short) 0);
    }

    public static void setXpfPoint(int slot, int band, double freq, double gain, int order) {
        set(slot, band, KIND_XPF, freq, gain, order);
    }

    public static void setPeqPoint(int slot, int band, double freq, double gain, double q) {
        set(slot, band, KIND_PEQ, freq, gain, q);
    }

    public static void setLsfPoint(int slot, int band, double freq, double gain, double q) {
        set(slot, band, KIND_LSF, freq, gain, q);
    }

    public static void setHsfPoint(int slot, int band, double freq, double gain, double q) {
        set(slot, band, KIND_HSF, freq, gain, q);
    }

    /** 0 when the slot's parameters were set, else -1. */
    public static int generateCofe(int slot) {
        return points.containsKey(slot) ? 0 : -1;
    }

    public static int changeRescaleCofe(int slot, double masterGain) {
        rescale.put(slot, (short) Math.round(masterGain * 100));
        return 0;
    }

    public static int getCofeCount(int slot) {
        return getCofeParam(slot).length;
    }

    public static short[] getCofeParam(int slot) {
        short[] bands = points.get(slot);
        short[] out = new short[bands.length + 1];
        System.arraycopy(bands, 0, out, 0, bands.length);
        out[bands.length] = rescale.get(slot);
        return out;
    }

    public static void calcZ(double sampleRate) {
    }

    private static void set(int slot, int band, int kind, double freq, double gain, double q) {
        short[] bands = points.get(slot);
        bands[band * 4] = (short) kind;
        bands[band * 4 + 1] = (short) Math.round(freq);
        bands[band * 4 + 2] = (short) Math.round(gain * 100);
        bands[band * 4 + 3] = (short) Math.round(q * 100);
    }
}
