/*
 * Connects the activity_f049_multi_connection layout to typed fields. inflate builds the tree and
 * passes its root to bind, which resolves twelve required children by id and hands them to the
 * private constructor. The binding exposes two ConstraintLayouts, two title and two detail texts,
 * two switch views, two plain Views, a RecyclerView and a nested ActivityHeadBlackBinding for the
 * navigation view. bind can also be used on any tree that has the same ids and view types.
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

public final class ActivityF049MultiConnectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as TextView despite its prefix, and the two switch fields differ in type. bind casts
     * the management switch to TextView and the multi switch to ImageView, so the layout must
     * match each one.
     */
    @NonNull
    public final TextView ivBluetoothManagementSwitch;
    @NonNull
    public final ImageView ivBluetoothMultiSwitch;
    @NonNull
    public final ConstraintLayout layoutBluetoothManagement;
    @NonNull
    public final ConstraintLayout layoutBluetoothMulti;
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
     * Typed as plain View with no cast in bind, so any view class under
     * v_bluetooth_management_line is accepted. The same holds for vBluetoothMultiLine.
     */
    @NonNull
    public final View vBluetoothManagementLine;
    @NonNull
    public final View vBluetoothMultiLine;

    /**
     * Only bind calls this private constructor, after all twelve lookups succeed, so every public
     * field is non-null once a binding exists.
     */
    private ActivityF049MultiConnectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivBluetoothManagementSwitch, @NonNull ImageView ivBluetoothMultiSwitch, @NonNull ConstraintLayout layoutBluetoothManagement, @NonNull ConstraintLayout layoutBluetoothMulti, @NonNull ActivityHeadBlackBinding navigation, @NonNull RecyclerView recyclerView, @NonNull TextView tvBluetoothManagementDetail, @NonNull TextView tvBluetoothManagementTitle, @NonNull TextView tvBluetoothMultiDetail, @NonNull TextView tvBluetoothMultiTitle, @NonNull View vBluetoothManagementLine, @NonNull View vBluetoothMultiLine) {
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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityF049MultiConnectionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the root's layout_ attributes are ignored and the returned tree is
        // not attached to anything.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityF049MultiConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the returned view is the layout root bind
        // expects. Attaching is done below and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_f049_multi_connection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the children in declaration order and returns only if all are found; the first null
     * falls through to the throw. A wrong view type under a found id throws ClassCastException at
     * its cast rather than the named-id message.
     */
    @NonNull
    public static ActivityF049MultiConnectionBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int missingId = R.id.iv_bluetooth_management_switch;
        TextView ivBluetoothManagementSwitch = (TextView) rootView.findViewById(R.id.iv_bluetooth_management_switch);
        if (ivBluetoothManagementSwitch != null) {
            missingId = R.id.iv_bluetooth_multi_switch;
            ImageView ivBluetoothMultiSwitch = (ImageView) rootView.findViewById(R.id.iv_bluetooth_multi_switch);
            if (ivBluetoothMultiSwitch != null) {
                missingId = R.id.layout_bluetooth_management;
                ConstraintLayout layoutBluetoothManagement = (ConstraintLayout) rootView.findViewById(R.id.layout_bluetooth_management);
                if (layoutBluetoothManagement != null) {
                    missingId = R.id.layout_bluetooth_multi;
                    ConstraintLayout layoutBluetoothMulti = (ConstraintLayout) rootView.findViewById(R.id.layout_bluetooth_multi);
                    if (layoutBluetoothMulti != null) {
                        missingId = R.id.navigation;
                        View navigation = rootView.findViewById(R.id.navigation);
                        if (navigation != null) {
                            // The header binding is built as soon as the navigation view is found,
                            // before recyclerView and the later children are checked.
                            ActivityHeadBlackBinding navigationBinding = ActivityHeadBlackBinding.bind(navigation);
                            missingId = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
                            if (recyclerView != null) {
                                missingId = R.id.tv_bluetooth_management_detail;
                                TextView tvBluetoothManagementDetail = (TextView) rootView.findViewById(R.id.tv_bluetooth_management_detail);
                                if (tvBluetoothManagementDetail != null) {
                                    missingId = R.id.tv_bluetooth_management_title;
                                    TextView tvBluetoothManagementTitle = (TextView) rootView.findViewById(R.id.tv_bluetooth_management_title);
                                    if (tvBluetoothManagementTitle != null) {
                                        missingId = R.id.tv_bluetooth_multi_detail;
                                        TextView tvBluetoothMultiDetail = (TextView) rootView.findViewById(R.id.tv_bluetooth_multi_detail);
                                        if (tvBluetoothMultiDetail != null) {
                                            missingId = R.id.tv_bluetooth_multi_title;
                                            TextView tvBluetoothMultiTitle = (TextView) rootView.findViewById(R.id.tv_bluetooth_multi_title);
                                            if (tvBluetoothMultiTitle != null) {
                                                missingId = R.id.v_bluetooth_management_line;
                                                View vBluetoothManagementLine = rootView.findViewById(R.id.v_bluetooth_management_line);
                                                if (vBluetoothManagementLine != null) {
                                                    missingId = R.id.v_bluetooth_multi_line;
                                                    View vBluetoothMultiLine = rootView.findViewById(R.id.v_bluetooth_multi_line);
                                                    if (vBluetoothMultiLine != null) {
                                                        // rootView is cast to ConstraintLayout only here,
                                                        // after every child has been found.
                                                        return new ActivityF049MultiConnectionBinding((ConstraintLayout) rootView, ivBluetoothManagementSwitch, ivBluetoothMultiSwitch, layoutBluetoothManagement, layoutBluetoothMulti, navigationBinding, recyclerView, tvBluetoothManagementDetail, tvBluetoothManagementTitle, tvBluetoothMultiDetail, tvBluetoothMultiTitle, vBluetoothManagementLine, vBluetoothMultiLine);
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
        // missingId holds the last id assigned before a null lookup. For instance, if recyclerView
        // is absent, the message ends in id/recyclerView, because the assignment to
        // R.id.tv_bluetooth_management_detail never ran.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
