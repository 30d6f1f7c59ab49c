/*
 * Builds command packets for a connected headset and passes them to a shared command queue,
 * through one shared instance. Most request methods follow the same steps. If the callback is
 * null, or BluetoothConnector.connected is false, they log and return without enqueuing anything.
 * Otherwise they fill a new CommandPacket with a classify id, usually a command id, an optional
 * payload and the callback, and hand it to CommandManager.addCommand. setDouBao is the exception:
 * it builds its own byte frame and writes it straight to BluetoothStreamManager.
 */
package com.mitenia.main.bluetooth2;

import android.util.Log;

import com.mitenia.main.bluetooth.BluetoothConnector;
import com.mitenia.main.bluetooth.BluetoothStreamManager;
import com.mitenia.main.command.model.CommandPacket;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @ Describe 设置耳机指令集合
 */
public class HeadsetCommands2 extends CommandPacket {
    /**
     * The tag is empty, and most log calls below pass an empty message. Only the setDouBao and
     * setLowDelay log lines carry any values.
     */
    private static final String TAG = "";

    /**
     * The constructor is private, so INSTANCE is the only object of this class, and callers reach
     * it through getInstance.
     */
    private HeadsetCommands2() {
    }

    /**
     * The instance is created eagerly when the class loads, so getInstance needs no locking and
     * always returns this same object.
     */
    private static final HeadsetCommands2 INSTANCE = new HeadsetCommands2();

    public static HeadsetCommands2 getInstance() {
        return INSTANCE;
    }

    /**
     * Delegates to the connector's cancel. This method does not touch CommandManager itself;
     * onDetach is the method that works on the queue.
     */
    public void cancel() {
        BluetoothConnector.getInstance().cancel();
    }

    public void onDetach() {
        // Calls removeAllCommand on the same CommandManager that the request methods enqueue into.
        // setDouBao's direct writes never go through that manager.
        CommandManager.getInstance().removeAllCommand();
    }


    /**
     * 应答超时时长
     */
    @Override
    public int getTimeOut() {
        // Reply timeout reported by this object as a packet. The storage-mode, pilot-lamp and
        // call-auto-record setters also set the same value, 500, on their own packets through
        // setTimeOut.
        return 500;
    }


    /**
     * true 开启，false 关闭
     */
    public void setChangLan(Boolean b, ReadCallback l) {
        // The guards run in a fixed order: a null callback is rejected before the link is checked.
        // Both failures only log and return, so the caller gets no callback and no error.
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        // Group 0x01, command 0x01. The one-byte payload is 1 for true and 0 for false.
        CommandPacket cp = new CommandPacket();
        cp.setCommandClassifyId(0x01);
        cp.setCommandId(0x01);
        byte[] buffer = new byte[1];
        // b is a boxed Boolean, so a null flag throws NullPointerException here on unboxing. That
        // can happen only after both guards have passed.
        if (b) {
            buffer[0] = 1;
        } else {
            buffer[0] = 0;
        }
        cp.setBuffer(buffer);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    /**
     * 设置豆包，直接写出，不经过指令队列
     */
    public void setDouBao(byte[] b, ReadCallback l) {
        // The callback must be non-null to get past this guard, but it is not passed to anything
        // afterwards.
        if (l == null) {
            LogUtils.debugTag(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            LogUtils.debugTag(TAG, "");
            return;
        }

        // Frame header: 0x55, 0xAA, then a 0x00 byte. The masks with 0xff leave these values
        // unchanged.
        List<Byte> list = new ArrayList<>();
        list.add((byte) (0x55 & 0xff));
        list.add((byte) (0xAA & 0xff));
        list.add((byte) (0x00 & 0xff));

        // 数据长度，低字节在前
        int douCount = b.length;
        // The length is written little-endian in two bytes. For example, a 300-byte payload gives
        // 0x2C and then 0x01. A null b has already thrown NullPointerException at b.length on the
        // line above.
        list.add((byte) ((douCount) & 0xff));
        list.add((byte) ((douCount >> 8) & 0xff));

        // The payload bytes are copied in order after the header and the length.
        for (int i = 0; i < b.length; i++) {
            list.add(b[i]);
        }

        // The array gets two extra slots for the trailer, so the total size is the payload length
        // plus 7. For example, a 3-byte payload becomes 55 AA 00 03 00 p0 p1 p2 A5 5A, which is 10
        // bytes.
        byte[] bytes = new byte[list.size() + 2];
        for (int i = 0; i < list.size(); i++) {
            byte temp = (byte) list.get(i);
            bytes[i] = temp;
        }

        // The trailer 0xA5, 0x5A goes directly after the last payload byte, at indices list.size()
        // and list.size() + 1.
        bytes[list.size()] = (byte) (0xa5 & 0xff);
        bytes[list.size() + 1] = (byte) (0x5a & 0xff);
        LogUtils.debugTag(TAG, "" + b.length + "" + Arrays.toString(bytes));
        // The frame is written immediately through the stream manager rather than through
        // CommandManager.addCommand, so no CommandPacket is built for it.
        BluetoothStreamManager.getInstance().write(bytes);
    }

    public void setLdacSwitch(boolean b, ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        // Group 0x01, command 0x0D, with one payload byte: 1 for true, 0 for false. The flag is a
        // primitive here, so unlike in setChangLan no unboxing error can occur.
        CommandPacket cp = new CommandPacket();
        cp.setCommandClassifyId(0x01);
        cp.setCommandId(0x0D);
        byte[] buffer = new byte[]{(byte) (b ? 0x01 : 0x00)};
        cp.setBuffer(buffer);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void setLowDelay(boolean b, ReadCallback l) {
        // The requested flag is logged at error level before any guard runs, so this log line
        // appears even when the request is then dropped.
        LogUtils.errorTag(TAG, "" + b);
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        // Only the group (0x25) is set, not a command id, so the packet keeps whatever command id
        // CommandPacket starts with. The flag goes in a one-byte payload.
        CommandPacket cp = new CommandPacket();
        cp.setCommandClassifyId(0x25);
        byte[] buffer = new byte[]{(byte) (b ? 0x01 : 0x00)};
        cp.setBuffer(buffer);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void setActivationLdac(byte[] b, ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        // Group 0x01, command 0x0C. The caller's array goes to setBuffer as is, so its length and
        // contents are entirely up to the caller.
        CommandPacket cp = new CommandPacket();
        cp.setCommandClassifyId(0x01);
        cp.setCommandId(0x0C);
        cp.setBuffer(b);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getMainEar(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        // Group 0x27, command 0x16, with no payload. The only output of this request is whatever
        // reaches the callback.
        CommandPacket cp = new CommandPacket();
        cp.setCommandClassifyId(0x27);
        cp.setCommandId(0x16);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void setTone(byte p, ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        // Group 0x01, command 0x03. p is sent unchanged as the single payload byte; this method
        // does no range check.
        CommandPacket cp = new CommandPacket();
        cp.setCommandClassifyId(0x01);
        cp.setCommandId(0x03);
        byte[] buffer = new byte[1];
        buffer[0] = p;
        cp.setBuffer(buffer);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    /**
     * 开始播放音乐/暂停播放音乐
     *
     * @param b true 开始播放音乐 false 暂停播放音乐
     */
    public void setMusicStatus(boolean b, ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x21 with no payload. The command id is 0x02 for true and 0x03 for false.
        cp.setCommandClassifyId(0x21);
        if (b) {
            cp.setCommandId(0x02);
        } else {
            cp.setCommandId(0x03);
        }

        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    /**
     * 上一首音乐
     */
    public void setPreviousMusic(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x21, command 0x04. setNextMusic uses 0x05 in the same group.
        cp.setCommandClassifyId(0x21);
        cp.setCommandId(0x04);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    /**
     * 下一首音乐
     */
    public void setNextMusic(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x21, command 0x05, with no payload.
        cp.setCommandClassifyId(0x21);
        cp.setCommandId(0x05);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    /**
     * 提高音量
     */
    public void setAddVolume(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        // Raising and lowering the volume share group 0x21, command 0x01. They differ only in the
        // payload byte: 1 here, 0 in setReduceVolume.
        CommandPacket cp = new CommandPacket();
        cp.setCommandClassifyId(0x21);
        cp.setCommandId(0x01);
        byte[] buffer = new byte[1];
        buffer[0] = 1;
        cp.setBuffer(buffer);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    /**
     * 降低音量
     */
    public void setReduceVolume(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        cp.setCommandClassifyId(0x21);
        cp.setCommandId(0x01);
        byte[] buffer = new byte[1];
        // Payload 0 is the only difference from setAddVolume's packet.
        buffer[0] = 0;
        cp.setBuffer(buffer);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    /**
     * 获取耳机电量
     */
    public void getElectricity(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        // The status queries in this class mostly use group 0x27 with no payload and differ only
        // in command id. This one uses 0x01.
        CommandPacket cp = new CommandPacket();
        cp.setCommandClassifyId(0x27);
        cp.setCommandId(0x01);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void setUnlock(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        // Group 0x27, command 0xFF cast to byte, with a fixed two-byte payload {2, 0x34}. The
        // callback is the only thing the caller contributes to the packet.
        CommandPacket cp = new CommandPacket();
        cp.setCommandClassifyId(0x27);
        cp.setCommandId((byte) 0xFF);
        byte[] buffer = new byte[2];
        buffer[0] = 2;
        buffer[1] = 0x34;
        cp.setBuffer(buffer);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getVersion(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x27, command 0x02, with no payload.
        cp.setCommandClassifyId(0x27);
        cp.setCommandId(0x02);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getLeftHeadsetUUID(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Command 0x8A. Ids above 0x7F are cast to byte here, as with 0x8B in getRightHeadsetUUID.
        cp.setCommandClassifyId(0x27);
        cp.setCommandId((byte) 0x8A);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getLdacSwitchStatus(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x27, command 0x8F, with no payload.
        cp.setCommandClassifyId(0x27);
        cp.setCommandId((byte) 0x8F);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getLdacUnlockStatus(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x27, command 0x8E, with no payload.
        cp.setCommandClassifyId(0x27);
        cp.setCommandId((byte) 0x8E);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getCallState(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x27, command 0x91, with no payload.
        cp.setCommandClassifyId(0x27);
        cp.setCommandId((byte) 0x91);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getChangLanStatus(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x27, command 0x80, with no payload.
        cp.setCommandClassifyId(0x27);
        cp.setCommandId((byte) 0x80);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getEQStatus(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x27, command 0x04, with no payload.
        cp.setCommandClassifyId(0x27);
        cp.setCommandId(0x04);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getMusicStatus(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x27, command 0x07, with no payload.
        cp.setCommandClassifyId(0x27);
        cp.setCommandId(0x07);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getLowDelayStatus(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x27, command 0x08, with no payload.
        cp.setCommandClassifyId(0x27);
        cp.setCommandId(0x08);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getRightHeadsetUUID(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x27, command 0x8B, next to the 0x8A that getLeftHeadsetUUID sends.
        cp.setCommandClassifyId(0x27);
        cp.setCommandId((byte) 0x8B);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getPID(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        cp.setCommandClassifyId(0x27);
        // Group 0x27, command 0x84. This id is passed without the byte cast that the other ids
        // above 0x7F get.
        cp.setCommandId(0x84);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getKey(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x27, command 0x05, with no payload.
        cp.setCommandClassifyId(0x27);
        cp.setCommandId(0x05);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getToneStatus(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x27, command 0x82, with no payload.
        cp.setCommandClassifyId(0x27);
        cp.setCommandId((byte) 0x82);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void setEQ(byte[] param, ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Only the group (0x20) is set, not a command id. param becomes the payload unchanged, so
        // its layout is set entirely by the caller.
        cp.setCommandClassifyId(0x20);
        cp.setBuffer(param);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void setReset(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Only the group (0x24) is set. No command id and no payload are given, so both keep
        // CommandPacket's initial values.
        cp.setCommandClassifyId(0x24);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void cleanInfo(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x02, command 0x20, with no payload. Note that getCleanInfo uses group 0x03 with a
        // different command, 0x22.
        cp.setCommandClassifyId(0x02);
        cp.setCommandId(0x20);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void setKey(byte param1, byte param2, ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        cp.setCommandClassifyId(0x22);
        // Within group 0x22, param1 becomes the command id and param2 the single payload byte, so
        // the caller chooses both.
        cp.setCommandId(param1);
        byte[] buffer = new byte[1];
        buffer[0] = param2;
        cp.setBuffer(buffer);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getCleanInfo(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x03, command 0x22, with no payload.
        cp.setCommandClassifyId(0x03);
        cp.setCommandId(0x22);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getRecordSurplus(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x03, command 0x02. Several group 0x03 queries share a command id with a group
        // 0x02 write: 0x06, 0x10 and 0x11 below.
        cp.setCommandClassifyId(0x03);
        cp.setCommandId(0x02);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getStorageMode(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x03, command 0x06. This is the same command id that setStorageMode sends in group
        // 0x02.
        cp.setCommandClassifyId(0x03);
        cp.setCommandId(0x06);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void setStorageMode(byte param, ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        cp.setCommandClassifyId(0x02);
        cp.setCommandId(0x06);
        byte[] buffer = new byte[1];
        buffer[0] = param;
        cp.setBuffer(buffer);
        // Sets 500 on this packet explicitly, the same value getTimeOut returns. Only the 0x06,
        // 0x10 and 0x11 setters in group 0x02 do this; every other packet here keeps
        // CommandPacket's own timeout.
        cp.setTimeOut(500);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getRecordPilotLamp(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x03, command 0x10, with no payload.
        cp.setCommandClassifyId(0x03);
        cp.setCommandId(0x10);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void setRecordPilotLamp(byte param, ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x02, command 0x10. param is sent unchanged as one byte, with the explicit 500
        // timeout.
        cp.setCommandClassifyId(0x02);
        cp.setCommandId(0x10);
        byte[] buffer = new byte[1];
        buffer[0] = param;
        cp.setBuffer(buffer);
        cp.setTimeOut(500);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getCallAutoRecord(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x03, command 0x11, with no payload.
        cp.setCommandClassifyId(0x03);
        cp.setCommandId(0x11);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void setCallAutoRecord(byte param, ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x02, command 0x11. param is sent unchanged as one byte, with the explicit 500
        // timeout.
        cp.setCommandClassifyId(0x02);
        cp.setCommandId(0x11);
        byte[] buffer = new byte[1];
        buffer[0] = param;
        cp.setBuffer(buffer);
        cp.setTimeOut(500);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getAudioState(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        // Group 0x03, command 0x01, with no payload.
        cp.setCommandClassifyId(0x03);
        cp.setCommandId(0x01);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void getRecordFileList(byte page, ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        cp.setCommandClassifyId(0x02);
        cp.setCommandId(0x03);
        byte[] buffer = new byte[1];
        // Group 0x02, command 0x03. page is sent as one signed byte, so the caller can select at
        // most 256 distinct page values.
        buffer[0] = page;
        cp.setBuffer(buffer);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void downloadAudio(byte[] param, ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        cp.setCommandClassifyId(0x02);
        cp.setCommandId(0x04);
        // Group 0x02, command 0x04. param is handed over unchanged; this class neither builds nor
        // inspects it.
        cp.setBuffer(param);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }

    public void deleteAudioFile(ReadCallback l) {
        if (l == null) {
            Log.d(TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket cp = new CommandPacket();
        cp.setCommandClassifyId(0x02);
        cp.setCommandId(0x05);
        byte[] buffer = new byte[1];
        // Group 0x02, command 0x05, with a fixed payload byte 0x02. The caller supplies only the
        // callback.
        buffer[0] = 0x02;
        cp.setBuffer(buffer);
        cp.setInfoListener(l);
        CommandManager.getInstance().addCommand(cp);
    }
}
