/*
 * Declares the music cache settings: audio quality for preview and download, download location,
 * cache size limit, mobile-data switches for download, preview and cover/lyric fetching,
 * auto-matching of covers and lyrics, and the cache and lyric folder paths. Paired getters and
 * setters let a settings screen read and write each value.
 */
package app.settings.api;

public interface CacheSettings {
    /**
     * 获取应用试听音质
     */
     int getAppListenQuality();

    /**
     * 获取应用下载音质
     */
     int getAppDownQuality() ;

    /**
     * 获取应用缓存路径
     */
    String getCachePath();
    /**
     * 获取应用歌词路径
     */
    String getLrcPath();

    /**
     * 获取应用下载路径
     */
     int getAppDownRoute() ;

    /**
     * 获取应用缓存限制
     */
    int getAppCacheLimte();

    /**
     * 设置缓存限制
     */
    void  setAppCacheLimte(int limte);

    /**
     * 设置是否通过流量下载
     */
    void setFlowDownload(boolean open);
    /**
     * 获取是否通过流量下载
     */
     boolean getFlowDownload();

    /**
     * 设置是否通过流量试听
     */
    void setFlowListen(boolean open);
    /**
     * 获取是否通过流量试听
     */
    boolean getFlowListen();

    /**
     * 设置是否通过流量下载封面歌词
     */
    void setFlowDownloadMap(boolean open);
    /**
     * 获取是否通过流量下载歌词封面
     */
    boolean getFlowDownloadMap();

    /**
     * 设置是否自动匹配封面和歌词
     */
    void setMatchLrcAndMap(boolean open);
    /**
     * 获取是否自动匹配封面和歌词
     */
    boolean getMatchLrcAndMap();

    /**
     * 设置试听音质
     */
    void setAppListenQuality(int quality) ;

    /**
     * 设置下载音质
     */
    void setAppDownQuality(int quality);


    /**
     * 设置下载路径
     */
    void setAppDownRoute(int quality) ;


    /**
     * Space taken by the music cache, as display text; SharedPrefsCacheSettings returns 0M when
     * the folder is absent.
     */
    String getCacheSpace();
    String getLrcAndMapSpace();

     /**
      * Option labels shown for each choice; SharedPrefsCacheSettings reads them from string array
      * resources.
      */
     String[] getListenQuality();
     String[] getDownloadQuality();
     String[] getDownloadPath();
     String[] getCacheLimte();
}
