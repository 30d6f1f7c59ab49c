package com.mitenia.main.f053;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mitenia.f002.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/**
 * J10: the more-settings screen of each model 45-53 shows the earphone's firmware version and, once
 * confirmed, resets the earphone to its factory settings.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MoreSettingsTest {
    private final int model;
    private final int setTab;

    public MoreSettingsTest(int model, int setTab) {
        this.model = model;
        this.setTab = setTab;
    }

    /** Model, position of the settings tab. */
    @Parameters(name = "F0{0}")
    public static List<Object[]> models() {
        return Arrays.asList(new Object[][]{{45, 2}, {46, 2}, {47, 2}, {48, 3}, {49, 2}, {51, 2}, {53, 2}});
    }

    @Test
    public void showsFirmwareAndResets() throws Exception {
        ModelPage p = new ModelPage(model);
        p.open();
        p.connect();
        Fragment set = p.show(setTab);
        p.click(set, R.id.iv_low_delay_switch);
        assertArrayEquals(new byte[]{1}, p.info(8));

        p.click(set, R.id.layout_more_setting);
        Activity more = p.started();
        TextView firmware = more.findViewById(R.id.tv_firmware_detail);
        ModelPage.await(() -> firmware.getText().toString().contains("1.1.0.0"));

        more.findViewById(R.id.layout_more_setting).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ModelPage.idle(300);
        assertNull(p.info(8));
    }
}
