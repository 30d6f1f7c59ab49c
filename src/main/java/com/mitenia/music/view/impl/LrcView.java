package com.mitenia.music.view.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * 滚动歌词: 当前行居中高亮, 上下拖动可以选中一行并跳到该行的时间
 */
public class LrcView extends View {

    private List<LrcRow> rows;
    private int highlightRow;
    private OnLrcSeekListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private float lastY;
    private boolean seeking;
    private int downRow;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        rowHeight = paint.getTextSize() * 1.8f;
    }

    public void setLrc(List<LrcRow> rows) {
        this.rows = rows;
        highlightRow = 0;
        invalidate();
    }

    public void setListener(OnLrcSeekListener listener) {
        this.listener = listener;
    }

    /**
     * 高亮时间不晚于 time 的最后一行; 拖动中不跟随播放进度
     */
    public void seekLrcToTime(long time) {
        if (rows == null || rows.isEmpty() || seeking) {
            return;
        }
        int row = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).time <= time) {
                row = i;
            }
        }
        if (row != highlightRow) {
            highlightRow = row;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rows == null || rows.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        for (int i = 0; i < rows.size(); i++) {
            float y = centerY + (i - highlightRow) * rowHeight;
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            paint.setColor(i == highlightRow ? Color.WHITE : Color.GRAY);
            canvas.drawText(rows.get(i).content, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rows == null || rows.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                downRow = highlightRow;
                seeking = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                int moved = (int) ((lastY - event.getY()) / rowHeight);
                if (moved != 0) {
                    highlightRow = Math.max(0, Math.min(rows.size() - 1, highlightRow + moved));
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                seeking = false;
                if (listener != null && highlightRow != downRow) {
                    listener.onLrcSeeked(highlightRow, rows.get(highlightRow));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                seeking = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
