/*
 * Answers a "GetStatus" request with the alerts module's current client context, repackaged as a
 * status reply. The context message is serialized to JSON, its namespace prefix is rewritten by
 * plain text replacement, and the result is wrapped under "to_client" and sent on the session that
 * asked. Other message names are ignored.
 */
package com.baidu.duer.dcs.duerlink.dlp.strategy;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.duer.dcs.devicemodule.alerts.AlertsDeviceModule;
import com.baidu.duer.dcs.duerlink.DcsDelegate;
import com.baidu.duer.dcs.duerlink.dlp.bean.DlpAppMessage;
import com.baidu.duer.dcs.duerlink.dlp.inter.DlpHandleStrategy;
import com.baidu.duer.dcs.duerlink.dlp.session.DlpServerSession;
import com.baidu.duer.dcs.duerlink.transport.bean.DlpMessage;
import com.baidu.duer.dcs.framework.message.BaseMessage;
import com.baidu.duer.dcs.util.ObjectMapperUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title: 闹钟数据解析
 **/

public class AlertHandler extends DlpHandleStrategy {


    @Override
    public void handleData(DlpAppMessage dlpAppMessage, DlpServerSession session) {
        if (TextUtils.equals(dlpAppMessage.getName(), "GetStatus")) {//获取状态
            AlertsDeviceModule alertsDeviceModule = (AlertsDeviceModule) DcsDelegate.getInstance().getInternalApi().getDeviceModule("ai.dueros.device_interface.alerts");
            BaseMessage baseBean = alertsDeviceModule.clientContext();
            // The header is renamed to "Status" so that the client reads the message as a status
            // reply rather than a context entry.
            baseBean.getHeader().setName("Status");
            String json = ObjectMapperUtil.instance().objectToJson(baseBean);
            JSONObject jsonObject = new JSONObject();
            // The replacement runs over the whole JSON text, so every occurrence is rewritten,
            // including any inside payload values; for example "ai.dueros.device_interface.alerts"
            // becomes "dlp.alerts".
            json = json.replace("ai.dueros.device_interface","dlp");
            try {
                // If the rewritten text does not parse, the exception is only printed, and an
                // empty "{}" object is still sent below.
                jsonObject.put("to_client", new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("dlp-chen", "alert clientContext " + jsonObject);
            session.sendMessage(DlpMessage.createByJsonStringToClient(jsonObject.toString()));
        }
    }
}
