// Stand-in for the DCS voice SDK's
// com.baidu.duer.dcs.devicemodule.system.message.ExceptionEncounteredPayload (outside SDK, not served).
package com.baidu.duer.dcs.devicemodule.system.message;

import com.baidu.duer.dcs.framework.message.Payload;

public class ExceptionEncounteredPayload extends Payload {
}
