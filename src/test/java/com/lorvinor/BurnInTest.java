package com.lorvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvinor.burn.BurnRepository;
import com.lorvinor.burn.BurnSingle;
import com.lorvinor.burn.BurnState;
import com.mitenia.f002.AllFragmentActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.StartToMain;
import com.mitenia.stub.server.CoreServer;
import com.mitenia.utils.SpUtils;
import com.mitenia.view.BaseVisua2View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import http.ApiClient;

/** J24 burn-in, from the launcher: Service page → burn list → new plan → burn run, its progress kept and uploaded (opcode 105). */
@RunWith(RobolectricTestRunner.class)
public class BurnInTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        CoreServer.start();
        // Robolectric's media player plays the bundled pink noise as a 60 s clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        StartToMain.close();
    }

    /** Runs the main looper until the condition holds (timers and server replies run on other threads). */
    static void await(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The plan as the server holds it from the last opcode 105 upload. */
    private static JSONObject uploaded(String id) throws Exception {
        List<Map<String, String>> uploads = CoreServer.requests(105);
        JSONArray pro = new JSONArray(uploads.get(uploads.size() - 1).get("pro"));
        for (int i = 0; i < pro.length(); i++) {
            if (id.equals(pro.getJSONObject(i).getString("id"))) {
                return pro.getJSONObject(i);
            }
        }
        throw new AssertionError("plan " + id + " not uploaded");
    }

    private static View card(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_burn_name);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + name);
    }

    @Test
    public void newPlanIsBurnedAndItsProgressKeptAndUploaded() throws Exception {
        MainActivity main = StartToMain.start(2);
        // signed in with a third-party account the server knows
        Map<String, String> account = new HashMap<>();
        account.put("acc", "wb-2401");
        account.put("acctype", "3");
        account.put("token", "t-2401");
        ApiClient.getInstance().regThirdParty(null, account);
        await(() -> !CoreServer.requests(104).isEmpty(), 10000);
        SpUtils.setString(app, "third_acc", "wb-2401");
        SpUtils.setString(app, "third_acctype", "3");
        SpUtils.setString(app, "third_token", "t-2401");

        // menu → Service → burn-in
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        main.findViewById(R.id.iv_main_menu).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.tv_burn_heat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_server_burn).performClick();
        Intent burnPage = shadowOf(main).getNextStartedActivity();
        assertEquals(3, burnPage.getIntExtra("isAllFra", 0));
        AllFragmentActivity page = Robolectric.buildActivity(AllFragmentActivity.class, burnPage).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_pager_bg).getVisibility());

        // "+" → pick a model → name the plan
        page.findViewById(R.id.iv_more_setting).performClick();
        Activity create = Robolectric.buildActivity(CreateEarphoneActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView models = create.findViewById(R.id.burn_create_listview);
        models.getChildAt(0).performClick();
        View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_create)).setText("Desk pair");
        dialog.findViewById(R.id.burn_creat_ok).performClick();
        assertTrue(create.isFinishing());
        BurnSingle plan = BurnRepository.getInstance().getBurnList().get(0);
        assertEquals("Desk pair", plan.getSname());
        // kept locally and backed up on the server
        assertTrue(SpUtils.getString(app, "burn").contains(plan.getId()));
        await(() -> !CoreServer.requests(105).isEmpty(), 10000);
        assertEquals("Desk pair", uploaded(plan.getId()).getString("sname"));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.rv_burn);
        list.measure(0, 0);
        list.layout(0, 0, 2000, 1000);
        assertEquals(View.VISIBLE, list.getVisibility());

        // start the run: the page opens and the pink-noise service starts for this plan
        card(list, "Desk pair").findViewById(R.id.btn_start_burn_heatset).performClick();
        Intent startIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        BurnStartActivity start = Robolectric.buildActivity(BurnStartActivity.class, startIntent).setup().get();
        Intent sound = shadowOf(app).getNextStartedService();
        while (!SoundService.class.getName().equals(sound.getComponent().getClassName())) {
            sound = shadowOf(app).getNextStartedService();
        }
        assertEquals(plan.getId(), sound.getStringExtra("bsToSound"));
        ServiceController<SoundService> service = Robolectric.buildService(SoundService.class, sound).create().startCommand(0, 1);
        assertEquals(plan.getId(), BurnState.getId());
        assertTrue(BurnState.isPlaying());
        assertEquals(View.VISIBLE, start.findViewById(R.id.btn_bstart_pause).getVisibility());

        // after the 15 s lead-in the burn time counts; pausing keeps it with the plan and uploads it
        await(() -> BurnState.getPresTime() > 0, 30000);
        int uploads = CoreServer.requests(105).size();
        start.findViewById(R.id.btn_bstart_pause).performClick();
        assertTrue(plan.getTotalTime() > 0);
        await(() -> CoreServer.requests(105).size() > uploads, 10000);
        assertEquals(plan.getTotalTime(), uploaded(plan.getId()).getLong("totalTime"));
        assertTrue(SpUtils.getString(app, "burn").contains("\"totalTime\":" + plan.getTotalTime()));
        service.destroy();
    }

    @Test
    public void planDetailPeriodDialogKeepsWorkdaysWithAnExtraDay() {
        BurnRepository.getInstance().setContext(app);
        BurnSingle plan = new BurnSingle(0, "d1", "Desk pair", 1, 1);
        plan.setTiming("07:30|工作日 周六");
        BurnRepository.getInstance().addBurnSigle(plan);
        SpUtils.setBoolean(app, plan.getId(), true);
        com.mitenia.f002.BurnDetailActivity detail = Robolectric.buildActivity(com.mitenia.f002.BurnDetailActivity.class,
                new Intent(app, com.mitenia.f002.BurnDetailActivity.class).putExtra("id", plan.getId())).setup().get();
        TextView period = detail.findViewById(R.id.tv_warn_tvperiod);

        // confirming the stored days unchanged keeps Monday to Friday and Saturday
        detail.findViewById(R.id.rl_warn_period).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("工作日 周六", period.getText().toString());
        assertEquals("07:30|工作日 周六", plan.getTiming());

        // every day switched off leaves an empty period
        detail.findViewById(R.id.rl_warn_period).performClick();
        View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.btn_dialog_workday).performClick();
        dialog.findViewById(R.id.btn_dialog_saturday).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", period.getText().toString());
        BurnRepository.clean();
    }

    @Test
    public void burnBarsStartAgainAfterTheyAreStopped() {
        BaseVisua2View bars = new BaseVisua2View(app);
        bars.startAnimation();
        bars.stopAnimation();
        // paused and resumed, then stopped for good
        bars.startAnimation();
        bars.stopAnimation();
    }
}
