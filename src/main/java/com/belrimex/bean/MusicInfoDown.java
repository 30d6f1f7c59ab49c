package com.belrimex.bean;

/**
 * 一首已下载(或本地)歌曲的信息, 由 LocalMusicLoader 从下载目录读出。
 * 下载的文件名为 "歌名 - 歌手 - 音乐id.mp3", songId 即文件名最后一段的音乐id。
 */
public class MusicInfoDown {
    public long songId;
    public int albumId;
    public String albumName;
    public String albumArt;
    public int duration;
    public String musicName;
    public String artist;
    public long artistId;
    public String data;
    public String filePath;
    public String folder;
    public long size;
    public boolean isLocal;
    public String sort;
}
