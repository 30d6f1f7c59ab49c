package app.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录相邻分包之间的接收间隔
 */
public final class PacketTimer {
    private static PacketTimer instance;

    /** 分包序号, -1 表示还未收到分包 */
    public int sendIndex = -1;
    public long lastTime;
    public int payloadSize;
    /** 分包序号 -> 与上一个分包的间隔(毫秒) */
    public Map<String, Long> sendIntervals = new HashMap<>();

    public static synchronized PacketTimer getInstance() {
        if (instance == null) {
            instance = new PacketTimer();
        }
        return instance;
    }
}
