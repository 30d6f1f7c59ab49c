/*
 * Answers "GetStatus" with system information that ToClientDataUtil.systemInfo builds from the
 * handler's context. "HardReset" is only logged and sends no reply, and other names are ignored.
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
 * @description: dlp.SystemInformation
 **/

public class SystemInformationHandler extends DlpHandleStrategy {

    @Override
    public void handleData(DlpAppMessage dlpAppMessage, DlpServerSession session) {
        if (TextUtils.equals(dlpAppMessage.getName(), "GetStatus")) {
            Log.i("dlp-chen", "GetStatus");
            // getContext() is inherited from DlpHandleStrategy and passed straight to systemInfo.
            session.sendMessage(DlpMessage.createByJsonStringToClient(ToClientDataUtil.systemInfo(getContext())));
        }
        if(TextUtils.equals(dlpAppMessage.getName(),"HardReset")){
            Log.i("dlp-chen", "HardReset");
        }

    }
}
