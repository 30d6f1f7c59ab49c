/*
 * Answers "GetSupportedNamespaces" with the namespace list built by
 * ToClientDataUtil.supportedNamespaces() and sends it on the requesting session. Every incoming
 * message is logged first, and other names get no reply.
 */
package com.baidu.duer.dcs.duerlink.dlp.strategy;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.duer.dcs.duerlink.dlp.bean.DlpAppMessage;
import com.baidu.duer.dcs.duerlink.dlp.inter.DlpHandleStrategy;
import com.baidu.duer.dcs.duerlink.dlp.session.DlpServerSession;
import com.baidu.duer.dcs.duerlink.dlp.util.ToClientDataUtil;
import com.baidu.duer.dcs.duerlink.transport.bean.DlpMessage;

/**
 * @description: Protocol支持的namespaces
 **/

public class ProtocolHandler extends DlpHandleStrategy {
    @Override
    public void handleData(DlpAppMessage dlpAppMessage, DlpServerSession session) {
        Log.i("dlp-chen", "dlp.protocol");
        if (TextUtils.equals(dlpAppMessage.getName(), "GetSupportedNamespaces")) {
            // The reply does not depend on the payload, so every request gets the same list.
            session.sendMessage(DlpMessage.createByJsonStringToClient(ToClientDataUtil.supportedNamespaces()));
        }
    }
}
