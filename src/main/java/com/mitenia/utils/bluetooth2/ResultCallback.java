/*
 * Success-or-failure callback whose default fail shows a toast, so implementers need to supply
 * only success.
 */
package com.mitenia.utils.bluetooth2;

import com.mitenia.application.FiilApplication;
import com.mitenia.utils.ToastUtils;

public interface ResultCallback {
    public void success();

    public default void fail() {
        ToastUtils.showToast(FiilApplication.appContext, "");
    }
}
