/*
 * Data bean with the same shape as RankGroup, except that the display name is held in title; it
 * carries an icon, type, pic and a list of SongItem entries.
 */
package com.belrimex.bean;

import java.util.List;

public class SongListWithTitle {
    private String icon;
    private String type;
    private String title;
    private String pic;

    private List<SongItem> songlist;

    public String getIcon() {
        return icon;
    }

    public String getPic() {
        return pic;
    }

    public List<SongItem> getSonglist() {
        return songlist;
    }

    public String getTitle() {
        return title;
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

    public void setSonglist(List<SongItem> songlist) {
        this.songlist = songlist;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
