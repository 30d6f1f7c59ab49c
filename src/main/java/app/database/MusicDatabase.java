/*
 * Stores and reads the app's local SQLite data through a database helper: the device music list
 * (music_table), per-user favourites that point into it by location (enjoy_table), a transfer
 * queue (transport_table), workout records (heartrate_table), daily hourly step counts
 * (sport_table), widget and order settings, heat types, user rows and local tracks. Most methods
 * open a connection from the helper, run one query or statement, map cursor rows onto beans, then
 * close the connection. Favourite positions (indexs) are kept as 0..n-1 per uid: appends use the
 * current count, and removals shift later rows down. Transfer-queue changes post
 * TransportMusicBean events on EventBus, and missing sport days are queued as DeviceCommand
 * objects.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.sport.bean.SportDataBean;
import com.mitenia.utils.DateUtils;

import com.mitenia.bean.CaratProDataBean;
import com.mitenia.bean.DeviceCommand;
import com.mitenia.bean.EnjoyUpMusicInfo;
import com.mitenia.bean.ListEarInfo;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.bean.TransportMusicBean;
import com.mitenia.bean.UserBean;
import com.mitenia.utils.MusicInfoManager;
import com.mitenia.widget.WidgetBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 数据库操作类
 */
public class MusicDatabase {

    /**
     * Created once in the constructor; every method takes its readable or writable connection from
     * this helper.
     */
    private FiilDatabaseHelper dbHelper;
    /**
     * Shared by all instances. lookupName fills it on its first call and returns the same list
     * from then on. updataName changes shunxu in the table but does not clear this list, so the
     * order read first stays in effect for the life of the process.
     */
    private static ArrayList<String> cachedOrderNames;

    /**
     * heartrate_table column names shared by the insert, read and update methods, so every SQL
     * string uses the same names. heartrate through cals and location hold space-separated sample
     * lists. totalsteps, heartrateavg, totaldistance and maxvo2 hold single values.
     */
    public static String heartRateColumn = "heartrate";
    public static String speedColumn = "speed";
    public static String vo2Column = "vo2";
    public static String signalFlagColumn = "singnalflagandquality";
    public static String stepRateColumn = "steprate";
    public static String stepColumn = "step";
    public static String distanceColumn = "distance";
    public static String calrColumn = "calr";
    public static String calsColumn = "cals";
    public static String totalStepsColumn = "totalsteps";
    public static String avgHeartRateColumn = "heartrateavg";
    public static String totalDistanceColumn = "totaldistance";
    public static String maxVo2Column = "maxvo2";
    public static String locationColumn = "location";
    public static String startDateColumn = "startdata";
    public static String totalSecondColumn = "totalSecond";
    public static String sportTimeColumn = "sport_time";

    /**
     * Creation of the helper is serialized on the class lock, and the helper gets the application
     * context rather than the caller's context.
     */
    public MusicDatabase(Context context) {
        synchronized (MusicDatabase.class) {
            dbHelper = new FiilDatabaseHelper(context.getApplicationContext());
        }
    }

    /**
     * Joins the list into one space-separated string, the format that parserStringData and
     * splitStringData split again. For example, [72, 75, 80] becomes "72 75 80", with no trailing
     * space. A null or empty list gives "". Reading "" back through parserStringData yields [0],
     * so an empty list comes back as a single zero.
     */
    private String joinValues(ArrayList values) {
        if (values == null || values.size() == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < values.size(); i++) {
            if (i == values.size() - 1) {
                buffer.append("");
                buffer.append(values.get(i));
            } else {
                buffer.append(values.get(i) + " ");
            }
        }
        return buffer.toString();
    }

    /**
     * 清除指定用户喜欢列表
     *
     * @param uid
     */
    public void cleanEnjoyList(int uid) {

        // Deletes only the favourites of this uid. Other users' rows and their indexs are
        // untouched.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from enjoy_table where uid=?", new String[]{String.valueOf(uid)});
        db.close();
    }

    public void deleteAllMusicInfo() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from music_table");
        db.close();
    }

    public void deleteAllTransportInfo() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from transport_table");
        // The event with code 4 and a null bean is posted after the table is emptied, so listeners
        // that query the table see it empty.
        EventBus.getDefault().post(new TransportMusicBean(4, null));
        db.close();
    }

    public void deleteAllUserInfo() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.execSQL("delete from user_table");
        db.close();
    }

    public void deleteHeartData(long excode) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Matches the excode column. insertHeartRateData fills that column with the record's start
        // date, so this deletes the record that started at that time.
        db.execSQL("delete from heartrate_table where excode = " + excode);
        db.close();
    }

    public void deleteLocalMusic(String path) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from local_music where title=?", new Object[]{path});
        db.close();
    }

    /**
     * Deletes the track matched by artist and title, then closes the gap in indexs. Every row
     * whose indexs is greater than the caller's info.getIndex() is written back one lower through
     * updataMusicInfo, which matches by artist and title. Example: with indexs 0..5, deleting
     * index 3 turns 4 into 3 and 5 into 4.
     */
    public void deleteMoreItem(MusicFileInformation info) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from music_table where artist = ? and title=?";
        Object[] allArgs = {info.getArtist(), info.getTitle()};
        db.execSQL(sql, allArgs);
        // The threshold is the index carried by the caller's object, not one read from the deleted
        // row, so it must hold the deleted track's current position.
        Cursor cursor = db.rawQuery("select * from music_table where indexs>" + info.getIndex(), null);
        while (cursor.moveToNext()) {
            MusicFileInformation infor = new MusicFileInformation();
            // Only the index is changed. The other fields are copied so that updataMusicInfo,
            // which writes every column except artist and title, leaves them as they were.
            infor.setIndex(cursor.getInt(cursor.getColumnIndex("indexs")) - 1);
            infor.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            infor.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
            infor.setAlbumName(cursor.getString(cursor.getColumnIndex("albumName")));
            infor.setRate(cursor.getInt(cursor.getColumnIndex("rate")));
            infor.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
            infor.setSize(cursor.getLong(cursor.getColumnIndex("size")));
            infor.setFavorSort(cursor.getInt(cursor.getColumnIndex("favorSort")));
            infor.setType(cursor.getString(cursor.getColumnIndex("fileType")));
            infor.setParent(cursor.getInt(cursor.getColumnIndex("parent_id")));
            infor.setFavor(cursor.getInt(cursor.getColumnIndex("isFavor")));
            infor.setTag(cursor.getInt(cursor.getColumnIndex("tag")));
            infor.setLocation(cursor.getInt(cursor.getColumnIndex("location")));
            updataMusicInfo(infor);
        }
        cursor.close();
        db.close();
    }

    public void deleteNullData() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // getHeartData and getNotUploadData parse heartrateavg with Integer.valueOf, which throws
        // NumberFormatException on a null string. Removing these rows first lets those reads get
        // through every stored record.
        db.execSQL("delete from heartrate_table where " + avgHeartRateColumn + " is null");
        db.close();
    }

    /**
     * Removes the transfer row matched by artist and title. When the record's transfer state is 3,
     * it also places the track in music_table. For transportType 1, the track is inserted as a new
     * favourite row. For transportType 2, the existing row gets a new index and a transfer state
     * of 0, and updataMusicInfo posts its code-5 event. Listeners get code 3 only when notify is
     * set.
     */
    public void deleteTransportInfo(MusicFileInformation information, boolean notify) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from transport_table where artist = ? and title=?", new Object[]{information.getArtist(), information.getTitle()});
        if (information.isTransfer() == 3) {
            if (information.getTransportType() == 1) {
                // The new index is the size of getAllMusic, which groups by title and so counts
                // distinct titles. With titles A, B and C stored, the track becomes index 3, the
                // end of the list.
                information.setIndex(getAllMusic().size());
                information.setFavor(1);
                insertMusicInfo(information);
            } else if (information.getTransportType() == 2) {
                information.setIndex(getAllMusic().size());
                information.setTransfer(0);
                updataMusicInfo(information, true);
            }
        }
        if (notify) {
            EventBus.getDefault().post(new TransportMusicBean(3, information));
        }
        db.close();
    }

    /**
     * Grouping by artist gives one entry per distinct artist. The list is empty when music_table
     * is empty, and null when the query throws.
     */
    public ArrayList<String> getAllArtist() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            cursor = db.query("music_table", new String[]{"artist"}, null, null, "artist", null, null);
            ArrayList<String> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add(cursor.getString(cursor.getColumnIndex("artist")));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * One entry per distinct title, because of the group-by. deleteTransportInfo uses the size as
     * the next free index. Returns null when the query throws.
     */
    public ArrayList<String> getAllMusic() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            cursor = db.query("music_table", new String[]{"title"}, null, null, "title", null,
                    null);
            ArrayList<String> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add(cursor.getString(cursor.getColumnIndex("title")));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 获取指定用户的喜欢列表个数
     *
     * @param uid
     * @return
     */
    public int getEnjoyCount(int uid) {
        // A uid of 0 counts as no user and yields 0 without a query. The count is the next free
        // indexs for insertEnjoyTable, so appends land at the end while indexs stay 0..n-1.
        if(uid==0){
            return 0;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM enjoy_table where uid=?", new String[]{String.valueOf(uid)});
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * The array is sized from the row count and filled in indexs order, so element i is the
     * location of favourite position i. It is empty when the user has none.
     */
    public int[] getEnjoyLocation(int uid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select location from enjoy_table where uid=? order by indexs",
                new String[]{String.valueOf(uid)});
        int[] location = new int[cursor.getCount()];
        int index = 0;
        while (cursor.moveToNext()) {
            location[index++] = cursor.getInt(cursor.getColumnIndex("location"));
        }
        db.close();
        cursor.close();
        return location;
    }

    /**
     * Works in two passes: first it collects the favourite locations in indexs order, then it
     * looks up each location in music_table. A favourite whose location has no music_table row is
     * left out, so the list can be shorter than the favourite count. Returns null, not an empty
     * list, when the user has no favourites. Each item carries its music_table indexs, not its
     * favourite position.
     */
    public ArrayList<MusicFileInformation> getEnjoyMusicInfo(int uid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from enjoy_table where uid=? order by indexs", new String[]{String.valueOf(uid)});
        int[] location = null;
        ArrayList<MusicFileInformation> list = null;
        if (cursor.getCount() > 0) {
            location = new int[cursor.getCount()];
            while (cursor.moveToNext()) {
                // getPosition is 0-based and follows the indexs ordering, so it doubles as the
                // array slot.
                location[cursor.getPosition()] = cursor.getInt(cursor.getColumnIndex("location"));
            }
            cursor.close();
            list = new ArrayList<>();
            for (int i = 0; i < location.length; i++) {
                cursor = db.rawQuery("select * from music_table where location=?", new String[]{String.valueOf(location[i])});
                if (cursor.moveToNext()) {
                    MusicFileInformation infor = new MusicFileInformation();
                    list.add(infor);
                    infor.setIndex(cursor.getInt(cursor.getColumnIndex("indexs")));
                    infor.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    infor.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
                    infor.setAlbumName(cursor.getString(cursor.getColumnIndex("albumName")));
                    infor.setRate(cursor.getInt(cursor.getColumnIndex("rate")));
                    infor.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
                    infor.setSize(cursor.getLong(cursor.getColumnIndex("size")));
                    infor.setFavorSort(cursor.getInt(cursor.getColumnIndex("favorSort")));
                    infor.setType(cursor.getString(cursor.getColumnIndex("fileType")));
                    infor.setParent(cursor.getInt(cursor.getColumnIndex("parent_id")));
                    infor.setFavor(cursor.getInt(cursor.getColumnIndex("isFavor")));
                    infor.setTag(cursor.getInt(cursor.getColumnIndex("tag")));
                    infor.setFavorSort(cursor.getInt(cursor.getColumnIndex("favorSort")));
                    infor.setLocation(cursor.getInt(cursor.getColumnIndex("location")));
                }
                cursor.close();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * The subquery picks the location stored at favourite position index for this uid, and the
     * outer query loads that track. The result is null when either lookup finds nothing. If
     * several music rows share the location, the loop keeps the last one.
     */
    public MusicFileInformation getEnjoyMusicInfoByIndex(int index, int uid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select m.* from music_table m where m.location=(select e.location from enjoy_table e where e.indexs =? and e.uid=?)", new String[]{String.valueOf(index), String.valueOf(uid)});
        MusicFileInformation infor = null;
        while (cursor.moveToNext()) {
            infor = new MusicFileInformation();
            infor.setIndex(cursor.getInt(cursor.getColumnIndex("indexs")));
            infor.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            infor.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
            infor.setAlbumName(cursor.getString(cursor.getColumnIndex("albumName")));
            infor.setRate(cursor.getInt(cursor.getColumnIndex("rate")));
            infor.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
            infor.setSize(cursor.getLong(cursor.getColumnIndex("size")));
            infor.setFavorSort(cursor.getInt(cursor.getColumnIndex("favorSort")));
            infor.setType(cursor.getString(cursor.getColumnIndex("fileType")));
            infor.setParent(cursor.getInt(cursor.getColumnIndex("parent_id")));
            infor.setFavor(cursor.getInt(cursor.getColumnIndex("isFavor")));
            infor.setTag(cursor.getInt(cursor.getColumnIndex("tag")));
            infor.setLocation(cursor.getInt(cursor.getColumnIndex("location")));
        }
        cursor.close();
        db.close();
        return infor;
    }

    public long getEnjoyNewTime(int uid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Gives the latest timer among this user's favourites. insertEnjoyTable sets it on insert,
        // removeEnjoyList sets it on shifted rows, and both updateEnjoyList overloads set it
        // directly.
        Cursor cursor = db.rawQuery("select max(timer) from enjoy_table where uid=" + uid, null);
        long time = 0;
        while (cursor.moveToNext()) {
            time = cursor.getLong(0);
        }
        cursor.close();
        db.close();
        return time;
    }

    /**
     * Returns the first queued transfer of type 1 or 2 whose isTransport is not 4, the value
     * isPauseTransport reports as paused. The break stops after that row. breakIndex goes into the
     * index field. Returns null when every candidate is paused or none exists.
     */
    public MusicFileInformation getFirstTransport() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from transport_table where transportType = 1 or transportType = 2", null);
        MusicFileInformation infor = null;
        while (cursor.moveToNext()) {
            int isTransport = cursor.getInt(cursor.getColumnIndex("isTransport"));
            if (isTransport == 4) {
                continue;
            }
            infor = new MusicFileInformation();
            infor.setIndex(cursor.getInt(cursor.getColumnIndex("breakIndex")));
            infor.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            infor.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
            infor.setAlbumName(cursor.getString(cursor.getColumnIndex("albumName")));
            infor.setRate(cursor.getInt(cursor.getColumnIndex("rate")));
            infor.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
            infor.setSize(cursor.getLong(cursor.getColumnIndex("size")));
            infor.setFavorSort(cursor.getInt(cursor.getColumnIndex("favorSort")));
            infor.setType(cursor.getString(cursor.getColumnIndex("fileType")));
            infor.setParent(cursor.getInt(cursor.getColumnIndex("parent_id")));
            infor.setFavor(cursor.getInt(cursor.getColumnIndex("isFavor")));
            infor.setTag(cursor.getInt(cursor.getColumnIndex("tag")));
            infor.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
            infor.setTransfer(isTransport);
            infor.setTransportType(cursor.getInt(cursor.getColumnIndex("transportType")));
            infor.setPath(cursor.getString(cursor.getColumnIndex("path")));
            infor.setProcess(cursor.getInt(cursor.getColumnIndex("progress")));
            break;
        }
        cursor.close();
        db.close();
        return infor;
    }

    /**
     * Rebuilds each stored workout. List columns go through parserStringData into Integer lists,
     * and location goes through splitStringData into string pieces. heartrateavg and maxvo2 are
     * read as text and passed to Integer.valueOf, so a null or non-numeric value throws (see
     * deleteNullData).
     */
    public ArrayList<CaratProDataBean> getHeartData(int uid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from heartrate_table where uid=" + uid, null);
        ArrayList<CaratProDataBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            CaratProDataBean data = new CaratProDataBean();
            list.add(data);
            data.setHrs(parserStringData(cursor.getString(cursor.getColumnIndex(heartRateColumn))));
            data.setSps(parserStringData(cursor.getString(cursor.getColumnIndex(speedColumn))));
            data.setVo2s(parserStringData(cursor.getString(cursor.getColumnIndex(vo2Column))));
            data.setSigns(parserStringData(cursor.getString(cursor.getColumnIndex(signalFlagColumn))));
            data.setStepRates((parserStringData(cursor.getString(cursor.getColumnIndex(stepRateColumn)))));
            data.setDis1s(parserStringData(cursor.getString(cursor.getColumnIndex(distanceColumn))));
            data.setTotalDistance(cursor.getInt(cursor.getColumnIndex(totalDistanceColumn)));
            data.setSteps(parserStringData(cursor.getString(cursor.getColumnIndex(stepColumn))));
            data.setTotalSteps(cursor.getInt(cursor.getColumnIndex(totalStepsColumn)));
            data.setCalr(parserStringData(cursor.getString(cursor.getColumnIndex(calrColumn))));
            data.setCals(parserStringData(cursor.getString(cursor.getColumnIndex(calsColumn))));
            data.setAvgHeartRate(Integer.valueOf(cursor.getString(cursor.getColumnIndex(avgHeartRateColumn))));
            data.setVo2Max(Integer.valueOf(cursor.getString(cursor.getColumnIndex(maxVo2Column))));
            data.setStartDate(cursor.getString(cursor.getColumnIndex(startDateColumn)));
            data.setDuration(cursor.getString(cursor.getColumnIndex(totalSecondColumn)));
            data.setType(cursor.getInt(cursor.getColumnIndex("type")));
            data.setUid(uid);
            data.setExcode(cursor.getString(cursor.getColumnIndex("excode")));
            data.setMode(cursor.getInt(cursor.getColumnIndex("mode")));
            data.setMac(cursor.getString(cursor.getColumnIndex("address")));
            data.setPoints(splitStringData(cursor.getString(cursor.getColumnIndex(locationColumn))));
            data.setExcode(cursor.getString(cursor.getColumnIndex("excode")));
            data.setMode(cursor.getInt(cursor.getColumnIndex("mode")));
            data.setCorrectValue(cursor.getInt(cursor.getColumnIndex("correct")));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Columns 0, 1 and 2 are read by position as id, name and type, so heat_type must keep that
     * column order. sort is looked up by name.
     */
    public ArrayList<ListEarInfo> getHeatInfo() {
        ArrayList<ListEarInfo> data = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from heat_type", null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String name = cursor.getString(1);
            int type = cursor.getInt(2);
            int sort = cursor.getInt(cursor.getColumnIndex("sort"));
            data.add(new ListEarInfo(id, type, name, sort));
        }
        cursor.close();
        db.close();
        return data;
    }

    /**
     * Counts the widgets of one style whose isCheck is 1, as set by updataWidget. When no row
     * comes back, moveToFirst fails and 0 is returned.
     */
    public int getIsCheck(String style) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select count(isCheck) from widgets where style=? and isCheck=1", new String[]{String.valueOf(style)});
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        db.close();
        return count;
    }

    /**
     * local_music uses its own column names: album for the album name, data_add for the value set
     * through setData, and datas for the file path.
     */
    public ArrayList<MusicFileInformation> getLocalMusic() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from local_music", null);
        MusicFileInformation infor = null;
        ArrayList<MusicFileInformation> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            infor = new MusicFileInformation();
            list.add(infor);
            infor.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            infor.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
            infor.setAlbumName(cursor.getString(cursor.getColumnIndex("album")));
            infor.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
            infor.setSize(cursor.getLong(cursor.getColumnIndex("size")));
            infor.setData(cursor.getLong(cursor.getColumnIndex("data_add")));
            infor.setPath(cursor.getString(cursor.getColumnIndex("datas")));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Reads the whole music list with no ORDER BY, so the list follows SQLite's row order, not
     * indexs.
     */
    public ArrayList<MusicFileInformation> getMusicInfo() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from music_table", null);
        ArrayList<MusicFileInformation> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            MusicFileInformation infor = new MusicFileInformation();
            infor.setIndex(cursor.getInt(cursor.getColumnIndex("indexs")));
            infor.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            infor.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
            infor.setAlbumName(cursor.getString(cursor.getColumnIndex("albumName")));
            infor.setRate(cursor.getInt(cursor.getColumnIndex("rate")));
            infor.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
            infor.setSize(cursor.getLong(cursor.getColumnIndex("size")));
            infor.setFavorSort(cursor.getInt(cursor.getColumnIndex("favorSort")));
            infor.setType(cursor.getString(cursor.getColumnIndex("fileType")));
            infor.setParent(cursor.getInt(cursor.getColumnIndex("parent_id")));
            infor.setFavor(cursor.getInt(cursor.getColumnIndex("isFavor")));
            infor.setTag(cursor.getInt(cursor.getColumnIndex("tag")));
            infor.setLocation(cursor.getInt(cursor.getColumnIndex("location")));
            list.add(infor);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns the track at list position index, or null. If several rows share that indexs, the
     * loop keeps the last one.
     */
    public MusicFileInformation getMusicInfoByIndex(int index) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from music_table where indexs=?", new String[]{String.valueOf(index)});
        MusicFileInformation infor = null;
        while (cursor.moveToNext()) {
            infor = new MusicFileInformation();
            infor.setIndex(cursor.getInt(cursor.getColumnIndex("indexs")));
            infor.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            infor.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
            infor.setAlbumName(cursor.getString(cursor.getColumnIndex("albumName")));
            infor.setRate(cursor.getInt(cursor.getColumnIndex("rate")));
            infor.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
            infor.setSize(cursor.getLong(cursor.getColumnIndex("size")));
            infor.setFavorSort(cursor.getInt(cursor.getColumnIndex("favorSort")));
            infor.setType(cursor.getString(cursor.getColumnIndex("fileType")));
            infor.setParent(cursor.getInt(cursor.getColumnIndex("parent_id")));
            infor.setFavor(cursor.getInt(cursor.getColumnIndex("isFavor")));
            infor.setTag(cursor.getInt(cursor.getColumnIndex("tag")));
            infor.setLocation(cursor.getInt(cursor.getColumnIndex("location")));
        }
        cursor.close();
        db.close();
        return infor;
    }

    /**
     * Looks a track up by its location, the key that enjoy_table stores. insertEnjoyTable uses
     * this to refuse locations that are not in music_table.
     */
    public MusicFileInformation getMusicInfoBylocation(int location) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from music_table where location=?", new String[]{String.valueOf(location)});
        MusicFileInformation infor = null;
        while (cursor.moveToNext()) {
            infor = new MusicFileInformation();
            infor.setIndex(cursor.getInt(cursor.getColumnIndex("indexs")));
            infor.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            infor.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
            infor.setAlbumName(cursor.getString(cursor.getColumnIndex("albumName")));
            infor.setRate(cursor.getInt(cursor.getColumnIndex("rate")));
            infor.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
            infor.setSize(cursor.getLong(cursor.getColumnIndex("size")));
            infor.setFavorSort(cursor.getInt(cursor.getColumnIndex("favorSort")));
            infor.setType(cursor.getString(cursor.getColumnIndex("fileType")));
            infor.setParent(cursor.getInt(cursor.getColumnIndex("parent_id")));
            infor.setFavor(cursor.getInt(cursor.getColumnIndex("isFavor")));
            infor.setTag(cursor.getInt(cursor.getColumnIndex("tag")));
            infor.setLocation(cursor.getInt(cursor.getColumnIndex("location")));
        }
        cursor.close();
        db.close();
        return infor;

    }

    /**
     * @param mode -1表示全部模式
     * @return
     */
    public ArrayList<CaratProDataBean> getNotUploadData(int uid, int mode) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        if (mode == -1) {
            cursor = db.rawQuery("select * from heartrate_table where type=0 and uid=" + uid, null);
        } else {
            cursor = db.rawQuery("select * from heartrate_table where type=0 and uid=" + uid + " and mode=" + mode, null);
        }
        ArrayList<CaratProDataBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            CaratProDataBean data = new CaratProDataBean();
            list.add(data);
            data.setHrs(parserStringData(cursor.getString(cursor.getColumnIndex(heartRateColumn))));
            data.setSps(parserStringData(cursor.getString(cursor.getColumnIndex(speedColumn))));
            data.setVo2s(parserStringData(cursor.getString(cursor.getColumnIndex(vo2Column))));
            data.setSigns(parserStringData(cursor.getString(cursor.getColumnIndex(signalFlagColumn))));
            data.setStepRates((parserStringData(cursor.getString(cursor.getColumnIndex(stepRateColumn)))));
            data.setDis1s(parserStringData(cursor.getString(cursor.getColumnIndex(distanceColumn))));
            data.setTotalDistance(cursor.getInt(cursor.getColumnIndex(totalDistanceColumn)));
            data.setSteps(parserStringData(cursor.getString(cursor.getColumnIndex(stepColumn))));
            data.setTotalSteps(cursor.getInt(cursor.getColumnIndex(totalStepsColumn)));
            data.setCalr(parserStringData(cursor.getString(cursor.getColumnIndex(calrColumn))));
            data.setCals(parserStringData(cursor.getString(cursor.getColumnIndex(calsColumn))));
            data.setAvgHeartRate(Integer.valueOf(cursor.getString(cursor.getColumnIndex(avgHeartRateColumn))));
            data.setVo2Max(Integer.valueOf(cursor.getString(cursor.getColumnIndex(maxVo2Column))));
            data.setStartDate(cursor.getString(cursor.getColumnIndex(startDateColumn)));
            data.setDuration(cursor.getString(cursor.getColumnIndex(totalSecondColumn)));
            data.setType(cursor.getInt(cursor.getColumnIndex("type")));
            data.setUid(uid);
            data.setExcode(cursor.getString(cursor.getColumnIndex("excode")));
            data.setMode(cursor.getInt(cursor.getColumnIndex("mode")));
            data.setMac(cursor.getString(cursor.getColumnIndex("address")));
            data.setPoints(splitStringData(cursor.getString(cursor.getColumnIndex(locationColumn))));
            data.setExcode(cursor.getString(cursor.getColumnIndex("excode")));
            data.setMode(cursor.getInt(cursor.getColumnIndex("mode")));
            data.setCorrectValue(cursor.getInt(cursor.getColumnIndex("correct")));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Each row is one day for this uid and device, holding 24 hourly counts in columns h0 to h23
     * and its timestamp in timer. No ORDER BY is used.
     */
    public ArrayList<SportDataBean> getSportData(int uid, String mac) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from sport_table where uid=? and mac=?", new String[]{String.valueOf(uid), mac});
        ArrayList<SportDataBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            SportDataBean beans = new SportDataBean(uid, mac);
            list.add(beans);
            int[] array = new int[24];
            for (int i = 0; i < array.length; i++) {
                array[i] = cursor.getInt(cursor.getColumnIndex("h" + i));
            }
            beans.setData(array);
            beans.setTimestemp(cursor.getLong(cursor.getColumnIndex("timer")));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns a day list with no holes for this uid and device. Stored days are read first. Today
     * is added empty when missing. The list is then sorted, and each gap between neighbours is
     * filled with an empty day. Every added day is only queued as a DeviceCommand with code 9
     * through MusicInfoManager and is not written here.
     */
    public ArrayList<SportDataBean> getSportDates(Context context, int uid, String mac) {
        ArrayList<SportDataBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Today's key comes from DateUtils. containsTimestamp compares timestamps exactly, so
        // stored timer values must be produced the same way or today is added a second time.
        long currentTime = DateUtils.getFormatDateTimeToTime(new Date()).getTime();
        Cursor cursor = db.rawQuery("select * from sport_table where uid=? and mac=?", new String[]{String.valueOf(uid), mac});
        while (cursor.moveToNext()) {
            SportDataBean beans = new SportDataBean(uid, mac);
            list.add(beans);
            beans.setTimestemp(cursor.getLong(cursor.getColumnIndex("timer")));
            int[] array = new int[24];
            for (int i = 0; i < array.length; i++) {
                array[i] = cursor.getInt(cursor.getColumnIndex("h" + i));
            }
            beans.setData(array);
        }
        // add an empty entry for today if none is stored yet
        if (!containsTimestamp(list, currentTime)) {
            SportDataBean beans = new SportDataBean(uid, mac);
            list.add(beans);
            int[] array = new int[24];
            for (int i = 0; i < array.length; i++) {
                array[i] = 0;
            }
            beans.setData(array);
            beans.setTimestemp(currentTime);
            MusicInfoManager.getInstanse().setContext(context).offer(new DeviceCommand(9, beans));
        }
        cursor.close();
        db.close();
        // Sorting relies on SportDataBean's own ordering. The gap fill below assumes that ordering
        // is ascending by timestamp.
        Collections.sort(list);
        // fill gaps between stored days with empty entries
        if (list.size() > 1) {
            // The list grows during the loop, and each new day is compared again on the next pass,
            // so a gap of several days is filled one day at a time. Example: days D and D+3. At
            // i=1 the difference is 3, so D+1 is inserted. At i=2 the difference is 2, so D+2 is
            // inserted. At i=3 the difference is 1, so nothing is added.
            for (int i = 1; i < list.size(); i++) {
                long timer = list.get(i).getTimestemp();
                // 24*3600*1000 is 86,400,000 ms per day. Integer division means a difference under
                // two whole days gives 1 and adds nothing.
                int temp = (int) ((timer - list.get(i - 1).getTimestemp()) / (24 * 3600 * 1000));
                if (temp > 1) {
                    SportDataBean beans = new SportDataBean(uid, mac);
                    list.add(i, beans);
                    int[] array = new int[24];
                    for (int j = 0; j < array.length; j++) {
                        array[j] = 0;
                    }
                    beans.setData(array);
                    beans.setTimestemp(list.get(i - 1).getTimestemp() + 24 * 3600 * 1000);
                    MusicInfoManager.getInstanse().setContext(context).offer(new DeviceCommand(9, beans));
                }
            }
        }
        return list;
    }

    /**
     * Returns isTransport of the last row matching artist and title, or 0 when there is none.
     */
    public int getTransportInfoIsState(MusicFileInformation infor) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select isTransport from transport_table where artist=? and title=?",
                new String[]{infor.getArtist(), infor.getTitle()});
        int state = 0;
        while (cursor.moveToNext()) {
            state = cursor.getInt(cursor.getColumnIndex("isTransport"));
        }
        cursor.close();
        db.close();
        return state;
    }

    /**
     * Builds the favourites snapshot stamped with the current time. Each item carries only title,
     * artist and location. Unlike getEnjoyMusicInfo, rows are not ordered by indexs, and locations
     * missing from music_table are skipped. Returns null when the user has no favourites.
     */
    public EnjoyUpMusicInfo getUpEnjoyMusic(int uid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int[] location = null;
        Cursor cursor = db.rawQuery("select * from enjoy_table where uid=?", new String[]{String.valueOf(uid)});
        EnjoyUpMusicInfo upMusicInfo = null;
        if (cursor.getCount() > 0) {
            location = new int[cursor.getCount()];
            while (cursor.moveToNext()) {
                location[cursor.getPosition()] = cursor.getInt(cursor.getColumnIndex("location"));
            }
            cursor.close();
            upMusicInfo = new EnjoyUpMusicInfo();
            upMusicInfo.setTimer(System.currentTimeMillis());
            ArrayList<EnjoyUpMusicInfo.EnjoyUpMusicItem> list = new ArrayList<>();
            upMusicInfo.setData(list);
            for (int i = 0; i < location.length; i++) {
                cursor = db.rawQuery("select * from music_table where location=?", new String[]{String.valueOf(location[i])});
                if (cursor.moveToNext()) {
                    // EnjoyUpMusicItem is an inner class, so it is created through the enclosing
                    // EnjoyUpMusicInfo instance.
                    EnjoyUpMusicInfo.EnjoyUpMusicItem enjoy = upMusicInfo.new EnjoyUpMusicItem();
                    list.add(enjoy);
                    enjoy.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    enjoy.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
                    enjoy.setLocation(cursor.getInt(cursor.getColumnIndex("location")));
                }
                cursor.close();
            }
        }
        cursor.close();
        db.close();
        return upMusicInfo;
    }

    /**
     * Returns one day's hourly counts as a single string for upload, or null when no row matches
     * uid, mac and timestamp.
     */
    public com.mitenia.bean.SportDataBean getUploadData(int uid, String mac, long timestemp) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // When the database is locked, the method waits once for 10 ms and then queries anyway. It
        // does not loop until the lock is free.
        if (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Cursor cursor = db.rawQuery("select * from sport_table where uid=? and mac=? and timer=?", new String[]{String.valueOf(uid), mac, String.valueOf(timestemp)});
        com.mitenia.bean.SportDataBean beans = null;
        while (cursor.moveToNext()) {
            beans = new com.mitenia.bean.SportDataBean();
            beans.setUid(uid);
            beans.setMac(mac);
            beans.setTimestemp(timestemp);
            StringBuffer buffer = new StringBuffer();
            // h0 comes first and h1 to h23 follow, each with a leading space. The result is "h0 h1
            // … h23", for example "0 12 30 …", the same space-separated format joinValues
            // produces.
            buffer.append(cursor.getInt(cursor.getColumnIndex("h0")) + "");
            for (int i = 1; i < 24; i++) {
                buffer.append(" " + cursor.getInt(cursor.getColumnIndex("h" + i)));
            }
            beans.setStepdata(buffer.toString());
            buffer.delete(0, buffer.length());
        }
        cursor.close();
        db.close();
        return beans;
    }

    /**
     * Returns, as strings, the timestamps of the days missing between stored days. Example: stored
     * days D and D+3 give blank 3, and D+1 and D+2 are added. It returns null when no day is
     * stored and an empty list when only one is stored, so callers can tell the two cases apart.
     */
    public ArrayList<String> getUploadDay(int uid, String mac) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select timer from sport_table where uid=? and mac=? order by timer asc", new String[]{String.valueOf(uid), mac});
        ArrayList<Long> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(cursor.getLong(cursor.getColumnIndex("timer")));
        }
        cursor.close();
        db.close();
        ArrayList<String> array = null;
        int size = list.size();
        if (size > 1) {
            array = new ArrayList<>();
            for (int i = 0; i < size - 1; i++) {
                // The ms-per-day divisor is 86,400,000, which fits in an int. The added offsets
                // use 24L, so they are computed in long.
                int blank = (int) ((list.get(i + 1) - list.get(i)) / (1000 * 24 * 60 * 60));
                if (blank > 1) {
                    for (int j = 0; j < blank - 1; j++) {
                        array.add(String.valueOf(list.get(i) + (j + 1) * 24L * 60 * 60 * 1000));
                    }
                }
            }
        } else if (size == 1) {
            array = new ArrayList<>();
        }
        return array;
    }

    /**
     * Returns null when no row has this userid. If several rows match, the last one wins.
     */
    public UserBean getUserInfo(String userid) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from user_table where userid=?", new String[]{userid});
        UserBean user = null;
        while (cursor.moveToNext()) {
            user = new UserBean();
            user.setUserId(userid);
            user.setBlueAddress(cursor.getString(cursor.getColumnIndex("blue_address")));
            user.setAllName(cursor.getString(cursor.getColumnIndex("alllist_name")));
            user.setEnjoyName(cursor.getString(cursor.getColumnIndex("enjoylist_name")));
            user.setAllTime(cursor.getString(cursor.getColumnIndex("alllist_time")));
            user.setEnjoyTime(cursor.getString(cursor.getColumnIndex("enjoylist_time")));
            user.setTableTime(cursor.getInt(cursor.getColumnIndex("table_time")));
        }
        cursor.close();
        db.close();
        return user;
    }

    /**
     * Writes to local_music's own column names (album, data_add, datas). Nothing here checks
     * whether the track already exists; isExistLocalMusic answers that by title and artist.
     */
    public void inserLocalMusic(MusicFileInformation information) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("artist", information.getArtist());
        values.put("title", information.getTitle());
        values.put("album", information.getAlbumName());
        values.put("duration", information.getDuration());
        values.put("size", information.getSize());
        values.put("data_add", information.getData());
        values.put("datas", information.getPath());
        db.insert("local_music", null, values);
        db.close();
    }

    /**
     * Each item is inserted in its own statement, and with notify set a code-1 event is posted per
     * item, so listeners see items one by one. Artist and title, the key the update, delete and
     * state queries match on, are not checked for duplicates here.
     */
    public void inserTransportInfo(ArrayList<MusicFileInformation> list, boolean notify) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        for (int i = 0; i < list.size(); i++) {
            MusicFileInformation infor = list.get(i);
            ContentValues values = new ContentValues();
            values.put("artist", infor.getArtist());
            values.put("title", infor.getTitle());
            values.put("albumName", infor.getAlbumName());
            values.put("rate", infor.getRate());
            values.put("duration", infor.getDuration());
            values.put("size", infor.getSize());
            values.put("favorSort", infor.getFavorSort());
            values.put("fileType", infor.getType());
            values.put("parent_id", infor.getParent());
            values.put("isFavor", infor.isFavor());
            values.put("tag", infor.getTag());
            values.put("uid", infor.getUid());
            values.put("isTransport", infor.isTransfer());
            values.put("breakIndex", infor.getBreakIndex());
            values.put("transportType", infor.getTransportType());
            values.put("path", infor.getPath());
            values.put("progress", infor.getProcess());
            db.insert("transport_table", null, values);
            if (notify) {
                EventBus.getDefault().post(new TransportMusicBean(1, infor));
            }
        }
        db.close();
    }

    /**
     * Inserts a new user row as given. updateUserinfo later changes only blue_address and
     * table_time.
     */
    public void inserUserInfo(String blue_address, String userid, String alllist_name, String enjoylist_name, String alllist_time, String enjoylist_time, int table_time) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("blue_address", blue_address);
        values.put("userid", userid);
        values.put("alllist_name", alllist_name);
        values.put("enjoylist_name", enjoylist_name);
        values.put("alllist_time", alllist_time);
        values.put("enjoylist_time", enjoylist_time);
        values.put("table_time", table_time);
        db.insert("user_table", null, values);
        db.close();
    }

    /**
     * 加入喜欢列表
     *
     * @param location
     * @param uid
     */
    public void insertEnjoyTable(int location, int uid) {
        // Appends one favourite for uid. A uid of 0 is a no-op. A location already in the user's
        // favourites is skipped, and so is a location with no music_table row.
        if(uid==0){
            return;
        }
        if (isExistEnjoy(location, uid)) {
            return;
        }
        MusicFileInformation infor = getMusicInfoBylocation(location);
        if (infor == null) {
            return;
        }
        // The current count becomes the new position. Example: favourites at 0, 1 and 2 give index
        // 3. This keeps positions dense only while removals go through removeEnjoyList.
        int index = getEnjoyCount(uid);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("indexs", index);
        // A null title or artist is stored as an empty string.
        String temp = infor.getTitle() == null ? "" : infor.getTitle();
        values.put("title", temp);
        temp = infor.getArtist() != null ? infor.getArtist() : "";
        values.put("artist", temp);
        values.put("location", infor.getLocation());
        values.put("timer", System.currentTimeMillis());
        values.put("uid", uid);
        db.insert("enjoy_table", null, values);
        db.close();
    }

    /**
     * List fields are stored as space-separated strings through joinValues, and read back by
     * parserStringData, or by splitStringData for location.
     */
    public void insertHeartRateData(CaratProDataBean data) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(heartRateColumn, joinValues(data.getHrs()));
        values.put(speedColumn, joinValues(data.getSps()));
        values.put(vo2Column, joinValues(data.getVo2s()));
        values.put(signalFlagColumn, joinValues(data.getSigns()));
        values.put(stepRateColumn, joinValues(data.getStepRates()));
        values.put(stepColumn, joinValues(data.getSteps()));
        values.put(distanceColumn, joinValues(data.getDis1s()));
        values.put(calrColumn, joinValues(data.getCalr()));
        values.put(calsColumn, joinValues(data.getCals()));
        values.put(totalStepsColumn, data.getTotalSteps());
        values.put(avgHeartRateColumn, data.getAvgHeartRate());
        values.put(totalDistanceColumn, data.getTotalDistance());
        values.put(maxVo2Column, data.getVo2Max());
        values.put("type", data.getType());
        values.put(totalSecondColumn, data.getDuration());
        values.put(startDateColumn, data.getStartDate());
        values.put("uid", data.getUid());
        values.put("address", data.getMac());
        values.put(locationColumn, joinValues(data.getPoints()));
        // excode holds the start date as text. deleteHeartData, updateHeartRateData and
        // updateUpdaloadData find the record by this value.
        values.put("excode", String.valueOf(data.getStartDate()));
        values.put("correct", data.getCorrectValue());
        values.put("mode", data.getMode());
        db.insert("heartrate_table", null, values);
        db.close();
    }

    /**
     * Each item is inserted separately with no transaction, so a failure partway leaves the
     * earlier rows in place.
     */
    public void insertMusicInfo(ArrayList<MusicFileInformation> list) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        for (int i = 0; i < list.size(); i++) {
            MusicFileInformation infor = list.get(i);
            ContentValues values = new ContentValues();
            values.put("indexs", infor.getIndex());
            values.put("artist", infor.getArtist());
            values.put("title", infor.getTitle());
            values.put("albumName", infor.getAlbumName());
            values.put("rate", infor.getRate());
            values.put("duration", infor.getDuration());
            values.put("size", infor.getSize());
            values.put("favorSort", infor.getFavorSort());
            values.put("fileType", infor.getType());
            values.put("parent_id", infor.getParent());
            values.put("isFavor", infor.isFavor());
            values.put("tag", infor.getTag());
            values.put("location", infor.getLocation());
            db.insert("music_table", null, values);
        }
        db.close();
    }

    /**
     * Adds a favourite given by title and artist, taking its location from music_table. Nothing is
     * inserted when no track matches. The position comes from the caller, not from getEnjoyCount,
     * and existing favourites are not checked.
     */
    public void insertNetEnjoyTable(String title, String artist, int uid, int index) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select location from music_table where title=? and artist=?", new String[]{title, artist});
        if (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("indexs", index);
            values.put("title", title);
            values.put("artist", artist);
            values.put("location", cursor.getInt(cursor.getColumnIndex("location")));
            values.put("timer", System.currentTimeMillis());
            values.put("uid", uid);
            db.insert("enjoy_table", null, values);
        }
        cursor.close();
        db.close();
    }

    /**
     * Upserts each day keyed by uid, mac and timer. An existing row has only its hourly columns
     * rewritten. A new row gets the key columns as well.
     */
    public void insertSportData(List<SportDataBean> beanList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        for (int i = 0; i < beanList.size(); i++) {
            SportDataBean data = beanList.get(i);
            Cursor cursor = db.rawQuery("select * from sport_table where uid=? and mac=? and timer=?", new String[]{String.valueOf(data.getUid()), data.getMac(),
                    String.valueOf(data.getTimestemp())});
            if (cursor.moveToNext()) {
                int[] array = data.getData();
                for (int j = 0; j < array.length; j++) {
                    values.put("h" + j, array[j]);
                }
                db.update("sport_table", values, "uid=? and mac=? and timer=?", new String[]{String.valueOf(data.getUid()), data.getMac(),
                        String.valueOf(data.getTimestemp())});
            } else {
                values.put("uid", data.getUid());
                values.put("mac", data.getMac());
                values.put("timer", data.getTimestemp());
                int[] array = data.getData();
                for (int j = 0; j < array.length; j++) {
                    values.put("h" + j, array[j]);
                }
                db.insert("sport_table", null, values);
            }
            cursor.close();
            // The ContentValues object is reused across beans. Clearing it here stops the key
            // columns of one insert from being carried into the next bean's update.
            values.clear();
        }
        db.close();
    }

    /**
     * Same upsert as insertSportData, but beans with more than 24 values are skipped, since only
     * h0 to h23 are read by the methods here.
     */
    public void insertSportDatas(List<com.mitenia.bean.SportDataBean> beanList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        for (int i = 0; i < beanList.size(); i++) {
            com.mitenia.bean.SportDataBean data = beanList.get(i);
            if (data.getData().length <= 24) {
                Cursor cursor = db.rawQuery("select * from sport_table where uid=? and mac=? and timer=?", new String[]{String.valueOf(data.getUid()), data.getMac(),
                        String.valueOf(data.getTimestemp())});
                if (cursor.moveToNext()) {
                    int[] array = data.getData();
                    for (int j = 0; j < array.length; j++) {
                        values.put("h" + j, array[j]);
                    }
                    db.update("sport_table", values, "uid=? and mac=? and timer=?", new String[]{String.valueOf(data.getUid()), data.getMac(),
                            String.valueOf(data.getTimestemp())});
                } else {
                    values.put("uid", data.getUid());
                    values.put("mac", data.getMac());
                    values.put("timer", data.getTimestemp());
                    int[] array = data.getData();
                    for (int j = 0; j < array.length; j++) {
                        values.put("h" + j, array[j]);
                    }
                    db.insert("sport_table", null, values);
                }
                cursor.close();
                values.clear();
            }
        }
        db.close();
    }

    /**
     * 是否存在喜欢列表
     *
     * @param location 音频索引
     * @param uid      喜欢列表用户
     * @return
     */
    public boolean isEnjoy(int location, int uid) {
        // Reports whether this location is among the user's favourites. A uid of 0 returns false
        // without a query.
        if(uid==0){
            return false;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from enjoy_table where location=" + location + " and uid=" + uid, null);
        boolean bool = cursor.moveToNext();
        cursor.close();
        db.close();
        return bool;
    }

    /**
     * 查找enjoy表中是否存在指定location
     *
     * @param location
     * @return
     */
    public boolean isExistEnjoy(int location, int uid) {
        // Same query as isEnjoy but without the uid-0 shortcut. insertEnjoyTable uses it to skip
        // duplicates.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from enjoy_table where location=" + location + " and uid=" + uid, null);
        boolean bool = cursor.moveToNext();
        cursor.close();
        db.close();
        return bool;
    }

    public boolean isExistLocalMusic(String title, String artist) {
        // A null title or artist is reported as existing, so such a track counts as already
        // present.
        if (title == null || artist == null) {
            return true;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from local_music where title=? and artist=?", new String[]{title, artist});
        boolean bool = cursor.moveToNext();
        db.close();
        cursor.close();
        return bool;
    }

    /**
     * True only when the last row matching artist and title has isTransport 4. No row gives 0, so
     * false.
     */
    public boolean isPauseTransport(MusicFileInformation infor) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select isTransport from transport_table where artist=? and title=?",
                new String[]{infor.getArtist(), infor.getTitle()});
        int state = 0;
        while (cursor.moveToNext()) {
            state = cursor.getInt(cursor.getColumnIndex("isTransport"));
        }
        cursor.close();
        db.close();
        if (state == 4) {
            return true;
        }
        return false;
    }

    public boolean isTransport() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // True when any queued row has isTransport 2.
        Cursor cursor = db.rawQuery("select * from transport_table where isTransport=2 ", null);
        boolean isTransport = cursor.moveToNext();
        cursor.close();
        db.close();
        return isTransport;
    }

    /**
     * Returns the cached order names after the first call. The first call runs one query per
     * shunxu value from 0 to 3, so the list follows shunxu order, and names whose shunxu is
     * outside 0..3 are not included.
     */
    public ArrayList<String> lookupName() {
        if (cachedOrderNames != null) {
            return cachedOrderNames;
        }
        cachedOrderNames = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        for (int i = 0; i < 4; i++) {
            Cursor cursor = db.rawQuery("select ordername from order_names where shunxu=" + i, null);
            while (cursor.moveToNext()) {
                String orderName = cursor.getString(0);
                cachedOrderNames.add(orderName);
                cursor.close();
            }
        }
        db.close();
        return cachedOrderNames;
    }

    /**
     * Widget entries grouped by style, one group per row of order_names in the order the styles
     * were inserted (battery, style, video, noise), which is the widget's slot order.
     */
    public List<List<WidgetBean>> lookupWidget() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<List<WidgetBean>> groups = new ArrayList<>();
        Cursor names = db.rawQuery("select ordername from order_names order by _id", null);
        while (names.moveToNext()) {
            // A group is added for every style row, even when it has no widgets, so group i always
            // belongs to the i-th order_names row.
            groups.add(queryWidgets(db, "style=?", names.getString(0)));
        }
        names.close();
        db.close();
        return groups;
    }

    /**
     * The first widget entry with this name, or null.
     */
    public WidgetBean getWidgetBeanByName(String name) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<WidgetBean> list = queryWidgets(db, "name=?", name);
        db.close();
        // queryWidgets orders by _id, so the first match here is the row with the lowest _id.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Runs on a connection that the caller opened and closes. The selection must contain exactly
     * one placeholder, bound to arg. Rows come back in _id order.
     */
    private List<WidgetBean> queryWidgets(SQLiteDatabase db, String selection, String arg) {
        List<WidgetBean> list = new ArrayList<>();
        Cursor cursor = db.query("widgets", null, selection, new String[]{arg}, null, null, "_id");
        while (cursor.moveToNext()) {
            WidgetBean bean = new WidgetBean(cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getInt(cursor.getColumnIndex("image")), cursor.getInt(cursor.getColumnIndex("isCheck")));
            bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            bean.setStyle(cursor.getString(cursor.getColumnIndex("style")));
            bean.setDesktorImage(cursor.getInt(cursor.getColumnIndex("desktorImage")));
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    /**
     * Splits on single spaces and parses each piece as an Integer, turning empty pieces into 0.
     * Example: "72  75" gives [72, 0, 75], and "" gives [0]. String.split drops trailing empty
     * pieces, so "72 75 " gives [72, 75]. A non-numeric piece throws NumberFormatException.
     */
    public ArrayList parserStringData(String json) {
        String[] values = json.split(" ");
        ArrayList list = new ArrayList();
        for (int i = 0; i < values.length; i++) {
			if ("".equals(values[i])) {
				values[i] = "0";
			}
            list.add(Integer.valueOf(values[i]));
        }
        return list;
    }

    /**
     * Removes one favourite and closes the gap. The removed row's position is read first, then it
     * is deleted, then every later position for the user moves down by one and gets timeStemp as
     * its timer. Example: positions 0..4, removing 2 turns 3 and 4 into 2 and 3. A uid of 0 is a
     * no-op.
     */
    public void removeEnjoyList(int location, int uid, long timeStemp) {
        if(uid==0){
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // When the location is not among the favourites, the starting value stays
        // Integer.MAX_VALUE, so the shift below matches no row.
        int index_b = Integer.MAX_VALUE;
        Cursor cursor = db.rawQuery("select indexs from enjoy_table where location=? and uid=?", new String[]{String.valueOf(location), String.valueOf(uid)});
        while (cursor.moveToNext()) {
            index_b = cursor.getInt(cursor.getColumnIndex("indexs"));
        }
        db.execSQL("delete from enjoy_table where location=" + location + " and uid=" + uid);
        cursor.close();
        db.execSQL("update enjoy_table set indexs=indexs-1,timer=" + timeStemp + " where uid=" + uid + " and indexs>" + index_b);
        cursor.close();
        db.close();
    }

    public MusicFileInformation selectInfoByTitleAndArtist(String title, String artist) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // The nested select is equivalent to filtering on both title and artist. If several rows
        // match, the last one is returned; with none, null is returned.
        Cursor cursor = db.rawQuery("select * from (select * from music_table where title=?) where artist=?", new String[]{title, artist});
        MusicFileInformation infor = null;
        while (cursor.moveToNext()) {
            infor = new MusicFileInformation();
            infor.setIndex(cursor.getInt(cursor.getColumnIndex("indexs")));
            infor.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            infor.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
            infor.setAlbumName(cursor.getString(cursor.getColumnIndex("albumName")));
            infor.setRate(cursor.getInt(cursor.getColumnIndex("rate")));
            infor.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
            infor.setSize(cursor.getLong(cursor.getColumnIndex("size")));
            infor.setFavorSort(cursor.getInt(cursor.getColumnIndex("favorSort")));
            infor.setType(cursor.getString(cursor.getColumnIndex("fileType")));
            infor.setParent(cursor.getInt(cursor.getColumnIndex("parent_id")));
            infor.setFavor(cursor.getInt(cursor.getColumnIndex("isFavor")));
            infor.setTag(cursor.getInt(cursor.getColumnIndex("tag")));
            infor.setLocation(cursor.getInt(cursor.getColumnIndex("location")));
        }
        cursor.close();
        db.close();
        return infor;
    }

    /**
     * The argument is compared with the artist column. The last matching row is returned, or null.
     */
    public MusicFileInformation selectMusicArtByHeatSet(String path) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        MusicFileInformation mi = null;
        Cursor cursor = db.rawQuery("select * from music_table where artist=?", new String[]{path});
        while (cursor.moveToNext()) {
            mi = new MusicFileInformation();
            mi.setIndex(cursor.getInt(cursor.getColumnIndex("indexs")));
            mi.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            mi.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
            mi.setAlbumName(cursor.getString(cursor.getColumnIndex("albumName")));
            mi.setRate(cursor.getInt(cursor.getColumnIndex("rate")));
            mi.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
            mi.setSize(cursor.getLong(cursor.getColumnIndex("size")));
            mi.setFavorSort(cursor.getInt(cursor.getColumnIndex("favorSort")));
            mi.setType(cursor.getString(cursor.getColumnIndex("fileType")));
            mi.setParent(cursor.getInt(cursor.getColumnIndex("parent_id")));
            mi.setFavor(cursor.getInt(cursor.getColumnIndex("isFavor")));
            mi.setTag(cursor.getInt(cursor.getColumnIndex("tag")));
            mi.setLocation(cursor.getInt(cursor.getColumnIndex("location")));
        }
        cursor.close();
        db.close();
        return mi;
    }

    /**
     * The argument is compared with the title column. A null argument returns null before any
     * query. If several rows match, the last one wins.
     */
    public MusicFileInformation selectMusicByHeatSet(String path) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        if (path == null) {
            return null;
        }
        MusicFileInformation mi = null;
    	String title = path;
    	
        Cursor cursor = db.rawQuery("select * from music_table where title=?", new String[]{title});
        while (cursor.moveToNext()) {
            mi = new MusicFileInformation();
            mi.setIndex(cursor.getInt(cursor.getColumnIndex("indexs")));
            mi.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            mi.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
            mi.setAlbumName(cursor.getString(cursor.getColumnIndex("albumName")));
            mi.setRate(cursor.getInt(cursor.getColumnIndex("rate")));
            mi.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
            mi.setSize(cursor.getLong(cursor.getColumnIndex("size")));
            mi.setFavorSort(cursor.getInt(cursor.getColumnIndex("favorSort")));
            mi.setType(cursor.getString(cursor.getColumnIndex("fileType")));
            mi.setParent(cursor.getInt(cursor.getColumnIndex("parent_id")));
            mi.setFavor(cursor.getInt(cursor.getColumnIndex("isFavor")));
            mi.setTag(cursor.getInt(cursor.getColumnIndex("tag")));
            mi.setLocation(cursor.getInt(cursor.getColumnIndex("location")));
        }
        cursor.close();
        db.close();
        return mi;
    }

    /**
     * True when a row matches artist, title and album name together.
     */
    public boolean selectMusicInfo(String title, String artist, String albumName) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from music_table where artist=? and title=? and albumName=?", new String[]{artist, title, albumName});
        boolean isExist = cursor.moveToNext();
        cursor.close();
        db.close();
        return isExist;
    }

    /**
     * Returns every track with this title, each marked with setComform(1). The list is empty when
     * none match, and null when the argument is null.
     */
    public List<MusicFileInformation> selectMusicListByHeatSet(String path) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        if (path == null) {
            return null;
        }
        List<MusicFileInformation> musiclist = new ArrayList<MusicFileInformation>();
        MusicFileInformation mi = null;
        Cursor cursor = db.rawQuery("select * from music_table where title=?", new String[]{path});
        musiclist.clear();
        while (cursor.moveToNext()) {
            mi = new MusicFileInformation();
            mi.setIndex(cursor.getInt(cursor.getColumnIndex("indexs")));
            mi.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            mi.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
            mi.setAlbumName(cursor.getString(cursor.getColumnIndex("albumName")));
            mi.setRate(cursor.getInt(cursor.getColumnIndex("rate")));
            mi.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
            mi.setSize(cursor.getLong(cursor.getColumnIndex("size")));
            mi.setFavorSort(cursor.getInt(cursor.getColumnIndex("favorSort")));
            mi.setType(cursor.getString(cursor.getColumnIndex("fileType")));
            mi.setParent(cursor.getInt(cursor.getColumnIndex("parent_id")));
            mi.setFavor(cursor.getInt(cursor.getColumnIndex("isFavor")));
            mi.setTag(cursor.getInt(cursor.getColumnIndex("tag")));
            mi.setLocation(cursor.getInt(cursor.getColumnIndex("location")));
            mi.setComform(1);
            musiclist.add(mi);
        }
        cursor.close();
        db.close();
        return musiclist;
    }

    /**
     * Counts queued rows of type 1 or 2, including paused ones with isTransport 4, which
     * getFirstTransport skips.
     */
    public int selectTransportCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from transport_table where transportType = 1 or transportType = 2", null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Lists every queued row of type 1 or 2, paused ones included, with breakIndex in the index
     * field, the same mapping getFirstTransport uses.
     */
    public ArrayList<MusicFileInformation> selectTransportData() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from transport_table where transportType = 1 or transportType = 2", null);
        ArrayList<MusicFileInformation> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            MusicFileInformation infor = new MusicFileInformation();
            list.add(infor);
            infor.setIndex(cursor.getInt(cursor.getColumnIndex("breakIndex")));
            infor.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            infor.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
            infor.setAlbumName(cursor.getString(cursor.getColumnIndex("albumName")));
            infor.setRate(cursor.getInt(cursor.getColumnIndex("rate")));
            infor.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
            infor.setSize(cursor.getLong(cursor.getColumnIndex("size")));
            infor.setFavorSort(cursor.getInt(cursor.getColumnIndex("favorSort")));
            infor.setType(cursor.getString(cursor.getColumnIndex("fileType")));
            infor.setParent(cursor.getInt(cursor.getColumnIndex("parent_id")));
            infor.setFavor(cursor.getInt(cursor.getColumnIndex("isFavor")));
            infor.setTag(cursor.getInt(cursor.getColumnIndex("tag")));
            infor.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
            infor.setTransfer(cursor.getInt(cursor.getColumnIndex("isTransport")));
            infor.setTransportType(cursor.getInt(cursor.getColumnIndex("transportType")));
            infor.setPath(cursor.getString(cursor.getColumnIndex("path")));
            infor.setProcess(cursor.getInt(cursor.getColumnIndex("progress")));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Splits on single spaces and keeps the pieces as strings. It is used for the location column,
     * whose pieces are not parsed as numbers. "" gives a list holding one empty string.
     */
    public ArrayList splitStringData(String json) {
        String[] values = json.split(" ");
        ArrayList list = new ArrayList();
        for (int i = 0; i < values.length; i++) {
            list.add(values[i]);
        }
        return list;
    }

    /**
     * Returns the transportType of the last row matching artist and title. When there is no row it
     * returns -1, so a row with type 0 can still be told apart from a missing one.
     */
    public int transportInfoIsExsit(MusicFileInformation information) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select transportType from transport_table where artist=? and title=?",
                new String[]{information.getArtist(), information.getTitle()});
        int state = -1;
        while (cursor.moveToNext()) {
            state = cursor.getInt(cursor.getColumnIndex("transportType"));
        }
        cursor.close();
        db.close();
        return state;
    }

    public void updataHeatInfo(int lastId, String title, int type) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The name is bound as an argument. type and _id are integers placed directly into the SQL
        // text.
        db.execSQL("update heat_type set heatname = ?," + "type =" + type + " where _id =" + lastId, new Object[]{title});
        db.close();
    }

    /**
     * Rewrites every column of the track matched by artist and title except those two key columns,
     * so it cannot rename a track. deleteMoreItem uses it to renumber indexs.
     */
    public void updataMusicInfo(MusicFileInformation infor) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("indexs", infor.getIndex());
        values.put("albumName", infor.getAlbumName());
        values.put("rate", infor.getRate());
        values.put("duration", infor.getDuration());
        values.put("size", infor.getSize());
        values.put("favorSort", infor.getFavorSort());
        values.put("fileType", infor.getType());
        values.put("parent_id", infor.getParent());
        values.put("isFavor", infor.isFavor());
        values.put("tag", infor.getTag());
        values.put("location", infor.getLocation());
        values.put("favorSort", infor.getFavorSort());
        db.update("music_table", values, "artist=? and title=?", new String[]{infor.getArtist(), infor.getTitle()});
        db.close();
    }

    public void updataName(String ordername, int shunxu) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Changes the position of one order name. lookupName keeps its cached list, so the change
        // shows only after the cache is rebuilt in a new process.
        db.execSQL("update order_names set shunxu=" + shunxu + " where ordername=?", new Object[]{ordername});
        db.close();
    }

    /**
     * Rewrites every column of the queued row matched by artist and title except the key and uid,
     * then posts code 2 when notify is set.
     */
    public void updataTransportInfo(MusicFileInformation infor, boolean notify) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("albumName", infor.getAlbumName());
        values.put("rate", infor.getRate());
        values.put("duration", infor.getDuration());
        values.put("size", infor.getSize());
        values.put("favorSort", infor.getFavorSort());
        values.put("fileType", infor.getType());
        values.put("parent_id", infor.getParent());
        values.put("isFavor", infor.isFavor());
        values.put("tag", infor.getTag());
        values.put("isTransport", infor.isTransfer());
        values.put("breakIndex", infor.getBreakIndex());
        values.put("path", infor.getPath());
        values.put("transportType", infor.getTransportType());
        values.put("progress", infor.getProcess());
        db.update("transport_table", values, "artist=? and title=?", new String[]{infor.getArtist(), infor.getTitle()});
        if (notify) {
            EventBus.getDefault().post(new TransportMusicBean(2, infor));
        }
        db.close();
    }

    public void updataWidget(int isChecks, String name, String style) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Sets the checked flag for one widget, matched by name and style. getIsCheck counts the
        // rows left with isCheck 1.
        db.execSQL("update widgets set isCheck=" + isChecks + " where name=? and style=?", new Object[]{name, style});
    }

    /**
     * 更新 喜欢列表
     *
     * @param location   音频索引
     * @param uid        更新喜欢列表用户
     * @param index      列表索引
     * @param timeStemp 列表更新时间
     */
    public void updateEnjoyList(int location, int uid, int index, long timeStemp) {
        if(uid==0){
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Sets one favourite's position and timer directly. Other positions are not shifted, so
        // the caller must keep each user's indexs distinct.
        db.execSQL("update enjoy_table set indexs=" + index + ",timer=" + timeStemp + " where location=" + location + " and uid=" + uid);
        db.close();
    }

    /**
     * Appends text to several heartrate_table columns in one UPDATE using SQLite's ||
     * concatenation. When step or distance is among the columns, totalsteps or totaldistance gets
     * the same value appended with ||. Rows are matched on timer and uid here, while the other
     * heart-rate updates match excode. When the two lists differ in size, nothing is done.
     */
    public void updateHeartRateArrayData(ArrayList<String> columns,
                                         ArrayList datas, long excode, int uid) {
        if (columns.size() != datas.size()) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        StringBuffer buffer = new StringBuffer();
        buffer.append("update heartrate_table set ");
        for (int i = 0; i < columns.size(); i++) {
            if (i == columns.size() - 1) {
                // Each datas element is placed after || verbatim as SQL text, so it must already
                // be a valid SQL expression, such as a quoted string.
                buffer.append(columns.get(i) + "=" + columns.get(i) + "||" + datas.get(i));
            } else {
                buffer.append(columns.get(i) + "=" + columns.get(i) + "||"
                        + datas.get(i) + ",");
            }
        }
        if (columns.contains(stepColumn)) {
            int index = columns.indexOf(stepColumn);
            buffer.append("," + totalStepsColumn + "=" + totalStepsColumn + "||"
                    + datas.get(index));
        }
        if (columns.contains(distanceColumn)) {
            int index = columns.indexOf(distanceColumn);
            buffer.append("," + totalDistanceColumn + "=" + totalDistanceColumn
                    + "||" + datas.get(index));
        }

        db.execSQL(buffer.append(" where timer=" + excode + " and uid=" + uid)
                .toString());
        db.close();
    }

    public void updateHeartRateData(String column, int value, long excode,
                                    int uid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The column name is inserted into the SQL as given, so the caller passes one of the
        // column constants above. The value is written as a quoted text literal.
        db.execSQL("update heartrate_table set " + column + " = '" + value
                + "' where excode=" + excode + " and uid=" + uid);
        db.close();
    }

    public void updateUpdaloadData(CaratProDataBean data) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Changing type from 0 takes the record out of getNotUploadData's results.
        db.execSQL("update heartrate_table set type = " + data.getType() + " where excode=" + data.getExcode() + " and uid=" + data.getUid());
        db.close();
    }

    public void updateUserinfo(String userid, String blue_address, int length) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("blue_address", blue_address);
        values.put("table_time", length);
        // Changes only the Bluetooth address and table_time of the row with this userid. The other
        // fields stay as inserUserInfo wrote them.
        db.update("user_table", values, "userid=?", new String[]{userid});
        db.close();
    }

    public void uploadSportData(int uid, String mac, long timestemp, int status) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Writes the upload status of the single day row keyed by uid, mac and timer.
        values.put("upload", status);
        db.update("sport_table", values, "uid=? and mac=? and timer=?", new String[]{String.valueOf(uid), mac, String.valueOf(timestemp)});
        db.close();
    }

    public void writeHeatToDB(String name, int type) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // SQLite assigns _id, which getHeatInfo reads as column 0 and updataHeatInfo uses as
        // lastId.
        db.execSQL("insert into heat_type(heatname,type) values (?," + type + ")", new Object[]{name});
        db.close();
    }

    /**
     * 更新 喜欢列表
     *
     * @param location 音频索引
     * @param uid      更新喜欢列表用户
     * @param timer   列表更新时间
     */
    public void updateEnjoyList(int location, int uid, long timer) {
        // Touches only the timer, so the favourite keeps its position. A uid of 0 is a no-op.
        if(uid==0){
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("timer", timer);
        db.update("enjoy_table", values, "location=? and uid=?", new String[]{String.valueOf(location), String.valueOf(uid)});
        db.close();
    }

    /**
     * Appends each item that is not yet among the user's favourites, in list order. The count is
     * re-read on every item, so positions continue n, n+1, and so on. All inserted rows share one
     * timestamp. Unlike the single-location overload, this does not check that the location exists
     * in music_table.
     */
    public void insertEnjoyTable(ArrayList<MusicFileInformation> list, int uid) {
        if(uid == 0){
            return;
        }
        long time = System.currentTimeMillis();
        for (int i = 0; i < list.size(); i++) {
            MusicFileInformation information = list.get(i);
            if (isExistEnjoy(information.getLocation(), uid)) {
                continue;
            }
            int index = getEnjoyCount(uid);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("indexs", index);
            String temp = information.getTitle() == null ? "" : information.getTitle();
            values.put("title", temp);
            temp = information.getArtist() != null ? information.getArtist() : "";
            values.put("artist", temp);
            values.put("location", information.getLocation());
            values.put("timer", time);
            values.put("uid", uid);
            db.insert("enjoy_table", null, values);
            db.close();
        }
    }

    /**
     * Writes only indexs, favorSort and isFavor for the track matched by artist and title, and
     * posts code 5 when notify is set. deleteTransportInfo uses it to place a transferred track at
     * the end of the list.
     */
    public void updataMusicInfo(MusicFileInformation infor, boolean notify) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("indexs", infor.getIndex());
        values.put("favorSort", infor.getFavorSort());
        values.put("isFavor", infor.isFavor());
        values.put("favorSort", infor.getFavorSort());
        db.update("music_table", values, "artist=? and title=?", new String[]{infor.getArtist(), infor.getTitle()});
        if (notify) {
            EventBus.getDefault().post(new TransportMusicBean(5, infor));
        }
        db.close();
    }

    /**
     * Inserts one track with all its columns. The caller supplies indexs; deleteTransportInfo
     * passes the current distinct-title count.
     */
    public void insertMusicInfo(MusicFileInformation information) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("indexs", information.getIndex());
        values.put("artist", information.getArtist());
        values.put("title", information.getTitle());
        values.put("albumName", information.getAlbumName());
        values.put("rate", information.getRate());
        values.put("duration", information.getDuration());
        values.put("size", information.getSize());
        values.put("favorSort", information.getFavorSort());
        values.put("fileType", information.getType());
        values.put("parent_id", information.getParent());
        values.put("isFavor", information.isFavor());
        values.put("tag", information.getTag());
        values.put("location", information.getLocation());
        db.insert("music_table", null, values);
        db.close();
    }

    /**
     * Single-day version of the insertSportData upsert keyed by uid, mac and timer.
     */
    public void insertSportData(SportDataBean data) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        Cursor cursor = db.rawQuery("select * from sport_table where uid=? and mac=? and timer=?", new String[]{String.valueOf(data.getUid()), data.getMac(),
                String.valueOf(data.getTimestemp())});
        if (cursor.moveToNext()) {
            int[] array = data.getData();
            for (int i = 0; i < array.length; i++) {
                values.put("h" + i, array[i]);
            }
            db.update("sport_table", values, "uid=? and mac=? and timer=?", new String[]{String.valueOf(data.getUid()), data.getMac(),
                    String.valueOf(data.getTimestemp())});
        } else {
            values.put("uid", data.getUid());
            values.put("mac", data.getMac());
            values.put("timer", data.getTimestemp());
            int[] array = data.getData();
            for (int i = 0; i < array.length; i++) {
                values.put("h" + i, array[i]);
            }
            db.insert("sport_table", null, values);
        }
        cursor.close();
        values.clear();
        db.close();
    }

    /**
     * Single-item version of the list insert into transport_table. It posts code 1 when notify is
     * set.
     */
    public void inserTransportInfo(MusicFileInformation infor, boolean notify) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("artist", infor.getArtist());
        values.put("title", infor.getTitle());
        values.put("albumName", infor.getAlbumName());
        values.put("rate", infor.getRate());
        values.put("duration", infor.getDuration());
        values.put("size", infor.getSize());
        values.put("favorSort", infor.getFavorSort());
        values.put("fileType", infor.getType());
        values.put("parent_id", infor.getParent());
        values.put("isFavor", infor.isFavor());
        values.put("tag", infor.getTag());
        values.put("uid", infor.getUid());
        values.put("isTransport", infor.isTransfer());
        values.put("breakIndex", infor.getBreakIndex());
        values.put("transportType", infor.getTransportType());
        values.put("path", infor.getPath());
        values.put("progress", infor.getProcess());
        db.insert("transport_table", null, values);
        if (notify) {
            EventBus.getDefault().post(new TransportMusicBean(1, infor));
        }
        db.close();
    }

    /**
     * Updates the favourite flags of the track matched by artist and title.
     */
    public void updataMusicInfo(String artist, String title, int favorSort, int isFavor) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("favorSort", favorSort);
        values.put("isFavor", isFavor);
        db.update("music_table", values, "artist=? and title=?", new String[]{artist, title});
        db.close();
    }

    /**
     * Updates the same favourite flags as the artist and title overload, but matches by location.
     * The argument order here is isFavor then favorSort, the reverse of that overload.
     */
    public void updataMusicInfo(int location, int isFavor, int favorSort) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("isFavor", isFavor);
        values.put("favorSort", favorSort);
        db.update("music_table", values, "location = ?", new String[]{String.valueOf(location)});
        db.close();
    }

    /**
     * Compares with ==, so a day matches only when its stored timestamp equals time to the
     * millisecond.
     */
    private boolean containsTimestamp(ArrayList<SportDataBean> sportList, long time) {
        boolean contains = false;
        for (int i = 0; i < sportList.size(); i++) {
            if (sportList.get(i).getTimestemp() == time) {
                contains = true;
                break;
            }
        }
        return contains;
    }

}
