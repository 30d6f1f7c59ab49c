package com.mitenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 底部滑出菜单的容器
 */
public class SlideFramelayout extends FrameLayout {

    public SlideFramelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
