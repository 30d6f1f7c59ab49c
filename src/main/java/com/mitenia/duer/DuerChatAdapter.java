/*
 * Renders the assistant's messages as a multi-type list. The constructor maps each message type's
 * int code to a layout, and convert fills the views of one row. The RECEIVE_IMG layout is chosen
 * once, when the adapter is built, from whether a Carat Pro headset is connected at that moment.
 * mMessages is the list passed in by the caller, so convert can look up the previous message by
 * position.
 */
package com.mitenia.duer;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitenia.duer.bean.MusicInfo;
import com.mitenia.f002.R;
import com.zaldevio.sdk.manager.FiilManager;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 百度语音助手界面的adapter
 */

public class DuerChatAdapter extends BaseMultiItemQuickAdapter<DuerMessage, BaseViewHolder> {



    List<DuerMessage> mMessages;

    public DuerChatAdapter(List<DuerMessage> data) {
        super(data);
        mMessages = data;
        // Each type's int code is what DuerMessage.getItemType returns, so every message is drawn
        // with the layout registered for its code.
        addItemType(IMessage.MessageType.RECEIVE_TEXT.getType(), R.layout.item_left_txt);

        //根据是否连接 Carat Pro 耳机选择不同的布局
        if (FiilManager.getInstance().isConnectFiilCaratPro()) {
            addItemType(IMessage.MessageType.RECEIVE_IMG.getType(), R.layout.item_left_carat_image);
        } else {
            addItemType(IMessage.MessageType.RECEIVE_IMG.getType(), R.layout.item_left_image);
        }

        addItemType(IMessage.MessageType.SEND_TEXT.getType(), R.layout.item_right_txt);
        addItemType(IMessage.MessageType.RECEIVE_MUSIC.getType(), R.layout.item_music);
    }

    @Override
    protected void convert(BaseViewHolder helper, DuerMessage item) {


        // getAdapterPosition returns -1 when the row has no position, and the <= 0 check treats
        // that like the first row.
        int position = helper.getAdapterPosition();
        //第一条消息的时候，显示头像
        if (position <= 0) {
            helper.getView(R.id.avatar_left_iv).setVisibility(View.VISIBLE);
        } else {
            //不是第一条时根据上一条消息的类型来判断是否显示头像
            IMessage.MessageType up_TYPE = mMessages.get(position - 1).getType();
            Log.d("TAG", "上一条的消息类型：" + up_TYPE);
            //上一条是 RECEIVE_TEXT，或上一条是 RECEIVE_IMG 且当前不是发送消息时，不显示头像
            boolean isShowAvater = (up_TYPE == IMessage.MessageType.RECEIVE_TEXT || up_TYPE == IMessage.MessageType.RECEIVE_IMG && item.getType() != IMessage.MessageType.SEND_TEXT);
            if (!isShowAvater) {
                if (helper.getView(R.id.avatar_left_iv) != null) {
                    helper.getView(R.id.avatar_left_iv).setVisibility(View.VISIBLE);
                }
            }
        }


        // The three text types all set chat_tv; only their layouts differ.
        switch (item.getType()) {
            case SEND_TEXT:
                helper.setText(R.id.chat_tv, item.getText());
                break;
            case RECEIVE_TEXT:
                helper.setText(R.id.chat_tv, item.getText());
                break;
            case RECEIVE_IMG:
                helper.setText(R.id.chat_tv, item.getText());
                break;
            case RECEIVE_MUSIC:
                // A RECEIVE_MUSIC message must carry a MusicInfo with payload, content and art,
                // since each is read without a null check.
                MusicInfo.PayloadBean.ContentBean content = item.getMusicInfo().getPayload().getContent();
                helper.setText(R.id.name, content.getTitle())
                        .setText(R.id.music, content.getTitleSubtext1());
                Picasso.with(mContext).load(content.getArt().getSrc()).into((ImageView) helper.getView(R.id.img));

                // Registers the three playback buttons as child clicks, so taps on them reach the
                // adapter's child-click listener rather than the row click.
                helper.addOnClickListener(R.id.up_music)
                        .addOnClickListener(R.id.stop_music)
                        .addOnClickListener(R.id.next_music);


                break;
        }

    }
}
