/*
 * Listens for FFT captures from an audio Visualizer and shows 50 red bars, drawn twice across the
 * view. onFftDataCapture turns each capture into magnitudes, folds them into the bar levels with
 * peak hold and a one-step decay, and then calls postInvalidate so that the redraw is queued on
 * the UI thread. setVisualizer registers this view for FFT data and sets the divisor that scales
 * magnitudes to levels; passing null disables and releases the previous visualizer. onLayout sizes
 * bars and spacing from the view dimensions.
 */
package com.mitenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

public class BaseVisualizerView extends View implements Visualizer.OnDataCaptureListener {

    private static final int REFERENCE_WIDTH = 240;
    private static final int REFERENCE_HEIGHT = 160;
    private static final int MIN_BAR_LEVEL = 1;
    private static final int SAMPLE_SHIFT = 2;
    protected static final int HALF_SPECTRUM = 13;
    protected static final int BAR_COUNT = 50;

    private int barWidth = 0;
    private int barUnitHeight = 0;
    private int scaleDivisor = 0;
    private float strokeWidth = 0;
    private float spacing = 0;

    protected Visualizer visualizer = null;
    protected Paint paint = null;
    protected byte[] bars = new byte[BAR_COUNT];

    boolean processingEnabled = true;

    public BaseVisualizerView(Context context) {
        super(context);

        initPaint();
    }

    public BaseVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public BaseVisualizerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(214, 13, 37));
    }

    protected void drawBar(Canvas canvas, float x, byte level) {
        canvas.drawRect(x, getHeight() - level * barUnitHeight, x + barWidth, getHeight(), paint);
    }

    public void enableDataProcess(boolean en) {
        this.processingEnabled = en;
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < BAR_COUNT * 2; i++) {
            // The second pass of 50 reuses the same levels, so the pattern is shown twice side by
            // side.
            int level = bars[(i < BAR_COUNT) ? i : i - BAR_COUNT];
            // Each step is barWidth plus half the spacing, e.g. 11 + 1.5 = 12.5 px for a 720 px
            // view.
            float xPos = i * (barWidth + spacing / 2);

            drawBar(canvas, xPos, (byte)level);

        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float width = right - left;
        float height = bottom - top;

        strokeWidth = height / (float)REFERENCE_HEIGHT * 2;
        spacing = width / (float)REFERENCE_WIDTH * 1;
        // 50 gaps and 51 bars share the width: (720 - 3 * 50) / 51 = 11.17, truncated to 11.
        barWidth = (int)((width - spacing * BAR_COUNT) / (BAR_COUNT + 1));
        // A bar reaches the full view height at level 15, e.g. 10 px per level for a 150 px view.
        barUnitHeight = (int)(height / 15f);

        paint.setStrokeWidth(2 * strokeWidth);
    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes,
                                      int samplingRate) {

    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] event, int samplingRate) {
        // In the Visualizer FFT layout, byte 0 is the DC real part, byte 1 is the real part at
        // half the sampling rate, and the remaining bytes are real/imaginary pairs, so a 128-byte
        // capture yields 65 entries here.
        byte[] fft = new byte[event.length / 2 + 1];
        if (processingEnabled) {
            fft[0] = (byte) Math.abs(event[1]);

            // Magnitude of each (real, imaginary) pair
            for (int i = 1, j = 2; j < event.length; ) {
                // Each pair becomes its magnitude, e.g. (3, 4) gives 5.
                fft[i++] = (byte) Math.hypot(event[j++], event[j++]);
            }
        } else {
            // With processing off, every input is zero, so the bars only fall.
            for (int i = 0; i < BAR_COUNT; i++)
                fft[i] = 0;
        }

        // Bars rise to a new peak at once and otherwise fall by one step
        for (int i = 0; i < BAR_COUNT; i++) {
            // Bars are reversed: bar 0 reads fft[50] and bar 49 reads fft[1], which needs at least
            // 51 entries. With scaleDivisor 9, a magnitude of 45 gives level 5. scaleDivisor is
            // set only by setVisualizer with a non-null visualizer, and integer division by zero
            // throws, so that call must come before any capture.
            byte level = (byte) (Math.abs(fft[BAR_COUNT - i]) / scaleDivisor);

            if (level > bars[i])
                bars[i] = level;
            else if (bars[i] > 0)
                bars[i]--;
        }

        postInvalidate();

    }

    public void setVisualizer(Visualizer visualizer) {
        if (visualizer != null) {
            // Capture size can only be changed while the visualizer is disabled; index 0 of the
            // range is the smallest supported size.
            if (!visualizer.getEnabled())
                visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[0]);

            scaleDivisor = 18 / 2;
            // Requests captures at half the maximum rate, with waveform data off and FFT data on.
            visualizer.setDataCaptureListener(this, Visualizer.getMaxCaptureRate() / 2,
                    false, true);
        } else if (this.visualizer != null) {
            // Passing null tears down the previous visualizer before the field is cleared.
            this.visualizer.setEnabled(false);
            this.visualizer.release();
        }

        this.visualizer = visualizer;
    }
}
