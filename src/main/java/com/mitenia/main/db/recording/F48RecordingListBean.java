package com.mitenia.main.db.recording;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.garnevo.sdk.resp.DeviceAudioFile;

/**
 * 录音列表的一条记录 (表 tab_recording_list). 耳机内尚未下载的录音只在列表中, 带 deviceAudioFile, 不入库
 */
@Entity(tableName = "tab_recording_list")
public class F48RecordingListBean implements Cloneable {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String uid;
    private long recordingTime;//录音开始时间
    private long recordingDuration;//录音时长
    private int type;//录音类型, 见 RecordingTab
    private String recordingTitle;
    private String recordingText;//转写文本
    private byte[] bytes;
    private String translateText;//翻译文本
    private byte[] translateBytes;
    private String address;//录音地点
    private String path;//录音文件路径
    private String translatePath;
    private String digestText;//摘要
    @Ignore
    private DeviceAudioFile deviceAudioFile;//耳机内的录音文件

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getRecordingTime() {
        return recordingTime;
    }

    public void setRecordingTime(long recordingTime) {
        this.recordingTime = recordingTime;
    }

    public long getRecordingDuration() {
        return recordingDuration;
    }

    public void setRecordingDuration(long recordingDuration) {
        this.recordingDuration = recordingDuration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRecordingTitle() {
        return recordingTitle;
    }

    public void setRecordingTitle(String recordingTitle) {
        this.recordingTitle = recordingTitle;
    }

    public String getRecordingText() {
        return recordingText;
    }

    public void setRecordingText(String recordingText) {
        this.recordingText = recordingText;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public String getTranslateText() {
        return translateText;
    }

    public void setTranslateText(String translateText) {
        this.translateText = translateText;
    }

    public byte[] getTranslateBytes() {
        return translateBytes;
    }

    public void setTranslateBytes(byte[] translateBytes) {
        this.translateBytes = translateBytes;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTranslatePath() {
        return translatePath;
    }

    public void setTranslatePath(String translatePath) {
        this.translatePath = translatePath;
    }

    public String getDigestText() {
        return digestText;
    }

    public void setDigestText(String digestText) {
        this.digestText = digestText;
    }

    public DeviceAudioFile getDeviceAudioFile() {
        return deviceAudioFile;
    }

    public void setDeviceAudioFile(DeviceAudioFile deviceAudioFile) {
        this.deviceAudioFile = deviceAudioFile;
    }

    /**
     * 耳机内尚未下载的录音
     */
    public boolean isEarAudio() {
        return deviceAudioFile != null;
    }

    @NonNull
    @Override
    public F48RecordingListBean clone() {
        try {
            return (F48RecordingListBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
