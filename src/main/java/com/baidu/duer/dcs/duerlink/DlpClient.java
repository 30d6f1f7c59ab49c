/*
 * Service that opens a TCP connection to a DLP server found by discovery. Each start command reads
 * the ServerInfo extra and submits a SocketState job to the shared thread pool, so the blocking
 * connect stays off the main thread. The job refuses this device's own id and reports connect
 * failures to DlpSdk. On success it wraps the socket in a DlpClientSession, tells DlpSdk, and
 * registers the session with DlpClientSessionManager.
 */
package com.baidu.duer.dcs.duerlink;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.baidu.duer.dcs.duerlink.dlp.bean.ServerInfo;
import com.baidu.duer.dcs.duerlink.dlp.session.DlpClientSession;
import com.baidu.duer.dcs.duerlink.dlp.session.DlpClientSessionManager;
import com.baidu.duer.dcs.duerlink.threadpool.CommonThreadPoolFactory;
import com.baidu.duer.dcs.util.CommonUtil;

import java.io.IOException;
import java.net.Socket;

public class DlpClient extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds the last ServerInfo received. Each job keeps its own reference, so a newer start
     * command does not change a job that is already running.
     */
    private ServerInfo serverInfo;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as the system can deliver when restarting the service, starts no job.
        if (intent != null) {
            serverInfo = (ServerInfo) intent.getSerializableExtra("serverInfo");
            Log.e("dlp-chen", "serverInfo " + serverInfo.getIp() + " port " + serverInfo.getPort());

            CommonThreadPoolFactory.getDefaultExecutor().submit(new SocketState(serverInfo));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private class SocketState implements Runnable {

        private ServerInfo info;

        public SocketState(ServerInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            if (TextUtils.equals(CommonUtil.getDeviceUniqueID(), info.getDeviceId())) {
                // 不能自己与自己连接
                Log.i("dlp-chen", "本机不能自己与自己连接");
                return;
            }
            Socket socket = null;
            try {
                // The connect blocks this pool thread until it succeeds or fails. Any IOException,
                // such as an unreachable host, ends the job after DlpSdk.onClientError is called.
                socket = new Socket(info.getIp(), info.getPort());
            } catch (IOException e) {
                DlpSdk.getInstance().onClientError(e);
                Log.e("dlp-chen", "ServerIp " + info.getIp() + " ServerPort " + info.getPort());
                e.printStackTrace();
                return;
            }
            Log.e("dlp-chen", "connected " + socket.getInetAddress().getHostAddress() + " port " + socket.getPort());
            DlpClientSession dlpClientSession = new DlpClientSession(socket, getApplicationContext(), info);
            DlpSdk.getInstance().connectServerSuccess(info, dlpClientSession);
            DlpClientSessionManager.getInstance().addDlpSession(dlpClientSession);
        }


    }
}
