/*
 * Adapter for the preset sound list. A selected MenuItem shows its selected icon, a highlight
 * background and dark text, while other items show their normal icon and gold text. selectPosition
 * records the row of the last selected item bound, so it follows binding order, and callers can
 * overwrite it with setSelectPosition.
 */
package com.mitenia.main.f043.ui.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitenia.f002.R;
import com.mitenia.main.f043.ui.model.MenuItem;

import java.util.List;

public class PresetSoundAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    /**
     * Stays at -1 until a selected item is bound or a caller sets it.
     */
    private int selectPosition = -1;
    public PresetSoundAdapter(@Nullable List<MenuItem> data) {
        super(R.layout.item_f40_preset_sound_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        if (item.isSelect()) {
            ivIcon.setImageResource(item.getIconSelect());
        } else {
            ivIcon.setImageResource(item.getIcon());
        }
        View vBg = helper.getView(R.id.v_bg);
        vBg.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        vBg.setBackgroundResource(R.drawable.shape_solid_debb72_radius_5);
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName());
        // mContext comes from BaseQuickAdapter.
        Resources resources = mContext.getResources();
        tvName.setTextColor(item.isSelect() ? resources.getColor(R.color.color_0B0B0B) : resources.getColor(R.color.color_DEBB72));
        // Set only when a bound item is selected. Binding unselected rows never resets it, so it
        // keeps the last selected row seen during binding.
        if (item.isSelect()) {
            selectPosition = helper.getAbsoluteAdapterPosition();
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
