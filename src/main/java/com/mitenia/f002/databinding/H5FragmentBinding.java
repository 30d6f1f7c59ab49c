/*
 * Binds the h5_fragment layout: inflate builds it and bind looks up the source TextView and the
 * webview1 ScrollView under a LinearLayout root. A NullPointerException names the first id that is
 * not found.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class H5FragmentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView source;

    @NonNull
    public final ScrollView webview1;

    private H5FragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView sourceText, @NonNull ScrollView webview) {
        this.rootView = rootView;
        this.source = sourceText;
        this.webview1 = webview;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static H5FragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static H5FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView rather than by the inflater; with attachToParent true and a
        // null parent, this throws NullPointerException.
        View root = inflater.inflate(R.layout.h5_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static H5FragmentBinding bind(@NonNull View rootView) {
        // Lookups run in the order source, then webview1, and id is updated before each. If source
        // is present but webview1 is absent, the message names webview1.
        int id = R.id.source;
        TextView sourceText = (TextView) rootView.findViewById(R.id.source);
        if (sourceText != null) {
            id = R.id.webview1;
            ScrollView webview = (ScrollView) rootView.findViewById(R.id.webview1);
            if (webview != null) {
                // The root cast expects a LinearLayout; a different root type raises
                // ClassCastException.
                return new H5FragmentBinding((LinearLayout) rootView, sourceText, webview);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
