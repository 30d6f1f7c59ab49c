package com.mitenia.main.f053;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mitenia.f002.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.List;

/**
 * J8: the sound tab of the models with noise control (46, 49, 51, 53) switches the earphone between
 * noise cancelling and transparency and marks the mode in use; the newer ones (49, 51, 53) switch on
 * adaptive noise control.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class NoiseControlTest {
    private final int model;

    public NoiseControlTest(int model) {
        this.model = model;
    }

    @Parameters(name = "F0{0}")
    public static List<Object[]> models() {
        return Arrays.asList(new Object[][]{{46}, {49}, {51}, {53}});
    }

    @Test
    public void modesReachTheEarphone() throws Exception {
        ModelPage p = new ModelPage(model);
        p.open();
        p.connect();
        Fragment style = p.show(1);
        int marked = style.getResources().getColor(R.color.color_DEBB72);

        p.click(style, R.id.tv_maf_noise);
        assertArrayEquals(new byte[]{1}, p.info(12));
        assertEquals(marked, ((TextView) style.getView().findViewById(R.id.tv_maf_noise)).getCurrentTextColor());

        p.click(style, R.id.tv_maf_open);
        assertArrayEquals(new byte[]{2}, p.info(12));
        assertEquals(marked, ((TextView) style.getView().findViewById(R.id.tv_maf_open)).getCurrentTextColor());

        if (model != 46) {
            // adaptive noise control, kept where the app reads it back
            p.click(style, R.id.iv_noise_adaptive_switch);
            assertArrayEquals(new byte[]{1}, p.info(0x8B));
        }
    }
}
