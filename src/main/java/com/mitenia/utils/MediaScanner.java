/*
 * Asks the Android media scanner to index one file. The constructor connects right away, the
 * connected callback submits the file's absolute path with no MIME type, and the completion
 * callback disconnects.
 */
package com.mitenia.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

	private MediaScannerConnection scanner;
	private File file;

	public MediaScanner(Context context, File file) {
		this.file = file;
		this.scanner = new MediaScannerConnection(context, this);
		this.scanner.connect();
	}

	@Override
	public void onMediaScannerConnected() {
		// The scan is only requested while the connection reports itself connected.
		if (scanner.isConnected()) {
			scanner.scanFile(file.getAbsolutePath(), null);
		}
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		scanner.disconnect();
	}

}
