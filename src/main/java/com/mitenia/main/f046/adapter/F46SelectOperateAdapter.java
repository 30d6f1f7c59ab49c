/*
 * Binds menu items for a select-operate dialog, showing an icon, a name and a circle marker on
 * selected items. Items of type 7 also show a pause icon. Binding a selected item records that
 * row's position, which callers can read or overwrite.
 */
package com.mitenia.main.f046.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitenia.f002.R;
import com.mitenia.main.f043.ui.model.MenuItem;

import java.util.List;

public class F46SelectOperateAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    /**
     * -1 until a selected item has been bound or a caller sets a position.
     */
    private int selectedPosition = -1;

    public F46SelectOperateAdapter(@Nullable List<MenuItem> data) {
        super(R.layout.item_dialog_f46_select_operate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {

        ImageView isImage1 = helper.getView(R.id.ivImage1);
        isImage1.setImageResource(item.getIcon());
        ImageView isImage2 = helper.getView(R.id.ivImage2);
        isImage2.setImageResource(R.drawable.ic_f43_pause);
        // INVISIBLE rather than GONE keeps the pause icon's space, so rows stay aligned whether or
        // not it shows.
        isImage2.setVisibility(item.getType() == 7 ? View.VISIBLE : View.INVISIBLE);//暂停
        TextView textView = helper.getView(R.id.tvOneNo);
        textView.setText(item.getName());
        ImageView select = helper.getView(R.id.ivCircle);
        select.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        if (item.isSelect()) {
            // Only selected rows write this field, so binding an unselected row leaves the
            // previously recorded position in place.
            selectedPosition = helper.getAbsoluteAdapterPosition();
        }
    }

    public int getSelectPosition() {
        return selectedPosition;
    }
    /**
     * Lets a caller replace the recorded position directly; the next bind of a selected item
     * overwrites it again.
     */
    public void setSelectPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
