/*
 * Binds activity_musicwarehouse, whose root is a MusicFrameLayout holding a stop button, two
 * ImageViews, a LinearLayout and a TextView. bind treats the root itself as allSfl and then looks
 * up the five children in order. It throws an exception naming the first missing child. The
 * inflate overloads inflate the layout and delegate to bind.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.MusicFrameLayout;

public final class ActivityMusicwarehouseBinding implements ViewBinding {
    @NonNull
    private final MusicFrameLayout rootLayout;
    /**
     * allSfl is the same object as rootLayout, not a separate child, so allSfl and getRoot return
     * one view.
     */
    @NonNull
    public final MusicFrameLayout allSfl;
    @NonNull
    public final Button btnStopScan;
    @NonNull
    public final ImageView ivScanBg;
    @NonNull
    public final ImageView ivScanSerch;
    @NonNull
    public final LinearLayout llScanState;
    @NonNull
    public final TextView tvScanFolde;

    private ActivityMusicwarehouseBinding(@NonNull MusicFrameLayout rootView,
            @NonNull MusicFrameLayout allSfl, @NonNull Button btnStopScan,
            @NonNull ImageView ivScanBg, @NonNull ImageView ivScanSerch,
            @NonNull LinearLayout llScanState, @NonNull TextView tvScanFolde) {
        this.rootLayout = rootView;
        this.allSfl = allSfl;
        this.btnStopScan = btnStopScan;
        this.ivScanBg = ivScanBg;
        this.ivScanSerch = ivScanSerch;
        this.llScanState = llScanState;
        this.tvScanFolde = tvScanFolde;
    }

    @NonNull
    public static ActivityMusicwarehouseBinding bind(@NonNull View rootView) {
        // viewId names the lookup in progress. For example, if iv_scan_serch is absent,
        // btn_stop_scan and iv_scan_bg resolve first, and then the exception names iv_scan_serch.
        int viewId;
        // No lookup is made for allSfl. This cast runs before any child search, so a root of
        // another type throws ClassCastException before any missing-view error.
        MusicFrameLayout allSfl = (MusicFrameLayout) rootView;

        do {
        viewId = R.id.btn_stop_scan;
        Button btnStopScan = rootView.findViewById(R.id.btn_stop_scan);
        if (btnStopScan == null) {
            break;
        }
        viewId = R.id.iv_scan_bg;
        ImageView ivScanBg = rootView.findViewById(R.id.iv_scan_bg);
        if (ivScanBg == null) {
            break;
        }
        viewId = R.id.iv_scan_serch;
        ImageView ivScanSerch = rootView.findViewById(R.id.iv_scan_serch);
        if (ivScanSerch == null) {
            break;
        }
        viewId = R.id.ll_scan_state;
        LinearLayout llScanState = rootView.findViewById(R.id.ll_scan_state);
        if (llScanState == null) {
            break;
        }
        viewId = R.id.tv_scan_folde;
        TextView tvScanFolde = rootView.findViewById(R.id.tv_scan_folde);
        if (tvScanFolde == null) {
            break;
        }
        // This cast repeats the one made for allSfl and cannot fail once that earlier cast has
        // passed.
        return new ActivityMusicwarehouseBinding((MusicFrameLayout) rootView, allSfl, btnStopScan, ivScanBg,
                ivScanSerch, llScanState, tvScanFolde);
        } while (false);
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityMusicwarehouseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMusicwarehouseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, and the root is added before bind checks
        // its children.
        View root = inflater.inflate(R.layout.activity_musicwarehouse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public MusicFrameLayout getRoot() {
        return rootLayout;
    }
}
