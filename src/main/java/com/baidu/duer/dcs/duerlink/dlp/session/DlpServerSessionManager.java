package com.baidu.duer.dcs.duerlink.dlp.session;

import com.baidu.duer.dcs.duerlink.transport.bean.DlpMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 服务端当前的会话
 */
public class DlpServerSessionManager {
    private static final DlpServerSessionManager INSTANCE = new DlpServerSessionManager();
    private final List<DlpServerSession> sessions = new CopyOnWriteArrayList<>();

    public static DlpServerSessionManager getInstance() {
        return INSTANCE;
    }

    public void addDlpSession(DlpServerSession session) {
        sessions.add(session);
    }

    public void removeSession(DlpServerSession session) {
        sessions.remove(session);
    }

    public void sendToAllMessage(DlpMessage message) {
        for (DlpServerSession session : sessions) {
            session.sendMessage(message);
        }
    }

    public void destory() {
        for (DlpServerSession session : sessions) {
            session.close();
        }
        sessions.clear();
    }
}
