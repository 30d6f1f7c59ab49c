/*
 * Pairs a record id with a new name for that record, read through getId and getRename and changed
 * with the matching setters.
 */
package com.mitenia.main.recording.view;

public class RecordRename {
    private long recordId;
    private String newName;

    public RecordRename(long recordId, String newName) {
        this.recordId = recordId;
        this.newName = newName;
    }

    public long getId() {
        return recordId;
    }

    public String getRename() {
        return newName;
    }

    public void setId(long recordId) {
        this.recordId = recordId;
    }

    public void setRename(String newName) {
        this.newName = newName;
    }
}
