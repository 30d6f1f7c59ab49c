package com.sydalix;

import static com.mitenia.music.LocalMusicTest.bind;
import static com.zaldevio.sdk.standin.SppEarphoneLink.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.iflytek.cloud.SpeechUnderstander;
import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.music.MusicPlayerServer;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.f002.R;
import com.mitenia.stub.server.CoreServer;
import com.mitenia.utils.MusicManager;
import com.zaldevio.sdk.gaia.father.Gaia;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.standin.SppEarphone;
import com.zaldevio.sdk.standin.SppEarphoneLink;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * J19: the voice assistant started by the earphone key: the service opens the search
 * screen and the recognition; the recognised words go to the server's speech analysis (136), the
 * song it names is looked up on the music server (137) and becomes the song to play. Silence ends in
 * the no-match hint to the earphone.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ServiceController<BlueToothService> service;
    private SppEarphone earphone;

    @Before
    public void setUp() throws Exception {
        CoreServer.start();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        earphone = SppEarphoneLink.attach(9);
        bind(MusicPlayerServer.class);
        service = Robolectric.buildService(BlueToothService.class).create().startCommand(0, 1);
        runUntil(() -> FiilManager.getInstance().getDeviceInfo().getEarType() == 9);
    }

    @After
    public void tearDown() throws Exception {
        service.destroy();
        // the SDK's link and model (and the service's player) outlive the service: end them for the next test
        earphone.drop();
        runUntil(() -> FiilManager.getInstance().getDeviceInfo().getEarType() == 0 && BlueToothService.musicService == null);
        MusicManager.getInstance().setMusicSong(null);
        MusicManager.getInstance().setSearchInfo(null);
    }

    private static java.util.Map<String, String> last(java.util.List<java.util.Map<String, String>> requests) {
        return requests.get(requests.size() - 1);
    }

    @Test
    public void spokenSongIsAnalysedAndFoundOnTheMusicServer() throws Exception {
        SpeechUnderstander.hear("播放River Song");
        earphone.pressVoiceKey();
        runUntil(() -> "River Song".equals(MusicManager.getInstance().getMusicSong()));

        // the player opens over the search screen (the latest start comes first)
        assertEquals(MusicPlayerActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(SearchShowActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("播放River Song", last(CoreServer.requests(136)).get("text"));
        assertEquals("River Song", last(CoreServer.requests(137)).get("song"));
        assertEquals("Chen Hai", MusicManager.getInstance().getMusicArt());
    }

    @Test
    public void silenceEndsWithTheNoMatchHint() throws Exception {
        int analysed = CoreServer.requests(136).size();
        SpeechUnderstander.hear("");
        SpeechUnderstander.hear("");
        earphone.pressVoiceKey();
        runUntil(() -> app.getString(R.string.no_match_content).equals(MusicManager.getInstance().getSearchInfo())
                && earphone.received().contains(Gaia.FFCOMMAND_VOICE_RECOGNITI));

        assertTrue(earphone.received().contains(Gaia.FFCOMMAND_VOICE_RECOGNITI));
        assertEquals(analysed, CoreServer.requests(136).size());
    }
}
