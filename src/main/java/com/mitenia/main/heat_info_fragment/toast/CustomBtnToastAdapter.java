/*
 * BaseAdapter for a list of CustomBtnToastItem rows, each showing a first icon, an optional second
 * icon, a title and a select mark. The mark comes from comparing each item's flag with the
 * selectedFlag passed to the constructor, so every item sharing that flag is marked; the items'
 * own selected field is not read here. Rows are recycled through a ViewHolder stored as the view's
 * tag.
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

public class CustomBtnToastAdapter extends BaseAdapter {
    public List<CustomBtnToastItem> items;
    LayoutInflater inflater;
    int  selectedFlag;
    public CustomBtnToastAdapter(Context context , List<CustomBtnToastItem> items,int selectedFlag) {
        this.items = items;
        this.selectedFlag=selectedFlag;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CustomBtnToastItem getItem(int position) {
        // A position equal to the count gives null; other positions go straight to List.get.
        return (position == getCount() || items == null) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its views looked up once. A recycled row reuses the holder
        // from its tag and keeps the previous item's state, so every view below is set on each
        // branch.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.custom_btn_toast_list_item, null);
            holder.icon1View = (ImageView) convertView.findViewById(R.id.icon1_imageView);
            holder.icon2View = (ImageView) convertView.findViewById(R.id.icon2_imageView);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_textView);
            holder.selectView = (ImageView) convertView.findViewById(R.id.isSelect_imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.icon1View.setImageResource(getItem(position).getIcon1());
        // A second icon resource of 0 hides the view with GONE, so it takes no space.
        if(getItem(position).getIcon2()!=0){
            holder.icon2View.setVisibility(View.VISIBLE);
            holder.icon2View.setImageResource(getItem(position).getIcon2());
        }else {
            holder.icon2View.setVisibility(View.GONE);
        }
        holder.titleView.setText(getItem(position).getTitle());
        if(getItem(position).getFlag()==selectedFlag){
            holder.selectView.setImageResource(R.drawable.t1pro_maf_select);
        }else {
            holder.selectView.setImageResource(R.drawable.t1pro_maf_unselect);
        }
        return convertView;
    }

    public static class ViewHolder {
        public ImageView icon1View,icon2View,selectView;
        public TextView titleView;
    }
}
