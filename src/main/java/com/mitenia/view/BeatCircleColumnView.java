/*
 * Draws an animated circular equalizer: six concentric rings, an inner ring of 19 radial bars and
 * an outer ring of 75 radial bars, with bar colours and lengths set by the current mode. onMeasure
 * derives the centre, the inner radius and the ring spacing from the measured size. Every onDraw
 * paints the rings, then dispatches to one mode routine. On the first draw after construction or
 * setMode, that routine rebuilds its stored colours, plus stored lengths for one ring in modes one
 * and two; the other lengths are re-rolled every frame. Between startAnimation and stopAnimation a
 * handler loop invalidates the view every speed milliseconds, so each tick shows a new random
 * frame.
 */
package com.mitenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.mitenia.utils.DensityUtils;

public class BeatCircleColumnView extends View {
    // 底部圆周颜色
    private int circleColorLight;
    private int circleColorMid;
    private int circleColorDark;
    // view 中心点
    private float centerX, centerY;
    // 圆半径
    private float radio;
    // 同心圆之间的间距,决定每根竖线的长度范围
    private float everLongerRadio;
    // view 的设置画笔
    private Paint paint;
    // 外圈多彩种类
    private int[] colorSpecies = new int[]{Color.parseColor("#56b6e1"), Color.parseColor("#81cb33"), Color.parseColor("#f3d475"), Color.parseColor("#be93f4")};
    // 外圈灰白种类
    private int[] grayColor = new int[]{Color.parseColor("#b6b6b6"), Color.parseColor("#d3d3d3"), Color.parseColor("#cccccc")};
    // 底部圆圈的宽度
    private int circleWidth = 2;
    // 外圈竖线的宽
    private int columnWidth = 4;
    // 内圈竖线宽
    private int innerWidth;
    // 动画刷新Handler
    private Handler animHandler;
    // 当前动画模式
    private Mode mode;
    // 是否需要重新创建颜色与长度
    private boolean needsRefresh;
    // 刷新速率
    private int speed;
    // 各根长度的下标与实际长度
    private SparseArray<Integer> randomLengths;

    // 最高约束
    private float sizePercent;
    // 内圈颜色
    private int[] innerColors;
    // 外圈颜色
    private int[] outerColors;
    // 上下文
    private Context context;
    // 动画是否处于运行状态
    private boolean animating;

    /**
     * MODE_ONE and MODE_TWO keep one ring's bar lengths fixed between refreshes and re-roll the
     * other ring every frame; MODE_THREE and MODE_FOUR re-roll both rings every frame and differ
     * only in palette.
     */
    public enum Mode {MODE_ONE, MODE_TWO, MODE_THREE, MODE_FOUR}

    /**
     * Only the XML-inflation constructor is defined; it converts widths from dp to pixels, sizes
     * the colour buffers for both bar rings and sets needsRefresh so the first draw builds the
     * palettes.
     */
    public BeatCircleColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        radio = 0;
        sizePercent = 0.6f;
        needsRefresh = true;
        speed = 150;
        innerColors = new int[20];
        outerColors = new int[75];
        randomLengths = new SparseArray<>();
        mode = Mode.MODE_ONE;
        // These dp conversions replace the field initializers, so the 2 and 4 pixel defaults are
        // overwritten before any draw.
        columnWidth = DensityUtils.dip2px(context, 1.5f);
        circleWidth = DensityUtils.dip2px(context, 1);
        innerWidth = DensityUtils.dip2px(context, 1.5f);
        paint = new Paint();
        // Stroke style makes drawCircle draw ring outlines rather than filled discs.
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // A Handler built without a Looper argument binds to the looper of the thread that
        // constructs the view, so invalidate runs on that thread.
        animHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Clearing the queue first keeps at most one pending tick: if two ticks were
                // queued, the first one handled drops the other, so the rate stays at one frame
                // per speed ms.
                removeCallbacksAndMessages(null);
                switch (msg.what) {
                    case 0:
                        invalidate();
                        // The tick reschedules itself, so the loop runs until stopAnimation or
                        // onDetachedFromWindow clears the queue; speed is read on every tick, so
                        // setSpeed applies from the next frame.
                        animHandler.sendEmptyMessageDelayed(0, speed);
                        break;
                }
            }
        };

        // Light and dark hold the same value, so rings 0, 1 and 5 match and only rings 2 to 4 use
        // the mid shade.
        circleColorLight = Color.parseColor("#ebebeb");
        circleColorMid = Color.parseColor("#f2f2f2");
        circleColorDark = Color.parseColor("#ebebeb");
    }

    // 绘制底部6个同心圆
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(circleWidth);
        // The radius starts at radio and grows by everLongerRadio per ring; with radio 50 and
        // spacing 39 the radii are 50, 89, 128, 167, 206 and 245, and 245 equals centerX, so the
        // sixth ring touches the left and right edges.
        float huaject = radio;
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                paint.setColor(circleColorLight);
            } else if (i == 1) {
                paint.setColor(circleColorLight);
            } else if (i == 5) {
                paint.setColor(circleColorDark);
            } else {
                paint.setColor(circleColorMid);
            }
            canvas.drawCircle(centerX, centerY, huaject, paint);
            huaject += everLongerRadio;
        }
        // The bars are drawn after the rings so they appear on top of them.
        drawCurrentMode(canvas);
    }

    // 测量,算出圆心、内圆半径以及同心圆间距
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the measured width sets the radii; the height only sets centerY, so a view shorter
        // than it is wide clips the outer rings at the top and bottom.
        centerX = (float) (getMeasuredWidth() / 2.0);
        // The inner ring's diameter is 104/490 of the width, less circleWidth from the radius; at
        // a width of 490 and circleWidth 2 this gives 52 - 2 = 50.
        radio = (float) ((float) (getMeasuredWidth() * 104.0 / 490.0) / 2.0 - circleWidth);
        // The distance from the inner radius to the side edge is split into five gaps for six
        // rings; at a width of 490 this is (245 - 50) / 5 = 39.
        everLongerRadio = (float) ((centerX - radio) / 5.0);
        centerY = (float) (getMeasuredHeight() / 2.0);
    }

    /**
     * setMode(null) would make this enum switch throw a NullPointerException on the next draw.
     */
    private void drawCurrentMode(Canvas canvas) {
        switch (mode) {
            case MODE_ONE:
                drawModeOne(canvas);
                break;
            case MODE_TWO:
                drawModeTwo(canvas);
                break;
            case MODE_THREE:
                drawModeThree(canvas);
                break;
            case MODE_FOUR:
                drawModeFour(canvas);
                break;
        }
    }

    /**
     * *第1种模式:
     * *内圈多彩,每帧随机长度
     * *外圈灰色,长度在刷新时固定
     */
    private void drawModeOne(Canvas canvas) {
        float x0, x1;
        float y0, y1;
        // This block runs once after construction or setMode; later frames reuse the stored
        // colours and outer lengths, so the outer ring holds still while the inner ring flickers.
        if (needsRefresh) {
            needsRefresh = false;
            //刷新外圈
            for (int i = 0; i < 75; i++) {
                // The roll lies in [10, spacing) and is then capped at spacing * sizePercent; with
                // spacing 39 and 0.6 the cap is 23.4, truncated to 23, so lengths fall between 10
                // and 23.
                int lengthSpecie = (int) (Math.random() * (everLongerRadio - 10) + 10);
                if (lengthSpecie > everLongerRadio * sizePercent) {
                    lengthSpecie = (int) (everLongerRadio * sizePercent);
                }
                //使用sparseArray存下这个长度和下标值
                randomLengths.put(i, lengthSpecie);
                //获取一个即将画的随机色值的下标
                int colorIndex = (int) ((Math.random() * 100) % grayColor.length);
                //判断与上一个是否相同,相同则取前一个颜色
                if (i != 0 && grayColor[colorIndex] == outerColors[i - 1]) {
                    //越界时取最后一个颜色
                    colorIndex--;
                    if (colorIndex < 0) {
                        colorIndex = grayColor.length - 1;
                    }
                }
                // Stepping back one index means adjacent bars never share a colour while the
                // palette holds at least two distinct values; for example, if the previous bar
                // took grey index 1 and the roll gives 1 again, this bar gets index 0.
                outerColors[i] = grayColor[colorIndex];
            }
            //刷新内圈
            for (int i = 0; i < 19; i++) {
                //获取一个即将画的随机色值的下标
                int colorIndex = (int) ((Math.random() * 100) % colorSpecies.length);
                //判断与上一个是否相同,相同则取前一个颜色
                if (i != 0 && colorSpecies[colorIndex] == innerColors[i - 1]) {
                    //越界时取最后一个颜色
                    colorIndex--;
                    if (colorIndex < 0) {
                        colorIndex = colorSpecies.length - 1;
                    }
                }
                innerColors[i] = colorSpecies[colorIndex];
            }
        }
        //画内圈
        for (int i = 0; i < 19; i++) {
            // 每根间隔 360/19 度
            double angle = i * (double) (360 / 19f) * Math.PI / 180;
            // sin drives y. Canvas y grows downward, so angle 0 is at three
            // o'clock and bars advance clockwise in steps of about 18.95 degrees.
            float sin = (float) Math.sin(angle);
            float cos = (float) Math.cos(angle);
            // Each inner bar starts on the innermost ring at radius radio and runs outward along
            // its own angle.
            x0 = centerX + radio * cos;
            y0 = centerY + radio * sin;
            // This length is rolled fresh on every frame with the same formula and cap as the
            // stored lengths.
            int innerLength = (int) (Math.random() * (everLongerRadio - 10) + 10);
            if (innerLength > everLongerRadio * sizePercent) {
                innerLength = (int) (everLongerRadio * sizePercent);
            }
            float paintX = radio + innerLength;
            x1 = centerX + paintX * cos;
            y1 = centerY + paintX * sin;
            paint.setColor(innerColors[i]);
            paint.setStrokeWidth(innerWidth);
            canvas.drawLine(x0, y0, x1, y1, paint);
        }
        //画外圈
        for (int i = 0; i < 75; i++) {
            // 75 steps of 4.8 degrees cover exactly 360 degrees, starting at three o'clock.
            double angle = (i * 4.8) * Math.PI / 180;
            float sin = (float) Math.sin(angle);
            float cos = (float) Math.cos(angle);
            // Outer bars start on the fourth ring, at radio plus three spacings, so when
            // sizePercent is below 1 they end before the fifth ring.
            x0 = centerX + (radio + everLongerRadio * 3) * cos;
            y0 = centerY + (radio + everLongerRadio * 3) * sin;
            // Unboxing here depends on the refresh in this mode having stored indices 0 to 74;
            // setMode forces that refresh before the next draw, while MODE_TWO stores only indices
            // 0 to 18.
            int multichromeLength = randomLengths.get(i);
            float changePx = radio + everLongerRadio * 3;
            float paintX = changePx + multichromeLength;
            x1 = centerX + paintX * cos;
            y1 = centerY + paintX * sin;
            paint.setColor(outerColors[i]);
            paint.setStrokeWidth(columnWidth);
            canvas.drawLine(x0, y0, x1, y1, paint);
        }
    }


    /**
     * *第2种模式:
     * *内圈灰色,长度在刷新时固定
     * *外圈多彩,每帧随机长度
     */
    private void drawModeTwo(Canvas canvas) {
        float x0, x1;
        float y0, y1;
        if (needsRefresh) {
            needsRefresh = false;
            //刷新内圈
            for (int i = 0; i < 19; i++) {
                // The inner lengths are stored once per refresh at indices 0 to 18, overwriting
                // any lengths MODE_ONE left in the same slots.
                int lengthSpecie = (int) (Math.random() * (everLongerRadio - 10) + 10);
                if (lengthSpecie > everLongerRadio * sizePercent) {
                    lengthSpecie = (int) (everLongerRadio * sizePercent);
                }
                //使用sparseArray存下这个长度和下标值
                randomLengths.put(i, lengthSpecie);

                //获取一个即将画的随机色值的下标
                int colorIndex = (int) ((Math.random() * 100) % grayColor.length);
                //判断与上一个是否相同,相同则取前一个颜色
                if (i != 0 && grayColor[colorIndex] == innerColors[i - 1]) {
                    //越界时取最后一个颜色
                    colorIndex--;
                    if (colorIndex < 0) {
                        colorIndex = grayColor.length - 1;
                    }
                }
                innerColors[i] = grayColor[colorIndex];
            }
            //刷新外圈
            for (int i = 0; i < 75; i++) {
                //获取一个即将画的随机色值的下标
                int colorIndex = (int) ((Math.random() * 100) % colorSpecies.length);
                //判断与上一个是否相同,相同则取前一个颜色
                if (i != 0 && colorSpecies[colorIndex] == outerColors[i - 1]) {
                    //越界时取最后一个颜色
                    colorIndex--;
                    if (colorIndex < 0) {
                        colorIndex = colorSpecies.length - 1;
                    }
                }
                outerColors[i] = colorSpecies[colorIndex];
            }
        }
        //画内圈
        for (int i = 0; i < 19; i++) {
            // 每根间隔 360/19 度
            double angle = i * (double) (360 / 19f) * Math.PI / 180;
            float sin = (float) Math.sin(angle);
            float cos = (float) Math.cos(angle);
            x0 = centerX + radio * cos;
            y0 = centerY + radio * sin;
            //利用下标值在sparseArray里找出相应的值
            float paintX = randomLengths.get(i) + radio;
            x1 = centerX + paintX * cos;
            y1 = centerY + paintX * sin;
            paint.setColor(innerColors[i]);
            paint.setStrokeWidth(innerWidth);
            canvas.drawLine(x0, y0, x1, y1, paint);
        }
        //画外圈
        for (int i = 0; i < 75; i++) {
            double angle = (i * 4.8) * Math.PI / 180;
            float sin = (float) Math.sin(angle);
            float cos = (float) Math.cos(angle);
            x0 = centerX + (radio + everLongerRadio * 3) * cos;
            y0 = centerY + (radio + everLongerRadio * 3) * sin;
            // Outer lengths are re-rolled every frame here, so in this mode the coloured outer
            // ring is the part that flickers.
            int lengthSpecie = (int) (Math.random() * (everLongerRadio - 10) + 10);
            if (lengthSpecie > everLongerRadio * sizePercent) {
                lengthSpecie = (int) (everLongerRadio * sizePercent);
            }
            // Here the end radius is truncated to a whole pixel before the cosine and sine are
            // applied, unlike MODE_ONE.
            float paintX = (int) (radio + everLongerRadio * 3 + lengthSpecie);
            x1 = centerX + paintX * cos;
            y1 = centerY + paintX * sin;
            paint.setColor(outerColors[i]);
            paint.setStrokeWidth(columnWidth);
            canvas.drawLine(x0, y0, x1, y1, paint);
        }
    }

    /**
     * *第3种模式:
     * *内外圈均为多彩,每帧随机长度
     */
    private void drawModeThree(Canvas canvas) {
        float x0, x1;
        float y0, y1;
        // This mode refreshes colours only; both rings roll their lengths every frame, so
        // randomLengths is not touched.
        if (needsRefresh) {
            needsRefresh = false;
            //刷新内圈
            for (int i = 0; i < 19; i++) {
                //获取一个即将画的随机色值的下标
                int colorIndex = (int) ((Math.random() * 100) % colorSpecies.length);
                //判断与上一个是否相同,相同则取前一个颜色
                if (i != 0 && colorSpecies[colorIndex] == innerColors[i - 1]) {
                    //越界时取最后一个颜色
                    colorIndex--;
                    if (colorIndex < 0) {
                        colorIndex = colorSpecies.length - 1;
                    }
                }
                innerColors[i] = colorSpecies[colorIndex];
            }
            //刷新外圈
            for (int i = 0; i < 75; i++) {
                //获取一个即将画的随机色值的下标
                int colorIndex = (int) ((Math.random() * 100) % colorSpecies.length);
                //判断与上一个是否相同,相同则取前一个颜色
                if (i != 0 && colorSpecies[colorIndex] == outerColors[i - 1]) {
                    //越界时取最后一个颜色
                    colorIndex--;
                    if (colorIndex < 0) {
                        colorIndex = colorSpecies.length - 1;
                    }
                }
                // Both rings draw from colorSpecies, but each ring steps back only against its own
                // previous bar.
                outerColors[i] = colorSpecies[colorIndex];
            }

        }
        //画内圈
        for (int i = 0; i < 19; i++) {
            // 每根间隔 360/19 度
            double angle = i * (double) (360 / 19f) * Math.PI / 180;
            float sin = (float) Math.sin(angle);
            float cos = (float) Math.cos(angle);
            x0 = centerX + radio * cos;
            y0 = centerY + radio * sin;
            // With no stored lengths, every inner bar changes on every tick.
            int length = (int) (Math.random() * (everLongerRadio - 10) + 10);
            if (length > everLongerRadio * sizePercent) {
                length = (int) (everLongerRadio * sizePercent);
            }
            float paintX = radio + length;
            x1 = centerX + paintX * cos;
            y1 = centerY + paintX * sin;
            paint.setColor(innerColors[i]);
            paint.setStrokeWidth(innerWidth);
            canvas.drawLine(x0, y0, x1, y1, paint);
        }
        //画外圈
        for (int i = 0; i < 75; i++) {
            double angle = (i * 4.8) * Math.PI / 180;
            float sin = (float) Math.sin(angle);
            float cos = (float) Math.cos(angle);
            x0 = centerX + (radio + everLongerRadio * 3) * cos;
            y0 = centerY + (radio + everLongerRadio * 3) * sin;
            int length = (int) (Math.random() * (everLongerRadio - 10) + 10);
            if (length > everLongerRadio * sizePercent) {
                length = (int) (everLongerRadio * sizePercent);
            }
            float paintX = (int) (radio + everLongerRadio * 3 + length);
            x1 = centerX + paintX * cos;
            y1 = centerY + paintX * sin;
            paint.setColor(outerColors[i]);
            paint.setStrokeWidth(columnWidth);
            canvas.drawLine(x0, y0, x1, y1, paint);
        }
    }


    /**
     * *第4种模式:
     * *内外圈均为灰色,每帧随机长度
     */
    private void drawModeFour(Canvas canvas) {
        float x0, x1;
        float y0, y1;
        if (needsRefresh) {
            // This mirrors MODE_THREE but picks from grayColor for both rings.
            needsRefresh = false;
            //刷新内圈
            for (int i = 0; i < 19; i++) {
                //获取一个即将画的随机色值的下标
                int colorIndex = (int) ((Math.random() * 100) % grayColor.length);
                //判断与上一个是否相同,相同则取前一个颜色
                if (i != 0 && grayColor[colorIndex] == innerColors[i - 1]) {
                    //越界时取最后一个颜色
                    colorIndex--;
                    if (colorIndex < 0) {
                        colorIndex = grayColor.length - 1;
                    }
                }
                innerColors[i] = grayColor[colorIndex];
            }

            //刷新外圈
            for (int i = 0; i < 75; i++) {
                //获取一个即将画的随机色值的下标
                int colorIndex = (int) ((Math.random() * 100) % grayColor.length);
                //判断与上一个是否相同,相同则取前一个颜色
                if (i != 0 && grayColor[colorIndex] == outerColors[i - 1]) {
                    //越界时取最后一个颜色
                    colorIndex--;
                    if (colorIndex < 0) {
                        colorIndex = grayColor.length - 1;
                    }
                }
                outerColors[i] = grayColor[colorIndex];
            }
        }
        //画内圈
        for (int i = 0; i < 19; i++) {
            // 每根间隔 360/19 度
            double angle = i * (double) (360 / 19f) * Math.PI / 180;
            float sin = (float) Math.sin(angle);
            float cos = (float) Math.cos(angle);
            x0 = centerX + radio * cos;
            y0 = centerY + radio * sin;
            int length = (int) (Math.random() * (everLongerRadio - 10) + 10);
            if (length > everLongerRadio * sizePercent) {
                length = (int) (everLongerRadio * sizePercent);
            }
            float paintX = radio + length;
            x1 = centerX + paintX * cos;
            y1 = centerY + paintX * sin;
            paint.setColor(innerColors[i]);
            paint.setStrokeWidth(innerWidth);
            canvas.drawLine(x0, y0, x1, y1, paint);
        }
        //画外圈
        for (int i = 0; i < 75; i++) {
            double angle = (i * 4.8) * Math.PI / 180;
            float sin = (float) Math.sin(angle);
            float cos = (float) Math.cos(angle);
            x0 = centerX + (radio + everLongerRadio * 3) * cos;
            y0 = centerY + (radio + everLongerRadio * 3) * sin;
            int length = (int) (Math.random() * (everLongerRadio - 10) + 10);
            if (length > everLongerRadio * sizePercent) {
                length = (int) (everLongerRadio * sizePercent);
            }
            // Truncation to a whole pixel matches MODE_TWO and MODE_THREE.
            float paintX = (int) (radio + everLongerRadio * 3 + length);
            x1 = centerX + paintX * cos;
            y1 = centerY + paintX * sin;
            paint.setColor(outerColors[i]);
            paint.setStrokeWidth(columnWidth);
            canvas.drawLine(x0, y0, x1, y1, paint);
        }
    }

    /*******************************************set and get*****************************************************/
    public int getCircleWidth() {
        return circleWidth;
    }

    /**
     * The new width changes the ring stroke on the next draw, but the inner radius uses it only
     * after the next onMeasure.
     */
    public void setCircleWidth(int circleWidth) {
        this.circleWidth = circleWidth;
    }

    public int[] getColorSpecies() {
        return colorSpecies;
    }

    /**
     * The new palette is read only in a refresh, so bar colours change after the next setMode.
     */
    public void setColorSpecies(int[] colorSpecies) {
        this.colorSpecies = colorSpecies;
    }

    public int getColumnWidth() {
        return columnWidth;
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    public float getEverLongerRadio() {
        return everLongerRadio;
    }

    /**
     * onMeasure recomputes this spacing, so a value set here lasts only until the next measure
     * pass.
     */
    public void setEverLongerRadio(int everLongerRadio) {
        this.everLongerRadio = everLongerRadio;
    }

    public int[] getGrayColor() {
        return grayColor;
    }

    public void setGrayColor(int[] grayColor) {
        this.grayColor = grayColor;
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * Setting needsRefresh makes the next draw rebuild the colours and stored lengths; no
     * invalidate is issued here, so the change shows on the next tick or redraw.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        needsRefresh = true;
    }

    public float getRadio() {
        return radio;
    }

    /**
     * Like the spacing, the radius is overwritten on the next onMeasure.
     */
    public void setRadio(int radio) {
        this.radio = radio;
    }

    public float getSizePercent() {
        return sizePercent;
    }

    /**
     * The cap is read each frame for rolled lengths, but stored lengths change only at the next
     * refresh.
     */
    public void setSizePercent(float sizePercent) {
        this.sizePercent = sizePercent;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }


    /*******************************************public method*****************************************************/
    //开始动画
    public void startAnimation() {
        animating = true;
        // The first frame arrives after one speed interval; the animating flag lets
        // onAttachedToWindow restart the loop after a detach.
        animHandler.sendEmptyMessageDelayed(0, speed);
    }

    //停止动画
    public void stopAnimation() {
        animating = false;
        animHandler.removeCallbacksAndMessages(null);
        // One more redraw follows the cleared queue, so the view ends on a final static frame.
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow clears the queue but leaves animating set, so a view that was
        // animating resumes when it is reattached.
        if (animating) {
            animHandler.sendEmptyMessageDelayed(0, speed);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping pending ticks stops the handler from invalidating a view that is no longer
        // attached.
        animHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
