package com.lorvevel.libcommon;

import static org.junit.Assert.assertEquals;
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
import com.lorvevel.standin.RaceEarbud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Dispatch over the SDK's own SPP link to the stand-in earbud: a stage sends its RACE command
 * through the scheduler, the reply is framed and handed to the manager that waits for it, and a
 * failing status is retried, then stops the manager's chain.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LorvevelCommonMgrTest {
    private static final String ADDRESS = "00:11:22:33:44:55";

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private final List<String> events = new CopyOnWriteArrayList<>();

    private final LorvevelCommonListener listener = new LorvevelCommonListener() {
        @Override
        public void OnRespSuccess(String taskName) {
        }

        @Override
        public void onNotifyAvailableDstId(byte type, byte dstId) {
            events.add("dst " + type + " " + dstId);
        }

        @Override
        public void onNotifyReadChipName(boolean success, String chipName) {
            events.add("chip " + chipName);
        }

        @Override
        public void onNotifyReadDeviceRole(boolean success, byte deviceRole) {
            events.add("role " + deviceRole);
        }

        @Override
        public void onNotifyReadDeviceType(byte deviceType, byte awsMode) {
        }

        @Override
        public void onNotifyReadNvdmVersion(boolean success, byte nvdmVersion) {
        }

        @Override
        public void onResponseTimeout() {
            events.add("timeout");
        }

        @Override
        public void onStopped(String stageName) {
            events.add("stopped " + stageName);
        }
    };

    @Test
    public void queriesRoundTripAndFailingStatusStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(GattUuids.SPP_UUID);
        RaceEarbud earbud = new RaceEarbud("AB1585_DUAL_CHIP");
        earbud.setPartner(new RaceEarbud("AB1585_DUAL_CHIP"));
        earbud.attach(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());

        final LorvevelLinker linker = new LorvevelLinker(app);
        final boolean[] initialized = {false};
        HashMap<String, HostStateListener> listeners = new HashMap<>();
        listeners.put("test", new HostStateListener() {
            @Override
            public void onHostInitialized() {
                initialized[0] = true;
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
        SppLinkParam linkParam = new SppLinkParam(ADDRESS);
        LinkerHost host = linker.connect(linkParam, listeners);
        LorvevelCommonMgr mgr = new LorvevelCommonMgr(ADDRESS, host, linkParam);
        mgr.addListener("test", listener);
        waitFor(() -> initialized[0]);

        mgr.readChipName();
        mgr.getDeviceRole();
        waitFor(() -> events.size() == 2);
        assertEquals("chip AB1585_DUAL_CHIP", events.get(0));
        assertEquals("role 64", events.get(1));

        // A failing status is retried twice, then the manager stops its chain.
        earbud.handle(0x0CC4, (e, payload) -> new byte[]{RaceEarbud.STATUS_FAIL, 0x40});
        mgr.setMgrStopWhenFail(true);
        mgr.getDeviceRole();
        waitFor(() -> events.size() == 3);
        assertEquals("stopped CommonStageGetDeviceRole", events.get(2));
        int roleRequests = 0;
        for (RaceEarbud.Packet packet : earbud.received()) {
            if (packet.id == 0x0CC4) roleRequests++;
        }
        assertEquals(1 + 3, roleRequests);
        linker.releaseAllResource();
    }
}
