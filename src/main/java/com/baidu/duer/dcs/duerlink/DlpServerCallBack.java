package com.baidu.duer.dcs.duerlink;

import com.baidu.duer.dcs.duerlink.dlp.session.DlpServerSession;

/**
 * 服务端会话的建立、断开与错误
 */
public interface DlpServerCallBack {
    void onConnected(DlpServerSession session);

    void onDisconnected(DlpServerSession session);

    void onError(String message);
}
