/*
 * Holds typed references to the 28 required views of the burn_create_earphone layout under a
 * LinearLayout root: seven ImageViews, seven LinearLayouts, one ScrollView and thirteen TextViews.
 * Both inflate overloads end in bind, which finds each view once in a fixed order and either hands
 * them all to the private constructor or throws on the first absent one, so a binding never holds
 * a null view. The fields are final and public, so callers read views directly and the set cannot
 * change after construction.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class BurnCreateEarphoneBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed LinearLayout because bind casts the root to it; it is not among
   * the 28 looked-up views.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven image fields below are filled from the iv_create_* ids; each field name differs from
   * its id, so the constructor's argument order is the only link between them.
   */
  @NonNull
  public final ImageView caratImage;

  @NonNull
  public final ImageView divaImage;

  @NonNull
  public final ImageView driifterImage;

  @NonNull
  public final ImageView fiilbImage;

  @NonNull
  public final ImageView fiilwImage;

  @NonNull
  public final ImageView runnerImage;

  @NonNull
  public final ImageView t1Image;

  /**
   * The layout group and the image group do not pair one to one: bestie and wireless have layouts
   * only, while fiilb and fiilw have images only.
   */
  @NonNull
  public final LinearLayout bestieLayout;

  @NonNull
  public final LinearLayout caratLayout;

  @NonNull
  public final LinearLayout divaLayout;

  @NonNull
  public final LinearLayout driifterLayout;

  @NonNull
  public final LinearLayout runnerLayout;

  @NonNull
  public final LinearLayout t1Layout;

  @NonNull
  public final LinearLayout wirelessLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Thirteen TextViews from the tv_create_* ids; the numeric suffixes follow the ids, so
   * fiildText3 and fiildText4 have no fiildText1 or 2, and t1Text1 maps to id tv_create_t11.
   */
  @NonNull
  public final TextView caratText1;

  @NonNull
  public final TextView caratText2;

  @NonNull
  public final TextView driifterText1;

  @NonNull
  public final TextView driifterText2;

  @NonNull
  public final TextView fiilbText1;

  @NonNull
  public final TextView fiildText3;

  @NonNull
  public final TextView fiildText4;

  @NonNull
  public final TextView fiilwText3;

  @NonNull
  public final TextView fiilwText4;

  @NonNull
  public final TextView runnerText1;

  @NonNull
  public final TextView runnerText2;

  @NonNull
  public final TextView t1Text1;

  @NonNull
  public final TextView t1Text2;

  /**
   * Parameters are assigned by position, and many share a type, so swapping two ImageView or
   * TextView arguments in the call in bind would still compile and bind the wrong views; keep this
   * list, the assignments and that call in the same order.
   */
  private BurnCreateEarphoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCreateCarat, @NonNull ImageView ivCreateDiva,
      @NonNull ImageView ivCreateDriifter, @NonNull ImageView ivCreateFiilb,
      @NonNull ImageView ivCreateFiilw, @NonNull ImageView ivCreateRunner,
      @NonNull ImageView ivCreateT1, @NonNull LinearLayout llCreateBestie,
      @NonNull LinearLayout llCreateCarat, @NonNull LinearLayout llCreateDiva,
      @NonNull LinearLayout llCreateDriifter, @NonNull LinearLayout llCreateRunner,
      @NonNull LinearLayout llCreateT1, @NonNull LinearLayout llCreateWireless,
      @NonNull ScrollView scrollview, @NonNull TextView tvCreateCarat1,
      @NonNull TextView tvCreateCarat2, @NonNull TextView tvCreateDriifter1,
      @NonNull TextView tvCreateDriifter2, @NonNull TextView tvCreateFiilb1,
      @NonNull TextView tvCreateFiild3, @NonNull TextView tvCreateFiild4,
      @NonNull TextView tvCreateFiilw3, @NonNull TextView tvCreateFiilw4,
      @NonNull TextView tvCreateRunner1, @NonNull TextView tvCreateRunner2,
      @NonNull TextView tvCreateT11, @NonNull TextView tvCreateT12) {
    // No null checks here, because bind has already rejected every missing view before calling.
    this.rootView = rootView;
    this.caratImage = ivCreateCarat;
    this.divaImage = ivCreateDiva;
    this.driifterImage = ivCreateDriifter;
    this.fiilbImage = ivCreateFiilb;
    this.fiilwImage = ivCreateFiilw;
    this.runnerImage = ivCreateRunner;
    this.t1Image = ivCreateT1;
    this.bestieLayout = llCreateBestie;
    this.caratLayout = llCreateCarat;
    this.divaLayout = llCreateDiva;
    this.driifterLayout = llCreateDriifter;
    this.runnerLayout = llCreateRunner;
    this.t1Layout = llCreateT1;
    this.wirelessLayout = llCreateWireless;
    this.scrollView = scrollview;
    this.caratText1 = tvCreateCarat1;
    this.caratText2 = tvCreateCarat2;
    this.driifterText1 = tvCreateDriifter1;
    this.driifterText2 = tvCreateDriifter2;
    this.fiilbText1 = tvCreateFiilb1;
    this.fiildText3 = tvCreateFiild3;
    this.fiildText4 = tvCreateFiild4;
    this.fiilwText3 = tvCreateFiilw3;
    this.fiilwText4 = tvCreateFiilw4;
    this.runnerText1 = tvCreateRunner1;
    this.runnerText2 = tvCreateRunner2;
    this.t1Text1 = tvCreateT11;
    this.t1Text2 = tvCreateT12;
  }

  /**
   * Returns the same root reference stored at construction on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's layout params from.
   */
  @NonNull
  public static BurnCreateEarphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BurnCreateEarphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and the addView below does
    // the attaching, so attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.burn_create_earphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share one path, so a layout missing any of the 28 ids fails here at
    // inflate time rather than when a field is first used.
    return bind(root);
  }

  @NonNull
  public static BurnCreateEarphoneBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order the constructor takes its arguments, and this order decides which
      // id is reported: if iv_create_diva and tv_create_t12 were both absent, the break at the
      // second check fires first and the message names iv_create_diva.
      ImageView ivCreateCarat = (ImageView) rootView.findViewById(R.id.iv_create_carat);
      if (ivCreateCarat == null) {
        id = R.id.iv_create_carat;
        break missingId;
      }

      ImageView ivCreateDiva = (ImageView) rootView.findViewById(R.id.iv_create_diva);
      if (ivCreateDiva == null) {
        id = R.id.iv_create_diva;
        break missingId;
      }

      ImageView ivCreateDriifter = (ImageView) rootView.findViewById(R.id.iv_create_driifter);
      if (ivCreateDriifter == null) {
        id = R.id.iv_create_driifter;
        break missingId;
      }

      ImageView ivCreateFiilb = (ImageView) rootView.findViewById(R.id.iv_create_fiilb);
      if (ivCreateFiilb == null) {
        id = R.id.iv_create_fiilb;
        break missingId;
      }

      ImageView ivCreateFiilw = (ImageView) rootView.findViewById(R.id.iv_create_fiilw);
      if (ivCreateFiilw == null) {
        id = R.id.iv_create_fiilw;
        break missingId;
      }

      ImageView ivCreateRunner = (ImageView) rootView.findViewById(R.id.iv_create_runner);
      if (ivCreateRunner == null) {
        id = R.id.iv_create_runner;
        break missingId;
      }

      ImageView ivCreateT1 = (ImageView) rootView.findViewById(R.id.iv_create_t1);
      if (ivCreateT1 == null) {
        id = R.id.iv_create_t1;
        break missingId;
      }

      // Each cast relies on the view's class in the layout; a view found under an id but of
      // another class throws ClassCastException, not the NullPointerException built below.
      LinearLayout llCreateBestie = (LinearLayout) rootView.findViewById(R.id.ll_create_bestie);
      if (llCreateBestie == null) {
        id = R.id.ll_create_bestie;
        break missingId;
      }

      LinearLayout llCreateCarat = (LinearLayout) rootView.findViewById(R.id.ll_create_carat);
      if (llCreateCarat == null) {
        id = R.id.ll_create_carat;
        break missingId;
      }

      LinearLayout llCreateDiva = (LinearLayout) rootView.findViewById(R.id.ll_create_diva);
      if (llCreateDiva == null) {
        id = R.id.ll_create_diva;
        break missingId;
      }

      LinearLayout llCreateDriifter = (LinearLayout) rootView.findViewById(R.id.ll_create_driifter);
      if (llCreateDriifter == null) {
        id = R.id.ll_create_driifter;
        break missingId;
      }

      LinearLayout llCreateRunner = (LinearLayout) rootView.findViewById(R.id.ll_create_runner);
      if (llCreateRunner == null) {
        id = R.id.ll_create_runner;
        break missingId;
      }

      LinearLayout llCreateT1 = (LinearLayout) rootView.findViewById(R.id.ll_create_t1);
      if (llCreateT1 == null) {
        id = R.id.ll_create_t1;
        break missingId;
      }

      LinearLayout llCreateWireless = (LinearLayout) rootView.findViewById(R.id.ll_create_wireless);
      if (llCreateWireless == null) {
        id = R.id.ll_create_wireless;
        break missingId;
      }

      // findViewById matches the root itself and its descendants, so this resolves to whichever
      // view in the hierarchy carries the scrollview id; if that id appears more than once, the
      // first match found is used.
      ScrollView scrollview = (ScrollView) rootView.findViewById(R.id.scrollview);
      if (scrollview == null) {
        id = R.id.scrollview;
        break missingId;
      }

      // From here the thirteen TextView checks follow the same field order, ending with
      // tv_create_t12, the last of the 28.
      TextView tvCreateCarat1 = (TextView) rootView.findViewById(R.id.tv_create_carat1);
      if (tvCreateCarat1 == null) {
        id = R.id.tv_create_carat1;
        break missingId;
      }

      TextView tvCreateCarat2 = (TextView) rootView.findViewById(R.id.tv_create_carat2);
      if (tvCreateCarat2 == null) {
        id = R.id.tv_create_carat2;
        break missingId;
      }

      TextView tvCreateDriifter1 = (TextView) rootView.findViewById(R.id.tv_create_driifter1);
      if (tvCreateDriifter1 == null) {
        id = R.id.tv_create_driifter1;
        break missingId;
      }

      TextView tvCreateDriifter2 = (TextView) rootView.findViewById(R.id.tv_create_driifter2);
      if (tvCreateDriifter2 == null) {
        id = R.id.tv_create_driifter2;
        break missingId;
      }

      TextView tvCreateFiilb1 = (TextView) rootView.findViewById(R.id.tv_create_fiilb1);
      if (tvCreateFiilb1 == null) {
        id = R.id.tv_create_fiilb1;
        break missingId;
      }

      TextView tvCreateFiild3 = (TextView) rootView.findViewById(R.id.tv_create_fiild3);
      if (tvCreateFiild3 == null) {
        id = R.id.tv_create_fiild3;
        break missingId;
      }

      TextView tvCreateFiild4 = (TextView) rootView.findViewById(R.id.tv_create_fiild4);
      if (tvCreateFiild4 == null) {
        id = R.id.tv_create_fiild4;
        break missingId;
      }

      TextView tvCreateFiilw3 = (TextView) rootView.findViewById(R.id.tv_create_fiilw3);
      if (tvCreateFiilw3 == null) {
        id = R.id.tv_create_fiilw3;
        break missingId;
      }

      TextView tvCreateFiilw4 = (TextView) rootView.findViewById(R.id.tv_create_fiilw4);
      if (tvCreateFiilw4 == null) {
        id = R.id.tv_create_fiilw4;
        break missingId;
      }

      TextView tvCreateRunner1 = (TextView) rootView.findViewById(R.id.tv_create_runner1);
      if (tvCreateRunner1 == null) {
        id = R.id.tv_create_runner1;
        break missingId;
      }

      TextView tvCreateRunner2 = (TextView) rootView.findViewById(R.id.tv_create_runner2);
      if (tvCreateRunner2 == null) {
        id = R.id.tv_create_runner2;
        break missingId;
      }

      TextView tvCreateT11 = (TextView) rootView.findViewById(R.id.tv_create_t11);
      if (tvCreateT11 == null) {
        id = R.id.tv_create_t11;
        break missingId;
      }

      TextView tvCreateT12 = (TextView) rootView.findViewById(R.id.tv_create_t12);
      if (tvCreateT12 == null) {
        id = R.id.tv_create_t12;
        break missingId;
      }

      // Reached only when all 28 lookups succeeded; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new BurnCreateEarphoneBinding((LinearLayout) rootView, ivCreateCarat, ivCreateDiva,
          ivCreateDriifter, ivCreateFiilb, ivCreateFiilw, ivCreateRunner, ivCreateT1,
          llCreateBestie, llCreateCarat, llCreateDiva, llCreateDriifter, llCreateRunner,
          llCreateT1, llCreateWireless, scrollview, tvCreateCarat1, tvCreateCarat2,
          tvCreateDriifter1, tvCreateDriifter2, tvCreateFiilb1, tvCreateFiild3, tvCreateFiild4,
          tvCreateFiilw3, tvCreateFiilw4, tvCreateRunner1, tvCreateRunner2, tvCreateT11,
          tvCreateT12);
    }
    // Every break is preceded by an assignment to id, so it is defined here; getResourceName turns
    // it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
