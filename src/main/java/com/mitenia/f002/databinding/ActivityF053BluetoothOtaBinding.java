/*
 * Turns the activity_f053_bluetooth_ota layout into an object whose final fields point at its
 * required child views, so callers can reach them without repeated lookups. Both inflate overloads
 * lead into the three-argument form. That form inflates the layout, optionally adds it to a parent
 * and hands the root to bind. bind looks up every required view by ID in a fixed order and either
 * builds the binding through the private constructor or throws on the first view it cannot find.
 * Once built, the object only holds references and never reassigns them.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * Instances come only from bind, since the constructor is private, so every field is non-null in
 * any binding a caller receives.
 */
public final class ActivityF053BluetoothOtaBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind casts the inflated root to ConstraintLayout,
     * so a layout whose top element is another type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clFirmwareDescription;
    @NonNull
    public final ConstraintLayout clFirmwareWarn;
    /**
     * Not a view but a nested binding built from the view with ID navigation, giving typed access
     * to that subtree through its own binding class.
     */
    @NonNull
    public final ActivityHeadBlackBinding navigation;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView progressTextView;
    @NonNull
    public final LinearLayout progressView;
    @NonNull
    public final TextView statusTextView;
    @NonNull
    public final TextView tvFirmwareDetail;
    @NonNull
    public final TextView tvFirmwareTitle;
    @NonNull
    public final TextView tvFirmwareWarnDetail1;
    @NonNull
    public final TextView tvFirmwareWarnDetail2;
    @NonNull
    public final TextView tvFirmwareWarnDetail3;
    @NonNull
    public final TextView tvFirmwareWarnDetail4;
    @NonNull
    public final TextView tvFirmwareWarnDetail5;
    @NonNull
    public final TextView tvFirmwareWarnDetail6;
    @NonNull
    public final TextView tvFirmwareWarnDetail7;
    @NonNull
    public final TextView tvFirmwareWarnTitle;
    @NonNull
    public final TextView tvFirmwareWarnTitle1;
    @NonNull
    public final TextView tvFirmwareWarnTitle2;
    @NonNull
    public final TextView tvFirmwareWarnTitle3;
    @NonNull
    public final TextView tvFirmwareWarnTitle4;
    @NonNull
    public final Button updateButton;

    /**
     * Takes views already resolved by bind and stores them unchanged; it does no checks of its
     * own, so the non-null guarantee rests entirely on bind.
     */
    private ActivityF053BluetoothOtaBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFirmwareDescription, @NonNull ConstraintLayout clFirmwareWarn, @NonNull ActivityHeadBlackBinding navigation, @NonNull ProgressBar progressBar, @NonNull TextView progressTextView, @NonNull LinearLayout progressView, @NonNull TextView statusTextView, @NonNull TextView tvFirmwareDetail, @NonNull TextView tvFirmwareTitle, @NonNull TextView tvFirmwareWarnDetail1, @NonNull TextView tvFirmwareWarnDetail2, @NonNull TextView tvFirmwareWarnDetail3, @NonNull TextView tvFirmwareWarnDetail4, @NonNull TextView tvFirmwareWarnDetail5, @NonNull TextView tvFirmwareWarnDetail6, @NonNull TextView tvFirmwareWarnDetail7, @NonNull TextView tvFirmwareWarnTitle, @NonNull TextView tvFirmwareWarnTitle1, @NonNull TextView tvFirmwareWarnTitle2, @NonNull TextView tvFirmwareWarnTitle3, @NonNull TextView tvFirmwareWarnTitle4, @NonNull Button updateButton) {
        this.rootView = rootView;
        this.clFirmwareDescription = clFirmwareDescription;
        this.clFirmwareWarn = clFirmwareWarn;
        this.navigation = navigation;
        this.progressBar = progressBar;
        this.progressTextView = progressTextView;
        this.progressView = progressView;
        this.statusTextView = statusTextView;
        this.tvFirmwareDetail = tvFirmwareDetail;
        this.tvFirmwareTitle = tvFirmwareTitle;
        this.tvFirmwareWarnDetail1 = tvFirmwareWarnDetail1;
        this.tvFirmwareWarnDetail2 = tvFirmwareWarnDetail2;
        this.tvFirmwareWarnDetail3 = tvFirmwareWarnDetail3;
        this.tvFirmwareWarnDetail4 = tvFirmwareWarnDetail4;
        this.tvFirmwareWarnDetail5 = tvFirmwareWarnDetail5;
        this.tvFirmwareWarnDetail6 = tvFirmwareWarnDetail6;
        this.tvFirmwareWarnDetail7 = tvFirmwareWarnDetail7;
        this.tvFirmwareWarnTitle = tvFirmwareWarnTitle;
        this.tvFirmwareWarnTitle1 = tvFirmwareWarnTitle1;
        this.tvFirmwareWarnTitle2 = tvFirmwareWarnTitle2;
        this.tvFirmwareWarnTitle3 = tvFirmwareWarnTitle3;
        this.tvFirmwareWarnTitle4 = tvFirmwareWarnTitle4;
        this.updateButton = updateButton;
    }

    /**
     * Returns the top-level layout this binding was created from, which is the view to hand to
     * setContentView or to attach elsewhere.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for inflating with no parent, so the root gets no layout params derived from a
     * parent and is left detached.
     */
    @NonNull
    public static ActivityF053BluetoothOtaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added with
     * parent.addView and a null parent throws a NullPointerException there.
     */
    @NonNull
    public static ActivityF053BluetoothOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it, while forcing attach to
        // false makes inflate return the new root itself. With attach set to true, inflate would
        // return the parent instead, and bind would search the wrong tree. Attaching is therefore
        // done by hand below.
        View root = inflater.inflate(R.layout.activity_f053_bluetooth_ota, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required view in the order of the nested checks and succeeds only if all of
     * them exist. A view found under an ID but of the wrong class fails at its cast with a
     * ClassCastException rather than with the message below. This is the only path that creates an
     * instance; both inflate overloads use it, and it can also be called directly on a view
     * inflated elsewhere.
     */
    @NonNull
    public static ActivityF053BluetoothOtaBinding bind(@NonNull View rootView) {
        View navigationView;
        // id is reassigned just before every lookup, so when a check fails it still holds the ID
        // of the view that was missing and the exception at the end can name it.
        int id = R.id.cl_firmware_description;
        ConstraintLayout clFirmwareDescription = (ConstraintLayout) rootView.findViewById(id);
        if (clFirmwareDescription != null) {
            id = R.id.cl_firmware_warn;
            ConstraintLayout clFirmwareWarn = (ConstraintLayout) rootView.findViewById(id);
            // The navigation lookup sits inside the && so it runs only after cl_firmware_warn is
            // found. Its ID is assigned inside the condition, so a missing navigation view is the
            // one reported.
            if (clFirmwareWarn != null && (navigationView = rootView.findViewById((id = R.id.navigation))) != null) {
                // The navigation view is bound with ActivityHeadBlackBinding.bind rather than
                // stored as a plain view, and that call happens before the remaining views of this
                // layout are checked.
                ActivityHeadBlackBinding navigation = ActivityHeadBlackBinding.bind(navigationView);
                id = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
                if (progressBar != null) {
                    id = R.id.progress_text_view;
                    TextView progressTextView = (TextView) rootView.findViewById(id);
                    if (progressTextView != null) {
                        id = R.id.progress_view;
                        LinearLayout progressView = (LinearLayout) rootView.findViewById(id);
                        if (progressView != null) {
                            id = R.id.status_text_view;
                            TextView statusTextView = (TextView) rootView.findViewById(id);
                            if (statusTextView != null) {
                                id = R.id.tv_firmware_detail;
                                TextView tvFirmwareDetail = (TextView) rootView.findViewById(id);
                                if (tvFirmwareDetail != null) {
                                    id = R.id.tv_firmware_title;
                                    TextView tvFirmwareTitle = (TextView) rootView.findViewById(id);
                                    if (tvFirmwareTitle != null) {
                                        id = R.id.tv_firmware_warn_detail1;
                                        TextView tvFirmwareWarnDetail1 = (TextView) rootView.findViewById(id);
                                        if (tvFirmwareWarnDetail1 != null) {
                                            id = R.id.tv_firmware_warn_detail2;
                                            TextView tvFirmwareWarnDetail2 = (TextView) rootView.findViewById(id);
                                            if (tvFirmwareWarnDetail2 != null) {
                                                id = R.id.tv_firmware_warn_detail3;
                                                TextView tvFirmwareWarnDetail3 = (TextView) rootView.findViewById(id);
                                                if (tvFirmwareWarnDetail3 != null) {
                                                    id = R.id.tv_firmware_warn_detail4;
                                                    TextView tvFirmwareWarnDetail4 = (TextView) rootView.findViewById(id);
                                                    if (tvFirmwareWarnDetail4 != null) {
                                                        id = R.id.tv_firmware_warn_detail5;
                                                        TextView tvFirmwareWarnDetail5 = (TextView) rootView.findViewById(id);
                                                        if (tvFirmwareWarnDetail5 != null) {
                                                            id = R.id.tv_firmware_warn_detail6;
                                                            TextView tvFirmwareWarnDetail6 = (TextView) rootView.findViewById(id);
                                                            if (tvFirmwareWarnDetail6 != null) {
                                                                id = R.id.tv_firmware_warn_detail7;
                                                                TextView tvFirmwareWarnDetail7 = (TextView) rootView.findViewById(id);
                                                                if (tvFirmwareWarnDetail7 != null) {
                                                                    id = R.id.tv_firmware_warn_title;
                                                                    TextView tvFirmwareWarnTitle = (TextView) rootView.findViewById(id);
                                                                    if (tvFirmwareWarnTitle != null) {
                                                                        id = R.id.tv_firmware_warn_title1;
                                                                        TextView tvFirmwareWarnTitle1 = (TextView) rootView.findViewById(id);
                                                                        if (tvFirmwareWarnTitle1 != null) {
                                                                            id = R.id.tv_firmware_warn_title2;
                                                                            TextView tvFirmwareWarnTitle2 = (TextView) rootView.findViewById(id);
                                                                            if (tvFirmwareWarnTitle2 != null) {
                                                                                id = R.id.tv_firmware_warn_title3;
                                                                                TextView tvFirmwareWarnTitle3 = (TextView) rootView.findViewById(id);
                                                                                if (tvFirmwareWarnTitle3 != null) {
                                                                                    id = R.id.tv_firmware_warn_title4;
                                                                                    TextView tvFirmwareWarnTitle4 = (TextView) rootView.findViewById(id);
                                                                                    if (tvFirmwareWarnTitle4 != null) {
                                                                                        id = R.id.update_button;
                                                                                        Button updateButton = (Button) rootView.findViewById(id);
                                                                                        if (updateButton != null) {
                                                                                            // Reached only when all 22 lookups succeeded; the
                                                                                            // root itself is cast to ConstraintLayout here and
                                                                                            // passed with them to the constructor.
                                                                                            return new ActivityF053BluetoothOtaBinding((ConstraintLayout) rootView, clFirmwareDescription, clFirmwareWarn, navigation, progressBar, progressTextView, progressView, statusTextView, tvFirmwareDetail, tvFirmwareTitle, tvFirmwareWarnDetail1, tvFirmwareWarnDetail2, tvFirmwareWarnDetail3, tvFirmwareWarnDetail4, tvFirmwareWarnDetail5, tvFirmwareWarnDetail6, tvFirmwareWarnDetail7, tvFirmwareWarnTitle, tvFirmwareWarnTitle1, tvFirmwareWarnTitle2, tvFirmwareWarnTitle3, tvFirmwareWarnTitle4, updateButton);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of the nested ifs after the first missing view. For example, if
        // tv_firmware_warn_detail3 is absent, detail1 and detail2 pass and id still equals
        // R.id.tv_firmware_warn_detail3. getResourceName then turns it into a full name ending in
        // id/tv_firmware_warn_detail3, which is appended to the message. Views after the missing
        // one are never looked up, so only the first missing view is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
