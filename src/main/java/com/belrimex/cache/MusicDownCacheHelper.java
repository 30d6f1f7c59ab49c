/*
 * Holds one shared titled song list, persists it as JSON under the preference key
 * "musicInformation", and reloads it at startup, filling in the paths of songs already downloaded.
 * setContext starts this: it keeps the context and runs loadCache on the application's executor.
 * loadCache parses the stored JSON and hands off to restoreDownloadedPaths, which matches song ids
 * against file names found on an IO thread. The list is a static field, so all instances and
 * threads share it.
 */
package com.belrimex.cache;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.belrimex.bean.MusicInfoDown;
import com.belrimex.bean.TitledSongList;
import com.belrimex.musiccache.LocalMusicLoader;
import com.mitenia.application.FiilApplication;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.StorageUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 缓存下载歌单数据，并将本地已下载歌曲的路径补回歌单
 */
public class MusicDownCacheHelper {

    private static MusicDownCacheHelper cacheHelp;


    /**
     * Starts as an empty list, so the getters return non-null until cleanData sets it to null;
     * loadCache, the zip observer and modifyMusicDownHome each replace it wholesale.
     */
    private static TitledSongList musicDownCache = new TitledSongList();

    private Context context;

    private String musicInfoJson;
    /**
     * Written inside the scan and read by the zip function; zip only calls that function after the
     * scan has emitted, so the list is populated by then.
     */
    ArrayList<MusicInfoDown> belriMexList;


    private void loadCache() {
        musicInfoJson = SpUtils.getString(context, "musicInformation");
        if (TextUtils.isEmpty(musicInfoJson)) {
            return;
        }
        // Parse errors are swallowed, which leaves the previous list in place; the path restore
        // runs only after a successful parse.
        try {
            musicDownCache = JSON.parseObject(musicInfoJson, TitledSongList.class);
            restoreDownloadedPaths();
        } catch (Exception e) {
        }
    }

    private void restoreDownloadedPaths() {
        // Zip pairs the single scan result with a snapshot of musicDownCache taken at this call,
        // right after parsing, so the function below works on that list.
        Observable.zip(Observable.create(new ObservableOnSubscribe<ArrayList<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<String>> e) throws Exception {
                String downPath = StorageUtils.getBelriMexStore(false);
                File file = new File(downPath);
                // The directory counts as ready when it already exists; if mkdirs fails, an empty
                // list is used and no paths get matched.
                boolean isDirCreate = true;
                if (!file.exists()) {
                    isDirCreate = file.mkdirs();
                }
                if (isDirCreate) {
                    belriMexList = LocalMusicLoader.queryMusic(context, downPath, 4);
                } else {
                    belriMexList = new ArrayList<>();
                }
                if (belriMexList.size() > 0) {
                    ArrayList<String> strings = new ArrayList<>();
                    for (MusicInfoDown musicInfoDown : belriMexList) {
                        String data = musicInfoDown.filePath;
                        // Keeps the last " - " segment of the file name without extension, e.g.
                        // "/store/Artist - 12345.mp3" becomes "Artist - 12345" and then "12345",
                        // which is compared with song ids.
                        String name = data.substring(data.lastIndexOf("/") + 1, data.length()).replace(".mp3", "").replace(".aac", "");
                        String[] split = name.split(" - ");
                        if (split.length > 0) {
                            strings.add(split[split.length - 1]);
                        }
                    }
                    e.onNext(strings);
                } else {
                    // Still emits, with an empty list, so zip calls the function and the list is
                    // written back with no paths set.
                    e.onNext(new ArrayList<String>());
                }
            }
        }).subscribeOn(Schedulers.io()), Observable.just(musicDownCache), new BiFunction<ArrayList<String>, TitledSongList, TitledSongList>() {
            @Override
            public TitledSongList apply(ArrayList<String> strings, TitledSongList musicDownCache) throws Exception {
                List<MusicFileInformation> songlist = musicDownCache.getSonglist();
                if (songlist != null && songlist.size() > 0) {
                    for (MusicFileInformation file : songlist) {

                        if (file.getId() > 0) {
                            String name = String.valueOf(file.getId());
                            if (strings.contains(name)) {
                                // strings is built in belriMexList order, so the same index is
                                // reused there. The contains check confirms that file holds the
                                // id.
                                int index = strings.indexOf(name);
                                if (belriMexList != null && belriMexList.size() > index) {

                                    MusicInfoDown musicInfoDown = belriMexList.get(index);
                                    if (musicInfoDown.filePath.contains(name)) {
                                        file.setPath(musicInfoDown.filePath);
                                    }
                                }
                            }
                        }
                    }
                }
                // Returns the same object it received, with the paths of matching songs set in
                // place.
                return musicDownCache;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (o instanceof TitledSongList) {
                            musicDownCache = (TitledSongList) o;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static MusicDownCacheHelper getCacheHelp() {
        if (cacheHelp == null) {
            cacheHelp = new MusicDownCacheHelper();
        }
        return cacheHelp;
    }

    public void cleanData(Context context) {
        // Stores null under the key that loadCache reads, and nulls the in-memory list, after
        // which getMusicDownCache returns null.
        SpUtils.setString(context, "musicInformation", null);
        musicDownCache = null;
    }

    public TitledSongList getMusicDownCache() {
        return musicDownCache;
    }

    public TitledSongList getMusicDownCacheForSearch() {
        TitledSongList tmpDown = new TitledSongList();
        // Read once into a local, so a cleanData call between the null check and the copies cannot
        // cause a null dereference; after cleanData, callers get an empty list here.
        TitledSongList cache = musicDownCache;
        if (cache == null) {
            return tmpDown;
        }
        tmpDown.setTitle(cache.getTitle());
        tmpDown.setType(cache.getType());
        tmpDown.setIcon(cache.getIcon());
        tmpDown.setPic(cache.getPic());
        tmpDown.setSonglist(cache.getSonglist());
        return tmpDown;
    }

    public void modifyMusicDownHome(TitledSongList musicInfoDown) {
        // 添加缓存
        musicDownCache = musicInfoDown;
        // The in-memory list changes even without a context, but it is written to preferences only
        // once setContext has run.
        String jsonStr = JSON.toJSONString(musicDownCache);
        if (context != null) {
            SpUtils.setString(context, "musicInformation", jsonStr);
        }

    }

    public void setContext(Context context) {
        this.context = context;

        ((FiilApplication) context).getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                loadCache();
            }
        });
    }


}
