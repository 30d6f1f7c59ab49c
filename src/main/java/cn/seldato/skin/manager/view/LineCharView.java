/*
 * Draws a step-count line chart from a SparseArray of beans. onMeasure stores the padded content
 * size, and onDraw maps each bean's step to a point, strokes the polyline and draws the dots with
 * clickPosition highlighted. It then draws a marker with the largest step above the highest point,
 * a dashed plan line labelled with an abbreviated planNum, a baseline, and date labels under
 * points 0, 2, 4 and 6. One Paint and one Path are shared by every drawing step, so each step sets
 * the style, colour and width it needs before drawing. The coordinate arrays are rebuilt on each
 * draw and exposed through getters, and the setters only store values without requesting a redraw.
 */
package cn.seldato.skin.manager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.example.android_skin_loader_lib.R;

import app.sport.bean.SportDataBean;
import com.mitenia.utils.DateUtils;
import com.mitenia.utils.DensityUtils;

import java.text.DecimalFormat;
import java.util.Date;

public class LineCharView extends View {
    /**
     * 折线的宽度
     */
    private int strokeWidth;
    /**
     * 折线每个点的宽度
     */
    private float everySize;
    private Paint paint;
    /**
     * Y coordinate of each point, rebuilt on every onDraw; null until the first draw with beans.
     */
    private float[] everyHeight;
    /**
     * X coordinate of each point (the centre of its slot), rebuilt on every onDraw.
     */
    private float[] everyWidth;
    /**
     * Measured width minus horizontal padding, set in onMeasure.
     */
    private float contentWidth;
    private float contentHeight;
    /**
     * Keys must run 0 to size-1, because every loop calls get(i). onDraw also reads keys 2, 4 and
     * 6 directly, and SparseArray.get returns null for a missing key, so at least seven entries
     * are needed.
     */
    private SparseArray<SportDataBean> beans;
    private int initColor;
    //画气泡
    private int bubbleWidth;
    private int bubbleHeight;
    private Path path;
    /**
     * 最高点上方的标记
     */
    private int iconWidth;
    private int iconHeight;
    private int dotGap;
    /**
     * 选中的数据点下标
     */
    private int clickPosition = 6;
    /**
     * Goal value; it also sets the vertical scale whenever it exceeds the largest step.
     */
    private float planNum = 35000;
    private Context context;

    public LineCharView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The line colour comes from the progressColor attribute of the CircleView styleable, with
        // a fixed default when the attribute is absent.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CircleView,
                0, 0
        );

        initColor = a.getColor(R.styleable.CircleView_progressColor, Color.parseColor("#069adc"));
        a.recycle();

        //图层宽度
        strokeWidth = DensityUtils.dip2px(context, 4);
        //marker宽高
        iconWidth = DensityUtils.dip2px(context, 48);
        iconHeight = DensityUtils.dip2px(context, 25);
        //圆角气泡宽高
        bubbleWidth = DensityUtils.dip2px(context, 40);
        bubbleHeight = DensityUtils.dip2px(context, 20);
        //选中圆点外扩的半径
        dotGap = DensityUtils.dip2px(context, 1);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // This width is only a starting value; each drawing step sets its own.
        paint.setStrokeWidth(strokeWidth);

        path = new Path();
    }

    /**
     * Builds a capsule shape. The path starts on the bottom edge at centerX - bubbleWidth/5 and
     * sweeps 180° around a left cap whose box is bubbleHeight square. It then runs along the top
     * edge to centerX + bubbleWidth/5, sweeps the right cap and closes. For example, with a 40 px
     * height, the left cap's box spans centerX - bubbleWidth/2 to that plus 40.
     */
    private void drawPill(Canvas canvas, float centerX, float centerY) {
        path.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#069adc"));
        path.moveTo(centerX - bubbleWidth / 5, centerY + bubbleHeight / 2);
        RectF r1 = new RectF(centerX - bubbleWidth / 2, centerY - bubbleHeight / 2, centerX - bubbleWidth / 2 + bubbleHeight, centerY + bubbleHeight / 2);
        path.arcTo(r1, 90, 180);
        path.lineTo(centerX + bubbleWidth / 5, centerY - bubbleHeight / 2);
        RectF r = new RectF(centerX + bubbleWidth / 2 - bubbleHeight, centerY - bubbleHeight / 2, centerX + bubbleWidth / 2, centerY + bubbleHeight / 2);
        path.arcTo(r, 270, 180);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Draws in two passes: first a coloured disc at each point, then a smaller white disc on top,
     * which turns each dot into a ring. The white pass must come second or it would be hidden. The
     * selected index gets radius strokeWidth + dotGap; the others get radius strokeWidth.
     */
    private void drawPoints(Canvas canvas, float[] everyWidth, float[] everyHeight) {

        for (int i = 0; i < everyWidth.length; i++) {
            if (clickPosition == i) {
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(Color.parseColor("#069adc"));
                canvas.drawCircle(everyWidth[i], everyHeight[i], strokeWidth + dotGap, paint);
            } else {
                paint.setStrokeWidth(strokeWidth / 3);
                paint.setColor(initColor);
                canvas.drawCircle(everyWidth[i], everyHeight[i], strokeWidth, paint);
            }
        }

        // This leaves the paint white; onDraw sets the colour again before reusing it.
        paint.setColor(Color.WHITE);
        for (int i = 0; i < everyWidth.length; i++) {
            canvas.drawCircle(everyWidth[i], everyHeight[i], strokeWidth / 2, paint);
        }

    }

    /**
     * Does not reset the path, so it relies on the reset done just before the call. The shape is a
     * rounded box ending iconHeight/4 above centerY, with a pointer down to (centerX, centerY).
     * With iconWidth 200 and iconHeight 100, y = 75 is both the box height and the cap diameter.
     * The box spans centerY-100 to centerY-25, and the pointer base runs from centerX-25 to
     * centerX+25.
     */
    private void drawMarker(Canvas canvas, float centerX, float centerY) {
        float y = iconHeight - iconHeight / 4 * 1;
        path.moveTo(centerX - iconWidth / 10 * 3, centerY - iconHeight / 4 * 1);
        RectF r1 = new RectF(centerX - iconWidth / 2, centerY - iconHeight, centerX - iconWidth / 2 + y, centerY - iconHeight / 4 * 1);
        path.arcTo(r1, 90, 180);
        path.lineTo(centerX + iconWidth / 2 - y, centerY - iconHeight);
        RectF r = new RectF(iconWidth / 2 + centerX - y, centerY - iconHeight, iconWidth / 2 + centerX, centerY - iconHeight / 4 * 1);
        path.arcTo(r, 270, 180);
        path.lineTo(centerX + iconWidth / 2 / 4, centerY - iconHeight / 4);
        path.lineTo(centerX, centerY);
        path.lineTo(centerX - iconWidth / 2 / 4, centerY - iconHeight / 4);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Assumes key 0 exists and scans keys 1 to size-1 for the largest step.
     */
    private float maxStep(SparseArray<SportDataBean> beans) {
        float maxStep = beans.get(0).getStep();
        for (int i = 1; i < beans.size(); i++) {
            if (beans.get(i).getStep() > maxStep) {
                maxStep = beans.get(i).getStep();
            }
        }
        return maxStep;
    }

    /**
     * 最高点的下标
     * 获取最大值的下标
     */
    private int maxStepIndex(SparseArray<SportDataBean> beans) {
        // The comparison is strict, so when several points tie for the largest step the first
        // index is kept.
        int index = 0;
        float maxStep = beans.get(0).getStep();
        for (int i = 1; i < beans.size(); i++) {
            if (beans.get(i).getStep() > maxStep) {
                maxStep = beans.get(i).getStep();
                index = i;
            }
        }
        return index;
    }

    /**
     * Returns null before the first draw that has beans.
     */
    public float[] getEveryHeight() {
        return everyHeight;
    }

    public float getEverySize() {
        return everySize;
    }

    public float[] getEveryWidth() {
        return everyWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data nothing is drawn, and the coordinate arrays stay as they were.
        if (beans == null) return;
        // Each point gets an equal slot. With contentWidth 700, seven beans and paddingLeft 20,
        // everySize is 100 and x is 70, 170, … 670.
        everySize = contentWidth / beans.size();
        everyWidth = new float[beans.size()];
        everyWidth[0] = everySize / 2 + getPaddingLeft();
        for (int i = 1; i < everyWidth.length; i++) {
            everyWidth[i] = everySize * i + everyWidth[0];
        }
        float maxStep = maxStep(beans);
        everyHeight = new float[beans.size()];
        for (int i = 0; i < everyHeight.length; i++) {
            // The divisor is whichever of planNum and the largest step is bigger, so that value
            // maps to the top of the content area. With contentHeight 300, paddingTop 20,
            // paddingBottom 40, divisor 35000 and step 17500: 300 - 150 + 20 - 20 = 150.
            if (planNum > maxStep) {
                everyHeight[i] = contentHeight - (beans.get(i).getStep() / planNum * contentHeight) + getPaddingTop() - (getPaddingBottom() / 2);
            } else {
                everyHeight[i] = contentHeight - (beans.get(i).getStep() / maxStep * contentHeight) + getPaddingTop() - (getPaddingBottom() / 2);
            }
        }

        // The polyline uses a third of the dot stroke width.
        paint.setColor(initColor);
        paint.setStrokeWidth(strokeWidth / 3);
        path.reset();
        path.moveTo(everyWidth[0], everyHeight[0]);
        for (int i = 1; i < everyHeight.length; i++) {
            path.lineTo(everyWidth[i], everyHeight[i]);
        }
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        // The style is switched back to FILL so the dots are solid discs.
        paint.setStyle(Paint.Style.FILL);
        //绘制七个实心点
        drawPoints(canvas, everyWidth, everyHeight);

        // The marker sits above the point with the largest step, lifted by 1.2 × strokeWidth so
        // its tip clears the dot.
        int i = maxStepIndex(beans);
        path.reset();
        paint.setColor(initColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dotGap);
        int space = strokeWidth;

        float x = everyWidth[i];
        float y = everyHeight[i] - space * 1.2f;
        // The label shows the largest step truncated to a whole number.
        String value = String.valueOf((int) maxStep);
        drawMarker(canvas, x, y);
        Rect rect = new Rect();
        paint.setTextSize(dotGap * 10);
        paint.getTextBounds(value, 0, value.length(), rect);
        // The text is centred on x and placed 5/8 of iconHeight above the tip, inside the marker's
        // box.
        canvas.drawText(value, x - rect.width() / 2, y - iconHeight / 8 * 5 + rect.height() / 2, paint);


        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        String planStr = "";
        // Large goals are abbreviated to at most one decimal: 35000 gives "3.5w" and 2500 gives
        // "2.5k". Values of 1000 or less print as a float, so 800 gives "800.0".
        if (planNum >= 10000) {
            planStr = decimalFormat.format(planNum / 10000) + "w";
        } else if (planNum > 1000) {
            planStr = decimalFormat.format(planNum / 1000) + "k";
        } else {
            planStr = String.valueOf(planNum);
        }
        float planEveryHeight = 0f;
        // Matches the point scaling: when planNum exceeds every step it maps to the top of the
        // content area; otherwise the line sits proportionally below the top.
        if (planNum > maxStep) {
            planEveryHeight = getPaddingTop();
        } else {
            planEveryHeight = getPaddingTop() + contentHeight * (1 - planNum / maxStep);
        }
        paint.setTextSize(dotGap * 10);
        paint.setColor(Color.parseColor("#c9c9c9"));
        paint.getTextBounds(planStr, 0, planStr.length(), rect);
        // The label sits near the right edge, and the dash ends one text width before it. With a
        // width of 720 and a text width of 40, x1 is 660 and the line stops at 620.
        float x1 = getMeasuredWidth() - rect.width() / 2 * 3;
        canvas.drawText(planStr, x1, planEveryHeight + rect.height() / 2, paint);
        //计划线的虚线路径
        DashPathEffect mEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        paint.setPathEffect(mEffect);
        path.reset();
        path.moveTo(getPaddingLeft(), planEveryHeight);
        path.lineTo(x1 - rect.width(), planEveryHeight);
        canvas.drawPath(path, paint);
        // The effect is cleared so the baseline and the later text are solid.
        paint.setPathEffect(null);

        //绘制下面的路径
        path.reset();
        // The baseline spans the full view width at the bottom of the content area, in the current
        // grey.
        path.moveTo(0, getPaddingTop() + contentHeight);
        path.lineTo(getMeasuredWidth(), getPaddingTop() + contentHeight);
        canvas.drawPath(path, paint);
        //底边的时间
        String[] bottoms = new String[4];
        // Only points 0, 2, 4 and 6 get a label. The first uses the resource format and the others
        // show the day of the month; each is centred in the bottom padding.
        bottoms[0] = DateUtils.getFormatDateTime(new Date(beans.get(0).getTimestemp()), context.getString(R.string.line_char_time));

        paint.getTextBounds(bottoms[0], 0, bottoms[0].length(), rect);
        canvas.drawText(bottoms[0], everyWidth[0] - rect.width() / 2, getPaddingTop() + contentHeight + getPaddingBottom() / 2 + rect.height() / 2, paint);

        bottoms[1] = DateUtils.getFormatDateTime(new Date(beans.get(2).getTimestemp()), "dd");
        paint.getTextBounds(bottoms[1], 0, bottoms[1].length(), rect);
        canvas.drawText(bottoms[1], everyWidth[2] - rect.width() / 2, getPaddingTop() + contentHeight + getPaddingBottom() / 2 + rect.height() / 2, paint);

        bottoms[2] = DateUtils.getFormatDateTime(new Date(beans.get(4).getTimestemp()), "dd");
        paint.getTextBounds(bottoms[2], 0, bottoms[2].length(), rect);
        canvas.drawText(bottoms[2], everyWidth[4] - rect.width() / 2, getPaddingTop() + contentHeight + getPaddingBottom() / 2 + rect.height() / 2, paint);
        Date last = new Date(beans.get(6).getTimestemp());
        // When the last point falls on the current day, its date is replaced by a filled pill with
        // white resource text.
        if (DateUtils.inSameDay(new Date(), last)) {
            drawPill(canvas, everyWidth[6], getPaddingTop() + contentHeight + getPaddingBottom() / 2);

            //胶囊内的文字
            bottoms[3] = context.getString(R.string.line_total);
            paint.setColor(Color.WHITE);
            paint.getTextBounds(bottoms[3], 0, bottoms[3].length(), rect);
            canvas.drawText(bottoms[3], everyWidth[6] - rect.width() / 2, getPaddingTop() + contentHeight + getPaddingBottom() / 2 + rect.height() / 2, paint);
        } else {
            bottoms[3] = DateUtils.getFormatDateTime(last, "dd");
            paint.getTextBounds(bottoms[3], 0, bottoms[3].length(), rect);
            canvas.drawText(bottoms[3], everyWidth[6] - rect.width() / 2, getPaddingTop() + contentHeight + getPaddingBottom() / 2 + rect.height() / 2, paint);
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onDraw depends on these values, so it needs a measure pass before it can place anything.
        contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Does not invalidate; the caller must request a redraw to see the new data.
     */
    public void setBeans(SparseArray<SportDataBean> beans) {
        this.beans = beans;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public void setInitColor(int initColor) {
        this.initColor = initColor;
    }

    public void setPlanNum(float planNum) {
        this.planNum = planNum;
    }

}
