/*
 * Owns the streams of a connected Bluetooth socket: a reader thread that delivers incoming bytes,
 * and encoders that frame outgoing commands. BluetoothConnector calls connectStream after
 * connecting, which stores the Handler and type and starts a ConnectedThread; its constructor
 * opens the streams and reports the result. Reads for type 47 or 48 go through parseFrames, and
 * other reads are passed on whole. write and writeMate frame a CommandPacket, keep the given
 * CommandHandler as messageTarget for replies, and send through the current ConnectedThread.
 */
package com.mitenia.main.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;

import com.clj.fastble.utils.HexUtil;
import com.mitenia.main.bluetooth2.CommandManager.CommandHandler;
import com.mitenia.main.command.model.CommandPacket;
import com.mitenia.main.bluetooth.stateEnum.BluetoothStateEnum;
import com.mitenia.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 蓝牙流管理器，负责监听和发送数据
 */
public class BluetoothStreamManager {

    private static final String TAG = "BluetoothStream";
    public final static BluetoothStreamManager INSTANCE = new BluetoothStreamManager();

    public static final int MSG_READ = 1;
    public static final int MSG_DATA = 2;
    public static final int MSG_WRITE_SUCCESS = 3;
    public static final int MSG_WRITE_FAIL = 4;

    public static final int MSG_EXTRA = 5;

    public ConnectedThread connectedThread;
    //接收连接状态与读写数据通知的Handler
    private Handler stateHandler;

    private int earType;

    /**
     * Replaced by every write or writeMate call with a non-null handle, so replies reach the
     * handler of the latest caller.
     */
    CommandHandler messageTarget;

    public static final int MSG_PACKET = 6;

    private BluetoothStreamManager() {
    }

    public static BluetoothStreamManager getInstance() {
        return INSTANCE;
    }

    /**
     * 包裹着socket的流
     * 用于管理读取与发送
     */
    public class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private InputStream inputStream;
        private OutputStream outputStream;
        //缓存数组
        private byte[] buffer;

        //构造的时候就拿到输入和输出流
        public ConnectedThread(BluetoothSocket socket) {
            // Runs on the caller's thread before start, so BLUETOOTH_CONNECTED or
            // BLUETOOTH_GET_STREAM_FAIL is posted before any read begins.
            this.socket = socket;
            try {
                //保存着用于发送指令的流
                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
                BluetoothConnector.connected = false;
                stateHandler.obtainMessage(BluetoothConnector.MSG_STATE, BluetoothStateEnum.BLUETOOTH_GET_STREAM_FAIL).sendToTarget();
                return;
            }
            BluetoothConnector.connected = true;
            stateHandler.obtainMessage(BluetoothConnector.MSG_STATE, BluetoothStateEnum.BLUETOOTH_CONNECTED).sendToTarget();
        }

        //读数据线程
        @Override
        public void run() {
            // Null when getting the input stream failed; the thread then ends without reading.
            if (inputStream == null) {
                return;
            }
            //保存返回的数据
            buffer = new byte[1024];
            int bytesLength;
            while (true) {
                try {
                    bytesLength = inputStream.read(buffer);
                    //返回真实大小的数组
                    byte[] data = Arrays.copyOf(buffer, bytesLength);
                    LogUtils.debugWithType(TAG, "read: " + HexUtil.formatHexString(data, true)+"， 耳机型号="+earType, 3);
                    // Types 48 and 47 are split into frames, and each chunk is parsed alone, with
                    // nothing carried over between reads. Other types send the whole chunk as
                    // MSG_READ to stateHandler and as MSG_DATA to messageTarget.
                    if(earType==48||earType==47){
                        parseFrames(data);
                    }else {
                        //通知stateHandler
                        stateHandler.obtainMessage(MSG_READ, data).sendToTarget();
                        if (null != messageTarget) {
                            Message msg = Message.obtain();
                            msg.what = MSG_DATA;
                            msg.obj = data;
                            messageTarget.sendMessage(msg);
                        }
                    }
                } catch (IOException e) {
                    // A read failure ends the thread: connected is cleared, the disconnect is
                    // posted, and then MSG_DATA carrying the integer 2 is posted.
                    BluetoothConnector.connected = false;
                    stateHandler.obtainMessage(BluetoothConnector.MSG_STATE, BluetoothStateEnum.BLUETOOTH_CONNECTION_DISCONNECTED).sendToTarget();
                    stateHandler.obtainMessage(MSG_DATA, 2).sendToTarget();
                    e.printStackTrace();
                    return;
                }
            }
        }

        //关闭Socket
        private void closeSocket() {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the caller's thread, not the reader, and posts the bytes back as
         * MSG_WRITE_SUCCESS or MSG_WRITE_FAIL.
         */
        private void sendBytes(byte[] bytes) {
            try {
                LogUtils.debugWithType(TAG, "write: " + HexUtil.formatHexString(bytes, true), 3);
                outputStream.write(bytes);
                stateHandler.obtainMessage(MSG_WRITE_SUCCESS, bytes).sendToTarget();
            } catch (IOException e) {
                e.printStackTrace();
                //write fail
                stateHandler.obtainMessage(MSG_WRITE_FAIL, bytes).sendToTarget();
            }
        }
    }

    /**
     * Each call starts a new ConnectedThread and replaces the stored one, so write goes to the
     * latest socket.
     */
    public void connectStream(Handler stateHandler, BluetoothSocket socket,int type) {
        this.stateHandler = stateHandler;
        this.earType=type;
        //每当连接上设备，就开启一个读取数据的线程
        connectedThread = new ConnectedThread(socket);
        connectedThread.start();
    }

    public Handler getStateHandler() {
        return stateHandler;
    }

    public void write(byte[] command) {
        // Before any connectStream call there is no thread, so the call only logs and returns.
        if (null == connectedThread) {
            LogUtils.debugWithType(TAG, "write: 发送失败：未调用connectStream方法连接", 3);
            return;
        }
        connectedThread.sendBytes(command);
    }

    public void writeMate(CommandPacket command, CommandHandler handle) {
        if (handle == null) {
            LogUtils.debugWithType(TAG, "write: handle为空", 3);
            return;
        }
        messageTarget = handle;
        // Frame: 00, the classify id, 01, 00, then, if the command id is non-zero, the buffer
        // length plus 2 and the id, then the buffer length and the buffer. Example: classify 0x10,
        // id 5 and a 3-byte buffer give 00 10 01 00 05 05 03 followed by the 3 bytes. Each byte
        // cast keeps only the low 8 bits.
        List<Byte> data = new ArrayList<>();
        data.add((byte) 0x00);
        data.add((byte) command.getCommandClassifyId());
        data.add((byte) 0x01);
        data.add((byte) 0x00);
        if (command.getCommandId() != 0) {// 有命令编号时先写入长度与命令编号
            data.add((byte) (command.getBuffer().length + 2));
            data.add((byte) command.getCommandId());
        }
        data.add((byte) command.getBuffer().length);
        for (byte b : command.getBuffer()) {
            data.add(b);
        }
        byte[] finalTarget = new byte[data.size()];
        for (int i = 0; i < finalTarget.length; i++) {
            finalTarget[i] = data.get(i);
        }
        write(finalTarget);
    }

    /**
     * 消息发送接口
     */
    public void write(CommandPacket command, CommandHandler handle) {
        if (handle == null) {
            LogUtils.debugWithType(TAG, "write: handle为空", 3);
            return ;
        }
        messageTarget = handle;
        // Frame: FF 01 00, the buffer length plus 2, 02 34, the classify id high byte then low
        // byte, the command id, the buffer length, then the buffer. Example: classify 0x0102, id 7
        // and a 4-byte buffer give FF 01 00 06 02 34 01 02 07 04 followed by the 4 bytes.
        List<Byte> data = new ArrayList<>();
        data.add((byte) 0xFF);//包头的前部分
        data.add((byte) 0x01);
        data.add((byte) 0x00);//包头的后部分 保留
        int bufferLen = command.getBuffer().length+2;
        data.add((byte) bufferLen);//数据部分长度
        data.add((byte) 0x02);
        data.add((byte) 0x34);
        int classifyId = command.getCommandClassifyId();
        // baH is the low byte and baL the high byte, and baL is added first.
        byte baH = ((byte) (classifyId & 0xff));
        byte baL= (byte) (classifyId >> 8 & 0xff);

        data.add(baL);//设备地址高位
        data.add(baH);//设备地址低位
        data.add((byte) command.getCommandId());//命令编号
        data.add((byte) command.getBuffer().length);//内容的长度
        for (byte b : command.getBuffer()) {
            data.add(b);
        }
        byte[] finalTarget = new byte[data.size()];
        for (int i = 0; i < finalTarget.length; i++) {
            finalTarget[i] = data.get(i);
        }
        write(finalTarget);
    }

    /********************** 以下为解析组包的代码********************************************* */
    private void parseFrames(byte[] value) {
        // Splits one read chunk into frames. A chunk of 5 bytes or fewer is posted unparsed to
        // stateHandler as MSG_DATA.
        if (value.length <= 5) {
            LogUtils.debugWithType(TAG, "数据错误", 4);
            stateHandler.obtainMessage(MSG_DATA, value).sendToTarget();
            return;
        }
        boolean isApp ;
        // A frame starting with 55 AA takes the second branch below; any other start takes the
        // first.
        if((value[0] & 0xFF) == 0x55&&(value[1] & 0xFF) == 0xAA){
            isApp=false;
        }else {
            isApp=true;
        }
        int dataStartIndex = 0;
        byte[] headBytes = Arrays.copyOfRange(value, dataStartIndex, dataStartIndex + 5);
        while (true) {
            LogUtils.debugWithType(TAG, "headBytes--->" + HexUtil.formatHexString(headBytes, true)+", isApp="+isApp, 4);
            if(isApp){
                // Offset 4 holds the body length, and the frame is forwarded with its 5-byte
                // header. For example, a length of 3 gives an 8-byte frame, sent as MSG_DATA to
                // messageTarget.
                int dataLen = headBytes[4] & 0xFF;
                LogUtils.debugWithType(TAG, "发给app的一包数据长度；"+dataLen, 4);
                int dataEndIndex = dataStartIndex + dataLen+5;
                // A frame running past the end of the chunk stops parsing, and the remaining bytes
                // are dropped.
                if (dataEndIndex > value.length) {
                    LogUtils.debugWithType(TAG, "App数据错误", 4);
                    return;
                }
                // 发给app的数据包含5字节包头
                byte[] messageBytes = Arrays.copyOfRange(value, dataStartIndex, dataEndIndex);
                LogUtils.debugWithType(TAG, "发给app的一段数据："+HexUtil.formatHexString(messageBytes, true), 4);
                if (null != messageTarget) {
                    Message msg = Message.obtain();
                    msg.what = MSG_DATA;
                    msg.obj = messageBytes;
                    messageTarget.sendMessage(msg);
                }
                dataStartIndex = dataEndIndex;
            }else {
                // The length is 16 bits, with offset 4 as the high byte and offset 3 as the low
                // byte. For example, bytes 10 00 at offsets 3 and 4 give readLength of 00 10,
                // which is 16.
                int bufferLen = readLength(new byte[]{ headBytes[4],headBytes[3]});//数据部分长度
                LogUtils.debugWithType(TAG, "发给豆包的一包数据长度；"+bufferLen, 4);
                int dataEndIndex = dataStartIndex + bufferLen+5;
                if (dataEndIndex > value.length) {
                    LogUtils.debugWithType(TAG, "豆包数据错误", 4);
                    return;
                }
                // Only the body is posted, as MSG_PACKET to stateHandler, and the 2 bytes after it
                // are skipped. For example, a 16-byte body at start 0 ends at 21, is copied from 5
                // to 21, and the next header starts at 23.
                dataStartIndex = dataStartIndex + 5;

                byte[] messageBytes = Arrays.copyOfRange(value, dataStartIndex, dataEndIndex);
                LogUtils.debugWithType(TAG, "发给豆包的一段数据："+HexUtil.formatHexString(messageBytes, true), 4);
                stateHandler.obtainMessage(MSG_PACKET, messageBytes).sendToTarget();
                //再加无无效的2个字节
                dataStartIndex=dataEndIndex+2;
            }
            // If fewer than 5 bytes remain, no header fits, so parsing ends and those bytes are
            // dropped.
            int nextPackageStartIndex = dataStartIndex + 5;
            if (nextPackageStartIndex > value.length) {
                LogUtils.debugWithType(TAG, "组包数据处理完毕", 4);
                return;
            }
            headBytes = Arrays.copyOfRange(value, dataStartIndex, nextPackageStartIndex);
            if((headBytes[0] & 0xFF) == 0x55&&(headBytes[1] & 0xFF) == 0xAA){
                isApp=false;
            }else {
                isApp=true;
            }
        }
    }

    /**
     * Folds the bytes with the first byte most significant: (01, 02) gives 0x0102 = 258, and an
     * empty array gives 0.
     */
    private int readLength(byte[] playloads) {
        int ret = 0;
        try {
            LogUtils.debugWithType(TAG, "playloads-->" + Arrays.toString(playloads), 4);
            int lengthCount = playloads.length;
            for (int i = 0; i < lengthCount; i++) {
                int temp = (playloads[i] & 0xff);
                ret = (ret << 8) | temp;
            }
        } catch (Exception e) {
            LogUtils.errorTag(TAG, e.toString());
        }
        return ret;

    }
}
