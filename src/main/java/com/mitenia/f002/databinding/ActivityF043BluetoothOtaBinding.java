/*
 * Keeps typed references to the views of the activity_f043_bluetooth_ota layout: two firmware
 * sections, the included black header, a progress group with bar and text, a status line, title
 * and warning texts, and an update button. inflate turns the layout into a view tree and passes it
 * to bind, and bind can also be called on a tree inflated elsewhere. bind checks the ids one at a
 * time in a fixed order and stops at the first absent one, throwing a NullPointerException that
 * names it; otherwise it calls the private constructor. The constructor is reachable only from
 * bind, so each field of an instance is non-null and, being final, never reassigned.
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
 * F043 OTA 升级界面.
 */
public final class ActivityF043BluetoothOtaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clFirmwareDescription;
    @NonNull
    public final ConstraintLayout clFirmwareWarn;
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
     * Called only from bind, after each lookup returned non-null. Its 24 arguments are positional
     * and many share the TextView type, so a swapped pair still compiles; adding a view means
     * updating the fields, this signature and the call in bind in the same order.
     */
    private ActivityF043BluetoothOtaBinding(@NonNull ConstraintLayout rootView, 
            @NonNull ConstraintLayout clFirmwareDescription, @NonNull ConstraintLayout clFirmwareWarn, 
            @NonNull ActivityHeadBlackBinding navigation, @NonNull ProgressBar progressBar, 
            @NonNull TextView progressTextView, @NonNull LinearLayout progressView, 
            @NonNull TextView statusTextView, @NonNull TextView tvDownloadDescription, 
            @NonNull TextView tvFirmwareDetail, @NonNull TextView tvFirmwareTitle,
             @NonNull TextView tvFirmwareWarnDetail1, 
            @NonNull TextView tvFirmwareWarnDetail2, @NonNull TextView tvFirmwareWarnDetail3,
             @NonNull TextView tvFirmwareWarnDetail4, 
            @NonNull TextView tvFirmwareWarnDetail5, @NonNull TextView tvFirmwareWarnDetail6,
             @NonNull TextView tvFirmwareWarnDetail7, 
            @NonNull TextView tvFirmwareWarnTitle, @NonNull TextView tvFirmwareWarnTitle1,
             @NonNull TextView tvFirmwareWarnTitle2, 
            @NonNull TextView tvFirmwareWarnTitle3, @NonNull TextView tvFirmwareWarnTitle4,
             @NonNull Button updateButton) {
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

     @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityF043BluetoothOtaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

     @NonNull
    public static ActivityF043BluetoothOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded, because inflating with it set would return the parent
        // rather than the layout root and bind would then search from the wrong view; a non-null
        // parent still supplies the root's layout params.
        View view = inflater.inflate(R.layout.activity_f043_bluetooth_ota, parent, false);
        if (attachToParent) {
            // Precondition: attachToParent true needs a non-null parent, since attaching happens
            // here, before bind runs.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityF043BluetoothOtaBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.cl_firmware_description;
            // findViewById also checks rootView itself and returns the first match in the tree, so
            // with a duplicated id it binds whichever view the search reaches first.
            ConstraintLayout clFirmwareDescription = (ConstraintLayout) rootView.findViewById(id);
            if (clFirmwareDescription == null) {
                break missingId;
            }

            id = R.id.cl_firmware_warn;
            ConstraintLayout clFirmwareWarn = (ConstraintLayout) rootView.findViewById(id);
            if (clFirmwareWarn == null) {
                break missingId;
            }

            id = R.id.navigation;
            View navigation = rootView.findViewById(id);
            if (navigation == null) {
                break missingId;
            }
            // The header is bound before progress_bar is looked up, so an exception from this call
            // ends bind with no later id checked.
            ActivityHeadBlackBinding binding_navigation = ActivityHeadBlackBinding.bind(navigation);

            id = R.id.progress_bar;
            // A view with this id but of another class makes the cast throw ClassCastException
            // instead of taking the missing-view path.
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_text_view;
            TextView progressTextView = (TextView) rootView.findViewById(id);
            if (progressTextView == null) {
                break missingId;
            }

            id = R.id.progress_view;
            LinearLayout progressView = (LinearLayout) rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.status_text_view;
            TextView statusTextView = (TextView) rootView.findViewById(id);
            if (statusTextView == null) {
                break missingId;
            }

            id = R.id.tv_download_description;
            TextView tvDownloadDescription = (TextView) rootView.findViewById(id);
            if (tvDownloadDescription == null) {
                break missingId;
            }

            id = R.id.tv_firmware_detail;
            TextView tvFirmwareDetail = (TextView) rootView.findViewById(id);
            if (tvFirmwareDetail == null) {
                break missingId;
            }

            id = R.id.tv_firmware_title;
            TextView tvFirmwareTitle = (TextView) rootView.findViewById(id);
            if (tvFirmwareTitle == null) {
                break missingId;
            }

            id = R.id.tv_firmware_warn_detail1;
            // Worked case: if tv_firmware_warn_detail3 is absent, detail1 and detail2 are found,
            // id becomes R.id.tv_firmware_warn_detail3, the break jumps to the throw, and the
            // message ends in "id/tv_firmware_warn_detail3"; details 4 to 7 are never looked up.
            TextView tvFirmwareWarnDetail1 = (TextView) rootView.findViewById(id);
            if (tvFirmwareWarnDetail1 == null) {
                break missingId;
            }

            id = R.id.tv_firmware_warn_detail2;
            TextView tvFirmwareWarnDetail2 = (TextView) rootView.findViewById(id);
            if (tvFirmwareWarnDetail2 == null) {
                break missingId;
            }

            id = R.id.tv_firmware_warn_detail3;
            TextView tvFirmwareWarnDetail3 = (TextView) rootView.findViewById(id);
            if (tvFirmwareWarnDetail3 == null) {
                break missingId;
            }

            id = R.id.tv_firmware_warn_detail4;
            TextView tvFirmwareWarnDetail4 = (TextView) rootView.findViewById(id);
            if (tvFirmwareWarnDetail4 == null) {
                break missingId;
            }

            id = R.id.tv_firmware_warn_detail5;
            TextView tvFirmwareWarnDetail5 = (TextView) rootView.findViewById(id);
            if (tvFirmwareWarnDetail5 == null) {
                break missingId;
            }

            id = R.id.tv_firmware_warn_detail6;
            TextView tvFirmwareWarnDetail6 = (TextView) rootView.findViewById(id);
            if (tvFirmwareWarnDetail6 == null) {
                break missingId;
            }

            id = R.id.tv_firmware_warn_detail7;
            TextView tvFirmwareWarnDetail7 = (TextView) rootView.findViewById(id);
            if (tvFirmwareWarnDetail7 == null) {
                break missingId;
            }

            id = R.id.tv_firmware_warn_title;
            TextView tvFirmwareWarnTitle = (TextView) rootView.findViewById(id);
            if (tvFirmwareWarnTitle == null) {
                break missingId;
            }

            id = R.id.tv_firmware_warn_title1;
            TextView tvFirmwareWarnTitle1 = (TextView) rootView.findViewById(id);
            if (tvFirmwareWarnTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_firmware_warn_title2;
            TextView tvFirmwareWarnTitle2 = (TextView) rootView.findViewById(id);
            if (tvFirmwareWarnTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_firmware_warn_title3;
            TextView tvFirmwareWarnTitle3 = (TextView) rootView.findViewById(id);
            if (tvFirmwareWarnTitle3 == null) {
                break missingId;
            }

            id = R.id.tv_firmware_warn_title4;
            TextView tvFirmwareWarnTitle4 = (TextView) rootView.findViewById(id);
            if (tvFirmwareWarnTitle4 == null) {
                break missingId;
            }

            id = R.id.update_button;
            // Last of the 23 lookups; reaching the return below means each of them found a view.
            Button updateButton = (Button) rootView.findViewById(id);
            if (updateButton == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all children were found, so a
            // root of any other class throws ClassCastException at this point.
            return new ActivityF043BluetoothOtaBinding((ConstraintLayout) rootView,
                    clFirmwareDescription, clFirmwareWarn, binding_navigation, progressBar,
                    progressTextView, progressView, statusTextView, tvDownloadDescription,
                    tvFirmwareDetail, tvFirmwareTitle, tvFirmwareWarnDetail1, tvFirmwareWarnDetail2,
                    tvFirmwareWarnDetail3, tvFirmwareWarnDetail4, tvFirmwareWarnDetail5,
                    tvFirmwareWarnDetail6, tvFirmwareWarnDetail7, tvFirmwareWarnTitle,
                    tvFirmwareWarnTitle1, tvFirmwareWarnTitle2, tvFirmwareWarnTitle3,
                    tvFirmwareWarnTitle4, updateButton);
        }
        // Reported as the full resource name, e.g. "com.mitenia.f002:id/update_button", rather
        // than the raw int id.
        String missingId = rootView.getResources().getResourceName(id);
        // Because the constructor was never reached, no partly filled binding can escape; the
        // caller gets only this exception carrying the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
