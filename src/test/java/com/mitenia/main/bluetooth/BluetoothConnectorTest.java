package com.mitenia.main.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.bluetooth.stateEnum.BluetoothStateEnum;
import com.mitenia.main.bluetooth2.BluetoothCommands;
import com.mitenia.main.bluetooth2.Fiilf045Command;
import com.mitenia.stub.earphone.RfcommEarphone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * RFCOMM command link of models 45-53: connect to the stand-in earphone, a query round trip, a
 * setting read back, and the timeout when the earphone stays silent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothConnectorTest {
    private static final UUID UUID_45 = UUID.fromString("d52b47bc-2dea-42c4-b26d-20252fceeeb3");

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Attaches the earphone to the socket of model 45 and connects to it. */
    private static BluetoothSocket connect(RfcommEarphone earphone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("B0:F1:A3:45:45:45");
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID_45);
        earphone.attach(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
        List<Object> states = new ArrayList<>();
        Handler stateHandler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == BluetoothConnector.MSG_STATE) states.add(msg.obj);
            return true;
        });
        BluetoothConnector.getInstance().createRfcommSocketToServiceRecord(device, stateHandler, UUID_45, 45);
        waitFor(() -> states.contains(BluetoothStateEnum.BLUETOOTH_CONNECTED));
        return socket;
    }

    @Test
    public void connectQueryAndTimeout() throws Exception {
        RfcommEarphone earphone = new RfcommEarphone(45);
        connect(earphone);

        List<byte[]> reads = new ArrayList<>();
        Fiilf045Command.getInstance().getPID(reads::add);
        waitFor(() -> reads.size() == 1);
        assertArrayEquals(new byte[]{0, 45, 0}, reads.get(0));

        Fiilf045Command.getInstance().setTone((byte) 2, reads::add);
        Fiilf045Command.getInstance().getToneStatus(reads::add);
        waitFor(() -> reads.size() == 3);
        assertArrayEquals(new byte[]{0}, reads.get(1));
        assertArrayEquals(new byte[]{2}, reads.get(2));

        earphone.setAnswering(false);
        List<String> timeouts = new ArrayList<>();
        Fiilf045Command.getInstance().getVersion(new ReadCallback() {
            @Override
            public void onRead(byte[] data) {
                reads.add(data);
            }

            @Override
            public void timeout() {
                timeouts.add("version");
            }
        });
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, timeouts.size());
        assertEquals(3, reads.size());
    }

    @Test
    public void shortReplyFrameIsDroppedAndTheLinkGoesOn() throws Exception {
        BluetoothSocket socket = connect(new RfcommEarphone(45));
        List<byte[]> reads = new ArrayList<>();
        Fiilf045Command.getInstance().getPID(reads::add);
        waitFor(() -> reads.size() == 1);

        // six bytes that announce a longer reply: dropped, and the next query still answers
        shadowOf(socket).getInputStreamFeeder().write(new byte[]{0, 0x10, 1, 0, 5, 7});
        shadowOf(socket).getInputStreamFeeder().flush();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Fiilf045Command.getInstance().getPID(reads::add);
        waitFor(() -> reads.size() == 2);
    }

    @Test
    public void earAdaptiveSwitchIsReadBackAsSet() throws Exception {
        connect(new RfcommEarphone(45));
        List<byte[]> reads = new ArrayList<>();
        BluetoothCommands.getInstance().setEarAdaptive(true, reads::add);
        BluetoothCommands.getInstance().getEarAdaptive(reads::add);
        waitFor(() -> reads.size() == 2);
        assertArrayEquals(new byte[]{1}, reads.get(1));
    }
}
