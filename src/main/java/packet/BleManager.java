package packet;

import com.ralrenex.aliagentsdk.AliAgentSdk;

/**
 * 当前蓝牙连接的信息; 分包经助手 SDK 的蓝牙消息通道写给耳机
 */
public final class BleManager {
    private static BleManager instance;

    public final ConnectionInfo connectionInfo = new ConnectionInfo();

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public static final class ConnectionInfo {
        public String address;
        public int mtu = 23;
    }

    public void write(byte[] packet) {
        AliAgentSdk.getInstance().sendBtMsg(packet);
    }
}
