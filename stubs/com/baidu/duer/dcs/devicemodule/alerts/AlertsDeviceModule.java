// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.devicemodule.alerts.AlertsDeviceModule (outside
// SDK, not served): the assistant's alarms. Its state (no alert set) is reported as AlertsState.
package com.baidu.duer.dcs.devicemodule.alerts;

import com.baidu.duer.dcs.androidsystemimpl.alert.AlertsFileDataStoreImpl;
import com.baidu.duer.dcs.framework.BaseDeviceModule;
import com.baidu.duer.dcs.framework.IMessageSender;
import com.baidu.duer.dcs.framework.message.BaseMessage;
import com.baidu.duer.dcs.framework.message.Directive;
import com.baidu.duer.dcs.framework.message.Header;
import com.baidu.duer.dcs.framework.message.Payload;
import com.baidu.duer.dcs.systeminterface.IMediaPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AlertsDeviceModule extends BaseDeviceModule {
    private static final String NAMESPACE = "ai.dueros.device_interface.alerts";
    private final IMediaPlayer mediaPlayer;
    private final AlertsFileDataStoreImpl dataStore;
    private final List<IAlertListener> listeners = new CopyOnWriteArrayList<>();

    public AlertsDeviceModule(IMediaPlayer mediaPlayer, AlertsFileDataStoreImpl dataStore, IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
        this.mediaPlayer = mediaPlayer;
        this.dataStore = dataStore;
    }

    @Override
    public void handleDirective(Directive directive) {
    }

    @Override
    public BaseMessage clientContext() {
        return new BaseMessage(new Header(NAMESPACE, "AlertsState"), new Payload());
    }

    public void addAlertListener(IAlertListener listener) {
        listeners.add(listener);
    }

    public interface IAlertListener {
        void onAlertStarted(String token);
    }
}
