package packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ralrenex.aliagentsdk.AliAgentSdk;
import com.ralrenex.aliagentsdk.callback.BtMsgCallback;
import com.ralrenex.aliagentsdk.callback.IBtReceiverCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The earphone's packets: a command longer than one MTU goes out in numbered parts of one message. */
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
}
