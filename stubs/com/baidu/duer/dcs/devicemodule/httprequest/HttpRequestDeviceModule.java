// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.devicemodule.httprequest.HttpRequestDeviceModule
// (outside SDK, not served): directives that ask the device to make an HTTP request.
package com.baidu.duer.dcs.devicemodule.httprequest;

import com.baidu.duer.dcs.framework.BaseDeviceModule;
import com.baidu.duer.dcs.framework.IMessageSender;
import com.baidu.duer.dcs.framework.message.Directive;
import com.baidu.duer.dcs.http.IHttpAgent;

public class HttpRequestDeviceModule extends BaseDeviceModule {
    private final IHttpAgent httpAgent;

    public HttpRequestDeviceModule(IHttpAgent httpAgent, IMessageSender messageSender) {
        super("ai.dueros.device_interface.http", messageSender);
        this.httpAgent = httpAgent;
    }

    @Override
    public void handleDirective(Directive directive) {
    }
}
