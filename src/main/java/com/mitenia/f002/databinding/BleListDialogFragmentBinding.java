/*
 * Binds the ble_list_dialog_fragment layout: a ConstraintLayout root with a ProgressBar, a
 * RecyclerView and TextViews for cancel and title. inflate inflates the XML and calls bind, which
 * resolves the four views one after another and throws on the first missing one. The result
 * exposes them as final fields for the dialog code to use.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class BleListDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Found under ID progressBar, the first view bind checks.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Found under ID tv_cancel; this layout has no confirm TextView, unlike the black list dialog
     * binding.
     */
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView titleText;

    private BleListDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView cancelText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.cancelText = cancelText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BleListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static BleListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ble_list_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BleListDialogFragmentBinding bind(@NonNull View rootView) {
        // Order is progressBar, recyclerView, tv_cancel, tv_title. For example, a layout without
        // the ProgressBar fails at the first step with missingId still at progressBar, even if the
        // other three views are present.
        int missingId = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        if (progressBar != null) {
            missingId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            if (recyclerView != null) {
                missingId = R.id.tv_cancel;
                TextView cancelText = (TextView) rootView.findViewById(R.id.tv_cancel);
                if (cancelText != null) {
                    missingId = R.id.tv_title;
                    TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
                    if (titleText != null) {
                        // Returned only after all four lookups succeed; the root cast to
                        // ConstraintLayout is the last thing that can fail.
                        return new BleListDialogFragmentBinding((ConstraintLayout) rootView, progressBar, recyclerView, cancelText, titleText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
