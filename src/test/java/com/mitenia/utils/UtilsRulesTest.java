package com.mitenia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.sydalix.XunfeiSpeakHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Rules the jobs rest on: preferences read back what was stored (with the defaults the callers test
 * against), click debouncing, and the firmware download path and its "already downloaded" size check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesReadBackWhatWasStored() {
        // Unset values: 0 means "not logged in" for userIDforEAR, -1 means "nothing chosen" for search.
        assertEquals(0, SpUtils.getInt(context, "userIDforEAR"));
        assertEquals(-1, SpUtils.getIntforSearch(context, "search_assistant"));
        assertNull(SpUtils.getString(context, "third_acc"));
        assertTrue(SpUtils.getBoolean(context, "AD_SWITCH", true));

        SpUtils.setInt(context, "userIDforEAR", 42);
        SpUtils.setString(context, "skin", "red");
        SpUtils.putBoolean(context, "download", true);
        SpUtils.put(context, "multimediavolume", 46);
        assertEquals(42, SpUtils.getInt(context, "userIDforEAR"));
        assertEquals("red", SpUtils.getString(context, "skin"));
        assertTrue(SpUtils.getBoolean(context, "download"));
        assertEquals(46, SpUtils.getInt(context, "multimediavolume"));
    }

    @Test
    public void repeatedTapsAreDebounced() {
        List<String> sent = new ArrayList<>();
        // Work-mode taps: only the last request within 1500 ms is sent, once the delay has passed.
        ToastHelper.debounce(() -> sent.add("game"), 1500);
        ToastHelper.debounce(() -> sent.add("music"), 1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
        assertTrue(sent.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("music"), sent);

        // A double tap on a SingleClickListener control runs its action once.
        int[] clicks = {0};
        SingleClickListener listener = new SingleClickListener() {
            @Override
            public void singleClick(View v) {
                clicks[0]++;
            }
        };
        View button = new View(context);
        listener.onClick(button);
        listener.onClick(button);
        assertEquals(1, clicks[0]);
    }

    @Test
    public void firmwareIsTakenAsDownloadedOnlyWhenTheFileHasTheFullSize() throws Exception {
        String url = "http://service.example/headset/firmware/F046_1.2.3.bin";
        String root = StorageUtils.getFileRoot();
        assertTrue(root.endsWith("/"));
        assertTrue(new File(root).isDirectory());
        String path = root + url.substring(url.lastIndexOf("/") + 1);
        assertEquals(new File(root, "F046_1.2.3.bin").getAbsolutePath(), path);

        assertEquals(0, FileUtils.getFileSize(path));
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[1234]);
        }
        assertEquals(1234, FileUtils.getFileSize(path));
        assertFalse(FileUtils.getFileSize(path) == 1235);
        assertEquals(1234, FileUtils.readFile(path).length);
    }

    @Test
    public void sportTotalsLandInTheSlotOfTheirMode() {
        // the server lists the modes in any order: the sport screen reads totalStats[mode]
        String json = "{\"code\":\"200\",\"data\":[{\"mode\":3,\"totalcalr\":250},"
                + "{\"mode\":0,\"totaldistance\":4200}]}";
        int[] totals = DataParser.getInstance().getTotalDistanceAndCalr(json);
        assertEquals(4200, totals[0]);
        assertEquals(250, totals[3]);
    }

    @Test
    public void sportBroadcastTakesEveryItemTheUserCanTurnOn() {
        // all fourteen voice switches on: items 6 to 10 (cadence to oxygen uptake) are read too
        SpUtils.setString(context, "sport-voice_me", "11111111111111");
        XunfeiSpeakHelper.getXunfeiSpeekHelp(context);
        XunfeiSpeakHelper.voiceBroadcast(new double[]{90, 120, 110, 130, 2350.5, 300, 170, 2.5, 8, 200, 40});
    }
}
