package packet;

import com.mitenia.utils.AppLog;

import java.util.Arrays;

import protocol.BlePacket;
import protocol.PacketBody;
import protocol.PacketHeader;

/**
 * 向耳机发送指令: 按 MTU 分包, 每包 4 字节包头 [cmdType, msgId, seq, toPackages] 后接数据
 */
public final class BtCommandSender {
    private static final String TAG = "BtCommandSender";
    private static final int HEADER_SIZE = 4;
    private static BtCommandSender instance;
    private int msgId = 0;

    public static synchronized BtCommandSender getInstance() {
        if (instance == null) {
            instance = new BtCommandSender();
        }
        return instance;
    }

    public void send(int cmdType, byte[] data) {
        send(cmdType, BleManager.getInstance().connectionInfo.address, data);
    }

    public void send(int cmdType, String address, byte[] data) {
        synchronized (this) {
            msgId = (msgId + 1) & 0xFF;
        }
        sendCommand(cmdType, msgId, data, address);
    }

    public void sendCommand(int cmdType, int msgId, byte[] data) {
        sendCommand(cmdType, msgId, data, BleManager.getInstance().connectionInfo.address);
    }

    private void sendCommand(int cmdType, int msgId, byte[] data, String address) {
        BleManager bleManager = BleManager.getInstance();
        int payloadSize = bleManager.connectionInfo.mtu - HEADER_SIZE;
        int count = Math.max(1, (data.length + payloadSize - 1) / payloadSize);
        for (int seq = 0; seq < count; seq++) {
            PacketHeader header = new PacketHeader();
            header.msgId = msgId;
            header.seq = seq;
            header.toPackages = count - 1;
            header.address = address;
            PacketBody body = new PacketBody();
            body.cmdType = cmdType;
            int from = seq * payloadSize;
            body.data = Arrays.copyOfRange(data, from, Math.min(data.length, from + payloadSize));
            bleManager.write(toBytes(new BlePacket(header, body)));
        }
        AppLog.debug(TAG, "send--" + cmdType + "--msgId--" + msgId + "--packages--" + count);
    }

    private static byte[] toBytes(BlePacket packet) {
        byte[] bytes = new byte[HEADER_SIZE + packet.body.data.length];
        bytes[0] = (byte) packet.body.cmdType;
        bytes[1] = (byte) packet.header.msgId;
        bytes[2] = (byte) packet.header.seq;
        bytes[3] = (byte) packet.header.toPackages;
        System.arraycopy(packet.body.data, 0, bytes, HEADER_SIZE, packet.body.data.length);
        return bytes;
    }
}
