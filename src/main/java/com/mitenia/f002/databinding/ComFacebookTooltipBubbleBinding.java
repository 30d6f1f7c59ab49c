/*
 * Wraps the tooltip bubble layout so callers reach its body frame, close image, two pointer images
 * and text body through typed fields instead of repeated lookups. Either inflate overload builds
 * the tree from R.layout.com_facebook_tooltip_bubble and hands it to bind. bind resolves every
 * child once and only then calls the private constructor, so a returned binding holds no null
 * field. Code that already has an inflated view can call bind directly, and getRoot returns the
 * same view bind received.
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

public final class ComFacebookTooltipBubbleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout comFacebookBodyFrame;

  @NonNull
  public final ImageView comFacebookButtonXout;

  @NonNull
  public final ImageView comFacebookTooltipBubbleViewBottomPointer;

  @NonNull
  public final TextView comFacebookTooltipBubbleViewTextBody;

  @NonNull
  public final ImageView comFacebookTooltipBubbleViewTopPointer;

  private ComFacebookTooltipBubbleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout comFacebookBodyFrame, @NonNull ImageView comFacebookButtonXout,
      @NonNull ImageView comFacebookTooltipBubbleViewBottomPointer,
      @NonNull TextView comFacebookTooltipBubbleViewTextBody,
      @NonNull ImageView comFacebookTooltipBubbleViewTopPointer) {
    this.rootView = rootView;
    this.comFacebookBodyFrame = comFacebookBodyFrame;
    this.comFacebookButtonXout = comFacebookButtonXout;
    this.comFacebookTooltipBubbleViewBottomPointer = comFacebookTooltipBubbleViewBottomPointer;
    this.comFacebookTooltipBubbleViewTextBody = comFacebookTooltipBubbleViewTextBody;
    this.comFacebookTooltipBubbleViewTopPointer = comFacebookTooltipBubbleViewTopPointer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComFacebookTooltipBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container supplies layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComFacebookTooltipBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is false here, and any attaching happens on the next lines, before bind runs.
    View root = inflater.inflate(R.layout.com_facebook_tooltip_bubble, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComFacebookTooltipBubbleBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in field order, so the error names the first missing id. If both the close image
    // and the text body are absent, id still holds com_facebook_button_xout when the block is
    // left, and that name is reported.
    missingId: {
      id = R.id.com_facebook_body_frame;
      RelativeLayout comFacebookBodyFrame = (RelativeLayout) rootView.findViewById(id);
      if (comFacebookBodyFrame == null) {
        break missingId;
      }

      id = R.id.com_facebook_button_xout;
      ImageView comFacebookButtonXout = (ImageView) rootView.findViewById(id);
      if (comFacebookButtonXout == null) {
        break missingId;
      }

      id = R.id.com_facebook_tooltip_bubble_view_bottom_pointer;
      ImageView comFacebookTooltipBubbleViewBottomPointer = (ImageView) rootView.findViewById(id);
      if (comFacebookTooltipBubbleViewBottomPointer == null) {
        break missingId;
      }

      id = R.id.com_facebook_tooltip_bubble_view_text_body;
      TextView comFacebookTooltipBubbleViewTextBody = (TextView) rootView.findViewById(id);
      if (comFacebookTooltipBubbleViewTextBody == null) {
        break missingId;
      }

      id = R.id.com_facebook_tooltip_bubble_view_top_pointer;
      ImageView comFacebookTooltipBubbleViewTopPointer = (ImageView) rootView.findViewById(id);
      if (comFacebookTooltipBubbleViewTopPointer == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose top element is not a RelativeLayout fails
      // here with ClassCastException rather than the missing-view error.
      return new ComFacebookTooltipBubbleBinding((RelativeLayout) rootView, comFacebookBodyFrame,
          comFacebookButtonXout, comFacebookTooltipBubbleViewBottomPointer,
          comFacebookTooltipBubbleViewTextBody, comFacebookTooltipBubbleViewTopPointer);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which layout id
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
