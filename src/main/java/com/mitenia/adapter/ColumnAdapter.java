/*
 * A single adapter shared by the whole process that draws each item as a column chart from a
 * SportDataBean's int array, and builds a touch listener that callers fetch with
 * getOnTouchListener and feed with events. Callers chain
 * getInstance().setContext(...).setDate(...) before binding, because onCreateViewHolder inflates
 * with the stored context and onBindViewHolder reads from dates. clean() drops the singleton,
 * context and data, so the next getInstance() builds a fresh adapter.
 */
package com.mitenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.sport.bean.SportDataBean;

import cn.seldato.skin.manager.view.ColumnCharView;

import com.mitenia.f002.R;

import java.util.ArrayList;

public class ColumnAdapter extends RecyclerView.Adapter<ColumnAdapter.ColumnViewHolder> {
    private static ColumnAdapter instance = null;
    /**
     * When not -1 (set by setPosi), every item binds the data at this index instead of its own
     * adapter position.
     */
    private int position = -1;
    private Context context;
    public ArrayList<SportDataBean> dates;
    private ColumnTouchListener touchListener;

    private ColumnAdapter() {
    }

    /**
     * Returns [index, value] of the largest element; the strict comparison keeps the earliest
     * index on ties, and the index stays 0 when data[0] is largest, e.g. {3,7,7} gives [1,7].
     */
    private float[] findPeak(float[] data) {
//        找最大值
        float maxValue = data[0];
        float[] result = new float[2];
        for (int i = 1; i < data.length; i++) {
            if (data[i] > maxValue) {
                maxValue = data[i];
                result[0] = i;
                continue;
            }
        }
        result[1] = maxValue;
        return result;
    }

    /**
     * Double-checked lazy creation under the class lock, so concurrent first calls build only one
     * adapter.
     */
    public static ColumnAdapter getInstance() {
        if (instance == null) {
            synchronized (ColumnAdapter.class) {
                if (instance == null) {
                    instance = new ColumnAdapter();
                }
            }
        }
        return instance;
    }

    public void clean() {
        instance = null;
        context = null;
        dates = null;
    }

    /**
     * Zero items until setDate supplies a non-null list.
     */
    @Override
            public int getItemCount() {
        if (dates != null) {
            return dates.size();

        }
        return 0;
    }

    public ColumnTouchListener getOnTouchListener() {
        return touchListener;
    }

    public ColumnAdapter setContext(Context context) {
        this.context = context;
        return instance;
    }

    public ColumnAdapter setDate(ArrayList<SportDataBean> date) {
        this.dates = date;
        return instance;
    }

    public void setOnTouchListener(ColumnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setPosi(int posi) {
        this.position = posi;
    }

    @Override
    public void onBindViewHolder(final ColumnViewHolder holder, int position) {
//        设置不可复用的item 当新绑定告知局部刷新时item不销毁且不刷新
        holder.setIsRecyclable(false);
        int[] column = dates.get(this.position != -1 ? this.position : position).getData();
        holder.chart.setCharts(column);
        /**
         * 默认点击事件
         */
        touchListener = null;
        // Replaced on every bind, so the listener returned by getOnTouchListener acts on the chart
        // of the holder bound most recently.
        touchListener = new ColumnTouchListener() {
            @Override
            public boolean onTouch(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
//                        计算getX点在哪个时间段中
                        float x = event.getX();
                        // Finds which of 24 slots holds x, each slot twice getEverySize() wide
                        // after the left padding; e.g. padding 10 and everySize 5 give slot 2 for
                        // x = 37 (30 < 37 < 40). Strict comparisons mean an x exactly on a
                        // boundary selects nothing.
                        for (int i = 0; i < 24; i++) {
                            if (x > holder.chart.getPaddingLeft() + (i * holder.chart.getEverySize() * 2)
                                    && x < holder.chart.getPaddingLeft() + (i + 1) * (holder.chart.getEverySize() * 2)) {
                                holder.chart.setShowTagIndex(i);
                                holder.chart.postInvalidate();
                                break;
                            }
                        }
                        break;
                }
                // Always false, so the event is reported as not consumed.
                return false;
            }
        };
    }

    @Override
    public ColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sport_column_chart, parent, false);
        return new ColumnViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(ColumnViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    public class ColumnViewHolder extends RecyclerView.ViewHolder {
        public ColumnCharView chart;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            chart = itemView.findViewById(R.id.sport_column_chart);
        }
    }

    public interface ColumnTouchListener {
        boolean onTouch(MotionEvent event);
    }
}
