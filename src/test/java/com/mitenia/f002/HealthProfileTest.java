package com.mitenia.f002;

import static com.mitenia.f002.AccountTest.await;
import static com.mitenia.f002.AccountTest.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.mitenia.bean.UserProfile;
import com.mitenia.stub.server.CoreServer;
import com.mitenia.utils.SpUtils;
import com.mitenia.view.HorizontalScaleScrollView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.device.helper.HealthInfoManager;

/** J25 health profile (opcode 129), from the launcher: the profile wizard of the Me page, with a stored height out of range. */
@RunWith(RobolectricTestRunner.class)
public class HealthProfileTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        CoreServer.start();
    }

    @After
    public void tearDown() {
        StartToMain.close();
    }

    @Test
    public void outOfRangeHeightFallsBackToDefaultAndProfileIsSaved() {
        SpUtils.setInt(app, "userIDforEAR", 25001);
        SpUtils.setString(app, "third_acc", "wb-2501");
        // the stored profile says 20 cm: below the 50 cm the page takes as a height
        SpUtils.setString(app, "hearlthyinformation", "{\"uid\":25001,\"sex\":1,\"birth\":\"1990-5\","
                + "\"height\":\"20\",\"weight\":\"65\",\"stepgoal\":10000,\"modifydate\":\"2020-01-01 10:00:00\"}");
        MainActivity main = StartToMain.start(2);
        // menu → Me → the profile entry
        StartToMain.mePage(main).findViewById(R.id.rl_pagerme_shopping).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(HealthyActivity.class.getName(), opened.getComponent().getClassName());
        HealthyActivity wizard = Robolectric.buildActivity(HealthyActivity.class, opened).setup().get();

        wizard.findViewById(R.id.btn_heart_next1).performClick(); // sex and birth → height and weight
        shadowOf(Looper.getMainLooper()).idle(); // the page is laid out
        HorizontalScaleScrollView scale = wizard.findViewById(R.id.hssv_height);
        // the mark under the scale's centre line (scale starts at 50, 24 marks a width): 170, not the placeholder 50
        assertEquals(170, 50 + (scale.getScrollX() + scale.getWidth() / 2) / (scale.getWidth() / 24));
        wizard.findViewById(R.id.btn_heart_next2).performClick(); // → step goal
        wizard.findViewById(R.id.btn_heart_next3).performClick(); // save
        assertTrue(wizard.isFinishing());

        await(() -> !CoreServer.requests(129).isEmpty()
                && "1".equals(last(CoreServer.requests(129)).get("oper")));
        Map<String, String> sent = last(CoreServer.requests(129));
        // the start signed the stored account in again: the server's id for it
        assertEquals(String.valueOf(SpUtils.getInt(app, "userIDforEAR")), sent.get("uid"));
        assertEquals("170", sent.get("height"));
        assertEquals("65", sent.get("weight"));
        assertEquals("1990-5", sent.get("birth"));
        UserProfile kept = HealthInfoManager.getInstance().getHearInfor();
        assertEquals("170", kept.getHeight());
        assertTrue(SpUtils.getString(app, "hearlthyinformation").contains("\"height\":\"170\""));
    }

    @Test
    public void decimalHeightAndUnsetBirthAreSavedAsShown() throws Exception {
        // a profile the server kept with a decimal height and weight and an empty birth
        Map<String, String> stored = new HashMap<>();
        stored.put("sex", "1");
        stored.put("birth", "");
        stored.put("height", "172.5");
        stored.put("weight", "64.5");
        stored.put("stepgoal", "10000");
        HealthInfoManager.getInstance().modifyInformation(stored);
        HealthyActivity wizard = Robolectric.buildActivity(HealthyActivity.class).setup().get();
        // a light touch on the year picker settles it on the year it shows
        View year = wizard.findViewById(R.id.pv_year);
        year.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 11, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 11, 0));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        wizard.findViewById(R.id.btn_heart_next1).performClick(); // sex and birth → height and weight
        shadowOf(Looper.getMainLooper()).idle();
        wizard.findViewById(R.id.btn_heart_next2).performClick(); // OK saves
        UserProfile kept = HealthInfoManager.getInstance().getHearInfor();
        assertEquals("172", kept.getHeight());
        assertEquals("64", kept.getWeight());
        // without a stored birth the picker shows the profile's default year 1991, and that year is saved
        assertEquals("1991-1", kept.getBirth());
    }

    @Test
    public void closingTheProfilePageEndsItsPickerTimers() throws Exception {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<HealthyActivity> page = Robolectric.buildActivity(HealthyActivity.class).setup();
        // the year, day and pace pickers each run their settle ticks on a timer thread
        List<Thread> timers = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("Timer-")) {
                timers.add(t);
            }
        }
        assertFalse(timers.isEmpty());
        page.pause().stop().destroy();
        for (Thread t : timers) {
            t.join(1000);
            assertFalse(t.getName() + " outlives the page", t.isAlive());
        }
    }
}
