/*
 * Keeps one cached file path per pair of song id and quality in a SQLite table, with static calls
 * to create the table and to insert, look up, update and delete rows. Every call except
 * createTable opens its own writable database through FiilDatabaseHelper and closes it before
 * returning, so callers hold no connection between calls. Rows are always matched on id and
 * quality together.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MusicCacheTable
{
    //缓存音乐全部信息表：id,quality,path歌曲路径

    public static final String TABLE_NAME = "cache_music_table";
    public static final String ID_COLUMN = "_id";
    public static final String QUALITY_COLUMN = "quality";
    public static final String PATH_COLUMN = "path";

    /**
     * The columns carry no key or unique constraint, so the table accepts repeated id and quality
     * pairs.
     */
    public static void createTable(SQLiteDatabase db)
    {
        String sql = "create table " + TABLE_NAME + "(" + ID_COLUMN
                + " INTEGER, " + QUALITY_COLUMN
                + " INTEGER, " + PATH_COLUMN
                + " TEXT)";
        db.execSQL(sql);
    }

    public static void deleteData(Context mContext, int id, int quality)
    {
        SQLiteDatabase db = new FiilDatabaseHelper(mContext).getWritableDatabase();
        // Both numbers are bound as text. SQLite applies the INTEGER column affinity before
        // comparing, so id 7 and quality 2 match the row written by inserData(ctx, 7, 2, path).
        db.delete(TABLE_NAME, "_id = ? and quality = ?", new String[]{id + "", quality + ""});
        db.close();
    }

    public static String getDataPath(Context mContext, int id, int quality)
    {
        SQLiteDatabase db = new FiilDatabaseHelper(mContext).getWritableDatabase();
        db.beginTransaction();

        Cursor cursor = null;

        try
        {
            cursor = db.query(TABLE_NAME, null, "_id = ? and quality = ?",
                    new String[]{String.valueOf(id),String.valueOf(quality)}, null, null, null);
            // If the query throws, success is never marked and the cursor stays null, so the
            // method falls through and returns null.
            db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (cursor != null)
        {
            // Only the first matching row is read. The cursor, transaction and database are closed
            // before its path is returned. A row stored without a path also yields null here.
            while (cursor.moveToNext())
            {
                String path = cursor.getString(cursor.getColumnIndex(PATH_COLUMN));
                cursor.close();
                db.endTransaction();
                db.close();
                return path;
            }
            cursor.close();
        }

        db.endTransaction();
        db.close();
        return null;
    }

    public static void inserData(Context mContext, int id, int quality, String path)
    {
        SQLiteDatabase db = new FiilDatabaseHelper(mContext).getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(ID_COLUMN, id);
        values.put(QUALITY_COLUMN, quality);
        // Leaving the path out stores NULL in that column, which getDataPath later returns as
        // null.
        if (path != null)
        {
            values.put(PATH_COLUMN, path);
        }

        db.beginTransaction();

        try
        {
            db.insert(TABLE_NAME, null, values);
            db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        db.endTransaction();
        db.close();
    }

    public static void updateData(Context mContext, int id, int quality, String path)
    {
        SQLiteDatabase db = new FiilDatabaseHelper(mContext).getWritableDatabase();
        ContentValues values = new ContentValues();

        // Only the path column changes, and a null path clears it. If no row matches, nothing is
        // changed and nothing is inserted.
        values.put(PATH_COLUMN, path);

        db.beginTransaction();
        try
        {
            db.update(TABLE_NAME, values, "_id = ? and quality = ?", new String[]{id + "", quality + ""});
            db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Ending without setTransactionSuccessful rolls back the change when the update threw.
        db.endTransaction();
        db.close();
    }
}
