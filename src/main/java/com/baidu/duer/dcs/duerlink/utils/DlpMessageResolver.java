/*
 * Reads framed dlp messages from a connected socket on a pooled background thread and hands them
 * to a DlpSessionListener. initialize stores the listener and socket, raises the running flag and
 * submits the read loop; uninitialize lowers the flag and cancels the task. Each frame is two
 * marker bytes, a two-byte protocol version, a four-byte total length and then the rest of the
 * message. Frames of the configured type go to onMessage, heartbeat requests are answered on the
 * same socket, and errors are posted to the main looper so onError runs on the main thread.
 */
package com.baidu.duer.dcs.duerlink.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.duer.dcs.duerlink.DlpServer;
import com.baidu.duer.dcs.duerlink.dlp.inter.DlpSessionListener;
import com.baidu.duer.dcs.duerlink.threadpool.CommonThreadPoolFactory;
import com.baidu.duer.dcs.duerlink.transport.bean.DlpMessage;
import com.baidu.duer.dcs.duerlink.transport.bean.DlpMessageHeader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.Future;

/**
 * Dlp消息解析类
 */

public class DlpMessageResolver {
    private static final String TAG = DlpServer.class.getName();
    private static final int COMMON_INTERVAL = 100;
    private static final int ERROR = 1;
    private static final int BUFFER_SIZE = 65536;
    /**
     * Only frames of this type reach onMessage; other types are treated as heartbeats or ignored.
     */
    private int currentMsgType = 1;
    /**
     * volatile so that the flag cleared by uninitialize on another thread is seen by the read
     * loop.
     */
    private volatile boolean mIsRunning;
    private Socket mSocket;
    private Future resolverFuture;
    private DlpSessionListener mCallBack;

    public DlpMessageResolver(int msgType) {
        this.currentMsgType = msgType;
    }

    /**
     * Posting through the main-looper handler makes the listener's onError run on the main thread,
     * not the reader thread.
     */
    private void sendErrorMsg(Exception obj) {
        Log.e("dlp-chen", "handleMessage DlpMessageResolver " + obj.getMessage());
        Message message = mHandler.obtainMessage(ERROR);
        message.obj = obj;
        message.sendToTarget();
    }

    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.e("dlp-chen", "handleMessage DlpMessageResolver " + msg.what);

            if (msg.what == ERROR) {
                Exception obj = (Exception) msg.obj;
                mCallBack.onError(obj);
            }
            return false;
        }
    });


    private void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
            // don't care
        }
    }

    private Runnable resolverRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run gets its own 64 KiB buffer, which grows only for longer frames.
            byte[] recvBuffer = new byte[BUFFER_SIZE];
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                inputStream = mSocket.getInputStream();
                outputStream = mSocket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
                sendErrorMsg(e);
                return;
            }
            while (mIsRunning) {
                // The loop resynchronises by reading one byte at a time: any mismatch below
                // continues, restarting at the first marker byte with curIndex back at 0.
                int curIndex = 0;
                int nDataCount = 0;
                try {
                    // resolve magic number
                    nDataCount = inputStream.read(recvBuffer, curIndex, 1);
                    // A negative count means end of stream, which is reported once and ends the
                    // loop for good.
                    if (nDataCount < 0) {
                        sendErrorMsg(new IOException("end of stream"));
                        break;
                    }
                    if (nDataCount == 1 && recvBuffer[0] == -120) {
                    } else {
                        continue;
                    }

                    // The second marker byte must follow immediately, or the scan starts over.
                    nDataCount = inputStream.read(recvBuffer, curIndex + 1, 1);
                    if (nDataCount != 1 || recvBuffer[1] != -103) {
                        continue;
                    }

                    // resolve protoVer, ignore it
                    nDataCount = inputStream.read(recvBuffer, curIndex + 2, 2);
                    if (nDataCount != 2) {
                        continue;
                    }

                    // get message length
                    nDataCount = inputStream.read(recvBuffer, curIndex + 4, 4);
                    if (nDataCount != 4) {
                        continue;
                    }
                    // Offsets 4..7 hold the length of the whole frame including these 8 bytes,
                    // since 8 is subtracted below; e.g. msgLength 20 means 12 more bytes are read.
                    int msgLength = TcpCommonUtils.toInt(recvBuffer, 4);
                    // A too-short frame is dropped, and any body bytes still in the stream are
                    // skipped by the marker scan.
                    if (msgLength < DlpMessageHeader.getHeaderLength()) {
                        continue;
                    }
                    // get message
                    curIndex = 8;
                    int nDataRemains = msgLength - curIndex;
                    // A read may return fewer bytes than requested, so it repeats until the full
                    // frame has arrived; a read of 0 or -1 throws.
                    while (nDataRemains > 0) {
                        if (curIndex == recvBuffer.length) {
                            // grow as data arrives, keeping what is already read
                            int newSize = (int) Math.min((long) recvBuffer.length * 2, msgLength);
                            recvBuffer = Arrays.copyOf(recvBuffer, newSize);
                        }
                        nDataCount = inputStream.read(recvBuffer, curIndex,
                                Math.min(nDataRemains, recvBuffer.length - curIndex));
                        if (nDataCount > 0) {
                            nDataRemains -= nDataCount;
                            curIndex += nDataCount;
                        } else {
                            throw new IOException();
                        }
                    }


                    // Copying exactly msgLength bytes hands fromBytes only this frame, with no
                    // leftover data from a previous larger one; a null result means the frame was
                    // rejected and is skipped.
                    DlpMessage clientMsg = DlpMessage.fromBytes(Arrays.copyOf(recvBuffer, msgLength));
                    if (clientMsg == null) {
                        continue;
                    }
                    InetSocketAddress resInetSocketAddress = (InetSocketAddress) mSocket.getRemoteSocketAddress();

                    Log.i("dlp-chen", "recv msg body: " + clientMsg.getBody()
                            + "recv msg header: " + clientMsg.getHeader().toString()
                            + " recvIp " + resInetSocketAddress.getAddress().getHostAddress()
                            + " recv Port " + resInetSocketAddress.getPort()
                    );
                    // Type 1001 is a heartbeat request answered directly on this socket; type 1002
                    // is a heartbeat reply that is only logged.
                    if (clientMsg.getHeader().getMsgType() == currentMsgType) {
                        mCallBack.onMessage(clientMsg);
                    } else if (clientMsg.getHeader().getMsgType() == 1001) {
                        // recv from dlp client, send response to client.
                        Log.i(TAG, "收到心跳，开始发送心跳");
                        byte[] response = DlpMessage.getHeartBeatRespMsg().toBytes();
                        try {
                            outputStream.write(response, 0, response.length);
                            outputStream.flush();
                            Log.i(TAG, " 心跳发送成功 ");
                        } catch (Exception e) {
                            // A failed heartbeat reply pauses 100 ms and skips the heartBeat
                            // callback for this frame.
                            sleep(COMMON_INTERVAL);
                            Log.i(TAG, " 心跳异常 " + e.getMessage());
                            continue;
                        }
                    } else if (clientMsg.getHeader().getMsgType() == 1002) {
                        Log.i(TAG, "client Receive HeartBeat Data ");
                    }
                    // Every other accepted frame, whatever its type, signals liveness to the
                    // listener.
                    mCallBack.heartBeat();
                } catch (Exception e) {
                    Log.e("dlp-chen", " resolver e " + e.getMessage());
                    sendErrorMsg(e);
                    e.printStackTrace();
                }
            }
        }
    };


    private void startResolverThread() {
        resolverFuture = CommonThreadPoolFactory.getDefaultExecutor().submit(resolverRunnable);
    }

    /**
     * Must be called before uninitialize, since resolverFuture is only assigned through here.
     */
    public void initialize(DlpSessionListener listener, Socket socket) {
        mCallBack = listener;
        mSocket = socket;
        mIsRunning = true;
        startResolverThread();
    }

    public boolean isConnected() {
        if (mSocket != null) {
            return mSocket.isConnected();
        } else {
            return false;
        }
    }

    public void uninitialize() {
        Log.i(TAG, "DlpMessageResolver uninitialize()");
        mIsRunning = false;
        // cancel(false) does not interrupt the thread, so a blocked read returns only when data
        // arrives or the socket closes, after which the cleared flag ends the loop.
        resolverFuture.cancel(false);
    }
}
