/*
 * A Handler created once per process and shared, holding only a weak reference to the application
 * context.
 */
package com.belrimex;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class WeakContextHandler extends Handler {
    WeakReference<Context> contextRef;
    private static WeakContextHandler instance;
    //传入context，防止内存泄漏
    WeakContextHandler(Context context) {
        contextRef = new WeakReference<Context>(context);
    }
    public static WeakContextHandler getInstance(Context context) {
        // The first call fixes the context and later arguments are ignored; the implicit Handler()
        // constructor binds to the Looper of the thread making that first call.
        if (instance == null) {
            instance = new WeakContextHandler(context.getApplicationContext());
        }
        return instance;
    }
}
