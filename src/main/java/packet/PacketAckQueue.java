package packet;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.mitenia.utils.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ack 发送队列: 依次发出, 每条 ack 为十六进制串 [cmdType, 0000, ackFlag...]
 */
public final class PacketAckQueue {
    public static PacketAckQueue instance;

    public final HashMap<String, Integer> ackMsgIds = new HashMap<>();
    public final ArrayList<String> ackList = new ArrayList<>();
    public boolean isSending = false;
    public int retryCount = 0;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what != 101) {
                return;
            }
            if (ackList.isEmpty()) {
                isSending = false;
                return;
            }
            String ack = ackList.remove(0);
            Integer msgId = ackMsgIds.remove(ack);
            byte[] bytes = new byte[ack.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(ack.substring(i * 2, i * 2 + 2), 16);
            }
            byte[] data = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, data, 0, data.length);
            AppLog.debug("AckQueue", "sendAck--" + ack);
            BtCommandSender.getInstance().sendCommand(bytes[0] & 0xFF, msgId == null ? 0 : msgId, data);
            sendEmptyMessage(101);
        }
    };
}
