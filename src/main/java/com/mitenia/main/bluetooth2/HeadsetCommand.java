/*
 * Builds request packets for a headset link and hands each one to the shared CommandManager. Each
 * request method first checks for a non-null ReadCallback and the static
 * BluetoothConnector.connected flag. It then fills a fresh CommandPacket with a classify id,
 * usually a command id and sometimes payload bytes, attaches the callback and adds the packet. The
 * singleton keeps no per-request state; pending work lives in CommandManager and link state in
 * BluetoothConnector. onDetach and cancel skip both checks: one clears pending commands and the
 * other ends the connection.
 */
package com.mitenia.main.bluetooth2;

import android.util.Log;
import com.mitenia.main.bluetooth.BluetoothConnector;
import com.mitenia.main.command.model.CommandPacket;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;

/**
 * Extends CommandPacket, but none of its methods read or write inherited fields; every request
 * builds a separate packet, so callers use getInstance only as an entry point.
 */
public class HeadsetCommand extends CommandPacket {
    private final static String TAG = "FIILF047Command";

    private HeadsetCommand() {
    }

    /**
     * Created once during class initialization, so getInstance needs no locking and returns the
     * same object on every call; the private constructor keeps it the only instance.
     */
    private static final HeadsetCommand instance = new HeadsetCommand();

    public static HeadsetCommand getInstance() {
        return instance;
    }

    //清除所有命令
    public void onDetach() {
        // Drops every command CommandManager holds, with no listener or connection check, so it
        // can run after the link has already dropped.
        CommandManager.getInstance().removeAllCommand();
    }

    //断开远程连接
    public void cancel() {
        // Delegates to BluetoothConnector's shared instance and does not touch CommandManager, so
        // call onDetach as well if pending packets must be discarded.
        BluetoothConnector.getInstance().cancel();
    }

    //开锁
    public void setUnlock(ReadCallback infoListener) {
        // A null listener ends the call with only a log line and no packet is built; every request
        // method below opens with this same guard.
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        // connected is a static flag read at call time; when false the request is dropped and the
        // callback is never invoked, so callers get no signal for either rejection.
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }

        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x27);
        commandPacket.setCommandId((byte) 0xFF);
        // Two payload bytes, sent in this order.
        commandPacket.setBuffer(new byte[]{0x02, 0x34});
        commandPacket.setInfoListener(infoListener);
        // addCommand is the last step, after every field is set, so the packet is complete before
        // CommandManager receives it.
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //获取唱炼状态
    public void getChangLanStatus(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }

        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x27);
        // Status queries under classify 0x27 carry no buffer and differ only by command id, for
        // example 0x80 here, 0x02 in getVersion and 0x01 in getElectricity.
        commandPacket.setCommandId((byte) 0x80);
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //开启/关闭唱炼
    public void setChangLan(Boolean on, ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x01);
        commandPacket.setCommandId((byte) 0x01);
        // on is a boxed Boolean, so a null argument throws NullPointerException here during
        // unboxing, after both guards have passed; true gives payload {0x01}, false gives {0x00}.
        commandPacket.setBuffer(new byte[]{(byte) (on ? 0x01 : 0x00)});
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //获取PID
    public void getPID(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x27);
        // 0x84 is passed as an int literal (132) without the (byte) cast used elsewhere; (byte)
        // 0x84 would be -124, so setCommandId must accept an int-compatible parameter for this
        // line to compile.
        commandPacket.setCommandId(0x84);
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //获取软件版本
    public void getVersion(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x27);
        commandPacket.setCommandId((byte) 0x02);
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //获取电量
    public void getElectricity(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x27);
        commandPacket.setCommandId((byte) 0x01);
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //配对
    public void setPair(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x01);
        commandPacket.setCommandId((byte) 0x06);
        // Shares classify 0x01 and id 0x06 with the connect, disconnect and delete requests; those
        // packets differ only by their first payload byte, which is 0x01 here.
        commandPacket.setBuffer(new byte[]{0x01});
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //切换音效
    public void setTone(byte i, ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x01);
        commandPacket.setCommandId((byte) 0x03);
        // The tone byte is sent unchecked, so any value from -128 to 127 reaches the packet.
        commandPacket.setBuffer(new byte[]{i});
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //获取音效状态
    public void getToneStatus(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x27);
        commandPacket.setCommandId((byte) 0x82);
        // A fresh packet is built on every call, so repeated calls add separate packets, each with
        // its own listener; nothing here removes duplicates.
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //获取EQ状态
    public void getEQStatus(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x27);
        commandPacket.setCommandId((byte) 0x04);
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //音量加
    public void setAddVolume(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x21);
        commandPacket.setCommandId((byte) 0x01);
        // Volume up and volume down use the same classify and id; only the single payload byte
        // tells them apart, 0x01 for up and 0x00 for down.
        commandPacket.setBuffer(new byte[]{0x01});
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //音量减
    public void setReduceVolume(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x21);
        commandPacket.setCommandId((byte) 0x01);
        commandPacket.setBuffer(new byte[]{0x00});
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //EQ选择
    public void setEQ(byte[] buff, ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket commandPacket = new CommandPacket();
        // No command id is set, so the packet keeps whatever default CommandPacket provides. buff
        // is attached as given, with no length or null check here.
        commandPacket.setCommandClassifyId((byte) 0x20);
        commandPacket.setBuffer(buff);
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //获取音乐状态
    public void getMusicStatus(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x27);
        commandPacket.setCommandId((byte) 0x07);
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //低延迟设置
    public void setLowDelay(boolean on, ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x25);
        // Uses the same true-to-0x01, false-to-0x00 mapping as setChangLan, but on is a primitive
        // so null cannot arrive; no command id is set.
        commandPacket.setBuffer(new byte[]{(byte) (on ? 0x01 : 0x00)});
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //获取低延迟状态
    public void getLowDelayStatus(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x27);
        commandPacket.setCommandId((byte) 0x08);
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //出厂设置
    public void setReset(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket commandPacket = new CommandPacket();
        // Carries only a classify id, with no command id and no payload.
        commandPacket.setCommandClassifyId((byte) 0x24);
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //播放/暂停
    public void setMusicStatus(boolean on, ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x21);
        // true selects id 0x02 and false selects 0x03; no payload is attached.
        if (on) {
            commandPacket.setCommandId((byte) 0x02);
        } else {
            commandPacket.setCommandId((byte) 0x03);
        }
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //上一首
    public void setPreviousMusic(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x21);
        // Previous and next differ only by command id, 0x04 and 0x05, under the same 0x21 classify
        // used for volume and play control.
        commandPacket.setCommandId((byte) 0x04);
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //下一首
    public void setNextMusic(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x21);
        commandPacket.setCommandId((byte) 0x05);
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //连接设备
    public void setConnectBluetooth(byte[] buff, ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        // buff must be non-null, because buff.length throws otherwise. data is one prefix byte
        // plus a copy of buff: buff {0x11, 0x22} gives {0x05, 0x11, 0x22}, length 3, and an empty
        // buff yields just {0x05}.
        byte[] data = new byte[buff.length + 1];
        data[0] = 0x05;
        // Copies buff shifted right by one index; this is equivalent to System.arraycopy(buff, 0,
        // data, 1, buff.length).
        for (int i = 0; i < buff.length; i++) {
            data[i + 1] = buff[i];
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x01);
        commandPacket.setCommandId((byte) 0x06);
        commandPacket.setBuffer(data);
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //断开设备
    public void setDisconnectBluetooth(byte[] buff, ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        byte[] data = new byte[buff.length + 1];
        // Same layout as setConnectBluetooth but with prefix 0x04, so {0x11} becomes {0x04, 0x11}.
        data[0] = 0x04;
        for (int i = 0; i < buff.length; i++) {
            data[i + 1] = buff[i];
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x01);
        commandPacket.setCommandId((byte) 0x06);
        commandPacket.setBuffer(data);
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //删除设备
    public void setDeleteBluetooth(byte[] buff, ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        byte[] data = new byte[buff.length + 1];
        // Prefix 0x06; the loop below keeps buff's byte order, starting at index 1.
        data[0] = 0x06;
        for (int i = 0; i < buff.length; i++) {
            data[i + 1] = buff[i];
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x01);
        commandPacket.setCommandId((byte) 0x06);
        commandPacket.setBuffer(data);
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    // 获取配对设备列表
    public void getBluetoothPairList(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x27);
        // List query with classify 0x27, id 0x88 and no payload; the reply is handled by whatever
        // infoListener the caller supplied.
        commandPacket.setCommandId((byte) 0x88);
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //按键控制
    public void setKey(byte op, byte attr, ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }

        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x22);
        // op goes straight into the command id and attr becomes the only payload byte, so
        // setKey((byte) 0x01, (byte) 0x02, cb) sends classify 0x22, id 0x01, payload {0x02}.
        commandPacket.setCommandId(op);
        commandPacket.setBuffer(new byte[]{attr});
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }

    //获取按键状态
    public void getKey(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket commandPacket = new CommandPacket();
        commandPacket.setCommandClassifyId((byte) 0x27);
        // Reads key state with classify 0x27, id 0x05 and no payload, while setKey writes under
        // classify 0x22.
        commandPacket.setCommandId((byte) 0x05);
        commandPacket.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(commandPacket);
    }
}
