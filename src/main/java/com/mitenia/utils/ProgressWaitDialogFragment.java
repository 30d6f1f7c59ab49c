/*
 * Shows a non-cancelable progress dialog in the same way as ProgressDialogFragment: each shown
 * instance is recorded in a static list under the class lock, and myDismiss dismisses them all and
 * clears the list. The title defaults to a fixed loading text and is saved in the instance bundle.
 * onCreate restores it, and a recreated instance also re-registers itself there.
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.mitenia.f002.databinding.ProgressDialogFragmentBinding;
import com.mitenia.main.f041.dialogfragment.DialogScreenUtils;

import java.util.ArrayList;

public class ProgressWaitDialogFragment extends DialogFragment {

    private static final String TAG = "ProgressDialogFragment";
    private static final String KEY_TITLE = "title";
    private ProgressDialogFragmentBinding binding;
    /**
     * This default is shown when setTitle is never called.
     */
    private String title = "加载中...";

    public static synchronized void myDismiss() {
        LogUtils.debugWithType(TAG, "myDismiss: ", 2);
        for (ProgressWaitDialogFragment fragment : fragments) {
            try {
                fragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The list is cleared after the loop so it is not modified while iterating. The
        // per-fragment catches keep one failed dismiss from skipping the rest.
        fragments.clear();
    }

    private static ArrayList<ProgressWaitDialogFragment> fragments = new ArrayList<>();

    public static synchronized void showProgress(AppCompatActivity activity) {
        LogUtils.debugWithType(TAG, "showProgress: " + activity, 2);
        if (activity == null) return;
        DialogFragment fragment = new ProgressWaitDialogFragment();
        try {
            fragment.show(activity.getSupportFragmentManager(), "show");
            // The fragment is recorded only if show did not throw.
            fragments.add((ProgressWaitDialogFragment) fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // getString with a default returns the current title when the key is missing or its
            // value is null.
            title = savedInstanceState.getString(KEY_TITLE, title);
            synchronized (ProgressWaitDialogFragment.class) {
                // Registers the recreated instance, which showProgress never saw, so myDismiss can
                // still close it.
                fragments.add(this);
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
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.7f;
        window.setAttributes(params);
        window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        // With cancelable set to false, back presses and outside touches do not close the dialog;
        // only dismiss calls do, such as myDismiss. The width is 45 percent of the screen width,
        // as in ProgressDialogFragment.
        setCancelable(false);
        window.setLayout((int) (DialogScreenUtils.getScreenWidth(getContext()) * 0.45), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The title here is never null unless setTitle(null) was called.
        binding.titleTv.setText(title);
        super.onViewCreated(view, savedInstanceState);
    }

    public ProgressWaitDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The title is set before show so onViewCreated finds it when the view is built.
     */
    public static synchronized void showProgress(String title, AppCompatActivity activity) {
        LogUtils.debugWithType(TAG, "showProgress: ", 2);
        if (activity == null) return;
        ProgressWaitDialogFragment fragment = new ProgressWaitDialogFragment();
        try {
            fragment.setTitle(title);
            fragment.show(activity.getSupportFragmentManager(), "show");
            fragments.add(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
