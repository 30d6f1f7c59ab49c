/*
 * Turns two int arrays into a level and a per-band gain array, both computed once in the
 * constructor and read back through getLevel and getGains. Each WDRC_GAINS entry is mapped
 * linearly into a float table. The average of LOSSES[2] through LOSSES[5] picks a level in that
 * table through findLevel. computeGains then subtracts the rounded table value at that level from
 * every loss and scales the results so that each stays within -10 to 10.
 */
package com.lorvevel.libha.calc;

import android.util.Log;

/**
 * 用於處理增益計算相關的類別，透過輔助聽力資料與受測者資料計算出擴大機的音量水平與各頻率段的增益值。                            <br>
 */
public class GainCalculator {

    private static final String TAG = "a";
    private int level;
    private int[] gains;

    /**
     * 建構子，用於初始化各項參數。                                    <br>
     * @param WDRC_GAINS
     * @param LOSSES
     */
    public GainCalculator(int[] WDRC_GAINS, int[] LOSSES) {
        float[] TMP_GAINS = new float[WDRC_GAINS.length];
        for (int idx = 0; idx < WDRC_GAINS.length; idx++) {
            // For example, an entry of 10 becomes 17.634 + 15.454 = 33.088.
            TMP_GAINS[idx] = 17.634F + (WDRC_GAINS[idx] * 1.5454F);
        }

        // LOSSES must have at least six entries, and dividing by 4.0F keeps the fraction, so
        // losses 30, 31, 31, 31 average 30.75.
        float LOSSAVG = (LOSSES[2] + LOSSES[3] + LOSSES[4] + LOSSES[5]) / 4.0F;
        Log.d(TAG, "LOSSAVG=" + LOSSAVG);
        level = findLevel(TMP_GAINS, LOSSAVG);
        Log.d(TAG, "level=" + level);

        gains = computeGains(TMP_GAINS, level, LOSSES);
    }

    private int[] computeGains(float[] wdrc, int level, int[] losses) {
        int DA = Math.round(wdrc[level]);
        System.out.println("DA=" + DA);

        int[] gain = new int[losses.length];
        int max_abs_gain = Integer.MIN_VALUE;
        for (int i = 0; i < gain.length; i++) {
            gain[i] = losses[i] - DA;
            int abs = Math.abs(gain[i]);
            if (abs > max_abs_gain) {
                max_abs_gain = abs;
            }
        }
        System.out.println("max_abs_gain=" + max_abs_gain);

        // Scaling by 10 / max makes the largest magnitude exactly 10. For example, losses {15, 40}
        // with DA 35 give {-20, 5}, a = 0.5, result {-10, 3}; gains {-5, 10} are left as they are
        // because 10 is not above 10.
        if ((max_abs_gain > 10)) {
            float a = 10F / max_abs_gain;
            for (int i = 0; i < gain.length; i++) {
                gain[i] = Math.round(gain[i] * a);
            }
        }

        Log.d(TAG, "gain=" + toCsv(gain));
        return gain;
    }

    /**
     * A loss below table[0] gives 0. Otherwise the first i with table[i] < loss < table[i+1] gives
     * i+1, and any other loss gives the last index. With table {17.634, 33.088, 48.542}, a loss of
     * 40 gives 2, 10 gives 0 and 60 gives 2.
     */
    private int findLevel(float[] table, float loss) {
        if (loss < table[0]) {
            return 0;
        }
        for (int level = 0; level < table.length - 1; level++) {
            if (loss > table[level] && loss < table[level + 1]) {
                return level + 1;
            }
        }
        return table.length - 1;
    }

    private static String toCsv(int[] array) {
        StringBuilder sb = new StringBuilder();
        for (int value : array) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * Builds a new double array on each call, so changes to the returned array never reach the
     * stored gains.
     */
    public final double[] getGains() {
        double[] array = new double[gains.length];
        for (int i = 0; i < gains.length; i++) {
            array[i] = gains[i];
        }
        return array;
    }

    public final int getLevel() {
        return level;
    }
}
