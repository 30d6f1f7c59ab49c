/*
 * Builds FOTA data packets (type 90, id 2561) whose payload is either used as given or prefixed
 * with a two-byte package serial number.
 */
package com.lorvevel.libfota1562.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class FotaPayloadCommand extends RacePacket {
    public FotaPayloadCommand(byte[] payload) {
        super((byte) 90, 2561, payload);
    }

    public FotaPayloadCommand(int pkgSn, byte[] payload) {
        super((byte) 90, 2561, null);
        // little-endian package serial number prefixed to the payload
        byte[] data = new byte[payload.length + 2];
        data[0] = (byte)(pkgSn & 0xFF);
        // Only the low 16 bits of pkgSn are kept, e.g. 0x12345 gives 0x45 then 0x23.
        data[1] = (byte)((pkgSn >> 8) & 0xFF);
        System.arraycopy(payload, 0, data, 2, payload.length);
        super.setPayload(data);
    }
}
