/*
 * Turns the activity_f053_multi_connection layout into an object whose final fields hold its
 * required child views. Both inflate overloads lead into the three-argument form, which inflates
 * the layout, optionally adds it to a parent and calls bind. bind resolves 12 required views in a
 * fixed order and either builds the immutable binding or throws an exception naming the first
 * missing one.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * Only bind constructs instances, so every field below is non-null in any binding a caller holds.
 */
public final class ActivityF053MultiConnectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Declared and cast as a TextView despite its prefix, so a layout that gives this ID to a view
     * of another class fails in bind with a ClassCastException.
     */
    @NonNull
    public final TextView ivBluetoothManagementSwitch;
    @NonNull
    public final ImageView ivBluetoothMultiSwitch;
    @NonNull
    public final ConstraintLayout layoutBluetoothManagement;
    @NonNull
    public final ConstraintLayout layoutBluetoothMulti;
    /**
     * A nested binding produced by ActivityHeadBlackBinding.bind from the view with ID navigation,
     * not a plain view.
     */
    @NonNull
    public final ActivityHeadBlackBinding navigation;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvBluetoothManagementDetail;
    @NonNull
    public final TextView tvBluetoothManagementTitle;
    @NonNull
    public final TextView tvBluetoothMultiDetail;
    @NonNull
    public final TextView tvBluetoothMultiTitle;
    /**
     * Typed as plain View, so bind accepts any view class under this ID without a cast.
     */
    @NonNull
    public final View vBluetoothManagementLine;
    @NonNull
    public final View vBluetoothMultiLine;

    /**
     * Stores the views bind already checked; it validates nothing itself.
     */
    private ActivityF053MultiConnectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivBluetoothManagementSwitch, @NonNull ImageView ivBluetoothMultiSwitch, @NonNull ConstraintLayout layoutBluetoothManagement, @NonNull ConstraintLayout layoutBluetoothMulti, @NonNull ActivityHeadBlackBinding navigation, @NonNull RecyclerView recyclerView, @NonNull TextView tvBluetoothManagementDetail, @NonNull TextView tvBluetoothManagementTitle, @NonNull TextView tvBluetoothMultiDetail, @NonNull TextView tvBluetoothMultiTitle, @NonNull View vBluetoothManagementLine, @NonNull View vBluetoothMultiLine) {
        this.rootView = rootView;
        this.ivBluetoothManagementSwitch = ivBluetoothManagementSwitch;
        this.ivBluetoothMultiSwitch = ivBluetoothMultiSwitch;
        this.layoutBluetoothManagement = layoutBluetoothManagement;
        this.layoutBluetoothMulti = layoutBluetoothMulti;
        this.navigation = navigation;
        this.recyclerView = recyclerView;
        this.tvBluetoothManagementDetail = tvBluetoothManagementDetail;
        this.tvBluetoothManagementTitle = tvBluetoothManagementTitle;
        this.tvBluetoothMultiDetail = tvBluetoothMultiDetail;
        this.tvBluetoothMultiTitle = tvBluetoothMultiTitle;
        this.vBluetoothManagementLine = vBluetoothManagementLine;
        this.vBluetoothMultiLine = vBluetoothMultiLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityF053MultiConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since the root is added with
     * parent.addView.
     */
    @NonNull
    public static ActivityF053MultiConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so inflate returns the new root rather than the parent; the
        // parent is still passed so its layout params apply.
        View root = inflater.inflate(R.layout.activity_f053_multi_connection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only if all earlier ones succeeded, and each one except the two line views
     * and navigation is cast to its field type. The first null ends the chain and leads to the
     * exception at the end.
     */
    @NonNull
    public static ActivityF053MultiConnectionBinding bind(@NonNull View rootView) {
        View navigationView;
        // id is updated before each lookup so that, on failure, it names the view that was not
        // found.
        int id = R.id.iv_bluetooth_management_switch;
        TextView ivBluetoothManagementSwitch = (TextView) rootView.findViewById(id);
        if (ivBluetoothManagementSwitch != null) {
            id = R.id.iv_bluetooth_multi_switch;
            ImageView ivBluetoothMultiSwitch = (ImageView) rootView.findViewById(id);
            if (ivBluetoothMultiSwitch != null) {
                id = R.id.layout_bluetooth_management;
                ConstraintLayout layoutBluetoothManagement = (ConstraintLayout) rootView.findViewById(id);
                if (layoutBluetoothManagement != null) {
                    id = R.id.layout_bluetooth_multi;
                    ConstraintLayout layoutBluetoothMulti = (ConstraintLayout) rootView.findViewById(id);
                    // navigation is looked up only after layout_bluetooth_multi is found, and id
                    // is set inside the condition so a missing navigation view is reported by its
                    // own ID.
                    if (layoutBluetoothMulti != null && (navigationView = rootView.findViewById((id = R.id.navigation))) != null) {
                        ActivityHeadBlackBinding navigation = ActivityHeadBlackBinding.bind(navigationView);
                        id = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
                        if (recyclerView != null) {
                            id = R.id.tv_bluetooth_management_detail;
                            TextView tvBluetoothManagementDetail = (TextView) rootView.findViewById(id);
                            if (tvBluetoothManagementDetail != null) {
                                id = R.id.tv_bluetooth_management_title;
                                TextView tvBluetoothManagementTitle = (TextView) rootView.findViewById(id);
                                if (tvBluetoothManagementTitle != null) {
                                    id = R.id.tv_bluetooth_multi_detail;
                                    TextView tvBluetoothMultiDetail = (TextView) rootView.findViewById(id);
                                    if (tvBluetoothMultiDetail != null) {
                                        id = R.id.tv_bluetooth_multi_title;
                                        TextView tvBluetoothMultiTitle = (TextView) rootView.findViewById(id);
                                        if (tvBluetoothMultiTitle != null) {
                                            id = R.id.v_bluetooth_management_line;
                                            // No cast here, matching the plain View field type.
                                            View vBluetoothManagementLine = rootView.findViewById(id);
                                            if (vBluetoothManagementLine != null) {
                                                id = R.id.v_bluetooth_multi_line;
                                                View vBluetoothMultiLine = rootView.findViewById(id);
                                                if (vBluetoothMultiLine != null) {
                                                    // Reached only after all 12 lookups succeed; the
                                                    // root is cast to ConstraintLayout for the
                                                    // constructor.
                                                    return new ActivityF053MultiConnectionBinding((ConstraintLayout) rootView, ivBluetoothManagementSwitch, ivBluetoothMultiSwitch, layoutBluetoothManagement, layoutBluetoothMulti, navigation, recyclerView, tvBluetoothManagementDetail, tvBluetoothManagementTitle, tvBluetoothMultiDetail, tvBluetoothMultiTitle, vBluetoothManagementLine, vBluetoothMultiLine);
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
        // Example: if the recyclerView ID is missing, the first four views and navigation are
        // found, id holds R.id.recyclerView, and the message ends with the resource name
        // id/recyclerView. Views after it are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
