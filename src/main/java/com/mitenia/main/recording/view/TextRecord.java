/*
 * Mutable pair of a numeric id and a text string, set through the constructor and changeable later
 * with setters.
 */
package com.mitenia.main.recording.view;

public class TextRecord {
    private long id;
    private String content;

    public TextRecord(long id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }
}
