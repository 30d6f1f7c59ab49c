/*
 * Shows a titled list dialog where the user picks one string and confirms it with OK. The title,
 * the items and the initially checked index travel in the fragment arguments, so they are still
 * there after the fragment is recreated. Pressing OK reads the checked row. It then reports the
 * row to an explicit listener, or failing that to a parent fragment or host activity that
 * implements SingleChoiceListener.
 */
package com.mitenia.main.f040.ui.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.mitenia.f002.R;

public class DialogFragmentSingleChoice extends DialogFragment {
    /**
     * These keys must match between newInstance and onCreate.
     */
    private static final String CHOICE_TITLE = "CHOICE_TITLE";
    private static final String CHOICE_ITEMS = "CHOICE_ITEMS";
    private static final String CURRENT_CHOICE = "CURRENT_CHOICE";

    private String title;
    private String[] items;
    /**
     * This is the row checked when the dialog opens. A value of -1 leaves every row unchecked.
     */
    private int currentChoice;
    /**
     * The listener is not stored in the arguments. After the fragment is recreated it is null, and
     * dispatchChoice falls back to the parent fragment or the activity.
     */
    @Nullable
    private SingleChoiceListener singleChoiceListener;

    /**
     * Every value is stored as an argument. Direct field assignment would lose the values when the
     * fragment is recreated.
     */
    public static DialogFragmentSingleChoice newInstance(final String title, final String[] items,
                                                         final int currentChoose) {
        DialogFragmentSingleChoice instance = new DialogFragmentSingleChoice();

        Bundle bundle = new Bundle();
        bundle.putString(CHOICE_TITLE, title);
        bundle.putStringArray(CHOICE_ITEMS, items);
        bundle.putInt(CURRENT_CHOICE, currentChoose);
        instance.setArguments(bundle);
        return instance;
    }

    public static DialogFragmentSingleChoice
    newInstance(final String title, final String[] items, final int currentChoice,
                final SingleChoiceListener singleChoiceListener) {
        // Only the listener is assigned directly, so it lasts only as long as this instance.
        DialogFragmentSingleChoice instance = newInstance(title, items, currentChoice);
        instance.singleChoiceListener = singleChoiceListener;
        return instance;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        // Without arguments the title and items stay null and the checked index stays 0.
        if (arg != null) {
            title = arg.getString(CHOICE_TITLE);
            items = arg.getStringArray(CHOICE_ITEMS);
            currentChoice = arg.getInt(CURRENT_CHOICE);
        }
    }

    // Delivers the checked item to the explicit listener, else to a listening parent fragment or activity.
    private void dispatchChoice(DialogInterface dialog, int which) {
        // The cast holds because onCreateDialog always returns an AlertDialog.
        final ListView listView = ((AlertDialog) dialog).getListView();
        final int choice = listView.getCheckedItemPosition();
        // Nothing is checked when the dialog opened with -1 and the user tapped no row. In that
        // case OK closes the dialog without reporting anything.
        if (choice == ListView.INVALID_POSITION) {
            return;
        }
        // An explicit listener takes priority over the parent fragment, and the parent fragment
        // over the activity. If none of them listens, the choice is dropped.
        if (singleChoiceListener != null) {
            singleChoiceListener.onChooseItem(items[choice], choice);
        } else if (getParentFragment() instanceof SingleChoiceListener) {
            ((SingleChoiceListener) getParentFragment()).onChooseItem(items[choice], choice);
        } else if (requireActivity() instanceof SingleChoiceListener) {
            ((SingleChoiceListener) requireActivity()).onChooseItem(items[choice], choice);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        // A null item listener means tapping a row only moves the check mark. The choice is
        // reported only when OK is pressed.
        builder.setSingleChoiceItems(items, currentChoice, null);
        builder.setPositiveButton(R.string.ok, this::dispatchChoice);
        // Cancel closes the dialog without notifying anyone.
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }

    public interface SingleChoiceListener {
        void onChooseItem(String choice, int choiceItem);
    }
}
