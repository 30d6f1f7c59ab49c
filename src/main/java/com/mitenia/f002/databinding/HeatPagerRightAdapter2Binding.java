/*
 * Binds the heat_pager_right_adapter2 layout: the RelativeLayout root doubles as rlRightBg, and
 * one TextView, tv_right_show, is found inside it. With a single required child, bind needs no
 * id-tracking variable and names tv_right_show directly when it is missing.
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

public final class HeatPagerRightAdapter2Binding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final RelativeLayout rlRightBg;

    @NonNull
    public final TextView tvRightShow;

    private HeatPagerRightAdapter2Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout backgroundLayout, @NonNull TextView showText) {
        this.rootView = rootView;
        this.rlRightBg = backgroundLayout;
        this.tvRightShow = showText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HeatPagerRightAdapter2Binding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate; the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeatPagerRightAdapter2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here; addView attaches the view and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.heat_pager_right_adapter2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeatPagerRightAdapter2Binding bind(@NonNull View rootView) {
        // The cast comes first, so a root of another type throws ClassCastException even if
        // tv_right_show exists.
        RelativeLayout backgroundLayout = (RelativeLayout) rootView;
        TextView showText = (TextView) rootView.findViewById(R.id.tv_right_show);
        if (showText != null) {
            return new HeatPagerRightAdapter2Binding((RelativeLayout) rootView, backgroundLayout, showText);
        }
        // The message is the fixed prefix plus the full resource name of tv_right_show.
        String resourceName = rootView.getResources().getResourceName(R.id.tv_right_show);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
