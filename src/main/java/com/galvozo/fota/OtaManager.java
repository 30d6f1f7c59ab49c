package com.galvozo.fota;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 固件升级: 先发升级请求 (版本与长度) 等设备允许, 再按包发送固件数据 (每包带偏移), 最后由设备上报升级结果.
 * 设备的状态上报 (0xA3) 需注册到本对象, 升级请求的回复 (0xA0) 用 OtaInfoResponseCallable 解析.
 */
public class OtaManager implements DeviceCommManager.NotificationCallback {
    private static final byte COMMAND_OTA_INFO = (byte) 0xA0;
    private static final byte COMMAND_OTA_DATA = (byte) 0xA1;
    private static final int STATE_FINISHED = 0x00;
    private static final int STATE_PAUSE = 0xFE;
    private static final int STATE_CONTINUE = 0xFF;
    private static final int OFFSET_LENGTH = 4;

    public interface RequestDelegate {
        void sendRequest(@NonNull Request request);

        void sendRequest(@NonNull Request request, @NonNull DeviceCommManager.RequestCallback callback);
    }

    public interface EventListener {
        void onOtaAllowUpdate(boolean allowed);

        void onOtaStart();

        void onOtaPause();

        void onOtaContinue();

        void onOtaProgress(int progress);

        void onOtaFinish();

        void onOtaError(int errorCode);
    }

    private final RequestDelegate requestDelegate;
    private final EventListener eventListener;
    private byte[] otaData;
    private int firmwareVersion;
    private int packetSize = 128;
    private boolean readyToUpdate;
    private boolean updating;
    private boolean paused;
    private int offset;

    public OtaManager(@NonNull RequestDelegate requestDelegate, @NonNull EventListener eventListener) {
        this.requestDelegate = requestDelegate;
        this.eventListener = eventListener;
    }

    public void setOtaData(@NonNull byte[] otaData) {
        this.otaData = otaData;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * 每包的最大参数长度 (含 4 字节偏移)
     */
    public void setPacketSize(int packetSize) {
        this.packetSize = packetSize;
    }

    public boolean isReadyToUpdate() {
        return readyToUpdate;
    }

    public boolean isUpdating() {
        return updating;
    }

    /**
     * 向设备请求升级, 结果经 onOtaAllowUpdate 返回 (超时按不允许)
     */
    public void prepareToUpdate() {
        readyToUpdate = false;
        if (otaData == null) return;
        byte[] payload = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(firmwareVersion).putInt(otaData.length).array();
        requestDelegate.sendRequest(new OtaRequest(COMMAND_OTA_INFO, payload), new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(@NonNull Request request, @Nullable Object result) {
                readyToUpdate = Boolean.TRUE.equals(result);
                eventListener.onOtaAllowUpdate(readyToUpdate);
            }

            @Override
            public void onTimeout(@NonNull Request request) {
                eventListener.onOtaAllowUpdate(false);
            }
        });
    }

    public void startOTA() {
        if (!readyToUpdate || updating) return;
        updating = true;
        paused = false;
        offset = 0;
        eventListener.onOtaStart();
        sendNextPacket();
    }

    private void sendNextPacket() {
        if (!updating || paused || offset >= otaData.length) return;
        int length = Math.min(packetSize - OFFSET_LENGTH, otaData.length - offset);
        byte[] payload = ByteBuffer.allocate(OFFSET_LENGTH + length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(offset).put(otaData, offset, length).array();
        requestDelegate.sendRequest(new OtaRequest(COMMAND_OTA_DATA, payload), new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(@NonNull Request request, @Nullable Object result) {
                // 设备拒收时等待它上报错误码
                if (!Boolean.TRUE.equals(result)) return;
                offset += length;
                eventListener.onOtaProgress((int) (offset * 100L / otaData.length));
                sendNextPacket();
            }

            @Override
            public void onTimeout(@NonNull Request request) {
                if (!updating) return;
                updating = false;
                eventListener.onOtaError(-1);
            }
        });
    }

    @Override
    public void onNotify(byte command, @Nullable Object result) {
        if (!(result instanceof Integer) || !updating) return;
        int state = (Integer) result;
        if (state == STATE_FINISHED) {
            updating = false;
            readyToUpdate = false;
            eventListener.onOtaFinish();
        } else if (state == STATE_PAUSE) {
            paused = true;
            eventListener.onOtaPause();
        } else if (state == STATE_CONTINUE) {
            paused = false;
            eventListener.onOtaContinue();
            sendNextPacket();
        } else {
            updating = false;
            readyToUpdate = false;
            eventListener.onOtaError(state);
        }
    }

    public void reset() {
        updating = false;
        readyToUpdate = false;
        paused = false;
        offset = 0;
    }

    private static final class OtaRequest extends Request {
        private final byte[] payload;

        OtaRequest(byte command, byte[] payload) {
            super(command);
            this.payload = payload;
        }

        @NonNull
        @Override
        public byte[] getPayload() {
            return payload;
        }
    }
}
