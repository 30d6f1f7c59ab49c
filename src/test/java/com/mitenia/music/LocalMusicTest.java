package com.mitenia.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.TextView;

import app.database.MusicDatabase;

import androidx.recyclerview.widget.RecyclerView;

import com.belrimex.MusicHomeActivity;
import com.mitenia.bean.AppConstants;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.f002.MusicTransportActivity;
import com.mitenia.f002.MusicWarehouseActivity;
import com.mitenia.f002.R;
import com.mitenia.main.f040.GalvozoPage;
import com.mitenia.music.contract.PlaybackService;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.service.ScanSDcardService;
import com.mitenia.stub.server.CoreServer;
import com.mitenia.stub.server.MusicCatalog;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** J21: the local library and its player, from the music home's "media" entry. */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        CoreServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Runs the main looper (timers included) until the condition holds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Creates the real service and hands its binder to whoever binds it, as Android does. */
    public static <T extends Service> T bind(Class<T> type) {
        T service = Robolectric.buildService(type).create().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(RuntimeEnvironment.getApplication(), type), service.onBind(intent));
        return service;
    }

    public static List<String> texts(View root, int listId, int textId) {
        RecyclerView list = root.findViewById(listId);
        // the rows as a person scrolls them into view: laid out at a phone's size
        GalvozoPage.item(list, 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    @Test
    public void scannedCardSongsPlayPauseSkipAndChangeMode() throws Exception {
        File card = tmp.newFolder("card");
        File music = new File(card, "Music");
        music.mkdirs();
        Files.write(new File(music, "a.mp3").toPath(), MusicCatalog.mp3("Alpha", "Ann"));
        Files.write(new File(music, "b.mp3").toPath(), MusicCatalog.mp3("Beta", "Bob"));
        Files.write(new File(music, "notes.txt").toPath(), new byte[]{1});
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("card", card, "card", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                        .setIsRemovable(true).build());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PlaybackService player = ((MusicPlayerServer.LocalBinder) bind(MusicPlayerServer.class)
                .onBind(new Intent(app, MusicPlayerServer.class))).getService();
        bind(ScanSDcardService.class);

        MusicHomeActivity home = Robolectric.buildActivity(MusicHomeActivity.class).setup().get();
        await(() -> home.findViewById(R.id.ll_music_home_media) != null);
        home.findViewById(R.id.ll_music_home_media).performClick();
        MusicWarehouseActivity library = Robolectric.buildActivity(MusicWarehouseActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        await(() -> library.findViewById(R.id.ll_music_empty).getVisibility() == View.VISIBLE);

        library.findViewById(R.id.btn_scan_whole).performClick();
        await(() -> texts(library.getWindow().getDecorView(), R.id.rv_music_house, R.id.tv_music_name).size() == 2);
        assertEquals(List.of("Alpha", "Beta"), texts(library.getWindow().getDecorView(), R.id.rv_music_house, R.id.tv_music_name));

        library.findViewById(R.id.music_list_play_all).performClick();
        await(player::isPlaying);
        assertEquals("Alpha", player.getInforMation().getTitle());
        Intent screen = shadowOf(library).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), screen.getComponent().getClassName());
        MusicPlayerActivity controls = Robolectric.buildActivity(MusicPlayerActivity.class, screen).setup().get();
        await(() -> "Alpha".equals(((TextView) controls.findViewById(R.id.tv_music_song)).getText().toString()));

        controls.findViewById(R.id.iv_music_play_or_pause).performClick();
        await(() -> !player.isPlaying());
        controls.findViewById(R.id.iv_music_next).performClick();
        await(() -> "Beta".equals(player.getInforMation().getTitle()));
        assertTrue(player.isPlaying());

        controls.findViewById(R.id.iv_music_play_mode).performClick();
        assertEquals(1, SpUtils.getInt(app, AppConstants.MUSIC_PLAY_MODE_KEY));
    }

    @Test
    public void previousStepsBackOverASongThatCannotPlay() {
        List<MusicFileInformation> songs = new ArrayList<>();
        for (String title : new String[]{"Alpha", "Broken", "Gamma"}) {
            MusicFileInformation song = new MusicFileInformation();
            song.setTitle(title);
            // a song that failed to play is marked and skipped
            song.setTag("Broken".equals(title) ? 179 : 1);
            songs.add(song);
        }
        PlaylistImpl playlist = new PlaylistImpl();
        playlist.setList(songs, 2);
        assertEquals("Alpha", playlist.previous().getTitle());
    }

    @Test
    public void reopenedPlayerPlaysTheSavedSongItShows() throws Exception {
        for (String title : new String[]{"Alpha", "Beta"}) {
            MusicFileInformation song = new MusicFileInformation();
            song.setTitle(title);
            song.setArtist("Ann");
            song.setPath(new File(tmp.getRoot(), title + ".mp3").getPath());
            new MusicDatabase(app).inserLocalMusic(song);
        }
        // the last session ended on the second local song
        SpUtils.setInt(app, "play_position", 1);
        PlaybackService player = ((MusicPlayerServer.LocalBinder) bind(MusicPlayerServer.class)
                .onBind(new Intent(app, MusicPlayerServer.class))).getService();
        MusicPlayerActivity controls = Robolectric.buildActivity(MusicPlayerActivity.class).setup().get();
        await(() -> "Beta".equals(((TextView) controls.findViewById(R.id.tv_music_song)).getText().toString()));

        controls.findViewById(R.id.iv_music_play_or_pause).performClick();
        await(player::isPlaying);
        assertEquals("Beta", player.getInforMation().getTitle());
        // the song list is kept app-wide; the next case starts with an empty library
        MusicManager.getInstance().cleanLocalMusicList();
    }

    @Test
    public void transferPageShowsAQueuedSong() {
        MusicFileInformation song = new MusicFileInformation();
        song.setTitle("Alpha");
        song.setArtist("Ann");
        // queued for the headset as the library queues a picked song
        song.setTransportType(2);
        song.setTransfer(1);
        new MusicDatabase(app).inserTransportInfo(song, false);

        MusicTransportActivity transfer = Robolectric.buildActivity(MusicTransportActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Alpha"), texts(transfer.getWindow().getDecorView(), R.id.rv_music_house, R.id.tv_music_name));
    }
}
