/*
 * Turns recognised speech into music playback through an Android Handler: messages 1, 9 and 10
 * send the speech text to ApiClient along with this handler, and messages 125, 136 and 137 take an
 * HttpResJson and turn it into a no-match report, a local track or an online playlist. Results go
 * out in two ways: as ResultCallback codes to the listener, and as CommandRequest events posted on
 * EventBus. The chosen track, list and index are stored on the MusicManager singleton. The
 * speechText, song and singer fields are reset by messages 1 and 9 and refilled by message 136,
 * which then picks local music first and only falls back to an online search request.
 */
package com.sydalix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.bean.MusicTrack;
import com.mitenia.bean.SongInfo;
import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.f002.R;
import com.mitenia.utils.LanguageUtils;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.SpUtils;

import app.lorvara.callback.ResultCallback;
import app.lorvara.callback.VoiceConstants;

import http.ApiClient;
import http.HttpResJson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 描述 处理语音搜索结果
 */
public class VoiceSearchHandler extends Handler implements VoiceConstants {
    /**
     * Set only when the context is a BlueToothService; otherwise it stays null, and most branches
     * below call it without a null check.
     */
    private ResultCallback resultListener;

    /**
     * Used for string resources, preferences, network checks and music lookups, and cast to
     * BlueToothService for voice hints and setPlay.
     */
    private Context context;
    /**
     * 语音内容
     */
    private String speechText;
    /**
     * 歌名
     */
    private String song;
    /**
     * 演唱歌手
     */
    private String singer;

    /**
     * Leaves context and resultListener null, while handleMessage dereferences context in most
     * cases. As with any no-arg Handler, it binds to the Looper of the constructing thread.
     */
    public VoiceSearchHandler() {

    }

    public VoiceSearchHandler(Context context) {
        this.context = context;
        // The listener is the service itself, so callbacks and voice hints reach the same object.
        if (context instanceof BlueToothService) {
            resultListener = (BlueToothService) context;
        }
    }

    /**
     * Dispatches on msg.what; each case expects a specific obj type (String for 1, 9 and 10,
     * HttpResJson for 125, 136 and 137) and casts it without checking.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10:
                String speech = (String) msg.obj;
                // Only one trailing full-width question mark or full stop is removed, so text
                // ending in two such marks keeps one; a null obj throws here.
                if (speech.endsWith("？") || speech.endsWith("。")) {
                    speech = speech.substring(0, speech.length() - 1);
                }
                HashMap<String, String> params2 = new HashMap<>();
                params2.put("song", speech);
                // HashMap accepts the null value, so the artist key is present but empty; song and
                // text both carry the whole utterance.
                params2.put("artist", null);
                params2.put("text", speech);
                // Unlike cases 1 and 9, this direct track search leaves speechText, song and
                // singer untouched.
                ApiClient.getInstance().getSpotifyMusic(VoiceSearchHandler.this, params2);
                break;
            case 9:
                String trimmedSpeech = (String) msg.obj;
                if (trimmedSpeech.endsWith("？") || trimmedSpeech.endsWith("。")) {
                    trimmedSpeech = trimmedSpeech.substring(0, trimmedSpeech.length() - 1);
                }
                speechText = trimmedSpeech;
                // Clearing song and singer stops values from an earlier utterance surviving into
                // the next analysis result.
                song = "";
                singer = "";
                HashMap<String, String> params3 = new HashMap<>();
                params3.put("text", trimmedSpeech);
                // Case 9 differs from case 1 only in trimming the trailing punctuation before
                // analysis.
                ApiClient.getInstance().getSpeechAnalysis(this, params3);
                break;
            case 1:
                speechText = (String) msg.obj;
                song = "";
                singer = "";
                HashMap<String, String> params = new HashMap<>();
                params.put("text", speechText);
                ApiClient.getInstance().getSpeechAnalysis(this, params);
                break;
            case 8:
                // Drops any further queued stop messages, so several sendEmptyMessage(8) calls in
                // a row stop recording once.
                removeMessages(8);
                BluetoothScoManager.getAudioManagerService().stopRecording();
                break;
            case 11:
                BluetoothScoManager.getAudioManagerService().stopRecording();
                if (resultListener != null) {
                    // Code 7 follows a stop of recording; it is sent only when a listener exists.
                    resultListener.result(7, 0);
                }
                break;
            // Handles an HttpResJson holding a track list: "200" with items stores the list and
            // its first entry, "901" adds voice hint 2 before the no-match report, and "300"
            // reports no match silently.
            case 125:
                HttpResJson spotifyJson = (HttpResJson) msg.obj;
                if ("200".equals(spotifyJson.getCode())) {
                    JSONArray listStr = spotifyJson.getListStr();
                    // An empty list under code "200" is reported as no match (code 5) without
                    // touching the stored list.
                    if (listStr.length() <= 0) {
                        MusicManager.getInstance().setSearchInfo(context.getString(R.string.no_match_content));
                        resultListener.result(5, 0);
                        return;
                    }
                    // fastjson maps each JSON object to SongInfo by field names; the first element
                    // becomes the current track at index 0.
                    List<SongInfo> songInfoList = JSON.parseArray(listStr.toString(), SongInfo.class);

                    MusicManager.getInstance().setSpotifyList(songInfoList);
                    SongInfo songInfo = songInfoList.get(0);
                    MusicManager.getInstance().setMusicSong(songInfo.getSongname());
                    MusicManager.getInstance().setMusicArt(songInfo.getArtist());
                    MusicManager.getInstance().setMusicPath(songInfo.getPreview_url());
                    MusicManager.getInstance().setSpotifyPath(songInfo.getUrl());
                    MusicManager.getInstance().setListIndex(0);
                    // Value 0 starts playback straight away, and 1 or -1 require Wi-Fi first, as in
                    // the Kuwo branch. Any other value sends no play result at all.
                    switch (SpUtils.getIntforSearch(context, "searchonline")) {
                        case 0:
                            resultListener.result(1, 3);
                            EventBus.getDefault().post(new CommandRequest(25, 9, 3));
                            break;
                        case -1:
                        case 1:
                            //判断网络是否可用
                            ensureWifiConnected();
                            break;
                    }
                } else if ("901".equals(spotifyJson.getCode())) {
                    // Any code other than "200", "901" or "300" falls through with no result sent.
                    if (context instanceof BlueToothService) {
                        ((BlueToothService) context).sendVoiceHint(2);
                    }
                    MusicManager.getInstance().setSearchInfo(context.getString(R.string.no_match_content));
                    resultListener.result(5, 0);

                } else if ("300".equals(spotifyJson.getCode())) {

                    MusicManager.getInstance().setSearchInfo(context.getString(R.string.no_match_content));
                    resultListener.result(5, 0);

                }

                break;
            // Handles a second track list: each entry becomes a MusicFileInformation, and the
            // whole list goes to the service as a playlist starting at index 0.
            case 137:
                HttpResJson resJsonIcpt = (HttpResJson) msg.obj;
                if ("200".equals(resJsonIcpt.getCode())) {
                    List<MusicTrack> musicTrackList = JSON.parseArray(resJsonIcpt.getListStr().toString(),MusicTrack.class);
                    // The list is stored before the emptiness check, so an empty result still
                    // replaces the previous list.
                    MusicManager.getInstance().setKuwoList(musicTrackList);
                    if(musicTrackList.size() == 0){ //搜索不到,显示提示语音
                        MusicManager.getInstance().setSearchInfo(context.getString(R.string.no_match_content));
                        // Queues message 8 so recording stops on a later pass of this handler
                        // rather than inside this call.
                        sendEmptyMessage(8);
                        resultListener.result(5, 0);
                        return;
                    }
                    //判断当前网络是否可用
                    if(SpUtils.getBoolean(context, "flow_linsten") && !NetworkUtils.isWifi(context)){
                        // With the "flow_linsten" preference on and no Wi-Fi, playback is refused:
                        // code 5, voice hint 2 and event (25, 9, 6), the same outcome as
                        // ensureWifiConnected failing.
                        if (resultListener != null) {
                            resultListener.result(5, 0);
                        }
                        ((BlueToothService) context).sendVoiceHint(2);
                        EventBus.getDefault().post(new CommandRequest(25, 9, 6));
                        return;
                    }
                    //判断是否需要在网络播放
                    switch (SpUtils.getIntforSearch(context, "searchonline")) {
                        // Mode 0 reports play code 3 at once and still goes on to build the
                        // playlist below; unknown modes skip reporting and also continue.
                        case 0:
                            resultListener.result(1, 3);
                            EventBus.getDefault().post(new CommandRequest(25, 9, 3));
                            break;
                        case -1:
                        case 1:
                            //判断网络是否可用
                            if (!ensureWifiConnected()) {
                                // Without Wi-Fi the playlist is never built or sent.
                                return;
                            }
                            break;
                    }

                    //设置播放列表
                    ArrayList<MusicFileInformation> musicList = new ArrayList<>();
                    for(int i = 0; i < musicTrackList.size(); i++){
                        MusicFileInformation musicInfo = new MusicFileInformation();
                        MusicTrack track = musicTrackList.get(i);
                        // Integer.parseInt throws NumberFormatException for a non-numeric or null
                        // music id, which aborts the whole message.
                        musicInfo.setId(Integer.parseInt(track.getMusicid()));
                        musicInfo.setSource(4); //联网音乐
                        musicInfo.setTitle(track.getSongname());
                        musicInfo.setArtist(track.getArtist());
                        // add(i, ...) appends here, since i always equals the current size.
                        musicList.add(i, musicInfo);
                    }
                    if(context instanceof BlueToothService){
                        ((BlueToothService)context).setPlay(musicList, 0, 1);
                    }

                    // The first track is stored as current after setPlay has already been called
                    // with the full list.
                    MusicTrack track = musicTrackList.get(0);

                    MusicManager.getInstance().setMusicSong(track.getSongname());
                    MusicManager.getInstance().setMusicArt(track.getArtist());
                    MusicManager.getInstance().setMusicPath(track.getUrl());
                    MusicManager.getInstance().setListIndex(0);
                    // A first track without a URL is reported as no match even though the playlist
                    // was already handed to the service.
                    if(track.getUrl() == null){
                        MusicManager.getInstance().setSearchInfo(context.getString(R.string.no_match_content));
                        sendEmptyMessage(8);
                        resultListener.result(5, 0);
                        return;
                    }

                }else if ("901".equals(resJsonIcpt.getCode())) {
                    if(context instanceof BlueToothService) {
                        ((BlueToothService)context).sendVoiceHint(2);
                    }

                    MusicManager.getInstance().setSearchInfo(context.getString(R.string.no_match_content));
                    // Like the empty-list path, this also queues a stop of recording, which case
                    // 125 does not do.
                    sendEmptyMessage(8);
                    resultListener.result(5, 0);

                }
                break;
            // Handles the speech analysis result: a command is forwarded, and any other intent
            // searches local music and then sends an online search request built from the parsed
            // fields.
            case 136:
                HttpResJson resJson = (HttpResJson) msg.obj;
                // Only this case checks for a null obj; a null response gets voice hint 2 plus a
                // no-match report.
                if (resJson == null) {
                    if (context instanceof BlueToothService) {
                        ((BlueToothService) context).sendVoiceHint(2);
                    }

                    MusicManager.getInstance().setSearchInfo(context.getString(R.string.no_match_content));
                    resultListener.result(5, 0);
                    break;
                }
                if ("200".equals(resJson.getCode())) {
                    Map<String, String> musicSearchParams=new HashMap<>();
                    // The data must be a Map with string keys; any other data shape is treated as
                    // no match below.
                    if (resJson.getData() instanceof Map) {
                        Map<String, String> param = (Map<String, String>) resJson.getData();
                        // A missing "type" key makes this String switch throw
                        // NullPointerException; unlisted types record no statistic but still
                        // continue to the search.
                        switch (param.get("type")) {
                            case "unknown":
                                resultListener.resultStatistical("unknown");
                                break;
                            case "scene":
                                resultListener.resultStatistical("scene");
                                break;
                            case "type":
                                resultListener.resultStatistical("type");
                                break;
                            // A command is passed to the listener with its detail type and result
                            // text and ends the search; no music is looked up.
                            case "command":
                                resultListener.resultCommand(param.get("detailtype"),param.get("result"));
                                resultListener.result(5, 0);
                                resultListener.resultStatistical("command");
                                return;
                            case "feeling"://歌曲为心情
                                resultListener.resultStatistical("feeling");
                                break;
                        }
                        // The generic cast is unchecked, so each String assignment can throw
                        // ClassCastException; fields are read in the order result, singer, song,
                        // and those after a failing one keep their earlier values.
                        try {
                            speechText = param.get("result");
                            singer = param.get("singer");
                            song = param.get("song");
                        } catch (ClassCastException e) {
                            // 字段类型不符时保留已取得的值
                        }
                        // Records the parsed fields for the save log; null values appear as "null"
                        // in the concatenated text.
                        MusicManager.getInstance().setSaveLogInfo("歌" + speechText + ";歌" + singer + ";歌" + song);
                        if (!TextUtils.isEmpty(speechText)) {
                            EventBus.getDefault().post(new CommandRequest(27, 0, speechText));
                        }
                        // Search text shown to the user: song "A" with singer "B" gives "A-B",
                        // song alone gives "A", and with no song the full result text is used.
                        if (TextUtils.isEmpty(song) || TextUtils.isEmpty(singer)) {
                            if (!TextUtils.isEmpty(song)) {
                                MusicManager.getInstance().setSearchInfo(song);
                            } else {
                                MusicManager.getInstance().setSearchInfo(speechText);
                            }
                        } else {
                            MusicManager.getInstance().setSearchInfo(song + "-" + singer);

                        }
                        if (resultListener != null) {
                            // Code 4 marks that analysis finished and a search is starting.
                            resultListener.result(4, 0);
                        }
                        //人工曲库优先
                        MusicFileInformation customMusic = null;
                        if (!TextUtils.isEmpty(song)) {
                            // With a song name, the best match decides the path: comform 1 plays
                            // by stored index, and any other value rebuilds the phone list around
                            // that entry. When there is no match, the code falls through to the
                            // online request.
                            MusicFileInformation bestMusic = MusicManager.getInstance().getBestMusic(context, song, singer);
                            if (bestMusic != null) {
                                if(bestMusic.getComform() == 1){ //本地歌曲
                                    playLocalMusic(bestMusic);
                                }else {
                                    playWithList(bestMusic);
                                }

                                return;
                            }
                        } else if (!TextUtils.isEmpty(singer)) {
                            //歌手
                            MusicFileInformation musicFileInformation = MusicManager.getInstance().selectMusicByDatabase(context, speechText);
                            // With only a singer, the database lookup is tried first, then the
                            // phone lookup, both keyed on the full result text.
                            if (musicFileInformation != null) {
                                playLocalMusic(musicFileInformation);
                                return;
                            } else {
                                customMusic = MusicManager.getInstance().selectMusicByPhone(context, speechText);
                                if (customMusic != null) {
                                    playWithList(customMusic);
                                    return;
                                }
                                // The extra lookup runs only when LanguageUtils reports language
                                // 0, and only a two-element answer is used.
                                if(LanguageUtils.getInstance().getLocalLanguage(context) == 0){
                                    String[] musicArr = MusicManager.getInstance().getOptMusic(context, speechText, singer);
                                    if (musicArr.length == 2) {
                                        // The first element selects the source ("1" means the
                                        // database lookup, anything else the phone lookup) and the
                                        // second is the key passed to it.
                                        if ("1".equals(musicArr[0])) {
                                            playLocalMusic(MusicManager.getInstance().selectMusicByDatabase(context, musicArr[1]));
                                            return;
                                        }
                                        playWithList(MusicManager.getInstance().selectMusicByPhone(context, musicArr[1]));
                                        return;
                                    }

                                }

                            }
                        }
                        if (customMusic != null) {//查询到本地音乐
                            playLocalMusic(customMusic);
                            return;
                        }
                        //推送内容
                        musicSearchParams.clear();
                        // The online request repeats the parsed fields plus the analysis type,
                        // detail type and original text.
                        musicSearchParams.put("song", song);
                        musicSearchParams.put("singer", singer);
                        musicSearchParams.put("result", speechText);
                        musicSearchParams.put("type",param.get("type") );
                        musicSearchParams.put("detailtype",param.get("detailtype") );
                        musicSearchParams.put("text",param.get("text") );

                        // Quality preference mapping: -1 or 1 sends "2", 2 sends "1", 0 sends "3",
                        // and any other value sends no quality key.
                        switch (SpUtils.getIntforSearch(context, "searchquality")){
                            case -1:
                            case 1:
                                musicSearchParams.put("quality","2" );
                                break;
                            case 2:
                                musicSearchParams.put("quality","1" );
                                break;
                            case 0:
                                musicSearchParams.put("quality","3" );
                                break;
                        }

                        ApiClient.getInstance().getMusicServer(this, musicSearchParams);
                    } else {
                        // A "200" response whose data is not a Map gets the same hint and no-match
                        // report as a failed response.
                        if (context instanceof BlueToothService) {
                            ((BlueToothService) context).sendVoiceHint(2);
                        }

                        MusicManager.getInstance().setSearchInfo(context.getString(R.string.no_match_content));
                        resultListener.result(5, 0);
                    }

                } else {
                    if (context instanceof BlueToothService) {
                        ((BlueToothService) context).sendVoiceHint(2);
                    }

                    MusicManager.getInstance().setSearchInfo(context.getString(R.string.no_match_content));
                    resultListener.result(5, 0);
                }
                break;
        }
    }

    /**
     * 播放本地音乐
     */
    private void playLocalMusic(MusicFileInformation musicFileInformation) {
        // Plays an entry already known to the music list by storing its index, then reports code 1
        // with detail 1 and posts event (25, 9, 1).
        int index = musicFileInformation.getIndex();
        MusicManager.getInstance().setMusicIndex(index);
        resultListener.result(1, 1);
        EventBus.getDefault().post(new CommandRequest(25, 9, 1));
    }

    /**
     * 给播放列表指定一个播放
     */
    @SuppressLint("CheckResult")
    private void playWithList(final MusicFileInformation musicFileInformation) {
        //设置默认数据播放
        MusicManager.getInstance().setMusicSong(musicFileInformation.getTitle());
        // Title, artist and path are stored at once, so the current-track data is set before the
        // background list load finishes.
        MusicManager.getInstance().setMusicArt(musicFileInformation.getArtist());
        MusicManager.getInstance().setMusicPath(musicFileInformation.getPath());

        // Loads the local music list on an io thread and finds the chosen entry's position by
        // path. The full list is then handed to the service with that position, and play code 1
        // with detail 2 is reported. The returned Disposable is not kept, so the work cannot be
        // cancelled.
        Observable.create(new ObservableOnSubscribe<ArrayList<MusicFileInformation>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<MusicFileInformation>> e) throws Exception {
                // The "musicShort" preference is inverted before it is passed to
                // getLocalMusicList.
                ArrayList<MusicFileInformation> list = (ArrayList<MusicFileInformation>) MusicManager.getInstance()
                        .getLocalMusicList(context, !SpUtils.getBoolean(context, "musicShort"));
                e.onNext(list);
            }
        }).subscribeOn(Schedulers.io())
                .flatMap(new Function<ArrayList<MusicFileInformation>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<Integer> apply(final ArrayList<MusicFileInformation> musicFileInformations) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> e) throws Exception {

                                // If no entry has the same path, playback starts at index 0 and
                                // the list index in MusicManager is left unchanged.
                                int index = 0;
                                for (int i = 0; i < musicFileInformations.size(); i++) {
                                    MusicFileInformation musicFileInformation2 = musicFileInformations.get(i);
                                    // Paths are compared with equals on the chosen entry, so a
                                    // null path there throws inside the stream, and with no error
                                    // consumer RxJava hands it to its global error handler.
                                    if (musicFileInformation.getPath().equals(musicFileInformation2.getPath())) {
                                        index = i;
                                        MusicManager.getInstance().setListIndex(index);
                                        break;
                                    }
                                }
                                //设置成功后，再播放，传递列表改变广播
                                if (context instanceof BlueToothService) {
                                    ((BlueToothService) context).setPlay(musicFileInformations, index, 0);
                                }
                                // No observeOn is applied, so the consumer below runs on a
                                // background thread, not on this handler's thread.
                                e.onNext(index);
                            }
                        }).subscribeOn(Schedulers.io());
                    }
                }).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object integer) throws Exception {
                // Detail 2 marks playback from the rebuilt phone list, next to 1 for a local index
                // and 3 for online.
                resultListener.result(1, 2);
                EventBus.getDefault().post(new CommandRequest(25, 9, 2));
            }
        });

    }
    /**
     * Returns true and reports play code 1 with detail 3 when on Wi-Fi. Otherwise it reports code
     * 5, voice hint 2 and event (25, 9, 6) and returns false. The context must be a
     * BlueToothService, or the cast throws.
     */
    private boolean ensureWifiConnected(){
        if(NetworkUtils.isWifi(context)){
            resultListener.result(1, 3);
            EventBus.getDefault().post(new CommandRequest(25, 9, 3));
            return true;
        }else {
            // Only the listener call is null-checked; the service cast below is not.
            if (resultListener != null) {
                resultListener.result(5, 0);
            }
            ((BlueToothService) context).sendVoiceHint(2);
            EventBus.getDefault().post(new CommandRequest(25, 9, 6));
            return false;
        }
    }
}
