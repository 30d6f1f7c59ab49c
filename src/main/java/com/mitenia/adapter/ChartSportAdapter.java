package com.mitenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitenia.f002.R;

/**
 * 运动详情的两行图表: 第 0 行折线图, 第 1 行柱状图; 图表内容由页面在 initChartSportDate 中填充
 */
public abstract class ChartSportAdapter extends BaseAdapter {

    private static final int[] LAYOUTS = {R.layout.layout_sport_type_one, R.layout.layout_sport_type_two};
    private final Context context;

    public ChartSportAdapter(Context context) {
        this.context = context;
    }

    public abstract void initChartSportDate(View converView, int type);

    @Override
    public int getCount() {
        return LAYOUTS.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LAYOUTS[position], parent, false);
            initChartSportDate(convertView, position);
        }
        return convertView;
    }
}
