/*
 * Binds the black_list_dialog_fragment layout. The ConstraintLayout root must hold a RecyclerView
 * and three TextViews for cancel, confirm and title. inflate builds the layout and passes its root
 * to bind, which looks the four children up in a fixed order and stops at the first one it cannot
 * find. Field names differ from the layout IDs, so the ID each field comes from is noted where it
 * is looked up.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class BlackListDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Found under ID tv_cancel.
     */
    @NonNull
    public final TextView cancelText;
    /**
     * Found under ID tv_queding; the field name and the layout ID differ.
     */
    @NonNull
    public final TextView confirmText;
    /**
     * Found under ID tv_title, an ID the item and list bindings in this package also use, each
     * within its own layout.
     */
    @NonNull
    public final TextView titleText;

    private BlackListDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BlackListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static BlackListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.black_list_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlackListDialogFragmentBinding bind(@NonNull View rootView) {
        // Lookups run as recyclerView, tv_cancel, tv_queding, tv_title. If tv_queding is absent,
        // missingId names it and tv_title is never checked, so only the first missing view is ever
        // reported.
        int missingId = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            missingId = R.id.tv_cancel;
            TextView cancelText = (TextView) rootView.findViewById(R.id.tv_cancel);
            if (cancelText != null) {
                missingId = R.id.tv_queding;
                TextView confirmText = (TextView) rootView.findViewById(R.id.tv_queding);
                if (confirmText != null) {
                    missingId = R.id.tv_title;
                    TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
                    if (titleText != null) {
                        // All four children exist here; the root must still be a ConstraintLayout,
                        // or the cast throws ClassCastException.
                        return new BlackListDialogFragmentBinding((ConstraintLayout) rootView, recyclerView, cancelText, confirmText, titleText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
