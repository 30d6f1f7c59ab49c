/*
 * Wraps the activity_main layout so callers reach its views through typed final fields. Both
 * inflate overloads inflate the layout and pass the root to bind. bind finds each required child
 * by id and wraps the content and menu children in their own binding objects. A missing child ends
 * in a NullPointerException naming its id. The root must be a SlidingMenu, and it is stored twice,
 * as rootView and as slideMenu.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.SlidingMenu;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final SlidingMenu rootView;

  @NonNull
  public final ContentMainBinding content;

  @NonNull
  public final FrameLayout linkTipFrame;

  @NonNull
  public final LeftMenuBinding menu;

  @NonNull
  public final SlidingMenu slideMenu;

  private ActivityMainBinding(@NonNull SlidingMenu rootView, @NonNull ContentMainBinding content,
      @NonNull FrameLayout linkTipFrame, @NonNull LeftMenuBinding menu,
      @NonNull SlidingMenu slideMenu) {
    this.rootView = rootView;
    this.content = content;
    this.linkTipFrame = linkTipFrame;
    this.menu = menu;
    this.slideMenu = slideMenu;
  }

  @Override
  @NonNull
  public SlidingMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout
    // parameters; the explicit addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      View content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs on the found view before the next lookup, so anything it throws
      // surfaces before fl_link_tishi is checked.
      ContentMainBinding binding_content = ContentMainBinding.bind(content);

      id = R.id.fl_link_tishi;
      FrameLayout linkTipFrame = rootView.findViewById(R.id.fl_link_tishi);
      if (linkTipFrame == null) {
        break missingId;
      }

      id = R.id.menu;
      View menu = rootView.findViewById(R.id.menu);
      if (menu == null) {
        break missingId;
      }
      LeftMenuBinding binding_menu = LeftMenuBinding.bind(menu);

      // The root itself is the SlidingMenu, so slideMenu and getRoot return the same object; a
      // root of any other class fails this cast with ClassCastException.
      SlidingMenu slideMenu = (SlidingMenu) rootView;

      return new ActivityMainBinding((SlidingMenu) rootView, binding_content, linkTipFrame,
          binding_menu, slideMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
