// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.wakeup.WakeupAgent (outside SDK, not served).
// The wake-word engine is not part of this build: the agent never wakes up.
package com.baidu.duer.dcs.wakeup;

import com.baidu.duer.dcs.framework.internalapi.IWakeupAgent;
import com.baidu.duer.dcs.systeminterface.BaseWakeup;
import com.baidu.duer.dcs.systeminterface.IMediaPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WakeupAgent {
    private final List<IWakeupAgent.IWakeupAgentListener> listeners = new CopyOnWriteArrayList<>();

    private WakeupAgent() {
    }

    public void addWakeupAgentListener(IWakeupAgent.IWakeupAgentListener listener) {
        listeners.add(listener);
    }

    public void initWakeUp() {
    }

    public void startWakeUp() {
    }

    public void stopWakeup() {
    }

    public void release() {
        listeners.clear();
    }

    public static class Builder {
        public Builder wakeupWord(List<String> words) {
            return this;
        }

        public Builder enableWarning(boolean enable) {
            return this;
        }

        public Builder warningSource(String source) {
            return this;
        }

        public Builder wakeupImpl(BaseWakeup wakeup) {
            return this;
        }

        public Builder playWarningMediaPlayerImpl(IMediaPlayer mediaPlayer) {
            return this;
        }

        public WakeupAgent build() {
            return new WakeupAgent();
        }
    }
}
