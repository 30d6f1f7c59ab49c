/*
 * Binds the heat_pager_right_adapter1 layout, whose RelativeLayout root also serves as
 * rlRightTextBg, plus two TextViews inside it. bind casts the root once for that field, then looks
 * up tv_right_elc and tv_right_mode. It throws a NullPointerException that names the first one
 * missing.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class HeatPagerRightAdapter1Binding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the root itself, the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout rlRightTextBg;

    @NonNull
    public final TextView tvRightElc;

    @NonNull
    public final TextView tvRightMode;

    private HeatPagerRightAdapter1Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout textBackground, @NonNull TextView elcText, @NonNull TextView modeText) {
        this.rootView = rootView;
        this.rlRightTextBg = textBackground;
        this.tvRightElc = elcText;
        this.tvRightMode = modeText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HeatPagerRightAdapter1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeatPagerRightAdapter1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.heat_pager_right_adapter1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeatPagerRightAdapter1Binding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException before the missing-view checks run.
        RelativeLayout textBackground = (RelativeLayout) rootView;
        // If tv_right_elc resolves but tv_right_mode does not, id is R.id.tv_right_mode when the
        // message is built.
        int id = R.id.tv_right_elc;
        TextView elcText = (TextView) rootView.findViewById(R.id.tv_right_elc);
        if (elcText != null) {
            id = R.id.tv_right_mode;
            TextView modeText = (TextView) rootView.findViewById(R.id.tv_right_mode);
            if (modeText != null) {
                return new HeatPagerRightAdapter1Binding((RelativeLayout) rootView, textBackground, elcText, modeText);
            }
        }
        // Reached only after a lookup returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
