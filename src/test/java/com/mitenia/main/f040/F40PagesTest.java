package com.mitenia.main.f040;

import static com.mitenia.main.f040.GalvozoPage.await;
import static com.mitenia.main.f040.GalvozoPage.view;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.mitenia.f002.R;
import com.mitenia.main.f040.ui.fragment.F40MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Model 40 page (F40MainFragment: power, equalizer and settings tabs) against the stand-in earphone.
 */
@RunWith(RobolectricTestRunner.class)
public class F40PagesTest {

    @Test
    public void homeConnectsAndShowsBatteries() throws Exception {
        GalvozoPage rig = new GalvozoPage(40);
        F40MainFragment page = (F40MainFragment) rig.open();
        await(page::isConnected);
        TextView left = view(page.getEleFragment(), R.id.tv_left_headset_elect);
        await(() -> "电量高".contentEquals(left.getText()));
        assertEquals("电量中", ((TextView) view(page.getEleFragment(), R.id.tv_electricity_box_electricity)).getText().toString());
    }
}
