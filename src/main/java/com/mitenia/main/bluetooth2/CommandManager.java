/*
 * Queues outgoing Bluetooth command packets and sends them one at a time, matching each reply to
 * the packet at the head of the queue. addCommand appends a packet and starts a send chain if none
 * is running. sendCommand writes the head through BluetoothStreamManager and schedules a timeout
 * message for it. Replies reach CommandHandler on the main looper, where handleResponse parses
 * them. On a match it calls the head's listener, removes the head and sends the next; unmatched
 * replies go to the stream manager's state handler. The queue and the sending flag are guarded by
 * a lock on Application.class.
 */
package com.mitenia.main.bluetooth2;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.mitenia.main.bluetooth.BluetoothStreamManager;
import com.mitenia.main.command.model.CommandPacket;
import com.mitenia.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @ Description: 指令管理（解包-超时处理）
 */

public class CommandManager {

    private static final String TAG = "CommandManager";

    /**
     * Message codes for CommandHandler; MSG_RESPONSE and MSG_NOTIFY take the same path with
     * msg.obj holding the raw reply bytes, while MSG_TIMEOUT carries the packet it guards.
     */
    public static final int MSG_TIMEOUT = 0x01;
    public static final int MSG_RESPONSE = 0x02;
    public static final int MSG_NOTIFY = 0x03;

    private static final CommandManager instance = new CommandManager();
    /**
     * Pending packets in send order; index 0 is the packet in flight and stays there until its
     * reply or its timeout removes it.
     */
    ArrayList<CommandPacket> commandList = new ArrayList<>();
    /**
     * True while a send chain runs. It is set by addCommand and cleared when sendCommand
     * finds the queue empty or when removeAllCommand clears the queue.
     */
    private boolean sending = false;
    /**
     * Bound to the main looper, so timeouts and replies are handled one at a time on the main
     * thread.
     */
    private final CommandHandler handler = new CommandHandler(Looper.getMainLooper());


    public class CommandHandler extends Handler {
        CommandHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_TIMEOUT:
                    if (commandList.isEmpty()) {
                        LogUtils.debugWithType(TAG, "handleMessage: 超时回调: commandList为空", 3);
                        return;
                    }
                    final CommandPacket packet = (CommandPacket) msg.obj;
                    // A timeout acts only if its packet is still the head; a stale timeout for a
                    // packet already answered or cleared falls through without touching the
                    // current chain.
                    if (packet == commandList.get(0)) {
                        LogUtils.debugWithType(TAG, "handleMessage: 指令超时--->" + packet.getCommandClassifyId() + ", " + packet.getCommandId(), 3);
                        if (packet.getInfoListener() != null) {
                            packet.getInfoListener().timeout();
                        } else {
                            LogUtils.debugWithType(TAG, "handleMessage: getInfoListener()为空", 3);
                        }
                        //继续发一条指令
                        instance.removeCommand(packet);
                        // Removing before sending keeps the chain moving; on an empty queue
                        // sendCommand resets sending.
                        instance.sendCommand();
                    }
                    break;
                case MSG_RESPONSE:
                case MSG_NOTIFY:
                    handleResponse(msg);
                    break;
            }
        }
    }

    /**
     * 处理回应
     * 收到的响应包判断
     *
     * @param msg 参数类型各命令响应时候各自的buff
     */
    private void handleResponse(Message msg) {
        byte[] buff = (byte[]) msg.obj;
        // Layout as read below: buff[1] is the l2level, buff[4] selects the reply form, buff[5] is
        // the l3level or a single data byte, buff[6] the payload length, payload from buff[7].
        // Buffers of five bytes or fewer are dropped without a log line.
        if (buff.length > 5) {
            int l2level = buff[1] & 0xFF;
            // Frames with l2level 0x40 are only logged, never matched or forwarded.
            if (l2level == 0x40) {
                LogUtils.debugWithType(TAG, "abMateDecode: 40豆包数据", 3);
            } else {// 正常回应
                // buff[4] is read as a signed byte, so values 0x80 to 0xFF are negative and reach
                // the final else; for example (byte) 0x90 is -112.
                if (buff[4] > 1 && buff.length > 6) {
                    int l3level = buff[5] & 0xFF;
                    int length = buff[6] & 0xFF;// 获取有效负载长度
                    if (length > buff.length) {
                        LogUtils.debugWithType(TAG, "abMateDecode: length 大于数组长度!", 3);
                        return;
                    }
                    // Example: a 10-byte buffer with buff[6] = 3 gives srcPos 10 and payload
                    // buff[7..9]; with buff[6] = 5, srcPos is 12 and the frame is dropped.
                    int srcPos = length + 7;// 截取数组
                    if (srcPos > buff.length) {
                        LogUtils.debugWithType(TAG, "srcPos数据长度错误---", 3);
                        return;
                    }
                    byte[] tempdata = Arrays.copyOfRange(buff, 7, srcPos);// 截取有效载荷
                    //直接透传数据出去
                    if (commandList.isEmpty()) {
                        CommandPacket commandPacket = new CommandPacket();
                        commandPacket.setCommandClassifyId(l2level);
                        commandPacket.setCommandId(l3level);
                        commandPacket.setBuffer(tempdata);
                        BluetoothStreamManager.getInstance().getStateHandler()
                                .obtainMessage(5, commandPacket).sendToTarget();
                        return;
                    }
                    CommandPacket cp = commandList.get(0);
                    // The head's ids are masked to 8 bits so they compare with the unsigned values
                    // read from the reply.
                    if (l2level == (cp.getCommandClassifyId() & 0xFF) && l3level == (cp.getCommandId() & 0xFF)) {
                        CommandPacket commandPacket = cp;
                        if (commandPacket.getInfoListener() != null) {// 如果不为空则回调结果数据
                            commandPacket.getInfoListener().onRead(tempdata);
                        } else {
                            LogUtils.debugWithType(TAG, "handleMessage: getInfoListener()为空", 3);
                        }
                        // 取消超时回调
                        handler.removeMessages(MSG_TIMEOUT);
                        // 继续发一条指令
                        instance.removeCommand(commandPacket);
                        instance.sendCommand();
                    } else {
                        // A reply whose ids differ from the head is forwarded like an unsolicited
                        // one, leaving the head and its timeout in place.
                        CommandPacket commandPacket2 = new CommandPacket();
                        commandPacket2.setCommandClassifyId(l2level);
                        commandPacket2.setCommandId(l3level);
                        commandPacket2.setBuffer(tempdata);
                        BluetoothStreamManager.getInstance().getStateHandler()
                                .obtainMessage(5, commandPacket2).sendToTarget();
                    }
                } else if (buff[4] == 1) {
                    // Short form: the payload is the single byte buff[5], and matching below uses
                    // only the l2level because no l3level is present.
                    byte[] data = new byte[]{buff[5]};
                    //直接透传数据出去
                    if (commandList.isEmpty()) {
                        CommandPacket commandPacket = new CommandPacket();
                        commandPacket.setCommandClassifyId(l2level);
                        commandPacket.setBuffer(data);
                        BluetoothStreamManager.getInstance().getStateHandler()
                                .obtainMessage(5, commandPacket).sendToTarget();
                        return;
                    }
                    CommandPacket cp = commandList.get(0);
                    if (l2level == (cp.getCommandClassifyId() & 0xFF)) {
                        CommandPacket commandPacket = cp;
                        if (commandPacket.getInfoListener() != null) {// 如果不为空则回调结果数据
                            commandPacket.getInfoListener().onRead(data);
                        } else {
                            LogUtils.debugWithType(TAG, "handleMessage: getInfoListener()为空", 3);
                        }
                        // 取消超时回调
                        handler.removeMessages(MSG_TIMEOUT);
                        // 继续发一条指令
                        instance.removeCommand(commandPacket);
                        instance.sendCommand();
                    } else {
                        CommandPacket commandPacket2 = new CommandPacket();
                        commandPacket2.setCommandClassifyId(l2level);
                        commandPacket2.setBuffer(data);
                        BluetoothStreamManager.getInstance().getStateHandler()
                                .obtainMessage(5, commandPacket2).sendToTarget();
                    }
                    return;
                } else {
                    LogUtils.debugWithType(TAG, "f041Decode: 返回数据异常", 3);
                }
            }
        }
    }

    /**
     *
     * 收到的conmand响应包判断
     *
     * @param msg 参数类型各命令响应时候各自的buff
     * @param isNotify 是否是主动上报数据
     */
    private void handleNotify(Message msg, boolean isNotify) {

        // Parses a longer frame: the channel id from buff[6..7] and index from buff[9] are matched
        // against the head, and when isNotify is true nothing is matched.
        byte[] buff = (byte[]) msg.obj;

        if (buff.length > 9) {
            // The top bit of buff[6] is dropped, giving a 15-bit id; buff[6] = 0x81 and buff[7] =
            // 0x02 give (0x01 << 8) + 2 = 258. Unlike the index, it is compared to the head's
            // classify id unmasked.
            int chId = ((buff[6] & 0x7F) << 8) + (buff[7] & 0xFF);
            int index = buff[9] & 0xFF;
            //data转换
            byte[] data = extractPayload(buff);

            //如果不是主动上报，则进行响应处理
            if (!isNotify && !commandList.isEmpty()) {
                CommandPacket cp = commandList.get(0);
                if (chId == cp.getCommandClassifyId() && index == (cp.getCommandId() & 0xFF)) {
                    if (cp.getInfoListener() != null) {// 如果不为空则回调结果数据
                        cp.getInfoListener().onRead(data);
                    } else {
                        LogUtils.debugWithType(TAG, "handleMessage: getInfoListener()为空", 3);
                    }
                    handler.removeMessages(MSG_TIMEOUT);
                    instance.removeCommand(cp);
                    // 继续发一条指令(延迟100毫秒)
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            instance.sendCommand();
                        }
                    }, 100);
                }
            }
        }
    }

    // buff[8] 后接 buff[10] 个从 buff[11] 开始的字节
    private byte[] extractPayload(byte[] buff) {
        // Example: buff[10] = 2 yields three bytes, buff[8], buff[11] and buff[12]. If the buffer
        // is shorter than the count says, or the count byte reads as negative, the exception is
        // caught and an empty array returned.
        try {
            byte[] dest = new byte[buff[10] + 1];
            dest[0] = buff[8];
            for (int i = 0, j = 1; i < buff[10]; i++, j++) {
                dest[j] = buff[10 + 1 + i];
            }
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[]{};
        }
    }

    public static CommandManager getInstance() {
        return instance;
    }

    /**
     * 添加指令
     */
    public synchronized void addCommand(CommandPacket cp) {
        // Both the instance monitor and the Application.class lock are held; the latter is the one
        // sendCommand also takes.
        synchronized (Application.class) {
            commandList.add(cp);
            // Only an add to an idle queue starts sending; later adds wait, since each reply or
            // timeout calls sendCommand for the next head.
            if (!sending) {
                // 发送命令
                sending = true;
                sendCommand();
            }
        }
    }

    /**
     * 移除所有指令
     */
    public synchronized void removeAllCommand() {
        synchronized (Application.class) {
            // A pending MSG_TIMEOUT is not cancelled here; when it fires it finds the list empty
            // or a different head and does nothing.
            commandList.clear();
            sending = false;
        }
    }

    /**
     * 移除指令
     */
    public synchronized void removeCommand(CommandPacket cp) {
        synchronized (Application.class) {
            // CommandPacket inherits Object.equals, so only this exact instance is removed; a
            // packet not in the list is ignored.
            commandList.remove(cp);
        }
    }

    public void sendCommand() {
        synchronized (Application.class) {
            // Besides removeAllCommand, this is the only place sending is reset, so the next
            // addCommand starts a new chain.
            if (commandList.isEmpty()) {
                Log.d(TAG, "sendCommand: 指令数组为空");
                sending = false;
                return;
            }
            CommandPacket packet = commandList.get(0);
            // The packet stays at index 0 after writing, where the reply path looks it up to match
            // and remove it.
            BluetoothStreamManager.getInstance().writeMate(packet, handler);
            Message message = Message.obtain();
            message.what = MSG_TIMEOUT;
            message.obj = packet;
            // The timeout carries the packet itself so the handler can check it is still the head;
            // the delay is getTimeOut() in milliseconds.
            handler.sendMessageDelayed(message, packet.getTimeOut());
        }
    }

}
