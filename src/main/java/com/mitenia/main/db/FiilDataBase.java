package com.mitenia.main.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.mitenia.application.FiilApplication;
import com.mitenia.main.db.recording.F48RecordingListBean;
import com.mitenia.main.db.recording.RecordingDao;

/**
 * 应用数据库, 实现见 FiilDataBase_Impl
 */
@Database(entities = {F48RecordingListBean.class}, version = 1, exportSchema = false)
public abstract class FiilDataBase extends RoomDatabase {
    private static final String DATABASE_NAME = "fiil_database.db";
    private static volatile FiilDataBase instance;

    public static FiilDataBase getInstance() {
        if (instance == null) {
            synchronized (FiilDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(FiilApplication.appContext, FiilDataBase.class, DATABASE_NAME).build();
                }
            }
        }
        return instance;
    }

    public abstract RecordingDao f48RecordingDao();
}
