package com.mitenia.duer;

/**
 * 语音助手页面的一条消息
 */
public interface IMessage {
    String getText();

    MessageType getType();

    /**
     * 消息类型；type 为列表中对应布局的类型值
     */
    enum MessageType {
        RECEIVE_TEXT(0),
        RECEIVE_IMG(1),
        SEND_TEXT(2),
        RECEIVE_MUSIC(3);

        private final int type;

        MessageType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
