package com.baidu.duer.dcs.duerlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.duer.dcs.duerlink.dlp.util.DlpConstants;
import com.baidu.duer.dcs.duerlink.transport.bean.DuerlinkMsg;
import com.baidu.duer.dcs.duerlink.utils.SocketUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * The discovery listener: each round opens the discovery port, takes one packet and answers
 * discovery requests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscoveryServerTest {

    @Test
    public void roundWithAnotherMessageFreesTheDiscoveryPort() throws Exception {
        DiscoveryServer server = Robolectric.buildService(DiscoveryServer.class).create().get();
        int port = SocketUtils.portAvailable(DlpConstants.DISCOVERPORT);
        Thread round = new Thread(() -> server.receiveBroadcast(server));
        round.start();
        byte[] versionRequest = DuerlinkMsg.getVersionReqMsg().toBytes();
        try (DatagramSocket sender = new DatagramSocket()) {
            while (round.isAlive()) {
                SocketUtils.send(sender, versionRequest, "127.0.0.1", port);
                round.join(100);
            }
        }

        // throws BindException while the round's socket is left open
        new DatagramSocket(port).close();
    }

    @Test
    public void noFreeDiscoveryPortEndsListeningWithAToast() throws Exception {
        DiscoveryServer server = Robolectric.buildService(DiscoveryServer.class).create().get();
        // the discovery port and the nine after it, all the listener tries, taken
        List<ServerSocket> taken = new ArrayList<>();
        for (int p = DlpConstants.DISCOVERPORT; p < DlpConstants.DISCOVERPORT + 10; p++) {
            try {
                taken.add(new ServerSocket(p));
            } catch (IOException alreadyTaken) {
            }
        }
        Thread listening = new Thread(() -> server.onHandleIntent(new Intent()));
        listening.setDaemon(true);
        try {
            listening.start();
            listening.join(5000);
            assertFalse(listening.isAlive());
        } finally {
            server.onDestroy();
            for (ServerSocket socket : taken) {
                socket.close();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("端上无可用端口", ShadowToast.getTextOfLatestToast());
    }
}
