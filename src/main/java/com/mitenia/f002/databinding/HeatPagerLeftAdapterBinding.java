/*
 * Binds the heat_pager_left_adapter layout, a RelativeLayout with two ImageViews (iv_left_iv_menu,
 * iv_left_rv_icon) and a TextView (tv_left_rv_name). inflate builds it under an optional parent,
 * and bind resolves the three ids in order, returning a binding only when all are present.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class HeatPagerLeftAdapterBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLeftIvMenu;

    @NonNull
    public final ImageView ivLeftRvIcon;

    @NonNull
    public final TextView tvLeftRvName;

    private HeatPagerLeftAdapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView menuImage, @NonNull ImageView iconImage, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.ivLeftIvMenu = menuImage;
        this.ivLeftRvIcon = iconImage;
        this.tvLeftRvName = nameText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HeatPagerLeftAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_* attributes are dropped and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeatPagerLeftAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params without attaching; addView then attaches
        // only if attachToParent is true.
        View root = inflater.inflate(R.layout.heat_pager_left_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeatPagerLeftAdapterBinding bind(@NonNull View rootView) {
        // id is set before each lookup. With iv_left_iv_menu found and iv_left_rv_icon missing,
        // the thrown message names iv_left_rv_icon and tv_left_rv_name is never searched.
        int id = R.id.iv_left_iv_menu;
        ImageView menuImage = (ImageView) rootView.findViewById(R.id.iv_left_iv_menu);
        if (menuImage != null) {
            id = R.id.iv_left_rv_icon;
            ImageView iconImage = (ImageView) rootView.findViewById(R.id.iv_left_rv_icon);
            if (iconImage != null) {
                id = R.id.tv_left_rv_name;
                TextView nameText = (TextView) rootView.findViewById(R.id.tv_left_rv_name);
                if (nameText != null) {
                    // The root must be a RelativeLayout for this cast to succeed.
                    return new HeatPagerLeftAdapterBinding((RelativeLayout) rootView, menuImage, iconImage, nameText);
                }
            }
        }
        // The message is the fixed prefix plus the full resource name of the first missing id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
