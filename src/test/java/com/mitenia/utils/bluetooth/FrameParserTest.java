package com.mitenia.utils.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mitenia.utils.bluetooth.command.BaseCommand;
import com.mitenia.utils.bluetooth.command.FeatureSettingCommand;
import com.mitenia.utils.bluetooth.command.ProductStatusCommand;
import com.mitenia.utils.bluetooth2.ResponseCallback2;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrameParserTest {
    private static byte[] frame(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        return data;
    }

    @Test
    public void parsesWholeFrameAndRejectsSplitOrForeignOnes() {
        Packet packet = FrameParser.handleData(frame(0xFF, 0x01, 0x00, 0x00, 0x02, 0x34, 0x89, 0x05, 0x00, 0x0A, 0x02, 0x01, 0xC8));
        assertEquals(5, packet.getCommandId());
        assertEquals(10, packet.getProtocolId());
        assertEquals(Arrays.asList(1, 200), packet.getPayload());

        assertNull(FrameParser.handleData(frame(0xFF, 0x01, 0x00, 0x00, 0x02, 0x34, 0x89, 0x05, 0x00, 0x0A, 0x02, 0x01)));
        assertNull(FrameParser.handleData(frame(0xFE, 0x01, 0x00, 0x00, 0x02, 0x34, 0x89, 0x05, 0x00, 0x0A, 0x00)));
    }

    @Test
    public void queuedCommandThatTimesOutIsDroppedWhileAnotherIsInFlight() throws Exception {
        RequestManager manager = new RequestManager();
        List<byte[]> sent = new CopyOnWriteArrayList<>();
        manager.setSendRequestListener(sent::add);
        List<BaseCommand> timedOut = new CopyOnWriteArrayList<>();
        ResponseCallback2 callback = new ResponseCallback2() {
            @Override
            public void response(Packet response) {
            }

            @Override
            public void onTimeout(BaseCommand command) {
                timedOut.add(command);
            }
        };
        BaseCommand inFlight = ProductStatusCommand.productEQ();
        BaseCommand queued = ProductStatusCommand.productElectric();
        queued.setTimeOut(100);
        manager.sendRequest(inFlight, callback);
        manager.sendRequest(queued, callback);
        for (int i = 0; i < 100 && timedOut.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // the silent earphone still holds the first command: the timed-out one is never sent
        assertEquals(Arrays.asList(queued), timedOut);
        assertEquals(1, sent.size());
    }

    @Test
    public void switchCommandCarriesTheRequestedState() {
        RequestManager manager = new RequestManager();
        List<byte[]> sent = new CopyOnWriteArrayList<>();
        manager.setSendRequestListener(sent::add);
        manager.sendRequest(FeatureSettingCommand.setDefer(true), response -> { });
        assertArrayEquals(frame(0xFF, 0x01, 0x00, 0x03, 0x02, 0x34, 0x09, 0x04, 0x03, 0x01, 0x01), sent.get(0));
    }
}
