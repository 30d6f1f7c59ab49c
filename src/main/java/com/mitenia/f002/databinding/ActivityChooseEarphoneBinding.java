/*
 * Binds the eight required views of an earphone-choice layout under a LinearLayout root. These
 * include two RecyclerViews, two RelativeLayouts, a ViewFlipper and a NavigationSegmentView from
 * the app's own view package. A caller obtains an instance from inflate, which creates the tree
 * and calls bind, or from bind on an existing root. bind resolves the IDs one by one in a fixed
 * order and builds the object only after all eight are found. Every public field is therefore
 * non-null, and getRoot returns the LinearLayout that bind was given.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.f002.view.navigation.NavigationSegmentView;

public final class ActivityChooseEarphoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final NavigationSegmentView navigation;

  @NonNull
  public final RecyclerView recyclerChoose;

  @NonNull
  public final RecyclerView recyclerChooseCard;

  @NonNull
  public final RelativeLayout rlChoose1;

  @NonNull
  public final RelativeLayout rlChoose2;

  @NonNull
  public final TextView tvChooseName;

  @NonNull
  public final ViewFlipper viewFlipperChoose;

  /**
   * The constructor is private, so bind is the only path to an instance and the non-null checks
   * cannot be skipped.
   */
  private ActivityChooseEarphoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCard, @NonNull NavigationSegmentView navigation,
      @NonNull RecyclerView recyclerChoose, @NonNull RecyclerView recyclerChooseCard,
      @NonNull RelativeLayout rlChoose1, @NonNull RelativeLayout rlChoose2,
      @NonNull TextView tvChooseName, @NonNull ViewFlipper viewFlipperChoose) {
    this.rootView = rootView;
    this.llCard = llCard;
    this.navigation = navigation;
    this.recyclerChoose = recyclerChoose;
    this.recyclerChooseCard = recyclerChooseCard;
    this.rlChoose1 = rlChoose1;
    this.rlChoose2 = rlChoose2;
    this.tvChooseName = tvChooseName;
    this.viewFlipperChoose = viewFlipperChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseEarphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseEarphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attachment, when asked for,
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_earphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseEarphoneBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Each lookup writes its ID into id before the search, so id always names the view being
    // looked for when a break happens.
    missingId: {
      id = R.id.ll_card;
      LinearLayout llCard = (LinearLayout) rootView.findViewById(id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.navigation;
      // The cast requires the view with this ID to be a NavigationSegmentView or a subclass, or it
      // throws ClassCastException.
      NavigationSegmentView navigation = (NavigationSegmentView) rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.recycler_choose;
      RecyclerView recyclerChoose = (RecyclerView) rootView.findViewById(id);
      if (recyclerChoose == null) {
        break missingId;
      }

      id = R.id.recycler_choose_card;
      RecyclerView recyclerChooseCard = (RecyclerView) rootView.findViewById(id);
      if (recyclerChooseCard == null) {
        break missingId;
      }

      id = R.id.rl_choose1;
      RelativeLayout rlChoose1 = (RelativeLayout) rootView.findViewById(id);
      if (rlChoose1 == null) {
        break missingId;
      }

      id = R.id.rl_choose2;
      RelativeLayout rlChoose2 = (RelativeLayout) rootView.findViewById(id);
      if (rlChoose2 == null) {
        break missingId;
      }

      id = R.id.tv_choose_name;
      TextView tvChooseName = (TextView) rootView.findViewById(id);
      if (tvChooseName == null) {
        break missingId;
      }

      // This is the last of the eight checks. If the first seven views exist and
      // viewFlipper_choose does not, the exception names viewFlipper_choose.
      id = R.id.viewFlipper_choose;
      ViewFlipper viewFlipperChoose = (ViewFlipper) rootView.findViewById(id);
      if (viewFlipperChoose == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The two RecyclerViews and the two
      // RelativeLayouts share a type, so swapping a pair would still compile but would wire each
      // field to the wrong view.
      return new ActivityChooseEarphoneBinding((LinearLayout) rootView, llCard, navigation,
          recyclerChoose, recyclerChooseCard, rlChoose1, rlChoose2, tvChooseName,
          viewFlipperChoose);
    }
    // getResourceName turns the numeric ID into its package:id/name form, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
