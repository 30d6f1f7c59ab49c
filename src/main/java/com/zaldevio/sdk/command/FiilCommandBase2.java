package com.zaldevio.sdk.command;

import com.mitenia.bean.MusicFileInformation;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.queue.CommandQueue;
import com.zaldevio.sdk.utils.BTUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * File transfer with the headset (open, read or write in chunks, close, optionally inside sync
 * mode). The command stays at the head of the queue for the whole exchange: the queue calls the
 * step methods below by name on each reply, and each step sends the next frame directly.
 */
public abstract class FiilCommandBase2 extends FiilCommandUtil {

    /**
     * 当前分段序号，从1开始
     */
    protected int index = 1;
    /**
     * 是否在同步模式中传输
     */
    protected boolean isSyncMode;

    public boolean isSyncMode() {
        return isSyncMode;
    }

    protected abstract void open(int type);

    protected abstract void openSuccess(byte[] payload);

    protected abstract void read(byte[] payload);

    protected abstract void write();

    protected abstract void close();

    protected abstract void closeSuccess();

    protected abstract void openSyncMode(int type);

    protected abstract void openSyncModeSuccess();

    protected abstract void closeSyncMode();

    protected abstract void closeSyncModeSuccess();

    /**
     * 获取蓝牙工具类
     */
    protected BTUtils getBTUtils() {
        try {
            Method getInstance = BTUtils.class.getDeclaredMethod("getInstance");
            getInstance.setAccessible(true);
            return (BTUtils) getInstance.invoke(null);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 直接发送，不再入队（命令已在队列头部）
     */
    protected void sendCommand(CommandQueue commandQueue, FiilCommandBase command) {
        try {
            Method sendCommand = CommandQueue.class.getDeclaredMethod("sendCommand", FiilCommandBase.class);
            sendCommand.setAccessible(true);
            sendCommand.invoke(commandQueue, command);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过反射把音乐列表存入 {@link DeviceInfo}
     */
    protected void setMusicInfoToDeviceInfo(String methodName, List<MusicFileInformation> list) {
        try {
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            Method method = DeviceInfo.class.getDeclaredMethod(methodName, List.class);
            method.setAccessible(true);
            method.invoke(deviceInfo, list);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
