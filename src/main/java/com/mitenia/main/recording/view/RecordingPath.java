/*
 * Wraps a single mutable file path string with a getter and a setter.
 */
package com.mitenia.main.recording.view;

public class RecordingPath {
    private String filePath;

    public RecordingPath(String filePath) {
        this.filePath = filePath;
    }

    public String getPath() {
        return filePath;
    }

    public void setPath(String filePath) {
        this.filePath = filePath;
    }
}
