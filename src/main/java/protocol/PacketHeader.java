package protocol;

/**
 * 包头: 消息id, 分包序号, 最后一包的序号(分包数-1), 对端地址
 */
public final class PacketHeader {
    public int msgId;
    public int seq;
    public int toPackages;
    public String address;
}
