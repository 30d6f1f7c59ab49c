package com.belrimex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.belrimex.bean.MediaInfo;
import com.belrimex.bean.MusicInfoDown;
import com.belrimex.musiccache.LocalMusicLoader;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.music.view.impl.DefaultLrcBuilder;
import com.mitenia.music.view.impl.LrcRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.DownloadManager;
import app.database.MusicDatabase;

/** Rules the online-music jobs rest on: download records, favourites, the download folder, lyrics. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MusicRulesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void completedDownloadStaysRecordedButLeavesTheQueue() {
        DownloadManager db = DownloadManager.getInstance(app);
        db.insert(new MediaInfo("11", 0, 0, "11", "/d/", "A", "B", "kuwo", -1));
        db.insert(new MediaInfo("12", 0, 0, "12", "/d/", "C", "D", "kuwo", -1));
        MediaInfo done = db.getDownLoadedList("11");
        done.setDownloadStatus(5);
        db.update(done);

        assertArrayEquals(new String[]{"12"}, db.getDownLoadedListAllDowningIds());
        db.deleteDowningTasks();
        assertNotNull(db.getDownLoadedList("11"));
        assertNull(db.getDownLoadedList("12"));
        db.deleteTask("11");
        assertNull(db.getDownLoadedList("11"));
    }

    @Test
    public void downloadFolderGivesTitleArtistAndIdFromFileNames() throws Exception {
        File dir = new File(app.getFilesDir(), "download");
        new File(dir, "sub").mkdirs();
        Files.write(new File(dir, "River Song - Chen Hai - 1002.mp3").toPath(), new byte[3]);
        Files.write(new File(dir, "sub/Blue Hour - Zhao Min - 2001.aac").toPath(), new byte[2]);
        Files.write(new File(dir, "cover.jpg").toPath(), new byte[1]);

        ArrayList<MusicInfoDown> top = LocalMusicLoader.queryMusic(app, dir.getPath(), 0);
        assertEquals(1, top.size());
        assertEquals("River Song", top.get(0).musicName);
        assertEquals("Chen Hai", top.get(0).artist);
        assertEquals(1002, top.get(0).songId);
        assertEquals(3, top.get(0).size);
        assertEquals(2, LocalMusicLoader.queryMusic(app, dir.getPath(), 4).size());
        assertEquals(0, LocalMusicLoader.queryMusic(app, new File(dir, "none").getPath(), 4).size());
    }

    @Test
    public void favouritesFromTheHeadsetAddEverySongNotYetKept() {
        MusicDatabase db = new MusicDatabase(app);
        ArrayList<MusicFileInformation> songs = new ArrayList<>();
        for (int location = 1; location <= 3; location++) {
            MusicFileInformation song = new MusicFileInformation();
            song.setLocation(location);
            songs.add(song);
        }
        db.insertEnjoyTable(new ArrayList<>(songs.subList(0, 1)), 7);
        db.insertEnjoyTable(songs, 7);
        assertArrayEquals(new int[]{1, 2, 3}, db.getEnjoyLocation(7));
    }

    @Test
    public void lyricLinesWithSeveralTimeTagsAreSortedByTime() {
        List<LrcRow> rows = new DefaultLrcBuilder().getLrcRows("[00:10.50][01:00.00]again\n[00:02.5]start\nno tag");
        List<Long> times = new ArrayList<>();
        for (LrcRow row : rows) {
            times.add(row.time);
        }
        assertEquals(Arrays.asList(2500L, 10500L, 60000L), times);
        assertEquals("again", rows.get(2).content);
        assertNull(new DefaultLrcBuilder().getLrcRows(" "));
    }
}
