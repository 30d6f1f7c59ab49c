package com.lorvevel.libfota1568.fota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblinker.LorvevelLinker;
import com.lorvevel.liblinker.constant.GattUuids;
import com.lorvevel.libfota1568.fota.stage.flash.EraseStatusStage;
import com.lorvevel.liblinker.model.SppLinkParam;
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
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * A single-device firmware update of the 1568 FOTA manager against the stand-in earbud over SPP:
 * the stages run in order and skip what the device already holds, progress rises to 100, a
 * block that arrives corrupted fails the integrity check and the update stops with an abort to
 * the device; a dual update in the adaptive mode the update pages use brings both earbuds to the
 * state that asks for the commit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FotaManagerTest {
    private static final String ADDRESS = "00:11:22:33:44:66";

    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<Integer> progress = new CopyOnWriteArrayList<>();
    private RaceEarbud earbud;
    private LorvevelLinker linker;
    private FotaManager manager;
    private byte[] image;
    private File imageFile;

    private final FotaCallback callback = new FotaCallback() {
        @Override
        public void onTransferStartNotification() {
        }

        @Override
        public void onRhoNotification() {
        }

        @Override
        public void onProgressChanged(int value, AgentPartnerEnum role) {
            progress.add(value);
        }

        @Override
        public void onRhoCompleted() {
        }

        @Override
        public void onTransferCompleted() {
            events.add("transferCompleted");
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onDeviceRebooted() {
        }

        @Override
        public void onFailed(LorvevelFotaErrorEnum error) {
            events.add("failed " + error);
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
        earbud = new RaceEarbud("AB1568");
        earbud.attach(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());

        // four 4 KB blocks, the last one short
        image = new byte[3 * FotaFlash.BLOCK + 1000];
        new Random(7).nextBytes(image);
        imageFile = File.createTempFile("fota", ".bin");
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            out.write(image);
        }

        linker = new LorvevelLinker(app);
        manager = new FotaManager(linker, new SppLinkParam(ADDRESS));
        manager.registerLorvevelOtaListener(callback);
        manager.setFilePath(imageFile.getPath());
    }

    @After
    public void tearDown() {
        manager.destroy();
        linker.releaseAllResource();
        RacePacket.setIsFotaStarted(false);
        imageFile.delete();
    }

    /** The ids the earbud received, each run of one id counted once. */
    private List<Integer> commandRuns() {
        List<Integer> runs = new ArrayList<>();
        for (RaceEarbud.Packet packet : earbud.received()) {
            if (runs.isEmpty() || runs.get(runs.size() - 1) != packet.id) {
                runs.add(packet.id);
            }
        }
        return runs;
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
    public void updateWalksStagesInOrderAndReportsProgress() throws Exception {
        manager.start(30, false, false, false);
        waitFor(() -> events.contains("transferCompleted"));

        // An empty partition needs no compare and no erase: state 0x0201 and 0x0210 are written
        // around the image, then the integrity check, state 0x0211 and the final state query.
        assertEquals(Arrays.asList(0x0CD6, 0x1C07, 0x1C04, 0x1C00, 0x1C08, 0x1C1C, 0x0433, 0x1C0A,
                0x1C06, 0x0402, 0x1C01, 0x1C06, 0x1C04), commandRuns());
        assertEquals(3, received(0x1C06).size());
        assertArrayEquals(image, earbud.fota.read(image.length));
        assertEquals(0x0211, earbud.fota.getState());
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.get(i) >= progress.get(i - 1));
        }
        assertEquals(100, (int) progress.get(progress.size() - 1));
    }

    @Test
    public void updateResumesAfterTheBlocksAlreadyWritten() throws Exception {
        // A transfer cut short left the first two blocks in place.
        earbud.fota.preload(Arrays.copyOf(image, 2 * FotaFlash.BLOCK));
        manager.start(30, false, false, false);
        waitFor(() -> events.contains("transferCompleted"));

        // The hashes of the written blocks match, so nothing is erased and only the rest is written.
        assertEquals(2, received(0x0431).size());
        assertTrue(received(0x0404).isEmpty());
        for (RaceEarbud.Packet write : received(0x0402)) {
            int address = (write.payload[3] & 0xFF) | (write.payload[4] & 0xFF) << 8 | (write.payload[5] & 0xFF) << 16;
            assertTrue(address >= FotaFlash.PARTITION_START + 2 * FotaFlash.BLOCK);
        }
        assertArrayEquals(image, earbud.fota.read(image.length));
    }

    @Test
    public void updateWritesTheBlocksBehindAnErasedBlock() throws Exception {
        // An earlier transfer left the first and last blocks in place, the second erased and other
        // data in the third.
        byte[] flash = image.clone();
        Arrays.fill(flash, FotaFlash.BLOCK, 2 * FotaFlash.BLOCK, (byte) 0xFF);
        Arrays.fill(flash, 2 * FotaFlash.BLOCK, 3 * FotaFlash.BLOCK, (byte) 0x00);
        earbud.fota.preload(flash);
        manager.start(30, false, false, false);
        waitFor(() -> events.contains("transferCompleted"));

        assertArrayEquals(image, earbud.fota.read(image.length));
    }

    @Test
    public void dualAdaptiveUpdateBringsBothEarbudsToCommit() throws Exception {
        RaceEarbud partner = new RaceEarbud("AB1568");
        earbud.setPartner(partner);
        manager.start(30, true, true, true);
        waitFor(() -> events.contains("transferCompleted"));

        assertTrue(commandRuns().containsAll(Arrays.asList(0x0CD4, 0x1C14, 0x0433, 0x0402, 0x1C12)));
        assertArrayEquals(image, earbud.fota.read(image.length));
        assertArrayEquals(image, partner.fota.read(image.length));
        assertEquals(0x0311, earbud.fota.getState());
        assertEquals(0x0311, partner.fota.getState());
    }

    @Test
    public void corruptedBlockFailsTheIntegrityCheck() throws Exception {
        earbud.fota.corruptNext();
        manager.start(30, false, false, false);
        waitFor(() -> !received(0x1C03).isEmpty());

        // The stage error goes to the app and the device gets the abort (single, after an error).
        assertTrue(events.contains("failed " + LorvevelFotaErrorEnum.EXCEPTION));
        assertFalse(events.contains("transferCompleted"));
        assertArrayEquals(new byte[]{0x07, 0x01, 0x01}, received(0x1C03).get(0).payload);
        assertEquals(0x0210, earbud.fota.getState());
    }

    @Test
    public void imageReadErrorKeepsTheEraseStatusStageOpen() {
        manager.fotaInputStream = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("read failed");
            }
        };
        EraseStatusStage stage = new EraseStatusStage(manager);
        stage.start();

        assertFalse(stage.isCompleted());
    }
}
