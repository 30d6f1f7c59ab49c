/*
 * Binds the views of the layout_music_down layout, whose root is a FrameLayout, into one object
 * with final, non-null fields. The inflate overloads build the view tree from the layout resource
 * and delegate to bind. bind resolves fourteen child views by id in a fixed order, then casts the
 * root and hands everything to the private constructor. Callers that already hold an inflated tree
 * can call bind directly. If any child is absent, bind throws with that child's resource name and
 * no binding is created.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutMusicDownBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields it is not found by id but is the view bind
   * received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbMusicDown;

  @NonNull
  public final FrameLayout flMusicDown;

  @NonNull
  public final FrameLayout flTransportOption;

  @NonNull
  public final ImageView ivMusicDownManager;

  @NonNull
  public final LinearLayout llMusicDownTop;

  @NonNull
  public final LinearLayout llMusicList;

  @NonNull
  public final LinearLayout llMusiclistOption1;

  @NonNull
  public final LinearLayout llMusiclistOption2;

  @NonNull
  public final LinearLayout llMusiclistOption3;

  /**
   * AndroidX RecyclerView: the view with id rv_music_house must be that class or a subclass,
   * otherwise the implicit cast in bind throws a ClassCastException.
   */
  @NonNull
  public final RecyclerView rvMusicHouse;

  @NonNull
  public final TextView tvMusicDownCancel;

  @NonNull
  public final TextView tvMusicDownSelect;

  @NonNull
  public final TextView tvMusicDownStart;

  /**
   * Declared as a plain View, so bind accepts any widget type that carries view_music_down and
   * only checks that it is present.
   */
  @NonNull
  public final View viewMusicDown;

  /**
   * Private; bind is the only caller, and it supplies every argument after checking it for null.
   */
  private LayoutMusicDownBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbMusicDown,
      @NonNull FrameLayout flMusicDown, @NonNull FrameLayout flTransportOption,
      @NonNull ImageView ivMusicDownManager, @NonNull LinearLayout llMusicDownTop,
      @NonNull LinearLayout llMusicList, @NonNull LinearLayout llMusiclistOption1,
      @NonNull LinearLayout llMusiclistOption2, @NonNull LinearLayout llMusiclistOption3,
      @NonNull RecyclerView rvMusicHouse, @NonNull TextView tvMusicDownCancel,
      @NonNull TextView tvMusicDownSelect, @NonNull TextView tvMusicDownStart,
      @NonNull View viewMusicDown) {
    this.rootView = rootView;
    this.cbMusicDown = cbMusicDown;
    this.flMusicDown = flMusicDown;
    this.flTransportOption = flTransportOption;
    this.ivMusicDownManager = ivMusicDownManager;
    this.llMusicDownTop = llMusicDownTop;
    this.llMusicList = llMusicList;
    this.llMusiclistOption1 = llMusiclistOption1;
    this.llMusiclistOption2 = llMusiclistOption2;
    this.llMusiclistOption3 = llMusiclistOption3;
    this.rvMusicHouse = rvMusicHouse;
    this.tvMusicDownCancel = tvMusicDownCancel;
    this.tvMusicDownSelect = tvMusicDownSelect;
    this.tvMusicDownStart = tvMusicDownStart;
    this.viewMusicDown = viewMusicDown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout params; the manual addView
    // below honours attachToParent, which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.layout_music_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to the parent when bind runs, so a missing child leaves the
    // attached view in place while the call throws.
    return bind(root);
  }

  @NonNull
  public static LayoutMusicDownBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id still set for the error message.
    int id;
    missingId: {
      // The order decides which id is reported: if both ll_musiclist_option2 and
      // tv_music_down_start were missing, the break at ll_musiclist_option2 fires first and
      // tv_music_down_start is never checked.
      id = R.id.cb_music_down;
      CheckBox cbMusicDown = rootView.findViewById(id);
      if (cbMusicDown == null) {
        break missingId;
      }

      id = R.id.fl_music_down;
      FrameLayout flMusicDown = rootView.findViewById(id);
      if (flMusicDown == null) {
        break missingId;
      }

      id = R.id.fl_transport_option;
      FrameLayout flTransportOption = rootView.findViewById(id);
      if (flTransportOption == null) {
        break missingId;
      }

      id = R.id.iv_music_down_manager;
      ImageView ivMusicDownManager = rootView.findViewById(id);
      if (ivMusicDownManager == null) {
        break missingId;
      }

      id = R.id.ll_music_down_top;
      LinearLayout llMusicDownTop = rootView.findViewById(id);
      if (llMusicDownTop == null) {
        break missingId;
      }

      id = R.id.ll_music_list;
      LinearLayout llMusicList = rootView.findViewById(id);
      if (llMusicList == null) {
        break missingId;
      }

      id = R.id.ll_musiclist_option1;
      LinearLayout llMusiclistOption1 = rootView.findViewById(id);
      if (llMusiclistOption1 == null) {
        break missingId;
      }

      id = R.id.ll_musiclist_option2;
      LinearLayout llMusiclistOption2 = rootView.findViewById(id);
      if (llMusiclistOption2 == null) {
        break missingId;
      }

      id = R.id.ll_musiclist_option3;
      LinearLayout llMusiclistOption3 = rootView.findViewById(id);
      if (llMusiclistOption3 == null) {
        break missingId;
      }

      id = R.id.rv_music_house;
      RecyclerView rvMusicHouse = rootView.findViewById(id);
      if (rvMusicHouse == null) {
        break missingId;
      }

      id = R.id.tv_music_down_cancel;
      TextView tvMusicDownCancel = rootView.findViewById(id);
      if (tvMusicDownCancel == null) {
        break missingId;
      }

      id = R.id.tv_music_down_select;
      TextView tvMusicDownSelect = rootView.findViewById(id);
      if (tvMusicDownSelect == null) {
        break missingId;
      }

      id = R.id.tv_music_down_start;
      TextView tvMusicDownStart = rootView.findViewById(id);
      if (tvMusicDownStart == null) {
        break missingId;
      }

      id = R.id.view_music_down;
      View viewMusicDown = rootView.findViewById(id);
      if (viewMusicDown == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups pass, so a root that is not a FrameLayout
      // throws a ClassCastException instead of the missing-view exception.
      return new LayoutMusicDownBinding((FrameLayout) rootView, cbMusicDown, flMusicDown,
          flTransportOption, ivMusicDownManager, llMusicDownTop, llMusicList, llMusiclistOption1,
          llMusiclistOption2, llMusiclistOption3, rvMusicHouse, tvMusicDownCancel, tvMusicDownSelect,
          tvMusicDownStart, viewMusicDown);
    }
    // Reached only by a break, with id still holding the failed resource, which getResourceName
    // turns into its full name for the message. The exception type is NullPointerException even
    // though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
