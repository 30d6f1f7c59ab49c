/*
 * Binds the spotify_show_dialog layout: a LinearLayout root with two Buttons and three TextViews.
 * The inflate overloads build the tree and pass its root to bind, which resolves the five ids in
 * order and only then calls the private constructor. A missing view surfaces at bind time as a
 * NullPointerException carrying the full resource name of the first missing id.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class SpotifyShowDialogBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button burnCreatCancel;

  @NonNull
  public final Button burnCreatOk;

  @NonNull
  public final TextView tvSpotifyMeslitt;

  @NonNull
  public final TextView tvSpotifyMessage;

  @NonNull
  public final TextView tvSpotifyTittle;

  /**
   * Only bind calls this, with every view already checked for null.
   */
  private SpotifyShowDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button burnCreatCancel, @NonNull Button burnCreatOk,
      @NonNull TextView tvSpotifyMeslitt, @NonNull TextView tvSpotifyMessage,
      @NonNull TextView tvSpotifyTittle) {
    this.rootView = rootView;
    this.burnCreatCancel = burnCreatCancel;
    this.burnCreatOk = burnCreatOk;
    this.tvSpotifyMeslitt = tvSpotifyMeslitt;
    this.tvSpotifyMessage = tvSpotifyMessage;
    this.tvSpotifyTittle = tvSpotifyTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotifyShowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyShowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so bind always receives the dialog's root. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.spotify_show_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyShowDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The two buttons are checked first, so a layout lacking burn_creat_ok and
      // tv_spotify_message reports burn_creat_ok.
      id = R.id.burn_creat_cancel;
      Button burnCreatCancel = rootView.findViewById(id);
      if (burnCreatCancel == null) {
        break missingId;
      }

      id = R.id.burn_creat_ok;
      Button burnCreatOk = rootView.findViewById(id);
      if (burnCreatOk == null) {
        break missingId;
      }

      id = R.id.tv_spotify_meslitt;
      TextView tvSpotifyMeslitt = rootView.findViewById(id);
      if (tvSpotifyMeslitt == null) {
        break missingId;
      }

      id = R.id.tv_spotify_message;
      TextView tvSpotifyMessage = rootView.findViewById(id);
      if (tvSpotifyMessage == null) {
        break missingId;
      }

      id = R.id.tv_spotify_tittle;
      TextView tvSpotifyTittle = rootView.findViewById(id);
      if (tvSpotifyTittle == null) {
        break missingId;
      }

      // ClassCastException results if the view passed to bind is not a LinearLayout.
      return new SpotifyShowDialogBinding((LinearLayout) rootView, burnCreatCancel, burnCreatOk,
          tvSpotifyMeslitt, tvSpotifyMessage, tvSpotifyTittle);
    }
    // id holds whichever lookup failed last, and its resource name is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
