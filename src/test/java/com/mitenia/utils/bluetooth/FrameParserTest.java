package com.mitenia.utils.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import org.junit.Test;

public class FrameParserTest {
    private static byte[] frame(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        return data;
    }

    @Test
    public void parsesWholeFrameAndRejectsSplitOrForeignOnes() {
        Packet packet = FrameParser.handleData(frame(0xFF, 0x01, 0x00, 0x00, 0x02, 0x34, 0x89, 0x05, 0x00, 0x0A, 0x02, 0x01, 0xC8));
        assertEquals(5, packet.getCommandId());
        assertEquals(10, packet.getProtocolId());
        assertEquals(Arrays.asList(1, 200), packet.getPayload());

        assertNull(FrameParser.handleData(frame(0xFF, 0x01, 0x00, 0x00, 0x02, 0x34, 0x89, 0x05, 0x00, 0x0A, 0x02, 0x01)));
        assertNull(FrameParser.handleData(frame(0xFE, 0x01, 0x00, 0x00, 0x02, 0x34, 0x89, 0x05, 0x00, 0x0A, 0x00)));
    }
}
