/*
 * Plain data holder for a product record with six String fields, their getters and setters, and a
 * toString for printing. Nothing is validated, parsed or converted, so date fields stay as
 * whatever text was set.
 */
package com.mitenia.main.f043.ui.model;

public class ProductDetail {
    private String id;
    private String language;
    private String code;
    private String isShow;
    private String makeDate;
    private String modifyDate;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    /**
     * Accessors spell these properties isshow, makedate and modifydate in lowercase, unlike the
     * fields, so anything binding by JavaBeans property name sees the lowercase names.
     */
    public String getIsshow() {
        return isShow;
    }

    public String getLanguage() {
        return language;
    }

    public String getMakedate() {
        return makeDate;
    }

    public String getModifydate() {
        return modifyDate;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsshow(String isShow) {
        this.isShow = isShow;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMakedate(String makeDate) {
        this.makeDate = makeDate;
    }

    public void setModifydate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    @Override
    public String toString() {
        // Labels the output Detail and wraps every value in single quotes, so an unset field
        // prints as id='null' because string concatenation turns null into the text null.
        return "Detail{" +
                "id='" + id + '\'' +
                ", language='" + language + '\'' +
                ", code='" + code + '\'' +
                ", isshow='" + isShow + '\'' +
                ", makedate='" + makeDate + '\'' +
                ", modifydate='" + modifyDate + '\'' +
                '}';
    }
}
