/*
 * Keeps named LogDumpListener callbacks and fans each event out to them. Registration and removal
 * lock the hub, while the notify methods iterate the ConcurrentHashMap without that lock. A
 * listener added or removed during a broadcast may or may not receive it. Most events go to every
 * listener, but log text and boot reasons are routed by listener name.
 */
package com.lorvevel.liblogdump;

import com.lorvevel.liblogdump.offlinedump.DumpTypeEnum;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerHub {
    /**
     * Keyed by a caller-chosen name. notifyUpdateLog, notifyUpdateOnlineLog and notifyBootReason
     * treat some names specially.
     */
    private ConcurrentHashMap<String, LogDumpListener> listeners = new ConcurrentHashMap<>();

    public final void addListener(String name, LogDumpListener l) {
        synchronized (this) {
            // Null names or listeners are ignored, which also keeps ConcurrentHashMap from
            // throwing NullPointerException on put.
            if (name == null || l == null) {
                return;
            }

            if (this.listeners.contains(name)) {
                return;
            }

            this.listeners.put(name, l);
        }
    }

    public final void removeAllListener() {
        synchronized (this) {
            // Removing entries while iterating keySet is allowed on a ConcurrentHashMap and does
            // not throw ConcurrentModificationException.
            for (String name : this.listeners.keySet()) {
                this.listeners.remove(name);
            }
        }
    }

    public final void removeListener(String name) {
        synchronized (this) {
            if (name == null) {
                return;
            }

            listeners.remove(name);
        }
    }

    /**
     * Listeners run on the calling thread one after another, so a slow or throwing listener delays
     * or stops delivery to the rest.
     */
    public final void notifyRespSuccess(String cmd) {
        for (LogDumpListener l : this.listeners.values()) {
            if (null != l) {
                l.OnRespSuccess(cmd);
            }
        }
    }

    /**
     * Does the same as notifyRespSuccess: every listener gets OnRespSuccess.
     */
    public final void notifyAppListenersSuccess(String cmd) {
        for (LogDumpListener l : this.listeners.values()) {
            if (null != l) {
                l.OnRespSuccess(cmd);
            }
        }
    }

    public final void onUpdateStatus(String cmd, byte status) {
        for (LogDumpListener l : this.listeners.values()) {
            if (null != l) {
                l.onUpdateStatus(cmd, status);
            }
        }
    }

    public final void notifyRespError(String cmd, String status) {
        for (LogDumpListener l : this.listeners.values()) {
            if (null != l) {
                l.OnNotifyError(cmd, status);
            }
        }
    }

    public final void notifyUpdateLog(String cmd) {
        for (Map.Entry<String, LogDumpListener> entry : this.listeners.entrySet()) {
            // Sends to every listener except those whose name contains OnlineLogFragment as a
            // substring, so a name like MyOnlineLogFragment2 is skipped too.
            if (entry != null && !entry.getKey().contains("OnlineLogFragment")) {
                (entry.getValue()).OnUpdateLog(cmd);
            }
        }
    }

    public final void notifyUpdateOnlineLog(String cmd) {
        // Only the listener registered under exactly OnlineLogFragment receives online log lines.
        // With none registered, the line is dropped.
        LogDumpListener l = this.listeners.get("OnlineLogFragment");
        if (null != l) {
            l.OnUpdateLog(cmd);
        }
    }

    public final void notifyUpdateLogCount() {
        for (LogDumpListener l : this.listeners.values()) {
            if (null != l) {
                l.OnUpdateLogCount();
            }
        }
    }

    public final void notifyResponseTimeout(String cmd) {
        for (LogDumpListener l : this.listeners.values()) {
            if (null != l) {
                l.OnResponseTimeout(cmd);
            }
        }
    }

    public final void onStopped(String reason) {
        for (LogDumpListener l : this.listeners.values()) {
            if (null != l) {
                l.onStopped(reason);
            }
        }
    }

    public final void notifyUpdateModuleInfo(byte[] mid, boolean first_flag) {
        for (LogDumpListener l : this.listeners.values()) {
            if (null != l) {
                l.OnUpdateModuleInfo(mid, first_flag);
            }
        }
    }

    public final void notifyUpdateDumpAddrLength(int address, int length, DumpTypeEnum type, int percentage) {
        for (LogDumpListener l : this.listeners.values()) {
            if (null != l) {
                l.OnUpdateDumpAddrLength(address, length, type, percentage);
            }
        }
    }

    public final void notifyExceptionStatus(byte data_Status) {
        for (LogDumpListener l : this.listeners.values()) {
            if (null != l) {
                l.OnUpdateExceptionStatus(data_Status);
            }
        }
    }


    public final void notifyBootReason(String data) {
        for (Map.Entry<String, LogDumpListener> entry : this.listeners.entrySet()) {
            // Skips names containing OnlineLogTabFragment. A listener named OnlineLogFragment
            // still receives the boot reason.
            if (entry != null && !entry.getKey().contains("OnlineLogTabFragment")) {
                (entry.getValue()).OnUpdateBootReason(data);
            }
        }
    }

    public final void notifyOfflineLogRegion(int start_add, int total_len, DumpTypeEnum type) {
        for (LogDumpListener l : this.listeners.values()) {
            if (null != l) {
                l.OnUpdateOfflineLogRegion(start_add, total_len, type);
            }
        }
    }

    public final void notifyOfflineLogStatus(byte data_Status) {
        for (LogDumpListener l : this.listeners.values()) {
            if (null != l) {
                l.OnUpdateOfflineLogStatus(data_Status);
            }
        }
    }

    public final void notifyCpuFilterInfo(byte CpuModule, byte CpuLevel, byte TaskType) {
        for (LogDumpListener l : this.listeners.values()) {
            if (null != l) {
                l.OnUpdateCpuFilterInfo(CpuModule, CpuLevel, TaskType);
            }
        }
    }


}
