/*
 * Creates and migrates the app's single SQLite database. onCreate builds every table at the
 * current schema and seeds fixed rows, while onUpgrade starts at the installed version and falls
 * through the later switch cases in order. The download, transport, user and widget tables are
 * built by shared helpers that both paths call. getInstance keeps one helper for the process and
 * gives it the application context, which DownloadManager and the resource lookups use.
 */
package app.database;

import android.content.Context;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mitenia.f002.R;

public class FiilDatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "fiil.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version. A matching case
     * must then be added above default, so that the fall-through reaches it.
     */
    public static final int DATABASE_VERSION = 7;

    /**
     * Created lazily by getInstance and reused afterwards.
     */
    private static FiilDatabaseHelper instance;
    private final Context appContext;
    /**
     * Stays null if the constructor gets a null context; onCreate and createWidgetTable both
     * dereference it, so a real context is needed before the database is first created.
     */
    private Resources resources;

    /**
     * Calling this constructor directly skips the singleton, and appContext then holds whatever
     * context the caller passed, possibly an activity.
     */
    public FiilDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        if (context != null) {
            resources = context.getResources();
        }

        this.appContext = context;
    }

    /**
     * Synchronized, so two first calls at once cannot create two helpers. Later calls ignore their
     * context argument and return the first instance.
     */
    public static synchronized final FiilDatabaseHelper getInstance(final Context context) {
        if (instance == null) {
            instance = new FiilDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // shunxu holds each group's position; the rows seeded below get 0 to 3.
        db.execSQL("create table order_names("
                + "_id integer primary key autoincrement,"
                + "ordername varchar(20)," + "shunxu INTEGER" + ")");

        db.execSQL("create table music_table("
                + "_id integer primary key autoincrement," + "indexs INTEGER,"
                + "location INTEGER," + "artist varchar(20),"
                + "title varchar(20)," + "albumName varchar(40),"
                + "rate INTEGER," + "duration INTEGER," + "size long,"
                + "favorSort INTEGER," + "fileType varchar(20),"
                + "parent_id INTEGER," + "isFavor INTEGER," + "tag INTEGER" + ")");

        db.execSQL("create table local_music("
                + "_id integer primary key autoincrement,"
                + "title varchar(20)," + "album varchar(20),"
                + "artist varchar(20)," + "datas varchar(100)," + "size long,"
                + "duration integer," + "data_add long" + ")");

        db.execSQL("create table enjoy_table("
                + "_id integer primary key autoincrement," + "indexs integer,"
                + "title varchar(20)," + "artist varchar(40)," + "uid integer,"
                + "location integer," + "timer long" + ")");

        // One row per uid, timestamp and mac, with 24 integer columns h0 to h23 and an upload
        // flag.
        db.execSQL("create table sport_table("
                + "_id integer primary key autoincrement," + "uid INTEGER,"
                + "timer long," + "mac varchar(40)," + "h0 INTEGER,"
                + "h1 INTEGER," + "h2 INTEGER," + "h3 INTEGER," + "h4 INTEGER,"
                + "h5 INTEGER," + "h6 INTEGER," + "h7 INTEGER," + "h8 INTEGER,"
                + "h9 INTEGER," + "h10 INTEGER," + "h11 INTEGER,"
                + "h12 INTEGER," + "h13 INTEGER," + "h14 INTEGER,"
                + "h15 INTEGER," + "h16 INTEGER," + "h17 INTEGER,"
                + "h18 INTEGER," + "h19 INTEGER," + "h20 INTEGER,"
                + "h21 INTEGER," + "h22 INTEGER," + "h23 INTEGER,"
                + "upload integer)");

        db.execSQL("create table heartrate_table("
                + "_id integer primary key autoincrement,"
                + "startdata varchar(30)," + "heartrate text," + "speed text,"
                + "vo2 text," + "singnalflagandquality text,"
                + "steprate text," + "distance text," + "step text,"
                + "totalsteps INTEGER," + "calr text," + "cals text,"
                + "heartrateavg INTEGER," + "totaldistance INTEGER,"
                + "maxvo2 INTEGER," + "type INTEGER," + "uid INTEGER,"
                + "address varchar(300)," + "location text,"
                + "excode varchar(30)," + "mode INTEGER,"
                + "totalSecond varchar(30)," + "correct INTEGER" + ")");

        // DownloadManager adds its own tables on the same database during creation. Upgrades add
        // them in case 6, together with the transport and user tables.
        DownloadManager.getInstance(appContext).onCreate(db);
        createTransportTables(db);

        // The sort values 1 to 7 are kept separate from the type codes, so rows can be reordered
        // without changing type.
        db.execSQL("create table heat_type(_id integer primary key autoincrement,heatname varchar(20),type integer,sort integer)");
        db.execSQL("insert into heat_type(heatname,type,sort) values ('FIIL Vox',9,6)");
        db.execSQL("insert into heat_type(heatname,type,sort) values ('FIIL Carat',6,7)");
        db.execSQL("insert into heat_type(heatname,type,sort) values ('FIIL Diva Pro',5,5)");
        db.execSQL("insert into heat_type(heatname,type,sort) values ('FIIL Diva',8,4)");
        db.execSQL("insert into heat_type(heatname,type,sort) values ('FIIL Wireless',2,3)");
        db.execSQL("insert into heat_type(heatname,type,sort) values ('FIIL',1,2)");
        db.execSQL("insert into heat_type(heatname,type,sort) values ('FIIL Bestie',3,1)");

        // Group names come from localized string resources, so the stored text follows the device
        // language at creation time. createWidgetTable stores the same strings in widgets.style,
        // which ties the two tables together.
        db.execSQL("insert into order_names(ordername,shunxu) values (?,0)",
                new Object[]{resources.getString(R.string.ele_set)});
        db.execSQL("insert into order_names(ordername,shunxu) values (?,1)",
                new Object[]{resources.getString(R.string.style_set)});
        db.execSQL("insert into order_names(ordername,shunxu) values (?,2)",
                new Object[]{resources.getString(R.string.voide_set)});
        db.execSQL("insert into order_names(ordername,shunxu) values (?,3)",
                new Object[]{resources.getString(R.string.zao_set)});
        // createWidgetTable reads the group names from resources rather than from order_names, so
        // its position after these inserts is not required.
        createWidgetTable(db);
    }

    /**
     * 桌面插件的设置项: 每组(电量, 均衡, 音效, 降噪)的各项, style 为 order_names 中的组名, 默认全部开启
     */
    private void createWidgetTable(SQLiteDatabase db) {
        // The if-not-exists clause and the row-count check let onUpgrade case 6 call this on a
        // database that may already hold a filled widgets table, without duplicating rows.
        db.execSQL("create table if not exists widgets(_id integer primary key autoincrement,"
                + "name varchar(20),image integer,isCheck integer,style varchar(20),desktorImage integer)");
        if (DatabaseUtils.queryNumEntries(db, "widgets") > 0) {
            return;
        }
        // In each row, [0] is the group name string and [1] is the image used for both image and
        // desktorImage; [2] onward are item names. For example, the third group yields four rows
        // (close, keting, small, big), each with style set to that group's name and isCheck = 1.
        int[][] groups = {
                {R.string.ele_set, R.mipmap.widget_set_barrayr, R.string.soc, R.string.music_time, R.string.standby_time},
                {R.string.style_set, R.mipmap.widget_set_style, R.string.low, R.string.ziran, R.string.high},
                {R.string.voide_set, R.mipmap.widget_set_voideo, R.string.close, R.string.keting, R.string.small, R.string.big},
                {R.string.zao_set, R.mipmap.widget_set_zaosheng, R.string.jiangzao, R.string.putong, R.string.jianting}};
        for (int[] group : groups) {
            // Starts at 2 to skip the group name and the image entry.
            for (int i = 2; i < group.length; i++) {
                db.execSQL("insert into widgets(name,image,isCheck,style,desktorImage) values (?,?,1,?,?)",
                        new Object[]{resources.getString(group[i]), group[1], resources.getString(group[0]), group[1]});
            }
        }
    }

    /**
     * Songs queued for transfer to the headset, and the headset's song lists per user.
     */
    private static void createTransportTables(SQLiteDatabase db) {
        // The if-not-exists clauses keep the call from failing on existing tables when onUpgrade
        // case 6 reaches it.
        db.execSQL("create table if not exists transport_table("
                + "_id integer primary key autoincrement," + "artist varchar(20),"
                + "title varchar(20)," + "albumName varchar(40)," + "rate INTEGER,"
                + "duration INTEGER," + "size long," + "favorSort INTEGER,"
                + "fileType varchar(20)," + "parent_id INTEGER," + "isFavor INTEGER,"
                + "tag INTEGER," + "uid INTEGER," + "isTransport INTEGER,"
                + "breakIndex INTEGER," + "transportType INTEGER," + "path text,"
                + "progress INTEGER" + ")");
        db.execSQL("create table if not exists user_table("
                + "_id integer primary key autoincrement," + "blue_address varchar(40),"
                + "userid varchar(40)," + "alllist_name varchar(40),"
                + "enjoylist_name varchar(40)," + "alllist_time varchar(40),"
                + "enjoylist_time varchar(40)," + "table_time INTEGER" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Cases have no break, so every case from oldVersion onward runs; a version-3 database
        // executes cases 3, 4, 5 and 6 in order. newVersion is not read, and default ends the
        // chain.
        switch (oldVersion) {
            case 1:
                // heat_type is created here without a sort column; case 2 adds that column next
                // and fills it in.
                db.execSQL("create table heat_type(_id integer primary key autoincrement,heatname varchar(20),type integer)");
                db.execSQL("insert into heat_type(heatname,type) values ('FIIL',1)");
                db.execSQL("insert into heat_type(heatname,type) values ('FIIL Wireless',2)");
                db.execSQL("insert into heat_type(heatname,type) values ('FIIL Bestie',3)");
            case 2:
                db.execSQL("alter table heat_type add sort integer");
                db.execSQL("update heat_type set sort=1 where heatname = 'FIIL Bestie'");
                db.execSQL("update heat_type set sort=2 where heatname = 'FIIL'");
                db.execSQL("update heat_type set sort=3 where heatname = 'FIIL Wireless'");
                db.execSQL("insert into heat_type(heatname,type,sort) values ('Diva',8,4)");
            case 3:
                db.execSQL("create table music_table("
                        + "_id integer primary key autoincrement,"
                        + "indexs INTEGER," + "location INTEGER,"
                        + "artist varchar(20)," + "title varchar(20),"
                        + "albumName varchar(40)," + "rate INTEGER,"
                        + "duration INTEGER," + "size long,"
                        + "favorSort INTEGER," + "fileType varchar(20),"
                        + "parent_id INTEGER," + "isFavor INTEGER,"
                        + "tag INTEGER" + ")");

                db.execSQL("create table local_music("
                        + "_id integer primary key autoincrement,"
                        + "title varchar(20)," + "album varchar(20),"
                        + "artist varchar(20)," + "datas varchar(100),"
                        + "size long," + "duration integer,"
                        + "data_add long" + ")");

                db.execSQL("create table enjoy_table("
                        + "_id integer primary key autoincrement,"
                        + "indexs integer," + "title varchar(20),"
                        + "artist varchar(40)," + "uid integer,"
                        + "location integer," + "timer long" + ")");
                db.execSQL("insert into heat_type(heatname,type,sort) values ('Diva Pro',5,5)");
            case 4:
                db.execSQL("create table sport_table("
                        + "_id integer primary key autoincrement,"
                        + "uid INTEGER," + "timer long," + "mac varchar(40),"
                        + "h0 INTEGER," + "h1 INTEGER," + "h2 INTEGER,"
                        + "h3 INTEGER," + "h4 INTEGER," + "h5 INTEGER,"
                        + "h6 INTEGER," + "h7 INTEGER," + "h8 INTEGER,"
                        + "h9 INTEGER," + "h10 INTEGER," + "h11 INTEGER,"
                        + "h12 INTEGER," + "h13 INTEGER," + "h14 INTEGER,"
                        + "h15 INTEGER," + "h16 INTEGER," + "h17 INTEGER,"
                        + "h18 INTEGER," + "h19 INTEGER," + "h20 INTEGER,"
                        + "h21 INTEGER," + "h22 INTEGER," + "h23 INTEGER,"
                        + "upload integer" + ")");
                db.execSQL("insert into heat_type(heatname,type,sort) values ('FIIL Carat',6,7)");
                db.execSQL("insert into heat_type(heatname,type,sort) values ('FIIL Diva Vox',9,6)");
                // Renames rows that earlier cases inserted under short names; the rows inserted
                // just above already use full names.
                db.execSQL("update heat_type set heatname = 'FIIL Diva Pro' where heatname = 'Diva Pro'");
                db.execSQL("update heat_type set heatname = 'FIIL Diva' where heatname = 'Diva'");
            case 5:
                // oldVersion keeps its starting value through the fall-through, so this drop runs
                // only for databases upgraded from version 1.
                if(oldVersion==1){
                    db.execSQL("drop table widgets");
                }
                db.execSQL("create table heartrate_table("
                        + "_id integer primary key autoincrement,"
                        + "startdata varchar(30)," + "heartrate text,"
                        + "speed text," + "vo2 text,"
                        + "singnalflagandquality text," + "steprate text,"
                        + "distance text," + "step text," + "totalsteps INTEGER,"
                        + "calr text," + "cals text," + "heartrateavg INTEGER,"
                        + "totaldistance INTEGER," + "maxvo2 INTEGER,"
                        + "type INTEGER," + "uid INTEGER,"
                        + "address varchar(300)," + "location text,"
                        + "excode varchar(30)," + "mode INTEGER,"
                        + "totalSecond varchar(30)," + "correct INTEGER" + ")");
            case 6:
                // Adds the download, transport, user and widget tables in the same order onCreate
                // uses.
                DownloadManager.getInstance(appContext).onCreate(db);
                createTransportTables(db);
                createWidgetTable(db);
            default:
                break;
        }
    }

}
