/*
 * Wraps a StringBuilder that collects text, filled from a UTF-8 stream by convert, and lets
 * callers clear and reuse the same builder.
 */
package com.mitenia.doorstore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TextStreamBuffer {
    private StringBuilder builder;

    public TextStreamBuffer() {
        this.builder = new StringBuilder();
    }

    public TextStreamBuffer(String str) {
        this.builder = new StringBuilder(str);
    }

    public static TextStreamBuffer convert(InputStream inputStream) throws
            IOException {
        TextStreamBuffer textBuffer = new TextStreamBuffer();
        // A null stream yields an empty buffer rather than an error.
        if (inputStream != null) {
            char[] charBuffer = new char[1024];
            try {
                BufferedReader reader = new BufferedReader(new
                        InputStreamReader(inputStream, "UTF-8"));
                int n;
                while ((n = reader.read(charBuffer)) != -1) {
                    textBuffer.getBuilder().append(charBuffer, 0, n);
                }
            } finally {
                inputStream.close();
            }
        }
        return textBuffer;
    }

    public StringBuilder getBuilder() {
        return builder;
    }

    /**
     * Clears the same builder in place, so any reference obtained from getBuilder also sees the
     * empty contents.
     */
    public StringBuilder newBuilder() {
        builder.setLength(0);
        return builder;
    }
}
