package com.mitenia.hsmusic;

import static com.mitenia.music.LocalMusicTest.await;
import static com.mitenia.music.LocalMusicTest.bind;
import static com.mitenia.music.LocalMusicTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrimex.MusicHomeActivity;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.f002.R;
import com.mitenia.music.MusicPlayerServer;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.stub.server.CoreServer;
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

import java.util.ArrayList;
import java.util.List;

import app.database.MusicDatabase;

/** J23: the songs stored on the headset, from the music home's "storage" entry, played on the headset. */
@RunWith(RobolectricTestRunner.class)
public class HeadsetMusicTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<BlueToothService> service;

    @Before
    public void setUp() {
        CoreServer.start();
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void headsetListShowsStoredSongsAndPlaysTheTappedOneOnTheHeadset() throws Exception {
        // the headset's song table as the last sync with it left it
        ArrayList<MusicFileInformation> stored = new ArrayList<>();
        for (String title : new String[]{"First Snow", "Harbor"}) {
            MusicFileInformation song = new MusicFileInformation();
            song.setTitle(title);
            song.setArtist("Singer");
            song.setIndex(stored.size());
            song.setLocation(stored.size() + 1);
            stored.add(song);
        }
        new MusicDatabase(app).insertMusicInfo(stored);
        bind(MusicPlayerServer.class);
        SppEarphone earphone = SppEarphoneLink.attach(2);
        service = Robolectric.buildService(BlueToothService.class).create().startCommand(0, 1);
        SppEarphoneLink.runUntil(() -> FiilManager.getInstance().getDeviceInfo().isGaiaConnect());

        MusicHomeActivity home = Robolectric.buildActivity(MusicHomeActivity.class).setup().get();
        await(() -> home.findViewById(R.id.ll_music_home_storage) != null);
        home.findViewById(home.findViewById(R.id.ll_music_home_three).getVisibility() == View.VISIBLE
                ? R.id.ll_music_home_storage : R.id.ll_music_home_storage_four).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(HSMusicActivity.class.getName(), open.getComponent().getClassName());
        HSMusicActivity headset = Robolectric.buildActivity(HSMusicActivity.class, open).setup().get();
        View all = headset.getAllFragment().getView();
        await(() -> texts(all, R.id.rv_music_house, R.id.tv_music_name).size() == 2);
        assertEquals(List.of("First Snow", "Harbor"), texts(all, R.id.rv_music_house, R.id.tv_music_name));

        // the earphone is in Bluetooth mode: the app asks to switch to its stored songs first
        ((RecyclerView) all.findViewById(R.id.rv_music_house)).getChildAt(1).performClick();
        SppEarphoneLink.runUntil(() -> earphone.playing != null);
        // playlist 0 (all songs), then the second song's 1-based index
        assertArrayEquals(new byte[]{0, 0, 2}, earphone.playing);
        assertEquals(MusicPlayerActivity.class.getName(), shadowOf(headset).getNextStartedActivity().getComponent().getClassName());
    }
}
