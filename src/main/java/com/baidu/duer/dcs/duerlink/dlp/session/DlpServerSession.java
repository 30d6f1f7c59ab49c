package com.baidu.duer.dcs.duerlink.dlp.session;

import android.content.Context;

import com.baidu.duer.dcs.duerlink.DlpAppMessageDispatcher;
import com.baidu.duer.dcs.duerlink.dlp.inter.DlpSessionListener;
import com.baidu.duer.dcs.duerlink.dlp.inter.SendMessageCallBack;
import com.baidu.duer.dcs.duerlink.transport.bean.DlpMessage;
import com.baidu.duer.dcs.duerlink.utils.DlpMessageResolver;
import com.baidu.duer.dcs.duerlink.utils.DlpMessageSender;
import com.baidu.duer.dcs.util.CommonUtil;

import java.net.Socket;

/**
 * A connected client of the DLP server: its messages go to the dispatcher, replies are queued to
 * it. An error closes the session.
 */
public class DlpServerSession implements DlpSessionListener {
    private final Socket socket;
    private final DlpMessageSender sender = new DlpMessageSender();
    private final DlpMessageResolver resolver = new DlpMessageResolver(DlpMessage.MSG_TYPE_TO_SERVER);

    public DlpServerSession(Socket socket, Context context) {
        this.socket = socket;
        DlpAppMessageDispatcher.getInstance().setContext(context);
        sender.initialize(socket, new SendMessageCallBack() {
            @Override
            public void success() {
            }

            @Override
            public void onError(Exception e) {
                close();
            }
        });
        resolver.initialize(this, socket);
    }

    public boolean sendMessage(DlpMessage message) {
        return sender.sendMessage(message);
    }

    @Override
    public void onMessage(DlpMessage message) {
        DlpAppMessageDispatcher.getInstance().dispatch(message, this);
    }

    @Override
    public void heartBeat() {
    }

    @Override
    public void onError(Exception e) {
        close();
    }

    public void close() {
        resolver.uninitialize();
        sender.uninitialize();
        CommonUtil.closeQuietly(socket);
        DlpServerSessionManager.getInstance().removeSession(this);
    }
}
