/*
 * Binds a music list row: a RelativeLayout root with buttons, check boxes, images, layouts, a
 * progress bar and text views, seventeen public view fields in all, each non-null. inflate
 * produces the row detached, attaches it to the parent only on request and passes it to bind. bind
 * looks up sixteen children by id in alphabetical id order and reuses the root itself as
 * rlMusicItemParent. Any absent child ends the lookup and raises a NullPointerException naming its
 * id.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ItemMusicInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMusicLike;

  @NonNull
  public final CheckBox cbItemMusicOption;

  @NonNull
  public final CheckBox cbMusicLike;

  @NonNull
  public final ImageView ivMusicDrag;

  @NonNull
  public final ImageView ivMusicRate;

  @NonNull
  public final ImageView ivMusicTransportProfit;

  @NonNull
  public final LinearLayout llMusicAlreadTransport;

  @NonNull
  public final ProgressBar musicProgress;

  @NonNull
  public final RelativeLayout rlItemOption;

  /**
   * Typed LinearLayout; bind casts the view found under rl_music_content to LinearLayout, so the
   * layout must use that class there.
   */
  @NonNull
  public final LinearLayout rlMusicContent;

  /**
   * Same object as rootView and getRoot: bind assigns the root to it without any id lookup.
   */
  @NonNull
  public final RelativeLayout rlMusicItemParent;

  @NonNull
  public final TextView tvItemSort;

  @NonNull
  public final TextView tvMusicAuthor;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvMusicSize;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvProfitMessage;

  private ItemMusicInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnMusicLike,
      @NonNull CheckBox cbItemMusicOption, @NonNull CheckBox cbMusicLike,
      @NonNull ImageView ivMusicDrag, @NonNull ImageView ivMusicRate,
      @NonNull ImageView ivMusicTransportProfit, @NonNull LinearLayout llMusicAlreadTransport,
      @NonNull ProgressBar musicProgress, @NonNull RelativeLayout rlItemOption,
      @NonNull LinearLayout rlMusicContent, @NonNull RelativeLayout rlMusicItemParent,
      @NonNull TextView tvItemSort, @NonNull TextView tvMusicAuthor, @NonNull TextView tvMusicName,
      @NonNull TextView tvMusicSize, @NonNull TextView tvProcess, @NonNull TextView tvProfitMessage) {
    // Private, so instances come only from bind, after every looked-up view has been checked
    // non-null.
    this.rootView = rootView;
    this.btnMusicLike = btnMusicLike;
    this.cbItemMusicOption = cbItemMusicOption;
    this.cbMusicLike = cbMusicLike;
    this.ivMusicDrag = ivMusicDrag;
    this.ivMusicRate = ivMusicRate;
    this.ivMusicTransportProfit = ivMusicTransportProfit;
    this.llMusicAlreadTransport = llMusicAlreadTransport;
    this.musicProgress = musicProgress;
    this.rlItemOption = rlItemOption;
    this.rlMusicContent = rlMusicContent;
    this.rlMusicItemParent = rlMusicItemParent;
    this.tvItemSort = tvItemSort;
    this.tvMusicAuthor = tvMusicAuthor;
    this.tvMusicName = tvMusicName;
    this.tvMusicSize = tvMusicSize;
    this.tvProcess = tvProcess;
    this.tvProfitMessage = tvProfitMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the row gets no parent layout params and is left unattached.
   */
  @NonNull
  public static ItemMusicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the row root rather than the parent, which bind
    // needs to cast to RelativeLayout; the parent only contributes layout params, and
    // attachToParent true requires it non-null.
    View root = inflater.inflate(R.layout.item_music_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicInfoBinding bind(@NonNull View rootView) {
    // id is set before each of the sixteen lookups, so at any break it holds the id that returned
    // null; a layout lacking tv_process, for example, leaves id as R.id.tv_process and the message
    // names that entry.
    int id;
    missingId: {
      id = R.id.btn_music_like;
      Button btnMusicLike = (Button) rootView.findViewById(id);
      if (btnMusicLike == null) {
        break missingId;
      }

      id = R.id.cb_item_music_option;
      CheckBox cbItemMusicOption = (CheckBox) rootView.findViewById(id);
      if (cbItemMusicOption == null) {
        break missingId;
      }

      id = R.id.cb_music_like;
      CheckBox cbMusicLike = (CheckBox) rootView.findViewById(id);
      if (cbMusicLike == null) {
        break missingId;
      }

      id = R.id.iv_music_drag;
      ImageView ivMusicDrag = (ImageView) rootView.findViewById(id);
      if (ivMusicDrag == null) {
        break missingId;
      }

      id = R.id.iv_music_rate;
      ImageView ivMusicRate = (ImageView) rootView.findViewById(id);
      if (ivMusicRate == null) {
        break missingId;
      }

      id = R.id.iv_music_transport_profit;
      ImageView ivMusicTransportProfit = (ImageView) rootView.findViewById(id);
      if (ivMusicTransportProfit == null) {
        break missingId;
      }

      // Each lookup casts to the field's class; a view of another class under the id fails with
      // ClassCastException rather than the missing-id error.
      id = R.id.ll_music_alread_transport;
      LinearLayout llMusicAlreadTransport = (LinearLayout) rootView.findViewById(id);
      if (llMusicAlreadTransport == null) {
        break missingId;
      }

      id = R.id.music_progress;
      ProgressBar musicProgress = (ProgressBar) rootView.findViewById(id);
      if (musicProgress == null) {
        break missingId;
      }

      id = R.id.rl_item_option;
      RelativeLayout rlItemOption = (RelativeLayout) rootView.findViewById(id);
      if (rlItemOption == null) {
        break missingId;
      }

      id = R.id.rl_music_content;
      LinearLayout rlMusicContent = (LinearLayout) rootView.findViewById(id);
      if (rlMusicContent == null) {
        break missingId;
      }

      // The root is not searched by id: rlMusicItemParent is simply the root cast to
      // RelativeLayout, so this step cannot hit the missing-id path.
      RelativeLayout rlMusicItemParent = (RelativeLayout) rootView;

      id = R.id.tv_item_sort;
      TextView tvItemSort = (TextView) rootView.findViewById(id);
      if (tvItemSort == null) {
        break missingId;
      }

      id = R.id.tv_music_author;
      TextView tvMusicAuthor = (TextView) rootView.findViewById(id);
      if (tvMusicAuthor == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = (TextView) rootView.findViewById(id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_music_size;
      TextView tvMusicSize = (TextView) rootView.findViewById(id);
      if (tvMusicSize == null) {
        break missingId;
      }

      id = R.id.tv_process;
      TextView tvProcess = (TextView) rootView.findViewById(id);
      if (tvProcess == null) {
        break missingId;
      }

      id = R.id.tv_profit_message;
      TextView tvProfitMessage = (TextView) rootView.findViewById(id);
      if (tvProfitMessage == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; rootView and rlMusicItemParent are
      // passed the same RelativeLayout.
      return new ItemMusicInfoBinding((RelativeLayout) rootView, btnMusicLike, cbItemMusicOption,
          cbMusicLike, ivMusicDrag, ivMusicRate, ivMusicTransportProfit, llMusicAlreadTransport,
          musicProgress, rlItemOption, rlMusicContent, rlMusicItemParent, tvItemSort, tvMusicAuthor,
          tvMusicName, tvMusicSize, tvProcess, tvProfitMessage);
    }
    // getResourceName expands the recorded id to its full package:type/entry name; only the first
    // missing view is reported, and views after it in the order above are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
