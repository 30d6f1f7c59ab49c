/*
 * Replies to both "GetStatus" and "Update" with the same update status built by
 * ToClientDataUtil.systemUpdateStatus. "Update" starts nothing; it only returns that status.
 */
package com.baidu.duer.dcs.duerlink.dlp.strategy;

import android.text.TextUtils;

import com.baidu.duer.dcs.duerlink.dlp.bean.DlpAppMessage;
import com.baidu.duer.dcs.duerlink.dlp.inter.DlpHandleStrategy;
import com.baidu.duer.dcs.duerlink.dlp.session.DlpServerSession;
import com.baidu.duer.dcs.duerlink.dlp.util.ToClientDataUtil;
import com.baidu.duer.dcs.duerlink.transport.bean.DlpMessage;

public class SystemUpdateHandler extends DlpHandleStrategy {
    @Override
    public void handleData(DlpAppMessage dlpAppMessage, DlpServerSession session) {
        if(TextUtils.equals(dlpAppMessage.getName(),"GetStatus")||TextUtils.equals(dlpAppMessage.getName(),"Update")) {
            // All the arguments are constants, so every request gets an identical reply that
            // always reports "UPDATABLE".
            session.sendMessage(DlpMessage.createByJsonStringToClient(ToClientDataUtil.systemUpdateStatus("1.2.0","","22","","UPDATABLE")));
        }
    }
}
