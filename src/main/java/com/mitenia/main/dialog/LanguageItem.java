/*
 * Holds one selectable language, pairing display text with a LanguageType and a numeric position
 * id, and provides the fixed lists and lookups used by the language dialog. Each call to
 * getLanguageList builds a fresh list of ten items, and every static lookup scans such a list
 * linearly. Lookups that find no match fall back to the first entry, the ZH_CN item, so callers
 * always get a non-null result.
 */
package com.mitenia.main.dialog;

import com.garnevo.sdk.req.LanguageType;

import java.util.ArrayList;
import java.util.List;

public class LanguageItem {

    private String languageText;
    private LanguageType languageType;
    /**
     * Identifier used for selection and persistence; it is not the list index, since the values
     * run 0, 4, 5 and on up to 12.
     */
    private int positionId;

    public LanguageItem(String languageText, LanguageType languageType, int positionId) {
        this.languageText = languageText;
        this.languageType = languageType;
        this.positionId = positionId;
    }

    /**
     * Returns a new mutable list on each call, so callers may modify it without affecting later
     * calls.
     */
    public static List<LanguageItem> getLanguageList(){
        List<LanguageItem> list = new ArrayList<>();
        list.add(new LanguageItem("中文普通话(简体)", LanguageType.ZH_CN, 0));
        list.add(new LanguageItem("英文", LanguageType.EN_US, 4));
        list.add(new LanguageItem("日语", LanguageType.JA_JP, 5));
        list.add(new LanguageItem("韩语", LanguageType.KO_KR, 6));
        list.add(new LanguageItem("法语", LanguageType.FR_FR, 7));
        list.add(new LanguageItem("西班牙语", LanguageType.ES_MX, 8));
        list.add(new LanguageItem("葡萄牙语", LanguageType.PT_BR, 9));
        list.add(new LanguageItem("印尼语", LanguageType.ID_ID, 10));
        list.add(new LanguageItem("俄语", LanguageType.RU, 11));
        list.add(new LanguageItem("马来语", LanguageType.MS_MY, 12));
        return list;
    }

    /**
     * A two-item subset of getLanguageList with the same texts, types and ids, so the lookups
     * below still resolve its items.
     */
    public static List<LanguageItem> getSimuLanguageList(){
        List<LanguageItem> list = new ArrayList<>();
        list.add(new LanguageItem("中文普通话(简体)", LanguageType.ZH_CN, 0));
        list.add(new LanguageItem("英文", LanguageType.EN_US, 4));
        return list;
    }

    public String getLanguageText() {
        return languageText;
    }

    public LanguageType getLanguageType() {
        return languageType;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setLanguageText(String languageText) {
        this.languageText = languageText;
    }

    public void setLanguageType(LanguageType languageType) {
        this.languageType = languageType;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    /**
     * Matches by enum identity; a type absent from the list, or null, returns the first entry's
     * text.
     */
    public static String getLanguageText(LanguageType languageType){
        List<LanguageItem> list = getLanguageList();
        for (int i = 0; i < list.size(); i ++){
            LanguageItem item = list.get(i);
            if(item.getLanguageType() == languageType){
                return item.getLanguageText();
            }
        }
        return "中文普通话(简体)";
    }

    /**
     * Example: id 5 returns JA_JP, while id 2, which no item uses, returns ZH_CN.
     */
    public static LanguageType getLanguageType(int positionId){
        List<LanguageItem> list = getLanguageList();
        for (int i = 0; i < list.size(); i ++){
            LanguageItem item = list.get(i);
            if(item.getPositionId() == positionId){
                return item.getLanguageType();
            }
        }
        return LanguageType.ZH_CN;
    }

    public static String getLanguageText(int positionId){
        List<LanguageItem> list = getLanguageList();
        for (int i = 0; i < list.size(); i ++){
            LanguageItem item = list.get(i);
            if(item.getPositionId() == positionId){
                return item.getLanguageText();
            }
        }
        return "中文普通话(简体)";
    }
}
