package com.baidu.duer.dcs.duerlink.dlp.session;

import android.content.Context;

import com.baidu.duer.dcs.duerlink.DlpSdk;
import com.baidu.duer.dcs.duerlink.dlp.bean.ServerInfo;
import com.baidu.duer.dcs.duerlink.dlp.inter.DlpSessionListener;
import com.baidu.duer.dcs.duerlink.dlp.inter.SendMessageCallBack;
import com.baidu.duer.dcs.duerlink.transport.bean.DlpMessage;
import com.baidu.duer.dcs.duerlink.utils.AppMessageParser;
import com.baidu.duer.dcs.duerlink.utils.DlpMessageResolver;
import com.baidu.duer.dcs.duerlink.utils.DlpMessageSender;
import com.baidu.duer.dcs.util.CommonUtil;

import java.net.Socket;

/**
 * The link to a DLP server found on the network: its messages go to DlpSdk's client listener.
 */
public class DlpClientSession implements DlpSessionListener {
    private final Socket socket;
    private final ServerInfo serverInfo;
    private final DlpMessageSender sender = new DlpMessageSender();
    private final DlpMessageResolver resolver = new DlpMessageResolver(DlpMessage.MSG_TYPE_TO_CLIENT);

    public DlpClientSession(Socket socket, Context context, ServerInfo serverInfo) {
        this.socket = socket;
        this.serverInfo = serverInfo;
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

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    public boolean sendMessage(DlpMessage message) {
        return sender.sendMessage(message);
    }

    @Override
    public void onMessage(DlpMessage message) {
        DlpSdk.getInstance().onMessage(AppMessageParser.parseAppToClientMessage(message.getBody()), this);
    }

    @Override
    public void heartBeat() {
    }

    @Override
    public void onError(Exception e) {
        DlpSdk.getInstance().onClientError(e);
        close();
    }

    public void close() {
        resolver.uninitialize();
        sender.uninitialize();
        CommonUtil.closeQuietly(socket);
        DlpClientSessionManager.getInstance().removeSession(this);
    }
}
