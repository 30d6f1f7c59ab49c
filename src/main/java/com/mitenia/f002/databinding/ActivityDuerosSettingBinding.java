/*
 * Gives typed access to the views of the activity_dueros_setting layout, whose root is a
 * LinearLayout. bind looks up seven child views by ID in an already inflated tree and, only if all
 * are found, stores them with the root in a holder of final fields. The inflate overloads inflate
 * the layout and then call bind. The first missing view stops the lookup with a
 * NullPointerException naming its resource ID.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityDuerosSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView relieveTv;
    @NonNull
    public final RelativeLayout voiceHelpRl;
    @NonNull
    public final TextView voiceHelpTv;
    @NonNull
    public final RelativeLayout voiceTypeRl;
    @NonNull
    public final TextView voiceTypeTv;
    @NonNull
    public final RelativeLayout wifiRl;
    @NonNull
    public final TextView wifiTv;

    private ActivityDuerosSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView relieveTv, @NonNull RelativeLayout voiceHelpRl, @NonNull TextView voiceHelpTv, @NonNull RelativeLayout voiceTypeRl, @NonNull TextView voiceTypeTv, @NonNull RelativeLayout wifiRl, @NonNull TextView wifiTv) {
        this.rootView = rootView;
        this.relieveTv = relieveTv;
        this.voiceHelpRl = voiceHelpRl;
        this.voiceHelpTv = voiceHelpTv;
        this.voiceTypeRl = voiceTypeRl;
        this.voiceTypeTv = voiceTypeTv;
        this.wifiRl = wifiRl;
        this.wifiTv = wifiTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityDuerosSettingBinding bind(@NonNull View view) {
        TextView relieveTv = (TextView) view.findViewById(R.id.relieve_tv);
        // i starts as voice_help_rl because the null case for voiceHelpRl has no else of its own
        // and falls through to the throw with this value.
        int i = R.id.voice_help_rl;
        if (relieveTv != null) {
            RelativeLayout voiceHelpRl = (RelativeLayout) view.findViewById(R.id.voice_help_rl);
            if (voiceHelpRl != null) {
                TextView voiceHelpTv = (TextView) view.findViewById(R.id.voice_help_tv);
                if (voiceHelpTv != null) {
                    RelativeLayout voiceTypeRl = (RelativeLayout) view.findViewById(R.id.voice_type_rl);
                    if (voiceTypeRl != null) {
                        TextView voiceTypeTv = (TextView) view.findViewById(R.id.voice_type_tv);
                        if (voiceTypeTv != null) {
                            RelativeLayout wifiRl = (RelativeLayout) view.findViewById(R.id.wifi_rl);
                            if (wifiRl != null) {
                                TextView wifiTv = (TextView) view.findViewById(R.id.wifi_tv);
                                if (wifiTv != null) {
                                    // The root is cast to LinearLayout only after every child
                                    // lookup has passed, so a root of another type fails here with
                                    // ClassCastException.
                                    return new ActivityDuerosSettingBinding((LinearLayout) view, relieveTv, voiceHelpRl, voiceHelpTv, voiceTypeRl, voiceTypeTv, wifiRl, wifiTv);
                                }
                                i = R.id.wifi_tv;
                            } else {
                                i = R.id.wifi_rl;
                            }
                        } else {
                            i = R.id.voice_type_tv;
                        }
                    } else {
                        i = R.id.voice_type_rl;
                    }
                } else {
                    i = R.id.voice_help_tv;
                }
            }
        } else {
            i = R.id.relieve_tv;
        }
        // i holds the first missing ID in lookup order: if relieve_tv exists but voice_type_rl
        // does not, i is voice_type_rl and the later views are never searched.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityDuerosSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDuerosSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root, which bind needs, while
        // parent can still supply layout parameters. Attaching is done separately below, and a
        // null parent with attachToParent true throws NullPointerException there.
        View root = inflater.inflate(R.layout.activity_dueros_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
