/*
 * Stand-in for the JNI wrapper of the vendor's native ANC 158x library, which is not available.
 * It computes no filter response: each of the three responses it returns is the gain array it was
 * given, unchanged.
 */
package com.lorvevel.libNativeAnc158x;

public class NativeAnc158x {

    public static Object[] getParallelFFResponse(byte[] performanceData, double[] gains, double scale) {
        return new Object[]{gains.clone(), gains.clone(), gains.clone()};
    }
}
