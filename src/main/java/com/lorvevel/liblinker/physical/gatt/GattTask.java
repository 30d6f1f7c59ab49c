/*
 * Describes one GATT operation to run: its type, the gatt it targets, a type-specific parameter
 * object, and timeout and retry settings. Static factories build each kind of task and choose the
 * matching parameter class, and callers read the parameter back through the typed getter that fits
 * getType(). Factories that need a device, link parameter or characteristic return null when it is
 * missing, so callers must check the result. Retry counting is left to callers through
 * setRetryCount, and nothing here increments it.
 */
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.lorvevel.liblinker.model.GattLinkParam;

import java.util.UUID;

/**
 * T is the parameter class. The factories return raw GattTask, so the compiler does not tie T to
 * the task type.
 */
class GattTask<T> {
    enum TaskType {
        CONNECT,
        DISCONNECT,
        DISCOVER_SERVICES,
        INITIALIZE_TXRX,
        WRITE_CHARACTERISTIC,
        READ_CHARACTERISTIC,
        WRITE_DESCRIPTOR,
        SET_NOTIFICATION,
        SET_MTU,
        SET_CONNECTION_PRIORITY,
        READ_REMOTE_RSSI
    }

    private BluetoothGatt gatt;
    private TaskType taskType;
    private T param;
    private int timeoutMs;
    private int maxRetryCount;
    private int retryCount;

    public GattTask(TaskType taskType, BluetoothGatt gatt, T param) {
        this.taskType = taskType;
        this.gatt = gatt;
        this.param = param;

        // Defaults for every task: a 5000 ms timeout, at most 2 retries, and none used yet. The
        // setters can change these after creation.
        timeoutMs = 5000;
        maxRetryCount = 2;
        retryCount = 0;
    }

    public static GattTask createConnectTask(BluetoothDevice targetBtDevice, int targetTransport) {
        GattTask task = null;

        if (targetBtDevice != null) {
            // A null device returns null. The task's gatt is null, and the device and transport go
            // into a ConnectParam instead.
            task = new GattTask(TaskType.CONNECT, null, new ConnectParam(targetBtDevice, targetTransport));
        }

        return task;
    }

    public static GattTask createDisconnectTask(BluetoothGatt targetGatt) {
        GattTask task = null;
        // There is no null check here. A null targetGatt still yields a task, as it does with the
        // discover, RSSI, MTU and priority factories.
        task = new GattTask(TaskType.DISCONNECT, targetGatt, null);

        return task;
    }

    public static GattTask createDiscoverServiceTask(BluetoothGatt targetGatt) {
        GattTask task = null;
        task = new GattTask(TaskType.DISCOVER_SERVICES, targetGatt, null);

        return task;
    }

    public static GattTask createInitTxRxTask(BluetoothGatt targetGatt, GattLinkParam param) {
        GattTask task = null;

        // The GattLinkParam itself is the parameter, read back with getGattLinkParam. A null param
        // gives a null task, but a null gatt is allowed.
        if (param != null) {
            task = new GattTask(TaskType.INITIALIZE_TXRX, targetGatt, param);
        }

        return task;
    }

    public static GattTask createReadCharacteristicTask(BluetoothGatt targetGatt, BluetoothGattCharacteristic targetGattChar) {
        GattTask task = null;

        if (targetGattChar != null) {
            // Only the characteristic is checked. The gatt is set on the task and also passed to
            // ReadCharacteristicParam.
            task = new GattTask(TaskType.READ_CHARACTERISTIC, targetGatt, new ReadCharacteristicParam(targetGatt, targetGattChar));
        }

        return task;
    }

    public static GattTask createReadRemoteRssiTask(BluetoothGatt targetGatt) {
        // The parameter is null, so every typed getter returns null for this task.
        return new GattTask(TaskType.READ_REMOTE_RSSI, targetGatt, null);
    }

    public static GattTask createSetConnectionPriorityTask(BluetoothGatt targetGatt, int targetConnectionPriority) {
        return new GattTask(TaskType.SET_CONNECTION_PRIORITY, targetGatt, new ConnectionPriorityParam(targetGatt, targetConnectionPriority));
    }

    public static GattTask createSetMtuTask(BluetoothGatt targetGatt, int targetMtu) {
        // clamp to the ATT MTU range 23..517
        int newMtu = targetMtu;
        // Worked example: 10 becomes 23, 600 becomes 517, and 247 stays 247.
        if (targetMtu < 23)
            newMtu = 23;
        else if (targetMtu > 517)
            newMtu = 517;
        return new GattTask(TaskType.SET_MTU, targetGatt, new MtuParam(targetGatt, newMtu));
    }

    public static GattTask createSetNotificationTask(BluetoothGatt targetGatt,
                                                     BluetoothGattCharacteristic targetGattChar,
                                                     boolean enable) {
        GattTask task = null;

        if (targetGattChar != null) {
            // A null characteristic returns null. The enable flag is passed unchanged, so this one
            // factory serves both turning notifications on and off.
            task = new GattTask(TaskType.SET_NOTIFICATION, targetGatt, new NotificationParam(targetGatt, targetGattChar, enable));
        }

        return task;
    }

    public static GattTask createWriteCharacteristicTask(BluetoothGatt targetGatt, BluetoothGattCharacteristic targetGattChar, byte[] characteristicValue) {
        GattTask task = null;

        if (targetGattChar != null) {
            task = new GattTask(TaskType.WRITE_CHARACTERISTIC, targetGatt, new WriteCharacteristicParam(targetGatt, targetGattChar, characteristicValue));
        }

        return task;
    }

    public static GattTask createWriteDescriptorTask(BluetoothGatt targetGatt,
                                                     BluetoothGattCharacteristic targetGattChar,
                                                     UUID targetDesc,
                                                     byte[] descValue) {
        GattTask task = null;

        if (targetGattChar != null) {
            // Only the characteristic is checked, so a null descriptor UUID or value still
            // produces a task.
            task = new GattTask(TaskType.WRITE_DESCRIPTOR, targetGatt, new WriteDescriptorParam(targetGatt, targetGattChar, targetDesc, descValue));
        }

        return task;
    }

    /**
     * Each typed getter casts the stored parameter. Calling one that does not match the task type
     * throws ClassCastException, so choose it from getType().
     */
    public final ConnectParam getConnectParam() {
        return (ConnectParam) param;
    }

    /**
     * Valid for INITIALIZE_TXRX tasks, whose parameter is the GattLinkParam given to
     * createInitTxRxTask.
     */
    public final GattLinkParam getGattLinkParam() {
        return (GattLinkParam) param;
    }

    public final NotificationParam getNotificationParam() {
        return (NotificationParam) param;
    }

    public final WriteCharacteristicParam getWriteCharacteristicParam() {
        return (WriteCharacteristicParam) param;
    }

    public final ReadCharacteristicParam getReadCharacteristicParam() {
        return (ReadCharacteristicParam) param;
    }

    public final WriteDescriptorParam getWriteDescriptorParam() {
        return (WriteDescriptorParam) param;
    }

    public final MtuParam getMtuParam() {
        return (MtuParam) param;
    }

    public final ConnectionPriorityParam getConnectionPriorityParam() {
        return (ConnectionPriorityParam) param;
    }

    public final int getTimeoutMs() {
        return timeoutMs;
    }

    public final int getMaxRetryCount() {
        return maxRetryCount;
    }

    /**
     * Starts at 0 and changes only through setRetryCount. Nothing here compares it with
     * getMaxRetryCount.
     */
    public final int getRetryCount() {
        return retryCount;
    }

    public final TaskType getType() {
        return taskType;
    }

    public final BluetoothGatt getGatt() {
        return gatt;
    }

    public final void setMaxRetryCount(int count) {
        maxRetryCount = count;
    }

    public final void setRetryCount(int number) {
        retryCount = number;
    }

    public final void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }
}
