/*
 * Runs a device log-dump session over a LinkerHost. Public methods queue stage commands in
 * stageQueue, and startPollStagetQueue starts the head stage when none is running. Incoming
 * packets reach hostDataListener, which either routes streaming log packets to a logger or treats
 * the packet as the reply to currentStage. A success, or a failure that does not stop the run,
 * advances to the next queued stage on the main looper; an empty queue releases the host scheduler
 * key. A per-command Timer runs RspTimeoutTask, which retries or aborts the sequence; it shares
 * rxLock and currentStage with the receive path, and ListenerHub reports outcomes to apps.
 */
package com.lorvevel.liblogdump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblinker.dispatch.HostDataListener;
import com.lorvevel.liblinker.dispatch.HostStateListener;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogdump.airdump.AirDumpLogger;
import com.lorvevel.liblogdump.airdump.AirDumpOnOffCommand;
import com.lorvevel.liblogdump.logfile.GetMimiDumpAddressCommand;
import com.lorvevel.liblogdump.logfile.GetReasonCommand;
import com.lorvevel.liblogdump.logfile.MinidumpStatusQuery;
import com.lorvevel.liblogdump.logfile.MinidumpStatusQueryAlt;
import com.lorvevel.liblogdump.logfile.NvCheckedMinidumpStatus;
import com.lorvevel.liblogdump.logfile.SetMinidumpStatus;
import com.lorvevel.liblogdump.offlinedump.DumpTypeEnum;
import com.lorvevel.liblogdump.offlinedump.GetDumpRegionInfoCommand;
import com.lorvevel.liblogdump.offlinedump.GetExceptionLogAddressCommand;
import com.lorvevel.liblogdump.offlinedump.GetOfflineLogOnOffCommand;
import com.lorvevel.liblogdump.offlinedump.QueryDumpLogAddressCommand;
import com.lorvevel.liblogdump.offlinedump.StageResetCommand;
import com.lorvevel.liblogdump.offlinedump.StageResetWithPayloadCommand;
import com.lorvevel.liblogdump.offlinedump.SetOfflineLogOnOffCommand;
import com.lorvevel.liblogdump.offlinedump.SetUnixTimeStampCommand;
import com.lorvevel.liblogdump.offlinedump.TriggerLogDumpCommand;
import com.lorvevel.liblogdump.onlinedump.GetBuildVersionInfoCommand;
import com.lorvevel.liblogdump.onlinedump.OverBtStartCommand;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libutils.Converter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Queue;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class DumpManager {
    private static final String TAG = "LorvevelDumpMgr";
    LorvevelLogger logger = LorvevelLogger.getInstance();
    String dumpName;
    /**
     * Created by startAirDump and used by handleLogData and stopAirDump, so an air dump must be
     * started before decoded log lines arrive or before stopAirDump is called.
     */
    private com.lorvevel.liblogdump.airdump.AirDumpLogger airDumpLogger;
    /**
     * Receives raw streaming packets from the receive path; replaced by each startAncDump,
     * startOnlineLogger or decoding startDump call.
     */
    public RawLogDumper dumpLogger;
    LinkerHost host;
    private com.lorvevel.liblogdump.stages.BaseStage currentStage; //只放一條stage進來執行
    /**
     * Doubles as the monitor guarding timer and stage-start changes, so startRspTimer,
     * cancelRspTimer, onHostConnected and startPollStagetQueue do not interleave.
     */
    protected Queue<com.lorvevel.liblogdump.stages.BaseStage> stageQueue = new ConcurrentLinkedQueue<>();
    public ListenerHub listenerMgr;
    public Context context;
    public static final String DUMP_SCHEDULER_KEY = "LorvevelDump";
    private Timer respTimer;
    /**
     * Baseline response timeout; the stop-when-fail path copies it back into respTimeoutMs,
     * undoing any earlier setRespTimeout call.
     */
    private int rspTimeoutMs = 3 * 1000;
    /**
     * Delay used by each new response timer; changed through setRespTimeout and read only when a
     * timer is scheduled.
     */
    private int respTimeoutMs = 3 * 1000;
    private LinkParam linkParam;
    /**
     * Set only by startOnlineDump and cleared only by stopOnlineDump; other dump kinds do not
     * change it.
     */
    private boolean busy = false;
    private boolean stopWhenFail = false;
    /**
     * Upper wait for rxLock, in milliseconds, used by both the receive path and RspTimeoutTask
     * when an immediate tryLock fails.
     */
    private final int lockTimeoutMs = 5 * 1000;
    private final int defaultTimeoutMs = 3 * 1000;


    /**
     * Field initializers run before this body, so hostStateListener, hostDataListener and rxLock
     * already exist when the listeners are registered with the host under TAG.
     */
    public DumpManager(String dumpName, LinkerHost host, LinkParam linkParam,
                       Context context) {
        listenerMgr = new ListenerHub();
        this.dumpName = dumpName;
        this.host = host;
        host.addHostStateListener(TAG, hostStateListener);
        host.addHostDataListener(TAG, hostDataListener);
        this.context = context;
        this.linkParam = linkParam;
    }

    public DumpManager(String dumpName, LinkerHost host, LogDumpListener listener, LinkParam linkParam,
                       Context context) {
        listenerMgr = new ListenerHub();
        // Registers the caller's listener under TAG, the same key the host listeners use, so a
        // later removeListener(TAG) removes it.
        listenerMgr.addListener(TAG, listener);
        this.dumpName = dumpName;
        this.host = host;
        host.addHostStateListener(TAG, hostStateListener);
        host.addHostDataListener(TAG, hostDataListener);
        this.context = context;
        this.linkParam = linkParam;
    }

    public final boolean isBusy() {
        return busy;
    }

    //Todo race ID 不要寫在這, 都寫到定義裡面
    private HostDataListener hostDataListener = new HostDataListener() {

        @Override
        public boolean onHostPacketReceived(byte[] packet) {
            // Logs every packet in hex before any routing, including packets that end up ignored.
            logger.d(TAG, "onHostPacketReceived: " + Converter.byte2HexStr(packet));

            boolean eventHandled = false;

            try {
                // Tries the lock at once, then waits up to lockTimeoutMs; if both fail, the packet
                // is reported as handled and dropped.
                if (rxLock.tryLock() || rxLock.tryLock(lockTimeoutMs, TimeUnit.MILLISECONDS)) {
                    // The command ID comes from packet bytes 5 and 4 and the event type from byte
                    // 1; the switch and the stage check both rely on this layout.
                    int raceId = Converter.bytesToU16(packet[5], packet[4]);
                    byte evtId = packet[1];

                    // Streaming packets of event type 93 bypass the stage logic: the listed IDs go
                    // raw to dumpLogger, and 3595 is decoded into text lines by handleLogData.
                    if (evtId == 93) {
                        switch (raceId) {
                            case 3594:
                                dumpLogger.addRawBytesToQueue(packet);
                                eventHandled = true;
                                break;

                            case 3856:
                            case 3857:
                            case 3904:
                            case 3905:
                            case 7689:
                                dumpLogger.addRawBytesToQueue(packet);
                                eventHandled = true;
                                break;

                            case 3595:
                                handleLogData(packet);
                                eventHandled = true;
                                break;
                        }
                    }

                    // See if rawdata doesn't belongs to any command event, if yes then return.
                    if (eventHandled)
                        return true;

                    // A packet that no stage expects falls through and returns false, leaving it
                    // for other host listeners.
                    if (currentStage != null) {
                        if (currentStage.isExpectedResp(raceId, evtId, packet)) {
                            // The timer is cancelled before handling so that it cannot fire while
                            // the reply is being processed.
                            cancelRspTimer();
                            currentStage.handleResp(raceId, packet, evtId);
                            boolean stagePass = currentStage.isRespStatusSuccess();
                            if (stagePass) {
                                logger.d(TAG, "is received.");

                                // A successful reply with ID 1027 is also written to the raw dump,
                                // in addition to being handled by the stage.
                                if (raceId == 1027) {
                                    dumpLogger.addRawBytesToQueue(packet);
                                }

                                listenerMgr.notifyAppListenersSuccess(currentStage.getSimpleName());
                            } else {
                                // When the stage retries, it stays current and the queue is left
                                // alone so that the next reply matches it again.
                                if (currentStage.doRetry()) {
                                    return true;
                                }
                                // Either the manager-wide flag or the stage's own flag aborts the
                                // whole sequence; otherwise a failed stage is skipped and the next
                                // queued stage still runs.
                                if (stopWhenFail || currentStage.isStopWhenFail()) {
                                    logger.d(TAG, "stop when fail");
                                    setRespTimeout(rspTimeoutMs);
                                    String cmdName = currentStage.getSimpleName();
                                    // The remaining stages are dropped and the scheduler key is
                                    // released before listeners hear onStopped, so a listener can
                                    // start a new sequence at once.
                                    renewStageQueue();
                                    currentStage = null;
                                    host.unlockScheduler(DUMP_SCHEDULER_KEY);
                                    logger.d(TAG, "gLorvevelDumpListenerMgr.onStopped()");
                                    listenerMgr.onStopped(cmdName);
                                    return true;
                                }

                            }
                            // Advancing happens both after a success and after a non-stopping
                            // failure; for example, setMinidumpStatus's reset stage still runs
                            // after the status stage fails.
                            currentStage = stageQueue.poll();
                            if (currentStage != null) {
                                // The next stage starts on the main thread; the runnable reads
                                // currentStage when it runs, so a stage cleared before then is not
                                // started.
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        com.lorvevel.liblogdump.stages.BaseStage stage = currentStage;
                                        if (stage != null) {
                                            stage.start();
                                        }
                                    }
                                });
                            } else {
                                logger.d(TAG, "mCurrentStage == null");
                                // With the queue drained, the scheduler key is released so other
                                // users of the host can transmit.
                                host.unlockScheduler(DUMP_SCHEDULER_KEY);
                            }
                            eventHandled = true;
                        } else {
                            logger.d(TAG, "not the expected race ID or Type");
                        }
                    }
                } else {
                    return true;
                }
            } catch (Exception e) {
                // Any exception, such as one from a stage or logger, is logged and the packet is
                // reported as handled.
                logger.e(e);
                return true;
            } finally {
                rxLock.unlock();
            }
            return eventHandled;
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData txData) {

        }
    };


    private HostStateListener hostStateListener = new HostStateListener() {

        @Override
        public void onHostInitialized() {
            // Switches the host to the H4 transport as soon as the host initializes.
            host.changeTransport(AbstractTransport.Type.H4);
        }

        @Override
        public void onHostConnected() {
            // After a reconnect, the stage that was in flight is started again, which resends its
            // command.
            synchronized (stageQueue) {
                if (currentStage != null) {
                    currentStage.start();
                }
            }
        }

        @Override
        public void onHostDisconnected() {

            logger.d(TAG, "onHostDisconnected reopen flag: " + host.getReopenFlag());

            // With no stage in flight, a disconnect needs no cleanup and no log-count update.
            if (currentStage == null) {
                /* Case: there is no response to host and no need to reponse to device */
                return;
            }
            // Only a stage whose response type is 92 is cancelled on disconnect, and only then is
            // the host reopened if its reopen flag is set; other stages stay current for
            // onHostConnected to restart.
            if (currentStage.getRespType() == 92) {
                cancelCurrentStage();
                if(host.getReopenFlag()) {
                    host.reopen();
                }
            }
            // Reached only when a stage existed at disconnect, whether or not it was cancelled.
            listenerMgr.notifyUpdateLogCount();
        }

        @Override
        public void onHostError(int errorCode) {

        }

        @Override
        public void onHostWaitingConnectable() {

        }
    };


    /**
     * Drops pending stages but leaves currentStage running; most public commands that begin a new
     * sequence call this first.
     */
    public final synchronized void renewStageQueue() {
        if (stageQueue != null) {
            stageQueue.clear();
        }
    }


    /**
     * The timer is armed before sending so that a fast reply can still cancel it; packets that
     * expect no reply leave any existing timer untouched.
     */
    public final boolean sendCommand(RacePacket packet) {
        if (packet.isNeedResp()) {
            startRspTimer();
        }
        return host.send(packet.getRaw());
    }

    /**
     * De-Constructor
     */
    public final void destroy() {
        // Only detaches the host and app listeners; it does not stop loggers or the response
        // timer.
        logger.d(TAG, "destroy()");
        host.removeHostStateListener(TAG);
        host.removeHostDataListener(TAG);
        listenerMgr.removeAllListener();
    }

    public final void addListener(String key, LogDumpListener dumpListener) {
        listenerMgr.addListener(key, dumpListener);
    }

    public final void removeListener(String key) {
        listenerMgr.removeListener(key);
    }

    public final LinkerHost getHost() {
        return host;
    }

    /**
     * @desc: To start response timer,
     * and once timeout then it's going to remove stage from que and
     * unlockScheduler from host.
     */
    public final void startRspTimer() {
        // Each call cancels the previous timer and creates a new Timer thread, so at most one
        // timeout is pending at a time.
        synchronized (stageQueue) {
            cancelRspTimer();

            respTimer = new Timer();
            respTimer.schedule(new RspTimeoutTask(), respTimeoutMs);
        }
    }

    private void cancelRspTimer() {
        synchronized (stageQueue) {
            if (respTimer != null) {
                respTimer.cancel();
                respTimer = null;
            }
        }
    }

    /**
     * The value is stored as milliseconds for timers started afterwards; a running timer keeps its
     * delay.
     */
    public final void setRespTimeout(int isec) {
        respTimeoutMs = isec;
    }

    /**
     * Manager-wide abort flag, combined with each stage's own isStopWhenFail in the receive path.
     */
    public final void setMgrStopWhenFail(boolean iFlag) {
        stopWhenFail = iFlag;
    }

    /**
     * Requires a current stage; it stops that stage and also empties the queue, so nothing else
     * runs until new stages are queued.
     */
    public final void cancelCurrentStage() {
        currentStage.stop();
        stageQueue.clear();
        currentStage = null;
    }


    /**
     * @desc Private class to implement response timeout function,
     * and once timeout will do:
     * <ul>
     * <li> Try {@link com.lorvevel.liblogdump.stages.BaseStage#doRetry()}, if it really retry then skip below; </li>
     * <li> Clean/Remove current stage queue </li>
     * <li> Remove currentStage and unlock Host scheduler</li>
     * <li> Notify listenerMgr#notifyResponseTimeout </li>
     * </ul>
     */

    class RspTimeoutTask extends TimerTask {

        /**
         * Runs on the Timer thread and takes rxLock so that a timeout and a reply for the same
         * stage are never handled at once.
         */
        @Override
        public final void run() {
            Log.d(TAG, "RspTimeoutTask()");
            try {
                if (rxLock.tryLock() || rxLock.tryLock(lockTimeoutMs, TimeUnit.MILLISECONDS)) {
                    // Clears the reference because this timer has fired, so a later cancelRspTimer
                    // does nothing for it.
                    respTimer = null;
                    // Response timeout
                    if (currentStage == null) {
                        // With no stage in flight, the timeout only releases the scheduler key.
                        currentStage = null;
                        host.unlockScheduler(DUMP_SCHEDULER_KEY);
                        return;
                    }
                    String action = currentStage.getSimpleName();
                    logger.d(TAG, action + ": " + "RspTimeoutTask");
                    // When the stage retries, currentStage and the queue stay as they are and the
                    // next reply is still matched to it.
                    boolean retry = currentStage.doRetry();
                    if (retry) {
                        //do nothing, just wait another response
                    } else {
                        //notify response timeout
                        renewStageQueue();
                        // On a final timeout, the rest of the sequence is dropped and the key is
                        // released before listeners are told which stage timed out.
                        currentStage = null;
                        host.unlockScheduler(DUMP_SCHEDULER_KEY);
                        listenerMgr.notifyResponseTimeout(action);
                    }
                }

            } catch (Exception e) {
                logger.e(e);
            } finally {
                rxLock.unlock();
            }
        }
    }


    /**
     * Appends without clearing the queue, so the start command runs after any stage already
     * queued; payload byte 0 is 1 here and 0 in stopOnlineDump.
     */
    public final void startOnlineDump() {
        OverBtStartCommand command = new OverBtStartCommand(this);
        command.payload[0] = 1;
        stageQueue.offer(command);
        startPollStagetQueue();
        busy = true;
    }

    /**
     * Replaces any pending stages with a single assert stage; a stage already in flight finishes
     * first.
     */
    public final void makeAssert() {
        renewStageQueue();
        com.lorvevel.liblogdump.stages.AssertStage command = new com.lorvevel.liblogdump.stages.AssertStage(this);
        stageQueue.offer(command);
        startPollStagetQueue();
    }

    public final void startAirDump() {
        airDumpLogger = new AirDumpLogger();
        // The log file name is 2MicDump_ followed by local date and time in the pattern
        // yyyyMMdd_HHmmss, so two starts within one second produce the same name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        String formattedDate = sdf.format(Calendar.getInstance().getTime());
        airDumpLogger.startLogger("2MicDump", "2MicDump_" + formattedDate + ".log");
        renewStageQueue();

        AirDumpOnOffCommand command = new AirDumpOnOffCommand(this);
        command.payload[0] = 1;
        stageQueue.offer(command);

        startPollStagetQueue();
    }


    public final void startAncDump(byte checkPoints) {
        // A new dump logger with the AncDump parser is started before the command is queued, so
        // packets streamed after the start are captured.
        dumpLogger = new RawLogDumper(this, "AncDump", "anc_dump");
        dumpLogger.changeParser(context, AbstractLogParser.Type.AncDump);
        dumpLogger.startLogger();
        renewStageQueue();

        com.lorvevel.liblogdump.ancdump.AirDumpOnOffCommand command =
                new com.lorvevel.liblogdump.ancdump.AirDumpOnOffCommand(this);
        // Payload layout: byte 0 is 0x0a, byte 1 is the start/stop status and byte 2 the caller's
        // check points; stopAncDump sends the same layout with status 0.
        command.payload[0] = 0x0a;
        command.payload[1] = 0x01;      //Status: 1. start dump, 0. stop dump
        command.payload[2] = checkPoints;  //Check Points
        stageQueue.offer(command);

        startPollStagetQueue();
    }

    /**
     * Only opens a raw logger with the online parser; no command is sent to the device.
     */
    public final void startOnlineLogger(String dumpFolder, String dumpFilename) {
        dumpLogger = new RawLogDumper(this, dumpFolder, dumpFilename);
        dumpLogger.changeParser(context, AbstractLogParser.Type.Onlinedump);
        dumpLogger.startLogger();
    }

    public final void stopAirDump() {
        renewStageQueue();

        // Sends the off command (payload 0) and then stops airDumpLogger, which must have been
        // created by startAirDump.
        AirDumpOnOffCommand command = new AirDumpOnOffCommand(this);
        command.payload[0] = 0;
        stageQueue.offer(command);

        startPollStagetQueue();
        cancelRspTimer();
        airDumpLogger.stop();
    }

    public final void stopAncDump(byte checkPoints) {
        renewStageQueue();

        com.lorvevel.liblogdump.ancdump.AirDumpOnOffCommand command =
                new com.lorvevel.liblogdump.ancdump.AirDumpOnOffCommand(this);
        command.payload[0] = 0x0a;
        command.payload[1] = 0x00;      //Status: 1. start dump, 0. stop dump
        command.payload[2] = checkPoints;  //Check Points
        stageQueue.offer(command);

        startPollStagetQueue();
        // The logger is stopped right after the stop command is queued, so packets that arrive
        // after this call are not written by it.
        dumpLogger.stop();
    }

    public final void stopOnlineLogger() {
        // Stops and cancels the logger but keeps the reference, unlike stopDump, which drops it.
        if (dumpLogger != null)
        {
            dumpLogger.stop();
            dumpLogger.cancel();
        }
    }

    public final void stopDump() {
        if (dumpLogger != null) {
            dumpLogger.stop();
            // After this, getNewLogFileName and renameLogFile need a newly created logger.
            dumpLogger = null;
        }
    }


    public final String getNewLogFileName() {
        return dumpLogger.getNewLogFileName();
    }


    /**
     * Finally be used to poll command queue
     */
    public final synchronized void startPollStagetQueue() {
        // Starts the head stage only when none is running; otherwise the new stages wait until the
        // receive or timeout path advances the queue. Callers offer a stage first so that the poll
        // has something to start.
        synchronized (stageQueue) {
            if (currentStage == null) {
                currentStage = stageQueue.poll();
                currentStage.start();
            }
        }
    }

    /**
     * Clears pending stages, sends the stop command (payload 0) and clears busy at once, without
     * waiting for the reply.
     */
    public final void stopOnlineDump() {
        renewStageQueue();
        OverBtStartCommand command = new OverBtStartCommand(this);
        command.payload[0] = 0;
        stageQueue.offer(command);
        startPollStagetQueue();
        busy = false;
    }

    /**
     * Queues one read stage per page; the loop runs iPageNumber times, and the address grows by
     * 0x100 each time, for example 0x1000 with 3 pages reads 0x1000, 0x1100 and 0x1200.
     */
    public final void readPage(int sAddress, int iPageNumber) {
        renewStageQueue();

        for (com.lorvevel.liblogdump.stages.ReadPageStage stage = null; iPageNumber-- > 0; /* nothing */ ) {
            stage = new com.lorvevel.liblogdump.stages.ReadPageStage(this);
            stage.payload[0] = 0;
            stage.payload[1] = 1;
            // The four address bytes are copied into payload bytes 2 to 5 in the order
            // Converter.intToByteArray returns them.
            byte[] addr = Converter.intToByteArray(sAddress);
            stage.payload[2] = addr[0];
            stage.payload[3] = addr[1];
            stage.payload[4] = addr[2];
            stage.payload[5] = addr[3];
            stageQueue.offer(stage);

            sAddress += 0x100;
        }

        startPollStagetQueue();
    }


    public final void startDump(int startAddress, int logSize, String dumpFilename, String dumpFolder, boolean bNeedDecode) {
        // Integer division drops any partial page: a logSize of 0x2A0 reads 2 pages and leaves out
        // the last 0xA0 bytes, and any size below 0x100 returns without reading.
        int iPageNumber = logSize / 0x100;
        if (0 == iPageNumber)
            return;
        // Without decoding, no new logger is created and raw pages go to whatever dumpLogger
        // already holds.
        if (bNeedDecode) {
            dumpLogger = new RawLogDumper(this, dumpFolder, dumpFilename);
            dumpLogger.changeParser(context, AbstractLogParser.Type.Mimidump);
            dumpLogger.startLogger();
        }
        readPage(startAddress, iPageNumber);
    }

    /**
     * Like the other query methods below, this appends without clearing, so it runs after any
     * queued stages.
     */
    public final void queryDumpLogAddress(DumpTypeEnum dumpType, int logIndex) {
        QueryDumpLogAddressCommand command = new QueryDumpLogAddressCommand(this, dumpType, logIndex);
        stageQueue.offer(command);
        startPollStagetQueue();
    }

    public final void queryOfflinelogStatus() {
        GetOfflineLogOnOffCommand command = new GetOfflineLogOnOffCommand(this);
        stageQueue.offer(command);
        startPollStagetQueue();
    }

    public final void setOfflinelogStatus(byte savedStatus) {
        SetOfflineLogOnOffCommand command = new SetOfflineLogOnOffCommand(this, savedStatus);
        stageQueue.offer(command);
        startPollStagetQueue();
    }

    public final void triggerLogDump() {
        renewStageQueue();

        TriggerLogDumpCommand command = new TriggerLogDumpCommand(this);
        stageQueue.offer(command);
        startPollStagetQueue();
    }

    public final void getExceptionLogAddress() {
        GetExceptionLogAddressCommand command = new GetExceptionLogAddressCommand(this);
        stageQueue.offer(command);
        startPollStagetQueue();
    }

    public final void getMimiDumpAddress() {
        GetMimiDumpAddressCommand command = new GetMimiDumpAddressCommand(this);
        stageQueue.offer(command);
        startPollStagetQueue();
    }

    public final void getReason() {
        GetReasonCommand command = new GetReasonCommand(this);
        stageQueue.offer(command);
        startPollStagetQueue();
    }

    public final void queryMinidumpStatus() {
        MinidumpStatusQuery command = new MinidumpStatusQuery(this);
        stageQueue.offer(command);
        startPollStagetQueue();
    }

    public final void setMinidumpStatus(byte savedStatus) {
        SetMinidumpStatus command = new SetMinidumpStatus(this, savedStatus);
        stageQueue.offer(command);
        // The reset stage is queued behind the set stage and runs after it unless a stop-when-fail
        // abort or a final timeout clears the queue.
        stageQueue.offer(new StageResetWithPayloadCommand(this));
        startPollStagetQueue();
    }

    public final void setUnixTimeStamp() {
        TimeZone sysTimeZone = TimeZone.getDefault();
        logger.d(TAG, "setUnixTimeStamp: sysTimeZone" + sysTimeZone);

        // The value is in seconds: epoch seconds plus the zone's standard offset, without daylight
        // saving; for example, a +8 h zone adds 28800 s before the value is cast to int.
        int timeInMilliSec = (int)(System.currentTimeMillis() / 1000 + sysTimeZone.getRawOffset() / 1000);
        byte[] utcTime = Converter.intToByteArray(timeInMilliSec);
        SetUnixTimeStampCommand command = new SetUnixTimeStampCommand(this, utcTime);
        stageQueue.offer(command);
        startPollStagetQueue();
    }

    public final void queryMinidumpStatus1562() {
        MinidumpStatusQueryAlt command = new MinidumpStatusQueryAlt(this);
        stageQueue.offer(command);
        startPollStagetQueue();
    }

    public final void setMinidumpStatus1562(byte savedStatus) {
        NvCheckedMinidumpStatus command = new NvCheckedMinidumpStatus(this, savedStatus);
        stageQueue.offer(command);
        // Same pairing as setMinidumpStatus, but with the reset stage that carries no payload.
        stageQueue.offer(new StageResetCommand(this));
        startPollStagetQueue();
    }

    public final void queryModuleInfo() {
        renewStageQueue();

        com.lorvevel.liblogdump.onlinedump.QueryModuleInfoCommand command =
                new com.lorvevel.liblogdump.onlinedump.QueryModuleInfoCommand(this);
        stageQueue.offer(command);
        startPollStagetQueue();
    }

    public final void queryModuleInfoContinue() {
        // Only appends and does not poll, so it runs only when a running sequence advances to it
        // or a later call starts polling.
        com.lorvevel.liblogdump.onlinedump.ContinueModuleInfoCommand command =
                new com.lorvevel.liblogdump.onlinedump.ContinueModuleInfoCommand(this);
        stageQueue.offer(command);
    }

    public final void setModuleInfo(byte modId, int logLevel, byte fwDump, byte airDump) {
        com.lorvevel.liblogdump.onlinedump.SetModuleInfoCommand command =
                new com.lorvevel.liblogdump.onlinedump.SetModuleInfoCommand(this, modId, (byte) logLevel, fwDump, airDump);
        stageQueue.offer(command);
        startPollStagetQueue();
    }


    public final void queryDumpRegion(DumpTypeEnum dumpType) {
        GetDumpRegionInfoCommand command = new GetDumpRegionInfoCommand(this, dumpType);
        stageQueue.offer(command);
        startPollStagetQueue();
    }

    public final void queryCpuFilterInfo(byte type) {
        com.lorvevel.liblogdump.cpufilter.CpuFilterInfoQueryCommand command = new com.lorvevel.liblogdump.cpufilter.CpuFilterInfoQueryCommand(this, type);
        stageQueue.offer(command);
        startPollStagetQueue();
    }


    public final void setCpuFilterInfo(byte CpuIndex, byte CpuType, byte CpuFilterLevel) {
        com.lorvevel.liblogdump.cpufilter.CpuFilterSetCommand command = new com.lorvevel.liblogdump.cpufilter.CpuFilterSetCommand(this, CpuIndex, CpuType, CpuFilterLevel);
        stageQueue.offer(command);
        startPollStagetQueue();
    }

    public final void saveCpuFilter() {
        com.lorvevel.liblogdump.cpufilter.CpuFilterSaveCommand command = new com.lorvevel.liblogdump.cpufilter.CpuFilterSaveCommand(this);
        stageQueue.offer(command);
        startPollStagetQueue();
    }

    public final LinkParam getLinkParam() {
        return linkParam;
    }

    public final void renameLogFile(String oldName, String newName) {
        // Requires an existing dumpLogger.
        dumpLogger.renameLogFileByLogHeader(oldName, newName);
    }

    /**
     * Config blocks stored by reference through the setters below; this class never reads their
     * contents.
     */
    private byte[] systemConfig;
    private byte[] exceptionConfig;

    public final void getBuildInfo(String irp) {
        GetBuildVersionInfoCommand command = new GetBuildVersionInfoCommand(this, irp);
        stageQueue.offer(command);
        startPollStagetQueue();
    }

    public final byte[] getSystemConfig() {
        return systemConfig;
    }

    public final void setSystemConfig(byte[] bytes) {
        this.systemConfig = bytes;
    }

    public final byte[] getExceptionConfig() {
        return exceptionConfig;
    }

    public final void setExceptionConfig(byte[] bytes) {
        this.exceptionConfig = bytes;
    }

    private int bytesPerLine = 0;
    private StringBuilder lineBuilder = new StringBuilder();
    /**
     * Serializes the packet receive path with RspTimeoutTask.
     */
    ReentrantLock rxLock = new ReentrantLock();
    ReentrantLock txLock = new ReentrantLock();

    // Decodes 16-bit values from the packet and emits one line per bytesPerLine values
    private void handleLogData(byte[] packet) {
        // Payload length is read from bytes 3 and 2, less 2, and the data is copied from offset 6;
        // each pair of bytes gives one value, so a line holds bytesPerLine values, not bytes.
        int packetLen = Converter.bytesToShort(packet[3], packet[2]) - 2;
        // Chosen once, from the first packet whose length fits, and then kept; later checks
        // overwrite earlier ones, so 72 picks 24 and 54 picks 27. If no divisor fits, the value
        // stays 0, no line is emitted, and the next packet is tried again.
        if (bytesPerLine == 0) {
            if ((packetLen % 17) == 0) bytesPerLine = 17;
            if ((packetLen % 18) == 0) bytesPerLine = 18;
            if ((packetLen % 24) == 0) bytesPerLine = 24;
            if ((packetLen % 27) == 0) bytesPerLine = 27;
        }
        byte[] data = new byte[packetLen];
        System.arraycopy(packet, 6, data, 0, packetLen);
        int idx = 0;
        int counter = 0;
        while (idx < data.length) {
            // The byte at idx + 1 is passed first and the byte at idx second, the same order used
            // for the header length fields.
            int num = Converter.bytesToShort(data[idx + 1], data[idx]);
            idx += 2;
            counter++;
            lineBuilder.append(num).append(' ');
            // lineBuilder lives across calls while counter restarts at zero in each call.
            if (counter == bytesPerLine) {
                LogEvent event = new LogEvent();
                event.type = 2;
                String message = lineBuilder.toString().trim();
                message += "\n";
                event.message = message;
                listenerMgr.notifyUpdateLog(message);
                // Each completed line, with trailing space trimmed and a newline added, goes to
                // the listeners and, as a type 2 event, to airDumpLogger.
                airDumpLogger.addEventToQueue(event);
                lineBuilder.setLength(0);
                counter = 0;
            }
        }
    }
}
