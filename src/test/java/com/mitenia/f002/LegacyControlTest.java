package com.mitenia.f002;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mitenia.device.DeviceState;
import com.zaldevio.sdk.standin.SppEarphone;
import com.zaldevio.sdk.standin.SppEarphoneLink;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** J42 the legacy control screens: connect guide, control screen, noise and sound settings on the headset. */
@RunWith(RobolectricTestRunner.class)
public class LegacyControlTest {

    @Before
    public void setUp() {
        // the disconnected logo blinks without end: frames run only as the test advances the clock
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void connectGuideOpensControlScreenWhichSetsTheNoiseMode() throws Exception {
        SppEarphone earphone = SppEarphoneLink.attach(2);
        ConnectActivity guide = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        guide.findViewById(R.id.btn_conn_next1).performClick();
        // once connected the guide shows its step four (common operations), whose button opens the control screen
        TextView status = guide.findViewById(R.id.tv_conn_fill);
        SppEarphoneLink.runUntil(() -> status.getText().toString().endsWith("常见操作"));
        guide.findViewById(R.id.btn_conn_next4).performClick();
        Intent[] next = {shadowOf(guide).getNextStartedActivity()};
        assertEquals(SetBlueActivity.class.getName(), next[0].getComponent().getClassName());

        // the control screen finds the headset on A2DP and opens the GAIA link to it (the link is
        // up before the screen resumes: Robolectric hands every RFCOMM request the same socket)
        ActivityController<SetBlueActivity> screen = Robolectric.buildActivity(SetBlueActivity.class, next[0]).create();
        SppEarphoneLink.runUntil(DeviceState::isConnected);
        SetBlueActivity control = screen.start().postCreate(null).resume().visible().get();
        SppEarphoneLink.runUntil(() -> DeviceState.getFirmwareVersion() != null);
        assertEquals("01.02", DeviceState.getFirmwareVersion());
        // the first connection opens the operation guide and the burn-in notice
        java.util.List<String> opened = new java.util.ArrayList<>();
        for (Intent started; (started = shadowOf(control).getNextStartedActivity()) != null; ) {
            opened.add(started.getComponent().getClassName());
        }
        assertTrue(opened.contains(OperationActivity.class.getName()));
        assertTrue(opened.contains(SetBurnShowActivity.class.getName()));

        ShadowToast.reset();
        control.findViewById(R.id.btn_denoise).performClick();
        control.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        // the headset's noise mode as it starts: noise cancelling (2)
        assertEquals(View.VISIBLE, control.findViewById(R.id.btn_noise_ordinary).getVisibility());
        View dispark = control.findViewById(R.id.ll_noise_dispark);
        dispark.performClick();
        SppEarphoneLink.runUntil(() -> control.getString(R.string.set_noise_succ).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(earphone.received().contains(0x0201));
        assertEquals(3, DeviceState.getNoiseMode());
        assertEquals(View.VISIBLE, control.findViewById(R.id.btn_noise_dispark).getVisibility());
        assertFalse(ShadowToast.showedToast("设置失败"));

        // the Sound tab: a style button sets the headset's sound mode
        control.findViewById(R.id.btn_sound).performClick();
        control.getFragmentManager().executePendingTransactions();
        control.findViewById(R.id.iv_style_high2).performClick();
        SppEarphoneLink.runUntil(() -> earphone.received().contains(0x0203));
        assertTrue(earphone.received().contains(0x0203));
    }
}
