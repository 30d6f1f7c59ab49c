package com.mitenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 引导页蒙层容器
 */
public class GuideView extends FrameLayout {

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
