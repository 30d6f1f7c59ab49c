package com.mitenia.main.f053;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mitenia.f002.R;
import com.mitenia.main.f040.GalvozoPage;
import com.mitenia.stub.earphone.DeviceManagerEarphone;
import com.mitenia.stub.server.CoreServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.List;

/**
 * J16: the more-settings screen of each model with a firmware update (45, 46, 48, 49, 51, 53) finds
 * the newer firmware on the vendor service, downloads it, and its update screen sends it to the
 * earphone, which refuses an image that does not match its checksum.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FirmwareUpdateTest {
    private final int model;
    private final int setTab;

    public FirmwareUpdateTest(int model, int setTab) {
        this.model = model;
        this.setTab = setTab;
    }

    /** Model, position of the settings tab. */
    @Parameters(name = "F0{0}")
    public static List<Object[]> models() {
        return Arrays.asList(new Object[][]{{45, 2}, {46, 2}, {48, 3}, {49, 2}, {51, 2}, {53, 2}});
    }

    @Test
    public void newerFirmwareReachesTheEarphone() throws Exception {
        update(GalvozoPage.firmwareImage(4096), true);
    }

    @Test
    public void imageNotMatchingItsChecksumIsRefused() throws Exception {
        byte[] image = GalvozoPage.firmwareImage(4096);
        image[1000] ^= 1;
        update(image, false);
    }

    private void update(byte[] image, boolean intact) throws Exception {
        ModelPage p = new ModelPage(model);
        String name = String.format("F0%d", model);
        CoreServer.putFirmware(name, "1.2.0.0", "1", image);
        try {
            update(p, image, intact);
        } finally {
            // later tests see no newer firmware than the earphone's 1.1.0.0
            CoreServer.putFirmware(name, "1.1.0.0", "1", image);
        }
    }

    private void update(ModelPage p, byte[] image, boolean intact) throws Exception {
        DeviceManagerEarphone updater = p.updater;
        p.open();
        p.connect();

        Fragment set = p.show(setTab);
        p.click(set, R.id.layout_more_setting);
        Activity more = p.started();
        View firmware = more.findViewById(R.id.tv_round);
        ModelPage.await(() -> firmware.getVisibility() == View.VISIBLE);
        more.findViewById(R.id.layout_firmware).performClick();
        p.updaterLink();
        Activity ota = p.startedBy(more);
        TextView status = ota.findViewById(R.id.status_text_view);
        // the earphone allows the update
        ModelPage.await(() -> status.getText().toString().equals(ota.getString(R.string.ota_ready_to_update)));
        ota.findViewById(R.id.update_button).performClick();
        ModelPage.await(() -> updater.getOtaData().length == image.length);
        assertArrayEquals(image, updater.getOtaData());
        // the earphone takes the image only when it matches the checksum in its header
        String end = intact ? ota.getString(R.string.ota_update_finished)
                : ota.getString(R.string.ota_error_alert, ota.getString(R.string.ota_error_crc_error));
        ModelPage.await(() -> status.getText().toString().equals(end));
    }
}
