/*
 * Holds six String fields for one record (id, language, code, isshow, makedate and modifydate),
 * each with a getter and setter, and prints all of them through toString.
 */
package com.mitenia.main.eq.model;

public class VersionDetail {

    /**
     * No field has an initial value, so each getter returns null until its setter is called.
     * isshow is kept as text, not as a boolean.
     */
    private String id;
    private String language;
    private String code;
    private String isshow;
    private String makedate;
    private String modifydate;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getIsshow() {
        return isshow;
    }

    public String getLanguage() {
        return language;
    }

    public String getMakedate() {
        return makedate;
    }

    public String getModifydate() {
        return modifydate;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMakedate(String makedate) {
        this.makedate = makedate;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    /**
     * Prints under the label Detail with every field quoted; a field that was never set appears as
     * 'null'.
     */
    @Override
    public String toString() {
        return "Detail{" +
                "id='" + id + '\'' +
                ", language='" + language + '\'' +
                ", code='" + code + '\'' +
                ", isshow='" + isshow + '\'' +
                ", makedate='" + makedate + '\'' +
                ", modifydate='" + modifydate + '\'' +
                '}';
    }
}
