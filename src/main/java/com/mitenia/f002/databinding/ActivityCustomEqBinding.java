/*
 * Holds typed references to 31 required views of the activity_custom_eq layout: ten TickSeekBar
 * sliders, each paired with a TextView, plus the buttons, images, layouts and labels around them.
 * Callers either inflate, which builds the tree and hands it to bind, or call bind on a tree they
 * already have. bind looks up every ID in a fixed order and stops at the first one not found,
 * throwing with that resource's name. Only when all are found does it call the private
 * constructor, so every final field of a built binding is non-null and needs no further lookups.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.warkiz.tickseekbar.TickSeekBar;

public final class ActivityCustomEqBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot. Its static type is LinearLayout because bind casts the
   * received root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout blueconnectTitle;

  @NonNull
  public final Button connBackButton;

  @NonNull
  public final Button connNextButton;

  @NonNull
  public final ImageView heartRecordImage;

  @NonNull
  public final ImageView heartSettingImage;

  @NonNull
  public final ImageView moreSetFiveImage;

  /**
   * The seek bars and labels come in ten pairs numbered 1 to 10. listenerNSeekBar and
   * listenerNTextView with the same N are found under the IDs listenerN and listenerN_text.
   */
  @NonNull
  public final TickSeekBar listener1SeekBar;

  @NonNull
  public final TickSeekBar listener10SeekBar;

  @NonNull
  public final TextView listener10TextView;

  @NonNull
  public final TextView listener1TextView;

  @NonNull
  public final TickSeekBar listener2SeekBar;

  @NonNull
  public final TextView listener2TextView;

  @NonNull
  public final TickSeekBar listener3SeekBar;

  @NonNull
  public final TextView listener3TextView;

  @NonNull
  public final TickSeekBar listener4SeekBar;

  @NonNull
  public final TextView listener4TextView;

  @NonNull
  public final TickSeekBar listener5SeekBar;

  @NonNull
  public final TextView listener5TextView;

  @NonNull
  public final TickSeekBar listener6SeekBar;

  @NonNull
  public final TextView listener6TextView;

  @NonNull
  public final TickSeekBar listener7SeekBar;

  @NonNull
  public final TextView listener7TextView;

  @NonNull
  public final TickSeekBar listener8SeekBar;

  @NonNull
  public final TextView listener8TextView;

  @NonNull
  public final TickSeekBar listener9SeekBar;

  @NonNull
  public final TextView listener9TextView;

  @NonNull
  public final LinearLayout heartSportGpsSignLayout;

  @NonNull
  public final RelativeLayout moreEqLayout;

  @NonNull
  public final TextView saveTextView;

  @NonNull
  public final LinearLayout styleBackLayout;

  @NonNull
  public final TextView connFillTextView;

  /**
   * All parameters are assigned by position, and many share a type: ten TickSeekBar, twelve
   * TextView, three ImageView, two Button, two RelativeLayout and two LinearLayout. Swapping two
   * same-typed arguments in bind's call still compiles but wires the wrong view to a field. Note
   * that listener10 and its label come straight after listener1 in this list.
   */
  private ActivityCustomEqBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RlBlueconnectTitle, @NonNull Button btnConnBack,
      @NonNull Button btnConnNext, @NonNull ImageView ivHeartRecord,
      @NonNull ImageView ivHeartSetting, @NonNull ImageView ivMoresetFive,
      @NonNull TickSeekBar listener1, @NonNull TickSeekBar listener10,
      @NonNull TextView listener10Text, @NonNull TextView listener1Text,
      @NonNull TickSeekBar listener2, @NonNull TextView listener2Text,
      @NonNull TickSeekBar listener3, @NonNull TextView listener3Text,
      @NonNull TickSeekBar listener4, @NonNull TextView listener4Text,
      @NonNull TickSeekBar listener5, @NonNull TextView listener5Text,
      @NonNull TickSeekBar listener6, @NonNull TextView listener6Text,
      @NonNull TickSeekBar listener7, @NonNull TextView listener7Text,
      @NonNull TickSeekBar listener8, @NonNull TextView listener8Text,
      @NonNull TickSeekBar listener9, @NonNull TextView listener9Text,
      @NonNull LinearLayout llHeartSportGpsSign, @NonNull RelativeLayout rlMoreEq,
      @NonNull TextView saveTextView, @NonNull LinearLayout styleBack2,
      @NonNull TextView tvConnFill) {
    this.rootView = rootView;
    this.blueconnectTitle = RlBlueconnectTitle;
    this.connBackButton = btnConnBack;
    this.connNextButton = btnConnNext;
    this.heartRecordImage = ivHeartRecord;
    this.heartSettingImage = ivHeartSetting;
    this.moreSetFiveImage = ivMoresetFive;
    this.listener1SeekBar = listener1;
    this.listener10SeekBar = listener10;
    this.listener10TextView = listener10Text;
    this.listener1TextView = listener1Text;
    this.listener2SeekBar = listener2;
    this.listener2TextView = listener2Text;
    this.listener3SeekBar = listener3;
    this.listener3TextView = listener3Text;
    this.listener4SeekBar = listener4;
    this.listener4TextView = listener4Text;
    this.listener5SeekBar = listener5;
    this.listener5TextView = listener5Text;
    this.listener6SeekBar = listener6;
    this.listener6TextView = listener6Text;
    this.listener7SeekBar = listener7;
    this.listener7TextView = listener7Text;
    this.listener8SeekBar = listener8;
    this.listener8TextView = listener8Text;
    this.listener9SeekBar = listener9;
    this.listener9TextView = listener9Text;
    this.heartSportGpsSignLayout = llHeartSportGpsSign;
    this.moreEqLayout = rlMoreEq;
    this.saveTextView = saveTextView;
    this.styleBackLayout = styleBack2;
    this.connFillTextView = tvConnFill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, typed more narrowly than the View declared
    // by the ViewBinding interface.
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach, so the inflated root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityCustomEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params can be generated from it. Attaching is
    // left off here and done by the check below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_custom_eq, parent, false);
    if (attachToParent) {
      // Adding after inflation means bind always receives the layout's own root view, never the
      // parent that LayoutInflater would return when attaching itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomEqBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup. When a break leaves the labeled block, it
    // names exactly the view that was missing.
    int id;
    missingId: {
      // The lookup order decides which ID gets reported when several are absent, since only the
      // first missing one is named. For example, if both btn_conn_next and rl_more_eq are missing,
      // the check at btn_conn_next breaks out first and the error names that one.
      id = R.id.Rl_blueconnect_title;
      RelativeLayout RlBlueconnectTitle = (RelativeLayout) rootView.findViewById(id);
      // findViewById searches rootView and its descendants and returns null when nothing carries
      // the ID. Null is the only condition checked, so a view of the wrong class fails at the cast
      // with ClassCastException instead.
      if (RlBlueconnectTitle == null) {
        break missingId;
      }

      id = R.id.btn_conn_back;
      Button btnConnBack = (Button) rootView.findViewById(id);
      if (btnConnBack == null) {
        break missingId;
      }

      id = R.id.btn_conn_next;
      Button btnConnNext = (Button) rootView.findViewById(id);
      if (btnConnNext == null) {
        break missingId;
      }

      id = R.id.iv_heart_record;
      ImageView ivHeartRecord = (ImageView) rootView.findViewById(id);
      if (ivHeartRecord == null) {
        break missingId;
      }

      id = R.id.iv_heart_setting;
      ImageView ivHeartSetting = (ImageView) rootView.findViewById(id);
      if (ivHeartSetting == null) {
        break missingId;
      }

      id = R.id.iv_moreset_five;
      ImageView ivMoresetFive = (ImageView) rootView.findViewById(id);
      if (ivMoresetFive == null) {
        break missingId;
      }

      // The order runs listener1, listener10, listener10_text, listener1_text, then pairs 2
      // through 9. This matches the constructor's parameter order rather than numeric order.
      id = R.id.listener1;
      TickSeekBar listener1 = (TickSeekBar) rootView.findViewById(id);
      if (listener1 == null) {
        break missingId;
      }

      id = R.id.listener10;
      TickSeekBar listener10 = (TickSeekBar) rootView.findViewById(id);
      if (listener10 == null) {
        break missingId;
      }

      id = R.id.listener10_text;
      TextView listener10Text = (TextView) rootView.findViewById(id);
      if (listener10Text == null) {
        break missingId;
      }

      id = R.id.listener1_text;
      TextView listener1Text = (TextView) rootView.findViewById(id);
      if (listener1Text == null) {
        break missingId;
      }

      id = R.id.listener2;
      TickSeekBar listener2 = (TickSeekBar) rootView.findViewById(id);
      if (listener2 == null) {
        break missingId;
      }

      id = R.id.listener2_text;
      TextView listener2Text = (TextView) rootView.findViewById(id);
      if (listener2Text == null) {
        break missingId;
      }

      id = R.id.listener3;
      TickSeekBar listener3 = (TickSeekBar) rootView.findViewById(id);
      if (listener3 == null) {
        break missingId;
      }

      id = R.id.listener3_text;
      TextView listener3Text = (TextView) rootView.findViewById(id);
      if (listener3Text == null) {
        break missingId;
      }

      id = R.id.listener4;
      TickSeekBar listener4 = (TickSeekBar) rootView.findViewById(id);
      if (listener4 == null) {
        break missingId;
      }

      id = R.id.listener4_text;
      TextView listener4Text = (TextView) rootView.findViewById(id);
      if (listener4Text == null) {
        break missingId;
      }

      id = R.id.listener5;
      TickSeekBar listener5 = (TickSeekBar) rootView.findViewById(id);
      if (listener5 == null) {
        break missingId;
      }

      id = R.id.listener5_text;
      TextView listener5Text = (TextView) rootView.findViewById(id);
      if (listener5Text == null) {
        break missingId;
      }

      id = R.id.listener6;
      TickSeekBar listener6 = (TickSeekBar) rootView.findViewById(id);
      if (listener6 == null) {
        break missingId;
      }

      id = R.id.listener6_text;
      TextView listener6Text = (TextView) rootView.findViewById(id);
      if (listener6Text == null) {
        break missingId;
      }

      id = R.id.listener7;
      TickSeekBar listener7 = (TickSeekBar) rootView.findViewById(id);
      if (listener7 == null) {
        break missingId;
      }

      id = R.id.listener7_text;
      TextView listener7Text = (TextView) rootView.findViewById(id);
      if (listener7Text == null) {
        break missingId;
      }

      id = R.id.listener8;
      TickSeekBar listener8 = (TickSeekBar) rootView.findViewById(id);
      if (listener8 == null) {
        break missingId;
      }

      id = R.id.listener8_text;
      TextView listener8Text = (TextView) rootView.findViewById(id);
      if (listener8Text == null) {
        break missingId;
      }

      id = R.id.listener9;
      TickSeekBar listener9 = (TickSeekBar) rootView.findViewById(id);
      if (listener9 == null) {
        break missingId;
      }

      id = R.id.listener9_text;
      TextView listener9Text = (TextView) rootView.findViewById(id);
      if (listener9Text == null) {
        break missingId;
      }

      id = R.id.ll_heart_sport_gps_sign;
      LinearLayout llHeartSportGpsSign = (LinearLayout) rootView.findViewById(id);
      if (llHeartSportGpsSign == null) {
        break missingId;
      }

      id = R.id.rl_more_eq;
      RelativeLayout rlMoreEq = (RelativeLayout) rootView.findViewById(id);
      if (rlMoreEq == null) {
        break missingId;
      }

      id = R.id.save_textView;
      TextView saveTextView = (TextView) rootView.findViewById(id);
      if (saveTextView == null) {
        break missingId;
      }

      id = R.id.style_back2;
      LinearLayout styleBack2 = (LinearLayout) rootView.findViewById(id);
      if (styleBack2 == null) {
        break missingId;
      }

      id = R.id.tv_conn_fill;
      TextView tvConnFill = (TextView) rootView.findViewById(id);
      if (tvConnFill == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout, and the arguments must stay in the constructor's
      // parameter order.
      return new ActivityCustomEqBinding((LinearLayout) rootView, RlBlueconnectTitle, btnConnBack,
          btnConnNext, ivHeartRecord, ivHeartSetting, ivMoresetFive, listener1, listener10,
          listener10Text, listener1Text, listener2, listener2Text, listener3, listener3Text,
          listener4, listener4Text, listener5, listener5Text, listener6, listener6Text, listener7,
          listener7Text, listener8, listener8Text, listener9, listener9Text, llHeartSportGpsSign,
          rlMoreEq, saveTextView, styleBack2, tvConnFill);
    }
    // Runs only after a break. getResourceName turns the numeric ID into a readable
    // package:type/entry name, such as one ending in id/btn_conn_next, and that name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
