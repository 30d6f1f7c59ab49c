// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.devicemodule.form.Form (outside SDK, not
// served): the events of the player card's buttons.
package com.baidu.duer.dcs.devicemodule.form;

import com.baidu.duer.dcs.framework.message.Event;
import com.baidu.duer.dcs.framework.message.MessageIdHeader;
import com.baidu.duer.dcs.framework.message.Payload;

public class Form {
    private static final String NAMESPACE = "ai.dueros.device_interface.form";

    public static Event playPauseButtonClicked(String token) {
        return buttonClicked("PLAY_PAUSE", token);
    }

    public static Event playlistButtonClicked(String token) {
        return buttonClicked("SHOW_PLAYLIST", token);
    }

    private static Event buttonClicked(String name, String token) {
        return new Event(new MessageIdHeader(NAMESPACE, "ButtonClicked"), new ButtonClickedPayload(name, token));
    }

    public static class ButtonClickedPayload extends Payload {
        public final String name;
        public final String token;

        public ButtonClickedPayload(String name, String token) {
            this.name = name;
            this.token = token;
        }
    }
}
