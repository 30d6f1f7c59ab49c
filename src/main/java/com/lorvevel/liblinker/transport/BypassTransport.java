/*
 * Passes each received chunk through unchanged as one rx packet, and cuts outgoing data into
 * frames of at most payloadSize bytes.
 */
package com.lorvevel.liblinker.transport;

import java.util.Arrays;

public class BypassTransport extends AbstractTransport {
    @Override
    public final boolean parseRxDataToPacket(byte[] data) {
        addRxPacket(data);
        return true;
    }

    @Override
    public final boolean parseTxDataToPacket(byte[] data, int payloadSize) {
        // For 10 bytes and payloadSize 4 this gives two full frames and a 2-byte tail. A
        // payloadSize of 0 throws ArithmeticException.
        int dataLen = data.length;
        int frameNum = dataLen / payloadSize;
        int lastFrameSize = dataLen % payloadSize;
        byte[] frame;
        int i = 0, offset = 0;

        for (; i < frameNum; i++) {
            frame = Arrays.copyOfRange(data, offset, offset + payloadSize);
            offset += payloadSize;


            addTxPacket(frame);
        }

        if (lastFrameSize != 0) {
            frame = Arrays.copyOfRange(data, offset, offset + lastFrameSize);
            addTxPacket(frame);
        }

        return true;
    }
}
