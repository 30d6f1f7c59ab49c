package com.lorvevel.libmmi;

import static com.lorvevel.standin.RaceEarbudSpp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.packet.GestureSetting;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.gesture.GestureInfo;
import com.lorvevel.standin.RaceEarbud;
import com.lorvevel.standin.RaceEarbudSpp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * MMI stages against the stand-in earbud pair: what a stage writes is what a later stage reads
 * back, on the agent and (relayed) on the partner, and a failing status stops the chain.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LorvevelMmiManagerTest {
    private static final int KEY_MAP_NV = 0xF2E7;

    private final RaceEarbud earbud = new RaceEarbud("AB1568");
    private final RaceEarbud partner = new RaceEarbud("AB1568");
    private final List<Object[]> calls = new CopyOnWriteArrayList<>();
    private RaceEarbudSpp link;
    private LorvevelMmiManager mgr;

    @Before
    public void connect() throws Exception {
        // The agent's side is static in MmiStage: a page run before this class may have set it right.
        Field agentIsRight = MmiStage.class.getDeclaredField("agentIsRight");
        agentIsRight.setAccessible(true);
        agentIsRight.set(null, false);
        earbud.setPartner(partner);
        link = new RaceEarbudSpp(earbud);
        mgr = new LorvevelMmiManager(RaceEarbudSpp.ADDRESS, link.host, link.linkParam);
        mgr.addListener("test", recorder(LorvevelMmiListener.class));
        link.awaitInitialized();
    }

    /** A listener of the given type that records each call in calls. */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            List<Object> call = new ArrayList<>();
            call.add(method.getName());
            if (args != null) {
                call.addAll(Arrays.asList(args));
            }
            calls.add(call.toArray());
            return null;
        }));
    }

    @After
    public void release() {
        link.linker.releaseAllResource();
    }

    private List<Object[]> calls(String name) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] call : calls) {
            if (call[0].equals(name)) {
                found.add(call);
            }
        }
        return found;
    }

    @Test
    public void keyMapSetOnBothEarbudsIsReadBack() throws Exception {
        mgr.checkPartnerExistence();
        waitFor(() -> mgr.getAwsPeerDst() != null);

        GestureSetting.clearToSetGestureSetting();
        GestureSetting.addToSetGestureSetting(new GestureInfo(1, 1));
        GestureSetting.addToSetGestureSetting(new GestureInfo(3, 2));
        GestureSetting.addToSetGestureSetting(new GestureInfo(2, 6));
        mgr.setKeyMap(true, true);
        waitFor(() -> calls("OnRespSuccess").stream().anyMatch(c -> c[1].equals("MmiStageReloadNvRelay")));
        assertTrue(earbud.getNvKey(KEY_MAP_NV).length > 0);
        assertTrue(partner.getNvKey(KEY_MAP_NV).length > 0);

        // The agent keeps the odd gesture ids, the partner the even ones.
        mgr.getKeyMap(true, true);
        waitFor(() -> calls("notifyGetKeyMap").size() == 2);
        assertEquals(Arrays.asList("0 1=1", "0 3=2", "1 2=6"), readBack());
    }

    private List<String> readBack() {
        List<String> actions = new ArrayList<>();
        for (Object[] call : calls("notifyGetKeyMap")) {
            assertEquals(true, call[2]);
            for (GestureInfo info : (List<GestureInfo>) call[3]) {
                if (info.getActionId() != 209) {
                    actions.add(call[1] + " " + info.getGestureId() + "=" + info.getActionId());
                }
            }
        }
        actions.sort(null);
        return actions;
    }

    @Test
    public void gameModeSetIsReadBack() throws Exception {
        mgr.setGameModeState(true);
        waitFor(() -> !calls("onGameModeStateChanged").isEmpty());
        assertEquals(true, calls("onGameModeStateChanged").get(0)[1]);
        mgr.getGameModeState();
        waitFor(() -> !calls("notifyGameModeState").isEmpty());
        assertEquals((byte) 1, calls("notifyGameModeState").get(0)[1]);
    }

    @Test
    public void failingStatusStopsTheChain() throws Exception {
        earbud.handle(0x2C01, (e, payload) -> new byte[]{RaceEarbud.STATUS_FAIL});
        mgr.setMgrStopWhenFail(true);
        mgr.findMe((byte) 0, (byte) 1, (byte) 1);
        waitFor(() -> !calls("onStopped").isEmpty());
        assertEquals("MmiStageFindMe", calls("onStopped").get(0)[1]);
        assertTrue(calls("OnRespSuccess").isEmpty());
        // The stage has no retries, so the command went out once.
        assertEquals(1, earbud.received().stream().filter(p -> p.id == 0x2C01).count());
    }

    @Test
    public void dualNvrUpdateWithUnreadableAgentFileLeavesNothingQueued() throws Exception {
        File partnerNvr = File.createTempFile("partner", ".nvr");
        partnerNvr.deleteOnExit();
        Files.write(partnerNvr.toPath(), "&00F2E7=0102\n".getBytes(StandardCharsets.US_ASCII));
        assertEquals(0, mgr.startUpdateDualNvr(partnerNvr.getPath() + ".missing", partnerNvr.getPath()));

        // The next request runs alone: no partner check and no partner NV write of the abandoned update.
        mgr.getGameModeState();
        waitFor(() -> !calls("notifyGameModeState").isEmpty());
        assertTrue(earbud.received().stream().noneMatch(p -> p.id == 0x0D00 || p.id == 0x0D01));
    }

    @Test
    public void mmi1568GetsReadTheValueOfTheirSubCommand() throws Exception {
        // The earbud answers a 0x2C83 get with status, the sub command asked for and, as the value,
        // that sub command's number; a get without a sub command fails.
        earbud.handle(0x2C83, (e, p) -> p.length < 2 ? new byte[]{RaceEarbud.STATUS_FAIL}
                : new byte[]{RaceEarbud.STATUS_SUCCESS, p[0], p[1], p[0], 0});
        com.lorvevel.libmmi1568.MmiManager mmi = new com.lorvevel.libmmi1568.MmiManager(RaceEarbudSpp.ADDRESS, link.host, link.linkParam);
        mmi.addListener("test", recorder(com.lorvevel.libmmi1568.LorvevelMmiListener2.class));
        mmi.getSidetoneLevel();
        mmi.getGameChatMixRatio();
        mmi.getGameMicVolume();
        waitFor(() -> calls("OnRespSuccess").size() == 3);
        assertEquals((short) 0x06, calls("notifySidetoneLevel").get(0)[1]);
        assertEquals((byte) 0x0B, calls("notifyGameChatMixRatio").get(0)[1]);
        assertEquals((byte) 0x0C, calls("notifyGameMicVolume").get(0)[1]);
    }

    @Test
    public void partnerBisStateIsReadThroughTheRelay() throws Exception {
        partner.handle(0x2208, (e, p) -> new byte[]{RaceEarbud.STATUS_SUCCESS, 0x01});
        com.lorvevel.libmmi158x.MmiManager mmi = new com.lorvevel.libmmi158x.MmiManager(RaceEarbudSpp.ADDRESS, link.host, link.linkParam);
        mmi.addListener("test", recorder(com.lorvevel.libmmi158x.MmiListener.class));
        // the earbud tells the app its partner is there
        earbud.notifyApp(0x0D00, new byte[]{RaceEarbud.DST_PARTNER, 0x01});
        waitFor(() -> mmi.getAwsPeerDst() != null);
        mmi.getLeAudioBisState(AgentPartnerEnum.PARTNER);
        waitFor(() -> !calls("notifyGetLeAudioBisState").isEmpty());
        assertEquals(Arrays.asList(AgentPartnerEnum.PARTNER, (byte) 0, (byte) 0x01),
                Arrays.asList(calls("notifyGetLeAudioBisState").get(0)).subList(1, 4));
    }

    @Test
    public void ancOffAnsweredWithStatusOnlyStopsTheChain() throws Exception {
        // The earbud refuses 0x0E06 with a bare status byte, without the echoed sub-id.
        earbud.handle(0x0E06, (e, payload) -> new byte[]{RaceEarbud.STATUS_FAIL});
        mgr.setMgrStopWhenFail(true);
        mgr.turnAncOff((byte) 0);
        waitFor(() -> !calls("onStopped").isEmpty());
        assertEquals("AncOffStage", calls("onStopped").get(0)[1]);
    }
}
