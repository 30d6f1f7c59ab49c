/*
 * Holds one song's name, url, artist, preview_url and source as five Strings, each null until its
 * setter runs; there is only the default constructor and no logic beyond get and set.
 */
package com.mitenia.bean;

public class SongInfo {
	private String songname;//歌名
	private String url;//资源路径
	private String artist;//歌手
	private String preview_url;//预览地址
	private String source;//来源
	
	public String getArtist() {
		return artist;
	}
	public void setArtist(String artist) {
		this.artist = artist;
	}
	
	public String getPreview_url() {
		return preview_url;
	}
	public void setPreview_url(String preview_url) {
		this.preview_url = preview_url;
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
	
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
