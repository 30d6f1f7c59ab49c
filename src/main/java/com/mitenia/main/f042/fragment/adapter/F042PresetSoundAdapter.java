/*
 * Renders preset sound entries, with each MenuItem choosing its icon, text color and background
 * from its own select flag. While binding, the adapter also records the position of a selected
 * row, which callers read through getSelectPosition or overwrite through setSelectPosition.
 */
package com.mitenia.main.f042.fragment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitenia.f002.R;
import com.mitenia.main.eq.model.MenuItem;

import java.util.List;

public class F042PresetSoundAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    /**
     * Stays -1 until a selected row is bound or a caller sets it. Only rows being bound update it,
     * so with several items selected it holds the last one bound, and clearing a flag does not
     * reset it.
     */
    private int selectedPosition = -1;

    public F042PresetSoundAdapter(@Nullable List<MenuItem> data) {
        super(R.layout.item_f042_preset_sound_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        ImageView iconImg = helper.getView(R.id.iv_icon);
        iconImg.setImageResource(item.isSelect() ? item.getIconSelect() : item.getIcon());
        final TextView nameTv = helper.getView(R.id.tv_name);
        nameTv.setText(item.getName());
        nameTv.setTextColor(item.isSelect() ? mContext.getResources().getColor(R.color.color_ebd67b)
                : mContext.getResources().getColor(R.color.white));
        nameTv.setBackground((item.isSelect() ?
                mContext.getResources().getDrawable(R.drawable.shape_f042_sound_bg_585757_5) : null));
        if (item.isSelect()) {
            selectedPosition = helper.getAbsoluteAdapterPosition();
        }
    }

    public int getSelectPosition() {
        return selectedPosition;
    }

    public void setSelectPosition(int selectPosition){
        selectedPosition = selectPosition;
    }
}
