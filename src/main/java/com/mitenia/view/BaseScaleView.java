/*
 * Abstract base for a scrollable scale view: every constructor reads min, max and height from
 * styled attributes, creates a Scroller and then calls the subclass hook initView. onDraw builds
 * one gray stroke Paint and passes it to drawBackground, drawScale and drawLabels in that order.
 * Scrolling is driven by the Scroller: smoothScrollBy or smoothScrollTo set a target, and
 * computeScroll moves the view toward it on each frame. onMeasure sets unitWidth to one 24th of
 * the measured width for subclasses to lay out ticks.
 */
package com.mitenia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.mitenia.f002.R;

public abstract class BaseScaleView extends View {

    protected int minValue;
    protected int maxValue;
    protected int margin;
    protected int height;

    protected int minorTickLength;
    protected int majorTickLength;
    protected int labelOffset;

    protected int unitWidth;
    protected int offset;
    protected int currentScale;
    protected int lastScale;

    protected Scroller scroller;
    protected int velocity;

    protected OnScaleScrollListener scrollListener;

    public BaseScaleView(Context context) {
        super(context);
        readAttributes(null);
    }

    /**
     * Runs inside the superclass constructor, so initView is called before any subclass field
     * initializers have run.
     */
    protected void readAttributes(AttributeSet attrs) {
        // The indices below are positions in STYLEABLE_ATTRS (0 min, 1 max, 3 height); with null
        // attrs, as from the one-argument constructor, the defaults apply: 0, 220 and 20 px.
        TypedArray t = getContext().obtainStyledAttributes(attrs, STYLEABLE_ATTRS);

        minValue = t.getInteger(0, 0);
        maxValue = t.getInteger(1, 220);
        height = t.getDimensionPixelOffset(3, 20);
        t.recycle();

        scroller = new Scroller(getContext());

        initView();
    }

    protected abstract void initView();

    @Override
    public void computeScroll() {
        super.computeScroll();

        // computeScrollOffset is true while an animation is running; invalidate causes another
        // draw, which calls computeScroll again, so the loop continues until the scroller
        // finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
// Draw with Paint
        Paint p = new Paint();
        p.setColor(Color.GRAY);
        p.setAntiAlias(true);
        p.setDither(true);
        p.setStyle(Paint.Style.STROKE);
        p.setTextAlign(Paint.Align.CENTER);

        // Background is drawn first so that scale and labels paint over it; all three share one
        // Paint, so a setting changed in one step carries into the next.
        drawBackground(canvas, p);
        drawScale(canvas, p);
        drawLabels(canvas, p);
        super.onDraw(canvas);
    }

    protected abstract void drawBackground(Canvas canvas, Paint p);

    protected abstract void drawScale(Canvas canvas, Paint p);

    protected abstract void drawLabels(Canvas canvas, Paint p);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer division, e.g. a 720 px width gives 30 px per unit.
        unitWidth = getMeasuredWidth() / 24;
    }

    public void setOnScrollListener(OnScaleScrollListener listener) {
        scrollListener = listener;
    }

    public void smoothScrollBy(int dx, int dy) {
        // Starts from the scroller's final position rather than the current one, so calls made in
        // quick succession add up: two calls with dx 50 starting from 0 aim at 100. Nothing here
        // invalidates, so the animation advances only when the view is next drawn.
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy);
    }

    public void smoothScrollTo(int fx, int fy) {
        // Turns an absolute target into a delta from the last target, e.g. a target of 300 with a
        // final X of 100 scrolls by 200.
        smoothScrollBy(fx - scroller.getFinalX(), fy - scroller.getFinalY());
    }

    public BaseScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public BaseScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseScaleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);

    }

    /**
     * Callback that receives a scale value; it is registered through setOnScrollListener.
     */
    public interface OnScaleScrollListener {

        void onScaleScroll(int scale);
    }
    public static final int[] STYLEABLE_ATTRS = {
            R.attr.scale_view_min,
            R.attr.scale_view_max,
            R.attr.scale_view_margin,
            R.attr.scale_view_height,
    };
    public static final int STATE_IDLE = 0;
    public static final int STATE_SCROLLING = 1;
    public static final int STATE_FLING = 2;
    public static final int STATE_SETTLED = 3;
}
