/*
 * Data bean for one song entry with an id, a data address, a cover picture, title, singer and an
 * integer state, exposed through plain getters and setters.
 */
package com.belrimex.bean;

public class SongDetail {

    /**
     * An int, so it reads 0 when the source data leaves it out.
     */
    private int musicid;
    private String dataAddress;
    private String pic;
    private String song;
    private String singer;
    /**
     * Also an int, defaulting to 0; no code shown here gives its values a meaning.
     */
    private int state;

    public String getDataAddress() {
        return dataAddress;
    }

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

    public int getState() {
        return state;
    }

    public void setDataAddress(String dataAddress) {
        this.dataAddress = dataAddress;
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

    public void setState(int state) {
        this.state = state;
    }
}
