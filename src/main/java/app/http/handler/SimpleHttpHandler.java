/*
 * Keeps a context but does nothing beyond the base Handler's handleMessage, so every message it
 * receives is dropped.
 */
package app.http.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class SimpleHttpHandler extends Handler {

    private Context context;

    public SimpleHttpHandler(Context context){
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

    }
}
