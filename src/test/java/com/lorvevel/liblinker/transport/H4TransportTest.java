package com.lorvevel.liblinker.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * RACE packets out of the byte stream: a packet split over reads, packets joined in one read,
 * noise before a packet; and outgoing data cut into frames.
 */
public class H4TransportTest {
    private static final byte[] ROLE = {0x05, 0x5B, 0x04, 0x00, (byte) 0xC4, 0x0C, 0x00, 0x40};
    private static final byte[] NV = {0x05, 0x5B, 0x05, 0x00, 0x00, 0x0A, 0x01, 0x00, 0x02};

    @Test
    public void splitPacketWaitsForTheRest() {
        H4Transport transport = new H4Transport();
        assertFalse(transport.parseRxDataToPacket(new byte[]{0x05, 0x5B, 0x04}));
        assertFalse(transport.parseRxDataToPacket(new byte[]{0x00, (byte) 0xC4, 0x0C, 0x00}));
        assertEquals(0, transport.getRxPacketQueueSize());
        assertTrue(transport.parseRxDataToPacket(new byte[]{0x40}));
        assertArrayEquals(ROLE, transport.getRxPacketFront());
    }

    @Test
    public void joinedPacketsAndNoiseAreSeparated() {
        H4Transport transport = new H4Transport();
        byte[] joined = new byte[2 + ROLE.length + NV.length];
        joined[0] = 0x33;
        joined[1] = 0x7F;
        System.arraycopy(ROLE, 0, joined, 2, ROLE.length);
        System.arraycopy(NV, 0, joined, 2 + ROLE.length, NV.length);
        assertTrue(transport.parseRxDataToPacket(joined));
        assertEquals(2, transport.getRxPacketQueueSize());
        assertArrayEquals(ROLE, transport.getRxPacketFront());
        transport.popRxPacketFront();
        assertArrayEquals(NV, transport.getRxPacketFront());
    }

    @Test
    public void outgoingDataIsCutIntoFrames() {
        H4Transport transport = new H4Transport();
        transport.parseTxDataToPacket(NV, 4);
        assertEquals(3, transport.getTxPacketQueueSize());
        transport.popTxPacketFront();
        transport.popTxPacketFront();
        assertArrayEquals(new byte[]{0x02}, transport.getTxPacketFront());
    }
}
