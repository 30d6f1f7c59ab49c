/*
 * Lists the downloads that are not yet finished and lets the user pause, resume, delete or
 * batch-select them. The list is read from the download database on a background executor and
 * shown in a RecyclerView, with live progress for the running task. User actions become intents
 * sent with startService to a download service. Progress and list-change broadcasts from that
 * service reach a receiver that is registered only between onStart and onStop. The fragment and
 * its adapter share manageMode, selectedIds, allStarted and downingPosition. onAttach must store
 * the activity and onCreateView must build the adapter before onActivityCreated starts the first
 * load.
 */
package com.belrimex.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.belrimex.MusicDownActivity;
import com.belrimex.bean.MediaInfo;
import com.belrimex.down.DownService;
import com.mitenia.f002.LoginActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;
import app.database.DownloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

public class MusicDowningFragment extends MusicDownBaseFragment {
    /**
     * When true, each row shows a checkbox instead of its delete control, and a row tap toggles
     * selection instead of pausing or resuming. The bottom bar also switches to select-all, count
     * and cancel. Rows read this flag while binding, so every change is followed by
     * notifyDataSetChanged.
     */
    private boolean manageMode;
    private FrameLayout selectAllLayout;
    private FrameLayout optionLayout;
    private LinearLayout listLayout;
    private LinearLayout emptyLayout;
    private TextView selectCountText;
    private DownloadAdapter adapter;
    private TextView cancelText;
    private View dividerView;
    private Button scanWholeButton;
    /**
     * Decides whether the start toggle sends pause-all or start-all next. It is flipped on each
     * tap of that toggle and recomputed by update() on every list load.
     */
    private boolean allStarted;
    private TextView scanTryText;
    private CheckBox selectAllCheckBox;
    private LinearLayout topLayout;
    private RecyclerView recyclerView;
    /**
     * Set in onAttach. It is used for receiver registration, service intents, dialogs and string
     * lookups.
     */
    public Activity activity;
    private DownloadReceiver receiver;
    private LinearLayoutManager layoutManager;
    private DownloadManager downloadManager;
    private ImageView managerIcon;
    private TextView startText;
    /**
     * Replaced wholesale on each load, and the assignment runs on the executor thread. After
     * update() the adapter holds this same list, and select-all compares the selectedIds size
     * against it.
     */
    private ArrayList<MediaInfo> downloadList = new ArrayList<>();
    /**
     * Stays -1 until a bind meets the row whose id is first in the task list. Progress broadcasts
     * redraw only this position. A reload does not reset it, so it keeps the last matched
     * position.
     */
    private int downingPosition = -1;
    /**
     * Holds download ids rather than positions, so a selection still matches its rows after a
     * reload reorders the list. It is sent as the "downloadIdPart" extra for batch delete and
     * batch pause.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();

    /**
     * Shows one of two groups of header views and hides the other. In both modes the count text
     * goes back to zero, so callers pair it with updateCancle or with entering manage mode.
     */
    private void updateBottomBar() {
        if (manageMode) {
            selectAllLayout.setVisibility(View.VISIBLE);
            selectCountText.setVisibility(View.VISIBLE);
            selectCountText.setText(String.format(getString(R.string.alread_select_music_number), 0));
            cancelText.setVisibility(View.VISIBLE);
            managerIcon.setVisibility(View.GONE);
            startText.setVisibility(View.GONE);
        } else {
            selectAllLayout.setVisibility(View.GONE);
            selectCountText.setVisibility(View.GONE);
            selectCountText.setText(String.format(getString(R.string.alread_select_music_number), 0));
            cancelText.setVisibility(View.GONE);
            managerIcon.setVisibility(View.VISIBLE);
            startText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing if the fragment is detached. The database query runs on the shared executor,
     * and only the view changes are posted to the UI thread.
     */
    private void loadDownloadList() {
        if (getActivity() == null) {
            return;
        }
        AppStateUtils.getInstance().getExecutorServe(getActivity()).execute(new Runnable() {
            @Override
            public void run() {
                downloadManager = DownloadManager.getInstance(activity);
                downloadList = downloadManager.getDownLoadedListAllDowning();
                // Checked again because the fragment can detach while the query runs; without this
                // the UI post would have no activity to run on.
                Activity current = getActivity();
                if (current == null) {
                    return;
                }
                current.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-empty list shows the list layout; an empty list shows the
                        // empty-state layout.
                        if (downloadList != null && downloadList.size() > 0) {
                            if (emptyLayout != null && emptyLayout != null) {
                                listLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                            }
                        } else {
                            if (emptyLayout != null && emptyLayout != null) {
                                listLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // Passes the service's task ids along with the rows. update() then resets
                        // the progress fields and recomputes allStarted before redrawing.
                        ArrayList<String> currentTaskList = DownService.getPrepareTasks();
                        adapter.update(downloadList, currentTaskList);
                        // The header bar and divider hide for an empty list. getItemCount repeats
                        // this check on every layout pass.
                        if (downloadList.size() == 0) {
                            topLayout.setVisibility(View.GONE);
                            dividerView.setVisibility(View.GONE);
                        } else {
                            topLayout.setVisibility(View.VISIBLE);
                            dividerView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Every header control gets a ManageClickListener, which branches on view id, so one switch
     * serves them all. updateBottomBar runs once to show the non-manage state, and the option bar
     * stays hidden until manage mode starts.
     */
    private void initViews(View view) {
        topLayout = view.findViewById(R.id.ll_music_down_top);
        dividerView = view.findViewById(R.id.view_music_down);
        selectAllLayout = view.findViewById(R.id.fl_music_down);
        selectAllCheckBox = view.findViewById(R.id.cb_music_down);
        selectCountText = view.findViewById(R.id.tv_music_down_select);
        startText = view.findViewById(R.id.tv_music_down_start);
        managerIcon = view.findViewById(R.id.iv_music_down_manager);
        cancelText = view.findViewById(R.id.tv_music_down_cancel);

        selectAllLayout.setOnClickListener(new ManageClickListener());
        startText.setOnClickListener(new ManageClickListener());
        managerIcon.setOnClickListener(new ManageClickListener());
        cancelText.setOnClickListener(new ManageClickListener());
        selectAllCheckBox.setOnClickListener(new ManageClickListener());
        updateBottomBar();

        optionLayout = view.findViewById(R.id.fl_transport_option);
        optionLayout.setVisibility(View.GONE);
        // These are parallel arrays with one entry per menu item, delete first and pause second,
        // so all four must keep the same length and order. dip2px turns dp values into pixels.
        int[] backgrounds = new int[]{R.mipmap.music_delete_tab, R.mipmap.music_pause_tab};
        String[] menuText = new String[]{getString(R.string.music_delete), getString(R.string.music_pause)};
        int[] leftMargin = new int[]{DensityUtil.dip2px(17), DensityUtil.dip2px(18)};
        int[] imageWidth = new int[]{DensityUtil.dip2px(16), DensityUtil.dip2px(15)};
        bindIconItems(1, optionLayout, backgrounds, menuText, leftMargin, imageWidth, new ManageClickListener());
    }


    /**
     * Acts only while manage mode is already on, so it can switch manage mode off but never on. It
     * resets the bar, clears the selection and redraws the rows.
     */
    public void changeIsManger(boolean isManger) {
        if (manageMode) {
            manageMode = isManger;
            updateBottomBar();
            adapter.updateCancle();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs after onCreateView, so the adapter and views that the load's UI callback touches
     * already exist.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadDownloadList();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before the adapter is created. getItemCount and update() touch
        // topLayout, dividerView and startText, so those views must exist first.
        View view = inflater.inflate(R.layout.layout_music_down, container, false);
        initViews(view);
        scanTryText = view.findViewById(R.id.tv_scan_try);
        listLayout = view.findViewById(R.id.ll_music_list);
        emptyLayout = view.findViewById(R.id.ll_music_empty);
        scanWholeButton = view.findViewById(R.id.btn_scan_whole);
        scanWholeButton.setVisibility(View.GONE);
        scanTryText.setText(R.string.no_singer_download);
        recyclerView = view.findViewById(R.id.rv_music_house);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with a null list; getItemCount returns 0 for it, so no row binds until the first
        // update().
        adapter = new DownloadAdapter(null, null);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A new receiver is registered on each start and removed in onStop, so progress updates arrive
     * only while the fragment is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        receiver = new DownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belrimex.down.taskstart");
        filter.addAction("com.belrimex.down.updatedown");
        filter.addAction("com.belrimex.down.taskchanges");
        activity.registerReceiver(receiver, new IntentFilter(filter));
    }

    @Override
    public void onStop() {
        super.onStop();
        activity.unregisterReceiver(receiver);
    }

    //<editor-fold desc="点击事件">
    class ManageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // A single listener class serves both the header controls and the option bar; the
            // clicked view's id picks the action.
            switch (view.getId()) {
                // The frame is not the checkbox itself, so its checked state is read first and
                // then flipped by hand after the selection changes.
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
                // Entering manage mode keeps the current selection and shows the delete and pause
                // option bar.
                case R.id.iv_music_down_manager:
                    manageMode = true;
                    adapter.notifyDataSetChanged();
                    optionLayout.setVisibility(View.VISIBLE);
                    updateBottomBar();
                    break;
                // Leaving manage mode hides the option bar and clears every selected id.
                case R.id.tv_music_down_cancel:
                    manageMode = false;
                    adapter.notifyDataSetChanged();
                    optionLayout.setVisibility(View.GONE);
                    adapter.updateCancle();
                    updateBottomBar();
                    break;
                // A checkbox has already toggled itself when its click listener runs, so the
                // checked state tells which way the selection goes.
                case R.id.cb_music_down:
                    if (selectAllCheckBox.isChecked()) {
                        adapter.updateAll();
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.updateCancle();
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // The selected count is read before updateCancle clears selectedIds. That count
                // goes to both logging calls, and then manage mode ends.
                case R.id.ll_musiclist_option1:
                    Intent partDeleteIntent = new Intent("com.belrimex.down.cancleparttask");
                    partDeleteIntent.setPackage("com.mitenia.f002");
                    partDeleteIntent.putExtra("downloadIdPart", selectedIds);
                    activity.startService(partDeleteIntent);
                    Map<String, String> map = new HashMap<>();
                    map.put("isLog", "1");
                    int number = selectedIds.size();
                    if (activity instanceof MusicDownActivity) {
                        ((MusicDownActivity) activity).saveLog("30077", String.valueOf(number));
                    }
                    MobclickAgent.onEventValue(activity, "30077", map, number);
                    manageMode = false;
                    optionLayout.setVisibility(View.GONE);
                    adapter.updateCancle();
                    adapter.notifyDataSetChanged();
                    updateBottomBar();
                    break;
                // Without a stored "third_acc" value it opens the login screen and stays in manage
                // mode, keeping the selection.
                case R.id.ll_musiclist_option2:
                    if (TextUtils.isEmpty(SpUtils.getString(activity, "third_acc"))) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent partPauseIntent = new Intent("com.belrimex.down.pauseparttask");
                        partPauseIntent.setPackage("com.mitenia.f002");
                        partPauseIntent.putExtra("downloadIdPart", selectedIds);
                        activity.startService(partPauseIntent);
                        manageMode = false;
                        optionLayout.setVisibility(View.GONE);
                        adapter.updateCancle();
                        adapter.notifyDataSetChanged();
                        updateBottomBar();
                    }

                    break;
                // Sends pause-all when allStarted is true and start-all otherwise, then flips the
                // flag and label. The next list load recomputes the flag from the service's list.
                case R.id.tv_music_down_start:
                    if (allStarted) {
                        Intent stopIntent = new Intent("com.belrimex.down.pausealltask");
                        stopIntent.setPackage("com.mitenia.f002");
                        getActivity().startService(stopIntent);
                        allStarted = false;
                        if (activity instanceof MusicDownActivity) {
                            ((MusicDownActivity) activity).saveLog("30074", null);
                        }
                    } else {
                        Intent stopIntent = new Intent("com.belrimex.down.startalltask");
                        stopIntent.setPackage("com.mitenia.f002");
                        getActivity().startService(stopIntent);
                        allStarted = true;
                        if (activity instanceof MusicDownActivity) {
                            ((MusicDownActivity) activity).saveLog("30076", null);
                        }
                    }
                    startText.setText(allStarted ? activity.getString(R.string.music_downing_pause_all) : activity.getString(R.string.music_downing_start_all));
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
    //</editor-fold>

    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both progress actions pass completesize (default 0) and totalsize (default -1) to
            // notifyItem, which ignores -1 for the total. taskchanges reloads the whole list.
            switch (action) {
                case "com.belrimex.down.taskstart":
                    adapter.notifyItem(intent.getLongExtra("completesize", 0), intent.getLongExtra("totalsize", -1));
                    break;
                case "com.belrimex.down.taskchanges":
                    loadDownloadList();
                    break;
                case "com.belrimex.down.updatedown":
                    adapter.notifyItem(intent.getLongExtra("completesize", 0), intent.getLongExtra("totalsize", -1));
                    break;
                // Removes the id carried in "musicId" from the selection.
                case "com.down.down.success":
                    String musicID = intent.getStringExtra("musicId");
                    selectedIds.remove(musicID);
                    break;
            }
        }
    }

    /**
     * Rows are MediaInfo objects held in a raw list. currentTaskList holds the service's task ids,
     * and its first element is treated as the running task. completedSize and totalSize hold that
     * task's progress between redraws.
     */
    class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList list;
        private ArrayList<String> currentTaskList;
        private long completedSize = 0;
        private long totalSize = -1;

        public DownloadAdapter(ArrayList list, ArrayList<String> currentTaskList) {
            this.list = list;
            this.currentTaskList = currentTaskList;
        }

        /**
         * Also sets header visibility as a side effect, so the header follows the item count on
         * every layout pass.
         */
        @Override
        public int getItemCount() {
            if (list == null) {
                topLayout.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            } else if (list.size() == 0) {
                topLayout.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            } else {
                topLayout.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
            }
            return list != null ? list.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_music_down_item, parent, false));
        }

        /**
         * Binds title, mode controls, selection state, progress text and bar, and fresh click
         * listeners for each bind.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((ItemViewHolder) holder).itemView.setBackgroundResource(R.drawable.ripple_bg);
                } else {
                    ((ItemViewHolder) holder).itemView.setBackgroundResource(R.drawable.selector_item_press_state);
                }
                // The raw list is cast to MediaInfo per row.
                final MediaInfo mediaInfo = (MediaInfo) list.get(position);
                ((ItemViewHolder) holder).titleText.setText(mediaInfo.getFileName());
                if (manageMode) {
                    ((ItemViewHolder) holder).selectLayout.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).clearLayout.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).selectLayout.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).clearLayout.setVisibility(View.VISIBLE);
                }
                // isCurrentTask marks the first id in the task list; isInCurrentTask marks any id
                // in it. currentTaskList is only null before the first update(), when the item
                // count is 0 and nothing binds.
                boolean isInCurrentTask = false;
                boolean isCurrentTask = false;
                ((ItemViewHolder) holder).checkBox.setChecked(selectedIds.contains(mediaInfo.getDownloadId()));
                if (currentTaskList.size() > 0) {
                    String currentDownLoadId = currentTaskList.get(0);
                    isCurrentTask = currentDownLoadId.equals(mediaInfo.getDownloadId());
                    if (isCurrentTask) {
                        downingPosition = position;
                    }
                    if (currentTaskList.contains(mediaInfo.getDownloadId())) {
                        isInCurrentTask = true;
                    }
                }
                long completed = mediaInfo.getCompletedSize();
                long total = mediaInfo.getTotalSize();
                // Both fields are shared by every row and are reset only by update(). Only binding
                // the row that matches the running task raises them, and only that row displays
                // them.
                if (isCurrentTask) {
                    // keep the larger of the broadcast progress and the stored progress
                    completedSize = completedSize > completed ? completedSize : completed;
                    totalSize = totalSize > total ? totalSize : total;
                    // The size text needs a nonzero completed size and a known total; otherwise
                    // the row shows the ready text at 0%.
                    if (completedSize != 0 && totalSize != -1) {
                        // For example, 5,242,880 of 10,485,760 bytes gives "5.0M/10.0M" and 50%.
                        // The round(x*10)/10 step keeps one decimal, so 1,500,000 bytes gives
                        // 1.43, then 14, then 1.4M.
                        float K = 1024 * 1024f;
                        ((ItemViewHolder) holder).countText.setText(Math.round(completedSize / K * 10) / 10f + "M/" + Math.round(totalSize / K * 10) / 10f + "M");
                        // Guards the percent division when the total is 0.
                        if (totalSize > 0) {
                            ((ItemViewHolder) holder).progressBar.setProgress((int) (completedSize * 100 / totalSize));
                        }
                    } else {
                        ((ItemViewHolder) holder).countText.setText(R.string.music_downing_ready);
                        ((ItemViewHolder) holder).progressBar.setProgress(0);
                    }
                } else {
                    // Queued rows show artist and name in place of sizes, with progress from
                    // stored values: for example, 300 of 1,200 bytes gives 25.
                    if (isInCurrentTask) {
                        ((ItemViewHolder) holder).countText.setText(mediaInfo.getArtist() + "-" + mediaInfo.getFileName());
                        if (total > 0) {
                            ((ItemViewHolder) holder).progressBar.setProgress((int) (completed * 100 / total));
                        } else {
                            ((ItemViewHolder) holder).progressBar.setProgress(0);
                        }
                    } else {
                        // 没链接
                        if (mediaInfo.getDownloadStatus() == 7) {
                            ((ItemViewHolder) holder).countText.setText(R.string.music_downing_no_url);
                            ((ItemViewHolder) holder).progressBar.setProgress(0);
                        } else {
                            ((ItemViewHolder) holder).countText.setText(R.string.pause);
                            // Multiplying before dividing keeps an integer percent without losing
                            // it to truncation: 999 of 1,000 gives 99, not 0.
                            if (total > 0) {
                                ((ItemViewHolder) holder).progressBar.setProgress((int) (completed * 100 / total));
                            } else {
                                ((ItemViewHolder) holder).progressBar.setProgress(0);
                            }
                        }
                    }
                }
                // Captured at bind time, so a tap chooses pause or resume from the task state at
                // the last bind.
                final boolean finalIsInCurrentTask = isInCurrentTask;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In manage mode the checkbox is set directly without a rebind. Select-all
                        // is checked only when the selected count equals the list size.
                        if (manageMode) {
                            if (selectedIds.contains(mediaInfo.getDownloadId())) {
                                selectedIds.remove(mediaInfo.getDownloadId());
                                ((ItemViewHolder) holder).checkBox.setChecked(false);
                            } else {
                                selectedIds.add(mediaInfo.getDownloadId());
                                ((ItemViewHolder) holder).checkBox.setChecked(true);
                            }
                            selectCountText.setText(String.format(getString(R.string.alread_select_music_number), selectedIds.size()));
                            if (selectedIds.size() == downloadList.size()) {
                                selectAllCheckBox.setChecked(true);
                            } else {
                                selectAllCheckBox.setChecked(false);
                            }
                        } else {
                            // Outside manage mode a tap needs a stored account value. Rows in the
                            // task list are sent a pause and the others a resume; each branch logs
                            // its own event.
                            if (TextUtils.isEmpty(SpUtils.getString(activity, "third_acc"))) {
                                Intent intent = new Intent(activity, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                if (finalIsInCurrentTask) {
                                    Intent stopIntent = new Intent("com.belrimex.down.pausetask");
                                    stopIntent.setPackage("com.mitenia.f002");
                                    stopIntent.putExtra("downloadid", mediaInfo.getDownloadId());
                                    activity.startService(stopIntent);
                                    if (activity instanceof MusicDownActivity) {
                                        ((MusicDownActivity) activity).saveLog("30073", null);
                                    }
                                } else {
                                    Intent stopIntent = new Intent("com.belrimex.down.resumestarttask");
                                    stopIntent.setPackage("com.mitenia.f002");
                                    stopIntent.putExtra("downloadid", mediaInfo.getDownloadId());
                                    activity.startService(stopIntent);
                                    if (activity instanceof MusicDownActivity) {
                                        ((MusicDownActivity) activity).saveLog("30075", null);
                                    }
                                }
                            }
                        }
                    }
                });
                ((ItemViewHolder) holder).clearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the positive button sends the single-id delete intent; the negative
                        // button just dismisses the dialog.
                        new AlertDialog.Builder(activity, R.style.MyDialogStyle).setTitle(getString(R.string.music_downing_delete_record))

                                .setPositiveButton(activity.getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface arg0,
                                                                int arg1) {
                                                Intent deleteIntent = new Intent("com.belrimex.down.cacletask");
                                                deleteIntent.putExtra("downloadid", mediaInfo.getDownloadId());
                                                deleteIntent.setPackage("com.mitenia.f002");
                                                activity.startService(deleteIntent);
                                                arg0.dismiss();
                                            }
                                        }).setNegativeButton(activity.getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        arg0.dismiss();
                                    }
                                })
                                .show();
                    }
                });
                ((ItemViewHolder) holder).checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checkbox has already toggled itself, so this only syncs selectedIds,
                        // the count text and the select-all state.
                        if (selectedIds.contains(mediaInfo.getDownloadId())) {
                            selectedIds.remove(mediaInfo.getDownloadId());
                        } else {
                            selectedIds.add(mediaInfo.getDownloadId());
                        }
                        selectCountText.setText(String.format(getString(R.string.alread_select_music_number), selectedIds.size()));
                        if (selectedIds.size() == downloadList.size()) {
                            selectAllCheckBox.setChecked(true);
                        } else {
                            selectAllCheckBox.setChecked(false);
                        }
                    }
                });
            }
        }

        /**
         * Looks up the row's views once per inflated row so that rebinding skips findViewById.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            LinearLayout clearLayout;
            ProgressBar progressBar;
            TextView countText;
            FrameLayout selectLayout;
            CheckBox checkBox;

            public ItemViewHolder(View itemView) {
                super(itemView);
                selectLayout = itemView.findViewById(R.id.fl_music_down_item);
                checkBox = itemView.findViewById(R.id.cb_music_down_item);
                titleText = itemView.findViewById(R.id.down_top_text);
                countText = itemView.findViewById(R.id.down_count);
                clearLayout = itemView.findViewById(R.id.down_single_clear);
                progressBar = itemView.findViewById(R.id.down_progress);
            }
        }

        /**
         * Runs on the UI thread and needs a non-null list. allStarted compares counts: 4 rows
         * against 4 ids in the service's click list gives true and the pause-all label. Progress
         * is reset to 0 and -1 so the running row restarts from its stored values.
         */
        public void update(ArrayList list, ArrayList<String> currentTaskList) {
            allStarted = list.size() == DownService.getClickStarList().size();
            startText.setText(allStarted ? activity.getString(R.string.music_downing_pause_all) : activity.getString(R.string.music_downing_start_all));
            this.list = list;
            this.currentTaskList = currentTaskList;
            this.completedSize = 0;
            this.totalSize = -1;
            notifyDataSetChanged();
        }

        /**
         * Selects every id in downloadList. Callers must set the select-all box and call
         * notifyDataSetChanged to redraw the checkboxes.
         */
        public void updateAll() {
            selectedIds.clear();
            for (MediaInfo item : downloadList) {
                selectedIds.add(item.getDownloadId());
            }
            selectCountText.setText(String.format(getString(R.string.alread_select_music_number), downloadList.size()));

        }

        /**
         * Clears the selection, the count text and the select-all box; callers then redraw the
         * rows.
         */
        public void updateCancle() {
            selectCountText.setText(String.format(getString(R.string.alread_select_music_number), 0));
            selectedIds.clear();
            selectAllCheckBox.setChecked(false);
        }

        /**
         * The completed size is always overwritten, while a total of -1 keeps the previous total.
         * Only downingPosition is redrawn, and the bind then takes the larger of these and the
         * stored values: 2,000,000 with -1 after a total of 8,000,000 shows 25%.
         */
        public void notifyItem(long completedSize, long totalSize) {
            this.completedSize = completedSize;
            if (totalSize != -1) {
                this.totalSize = totalSize;
            }
            notifyItemChanged(downingPosition);
        }

        /**
         * Redraws a single position with no change to the progress fields.
         */
        public void notifyItem(int position) {
            notifyItemChanged(position);
        }
    }

}
