/*
 * Plain holder for a code, a description and a nested Picture carrying one pic String, all set and
 * read through getters and setters with no checks.
 */
package com.mitenia.music.model;

public class PictureResponse {

    private String code;
    private Picture data;
    private String desc;

    public String getCode() {
        return code;
    }

    public Picture getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Picture data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Static nested, so it needs no enclosing PictureResponse instance.
     */
    public static class Picture {

        private String pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
