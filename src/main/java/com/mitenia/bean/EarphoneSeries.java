package com.mitenia.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 耳机系列及其下的耳机型号(服务器返回的 JSON 由 fastjson 解析)
 */
public class EarphoneSeries {
    private String name;
    private String imgUrl;
    private List<Earphone> headsetList = new ArrayList<>();
    /**
     * 列表中是否选中
     */
    private boolean select;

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

    public List<Earphone> getHeadsetList() {
        return headsetList;
    }

    public void setHeadsetList(List<Earphone> headsetList) {
        this.headsetList = headsetList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
