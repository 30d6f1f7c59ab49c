/*
 * Adapter for the operation-choice dialog list. Each MenuItem shows its icon, its name, a circle
 * marker when selected, and a pause icon only when its type is 5. Like PresetSoundAdapter, it
 * stores in selectPosition the position of the last selected row bound.
 */
package com.mitenia.main.f043.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitenia.f002.R;
import com.mitenia.main.f043.ui.model.MenuItem;

import java.util.List;

public class SelectOperateAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {
    private int selectPosition = -1;

    public SelectOperateAdapter(@Nullable List<MenuItem> data) {
        super(R.layout.item_dialog_f43_select_operate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        ImageView ivImage1 = helper.getView(R.id.ivImage1);
        ivImage1.setImageResource(item.getIcon());
        ImageView ivImage2 = helper.getView(R.id.ivImage2);
        ivImage2.setImageResource(R.drawable.ic_f43_pause);
        int type = item.getType();
        // INVISIBLE rather than GONE keeps the icon's space, so rows keep the same layout whatever
        // their type.
        ivImage2.setVisibility(type == 5 ? View.VISIBLE : View.INVISIBLE);

        TextView tvOneNo = helper.getView(R.id.tvOneNo);
        tvOneNo.setText(item.getName());
        ImageView ivCircle = helper.getView(R.id.ivCircle);
        // GONE removes the marker from the layout for unselected rows.
        ivCircle.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        // Updated only for selected items, so binding order decides the value when several items
        // are selected.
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
