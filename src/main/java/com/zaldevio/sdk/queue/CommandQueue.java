/*
 * Runs device commands one at a time. Each enqueued command waits in a bounded FIFO, the head is
 * written to the device through FiilManager's sendData, and a delayed handler message acts as its
 * timeout. Replies arrive through handlePacket, which matches them against the head by command id,
 * cancels the timeout, and then either keeps the head (file-transfer steps, released later by
 * next) or removes it and sends the following command. Packets that match no pending command go to
 * event dispatch or to the response handler with no command. The static sending flag records
 * whether a head is in flight, so enqueue starts a send only when the queue was idle.
 */
package com.zaldevio.sdk.queue;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.zaldevio.sdk.command.FiilCommandBase;
import com.zaldevio.sdk.command.FiilCommandBase2;
import com.zaldevio.sdk.gaia.father.GaiaPacket;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;

public class CommandQueue {
    /**
     * Set by enqueue when it starts a send. Cleared when sendNext finds the queue empty, when
     * sendCommand finds the link down, or by reset. enqueue reads and sets it under the
     * CommandQueue.class lock.
     */
    private static boolean sending;
    /**
     * Holds at most 64 commands. The head is the command in flight and stays queued until its
     * reply, its timeout or next removes it. The field is static, so all instances share it and
     * each constructor replaces it.
     */
    private static LinkedBlockingQueue<FiilCommandBase> pending;
    /**
     * Created without a Looper argument, so it is bound to the Looper of the thread running the
     * constructor. Timeout messages and posted handlePacket work both run on that thread.
     */
    private Handler handler = null;

    @SuppressLint("HandlerLeak")
    private CommandQueue() {
        pending = new LinkedBlockingQueue<FiilCommandBase>(64);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // What 1 is the timeout message posted by startTimeout. handlePacket and next
                // remove it when the head is answered or released in time.
                if (msg.what == 1) {
                    // The timed-out command is the head, so polling drops it. Its listener gets
                    // 0xFF and its sent bytes are logged.
                    FiilCommandBase fiilCommandBase = pending.poll();
                    if ( fiilCommandBase != null){
                           if ( fiilCommandBase.getBaseCommandListener() != null){
                               fiilCommandBase.getBaseCommandListener().onError(0xFF);
                           }
                           LogUtil.timeout(fiilCommandBase.getBuffer());
                    }
                    // Moving on keeps the queue draining after a timeout. Without it, sending
                    // would stay true and later enqueue calls would never send.
                    sendNext();
                }
            }
        };

    }

    /**
     * 执行下一条命令
     */
    private void sendNext() {
        // Peek, not poll, so the command stays at the head while it is in flight.
        FiilCommandBase command = pending.peek();
        if (command != null) {
            sendCommand(command);
        } else {
            sending = false;
        }
    }

    /**
     * 发送命令
     */
    private void sendCommand(FiilCommandBase command) {
        // With the link down the whole queue is dropped and sending is reset, so the next enqueue
        // starts afresh. Only this command's listener gets 0xFC; the other discarded commands get
        // no callback.
        if (!FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
            pending.clear();
            sending = false;
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(0xFC);
            }
            return;
        }
        // Armed before the write. The delay is in milliseconds: a value of 3000 fires message 1
        // after three seconds unless a matching reply removes it first.
        startTimeout(command.getTimeOut());// 开启超时

        Class cls = FiilManager.getInstance().getClass();
        try {
            // If looking up or invoking sendData fails, the error is only printed. The timeout
            // stays armed, so the command still ends through the 0xFF path.
            java.lang.reflect.Method method = cls.getDeclaredMethod("sendData", new byte[0].getClass());
            method.setAccessible(true);
            method.invoke(FiilManager.getInstance(), new Object[]{command.getBuffer()});
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * 命令分发
     */
    private void dispatchCommand(GaiaPacket packet) {
        java.lang.reflect.Method method = null;

        try {
            String command = getCommandMethodName(packet.getCommand());
            // A null or empty name means no handler is known for this command number, so the
            // packet is ignored.
            if (command == null || "".equals(command)) {
                return;
            }
            // The handler is a method declared on the packet's own class that takes a GaiaPacket,
            // and it is called with the packet itself.
            method = packet.getClass().getDeclaredMethod(command, new Class[]{GaiaPacket.class});
            method.setAccessible(true);
            method.invoke(packet, new Object[]{packet});

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除所有消息
     */
    public void reset(){
        pending.clear();
        sending = false;
        // Passing null removes every pending message and callback, including the timeout and any
        // handlePacket work already posted.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 提交到命令队列
     */
    public void enqueue(FiilCommandBase command) {
        // The lock makes the offer and the idle check atomic between enqueue callers.
        // Handler-thread code that touches the same fields does not take this lock.
        synchronized (CommandQueue.class) {
            // offer does not block. With 64 commands already waiting it returns false and the
            // command is not added.
            pending.offer(command);
            if (!sending) {
                sending = true;
                // Only an idle queue starts a send here. Otherwise the command waits until
                // sendNext reaches it.
                sendCommand(pending.peek());
            }
        }
    }

    /**
     * 提交到命令队列
     */
    public void add(FiilCommandBase command) {
        enqueue(command);
    }

    public void addCommand(FiilCommandBase command) {
        enqueue(command);
    }

    /**
     * 移除当前命令，执行下一条
     */
    public void next() {
        // Removing the timeout first stops a stale message 1 from polling the command that
        // follows. This is how a head kept by handleFileCommand is released.
        handler.removeMessages(1);
        pending.poll();
        sendNext();
    }

    /**
     * 开启超时
     */
    private void startTimeout(int delay) {
        handler.sendEmptyMessageDelayed(1, delay);
    }

    /**
     * 处理文件传输命令
     */
    private boolean handleFileCommand(FiilCommandBase command, GaiaPacket packet) {
        // Returns true when the head must stay queued after its reply. For example, a reply to
        // FFCOMMAND_READ_FILE calls read(payload) and returns true, so handlePacket neither polls
        // the command nor re-arms its timeout. Close keeps the head only in sync mode. Exit-sync
        // and all other ids return false.
        boolean isFinish = false;
        if (command.getCommandId() == lookupCommandId("FFCOMMAND_OPEN_FILE")) {
            invokeCommandMethod(
                    (FiilCommandBase2) command, "openSuccess", packet.getPayload(), new byte[0].getClass());
            isFinish = true;
        } else if (command.getCommandId() == lookupCommandId("FFCOMMAND_WRITE_FILE")) {
            // A null attrs with no parameter types makes invokeCommandMethod call a zero-argument
            // write().
            invokeCommandMethod(
                    (FiilCommandBase2) command, "write", null);
            isFinish = true;
        } else if (command.getCommandId() == lookupCommandId("FFCOMMAND_READ_FILE")) {
            invokeCommandMethod(
                    (FiilCommandBase2) command, "read", packet.getPayload(), new byte[0].getClass());
            isFinish = true;
        } else if (command.getCommandId() == lookupCommandId("FFCOMMAND_CLOSE_FILE")) {
            FiilCommandBase2 file = (FiilCommandBase2) command;
            invokeCommandMethod(
                    (FiilCommandBase2) command, "closeSuccess", null);
            return file.isSyncMode();
        } else if (command.getCommandId() == lookupCommandId("FFCOMMAND_ENTER_SYNC_MODE")) {
            invokeCommandMethod(
                    (FiilCommandBase2) command, "openSyncModeSuccess", null);
            isFinish = true;

        } else if (command.getCommandId() == lookupCommandId("FFCOMMAND_EXIT_SYNC_MODE")) {
            invokeCommandMethod(
                    (FiilCommandBase2) command, "closeSyncModeSuccess", null);

        }
        return isFinish;
    }

    /**
     * 收到命令后处理
     */
    public void handlePacket(final GaiaPacket packet) {
        // Posting moves the work to the handler's thread, so matching and polling here never
        // interleave with the timeout's poll.
        handler.post(new Runnable() {
            @Override
            public void run() {
                int command = packet.getCommand();
                FiilCommandBase fiilCommandBase = pending.peek();
                if (fiilCommandBase != null) {
                    // A packet answers the head only when its command equals the head's command
                    // id. Any other packet is handled as unsolicited, even while a command is in
                    // flight.
                    if (command == fiilCommandBase.getCommandId()) {
                        handler.removeMessages(1); // 清楚超时消息

                        // For a kept file-transfer head, the timeout removed above is not
                        // restarted.
                        boolean isFinish = handleFileCommand(fiilCommandBase, packet);
                        if (!isFinish) {
                            pending.poll(); // 移除任务节点

                            handleResponse(fiilCommandBase, packet); // 处理响应

                            sendNext();
                        }

                    } else {
                        // DFU requests and event notifications go to a packet method that takes
                        // the packet. Anything else goes to handleResponse with a null command, so
                        // an error is only logged and a success handler receives null as its
                        // command.
                        if (packet.getCommandId() == lookupCommandId("COMMAND_DFU_REQUEST")
                                || packet.getCommandId() == lookupCommandId("COMMAND_EVENT_NOTIFICATION")) {
                            dispatchCommand(packet);
                        } else {
                            handleResponse(null, packet);
                        }
                    }
                } else {
                    if (packet.getCommandId() == lookupCommandId("COMMAND_DFU_REQUEST")
                            || packet.getCommandId() == lookupCommandId("COMMAND_EVENT_NOTIFICATION")) {
                        dispatchCommand(packet);
                    } else {
                        handleResponse(null, packet);
                    }
                }
            }
        });
    }

    /**
     * 处理响应
     */
    private void handleResponse(FiilCommandBase command, GaiaPacket packet) {
        java.lang.reflect.Method method = null;

        // The first payload byte is the status. 0 means success; any other value is passed to
        // onError as the code. An empty payload throws here.
        byte[] responseData = packet.getPayload();
        if (responseData[0] != 0) {
            if ((command != null) && (command.getBaseCommandListener() != null)) {
                command.getBaseCommandListener().onError(responseData[0]);
            }
            if (command != null) {
                LogUtil.commandError(command.getBuffer());

            }
            LogUtil.commandError(packet.getPayload());
            return;
        }
        try {
            String commandString = getCommandMethodName(packet.getCommand());
            if (commandString == null || "".equals(commandString)) {
                return;
            }

            // The success handler is declared on the packet's class and takes the command and the
            // full payload, status byte included.
            method = packet.getClass().getDeclaredMethod(commandString, new Class[]{FiilCommandBase.class, new byte[0].getClass()});
            method.setAccessible(true);
            method.invoke(packet, new Object[]{command, responseData});

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.getTargetException();
            e.printStackTrace();
        }
    }

    /**
     * 通过命令号获取相应的处理方法
     */
    protected String getCommandMethodName(int command) {

        Class commandCls = null;
        try {
            commandCls = Class.forName("com.zaldevio.sdk.utils.ReflectUtils");
            java.lang.reflect.Method method = commandCls.getDeclaredMethod("getCommandMethod", new Class[]{int.class});
            method.setAccessible(true);
            // ReflectUtils.getCommandMethod maps a command number to a method name. Any reflective
            // failure falls through to null, which callers treat as no handler.
            return (String) method.invoke(null, new Object[]{command});
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 反射调用命令对象上的方法
     */
    private void invokeCommandMethod(FiilCommandBase command, String methodName, Object attrs, Class... parameterTypes) {
        java.lang.reflect.Method method = null;

        try {
            method = command.getClass().getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            // A null attrs selects a zero-argument call. Otherwise attrs is passed as the single
            // argument, such as the payload for openSuccess(byte[]).
            if (attrs != null) {
                method.invoke(command, attrs);
            } else {
                method.invoke(command);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据key取值
     */
    private int lookupCommandId(String key) {
        Class commandCls = null;
        try {
            commandCls = Class.forName("com.zaldevio.sdk.utils.ReflectUtils");
            java.lang.reflect.Method method = commandCls.getDeclaredMethod("getGaiaIntValue", new Class[]{String.class});
            method.setAccessible(true);
            return ((Integer) method.invoke(null, new Object[]{key}));
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Any reflective failure yields 0, so an id of 0 compares equal to whatever key was asked
        // for.
        return 0;
    }
}
