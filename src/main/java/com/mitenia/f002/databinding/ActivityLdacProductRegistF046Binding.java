/*
 * Wraps the activity_ldac_product_regist_f046 layout, exposing its FrameLayout root and eighteen
 * required child views as public final fields. It looks up the same ids, with the same view types
 * and in the same order, as the binding for activity_ldac_product_regist; the only difference is
 * which layout resource inflate loads. inflate builds the tree and calls bind, and bind checks
 * every id before the private constructor runs. The first missing id raises a NullPointerException
 * carrying its resource name, so a returned binding has no null fields.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * Keeps no state beyond view references taken from one inflated tree, all set once in the
 * constructor.
 */
public final class ActivityLdacProductRegistF046Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnHeatRegist;

    @NonNull
    public final EditText etAge;

    @NonNull
    public final EditText etIdCard;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etNumber;

    @NonNull
    public final EditText etSerialNumber;

    @NonNull
    public final ImageView ivProfessionalSelect;

    @NonNull
    public final ImageView ivSerialNumberHelp;

    @NonNull
    public final ProgressBar pbWaitRegist;

    /**
     * Typed as LinearLayout, so the layout must declare rl_select_professional on a LinearLayout
     * or subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout rlSelectProfessional;

    @NonNull
    public final TextView tvAfterSaleDetails;

    @NonNull
    public final TextView tvProductIdCard;

    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final TextView tvProductNumber;

    @NonNull
    public final TextView tvProductRegistPhone;

    @NonNull
    public final TextView tvProductSerial;

    @NonNull
    public final TextView tvSelectProfessional;

    @NonNull
    public final TextView tvServerPhone;

    /**
     * Reachable only from bind, after each of the eighteen lookups has returned a non-null view.
     */
    private ActivityLdacProductRegistF046Binding(@NonNull FrameLayout rootView,
            @NonNull Button btnHeatRegist, @NonNull EditText etAge, @NonNull EditText etIdCard,
            @NonNull EditText etName, @NonNull EditText etNumber, @NonNull EditText etSerialNumber,
            @NonNull ImageView ivProfessionalSelect, @NonNull ImageView ivSerialNumberHelp,
            @NonNull ProgressBar pbWaitRegist, @NonNull LinearLayout rlSelectProfessional,
            @NonNull TextView tvAfterSaleDetails, @NonNull TextView tvProductIdCard,
            @NonNull TextView tvProductName, @NonNull TextView tvProductNumber,
            @NonNull TextView tvProductRegistPhone, @NonNull TextView tvProductSerial,
            @NonNull TextView tvSelectProfessional, @NonNull TextView tvServerPhone) {
        this.rootView = rootView;
        this.btnHeatRegist = btnHeatRegist;
        this.etAge = etAge;
        this.etIdCard = etIdCard;
        this.etName = etName;
        this.etNumber = etNumber;
        this.etSerialNumber = etSerialNumber;
        this.ivProfessionalSelect = ivProfessionalSelect;
        this.ivSerialNumberHelp = ivSerialNumberHelp;
        this.pbWaitRegist = pbWaitRegist;
        this.rlSelectProfessional = rlSelectProfessional;
        this.tvAfterSaleDetails = tvAfterSaleDetails;
        this.tvProductIdCard = tvProductIdCard;
        this.tvProductName = tvProductName;
        this.tvProductNumber = tvProductNumber;
        this.tvProductRegistPhone = tvProductRegistPhone;
        this.tvProductSerial = tvProductSerial;
        this.tvSelectProfessional = tvSelectProfessional;
        this.tvServerPhone = tvServerPhone;
    }

    /**
     * Returns the FrameLayout root held since construction, not a fresh lookup.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent with no attachment, so the root comes back detached and without
     * parent-derived layout parameters.
     */
    @NonNull
    public static ActivityLdacProductRegistF046Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLdacProductRegistF046Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater; the addView that follows does it and
        // needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ldac_product_regist_f046, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLdacProductRegistF046Binding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the exception.
        int id;
        // Any null lookup breaks out to the throw after this block; the block itself always ends
        // in a return when no break happens.
        missingId: {
            // Checks run in this sequence, and only the first missing id is reported, even if
            // several later ones are also absent.
            id = R.id.btn_heat_regist;
            Button btnHeatRegist = rootView.findViewById(id);
            if (btnHeatRegist == null) {
                break missingId;
            }

            id = R.id.et_age;
            EditText etAge = rootView.findViewById(id);
            if (etAge == null) {
                break missingId;
            }

            id = R.id.et_id_card;
            EditText etIdCard = rootView.findViewById(id);
            if (etIdCard == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText etName = rootView.findViewById(id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_number;
            EditText etNumber = rootView.findViewById(id);
            if (etNumber == null) {
                break missingId;
            }

            id = R.id.et_serial_number;
            EditText etSerialNumber = rootView.findViewById(id);
            if (etSerialNumber == null) {
                break missingId;
            }

            id = R.id.iv_professional_select;
            ImageView ivProfessionalSelect = rootView.findViewById(id);
            if (ivProfessionalSelect == null) {
                break missingId;
            }

            id = R.id.iv_serial_number_help;
            ImageView ivSerialNumberHelp = rootView.findViewById(id);
            if (ivSerialNumberHelp == null) {
                break missingId;
            }

            id = R.id.pb_wait_regist;
            ProgressBar pbWaitRegist = rootView.findViewById(id);
            if (pbWaitRegist == null) {
                break missingId;
            }

            // The generic findViewById result is cast to LinearLayout here; a view of another
            // class under this id fails with ClassCastException before the null check.
            id = R.id.rl_select_professional;
            LinearLayout rlSelectProfessional = rootView.findViewById(id);
            if (rlSelectProfessional == null) {
                break missingId;
            }

            id = R.id.tv_after_sale_details;
            TextView tvAfterSaleDetails = rootView.findViewById(id);
            if (tvAfterSaleDetails == null) {
                break missingId;
            }

            id = R.id.tv_product_id_card;
            TextView tvProductIdCard = rootView.findViewById(id);
            if (tvProductIdCard == null) {
                break missingId;
            }

            id = R.id.tv_product_name;
            TextView tvProductName = rootView.findViewById(id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R.id.tv_product_number;
            TextView tvProductNumber = rootView.findViewById(id);
            if (tvProductNumber == null) {
                break missingId;
            }

            id = R.id.tv_product_regist_phone;
            TextView tvProductRegistPhone = rootView.findViewById(id);
            if (tvProductRegistPhone == null) {
                break missingId;
            }

            id = R.id.tv_product_serial;
            TextView tvProductSerial = rootView.findViewById(id);
            if (tvProductSerial == null) {
                break missingId;
            }

            id = R.id.tv_select_professional;
            TextView tvSelectProfessional = rootView.findViewById(id);
            if (tvSelectProfessional == null) {
                break missingId;
            }

            // Final lookup; past this check all eighteen references are known to be non-null.
            id = R.id.tv_server_phone;
            TextView tvServerPhone = rootView.findViewById(id);
            if (tvServerPhone == null) {
                break missingId;
            }

            // bind requires a FrameLayout root; a tree with any other root class fails at this
            // cast.
            return new ActivityLdacProductRegistF046Binding((FrameLayout) rootView, btnHeatRegist,
                    etAge, etIdCard, etName, etNumber, etSerialNumber, ivProfessionalSelect,
                    ivSerialNumberHelp, pbWaitRegist, rlSelectProfessional, tvAfterSaleDetails,
                    tvProductIdCard, tvProductName, tvProductNumber, tvProductRegistPhone,
                    tvProductSerial, tvSelectProfessional, tvServerPhone);
        }
        // id still holds the failed lookup, so getResourceName yields its package:id/name form for
        // the message, for example ending in id/et_number when only et_number is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
