package protocol;

/**
 * 包体: 指令类型, 子类型, 数据
 */
public final class PacketBody {
    public int cmdType;
    public int subType;
    public byte[] data;
}
