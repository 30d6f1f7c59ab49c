/*
 * Wraps the activity_product_regist layout in a binding with a FrameLayout root holding eighteen
 * views: a button, five EditTexts, two ImageViews, a ProgressBar, a LinearLayout and eight
 * TextViews. inflate creates the tree and passes its root to bind. bind looks the views up in
 * declaration order and passes them to the private constructor once all are found. Lookup stops at
 * the first absent ID, which is reported in a NullPointerException. Fields are final, so the
 * binding refers to one inflated tree.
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

public final class ActivityProductRegistBinding implements ViewBinding {
    /**
     * Returned by getRoot; typed FrameLayout because bind casts the inflated root to that class.
     */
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

    /**
     * Shares its ID name with the progress bar in the noise optimization binding, but each bind
     * searches only its own root, so the two do not clash.
     */
    @NonNull
    public final ProgressBar pbWaitRegist;

    /**
     * Typed LinearLayout, so the element at rl_select_professional must be a LinearLayout or
     * subclass, or the assignment in bind throws ClassCastException.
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
     * Nineteen positional parameters, with five EditTexts and eight TextViews sharing types, so
     * swapping two same-typed arguments compiles but binds the wrong view to a field; the order
     * must match the call at the end of bind.
     */
    private ActivityProductRegistBinding(@NonNull FrameLayout rootView,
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

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductRegistBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no container layout params are applied and the caller attaches
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductRegistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so parent only supplies layout params; attaching is a
        // separate addView step.
        View root = inflater.inflate(R.layout.activity_product_regist, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent then throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing view throws while the root may
        // already be inside parent.
        return bind(root);
    }

    @NonNull
    public static ActivityProductRegistBinding bind(@NonNull View rootView) {
        // Each required view's ID is kept before its lookup so a missing one can be named.
        int id;
        // A break out of this labeled block skips the return and reaches the throw with id still
        // set to the failed lookup. Example: if et_number is absent, the button and three EditText
        // lookups succeed, id is set to R.id.et_number, and the message names that entry even if
        // later views are also missing.
        missingId: {
            id = R.id.btn_heat_regist;
            // findViewById searches rootView and its descendants and returns the first match, so
            // if an ID occurs twice in the layout, the first view found is bound.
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

            id = R.id.tv_server_phone;
            TextView tvServerPhone = rootView.findViewById(id);
            if (tvServerPhone == null) {
                break missingId;
            }

            // ClassCastException is thrown here if the layout's root element is not a FrameLayout.
            return new ActivityProductRegistBinding((FrameLayout) rootView, btnHeatRegist, etAge,
                    etIdCard, etName, etNumber, etSerialNumber, ivProfessionalSelect,
                    ivSerialNumberHelp, pbWaitRegist, rlSelectProfessional, tvAfterSaleDetails,
                    tvProductIdCard, tvProductName, tvProductNumber, tvProductRegistPhone,
                    tvProductSerial, tvSelectProfessional, tvServerPhone);
        }
        // getResourceName turns the failed int ID into its package:type/entry form so the
        // exception names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
