/*
 * Callback that receives the RecyclerView row whose drag has just started.
 */
package com.mitenia.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface DragStartListener {

    /**
     *监听开始拖拽
     * @param viewHolder
     */

    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
