/*
 * Shared constants: action strings, mode values 0 to 3, level values 1 to 5 and a maximum item
 * count; as interface fields they are implicitly public static final, so classes implementing the
 * interface can use them unqualified.
 */
package com.belrimex.cache;

public interface BroadcastActions {

    String emptyPlaylistAction = "com.wm.remusic.emptyplaylist";
    String miteniaAction = "com.mitenia.f002";

    int modeNone = 0;
    int modeFirst = 1;
    int modeSecond = 2;
    int modeThird = 3;

    int levelOne = 1;
    int levelTwo = 2;
    int levelThree = 3;
    int levelFour = 4;
    int levelFive = 5;

    int maxItemCount = 10;

    /**
     * 跳转至播放页面
     */
    String navigateNowPlayingAction = "navigate_nowplaying";

    // 我的歌单歌曲数量发生改变
    String musicCountChangedAction = "com.wm.remusic.musiccountchanged";
    // 歌单数量发生改变
    String playlistCountChangedAction = "com.wm.remusic.playlistcountchanged";
    // 歌曲移动位置
    String musicMovedAction = "com.wm.remusic.mmoved";
    // 主题改变
    String themeChangedAction = "com.wm.remusic.themechange";
}
