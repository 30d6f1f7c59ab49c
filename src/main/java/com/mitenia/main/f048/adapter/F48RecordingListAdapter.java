/*
 * Binds the rows of a recording list and tracks three separate states: which recording is playing
 * (by bean id), which row shows download progress (by position), and which beans are selected in
 * edit mode. setPlayPosition starts, pauses or resumes playback through the shared AudioPlayer
 * instance and passes resetState as the completion callback, which clears the playing state and
 * refreshes that row. notifyProgress sends the DOWNLOAD_PROGRESS payload, which onBindViewHolder
 * handles before calling the base binding, so only the progress bar is updated. The selection
 * methods change selectedBeans and then rebind either one row or the whole list.
 */
package com.mitenia.main.f048.adapter;

import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitenia.f002.R;
import com.mitenia.main.db.recording.F48RecordingListBean;
import com.mitenia.main.recording.view.AudioPlayer;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.TimeUtils;
import com.mitenia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 录音适配器
 */
public class F48RecordingListAdapter extends BaseQuickAdapter<F48RecordingListBean, BaseViewHolder> {

    /**
     * Payload tokens for notifyItemChanged, so that onBindViewHolder updates only the progress bar
     * or the duration text and not the whole row.
     */
    public static final String DOWNLOAD_PROGRESS = "download_progress";
    public static final String EAR_RECORDING = "ear_recording";

    /**
     * When true, convert shows a select icon on every row; setEditState(false) also clears
     * selectedBeans.
     */
    private boolean editMode = false;

    /**
     * getSelectBeanList returns this list itself, so callers see every later change made by the
     * select methods.
     */
    private final List<F48RecordingListBean> selectedBeans = new ArrayList<>();

    /**
     * Id of the bean being played, or -1 when nothing plays; the row position is looked up again
     * with findPositionById each time it is needed.
     */
    private Long playingBeanId = -1L;
    /**
     * True while playback runs and false while paused; together with playingBeanId it picks the
     * play or playing icon.
     */
    private boolean playing = false;
    /**
     * Row position of the download in progress, or -1 for none; this is separate from the playing
     * bean.
     */
    private int playingPosition = -1;
    /**
     * Download percentage for playingPosition; a negative value hides the bar.
     */
    private int progress = 0;

    public F48RecordingListAdapter(@Nullable List<F48RecordingListBean> data) {
        super(R.layout.item_f48_recording_list, data);
    }

    /**
     * Linear search of mData by id; a negative id or no match gives -1, so playingBeanId -1 always
     * maps to -1.
     */
    private int findPositionById(long id) {
        if (id >= 0) {
            for (int i = 0; i < mData.size(); i++) {
                if (id == mData.get(i).getId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, F48RecordingListBean item) {
        ProgressBar pbDownload = helper.getView(R.id.pbDownload);

        // Example: with playingPosition 3 and progress 40, only row 3 shows the bar and every
        // other row hides it.
        boolean isPlayingOnly = playingPosition >= 0 && helper.getAbsoluteAdapterPosition() == playingPosition;
        boolean isDownloadLevel = progress >= 0;
        ViewUtils.setShow(pbDownload, isPlayingOnly && isDownloadLevel);

        helper.setText(R.id.tvTitle, item.getRecordingTitle());
        TextView tvAddress = helper.getView(R.id.tvAddress);
        tvAddress.setText(item.getAddress());
        // The address is hidden for ear recordings and for recordings still in progress.
        ViewUtils.setShow(tvAddress, item.getType() != RecordingTab.TYPE_EAR &&
                item.getType() != RecordingTab.TYPE_RECORDING);

        TextView tvContent = helper.getView(R.id.tvContent);
        tvContent.setText(item.getRecordingText());
        ViewUtils.setTextSelectColor(tvContent, item.getType() == RecordingTab.TYPE_RECORDING, R.color.color_DEBB72, R.color.white);

        TextView tvTime = helper.getView(R.id.tvTime);
        // A time of zero or less hides the label, although the text is still set.
        ViewUtils.setShow(tvTime, item.getRecordingTime() > 0);
        tvTime.setText(TimeUtils.millis2String(item.getRecordingTime(), "yyyy/MM/dd HH:mm"));

        TextView tvDuration = helper.getView(R.id.tvDuration);
        tvDuration.setText("录音时长 " + TimeUtils.getHHMMss(item.getRecordingDuration()));
        ViewUtils.setShow(tvDuration, item.getType() != RecordingTab.TYPE_RECORDING);

        ImageView ivSelect = helper.getView(R.id.ivSelect);
        ViewUtils.setShow(ivSelect, editMode);
        if (editMode) {
            // contains relies on the bean's equals, so a bean from a reloaded list may not show as
            // selected.
            ViewUtils.setImage(ivSelect, selectedBeans.contains(item), R.drawable.ic_f48_recording_list_item_selelct, R.drawable.ic_f48_recording_list_item_unselelct);
        }

        ImageView ivPlay = helper.getView(R.id.ivPlay);
        TextView tvPlay = helper.getView(R.id.tvPlay);
        ViewUtils.setTextSelectColor(tvPlay, item.getType() == RecordingTab.TYPE_RECORDING, R.color.color_DEBB72, R.color.white);

        // The checks run in order: in-progress rows show the recording state, unsynced ear audio
        // shows download, and all other rows show play or pause based on playingBeanId and
        // playing.
        if (item.getType() == RecordingTab.TYPE_RECORDING) {
            // 录音中
            ViewUtils.setImageDrawable(ivPlay, R.drawable.ic_f48_ear_recording);
            tvPlay.setText("录音中");
        } else if (item.isEarAudio()) {
            // 未同步
            ViewUtils.setImageDrawable(ivPlay, R.drawable.ic_f48_download_record);
            tvPlay.setText("下载");
        } else {
            // 正常
            ViewUtils.setImage(ivPlay, playingBeanId.longValue() == item.getId() && playing, R.drawable.ic_f48_controls_ear,
                    R.drawable.ic_f48_recording_list_play);
            tvPlay.setText("播放录音");
            // Normal rows always hide the progress bar, which overrides the visibility set
            // earlier.
            ViewUtils.setShow(helper.getView(R.id.pbDownload), false);
        }
        // Registers ivPlay so that taps on it reach the adapter's item child click listener.
        helper.addOnClickListener(R.id.ivPlay);
    }

    public void cleanSelect() {
        selectedBeans.clear();
    }

    public boolean getEditState() {
        return editMode;
    }

    public List<F48RecordingListBean> getSelectBeanList() {
        return selectedBeans;
    }

    /**
     * Position -1 ends a running download: playingPosition is cleared and the old row is fully
     * rebound, so convert hides its bar. Other negative positions are ignored. Example:
     * notifyProgress(2, 50) and then notifyProgress(-1, 0) sends a payload to row 2 and then
     * rebinds row 2.
     */
    public void notifyProgress(int progressPosition, int progressValue) {
        if (progressPosition == -1 && this.playingPosition >= 0) {
            int oldPosition = this.playingPosition;
            this.playingPosition = progressPosition;
            this.progress = progressValue;
            notifyItemChanged(oldPosition);
            return;
        }
        if (progressPosition < 0) {
            return;
        }
        this.playingPosition = progressPosition;
        this.progress = progressValue;
        notifyItemChanged(progressPosition, DOWNLOAD_PROGRESS);
    }

    /**
     * Resets state without notifying any row; resetState does the row refresh itself.
     */
    public void releaseAudio() {
        playingBeanId = -1L;
        playing = false;
        AudioPlayer.getInstance().release();
    }

    /**
     * Stops playback only when the playing bean is among the selected beans; it does nothing when
     * nothing plays.
     */
    public void removeListPlay() {
        int position = findPositionById(playingBeanId);
        if (position >= 0 && position < mData.size()) {
            F48RecordingListBean bean = mData.get(position);
            if (selectedBeans.contains(bean)) {
                releaseAudio();
            }
        }
    }

    /**
     * Stops playback only if the given position holds the playing bean.
     */
    public void removePlay(int position) {
        if (position == findPositionById(playingBeanId)) {
            releaseAudio();
        }
    }

    /**
     * playing is cleared and the row is scheduled for a rebind before release, so the row draws
     * the play icon again.
     */
    public void resetState() {
        int position = findPositionById(playingBeanId);
        if (position >= 0 && position < mData.size()) {
            playing = false;
            notifyItemChanged(position);
        }
        releaseAudio();
    }

    /**
     * Replaces the selection with all of mData or with nothing, then rebinds every row.
     */
    public void selectAll(boolean isAll) {
        selectedBeans.clear();
        if (isAll) {
            selectedBeans.addAll(mData);
        }
        notifyDataSetChanged();
    }

    public void setEditState(boolean isEdit) {
        this.editMode = isEdit;
        if (!isEdit) {
            selectedBeans.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Tapping the current row toggles pause or resume. Tapping another row switches playback only
     * if it has a path. Example: if row 1 plays and row 4 is tapped, playingBeanId becomes row 4's
     * id, rows 4 and 1 refresh, and the old audio is released before the new audio starts.
     */
    public void setPlayPosition(int newPosition) {
        int prePlayingPosition = findPositionById(playingBeanId);
        LogUtils.d("F48", "F48RecordingListAdapter: 播放音频--->" + newPosition + ", prePosition = " + prePlayingPosition, Log.INFO);
        if (newPosition == prePlayingPosition) {
            // The new state is the inverse of the player's actual state, so a player that is
            // running gets paused.
            playing = !AudioPlayer.getInstance().isPlay();
            LogUtils.d("F48", "F48RecordingListAdapter: 播放状态--->" + playing, Log.INFO);
            if (playing) {
                AudioPlayer.getInstance().restart();
            } else {
                AudioPlayer.getInstance().pause();
            }
            notifyItemChanged(newPosition);
        } else {
            F48RecordingListBean bean = mData.get(newPosition);
            String path = bean.getPath();
            LogUtils.d(TAG, "类型：" + RecordingTab.getPageTitle(bean.getType()) + "， 播放路径--->" + path, Log.INFO);
            // When ViewUtils.isNull rejects the path, no state changes and the current audio keeps
            // playing.
            if (!ViewUtils.isNull(path)) {
                playingBeanId = bean.getId();
                playing = true;
                notifyItemChanged(newPosition);
                notifyItemChanged(prePlayingPosition);
                // The previous audio is released before playAudio; resetState then runs as the
                // completion callback.
                AudioPlayer.getInstance().release();
                AudioPlayer.getInstance().playAudio(path, this::resetState);
            }
        }
    }

    /**
     * Toggles the bean's membership and rebinds only that row.
     */
    public void setSelectPosition(int position, F48RecordingListBean item) {
        if (selectedBeans.contains(item)) {
            selectedBeans.remove(item);
        } else {
            selectedBeans.add(item);
        }
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!payloads.isEmpty()) {
            // Only the first payload is read.
            final Object payload = payloads.get(0);
            if (payload == DOWNLOAD_PROGRESS) {
                // The bar is updated only while this row is still the progress row; Math.max keeps
                // the value at zero or above.
                if (position == playingPosition) {
                    ProgressBar pbDownload = holder.getView(R.id.pbDownload);
                    ViewUtils.setShow(pbDownload, progress >= 0);
                    pbDownload.setProgress(Math.max(progress, 0));
                }
            } else if (payload == EAR_RECORDING) {
                TextView tvDuration = holder.getView(R.id.tvDuration);
                // Reads the duration again from the current bean, so a recording that is still
                // growing shows its new length.
                tvDuration.setText("录音时长 " + TimeUtils.getHHMMss(mData.get(position).getRecordingDuration()));
            }
        }
        super.onBindViewHolder(holder, position, payloads);
    }
}
