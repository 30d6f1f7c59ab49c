/*
 * Binds the dialog_f49_select_operate layout to typed fields for a RecyclerView, two text views
 * and a plain view, keeping the ConstraintLayout root for getRoot. Both inflate methods lead into
 * bind, which resolves the four children by id and throws instead of returning a partly filled
 * object.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class DialogF49SelectOperateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLIst;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so the layout may use any view class for this id without breaking the
   * binding.
   */
  @NonNull
  public final View vLine;

  private DialogF49SelectOperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLIst, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.rvLIst = rvLIst;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static DialogF49SelectOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogF49SelectOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's own root, which bind needs; attaching
    // is done only by the addView below.
    View root = inflater.inflate(R.layout.dialog_f49_select_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogF49SelectOperateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order rvLIst, tvTip, tvTitle, vLine; the first null breaks out with id
    // still set to that view's id.
    missingId: {
      id = R.id.rvLIst;
      RecyclerView rvLIst = rootView.findViewById(id);
      if (rvLIst == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new DialogF49SelectOperateBinding((ConstraintLayout) rootView, rvLIst, tvTip, tvTitle,
          vLine);
    }
    // Turns the failing id into its resource name for the message; no object is returned in this
    // case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
