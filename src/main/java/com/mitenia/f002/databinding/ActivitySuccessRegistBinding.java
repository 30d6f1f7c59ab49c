/*
 * Binds the activity_success_regist layout, a LinearLayout with a button, an image and a text
 * view, to typed fields. Either inflate method builds the layout and passes its root to bind. bind
 * checks the button, then the image, then the text, and returns a binding only when all three
 * exist; otherwise it throws with the first missing ID.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * 注册成功界面布局
 */
public final class ActivitySuccessRegistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnResultBack;
    @NonNull
    public final ImageView ivRegistInfo;
    @NonNull
    public final TextView tvRegistSuccessNumber;

    /**
     * Private; bind is its only caller and passes views it has already checked for null.
     */
    private ActivitySuccessRegistBinding(@NonNull LinearLayout rootView, @NonNull Button btnResultBack, @NonNull ImageView ivRegistInfo, @NonNull TextView tvRegistSuccessNumber) {
        this.rootView = rootView;
        this.btnResultBack = btnResultBack;
        this.ivRegistInfo = ivRegistInfo;
        this.tvRegistSuccessNumber = tvRegistSuccessNumber;
    }

    @NonNull
    public static ActivitySuccessRegistBinding bind(@NonNull View rootView) {
        // For example, if the layout contains btn_result_back but not iv_regist_info, missingId
        // becomes R.id.iv_regist_info and tv_regist_success_number is never looked up. The
        // exception message then gives the full resource name of the image ID.
        int missingId;
        Button btnResultBack = rootView.findViewById(R.id.btn_result_back);
        if (btnResultBack != null) {
            ImageView ivRegistInfo = rootView.findViewById(R.id.iv_regist_info);
            if (ivRegistInfo != null) {
                TextView tvRegistSuccessNumber = rootView.findViewById(R.id.tv_regist_success_number);
                if (tvRegistSuccessNumber != null) {
                    // The cast requires the root to be a LinearLayout; a different root type fails
                    // here with ClassCastException.
                    return new ActivitySuccessRegistBinding((LinearLayout) rootView, btnResultBack, ivRegistInfo, tvRegistSuccessNumber);
                }
                missingId = R.id.tv_regist_success_number;
            } else {
                missingId = R.id.iv_regist_info;
            }
        } else {
            missingId = R.id.btn_result_back;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ActivitySuccessRegistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySuccessRegistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_success_regist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
