/*
 * Holds one record made of an int id, an int type, a title string and four optional groups of
 * fields, each group a mix of string titles, int icon values and string names. Each group has its
 * own constructor. An instance built that way gets only that group plus id and type, and every
 * other field stays null or 0 until a setter assigns it. The record can travel in an Android
 * Parcel: writeToParcel flattens all 47 values in one fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.mitenia.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain mutable holder: no constructor or setter checks its input, so null strings and any int
 * value are stored as given.
 */
public class HeatSetCommonoperationsBean implements Parcelable {
    /**
     * id and type are set by the three-argument constructor and by every group constructor;
     * nothing here checks type against which group was filled.
     */
    private int id;
    private int type;
    /**
     * Assigned only by the three-argument constructor, setTilte and the Parcel constructor; the
     * four group constructors leave it null.
     */
    private String tilte;

    /**
     * The group-one accessors from here through setTypeOneSmallFourName read and write fields that
     * only the group-one constructor, these setters and the Parcel constructor fill; on an
     * instance built any other way the getters return null or 0.
     */
    public String getTypeOneTitle() {
        return typeOneTitle;
    }

    public void setTypeOneTitle(String typeOneTitle) {
        this.typeOneTitle = typeOneTitle;
    }

    public String getTypeOneSmallTitle() {
        return typeOneSmallTitle;
    }

    public void setTypeOneSmallTitle(String typeOneSmallTitle) {
        this.typeOneSmallTitle = typeOneSmallTitle;
    }

    public int getMainOneIcon() {
        return mainOneIcon;
    }

    public void setMainOneIcon(int mainOneIcon) {
        this.mainOneIcon = mainOneIcon;
    }

    public int getTypeOneSmallOneIcon() {
        return TypeOneSmallOneIcon;
    }

    public void setTypeOneSmallOneIcon(int typeOneSmallOneIcon) {
        TypeOneSmallOneIcon = typeOneSmallOneIcon;
    }

    public int getTypeOneSmallTwoIcon() {
        return TypeOneSmallTwoIcon;
    }

    public void setTypeOneSmallTwoIcon(int typeOneSmallTwoIcon) {
        TypeOneSmallTwoIcon = typeOneSmallTwoIcon;
    }

    /**
     * Reads the third group-one icon; it is the fifth int of the group-one block written to the
     * parcel.
     */
    public int getTypeOneSamllThressIcon() {
        return TypeOneSamllThressIcon;
    }

    public void setTypeOneSamllThressIcon(int typeOneSamllThressIcon) {
        TypeOneSamllThressIcon = typeOneSamllThressIcon;
    }

    public int getTypeOneSmallFourIcon() {
        return TypeOneSmallFourIcon;
    }

    public void setTypeOneSmallFourIcon(int typeOneSmallFourIcon) {
        TypeOneSmallFourIcon = typeOneSmallFourIcon;
    }

    public String getTypeOneSmallOneName() {
        return TypeOneSmallOneName;
    }

    public void setTypeOneSmallOneName(String typeOneSmallOneName) {
        TypeOneSmallOneName = typeOneSmallOneName;
    }

    public String getTypeOneSmallTwoName() {
        return TypeOneSmallTwoName;
    }

    public void setTypeOneSmallTwoName(String typeOneSmallTwoName) {
        TypeOneSmallTwoName = typeOneSmallTwoName;
    }

    public String getTypeOneSmallThreeName() {
        return TypeOneSmallThreeName;
    }

    public void setTypeOneSmallThreeName(String typeOneSmallThreeName) {
        TypeOneSmallThreeName = typeOneSmallThreeName;
    }

    public String getTypeOneSmallFourName() {
        return TypeOneSmallFourName;
    }

    public void setTypeOneSmallFourName(String typeOneSmallFourName) {
        TypeOneSmallFourName = typeOneSmallFourName;
    }

    /**
     * The group-two accessors from here through setTypeTwoSmallFourName work the same way as group
     * one, but this group has no small title, so it has one title, a main icon, four small icons
     * and four names.
     */
    public String getTypeTwoTitle() {
        return typeTwoTitle;
    }

    public void setTypeTwoTitle(String typeTwoTitle) {
        this.typeTwoTitle = typeTwoTitle;
    }

    public int getMainTwoIcon() {
        return mainTwoIcon;
    }

    public void setMainTwoIcon(int mainTwoIcon) {
        this.mainTwoIcon = mainTwoIcon;
    }

    public int getTypeTwoSmallOneIcon() {
        return TypeTwoSmallOneIcon;
    }

    public void setTypeTwoSmallOneIcon(int typeTwoSmallOneIcon) {
        TypeTwoSmallOneIcon = typeTwoSmallOneIcon;
    }

    public int getTypeTwoSmallTwoIcon() {
        return TypeTwoSmallTwoIcon;
    }

    public void setTypeTwoSmallTwoIcon(int typeTwoSmallTwoIcon) {
        TypeTwoSmallTwoIcon = typeTwoSmallTwoIcon;
    }

    public int getTypeTwoSmallThreeIcon() {
        return TypeTwoSmallThreeIcon;
    }

    public void setTypeTwoSmallThreeIcon(int typeTwoSmallThreeIcon) {
        TypeTwoSmallThreeIcon = typeTwoSmallThreeIcon;
    }

    public int getTypeTwoSmallFourIcon() {
        return TypeTwoSmallFourIcon;
    }

    public void setTypeTwoSmallFourIcon(int typeTwoSmallFourIcon) {
        TypeTwoSmallFourIcon = typeTwoSmallFourIcon;
    }

    public String getTypeTwoSmallOneName() {
        return TypeTwoSmallOneName;
    }

    public void setTypeTwoSmallOneName(String typeTwoSmallOneName) {
        TypeTwoSmallOneName = typeTwoSmallOneName;
    }

    public String getTypeTwoSmallTwoName() {
        return TypeTwoSmallTwoName;
    }

    public void setTypeTwoSmallTwoName(String typeTwoSmallTwoName) {
        TypeTwoSmallTwoName = typeTwoSmallTwoName;
    }

    public String getTypeTwoSmallThreeName() {
        return TypeTwoSmallThreeName;
    }

    public void setTypeTwoSmallThreeName(String typeTwoSmallThreeName) {
        TypeTwoSmallThreeName = typeTwoSmallThreeName;
    }

    public String getTypeTwoSmallFourName() {
        return TypeTwoSmallFourName;
    }

    public void setTypeTwoSmallFourName(String typeTwoSmallFourName) {
        TypeTwoSmallFourName = typeTwoSmallFourName;
    }

    /**
     * The group-three accessors from here through setTypeThressSmallSixName cover the largest
     * group: one title, a main icon, six small icons and six names.
     */
    public String getTypeThreeTitle() {
        return typeThreeTitle;
    }

    public void setTypeThreeTitle(String typeThreeTitle) {
        this.typeThreeTitle = typeThreeTitle;
    }

    public int getMainThreeIcon() {
        return mainThreeIcon;
    }

    public void setMainThreeIcon(int mainThreeIcon) {
        this.mainThreeIcon = mainThreeIcon;
    }

    public int getTypeThreeSmallOneIcon() {
        return TypeThreeSmallOneIcon;
    }

    public void setTypeThreeSmallOneIcon(int typeThreeSmallOneIcon) {
        TypeThreeSmallOneIcon = typeThreeSmallOneIcon;
    }

    public int getTypeThreeSmallTwoIcon() {
        return TypeThreeSmallTwoIcon;
    }

    public void setTypeThreeSmallTwoIcon(int typeThreeSmallTwoIcon) {
        TypeThreeSmallTwoIcon = typeThreeSmallTwoIcon;
    }

    public int getTypeThreeSmallThreeIcon() {
        return TypeThreeSmallThreeIcon;
    }

    public void setTypeThreeSmallThreeIcon(int typeThreeSmallThreeIcon) {
        TypeThreeSmallThreeIcon = typeThreeSmallThreeIcon;
    }

    public int getTypeThreeSmallFourIcon() {
        return TypeThreeSmallFourIcon;
    }

    public void setTypeThreeSmallFourIcon(int typeThreeSmallFourIcon) {
        TypeThreeSmallFourIcon = typeThreeSmallFourIcon;
    }

    public int getTypeThreeSmallFiveIcon() {
        return TypeThreeSmallFiveIcon;
    }

    public void setTypeThreeSmallFiveIcon(int typeThreeSmallFiveIcon) {
        TypeThreeSmallFiveIcon = typeThreeSmallFiveIcon;
    }

    public int getTypeThreeSmallSixIcon() {
        return TypeThreeSmallSixIcon;
    }

    public void setTypeThreeSmallSixIcon(int typeThreeSmallSixIcon) {
        TypeThreeSmallSixIcon = typeThreeSmallSixIcon;
    }

    public String getTypeThreeSmallOneName() {
        return TypeThreeSmallOneName;
    }

    public void setTypeThreeSmallOneName(String typeThreeSmallOneName) {
        TypeThreeSmallOneName = typeThreeSmallOneName;
    }

    public String getTypeThreeSmallTwoName() {
        return TypeThreeSmallTwoName;
    }

    public void setTypeThreeSmallTwoName(String typeThreeSmallTwoName) {
        TypeThreeSmallTwoName = typeThreeSmallTwoName;
    }

    public String getTypeThreeSmallThreeName() {
        return TypeThreeSmallThreeName;
    }

    public void setTypeThreeSmallThreeName(String typeThreeSmallThreeName) {
        TypeThreeSmallThreeName = typeThreeSmallThreeName;
    }

    public String getTypeThreeSmallFourName() {
        return TypeThreeSmallFourName;
    }

    public void setTypeThreeSmallFourName(String typeThreeSmallFourName) {
        TypeThreeSmallFourName = typeThreeSmallFourName;
    }

    public String getTypeThreeSmallFiveName() {
        return TypeThreeSmallFiveName;
    }

    public void setTypeThreeSmallFiveName(String typeThreeSmallFiveName) {
        TypeThreeSmallFiveName = typeThreeSmallFiveName;
    }

    /**
     * Returns the sixth group-three name, which is the last value written and read in the
     * group-three block of the parcel.
     */
    public String getTypeThressSmallSixName() {
        return TypeThressSmallSixName;
    }

    public void setTypeThressSmallSixName(String typeThressSmallSixName) {
        TypeThressSmallSixName = typeThressSmallSixName;
    }

    /**
     * The group-four accessors from here through setTypeFourSmallThreeName cover a title, a small
     * title, a main icon, three small icons and three names.
     */
    public String getTypeFourTitle() {
        return typeFourTitle;
    }

    public void setTypeFourTitle(String typeFourTitle) {
        this.typeFourTitle = typeFourTitle;
    }

    public String getTypeFourSmallTitle() {
        return typeFourSmallTitle;
    }

    public void setTypeFourSmallTitle(String typeFourSmallTitle) {
        this.typeFourSmallTitle = typeFourSmallTitle;
    }

    public int getMainFourIcon() {
        return mainFourIcon;
    }

    public void setMainFourIcon(int mainFourIcon) {
        this.mainFourIcon = mainFourIcon;
    }

    public int getTypeFourSmallOneIcon() {
        return typeFourSmallOneIcon;
    }

    public void setTypeFourSmallOneIcon(int typeFourSmallOneIcon) {
        this.typeFourSmallOneIcon = typeFourSmallOneIcon;
    }

    public int getTypeFourSmallTwoIcon() {
        return typeFourSmallTwoIcon;
    }

    public void setTypeFourSmallTwoIcon(int typeFourSmallTwoIcon) {
        this.typeFourSmallTwoIcon = typeFourSmallTwoIcon;
    }

    public int getTypeFourSamllThressIcon() {
        return typeFourSamllThressIcon;
    }

    public void setTypeFourSamllThressIcon(int typeFourSamllThressIcon) {
        this.typeFourSamllThressIcon = typeFourSamllThressIcon;
    }

    public String getTypeFourSmallOneName() {
        return typeFourSmallOneName;
    }

    public void setTypeFourSmallOneName(String typeFourSmallOneName) {
        this.typeFourSmallOneName = typeFourSmallOneName;
    }

    public String getTypeFourSmallTwoName() {
        return typeFourSmallTwoName;
    }

    public void setTypeFourSmallTwoName(String typeFourSmallTwoName) {
        this.typeFourSmallTwoName = typeFourSmallTwoName;
    }

    public String getTypeFourSmallThreeName() {
        return typeFourSmallThreeName;
    }

    public void setTypeFourSmallThreeName(String typeFourSmallThreeName) {
        this.typeFourSmallThreeName = typeFourSmallThreeName;
    }

    /**
     * Group-one fields: a title, a small title, a main icon, four small icon ints and four small
     * name strings, filled together by the 13-argument constructor.
     */
    private String typeOneTitle;
    private String typeOneSmallTitle;
    private int mainOneIcon;
    private int TypeOneSmallOneIcon;
    private int TypeOneSmallTwoIcon;
    private int TypeOneSamllThressIcon;
    private int TypeOneSmallFourIcon;
    private String TypeOneSmallOneName;
    private String TypeOneSmallTwoName;
    private String TypeOneSmallThreeName;
    private String TypeOneSmallFourName;

    /**
     * Group-two fields: a title, a main icon, four small icon ints and four small names, filled
     * together by the 12-argument constructor.
     */
    private String typeTwoTitle;
    private int mainTwoIcon;
    private int TypeTwoSmallOneIcon;
    private int TypeTwoSmallTwoIcon;
    private int TypeTwoSmallThreeIcon;
    private int TypeTwoSmallFourIcon;
    private String TypeTwoSmallOneName;
    private String TypeTwoSmallTwoName;
    private String TypeTwoSmallThreeName;
    private String TypeTwoSmallFourName;


    /**
     * Group-three fields: a title, a main icon, six small icon ints and six small names, filled
     * together by the 16-argument constructor.
     */
    private String typeThreeTitle;
    private int mainThreeIcon;
    private int TypeThreeSmallOneIcon;
    private int TypeThreeSmallTwoIcon;
    private int TypeThreeSmallThreeIcon;
    private int TypeThreeSmallFourIcon;
    private int TypeThreeSmallFiveIcon;
    private int TypeThreeSmallSixIcon;
    private String TypeThreeSmallOneName;
    private String TypeThreeSmallTwoName;
    private String TypeThreeSmallThreeName;
    private String TypeThreeSmallFourName;
    private String TypeThreeSmallFiveName;
    private String TypeThressSmallSixName;

    /**
     * Group-four fields: a title, a small title, a main icon, three small icon ints and three
     * small names, filled together by the 11-argument constructor.
     */
    private String typeFourTitle;
    private String typeFourSmallTitle;
    private int mainFourIcon;
    private int typeFourSmallOneIcon;
    private int typeFourSmallTwoIcon;
    private int typeFourSamllThressIcon;
    private String typeFourSmallOneName;
    private String typeFourSmallTwoName;
    private String typeFourSmallThreeName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The type value is returned exactly as it was passed in; this class does not derive it from
     * which group holds data.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTilte() {
        return tilte;
    }

    public void setTilte(String tilte) {
        this.tilte = tilte;
    }

    /**
     * The lightest constructor sets only id, type and tilte. Every group field stays null for
     * strings and 0 for ints, so getters such as getTypeOneTitle return null on such an instance.
     */
    public HeatSetCommonoperationsBean(int id, int type, String tilte) {
        this.id = id;
        this.type = type;
        this.tilte = tilte;
    }


    @Override
    public String toString() {
        // Builds a one-line description of id, type, tilte and the group-one to group-three
        // fields. String values are wrapped in single quotes and null strings print as null, so
        // with id 1, type 2 and tilte null it starts with HeatSetCommonoperationsBean{id=1,
        // type=2, tilte='null'.
        return "HeatSetCommonoperationsBean{" +
                "id=" + id +
                ", type=" + type +
                ", tilte='" + tilte + '\'' +
                ", typeOneTitle='" + typeOneTitle + '\'' +
                ", typeOneSmallTitle='" + typeOneSmallTitle + '\'' +
                ", mainOneIcon=" + mainOneIcon +
                ", TypeOneSmallOneIcon=" + TypeOneSmallOneIcon +
                ", TypeOneSmallTwoIcon=" + TypeOneSmallTwoIcon +
                ", TypeOneSamllThressIcon=" + TypeOneSamllThressIcon +
                ", TypeOneSmallFourIcon=" + TypeOneSmallFourIcon +
                ", TypeOneSmallOneName='" + TypeOneSmallOneName + '\'' +
                ", TypeOneSmallTwoName='" + TypeOneSmallTwoName + '\'' +
                ", TypeOneSmallThreeName='" + TypeOneSmallThreeName + '\'' +
                ", TypeOneSmallFourName='" + TypeOneSmallFourName + '\'' +
                ", typeTwoTitle='" + typeTwoTitle + '\'' +
                ", mainTwoIcon=" + mainTwoIcon +
                ", TypeTwoSmallOneIcon=" + TypeTwoSmallOneIcon +
                ", TypeTwoSmallTwoIcon=" + TypeTwoSmallTwoIcon +
                ", TypeTwoSmallThreeIcon=" + TypeTwoSmallThreeIcon +
                ", TypeTwoSmallFourIcon=" + TypeTwoSmallFourIcon +
                ", TypeTwoSmallOneName='" + TypeTwoSmallOneName + '\'' +
                ", TypeTwoSmallTwoName='" + TypeTwoSmallTwoName + '\'' +
                ", TypeTwoSmallThreeName='" + TypeTwoSmallThreeName + '\'' +
                ", TypeTwoSmallFourName='" + TypeTwoSmallFourName + '\'' +
                ", typeThreeTitle='" + typeThreeTitle + '\'' +
                ", mainThreeIcon=" + mainThreeIcon +
                ", TypeThreeSmallOneIcon=" + TypeThreeSmallOneIcon +
                ", TypeThreeSmallTwoIcon=" + TypeThreeSmallTwoIcon +
                ", TypeThreeSmallThreeIcon=" + TypeThreeSmallThreeIcon +
                ", TypeThreeSmallFourIcon=" + TypeThreeSmallFourIcon +
                ", TypeThreeSmallFiveIcon=" + TypeThreeSmallFiveIcon +
                ", TypeThreeSmallSixIcon=" + TypeThreeSmallSixIcon +
                ", TypeThreeSmallOneName='" + TypeThreeSmallOneName + '\'' +
                ", TypeThreeSmallTwoName='" + TypeThreeSmallTwoName + '\'' +
                ", TypeThreeSmallThreeName='" + TypeThreeSmallThreeName + '\'' +
                ", TypeThreeSmallFourName='" + TypeThreeSmallFourName + '\'' +
                ", TypeThreeSmallFiveName='" + TypeThreeSmallFiveName + '\'' +
                ", TypeThressSmallSixName='" + TypeThressSmallSixName + '\'' +
                '}';
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to size arrays of them; the
     * field must stay public, static and named CREATOR to be found.
     */
    public static final Parcelable.Creator<HeatSetCommonoperationsBean> CREATOR = new Parcelable.Creator<HeatSetCommonoperationsBean>() {
        @Override
        public HeatSetCommonoperationsBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which has to consume values in the same order
            // that writeToParcel produced them.
            return new HeatSetCommonoperationsBean(source);
        }

        @Override
        public HeatSetCommonoperationsBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null; the caller fills it.
            return new HeatSetCommonoperationsBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 47 values in a fixed order: id, type and tilte, then group one, two, three and
        // four, each group as its own run of strings and ints. The Parcel constructor reads these
        // positions with no names or markers. For example, with id 3 and type 1 the reader's first
        // readInt returns 3 and its second returns 1. Reordering, adding or removing a write
        // without the matching change to the reads shifts every later value into the wrong field.
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        // writeString accepts null and readString returns null for it, so unset string fields such
        // as tilte on a group-built instance survive the round trip as null.
        dest.writeString(this.tilte);
        dest.writeString(this.typeOneTitle);
        dest.writeString(this.typeOneSmallTitle);
        // Int fields that were never set are written as 0 and come back as 0.
        dest.writeInt(this.mainOneIcon);
        dest.writeInt(this.TypeOneSmallOneIcon);
        dest.writeInt(this.TypeOneSmallTwoIcon);
        dest.writeInt(this.TypeOneSamllThressIcon);
        dest.writeInt(this.TypeOneSmallFourIcon);
        dest.writeString(this.TypeOneSmallOneName);
        dest.writeString(this.TypeOneSmallTwoName);
        dest.writeString(this.TypeOneSmallThreeName);
        dest.writeString(this.TypeOneSmallFourName);
        dest.writeString(this.typeTwoTitle);
        dest.writeInt(this.mainTwoIcon);
        dest.writeInt(this.TypeTwoSmallOneIcon);
        dest.writeInt(this.TypeTwoSmallTwoIcon);
        dest.writeInt(this.TypeTwoSmallThreeIcon);
        dest.writeInt(this.TypeTwoSmallFourIcon);
        dest.writeString(this.TypeTwoSmallOneName);
        dest.writeString(this.TypeTwoSmallTwoName);
        dest.writeString(this.TypeTwoSmallThreeName);
        dest.writeString(this.TypeTwoSmallFourName);
        dest.writeString(this.typeThreeTitle);
        dest.writeInt(this.mainThreeIcon);
        dest.writeInt(this.TypeThreeSmallOneIcon);
        dest.writeInt(this.TypeThreeSmallTwoIcon);
        dest.writeInt(this.TypeThreeSmallThreeIcon);
        dest.writeInt(this.TypeThreeSmallFourIcon);
        dest.writeInt(this.TypeThreeSmallFiveIcon);
        dest.writeInt(this.TypeThreeSmallSixIcon);
        dest.writeString(this.TypeThreeSmallOneName);
        dest.writeString(this.TypeThreeSmallTwoName);
        dest.writeString(this.TypeThreeSmallThreeName);
        dest.writeString(this.TypeThreeSmallFourName);
        dest.writeString(this.TypeThreeSmallFiveName);
        dest.writeString(this.TypeThressSmallSixName);
        dest.writeString(this.typeFourTitle);
        dest.writeString(this.typeFourSmallTitle);
        dest.writeInt(this.mainFourIcon);
        dest.writeInt(this.typeFourSmallOneIcon);
        dest.writeInt(this.typeFourSmallTwoIcon);
        dest.writeInt(this.typeFourSamllThressIcon);
        dest.writeString(this.typeFourSmallOneName);
        dest.writeString(this.typeFourSmallTwoName);
        dest.writeString(this.typeFourSmallThreeName);
    }

    /**
     * The group-one constructor, with 13 parameters. Its third and fourth parameters are both
     * strings (title and small title), which separates it from the 12- and 16-parameter overloads
     * whose fourth parameter is an int. It does not set tilte.
     */
    public HeatSetCommonoperationsBean(int id, int type, String typeOneTitle, String typeOneSmallTitle, int mainOneIcon, int typeOneSmallOneIcon, int typeOneSmallTwoIcon, int typeOneSamllThressIcon, int typeOneSmallFourIcon, String typeOneSmallOneName, String typeOneSmallTwoName, String typeOneSmallThreeName, String typeOneSmallFourName) {
        this.id = id;
        this.type = type;
        this.typeOneTitle = typeOneTitle;
        this.typeOneSmallTitle = typeOneSmallTitle;
        this.mainOneIcon = mainOneIcon;
        TypeOneSmallOneIcon = typeOneSmallOneIcon;
        TypeOneSmallTwoIcon = typeOneSmallTwoIcon;
        TypeOneSamllThressIcon = typeOneSamllThressIcon;
        TypeOneSmallFourIcon = typeOneSmallFourIcon;
        TypeOneSmallOneName = typeOneSmallOneName;
        TypeOneSmallTwoName = typeOneSmallTwoName;
        TypeOneSmallThreeName = typeOneSmallThreeName;
        TypeOneSmallFourName = typeOneSmallFourName;
    }

    /**
     * The group-two constructor, with 12 parameters: id, type, one title string, five icon ints
     * and four name strings. The other groups stay at null or 0, and tilte is not set.
     */
    public HeatSetCommonoperationsBean(int id, int type, String typeTwoTitle, int mainTwoIcon, int typeTwoSmallOneIcon, int typeTwoSmallTwoIcon, int typeTwoSmallThreeIcon, int typeTwoSmallFourIcon, String typeTwoSmallOneName, String typeTwoSmallTwoName, String typeTwoSmallThreeName, String typeTwoSmallFourName) {
        this.id = id;
        this.type = type;
        this.typeTwoTitle = typeTwoTitle;
        this.mainTwoIcon = mainTwoIcon;
        TypeTwoSmallOneIcon = typeTwoSmallOneIcon;
        TypeTwoSmallTwoIcon = typeTwoSmallTwoIcon;
        TypeTwoSmallThreeIcon = typeTwoSmallThreeIcon;
        TypeTwoSmallFourIcon = typeTwoSmallFourIcon;
        TypeTwoSmallOneName = typeTwoSmallOneName;
        TypeTwoSmallTwoName = typeTwoSmallTwoName;
        TypeTwoSmallThreeName = typeTwoSmallThreeName;
        TypeTwoSmallFourName = typeTwoSmallFourName;
    }

    /**
     * The group-three constructor, with 16 parameters: id, type, one title string, seven icon ints
     * counting the main icon, and six name strings. Arguments must be passed in the order of the
     * parameter list, because the six icons share type int and the six names share type String, so
     * swapped arguments still compile.
     */
    public HeatSetCommonoperationsBean(int id, int type, String typeThreeTitle, int mainThreeIcon, int typeThreeSmallOneIcon, int typeThreeSmallTwoIcon, int typeThreeSmallThreeIcon, int typeThreeSmallFourIcon, int typeThreeSmallFiveIcon, int typeThreeSmallSixIcon, String typeThreeSmallOneName, String typeThreeSmallTwoName, String typeThreeSmallThreeName, String typeThreeSmallFourName, String typeThreeSmallFiveName, String typeThressSmallSixName) {
        this.id = id;
        this.type = type;
        this.typeThreeTitle = typeThreeTitle;
        this.mainThreeIcon = mainThreeIcon;
        TypeThreeSmallOneIcon = typeThreeSmallOneIcon;
        TypeThreeSmallTwoIcon = typeThreeSmallTwoIcon;
        TypeThreeSmallThreeIcon = typeThreeSmallThreeIcon;
        TypeThreeSmallFourIcon = typeThreeSmallFourIcon;
        TypeThreeSmallFiveIcon = typeThreeSmallFiveIcon;
        TypeThreeSmallSixIcon = typeThreeSmallSixIcon;
        TypeThreeSmallOneName = typeThreeSmallOneName;
        TypeThreeSmallTwoName = typeThreeSmallTwoName;
        TypeThreeSmallThreeName = typeThreeSmallThreeName;
        TypeThreeSmallFourName = typeThreeSmallFourName;
        TypeThreeSmallFiveName = typeThreeSmallFiveName;
        TypeThressSmallSixName = typeThressSmallSixName;
    }

    /**
     * The group-four constructor. mainFourIcon comes before the two title strings, so its
     * parameter list starts with three ints, while every other overload starts with int, int,
     * String; with 11 parameters it also differs in length from all of them. tilte is not set.
     */
    public HeatSetCommonoperationsBean(int id, int type, int mainFourIcon, String typeFourTitle, String typeFourSmallTitle, int typeFourSmallOneIcon, int typeFourSmallTwoIcon, int typeFourSamllThressIcon, String typeFourSmallOneName, String typeFourSmallTwoName, String typeFourSmallThreeName) {
        this.id = id;
        this.type = type;
        this.mainFourIcon = mainFourIcon;
        this.typeFourTitle = typeFourTitle;
        this.typeFourSmallTitle = typeFourSmallTitle;
        this.typeFourSmallOneIcon = typeFourSmallOneIcon;
        this.typeFourSmallTwoIcon = typeFourSmallTwoIcon;
        this.typeFourSamllThressIcon = typeFourSamllThressIcon;
        this.typeFourSmallOneName = typeFourSmallOneName;
        this.typeFourSmallTwoName = typeFourSmallTwoName;
        this.typeFourSmallThreeName = typeFourSmallThreeName;
    }

    /**
     * Rebuilds an instance by reading the 47 values in exactly the order writeToParcel wrote them.
     * Each readInt or readString takes the next value in sequence, so this list must mirror the
     * write list line for line.
     */
    protected HeatSetCommonoperationsBean(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.tilte = in.readString();
        // Group-one values start here, right after id, type and tilte, matching where
        // writeToParcel begins group one.
        this.typeOneTitle = in.readString();
        this.typeOneSmallTitle = in.readString();
        this.mainOneIcon = in.readInt();
        this.TypeOneSmallOneIcon = in.readInt();
        this.TypeOneSmallTwoIcon = in.readInt();
        this.TypeOneSamllThressIcon = in.readInt();
        this.TypeOneSmallFourIcon = in.readInt();
        this.TypeOneSmallOneName = in.readString();
        this.TypeOneSmallTwoName = in.readString();
        this.TypeOneSmallThreeName = in.readString();
        this.TypeOneSmallFourName = in.readString();
        this.typeTwoTitle = in.readString();
        this.mainTwoIcon = in.readInt();
        this.TypeTwoSmallOneIcon = in.readInt();
        this.TypeTwoSmallTwoIcon = in.readInt();
        this.TypeTwoSmallThreeIcon = in.readInt();
        this.TypeTwoSmallFourIcon = in.readInt();
        this.TypeTwoSmallOneName = in.readString();
        this.TypeTwoSmallTwoName = in.readString();
        this.TypeTwoSmallThreeName = in.readString();
        this.TypeTwoSmallFourName = in.readString();
        // Group-three values start here, after the three header values plus the 11 values of group
        // one and the 10 values of group two.
        this.typeThreeTitle = in.readString();
        this.mainThreeIcon = in.readInt();
        this.TypeThreeSmallOneIcon = in.readInt();
        this.TypeThreeSmallTwoIcon = in.readInt();
        this.TypeThreeSmallThreeIcon = in.readInt();
        this.TypeThreeSmallFourIcon = in.readInt();
        this.TypeThreeSmallFiveIcon = in.readInt();
        this.TypeThreeSmallSixIcon = in.readInt();
        this.TypeThreeSmallOneName = in.readString();
        this.TypeThreeSmallTwoName = in.readString();
        this.TypeThreeSmallThreeName = in.readString();
        this.TypeThreeSmallFourName = in.readString();
        this.TypeThreeSmallFiveName = in.readString();
        this.TypeThressSmallSixName = in.readString();
        // Group-four values are the last 9 values in the parcel.
        this.typeFourTitle = in.readString();
        this.typeFourSmallTitle = in.readString();
        this.mainFourIcon = in.readInt();
        this.typeFourSmallOneIcon = in.readInt();
        this.typeFourSmallTwoIcon = in.readInt();
        this.typeFourSamllThressIcon = in.readInt();
        this.typeFourSmallOneName = in.readString();
        this.typeFourSmallTwoName = in.readString();
        this.typeFourSmallThreeName = in.readString();
    }
}
