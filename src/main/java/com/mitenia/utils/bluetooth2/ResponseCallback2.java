/*
 * Callback for one request: response receives the matched packet. The default onTimeout logs a
 * ValueCommand's command id, protocol id and type, then shows a toast, so implementers need to
 * override only response.
 */
package com.mitenia.utils.bluetooth2;

import android.util.Log;

import com.mitenia.application.FiilApplication;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.bluetooth.Packet;
import com.mitenia.utils.bluetooth.command.BaseCommand;
import com.mitenia.utils.bluetooth.command.ValueCommand;

public interface ResponseCallback2 {
    void response(Packet response);

    default void onTimeout(BaseCommand response) {
        if (response instanceof ValueCommand) {
            ValueCommand command = (ValueCommand) response;
            Log.e("TAG", "onTimeout: " + command.getCommandId() + ", " + command.getProtocolId() + ", " + command.getType());
        }
        ToastUtils.showToast(FiilApplication.appContext, "");
    }
}
