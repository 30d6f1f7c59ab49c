// Stand-in for the DCS voice SDK's
// com.baidu.duer.dcs.devicemodule.playbackcontroller.PlaybackControllerDeviceModule (outside SDK, not
// served): a play / pause / next / previous command goes to the service as its CommandIssued event
// and to the command listener.
package com.baidu.duer.dcs.devicemodule.playbackcontroller;

import com.baidu.duer.dcs.devicemodule.alerts.AlertsDeviceModule;
import com.baidu.duer.dcs.framework.BaseDeviceModule;
import com.baidu.duer.dcs.framework.IMessageSender;
import com.baidu.duer.dcs.framework.message.Directive;
import com.baidu.duer.dcs.framework.message.Event;
import com.baidu.duer.dcs.framework.message.MessageIdHeader;
import com.baidu.duer.dcs.framework.message.Payload;

public class PlaybackControllerDeviceModule extends BaseDeviceModule {
    private static final String NAMESPACE = "ai.dueros.device_interface.playback_controller";
    private final AlertsDeviceModule alertsDeviceModule;
    private ICommandListener commandListener;

    public PlaybackControllerDeviceModule(IMessageSender messageSender, AlertsDeviceModule alertsDeviceModule) {
        super(NAMESPACE, messageSender);
        this.alertsDeviceModule = alertsDeviceModule;
    }

    @Override
    public void handleDirective(Directive directive) {
    }

    public void handlePlaybackAction(CommandIssued commandIssued) {
        messageSender.sentEventWithClientContext(new Event(new MessageIdHeader(NAMESPACE, commandIssued.eventName), new Payload()), null);
        if (commandListener != null) {
            commandListener.onCommand(commandIssued);
        }
    }

    public void setCommandListener(ICommandListener commandListener) {
        this.commandListener = commandListener;
    }

    public enum CommandIssued {
        CommandIssuedPlay("PlayCommandIssued"),
        CommandIssuedPause("PauseCommandIssued"),
        CommandIssuedNext("NextCommandIssued"),
        CommandIssuedPrevious("PreviousCommandIssued");

        private final String eventName;

        CommandIssued(String eventName) {
            this.eventName = eventName;
        }
    }

    public interface ICommandListener {
        void onCommand(CommandIssued issued);
    }
}
