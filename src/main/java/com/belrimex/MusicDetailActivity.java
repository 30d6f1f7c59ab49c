/*
 * Shows one song list fetched from a music server by its id, marks which songs already exist on
 * the device, and lets the user play or download them. initViews reads the list title, id and
 * cover address from the launching Intent. loadMusicList then fetches the songs on an IO thread
 * and zips them with ids parsed from local file names. On the main thread it builds DetailAdapter
 * and binds MusicPlayerServer, whose instance in mMusicPlayer drives playback through
 * playFromPosition. Player callbacks and NetworkReceiver broadcasts redraw the rows, and most taps
 * first require a connected headset and a stored "third_acc" value.
 */
package com.belrimex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.belrimex.bean.MusicInfoDown;
import com.belrimex.bean.SongDetail;
import com.belrimex.bean.TitledSongList;
import com.belrimex.cache.MusicDownCacheHelper;
import com.belrimex.down.DownService;
import com.belrimex.down.DownloadLauncher;
import com.belrimex.musiccache.LocalMusicLoader;
import com.belrimex.musiccache.MusicFileUtils;
import com.belrimex.network.MusicServiceFactory;
import com.mitenia.application.FiilApplication;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.duer.DuerSdk;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.LoginActivity;
import com.mitenia.f002.R;
import com.mitenia.music.MusicPlayerServer;
import com.mitenia.music.contract.PlaybackService;
import com.mitenia.music.contract.ServiceCallback;
import com.mitenia.music.view.DuerPlayActivity;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicDetailActivity extends FiilBaseActivity {
    /**
     * Registered with the player service in onServiceConnected and removed in onDestroy or
     * onServiceDisconnected. Only play, pause, stop and buffer completion act. Each of them
     * redraws the list so the highlighted row follows what the player is doing.
     */
    private ServiceCallback playerListener = new ServiceCallback() {
        @Override
        public void setMusicInfomation(MusicFileInformation mMusicFileInformation) {
        }

        @Override
        public void setTime(long time) {

        }

        @Override
        public void setTotalTime(long time) {

        }

        @Override
        public void play() {
            refreshAdapter();
        }

        @Override
        public void pause() {
            refreshAdapter();
        }

        @Override
        public void stop() {
            refreshAdapter();
        }

        @Override
        public void completion() {

        }

        @Override
        public void onSeek(int position, int duration) {
        }

        @Override
        public void onBufferPercent(int Percent) {
        }

        @Override
        public void onBufferCompter(String musicid) {
            // On buffer completion, updateAdapterFlow re-runs the local-file check for every song
            // at the chosen download quality and marks the matches as state 1.
            if (mMusicPlayer != null) {
                if (adapter != null) {
                    adapter.updateAdapterFlow("" + mMusicPlayer.getInforMation().getId());
                }

            }

        }

        @Override
        public void failer(int Errorcode) {
        }
    };
    /**
     * Parsed server list, replaced on each successful load. The adapter reads this field directly,
     * and adapter row i shows musicDetails.get(i - 1) because row 0 is the header.
     */
    private List<SongDetail> musicDetails;
    private TextView titleView;    //中心标题
    private ImageView backButton;    //返回按钮
    private RecyclerView musicRecycler;    //歌曲列表View
    private DetailAdapter adapter;
    private ServiceConnection serviceConnection;
    /**
     * Sent to the server as the "type" query value, and stored with the playlist in the play
     * history by playFromPosition.
     */
    private String type;    //歌单的id
    private ImageView moreButton;
    private String title;    //歌单的名称
    private String picUrl;    //封面图的地址
    private ImageView coverView;    //封面图的View
    /**
     * Used together with coverHeight both to size the cover view and to resize the Picasso image,
     * so the bitmap matches the view.
     */
    private int screenWidth;    //屏幕宽度
    /**
     * screenWidth * 10 / 27 keeps a 27:10 cover; for example, a 1080 px wide screen gives 1080 *
     * 10 / 27 = 400 px.
     */
    private int coverHeight;    //封面图高度
    private RelativeLayout detailLayout;    //无网之后的布局
    private NetworkReceiver networkReceiver; //网络监听
    /**
     * Set only in initViews and by a successful retry tap. While it is true, NetworkReceiver skips
     * reloading, so a screen opened offline reloads on each connectivity change that leaves
     * exactly one network up.
     */
    private boolean isNetworkConnected; //是否连网
    /**
     * Written on the IO thread by the local-name source. Its order matches the id list that source
     * emits, and the zip function relies on this to find a file path by index.
     */
    ArrayList<MusicInfoDown> downloadedList; // 下载列表
    /**
     * List index (adapter position minus 1) saved before a login started with request code 1, so
     * onActivityResult can play that song afterwards.
     */
    private int pendingPosition; // 登录后待播放的位置
    private void refreshAdapter() {
        // The adapter exists only after the first successful load, but player callbacks and
        // onResume can arrive earlier.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 滚动到当前播放的歌曲
     */
    private void scrollToPlayingSong() {
        // Returns quietly when the player is not bound yet, the list has not loaded, or nothing is
        // playing.
        if (mMusicPlayer == null || musicDetails == null || mMusicPlayer.getInforMation() == null) {
            return;
        }
        MusicFileInformation mMusicFileInformation = mMusicPlayer.getInforMation();
        for (int index = 0; index < musicDetails.size(); index++) {
            SongDetail musicInfo = musicDetails.get(index);
            if (mMusicFileInformation.getTitle() != null && musicInfo.getSong().equals(mMusicFileInformation.getTitle()) && musicInfo.getSinger().equals(mMusicFileInformation.getArtist())) {
                LinearLayoutManager layoutManager = ((LinearLayoutManager) musicRecycler.getLayoutManager());
                int firstItem = layoutManager.findFirstVisibleItemPosition();
                int lastItem = layoutManager.findLastVisibleItemPosition();
                if (index <= firstItem) {
                    musicRecycler.scrollToPosition(index);
                } else if (index <= lastItem) {
                    int top = musicRecycler.getChildAt(index - firstItem).getTop();
                    musicRecycler.scrollBy(0, top);
                } else {
                    ((LinearLayoutManager) musicRecycler.getLayoutManager()).scrollToPositionWithOffset(index + 1, 0);
                }
                break;
            }
        }
    }

    /**
     * Must run before loadMusicList, which reads picUrl, type, screenWidth, coverHeight, coverView
     * and detailLayout, all set here.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_main_menu);
        moreButton = (ImageView) findViewById(R.id.iv_more_setting);
        backButton.setImageResource(R.drawable.btn_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        detailLayout = (RelativeLayout) findViewById(R.id.rl_music_detail);
        // The offline layout stays visible until a list loads. Tapping it retries through
        // ButtonClickListener.
        if (NetworkUtils.isConnected(this)) {
            isNetworkConnected = true;
            detailLayout.setVisibility(View.GONE);
        } else {
            isNetworkConnected = false;
            detailLayout.setVisibility(View.VISIBLE);
        }
        // These keys must match those written by startMusicDetail, including the spelling
        // "tittle".
        title = getIntent().getStringExtra("tittle");
        type = getIntent().getStringExtra("type");
        picUrl = getIntent().getStringExtra("pic");
        titleView.setText(title);
        coverView = (ImageView) findViewById(R.id.iv_music_detailed);
        musicRecycler = (RecyclerView) findViewById(R.id.rv_music_detailed);
        backButton.setOnClickListener(new ButtonClickListener());
        detailLayout.setOnClickListener(new ButtonClickListener());
        moreButton.setOnClickListener(new ButtonClickListener());

        //适配屏幕宽度
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        coverHeight = screenWidth * 10 / 27;
        // The listener is never removed, so the size is applied again after any layout pass that
        // changed it.
        coverView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // setLayoutParams requests another layout pass, which fires this listener again.
                // This equality check ends that cycle once the size is in place.
                if (coverView.getLayoutParams().width == screenWidth && coverView.getLayoutParams().height == coverHeight) {
                    return;
                }
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(screenWidth, coverHeight);
                coverView.setLayoutParams(linearParams);
            }
        });
    }

    /**
     * @param context
     * @param tittle：歌单名称
     * @param type：歌单ID
     * @param pic：封面
     */
    public static void startMusicDetail(Context context, String tittle, String type, String pic) {
        // Entry point for opening a list. An empty or null pic hides the cover, and type becomes
        // the server query value.
        Intent intent = new Intent(context, MusicDetailActivity.class);
        intent.putExtra("tittle", tittle);
        intent.putExtra("type", type);
        intent.putExtra("pic", pic);
        context.startActivity(intent);
    }

    private void loadMusicList() {
        // Emits the ids of songs already stored in the app's music folder. It is cold, so the
        // folder scan runs only when the zip below subscribes, after the server response, once per
        // load.
        Observable<ArrayList<String>> nameSource = Observable.create(new ObservableOnSubscribe<ArrayList<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<String>> emitter) throws Exception {
                String path = StorageUtils.getBelriMexStore(false);
                File file = new File(path);
                // A missing folder is created. If creation fails there is nothing to scan, so the
                // list is empty and no ids are emitted.
                if (!file.exists()) {
                    if (!file.mkdirs()) {
                        downloadedList = new ArrayList<>();
                    } else {
                        downloadedList = LocalMusicLoader.queryMusic(MusicDetailActivity.this, path, 4);
                    }
                } else {
                    downloadedList = LocalMusicLoader.queryMusic(MusicDetailActivity.this, path, 4);
                }
                // Either branch emits exactly one list, which zip needs in order to pair with the
                // single server list.
                if (downloadedList.size() > 0) {
                    ArrayList<String> localMusicId = new ArrayList<>();
                    for (MusicInfoDown downLoadedFileInfo : downloadedList) {
                        String pathName = downLoadedFileInfo.filePath;
                        // Takes the file name after the last "/", removes ".mp3" and ".aac",
                        // splits on " - " and keeps the last piece. For example, "/x/Song - Singer
                        // - 12345.mp3" becomes "Song - Singer - 12345" and then "12345". A name
                        // without " - " yields the whole name.
                        String substring1 = pathName.substring(pathName.lastIndexOf("/") + 1, pathName.length());
                        substring1 = substring1.replace(".mp3", "");
                        substring1 = substring1.replace(".aac", "");
                        String[] split = substring1.split(" - ");
                        if (split.length > 0) {
                            String musicId = split[split.length - 1];
                            localMusicId.add(musicId);
                        }
                    }
                    emitter.onNext(localMusicId);
                } else {
                    emitter.onNext(new ArrayList<String>());
                }
            }
        }).subscribeOn(Schedulers.io());
        // The cover is resized to the same screenWidth by coverHeight box, and the app logo is
        // shown while it loads and on failure.
        if (!TextUtils.isEmpty(picUrl)) {
            coverView.setVisibility(View.VISIBLE);
            Picasso.with(this).load(picUrl).placeholder(R.mipmap.a_music_logo).error(R.mipmap.a_music_logo).resize(screenWidth, coverHeight).into(coverView);
        } else {
            coverView.setVisibility(View.GONE);
        }
        MusicApi musicRx = MusicServiceFactory.getMusicBeanRx(this, 149);
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        // A network failure reaches the empty onError, so the screen keeps its current state and
        // the offline layout stays as it was.
        musicRx.getRxjavaBody(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The response body is a JSON object whose "data" array holds the songs, which
                    // fastjson maps to SongDetail. A missing or non-array "data" gives null and
                    // nothing changes.
                    JSONArray jsonArray = new JSONObject(responseBody.string()).optJSONArray("data");
                    if (jsonArray != null) {
                        musicDetails = JSON.parseArray(jsonArray.toString(), SongDetail.class);
                        // Zip waits for both single-item sources, so state marking starts only
                        // after the server list and the local scan are both ready. It runs on the
                        // IO thread.
                        Observable.zip(nameSource, Observable.just(musicDetails), new BiFunction<ArrayList<String>, List<SongDetail>, List<SongDetail>>() {
                            @Override
                            public List<SongDetail> apply(ArrayList<String> downList, List<SongDetail> musicDetailList) throws Exception {
                                // State 1 means judgeFileExist finds the id at the chosen quality.
                                // State 2 means a downloaded file name ends in the id. Because 2
                                // is set later, it overrides 1 for the same song.
                                int musicQuality = SpUtils.getInt(MusicDetailActivity.this, "download_quality");
                                for (SongDetail song : musicDetailList) {
                                    String musicId = String.valueOf(song.getMusicid());
                                    if (MusicFileUtils.judgeFileExist(musicId, musicQuality)) {
                                        song.setState(1);
                                    }
                                    if (downList.contains(musicId)) {
                                        int index = downList.indexOf(musicId);
                                        // A path is taken only when the file at the same index
                                        // really contains the id. This keeps an index mismatch
                                        // from attaching the wrong file.
                                        if (downloadedList != null && downloadedList.size() > index) {
                                            MusicInfoDown downLoadedFileInfo = downloadedList.get(index);
                                            if (downLoadedFileInfo.filePath.contains(musicId)) {
                                                song.setDataAddress(downLoadedFileInfo.filePath);
                                            }
                                        }
                                        song.setState(2);
                                    }
                                }
                                return musicDetailList;
                            }
                        }).subscribeOn(Schedulers.io()).subscribe(new Observer() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Object o) {
                                // There is no observeOn here, so onNext runs on the IO thread and
                                // UI work must be posted. The null check covers a result arriving
                                // after onDestroy has cleared musicRecycler.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (musicRecycler == null) {
                                            return;
                                        }
                                        // The first successful load creates the adapter, then
                                        // binds and starts the player service. Later loads from a
                                        // retry or reconnect only redraw, because the adapter
                                        // reads the replaced musicDetails field.
                                        if (adapter == null) {
                                            musicRecycler.setLayoutManager(new LinearLayoutManager(MusicDetailActivity.this, LinearLayoutManager.VERTICAL, false));
                                            adapter = new DetailAdapter(MusicDetailActivity.this, (ArrayList<SongDetail>) musicDetails);
                                            musicRecycler.setAdapter(adapter);
                                            Intent taskService = new Intent(MusicDetailActivity.this, MusicPlayerServer.class);
                                            serviceConnection = new ServiceConnection() {
                                                @Override
                                                public void onServiceConnected(ComponentName name, IBinder service) {
                                                    // The cast relies on MusicPlayerServer running in
                                                    // this process and returning its LocalBinder.
                                                    MusicPlayerServer.LocalBinder binder = (MusicPlayerServer.LocalBinder) service;
                                                    mMusicPlayer = binder.getService();
                                                    mMusicPlayer.setView2Server(playerListener);
                                                    showPlaying();
                                                    if (musicRecycler.getLayoutManager() != null) {
                                                        // The layout manager was set just before binding, so
                                                        // the scroll can measure visible rows.
                                                        scrollToPlayingSong();
                                                    }
                                                }

                                                @Override
                                                public void onServiceDisconnected(ComponentName name) {
                                                    mMusicPlayer.removeView2Server(playerListener);
                                                    mMusicPlayer = null;
                                                }
                                            };
                                            bindService(taskService, serviceConnection, Context.BIND_AUTO_CREATE);
                                            // Starting as well as binding keeps the service
                                            // running after onDestroy unbinds it, following
                                            // Android's started-service rules.
                                            startService(taskService);
                                        } else {
                                            adapter.updateAdapter();
                                        }
                                        // Hidden only once a list has actually been shown.
                                        detailLayout.setVisibility(View.GONE);
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds a playlist of every song in list order, so position indexes the same song as in
     * musicDetails. Only if the player is bound, the list is non-empty and position is below its
     * size does it play. On success it saves the title, id, cover and playlist through
     * MusicDownCacheHelper and opens the player screen.
     */
    private void playFromPosition(int position) {
        if (mMusicPlayer != null) {
            ArrayList<MusicFileInformation> playList = new ArrayList<>();
            for (int index = 0; index < musicDetails.size(); index++) {
                MusicFileInformation information = new MusicFileInformation();
                SongDetail musicTask = musicDetails.get(index);
                information.setId(musicTask.getMusicid());
                // 已经下载了
                if (musicTask.getState() == 2 && !TextUtils.isEmpty(musicTask.getDataAddress())) {
                    information.setPath(musicTask.getDataAddress());
                }
                // Source 2 is the same value onBindViewHolder checks before highlighting the
                // playing row.
                information.setSource(2);
                information.setTitle(musicTask.getSong());
                information.setArtist(musicTask.getSinger());
                playList.add(index, information);
            }
            if (playList.size() > 0) {
                if (position < playList.size()) {
                    if (mMusicPlayer.play(playList, position)) {
                        TitledSongList downHome = new TitledSongList();
                        downHome.setTitle(title);
                        downHome.setType(type);
                        downHome.setPic(picUrl);
                        downHome.setSonglist(playList);
                        MusicDownCacheHelper.getCacheHelp().modifyMusicDownHome(downHome);
                        MusicPlayerActivity.actionStart(MusicDetailActivity.this);
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == 1) {
                    // On mobile data with "flow_linsten" set, a dialog asks first. Accepting
                    // clears the flag so later plays skip the question, and the dialog path does
                    // not read "isSuccess".
                    if (NetworkUtils.isMobileNotWifi(this) && SpUtils.getBoolean(FiilApplication.appContext, "flow_linsten")) {
                        new AlertDialog.Builder(this).setTitle(getString(R.string.flow_audition)).setPositiveButton(getString(R.string.flow_audition_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SpUtils.setBoolean(FiilApplication.appContext, "flow_linsten", false);
                                playFromPosition(0);
                                dialog.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                        return;
                    }
                    // Without the flow dialog, playback starts only if the login screen reported
                    // "isSuccess" true.
                    if (data.getBooleanExtra("isSuccess", false)) {
                        playFromPosition(0);
                    }
                }
                break;
            case 1:
                if (resultCode == 1) {
                    if (NetworkUtils.isMobileNotWifi(this) && SpUtils.getBoolean(FiilApplication.appContext, "flow_linsten")) {
                        new AlertDialog.Builder(this).setTitle(getString(R.string.flow_audition)).setPositiveButton(getString(R.string.flow_audition_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SpUtils.setBoolean(FiilApplication.appContext, "flow_linsten", false);
                                playFromPosition(pendingPosition);
                                dialog.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                        return;
                    }
                    if (data.getBooleanExtra("isSuccess", false)) {
                        playFromPosition(pendingPosition);
                    }
                }
                break;
            default:
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_detailed);
        setTransNavigation();
        setSystem7Gray();
        initViews();
        loadMusicList();
        networkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.down.down.success");
        filter.addAction("com.belrimex.down.downtaskadd");
        // Registered as not exported, so only system broadcasts and the app's own reach it.
        ContextCompat.registerReceiver(this, networkReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        if (mMusicPlayer != null) {
            mMusicPlayer.removeView2Server(playerListener);
        }
        // serviceConnection exists only if a list ever loaded, so unbinding is skipped for a
        // screen that never bound.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        serviceConnection = null;
        backButton = null;
        titleView = null;
        coverView = null;
        moreButton = null;
        musicRecycler = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAdapter();
    }

    @Override
    public void registBroadCaseReceiverOrBindServer() {

    }

    /**
     * One handler shared by the back button, the more button and the offline layout. Back finishes
     * with a slide animation. More opens the voice player screen while DuerSdk.isPlaying,
     * otherwise the music player screen. The offline layout reloads only when a connection now
     * exists and gives no feedback otherwise.
     */
    class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i != R.id.iv_main_menu) {
                if (i == R.id.iv_more_setting) {
                    if (DuerSdk.isPlaying) {
                        startActivity(new Intent(MusicDetailActivity.this, DuerPlayActivity.class));
                    } else {
                        startActivity(new Intent(MusicDetailActivity.this, MusicPlayerActivity.class));
                    }
                } else if (i == R.id.rl_music_detail) {
                    if (NetworkUtils.isConnected(MusicDetailActivity.this)) {
                        isNetworkConnected = true;
                        loadMusicList();
                    }
                }
            } else {
                finish();
                overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
            }
        }
    }

    /**
     * Row 0 is a header holding play-all and download-all, and rows 1 to n are songs. For 20 songs
     * getItemCount gives 21, and row 5 shows musicDetails.get(4).
     */
    class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        final static int TYPE_HEADER = 0;
        final static int TYPE_ITEM = 1;
        private Activity context;

        /**
         * Rows are read from musicDetails, so the list passed in is not kept.
         */
        public DetailAdapter(Activity context, ArrayList<SongDetail> mList) {
            this.context = context;
        }

        /**
         * The title shows how many songs will be queued. Accepting hands the same list to
         * downloadSongs.
         */
        private void showDownloadConfirm(final List<SongDetail> downList) {
            new AlertDialog.Builder(context).setTitle(String.format(getString(R.string.download_music_hint), downList.size())).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    downloadSongs(downList);
                    dialog.dismiss();
                }
            }).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }

        /**
         * Packs names, artists and ids into three arrays that share one index per song and sends
         * them in one service Intent. Logging is skipped for the list titled "每日推荐". An empty list
         * only writes the count log. Per song, state 0 is logged with the "网络" label and state 1
         * with "免流量".
         */
        private void downloadSongs(List<SongDetail> downList) {
            int downSize = downList.size();
            if (!title.equals("每日推荐")) {
                saveLog("30008", title + "," + downSize);
            }
            if (downSize > 0) {
                String[] nameList = new String[downSize];
                String[] artistList = new String[downSize];
                String[] vkeyList = new String[downSize];
                for (int index = 0; index < downSize; index++) {
                    nameList[index] = downList.get(index).getSong();
                    artistList[index] = downList.get(index).getSinger();
                    vkeyList[index] = String.valueOf(downList.get(index).getMusicid());
                    if (!title.equals("每日推荐")) {
                        int state = downList.get(index).getState();
                        if (state == 0) {
                            saveLog("30007", vkeyList[index] + "," + artistList[index] + "|网络");
                        } else if (state == 1) {
                            saveLog("30007", vkeyList[index] + "," + artistList[index] + "|免流量");
                        }
                    }
                }
                Intent dowanIntent = new Intent();
                dowanIntent.putExtra("names", nameList);
                dowanIntent.putExtra("artists", artistList);
                dowanIntent.putExtra("musicId", vkeyList);
                dowanIntent.setAction("com.belrimex.down.multidowntaskadd");
                // Setting the package makes the Intent explicit to that package, which
                // startService needs for an action-only Intent on current Android.
                dowanIntent.setPackage("com.mitenia.f002");
                context.startService(dowanIntent);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header, matching the extra row added in getItemCount.
            if (position == 0) {
                return TYPE_HEADER;
            }
            return TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            return musicDetails == null ? 0 : musicDetails.size() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType 0 is TYPE_HEADER; every other value gets a song row.
            if (viewType == 0) {
                View headLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_detail_head_item, parent, false);
                return new CommonItemViewHolder(headLayout);
            } else {
                View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_detail_item, parent, false);
                return new ItemViewHolder(itemLayout);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder itemHolder, final int i) {
            if (itemHolder instanceof ItemViewHolder) {
                // i - 1 converts the adapter position to a list index because of the header row.
                SongDetail item = musicDetails.get(i - 1);
                ItemViewHolder viewHolder = (ItemViewHolder) itemHolder;
                viewHolder.titleView.setText(item.getSong());
                viewHolder.artistView.setText(item.getSinger());
                // The playing check uses the service from BlueToothService, not mMusicPlayer. It
                // matches by id and source 2, blanks the track number and uses the highlight
                // color, while other rows show the 1-based number i.
                PlaybackService mPlayBackService = BlueToothService.getMediaPlayServer();
                //判断蓝牙手机 歌曲是否正在播放
                if (mPlayBackService != null && mPlayBackService.getInforMation() != null && mPlayBackService.getInforMation().getId() == item.getMusicid() && mPlayBackService.getInforMation().getSource() == 2) {
                    viewHolder.trackNumberView.setVisibility(View.VISIBLE);
                    viewHolder.trackNumberView.setText("");
                    viewHolder.titleView.setTextColor(getResources().getColor(R.color.color_069adc));
                } else {
                    viewHolder.trackNumberView.setVisibility(View.VISIBLE);
                    viewHolder.trackNumberView.setText("" + i + "");
                    viewHolder.titleView.setTextColor(getResources().getColor(R.color.color_565656));
                }
                // Icon rules: state 1 shows the free badge with the download icon, state 2 the
                // completed icon, and anything else the download icon without a badge.
                if (item.getState() == 1) {
                    viewHolder.freeView.setVisibility(View.VISIBLE);
                    viewHolder.menuView.setImageResource(R.mipmap.detail_down_down);
                } else if (item.getState() == 2) {
                    viewHolder.freeView.setVisibility(View.INVISIBLE);
                    viewHolder.menuView.setImageResource(R.mipmap.detail_down_complete);
                } else {
                    viewHolder.freeView.setVisibility(View.INVISIBLE);
                    viewHolder.menuView.setImageResource(R.mipmap.detail_down_down);
                }
                // A song already in DownService's task list shows the queued icon whatever its
                // state, so this check runs last.
                if (DownService.getDownTotalList().contains(String.valueOf(item.getMusicid()))) {
                    viewHolder.freeView.setVisibility(View.INVISIBLE);
                    viewHolder.menuView.setImageResource(R.mipmap.detail_down_add);
                }
            } else if (itemHolder instanceof CommonItemViewHolder) {
                CommonItemViewHolder viewHolder = (CommonItemViewHolder) itemHolder;
                // The download-all listener is set on each header bind, while play-all is wired
                // once in the holder constructor.
                viewHolder.selectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isConnected(context)) {
                            ToastUtils.showToast(context, getString(R.string.please_connect_net_request));
                            return;
                        }
                        // Requires network, a connected headset and a stored "third_acc" in that
                        // order. Without login the login screen opens with no result code, so
                        // nothing resumes after login.
                        if (!mMusicPlayer.isConnectHeatSet()) {
                            return;
                        }
                        if (TextUtils.isEmpty(SpUtils.getString(context, "third_acc"))) {
                            Intent loginIntent = new Intent(context, LoginActivity.class);
                            startActivity(loginIntent);
                            saveLog("30010", null);
                        } else {
                            saveLog("30066", null);
                            ArrayList<String> downTotalList = DownService.getDownTotalList();
                            final List<SongDetail> downList = new ArrayList<>();
                            for (SongDetail song : musicDetails) {
                                // Queues only songs not yet downloaded and not already queued, so
                                // repeated taps do not add duplicates.
                                if (song.getState() != 2 && !downTotalList.contains(String.valueOf(song.getMusicid()))) {
                                    downList.add(song);
                                }
                            }
                            if (NetworkUtils.isMobileNotWifi(FiilApplication.appContext)) {
                                // On mobile data, the positive button clears "flow_download" and
                                // then asks for confirmation. The negative button (wait for
                                // Wi-Fi) only closes the dialog and queues nothing.
                                new AlertDialog.Builder(context).setMessage(getString(R.string.flow_down_music)).setPositiveButton(getString(R.string.flow_down_music_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SpUtils.setBoolean(FiilApplication.appContext, "flow_download", false);
                                        showDownloadConfirm(downList);
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton(getString(R.string.wait_wifi), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            } else {
                                // Off mobile data there is no data warning, only the count
                                // confirmation.
                                showDownloadConfirm(downList);
                            }
                        }
                    }
                });
            }
        }


        /**
         * Header holder. Both the layout and the button get this listener, but only a click whose
         * view id is ll_play_all acts.
         */
        public class CommonItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            RelativeLayout playAllLayout;    //全部播放整体布局
            LinearLayout playAllButton;    //全部播放按钮
            FrameLayout selectView;    //全部下载

            CommonItemViewHolder(View itemView) {
                super(itemView);
                playAllLayout = (RelativeLayout) itemView.findViewById(R.id.play_all_layout);
                selectView = (FrameLayout) itemView.findViewById(R.id.select);
                playAllButton = (LinearLayout) itemView.findViewById(R.id.ll_play_all);
                playAllLayout.setOnClickListener(this);
                playAllButton.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.ll_play_all) {
                    // Requires a connected headset. Without login it starts LoginActivity with
                    // "whereLogin" 1 and request code 0, so onActivityResult plays from the start
                    // afterwards.
                    if (!mMusicPlayer.isConnectHeatSet()) {
                        return;
                    }
                    if (TextUtils.isEmpty(SpUtils.getString(context, "third_acc"))) {
                        Intent loginIntent = new Intent(context, LoginActivity.class);
                        loginIntent.putExtra("whereLogin", 1);
                        startActivityForResult(loginIntent, 0);
                        saveLog("30010", null);
                    } else {
                        // The flow dialog path plays without writing the three logs below, which
                        // only the direct path writes.
                        if (NetworkUtils.isMobileNotWifi(context) && SpUtils.getBoolean(FiilApplication.appContext, "flow_linsten")) {
                            new AlertDialog.Builder(context).setTitle(getString(R.string.flow_audition)).setPositiveButton(getString(R.string.flow_audition_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SpUtils.setBoolean(FiilApplication.appContext, "flow_linsten", false);
                                    playFromPosition(0);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                            return;
                        }
                        playFromPosition(0);
                        saveLog("30038", "歌单");
                        saveLog("30065", null);
                    }
                }
            }
        }

        /**
         * Song row holder with two click targets: the right-hand download area and the whole row.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            protected TextView titleView; //歌曲名
            protected TextView artistView; //艺术家
            protected LinearLayout itemLayout; //item整体布局
            protected LinearLayout downLayout; //下载布局
            protected TextView trackNumberView; //序号
            protected ImageView menuView; //下载的状态图标
            protected TextView freeView; //免流下载的状态标记

            public ItemViewHolder(View view) {
                super(view);
                titleView = (TextView) view.findViewById(R.id.song_title);
                artistView = (TextView) view.findViewById(R.id.song_artist);
                trackNumberView = (TextView) view.findViewById(R.id.trackNumber);
                itemLayout = (LinearLayout) view.findViewById(R.id.ll_music_detail_item);
                downLayout = (LinearLayout) view.findViewById(R.id.ll_down_right);
                menuView = (ImageView) view.findViewById(R.id.popup_menu);
                freeView = (TextView) view.findViewById(R.id.tv_down_free);
                itemLayout.setOnClickListener(this);
                downLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int i = v.getId();
                // Download by state. State 2 does nothing. State 1 queues without a login or
                // network check unless the song is already queued. State 0 needs login and, on
                // mobile data, confirmation.
                if (i == R.id.ll_down_right) {
                    if (!mMusicPlayer.isConnectHeatSet()) {
                        return;
                    }
                    // Converts the adapter position to a list index, skipping the header.
                    final SongDetail item = musicDetails.get(getAdapterPosition() - 1);
                    if (item.getState() == 2) {
                        return;
                    } else if (item.getState() == 1) {
                        if (DownService.getDownTotalList().contains(String.valueOf(item.getMusicid()))) {
                            ToastUtils.showToast(context, getResources().getString(R.string.music_down_task_exists));
                            return;
                        } else {
                            DownloadLauncher.belriMex(FiilApplication.appContext, "" + item.getMusicid(), item.getSong(), item.getSinger());
                            saveLog("30007", item.getMusicid() + "," + item.getSong() + "|免流量");
                            saveLog("30064", "免流量");
                        }
                    } else {
                        if (TextUtils.isEmpty(SpUtils.getString(context, "third_acc"))) {
                            Intent loginIntent = new Intent(context, LoginActivity.class);
                            startActivity(loginIntent);
                            saveLog("30010", null);
                        } else {
                            // Accepting clears "flow_download" and re-checks the queue at click
                            // time, since the task may have been added while the dialog was open.
                            if (NetworkUtils.isMobileNotWifi(FiilApplication.appContext)) {
                                new AlertDialog.Builder(context).setMessage(getString(R.string.flow_down_music)).setPositiveButton(getString(R.string.flow_down_music_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SpUtils.setBoolean(FiilApplication.appContext, "flow_download", false);
                                        if (DownService.getDownTotalList().contains(String.valueOf(item.getMusicid()))) {
                                            ToastUtils.showToast(context, getResources().getString(R.string.music_down_task_exists));
                                        } else {
                                            DownloadLauncher.belriMex(FiilApplication.appContext, "" + item.getMusicid(), item.getSong(), item.getSinger());
                                            saveLog("30007", item.getMusicid() + "," + item.getSong() + "|网络");
                                            saveLog("30064", "网络");
                                        }
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton(getString(R.string.wait_wifi), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            } else {
                                saveLog("30064", "网络");
                                saveLog("30007", item.getMusicid() + "," + item.getSong() + "|网络");
                                DownloadLauncher.belriMex(FiilApplication.appContext, "" + item.getMusicid(), item.getSong(), item.getSinger());
                            }
                        }
                    }

                } else if (i == R.id.ll_music_detail_item) {
                    if (!mMusicPlayer.isConnectHeatSet()) {
                        return;
                    }

                    // "30038" is logged only when the player's current index differs from this
                    // row's adapter position. "30063" is logged on every tap.
                    if (mMusicPlayer != null && (mMusicPlayer.getCurrentIndex() != getAdapterPosition())) {
                        saveLog("30038", "歌单");
                    }
                    saveLog("30063", null);
                    if (TextUtils.isEmpty(SpUtils.getString(context, "third_acc"))) {
                        pendingPosition = getAdapterPosition() - 1;
                        Intent loginIntent = new Intent(context, LoginActivity.class);
                        loginIntent.putExtra("whereLogin", 1);
                        startActivityForResult(loginIntent, 1);
                        saveLog("30010", null);
                    } else {
                        if (NetworkUtils.isMobileNotWifi(context) && SpUtils.getBoolean(FiilApplication.appContext, "flow_linsten")) {
                            new AlertDialog.Builder(context).setTitle(getString(R.string.flow_audition)).setPositiveButton(getString(R.string.flow_audition_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SpUtils.setBoolean(FiilApplication.appContext, "flow_linsten", false);
                                    // The position is read when the button is clicked, not when
                                    // the dialog opened.
                                    playFromPosition(getAdapterPosition() - 1);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                            return;
                        }
                        playFromPosition(getAdapterPosition() - 1);
                    }

                }
            }
        }

        /**
         * Full redraw used after a later reload, when musicDetails may have been replaced.
         */
        public void updateAdapter() {
            notifyDataSetChanged();
        }

        /**
         * Re-runs the load-time local-file check at the current download quality and sets state 1
         * on each song whose file exists. The id argument is not read.
         */
        public void updateAdapterFlow(String id) {
            if (musicDetails == null) {
                return;
            }
            int musicQuality = SpUtils.getInt(MusicDetailActivity.this, "download_quality");
            for (SongDetail item : musicDetails) {
                if (MusicFileUtils.judgeFileExist(String.valueOf(item.getMusicid()), musicQuality)) {
                    item.setState(1);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Called for a finished-download broadcast. Every song whose id string equals id becomes
         * state 2, and a null path keeps the previous address.
         */
        public void updateAdapter(String id, String path) {
            for (SongDetail item : musicDetails) {
                if (String.valueOf(item.getMusicid()).equals(id)) {
                    item.setState(2);
                    if (path != null) {
                        item.setDataAddress(path);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    class NetworkReceiver extends BroadcastReceiver {
        /**
         * States from the latest connectivity broadcast. A missing NetworkInfo is treated as
         * DISCONNECTED.
         */
        NetworkInfo.State wifiState = null;
        NetworkInfo.State mobileState = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    wifiState = wifiInfo == null ? NetworkInfo.State.DISCONNECTED : wifiInfo.getState();
                    mobileState = mobileInfo == null ? NetworkInfo.State.DISCONNECTED : mobileInfo.getState();
                    // Reloads when exactly one of Wi-Fi or mobile is connected and the screen had
                    // no list. Both connected does nothing, and neither connected shows a toast.
                    if (wifiState != null && mobileState != null && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED == mobileState) {
                        //手机网络连接成功
                        if (isNetworkConnected) {
                            break;
                        } else {
                            loadMusicList();
                            break;
                        }

                    } else if (wifiState != null && mobileState != null && NetworkInfo.State.CONNECTED == wifiState && NetworkInfo.State.CONNECTED != mobileState) {
                        //无线网络连接成功
                        if (isNetworkConnected) {
                            break;
                        } else {
                            loadMusicList();
                            break;
                        }
                    } else if (wifiState != null && mobileState != null && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED != mobileState) {
                        Toast.makeText(context, getString(R.string.please_connect_net_request), Toast.LENGTH_SHORT).show();
                        //手机没有任何的网络
                    }
                    break;
                // A finished download marks the song as stored and records its file path so later
                // playback uses the local file.
                case "com.down.down.success":
                    String musicId = intent.getStringExtra("musicId");
                    String path = intent.getStringExtra("path");
                    if (adapter != null) {
                        adapter.updateAdapter(musicId, path);
                    }
                    break;
                // A new task only changes the icon, which onBindViewHolder reads from DownService,
                // so a redraw is enough.
                case "com.belrimex.down.downtaskadd":
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case "com.down.free.flow":
                    String idFlow = intent.getStringExtra("musicIdFlow");
                    if (adapter != null) {
                        adapter.updateAdapterFlow(idFlow);
                    }
                    break;
                default:
            }
        }

    }
}
