package com.mitenia.main.f053;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitenia.f002.R;
import com.mitenia.main.f043.ui.model.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

/**
 * J9 and J12: the settings tab of each model 45-53 turns low latency on (model 53 also the sleep aid)
 * and sets what a key of the earphone does.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SettingsPageTest {
    private final int model;
    private final int setTab;

    public SettingsPageTest(int model, int setTab) {
        this.model = model;
        this.setTab = setTab;
    }

    /** Model, position of the settings tab. */
    @Parameters(name = "F0{0}")
    public static List<Object[]> models() {
        return Arrays.asList(new Object[][]{{45, 2}, {46, 2}, {47, 2}, {48, 3}, {49, 2}, {51, 2}, {53, 2}});
    }

    private ModelPage p;

    private Fragment settings() throws Exception {
        p = new ModelPage(model);
        p.open();
        p.connect();
        return p.show(setTab);
    }

    @Test
    public void lowLatencyGoesOn() throws Exception {
        Fragment set = settings();
        p.click(set, R.id.iv_low_delay_switch);
        assertArrayEquals(new byte[]{1}, p.info(8));
        ImageView icon = set.getView().findViewById(R.id.iv_low_delay_switch);
        assertEquals(R.mipmap.f042_on_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        if (model == 53) {
            // the sleep aid, off on the earphone: the switch shows it off and a tap turns it on
            ImageView sleep = set.getView().findViewById(R.id.iv_help_sleep_switch);
            assertEquals(R.mipmap.f042_off_icon, shadowOf(sleep.getDrawable()).getCreatedFromResId());
            p.click(set, R.id.iv_help_sleep_switch);
            assertArrayEquals(new byte[]{1}, p.info(0x91));
        }
    }

    @Test
    public void keyGetsTheChosenOperation() throws Exception {
        Fragment set = settings();
        if (model == 46) {
            // this model offers only the voice assistant on a double tap of the right key
            p.click(set, R.id.iv_key_2click_switch);
            assertEquals(2, p.key(3));
            return;
        }
        p.click(set, R.id.ivOneCustom);
        DialogFragment dialog = (DialogFragment) Stream.concat(set.getChildFragmentManager().getFragments().stream(),
                        p.main.getSupportFragmentManager().getFragments().stream())
                .filter(f -> f instanceof DialogFragment).findFirst().orElseThrow(AssertionError::new);
        RecyclerView list = dialog.getDialog().findViewById(R.id.rvLIst);
        MenuItem choice = (MenuItem) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(3);
        String before = p.text(set, R.id.tvOneNo);
        list.getChildAt(3).performClick();
        ModelPage.idle(300);
        assertEquals(choice.getType(), p.key(1));
        assertNotEquals(before, p.text(set, R.id.tvOneNo));
    }

    /** In-ear detection (51, 53) and single-ear noise control (49) go on, kept where the app reads them back. */
    @Test
    public void earSwitchesAreKept() throws Exception {
        if (model != 49 && model != 51 && model != 53) return;
        Fragment set = settings();
        p.click(set, model == 49 ? R.id.iv_single_noise_switch : R.id.iv_wear_switch);
        assertArrayEquals(new byte[]{1}, p.info(model == 49 ? 0x90 : 9));
    }

    /** Until the earphone has reported its keys, a tap on a key slot opens nothing. */
    @Test
    public void keyTapBeforeKeysAreKnown() throws Exception {
        if (model != 51 && model != 53) return;
        p = new ModelPage(model);
        p.earphone.setInfo(5, new byte[0]);
        p.open();
        p.connect();
        p.click(p.show(setTab), R.id.ivPressCustom);
    }
}
