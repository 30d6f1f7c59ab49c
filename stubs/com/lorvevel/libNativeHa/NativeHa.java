/*
 * Stand-in for the JNI wrapper of the vendor's native hearing-aid library, which is not available.
 * It fits no prescription: a gain conversion spreads the input gains over the output bands
 * (nearest band, values unchanged), the hearing test tables are the audiogram's own values, and
 * the setting table is the gain table copied to the front of the output.
 */
package com.lorvevel.libNativeHa;

public class NativeHa {
    private static double[] audiogram = new double[0];

    public static boolean initial(int slot, int[] audiogramFreqs, int audiogramCount, int[] eqFreqs, int eqCount, int minGain, int maxGain) {
        return true;
    }

    public static void destroy(int slot) {
    }

    public static int convertGain16to50(int slot, double[] in, int inCount, int[] out, int outCount) {
        return spread(in, inCount, out, outCount);
    }

    public static int convertGain7to50(int slot, double[] in, int inCount, int[] out, int outCount) {
        return spread(in, inCount, out, outCount);
    }

    public static int convertGain50to16(int slot, int[] in, int inCount, double[] out, int outCount) {
        for (int i = 0; i < outCount; i++) {
            out[i] = in[i * inCount / outCount];
        }
        return 0;
    }

    public static boolean setHearingTestAudiogram(int[] frequency, int count, double[] values, int[] leftLength, int[] rightLength) {
        audiogram = values.clone();
        leftLength[0] = values.length;
        rightLength[0] = values.length;
        return true;
    }

    public static boolean getHearingTestHLCTable(int[] left, int leftCount, int[] right, int rightCount) {
        for (int i = 0; i < leftCount && i < audiogram.length; i++) {
            left[i] = (int) Math.round(audiogram[i]);
        }
        for (int i = 0; i < rightCount && i < audiogram.length; i++) {
            right[i] = (int) Math.round(audiogram[i]);
        }
        return true;
    }

    public static boolean convertToSettingHLCTable(int[] gainTable, int count, int[] mcl, int[] out) {
        System.arraycopy(gainTable, 0, out, 0, Math.min(count, out.length));
        return true;
    }

    private static int spread(double[] in, int inCount, int[] out, int outCount) {
        for (int i = 0; i < outCount; i++) {
            out[i] = (int) Math.round(in[i * inCount / outCount]);
        }
        return 0;
    }
}
