package com.mitenia.duer.screen;

/**
 * 屏幕能力的事件名
 */
public class ApiConstants {
    public static final String NAMESPACE = "ai.dueros.device_interface.screen";

    public static final class Events {
        public static final class LinkClicked {
            public static final String NAME = "LinkClicked";
        }
    }
}
