// Stand-in for the DCS voice SDK's
// com.baidu.duer.dcs.devicemodule.speakcontroller.SpeakerControllerDeviceModule (outside SDK, not
// served): SetVolume / AdjustVolume / SetMute directives set the players' volume and mute.
package com.baidu.duer.dcs.devicemodule.speakcontroller;

import com.baidu.duer.dcs.framework.BaseDeviceModule;
import com.baidu.duer.dcs.framework.BaseMultiChannelMediaPlayer;
import com.baidu.duer.dcs.framework.IMessageSender;
import com.baidu.duer.dcs.framework.message.Directive;

import org.json.JSONObject;

public class SpeakerControllerDeviceModule extends BaseDeviceModule {
    private final BaseMultiChannelMediaPlayer.ISpeakerController speakerController;

    public SpeakerControllerDeviceModule(BaseMultiChannelMediaPlayer.ISpeakerController speakerController, IMessageSender messageSender) {
        super("ai.dueros.device_interface.speaker_controller", messageSender);
        this.speakerController = speakerController;
    }

    @Override
    public void handleDirective(Directive directive) {
        JSONObject payload;
        try {
            payload = new JSONObject(directive.rawMessage).optJSONObject("payload");
        } catch (Exception e) {
            return;
        }
        if (payload == null) {
            return;
        }
        if ("SetVolume".equals(directive.getName())) {
            speakerController.setVolume(payload.optInt("volume") / 100f);
        } else if ("AdjustVolume".equals(directive.getName())) {
            speakerController.setVolume(Math.max(0f, Math.min(1f, speakerController.getVolume() + payload.optInt("volume") / 100f)));
        } else if ("SetMute".equals(directive.getName())) {
            speakerController.setMute(payload.optBoolean("mute"));
        }
    }
}
