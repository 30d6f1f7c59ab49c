/*
 * Draws a circle or square filled with a layered sine wave and an optional border. On each size
 * change buildShader paints the wave into a bitmap: a behind-colored curve, then two copies of the
 * same curve shifted left in the front color, the second at alpha 60. That bitmap becomes a
 * repeating BitmapShader on fillPaint. onDraw scales and shifts the shader with a matrix built
 * from the ratio fields, then draws the shape. Nothing wave-filled is drawn until showWave is true
 * and a nonzero size has produced a shader.
 */
package cn.seldato.skin.manager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.android_skin_loader_lib.R;

public class WaveView extends View {

    /**
     * onDraw divides the amplitude and wavelength ratios by these defaults, so the default values
     * give a scale of 1.
     */
    private static final float DEFAULT_WAVE_SHIFT_RATIO = 0f;
    private static final float DEFAULT_WATER_LEVEL_RATIO = .5f;
    private static final float DEFAULT_AMPLITUDE_RATIO = .06f;
    private static final float DEFAULT_WAVE_LENGTH_RATIO = .5f;
    private boolean showWave;
    private Paint fillPaint;
    /**
     * buildShader sets both fields from secondColor and firstColor unless setWaveColor was called.
     */
    private int behindWaveColor; //波浪后面的颜色
    private int frontWaveColor; // 波浪前面的颜色
    private BitmapShader waveShader; //着色器
    private boolean customWaveColor;

    private float amplitudeRatio = DEFAULT_AMPLITUDE_RATIO;//振幅比例
    private float waveLengthRatio = DEFAULT_WAVE_LENGTH_RATIO;//波长比例
    private float waterLevelRatio = DEFAULT_WATER_LEVEL_RATIO; //水位比例
    private float waveShiftRatio = DEFAULT_WAVE_SHIFT_RATIO; //波浪平移比例

    private double angularFrequency;//角频率
    private float amplitude; // 振幅
    private float waterLevel; // 水位高度
    private Paint borderPaint;

    /**
     * 形状类型
     */
    public enum ShapeType {
        CIRCLE, SQUARE
    }

    /**
     * Initializing from the later static constant is legal because static fields are set before
     * any instance initializer runs.
     */
    private ShapeType shapeType = DEFAULT_SHAPE_TYPE;
    public static final ShapeType DEFAULT_SHAPE_TYPE = ShapeType.SQUARE;

    private float viewWidth;
    private Matrix shaderMatrix;


    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }
    /**
     * Each view's own colors, read from its attributes in init. A setter's color is used at this
     * view's next buildShader.
     */
    public int firstColor;
    public int secondColor;
    private void buildShader(){
        // Bitmap.createBitmap rejects zero dimensions, so before a real size exists this returns
        // and any previous shader is kept as it was.
        if (getWidth()==0||getHeight()==0)
            return;
        if (!customWaveColor) {
            behindWaveColor=secondColor;
            frontWaveColor=firstColor;
        }
        // Two full sine periods across the width: width 400 gives a period of 200 px.
        angularFrequency = 4f*Math.PI /getWidth();
        // Height 300 gives amplitude 18 and water level 240, so the curve runs from 222 to 258;
        // each column is painted from the top edge down to it.
        amplitude = getHeight() * DEFAULT_AMPLITUDE_RATIO;
        waterLevel = getHeight()* 0.8f;
        viewWidth = getWidth();
        Bitmap bitmap = Bitmap.createBitmap(getWidth(),getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint wavePaint = new Paint();
        wavePaint.setStrokeWidth(1);
        wavePaint.setAntiAlias(true);
        // One sample per column, plus one more so that x equals the width.
        final int sampleCount = getWidth() + 1;
        float[] points = new float[sampleCount];
        wavePaint.setColor(behindWaveColor);
        for (int x = 0; x < sampleCount; x++) {
            double angle = angularFrequency * x;
            float y1 = (float) (waterLevel + amplitude * Math.sin(angle));
            canvas.drawLine(x, 0, x, y1, wavePaint);
            // 记录y值
            points[x] = y1;
        }
        wavePaint.setColor(frontWaveColor);
        // The front layers reuse the stored curve shifted left, wrapping through the modulo: width
        // 400 gives shift 50, so column 360 reads points[410 % 401], which is points[9].
        int shiftCount = (int) (viewWidth / 8);
        for(int x = 0; x < sampleCount; x++) {
            canvas.drawLine(x, 0, x, points[(x + shiftCount) % sampleCount], wavePaint);
        }
        wavePaint.setColor(frontWaveColor);
        // setColor also sets alpha from the color, so setAlpha must come after it; 60 of 255 is
        // about 24% opacity.
        wavePaint.setAlpha(60);//设置透明度
        shiftCount = (int) (viewWidth / 5);
        for(int x = 0; x < sampleCount; x++) {
            canvas.drawLine(x, 0, x, points[(x + shiftCount) % sampleCount], wavePaint);
        }
        // REPEAT lets the horizontal shift in onDraw wrap around seamlessly; CLAMP extends the top
        // and bottom rows when the shader is scaled or moved vertically.
        waveShader = new BitmapShader(bitmap, BitmapShader.TileMode.REPEAT, BitmapShader.TileMode.CLAMP);
        fillPaint.setShader(waveShader);//给paint设置着色器

    }
    private void init(Context context, AttributeSet attrs) {

        shaderMatrix = new Matrix(); // 用于缩放和平移

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);//设置抗锯齿，这样图形效果好些
        // Missing attributes fall back to the two hex defaults; recycle returns the pooled
        // TypedArray, so it must not be read after that.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScrollCircleColorChange, 0, 0);
        firstColor = a.getColor(R.styleable.ScrollCircleColorChange_firstColor,
                Color.parseColor("#069adc"));
        secondColor = a.getColor(R.styleable.ScrollCircleColorChange_secondColor,
                Color.parseColor("#41c1f4"));

        a.recycle();

    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public float getWaveLengthRatio() {
        return waveLengthRatio;
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public boolean isShowWave() {
        return showWave;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showWave && waveShader != null) {
            // The else branch clears the shader whenever showWave is false, so it is restored here
            // when drawing resumes.
            if(fillPaint.getShader() == null){
                fillPaint.setShader(waveShader);//给paint设置着色器
            }
            //按照波长和振幅的比例 缩放矩阵
            shaderMatrix.setScale(waveLengthRatio / DEFAULT_WAVE_LENGTH_RATIO,amplitudeRatio / DEFAULT_AMPLITUDE_RATIO,0,waterLevel);
            ///按照波的移动比例 设置矩阵的平移
            shaderMatrix.postTranslate(waveShiftRatio * getWidth(), getHeight() * 0.1f);
            waveShader.setLocalMatrix(shaderMatrix);
            Paint p = borderPaint;
            // Without setBorder, the width is 0 and the shape fills the whole view.
            float borderWidth = p == null ? 0 : p.getStrokeWidth();

            switch (shapeType) {
                case CIRCLE:
                    if (borderWidth > 0) { // 绘制边框
                        // The stroke is centered on the path, so the radius is reduced by half the
                        // border width to keep the stroke inside the view.
                        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (getWidth() - borderWidth) / 2f - 1f,
                                borderPaint);
                    }
                    // The radius is taken from the width alone, so in a view that is taller than
                    // wide the circle matches the width.
                    float radius = getWidth() / 2f - borderWidth;//获取半径
                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, fillPaint);//绘制圆心坐标和半径
                    break;
                case SQUARE:
                    if (borderWidth > 0) { // 绘制边框
                        // Insetting by half the stroke keeps the whole border line inside the view
                        // bounds.
                        canvas.drawRect(
                                borderWidth / 2f,
                                borderWidth / 2f,
                                getWidth() - borderWidth / 2f - 0.5f,
                                getHeight() - borderWidth / 2f - 0.5f, borderPaint);
                    }
                    canvas.drawRect(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth, fillPaint);
                    break;

                default:
                    break;
            }

        } else {
            // 清除着色器
            fillPaint.setShader(null);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilding on each size change keeps the bitmap matched to the current dimensions.
        buildShader();//在尺寸变化的时候创建着色器

    }

    /**
     * 设置振幅比例
     *
     * @param amplitudeRatio
     */
    public void setAmplitudeRatio(float amplitudeRatio) {
        // invalidate is called only when the value actually changes.
        if (this.amplitudeRatio != amplitudeRatio) {
            this.amplitudeRatio = amplitudeRatio;
            invalidate();
        }
    }

    /**
     * 设置边框宽度
     *
     * @param width
     * @param color
     */
    public void setBorder(int width, int color) {
        // The paint is created on the first call and reused after that; width 0 hides the border,
        // since onDraw draws it only when the width is above 0.
        if (borderPaint == null) {
            borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.STROKE);
        }
        borderPaint.setColor(color);
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * 设置水位线比例
     *
     * @param waterLevelRatio
     */
    public void setWaterLevelRatio(float waterLevelRatio) {
        if (this.waterLevelRatio != waterLevelRatio) {
            this.waterLevelRatio = waterLevelRatio;
            invalidate();
        }

    }

    /**
     * Marks the colors as custom so later rebuilds keep them rather than firstColor and
     * secondColor; at zero size the rebuild returns early, leaving the shader null until
     * onSizeChanged.
     */
    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        this.behindWaveColor = behindWaveColor;
        this.frontWaveColor = frontWaveColor;
        customWaveColor = true;
        waveShader = null;
        buildShader();
        invalidate();
    }

    /**
     * 设置波长比例
     *
     * @param waveLengthRatio
     */
    public void setWaveLengthRatio(float waveLengthRatio) {
        // The new ratio is read at the next onDraw.
        this.waveLengthRatio=waveLengthRatio;

    }

    /**
     * 设置波浪平移比例
     *
     * @param waveShiftRatio
     */
    public void setWaveShiftRatio(float waveShiftRatio) {
        if (this.waveShiftRatio != waveShiftRatio) {
            this.waveShiftRatio = waveShiftRatio;
            invalidate();

        }

    }

    public void setFirstColor(int firstColor) {
        // Takes effect at this view's next buildShader.
        this.firstColor = firstColor;
    }

    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
    }
public void setThreeColor(int threeColor){

}
    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    /**
     * The flag is read at the next onDraw; false also clears fillPaint's shader there.
     */
    public void setShowWave(boolean showWave) {
        this.showWave = showWave;

    }
}
