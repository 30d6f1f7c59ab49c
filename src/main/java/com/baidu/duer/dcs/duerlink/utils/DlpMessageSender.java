/*
 * Queues DlpMessage objects and writes them to a socket in FIFO order from a single pooled thread.
 * initialize stores the socket and callback, raises the running flag, submits the loop and reports
 * success at once. sendMessage may be called from any thread, and uninitialize stops the loop.
 * Write errors are posted to the main looper, where they reach the callback's onError.
 */
package com.baidu.duer.dcs.duerlink.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.duer.dcs.duerlink.dlp.inter.SendMessageCallBack;
import com.baidu.duer.dcs.duerlink.threadpool.CommonThreadPoolFactory;
import com.baidu.duer.dcs.duerlink.transport.bean.DlpMessage;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;

/**
 * Dlp消息发送类
 */

public class DlpMessageSender {

    private static final int COMMON_INTERVAL = 100;
    private static final int ERROR = 1;

    private volatile boolean mIsRunning;
    private Socket mSocket;
    /**
     * Bounded at 200 messages; put blocks the caller while the queue is full.
     */
    private BlockingQueue<DlpMessage> mSendQueue = new ArrayBlockingQueue<>(200);
    private Future senderFuture;
    private SendMessageCallBack messageCallBack;


    private void sendErrorMsg(Exception obj) {
        Log.e("dlp-chen", "handleMessage sendErrorMsg " + obj.getMessage());
        Message message = mHandler.obtainMessage(ERROR);
        message.obj = obj;
        message.sendToTarget();
    }

    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.e("dlp-chen", "handleMessage DlpMessageSender " + msg.what);

            if (msg.what == ERROR) {
                Exception obj = (Exception) msg.obj;
                messageCallBack.onError(obj);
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


    private Runnable msgSenderRunnable = new Runnable() {
        @Override
        public void run() {
            while (mIsRunning) {
                 DlpMessage message;
                try {
                    // Blocks until a message arrives; an interrupt from cancel(true) lands here,
                    // and after a short pause the loop re-checks mIsRunning.
                    message = mSendQueue.take();
                } catch (Exception e) {
                    sleep(COMMON_INTERVAL);
                    continue;
                }
                Log.i("dlp-chen", "send msg header: " + message.getHeader().toString());

                InetSocketAddress inetSocketAddress = (InetSocketAddress) mSocket.getRemoteSocketAddress();

                Log.i("dlp-chen", "send msg body: " + message.getBody()
                        + " sendTo " + inetSocketAddress.getAddress().getHostAddress()
                       + " sendTo Port " + inetSocketAddress.getPort()
                );
                // write msg to socket
                byte[] sendBuffer = message.toBytes();
                try {
                    // Each message is serialised with toBytes and written whole; on failure the
                    // error is reported, the message is dropped and the loop moves on to the next
                    // one.
                    mSocket.getOutputStream().write(sendBuffer, 0, sendBuffer.length);
                    mSocket.getOutputStream().flush();
                } catch (Exception e) {
                    sendErrorMsg(e);
                    Log.i("dlp-chen", "send error"+e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    };

    private void startSenderThread() {
        senderFuture = CommonThreadPoolFactory.getDefaultExecutor().submit(msgSenderRunnable);
        // Success is reported as soon as the task is submitted, before any message has been
        // written.
        messageCallBack.success();
    }

    public void initialize(Socket socket, SendMessageCallBack sendMessageCallBack) {
        mSocket = socket;
        mIsRunning = true;
        messageCallBack = sendMessageCallBack;
        startSenderThread();
    }

    /**
     * Returns false only if put is interrupted while waiting for space.
     */
    public boolean sendMessage(DlpMessage msg) {
        try {
            Log.e("dlp-chen", "add to send queue: " + msg);

            mSendQueue.put(msg);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void uninitialize() {

        mIsRunning = false;
        // cancel(true) interrupts the thread so that a blocked take returns and the loop can see
        // the cleared flag.
        senderFuture.cancel(true);
    }
}
