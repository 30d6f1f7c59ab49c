/*
 * Android service that starts device discovery from the client side. Each start command opens a
 * broadcast-enabled UDP socket and runs a DiscoverClientTask on it, keeping at most one task per
 * service instance. A repeated start while the task is running does nothing; otherwise the old
 * task is cancelled, the client sessions are torn down, and the task is started again.
 */
package com.baidu.duer.dcs.duerlink;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.baidu.duer.dcs.duerlink.dlp.session.DlpClientSessionManager;
import com.baidu.duer.dcs.duerlink.dlp.util.DiscoverClientTask;

import java.net.DatagramSocket;
import java.net.SocketException;

/**
 * <p>在广播socket上启动DiscoverClientTask发起设备发现</p>
 */
public class DiscoveryClient extends Service {

    private DiscoverClientTask discoverTask;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("dlp-chen", "DiscoveryClient onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("dlp-chen", "DiscoveryClient onStartCommand");
        // On a SocketException the stack trace is printed and execution continues with socket
        // still null.
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
        } catch (SocketException e) {
            e.printStackTrace();
        }
        Log.i("dlp-chen", "Start DiscoverClientTask");
        if (discoverTask != null) {
            if (discoverTask.isRunning()) {
                return super.onStartCommand(intent, flags, startId);
            } else {
                // The restart path reuses the same task object and clears every client session
                // before calling start again.
                discoverTask.cancelTask();
                DlpClientSessionManager.getInstance().destory();
                discoverTask.start();
            }

        } else {
            discoverTask = new DiscoverClientTask(socket, this);
            discoverTask.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }


}
