/*
 * Represents one music file's metadata. It carries a sort mode that decides how compareTo orders
 * two entries, and a pinyin key derived from the title for alphabetical order. It can pass between
 * Android components as a Parcelable, and writeToParcel and the Parcel constructor must handle the
 * same fields in the same order. comform, transportType, isBaidu and the three extra strings are
 * not parcelled, so a copy rebuilt from a Parcel holds 0, false or null for them.
 */
package com.mitenia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitenia.utils.PinyinFormat;
import com.mitenia.utils.PinyinUtils;

/**
 * 音乐文件信息
 */
public class MusicFileInformation implements Comparable<MusicFileInformation>, Parcelable {



    /**
     * These are the values compareTo checks against the sort field; SORT_BY_PINYIN and any value
     * it does not recognise, including SORT_MODE_4 and SORT_MODE_5, fall through to pinyin order.
     */
    public static final int	  SORT_BY_DATE	   = 0; // 添加时间排序
    public static final int	  SORT_BY_PINYIN   = 1; // 拼音排序
    public static final int	  SORT_BY_FAVOR	   = 2; // 喜爱排序
    public static final int	  SORT_BY_ORDER	   = 3; // 自定义排序
    public static final int	  SORT_MODE_4	   = 4;
    public static final int	  SORT_MODE_5	   = 5;
    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor; the
     * Parcelable contract requires the field name CREATOR.
     */
    public static final Creator<MusicFileInformation> CREATOR = new Creator<MusicFileInformation>() {
        @Override
        public MusicFileInformation createFromParcel(Parcel source) {
            return new MusicFileInformation(source);
        }

        @Override
        public MusicFileInformation[] newArray(int size) {
            return new MusicFileInformation[size];
        }
    };
    private int	     id;
    private int uid;
    private int source;
    /**
     * These initial values apply in both constructors, but the Parcel constructor then overwrites
     * each parcelled field.
     */
    private int     tag = 1;
    private int   parent;
    private String title            = "";
    private String artist           = "";
    private String albumName        = "";
    private String folder           = "";
    private String fileType         = "";
    private String pos              = "";
    private long   rate;
    private String path             = "";
    private long   data;
    private int      duration;
    private long   size;
    /**
     * setTitle keeps this upper-case, and it is compared with String.compareTo, so order follows
     * UTF-16 code units rather than any locale.
     */
    private String piYin            = "";
    /**
     * compareTo reads only the receiver's sort, so when elements hold different modes, the outcome
     * depends on which element the sort calls compareTo on.
     */
    private int      sort           = SORT_BY_PINYIN;

    private int	     index;
    private int	     location;
    /**
     * isFavor returns this int directly, not a boolean.
     */
    private int	     favor          = 3;
    private int	     favorSort;
    private int	     breakIndex;

    public int    getComform()
	{
		return comform;
	}



	public void setComform(int comform)
	{
		this.comform = comform;
	}



	private int		 comform;

	private boolean exist;

    private int		 transfer       = 0;
    private int	     process        = 0;
    private boolean	 select         = false;

    public String  extraOne;
    public String extraTwo;
    public String extraThree;
    private int    transportType     = 0;
    public boolean isBaidu;



    public MusicFileInformation() {
        super();
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getArtist() {
        return artist;
    }

    public int getBreakIndex() {
        return breakIndex;
    }

    public long getData() {
        return data;
    }

    public int getDuration() {
        return duration;
    }

    public int getFavorSort() {
        return favorSort;
    }

    public String getFolder() {
        return folder;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getLocation() {
        return location;
    }

    public int getParent() {
        return parent;
    }

    public String getPath() {
        return path;
    }

    public String getPiYin() {
        return piYin;
    }

    public String getPos() {
        return pos;
    }

    public int getProcess() {
        return process;
    }

    public long getRate() {
        return rate;
    }

    public long getSize() {
        return size;
    }

    public int getSort() {
        return sort;
    }

    public int getSource() {
        return source;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public int getTransportType() {
        return transportType;
    }

    public String getType() {
        return fileType;
    }

    public int getUid() {
        return uid;
    }

    public boolean isExist() {
        return exist;
    }

    /**
     * 是否红心音乐
     *
     * @return
     */
    public int isFavor() {
        return favor;
    }

    /**
     * 是否被选择
     *
     * @return
     */
    public boolean isSelect() {
        return select;
    }

    public int isTransfer() {
        return transfer;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setArtist(String artist) {
        // Only the title is checked here: a null or empty title becomes "unknown" whenever an
        // artist is set, while a null or empty artist is stored unchanged.
        if (this.title == null || "".equals(this.title)) {
            this.title = "unknown";
        }

        this.artist = artist;
    }

    public void setBreakIndex(int breakIndex) {
        this.breakIndex = breakIndex;
    }

    public void setData(long data) {
        this.data = data;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setFavor(int favor) {
        this.favor = favor;
    }

    public void setFavorSort(int favorSort) {
        this.favorSort = favorSort;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsBaidu(boolean isbaidu)
    {
        this.isBaidu = isbaidu;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPiYin(String piYin) {
        this.piYin = piYin;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setRate(long rate) {
        this.rate = rate;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        // The raw title, even null or empty, is stored first; the fallback below replaces only the
        // local copy used for the pinyin key.
        this.title = title;
        if (title == null || "".equals(title))
		{
			title = "unknown";
		}
        // Converts without tone marks or separators, then upper-cases the result so ASCII letters
        // compare regardless of case.
        this.piYin = PinyinUtils.convertToPinyinString(title, "", PinyinFormat.WITHOUT_TONE);
        this.piYin = this.piYin.toUpperCase();
        // A key that does not start with A to Z gets a lowercase "a" prefix. Since 'a' (97) comes
        // after 'Z' (90), a key such as "1ABC" becomes "a1ABC" and sorts after every letter-led
        // key such as "ZEBRA".
        if (isUpperLetter(this.piYin.charAt(0)) == false) {
            piYin = "a" + piYin;
        }
    }

    public void setTransfer(int transfer) {
        this.transfer = transfer;
    }

    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }

    public void setType(String type) {
        this.fileType = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Labels parent as parentId and favor as isFavor; comform, the extra strings and isBaidu
        // are left out.
        return "MusicFileInformation{" + "id=" + id + ", uid=" + uid + ", tag=" + tag + ", parentId=" + parent + ", title='" + title + '\'' + ", artist='" + artist
                + '\'' + ", albumName='" + albumName + '\'' + ", folder='" + folder + '\'' + ", fileType='" + fileType + '\'' + ", pos='" + pos + '\'' + ", rate="
                + rate + ", path='" + path + '\'' + ", data=" + data + ", duration=" + duration + ", size=" + size + ", piYin='" + piYin + '\'' + ", sort=" + sort
                + ", index=" + index + ", location=" + location + ", isFavor=" + favor + ", " + "favorSort=" + favorSort + ", breakIndex=" + breakIndex
                + ", isExist=" + exist + ", isTransfer=" + transfer + ", process=" + process + ", isSelect="
                + select + ",transportType=" + transportType + ",source =" + source + '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field by field, so a new field has to go
        // in at the same position in both.
        dest.writeInt(this.id);
        dest.writeInt(this.uid);
        dest.writeInt(this.source);
        dest.writeInt(this.tag);
        dest.writeInt(this.parent);
        dest.writeString(this.title);
        dest.writeString(this.artist);
        dest.writeString(this.albumName);
        dest.writeString(this.folder);
        dest.writeString(this.fileType);
        dest.writeString(this.pos);
        dest.writeLong(this.rate);
        dest.writeString(this.path);
        dest.writeLong(this.data);
        dest.writeInt(this.duration);
        dest.writeLong(this.size);
        dest.writeString(this.piYin);
        dest.writeInt(this.sort);
        dest.writeInt(this.index);
        dest.writeInt(this.location);
        dest.writeInt(this.favor);
        dest.writeInt(this.favorSort);
        dest.writeInt(this.breakIndex);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.exist ? (byte) 1 : (byte) 0);
        dest.writeInt(this.transfer);
        dest.writeInt(this.process);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    /**
     * 依据默认比较, 优先顺序为 pinyin
     */
    @Override
    public int compareTo(MusicFileInformation another) {
        // Puts the largest data value first: with this.data 100 and another.data 200, the result
        // is 100, which is positive, so this entry sorts after the other.
        if (this.sort == SORT_BY_DATE) {
            return (int) (another.getData() - this.getData());
        }
        else if (this.sort == SORT_BY_FAVOR) {
            // Ascending favorSort: 2 against 5 gives -3, so the entry with 2 comes first.
            return this.favorSort - another.getFavorSort();
        }
        else if (this.sort == SORT_BY_ORDER) {
            // Ascending by index, the custom order position.
            return this.index - another.getIndex();
        }
        else {
            // Uses pinyin keys as built by setTitle; an entry whose piYin was never set keeps the
            // initial "" and sorts before every non-empty key.
            return this.piYin.compareTo(another.piYin);
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later value.
     */
    protected MusicFileInformation(Parcel in) {
        this.id = in.readInt();
        this.uid = in.readInt();
        this.source = in.readInt();
        this.tag = in.readInt();
        this.parent = in.readInt();
        this.title = in.readString();
        this.artist = in.readString();
        this.albumName = in.readString();
        this.folder = in.readString();
        this.fileType = in.readString();
        this.pos = in.readString();
        this.rate = in.readLong();
        this.path = in.readString();
        this.data = in.readLong();
        this.duration = in.readInt();
        this.size = in.readLong();
        this.piYin = in.readString();
        this.sort = in.readInt();
        this.index = in.readInt();
        this.location = in.readInt();
        this.favor = in.readInt();
        this.favorSort = in.readInt();
        this.breakIndex = in.readInt();
        this.exist = in.readByte() != 0;
        this.transfer = in.readInt();
        this.process = in.readInt();
        this.select = in.readByte() != 0;
    }



	/**
	 * True only for the 26 ASCII capitals 'A' to 'Z'; lowercase letters, digits and every other
	 * character give false.
	 */
	private boolean isUpperLetter(char c)
	{
		boolean ret = true;
		switch (c) {
		case 'A':
			break;
		case 'B':
			break;
		case 'C':
			break;
		case 'D':
			break;
		case 'E':
			break;
		case 'F':
			break;
		case 'G':
			break;
		case 'H':
			break;
		case 'I':
			break;
		case 'J':
			break;
		case 'K':
			break;
		case 'L':
			break;
		case 'M':
			break;
		case 'N':
			break;
		case 'O':
			break;
		case 'P':
			break;
		case 'Q':
			break;
		case 'R':
			break;
		case 'S':
			break;
		case 'T':
			break;
		case 'U':
			break;
		case 'V':
			break;
		case 'W':
			break;
		case 'X':
			break;
		case 'Y':
			break;
		case 'Z':
			break;
		default:
			ret = false;
			break;
		}

		return ret;
	}
}
