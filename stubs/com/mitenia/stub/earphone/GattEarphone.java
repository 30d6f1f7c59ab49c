/*
 * Stand-in for the F042 speaker at the far end of the app's BLE GATT link (FIILPeripheral): it takes
 * each frame the app writes to the command characteristic, [FF 01 00 n 02 34 class(2) 00 command
 * length data], and returns the reply frame to notify, in the same layout with a status byte (0) in
 * place of the 00. A setting (class 0x0905 / 0x0907) stores its data for the matching query class
 * (0x0906 / 0x0908), which reads it back; other queries answer the stored value or a default.
 */
package com.mitenia.stub.earphone;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GattEarphone {
    private final Map<Integer, byte[]> values = new ConcurrentHashMap<>();
    private volatile boolean answering = true;

    public GattEarphone() {
        values.put(key(0x0901, 0x85), new byte[]{1, 0, 0, 0});  // version 1.0.0.0
        values.put(key(0x0901, 0x91), new byte[]{8});           // volume
    }

    private static int key(int classify, int command) {
        return (classify << 8) | command;
    }

    public byte[] getValue(int classify, int command) {
        return values.get(key(classify, command));
    }

    /**
     * Sets the state a query (classify, command) answers, e.g. the power state the speaker is in.
     */
    public void setValue(int classify, int command, byte[] value) {
        values.put(key(classify, command), value);
    }

    /**
     * A silent speaker answers nothing, so the app's commands time out.
     */
    public void setAnswering(boolean answering) {
        this.answering = answering;
    }

    /**
     * @return the reply frame, or null for a frame it does not answer
     */
    public byte[] onWrite(byte[] frame) {
        if (!answering || frame == null || frame.length < 11) return null;
        int classify = ((frame[6] & 0xFF) << 8) | (frame[7] & 0xFF);
        int command = frame[9] & 0xFF;
        byte[] data = Arrays.copyOfRange(frame, 11, Math.min(frame.length, 11 + (frame[10] & 0xFF)));
        byte[] reply = new byte[0];
        int low = classify & 0xFF;
        if (low == 0x05 || low == 0x07) {
            values.put(key(classify + 1, command), data);
        } else if (low != 0x03) {
            byte[] value = values.get(key(classify, command));
            reply = value != null ? value : new byte[]{0};
        }
        byte[] out = new byte[11 + reply.length];
        System.arraycopy(frame, 0, out, 0, 8);
        out[3] = (byte) (out.length - 4);
        out[8] = 0;
        out[9] = (byte) command;
        out[10] = (byte) reply.length;
        System.arraycopy(reply, 0, out, 11, reply.length);
        return out;
    }
}
