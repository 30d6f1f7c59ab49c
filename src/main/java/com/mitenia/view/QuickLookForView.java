/*
 * Vertical index bar that draws labels in equal-height cells and reports which cell a finger is
 * over. onMeasure splits the height inside the padding evenly among the labels. onDraw places each
 * label in its cell, and onTouchEvent maps the touch Y back to a cell using the same cell height,
 * calling the listener on each move and on release.
 */
package com.mitenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.xutils.common.util.DensityUtil;

public class QuickLookForView extends View {

    private String[] indexStrings = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
    private Paint paint;
    private float cellHeight;

    private float usableHeight;

    private float viewWidth;
    private OnClickItemListener listener;

    public QuickLookForView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Color.parseColor("#888888"));
        paint.setAntiAlias(true);
        // Text size is 12 dp converted to pixels.
        paint.setTextSize(DensityUtil.dip2px(12));
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        paint.setStrokeWidth(2);
    }

    public String[] getIndexStr() {
        return indexStrings;
    }

    public OnClickItemListener getOnClickItemListener() {
        return listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = viewWidth / 2;
        for (int i = 0; i < indexStrings.length; i++) {
            Rect bounds = new Rect();
            String curStr = indexStrings[i];
            paint.getTextBounds(curStr, 0, curStr.length(), bounds);
            // Shifts x left by half the glyph width. For cellHeight 40, glyph height 20 and row 2,
            // y is paddingTop + 20 - 10 + 80 = paddingTop + 90.
            canvas.drawText(curStr, x - bounds.width() / 2, getPaddingTop() + cellHeight / 2 - bounds.height() / 2
                    + cellHeight * i, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        usableHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // For example, 540 px of usable height over 27 labels gives cells 20 px tall.
        cellHeight = usableHeight / indexStrings.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int index;
        // ACTION_DOWN reports nothing, so a selection is first sent on the first move.
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Inverts the draw layout: Y 65 with paddingTop 5 and 20 px cells gives index 3,
                // and results outside 0 to length-1 are ignored.
                index = (int) ((event.getY() - getPaddingTop()) / cellHeight);
                if (listener != null && index >= 0 && index < indexStrings.length) {
                    listener.onClickItem(indexStrings[index], index);
                }
                break;
        }
        // Consuming every event, including DOWN, keeps the gesture's MOVE and UP events coming
        // here.
        return true;
    }

    public void setIndexStr(String[] indexStr) {
        // The cell height is not recomputed until the next measure pass.
        indexStrings = indexStr;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        listener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onClickItem(String selectedItem, int Selected);
    }
}
