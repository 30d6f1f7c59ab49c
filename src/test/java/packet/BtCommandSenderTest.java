package packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralrenex.aliagentsdk.AliAgentSdk;
import com.ralrenex.aliagentsdk.callback.BtMsgCallback;
import com.ralrenex.aliagentsdk.callback.IBtReceiverCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import protocol.BlePacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The earphone's packets: a command longer than one MTU goes out in numbered parts of one message,
 * and the parts of a message from the earphone are joined into one.
 */
@RunWith(RobolectricTestRunner.class)
public class BtCommandSenderTest {

    @Test
    public void longCommandIsSplitIntoNumberedPartsOfOneMessage() {
        final List<byte[]> sent = new ArrayList<>();
        AliAgentSdk.getInstance().setBtMsgCallback(new BtMsgCallback() {
            @Override
            public void setReceivedCallBack(IBtReceiverCallback callback) {
            }

            @Override
            public void toSend(byte[] msg) {
                sent.add(msg);
            }
        });
        byte[] data = new byte[25];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        BtCommandSender.getInstance().send(72, data);
        BtCommandSender.getInstance().send(72, new byte[]{2, 0});

        // MTU 23: 4 header bytes and 19 data bytes a part
        assertEquals(3, sent.size());
        int msgId = sent.get(0)[1];
        assertArrayEquals(new byte[]{72, (byte) msgId, 0, 1}, Arrays.copyOf(sent.get(0), 4));
        assertEquals(23, sent.get(0).length);
        assertArrayEquals(new byte[]{72, (byte) msgId, 1, 1, 19, 20, 21, 22, 23, 24}, sent.get(1));
        assertArrayEquals(new byte[]{72, (byte) (msgId + 1), 0, 0, 2, 0}, sent.get(2));
    }

    @Test
    public void partSentTwiceByTheEarphoneIsJoinedOnce() throws Exception {
        final IBtReceiverCallback[] earphone = new IBtReceiverCallback[1];
        AliAgentSdk.getInstance().setBtMsgCallback(new BtMsgCallback() {
            @Override
            public void setReceivedCallBack(IBtReceiverCallback callback) {
                earphone[0] = callback;
            }

            @Override
            public void toSend(byte[] msg) {
            }
        });
        final List<BlePacket> joined = new ArrayList<>();
        PacketManager manager = new PacketManager();
        manager.sendHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                joined.add((BlePacket) msg.obj);
            }
        };
        manager.looperThread = manager.new MsgLooperThread();
        manager.looperThread.start();
        PacketManager before = PacketManager.sharedInstance;
        PacketManager.sharedInstance = manager;
        try {
            while (manager.distributeHandler == null) {
                Thread.sleep(10);
            }
            // message 9 in three parts [cmdType, msgId, seq, last seq, data]; part 1 comes again
            earphone[0].onReceicerData(new byte[]{72, 9, 0, 2, 1, 2});
            earphone[0].onReceicerData(new byte[]{72, 9, 1, 2, 3, 4});
            earphone[0].onReceicerData(new byte[]{72, 9, 1, 2, 3, 4});
            earphone[0].onReceicerData(new byte[]{72, 9, 2, 2, 5, 6});
            for (int i = 0; i < 500 && joined.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(!joined.isEmpty());
            assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6}, joined.get(0).body.data);
        } finally {
            PacketManager.sharedInstance = before;
            manager.distributeHandler.getLooper().quit();
        }
    }
}
