/*
 * Inflates or wraps the activity_base_jsbridge_webview layout: a LinearLayout root holding an
 * ImageView, a FrameLayout, a TextView and a ProgressJsbridgeWebView, each exposed as a non-null
 * field. bind resolves the four children in that order and returns the holder only if all exist.
 * The first missing child is reported by its resource name in a NullPointerException.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.jsbridge.ProgressJsbridgeWebView;

public final class ActivityBaseJsbridgeWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivBaseWvBack;
    @NonNull
    public final FrameLayout layoutBaseWvTitle;
    @NonNull
    public final TextView tvBaseWvTitle;
    /**
     * The cast in bind throws ClassCastException if the layout declares a different class under
     * wv_base_wv_content.
     */
    @NonNull
    public final ProgressJsbridgeWebView wvBaseWvContent;

    private ActivityBaseJsbridgeWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBaseWvBack, @NonNull FrameLayout layoutBaseWvTitle, @NonNull TextView tvBaseWvTitle, @NonNull ProgressJsbridgeWebView wvBaseWvContent) {
        this.rootView = rootView;
        this.ivBaseWvBack = ivBaseWvBack;
        this.layoutBaseWvTitle = layoutBaseWvTitle;
        this.tvBaseWvTitle = tvBaseWvTitle;
        this.wvBaseWvContent = wvBaseWvContent;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityBaseJsbridgeWebviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as passing a null parent and false, so the returned root is unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityBaseJsbridgeWebviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_base_jsbridge_webview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityBaseJsbridgeWebviewBinding bind(@NonNull View view) {
        // Each step records the id before the lookup, so after a null result i still holds that
        // id. If only wv_base_wv_content is absent, the message names it and not any of the
        // earlier three.
        int i = R.id.iv_base_wv_back;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_base_wv_back);
        if (imageView != null) {
            i = R.id.layout_base_wv_title;
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.layout_base_wv_title);
            if (frameLayout != null) {
                i = R.id.tv_base_wv_title;
                TextView textView = (TextView) view.findViewById(R.id.tv_base_wv_title);
                if (textView != null) {
                    i = R.id.wv_base_wv_content;
                    ProgressJsbridgeWebView progressJsbridgeWebView = (ProgressJsbridgeWebView) view.findViewById(R.id.wv_base_wv_content);
                    if (progressJsbridgeWebView != null) {
                        // The root is cast to LinearLayout only after all children resolve, so a
                        // missing child is reported before a wrong root type would be.
                        return new ActivityBaseJsbridgeWebviewBinding((LinearLayout) view, imageView, frameLayout, textView, progressJsbridgeWebView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
