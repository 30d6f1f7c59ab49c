package com.zaldevio.sdk.gaia.father;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The GAIA frame: SOF, version, flags, length, vendor id, command id, payload.
 */
public class GaiaPacketTest {

    private static byte[] frame(int vendor, int command, int... payload) {
        byte[] frame = new byte[8 + payload.length];
        frame[0] = (byte) 0xFF;
        frame[1] = 0x01;
        frame[3] = (byte) payload.length;
        frame[4] = (byte) (vendor >> 8);
        frame[5] = (byte) vendor;
        frame[6] = (byte) (command >> 8);
        frame[7] = (byte) command;
        for (int i = 0; i < payload.length; i++) {
            frame[8 + i] = (byte) payload[i];
        }
        return frame;
    }

    @Test
    public void readsReplyAndEventFrames() {
        GaiaPacket reply = new GaiaPacket(frame(Gaia.VENDOR_FF, Gaia.FFCOMMAND_GetEQ | Gaia.ACK_MASK, 0x00, 0x02));
        assertTrue(reply.isAcknowledgement());
        assertEquals(Gaia.VENDOR_FF, reply.getVendorId());
        assertEquals(Gaia.FFCOMMAND_GetEQ, reply.getCommand());
        assertEquals(Gaia.FFCOMMAND_GetEQ | Gaia.ACK_MASK, reply.getCommandId());
        assertEquals(Gaia.DfuListener.SUCCESS, reply.getStatus());
        assertArrayEquals(new byte[]{0x00, 0x02}, reply.getPayload());
        assertNull(reply.getEventId());

        GaiaPacket event = new GaiaPacket(frame(0x000A, Gaia.COMMAND_EVENT_NOTIFICATION, 0x10, 0x01, 0x02));
        assertFalse(event.isAcknowledgement());
        assertEquals(Gaia.EventId.DFU_STATE, event.getEventId());
        assertEquals(0x0102, event.getShort(1));
    }

    @Test
    public void commandFrameReadsBack() {
        // command id, then the payload
        GaiaPacket sent = new GaiaPacket(new byte[]{(byte) (Gaia.FFCOMMAND_SetEQ >> 8), (byte) Gaia.FFCOMMAND_SetEQ, 0x03}, Gaia.VENDOR_FF);
        assertArrayEquals(frame(Gaia.VENDOR_FF, Gaia.FFCOMMAND_SetEQ, 0x03), sent.getBuffer());
        GaiaPacket received = new GaiaPacket(sent.getBuffer());
        assertEquals(Gaia.FFCOMMAND_SetEQ, received.getCommand());
        assertArrayEquals(new byte[]{0x03}, received.getPayload());
    }
}
