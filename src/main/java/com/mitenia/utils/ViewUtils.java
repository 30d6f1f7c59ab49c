package com.mitenia.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitenia.application.FiilApplication;

/**
 * View helpers that resolve colors and drawables through FiilApplication.appContext rather than
 * through each view's own context.
 */
public class ViewUtils {
    /**
     * 隐藏键盘
     * @param view
     */
    public static void hideKeyboard(View view) {
        // The keyboard is hidden for whatever window the view is attached to, found through its
        // window token.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     * @param view
     */
    public static void showKeyboard(View view) {
        // Focus is requested first because the input method shows the keyboard only for the view
        // that holds focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }


    /**
     * Returns true only when a clipboard service exists and the clip was set. An empty message
     * returns false without touching the clipboard. Any exception is swallowed and also gives
     * false.
     */
    public static boolean copy(Context context, String msg) {
        if (null == context || msg.isEmpty())
           return false;
        boolean status = false;
        try {
            ClipboardManager cm = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                // "text" is the clip's label, not its content.
                ClipData clipData = ClipData.newPlainText("text", msg);
                cm.setPrimaryClip(clipData);
                status = true;
            }
        } catch (Exception e) {

        }
        return status;
    }

    /**
     * 根据dp转px
     */
    public static int dp2px(int dp) {
        try {
            final float scale = FiilApplication.appContext.getResources().getDisplayMetrics().density;
            // Half a unit is added in the direction of the sign before rounding. For example,
            // density 2.75 and dp 3 give 8.25 + 0.5 = 8.75, which rounds to 9. Any exception gives
            // 0.
            return Math.round(dp * scale + 0.5f * (dp >= 0 ? 1 : -1));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 根据px转dp
     */
    public static int px2dp(int px) {
        try {
            final float scale = FiilApplication.appContext.getResources().getDisplayMetrics().density;
            // The cast truncates toward zero, so the signed half makes this round half away from
            // zero. For example, density 2.75 and px 10 give 3.64 + 0.5 = 4.14, so 4; px -10 gives
            // -4.
            return (int) (px / scale + 0.5f * (px >= 0 ? 1 : -1));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * True for both null and "".
     */
    public static boolean isNull(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * 滚动到指定位置
     *
     * @param recyclerView
     * @param position
     * @param top
     */
    public static void scroll2Position(RecyclerView recyclerView, int position, int top) {
        if (recyclerView == null)
            return;

        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Scrolls only with a LinearLayoutManager, an adapter and a position in [0,
            // itemCount). Otherwise this is a silent no-op. top is the pixel offset from the start
            // edge.
            if (layoutManager instanceof LinearLayoutManager
                    && recyclerView.getAdapter() != null
                    && position >= 0
                    && position < recyclerView.getAdapter().getItemCount()) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, top);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置图片
     *
     * @param view       图片view
     * @param isSelected 是否选中
     * @param trueRes    true 的资源图片
     * @param falseRes   false 的资源图片
     */
    public static void setImage(ImageView view, boolean isSelected, @DrawableRes int trueRes, @DrawableRes int falseRes) {
        // AppCompatResources lets vector drawables load on older API levels.
        view.setImageDrawable(getDrawable(isSelected ? trueRes : falseRes));
    }

    /**
     * 设置图片背景色
     *
     * @param view       图片view
     * @param isSelected 是否选中
     * @param trueRes    true 的资源颜色
     * @param falseRes   false 的资源颜色
     */
    public static void setImageBgColor(ImageView view, boolean isSelected, @ColorRes int trueRes, @ColorRes int falseRes) {
        view.setBackgroundColor(FiilApplication.appContext.getColor(isSelected ? trueRes : falseRes));
    }


    /**
     * 设置图片
     *
     * @param view the image view
     * @param res  图片资源
     */
    public static void setImageDrawable(ImageView view, @DrawableRes int res) {
        view.setImageDrawable(getDrawable(res));
    }

    /**
     * 设置图片颜色
     *
     * @param view       图片view
     * @param isSelected 是否选中
     * @param trueRes    true 的资源颜色
     * @param falseRes   false 的资源颜色
     */
    public static void setImageTint(ImageView view, boolean isSelected, @ColorRes int trueRes, @ColorRes int falseRes) {
        if (view == null) {
            return;
        }
        try {
            // mutate() keeps the tint from spreading to other views that share the same drawable
            // state. A view with no drawable throws here; the exception is logged and the view is
            // left unchanged.
            Drawable drawable = view.getDrawable().mutate();
            DrawableCompat.setTint(drawable, FiilApplication.appContext.getColor(isSelected ? trueRes : falseRes));
            view.setImageDrawable(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置显示隐藏
     *
     * @param view
     * @param isShow
     */
    public static void setShow(View view, boolean isShow) {
        // Hiding uses GONE, so the view also gives up its layout space.
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置 文本左图片
     *
     * @param view       文本
     * @param padding    padding值
     * @param isSelected 是否选中
     * @param trueRes    true 的资源图片
     * @param falseRes   false 的资源图片
     */
    public static void setTextDrawableLeft(TextView view, int padding, boolean isSelected, @DrawableRes int trueRes, @DrawableRes int falseRes) {
        try {
            // padding is in dp and converted to px. Failures are swallowed silently.
            view.setCompoundDrawablePadding(dp2px(padding));
            // Resource id 0 leaves the other three sides with no drawable.
            view.setCompoundDrawablesWithIntrinsicBounds(isSelected ? trueRes : falseRes, 0, 0, 0);
        } catch (Exception e) {

        }
    }

    /**
     * 设置 文本上图片
     *
     * @param view       文本
     * @param padding    padding值
     * @param isSelected 是否选中
     * @param trueRes    true 的资源图片
     * @param falseRes   false 的资源图片
     */
    public static void setTextDrawableTop(TextView view, int padding, boolean isSelected, @DrawableRes int trueRes, @DrawableRes int falseRes) {
        try {
            view.setCompoundDrawablePadding(dp2px(padding));
            // Same as the left variant, but the drawable goes on top and the other sides are
            // cleared.
            view.setCompoundDrawablesWithIntrinsicBounds(0, isSelected ? trueRes : falseRes, 0, 0);
        } catch (Exception e) {

        }
    }

    /**
     * 获取drawable
     *
     * @param trueRes
     */
    public static Drawable getDrawable(@DrawableRes int trueRes) {
        return AppCompatResources.getDrawable(FiilApplication.appContext, trueRes);
    }

    /**
     * 设置 文本颜色
     *
     * @param view          文本
     * @param isSelected    是否选中
     * @param selectedColor true 的颜色
     * @param unSelectColor false 的颜色
     */
    public static void setTextSelectColor(TextView view, boolean isSelected, @ColorRes int selectedColor, @ColorRes int unSelectColor) {
        view.setTextColor(FiilApplication.appContext.getColor(isSelected ? selectedColor : unSelectColor));
    }

    /**
     * 设置 文本size
     *
     * @param view       文本
     * @param isSelected 是否选中
     * @param selectSize true 的size
     * @param unSelectSz false 的size
     */
    public static void setTextSelectSize(TextView view, boolean isSelected, int selectSize, int unSelectSz) {
        // The int is passed to setTextSize(float), which reads it as sp.
        view.setTextSize(isSelected ? selectSize : unSelectSz);

    }

    public static void setViewBg(View view, boolean isSelected, int selectBg, int unSelectBg) {
        // Both ids are drawable resources, even though the parameters are plain ints.
        view.setBackground(isSelected ? getDrawable(selectBg) : getDrawable(unSelectBg));
    }

}
