package com.mitenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Fragment 切换动画使用的根布局: 属性动画可按自身宽高的比例平移(xFraction / yFraction)
 */
public class FractionTranslateLayout extends LinearLayout {

    private float xFraction = 0;
    private float yFraction = 0;

    public FractionTranslateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getXFraction() {
        return xFraction;
    }

    public void setXFraction(float fraction) {
        xFraction = fraction;
        setTranslationX(getWidth() * fraction);
    }

    public float getYFraction() {
        return yFraction;
    }

    public void setYFraction(float fraction) {
        yFraction = fraction;
        setTranslationY(getHeight() * fraction);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 尺寸确定前设置的比例在此生效
        setTranslationX(w * xFraction);
        setTranslationY(h * yFraction);
    }
}
