/*
 * Binds layout_share_item, whose root is a ShareItemView holding a hellocharts LineChartView and
 * PieChartView, left and right RelativeLayouts, a LinearLayout with ID ll_heartheart_area and
 * seven text views. Both inflate overloads inflate that layout and hand its root to bind. bind
 * looks up all twelve IDs in a fixed order and returns a binding only when every one is found. The
 * first missing one ends the search and is reported by resource name in a NullPointerException.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;
import com.mitenia.view.ShareItemView;

public final class LayoutShareItemBinding implements ViewBinding {
  /**
   * Typed as ShareItemView, so getRoot gives callers that class without a cast.
   */
  @NonNull
  private final ShareItemView rootView;

  @NonNull
  public final LineChartView lineChartView;

  @NonNull
  public final LinearLayout llHeartheartArea;

  @NonNull
  public final PieChartView pieChartView;

  @NonNull
  public final RelativeLayout shareLeft;

  @NonNull
  public final RelativeLayout shareRight;

  @NonNull
  public final TextView tvAerobic;

  @NonNull
  public final TextView tvAnaerobic;

  @NonNull
  public final TextView tvChartX;

  @NonNull
  public final TextView tvChartY;

  @NonNull
  public final TextView tvFatBuring;

  @NonNull
  public final TextView tvHotfix;

  @NonNull
  public final TextView tvSevere;

  private LayoutShareItemBinding(@NonNull ShareItemView rootView,
      @NonNull LineChartView lineChartView, @NonNull LinearLayout llHeartheartArea,
      @NonNull PieChartView pieChartView, @NonNull RelativeLayout shareLeft,
      @NonNull RelativeLayout shareRight, @NonNull TextView tvAerobic,
      @NonNull TextView tvAnaerobic, @NonNull TextView tvChartX, @NonNull TextView tvChartY,
      @NonNull TextView tvFatBuring, @NonNull TextView tvHotfix, @NonNull TextView tvSevere) {
    this.rootView = rootView;
    this.lineChartView = lineChartView;
    this.llHeartheartArea = llHeartheartArea;
    this.pieChartView = pieChartView;
    this.shareLeft = shareLeft;
    this.shareRight = shareRight;
    this.tvAerobic = tvAerobic;
    this.tvAnaerobic = tvAnaerobic;
    this.tvChartX = tvChartX;
    this.tvChartY = tvChartY;
    this.tvFatBuring = tvFatBuring;
    this.tvHotfix = tvHotfix;
    this.tvSevere = tvSevere;
  }

  @Override
  @NonNull
  public ShareItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false returns the ShareItemView root rather than
    // parent, which bind needs. It is attached through addView only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // id is overwritten before each lookup, so after a break it holds the ID of the view that was
    // null. For example, a layout lacking tv_chart_y but having every earlier ID breaks there with
    // id set to R.id.tv_chart_y.
    missingId: {
      id = R.id.linechartview;
      // The generic findViewById casts at this assignment, so a view with this ID of another class
      // throws ClassCastException instead of reaching the null check.
      LineChartView lineChartView = rootView.findViewById(id);
      if (lineChartView == null) {
        break missingId;
      }

      id = R.id.ll_heartheart_area;
      LinearLayout llHeartheartArea = rootView.findViewById(id);
      if (llHeartheartArea == null) {
        break missingId;
      }

      id = R.id.piechartview;
      PieChartView pieChartView = rootView.findViewById(id);
      if (pieChartView == null) {
        break missingId;
      }

      id = R.id.share_left;
      RelativeLayout shareLeft = rootView.findViewById(id);
      if (shareLeft == null) {
        break missingId;
      }

      id = R.id.share_right;
      RelativeLayout shareRight = rootView.findViewById(id);
      if (shareRight == null) {
        break missingId;
      }

      id = R.id.tv_aerobic;
      TextView tvAerobic = rootView.findViewById(id);
      if (tvAerobic == null) {
        break missingId;
      }

      id = R.id.tv_anaerobic;
      TextView tvAnaerobic = rootView.findViewById(id);
      if (tvAnaerobic == null) {
        break missingId;
      }

      id = R.id.tv_chart_x;
      TextView tvChartX = rootView.findViewById(id);
      if (tvChartX == null) {
        break missingId;
      }

      id = R.id.tv_chart_y;
      TextView tvChartY = rootView.findViewById(id);
      if (tvChartY == null) {
        break missingId;
      }

      id = R.id.tv_fat_buring;
      TextView tvFatBuring = rootView.findViewById(id);
      if (tvFatBuring == null) {
        break missingId;
      }

      id = R.id.tv_hotfix;
      TextView tvHotfix = rootView.findViewById(id);
      if (tvHotfix == null) {
        break missingId;
      }

      id = R.id.tv_severe;
      TextView tvSevere = rootView.findViewById(id);
      if (tvSevere == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ShareItemView; otherwise this cast throws
      // ClassCastException.
      return new LayoutShareItemBinding((ShareItemView) rootView, lineChartView, llHeartheartArea,
          pieChartView, shareLeft, shareRight, tvAerobic, tvAnaerobic, tvChartX, tvChartY,
          tvFatBuring, tvHotfix, tvSevere);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the full resource name from getResourceName rather than the raw int ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
