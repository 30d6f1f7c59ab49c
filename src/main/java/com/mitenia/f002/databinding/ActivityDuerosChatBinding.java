/*
 * Binds the activity_dueros_chat layout: a LinearLayout root holding a RecyclerView, an included
 * toolbar wrapped in MainTopBinding, and an SLoadingIndicatorView. inflate builds the tree and
 * calls bind, which checks the IDs in the order duer_chat_rv, duer_toolbar, siv and reports the
 * first one absent.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.duer.compont.SLoadingIndicatorView;
import com.mitenia.f002.R;

public final class ActivityDuerosChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chatRecyclerView;

  /**
   * The toolbar include is held as a nested MainTopBinding built from the include's root, so its
   * inner views are reached through this field.
   */
  @NonNull
  public final MainTopBinding toolbarBinding;

  @NonNull
  public final SLoadingIndicatorView loadingIndicator;

  private ActivityDuerosChatBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView duerChatRv, @NonNull MainTopBinding duerToolbar,
      @NonNull SLoadingIndicatorView siv) {
    this.rootView = rootView;
    this.chatRecyclerView = duerChatRv;
    this.toolbarBinding = duerToolbar;
    this.loadingIndicator = siv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDuerosChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuerosChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dueros_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDuerosChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.duer_chat_rv;
      RecyclerView duerChatRv = (RecyclerView) rootView.findViewById(id);
      if (duerChatRv == null) {
        break missingId;
      }

      id = R.id.duer_toolbar;
      // The include root is found as a plain View. Only if it exists is it handed to
      // MainTopBinding.bind, and the siv lookup comes after that call.
      View duerToolbar = rootView.findViewById(id);
      if (duerToolbar == null) {
        break missingId;
      }
      MainTopBinding binding__duerToolbar = MainTopBinding.bind(duerToolbar);

      id = R.id.siv;
      SLoadingIndicatorView siv = (SLoadingIndicatorView) rootView.findViewById(id);
      if (siv == null) {
        break missingId;
      }

      // The arguments follow the constructor's order of chat list, toolbar binding, then
      // indicator. The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityDuerosChatBinding((LinearLayout) rootView, duerChatRv, binding__duerToolbar,
          siv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
