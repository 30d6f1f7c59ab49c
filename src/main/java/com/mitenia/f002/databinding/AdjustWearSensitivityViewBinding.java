/*
 * Holds typed references to the views of the adjust_wear_sensitivity_view layout. The root is a
 * LinearLayout. It also holds a back TextView, one more TextView named yingyong, and for each of a
 * left and a right side a detail TextView, a SeekBar, an ImageView and a TextView. Callers get an
 * instance from inflate, which builds the layout from XML and passes the root to bind, or from
 * bind directly on a view inflated elsewhere. bind looks up each child by ID in a fixed order and
 * throws on the first one it cannot find, so a returned instance has every field set.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and getRoot hands back
 * exactly the view that was passed to bind.
 */
public final class AdjustWearSensitivityViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView back;
    @NonNull
    public final TextView leftDetail;
    @NonNull
    public final SeekBar leftSeekbar;
    @NonNull
    public final ImageView leftWearImageV;
    @NonNull
    public final TextView leftWearTextView;
    @NonNull
    public final TextView rightDetail;
    @NonNull
    public final SeekBar rightSeekbar;
    @NonNull
    public final ImageView rightWearImageV;
    @NonNull
    public final TextView rightWearTextView;
    @NonNull
    public final TextView yingyong;

    /**
     * Stores the views as given and checks nothing itself; the non-null guarantee on every field
     * comes only from the lookups in bind.
     */
    private AdjustWearSensitivityViewBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull TextView leftDetail, @NonNull SeekBar leftSeekbar, @NonNull ImageView leftWearImageV, @NonNull TextView leftWearTextView, @NonNull TextView rightDetail, @NonNull SeekBar rightSeekbar, @NonNull ImageView rightWearImageV, @NonNull TextView rightWearTextView, @NonNull TextView yingyong) {
        this.rootView = rootView;
        this.back = back;
        this.leftDetail = leftDetail;
        this.leftSeekbar = leftSeekbar;
        this.leftWearImageV = leftWearImageV;
        this.leftWearTextView = leftWearTextView;
        this.rightDetail = rightDetail;
        this.rightSeekbar = rightSeekbar;
        this.rightWearImageV = rightWearImageV;
        this.rightWearTextView = rightWearTextView;
        this.yingyong = yingyong;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
     * methods on the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the inflater cannot build layout parameters for the root, so layout_
     * attributes on the root element of the XML are not applied by this call.
     */
    @NonNull
    public static AdjustWearSensitivityViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static AdjustWearSensitivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false and attaches by hand below. A parent, when given, is still used to
        // build the root's layout parameters, and the inflater returns the layout's own root
        // rather than the parent it would return when attaching.
        View root = inflater.inflate(R.layout.adjust_wear_sensitivity_view, parent, false);
        // A true flag with a null parent throws NullPointerException here, so callers that attach
        // must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout or the cast at construction throws ClassCastException; the
     * children may sit anywhere in its subtree, since findViewById searches the whole tree.
     */
    @NonNull
    public static AdjustWearSensitivityViewBinding bind(@NonNull View rootView) {
        // missingId is set to each ID just before its lookup, so it names the view that stopped
        // the chain. For example, if left_detail is absent, missingId holds R.id.left_detail and
        // the lookups for the eight later views never run.
        int missingId = R.id.back;
        TextView back = (TextView) rootView.findViewById(R.id.back);
        if (back != null) {
            missingId = R.id.left_detail;
            TextView leftDetail = (TextView) rootView.findViewById(R.id.left_detail);
            if (leftDetail != null) {
                missingId = R.id.left_seekbar;
                SeekBar leftSeekbar = (SeekBar) rootView.findViewById(R.id.left_seekbar);
                if (leftSeekbar != null) {
                    missingId = R.id.left_wear_imageV_xs;
                    // The layout ID here ends in _xs while the field is leftWearImageV, so when
                    // editing the XML, match views by these IDs, not by field names.
                    ImageView leftWearImageV = (ImageView) rootView.findViewById(R.id.left_wear_imageV_xs);
                    if (leftWearImageV != null) {
                        missingId = R.id.left_wear_textView_xs;
                        TextView leftWearTextView = (TextView) rootView.findViewById(R.id.left_wear_textView_xs);
                        if (leftWearTextView != null) {
                            missingId = R.id.right_detail;
                            TextView rightDetail = (TextView) rootView.findViewById(R.id.right_detail);
                            if (rightDetail != null) {
                                missingId = R.id.right_seekbar;
                                SeekBar rightSeekbar = (SeekBar) rootView.findViewById(R.id.right_seekbar);
                                if (rightSeekbar != null) {
                                    missingId = R.id.right_wear_imageV_xs;
                                    ImageView rightWearImageV = (ImageView) rootView.findViewById(R.id.right_wear_imageV_xs);
                                    if (rightWearImageV != null) {
                                        missingId = R.id.right_wear_textView_xs;
                                        TextView rightWearTextView = (TextView) rootView.findViewById(R.id.right_wear_textView_xs);
                                        if (rightWearTextView != null) {
                                            missingId = R.id.yingyong;
                                            TextView yingyong = (TextView) rootView.findViewById(R.id.yingyong);
                                            if (yingyong != null) {
                                                // Reached only when all ten lookups returned a view;
                                                // the arguments follow the constructor's parameter
                                                // order.
                                                return new AdjustWearSensitivityViewBinding((LinearLayout) rootView, back, leftDetail, leftSeekbar, leftWearImageV, leftWearTextView, rightDetail, rightSeekbar, rightWearImageV, rightWearTextView, yingyong);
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
        // getResourceName turns the integer ID into its package:type/entry name, so the message
        // names the view, such as an id/right_seekbar entry, instead of showing a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
