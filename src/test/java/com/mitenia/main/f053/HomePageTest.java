package com.mitenia.main.f053;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mitenia.f002.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.List;

/**
 * J5: the home tab of each model 45-53 asks to connect, connects to its earphone when the system
 * reports the link, and shows the batteries the earphone reports (80 % left and right, 60 % case).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class HomePageTest {
    private final int model;
    private final int batteryView;
    private final String battery;

    public HomePageTest(int model, int batteryView, String battery) {
        this.model = model;
        this.batteryView = batteryView;
        this.battery = battery;
    }

    @Parameters(name = "F0{0}")
    public static List<Object[]> models() {
        return Arrays.asList(new Object[][]{
                {45, R.id.tv_left_headset_elect, "电量高"},
                {46, R.id.tv_left_headset_user_battery, "耳机电量: 80%"},
                {47, R.id.tv_left_headset_elect, "电量高"},
                {48, R.id.tv_left_headset_elect, "电量高"},
                {49, R.id.tv_left_headset_elect, "电量高"},
                {51, R.id.tv_left_headset_elect, "电量高"},
                {53, R.id.tv_left_headset_elect, "电量高"}});
    }

    @Test
    public void connectsAndShowsBatteries() throws Exception {
        ModelPage p = new ModelPage(model);
        p.open();
        Fragment home = p.tab(0);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.layout_scan).getVisibility());

        p.connect();
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.back_scrollView).getVisibility());
        assertEquals(battery, p.text(home, batteryView));
    }

    @Test
    public void homeTabRecreatedByAndroidStartsOnItsPage() throws Exception {
        ModelPage p = new ModelPage(model);
        p.open();
        // Android recreates the tab inside the page through its no-arg constructor
        Fragment home = p.tab(0).getClass().getDeclaredConstructor().newInstance();
        p.page().getChildFragmentManager().beginTransaction().add(home, "recreated").commitNow();
        assertTrue(home.isResumed());
    }

    @Test
    public void toneStatusOutsideItsFourLevelsLeavesTheToneTextEmpty() throws Exception {
        ModelPage p = new ModelPage(model);
        // the earphone replies to the tone-status read (info 0x82) with a level past mute (3)
        p.earphone.setInfo(0x82, new byte[]{4});
        p.open();
        p.connect();
        assertEquals("", p.text(p.tab(0), R.id.tv_night_running));
    }

    @Test
    public void earphoneAnswersWhileThePageWaitsInTheBackStack() throws Exception {
        ModelPage p = new ModelPage(model);
        p.open();
        Fragment home = p.tab(0);
        // another screen takes the page's place and keeps it in the back stack: the tabs lose their views but stay added
        p.main.getSupportFragmentManager().beginTransaction().replace(R.id.contain_fragment, new Fragment()).addToBackStack(null).commit();
        p.main.getSupportFragmentManager().executePendingTransactions();
        p.app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, p.device));
        ModelPage.idle(2000);
        assertTrue(home.isAdded());
    }
}
