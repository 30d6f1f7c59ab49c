/*
 * Implements CacheSettings by storing each setting through SpUtils under its own string key and by
 * reading the cache and lyric folders from the file system. Quality values pass through a pair of
 * private mappings, so the number a caller sets is not the number stored. Folder paths come from
 * FileUtils and option labels from string array resources. Each of these is read through a Context
 * held by a SoftReference.
 */
package app.settings.impl;

import android.content.Context;
import android.text.TextUtils;

import com.belrimex.musiccache.MemoryUtils;
import com.mitenia.f002.R;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.SpUtils;

import app.settings.api.CacheSettings;

import java.io.File;
import java.lang.ref.SoftReference;

public class SharedPrefsCacheSettings implements CacheSettings {
   /**
    * get() returns null once the Context is reclaimed, and each method passes or dereferences
    * whatever it returns.
    */
   private SoftReference<Context> contextRef;

    public SharedPrefsCacheSettings(Context context) {
        this.contextRef = new SoftReference<>(context);

    }

    @Override
    public int getAppListenQuality() {
        // Maps the stored value back to a caller value: stored 3 gives 0, stored 2 gives 1, and
        // both 1 and 0 give 2.
        return fromStoredQuality(SpUtils.getInt(contextRef.get(), "audition_quality"));

    }

    @Override
    public int getAppDownQuality() {
        return fromStoredQuality(SpUtils.getInt(contextRef.get(), "download_quality"));
    }

    @Override
    public String getCachePath() {
        return FileUtils.getCacheMusicPath();
    }

    @Override
    public String getLrcPath() {
        return FileUtils.getCacheLrcPath();
    }

    @Override
    public int getAppDownRoute() {
        // Only route 1 survives, and only while MemoryUtils finds a non-empty extended memory
        // path; e.g. a stored 1 without that path, or a stored 2, both give 0.
        int i = SpUtils.getInt(contextRef.get(), "download_route");
        if (i == 1) {
            String extendedMemoryPath = MemoryUtils.getExtendedMemoryPath(contextRef.get());
            if (TextUtils.isEmpty(extendedMemoryPath)) {
                i = 0;
            }
        } else {
            i = 0;
        }
        return i;
    }

    @Override
    public int getAppCacheLimte() {
        return SpUtils.getInt(contextRef.get(), "cache_limit");
    }

    @Override
    public void setAppCacheLimte(int limte) {
        SpUtils.setInt(contextRef.get(), "cache_limit", limte);
    }

    @Override
    public void setFlowDownload(boolean open) {
        SpUtils.setBoolean(contextRef.get(), "flow_download", open);
    }

    @Override
    public boolean getFlowDownload() {
        return SpUtils.getBoolean(contextRef.get(), "flow_download");
    }

    @Override
    public void setFlowListen(boolean open) {
        // This key must be spelled the same here and in getFlowListen, or saved values are no
        // longer read back.
        SpUtils.setBoolean(contextRef.get(), "flow_linsten", open);
    }

    @Override
    public boolean getFlowListen() {
        return SpUtils.getBoolean(contextRef.get(), "flow_linsten");
    }

    @Override
    public void setFlowDownloadMap(boolean open) {
        SpUtils.setBoolean(contextRef.get(), "flow_down_lrc_map", open);
    }

    @Override
    public boolean getFlowDownloadMap() {
        return SpUtils.getBoolean(contextRef.get(), "flow_down_lrc_map");
    }

    @Override
    public void setMatchLrcAndMap(boolean open) {
        SpUtils.setBoolean(contextRef.get(), "auto_match_lrc_map", open);
    }

    @Override
    public boolean getMatchLrcAndMap() {
        return SpUtils.getBoolean(contextRef.get(), "auto_match_lrc_map");
    }

    @Override
    public void setAppListenQuality(int quality) {
        // e.g. caller quality 0 is saved as 3 and is read back as 0 through fromStoredQuality.
        int i = toStoredQuality(quality);
        SpUtils.setInt(contextRef.get(), "audition_quality", i);
    }

    @Override
    public void setAppDownQuality(int quality) {
        int i = toStoredQuality(quality);
        SpUtils.setInt(contextRef.get(), "download_quality", i);
    }

    @Override
    public void setAppDownRoute(int quality) {

        // Stored without any check; getAppDownRoute turns anything but 1 into 0 when it is read.
        SpUtils.setInt(contextRef.get(), "download_route", quality);
    }
    @Override
    public String getCacheSpace() {
        // Sums only the direct entries of the cache folder without descending into subfolders; a
        // missing folder, or a plain file at that path, yields 0M.
        File file = new File(FileUtils.getCacheMusicPath());
        String space = "0M";
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            long branchSize = 0;
            for (int i = 0, length = files.length; i < length; i++) {
                branchSize += files[i].length();
            }
            space = MusicManager.getInstance().FormetFileSize(branchSize);
        }
        return space;

    }
    @Override
    public String getLrcAndMapSpace() {
        // Same sum as getCacheSpace, applied to the lyric folder.
        File file = new File(FileUtils.getCacheLrcPath());
        String space = "0M";
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            long branchSize = 0;
            for (int i = 0, length = files.length; i < length; i++) {
                branchSize += files[i].length();
            }
            space = MusicManager.getInstance().FormetFileSize(branchSize);
        }
        return space;
    }

    @Override
    public String[] getListenQuality() {
        // Preview quality and download quality share one label array.
        return contextRef.get().getResources().getStringArray(R.array.search_quality);
    }

    @Override
    public String[] getDownloadQuality() {
        return contextRef.get().getResources().getStringArray(R.array.search_quality);
    }

    @Override
    public String[] getDownloadPath() {
        return contextRef.get().getResources().getStringArray(R.array.down_quality);
    }

    @Override
    public String[] getCacheLimte() {
        return contextRef.get().getResources().getStringArray(R.array.cache_space_limit);
    }


    /**
     * Inverse of toStoredQuality for stored values 1 to 3; a stored 0 also yields 2, and any other
     * number is returned unchanged.
     */
    private int fromStoredQuality(int storedType) {
        int quality = storedType;
        switch (storedType) {
            case 3:
                quality = 0;
                break;
            case 2:
                quality = 1;
                break;
            case 1:
                quality = 2;
                break;
            case 0:
                quality = 2;
                break;
        }
        return quality;

    }

    /**
     * Reverses 0 to 2 into 3 to 1, e.g. 2 becomes 1; numbers outside 0 to 2 are stored unchanged.
     */
    private int toStoredQuality(int newType) {
        int quality = newType;
        switch (newType) {
            case 0:
                quality = 3;
                break;
            case 1:
                quality = 2;
                break;
            case 2:
                quality = 1;
                break;
        }
        return quality;
    }


}
