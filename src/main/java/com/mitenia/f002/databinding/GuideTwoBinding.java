/*
 * Gives typed access to the views of the guide_two layout. Either inflate overload builds the
 * layout and passes its root to bind. bind finds six required child views by id in a fixed order
 * and builds the binding only if every one exists. The first id that is not found ends the search
 * with a NullPointerException naming that resource.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class GuideTwoBinding implements ViewBinding {

    /**
     * Root of the inflated layout; getRoot returns it typed as RelativeLayout rather than the
     * plain View of the ViewBinding interface.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton ibGuideStart;

    @NonNull
    public final ImageView ivGuideCheck;

    @NonNull
    public final ImageView ivGuideTwo;

    @NonNull
    public final LinearLayout llGuideAllow;

    @NonNull
    public final RelativeLayout rlGuideCheck;

    @NonNull
    public final TextView tvGuideXieyi;

    private GuideTwoBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton guideStartButton, @NonNull ImageView guideCheckImage, @NonNull ImageView guideTwoImage, @NonNull LinearLayout guideAllowLayout, @NonNull RelativeLayout guideCheckLayout, @NonNull TextView guideAgreementText) {
        this.rootView = rootView;
        this.ibGuideStart = guideStartButton;
        this.ivGuideCheck = guideCheckImage;
        this.ivGuideTwo = guideTwoImage;
        this.llGuideAllow = guideAllowLayout;
        this.rlGuideCheck = guideCheckLayout;
        this.tvGuideXieyi = guideAgreementText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GuideTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout_* attributes on the root are not applied and the view
        // is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params and attaching happens
        // in the addView below. When attachToParent is true, parent must be non-null, or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.guide_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideTwoBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so a null result leaves it pointing at the
        // missing view. For example, if ib_guide_start is found but iv_guide_check is not, id is
        // R.id.iv_guide_check when control falls out of the nested ifs.
        int id = R.id.ib_guide_start;
        ImageButton guideStartButton = (ImageButton) rootView.findViewById(R.id.ib_guide_start);
        if (guideStartButton != null) {
            id = R.id.iv_guide_check;
            ImageView guideCheckImage = (ImageView) rootView.findViewById(R.id.iv_guide_check);
            if (guideCheckImage != null) {
                id = R.id.iv_guide_two;
                ImageView guideTwoImage = (ImageView) rootView.findViewById(R.id.iv_guide_two);
                if (guideTwoImage != null) {
                    id = R.id.ll_guide_allow;
                    LinearLayout guideAllowLayout = (LinearLayout) rootView.findViewById(R.id.ll_guide_allow);
                    if (guideAllowLayout != null) {
                        id = R.id.rl_guide_check;
                        RelativeLayout guideCheckLayout = (RelativeLayout) rootView.findViewById(R.id.rl_guide_check);
                        if (guideCheckLayout != null) {
                            id = R.id.tv_guide_xieyi;
                            TextView guideAgreementText = (TextView) rootView.findViewById(R.id.tv_guide_xieyi);
                            if (guideAgreementText != null) {
                                // Reached only when all six lookups succeed; the cast throws
                                // ClassCastException if the layout root is not a RelativeLayout.
                                return new GuideTwoBinding((RelativeLayout) rootView, guideStartButton, guideCheckImage, guideTwoImage, guideAllowLayout, guideCheckLayout, guideAgreementText);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
