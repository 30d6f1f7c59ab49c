/*
 * Turns raw byte packets from a connected headset into app data and pushes the results to the
 * Bluetooth service, the health and music caches, EventBus and registered listeners. Music file
 * listings are cut from a packet by native helpers. Per-file fields are then decoded at fixed
 * offsets with decodeString, reverseBytes and getIntBy2Array. Sport packets carry a day number and
 * 24 hourly step counts; these are merged into HealthDataManager's cached list and queued to
 * MusicInfoManager as DeviceCommand type 9. Real-time metrics arrive as a key map that
 * parserHeartData turns into paired column and value lists. One shared object is reached through
 * getInstance, its baos buffer collects chunks from saveDataToStream, and several methods cast
 * their Context to BlueToothService, so those callers must pass that service.
 */
package com.mitenia.utils;

import android.content.Context;

import com.mitenia.bean.CaratProDataBean;
import com.mitenia.bean.DeviceCommand;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.bean.TransportMusicBean;
import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.bluetoothserver.DeviceState;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

import app.lorvara.callback.HeartDataListener;
import app.lorvara.callback.StepCounterListener;

import app.sport.bean.SportDataBean;

import app.database.MusicDatabase;

import com.mitenia.utils.DateUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no instance state apart from baos. The parsing methods read their input arrays directly
 * and write results out through other singletons, so the only state shared between calls is that
 * buffer and the static instance.
 */
public class NewBlueToothUtils {
    /**
     * Set lazily by getInstance and cleared by cleanClass. After a clear, anyone still holding the
     * old reference keeps using the old object and its buffer.
     */
    private static NewBlueToothUtils instance;
    /**
     * Byte buffer that saveDataToStream appends to. It is created on first use by either getBaos
     * or saveDataToStream and can be swapped out through setBaos.
     */
    private ByteArrayOutputStream baos = null;

    /**
     * Private, so the shared object can only come from getInstance.
     */
    private NewBlueToothUtils() {
    }

    /**
     * Returns a new array in reverse order and leaves the input untouched, e.g. {1,2,3} gives
     * {3,2,1}. The file parsers use it to flip byte pairs and quads before combining them.
     */
    private byte[] reverseBytes(byte[] bArr) {
        byte[] bArr1 = new byte[bArr.length];
        for (int i = 0; i < bArr.length; i++) {
            bArr1[i] = bArr[(bArr.length - i) - 1];
        }
        return bArr1;
    }

    /**
     * Stores value in little-endian order in iArr[16..19] and returns those four bytes. The first
     * loop builds big-endian bytes, with val[3] the lowest, and the reversal then puts the lowest
     * byte first: 0x01020304 becomes {04,03,02,01}. Bytes of 128 or more land in iArr as negative
     * ints, because each element is a signed byte widened to int. iArr must hold at least 20
     * entries.
     */
    private byte[] writeIntToArray(int[] iArr, int value) {
        byte[] val = new byte[4];
        for (int i = 0; i < 4; i++) {
            val[3 - i] = (byte) (value >> (i * 8));
        }
        val = reverseBytes(val);
        for (int i2 = 0; i2 < val.length; i2++) {
            iArr[i2 + 16] = val[i2];
        }
        return val;
    }

    /**
     * Writes into the two-slot table that starts at offset 128, two slots per index, so index 3
     * fills iArr[134] and iArr[135]; the first slot gets value modulo 256. getAllFileInfomation
     * and getListIndex read the same 128 + 2*index layout.
     */
    private void writeIndexAt(int[] iArr, int index, int value) {
        int i = (index * 2) + 128;
        iArr[i] = (byte) (value % 256);
        iArr[i + 1] = (byte) (((value / 256) & 256));
    }

    /**
     * Drops the shared object so the next getInstance builds a fresh one with an empty baos. Any
     * data already buffered is then reachable only through old references.
     */
    public static void cleanClass() {
        instance = null;
    }

    /**
     * Lays out second, minute, then the hour split low byte first, over iArr[24..27]. For example,
     * hour 13 puts 13 at slot 26 and 0 at slot 27. getAllMusicTime reads the same four bytes back
     * after reversing them.
     */
    private void writeTime(int[] iArr, int hour, int minute, int second) {
        iArr[24] = (byte) second;
        iArr[25] = (byte) minute;
        iArr[26] = (byte) (hour % 256);
        iArr[27] = (byte) ((hour / 256) % 256);
    }


    /**
     * Reads bytes 3 to 6 as one unsigned big-endian number and skips bytes 0 to 2; setTotalStep
     * takes its day number from bytes 1 and 2. Bytes 00 00 01 02 give 258, and a first byte of
     * 0x80 or more overflows into a negative int. The array must hold at least seven bytes.
     */
    private int readInt(byte[] payload) {
        return (((payload[3] & 255) * 256) * 256) * 256 + (((payload[4] & 255) * 256) * 256) + (((payload[5] & 255) * 256)) + (payload[6] & 255);
    }

    /**
     * Uses the same layout as writeTime on iArr[20..23]: day, month, then the year low byte first.
     * Year 2020 is 0x07E4, so slot 22 gets (byte) 228, which is -28, and slot 23 gets 7.
     * getAllMusicTime masks and recombines these into 7*256+228 = 2020.
     */
    private void writeDate(int[] iArr, int year, int month, int day) {
        iArr[20] = (byte) day;
        iArr[21] = (byte) month;
        iArr[22] = (byte) (year % 256);
        iArr[23] = (byte) ((year / 256) % 256);
    }

    /**
     * Decodes one text field of a file record. The block from the native get82ByteArrayByArray
     * holds an encoding code in byte 0 (1 for UTF-16, 2 for UTF-8, anything else GB2312), a length
     * in byte 1, and the text from byte 2. The result is never null; index errors from a short
     * block propagate to the callers' catch blocks.
     */
    private String decodeString(byte[] payload, int value) {
        byte[] str_size = get82ByteArrayByArray(payload, value);
        String encoding = "GB2312";
        int encodingValue = str_size[0];
        if (encodingValue != 0) {
            if (encodingValue == 1) {
                encoding = "UTF-16";
            } else if (encodingValue == 2) {
                encoding = "UTF-8";
            }
        }
        // A negative length byte is read unsigned, so 0x90 becomes 144, while zero or a positive
        // value over 80 is set to 80. The block must hold two bytes more than the chosen length,
        // or the copy below throws.
        int str_size_value = str_size[1];
        if (str_size_value < 0) {
            str_size_value &= 255;
        } else if (str_size_value == 0 || str_size_value > 80) {
            str_size_value = 80;
        }
        byte[] bArr = new byte[str_size_value];
        for (int i = 0; i < str_size_value; i++) {
            bArr[i] = str_size[i + 2];
        }
        try {
            // Java's UTF-16 decoder assumes big-endian when there is no byte order mark, so each
            // byte pair is swapped first and the text is effectively read as little-endian. With
            // an odd length the last byte stays unswapped.
            if (encodingValue == 1) {
                for (int i2 = 0; i2 < str_size_value / 2; i2++) {
                    byte temp = bArr[i2 * 2];
                    bArr[i2 * 2] = bArr[(i2 * 2) + 1];
                    bArr[(i2 * 2) + 1] = temp;
                }
            }
            return new String(bArr, encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    /**
     * Double-checked creation: the outer test skips the lock once the object exists. The inner
     * test, done under the class lock, stops two threads that both saw null from each creating an
     * object.
     */
    public static NewBlueToothUtils getInstance() {
        if (instance == null) {
            synchronized (NewBlueToothUtils.class) {
                if (instance == null) {
                    instance = new NewBlueToothUtils();
                }
            }
        }
        return instance;
    }


    /**
     * Decides whether the headset's music table must be re-read. The saved blueaddress is an MD5
     * string and is compared with the MD5 of the connected device's Bluetooth address. A match
     * plus an unchanged heatset_time lets the cached list be reused. Every path first calls
     * sendDataingBoardReceiver(1), and context must be a BlueToothService or the cast throws
     * ClassCastException.
     */
    public void UserInfoSetting(final Context context, int heatsetTime) {
        String blue = SpUtils.getString(context, "blueaddress");
        // Without a saved address, the else branch at the end requests the full table.
        if (blue != null) {
            if (blue.equals(Md5Utils.getMD5Str(FiilManager.getInstance().getDeviceInfo().getBlueAddress()))) {
                // A changed heatset_time on the same headset forces a full table read through
                // getHeatsetMusicTable(false, true).
                if (SpUtils.getInt(context, "heatset_time") != heatsetTime) {
                    ((BlueToothService) context).sendDataingBoardReceiver(1);
                    ((BlueToothService) context).getHeatsetMusicTable(false, true);
                } else {
                    BlueToothService blueToothService = (BlueToothService) context;
                    blueToothService.sendDataingBoardReceiver(1);
                    // Reading the cached list runs on the service's executor, so this method
                    // returns before either table request is made.
                    AppStateUtils.getInstance().getExecutorServe(blueToothService).execute(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<MusicFileInformation> allMusicInfo = MusicInfoManager.getInstanse().setContext(context).getAllMusicInfo();
                            // An empty or null cache falls back to the full table read. Otherwise
                            // the ear type is logged and only getHeatsetEnjoyTable is requested.
                            if (allMusicInfo == null || allMusicInfo.size() == 0) {
                                ((BlueToothService) context).getHeatsetMusicTable(false, true);
                            } else {
                                ((BlueToothService) context).saveLog("21050", "" + FiilManager.getInstance().getDeviceInfo().getEarType());
                                ((BlueToothService) context).getHeatsetEnjoyTable();
                            }
                        }
                    });
                }
            } else {
                ((BlueToothService) context).sendDataingBoardReceiver(1);
                ((BlueToothService) context).getHeatsetMusicTable(false, true);
            }
        } else {
            ((BlueToothService) context).sendDataingBoardReceiver(1);
            ((BlueToothService) context).getHeatsetMusicTable(false, true);
        }
    }

    /**
     * Formats each byte as two lowercase hex digits joined by colons, e.g. {0x0A, (byte) 0xFF}
     * gives 0a:ff. Null or empty input gives an empty string.
     */
    public String byteToHexStr(byte[] bArr) {
        String val = "";
        if (bArr == null || bArr.length == 0) {
            return val;
        }
        for (int i = 0; i < bArr.length; i++) {
            int i2 = bArr[i];
            // Negative bytes are masked to 0..255, so -1 prints as ff and not as ffffffff.
            if (bArr[i] < 0) {
                i2 = bArr[i] & 255;
            }
            String hexString = Integer.toHexString(i2);
            if (i2 < 16) {
                hexString = "0" + hexString;
            }
            if (i < bArr.length - 1) {
                val = val + hexString + ":";
            } else {
                val = val + hexString;
            }
        }
        return val;
    }


    /**
     * Builds one MusicFileInformation for each of files 0 to count-1, indexed by its position i.
     * Each file's record block comes from the native get512IndexArrayByArray, while its location
     * comes from the main packet's two-byte table at 128 + 2*i. bArr must therefore hold at least
     * 128 + 2*count bytes. If a text field fails to decode, only that field is set to Unknown.
     */
    public ArrayList<MusicFileInformation> getAllFileInfomation(byte[] bArr, int count) {
        ArrayList<MusicFileInformation> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MusicFileInformation createAllFileInfomation = new MusicFileInformation();
            createAllFileInfomation.setIndex(i);
            list.add(createAllFileInfomation);
            byte[] bArr2 = get512IndexArrayByArray(bArr, count, i);
            byte[] bArr3 = new byte[2];
            for (int i2 = 0; i2 < 2; i2++) {
                bArr3[i2] = bArr[(i * 2) + 128 + i2];
            }
            createAllFileInfomation.setLocation(getIntBy2Array(reverseBytes(bArr3)));
            // A negative tag byte b is replaced by b*127+128, so -1 becomes 1. Zero and positive
            // bytes are kept as they are.
            int valueOf = bArr2[0];
            if (valueOf < 0) {
                valueOf = (valueOf * 127) + 128;
            }
            createAllFileInfomation.setTag(valueOf);
            byte[] bArr4 = new byte[2];
            for (int i3 = 0; i3 < 2; i3++) {
                bArr4[i3] = bArr2[i3 + 2];
            }
            createAllFileInfomation.setParent(getIntBy2Array(reverseBytes(bArr4)));
            try {
                // Positions 0 to 3 of decodeString select title, artist, album and folder. Each
                // has its own try, so one unreadable field does not stop the others.
                String str = decodeString(bArr2, 0);
                if (str != null) {
                    createAllFileInfomation.setTitle(str);
                }
            } catch (Exception e) {
                createAllFileInfomation.setTitle("Unknown");
            }
            try {
                String person = decodeString(bArr2, 1);
                if (person != null) {
                    createAllFileInfomation.setArtist(person);
                }
            } catch (Exception e) {
                createAllFileInfomation.setArtist("Unknown");
            }
            try {
                String str = decodeString(bArr2, 2);
                if (str != null) {
                    createAllFileInfomation.setAlbumName(str);
                }
            } catch (Exception e) {
                createAllFileInfomation.setAlbumName("Unknown");
            }
            try {
                String str = decodeString(bArr2, 3);
                if (str != null) {
                    createAllFileInfomation.setFolder(str);
                }
            } catch (Exception e) {
                createAllFileInfomation.setFolder("Unknown");
            }
            // The type is the 4 bytes at 332..335 and pos is the 8 bytes at 336..343, both decoded
            // as GB2312 without trimming. Any padding bytes therefore become characters in the
            // string.
            byte[] bArr5 = new byte[4];
            for (int i5 = 0; i5 < 4; i5++) {
                bArr5[i5] = bArr2[i5 + 332];
            }
            String str2 = "";
            try {
                str2 = new String(bArr5, "GB2312");
                createAllFileInfomation.setType(str2);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                createAllFileInfomation.setType(str2);
            }

            byte[] bArr6 = new byte[8];
            for (int i6 = 0; i6 < 8; i6++) {
                bArr6[i6] = bArr2[i6 + 336];
            }
            String str4 = "";
            try {
                str4 = new String(bArr6, "GB2312");
                createAllFileInfomation.setPos(str4);
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }

            byte[] bArr7 = new byte[4];
            for (int i7 = 0; i7 < 4; i7++) {
                bArr7[i7] = bArr2[i7 + 424];
            }
            // The size is the four bytes at 424..427, read unsigned and low byte first; after the
            // reversal, bArr8[3] is the byte from 424. The powers of 16 are 256, 65536 and
            // 16777216, so bytes 00 10 00 00 give 4096. The double arithmetic is exact for any
            // four-byte value.
            byte[] bArr8 = reverseBytes(bArr7);
            int sizeByte0 = bArr8[3] < 0 ? bArr8[3] & 255 : bArr8[3];
            int sizeByte1 = bArr8[2] < 0 ? bArr8[2] & 255 : bArr8[2];
            int sizeByte2 = bArr8[1] < 0 ? bArr8[1] & 255 : bArr8[1];
            int sizeByte3 = bArr8[0] < 0 ? bArr8[0] & 255 : bArr8[0];
            long size = (long) (sizeByte0 + (((double) sizeByte1) * Math.pow(16.0d, 2.0d)) + (((double) sizeByte2) * Math.pow(16.0d, 4.0d)) + (((double) sizeByte3) * Math.pow(16.0d, 6.0d)));
            createAllFileInfomation.setSize(size);
        }
        return list;
    }

    //获取所有音乐的时间戳
    public String getAllMusicTime(byte[] bArr) {
        // Reads the date from bytes 20..23 and the time from 24..27, in the layout that writeDate
        // and writeTime produce. It formats them as hours 时 minutes 分 seconds 秒, four spaces, then
        // year 年 month 月 day 日. Bytes 05 03 E4 07 1E 0F 0D 00 give 13时15分30秒    2020年3月5日.
        byte[] yearArr = new byte[4];
        for (int i = 0; i < 4; i++) {
            yearArr[i] = bArr[i + 20];
        }
        byte[] timeByte = new byte[4];
        for (int i = 0; i < 4; i++) {
            timeByte[i] = bArr[i + 24];
        }
        // After reversing, the high byte of the hour and of the year sits at index 0, and the
        // smallest field sits at index 3.
        yearArr = reverseBytes(yearArr);
        timeByte = reverseBytes(timeByte);
        int hourHigh = timeByte[0] < 0 ? timeByte[0] & 255 : timeByte[0];
        int hourLow = timeByte[1] < 0 ? timeByte[1] & 255 : timeByte[1];
        int minute = timeByte[2] < 0 ? timeByte[2] & 255 : timeByte[2];
        int second = timeByte[3] < 0 ? timeByte[3] & 255 : timeByte[3];

        int yearHigh = yearArr[0] < 0 ? yearArr[0] & 255 : yearArr[0];
        int yearLow = yearArr[1] < 0 ? yearArr[1] & 255 : yearArr[1];
        int month = yearArr[2] < 0 ? yearArr[2] & 255 : yearArr[2];
        int day = yearArr[3] < 0 ? yearArr[3] & 255 : yearArr[3];
        return "" + ((hourHigh * 256) + hourLow) + "时" + minute + "分" + second + "秒" + "    " + ((yearHigh * 256) + yearLow) + "年" + month + "月" + day + "日";
    }

    public native int[] arrayTransport(byte[] bArr);


    /**
     * Cuts persionBuffByte into 242-entry chunks counted from 1 and returns the chunk at index as
     * a send array; callers step index upward until they get null. A full chunk yields 247 entries
     * and a tail chunk yields len + 5. For 500 entries, indexes 1 and 2 are full and index 3 gets
     * len 16 and 21 entries. Index 4 is past the end (968 - 500 = 468 > 242), so the write list is
     * told to finish and null is returned.
     */
    public int[] getArrayByIndex(int type, int[] persionBuffByte, int index) {
        if (persionBuffByte == null) {
            return null;
        }
        try {
            int len = 242;
            int[] iArr;
            // Taken whenever the chunk at index lies wholly inside the buffer.
            if (persionBuffByte.length >= index * 242) {
                iArr = new int[247];
                copyDataByteToSendByte(persionBuffByte, iArr, 247, type, index);
            } else {
                // When the length is an exact multiple of 242, the next index gives len 0 and a
                // 5-entry array, and only the call after that finishes the write.
                len = persionBuffByte.length - ((index - 1) * 242);
                if (index * 242 - persionBuffByte.length > 242) {
                    len = -1;
                }
                if (len != -1) {
                    iArr = new int[(len + 5)];
                    copyDataByteToSendByte(persionBuffByte, iArr, len, type, index);
                } else {
                    iArr = null;
                }
            }
            if (len != -1) {
                return iArr;
            }
            if (BluetoothDataManager.getInstance().getWriteList() != null) {
                BluetoothDataManager.getInstance().getWriteList().writeFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public native int getAllMusicCount(byte[] bArr);

    public native int[] getIndexArrayByIndex(int i, int i2);

    public native int[] getSendDataByArray(byte[] bArr, int i, int i2);


    public native String getName(byte[] bArr);

    /**
     * getArrayByIndex passes its own type and index in the last two argument places.
     */
    public native void copyDataByteToSendByte(int[] iArr, int[] byteTransport, int paresByteLength, int heatsetRandom, int commandType);

    public native int[] getListIndexArray(byte[] bArr, int count);

    public native int[] getDeletIndex(int i);

    /**
     * Reads the next chunk of up to 242 bytes from in and passes it to the native
     * getSendDataByArray along with the two ints; callers keep calling until null. The buffer is
     * new on each call, so a short final read is padded with zeros to 242. At end of stream the
     * write list, if present, gets writeFinish and null is returned. An IOException also ends in
     * null, but without that signal.
     */
    public int[] getSendDataByInputStream(InputStream in, int heatsetRandom, int commandType) {
        if (in == null) {
            return null;
        }
        try {
            byte[] buff = new byte[242];
            if (in.read(buff) != -1) {
                return getSendDataByArray(buff, heatsetRandom, commandType);
            }
            if (BluetoothDataManager.getInstance().getWriteList() != null) {
                BluetoothDataManager.getInstance().getWriteList().writeFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public native boolean getBooleanByArrayAndIndex(int position, byte[] jzMusicBytes);

    public native int[] getIntArrayByEnjoyinfo(byte[] showbuff, int j, int playlist, int buff9, int  jzInputStream, int mutilPlayLists, int pos, int[] update_at);

    /**
     * Creates the buffer on first use, then returns the same object until setBaos or cleanClass
     * replaces it.
     */
    public ByteArrayOutputStream getBaos() {
        if (baos == null) {
            baos = new ByteArrayOutputStream();
        }
        return baos;
    }

    /**
     * Decodes the bytes from the native get16ByteArrayByArray as GB2312. Null is returned only
     * when that charset is unsupported.
     */
    public String getHeadName(byte[] jz20_BLE_Bytes) {
        byte[] head_bytes = get16ByteArrayByArray(jz20_BLE_Bytes);
        try {
            return new String(head_bytes, "GB2312");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    public native byte[] get16ByteArrayByArray(byte[] jz20_ble_bytes);

    /**
     * Combines bytes 1 to 4 big-endian, so 00 00 01 02 there gives 258.
     */
    public int getIntByArray(byte[] bArr) {
        return (bArr[1] * 256 * 256 * 256) + (bArr[2] * 256 * 256) + (bArr[3] * 256) + bArr[4];
    }

    /**
     * Dumps the location table that starts at offset 128. initPos is the number of two-byte
     * entries, read unsigned when negative, and each pair is swapped before hex formatting. With
     * initPos 2 and bytes 01 00 02 00 at 128..131, the result is 00:01:00:02. bytes must hold 128
     * + 2*count bytes.
     */
    public String getListIndex(byte[] bytes, int initPos) {
        int length = initPos < 0 ? initPos & 255 : initPos;
        int listIndexLength = length * 2;
        byte[] listIndex = new byte[listIndexLength];
        for (int i = 0; i < listIndexLength; i++) {
            listIndex[i] = bytes[i + 128];
        }
        for (int i = 0; i < listIndexLength / 2; i++) {
            byte temp = listIndex[i * 2];
            listIndex[i * 2] = listIndex[(i * 2) + 1];
            listIndex[(i * 2) + 1] = temp;
        }
        return byteToHexStr(listIndex);
    }

    //获取离线数据
    public CaratProDataBean getOffLineSprotData(Context context, byte[] mBytes) {
        // Parses a stored workout: a run of 72-byte records followed by a summary block whose size
        // is the length modulo 72. A length of 162 thus has two records and an 18-byte summary at
        // offset 144. Each record holds 10 six-byte samples of heart rate, sps and vo2, then six
        // two-byte totals. Every value is an unsigned big-endian pair, and the remainder must
        // cover the 18 summary bytes read below.
        CaratProDataBean dataBean = new CaratProDataBean();
        int index = (mBytes.length % recordSize);
        ArrayList<Integer> hrs = new ArrayList<Integer>();
        ArrayList<Integer> sps_list = new ArrayList<Integer>();
        ArrayList<Integer> vo2s = new ArrayList<Integer>();
        ArrayList<Integer> dis1s = new ArrayList<Integer>();
        ArrayList<Integer> cals_list = new ArrayList<Integer>();
        ArrayList<Integer> calr_list = new ArrayList<Integer>();
        ArrayList<Integer> steps_list = new ArrayList<Integer>();
        ArrayList<Integer> stepRates_list = new ArrayList<Integer>();
        ArrayList<Integer> signs_list = new ArrayList<Integer>();
        // The lists are attached to the bean before they are filled, so the bean sees every value
        // the loop adds.
        dataBean.setCalr(calr_list);
        dataBean.setCals(cals_list);
        dataBean.setDis1s(dis1s);
        dataBean.setHrs(hrs);
        dataBean.setSteps(steps_list);
        dataBean.setSps(sps_list);
        dataBean.setVo2s(vo2s);
        dataBean.setStepRates(stepRates_list);
        dataBean.setSigns(signs_list);
        int length = (mBytes.length - index) / recordSize;
        for (int i = 0; i < length; i++) {
            for (int j = 0; j < recordCount; j++) {
                // Sample j of record i starts at 72*i + 6*j; with i = 1 and j = 2, the heart rate
                // comes from bytes 84 and 85.
                int hrValue = ((mBytes[(recordSize * i) + (j * recordStride)] & 255) * 256) + (mBytes[(recordSize * i) + (recordStride * j) + 1] & 255);
                hrs.add(hrValue);
                int spsValue = ((mBytes[(recordSize * i) + (j * recordStride) + 2] & 255) * 256) + (mBytes[(recordSize * i) + (recordStride * j) + 3] & 255);
                sps_list.add(spsValue);
                int vo2Value = ((mBytes[(recordSize * i) + (j * recordStride) + 4] & 255) * 256) + (mBytes[(recordSize * i) + (recordStride * j) + 5] & 255);
                vo2s.add(vo2Value);
            }
            // The six trailing pairs start at 72*i + 60. The sign value is shifted right by one
            // bit, which drops its lowest bit, so 0x0005 is stored as 2.
            int signValue = (((mBytes[(recordSize * i) + (recordCount * recordStride)] & 255) * 256) + (mBytes[(recordSize * i) + (recordCount * recordStride) + 1] & 255)) >>> 1;
            signs_list.add(signValue);
            int stepRatesvalue = ((mBytes[(recordSize * i) + (recordCount * recordStride) + 2] & 255) * 256) + (mBytes[(recordSize * i) + (recordCount * recordStride) + 3] & 255);
            stepRates_list.add(stepRatesvalue);
            int dis1value = ((mBytes[(recordSize * i) + (recordCount * recordStride) + 4] & 255) * 256) + (mBytes[(recordSize * i) + (recordCount * recordStride) + 5] & 255);
            dis1s.add(dis1value);
            int stepsValue = ((mBytes[(recordSize * i) + (recordCount * recordStride) + 6] & 255) * 256) + (mBytes[(recordSize * i) + (recordCount * recordStride) + 7] & 255);
            steps_list.add(stepsValue);
            int calrValue = ((mBytes[(recordSize * i) + (recordCount * recordStride) + 8] & 255) * 256) + (mBytes[(recordSize * i) + (recordCount * recordStride) + 9] & 255);
            calr_list.add(calrValue);
            int calsValue = ((mBytes[(recordSize * i) + (recordCount * recordStride) + 10] & 255) * 256) + (mBytes[(recordSize * i) + (recordCount * recordStride) + 11] & 255);
            cals_list.add(calsValue);
        }
        int summaryStart = mBytes.length - index;
        int avgHr = ((mBytes[summaryStart] & 255) * 256) + (mBytes[summaryStart + 1] & 255);
        int totalDis = ((mBytes[summaryStart + 2] & 255) * 256) + (mBytes[summaryStart + 3] & 255);
        int totalStep = ((mBytes[summaryStart + 4] & 255) * 256) + (mBytes[summaryStart + 5] & 255);
        int vo2Max = ((mBytes[summaryStart + 6] & 255) * 256) + (mBytes[summaryStart + 7] & 255);
        long totalTimes = ((mBytes[summaryStart + 8] & 255) * 256) + (mBytes[summaryStart + 9] & 255);
        int mode = ((mBytes[summaryStart + 10] & 255) * 256) + (mBytes[summaryStart + 11] & 255);
        // The date fields are single bytes, and the year byte counts from 1970, so 50 becomes 2020
        // at setYear below.
        int year = mBytes[summaryStart + 12] & 255;
        int month = mBytes[summaryStart + 13] & 255;
        int day = mBytes[summaryStart + 14] & 255;
        int hour = mBytes[summaryStart + 15] & 255;
        int min = mBytes[summaryStart + 16] & 255;
        int second = mBytes[summaryStart + 17] & 255;
        dataBean.setAvgHeartRate(avgHr);
        dataBean.setTotalDistance(totalDis);
        dataBean.setVo2Max(vo2Max);
        dataBean.setTotalSteps(totalStep);
        // The two-byte time total is multiplied by 1000 and kept as a string.
        dataBean.setDuration(totalTimes * 1000 + "");
        dataBean.setMode(mode);
        dataBean.setYear(year + 1970);
        dataBean.setMonth(month);
        dataBean.setDay(day);
        dataBean.setHour(hour);
        dataBean.setMin(min);
        dataBean.setSecond(second);
        // uid comes from the saved userIDforEAR and mac from DeviceState. The start date passes
        // year, month, day, hour and minute joined by dashes to DateUtils.getFormatDateMin.
        dataBean.setUid(SpUtils.getInt(context, "userIDforEAR"));
        dataBean.setMac(DeviceState.getDeviceAddr());
        dataBean.setStartDate(DateUtils.getFormatDateMin(dataBean.getYear() + "" + "-" + dataBean.getMonth() + "-" + dataBean.getDay() + "-" + dataBean.getHour() + "-" + dataBean.getMin()) + "");
        return dataBean;
    }

    public native byte[] get6ByteArrayByArray(byte[] jz20_ble_bytes);


    /**
     * Saves the distance in HealthDataManager and passes time and distance to every registered
     * step listener. setStepRealtime runs once per listener with the same distance, so it does not
     * run at all when the list is empty or null.
     */
    public void getOneWayStep(Context context, int time, int distance) {
        HealthDataManager.getInstance().setDis(distance);
        ArrayList<StepCounterListener> mListeners = HealthDataManager.getInstance().getSportListener();
        if (mListeners != null) {
            for (StepCounterListener sportListener : mListeners) {
                sportListener.OnwWayStep(time, distance);
                HealthDataManager.setStepRealtime(distance);
            }
        }
    }

    /**
     * Parses an hourly step packet for one day and merges it into the cached day list. Bytes 1..2
     * hold a day number, which is multiplied by 86400000 ms; day 18000 gives 1555200000000 before
     * the offset. Bytes 3..50 hold 24 big-endian hour counts, so mBytes needs at least 51 bytes.
     */
    public void getTotalDetailData(Context context, byte[] mBytes) {
        long time = (((mBytes[1] & 255) * 256) + (mBytes[2] & 255)) * 86400000L;  //时间戳（天）
        long timestamp = time - 28800000L;//减去八时区
        int[] mHour = new int[24];
        for (int i = 0; i < 24; i++) {
            // Shifting the signed byte and masking with 0xFF00 drops the sign extension, so byte
            // 0x81 contributes 0x8100. The value 0xFFFF marks an empty hour and becomes 0.
            mHour[i] = (65280 & (mBytes[(i * 2) + 3] << 8)) + (mBytes[(i * 2) + 4] & 255);
            if (mHour[i] == 65535) {
                mHour[i] = 0;
            }
        }
        // Only hours before the current local hour are summed, because the current hour itself is
        // recomputed below.
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int total = 0;
        for (int i2 = 0; i2 < currentHour; i2++) {
            total += mHour[i2];
        }
        ArrayList<SportDataBean> mSportList = HealthDataManager.getInstance().getSportDate(context, SpUtils.getInt(context, "userIDforEAR"), DeviceState.getDeviceAddr());
        ArrayList<StepCounterListener> mListeners = HealthDataManager.getInstance().getSportListener();
        for (int i3 = 0; i3 < mSportList.size(); i3++) {
            // For a cached day, the current-hour slot is set so the hours add up to the day's
            // stored step total: a stored 5000 with 4200 in earlier hours makes it 800. The cached
            // bean takes the array, is queued as command 9, and the listeners are told detailStep.
            if (mSportList.get(i3).getTimestemp() == timestamp) {
                mHour[currentHour] = (int) (mSportList.get(i3).getStep() - total);
                SportDataBean sportDataBean = mSportList.get(i3);
                sportDataBean.setData(mHour);
                MusicInfoManager.getInstanse().setContext(context).offer(new DeviceCommand(9, sportDataBean));
                if (mListeners != null) {
                    for (StepCounterListener sportListener : mListeners) {
                        sportListener.detailStep();
                    }
                    return;
                }
                return;
            }
        }
        // With no cached day, the new bean is queued and HealthDataManager.clean() runs before the
        // listeners are told.
        SportDataBean dataBean = new SportDataBean(mHour, timestamp, SpUtils.getInt(context, "userIDforEAR"), DeviceState.getDeviceAddr());
        MusicInfoManager.getInstanse().setContext(context).offer(new DeviceCommand(9, dataBean));
        HealthDataManager.getInstance().clean();
        if (mListeners != null) {
            for (StepCounterListener sportListener2 : mListeners) {
                sportListener2.detailStep();
            }
        }
    }

    //数组转十六进制字符串
    public String newByteToHexStr(int[] bArr, int len) {
        // Formats like byteToHexStr(byte[]) but over ints, with the count taken from the array
        // length. Values above 255 print more than two digits, e.g. 300 becomes 12c.
        String val = "";
        if (bArr == null || bArr.length == 0) {
            return val;
        }
        for (int i = 0; i < bArr.length; i++) {
            int i2 = bArr[i];
            if (bArr[i] < 0) {
                i2 = bArr[i] & 255;
            }
            String hexString = Integer.toHexString(i2);
            if (i2 < 16) {
                hexString = "0" + hexString;
            }
            if (i < bArr.length - 1) {
                val = val + hexString + ":";
            } else {
                val = val + hexString;
            }
        }
        return val;
    }

    /**
     * 解析数据包
     */
    public void parserHeartData(Context context, Map<Integer, Object> mDHeart) {
        // Turns a map of metric keys into two lists that stay paired by position, in the map's
        // iteration order. Keys 64 and 67 are divided by 10 as floats, so 452 becomes 45.2. Key 80
        // records the service's own one-way time instead of the map value, and unknown keys add
        // nothing. Keys 17 and 52 also drive SportDataHelper, and the lists then go to every heart
        // listener and to setVoideInfo.
        ArrayList<String> column = new ArrayList<>();
        ArrayList<Object> values = new ArrayList<>();
        if (mDHeart != null) {
            for (Integer heart : mDHeart.keySet()) {
                switch (heart) {
                    case 80: {
                        column.add(MusicDatabase.sportTimeColumn);
                        values.add(((BlueToothService) context).getOneWayTime());
                    }
                    break;
                    case 17: {
                        // On a sport device, a nonzero flag starts a one-way session by resetting
                        // the time count and the phone play hint, while a zero flag hands the
                        // count to setTimeCount(context). The flag is stored and uploaded whatever
                        // the device type.
                        int signFlag = (int) mDHeart.get(heart);
                        if (FiilManager.getInstance().getDeviceInfo().isSport()) {
                            if (signFlag != 0) {
                                SportDataHelper.getInstance().setOneWayStart(true);
                                SportDataHelper.getInstance().setTimeCount(0);
                                SportDataHelper.getInstance().setPhonePlayHint(false);
                            } else {
                                SportDataHelper.getInstance().setTimeCount(context);
                            }
                        }
                        column.add(MusicDatabase.signalFlagColumn);
                        values.add(signFlag);
                        SportDataHelper.getInstance().setUploadSign(context, signFlag);
                    }
                    break;
                    //步频sps
                    case 48: {
                        column.add(MusicDatabase.stepRateColumn);
                        values.add(mDHeart.get(heart));
                    }
                    break;
                    //心率hr
                    case 32: {
                        column.add(MusicDatabase.heartRateColumn);
                        values.add(mDHeart.get(heart));
                    }
                    break;
                    case 64: {
                        column.add(MusicDatabase.vo2Column);
                        values.add(((int) mDHeart.get(heart)) / 10.0f);
                    }
                    break;
                    case 66: {
                        column.add(MusicDatabase.calsColumn);
                        values.add(mDHeart.get(heart));
                        break;
                    }
                    //卡路里calr
                    case 65: {
                        column.add(MusicDatabase.calrColumn);
                        values.add(mDHeart.get(heart));
                    }
                    break;
                    //最大摄氧量MaxVo2
                    case 67: {
                        column.add(MusicDatabase.maxVo2Column);
                        values.add(((int) mDHeart.get(heart)) / 10.0f);
                    }
                    break;
                    //步数steps
                    case 51: {
                        column.add(MusicDatabase.stepColumn);
                        values.add(mDHeart.get(heart));
                    }
                    break;
                    //距离dis1
                    case 49: {
                        column.add(MusicDatabase.distanceColumn);
                        values.add(mDHeart.get(heart));
                    }
                    break;
                    //平均心率
                    case 33: {
                        column.add(MusicDatabase.avgHeartRateColumn);
                        values.add(mDHeart.get(heart));
                    }
                    break;
                    //速度
                    case 52: {
                        column.add(MusicDatabase.speedColumn);
                        values.add(mDHeart.get(heart));
                        // Speed is also pushed to SportDataHelper, but only on a sport device.
                        if (FiilManager.getInstance().getDeviceInfo().isSport())
                            SportDataHelper.getInstance().setSpeeds(context, (int) mDHeart.get(heart));
                    }
                    break;
                    default:
                        break;
                }
            }
        }
        // Runs once per start. It copies map key 80 into the service's one-way time and schedules
        // message 15 on the service handler after 1000 ms. It then clears the start flag so later
        // packets skip this block. The map must hold key 80 here, because its value is unboxed to
        // int. When the time column was added, the log gets key 80 divided by 60, so 150 logs as
        // 2.
        if (SportDataHelper.getInstance().isStartOneWay()) {
            ((BlueToothService) context).setOneWayTime((int) mDHeart.get(80));
            ((BlueToothService) context).handler.sendEmptyMessageDelayed(15, 1000L);
            SportDataHelper.getInstance().setStartOneWay(false);
            //单次时间
            if (column.indexOf(MusicDatabase.sportTimeColumn) != -1)
                ((BlueToothService) context).saveLog("22409", (int) mDHeart.get(80) / 60 + "");
        }
        // Every listener receives the same two list objects.
        ArrayList<HeartDataListener> heartDataListeners = SportDataHelper.getInstance().getCaratProHeartListeners();
        if (heartDataListeners != null) {
            for (int i = 0; i < heartDataListeners.size(); i++) {
                heartDataListeners.get(i).setHeartData(column, values);
            }
        }
        SportDataHelper.getInstance().setVoideInfo(context, column, values);
    }

    /**
     * Appends the result of the native get6ByteArrayByArray to baos, creating the buffer first if
     * needed. The collected bytes are then reachable through getBaos.
     */
    public void saveDataToStream(byte[] jz_BleBytes) {
        if (baos == null) {
            baos = new ByteArrayOutputStream();
        }
        byte[] url = get6ByteArrayByArray(jz_BleBytes);
        try {
            baos.write(url);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * One record of getOffLineSprotData: 10 samples of 6 bytes plus 12 bytes of per-record totals,
     * 72 bytes in all.
     */
    private static int recordSize = 72;
    /**
     * Samples per record.
     */
    private static int recordCount = 10;
    /**
     * Bytes per sample: heart rate, sps and vo2 at two bytes each.
     */
    private static int recordStride = 6;

    /**
     * Replaces the shared buffer. Passing null makes the next getBaos or saveDataToStream start a
     * new one.
     */
    public void setBaos(ByteArrayOutputStream baos) {
        this.baos = baos;
    }

    /**
     * Reads total space from bytes 1..4 and free space from bytes 5..8, each unsigned big-endian;
     * 00 01 00 00 gives 65536. Both values are stored in DeviceState before TransportMusicBean
     * type 8 is posted, so they are in place when the event goes out.
     */
    public void setDiskSpace(byte[] bArr) {
        int totalByte0 = bArr[4] < 0 ? bArr[4] & 255 : bArr[4];
        int totalByte1 = bArr[3] < 0 ? bArr[3] & 255 : bArr[3];
        int totalByte2 = bArr[2] < 0 ? bArr[2] & 255 : bArr[2];
        int totalByte3 = bArr[1] < 0 ? bArr[1] & 255 : bArr[1];
        int freeByte0 = bArr[8] < 0 ? bArr[8] & 255 : bArr[8];
        int freeByte1 = bArr[7] < 0 ? bArr[7] & 255 : bArr[7];
        int freeByte2 = bArr[6] < 0 ? bArr[6] & 255 : bArr[6];
        int freeByte3 = bArr[5] < 0 ? bArr[5] & 255 : bArr[5];
        long total = (long) (((totalByte3 * Math.pow(16.0d, 6.0d)) + (totalByte2 * Math.pow(16.0d, 4.0d)) + (totalByte1 * Math.pow(16.0d, 2.0d)) + totalByte0));
        long free = (long) (((freeByte3 * Math.pow(16.0d, 6.0d)) + (freeByte2 * Math.pow(16.0d, 4.0d)) + (freeByte1 * Math.pow(16.0d, 2.0d)) + freeByte0));
        DeviceState.setTotalDiskSpace(total);
        DeviceState.setFreeDiskSpace(free);
        EventBus.getDefault().post(new TransportMusicBean(8, null));
    }

    /**
     * Decodes the same day-number and hourly layout as getTotalDetailData. A new day is appended
     * to the cached list and the list is re-sorted; an existing day's cached entry is left
     * unchanged. In both cases the freshly parsed bean is queued as command 9.
     */
    public void setHorstalData(Context context, byte[] mBytes) {
        long time = (((mBytes[1] & 255) * 256) + (mBytes[2] & 255)) * 86400000L;  //时间戳（天）
        time -= 28800000L;     //减去八时区
        int[] mHour = new int[24];
        for (int i = 0; i < 24; i++) {
            mHour[i] = (65280 & (mBytes[(i * 2) + 3] << 8)) + (mBytes[(i * 2) + 4] & 255);
            if (mHour[i] == 65535) {
                mHour[i] = 0;
            }
        }
        SportDataBean dataBean = new SportDataBean(mHour, time, SpUtils.getInt(context, "userIDforEAR"), DeviceState.getDeviceAddr());
        ArrayList<SportDataBean> mSportList = HealthDataManager.getInstance().getSportDate(context, SpUtils.getInt(context, "userIDforEAR"), DeviceState.getDeviceAddr());
        boolean have = false;
        int i2 = 0;
        // Linear search for a cached entry with the same day timestamp.
        while (true) {
            if (i2 < mSportList.size()) {
                if (mSportList.get(i2).getTimestemp() == dataBean.getTimestemp()) {
                    have = true;
                    break;
                }
                i2++;
            } else {
                break;
            }
        }
        if (!have) {
            mSportList.add(dataBean);
            Collections.sort(mSportList);
        }
        MusicInfoManager.getInstanse().setContext(context).offer(new DeviceCommand(9, dataBean));
    }

    /**
     * Handles the reply to a playlist switch and needs a registered listener and at least two
     * bytes. A nonzero byte 0 reports failure. Otherwise byte 1 values 1 and 2 are saved as the
     * playlist preference and the playing state is reset to 0. The listener then gets byte 1 even
     * when it is neither 1 nor 2.
     */
    public void setPlaylist(Context context, byte[] array) {
        if (MusicManager.getInstance().getPlaylistListener() == null || array.length < 2) {
            return;
        }
        if (array[0] != 0) {
            MusicManager.getInstance().getPlaylistListener().switchPlaylistError();
            return;
        }
        if (array[1] == 1) {
            SpUtils.setInt(context, "playlist", 1);
        } else if (array[1] == 2) {
            SpUtils.setInt(context, "playlist", 2);
        }
        DeviceState.setHeatsetPlaying(0);
        MusicManager.getInstance().getPlaylistListener().switchPlaylistSuccess(array[1]);
    }

    /**
     * Builds the 50-entry hourly packet for today and posts it as DeviceOperation 43. Entries 0
     * and 1 come from HealthDataManager.getCurrentTime, and each hour's count follows as a high
     * then a low byte, so 300 is sent as 1 and 44. Today is matched by exact equality with
     * DateUtils.getFormatDateTimeToTime(new Date()); with no match, all 24 hours are sent as
     * zeros.
     */
    public void setTotalDetailData(Context context) {
        ArrayList<SportDataBean> mSportList = HealthDataManager.getInstance().getSportDate(context, SpUtils.getInt(context, "userIDforEAR"), DeviceState.getDeviceAddr());
        long currentDayTime = DateUtils.getFormatDateTimeToTime(new Date()).getTime();
        int[] timesTep = HealthDataManager.getInstance().getCurrentTime();
        for (int i = 0; i < mSportList.size(); i++) {
            SportDataBean dataBean = mSportList.get(i);
            if (dataBean.getTimestemp() == currentDayTime) {
                int[] mSdTotalDetail = new int[50];
                mSdTotalDetail[0] = timesTep[0];
                mSdTotalDetail[1] = timesTep[1];
                int[] data = dataBean.getData();
                for (int j = 0; j < data.length; j++) {
                    int vuale = data[j];
                    mSdTotalDetail[(j * 2) + 2] = (vuale / 256) % 256;
                    mSdTotalDetail[(j * 2) + 3] = vuale % 256;
                }
                EventBus.getDefault().post(new DeviceOperation(43, mSdTotalDetail));
                return;
            }
        }
        int[] mSdTotalDetail2 = new int[50];
        mSdTotalDetail2[0] = timesTep[0];
        mSdTotalDetail2[1] = timesTep[1];
        for (int i2 = 0; i2 < 24; i2++) {
            mSdTotalDetail2[(i2 * 2) + 2] = 0;
            mSdTotalDetail2[(i2 * 2) + 3] = 0;
        }
        EventBus.getDefault().post(new DeviceOperation(43, mSdTotalDetail2));
    }

    /**
     * Updates the stored step total for the day in the packet; the total comes from readInt and
     * the day from bytes 1..2 as in getTotalDetailData. A day not in the cache is ignored. The
     * updated bean is queued only when a nonzero user id is saved, but listeners get totalStep
     * either way. setNoIdTotalStep is called once per listener, and a packet too short for these
     * reads is caught and printed.
     */
    public void setTotalStep(Context context, byte[] mBytes) {
        try {
            int total = readInt(mBytes);
            long time = (((mBytes[1] & 255) * 256) + (mBytes[2] & 255)) * 86400000L;  //时间戳（天）
            time -= 28800000L;     //减去八时区
            int uId = SpUtils.getInt(context, "userIDforEAR");
            ArrayList<SportDataBean> mSportList = HealthDataManager.getInstance().getSportDate(context, uId, DeviceState.getDeviceAddr());
            for (int i = 0; i < mSportList.size(); i++) {
                if (mSportList.get(i).getTimestemp() == time) {
                    mSportList.get(i).setStep(total);
                    if (uId != 0) {
                        MusicInfoManager.getInstanse().setContext(context).offer(new DeviceCommand(9, mSportList.get(i)));
                    }
                    ArrayList<StepCounterListener> mListeners = HealthDataManager.getInstance().getSportListener();
                    if (mListeners != null) {
                        for (StepCounterListener sportListener : mListeners) {
                            sportListener.totalStep((int) mSportList.get(i).getStep());
                            HealthDataManager.setNoIdTotalStep((int) mSportList.get(i).getStep());
                        }
                        return;
                    }
                    return;
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the necklace mode as 开 (on) or 关 (off).
     */
    public void uploadNecklaceMode(Context context) {
        ((BlueToothService) context).saveLog("22436", DeviceState.getNecklaceMode() ? "开" : "关");
    }

    /**
     * Logs the SDS setting as on or off under one of two codes, chosen by which connection check
     * is true. The first check wins, and nothing is logged when neither check is true.
     */
    public void uploadSDS(Context context) {
        if (FiilManager.getInstance().isConnectFiilCarat())
            ((BlueToothService) context).saveLog("22059", FiilManager.getInstance().getDeviceInfo().isSDS() ? "开" : "关");
        else if (FiilManager.getInstance().isConnectFiilCaratPro())
            ((BlueToothService) context).saveLog("22334", FiilManager.getInstance().getDeviceInfo().isSDS() ? "开" : "关");
    }

    public native byte[] get82ByteArrayByArray(byte[] jz_8_2_bytes, int pos);


    /**
     * Logs the LED mode and colour as mode,color. Modes 0..4 map to off, constant, follow cadence,
     * follow music and follow heart rate; any other mode leaves mode null, which prints as null.
     * Colours 2..7 map to green, cyan, red, purple, yellow and white, and every other value maps
     * to blue. The log code follows the connection check as in uploadSDS.
     */
    public void uploadSportLed(Context context, byte[] mBytes) {
        String mode = null;
        String color = null;
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        int ledMode = deviceInfo.getLedMode();
        switch (ledMode) {
            case 0:
                mode = "关";
                break;
            case 1:
                mode = "匀速";
                break;
            case 2:
                mode = "随步频";
                break;
            case 3:
                mode = "随音乐";
                break;
            case 4:
                mode = "随心率";
                break;
            default:
                break;
        }
        int ledColor = deviceInfo.getLedColor();
        switch (ledColor) {
            case 2:
                color = "绿";
                break;
            case 3:
                color = "青";
                break;
            case 4:
                color = "红";
                break;
            case 5:
                color = "紫";
                break;
            case 6:
                color = "黄";
                break;
            case 7:
                color = "白";
                break;
            default:
                color = "蓝";
                break;
        }
        if (FiilManager.getInstance().isConnectFiilCarat())
            ((BlueToothService) context).saveLog("22057", mode + "," + color);
        else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
            ((BlueToothService) context).saveLog("22332", mode + "," + color);
        }
    }

    /**
     * bArr must hold at least two bytes, and byte 1 equal to 1 selects the on label.
     */
    public void uploadVoideCount(Context context, byte[] bArr) {
        ((BlueToothService) context).saveLog("21037", bArr[1] == 1 ? "开" : "关" + "," + DeviceState.getEarType());
    }

    /************************二进制转字符串*******************************/
    public String byteToHexStr(int[] bArr, String semicolon) {
        // Hex-formats ints with an optional separator: {1, 171} with - gives 01-ab, and with an
        // empty separator gives 01ab.
        String result = "";
        if (bArr == null || bArr.length == 0) {
            return result;
        }else {
            for (int i = 0; i < bArr.length; i++) {
                int i2 = bArr[i];
                if (bArr[i] < 0) {
                    i2 = bArr[i] & 255;
                }
                String hexString = Integer.toHexString(i2);
                if (i2 < 16) {
                    hexString = "0" + hexString;
                }
                if (semicolon.length() == 0) {
                    result = result + hexString;
                } else if (i < bArr.length - 1) {
                    result = result + hexString + semicolon;
                } else {
                    result = result + hexString;
                }
            }
        }
        return result;
    }



    /**
     * Performs the same update as setTotalStep(Context, byte[]), with the day timestamp and step
     * count given directly. The cache is looked up under DeviceState.getDeviceAddr(), while the
     * int[] overloads below key it by the MD5 of the device's Bluetooth address.
     */
    public void setTotalStep(Context context, long timestemp,int step) {
        try {
            int uId = SpUtils.getInt(context, "userIDforEAR");
            ArrayList<SportDataBean> mSportList = HealthDataManager.getInstance().getSportDate(context, uId, DeviceState.getDeviceAddr());
            for (int i = 0; i < mSportList.size(); i++) {
                if (mSportList.get(i).getTimestemp() == timestemp) {
                    mSportList.get(i).setStep(step);
                    if (uId != 0) {
                        MusicInfoManager.getInstanse().setContext(context).offer(new DeviceCommand(9, mSportList.get(i)));
                    }
                    ArrayList<StepCounterListener> mListeners = HealthDataManager.getInstance().getSportListener();
                    if (mListeners != null) {
                        for (StepCounterListener sportListener : mListeners) {
                            sportListener.totalStep((int) mSportList.get(i).getStep());
                            HealthDataManager.setNoIdTotalStep((int) mSportList.get(i).getStep());
                        }
                        return;
                    }
                    return;
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches and queues a day bean built from a caller-supplied timestamp and hourly array, using
     * the MD5 of the connected device's Bluetooth address as the mac key. The duplicate check and
     * queueing follow setHorstalData(Context, byte[]).
     */
    public void setHorstalData(Context context, long timestemp, int[] mHour) {
        String macaddress = Md5Utils.getMD5Str(FiilManager.getInstance().getDeviceInfo().getBlueAddress());
        SportDataBean dataBean = new SportDataBean(mHour, timestemp, SpUtils.getInt(context, "userIDforEAR"), macaddress);
        ArrayList<SportDataBean> mSportList = HealthDataManager.getInstance().getSportDate(context, SpUtils.getInt(context, "userIDforEAR"), macaddress);
        boolean have = false;
        for (int i = 0; i < mSportList.size(); i++) {
            if (mSportList.get(i).getTimestemp() == dataBean.getTimestemp()) {
                have = true;
                break;
            }
        }
        if (!have) {
            mSportList.add(dataBean);
            Collections.sort(mSportList);
        }
        MusicInfoManager.getInstanse().setContext(context).offer(new DeviceCommand(9, dataBean));
    }

    /**
     * Performs the same merge as getTotalDetailData(Context, byte[]) for a supplied timestamp and
     * hourly array. When a cached day is found, mHour is changed in place, so the caller's array
     * ends up holding the recomputed current hour. The array needs an entry for every hour up to
     * the current one, which means 24 entries late in the day.
     */
    public void getTotalDetailData(Context context, long timestemp, int[] mHour) {
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int total = 0;
        for (int i2 = 0; i2 < currentHour; i2++) {
            total += mHour[i2];
        }
        String macaddress = Md5Utils.getMD5Str(FiilManager.getInstance().getDeviceInfo().getBlueAddress());
        ArrayList<SportDataBean> mSportList = HealthDataManager.getInstance().getSportDate(context, SpUtils.getInt(context, "userIDforEAR"), macaddress);
        ArrayList<StepCounterListener> mListeners = HealthDataManager.getInstance().getSportListener();
        for (int i3 = 0; i3 < mSportList.size(); i3++) {
            if (mSportList.get(i3).getTimestemp() == timestemp) {
                mHour[currentHour] = (int) (mSportList.get(i3).getStep() - total);
                SportDataBean sportDataBean = mSportList.get(i3);
                sportDataBean.setData(mHour);
                MusicInfoManager.getInstanse().setContext(context).offer(new DeviceCommand(9, sportDataBean));
                if (mListeners != null) {
                    for (StepCounterListener sportListener : mListeners) {
                        sportListener.detailStep();
                    }
                    return;
                }
                return;
            }
        }
        SportDataBean dataBean = new SportDataBean(mHour, timestemp, SpUtils.getInt(context, "userIDforEAR"), macaddress);
        MusicInfoManager.getInstanse().setContext(context).offer(new DeviceCommand(9, dataBean));
        HealthDataManager.getInstance().clean();
        if (mListeners != null) {
            for (StepCounterListener sportListener2 : mListeners) {
                sportListener2.detailStep();
            }
        }
    }

    /**
     * Variant of getAllFileInfomation that takes record positions from diskFiles: entry i reads
     * the record at diskFiles[i], but its location still comes from table slot i at 128 + 2*i. The
     * native block call receives diskFiles.length as the count. Field decoding matches the
     * count-based version.
     */
    public ArrayList<MusicFileInformation> getAllFileInfomation(byte[] bArr, int[] diskFiles) {
        ArrayList<MusicFileInformation> list = new ArrayList<>();
        for (int i = 0; i < diskFiles.length; i++) {
            MusicFileInformation createAllFileInfomation = new MusicFileInformation();
            list.add(createAllFileInfomation);
            createAllFileInfomation.setIndex(i);
            int alDiskFile = diskFiles[i];
            // A negative entry keeps only its low 8 bits, so -1 selects record 255.
            if (diskFiles[i] < 0) {
                alDiskFile = diskFiles[i] & 255;
            }
            byte[] bArr2 = get512IndexArrayByArray(bArr, diskFiles.length, alDiskFile);
            byte[] bArr3 = new byte[2];
            for (int i2 = 0; i2 < 2; i2++) {
                bArr3[i2] = bArr[(i * 2) + 128 + i2];
            }
            createAllFileInfomation.setLocation(getIntBy2Array(reverseBytes(bArr3)));
            int valueOf = bArr2[0];
            if (valueOf < 0) {
                valueOf = (valueOf * 127) + 128;
            }
            createAllFileInfomation.setTag(valueOf);
            byte[] bArr4 = new byte[2];
            for (int i3 = 0; i3 < 2; i3++) {
                bArr4[i3] = bArr2[i3 + 2];
            }
            createAllFileInfomation.setParent(getIntBy2Array(reverseBytes(bArr4)));
            try {
                String str = decodeString(bArr2, 0);
                if (str != null) {
                    createAllFileInfomation.setTitle(str);
                }
            } catch (Exception e) {
                createAllFileInfomation.setTitle("Unknown");
            }
            try {
                String person = decodeString(bArr2, 1);
                if (person != null) {
                    createAllFileInfomation.setArtist(person);
                }
            } catch (Exception e) {
                createAllFileInfomation.setArtist("Unknown");
            }
            try {
                String str = decodeString(bArr2, 2);
                if (str != null) {
                    createAllFileInfomation.setAlbumName(str);
                }
            } catch (Exception e) {
                createAllFileInfomation.setAlbumName("Unknown");
            }
            try {
                String str = decodeString(bArr2, 3);
                if (str != null) {
                    createAllFileInfomation.setFolder(str);
                }
            } catch (Exception e) {
                createAllFileInfomation.setFolder("Unknown");
            }
            byte[] bArr5 = new byte[4];
            for (int i5 = 0; i5 < 4; i5++) {
                bArr5[i5] = bArr2[i5 + 332];
            }
            String str2 = "";
            try {
                str2 = new String(bArr5, "GB2312");
                createAllFileInfomation.setType(str2);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                createAllFileInfomation.setType(str2);
            }

            byte[] bArr6 = new byte[8];
            for (int i6 = 0; i6 < 8; i6++) {
                bArr6[i6] = bArr2[i6 + 336];
            }
            String str4 = "";
            try {
                str4 = new String(bArr6, "GB2312");
                createAllFileInfomation.setPos(str4);
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }

            byte[] bArr7 = new byte[4];
            for (int i7 = 0; i7 < 4; i7++) {
                bArr7[i7] = bArr2[i7 + 424];
            }
            byte[] bArr8 = reverseBytes(bArr7);
            int sizeByte0 = bArr8[3] < 0 ? bArr8[3] & 255 : bArr8[3];
            int sizeByte1 = bArr8[2] < 0 ? bArr8[2] & 255 : bArr8[2];
            int sizeByte2 = bArr8[1] < 0 ? bArr8[1] & 255 : bArr8[1];
            int sizeByte3 = bArr8[0] < 0 ? bArr8[0] & 255 : bArr8[0];
            long size = (long) (sizeByte0 + (((double) sizeByte1) * Math.pow(16.0d, 2.0d)) + (((double) sizeByte2) * Math.pow(16.0d, 4.0d)) + (((double) sizeByte3) * Math.pow(16.0d, 6.0d)));
            createAllFileInfomation.setSize(size);
        }
        return list;
    }

    public native byte[] get512IndexArrayByArray(byte[] bArr, int count, int index);

    public native int[] getArrayByIndex(int size, int index);

    public native int getIntBy2Array(byte[] source);

}
