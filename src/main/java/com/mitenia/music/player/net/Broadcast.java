/*
 * Plain data holders for a server response: a Broadcast carries a status code, a count and a list
 * of DataEntity items, and each item holds a title, cover, links, counters and a teacher flag.
 * Values only move in through setters and out through getters. No field is checked or derived, and
 * nothing ties count to the size of data.
 */
package com.mitenia.music.player.net;

import java.io.Serializable;
import java.util.List;

public class Broadcast{

    private int code;
    private int count;
    /**
     * The getter hands back this same list object, so a change one caller makes to it is seen by
     * every other holder of this Broadcast.
     */
    private List<DataEntity> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Only this nested type implements Serializable, so single items can be written out or put in
     * a Bundle while Broadcast itself cannot.
     */
    public static class DataEntity implements Serializable {

        private String absolute_url;
        /**
         * Typed as Object, so callers must check and cast whatever was stored.
         */
        private Object background;
        private String cover;
        private boolean is_teacher;
        private int favnum;
        private int id;
        private String speak;
        private String title;
        private String url;
        private int viewnum;
        /**
         * The element type is left open; readers get List<?> and must cast each element.
         */
        private List<?> url_list;

        public void setAbsolute_url(String absolute_url) {
            this.absolute_url = absolute_url;
        }

        public void setBackground(Object background) {
            this.background = background;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setIs_teacher(boolean is_teacher) {
            this.is_teacher = is_teacher;
        }

        public void setFavnum(int favnum) {
            this.favnum = favnum;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSpeak(String speak) {
            this.speak = speak;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setViewnum(int viewnum) {
            this.viewnum = viewnum;
        }

        public void setUrl_list(List<?> url_list) {
            this.url_list = url_list;
        }

        public String getAbsolute_url() {
            return absolute_url;
        }

        public Object getBackground() {
            return background;
        }

        public String getCover() {
            return cover;
        }

        public boolean isIs_teacher() {
            return is_teacher;
        }

        public int getFavnum() {
            return favnum;
        }

        public int getId() {
            return id;
        }

        public String getSpeak() {
            return speak;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getViewnum() {
            return viewnum;
        }

        public List<?> getUrl_list() {
            return url_list;
        }
    }
}
