/*
 * Data bean for a titled song group whose songs are MusicFileInformation objects instead of
 * SongItem, alongside icon, type and pic strings.
 */
package com.belrimex.bean;

import com.mitenia.bean.MusicFileInformation;

import java.util.List;

public class TitledSongList {
    private String icon;
    private String type;
    private String title;
    private String pic;
    private List<MusicFileInformation> songlist;

    public String getIcon() {
        return icon;
    }

    public String getPic() {
        return pic;
    }

    public List<MusicFileInformation> getSonglist() {
        return songlist;
    }

    /**
     * Returns an empty string for a null title, so callers can display or concatenate it without a
     * null check; the other getters return null as stored.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getType() {
        return type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSonglist(List<MusicFileInformation> songlist) {
        this.songlist = songlist;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
