/*
 * Shows each label from a string array as a list row, reusing row views through a holder stored in
 * each view's tag. setSelected stores one index, and getView colors that row blue and every other
 * row gray.
 */
package com.mitenia.main.heat_info_fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitenia.f002.R;

public class SoundEffectAdapter extends BaseAdapter {
    Context context;
    String[] items;
    private LayoutInflater inflater;
    /**
     * -1 matches no position, so no row is highlighted until setSelected is called.
     */
    private int selectedPosition = -1;

    SoundEffectAdapter(Context context, String[] effectList) {
        this.context = context;
        this.items = effectList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the index. Rows show the change on their next getView, for example after
     * notifyDataSetChanged.
     */
    void setSelected(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SoundViewHolder holder;
        // Because views are recycled, getView sets both the text and the color for every row.
        // Otherwise a reused view would keep the highlight of the row it last showed.
        if (convertView == null) {
            holder = new SoundViewHolder() ;
            convertView = inflater.inflate(R.layout.style_fragment_sound_effect, null);
            holder.label = (TextView) convertView.findViewById(R.id.textview);
            convertView.setTag(holder);
        }else {
            holder = (SoundViewHolder) convertView.getTag();
        }
        holder.label.setText(items[position]);
        // The selected row gets RGB (28, 155, 217) and all other rows get RGB (139, 139, 139).
        if (selectedPosition == position){
            holder.label.setTextColor(Color.rgb(28,155,217));
        }else {
            holder.label.setTextColor(Color.rgb(139,139,139));
        }
        return convertView;
    }

    protected class SoundViewHolder {
        TextView label;
    }
}
