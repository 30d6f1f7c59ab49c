/*
 * Renders the preset sound menu items, giving a selected item its selected icon, white text and a
 * blue background shape. Unselected items get their plain icon, grey text and no background.
 * selectPosition starts at -1 and is updated whenever a selected row is bound, or whenever
 * setSelectPosition is called. It therefore reflects the rows drawn so far.
 */
package com.mitenia.main.f041.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitenia.f002.R;
import com.mitenia.main.eq.model.MenuItem;

import java.util.List;

public class F041PresetSoundAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    private int selectPosition = -1;

    public F041PresetSoundAdapter(@Nullable List<MenuItem> data) {
        super(R.layout.item_f041_preset_sound_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        ImageView iconIv = helper.getView(R.id.iv_icon);
        iconIv.setImageResource(item.isSelect() ? item.getIconSelect() : item.getIcon());
        TextView nameTv = helper.getView(R.id.tv_name);
        nameTv.setText(item.getName());
        // Colour and background are set for both states, so a reused row does not keep the
        // highlight of its previous item.
        nameTv.setTextColor(item.isSelect() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.color_5e5e5e));
        nameTv.setBackground(item.isSelect() ? mContext.getResources().getDrawable(R.drawable.shape_f041_sound_bg_069adc_8) : null);
        if (item.isSelect()) {
            // If several items are selected, the one bound last wins.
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
