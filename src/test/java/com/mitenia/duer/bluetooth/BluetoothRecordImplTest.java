package com.mitenia.duer.bluetooth;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.media.AudioRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

/** The voice recorder: each recording reads its own recorder on its own thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothRecordImplTest {

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void restartDuringTheLastReadLeavesTheNewRecordingItsOwn() throws Exception {
        AtomicReference<AudioRecord> first = new AtomicReference<>();
        AtomicReference<Thread> firstReader = new AtomicReference<>();
        Set<Thread> readersOfSecond = ConcurrentHashMap.newKeySet();
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                first.compareAndSet(null, record);
                if (record == first.get()) {
                    // a read of 20 ms still out; an interrupt does not cut it short
                    firstReader.set(Thread.currentThread());
                    while (readersOfSecond.isEmpty()) {
                        Thread.onSpinWait();
                    }
                } else {
                    readersOfSecond.add(Thread.currentThread());
                    LockSupport.parkNanos(1_000_000);
                }
                return size;
            }
        });
        BluetoothRecordImpl recorder = new BluetoothRecordImpl();
        recorder.startRecord();
        while (firstReader.get() == null) {
            Thread.sleep(5);
        }

        recorder.stopRecord();
        recorder.startRecord();
        firstReader.get().join(5000);
        Thread.sleep(100);

        // the stopped thread gave back its own recorder and only the new thread reads the new one
        assertEquals(AudioRecord.STATE_UNINITIALIZED, first.get().getState());
        assertEquals(1, readersOfSecond.size());
        recorder.stopRecord();
    }
}
