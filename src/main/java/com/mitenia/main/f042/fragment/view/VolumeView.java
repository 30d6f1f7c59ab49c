/*
 * Draws a volume dial as a 120 degree arc across the top of a circle with 14 dots on it, and lets
 * the user drag horizontally to change the selected angle. onSizeChanged sets the circle geometry
 * and a degrees-per-pixel factor from the view width. Touch moves turn horizontal finger travel
 * into progressAngle, clamped to 0..MAX_ANGLE. draw paints grey and black layers, then a white arc
 * and white dots up to progressAngle. On release the angle snaps to the nearest dot and its index
 * goes to the VolumeTouchListener; setIndex sets the angle from code without a callback.
 */
package com.mitenia.main.f042.fragment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class VolumeView extends View {
    private static final String TAG = "VolumeView";

    /**
     * Angle between neighbouring dots; index 13 gives 13 * 9.23 = 119.99 degrees, the end of the
     * arc.
     */
    private static final float STEP_ANGLE = 9.23f;
    // 背景圆弧角度
    private static final int MAX_ANGLE = 120;

    // 背景的圆椭圆矩阵
    private RectF backgroundRect;
    // 进度的圆椭圆矩阵
    private RectF progressRect;

    // 当前滑到的角度
    private float progressAngle = 0;
    // 两个画笔
    private final Paint fillPaint;
    private final Paint strokePaint;

    // 半径
    private float radius;
    /**
     * Set in onSizeChanged so that a drag across the full view width sweeps the whole 120 degree
     * arc.
     */
    private float degreesPerPixel;

    private int lastTouchX;
    private int lastTouchY;
    private int viewWidth;

    // 音量变化
    public VolumeTouchListener touchListener;

    public VolumeView(Context context) {
        this(context , null);
    }

    public VolumeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public VolumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Log.d(TAG, "VolumeView: ----------- ");
        fillPaint = new Paint();
        strokePaint = new Paint();
    }

    // 最外层的圆形
    private void drawBackgroundArc(Canvas canvas) {
        // strokePaint is shared by the draw methods, so each one sets its own cap, style, width
        // and colour before drawing.
        canvas.save();

        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.TRANSPARENT);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.parseColor("#888888"));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(14);

        canvas.drawOval(backgroundRect, fillPaint);

        Path backgroundPath = new Path();
        // Android measures the 210 degree start clockwise from the positive x axis, so the 120
        // degree sweep runs from upper left over the top to upper right.
        backgroundPath.arcTo(backgroundRect, 210, MAX_ANGLE);
        canvas.drawPath(backgroundPath, strokePaint);
        canvas.restore();
    }

    private void drawProgressArc(Canvas canvas) {
        canvas.save();

        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.TRANSPARENT);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Narrower than the 14 px background stroke, so a grey edge stays visible on each side of
        // the white arc.
        strokePaint.setStrokeWidth(10);
        strokePaint.setColor(Color.WHITE);

        canvas.drawOval(progressRect, fillPaint);

        Path progressPath = new Path();
        // Same start as the background, so the white arc grows from its left end by progressAngle
        // degrees.
        progressPath.arcTo(progressRect, 210, progressAngle);
        canvas.drawPath(progressPath, strokePaint);

        canvas.restore();
    }

    // 按当前角度画出已选中的白色小圆点
    private void drawFilledDots(Canvas canvas) {
        canvas.save();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStyle(Paint.Style.FILL);

        // The dial centre is (radius + 30, radius + 30), and subtracting cos and sin mirrors the
        // angles. So i = 0, at 30 degrees, lands on the arc's upper left start, and i = 13, near
        // 150 degrees, lands on its upper right end.
        for (int i = 0; i < 14; i++) {
            //  计算XY 坐标，（次数*角度）+ 初始角度
            double rectX = (radius + 30 - (radius * Math.cos(Math.toRadians(30 + (i * STEP_ANGLE)))));
            double rectY = (radius + 30 - (radius * Math.sin(Math.toRadians(30 + (i * STEP_ANGLE)))));

            // Only dots up to (int)(progressAngle / STEP_ANGLE) are lit; at 50 degrees that is 5,
            // so dots 0 to 5 turn white.
            if (i > (int) (progressAngle / STEP_ANGLE)) {
                break;
            }
            strokePaint.setColor(Color.WHITE);
            canvas.drawCircle((float) rectX, (float) rectY, 12, strokePaint);
        }
        canvas.restore();
    }


    private void drawShadowDots(Canvas canvas) {
        canvas.save();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < 14; i++) {
            //  计算XY 坐标，（次数*角度）+ 初始角度
            double rectX = (radius + 30 - (radius * Math.cos(Math.toRadians(30 + (i * STEP_ANGLE)))));
            double rectY = (radius + 30 - (radius * Math.sin(Math.toRadians(30 + (i * STEP_ANGLE)))));

            strokePaint.setColor(Color.BLACK);

            // Radius 15 against the white dots' 12, so a 3 px black rim shows around each lit dot.
            canvas.drawCircle((float) rectX, (float) rectY, 15, strokePaint);
        }
        canvas.restore();
    }

    // 使用rotate 来画 圆点
    private void drawRotatedDots(Canvas canvas, Float centerX, Float centerY) {
        // 画14个点，每个点画完，就转一个点位
        strokePaint.setStrokeWidth(2);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.BLACK);

        // Rotations stack on the canvas and nothing here saves or restores it: after the loop it
        // is turned 109.8 + 14 * 10.8 = 261 degrees, so a caller must save and restore around this
        // method.
        canvas.rotate(110 - 0.2f, centerX, centerY);

        for (int i = 0; i < 14; i++) {

            // Each dot is drawn straight above the centre at distance radius, then the canvas
            // turns 10.8 degrees for the next one.
            canvas.drawCircle(centerX, centerY - radius, 10, strokePaint);
            canvas.rotate(10.8f, centerX, centerY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The white arc and filled dots come after the grey arc and black dots so they cover them.
        drawBackgroundArc(canvas);

        drawShadowDots(canvas);
        drawProgressArc(canvas);
        drawFilledDots(canvas);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.d(TAG, "onSizeChanged: " + w);
        Log.d(TAG, "onSizeChanged: " + h);

        this.viewWidth = w;
        // Matches the 30 px inset on each side of the rects; a 600 px wide view gives radius 270
        // and centre (300, 300). The square uses the width for both sides.
        radius = (float) ((w - 60) / 2.0);

        // 底部圆形，左右底边空出 30 距离
        backgroundRect = new RectF(30, 30, viewWidth - 30, viewWidth - 30);
        progressRect = new RectF(30, 30, viewWidth - 30, viewWidth - 30);
        Log.d(TAG, "onSizeChanged: ----------------");


        // A 600 px wide view gives 0.2 degrees per pixel, so a 50 px drag moves the angle 10
        // degrees.
        degreesPerPixel = 120.00f / this.viewWidth;

        Log.d(TAG, "onSizeChanged: " + degreesPerPixel);

        Log.d(TAG, "onSizeChanged: ");
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = 0;
        int rawY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                rawX = (int) event.getRawX();
                rawY = (int) event.getRawY();
                lastTouchX = rawX;
                lastTouchY = rawY;

                break;
            case MotionEvent.ACTION_UP:

                // The remainder is cut to an int before it is compared with 4.615, so the index
                // rounds up only once the remainder reaches 5. At 50 degrees, 50 / 9.23 gives
                // index 5, and the remainder 3.85 becomes 3, so the index stays 5 and the angle
                // snaps to 46.15.
                int index = (int) (progressAngle/STEP_ANGLE);

                int startX = (int) (progressAngle % STEP_ANGLE);
                if (startX >= STEP_ANGLE / 2 ) {
                    index = index + 1 ;
                }


                // The listener hears the index before the snap; after a drag, the clamping keeps
                // it between 0 and 13.
                if (touchListener != null) {
                    touchListener.actionUp(index);
                }

                progressAngle = index * STEP_ANGLE;
                invalidate();

                break;
            case MotionEvent.ACTION_MOVE:
                rawX = (int) event.getRawX();
                rawY = (int) event.getRawY();
                // lastTouchX is reset after each move, so disX is only the travel since the
                // previous event.
                int disX = rawX - lastTouchX;

                progressAngle += (disX * degreesPerPixel);

                if (progressAngle >= MAX_ANGLE ) {
                    progressAngle =  MAX_ANGLE ;
                }

                if (progressAngle <= 0 ) {
                    progressAngle =  0 ;
                }

                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                invalidate();
                break;
            default:
                break;
        }

        return true;
    }


    public interface VolumeTouchListener {
        void actionUp(int index);
    }

    public void setIndex(int index){
        // No clamping here; the angle is used as given until the next drag clamps it to
        // 0..MAX_ANGLE.
        progressAngle = index * STEP_ANGLE;
        invalidate();
    }

    /**
     * 设置触摸回调接口
     */
    public void setTouchEventInterface(VolumeTouchListener touchEventInterface){
        this.touchListener = touchEventInterface;
    }
}
