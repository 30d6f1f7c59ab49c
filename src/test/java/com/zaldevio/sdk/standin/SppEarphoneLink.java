package com.zaldevio.sdk.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import com.zaldevio.sdk.manager.FiilManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Puts the stand-in earphone in reach of the app under Robolectric: bonded, connected on the
 * headset and A2DP profiles, and at the far end of the RFCOMM socket the SDK opens.
 */
public final class SppEarphoneLink {

    private SppEarphoneLink() {
    }

    /** The earphone put in reach last. */
    private static SppEarphone last;

    public static SppEarphone attach(int earTypeCode) throws IOException {
        // the SDK's link and the model it read outlive a test: an earlier test's earphone goes away first
        if (last != null) {
            last.drop();
            try {
                runUntil(() -> !FiilManager.getInstance().getDeviceInfo().isGaiaConnect());
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothAdapter shadowAdapter = shadowOf(adapter);
        shadowAdapter.setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(SppEarphone.ADDRESS);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowAdapter.setBondedDevices(java.util.Collections.singleton(device));
        shadowAdapter.setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        shadowAdapter.setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED);
        BluetoothA2dp a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        shadowOf(a2dp).addDevice(device, BluetoothProfile.STATE_CONNECTED);
        shadowAdapter.setProfileProxy(BluetoothProfile.A2DP, a2dp);
        // Robolectric hands out one socket for every RFCOMM request.
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
        ShadowBluetoothSocket shadowSocket = shadowOf(socket);
        SppEarphone earphone = new SppEarphone(earTypeCode);
        earphone.attach(shadowSocket.getOutputStreamSink(), shadowSocket.getInputStreamFeeder());
        last = earphone;
        return earphone;
    }

    /**
     * Runs the main looper (and its delayed messages) until the condition holds or 15 s pass; the
     * link itself answers on its own threads.
     */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
