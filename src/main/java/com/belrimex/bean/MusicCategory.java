/*
 * Data bean for one music category: a name, a picture, a nested MediaInfo object and an integer
 * urltype, exposed through plain getters and setters that JSON mapping can fill.
 */
package com.belrimex.bean;

public class MusicCategory {
    private String name;
    private String pic;
    /**
     * Despite the name, url holds a MediaInfo object, so the matching JSON value must be an object
     * rather than a string.
     */
    private MediaInfo url;
    /**
     * Stays 0 when the source data has no urltype.
     */
    private int urltype;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public MediaInfo getUrl() {
        return url;
    }

    public int getUrltype() {
        return urltype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setUrl(MediaInfo url) {
        this.url = url;
    }

    public void setUrltype(int urltype) {
        this.urltype = urltype;
    }

    /**
     * Static so a JSON library can create it without an outer MusicCategory instance; each field
     * is a string, type included.
     */
    public static class MediaInfo {
        private String name;
        private String pic;
        private String icon;
        private String type;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getType() {
            return type;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
