/*
 * Binds the ble_list_dialog_fragment_item layout: a ConstraintLayout root with an ImageView and
 * three TextViews, found under IDs iv_icon, textView2, tv_address and tv_title. bind resolves them
 * in that order and throws on the first missing one, so a returned instance has all four views.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class BleListDialogFragmentItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Found under ID iv_icon.
     */
    @NonNull
    public final ImageView icon;
    /**
     * The field keeps the layout's ID textView2 as its name, so nothing here says what the view
     * shows; check the layout or its callers before reusing it.
     */
    @NonNull
    public final TextView textView2;
    /**
     * Found under ID tv_address.
     */
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView titleText;

    private BleListDialogFragmentItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView textView2, @NonNull TextView addressText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.textView2 = textView2;
        this.addressText = addressText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BleListDialogFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static BleListDialogFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ble_list_dialog_fragment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BleListDialogFragmentItemBinding bind(@NonNull View rootView) {
        // missingId advances iv_icon, textView2, tv_address, tv_title. If tv_address is missing,
        // the message names it and tv_title is not checked.
        int missingId = R.id.iv_icon;
        ImageView icon = (ImageView) rootView.findViewById(R.id.iv_icon);
        if (icon != null) {
            missingId = R.id.textView2;
            TextView textView2 = (TextView) rootView.findViewById(R.id.textView2);
            if (textView2 != null) {
                missingId = R.id.tv_address;
                TextView addressText = (TextView) rootView.findViewById(R.id.tv_address);
                if (addressText != null) {
                    missingId = R.id.tv_title;
                    TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
                    if (titleText != null) {
                        // All four IDs were found; the root must be a ConstraintLayout for the
                        // cast to succeed.
                        return new BleListDialogFragmentItemBinding((ConstraintLayout) rootView, icon, textView2, addressText, titleText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
