/*
 * Supplies an AdapterView, such as a ListView or Spinner, with one row per BoundSingle. Each row
 * inflates item_my_heatset_info and shows the bean's getPsn value. Rows are recycled through a
 * ViewHolder kept in the view's tag. setListEarInfoBeans swaps the list but calls no notify
 * method, so callers must refresh the widget themselves.
 */
package com.mitenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.bean.BoundSingle;
import com.mitenia.f002.R;

import java.util.List;

public class HeatTypeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The list is stored by reference, so getCount and getView see any later change the caller
     * makes to it.
     */
    private List<BoundSingle> beans;

    public HeatTypeAdapter(Context context, List<BoundSingle> heatTypeInfoBeans) {
        this.beans = heatTypeInfoBeans;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public List<BoundSingle> getListEarInfoBeans() {
        return beans;
    }

    public void setListEarInfoBeans(List<BoundSingle> heatTypeInfoBeans) {
        this.beans = heatTypeInfoBeans;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh view gets its two children looked up once and cached in a holder on its tag. A
        // recycled view reuses that holder instead of calling findViewById again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_my_heatset_info, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_pagerme_heat_name);
            holder.picView = (ImageView) convertView.findViewById(R.id.iv_pagerme_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position must be below getCount, since it indexes the list directly.
        holder.nameText.setText(beans.get(position).getPsn());
        return convertView;
    }

    public static class ViewHolder {
        public TextView nameText;
        public ImageView picView;

    }

}
