/*
 * Singleton that runs the app's data exchanges with the connected earphone: firmware (OTA) upload,
 * reading the full and favourite music lists, writing the favourite list, and fetching offline
 * sport records, which are then uploaded over HTTP. The working flag lets only one exchange start
 * at a time; each public entry point returns at once while it is set, and the SDK callbacks clear
 * it. The OTA upload is driven by events on the FileTransferCallback stored in writeList. A shared
 * three-second watchdog, restarted on every step, reports a stall through that callback or through
 * readList, depending on read and writingFile. Set context through setGaiaServer before any
 * exchange, because callbacks cast it to BlueToothService to log and broadcast state.
 */
package com.mitenia.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.mitenia.bean.CaratProDataBean;
import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.DeviceCommand;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.bean.MusicFileInformation;
import com.zaldevio.sdk.commandinterface.CommandMapListener;
import com.zaldevio.sdk.commandinterface.CommandWriteListener;
import com.zaldevio.sdk.commandinterface.MusicFileListener;
import com.zaldevio.sdk.manager.FiilManager;

import app.lorvara.callback.RequestCallback;
import app.database.MusicDatabase;
import http.HttpResJson;

import app.lorvara.callback.FileTransferCallback;
import app.lorvara.callback.FileReadCallback;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothDataManager implements Contants {

    /**
     * Tells the watchdog to report a stall through readList rather than writeList; read paths set
     * it true, and setUpdateFile takes it from its argument.
     */
    private boolean read;
    /**
     * 正在进行数据传输
     */
    private boolean working = false;
    /**
     * Read-side callback; the watchdog and the read response handlers call into it, and the
     * watchdog does not check it for null.
     */
    private FileReadCallback readList;
    /**
     * Write-side callback; setUpdateFile replaces it with the OTA state machine, and the write
     * response handlers forward device replies to it.
     */
    private FileTransferCallback writeList;
    /**
     * Byte length of the file the device is about to send, taken from the open-read reply.
     */
    private int readSize;
    private InputStream inputStream;
    /**
     * Set to true when the watchdog fires; nothing in this class clears it, so callers reset it
     * through setReadError.
     */
    private boolean readError = false;
    /**
     * The Timer is created on first use and kept until setWorking(false) cancels and drops it; a
     * cancelled java.util.Timer cannot schedule again, so that drop is what lets the next watchdog
     * create a new one.
     */
    private Timer timer;
    /**
     * The single pending watchdog task; each restart cancels the previous one, so only the latest
     * step's deadline counts.
     */
    private TimerTask timerTask;
    private Context context;
    /**
     * Read progress in whole percent, 0 to 100, taken from the SDK's fractional progress.
     */
    private int readPro;
    /**
     * Number of 240-byte packets needed for readSize, rounded up.
     */
    private int totalPackets = 0;
    /**
     * True only while the full music list is being read.
     */
    private boolean all = false;
    /**
     * True from the start of an OTA upload until the device closes the file, so that a watchdog
     * timeout during that time reaches writeList.
     */
    private boolean writingFile = false;
    /**
     * Set when a favourite-list read starts.
     */
    private long startTime = 0;

    private static int timeoutMillis = 2000;
    private UpdateFailListener updataFail;

    /**
     * Lazily created singleton; cleanUtils sets it to null so the next getInstance builds a new
     * manager with fresh state.
     */
    private static BluetoothDataManager instance;

    public boolean isWorking() {
        return working;
    }

    /**
     * Clearing the flag also cancels and drops the Timer, which stops any pending watchdog;
     * setting it to true leaves the Timer as it is.
     */
    public void setWorking(boolean working) {
        if (!working && timer != null) {
            timer.cancel();
        }
        if (working == false) {
            timer = null;
        }
        this.working = working;
    }

    /**
     * Closes the shared byte buffer held by NewBlueToothUtils and drops the singleton; a close
     * failure is only printed, and the singleton is dropped anyway.
     */
    public static void cleanUtils() {
        try {
            NewBlueToothUtils.getInstance().getBaos().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        instance = null;
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from creating two managers.
     */
    public static BluetoothDataManager getInstance() {
        if (instance == null) {
            synchronized (BluetoothDataManager.class) {
                if (instance == null) {
                    instance = new BluetoothDataManager();
                }
            }
        }
        return instance;
    }

    private BluetoothDataManager() {
    }


    public boolean isAll() {
        return all;
    }


    public void setRead(boolean read) {
        this.read = read;
    }

    public FileReadCallback getReadList() {
        return readList;
    }

    public void setReadList(FileReadCallback readList) {
        this.readList = readList;
    }

    public FileTransferCallback getWriteList() {
        return writeList;
    }

    public void setWriteList(FileTransferCallback writeList) {
        this.writeList = writeList;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Stores the context on this object, then returns the static instance, which is this same
     * object when called through getInstance().
     */
    public BluetoothDataManager setGaiaServer(Context context) {
        this.context = context;
        return this.getInstance();
    }

    public int getReadPro() {
        return readPro;
    }

    /**
     * 开始读取OTA升级文件
     *
     * @param mRead
     */
    public void setUpdateFile(boolean mRead, String path) throws Exception {
        // Start time for the upgrade-duration log written when sync mode closes, captured by the
        // callback below.
        long fileRoadTime = System.currentTimeMillis();
        read = mRead;
        working = true;
        writingFile = true;
        // Index of the next packet, wrapped in a one-element array so the anonymous callback can
        // change it; packets are counted from 1.
        final int[] drivePos = {1};
        final BufferedInputStream fileStream = new BufferedInputStream(new FileInputStream(new File(path)));
        // available() is taken as the file length here and is reported as "size" in every progress
        // event.
        final long fileSize = fileStream.available();
        final long[] fileProgress = {0l};
        // The callback is a state machine: syncModeSuccess sends the file header, openFileSuccess
        // sends packet 1, and each acknowledged writeSuccess sends the next packet. writeFinish
        // ends the transfer, closeFile clears writingFile, and syncModeClose stops the watchdog
        // and logs the duration.
        writeList = new FileTransferCallback() {
            @Override
            public void openFileSuccess(int command) {
                int[] sendByte = NewBlueToothUtils.getInstance().getSendDataByInputStream(fileStream, 7, drivePos[0]);
                // Each packet counts its length minus 5 toward the progress; event 34 carries the
                // total size and the running count so the UI can show a ratio.
                fileProgress[0] += sendByte.length - 5;
                Map<String, Long> map = new HashMap<>();
                map.put("size", fileSize);
                map.put("pro", fileProgress[0]);
                EventBus.getDefault().post(new CommandRequest(34, map));
            }

            @Override
            public void openFileError(int command) {
                // An open failure does not send an error event; it only restarts the watchdog, so
                // if the device stays silent the timeout's writeError(8) ends the upgrade.
                startTimeoutTimer();
            }

            @Override
            public void closeFile(byte[] mByte) {
                // Clearing writingFile first means that the watchdog started next, if it fires,
                // calls neither callback; it only sets readError and broadcasts state 3.
                writingFile = false;
                startTimeoutTimer();
            }

            @Override
            public void syncModeSuccess() throws Exception{
                ByteArrayOutputStream newData = new ByteArrayOutputStream();
                // Header layout: two bytes 7 and 2, a 4-byte big-endian length, then a byte 1, the
                // name length in bytes, and the name in UTF-16.
                byte[] otaVersion = {7, 2};
                newData.write(otaVersion);
                // Remaining bytes are read again here; before any packet is sent this equals the
                // size taken at the start.
                long fileSize = fileStream.available();
                byte[] fileSizeByte = new byte[4];
                // Writes the length most significant byte first; a length of 70000 (0x00011170)
                // gives bytes 00 01 11 70, with i = 0 filling the last slot.
                for (int i = 0; i < fileSizeByte.length; i++) {
                    fileSizeByte[fileSizeByte.length - 1 - i] = (byte) (fileSize >> (8 * i));
                }
                newData.write(fileSizeByte);
                byte[] fileNameByte = null;
                if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                    fileNameByte = "UPGRADE.HEX".getBytes("UTF-16");
                } else if(FiilManager.getInstance().isConnectFiilCaratPro()) {
                    fileNameByte = "f007_mcu.bin".getBytes("UTF-16");
                }
                // Java's UTF-16 encoding puts a 2-byte byte-order mark before 2 bytes per
                // character, so "UPGRADE.HEX" takes 24 bytes and "f007_mcu.bin" takes 26, both
                // below this 80-byte cap. Longer names are cut at 80 bytes so the length still
                // fits the single length byte.
                if (fileNameByte.length > 80) {
                    byte[] reset = new byte[80];
                    for (int i = 0; i < reset.length; i++) {
                        reset[i] = fileNameByte[i];
                    }
                    fileNameByte = reset;
                }
                // The length byte counts name bytes, byte-order mark included, not characters.
                byte[] fileNameSizeByte = {1, (byte) fileNameByte.length};
                newData.write(fileNameSizeByte);
                newData.write(fileNameByte);
                // Sends the header and arms the watchdog; the device's reply to the header is
                // expected to lead to openFileSuccess.
                NewBlueToothUtils.getInstance().arrayTransport(newData.toByteArray());
                startTimeoutTimer();
            }

            @Override
            public void syncModeClose() {
                // Only the task is cancelled here; the Timer is kept, and working is cleared
                // directly rather than through setWorking.
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                working = false;
                // The duration is whole seconds plus one, so 4500 ms is logged as 5; which pair of
                // log codes is used depends on the connected model.
                if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                    ((BlueToothService) context).saveLog("21096", "");
                    /**
                     * 对升级时间进行加减1秒操作
                     */
                    int time = (int) ((System.currentTimeMillis() - fileRoadTime) / 1000 + 1);
                    ((BlueToothService) context).saveLog("21095", String.valueOf(time));
                } else if(FiilManager.getInstance().isConnectFiilCaratPro()){
                    // Same rounding as the other model: elapsed milliseconds divided by 1000, then
                    // plus one.
                    int time = (int) ((System.currentTimeMillis() - fileRoadTime) / 1000 +1);
                    ((BlueToothService) context).saveLog("22322", "");
                    ((BlueToothService) context).saveLog("22321", String.valueOf(time));
                }
            }

            @Override
            public void writeFinish() {
                startTimeoutTimer();
                // Resets the packet index so that a new transfer with the same callback starts
                // again at packet 1.
                drivePos[0] = 1;
                EventBus.getDefault().post(new DeviceOperation(27));
            }

            @Override
            public void writeError(int error) {
                // Every write failure, including a failed acknowledgement and a timeout, reaches
                // the UI as event 36.
                EventBus.getDefault().post(new CommandRequest(36));
            }

            @Override
            public void writeSuccess(int dataCommand, byte[] mByte) {
                startTimeoutTimer();
                // The reply must confirm the packet just sent; if it does not, the transfer stops
                // with code -1 and sends nothing further.
                boolean mistake = NewBlueToothUtils.getInstance().getBooleanByArrayAndIndex(drivePos[0], mByte);
                if (!mistake) {
                    writeError(-1);
                    return;
                }
                // The next packet goes out only after the previous one is confirmed, so at most
                // one packet is in flight.
                drivePos[0]++;
                int[] sendByte = NewBlueToothUtils.getInstance().getSendDataByInputStream(fileStream, 7, drivePos[0]);
                // A null packet means nothing was left to read, so no progress event is sent; the
                // transfer then waits for the device's finish event or for the timeout.
                if (sendByte != null) {
                    fileProgress[0] += sendByte.length - 5;
                    Map<String, Long> map = new HashMap<>();
                    map.put("size", fileSize);
                    map.put("pro", fileProgress[0]);
                    EventBus.getDefault().post(new CommandRequest(34, map));
                }
            }
        };
        // Arms the watchdog so that an upgrade which never reaches syncModeSuccess still fails
        // after three seconds.
        startTimeoutTimer();
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }


    public int getReadSize() {
        return readSize;
    }

    public void setReadSize(int readSize) {
        this.readSize = readSize;
    }

    public boolean isReadError() {
        return readError;
    }

    public void setReadError(boolean readError) {
        this.readError = readError;
    }

    public void setReadPro(int readPro) {
        this.readPro = readPro;
    }

    /**
     * Restarts the three-second stall deadline that every transfer step relies on; the timeout
     * path sets readError. In read mode it clears working and reports ReadError(0, 8); otherwise
     * it reports writeError(8) only while a file is being written. In every case it broadcasts
     * state 3 when a context is set.
     */
    private void startTimeoutTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The task cancels itself before handling the timeout, so it runs no more than
                // once.
                timerTask.cancel();
                readError = true;
                // read takes priority: in read mode a timeout is reported as a read error even
                // while writingFile is set.
                if (read) {
                    working = false;
                    getReadList().ReadError(0, 8);

                } else if (writingFile) {
                    // Unlike the read branch, this branch does not clear working; the OTA
                    // writeError only posts an event.
                    getWriteList().writeError(8);
                }
                if (context != null) {
                    ((BlueToothService) context).sendDataingBoardReceiver(3);
                }
            }
        };
        // The delay is fixed at 3000 ms.
        timer.schedule(timerTask, 3000);
    }

    /**
     * 处理公共返回结果
     *
     * @param mByte
     */
    private void handleWriteResponse(byte[] mByte) {
        // A first byte of 0 means success; either way the integer decoded by NewBlueToothUtils
        // from the reply is passed to the callback, and on success the raw bytes are passed too.
        if (writeList != null) {
            if (mByte[0] == 0) {
                writeList.writeSuccess(NewBlueToothUtils.getInstance()
                        .getIntByArray(mByte), mByte);
            } else {
                writeList.writeError(NewBlueToothUtils.getInstance().getIntByArray(mByte));
            }
        }
    }


    private void handleWriteOpenResponse(byte[] mByte) {
        if (writeList != null) {
            // Byte 0 is the status and byte 1 is the command; a failure reports the status byte
            // instead of the command.
            if (mByte[0] == 0) {
                writeList.openFileSuccess(mByte[1]);
            } else {
                writeList.openFileError(mByte[0]);
            }
        }
    }

    /**
     * Returns i as a whole percentage of readSize, truncated toward zero.
     */
    private int computePercent(float i, float readSize) {
        int percent = 0;
        try {
            NumberFormat fmt = NumberFormat.getInstance();
            fmt.setMaximumFractionDigits(2);
            // The ratio is formatted with at most two decimals, then parsed back; 37 of 240 gives
            // 15.4166..., formatted as "15.42", then 15.
            String p = fmt.format(i / readSize * 100);
            // If the formatted text cannot be parsed as a float, the exception is printed and 0 is
            // returned.
            percent = (int) Float.valueOf(p).floatValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return percent;
    }

    private void handleReadResponse(byte[] mByte) {
        if (readList != null) {
            if (mByte.length <= 0) {
                readList.ReadFinish(mByte[1]);
            } else {
                // Byte 0 is the status and byte 1 the command; on success the whole reply goes to
                // the callback so it can extract the data.
                if (mByte[0] == 0) {
                    readList.ReadSuccess(mByte[1], mByte);
                } else {
                    readList.ReadError(mByte[1], mByte[0]);
                }

            }
        }
    }

    private void handleReadOpenResponse(byte[] mByte) {
        if (mByte.length < 6) {
            readList.openFileError(mByte[1]);
        } else if (readList != null) {
            if (mByte[0] == 0) {
                // Bytes 2 to 5 form an unsigned big-endian length; negative bytes are masked with
                // 0xff. For example 00 00 03 E8 gives 1000.
                int dataSize = (mByte[2] < 0 ? (mByte[2] & 0xff) : (int) mByte[2]) * 256 * 256 * 256 + (mByte[3] < 0 ? (mByte[3] & 0xff) : (int) mByte[3]) * 256 * 256 + (mByte[4] < 0 ? (mByte[4] & 0xff) : (int) mByte[4]) * 256 + (mByte[5] < 0 ? (mByte[5] & 0xff) : (int) mByte[5]);
                setReadSize(dataSize);
                // Rounds up to whole 240-byte packets: 1000 bytes is 4 full packets plus 40 bytes,
                // so 5; 960 bytes is exactly 4.
                if (dataSize % 240 > 0) {
                    totalPackets = dataSize / 240 + 1;
                } else {
                    totalPackets = dataSize / 240;
                }
                // readSize and totalPackets are set before the callback runs, so the callback can
                // already use them.
                readList.openFileSuccess(mByte[1]);
            } else {
                readList.openFileError(mByte[0]);
            }
        }
    }

    /**
     * 同步所有音乐数据
     *
     * @param isRead
     */

    public void getReadAllFileCommand(boolean isRead, final boolean isHavaAll) {
        // Reads the full track list from the device; when it ends, either chains into the
        // favourite-list read (isHavaAll) or asks the service to readAll. Nothing happens while
        // another exchange is running.
        if (isWorking()) {
            return;
        }
        working = true;
        all = true;
        read = isRead;
        // working and all are set before the SDK call, so a second call made while the list is
        // still arriving returns at once.
        FiilManager.getInstance().getAllList(true, new MusicFileListener() {
            @Override
            public void start() {

            }

            @Override
            public void end() {
                // working must be cleared before the favourite-list read is chained, because
                // getReadEnjoyCommand returns at once while working is set.
                working = false;
                all = false;
                ((BlueToothService) context).getObserveGaiaConnected().observerAllList(true);
                if (isHavaAll) {
                    getReadEnjoyCommand(true, true);
                } else {
                    ((BlueToothService) context).readAll();
                }
            }

            @Override
            public void onPro(float i) {
                // Treats i as a fraction, so 0.375 is stored and broadcast as 37.
                readPro = (int) (i * 100);
                ((BlueToothService) context).sendDataProgress(readPro);
            }

            @Override
            public void onResult(List<MusicFileInformation> musicInfoList) {
                MusicInfoSync.getInstance().getAllListInfo(context, musicInfoList);
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i) {
                // The error path clears working but not all; it queues DeviceCommand(1), logs the
                // SDK code with the ear type, and broadcasts state 3.
                working = false;
                if (context != null) {
                    MusicInfoManager.getInstanse().setContext(context)
                            .offer(new DeviceCommand(1));
                    ((BlueToothService) context).saveLog("21052", String.valueOf(i) + "," + FiilManager.getInstance().getDeviceInfo().getEarType());
                    ((BlueToothService) context).sendDataingBoardReceiver(3);
                }
            }
        });
    }

    /**
     * 同步最爱音乐数据
     *
     * @param isRead
     */
    public void getReadEnjoyCommand(boolean isRead, final boolean isHavaAll) {
        // Reads the favourite list by handing the device the tracks cached in MusicInfoManager; it
        // returns at once if another exchange is running.
        if (isWorking()) {
            return;
        }
        working = true;
        startTime = System.currentTimeMillis();
        read = isRead;
        List<MusicFileInformation> list = new ArrayList<>();
        // Each cached track is copied field by field into a new object, so the list passed to the
        // SDK holds separate objects from the cache.
        List<com.mitenia.bean.MusicFileInformation> base = MusicInfoManager.getInstanse().getAllMusicInfo();
        for (int i = 0; i < base.size(); i++) {
            MusicFileInformation m = new MusicFileInformation();
            com.mitenia.bean.MusicFileInformation music = base.get(i);
            list.add(m);
            m.setTitle(music.getTitle());
            m.setArtist(music.getArtist());
            m.setType(music.getType());
            m.setAlbumName(music.getAlbumName());
            m.setFolder(music.getFolder());
            m.setIndex(music.getIndex());
            m.setLocation(music.getLocation());
            m.setParent(music.getParent());
            m.setSize(music.getSize());
            m.setTag(music.getTag());
        }
        // The SDK's matches come back in onResult and are merged by MusicInfoSync; end then clears
        // working and notifies observers.
        FiilManager.getInstance().getEnjoyList(false, list, new MusicFileListener() {

            @Override
            public void start() {
            }

            // State 2 is broadcast here and again below for every device that is not a Carat Pro,
            // so those devices receive it twice.
            @Override
            public void end() {
                ((BlueToothService) context).sendDataingBoardReceiver(2);
                working = false;
                ((BlueToothService) context).getObserveGaiaConnected().observerEnjoyList(true);
                if (!FiilManager.getInstance().isConnectFiilCaratPro()) {
                    ((BlueToothService) context).sendDataingBoardReceiver(2);
                }
            }

            @Override
            public void onPro(float i) {
            }

            @Override
            public void onResult(List<MusicFileInformation> musicInfoList) {
                MusicInfoSync.getInstance().getEnjoyInfo(context, musicInfoList);
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i) {
                working = false;
                if (context != null) {
                    ((BlueToothService) context).sendDataingBoardReceiver(3);
                }
            }
        });
    }

    /**
     * 同步最爱音乐数据
     *
     * @param isRead
     */
    public void setEnjoyList(boolean isRead) throws IOException {
        // Writes the current user's favourite locations to the device and, on success, posts that
        // list to the server.
        if (isWorking()) {
            return;
        }
        working = true;
        read = isRead;
        // Favourites are looked up for the user id stored under "userIDforEAR".
        int[] enjoyLocation = MusicInfoManager.getInstanse().getEnjoyLocation(SpUtils.getInt(context, "userIDforEAR"));
        // An empty favourite list pauses playback, and the empty list is still written to the
        // device.
        if (enjoyLocation.length == 0) {
            FiilManager.getInstance().pause(null);
        }
        List<MusicFileInformation> list = new ArrayList<>();
        for (int i = 0; i < enjoyLocation.length; i++) {
            MusicFileInformation m = new MusicFileInformation();
            m.setLocation(enjoyLocation[i]);
            list.add(m);
        }
        // Each entry sent carries only its location; no other fields are filled in.
        FiilManager.getInstance().setEnjoyList(false, list, new CommandWriteListener() {
            @Override
            public void start() {

            }

            @Override
            public void onSuccess() {
                working = false;
                int enjoyId = SpUtils.getInt(context, "userIDforEAR");
                // A user id of 0 skips the upload, so only a logged-in user's list is posted.
                if (enjoyId != 0) {
                    com.mitenia.bean.EnjoyUpMusicInfo temp = MusicInfoManager.getInstanse().getEnjoyUpMusicInfo(enjoyId);
                    String enjoyMusic = JSON.toJSONString(temp);
                    Map<String, String> map = new HashMap<>();
                    map.put("oper", "1");
                    map.put("uid", String.valueOf(enjoyId));
                    map.put("music", enjoyMusic);
                    // The device is identified by the MD5 of its Bluetooth address rather than the
                    // raw address; the request is sent with code 123 and no callback.
                    map.put("mac", Md5Utils.getMD5Str(FiilManager.getInstance().getDeviceInfo().getBlueAddress()));
                    NetworkRequest.getInstance().requestByPost("http://app-server.example/core.fill", map, null, 123);
                }
            }

            @Override
            public void onError(int i) {
                working = false;
            }
        });
    }


    /**
     * Fetches one offline sport record. With isUp, each record is stored, and the method calls
     * itself to fetch the next, until the SDK reports success or an error; on an error the stored
     * backlog is uploaded. Without isUp, the single record gets map data, is stored, shown and
     * uploaded at once.
     */
    public void getOffLineData(final boolean isUp) {
        if (isWorking()) {
            return;
        }
        working = true;
        read = true;
        FiilManager.getInstance().getOffLineSportData(new CommandMapListener() {
            @Override
            public void result(Map map) {
                CaratProDataBean record = MusicInfoSync.getInstance().getOffLineData(context, map);
                // Upload mode only queues the record for storage (command 11); the upload happens
                // later, in onError.
                if (isUp) {
                    MusicInfoManager.getInstanse().setContext(context).offer(new DeviceCommand(11, record));
                    working = false;
                    // working is cleared before the recursive call so the guard at the top lets
                    // the next fetch through.
                    getOffLineData(isUp);
                } else {
                    ArrayList<CaratProDataBean> records = new ArrayList<>();

                    // Map processing must come before parseArrayData and storage so the stored and
                    // uploaded record carries the corrected track.
                    isUserMapData(record);
                    record.parseArrayData();

                    MusicInfoManager.getInstanse().setContext(context).offer(new DeviceCommand(11, record));
                    if (SportDataHelper.getInstance().getOnRefrshSportData() != null) {
                        SportDataHelper.getInstance().getOnRefrshSportData().onData(record);
                    }
                    records.add(record);
                    updataHeartData(records);
                }
                working = false;
            }

            @Override
            public void onSuccess() {
                working = false;
            }

            // On error in upload mode, every stored record not yet uploaded for the current user
            // is read back and sent in one request; in the other mode, listeners receive null to
            // show that nothing arrived.
            @Override
            public void onError(int i) {
                working = false;
                if (isUp) {
                    ArrayList<CaratProDataBean> records = new MusicDatabase(context).getNotUploadData(SpUtils.getInt(context, "userIDforEAR"), -1);
                    updataHeartData(records);
                } else {
                    if (SportDataHelper.getInstance().getOnRefrshSportData() != null) {
                        SportDataHelper.getInstance().getOnRefrshSportData().onData(null);
                    }
                }
            }
        });

    }

    /**
     * Replaces the record's route data with MapLocationManager's processed points: location,
     * speeds, corrected distance, per-second distance and total distance.
     */
    public void isUserMapData(CaratProDataBean record) {
        boolean sportHeartDoor = SpUtils.getBoolean(context, "sportheartdoor");
        String sportMode = SpUtils.getString(context, "sportmode");
        // A missing sport-mode preference is treated as walking.
        if (sportMode == null) {
            sportMode = "sportheartwalk";
        }
        // If MapLocationManager has no distance data yet, the record is left unchanged.
        if (MapLocationManager.getInstance().getDis() == null) {
            return;
        }
        // Walking and running are processed only when the "sportheartdoor" preference is false;
        // cycling is processed regardless of it, and any other mode leaves the record unchanged.
        if ("sportheartwalk".equals(sportMode) && !sportHeartDoor) {
            MapLocationManager.getInstance().dealwithPoints(record.getSps());
            record.setLocation(MapLocationManager.getInstance().getLocations());
            record.setSps(MapLocationManager.getInstance().getSpeeds());
            record.setCorrectValue(MapLocationManager.getInstance().getDis());
            record.setDis1s(MapLocationManager.getInstance().getDis());
            record.setTotalDistance(MapLocationManager.getInstance().getTotalDistance());
        } else if ("sportheartrun".equals(sportMode) && !sportHeartDoor) {
            MapLocationManager.getInstance().dealwithPoints(record.getSps());
            record.setLocation(MapLocationManager.getInstance().getLocations());
            record.setSps(MapLocationManager.getInstance().getSpeeds());
            record.setCorrectValue(MapLocationManager.getInstance().getDis());
            record.setDis1s(MapLocationManager.getInstance().getDis());
            record.setTotalDistance(MapLocationManager.getInstance().getTotalDistance());
        } else if ("sportheartbicycle".equals(sportMode)) {
            MapLocationManager.getInstance().dealwithPoints(record.getSps());
            record.setLocation(MapLocationManager.getInstance().getLocations());
            record.setSps(MapLocationManager.getInstance().getSpeeds());
            record.setCorrectValue(MapLocationManager.getInstance().getDis());
            record.setDis1s(MapLocationManager.getInstance().getDis());
            record.setTotalDistance(MapLocationManager.getInstance().getTotalDistance());
        }
    }

    /**
     * Uploads records in one POST and, on a 200 reply, marks each one type 1 and queues command
     * 15; an empty list sends nothing.
     */
    public void updataHeartData(final ArrayList<CaratProDataBean> records) {
        if (records.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                records.get(i).parseArrayData();
            }
            String recordJson = JSON.toJSONString(records);
            Map<String, String> map = new HashMap<>();
            // The whole JSON text is lower-cased, field names and string values alike, before it
            // is sent as "exerciselist".
            map.put("exerciselist", recordJson.toLowerCase());
            NetworkRequest.getInstance().requestByPost("http://app-server.example/core.fill", map, 131, new RequestCallback() {
                @Override
                public void requestSuccess(String resJson) {
                    HttpResJson resMsg = new HttpResJson();
                    try {
                        JSONObject object = new JSONObject(resJson);
                        resMsg.setCode(object.optString("code"));
                        resMsg.setDesc(object.optString("desc"));
                        resMsg.setData(resJson);
                        // The server's code is read as a string and compared with "200"; a reply
                        // with no code field gives an empty string, which counts as failure.
                        if ("200".equals(resMsg.getCode())) {
                            ((BlueToothService) context).saveLog("22418", "成功");
                        } else {
                            ((BlueToothService) context).saveLog("22418", resMsg.getDesc());
                        }
                    } catch (JSONException e) {
                        // A reply that is not JSON is recorded as code 300 and logged, and the
                        // records stay unmarked, so they are still counted as not uploaded.
                        resMsg.setCode("300");
                        resMsg.setDesc("回复报文无法解析!");
                        ((BlueToothService) context).saveLog("22418", resMsg.getDesc());
                    }
                    // Only a 200 reply marks the records type 1 and queues command 15; every other
                    // outcome leaves them as they were.
                    if ("200".equals(resMsg.getCode())) {
                        for (int i = 0; i < records.size(); i++) {
                            records.get(i).setType(1);
                            MusicInfoManager.getInstanse().offer(new DeviceCommand(15, records.get(i)));
                        }
                    }
                }

                // A failed request is only logged; the records keep their state, so a later
                // backlog upload can pick them up.
                @Override
                public void requestError() {
                    ((BlueToothService) context).saveLog("22418", "请求有误");
                }
            });
        }
    }


    /**
     * Holds a listener that callers register; this class only stores it and hands it back.
     */
    public UpdateFailListener getUpdataFail() {
        return updataFail;
    }

    public void setUpdataFail(UpdateFailListener updataFail) {
        this.updataFail = updataFail;
    }

    /**
     * Callback with a single notification method for a failed update.
     */
    public interface UpdateFailListener {
        void updataFail();
    }

}
