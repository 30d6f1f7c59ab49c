/*
 * Declares an empty class with no fields or methods.
 */
package com.mitenia.main.recording.view;

public class RecordingMarker {
}
