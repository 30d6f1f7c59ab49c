/*
 * Wraps the activity_more_setting layout, a FrameLayout root whose settings screen is reached
 * through 41 typed final fields. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up every child by id in a fixed sequence, stopping at the first one not found
 * and throwing a NullPointerException that carries that id's resource name. Only when all 41
 * lookups succeed does bind call the private constructor, so a returned instance never holds a
 * null field. The fields fall into five groups by widget class: frames, icons, one linear layout,
 * rows and labels.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityMoreSettingBinding implements ViewBinding {
  /**
   * The layout root as inflated and returned by getRoot; it is also the view that every
   * findViewById in bind searches from.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * First of seven FrameLayout fields, aptxFrame through wearFrame, each bound to an fl_moreset_
   * id; rows such as reset, auto or language have no matching frame here.
   */
  @NonNull
  public final FrameLayout aptxFrame;

  @NonNull
  public final FrameLayout hintFrame;

  @NonNull
  public final FrameLayout lightFrame;

  @NonNull
  public final FrameLayout recordsFrame;

  @NonNull
  public final FrameLayout searchFrame;

  @NonNull
  public final FrameLayout voiceFrame;

  @NonNull
  public final FrameLayout wearFrame;

  /**
   * First of fourteen ImageView fields; thirteen come from iv_moreset_ ids and
   * synchronizationArrowIcon from iv_synchronization_arrow.
   */
  @NonNull
  public final ImageView aptxIcon;

  @NonNull
  public final ImageView autoIcon;

  @NonNull
  public final ImageView heartwearIcon;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final ImageView languageIcon;

  @NonNull
  public final ImageView lightIcon;

  @NonNull
  public final ImageView recordsIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView sportLedIcon;

  /**
   * sportLedColorIcon and sportLedColorArrowIcon are two distinct required views, bound from
   * iv_moreset_sport_led_color and iv_moreset_sport_led_color_arrow.
   */
  @NonNull
  public final ImageView sportLedColorIcon;

  @NonNull
  public final ImageView sportLedColorArrowIcon;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final ImageView wearIcon;

  @NonNull
  public final ImageView synchronizationArrowIcon;

  /**
   * The only LinearLayout bound, taken from ll_moreset.
   */
  @NonNull
  public final LinearLayout moresetLayout;

  /**
   * First of fourteen RelativeLayout fields; thirteen use rl_moreset_ ids and synchronizationRow
   * uses rl_synchronization. resetRow is the one row with no icon, frame or label field beside it.
   */
  @NonNull
  public final RelativeLayout aptxRow;

  @NonNull
  public final RelativeLayout autoRow;

  @NonNull
  public final RelativeLayout heartwearRow;

  @NonNull
  public final RelativeLayout hintRow;

  @NonNull
  public final RelativeLayout languageRow;

  @NonNull
  public final RelativeLayout lightRow;

  @NonNull
  public final RelativeLayout recordsRow;

  @NonNull
  public final RelativeLayout resetRow;

  @NonNull
  public final RelativeLayout searchRow;

  @NonNull
  public final RelativeLayout sportLedRow;

  @NonNull
  public final RelativeLayout sportLedColorRow;

  @NonNull
  public final RelativeLayout voiceRow;

  @NonNull
  public final RelativeLayout wearRow;

  @NonNull
  public final RelativeLayout synchronizationRow;

  /**
   * Five TextView fields end the list: four from tv_moreset_ ids and synchronizationLabel from
   * tv_synchronization.
   */
  @NonNull
  public final TextView autoLabel;

  @NonNull
  public final TextView languageLabel;

  @NonNull
  public final TextView sportLedLabel;

  @NonNull
  public final TextView sportLedColorLabel;

  @NonNull
  public final TextView synchronizationLabel;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the parameters follow the same order as the fields and as the lookups in bind, 42 in all
   * counting the root.
   */
  private ActivityMoreSettingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout aptxFrame, @NonNull FrameLayout hintFrame,
      @NonNull FrameLayout lightFrame, @NonNull FrameLayout recordsFrame,
      @NonNull FrameLayout searchFrame, @NonNull FrameLayout voiceFrame,
      @NonNull FrameLayout wearFrame, @NonNull ImageView aptxIcon, @NonNull ImageView autoIcon,
      @NonNull ImageView heartwearIcon, @NonNull ImageView hintIcon,
      @NonNull ImageView languageIcon, @NonNull ImageView lightIcon,
      @NonNull ImageView recordsIcon, @NonNull ImageView searchIcon,
      @NonNull ImageView sportLedIcon, @NonNull ImageView sportLedColorIcon,
      @NonNull ImageView sportLedColorArrowIcon, @NonNull ImageView voiceIcon,
      @NonNull ImageView wearIcon, @NonNull ImageView synchronizationArrowIcon,
      @NonNull LinearLayout moresetLayout, @NonNull RelativeLayout aptxRow,
      @NonNull RelativeLayout autoRow, @NonNull RelativeLayout heartwearRow,
      @NonNull RelativeLayout hintRow, @NonNull RelativeLayout languageRow,
      @NonNull RelativeLayout lightRow, @NonNull RelativeLayout recordsRow,
      @NonNull RelativeLayout resetRow, @NonNull RelativeLayout searchRow,
      @NonNull RelativeLayout sportLedRow, @NonNull RelativeLayout sportLedColorRow,
      @NonNull RelativeLayout voiceRow, @NonNull RelativeLayout wearRow,
      @NonNull RelativeLayout synchronizationRow, @NonNull TextView autoLabel,
      @NonNull TextView languageLabel, @NonNull TextView sportLedLabel,
      @NonNull TextView sportLedColorLabel, @NonNull TextView synchronizationLabel) {
    // Plain field copies with no checks of their own; the non-null promise on every field rests
    // entirely on bind.
    this.rootView = rootView;
    this.aptxFrame = aptxFrame;
    this.hintFrame = hintFrame;
    this.lightFrame = lightFrame;
    this.recordsFrame = recordsFrame;
    this.searchFrame = searchFrame;
    this.voiceFrame = voiceFrame;
    this.wearFrame = wearFrame;
    this.aptxIcon = aptxIcon;
    this.autoIcon = autoIcon;
    this.heartwearIcon = heartwearIcon;
    this.hintIcon = hintIcon;
    this.languageIcon = languageIcon;
    this.lightIcon = lightIcon;
    this.recordsIcon = recordsIcon;
    this.searchIcon = searchIcon;
    this.sportLedIcon = sportLedIcon;
    this.sportLedColorIcon = sportLedColorIcon;
    this.sportLedColorArrowIcon = sportLedColorArrowIcon;
    this.voiceIcon = voiceIcon;
    this.wearIcon = wearIcon;
    this.synchronizationArrowIcon = synchronizationArrowIcon;
    this.moresetLayout = moresetLayout;
    this.aptxRow = aptxRow;
    this.autoRow = autoRow;
    this.heartwearRow = heartwearRow;
    this.hintRow = hintRow;
    this.languageRow = languageRow;
    this.lightRow = lightRow;
    this.recordsRow = recordsRow;
    this.resetRow = resetRow;
    this.searchRow = searchRow;
    this.sportLedRow = sportLedRow;
    this.sportLedColorRow = sportLedColorRow;
    this.voiceRow = voiceRow;
    this.wearRow = wearRow;
    this.synchronizationRow = synchronizationRow;
    this.autoLabel = autoLabel;
    this.languageLabel = languageLabel;
    this.sportLedLabel = sportLedLabel;
    this.sportLedColorLabel = sportLedColorLabel;
    this.synchronizationLabel = synchronizationLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that was passed to bind, typed narrowly so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone view: with no parent there are no layout parameters from one, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while the parent still supplies layout
    // parameters for the root; the addView below does the attaching, so a true flag with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.activity_more_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run sorted by id name, fl_ then iv_ then ll_ then rl_ then tv_, so the id reported is
   * the alphabetically first missing one, and later missing views go unreported.
   */
  @NonNull
  public static ActivityMoreSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that was just
      // found missing; assigning it after findViewById would report the previous id.
      id = R.id.fl_moreset_aptx;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth under the FrameLayout; an id found on a view of another class fails the implicit
      // cast with ClassCastException rather than reaching the break.
      FrameLayout aptxFrame = rootView.findViewById(R.id.fl_moreset_aptx);
      if (aptxFrame == null) {
        break missingId;
      }

      id = R.id.fl_moreset_hint;
      FrameLayout hintFrame = rootView.findViewById(R.id.fl_moreset_hint);
      if (hintFrame == null) {
        break missingId;
      }

      id = R.id.fl_moreset_light;
      FrameLayout lightFrame = rootView.findViewById(R.id.fl_moreset_light);
      if (lightFrame == null) {
        break missingId;
      }

      id = R.id.fl_moreset_records;
      FrameLayout recordsFrame = rootView.findViewById(R.id.fl_moreset_records);
      if (recordsFrame == null) {
        break missingId;
      }

      id = R.id.fl_moreset_search;
      FrameLayout searchFrame = rootView.findViewById(R.id.fl_moreset_search);
      if (searchFrame == null) {
        break missingId;
      }

      id = R.id.fl_moreset_voice;
      FrameLayout voiceFrame = rootView.findViewById(R.id.fl_moreset_voice);
      if (voiceFrame == null) {
        break missingId;
      }

      id = R.id.fl_moreset_wear;
      FrameLayout wearFrame = rootView.findViewById(R.id.fl_moreset_wear);
      if (wearFrame == null) {
        break missingId;
      }

      // Icon lookups start here: thirteen iv_moreset_ ids in name order, then
      // iv_synchronization_arrow.
      id = R.id.iv_moreset_aptx;
      ImageView aptxIcon = rootView.findViewById(R.id.iv_moreset_aptx);
      if (aptxIcon == null) {
        break missingId;
      }

      id = R.id.iv_moreset_auto;
      ImageView autoIcon = rootView.findViewById(R.id.iv_moreset_auto);
      if (autoIcon == null) {
        break missingId;
      }

      id = R.id.iv_moreset_heartwear;
      ImageView heartwearIcon = rootView.findViewById(R.id.iv_moreset_heartwear);
      if (heartwearIcon == null) {
        break missingId;
      }

      id = R.id.iv_moreset_hint;
      ImageView hintIcon = rootView.findViewById(R.id.iv_moreset_hint);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.iv_moreset_language;
      ImageView languageIcon = rootView.findViewById(R.id.iv_moreset_language);
      if (languageIcon == null) {
        break missingId;
      }

      id = R.id.iv_moreset_light;
      ImageView lightIcon = rootView.findViewById(R.id.iv_moreset_light);
      if (lightIcon == null) {
        break missingId;
      }

      id = R.id.iv_moreset_records;
      ImageView recordsIcon = rootView.findViewById(R.id.iv_moreset_records);
      if (recordsIcon == null) {
        break missingId;
      }

      id = R.id.iv_moreset_search;
      ImageView searchIcon = rootView.findViewById(R.id.iv_moreset_search);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.iv_moreset_sport_led;
      ImageView sportLedIcon = rootView.findViewById(R.id.iv_moreset_sport_led);
      if (sportLedIcon == null) {
        break missingId;
      }

      id = R.id.iv_moreset_sport_led_color;
      ImageView sportLedColorIcon = rootView.findViewById(R.id.iv_moreset_sport_led_color);
      if (sportLedColorIcon == null) {
        break missingId;
      }

      id = R.id.iv_moreset_sport_led_color_arrow;
      ImageView sportLedColorArrowIcon = rootView.findViewById(R.id.iv_moreset_sport_led_color_arrow);
      if (sportLedColorArrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_moreset_voice;
      ImageView voiceIcon = rootView.findViewById(R.id.iv_moreset_voice);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.iv_moreset_wear;
      ImageView wearIcon = rootView.findViewById(R.id.iv_moreset_wear);
      if (wearIcon == null) {
        break missingId;
      }

      // iv_synchronization_arrow is checked after every iv_moreset_ id because its name sorts
      // after them.
      id = R.id.iv_synchronization_arrow;
      ImageView synchronizationArrowIcon = rootView.findViewById(R.id.iv_synchronization_arrow);
      if (synchronizationArrowIcon == null) {
        break missingId;
      }

      // The single LinearLayout is checked between the icons and the rows, matching where the ll_
      // prefix falls in the sort.
      id = R.id.ll_moreset;
      LinearLayout moresetLayout = rootView.findViewById(R.id.ll_moreset);
      if (moresetLayout == null) {
        break missingId;
      }

      // Row lookups: thirteen rl_moreset_ ids, including rl_moreset_reset, then
      // rl_synchronization.
      id = R.id.rl_moreset_aptx;
      RelativeLayout aptxRow = rootView.findViewById(R.id.rl_moreset_aptx);
      if (aptxRow == null) {
        break missingId;
      }

      id = R.id.rl_moreset_auto;
      RelativeLayout autoRow = rootView.findViewById(R.id.rl_moreset_auto);
      if (autoRow == null) {
        break missingId;
      }

      id = R.id.rl_moreset_heartwear;
      RelativeLayout heartwearRow = rootView.findViewById(R.id.rl_moreset_heartwear);
      if (heartwearRow == null) {
        break missingId;
      }

      id = R.id.rl_moreset_hint;
      RelativeLayout hintRow = rootView.findViewById(R.id.rl_moreset_hint);
      if (hintRow == null) {
        break missingId;
      }

      id = R.id.rl_moreset_language;
      RelativeLayout languageRow = rootView.findViewById(R.id.rl_moreset_language);
      if (languageRow == null) {
        break missingId;
      }

      id = R.id.rl_moreset_light;
      RelativeLayout lightRow = rootView.findViewById(R.id.rl_moreset_light);
      if (lightRow == null) {
        break missingId;
      }

      id = R.id.rl_moreset_records;
      RelativeLayout recordsRow = rootView.findViewById(R.id.rl_moreset_records);
      if (recordsRow == null) {
        break missingId;
      }

      // Worked case: if only this view is absent, every fl_, iv_, ll_ and earlier rl_ lookup
      // succeeds. The break then leaves id equal to R.id.rl_moreset_reset, and the exception
      // message ends with that id's full resource name.
      id = R.id.rl_moreset_reset;
      RelativeLayout resetRow = rootView.findViewById(R.id.rl_moreset_reset);
      if (resetRow == null) {
        break missingId;
      }

      id = R.id.rl_moreset_search;
      RelativeLayout searchRow = rootView.findViewById(R.id.rl_moreset_search);
      if (searchRow == null) {
        break missingId;
      }

      id = R.id.rl_moreset_sport_led;
      RelativeLayout sportLedRow = rootView.findViewById(R.id.rl_moreset_sport_led);
      if (sportLedRow == null) {
        break missingId;
      }

      id = R.id.rl_moreset_sport_led_color;
      RelativeLayout sportLedColorRow = rootView.findViewById(R.id.rl_moreset_sport_led_color);
      if (sportLedColorRow == null) {
        break missingId;
      }

      id = R.id.rl_moreset_voice;
      RelativeLayout voiceRow = rootView.findViewById(R.id.rl_moreset_voice);
      if (voiceRow == null) {
        break missingId;
      }

      id = R.id.rl_moreset_wear;
      RelativeLayout wearRow = rootView.findViewById(R.id.rl_moreset_wear);
      if (wearRow == null) {
        break missingId;
      }

      id = R.id.rl_synchronization;
      RelativeLayout synchronizationRow = rootView.findViewById(R.id.rl_synchronization);
      if (synchronizationRow == null) {
        break missingId;
      }

      // Label lookups come last, so a missing TextView is reported only when all 36 earlier views
      // exist.
      id = R.id.tv_moreset_auto;
      TextView autoLabel = rootView.findViewById(R.id.tv_moreset_auto);
      if (autoLabel == null) {
        break missingId;
      }

      id = R.id.tv_moreset_language;
      TextView languageLabel = rootView.findViewById(R.id.tv_moreset_language);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.tv_moreset_sport_led;
      TextView sportLedLabel = rootView.findViewById(R.id.tv_moreset_sport_led);
      if (sportLedLabel == null) {
        break missingId;
      }

      id = R.id.tv_moreset_sport_led_color;
      TextView sportLedColorLabel = rootView.findViewById(R.id.tv_moreset_sport_led_color);
      if (sportLedColorLabel == null) {
        break missingId;
      }

      id = R.id.tv_synchronization;
      TextView synchronizationLabel = rootView.findViewById(R.id.tv_synchronization);
      if (synchronizationLabel == null) {
        break missingId;
      }

      // Reached only when all 41 lookups succeeded; the root is cast to FrameLayout here, so a
      // root of another class fails with ClassCastException after every child was found.
      return new ActivityMoreSettingBinding((FrameLayout) rootView, aptxFrame, hintFrame,
          lightFrame, recordsFrame, searchFrame, voiceFrame, wearFrame, aptxIcon, autoIcon,
          heartwearIcon, hintIcon, languageIcon, lightIcon, recordsIcon, searchIcon, sportLedIcon,
          sportLedColorIcon, sportLedColorArrowIcon, voiceIcon, wearIcon, synchronizationArrowIcon,
          moresetLayout, aptxRow, autoRow, heartwearRow, hintRow, languageRow, lightRow,
          recordsRow, resetRow, searchRow, sportLedRow, sportLedColorRow, voiceRow, wearRow,
          synchronizationRow, autoLabel, languageLabel, sportLedLabel, sportLedColorLabel,
          synchronizationLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never need a null check on the result of
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
