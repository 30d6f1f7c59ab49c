// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.devicemodule.system.message.ThrowExceptionPayload
// (outside SDK, not served): an error the service reports, with its code.
package com.baidu.duer.dcs.devicemodule.system.message;

import com.baidu.duer.dcs.framework.message.Payload;

public class ThrowExceptionPayload extends Payload {
    private Code code;
    private String description;

    public Code getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ThrowExceptionPayload{code=" + code + ", description=" + description + "}";
    }

    public enum Code {
        INVALID_REQUEST_EXCEPTION,
        UNAUTHORIZED_REQUEST_EXCEPTION,
        THROTTLING_EXCEPTION,
        INTERNAL_SERVICE_EXCEPTION,
        NA
    }
}
