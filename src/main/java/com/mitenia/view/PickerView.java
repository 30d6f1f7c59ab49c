/*
 * Vertical wheel picker that draws a list of strings around a fixed centre slot, with text
 * shrinking and fading with distance from the centre. Dragging adds to scrollOffset, and each time
 * the offset passes half an item spacing the list rotates by one element, so the centre index
 * stays put while the items cycle. On release a Timer task posts a message every 10 ms to the
 * Handler, which steps the offset toward 0 and notifies the listener once it snaps. Text sizes and
 * spacing come from the measured width, so nothing is drawn until onMeasure has run.
 */
package com.mitenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {
    public static final String TAG = "PickerView";

    // text之间间距和minTextSize之比
    public static final float ITEM_SPACING_RATIO = 3.2f;

    /**
     * Pixels the release animation moves the offset per 10 ms tick, and also the distance below
     * which the offset snaps to 0.
     */
    public static final float SNAP_THRESHOLD = 2;

    private List<String> items;

    private Paint selectedPaint;
    // 最小文字大小
    private float minTextSize = 40;
    // 最大文字大小
    private float maxTextSize = 60;
    // 最小模糊度
    private float minAlpha = 120;
    // 最大模糊度
    private float maxAlpha = 255;

    // 字体颜色
    private int selectedColor = 0x333333;
    /**
     * Used only for the two marker lines; these colour constants have a zero alpha byte, and
     * drawContent sets the alpha before drawing.
     */
    private int unselectedColor = 0xc9c9c9;

    private Paint unselectedPaint;
    /**
     * Index of the centre slot; setData puts it at size/2, and dragging rotates the list around it
     * instead of changing the index.
     */
    private int selectedIndex;
    private Timer timer;
    private TickTask scrollTask;
    private float lastTouchY;
    /**
     * Vertical displacement of the centre item in pixels, kept within about half an item spacing
     * by handleMove.
     */
    private float scrollOffset = 0;

    /**
     * Set by onMeasure so that onDraw waits until the sizes are known.
     */
    private boolean ready = false;

    private OnSelectListener listener;

    private int viewHeight;

    private int viewWidth;

    // 是否为左对齐
    private boolean leftAligned;

    public PickerView(Context context) {
        super(context);
        initPaints();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void handleDown(MotionEvent event) {
        // Cancels any running snap so a new drag continues from the current offset.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void handleMove(MotionEvent event) {
        scrollOffset += event.getY() - lastTouchY;
        // With minTextSize 40 the spacing is 128. Once the offset passes 64, the last item moves
        // to the front and the offset drops by 128, for example from 70 to -58, so the drawing
        // stays continuous.
        if (scrollOffset > minTextSize * ITEM_SPACING_RATIO / 2) {
            // 滑动距离大于间距一半，下移
            moveLastToFront();
            scrollOffset -= minTextSize * ITEM_SPACING_RATIO;
        } else if (scrollOffset < -minTextSize * ITEM_SPACING_RATIO / 2) {
            // 上移
            moveFirstToEnd();
            scrollOffset += minTextSize * ITEM_SPACING_RATIO;
        }

        lastTouchY = event.getY();
        invalidate();
    }

    private void handleUp(MotionEvent event) {
        // A tap with no movement ends here, without starting a snap or notifying the listener.
        if (Math.abs(scrollOffset) < 0.0001) {// 无移动
            scrollOffset = 0;
            return;
        }

        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new TickTask(handler);
        // Fires every 10 ms on the Timer thread; the task only posts a message, so the offset is
        // changed on the Handler's thread.
        timer.schedule(scrollTask, 0, 10);
    }

    /**
     * 定时对齐位置
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Within the threshold the offset snaps to 0 and the listener is told once, because
            // the task is nulled before any later queued message arrives.
            if (Math.abs(scrollOffset) < SNAP_THRESHOLD) {
                scrollOffset = 0;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                // Moves the offset 2 px toward zero by taking its sign times SNAP_THRESHOLD; an
                // offset of 7 becomes 5, then 3, then snaps to 0 from 1.
                scrollOffset -= scrollOffset / Math.abs(scrollOffset) * SNAP_THRESHOLD;
            }

            invalidate();
        }
    };

    private void drawContent(Canvas canvas) {
        // 选定项大小
        float scale = calcScale(viewHeight / 4f, scrollOffset);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        selectedPaint.setTextSize(size);
        selectedPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        unselectedPaint.setTextSize(size);
        unselectedPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        // Text is centred on x, which lies maxTextSize from the left edge, or from the right edge
        // when leftAligned is set.
        float x = leftAligned ? (viewWidth - maxTextSize) : maxTextSize;
        float y = (float) (viewHeight / 2.0 + scrollOffset);

        Paint.FontMetricsInt fmi = selectedPaint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom centres the glyphs vertically on
        // y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex), x, baseline, selectedPaint);
        // 选定项上下标线
        canvas.drawRect(0, (float) (viewHeight / 2.0 + maxTextSize * 0.7), viewWidth, (float) (viewHeight / 2.0 + maxTextSize * 0.7 + 2), unselectedPaint);
        canvas.drawRect(0, (float) (viewHeight / 2.0 - maxTextSize * 0.7), viewWidth, (float) (viewHeight / 2.0 - maxTextSize * 0.7 + 2), unselectedPaint);

        // 上半部分
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        // 下半部分
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, +1);
        }
    }

    /**
     * 绘制选项
     *
     * @param canvas 画布
     * @param offset 偏移量
     * @param dir 方向，1 表示在下方，-1 表示在上方
     */
    private void drawItem(Canvas canvas, int offset, int dir) {
        // 基本偏移量
        float d = minTextSize * ITEM_SPACING_RATIO * offset;
        // dir flips the drag offset's sign. With offset 1 above the centre and scrollOffset 20, d
        // is 128 - 20 = 108, drawn at centre - 108, moving with the centre item.
        d += scrollOffset * dir;
        float scale = calcScale(viewHeight / 4f, d);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        // selectedPaint is shared by every side item, so its size and alpha are reset for each
        // one.
        selectedPaint.setTextSize(size);
        selectedPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float y = (float) (viewHeight / 2.0 + dir * d);

        Paint.FontMetricsInt fmi = selectedPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        float x = leftAligned ? (viewWidth - maxTextSize) : maxTextSize;
        canvas.drawText(items.get(selectedIndex + dir * offset), x, baseline, selectedPaint);
    }

    private void initPaints() {
        // Creates the timer and list here so both constructors share the setup;
        // onDetachedFromWindow may later discard the timer.
        timer = new Timer();
        items = new ArrayList<String>();

        unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedPaint.setStyle(Paint.Style.FILL);
        unselectedPaint.setTextAlign(Paint.Align.CENTER);
        unselectedPaint.setColor(unselectedColor);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(selectedColor);
    }

    /**
     * 将第一项移到最后
     */
    private void moveFirstToEnd() {
        // Together with moveLastToFront, this rotates the list by one so a different item lands at
        // selectedIndex.
        String fst = items.get(0);
        items.remove(0);
        items.add(fst);
    }

    /**
     * 将最后一项移到最前面
     */
    private void moveLastToFront() {
        String last = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, last);
    }

    /**
     * scale计算
     *
     * @param d 分母
     * @param molecule 分子
     */
    private float calcScale(float d, float molecule) {
        // With d = 200 and molecule 100 the result is 1 - 0.25 = 0.75; a molecule beyond ±d goes
        // negative and is clamped to 0.
        float fraction = molecule / d;
        float scale = (float) (1.0 - Math.pow(fraction, 2));
        // 小于0时取0
        scale = scale < 0 ? 0 : scale;
        return scale;
    }

    private void notifySelected() {
        if (listener != null) {
            listener.onSelect(items.get(selectedIndex));
        }
    }

    public boolean isLeft() {
        return leftAligned;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the timer only after a detach, and reschedules a pending snap task on the new
        // timer.
        if (timer == null) {
            timer = new Timer();
            if (scrollTask != null) {
                scrollTask = new TickTask(handler);
                timer.schedule(scrollTask, 0, 10);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the timer thread; scrollTask is left set so onAttachedToWindow can
        // resume the snap.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ready) {
            drawContent(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Uses integer division on the width: a width of 500 gives maxTextSize 100, minTextSize
        // 40, and an item spacing of 128.
        maxTextSize = (viewWidth / 10) * 2;
        minTextSize = (viewWidth / 24) * 2;
        ready = true;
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
        // Always consumes the event so this view keeps receiving the MOVE and UP events of the
        // gesture.
        return true;
    }

    /**
     * 设置选项
     */
    public void setData(List<String> datas) {
        // Keeps the caller's list itself and later rotates it in place, so the caller sees its
        // order change as the user drags.
        items = datas;
        selectedIndex = datas.size() / 2;
        invalidate();
    }

    /**
     * 设置左右对齐
     *
     * @param left 为true表示左对齐
     */
    public void setLeft(boolean left) {
        postInvalidate();
        leftAligned = left;
    }

    /**
     * 选择监听器
     */
    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 设置选中项
     */
    public void setSelected(int selected) {
        selectedIndex = selected;
        // Rotates until the chosen item sits at index size/2. For size 7 and selected 5, distance
        // is -2, so two first-to-end moves bring the item to index 3.
        int distance = items.size() / 2 - selectedIndex;
        if (distance < 0) {
            for (int i = 0; i < -distance; i++) {
                moveFirstToEnd();
                selectedIndex--;
            }
        } else if (distance > 0) {
            for (int i = 0; i < distance; i++) {
                moveLastToFront();
                selectedIndex++;
            }
        }
        invalidate();
    }

    /**
     * 设置选中项
     */
    public void setSelected(String mSelectItem) {
        // Selects the first equal item; if none matches, nothing changes.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(mSelectItem)) {
                setSelected(i);
                break;
            }
        }
    }

    /**
     * Runs on the Timer thread and only forwards a tick to the view's Handler.
     */
    class TickTask extends TimerTask {
        Handler handler;

        public TickTask(Handler handler) {
            super();
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    /**
     * Called with the centred item's text after a drag finishes snapping.
     */
    public interface OnSelectListener {
        void onSelect(String text);
    }

}
