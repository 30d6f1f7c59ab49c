package com.garnevo.sdk.resp;

import java.util.Arrays;

/**
 * 耳机内的录音文件
 */
public class DeviceAudioFile {
    private String fileName;
    private int fileSize;
    /**
     * 1 = addressed by id, otherwise by name
     */
    private int fileType;
    private byte[] fileId;
    private int fileChannel;

    public DeviceAudioFile(String fileName, int fileSize) {
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public byte[] getFileId() {
        return fileId;
    }

    public void setFileId(byte[] fileId) {
        this.fileId = fileId;
    }

    public int getFileChannel() {
        return fileChannel;
    }

    public void setFileChannel(int fileChannel) {
        this.fileChannel = fileChannel;
    }

    @Override
    public String toString() {
        return "DeviceAudioFile{fileName=" + fileName + ", fileSize=" + fileSize + ", fileType=" + fileType
                + ", fileId=" + Arrays.toString(fileId) + ", fileChannel=" + fileChannel + "}";
    }
}
