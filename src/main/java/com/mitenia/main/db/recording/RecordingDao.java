package com.mitenia.main.db.recording;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * 录音列表 (tab_recording_list) 的读写, 实现见 RecordingDaoImpl
 */
@Dao
public interface RecordingDao {
    @Insert
    void insertRecord(F48RecordingListBean bean);

    @Delete
    void deleteRecording(F48RecordingListBean bean);

    @Delete
    void deleteRecordings(F48RecordingListBean... bean);

    @Update
    void updateRecording(F48RecordingListBean bean);

    @Query("SELECT * FROM tab_recording_list ORDER BY recordingTime ASC")
    List<F48RecordingListBean> queryTimeListAsc();

    @Query("SELECT * FROM tab_recording_list ORDER BY recordingTime DESC")
    List<F48RecordingListBean> queryTimeListDesc();

    @Query("SELECT * FROM tab_recording_list ORDER BY recordingDuration ASC")
    List<F48RecordingListBean> queryDurationListAsc();

    @Query("SELECT * FROM tab_recording_list ORDER BY recordingDuration DESC")
    List<F48RecordingListBean> queryDurationListDesc();

    @Query("SELECT * FROM tab_recording_list WHERE type = :type ORDER BY recordingTime ASC")
    List<F48RecordingListBean> queryTypeTimeListAsc(int type);

    @Query("SELECT * FROM tab_recording_list WHERE type = :type ORDER BY recordingTime DESC")
    List<F48RecordingListBean> queryTypeTimeListDesc(int type);

    @Query("SELECT * FROM tab_recording_list WHERE type = :type ORDER BY recordingDuration ASC")
    List<F48RecordingListBean> queryTypeDurationListAsc(int type);

    @Query("SELECT * FROM tab_recording_list WHERE type = :type ORDER BY recordingDuration DESC")
    List<F48RecordingListBean> queryTypeDurationListDesc(int type);

    @Query("SELECT * FROM tab_recording_list WHERE recordingText LIKE :keyword OR recordingTitle LIKE :keyword")
    List<F48RecordingListBean> searchKeyword(String keyword);

    @Query("SELECT * FROM tab_recording_list WHERE path=:filePath")
    F48RecordingListBean queryPathBean(String filePath);
}
