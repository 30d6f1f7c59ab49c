/*
 * Holds one record with an int id, an int type, a psn string, several display strings and int
 * flags, plus an int sort key that only compareTo reads. compareTo orders records from the highest
 * sort to the lowest. As a Parcelable, writeToParcel writes ten fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.mitenia.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ListEarInfo implements Parcelable,Comparable<ListEarInfo> {
    private int id;
    private int type;
    private String psn;

    public String getPsn() {
        return psn;
    }

    public void setPsn(String psn) {
        this.psn = psn;
    }

    public String getShowimg() {
        return showimg;
    }

    public void setShowimg(String showimg) {
        this.showimg = showimg;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getEvenid() {
        return evenid;
    }

    public void setEvenid(int evenid) {
        this.evenid = evenid;
    }

    public int getIsclick() {
        return isclick;
    }

    public void setIsclick(int isclick) {
        this.isclick = isclick;
    }

    public String getClicknotice() {
        return clicknotice;
    }

    public void setClicknotice(String clicknotice) {
        this.clicknotice = clicknotice;
    }

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    private String showimg;
    private String language;
    private String description;
    private int evenid;
    private int isclick;
    private String clicknotice;
    private int isshow;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int compareTo(ListEarInfo listEarInfo) {
        // Returns the other record's sort minus this record's sort, which gives descending order.
        // With this sort 2 and the other sort 5 the result is 3, so this record is placed after
        // the other one. Equal sort values return 0.
        return listEarInfo.sort-this.sort;
    }

    /**
     * The only constructor that sets sort. Records made by the other constructors keep sort at 0,
     * so among themselves they compare as equal.
     */
    public ListEarInfo(int id, int type, String psn, int sort) {
        this.id = id;
        this.type = type;
        this.psn = psn;
        this.sort = sort;
    }

    private int sort;

    @Override
    public String toString() {
        return "ListEarInfo{" +
                "id=" + id +
                ", type=" + type +
                ", psn='" + psn + '\'' +
                ", showimg='" + showimg + '\'' +
                ", language='" + language + '\'' +
                ", description='" + description + '\'' +
                ", evenid=" + evenid +
                ", isclick=" + isclick +
                ", clicknotice='" + clicknotice + '\'' +
                ", isshow=" + isshow +
                '}';
    }

    /**
     * Fills all ten parceled fields; sort stays 0.
     */
    public ListEarInfo(int id, int type, String psn, String showimg, String language, String description, int evenid, int isclick, String clicknotice, int isshow) {
        this.id = id;
        this.type = type;
        this.psn = psn;
        this.showimg = showimg;
        this.language = language;
        this.description = description;
        this.evenid = evenid;
        this.isclick = isclick;
        this.clicknotice = clicknotice;
        this.isshow = isshow;
    }

    /**
     * Leaves every string null and every int 0; values arrive later through the setters.
     */
    public ListEarInfo() {

    }

    /**
     * Android looks up this public static CREATOR to rebuild ListEarInfo objects from a Parcel and
     * to allocate arrays of them.
     */
    public static final Creator<ListEarInfo> CREATOR = new Creator<ListEarInfo>() {
        @Override
        public ListEarInfo createFromParcel(Parcel source) {
            return new ListEarInfo(source);
        }

        @Override
        public ListEarInfo[] newArray(int size) {
            return new ListEarInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, type, psn and the display fields in the exact order the Parcel constructor
        // reads them. A new field must go in at the same position in both methods, or every later
        // value is read into the wrong field.
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.psn);
        dest.writeString(this.showimg);
        dest.writeString(this.language);
        dest.writeString(this.description);
        dest.writeInt(this.evenid);
        dest.writeInt(this.isclick);
        dest.writeString(this.clicknotice);
        dest.writeInt(this.isshow);
    }

    /**
     * Reads the values back in write order. readString returns null wherever writeString was given
     * null.
     */
    protected ListEarInfo(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.psn = in.readString();
        this.showimg = in.readString();
        this.language = in.readString();
        this.description = in.readString();
        this.evenid = in.readInt();
        this.isclick = in.readInt();
        this.clicknotice = in.readString();
        this.isshow = in.readInt();
    }
}
