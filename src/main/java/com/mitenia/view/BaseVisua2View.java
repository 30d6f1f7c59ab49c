/*
 * Draws a row of 240 gray bars whose heights come from a 120-entry level array shared by the left
 * and right halves. startAnimation begins a Handler loop that invalidates every frameDelay ms
 * until stopAnimation clears it. Each draw both changes the levels and paints them: MODE_ONE
 * decays bars to a floor of 1, MODE_TWO decays them and reseeds any bar at the floor with a random
 * height, and the other modes leave levels unchanged. onLayout derives bar width, unit height and
 * spacing from the view size.
 */
package com.mitenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class BaseVisua2View extends View {

    private static final int BAR_COUNT = 240;
    private static final int REFERENCE_HEIGHT = 160;
    private static final int MIN_LEVEL = 1;
    private static final int DECAY_STEP = 2;
    protected static final int HALF_BAR_COUNT = 13;
    protected static final int SCALE_SAMPLES = 60;

    private int width;
    private int height;

    private int barWidth = 0;
    private int barUnitHeight;
    private int tickHeight = 0;
    private int gap = 0;
    private float strokeWidth = 0;
    private float spacing = 0;

    protected Visualizer visualizer = null;
    protected Paint paint = null;
    protected byte[] levels = new byte[BAR_COUNT / 2];
    private Mode mode = Mode.MODE_ONE;

    boolean processingEnabled = true;

    private int frameDelay = 200;

    public BaseVisua2View(Context context) {
        super(context);

        initPaint();
    }

    public BaseVisua2View(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public BaseVisua2View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(189, 189, 189));
    }

    protected void drawBar(Canvas canvas, float x, byte level) {
        // Rect rises from the bottom edge by level times barUnitHeight, e.g. level 5 with a 20 px
        // unit gives 100 px, and it is barWidth/2 wide (integer division).
        canvas.drawRect(x, getHeight() - level * barUnitHeight, x + barWidth / 2, getHeight(), paint);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Clears any pending frame message before queuing the next, so repeated startAnimation
            // calls collapse into a single loop rather than speeding it up.
            removeCallbacksAndMessages(null);

            if (msg.what == 0){
                invalidate();
                handler.sendEmptyMessageDelayed(0,frameDelay);
            }
        }
    };

    public void enableDataProcess(boolean en) {
        this.processingEnabled = en;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Both halves of the bar row share the same level array.
        for (int i = 0; i < BAR_COUNT; i++) {

            switch (mode){
                case MODE_ONE:
                    // Index i and i + 120 map to the same entry, so each entry is decremented
                    // twice per draw and the right half is drawn one step lower than the left.
                    if (levels[(i < BAR_COUNT / 2) ? i : i - BAR_COUNT / 2] > MIN_LEVEL) {
                        --levels[(i < BAR_COUNT / 2) ? i : i - BAR_COUNT / 2];
                    }else {
                        levels[(i < BAR_COUNT / 2) ? i : i - BAR_COUNT / 2] = MIN_LEVEL;
                    }
                    break;
                case MODE_TWO:
                    if (levels[(i < BAR_COUNT / 2) ? i : i - BAR_COUNT / 2] > MIN_LEVEL) {
                        --levels[(i < BAR_COUNT / 2) ? i : i - BAR_COUNT / 2];
                    }else {
                        // Gives a value from 0 to 19, so a bar that reaches the floor jumps to a
                        // new random height on the same pass.
                        int random = (int)(Math.random() * 20);
                        levels[(i < BAR_COUNT / 2) ? i : i - BAR_COUNT / 2] = (byte)random;
                    }
                    break;
                case MODE_THREE:
                    break;
                case MODE_FOUR:
                    break;
            }

            int level = levels[(i < BAR_COUNT / 2) ? i : i - BAR_COUNT / 2];
            // Each bar advances by half the bar width plus half the spacing, e.g. 4 + 1.5 = 5.5 px
            // for a width of 720.
            float xPos = i * (barWidth / 2 + spacing / 2);

            drawBar(canvas, xPos, (byte)level);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = right - left;
        height = bottom - top;
        // REFERENCE_HEIGHT / 8 is 20, so a 160 px view gets 8 px per level and the tallest
        // MODE_TWO bar (19) is 152 px.
        barUnitHeight = height / (REFERENCE_HEIGHT / 8);
        strokeWidth = height / (float)REFERENCE_HEIGHT * 2;
        // One 240th of the width, e.g. 3 px for a 720 px view.
        spacing = width / (float)BAR_COUNT * 1;
        // Fits 60 gaps and 61 bars into the width: (720 - 3 * 60) / 61 = 8.85, truncated to 8.
        barWidth = (int)((width - spacing * (BAR_COUNT / 4)) / (BAR_COUNT / 4 + 1));
        tickHeight = (int)(height / 15f);

        paint.setStrokeWidth(2 * strokeWidth);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setVisualizer(Visualizer visualizer) {
        this.visualizer = visualizer;
    }

    public void startAnimation(){
        handler.sendEmptyMessageDelayed(0,frameDelay);
    }

    public void stopAnimation(){
        handler.removeCallbacksAndMessages(null);
    }

    public enum Mode{
        MODE_ONE,MODE_TWO,MODE_THREE,MODE_FOUR
    }
}
