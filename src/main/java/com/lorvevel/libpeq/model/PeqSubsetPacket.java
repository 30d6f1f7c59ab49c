/*
 * Wraps a payload with a short id and a length and serializes them as id bytes, then length bytes,
 * then payload. The length is encoded as passed in, whatever payload.length is.
 */
package com.lorvevel.libpeq.model;

import com.lorvevel.libutils.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class PeqSubsetPacket {
    byte[] idBytes;
    byte[] lengthBytes;
    byte[] payload;

    public PeqSubsetPacket(short id, short length, byte[] payload){
        this.idBytes = ByteUtils.shortToBytes(id);
        this.lengthBytes = ByteUtils.shortToBytes(length);
        this.payload = payload;
    }

    public final byte[] getRaw(){
        List<Byte> list = new ArrayList<>();
        for(byte content :this.idBytes)
            list.add(content);
        for(byte content : this.lengthBytes)
            list.add(content);
        // A null payload makes getRaw throw NullPointerException here.
        for(byte content :this.payload)
            list.add(content);
        byte result[] = new byte[list.size()];
        for(int i=0;i<list.size();i++) result[i]=list.get(i);
        return  result;
    }
}
