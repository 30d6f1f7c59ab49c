/*
 * Splits received bytes at the first of two end markers, the pair 0d 0a or the pair aa 44, and
 * each packet keeps its marker at the end. Bytes stay buffered until a marker arrives. Outgoing
 * data is cut into payloadSize frames as in the other transports.
 */
package com.lorvevel.liblinker.transport;

import java.util.Arrays;

public class PatternTransport extends AbstractTransport {
    @Override
    public final boolean parseRxDataToPacket(byte[] data) {
        for (byte data_byte : data) {
            rxBuffer.add(data_byte);
        }

        final int MIN_PACKET_LENGTH = 2;

        while (rxBuffer.size() >= MIN_PACKET_LENGTH) {
            int packetStart = 0;
            int segmentLen = 0;
            final int packetLenMax = 2000;

            // Scans for the first marker. For buffer 41 42 0d 0a 43 it matches at index 2, so
            // segmentLen is 4 and 43 stays buffered.
            while (true) {
                // Once the scan passes index 2000 without a marker, the whole buffer is discarded.
                if (packetStart > packetLenMax) {
                    logger.d(TAG, "error = pattern not found; length is " + rxBuffer.size() + " > " + packetLenMax);
                    rxBuffer.clear();
                    return false;
                }
                // Stop before the last byte, since a marker needs a following byte.
                if (packetStart >= rxBuffer.size() - 1) {
                    break;
                }
                if ((rxBuffer.get(packetStart) == 0x0d)
                        && (rxBuffer.get(packetStart + 1) == 0x0a)
                        /* ESD Packet Pattern*/
                        || ((rxBuffer.get(packetStart) == (byte) 0xaa)
                        && (rxBuffer.get(packetStart + 1) == 0x44))) {
                    /* CR in the buffer is found */
                    segmentLen = packetStart + 1 + 1;
                    break;
                }
                packetStart++;
            }
            // No marker yet: keep the bytes for the next call.
            if (segmentLen == 0) {
                return false;
            }
            byte[] packet = new byte[segmentLen];
            for (int i = 0; i < segmentLen; i++) {
                packet[i] = rxBuffer.get(0);
                rxBuffer.remove(0);
            }

            addRxPacket(packet);

            // At most one packet is queued per call, even if the buffer holds more markers.
            return true;
        }

        return false;
    }

    @Override
    public final boolean parseTxDataToPacket(byte[] data, int payloadSize) {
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
