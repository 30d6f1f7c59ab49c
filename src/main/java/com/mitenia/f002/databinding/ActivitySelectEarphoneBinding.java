/*
 * Binds the activity_select_earphone layout, a ConstraintLayout holding a guide view, a title bar,
 * a content frame, three numbered images with matching arrows and several labels, to one typed
 * field per view. Either inflate method builds the layout and passes its root to bind. bind looks
 * up all twenty-three child views by ID in a fixed order and returns a binding only when every one
 * of them exists; otherwise it throws a NullPointerException naming the first missing ID. The
 * fields are final and set once in the private constructor, so a binding keeps referring to the
 * views it was built from.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.GuideView;

/**
 * activity_select_earphone 布局的视图绑定
 */
public final class ActivitySelectEarphoneBinding implements ViewBinding {
    /**
     * The layout's top-level view, kept private and exposed through getRoot. bind casts the view
     * it receives to ConstraintLayout, so the layout's root must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * A ConstraintLayout helper rather than a visible widget. It is still a View with an ID, so
     * bind finds and requires it like any other child.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final FrameLayout flContain;
    /**
     * Also a ConstraintLayout helper. Setting its visibility applies that visibility to the views
     * the layout lists as its members.
     */
    @NonNull
    public final Group group;
    /**
     * Custom view type; bind looks it up by the guideView ID and checks only that it exists.
     */
    @NonNull
    public final GuideView guideView;
    @NonNull
    public final ImageView ivBack; //返回键
    @NonNull
    public final ImageView ivLight;
    @NonNull
    public final ImageView ivLogin;
    /**
     * ivOne, ivTwo and ivThree each have a matching arrow field. bind checks them in the order
     * one, one-arrow, three, three-arrow, two, two-arrow, which follows the alphabetical order of
     * the field names rather than the numbers.
     */
    @NonNull
    public final ImageView ivOne;
    @NonNull
    public final ImageView ivOneArrow;
    @NonNull
    public final ImageView ivThree;
    @NonNull
    public final ImageView ivThreeArrow;
    @NonNull
    public final ImageView ivTwo;
    @NonNull
    public final ImageView ivTwoArrow;
    @NonNull
    public final FrameLayout layoutTitle; //顶部标题布局
    @NonNull
    public final TextView tvConnectHistory;
    @NonNull
    public final TextView tvEarphone;
    @NonNull
    public final TextView tvKnow;
    @NonNull
    public final TextView tvLight;
    @NonNull
    public final TextView tvSound;
    @NonNull
    public final TextView tvThree;
    @NonNull
    public final TextView tvTitle; //顶部标题文字
    @NonNull
    public final TextView tvTow;
    /**
     * Plain View with no widget type. bind requires it like the others, and it is the last lookup,
     * so its absence is reported only after all twenty-two other children were found.
     */
    @NonNull
    public final View vBg;

    /**
     * Private, so instances come only from bind, after every argument has passed its null check.
     * The argument order matches the field order. Many arguments share a type (ten ImageViews,
     * nine TextViews), so swapping two of them would still match the types but bind the wrong
     * views.
     */
    private ActivitySelectEarphoneBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier, @NonNull FrameLayout flContain, @NonNull Group group, @NonNull GuideView guideView, @NonNull ImageView ivBack, @NonNull ImageView ivLight, @NonNull ImageView ivLogin, @NonNull ImageView ivOne, @NonNull ImageView ivOneArrow, @NonNull ImageView ivThree, @NonNull ImageView ivThreeArrow, @NonNull ImageView ivTwo, @NonNull ImageView ivTwoArrow, @NonNull FrameLayout layoutTitle, @NonNull TextView tvConnectHistory, @NonNull TextView tvEarphone, @NonNull TextView tvKnow, @NonNull TextView tvLight, @NonNull TextView tvSound, @NonNull TextView tvThree, @NonNull TextView tvTitle, @NonNull TextView tvTow, @NonNull View vBg) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.flContain = flContain;
        this.group = group;
        this.guideView = guideView;
        this.ivBack = ivBack;
        this.ivLight = ivLight;
        this.ivLogin = ivLogin;
        this.ivOne = ivOne;
        this.ivOneArrow = ivOneArrow;
        this.ivThree = ivThree;
        this.ivThreeArrow = ivThreeArrow;
        this.ivTwo = ivTwo;
        this.ivTwoArrow = ivTwoArrow;
        this.layoutTitle = layoutTitle;
        this.tvConnectHistory = tvConnectHistory;
        this.tvEarphone = tvEarphone;
        this.tvKnow = tvKnow;
        this.tvLight = tvLight;
        this.tvSound = tvSound;
        this.tvThree = tvThree;
        this.tvTitle = tvTitle;
        this.tvTow = tvTow;
        this.vBg = vBg;
    }

    @NonNull
    public static ActivitySelectEarphoneBinding bind(@NonNull View rootView) {
        // Holds the ID of the first child that could not be found. The lookups run in alphabetical
        // order of the field names, from barrier to vBg, and each one runs only if every earlier
        // one succeeded.
        int missingId;
        // For example, if the layout has no ivLogin, the lookups from barrier through ivLight
        // succeed and the ivLogin check fails. missingId becomes R.id.ivLogin and the remaining
        // sixteen views are never searched. Only that one ID appears in the message, so fixing it
        // can reveal the next missing view.
        Barrier barrier = rootView.findViewById(R.id.barrier);
        if (barrier != null) {
            FrameLayout flContain = rootView.findViewById(R.id.flContain);
            if (flContain != null) {
                Group group = rootView.findViewById(R.id.group);
                if (group != null) {
                    //引导View
                    GuideView guideView = rootView.findViewById(R.id.guideView);
                    if (guideView != null) {
                        //返回按钮
                        ImageView ivBack = rootView.findViewById(R.id.ivBack);
                        if (ivBack != null) {
                            ImageView ivLight = rootView.findViewById(R.id.ivLight);
                            if (ivLight != null) {
                                ImageView ivLogin = rootView.findViewById(R.id.ivLogin);
                                if (ivLogin != null) {
                                    ImageView ivOne = rootView.findViewById(R.id.ivOne);
                                    if (ivOne != null) {
                                        ImageView ivOneArrow = rootView.findViewById(R.id.ivOneArrow);
                                        if (ivOneArrow != null) {
                                            ImageView ivThree = rootView.findViewById(R.id.ivThree);
                                            if (ivThree != null) {
                                                ImageView ivThreeArrow = rootView.findViewById(R.id.ivThreeArrow);
                                                if (ivThreeArrow != null) {
                                                    ImageView ivTwo = rootView.findViewById(R.id.ivTwo);
                                                    if (ivTwo != null) {
                                                        ImageView ivTwoArrow = rootView.findViewById(R.id.ivTwoArrow);
                                                        if (ivTwoArrow != null) {
                                                            //顶部标题布局
                                                            FrameLayout layoutTitle = rootView.findViewById(R.id.layoutTitle);
                                                            if (layoutTitle != null) {
                                                                TextView tvConnectHistory = rootView.findViewById(R.id.tvConnectHistory);
                                                                if (tvConnectHistory != null) {
                                                                    TextView tvEarphone = rootView.findViewById(R.id.tvEarphone);
                                                                    if (tvEarphone != null) {
                                                                        TextView tvKnow = rootView.findViewById(R.id.tvKnow);
                                                                        if (tvKnow != null) {
                                                                            TextView tvLight = rootView.findViewById(R.id.tvLight);
                                                                            if (tvLight != null) {
                                                                                TextView tvSound = rootView.findViewById(R.id.tvSound);
                                                                                if (tvSound != null) {
                                                                                    TextView tvThree = rootView.findViewById(R.id.tvThree);
                                                                                    if (tvThree != null) {
                                                                                        //顶部标题
                                                                                        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
                                                                                        if (tvTitle != null) {
                                                                                            TextView tvTow = rootView.findViewById(R.id.tvTow);
                                                                                            if (tvTow != null) {
                                                                                                View vBg = rootView.findViewById(R.id.vBg);
                                                                                                if (vBg != null) {
                                                                                                    // Reached only when all twenty-three lookups
                                                                                                    // returned non-null. The cast requires the root to
                                                                                                    // be a ConstraintLayout; otherwise a
                                                                                                    // ClassCastException is thrown here instead of the
                                                                                                    // NullPointerException below.
                                                                                                    return new ActivitySelectEarphoneBinding((ConstraintLayout) rootView, barrier, flContain, group, guideView, ivBack, ivLight, ivLogin, ivOne, ivOneArrow, ivThree, ivThreeArrow, ivTwo, ivTwoArrow, layoutTitle, tvConnectHistory, tvEarphone, tvKnow, tvLight, tvSound, tvThree, tvTitle, tvTow, vBg);
                                                                                                }
                                                                                                // No else is needed here because the branch above
                                                                                                // returns. Falling through means vBg alone was
                                                                                                // missing.
                                                                                                missingId = R.id.vBg;
                                                                                            } else {
                                                                                                missingId = R.id.tvTow;
                                                                                            }
                                                                                        } else {
                                                                                            missingId = R.id.tvTitle;
                                                                                        }
                                                                                    } else {
                                                                                        missingId = R.id.tvThree;
                                                                                    }
                                                                                } else {
                                                                                    missingId = R.id.tvSound;
                                                                                }
                                                                            } else {
                                                                                missingId = R.id.tvLight;
                                                                            }
                                                                        } else {
                                                                            missingId = R.id.tvKnow;
                                                                        }
                                                                    } else {
                                                                        missingId = R.id.tvEarphone;
                                                                    }
                                                                } else {
                                                                    missingId = R.id.tvConnectHistory;
                                                                }
                                                            } else {
                                                                missingId = R.id.layoutTitle;
                                                            }
                                                        } else {
                                                            missingId = R.id.ivTwoArrow;
                                                        }
                                                    } else {
                                                        missingId = R.id.ivTwo;
                                                    }
                                                } else {
                                                    missingId = R.id.ivThreeArrow;
                                                }
                                            } else {
                                                missingId = R.id.ivThree;
                                            }
                                        } else {
                                            missingId = R.id.ivOneArrow;
                                        }
                                    } else {
                                        missingId = R.id.ivOne;
                                    }
                                } else {
                                    missingId = R.id.ivLogin;
                                }
                            } else {
                                missingId = R.id.ivLight;
                            }
                        } else {
                            missingId = R.id.ivBack;
                        }
                    } else {
                        missingId = R.id.guideView;
                    }
                } else {
                    missingId = R.id.group;
                }
            } else {
                missingId = R.id.flContain;
            }
        } else {
            missingId = R.id.barrier;
        }
        // Every failed branch ends here with missingId set. getResourceName turns the int ID into
        // its package:type/name form, so the message names the view rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ActivitySelectEarphoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container. Use
        // the three-argument form when the view will be placed inside one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectEarphoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent so the inflater can create layout parameters for the root, but always
        // with attachToRoot false so the returned view is the layout root itself. With true, the
        // inflater would return the parent instead and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_select_earphone, parent, false);
        // Attaching is done by hand after inflation. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received, which is the view to pass to
        // setContentView or to add to a container.
        return this.rootView;
    }
}
