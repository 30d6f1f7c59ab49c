/*
 * Draws one of three horizontal gauge styles, chosen by styleType: a five-band resting-rate scale,
 * a single centred maximum-heart-rate readout, or a two-band scale around a reference value. On
 * each draw, drawChart recomputes the margins from text metrics, sets up the gradient paint, and
 * dispatches to one style method. Each style draws its labels and, unless measuredValue is -100, a
 * coloured value with a triangle and a rounded message bubble beneath it. Label arrays come from
 * resources once in the constructor. setMeavalue, setTextValue and setStyle change the inputs and
 * redraw.
 */
package com.mitenia.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.mitenia.f002.R;

public class SweepGradientLineView extends View {

    private Paint gradientPaint;
    private Paint textPaint;
    private RectF arcBounds;
    private EmbossMaskFilter embossFilter;
    private BlurMaskFilter blurFilter;
    private float[] embossLightDirection = { 1, 1, 1 };
    private float embossAmbient = 0.4f;
    private int[] arcColors = { 0xFFFF5540, 0xFFFF8D4F, 0xFFFFBA4F,
                                0xFFECD242, 0xFFB1E018, 0xFF5EE900,
                                0xFF5EE900, 0xFFECD242, 0xFFFFBA4F,
                                0xFFFF8D4F, 0xFFFF5540 };
    private float embossSpecular = 6;
    private boolean needsClear = false;
    private float embossBlurRadius = 3.5f;

    /**
     * 0 selects the resting chart, 2 the maximum-heart-rate readout, and any other value,
     * including 1, the fatigue chart.
     */
    private int styleType;
    private static final int STYLE_RESTING = 0;
    private static final int STYLE_FATIGUE = 1;
    private static final int STYLE_MAX = 2;
    /**
     * Marker text colour: 1 is red, 2 is dark grey, and 0 or any other value is blue.
     */
    private int colorIndex;

    private int strokeWidth = 5;
    private float cornerRadius = 10;
    private int progress = 0;
    private int max = 100;
    /**
     * -100 means no measurement: the marker is skipped, and the maximum-heart-rate style draws
     * nothing at all.
     */
    private int measuredValue = 75;
    /**
     * The reference value drawn at the centre tick of the fatigue chart. A negative value stops
     * that chart after its labels.
     */
    private int textValue = 75;

    /**
     * Both margins are overwritten by drawChart before every draw, so these starting values matter
     * only until the first draw.
     */
    private int leftOffset = 20;
    private int padding = 10;
    private int topOffset;

    private String message = "三个月前";
    private String[] restingLabels = new String[]{};
    private String[] fatigueLabels = new String[]{};

    public SweepGradientLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();

        arcBounds = new RectF();

        embossFilter = new EmbossMaskFilter(embossLightDirection, embossAmbient, embossSpecular, embossBlurRadius);
        blurFilter = new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL);

        // Loaded once. The resting and fatigue styles index element 0, so the array each one reads
        // must not be empty.
        restingLabels = context.getResources().getStringArray(R.array.RestingRate);
        fatigueLabels = context.getResources().getStringArray(R.array.FatigueTest);
    }

    private void drawFatigueChart(Canvas canvas, int width, int height) {
        SweepGradient sg = new SweepGradient((width - leftOffset) / 2, height / 2, arcColors, null);
        gradientPaint.setShader(sg);

        // A 5 px high band spanning the inner width, 20 px below topOffset.
        RectF progressRect = new RectF(leftOffset, topOffset + 20 , width - leftOffset,  topOffset + 25);//设置直角矩形参数

        //Round corner progress
        canvas.drawRoundRect(progressRect, 5.0f, 5.0f, gradientPaint);//绘制圆角或者直角进度条
        // Splits the inner width into two halves. Labels are centred at leftOffset + offset/2 +
        // offset*i. Example: width 500 and leftOffset 40 give inner 420 and offset 210, so the
        // labels sit at x 145 and 355.
        int offset = ((width - leftOffset * 2) / 2);
        int labelOffset = offset / 2;

        Rect bounds = new Rect();
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(40);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.getTextBounds(fatigueLabels[0], 0, fatigueLabels[0].length(), bounds);
        // Places the label row vertically within the top margin, above the bar.
        int textY = topOffset / 2 + bounds.height() / 2;
        //translate left
        int translateX = leftOffset + labelOffset;
        for (int i = 0; i < fatigueLabels.length; i++) {
            textPaint.getTextBounds(fatigueLabels[i], 0, fatigueLabels[i].length(), bounds);
            canvas.drawText(fatigueLabels[i], translateX + offset * i - bounds.width() / 2, textY, textPaint);
        }

        textPaint.setColor(0xFF565656);

        if(textValue<0) {
            return;
        }
        String tag1 = String.valueOf(textValue);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.getTextBounds(tag1, 0, tag1.length(), bounds);
        // The centre tick runs from topOffset to topOffset + 40. Its value text has its baseline
        // at leftOffset + 50 plus the text height.
        canvas.drawLine(leftOffset + offset, topOffset, leftOffset + offset,
                        topOffset + 40, gradientPaint);
        canvas.drawText(tag1, leftOffset + offset -  bounds.width() / 2,
                leftOffset + 50 + bounds.height(), textPaint);


        if(measuredValue == -100){
            return;
        }
        /* Chart FOR FATIGUE*/
        int measurex = 0;
        // This linear position is kept only when measuredValue equals textValue, because both
        // branches below replace it. For 75, it gives 75/150 = half the inner width, the centre.
        measurex = ((width - leftOffset * 2) * measuredValue / 150);

        // distance from the reference value is scaled by its cube root
        if(measuredValue>textValue) {
            // Above the reference, the marker moves right by the cube root of the difference,
            // rounded to two decimals, with each unit worth 1/20 of the inner width. A difference
            // of 1 is raised to the cube root of 2, and values over 1000 are capped at the cube
            // root of 925. Example: 83 against 75 gives a difference of 8, root 2, so the marker
            // sits at 210 + 2*420/20 = 252 with inner width 420.
            double testT = Math.pow(measuredValue-textValue,1/3.0);
            if(measuredValue==textValue+1){
                testT = Math.pow(2,1/3.0);
            }
            if(measuredValue>1000){
                testT = Math.pow(925,1/3.0);
            }
            testT = Math.round(testT * 100) / 100.0;
            measurex = ((width - leftOffset * 2) / 2) + (int)(testT*(width - leftOffset * 2) / 20.0);
        }else if(measuredValue<textValue){
            // Below the reference, the difference is scaled by 1000/75 in integer arithmetic
            // before the cube root. A negative measurement is pinned at root 10, half the inner
            // width left of centre. Example: 69 against 75 gives 6000/75 = 80, root ≈ 4.31, shift
            // 90, so x = 120 with inner width 420.
            double testT = Math.pow(((textValue-measuredValue)*1000/75),1/3.0);
            if(measuredValue<0){
                testT = Math.pow(1000,1/3.0);
            }
            testT = Math.round(testT * 100) / 100.0;
            measurex = ((width - leftOffset * 2) / 2) - (int)(testT*(width - leftOffset * 2) / 20.0);
        }

       // bounds still holds the metrics of the reference-value text measured above, so that width
       // is used to centre the marker text.
       int textX = measurex + leftOffset - bounds.width() / 2;
        int textY2 = topOffset + 40 + bounds.height() + 10;
        switch (colorIndex){
        case 0: textPaint.setColor(0xFF069ADC);break;
        case 1:textPaint.setColor(0xFFDC0723);break;
        case 2:textPaint.setColor(0xFF262626);break;
        default: textPaint.setColor(0xFF069ADC);break;
        }
        canvas.drawText(String.valueOf(measuredValue), textX, textY2, textPaint);

        int valuesize = bounds.width();

        // A filled triangle, 40 px wide and 20 px tall, pointing up toward the value and starting
        // 30 px below its baseline.
        Path path1 = new Path();
        path1.moveTo(textX + valuesize/2, textY2 + 30); // 此点为多边形的起点
        path1.lineTo(textX + valuesize/2 - 20, textY2 + 50);
        path1.lineTo(textX + valuesize/2 + 20, textY2 + 50);
        path1.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path1, textPaint);

        // The bubble is filled in the marker colour and sized around the message at 30 px, plus 10
        // px of horizontal padding. The message is then drawn in white on top.
        textPaint.setTextSize(30);
        textPaint.getTextBounds(message, 0, message.length(), bounds);
        RectF rekf = new RectF(textX + valuesize/2 - bounds.width() / 2 -10,
                textY2 + 48,
                textX + valuesize/2 + bounds.width() / 2 +10,
                textY2  + 70 + bounds.height());

        canvas.drawRoundRect(rekf,cornerRadius,cornerRadius, textPaint);//绘制圆角或者直角进度条
        textPaint.setColor(Color.WHITE);
        canvas.drawText(message, textX + valuesize/2 - bounds.width() / 2,
                textY2 + 55 + bounds.height(), textPaint);

    }

    /**
     * Draws a title, then the measured value in large bold type at the horizontal centre, then the
     * arrow and the message bubble. There is no bar or scale.
     */
    private void drawMaxHeartRate(Canvas canvas, int width, int height) {
        if(measuredValue == -100){
            return;
        }
        SweepGradient sg = new SweepGradient((width - leftOffset) / 2, height / 2, arcColors, null);
        gradientPaint.setShader(sg);

        Rect bounds = new Rect();
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(45);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.getTextBounds(restingLabels[0], 0, restingLabels[0].length(), bounds);
        int offset = ((width - leftOffset * 2) / 2);
        String tags = "最大心率估计";
        // Replaces the bounds measured from restingLabels[0] just above, so the title is centred
        // by its own width.
        textPaint.getTextBounds(tags,0,tags.length(), bounds);
        canvas.drawText(tags, leftOffset + offset - bounds.width() / 2, topOffset/4 + bounds.height(), textPaint);

        textPaint.setTextSize(75);
        textPaint.getTextBounds(String.valueOf(measuredValue),0,String.valueOf(measuredValue).length(), bounds);
        int textX = offset + leftOffset - bounds.width() / 2;
        int textY = topOffset + 40 + bounds.height() + 10;
        switch (colorIndex){
        case 0: textPaint.setColor(0xFF069ADC);break;
        case 1:textPaint.setColor(0xFFDC0723);break;
        case 2:textPaint.setColor(0xFF262626);break;
        default: textPaint.setColor(0xFF069ADC);break;
        }
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText(String.valueOf(measuredValue), textX, textY, textPaint);

        // The arrow apex sits at the value's horizontal centre, half the text height below its
        // baseline.
        int arrowX = textX + bounds.width()/2;
        int arrowY = textY + bounds.height()/2;

        Path path1 = new Path();
        path1.moveTo(arrowX, arrowY); // 此点为多边形的起点
        path1.lineTo(arrowX - 20, arrowY + 20);
        path1.lineTo(arrowX + 20, arrowY + 20);
        path1.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path1, textPaint);

        textPaint.setTextSize(30);
        textPaint.getTextBounds(message, 0, message.length(), bounds);
        RectF rekf = new RectF(arrowX - bounds.width() / 2 -10,
                               arrowY + 18,
                               arrowX + bounds.width() / 2 +10,
                               arrowY + 20 + 20 + bounds.height());

        canvas.drawRoundRect(rekf,cornerRadius,cornerRadius, textPaint);//绘制圆角或者直角进度条
        textPaint.setColor(Color.WHITE);
        canvas.drawText(message, arrowX - bounds.width() / 2,
                        arrowY + 25 + bounds.height(), textPaint);
    }

    private void drawRestingRate(Canvas canvas, int width, int height) {
        SweepGradient sg = new SweepGradient((width - leftOffset) / 2, height / 2, arcColors, null);
        gradientPaint.setShader(sg);

        RectF progressRect = new RectF(leftOffset, topOffset + 20 , width - leftOffset,  topOffset + 25);//设置直角矩形参数

        //Round corner progress
        canvas.drawRoundRect(progressRect, 5.0f, 5.0f, gradientPaint);//绘制圆角或者直角进度条
        // Splits the inner width into five slots, one label centred in each. The four slot
        // boundaries get ticks labelled 55 to 85. The marker scale maps 45..95 onto the inner
        // width (50 units), so 45 + 10*(i+1) lands exactly on tick i.
        int offset = ((width - leftOffset * 2) / 5);
        int labelOffset = offset / 2;

        Rect bounds = new Rect();
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(40);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.getTextBounds(restingLabels[0], 0, restingLabels[0].length(), bounds);
        int textY = topOffset / 2 + bounds.height() / 2;
        //translate left
        int translateX = leftOffset + labelOffset;
        for (int i = 0; i < restingLabels.length; i++) {
            textPaint.getTextBounds(restingLabels[i], 0, restingLabels[i].length(), bounds);
            canvas.drawText(restingLabels[i], translateX + offset * i - bounds.width() / 2, textY, textPaint);
        }

        textPaint.setColor(0xFF565656);
        String[] tags = new String[]{"55","65","75","85"};

        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // All tick labels are centred using the width of "55", since each has two digits.
        textPaint.getTextBounds(tags[0], 0, tags[0].length(), bounds);
        for(int i = 0;i<4;i++) {
            canvas.drawLine(leftOffset + offset * (i+1), topOffset, leftOffset + offset * (i+1),
                    topOffset + 40, gradientPaint);
            canvas.drawText(tags[i], leftOffset+ offset * (i+1) -  bounds.width() / 2,
                    leftOffset + 50 + bounds.height(), textPaint);
        }
        if(measuredValue == -100){
            return;
        }
        /* Chart */
        int measurex = 0;

        // marker position, kept clear of the tick labels
        int position = measuredValue;
        // Clamps the marker position to 45..93 and moves values lying 1 or 2 from a tick off it.
        // For example, 53 and 54 become 52, and 56 and 57 become 58. Exact tick values such as 65
        // stay where they are.
        if(measuredValue<45){
            position=45;
        }
        if(measuredValue>52 && measuredValue<55){
            position = 52;
        }
        if(measuredValue>55 && measuredValue<58){
            position = 58;
        }
        if(measuredValue>62 && measuredValue<65){
            position = 62;
        }
        if(measuredValue>65 && measuredValue<68){
            position = 68;
        }
        if(measuredValue>72 && measuredValue<75){
            position = 72;
        }
        if(measuredValue>75 && measuredValue<78){
            position = 78;
        }
        if(measuredValue>82 && measuredValue<85){
            position = 82;
        }
        if(measuredValue>85 && measuredValue<88){
            position = 88;
        }
        if(measuredValue>93){
            position = 93;
        }
        // From 100 upward, the three-digit width is used to centre the text. Otherwise bounds
        // still holds the metrics of "55".
        if(measuredValue >= 100){
            textPaint.getTextBounds("100", 0, 3, bounds);
        }
        // Example: inner width 420, leftOffset 40 and position 70 give 40 + 25*420/50 = 250.
        measurex = leftOffset + ((position-45)*(width-leftOffset*2)/50);

        int textX = measurex - bounds.width() / 2;
        int textY2 = topOffset + 40 + bounds.height() + 10;
        switch (colorIndex){
        case 0: textPaint.setColor(0xFF069ADC);break;
        case 1:textPaint.setColor(0xFFDC0723);break;
        case 2:textPaint.setColor(0xFF262626);break;
        default: textPaint.setColor(0xFF069ADC);break;
        }
        canvas.drawText(String.valueOf(measuredValue), textX, textY2, textPaint);

        int valuesize = bounds.width();

        Path path1 = new Path();
        path1.moveTo(textX + valuesize/2, textY2 + 30); // 此点为多边形的起点
        path1.lineTo(textX + valuesize/2 - 20, textY2 + 50);
        path1.lineTo(textX + valuesize/2 + 20, textY2 + 50);
        path1.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path1, textPaint);

        textPaint.setTextSize(30);
        textPaint.getTextBounds(message, 0, message.length(), bounds);
        RectF rekf = new RectF(textX + valuesize/2 - bounds.width() / 2 -10,
                textY2 + 48,
                textX + valuesize/2 + bounds.width() / 2 +10,
                textY2  + 70 + bounds.height());

        canvas.drawRoundRect(rekf,cornerRadius,cornerRadius, textPaint);//绘制圆角或者直角进度条
        textPaint.setColor(Color.WHITE);
        canvas.drawText(message, textX + valuesize/2 - bounds.width() / 2,
                textY2 + 55 + bounds.height(), textPaint);

    }

    private void drawChart(Canvas canvas) {
        int height = getMeasuredWidth();
        int width = getMeasuredWidth();

        textPaint.setStrokeWidth(2);

        gradientPaint.setMaskFilter(blurFilter);
        gradientPaint.setStrokeCap(Paint.Cap.ROUND);
        gradientPaint.setStrokeWidth(strokeWidth);

        textPaint.setTextSize(30);
        Rect bounds = new Rect();
        // measure the default label to derive the chart margins
        textPaint.getTextBounds("三个月前", 0, "三个月前".length(), bounds);
        leftOffset = bounds.width() / 2 + padding;
        topOffset = bounds.height() * 2 + padding;

        if(styleType == STYLE_RESTING) {
            drawRestingRate(canvas, width, height);
        }else if(styleType == STYLE_MAX){
            drawMaxHeartRate(canvas, width, height);
        }else {
            drawFatigueChart(canvas, width, height);
        }
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);

        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setDither(true); // set the dither to true
        textPaint.setStrokeJoin(Paint.Join.ROUND);

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setDither(true); // set the dither to true
        gradientPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public int[] getArcColors() {
        return arcColors;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs at most once per reset() call, then the flag is cleared.
        if (needsClear) {
            canvas.drawColor(0x00000000);
            needsClear = false;
        }
        drawChart(canvas);
    }

    public void reset() {
        needsClear = true;
        progress = 0;
        invalidate();
    }

    public void setArcColors(int[] arcColors) {
        this.arcColors = arcColors;
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Sets the marker value and the bubble text together. Passing -100 hides the marker.
     */
    public void setMeavalue(int meava, String mess){
        measuredValue = meava;
        message = mess;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * type selects the chart style (see styleType) and curentColor the marker colour (see
     * colorIndex). Both take effect on the redraw triggered here.
     */
    public void setStyle(int type, int curentColor){
        styleType = type;
        colorIndex = curentColor;
        invalidate();
    }

    /**
     * The new reference value shows on the fatigue chart after the redraw triggered here.
     */
    public void setTextValue(int textV) {
        textValue = textV;
        invalidate();
    }
}
