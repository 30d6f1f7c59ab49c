/*
 * Shows a confirmation dialog with a title, a message and two text buttons taken from a bound
 * layout. It reports button taps to an optional ButtonClickListener. The four strings are saved
 * with the instance state and written into the views in onViewCreated. The listener is not saved,
 * so a dialog recreated by the system closes itself in onResume instead of showing buttons that do
 * nothing. In onResume the window is given a white background, a half-strength dim, 80% of the
 * screen width and no cancel on back or on an outside touch.
 */
package com.mitenia.main.f040.ui.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FiilDialogFragmentBinding;
import com.mitenia.utils.LogUtils;

public class F40DialogFragment extends DialogFragment {
    private static final String TAG = F40DialogFragment.class.getSimpleName();
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private FiilDialogFragmentBinding binding;
    /**
     * Set only when onCreate receives saved state, which marks an instance rebuilt by the
     * framework.
     */
    private boolean restored;

    /**
     * Title and message are kept in fields, saved with the instance state, and applied in onViewCreated.
     */
    public F40DialogFragment(String title, String message) {
        this.title = title;
        this.message = message;
    }

    /**
     * The framework recreates fragments through this no-argument constructor. The text then comes
     * from onCreate's saved state rather than from the two-argument constructor.
     */
    public F40DialogFragment() {
    }

    public static F40DialogFragment newInstance(String jsonArray) {
        F40DialogFragment fragment = new F40DialogFragment();
        Bundle args = new Bundle();
        args.putString("jsonArray", jsonArray);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh instance keeps the values set by its constructor and setters. A recreated one
        // reloads them from the bundle.
        if (savedInstanceState != null) {
            restored = true;
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getString("message");
            positiveText = savedInstanceState.getString("positiveText");
            negativeText = savedInstanceState.getString("negativeText");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nulls are saved as they are and come back as null, and TextView shows null as empty
        // text.
        outState.putString("title", title);
        outState.putString("message", message);
        outState.putString("positiveText", positiveText);
        outState.putString("negativeText", negativeText);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.debugTag(TAG, "onCreateView: ");
        // The binding is kept because onViewCreated fills its views right after this returns.
        binding = FiilDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        // super.onResume must still run before dismiss, or the framework reports that the
        // superclass method was not called.
        if (restored && clickListener == null) {
            super.onResume();
            dismiss();
            return;
        }
        // The dialog window is adjusted here on every resume, after the view exists, so the size
        // and dim are applied again whenever the dialog comes back into view.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.white);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;//调节灰色背景透明度[0-1]
        window.setAttributes(lp);
        window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // The user cannot close the dialog with back or by touching outside it. Neither button
        // closes it either, so the listener has to call dismiss.
        this.setCancelable(false);
        setCancelable(false);
        // The width is 80% of the screen width, rounded down. For example, 1080 pixels gives 864
        // pixels, and the height fits the content.
        window.setLayout((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The button texts are applied only here. setPositiveButton and setNegativeButton
        // therefore have to be called before the view is created.
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        binding.tvQueding.setText(positiveText);
        binding.tvCancel.setText(negativeText);
        binding.tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no listener set does nothing.
                if (clickListener != null) {
                    clickListener.quedingClick();
                }
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.cancelClick();
                }
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Returns this, so the text setters can be chained after the constructor.
     */
    public F40DialogFragment setNegativeButton(String text) {
        negativeText = text;
        return this;
    }

    public F40DialogFragment setPositiveButton(String text) {
        positiveText = text;
        return this;
    }

    public interface ButtonClickListener {
        void quedingClick();

        void cancelClick();
    }

    /**
     * Kept only in memory, which is why onResume checks it after a restore.
     */
    private ButtonClickListener clickListener;

    public void setOnClickListener(ButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ButtonClickListener getOnClickListener() {
        return clickListener;
    }

}
