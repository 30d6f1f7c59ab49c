/*
 * Checks raw response frames and turns valid ones into Packet objects. handleData can be called
 * directly; handleFrameData instead parses on a dedicated HandlerThread and posts the outcome to
 * resultHandler, as MESSAGE_RESPONSE with the Packet or as MESSAGE_ERROR when the frame is
 * rejected.
 */
package com.mitenia.utils.bluetooth;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 响应帧解析器
 * 在单独的线程中解析帧数据，并把解析结果或错误通过Handler发送出去
 */
public class FrameParser {

    private static final String THREAD_NAME = "THREAD_NAME_HANDLE_FRAME";

    public static final int MESSAGE_RESPONSE = 0;
    public static final int MESSAGE_EVENT = 1;
    public static final int MESSAGE_ERROR = 2;

    private final Handler resultHandler;
    private final Handler frameHandler;

    public FrameParser(final Handler resultHandler) {
        this.resultHandler = resultHandler;
        // The thread is started here and runs for the life of the object; release does nothing.
        final HandlerThread handlerThread = new HandlerThread(THREAD_NAME);
        handlerThread.start();
        this.frameHandler = new Handler(handlerThread.getLooper());
    }

    private void processFrame(byte[] data) {
        Packet response = handleData(data);
        sendResponse(response);
    }

    void release() {
    }

    private void sendError(final int errorCode) {
        Message message = this.resultHandler.obtainMessage(MESSAGE_ERROR);
        message.arg1 = errorCode;
        this.resultHandler.sendMessage(message);
    }

    private void sendResponse(Packet response) {
        if (response == null) {
            // The error message carries MESSAGE_RESPONSE, which is 0, in arg1.
            sendError(MESSAGE_RESPONSE);
            return;
        }
        Message message = this.resultHandler.obtainMessage(MESSAGE_RESPONSE);
        message.obj = response;
        this.resultHandler.sendMessage(message);
    }

    /**
     * Bytes become unsigned values from 0 to 255. A frame needs at least 11 of them, fixed values
     * at indices 0, 1, 2, 4, 5 and 6, and a total length of exactly index 10 plus 11. For example,
     * a length value of 2 needs 13 bytes, with the payload at indices 11 and 12.
     */
    public static Packet handleData(byte[] data) {
        if (data == null || data.length < 1) {
            return null;
        }
        List<Integer> integerList = new ArrayList<>();
        for (byte value : data) {
            integerList.add(value & 255);
        }

        // 校验帧头，第11个字节为payload长度
        if (integerList.size() <= 10 || integerList.get(0) != 255 || integerList.get(1) != 1 ||
                integerList.get(2) != 0 || integerList.get(4) != 2 || integerList.get(5) != 0x34 ||
                integerList.get(6) != 0x89) {
            return null;
        }
        Integer commandType = integerList.get(7);
        Integer payloadLength = integerList.get(10);
        if (integerList.size() == payloadLength + 11) {
            int commandId = integerList.get(9);
            // The payload is a view over integerList, which nothing else holds.
            List<Integer> realDatasList = integerList.subList(11, integerList.size());
            return new Packet(commandType, commandId, realDatasList);
        }
        return null;
    }


    public void handleFrameData(final byte[] data) {
        this.frameHandler.post(() -> processFrame(data));
    }
}
