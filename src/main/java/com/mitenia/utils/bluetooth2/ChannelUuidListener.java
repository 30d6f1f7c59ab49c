/*
 * Callback that delivers the left and right channel identifiers as int arrays.
 */
package com.mitenia.utils.bluetooth2;

public interface ChannelUuidListener {
    public void leftUUId(int[] leftUUId);

    public void rightUUid(int[] rightUUId);
}
