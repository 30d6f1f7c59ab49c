package com.mitenia.main.f041.dialogfragment;

import android.content.Context;

/**
 * 弹窗尺寸计算用的屏幕宽高 (像素)
 */
public class DialogScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
