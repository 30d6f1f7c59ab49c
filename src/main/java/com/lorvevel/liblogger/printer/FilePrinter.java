/*
 * Writes log entries to a single file that init opens and destroy closes. On Android Q and later,
 * init inserts a MediaStore entry under a relative path and writes to the stream the content
 * resolver returns. On older versions it creates the directory and file itself and appends through
 * a FileOutputStream. print formats each entry by its type and hands it to logToFile, which picks
 * the stream with the same version check init used. getPrinterName returns the file name chosen in
 * init, so it is null until init succeeds.
 */
package com.lorvevel.liblogger.printer;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lorvevel.liblogger.LogInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * The instance about write log to file.
 * @see IPrinter
 */
public class FilePrinter implements IPrinter {
    /**
     * Used only to reach the content resolver on Q and later.
     */
    private Context mCtx;

    static final String TAG = "FilePrinter";

    /**
     * On Q and later this holds a MediaStore relative path; on older versions it holds an absolute
     * directory.
     */
    String mFolderPath;
    String mFileName;
    /**
     * True when init generated the file name; print then accepts every entry instead of only
     * entries targeted at this file.
     */
    boolean mIsDefaultLog;
    File mFile;
    /**
     * Opened only below Q; outputStream is opened only on Q and later, so exactly one of the two
     * is in use.
     */
    FileOutputStream mFos;

    private OutputStream outputStream;

    /**
     * The consturctor of FilePrinter.
     */
    public FilePrinter(Context context) {
        mCtx = context;
    }

    /**
     * Get printer name of file printer.
     * @return printer name
     */
    @Override
    public final String getPrinterName() {
        return mFileName;
    }

    /**
     * Initialize object of log file.
     * @param fileDirectoryPath The directory of log file
     * @param configMap         Options: "folder_name", "file_name", "device_name"
     * @return true if the log file was opened
     */
    @Override
    public final boolean init(String fileDirectoryPath, @NonNull HashMap<String, String> configMap) {
        mFolderPath = fileDirectoryPath;
        return init(configMap);
    }

    /**
     * Initialize object of log file.
     * Without a folder path the default log directory is used:
     * {Documents directory}/Lorvevel/Log/.
     *
     * @param configMap Options: "folder_name", "file_name", "device_name"
     * @return true if the log file was opened
     */
    @Override
    public final boolean init(@NonNull HashMap<String, String> configMap) {
        boolean isOK = false;
        // Suffix of the form _yyyyMMdd_HHmmss, so generated names differ from one second to the
        // next.
        String curDateTime = "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Calendar.getInstance().getTime());

        // Format directory path
        if (mFolderPath == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mFolderPath = Environment.DIRECTORY_DOCUMENTS + File.separator + "Lorvevel" + File.separator + "Log" + File.separator;
            } else {
                mFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + "Lorvevel" + File.separator + "Log" + File.separator;
            }
        }

        // Format log file name
        String fileName = "";
        if (configMap.get("folder_name") != null) {
            String folderName = configMap.get("folder_name");
            // Appended with no separator after the path's trailing separator, so the default path
            // plus "app" gives ".../Log/app".
            mFolderPath += folderName;
        }

        // Precedence: file_name is used verbatim, with no timestamp or extension added. Otherwise
        // the name is device_name plus the timestamp plus ".txt", and failing that "LorvevelLog"
        // plus the timestamp plus ".txt".
        if (configMap.get("file_name") != null) {
            fileName = configMap.get("file_name");
            mIsDefaultLog = false;
        } else {
            if (configMap.get("device_name") != null) {
                fileName = configMap.get("device_name") + curDateTime + ".txt";
                mIsDefaultLog = true;
            } else {
                fileName = "LorvevelLog" + curDateTime + ".txt";
                mIsDefaultLog = true;
            }
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = mCtx.getContentResolver();
                ContentValues contentValues = new ContentValues();

                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME,fileName);
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,mFolderPath);
                // Creates a new external MediaStore row, and the output stream is opened on the
                // uri it returns.
                Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"),contentValues);

                outputStream = resolver.openOutputStream(uri);
            } else {
                File folder = new File(mFolderPath);
                if(!folder.exists()) {
                    folder.mkdirs();
                }

                // Create a log file with file name
                mFile = new File(mFolderPath, fileName);
                if(!mFile.exists()) {
                    mFile.createNewFile();
                }

                // Append mode extends an existing file of the same name instead of truncating it.
                mFos = new FileOutputStream(mFile, true);
            }

            // Set only after a stream opened, so on any exception the name keeps its previous
            // value and false is returned.
            mFileName = fileName;
            isOK = true;
        } catch (Exception e) {
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            Log.e("Lorvevel-Exception", errors.toString());
        }

        return isOK;
    }

    /**
     * Print log information into log file.
     * @param logInfo
     */
    @Override
    public final void print(@NonNull LogInfo logInfo) {
        String msg;

        // A custom-named file accepts only entries whose target printer name equals its file name.
        // Level-based entries carry no such target unless LogInfo sets one.
        if(false == mIsDefaultLog && !Objects.equals(logInfo.getTargetPrinterName(), mFileName)) {
            return;
        }

        switch (logInfo.getLogType()) {
            case TEXT:
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HH:mm:ss.SSS", Locale.US);
                // One line per entry: timestamp, "--", tag, ":", text and a newline.
                msg = sdf.format(logInfo.getTimeStamp()) + "--" + logInfo.getTag() + ":" + logInfo.getText() + "\n";
                logToFile(msg);
                break;
            case BINARY:
                // Raw bytes are written unchanged, with no timestamp, tag or newline.
                logToFile(logInfo.getRaw());
                break;
            case STRUCTED_LOG:
                SimpleDateFormat sdfStructed = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS", Locale.US);
                msg = "time = " + sdfStructed.format(logInfo.getTimeStamp()) + ", ";
                msg += "level = " + logInfo.getLogLevelText();
                // An empty tag drops the tag field, leaving "time = ..., level = ..., " followed
                // by the text.
                if (logInfo.getTag().length() > 0) {
                    msg += ", tag = " + logInfo.getTag();
                }
                msg += ", " + logInfo.getText() + "\n";
                logToFile(msg);
                break;
            default:
                break;
        }
    }

    /**
     * Destory instance and free resource.
     */
    @Override
    public final void destroy() {
        try {
            // Closes whichever stream init opened; the null checks cover an init that never
            // succeeded.
            if (mFos != null) {
                mFos.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (Exception e) {
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            Log.e("Lorvevel-Exception", errors.toString());
        }
    }

    /**
     * Write log information to log file.
     * @param msg
     */
    final void logToFile(String msg) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // String.getBytes uses the platform default charset. Writing before init has
                // opened a stream throws inside the try, and the exception is only logged to
                // Logcat.
                outputStream.write(msg.getBytes());
            } else {
                mFos.write(msg.getBytes());
            }
        } catch (Exception e) {
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            Log.e("Lorvevel-Exception", errors.toString());
        }
    }

    /**
     * Write log information to log file.
     * @param logData
     */
    final void logToFile(byte[] logData) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Mirrors the text overload so that binary entries go to the same stream.
                outputStream.write(logData);
            } else {
                mFos.write(logData);
            }
        } catch (Exception e) {
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            Log.e("Lorvevel-Exception", errors.toString());
        }
    }
}
