/*
 * Builds and enqueues command packets for a connected headset over Bluetooth, one public method
 * per headset operation, exposed through a single shared instance. Every command method follows
 * the same path: it returns early if the callback is null or BluetoothConnector.connected is
 * false, otherwise it creates a fresh CommandPacket, sets a classify id, usually a command id and
 * optionally a byte payload, attaches the callback, and passes the packet to
 * CommandManager.getInstance().addCommand. The (classify id, command id, payload) triple is what
 * tells one operation from another, since several methods share a classify id or even a command
 * id. cancel and onDetach are the two teardown hooks, reaching BluetoothConnector and
 * CommandManager respectively.
 */
package com.mitenia.main.bluetooth2;

import android.util.Log;

import com.mitenia.main.bluetooth.BluetoothConnector;
import com.mitenia.main.command.model.CommandPacket;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;

/**
 * 与耳机通信的协议命令
 */
public class HeadsetCommands4 extends CommandPacket {

    /**
     * Tag passed to every Log.d call in this class, including each early-return branch of the
     * command methods.
     */
    private static final String LOG_TAG = "";
    /**
     * Eagerly created when the class is loaded, so getInstance needs no null check or locking and
     * every caller gets this same object.
     */
    private static final HeadsetCommands4 INSTANCE = new HeadsetCommands4();

    /**
     * Private so that INSTANCE is the only object of this class created through normal
     * construction; callers must go through getInstance.
     */
    private HeadsetCommands4() {
    }

    public static HeadsetCommands4 getInstance() {
        // Returns the instance built in the static initializer; the class carries no per-call
        // state of its own, since each command method builds a separate CommandPacket.
        return INSTANCE;
    }

    public void cancel(){
        // Only forwards to the BluetoothConnector singleton; this method does not touch
        // CommandManager, whose pending commands are cleared by onDetach instead.
        BluetoothConnector.getInstance().cancel();
    }

    /**
     * 清除所有待发送的命令
     */
    public void onDetach(){
        // Runs without the listener or connection checks the command methods use, so pending
        // commands are cleared even when the headset is already disconnected.
        CommandManager.getInstance().removeAllCommand();
    }

    /**
     * 获取已配对蓝牙列表
     * @param infoListener
     */
    public void getBluetoothPairList(final ReadCallback infoListener) {
        // First of the two guards every command method repeats: a null callback ends the call
        // after a debug log, with no exception and no packet created, so the caller simply never
        // hears back.
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        // Second guard reads the static connected flag at call time; a command issued while
        // disconnected is dropped, not held until a later connection, so callers must retry after
        // reconnecting.
        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        // A new packet is built per call rather than filling in this object's own inherited
        // CommandPacket fields, so concurrent or repeated calls never share packet state.
        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(39);
        // Byte.valueOf(String) parses a signed decimal in -128..127 and throws
        // NumberFormatException outside it, so a byte above 127 must be written as its signed
        // value, for example 0x88 (136) becomes 136 - 256 = -120.
        ideaCommand.setCommandId(Byte.valueOf("-120"));
        ideaCommand.setInfoListener(infoListener);
        // The callback is attached before the packet is handed over, so the packet already carries
        // its listener when CommandManager receives it.
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 设置按键
     * @param key
     * @param value
     * @param infoListener
     */
    public void setKey(final byte key, final byte value, final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(34);
        // The caller's key byte goes straight into the command id and value becomes the one-byte
        // payload, so classify 34 carries a different command id for each key instead of one fixed
        // id.
        ideaCommand.setCommandId(key);
        ideaCommand.setBuffer(new byte[]{value});
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 获取按键设置
     * @param infoListener
     */
    public void getKey(final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(39);
        // Command id 5 here is in classify 39; setNextMusic also uses id 5 but under classify 33,
        // so only the pair of ids tells the two apart.
        ideaCommand.setCommandId(Byte.valueOf("5"));
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 设置提示音
     * @param value
     * @param infoListener
     */
    public void setTone(final byte value, final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(1);
        ideaCommand.setCommandId(Byte.valueOf("3"));
        // The caller's byte is sent unchanged as a one-byte payload; no range check on value is
        // done here.
        ideaCommand.setBuffer(new byte[]{value});
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 获取提示音开关状态
     * @param infoListener
     */
    public void getToneStatus(final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(39);
        // Parsed as -126, a read-only request in classify 39 that sends no payload.
        ideaCommand.setCommandId(Byte.valueOf("-126"));
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 切换上一首歌曲
     * @param infoListener
     */
    public void setPreviousMusic(final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(33);
        // Previous and next track both use classify 33 with no payload, differing only in command
        // id: 4 here, 5 in setNextMusic.
        ideaCommand.setCommandId(Byte.valueOf("4"));
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 切换下一首歌曲
     * @param infoListener
     */
    public void setNextMusic(final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(33);
        // Id 5 in classify 33; see setPreviousMusic for the paired id 4.
        ideaCommand.setCommandId(Byte.valueOf("5"));
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 增加音量
     * @param infoListener
     */
    public void setAddVolume(final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(33);
        ideaCommand.setCommandId(Byte.valueOf("1"));
        // Volume up and down share classify 33 and command id 1; the payload byte alone selects
        // the direction, 1 here and 0 in setReduceVolume.
        ideaCommand.setBuffer(new byte[] { 1});
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 减小音量
     * @param infoListener
     */
    public void setReduceVolume(final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(33);
        ideaCommand.setCommandId(Byte.valueOf("1"));
        // Payload 0 is the only difference from setAddVolume, which sends 1 with the same classify
        // and command id.
        ideaCommand.setBuffer(new byte[] { 0});
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 播放/暂停音乐
     * @param infoListener
     */
    public void setMusicStatus(final boolean isOn, final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(33);
        // The boolean picks the command id instead of a payload: true sends id 2, false sends id
        // 3, both in classify 33 with no buffer.
        if(isOn) {
            ideaCommand.setCommandId(Byte.valueOf("2"));
        } else{
            ideaCommand.setCommandId(Byte.valueOf("3"));
        }
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 获取播放状态
     * @param infoListener
     */
    public void getMusicStatus(final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(39);
        // Read request in classify 39 with id 7 and no payload.
        ideaCommand.setCommandId(Byte.valueOf("7"));
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 设置低延迟模式
     * @param infoListener
     */
    public void setLowDelay(final boolean isOn, final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        // No command id is set here, only classify 37; the on/off state travels in the payload as
        // 1 for true and 0 for false.
        ideaCommand.setCommandClassifyId(37);
        ideaCommand.setBuffer(new byte[]{(byte) (isOn ? 0x01 : 0x00)});
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 获取低延迟模式
     * @param infoListener
     */
    public void getLowDelayStatus(final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(39);
        // Read request in classify 39 with id 8 and no payload.
        ideaCommand.setCommandId(Byte.valueOf("8"));
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 断开蓝牙连接（模式 0x04）
     * @param buff 待断开的蓝牙地址
     * @param infoListener
     */
    public void setDisconnectBluetooth(final byte[] buff, final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        // Builds a payload one byte longer than the address with the mode byte in front, for
        // example a 6-byte address gives a 7-byte array with b[0] = 0x04 and b[1..6] the address
        // in order. An empty buff yields just {0x04}, and a null buff throws NullPointerException
        // here, after both guards have passed.
        byte[] b = new byte[buff.length+1];
        b[0]=0x04;
        for (int i = 0; i < buff.length; i++) {
            b[i+1] = buff[i];
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(1);
        // Classify 1, id 6 is shared by disconnect, reconnect, delete and setPair; the device
        // tells them apart only by the first payload byte (0x04, 0x05, 0x06, or 1 for setPair).
        ideaCommand.setCommandId(Byte.valueOf("6"));
        ideaCommand.setBuffer(b);
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 回连蓝牙
     * @param buff 待回连的蓝牙地址
     * @param infoListener
     */
    public void setConnectBluetooth(final byte[] buff, final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        // Same prefix-and-copy layout as setDisconnectBluetooth, but with leading byte 0x05, so a
        // 6-byte address again gives a 7-byte payload.
        byte[] b = new byte[buff.length+1];
        b[0]=0x05;
        for (int i = 0; i < buff.length; i++) {
            b[i+1] = buff[i];
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(1);
        ideaCommand.setCommandId(Byte.valueOf("6"));
        ideaCommand.setBuffer(b);
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 删除蓝牙记录
     * @param buff 待删除的蓝牙地址
     * @param infoListener
     */
    public void setDeleteBluetooth(final byte[] buff, final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        byte[] b = new byte[buff.length+1];
        // Leading byte 0x06 marks the delete variant; the rest of the payload is the address
        // copied byte for byte from index 1 on.
        b[0]=0x06;
        for (int i = 0; i < buff.length; i++) {
            b[i+1] = buff[i];
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(1);
        ideaCommand.setCommandId(Byte.valueOf("6"));
        ideaCommand.setBuffer(b);
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 设置解锁
     *
     * @param infoListener
     */
    public void setUnlock(final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket deviceStateCommand = new CommandPacket();
        deviceStateCommand.setCommandClassifyId(39);
        // Parsed as -1 in classify 39; unlike the other classify-39 calls, this one also sends a
        // fixed two-byte payload {2, 0x34} that takes no input from the caller.
        deviceStateCommand.setCommandId(Byte.valueOf("-1"));
        deviceStateCommand.setBuffer(new byte[]{2,0x34});
        deviceStateCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(deviceStateCommand);
    }

    /**
     * 设置重置
     * @param infoListener
     */
    public void setReset(final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        // Only classify 36 and the listener are set, with no command id and no payload.
        ideaCommand.setCommandClassifyId(36);
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 设置EQ
     *
     * @param buff
     * @param infoListener
     */
    public void setEQ(final byte[] buff, final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket deviceStateCommand = new CommandPacket();
        deviceStateCommand.setCommandClassifyId(32);
        // The caller's array is passed on as-is, with no null or length check in this method and
        // no command id, so its format is entirely the caller's responsibility.
        deviceStateCommand.setBuffer(buff);
        deviceStateCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(deviceStateCommand);
    }

    /**
     * 获取EQ
     *
     * @param infoListener
     */
    public void getEQStatus(final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket deviceStateCommand = new CommandPacket();
        deviceStateCommand.setCommandClassifyId(39);
        // Read request in classify 39 with id 4 and no payload.
        deviceStateCommand.setCommandId(Byte.valueOf("4"));
        deviceStateCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(deviceStateCommand);
    }

    /**
     * 获取EQ自适应状态
     *
     * @param infoListener
     */
    public void getEQAdaptive(final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket deviceStateCommand = new CommandPacket();
        deviceStateCommand.setCommandClassifyId(39);
        // Parsed as -119 in classify 39; a read request with no payload.
        deviceStateCommand.setCommandId(Byte.valueOf("-119"));
        deviceStateCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(deviceStateCommand);
    }

    /**
     * 设置EQ自适应
     *
     * @param status
     * @param infoListener
     */
    public void setEQAdaptive(final boolean status, final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(LOG_TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(LOG_TAG, "");
            return;
        }

        CommandPacket deviceStateCommand = new CommandPacket();
        deviceStateCommand.setCommandClassifyId(1);
        // Classify 1, id 14 with the boolean sent as one byte, 1 for true and 0 for false, the
        // same encoding setNoiseAdaptive and setLdacSwitch use with ids 16 and 13.
        deviceStateCommand.setCommandId(Byte.valueOf("14"));
        deviceStateCommand.setBuffer(new byte[]{(byte) (status ? 0x01 : 0x00)});
        deviceStateCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(deviceStateCommand);
    }

    /**
     * 获取MAF
     *
     * @param infoListener
     */
    public void getMAF(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(LOG_TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(LOG_TAG, "");
            return;
        }

        CommandPacket deviceStateCommand = new CommandPacket();
        deviceStateCommand.setCommandClassifyId(39);
        // Read request in classify 39 with id 12 and no payload.
        deviceStateCommand.setCommandId(Byte.valueOf("12"));
        deviceStateCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(deviceStateCommand);
    }

    /**
     * 设置MAF
     *
     * @param status
     * @param infoListener
     */
    public void setMAF(final byte status, final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(LOG_TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(LOG_TAG, "");
            return;
        }

        CommandPacket deviceStateCommand = new CommandPacket();
        deviceStateCommand.setCommandClassifyId(44);
        // Classify 44 with no command id; the caller's byte is sent unchanged, so any of the 256
        // byte values is passed through.
        deviceStateCommand.setBuffer(new byte[]{status});
        deviceStateCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(deviceStateCommand);
    }

    /**
     * 获取降噪自适应状态
     *
     * @param infoListener
     */
    public void getNoiseAdaptive(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(LOG_TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(LOG_TAG, "");
            return;
        }

        CommandPacket deviceStateCommand = new CommandPacket();
        deviceStateCommand.setCommandClassifyId(39);
        // Parsed as -117 in classify 39; a read request with no payload.
        deviceStateCommand.setCommandId(Byte.valueOf("-117"));
        deviceStateCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(deviceStateCommand);
    }

    /**
     * 设置降噪自适应
     *
     * @param status
     * @param infoListener
     */
    public void setNoiseAdaptive(final boolean status, final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(LOG_TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(LOG_TAG, "");
            return;
        }

        CommandPacket deviceStateCommand = new CommandPacket();
        deviceStateCommand.setCommandClassifyId(1);
        // Classify 1, id 16, boolean encoded as 1 or 0 in a one-byte payload.
        deviceStateCommand.setCommandId(Byte.valueOf("16"));
        deviceStateCommand.setBuffer(new byte[]{(byte) (status ? 0x01 : 0x00)});
        deviceStateCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(deviceStateCommand);
    }

    /**
     * 获取LDAC开关状态
     *
     * @param infoListener
     */
    public void getLdacSwitchStatus(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(LOG_TAG, "");
            return;
        }

        if (!BluetoothConnector.connected) {
            Log.d(LOG_TAG, "");
            return;
        }

        CommandPacket deviceStateCommand = new CommandPacket();
        deviceStateCommand.setCommandClassifyId(39);
        // Parsed as -113 in classify 39; a read request with no payload.
        deviceStateCommand.setCommandId(Byte.valueOf("-113"));
        deviceStateCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(deviceStateCommand);
    }

    /**
     * 设置LDAC开关
     * @param isOn
     * @param infoListener
     */
    public void setLdacSwitch(final boolean isOn, final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(1);
        // Classify 1, id 13, with the switch state as a one-byte 1 or 0.
        ideaCommand.setCommandId(Byte.valueOf("13"));
        ideaCommand.setBuffer(new byte[]{(byte) (isOn ? 0x01 : 0x00)});
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 设置入耳检测
     * @param isOn
     * @param infoListener
     */
    public void setWear(final Boolean isOn, final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(38);
        // isOn is a boxed Boolean, so a null value throws NullPointerException when it is unboxed
        // here, after both guards have passed; classify 38 carries no command id.
        ideaCommand.setBuffer(new byte[]{(byte)(isOn?1:0)});
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 获取入耳检测开关值
     * @param infoListener
     */
    public void getWear(final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(39);
        // Read request in classify 39 with id 9 and no payload.
        ideaCommand.setCommandId(Byte.valueOf("9"));
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 设置语言
     * @param type
     * @param infoListener
     */
    public void setLanguage(final byte type, final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(41);
        // Classify 41 with no command id; the caller's type byte is the whole payload and is not
        // range-checked here.
        ideaCommand.setBuffer(new byte[]{type});
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 获取语言
     * @param infoListener
     */
    public void getLanguage(final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(39);
        // Read request in classify 39 with id 10 and no payload.
        ideaCommand.setCommandId(Byte.valueOf("10"));
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 获取电量
     * @param infoListener
     */
    public void getElectricity(final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(39);
        // Read request in classify 39 with id 1 and no payload.
        ideaCommand.setCommandId(Byte.valueOf("1"));
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 获取版本号
     * @param infoListener
     */
    public void getVersion(final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(39);
        // Read request in classify 39 with id 2 and no payload.
        ideaCommand.setCommandId(Byte.valueOf("2"));
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 设置ChangLan开关
     * @param isOn
     * @param infoListener
     */
    public void setChangLan(final Boolean isOn, final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(1);
        ideaCommand.setCommandId(Byte.valueOf("1"));
        // As in setWear, the boxed isOn throws NullPointerException on unboxing if null; otherwise
        // true sends 1 and false sends 0 under classify 1, id 1.
        ideaCommand.setBuffer(new byte[]{(byte)(isOn?1:0)});
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 设置蓝牙配对
     * @param infoListener
     */
    public void setPair(final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(1);
        ideaCommand.setCommandId(Byte.valueOf("6"));
        // Shares classify 1, id 6 with the address-based connect, disconnect and delete commands,
        // but sends only the single byte 1 with no address after it.
        ideaCommand.setBuffer(new byte[]{1});
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 获取ChangLan状态
     * @param infoListener
     */
    public void getChangLanStatus(final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(39);
        // "-128" is the lowest value Byte.valueOf accepts, the signed form of unsigned 128 (128 -
        // 256 = -128).
        ideaCommand.setCommandId(Byte.valueOf("-128"));
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }

    /**
     * 获取PID
     * @param infoListener
     */
    public void getPID(final ReadCallback infoListener) {
        if (infoListener == null){
            Log.d(LOG_TAG,"");
            return;
        }

        if(!BluetoothConnector.connected) {
            Log.d(LOG_TAG,"");
            return;
        }

        CommandPacket ideaCommand = new CommandPacket();
        ideaCommand.setCommandClassifyId(39);
        // 132 is outside the signed byte range, so Byte.valueOf("132") would throw; this call
        // passes the int literal directly instead of a parsed byte.
        ideaCommand.setCommandId(132);
        ideaCommand.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(ideaCommand);
    }



}
