package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.framework.message.Event;
import com.baidu.duer.dcs.http.IInputQueue;

/**
 * 消息发送接口类
 */

public interface IMessageSender {

    /**
     * 发送Event
     *
     * @param event 待发送的Message
     */
    void sendEvent(Event event);

    /**
     * 发送Event
     *
     * @param event     待发送的Message
     * @param iInputQueue 处理DataStream的InputQueue
     */
    void sendEvent(Event event, final IInputQueue iInputQueue, IResponseListener responseListener);
    /**
     * 发送Event
     *
     * @param event 待发送的Message
     */
    public void sendEvent(Event event, IResponseListener listener);

    /**
     * 发送Event并附带Context
     */
    public void sentEventWithClientContext(Event inputEvent, IResponseListener listener);

    /**
     * 发送Event并附带Context
     */
    void sentEventWithClientContext(Event recordStartEvent, IResponseListener listener, String audioInputStreamId);

    void startConnect();


}
