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

import com.mitenia.f002.R;

/**
 * A view binding class for the layout {@code box_power_view.xml}.
 * This class provides direct access to the UI elements within the view hierarchy.
 * It includes references to the root view and specific UI components.
 */
public final class BoxPowerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView dismissView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private BoxPowerViewBinding(@NonNull LinearLayout rootView, @NonNull TextView detailView,
      @NonNull TextView dismissView, @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.detailView = detailView;
    this.dismissView = dismissView;
    this.imageView = imageView;
    this.textView = textView;
  }

  /**
   * Returns the root view of the binding.
   * @return The root view of the binding, which is a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout for the BoxPowerView.
   *
   * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
   * @return A new instance of BoxPowerViewBinding with the inflater.
   */
  @NonNull
  public static BoxPowerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout for a BoxPowerView.
   *
   * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
   * @param parent The parent that this view will eventually be attached to. Can be null.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent (only needed if parent is not null).
   * @return A new instance of BoxPowerViewBinding with the inflater.
   */
  @NonNull
  public static BoxPowerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root. Attaching happens separately
    // below, so bind always receives that root.
    View root = inflater.inflate(R.layout.box_power_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view to the BoxPowerViewBinding.
   *
   * @param rootView The root view of the layout that the BoxPowerViewBinding will bind to.
   * @return A new instance of BoxPowerViewBinding with the root view and other components.
   */
  @NonNull
  public static BoxPowerViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Field names differ from the IDs they bind: detailView comes from detailV, imageView from
      // imgV, and textView from textV.
      TextView detailView = (TextView) rootView.findViewById(R.id.detailV);
      if (detailView == null) {
        id = R.id.detailV;
        break missingId;
      }

      // Lookups run in the order shown, so when several views are missing only the first one
      // checked is reported.
      TextView dismissView = (TextView) rootView.findViewById(R.id.dismiss);
      if (dismissView == null) {
        id = R.id.dismiss;
        break missingId;
      }

      // The cast throws ClassCastException if imgV exists but is not an ImageView. The null check
      // only covers an absent view.
      ImageView imageView = (ImageView) rootView.findViewById(R.id.imgV);
      if (imageView == null) {
        id = R.id.imgV;
        break missingId;
      }

      TextView textView = (TextView) rootView.findViewById(R.id.textV);
      if (textView == null) {
        id = R.id.textV;
        break missingId;
      }

      // The root must itself be a LinearLayout. Any other root type fails this cast, even after
      // every lookup has succeeded.
      return new BoxPowerViewBinding((LinearLayout) rootView, detailView, dismissView, imageView,
          textView);
    }
    // The ID is resolved back to its resource name so the message names the view instead of
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
