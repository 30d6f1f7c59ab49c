package com.mitenia.main.recording.view;

/**
 * 录音占位符
 */
public class RecordingPlaceholder {
}
