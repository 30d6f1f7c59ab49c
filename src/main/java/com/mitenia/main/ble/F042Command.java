/*
 * Singleton command object that remembers one selected BleDevice2 and answers questions about its
 * connection. connectStatus returns the peripheral's last recorded state. getConnectState asks the
 * system BluetoothManager for the live GATT state of a given device. isConnected applies that
 * query to the stored device, so callers must set a device with setBleDevice before the answer can
 * be true.
 */
package com.mitenia.main.ble;

import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.mitenia.main.ble.command.BleDevice2;
import com.mitenia.main.ble.command.Command;
import com.mitenia.utils.LogUtils;

public class F042Command extends Command {
    private static final String TAG = "FIILF042Command";
    private static final F042Command INSTANCE = new F042Command();
    private BleDevice2 bleDevice;

    public static F042Command getInstance() {
        return INSTANCE;
    }

    public FIILPeripheral.LastState connectStatus() {
        return FIILPeripheral.getInstance().lastState;
    }

    /**
     * Returns STATE_DISCONNECTED without asking the system when the device is null or the phone
     * lacks BLE; otherwise it returns the BluetoothProfile state reported for GATT.
     */
    public int getConnectState(Context context, BleDevice2 device) {
        if (device == null || !isSupportBle(context)) {
            return BluetoothProfile.STATE_DISCONNECTED;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager.getConnectionState(device.getBluetoothDevice(), BluetoothProfile.GATT);
    }

    /**
     * get version
     *
     * @param infoListener
     */
    public void getVersion(ReadListener infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (FIILPeripheral.getInstance().lastState != FIILPeripheral.LastState.CONNECT_CONNECTED) {
            Log.d(TAG, "getVersion 当前BLE连接状态: " + FIILPeripheral.getInstance().lastState);
            return;
        }
    }

    public BleDevice2 getBleDevice() {
        return bleDevice;
    }

    public boolean isConnected(Context context) {
        if (context == null) {
            LogUtils.debugWithType(TAG, "isConnected: context 为 null", 2);
            return false;
        }
        // False while no device has been set through setBleDevice.
        return getConnectState(context, getBleDevice()) == BluetoothProfile.STATE_CONNECTED;
    }


    /**
     * BLE needs API level 18 or higher and the FEATURE_BLUETOOTH_LE system feature; both must
     * hold.
     */
    public boolean isSupportBle(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && context.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public void setBleDevice(BleDevice2 bleDevice) {
        this.bleDevice = bleDevice;
    }

    /**
     * The empty default lets ReadListener implementations supply only onRead.
     */
    public interface TimeoutListener {
        default void timeout() {
        }
    }

    public interface ReadListener extends TimeoutListener {
        void onRead(byte[] value);
    }
}
