/*
 * Provides the network and file operations behind lyrics, song URLs, cover images and library
 * updates, and formats play times. getLrc first looks for an existing .lrc file on external
 * storage. Only when none is found does it post a request, whose reply flows through
 * LrcRequestCallback and LrcSaveThread back into saveLrcFile, which writes the file into the lyric
 * cache directory. The other request methods post a parameter map to a server path and hand the
 * reply straight to the caller's callback. The host comes from the app.server.url system property,
 * or a built-in default when it is unset.
 */
package com.mitenia.music;

import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitenia.utils.Contants;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.NetworkRequest;

import app.lorvara.callback.RequestCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MusicApi implements Contants{
    /**
     * Pads each time part to two digits, so 5 formats as "05".
     */
    private static DecimalFormat timeFormat = new DecimalFormat("00");

    /**
     * 保存歌词文件到本地
     */
    static String saveLrcFile(String musicId,String song,String lyric)throws IOException {
        // mkdir creates only the last directory level, so the parent of the cache path must
        // already exist; if the directory is missing, FileOutputStream throws an IOException.
        File dirs = new File(FileUtils.getCacheLrcPath());
        if (!dirs.exists()) {
            dirs.mkdir();
        }
        File lrcFile ;
        // A musicId of "0" names the file after the song instead of the id, e.g. "Title.lrc"
        // rather than "12345.lrc".
        if(!"0".equals(musicId)){
            lrcFile = new File(dirs.getAbsolutePath()+File.separator+musicId+".lrc");
        }else{
            lrcFile = new File(dirs.getAbsolutePath()+File.separator+song+".lrc");
        }
        // Rejects names that resolve outside the cache directory, such as a song name containing
        // "../".
        if (!isInDirectory(dirs, lrcFile)) {
            throw new IOException("Invalid lyric file name: " + lrcFile.getName());
        }
        // Overwrites any existing file, and getBytes encodes with the platform default charset.
        FileOutputStream fos = new FileOutputStream(lrcFile);
        byte[] buffer = lyric.getBytes();
        fos.write(buffer);
        fos.close();
        return lrcFile.getAbsolutePath();
    }

    private static boolean isInDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            // Appending the separator stops a sibling such as "/x/lrc2/a.lrc" from matching the
            // base "/x/lrc"; if either canonical path cannot be resolved, the file counts as
            // outside.
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @NonNull
    public static String formatTime(long time) {
        int h = (int) ((time / 3600) % 3600);
        int m = (int) (((time / 60) % 60));
        int s = (int) ((time % 60));
        String hh = timeFormat.format(h);
        String mm = timeFormat.format(m);
        String ss = timeFormat.format(s);
        return h > 0 ? (hh + ":" + mm + ":" + ss) : (mm + ":" + ss);
    }

    /**
     * 获取小度助手的歌词
     * @param url 歌词链接
     * @param callback 结果回调
     */
    public static void getDuerLrc(String url, final RequestCallback callback){
        RequestParams params = new RequestParams(url);
        // On success the raw response body is passed to the callback; cancellation and completion
        // are ignored.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                callback.requestSuccess(response);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if(callback != null) {
                    callback.requestError();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 获取歌词
     * @param musicId 歌曲ID
     * @param song 歌曲名
     * @param artist 艺术家
     * @param listener 结果监听器
     */
    public static void getLrc(final String musicId,final String song,final String artist, final RequestCallback listener){
        //先进行本地查找
        File lrcDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                +File.separator+"musicapp/lrc/");
        // An id other than "0" is tried first as id.lrc, then the song name; a hit reports the
        // absolute path synchronously, and no network request is made.
        if(!"0".equals(musicId)){
            File lrcFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    +File.separator+"musicapp/lrc/"+musicId+".lrc");
            if(isInDirectory(lrcDir, lrcFile) && lrcFile.exists()){
                listener.requestSuccess(lrcFile.getAbsolutePath());
                return;
            }
        }
        File lrcFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                +File.separator+"musicapp/lrc/"+song+".lrc");
        if(isInDirectory(lrcDir, lrcFile) && lrcFile.exists()){
            listener.requestSuccess(lrcFile.getAbsolutePath());
            return;
        }
        //进行网络请求
        Map<String,String> map = new HashMap<>();
        // musicid is sent only for an id other than "0"; the reply is parsed and saved by
        // LrcRequestCallback before the listener receives the path.
        if(!"0".equals(musicId)){
            map.put("musicid",musicId);
        }
        map.put("song",song);
        map.put("singer",artist);
        NetworkRequest.getInstance().requestByPost(System.getProperty("app.server.url", "http://ms.musicapp.example") + "/core.musicapp", map, 144, new LrcRequestCallback(musicId,song,listener));

    }

    /**
     * 获取下载链接
     * @param musicId   歌曲ID
     * @param quality   歌曲音质
     * @param song      歌曲名[可空]
     * @param artist    艺术家[可空]
     * @param listener  结果监听器[可空]
     */
    public static void getSongUrl(@NonNull String musicId, @NonNull String quality,@Nullable String song,
                                   @Nullable String  artist, @Nullable RequestCallback listener){
        // Null song or artist values go into the map as they are.
        Map<String,String> map = new HashMap<>();
        map.put("singer",artist);
        map.put("song",song);
        map.put("quality",quality);
        map.put("musicid",musicId);
        NetworkRequest.getInstance().requestByPost(System.getProperty("app.server.url", "http://ms.musicapp.example") + "/core.musicapp", map, 138, listener);
    }


    /**
     * 更新曲库歌曲
     * @param musicId   歌曲ID
     * @param song      歌曲名[可空]
     * @param artist    艺术家[可空]
     */
    public static void updateSongHouse(@NonNull String musicId, @Nullable String song, @Nullable String artist){
        Map<String,String> map = new HashMap<>();
        map.put("singer",artist);
        map.put("song",song);
        map.put("musicid",musicId);
        // No callback is passed, so the result of this request is never observed.
        NetworkRequest.getInstance().requestByPost(System.getProperty("app.server.url", "http://sapp.soundco.example") + "/core.fill", map, 151, null);
    }

    /**
     * 获取歌曲的封面图
     */
    public static void getImageSource(String musicId,String song,String artist, RequestCallback listener) {
        Map<String,String> map = new HashMap<>();
        if(!"0".equals(musicId)){
            map.put("musicid",musicId);
        }
        map.put("singer",artist);
        map.put("song",song);
        NetworkRequest.getInstance().requestByPost(System.getProperty("app.server.url", "http://ms.musicapp.example") + "/core.musicapp", map, 145, listener);
    }
    
}
