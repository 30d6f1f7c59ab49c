/*
 * Reassembles packets from a byte stream that may arrive split or with stray bytes, choosing a
 * layout by the first buffered byte: 0x04 HCI event, 0x02 ACL, and 0x05, 0x15 or 0x07 RACE. Each
 * sub-parser checks the header and returns false to wait when the buffer is too short. When the
 * header looks like noise it drops one leading byte. Otherwise it moves the whole packet from
 * rxBuffer into rxQueue.
 */
package com.lorvevel.liblinker.transport;

import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;

public class H4Transport extends AbstractTransport {
    public H4Transport() {
        TAG = "H4Transport";
    }

    @Override
    public final boolean parseRxDataToPacket(byte[] data) {
        // New bytes are appended first so a packet split across calls is joined with what earlier
        // calls left behind.
        for (byte data_byte : data) {
            rxBuffer.add(data_byte);
        }

        final int MIN_PACKET_LENGTH = 2;
        boolean parsed = false;

        // Two bytes are the least needed to read the packet indicator plus the next header byte;
        // fewer stay buffered.
        while (rxBuffer.size() >= MIN_PACKET_LENGTH) {
            //<-- Parsing HCI Event {
            if (rxBuffer.get(0) == (byte) 0x04) {
                // A false result ends this call both when more bytes are needed and when a noise
                // byte was dropped, so bytes after dropped noise wait for the next call.
                if (!parseHciEvent()) {
                    return parsed;
                }
            }
            //--> Parsing HCI Event }
            //<-- Parsing HCI ACL {
            else if (rxBuffer.get(0) == (byte) 0x02) {
                if (!parseAcl()) {
                    return parsed;
                }
            }
            //--> Parsing HCI ACL }
            //<-- Parsing RACE {
            else if ((rxBuffer.get(0) == (byte) 0x05)
                    || (rxBuffer.get(0) == (byte) 0x15)) {
                if (!parseRace()) {
                    return parsed;
                }
            }
            //--> Parsing RACE }
            else if (rxBuffer.get(0) == (byte) 0x07) {
                if (!parseRace()) {
                    return parsed;
                }
            } else {
                // Unknown indicator: discard one byte and resync on the next.
                rxBuffer.remove(0);
                continue;
            }
            /*
             * Packet was parsed AND rxBuffer remaining elements count is still higher than
             * minimum packet length {@code MIN_PACKET_LENGTH}
             * We shall continue.
             * */
            parsed = true;
        }

        // True if at least one packet was queued during this call.
        return parsed;
    }

    @Override
    public final boolean parseTxDataToPacket(byte[] data, int payloadSize) {
        int dataLen = data.length;
        int frameNum = dataLen / payloadSize;
        int lastFrameSize = dataLen % payloadSize;
        byte[] frame;
        int i = 0, offset = 0;

        for (; i < frameNum; i++) {
            //Array Copy (Input byte[] data, Start index)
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

    final boolean parseHciEvent() {
            /*
            Payload
                1 2 3 4 5 6 7
                04 0f 04 00 05 10 08

                1: packet indicator
                2: Event Code
                        0x0e : Command Complete Event
                        0x0f : Command Status Event
                3: Packet Length
                4~Length: Parameters
        */
        if (rxBuffer.size() > 1) {
            // The event code must be 0xff, 0x0e or 0x0f. Anything else is treated as noise, and
            // only the indicator byte is dropped.
            if ((rxBuffer.get(1) != (byte) 0xff)
                    && (rxBuffer.get(1) != (byte) 0x0e)
                    && (rxBuffer.get(1) != (byte) 0x0f)) {
                logger.e(TAG, "error = <<Noise?>> parsing_hci_event");
                rxBuffer.remove(0);
                return false;
            }
        }

        byte[] packet;
        final int header_size = 3;

        if (rxBuffer.size() < header_size) {
            return false;
        }

        // Byte 2 is the unsigned parameter length, so 04 0e 01 00 needs 1 + 3 = 4 bytes. Masking
        // with 255 keeps values of 0x80 and above from turning negative.
        final int packet_len = (rxBuffer.get(2) & 255) + header_size;

        if (rxBuffer.size() < packet_len) {
            return false;
        }

        packet = new byte[packet_len];
        for (int i = 0; i < packet_len; i++) {
            packet[i] = rxBuffer.get(0);
            rxBuffer.remove(0);
        }

        addRxPacket(packet);

        return true;
    }

    final boolean parseAcl() {
        if (rxBuffer.size() > 2) {
            // Bytes 1 and 2 must be 00 0f. This is checked only once three bytes are present, so
            // shorter buffers fall through to the header length test.
            if ((rxBuffer.get(1) != (byte) 0x00)
                    || (rxBuffer.get(2) != (byte) 0x0f)) {
                logger.e(TAG, "error = <<Noise?>> parsing_acl");
                rxBuffer.remove(0);
                return false;
            }
        }

        byte[] packet;
        final int packet_hdr_size = 5;

        if (rxBuffer.size() < packet_hdr_size) {
            return false;
        }

        // The 16-bit body length is built from bytes 3 and 4, so a length of 10 makes a 15-byte
        // packet.
        int hci_acl_len = ByteUtils.bytesToU16(rxBuffer.get(4), rxBuffer.get(3));
        final int packet_len_upper_bound = hci_acl_len + packet_hdr_size;

        // A total above 2000 or an empty body is taken as a misread header, and only the first
        // byte is dropped.
        if (packet_len_upper_bound > 2000) {
            logger.e(TAG, "error = <<Noise?>> ACL lenght > 2000");
            rxBuffer.remove(0);
            return false;
        }

        final int body_len = packet_len_upper_bound - packet_hdr_size;

        if (body_len == 0) {
            logger.e(TAG, "error = <<Noise?>> ACL body_len == 0");
            rxBuffer.remove(0);
            return false;
        }

        // Wait for the full packet. Nothing has been removed yet, so the next call parses the same
        // header again.
        if (rxBuffer.size() < packet_len_upper_bound) {
            return false;
        }

        packet = new byte[packet_len_upper_bound];
        for (int i = 0; i < packet_len_upper_bound; i++) {
            packet[i] = rxBuffer.get(0);
            rxBuffer.remove(0);
        }

        addRxPacket(packet);

        return true;
    }

    final boolean parseRace() {
        byte[] packet;
        final int magicSize = 1;
        final int typeSize = 1;
        final int be_body_lenSize = 2;
        final int packet_hdr_size = magicSize + typeSize + be_body_lenSize; //magic + type + body length
        final int event_minimum_len = packet_hdr_size + 2;
        final int ption_id_size = 0;

        if (rxBuffer.size() < packet_hdr_size) {
            return false;
        }

        // The body length comes from bytes 2 and 3 through ByteUtils.bytesToU16. The packet is
        // that length plus the 4 header bytes; ption_id_size adds nothing.
        int hci_be_body_len = ByteUtils.bytesToU16((byte) rxBuffer.get(3), (byte) rxBuffer.get(2));
        final int packet_len_upper_bound = hci_be_body_len + ption_id_size + packet_hdr_size;

        if (packet_len_upper_bound > 2000) {
            logger.e(TAG, "error = <<Noise?>> ACL lenght > 2000");
            rxBuffer.remove(0);
            return false;
        }

        // event_minimum_len is 6, so a body length below 2 fails here. Length 1 gives 5 bytes and
        // the first byte is dropped as noise; length 2 gives a 6-byte packet.
        if (packet_len_upper_bound < event_minimum_len) {
            logger.e(TAG, "error = <<Noise?>> RACE lenght < " + event_minimum_len + ", wrong format");
            rxBuffer.remove(0);
            return false;
        }

        final int body_len = packet_len_upper_bound - packet_hdr_size;

        if (body_len == 0) {
            logger.e(TAG, "error = <<Noise?>> RACE body_len == 0");
            rxBuffer.remove(0);
            return false;
        }

        if (rxBuffer.size() < packet_len_upper_bound) {
            return false;
        }

        packet = new byte[packet_len_upper_bound];
        for (int i = 0; i < packet_len_upper_bound; i++) {
            packet[i] = rxBuffer.get(0);
            rxBuffer.remove(0);
        }

        addRxPacket(packet);

        return true;
    }
}
