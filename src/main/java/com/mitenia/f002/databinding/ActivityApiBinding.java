/*
 * Inflates or wraps the activity_api layout and keeps typed references to its three buttons and
 * three text views, so callers need no repeated findViewById lookups. Both inflate overloads end
 * in bind, which looks up each required child by id in a fixed order and builds the holder only
 * when all six are present. Otherwise it throws. The layout root must be a LinearLayout, because
 * bind casts the passed view to that type.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityApiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnBaidu1;
    @NonNull
    public final Button btnBaidu2;
    @NonNull
    public final Button btnInit;
    @NonNull
    public final TextView tvBaidu1;
    @NonNull
    public final TextView tvBaidu2;
    @NonNull
    public final TextView tvBaidu3;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ActivityApiBinding(@NonNull LinearLayout rootView, @NonNull Button btnBaidu1, @NonNull Button btnBaidu2, @NonNull Button btnInit, @NonNull TextView tvBaidu1, @NonNull TextView tvBaidu2, @NonNull TextView tvBaidu3) {
        this.rootView = rootView;
        this.btnBaidu1 = btnBaidu1;
        this.btnBaidu2 = btnBaidu2;
        this.btnInit = btnInit;
        this.tvBaidu1 = tvBaidu1;
        this.tvBaidu2 = tvBaidu2;
        this.tvBaidu3 = tvBaidu3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityApiBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root gets no parent-derived layout params and stays
        // detached until the caller attaches it.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityApiBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params, and
        // attaching is done separately below. A true attachToParent with a null viewGroup makes
        // addView throw a NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.activity_api, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityApiBinding bind(@NonNull View view) {
        // i tracks the id being checked, so the exception below can name the first one that is
        // absent. For example, if btn_baidu1 and btn_baidu2 resolve but btn_init does not, i ends
        // as R.id.btn_init.
        int i = R.id.btn_baidu1;
        Button button = (Button) view.findViewById(R.id.btn_baidu1);
        if (button != null) {
            i = R.id.btn_baidu2;
            Button button2 = (Button) view.findViewById(R.id.btn_baidu2);
            if (button2 != null) {
                i = R.id.btn_init;
                Button button3 = (Button) view.findViewById(R.id.btn_init);
                if (button3 != null) {
                    i = R.id.tv_baidu1;
                    TextView textView = (TextView) view.findViewById(R.id.tv_baidu1);
                    if (textView != null) {
                        i = R.id.tv_baidu2;
                        TextView textView2 = (TextView) view.findViewById(R.id.tv_baidu2);
                        if (textView2 != null) {
                            i = R.id.tv_baidu3;
                            TextView textView3 = (TextView) view.findViewById(R.id.tv_baidu3);
                            if (textView3 != null) {
                                return new ActivityApiBinding((LinearLayout) view, button, button2, button3, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
