package com.baidu.duer.dcs.duerlink.dlp.inter;

import android.content.Context;

import com.baidu.duer.dcs.duerlink.dlp.bean.DlpAppMessage;
import com.baidu.duer.dcs.duerlink.dlp.session.DlpServerSession;

/**
 * 一个 namespace 的消息处理
 */
public abstract class DlpHandleStrategy {
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void handleData(DlpAppMessage dlpAppMessage, DlpServerSession session);
}
