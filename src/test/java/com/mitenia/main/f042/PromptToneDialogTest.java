package com.mitenia.main.f042;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mitenia.f002.R;
import com.mitenia.main.f041.dialogfragment.EqPromptToneListDialogFragment;
import com.mitenia.main.f041.dialogfragment.model.MafModel;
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

    @Test
    public void earbudsToneDialogMadeFromItemsListsThemAndConfirmsTheSelectedOne() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EqPromptToneListDialogFragment dialog = EqPromptToneListDialogFragment.newInstance(
                new ArrayList<>(Arrays.asList(new MafModel(0, "high", false), new MafModel(0, "low", true))));
        int[] confirmed = {-1};
        dialog.setOnClickListener(new EqPromptToneListDialogFragment.ConfirmListener() {
            @Override
            public void quedingClick(int position) {
                confirmed[0] = position;
            }

            @Override
            public void cancelClick() {
            }
        });
        dialog.show(screen.getSupportFragmentManager(), "tone");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) dialog.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        dialog.getView().findViewById(R.id.tv_queding).performClick();
        assertEquals(1, confirmed[0]);
    }
}
