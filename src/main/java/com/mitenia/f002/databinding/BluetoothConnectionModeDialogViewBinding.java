/*
 * Binds the bluetooth_connection_mode_dialog_view layout. The LinearLayout root holds a nested
 * LinearLayout, an ImageView and four TextViews for detail, determine, dismiss and title. inflate
 * builds the XML and hands the root to bind, which checks the six children in a fixed order and
 * throws on the first one it cannot find. The names of the fields differ from the layout IDs,
 * which all end in a view-type suffix except dismiss, so edits to the XML must keep the IDs that
 * bind uses.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class BluetoothConnectionModeDialogViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * A LinearLayout nested inside the LinearLayout root, found under ID default_LinearL; it is a
     * separate view from rootView.
     */
    @NonNull
    public final LinearLayout defaultLayout;
    /**
     * Found under ID detail_textV.
     */
    @NonNull
    public final TextView detailText;
    /**
     * Found under ID determine_textV.
     */
    @NonNull
    public final TextView determineText;
    /**
     * Found under ID dismiss, which, unlike the other children here, has no type suffix.
     */
    @NonNull
    public final TextView dismissText;
    /**
     * Found under ID icon_imageV.
     */
    @NonNull
    public final ImageView iconImage;
    /**
     * Found under ID title_textV.
     */
    @NonNull
    public final TextView titleText;

    private BluetoothConnectionModeDialogViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout defaultLayout, @NonNull TextView detailText, @NonNull TextView determineText, @NonNull TextView dismissText, @NonNull ImageView iconImage, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.defaultLayout = defaultLayout;
        this.detailText = detailText;
        this.determineText = determineText;
        this.dismissText = dismissText;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BluetoothConnectionModeDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static BluetoothConnectionModeDialogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bluetooth_connection_mode_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BluetoothConnectionModeDialogViewBinding bind(@NonNull View rootView) {
        // i holds the ID about to be looked up. The order is default_LinearL, detail_textV,
        // determine_textV, dismiss, icon_imageV, title_textV. If dismiss is missing, i names it
        // and the icon and title lookups never run.
        int i = R.id.default_LinearL;
        LinearLayout defaultLayout = (LinearLayout) rootView.findViewById(R.id.default_LinearL);
        if (defaultLayout != null) {
            i = R.id.detail_textV;
            TextView detailText = (TextView) rootView.findViewById(R.id.detail_textV);
            if (detailText != null) {
                i = R.id.determine_textV;
                TextView determineText = (TextView) rootView.findViewById(R.id.determine_textV);
                if (determineText != null) {
                    i = R.id.dismiss;
                    TextView dismissText = (TextView) rootView.findViewById(R.id.dismiss);
                    if (dismissText != null) {
                        i = R.id.icon_imageV;
                        ImageView iconImage = (ImageView) rootView.findViewById(R.id.icon_imageV);
                        if (iconImage != null) {
                            i = R.id.title_textV;
                            TextView titleText = (TextView) rootView.findViewById(R.id.title_textV);
                            if (titleText != null) {
                                // Reached only when all six children exist. The arguments follow
                                // the constructor order, which differs from the order of the
                                // lookups only in where the root comes first.
                                return new BluetoothConnectionModeDialogViewBinding((LinearLayout) rootView, defaultLayout, detailText, determineText, dismissText, iconImage, titleText);
                            }
                        }
                    }
                }
            }
        }
        // Only the first absent ID is reported. A layout missing both dismiss and title_textV
        // names dismiss, so fixing it can reveal the next missing view on the following run.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
