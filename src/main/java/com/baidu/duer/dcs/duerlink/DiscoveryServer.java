/*
 * Runs a background discovery responder that starts a DlpServer on a free port and then loops,
 * each pass opening a multicast socket, waiting for one datagram and acting on its message type. A
 * type 9 message gets a unicast discovery response carrying this device's ID, MAC, IP, the DLP
 * port and the client ID. A type 11 message from another device is parsed into a ServerInfo, and a
 * DlpClient service is started for it if no session to that device exists yet. The loop ends when
 * the service is destroyed or no discovery port can be found.
 */
package com.baidu.duer.dcs.duerlink;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.duer.dcs.duerlink.dlp.bean.ServerInfo;
import com.baidu.duer.dcs.duerlink.dlp.session.DlpClientSessionManager;
import com.baidu.duer.dcs.duerlink.dlp.util.DlpConstants;
import com.baidu.duer.dcs.duerlink.transport.bean.DuerlinkMsg;
import com.baidu.duer.dcs.duerlink.transport.bean.DuerlinkMsgElement;
import com.baidu.duer.dcs.duerlink.utils.DuerlinkCommonUtils;
import com.baidu.duer.dcs.duerlink.utils.IPUtils;
import com.baidu.duer.dcs.duerlink.utils.SocketUtils;
import com.baidu.duer.dcs.duerlink.utils.WifiUtil;
import com.baidu.duer.dcs.util.CommonUtil;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * <p>接收组播发现消息并响应，收到连接请求时启动DlpClient</p>
 */
public class DiscoveryServer extends IntentService {

    public static final String TAG = "dlp-chen";
    /**
     * Port and IP handed to DlpServer; dlpPort is also advertised in every type 9 response, so it
     * must be set before listening starts.
     */
    private int dlpPort;
    private String dlpIp;
    /**
     * Stop flag checked between receive passes; set by onDestroy or when no discovery port is
     * free.
     */
    private boolean interupt = false;


    public DiscoveryServer() {
        super("DiscoveryServer");
        Log.e(TAG, "DiscoveryServer onCreate");
    }

    /**
     * Passes the port and IP to DlpServer as "port" and "ip" extras.
     */
    private void startDlpService() {
        Intent intent = new Intent(this, DlpServer.class);
        intent.putExtra("port", dlpPort);
        intent.putExtra("ip", dlpIp);
        startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The worker loop sees this only after its current receive returns, because receive
        // blocks.
        interupt = true;
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.e(TAG, " datagramPacket 开始");
        dlpIp = intent.getStringExtra("ip");
        // The port is picked before DlpServer starts so that the server and the discovery
        // responses use the same value.
        dlpPort = SocketUtils.portAvailable(DlpConstants.DLPRPORT);
        startDlpService();
        Log.i(TAG, "dlpServerIp " + dlpIp + " dlpServerPort " + dlpPort);
        // Each pass handles at most one datagram; the returned packet is ignored here.
        while (!interupt) {
            receiveBroadcast(getApplicationContext());
        }
    }

    /**
     * Returns the received packet only after a type 9 response is sent; every other path returns
     * null. The finally block closes the multicast socket on every path.
     */
    public DatagramPacket receiveBroadcast(Context context) {
        MulticastSocket socket = null;
        try {
            InetAddress group = InetAddress.getByName("239.255.255.250");
            // portAvailable yields -1 when it finds no usable port, which is handled just below.
            int port = SocketUtils.portAvailable(DlpConstants.DISCOVERPORT);
            if (port == -1) {
                // This runs on the service's worker thread, which has no looper for a toast. With
                // no port free, listening ends rather than trying again at once.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplicationContext(), "端上无可用端口", Toast.LENGTH_SHORT).show());
                interupt = true;
                return null;
            }
            Log.e(TAG, "portAvailable " + port);
            socket = new MulticastSocket(port);
            byte[] inBuf = new byte[1024];
            // Joins the group on the interface from IPUtils, so multicast traffic on that
            // interface reaches this socket.
            socket.joinGroup(new InetSocketAddress(group, port), IPUtils.getLocalNetworkInterface());
            DatagramPacket packet = new DatagramPacket(inBuf, inBuf.length);
            try {
                socket.receive(packet);
            } catch (SocketTimeoutException e) {
                Log.e(TAG, e.getMessage());
                return null;
            }


            // 解析收到的消息
            DuerlinkMsg duerlinkMsg = DuerlinkMsg.fromBytes(Arrays.copyOf(packet.getData(),packet.getLength()));
            // Only the received bytes are parsed, since the 1024-byte buffer may be only partly
            // filled.
            byte msgType = duerlinkMsg.getMsgType();

            Log.e(TAG, "msgType " + msgType);
            // Type 9 is answered straight to the sender's address and port, taken from the packet.
            if (msgType == 9) {
                String localdeviceId = CommonUtil.getDeviceUniqueID();
                String localmacAddresspe = WifiUtil.getAdresseMAC(context);
                String localipAddress = IPUtils.getIpAddress(context);
                Log.e(TAG, "localmacAddresspe " + localmacAddresspe + " localipAddress "
                        + localipAddress + " receive " + packet.getAddress().getHostAddress());
                // The MAC, IP and port are sent as raw bytes built by SocketUtils, with the port
                // first cast to short.
                DuerlinkMsg respMsg = DuerlinkMsg.getDiscoveryRespMsg((byte) 3,
                        "dm758A9F6A51BBEAED", localdeviceId, SocketUtils.macAddressToBytes(localmacAddresspe),
                        SocketUtils.ipAddressToBytes(localipAddress), SocketUtils.getBytes((short) dlpPort),
                        DcsDelegate.getInstance().getClientId());
                respMsg.toBytes();
                DatagramSocket respSoct = new DatagramSocket();
                SocketUtils.send(respSoct, respMsg.toBytes(), packet.getAddress().getHostAddress(), packet.getPort());
                socket.close();
                respSoct.close();
                return packet;
            } else if (msgType == 11) {
                DuerlinkMsgElement deviceID = duerlinkMsg.getElementByTag((byte) 3);
                if (deviceID == null || deviceID.getValue() == null) {
                    return null;
                }
                String onlineDeviceId = new String(deviceID.getValue());
                Log.i(TAG, "localDeviceId " + CommonUtil.getDeviceUniqueID() + " onlineDeviceId " + onlineDeviceId);
                // Drops messages whose device ID matches this device, so a device never starts a
                // client for itself.
                if (TextUtils.equals(CommonUtil.getDeviceUniqueID(), onlineDeviceId)) {
                    Log.i(TAG, "Self can not connect self");
                    return null;
                }
                DuerlinkMsgElement protocolElement = duerlinkMsg.getElementByTag((byte) 9);
                DuerlinkMsgElement appElement = duerlinkMsg.getElementByTag((byte) 8);
                DuerlinkMsgElement altaClientIDElemtnt = duerlinkMsg.getElementByTag((byte) 12);
                DuerlinkMsgElement macElement = duerlinkMsg.getElementByTag((byte) 7);
                DuerlinkMsgElement ipElement = duerlinkMsg.getElementByTag((byte) 10);
                DuerlinkMsgElement portElement = duerlinkMsg.getElementByTag((byte) 11);

                // Tags 9, 8, 7, 10 and 11 are required; tag 12 is optional and falls back to an
                // empty client ID.
                if (protocolElement != null && appElement != null &&
                        macElement != null &&
                        ipElement != null && portElement != null) {
                    String appId = new String(appElement.getValue());
                    String altaClientId = "";
                    if (altaClientIDElemtnt != null) {
                        altaClientId = new String(altaClientIDElemtnt.getValue());
                    }
                    byte[] macBytes = macElement.getValue();

                    byte[] ipBytes = ipElement.getValue();
                    if (macBytes == null || ipBytes == null) {
                        return null;
                    }
                    // If the IP bytes cannot be turned into a string, or that string cannot be
                    // resolved, the message is dropped and null is returned.
                    InetAddress ipAddress = null;
                    try {
                        String tmpip = DuerlinkCommonUtils.bytesToIpString(ipBytes);
                        ipAddress = InetAddress.getByName(tmpip);
                    } catch (Exception e) {
                        return null;
                    }
                    if (ipAddress == null) {
                        return null;
                    }
                    byte[] portByte = portElement.getValue();
                    // Port bytes come low byte first: {0x50, 0x1F} gives 0x1F << 8 plus 0x50,
                    // which is 7936 + 80 = 8016.
                    if (portByte == null || portByte.length < 2) {
                        return null;
                    }
                    // 高字节左移8位，再加上低字节
                    int port2 = ((0xFF & portByte[1]) << 8) + (0xFF & portByte[0]);
                    String mac = DuerlinkCommonUtils.getMacStringFromByteArray(macBytes);
                    ServerInfo serverInfo = new ServerInfo();
                    serverInfo.setAppId(appId);
                    serverInfo.setClientId(altaClientId);
                    serverInfo.setDeviceId(onlineDeviceId);
                    serverInfo.setMacAddress(mac);
                    serverInfo.setPort(port2);
                    serverInfo.setIp(ipAddress.getHostAddress());
                    // Checking the session manager keeps repeated discovery messages from one
                    // device from starting more than one client for it.
                    if (!DlpClientSessionManager.getInstance().hasConnectedByDeviceId(onlineDeviceId)) {
                        Intent intent = new Intent(this, DlpClient.class);
                        intent.putExtra("serverInfo", serverInfo);
                        startService(intent);
                        return null;
                    } else {
                        Log.i(TAG, "deviceId: " + onlineDeviceId + " has connected");
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure is only logged, and the loop opens a fresh socket on the next
            // pass.
            e.printStackTrace();
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return null;
    }
}
