package com.mitenia.main.f053;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitenia.f002.R;
import com.mitenia.main.f040.GalvozoPage;
import com.mitenia.main.f043.ui.model.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.List;

/**
 * J6 and J7: the sound tab of each model 45-53 sends the chosen sound style, a preset and a custom EQ
 * to the earphone, and the home tab names the style in use.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class StylePageTest {
    private final int model;
    private final int styleTab;
    private final int bandTop;

    public StylePageTest(int model, int styleTab, int bandTop) {
        this.model = model;
        this.styleTab = styleTab;
        this.bandTop = bandTop;
    }

    /** Model, position of the sound tab, highest band value. */
    @Parameters(name = "F0{0}")
    public static List<Object[]> models() {
        return Arrays.asList(new Object[][]{{45, 1, 10}, {46, 1, 10}, {47, 1, 10}, {48, 2, 10},
                {49, 1, 6}, {51, 1, 6}, {53, 1, 6}});
    }

    private ModelPage connected() throws Exception {
        ModelPage p = new ModelPage(model);
        p.open();
        p.connect();
        return p;
    }

    @Test
    public void soundStyleReachesTheEarphone() throws Exception {
        ModelPage p = connected();
        Fragment style = p.show(styleTab);
        p.click(style, R.id.tv_bass_sound);
        assertEquals(1, p.info(4)[1]);
        assertEquals("低音", p.text(p.tab(0), R.id.tv_headset_mode));

        p.click(style, R.id.tv_high_sound);
        assertEquals(2, p.info(4)[1]);
        assertEquals("高音", p.text(p.tab(0), R.id.tv_headset_mode));

        // the eighth preset of the list is EQ mode 10: the earphone keeps it with its ten bands
        RecyclerView presets = style.getView().findViewById(R.id.rv_list);
        assertEquals(10, ((MenuItem) ((BaseQuickAdapter<?, ?>) presets.getAdapter()).getItem(7)).getType());
        assertTrue(GalvozoPage.item(presets, 7).performClick());
        ModelPage.idle(300);
        assertEquals(12, p.info(4).length);
        assertEquals(10, p.info(4)[1]);
    }

    @Test
    public void customEqReachesTheEarphone() throws Exception {
        ModelPage p = connected();
        Fragment style = p.show(styleTab);
        p.click(style, R.id.tv_customize_eq);
        RecyclerView bands = style.getView().findViewById(R.id.rv_eq_list);
        View first = bands.getChildAt(0).findViewById(R.id.pb_value);
        // dragging the first band to the top sets it to its highest value
        long t = SystemClock.uptimeMillis();
        first.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 0, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 0, 0));
        p.click(style, R.id.tvSaveEq);
        assertEquals(0x0F, p.info(4)[1]);
        assertEquals(bandTop, p.info(4)[2]);
    }
}
