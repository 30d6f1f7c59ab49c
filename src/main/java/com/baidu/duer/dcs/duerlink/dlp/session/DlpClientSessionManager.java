package com.baidu.duer.dcs.duerlink.dlp.session;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 客户端当前的会话
 */
public class DlpClientSessionManager {
    private static final DlpClientSessionManager INSTANCE = new DlpClientSessionManager();
    private final List<DlpClientSession> sessions = new CopyOnWriteArrayList<>();

    public static DlpClientSessionManager getInstance() {
        return INSTANCE;
    }

    public void addDlpSession(DlpClientSession session) {
        sessions.add(session);
    }

    public void removeSession(DlpClientSession session) {
        sessions.remove(session);
    }

    public boolean hasConnectedByDeviceId(String deviceId) {
        for (DlpClientSession session : sessions) {
            if (TextUtils.equals(session.getServerInfo().getDeviceId(), deviceId)) {
                return true;
            }
        }
        return false;
    }

    public void destory() {
        for (DlpClientSession session : sessions) {
            session.close();
        }
        sessions.clear();
    }
}
