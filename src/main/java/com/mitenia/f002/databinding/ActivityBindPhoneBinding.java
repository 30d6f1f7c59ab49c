/*
 * Inflates or wraps the activity_bind_phone layout, whose ConstraintLayout root holds three
 * buttons, two EditTexts, an ImageView and two TextViews, and exposes each as a non-null public
 * field. The inflate overloads only create the view tree. bind does every lookup, walking the
 * eight ids in field order and constructing the holder only when all are found. A missing id stops
 * the walk at once and surfaces as a NullPointerException naming that id.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btBack;
    @NonNull
    public final Button btCode;
    @NonNull
    public final Button btLogin;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final ImageView imageView18;
    @NonNull
    public final TextView tvDetail;
    @NonNull
    public final TextView tvTitle;

    /**
     * Receives views already checked in bind. The fields are final, so a holder stays tied to one
     * inflated tree and must be rebuilt if the layout is inflated again.
     */
    private ActivityBindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button btBack, @NonNull Button btCode, @NonNull Button btLogin, @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull ImageView imageView18, @NonNull TextView tvDetail, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btBack = btBack;
        this.btCode = btCode;
        this.btLogin = btLogin;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.imageView18 = imageView18;
        this.tvDetail = tvDetail;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Equivalent to inflate(layoutInflater, null, false). The root has no parent-derived
        // layout params until the caller attaches it.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attach set to false lets the inflater size the root against the
        // parent without adding it. The explicit addView below then attaches only when asked and
        // needs viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.activity_bind_phone, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityBindPhoneBinding bind(@NonNull View view) {
        // Lookups follow field order: bt_back, bt_code, bt_login, et_password, et_phone,
        // imageView18, tv_detail, tv_title. For example, a layout missing both et_phone and
        // tv_title fails on et_phone, because i is set to R.id.et_phone and the walk stops there.
        int i = R.id.bt_back;
        Button button = (Button) view.findViewById(R.id.bt_back);
        if (button != null) {
            i = R.id.bt_code;
            Button button2 = (Button) view.findViewById(R.id.bt_code);
            if (button2 != null) {
                i = R.id.bt_login;
                Button button3 = (Button) view.findViewById(R.id.bt_login);
                if (button3 != null) {
                    i = R.id.et_password;
                    EditText editText = (EditText) view.findViewById(R.id.et_password);
                    if (editText != null) {
                        i = R.id.et_phone;
                        EditText editText2 = (EditText) view.findViewById(R.id.et_phone);
                        if (editText2 != null) {
                            i = R.id.imageView18;
                            ImageView imageView = (ImageView) view.findViewById(R.id.imageView18);
                            if (imageView != null) {
                                i = R.id.tv_detail;
                                TextView textView = (TextView) view.findViewById(R.id.tv_detail);
                                if (textView != null) {
                                    i = R.id.tv_title;
                                    TextView textView2 = (TextView) view.findViewById(R.id.tv_title);
                                    if (textView2 != null) {
                                        return new ActivityBindPhoneBinding((ConstraintLayout) view, button, button2, button3, editText, editText2, imageView, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the recorded id into
        // its package:id/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
