/*
 * A single adapter shared by the whole process, where each page draws a seven-day line chart of
 * SportDataBean steps. The last page shows the newest week, and each earlier page steps back one
 * week. A tap on a chart marks the tapped day on that chart and tells SportDetailActivity the
 * overall day index. Each bind rewires the activity's ViewPager scroll callback to mark a day on
 * the chart bound last. The page count comes from HealthDataManager, while the data list is
 * supplied through setDate before binding.
 */
package com.mitenia.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.device.helper.HealthInfoManager;
import app.sport.bean.SportDataBean;

import cn.seldato.skin.manager.view.LineCharView;

import com.mitenia.f002.R;
import com.mitenia.f002.SportDetailActivity;
import com.mitenia.utils.HealthDataManager;

import java.util.ArrayList;

public class LineAdapter extends RecyclerView.Adapter<LineAdapter.LineViewHolder> {
    private static LineAdapter instance = null;
    private Context context;
    private LineTouchListener touchListener;
    private ArrayList<SportDataBean> dates;
    /**
     * Day index set by setPosi; each bind marks position % 7 on its chart as the initial
     * selection.
     */
    private int position;
    /**
     * Coordinates of the last ACTION_DOWN, used on ACTION_UP to tell a tap from a drag.
     */
    private float downX;
    private float downY;
    /**
     * Holder whose chart last received ACTION_DOWN, recorded by that chart's own
     * View.OnTouchListener.
     */
    private LineViewHolder touchedHolder;

    private LineAdapter() {
    }

    /**
     * Returns [index, step] of the highest step count among keys 0 to size()-1; ties keep the
     * earliest index because the comparison is strict.
     */
    private float[] findPeak(SparseArray<SportDataBean> table) {
        float maxValue = table.get(0).getStep();
        float[] result = new float[2];
        for (int i = 1; i < table.size(); i++) {
            if (table.get(i).getStep() > maxValue) {
                maxValue = table.get(i).getStep();
                result[0] = i;
                continue;
            }
        }
        result[1] = maxValue;
        return result;
    }

    public static LineAdapter getInstance() {
        if (instance == null) {
            synchronized (ColumnAdapter.class) {
                if (instance == null) {
                    instance = new LineAdapter();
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

    @Override
    public int getItemCount() {
        // Must agree with dates: each bind reads 7 entries per page back from the end of the list.
        return HealthDataManager.getInstance().getLineCount();
    }


    public LineTouchListener getOnTouchListener() {
        return touchListener;
    }

    public void setClickPosition(int clickPosition) {
        // Only a SportDetailActivity context receives the index; any other context ignores it.
        if (context instanceof SportDetailActivity) {
            ((SportDetailActivity) context).setShowPosition(clickPosition);
        }

    }

    public LineAdapter setContext(Context context) {
        this.context = context;
        return instance;
    }

    public LineAdapter setDate(ArrayList<SportDataBean> data) {
        this.dates = data;
        return instance;
    }

    public void setOnTouchListener(LineTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setPosi(int posi) {
        this.position = posi;
    }

    public void showDatePosition(int position, LineViewHolder holder) {
        holder.chart.setClickPosition(position);
        holder.chart.postInvalidate();

    }

    @Override
    public void onBindViewHolder(final LineViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        SparseArray<SportDataBean> month = new SparseArray<>();
        // Fills keys 6 down to 0, so the newest entry of the week sits at key 6. p counts pages
        // from the end: e.g. 3 pages and position 0 give p = 2, reading indices size-15 down to
        // size-21. dates therefore needs at least 7 × getLineCount() entries.
        for (int i = 0; i < 7; i++) {
//这里是显示从今天开始的一一直减一周的数据
            int p = HealthDataManager.getInstance().getLineCount() - position - 1;
            month.append(6 - i, dates.get(dates.size() - 1 - i - (p * 7)));
        }
//        目标步数
        holder.chart.setPlanNum(HealthInfoManager.getInstance().getHearInfor().getStepgoal());
        holder.chart.setBeans(month);
        holder.chart.setClickPosition(this.position % 7);
        /**
         * 默认点击事件
         */
        touchListener = null;
        // Each bind replaces the shared listener and the ViewPager callback. The ViewPager callback
        // acts on the most recently bound holder; the listener acts on the holder that was touched.
        holder.chart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchedHolder = holder;
                }
                return false;
            }
        });
        touchListener = new LineTouchListener() {
            @Override
            public boolean onTouch(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
//                        点击处理
                        if (Math.abs(event.getX() - downX) < 20 && Math.abs(event.getY() - downY) < 20) {
                            // Falls back to the holder this listener was bound with when no chart
                            // has recorded a down yet.
                            LineViewHolder target = touchedHolder != null ? touchedHolder : holder;
                            for (int i = 0; i < 7; i++) {
                                // Days are getEverySize() wide after the left padding; e.g.
                                // padding 10, everySize 40 and x = 95 give day 2 (90 < 95 < 130).
                                if (event.getX() > target.chart.getPaddingLeft() + (i * target.chart.getEverySize())
                                        && event.getX() < target.chart.getPaddingLeft() + (i + 1) * target.chart.getEverySize()) {
                                    showDatePosition(i, target);
                                    // Global day index: page 1, day 3 gives 1 × 7 + 3 = 10.
                                    int position = (target.getAdapterPosition() * 7) + i;
                                    setClickPosition(position);
                                    // Consumes the tap once a day is found; other events return
                                    // false.
                                    return true;
                                }
                            }
                        }
                        break;
                }
                return false;
            }
        };
        if (context instanceof SportDetailActivity) {
            ((SportDetailActivity) context).setOnViewPagerScroll(new SportDetailActivity.OnViewPagerScroll() {
                @Override
                public void onScroll(int position) {
                    showDatePosition(position, holder);
                }
            });
        }

    }

    @Override
    public LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sport_line_chart, parent, false);
        return new LineViewHolder(view);
    }

    public class LineViewHolder extends RecyclerView.ViewHolder {
        LineCharView chart;

        public LineViewHolder(View itemView) {
            super(itemView);
            chart = itemView.findViewById(R.id.sport_line_chart);
        }
    }

    public interface LineTouchListener {
        boolean onTouch(MotionEvent event);
    }
}
