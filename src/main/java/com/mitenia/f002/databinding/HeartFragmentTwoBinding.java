/*
 * Binds the heart_fragment_two layout, a RelativeLayout holding a Button, two ImageViews, a
 * SweepGradientLineView from com.mitenia.view and five TextViews. inflate produces the tree and
 * passes its root to bind. bind resolves nine ids in a fixed order, each inside the success branch
 * of the one before. It either builds the binding from all nine views or throws a
 * NullPointerException naming the first id that was not found.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.SweepGradientLineView;

public final class HeartFragmentTwoBinding implements ViewBinding {

    /**
     * Root of the layout as a RelativeLayout; getRoot returns this same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnHeartStart;

    @NonNull
    public final ImageView ivCheckHeartRate;

    @NonNull
    public final ImageView ivTrialHeartRate;

    /**
     * Typed as the custom SweepGradientLineView, so callers reach its own methods without casting.
     */
    @NonNull
    public final SweepGradientLineView sglvHeart;

    /**
     * The field name follows the view id textView3 exactly, as every field here follows its id.
     */
    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView tvHeartIntro;

    @NonNull
    public final TextView tvHeartNumber;

    @NonNull
    public final TextView tvHeartTop;

    @NonNull
    public final TextView tvTrialResult;

    /**
     * Private: instances come only from bind, which passes a non-null view for every argument.
     */
    private HeartFragmentTwoBinding(@NonNull RelativeLayout rootView, @NonNull Button startButton, @NonNull ImageView checkHeartRateImage, @NonNull ImageView trialHeartRateImage, @NonNull SweepGradientLineView sweepGradientLineView, @NonNull TextView headingText, @NonNull TextView heartIntroText, @NonNull TextView heartNumberText, @NonNull TextView heartTopText, @NonNull TextView trialResultText) {
        this.rootView = rootView;
        this.btnHeartStart = startButton;
        this.ivCheckHeartRate = checkHeartRateImage;
        this.ivTrialHeartRate = trialHeartRateImage;
        this.sglvHeart = sweepGradientLineView;
        this.textView3 = headingText;
        this.tvHeartIntro = heartIntroText;
        this.tvHeartNumber = heartNumberText;
        this.tvHeartTop = heartTopText;
        this.tvTrialResult = trialResultText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HeartFragmentTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate; the caller must place getRoot() into a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeartFragmentTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only provides layout params. Attaching happens by
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.heart_fragment_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeartFragmentTwoBinding bind(@NonNull View rootView) {
        // Lookup order is btn_heart_start, iv_check_heart_rate, iv_trial_heart_rate, sglv_heart,
        // textView3, tv_heart_intro, tv_heart_number, tv_heart_top, tv_trial_result. If the first
        // four resolve and textView3 does not, id holds R.id.textView3 when control leaves the
        // nesting.
        int id = R.id.btn_heart_start;
        Button startButton = (Button) rootView.findViewById(R.id.btn_heart_start);
        if (startButton != null) {
            id = R.id.iv_check_heart_rate;
            ImageView checkHeartRateImage = (ImageView) rootView.findViewById(R.id.iv_check_heart_rate);
            if (checkHeartRateImage != null) {
                id = R.id.iv_trial_heart_rate;
                ImageView trialHeartRateImage = (ImageView) rootView.findViewById(R.id.iv_trial_heart_rate);
                if (trialHeartRateImage != null) {
                    id = R.id.sglv_heart;
                    // The cast requires the view with id sglv_heart to be a SweepGradientLineView
                    // or a subclass; anything else throws ClassCastException.
                    SweepGradientLineView sweepGradientLineView = (SweepGradientLineView) rootView.findViewById(R.id.sglv_heart);
                    if (sweepGradientLineView != null) {
                        id = R.id.textView3;
                        TextView headingText = (TextView) rootView.findViewById(R.id.textView3);
                        if (headingText != null) {
                            id = R.id.tv_heart_intro;
                            TextView heartIntroText = (TextView) rootView.findViewById(R.id.tv_heart_intro);
                            if (heartIntroText != null) {
                                id = R.id.tv_heart_number;
                                TextView heartNumberText = (TextView) rootView.findViewById(R.id.tv_heart_number);
                                if (heartNumberText != null) {
                                    id = R.id.tv_heart_top;
                                    TextView heartTopText = (TextView) rootView.findViewById(R.id.tv_heart_top);
                                    if (heartTopText != null) {
                                        id = R.id.tv_trial_result;
                                        TextView trialResultText = (TextView) rootView.findViewById(R.id.tv_trial_result);
                                        if (trialResultText != null) {
                                            return new HeartFragmentTwoBinding((RelativeLayout) rootView, startButton, checkHeartRateImage, trialHeartRateImage, sweepGradientLineView, headingText, heartIntroText, heartNumberText, heartTopText, trialResultText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing id is reported; once one lookup fails, the later ids are never
        // looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
