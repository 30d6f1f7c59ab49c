/*
 * Binds the fragment_zao layout's six child views, among them a BeatCircleColumnView and three
 * buttons, to the fields of a holder that never changes after construction. Both inflate overloads
 * end in bind, which checks the ids in order and throws with the resource name of the first
 * missing id.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.BeatCircleColumnView;
import com.mitenia.view.FractionTranslateLayout;

public final class FragmentZaoBinding implements ViewBinding {
    @NonNull
    private final FractionTranslateLayout rootLayout;

    /**
     * Filled from R.id.bcc. The buttons below come from the btn_set_ ids, earIcon from iv_zao_ear
     * and zaoLayout from ll_zao.
     */
    @NonNull
    public final BeatCircleColumnView beatCircleView;

    @NonNull
    public final Button jiangzaoButton;

    @NonNull
    public final Button jigtingButton;

    @NonNull
    public final Button putongButton;

    @NonNull
    public final ImageView earIcon;

    @NonNull
    public final LinearLayout zaoLayout;

    private FragmentZaoBinding(@NonNull FractionTranslateLayout rootView,
            @NonNull BeatCircleColumnView bcc, @NonNull Button btnSetJiangzao,
            @NonNull Button btnSetJigting, @NonNull Button btnSetPutong, @NonNull ImageView ivZaoEar,
            @NonNull LinearLayout llZao) {
        this.rootLayout = rootView;
        this.beatCircleView = bcc;
        this.jiangzaoButton = btnSetJiangzao;
        this.jigtingButton = btnSetJigting;
        this.putongButton = btnSetPutong;
        this.earIcon = ivZaoEar;
        this.zaoLayout = llZao;
    }

    @Override
    @NonNull
    public FractionTranslateLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentZaoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZaoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so that inflate returns the new root for bind to search. parent, if
        // given, only supplies layout parameters, and attachToParent set to true with a null
        // parent fails in addView.
        View root = inflater.inflate(R.layout.fragment_zao, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentZaoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup so the code after the block can name the failing
            // view; the first missing id stops the search.
            id = R.id.bcc;
            BeatCircleColumnView bcc = rootView.findViewById(id);
            if (bcc == null) {
                break missingId;
            }

            id = R.id.btn_set_jiangzao;
            Button btnSetJiangzao = rootView.findViewById(id);
            if (btnSetJiangzao == null) {
                break missingId;
            }

            id = R.id.btn_set_jigting;
            Button btnSetJigting = rootView.findViewById(id);
            if (btnSetJigting == null) {
                break missingId;
            }

            id = R.id.btn_set_putong;
            Button btnSetPutong = rootView.findViewById(id);
            if (btnSetPutong == null) {
                break missingId;
            }

            id = R.id.iv_zao_ear;
            ImageView ivZaoEar = rootView.findViewById(id);
            if (ivZaoEar == null) {
                break missingId;
            }

            id = R.id.ll_zao;
            LinearLayout llZao = rootView.findViewById(id);
            if (llZao == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FractionTranslateLayout; another root type
            // throws ClassCastException here.
            return new FragmentZaoBinding((FractionTranslateLayout) rootView, bcc, btnSetJiangzao,
                    btnSetJigting, btnSetPutong, ivZaoEar, llZao);
        }
        // Reached only through a break. getResourceName turns the int id into its package:id/name
        // form, so a missing first button reads as com.mitenia.f002:id/btn_set_jiangzao.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
