/*
 * Frames a command for sending. It writes a fixed six-byte header whose fourth byte is 2 plus the
 * data length. Then come the command id as two big-endian bytes, one protocol-id byte, one
 * data-length byte and the data itself.
 */
package com.mitenia.utils.bluetooth.command;

import java.util.ArrayList;
import java.util.List;

public class ValueCommand extends BaseCommand {
    private int type;
    private byte[] payloadBytes;

    public ValueCommand(int commandId, int protocolId, int type) {
        super(commandId, protocolId);
        this.type = type;
    }

    @Override
    public byte[] getPayload() {
        List<Byte> byteList = new ArrayList<>();

        // 添加 前缀
        byteList.add((byte) 0xFF);
        byteList.add((byte) 1);
        byteList.add((byte) 0x00);
        // A null payload throws here, so every factory sets at least an empty array. Because this
        // is a single byte, it wraps once the data passes 253 bytes.
        byteList.add((byte) (2 + payloadBytes.length)); // length
        byteList.add((byte) 2); //请求
        byteList.add((byte) 0x34);
        // 命令
        byteList.add((byte) ((getCommandId() >> 8 & 0xff)));
        byteList.add((byte) (getCommandId() & 0xff));
        // 协议 id
        byteList.add((byte) getProtocolId());
        // 数据长度
        byteList.add((byte) payloadBytes.length);

        for (byte value : payloadBytes) {
            byteList.add(value);
        }

        // 将 List<Byte> 转换为 byte[]
        byte[] result = new byte[byteList.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = byteList.get(i);
        }

        return result;
    }

    public int getType() {
        return type;
    }

    public byte[] getValues() {
        return payloadBytes;
    }

    // 设置数据数组（payload）
    public void setValues(byte[] values) {
        this.payloadBytes = values;
    }

    public void setType(int type) {
        this.type = type;
    }
}
