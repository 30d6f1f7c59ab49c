/*
 * Helpers for sizing bitmap decoding to an ImageView. getImageViewSize picks a target width and
 * height, and the two caculateInSampleSize overloads turn the outWidth and outHeight already read
 * into BitmapFactory.Options into a sampling factor.
 */
package com.mitenia.utils;

import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;

public class ImageUtils {

    /**
     * Each dimension falls through the measured size, then the layout parameter, then the view's
     * max dimension read by reflection, then the screen size. MATCH_PARENT and WRAP_CONTENT are
     * negative, so they fall through as well.
     */
    public static ImageSize getImageViewSize(ImageView imageView)
    {
        ImageSize imageSize = new ImageSize();
        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        int width = imageView.getWidth();//获取imageView的实际宽度
        if (width <= 0)
            width = lp.width;//获取imageView在layout中声明的宽度
        if (width <= 0)
            width = getImageViewFieldValue(imageView, "mMaxWidth");//检查最大值
        if (width <= 0)
            width = displayMetrics.widthPixels;
        int height = imageView.getHeight();//获取imageView的实际高度
        if (height <= 0)
            height = lp.height;//获取imageView在layout中声明的高度
        if (height <= 0)
            height = getImageViewFieldValue(imageView, "mMaxHeight");//检查最大值
        if (height <= 0)
            height = displayMetrics.heightPixels;
        imageSize.width = width;
        imageSize.height = height;
        return imageSize;
    }

    /**
     * Reads a declared ImageView field by name through reflection. It returns 0 when the field is
     * missing or inaccessible, or when it holds 0, a negative value or Integer.MAX_VALUE.
     */
    private static int getImageViewFieldValue(Object viewObject,
                                              String public_field_name)
    {
        int value = 0;
        Field field;
        try
        {
            field = ImageView.class.getDeclaredField(public_field_name);
            field.setAccessible(true);

            int fieldValue = field.getInt(viewObject);
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE)//最大边界守护
                value = fieldValue;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return value;
    }
    /**
     * Plain holder whose fields are package-private, so only code in this package can read them.
     */
    public static class ImageSize
    {
        int width;
        int height;
    }


    /**
     * The factor is the larger of the rounded width and height ratios: 4000x3000 for 1000x1000
     * gives 4 and 3, so 4. An image within both bounds keeps 1, and a 1400x900 image for 1000x1000
     * also rounds to 1.
     */
    public static int caculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
        int inSampleSize = 1;
        final int width = options.outWidth; //原始宽度
        final int height = options.outHeight;
        if(width >reqWidth || height > reqHeight){
            int widthRadio = Math.round(width * 1.0f/reqWidth);
            int heightRadio = Math.round(height * 1.0f/reqHeight);
            inSampleSize = Math.max(widthRadio,heightRadio);
        }
        return inSampleSize;
    }

    /**
     * 一维。只按宽度计算采样率
     * @param options
     * @param reqWidth
     * @return
     */
    public static int caculateInSampleSize(BitmapFactory.Options options, int reqWidth){
        int inSampleSize = 1;
        final int width = options.outWidth; //原始宽度
        // For example, a width of 3000 for a target of 800 gives 3.75, which rounds to 4.
        if(width >reqWidth){
            int widthRadio = Math.round(width * 1.0f/reqWidth);
            inSampleSize = widthRadio;
        }
        return inSampleSize;
    }
}
