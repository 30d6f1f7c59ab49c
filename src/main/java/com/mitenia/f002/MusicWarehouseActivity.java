/*
 * Shows local songs as a lettered, selectable RecyclerView list and lets the user scan storage,
 * play, sort, filter and delete songs. onCreate binds a scan service and a player service, and
 * loadMusicList builds the song list on an executor and hands it to the main thread through
 * uiHandler, which binds a new adapter. The player connection and the list load can finish in
 * either order, so locatePlaying is called after each and returns until both the player and the
 * list exist. Deletion runs in MyAsyncTask on a snapshot, and musicList changes only on the main
 * thread when the task finishes. musicList is shared across these paths, and each load replaces it
 * rather than merging into it.
 */
package com.mitenia.f002;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.MusicDatabase;

import cn.seldato.skin.manager.view.ThreeSaveStyleView;

import com.belrimex.MusicDownActivity;
import com.belrimex.down.DownService;
import com.belrimex.musiccache.LocalMusicLoader;
import com.mitenia.adapter.CommonAdapter;
import com.mitenia.adapter.CommonViewHolder;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.duer.DuerSdk;
import com.mitenia.music.MusicPlayerServer;
import com.mitenia.music.contract.ServiceCallback;
import com.mitenia.music.view.DuerPlayActivity;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.service.ScanSDcardService;
import com.mitenia.utils.ActivityCollector;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.view.MusicFrameLayout;
import com.mitenia.view.QuickLookForView;
import com.zaldevio.sdk.manager.FiilManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MusicWarehouseActivity extends MusicActivity implements
        View.OnClickListener, ServiceCallback {

    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.iv_main_menu)
    private ImageView mainMenuImage;
    @ViewInject(R.id.iv_more_setting)
    private ImageView moreSettingImage;
    @ViewInject(R.id.ll_music_empty)
    private LinearLayout emptyLayout;
    @ViewInject(R.id.btn_scan_whole)
    private Button scanWholeButton;
    @ViewInject(R.id.rv_music_house)
    private RecyclerView musicRecycler;
    @ViewInject(R.id.fl_transport_number)
    private FrameLayout transportNumberLayout;//传输数量布局
    @ViewInject(R.id.iv_one_way_center)
    private ImageView oneWayCenterImage;
    @ViewInject(R.id.tv_alread_select_music)
    private TextView selectedCountText;//当前所选的数量
    @ViewInject(R.id.cb_music_whole_select)
    private CheckBox selectAllCheckBox;//是否全选
    @ViewInject(R.id.qlf)
    private QuickLookForView quickLookView;//显示的分类列表(A B C D E F G ...)
    @ViewInject(R.id.ll_music_list)
    private LinearLayout musicListLayout;

    @ViewInject(R.id.ll_music_list_top)
    private LinearLayout musicListTopLayout;

    @ViewInject(R.id.ll_musiclist_option)
    private LinearLayout optionLayout;
    @ViewInject(R.id.ll_scan_state)
    private LinearLayout scanStateLayout;

    @ViewInject(R.id.iv_scan_bg)
    private ImageView scanBackgroundImage;
    @ViewInject(R.id.iv_scan_serch)
    private ImageView scanSearchImage;

    @ViewInject(R.id.tv_scan_folde)
    private TextView scanFolderText;
    @ViewInject(R.id.btn_stop_scan)
    private Button stopScanButton;

    @ViewInject(R.id.list_manager)
    private ImageView listManagerImage;  //管理选择

    @ViewInject(R.id.tv_list_cancel)
    private TextView listCancelText;

    @ViewInject(R.id.music_list_play_all)
    private ImageView playAllImage; //播放全部

    @ViewInject(R.id.ll_musiclist_option1)
    private LinearLayout optionLayoutTwo;  //底部删除按钮布局


    @ViewInject(R.id.tstv_music_progress)
    private ThreeSaveStyleView progressView;//进度条
    @ViewInject(R.id.music_house_downlaod_manager)
    private RelativeLayout downloadManagerLayout;//下载音乐管理
    @ViewInject(R.id.rl_music_down_manager)
    private RelativeLayout downloadManagerEntry;//下载管理入口布局
    @ViewInject(R.id.tv_download_manager_number)
    private TextView downloadCountText;
    @ViewInject(R.id.fl_update_bg)
    private FrameLayout updateBackground;
    @ViewInject(R.id.tv_music_pro)
    private TextView progressText;
    @ViewInject(R.id.pb_update_progress)
    private ProgressBar updateProgressBar;
    /**
     * Set to intercept in onPreExecute of the delete task and cleared again in onPostExecute.
     */
    @ViewInject(R.id.all_sfl)
    private MusicFrameLayout interceptFrame;
    @ViewInject(R.id.iv_set)
    private ImageView settingImage;
    /**
     * The 27 section labels passed to quickLookView; a section number from that view indexes this
     * array, and the array is saved and restored with the activity state. The last label, "#", is
     * matched against entries whose pinyin starts with "a".
     */
    private String[] indexLetters = { "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z", "#" };
    //歌曲的集合
    private List<MusicFileInformation> musicList;
    /**
     * Created once in onCreate and reused by every setupAdapter call; scrollToIndex and the scroll
     * listener read the visible positions from it.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Rebuilt on each list load and null until the first load finishes, which is why several
     * callbacks check it before notifying.
     */
    private CommonAdapter<MusicFileInformation> musicAdapter;
    // 跳转目标在可见范围之后时，滚动结束后需要再次修正位置
    private boolean needsScroll;
    /**
     * Adapter position that the last letter jump aimed at; the scroll listener reads it once
     * needsScroll is set, to finish aligning that row with the top.
     */
    private int pendingPosition;
    //音乐扫描
    private ScanSDcardService scanService;
    //意图
    private Intent scanIntent;
    //是否处于列表管理（多选）模式
    private boolean selectMode = false;
    /**
     * 绑定音乐播放服务
     */
    private ServiceConnection playerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the player service returns its LocalBinder; the service is kept in
            // mMusicPlayer, which later click handlers and the row binder rely on being set.
            MusicPlayerServer.LocalBinder binder = (MusicPlayerServer.LocalBinder) service;
            // 获取服务对象
            mMusicPlayer = binder.getService();
            // 将View注册到服务
            mMusicPlayer.setView2Server(MusicWarehouseActivity.this);
            showPlaying();
            // The list may still be loading; when no adapter is set yet, setupAdapter calls
            // locatePlaying itself once it binds the list.
            if (musicRecycler.getAdapter() != null) {
                locatePlaying();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * 绑定扫描音乐服务
     */
    private ServiceConnection scanConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so that onDestroy treats a lost connection as still scanning and leaves the
            // started service running.
            scanService = null;
        }

        // 连接服务组件
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            scanService = ((ScanSDcardService.LocalBinder) service).getServer();
            //音乐扫描状态监听

            scanService.setOnScanState(new ScanStateListener());
            // If the bind completes while a scan is already in progress, the scanning view is
            // shown at once instead of waiting for the next state callback.
            if (scanService.isScaning()) {
                emptyLayout.setVisibility(View.GONE);
                musicListLayout.setVisibility(View.GONE);
                scanStateLayout.setVisibility(View.VISIBLE);

                startOrbitAnimation(scanSearchImage, 1000);
            }
        }
    };

    //音乐列表加载完成
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is sent only by loadMusicList after musicList has been assigned on the
            // worker thread, so the list is already set when this runs.
            if(msg.what==0x000){
                setCountText(selectedCountText,
                        getString(R.string.play_all), musicList.size());
                // Creates a new adapter and scroll handling over the freshly loaded list.
                setupAdapter(null);
                clearViewAnimation(scanSearchImage);
                scanStateLayout.setVisibility(View.GONE);
                selectAllCheckBox.setChecked(false);
                initData();
            }
        };
    };


    /**
     * Receives scan progress from ScanSDcardService; each callback posts its work with
     * runOnUiThread before touching views, so the callbacks may arrive on any thread.
     */
    private class ScanStateListener implements ScanSDcardService.ScanListener {
        // 扫描状态
        @Override
        public void onScanState(final boolean isScanning) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isScanning) {
                        emptyLayout.setVisibility(View.GONE);
                        musicListLayout.setVisibility(View.GONE);
                        scanStateLayout.setVisibility(View.VISIBLE);
                        startOrbitAnimation(scanSearchImage, 500);
                    } else {
                        // When a scan ends, the list is rebuilt with a null bundle, so any
                        // restored state gives way to the new scan results.
                        clearViewAnimation(scanSearchImage);
                        scanBackgroundImage.setBackgroundResource(R.mipmap.phone_music_done);
                        // 刷新音乐列表
                        loadMusicList(null);
                    }
                }
            });
        }
        @Override
        public void scanFile(File file) {
            final String path;
            // The path is read before posting so the runnable captures a plain string instead of
            // the File.
            try {
                path = file.getAbsolutePath();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scanFolderText.setText(path);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 删除音乐时
     */
    private void showDeleteDialog() {
        // Counts the selected rows and notes whether the player's current index is among them.
        // Example: with rows 2 and 5 selected while index 5 plays, count is 2 and iHave is true,
        // so confirming stops playback before the delete task starts.
        boolean iHave = false;
        int count = 0;
        for (int i = 0; i < musicList.size(); i++) {
            if (musicList.get(i).isSelect()) {
                if (mMusicPlayer.getCurrentIndex() == i) {
                    iHave = true;
                }
                count++;
            }
        }
        final boolean isInto = iHave;
        final int index = count;
        DeleteDialogManager.getInstance().delectMusicDialog(
                MusicWarehouseActivity.this, count, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the dialog button with id set_name confirms; a click on any other
                        // button leaves the selection untouched.
                        if (view.getId() == R.id.set_name) {
                            if (isInto == true) {
                                mMusicPlayer.stop();
                            }
                            deleteSelectedMusic(index);
                        }
                    }
                });
    }

    /**
     * 根据拼音首字母进行分类
     *
     * @param section
     * @return
     */
    private int findPositionForLetter(int section) {
        // Returns the first row, scanning from the top, whose pinyin's first character equals the
        // section label, or -1. Example: section 2 ("C") over pinyin "AIQING", "CHENG", "CHUN"
        // gives 1. An empty pinyin string makes substring throw, so each loaded entry needs at
        // least one pinyin character.
        if (musicList != null) {
            for (int i = 0; i < musicList.size(); i++) {
                String pinyin = musicList.get(i).getPiYin();
                String firstPinyin = pinyin.substring(0, 1);
                String indexLetter = indexLetters[section];
                if ("#".equals(indexLetter)) {
                    indexLetter = "a";
                }
                if (indexLetter.equals(firstPinyin)) {
                    return i;
                }
            }
        }
        return -1;
    }

    //加载数据
    private void loadMusicList(final Bundle savedInstanceState) {
        refreshData();
        // Loading runs on the executor from AppStateUtils, off the main thread; musicList is
        // assigned here, and the main thread reads it only after message 0 arrives.
        AppStateUtils.getInstance().getExecutorServe(this).execute(new Runnable() {
            @Override
            public void run() {
                if (savedInstanceState == null) {

                    // The loader's boolean is the inverse of the musicShort preference, so
                    // toggling that preference in the popup flips the filter passed here.
                    musicList = MusicManager.getInstance().getLocalMusicList(
                            MusicWarehouseActivity.this, !SpUtils.getBoolean(MusicWarehouseActivity.this, "musicShort"));
                    // Memory card songs are appended after the local list, so they follow it in
                    // display order.
                    ArrayList<MusicFileInformation> memoryCardList = LocalMusicLoader.dealMemoryCardForInformation(MusicWarehouseActivity.this);
                    musicList.addAll(memoryCardList);
                    // Selection flags are cleared on every fresh load so that no row starts
                    // checked.
                    for (int i = 0; i < musicList.size(); i++) {
                        musicList.get(i).setSelect(false);
                    }
                } else {
                    // Restore path: the list and the section labels both come from the bundle
                    // written in onSaveInstanceState, and the labels are copied into a String
                    // array because the bundle returns CharSequence values.
                    musicList = savedInstanceState.getParcelableArrayList("musiclist");
                    CharSequence[] savedLetters = savedInstanceState.getCharSequenceArray("indexStr");
                    indexLetters = Arrays.copyOf(savedLetters, savedLetters.length, String[].class);
                }
                if (musicList != null) {
                    // uiHandler is set to null in onDestroy, so a load that finishes after the
                    // activity is gone posts nothing.
                    if (uiHandler != null) {
                        uiHandler.sendEmptyMessage(0x000);
                    }
                }

                // lastSize stays -1 until the first load in this activity instance completes;
                // later loads log the change in size, so 40 songs before and 43 after logs 3.
                if (lastSize != -1) {
                    int added = musicList.size() - lastSize;
                    saveLog("21082", String.valueOf(added));
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("isLog", "1");
                    MobclickAgent.onEventValue(MusicWarehouseActivity.this, "21083", map, added);
                } else {
                    // The preference flag limits this size log to the first time the flag is found
                    // unset.
                    if (!SpUtils.getBoolean(MusicWarehouseActivity.this, "first_music_warehouse")) {
                        SpUtils.setBoolean(MusicWarehouseActivity.this, "first_music_warehouse", true);
                        saveLog("21078", musicList.size() + "");
                    }
                    saveLog("21079", "");
                }
                // Recorded after logging so that the next reload compares against this count.
                lastSize = musicList.size();
            }
        });

    }

    /**
     * 根据拼音首字母进行跳转
     */
    private void scrollToIndex(int index) {

        // Picks one of three scroll strategies from the visible range. With rows 10 to 20 visible:
        // target 5 uses scrollToPosition, which brings it to the top; target 15 scrolls by child
        // 5's top offset, aligning row 15 with the top; target 30 uses scrollToPosition, which
        // only brings it into view at the bottom, so needsScroll asks the scroll listener to
        // finish the alignment.
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        if (index <= start) {
            musicRecycler.scrollToPosition(index);
        } else if (index <= end) {
            // Children are indexed from the first visible row, so the child index is the adapter
            // position minus start.
            View view = musicRecycler.getChildAt(index - start);
            int top = view.getTop();
            musicRecycler.scrollBy(0, top);
        } else {
            musicRecycler.scrollToPosition(index);
            needsScroll = true;
        }
    }


    /**
     * Song count after the previous load, or -1 before any load; loadMusicList uses it to log how
     * many songs a rescan added.
     */
    private int lastSize = -1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musicwarehouse);
        // View injection must run before any of the injected fields are touched.
        x.view().inject(this);
        setSystem7Gray();
        setTransNavigation();
        // The scanMusic preference stays true while this screen exists and is reset to false in
        // onDestroy.
        SpUtils.setBoolean(this, "scanMusic", true);
        //设置标题栏
        titleText.setText(R.string.add_music);
        mainMenuImage.setImageResource(R.drawable.btn_back);

        layoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);

        //绑定扫描服务和音乐播放服务
        bindServices();
        //隐藏底部选项布局
        optionLayout.setVisibility(View.GONE);

        mainMenuImage.setOnClickListener(this);
        optionLayoutTwo.setOnClickListener(this);
        selectAllCheckBox.setVisibility(View.GONE);
        musicListTopLayout.setVisibility(View.GONE);
        downloadManagerLayout.setVisibility(View.VISIBLE);

        playAllImage.setOnClickListener(this);
        //设置顶部选项按钮弹出popupWindow显示
        settingImage.setVisibility(View.VISIBLE);
        settingImage.setOnClickListener(this);

        //管理
        listCancelText.setOnClickListener(this);
        listManagerImage.setOnClickListener(this);
        //字母的分类
        quickLookView.setIndexStr(indexLetters);

        setCountText(selectedCountText, getString(R.string.play_all), 0);

        //隐藏进度显示
        progressView.setVisibility(View.GONE);
        //字母快速导航点击监听 ，item 点击事件 （A..Z）
        quickLookView.setOnClickItemListener(new QuickLookForView.OnClickItemListener() {
            @Override
            public void onClickItem(String s, int index) {
                // If the tapped letter has no songs, the search moves on to later letters until
                // one matches. Example: tapping "C" with no C songs but some under "D" scrolls to
                // the first D row; if nothing matches through "#", nothing scrolls.
                int position = -1;
                while (index != indexLetters.length) {
                    int pos = findPositionForLetter(index);
                    if (pos != -1) {
                        position = pos;
                        break;
                    }
                    index++;
                }
                if (position != -1) {
                    // Stored before scrolling because scrollToIndex may defer the final alignment
                    // to the scroll listener, which reads this field.
                    pendingPosition = position;
                    scrollToIndex(position);
                }
            }
        });

        //全选中
        selectAllCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // A CompoundButton holds one checked-change listener, so this one is
                        // replaced by the listener set at the end of onCreate.
                        for (int i = 0; i < musicList.size(); i++) {
                            musicList.get(i).setSelect(isChecked);
                        }
                        musicAdapter.notifyDataSetChanged();
                    }
                });

        //扫描
        scanWholeButton.setOnClickListener(this);
        stopScanButton.setOnClickListener(this);
        moreSettingImage.setOnClickListener(this);
        //传输
        transportNumberLayout.setOnClickListener(this);
        downloadManagerEntry.setOnClickListener(this);
        //进入Activity ，判断是否配置权限
        checkPermissionAndLoad(savedInstanceState);

        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Returns early while no adapter exists, because the list may not be loaded yet;
                // otherwise it selects or clears every row and rebinds.
                if (musicAdapter == null)
                    return;
                for (int i = 0; i < musicList.size(); i++) {
                    musicList.get(i).setSelect(b);
                }
                musicAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     *  判断android 版本 6.0？ 判断是否配置权限读取机型中的文件。 不是6.0，不用配置权限
     * @param savedInstanceState
     */
    private void checkPermissionAndLoad(Bundle savedInstanceState) {
        // Runtime permission checks apply from API 23; below that, the permission is granted at
        // install and the list loads directly. Request code 1 is the one handled in
        // onRequestPermissionsResult.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        1);
            } else {
                loadMusicList(savedInstanceState);
            }
        } else {
            loadMusicList(savedInstanceState);
        }
    }

    @Override
    protected void handleMusicEvent(int type, MusicFileInformation information) {
        // Events are matched to rows by title alone, and only the first row with that title is
        // updated; a null payload is ignored.
        if(information==null){
            return;
        }
        switch (type) {
            case 2:
                for (int i = 0; i < musicList.size(); i++) {
                    if (musicList.get(i).getTitle().equals(information.getTitle())) {
                        // Only a change in transfer state rebinds that row, so repeated events
                        // with the same state redraw nothing.
                        if (musicList.get(i).isTransfer() != information.isTransfer()) {
                            musicList.get(i).setTransfer(information.isTransfer());
                            musicAdapter.notifyItemChanged(i);
                        }
                        return;
                    }
                }
                break;

            case 3:
                for (int i = 0; i < musicList.size(); i++) {
                    if (musicList.get(i).getTitle().equals(information.getTitle())) {
                        // Resets the matching row's transfer state to 0 and rebinds only that row.
                        musicList.get(i).setTransfer(0);
                        musicAdapter.notifyItemChanged(i);
                        return;
                    }
                }
                break;

            case 4:
                for (int i = 0; i < musicList.size(); i++) {
                    if (musicList.get(i).getTitle().equals(information.getTitle())) {
                        // Besides clearing the transfer state, marks the song as existing before
                        // rebinding the row.
                        MusicFileInformation info = musicList.get(i);
                        info.setTransfer(0);
                        info.setExist(true);
                        musicAdapter.notifyItemChanged(i);
                        return;
                    }
                }
                break;

            case 5:
                for (int i = 0; i < musicList.size(); i++) {
                    if (musicList.get(i).getTitle().equals(information.getTitle())) {
                        musicList.get(i).setTransfer(0);
                        musicAdapter.notifyItemChanged(i);
                        return;
                    }
                }
                break;

            default:
                break;
        }


    }

    //音乐改变了刷新界面
    @Override
    protected void musicChange() {
        super.musicChange();
        // The adapter may not exist yet if the list is still loading.
        if (musicAdapter != null) {
            musicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Three views open the same popup: the transfer badge, the settings icon and the transfer
        // row inside the popup; the check avoids stacking a second popup over one already showing.
        if (id == R.id.fl_transport_number || id == R.id.iv_set || id == R.id.rl_menu_warehouse_trans) {
            if (popupWindow == null || !popupWindow.isShowing()) {
                showPopupMenu(R.layout.layout_music_menu, moreSettingImage);
            }

        } else if (id == R.id.iv_main_menu) {
            finish();
            overridePendingTransition(R.anim.fragment_slide_left_in,
                    R.anim.fragment_slide_right_out);

        }
        //扫描

        else if (id == R.id.btn_scan_whole) {
            // Starting the service, not just binding it, lets the scan outlive this activity, and
            // onDestroy leaves it running while isScaning reports true. scanService must already
            // be bound when this is clicked.
            startService(scanIntent);
            scanService.startScan();
            scanStateLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            startOrbitAnimation(scanSearchImage, 1000);
            saveLog("21081", "");
        }
        // 停止扫描
        else if (id == R.id.btn_stop_scan) {
            // The animation stops at once; the list reload waits for the service's
            // onScanState(false) callback.
            clearViewAnimation(scanSearchImage);
            scanService.stopScan();
        }
        //弹出菜单中的重新扫描
        else if (id == R.id.rl_menu_warehouse_scan) {
            startService(scanIntent);
            scanService.startScan();
            scanStateLayout.setVisibility(View.VISIBLE);
            musicListLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            scanBackgroundImage.setBackgroundResource(R.mipmap.phone_music_house);
            startOrbitAnimation(scanSearchImage, 1000);
            popupWindow.dismiss();
            saveLog("21081", "");
        }
        // 按时间或名字排列音乐
        else if (id == R.id.rl_menu_warehouse_sort) {
            // Sorting needs a valid current song so that playback can follow it into the new
            // order; otherwise a toast is shown and the list is left as it is.
            int playingIndex = mMusicPlayer.getCurrentIndex();
            if (playingIndex < 0 || playingIndex >= musicList.size() || musicList.get(playingIndex) == null) {
                ToastUtils.showToast(this, getResources().getString(R.string.no_music_portif));
                return;
            }
            MusicFileInformation information = musicList.get(mMusicPlayer.getCurrentIndex());
            // The preference alternates on each click: when isTimeSort was true it becomes false
            // and setSortType gets 1, otherwise it becomes true and gets 0. Collections.sort then
            // orders the entries by their own compareTo.
            if (SpUtils.getBoolean(this, "isTimeSort")) {
                SpUtils.setBoolean(this, "isTimeSort", false);
                setSortType(musicList, 1);
            } else {
                SpUtils.setBoolean(this, "isTimeSort", true);
                setSortType(musicList, 0);
            }
            Collections.sort(musicList);
            // The playing song is found again by title; if no row matches, playback restarts from
            // row 0.
            int currentIndex = 0;
            for (int i = 0; i < musicList.size(); i++) {
                if (musicList.get(i).getTitle()
                        .equals(information.getTitle())) {
                    currentIndex = i;
                    break;
                }
            }
            // Playback is restarted with the reordered list so that the player's current index
            // matches the new positions.
            mMusicPlayer.play(musicList, currentIndex);
            musicAdapter.notifyDataSetChanged();
            popupWindow.dismiss();
        } else if (id == R.id.iv_more_setting) {
            // 关闭已打开的播放界面，再打开当前播放界面
            List<Activity> activityList = ActivityCollector.getActivities();
            // Open player screens tracked by ActivityCollector are finished and removed from its
            // list before a new one starts.
            for (int i = 0; i < activityList.size(); i++) {
                Activity activity = activityList.get(i);
                if (activity instanceof MusicPlayerActivity) {
                    activityList.remove(activity);
                    activity.finish();
                }
            }
            // Which player screen opens depends on DuerSdk.isPlaying.
            if (DuerSdk.isPlaying) {
                startActivity(new Intent(this, DuerPlayActivity.class));
            } else {
                startActivity(new Intent(this, MusicPlayerActivity.class));
            }
        } else if (id == R.id.tv_list_cancel) {
            // 普通模式
            selectMode = false;
            // Leaving select mode restores the normal header, hides the checkboxes and delete bar,
            // and clears selections.
            optionLayout.setVisibility(View.GONE);
            setCountText(selectedCountText, getString(R.string.play_all), musicList.size());
            playAllImage.setVisibility(View.VISIBLE);
            selectAllCheckBox.setChecked(false);
            selectAllCheckBox.setVisibility(View.GONE);
            listCancelText.setVisibility(View.GONE);
            listManagerImage.setVisibility(View.VISIBLE);
            if (musicAdapter == null) {
                return;
            }
            // notifyDataSetChanged only schedules a rebind for a later layout pass, so the
            // selection flags cleared just after it are what the rows show.
            musicAdapter.notifyDataSetChanged();
            for (int i = 0; i < musicList.size(); i++) {
                musicList.get(i).setSelect(false);
            }

        } else if (id == R.id.list_manager) {
            //选择管理模式
            selectMode = true;
            // Entering select mode shows the row checkboxes on the next rebind, since the row
            // binder reads selectMode.
            setCountText(selectedCountText, getString(R.string.music_all), musicList.size());
            listCancelText.setVisibility(View.VISIBLE);
            playAllImage.setVisibility(View.GONE);
            selectAllCheckBox.setVisibility(View.VISIBLE);
            listManagerImage.setVisibility(View.GONE);
            if (musicAdapter == null)
                return;
            musicAdapter.notifyDataSetChanged();
        } else if (id == R.id.ll_musiclist_option1) {
            showDeleteDialog();
        } else if (id == R.id.music_list_play_all) {
            saveLog("30070", "");
            // When the player is already playing its source 0 list, play-all only opens the player
            // screen instead of restarting from the top.
            if (mMusicPlayer.musicSource() == 0 && mMusicPlayer.isPlaying()) {
                stepPlayer();
                return;
            }
            // An ear mode of 2 is switched to 1 before playback starts; the delete task makes the
            // same switch before resuming playback.
            if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 2) {
                FiilManager.getInstance().switchEarMode(1, null);
            }

            // Otherwise playback starts from row 0 of the current list.
            mMusicPlayer.play(musicList, 0);
            stepPlayer();
        } else if (id == R.id.rl_music_down_manager) {
            saveLog("30072", "");
            MusicDownActivity.startMusicDown(this, 0);
        } else if (id == R.id.fl_warehouse_short) {
            // 点击时改变该按钮的状态
            refreshData();
            // onPopupCreated stored the indicator image as this view's tag; the image's enabled
            // state follows the new preference value, and the reload below lets loadMusicList
            // apply the changed filter.
            if (SpUtils.getBoolean(this, "musicShort")) {
                SpUtils.setBoolean(this, "musicShort", false);
                ((ImageView) view.getTag()).setEnabled(false);
            } else {
                SpUtils.setBoolean(this, "musicShort", true);
                ((ImageView) view.getTag()).setEnabled(true);
            }
            loadMusicList(null);
        }
    }

    /**
     * 绑定扫描服务，并绑定和启动音乐播放服务
     */
    private void bindServices() {
        // The scan service is only bound here and is started when a scan begins; the player
        // service is both bound and started, so it keeps running after this activity unbinds.
        scanIntent = new Intent(this, ScanSDcardService.class);
        bindService(scanIntent, scanConnection, Context.BIND_AUTO_CREATE);

        Intent pIntent = new Intent(this, MusicPlayerServer.class);
        bindService(pIntent, playerConnection, Context.BIND_AUTO_CREATE);
        startService(pIntent);
    }

    private void updateSelectionText() {
        // Counts the selected rows on every checkbox change. Example: with 3 of 10 rows selected,
        // the header shows the selected-count text with 3 and the delete bar appears; with none
        // selected it shows the total of 10 and the bar is hidden.
        boolean hasSelect = false;
        int selectNumber = 0;
        for (int i = 0; i < musicList.size(); i++) {
            if (musicList.get(i).isSelect()) {
                selectNumber++;
                hasSelect = true;
            }
        }
        if (hasSelect) {
            setCountText(selectedCountText,
                    getString(R.string.alread_select_music_number),
                    selectNumber);
            optionLayout.setVisibility(View.VISIBLE);
        } else {//全部
            optionLayout.setVisibility(View.GONE);
            setCountText(selectedCountText, getString(R.string.music_all),
                    musicList.size());
        }
    }

    private void setupAdapter(Bundle savedInstanceState) {

        // An empty list shows the empty view and hides the player shortcut; the RecyclerView is
        // still given its adapter below.
        if (musicList.size() <= 0) {
            // 显示无本地音乐
            emptyLayout.setVisibility(View.VISIBLE);
            moreSettingImage.setVisibility(View.GONE);
            musicListLayout.setVisibility(View.GONE);
        } else {
            // 显示音乐列表
            emptyLayout.setVisibility(View.GONE);
            musicListLayout.setVisibility(View.VISIBLE);
            musicListTopLayout.setVisibility(View.VISIBLE);
        }
        // Fixed size tells the RecyclerView that adapter changes do not change its own size, so
        // item updates skip a full relayout of the parent.
        musicRecycler.setHasFixedSize(true);
        musicRecycler.setLayoutManager(layoutManager);

        musicAdapter = new CommonAdapter<MusicFileInformation>(this, musicList,
                R.layout.item_music_info) {
            //每个item的点击事件
            @Override
            public void onClickListener(CommonViewHolder holder, View itemView) {
                // In select mode a tap only flips the row checkbox, whose listener then updates
                // the list entry and the header.
                if (selectMode) {
                    CheckBox symbol = (CheckBox) holder
                            .getView(R.id.cb_item_music_option);
                    if (symbol.isChecked()) {
                        ((CheckBox) holder.getView(R.id.cb_item_music_option))
                                .setChecked(false);
                    } else {
                        ((CheckBox) holder.getView(R.id.cb_item_music_option))
                                .setChecked(true);
                    }
                } else {
                    saveLog("21080", "");
                    if (holder.getAdapterPosition() != -1)
                        saveLog("30069", musicList.get(holder.getAdapterPosition()).getTitle());
                    // Any pending play request is dropped and a new one is scheduled 300 ms later,
                    // so quick repeated taps play only the last row tapped.
                    messageHandler.removeMessages(1);
                    sendPlayMessage(1, 1, holder);
                    // This extra event is logged only when the tapped row differs from the
                    // player's current index.
                    if (mMusicPlayer.getCurrentIndex() != holder
                            .getAdapterPosition()) {
                        saveLog("30038", "手机全部");
                    }
                }
            }

            @Override
            public void viewRecycle(final CommonViewHolder holder) {
                // Rows leaving the screen drop any running animation on their transfer icon, so it
                // does not carry over to a reused view.
                clearViewAnimation(holder
                        .getView(R.id.iv_music_transport_profit));
            }

            @Override
            public void conver(final CommonViewHolder holder,
                               MusicFileInformation musicFileInformation) {
                // 清空状态
                holder.getView(R.id.ll_music_alread_transport).setVisibility(
                        View.GONE);
                // The row's optional views and text colours are reset first because holders are
                // reused across rows; the branches below turn on only what this row needs.
                holder.getView(R.id.tv_profit_message).setVisibility(View.GONE);
                holder.getView(R.id.tv_process).setVisibility(View.GONE);
                holder.getView(R.id.iv_music_transport_profit).setVisibility(View.GONE);
                holder.getView(R.id.cb_item_music_option).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_sort).setVisibility(View.GONE);
                holder.getView(R.id.tv_music_size).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_music_name)).setTextColor(Color.parseColor("#2d2d2d"));
                ((TextView) holder.getView(R.id.tv_music_size)).setTextColor(Color.parseColor("#888888"));
                ((TextView) holder.getView(R.id.tv_music_author)).setTextColor(Color.parseColor("#888888"));

                // The adapter position, not the bound item, is compared with the player's current
                // index, so the highlight follows list order.
                int index = holder.getAdapterPosition();

                if (selectMode) {
                    holder.getView(R.id.cb_item_music_option).setVisibility(View.VISIBLE);
                    ((CheckBox) holder.getView(R.id.cb_item_music_option)).setChecked(musicFileInformation.isSelect());
                    ((CheckBox) holder.getView(R.id.cb_item_music_option)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            musicList.get(holder.getAdapterPosition()).setSelect(b);
                            updateSelectionText();
                        }
                    });
                } else {
                    // The current source 0 song is marked by colouring its title when ear mode is
                    // 1 or the connection check returns false, and by a position number otherwise;
                    // other rows show a 1-based number, so position 4 shows "5".
                    if (mMusicPlayer != null && index == mMusicPlayer.getCurrentIndex() && mMusicPlayer.musicSource() == 0) {
                        if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 1 || !FiilManager.getInstance().isConnectFiilDivaPro()) {
                            ((TextView) holder.getView(R.id.tv_music_name)).setTextColor(getResources().getColor(R.color.color_069adc));
                        } else {
                            holder.getView(R.id.tv_item_sort).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_item_sort, holder.getAdapterPosition() + 1 + "");
                        }
                    } else {
                        holder.getView(R.id.tv_item_sort).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_item_sort, holder.getAdapterPosition() + 1 + "");
                    }

                }
                holder.getView(R.id.iv_music_rate).setVisibility(View.GONE);
                ((CheckBox) holder.getView(R.id.cb_item_music_option)).setChecked(musicFileInformation.isSelect());
                String title = musicFileInformation.getTitle();
                String author = musicFileInformation.getArtist();
                holder.setText(R.id.tv_music_name, title);
                holder.setText(R.id.tv_music_author, author);
                ((ProgressBar) holder.getView(R.id.music_progress)).setProgress(musicFileInformation.getProcess());

                ((CheckBox) holder.getView(R.id.cb_item_music_option)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Writes the new checked state to the row at the holder's current position
                        // and refreshes the header and delete bar; this replaces the select-mode
                        // listener set above.
                        musicList.get(holder.getAdapterPosition()).setSelect(b);
                        updateSelectionText();
                    }
                });
            }
        };
        musicRecycler.setAdapter(musicAdapter);
        // Scrolls to the playing song if the player is already bound; otherwise the player
        // connection does this when it arrives.
        locatePlaying();
        // Completes a deferred letter jump: after scrollToPosition has brought the target into
        // view, the next scroll event scrolls by the target's top offset. Example: pendingPosition
        // 30 with first visible row 22 uses child 8. If the target is not among the children, the
        // flag is cleared and nothing moves.
        musicRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (needsScroll) {
                    needsScroll = false;
                    int n = pendingPosition - layoutManager.findFirstVisibleItemPosition();
                    if (n < 0 || n >= musicRecycler.getChildCount()) {
                        return;
                    }
                    View v = musicRecycler.getChildAt(n);
                    int top = v.getTop();
                    musicRecycler.scrollBy(0, top);
                }
            }
        });
    }


    private void locatePlaying() {
        // Called from both the player connection and setupAdapter, in either order; it returns
        // until the player and the list both exist, so the later of the two does the scroll.
        if (mMusicPlayer == null) {
            return;
        }
        if (musicList == null) {
            return;
        }

        MusicFileInformation play = mMusicPlayer
                .getInforMation();
        if (play == null) {
            return;
        }
        // A row matches only when both title and artist equal the playing song's, and the first
        // match wins.
        for (int i = 0; i < musicList.size(); i++) {
            MusicFileInformation information = musicList.get(i);
            if (information.getTitle()
                    .equals(play.getTitle())
                    && information.getArtist().equals(
                    play.getArtist())) {
                scrollToIndex(i);
                break;
            }
        }
    }


    /**
     * Deletes the selected songs off the main thread behind a progress overlay. onPreExecute
     * copies the list, doInBackground reads only that copy, and onPostExecute alone changes
     * musicList, so the adapter never sees the list change from a worker thread.
     */
    private class MyAsyncTask extends AsyncTask<Void, Integer, Integer> {

        /**
         * Set when a deleted file's path equals the playing song's path; onPostExecute reads it to
         * resume playback.
         */
        boolean isPlayingRemoved = false;  //删除项里面是否包含音乐播放的项
        /**
         * Copy of musicList taken on the main thread in onPreExecute.
         */
        private final List<MusicFileInformation> snapshot = new ArrayList<MusicFileInformation>();
        /**
         * Entries whose files were deleted; they are removed from musicList in onPostExecute.
         */
        private final List<MusicFileInformation> removed = new ArrayList<MusicFileInformation>();

        @Override
        protected Integer doInBackground(Void... voids) {
            // error counts selected entries that could not be deleted: an empty path, a missing
            // file or a failed File.delete().
            int error = 0;
            MusicDatabase database = new MusicDatabase(
                    MusicWarehouseActivity.this);
            int index = 0;


            // 删除已选中的音乐
            for (int i = 0; i < snapshot.size(); i++) {
                MusicFileInformation information = snapshot.get(i);
                if (information.isSelect()) {
                    String path = information.getPath();

                    if (TextUtils.isEmpty(path)) {
                        error++;
                        continue;
                    }
                    MusicFileInformation information1 = mMusicPlayer
                            .getInforMation();
                    // Playback is stopped before the playing song's file is deleted.
                    if (information1 != null
                            && path.equals(information1.getPath())) {
                        mMusicPlayer.stop();
                        isPlayingRemoved = true;
                    }

                    File file = new File(path);
                    if (file.exists()) {
                        // 从内容解析器删除
                        try {
                            // The media store row is deleted by the entry's id; a failure here is
                            // printed, and the file deletion still goes ahead.
                            Uri uri = ContentUris.withAppendedId(
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                    information.getId());
                            getContentResolver().delete(uri, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 删除本地文件
                        if (!file.delete()) {
                            // A failed file delete counts as an error, and the entry stays in the
                            // list.
                            error++;
                            continue;
                        }
                        {
                            index++;
                            // 删除列表,
                            removed.add(information);

                            // Entries with source 5 also have their database record removed by
                            // title.
                            if (information.getSource() == 5) {
                                database.deleteLocalMusic(information.getTitle());
                            }

                            // Sends the running count of deleted files, which climbs toward the
                            // count set as the progress bar maximum. The second value is the
                            // snapshot index of the deleted song.
                            publishProgress(new Integer[]{index, i});
                        }
                    } else {
                        error++;
                        continue;
                    }
                }
            }
            return error;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // removeAll matches entries by MusicFileInformation's equals, removing those collected
            // in removed.
            musicList.removeAll(removed);
            // A non-zero error count is shown in a toast. Example: 5 selected with one missing
            // file gives progress 4 of 5 and a toast showing 1.
            if (integer != 0) {
                String failed = String.format(
                        getString(R.string.delete_faile), integer);
                ToastUtils.showToast(MusicWarehouseActivity.this, failed);
            }
            musicAdapter.notifyDataSetChanged();
            updateBackground.setVisibility(View.GONE);
            updateProgressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            interceptFrame.setIntercept(false);
            // If every song was deleted, the screen returns to the empty view and leaves select
            // mode, repeating the cancel button's reset.
            if (musicList.size() <= 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                musicListLayout.setVisibility(View.GONE);
                selectMode = false;
                optionLayout.setVisibility(View.GONE);
                setCountText(selectedCountText, getString(R.string.play_all),
                        musicList.size());
                playAllImage.setVisibility(View.VISIBLE);
                selectAllCheckBox.setChecked(false);
                selectAllCheckBox.setVisibility(View.GONE);
                listCancelText.setVisibility(View.GONE);
                listManagerImage.setVisibility(View.VISIBLE);
            } else {
                setCountText(selectedCountText,
                        getString(R.string.alread_select_music_number),
                        musicList.size());
                // When the playing song was deleted, playback restarts with play() after the same
                // ear mode switch used by play-all.
                if (isPlayingRemoved) {
                    if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 2) {
                        FiilManager.getInstance().switchEarMode(1, null);
                    }
                    mMusicPlayer.play();
                }
            }
        }

        /**
         * Number of selected songs; it sets the progress bar's maximum and is logged in
         * onPreExecute.
         */
        private final int count;

        MyAsyncTask(int count) {
            this.count = count;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The bar follows the running count of deleted files.
            updateProgressBar.setProgress(values[0]);
        }

        @Override
        protected void onPreExecute() {
            saveLog("30071", String.valueOf(count));
            super.onPreExecute();
            // The overlay and interception go on before any work starts and come off in
            // onPostExecute.
            interceptFrame.setIntercept(true);
            updateBackground.setVisibility(View.VISIBLE);
            updateProgressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(getString(R.string.deleting));
            updateProgressBar.setMax(count);
            // The snapshot is taken on the main thread, so the background loop reads a stable copy
            // even if the rows rebind in the meantime.
            snapshot.addAll(musicList);
        }
    }


    //删除选中的音乐
    @SuppressLint("StaticFieldLeak")
    private void deleteSelectedMusic(int count) {
        // Each call creates a new task because an AsyncTask instance can be executed only once.
        new MyAsyncTask(count).execute();
    }

    /**
     * 发送音乐点击播放
     *
     * @param what 任务
     * @param i    指令
     * @param obj  数据源
     */
    private void sendPlayMessage(int what, int i, Object obj) {
        // Message.obtain reuses a pooled message; the holder, not a position, travels in obj, so
        // the position is read when the message is handled.
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = i;
        msg.obj = obj;
        messageHandler.sendMessageDelayed(msg, 300);
    }

    /**
     * Message id for a delayed row play; sendPlayMessage is called with the same value 1.
     */
    private final int PlAY_MUSIC = 1;
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PlAY_MUSIC:
                    int index = ((CommonViewHolder) msg.obj)
                            .getAdapterPosition();
                    // A negative position means the holder is no longer bound to a row, for
                    // example after the list was rebuilt during the 300 ms delay, so the play
                    // request is dropped.
                    if (index < 0) {
                        return;
                    }
                    // When the player is on another source, it is handed this list before the song
                    // is chosen.
                    if (mMusicPlayer.musicSource() != 0) {
                        mMusicPlayer.setList(musicList);
                    }
                    MusicFileInformation information = musicList
                            .get(index);
                    String path = information.getPath();

                    // The chosen song's title, artist, row and path go into MusicManager, and
                    // playback is requested through an EventBus DeviceOperation that carries the
                    // path.
                    MusicManager.getInstance().setMusicSong(information.getTitle());
                    MusicManager.getInstance().setMusicArt(information.getArtist());
                    MusicManager.getInstance().setListIndex(index);
                    MusicManager.getInstance().setMusicPath(path);
                    EventBus.getDefault().post(new DeviceOperation(100, 1, path));

                    musicAdapter.notifyDataSetChanged();
                    //进入音乐播放详情
                    stepPlayer();
                    break;
                case 2:
                    int any = msg.arg1;
                    // For arg1 16 the operation is posted only when ear mode is 1; for 17 it is
                    // posted unconditionally.
                    if (any == 16) {
                        if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 1) {
                            EventBus.getDefault().post(new DeviceOperation(103));
                        }
                    } else if (any == 17) {
                        EventBus.getDefault().post(new DeviceOperation(101));
                    }
                    break;
                case 3:
                    saveLog("21066", FiilManager.getInstance().getDeviceInfo().getEarType() + "");
                    break;
                default:
                    break;
            }

        }

    };


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending messages are dropped and the handler is nulled, so a list load still running on
        // the executor posts nothing to a destroyed activity.
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler = null;
        SpUtils.setBoolean(this, "scanMusic", false);
        // With no live scan connection the scan is assumed to be running, so the service is left
        // alone.
        boolean isScaning = scanService != null ? scanService.isScaning() : true;
        //解绑扫描服务
        unbindService(scanConnection);

        scanConnection = null;
        // The started scan service is stopped only when idle; a running scan continues after this
        // screen closes.
        if (!isScaning) {
            stopService(scanIntent);
            scanIntent = null;
        }
        // 从服务注销View
        mMusicPlayer.removeView2Server(this);
        // The view was removed from the player just before, so the service stops calling back into
        // this activity before the unbind.
        if (playerConnection != null) {
            unbindService(playerConnection);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        switch (requestCode) {
            // Request code 1 comes from checkPermissionAndLoad; when permission is granted the
            // list loads fresh, without saved state.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadMusicList(null);
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode,
                        permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows are rebound on return because playback may have changed while another screen was in
        // front; the download line shows completed over total from DownService.
        updateBadge(transportNumberLayout);
        if (musicAdapter != null) {
            musicAdapter.notifyDataSetChanged();
        }
        downloadCountText.setText("已下载:" + DownService.getDownCompletedSet().size() + "/" + DownService.getDownTotal());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast requires musicList to be an ArrayList instance; loadMusicList reads both keys
        // back when it is given a bundle.
        outState.putParcelableArrayList("musiclist", (ArrayList<? extends Parcelable>) musicList);
        outState.putCharSequenceArray("indexStr", indexLetters);
    }

    /**
     * ServiceCallback methods with empty bodies have no effect here; play, pause, stop and
     * setMusicInfomation rebind the rows so the highlight follows the player.
     */
    @Override
    public void onBufferCompter(String buffer) {

    }

    @Override
    public void play() {
        if (musicAdapter != null)
            musicAdapter.notifyDataSetChanged();
    }

    @Override
    public void pause() {
        if (musicAdapter != null)
            musicAdapter.notifyDataSetChanged();
    }

    @Override
    public void completion() {


    }

    @Override
    public void setTotalTime(long durition) {

    }

    @Override
    public void setTime(long seconds) {
    }

    @Override
    public void registBroadCaseReceiverOrBindServer() {

    }

    @Override
    public void onBufferPercent(int percent) {

    }

    @Override
    public void onSeek(int index, int seek) {

    }

    @Override
    protected void onPopupCreated(View v) {
        super.onPopupCreated(v);
        //音乐传输
        RelativeLayout transportLayout = (RelativeLayout) v.findViewById(R.id.rl_menu_warehouse_trans);
        //重新扫描
        RelativeLayout musicScanLayout = (RelativeLayout) v.findViewById(R.id.rl_menu_warehouse_scan);
        //是否过滤短音乐
        RelativeLayout musicShortLayout = (RelativeLayout) v.findViewById(R.id.rl_menu_warehouse_short);
        //根据时间或名字排序
        RelativeLayout musicSortLayout = (RelativeLayout) v.findViewById(R.id.rl_menu_warehouse_sort);
        //传输的数量
        TextView numText = (TextView) v.findViewById(R.id.tv_warehouse_transport_number);
        TextView sortText = (TextView) v.findViewById(R.id.tv_warehouse_sort);
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_music_warehouse_sort);
        FrameLayout musicShort = (FrameLayout) v.findViewById(R.id.fl_warehouse_short);
        // Views reach onClick through tags: the short-filter frame carries its indicator image and
        // the sort row carries its label.
        musicShort.setTag(imageView);
        musicSortLayout.setTag(sortText);
        transportLayout.setVisibility(View.GONE);
        // The label names the order a click switches to: with isTimeSort true it offers sorting by
        // name, otherwise sorting by download time.
        if (SpUtils.getBoolean(this, "isTimeSort")) {
            sortText.setText(getString(R.string.sort_name));
        } else {
            sortText.setText(getString(R.string.sort_download_time));
        }

        // The indicator is disabled when the musicShort preference is false, matching the toggle
        // in onClick.
        if (SpUtils.getBoolean(this, "musicShort") ? false : true) {
            imageView.setEnabled(false);
        }

        //音乐传输
        String source = String.format(getResources().getString(R.string.music_transproting_number), Integer.valueOf(getTransportCount()));

        // Text from the opening parenthesis to the end is greyed, so for a text like "Transfer
        // (3)" the span covers "(3)". The format string must contain "(", since indexOf returns -1
        // otherwise and setSpan rejects a negative start.
        int lengh = source.indexOf("(");
        SpannableString ss = new SpannableString(source);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#d4d4d4")), lengh, source.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //判断系统版本，如果大于21，加Ripple效果
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {//API21以上
            //Ripple效果设置
            transportLayout.setBackgroundResource(R.drawable.ripple_bg);
            musicScanLayout.setBackgroundResource(R.drawable.ripple_bg);
            musicShortLayout.setBackgroundResource(R.drawable.ripple_bg);
            musicSortLayout.setBackgroundResource(R.drawable.ripple_bg);
        }
        numText.setText(ss);
        //listener
        musicScanLayout.setOnClickListener(this);
        transportLayout.setOnClickListener(this);
        musicSortLayout.setOnClickListener(this);
        musicShort.setOnClickListener(this);
    }

    @Override
    public void failer(int reslult) {

    }

    @Override
    public void setMusicInfomation(MusicFileInformation information) {
        // information must not be null; its title, artist and path are mirrored into MusicManager,
        // then the rows rebind to move the highlight.
        String path = information.getPath();
        MusicManager.getInstance().setMusicSong(information.getTitle());
        MusicManager.getInstance().setMusicArt(information.getArtist());
        MusicManager.getInstance().setMusicPath(path);
        if (musicAdapter != null) {
            musicAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Finishes the open MusicPlayerActivity screens tracked in ActivityCollector, removing them
     * from its list, then starts a new one with isUmengUp set to false.
     */
    public void stepPlayer() {//音乐播放详情

        //关闭已打开的播放界面，再重新打开
        List<Activity> activityList = ActivityCollector.getActivities();
        for (int i = 0; i < activityList.size(); i++) {
            Activity activity = activityList.get(i);
            if (activity instanceof MusicPlayerActivity) {
                activityList.remove(activity);
                activity.finish();
            }
        }
        Intent intent = new Intent(MusicWarehouseActivity.this, MusicPlayerActivity.class);
        intent.putExtra("isUmengUp", false);
        startActivity(intent);
    }

    @Override
    public void stop() {
        if (musicAdapter != null) {
            musicAdapter.notifyDataSetChanged();
        }
    }

}
