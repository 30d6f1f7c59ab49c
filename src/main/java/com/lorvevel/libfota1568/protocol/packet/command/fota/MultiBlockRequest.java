/*
 * Packs a type byte, a count byte and count serialized BlockEntry records into one 0x5A/0x0402
 * payload. The packet address is taken from the first entry's address.
 */
package com.lorvevel.libfota1568.protocol.packet.command.fota;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class MultiBlockRequest extends RacePacket {

    private byte type;
    private byte count;

    private BlockEntry[] blocks;

    public  MultiBlockRequest(byte type, byte count, final BlockEntry[] list){
        super((byte) 0x5A, 0x0402);

        this.type = type;
        this.count = count;
        this.blocks = list;

        // each entry: 1-byte tag, 4-byte address, 256-byte data
        int bsize = (1 + 4 + 256);
        // Two header bytes plus one record per entry; for example, count 2 gives 2 + 261 * 2 = 524
        // bytes.
        int dataSize = 2 + bsize * count;
        byte[] ldata = new byte[dataSize];

        ldata[0] = type;
        ldata[1] = count;
        // Only the first count entries are copied, so the list must hold at least that many. Entry
        // i starts at offset 2 + 261 * i.
        for (int i = 0; i < this.count; i++){
            System.arraycopy(this.blocks[i].toRaw(), 0, ldata, i * bsize + 2, bsize);
        }

        setPayload(ldata);
        setAddr(this.blocks[0].getAddress());
    }
}
