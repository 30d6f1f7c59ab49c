/*
 * Keeps the playlist, the current position and the source of the last chosen song. next, previous
 * and play move the position and then call getMusicFileInformation. That method settles on the
 * first entry with tag 1 at or after the position, wrapping to the start, and records its index
 * and source. The list is stored by reference, so remove also changes the list the caller passed
 * in.
 */
package com.mitenia.music;

import androidx.annotation.NonNull;

import com.mitenia.bean.MusicFileInformation;
import com.mitenia.music.contract.PlaylistManager;

import java.util.List;

public class PlaylistImpl implements PlaylistManager {

    private List<MusicFileInformation> musicList = null;
    private int position;
    private int source;

    @Override
    public void setList(List<MusicFileInformation> list, int index) {
        musicList = list;
        // source follows the first entry until a song is selected; a null or empty list keeps the
        // old source.
        if (musicList != null && musicList.size() > 0)
            source = musicList.get(0).getSource();
        position = index;
    }

    @Override
    public MusicFileInformation next() {
        if (musicList != null && musicList.size() > 0) {
            position++;
            if (position >= musicList.size()) {
                position = 0;
            }
            return getMusicFileInformation();
        }
        return null;
    }

    /**
     * Returns null when the list has no entry with tag 1.
     */
    @NonNull
    public MusicFileInformation getMusicFileInformation() {
        // 从当前位置起找第一首可播放(tag 为 1)的歌曲，找不到再从头找
        for (int i=position ; i<musicList.size() ; i++){
            if (musicList.get(i).getTag()==1){
                MusicFileInformation normalMusic = musicList.get(i);
                source = normalMusic.getSource();
                position = i;
                return normalMusic;
            }
        }
        for (int i=0 ; i<musicList.size() ; i++){
            if (musicList.get(i).getTag()==1){
                MusicFileInformation normalMusic = musicList.get(i);
                source = normalMusic.getSource();
                position = i;
                return normalMusic;
            }
        }
        return null;
    }

    @Override
    public MusicFileInformation previous() {
        if (musicList != null && musicList.size() > 0) {
            // Steps back at most size times, wrapping below 0 to the last index, until it finds a
            // tag-1 entry; e.g. tags [1,0,1,0] at position 0 visit 3, then 2, and return index 2.
            for (int k = 0; k < musicList.size(); k++) {
                position--;
                if (position < 0) {
                    position = musicList.size() - 1;
                }
                if (position < musicList.size() && musicList.get(position).getTag() == 1) {
                    break;
                }
            }
            return getMusicFileInformation();
        }
        return null;
    }

    @Override
    public void setPosition(int position) {
        // An index at or past the end wraps to 0 (size 3 and index 3 give 0); other values,
        // negatives included, are stored as given.
        if (musicList != null && position >= musicList.size()) {
            this.position = 0;
            return;
        }
        this.position = position;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public int musicSource() {
        return source;
    }

    @Override
    public MusicFileInformation play() {
        if (musicList != null && musicList.size() > 0) {
            // Clamps a position left past the end, for example after remove has shortened the
            // list.
            if (position >= musicList.size()) {
                position = 0;
            }
            return getMusicFileInformation();
        }
        return null;
    }

    @Override
    public List<MusicFileInformation> getList() {
        return musicList;
    }

    @Override
    public boolean isListNull() {
        return musicList == null || musicList.size() == 0;
    }

    @Override
    public int size() {
        return musicList != null ? musicList.size() : 0;
    }

    @Override
    public void remove(int pos) {
        if (musicList != null && pos < musicList.size() && pos >=0 ) {
            musicList.remove(pos);
            // Removing an entry before the current one moves the position down so it stays on the
            // same song (position 3, remove 1 gives 2); removing the current entry leaves the
            // position on the song that followed it.
            if (pos < position)
                position--;
        }
    }
}
