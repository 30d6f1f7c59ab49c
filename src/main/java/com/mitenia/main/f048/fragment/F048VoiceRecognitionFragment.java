/*
 * Shows the F048 recording list with a tab strip, a one-time four-page guide, and actions for
 * recording, search, sorting and per-item rename, share and delete. The earbud tab (pageType 1) is
 * filled in a chain of calls: ask the headset which earbud is main, list the main earbud's files,
 * then list the sub earbud's files through the GarneVo API, caching the rows in earAudioList.
 * Other tabs are read from RecordingRepository and arrive through its queryList callback. Tapping
 * an earbud row downloads that file, decodes the Opus data into pcmChunks, writes a WAV file and
 * inserts the row into the database. EventBus events rename, update, delete or flag rows, and the
 * flags loading, downloading and isEarRecording decide which load, download or recording action
 * may start.
 */
package com.mitenia.main.f048.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.feek002.opuslib.OpusFileDecoder;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF48VoiceRecognitionBinding;
import com.mitenia.main.bluetooth.BluetoothConnector;
import com.mitenia.main.bluetooth2.HeadsetCommands2;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.db.recording.F48RecordingListBean;
import com.mitenia.main.f048.activity.F48RecordingDetailActivity;
import com.mitenia.main.f048.activity.F48RecordingTranslateActivity;
import com.mitenia.main.f048.activity.F48SearchRecordingListActivity;
import com.mitenia.main.f048.activity.F48TelRecordingActivity;
import com.mitenia.main.f048.adapter.F48RecordingListAdapter;
import com.mitenia.main.f048.adapter.F48RecordingTitleAdapter;
import com.mitenia.main.f048.adapter.RecordingTab;
import com.mitenia.main.recording.view.ClearEarCacheEvent;
import com.mitenia.main.recording.view.EdgeFlags;
import com.mitenia.main.recording.view.FileShareHelper;
import com.mitenia.main.recording.view.FragForPager;
import com.mitenia.main.recording.view.PcmToWavWriter;
import com.mitenia.main.recording.view.RecordRename;
import com.mitenia.main.recording.view.RecordingInsertedEvent;
import com.mitenia.main.recording.view.RecordingPath;
import com.mitenia.main.recording.view.RecordingRepository;
import com.mitenia.main.recording.view.TextRecord;
import com.mitenia.main.dialog.ListOperateDialog;
import com.mitenia.main.dialog.ListSortDialog;
import com.mitenia.main.dialog.RenameDialog;
import com.mitenia.main.dialog.VoiceRecognitionController;
import com.mitenia.utils.EventBusHelper;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;
import com.garnevo.sdk.GarneVoSdk;
import com.garnevo.sdk.api.IFileDownLoadCallback;
import com.garnevo.sdk.api.IGetFileCallback;
import com.garnevo.sdk.api.IGarneVoApi;
import com.garnevo.sdk.resp.DeviceAudioFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Recording list page for the F048 headset. Tab type 1 lists files still held on the earbuds,
 * fetched over the GarneVo API and cached in earAudioList; other tabs are read from
 * RecordingRepository. Downloading an earbud file decodes it to WAV and stores it in the database.
 */
public class F048VoiceRecognitionFragment extends FragForPager {
    private String tag = F048VoiceRecognitionFragment.class.getSimpleName();
    private FragmentF48VoiceRecognitionBinding binding;
    /**
     * Sort code passed to the repository and to sortRecordings; 3 sorts the cached earbud list by
     * duration descending and 4 ascending, while other values keep the order. loadData overwrites
     * it with whatever type it is called with, so tab changes and refreshes reset it to 1.
     */
    private int sortType = 1;
    /**
     * Selected tab type from RecordingTab; 1 is the earbud tab built from earbud files, and 0 is
     * the tab that gets a downloaded recording prepended when a download finishes.
     */
    private int pageType = 1;
    private final List<F48RecordingListBean> recordingList = new ArrayList<>();
    private F48RecordingListAdapter recordingAdapter;
    /**
     * Set only after initEarSdkAndLoad has built the adapters and repository, so
     * onFirstUserVisible does not load into views that do not exist yet while the guide is still
     * showing.
     */
    private boolean initialized2 = false;
    private boolean downloading = false; // 是否正在下载耳机内录音文件
    private F48RecordingListBean downloadingBean = null; // 正在下载的文件
    private int downloadPosition = -1;   // 正在下载的文件位置
    private final List<F48RecordingListBean> earAudioList = new ArrayList<>(); // 耳机内录音文件列表

    /**
     * Null until initEarSdkAndLoad runs; loadData and both ear-file loaders return early while it
     * is null.
     */
    private IGarneVoApi burstApi;
    private RecordingRepository dbManager;
    /**
     * Created lazily when a decoded download finishes and cleared after the file is written or the
     * download fails.
     */
    private PcmToWavWriter earAudioSaver;
    /**
     * Set by RecordingInsertedEvent so the reload waits until the page is next shown to the user.
     */
    private boolean needsRefresh = false;
    /**
     * Multi-select bar created from the long-press menu; switching tabs dismisses it and leaves
     * edit mode.
     */
    private VoiceRecognitionController editWindow;

    /*------- 解码后的数据 --------*/
    private List<short[]> pcmChunks;

    /**
     * Guards loadData against overlapping loads; each completion path (cache hit, recording
     * placeholder, sub-earbud result or error, repository queryList) sets it back to false.
     */
    private boolean loading = false;

    /**
     * Earbud side codes for the file queries; 1 is titled left and 2 right in addEarFiles. A 0x00
     * main-ear reply swaps them, and a nonzero reply leaves whatever values they already hold.
     */
    int mainEarType = 1;
    int subEarType = 2;

    /**
     * onEarRecordStop sets this to 0, so after a stop it matches neither side until
     * addRecordingItem sees a 0x81 state again.
     */
    private int earRecordingSide = -1;      // 正在内录的耳机侧 1-左耳，2-右耳
    private F48RecordingListBean earRecordingBean = null; // 正在内录的耳机
    private long earRecordingStartTime = 0; // 正在内录的耳机开始时间
    private boolean isEarRecording = false; // 耳机是否处于内录状态

    /* 引导页指示器当前位置 */
    private int currentIndicatorPosition = 0;

    /**
     * Deferred reload for recordings inserted elsewhere; the flag is cleared after loadData is
     * called, even if loadData returns early because the headset is disconnected.
     */
    @Override
    public void onUserVisible() {
        if (needsRefresh) {
            loadData(1, "onUserVisible");
            needsRefresh = false;
        }
    }

    /**
     * Finds the row with the renamed id and updates only its title in memory; the first match ends
     * the search, and nothing changes before the adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recordFileRename(RecordRename recordRename) {
        for (int i = 0; i < recordingList.size(); i++) {
            F48RecordingListBean bean = recordingList.get(i);
            if (bean.getId() == recordRename.getId()) {
                if (recordingAdapter != null) {
                    bean.setRecordingTitle(recordRename.getRename());
                    recordingAdapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    /**
     * Dropping the cache means the next earbud-tab load queries the earbuds again; the visible
     * list is emptied only when the earbud tab is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cleanMemory(ClearEarCacheEvent clearEarCacheEvent) {
        // 清除耳机内录缓存文件
        earAudioList.clear();

        if (pageType == 1) {
            recordingList.clear();
            if (recordingAdapter != null) {
                recordingAdapter.notifyDataSetChanged();
            }
            showEmptyState(true);
        }
    }

    /**
     * Removes the first row whose path equals the event path; Objects.equals lets rows with a null
     * path match a null event path without throwing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteData(RecordingPath path) {
        for (int i = 0; i < recordingList.size(); i++) {
            if (!Objects.equals(recordingList.get(i).getPath(), path.getPath())) {
                continue;
            }
            if (recordingAdapter != null) {
                recordingList.remove(i);
                recordingAdapter.notifyItemRemoved(i);
            }
            break;
        }
    }

    /**
     * Only marks the list stale; onUserVisible performs the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void insertDataSuccess(RecordingInsertedEvent recordingInsertedEvent) {
        needsRefresh = true;
    }

    /**
     * Fires on each EdgeFlags event. During a download the list is left untouched so
     * downloadPosition keeps pointing at the same row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEarList(EdgeFlags edgeFlags) {
        if (downloading) {
            LogUtils.d(tag, "正在下载录音文件，电量变化不刷新列表", 4);
            return;
        }

        if (isEarRecording) {
            // While recording in-ear, a flag set on the same side as the recording ends the
            // recording session, which in turn reloads the list.
            if ((earRecordingSide == 1 && edgeFlags.isLeftEle()) ||
                    (earRecordingSide == 2 && edgeFlags.isRightEle())) {
                // 耳内自动终止录音
                onEarRecordStop();
            }
            LogUtils.d(tag, "耳机正在内录，电量变化不刷新列表", 4);
            return;
        }
        // 清除耳机内录缓存文件
        earAudioList.clear();
        LogUtils.d(tag, "电量变化--->" + firstVisible, 4);
        // With the cache cleared, loadData must query the earbuds again; the load is skipped while
        // firstVisible is still true, leaving the first load to onFirstUserVisible.
        if (pageType == 1 && !firstVisible) {
            loadData(1, "电量变化");
        }
    }

    /**
     * Same id lookup as recordFileRename, but replaces the transcribed text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateContent(TextRecord textRecord) {
        for (int i = 0; i < recordingList.size(); i++) {
            F48RecordingListBean bean = recordingList.get(i);
            if (bean.getId() == textRecord.getId()) {
                if (recordingAdapter != null) {
                    bean.setRecordingText(textRecord.getContent());
                    recordingAdapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentF48VoiceRecognitionBinding.inflate(inflater, container, false);
        // Registration here is paired with unregister in onDestroy; the @Subscribe handlers run on
        // the main thread because of ThreadMode.MAIN.
        EventBusHelper.getInstance().register(this);
        // 显示引导页逻辑
        showAiGuideOrInit();
        return binding.getRoot();
    }

    /**
     * 显示AI引导页或初始化主界面
     */
    private void showAiGuideOrInit() {
        // Once the flag is set, every later view creation skips straight to the main list.
        if (SpUtils.getBoolean(getContext(), "F48_SHOW_AI_GUIDE")) {
            // 已显示过引导页，直接初始化
            initEarSdkAndLoad();
            return;
        }
        // 显示引导页
        ViewUtils.setShow(binding.guide, true);
        ViewUtils.setShow(binding.tvSkip, true);
        // The flag is saved as soon as the guide appears, so leaving the page mid-guide still
        // counts as having seen it.
        SpUtils.setBoolean(getContext(), "F48_SHOW_AI_GUIDE", true);
        List<F48RecordingGuideFragment> fragmentGuideList = new ArrayList<>();
        fragmentGuideList.add(F48RecordingGuideFragment.getInstance(0));
        fragmentGuideList.add(F48RecordingGuideFragment.getInstance(1));
        fragmentGuideList.add(F48RecordingGuideFragment.getInstance(2));
        fragmentGuideList.add(F48RecordingGuideFragment.getInstance(3));
        // 创建底部指示器
        initIndicators();
        // 设置按钮监听器
        binding.tvSkip.setOnClickListener(v -> onGuideNextClick(v));
        // 配置Fragment适配器
        binding.viewPager2.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentGuideList.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragmentGuideList.get(position);
            }
        });
        // 页面切换监听
        binding.viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // The previous position must be passed before currentIndicatorPosition is
                // overwritten, because updateIndicator only redraws the old and new dots.
                updateIndicator(position, currentIndicatorPosition);
                currentIndicatorPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 引导页进入按钮点击事件
     */
    private void onGuideNextClick(View v) {
        initEarSdkAndLoad();
    }

    /**
     * Builds four dots to match the four guide pages, with the first drawn selected; if the page
     * count changes, this loop count must change too.
     */
    private void initIndicators() {
        binding.layoutIndicator.removeAllViews();
        // 创建包含示意的4个页面的指示器
        for (int i = 0; i < 4; i++) {
            ImageView view = new ImageView(getContext());
            view.setImageDrawable(ViewUtils.getDrawable(i == 0 ? R.drawable.shape_indicator_select : R.drawable.shape_indicator_unselect));
            binding.layoutIndicator.addView(view);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            // The params object exists only after addView, which is why margins are set after
            // adding; the values are pixels, 8 on each side.
            params.setMargins(8, 0, 8, 0);  // 设置指示器间距
        }
    }

    /**
     * Touches only the dots at selectedPage and lastPage, e.g. moving from page 1 to 2 redraws dot
     * 1 as unselected and dot 2 as selected.
     */
    private void updateIndicator(final int selectedPage, final int lastPage) {
        int count = binding.layoutIndicator.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) binding.layoutIndicator.getChildAt(i);
            if (i == selectedPage || i == lastPage) {  // 更新指示器状态
                imageView.setImageDrawable(ViewUtils.getDrawable(i == selectedPage ? R.drawable.shape_indicator_select : R.drawable.shape_indicator_unselect));
            }
        }
    }

    /**
     * 隐藏引导页，初始化SDK、列表与监听并加载数据
     */
    private void initEarSdkAndLoad() {
        ViewUtils.setShow(binding.guide, false);
        ViewUtils.setShow(binding.tvSkip, false);
        // 显示主界面与录音按钮
        ViewUtils.setShow(binding.layoutContent, true);
        ViewUtils.setShow(binding.ivStartRecording, true);
        // Must be set before loadData below, which returns immediately while burstApi is null.
        burstApi = GarneVoSdk.getInstance().getApi();
        // 初始化UI组件
        initRecyclerViews();
        // 初始化数据库管理器
        initDbManager();
        // 初始化监听器
        initListener();
        initialized2 = true;
        // When firstVisible is still true the load is left to onFirstUserVisible, which runs now
        // that initialized2 is set.
        if (!firstVisible) {
            loadData(sortType, "initView");
        }
    }

    /**
     * 初始化主要的RecyclerView组件
     */
    private void initRecyclerViews() {
        // 标签页列表
        List<RecordingTab> recordingTabs = RecordingTab.getList();
        binding.rvTitleList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        F48RecordingTitleAdapter recordingTitleAdapter = new F48RecordingTitleAdapter(recordingTabs);
        binding.rvTitleList.setAdapter(recordingTitleAdapter);
        // The tab list is captured in the lambda so the click handler can map the clicked position
        // to its tab type.
        recordingTitleAdapter.setOnItemClickListener((adapter, view, position) -> onTitleSelected(recordingTabs, recordingTitleAdapter, adapter, view, position));
        // 录音列表
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given recordingList itself, so every later clear, add or remove on that
        // list must be followed by a notify call.
        recordingAdapter = new F48RecordingListAdapter(recordingList);
        binding.rvList.setAdapter(recordingAdapter);
        // 显示录音列表并根据数据更新空视图
        binding.rvList.setVisibility(View.VISIBLE);
        showEmptyState(recordingList.isEmpty());
        // Called last because it dereferences recordingAdapter, which is created just above.
        setAdapterListeners();
    }

    /**
     * 显示/隐藏空数据和列表视图
     *
     * @param show 是否显示空数据
     */
    private void showEmptyState(boolean show) {
        ViewUtils.setShow(binding.layoutNoData, show);
        ViewUtils.setShow(binding.rvList, !show);
    }

    /**
     * 初始化按钮监听
     */
    private void initListener() {
        binding.tvSearch.setOnClickListener(v -> onSearchClick(v));
        binding.ivStartRecording.setOnClickListener(v -> onRecordClick(v));
        binding.ivStartRecording.setOnLongClickListener(v -> onRecordLongClick(v));
        binding.ivListSort.setOnClickListener(v -> onSortClick(v));
        binding.ivManage.setOnClickListener(v -> {});
        binding.ivRefresh.setOnClickListener(v -> onRefreshClick(v));
    }

    /**
     * 录音页签点击事件
     */
    private void onTitleSelected(List<RecordingTab> recordingTabs, F48RecordingTitleAdapter
            recordingTitleAdapter, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Clicking the current tab does nothing; otherwise playback is released and edit mode
        // ended before the tab type changes.
        RecordingTab tab = recordingTabs.get(position);
        if (pageType == tab.getType()) return;
        if (recordingAdapter != null) {
            recordingAdapter.releaseAudio();
        }
        if (pageType != tab.getType() && editWindow != null) {
            editWindow.dismissWindow();
            if (recordingAdapter != null) {
                recordingAdapter.setEditState(false);
            }
        }
        recordingTitleAdapter.setSelectPosition(position);
        pageType = tab.getType();
        // Passing 1 resets the sort type to 1 for the new tab.
        loadData(1, "title点击");
    }

    /**
     * 搜索按钮点击事件
     */
    private void onSearchClick(View v) {
        // BluetoothConnector.connected is a static flag checked by several actions here before
        // they start.
        if (!BluetoothConnector.connected) {
            ToastUtils.showToast(getContext(), "耳机未连接");
            return;
        }
        Intent intent = new Intent(getContext(), F48SearchRecordingListActivity.class);
        startActivity(intent);
    }

    /**
     * 录音按钮点击事件
     */
    private void onRecordClick(View v) {
        if (!BluetoothConnector.connected) {
            ToastUtils.showToast(getContext(), "耳机未连接");
            return;
        }
        if (downloading) {
            ToastUtils.showToast(getContext(), "正在下载录音文件，不能进入录音页面");
            return;
        }
        if (isEarRecording) {
            ToastUtils.showToast(getContext(), "耳机正在录音");
            return;
        }
        // The call-state reply decides the recording mode; the page opens from the callback, not
        // from this click.
        HeadsetCommands2.getInstance().getCallState(this::startRecordingByState);
    }

    /**
     * 根据通话状态启动相应的录音模式
     * @param isCalling 通话状态数据（首字节为1:通话录音，否则:本地录音）
     */
    private void startRecordingByState(byte[] isCalling) {
        // A null or empty reply falls through to type 2; only a first byte of 0x01 selects type 3.
        if (isCalling != null && isCalling.length >= 1 && isCalling[0] == 0x01) {
            startTelRecording(3);
        } else {
            startTelRecording(2);
        }
    }

    /**
     * 打开录音页面
     */
    private void startTelRecording(int type) {
        F48TelRecordingActivity.start(getContext(), type);
    }

    /**
     * 录音按钮长按事件
     */
    private boolean onRecordLongClick(View v) {
        if (!BluetoothConnector.connected) {
            ToastUtils.showToast(getContext(), "耳机未连接");
            return false;
        }
        if (downloading) {
            ToastUtils.showToast(getContext(), "正在下载录音文件，不能进入录音页面");
            return false;
        }
        if (isEarRecording) {
            ToastUtils.showToast(getContext(), "耳机正在录音");
            return false;
        }
        // Besides the link checks, the translate page needs the GarneVo API to report connected.
        if (!GarneVoSdk.getInstance().getApi().isConnected()) {
            ToastUtils.showToast(getContext(), "耳机未鉴权");
            return false;
        }
        Intent intent = new Intent(getContext(), F48RecordingTranslateActivity.class);
        startActivity(intent);
        // Every path returns false, so the long press is never reported as consumed.
        return false;
    }

    /**
     * 排序按钮点击事件
     */
    private void onSortClick(View v) {
        if (!BluetoothConnector.connected) {
            ToastUtils.showToast(getContext(), "耳机未连接");
            return;
        }
        // The dialog opens with the current sortType and reports the choice to onSortSelected.
        new ListSortDialog(getContext(), sortType, this::onSortSelected).showDialog();
    }

    /**
     * 刷新按钮点击事件
     */
    private void onRefreshClick(View v) {
        // A live in-ear recording row blocks manual refresh, and so does an active download.
        if (earRecordingBean != null) {
            LogUtils.d(tag, "耳机正在内录, 不强制刷新列表", 4);
            return;
        }

        if (downloading) {
            ToastUtils.showToast(getContext(), "正在下载录音文件, 不能刷新列表");
            return;
        }

        // Refresh acts only on the earbud tab; clearing the cache makes loadData query both
        // earbuds again.
        if (pageType == 1) {
            // 清除耳机内录缓存文件
            earAudioList.clear();
            loadData(1, "mBinding.ivRefresh");
        }
    }

    /**
     * 排序选择回调
     */
    private void onSortSelected(int sortType) {
        this.sortType = sortType;
        loadData(sortType, "F48ListSortDialog");
    }

    /**
     * 根据指定的类型加载录音数据
     */
    public void loadData(int type, String tip) {
        // Entry point for every list load. The earbud tab takes one of three routes: show only the
        // live recording placeholder, reuse earAudioList, or query the headset; other tabs ask the
        // repository, whose queryList callback fills the list.
        if (burstApi == null) {
            return;
        }
        LogUtils.d(tag, "loadData来源--->" + tip + ", 耳机连接状态--->" + BluetoothConnector.connected
                + ", 鉴权状态--->" + burstApi.isConnected() + ", 列表--->" + RecordingTab.getPageTitle(pageType), 4);
        // The requested sort is stored before the connection check, so it is kept even when the
        // load is refused.
        sortType = type;
        if (!BluetoothConnector.connected) {
            ToastUtils.showToast(getContext(), "耳机未连接");
            return;
        }
        if (loading) {
            LogUtils.d(tag, "正在加载数据中，请勿重复加载", 4);
            return;
        }
        // From here on, each exit path must clear loading and dismiss the progress dialog, or
        // later loads are refused.
        loading = true;
        ProgressDialogFragment.showProgress("加载中...", getActivity());
        // Without authentication the dialog is closed at once, but the load still goes ahead.
        if (!burstApi.isConnected()) {
            // 未鉴权时关闭加载框
            ProgressDialogFragment.myDismiss();
        }
        if (pageType == 1) {
            // 耳机内录, 耳机获取
            recordingList.clear();
            LogUtils.d(tag, "earRecordingBean=" + earRecordingBean + ", earAudioList=" + earAudioList.size());
            // While in-ear recording runs, the list shows only the placeholder row and the earbud
            // files are not fetched.
            if (earRecordingBean != null) {
                // 耳机正在内录,显示内录item
                recordingList.add(0, earRecordingBean);
                ProgressDialogFragment.myDismiss();
                loading = false;
                if (recordingAdapter != null)
                    recordingAdapter.notifyDataSetChanged();
                return;
            }
            // Cache hit: the rows from the last earbud query are reused and sorted; only this
            // route applies sortRecordings.
            if (!earAudioList.isEmpty()) {
                LogUtils.d(tag, "耳机内录列表不为空，直接刷新列表", 4);
                recordingList.addAll(earAudioList);
                sortRecordings();
                if (recordingAdapter != null)
                    recordingAdapter.notifyDataSetChanged();
                showEmptyState(recordingList.isEmpty());
                loading = false;
                ProgressDialogFragment.myDismiss();
                return;
            }
            // Both the reply and a timeout continue to loadMainEarFiles; on timeout the existing
            // main and sub side values are used as they are.
            if (burstApi != null) {
                // 获取主副耳
                HeadsetCommands2.getInstance().getMainEar(new ReadCallback() {
                    @Override
                    public void onRead(byte[] buff) {
                        handleEarLevel(buff);
                    }

                    @Override
                    public void timeout() {
                        loadMainEarFiles();
                    }
                });
            } else {
                LogUtils.d(tag, "loadData: burstApi对象为空", 3);
            }
        } else {
            // 其他分类只能从表中获取
            if (dbManager != null)
                dbManager.queryTypeSortList(type, pageType);
        }
    }

    /**
     * Integer arithmetic in order: bytes / 1024 / 2, then times 1000. For 20480 bytes that is
     * 20480 / 1024 = 20, then 20 / 2 = 10, giving 10000 ms; any size under 2048 bytes gives 0.
     */
    private long pcmBytesToDuration(int sizeInBytes) {
        // 按文件大小估算录音时长（毫秒）
        int totalSamples = sizeInBytes / 1024 / 2;
        return (long) totalSamples * 1000;
    }

    /**
     * 加载主耳文件
     */
    private void loadMainEarFiles() {
        if (burstApi == null) {
            ProgressDialogFragment.myDismiss();
            return;
        }
        // The main earbud's rows are added without finishing the load; the sub earbud step that
        // always follows is what ends it.
        burstApi.getDeviceAudioFiles(mainEarType, new IGetFileCallback() {
            @Override
            public void onError(int code) {
                LogUtils.d(tag, "获取主耳文件列表错误--->" + code, 4);
                loadSubEarFiles();
            }

            @Override
            public void onFileSend(int result, ArrayList<DeviceAudioFile> fileList) {
                LogUtils.d(tag, "onFileSend: 获取主耳录音列表--->" + result + " , " + Arrays.toString(fileList.toArray()) + " , " + fileList.size(), 4);
                if (!fileList.isEmpty()) {
                    addEarFiles(mainEarType == 1 ? "耳机内录(左耳)" : "耳机内录(右耳)", fileList, false);
                }
                loadSubEarFiles();
            }
        });
    }

    /**
     * 处理获取耳机级别
     */
    private void handleEarLevel(byte[] buff) {
        // 0x00: 右耳为主耳, 左耳为副耳; 否则左耳为主耳, 右耳为副耳
        LogUtils.d(tag, "获取耳机级别--->" + Arrays.toString(buff) + "," + (buff[0] & 0xFF), 4);
        // Only a first byte of 0x00 swaps main to the right side; the reply is read without a
        // length check.
        if (buff[0] == 0x00) {
            mainEarType = 2;
            subEarType = 1;
        }
        LogUtils.d(tag, "开始获取主耳列表数据--->" + mainEarType + ", " + "burstApi--->" + burstApi, 4);
        // 获取主耳列表数据
        loadMainEarFiles();
    }

    /**
     * 加载副耳文件
     */
    private void loadSubEarFiles() {
        if (burstApi == null) {
            ProgressDialogFragment.myDismiss();
            return;
        }
        LogUtils.d(tag, "开始获取副耳列表数据--->" + subEarType, 4);
        // Second and last step of the earbud query; its result or error is what clears loading and
        // closes the dialog.
        burstApi.getDeviceAudioFiles(subEarType, new IGetFileCallback() {
            @Override
            public void onError(int code) {
                LogUtils.d(tag, "获取副耳文件列表错误--->" + code, 4);

                // 通知列表刷新
                if (getActivity() != null)
                getActivity().runOnUiThread(() -> {
                    // The SDK callback may arrive off the main thread, so the view update and the
                    // flag reset are posted to the UI thread.
                    if (recordingAdapter != null) {
                        recordingAdapter.notifyDataSetChanged();
                        showEmptyState(recordingList.isEmpty());
                    }
                    loading = false;
                    ProgressDialogFragment.myDismiss();
                });
            }

            @Override
            public void onFileSend(int result, ArrayList<DeviceAudioFile> fileList) {
                LogUtils.d(tag, "onFileSend: 获取副耳录音列表--->" + result + ", 列表大小--->" + fileList.size(), 4);
                // isRefresh is true here, so this call ends the load even when the sub earbud
                // returned no files.
                addEarFiles(subEarType == 1 ? "耳机内录(左耳)" : "耳机内录(右耳)", fileList, true);
            }
        });
    }

    /**
     * 添加耳机文件到列表
     */
    private void addEarFiles(String earFileType, List<DeviceAudioFile> fileList, boolean isRefresh) {
        // 添加到录音列表
        if (!fileList.isEmpty()) {
            // Each file becomes a type 1 row titled with the earbud side and added to both the
            // visible list and the cache, so a later cache hit can rebuild the list without a
            // query.
            for (int i = 0; i < fileList.size(); i++) {
                DeviceAudioFile file = fileList.get(i);
                LogUtils.d(tag, earFileType + "--->" + "文件名称:" + file.getFileName(), 4);
                F48RecordingListBean bean = new F48RecordingListBean();
                bean.setType(1);
                bean.setRecordingTitle(earFileType);
                bean.setDeviceAudioFile(file);
                bean.setRecordingDuration(pcmBytesToDuration(file.getFileSize()));
                recordingList.add(bean);
                earAudioList.add(bean);
                // 如果当前正在下载的录音文件等于当前的，则更新下载位置
                if (downloadingBean != null && downloadPosition >= 0 && Arrays.equals(downloadingBean.getDeviceAudioFile().getFileId(), file.getFileId())) {
                    // If the file being downloaded appears again, downloadPosition becomes its
                    // index within this fileList and downloadingBean becomes a clone of the new
                    // row.
                    downloadPosition = i;
                    this.downloadingBean = bean.clone();
                }
            }
        }

        LogUtils.d(tag, "耳机列表全部获取完---开始刷新--->" + isRefresh, 4);
        // 通知列表刷新
        if (isRefresh) {
            // loading is cleared before the UI refresh is posted, so a new loadData may start
            // before the refresh has run.
            loading = false;
            ProgressDialogFragment.myDismiss();

            if (getActivity() != null)
                getActivity().runOnUiThread(() -> {
                    refreshListUi();
                });
        }
    }

    /** 刷新列表并更新空状态显示和滚动定位 */
    private void refreshListUi() {
        // Redraws the whole list, scrolls it to the top and switches between the empty view and
        // the list.
        if (recordingAdapter != null) {
            recordingAdapter.notifyDataSetChanged();
        }
        ViewUtils.scroll2Position(binding.rvList, 0, 0);
        showEmptyState(recordingList.isEmpty());
    }

    /**
     * 根据当前排序类型检查并排序录音列表
     */
    private void sortRecordings() {
        // Stable in-place sort of recordingList; sort codes other than 3 and 4 keep the order in
        // which the earbuds returned the files.
        if (sortType == 4) {
            recordingList.sort(Comparator.comparingLong(F48RecordingListBean::getRecordingDuration));
        } else if (sortType == 3) {
            recordingList.sort((o1, o2) -> Long.compare(o2.getRecordingDuration(), o1.getRecordingDuration()));
        }
    }

    /**
     * 为录音列表适配器设置监听器
     */
    private void setAdapterListeners() {
        // Item taps, child taps and long presses are routed to the handlers below, each of which
        // reads recordingList at the reported position.
        recordingAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        recordingAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        recordingAdapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter, view, position));
    }

    /**
     * 录音列表点击事件
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Earbud rows and the type -1 placeholder have no detail page, so taps on them are
        // ignored.
        F48RecordingListBean recording = recordingList.get(position);
        if (recording.isEarAudio() || recording.getType() == -1) return;
        // In edit mode a tap toggles selection; the select-all control is marked when the
        // selection count equals the list size, e.g. 5 of 5.
        if (recordingAdapter.getEditState()) {
            recordingAdapter.setSelectPosition(position, recording);
            if (editWindow != null) {
                List<F48RecordingListBean> list = recordingAdapter.getSelectBeanList();
                editWindow.setAllState(list.size() == recordingList.size());
            }
        } else {
            recordingAdapter.resetState();
            F48RecordingDetailActivity.start(getContext(), recording.getPath(), recording.getType());
        }
    }

    /**
     * 录音列表长按事件
     */
    private boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
        // Earbud rows get no menu; the anonymous listener keeps the bean and position captured at
        // the time of the long press.
        final F48RecordingListBean fRecordingBean = recordingList.get(position);
        // 耳机内录
        if (fRecordingBean.isEarAudio()) {
            return false;
        }
        // 弹出操作菜单
        new ListOperateDialog(getContext(), new ListOperateDialog.ListOperateListener() {
            @Override
            public void rename() {
                // The new title is set in memory, then written through the repository; the row
                // redraws only when a repository exists.
                new RenameDialog(getContext(), fRecordingBean.getRecordingTitle(), name -> {
                    fRecordingBean.setRecordingTitle(name);
                    if (dbManager != null) {
                        dbManager.update(fRecordingBean);
                        recordingAdapter.notifyItemChanged(position);
                    }
                }).showDialog();
            }

            @Override
            public void exportFile() {
                LogUtils.d(tag, "exportFile: ", 3);
                FileShareHelper.shareAudio(getContext(), fRecordingBean.getPath());
            }

            @Override
            public void delete() {
                LogUtils.d(tag, "delete: ", 3);
                // The progress dialog is closed by the repository's updateState callback set up in
                // initDbManager, not here.
                ProgressDialogFragment.showProgress("删除中...", getActivity());
                recordingAdapter.removePlay(position);// 删除
                // Removal is by object rather than index, and the adapter is notified at the
                // captured position.
                recordingList.remove(fRecordingBean);
                recordingAdapter.notifyItemRemoved(position);
                if (dbManager != null) {
                    dbManager.delete(fRecordingBean);
                }
            }

            @Override
            public void multipleChoice() {
                LogUtils.d(tag, "multipleChoice: ", 3);
                recordingAdapter.setEditState(true);
                editWindow = new VoiceRecognitionController(binding, new VoiceRecognitionController.VoiceRecognitionListener() {
                    @Override
                    public void delete() {
                        // An empty selection is ignored. The selection is copied into an array
                        // first, because cleanSelect below empties the list the adapter returns.
                        List<F48RecordingListBean> selectBeanList = recordingAdapter.getSelectBeanList();
                        if (selectBeanList.isEmpty()) return;
                        F48RecordingListBean[] audioListBeans = new F48RecordingListBean[selectBeanList.size()];
                        for (int i = 0; i < selectBeanList.size(); i++) {
                            F48RecordingListBean recordingBean = selectBeanList.get(i);
                            audioListBeans[i] = recordingBean;
                        }
                        // Playback of the selected items is stopped before the rows are removed
                        // from the shared list.
                        recordingAdapter.removeListPlay();
                        recordingList.removeAll(selectBeanList);
                        recordingAdapter.notifyDataSetChanged();
                        recordingAdapter.cleanSelect();
                        if (dbManager != null) {
                            dbManager.deleteList(audioListBeans);
                        }
                    }

                    @Override
                    public void exit() {
                        recordingAdapter.setEditState(false);
                    }

                    @Override
                    public void selectAll(boolean selectAll) {
                        recordingAdapter.selectAll(selectAll);
                    }

                    @Override
                    public void exportFile() {
                        // Sharing takes one file path for a single selection and the whole bean
                        // list for several.
                        if (recordingAdapter.getSelectBeanList().isEmpty()) {
                            ToastUtils.showToast(getContext(), "请先选择文件");
                        } else {
                            if (recordingAdapter.getSelectBeanList().size() == 1) {
                                FileShareHelper.shareAudio(getContext(), recordingAdapter.getSelectBeanList().get(0).getPath());
                            } else {
                                FileShareHelper.shareAudios(getActivity(), recordingAdapter.getSelectBeanList());
                            }
                        }
                    }
                });
                editWindow.showWindow();
            }
        }).showDialog();
        return false;
    }

    /**
     * 列表子控件点击事件
     */
    private void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
        // The connection check is delegated to the parent fragment; outside F048MainFragment every
        // child click is refused.
        if (!isConnect(true)) return;
        // Guards against a stale position after the list changed underneath the click.
        if (position >= recordingList.size()) {
            ToastUtils.showToast(getContext(), "数据有误，请刷新列表");
            return;
        }
        final F48RecordingListBean f48RecordingListBean = recordingList.get(position);
        if (view.getId() == R.id.ivPlay) {
            // Only the play icon is handled; placeholder rows ignore it, earbud rows start a
            // download and stored rows play.
            if (f48RecordingListBean.getType() == -1) return;
            if (f48RecordingListBean.isEarAudio()) {
                // 下载耳机内录
                if (downloading) {
                    ToastUtils.showToast(getContext(), "正在下载中...");
                    return;
                }
                if (isEarRecording) {
                    ToastUtils.showToast(getContext(), "耳机正在录音中...");
                    return;
                }
                downloadEarAudio(position);
            } else {
                // 播放
                recordingAdapter.setPlayPosition(position);
            }
        }
    }

    /**
     * 下载耳机录音文件
     */
    private void downloadEarAudio(final int fileIndex) {
        // fileIndex is a recordingList position; it must also be within the size of earAudioList.
        if (fileIndex < 0 || fileIndex >= recordingList.size() || fileIndex >= earAudioList.size()) {
            // Rejects an index outside either list, because an earbud-tab position is expected to
            // exist in both the visible list and the cache.
            ToastUtils.showToast(getContext(), "数据有误请刷新列表");
            return;
        }
        int listLength = earAudioList.size();
        // The clicked row is taken from the visible list; its title text decides which
        // earbud-disconnected check applies below.
        downloadingBean = recordingList.get(fileIndex);  // 列表中点击的耳机内录文件
        // 右耳是否断开
        if (F048MainFragment.keepAlive && downloadingBean.getRecordingTitle().contains("右耳")) {
            ToastUtils.showToast(getContext(), "右耳已断开");
            return;
        }
        // 左耳是否断开
        if (F048MainFragment.autoReconnect && downloadingBean.getRecordingTitle().contains("左耳")) {
            ToastUtils.showToast(getContext(), "左耳已断开");
            return;
        }
        // downloadingBean was already assigned above, so a return here leaves it set while
        // downloading stays false.
        if (burstApi == null || downloadingBean == null) {
            return;
        }
        // 下载录音文件
        downloadPosition = fileIndex;
        downloading = true;

        DeviceAudioFile downloadLoadAudio = downloadingBean.getDeviceAudioFile();
        LogUtils.d(tag, "downloadEarAudio: 下载录音ID--->" + Arrays.toString(downloadLoadAudio.getFileId()), 4);
        // Captured once at download start; it becomes the WAV file name prefix and the recording
        // time stored in the database.
        long time = System.currentTimeMillis();
        if (recordingAdapter != null) {
            recordingAdapter.notifyProgress(fileIndex, 0);
        }
        // Callbacks from the SDK are posted to the UI thread before they touch views or the list.
        burstApi.downLoadFile(downloadLoadAudio, new IFileDownLoadCallback() {
            @Override
            public void onProgressChange(int progress) {
                LogUtils.d(tag, "onProgressChange: 下载进度--->" + progress, 4);
                try {
                    // Progress is drawn only while the earbud tab is showing; exceptions from the
                    // UI post are logged and dropped.
                    if (getActivity() != null && pageType == 1) {
                        LogUtils.d(tag, "更新下载进度--->downloadPosition=" + downloadPosition, 4);
                        getActivity().runOnUiThread(() -> updateProgress(progress));
                    }
                } catch (Exception e) {
                    LogUtils.d(tag, "更新下载进度出错：" + e, 4);
                }
            }

            @Override
            public void onStatusChange(int status, String tip) {
                LogUtils.d(tag, "onStatusChange: 下载状态--->" + status + ", msg-->" + tip, 4);
                // Status 2 starts decoding with fresh PCM buffers and status 3 runs the failure
                // path; any other status is only logged.
                if (status == 2) {
                    pcmLength = 0;
                    pcmChunks = new ArrayList<>();
                    // 成功就解码
                    if (getActivity() != null) {
                        // tip from the status callback is passed on unchanged as the decoder
                        // input.
                        getActivity().runOnUiThread(() -> decodeOggFile(time, tip));
                    }
                } else if (status == 3) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(this::onDownloadFailed);
                    }
                }
            }

            private void updateProgress(int progress) {
                if (recordingAdapter != null)
                    recordingAdapter.notifyProgress(downloadPosition, progress);
            }

            // Decoding feeds each short[] block into appendPcmChunk; opusDecodeFinish then joins
            // pcmLength samples into bytes, writes the WAV file, inserts the row and updates the
            // lists.
            private void decodeOggFile(long time, String tip) {
                try {
                    new OpusFileDecoder(new OpusFileDecoder.OpusDecodeCallback() {
                        @Override
                        public void opusDecode(short[] opusData) {
                            appendPcmChunk(opusData);
                        }

                        @Override
                        public void opusDecodeFinish() {
                            LogUtils.d(tag, "opusDecodeFinish: ", 4);
                            // 将所有pcm数据转换为byte数组
                            byte[] data = PcmToWavWriter.shortToByteArray(pcmChunks, pcmLength);
                            // A new writer is made for each finished decode, since earAudioSaver
                            // is cleared after every success or failure.
                            if (earAudioSaver == null) {
                                // 保存为音频文件
                                earAudioSaver = new PcmToWavWriter(getActivity(), time + "_1", data, "/audio/earIntroRecording/", false);
                            }
                            // The path is read after stop, so it can be stored on the bean for the
                            // database insert.
                            earAudioSaver.stop();
                            LogUtils.d(tag, "耳机列表下载后录音路径--->" + earAudioSaver.getFilePath(), 3);
                            // 存到数据库中
                            downloadingBean.setPath(earAudioSaver.getFilePath());
                            downloadingBean.setRecordingTime(time);
                            // dbManager is used here without a null check; it is created in
                            // initEarSdkAndLoad before any download can start.
                            dbManager.insert(downloadingBean);
                            try {
                                LogUtils.d(tag, "耳机内录下载完成，更新列表", 4);
                                // 更新列表状态, 或者刷新列表
                                if (pageType == 1) {
                                    // On the earbud tab the downloaded row is removed by
                                    // downloadPosition, which must still point at the same row.
                                    if (recordingAdapter != null) {
                                        recordingList.remove(downloadPosition);
                                        recordingAdapter.notifyItemRemoved(downloadPosition);
                                    }
                                } else if (pageType == 0) {
                                    // 刷新列表
                                    if (recordingAdapter != null) {
                                        recordingList.add(0, downloadingBean);
                                        recordingAdapter.notifyDataSetChanged();
                                    }

                                }
                                // The cache loses the row too, so a later cache hit does not show
                                // a file that was already saved.
                                earAudioList.remove(downloadingBean);
                            } catch (Exception e) {
                                LogUtils.d(tag, "耳机内录下载完成，更新列表出错：" + e, 4);
                            }
                            showEmptyState(recordingList.isEmpty());

                            // All download state is reset before the final progress call, so that
                            // call receives -1 as its position.
                            downloading = false;
                            downloadingBean = null;
                            downloadPosition = -1;
                            if (recordingAdapter != null)
                                recordingAdapter.notifyProgress(downloadPosition, 0);
                            earAudioSaver = null;
                            ToastUtils.showToast(getContext(), "下载完成，请在“全部”中查看");
                        }
                    }).opusFileDecoder(tip);
                } catch (Exception e) {
                    e.printStackTrace();
                    onDownloadFailed();
                }
            }


            // Marks the row as failed with progress -1, then resets the same download state as
            // success so another download can start.
            private void onDownloadFailed() {
                if (recordingAdapter != null)
                    recordingAdapter.notifyProgress(downloadPosition, -1);
                downloading = false;
                downloadingBean = null;
                downloadPosition = -1;
                earAudioSaver = null;
                ToastUtils.showToast(getContext(), "下载失败");
            }
        });
    }


    /* 解码后的数据长度 */
    private int pcmLength = 0;

    /**
     * 追加解码后的PCM数据并累计长度
     */
    private void appendPcmChunk(final short[] data) {
        // pcmLength counts shorts, not bytes; e.g. blocks of 960 and 480 samples give 1440, which
        // shortToByteArray receives as its total.
        pcmLength += data.length;
        pcmChunks.add(data);
    }

    /**
     * 耳机内录录音处理
     */
    public void addRecordingItem(int leftState, int rightState) {
        // Called with each earbud recording state. A state of 0x81 on the left takes precedence
        // over the right; a 0 on the side being recorded ends the session.
        LogUtils.d(tag, "修改耳机内录状态: leftState=" + leftState + ", rightState=" + rightState, 4);
        // Repeated 0x81 states are harmless because setEarRecordingItem ignores calls while
        // isEarRecording is already set.
        if (leftState == 0x81) {
            earRecordingSide = 1;
            setEarRecordingItem("耳机内录(左耳)");
        } else if (rightState == 0x81) {
            earRecordingSide = 2;
            setEarRecordingItem("耳机内录(右耳)");
        } else if ((earRecordingSide == 1 && leftState == 0) ||
                (earRecordingSide == 2 && rightState == 0)) {
            // 耳内自动终止录音
            onEarRecordStop();
        }
    }

    /**
     * 耳机内录停止，重置内录状态并刷新列表
     */
    private void onEarRecordStop() {
        // Resets all in-ear recording state and the cache so that the reload below queries the
        // earbuds for the newly saved file.
        LogUtils.d(tag, "停止耳机内录--->");
        // 停止录音
        isEarRecording = false;
        earRecordingSide = 0;
        earRecordingBean = null;
        earRecordingStartTime = 0;
        // 清除耳机内录缓存文件
        earAudioList.clear();
        // 这里再从耳机获取录音列表
        if (pageType == 1) {
            // The placeholder is always inserted at index 0 with type -1, so only the first row
            // needs checking.
            if (!recordingList.isEmpty() && recordingList.get(0).getType() == -1) {
                if (recordingAdapter != null) {
                    recordingList.remove(0);
                    recordingAdapter.notifyDataSetChanged();
                }
            }
            // The earbud tab is reloaded only when it is showing; other tabs pick up the change on
            // their next earbud-tab load.
            loadData(1, "耳机停止内录");
        }
    }

    /**
     * 设置耳机内录录音
     */
    public void setEarRecordingItem(String fileName) {
        LogUtils.d(this.tag, "耳机内录正在录音--->" + fileName + ", " + this.isEarRecording, 4);
        // Guard against duplicates: a second start signal while recording creates no second
        // placeholder.
        if (this.isEarRecording) {
            // 已经在录音中
            return;
        }
        this.isEarRecording = true;
        earRecordingStartTime = 0;
        earRecordingBean = new F48RecordingListBean();
        earRecordingBean.setRecordingTitle(fileName);
        earRecordingBean.setRecordingText("请按住耳机2秒直至提示音，以停止录音。");
        // Type -1 marks the placeholder; taps, play clicks and long presses all ignore rows of
        // this type.
        earRecordingBean.setType(-1);
        // Off the earbud tab only the bean is kept; loadData adds it when the earbud tab is next
        // loaded.
        if (pageType == 1) {
            if (!recordingList.isEmpty() && recordingList.get(0).getType() == -1) {
                // 移除原来的
                recordingList.remove(0);
            }
            recordingList.add(0, earRecordingBean);
            if (recordingAdapter != null) {
                recordingAdapter.notifyDataSetChanged();
                showEmptyState(recordingList.isEmpty());
            }
            loading = false;
            ProgressDialogFragment.myDismiss();
        }
    }

    @Override
    public void onFirstUserVisible() {
        // Before the guide is dismissed the views are not built, so the first-visible load is
        // skipped and initEarSdkAndLoad performs it later.
        if (initialized2) {
            loadData(sortType, "onFirstUserVisible");
        }
    }

    /**
     * 通过父Fragment检查耳机连接状态
     */
    public boolean isConnect(boolean showToast) {
        // Returns false whenever the parent is not F048MainFragment, which blocks every child
        // click in the list.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F048MainFragment) {
            return ((F048MainFragment) parentFragment).checkConnect(showToast);
        }
        return false;
    }

    /**
     * 初始化数据库
     */
    private void initDbManager() {
        // One callback serves every repository query; queryList replaces the whole list and ends
        // the loading state begun in loadData.
        dbManager = new RecordingRepository(getActivity(), new RecordingRepository.QueryCallback() {

            @Override
            public void queryList(List<F48RecordingListBean> list) {
                loading = false;
                ProgressDialogFragment.myDismiss();
                // The list is cleared before the empty check, so an empty result shows the empty
                // view instead of stale rows.
                recordingList.clear();
                if (!list.isEmpty()) {
                    recordingList.addAll(list);
                    if (recordingAdapter != null) {
                        recordingAdapter.notifyDataSetChanged();
                    }
                    // Scrolls to the top only when there are rows to show.
                    ViewUtils.scroll2Position(binding.rvList, 0, 0);
                }
                showEmptyState(recordingList.isEmpty());
            }

            @Override
            public void updateState(int status) {
                // Closes the progress dialog shown by actions such as delete.
                ProgressDialogFragment.myDismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreateView so the event handlers stop receiving events for
        // this fragment.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

}
