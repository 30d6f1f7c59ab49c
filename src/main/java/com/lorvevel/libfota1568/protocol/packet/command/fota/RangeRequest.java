/*
 * Builds a 0x5A/0x0404 packet with a 9-byte payload made of the code and the first four bytes of
 * start and of end. The end array is also set as the packet address.
 */
package com.lorvevel.libfota1568.protocol.packet.command.fota;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class RangeRequest extends RacePacket {

    private byte code;
    private byte[] start;
    private byte[] end;

    public RangeRequest(byte code, byte[] start, byte[] end){
        super((byte) 0x5A, 0x0404);

        // payload: 1-byte code, 4-byte start, 4-byte end
        byte[] bdata = new byte[9];

        bdata[0] = code;
        // Both start and end need at least four bytes; any bytes beyond four are ignored.
        System.arraycopy(start, 0, bdata, 1, 4);
        System.arraycopy(end, 0, bdata, 5, 4);

        super.setPayload(bdata);
        super.setAddr(end);
    }
}
