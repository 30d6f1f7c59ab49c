/*
 * BaseAdapter for a list of ToastListItem rows, each with a title, an optional detail line and a
 * select mark. A row is marked when its item's flag equals the selectedFlag given at construction,
 * so every item sharing that flag is marked; the items' selected field is not read. Rows are
 * recycled through a ViewHolder kept in the view's tag.
 */
package com.mitenia.main.heat_info_fragment.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.f002.R;

import java.util.List;

public class ToastListAdapter extends BaseAdapter {
    public List<ToastListItem> items;
    LayoutInflater inflater;
    int  selectedFlag;
    public ToastListAdapter(Context context , List<ToastListItem> items,int selectedFlag) {
        this.items = items;
        this.selectedFlag=selectedFlag;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ToastListItem getItem(int position) {
        // A position equal to the count gives null; other positions go to List.get.
        return (position == getCount() || items == null) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Recycled rows keep whatever the previous item set, so visibility and images below are
        // set on both branches of each check.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.toast_list_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_textView);
            holder.detailView = (TextView) convertView.findViewById(R.id.detail_textView);
            holder.selectView = (ImageView) convertView.findViewById(R.id.isSelect_imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(getItem(position).getTitle());
        // An empty detail hides the line. Detail must not be null, since length() is called on it.
        if(getItem(position).getDetail().length()==0){
            holder.detailView.setVisibility(View.GONE);
        }else {
            holder.detailView.setVisibility(View.VISIBLE);
            holder.detailView.setText(getItem(position).getDetail());
        }
        if(getItem(position).getFlag()==selectedFlag){
            holder.selectView.setImageResource(R.drawable.t1pro_maf_select);
        }else {
            holder.selectView.setImageResource(R.drawable.t1pro_maf_unselect);
        }
        return convertView;
    }

    public static class ViewHolder {
        public ImageView  selectView;
        public TextView titleView,detailView;
    }
}
