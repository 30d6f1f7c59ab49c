/*
 * Sends commands to a device one at a time and matches replies to them. sendRequest registers the
 * callback and a timeout, queues the command and tries to send. Incoming bytes go to FrameParser,
 * which posts parsed packets to a response thread. There, handleResponse frees the in-flight slot,
 * sends the next command, finds the matching command and posts its callback to the main thread.
 * Timeouts fire on a separate thread and also free or dequeue the command. The methods that touch
 * shared state are synchronized on the instance.
 */
package com.mitenia.utils.bluetooth;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.galvozo.devicemanager.cmd.Notification;
import com.galvozo.utils.ThreadUtils;
import com.mitenia.utils.bluetooth2.ResponseCallback2;
import com.mitenia.utils.bluetooth.command.BaseCommand;
import com.mitenia.utils.bluetooth.command.ValueCommand;

import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.LinkedBlockingDeque;

public class RequestManager {

    public interface RequestSender {
        void sendRequestData(byte[] data);
    }

    /**
     * Commands that are waiting to be sent, in FIFO order; sendNextRequest takes from the head.
     */
    private final Deque<BaseCommand> pendingRequests = new LinkedBlockingDeque<>();
    /**
     * The single command in flight. While it is non-null, sendNextRequest sends nothing.
     */
    private BaseCommand currentRequest = null;
    /**
     * Insertion order makes findFirst in handleResponse pick the earliest registered command with
     * matching ids.
     */
    private final Map<BaseCommand, ResponseCallback2> responseCallbacks = new LinkedHashMap<>();
    private final Map<BaseCommand, Runnable> timeoutTasks = new HashMap<>();
    /**
     * Holds default-type (0) commands. Only reset by process lifetime: no shown path removes
     * entries, so they keep answering later responses with the same ids.
     */
    private final Map<BaseCommand, ResponseCallback2> defaultCallbacks = new LinkedHashMap<>();
    private final Handler timeoutHandler;
    private final FrameParser frameHandler;
    private RequestSender sendRequestListener;
    /**
     * Only set for ValueCommand type 2, and only used to log the elapsed time in seconds.
     */
    private long requestStartTime = 0;

    public RequestManager() {
        // Parsed frames are handled on this thread. Timeouts run on timeoutThread.
        HandlerThread responseThread = new HandlerThread("SDP_THREAD_NAME_RECEIVE_RESPONSE");
        responseThread.start();
        // FrameParser posts through a handler bound to the response thread, so handleMessage and
        // handleResponse run there.
        frameHandler = new FrameParser(new Handler(responseThread.getLooper(), this::handleMessage));

        HandlerThread timeoutThread = new HandlerThread("SDP_THREAD_NAME_TIMEOUT");
        timeoutThread.start();
        timeoutHandler = new Handler(timeoutThread.getLooper());
    }

    /**
     * what 0 carries a Packet. 1 and 2 are consumed with no action. Any other value returns false,
     * so the Handler falls back to its own handling.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Packet response = (Packet) msg.obj;
                handleResponse(response);
                return true;
            case 1:
                Notification notification = (Notification) msg.obj;
                return true;
            case 2:
                return true;
            default:
                return false;
        }
    }

    /**
     * Frees the in-flight slot and sends the next queued command if this command is in flight,
     * otherwise takes it out of the queue, before dropping this command's state. The callback runs
     * on the main thread.
     */
    private synchronized void onRequestTimeout(BaseCommand request, ResponseCallback2 callback) {
        // Compared by reference: only the exact in-flight instance frees the slot.
        if (currentRequest == request) {
            currentRequest = null;
            sendNextRequest();
        } else {
            pendingRequests.remove(request);
        }
        responseCallbacks.remove(request);
        timeoutTasks.remove(request);
        // The callback is the one captured when the command was sent.
        ThreadUtils.postOnMainThread(() -> {
            callback.onTimeout(request);
        });
    }

    private synchronized void sendNextRequest() {
        Log.d("nextRequest","nextRequest="+pendingRequests.size());
        if (currentRequest != null) return;
        BaseCommand request = pendingRequests.pollFirst();
        if (request != null) {
            currentRequest = request;
            byte[] data = request.getPayload();
            // With no listener, the command still becomes current and holds the slot until a
            // response or its timeout clears it.
            if (sendRequestListener != null) {
                sendRequestListener.sendRequestData(data);
            }
        }
    }

    private synchronized void handleResponse(@NonNull Packet response) {
        // The slot is freed before matching, so any parsed packet, even one that matches nothing,
        // releases the in-flight command and sends the next.
        currentRequest = null;
        sendNextRequest();

        // Match the response to a pending request by command id and protocol id
        Optional<Map.Entry<BaseCommand, ResponseCallback2>> optional1 = responseCallbacks.entrySet().stream().filter(it ->
                (it.getKey().getCommandId() & 0xFF) == response.getCommandId() &&
                        (it.getKey().getProtocolId() & 0xFF) == response.getProtocolId()).findFirst();

        // Only the low byte of each command id is compared. For example, command id 0x1A5 masks to
        // 0xA5 and matches a response command id of 0xA5.
        BaseCommand request = optional1.map(Map.Entry::getKey).orElse(null);
        // Falls back to default-type commands, whose responseCallbacks entry may already be gone.
        if (request == null) {
            request = defaultCallbacks.entrySet()
                    .stream().filter(it -> (it.getKey().getCommandId() & 0xFF) == response.getCommandId() && (it.getKey().getProtocolId() & 0xFF) == response.getProtocolId())
                    .findFirst().map(Map.Entry::getKey).orElse(null);
        }

        if (request != null) {
            // Cancelling the posted runnable keeps onRequestTimeout from firing after the reply.
            Runnable timeoutRunnable = timeoutTasks.remove(request);
            if (request instanceof ValueCommand&&((ValueCommand) request).getType()==2) {
                long endTime = System.currentTimeMillis();
                Log.e("TAG", "sendRequest: endTime="+endTime +", "+(endTime-requestStartTime)/1000+",timeoutRunnable="+timeoutRunnable );
            }
            if(timeoutRunnable != null) {
                timeoutHandler.removeCallbacks(timeoutRunnable);
            }
            ResponseCallback2 callback = responseCallbacks.remove(request);
            // For default-type commands, the callback stored in defaultCallbacks is used, even
            // when responseCallbacks had no entry left.
            if(request.getDefaultType()== 0) {
                callback = defaultCallbacks.get(request);
            }
            if (callback != null) {
                ResponseCallback2 finalCallback = callback;
                ThreadUtils.postOnMainThread(() -> {
                    finalCallback.response(response);
                });
            }
        }
    }

    /**
     * Only queued commands are dropped, along with their map entries. The in-flight command and
     * defaultCallbacks stay as they are.
     */
    public synchronized void cancelAllRequests() {
        BaseCommand command;
        while ((command = pendingRequests.pollFirst()) != null) {
            timeoutTasks.remove(command);
            responseCallbacks.remove(command);
        }
    }

    /**
     * Not synchronized; parsed results arrive later through handleMessage.
     */
    public void handleData(byte[] data) {
        frameHandler.handleFrameData(data);
    }

    /**
     * Clears the queue and the in-flight slot, then releases the frame parser.
     */
    public synchronized void reset() {
        cancelAllRequests();
        currentRequest = null;
        frameHandler.release();
    }

    /**
     * A null request is ignored. A null callback queues the command with no timeout and no reply
     * delivery.
     */
    public synchronized void sendRequest(BaseCommand request, ResponseCallback2 requestCallback) {
        if (request == null) return;
        if (request instanceof ValueCommand&&((ValueCommand) request).getType()==2) {
            requestStartTime = System.currentTimeMillis();
            Log.e("TAG", "sendRequest: startTime="+requestStartTime );
        }
        if (requestCallback != null) {
            responseCallbacks.put(request, requestCallback);
            if (request.getDefaultType() == 0) {
                defaultCallbacks.put(request, requestCallback);
            }
            Runnable timeoutRunnable = () -> onRequestTimeout(request, requestCallback);
            timeoutTasks.put(request, timeoutRunnable);
            // The timeout counts from queuing, not from actual transmission, so time spent waiting
            // behind other commands uses it up.
            timeoutHandler.postDelayed(timeoutRunnable, request.getTimeOut());
        }
        pendingRequests.add(request);
        sendNextRequest();
    }

    /**
     * The listener can be replaced or set to null at any time. It is read at each send.
     */
    public void setSendRequestListener(RequestSender listener) {
        this.sendRequestListener = listener;
    }
}
