/*
 * Shows the audio files in one folder as a list. The user can play them through a bound player
 * service and delete one file or a selected set. The folder path arrives as a fragment argument.
 * reloadAdapter queries the folder on a background executor and swaps the shared musicList field
 * on the UI thread, and DownedAdapter reads that same field along with a selection map keyed by
 * list position. onStart starts and binds MusicPlayerServer, and once connected a ServiceCallback
 * is registered so that play and pause redraw the rows and stop re-reads the folder. A manage mode
 * swaps the header and rows from a play view to a checkbox view with a delete-selected bar.
 * Deletes run on an AsyncTask and then update the list and send a broadcast.
 */
package com.belrimex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.belrimex.MusicDownActivity;
import com.belrimex.bean.MusicInfoDown;
import com.belrimex.musiccache.LocalMusicLoader;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.music.MusicPlayerServer;
import com.mitenia.music.contract.PlaybackService;
import com.mitenia.music.contract.ServiceCallback;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.MusicManager;
import com.zaldevio.sdk.manager.FiilManager;
import com.umeng.analytics.MobclickAgent;

import app.database.DownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

public class MusicDownedFragment extends MusicDownBaseFragment {

    /**
     * Read from the "folder_path" argument in onCreate. While it is null, reloadAdapter returns
     * without loading anything, so the list stays empty.
     */
    private String folderPath;
    private LinearLayout topLayout;
    private View dividerView;
    private FrameLayout selectAllLayout;
    private CheckBox selectAllCheckBox;
    private TextView selectedCountText;
    private TextView playAllText;
    private TextView cancelText;
    private ImageView managerIcon;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Shared by the fragment and the adapter. It is null until the first successful load, replaced
     * whole on each reload, and changed in place by deletes. Its indexes are the keys of the
     * adapter's selectedStates.
     */
    private ArrayList<MusicInfoDown> musicList;
    private FrameLayout transportOptionLayout;
    private DownedAdapter adapter;
    /**
     * True shows checkboxes and the delete-selected bar. onBindViewHolder reads it, so every
     * change must be followed by notifyDataSetChanged for the rows to follow.
     */
    private boolean manageMode;
    /**
     * Set in onAttach and used for starting and binding the service, for dialogs, content resolver
     * deletes and broadcasts. The code that uses it assumes the fragment is attached.
     */
    public Context context;
    private LinearLayout emptyLayout;
    private LinearLayout listLayout;
    private Button scanWholeButton;
    private TextView scanTryText;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. onStop unbinds but does not
     * clear it.
     */
    private PlaybackService playerService;


    /**
     * Finds the header views and routes all their clicks to ActionClickListener, which dispatches
     * on view id. It applies the current manage state and builds the bottom option bar. It must
     * run before anything calls updateManageViews, because that method dereferences these views.
     */
    private void initViews(View view) {
        topLayout = view.findViewById(R.id.ll_music_down_top);
        dividerView = view.findViewById(R.id.view_music_down);
        selectAllLayout = view.findViewById(R.id.fl_music_down);
        selectAllCheckBox = view.findViewById(R.id.cb_music_down);
        selectedCountText = view.findViewById(R.id.tv_music_down_select);
        playAllText = view.findViewById(R.id.tv_music_down_start);
        managerIcon = view.findViewById(R.id.iv_music_down_manager);
        cancelText = view.findViewById(R.id.tv_music_down_cancel);

        playAllText.setText(getString(R.string.music_downed_play_all));

        // Each view gets its own listener instance, but the listener keeps no state and chooses
        // its action only from the clicked view's id.
        selectAllLayout.setOnClickListener(new ActionClickListener());
        selectAllCheckBox.setOnClickListener(new ActionClickListener());
        playAllText.setOnClickListener(new ActionClickListener());
        managerIcon.setOnClickListener(new ActionClickListener());
        cancelText.setOnClickListener(new ActionClickListener());

        // A fresh fragment has manageMode false here, so this shows the normal header: manager
        // icon and play-all visible, selection controls hidden.
        updateManageViews();

        transportOptionLayout = view.findViewById(R.id.fl_transport_option);
        // The option bar stays hidden until the manager icon is tapped and is hidden again on
        // cancel or after a bulk delete.
        transportOptionLayout.setVisibility(View.GONE);

        // Parallel arrays: entry 0 pairs the delete icon with the delete label.
        // ActionClickListener handles the id ll_musiclist_option1 as the delete-selected action.
        int[] imgIds = new int[]{R.mipmap.music_delete_tab, R.mipmap.music_like_tab};
        String[] btnStr = new String[]{getString(R.string.music_delete), getString(R.string.music_pause)};
        int[] leftRight = new int[]{DensityUtil.dip2px(17), DensityUtil.dip2px(18)};
        int[] topBottom = new int[]{DensityUtil.dip2px(16), DensityUtil.dip2px(15)};

        bindIconItems(1, transportOptionLayout, imgIds, btnStr, leftRight, topBottom, new ActionClickListener());
    }

    /**
     * Packs the folder path and transition flag into the arguments. transition_name is stored only
     * when transition is true. onCreate here reads back only folder_path.
     */
    public static MusicDownedFragment newInstance(String patch, boolean transition,
                                                  String transitionName) {

        MusicDownedFragment fragment = new MusicDownedFragment();
        Bundle args = new Bundle();
        args.putString("folder_path", patch);
        args.putBoolean("transition", transition);
        if (transition) {
            args.putString("transition_name", transitionName);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Acts only when the fragment is already in manage mode. It can leave manage mode (argument
     * false) but never enter it. With true it stays in manage mode but still clears the selection
     * and resets the header count to 0.
     */
    public void changeIsManger(boolean manger) {
        if (manageMode) {
            manageMode = manger;
            updateManageViews();
            adapter.updateCancle();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Without arguments folderPath stays null and the list never loads.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            folderPath = getArguments().getString("folder_path");
        }
    }

    /**
     * Inflates the list screen and sets up the empty-state views and the RecyclerView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_music_down, container, false);

        initViews(view);
        scanTryText = view.findViewById(R.id.tv_scan_try);
        listLayout = view.findViewById(R.id.ll_music_list);
        emptyLayout = view.findViewById(R.id.ll_music_empty);
        scanWholeButton = view.findViewById(R.id.btn_scan_whole);
        // The whole-scan button is always hidden on this screen; only the no-download text shows
        // in the empty state.
        scanWholeButton.setVisibility(View.GONE);
        scanTryText.setText(R.string.no_singer_download);

        recyclerView = view.findViewById(R.id.rv_music_house);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter constructor writes its argument into musicList. Passing null clears any list
        // loaded earlier, until reloadAdapter fills it again.
        adapter = new DownedAdapter(null);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        return view;
    }

    /**
     * The first load runs here, after onCreateView, because the UI part of reloadAdapter touches
     * listLayout and emptyLayout.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reloadAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only rebinds the existing rows so the playing-track highlight is current. It does not
     * re-query the folder.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshAdapter();
    }

    /**
     * startService keeps the player running past this bind. The bind result arrives later in
     * serviceConnection, which then registers playerCallback.
     */
    @Override
    public void onStart() {
        super.onStart();
        Intent intent = new Intent(context, MusicPlayerServer.class);
        context.startService(intent);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The callback is removed before unbinding so the service stops calling into a stopped
     * fragment. serviceConnection is assigned once at field initialisation, so the unbind always
     * pairs with the bind in onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (playerService != null) {
            playerService.removeView2Server(playerCallback);
        }
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
        }
    }


    /**
     * Re-reads the folder from storage. It returns at once when the fragment has no activity, and
     * it is called again from the stop callback.
     */
    public void reloadAdapter() {
        if (getActivity() == null) {
            return;
        }
        // The folder creation and the media query run on the executor. The list swap and the view
        // changes are posted back to the UI thread.
        AppStateUtils.getInstance().getExecutorServe(getActivity()).execute(new Runnable() {
            @Override
            public void run() {
                // Checked on the worker thread. A null path leaves the current list and views
                // untouched.
                if (folderPath == null) {
                    return;
                }
                // A missing folder is created. If mkdirs fails, no query runs and queried is
                // false.
                boolean exist = true;
                File folderFile = new File(folderPath);
                if (!folderFile.exists()) {
                    exist = folderFile.mkdirs();
                }
                final boolean queried = exist;
                final ArrayList<MusicInfoDown> loaded = exist ? LocalMusicLoader.queryMusic(context, folderPath, 4) : null;
                // The fragment can detach while the query runs, so the activity is fetched again
                // before posting to the UI thread.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is replaced only after a real query. When folder creation
                        // failed, the old list stays and the visibility toggle below runs on it.
                        if (queried) {
                            musicList = loaded;
                        }
                        // For example, three files found shows the list and hides the empty
                        // layout. An empty or null result does the reverse.
                        if (musicList != null && musicList.size() > 0) {
                            // emptyLayout and listLayout are both assigned in onCreateView, so a
                            // null check here means the views do not exist yet.
                            if (emptyLayout != null) {
                                if (emptyLayout != null) {
                                    listLayout.setVisibility(View.VISIBLE);
                                    emptyLayout.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (emptyLayout != null) {
                                if (emptyLayout != null) {
                                    listLayout.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // Besides redrawing rows, this makes getItemCount run, and that method
                        // shows or hides the header and divider by list size.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * Connects to MusicPlayerServer to get the playback service and register for its events.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the binder is MusicPlayerServer's in-process LocalBinder.
            MusicPlayerServer.LocalBinder binder = (MusicPlayerServer.LocalBinder) service;
            playerService = binder.getService();
            // Registering the callback lets play, pause and stop in the service refresh this list.
            // It is removed again on stop or disconnect.
            playerService.setView2Server(playerCallback);
            // The layout manager is set in onCreateView. The check keeps scrollToPlaying, which
            // casts it, from running before that.
            if (recyclerView.getLayoutManager() != null) {
                scrollToPlaying();
            }
        }

        // Drops the callback and the reference so no later call goes to a service that is gone.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (playerService != null) {
                playerService.removeView2Server(playerCallback);
            }
            playerService = null;
        }
    };

    /**
     * Play and pause only redraw rows to move the playing highlight. Stop re-reads the folder from
     * storage. The other events are ignored.
     */
    private ServiceCallback playerCallback = new ServiceCallback() {
        @Override
        public void play() {
            refreshAdapter();
        }

        @Override
        public void stop() {
            reloadAdapter();
        }

        @Override
        public void setMusicInfomation(MusicFileInformation fileInformation) {

        }

        @Override
        public void setTotalTime(long time) {

        }

        @Override
        public void setTime(long time) {

        }

        @Override
        public void pause() {
            refreshAdapter();
        }

        @Override
        public void completion() {

        }

        @Override
        public void failer(int plazt) {

        }

        @Override
        public void onSeek(int cur, int post) {

        }

        @Override
        public void onBufferPercent(int percent) {

        }

        @Override
        public void onBufferCompter(String path) {

        }
    };

    /**
     * Builds a fresh player queue from every entry of musicList, in the same order, so position
     * here is also the index in the queue. It does nothing while the service is unbound. The
     * player screen opens only when play reports true.
     */
    private void playMusic(int position) {
        if (playerService != null) {
            ArrayList<MusicFileInformation> list = new ArrayList<>();
            for (int i = 0; i < musicList.size(); i++) {
                MusicFileInformation bean2 = new MusicFileInformation();
                MusicInfoDown bean = musicList.get(i);
                // The id is narrowed to int. The full value of bean.songId is still used for the
                // MediaStore uri when a file is deleted.
                bean2.setId((int) bean.songId);
                // Source 3 is the value onBindViewHolder checks before highlighting a row as the
                // current track.
                bean2.setSource(3);
                bean2.setTitle(bean.musicName);
                bean2.setArtist(bean.artist);
                bean2.setPath(bean.filePath);
                bean2.setSize(bean.size);
                // i always equals the list's current size here, so this add appends.
                list.add(i, bean2);
            }
            // An empty folder means play is never called.
            if (list.size() > 0) {
                if (playerService.play(list, position)) {
                    MusicPlayerActivity.actionStart(context);
                }
            }
        }
    }

    /**
     * Does nothing before onCreateView has created the adapter.
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Finds the current track by title and artist, not by path, and takes the first match. Those
     * fields of a row are rewritten from its file name when it is bound, so matching uses the
     * parsed values.
     */
    private void scrollToPlaying() {
        if (playerService == null || musicList == null || playerService.getInforMation() == null) {
            return;
        }

        MusicFileInformation musicFileBean = playerService.getInforMation();

        for (int i = 0; i < musicList.size(); i++) {
            MusicInfoDown bean = musicList.get(i);
            if (musicFileBean.getTitle() != null && bean.musicName.equals(musicFileBean.getTitle())
                    && bean.artist.equals(musicFileBean.getArtist())) {
                // With rows 5 to 12 visible: a match at 3 (or 5) goes through scrollToPosition,
                // and a match at 8 scrolls by the top of child 3 so it reaches the top. A match at
                // 20 jumps there with offset 0. getChildAt counts from the first visible row.
                int firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (i <= firstPosition) {
                    recyclerView.scrollToPosition(i);
                } else if (i <= lastPosition) {
                    int top = recyclerView.getChildAt(i - firstPosition).getTop();
                    recyclerView.scrollBy(0, top);
                } else {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                }
                break;
            }
        }
    }

    /**
     * One listener for the header buttons, the select-all controls and the option bar. It picks
     * its action only from the view id.
     */
    class ActionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Tapping the frame around the checkbox does not toggle it, so the current checked
                // state is read and then flipped by hand.
                case R.id.fl_music_down:
                    if (selectAllCheckBox.isChecked()) {
                        adapter.updateCancle();
                        adapter.notifyDataSetChanged();
                        selectAllCheckBox.setChecked(false);
                    } else {
                        adapter.updateAll();
                        adapter.notifyDataSetChanged();
                        selectAllCheckBox.setChecked(true);
                    }
                    break;
                case R.id.cb_music_down:
                    // A CheckBox toggles itself before its click listener runs, so isChecked here
                    // is already the new state and is applied directly.
                    if (selectAllCheckBox.isChecked()) {
                        adapter.updateAll();
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.updateCancle();
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case R.id.tv_music_down_start:
                    // Plays the whole folder from the first entry. With the service unbound, only
                    // the log call has an effect.
                    playMusic(0);
                    if (context instanceof MusicDownActivity) {
                        ((MusicDownActivity) context).saveLog("30080", null);
                    }
                    break;
                case R.id.tv_music_down_cancel:
                    // Leaves manage mode: clears the selection, hides the option bar and restores
                    // the normal header.
                    manageMode = false;
                    adapter.notifyDataSetChanged();
                    adapter.updateCancle();
                    adapter.notifyDataSetChanged();
                    transportOptionLayout.setVisibility(View.GONE);
                    updateManageViews();
                    break;
                case R.id.iv_music_down_manager:
                    // Enters manage mode. The selection is empty at this point because every way
                    // out of manage mode clears it.
                    manageMode = true;
                    adapter.notifyDataSetChanged();
                    transportOptionLayout.setVisibility(View.VISIBLE);
                    updateManageViews();
                    break;
                case R.id.ll_musiclist_option1:
                    // Deletes every selected file after confirmation. Cancel only dismisses the
                    // dialog.
                    new AlertDialog.Builder(context, R.style.MyDialogStyle)
                            .setTitle(getString(R.string.music_downed_delete_all))
                            .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @SuppressLint("StaticFieldLeak")
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(Void... params) {
                                            // The selection is read by position from musicList on
                                            // the worker thread. onPostExecute removes these same
                                            // entries from the list.
                                            ArrayList<MusicInfoDown> download = adapter.getSelectedItem();
                                            //歌曲删除友盟分析
                                            Map<String, String> eventParams = new HashMap<>();
                                            //普通事件
                                            eventParams.put("isLog", "1");
                                            // The selected count goes both to the activity log and
                                            // to the analytics event value.
                                            int num = download.size();
                                            if (context instanceof  MusicDownActivity) {
                                                ((MusicDownActivity) context).saveLog("30081", String.valueOf(num));
                                            }
                                            MobclickAgent.onEventValue(context, "30081", eventParams, num);
                                            //删除列表和状态都重置
                                            List<MusicFileInformation> playerList = playerService.getList();
                                            // Copies are iterated so entries can be removed from
                                            // the live player queue and the local-exists list
                                            // without breaking the loop.
                                            List<MusicFileInformation> copyplayerList = new ArrayList<>();

                                            List<MusicFileInformation> localInfoList = MusicManager.getInstance().getLocalAlreadyExists();
                                            List<MusicFileInformation> copyLocalInfoList = new ArrayList<>();
                                            if (playerList != null) {
                                                copyplayerList.addAll(playerList);
                                            }
                                            if (localInfoList != null) {
                                                copyLocalInfoList.addAll(localInfoList);
                                            }

                                            // currPath stays empty when nothing is playing, so the
                                            // path check below only matches while a track with a
                                            // path is current.
                                            boolean isdeleteplay = false;
                                            String currPath = "";
                                            if (playerService != null && playerService.getInforMation() != null && playerService.getInforMation().getPath() != null) {
                                                currPath = playerService.getInforMation().getPath();
                                            }

                                            // For each selected file the player side (pause if
                                            // current, drop its download task, prune both lists)
                                            // runs only while the service is bound. The MediaStore
                                            // row and the file itself are deleted either way.
                                            for (MusicInfoDown bean : download) {
                                                if (playerService != null) {

                                                    if (currPath.equals(bean.filePath)) {
                                                        isdeleteplay = true;
                                                        playerService.pause();
                                                    }

                                                    // Download tasks are keyed by the song id as a
                                                    // string.
                                                    DownloadManager.getInstance(getContext()).deleteTask(String.valueOf(bean.songId));

                                                    //更新播放器列表
                                                    for (MusicFileInformation fileInformation : copyplayerList) {
                                                        if (fileInformation.getPath() != null && fileInformation.getPath().equals(bean.filePath)) {
                                                            if (playerList != null) {
                                                                playerList.remove(fileInformation);
                                                            }
                                                        }
                                                    }
                                                    //更新已存在列表
                                                    if (localInfoList != null && localInfoList.size() > 0) {
                                                        for (MusicFileInformation fileInformation : copyLocalInfoList) {
                                                            if (fileInformation.getPath() != null && fileInformation.getPath().equals(bean.filePath)) {
                                                                localInfoList.remove(fileInformation);
                                                            }
                                                        }
                                                    }
                                                }
                                                // The MediaStore uri uses the full long songId. Any
                                                // failure is swallowed so the file is still deleted.
                                                Uri playUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, bean.songId);
                                                try {
                                                    context.getContentResolver().delete(playUri, null, null);
                                                } catch (Exception e) {
                                                }
                                                File file = new File(bean.filePath);
                                                if (file.exists()) {
                                                    file.delete();
                                                }

                                            }
                                            // For example, deleting the current track from a queue
                                            // of 3 leaves 2 and moves to the next track. Emptying
                                            // the queue stops playback. Otherwise playback is left
                                            // as it is.
                                            if (isdeleteplay && playerList != null && playerList.size() > 0) {
                                                playerService.next();
                                            } else {
                                                if (playerList != null && playerList.size() <= 0) {
                                                    playerService.stop();
                                                }
                                            }
                                            return null;
                                        }

                                        @Override
                                        protected void onPostExecute(Void aVoid) {
                                            // Runs on the UI thread. updateManageViews does not
                                            // touch selectedStates, so updateDataSet still sees
                                            // the selection it must remove.
                                            manageMode = false;
                                            updateManageViews();
                                            transportOptionLayout.setVisibility(View.GONE);
                                            adapter.updateDataSet();
                                            adapter.notifyDataSetChanged();
                                            // Tells other components that the number of local
                                            // songs has changed.
                                            context.sendBroadcast(new Intent("com.wm.remusic.musiccountchanged"));
                                        }
                                    }.execute();
                                }
                            })
                            .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Switches the header between manage and normal mode and resets the count text to 0 in both.
     * It leaves the adapter selection and the option bar to its callers.
     */
    private void updateManageViews() {

        if (manageMode) {
            selectAllLayout.setVisibility(View.VISIBLE);
            selectedCountText.setVisibility(View.VISIBLE);
            selectedCountText.setText(String.format(getString(R.string.alread_select_music_number), 0));
            cancelText.setVisibility(View.VISIBLE);
            managerIcon.setVisibility(View.GONE);
            playAllText.setVisibility(View.GONE);
            selectAllCheckBox.setChecked(false);
        } else {
            selectAllLayout.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.GONE);
            selectedCountText.setText(String.format(getString(R.string.alread_select_music_number), 0));
            cancelText.setVisibility(View.GONE);
            managerIcon.setVisibility(View.VISIBLE);
            playAllText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Binds musicList rows. The selection is kept by position, not by item, so it is only valid
     * while the list order is unchanged.
     */
    class DownedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Writes the outer field, so the adapter and the fragment always share one list.
         */
        public DownedAdapter(ArrayList<MusicInfoDown> musicList) {
            MusicDownedFragment.this.musicList = musicList;
        }

        /**
         * Keys are adapter positions. It is cleared on cancel, on select-none and after a bulk
         * delete.
         */
        private SparseBooleanArray selectedStates = new SparseBooleanArray();

        /**
         * 将该index处设置为选中效果
         *
         * @param index
         */
        private void setSelected(int index, boolean isSelected) {
            selectedStates.put(index, isSelected);
        }

        /**
         * 是否该index处的item为选中item
         *
         * @param index
         */
        private boolean isSelected(int index) {
            // SparseBooleanArray.get returns false for a key never set.
            return selectedStates.get(index);
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so a holder is only reused for the same
            // position it was created for.
            return position;
        }

        @Override
        public int getItemCount() {
            // Called by RecyclerView on every layout pass. It keeps the header and divider hidden
            // whenever there are no rows.
            if (musicList == null) {
                topLayout.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            } else if (musicList.size() == 0) {
                topLayout.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            } else {
                topLayout.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
            }
            return musicList != null ? musicList.size() : 0;
        }

        /**
         * Returns the selected entries in list order. Keys at or beyond the list size are skipped.
         */
        public ArrayList<MusicInfoDown> getSelectedItem() {
            ArrayList<MusicInfoDown> beanList = new ArrayList<>();
            for (int i = 0; i < musicList.size(); i++) {
                if (isSelected(i)) {
                    beanList.add(musicList.get(i));
                }
            }
            return beanList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DownedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R
                    .layout.layout_music_downed_item, parent, false));
        }

        /**
         * Redraws one row: background, manage-mode checkbox or play view, title and artist, and
         * its three click handlers.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            if (holder instanceof DownedViewHolder) {
                // Ripple backgrounds exist from Lollipop on. Older systems get a pressed-state
                // selector.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((DownedViewHolder) holder).itemBackground.setBackgroundResource(R.drawable.ripple_bg);
                } else {
                    ((DownedViewHolder) holder).itemBackground.setBackgroundResource(R.drawable.selector_item_press_state);
                }

                final MusicInfoDown bean = musicList.get(position);

                // Manage mode hides the number and the single-delete button and shows the checkbox
                // in their place.
                if (manageMode) {
                    ((DownedViewHolder) holder).numberText.setVisibility(View.GONE);
                    ((DownedViewHolder) holder).deleteButton.setVisibility(View.GONE);
                    ((DownedViewHolder) holder).itemCheckBox.setVisibility(View.VISIBLE);
                } else {
                    ((DownedViewHolder) holder).deleteButton.setVisibility(View.VISIBLE);
                    ((DownedViewHolder) holder).itemCheckBox.setVisibility(View.GONE);

                    // The playing check uses BlueToothService's static player, not playerService.
                    // It needs source 3 and the same file path.
                    PlaybackService service = BlueToothService.getMediaPlayServer();

                    // The current track gets a blank number and the highlight colour. Any other
                    // row shows its 1-based index, so row 0 shows "1".
                    if (service != null && service.getInforMation() != null && service.getInforMation().getSource() == 3 &&
                            service.getInforMation().getPath().equals(bean.filePath)) {
                        ((DownedViewHolder) holder).numberText.setVisibility(View.VISIBLE);
                        ((DownedViewHolder) holder).numberText.setText("");
                        ((DownedViewHolder) holder).titleText.setTextColor(getResources().getColor(R.color.color_069adc));
                    } else {
                        ((DownedViewHolder) holder).numberText.setText(String.valueOf(position + 1));
                        ((DownedViewHolder) holder).numberText.setVisibility(View.VISIBLE);
                        ((DownedViewHolder) holder).titleText.setTextColor(getResources().getColor(R.color.color_565656));
                    }
                }

                ((DownedViewHolder) holder).itemCheckBox.setChecked(isSelected(position));

                // For example, "/dir/Song - Singer.mp3" gives "Song - Singer", which splits into
                // title "Song" and artist "Singer". Both are written back into the bean, and
                // playMusic and scrollToPlaying read them.
                String path = bean.filePath;
                // replace removes ".mp3" and ".aac" wherever they occur in the name, not only at
                // the end.
                String fileName = path.substring(path.lastIndexOf("/") + 1, path.length())
                        .replace(".mp3", "").replace(".aac", "");

                String fileInfo[] = fileName.split(" - ");


                // The split array is empty only when the name consists of " - " separators alone,
                // because split drops trailing empty strings. Only then is the bean's own name and
                // artist shown.
                if (fileInfo.length > 0) {

                    ((DownedViewHolder) holder).titleText.setText(fileInfo[0]);
                    bean.musicName = fileInfo[0];
                    // A name without " - " sets only the title; the artist view and bean.artist
                    // are left as they were.
                    if (fileInfo.length > 1) {
                        ((DownedViewHolder) holder).artistText.setText(fileInfo[1]);
                        bean.artist = fileInfo[1];
                    }
                } else {
                    ((DownedViewHolder) holder).titleText.setText(bean.musicName);
                    ((DownedViewHolder) holder).artistText.setText(bean.artist);
                }

                ((DownedViewHolder) holder).rateIcon.setVisibility(View.GONE);

                ((DownedViewHolder) holder).itemCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles the selection of the position captured at bind time, then
                        // updates the count and ticks select-all only when every row is selected.
                        if (isSelected(position)) {
                            setSelected(position, false);
                        } else {
                            setSelected(position, true);
                        }

                        selectedCountText.setText(String.format(getString(R.string.alread_select_music_number), getSelectedItem().size()));

                        if (getSelectedItem().size() == musicList.size()) {
                            selectAllCheckBox.setChecked(true);
                        } else {
                            selectAllCheckBox.setChecked(false);
                        }
                    }
                });

                ((DownedViewHolder) holder).itemBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In manage mode a row tap works like the checkbox and also updates the
                        // checkbox by hand, since it was not clicked.
                        if (manageMode) {
                            if (isSelected(position)) {
                                setSelected(position, false);
                                ((DownedViewHolder) holder).itemCheckBox.setChecked(false);
                            } else {
                                setSelected(position, true);
                                ((DownedViewHolder) holder).itemCheckBox.setChecked(true);
                            }

                            selectedCountText.setText(String.format(getString(R.string.alread_select_music_number), getSelectedItem().size()));

                            if (getSelectedItem().size() == musicList.size()) {
                                selectAllCheckBox.setChecked(true);
                            } else {
                                selectAllCheckBox.setChecked(false);
                            }

                        } else {
                            //在歌曲列表里如果选择的不是当前播放歌曲  更新一下埋点
                            if (playerService != null && playerService.getCurrentIndex() != position) {
                                ((FiilBaseActivity) getActivity()).saveLog("30038", "手机下载");
                            }
                            // Outside manage mode a tap replaces the player queue with this folder
                            // and starts at this row. The extra log call happens only when the
                            // tapped row differs from the service's current index.
                            playMusic(position);
                            if (context instanceof MusicDownActivity) {
                                ((MusicDownActivity) context).saveLog("30079", null);
                            }
                        }
                    }
                });

                ((DownedViewHolder) holder).deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Deletes this one row's file after confirmation. The position captured at
                        // bind time selects the entry on the worker thread and is removed from the
                        // list afterwards.
                        new AlertDialog.Builder(context, R.style.MyDialogStyle).setTitle
                                        (getString(R.string.music_downed_delete_record)).setPositiveButton(context.getString(R.string.ok), new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        new AsyncTask<Void, Void, Void>() {
                                            @Override
                                            protected Void doInBackground(Void... params) {
                                                MusicInfoDown bean = musicList.get(position);

                                                // The player queue is adjusted only when the host is
                                                // MusicDownActivity and this file is the current
                                                // track.
                                                if ((context instanceof MusicDownActivity)) {
                                                    if (playerService != null && playerService.getInforMation() != null) {
                                                        MusicFileInformation streamInfo = playerService.getInforMation();
                                                        if (streamInfo.getPath().equals(bean.filePath)) {
                                                            List<MusicFileInformation> list =
                                                                    playerService.getList();
                                                            if (list != null) {
                                                                list.remove(playerService
                                                                        .getInforMation());
                                                                // If tracks remain, FiilManager's ear mode is
                                                                // switched from 2 to 1 before playback resumes. An
                                                                // emptied queue stops playback.
                                                                if (list.size() > 0) {
                                                                    if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 2) {
                                                                        FiilManager.getInstance().switchEarMode(1, null);
                                                                    }
                                                                    playerService.play();
                                                                } else {
                                                                    playerService.stop();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                // Removes the MediaStore row. Any failure is
                                                // swallowed so the steps below still run.
                                                Uri playUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, bean.songId);
                                                try {
                                                    context.getContentResolver().delete(playUri, null, null);// 删除数据库歌曲
                                                } catch (Exception e) {

                                                }
                                                DownloadManager.getInstance(getContext()).deleteTask(String.valueOf(bean.songId));

                                                // The local-exists list is pruned by path through a
                                                // copy, so it can be changed while the loop runs.
                                                List<MusicFileInformation> localInfoList = MusicManager.getInstance().getLocalAlreadyExists();
                                                List<MusicFileInformation> copyLocalInfoList = new ArrayList<>();

                                                //更新已存在列表
                                                if (localInfoList != null && localInfoList.size() > 0) {
                                                    copyLocalInfoList.addAll(localInfoList);
                                                    for (MusicFileInformation fileInformation : copyLocalInfoList) {
                                                        if (fileInformation.getPath() != null && fileInformation.getPath().equals(bean.filePath)) {
                                                            localInfoList.remove(fileInformation);
                                                        }
                                                    }
                                                }

                                                File file = new File(bean.filePath);
                                                if (file.exists()) {
                                                    file.delete();
                                                }

                                                return null;
                                            }

                                            @Override
                                            protected void onPostExecute(Void aVoid) {
                                                // Runs on the UI thread after the file is gone, then
                                                // redraws every row and announces the new song
                                                // count.
                                                musicList.remove(position);
                                                adapter.notifyDataSetChanged();
                                                context.sendBroadcast(new Intent("com.wm.remusic.musiccountchanged"));

                                            }
                                        }.execute();
                                    }
                                }).setNegativeButton(context.getString(R.string.cancel), new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                });
            }
        }

        /**
         * Replaces the shared list and redraws. The selection map is kept as it is.
         */
        public void update(ArrayList<MusicInfoDown> musicList) {
            MusicDownedFragment.this.musicList = musicList;
            notifyDataSetChanged();
        }

        /**
         * Marks positions 0 to size-1 and shows the full count. The caller must call
         * notifyDataSetChanged for the checkboxes to follow.
         */
        public void updateAll() {
            for (int i = 0; i < musicList.size(); i++) {
                selectedStates.put(i, true);
            }

            selectedCountText.setText(String.format(getString(R.string.alread_select_music_number), musicList.size()));
        }

        /**
         * Clears every selection and resets the count to 0. The caller redraws the rows.
         */
        public void updateCancle() {
            selectedStates.clear();
            selectedCountText.setText(String.format(getString(R.string.alread_select_music_number), 0));
        }

        /**
         * getSelectedItem must run before selectedStates is cleared. removeAll then drops those
         * entries by equals, so the remaining rows shift up.
         */
        public void updateDataSet() {
            selectedCountText.setText(String.format(getString(R.string.alread_select_music_number), 0));
            musicList.removeAll(getSelectedItem());
            selectedStates.clear();
        }


        /**
         * Holds one row's views, looked up once when the holder is created.
         */
        class DownedViewHolder extends RecyclerView.ViewHolder {
            LinearLayout itemBackground;
            LinearLayout deleteButton;
            CheckBox itemCheckBox;
            FrameLayout itemClearLayout;
            TextView numberText;
            TextView titleText;
            TextView artistText;
            ImageView rateIcon;

            public DownedViewHolder(View itemView) {
                super(itemView);

                itemBackground = itemView.findViewById(R.id.ll_music_downed_bg);
                deleteButton = itemView.findViewById(R.id.down_single_clear);
                itemCheckBox = itemView.findViewById(R.id.cb_music_down_item);
                itemClearLayout = itemView.findViewById(R.id.fl_music_down_item);
                numberText = itemView.findViewById(R.id.tv_music_downed);
                titleText = itemView.findViewById(R.id.down_top_text);
                artistText = itemView.findViewById(R.id.down_artist);
                rateIcon = itemView.findViewById(R.id.iv_music_rate);
            }
        }
    }
}
