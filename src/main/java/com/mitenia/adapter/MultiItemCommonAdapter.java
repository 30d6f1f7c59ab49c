/*
 * Extends CommonAdapter so that a MultiTypeSupport maps each item to a view type, and each view
 * type to the layout inflated for it.
 */
package com.mitenia.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T>{

    protected MultiTypeSupport typeSupport;

    public MultiItemCommonAdapter(Context context, List<T> datas, MultiTypeSupport multiItemTypeSupport) {
        // The single layout id goes unused, because onCreateViewHolder below picks a layout per
        // view type.
        super(context, datas,-1);
        this.typeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        return typeSupport.getViewType(position,datas.get(position));
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = typeSupport.getLayoutId(viewType);
        return CommonViewHolder.get(context,layoutId,parent);
    }


}
