package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.payloadhandler.TlvResponsePayloadHandler;
import com.galvozo.utils.HexUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 设备通信管理: 指令逐条发送 (同一时间只有一条等待回复), 按指令字节分发回复与设备通知.
 * <p>
 * 帧格式: [0]=0xAB, [1]=帧类型 (1 请求, 2 回复, 3 通知), [2]=指令, [3]=序号, [4..5]=参数长度 (低字节在前), 参数.
 * 回复带回请求的指令与序号. 所有处理和回调都在主线程.
 */
public class DeviceCommManager {
    private static final String TAG = "DeviceCommManager";

    public static final byte FRAME_HEAD = (byte) 0xAB;
    public static final byte FRAME_TYPE_REQUEST = 1;
    public static final byte FRAME_TYPE_RESPONSE = 2;
    public static final byte FRAME_TYPE_NOTIFICATION = 3;
    public static final int FRAME_HEADER_LENGTH = 6;

    private static final int DEFAULT_MAX_PAYLOAD_SIZE = 128;
    private static final long REQUEST_TIMEOUT = 3000;

    public interface RequestCallback {
        void onComplete(@NonNull Request request, @Nullable Object result);

        void onTimeout(@NonNull Request request);
    }

    public interface NotificationCallback {
        void onNotify(byte command, @Nullable Object result);
    }

    /**
     * 把一帧数据写到链路上
     */
    public interface CommDelegate {
        void sendData(@NonNull byte[] data);
    }

    private static final class NotificationEntry {
        final Class<? extends Callable<?>> callableClass;
        final NotificationCallback callback;

        NotificationEntry(Class<? extends Callable<?>> callableClass, NotificationCallback callback) {
            this.callableClass = callableClass;
            this.callback = callback;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Deque<Request> pendingRequests = new ArrayDeque<>();
    private final Map<Request, RequestCallback> requestCallbacks = new HashMap<>();
    private final SparseArray<Class<? extends Callable<?>>> responseCallables = new SparseArray<>();
    private final SparseArray<NotificationEntry> notificationCallbacks = new SparseArray<>();
    private final ByteArrayOutputStream receiveBuffer = new ByteArrayOutputStream();
    private final Runnable timeoutTask = this::onRequestTimeout;

    private CommDelegate commDelegate;
    private Request currentRequest;
    private byte currentSeq;
    private int maxPayloadSize = DEFAULT_MAX_PAYLOAD_SIZE;

    /**
     * 链路连上时设置, 断开时置 null (之后的指令到时回调 onTimeout)
     */
    public void setCommDelegate(@Nullable CommDelegate commDelegate) {
        handler.post(() -> {
            this.commDelegate = commDelegate;
            receiveBuffer.reset();
        });
    }

    public void sendRequest(@NonNull Request request) {
        sendRequest(request, null);
    }

    /**
     * 未连接时指令照样进入队列, 到时回调 onTimeout
     */
    public void sendRequest(@NonNull Request request, @Nullable RequestCallback callback) {
        handler.post(() -> {
            if (callback != null) {
                requestCallbacks.put(request, callback);
            }
            pendingRequests.add(request);
            sendNextRequest();
        });
    }

    public void registerResponseCallable(byte command, @NonNull Class<? extends Callable<?>> callableClass) {
        handler.post(() -> responseCallables.put(command & 0xFF, callableClass));
    }

    public void unregisterResponseCallable(byte command) {
        handler.post(() -> responseCallables.remove(command & 0xFF));
    }

    /**
     * 注册后, 这个指令的设备通知以及指令回复都会经 callableClass 解析后交给 callback
     */
    public void registerNotificationCallback(byte command, @NonNull Class<? extends Callable<?>> callableClass,
                                             @NonNull NotificationCallback callback) {
        handler.post(() -> notificationCallbacks.put(command & 0xFF, new NotificationEntry(callableClass, callback)));
    }

    public void unregisterNotificationCallback(byte command) {
        handler.post(() -> notificationCallbacks.remove(command & 0xFF));
    }

    public int getMaxPayloadSize() {
        return maxPayloadSize;
    }

    public void setMaxPayloadSize(int maxPayloadSize) {
        this.maxPayloadSize = maxPayloadSize;
    }

    /**
     * 链路收到的数据, 可以是半帧或多帧
     */
    public void handleData(@NonNull byte[] data) {
        handler.post(() -> {
            receiveBuffer.write(data, 0, data.length);
            parseFrames();
        });
    }

    private void parseFrames() {
        byte[] buffer = receiveBuffer.toByteArray();
        int start = 0;
        while (buffer.length - start >= FRAME_HEADER_LENGTH) {
            if (buffer[start] != FRAME_HEAD) {
                start++;
                continue;
            }
            int length = (buffer[start + 4] & 0xFF) | ((buffer[start + 5] & 0xFF) << 8);
            if (buffer.length - start < FRAME_HEADER_LENGTH + length) {
                break;
            }
            byte type = buffer[start + 1];
            byte command = buffer[start + 2];
            byte seq = buffer[start + 3];
            byte[] payload = Arrays.copyOfRange(buffer, start + FRAME_HEADER_LENGTH, start + FRAME_HEADER_LENGTH + length);
            start += FRAME_HEADER_LENGTH + length;
            if (type == FRAME_TYPE_RESPONSE) {
                handleResponse(command, seq, payload);
            } else if (type == FRAME_TYPE_NOTIFICATION) {
                notifyCallback(command, payload);
            }
        }
        receiveBuffer.reset();
        receiveBuffer.write(buffer, start, buffer.length - start);
    }

    private void handleResponse(byte command, byte seq, byte[] payload) {
        Log.d(TAG, "response: cmd=" + (command & 0xFF) + ", " + HexUtils.bytesToHex(payload));
        Request request = currentRequest;
        if (request != null && request.getCommand() == command && seq == currentSeq) {
            handler.removeCallbacks(timeoutTask);
            currentRequest = null;
            RequestCallback callback = requestCallbacks.remove(request);
            if (callback != null) {
                callback.onComplete(request, parse(responseCallables.get(command & 0xFF), payload));
            }
            sendNextRequest();
        }
        notifyCallback(command, payload);
    }

    private void notifyCallback(byte command, byte[] payload) {
        NotificationEntry entry = notificationCallbacks.get(command & 0xFF);
        if (entry != null) {
            entry.callback.onNotify(command, parse(entry.callableClass, payload));
        }
    }

    /**
     * 未注册解析类时: 单字节参数为结果码 (0 成功), 多字节按 TLV 结果解析, 都不是则返回原始参数
     */
    @Nullable
    private Object parse(@Nullable Class<? extends Callable<?>> callableClass, @NonNull byte[] payload) {
        try {
            if (callableClass != null) {
                return callableClass.getConstructor(byte[].class).newInstance((Object) payload).call();
            }
            if (payload.length == 1) {
                return payload[0] == 0;
            }
            Object result = new TlvResponsePayloadHandler(payload).call();
            return result != null ? result : payload;
        } catch (Exception e) {
            Log.e(TAG, "parse: " + e);
            return null;
        }
    }

    private void sendNextRequest() {
        if (currentRequest != null) return;
        Request request = pendingRequests.pollFirst();
        if (request == null) return;
        currentRequest = request;
        currentSeq++;
        byte[] payload = request.getPayload();
        byte[] frame = new byte[FRAME_HEADER_LENGTH + payload.length];
        frame[0] = FRAME_HEAD;
        frame[1] = FRAME_TYPE_REQUEST;
        frame[2] = request.getCommand();
        frame[3] = currentSeq;
        frame[4] = (byte) payload.length;
        frame[5] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, frame, FRAME_HEADER_LENGTH, payload.length);
        if (commDelegate != null) {
            commDelegate.sendData(frame);
        }
        handler.postDelayed(timeoutTask, REQUEST_TIMEOUT);
    }

    private void onRequestTimeout() {
        Request request = currentRequest;
        if (request == null) return;
        Log.d(TAG, "timeout: cmd=" + (request.getCommand() & 0xFF));
        currentRequest = null;
        RequestCallback callback = requestCallbacks.remove(request);
        if (callback != null) {
            callback.onTimeout(request);
        }
        sendNextRequest();
    }
}
