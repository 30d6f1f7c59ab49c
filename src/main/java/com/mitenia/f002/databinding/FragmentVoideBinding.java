/*
 * Binds the views of the fragment_voide layout to typed fields, so callers reach them without
 * their own findViewById calls. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up twenty-six child views by id in a fixed order, then either builds the
 * binding or throws, naming the first id it could not find. Every field is assigned once in the
 * private constructor, so an instance never changes after construction. The root is reached only
 * through getRoot.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.FractionTranslateLayout;

public final class FragmentVoideBinding implements ViewBinding {
    @NonNull
    private final FractionTranslateLayout rootLayout;

    /**
     * Field names are not the layout ids. This field is filled from R.id.iv_btn_big, and each
     * field below gets the view found under the matching iv_, fl_, tv_, ll_ or rl_ id in bind.
     */
    @NonNull
    public final ImageView btnBigIcon;

    @NonNull
    public final ImageView btnBigPressIcon;

    @NonNull
    public final ImageView btnBigPressBgIcon;

    @NonNull
    public final ImageView btnCloseIcon;

    @NonNull
    public final ImageView btnClosePressIcon;

    @NonNull
    public final ImageView btnKetingIcon;

    @NonNull
    public final ImageView btnKetingPressIcon;

    @NonNull
    public final ImageView btnSmallIcon;

    @NonNull
    public final ImageView btnSmallPressIcon;

    @NonNull
    public final FrameLayout voideBigFrame;

    @NonNull
    public final FrameLayout voideCloseFrame;

    @NonNull
    public final FrameLayout voideLivingFrame;

    @NonNull
    public final FrameLayout voideSmallFrame;

    @NonNull
    public final TextView infoVoideBigText;

    @NonNull
    public final TextView infoVoideBigPressText;

    @NonNull
    public final TextView infoVoideCloseText;

    @NonNull
    public final TextView infoVoideClosePressText;

    @NonNull
    public final TextView infoVoideLivingText;

    @NonNull
    public final TextView infoVoideLivingPressText;

    @NonNull
    public final TextView infoVoideSmallText;

    @NonNull
    public final TextView infoVoideSmallPressText;

    @NonNull
    public final LinearLayout voidEnLayout;

    @NonNull
    public final LinearLayout voidTextLayout;

    @NonNull
    public final LinearLayout voidZhLayout;

    /**
     * Filled from R.id.rl_normol, whose spelling differs from this field's name; search for that
     * id when tracing this view in the layout.
     */
    @NonNull
    public final RelativeLayout normalLayout;

    @NonNull
    public final RelativeLayout voidProvidesLayout;

    /**
     * Parameters follow bind's lookup order (frames, images, linear layouts, relative layouts,
     * texts), not the order the fields are declared in. A new view must therefore go in at the
     * same position here and in the call at the end of bind.
     */
    private FragmentVoideBinding(@NonNull FractionTranslateLayout rootView,
            @NonNull FrameLayout flVoideBig, @NonNull FrameLayout flVoideClose,
            @NonNull FrameLayout flVoideLiving, @NonNull FrameLayout flVoideSmall,
            @NonNull ImageView ivBtnBig, @NonNull ImageView ivBtnBigPress,
            @NonNull ImageView ivBtnBigPressBg, @NonNull ImageView ivBtnClose,
            @NonNull ImageView ivBtnClosePress, @NonNull ImageView ivBtnKeting,
            @NonNull ImageView ivBtnKetingPress, @NonNull ImageView ivBtnSmall,
            @NonNull ImageView ivBtnSmallPress, @NonNull LinearLayout llVoidEn,
            @NonNull LinearLayout llVoidText, @NonNull LinearLayout llVoidZh,
            @NonNull RelativeLayout rlNormol, @NonNull RelativeLayout rlVoidProvides,
            @NonNull TextView tvInfoVoideBig, @NonNull TextView tvInfoVoideBigPress,
            @NonNull TextView tvInfoVoideClose, @NonNull TextView tvInfoVoideClosePress,
            @NonNull TextView tvInfoVoideLiving, @NonNull TextView tvInfoVoideLivingPress,
            @NonNull TextView tvInfoVoideSmall, @NonNull TextView tvInfoVoideSmallPress) {
        this.rootLayout = rootView;
        this.btnBigIcon = ivBtnBig;
        this.btnBigPressIcon = ivBtnBigPress;
        this.btnBigPressBgIcon = ivBtnBigPressBg;
        this.btnCloseIcon = ivBtnClose;
        this.btnClosePressIcon = ivBtnClosePress;
        this.btnKetingIcon = ivBtnKeting;
        this.btnKetingPressIcon = ivBtnKetingPress;
        this.btnSmallIcon = ivBtnSmall;
        this.btnSmallPressIcon = ivBtnSmallPress;
        this.voideBigFrame = flVoideBig;
        this.voideCloseFrame = flVoideClose;
        this.voideLivingFrame = flVoideLiving;
        this.voideSmallFrame = flVoideSmall;
        this.infoVoideBigText = tvInfoVoideBig;
        this.infoVoideBigPressText = tvInfoVoideBigPress;
        this.infoVoideCloseText = tvInfoVoideClose;
        this.infoVoideClosePressText = tvInfoVoideClosePress;
        this.infoVoideLivingText = tvInfoVoideLiving;
        this.infoVoideLivingPressText = tvInfoVoideLivingPress;
        this.infoVoideSmallText = tvInfoVoideSmall;
        this.infoVoideSmallPressText = tvInfoVoideSmallPress;
        this.voidEnLayout = llVoidEn;
        this.voidTextLayout = llVoidText;
        this.voidZhLayout = llVoidZh;
        this.normalLayout = rlNormol;
        this.voidProvidesLayout = rlVoidProvides;
    }

    /**
     * Narrows the ViewBinding return type to FractionTranslateLayout, so callers get the concrete
     * root type without a cast.
     */
    @Override
    @NonNull
    public FractionTranslateLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container, and the
     * caller must add the returned root to a hierarchy itself.
     */
    @NonNull
    public static FragmentVoideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVoideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, because LayoutInflater would otherwise return
        // parent instead of the new root, and bind would then search the wrong view. parent is
        // still passed so the root receives layout parameters that suit it, and attaching is done
        // by hand below.
        View root = inflater.inflate(R.layout.fragment_voide, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVoideBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break the error path can report
        // exactly which view was missing.
        int id;
        // Labeled block used as a forward jump: every failed lookup breaks out to the shared error
        // code after the block, and only a complete set of views reaches the return inside it.
        missingId: {
            // Lookups run in this order and stop at the first miss; if both fl_voide_big and
            // iv_btn_big are absent, only fl_voide_big is reported.
            id = R.id.fl_voide_big;
            FrameLayout flVoideBig = rootView.findViewById(id);
            if (flVoideBig == null) {
                break missingId;
            }

            id = R.id.fl_voide_close;
            FrameLayout flVoideClose = rootView.findViewById(id);
            if (flVoideClose == null) {
                break missingId;
            }

            id = R.id.fl_voide_living;
            FrameLayout flVoideLiving = rootView.findViewById(id);
            if (flVoideLiving == null) {
                break missingId;
            }

            id = R.id.fl_voide_small;
            FrameLayout flVoideSmall = rootView.findViewById(id);
            if (flVoideSmall == null) {
                break missingId;
            }

            id = R.id.iv_btn_big;
            ImageView ivBtnBig = rootView.findViewById(id);
            if (ivBtnBig == null) {
                break missingId;
            }

            id = R.id.iv_btn_big_press;
            ImageView ivBtnBigPress = rootView.findViewById(id);
            if (ivBtnBigPress == null) {
                break missingId;
            }

            id = R.id.iv_btn_big_pressBg;
            ImageView ivBtnBigPressBg = rootView.findViewById(id);
            if (ivBtnBigPressBg == null) {
                break missingId;
            }

            id = R.id.iv_btn_close;
            ImageView ivBtnClose = rootView.findViewById(id);
            if (ivBtnClose == null) {
                break missingId;
            }

            id = R.id.iv_btn_close_press;
            ImageView ivBtnClosePress = rootView.findViewById(id);
            if (ivBtnClosePress == null) {
                break missingId;
            }

            id = R.id.iv_btn_keting;
            ImageView ivBtnKeting = rootView.findViewById(id);
            if (ivBtnKeting == null) {
                break missingId;
            }

            id = R.id.iv_btn_keting_press;
            ImageView ivBtnKetingPress = rootView.findViewById(id);
            if (ivBtnKetingPress == null) {
                break missingId;
            }

            id = R.id.iv_btn_small;
            ImageView ivBtnSmall = rootView.findViewById(id);
            if (ivBtnSmall == null) {
                break missingId;
            }

            id = R.id.iv_btn_small_press;
            ImageView ivBtnSmallPress = rootView.findViewById(id);
            if (ivBtnSmallPress == null) {
                break missingId;
            }

            id = R.id.ll_void_en;
            LinearLayout llVoidEn = rootView.findViewById(id);
            if (llVoidEn == null) {
                break missingId;
            }

            id = R.id.ll_void_text;
            LinearLayout llVoidText = rootView.findViewById(id);
            if (llVoidText == null) {
                break missingId;
            }

            id = R.id.ll_void_zh;
            LinearLayout llVoidZh = rootView.findViewById(id);
            if (llVoidZh == null) {
                break missingId;
            }

            id = R.id.rl_normol;
            RelativeLayout rlNormol = rootView.findViewById(id);
            if (rlNormol == null) {
                break missingId;
            }

            id = R.id.rl_void_Provides;
            RelativeLayout rlVoidProvides = rootView.findViewById(id);
            if (rlVoidProvides == null) {
                break missingId;
            }

            id = R.id.tv_info_voide_big;
            TextView tvInfoVoideBig = rootView.findViewById(id);
            if (tvInfoVoideBig == null) {
                break missingId;
            }

            id = R.id.tv_info_voide_big_press;
            TextView tvInfoVoideBigPress = rootView.findViewById(id);
            if (tvInfoVoideBigPress == null) {
                break missingId;
            }

            id = R.id.tv_info_voide_close;
            TextView tvInfoVoideClose = rootView.findViewById(id);
            if (tvInfoVoideClose == null) {
                break missingId;
            }

            id = R.id.tv_info_voide_close_press;
            TextView tvInfoVoideClosePress = rootView.findViewById(id);
            if (tvInfoVoideClosePress == null) {
                break missingId;
            }

            id = R.id.tv_info_voide_living;
            TextView tvInfoVoideLiving = rootView.findViewById(id);
            if (tvInfoVoideLiving == null) {
                break missingId;
            }

            id = R.id.tv_info_voide_living_press;
            TextView tvInfoVoideLivingPress = rootView.findViewById(id);
            if (tvInfoVoideLivingPress == null) {
                break missingId;
            }

            id = R.id.tv_info_voide_small;
            TextView tvInfoVoideSmall = rootView.findViewById(id);
            if (tvInfoVoideSmall == null) {
                break missingId;
            }

            id = R.id.tv_info_voide_small_press;
            TextView tvInfoVoideSmallPress = rootView.findViewById(id);
            if (tvInfoVoideSmallPress == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a FractionTranslateLayout; any other
            // root type makes this throw ClassCastException even when all the children were found.
            return new FragmentVoideBinding((FractionTranslateLayout) rootView, flVoideBig,
                    flVoideClose, flVoideLiving, flVoideSmall, ivBtnBig, ivBtnBigPress,
                    ivBtnBigPressBg, ivBtnClose, ivBtnClosePress, ivBtnKeting, ivBtnKetingPress,
                    ivBtnSmall, ivBtnSmallPress, llVoidEn, llVoidText, llVoidZh, rlNormol,
                    rlVoidProvides, tvInfoVoideBig, tvInfoVoideBigPress, tvInfoVoideClose,
                    tvInfoVoideClosePress, tvInfoVoideLiving, tvInfoVoideLivingPress,
                    tvInfoVoideSmall, tvInfoVoideSmallPress);
        }
        // Reached only through a break. getResourceName gives package:type/entry, so a missing
        // first frame reads "Missing required view with ID: com.mitenia.f002:id/fl_voide_big".
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here rather than returning null means every public field of a returned binding
        // is non-null, matching the @NonNull annotations.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
