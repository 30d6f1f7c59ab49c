package com.mitenia.main.f042;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.mitenia.main.f042.fragment.dialog.PromptToneBlackDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Prompt-tone list dialogs of the speaker (F042) and the earbuds (F041) on a screen of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class PromptToneDialogTest {

    @Test
    public void speakerToneDialogOpenWhenTheScreenTurnsClosesIt() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // as the settings tab opens it
        PromptToneBlackDialogFragment dialog = new PromptToneBlackDialogFragment(new ArrayList<>(Arrays.asList("high", "low")), 0, 42);
        dialog.show(screen.get().getSupportFragmentManager(), "tone");
        shadowOf(Looper.getMainLooper()).idle();
        // turning the phone rebuilds the screen and the open dialog with it
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("tone"));
    }
}
