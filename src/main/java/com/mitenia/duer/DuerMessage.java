/*
 * Holds one chat entry: its type plus either text or music info, depending on which constructor
 * built it, with the other field left null. getItemType exposes the type's int code, which
 * DuerChatAdapter uses to choose the row layout; messageType must not be null.
 */
package com.mitenia.duer;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitenia.duer.bean.MusicInfo;

public class DuerMessage implements IMessage,MultiItemEntity {
    /**
     * 消息的文本内容
     */
    public String text;
    /**
     * 消息的类型
     */
    public MessageType messageType;

    /**
     * 音乐信息
     */
    public MusicInfo musicInfo;

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }


    public DuerMessage(MessageType type, String text) {
        this.messageType = type;
        this.text = text;
    }

    public DuerMessage(MessageType type, MusicInfo info) {
        this.messageType = type;
        this.musicInfo = info;
    }


    @Override
    public int getItemType() {
        return messageType.getType();

    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public MessageType getType() {
        return messageType;
    }
}
