package com.mitenia.f002.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.mitenia.f002.databinding.NavigationSegmentViewBinding;

/**
 * Navigation bar with a back button and two segment labels (layout navigation_segment_view).
 */
public class NavigationSegmentView extends FrameLayout {

    public NavigationSegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        NavigationSegmentViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
