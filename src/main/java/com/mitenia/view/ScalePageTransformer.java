/*
 * Scales and fades each ViewPager page by its distance from the centred position, from full size
 * at 0 down to 0.8 at one page away or more.
 */
package com.mitenia.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 用于ViewPager添加缩放切换效果 <br>
 * <pre>
 * mViewPager.setPageTransformer(false, new ScalePageTransformer());
 * </pre>
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    private static final String TAG = "ScalePageTransformer";
    /**
     * 缩小的比例
     */
    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 0.8f;

    @Override
    public void transformPage(View page, float position) {

        if (position < -1) { // [-Infinity,-1)
            position = -1;
        } else if (position > 1) { // (1,+Infinity]
            position = 1;
        }
        // After clamping, tempScale is 1 minus the distance, from 0 to 1; position 0.5 gives 0.8 +
        // 0.5 * 0.2 = 0.9 for both scale and alpha.
        float tempScale = position < 0 ? 1 + position : 1 - position;
        float slope = (MAX_SCALE - MIN_SCALE) / 1;
        float scaleValue = MIN_SCALE + tempScale * slope;
        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);
        page.setAlpha(scaleValue);
    }
}
