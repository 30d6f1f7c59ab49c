/*
 * Connects the activity_f049_bluetooth_ota layout to typed fields. Both inflate methods build the
 * view tree from that layout and pass its root to bind. bind finds every required child by id and
 * hands them all to the private constructor. A finished binding holds final references to the two
 * firmware ConstraintLayouts, the progress bar with its LinearLayout and texts, the status text,
 * the firmware and warning text fields, an update button, and a nested ActivityHeadBlackBinding
 * for the navigation view. bind may also be called directly on a tree inflated elsewhere, as long
 * as that tree uses the same ids and view types.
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

public final class ActivityF049BluetoothOtaBinding implements ViewBinding {
    /**
     * Top view of the layout, kept private and reached only through getRoot. bind casts the root
     * it receives to ConstraintLayout, so a root of any other type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clFirmwareDescription;
    @NonNull
    public final ConstraintLayout clFirmwareWarn;
    /**
     * Holds a binding rather than a raw View. bind builds it from the view found under
     * R.id.navigation.
     */
    @NonNull
    public final ActivityHeadBlackBinding navigation;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView progressTextView;
    /**
     * Typed as LinearLayout, so the element with id progress_view must be a LinearLayout or a
     * subclass, or the cast in bind throws.
     */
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
     * The seven warning detail texts and the five warning titles (tvFirmwareWarnTitle plus 1 to 4)
     * are separate fields with no array or list over them, so code that updates them all must name
     * each one.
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
    /**
     * Filled from R.id.update_button. The field name differs from both the id and the constructor
     * parameter update_button, so a search for one spelling misses the others.
     */
    @NonNull
    public final Button updateButton;

    /**
     * Private, so instances come only from bind, which calls it after every one of the
     * twenty-three lookups has returned non-null. The constructor stores the references without
     * checking them, and that order is what keeps all public fields non-null.
     */
    private ActivityF049BluetoothOtaBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFirmwareDescription, @NonNull ConstraintLayout clFirmwareWarn, @NonNull ActivityHeadBlackBinding navigation, @NonNull ProgressBar progressBar, @NonNull TextView progressTextView, @NonNull LinearLayout progressView, @NonNull TextView statusTextView, @NonNull TextView tvDownloadDescription, @NonNull TextView tvFirmwareDetail, @NonNull TextView tvFirmwareTitle, @NonNull TextView tvFirmwareWarnDetail1, @NonNull TextView tvFirmwareWarnDetail2, @NonNull TextView tvFirmwareWarnDetail3, @NonNull TextView tvFirmwareWarnDetail4, @NonNull TextView tvFirmwareWarnDetail5, @NonNull TextView tvFirmwareWarnDetail6, @NonNull TextView tvFirmwareWarnDetail7, @NonNull TextView tvFirmwareWarnTitle, @NonNull TextView tvFirmwareWarnTitle1, @NonNull TextView tvFirmwareWarnTitle2, @NonNull TextView tvFirmwareWarnTitle3, @NonNull TextView tvFirmwareWarnTitle4, @NonNull Button update_button) {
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
        this.updateButton = update_button;
    }

    /**
     * Returns the same ConstraintLayout that was passed to bind, on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
     * and the tree stays detached until the caller adds it somewhere.
     */
    @NonNull
    public static ActivityF049BluetoothOtaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced for
     * addView. When false, parent only serves to build the root's LayoutParams.
     */
    @NonNull
    public static ActivityF049BluetoothOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching. With true, LayoutInflater.inflate
        // returns the parent instead of the layout root, and bind needs the layout root to find
        // the children and to cast it to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_f049_bluetooth_ota, parent, false);
        if (attachToParent) {
            // addView appends the root after the parent's existing children, using the
            // LayoutParams made during inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children in a fixed order and stops at the first id that findViewById cannot
     * resolve in rootView or its descendants. A binding is built only when all twenty-three are
     * present. A child found under the right id but of another type fails at its cast with
     * ClassCastException instead of the named-id message below.
     */
    @NonNull
    public static ActivityF049BluetoothOtaBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int missingId = R.id.cl_firmware_description;
        ConstraintLayout clFirmwareDescription = (ConstraintLayout) rootView.findViewById(R.id.cl_firmware_description);
        if (clFirmwareDescription != null) {
            // Each step sets missingId before its lookup, never after, so at the throw it names
            // the lookup that failed rather than the last one that succeeded.
            missingId = R.id.cl_firmware_warn;
            ConstraintLayout clFirmwareWarn = (ConstraintLayout) rootView.findViewById(R.id.cl_firmware_warn);
            if (clFirmwareWarn != null) {
                missingId = R.id.navigation;
                // Kept as a plain View with no cast here, so any view type is accepted under
                // R.id.navigation at this point.
                View navigation = rootView.findViewById(R.id.navigation);
                if (navigation != null) {
                    // Runs before progress_bar is looked up, so the nested header binding is
                    // created even when a later lookup in this method then throws.
                    ActivityHeadBlackBinding navigationBinding = ActivityHeadBlackBinding.bind(navigation);
                    missingId = R.id.progress_bar;
                    ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
                    if (progressBar != null) {
                        missingId = R.id.progress_text_view;
                        TextView progressTextView = (TextView) rootView.findViewById(R.id.progress_text_view);
                        if (progressTextView != null) {
                            missingId = R.id.progress_view;
                            LinearLayout progressView = (LinearLayout) rootView.findViewById(R.id.progress_view);
                            if (progressView != null) {
                                missingId = R.id.status_text_view;
                                TextView statusTextView = (TextView) rootView.findViewById(R.id.status_text_view);
                                if (statusTextView != null) {
                                    missingId = R.id.tv_download_description;
                                    TextView tvDownloadDescription = (TextView) rootView.findViewById(R.id.tv_download_description);
                                    if (tvDownloadDescription != null) {
                                        missingId = R.id.tv_firmware_detail;
                                        TextView tvFirmwareDetail = (TextView) rootView.findViewById(R.id.tv_firmware_detail);
                                        if (tvFirmwareDetail != null) {
                                            missingId = R.id.tv_firmware_title;
                                            TextView tvFirmwareTitle = (TextView) rootView.findViewById(R.id.tv_firmware_title);
                                            if (tvFirmwareTitle != null) {
                                                missingId = R.id.tv_firmware_warn_detail1;
                                                TextView tvFirmwareWarnDetail1 = (TextView) rootView.findViewById(R.id.tv_firmware_warn_detail1);
                                                if (tvFirmwareWarnDetail1 != null) {
                                                    missingId = R.id.tv_firmware_warn_detail2;
                                                    TextView tvFirmwareWarnDetail2 = (TextView) rootView.findViewById(R.id.tv_firmware_warn_detail2);
                                                    if (tvFirmwareWarnDetail2 != null) {
                                                        missingId = R.id.tv_firmware_warn_detail3;
                                                        TextView tvFirmwareWarnDetail3 = (TextView) rootView.findViewById(R.id.tv_firmware_warn_detail3);
                                                        if (tvFirmwareWarnDetail3 != null) {
                                                            missingId = R.id.tv_firmware_warn_detail4;
                                                            TextView tvFirmwareWarnDetail4 = (TextView) rootView.findViewById(R.id.tv_firmware_warn_detail4);
                                                            if (tvFirmwareWarnDetail4 != null) {
                                                                missingId = R.id.tv_firmware_warn_detail5;
                                                                TextView tvFirmwareWarnDetail5 = (TextView) rootView.findViewById(R.id.tv_firmware_warn_detail5);
                                                                if (tvFirmwareWarnDetail5 != null) {
                                                                    missingId = R.id.tv_firmware_warn_detail6;
                                                                    TextView tvFirmwareWarnDetail6 = (TextView) rootView.findViewById(R.id.tv_firmware_warn_detail6);
                                                                    if (tvFirmwareWarnDetail6 != null) {
                                                                        missingId = R.id.tv_firmware_warn_detail7;
                                                                        TextView tvFirmwareWarnDetail7 = (TextView) rootView.findViewById(R.id.tv_firmware_warn_detail7);
                                                                        if (tvFirmwareWarnDetail7 != null) {
                                                                            missingId = R.id.tv_firmware_warn_title;
                                                                            TextView tvFirmwareWarnTitle = (TextView) rootView.findViewById(R.id.tv_firmware_warn_title);
                                                                            if (tvFirmwareWarnTitle != null) {
                                                                                missingId = R.id.tv_firmware_warn_title1;
                                                                                TextView tvFirmwareWarnTitle1 = (TextView) rootView.findViewById(R.id.tv_firmware_warn_title1);
                                                                                if (tvFirmwareWarnTitle1 != null) {
                                                                                    missingId = R.id.tv_firmware_warn_title2;
                                                                                    TextView tvFirmwareWarnTitle2 = (TextView) rootView.findViewById(R.id.tv_firmware_warn_title2);
                                                                                    if (tvFirmwareWarnTitle2 != null) {
                                                                                        missingId = R.id.tv_firmware_warn_title3;
                                                                                        TextView tvFirmwareWarnTitle3 = (TextView) rootView.findViewById(R.id.tv_firmware_warn_title3);
                                                                                        if (tvFirmwareWarnTitle3 != null) {
                                                                                            missingId = R.id.tv_firmware_warn_title4;
                                                                                            TextView tvFirmwareWarnTitle4 = (TextView) rootView.findViewById(R.id.tv_firmware_warn_title4);
                                                                                            if (tvFirmwareWarnTitle4 != null) {
                                                                                                missingId = R.id.update_button;
                                                                                                Button update_button = (Button) rootView.findViewById(R.id.update_button);
                                                                                                if (update_button != null) {
                                                                                                    // Reached only after all nested null checks pass.
                                                                                                    // rootView is cast here rather than at the top, so a
                                                                                                    // root of the wrong type is reported only once every
                                                                                                    // child has been found.
                                                                                                    return new ActivityF049BluetoothOtaBinding((ConstraintLayout) rootView, clFirmwareDescription, clFirmwareWarn, navigationBinding, progressBar, progressTextView, progressView, statusTextView, tvDownloadDescription, tvFirmwareDetail, tvFirmwareTitle, tvFirmwareWarnDetail1, tvFirmwareWarnDetail2, tvFirmwareWarnDetail3, tvFirmwareWarnDetail4, tvFirmwareWarnDetail5, tvFirmwareWarnDetail6, tvFirmwareWarnDetail7, tvFirmwareWarnTitle, tvFirmwareWarnTitle1, tvFirmwareWarnTitle2, tvFirmwareWarnTitle3, tvFirmwareWarnTitle4, update_button);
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
            }
        }
        // Every failed lookup falls through to here with missingId holding the id that returned
        // null. For example, if R.id.tv_firmware_warn_detail3 is absent, missingId was set to it
        // just before that lookup and no later assignment ran. getResourceName then turns it into
        // the package:id/tv_firmware_warn_detail3 form used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
