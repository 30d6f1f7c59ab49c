/*
 * Shows each CustomBtnToastItem as a list row with a main icon, an optional second icon, a title
 * and a selected or unselected marker. Each row view is inflated once, and its child views are
 * looked up once and cached in a ViewHolder kept in the view's tag. getView reads the item at its
 * position on every bind. The items list is public and read live, so edits to it appear once the
 * adapter is notified.
 */
package com.mitenia.main.f041.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.f002.R;
import com.mitenia.main.heat_info_fragment.toast.CustomBtnToastItem;

import java.util.List;

public class CustomBtnToastAdapter extends BaseAdapter {

    public List<CustomBtnToastItem> items;
    LayoutInflater inflater;

    public CustomBtnToastAdapter(Context context, List<CustomBtnToastItem> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CustomBtnToastItem getItem(int position) {

        // A position equal to the count returns null instead of reaching List.get; any other
        // position goes straight to the list.
        if (position == getCount() || items == null) {
            return null;
        } else {
            return items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;

        // A null view means nothing can be recycled, so a new row is inflated and its lookups are
        // cached. Otherwise the holder saved in the tag is reused.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.f041_custom_btn_toast_list_item, null);
            holder.icon1ImageView = (ImageView) view.findViewById(R.id.icon1_imageView);
            holder.icon2ImageView = (ImageView) view.findViewById(R.id.icon2_imageView);
            holder.titleTextView = (TextView) view.findViewById(R.id.title_textView);
            holder.selectImageView = (ImageView) view.findViewById(R.id.isSelect_imageView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.icon1ImageView.setImageResource(getItem(position).getIcon1());
        // An icon2 of 0 means the item has no second icon. Visibility is set in both branches
        // because a recycled row may still be GONE or VISIBLE from the item it showed before.
        if (getItem(position).getIcon2() != 0) {
            holder.icon2ImageView.setVisibility(View.VISIBLE);
            holder.icon2ImageView.setImageResource(getItem(position).getIcon2());
        } else {
            holder.icon2ImageView.setVisibility(View.GONE);
        }
        holder.titleTextView.setText(getItem(position).getTitle());
        // The marker is set on every bind, so a reused row never keeps the state of its previous
        // item.
        holder.selectImageView.setImageResource(getItem(position).isSelect() ? R.drawable.t1pro_maf_select : R.drawable.t1pro_maf_unselect);

        return view;
    }

    /**
     * Caches the four child views of a row so a recycled row skips findViewById.
     */
    static public class ViewHolder {
        public ImageView icon1ImageView;
        public ImageView icon2ImageView;
        public ImageView selectImageView;
        public TextView titleTextView;
    }
}
