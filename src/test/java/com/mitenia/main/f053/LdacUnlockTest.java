package com.mitenia.main.f053;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.mitenia.f002.R;
import com.mitenia.main.f046.ldac.F046UnlockSuccessToastActivity;
import com.mitenia.main.heat_info_fragment.ldac.UnlockSuccessToastActivity;
import com.mitenia.stub.server.CoreServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * J17: on the F046 home tab, activating LDAC registers the earphone, takes an order whose code the
 * vendor issues only once it is paid, and sends that code to the earphone, which then unlocks LDAC.
 * F048 takes the older models' screens with both earbuds' ids and gets one code per earbud.
 */
@RunWith(RobolectricTestRunner.class)
public class LdacUnlockTest {

    @Test
    public void unlocksOnlyAfterTheOrderIsPaid() throws Exception {
        ModelPage p = new ModelPage(46);
        p.earphone.setInfo(0x8A, new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16});
        ActivityController<? extends Activity> order = unpaidOrder(p, "F046A1B2C3D4E");
        Activity done = payAndUnlock(p, order);
        assertEquals(F046UnlockSuccessToastActivity.class, done.getClass());
        assertArrayEquals(new byte[]{1}, p.info(0x8E));
    }

    @Test
    public void f048UnlocksEachEarbudOnlyAfterTheOrderIsPaid() throws Exception {
        ModelPage p = new ModelPage(48);
        p.earphone.setInfo(0x8A, new byte[]{4, 8, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14});
        p.earphone.setInfo(0x8B, new byte[]{4, 8, 2, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, (byte) 0xEE});
        // the page opens the system's exact-alarm screen while that permission is missing
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ActivityController<? extends Activity> order = unpaidOrder(p, "F048A1B2C3D4E");
        assertFalse(p.earphone.ldacUnlocked[0] || p.earphone.ldacUnlocked[1]);
        assertEquals(UnlockSuccessToastActivity.class, payAndUnlock(p, order).getClass());
        assertTrue(p.earphone.ldacUnlocked[0] && p.earphone.ldacUnlocked[1]);
    }

    /** From the home tab, activation registers the earphone under the serial and takes an order: unpaid, it starts nothing. */
    private static ActivityController<? extends Activity> unpaidOrder(ModelPage p, String serial) throws Exception {
        p.open();
        p.connect();
        p.click(p.tab(0), R.id.tvActivate);

        Activity regist = p.started();
        ((EditText) regist.findViewById(R.id.et_serial_number)).setText(serial);
        ((EditText) regist.findViewById(R.id.et_name)).setText("Li Lei");
        ((EditText) regist.findViewById(R.id.et_number)).setText("13800138000");
        regist.findViewById(R.id.btn_heat_regist).performClick();

        ActivityController<? extends Activity> order = p.startedController(regist);
        TextView orderSn = order.get().findViewById(R.id.order_textView);
        ModelPage.await(() -> orderSn.length() > 0);
        // unpaid: no activation code, the screen stays
        ModelPage.idle(500);
        assertNull(shadowOf(order.get()).getNextStartedActivity());
        return order;
    }

    /** The order is paid: its screen goes on to the unlock screen, whose button sends the code; returns the screen after it. */
    private static Activity payAndUnlock(ModelPage p, ActivityController<? extends Activity> order) throws Exception {
        TextView orderSn = order.get().findViewById(R.id.order_textView);
        assertTrue(CoreServer.payLdacOrder(orderSn.getText().toString()));
        order.pause().resume();
        Activity unlock = p.startedBy(order.get());
        unlock.findViewById(R.id.goToWeChat_textView).performClick();
        return p.startedBy(unlock);
    }
}
