package com.lorvevel.libpeq;

import static com.lorvevel.standin.RaceEarbudSpp.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lorvevel.libpeq.LorvevelPeqMgr.Action;
import com.lorvevel.libpeq.LorvevelPeqMgr.TargetDeviceEnum;
import com.lorvevel.libpeq.model.PeqBand;
import com.lorvevel.libpeq.model.PeqBandConfig;
import com.lorvevel.libpeq.model.PeqUiExtData;
import com.lorvevel.standin.RaceEarbud;
import com.lorvevel.standin.RaceEarbudSpp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * PEQ stages against the stand-in earbud: the saved band settings are what loading reads back,
 * and a real-time update the earbud refuses is sent again, then reported as an error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LorvevelPeqMgrTest {
    private final RaceEarbud earbud = new RaceEarbud("AB1568");
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private final PeqBandConfig config = new PeqBandConfig(new PeqBand[]{
            new PeqBand(1000f, 500f, 3f), new PeqBand((byte) 3, 100f, 50f, -2f, (byte) 1)});
    private RaceEarbudSpp link;
    private LorvevelPeqMgr mgr;

    @Before
    public void connect() throws Exception {
        link = new RaceEarbudSpp(earbud);
        mgr = new LorvevelPeqMgr(RaceEarbudSpp.ADDRESS, link.host, new PeqActionListener() {
            @Override
            public void OnActionCompleted(Action action) {
                events.add("completed " + action);
            }

            @Override
            public void OnActionError(Action action) {
                events.add("error " + action);
            }

            @Override
            public void OnResponseTimeout(String type) {
                events.add("timeout " + type);
            }

            @Override
            public void OnLoadPeqUiData(PeqBandConfig bandConfig) {
                events.add(bandConfig);
            }

            @Override
            public void OnLoadPeqUiExtData(PeqUiExtData peqUiExtData) {
            }

            @Override
            public void OnLoadBackupPeqSubContent() {
            }
        }, link.linkParam);
        mgr.setMgrStopWhenFail(true);
        link.awaitInitialized();
    }

    @After
    public void release() {
        link.linker.releaseAllResource();
    }

    @Test
    public void savedBandsAreLoadedBack() throws Exception {
        mgr.savePeqUiData(1, config, TargetDeviceEnum.AGENT);
        waitFor(() -> events.contains("completed SaveUiData"));
        assertArrayEquals(config.getRaw(), earbud.getNvKey(0xEF01));

        mgr.loadPeqUiData(1, TargetDeviceEnum.AGENT);
        waitFor(() -> events.contains("completed LoadUiData"));
        assertArrayEquals(config.getRaw(), ((PeqBandConfig) events.get(1)).getRaw());
    }

    @Test
    public void refusedRealTimeUpdateIsRetriedThenFails() throws Exception {
        mgr.startRealtimeUpdate(config);
        waitFor(() -> events.contains("error RealTimeUpdate"));
        assertEquals(4, earbud.received().stream().filter(p -> p.id == 0x0E03).count());

        earbud.handle(0x0E03, (e, payload) -> new byte[]{RaceEarbud.STATUS_SUCCESS});
        mgr.startRealtimeUpdate(config);
        waitFor(() -> events.contains("completed RealTimeUpdate"));
        // Two sample rates, each with its coefficient subset.
        RaceEarbud.Packet update = earbud.received().get(earbud.received().size() - 1);
        assertEquals(2, update.payload[1]);
        assertTrue(update.payload.length > 5);
    }

    @Test
    public void refusedGroupIndexFailsTheAction() throws Exception {
        earbud.handle(0x0900, (e, payload) -> new byte[]{payload[0], payload[1], RaceEarbud.STATUS_FAIL});
        mgr.setPeqGroupIdx((byte) 1);
        waitFor(() -> !events.isEmpty());
        assertEquals("error SetPEQGroupIdx", events.get(0));

        // Without stop-when-fail the refusal is ignored and the queue goes on to its end.
        mgr.setMgrStopWhenFail(false);
        mgr.setPeqGroupIdx((byte) 1);
        waitFor(() -> events.contains("completed SetPEQGroupIdx"));
    }
}
