// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.devicemodule.system.SystemDeviceModule (outside
// SDK, not served): the service's system directives (new endpoint, errors) go to the module listeners.
package com.baidu.duer.dcs.devicemodule.system;

import com.baidu.duer.dcs.devicemodule.system.message.ExceptionEncounteredPayload;
import com.baidu.duer.dcs.devicemodule.system.message.SetEndPointPayload;
import com.baidu.duer.dcs.devicemodule.system.message.ThrowExceptionPayload;
import com.baidu.duer.dcs.framework.BaseDeviceModule;
import com.baidu.duer.dcs.framework.IMessageSender;
import com.baidu.duer.dcs.framework.message.Directive;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SystemDeviceModule extends BaseDeviceModule {
    private final List<IDeviceModuleListener> listeners = new CopyOnWriteArrayList<>();

    public SystemDeviceModule(IMessageSender messageSender) {
        super("ai.dueros.device_interface.system", messageSender);
    }

    @Override
    public void handleDirective(Directive directive) {
        String payload;
        try {
            payload = new JSONObject(directive.rawMessage).optJSONObject("payload").toString();
        } catch (Exception e) {
            return;
        }
        for (IDeviceModuleListener listener : listeners) {
            if ("SetEndpoint".equals(directive.getName())) {
                listener.onSetEndpoint(new Gson().fromJson(payload, SetEndPointPayload.class));
            } else if ("ThrowException".equals(directive.getName())) {
                listener.onThrowException(new Gson().fromJson(payload, ThrowExceptionPayload.class));
            }
        }
    }

    public void addModuleListener(IDeviceModuleListener listener) {
        listeners.add(listener);
    }

    public interface IDeviceModuleListener {
        void onSetEndpoint(SetEndPointPayload payload);

        void onExceptionEncountered(ExceptionEncounteredPayload payload);

        void onThrowException(ThrowExceptionPayload payload);
    }
}
