/*
 * Gives typed access to a LinearLayout-rooted tree holding a ListView, a TextView and a plain
 * View. The inflate overloads create the tree from layout_door_store_btn_down and pass it to bind.
 * bind resolves the three children in a fixed order and returns the binding only if every lookup
 * succeeds; otherwise it throws, naming the id that failed. getRoot exposes the root for whatever
 * container shows it.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutDoorStoreBtnDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvDoorStoreDownPush;

  @NonNull
  public final TextView tvDoorStoreCurrentName;

  @NonNull
  public final View vPopupLine;

  private LayoutDoorStoreBtnDownBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvDoorStoreDownPush, @NonNull TextView tvDoorStoreCurrentName,
      @NonNull View vPopupLine) {
    this.rootView = rootView;
    this.lvDoorStoreDownPush = lvDoorStoreDownPush;
    this.tvDoorStoreCurrentName = tvDoorStoreCurrentName;
    this.vPopupLine = vPopupLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDoorStoreBtnDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDoorStoreBtnDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach held false. The explicit addView
    // then runs only on request, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_door_store_btn_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDoorStoreBtnDownBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.lv_door_store_down_push;
      ListView lvDoorStoreDownPush = rootView.findViewById(id);
      if (lvDoorStoreDownPush == null) {
        break missingId;
      }

      id = R.id.tv_door_store_current_name;
      TextView tvDoorStoreCurrentName = rootView.findViewById(id);
      if (tvDoorStoreCurrentName == null) {
        break missingId;
      }

      id = R.id.v_popup_line;
      // Typed as plain View, so any widget carrying this id satisfies the check.
      View vPopupLine = rootView.findViewById(id);
      if (vPopupLine == null) {
        break missingId;
      }

      // Casting the root comes last, so a non-LinearLayout root gets past all three lookups and
      // then fails with ClassCastException.
      return new LayoutDoorStoreBtnDownBinding((LinearLayout) rootView, lvDoorStoreDownPush,
          tvDoorStoreCurrentName, vPopupLine);
    }
    // id is whatever was assigned just before the break, e.g. R.id.tv_door_store_current_name when
    // the ListView was found but that text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
