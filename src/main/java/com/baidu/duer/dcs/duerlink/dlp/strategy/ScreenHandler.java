/*
 * Serves screen template state cached on DlpSdk and forwards template clicks upstream. The three
 * Get requests return the cached screen token, render player info or audio list, but only when the
 * cached string is non-empty; otherwise the request gets no reply. Click messages are not answered
 * on the session and are passed to DlpAppMessageDispatcher.postDcsEvent instead.
 */
package com.baidu.duer.dcs.duerlink.dlp.strategy;

import android.text.TextUtils;

import com.baidu.duer.dcs.duerlink.DlpAppMessageDispatcher;
import com.baidu.duer.dcs.duerlink.DlpSdk;
import com.baidu.duer.dcs.duerlink.dlp.bean.DlpAppMessage;
import com.baidu.duer.dcs.duerlink.dlp.inter.DlpHandleStrategy;
import com.baidu.duer.dcs.duerlink.dlp.session.DlpServerSession;
import com.baidu.duer.dcs.duerlink.dlp.util.ToClientDataUtil;
import com.baidu.duer.dcs.duerlink.transport.bean.DlpMessage;

/**
 * @description: 当前屏幕模板数据
 **/

public class ScreenHandler extends DlpHandleStrategy {


    @Override
    public void handleData(DlpAppMessage dlpAppMessage, DlpServerSession session) {
        if (TextUtils.equals(dlpAppMessage.getName(), "GetStatus")) {
            if (TextUtils.isEmpty(DlpSdk.getInstance().screenToken))
                return;
            // The token is wrapped by tokenStatus, while the two render values below are sent as
            // already-built strings.
            session.sendMessage(DlpMessage.createByJsonStringToClient(ToClientDataUtil.tokenStatus(DlpSdk.getInstance().screenToken)));
        }

        if (TextUtils.equals(dlpAppMessage.getName(), "GetRenderPlayerInfo")) {
            if (TextUtils.isEmpty(DlpSdk.getInstance().renderPlayerInfo))
                return;
            // The cached string is sent unchanged, so it must already be a complete client
            // message.
            session.sendMessage(DlpMessage.createByJsonStringToClient(DlpSdk.getInstance().renderPlayerInfo));
        }

        if (TextUtils.equals(dlpAppMessage.getName(), "GetRenderAudioList")) {
            if (TextUtils.isEmpty(DlpSdk.getInstance().renderAudioList))
                return;
            session.sendMessage(DlpMessage.createByJsonStringToClient(DlpSdk.getInstance().renderAudioList));
        }

        //屏幕模板单击上传
        if (TextUtils.equals(dlpAppMessage.getName(), "ButtonClicked")) {
            // Button clicks have their namespace changed to the form interface before posting.
            // setNamespace changes the incoming message object itself.
            dlpAppMessage.setNamespace("ai.dueros.device_interface.form");//dlpAppMessage转化为dcs-data格式上传
            DlpAppMessageDispatcher.getInstance().postDcsEvent(dlpAppMessage);
        }

        if (TextUtils.equals(dlpAppMessage.getName(), "RadioButtonClicked")) {
            dlpAppMessage.setNamespace("ai.dueros.device_interface.form");//dlpAppMessage转化为dcs-data格式上传
            DlpAppMessageDispatcher.getInstance().postDcsEvent(dlpAppMessage);
        }

        if (TextUtils.equals(dlpAppMessage.getName(), "LinkClicked")) {
            // LinkClicked is posted with the namespace it arrived with.
            DlpAppMessageDispatcher.getInstance().postDcsEvent(dlpAppMessage);
        }
    }
}
