/*
 * Works as a test screen for local music. One button asks the media scanner to index a fixed file
 * in the app's storage folder, and the scan callback then overwrites that file's artist and title
 * in the media store. Another button queries every external audio row and turns the rows into
 * MusicInfoDown items. Static helpers build album-art URIs, save a bitmap as PNG and capture the
 * window without the status bar. The scan callback reads appContext, which onCreate sets before
 * any button can fire.
 */
package com.mitenia.f002;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.belrimex.bean.MusicInfoDown;
import com.mitenia.utils.StorageUtils;

import com.mitenia.utils.PinyinUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BaiduSpeekActivity extends FiilBaseActivity implements View.OnClickListener {

    private TextView   textView1;
    private TextView   textView2;
    private TextView   textView3;
    private Context    appContext;
    private static final String TAG = "BaiduSpeekActivity";

    /**
     * Runs after the scanner has handled the file; a null uri means no media row was produced, so
     * nothing is updated. Otherwise fixed artist and title strings replace the scanned tags for
     * that row.
     */
    MediaScannerConnection.OnScanCompletedListener scanListener = new MediaScannerConnection.OnScanCompletedListener() {

        @Override
        public void onScanCompleted(String s, Uri uri) {
            ContentValues values = new ContentValues();
            if (uri == null) {
                return;
            }
            values.put(MediaStore.Audio.Media.ARTIST, "凤凰传奇");
            values.put(MediaStore.Audio.Media.TITLE, "我是一只小小鸟嘿嘿");
            appContext.getContentResolver().update(uri, values, null, null);
        }
    };

    private void scanMusicFile(Context context, String filePath) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, scanListener);
    }

    /**
     * Columns read by getMusicListCursor; each is looked up by name, so the order matters only for
     * the index notes.
     */
    private static String[] MUSIC_PROJECTION = new String[]{
        MediaStore.Audio.Media._ID,                 //0 歌曲ID
        MediaStore.Audio.Media.TITLE,               //1 歌曲标题
        MediaStore.Audio.Media.DATA,                //2 数据
        MediaStore.Audio.Media.ALBUM_ID,            //3 专辑ID
        MediaStore.Audio.Media.ALBUM,               //4 专辑
        MediaStore.Audio.Media.ARTIST,              //5 艺术家
        MediaStore.Audio.Media.ARTIST_ID,           //6 艺术家ID
        MediaStore.Audio.Media.DURATION,            //7 持续时间
        MediaStore.Audio.Media.SIZE                 //8 大小
    };

    private static boolean saveBitmap(Bitmap pBitmap, String strName) {
        try {
            FileOutputStream fos = new FileOutputStream(strName);
            // PNG is lossless, so compress ignores the quality value of 90.
            pBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            // Returns true only when writing and closing succeed; a missing directory or an I/O
            // error is logged and yields false.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Uri getAlbumArtUri(long albumId) {
        Uri artworkUri = Uri.parse("content://media/external/audio/albumart");
        return ContentUris.withAppendedId(artworkUri, albumId);
    }


    public static ArrayList<MusicInfoDown> getMusicListCursor(Cursor cursor) {
        // A null cursor returns null rather than an empty list, so callers must check.
        if (cursor == null) {
            return null;
        }
        ArrayList<MusicInfoDown> list = new ArrayList<MusicInfoDown>();
        while (cursor.moveToNext()) {
            MusicInfoDown item = new MusicInfoDown();
            item.songId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
            item.albumId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
            item.albumName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
            item.albumArt = getAlbumArtUri(item.albumId) + "";
            item.duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
            item.musicName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
            item.artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
            item.artistId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            item.data = path;
            // The folder is the path up to its last separator, e.g. /sdcard/Music/a.mp3 gives
            // /sdcard/Music.
            item.folder = path.substring(0, path.lastIndexOf(File.separator));
            item.size = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
            item.isLocal = true;
            // The sort key is the uppercased first letter of the pinyin returned for the title's
            // first character, so every title must be non-empty.
            String head = PinyinUtils.toPinyin(item.musicName.charAt(0)).substring(0, 1);
            item.sort = head.toUpperCase();
            list.add(item);
        }
        // The cursor is closed here, so the caller cannot reuse it.
        cursor.close();
        return list;
    }

    public static Bitmap takeScreenShot(Activity activity) {
        //1.取得当前视图
        View view = activity.getWindow().getDecorView();
        // The drawing cache must be enabled and built before getDrawingCache returns the rendered
        // decor view.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        //2.获得截屏的bitmap
        Bitmap bitmap = view.getDrawingCache();
        //3.通过view可以取得状态栏高度
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        // The top edge of the visible frame equals the status bar height.
        int statusBarHeight = frame.top;
        Log.d("ScreenShot", "状态栏的高度为:" + statusBarHeight);
        //4.创建新的截屏
        return Bitmap.createBitmap(bitmap, 0, statusBarHeight, activity.getWindowManager().getDefaultDisplay().getWidth(), activity.getWindowManager().getDefaultDisplay().getHeight() - statusBarHeight);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api);
        // Stored for the scan callback, which runs later and outside these click handlers.
        appContext = this;

        textView1 = (TextView) findViewById(R.id.tv_baidu1);
        textView2 = (TextView) findViewById(R.id.tv_baidu2);
        textView3 = (TextView) findViewById(R.id.tv_baidu3);
        findViewById(R.id.btn_baidu2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is appended with no separator, so the path is valid only if the folder
                // string already ends with one.
                String filePath = StorageUtils.getBelriMexStore(true) + "我是一只小小鸟4444 - 凤凰传奇 - 107805.mp3";
                scanMusicFile(BaiduSpeekActivity.this, filePath);
            }
        });

        findViewById(R.id.btn_init).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cursor cursor = appContext.getContentResolver().query(
                    android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    MUSIC_PROJECTION, "", null, null);
                ArrayList<MusicInfoDown> list = getMusicListCursor(cursor);
                int size = list.size();
            }
        });


    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
