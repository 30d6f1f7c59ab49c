/*
 * Binds the views of the activity_f051_bluetooth_ota layout to typed final fields, so callers can
 * reach each view without their own lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up every required id in a fixed order, wraps the navigation view in
 * its own binding, and only then calls the private constructor with every reference it found. If
 * any id has no view, bind throws instead of returning a partly filled object, so a returned
 * instance holds a non-null reference in each field. An instance keeps no other state and never
 * changes after construction.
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
 * Implementing ViewBinding lets generic code reach the layout root through getRoot, while the
 * typed public fields give direct access to each child view.
 */
public final class ActivityF051BluetoothOtaBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the view passed to bind, already cast
     * to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout firmwareDescriptionLayout;

    @NonNull
    public final ConstraintLayout firmwareWarnLayout;

    /**
     * Nested binding for the view with id navigation, built by ActivityHeadBlackBinding.bind
     * inside this class's bind, so that view's own children are reached through this object rather
     * than as fields here.
     */
    @NonNull
    public final ActivityHeadBlackBinding navigation;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressTextView;

    /**
     * A LinearLayout found under id progress_view; progressBar and progressTextView are looked up
     * separately from the whole tree, and nothing here checks whether they sit inside this group.
     */
    @NonNull
    public final LinearLayout progressView;

    @NonNull
    public final TextView statusTextView;

    @NonNull
    public final TextView downloadDescriptionText;

    @NonNull
    public final TextView firmwareDetailText;

    @NonNull
    public final TextView firmwareTitleText;

    /**
     * The numbered detail fields 1 to 7 and title fields 1 to 4 each come from the id with the
     * same suffix, so firmwareWarnDetail3Text is found under tv_firmware_warn_detail3;
     * firmwareWarnTitleText, with no number, has an id of its own.
     */
    @NonNull
    public final TextView firmwareWarnDetail1Text;

    @NonNull
    public final TextView firmwareWarnDetail2Text;

    @NonNull
    public final TextView firmwareWarnDetail3Text;

    @NonNull
    public final TextView firmwareWarnDetail4Text;

    @NonNull
    public final TextView firmwareWarnDetail5Text;

    @NonNull
    public final TextView firmwareWarnDetail6Text;

    @NonNull
    public final TextView firmwareWarnDetail7Text;

    @NonNull
    public final TextView firmwareWarnTitleText;

    @NonNull
    public final TextView firmwareWarnTitle1Text;

    @NonNull
    public final TextView firmwareWarnTitle2Text;

    @NonNull
    public final TextView firmwareWarnTitle3Text;

    @NonNull
    public final TextView firmwareWarnTitle4Text;

    @NonNull
    public final Button updateButton;

    /**
     * Private, so an instance can only come from bind or from the inflate methods that end in it;
     * it stores its arguments as given and checks none, relying on bind having rejected every
     * null.
     */
    private ActivityF051BluetoothOtaBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clFirmwareDescription, @NonNull ConstraintLayout clFirmwareWarn,
            @NonNull ActivityHeadBlackBinding navigation, @NonNull ProgressBar progressBar,
            @NonNull TextView progressTextView, @NonNull LinearLayout progressView, @NonNull TextView statusTextView,
            @NonNull TextView tvDownloadDescription, @NonNull TextView tvFirmwareDetail,
            @NonNull TextView tvFirmwareTitle, @NonNull TextView tvFirmwareWarnDetail1,
            @NonNull TextView tvFirmwareWarnDetail2, @NonNull TextView tvFirmwareWarnDetail3,
            @NonNull TextView tvFirmwareWarnDetail4, @NonNull TextView tvFirmwareWarnDetail5,
            @NonNull TextView tvFirmwareWarnDetail6, @NonNull TextView tvFirmwareWarnDetail7,
            @NonNull TextView tvFirmwareWarnTitle, @NonNull TextView tvFirmwareWarnTitle1,
            @NonNull TextView tvFirmwareWarnTitle2, @NonNull TextView tvFirmwareWarnTitle3,
            @NonNull TextView tvFirmwareWarnTitle4, @NonNull Button updateButton) {
        // bind's call must list its arguments in exactly this parameter order; most parameters
        // share the type TextView, so swapping two would still compile but wire the wrong view to
        // a field.
        this.rootLayout = rootView;
        this.firmwareDescriptionLayout = clFirmwareDescription;
        this.firmwareWarnLayout = clFirmwareWarn;
        this.navigation = navigation;
        this.progressBar = progressBar;
        this.progressTextView = progressTextView;
        this.progressView = progressView;
        this.statusTextView = statusTextView;
        this.downloadDescriptionText = tvDownloadDescription;
        this.firmwareDetailText = tvFirmwareDetail;
        this.firmwareTitleText = tvFirmwareTitle;
        this.firmwareWarnDetail1Text = tvFirmwareWarnDetail1;
        this.firmwareWarnDetail2Text = tvFirmwareWarnDetail2;
        this.firmwareWarnDetail3Text = tvFirmwareWarnDetail3;
        this.firmwareWarnDetail4Text = tvFirmwareWarnDetail4;
        this.firmwareWarnDetail5Text = tvFirmwareWarnDetail5;
        this.firmwareWarnDetail6Text = tvFirmwareWarnDetail6;
        this.firmwareWarnDetail7Text = tvFirmwareWarnDetail7;
        this.firmwareWarnTitleText = tvFirmwareWarnTitle;
        this.firmwareWarnTitle1Text = tvFirmwareWarnTitle1;
        this.firmwareWarnTitle2Text = tvFirmwareWarnTitle2;
        this.firmwareWarnTitle3Text = tvFirmwareWarnTitle3;
        this.firmwareWarnTitle4Text = tvFirmwareWarnTitle4;
        this.updateButton = updateButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates with no parent, so the layout's root gets no LayoutParams from a parent and is
     * attached nowhere; the caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static ActivityF051BluetoothOtaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityF051BluetoothOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
        // false is always passed to the inflater, even when attachToRoot is true, because with
        // true it would return the parent instead of the inflated layout, which bind could not
        // use; root is still passed so the inflater can build LayoutParams for the layout root
        // from it.
        View view = inflater.inflate(R.layout.activity_f051_bluetooth_ota, root, false);
        // With attachToRoot true, root must be non-null, since addView is called on it.
        if (attachToRoot) {
            root.addView(view);
        }
        // bind runs after the view has been added, so if an id is missing the exception comes
        // after root already holds the new view.
        return bind(view);
    }

    /**
     * Works on any view whose tree contains all the required ids, but rootView itself must be a
     * ConstraintLayout because it is cast to one when the binding is built.
     */
    @NonNull
    public static ActivityF051BluetoothOtaBinding bind(@NonNull View rootView) {
        // viewId is reassigned just before each lookup, so it always holds the id of the latest
        // attempt; when a lookup returns null the nested ifs fall straight through to the throw,
        // with viewId naming the view that was missing.
        int viewId = R.id.cl_firmware_description;
        ConstraintLayout firmwareDescriptionLayout = rootView.findViewById(viewId);
        if (firmwareDescriptionLayout != null) {
            viewId = R.id.cl_firmware_warn;
            ConstraintLayout firmwareWarnLayout = rootView.findViewById(viewId);
            if (firmwareWarnLayout != null) {
                viewId = R.id.navigation;
                // Looked up as a plain View, so any view class is accepted under this id;
                // ActivityHeadBlackBinding.bind is then called on it before any of the later ids
                // are checked.
                View navigationView = rootView.findViewById(viewId);
                if (navigationView != null) {
                    ActivityHeadBlackBinding navigationBinding = ActivityHeadBlackBinding.bind(navigationView);
                    viewId = R.id.progress_bar;
                    // findViewById takes its generic type from the assignment target, so each view
                    // found must be of the declared class or a subclass; a view of another class
                    // under progress_bar would raise ClassCastException here instead of reaching
                    // the null check.
                    ProgressBar progressBar = rootView.findViewById(viewId);
                    if (progressBar != null) {
                        viewId = R.id.progress_text_view;
                        TextView progressTextView = rootView.findViewById(viewId);
                        if (progressTextView != null) {
                            viewId = R.id.progress_view;
                            LinearLayout progressView = rootView.findViewById(viewId);
                            if (progressView != null) {
                                viewId = R.id.status_text_view;
                                TextView statusTextView = rootView.findViewById(viewId);
                                if (statusTextView != null) {
                                    viewId = R.id.tv_download_description;
                                    TextView downloadDescriptionText = rootView.findViewById(viewId);
                                    if (downloadDescriptionText != null) {
                                        viewId = R.id.tv_firmware_detail;
                                        TextView firmwareDetailText = rootView.findViewById(viewId);
                                        if (firmwareDetailText != null) {
                                            viewId = R.id.tv_firmware_title;
                                            TextView firmwareTitleText = rootView.findViewById(viewId);
                                            if (firmwareTitleText != null) {
                                                viewId = R.id.tv_firmware_warn_detail1;
                                                TextView firmwareWarnDetail1Text = rootView.findViewById(viewId);
                                                if (firmwareWarnDetail1Text != null) {
                                                    viewId = R.id.tv_firmware_warn_detail2;
                                                    TextView firmwareWarnDetail2Text = rootView.findViewById(viewId);
                                                    if (firmwareWarnDetail2Text != null) {
                                                        viewId = R.id.tv_firmware_warn_detail3;
                                                        TextView firmwareWarnDetail3Text = rootView.findViewById(viewId);
                                                        if (firmwareWarnDetail3Text != null) {
                                                            viewId = R.id.tv_firmware_warn_detail4;
                                                            TextView firmwareWarnDetail4Text = rootView.findViewById(viewId);
                                                            if (firmwareWarnDetail4Text != null) {
                                                                viewId = R.id.tv_firmware_warn_detail5;
                                                                TextView firmwareWarnDetail5Text = rootView.findViewById(viewId);
                                                                if (firmwareWarnDetail5Text != null) {
                                                                    viewId = R.id.tv_firmware_warn_detail6;
                                                                    TextView firmwareWarnDetail6Text = rootView.findViewById(viewId);
                                                                    if (firmwareWarnDetail6Text != null) {
                                                                        viewId = R.id.tv_firmware_warn_detail7;
                                                                        TextView firmwareWarnDetail7Text = rootView.findViewById(viewId);
                                                                        if (firmwareWarnDetail7Text != null) {
                                                                            viewId = R.id.tv_firmware_warn_title;
                                                                            TextView firmwareWarnTitleText = rootView.findViewById(viewId);
                                                                            if (firmwareWarnTitleText != null) {
                                                                                viewId = R.id.tv_firmware_warn_title1;
                                                                                TextView firmwareWarnTitle1Text = rootView.findViewById(viewId);
                                                                                if (firmwareWarnTitle1Text != null) {
                                                                                    viewId = R.id.tv_firmware_warn_title2;
                                                                                    TextView firmwareWarnTitle2Text = rootView.findViewById(viewId);
                                                                                    if (firmwareWarnTitle2Text != null) {
                                                                                        viewId = R.id.tv_firmware_warn_title3;
                                                                                        TextView firmwareWarnTitle3Text = rootView.findViewById(viewId);
                                                                                        if (firmwareWarnTitle3Text != null) {
                                                                                            viewId = R.id.tv_firmware_warn_title4;
                                                                                            TextView firmwareWarnTitle4Text = rootView.findViewById(viewId);
                                                                                            if (firmwareWarnTitle4Text != null) {
                                                                                                viewId = R.id.update_button;
                                                                                                Button updateButton = rootView.findViewById(viewId);
                                                                                                // The last lookup; getting here means all twenty
                                                                                                // earlier ids resolved and the navigation binding
                                                                                                // was built.
                                                                                                if (updateButton != null) {
                                                                                                    // The cast throws ClassCastException if rootView is
                                                                                                    // not a ConstraintLayout, which happens only after
                                                                                                    // all lookups have succeeded.
                                                                                                    return new ActivityF051BluetoothOtaBinding((ConstraintLayout) rootView,
                                                                                                            firmwareDescriptionLayout, firmwareWarnLayout, navigationBinding,
                                                                                                            progressBar, progressTextView, progressView, statusTextView,
                                                                                                            downloadDescriptionText, firmwareDetailText, firmwareTitleText,
                                                                                                            firmwareWarnDetail1Text, firmwareWarnDetail2Text,
                                                                                                            firmwareWarnDetail3Text, firmwareWarnDetail4Text,
                                                                                                            firmwareWarnDetail5Text, firmwareWarnDetail6Text,
                                                                                                            firmwareWarnDetail7Text, firmwareWarnTitleText,
                                                                                                            firmwareWarnTitle1Text, firmwareWarnTitle2Text,
                                                                                                            firmwareWarnTitle3Text, firmwareWarnTitle4Text,
                                                                                                            updateButton);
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
        // Reached only when some lookup returned null; getResourceName turns that id into its full
        // name in the package:type/entry form, so a missing update_button yields a message ending
        // in id/update_button.
        String resourceName = rootView.getResources().getResourceName(viewId);
        // Throwing rather than returning null means callers of bind and inflate never get a
        // partial binding; the message names only the first missing id in lookup order, even if
        // later ones are missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
