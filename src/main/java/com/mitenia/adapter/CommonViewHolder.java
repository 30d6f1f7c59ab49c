/*
 * Row holder that inflates a layout and caches child views by id in a SparseArray, so repeated
 * lookups during binding skip findViewById. Each setter resolves a view through getView, applies
 * one property and returns the holder for chaining.
 */
package com.mitenia.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    /**
     * 存放条目中的view
     */
    private SparseArray<View> views;

    public CommonViewHolder(Context context, View itemView, ViewGroup parent) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>();
    }

    /**
     * 条目view的get
     */
    public static CommonViewHolder get(Context context, int layoutId, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonViewHolder(context, itemView, parent);
    }

    /**
     * 通过viewId 获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Lazy cache: the first request for an id searches the item view and stores the result; if
        // the id is absent, the stored null makes every later call search again.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's declared type must match the view, or a ClassCastException
        // surfaces at the assignment.
        return (T) view;
    }

    /**
     * 设置文本
     */
    public CommonViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * 设置Image
     */
    public CommonViewHolder setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    /**
     * 设置点击事件
     */
    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }


}
