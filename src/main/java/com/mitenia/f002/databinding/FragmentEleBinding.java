/*
 * Gives typed access to the views of the layout R.layout.fragment_ele, so callers don't need their
 * own id lookups or casts. The inflate overloads build the view tree and pass its root to bind.
 * bind finds each required id under that root in a fixed order. If every id is found, it builds
 * the binding. Otherwise it throws, naming the first id that was not found. A binding keeps no
 * state beyond its final view references, all of which point into the tree returned by getRoot, so
 * it is valid for as long as that tree is in use.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.seldato.skin.manager.view.HexagonPointView;
import cn.seldato.skin.manager.view.HexagonView;

import com.mitenia.f002.R;
import com.mitenia.view.ElcArcView;
import com.mitenia.view.FIILElectricityView;
import com.mitenia.view.FractionTranslateLayout;

public final class FragmentEleBinding implements ViewBinding {
  /**
   * The root is typed as FractionTranslateLayout because bind casts the view it receives to that
   * class. Callers that reach the root through getRoot get that type without casting.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * avElc is the only ElcArcView in the binding. bind fills it from R.id.av_elc, and a missing
   * view there fails first, because it is the first lookup.
   */
  @NonNull
  public final ElcArcView avElc;

  @NonNull
  public final FrameLayout backFrameLayout;

  @NonNull
  public final LinearLayout backLinearLayout;

  @NonNull
  public final LinearLayout backLinearLayoutT1pro;

  @NonNull
  public final LinearLayout backLinearLayoutXs;

  @NonNull
  public final RelativeLayout backReletiveLayout;

  /**
   * The box, left and right fields with the T1pro and Xs suffixes form parallel sets. For each
   * prefix there is a TextView and an electricity view of the same shape, so code that updates one
   * set can mirror the other by swapping the suffix.
   */
  @NonNull
  public final TextView boxElectricityTextViewT1pro;

  @NonNull
  public final TextView boxElectricityTextViewXs;

  @NonNull
  public final FIILElectricityView boxElectricityViewT1pro;

  @NonNull
  public final FIILElectricityView boxElectricityViewXs;

  /**
   * boxViewT1pro and boxViewXs are the LinearLayout containers for the box views that share their
   * suffix.
   */
  @NonNull
  public final LinearLayout boxViewT1pro;

  @NonNull
  public final LinearLayout boxViewXs;

  @NonNull
  public final Button btnMusicHeatset;

  @NonNull
  public final Button btnMusicZone;

  @NonNull
  public final Button btnSportZone;

  @NonNull
  public final Button btnVoiceAssistant;

  /**
   * The cc-prefixed fields are a further left/right pair: a LinearLayout container plus a TextView
   * and an electricity view per side, alongside the suffixed sets.
   */
  @NonNull
  public final LinearLayout ccBackLinearLayout;

  @NonNull
  public final TextView ccLeftElectricityTextView;

  @NonNull
  public final FIILElectricityView ccLeftElectricityView;

  @NonNull
  public final TextView ccRightElectricityTextView;

  @NonNull
  public final FIILElectricityView ccRightElectricityView;

  /**
   * flEleZao is declared as a LinearLayout even though flSport is a FrameLayout. The declared
   * class must match what the layout inflates, or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout flEleZao;

  @NonNull
  public final FrameLayout flSport;

  @NonNull
  public final HexagonPointView hexagonPointView;

  @NonNull
  public final HexagonView hexagonView;

  @NonNull
  public final LinearLayout leftBackViewT1pro;

  @NonNull
  public final LinearLayout leftBackViewXs;

  /**
   * leftElectricityTextView and rightElectricityTextView have no suffix. They are separate views
   * from the T1pro, Xs and cc sets, looked up by their own ids.
   */
  @NonNull
  public final TextView leftElectricityTextView;

  @NonNull
  public final TextView leftElectricityTextViewT1pro;

  @NonNull
  public final TextView leftElectricityTextViewXs;

  @NonNull
  public final FIILElectricityView leftElectricityView;

  @NonNull
  public final FIILElectricityView leftElectricityViewT1pro;

  @NonNull
  public final FIILElectricityView leftElectricityViewXs;

  /**
   * The wear image and text views also come in T1pro and Xs pairs per side. There are eight of
   * them, and each is looked up separately.
   */
  @NonNull
  public final ImageView leftWearImageVT1pro;

  @NonNull
  public final ImageView leftWearImageVXs;

  @NonNull
  public final TextView leftWearTextViewT1pro;

  @NonNull
  public final TextView leftWearTextViewXs;

  @NonNull
  public final LinearLayout llTwoFive;

  @NonNull
  public final LinearLayout rightBackViewT1pro;

  @NonNull
  public final LinearLayout rightBackViewXs;

  @NonNull
  public final TextView rightElectricityTextView;

  @NonNull
  public final TextView rightElectricityTextViewT1pro;

  @NonNull
  public final TextView rightElectricityTextViewXs;

  @NonNull
  public final FIILElectricityView rightElectricityView;

  @NonNull
  public final FIILElectricityView rightElectricityViewT1pro;

  @NonNull
  public final FIILElectricityView rightElectricityViewXs;

  @NonNull
  public final ImageView rightWearImageVT1pro;

  @NonNull
  public final ImageView rightWearImageVXs;

  @NonNull
  public final TextView rightWearTextViewT1pro;

  @NonNull
  public final TextView rightWearTextViewXs;

  /**
   * rlHexagon is a RelativeLayout. The two hexagon views are separate fields, so reaching them
   * does not depend on rlHexagon's child order.
   */
  @NonNull
  public final RelativeLayout rlHexagon;

  /**
   * The four tv fields are plain TextViews. Their ids follow the field names in snake case, for
   * example tvUseTime comes from R.id.tv_use_time.
   */
  @NonNull
  public final TextView tvElePersent;

  @NonNull
  public final TextView tvElePro;

  @NonNull
  public final TextView tvNoElc;

  @NonNull
  public final TextView tvUseTime;

  /**
   * Parameters follow the same order as the argument list in bind. Many neighbouring parameters
   * share a type (TextView, LinearLayout, the electricity view), so swapping two of them still
   * compiles but silently binds the wrong view. When adding or removing a view, change the field,
   * this parameter, the assignment, the lookup and the constructor call together.
   */
  private FragmentEleBinding(@NonNull FractionTranslateLayout rootView, @NonNull ElcArcView avElc,
      @NonNull FrameLayout backFrameLayout, @NonNull LinearLayout backLinearLayout,
      @NonNull LinearLayout backLinearLayoutT1pro, @NonNull LinearLayout backLinearLayoutXs,
      @NonNull RelativeLayout backReletiveLayout, @NonNull TextView boxElectricityTextViewT1pro,
      @NonNull TextView boxElectricityTextViewXs, @NonNull FIILElectricityView boxElectricityViewT1pro,
      @NonNull FIILElectricityView boxElectricityViewXs, @NonNull LinearLayout boxViewT1pro,
      @NonNull LinearLayout boxViewXs, @NonNull Button btnMusicHeatset, @NonNull Button btnMusicZone,
      @NonNull Button btnSportZone, @NonNull Button btnVoiceAssistant,
      @NonNull LinearLayout ccBackLinearLayout, @NonNull TextView ccLeftElectricityTextView,
      @NonNull FIILElectricityView ccLeftElectricityView,
      @NonNull TextView ccRightElectricityTextView,
      @NonNull FIILElectricityView ccRightElectricityView, @NonNull LinearLayout flEleZao,
      @NonNull FrameLayout flSport, @NonNull HexagonPointView hexagonPointView,
      @NonNull HexagonView hexagonView, @NonNull LinearLayout leftBackViewT1pro,
      @NonNull LinearLayout leftBackViewXs, @NonNull TextView leftElectricityTextView,
      @NonNull TextView leftElectricityTextViewT1pro, @NonNull TextView leftElectricityTextViewXs,
      @NonNull FIILElectricityView leftElectricityView,
      @NonNull FIILElectricityView leftElectricityViewT1pro,
      @NonNull FIILElectricityView leftElectricityViewXs, @NonNull ImageView leftWearImageVT1pro,
      @NonNull ImageView leftWearImageVXs, @NonNull TextView leftWearTextViewT1pro,
      @NonNull TextView leftWearTextViewXs, @NonNull LinearLayout llTwoFive,
      @NonNull LinearLayout rightBackViewT1pro, @NonNull LinearLayout rightBackViewXs,
      @NonNull TextView rightElectricityTextView,
      @NonNull TextView rightElectricityTextViewT1pro,
      @NonNull TextView rightElectricityTextViewXs,
      @NonNull FIILElectricityView rightElectricityView,
      @NonNull FIILElectricityView rightElectricityViewT1pro,
      @NonNull FIILElectricityView rightElectricityViewXs, @NonNull ImageView rightWearImageVT1pro,
      @NonNull ImageView rightWearImageVXs, @NonNull TextView rightWearTextViewT1pro,
      @NonNull TextView rightWearTextViewXs, @NonNull RelativeLayout rlHexagon,
      @NonNull TextView tvElePersent, @NonNull TextView tvElePro, @NonNull TextView tvNoElc,
      @NonNull TextView tvUseTime) {
    // Plain assignment of each argument to its field. The order of these lines has no effect,
    // because no assignment reads another field.
    this.rootView = rootView;
    this.avElc = avElc;
    this.backFrameLayout = backFrameLayout;
    this.backLinearLayout = backLinearLayout;
    this.backLinearLayoutT1pro = backLinearLayoutT1pro;
    this.backLinearLayoutXs = backLinearLayoutXs;
    this.backReletiveLayout = backReletiveLayout;
    this.boxElectricityTextViewT1pro = boxElectricityTextViewT1pro;
    this.boxElectricityTextViewXs = boxElectricityTextViewXs;
    this.boxElectricityViewT1pro = boxElectricityViewT1pro;
    this.boxElectricityViewXs = boxElectricityViewXs;
    this.boxViewT1pro = boxViewT1pro;
    this.boxViewXs = boxViewXs;
    this.btnMusicHeatset = btnMusicHeatset;
    this.btnMusicZone = btnMusicZone;
    this.btnSportZone = btnSportZone;
    this.btnVoiceAssistant = btnVoiceAssistant;
    this.ccBackLinearLayout = ccBackLinearLayout;
    this.ccLeftElectricityTextView = ccLeftElectricityTextView;
    this.ccLeftElectricityView = ccLeftElectricityView;
    this.ccRightElectricityTextView = ccRightElectricityTextView;
    this.ccRightElectricityView = ccRightElectricityView;
    this.flEleZao = flEleZao;
    this.flSport = flSport;
    this.hexagonPointView = hexagonPointView;
    this.hexagonView = hexagonView;
    this.leftBackViewT1pro = leftBackViewT1pro;
    this.leftBackViewXs = leftBackViewXs;
    this.leftElectricityTextView = leftElectricityTextView;
    this.leftElectricityTextViewT1pro = leftElectricityTextViewT1pro;
    this.leftElectricityTextViewXs = leftElectricityTextViewXs;
    this.leftElectricityView = leftElectricityView;
    this.leftElectricityViewT1pro = leftElectricityViewT1pro;
    this.leftElectricityViewXs = leftElectricityViewXs;
    this.leftWearImageVT1pro = leftWearImageVT1pro;
    this.leftWearImageVXs = leftWearImageVXs;
    this.leftWearTextViewT1pro = leftWearTextViewT1pro;
    this.leftWearTextViewXs = leftWearTextViewXs;
    this.llTwoFive = llTwoFive;
    this.rightBackViewT1pro = rightBackViewT1pro;
    this.rightBackViewXs = rightBackViewXs;
    this.rightElectricityTextView = rightElectricityTextView;
    this.rightElectricityTextViewT1pro = rightElectricityTextViewT1pro;
    this.rightElectricityTextViewXs = rightElectricityTextViewXs;
    this.rightElectricityView = rightElectricityView;
    this.rightElectricityViewT1pro = rightElectricityViewT1pro;
    this.rightElectricityViewXs = rightElectricityViewXs;
    this.rightWearImageVT1pro = rightWearImageVT1pro;
    this.rightWearImageVXs = rightWearImageVXs;
    this.rightWearTextViewT1pro = rightWearTextViewT1pro;
    this.rightWearTextViewXs = rightWearTextViewXs;
    this.rlHexagon = rlHexagon;
    this.tvElePersent = tvElePersent;
    this.tvElePro = tvElePro;
    this.tvNoElc = tvNoElc;
    this.tvUseTime = tvUseTime;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type. Callers get the
   * FractionTranslateLayout directly, while code that only knows ViewBinding still sees a View.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater does not apply
   * the root element's layout parameters, so whoever adds the returned root to a container
   * supplies them.
   */
  @NonNull
  public static FragmentEleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The boolean only controls whether the new root is added to parent after inflation. The binding
   * returned is the same in both cases.
   */
  @NonNull
  public static FragmentEleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false so that it returns the new layout's
    // root rather than parent. bind needs that root, and a returned parent would not be the
    // FractionTranslateLayout that bind casts to. Passing parent still lets the inflater resolve
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_ele, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    // A null parent here throws NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. The lookups search only inside root, so the result
    // does not depend on whether root was attached.
    return bind(root);
  }

  /**
   * Accepts a root inflated from fragment_ele, or any view whose subtree holds every required id
   * and whose own class is FractionTranslateLayout. View.findViewById checks the view itself and
   * then its descendants, so each id may sit at any depth. The lookups are independent: every set
   * of views is required at once, whichever set is later shown.
   */
  @NonNull
  public static FragmentEleBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id in "id".
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the error code after it. id holds the last id tried, which is the missing one.
    // For example, if av_elc is found but back_frameLayout is not, id equals R.id.back_frameLayout
    // at the break, and the message names that resource.
    missingId: {
      id = R.id.av_elc;
      // findViewById is generic, and the assignment casts its result to the declared type. A view
      // that exists under this id but is not an ElcArcView throws ClassCastException here, instead
      // of the missing-view error. The same holds for every lookup below.
      ElcArcView avElc = rootView.findViewById(id);
      if (avElc == null) {
        break missingId;
      }

      id = R.id.back_frameLayout;
      FrameLayout backFrameLayout = rootView.findViewById(id);
      if (backFrameLayout == null) {
        break missingId;
      }

      id = R.id.back_linearLayout;
      LinearLayout backLinearLayout = rootView.findViewById(id);
      if (backLinearLayout == null) {
        break missingId;
      }

      id = R.id.back_linearLayout_t1pro;
      LinearLayout backLinearLayoutT1pro = rootView.findViewById(id);
      if (backLinearLayoutT1pro == null) {
        break missingId;
      }

      id = R.id.back_linearLayout_xs;
      LinearLayout backLinearLayoutXs = rootView.findViewById(id);
      if (backLinearLayoutXs == null) {
        break missingId;
      }

      // The id here is back_reletiveLayout, spelled as in the layout. The lookup only succeeds if
      // the layout uses exactly this resource name.
      id = R.id.back_reletiveLayout;
      RelativeLayout backReletiveLayout = rootView.findViewById(id);
      if (backReletiveLayout == null) {
        break missingId;
      }

      id = R.id.box_electricity_textView_t1pro;
      TextView boxElectricityTextViewT1pro = rootView.findViewById(id);
      if (boxElectricityTextViewT1pro == null) {
        break missingId;
      }

      id = R.id.box_electricity_textView_xs;
      TextView boxElectricityTextViewXs = rootView.findViewById(id);
      if (boxElectricityTextViewXs == null) {
        break missingId;
      }

      id = R.id.box_electricity_view_t1pro;
      FIILElectricityView boxElectricityViewT1pro = rootView.findViewById(id);
      if (boxElectricityViewT1pro == null) {
        break missingId;
      }

      id = R.id.box_electricity_view_xs;
      FIILElectricityView boxElectricityViewXs = rootView.findViewById(id);
      if (boxElectricityViewXs == null) {
        break missingId;
      }

      id = R.id.box_view_t1pro;
      LinearLayout boxViewT1pro = rootView.findViewById(id);
      if (boxViewT1pro == null) {
        break missingId;
      }

      id = R.id.box_view_xs;
      LinearLayout boxViewXs = rootView.findViewById(id);
      if (boxViewXs == null) {
        break missingId;
      }

      // The four button lookups run in a row. The first one that returns null stops the chain, so
      // later buttons are never queried and the error names only that first one.
      id = R.id.btn_music_heatset;
      Button btnMusicHeatset = rootView.findViewById(id);
      if (btnMusicHeatset == null) {
        break missingId;
      }

      id = R.id.btn_music_zone;
      Button btnMusicZone = rootView.findViewById(id);
      if (btnMusicZone == null) {
        break missingId;
      }

      id = R.id.btn_sport_zone;
      Button btnSportZone = rootView.findViewById(id);
      if (btnSportZone == null) {
        break missingId;
      }

      id = R.id.btn_voice_assistant;
      Button btnVoiceAssistant = rootView.findViewById(id);
      if (btnVoiceAssistant == null) {
        break missingId;
      }

      id = R.id.cc_back_linearLayout;
      LinearLayout ccBackLinearLayout = rootView.findViewById(id);
      if (ccBackLinearLayout == null) {
        break missingId;
      }

      id = R.id.cc_left_electricity_textView;
      TextView ccLeftElectricityTextView = rootView.findViewById(id);
      if (ccLeftElectricityTextView == null) {
        break missingId;
      }

      id = R.id.cc_left_electricity_view;
      FIILElectricityView ccLeftElectricityView = rootView.findViewById(id);
      if (ccLeftElectricityView == null) {
        break missingId;
      }

      id = R.id.cc_right_electricity_textView;
      TextView ccRightElectricityTextView = rootView.findViewById(id);
      if (ccRightElectricityTextView == null) {
        break missingId;
      }

      id = R.id.cc_right_electricity_view;
      FIILElectricityView ccRightElectricityView = rootView.findViewById(id);
      if (ccRightElectricityView == null) {
        break missingId;
      }

      // R.id.fl_ele_zao is read as a LinearLayout. If the layout changes this element to a
      // FrameLayout, the field type and constructor parameter must change with it, or the cast in
      // the assignment fails.
      id = R.id.fl_ele_zao;
      LinearLayout flEleZao = rootView.findViewById(id);
      if (flEleZao == null) {
        break missingId;
      }

      id = R.id.fl_sport;
      FrameLayout flSport = rootView.findViewById(id);
      if (flSport == null) {
        break missingId;
      }

      // The two hexagon lookups use their own view classes from the skin library. Each still goes
      // through the same null check and break as the platform widgets.
      id = R.id.hexagon_point_view;
      HexagonPointView hexagonPointView = rootView.findViewById(id);
      if (hexagonPointView == null) {
        break missingId;
      }

      id = R.id.hexagon_view;
      HexagonView hexagonView = rootView.findViewById(id);
      if (hexagonView == null) {
        break missingId;
      }

      id = R.id.left_back_view_t1pro;
      LinearLayout leftBackViewT1pro = rootView.findViewById(id);
      if (leftBackViewT1pro == null) {
        break missingId;
      }

      id = R.id.left_back_view_xs;
      LinearLayout leftBackViewXs = rootView.findViewById(id);
      if (leftBackViewXs == null) {
        break missingId;
      }

      // The unsuffixed left view is looked up before its T1pro and Xs counterparts. The order only
      // decides which id the error names when several are missing.
      id = R.id.left_electricity_textView;
      TextView leftElectricityTextView = rootView.findViewById(id);
      if (leftElectricityTextView == null) {
        break missingId;
      }

      id = R.id.left_electricity_textView_t1pro;
      TextView leftElectricityTextViewT1pro = rootView.findViewById(id);
      if (leftElectricityTextViewT1pro == null) {
        break missingId;
      }

      id = R.id.left_electricity_textView_xs;
      TextView leftElectricityTextViewXs = rootView.findViewById(id);
      if (leftElectricityTextViewXs == null) {
        break missingId;
      }

      id = R.id.left_electricity_view;
      FIILElectricityView leftElectricityView = rootView.findViewById(id);
      if (leftElectricityView == null) {
        break missingId;
      }

      id = R.id.left_electricity_view_t1pro;
      FIILElectricityView leftElectricityViewT1pro = rootView.findViewById(id);
      if (leftElectricityViewT1pro == null) {
        break missingId;
      }

      id = R.id.left_electricity_view_xs;
      FIILElectricityView leftElectricityViewXs = rootView.findViewById(id);
      if (leftElectricityViewXs == null) {
        break missingId;
      }

      // The wear image ids use the entry name imageV, so the field names end in ImageVT1pro and
      // ImageVXs. Renaming an id in the layout renames the R constant this line needs.
      id = R.id.left_wear_imageV_t1pro;
      ImageView leftWearImageVT1pro = rootView.findViewById(id);
      if (leftWearImageVT1pro == null) {
        break missingId;
      }

      id = R.id.left_wear_imageV_xs;
      ImageView leftWearImageVXs = rootView.findViewById(id);
      if (leftWearImageVXs == null) {
        break missingId;
      }

      id = R.id.left_wear_textView_t1pro;
      TextView leftWearTextViewT1pro = rootView.findViewById(id);
      if (leftWearTextViewT1pro == null) {
        break missingId;
      }

      id = R.id.left_wear_textView_xs;
      TextView leftWearTextViewXs = rootView.findViewById(id);
      if (leftWearTextViewXs == null) {
        break missingId;
      }

      // llTwoFive is a LinearLayout looked up by R.id.ll_two_five, with the same null check as the
      // others.
      id = R.id.ll_two_five;
      LinearLayout llTwoFive = rootView.findViewById(id);
      if (llTwoFive == null) {
        break missingId;
      }

      id = R.id.right_back_view_t1pro;
      LinearLayout rightBackViewT1pro = rootView.findViewById(id);
      if (rightBackViewT1pro == null) {
        break missingId;
      }

      id = R.id.right_back_view_xs;
      LinearLayout rightBackViewXs = rootView.findViewById(id);
      if (rightBackViewXs == null) {
        break missingId;
      }

      id = R.id.right_electricity_textView;
      TextView rightElectricityTextView = rootView.findViewById(id);
      if (rightElectricityTextView == null) {
        break missingId;
      }

      id = R.id.right_electricity_textView_t1pro;
      TextView rightElectricityTextViewT1pro = rootView.findViewById(id);
      if (rightElectricityTextViewT1pro == null) {
        break missingId;
      }

      id = R.id.right_electricity_textView_xs;
      TextView rightElectricityTextViewXs = rootView.findViewById(id);
      if (rightElectricityTextViewXs == null) {
        break missingId;
      }

      // Right-side lookups mirror the left-side order: unsuffixed, then T1pro, then Xs, for the
      // text views and then for the electricity views.
      id = R.id.right_electricity_view;
      FIILElectricityView rightElectricityView = rootView.findViewById(id);
      if (rightElectricityView == null) {
        break missingId;
      }

      id = R.id.right_electricity_view_t1pro;
      FIILElectricityView rightElectricityViewT1pro = rootView.findViewById(id);
      if (rightElectricityViewT1pro == null) {
        break missingId;
      }

      id = R.id.right_electricity_view_xs;
      FIILElectricityView rightElectricityViewXs = rootView.findViewById(id);
      if (rightElectricityViewXs == null) {
        break missingId;
      }

      id = R.id.right_wear_imageV_t1pro;
      ImageView rightWearImageVT1pro = rootView.findViewById(id);
      if (rightWearImageVT1pro == null) {
        break missingId;
      }

      id = R.id.right_wear_imageV_xs;
      ImageView rightWearImageVXs = rootView.findViewById(id);
      if (rightWearImageVXs == null) {
        break missingId;
      }

      id = R.id.right_wear_textView_t1pro;
      TextView rightWearTextViewT1pro = rootView.findViewById(id);
      if (rightWearTextViewT1pro == null) {
        break missingId;
      }

      id = R.id.right_wear_textView_xs;
      TextView rightWearTextViewXs = rootView.findViewById(id);
      if (rightWearTextViewXs == null) {
        break missingId;
      }

      // rlHexagon is looked up after the hexagon views it is named after. A missing container is
      // therefore reported only when both hexagon views were found.
      id = R.id.rl_hexagon;
      RelativeLayout rlHexagon = rootView.findViewById(id);
      if (rlHexagon == null) {
        break missingId;
      }

      id = R.id.tv_ele_persent;
      TextView tvElePersent = rootView.findViewById(id);
      if (tvElePersent == null) {
        break missingId;
      }

      id = R.id.tv_ele_pro;
      TextView tvElePro = rootView.findViewById(id);
      if (tvElePro == null) {
        break missingId;
      }

      id = R.id.tv_no_elc;
      TextView tvNoElc = rootView.findViewById(id);
      if (tvNoElc == null) {
        break missingId;
      }

      // This is the last lookup. Getting past its check means every required view was found, and
      // only the root cast below can still fail.
      id = R.id.tv_use_time;
      TextView tvUseTime = rootView.findViewById(id);
      if (tvUseTime == null) {
        break missingId;
      }

      // The cast to FractionTranslateLayout happens only after all lookups succeed. A root of
      // another class that holds every id throws ClassCastException here. The arguments must stay
      // in the constructor's parameter order.
      return new FragmentEleBinding((FractionTranslateLayout) rootView, avElc, backFrameLayout,
          backLinearLayout, backLinearLayoutT1pro, backLinearLayoutXs, backReletiveLayout,
          boxElectricityTextViewT1pro, boxElectricityTextViewXs, boxElectricityViewT1pro,
          boxElectricityViewXs, boxViewT1pro, boxViewXs, btnMusicHeatset, btnMusicZone,
          btnSportZone, btnVoiceAssistant, ccBackLinearLayout, ccLeftElectricityTextView,
          ccLeftElectricityView, ccRightElectricityTextView, ccRightElectricityView, flEleZao,
          flSport, hexagonPointView, hexagonView, leftBackViewT1pro, leftBackViewXs,
          leftElectricityTextView, leftElectricityTextViewT1pro, leftElectricityTextViewXs,
          leftElectricityView, leftElectricityViewT1pro, leftElectricityViewXs,
          leftWearImageVT1pro, leftWearImageVXs, leftWearTextViewT1pro, leftWearTextViewXs,
          llTwoFive, rightBackViewT1pro, rightBackViewXs, rightElectricityTextView,
          rightElectricityTextViewT1pro, rightElectricityTextViewXs, rightElectricityView,
          rightElectricityViewT1pro, rightElectricityViewXs, rightWearImageVT1pro,
          rightWearImageVXs, rightWearTextViewT1pro, rightWearTextViewXs, rlHexagon, tvElePersent,
          tvElePro, tvNoElc, tvUseTime);
    }
    // Runs only after a break. It turns the numeric id into its full resource name using the
    // root's Resources, so the message shows a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException. The message is the fixed prefix joined
    // by concat to the resource name, so callers that catch it see which id was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
