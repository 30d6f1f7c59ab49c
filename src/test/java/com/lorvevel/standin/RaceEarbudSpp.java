package com.lorvevel.standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import com.lorvevel.liblinker.LorvevelLinker;
import com.lorvevel.liblinker.constant.GattUuids;
import com.lorvevel.liblinker.dispatch.HostStateListener;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.model.SppLinkParam;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * Opens the SDK's own SPP link to a RaceEarbud: the managers a test creates on host before
 * awaitInitialized see the link come up as they would in the app.
 */
public final class RaceEarbudSpp {
    public static final String ADDRESS = "00:11:22:33:44:55";

    public final LorvevelLinker linker;
    public final LinkerHost host;
    public final SppLinkParam linkParam = new SppLinkParam(ADDRESS);
    private volatile boolean initialized;

    public RaceEarbudSpp(RaceEarbud earbud) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(GattUuids.SPP_UUID);
        earbud.attach(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
        linker = new LorvevelLinker(app);
        HashMap<String, HostStateListener> listeners = new HashMap<>();
        listeners.put("test", new HostStateListener() {
            @Override
            public void onHostInitialized() {
                initialized = true;
            }

            @Override
            public void onHostWaitingConnectable() {
            }

            @Override
            public void onHostConnected() {
                linker.init(ADDRESS);
            }

            @Override
            public void onHostDisconnected() {
            }

            @Override
            public void onHostError(int errorCode) {
            }
        });
        host = linker.connect(linkParam, listeners);
    }

    public void awaitInitialized() throws InterruptedException {
        waitFor(() -> initialized);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 20 s of wall time: a loaded 2-core machine can take seconds for one round trip.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
