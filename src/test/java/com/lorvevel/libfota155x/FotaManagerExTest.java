package com.lorvevel.libfota155x;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import com.lorvevel.liblinker.LorvevelLinker;
import com.lorvevel.liblinker.constant.GattUuids;
import com.lorvevel.liblinker.dispatch.HostStateListener;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.standin.FotaFlash;
import com.lorvevel.standin.RaceEarbud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * A single-device update of the 155x FOTA manager against the stand-in earbud: the state query
 * starts the transfer, the stages write the image into the empty partition and the state 0x0211
 * they leave completes the transfer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FotaManagerExTest {
    private static final String ADDRESS = "00:11:22:33:44:88";

    private final List<String> events = new CopyOnWriteArrayList<>();
    private RaceEarbud earbud;
    private LorvevelLinker linker;
    private FotaManagerEx manager;
    private SppLinkParam linkParam;
    private byte[] image;
    private File imageFile;

    private final FotaExListener listener = new FotaExListener() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onFailed(int stage, int error) {
            events.add("failed");
        }

        @Override
        public void onProgressChanged(int agentPartner, int progress) {
        }

        @Override
        public void onDeviceRebooted() {
        }

        @Override
        public void onAgentChannelReceived(boolean hasChannel) {
        }

        @Override
        public void onRhoNotification(int rhoInit) {
        }

        @Override
        public void onTransferCompleted() {
            events.add("transferCompleted");
        }
    };

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothSocket socket = adapter.getRemoteDevice(ADDRESS).createRfcommSocketToServiceRecord(GattUuids.SPP_UUID);
        earbud = new RaceEarbud("AB155x");
        earbud.attach(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());

        image = new byte[2 * FotaFlash.BLOCK + 600];
        new Random(5).nextBytes(image);
        imageFile = File.createTempFile("fota155x", ".bin");
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            out.write(image);
        }

        // The manager joins a link the SDK has already opened.
        linker = new LorvevelLinker(app);
        linkParam = new SppLinkParam(ADDRESS);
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
                linker.getHost(ADDRESS).changeTransport(AbstractTransport.Type.H4);
                linker.init(ADDRESS);
            }

            @Override
            public void onHostDisconnected() {
            }

            @Override
            public void onHostError(int errorCode) {
            }
        });
        linker.connect(linkParam, listeners);
        waitFor(() -> initialized[0]);
        manager = new FotaManagerEx(ADDRESS, linker, linkParam);
        manager.addLorvevelFotaListener("test", listener);
        manager.setFilePath(imageFile.getPath());
    }

    @After
    public void tearDown() {
        manager.destroy();
        linker.releaseAllResource();
        imageFile.delete();
    }

    private List<RaceEarbud.Packet> received(int raceId) {
        List<RaceEarbud.Packet> packets = new ArrayList<>();
        for (RaceEarbud.Packet packet : earbud.received()) {
            if (packet.id == raceId) {
                packets.add(packet);
            }
        }
        return packets;
    }

    @Test
    public void updateWritesTheImageAndCompletesOnItsState() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out; com.lorvevel.liblogger.LorvevelLogger.getInstance().setLogLevel(2);
        manager.start(linkParam, 30, false, false, false);
        try { waitFor(() -> events.contains("transferCompleted")); } finally { System.out.println("DBG " + events); for (RaceEarbud.Packet p : earbud.received()) System.out.print(Integer.toHexString(p.id) + " "); System.out.println(); }

        assertArrayEquals(image, earbud.fota.read(image.length));
        assertEquals(0x0211, earbud.fota.getState());
        // Every block of the empty partition is erased, so nothing is compared or erased and each
        // 256-byte page is written once.
        assertEquals(1, received(0x0433).size());
        assertTrue(received(0x0431).isEmpty());
        assertTrue(received(0x0404).isEmpty());
        assertEquals((image.length + 255) / 256, received(0x0402).size());
        assertTrue(received(0x1C03).isEmpty());
    }

}
