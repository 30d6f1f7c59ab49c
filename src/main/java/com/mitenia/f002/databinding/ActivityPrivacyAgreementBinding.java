/*
 * Wraps the activity_privacy_agreement layout in a binding with a ConstraintLayout root, a WebView
 * and an included layout held as a nested MainTopBinding. bind finds the include's root by ID and
 * hands it to MainTopBinding.bind, then looks up the WebView. If either ID is not found, it throws
 * a NullPointerException that names that ID.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityPrivacyAgreementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a MainTopBinding rather than a View; it is built by passing the view at
     * R.id.include3 to MainTopBinding.bind.
     */
    @NonNull
    public final MainTopBinding include3;

    @NonNull
    public final WebView webview;

    private ActivityPrivacyAgreementBinding(@NonNull ConstraintLayout rootView,
            @NonNull MainTopBinding include3, @NonNull WebView webview) {
        this.rootView = rootView;
        this.include3 = include3;
        this.webview = webview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; attachment happens below only when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_privacy_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyAgreementBinding bind(@NonNull View rootView) {
        // Each required view's ID is kept before its lookup so a missing one can be named.
        int id;
        missingId: {
            id = R.id.include3;
            View include3 = rootView.findViewById(id);
            if (include3 == null) {
                break missingId;
            }
            // Any exception thrown by MainTopBinding.bind leaves this method before webview is
            // checked.
            MainTopBinding binding_include3 = MainTopBinding.bind(include3);

            id = R.id.webview;
            WebView webview = rootView.findViewById(id);
            if (webview == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
            return new ActivityPrivacyAgreementBinding((ConstraintLayout) rootView, binding_include3,
                    webview);
        }
        // Names the missing ID, either include3 or webview, in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
