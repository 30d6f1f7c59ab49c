package com.mitenia.main.scanner.viewmodels;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import com.galvozo.devicemanager.DeviceManagerApi;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DeviceBeaconV2;
import com.mitenia.main.bluetooth.device.model.EarBudsDevice;
import com.mitenia.main.common.util.callback.ResultCallback;
import com.mitenia.stub.earphone.DeviceManagerEarphone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Device-manager link of models 39-41: BLE scan for the beacon, SPP connect to the stand-in earphone,
 * a setting round trip and the timeout when the earphone stays silent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceLinkTest {
    private static final String BT_ADDRESS = "B0:F1:A3:12:34:56";
    private static final String BLE_ADDRESS = "C4:00:00:12:34:56";

    private Application app;
    private DeviceManagerApi api;
    private DeviceManagerEarphone earphone;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BT_ADDRESS);
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(DeviceManagerApi.SPP_UUID);
        earphone = new DeviceManagerEarphone(40);
        earphone.attach(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
        api = new DeviceManagerApi(app);
    }

    /**
     * Advertisement with manufacturer data 0x0642: the V2 beacon of a model 40 earphone.
     */
    private static ScanResult beaconResult() {
        byte[] beacon = new byte[13];
        String[] parts = BT_ADDRESS.split(":");
        for (int i = 0; i < 6; i++) {
            beacon[i] = (byte) (Integer.parseInt(parts[i], 16) ^ 0xAD);
        }
        beacon[7] = 40;     // brand
        beacon[10] = 1;     // product: earbuds
        beacon[11] = 40;    // brand
        byte[] adv = new byte[4 + beacon.length];
        adv[0] = (byte) (3 + beacon.length);
        adv[1] = (byte) 0xFF;
        adv[2] = 0x42;
        adv[3] = 0x06;
        System.arraycopy(beacon, 0, adv, 4, beacon.length);
        BluetoothDevice ble = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BLE_ADDRESS);
        return new ScanResult(ble, ScanRecord.parseFromBytes(adv), -60, 0);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private DeviceRepository connect(ABDevice device) throws InterruptedException {
        DeviceRepository repository = new DeviceRepository(app, api, new DeviceCommManager2());
        repository.bondDevice(device);
        waitFor(() -> Integer.valueOf(6).equals(repository.getDeviceConnectionState().getValue()));
        return repository;
    }

    @Test
    public void scanFindsEarphoneAndConnectReadsItsInfo() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(beaconResult());
        ScannerRepository scanner = new ScannerRepository(app, api);
        scanner.startScan(40);
        waitFor(() -> !scanner.getScannerResults().isEmpty());
        ABDevice device = scanner.getScannerResults().getDevices().get(0);
        assertEquals(BT_ADDRESS, device.getAddress());

        DeviceRepository repository = connect(device);
        assertSame(device, repository.getActiveDevice().getValue());
        assertArrayEquals(new byte[]{0, 40, 0}, repository.getDevicePID().getValue());
        assertEquals(80, repository.getDevicePower().getValue().getLeftSidePower().getPowerLevel());
    }

    @Test
    public void settingReachesEarphoneAndSilenceTimesOut() throws Exception {
        // a bonded earphone is connected by address only, as the pages' sppConnect does
        DeviceRepository repository = connect(new EarBudsDevice(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BT_ADDRESS), new DeviceBeaconV2(xorAddress())));
        SharedViewModel viewModel = new SharedViewModel(repository, new ScannerRepository(app, api));
        List<String> results = new ArrayList<>();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onComplete(boolean isOk) {
                results.add("complete " + isOk);
            }

            @Override
            public void onTimeout() {
                results.add("timeout");
            }
        };

        viewModel.setAncMode((byte) 2, callback);
        waitFor(() -> results.size() == 1);
        assertEquals("complete true", results.get(0));
        assertArrayEquals(new byte[]{2}, earphone.getInfo(12));

        earphone.setAnswering(false);
        viewModel.setAncMode((byte) 1, callback);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("timeout", results.get(1));
        assertArrayEquals(new byte[]{2}, earphone.getInfo(12));
    }

    @Test
    public void silentEarphoneWhileConnectingEndsDisconnected() throws Exception {
        earphone.setAnswering(false);
        DeviceRepository repository = new DeviceRepository(app, api, new DeviceCommManager2());
        repository.bondDevice(new EarBudsDevice(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BT_ADDRESS), new DeviceBeaconV2(xorAddress())));
        waitFor(() -> Integer.valueOf(4).equals(repository.getDeviceConnectionState().getValue()));
        // the info query times out: nothing stays half connected, so the user can connect again
        waitFor(() -> Integer.valueOf(0).equals(repository.getDeviceConnectionState().getValue()));
        assertNull(repository.getPreparingDevice().getValue());
    }

    @Test
    public void disconnectEndsTheLinkThread() throws Exception {
        DeviceRepository repository = connect(new EarBudsDevice(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BT_ADDRESS), new DeviceBeaconV2(xorAddress())));
        long linkThreads = sppThreads();
        repository.disconnect();
        waitFor(() -> sppThreads() < linkThreads);
    }

    private static long sppThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> "SPP_THREAD".equals(t.getName())).count();
    }

    private static byte[] xorAddress() {
        String[] parts = BT_ADDRESS.split(":");
        byte[] bytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            bytes[i] = (byte) (Integer.parseInt(parts[i], 16) ^ 0xAD);
        }
        return bytes;
    }
}
