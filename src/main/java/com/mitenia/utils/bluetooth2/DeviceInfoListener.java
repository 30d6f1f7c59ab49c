/*
 * Receives decoded device information, one method per field. Multi-value fields arrive as integer
 * lists, the multipoint and reconnect flags as booleans, and product id and decode type as single
 * ints.
 */
package com.mitenia.utils.bluetooth2;

import java.util.List;

public interface DeviceInfoListener {
    public void version(List<Integer> versionList);

    public void playState(List<Integer> playStateList);

    public void productId(int productId);

    public void decodeType(int decodeType);

    public void electric(List<Integer> electricList);

    public void eq(List<Integer> eqList);

    public void tipVolume(List<Integer> tipVolumList);

    public void multipoint(boolean status);

    public void deferStatus(boolean status);

    public void ldac(List<Integer> ldacList);

    public void key(List<Integer> keyList);
}
