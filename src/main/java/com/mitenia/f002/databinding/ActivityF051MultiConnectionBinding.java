/*
 * Binds the views of the activity_f051_multi_connection layout to typed final fields. inflate
 * builds the view tree and passes it to bind, which looks up twelve child ids in a fixed order and
 * wraps the navigation view in its own binding. bind throws on the first id that has no view;
 * otherwise it passes every reference to the private constructor, so each field of a returned
 * instance is non-null and stays fixed.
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

public final class ActivityF051MultiConnectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Typed TextView although it is found under id iv_bluetooth_management_switch, so the view
     * with that id must be a TextView or subclass, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final TextView bluetoothManagementSwitchText;

    @NonNull
    public final ImageView bluetoothMultiSwitch;

    @NonNull
    public final ConstraintLayout bluetoothManagementLayout;

    @NonNull
    public final ConstraintLayout bluetoothMultiLayout;

    /**
     * Nested binding built by ActivityHeadBlackBinding.bind from the view with id navigation; that
     * view's children are reached through it.
     */
    @NonNull
    public final ActivityHeadBlackBinding navigation;

    /**
     * Only located here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView bluetoothManagementDetailText;

    @NonNull
    public final TextView bluetoothManagementTitleText;

    @NonNull
    public final TextView bluetoothMultiDetailText;

    @NonNull
    public final TextView bluetoothMultiTitleText;

    /**
     * This field and bluetoothMultiLine are typed plain View, so any view class under their ids is
     * accepted.
     */
    @NonNull
    public final View bluetoothManagementLine;

    @NonNull
    public final View bluetoothMultiLine;

    /**
     * Private, so instances come only from bind; the arguments are stored unchecked, and bind must
     * pass them in exactly this order because several neighbours share a type.
     */
    private ActivityF051MultiConnectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView ivBluetoothManagementSwitch, @NonNull ImageView ivBluetoothMultiSwitch,
            @NonNull ConstraintLayout layoutBluetoothManagement, @NonNull ConstraintLayout layoutBluetoothMulti,
            @NonNull ActivityHeadBlackBinding navigation, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvBluetoothManagementDetail, @NonNull TextView tvBluetoothManagementTitle,
            @NonNull TextView tvBluetoothMultiDetail, @NonNull TextView tvBluetoothMultiTitle,
            @NonNull View vBluetoothManagementLine, @NonNull View vBluetoothMultiLine) {
        this.rootLayout = rootView;
        this.bluetoothManagementSwitchText = ivBluetoothManagementSwitch;
        this.bluetoothMultiSwitch = ivBluetoothMultiSwitch;
        this.bluetoothManagementLayout = layoutBluetoothManagement;
        this.bluetoothMultiLayout = layoutBluetoothMulti;
        this.navigation = navigation;
        this.recyclerView = recyclerView;
        this.bluetoothManagementDetailText = tvBluetoothManagementDetail;
        this.bluetoothManagementTitleText = tvBluetoothManagementTitle;
        this.bluetoothMultiDetailText = tvBluetoothMultiDetail;
        this.bluetoothMultiTitleText = tvBluetoothMultiTitle;
        this.bluetoothManagementLine = vBluetoothManagementLine;
        this.bluetoothMultiLine = vBluetoothMultiLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityF051MultiConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityF051MultiConnectionBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // false is always passed to the inflater so that it returns the inflated layout rather
        // than the parent; root, when given, is still used to build the layout root's
        // LayoutParams.
        View view = inflater.inflate(R.layout.activity_f051_multi_connection, root, false);
        // root must be non-null when attachToRoot is true, since addView is called on it before
        // bind runs.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityF051MultiConnectionBinding bind(@NonNull View rootView) {
        // viewId always holds the id of the latest lookup, so when one returns null the ifs fall
        // through to the throw with viewId naming the missing view.
        int viewId = R.id.iv_bluetooth_management_switch;
        TextView bluetoothManagementSwitchText = rootView.findViewById(viewId);
        if (bluetoothManagementSwitchText != null) {
            viewId = R.id.iv_bluetooth_multi_switch;
            ImageView bluetoothMultiSwitch = rootView.findViewById(viewId);
            if (bluetoothMultiSwitch != null) {
                viewId = R.id.layout_bluetooth_management;
                ConstraintLayout bluetoothManagementLayout = rootView.findViewById(viewId);
                if (bluetoothManagementLayout != null) {
                    viewId = R.id.layout_bluetooth_multi;
                    ConstraintLayout bluetoothMultiLayout = rootView.findViewById(viewId);
                    if (bluetoothMultiLayout != null) {
                        viewId = R.id.navigation;
                        View navigationView = rootView.findViewById(viewId);
                        if (navigationView != null) {
                            // The navigation binding is built before the recyclerView lookup, so
                            // that call runs even if a later id turns out to be missing.
                            ActivityHeadBlackBinding navigationBinding = ActivityHeadBlackBinding.bind(navigationView);
                            viewId = R.id.recyclerView;
                            RecyclerView recyclerView = rootView.findViewById(viewId);
                            if (recyclerView != null) {
                                viewId = R.id.tv_bluetooth_management_detail;
                                TextView bluetoothManagementDetailText = rootView.findViewById(viewId);
                                if (bluetoothManagementDetailText != null) {
                                    viewId = R.id.tv_bluetooth_management_title;
                                    TextView bluetoothManagementTitleText = rootView.findViewById(viewId);
                                    if (bluetoothManagementTitleText != null) {
                                        viewId = R.id.tv_bluetooth_multi_detail;
                                        TextView bluetoothMultiDetailText = rootView.findViewById(viewId);
                                        if (bluetoothMultiDetailText != null) {
                                            viewId = R.id.tv_bluetooth_multi_title;
                                            TextView bluetoothMultiTitleText = rootView.findViewById(viewId);
                                            if (bluetoothMultiTitleText != null) {
                                                viewId = R.id.v_bluetooth_management_line;
                                                View bluetoothManagementLine = rootView.findViewById(viewId);
                                                if (bluetoothManagementLine != null) {
                                                    viewId = R.id.v_bluetooth_multi_line;
                                                    View bluetoothMultiLine = rootView.findViewById(viewId);
                                                    if (bluetoothMultiLine != null) {
                                                        // rootView must be a ConstraintLayout or this cast
                                                        // throws; the arguments follow the constructor's
                                                        // parameter order one for one.
                                                        return new ActivityF051MultiConnectionBinding((ConstraintLayout) rootView,
                                                                bluetoothManagementSwitchText, bluetoothMultiSwitch, bluetoothManagementLayout,
                                                                bluetoothMultiLayout, navigationBinding, recyclerView,
                                                                bluetoothManagementDetailText, bluetoothManagementTitleText,
                                                                bluetoothMultiDetailText, bluetoothMultiTitleText,
                                                                bluetoothManagementLine, bluetoothMultiLine);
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
        // Reached only after a failed lookup; the id's full resource name, in package:type/entry
        // form, goes into the message, so a missing recyclerView yields one ending in
        // id/recyclerView.
        String resourceName = rootView.getResources().getResourceName(viewId);
        // Only the first missing id in lookup order is reported, and no partial binding is ever
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
