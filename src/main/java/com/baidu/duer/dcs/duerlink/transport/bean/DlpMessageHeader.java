/*
 * Holds the fixed 24-byte frame header and converts it to and from bytes in DlpMessage's
 * little-endian order. toBytes and fromBytes walk the fields in the same order (magic, version,
 * length, msgType, bodyType, encryptionMode, zip, crc, autoIncrement), so the two must change
 * together. DlpMessage sets the total length before serializing and passes the first 24 bytes of a
 * received frame to fromBytes.
 */
package com.baidu.duer.dcs.duerlink.transport.bean;

import java.nio.ByteBuffer;

public class DlpMessageHeader {
    /**
     * Sum of the field widths in wire order: 2+2+4+4+2+2+2+4+2 = 24.
     */
    public static final byte HEADER_LENGTH = 24;
    public static final byte MAGIC_HIGH = (byte) 0x99;
    public static final byte MAGIC_LOW = (byte) 0x88;
    private static final short MAGIC = (short) 0x9988;
    private static final short DEFAULT_VERSION = 2;

    /**
     * These defaults make a new header already describe a valid empty frame: the correct magic,
     * version 2 and total length 24.
     */
    private short magic = MAGIC;
    private short version = DEFAULT_VERSION;
    private int length = HEADER_LENGTH;
    /**
     * Takes four bytes on the wire, although the message-type constants are shorts that widen on
     * setMsgType.
     */
    private int msgType;
    private short bodyType;
    private short encryptionMode;
    private short zip;
    private int crc;
    private short autoIncrement;

    /**
     * Returns null instead of throwing when the array is not exactly 24 bytes or the magic
     * differs; the remaining fields are taken as read, without range checks.
     */
    public static DlpMessageHeader fromBytes(byte[] bytes) {
        if (bytes.length != HEADER_LENGTH) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(DlpMessage.DEFAULT_BYTE_ORDER);
        DlpMessageHeader header = new DlpMessageHeader();

        header.magic = buffer.getShort();
        // Because the order is little-endian, magic 0x9988 arrives as byte 0x88 followed by 0x99.
        if (header.magic != MAGIC) {
            return null;
        }

        header.version = buffer.getShort();
        header.length = buffer.getInt();
        header.msgType = buffer.getInt();
        header.bodyType = buffer.getShort();
        header.encryptionMode = buffer.getShort();
        header.zip = buffer.getShort();
        header.crc = buffer.getInt();
        header.autoIncrement = buffer.getShort();

        return header;
    }

    public static byte getHeaderLength() {
        return HEADER_LENGTH;
    }

    public static boolean isLegalMagic(short magic) {
        return magic == MAGIC;
    }

    public short getAutoIncrement() {
        return autoIncrement;
    }

    public short getBodyType() {
        return bodyType;
    }

    public int getCrc() {
        return crc;
    }

    public short getEncryptionMode() {
        return encryptionMode;
    }

    public short getMagic() {
        return magic;
    }

    public int getMsgType() {
        return msgType;
    }

    /**
     * Size of the whole frame including the header, not just the body.
     */
    public int getTotalLength() {
        return length;
    }

    public short getVersion() {
        return version;
    }

    public short getZip() {
        return zip;
    }

    public void setAutoIncrement(short autoIncrement) {
        this.autoIncrement = autoIncrement;
    }

    public void setBodyType(short bodyType) {
        this.bodyType = bodyType;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public void setEncryptionMode(short encryptionMode) {
        this.encryptionMode = encryptionMode;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setTotalLength(int length) {
        this.length = length;
    }

    public void setVersion(short version) {
        this.version = version;
    }

    public void setZip(short zip) {
        this.zip = zip;
    }

    /**
     * Writes every field in the same order fromBytes reads them and fills exactly the 24-byte
     * array; adding a field without enlarging HEADER_LENGTH makes ByteBuffer throw
     * BufferOverflowException.
     */
    public byte[] toBytes() {
        byte[] bytes = new byte[HEADER_LENGTH];

        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(DlpMessage.DEFAULT_BYTE_ORDER);

        buffer.putShort(magic);
        buffer.putShort(version);
        buffer.putInt(length); //totalLength
        buffer.putInt(msgType);
        buffer.putShort(bodyType);
        buffer.putShort(encryptionMode);
        buffer.putShort(zip);
        buffer.putInt(crc);
        buffer.putShort(autoIncrement);

        return bytes;
    }

    @Override
    public String toString() {
        return "DlpMessageHeader{" +
                "magic=" + magic +
                ", version=" + version +
                ", length=" + length +
                ", msgType=" + msgType +
                ", bodyType=" + bodyType +
                ", encryptionMode=" + encryptionMode +
                ", zip=" + zip +
                ", crc=" + crc +
                ", autoIncrement=" + autoIncrement +
                '}';
    }
}
