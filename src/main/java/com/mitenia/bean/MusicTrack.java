/*
 * Holds one track's name, artist, url, source and id as Strings plus quality and state as ints,
 * all plain fields with matching getters and setters.
 */
package com.mitenia.bean;

public class MusicTrack {
	private String songname;//歌名
	private String artist;//歌手
	private String url;//资源地址
	private String source;//来源
	private String musicid;//歌曲id
	/**
	 * quality and state default to 0 until set, and the class places no range on either.
	 */
	private int quality;//质量
	private int state;//状态
	
	public String getArtist() {
		return artist;
	}
	public void setArtist(String artist) {
		this.artist = artist;
	}
	public String getMusicid() {
		return musicid;
	}
	public void setMusicid(String musicid) {
		this.musicid = musicid;
	}
	public int getQuality() {
		return quality;
	}
	public void setQuality(int quality) {
		this.quality = quality;
	}
	public String getSongname() {
		return songname;
	}
	public void setSongname(String songname) {
		this.songname = songname;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
