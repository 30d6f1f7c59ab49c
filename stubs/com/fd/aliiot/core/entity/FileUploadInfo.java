// Stand-in for the fd.aliiot IoT SDK's com.fd.aliiot.core.entity.FileUploadInfo (vendor SDK, not
// served): the description of a file to upload.
package com.fd.aliiot.core.entity;

public class FileUploadInfo {

    private int fileSize;
    private String fileName;
    private String conflictStrategy;
    private String initUid;
    private ExtraParams extraParams;

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setConflictStrategy(String conflictStrategy) {
        this.conflictStrategy = conflictStrategy;
    }

    public void setInitUid(String initUid) {
        this.initUid = initUid;
    }

    public void setExtraParams(ExtraParams extraParams) {
        this.extraParams = extraParams;
    }
}
