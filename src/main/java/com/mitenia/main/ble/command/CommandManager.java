/*
 * Sends queued BLE commands one at a time. addCommand appends a command and, if nothing is in
 * flight, sends the head of the queue. sendCommand writes the head through FIILPeripheral and
 * schedules a timeout message on a main-looper handler. The head stays queued until a matching
 * MSG_RESPONSE frame or its timeout removes it. A matching reply sends the next command after 100
 * ms, and a timeout sends it at once. MSG_NOTIFY frames skip the queue and go to the peripheral's
 * characteristic listener.
 */
package com.mitenia.main.ble.command;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.mitenia.application.FiilApplication;
import com.mitenia.main.ble.FIILPeripheral;
import com.mitenia.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class CommandManager {
    private static final String TAG = "CommandManager";
    private static final CommandManager INSTANCE = new CommandManager();
    public static final int MSG_TIMEOUT = 1;
    public static final int MSG_RESPONSE = 2;
    public static final int MSG_NOTIFY = 3;

    public static CommandManager getInstance() {
        return INSTANCE;
    }

    ArrayList<Command> commands = new ArrayList<>();
    private boolean sending = false;
    private final CommandHandler handler = new CommandHandler(Looper.getMainLooper());

    public synchronized void addCommand(Command command) {
        commands.add(command);
        // The sending flag keeps a second send chain from starting; it is cleared only when
        // sendCommand finds the queue empty.
        if (!sending) {
            sending = true;
            sendCommand();
        }
    }

    public synchronized void removeCommand(Command command) {
        commands.remove(command);
    }

    public void sendCommand() {
        if (commands.isEmpty()) {
            Log.d(TAG, "sendCommand: 指令数组为空");
            sending = false;
            return;
        }
        synchronized (FiilApplication.class) {
//            发送指令
            Command command = commands.get(0);
            // The head is written but not removed; it stays at index 0 so that the reply and
            // timeout handlers can match against it.
            FIILPeripheral.getInstance().write(command, handler);
            Message msg = Message.obtain();
            msg.what = MSG_TIMEOUT;
            msg.obj = command;
            handler.sendMessageDelayed(msg, command.getTimeOut());
        }
    }

    public class CommandHandler extends Handler {
        CommandHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_TIMEOUT://超时
                    if (commands.isEmpty()) {
                        LogUtils.debugWithType(TAG, "handleMessage: 超时回调: commandList为空", 2);
                        return;
                    }
                    Command command = (Command) msg.obj;
                    // The timeout message is compared by reference with the current head, so a
                    // timeout left over for a command that is no longer first is ignored.
                    if (command == commands.get(0)) {
                        LogUtils.debugWithType(TAG, "handleMessage: 指令超时", 2);
                        Log.e(TAG, "handleMessage: 指令超时");
                        command.getInfoListener().timeout();
                        CommandManager.getInstance().removeCommand(command);
                        CommandManager.getInstance().sendCommand();
                    }

                    break;

                case MSG_RESPONSE: { //回复
                    dispatchReply(msg, false);
                    break;
                }
                case MSG_NOTIFY: { //主动通知
                    dispatchReply(msg, true);
                    break;
                }
            }
        }
    }

    private void dispatchReply(Message msg, boolean isNotiy) {
        byte[] reply = (byte[]) msg.obj;
        // Frames of 9 bytes or fewer are dropped. The class clears the top bit of byte 6: bytes
        // 0x81, 0x02 give (0x01 << 8) + 0x02 = 258.
        if (reply.length > 9) {
            // [6..7] Cmd Class
            // [8] 数据首字节
            // [9] Command
            // [10] 参数长度
            // [11..] 参数
            int cmdClasss = ((reply[6] & 0x7F) << 8) + (reply[7] & 0xFF);
            int cmd = reply[9]& 0xFF;
            byte[] data = extractPayload(reply);
            if (isNotiy) {
                if (FIILPeripheral.getInstance().characteristicListener != null) {
                    FIILPeripheral.getInstance().characteristicListener.onCharacteristicChanged(cmdClasss, cmd, data);
                }
            } else {
                if (commands.isEmpty()) return;

                Command command = commands.get(0);
                // The command id is masked to unsigned before comparing, so an id stored as the
                // byte -112 (0x90) matches a reply command of 144.
                if (cmdClasss == command.getCommandClassifyId() && cmd == (command.getCommandId() & 0xFF)) {
                    command.getInfoListener().onRead(data);
                    // Removes every pending timeout on this handler, which is safe because only
                    // the head's timeout is pending.
                    handler.removeMessages(MSG_TIMEOUT);
                    CommandManager.getInstance().removeCommand(command);
                    // 延时发送下一条指令
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommandManager.getInstance().sendCommand();
                        }
                    }, 100);
                }
            }
        }
    }

    private byte[] extractPayload(byte[] msg) {
        // Returns an empty array when the frame is shorter than 11 bytes, when the length byte
        // reads as negative (above 127), or when the declared parameters run past the end of the
        // frame.
        if (msg.length < 11 || msg[10] < 0 || 11 + msg[10] > msg.length) {
            return new byte[0];
        }
        try {
            // The result is byte 8 followed by the parameters: byte 8 = 0x01, length 2, parameters
            // 0x0A, 0x0B gives {0x01, 0x0A, 0x0B}.
            byte[] data = new byte[msg[10] + 1];
            data[0] = msg[8];
            for (int i = 0; i < msg[10]; i++) {
                data[i + 1] = msg[11 + i];
            }
            return data;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new byte[0];
    }

    private void handleFrame(Message msg) {
        byte[] result = (byte[]) msg.obj;
        if (result.length > 6) {
            if (result[6] < 0 || 7 + result[6] > result.length) {
                return;
            }
            byte cmdClasss = result[1];
            byte cmd = result[5];
            byte[] payload = new byte[result[6]];
            for (int i = 0; i < result[6]; i++) {
                payload[i] = result[i + 7];
            }
            Log.d(TAG, "handleMessage: " + cmdClasss);
            Log.d(TAG, "handleMessage: " + cmd);
            Log.d(TAG, "handleMessage: " + Arrays.toString(payload));
            if (FIILPeripheral.getInstance().characteristicListener != null) {
                FIILPeripheral.getInstance().characteristicListener.onCharacteristicChanged(cmdClasss, cmd, payload);
            }
            if (commands.isEmpty()) {
                Log.d(TAG, "handleMessage: commandList为空");
                return;
            }

            Command command = commands.get(0);
            if (cmdClasss == command.getCommandClassifyId() && cmd == (command.getCommandId() & 0xFF)) {
                handler.removeMessages(MSG_TIMEOUT);
                CommandManager.getInstance().removeCommand(command);
                sending = false;
                CommandManager.getInstance().sendCommand();
            }
        }
    }

}
