/*
 * Handles "SetBot" by reading "botId" from the payload, setting it as DcsDelegate's debug bot id
 * and confirming with status 0. A missing payload or an empty botId returns without any reply, so
 * in those cases the client gets no error message.
 */
package com.baidu.duer.dcs.duerlink.dlp.strategy;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.duer.dcs.duerlink.DcsDelegate;
import com.baidu.duer.dcs.duerlink.dlp.bean.DlpAppMessage;
import com.baidu.duer.dcs.duerlink.dlp.inter.DlpHandleStrategy;
import com.baidu.duer.dcs.duerlink.dlp.session.DlpServerSession;
import com.baidu.duer.dcs.duerlink.dlp.util.ToClientDataUtil;
import com.baidu.duer.dcs.duerlink.transport.bean.DlpMessage;

import org.json.JSONObject;

public class DebugHandler extends DlpHandleStrategy {
    @Override
    public void handleData(DlpAppMessage dlpAppMessage, DlpServerSession session) {
        Log.i("dlp-chen", "dlp.debug");
        if(TextUtils.equals(dlpAppMessage.getName(),"SetBot")){
            JSONObject payload = dlpAppMessage.getPayload();
            if (payload == null)
                return;
            String botId = payload.optString("botId");
            if(TextUtils.isEmpty(botId)){
                return;
            }
            DcsDelegate.getInstance().setDebugBotId(botId);
            // The confirmation is sent only after setDebugBotId returns.
            session.sendMessage(DlpMessage.createByJsonStringToClient(ToClientDataUtil.debugStatus(0,"设置成功")));
        }
    }
}
