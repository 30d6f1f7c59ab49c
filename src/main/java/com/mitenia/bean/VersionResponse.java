/*
 * Models a version and language response: code and desc strings around a FirmwareInfo payload.
 * FirmwareInfo holds firmware fields, a list of LanguageInfo entries and a map of VersionDesc
 * entries keyed by string. The three nested classes are inner rather than static, so creating one
 * directly in Java needs an enclosing VersionResponse, as in outer.new FirmwareInfo(). Each class
 * here only stores values; none checks the code, compares versions or verifies the crc.
 */
package com.mitenia.bean;

import java.util.List;
import java.util.Map;

/**
 * 版本，语言信息（统一）
 */
public class VersionResponse {
    /**
     * Held as a String, so it is compared with equals, not as a number.
     */
    private String code;
    /**
     * Stays null until setData is called; getData does not create a FirmwareInfo on demand.
     */
    private FirmwareInfo data;
    private String desc;

    public String getCode() {
        return code;
    }

    public FirmwareInfo getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(FirmwareInfo data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Inner class; each description carries its own language string and a verid, and
     * FirmwareInfo's map keys these descriptions by a string this class does not interpret.
     */
    public class VersionDesc {

        private String createdate;
        private String description;
        private int id;
        private String language;
        private String modifydate;
        private int state;
        private int verid;

        public String getCreatedate() {
            return createdate;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getLanguage() {
            return language;
        }

        public String getModifydate() {
            return modifydate;
        }

        public int getState() {
            return state;
        }

        public int getVerid() {
            return verid;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setModifydate(String modifydate) {
            this.modifydate = modifydate;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setVerid(int verid) {
            this.verid = verid;
        }


    }

    /**
     * Inner class describing one language entry; isshow is an int, not a boolean, and this class
     * defines none of its values.
     */
    public class LanguageInfo {

        private String code;
        private int id;
        private int isshow;
        private String language;
        private String makedate;
        private String modifydate;

        public String getCode() {
            return code;
        }

        public int getId() {
            return id;
        }

        public int getIsshow() {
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

        public void setId(int id) {
            this.id = id;
        }

        public void setIsshow(int isshow) {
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
    }

    /**
     * Holds the firmware fields as strings, size included, so any numeric use of size needs
     * parsing outside this class.
     */
    public class FirmwareInfo {
        private String chipversion;
        private String crc;
        private String desc;
        private String hardwareversion;
        /**
         * ver and hardwareversion are free-form strings, so ordering versions would need parsing
         * outside this class.
         */
        private String ver;
        private String url;
        private String size;
        /**
         * Both collections stay null until set, and the getters return the stored references
         * rather than copies, so changes made through them alter this object.
         */
        private List<LanguageInfo> languagelist;
        /**
         * The key strings are not defined here; each VersionDesc value also carries its own
         * language field.
         */
        private Map<String, VersionDesc> verdesclist;

        public String getChipversion() {
            return chipversion;
        }

        public String getCrc() {
            return crc;
        }

        public String getDesc() {
            return desc;
        }

        public String getHardwareversion() {
            return hardwareversion;
        }

        public List<LanguageInfo> getLanguagelist() {
            return languagelist;
        }

        public String getSize() {
            return size;
        }

        public String getUrl() {
            return url;
        }

        public String getVer() {
            return ver;
        }

        public Map<String, VersionDesc> getVerdesclist() {
            return verdesclist;
        }

        public void setChipversion(String chipversion) {
            this.chipversion = chipversion;
        }

        public void setCrc(String crc) {
            this.crc = crc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setHardwareversion(String hardwareversion) {
            this.hardwareversion = hardwareversion;
        }

        public void setLanguagelist(List<LanguageInfo> languagelist) {
            this.languagelist = languagelist;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public void setVerdesclist(Map<String, VersionDesc> verdesclist) {
            this.verdesclist = verdesclist;
        }
    }
}
