/*
 * Wraps the activity_login layout, exposing its RelativeLayout root, six required child views and
 * a nested ActivityHeadBlackBinding built from the view with id include. inflate creates the tree
 * and hands it to bind, which checks each id in turn. For the include id, bind creates the nested
 * binding before checking the remaining ids. The private constructor runs only after all seven
 * lookups succeed. The first missing id ends bind with a NullPointerException naming it.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout btnWx;

    @NonNull
    public final LinearLayout btnXl;

    /**
     * Built by passing the include view to ActivityHeadBlackBinding.bind, so it covers only that
     * subtree of the login layout.
     */
    @NonNull
    public final ActivityHeadBlackBinding headBinding;

    @NonNull
    public final ImageView ivLoginBottom;

    @NonNull
    public final ImageView ivLoginLogo;

    @NonNull
    public final LinearLayout llLoginText;

    /**
     * rl_btn_all must be a LinearLayout or subclass in the layout, since the lookup is typed that
     * way.
     */
    @NonNull
    public final LinearLayout rlBtnAll;

    private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnWx,
            @NonNull LinearLayout btnXl, @NonNull ActivityHeadBlackBinding headBinding,
            @NonNull ImageView ivLoginBottom, @NonNull ImageView ivLoginLogo,
            @NonNull LinearLayout llLoginText, @NonNull LinearLayout rlBtnAll) {
        this.rootView = rootView;
        this.btnWx = btnWx;
        this.btnXl = btnXl;
        this.headBinding = headBinding;
        this.ivLoginBottom = ivLoginBottom;
        this.ivLoginLogo = ivLoginLogo;
        this.llLoginText = llLoginText;
        this.rlBtnAll = rlBtnAll;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the addView below does, and it needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the exception.
        int id;
        // A break from this block carries the id of the failed lookup to the throw below.
        missingId: {
            id = R.id.btn_wx;
            LinearLayout btnWx = rootView.findViewById(id);
            if (btnWx == null) {
                break missingId;
            }

            id = R.id.btn_xl;
            LinearLayout btnXl = rootView.findViewById(id);
            if (btnXl == null) {
                break missingId;
            }

            // The include view is looked up as a plain View and is only null-checked before it is
            // bound; its own type is not checked at this point.
            id = R.id.include;
            View include = rootView.findViewById(id);
            if (include == null) {
                break missingId;
            }
            // The nested bind runs before iv_login_bottom and the later ids are checked, so
            // anything it throws comes ahead of a missing-view error for those ids.
            ActivityHeadBlackBinding headBinding = ActivityHeadBlackBinding.bind(include);

            id = R.id.iv_login_bottom;
            ImageView ivLoginBottom = rootView.findViewById(id);
            if (ivLoginBottom == null) {
                break missingId;
            }

            id = R.id.iv_login_logo;
            ImageView ivLoginLogo = rootView.findViewById(id);
            if (ivLoginLogo == null) {
                break missingId;
            }

            id = R.id.ll_login_text;
            LinearLayout llLoginText = rootView.findViewById(id);
            if (llLoginText == null) {
                break missingId;
            }

            id = R.id.rl_btn_all;
            LinearLayout rlBtnAll = rootView.findViewById(id);
            if (rlBtnAll == null) {
                break missingId;
            }

            // The root passed to bind must be a RelativeLayout, or this cast throws
            // ClassCastException.
            return new ActivityLoginBinding((RelativeLayout) rootView, btnWx, btnXl, headBinding,
                    ivLoginBottom, ivLoginLogo, llLoginText, rlBtnAll);
        }
        // Turns the failing id, such as R.id.iv_login_logo, into its package:id/name form so the
        // exception names the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
