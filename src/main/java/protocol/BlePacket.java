package protocol;

/**
 * 一个蓝牙分包: 包头与包体
 */
public final class BlePacket {
    public PacketHeader header;
    public PacketBody body;

    public BlePacket(PacketHeader header, PacketBody body) {
        this.header = header;
        this.body = body;
    }
}
