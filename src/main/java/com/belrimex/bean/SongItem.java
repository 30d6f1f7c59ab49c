/*
 * Data bean for one song in a group's list: id, cover picture, title and singer, with no data
 * address; the list screen reads only the title.
 */
package com.belrimex.bean;

public class SongItem {

    private int musicid;
    private String pic;
    private String song;
    private String singer;

    public int getMusicid() {
        return musicid;
    }

    public String getPic() {
        return pic;
    }

    public String getSinger() {
        return singer;
    }

    public String getSong() {
        return song;
    }

    public void setMusicid(int musicid) {
        this.musicid = musicid;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSong(String song) {
        this.song = song;
    }
}
