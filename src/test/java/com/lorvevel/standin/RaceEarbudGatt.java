package com.lorvevel.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.lorvevel.liblinker.constant.GattUuids;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves a RaceEarbud over GATT to the app: every GATT connection the app opens to the device gets
 * the RACE service (TX written by the app, RX notified by the earbud); what the app writes to TX
 * is fed to the earbud and its replies arrive as RX notifications. When the earbud restarts, its
 * connection drops after the last reply and it advertises to the app's LE scans until the app
 * connects again.
 */
public final class RaceEarbudGatt {
    private RaceEarbudGatt() {
    }

    public static void serve(BluetoothDevice device, RaceEarbud earbud) {
        AtomicInteger connections = new AtomicInteger();
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            int connection = connections.incrementAndGet();
            BluetoothGattService service = new BluetoothGattService(GattUuids.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(GattUuids.TX_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
            BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(GattUuids.RX_UUID,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            rx.addDescriptor(new BluetoothGattDescriptor(GattUuids.CLIENT_CHARACTERISTIC_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
            service.addCharacteristic(tx);
            service.addCharacteristic(rx);
            ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
            shadowGatt.addDiscoverableService(service);
            shadowGatt.allowCharacteristicNotification(rx);
            BluetoothGattCallback app = shadowGatt.getGattCallback();
            // Replies go out on their own thread, as notifications arrive on the binder thread.
            ExecutorService air = Executors.newSingleThreadExecutor();
            // Each RACE packet (a response and the notification after it) is notified on its own.
            earbud.attach(data -> air.execute(() -> {
                for (int i = 0, n; i < data.length; i += n) {
                    n = i + 4 <= data.length ? 4 + ((data[i + 2] & 0xFF) | (data[i + 3] & 0xFF) << 8) : data.length - i;
                    rx.setValue(java.util.Arrays.copyOfRange(data, i, Math.min(data.length, i + n)));
                    app.onCharacteristicChanged(gatt, rx);
                }
            }));
            earbud.onRestart(() -> air.execute(() -> new Handler(Looper.getMainLooper()).post(() -> {
                shadowGatt.getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
                advertise(device, connections, connection);
            })));
            shadowGatt.setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                    app.onConnectionStateChange(g, status, newState);
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) {
                    app.onServicesDiscovered(g, status);
                }

                @Override
                public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                    app.onMtuChanged(g, mtu, status);
                }

                @Override
                public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                    app.onDescriptorWrite(g, descriptor, status);
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                    byte[] written = characteristic.getValue();
                    app.onCharacteristicWrite(g, characteristic, status);
                    if (characteristic.getUuid().equals(GattUuids.TX_UUID)) {
                        air.execute(() -> {
                            try {
                                earbud.feed(written);
                            } catch (java.io.IOException e) {
                                throw new IllegalStateException(e);
                            }
                        });
                    }
                }
            });
            // The link comes up once connectGatt has returned the gatt to the app.
            new Handler(Looper.getMainLooper()).post(() -> shadowGatt.getGattCallback()
                    .onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
        });
    }

    /** Offers the device to each LE scan every 100 ms while no connection after the given one came. */
    private static void advertise(BluetoothDevice device, AtomicInteger connections, int connection) {
        if (connections.get() != connection) {
            return;
        }
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
            scan.onLeScan(device, -50, new byte[0]);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> advertise(device, connections, connection), 100);
    }
}
