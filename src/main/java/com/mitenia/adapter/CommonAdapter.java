/*
 * Generic list adapter that inflates one fixed layout per row into a CommonViewHolder and leaves
 * binding and click handling to subclasses through conver and onClickListener. Each bind sets the
 * press background, calls getRightMoveView, binds the item at the holder's current adapter
 * position and routes row clicks to onClickListener. Swipe and move callbacks default to doing
 * nothing.
 */
package com.mitenia.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mitenia.f002.R;

import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> implements ItemTouchCallback {
    protected Context context;
    protected List<T> datas;
    private int layoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    /**
     * view的点击事件
     */
    public abstract void onClickListener(CommonViewHolder holder, View view);

    /**
     * view的回收事件
     */
    public abstract void viewRecycle(CommonViewHolder holder);

    /**
     * 条目左滑出现的view
     */
    public View getRightMoveView(CommonViewHolder holder) {
        return null;
    }

    /**
     * item的绑定事件
     */
    public abstract void conver(CommonViewHolder holder, T data);

    /**
     * 条目右滑事件
     */
    @Override
    public void onItemSwiped(int pos) {

    }

    /**
     * Returns false by default, reporting that no move took place.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        return false;
    }

    @Override
    public int getItemCount() {
        // Requires datas to be non-null.
        return datas.size();
    }

    @Override
    public void onBindViewHolder(final CommonViewHolder holder, int position) {
        //设置条目的点击背景水波纹
        if (Build.VERSION.SDK_INT >= 21) {
            holder.itemView.setBackgroundResource(R.drawable.ripple_bg);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.selector_item_press_state);
        }

        // The return value is not used here; the hook lets a subclass prepare its swipe-revealed
        // view before data binding.
        getRightMoveView(holder);
        //子类的数据绑定
        conver(holder, datas.get(holder.getAdapterPosition()));

        holder.itemView.setOnClickListener(view -> handleItemClick(holder, view));

    }

    /**
     * item的点击响应
     */
    private void handleItemClick(CommonViewHolder holder, View view) {
        onClickListener(holder, view);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.get(context, layoutId, parent);
    }

    @Override
    public void onViewRecycled(CommonViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
