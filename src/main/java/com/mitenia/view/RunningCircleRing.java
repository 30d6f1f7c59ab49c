/*
 * Shows a filled circle with an arc around it that fills while the user holds a finger on the
 * view. Touch down starts the run. Each draw then adds one percent and 3.6 degrees of sweep and
 * schedules the next draw 20 ms later, until currentPercent reaches targetPercent; then the
 * listener's onFinish fires and the progress resets. Lifting the finger stops the run, passes
 * whether the target was reached to isFinish and clears the progress. In countdown mode the arc is
 * drawn but not advanced.
 */
package com.mitenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mitenia.utils.SpUtils;

public class RunningCircleRing extends View {
    private Paint textPaint, ringPaint, arcPaint;
    private float startAngle, sweepAngle, targetPercent, currentPercent;
    private int radius, centerX, centerY, textColor, trackColor, ringColor, labelTextSize;
    private boolean running, completed, countdown;
    private RectF arcRect;
    private FinishListener finishListener;

    public RunningCircleRing(Context context) {
        this(context, null);
    }

    public RunningCircleRing(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The saved skin picks the circle's fill colour, with blue when none is stored; any other
        // value leaves ringColor at 0.
        String skin = SpUtils.getString(context, "skin");
        if (skin==null)
            skin = "blue";
        switch (skin) {
            case "red":
                ringColor = 0xFFdc0723;
                break;
            case "blue":
                ringColor = 0xFF059DDC;
                break;
            case "black":
                ringColor = 0xFF262626;
                break;
        }
        trackColor = 0xFFEACA52;
        // The other constructors chain here, so every ring gets radius and the colours.
        radius = 180;
        textColor = 0xffffffff;
        initPaints(context);
    }

    public RunningCircleRing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaints(Context context) {
        startAngle = -90.0f;
        sweepAngle = 0.0f;
        currentPercent = 0.0f;

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true); // 反锯齿
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth((float) (radius * 0.025)); // 设置线宽
        textPaint.setTextSize(radius / 2);
        textPaint.setTextAlign(Paint.Align.CENTER);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(trackColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth((float) (radius * 0.01));

        labelTextSize = (int) textPaint.getTextSize();
    }

    private int measureDimension(int measureSpec) {

        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            // Without an exact size the view asks for the ring plus a 7.5% margin on each side,
            // 180 * 1.075 * 2 = 387 px, capped by an AT_MOST limit.
            result = (int) (radius * 1.075 * 2);
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, ringPaint);
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);
        if (currentPercent < targetPercent) {
            // Countdown mode draws the current arc but skips the step, so the fill stays where it
            // is.
            if (countdown)
                return;
            if (running) {
                // 100 steps of 3.6 degrees make a full circle, so a run from 0 to 100 takes about
                // 100 frames 20 ms apart, roughly 2 seconds.
                currentPercent++;   //auto plus
                sweepAngle += 3.6;
                postInvalidateDelayed(20);
            }
        } else {
            // Reached once progress meets the target; completed is set here so the finger lift can
            // report it, and the reset happens only when a listener is set.
            if (finishListener != null) {
                finishListener.onFinish();
                completed = true;
                currentPercent = 0;
                sweepAngle = 0;
                running = false;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureDimension(widthMeasureSpec), measureDimension(widthMeasureSpec));
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // If the default radius does not fit, it becomes 92.5% of half the width and the sizes
        // based on it are recomputed: width 300 gives 150 - 11.25, truncated to 138.
        if (radius > centerX) {
            radius = centerX;
            radius = (int) (radius - radius * 0.075);
            textPaint.setStrokeWidth((float) (radius * 0.025)); // 设置线宽
            textPaint.setTextSize(radius / 2);
            arcPaint.setStrokeWidth((float) (radius * 0.075));
            labelTextSize = (int) textPaint.getTextSize();
        }
        // The arc runs 3% of the radius outside the circle's edge.
        arcRect = new RectF(centerX - radius - radius * 0.03f,
                centerY - radius - radius * 0.03f,
                centerX + radius + radius * 0.03f,
                centerY + radius + radius * 0.03f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing completed starts a fresh attempt, and postInvalidate triggers the first
                // step of the fill loop in onDraw.
                running = true;
                completed = false;
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                running = false;
                finishListener.isFinish(completed);
                currentPercent = 0;
                sweepAngle = 0;
                break;
        }
        return true;
    }

    public void setCurrentPercent(int percent) {
        currentPercent = percent;
        this.postInvalidate();
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setIsCountdown(boolean isCount) {
        countdown = isCount;
        this.postInvalidate();
    }

    /**
     * @param percent target in percent
     */
    public void setTargetPercent(int percent) {
        // Nothing is redrawn here; the new target is checked on the next draw.
        targetPercent = percent;
    }

    public interface FinishListener {
        abstract void onFinish();   //reached target

        abstract void isFinish(boolean shouldSave);
    }
}
