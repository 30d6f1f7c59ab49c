package com.lorvevel.libfota155x;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblinker.LorvevelLinker;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.standin.FotaFlash;
import com.lorvevel.standin.RaceEarbud;
import com.lorvevel.standin.RaceEarbudSpp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
    private static final String CHIP = "AB155x";

    private final List<String> events = new CopyOnWriteArrayList<>();
    private RaceEarbud earbud;
    private RaceEarbudSpp spp;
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
        earbud = new RaceEarbud(CHIP);

        image = new byte[2 * FotaFlash.BLOCK + 600];
        new Random(5).nextBytes(image);
        imageFile = File.createTempFile("fota155x", ".bin");
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            out.write(image);
        }

        // The manager joins a link the SDK has already opened, framed as the SDK frames it.
        spp = new RaceEarbudSpp(earbud);
        spp.host.changeTransport(AbstractTransport.Type.H4);
        spp.awaitInitialized();
        linker = spp.linker;
        linkParam = spp.linkParam;
        manager = new FotaManagerEx(RaceEarbudSpp.ADDRESS, linker, linkParam);
        manager.addLorvevelFotaListener("test", listener);
        manager.setFilePath(imageFile.getPath());
    }

    @After
    public void tearDown() {
        manager.destroy();
        linker.releaseAllResource();
        RacePacket.setIsFotaStarted(false);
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
        manager.start(linkParam, 30, false, false, false);
        waitFor(() -> events.contains("transferCompleted"));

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

    @Test
    public void commitAfterTheUpdateIsReportedComplete() throws Exception {
        manager.addListener("test", (FotaListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FotaListener.class}, (proxy, method, args) -> {
                    events.add(method.getName() + Arrays.toString(args));
                    return null;
                }));
        manager.start(linkParam, 30, false, false, false);
        waitFor(() -> events.contains("transferCompleted"));
        manager.startSingleCommit(30);
        waitFor(() -> events.contains("onAvailableSingleActionUpdated[FotaComplete]"));
    }

    @Test
    public void deviceCancelIsReportedOnce() throws Exception {
        manager.start(linkParam, 30, false, false, false);
        waitFor(() -> !received(0x0402).isEmpty());
        // The earbud asks to stop the single procedure of the agent, reason 1 (FOTA failed).
        manager.hostDataListener.onHostPacketReceived(RaceEarbud.packet(0x05, 0x5A, 0x1C03, new byte[]{1, 0, 1}));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.stream().filter("failed"::equals).count());
    }

}
