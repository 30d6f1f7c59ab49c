/*
 * Shows a progress dialog with a title line and records each shown instance in a static list, so
 * one static call can dismiss them all. showProgress creates, shows and records a fragment, and
 * myDismiss dismisses every recorded one and empties the list. The static methods lock the class.
 * onCreate takes the same lock to re-register an instance the framework recreated from saved
 * state, and that instance gets its title back from the bundle.
 */
package com.mitenia.utils;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ProgressDialogFragmentBinding;
import com.mitenia.main.f041.dialogfragment.DialogScreenUtils;

import java.util.ArrayList;

public class ProgressDialogFragment extends DialogFragment {

    private static final String TAG = "ProgressDialogFragment";
    private static final String KEY_TITLE = "title";
    private ProgressDialogFragmentBinding binding;
    private String title;

    public static synchronized void myDismiss() {
        LogUtils.debugWithType(TAG, "myDismiss: ", 2);
        // Each dismiss is wrapped on its own, so one failure does not stop the rest.
        for (ProgressDialogFragment fragment : fragments) {
            try {
                fragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Clearing after the loop rather than inside it avoids a ConcurrentModificationException.
        fragments.clear();
    }

    /**
     * This list is only touched while holding the class lock.
     */
    private static ArrayList<ProgressDialogFragment> fragments = new ArrayList<>();

    public static synchronized void showProgress(FragmentActivity activity) {
        LogUtils.debugWithType(TAG, "showProgress: " + activity, 2);
        // A null activity shows nothing and records nothing.
        if (activity == null) return;
        DialogFragment fragment = new ProgressDialogFragment();
        try {
            fragment.show(activity.getSupportFragmentManager(), "show");
            // The fragment is added only after show returns; if show throws, it is never recorded.
            // The cast holds because the object was just built as this class.
            fragments.add((ProgressDialogFragment) fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the framework recreated this dialog, so showProgress never
        // recorded it. The contains check stops a duplicate entry.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(KEY_TITLE);
            synchronized (ProgressDialogFragment.class) {
                if (!fragments.contains(this)) fragments.add(this);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TITLE, title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ProgressDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // Window tweaks wait for onResume, once the dialog window exists. The 0.7 dim darkens what
        // is behind, the transparent decor lets the layout supply its own background, and the
        // width is 45 percent of the screen, which is 486 px on a 1080 px screen.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.7f;
        window.setAttributes(params);
        window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout((int) (DialogScreenUtils.getScreenWidth(getContext()) * 0.45), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A null title falls back to the default label from resources.
        if (title == null)
            binding.titleTv.setText(getString(R.string.pull_to_refresh_refreshing_label));
        else
            binding.titleTv.setText(title);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The title only shows on screen if this is called before onViewCreated. Returns this for
     * chaining.
     */
    public ProgressDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public static synchronized void showProgress(String title, FragmentActivity activity) {
        LogUtils.debugWithType(TAG, "showProgress: ", 2);
        if (activity == null) return;

        ProgressDialogFragment fragment = new ProgressDialogFragment();
        try {
            fragment.setTitle(title);
            fragment.show(activity.getSupportFragmentManager(), "show");
            fragments.add(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
