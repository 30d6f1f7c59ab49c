/*
 * Data bean for one ranked group: the list screen shows its icon and the first three song names,
 * and passes name, type and pic to the detail screen.
 */
package com.belrimex.bean;

import java.util.List;

public class RankGroup {
    private String icon;
    private String type;
    private String name;
    private String pic;

    /**
     * The list screen calls size() on this list when binding a row, so rows there expect it to be
     * present.
     */
    private List<SongItem> songlist;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public List<SongItem> getSonglist() {
        return songlist;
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

    public void setSonglist(List<SongItem> songlist) {
        this.songlist = songlist;
    }

    public void setType(String type) {
        this.type = type;
    }
}
