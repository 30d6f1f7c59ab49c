package com.mitenia.hsmusic;

import static com.mitenia.music.LocalMusicTest.await;
import static com.mitenia.music.LocalMusicTest.bind;
import static com.mitenia.music.LocalMusicTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrimex.MusicHomeActivity;
import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.main.f040.GalvozoPage;
import com.mitenia.music.MusicPlayerServer;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.stub.server.CoreServer;
import com.mitenia.utils.SpUtils;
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
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** J23: the songs stored on the headset, from the music home's "storage" entry, played on the headset. */
@RunWith(RobolectricTestRunner.class)
public class HeadsetMusicTest {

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

    /**
     * A song table as the headset keeps it: the count and each song's location (two bytes, low
     * first) from byte 128, then 512 bytes a song, its names (title, artist, album, folder) from
     * byte 4, 82 bytes each: encoding (2 = UTF-8), length, text.
     */
    private static byte[] table(int[] locations, String... titles) {
        ByteBuffer table = ByteBuffer.allocate(128 + 2 * locations.length + 512 * titles.length).order(ByteOrder.LITTLE_ENDIAN);
        table.putShort(0, (short) locations.length);
        for (int i = 0; i < locations.length; i++) {
            table.putShort(128 + 2 * i, (short) locations[i]);
        }
        for (int i = 0; i < titles.length; i++) {
            String[] names = {titles[i], "Singer", "Album", "Music"};
            for (int k = 0; k < names.length; k++) {
                byte[] name = names[k].getBytes(StandardCharsets.UTF_8);
                table.position(128 + 2 * locations.length + 512 * i + 4 + 82 * k);
                table.put((byte) 2).put((byte) name.length).put(name);
            }
        }
        return table.array();
    }

    /** Connects the stand-in earphone, which holds two songs, the second one a favourite. */
    private SppEarphone connectWithTwoSongs() throws Exception {
        bind(MusicPlayerServer.class);
        SppEarphone earphone = SppEarphoneLink.attach(2);
        // the songs stored on the headset, the second one a favourite
        earphone.files.put(1, table(new int[]{0, 1}, "First Snow", "Harbor"));
        earphone.files.put(2, table(new int[]{1}));
        // favourites show for the signed-in user the earphone belongs to
        SpUtils.setInt(RuntimeEnvironment.getApplication(), "userIDforEAR", 23001);
        earphone.userId = 23001;
        service = Robolectric.buildService(BlueToothService.class).create().startCommand(0, 1);
        // on connecting, the app reads both tables from the earphone
        SppEarphoneLink.runUntil(() -> FiilManager.getInstance().getDeviceInfo().getEnjoyMusicFileInformations() != null);
        return earphone;
    }

    @Test
    public void headsetListsShowTheEarphonesSongsAndPlayTheTappedOneOnTheHeadset() throws Exception {
        SppEarphone earphone = connectWithTwoSongs();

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
        View enjoy = headset.getEnjoyFragment().getView();
        await(() -> texts(enjoy, R.id.rv_music_house, R.id.tv_music_name).size() == 1);
        assertEquals(List.of("Harbor"), texts(enjoy, R.id.rv_music_house, R.id.tv_music_name));

        // the earphone is in Bluetooth mode: the app asks to switch to its stored songs first
        ((RecyclerView) all.findViewById(R.id.rv_music_house)).getChildAt(1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.set_line_net).performClick();
        SppEarphoneLink.runUntil(() -> earphone.playing != null);
        // playlist 0 (all songs), then the second song's 1-based index
        assertArrayEquals(new byte[]{0, 0, 2}, earphone.playing);
        assertEquals(2, FiilManager.getInstance().getDeviceInfo().getEarMode());
        assertEquals(MusicPlayerActivity.class.getName(), shadowOf(headset).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headsetPagesStillShowTheSongsAfterTheScreenIsRecreated() throws Exception {
        connectWithTwoSongs();

        // turning the phone rebuilds the screen, and its pages come back from the saved state
        HSMusicActivity headset = Robolectric.buildActivity(HSMusicActivity.class).setup().recreate().get();
        headset.refalshAllList();
        View all = headset.getAllFragment().getView();
        await(() -> texts(all, R.id.rv_music_house, R.id.tv_music_name).size() == 2);
        assertEquals(List.of("First Snow", "Harbor"), texts(all, R.id.rv_music_house, R.id.tv_music_name));
    }

    @Test
    public void deletingAnEarlierSongMovesThePlayingPlaceInTheFullListBack() throws Exception {
        SppEarphone earphone = connectWithTwoSongs();
        // the headset plays its second song from the full list (playlist 1, 1-based index 2)
        earphone.playing = new byte[]{1, 0, 2};
        FiilManager.getInstance().getStatus(null);
        SppEarphoneLink.runUntil(() -> FiilManager.getInstance().getDeviceInfo().getPlaylist() == 1);
        int playing = FiilManager.getInstance().getDeviceInfo().getPlayIndex();

        View all = Robolectric.buildActivity(HSMusicActivity.class).setup().get().getAllFragment().getView();
        await(() -> texts(all, R.id.rv_music_house, R.id.tv_music_name).size() == 2);
        all.findViewById(R.id.list_manager).performClick();
        RecyclerView rows = all.findViewById(R.id.rv_music_house);
        GalvozoPage.item(rows, 0).findViewById(R.id.cb_item_music_option).performClick();
        all.findViewById(R.id.ll_musiclist_option1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(playing - 1, DeviceState.getCurrentPlayIndex());
    }

    @Test
    public void aFavouriteTheEarphoneRefusesToDeleteEndsTheDeletionOnTheHeadsetScreen() throws Exception {
        connectWithTwoSongs();
        View enjoy = Robolectric.buildActivity(HSMusicActivity.class).setup().get().getEnjoyFragment().getView();
        await(() -> texts(enjoy, R.id.rv_music_house, R.id.tv_music_name).size() == 1);
        enjoy.findViewById(R.id.list_manager).performClick();
        GalvozoPage.item(enjoy.findViewById(R.id.rv_music_house), 0).findViewById(R.id.cb_item_music_option).performClick();
        enjoy.findViewById(R.id.ll_musiclist_option1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the stand-in earphone does not support deleting, so the chain ends on its error with its log
        SppEarphoneLink.runUntil(() -> FiilBaseActivity.actionList.contains("21071:1"));
        assertTrue(FiilBaseActivity.actionList.contains("21071:1"));
    }
}
