/*
 * Accepts online-log frames and passes every frame that passes the length checks to addLogBytes.
 * Frames of two recognised types also have their payload converted to text for addTextureLine. Raw
 * bytes go to a log file through logToFile. createLogFile must run first: it opens a MediaStore
 * stream on Android 10 and later, or an appending FileOutputStream on older versions. logToFile
 * and stop pick the same branch by SDK level and do nothing while that branch's stream is null;
 * stop flushes and closes it.
 */
package com.lorvevel.liblogdump.onlinedump;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.lorvevel.liblogdump.AbstractLogParser;
import com.lorvevel.libutils.Converter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class OnlineLogFileParser extends AbstractLogParser {
    static final String TAG6 = "OnlineLogParser";
    private LoggerList<Byte> logBuffer = null;
    /**
     * Count of leading payload bytes that parsingTextureLog skips before converting the rest to
     * text.
     */
    private int headerLength = 10;

    /**
     * Output for Android 10 and later; it stays null until createLogFile opens it, and an
     * IOException there leaves it unchanged.
     */
    private OutputStream contentStream;
    private File logFile = null;
    /**
     * Output for older Android versions; it stays null until createLogFile opens it on that
     * branch.
     */
    private FileOutputStream fileStream = null;

    @Override
    public final void createLogFile(Context context, String folderName, String newLogFileDstName){
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ){ //Android 10
                String relativeLocation = Environment.DIRECTORY_DOCUMENTS
                        + File.separator + "Acme" + File.separator + "Dump" + File.separator + folderName + File.separator;

                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, newLogFileDstName);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);
                Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);
                // The stream opened on the inserted Uri is the one that logToFile writes to and
                // stop closes.
                contentStream = resolver.openOutputStream(uri);
            } else{
                String filepath = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS))
                        + File.separator + "Acme" + File.separator + "Dump" + File.separator + folderName + File.separator;
                File dirFile = new File(filepath);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                logFile = new File(filepath, newLogFileDstName);
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }
                // Append mode means that an existing file with this name keeps its contents, and
                // new log data goes after them.
                fileStream = new FileOutputStream(logFile, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void renameLogfile(String origName, String newName) {
    }
    @Override
    public final String getNewLogFileName(){
        return null;
    }


    @Override
    public final void logToFile(byte[] data) {
        try {
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ){ //Android 10
                if (contentStream == null)
                    return;

                contentStream.write(data);
            }
            else{
                if (fileStream == null)
                    return;


                fileStream.write(data);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG6, "FileNotFoundException: " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG6, "IOException 2: " + e.getMessage());
        }
    }

    @Override
    public final boolean parseRxDataToQueue(byte[] rxData){
        if (rxData == null || rxData.length < 6)
            return false;
        // The length field at bytes 2-3 counts 2 more than the payload, which starts at offset 6.
        // For example, a value of 12 gives a 10-byte payload, which needs rxData to be at least 16
        // bytes long.
        int payloadLength = Converter.bytesToShort(rxData[3], rxData[2]) - 2;
        // Negative or overlong lengths reject the frame before the copy, so arraycopy stays within
        // rxData.
        if (payloadLength < 0 || payloadLength > rxData.length - 6)
            return false;
        byte[] payload = new byte[payloadLength];
        System.arraycopy(rxData, 6, payload, 0, payload.length);

        // The whole frame, header included, goes to addLogBytes for every accepted frame, whether
        // or not its type is turned into text below.
        addLogBytes(rxData);

        //Texture Format Log
        if(rxData[4]==0x10 && rxData[5]==0x0F)
            parsingTextureLog(payload);
        else if(rxData[4]==0x40 && rxData[5]==0x0F)
            parsingTextureLog(payload);

        // True means only that the frame passed the length checks; it is returned even when bytes
        // 4-5 match neither 0x10 0x0F nor 0x40 0x0F.
        return true;
    }

    /**
     * Synchronized on this parser, so concurrent callers hand text lines to addTextureLine one at
     * a time.
     */
    public final synchronized void parsingTextureLog(byte[] data){
        String logData = null;
        // Payloads shorter than the 10-byte header are dropped; a payload of exactly 10 bytes
        // passes a zero-length array to the converter.
        if (data == null || data.length < headerLength)
            return;
        byte[] payload = new byte[data.length - headerLength];
        System.arraycopy(data, headerLength, payload, 0, payload.length);
        logData = Converter.hexToAsciiString(payload);

        addTextureLine(logData);
    }

    @Override
    public final void stop() {
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ){ //Android 10
                // Only the current SDK branch's stream is closed, and the field is not cleared, so
                // a later logToFile writes to the closed stream and lands in the IOException
                // handler.
                if (contentStream != null) {
                    contentStream.flush();
                    contentStream.close();
                }
            }
            else{
                if (fileStream != null) {
                    fileStream.flush();
                    fileStream.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG6, "FileNotFoundException: " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG6, "IOException 2: " + e.getMessage());
        }
    }


}
