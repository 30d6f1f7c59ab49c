/*
 * Binds the views of the fragment_first_cc2_set layout to typed, final fields, so callers can use
 * them without doing their own lookups. Callers get an instance in one of two ways: call one of
 * the inflate methods, which build the view tree from the layout resource and pass its root to
 * bind, or call bind directly on a tree that already exists. bind looks up every required view by
 * id in a fixed alphabetical order. It calls the private constructor only when every lookup
 * succeeds; otherwise it throws and names the first id it could not find. A built instance holds
 * no other state and never changes, because every field is final and assigned once.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * Implements ViewBinding so that generic code can ask any binding for its root through getRoot.
 * Instances come only from the static inflate and bind methods below, because the constructor is
 * private.
 */
public final class FragmentFirstCc2SetBinding implements ViewBinding {
    /**
     * The outermost view of the layout, kept private and handed out through getRoot. bind fills it
     * by casting the view it was given to LinearLayout, so the root of any bound tree must have
     * that type.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Each public field from here down holds the view found under the matching id in the layout.
     * bind checks every lookup for null before it calls the constructor, so no field of a built
     * instance is null.
     */
    @NonNull
    public final RelativeLayout ccLowLatency;
    /**
     * Found under R.id.cc_low_latency_detailText. It is typed TextView, so the view carrying that
     * id must be a TextView or a subclass of it, or bind fails with a cast error.
     */
    @NonNull
    public final TextView ccLowLatencyDetailText;
    @NonNull
    public final FrameLayout flCcLowLatency;
    /**
     * Like flCcLowLatency above, this is a FrameLayout. The two are looked up under the separate
     * ids fl_cc_low_latency and fl_full_operation.
     */
    @NonNull
    public final FrameLayout flFullOperation;
    @NonNull
    public final RelativeLayout fullOperation;
    /**
     * The only Button bound here. Code that needs click handling on the full_operation group can
     * reach it without a cast.
     */
    @NonNull
    public final Button fullOperationClick;
    /**
     * Despite the LinearLayout-style name, this field and its lookup are typed ScrollView. The
     * declared type is what the layout must provide under
     * R.id.full_operation_description_lineaLayout1.
     */
    @NonNull
    public final ScrollView fullOperationDescriptionLineaLayout1;
    @NonNull
    public final TextView fullOperationDetailText1;
    /**
     * The ImageView fields from here through ivMoresetFour come from ids that begin with iv_. They
     * are set in the same alphabetical order bind uses.
     */
    @NonNull
    public final ImageView ivCcLowLatency;
    @NonNull
    public final ImageView ivCcLowLatencyOutside;
    @NonNull
    public final ImageView ivFullOperation;
    @NonNull
    public final ImageView ivFullOperationOutside;
    @NonNull
    public final ImageView ivMoresetFive;
    @NonNull
    public final ImageView ivMoresetFiveArrow;
    @NonNull
    public final ImageView ivMoresetFour;
    /**
     * Filled from the constructor parameter lowLatencyBackLinearlayout. The two names differ only
     * in the case of one letter, and the value is found under R.id.low_latency_back_linearlayout.
     */
    @NonNull
    public final LinearLayout lowLatencyBackLinearLayout;
    @NonNull
    public final TextView lowLatencyDetailTextView;
    @NonNull
    public final TextView lowLatencyTitleTextView;
    /**
     * Found under R.id.low_latency_zhu_textView. It is one of three TextViews in the low_latency
     * group, beside the detail and title views.
     */
    @NonNull
    public final TextView lowLatencyZhuTextView;
    /**
     * The movie fields form three parallel sets of an ImageView, a LinearLayout and a TextView,
     * each numbered 1 to 3. bind looks them up by kind rather than by number: all images first,
     * then all layouts, then all texts.
     */
    @NonNull
    public final ImageView movieImageView1;
    @NonNull
    public final ImageView movieImageView2;
    @NonNull
    public final ImageView movieImageView3;
    @NonNull
    public final LinearLayout movieLinearLayout1;
    @NonNull
    public final LinearLayout movieLinearLayout2;
    @NonNull
    public final LinearLayout movieLinearLayout3;
    @NonNull
    public final TextView movieTextView1;
    @NonNull
    public final TextView movieTextView2;
    @NonNull
    public final TextView movieTextView3;
    /**
     * Like the other fields, the two RelativeLayouts with the rl_moreset_ prefix are found under
     * their own ids. A layout that gave either id to a different view type would fail the cast in
     * bind.
     */
    @NonNull
    public final RelativeLayout rlMoresetFive;
    @NonNull
    public final RelativeLayout rlMoresetFour;
    /**
     * The styleBack fields cover only style_back1, style_back2, style_back6 and style_back7. bind
     * looks up no other style_back id, so other views with that prefix need their own lookups.
     */
    @NonNull
    public final LinearLayout styleBack1;
    @NonNull
    public final LinearLayout styleBack2;
    @NonNull
    public final LinearLayout styleBack6;
    @NonNull
    public final LinearLayout styleBack7;
    @NonNull
    public final TextView tvMoresetFour;
    /**
     * The last field, matching the last lookup in bind. tv_update_name is the final id in the
     * alphabetical chain, so it is checked only after every other view has been found.
     */
    @NonNull
    public final TextView tvUpdateName;

    /**
     * Takes the root first, then each child view in the same alphabetical id order that bind uses.
     * bind passes all arguments by position, and many parameters share a type (for example all the
     * ImageViews and TextViews). Swapping two of them would still compile, but it would silently
     * bind views to the wrong fields.
     */
    private FragmentFirstCc2SetBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout ccLowLatency,
            @NonNull TextView ccLowLatencyDetailText, @NonNull FrameLayout flCcLowLatency,
            @NonNull FrameLayout flFullOperation, @NonNull RelativeLayout fullOperation,
            @NonNull Button fullOperationClick,
            @NonNull ScrollView fullOperationDescriptionLineaLayout1, @NonNull TextView fullOperationDetailText1,
            @NonNull ImageView ivCcLowLatency, @NonNull ImageView ivCcLowLatencyOutside,
            @NonNull ImageView ivFullOperation, @NonNull ImageView ivFullOperationOutside,
            @NonNull ImageView ivMoresetFive, @NonNull ImageView ivMoresetFiveArrow,
            @NonNull ImageView ivMoresetFour, @NonNull LinearLayout lowLatencyBackLinearlayout,
            @NonNull TextView lowLatencyDetailTextView, @NonNull TextView lowLatencyTitleTextView,
            @NonNull TextView lowLatencyZhuTextView,
            @NonNull ImageView movieImageView1, @NonNull ImageView movieImageView2,
            @NonNull ImageView movieImageView3, @NonNull LinearLayout movieLinearLayout1,
            @NonNull LinearLayout movieLinearLayout2, @NonNull LinearLayout movieLinearLayout3,
            @NonNull TextView movieTextView1, @NonNull TextView movieTextView2,
            @NonNull TextView movieTextView3,
            @NonNull RelativeLayout rlMoresetFive, @NonNull RelativeLayout rlMoresetFour,
            @NonNull LinearLayout styleBack1, @NonNull LinearLayout styleBack2,
            @NonNull LinearLayout styleBack6, @NonNull LinearLayout styleBack7, @NonNull TextView tvMoresetFour,
            @NonNull TextView tvUpdateName) {
        // The constructor does no checks of its own. It relies on bind having rejected null
        // lookups already, so a caller inside this class must keep that rule.
        this.rootLayout = rootView;
        this.ccLowLatency = ccLowLatency;
        this.ccLowLatencyDetailText = ccLowLatencyDetailText;
        this.flCcLowLatency = flCcLowLatency;
        this.flFullOperation = flFullOperation;
        this.fullOperation = fullOperation;
        this.fullOperationClick = fullOperationClick;
        this.fullOperationDescriptionLineaLayout1 = fullOperationDescriptionLineaLayout1;
        this.fullOperationDetailText1 = fullOperationDetailText1;
        // Fields are assigned in the same order as the parameter list. Keeping that order makes a
        // mismatch between a parameter and its field easier to spot when a view is added or
        // renamed.
        this.ivCcLowLatency = ivCcLowLatency;
        this.ivCcLowLatencyOutside = ivCcLowLatencyOutside;
        this.ivFullOperation = ivFullOperation;
        this.ivFullOperationOutside = ivFullOperationOutside;
        this.ivMoresetFive = ivMoresetFive;
        this.ivMoresetFiveArrow = ivMoresetFiveArrow;
        this.ivMoresetFour = ivMoresetFour;
        // The parameter ends in "Linearlayout" but the field ends in "LinearLayout". Renaming
        // either one needs this line updated to match.
        this.lowLatencyBackLinearLayout = lowLatencyBackLinearlayout;
        this.lowLatencyDetailTextView = lowLatencyDetailTextView;
        this.lowLatencyTitleTextView = lowLatencyTitleTextView;
        this.lowLatencyZhuTextView = lowLatencyZhuTextView;
        this.movieImageView1 = movieImageView1;
        this.movieImageView2 = movieImageView2;
        this.movieImageView3 = movieImageView3;
        this.movieLinearLayout1 = movieLinearLayout1;
        this.movieLinearLayout2 = movieLinearLayout2;
        this.movieLinearLayout3 = movieLinearLayout3;
        this.movieTextView1 = movieTextView1;
        this.movieTextView2 = movieTextView2;
        this.movieTextView3 = movieTextView3;

        this.rlMoresetFive = rlMoresetFive;
        this.rlMoresetFour = rlMoresetFour;
        // The style_back fields are numbered 1, 2, 6 and 7 because they follow the ids looked up
        // in bind. They are not a continuous range.
        this.styleBack1 = styleBack1;
        this.styleBack2 = styleBack2;
        this.styleBack6 = styleBack6;
        this.styleBack7 = styleBack7;
        this.tvMoresetFour = tvMoresetFour;
        this.tvUpdateName = tvUpdateName;
    }

    /**
     * Returns the same LinearLayout object on every call. Narrowing the return type from
     * ViewBinding's View lets callers use LinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and does not attach. With a null parent, LayoutInflater creates no
     * LayoutParams from the root's layout_ attributes, so those attributes have no effect until
     * the root is added to a parent by other code.
     */
    @NonNull
    public static FragmentFirstCc2SetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing false here keeps the three-argument overload from dereferencing the null parent.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because parent.addView is called on it.
     * When it is false, parent may be null and serves only as a hint for the root's LayoutParams.
     */
    @NonNull
    public static FragmentFirstCc2SetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed even when the caller asked for attachment. With true,
        // LayoutInflater.inflate returns the parent instead of the new root, and bind would then
        // search from the parent and cast it to LinearLayout. Passing parent still lets the
        // inflater build LayoutParams for the root that suit the parent's type.
        View root = inflater.inflate(R.layout.fragment_first_cc2_set, parent, false);
        if (attachToParent) {
            // addView puts the root after the parent's existing children and keeps the
            // LayoutParams made during inflation.
            parent.addView(root);
        }
        // bind runs after the optional attach. If a required view is missing, the exception is
        // thrown after the root has already been added to the parent, and the caller gets no
        // binding for it.
        return bind(root);
    }

    /**
     * Works on any tree whose root is a LinearLayout and that contains every required id.
     * findViewById searches the root itself and then its descendants and returns the first match
     * in that traversal. If an id appears on two views, the one met first is bound and the other
     * is ignored.
     */
    @NonNull
    public static FragmentFirstCc2SetBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so a missing one can be named in the exception
        int id = R.id.cc_low_latency;
        // Each nested if continues only when the previous view was found. The first null ends the
        // chain and skips every later lookup. Because findViewById is generic, a view that has the
        // right id but the wrong type throws ClassCastException on this assignment instead of
        // reaching the missing-view exception below.
        RelativeLayout ccLowLatency = rootView.findViewById(R.id.cc_low_latency);
        if (ccLowLatency != null) {
            // id is updated before each lookup, not after it, so when a result is null the value
            // it already holds is the id that failed.
            id = R.id.cc_low_latency_detailText;
            TextView ccLowLatencyDetailText = rootView.findViewById(R.id.cc_low_latency_detailText);
            if (ccLowLatencyDetailText != null) {
                id = R.id.fl_cc_low_latency;
                FrameLayout flCcLowLatency = rootView.findViewById(R.id.fl_cc_low_latency);
                if (flCcLowLatency != null) {
                    // Example: if the layout lacks both fl_full_operation and style_back1, the
                    // chain stops here with id equal to R.id.fl_full_operation, and only that id
                    // is reported. style_back1 is never searched for, so fixing one missing id can
                    // reveal the next one on the following run.
                    id = R.id.fl_full_operation;
                    FrameLayout flFullOperation = rootView.findViewById(R.id.fl_full_operation);
                    if (flFullOperation != null) {
                        id = R.id.full_operation;
                        RelativeLayout fullOperation = rootView.findViewById(R.id.full_operation);
                        if (fullOperation != null) {
                            id = R.id.full_operation_click;
                            Button fullOperationClick = rootView.findViewById(R.id.full_operation_click);
                            if (fullOperationClick != null) {
                                id = R.id.full_operation_description_lineaLayout1;
                                // This lookup targets a ScrollView. A LinearLayout placed under
                                // this id, as the name might suggest, would fail the cast here.
                                ScrollView fullOperationDescriptionLineaLayout1 =
                                        rootView.findViewById(R.id.full_operation_description_lineaLayout1);
                                if (fullOperationDescriptionLineaLayout1 != null) {
                                    id = R.id.full_operation_detailText1;
                                    TextView fullOperationDetailText1 = rootView.findViewById(R.id.full_operation_detailText1);
                                    if (fullOperationDetailText1 != null) {
                                        // The image lookups start here. cc_low_latency comes
                                        // before full_operation, and within each pair the plain id
                                        // comes before the _outside one, matching the alphabetical
                                        // order of the id names.
                                        id = R.id.iv_cc_low_latency;
                                        ImageView ivCcLowLatency = rootView.findViewById(R.id.iv_cc_low_latency);
                                        if (ivCcLowLatency != null) {
                                            id = R.id.iv_cc_low_latency_outside;
                                            ImageView ivCcLowLatencyOutside = rootView.findViewById(R.id.iv_cc_low_latency_outside);
                                            if (ivCcLowLatencyOutside != null) {
                                                id = R.id.iv_full_operation;
                                                ImageView ivFullOperation = rootView.findViewById(R.id.iv_full_operation);
                                                if (ivFullOperation != null) {
                                                    id = R.id.iv_full_operation_outside;
                                                    ImageView ivFullOperationOutside = rootView.findViewById(R.id.iv_full_operation_outside);
                                                    if (ivFullOperationOutside != null) {
                                                        // iv_moreset_five and iv_moreset_five_arrow are
                                                        // checked before iv_moreset_four because "five"
                                                        // sorts before "four". A failure report therefore
                                                        // follows name order, not numeric order.
                                                        id = R.id.iv_moreset_five;
                                                        ImageView ivMoresetFive = rootView.findViewById(R.id.iv_moreset_five);
                                                        if (ivMoresetFive != null) {
                                                            id = R.id.iv_moreset_five_arrow;
                                                            ImageView ivMoresetFiveArrow =
                                                                    rootView.findViewById(R.id.iv_moreset_five_arrow);
                                                            if (ivMoresetFiveArrow != null) {
                                                                id = R.id.iv_moreset_four;
                                                                ImageView ivMoresetFour = rootView.findViewById(R.id.iv_moreset_four);
                                                                if (ivMoresetFour != null) {
                                                                    // The id is spelled in lowercase as
                                                                    // low_latency_back_linearlayout. Renaming it in the
                                                                    // layout means updating this lookup and the error
                                                                    // path, since both come from the generated R.id
                                                                    // constant.
                                                                    id = R.id.low_latency_back_linearlayout;
                                                                    LinearLayout lowLatencyBackLinearlayout =
                                                                            rootView.findViewById(R.id.low_latency_back_linearlayout);
                                                                    if (lowLatencyBackLinearlayout != null) {
                                                                        id = R.id.low_latency_detail_textView;
                                                                        TextView lowLatencyDetailTextView =
                                                                                rootView.findViewById(R.id.low_latency_detail_textView);
                                                                        if (lowLatencyDetailTextView != null) {
                                                                            id = R.id.low_latency_title_textView;
                                                                            TextView lowLatencyTitleTextView =
                                                                                    rootView.findViewById(R.id.low_latency_title_textView);
                                                                            if (lowLatencyTitleTextView != null) {
                                                                                id = R.id.low_latency_zhu_textView;
                                                                                TextView lowLatencyZhuTextView =
                                                                                        rootView.findViewById(R.id.low_latency_zhu_textView);
                                                                                if (lowLatencyZhuTextView != null) {
                                                                                    // The movie views are found by kind, not by number.
                                                                                    // All three images come first, then the three
                                                                                    // layouts, then the three texts. A layout that loses
                                                                                    // movie_linearLayout1 is reported as missing only
                                                                                    // after all three images have been found.
                                                                                    id = R.id.movie_imageView1;
                                                                                    ImageView movieImageView1 =
                                                                                            rootView.findViewById(R.id.movie_imageView1);
                                                                                    if (movieImageView1 != null) {
                                                                                        id = R.id.movie_imageView2;
                                                                                        ImageView movieImageView2 =
                                                                                                rootView.findViewById(R.id.movie_imageView2);
                                                                                        if (movieImageView2 != null) {
                                                                                            id = R.id.movie_imageView3;
                                                                                            ImageView movieImageView3 =
                                                                                                    rootView.findViewById(R.id.movie_imageView3);
                                                                                            if (movieImageView3 != null) {
                                                                                                id = R.id.movie_linearLayout1;
                                                                                                LinearLayout movieLinearLayout1 =
                                                                                                        rootView.findViewById(R.id.movie_linearLayout1);
                                                                                                if (movieLinearLayout1 != null) {
                                                                                                    id = R.id.movie_linearLayout2;
                                                                                                    LinearLayout movieLinearLayout2 =
                                                                                                            rootView.findViewById(R.id.movie_linearLayout2);
                                                                                                    if (movieLinearLayout2 != null) {
                                                                                                        id = R.id.movie_linearLayout3;
                                                                                                        LinearLayout movieLinearLayout3 =
                                                                                                                rootView.findViewById(R.id.movie_linearLayout3);
                                                                                                        if (movieLinearLayout3 != null) {
                                                                                                            // The text views of the movie sets come after their
                                                                                                            // layouts because "textView" sorts after
                                                                                                            // "linearLayout".
                                                                                                            id = R.id.movie_textView1;
                                                                                                            TextView movieTextView1 =
                                                                                                                    rootView.findViewById(R.id.movie_textView1);
                                                                                                            if (movieTextView1 != null) {
                                                                                                                id = R.id.movie_textView2;
                                                                                                                TextView movieTextView2 =
                                                                                                                        rootView.findViewById(R.id.movie_textView2);
                                                                                                                if (movieTextView2 != null) {
                                                                                                                    id = R.id.movie_textView3;
                                                                                                                    TextView movieTextView3 =
                                                                                                                            rootView.findViewById(R.id.movie_textView3);
                                                                                                                    if (movieTextView3 != null) {
                                                                                                                        // The rl_moreset_ pair follows the same name order
                                                                                                                        // as the iv_moreset_ views: five is checked before
                                                                                                                        // four.
                                                                                                                        id = R.id.rl_moreset_five;
                                                                                                                        RelativeLayout rlMoresetFive =
                                                                                                                                rootView.findViewById(R.id.rl_moreset_five);
                                                                                                                        if (rlMoresetFive != null) {
                                                                                                                            id = R.id.rl_moreset_four;
                                                                                                                            RelativeLayout rlMoresetFour =
                                                                                                                                    rootView.findViewById(R.id.rl_moreset_four);
                                                                                                                            if (rlMoresetFour != null) {
                                                                                                                                // Only style_back1, style_back2, style_back6 and
                                                                                                                                // style_back7 are required. A layout without
                                                                                                                                // style_back3 through style_back5 still binds, as
                                                                                                                                // far as those ids are concerned.
                                                                                                                                id = R.id.style_back1;
                                                                                                                                LinearLayout styleBack1 =
                                                                                                                                        rootView.findViewById(R.id.style_back1);
                                                                                                                                if (styleBack1 != null) {
                                                                                                                                    id = R.id.style_back2;
                                                                                                                                    LinearLayout styleBack2 =
                                                                                                                                            rootView.findViewById(R.id.style_back2);
                                                                                                                                    if (styleBack2 != null) {
                                                                                                                                        id = R.id.style_back6;
                                                                                                                                        LinearLayout styleBack6 =
                                                                                                                                                rootView.findViewById(R.id.style_back6);
                                                                                                                                        if (styleBack6 != null) {
                                                                                                                                            id = R.id.style_back7;
                                                                                                                                            LinearLayout styleBack7 =
                                                                                                                                                    rootView.findViewById(R.id.style_back7);
                                                                                                                                            if (styleBack7 != null) {
                                                                                                                                                // tv_moreset_four is found here, after every rl_ and
                                                                                                                                                // style_back lookup, because "tv_" sorts last among
                                                                                                                                                // the prefixes.
                                                                                                                                                id = R.id.tv_moreset_four;
                                                                                                                                                TextView tvMoresetFour =
                                                                                                                                                        rootView.findViewById(R.id.tv_moreset_four);
                                                                                                                                                if (tvMoresetFour != null) {
                                                                                                                                                    id = R.id.tv_update_name;
                                                                                                                                                    TextView tvUpdateName =
                                                                                                                                                            rootView.findViewById(R.id.tv_update_name);
                                                                                                                                                    // This is the only branch that returns. Reaching it
                                                                                                                                                    // means every required lookup returned a view; any
                                                                                                                                                    // earlier null falls through all the closing braces
                                                                                                                                                    // to the throw below.
                                                                                                                                                    if (tvUpdateName != null) {
                                                                                                                                                        // The root is cast only at this point, after every
                                                                                                                                                        // child has been found. A root that is not a
                                                                                                                                                        // LinearLayout therefore throws ClassCastException
                                                                                                                                                        // only when all required ids are present; otherwise
                                                                                                                                                        // the missing-view exception comes first.
                                                                                                                                                        return new FragmentFirstCc2SetBinding((LinearLayout) rootView,
                                                                                                                                                                ccLowLatency,
                                                                                                                                                                ccLowLatencyDetailText,
                                                                                                                                                                flCcLowLatency,
                                                                                                                                                                flFullOperation,
                                                                                                                                                                fullOperation,
                                                                                                                                                                fullOperationClick,
                                                                                                                                                                fullOperationDescriptionLineaLayout1,
                                                                                                                                                                fullOperationDetailText1,
                                                                                                                                                                ivCcLowLatency,
                                                                                                                                                                ivCcLowLatencyOutside,
                                                                                                                                                                ivFullOperation,
                                                                                                                                                                ivFullOperationOutside,
                                                                                                                                                                ivMoresetFive,
                                                                                                                                                                ivMoresetFiveArrow, ivMoresetFour,
                                                                                                                                                                lowLatencyBackLinearlayout,
                                                                                                                                                                lowLatencyDetailTextView,
                                                                                                                                                                lowLatencyTitleTextView,
                                                                                                                                                                lowLatencyZhuTextView,
                                                                                                                                                                movieImageView1,
                                                                                                                                                                movieImageView2,
                                                                                                                                                                movieImageView3,
                                                                                                                                                                movieLinearLayout1,
                                                                                                                                                                movieLinearLayout2,
                                                                                                                                                                movieLinearLayout3,
                                                                                                                                                                movieTextView1,
                                                                                                                                                                movieTextView2,
                                                                                                                                                                movieTextView3, rlMoresetFive,
                                                                                                                                                                rlMoresetFour, styleBack1,
                                                                                                                                                                styleBack2, styleBack6,
                                                                                                                                                                styleBack7, tvMoresetFour,
                                                                                                                                                                tvUpdateName);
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
        // Reached only when a lookup returned null, and id then holds that view's id.
        // getResourceName gives the full "package:type/entry" form. For example, a missing
        // tv_update_name is reported as "com.mitenia.f002:id/tv_update_name".
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException even though the cause is a layout that does
        // not match this binding. Callers that want to handle it must catch that type, and the
        // message carries the full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
