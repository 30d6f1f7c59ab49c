/*
 * Holds typed references to the views of the fragment_ele_ccpro layout so callers can reach them
 * without doing their own lookups. Both inflate overloads turn the layout into a view tree and
 * pass its root to bind. bind finds each of the 29 required child views by id and only then builds
 * the binding through the private constructor. A binding therefore exists only when every listed
 * view was found, which is why each public field can be final and marked non-null. All fields are
 * set once in the constructor, so the object mirrors the view tree it was built from.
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
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.ElcArcView;
import com.mitenia.view.FIILElectricityView;
import com.mitenia.view.FractionTranslateLayout;

public final class FragmentEleCcproBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot with its declared
   * FractionTranslateLayout type rather than a plain View.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * Each public field below refers to a view inside the root's tree, looked up by the matching
   * R.id in bind. The fields are final, so if code later swaps a view in the tree, the swap is not
   * seen through this binding.
   */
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

  @NonNull
  public final LinearLayout boxViewXs;

  @NonNull
  public final LinearLayout leftBackViewXs;

  @NonNull
  public final ImageView leftBluetooth;

  @NonNull
  public final TextView leftConnectType;

  @NonNull
  public final TextView leftElectricityTextViewXs;

  @NonNull
  public final FIILElectricityView leftElectricityViewXs;

  @NonNull
  public final ImageView leftMafImageView;

  @NonNull
  public final TextView leftMafTypeTextView;

  @NonNull
  public final TextView leftMusicTime;

  @NonNull
  public final ImageView leftWearImageView;

  @NonNull
  public final TextView leftWearTypeTextView;

  @NonNull
  public final LinearLayout llTwoFive;

  @NonNull
  public final LinearLayout rightBackViewXs;

  @NonNull
  public final ImageView rightBluetooth;

  @NonNull
  public final TextView rightConnectType;

  @NonNull
  public final TextView rightElectricityTextViewXs;

  @NonNull
  public final FIILElectricityView rightElectricityViewXs;

  @NonNull
  public final ImageView rightMafImageView;

  @NonNull
  public final TextView rightMafTypeTextView;

  @NonNull
  public final TextView rightMusicTime;

  @NonNull
  public final ImageView rightWearImageView;

  @NonNull
  public final TextView rightWearTypeTextView;

  @NonNull
  public final TextView tvNoElc;

  /**
   * Private, so the only way to get an instance is through bind, which ensures none of these
   * arguments is null. The parameter order must match the argument order of the call in bind: many
   * neighbouring parameters share a type, so a swapped pair would still compile.
   */
  private FragmentEleCcproBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ElcArcView avElc, @NonNull FrameLayout backFrameLayout,
      @NonNull LinearLayout backLinearLayoutXs, @NonNull TextView boxElectricityTextViewXs,
      @NonNull FIILElectricityView boxElectricityViewXs, @NonNull TextView boxNum,
      @NonNull LinearLayout boxViewXs, @NonNull LinearLayout leftBackViewXs,
      @NonNull ImageView leftBluetooth, @NonNull TextView leftConnectType,
      @NonNull TextView leftElectricityTextViewXs,
      @NonNull FIILElectricityView leftElectricityViewXs, @NonNull ImageView leftMafImageView,
      @NonNull TextView leftMafTypeTextView, @NonNull TextView leftMusicTime,
      @NonNull ImageView leftWearImageView, @NonNull TextView leftWearTypeTextView,
      @NonNull LinearLayout llTwoFive, @NonNull LinearLayout rightBackViewXs,
      @NonNull ImageView rightBluetooth, @NonNull TextView rightConnectType,
      @NonNull TextView rightElectricityTextViewXs,
      @NonNull FIILElectricityView rightElectricityViewXs, @NonNull ImageView rightMafImageView,
      @NonNull TextView rightMafTypeTextView, @NonNull TextView rightMusicTime,
      @NonNull ImageView rightWearImageView, @NonNull TextView rightWearTypeTextView,
      @NonNull TextView tvNoElc) {
    // Fields are assigned straight from the arguments with no checks here; the non-null guarantee
    // comes from bind.
    this.rootView = rootView;
    this.avElc = avElc;
    this.backFrameLayout = backFrameLayout;
    this.backLinearLayoutXs = backLinearLayoutXs;
    this.boxElectricityTextViewXs = boxElectricityTextViewXs;
    this.boxElectricityViewXs = boxElectricityViewXs;
    this.boxNum = boxNum;
    this.boxViewXs = boxViewXs;
    this.leftBackViewXs = leftBackViewXs;
    this.leftBluetooth = leftBluetooth;
    this.leftConnectType = leftConnectType;
    this.leftElectricityTextViewXs = leftElectricityTextViewXs;
    this.leftElectricityViewXs = leftElectricityViewXs;
    this.leftMafImageView = leftMafImageView;
    this.leftMafTypeTextView = leftMafTypeTextView;
    this.leftMusicTime = leftMusicTime;
    this.leftWearImageView = leftWearImageView;
    this.leftWearTypeTextView = leftWearTypeTextView;
    this.llTwoFive = llTwoFive;
    this.rightBackViewXs = rightBackViewXs;
    this.rightBluetooth = rightBluetooth;
    this.rightConnectType = rightConnectType;
    this.rightElectricityTextViewXs = rightElectricityTextViewXs;
    this.rightElectricityViewXs = rightElectricityViewXs;
    this.rightMafImageView = rightMafImageView;
    this.rightMafTypeTextView = rightMafTypeTextView;
    this.rightMusicTime = rightMusicTime;
    this.rightWearImageView = rightWearImageView;
    this.rightWearTypeTextView = rightWearTypeTextView;
    this.tvNoElc = tvNoElc;
  }

  /**
   * Returns the same root object that was passed to bind. ViewBinding declares getRoot as
   * returning View, and this override narrows the return type to FractionTranslateLayout.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the layout's root element that need a parent
   * are not applied, and the view is not attached anywhere.
   */
  @NonNull
  public static FragmentEleCcproBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent to inflate while always using false lets the parent supply layout
   * parameters for the root without attaching it; attaching is then done by addView. When
   * attachToParent is true, parent must not be null, or addView is called on null and throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentEleCcproBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent, so inflate returns the layout root
    // itself rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_ele_ccpro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so freshly inflated layouts go through the same missing-view
    // check as views passed to bind directly.
    return bind(root);
  }

  /**
   * Looks up the 29 views in a fixed order inside the labelled block missingId. The first lookup
   * that returns null leaves the block by break, which skips the constructor call and falls
   * through to the throw below. Because id is updated before each lookup, after a break it still
   * holds the id that failed. For example, if the tree had neither box_num nor tv_no_elc, the
   * checks stop at box_num, and the message names box_num, never tv_no_elc.
   */
  @NonNull
  public static FragmentEleCcproBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last value survives the break and can be read by the
    // error path after the block.
    int id;
    missingId: {
      id = R.id.av_elc;
      // findViewById searches rootView itself and all its descendants, so a match may sit at any
      // depth. The result is cast to the declared local's type, so a view with this id but of
      // another class causes a ClassCastException here rather than taking the null path.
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

      id = R.id.box_view_xs;
      LinearLayout boxViewXs = rootView.findViewById(id);
      if (boxViewXs == null) {
        break missingId;
      }

      id = R.id.left_back_view_xs;
      LinearLayout leftBackViewXs = rootView.findViewById(id);
      if (leftBackViewXs == null) {
        break missingId;
      }

      id = R.id.left_bluetooth;
      ImageView leftBluetooth = rootView.findViewById(id);
      if (leftBluetooth == null) {
        break missingId;
      }

      id = R.id.left_connect_type;
      TextView leftConnectType = rootView.findViewById(id);
      if (leftConnectType == null) {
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

      id = R.id.left_maf_imageView;
      ImageView leftMafImageView = rootView.findViewById(id);
      if (leftMafImageView == null) {
        break missingId;
      }

      id = R.id.left_maf_type_textView;
      TextView leftMafTypeTextView = rootView.findViewById(id);
      if (leftMafTypeTextView == null) {
        break missingId;
      }

      id = R.id.left_music_time;
      TextView leftMusicTime = rootView.findViewById(id);
      if (leftMusicTime == null) {
        break missingId;
      }

      id = R.id.left_wear_imageView;
      ImageView leftWearImageView = rootView.findViewById(id);
      if (leftWearImageView == null) {
        break missingId;
      }

      id = R.id.left_wear_type_textView;
      TextView leftWearTypeTextView = rootView.findViewById(id);
      if (leftWearTypeTextView == null) {
        break missingId;
      }

      id = R.id.ll_two_five;
      LinearLayout llTwoFive = rootView.findViewById(id);
      if (llTwoFive == null) {
        break missingId;
      }

      id = R.id.right_back_view_xs;
      LinearLayout rightBackViewXs = rootView.findViewById(id);
      if (rightBackViewXs == null) {
        break missingId;
      }

      id = R.id.right_bluetooth;
      ImageView rightBluetooth = rootView.findViewById(id);
      if (rightBluetooth == null) {
        break missingId;
      }

      id = R.id.right_connect_type;
      TextView rightConnectType = rootView.findViewById(id);
      if (rightConnectType == null) {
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

      id = R.id.right_maf_imageView;
      ImageView rightMafImageView = rootView.findViewById(id);
      if (rightMafImageView == null) {
        break missingId;
      }

      id = R.id.right_maf_type_textView;
      TextView rightMafTypeTextView = rootView.findViewById(id);
      if (rightMafTypeTextView == null) {
        break missingId;
      }

      id = R.id.right_music_time;
      TextView rightMusicTime = rootView.findViewById(id);
      if (rightMusicTime == null) {
        break missingId;
      }

      id = R.id.right_wear_imageView;
      ImageView rightWearImageView = rootView.findViewById(id);
      if (rightWearImageView == null) {
        break missingId;
      }

      id = R.id.right_wear_type_textView;
      TextView rightWearTypeTextView = rootView.findViewById(id);
      if (rightWearTypeTextView == null) {
        break missingId;
      }

      id = R.id.tv_no_elc;
      TextView tvNoElc = rootView.findViewById(id);
      if (tvNoElc == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded. The cast requires rootView to be a
      // FractionTranslateLayout, so any other root class throws ClassCastException here even
      // though every child was found.
      return new FragmentEleCcproBinding((FractionTranslateLayout) rootView, avElc, backFrameLayout,
          backLinearLayoutXs, boxElectricityTextViewXs, boxElectricityViewXs, boxNum, boxViewXs,
          leftBackViewXs, leftBluetooth, leftConnectType, leftElectricityTextViewXs,
          leftElectricityViewXs, leftMafImageView, leftMafTypeTextView, leftMusicTime,
          leftWearImageView, leftWearTypeTextView, llTwoFive, rightBackViewXs, rightBluetooth,
          rightConnectType, rightElectricityTextViewXs, rightElectricityViewXs, rightMafImageView,
          rightMafTypeTextView, rightMusicTime, rightWearImageView, rightWearTypeTextView,
          tvNoElc);
    }
    // getResourceName turns the failed id into its full resource name, in package:type/entry form,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException rather than returning null, so callers of bind and inflate
    // either get a complete binding or an exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
