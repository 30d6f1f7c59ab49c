package com.baidu.duer.dcs.duerlink.dlp.inter;

import com.baidu.duer.dcs.duerlink.transport.bean.DlpMessage;

/**
 * 会话收到的消息、心跳与错误
 */
public interface DlpSessionListener {
    void onMessage(DlpMessage message);

    void heartBeat();

    void onError(Exception e);
}
