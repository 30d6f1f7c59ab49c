/*
 * Writes raw 256-byte log blocks taken from received packets into one dump file, then renames that
 * file using model and date text stored in its first block. createLogFile opens the output, and
 * parseRxDataToQueue queues each block through addLogBytes and addTextureLine. logToFile appends
 * bytes to whichever stream the SDK check selected, stop flushes and closes it, and renameLogfile
 * reads the header back to build the final name. Every method repeats the same SDK check, so state
 * set up for one storage path is never read by the other.
 */
package com.lorvevel.liblogdump.logfile;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.lorvevel.liblogdump.AbstractLogParser;
import com.lorvevel.libutils.ByteUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stores 256-byte log blocks under Documents/Lorvevel/Dump/<sourcePath>. It uses MediaStore above
 * API level Q and a plain file otherwise, then renames the file from header fields.
 */
public class LogDumpParser extends AbstractLogParser {
    static final String TAG5 = "LogDumpParser";

    /**
     * Used only when the SDK level is Q or lower.
     */
    private File legacyFile = null;
    private FileOutputStream legacyStream = null;

    /**
     * Used only above Q: mediaUri identifies the MediaStore entry, and context is kept so
     * renameLogfile can reach its content resolver.
     */
    private OutputStream outputStream;
    private Uri mediaUri = null;
    private Context context = null;

    /**
     * Null until renameLogfile builds a name, so getNewLogFileName returns null before then.
     */
    private String newFileName;

    @Override
    public final void createLogFile(Context context, String sourcePath, String filename) {
        this.context = context;

        try {
            // Q is API 29, so the MediaStore path serves API 30 and later.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) { // ContentUri
                String folderPath = Environment.DIRECTORY_DOCUMENTS + File.separator +
                        "Lorvevel" + File.separator +
                        "Dump" + File.separator + sourcePath + File.separator;
                // Create the output stream using the content resolver
                ContentResolver contentResolver = this.context.getContentResolver();
                ContentValues values = new ContentValues();
                // filename is only the entry's first display name; renameLogfile replaces it
                // later.
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, folderPath);
                // RELATIVE_PATH places the entry in Documents/Lorvevel/Dump/<sourcePath>/.
                mediaUri = contentResolver.insert(MediaStore.Files.getContentUri("external"), values);
                // This stream on the new Uri is the one logToFile and stop use.
                outputStream = contentResolver.openOutputStream(mediaUri);
            } else { // FileUri
                String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator +
                        "Lorvevel" + File.separator +
                        "Dump" + File.separator + sourcePath + File.separator;
                File actfileFolder = new File(folderPath);
                if (!actfileFolder.exists()) {
                    actfileFolder.mkdirs();
                }

                legacyFile = new File(folderPath, filename);

                if (!legacyFile.exists()) {
                    legacyFile.createNewFile();
                }

                // Opened in append mode, so an existing file with this name keeps its contents.
                legacyStream = new FileOutputStream(legacyFile, true);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String getNewLogFileName() {
        return newFileName;
    }

    @Override
    public final void logToFile(byte[] bytes) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) { // ContentUri
                if (outputStream == null) {
                    return; // File not ready at this moment.
                }
                outputStream.write(bytes);
            } else { // FileUri
                if (legacyStream == null) {
                    return; // File not ready at this moment.
                }
                legacyStream.write(bytes);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG5, "FileNotFoundException: " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG5, "IOException 2: " + e.getMessage());
        }
    }

    @Override
    public final void renameLogfile(String filename, String sourcePath) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) { // ContentUri
            if (mediaUri == null) {
                return;
            }
            try {
                // Open the file associated with the MediaStore Uri
                ContentResolver contentResolver = context.getContentResolver();
                InputStream inputStream = contentResolver.openInputStream(mediaUri);
                // Read the header from the input stream and close it
                byte[] buffer = new byte[256];
                inputStream.read(buffer);
                inputStream.close();
                newFileName = buildFileName(buffer, filename);
                // Rename the file
                ContentValues updateValues = new ContentValues();
                updateValues.put(MediaStore.MediaColumns.DISPLAY_NAME, newFileName);
                // Only DISPLAY_NAME changes; the Uri and folder stay the same.
                contentResolver.update(mediaUri, updateValues, null, null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else { // FileUri
            if (legacyFile == null) {
                return;
            }
            try {
                // Rebuilt from the sourcePath passed here, so the renamed file goes to that
                // folder.
                String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator +
                        "Lorvevel" + File.separator +
                        "Dump" + File.separator + sourcePath + File.separator;
                byte[] header = new byte[256];
                BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(legacyFile));
                bufferedInputStream.read(header, 0, header.length);
                bufferedInputStream.close();
                newFileName = buildFileName(header, filename);
                File newFile = new File(folderPath, newFileName);
                legacyFile.renameTo(newFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final boolean parseRxDataToQueue(byte[] rxBuf) {
        // Needs a 14-byte header plus a full 256-byte block; e.g. a 300-byte buffer yields bytes
        // 14 to 269, and the rest is ignored.
        if (rxBuf == null || rxBuf.length < 14 + 256) {
            return false;
        }
        byte[] bytes = new byte[256];
        System.arraycopy(rxBuf, 14, bytes, 0, 256);

        addLogBytes(bytes);
        String valueStr = ByteUtils.byte2HexStr(bytes);
        addTextureLine(valueStr);

        return true;
    }

    /**
     * Builds <prefix>_<model>_<date>.<ext>: model comes from bytes 63-110 and date from bytes
     * 111-158, with '/', ':' and ' ' removed from the date. trim also strips NUL padding, because
     * it drops every char up to U+0020.
     */
    private String buildFileName(byte[] bytes, String filename) {
        byte[] model = new byte[48];
        byte[] date = new byte[48];

        System.arraycopy(bytes, 63, model, 0, 48);
        System.arraycopy(bytes, 111, date, 0, 48);


        String modelStr = new String(model);
        String dateStr = (new String(date)).replace("/", "");
        dateStr = dateStr.replace(":", "");
        dateStr = dateStr.replace(" ", "");

        // The prefix is the text before the first '_' and the extension is the text after the
        // first '.'; e.g. LOG_tmp.bin gives LOG and bin. A filename without a '.' makes
        // filenameFormat[1] throw.
        String[] filenameArray = filename.split("_");
        String[] filenameFormat = filename.split("\\.");

        String newFileName = filenameArray[0] + "_" + modelStr.trim() + "_" + dateStr.trim() + "." + filenameFormat[1];

        return newFileName;
    }

    @Override
    public final void stop() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) { // ContentUri
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } else { // FileUri
                if (legacyStream != null) {
                    legacyStream.flush();
                    legacyStream.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG5, "FileNotFoundException: " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG5, "IOException 2: " + e.getMessage());
        }
    }
}
