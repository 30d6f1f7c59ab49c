package com.mitenia.main.f043;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

import android.app.AlertDialog;
import android.app.Dialog;
import androidx.viewpager.widget.ViewPager;

import com.mitenia.f002.R;
import com.mitenia.main.f040.GalvozoPage;
import com.mitenia.main.f043.ui.activity.F043UpdateActivity;
import com.mitenia.main.f043.ui.fragment.F43MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

/**
 * Model 43 page (F43MainFragment: power, equalizer and settings tabs). Its links to the earphone use
 * the UUIDs of CommandConstants, whose strings the code hides, so the page is only reached here
 * without an earphone.
 */
@RunWith(RobolectricTestRunner.class)
public class F43PagesTest {

    @Test
    public void pageOpensWithItsThreeTabsAndAsksToConnect() throws Exception {
        GalvozoPage rig = new GalvozoPage(43);
        // no earphone connected to the phone
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(BluetoothProfile.A2DP, Shadow.newInstanceOf(BluetoothA2dp.class));
        F43MainFragment page = (F43MainFragment) rig.open();
        ViewPager pager = page.getView().findViewById(R.id.vp_main_content);
        assertEquals(3, pager.getAdapter().getCount());
        boolean prompted = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            prompted |= dialog instanceof AlertDialog && dialog.isShowing()
                    && "未连接设备".contentEquals(shadowOf((AlertDialog) dialog).getTitle());
        }
        assertTrue(prompted);
        rig.restore();
    }

    @Test
    public void updateScreenWithoutTheChipLinkDropsItsLoadingDialog() throws Exception {
        GalvozoPage rig = new GalvozoPage(43);
        F043UpdateActivity update = Robolectric.buildActivity(F043UpdateActivity.class).setup().get();
        GalvozoPage.idle(100);
        assertNull(update.getSupportFragmentManager().findFragmentByTag("show"));
        rig.restore();
    }
}
