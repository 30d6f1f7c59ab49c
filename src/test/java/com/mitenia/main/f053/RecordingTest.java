package com.mitenia.main.f053;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevo.sdk.GarneVoSdk;
import com.mitenia.f002.R;
import com.mitenia.main.db.FiilDataBase;
import com.mitenia.main.db.recording.F48RecordingListBean;
import com.mitenia.main.f040.GalvozoPage;
import com.mitenia.main.f048.adapter.F48RecordingListAdapter;
import com.mitenia.stub.server.SpeechServer;
import com.ralrenex.aliagentsdk.domain.FGSInfoConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * J18: on the F048 voice tab, a stored on-site recording opens from the list; its page has it
 * transcribed and translated through the speech service, and its digest page has it summarised. An
 * earphone recording, transcribed as soon as it opens, whose audio is gone takes the failed path. A
 * recording the earphone makes is saved and transcribed. Recordings the earphone lists by id are
 * named by the id's number.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    /** The speech client's link and registration and the server's log are process-wide: none is left to another test. */
    @After
    public void release() {
        GarneVoSdk.getInstance().getApi().release();
        SpeechServer.clearRequests();
        FGSInfoConfig.sDeviceName = null;
        FGSInfoConfig.sDeviceSecret = null;
    }

    @Test
    public void storedRecordingIsTranscribedTranslatedAndSummarised() throws Exception {
        SpeechServer.start();
        ModelPage p = new ModelPage(48);
        byte[] audio = "RIFF wav of the weekly meeting".getBytes(StandardCharsets.UTF_8);
        File wav = new File(p.app.getFilesDir(), "meeting.wav");
        Files.write(wav.toPath(), audio);
        store(wav.getAbsolutePath(), "周会", 2);
        store(new File(p.app.getFilesDir(), "gone.wav").getAbsolutePath(), "丢失", 1);
        SpeechServer.hear(audio, "明天开会");
        SpeechServer.translation("明天开会", "en-US", "Meeting tomorrow");
        SpeechServer.summary("明天开会", "会议安排");

        Fragment voice = voiceTabConnected(p);
        tab(voice, 1);

        Activity detail = open(p, voice, "周会");
        TextView text = detail.findViewById(R.id.tvRecordingText);
        detail.findViewById(R.id.tvText).performClick();
        confirm();
        ModelPage.await(() -> "明天开会".equals(text.getText().toString()));

        detail.findViewById(R.id.tvTranslate).performClick();
        confirm();
        TextView translated = detail.findViewById(R.id.tvRecordingTranslateText);
        ModelPage.await(() -> "Meeting tomorrow".equals(translated.getText().toString()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layoutTranslate).getVisibility());

        detail.findViewById(R.id.tvDigest).performClick();
        TextView digest = p.startedBy(detail).findViewById(R.id.tvRecordingText);
        ModelPage.await(() -> "会议安排".equals(digest.getText().toString()));
        List<Map<String, String>> sent = SpeechServer.requests("/tis/ai/ws/audio/device/asr");
        assertEquals(String.valueOf(audio.length), sent.get(sent.size() - 1).get("audioBytes"));

        // an earphone recording whose audio is gone is not sent: its conversion fails
        Activity lost = open(p, voice, "丢失");
        ModelPage.await(() -> "转ogg失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) lost.findViewById(R.id.tvRecordingText)).getText().toString());
        assertEquals(sent.size(), SpeechServer.requests("/tis/ai/ws/audio/device/asr").size());
    }

    @Test
    public void earphoneTabListsTheEarphonesRecordings() throws Exception {
        SpeechServer.start();
        ModelPage p = new ModelPage(48);
        p.earphone.addRecording(1, "0001", 8192);
        store(new File(p.app.getFilesDir(), "site.wav").getAbsolutePath(), "现场", 2);

        Fragment voice = voiceTabConnected(p);
        tab(voice, 0);
        RecyclerView list = voice.getView().findViewById(R.id.rvList);
        ModelPage.await(() -> list.getChildCount() == 1
                && "耳机内录(左耳)".equals(((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString()));

        // the earphone's answer ended the load, so another list loads
        tab(voice, 2);
        open(p, voice, "现场");

        // the record button opens the recording page, which has the earphone record what it hears until stopped
        byte[] audio = new byte[2000];
        for (int i = 0; i < audio.length; i++) audio[i] = (byte) (i * 13);
        p.earphone.setAudio(audio);
        shadowOf(p.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        p.click(voice, R.id.ivStartRecording);
        Activity recording = p.startedBy(voice.getActivity());
        ModelPage.await(() -> p.earphone.getAudioSent() == audio.length);
        recording.findViewById(R.id.tvStop).performClick();
        ModelPage.await(() -> !p.earphone.isRecording());

        // the recording is saved, and its page has it transcribed
        Activity detail = p.startedBy(recording);
        byte[] saved = Files.readAllBytes(new File(detail.getIntent().getStringExtra("F48DB_FILE_PATH")).toPath());
        SpeechServer.hear(saved, "录音内容");
        detail.findViewById(R.id.tvText).performClick();
        confirm();
        TextView text = detail.findViewById(R.id.tvRecordingText);
        ModelPage.await(() -> "录音内容".equals(text.getText().toString()));
    }

    @Test
    public void earphoneRecordingsListedByIdAreNamedByTheirNumber() throws Exception {
        SpeechServer.start();
        ModelPage p = new ModelPage(48);
        // file type 1: each name is a four-byte id, little-endian: 258 and 515
        p.earphone.setFileType(1);
        p.earphone.addRecording(1, "\u0002\u0001\u0000\u0000", 8192);
        p.earphone.addRecording(1, "\u0003\u0002\u0000\u0000", 8192);

        Fragment voice = voiceTabConnected(p);
        tab(voice, 0);
        RecyclerView list = voice.getView().findViewById(R.id.rvList);
        F48RecordingListAdapter rows = (F48RecordingListAdapter) list.getAdapter();
        ModelPage.await(() -> rows.getData().size() == 2);
        assertEquals("258", rows.getItem(0).getDeviceAudioFile().getFileName());
        assertEquals("515", rows.getItem(1).getDeviceAudioFile().getFileName());
    }

    /** Keeps a recording as the app keeps one (Room allows no database access on the main thread). */
    private static void store(String path, String title, int type) throws InterruptedException {
        F48RecordingListBean bean = new F48RecordingListBean();
        bean.setPath(path);
        bean.setRecordingTitle(title);
        bean.setType(type);
        bean.setRecordingTime(System.currentTimeMillis());
        bean.setRecordingDuration(3000);
        Thread insert = new Thread(() -> FiilDataBase.getInstance().f48RecordingDao().insertRecord(bean));
        insert.start();
        insert.join();
    }

    /** Taps the listed recording of the given title and builds the detail page it opens. */
    private static Activity open(ModelPage p, Fragment voice, String title) throws Exception {
        RecyclerView list = voice.getView().findViewById(R.id.rvList);
        int[] row = {-1};
        ModelPage.await(() -> {
            // the list shares the page with its tabs and tools: laid out at a phone's size
            GalvozoPage.item(list, 0);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tvTitle);
                if (name != null && title.equals(name.getText().toString())) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        assertTrue(list.getChildAt(row[0]).performClick());
        return p.startedBy(voice.getActivity());
    }

    /** Taps the recording list's tab at the given position (0 "earphone", 1 "all", 2 "on-site"). */
    /** The voice tab is opened on its "on-site" list before the earphone connects. */
    private static Fragment voiceTabConnected(ModelPage p) throws Exception {
        p.open();
        Fragment voice = p.show(1);
        p.click(voice, R.id.tvSkip);
        tab(voice, 2);
        p.connect();
        ModelPage.await(() -> GarneVoSdk.getInstance().getApi().isConnected());
        return voice;
    }

    private static void tab(Fragment voice, int position) {
        RecyclerView tabs = voice.getView().findViewById(R.id.rvTitleList);
        tabs.scrollToPosition(position);
        ModelPage.await(() -> tabs.findViewHolderForAdapterPosition(position) != null);
        assertTrue(tabs.findViewHolderForAdapterPosition(position).itemView.performClick());
        ModelPage.idle(300);
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvConfirm).performClick();
        ModelPage.idle(200);
    }
}
