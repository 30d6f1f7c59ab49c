/*
 * Binds activity_new_login, a ConstraintLayout root with three Buttons, two EditTexts, four
 * ImageViews, four TextViews and one plain View, fourteen children in all. bind looks them up in
 * field order and constructs the binding only when every one is present. If any child is missing,
 * it throws an exception naming the first one absent. The inflate overloads inflate the layout and
 * delegate to bind, and getRoot returns the root that was given to bind.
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

public final class ActivityNewLoginBinding implements ViewBinding {
    /**
     * The root is kept private and exposed through getRoot, the one method ViewBinding requires.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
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
    public final ImageView imageView15;
    @NonNull
    public final ImageView ivWeibo;
    @NonNull
    public final ImageView ivWeixin;
    @NonNull
    public final ImageView protocolImageView;
    @NonNull
    public final TextView protocolTextView;
    @NonNull
    public final TextView tvDetail;
    @NonNull
    public final TextView tvOtherLogin;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vLine;

    /**
     * The constructor only stores its arguments. All presence checks happen in bind, which is the
     * only caller of this private constructor.
     */
    private ActivityNewLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btBack,
            @NonNull Button btCode, @NonNull Button btLogin, @NonNull EditText etPassword,
            @NonNull EditText etPhone, @NonNull ImageView imageView15, @NonNull ImageView ivWeibo,
            @NonNull ImageView ivWeixin, @NonNull ImageView protocolImageView,
            @NonNull TextView protocolTextView, @NonNull TextView tvDetail,
            @NonNull TextView tvOtherLogin, @NonNull TextView tvTitle, @NonNull View vLine) {
        this.rootLayout = rootView;
        this.btBack = btBack;
        this.btCode = btCode;
        this.btLogin = btLogin;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.imageView15 = imageView15;
        this.ivWeibo = ivWeibo;
        this.ivWeixin = ivWeixin;
        this.protocolImageView = protocolImageView;
        this.protocolTextView = protocolTextView;
        this.tvDetail = tvDetail;
        this.tvOtherLogin = tvOtherLogin;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @NonNull
    public static ActivityNewLoginBinding bind(@NonNull View rootView) {
        // No view variable is declared ahead of the loop because this layout has no include to
        // bind. viewId alone carries the failing id out of the loop.
        int viewId;
        do {
        // Lookups run in field order and stop at the first miss. For example, if both et_phone and
        // v_line are absent, only et_phone is reported, because the loop exits before v_line is
        // searched.
        viewId = R.id.bt_back;
        Button btBack = rootView.findViewById(R.id.bt_back);
        if (btBack == null) {
            break;
        }
        viewId = R.id.bt_code;
        Button btCode = rootView.findViewById(R.id.bt_code);
        if (btCode == null) {
            break;
        }
        viewId = R.id.bt_login;
        Button btLogin = rootView.findViewById(R.id.bt_login);
        if (btLogin == null) {
            break;
        }
        viewId = R.id.et_password;
        EditText etPassword = rootView.findViewById(R.id.et_password);
        if (etPassword == null) {
            break;
        }
        viewId = R.id.et_phone;
        EditText etPhone = rootView.findViewById(R.id.et_phone);
        if (etPhone == null) {
            break;
        }
        viewId = R.id.imageView15;
        ImageView imageView15 = rootView.findViewById(R.id.imageView15);
        if (imageView15 == null) {
            break;
        }
        viewId = R.id.iv_weibo;
        ImageView ivWeibo = rootView.findViewById(R.id.iv_weibo);
        if (ivWeibo == null) {
            break;
        }
        viewId = R.id.iv_weixin;
        ImageView ivWeixin = rootView.findViewById(R.id.iv_weixin);
        if (ivWeixin == null) {
            break;
        }
        viewId = R.id.protocol_imageView;
        ImageView protocolImageView = rootView.findViewById(R.id.protocol_imageView);
        if (protocolImageView == null) {
            break;
        }
        viewId = R.id.protocol_textView;
        TextView protocolTextView = rootView.findViewById(R.id.protocol_textView);
        if (protocolTextView == null) {
            break;
        }
        viewId = R.id.tv_detail;
        TextView tvDetail = rootView.findViewById(R.id.tv_detail);
        if (tvDetail == null) {
            break;
        }
        viewId = R.id.tv_other_login;
        TextView tvOtherLogin = rootView.findViewById(R.id.tv_other_login);
        if (tvOtherLogin == null) {
            break;
        }
        viewId = R.id.tv_title;
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            break;
        }
        viewId = R.id.v_line;
        // vLine is typed as a plain View, so any view class with this id is accepted.
        View vLine = rootView.findViewById(R.id.v_line);
        if (vLine == null) {
            break;
        }
        // The cast runs only after all fourteen lookups succeed, and it throws ClassCastException
        // if the root is not a ConstraintLayout.
        return new ActivityNewLoginBinding((ConstraintLayout) rootView, btBack, btCode, btLogin, etPassword, etPhone, imageView15, ivWeibo,
                ivWeixin, protocolImageView, protocolTextView, tvDetail, tvOtherLogin, tvTitle, vLine);
        } while (false);
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes a null parent, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false yields layout params without attaching the view,
        // and addView then needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_new_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
