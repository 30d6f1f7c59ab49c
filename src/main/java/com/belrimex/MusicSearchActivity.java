/*
 * Shows a cached search result as a list with a header row, and lets the user play one song or all
 * of them through a bound music service or queue downloads. onCreate builds the views and fills
 * songList from the search cache. It then registers a receiver for connectivity and download
 * broadcasts, and binds and starts MusicPlayerServer; once the binder arrives, the list scrolls to
 * the playing track. DetailAdapter reads songList and mMusicPlayer straight from the activity, and
 * its play and download handlers return early unless the player is bound and isConnectHeatSet() is
 * true. Plays that need a login go through LoginActivity with request code 0 (play all) or 1 (play
 * pendingPosition) and resume in onActivityResult.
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

import com.belrimex.bean.TitledSongList;
import com.belrimex.cache.MusicDownCacheHelper;
import com.belrimex.down.DownService;
import com.belrimex.down.DownloadLauncher;
import com.belrimex.musiccache.MusicFileUtils;
import com.mitenia.application.FiilApplication;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.LoginActivity;
import com.mitenia.f002.R;
import com.mitenia.music.MusicPlayerServer;
import com.mitenia.music.contract.PlaybackService;
import com.mitenia.music.contract.ServiceCallback;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the views, the song list shared with DetailAdapter, and the picture size computed in
 * initViews. onCreate calls initViews before loadSearchInfo because loadSearchInfo resizes the
 * picture with imageWidth and imageHeight and writes into titleView.
 */
public class MusicSearchActivity extends FiilBaseActivity {
    /**
     * Created in initViews. The playback callbacks and the receiver only call it through null
     * checks or after onCreate has run.
     */
    private DetailAdapter adapter;
    private ImageView backButton;
    private ImageView moreButton;
    private TextView titleView;
    private RecyclerView recyclerView;

    /**
     * Header picture from the search cache; its size is pinned by the layout listener in
     * initViews.
     */
    private ImageView detailImage;


    private MusicEventReceiver receiver;
    private RelativeLayout detailLayout;
    /**
     * Set once in initViews from NetworkUtils.isConnected. MusicEventReceiver reloads the cached
     * list on a connectivity change only while this is false.
     */
    private boolean connected;
    /**
     * Read by the adapter, playSong and scrollToPlayingItem. Adapter positions are one ahead of
     * list indexes because row 0 is the header, so adapter position p shows songList.get(p - 1).
     */
    List<MusicFileInformation> songList;
    /**
     * Screen width in pixels; imageHeight is derived from it in initViews.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Song index remembered before LoginActivity is started with request code 1, so
     * onActivityResult can play it after a successful login.
     */
    private int pendingPosition;
    /**
     * Taken from the launching intent with a default of 0. initViews shows the picture only for 0,
     * before loadSearchInfo sets visibility again.
     */
    private int comeType;
    /**
     * Title from the search cache. downloadSongs skips its usage logs while this is empty or
     * equals "每日推荐".
     */
    private String pageTitle;
    private final int headViewType = 0;
    private final int itemViewType = 1;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works because MusicPlayerServer is bound in-process and hands back its
            // LocalBinder.
            MusicPlayerServer.LocalBinder binder = (MusicPlayerServer.LocalBinder) service;
            mMusicPlayer = binder.getService();
            showPlaying();

            // scrollToPlayingItem casts the layout manager to LinearLayoutManager, so it runs only
            // once initViews has attached one.
            if (recyclerView.getLayoutManager() != null) {
                scrollToPlayingItem();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With the reference gone, playSong and the adapter's click handlers return early
            // until the service binds again.
            mMusicPlayer = null;
        }
    };




    /**
     * Hands out the callback below, so the list reacts to player events while this screen is
     * shown.
     */
    @Override
    public ServiceCallback getMusicNoticeInterface() {
        return musicNoticeListener;
    }


    /**
     * Only pause, stop and a new track's information refresh the list, so the highlighted row
     * follows the player; the other events are ignored here.
     */
    private ServiceCallback musicNoticeListener = new ServiceCallback() {
        @Override
        public void setTotalTime(long time) {

        }

        @Override
        public void onBufferPercent(int activePlayer) {

        }

        @Override
        public void pause() {
            if (adapter != null)
                adapter.updateAdapter();
        }

        @Override
        public void play() {

        }

        @Override
        public void setMusicInfomation(MusicFileInformation info) {
            if (adapter != null)
                adapter.updateAdapter();
        }

        @Override
        public void stop() {
            if (adapter != null)
                adapter.updateAdapter();
        }

        @Override
        public void completion() {

        }

        @Override
        public void setTime(long time) {

        }

        @Override
        public void onBufferCompter(String path) {

        }

        @Override
        public void onSeek(int index, int cur) {

        }

        @Override
        public void failer(int Playserver) {

        }

    };

    /**
     * Finishes a play request that had to wait for LoginActivity: code 0 came from the header's
     * play-all button and code 1 from a song row. A result code of 1 is the only one acted on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == 1) {
                    // On mobile data with "flow_linsten" still true, the user confirms once before
                    // listening. For example, on mobile data with the flag set, a dialog appears,
                    // and its positive button clears the flag and plays index 0.
                    if (NetworkUtils.isMobileNotWifi(MusicSearchActivity.this)
                            && SpUtils.getBoolean(FiilApplication.appContext, "flow_linsten")) {
                        new AlertDialog.Builder(MusicSearchActivity.this).setTitle(getString(R.string.flow_audition))
                                .setPositiveButton(getString(R.string.flow_audition_ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Clearing the preference stops this prompt from
                                                // appearing on later plays until something sets it
                                                // back to true.
                                                SpUtils.setBoolean(
                                                        FiilApplication.appContext, "flow_linsten", false);
                                                playSong(0);
                                                dialog.dismiss();
                                            }
                                        })
                                .setNegativeButton(getString(R.string.cancel),
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                    } else {
                        // Plays only when the login result carries isSuccess set to true; a
                        // missing extra reads as false.
                        if (data.getBooleanExtra("isSuccess", false)) {
                            playSong(0);
                        }
                    }
                }
                break;
            // Same flow as code 0, but it plays the row saved in pendingPosition instead of the
            // first song.
            case 1:
                if (resultCode == 1) {
                    if (NetworkUtils.isMobileNotWifi(MusicSearchActivity.this)
                            && SpUtils.getBoolean(FiilApplication.appContext, "flow_linsten")) {
                        new AlertDialog.Builder(MusicSearchActivity.this).setTitle(getString(R.string.flow_audition))
                                .setPositiveButton(getString(R.string.flow_audition_ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                SpUtils.setBoolean(
                                                        FiilApplication.appContext, "flow_linsten", false);
                                                // pendingPosition was written by the row click just
                                                // before LoginActivity started.
                                                playSong(pendingPosition);
                                                dialog.dismiss();
                                            }
                                        })
                                .setNegativeButton(getString(R.string.cancel),
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                    } else {
                        if (data.getBooleanExtra("isSuccess", false)) {
                            playSong(pendingPosition);
                        }
                    }
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_search);
        // Read before initViews, which uses it to choose the picture's first visibility.
        comeType = getIntent().getIntExtra("comeType", 0);
        setTransNavigation();
        setSystem7Gray();
        // initViews must come first: loadSearchInfo needs detailImage, titleView and the image
        // size it sets up.
        initViews();
        //加载详情
        loadSearchInfo();
        // Registered as not exported, so other apps cannot deliver these actions. The system
        // connectivity broadcast still arrives.
        receiver = new MusicEventReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("com.down.down.success");
        filter.addAction("com.belrimex.down.downtaskadd");
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Binding with BIND_AUTO_CREATE gives the player reference. Starting the service as well
        // keeps it running after onPause unbinds on finish.
        Intent bindIntent = new Intent(this, MusicPlayerServer.class);
        bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        startService(bindIntent);

    }

    /**
     * Replaces songList with the cached search result and shows the cached picture and title. It
     * does not notify the adapter itself, so rows refresh on the next rebind.
     */
    private void loadSearchInfo() {
        TitledSongList searchCache = MusicDownCacheHelper.getCacheHelp().getMusicDownCacheForSearch();
        // A null list from the cache makes getItemCount report zero rows, including no header.
        songList = searchCache.getSonglist();
        // Without a picture URL the header image is removed from layout. With one, Picasso resizes
        // it to the computed width and height, showing the logo while loading or on error.
        if (!TextUtils.isEmpty(searchCache.getPic())) {
            detailImage.setVisibility(View.VISIBLE);
            Picasso.with(MusicSearchActivity.this).load(searchCache.getPic())
                    .placeholder(R.mipmap.a_music_logo).error(R.mipmap.a_music_logo)
                    .resize(imageWidth, imageHeight)
                    .into(detailImage);
        } else {
            detailImage.setVisibility(View.GONE);
        }
        // An empty title keeps the default set in initViews from the search_assistant array.
        if (!TextUtils.isEmpty(searchCache.getTitle())) {
            titleView.setText(searchCache.getTitle());
            pageTitle = searchCache.getTitle();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        backButton = null;
        titleView = null;
        moreButton = null;
        recyclerView = null;
    }


    /**
     * Unbinds only when the activity is finishing, so a pause that merely covers the screen keeps
     * the player bound and the list in sync.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    /**
     * 初始化视图控件
     */
    private void initViews() {
        // Finds the top-bar views and swaps the menu icon for a back arrow; both buttons share
        // TopBarClickListener's switch on view id.
        backButton = (ImageView) findViewById(R.id.iv_main_menu);
        moreButton = (ImageView) findViewById(R.id.iv_more_setting);
        backButton.setImageResource(R.drawable.btn_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        detailImage = (ImageView) findViewById(R.id.iv_music_detailed);
        detailLayout = (RelativeLayout) findViewById(R.id.rl_music_detail);
        // Both branches hide detailLayout; the branches differ only in the value stored in
        // connected.
        if (NetworkUtils.isConnected(this)) {
            connected = true;
            detailLayout.setVisibility(View.GONE);
        } else {
            connected = false;
            detailLayout.setVisibility(View.GONE);
        }
        // Default title, replaced by loadSearchInfo when the cache carries one.
        titleView.setText(getResources().getStringArray(R.array.search_assistant)[0]);
        backButton.setOnClickListener(new TopBarClickListener());
        moreButton.setOnClickListener(new TopBarClickListener());
        imageWidth = getResources().getDisplayMetrics().widthPixels;
        // Keeps a 27:10 ratio with integer division: width 1080 gives height 400, and width 720
        // gives 7200 / 27 = 266.
        imageHeight = (imageWidth * 10) / 27;
        // The listener is never removed, so this size is reapplied after any layout pass that
        // changed it, replacing the params from the layout file.
        detailImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The early return is what ends the cycle: setLayoutParams triggers another layout
                // pass, which calls this listener again, and it now finds the size already
                // applied.
                if (detailImage.getLayoutParams().width == imageWidth && detailImage.getLayoutParams().height == imageHeight) {
                    return;
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                detailImage.setLayoutParams(lp);
            }
        });
        // loadSearchInfo runs right after this and sets visibility again from whether the cache
        // has a picture.
        detailImage.setVisibility(comeType == 0 ? View.VISIBLE : View.GONE);
        // songList is still unset here because loadSearchInfo runs later. The constructor ignores
        // the list argument, and the adapter reads the activity's field each time it binds.
        adapter = new DetailAdapter(this, (ArrayList<MusicFileInformation>) songList);
        recyclerView = (RecyclerView) findViewById(R.id.rv_music_detailed);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Back finishes the screen with a slide-out animation; the more button opens the player
     * screen.
     */
    class TopBarClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_main_menu:
                    MusicSearchActivity.this.finish();
                    // Called right after finish so the closing uses these slide animations instead
                    // of the default.
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.iv_more_setting:
                    MusicPlayerActivity.actionStart(MusicSearchActivity.this);
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * Row 0 is a header with play-all and download-all controls; rows 1 to n show songList
     * entries. Each row shows its playing highlight and its download state.
     */
    class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        static final int headViewType = 0;
        static final int itemViewType = 1;
        private Activity activity;
        /**
         * Quality setting passed to MusicFileUtils when checking whether a song's file exists. It
         * is read in the constructor and again in each updateAdapter call.
         */
        private int downloadQuality;

        public DetailAdapter(Activity activity, ArrayList<MusicFileInformation> songList) {
            this.activity = activity;
            downloadQuality = SpUtils.getInt(MusicSearchActivity.this, "download_quality");

        }

        /**
         * Shows the number of songs to be queued, formatted into the download_music_hint text, and
         * calls downloadSongs only on the positive button.
         */
        private void showDownloadConfirm(final ArrayList<MusicFileInformation> musicInfos) {
            new AlertDialog.Builder(activity)
                    .setMessage(String.format(getString(R.string.download_music_hint), musicInfos.size()))
                    .setPositiveButton(getString(R.string.ok),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    downloadSongs(musicInfos);
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(activity.getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
        }

        /**
         * Builds three parallel arrays of title, artist and id, one entry per song, and sends them
         * in one intent to the download service. It also records usage logs unless pageTitle is
         * empty or "每日推荐".
         */
        private void downloadSongs(ArrayList<MusicFileInformation> musicInfos) {
            int size = musicInfos.size();

            // Logs the page title and the selection size, e.g. "title,3", before the size check,
            // so an empty selection is still logged.
            if (!TextUtils.isEmpty(pageTitle) && !pageTitle.equals("每日推荐")) {
                saveLog("30008", pageTitle + "," + size);
            }

            // With nothing selected, no intent is sent.
            if (size > 0) {
                String[] names = new String[size];
                String[] artists = new String[size];
                String[] ids = new String[size];
                for (int i = 0; i < size; i++) {
                    names[i] = musicInfos.get(i).getTitle();
                    artists[i] = musicInfos.get(i).getArtist();
                    ids[i] = String.valueOf(musicInfos.get(i).getId());

                    // This continue comes after the three array writes, so skipping the log never
                    // leaves a gap in the arrays.
                    if (TextUtils.isEmpty(pageTitle) || pageTitle.equals("每日推荐")) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(musicInfos.get(i).getPath())) {
                        // Type 0 is logged with the network tag and type 1 with the free-flow tag.
                        // Other results, such as 2 for an existing file, log nothing. A song
                        // without a path is logged with the network tag.
                        int type = MusicFileUtils.judgeMusicExist(MusicSearchActivity.this, String.valueOf(musicInfos.get(i).getId()), musicInfos.get(i).getPath(), downloadQuality);
                        if (type == 0) {
                            //收费
                            saveLog("30007", ids[i] + "," + artists[i] + "|网络");
                        } else if (type == 1) {
                            // 免费
                            saveLog("30007", ids[i] + "," + artists[i] + "|免流量");
                        }
                        continue;
                    } else {
                        //收费
                        saveLog("30007", ids[i] + "," + artists[i] + "|网络");
                    }
                }

                // The arrays keep the same order as musicInfos, so index i in names, artists and
                // ids describes the same song.
                Intent intent = new Intent();
                intent.putExtra("names", names);
                intent.putExtra("artists", artists);
                intent.putExtra("musicId", ids);
                intent.setAction("com.belrimex.down.multidowntaskadd");
                // Setting the package turns this action-based intent into one that startService
                // accepts on Android 5.0 and later.
                intent.setPackage("com.mitenia.f002");
                activity.startService(intent);
            }
        }

        @Override
        public int getItemCount() {
            // One header plus one row per song, e.g. 3 songs give 4 rows. A null list gives 0, so
            // the header is hidden too.
            return songList == null ? 0 : songList.size() + 1;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                // Subtracts one for the header: adapter position 1 shows songList.get(0).
                final MusicFileInformation songData = songList.get(position - 1);


                // A row is highlighted when the player's current track has the same id and a
                // source of 2 or 4. It then shows a blank track number and the highlight colour;
                // other rows show their adapter position, which numbers songs from 1.
                PlaybackService playbackService = BlueToothService.getMediaPlayServer();
                if (playbackService != null && playbackService.getInforMation() != null && playbackService.getInforMation().getId() == songData.getId() && (playbackService.getInforMation().getSource() == 2 || playbackService.getInforMation().getSource() == 4)) {

                    ((ItemViewHolder) holder).trackNumberText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).trackNumberText.setText("");
                    ((ItemViewHolder) holder).titleText.setTextColor(getResources().getColor(R.color.color_069adc));

                } else {
                    ((ItemViewHolder) holder).trackNumberText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).trackNumberText.setText(position + "");
                    ((ItemViewHolder) holder).titleText.setTextColor(getResources().getColor(R.color.color_565656));
                }

                ((ItemViewHolder) holder).titleText.setText(songData.getTitle());
                ((ItemViewHolder) holder).artistText.setText(songData.getArtist());

                // Without a path, a file already saved for this id at the current quality shows
                // the free-flow label. With a path, judgeMusicExist picks the state: 0 shows the
                // plain download icon, 1 adds the free-flow label, and 2 shows the completed icon.
                if (TextUtils.isEmpty(songData.getPath())) {
                    if (MusicFileUtils.judgeFileExist(String.valueOf(songData.getId()), downloadQuality)) {
                        ((ItemViewHolder) holder).freeFlowText.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).downloadIcon.setImageResource(R.mipmap.detail_down_down);
                    } else {
                        ((ItemViewHolder) holder).freeFlowText.setVisibility(View.INVISIBLE);
                        ((ItemViewHolder) holder).downloadIcon.setImageResource(R.mipmap.detail_down_down);
                    }
                } else {
                    int type = MusicFileUtils.judgeMusicExist(MusicSearchActivity.this, String.valueOf(songData.getId()), songData.getPath(), downloadQuality);
                    switch (type) {
                        case 0:
                            ((ItemViewHolder) holder).freeFlowText.setVisibility(View.INVISIBLE);
                            ((ItemViewHolder) holder).downloadIcon.setImageResource(R.mipmap.detail_down_down);
                            break;
                        case 1:
                            ((ItemViewHolder) holder).freeFlowText.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).downloadIcon.setImageResource(R.mipmap.detail_down_down);
                            break;
                        case 2:
                            ((ItemViewHolder) holder).freeFlowText.setVisibility(View.INVISIBLE);
                            ((ItemViewHolder) holder).downloadIcon.setImageResource(R.mipmap.detail_down_complete);
                            break;
                    }
                }
                // A song already in DownService's task list shows the queued icon and no label,
                // overriding the state set above.
                if (DownService.getDownTotalList().contains(String.valueOf(songData.getId()))) {
                    ((ItemViewHolder) holder).freeFlowText.setVisibility(View.INVISIBLE);
                    ((ItemViewHolder) holder).downloadIcon.setImageResource(R.mipmap.detail_down_add);
                }
                ((ItemViewHolder) holder).rateIcon.setVisibility(View.GONE);
            } else if (holder instanceof CommonItemViewHolder) {
                ((CommonItemViewHolder) holder).selectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mMusicPlayer == null || !mMusicPlayer.isConnectHeatSet()) {
                            return;
                        }
                        // Without a stored "third_acc" value the user is sent to log in, and the
                        // download-all request is not resumed afterwards.
                        if (TextUtils.isEmpty(SpUtils.getString(activity, "third_acc"))) {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            ArrayList<String> list = DownService.getDownTotalList();
                            ArrayList<MusicFileInformation> musicInfos = new ArrayList<>();
                            for (MusicFileInformation entity : songList) {
                                // For example, with 5 songs where one file exists and one is
                                // queued, 3 songs are offered for download.
                                if (MusicFileUtils.judgeMusicExist(MusicSearchActivity.this, String.valueOf(entity.getId()), entity.getPath(), downloadQuality) != 2 && !list.contains(String.valueOf(entity.getId()))) {
                                    musicInfos.add(entity);
                                }
                            }

                            if (NetworkUtils.isMobileNotWifi(FiilApplication.appContext)) {
                                new AlertDialog.Builder(activity)
                                        .setMessage(getString(R.string.flow_down_music))
                                        .setPositiveButton(getString(R.string.flow_down_music_ok),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        SpUtils.setBoolean(FiilApplication.appContext, "flow_download", false);
                                                        showDownloadConfirm(musicInfos);
                                                        dialog.dismiss();
                                                    }
                                                })
                                        .setNegativeButton(getString(R.string.wait_wifi),
                                                new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                            } else {

                                showDownloadConfirm(musicInfos);
                            }
                        }


                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type from getItemViewType picks the layout: the header for type 0, and a
            // song row for anything else.
            if (viewType == headViewType) {
                return new CommonItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.music_detail_head_item, parent, false));
            } else {
                return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.music_detail_item, parent, false));
            }

        }

        /**
         * notifyDataSetChanged only schedules a rebind, so the quality read on the next line is
         * already in place when the rows bind again.
         */
        public void updateAdapter() {
            notifyDataSetChanged();
            downloadQuality = SpUtils.getInt(MusicSearchActivity.this, "download_quality");
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header; every other position is a song.
            if (position == 0) {
                return headViewType;
            } else {
                return itemViewType;
            }
        }

        /**
         * A click on the whole row plays the song; a click on the right-hand area downloads it.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener
        {
            protected TextView titleText;
            protected TextView artistText;
            protected TextView trackNumberText;
            protected LinearLayout itemLayout;
            protected LinearLayout downloadLayout;
            protected TextView freeFlowText;
            protected ImageView downloadIcon;
            protected ImageView rateIcon;
            public ItemViewHolder(View itemView) {
                super(itemView);

                titleText = (TextView) itemView.findViewById(R.id.song_title);
                artistText = (TextView) itemView.findViewById(R.id.song_artist);
                trackNumberText = (TextView) itemView.findViewById(R.id.trackNumber);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_music_detail_item);
                downloadLayout = (LinearLayout) itemView.findViewById(R.id.ll_down_right);
                downloadIcon = (ImageView) itemView.findViewById(R.id.popup_menu);
                freeFlowText = (TextView) itemView.findViewById(R.id.tv_down_free);
                rateIcon = (ImageView) itemView.findViewById(R.id.iv_music_rate);
                itemLayout.setOnClickListener(this);
                downloadLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_down_right:  //下载
                        // Downloads, like plays, require a bound player that reports true from
                        // isConnectHeatSet().
                        if (mMusicPlayer == null || !mMusicPlayer.isConnectHeatSet()) {
                            return;
                        }
                        if (TextUtils.isEmpty(SpUtils.getString(activity, "third_acc"))) {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // The adapter position is shifted by one to skip the header.
                            MusicFileInformation songData = songList.get(getAdapterPosition() - 1);
                            if (!TextUtils.isEmpty(songData.getPath())) {
                                // A type of 2, shown with the completed icon, matches no case, so
                                // nothing is started for an existing file.
                                int type = MusicFileUtils.judgeMusicExist(MusicSearchActivity.this, String.valueOf(songData.getId()), songData.getPath(), downloadQuality);
                                switch (type) {
                                    case 0:
                                        // On mobile data the user must confirm first. The
                                        // confirmation clears "flow_download", skips songs already
                                        // queued with a toast, and otherwise starts the download,
                                        // logs it and refreshes this row.
                                        if (NetworkUtils.isMobileNotWifi(FiilApplication.appContext)) {
                                            new AlertDialog.Builder(activity)
                                                    .setMessage(getString(R.string.flow_down_music))
                                                    .setPositiveButton(getString(R.string.flow_down_music_ok),
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    SpUtils.setBoolean(FiilApplication.appContext, "flow_download", false);

                                                                    if (DownService.getDownTotalList().contains(String.valueOf(songData.getId()))) {
                                                                        ToastUtils.showToast(activity, getResources().getString(R.string.music_down_task_exists));
                                                                    } else {
                                                                        DownloadLauncher.belriMex(FiilApplication.appContext
                                                                                , songData.getId() + "", songData.getTitle(),
                                                                                songData.getArtist());
                                                                        saveLog("30007", songData.getId() + "," + songData.getTitle() + "|网络");
                                                                        // Rebinds just this row so its icon re-reads
                                                                        // DownService's task list.
                                                                        adapter.notifyItemChanged(getAdapterPosition());
                                                                    }

                                                                    dialog.dismiss();
                                                                }
                                                            })
                                                    .setNegativeButton(getString(R.string.wait_wifi),
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            }).show();
                                        } else {
                                            // Off mobile data the download starts straight away.
                                            DownloadLauncher.belriMex(FiilApplication.appContext
                                                    , songData.getId() + "", songData.getTitle(),
                                                    songData.getArtist());
                                        }


                                        break;
                                    case 1:
                                        //免流量
                                        if (DownService.getDownTotalList().contains(String.valueOf(songData.getId()))) {
                                            ToastUtils.showToast(activity, getResources().getString(R.string.music_down_task_exists));
                                            return;
                                        }
                                        saveLog("30007", songData.getId() + "," + songData.getTitle() + "|免流量");
                                        DownloadLauncher.belriMex(FiilApplication.appContext
                                                , songData.getId() + "", songData.getTitle(), songData.getArtist());

                                        break;
                                }
                            } else {
                                // A song with no path follows the same mobile-data confirmation as
                                // type 0. Off mobile data it logs with the network tag and starts
                                // the download.
                                if (NetworkUtils.isMobileNotWifi(FiilApplication.appContext)) {
                                    new AlertDialog.Builder(activity)
                                            .setMessage(getString(R.string.flow_down_music))
                                            .setPositiveButton(getString(R.string.flow_down_music_ok),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            SpUtils.setBoolean(FiilApplication.appContext, "flow_download", false);
                                                            if (DownService.getDownTotalList().contains(String.valueOf(songData.getId()))) {
                                                                ToastUtils.showToast(activity, getResources().getString(R.string.music_down_task_exists));
                                                            } else {
                                                                DownloadLauncher.belriMex(FiilApplication.appContext
                                                                        , songData.getId() + "", songData.getTitle(),
                                                                        songData.getArtist());
                                                                saveLog("30007", songData.getId() + "," + songData.getTitle() + "|网络");

                                                            }

                                                            dialog.dismiss();
                                                        }
                                                    })
                                            .setNegativeButton(getString(R.string.wait_wifi),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    }).show();


                                } else {
                                    saveLog("30007", songData.getId() + "," + songData.getTitle() + "|网络");
                                    DownloadLauncher.belriMex(FiilApplication.appContext
                                            , songData.getId() + "", songData.getTitle(),
                                            songData.getArtist());
                                }

                            }
                        }

                        break;
                    case R.id.ll_music_detail_item:
                        // Playing needs the same bound, connected player as downloading.
                        if (mMusicPlayer == null || !mMusicPlayer.isConnectHeatSet()) {
                            return;
                        }
                        // The play is logged only when the player's current index differs from
                        // this row's adapter position. The label depends on the first song's
                        // source: 4 logs the search label and anything else the song-list label.
                        if ((mMusicPlayer.getCurrentIndex() != getAdapterPosition())) {
                            if (songList.get(0).getSource() == 4) {
                                saveLog("30038", "搜歌");
                            } else {
                                saveLog("30038", "歌单");
                            }
                        }

                        // Songs whose first entry has source 4 play without a login check. Other
                        // lists need a stored "third_acc" value or go through LoginActivity with
                        // request code 1.
                        if (songList != null && songList.size() > 0 && songList.get(0).getSource() == 4) {
                            playSong(getAdapterPosition() - 1);
                        } else {
                            if (TextUtils.isEmpty(SpUtils.getString(activity, "third_acc"))) {
                                // Saved before leaving so onActivityResult can resume this exact
                                // song.
                                pendingPosition = getAdapterPosition() - 1;
                                Intent intent = new Intent(activity, LoginActivity.class);
                                intent.putExtra("whereLogin", 5);
                                startActivityForResult(intent, 1);
                            } else {
                                // With the flag set on mobile data the user confirms once; the
                                // positive button clears the flag so later plays go straight
                                // through.
                                if (NetworkUtils.isMobileNotWifi(activity) && SpUtils.getBoolean(FiilApplication.appContext, "flow_linsten")) {
                                    new AlertDialog.Builder(activity).setTitle(getString(R.string.flow_audition))
                                            .setPositiveButton(getString(R.string.flow_audition_ok),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            SpUtils.setBoolean(FiilApplication.appContext, "flow_linsten", false);
                                                            // The position is read again when the dialog is
                                                            // confirmed, not when the row was tapped.
                                                            playSong(getAdapterPosition() - 1);
                                                            dialog.dismiss();
                                                        }
                                                    })
                                            .setNegativeButton(getString(R.string.cancel),
                                                    new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    }).show();
                                } else {
                                    playSong(getAdapterPosition() - 1);
                                }


                            }

                        }

                        break;
                }
            }
        }

        /**
         * Header row holding the play-all button and the download-all area; the download-all
         * listener is attached in onBindViewHolder.
         */
        public class CommonItemViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener
        {
            RelativeLayout playAllLayout;
            FrameLayout selectLayout;

            LinearLayout playAllButton;

            CommonItemViewHolder(View itemView) {
                super(itemView);
                playAllLayout = (RelativeLayout) itemView.findViewById(R.id.play_all_layout);
                selectLayout = (FrameLayout) itemView.findViewById(R.id.select);
                playAllButton = (LinearLayout) itemView.findViewById(R.id.ll_play_all);

                // Both views get this listener, but the switch handles only ll_play_all, so taps
                // on play_all_layout itself do nothing.
                playAllLayout.setOnClickListener(this);
                playAllButton.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_play_all: // 全部播放
                        // Same checks as a row click, but it starts from index 0 and uses request
                        // code 0, so onActivityResult plays the first song after a login.
                        if (mMusicPlayer == null || !mMusicPlayer.isConnectHeatSet()) {
                            return;
                        }
                        if (songList != null && songList.size() > 0 && songList.get(0).getSource() == 4) {
                            playSong(0);
                        } else {
                            if (TextUtils.isEmpty(SpUtils.getString(activity, "third_acc"))) {
                                Intent intent = new Intent(activity, LoginActivity.class);
                                intent.putExtra("whereLogin", 4);
                                startActivityForResult(intent, 0);
                            } else {
                                if (NetworkUtils.isMobileNotWifi(activity) && SpUtils.getBoolean(FiilApplication.appContext, "flow_linsten")) {
                                    new AlertDialog.Builder(activity)
                                            .setMessage(getString(R.string.flow_audition))
                                            .setPositiveButton(getString(R.string.flow_audition_ok),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            SpUtils.setBoolean(FiilApplication.appContext, "flow_linsten", false);
                                                            playSong(0);
                                                            dialog.dismiss();
                                                        }
                                                    })
                                            .setNegativeButton(getString(R.string.cancel),
                                                    new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    }).show();
                                } else {
                                    playSong(0);
                                }


                            }

                        }
                        break;
                }
            }
        }
    }


    /**
     * Returns without effect while unbound, for an empty list, or for an index past the end, e.g.
     * 5 in a 5-song list. The player screen opens only when play reports that it accepted the
     * list.
     */
    private void playSong(int position) {
        if (mMusicPlayer == null || songList.size() == 0){
            return;
        }
        if (position < songList.size()) {

            if (mMusicPlayer.play(songList, position)) {
                MusicPlayerActivity.actionStart(MusicSearchActivity.this);
            }
        }
    }

    /**
     * Finds the first song whose title and artist equal the current track's and scrolls it into
     * view. Tracks are matched by those two fields, not by id.
     */
    private void scrollToPlayingItem() {
        if (mMusicPlayer != null && mMusicPlayer.getInforMation() != null) {
            if (songList != null) {
                MusicFileInformation currentTrack = mMusicPlayer.getInforMation();
                int len = songList.size();
                for (int i = 0; i < len; i++) {
                    MusicFileInformation itemData = songList.get(i);
                    if (itemData.getTitle().equals(currentTrack.getTitle()) &&
                            itemData.getArtist().equals(
                                    currentTrack.getArtist())) {
                        // These are adapter positions, where the header occupies position 0.
                        int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        int lastItemCompletelyVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        // A target at or above the first visible row is scrolled to directly. A
                        // visible one is scrolled by its child's top so it lands at the top edge;
                        // e.g. first 2, last 8 and i 5 use child 3. A target below the screen is
                        // placed at the top with position i + 1, counting the header.
                        if (i <= firstCompletelyVisibleItemPosition) {
                            recyclerView.scrollToPosition(i);
                        } else if (i <= lastItemCompletelyVisiblePosition) {
                            View currentPlayingChild = recyclerView.getChildAt(i - firstCompletelyVisibleItemPosition);
                            int top = currentPlayingChild.getTop();
                            recyclerView.scrollBy(0, top);
                        } else {
                            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i + 1, 0);
                        }

                        // Stops at the first match, so duplicate title and artist pairs scroll to
                        // the earliest one.
                        return;
                    }
                }
            }
        }
    }


    /**
     * Rebinding on return shows downloads and playback changes that happened while another screen
     * was in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * The wifi and mobile states are stored on each connectivity broadcast and compared only
     * within that same broadcast.
     */
    class MusicEventReceiver extends BroadcastReceiver {
        NetworkInfo.State wifiState = null;
        NetworkInfo.State mobileState = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each case matches an action string; actions without a case are ignored.
            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    // 获取wifi连接状态
                    NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    wifiState = wifiInfo != null ? wifiInfo.getState() : null;

                    // 获取移动数据连接状态
                    NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    mobileState = mobileInfo != null ? mobileInfo.getState() : null;


                    // Exactly one of wifi and mobile connected reloads the cache, but only when
                    // initViews saw no network. Both disconnected shows a short toast. Both
                    // connected, or a missing NetworkInfo, does nothing.
                    if (wifiState != null && mobileState != null
                            && NetworkInfo.State.CONNECTED != wifiState
                            && NetworkInfo.State.CONNECTED == mobileState) {
                        if (!connected) {
                            loadSearchInfo();
                        }
                    } else if (wifiState != null && mobileState != null
                            && NetworkInfo.State.CONNECTED == wifiState
                            && NetworkInfo.State.CONNECTED != mobileState) {
                        if (!connected) {
                            loadSearchInfo();
                        }
                    } else if (wifiState != null && mobileState != null
                            && NetworkInfo.State.CONNECTED != wifiState
                            && NetworkInfo.State.CONNECTED != mobileState) {
                        Toast.makeText(context, "手机没有任何网络...", Toast.LENGTH_SHORT).show();
                    }
                    break;

                // Gives every song with the downloaded id its new path, then updateAdapter rebinds
                // the rows, so judgeMusicExist sees the file.
                case "com.down.down.success":  //下载成功的广播
                    String musicId = intent.getStringExtra("musicId");
                    String path = intent.getStringExtra("path");

                    for (MusicFileInformation musicFileInformation : songList) {
                        if (String.valueOf(musicFileInformation.getId()).equals(musicId)) {
                            musicFileInformation.setPath(path);
                        }
                    }
                    adapter.updateAdapter();
                    break;
                // A new download task changes DownService's list, so rows rebind to show the
                // queued icon.
                case "com.belrimex.down.downtaskadd":
                    adapter.notifyDataSetChanged();
                    break;
                case "com.down.free.flow":
                    if (adapter != null)
                        adapter.updateAdapter();
                    break;
            }
        }
    }
}
