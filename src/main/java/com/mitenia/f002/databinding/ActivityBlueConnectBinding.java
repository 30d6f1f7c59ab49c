/*
 * Inflates or wraps the activity_blue_connect layout and exposes seventeen required parts of it: a
 * plain View, a Button, a nested ActivityHeadBlackBinding for an included layout, five ImageViews,
 * a TwoPointLinkView, three RelativeLayouts and five TextViews. Both inflate overloads hand the
 * inflated root to bind, which checks the ids one by one in a fixed order. bind reaches into the
 * included layout through ActivityHeadBlackBinding.bind. The holder is built only when every
 * lookup succeeds; otherwise a NullPointerException names the first absent id.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.seldato.skin.manager.view.TwoPointLinkView;

import com.mitenia.f002.R;

public final class ActivityBlueConnectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Kept as a plain View because bind does no cast for blue_line, so any widget type with that
     * id is accepted.
     */
    @NonNull
    public final View blueLine;
    @NonNull
    public final Button btnBlueconRegister;
    /**
     * A nested binding built from the view with id include_tittle rather than a view, so the
     * included layout is reached through this object and not through fields here.
     */
    @NonNull
    public final ActivityHeadBlackBinding includeTittle;
    @NonNull
    public final ImageView ivBluecon;
    /**
     * bind casts the iv_bluecon_poit lookup to TwoPointLinkView, so a different class under that
     * id throws ClassCastException.
     */
    @NonNull
    public final TwoPointLinkView ivBlueconPoit;
    @NonNull
    public final ImageView ivConstep1La;
    @NonNull
    public final ImageView ivConstep1Lan1;
    @NonNull
    public final ImageView ivConstep1Lan2;
    @NonNull
    public final ImageView ivConstep1Lan3;
    @NonNull
    public final RelativeLayout rlBlueconMesage;
    @NonNull
    public final RelativeLayout rlBlunConned;
    @NonNull
    public final RelativeLayout rlBlunConning;
    @NonNull
    public final TextView tvBlueconComplete;
    @NonNull
    public final TextView tvBlueconIntro1;
    @NonNull
    public final TextView tvBlueconIntro2;
    @NonNull
    public final TextView tvConnectingMode;
    @NonNull
    public final TextView tvCountDown;

    /**
     * Argument order must match the call in bind exactly. Neighbouring parameters share types
     * (five ImageViews, three RelativeLayouts, five TextViews), so swapping two of them still
     * compiles but stores the wrong views in the fields.
     */
    private ActivityBlueConnectBinding(@NonNull RelativeLayout rootView, @NonNull View blueLine, @NonNull Button btnBlueconRegister, @NonNull ActivityHeadBlackBinding includeTittle, @NonNull ImageView ivBluecon, @NonNull TwoPointLinkView ivBlueconPoit, @NonNull ImageView ivConstep1La, @NonNull ImageView ivConstep1Lan1, @NonNull ImageView ivConstep1Lan2, @NonNull ImageView ivConstep1Lan3, @NonNull RelativeLayout rlBlueconMesage, @NonNull RelativeLayout rlBlunConned, @NonNull RelativeLayout rlBlunConning, @NonNull TextView tvBlueconComplete, @NonNull TextView tvBlueconIntro1, @NonNull TextView tvBlueconIntro2, @NonNull TextView tvConnectingMode, @NonNull TextView tvCountDown) {
        this.rootView = rootView;
        this.blueLine = blueLine;
        this.btnBlueconRegister = btnBlueconRegister;
        this.includeTittle = includeTittle;
        this.ivBluecon = ivBluecon;
        this.ivBlueconPoit = ivBlueconPoit;
        this.ivConstep1La = ivConstep1La;
        this.ivConstep1Lan1 = ivConstep1Lan1;
        this.ivConstep1Lan2 = ivConstep1Lan2;
        this.ivConstep1Lan3 = ivConstep1Lan3;
        this.rlBlueconMesage = rlBlueconMesage;
        this.rlBlunConned = rlBlunConned;
        this.rlBlunConning = rlBlunConning;
        this.tvBlueconComplete = tvBlueconComplete;
        this.tvBlueconIntro1 = tvBlueconIntro1;
        this.tvBlueconIntro2 = tvBlueconIntro2;
        this.tvConnectingMode = tvConnectingMode;
        this.tvCountDown = tvCountDown;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityBlueConnectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Parentless inflation, so the caller must attach the returned root itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityBlueConnectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is passed only for layout-param generation, and attaching happens below so
        // that bind receives the layout root. A true attachToParent requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_blue_connect, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityBlueConnectBinding bind(@NonNull View view) {
        // i always holds the id of the current lookup, so the thrown message names whichever of
        // the seventeen ids is first missing in this order. For example, it names tv_count_down
        // when every earlier id resolves.
        int i = R.id.blue_line;
        View blueLineView = view.findViewById(R.id.blue_line);
        if (blueLineView != null) {
            i = R.id.btn_bluecon_register;
            Button button = (Button) view.findViewById(R.id.btn_bluecon_register);
            if (button != null) {
                i = R.id.include_tittle;
                // Looked up as a plain View so it can be handed to ActivityHeadBlackBinding.bind
                // without a cast.
                View includeTittleView = view.findViewById(R.id.include_tittle);
                if (includeTittleView != null) {
                    // The nested bind runs before the remaining lookups, so any exception it
                    // raises propagates from here, and i, already R.id.include_tittle, is not used
                    // for a message.
                    ActivityHeadBlackBinding bind = ActivityHeadBlackBinding.bind(includeTittleView);
                    // i is reassigned only after the nested bind returns. The remaining fourteen
                    // ids follow in field order.
                    i = R.id.iv_bluecon;
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_bluecon);
                    if (imageView != null) {
                        i = R.id.iv_bluecon_poit;
                        TwoPointLinkView twoPointLinkView = (TwoPointLinkView) view.findViewById(R.id.iv_bluecon_poit);
                        if (twoPointLinkView != null) {
                            i = R.id.iv_constep1_la;
                            ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_constep1_la);
                            if (imageView2 != null) {
                                i = R.id.iv_constep1_lan1;
                                ImageView imageView3 = (ImageView) view.findViewById(R.id.iv_constep1_lan1);
                                if (imageView3 != null) {
                                    i = R.id.iv_constep1_lan2;
                                    ImageView imageView4 = (ImageView) view.findViewById(R.id.iv_constep1_lan2);
                                    if (imageView4 != null) {
                                        i = R.id.iv_constep1_lan3;
                                        ImageView imageView5 = (ImageView) view.findViewById(R.id.iv_constep1_lan3);
                                        if (imageView5 != null) {
                                            i = R.id.rl_bluecon_mesage;
                                            // The three RelativeLayout lookups come in a row, and
                                            // the message tells them apart by name, for example
                                            // rl_blun_conning when the first two exist.
                                            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_bluecon_mesage);
                                            if (relativeLayout != null) {
                                                i = R.id.rl_blun_conned;
                                                RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.rl_blun_conned);
                                                if (relativeLayout2 != null) {
                                                    i = R.id.rl_blun_conning;
                                                    RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.rl_blun_conning);
                                                    if (relativeLayout3 != null) {
                                                        i = R.id.tv_bluecon_complete;
                                                        TextView textView = (TextView) view.findViewById(R.id.tv_bluecon_complete);
                                                        if (textView != null) {
                                                            i = R.id.tv_bluecon_intro1;
                                                            TextView textView2 = (TextView) view.findViewById(R.id.tv_bluecon_intro1);
                                                            if (textView2 != null) {
                                                                i = R.id.tv_bluecon_intro2;
                                                                TextView textView3 = (TextView) view.findViewById(R.id.tv_bluecon_intro2);
                                                                if (textView3 != null) {
                                                                    i = R.id.tv_connecting_mode;
                                                                    TextView textView4 = (TextView) view.findViewById(R.id.tv_connecting_mode);
                                                                    if (textView4 != null) {
                                                                        i = R.id.tv_count_down;
                                                                        TextView textView5 = (TextView) view.findViewById(R.id.tv_count_down);
                                                                        if (textView5 != null) {
                                                                            // The root is cast to RelativeLayout only here,
                                                                            // after all seventeen parts resolve. The nested
                                                                            // binding object is stored, not the raw included
                                                                            // view.
                                                                            return new ActivityBlueConnectBinding((RelativeLayout) view, blueLineView, button, bind, imageView, twoPointLinkView, imageView2, imageView3, imageView4, imageView5, relativeLayout, relativeLayout2, relativeLayout3, textView, textView2, textView3, textView4, textView5);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returned null. getResourceName converts the id held in i
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
