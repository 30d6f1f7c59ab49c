/*
 * Binds the heart_fragment_one layout: a RelativeLayout root with one ImageView (iv_heart_all) and
 * six TextViews (tv_heart1 to tv_heart4, tv_heart_attention, tv_heart_text). inflate creates the
 * tree, and bind resolves all seven ids one after another, nesting each check inside the previous
 * one. The binding is built only when every view exists; otherwise a NullPointerException names
 * the first missing id.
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

public final class HeartFragmentOneBinding implements ViewBinding {

    /**
     * Private root; getRoot returns it typed as RelativeLayout, narrowing the View return type of
     * ViewBinding.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivHeartAll;

    @NonNull
    public final TextView tvHeart1;

    @NonNull
    public final TextView tvHeart2;

    @NonNull
    public final TextView tvHeart3;

    @NonNull
    public final TextView tvHeart4;

    @NonNull
    public final TextView tvHeartAttention;

    @NonNull
    public final TextView tvHeartText;

    private HeartFragmentOneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView heartAllImage, @NonNull TextView heart1Text, @NonNull TextView heart2Text, @NonNull TextView heart3Text, @NonNull TextView heart4Text, @NonNull TextView attentionText, @NonNull TextView heartText) {
        this.rootView = rootView;
        this.ivHeartAll = heartAllImage;
        this.tvHeart1 = heart1Text;
        this.tvHeart2 = heart2Text;
        this.tvHeart3 = heart3Text;
        this.tvHeart4 = heart4Text;
        this.tvHeartAttention = attentionText;
        this.tvHeartText = heartText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HeartFragmentOneBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate; layout_* attributes on the root are not applied
        // without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeartFragmentOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the addView below does, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.heart_fragment_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeartFragmentOneBinding bind(@NonNull View rootView) {
        // Each step sets id before calling findViewById, so the failure path knows which view was
        // missing. With tv_heart1 to tv_heart3 present and tv_heart4 absent, id ends as
        // R.id.tv_heart4.
        int id = R.id.iv_heart_all;
        ImageView heartAllImage = (ImageView) rootView.findViewById(R.id.iv_heart_all);
        if (heartAllImage != null) {
            id = R.id.tv_heart1;
            TextView heart1Text = (TextView) rootView.findViewById(R.id.tv_heart1);
            if (heart1Text != null) {
                id = R.id.tv_heart2;
                TextView heart2Text = (TextView) rootView.findViewById(R.id.tv_heart2);
                if (heart2Text != null) {
                    id = R.id.tv_heart3;
                    TextView heart3Text = (TextView) rootView.findViewById(R.id.tv_heart3);
                    if (heart3Text != null) {
                        id = R.id.tv_heart4;
                        TextView heart4Text = (TextView) rootView.findViewById(R.id.tv_heart4);
                        if (heart4Text != null) {
                            id = R.id.tv_heart_attention;
                            TextView attentionText = (TextView) rootView.findViewById(R.id.tv_heart_attention);
                            if (attentionText != null) {
                                id = R.id.tv_heart_text;
                                TextView heartText = (TextView) rootView.findViewById(R.id.tv_heart_text);
                                if (heartText != null) {
                                    // All seven lookups succeeded; the root cast expects a
                                    // RelativeLayout and throws ClassCastException otherwise.
                                    return new HeartFragmentOneBinding((RelativeLayout) rootView, heartAllImage, heart1Text, heart2Text, heart3Text, heart4Text, attentionText, heartText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the full resource name of the view that was not found, for
        // example a name ending in id/tv_heart4.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
