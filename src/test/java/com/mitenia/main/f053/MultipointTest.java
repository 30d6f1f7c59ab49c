package com.mitenia.main.f053;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitenia.f002.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * J14: the multipoint screen of models 47, 49, 51 and 53 lists the phones the earphone is paired
 * with and turns multipoint on, which the home tab then shows.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MultipointTest {
    private final int model;

    public MultipointTest(int model) {
        this.model = model;
    }

    @Parameters(name = "F0{0}")
    public static List<Object[]> models() {
        return Arrays.asList(new Object[][]{{47}, {49}, {51}, {53}});
    }

    @Test
    public void listsPhonesAndTurnsMultipointOn() throws Exception {
        ModelPage p = openMultipointWithPhone(1);
        Activity screen = p.started();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        ModelPage.await(() -> list.getChildCount() == 2);
        assertEquals("Phone", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        screen.findViewById(R.id.iv_bluetooth_multi_switch).performClick();
        ModelPage.idle(300);
        assertArrayEquals(new byte[]{1}, p.info(0x80));
        int marked = screen.getResources().getColor(R.color.color_DEBB72);
        assertEquals(marked, ((TextView) p.tab(0).getView().findViewById(R.id.tv_multipoint_connect)).getCurrentTextColor());
    }

    @Test
    public void listsEarlierPhones() throws Exception {
        // one paired phone, not connected now: it is listed under the earlier connections
        ModelPage p = openMultipointWithPhone(0);
        RecyclerView list = p.started().findViewById(R.id.recyclerView);
        // the header of the current connections, then that of the earlier ones and the phone
        ModelPage.await(() -> list.getAdapter().getItemCount() == 3);
        list.scrollToPosition(2);
        ModelPage.idle(100);
        assertEquals("Phone", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_name)).getText().toString());
    }

    /** One paired phone (flag, address, name in 23 bytes), then the multipoint screen is opened. */
    private ModelPage openMultipointWithPhone(int connected) throws Exception {
        ModelPage p = new ModelPage(model);
        byte[] pairs = new byte[31];
        pairs[0] = 1;
        pairs[1] = (byte) connected;
        System.arraycopy(new byte[]{0x11, 0x22, 0x33, 0x44, 0x55, 0x66}, 0, pairs, 2, 6);
        byte[] name = "Phone".getBytes(StandardCharsets.UTF_8);
        System.arraycopy(name, 0, pairs, 8, name.length);
        p.earphone.setInfo(0x88, pairs);
        p.open();
        p.connect();
        p.click(p.show(2), R.id.layout_bluetooth_multi);
        return p;
    }
}
