/*
 * Draws a battery-level ring: a filled disc with an outline, plus an arc that starts at twelve
 * o'clock and sweeps clockwise in proportion to progress over max, with a dot at its tip.
 * setProgress starts a handler that steps the displayed value, progressAngle, one unit every 20 ms
 * toward progress and invalidates after each step, so the arc grows or shrinks smoothly. The
 * drawing is a square sized from the measured width. Label strings are resolved once from
 * resources in the constructor.
 */
package com.mitenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.mitenia.f002.R;
import com.mitenia.utils.LanguageUtils;

import com.mitenia.utils.DensityUtils;

/**
 * 电量显示界面
 */
public class ElcArcView extends View {
    /**
     * One Paint is shared by every shape, so the style and colour are reset before each draw call.
     */
    private Paint paint;
    //外圆的颜色
    private int bothColor;
    //内圆的颜色
    private int centerColor;
    //第一段进度颜色
    private int progressColor;
    //进度圆点颜色
    private int circleColor;
    //提示文字颜色
    private int textColor;
    //中心文字颜色
    private int centerTextColor;
    //外环的宽
    private int bothWidth;
    //内圆的宽
    private int strokeWidth;
    //进度圆点半径
    private int radio;
    //内圆与外圆的距离
    private int dis;
    private int lineWidth;
    //提示文字的大小
    private int textSize;
    //中心文字大小
    private int centerTextSize;
    /**
     * With progress at its default of 0, no arc or dot is drawn.
     */
    private int max = 100, progress;
    /**
     * Despite its name, this holds the displayed progress in the same units as progress, not in
     * degrees; onDraw converts it.
     */
    private int progressAngle;
    private int innerRadius, labelOffset, labelY, spacing, bottomMargin;
    private String settingText, chargingText, listenerMusicText, chargingFinishText, pleaseChargingText,
            standbyText, lowBatteryText, lowTenText, chargingSuccessText, hourText,aboutText;

    private float standbyTime = 0;
    private float listenTime = 0;
    private float chargTime = 0;
    private int viewSize;
    //进度动画
    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Clearing the queue keeps a single stepping chain even when setProgress is called
            // repeatedly.
            removeCallbacksAndMessages(null);
            //逐渐显示动画
            if (progressAngle < progress) {
                progressAngle += 1;
            } else if (progressAngle > progress) {
                progressAngle -= 1;
            }
            invalidate();
            // Stepping stops once the target is reached; going from 0 to 50 takes 50 steps, about
            // one second after the first delay.
            if (progressAngle != progress) {
                sendEmptyMessageDelayed(0, 20);
            }
        }
    };

    public ElcArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);//消除锯齿
        bothColor = Color.BLACK;
        centerColor = Color.parseColor("#e9e9e9");
        progressColor = Color.parseColor("#53d200");
        circleColor = Color.parseColor("#53d200");
        textColor = Color.parseColor("#53d200");
        centerTextColor = Color.parseColor("#53d200");
        //各属性的初始化
        bothWidth = 20;
        // These three sizes stay in raw pixels, unlike the dp-converted values below, so their
        // size on screen depends on the device density.
        strokeWidth = 14;
        radio = 18;
        dis = DensityUtils.dip2px(context, 20);
        lineWidth = DensityUtils.dip2px(context, 2);
        textSize = DensityUtils.dip2px(context, 10);
        centerTextSize = DensityUtils.dip2px(context, 45);
        innerRadius = DensityUtils.dip2px(context, 35);
        labelOffset = DensityUtils.dip2px(context, 18);
        labelY = DensityUtils.dip2px(context, 16);
        spacing = DensityUtils.dip2px(context, 6);
        bottomMargin = DensityUtils.dip2px(context, 25);
        //各个显示文字的初始化
        settingText = context.getString(R.string.ele_set);
        hourText = context.getString(R.string.hour);
        listenerMusicText = context.getString(R.string.listener_music);
        standbyText = context.getString(R.string.standby);
        lowTenText = context.getString(R.string.ele_low_10);
        pleaseChargingText = context.getString(R.string.please_charging);
        lowBatteryText = context.getString(R.string.low_ele);
        aboutText = context.getString(R.string.about);
        chargingFinishText = context.getString(R.string.charging_finish);
        chargingText = context.getString(R.string.charging);
        String flag = LanguageUtils.getInstance().getLanager(context);
        // The success label is left empty when the language tag returned contains "zh_".
        if (!flag.contains("zh_")) {
            chargingSuccessText = context.getString(R.string.charging_success);
        } else {
            chargingSuccessText = "";
        }
    }

    public void animationDestory() {
        // After this the handler is null; setProgress checks for that, but animationShow does not,
        // so animationShow must not be called afterwards.
        animHandler.removeCallbacksAndMessages(null);
        animHandler = null;
    }

    public void animationShow() {
        // This starts stepping toward the current progress after 20 ms.
        animHandler.sendEmptyMessageDelayed(0, 20);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rectF;
        Rect bound;

        // Half of bothWidth plus dis insets the oval on all sides; for example, with viewSize 400,
        // dis 40 and bothWidth 20 the rect spans 50 to 350 on both axes.
        int raius = bothWidth / 2;
        rectF = new RectF(dis + raius, dis + raius, viewSize - raius - dis, viewSize - raius - dis);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // useCenter with FILL_AND_STROKE fills the whole disc; the STROKE pass below then outlines
        // it in centerColor using the same rect.
        canvas.drawArc(rectF, 0, 360, true, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(centerColor);
        canvas.drawArc(rectF, 0, 360, false, paint);


        bound = new Rect();

        int x_center = viewSize / 2;
        //圆弧进度条
        if (progress != 0) {
            paint.setColor(Color.parseColor("#fee182"));
            // The arc starts at 270 degrees, which is twelve o'clock; the sweep uses integer
            // arithmetic, so 25 of max 100 gives 25 * 360 / 100 = 90 degrees, and max must not be
            // zero.
            canvas.drawArc(rectF, 270, progressAngle * 360 / max, false, paint);

            //圆心小点
            paint.setStyle(Paint.Style.FILL);
            // The dot is hidden only when the target progress is exactly 100; the check reads
            // progress, not the animated value.
            if (progress != 100) {
                /**
                 * 这个公式要好好记住,圆上任意一点坐标: y=r*coB+y0,x=r*sinB+x0
                 * 当在第一象限时上下换位置是为了方便进行计算,其实是等效的
                 */
                double coB = Math.sin((progressAngle * 360 / max + 270) * Math.PI / 180);
                double sinB = Math.cos((progressAngle * 360 / max + 270) * Math.PI / 180);
                // The square root of a square is just the rect width, so disR is the arc radius,
                // truncated to an int: 300 / 2 = 150 in the example above.
                float disR = (int) Math.sqrt((viewSize - raius * 2 - dis * 2) * (viewSize - raius * 2 - dis * 2)) / 2;
                int x = (int) (x_center + disR * sinB);
                // y also uses x_center, because the rect is a square of side viewSize anchored at
                // the top-left, so its vertical centre is viewSize / 2 as well.
                int y = (int) (x_center + disR * coB);
                // The dot keeps the arc's colour because the paint colour is not reset, and its
                // radius is radio in raw pixels.
                canvas.drawCircle(x, y, radio, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width is kept, so the drawing assumes the view is at least as tall as it is
        // wide.
        viewSize = getMeasuredWidth();
    }

    public int getBothColor() {
        return bothColor;
    }

    public void setBothColor(int bothColor) {
        this.bothColor = bothColor;
    }

    public int getBothWidth() {
        return bothWidth;
    }

    public void setBothWidth(int bothWidth) {
        this.bothWidth = bothWidth;
    }

    public int getCenterColor() {
        return centerColor;
    }

    public void setCenterColor(int centerColor) {
        this.centerColor = centerColor;
    }

    public int getCenterTextColor() {
        return centerTextColor;
    }

    public void setCenterTextColor(int centerTextColor) {
        this.centerTextColor = centerTextColor;
    }


    public int getCenterTextSize() {
        return centerTextSize;
    }

    public void setCenterTextSize(int centerTextSize) {
        this.centerTextSize = centerTextSize;
    }

    public int getCentrWidht() {
        return strokeWidth;
    }

    public void setCentrWidht(int centrWidht) {
        this.strokeWidth = centrWidht;
    }

    public float getChargTime() {
        return chargTime;
    }

    public void setChargTime(float chargTime) {
        this.chargTime = chargTime;
        // postInvalidate allows this setter to be called off the UI thread; setListenTime and
        // setStandbyTime use invalidate and so need the UI thread.
        postInvalidate();
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public int getDis() {
        return dis;
    }

    public void setDis(int dis) {
        this.dis = dis;
    }

    public float getListenTime() {
        return listenTime;
    }

    public void setListenTime(float listenTime) {
        this.listenTime = listenTime;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Any positive max works as the divisor in onDraw; zero would break the sweep division.
        this.max = max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Zero or negative values jump the arc to empty at once, without animation.
        if (progress <= 0) {
            progressAngle = 0;
            invalidate();
        } else if (progressAngle != progress) {
            // After animationDestory, the new target is stored but the drawn arc stays where it
            // was.
            if (null != animHandler) {
                animHandler.sendEmptyMessageDelayed(0, 60);
            }
        }
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public int getRadio() {
        return radio;
    }

    public void setRadio(int radio) {
        this.radio = radio;
    }

    public float getStandbyTime() {
        return standbyTime;
    }

    public void setStandbyTime(float standbyTime) {
        this.standbyTime = standbyTime;
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
