package com.mitenia.main.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.mitenia.main.ble.command.BleDevice2;
import com.mitenia.stub.earphone.GattEarphone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * BLE GATT command link of F042: connect, enable notifications, command round trips with the
 * stand-in speaker and the timeout when it stays silent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FIILPeripheralTest {
    private static final String SERVICE = "13fa60a2-429a-4a90-a3e8-d4c2b9a17655";
    private static final String CHARACTERISTIC = "3d4dac58-7d68-4734-8a71-21bc659df11c";

    private final GattEarphone speaker = new GattEarphone();
    private final List<BluetoothGatt> gatts = new ArrayList<>();
    private BluetoothGattCharacteristic characteristic;

    /** Gives the device the speaker's GATT service; each connection the app opens is added to gatts. */
    public static BluetoothGattCharacteristic serveGatt(BluetoothDevice device, List<BluetoothGatt> gatts) {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString(CHARACTERISTIC),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).allowCharacteristicNotification(characteristic);
            gatts.add(gatt);
        });
        return characteristic;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets the queue send its next command, hands that frame to the speaker and notifies its reply. */
    private void answer() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        BluetoothGatt gatt = gatts.get(0);
        byte[] reply = speaker.onWrite(shadowOf(gatt).getLatestWrittenBytes());
        if (reply == null) return;
        characteristic.setValue(reply);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
    }

    @Test
    public void connectRoundTripsAndTimeout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C4:42:42:42:42:42");
        characteristic = serveGatt(device, gatts);

        List<String> events = new ArrayList<>();
        FIILPeripheral.getInstance().connectGatt(app, new BleDevice2(device, -50, new byte[0]), SERVICE, CHARACTERISTIC,
                new FIILPeripheral.PeripheralConnectCallback() {
                    @Override
                    public void onStartConnect() {
                    }

                    @Override
                    public void onConnectSuccess(BleDevice2 bleDevice, BluetoothGatt gatt, int status) {
                        events.add("connected");
                    }

                    @Override
                    public void onConnectFail(BleDevice2 bleDevice, String exception) {
                        events.add("fail");
                    }

                    @Override
                    public void onDisConnected(boolean active, BleDevice2 bleDevice, BluetoothGatt gatt, int status) {
                        events.add("disconnected");
                    }
                });
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        waitFor(() -> events.contains("connected"));
        FIILPeripheral.getInstance().notify(CHARACTERISTIC, new FIILPeripheral.PeripheralNotifyCallback() {
            @Override
            public void onCharacteristicChanged(int type, int typeMode, byte[] buff) {
            }

            @Override
            public void onNotifySuccess() {
                events.add("notify");
            }

            @Override
            public void onNotifyFailure(String exception) {
                events.add("notify fail");
            }
        });
        waitFor(() -> events.contains("notify"));

        List<byte[]> reads = new ArrayList<>();
        BleCommands.getInstance().getVersion(reads::add);
        answer();
        waitFor(() -> reads.size() == 1);
        assertArrayEquals(new byte[]{0, 1, 0, 0, 0}, reads.get(0));

        BleCommands.getInstance().setEQ(3, 7, reads::add);
        answer();
        waitFor(() -> reads.size() == 2);
        BleCommands.getInstance().getEQ(3, reads::add);
        answer();
        waitFor(() -> reads.size() == 3);
        assertArrayEquals(new byte[]{0, 3, 7}, reads.get(2));

        List<byte[]> switches = new ArrayList<>();
        BleCommands.getInstance().setChangLian(true, switches::add);
        answer();
        waitFor(() -> switches.size() == 1);
        BleCommands.getInstance().getChangLian(switches::add);
        answer();
        waitFor(() -> switches.size() == 2);
        assertArrayEquals(new byte[]{0, 1}, switches.get(1));

        speaker.setAnswering(false);
        List<String> timeouts = new ArrayList<>();
        BleCommands.getInstance().getVolume(new BleCommands.InfoListener() {
            @Override
            public void onRead(byte[] data) {
                reads.add(data);
            }

            @Override
            public void timeout() {
                timeouts.add("volume");
            }
        });
        answer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, timeouts.size());
        assertEquals(3, reads.size());
    }
}
