// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.devicemodule.system.message.SetEndPointPayload
// (outside SDK, not served): the service's new address.
package com.baidu.duer.dcs.devicemodule.system.message;

import com.baidu.duer.dcs.framework.message.Payload;

public class SetEndPointPayload extends Payload {
    private String endpoint;

    public String getEndpoint() {
        return endpoint;
    }
}
