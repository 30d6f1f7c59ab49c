package com.mitenia.main.heat_info_fragment;

import static com.zaldevio.sdk.standin.SppEarphoneLink.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lorvevel.libpeq.model.PeqBand;
import com.lorvevel.libpeq.model.PeqBandConfig;
import com.lorvevel.sdk.LorvevelSDK;
import com.lorvevel.standin.RaceEarbud;
import com.mitenia.bean.CommandRequest;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.main.HeatSetPagerCCFragment;
import com.mitenia.main.HeatSetPagerCCPro2Fragment;
import com.mitenia.main.heat_info_fragment.customEQ.CustomEQActivity;
import com.mitenia.main.heat_info_fragment.noiseOptimization.NoiseOptimizationActivity;
import com.mitenia.main.heat_info_fragment.noiseOptimization.SealingStatusActivity;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older models' screens that talk to the earphone's vendor chip through the vendor SDK (RACE
 * over SPP), reached from the app's start: J7 custom EQ, J8 fit test and noise optimisation.
 */
@RunWith(RobolectricTestRunner.class)
public class VendorSdkScreensTest extends OldModelPages {

    @Test
    public void customEqLoadsTheBandsAndSavesThem() throws Exception {
        MainActivity main = open(21);
        RaceEarbud chip = vendorChipInReach();
        PeqBand[] bands = new PeqBand[10];
        for (int i = 0; i < bands.length; i++) {
            bands[i] = new PeqBand(31 << i, 31 << i, i == 0 ? 3f : 0f);
        }
        chip.setNvKey(0xEF01, new PeqBandConfig(bands).getRaw());
        chip.handle(0x0E03, (e, payload) -> new byte[]{RaceEarbud.STATUS_SUCCESS});
        ((HeatSetPagerCCFragment) page(main)).getStyleFragment().getView().findViewById(R.id.rl_more_eq).performClick();
        ActivityController<CustomEQActivity> screen = Robolectric.buildActivity(CustomEQActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        CustomEQActivity eq = screen.get();
        runUntil(() -> "获取EQ成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3.0", ((TextView) eq.findViewById(R.id.listener1_text)).getText().toString());

        eq.findViewById(R.id.save_textView).performClick();
        runUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        PeqBand saved = new PeqBandConfig(chip.getNvKey(0xEF01)).getPeqBandInfoList().get(0);
        assertEquals(3f, saved.getGain(), 0.01f);
        screen.pause().stop().destroy();
    }

    /**
     * The CC Pro 2 page with both earbuds' vendor chip in reach, sealed (leakage detection: result,
     * status (byte 1) and both sides' leakage (bytes 13, 14) at 0): the settings tab links the
     * vendor SDK.
     */
    private static HeatSetPagerCCPro2Fragment linked(MainActivity main, RaceEarbud chip) throws Exception {
        chip.setPartner(new RaceEarbud("AB1568"));
        chip.handle(0x0E13, (e, payload) -> {
            try {
                e.notifyApp(0x0E13, new byte[15]);
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
            return null;
        });
        HeatSetPagerCCPro2Fragment ccPro2 = (HeatSetPagerCCPro2Fragment) page(main);
        ((TabLayout) ccPro2.getView().findViewById(R.id.tl_main_menu)).getTabAt(2).select();
        // the checks need both earbuds
        runUntil(() -> ccPro2.getStyleFragment().deviceConnected && LorvevelSDK.getInst().isPartnerExisting());
        return ccPro2;
    }

    @Test
    public void fitTestShowsBothEarbudsSealed() throws Exception {
        MainActivity main = open(39);
        HeatSetPagerCCPro2Fragment ccPro2 = linked(main, vendorChipInReach());
        ccPro2.getMoreSet().getView().findViewById(R.id.wear_check_relativeLayou).performClick();
        SealingStatusActivity fit = next(main, SealingStatusActivity.class);
        fit.findViewById(R.id.start_textView).performClick();
        TextView result = fit.findViewById(R.id.sealing_status_textView);
        runUntil(() -> result.getText().length() > 0);
        assertEquals("左右耳佩戴符合性检测通过。", result.getText().toString());
    }

    /** Waits for a dialog with the message and confirms it. */
    private static void confirm(String message) throws Exception {
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void noiseOptimisationStartsOnceFitAndQuietPass() throws Exception {
        MainActivity main = open(39);
        RaceEarbud chip = vendorChipInReach();
        // ear-pressure adaptation on (detection reads 1); environment detection: quiet on both sides
        chip.handle(0x0E17, (e, payload) -> new byte[]{RaceEarbud.STATUS_SUCCESS, payload[0], 1});
        chip.handle(0x0E15, (e, payload) -> new byte[]{RaceEarbud.STATUS_SUCCESS, 3, 0, 0, 0, 0, 1, 0, 0, 0, 0});
        HeatSetPagerCCPro2Fragment ccPro2 = linked(main, chip);
        View style = ccPro2.getStyleFragment().getView();
        runUntil(() -> chip.received().stream().filter(p -> p.id == 0x0E17).count() >= 2);
        // both earbuds worn, as the device service reports it (the SDK maps no command to its wear
        // notification, so the test posts the service's report)
        EventBus.getDefault().post(new CommandRequest(46, 0x11));
        shadowOf(Looper.getMainLooper()).idle();
        style.findViewById(R.id.t1pro_noise_linearlt).performClick();
        style.findViewById(R.id.noise_optimization_relativeLayout).performClick();
        NoiseOptimizationActivity anc = next(main, NoiseOptimizationActivity.class);
        anc.findViewById(R.id.start_textView).performClick();
        confirm("戴符合性检测通过");
        // the earbud reports its partner (the ANC engine relays to it)
        chip.notifyApp(0x0D00, new byte[]{RaceEarbud.DST_PARTNER, 0x01});
        confirm("环境噪音大小通过");
        // the earbud is asked to start the user-triggered ANC optimisation (trigger 5)
        runUntil(() -> chip.received().stream().anyMatch(p -> p.id == 0x0901 && p.payload[0] + p.payload[1] == 5));
        assertTrue(chip.received().stream().anyMatch(p -> p.id == 0x0901 && p.payload[0] + p.payload[1] == 5));
    }
}
