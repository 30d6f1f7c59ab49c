// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.devicemodule.voiceinput.ApiConstants (outside
// SDK, not served): names of the voice input namespace.
package com.baidu.duer.dcs.devicemodule.voiceinput;

public class ApiConstants {
    public static final String NAMESPACE = "ai.dueros.device_interface.voice_input";

    public static final class Events {
        public static final class ListenStarted {
            public static final String NAME = "ListenStarted";
        }
    }

    public static final class Directives {
        public static final class Listen {
            public static final String NAME = "Listen";
        }

        public static final class StopListen {
            public static final String NAME = "StopListen";
        }
    }
}
