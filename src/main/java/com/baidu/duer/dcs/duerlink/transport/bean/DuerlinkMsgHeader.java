/*
 * Holds the fixed 8-byte header that starts every message and converts it to and from
 * little-endian bytes: the magic in bytes 0-1, the total length in 2-3, then the version, type,
 * encryption mode and checksum in bytes 4-7.
 */
package com.baidu.duer.dcs.duerlink.transport.bean;

import java.nio.ByteBuffer;

public class DuerlinkMsgHeader {
    public static final short MAGIC = (short)0x9988;
    public static final byte HEADER_LENGTH = 8;
    private short magic = MAGIC;
    /**
     * Starts at 8 so a new header already counts itself; DuerlinkMsg.appendElement adds each
     * element's size to it.
     */
    private short length = HEADER_LENGTH;
    private byte version;
    private byte type;
    /**
     * Defaults to 0, which is DuerlinkMsg.UNENCRYPTED.
     */
    private byte encryptionMode;
    private byte checksum = 0x00;
    
    public short getTotalLength(){
        return length;
    }
    
    public short getMagic(){
        return magic;
    }
    
    public byte getVersion(){
        return version;
    }
    
    public byte getType(){
        return type;
    }
    
    public byte getEncryptionMode(){
        return encryptionMode;
    }
    
    public byte getChecksum(){
        return checksum;
    }
    
    public void setTotalLength(short length){
        this.length = length;
    }

    public void setMagic(short magic){
        this.magic = magic;
    }

    public void setVersion(byte version){
        this.version = version;
    }

    public void setType(byte type){
        this.type = type;
    }

    public void setEncryptionMode(byte mode){
        this.encryptionMode = mode;
    }

    public void setChecksum(byte checksum){
        this.checksum = checksum;
    }
    /**
     * Accepts exactly 8 bytes and does not check the magic; DuerlinkMsg.isLegalMsg does that
     * before this is called.
     */
    public static DuerlinkMsgHeader fromBytes(byte[] bytes){
        if(bytes.length != HEADER_LENGTH)
            return null;

        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(DuerlinkMsg.DEFAULT_BYTE_ORDER);
        DuerlinkMsgHeader header = new DuerlinkMsgHeader();
        header.setMagic(buffer.getShort());
        header.setTotalLength(buffer.getShort());
        header.setVersion(buffer.get());
        header.setType(buffer.get());
        header.setEncryptionMode(buffer.get());
        header.setChecksum(buffer.get());
        return header;
    }
    
    /**
     * Writes the fields in the order fromBytes reads them; e.g. a total length of 11 becomes the
     * bytes 0x0B, 0x00 at offsets 2-3.
     */
    public byte[] toBytes(){
        byte[] bytes = new byte[HEADER_LENGTH];
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(DuerlinkMsg.DEFAULT_BYTE_ORDER);
        buffer.putShort(magic);
        buffer.putShort(length);
        buffer.put(version);
        buffer.put(type);
        buffer.put(encryptionMode);
        buffer.put(checksum);
        return bytes;
    }
}
