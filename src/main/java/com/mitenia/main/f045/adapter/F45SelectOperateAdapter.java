/*
 * Binds MenuItem rows showing an icon, a name and a circle marking the selected item. A pause
 * image appears only for items of type 7. While binding, it records the position of a selected
 * item in selectPosition, which callers read or reset through the getter and setter.
 */
package com.mitenia.main.f045.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitenia.f002.R;
import com.mitenia.main.f043.ui.model.MenuItem;

import java.util.List;

/**
 *
 * 类描述：选择操作
 */
public class F45SelectOperateAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {
    public F45SelectOperateAdapter(@Nullable List<MenuItem> data) {
        super(R.layout.item_dialog_f43_select_operate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        ImageView ivImage1 = helper.getView(R.id.ivImage1);
        ivImage1.setImageResource(item.getIcon());
        ImageView ivImage2 = helper.getView(R.id.ivImage2);
        ivImage2.setImageResource(R.drawable.ic_f43_pause);
        if(item.getType() == 7){
            ivImage2.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the image's space, so rows of every type line up.
            ivImage2.setVisibility(View.INVISIBLE);
        }
        TextView tvOneNo = helper.getView(R.id.tvOneNo);
        tvOneNo.setText(item.getName());
        ImageView ivCircle = helper.getView(R.id.ivCircle);
        // GONE removes the circle from layout on unselected rows.
        ivCircle.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        if(item.isSelect()){
            //将最后一个 选中的position 保存下来
            selectPosition = helper.getAbsoluteAdapterPosition();
        }
    }

    //--------使用已选择position 保存
    private int selectPosition = -1;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
