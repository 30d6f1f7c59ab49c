/*
 * Reports and changes volume. "GetStatus" reads the volume and mute flag from the media player
 * owned by the audio player device module. "AdjustVolume", "SetVolume" and "SetMute" are not
 * applied here: the dispatcher maps the message to DCS directive data, which is wrapped as
 * {"directive": ...}, read into a DcsResponseBody and passed to DcsDelegate.handleDirective. The
 * set commands send no reply.
 */
package com.baidu.duer.dcs.duerlink.dlp.strategy;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.duer.dcs.devicemodule.audioplayer.AudioPlayerDeviceModule;
import com.baidu.duer.dcs.duerlink.DcsDelegate;
import com.baidu.duer.dcs.duerlink.DlpAppMessageDispatcher;
import com.baidu.duer.dcs.duerlink.dlp.bean.DlpAppMessage;
import com.baidu.duer.dcs.duerlink.dlp.inter.DlpHandleStrategy;
import com.baidu.duer.dcs.duerlink.dlp.session.DlpServerSession;
import com.baidu.duer.dcs.duerlink.dlp.util.ToClientDataUtil;
import com.baidu.duer.dcs.duerlink.transport.bean.DlpMessage;
import com.baidu.duer.dcs.framework.message.DcsResponseBody;
import com.baidu.duer.dcs.systeminterface.IMediaPlayer;
import com.baidu.duer.dcs.util.ObjectMapperUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 改变音量
 **/

public class SpeakerControllerHandler extends DlpHandleStrategy {


    @Override
    public void handleData(DlpAppMessage dlpAppMessage, DlpServerSession session) {
        if (TextUtils.equals(dlpAppMessage.getName(), "GetStatus")) {
            AudioPlayerDeviceModule radioDeviceModule = (AudioPlayerDeviceModule) DcsDelegate.getInstance().getInternalApi().getDeviceModule("ai.dueros.device_interface.audio_player");
            IMediaPlayer mediaPlayer = radioDeviceModule.getMediaPlayer();
            // getVolume() is multiplied by 100 and the long cast drops the fraction; for example,
            // 0.756 becomes 75.
            session.sendMessage(DlpMessage.createByJsonStringToClient(ToClientDataUtil.speakControllerStatus((long) (mediaPlayer.getVolume() * 100), mediaPlayer.getMute())));
        }
        if (TextUtils.equals(dlpAppMessage.getName(), "AdjustVolume") || TextUtils.equals(dlpAppMessage.getName(), "SetVolume") || TextUtils.equals(dlpAppMessage.getName(), "SetMute")) {
            try {
                JSONObject data = DlpAppMessageDispatcher.getInstance().dlpMappingDcsData(dlpAppMessage);
                JSONObject jsonObject = new JSONObject();
                // Wrapping the data under "directive" gives the JSON the shape that
                // DcsResponseBody is read from.
                jsonObject.put("directive", data);
                handleDirective(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the JSON with the shared ObjectMapperUtil reader. Malformed input throws IOException,
     * which propagates to handleData's catch, so DcsDelegate is reached only with a directive that
     * deserialized successfully.
     */
    private void handleDirective(String jsonString) throws IOException {
        DcsResponseBody dcsRequestBody = (DcsResponseBody) ObjectMapperUtil.instance().getObjectReader()
                .withType(DcsResponseBody.class).readValue(jsonString);
        Log.e("dlp-chen", "directive " + dcsRequestBody.getDirective().toString());
        DcsDelegate.getInstance().handleDirective(dcsRequestBody.getDirective());
    }
}
