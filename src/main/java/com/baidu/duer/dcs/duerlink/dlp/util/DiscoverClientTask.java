package com.baidu.duer.dcs.duerlink.dlp.util;

import android.content.Context;
import android.util.Log;

import com.baidu.duer.dcs.duerlink.transport.bean.DuerlinkMsg;
import com.baidu.duer.dcs.duerlink.utils.SocketUtils;

import java.net.DatagramSocket;

/**
 * Announces this device's DLP server to the network: the online message goes to the discovery group
 * every few seconds until the task is cancelled.
 */
public class DiscoverClientTask {
    private static final long INTERVAL = 3000;
    private final DatagramSocket socket;
    private final Context context;
    private volatile boolean running;
    private Thread thread;

    public DiscoverClientTask(DatagramSocket socket, Context context) {
        this.socket = socket;
        this.context = context;
    }

    public synchronized void start() {
        running = true;
        thread = new Thread(() -> {
            while (running) {
                try {
                    SocketUtils.send(socket, DuerlinkMsg.getOnlineReqMsg(context).toBytes(), "239.255.255.250", DlpConstants.DISCOVERPORT);
                    Thread.sleep(INTERVAL);
                } catch (Exception e) {
                    Log.i("dlp-chen", "discover error " + e.getMessage());
                    running = false;
                }
            }
        }, "DiscoverClientTask");
        thread.start();
    }

    public boolean isRunning() {
        return running;
    }

    public synchronized void cancelTask() {
        running = false;
        if (thread != null) {
            thread.interrupt();
        }
    }
}
