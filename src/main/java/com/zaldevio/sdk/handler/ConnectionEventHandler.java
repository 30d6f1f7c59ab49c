package com.zaldevio.sdk.handler;

import android.os.Handler;
import android.os.Message;

import com.zaldevio.sdk.commandinterface.ConnectionListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.connection.ConnectionUtils;
import com.zaldevio.sdk.gaia.GaiaSdkCommand;
import com.zaldevio.sdk.gaia.father.GaiaConnection;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.queue.CommandQueue;
import com.zaldevio.sdk.utils.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns GAIA link messages into SDK state: received frames go to the command queue, link changes
 * update DeviceInfo and reach the registered ConnectionListeners. After a connect the version and
 * the ear type are read, which selects the command set of the model.
 */
public class ConnectionEventHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        GaiaConnection.Message message = GaiaConnection.Message.values()[msg.what];
        switch (message) {
            case UNHANDLED:
                getCommandQueue().handlePacket(new GaiaSdkCommand((byte[]) msg.obj));
                break;
            case CONNECTED:
                LogUtil.i("BLUE---CONN:GAIA连接成功" + msg.obj);
                invokeMethod(FiilManager.getInstance().getDeviceInfo(), DeviceInfo.class, "setGaiaConnect", true, boolean.class);
                // A new link starts with an empty queue.
                getCommandQueue().reset();
                // The version goes first: the ear type reply reads the hardware version.
                FiilManager.getInstance().getVersion(null);
                FiilManager.getInstance().getEarType(null);
                for (ConnectionListener listener : getConnectionListeners()) {
                    listener.onConnectionSuccess();
                }
                break;
            case DISCONNECTED:
                LogUtil.i("BLUE---CONN:GAIA断开连接");
                invokeMethod(FiilManager.getInstance().getDeviceInfo(), DeviceInfo.class, "setGaiaConnect", false, boolean.class);
                invokeMethod(FiilManager.getInstance().getDeviceInfo(), DeviceInfo.class, "disConn", null);
                setConnectGaia(false);
                for (ConnectionListener listener : getConnectionListeners()) {
                    listener.onDisconnectionSuccess();
                }
                break;
            case ERROR:
                LogUtil.i("BLUE---CONN:GAIA连接失败" + msg.obj);
                setConnectGaia(false);
                for (ConnectionListener listener : getConnectionListeners()) {
                    listener.onConnectionError(0xFC);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A copy, so a listener may unregister itself while being called.
     */
    private List<ConnectionListener> getConnectionListeners() {
        List<ConnectionListener> listeners = new ArrayList<>();
        try {
            Method method = ConnectionUtils.class.getDeclaredMethod("getConnectionListeners");
            method.setAccessible(true);
            List<ConnectionListener> registered = (List<ConnectionListener>) method.invoke(ConnectionUtils.getConnectionUtils());
            if (registered != null) {
                listeners.addAll(registered);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listeners;
    }

    private CommandQueue getCommandQueue() {
        try {
            Field field = FiilManager.class.getDeclaredField("mCommandQueue");
            field.setAccessible(true);
            return (CommandQueue) field.get(FiilManager.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 连接结束，允许下一次连接
     */
    private void setConnectGaia(boolean connecting) {
        try {
            Class<?> clazz = Class.forName("com.zaldevio.sdk.utils.FiilConstan");
            invokeMethod(null, clazz, "setIsConnectGaia", connecting, boolean.class);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void invokeMethod(Object target, Class<?> clazz, String methodName, Object value, Class... parameterTypes) {
        try {
            Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            if (value != null) {
                method.invoke(target, value);
            } else {
                method.invoke(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
