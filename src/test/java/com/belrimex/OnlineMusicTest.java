package com.belrimex;

import static com.mitenia.music.LocalMusicTest.await;
import static com.mitenia.music.LocalMusicTest.bind;
import static com.mitenia.music.LocalMusicTest.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrimex.bean.TitledSongList;
import com.belrimex.cache.MusicDownCacheHelper;
import com.belrimex.down.DownService;
import com.belrimex.down.DownloadLauncher;
import com.belrimex.fragment.MusicDownedFragment;
import com.belrimex.fragment.MusicDowningFragment;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.f002.R;
import com.mitenia.main.f040.GalvozoPage;
import com.mitenia.music.MusicPlayerServer;
import com.mitenia.music.contract.PlaybackService;
import com.mitenia.stub.server.CoreServer;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import app.database.DownloadManager;

/** J22: online song lists, a download that lands in the library, and a song that cannot be downloaded. */
@RunWith(RobolectricTestRunner.class)
public class OnlineMusicTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        CoreServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SpUtils.setString(app, "third_acc", "music-acc");
    }

    /** Taps the download button of the detail row showing this title. */
    private static void download(MusicDetailActivity detail, String title) {
        RecyclerView rows = detail.findViewById(R.id.rv_music_detailed);
        // the rows as a person scrolls them into view: laid out at a phone's size
        GalvozoPage.item(rows, 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.song_title);
            if (text != null && title.equals(text.getText().toString())) {
                rows.getChildAt(i).findViewById(R.id.ll_down_right).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Runs the download the launcher asked for in the download service, as Android would. */
    private void runDownService() {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (DownService.downTaskAddAction.equals(started.getAction())) {
                Robolectric.buildService(DownService.class, started).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError("no download started");
    }

    private static View fragmentView(MusicDownActivity down, Class<? extends Fragment> type) {
        for (Fragment f : down.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void downloadedSongLiesInTheLibraryAndASongWithoutFileIsMarked() {
        bind(MusicPlayerServer.class);
        MusicHomeActivity home = Robolectric.buildActivity(MusicHomeActivity.class).setup().get();
        await(() -> texts(home.getWindow().getDecorView(), R.id.rv_music_home, R.id.tv_item_top).contains("Hot songs"));

        RecyclerView categories = home.findViewById(R.id.rv_music_home);
        categories.getChildAt(1).findViewById(R.id.ll_item_music).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("hot", open.getStringExtra("type"));
        MusicDetailActivity detail = Robolectric.buildActivity(MusicDetailActivity.class, open).setup().get();
        await(() -> texts(detail.getWindow().getDecorView(), R.id.rv_music_detailed, R.id.song_title).size() == 3);

        download(detail, "Morning Light");
        runDownService();
        File song = new File(StorageUtils.getBelriMexStore(true) + "Morning Light - Lin Yu - 1001.mp3");
        await(song::exists);
        Map<String, String> asked = CoreServer.requests(138).get(CoreServer.requests(138).size() - 1);
        assertEquals("1001", asked.get("musicid"));
        assertTrue(song.length() > 0);

        download(detail, "Night Train");
        runDownService();
        await(() -> DownloadManager.getInstance(app).getDownLoadedList("1003") != null
                && DownloadManager.getInstance(app).getDownLoadedList("1003").getDownloadStatus() == 7);
        await(() -> !CoreServer.requests(151).isEmpty());
        assertEquals("1003", CoreServer.requests(151).get(CoreServer.requests(151).size() - 1).get("musicid"));

        MusicDownActivity.startMusicDown(detail, 1);
        MusicDownActivity down = Robolectric.buildActivity(MusicDownActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        await(() -> texts(fragmentView(down, MusicDownedFragment.class), R.id.rv_music_house, R.id.down_top_text).contains("Morning Light"));
        String noUrl = app.getString(R.string.music_downing_no_url);
        await(() -> texts(fragmentView(down, MusicDowningFragment.class), R.id.rv_music_house, R.id.down_count).contains(noUrl));
    }

    @Test
    public void emptySearchResultPlaysNothing() {
        PlaybackService player = ((MusicPlayerServer.LocalBinder) bind(MusicPlayerServer.class)
                .onBind(new Intent(app, MusicPlayerServer.class))).getService();
        TitledSongList empty = new TitledSongList();
        empty.setTitle("No match");
        empty.setSonglist(new ArrayList<>());
        MusicDownCacheHelper.getCacheHelp().modifyMusicDownHome(empty);

        MusicSearchActivity search = Robolectric.buildActivity(MusicSearchActivity.class).setup().get();
        await(() -> search.findViewById(R.id.ll_play_all) != null);
        assertEquals("No match", ((TextView) search.findViewById(R.id.tv_title)).getText().toString());
        search.findViewById(R.id.ll_play_all).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(player.isPlaying());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void batchDownloadFromSearchQueuesEverySong() {
        bind(MusicPlayerServer.class);
        ArrayList<MusicFileInformation> songs = new ArrayList<>();
        for (int id = 1001; id <= 1002; id++) {
            MusicFileInformation song = new MusicFileInformation();
            song.setId(id);
            song.setTitle("Song " + id);
            song.setArtist("Lin Yu");
            // a song the cache holds with its address
            song.setPath("http://127.0.0.1/music/" + id + ".mp3");
            songs.add(song);
        }
        TitledSongList found = new TitledSongList();
        found.setTitle("Lin Yu");
        found.setSonglist(songs);
        MusicDownCacheHelper.getCacheHelp().modifyMusicDownHome(found);

        MusicSearchActivity search = Robolectric.buildActivity(MusicSearchActivity.class).setup().get();
        await(() -> search.findViewById(R.id.select) != null);
        search.findViewById(R.id.select).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent batch = null;
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (DownService.multiDownTaskAddAction.equals(started.getAction())) {
                batch = started;
            }
        }
        assertTrue("no batch download started", batch != null);
        assertArrayEquals(new String[]{"1001", "1002"}, batch.getStringArrayExtra("musicId"));
    }

    @Test
    public void waitingForWifiQueuesNoSongOfTheList() {
        bind(MusicPlayerServer.class);
        MusicHomeActivity home = Robolectric.buildActivity(MusicHomeActivity.class).setup().get();
        await(() -> texts(home.getWindow().getDecorView(), R.id.rv_music_home, R.id.tv_item_top).contains("Hot songs"));
        ((RecyclerView) home.findViewById(R.id.rv_music_home)).getChildAt(1).findViewById(R.id.ll_item_music).performClick();
        MusicDetailActivity detail = Robolectric.buildActivity(MusicDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        await(() -> texts(detail.getWindow().getDecorView(), R.id.rv_music_detailed, R.id.song_title).size() == 3);
        // on mobile data, with downloads over it to be asked first
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        SpUtils.setBoolean(app, "flow_download", true);

        detail.findViewById(R.id.select).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            assertFalse(DownService.multiDownTaskAddAction.equals(started.getAction()));
        }
    }

    @Test
    public void deletedDownloadCanBeStartedAgain() {
        // as at app start with no unfinished download stored
        DownService.setDownTotalList(new ArrayList<>());
        DownloadLauncher.belriMex(app, "1003", "Night Train", "Lin Yu");
        runDownService();
        await(() -> DownloadManager.getInstance(app).getDownLoadedList("1003") != null
                && DownloadManager.getInstance(app).getDownLoadedList("1003").getDownloadStatus() == 7);
        // the row's delete in the downloading list
        Intent delete = new Intent(DownService.cancelTaskAction).putExtra("downloadid", "1003");
        Robolectric.buildService(DownService.class, delete).create().startCommand(0, 2);
        assertNull(DownloadManager.getInstance(app).getDownLoadedList("1003"));

        DownloadLauncher.belriMex(app, "1003", "Night Train", "Lin Yu");
        runDownService();
    }
}
