/*
 * Binds the music_list_adapter layout: one image and three rank text views inside a RelativeLayout
 * root. inflate creates the tree and passes it to bind. bind resolves each child by ID in a fixed
 * order and hands the views to the private constructor. A missing child stops construction with a
 * NullPointerException.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class MusicListAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImage;

  /**
   * This and the two rank fields below each hold their own TextView, looked up by a separate ID:
   * rank_first_txt, rank_second_txt and rank_third_txt.
   */
  @NonNull
  public final TextView rankFirstText;

  @NonNull
  public final TextView rankSecondText;

  @NonNull
  public final TextView rankThirdText;

  private MusicListAdapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemImage,
      @NonNull TextView rankFirstText, @NonNull TextView rankSecondText,
      @NonNull TextView rankThirdText) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.rankFirstText = rankFirstText;
    this.rankSecondText = rankSecondText;
    this.rankThirdText = rankThirdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is set, the view is added through
    // addView afterwards.
    View root = inflater.inflate(R.layout.music_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicListAdapterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error code below, with
    // id still naming the view that was absent.
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.rank_first_txt;
      TextView rankFirstText = rootView.findViewById(id);
      if (rankFirstText == null) {
        break missingId;
      }

      id = R.id.rank_second_txt;
      TextView rankSecondText = rootView.findViewById(id);
      if (rankSecondText == null) {
        break missingId;
      }

      id = R.id.rank_third_txt;
      TextView rankThirdText = rootView.findViewById(id);
      if (rankThirdText == null) {
        break missingId;
      }

      // This point is reached only when all four lookups returned non-null views, so every public
      // field is non-null.
      return new MusicListAdapterBinding((RelativeLayout) rootView, itemImage, rankFirstText,
          rankSecondText, rankThirdText);
    }
    // getResourceName gives a package:type/name string, such as one ending in rank_third_txt when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
