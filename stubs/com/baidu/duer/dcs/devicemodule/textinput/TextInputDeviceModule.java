// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.devicemodule.textinput.TextInputDeviceModule
// (outside SDK, not served): text instead of speech goes to the service as a TextInput event.
package com.baidu.duer.dcs.devicemodule.textinput;

import com.baidu.duer.dcs.framework.BaseDeviceModule;
import com.baidu.duer.dcs.framework.DcsFramework;
import com.baidu.duer.dcs.framework.DcsResponseDispatcher;
import com.baidu.duer.dcs.framework.DialogRequestIdHandler;
import com.baidu.duer.dcs.framework.IMessageSender;
import com.baidu.duer.dcs.framework.message.Directive;
import com.baidu.duer.dcs.framework.message.Event;
import com.baidu.duer.dcs.framework.message.MessageIdHeader;
import com.baidu.duer.dcs.framework.message.Payload;
import com.baidu.duer.dcs.systeminterface.IMediaPlayer;

public class TextInputDeviceModule extends BaseDeviceModule {
    private static final String NAMESPACE = "ai.dueros.device_interface.text_input";
    private final DialogRequestIdHandler dialogRequestIdHandler;
    private IMediaPlayer offlineMediaPlayer;

    public TextInputDeviceModule(IMediaPlayer dialogMediaPlayer, IMediaPlayer offlineMediaPlayer, IMessageSender messageSender,
                                 DialogRequestIdHandler dialogRequestIdHandler, DcsResponseDispatcher responseDispatcher,
                                 DcsFramework dcsFramework, String from, String clientId) {
        super(NAMESPACE, messageSender);
        this.dialogRequestIdHandler = dialogRequestIdHandler;
        this.offlineMediaPlayer = offlineMediaPlayer;
    }

    public void sendTextInputEvent(String text) {
        dialogRequestIdHandler.createActiveDialogRequestId();
        messageSender.sentEventWithClientContext(new Event(new MessageIdHeader(NAMESPACE, "TextInput"), new TextInputPayload(text)), null);
    }

    @Override
    public void handleDirective(Directive directive) {
    }

    public void setOfflineMediaPlayer(IMediaPlayer offlineMediaPlayer) {
        this.offlineMediaPlayer = offlineMediaPlayer;
    }

    public static class TextInputPayload extends Payload {
        public final String query;

        public TextInputPayload(String query) {
            this.query = query;
        }
    }
}
