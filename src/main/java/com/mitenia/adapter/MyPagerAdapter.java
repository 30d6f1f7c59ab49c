package com.mitenia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 使用说明图片的分页: 第 type 组(0~2)的第 1~count 张图片, 资源名为 iv_explainN / iv1_explainN / iv2_explainN
 */
public class MyPagerAdapter extends PagerAdapter {

    private static final String[] PREFIXES = {"iv_explain", "iv1_explain", "iv2_explain"};
    private final Context context;
    private final int count;
    private final int type;
    private final SparseArray<Bitmap> bitmaps = new SparseArray<>();

    public MyPagerAdapter(Context context, int count, int type) {
        this.context = context;
        this.count = count;
        this.type = type;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int resId = context.getResources().getIdentifier(PREFIXES[type] + (position + 1), "drawable", context.getPackageName());
        if (resId != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            bitmaps.put(position, bitmap);
            imageView.setImageBitmap(bitmap);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 切换分组前释放已解码的图片
     */
    public void recycle() {
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.valueAt(i);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmaps.clear();
    }
}
