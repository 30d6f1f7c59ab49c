package com.mitenia.duer.compont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 语音输入时的加载指示
 */
public class SLoadingIndicatorView extends ProgressBar {
    public SLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
