package com.mitenia.bean;

/**
 * 耳机型号(服务器返回的 JSON 由 fastjson 解析)
 */
public class Earphone {
    private String name;
    private String imgUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
