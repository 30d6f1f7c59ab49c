/*
 * Wraps the caller's bytes in a 0x5A/0x1C07 packet; ResetTransferRequest and SelectRequest use the
 * same code with leading bytes 0x5B and 0x5D.
 */
package com.lorvevel.libfota1568.protocol.packet.command.session;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class DataTransferRequest extends RacePacket {

    public DataTransferRequest(byte[] data){
        super((byte) 0x5A, 0x1C07, data);
    }
}
