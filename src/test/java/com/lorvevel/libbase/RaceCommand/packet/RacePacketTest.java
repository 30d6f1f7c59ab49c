package com.lorvevel.libbase.RaceCommand.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvevel.libbase.model.AwsPeerNode;
import com.lorvevel.libbase.relay.RelayPacket;
import com.lorvevel.libbase.relay.RelayPacketParser;

import org.junit.After;
import org.junit.Test;

/**
 * RACE framing: header, type, little-endian length and id, payload; the FOTA header flag; relay
 * wrapping and unwrapping; the retry limit.
 */
public class RacePacketTest {

    @After
    public void tearDown() {
        RacePacket.setIsFotaStarted(false);
    }

    @Test
    public void framesHeaderTypeLengthIdAndPayload() {
        RacePacket packet = new RacePacket((byte) 0x5A, 0x0E17, new byte[]{0x03, 0x02});
        assertArrayEquals(new byte[]{0x05, 0x5A, 0x04, 0x00, 0x17, 0x0E, 0x03, 0x02}, packet.getRaw());
        assertEquals("05 5A 04 00 17 0E 03 02", packet.toHexString());
        assertArrayEquals(new byte[]{0x05, 0x5A, 0x02, 0x00, 0x04, 0x12}, new RacePacket((byte) 0x5A, 0x1204).getRaw());

        // While FOTA runs every packet carries flag 0x10 in its header; getRawFotaMode always does.
        assertEquals(0x15, new RacePacket((byte) 0x5B, 0x1C03, null).getRawFotaMode()[0]);
        RacePacket.setIsFotaStarted(true);
        assertEquals(0x15, packet.getRaw()[0]);
    }

    @Test
    public void relayCarriesTheWholeInnerPacket() {
        AwsPeerNode partner = new AwsPeerNode();
        partner.type = 0x05;
        partner.id = 0x01;
        RacePacket inner = new RacePacket((byte) 0x5A, 0x0CC4);
        byte[] relay = new RelayPacket(partner, inner).getRaw();
        assertArrayEquals(new byte[]{0x05, 0x5A, 0x0A, 0x00, 0x01, 0x0D, 0x05, 0x01,
                0x05, 0x5A, 0x02, 0x00, (byte) 0xC4, 0x0C}, relay);

        // The partner's answer comes back inside a 0x5D relay packet, after the destination.
        byte[] indication = {0x05, 0x5D, 0x0A, 0x00, 0x01, 0x0D, 0x05, 0x01,
                0x05, 0x5B, 0x04, 0x00, (byte) 0xC4, 0x0C, 0x00, 0x40};
        byte[] nested = RelayPacketParser.extractRelayRespPacket(indication);
        assertEquals(0x5B, RelayPacketParser.extractRaceType(nested));
        assertEquals(0x0CC4, RelayPacketParser.extractRaceId(nested));
        assertEquals(0x00, RelayPacketParser.extractStatus(0x0CC4, nested));
    }

    @Test
    public void onlyCommandsWaitForAnswersAndRetriesStopAtTheLimit() {
        RacePacket command = new RacePacket((byte) 0x5A, 0x0A00);
        assertTrue(command.isNeedResp());
        assertFalse(new RacePacket((byte) 0x5C, 0x0A00).isNeedResp());
        assertEquals(PacketStatusEnum.NotSend, command.getPacketStatusEnum());
        for (int i = 0; i < RacePacket.MAX_RETRY; i++) {
            assertFalse(command.isRetryUpperLimit());
            command.increaseRetryCounter();
        }
        assertTrue(command.isRetryUpperLimit());
    }
}
