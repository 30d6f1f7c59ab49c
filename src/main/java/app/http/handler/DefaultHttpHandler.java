/*
 * Holds a context but handles no message codes: every message falls through the empty switch after
 * the base Handler call.
 */
package app.http.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class DefaultHttpHandler extends Handler {
    private Context context;

    public DefaultHttpHandler(Context context) {
        this.context = context;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){

        }
    }

}
