package com.mitenia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvinor.burn.BurnSingle;
import com.mitenia.f002.R;

import java.util.List;

/**
 * 煲机方案列表: 每行显示方案名称, 点击整行通过 ItemChildClickListener 以 R.id.rl_burn_start 回调
 */
public class ProjectAdapter extends BaseAdapter {

    private final Context context;
    private final List<?> projects;
    private final ItemChildClickListener listener;

    public ProjectAdapter(Context context, List<?> projects, ItemChildClickListener listener) {
        this.context = context;
        this.projects = projects;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return projects == null ? 0 : projects.size();
    }

    @Override
    public Object getItem(int position) {
        return projects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RelativeLayout row;
        TextView nameText;
        if (convertView == null) {
            row = new RelativeLayout(context);
            row.setId(R.id.rl_burn_start);
            nameText = new TextView(context);
            row.addView(nameText);
        } else {
            row = (RelativeLayout) convertView;
            nameText = (TextView) row.getChildAt(0);
        }
        nameText.setText(((BurnSingle) projects.get(position)).getSname());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChildClick(v, row, position, v.getId());
                }
            }
        });
        return row;
    }

    public interface ItemChildClickListener {
        void onItemChildClick(View v, View itemView, int groupPosition, int childRadioButtonId);
    }
}
