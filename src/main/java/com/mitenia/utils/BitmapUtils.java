/*
 * Shrinks bitmaps in two stages. A size pass picks an integer inSampleSize from the image bounds,
 * then a quality pass re-encodes the image as JPEG until it is at most about 500 KB and decodes it
 * again. comp starts from an in-memory Bitmap and getimage starts from a file path; both end in
 * compressImage.
 */
package com.mitenia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    /**
     * Decodes a drawable resource, asking for ARGB_8888, which uses four bytes per pixel.
     */
    public static Bitmap bitmapConfig(Context context, int res) {
        BitmapFactory.Options opts = new BitmapFactory.Options();

        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;//设置我们想要的Config

        return BitmapFactory.decodeResource(context.getResources(), res, opts);
    }

    public static Bitmap comp(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Above 1 MB (1024 KB) at quality 100, the image is re-encoded once at quality 50 before
        // the size pass.
        if (baos.toByteArray().length / 1024 > 1024) {//判断如果图片大于1M,进行压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);//这里压缩50%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设为true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds true, the decode returns no bitmap and only fills outWidth and
        // outHeight.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 1920f;//这里设置高度为1920f
        float ww = 1080;//这里设置宽度为1080f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be等于1时不缩放
        // A side counts only when it is the longer side and exceeds its own limit. For example,
        // 4000x3000 gives be = (int)(4000/1080) = 3. A square image (w == h) is never subsampled.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        //新的压缩图片  重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        bitmap = compressImage(bitmap);
        return bitmap;//压缩好比例大小后再进行质量压缩
    }

    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
        int options = 100;
        // Each pass re-encodes the original image at the current quality, not the previous result.
        // Because options is lowered after compressing, the first pass repeats quality 100, and
        // the next passes try 90, 80 and so on.
        while (baos.toByteArray().length / 1024 > 500) {
            //循环判断压缩后图片是否大于500kb,大于继续压缩
            baos.reset();
            //重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            //这里压缩options%,把压缩后的数据存放到baos中
            options -= 10;
            //每次都减少10
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        //把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        //把ByteArrayInputStream数据生成图片

        return bitmap;
    }

    /**
     * Same two-stage scheme as comp, but reading from srcPath, with an 800x480 limit and no
     * initial 1 MB re-encode.
     */
    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设为true了
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);//此时返回bm为空

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1; //be=1表示不缩放
        // For example, a 3000x4000 file has h > 800, so be = (int)(4000/800) = 5.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

        return compressImage(bitmap);//压缩好比例大小后再进行质量压缩
    }

    public static void setImageBitmap(Context context, LruCache<String, Bitmap> mMemoryCache, ImageView mImageView, String imageUrl, int mZoomFactor) {
        // Hands the binding to the ImageLoader singleton, passing only the context, zoom factor
        // and view.
        ImageLoader.getInstens().bingImageView(context,mZoomFactor,mImageView);
    }
}
