package com.belrimex.musiccache;

import android.content.Context;
import android.text.TextUtils;

import com.belrimex.bean.MusicInfoDown;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.f002.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 读取下载目录里的歌曲。下载的文件名为 "歌名 - 歌手 - 音乐id.mp3"(或 .aac),
 * 歌名、歌手和音乐id都从文件名取出。
 */
public class LocalMusicLoader {

    private static final String[] AUDIO_EXTENSIONS = {"mp3", "aac", "ape", "flac", "wav"};

    /**
     * @param folderPath 下载目录
     * @param depth      向下查找的子目录层数, 0 只看目录本身
     * @return 目录里的歌曲, 按文件名排序; 目录不存在时为空列表
     */
    public static ArrayList<MusicInfoDown> queryMusic(Context context, String folderPath, int depth) {
        ArrayList<MusicInfoDown> list = new ArrayList<>();
        if (!TextUtils.isEmpty(folderPath)) {
            collect(new File(folderPath), depth, list);
        }
        return list;
    }

    private static void collect(File folder, int depth, ArrayList<MusicInfoDown> list) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                if (depth > 0) {
                    collect(file, depth - 1, list);
                }
                continue;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (dot <= 0 || !Arrays.asList(AUDIO_EXTENSIONS).contains(name.substring(dot + 1).toLowerCase())) {
                continue;
            }
            String[] parts = name.substring(0, dot).split(" - ");
            MusicInfoDown item = new MusicInfoDown();
            item.musicName = parts[0];
            item.artist = parts.length > 1 ? parts[1] : "";
            if (parts.length > 2 && TextUtils.isDigitsOnly(parts[parts.length - 1])) {
                item.songId = Long.parseLong(parts[parts.length - 1]);
            }
            item.filePath = file.getAbsolutePath();
            item.folder = folder.getAbsolutePath();
            item.size = file.length();
            item.isLocal = true;
            list.add(item);
        }
    }

    /**
     * 存储卡上下载目录里的歌曲, 作为已下载歌曲(source 3)交给曲库; 没有存储卡时为空列表
     */
    public static ArrayList<MusicFileInformation> dealMemoryCardForInformation(Context context) {
        ArrayList<MusicFileInformation> list = new ArrayList<>();
        String cardPath = MemoryUtils.getExtendedMemoryPath(context);
        if (TextUtils.isEmpty(cardPath)) {
            return list;
        }
        for (MusicInfoDown item : queryMusic(context, cardPath + context.getString(R.string.storage_external_path), 0)) {
            MusicFileInformation info = new MusicFileInformation();
            info.setId((int) item.songId);
            info.setSource(3);
            info.setTitle(item.musicName);
            info.setArtist(item.artist);
            info.setPath(item.filePath);
            info.setSize(item.size);
            list.add(info);
        }
        return list;
    }
}
