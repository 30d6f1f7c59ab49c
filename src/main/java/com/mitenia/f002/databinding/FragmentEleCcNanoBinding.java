/*
 * Holds typed references to the thirty-six views that the fragment_ele_cc_nano layout must
 * contain, including three Guidelines and several image and text views known only by numbered ids.
 * inflate builds the tree from that layout resource, optionally adds it to a parent and passes the
 * root to bind. bind may also be called on a tree that was inflated by other means. bind looks up
 * each id in a fixed order and throws at the first absent one. Only when all are present does it
 * cast the root to FractionTranslateLayout and call the private constructor, and the references
 * stay fixed afterwards because every field is final.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.ElcArcView;
import com.mitenia.view.FIILElectricityView;
import com.mitenia.view.FractionTranslateLayout;

/**
 * Shares many ids with FragmentEleCc2Binding but is not interchangeable with it. Here box_view_xs,
 * left_back_view_xs and right_back_view_xs are bound as ConstraintLayout, the connect-type ids are
 * absent, and coding-decoding, low-delay, guideline and numbered ids are added.
 */
public final class FragmentEleCcNanoBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the same view object passed to bind, cast once all
     * lookups have passed.
     */
    @NonNull
    private final FractionTranslateLayout rootView;

    @NonNull
    public final ElcArcView avElc;

    @NonNull
    public final FrameLayout backFrameLayout;

    @NonNull
    public final LinearLayout backLinearLayoutXs;

    @NonNull
    public final TextView boxElectricityTextViewXs;

    @NonNull
    public final FIILElectricityView boxElectricityViewXs;

    @NonNull
    public final TextView boxNum;

    /**
     * Declared as ConstraintLayout, so the layout must use ConstraintLayout or a subclass for
     * box_view_xs; otherwise the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout boxViewXs;

    /**
     * Guidelines are required like any other field, so removing one from the layout makes bind
     * throw, even though a Guideline only serves to position other views.
     */
    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final Guideline guideline6;

    @NonNull
    public final Guideline guideline7;

    /**
     * The six ImageView fields are looked up in bind in the order 10, 11, 16, 17, 6, 7, and that
     * order decides which missing id is reported first.
     */
    @NonNull
    public final ImageView imageView10;

    @NonNull
    public final ImageView imageView11;

    @NonNull
    public final ImageView imageView16;

    @NonNull
    public final ImageView imageView17;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final ImageView imageView7;

    /**
     * Declared as ConstraintLayout here, as is rightBackViewXs, while both are LinearLayout in
     * FragmentEleCc2Binding; code written against one binding's type does not fit the other.
     */
    @NonNull
    public final ConstraintLayout leftBackViewXs;

    @NonNull
    public final ImageView leftBluetooth;

    /**
     * An ImageView, while leftLowDelayType on the same side is a TextView, so setting text belongs
     * on the latter.
     */
    @NonNull
    public final ImageView leftCodingDecodingType;

    @NonNull
    public final TextView leftElectricityTextViewXs;

    @NonNull
    public final FIILElectricityView leftElectricityViewXs;

    @NonNull
    public final TextView leftLowDelayType;

    @NonNull
    public final TextView leftMusicTime;

    @NonNull
    public final LinearLayout llTwoFive;

    @NonNull
    public final ConstraintLayout rightBackViewXs;

    @NonNull
    public final ImageView rightBluetooth;

    @NonNull
    public final ImageView rightCodingDecodingType;

    @NonNull
    public final TextView rightElectricityTextViewXs;

    @NonNull
    public final FIILElectricityView rightElectricityViewXs;

    @NonNull
    public final TextView rightLowDelayType;

    @NonNull
    public final TextView rightMusicTime;

    /**
     * The four numbered TextViews are looked up in the order 11, 19, 21, 6, which sets which one
     * is reported first when several are missing.
     */
    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView tvNoElc;

    /**
     * Parameter order must match the argument list at the return in bind. Many parameters share a
     * type, six ImageViews and eleven TextViews among them, so swapping two still compiles and
     * silently binds the wrong views; both lists must be edited together.
     */
    private FragmentEleCcNanoBinding(@NonNull FractionTranslateLayout rootView,
            @NonNull ElcArcView avElc, @NonNull FrameLayout backFrameLayout,
            @NonNull LinearLayout backLinearLayoutXs, @NonNull TextView boxElectricityTextViewXs,
            @NonNull FIILElectricityView boxElectricityViewXs, @NonNull TextView boxNum,
            @NonNull ConstraintLayout boxViewXs, @NonNull Guideline guideline4,
            @NonNull Guideline guideline6, @NonNull Guideline guideline7,
            @NonNull ImageView imageView10, @NonNull ImageView imageView11,
            @NonNull ImageView imageView16, @NonNull ImageView imageView17,
            @NonNull ImageView imageView6, @NonNull ImageView imageView7,
            @NonNull ConstraintLayout leftBackViewXs, @NonNull ImageView leftBluetooth,
            @NonNull ImageView leftCodingDecodingType, @NonNull TextView leftElectricityTextViewXs,
            @NonNull FIILElectricityView leftElectricityViewXs, @NonNull TextView leftLowDelayType,
            @NonNull TextView leftMusicTime, @NonNull LinearLayout llTwoFive,
            @NonNull ConstraintLayout rightBackViewXs, @NonNull ImageView rightBluetooth,
            @NonNull ImageView rightCodingDecodingType,
            @NonNull TextView rightElectricityTextViewXs,
            @NonNull FIILElectricityView rightElectricityViewXs, @NonNull TextView rightLowDelayType,
            @NonNull TextView rightMusicTime, @NonNull TextView textView11,
            @NonNull TextView textView19, @NonNull TextView textView21, @NonNull TextView textView6,
            @NonNull TextView tvNoElc) {
        this.rootView = rootView;
        this.avElc = avElc;
        this.backFrameLayout = backFrameLayout;
        this.backLinearLayoutXs = backLinearLayoutXs;
        this.boxElectricityTextViewXs = boxElectricityTextViewXs;
        this.boxElectricityViewXs = boxElectricityViewXs;
        this.boxNum = boxNum;
        this.boxViewXs = boxViewXs;
        this.guideline4 = guideline4;
        this.guideline6 = guideline6;
        this.guideline7 = guideline7;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView16 = imageView16;
        this.imageView17 = imageView17;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.leftBackViewXs = leftBackViewXs;
        this.leftBluetooth = leftBluetooth;
        this.leftCodingDecodingType = leftCodingDecodingType;
        this.leftElectricityTextViewXs = leftElectricityTextViewXs;
        this.leftElectricityViewXs = leftElectricityViewXs;
        this.leftLowDelayType = leftLowDelayType;
        this.leftMusicTime = leftMusicTime;
        this.llTwoFive = llTwoFive;
        this.rightBackViewXs = rightBackViewXs;
        this.rightBluetooth = rightBluetooth;
        this.rightCodingDecodingType = rightCodingDecodingType;
        this.rightElectricityTextViewXs = rightElectricityTextViewXs;
        this.rightElectricityViewXs = rightElectricityViewXs;
        this.rightLowDelayType = rightLowDelayType;
        this.rightMusicTime = rightMusicTime;
        this.textView11 = textView11;
        this.textView19 = textView19;
        this.textView21 = textView21;
        this.textView6 = textView6;
        this.tvNoElc = tvNoElc;
    }

    /**
     * Narrows the View return type of ViewBinding to FractionTranslateLayout, so callers need no
     * cast to use that class's members.
     */
    @Override
    @NonNull
    public FractionTranslateLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and does not attach, so the root receives no layout parameters from a
     * container and the caller must place it in a hierarchy.
     */
    @NonNull
    public static FragmentEleCcNanoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly after inflation.
     */
    @NonNull
    public static FragmentEleCcNanoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so root is the layout's own root
        // view, the one bind must receive; parent still lets the inflater create matching layout
        // parameters.
        View root = inflater.inflate(R.layout.fragment_ele_cc_nano, parent, false);
        if (attachToParent) {
            // Added before bind runs, so a missing view throws only after the root has already
            // joined parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants, and the first match wins if an id
     * repeats. A found view of an incompatible class fails with ClassCastException at its typed
     * assignment, not with the missing-view message.
     */
    @NonNull
    public static FragmentEleCcNanoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups run in the field order, so the earliest absent id is the one reported: with
        // imageView16 (13th of 36) and textView6 (35th) both missing, the message names
        // imageView16.
        missingId: {
            id = R.id.av_elc;
            ElcArcView avElc = rootView.findViewById(id);
            if (avElc == null) {
                break missingId;
            }

            id = R.id.back_frameLayout;
            FrameLayout backFrameLayout = rootView.findViewById(id);
            if (backFrameLayout == null) {
                break missingId;
            }

            id = R.id.back_linearLayout_xs;
            LinearLayout backLinearLayoutXs = rootView.findViewById(id);
            if (backLinearLayoutXs == null) {
                break missingId;
            }

            id = R.id.box_electricity_textView_xs;
            TextView boxElectricityTextViewXs = rootView.findViewById(id);
            if (boxElectricityTextViewXs == null) {
                break missingId;
            }

            id = R.id.box_electricity_view_xs;
            FIILElectricityView boxElectricityViewXs = rootView.findViewById(id);
            if (boxElectricityViewXs == null) {
                break missingId;
            }

            id = R.id.box_num;
            TextView boxNum = rootView.findViewById(id);
            if (boxNum == null) {
                break missingId;
            }

            // This lookup and the two other container lookups depend on the layout using
            // ConstraintLayout for these ids; a LinearLayout here would fail the typed assignment.
            id = R.id.box_view_xs;
            ConstraintLayout boxViewXs = rootView.findViewById(id);
            if (boxViewXs == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = rootView.findViewById(id);
            if (guideline4 == null) {
                break missingId;
            }

            id = R.id.guideline6;
            Guideline guideline6 = rootView.findViewById(id);
            if (guideline6 == null) {
                break missingId;
            }

            id = R.id.guideline7;
            Guideline guideline7 = rootView.findViewById(id);
            if (guideline7 == null) {
                break missingId;
            }

            id = R.id.imageView10;
            ImageView imageView10 = rootView.findViewById(id);
            if (imageView10 == null) {
                break missingId;
            }

            id = R.id.imageView11;
            ImageView imageView11 = rootView.findViewById(id);
            if (imageView11 == null) {
                break missingId;
            }

            id = R.id.imageView16;
            ImageView imageView16 = rootView.findViewById(id);
            if (imageView16 == null) {
                break missingId;
            }

            id = R.id.imageView17;
            ImageView imageView17 = rootView.findViewById(id);
            if (imageView17 == null) {
                break missingId;
            }

            id = R.id.imageView6;
            ImageView imageView6 = rootView.findViewById(id);
            if (imageView6 == null) {
                break missingId;
            }

            id = R.id.imageView7;
            ImageView imageView7 = rootView.findViewById(id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.left_back_view_xs;
            ConstraintLayout leftBackViewXs = rootView.findViewById(id);
            if (leftBackViewXs == null) {
                break missingId;
            }

            id = R.id.left_bluetooth;
            ImageView leftBluetooth = rootView.findViewById(id);
            if (leftBluetooth == null) {
                break missingId;
            }

            id = R.id.left_coding_decoding_type;
            ImageView leftCodingDecodingType = rootView.findViewById(id);
            if (leftCodingDecodingType == null) {
                break missingId;
            }

            id = R.id.left_electricity_textView_xs;
            TextView leftElectricityTextViewXs = rootView.findViewById(id);
            if (leftElectricityTextViewXs == null) {
                break missingId;
            }

            id = R.id.left_electricity_view_xs;
            FIILElectricityView leftElectricityViewXs = rootView.findViewById(id);
            if (leftElectricityViewXs == null) {
                break missingId;
            }

            id = R.id.left_low_delay_type;
            TextView leftLowDelayType = rootView.findViewById(id);
            if (leftLowDelayType == null) {
                break missingId;
            }

            id = R.id.left_music_time;
            TextView leftMusicTime = rootView.findViewById(id);
            if (leftMusicTime == null) {
                break missingId;
            }

            id = R.id.ll_two_five;
            LinearLayout llTwoFive = rootView.findViewById(id);
            if (llTwoFive == null) {
                break missingId;
            }

            id = R.id.right_back_view_xs;
            ConstraintLayout rightBackViewXs = rootView.findViewById(id);
            if (rightBackViewXs == null) {
                break missingId;
            }

            id = R.id.right_bluetooth;
            ImageView rightBluetooth = rootView.findViewById(id);
            if (rightBluetooth == null) {
                break missingId;
            }

            id = R.id.right_coding_decoding_type;
            ImageView rightCodingDecodingType = rootView.findViewById(id);
            if (rightCodingDecodingType == null) {
                break missingId;
            }

            id = R.id.right_electricity_textView_xs;
            TextView rightElectricityTextViewXs = rootView.findViewById(id);
            if (rightElectricityTextViewXs == null) {
                break missingId;
            }

            id = R.id.right_electricity_view_xs;
            FIILElectricityView rightElectricityViewXs = rootView.findViewById(id);
            if (rightElectricityViewXs == null) {
                break missingId;
            }

            id = R.id.right_low_delay_type;
            TextView rightLowDelayType = rootView.findViewById(id);
            if (rightLowDelayType == null) {
                break missingId;
            }

            id = R.id.right_music_time;
            TextView rightMusicTime = rootView.findViewById(id);
            if (rightMusicTime == null) {
                break missingId;
            }

            id = R.id.textView11;
            TextView textView11 = rootView.findViewById(id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.textView19;
            TextView textView19 = rootView.findViewById(id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.textView21;
            TextView textView21 = rootView.findViewById(id);
            if (textView21 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = rootView.findViewById(id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.tv_no_elc;
            TextView tvNoElc = rootView.findViewById(id);
            if (tvNoElc == null) {
                break missingId;
            }

            // Reached only after all thirty-six lookups succeed; the root cast comes last, so a
            // root of the wrong class throws ClassCastException only when no view is missing.
            return new FragmentEleCcNanoBinding((FractionTranslateLayout) rootView, avElc,
                    backFrameLayout, backLinearLayoutXs, boxElectricityTextViewXs,
                    boxElectricityViewXs, boxNum, boxViewXs, guideline4, guideline6, guideline7,
                    imageView10, imageView11, imageView16, imageView17, imageView6, imageView7,
                    leftBackViewXs, leftBluetooth, leftCodingDecodingType, leftElectricityTextViewXs,
                    leftElectricityViewXs, leftLowDelayType, leftMusicTime, llTwoFive,
                    rightBackViewXs, rightBluetooth, rightCodingDecodingType,
                    rightElectricityTextViewXs, rightElectricityViewXs, rightLowDelayType,
                    rightMusicTime, textView11, textView19, textView21, textView6, tvNoElc);
        }
        // Turns the numeric id into its full resource name, e.g. "com.mitenia.f002:id/guideline4",
        // so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // This path returns no binding, so no caller ever holds a partly filled instance; only the
        // first missing view is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
