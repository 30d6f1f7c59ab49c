/*
 * Callbacks for a Bluetooth LE session: scan start, each found device and the full list; connect
 * success or failure; disconnects; notify set-up; and the raw bytes of each characteristic change.
 */
package app.lorvara.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.List;

public interface BleCallback {

    void onScanStarted(boolean success);

    void onScanning(BleDevice result);

    void onScanFinished(List<BleDevice> results);

    void onConnectSuccess(BleDevice m, BluetoothGatt gatt, int status);

    void onConnectFail(BleDevice m, BleException bleException);

    void onDisConnected(boolean isActiveDisConnected, BleDevice m,
                        BluetoothGatt gatt, int status);

    void onNotifySuccess();

    void onCharacteristicChanged(byte[] arr);

}
