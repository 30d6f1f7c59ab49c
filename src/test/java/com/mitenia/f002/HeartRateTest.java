package com.mitenia.f002;

import static com.mitenia.f002.AccountTest.await;
import static com.mitenia.f002.AccountTest.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import app.database.MusicDatabase;
import app.lorvara.callback.StepCounterListener;

import com.mitenia.sport.FiilCaratSportActivity;
import com.mitenia.stub.server.CoreServer;
import com.mitenia.utils.HealthDataManager;
import com.mitenia.utils.SpUtils;
import com.zaldevio.sdk.gaia.father.Gaia;
import com.zaldevio.sdk.standin.SppEarphone;
import com.zaldevio.sdk.standin.SppEarphoneLink;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * J26 heart-rate test and its history: a resting rate entered on the test page, kept on the server (134, 135);
 * the sport zone of the Carat, from the launcher, with the earphone connected, and a run counted by it.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartRateTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        CoreServer.start();
    }

    private SppEarphone earphone;

    @After
    public void tearDown() throws Exception {
        StartToMain.close();
        if (earphone != null) {
            StartToMain.disconnect(earphone);
        }
    }

    private static View dialog() {
        return ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
    }

    private static void enter(String value) {
        ((EditText) dialog().findViewById(R.id.et_dialog_rate)).setText(value);
        dialog().findViewById(R.id.burn_dialog_heart_ok).performClick();
    }

    @Test
    public void enteredRestingRateIsCheckedKeptAndListedInHistory() {
        SpUtils.setInt(app, "userIDforEAR", 26001);
        // the resting-rate test, as HeartDialogManager's prompt opens it (no page calls that prompt)
        HeartFragmentActivity test = Robolectric.buildActivity(HeartFragmentActivity.class,
                new Intent(app, HeartFragmentActivity.class).putExtra("isAllFra", 1)).setup().get();
        test.findViewById(R.id.btn_conn_next).performClick();
        test.findViewById(R.id.rl_heart_bottom).performClick();

        // 40 is outside 50-90: a warning asks first, cancelling it brings the entry back
        enter("40");
        dialog().findViewById(R.id.burn_dialog_heart_cancel).performClick();
        assertEquals("40", ((EditText) dialog().findViewById(R.id.et_dialog_rate)).getText().toString());
        assertEquals(0, SpUtils.getInt(app, "static_heart_rate"));

        enter("62");
        assertEquals(62, SpUtils.getInt(app, "static_heart_rate"));
        await(() -> !CoreServer.requests(134).isEmpty());
        Map<String, String> sent = last(CoreServer.requests(134));
        assertEquals("26001", sent.get("uid"));
        assertEquals("1", sent.get("type"));
        assertEquals("62", sent.get("value"));

        // the record icon opens the history, read back from the server
        test.findViewById(R.id.iv_heart_record).performClick();
        Intent history = shadowOf(test).getNextStartedActivity();
        HeartRateActivity records = Robolectric.buildActivity(HeartRateActivity.class, history).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_heart_history);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("62", ((TextView) list.getChildAt(0).findViewById(R.id.tv_record_heart_rate)).getText().toString());
        assertTrue(CoreServer.requests(135).size() > 0);
    }

    @Test
    public void wearHelpOpensAndStepsOn() {
        HeartWearActivity help = Robolectric.buildActivity(HeartWearActivity.class).setup().get();
        // two frames: the first lays the pictures out, the second gives them the height for their width
        for (int frame = 0; frame < 2; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        View first = help.findViewById(R.id.heart_wear_one);
        assertTrue(first.getHeight() > 0);
        assertEquals(228 * first.getWidth() / 480, first.getHeight());
        help.findViewById(R.id.btn_wear_next1).performClick();
        assertEquals(1, ((ViewFlipper) help.findViewById(R.id.viewFlipper_heart_wear)).getDisplayedChild());
    }

    @Test
    public void leavingTheWearHelpLeavesNoOneWayListener() {
        ActivityController<HeartWearActivity> help = Robolectric.buildActivity(HeartWearActivity.class).setup();
        int registered = HealthDataManager.getInstance().getSportListener().size();
        help.pause();
        List<StepCounterListener> left = HealthDataManager.getInstance().getSportListener();
        assertEquals(registered - 1, left == null ? 0 : left.size());
    }

    @Test
    public void sportZoneShowsTheStepsAndOpensTheirHistory() throws Exception {
        SpUtils.setInt(app, "userIDforEAR", 26002);
        earphone = SppEarphoneLink.attach(3); // the Carat reports 3; the app calls it 6
        MainActivity main = StartToMain.startConnected(6);
        main.findViewById(R.id.btn_sport_zone).performClick();
        Intent zone = shadowOf(main).getNextStartedActivity();
        assertEquals(6, zone.getIntExtra("flag", 0));
        FiilCaratSportActivity sport = Robolectric.buildActivity(FiilCaratSportActivity.class, zone).setup().get();
        assertEquals("0", ((TextView) sport.findViewById(R.id.tv_step_for_total)).getText().toString());
        sport.findViewById(R.id.rl_hexagon).performClick();
        Intent detail = shadowOf(sport).getNextStartedActivity();
        assertEquals(SportDetailActivity.class.getName(), detail.getComponent().getClassName());
        // the history labels the newest day with its date
        SportDetailActivity history = Robolectric.buildActivity(SportDetailActivity.class, detail).setup().get();
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
        ListView rows = history.findViewById(R.id.iv_sport);
        View days = rows.getAdapter().getView(2, null, rows); // below the header: the line chart, then the day columns
        assertEquals(today, ((TextView) days.findViewById(R.id.tv_sport_date)).getText().toString());

        // a run: the app starts the earphone's sport session and reads the steps it counts
        earphone.steps = 1200;
        sport.findViewById(R.id.ll_running_sport).performClick();
        RunningActivity run = Robolectric.buildActivity(RunningActivity.class, shadowOf(sport).getNextStartedActivity()).setup().get();
        run.findViewById(R.id.tv_running_start).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        TextView steps = run.findViewById(R.id.tv_running_step);
        SppEarphoneLink.runUntil(() -> "1200".contentEquals(steps.getText()));
        assertTrue(earphone.received().contains(Gaia.FFCOMMAND_SET_SPORT_START));
        assertEquals("1200", steps.getText().toString());
        // no height given: 170 cm, a step 0.413 of it, so 1200 steps are 0.843 km
        assertEquals("0.843", ((TextView) run.findViewById(R.id.tv_running_km)).getText().toString());
    }

    /** A run the earphone kept offline: a 72-byte minute, then average rate 120, the distance, 3000 steps, vo2 40, 1800 s, mode 2, begun 2024-5-6 7:08. */
    private static byte[] offlineRun(int metres) {
        byte[] run = new byte[90];
        System.arraycopy(new byte[]{0, 120, (byte) (metres >> 8), (byte) metres, 0x0B, (byte) 0xB8, 0, 40, 0x07, 0x08, 0, 2, 54, 5, 6, 7, 8, 0}, 0, run, 72, 18);
        return run;
    }

    @Test
    public void caratProHandsOverEveryOfflineRun() throws Exception {
        SpUtils.setInt(app, "userIDforEAR", 26003);
        earphone = SppEarphoneLink.attach(4); // the Carat Pro reports 4; the app calls it 7
        earphone.userId = 26003;
        earphone.files.put(1, new byte[128]); // no songs stored
        earphone.files.put(2, new byte[128]);
        earphone.files.put(4, offlineRun(2350));
        StartToMain.startConnected(7);
        MusicDatabase records = new MusicDatabase(app);
        SppEarphoneLink.runUntil(() -> !records.getNotUploadData(26003, -1).isEmpty());
        // the earphone hands its runs over one at a time: the app asks for the next after each
        earphone.files.put(4, offlineRun(1200));
        SppEarphoneLink.runUntil(() -> records.getNotUploadData(26003, -1).stream().anyMatch(r -> r.getTotalDistance() == 1200));
        earphone.files.remove(4);
        assertTrue(records.getNotUploadData(26003, -1).stream().anyMatch(r -> r.getTotalDistance() == 1200));
    }
}
