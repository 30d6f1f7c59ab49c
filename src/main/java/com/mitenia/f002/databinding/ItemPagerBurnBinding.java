/*
 * Binds a list-item layout with a start button, a progress circle, a check box, two icons, a
 * prompt-time area and name, delete and prompt texts to typed public fields. The inflate overloads
 * build the layout and hand its root to bind, which looks up eleven children by ID in a fixed
 * order and throws on the first one missing. The whole-item layout is not looked up; it is the
 * root itself, so wholeLayout and getRoot return the same object. Callers read the fields after
 * bind returns and do not search the view tree again.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.seldato.skin.manager.view.BurnHeatSetCircleView;

import com.mitenia.f002.R;
import com.mitenia.view.SlideUpDelete;

public final class ItemPagerBurnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button startHeatsetButton;

  @NonNull
  public final SlideUpDelete burnSlideUpDelete;

  @NonNull
  public final CheckBox showTishiCheckBox;

  @NonNull
  public final BurnHeatSetCircleView heatsetProgress;

  @NonNull
  public final ImageView editNameIcon;

  @NonNull
  public final ImageView heatsetModeIcon;

  /**
   * Holds the same view as rootLayout, so changes made through either field affect the same view.
   */
  @NonNull
  public final LinearLayout wholeLayout;

  @NonNull
  public final RelativeLayout promptTimeMoreLayout;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView promptTimeText;

  @NonNull
  public final TextView promptWeekText;

  /**
   * Private, so instances come only from bind after every looked-up child has been checked for
   * null; bind passes the same root view here as both rootView and llBurnWholeLayout.
   */
  private ItemPagerBurnBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStartBurnHeatset, @NonNull SlideUpDelete burnSud,
      @NonNull CheckBox cbShowTishi, @NonNull BurnHeatSetCircleView eacProgress,
      @NonNull ImageView ivBurnEditName, @NonNull ImageView ivBurnHeatsetMode,
      @NonNull LinearLayout llBurnWholeLayout, @NonNull RelativeLayout rlBurnPromptTimeMore,
      @NonNull TextView tvBurnDelete, @NonNull TextView tvBurnName,
      @NonNull TextView tvBurnPromptTime, @NonNull TextView tvBurnPromptWeek) {
    rootLayout = rootView;
    startHeatsetButton = btnStartBurnHeatset;
    burnSlideUpDelete = burnSud;
    showTishiCheckBox = cbShowTishi;
    heatsetProgress = eacProgress;
    editNameIcon = ivBurnEditName;
    heatsetModeIcon = ivBurnHeatsetMode;
    wholeLayout = llBurnWholeLayout;
    promptTimeMoreLayout = rlBurnPromptTimeMore;
    deleteText = tvBurnDelete;
    nameText = tvBurnName;
    promptTimeText = tvBurnPromptTime;
    promptWeekText = tvBurnPromptWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemPagerBurnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagerBurnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching happens in the
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pager_burn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagerBurnBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup breaks out of this block, id still holds the
    // ID that failed, and only the first failure in this order is reported.
    missingId: {
      id = R.id.btn_start_burn_heatset;
      Button btnStartBurnHeatset = (Button) rootView.findViewById(id);
      if (btnStartBurnHeatset == null) {
        break missingId;
      }

      id = R.id.burn_sud;
      SlideUpDelete burnSud = (SlideUpDelete) rootView.findViewById(id);
      if (burnSud == null) {
        break missingId;
      }

      id = R.id.cb_show_tishi;
      CheckBox cbShowTishi = (CheckBox) rootView.findViewById(id);
      if (cbShowTishi == null) {
        break missingId;
      }

      id = R.id.eac_progress;
      // The cast fails with ClassCastException if the element with this ID is a different view
      // type, instead of breaking out as a missing view.
      BurnHeatSetCircleView eacProgress = (BurnHeatSetCircleView) rootView.findViewById(id);
      if (eacProgress == null) {
        break missingId;
      }

      id = R.id.iv_burn_edit_name;
      ImageView ivBurnEditName = (ImageView) rootView.findViewById(id);
      if (ivBurnEditName == null) {
        break missingId;
      }

      id = R.id.iv_burn_heatset_mode;
      ImageView ivBurnHeatsetMode = (ImageView) rootView.findViewById(id);
      if (ivBurnHeatsetMode == null) {
        break missingId;
      }

      // The whole-item layout is the root view itself.
      LinearLayout llBurnWholeLayout = (LinearLayout) rootView;

      // The whole-item layout above needed no null check because it is the root; lookups resume
      // here, and a missing view still breaks out with its own ID.
      id = R.id.rl_burn_prompt_time_more;
      RelativeLayout rlBurnPromptTimeMore = (RelativeLayout) rootView.findViewById(id);
      if (rlBurnPromptTimeMore == null) {
        break missingId;
      }

      id = R.id.tv_burn_delete;
      TextView tvBurnDelete = (TextView) rootView.findViewById(id);
      if (tvBurnDelete == null) {
        break missingId;
      }

      id = R.id.tv_burn_name;
      TextView tvBurnName = (TextView) rootView.findViewById(id);
      if (tvBurnName == null) {
        break missingId;
      }

      id = R.id.tv_burn_prompt_time;
      TextView tvBurnPromptTime = (TextView) rootView.findViewById(id);
      if (tvBurnPromptTime == null) {
        break missingId;
      }

      id = R.id.tv_burn_prompt_week;
      TextView tvBurnPromptWeek = (TextView) rootView.findViewById(id);
      if (tvBurnPromptWeek == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. For example, if tv_burn_name were absent, id
      // would hold that ID at its break, the later lookups would be skipped, and the exception
      // below would name tv_burn_name.
      return new ItemPagerBurnBinding((LinearLayout) rootView, btnStartBurnHeatset, burnSud,
          cbShowTishi, eacProgress, ivBurnEditName, ivBurnHeatsetMode, llBurnWholeLayout,
          rlBurnPromptTimeMore, tvBurnDelete, tvBurnName, tvBurnPromptTime, tvBurnPromptWeek);
    }
    // getResourceName turns the stored numeric ID into its resource name, so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
