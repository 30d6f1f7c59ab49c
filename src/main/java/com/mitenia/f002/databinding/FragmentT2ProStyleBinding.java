/*
 * Binds the views of the fragment_t2_pro_style layout to typed, final fields, so callers reach
 * each control without their own findViewById calls. An instance comes only from bind. Callers can
 * pass an already-inflated root to bind directly, or use one of the two inflate overloads, which
 * inflate the layout and then pass its root to bind. bind looks up each required id in a fixed
 * order. It either builds the binding with every reference found, or throws a NullPointerException
 * naming the first id it could not find. The layout root must be a FractionTranslateLayout, which
 * getRoot returns; the object keeps no other state and its references never change after
 * construction.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.FractionTranslateLayout;

/**
 * Holds one reference per required child view plus the root, all final and set once in the private
 * constructor. Because bind calls that constructor only after every lookup has returned a non-null
 * view, none of these fields is null on a constructed instance.
 */
public final class FragmentT2ProStyleBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot rather than as a public field like
   * the child views.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  @NonNull
  public final LinearLayout callLinearLayout;

  @NonNull
  public final FrameLayout flMafOperation;

  @NonNull
  public final ImageButton increaseVolume;

  @NonNull
  public final ImageView ivMafOperation;

  /**
   * Filled from the view with id iv_maf_title_imageV; the field drops the trailing V that the id
   * and the constructor parameter keep, so search by the id name when tracing it back to the
   * layout.
   */
  @NonNull
  public final ImageView ivMafTitleImage;

  @NonNull
  public final ImageView ivMoresetFive;

  @NonNull
  public final ImageView ivMoresetFiveArrow;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout mafBack2;

  @NonNull
  public final ImageButton nextTrack;

  @NonNull
  public final ImageButton perviousPiece;

  @NonNull
  public final ImageView playPasue;

  @NonNull
  public final RelativeLayout rlMoreEq;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout styleBack2;

  /**
   * The Bass, Colse, High, Listen, Noise, Original and Wind groups share one pattern: an
   * ImageView, a LinearLayout and two TextViews. Each group is declared, passed and looked up in
   * that order.
   */
  @NonNull
  public final ImageView t1proBassImageV;

  @NonNull
  public final LinearLayout t1proBassLinearlt;

  @NonNull
  public final TextView t1proBassTextV1;

  @NonNull
  public final TextView t1proBassTextV2;

  @NonNull
  public final ImageView t1proColseImageV;

  @NonNull
  public final LinearLayout t1proColseLinearlt;

  @NonNull
  public final TextView t1proColseTextV1;

  @NonNull
  public final TextView t1proColseTextV2;

  @NonNull
  public final ImageView t1proHighImageV;

  @NonNull
  public final LinearLayout t1proHighLinearlt;

  @NonNull
  public final TextView t1proHighTextV1;

  @NonNull
  public final TextView t1proHighTextV2;

  @NonNull
  public final ImageView t1proListenImageV;

  @NonNull
  public final LinearLayout t1proListenLinearlt;

  @NonNull
  public final TextView t1proListenTextV1;

  @NonNull
  public final TextView t1proListenTextV2;

  /**
   * Unlike the seven four-view groups, the More group has two ImageViews and two LinearLayouts
   * besides its two TextViews, and its container ids end in linearl and linearl2 rather than
   * linearlt.
   */
  @NonNull
  public final ImageView t1proMoreImageV;

  @NonNull
  public final ImageView t1proMoreImageV2;

  @NonNull
  public final LinearLayout t1proMoreLinearl;

  @NonNull
  public final LinearLayout t1proMoreLinearl2;

  @NonNull
  public final TextView t1proMoreTextV1;

  @NonNull
  public final TextView t1proMoreTextV2;

  @NonNull
  public final ImageView t1proNoiseImageV;

  @NonNull
  public final LinearLayout t1proNoiseLinearlt;

  @NonNull
  public final TextView t1proNoiseTextV1;

  @NonNull
  public final TextView t1proNoiseTextV2;

  @NonNull
  public final ImageView t1proOriginalImageV;

  @NonNull
  public final LinearLayout t1proOriginalLinearlt;

  @NonNull
  public final TextView t1proOriginalTextV1;

  @NonNull
  public final TextView t1proOriginalTextV2;

  @NonNull
  public final ImageView t1proWindImageV;

  @NonNull
  public final LinearLayout t1proWindLinearlt;

  @NonNull
  public final TextView t1proWindTextV1;

  @NonNull
  public final TextView t1proWindTextV2;

  @NonNull
  public final TextView tvMaf;

  @NonNull
  public final TextView tvMaf2;

  @NonNull
  public final LinearLayout voiceLinearLayout;

  /**
   * Only the reference is held; no range, progress or listener is set on it in this class.
   */
  @NonNull
  public final SeekBar voiceSeekbar;

  @NonNull
  public final TextView voiceTextView2;

  @NonNull
  public final ImageButton volumeDowm;

  /**
   * Private, so bind is the only way to build an instance. Parameters are positional and many
   * share a type, especially the TextViews. The argument list in bind must keep exactly this
   * order, or views land in the wrong fields without any compile error.
   */
  private FragmentT2ProStyleBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull LinearLayout callLinearLayout, @NonNull FrameLayout flMafOperation,
      @NonNull ImageButton increaseVolume, @NonNull ImageView ivMafOperation,
      @NonNull ImageView ivMafTitleImageV, @NonNull ImageView ivMoresetFive,
      @NonNull ImageView ivMoresetFiveArrow, @NonNull LinearLayout linear,
      @NonNull LinearLayout mafBack2, @NonNull ImageButton nextTrack,
      @NonNull ImageButton perviousPiece, @NonNull ImageView playPasue,
      @NonNull RelativeLayout rlMoreEq, @NonNull HorizontalScrollView scrollView,
      @NonNull LinearLayout styleBack2, @NonNull ImageView t1proBassImageV,
      @NonNull LinearLayout t1proBassLinearlt, @NonNull TextView t1proBassTextV1,
      @NonNull TextView t1proBassTextV2, @NonNull ImageView t1proColseImageV,
      @NonNull LinearLayout t1proColseLinearlt, @NonNull TextView t1proColseTextV1,
      @NonNull TextView t1proColseTextV2, @NonNull ImageView t1proHighImageV,
      @NonNull LinearLayout t1proHighLinearlt, @NonNull TextView t1proHighTextV1,
      @NonNull TextView t1proHighTextV2, @NonNull ImageView t1proListenImageV,
      @NonNull LinearLayout t1proListenLinearlt, @NonNull TextView t1proListenTextV1,
      @NonNull TextView t1proListenTextV2, @NonNull ImageView t1proMoreImageV,
      @NonNull ImageView t1proMoreImageV2, @NonNull LinearLayout t1proMoreLinearl,
      @NonNull LinearLayout t1proMoreLinearl2, @NonNull TextView t1proMoreTextV1,
      @NonNull TextView t1proMoreTextV2, @NonNull ImageView t1proNoiseImageV,
      @NonNull LinearLayout t1proNoiseLinearlt, @NonNull TextView t1proNoiseTextV1,
      @NonNull TextView t1proNoiseTextV2, @NonNull ImageView t1proOriginalImageV,
      @NonNull LinearLayout t1proOriginalLinearlt, @NonNull TextView t1proOriginalTextV1,
      @NonNull TextView t1proOriginalTextV2, @NonNull ImageView t1proWindImageV,
      @NonNull LinearLayout t1proWindLinearlt, @NonNull TextView t1proWindTextV1,
      @NonNull TextView t1proWindTextV2, @NonNull TextView tvMaf, @NonNull TextView tvMaf2,
      @NonNull LinearLayout voiceLinearLayout, @NonNull SeekBar voiceSeekbar,
      @NonNull TextView voiceTextView2, @NonNull ImageButton volumeDowm) {
    // Plain reference stores with no checks; the non-null guarantee comes entirely from the
    // lookups in bind.
    this.rootView = rootView;
    this.callLinearLayout = callLinearLayout;
    this.flMafOperation = flMafOperation;
    this.increaseVolume = increaseVolume;
    this.ivMafOperation = ivMafOperation;
    this.ivMafTitleImage = ivMafTitleImageV;
    this.ivMoresetFive = ivMoresetFive;
    this.ivMoresetFiveArrow = ivMoresetFiveArrow;
    this.linear = linear;
    this.mafBack2 = mafBack2;
    this.nextTrack = nextTrack;
    this.perviousPiece = perviousPiece;
    this.playPasue = playPasue;
    this.rlMoreEq = rlMoreEq;
    this.scrollView = scrollView;
    this.styleBack2 = styleBack2;
    this.t1proBassImageV = t1proBassImageV;
    this.t1proBassLinearlt = t1proBassLinearlt;
    this.t1proBassTextV1 = t1proBassTextV1;
    this.t1proBassTextV2 = t1proBassTextV2;
    this.t1proColseImageV = t1proColseImageV;
    this.t1proColseLinearlt = t1proColseLinearlt;
    this.t1proColseTextV1 = t1proColseTextV1;
    this.t1proColseTextV2 = t1proColseTextV2;
    this.t1proHighImageV = t1proHighImageV;
    this.t1proHighLinearlt = t1proHighLinearlt;
    this.t1proHighTextV1 = t1proHighTextV1;
    this.t1proHighTextV2 = t1proHighTextV2;
    this.t1proListenImageV = t1proListenImageV;
    this.t1proListenLinearlt = t1proListenLinearlt;
    this.t1proListenTextV1 = t1proListenTextV1;
    this.t1proListenTextV2 = t1proListenTextV2;
    this.t1proMoreImageV = t1proMoreImageV;
    this.t1proMoreImageV2 = t1proMoreImageV2;
    this.t1proMoreLinearl = t1proMoreLinearl;
    this.t1proMoreLinearl2 = t1proMoreLinearl2;
    this.t1proMoreTextV1 = t1proMoreTextV1;
    this.t1proMoreTextV2 = t1proMoreTextV2;
    this.t1proNoiseImageV = t1proNoiseImageV;
    this.t1proNoiseLinearlt = t1proNoiseLinearlt;
    this.t1proNoiseTextV1 = t1proNoiseTextV1;
    this.t1proNoiseTextV2 = t1proNoiseTextV2;
    this.t1proOriginalImageV = t1proOriginalImageV;
    this.t1proOriginalLinearlt = t1proOriginalLinearlt;
    this.t1proOriginalTextV1 = t1proOriginalTextV1;
    this.t1proOriginalTextV2 = t1proOriginalTextV2;
    this.t1proWindImageV = t1proWindImageV;
    this.t1proWindLinearlt = t1proWindLinearlt;
    this.t1proWindTextV1 = t1proWindTextV1;
    this.t1proWindTextV2 = t1proWindTextV2;
    this.tvMaf = tvMaf;
    this.tvMaf2 = tvMaf2;
    this.voiceLinearLayout = voiceLinearLayout;
    this.voiceSeekbar = voiceSeekbar;
    this.voiceTextView2 = voiceTextView2;
    this.volumeDowm = volumeDowm;
  }

  /**
   * Returns the root instance passed to bind, typed as FractionTranslateLayout rather than plain
   * View, so callers can use that class's own methods without a cast.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a detached view. With no parent, the layout_ attributes on the
   * layout's root element have no container to build LayoutParams from, and the result is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentT2ProStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_t2_pro_style and returns its binding; parent may be null only when
   * attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static FragmentT2ProStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so the inflater returns the layout root itself rather
    // than the parent, which is what bind needs; a non-null parent still supplies the LayoutParams
    // for that root.
    View root = inflater.inflate(R.layout.fragment_t2_pro_style, parent, false);
    // Attachment happens here, after inflation, so the root is added to parent with the params
    // created during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id throws only after the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Accepts the root of an already-inflated fragment_t2_pro_style layout. findViewById searches
   * rootView and its descendants, and the first id not found stops the walk.
   */
  @NonNull
  public static FragmentT2ProStyleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out of it to the error path below, while success
    // leaves only through the return inside, so code after the block runs only when a view is
    // missing.
    missingId: {
      // Lookups run in the same order as the constructor parameters; besides matching that list,
      // the order decides which id is reported when several are absent.
      id = R.id.call_linearLayout;
      // findViewById is generic, so each assignment casts to the declared type. A view that exists
      // under the id but has another class throws ClassCastException here instead of taking the
      // missing-view path.
      LinearLayout callLinearLayout = rootView.findViewById(id);
      if (callLinearLayout == null) {
        break missingId;
      }

      id = R.id.fl_maf_operation;
      FrameLayout flMafOperation = rootView.findViewById(id);
      if (flMafOperation == null) {
        break missingId;
      }

      id = R.id.increase_volume;
      ImageButton increaseVolume = rootView.findViewById(id);
      if (increaseVolume == null) {
        break missingId;
      }

      id = R.id.iv_maf_operation;
      ImageView ivMafOperation = rootView.findViewById(id);
      if (ivMafOperation == null) {
        break missingId;
      }

      id = R.id.iv_maf_title_imageV;
      ImageView ivMafTitleImage = rootView.findViewById(id);
      if (ivMafTitleImage == null) {
        break missingId;
      }

      id = R.id.iv_moreset_five;
      ImageView ivMoresetFive = rootView.findViewById(id);
      if (ivMoresetFive == null) {
        break missingId;
      }

      id = R.id.iv_moreset_five_arrow;
      ImageView ivMoresetFiveArrow = rootView.findViewById(id);
      if (ivMoresetFiveArrow == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.maf_back2;
      LinearLayout mafBack2 = rootView.findViewById(id);
      if (mafBack2 == null) {
        break missingId;
      }

      id = R.id.next_track;
      ImageButton nextTrack = rootView.findViewById(id);
      if (nextTrack == null) {
        break missingId;
      }

      id = R.id.pervious_piece;
      ImageButton perviousPiece = rootView.findViewById(id);
      if (perviousPiece == null) {
        break missingId;
      }

      id = R.id.play_pasue;
      ImageView playPasue = rootView.findViewById(id);
      if (playPasue == null) {
        break missingId;
      }

      id = R.id.rl_more_eq;
      RelativeLayout rlMoreEq = rootView.findViewById(id);
      if (rlMoreEq == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.style_back2;
      LinearLayout styleBack2 = rootView.findViewById(id);
      if (styleBack2 == null) {
        break missingId;
      }

      // Each group of four lookups mirrors the field groups: image, container, then the two texts.
      id = R.id.t1pro_bass_imageV;
      ImageView t1proBassImageV = rootView.findViewById(id);
      if (t1proBassImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_bass_linearlt;
      LinearLayout t1proBassLinearlt = rootView.findViewById(id);
      if (t1proBassLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_bass_textV1;
      TextView t1proBassTextV1 = rootView.findViewById(id);
      if (t1proBassTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_bass_textV2;
      TextView t1proBassTextV2 = rootView.findViewById(id);
      if (t1proBassTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_colse_imageV;
      ImageView t1proColseImageV = rootView.findViewById(id);
      if (t1proColseImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_colse_linearlt;
      LinearLayout t1proColseLinearlt = rootView.findViewById(id);
      if (t1proColseLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_colse_textV1;
      TextView t1proColseTextV1 = rootView.findViewById(id);
      if (t1proColseTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_colse_textV2;
      TextView t1proColseTextV2 = rootView.findViewById(id);
      if (t1proColseTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_high_imageV;
      ImageView t1proHighImageV = rootView.findViewById(id);
      if (t1proHighImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_high_linearlt;
      LinearLayout t1proHighLinearlt = rootView.findViewById(id);
      if (t1proHighLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_high_textV1;
      TextView t1proHighTextV1 = rootView.findViewById(id);
      if (t1proHighTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_high_textV2;
      TextView t1proHighTextV2 = rootView.findViewById(id);
      if (t1proHighTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_listen_imageV;
      ImageView t1proListenImageV = rootView.findViewById(id);
      if (t1proListenImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_listen_linearlt;
      LinearLayout t1proListenLinearlt = rootView.findViewById(id);
      if (t1proListenLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_listen_textV1;
      TextView t1proListenTextV1 = rootView.findViewById(id);
      if (t1proListenTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_listen_textV2;
      TextView t1proListenTextV2 = rootView.findViewById(id);
      if (t1proListenTextV2 == null) {
        break missingId;
      }

      // The More group is looked up with its two ImageViews first, then its two LinearLayouts,
      // then its texts, matching the parameter order.
      id = R.id.t1pro_more_imageV;
      ImageView t1proMoreImageV = rootView.findViewById(id);
      if (t1proMoreImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_more_imageV2;
      ImageView t1proMoreImageV2 = rootView.findViewById(id);
      if (t1proMoreImageV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_more_linearl;
      LinearLayout t1proMoreLinearl = rootView.findViewById(id);
      if (t1proMoreLinearl == null) {
        break missingId;
      }

      id = R.id.t1pro_more_linearl2;
      LinearLayout t1proMoreLinearl2 = rootView.findViewById(id);
      if (t1proMoreLinearl2 == null) {
        break missingId;
      }

      id = R.id.t1pro_more_textV1;
      TextView t1proMoreTextV1 = rootView.findViewById(id);
      if (t1proMoreTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_more_textV2;
      TextView t1proMoreTextV2 = rootView.findViewById(id);
      if (t1proMoreTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_noise_imageV;
      ImageView t1proNoiseImageV = rootView.findViewById(id);
      if (t1proNoiseImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_noise_linearlt;
      LinearLayout t1proNoiseLinearlt = rootView.findViewById(id);
      if (t1proNoiseLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_noise_textV1;
      TextView t1proNoiseTextV1 = rootView.findViewById(id);
      if (t1proNoiseTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_noise_textV2;
      TextView t1proNoiseTextV2 = rootView.findViewById(id);
      if (t1proNoiseTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_original_imageV;
      ImageView t1proOriginalImageV = rootView.findViewById(id);
      if (t1proOriginalImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_original_linearlt;
      LinearLayout t1proOriginalLinearlt = rootView.findViewById(id);
      if (t1proOriginalLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_original_textV1;
      TextView t1proOriginalTextV1 = rootView.findViewById(id);
      if (t1proOriginalTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_original_textV2;
      TextView t1proOriginalTextV2 = rootView.findViewById(id);
      if (t1proOriginalTextV2 == null) {
        break missingId;
      }

      id = R.id.t1pro_wind_imageV;
      ImageView t1proWindImageV = rootView.findViewById(id);
      if (t1proWindImageV == null) {
        break missingId;
      }

      id = R.id.t1pro_wind_linearlt;
      LinearLayout t1proWindLinearlt = rootView.findViewById(id);
      if (t1proWindLinearlt == null) {
        break missingId;
      }

      id = R.id.t1pro_wind_textV1;
      TextView t1proWindTextV1 = rootView.findViewById(id);
      if (t1proWindTextV1 == null) {
        break missingId;
      }

      id = R.id.t1pro_wind_textV2;
      TextView t1proWindTextV2 = rootView.findViewById(id);
      if (t1proWindTextV2 == null) {
        break missingId;
      }

      // Example: if a layout lacks tv_maf, the 49 lookups before it succeed and id is left holding
      // R.id.tv_maf. The break then skips tv_maf2 and the four voice and volume lookups, and the
      // exception names tv_maf.
      id = R.id.tv_maf;
      TextView tvMaf = rootView.findViewById(id);
      if (tvMaf == null) {
        break missingId;
      }

      id = R.id.tv_maf2;
      TextView tvMaf2 = rootView.findViewById(id);
      if (tvMaf2 == null) {
        break missingId;
      }

      id = R.id.voice_linearLayout;
      LinearLayout voiceLinearLayout = rootView.findViewById(id);
      if (voiceLinearLayout == null) {
        break missingId;
      }

      id = R.id.voice_seekbar;
      SeekBar voiceSeekbar = rootView.findViewById(id);
      if (voiceSeekbar == null) {
        break missingId;
      }

      id = R.id.voice_textView2;
      TextView voiceTextView2 = rootView.findViewById(id);
      if (voiceTextView2 == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all 55 child views were found.
      id = R.id.volume_dowm;
      ImageButton volumeDowm = rootView.findViewById(id);
      if (volumeDowm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FractionTranslateLayout; any other root type
      // throws ClassCastException even when every child view exists.
      return new FragmentT2ProStyleBinding((FractionTranslateLayout) rootView, callLinearLayout,
          flMafOperation, increaseVolume, ivMafOperation, ivMafTitleImage, ivMoresetFive,
          ivMoresetFiveArrow, linear, mafBack2, nextTrack, perviousPiece, playPasue, rlMoreEq,
          scrollView, styleBack2, t1proBassImageV, t1proBassLinearlt, t1proBassTextV1,
          t1proBassTextV2, t1proColseImageV, t1proColseLinearlt, t1proColseTextV1,
          t1proColseTextV2, t1proHighImageV, t1proHighLinearlt, t1proHighTextV1, t1proHighTextV2,
          t1proListenImageV, t1proListenLinearlt, t1proListenTextV1, t1proListenTextV2,
          t1proMoreImageV, t1proMoreImageV2, t1proMoreLinearl, t1proMoreLinearl2, t1proMoreTextV1,
          t1proMoreTextV2, t1proNoiseImageV, t1proNoiseLinearlt, t1proNoiseTextV1, t1proNoiseTextV2,
          t1proOriginalImageV, t1proOriginalLinearlt, t1proOriginalTextV1, t1proOriginalTextV2,
          t1proWindImageV, t1proWindLinearlt, t1proWindTextV1, t1proWindTextV2, tvMaf, tvMaf2,
          voiceLinearLayout, voiceSeekbar, voiceTextView2, volumeDowm);
    }
    // Reached only after a break, so id holds the first lookup that returned null. getResourceName
    // turns it into the full package:type/entry name, which reads better in a crash log than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate overload catches this NullPointerException, so it reaches the caller
    // directly with the resource name appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
