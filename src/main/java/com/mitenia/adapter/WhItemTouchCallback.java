package com.mitenia.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表长按拖动排序, 只有 setDragg(true) 时可拖动; 移动结果交给 ItemTouchCallback
 */
public class WhItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchCallback callback;
    private boolean dragg = false;

    public WhItemTouchCallback(ItemTouchCallback callback) {
        this.callback = callback;
    }

    public void setDragg(boolean dragg) {
        this.dragg = dragg;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragg;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return callback.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        callback.onItemSwiped(viewHolder.getAdapterPosition());
    }
}
