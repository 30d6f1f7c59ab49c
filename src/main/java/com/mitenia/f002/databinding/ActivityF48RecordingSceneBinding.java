/*
 * Binds the views of the activity_f48_recording_scene layout, whose root is a LinearLayout, to
 * final fields. inflate creates the view tree and hands its root to bind. bind finds each required
 * id, wraps the navigation view in an ActivityHeadBlackBinding, and builds the object through the
 * private constructor, throwing if any id is absent.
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
import androidx.viewpager.widget.ViewPager;

import com.mitenia.f002.R;

public final class ActivityF48RecordingSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two indicator images are found by separate ids and each is cast in bind, so the layout
   * must declare them as ImageView or a subclass.
   */
  @NonNull
  public final ImageView ivIndicator1;

  @NonNull
  public final ImageView ivIndicator2;

  @NonNull
  public final ActivityHeadBlackBinding navigation;

  @NonNull
  public final TextView tvEar;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final View vLine;

  /**
   * bind casts this to the androidx ViewPager, so a different pager class in the layout fails at
   * bind time with ClassCastException.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityF48RecordingSceneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIndicator1, @NonNull ImageView ivIndicator2,
      @NonNull ActivityHeadBlackBinding navigation, @NonNull TextView tvEar,
      @NonNull TextView tvRename, @NonNull TextView tvStop, @NonNull TextView tvText,
      @NonNull TextView tvTitle, @NonNull TextView tvTranslate, @NonNull View vLine,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivIndicator1 = ivIndicator1;
    this.ivIndicator2 = ivIndicator2;
    this.navigation = navigation;
    this.tvEar = tvEar;
    this.tvRename = tvRename;
    this.tvStop = tvStop;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.tvTranslate = tvTranslate;
    this.vLine = vLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityF48RecordingSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF48RecordingSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so it returns the layout's own root; parent only
    // supplies layout parameters. addView attaches the view when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_f48_recording_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityF48RecordingSceneBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    missingId: {
      // Storing id before each lookup keeps the failing id available after a break. If viewPager
      // were missing, the ten earlier lookups succeed and the message names viewPager.
      id = R.id.ivIndicator1;
      ImageView ivIndicator1 = (ImageView) rootView.findViewById(id);
      if (ivIndicator1 == null) {
        break missingId;
      }

      id = R.id.ivIndicator2;
      ImageView ivIndicator2 = (ImageView) rootView.findViewById(id);
      if (ivIndicator2 == null) {
        break missingId;
      }

      id = R.id.navigation;
      View navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }
      // Created before the later lookups; if one of them fails, this nested binding is discarded.
      ActivityHeadBlackBinding binding_navigation = ActivityHeadBlackBinding.bind(navigation);

      id = R.id.tvEar;
      TextView tvEar = (TextView) rootView.findViewById(id);
      if (tvEar == null) {
        break missingId;
      }

      id = R.id.tvRename;
      TextView tvRename = (TextView) rootView.findViewById(id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tvStop;
      TextView tvStop = (TextView) rootView.findViewById(id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTranslate;
      TextView tvTranslate = (TextView) rootView.findViewById(id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a tree whose root is not a
      // LinearLayout.
      return new ActivityF48RecordingSceneBinding((LinearLayout) rootView, ivIndicator1,
          ivIndicator2, binding_navigation, tvEar, tvRename, tvStop, tvText, tvTitle, tvTranslate,
          vLine, viewPager);
    }
    // Builds the message from the full resource name of the id left by the break and throws it as
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
