/*
 * Pairs a timer value with a list of music entries, each holding a title, an artist and an int
 * location; both classes only store what their setters receive and print it in toString.
 */
package com.mitenia.bean;

import java.util.ArrayList;

public class EnjoyUpMusicInfo {

    private long timer;

    private ArrayList<EnjoyUpMusicItem> data;

    public ArrayList<EnjoyUpMusicItem> getData() {
        return data;
    }

    public void setData(ArrayList<EnjoyUpMusicItem> data) {
        this.data = data;
    }

    public long getTimer() {
        return timer;
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }

    @Override
    public String toString() {
        // data is printed through ArrayList.toString, so a null list prints as null and each
        // element uses the item's own toString.
        return "EnjoyUpMusicInfo{" +
                "Timer=" + timer +
                ", data=" + data +
                '}';
    }

    /**
     * Not static, so each EnjoyUpMusicItem needs an enclosing EnjoyUpMusicInfo and is created as
     * info.new EnjoyUpMusicItem().
     */
    public class EnjoyUpMusicItem {
        private String title;
        private String artist;
        private int location;

        public String getArtist() {
            return artist;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        public int getLocation() {
            return location;
        }

        public void setLocation(int location) {
            this.location = location;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        @Override
        public String toString() {
            // Items print with the EnjoyUpMusicInfo label, and location is shown inside quotes
            // although it is an int.
            return "EnjoyUpMusicInfo{" +
                    "title='" + title + '\'' +
                    ", artist='" + artist + '\'' +
                    ", location='" + location + '\'' +
                    '}';
        }
    }
}
