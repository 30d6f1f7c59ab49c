/*
 * Sends outgoing data from three priority queues one item at a time, waiting for a completion call
 * or a 20-second timeout before sending the next. scheduleData enqueues and calls dispatchNext,
 * which picks a queue by credits and passes the bytes to onScheduleUpdated. It then either arms
 * the timer or, for low priority, moves on at once. A matching notifyScheduleComplete, or the
 * timer firing, frees the slot and dispatches again, with currentTxData and the credits shared
 * under one lock.
 */
package com.lorvevel.liblinker.dispatch;

import android.content.Context;

import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TxScheduler {
    private final String TAG = "LorvevelTxScheduler";
    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    private ConcurrentLinkedQueue<TxData> highQueue;
    private ConcurrentLinkedQueue<TxData> middleQueue;
    private ConcurrentLinkedQueue<TxData> lowQueue;
    private final int timeoutMs;
    final int highLimit;
    final int middleLimit;
    final int lowLimit;
    /**
     * Selection credits start at the limits. A served queue resets to its limit, while waiting
     * non-empty queues gain credit each time another queue is served: high gains 5, middle and low
     * gain 1.
     */
    private int highCredit;
    private int middleCredit;
    private int lowCredit;
    protected Context context;
    ScheduleListener listener;
    Timer timer;
    TxData currentTxData;
    Object lock;

    public TxScheduler(Context context, ScheduleListener listener) {
        this.highQueue = new ConcurrentLinkedQueue<>();
        this.middleQueue = new ConcurrentLinkedQueue<>();
        this.lowQueue = new ConcurrentLinkedQueue<>();
        this.timeoutMs = 20000;
        this.highLimit = 10;
        this.middleLimit = 5;
        this.lowLimit = 1;
        this.highCredit = 10;
        this.middleCredit = 5;
        this.lowCredit = 1;
        this.lock = new Object();
        this.context = context;
        this.listener = listener;
    }

    /**
     * Does nothing while an item is in flight. Otherwise it sends at most one item, and if items
     * remain with nothing in flight it continues on a fresh thread after a 1 ms pause instead of
     * looping here.
     */
    private void dispatchNext() {
        synchronized(this.lock) {
            if (this.currentTxData != null) {
                this.logger.d("LorvevelTxScheduler", "state = mCurrentTxData is not null");
                return;
            }

            // Credit-based selection: waiting queues gain credit while others are served,
            // so lower priorities are not starved.
            if (!this.highQueue.isEmpty() && this.highCredit >= this.middleCredit && this.highCredit >= this.lowCredit) {
                // Take high and middle both backed up with low empty, starting from 10/5/1. Each
                // high send resets high to 10 and raises middle through 6 to 11. At 11 middle
                // beats high and is sent, resetting to 5 and raising high to 15, so about six high
                // items go out per middle item.
                this.currentTxData = this.highQueue.poll();
                this.highCredit = 10;
                this.boostMiddleCredit();
                this.boostLowCredit();
            } else if (this.middleQueue.isEmpty() || !this.lowQueue.isEmpty() && (this.middleCredit < this.highCredit || this.middleCredit < this.lowCredit)) {
                if (!this.lowQueue.isEmpty()) {
                    this.currentTxData = this.lowQueue.poll();
                    this.boostHighCredit();
                    this.boostMiddleCredit();
                    this.lowCredit = 1;
                }
            } else {
                this.currentTxData = this.middleQueue.poll();
                this.boostHighCredit();
                this.middleCredit = 5;
                this.boostLowCredit();
            }

            if (this.currentTxData != null) {
                byte[] data = this.currentTxData.getData();
                if (data != null) {
                    this.listener.onScheduleUpdated(data);
                    // Low-priority items expect no completion call: the slot is freed right after
                    // sending, so the next item follows without any timeout.
                    if (this.currentTxData.getPriority() == TxSchedulePriority.Low) {
                        this.currentTxData = null;
                    } else {
                        this.scheduleTimeout(20000);
                    }
                } else {
                    this.logger.d("LorvevelTxScheduler", "state = txData is null");
                    this.currentTxData = null;
                }
            }

            if (this.currentTxData == null && (!this.highQueue.isEmpty() || !this.middleQueue.isEmpty() || !this.lowQueue.isEmpty())) {
                (new DispatchThread()).start();
            }

        }
    }

    private void scheduleTimeout(int timeout) {
        this.cancelTimeout();
        this.timer = new Timer();
        this.timer.schedule(new TimeoutTask(), timeout);
    }

    private void cancelTimeout() {
        if (this.timer != null) {
            this.timer.cancel();
        }

    }

    final void boostHighCredit() {
        if (!this.highQueue.isEmpty()) {
            this.highCredit += 5;
        }

    }

    final void boostLowCredit() {
        if (!this.lowQueue.isEmpty()) {
            ++this.lowCredit;
        }

    }

    /**
     * Drops every queued and in-flight item, cancels the pending timer and restores the credits to
     * 10/5/1.
     */
    public final void clear() {
        this.logger.d("LorvevelTxScheduler", "function = clear()");
        synchronized(this.lock) {
            try {
                this.cancelTimeout();
                this.currentTxData = null;
                this.highQueue.clear();
                this.middleQueue.clear();
                this.lowQueue.clear();
                this.highCredit = this.highLimit;
                this.middleCredit = this.middleLimit;
                this.lowCredit = this.lowLimit;
            } catch (Exception ex) {
                this.logger.e(ex);
            }

        }
    }

    final void boostMiddleCredit() {
        if (!this.middleQueue.isEmpty()) {
            ++this.middleCredit;
        }

    }

    /**
     * A key that does not match the in-flight item is ignored, so a late completion for an earlier
     * item cannot release the current one.
     */
    public final void notifyScheduleComplete(String lockerKey) {
        synchronized(this.lock) {
            if (this.currentTxData == null) {
                this.logger.d("LorvevelTxScheduler", "state = mCurrentTxData is null");
            } else {
                if (this.currentTxData.getLockerKey().equals(lockerKey)) {
                    this.cancelTimeout();
                    this.currentTxData = null;
                    this.dispatchNext();
                }

            }
        }
    }

    public final void scheduleData(TxData txData) {
        switch(txData.getPriority()) {
            case High:
                this.highQueue.add(txData);
                synchronized(this.lock) {
                    if (this.currentTxData != null) {
                        // A new high-priority item with the same locker key supersedes the one in
                        // flight: its timeout is cancelled and the slot freed, so dispatchNext can
                        // proceed without waiting.
                        if (this.currentTxData.getLockerKey().equals(txData.getLockerKey())) {
                            this.cancelTimeout();
                            this.currentTxData = null;
                        }
                    }
                    // This break leaves the switch, so a High item is never also added to the
                    // middle queue.
                    break;
                }
            case Middle:
                this.middleQueue.add(txData);
                break;
            case Low:
                this.lowQueue.add(txData);
        }

        this.dispatchNext();
    }

    public final void setLogger(LorvevelLogger logger) {
        this.logger = logger;
    }

    public interface ScheduleListener {
        void onScheduleUpdated(byte[] data);

        void onScheduleTimeout(TxData txData);
    }

    public interface TxData {
        byte[] getData();

        String getLockerKey();

        TxSchedulePriority getPriority();
    }

    private class TimeoutTask extends TimerTask {
        private TimeoutTask() {
        }

        @Override
        public final void run() {
            TxScheduler.this.logger.d("LorvevelTxScheduler", "state = TimeoutTask()");
            // The listener receives the timed-out item before the slot is cleared, and this call
            // is made outside the lock.
            TxScheduler.this.listener.onScheduleTimeout(TxScheduler.this.currentTxData);
            synchronized(TxScheduler.this.lock) {
                TxScheduler.this.currentTxData = null;
            }

            TxScheduler.this.dispatchNext();
        }
    }

    class DispatchThread extends Thread {
        DispatchThread() {
        }

        @Override
        public final void run() {
            try {
                Thread.sleep(1L);
            } catch (Exception ex) {
                TxScheduler.this.logger.e(ex);
            }

            TxScheduler.this.dispatchNext();
        }
    }
}
