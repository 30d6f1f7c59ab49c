package com.lorvevel.liblinker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblinker.constant.GattUuids;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.dispatch.HostDataListener;
import com.lorvevel.liblinker.dispatch.HostStateListener;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.standin.RaceEarbud;
import com.lorvevel.standin.RaceEarbudGatt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The GATT link: connect, service discovery and RX notifications set up by the link's task queue,
 * a command written in frames of the ATT payload and its answer notified back; the first data
 * listener that consumes a packet keeps it from the next; the host's scheduler after a link drop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GattLinkTest {
    private static final String ADDRESS = "00:11:22:33:44:66";

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void commandInFramesAndAnswerOverGatt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        RaceEarbud earbud = new RaceEarbud("AB1568");
        RaceEarbudGatt.serve(adapter.getRemoteDevice(ADDRESS), earbud);

        final LorvevelLinker linker = new LorvevelLinker(app);
        final boolean[] initialized = {false};
        HashMap<String, HostStateListener> listeners = new HashMap<>();
        listeners.put("test", new HostStateListener() {
            @Override
            public void onHostInitialized() {
                initialized[0] = true;
            }

            @Override
            public void onHostWaitingConnectable() {
            }

            @Override
            public void onHostConnected() {
                linker.init(ADDRESS);
            }

            @Override
            public void onHostDisconnected() {
            }

            @Override
            public void onHostError(int errorCode) {
            }
        });
        // The smallest ATT MTU leaves 20 bytes per write.
        LinkerHost host = linker.connect(new GattLinkParam(ADDRESS, GattUuids.SERVICE_UUID, GattUuids.TX_UUID, GattUuids.RX_UUID, 23), listeners);
        waitFor(() -> initialized[0]);
        host.changeTransport(AbstractTransport.Type.H4);

        final List<byte[]> first = new CopyOnWriteArrayList<>();
        final List<byte[]> second = new CopyOnWriteArrayList<>();
        host.addHostDataListener("first", new HostDataListener() {
            @Override
            public boolean onHostPacketReceived(byte[] packet) {
                first.add(packet);
                return packet[1] == 0x5B;
            }

            @Override
            public void onHostScheduleTimeout(TxScheduler.TxData txData) {
            }
        });
        host.addHostDataListener("second", new HostDataListener() {
            @Override
            public boolean onHostPacketReceived(byte[] packet) {
                second.add(packet);
                return true;
            }

            @Override
            public void onHostScheduleTimeout(TxScheduler.TxData txData) {
            }
        });

        // 30 bytes of NV data go out as two writes, and read back in one answer.
        byte[] write = new byte[32];
        write[0] = 0x10;
        write[1] = 0x20;
        for (int i = 2; i < write.length; i++) write[i] = (byte) i;
        host.send(new RacePacket((byte) 0x5A, 0x0A01, write).getRaw());
        host.send(new RacePacket((byte) 0x5A, 0x0A00, new byte[]{0x10, 0x20, (byte) 0xE8, 0x03}).getRaw());
        waitFor(() -> first.size() == 2);
        byte[] answer = first.get(1);
        assertArrayEquals(new byte[]{0x05, 0x5B, 34, 0, 0x00, 0x0A, 30, 0}, Arrays.copyOf(answer, 8));
        assertArrayEquals(Arrays.copyOfRange(write, 2, 32), Arrays.copyOfRange(answer, 8, 38));
        assertTrue(second.isEmpty());

        // A notification the first listener leaves goes on to the second.
        earbud.notifyApp(0x0D0E, new byte[]{0x01});
        waitFor(() -> second.size() == 1);
        linker.releaseAllResource();
    }

    private static TxScheduler.TxData txData(final TxSchedulePriority priority, final String key, final int value) {
        return new TxScheduler.TxData() {
            @Override
            public byte[] getData() {
                return new byte[]{(byte) value};
            }

            @Override
            public String getLockerKey() {
                return key;
            }

            @Override
            public TxSchedulePriority getPriority() {
                return priority;
            }
        };
    }

    @Test
    public void schedulerSendsHighItemAfterClear() {
        final List<byte[]> sent = new CopyOnWriteArrayList<>();
        TxScheduler scheduler = new TxScheduler(RuntimeEnvironment.getApplication(), new TxScheduler.ScheduleListener() {
            @Override
            public void onScheduleUpdated(byte[] data) {
                sent.add(data);
            }

            @Override
            public void onScheduleTimeout(TxScheduler.TxData txData) {
            }
        });
        // A Middle item waits while six High sends go out, then the link drops (clear).
        scheduler.scheduleData(txData(TxSchedulePriority.Middle, "cmd", 1));
        scheduler.scheduleData(txData(TxSchedulePriority.Middle, "cmd", 2));
        for (int i = 0; i < 6; i++) {
            scheduler.scheduleData(txData(TxSchedulePriority.High, "cmd", 10 + i));
        }
        scheduler.clear();

        // After the drop, the first High item of the new link goes out at once.
        scheduler.scheduleData(txData(TxSchedulePriority.High, "next", 99));
        assertEquals(8, sent.size());
        assertArrayEquals(new byte[]{99}, sent.get(7));
        scheduler.clear();
    }
}
