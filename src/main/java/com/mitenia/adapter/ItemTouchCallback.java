package com.mitenia.adapter;

/**
 * Receives drag moves and swipe removals, both given as adapter positions.
 */
public interface ItemTouchCallback {

    /**
     * 数据交换
     * @param fromPosition
     * @param toPosition
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * 数据删除
     */
    void onItemSwiped(int position);
}
