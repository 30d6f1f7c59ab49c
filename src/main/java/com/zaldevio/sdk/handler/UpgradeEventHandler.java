package com.zaldevio.sdk.handler;

import android.os.Handler;
import android.os.Message;

import com.zaldevio.sdk.error.UpgradeError;
import com.zaldevio.sdk.gaia.father.GaiaConnection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Hands the progress of a file upgrade (GaiaConnection.sendFile) to the running
 * FiilCommandUpdate: upgradePro, upgradeSuccess or upgradeError.
 */
public class UpgradeEventHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (GaiaConnection.Message.values()[msg.what]) {
            case UPGRADE_PROGRESS:
                invokeUpdate("upgradePro", msg.obj, double.class);
                break;
            case UPGRADE_SUCCESS:
                invokeUpdate("upgradeSuccess", null);
                break;
            case UPGRADE_ERROR:
                invokeUpdate("upgradeError", new UpgradeError(0xF8), UpgradeError.class);
                break;
            default:
                break;
        }
    }

    private void invokeUpdate(String methodName, Object value, Class... parameterTypes) {
        try {
            Class<?> updateClass = Class.forName("com.zaldevio.sdk.command.FiilCommandUpdate");
            Field field = updateClass.getDeclaredField("sFiilCommandUpdate");
            field.setAccessible(true);
            Object update = field.get(null);
            if (update == null) {
                return;
            }
            Method method = updateClass.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            if (value != null) {
                method.invoke(update, value);
            } else {
                method.invoke(update);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
