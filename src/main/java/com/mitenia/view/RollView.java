/*
 * Draws a vertical, wrapping picker that shows the list entry at selectedIndex in the middle, its
 * neighbours above and below at a fixed spacing, and optionally a unit label beside it. Dragging
 * changes scrollOffset. Once the offset passes half an item spacing, the list itself is rotated,
 * so selectedIndex stays put while the entries move past it. On release a TimerTask posts a
 * message every 10 ms to the Handler, which walks the offset back to zero on the UI thread and
 * then reports the centred entry to the listener. intype chooses a left, right or
 * centred-with-unit layout for the middle and side items alike.
 */
package com.mitenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.mitenia.f002.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 纵向滚动选择控件
 */
public class RollView extends View {
    public static final String TAG = "PickerView";
    /**
     * Distance between item centres is itemSize times this, e.g. 45 * 3.2 = 144 px.
     */
    public static final float ITEM_SPACING_FACTOR = 3.2f; // 项目间距与字号的比例
    /**
     * Pixels the settle animation moves scrollOffset per timer tick, so with 10 ms ticks it
     * travels about 200 px per second.
     */
    public static final float SCROLL_STEP = 2.0f; // 滚动步频
    String unitText;
    private int viewWidth, viewHeight;
    private float sidePadding = 60.0f; // 侧边的内边距
    private float itemSize = 40; // 显示项目字体大小（宽）
    private float alphaMax = 255.0f, alphaMin = 120.0f; // 透明度
    private int centerColor = 0x565656; //字体颜色
    private int sideColor = 0xDEDEDE;
    private int screenWidth;     //屏幕宽度
    /**
     * Pixel shift of all items from their rest positions, positive moving them down; handleMove
     * keeps it within about half an item spacing.
     */
    private float scrollOffset = 0.0f; // 滚动偏移，用于刷新
    /**
     * Stays false until the first onMeasure, so onDraw never lays out with unset sizes.
     */
    private boolean measured = false;
    private List<String> items; // 所有项目
    /**
     * After setData this is the middle index, and setSelected and the rotations keep it there.
     */
    private int selectedIndex; // 选中项目
    private Paint sidePaint, centerPaint; // 侧边、中间画笔
    private int intype;

    public RollView(Context context) {
        super(context);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();

        initView(context);
    }

    public RollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();

        initView(context);
    }

    public int getIntype() {
        return intype;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled Timer cannot schedule again, so a new one is made after a detach, and a new
        // task replaces the old one because a TimerTask can be scheduled only once.
        if (timer == null) {
            timer = new Timer();
            // A settle cut short by a detach goes on from where it stopped.
            if (scrollTask != null) {
                scrollTask = new ScrollTask(handler);
                timer.schedule(scrollTask, 0, 10);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the timer thread and its pending tasks; scrollTask is kept so
        // onAttachedToWindow can tell that a settle was still running.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured) {
            drawPicker(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Both values come from screenWidth with integer division, so 1080 gives sidePadding 108
        // and itemSize 45. Both constructors set screenWidth from the default display.
        sidePadding = screenWidth / 10;
        itemSize = screenWidth / 24;
        measured = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
            case MotionEvent.ACTION_UP:
                handleUp(event);
                break;
        }

        // Consuming every event, including ACTION_DOWN, is what keeps the later MOVE and UP events
        // coming to this view.
        return true;
    }

    /*
    设置要显示的数据
     */
    public void setData(List<String> datas) {
        this.items = datas;
        // The centred index is half the size, so 5 items give index 2 and 4 items also give 2; the
        // given list is stored as is and later rotated in place.
        selectedIndex = datas.size() / 2;
        invalidate();
    }

    public void setIntype(int intype) {
        this.intype = intype;
        postInvalidate();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setSelected(int selected) {
        selectedIndex = selected;
        // Rotates the list until the requested entry reaches the middle index: with 5 items and
        // selected 4, distance is -2, so two forward rotations move that entry from 4 to 2 while
        // selectedIndex counts down to 2.
        int distance = items.size() / 2 - selectedIndex;
        if (distance < 0)
            for (int i = 0; i < -distance; i++) {
                rotateForward();
                selectedIndex--;
            }
        else if (distance > 0)
            for (int i = 0; i < distance; i++) {
                rotateBackward();
                selectedIndex++;
            }

        invalidate();
    }

    public void setSelected(String mSelectItem) {
        // Compares with equals and selects the first match; a string not in the list changes
        // nothing.
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).equals(mSelectItem)) {
                setSelected(i);
                break;
            }
    }


    private void handleDown(MotionEvent event) {
        if (scrollTask != null) { // 点击时停止滚动
            scrollTask.cancel();
            scrollTask = null;
        }

        // Each move measures from the previous event's y, so the drag is applied in small
        // increments.
        touchStartY = event.getY();
    }

    private void handleMove(MotionEvent event) {
        scrollOffset += event.getY() - touchStartY;

        // Once the drag passes half an item spacing, the neighbouring entry becomes the middle one
        // and the offset wraps by one spacing: with itemSize 45 half is 72, so an offset of 80
        // rotates backward and leaves -64.
        if (scrollOffset > itemSize * ITEM_SPACING_FACTOR / 2) {
            rotateBackward();
            scrollOffset -= itemSize * ITEM_SPACING_FACTOR;
        } else if (scrollOffset < -itemSize * ITEM_SPACING_FACTOR / 2) {
            rotateForward();
            scrollOffset += itemSize * ITEM_SPACING_FACTOR;
        }

        touchStartY = event.getY();

        invalidate();
    }

    private void handleUp(MotionEvent event) {
        if (Math.abs(scrollOffset) < 0.0001) { // 点击事件
            scrollOffset = 0;
            return;
        }

        // Any settle still running is dropped first, so only one task drives the Handler.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }

        // Starts the settle: every 10 ms the task posts to handler, which moves scrollOffset
        // toward zero.
        scrollTask = new ScrollTask(handler);
        timer.schedule(scrollTask, 0, 10);
    }

    /**
     * 绘制选择器
     *
     * @param canvas
     */
    private void drawPicker(Canvas canvas) {
        // Both paints fade with the middle item's offset: with viewHeight 400 the fade distance is
        // 100, so an offset of 50 gives scale 0.75 and alpha 135 * 0.75 + 120 = 221.
        float alphaScale = computeFraction(viewHeight / 4f, scrollOffset);
        float fontSizeScope = itemSize * 2;
        // 绘制中间选中的项目
        centerPaint.setTextSize(fontSizeScope);
        centerPaint.setAlpha((int) ((alphaMax - alphaMin) * alphaScale + alphaMin));
        sidePaint.setTextSize(fontSizeScope);
        sidePaint.setAlpha((int) ((alphaMax - alphaMin) * alphaScale + alphaMin));

        float xCenter, yCenter;
        xCenter = viewWidth / 2f;
        yCenter = viewHeight / 2f + scrollOffset;
        float xMoveUnit = 0;

        Rect vBound = new Rect();
        centerPaint.getTextBounds(unitText, 0, unitText.length(), vBound);
        Paint.FontMetricsInt fm = centerPaint.getFontMetricsInt();
        // Layout by intype: 2 places the value one itemSize left of the middle with the unit text
        // to its right, 1 places items 1.5 side paddings from the left edge, 0 one side padding
        // from the right edge; other values keep the horizontal centre.
        switch (intype) {
            case 2:
                xMoveUnit = xCenter + sidePadding + itemSize;
                break;
            case 1:
                xCenter = (float) (1.5 * sidePadding);
                break;
            case 0:
                xCenter = viewWidth - sidePadding;
                break;
        }
        // The unit label uses the fixed view centre without scrollOffset, so it stays still while
        // the values move.
        if (intype == 2) {
            // 绘制单位文字
            if (unitText.equals("Steps"))
                canvas.drawText(unitText, xMoveUnit + vBound.width() / 3, (float) (viewHeight / 2.0 - (fm.bottom / 2.0 + fm.top / 2.0)), sidePaint);
            else
                canvas.drawText(unitText, xMoveUnit, (float) (viewHeight / 2.0 - (fm.bottom / 2.0 + fm.top / 2.0)), sidePaint);
            xCenter = (float) (viewWidth / 2.0 - itemSize);
        }
        // Subtracting half of top plus bottom from the centre y puts the text's vertical middle,
        // not its baseline, on that line.
        canvas.drawText(items.get(selectedIndex), xCenter, yCenter
                - (fm.bottom / 2f + fm.top / 2f), centerPaint);
        // Two 2 px lines sit 0.7 side paddings above and below the middle and frame the selected
        // row.
        canvas.drawRect(0, (float) (viewHeight / 2.0 + sidePadding * 0.7), viewWidth, (float) (viewHeight / 2.0 + sidePadding * 0.7 + 2), sidePaint);
        canvas.drawRect(0, (float) (viewHeight / 2.0 - sidePadding * 0.7), viewWidth, (float) (viewHeight / 2.0 - sidePadding * 0.7 + 2), sidePaint);
        // 绘制中间选中项上部其他项目
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }

        // 绘制中间选中项下部其他项目
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, +1);
        }
    }

    /**
     * 绘制滚动项目
     *
     * @param type 上滚或下滚类型，-1表示上滚，+1表示下滚
     */
    private void drawItem(Canvas canvas, int index, int type) {
        // Distance from the centre is index spacings plus the offset, signed so both sides move
        // the same way: with spacing 144 and offset 20, the item above sits 124 px up and the one
        // below 164 px down.
        float y = (itemSize * ITEM_SPACING_FACTOR * index) + (scrollOffset * type);
        float scale = computeFraction(viewHeight / 4f, y);

        // 绘制文本
        float baseFontSize = itemSize;
        float baseTextSize = baseFontSize * 2;
        centerPaint.setTextSize(baseTextSize);
        centerPaint.setAlpha((int) ((alphaMax - alphaMin) * scale + alphaMin));

        float transY = (float) (viewHeight / 2.0 + (y * type));
        Paint.FontMetricsInt fm = centerPaint.getFontMetricsInt();
        float baseY = transY - (fm.bottom / 2f + fm.top / 2f);
        float x = viewWidth / 2f;
        switch (intype) {
            case 2:
                x = viewWidth / 2f - itemSize;
                break;
            case 1:
                x = (float) (1.5 * sidePadding);
                break;
            case 0:
                x = viewWidth - sidePadding;
                break;
        }
        // type * index picks the entry that many positions above (-1) or below (+1) the middle
        // one.
        canvas.drawText(items.get(selectedIndex + type * index), x, baseY, centerPaint);
    }

    private void initView(Context context) {
        timer = new Timer();
        // Label drawn beside the value in layout 2; the string comparison in drawPicker shifts it
        // for one specific text.
        unitText = context.getString(R.string.step);
        items = new ArrayList<>();
        sidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sidePaint.setStyle(Paint.Style.FILL);
        sidePaint.setTextAlign(Paint.Align.CENTER);
        sidePaint.setColor(sideColor);

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(centerColor);
    }

    /**
     * 内部维护一个列表数据，每次旋转重新设置位置
     */
    private void rotateForward() {
        // Moves the first entry to the end, so every entry shifts one index lower and the one
        // below the middle becomes the middle; rotateBackward does the reverse.
        String firstItem = items.get(0);
        items.remove(0);
        items.add(firstItem);
    }

    private void rotateBackward() {
        String lastItem = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, lastItem);
    }

    /**
     * 计算缩放比例
     *
     * @param factor --比例降为0时的距离
     * @param varCoordinate --变量坐标值（x或y）
     */
    private float computeFraction(float factor, float varCoordinate) {
        // Falls off as a parabola: 1 at distance 0, 0.75 at half of factor, and 0 at factor and
        // beyond because negatives are clamped.
        float fraction = (float) (1.0 - Math.pow((varCoordinate / factor), 2));
        if (fraction < 0)
            fraction = 0;
        return fraction;
    }

    private float touchStartY;

    private ScrollTask scrollTask;

    private Timer timer;

    private OnSelectListener onSelectListener; // 选择监听器

    /**
     * Created without a Looper, so it runs on the thread that built the view; timer ticks arrive
     * here, and scrollOffset changes and invalidate run on that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Moves the offset 2 px toward zero per tick, and under 2 px snaps it to zero, ends
            // the task and reports the selection; the null check makes the report happen once,
            // since ticks already queued find scrollTask cleared.
            if (Math.abs(scrollOffset) < SCROLL_STEP) {
                scrollOffset = 0;

                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;

                    notifySelected();
                }
            } else {
                scrollOffset -= (scrollOffset / Math.abs(scrollOffset)) * SCROLL_STEP;
            }

            invalidate();
        }

    };

    private void notifySelected() {
        if (onSelectListener != null)
            onSelectListener.onSelect(items.get(selectedIndex));
    }

    /**
     * Runs on the Timer's thread and only posts an empty message, leaving every view change to the
     * handler.
     */
    class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask(Handler handler) {
            super();
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }

    }

    public interface OnSelectListener {
        void onSelect(String text);
    }
}
