/*
 * Gives typed access to the activity_f039_bluetooth_ota layout, whose root is a ConstraintLayout.
 * It exposes two constraint groups, a nested header held through ActivityHeadBlackBinding, a
 * progress area, many text views and an update button. bind walks the required child IDs in one
 * fixed order and builds a holder only if every lookup succeeds; the first null ends the walk and
 * its ID is named in a NullPointerException. The inflate overloads inflate the layout, optionally
 * attach it to a parent and then call bind, so every instance comes through bind with all fields
 * non-null.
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
 * Every field is final and assigned once in the private constructor, so a holder keeps referring
 * to the views of the tree it was bound to.
 */
public final class ActivityF039BluetoothOtaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clFirmwareDescription;
    @NonNull
    public final ConstraintLayout clFirmwareWarn;
    /**
     * navigation is not a plain view but the holder that ActivityHeadBlackBinding.bind returns for
     * the view with ID navigation.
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
    public final TextView tvDownloadDescription;
    @NonNull
    public final TextView tvFirmwareDetail;
    @NonNull
    public final TextView tvFirmwareTitle;
    /**
     * The seven detail views and five title views (tv_firmware_warn_title plus title1 to title4)
     * are all required by bind. Removing any of them from the layout makes bind throw instead of
     * returning.
     */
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
     * Private, so the only way to obtain a holder is bind or inflate. Arguments arrive in field
     * declaration order and each is stored as given.
     */
    private ActivityF039BluetoothOtaBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFirmwareDescription, @NonNull ConstraintLayout clFirmwareWarn, @NonNull ActivityHeadBlackBinding navigation, @NonNull ProgressBar progressBar, @NonNull TextView progressTextView, @NonNull LinearLayout progressView, @NonNull TextView statusTextView, @NonNull TextView tvDownloadDescription, @NonNull TextView tvFirmwareDetail, @NonNull TextView tvFirmwareTitle, @NonNull TextView tvFirmwareWarnDetail1, @NonNull TextView tvFirmwareWarnDetail2, @NonNull TextView tvFirmwareWarnDetail3, @NonNull TextView tvFirmwareWarnDetail4, @NonNull TextView tvFirmwareWarnDetail5, @NonNull TextView tvFirmwareWarnDetail6, @NonNull TextView tvFirmwareWarnDetail7, @NonNull TextView tvFirmwareWarnTitle, @NonNull TextView tvFirmwareWarnTitle1, @NonNull TextView tvFirmwareWarnTitle2, @NonNull TextView tvFirmwareWarnTitle3, @NonNull TextView tvFirmwareWarnTitle4, @NonNull Button updateButton) {
        this.rootView = rootView;
        this.clFirmwareDescription = clFirmwareDescription;
        this.clFirmwareWarn = clFirmwareWarn;
        this.navigation = navigation;
        this.progressBar = progressBar;
        this.progressTextView = progressTextView;
        this.progressView = progressView;
        this.statusTextView = statusTextView;
        this.tvDownloadDescription = tvDownloadDescription;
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

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityF039BluetoothOtaBinding bind(@NonNull View view) {
        // Lookups start with cl_firmware_description. The order of the nested checks below decides
        // which ID the exception names when several views are missing at once.
        ConstraintLayout clFirmwareDescription = (ConstraintLayout) view.findViewById(R.id.cl_firmware_description);
        // i starts as tv_firmware_warn_title3 because the null case for tvFirmwareWarnTitle3 has
        // no else and falls through to the throw with this value. Every other missing view sets i
        // explicitly in its own else branch.
        int i = R.id.tv_firmware_warn_title3;
        if (clFirmwareDescription != null) {
            ConstraintLayout clFirmwareWarn = (ConstraintLayout) view.findViewById(R.id.cl_firmware_warn);
            if (clFirmwareWarn != null) {
                // Fetched as a plain View because only its presence is checked here; its typed
                // access comes from the nested binding created next.
                View navigationView = view.findViewById(R.id.navigation);
                if (navigationView != null) {
                    // This call sits inside no try block, so any exception from
                    // ActivityHeadBlackBinding.bind propagates unchanged and the remaining lookups
                    // in this method never run.
                    ActivityHeadBlackBinding navigation = ActivityHeadBlackBinding.bind(navigationView);
                    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
                    if (progressBar != null) {
                        TextView progressTextView = (TextView) view.findViewById(R.id.progress_text_view);
                        if (progressTextView != null) {
                            LinearLayout progressView = (LinearLayout) view.findViewById(R.id.progress_view);
                            if (progressView != null) {
                                TextView statusTextView = (TextView) view.findViewById(R.id.status_text_view);
                                if (statusTextView != null) {
                                    TextView tvDownloadDescription = (TextView) view.findViewById(R.id.tv_download_description);
                                    if (tvDownloadDescription != null) {
                                        TextView tvFirmwareDetail = (TextView) view.findViewById(R.id.tv_firmware_detail);
                                        if (tvFirmwareDetail != null) {
                                            TextView tvFirmwareTitle = (TextView) view.findViewById(R.id.tv_firmware_title);
                                            if (tvFirmwareTitle != null) {
                                                // Detail views 1 to 7 are checked in numeric order,
                                                // then tv_firmware_warn_title and titles 1 to 4.
                                                // Each else branch further down pairs with one of
                                                // these checks, from the innermost outward.
                                                TextView tvFirmwareWarnDetail1 = (TextView) view.findViewById(R.id.tv_firmware_warn_detail1);
                                                if (tvFirmwareWarnDetail1 != null) {
                                                    TextView tvFirmwareWarnDetail2 = (TextView) view.findViewById(R.id.tv_firmware_warn_detail2);
                                                    if (tvFirmwareWarnDetail2 != null) {
                                                        TextView tvFirmwareWarnDetail3 = (TextView) view.findViewById(R.id.tv_firmware_warn_detail3);
                                                        if (tvFirmwareWarnDetail3 != null) {
                                                            TextView tvFirmwareWarnDetail4 = (TextView) view.findViewById(R.id.tv_firmware_warn_detail4);
                                                            if (tvFirmwareWarnDetail4 != null) {
                                                                TextView tvFirmwareWarnDetail5 = (TextView) view.findViewById(R.id.tv_firmware_warn_detail5);
                                                                if (tvFirmwareWarnDetail5 != null) {
                                                                    TextView tvFirmwareWarnDetail6 = (TextView) view.findViewById(R.id.tv_firmware_warn_detail6);
                                                                    if (tvFirmwareWarnDetail6 != null) {
                                                                        TextView tvFirmwareWarnDetail7 = (TextView) view.findViewById(R.id.tv_firmware_warn_detail7);
                                                                        if (tvFirmwareWarnDetail7 != null) {
                                                                            TextView tvFirmwareWarnTitle = (TextView) view.findViewById(R.id.tv_firmware_warn_title);
                                                                            if (tvFirmwareWarnTitle != null) {
                                                                                TextView tvFirmwareWarnTitle1 = (TextView) view.findViewById(R.id.tv_firmware_warn_title1);
                                                                                if (tvFirmwareWarnTitle1 != null) {
                                                                                    TextView tvFirmwareWarnTitle2 = (TextView) view.findViewById(R.id.tv_firmware_warn_title2);
                                                                                    if (tvFirmwareWarnTitle2 != null) {
                                                                                        TextView tvFirmwareWarnTitle3 = (TextView) view.findViewById(R.id.tv_firmware_warn_title3);
                                                                                        if (tvFirmwareWarnTitle3 != null) {
                                                                                            TextView tvFirmwareWarnTitle4 = (TextView) view.findViewById(R.id.tv_firmware_warn_title4);
                                                                                            if (tvFirmwareWarnTitle4 != null) {
                                                                                                Button updateButton = (Button) view.findViewById(R.id.update_button);
                                                                                                if (updateButton != null) {
                                                                                                    // Every lookup above has succeeded by this point.
                                                                                                    // The root is cast to ConstraintLayout here, which
                                                                                                    // throws ClassCastException if the layout's root is
                                                                                                    // another type.
                                                                                                    return new ActivityF039BluetoothOtaBinding((ConstraintLayout) view, clFirmwareDescription, clFirmwareWarn, navigation, progressBar, progressTextView, progressView, statusTextView, tvDownloadDescription, tvFirmwareDetail, tvFirmwareTitle, tvFirmwareWarnDetail1, tvFirmwareWarnDetail2, tvFirmwareWarnDetail3, tvFirmwareWarnDetail4, tvFirmwareWarnDetail5, tvFirmwareWarnDetail6, tvFirmwareWarnDetail7, tvFirmwareWarnTitle, tvFirmwareWarnTitle1, tvFirmwareWarnTitle2, tvFirmwareWarnTitle3, tvFirmwareWarnTitle4, updateButton);
                                                                                                }
                                                                                                // Reached when every view up to
                                                                                                // tv_firmware_warn_title4 exists but update_button
                                                                                                // does not.
                                                                                                i = R.id.update_button;
                                                                                            } else {
                                                                                                i = R.id.tv_firmware_warn_title4;
                                                                                            }
                                                                                        }
                                                                                    } else {
                                                                                        i = R.id.tv_firmware_warn_title2;
                                                                                    }
                                                                                } else {
                                                                                    i = R.id.tv_firmware_warn_title1;
                                                                                }
                                                                            } else {
                                                                                i = R.id.tv_firmware_warn_title;
                                                                            }
                                                                        } else {
                                                                            i = R.id.tv_firmware_warn_detail7;
                                                                        }
                                                                    } else {
                                                                        i = R.id.tv_firmware_warn_detail6;
                                                                    }
                                                                } else {
                                                                    i = R.id.tv_firmware_warn_detail5;
                                                                }
                                                            } else {
                                                                i = R.id.tv_firmware_warn_detail4;
                                                            }
                                                        } else {
                                                            i = R.id.tv_firmware_warn_detail3;
                                                        }
                                                    } else {
                                                        i = R.id.tv_firmware_warn_detail2;
                                                    }
                                                } else {
                                                    i = R.id.tv_firmware_warn_detail1;
                                                }
                                            } else {
                                                i = R.id.tv_firmware_title;
                                            }
                                        } else {
                                            i = R.id.tv_firmware_detail;
                                        }
                                    } else {
                                        i = R.id.tv_download_description;
                                    }
                                } else {
                                    i = R.id.status_text_view;
                                }
                            } else {
                                i = R.id.progress_view;
                            }
                        } else {
                            i = R.id.progress_text_view;
                        }
                    } else {
                        i = R.id.progress_bar;
                    }
                } else {
                    // A missing navigation view is reported here before
                    // ActivityHeadBlackBinding.bind is ever called, so the nested binding is never
                    // attempted on a null view.
                    i = R.id.navigation;
                }
            } else {
                i = R.id.cl_firmware_warn;
            }
        } else {
            i = R.id.cl_firmware_description;
        }
        // i names the first missing view in lookup order. For example, if progress_text_view and
        // update_button are both absent, the walk stops at progressTextView, i becomes
        // progress_text_view, and update_button is never searched. getResourceName returns the
        // full package:type/entry name that the message appends.
        String resourceName = view.getResources().getResourceName(i);
        // Failing with an exception rather than returning null means callers never receive a
        // holder with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityF039BluetoothOtaBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, so the root gets no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityF039BluetoothOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own ConstraintLayout root, which
        // bind needs; with true, inflate would return parent instead and the cast in bind would
        // not see this root. parent, when given, still supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.activity_f039_bluetooth_ota, parent, false);
        if (attachToParent) {
            // Attaching happens after inflation and before bind. A null parent with attachToParent
            // true throws NullPointerException here and no holder is returned.
            parent.addView(root);
        }
        return bind(root);
    }
}
