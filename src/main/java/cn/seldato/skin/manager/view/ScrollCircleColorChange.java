/*
 * Draws a single dot on a large circle. The circle's diameter is gradientLength and its centre is
 * (centerX, g), so the dot lies near the top of the view. The dot is filled with a three-colour
 * linear gradient laid along a fixed arc. setMode picks a target angle offset, and each onDraw
 * posts a message 10 ms later. Each message moves currentOffset one degree toward the target and
 * invalidates, which brings another draw; the loop stops once the two offsets are equal. Colours
 * come from styled attributes, and the colour setters take effect only at the next draw.
 */
package cn.seldato.skin.manager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.example.android_skin_loader_lib.R;

import com.mitenia.utils.DensityUtils;

public class ScrollCircleColorChange extends View {
    /**
     * The default ONE matches both offsets starting at 0, so no animation runs at first.
     */
    private Mode mode = Mode.ONE;
    //圆形宽度
    private int gradientLength;
    //小黑点半径
    private int dotRadius;
    //从边缘向里退多少像素 主要用于画小黑点
    private int ringOffset;

    /**
     * Degrees added to 262 to place the dot; changed one step per handler message.
     */
    private int currentOffset = 0;
    /**
     * Written only by setMode.
     */
    private int targetOffset;

    /**
     * Horizontal centre of the circle; half the measured width.
     */
    private int centerX;


    private int firstColor;
    private int secondColor;
    private int thirdColor;

    int[] gradientColors;
    Paint paint;
    /**
     * Computed once in the constructor; the colour setters do not refresh these arrays.
     */
    int[] firstRgb;
    int[] secondRgb;
    int[] thirdRgb;

    public ScrollCircleColorChange(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The centre lies g below the top edge and the dot moves on radius g - ringOffset, so the
        // top of that path is at y = ringOffset.
        gradientLength = DensityUtils.dip2px(context, 900);

        ringOffset = DensityUtils.dip2px(context, 6);
        dotRadius = DensityUtils.dip2px(context, 5);

        paint = new Paint();
        paint.setAntiAlias(true);


        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ScrollCircleColorChange,
                0, 0
        );

        firstColor = a.getColor(R.styleable.ScrollCircleColorChange_firstColor, Color.parseColor("#1377a4"));
        secondColor = a.getColor(R.styleable.ScrollCircleColorChange_secondColor, Color.parseColor("#1377a4"));
        thirdColor = a.getColor(R.styleable.ScrollCircleColorChange_thirdColor, Color.parseColor("#a7e4fc"));
        a.recycle();
        firstRgb = toRgb(firstColor);
        secondRgb = toRgb(secondColor);
        thirdRgb = toRgb(thirdColor);
    }

    private int[] toRgb(int color) {
        return new int[]{Color.red(color), Color.green(color), Color.blue(color)};
    }

    public int getFirstColor() {
        return firstColor;
    }

    public Mode getMode() {
        return mode;
    }

    public int getSecondColor() {
        return secondColor;
    }

    public int getThreeColor() {
        return thirdColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double startSin;
        double startCos;
        double endSin;
        double endCos;
        // 渐变从262°到278°
        startSin = Math.sin(4.572762640225144);
        startCos = Math.cos(4.572762640225144);
        endSin = Math.sin(4.852015320544236);
        endCos = Math.cos(4.852015320544236);

        // gradientLength / 2 is integer division, done before the result becomes a float.
        float g = gradientLength / 2;
        // These positions place secondColor at the midpoint of the gradient.
        float[] position = {0f, 0.5f, 1f};

        gradientColors = new int[]{
                firstColor,
                secondColor,
                thirdColor,
        };
        // The gradient is rebuilt on every draw, so colour setters take effect at the next draw.
        LinearGradient linearGradient = new LinearGradient((float) (centerX + (g - ringOffset) * startCos), (float) (g + (g - ringOffset) * startSin),
                (float) (centerX + (g - ringOffset) * endCos), (float) (g + (g - ringOffset) * endSin), gradientColors,
                position, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setStyle(Paint.Style.FILL);

        // The canvas y axis points down, so 270° is straight up. Offset 0 gives 262°, slightly
        // left of the top; 8 gives 270°, exactly (centerX, ringOffset); 16 gives 278°, slightly
        // right.
        double shaSin = Math.sin((currentOffset + 262) * Math.PI / 180);
        double shaCos = Math.cos((currentOffset + 262) * Math.PI / 180);
        canvas.drawCircle((float) (centerX + (g - ringOffset) * shaCos), (float) (g + (g - ringOffset) * shaSin), dotRadius, paint);
        // Every draw schedules a tick, and the handler redraws only while the offsets differ.
        // Moving from ONE to THREE therefore takes 16 ticks of at least 10 ms each.
        animationHandler.sendEmptyMessageDelayed(0, 10);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view.
     */
    private Handler animationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (currentOffset != targetOffset) {
                if (currentOffset > targetOffset) {
                    currentOffset--;
                } else {
                    currentOffset++;
                }
                invalidate();
            }
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = getMeasuredWidth() / 2;
    }

    public void setFirstColor(int firstColor) {
        this.firstColor = firstColor;
    }

    /**
     * Maps ONE, TWO and THREE to 0, 8 and 16 degrees. The invalidate starts the tick loop toward
     * the new target.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        switch (mode) {
            case ONE:
                targetOffset = 0;
                break;
            case TWO:
                targetOffset = 8;
                break;
            case THREE:
                targetOffset = 16;
                break;
        }
        invalidate();
    }

    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
    }

    public void setThreeColor(int threeColor) {
        this.thirdColor = threeColor;
    }

    private void drawBackdrop(Canvas canvas) {
    }

    private void drawOverlay(Canvas canvas) {
    }

    private void drawHighlight(Canvas canvas) {
    }

    public int getColor(int current) {
        return 0;
    }

    /**
     * Each constant selects one dot position; the offsets are assigned in setMode.
     */
    public enum Mode {
        ONE, TWO, THREE
    }
}
