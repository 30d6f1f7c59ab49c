package com.baidu.duer.dcs.duerlink;

import android.app.Application;

import com.baidu.duer.dcs.duerlink.dlp.util.DlpConstants;
import com.baidu.duer.dcs.duerlink.transport.bean.DuerlinkMsg;
import com.baidu.duer.dcs.duerlink.utils.SocketUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.DatagramSocket;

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
}
