/*
 * Binds voice-search audio items into rows with a one-based track number, a title and a subtitle.
 * The number is hidden on the row whose title and subtitle both match the song set through
 * showView. Calling showView replaces that pair and redraws every row.
 */
package com.mitenia.duer;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitenia.duer.screen.extend.card.message.RenderAudioListPlayload;
import com.mitenia.f002.R;

import java.util.List;

public class MusicListAdapter extends BaseQuickAdapter<RenderAudioListPlayload.AudioItemsBean, BaseViewHolder> {


    /**
     * Starts empty so that no row matches. convert calls equals on these, so they must not be
     * null.
     */
    String title = "";
    String artist = "";

    public MusicListAdapter(int layoutResId, @Nullable List<RenderAudioListPlayload.AudioItemsBean> data, String title, String artist) {
        super(layoutResId, data);
        this.title = title;
        this.artist = artist;
    }

    public void showView(String title, String artist) {
        this.title = title;
        this.artist = artist;
        // A full redraw is needed, because both the old and the new matching rows change.
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, RenderAudioListPlayload.AudioItemsBean item) {
        helper.setIsRecyclable(true);
        // Both title and subtitle must match. INVISIBLE keeps the number's space in the layout.
        if (title.equals(item.getTitle()) && artist.equals(item.getTitleSubtext1())) {
            helper.getView(R.id.trackNumber).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.trackNumber).setVisibility(View.VISIBLE);
        }
        // For example, the item at adapter position 2 shows "3".
        helper.setText(R.id.trackNumber, helper.getAdapterPosition() + 1 + "");
        helper.setText(R.id.song_title, item.getTitle());
        helper.setText(R.id.song_artist, item.getTitleSubtext1());

    }
}
