/*
 * Binds the recording tab strip, giving the one row at selectedPosition the selected text color
 * and background and all other rows the unselected style. setSelectPosition moves the highlight
 * and rebinds only the old and new rows.
 */
package com.mitenia.main.f048.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitenia.f002.R;
import com.mitenia.utils.ViewUtils;

import java.util.List;

/**
 * 导航栏目适配器
 */
public class F48RecordingTitleAdapter extends BaseQuickAdapter<RecordingTab, BaseViewHolder> {

    /**
     * Starts at 0, so the first tab is highlighted before any selection is made.
     */
    private int selectedPosition = 0;

    public F48RecordingTitleAdapter(@Nullable List<RecordingTab> data) {
        super(R.layout.item_f48_recording_title_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordingTab item) {
        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(item.getTitle());
        boolean isSelect = helper.getLayoutPosition() == selectedPosition;
        ViewUtils.setTextSelectColor(tvName, isSelect, R.color.color_0B0B0B, R.color.white);
        ViewUtils.setViewBg(tvName, isSelect, R.drawable.shape_solid_debb72_radius_5,
                R.drawable.shape_solid_2e2e2e_radius_5);
    }

    public void setSelectPosition(int selectPosition) {
        // Selecting the current tab again returns early, so no row is rebound.
        if (selectPosition == selectedPosition) {
            return;
        }
        int oldSelectPosition = selectedPosition;
        selectedPosition = selectPosition;
        // Both rows are rebound; for example, moving from 0 to 2 refreshes row 2 and then row 0.
        notifyItemChanged(selectedPosition);
        notifyItemChanged(oldSelectPosition);
    }
}
