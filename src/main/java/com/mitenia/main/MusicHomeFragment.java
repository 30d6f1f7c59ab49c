/*
 * Shows the music home screen: a header row with a banner and shortcut entries, followed by one
 * row per song category, each holding a horizontal strip of songs. loadHomeData fills bannerList
 * and categoryList from requests made with the flag true. refreshRemoteData refetches both with
 * the flag false and swaps them in only when the returned JSON differs. Both push their changes
 * through homeAdapter. A song tap is handled only once the bound MusicPlayerServer reports a
 * connected headset; it may pass through login or a mobile-data prompt before fetchSongsAndPlay
 * fetches the category's songs and playMusicList hands them to the player, with local paths found
 * by loadDownloadedMusic. A broadcast receiver, an EventBus subscription and a static instance tie
 * the fragment to network changes, device events and one shared object.
 */
package com.mitenia.main;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.belrimex.MusicApi;
import com.belrimex.MusicDetailActivity;
import com.belrimex.MusicDownActivity;
import com.belrimex.MusicListActivity;
import com.belrimex.bean.MusicCategory;
import com.belrimex.bean.MusicInfoDown;
import com.belrimex.bean.SongDetail;
import com.belrimex.bean.SongItem;
import com.belrimex.bean.SongListWithTitle;
import com.belrimex.bean.TitledSongList;
import com.belrimex.cache.MusicDownCacheHelper;
import com.belrimex.musiccache.LocalMusicLoader;
import com.belrimex.network.MusicServiceFactory;
import com.mitenia.application.FiilApplication;
import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.LoginActivity;
import com.mitenia.f002.MusicWarehouseActivity;
import com.mitenia.f002.R;
import com.mitenia.hsmusic.HSMusicActivity;
import com.mitenia.music.MusicPlayerServer;
import com.mitenia.music.contract.PlaybackService;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.manager.FiilManager;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicHomeFragment extends BasePagerFragment {
    /**
     * Shared object handed out by getInstance; onCreate overwrites it with whichever fragment is
     * being created, and onDestroy and clean reset it to null.
     */
    private static MusicHomeFragment instance;
    private final int defaultTab = 2 - 1;
    /**
     * Created and registered in onCreate and unregistered in onDestroy; it calls refreshRemoteData
     * when connectivity changes.
     */
    private NetworkChangeReceiver networkReceiver;
    private RecyclerView recyclerView;
    private MusicHomeAdapter homeAdapter;
    /**
     * Banner entries; the header and the banner click only ever read the first one.
     */
    private List<MusicCategory> bannerList;
    /**
     * Category rows shown below the header; row n of homeAdapter maps to index n - 1. The load and
     * refresh callbacks replace it wholesale rather than editing it.
     */
    private List<SongListWithTitle> categoryList;

    /**
     * Songs of the last category fetched by fetchSongsAndPlay, kept after being passed to
     * playMusicList.
     */
    private List<SongDetail> songList;

    private String bannerJson;      //banner的json记录，防止重复请求

    private String categoryJson;    //分类数据的json记录，防止重复请求

    /**
     * Set only in onCreate, when a connection exists at that moment. NetworkChangeReceiver
     * refreshes only while it is still false, so a fragment created online gets no refresh from
     * the receiver.
     */
    private boolean isNetworkConnected;

    /**
     * Number of songs requested per category when a song is tapped.
     */
    private final int DEFAULT_COUNT = 20;

    /**
     * Null until the service connection completes and again after a disconnect; playMusicList and
     * the song click handler do nothing while it is null.
     */
    private PlaybackService playerController;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicPlayerServer.LocalBinder binder = (MusicPlayerServer.LocalBinder) service;
            // The cast matches the binder of MusicPlayerServer, which is the service bound in
            // onCreate.
            playerController = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            playerController = null;
        }
    };

    /**
     * Filled in onCreateView from the display width; the banner is sized screenWidth by
     * itemHeight.
     */
    private int screenWidth, itemHeight;
    /**
     * Category and song indices remembered when a tap must first go through login, so
     * onActivityResult can replay the same selection.
     */
    private int selectedCategoryPosition, selectedSongPosition;
    private SparseArray bestieGroupArray;

    // Builds the play list (preferring downloaded files) and starts playback
    private void playMusicList(int songPosition, List<SongDetail> songList, TitledSongList titledSongList) {
        // Without a bound player there is nowhere to send the list, so the call returns without
        // doing anything.
        if (playerController != null) {

            final ArrayList<MusicFileInformation> infos = new ArrayList<>();
            // Each SongDetail becomes one MusicFileInformation in the same order, so songPosition
            // indexes both lists alike.
            for (SongDetail item : songList) {
                MusicFileInformation info = new MusicFileInformation();
                String id = String.valueOf(item.getMusicid());
                // downloadedTitles holds a key taken from each downloaded file name, appended in
                // the same order as downloadedMusicInfos, so the index found here is reused for
                // the info list. Until loadDownloadedMusic has filled both lists, no song gets a
                // local path.
                if (downloadedTitles != null && downloadedMusicInfos != null && downloadedTitles.contains(id)) {
                    int indexSong = downloadedTitles.indexOf(id);
                    // The size check keeps the shared index inside downloadedMusicInfos if the two
                    // lists differ in length.
                    if (downloadedMusicInfos != null && downloadedMusicInfos.size() > indexSong) {
                        MusicInfoDown musicInfo = downloadedMusicInfos.get(indexSong);
                        // The file path must also contain the id before it is used; for id 12345,
                        // a path ending in Singer - 12345.mp3 passes.
                        if (musicInfo.filePath.contains(id)) {
                            info.setPath(musicInfo.filePath);
                        }
                    }
                }
                info.setId(item.getMusicid());
                info.setTitle(item.getSong());
                info.setSource(2);
                info.setArtist(item.getSinger());
                infos.add(info);
            }
            if (infos.size() > 0) {
                // An out-of-range position plays nothing, for example position 20 when the server
                // returned only 15 songs.
                if (songPosition < infos.size()) {
                    // The player reports whether it accepted the list; only on success is the list
                    // stored and the player screen opened.
                    final boolean isPlayOk = playerController.play(infos, songPosition);
                    if (isPlayOk) {
                        // The built list, with any local paths, is attached to the titled list
                        // before it is saved through MusicDownCacheHelper.
                        titledSongList.setSonglist(infos);
                        MusicDownCacheHelper.getCacheHelp().modifyMusicDownHome(titledSongList);
                        MusicPlayerActivity.actionStart(getActivity());
                    }
                }
            }
        }
    }

    /**
     * Adapter for one category's horizontal song strip; each category row in MusicHomeAdapter owns
     * one instance and feeds it through updateAdapter.
     */
    class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.SongViewHolder> {

        ArrayList<SongItem> songs;
        /**
         * Index of the category this strip belongs to, used by the click handler to look up
         * categoryList.
         */
        int selectedPosition;

        @Override
        public int getItemCount() {
            // Reports ten slots whenever a song list has been set, and none before.
            return songs != null ? 10 : 0;
        }

        public void updateAdapter(ArrayList<SongItem> songs, int position) {
            this.songs = songs;
            // A null or empty list is stored, but neither the category index nor the views are
            // refreshed.
            if (songs != null && songs.size() > 0) {
                this.selectedPosition = position;
                notifyDataSetChanged();
            }
        }

        @Override
        public void onBindViewHolder(SongViewHolder holder, int position) {
            // Slots beyond the end of the list are left unbound.
            if (songs != null && songs.size() > position) {
                SongItem songItem = songs.get(position);
                holder.titleView.setText(songItem.getSong());
                holder.artistView.setText(songItem.getSinger());

                holder.coverImage.setTag(songItem.getPic());
                // Songs without a cover URL get the default image, which also replaces any picture
                // left over from a recycled view.
                if (!TextUtils.isEmpty(songItem.getPic())) {
                    if (holder.coverImage.getTag().equals(songItem.getPic())) {
                        Picasso.with(mContext).load(songItem.getPic()).placeholder(R.mipmap.music_default).error(R.mipmap.music_default).into(holder.coverImage);
                    } else {
                        Picasso.with(mContext).load(R.mipmap.music_default).into(holder.coverImage);
                    }
                } else {
                    Picasso.with(mContext).load(R.mipmap.music_default).into(holder.coverImage);
                }
            }
        }

        @Override
        public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.music_home_item_adapter, null));
        }

        /**
         * Binds the song cells and holds the tap flow that leads to playback.
         */
        class SongViewHolder extends RecyclerView.ViewHolder {
            ImageView coverImage;
            TextView artistView;
            TextView titleView;

            public SongViewHolder(View itemView) {
                super(itemView);
                coverImage = (ImageView) itemView.findViewById(R.id.iv_music_home_item);
                artistView = (TextView) itemView.findViewById(R.id.tv_music_home_artist);
                titleView = (TextView) itemView.findViewById(R.id.tv_music_home_song);
                // The listener is set once per holder and reads getAdapterPosition at tap time, so
                // it follows the holder through recycling.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap does nothing unless the player is bound and reports a connected
                        // headset.
                        if(playerController != null && playerController.isConnectHeatSet()){
                            if (mContext instanceof FiilBaseActivity) {
                                ((FiilBaseActivity) mContext).saveLog("30060", null);
                            }
                            // With no stored third_acc value, the selection is saved and
                            // LoginActivity is opened with request code 1, which onActivityResult
                            // matches to resume playback.
                            if(TextUtils.isEmpty(SpUtils.getString(mContext, "third_acc"))){
                                selectedCategoryPosition = selectedPosition;
                                selectedSongPosition = getAdapterPosition();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.putExtra("whereLogin", 3);
                                startActivityForResult(intent, 1);
                            }else if(NetworkUtils.isMobileNotWifi(getContext())&& SpUtils.getBoolean(FiilApplication.appContext, "flow_linsten")){
                                new AlertDialog.Builder(mContext).setTitle(getString(R.string.flow_audition))
                                        .setPositiveButton(getString(R.string.flow_audition_ok),new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                SpUtils.setBoolean(FiilApplication.appContext, "flow_linsten", false);
                                                // Bounds-checked because categoryList may have been
                                                // replaced by a refresh since this strip was bound.
                                                if (categoryList != null && categoryList.size() > selectedPosition) {
                                                    SongListWithTitle songListWithTitle = categoryList.get(selectedPosition);
                                                    TitledSongList titledSongList = new TitledSongList();
                                                    titledSongList.setTitle(songListWithTitle.getTitle());
                                                    titledSongList.setIcon(songListWithTitle.getIcon());
                                                    titledSongList.setPic(songListWithTitle.getPic());
                                                    titledSongList.setType(songListWithTitle.getType());
                                                    // getAdapterPosition is read when the dialog button
                                                    // is pressed, not when the cell was tapped.
                                                    fetchSongsAndPlay(getAdapterPosition(), titledSongList);
                                                }
                                                dialog.dismiss();
                                            }
                                        }).setNegativeButton(getString(R.string.cancel),new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            }else if (categoryList != null && categoryList.size() > selectedPosition) {
                                // Only the title, icon, picture and type are copied; playMusicList
                                // fills in the song list after the fetch.
                                SongListWithTitle songListWithTitle = categoryList.get(selectedPosition);
                                TitledSongList titledSongList = new TitledSongList();
                                titledSongList.setTitle(songListWithTitle.getTitle());
                                titledSongList.setIcon(songListWithTitle.getIcon());
                                titledSongList.setPic(songListWithTitle.getPic());
                                titledSongList.setType(songListWithTitle.getType());
                                fetchSongsAndPlay(getAdapterPosition(), titledSongList);
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Fetches up to DEFAULT_COUNT songs of the category type on an io thread, then plays from
     * position on the main thread. Parse errors are only printed and request errors reach an empty
     * onError, so in those cases nothing plays and no message is shown.
     */
    private void fetchSongsAndPlay(final int position, final TitledSongList titledSongList) {
        MusicApi musicBeanRx = MusicServiceFactory.getMusicBeanRx(mContext, 149);
        Map<String, String> map = new HashMap<>();
        map.put("type", titledSongList.getType());
        map.put("count", String.valueOf(DEFAULT_COUNT));
        musicBeanRx.getRxjavaBody(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody stringResponse) {
                        try {
                            JSONObject object = new JSONObject(stringResponse.string());
                            // A response without a data array is ignored.
                            JSONArray dataArray = object.optJSONArray("data");
                            if (dataArray != null) {
                                // fastjson maps the array into SongDetail objects; the result
                                // replaces songList before playback starts.
                                songList = JSON.parseArray(dataArray.toString(), SongDetail.class);
                                playMusicList(position, songList, titledSongList);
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

    class MusicHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        static final int TYPE_HEADER = 0;  //说明是带有Header的
        static final int TYPE_ITEM = 1;    //说明是不带有header的

        @Override
        public int getItemCount() {
            // One extra row for the header: with three categories there are four rows, and row 2
            // shows categoryList index 1.
            return categoryList != null ? categoryList.size() + 1 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FirstItemViewHolder) {
                // Shows the four-entry header when isGaiaConnect and isConnectFiilDivaProChild_2
                // both hold, or when isConnectFiilCaratPro holds; otherwise it shows the
                // three-entry header. INVISIBLE keeps the space of the hidden layout.
                if((FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && FiilManager.getInstance().isConnectFiilDivaProChild_2())||FiilManager.getInstance().isConnectFiilCaratPro()){
                    FirstItemViewHolder view = (FirstItemViewHolder) holder;
                    view.threeIconsLayout.setVisibility(View.INVISIBLE);
                    view.topFourLayout.setVisibility(View.VISIBLE);
                }else{
                    FirstItemViewHolder view = (FirstItemViewHolder) holder;
                    view.threeIconsLayout.setVisibility(View.VISIBLE);
                    view.topFourLayout.setVisibility(View.INVISIBLE);
                }
                FirstItemViewHolder itemViewHolder = (FirstItemViewHolder) holder;
                // The banner size is applied on every bind from the values computed in
                // onCreateView.
                itemViewHolder.bannerImage.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, itemHeight));
                // Falls back to the logo when there is no banner or when its picture URL is empty.
                if (bannerList != null && bannerList.size() > 0 && !TextUtils.isEmpty(bannerList.get(0).getPic())) {
                    Picasso.with(mContext).load(bannerList.get(0).getPic()).placeholder(R.mipmap.a_music_logo).error(R.mipmap.a_music_logo).resize(screenWidth, itemHeight).into(itemViewHolder.bannerImage);
                } else {
                    itemViewHolder.bannerImage.setImageResource(R.mipmap.a_music_logo);
                }
            } else if (holder instanceof ItemViewHolder) {
                // Shifted by one because row 0 is the header.
                SongListWithTitle titledSongList = categoryList.get(position - 1);
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                viewHolder.categoryTitle.setText(titledSongList.getTitle());
                Picasso.with(mContext).load(titledSongList.getIcon()).into(viewHolder.categoryImage);
                List<SongItem> songs = titledSongList.getSonglist();
                // The cast requires each category's song list to be an ArrayList; position - 1
                // becomes the strip's category index.
                viewHolder.songAdapter.updateAdapter((ArrayList<SongItem>) songs, position - 1);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Row 0 gets the header layout and every other row gets a category layout, matching
            // getItemViewType.
            if (viewType == TYPE_HEADER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_music_top, parent, false);
                return new FirstItemViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_home_adapter, parent, false);
                return new ItemViewHolder(view);
            }
        }

        /**
         * Replaces the fragment's categoryList and redraws every row, the header included.
         */
        public void updateAdapter(ArrayList<SongListWithTitle> categoryList) {
            MusicHomeFragment.this.categoryList = categoryList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            int type = TYPE_ITEM;
            if (position == 0) {
                type = TYPE_HEADER;
            }
            return type;
        }


        public class FirstItemViewHolder extends RecyclerView.ViewHolder {
            ImageView bannerImage;
            LinearLayout storageLayout, mediaLayout, downLayout, listLayout;
            LinearLayout threeIconsLayout;
            LinearLayout storageFourLayout, mediaFourLayout, downFourLayout, listFourLayout;
            /**
             * Holds both header variants; onBindViewHolder shows one and hides the other.
             */
            RelativeLayout topFourLayout;

            public FirstItemViewHolder(View itemView) {
                super(itemView);
                bannerImage = (ImageView) itemView.findViewById(R.id.iv_music_fragment);
                threeIconsLayout = (LinearLayout) itemView.findViewById(R.id.ll_music_home_three);
                storageLayout = (LinearLayout) itemView.findViewById(R.id.ll_music_home_storage);
                mediaLayout = (LinearLayout) itemView.findViewById(R.id.ll_music_home_media);
                downLayout = (LinearLayout) itemView.findViewById(R.id.ll_music_home_down);
                listLayout = (LinearLayout) itemView.findViewById(R.id.ll_music_home_list);

                topFourLayout = (RelativeLayout)itemView.findViewById(R.id.rl_music_top_four);
                storageFourLayout = (LinearLayout) itemView.findViewById(R.id.ll_music_home_storage_four);
                mediaFourLayout = (LinearLayout) itemView.findViewById(R.id.ll_music_home_media_four);
                downFourLayout = (LinearLayout) itemView.findViewById(R.id.ll_music_home_down_four);
                listFourLayout = (LinearLayout) itemView.findViewById(R.id.ll_music_home_list_four);

                // Each view gets its own listener instance; HomeEntryClickListener dispatches on
                // the view id, so both variants of an entry behave the same.
                bannerImage.setOnClickListener(new HomeEntryClickListener());
                storageLayout.setOnClickListener(new HomeEntryClickListener());
                mediaLayout.setOnClickListener(new HomeEntryClickListener());
                downLayout.setOnClickListener(new HomeEntryClickListener());
                listLayout.setOnClickListener(new HomeEntryClickListener());

                storageFourLayout.setOnClickListener(new HomeEntryClickListener());
                mediaFourLayout.setOnClickListener(new HomeEntryClickListener());
                downFourLayout.setOnClickListener(new HomeEntryClickListener());
                listFourLayout.setOnClickListener(new HomeEntryClickListener());
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            ImageView categoryImage;
            TextView categoryTitle;
            RecyclerView songRecycler;
            /**
             * Each category row keeps its own strip adapter, which is reused when the row is
             * recycled.
             */
            MusicListAdapter songAdapter;
            LinearLayout clickLayout;

            public ItemViewHolder(View itemView) {
                super(itemView);
                categoryImage = (ImageView) itemView.findViewById(R.id.iv_item_image);
                categoryTitle = (TextView) itemView.findViewById(R.id.tv_item_top);
                songRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_music_home);
                // Horizontal layout so each category's songs scroll sideways.
                songRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                songAdapter = new MusicListAdapter();
                songRecycler.setAdapter(songAdapter);
                clickLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_music);
                clickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        // -1 means the row is no longer bound to an item, so the tap is ignored.
                        if (position != -1) {
                            // Opens the category detail with its title, type and picture, then
                            // logs the title.
                            SongListWithTitle songListWithTitle = categoryList.get(position - 1);
                            MusicDetailActivity.startMusicDetail(mContext, songListWithTitle.getTitle(), songListWithTitle.getType(), songListWithTitle.getPic());
                            if (mContext instanceof FiilBaseActivity) {
                                ((FiilBaseActivity) mContext).saveLog("30059", songListWithTitle.getTitle());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Handles taps on the header's banner and shortcuts; the three-entry and four-entry versions
     * of each shortcut share a case.
     */
    class HomeEntryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent = null;
            switch (view.getId()) {
                case R.id.iv_music_fragment:
                    // Only the first banner is used, and it opens a category detail only when its
                    // url type is 1; other types do nothing.
                    if (bannerList != null && bannerList.size() > 0) {
                        MusicCategory category = bannerList.get(0);
                        MusicCategory.MediaInfo songListWithTitle = category.getUrl();
                        if (category.getUrltype() == 1) {
                            MusicDetailActivity.startMusicDetail(mContext, songListWithTitle.getName(), songListWithTitle.getType(), songListWithTitle.getPic());
                            if (mContext instanceof FiilBaseActivity) {
                                ((FiilBaseActivity) mContext).saveLog("30061", null);
                                ((FiilBaseActivity) mContext).saveLog("30059", songListWithTitle.getName());
                            }
                        }
                    }
                    break;
                case R.id.ll_music_home_storage:
                case R.id.ll_music_home_storage_four:
                    // When a DivaPro is connected without Gaia, a toast asks for the headset
                    // instead of opening HSMusicActivity.
                    if(!FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && FiilManager.getInstance().isConnectFiilDivaPro()){
                        ToastUtils.getInstanse(getContext()).showToast(getContext().getString(R.string.please_conn_heatset));
                    }else{
                        intent = new Intent(getActivity(), HSMusicActivity.class);
                        startActivity(intent);
                        // The slide animation is applied right after the activity is started.
                        getActivity().overridePendingTransition(R.anim.fragment_slide_right_in, R.anim.fragment_slide_left_out);
                        if (mContext instanceof FiilBaseActivity) {
                            ((FiilBaseActivity) mContext).saveLog("30056", null);
                        }
                    }
                    break;
                case R.id.ll_music_home_media:
                case R.id.ll_music_home_media_four:
                    intent = new Intent(getActivity(), MusicWarehouseActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.fragment_slide_right_in, R.anim.fragment_slide_left_out);
                    if (mContext instanceof FiilBaseActivity) {
                        ((FiilBaseActivity) mContext).saveLog("30057", null);
                    }
                    break;
                case R.id.ll_music_home_down:
                case R.id.ll_music_home_down_four:
                    // Opens the download screen with argument 0.
                    MusicDownActivity.startMusicDown(getActivity(), 0);
                    if (mContext instanceof FiilBaseActivity) {
                        ((FiilBaseActivity) mContext).saveLog("30101", null);
                    }
                    break;
                case R.id.ll_music_home_list:
                case R.id.ll_music_home_list_four:
                    if (mContext instanceof FiilBaseActivity) {
                        ((FiilBaseActivity) mContext).saveLog("30058", null);
                    }
                    // This entry logs before starting the activity and uses the default
                    // transition.
                    startActivity(new Intent(getActivity(), MusicListActivity.class));
                    break;
            }
        }
    }


    @Override
    public View getView(ViewGroup parent, Bundle savedInstanceState) {
        // homeAdapter is created here; the network callbacks started from initData call it, so it
        // must exist before their responses arrive.
        View view = mLayoutInflater.inflate(R.layout.fragment_music_home, parent, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_music_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        homeAdapter = new MusicHomeAdapter();
        recyclerView.setAdapter(homeAdapter);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts all loading for the page.
        this.loadHomeData(getResources(), savedInstanceState);
    }

    /**
     * Starts the flag-true banner and category requests, then refreshRemoteData's flag-false
     * requests when online, then the local file scan. Their responses are not ordered relative to
     * one another.
     */
    private void loadHomeData(Resources res, Bundle savedInstanceState) {

        // banner (cached)
        MusicApi bannerApi = MusicServiceFactory.getMusicBeanRxCache(mContext, 146, true);
        // The banner request asks for the index location.
        Map<String, String> map = new HashMap<>();
        map.put("locate", "index");
        bannerApi.getRxjavaBody(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody stringResponse) {
                        try {
                            JSONObject object = new JSONObject(stringResponse.string());
                            JSONArray bannerArray = object.optJSONArray("data");
                            if (bannerArray != null) {
                                // The raw JSON text is kept so refreshRemoteData can skip an
                                // answer that has not changed.
                                bannerJson = bannerArray.toString();
                                bannerList = JSON.parseArray(bannerArray.toString(), MusicCategory.class);
                                // An empty banner array is still stored, but the header is not
                                // redrawn.
                                if (bannerList.size() > 0) {
                                    homeAdapter.notifyDataSetChanged();
                                }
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

        // loadHomeCategory
        MusicApi musicCateApi = MusicServiceFactory.getMusicBeanRxCache(mContext, 147, true);
        // Category request with no parameters.
        musicCateApi.getRxjavaBody(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody stringResponse) {
                        try {
                            JSONObject object = new JSONObject(stringResponse.string());
                            JSONArray bannerArray = object.optJSONArray("data");
                            if (bannerArray != null) {
                                // The category text is kept for the same comparison; the parsed
                                // list goes to the adapter even when it is empty.
                                categoryJson = bannerArray.toString();
                                categoryList = JSON.parseArray(bannerArray.toString(), SongListWithTitle.class);
                                homeAdapter.updateAdapter((ArrayList<SongListWithTitle>) categoryList);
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

        // Runs the flag-false refresh right away, then scans the downloaded files.
        refreshRemoteData();

        // Load BelriMex
        loadDownloadedMusic();
    }

    /**
     * Downloaded tracks found on disk; written on an io thread by loadDownloadedMusic and read by
     * playMusicList.
     */
    ArrayList<MusicInfoDown> downloadedMusicInfos;
    /**
     * Name keys parallel to downloadedMusicInfos; null until the scan emits.
     */
    ArrayList<String> downloadedTitles;

    /**
     * Scans the download directory on an io thread and derives one key per file from its name.
     * There is no observeOn, so the result is stored on that io thread.
     */
    private void loadDownloadedMusic() {
        Observable.create(new ObservableOnSubscribe<ArrayList<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<String>> e) throws Exception {
                String strDownPath = StorageUtils.getBelriMexStore(false);
                File downDir = new File(strDownPath);
                boolean dirExists = downDir.exists();
                if (!dirExists) {
                    // Creates the directory when it is missing; if creation fails, the info list
                    // is set to empty.
                    dirExists = downDir.mkdirs();
                }
                if (dirExists) {
                    // Query argument 4 is passed through as is.
                    downloadedMusicInfos = LocalMusicLoader.queryMusic(getActivity(), strDownPath, 4);
                } else {
                    downloadedMusicInfos = new ArrayList<>();
                }

                if (downloadedMusicInfos.size() > 0) {
                    ArrayList<String> titleArray = new ArrayList<String>();
                    for (MusicInfoDown inf : downloadedMusicInfos) {
                        String path = inf.filePath;
                        // Keeps the name after the last slash: /music/Singer - 12345.mp3 gives
                        // Singer - 12345.mp3.
                        String filename = path.substring(path.lastIndexOf("/") + 1, path.length());
                        // Removes the .mp3 or .aac extension, giving Singer - 12345.
                        filename = filename.replace(".mp3", "").replace(".aac", "");
                        // Splits on " - " and keeps the last part, 12345, which playMusicList
                        // compares with song ids. A name without the separator is kept whole.
                        String[] filenamePars = filename.split(" - ");
                        if (filenamePars.length > 0) {
                            titleArray.add(filenamePars[filenamePars.length - 1]);
                        }
                    }
                    // Emits once with all keys; the observable never completes.
                    e.onNext(titleArray);
                } else {
                    e.onNext(new ArrayList<String>());
                }
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Observer<ArrayList<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<String> downloadedList) {
                        downloadedTitles = downloadedList;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any scan failure leaves an empty key list, so no song gets a local path.
                        downloadedTitles = new ArrayList<>();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Refetches categories and banners with the flag false and swaps them in only when the answer
     * differs from the stored JSON and is non-empty. Does nothing while offline.
     */
    private void refreshRemoteData() {
        if (!NetworkUtils.isConnected(mContext)) {
            return;
        }
        MusicApi musicCateApi = MusicServiceFactory.getMusicBeanRxCache(mContext, 147, false);
        musicCateApi.getRxjavaBody(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    // Kept so the subscription can be dropped as soon as the first response
                    // arrives.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ResponseBody stringResponse) {
                        try {
                            // Disposing first means only one response is handled per call.
                            disposable.dispose();
                            JSONObject object = new JSONObject(stringResponse.string());
                            JSONArray bannerArray = object.optJSONArray("data");
                            if (bannerArray != null) {
                                // With no stored JSON, any non-empty list is taken; otherwise the
                                // text must also differ from categoryJson. An empty array never
                                // clears the rows.
                                if (TextUtils.isEmpty(categoryJson)) {
                                    List<SongListWithTitle> tmpCategoryList = JSON.parseArray(bannerArray.toString(), SongListWithTitle.class);
                                    if (tmpCategoryList.size() > 0) {
                                        categoryList = tmpCategoryList;
                                        homeAdapter.updateAdapter((ArrayList<SongListWithTitle>) categoryList);
                                    }
                                } else {
                                    if (!categoryJson.equals(bannerArray.toString())) {
                                        List<SongListWithTitle> tmpCategoryList = JSON.parseArray(bannerArray.toString(), SongListWithTitle.class);
                                        if (tmpCategoryList.size() > 0) {
                                            categoryList = tmpCategoryList;
                                            homeAdapter.updateAdapter((ArrayList<SongListWithTitle>) categoryList);
                                        }
                                    }
                                }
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

        // Same pattern for the banner, compared against bannerJson.
        MusicApi bannerApi = MusicServiceFactory.getMusicBeanRxCache(mContext, 146, false);
        Map<String, String> map = new HashMap<>();
        map.put("locate", "index");
        bannerApi.getRxjavaBody(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                               private Disposable disposable;

                               @Override
                               public void onSubscribe(Disposable d) {
                                   disposable = d;
                               }

                               @Override
                               public void onNext(ResponseBody stringResponse) {

                                   try {
                                       disposable.dispose();
                                       JSONObject object = new JSONObject(stringResponse.string());
                                       JSONArray bannerArray = object.optJSONArray("data");
                                       if (bannerArray != null) {
                                           if (TextUtils.isEmpty(bannerJson)) {
                                               List<MusicCategory> tmpCategoryList = JSON.parseArray(bannerArray.toString(), MusicCategory.class);
                                               if (tmpCategoryList.size() > 0) {
                                                   bannerList = tmpCategoryList;
                                                   // Redraws all rows so the header picks up the new
                                                   // banner.
                                                   homeAdapter.notifyDataSetChanged();
                                               }
                                           } else {
                                               if (!bannerJson.equals(bannerArray.toString())) {
                                                   List<MusicCategory> tmpCategoryList = JSON.parseArray(bannerArray.toString(), MusicCategory.class);
                                                   if (tmpCategoryList.size() > 0) {
                                                       bannerList = tmpCategoryList;
                                                       homeAdapter.notifyDataSetChanged();
                                                   }
                                               }
                                           }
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
                           }
                );
    }

    /**
     * Drops the shared object so the next getInstance call builds a new fragment.
     */
    public static void clean() {
        instance = null;
    }

    public static MusicHomeFragment getInstance() {
        if (null == instance) {
            instance = new MusicHomeFragment();
        }
        return instance;
    }


    /**
     * Refreshes remote data when exactly one of wifi or mobile is connected, and warns when both
     * states are known and neither is connected. If either state is null, or both are connected,
     * nothing happens.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * Last observed states, overwritten on every broadcast.
         */
        NetworkInfo.State wifiState = null;
        NetworkInfo.State mobileState = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only connectivity broadcasts are handled, matching the action registered in
            // onCreate.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                wifiState = wifiInfo != null ? wifiInfo.getState() : null;
                mobileState = mobileInfo != null ? mobileInfo.getState() : null;
                // Mobile is connected and wifi is not.
                if ((wifiState != null && mobileState != null)
                        && NetworkInfo.State.CONNECTED != wifiState
                        && NetworkInfo.State.CONNECTED == mobileState) {
                    if (!isNetworkConnected) {
                        refreshRemoteData();
                    }
                    return;
                }

                // Wifi is connected and mobile is not.
                if ((wifiState != null && mobileState != null)
                        && NetworkInfo.State.CONNECTED == wifiState
                        && NetworkInfo.State.CONNECTED != mobileState) {
                    if (!isNetworkConnected) {
                        refreshRemoteData();
                    }
                    return;
                }

                // Neither is connected, so a short toast reports the missing network.
                if ((wifiState != null && mobileState != null)
                        && NetworkInfo.State.CONNECTED != wifiState
                        && NetworkInfo.State.CONNECTED != mobileState) {
                    Toast.makeText(context, context.getString(R.string.music_home_no_network), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the LoginActivity started from a song tap; only result code 1
        // resumes playback.
        if(requestCode == 1 && resultCode == 1){
            // The mobile-data prompt is checked before the success extra, so on mobile data with
            // the preference set the dialog shows without isSuccess being read.
            if(NetworkUtils.isMobileNotWifi(getContext()) && SpUtils.getBoolean(FiilApplication.appContext, "flow_linsten") ){
                new AlertDialog.Builder(mContext).setTitle(getString(R.string.flow_audition))
                        .setPositiveButton(getString(R.string.flow_audition_ok),new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SpUtils.setBoolean(FiilApplication.appContext, "flow_linsten", false);
                                // Uses the indices saved before login, bounds-checked against the
                                // current categoryList.
                                if (categoryList != null && categoryList.size() > selectedCategoryPosition) {
                                    SongListWithTitle songListWithTitle = categoryList.get(selectedCategoryPosition);
                                    TitledSongList titledSongList2 = new TitledSongList();
                                    titledSongList2.setTitle(songListWithTitle.getTitle());
                                    titledSongList2.setIcon(songListWithTitle.getIcon());
                                    titledSongList2.setPic(songListWithTitle.getPic());
                                    titledSongList2.setType(songListWithTitle.getType());
                                    fetchSongsAndPlay(selectedSongPosition, titledSongList2);
                                }
                                dialog.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.cancel),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }else{
                // Plays only if the login result carries isSuccess set to true.
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                if(isSuccess){
                    if (categoryList != null && categoryList.size() > selectedCategoryPosition) {
                        SongListWithTitle songListWithTitle = categoryList.get(selectedCategoryPosition);
                        TitledSongList titledSongList2 = new TitledSongList();
                        titledSongList2.setTitle(songListWithTitle.getTitle());
                        titledSongList2.setIcon(songListWithTitle.getIcon());
                        titledSongList2.setPic(songListWithTitle.getPic());
                        titledSongList2.setType(songListWithTitle.getType());
                        fetchSongsAndPlay(selectedSongPosition, titledSongList2);
                    }
                }
            }
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whichever fragment is being created becomes the shared instance, including one not
        // obtained through getInstance.
        instance = this;
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered with the activity, so onDestroy unregisters it from the same activity.
        getActivity().registerReceiver(networkReceiver, intentFilter);

        Intent serviceIntent = new Intent(getActivity(), MusicPlayerServer.class);
        // Binding delivers playerController asynchronously; startService also keeps the service
        // started after the unbind in onDestroy.
        getActivity().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        getActivity().startService(serviceIntent);

        // isNetworkConnected is set here once and never reset.
        if (NetworkUtils.isConnected(getContext())) {
            isNetworkConnected = true;
        }

        // Paired with the unregister in onDestroyView; onCreateView registers again for later
        // views.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        // The banner height is 10/27 of the width: 1080 px wide gives 10800 / 27 = 400 px.
        this.itemHeight = screenWidth * 10 / 27;
        // Needed because onDestroyView unregisters, and a new view can be created without a new
        // onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes the receiver registration and service binding from onCreate, then drops the
        // connection.
        getActivity().unregisterReceiver(networkReceiver);
        getActivity().unbindService(serviceConnection);
        serviceConnection = null;

        networkReceiver = null;
        recyclerView = null;
        bestieGroupArray = null;
        // Clears the shared object so getInstance does not return a destroyed fragment.
        instance = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts to device events on the main thread by rebinding only the header row, which
     * re-evaluates which shortcut layout is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommandRequest noticeCommand) {
        switch (noticeCommand.getCommand()) {
            // Command 6 always redraws the header.
            case 6:
                homeAdapter.notifyItemChanged(0);
                break;
            case 444:
                int eartype = noticeCommand.getState();
                // Command 444 redraws the header only when its state is 5.
                if (eartype == 5) {
                    homeAdapter.notifyItemChanged(0);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSparseParcelableArray("bestieGroup", bestieGroupArray);
    }
}
