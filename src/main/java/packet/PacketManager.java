/*
 * Reassembles BLE messages that arrive split into several packets and queues acknowledgement
 * bitmaps for them. distributeHandler, running on MsgLooperThread, takes what-1001 messages. It
 * groups packets by header msgId in packetLists, records which seqs have arrived in ackFlags and
 * keeps a countdown in remainderCount. Once toPackages + 1 distinct seqs are held, it sorts them,
 * concatenates their payloads and hands the result to sendHandler. Acks are encoded by sendAck and
 * placed on the shared PacketAckQueue, and ackHandler repeats them on what-1002 messages.
 */
package packet;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.mitenia.utils.AudioCodec;
import com.mitenia.utils.AppLog;
import protocol.BlePacket;
import protocol.PacketBody;
import protocol.PacketHeader;
import app.http.PacketTimer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class PacketManager {
    public static PacketManager sharedInstance = null;
    public MsgLooperThread looperThread;

    public Handler distributeHandler;
    /**
     * Receives fully assembled packets from sendMessage; it is not assigned in this class, so it
     * must be set before the first message completes.
     */
    public Handler sendHandler;

    public Handler ackHandler;
    /**
     * Packets received so far for each msgId; sendMessage drops the entry once the message is
     * dispatched.
     */
    public final HashMap<Integer, ArrayList<BlePacket>> packetLists = new HashMap<>();
    /**
     * Per-msgId flags, "1" or "0" per seq, padded to a multiple of 8 so sendAck can pack them into
     * whole bytes.
     */
    public final HashMap<Integer, String[]> ackFlags = new HashMap<>();
    /**
     * Set after a short 0x42 file chunk is reported; the next 0x42 packet for that msgId rebuilds
     * its flags before being recorded.
     */
    public boolean isNeedResendDrawPoint = false;
    /**
     * Counts ack sends made by ackHandler across all messages; reposting stops once it reaches 4,
     * and nothing in this class resets it.
     */
    public int ackFlagCount = 0;
    public final HashMap<Integer, Integer> remainderCount = new HashMap<>();


    /**
     * Posts the packet with what set to its cmdType, then removes the packetLists entry so a later
     * packet with the same msgId starts a new assembly. ackFlags and remainderCount keep their
     * entries until initAckFlags overwrites them.
     */
    public static void sendMessage(PacketManager packetManager, BlePacket blePacket) {
        Message msg = new Message();
        msg.what = blePacket.body.cmdType;
        msg.obj = blePacket;
        packetManager.sendHandler.sendMessage(msg);
        packetManager.packetLists.remove(blePacket.header.msgId);
    }

    /**
     * Builds the ack string: cmdType as one hex byte, then "0000", then one uppercase hex byte per
     * group of eight flags. Flags after the last full group are not encoded, a case that never
     * arises for arrays from initAckFlags.
     */
    public static void sendAck(PacketManager packetManager, int cmdType, String[] ackFlag, int id) {
        AppLog.debug("MsgPackageManage", "sendAck--sendAck--" + cmdType + "-ackFlag-" + ackFlag.length + "--id--" + id);

        StringBuffer sbf = new StringBuffer();
        sbf.append(AudioCodec.bytesToHex(AudioCodec.intToBytes(cmdType, 1))).append("0000");
        StringBuffer sbf2 = new StringBuffer();
        for (int i = 0; i < ackFlag.length; i++) {
            sbf2.append(ackFlag[i]);
            // Each group is reversed before packing, so its first flag becomes the last character;
            // flags 1,1,0,0,0,0,0,0 become "00000011" before bitsToByte.
            if (i != 0 && (i + 1) % 8 == 0) {
                sbf2.reverse();
                AppLog.debug("MsgPackageManage", "distributeBleData--，进行ackFlag赋值--" + sbf2.toString());
                sbf.append(String.format("%02x", AudioCodec.bitsToByte(sbf2.toString())).toUpperCase());
                sbf2.delete(0, sbf2.length());
            }
        }

        if (PacketAckQueue.instance == null) {
            PacketAckQueue.instance = new PacketAckQueue();
        }

        PacketAckQueue ackQueue = PacketAckQueue.instance;
        String ackKey = sbf.toString();
        // The ack string is mapped to its msgId and appended to ackList for the queue's handler to
        // send.
        ackQueue.ackMsgIds.put(ackKey, id);
        ackQueue.ackList.add(ackKey);

        AppLog.debug("AckQueue", "addAck--" + ackQueue.isSending);
        // The queue is only started when idle: retryCount is reset and message 101 is posted.
        // While isSending is true, new acks just wait in ackList.
        if (!ackQueue.isSending) {
            ackQueue.retryCount = 0;
            ackQueue.isSending = true;
            ackQueue.handler.sendEmptyMessage(101);
        }
    }

    /**
     * Sizes the flag array to toPackages + 1, rounded up to a multiple of 8. Index 0 is set to "1"
     * and the rest to "0", replacing any earlier flags and remainder for the msgId. Example:
     * toPackages 9 gives 10, which rounds up to 16 flags, with a remainder of 10.
     */
    public static void initAckFlags(PacketManager packetManager, int msgId, int toPackagesCount) {
        int toLen = (toPackagesCount + 1);
        if (toLen % 8 != 0) {
            toLen = 8 - toLen % 8 + toLen;
        }

        final String[] ackFlagArray = new String[toLen];
        for (int i = 0; i < toLen; i++) {
            if (i == 0) {
                ackFlagArray[i] = "1";
            } else {
                ackFlagArray[i] = "0";
            }
        }
        AppLog.debug("MsgPackageManage", "新建ackflag--" + toLen);
        packetManager.ackFlags.put(msgId, ackFlagArray);
        //存放ackflag剩余的数量
        packetManager.remainderCount.put(msgId, (toPackagesCount + 1));

    }


    /**
     * Replaces HandlerThread.run with its own prepare/loop and creates both handlers on this
     * thread. ackHandler and distributeHandler stay null until run has executed, so the thread
     * must be running before messages are posted.
     */
    public final class MsgLooperThread extends HandlerThread {
        public MsgLooperThread() {
            super("MsgPackageLooperThread");
        }

        @Override
        public void run() {
            // Must come before the Handler constructions, because the no-argument Handler
            // constructor binds to the calling thread's Looper.
            Looper.prepare();

            ackHandler = new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    // Each what-1002 message sends one ack for the flags in obj, with cmdType in
                    // arg1 and msgId in arg2. It reposts itself 10 ms later while the shared count
                    // is below 4.
                    if (msg.what == 1002) {
                        AppLog.info("MsgPackageManage", "接收完成，发送ack");
                        ackFlagCount = ackFlagCount + 1;
                        String[] ackFlag = (String[]) msg.obj;
                        int cmdType = msg.arg1;
                        int id = msg.arg2;
                        LogHelper.log(new StringBuilder("handle--ack--"), ackFlagCount, "MsgPackageManage");

                        sendAck(PacketManager.this, cmdType, ackFlag, id);

                        if (ackFlagCount < 4) {
                            Message message = new Message();
                            message.what = 1002;
                            message.obj = ackFlag;
                            message.arg1 = cmdType;
                            message.arg2 = id;
                            ackHandler.sendMessageDelayed(message, 10);
                        }
                    }
                }
            };

            distributeHandler = new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);

                    BlePacket blePacket = null;
                    PacketBody body = null;
                    PacketHeader header = null;
                    try {
                        blePacket = (BlePacket) msg.obj;
                        if (blePacket != null) {
                            body = blePacket.body;
                            header = blePacket.header;
                        }

                    } catch (Exception ignored) {
                    }

                    if (msg.what == 1001) {
                        Log.d("MsgPackageManage", "distributeBleData--需要组包");
                        PacketHeader header2 = blePacket.header;
                        // Negative values would index the flag array out of range, so such packets
                        // are dropped before any state changes.
                        if (header2.seq < 0 || header2.toPackages < 0) {
                            AppLog.debug("MsgPackageManage", "distributeBleData--seq或分包数无效--拒绝处理--" + header2.seq + "--" + header2.toPackages);
                            return;
                        }

                        // A newly accepted packet cancels ack repeats still queued for earlier
                        // messages.
                        ackHandler.removeMessages(1002);

                        if (packetLists.containsKey(header2.msgId)) {
                            ArrayList<BlePacket> bleDataArrayList = packetLists.get(header2.msgId);

                            // Acks and the resend check use the cmdType of the first stored
                            // packet, not that of the incoming one.
                            int cmdType = bleDataArrayList.get(0).body.cmdType;
                            // After a short file chunk, the first following 0x42 packet resets the
                            // flags and remainder for a new round; the flag is cleared once used.
                            if (isNeedResendDrawPoint && cmdType == 0x42) {
                                isNeedResendDrawPoint = false;
                                initAckFlags(PacketManager.this, header2.msgId, header2.toPackages);
                            }
                            final String[] findAckFlag = ackFlags.get(header2.msgId);
                            if (header2.seq >= findAckFlag.length) {
                                AppLog.debug("MsgPackageManage", "数据 seq大于tol --拒绝处理--" + AudioCodec.bytesToHex(body.data));
                                return;
                            }
                            // A repeated seq is ignored without touching flags or counts, so a
                            // retransmitted packet changes nothing.
                            for (BlePacket received : bleDataArrayList) {
                                if (received.header.seq == header2.seq) {
                                    AppLog.debug("MsgPackageManage", "distributeBleData--seq已接收--不做处理--" + header2.seq);
                                    return;
                                }
                            }
                            findAckFlag[header2.seq] = "1";

                            int lastAckFlagLen = remainderCount.get(header2.msgId);
                            lastAckFlagLen = lastAckFlagLen - 1;
                            remainderCount.put(header2.msgId, lastAckFlagLen);

                            // Example with toPackages 2: seq 0 creates the list; seq 1 is added,
                            // giving size 2. seq 2 equals toPackages, so an ack goes out at once;
                            // adding it gives size 3 = toPackages + 1, and the message is
                            // assembled. If seq 2 comes before seq 1, its ack shows flag 1 as "0",
                            // and the final ack comes from the size check instead.
                            if (header2.toPackages >= header2.seq) {
                                Log.d("MsgPackageManage", "distributeBleData--处理 分包数据");
                                boolean needSendAck = false;
                                if (header2.seq == header2.toPackages) {
                                    AppLog.debug("MsgPackageManage", "distributeBleData--组包完成，进行消息处理 并进行ack回复");
                                    sendAck(PacketManager.this, cmdType, findAckFlag, header2.msgId);
                                    needSendAck = true;
                                }

                                bleDataArrayList.add(blePacket);
                                packetLists.put(header2.msgId, bleDataArrayList);

                                if (bleDataArrayList.size() == (header2.toPackages + 1)) {
                                    if (!needSendAck) {
                                        sendAck(PacketManager.this, cmdType, findAckFlag, header2.msgId);
                                    }

                                    // Packets may arrive in any order, so they are sorted by seq
                                    // before their payloads are joined into the first packet's
                                    // body.
                                    Collections.sort(bleDataArrayList, new PacketOrderComparator());
                                    Log.d("MsgPackageManage", "组包数据收取完成--dataArrayList--" + bleDataArrayList.size());

                                    BlePacket bleData = bleDataArrayList.get(0);

                                    PacketBody bodyTemp = bleData.body;
                                    byte[] content = bodyTemp.data;
                                    for (int i = 1; i < bleDataArrayList.size(); i++) {
                                        BlePacket bleData2 = bleDataArrayList.get(i);

                                        content = AudioCodec.concat(content, bleData2.body.data);
                                    }
                                    LogHelper.log(new StringBuilder("组包完成--"), content.length, "MsgPackageManage");

                                    bodyTemp.data = content;
                                    bleData.body = bodyTemp;

                                    // The assembled data for 0x42 is compared with the expected
                                    // file length; without file info, the message is neither
                                    // reported nor dispatched.
                                    if (bodyTemp.cmdType == (byte) 0x42) {
                                        if (TransferManager.getInstance().fileInfo == null) return;

                                        LogHelper.log(new StringBuilder("--文件-- 组包--已接收--").append(bodyTemp.data.length).append("--总长度--"), TransferManager.getInstance().fileInfo.totalLength, "MsgPackageManage");
                                        // A short chunk is answered with command 0x42 carrying
                                        // byte 0x03 and the 4-byte received length. The list is
                                        // then cut back to the merged packet so the next round's
                                        // packets append to it, and nothing is dispatched yet.
                                        if (bodyTemp.data.length < TransferManager.getInstance().fileInfo.totalLength) {
                                            Log.d("MsgPackageManage", "还未接收完成--发送已接收数据");
                                            byte[] c = AudioCodec.intToBytes(0x03, 1);
                                            byte[] a = AudioCodec.concat(c, AudioCodec.packInt(bodyTemp.data.length, 4));

                                            BtCommandSender.getInstance().sendCommand(0x42, header2.msgId, a);
                                            bleDataArrayList.clear();
                                            bleDataArrayList.add(bleData);
                                            isNeedResendDrawPoint = true;
                                            return;
                                        }
                                    }

                                    if (bodyTemp.cmdType == (byte) 0x7f) {
                                        PacketTimer.getInstance();
                                    }

                                    PacketManager.sendMessage(PacketManager.this, bleData);
                                }
                            } else {
                                // Reached when seq exceeds toPackages but still fits the padded
                                // array; the packet was already flagged and counted above but is
                                // not stored.
                                AppLog.debug("MsgPackageManage", "distributeBleData--msgId相同，但是cmdType不同--不做处理");
                            }

                        } else {
                            AppLog.debug("MsgPackageManage", "distributeBleData--第一次收到该msgId的分包");
                            // This branch only stores the first packet and sets up its flags;
                            // assembly and dispatch happen only on a later packet with the same
                            // msgId.
                            ArrayList<BlePacket> dataArrayList = new ArrayList<>();
                            dataArrayList.add(blePacket);
                            packetLists.put(header2.msgId, dataArrayList);

                            initAckFlags(PacketManager.this, header2.msgId, header2.toPackages);

                            // Records the time between first packets of successive 0x7f subtype-1
                            // messages. Example: sendIndex 0, lastTime 1000 and a current time of
                            // 1040 store 40 under key "0", then sendIndex becomes 1. A sendIndex
                            // of -1 stores no interval.
                            if (body.cmdType == (byte) 0x7f && body.subType == 1) {
                                //记录相邻分包之间的接收间隔
                                PacketTimer packetTimer = PacketTimer.getInstance();
                                packetTimer.payloadSize = BleManager.getInstance().connectionInfo.mtu - 4;
                                long currentTimeMillis = System.currentTimeMillis();
                                if (packetTimer.sendIndex != -1) {
                                    long interval = currentTimeMillis - packetTimer.lastTime;
                                    String key = "" + packetTimer.sendIndex;
                                    packetTimer.sendIntervals.put(key, interval);
                                }
                                packetTimer.lastTime = currentTimeMillis;
                                packetTimer.sendIndex++;
                            }
                        }
                    }

                }


            };


            // Blocks here, serving both handlers, until the Looper quits.
            Looper.loop();
        }

    }
}
