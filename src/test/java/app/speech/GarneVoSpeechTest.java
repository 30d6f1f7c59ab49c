package app.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.garnevo.sdk.GarneVoSdk;
import com.garnevo.sdk.api.IConnectionCallback;
import com.garnevo.sdk.api.IFileAsrCallback;
import com.garnevo.sdk.api.IGarneVoApi;
import com.garnevo.sdk.api.ITextSummaryCallback;
import com.garnevo.sdk.req.LanguageType;
import com.mitenia.stub.server.SpeechServer;
import com.ralrenex.aliagentsdk.callback.OnBtInitStateListener;
import com.ralrenex.aliagentsdk.domain.FGSInfoConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * J18, speech side: the F048 recording pages' speech client (GarneVoSdk's api) against the stand-in
 * speech service: the earphone is registered and connected, a recording is transcribed, a text is
 * summarised and translated; an unknown text and an unconnected client take the error path.
 */
@RunWith(RobolectricTestRunner.class)
public class GarneVoSpeechTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        SpeechServer.start();
        reset();
    }

    /** The client's registration and link are process-wide: none is taken from or left to another test. */
    @After
    public void reset() {
        GarneVoSdk.getInstance().getApi().release();
        FGSInfoConfig.sDeviceName = null;
        FGSInfoConfig.sDeviceSecret = null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private IGarneVoApi connect() throws InterruptedException {
        IGarneVoApi api = GarneVoSdk.getInstance().getApi();
        api.setConnectionCallback(new IConnectionCallback() {
            @Override
            public void onIotConnected() {
                events.add("connected");
            }

            @Override
            public void onIotConnectFailure(String errMsg, int errCode) {
                events.add("failure " + errMsg);
            }

            @Override
            public void onAuthentication() {
                events.add("authenticated");
            }

            @Override
            public void onIotDisconnected() {
            }
        });
        api.initBtHandler("F048TEST0001", new OnBtInitStateListener() {
            @Override
            public void onSuccess() {
                events.add("bt ok");
            }

            @Override
            public void onFail() {
                events.add("bt fail");
            }
        });
        await(api::isConnected);
        return api;
    }

    private ITextSummaryCallback textCallback() {
        return new ITextSummaryCallback() {
            @Override
            public void onTranslateResult(String text) {
                events.add("translate " + text);
            }

            @Override
            public void onSummaryResult(String text) {
                events.add("summary " + text);
            }

            @Override
            public void onError(String error) {
                events.add("error " + error);
            }
        };
    }

    @Test
    public void recordingIsTranscribedSummarisedAndTranslated() throws Exception {
        IGarneVoApi api = connect();
        assertEquals("bt ok", events.get(0));
        assertTrue(events.contains("connected") && events.contains("authenticated"));
        List<Map<String, String>> registered = SpeechServer.requests("/tis/device/register");
        assertEquals("F048TEST0001", registered.get(registered.size() - 1).get("deviceName"));

        byte[] audio = "opus audio of the meeting".getBytes(StandardCharsets.UTF_8);
        File recording = new File(app.getFilesDir(), "meeting.ogg");
        try (FileOutputStream out = new FileOutputStream(recording)) {
            out.write(audio);
        }
        SpeechServer.hear(audio, "明天开会");
        api.asr(recording, 16000, false, LanguageType.ZH_CN, new IFileAsrCallback() {
            @Override
            public void onAsrResult(String text) {
                events.add("asr " + text);
            }

            @Override
            public void onTranslate(String text) {
            }

            @Override
            public void onSummaryResult(String text) {
            }

            @Override
            public void onError(String error) {
                events.add("error " + error);
            }
        });
        await(() -> events.contains("asr 明天开会"));
        assertEquals(String.valueOf(audio.length), SpeechServer.requests("/tis/ai/ws/audio/device/asr").get(0).get("audioBytes"));

        SpeechServer.summary("明天开会", "会议安排");
        api.summaryByText("明天开会", LanguageType.ZH_CN, textCallback());
        await(() -> events.contains("summary 会议安排"));

        SpeechServer.translation("明天开会", "en-US", "Meeting tomorrow");
        api.translateByText("明天开会", LanguageType.ZH_CN, LanguageType.EN_US, textCallback());
        await(() -> events.contains("translate Meeting tomorrow"));
    }

    @Test
    public void unconnectedClientAndUnknownTextTakeTheErrorPath() throws Exception {
        GarneVoSdk.getInstance().getApi().release();
        GarneVoSdk.getInstance().getApi().summaryByText("明天开会", LanguageType.ZH_CN, textCallback());
        assertEquals("error LP NOT CONNECT", events.get(0));

        IGarneVoApi api = connect();
        api.summaryByText("没有人说过的话", LanguageType.ZH_CN, textCallback());
        await(() -> events.contains("error no result for the text"));
    }
}
