package com.baidu.duer.dcs.duerlink.dlp.inter;

/**
 * 消息发送线程的状态
 */
public interface SendMessageCallBack {
    void success();

    void onError(Exception e);
}
