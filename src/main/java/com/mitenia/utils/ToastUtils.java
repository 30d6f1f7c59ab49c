/*
 * Shows toasts and snackbars. The static showToast overloads reuse one cached Toast, plus a
 * separate one with a custom text size, and change its text instead of making a new toast. They
 * then schedule a shared hideRunnable on a Handler to cancel the toasts after the given
 * milliseconds. The instance methods use the application context saved by getInstanse, or a View
 * for snackbars.
 */
package com.mitenia.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

/**
 * 单例实现的Toast与SnackBar封装工具
 */
public class ToastUtils {

    private volatile static ToastUtils instance;
    /**
     * Overwritten on every getInstanse call, so the latest caller's application context wins;
     * holding the application context avoids keeping an Activity.
     */
    private static Context appContext;

    private static Toast toast;
    private static Toast sizedToast;

    /**
     * Created when the class loads and bound to that thread's Looper, so the class must first be
     * used on a thread that has one, or the constructor throws.
     */
    private static Handler handler = new Handler();

    /**
     * Cancels both cached toasts at once, so a timed hide scheduled by one overload also ends the
     * other.
     */
    private static Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {

            if (toast != null)
                toast.cancel();

            if (sizedToast != null)
                sizedToast.cancel();
        }
    };


    private ToastUtils() {

    }

    public static ToastUtils getInstanse(Context mContext) {
        if (instance == null) {
            synchronized (ToastUtils.class) {
                if (instance == null) {
                    instance = new ToastUtils();
                }
            }
        }
        appContext = mContext.getApplicationContext();
        return instance;
    }

    public void showSnack(View view, String content) {
        Snackbar.make(view, content, Snackbar.LENGTH_SHORT).show();
    }


    public void showToast(String msg) {
        if (appContext == null) {
            return;
        }
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showSnack(View view, String content, String actionText, View.OnClickListener onClickListener) {
        Snackbar.make(view, content, Snackbar.LENGTH_SHORT)
                .setAction(actionText, onClickListener)
                .show();
    }


    public static void showToast(Context mContext, String info, int duration) {
        if (mContext == null)
            return;

        // Removing the pending hide first lets a new message restart the timer. For example, two
        // calls 1000 ms apart, each with duration 1500, hide at 2500 ms rather than 1500.
        handler.removeCallbacks(hideRunnable);

        // The toast is created once, from the first context passed, and reused afterwards; later
        // calls only change its text.
        if (toast != null)
            toast.setText(info);
        else
            toast = Toast.makeText(mContext, info, Toast.LENGTH_SHORT);

        handler.postDelayed(hideRunnable, duration);
        toast.show();
    }

    public static void showToast(Context mContext, String info, int duration, int textSize) {


        // mContext must be non-null when sizedToast is first created; after that, mContext is not
        // read.
        handler.removeCallbacks(hideRunnable);
        if (sizedToast != null)
            sizedToast.setText(info);
        else {
            sizedToast = Toast.makeText(mContext, info, Toast.LENGTH_SHORT);
            // When getView returns null, the text size is left unchanged. textSize applies only on
            // creation, so later calls with a different size keep the first one.
            ViewGroup viewGroup = (ViewGroup) sizedToast.getView();
            if (viewGroup != null) {
                TextView view = (TextView) viewGroup.getChildAt(0);
                view.setTextSize(textSize);
            }

        }

        handler.postDelayed(hideRunnable, duration);
        sizedToast.show();


    }


    public static void showToast(Context mContext, int rId, int duration) {
        showToast(mContext, mContext.getResources().getString(rId), duration);
    }

    public static void showToast(Context mContext, String info) {
        // Default duration is 1500 ms.
        showToast(mContext, info, 1500);
    }

    public static void show(Context mContext, String info) {
        showToast(mContext, info);
    }

    public static void show(Context mContext, String info, int duration) {
        showToast(mContext, info, duration);
    }

    public void showSnack(View view, String content, String actionText, final SnackListener listener) {
        // Adapts SnackListener to View.OnClickListener; listener must not be null, because it is
        // invoked on click.
        showSnack(view, content, actionText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickSnack(v);
            }
        });
    }

    public interface SnackListener {
        void onClickSnack(View v);
    }
}
