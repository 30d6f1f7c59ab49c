/*
 * Wraps the activity_ldac_product_regist layout and exposes its FrameLayout root plus eighteen
 * required child views as public final fields: a button, five edit texts, two images, a progress
 * bar, a LinearLayout and eight text views. Either inflate overload produces the view tree and
 * passes it to bind. bind resolves every id in a fixed sequence and reaches the private
 * constructor only after all lookups succeed. The first id whose lookup returns null ends the
 * sequence with a NullPointerException naming that id. An instance therefore never holds a null
 * view, and holders of it can use every field directly without checks.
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
 * Holds only references to views owned by the inflated tree; it keeps no other state, and the
 * fields never change after construction.
 */
public final class ActivityLdacProductRegistBinding implements ViewBinding {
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
     * The view under rl_select_professional is held as a LinearLayout, so the layout must declare
     * that id on a LinearLayout or a subclass of it.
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
     * Private so that bind is the only way in; every argument it receives has already been checked
     * as non-null there.
     */
    private ActivityLdacProductRegistBinding(@NonNull FrameLayout rootView,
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
     * Returns the same FrameLayout that bind cast and stored, which is the view the inflater
     * produced.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the returned root has no parent layout
     * parameters until the caller adds it somewhere.
     */
    @NonNull
    public static ActivityLdacProductRegistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLdacProductRegistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is asked not to attach, whatever attachToParent says; the attachment step
        // below is separate and calls addView on parent, which must then be non-null.
        View root = inflater.inflate(R.layout.activity_ldac_product_regist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLdacProductRegistBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the exception.
        int id;
        // Leaving this block by break means one of the lookups below returned null; falling off
        // its end is impossible because its last statement returns.
        missingId: {
            // The check order below fixes which id is reported: if both btn_heat_regist and et_age
            // are absent, the message names btn_heat_regist, since the first break wins.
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

            // findViewById's generic result is converted to the declared type here, so a view of
            // an incompatible class under this id throws ClassCastException at this point rather
            // than the missing-view exception.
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

            // Last of the eighteen checks; reaching the line after it proves every field value is
            // non-null.
            id = R.id.tv_server_phone;
            TextView tvServerPhone = rootView.findViewById(id);
            if (tvServerPhone == null) {
                break missingId;
            }

            // The root must be a FrameLayout; bind fails here with ClassCastException if it is
            // given a tree whose root is some other view class.
            return new ActivityLdacProductRegistBinding((FrameLayout) rootView, btnHeatRegist,
                    etAge, etIdCard, etName, etNumber, etSerialNumber, ivProfessionalSelect,
                    ivSerialNumberHelp, pbWaitRegist, rlSelectProfessional, tvAfterSaleDetails,
                    tvProductIdCard, tvProductName, tvProductNumber, tvProductRegistPhone,
                    tvProductSerial, tvSelectProfessional, tvServerPhone);
        }
        // Example: with et_age absent, id still holds R.id.et_age when control arrives here, so
        // the message ends with that entry's full package:id/et_age name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
