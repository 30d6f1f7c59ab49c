package com.mitenia.adapter;

/**
 * Maps each item to a view type, then each view type to the layout inflated for it.
 */
public interface MultiTypeSupport<T> {
    /**
     * 根据数据获取 Item 类型
     * @param position
     * @param t
     * @return
     */
    int getViewType(int position,T t);

    /**
     * 根据数据获取对应 Item 布局
     * @param viewType item类型
     * @return
     */
    int getLayoutId(int viewType);
}
