/*
 * Converts raw Bluetooth payloads to and from app data. It builds file-read requests, splits
 * outgoing data into numbered packets, parses a device song table into MusicFileInformation
 * objects, unpacks offline workout records into lists and totals, and decodes ID/charset/length
 * records of now-playing info. Song-table parsing takes positions from getListIndexArray (or uses
 * table order), cuts each 512-byte entry with get512IndexArrayByArray and decodes its four name
 * slots with returnStringByByte. Table counts, positions, parents and sizes are little-endian,
 * while workout and play-info fields are big-endian. The only state kept between calls is
 * songInfo, the last play-info map returned.
 */
package com.zaldevio.sdk.utils;

import com.mitenia.bean.MusicFileInformation;
import com.zaldevio.sdk.command.FiilCommandWriter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * 蓝牙数据转换；
 */
public class BTUtils {
    //离线心率相关用到的常量
    private static int OFFLINEEVENYTIMELEN = 6;
    /**
     * Samples per offline record; each sample is OFFLINEEVENYTIMELEN (6) bytes: heart rate, speed
     * and vo2, two bytes each.
     */
    private static int OFFLINETIME = 10;
    /**
     * Bytes per offline record: 10 samples of 6 bytes make 60, followed by 12 bytes of per-record
     * values (signal, step rate, distance, step, calr, cals).
     */
    private static int OFFLINEARRAYLEN = 72;
    /**
     * 歌曲表（读文件 0x01 全部，0x02 最爱）：128 字节表头，前 2 字节为歌曲数（低位在前）；
     * 128 起每首歌 2 字节位置（低位在前）；其后为每首歌 512 字节的信息，按位置排列。
     */
    private static final int HEAD_LENGTH = 128;

    static {
        try {
            System.loadLibrary("BluetoothData");
        } catch (UnsatisfiedLinkError e) {
            // 本地库不在时，读歌曲表用到的方法由下面的 Java 代码完成
            LogUtil.e("BluetoothData: " + e.getMessage());
        }
    }

    /**
     * 复制数组
     * @param bs 原有数组
     */
    public native byte[] splitArray(byte[]... bs);

    /**
     *
     * @param num :这个是列表中一共几首音乐
     * @param index 某一个index
     * 读文件请求：文件类型，第几段（4 字节，高位在前）
     */
    public byte[] getIndexArrayByIndex(int num, int index) {
        // The index is written high byte first, so getIndexArrayByIndex(1, 3) gives {1, 0, 0, 0,
        // 3}; num is cast to one byte, so only its low 8 bits are sent.
        return new byte[]{(byte) num, (byte) (index >>> 24), (byte) (index >>> 16), (byte) (index >>> 8), (byte) index};
    }

    /**
     * 获取音乐的总数；
     */
    public int getAllMusicCount(byte[] result) {
        // Low byte first: result {0x2C, 0x01} gives 0x012C = 300. Needs at least 2 bytes.
        return (result[0] & 0xFF) | (result[1] & 0xFF) << 8;
    }

    /**
     * 将数据分段复制到要发送的数组中；
     * @param src ：原数组
     * @param destByteToSend ：目标数组
     * @param length : 复制的长度
     * @param command ：命令
     * @param index ：第几段
     */
    public  native void copyDataByteToSendByte(byte[] src, byte[] destByteToSend, int length, int command, int index);

    /**
     * 根据拿到的数据，找到头顺序
     * @param result ：发现的数据
     * @param loop ：需要有多少个index
     */
    public int[] getListIndexArray(byte[] result , int loop) {
        int[] indexs = new int[loop];
        for (int i = 0; i < loop; i++) {
            // Entry i sits at 128 + 2i, low byte first, so values range from 0 to 65535; with loop
            // 3, bytes 128 to 133 are read, and result must be at least 128 + 2 * loop bytes long.
            indexs[i] = (result[HEAD_LENGTH + i * 2] & 0xFF) | (result[HEAD_LENGTH + i * 2 + 1] & 0xFF) << 8;
        }
        return indexs;
    }

    /**
     * 根据数据 得到所有的文件信息；
     * @param bs
     * @param i
     * @param j
     * 第 j 首的 512 字节（i 为歌曲数）
     */
    public byte[] get512IndexArrayByArray(byte[] bs, int i, int j) {
        // Skips the 128-byte header, the i two-byte position entries and then j whole entries.
        // With 10 songs and j = 2, from = 128 + 20 + 1024 = 1172 and the copy ends at 1684;
        // copyOfRange pads with zeros if bs ends sooner, and throws if from is past the end.
        int from = HEAD_LENGTH + i * 2 + j * 512;
        return Arrays.copyOfRange(bs, from, from + 512);
    }

    /**
     * 得到一个82长度的数据；
     * @param bs
     * @param k
     * 512 字节中第 k 个名字（歌名、歌手、专辑、文件夹），从第 4 字节起：编码、长度、80 字节内容
     */
    public byte[] get82ByteArrayByArray(byte[] bs, int k) {
        // Slot k starts at 4 + 82k, so slots 0 to 3 cover bytes 4 to 331 and the format field at
        // 332 follows the last slot directly.
        return Arrays.copyOfRange(bs, 4 + k * 82, 4 + k * 82 + 82);
    }

    /**
     * 得到最后6个字节用来判断数据是否有变化
     * @param info
     * 读文件应答：状态、文件类型、第几段（4 字节）之后的数据
     */
    public byte[] get6ByteArrayByArray(byte[] info) {
        // Returns everything from offset 6 onward; a 6-byte input gives an empty array and a
        // shorter one throws.
        return Arrays.copyOfRange(info, 6, info.length);
    }

    public native byte[] getArrayByIndex( int i,  int  j);
    public int getIntBy2Array(byte[] src) {
        // High byte first; callers reverse little-endian pairs with byteReservt before calling
        // this, so {0x05, 0x01} becomes {0x01, 0x05} and reads as 261.
        return (src[0] & 0xFF) << 8 | (src[1] & 0xFF);
    }
    public native byte[] getIntArrayByEnjoyinfo(byte[] srcBuf, int usage, int vendor,
                                                int product, int isForService, int dir, int hdl, int[] RSP);

    /**
     * Private constructor: instances are made only through getInstance.
     */
    private BTUtils() {

    }

    private static BTUtils ourInstance;

    private static BTUtils getInstance() {
        // Lazy creation with a second check under the class lock, so two threads that both see
        // null before locking still create only one instance.
        if (ourInstance == null) {
            synchronized (BTUtils.class) {
                if (ourInstance == null) {
                    ourInstance = new BTUtils();
                }
            }
        }
        return ourInstance;
    }


    /**
     * Builds one MusicFileInformation per entry of index, the positions from getListIndexArray;
     * index.length is passed as the song count when locating each 512-byte entry. A record's index
     * is its order i, while its location is re-read from header slot i. A name slot whose decoding
     * throws gets "Unknown" and the rest of the record is still filled.
     */
    public ArrayList<MusicFileInformation> getAllFileInfomation(final byte[] result, int index[]) {
        ArrayList<MusicFileInformation> fileInfomations = new ArrayList<>();
        for (int i = 0; i < index.length; i++) {
            MusicFileInformation fileInformation = new MusicFileInformation();
            fileInformation.setIndex(i);
            int location;
            if (index[i] < 0) {
                // Negative positions are reduced to their low 8 bits before use.
                location = index[i] & 0xff;
            } else {
                location = index[i];
            }
            byte[] data = get512IndexArrayByArray(result, index.length, location);

            //音乐的位置
            byte[] location2 = new byte[2];
            for (int index2 = 0; index2 < 2; index2++) {
                location2[index2] = result[128 + i * 2 + index2];
            }
            // Reversing and then reading high byte first amounts to reading the pair low byte
            // first.
            fileInformation.setLocation(getIntBy2Array(byteReservt(location2)));

            //获取此文件的备注信息；
            int tag = data[0] < 0 ? data[0] & 0xff : data[0];
            // The ternary equals data[0] & 0xff: byte 0 read unsigned, 0 to 255.
            fileInformation.setTag(tag);


            //上级的文件夹的序列号
            byte[] parent2 = new byte[2];
            for (int index2 = 0; index2 < 2; index2++) {
                parent2[index2] = data[2 + index2];
            }
            // The parent folder number is bytes 2 and 3 of the entry, low byte first.
            fileInformation.setParent(getIntBy2Array(byteReservt(parent2)));

            //歌曲的名字
            try {
                // Slot 0 is the title, 1 the artist, 2 the album and 3 the folder;
                // returnStringByByte can throw on a large length byte, and each catch then stores
                // "Unknown" for that field only.
                String title = returnStringByByte(data, 0);
                if (title != null) {
                    fileInformation.setTitle(title);
                }
            } catch (Exception e) {
                fileInformation.setTitle("Unknown");
            }
            //歌手的名字
            try {
                String artist = returnStringByByte(data, 1);
                if (artist != null) {
                    fileInformation.setArtist(artist);
                }
            } catch (Exception e) {
                fileInformation.setArtist("Unknown");
            }

            //专辑的名字
            try {
                String album = returnStringByByte(data, 2);
                if (album != null) {
                    fileInformation.setAlbumName(album);
                }
            } catch (Exception e) {
                fileInformation.setAlbumName("Unknown");
            }

            //歌曲所在的文件夹名字
            try {
                String folder = returnStringByByte(data, 3);
                if (folder != null) {
                    fileInformation.setFolder(folder);
                }
            } catch (Exception e) {
                fileInformation.setFolder("Unknown");
            }

            //歌曲的格式
            byte[] type = new byte[4];
            for (int index3 = 0; index3 < 4; index3++) {
                type[index3] = data[index3+332];
            }
            try {
                // Bytes 332 to 335 are decoded as GB2312 without trimming, so any zero padding
                // stays in the string.
                fileInformation.setType(new String(type, "GB2312"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                fileInformation.setType("");
            }

            //封面和歌词的位置
            byte[] pos = new byte[8];
            for (int index3 = 0; index3 < 8; index3++) {
                pos[index3] = data[index3+336];
            }
            try {
                // Bytes 336 to 343; on a decode error pos is left unset rather than set to an
                // empty string.
                fileInformation.setPos(new String(pos, "GB2312"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            //歌曲的大小
            byte[] size = new byte[4];
            for (int index3 = 0; index3 < 4; index3++) {
                size[index3] = data[index3+424];
            }

            byte[] rvsize = byteReservt(size);
            // After reversal rvsize[3] is size[0], so a to d are bytes 424 to 427, from lowest to
            // highest.
            int a = rvsize[3] < 0 ? rvsize[3] &0xff : rvsize[3];
            int b = rvsize[2] < 0 ? rvsize[2] &0xff : rvsize[2];
            int c = rvsize[1] < 0 ? rvsize[1] &0xff : rvsize[1];
            int d = rvsize[0] < 0 ? rvsize[0] &0xff : rvsize[0] ;

            double p2 = Math.pow(16, 2 *1);
            double p3 = Math.pow(16, 2 *2);
            double p4 = Math.pow(16, 2 *3);
            // The powers of 16 give 256, 65536 and 16777216, so this is an unsigned little-endian
            // 32-bit value: bytes {0x00, 0x10, 0x00, 0x00} give 16 * 256 = 4096.
            fileInformation.setSize((long) (a + b * p2 + c * p3  + d * p4));

            fileInfomations.add(fileInformation);
            LogUtil.i("musiclsit.size + fileInfomations ___________ >>>>>>>>>> :" +  fileInfomations.size());
        }
        return fileInfomations;
    }

    /**
     * Same decoding as the other overload, but entry i is read from slot i in table order rather
     * than through the position table; the location field still comes from header slot i.
     */
    public ArrayList<MusicFileInformation> getAllFileInfomation(final byte[] result, int count) {
        ArrayList<MusicFileInformation> fileInfomations = new ArrayList<>();
        LogUtil.i("musiclsit.size + fileInfomations————count ___________ >>>>>>>>>> :" + count);
        for (int i = 0; i < count; i++) {
            LogUtil.i("musiclsit.size + fileInfomations————1 ___________ >>>>>>>>>> :" +  fileInfomations.size());
            MusicFileInformation fileInformation = new MusicFileInformation();
            fileInformation.setIndex(i);
            byte[] data = get512IndexArrayByArray(result, count, i);

            //音乐的位置
            byte[] location2 = new byte[2];
            for (int index2 = 0; index2 < 2; index2++) {
                location2[index2] = result[128 + i * 2 + index2];
            }
            fileInformation.setLocation(getIntBy2Array(byteReservt(location2)));

            //获取此文件的备注信息；
            int tag = data[0] < 0 ? data[0] & 0xff : data[0];
            fileInformation.setTag(tag);


            //上级的文件夹的序列号
            byte[] parent2 = new byte[2];
            for (int index2 = 0; index2 < 2; index2++) {
                parent2[index2] = data[2 + index2];
            }
            fileInformation.setParent(getIntBy2Array(byteReservt(parent2)));

            //歌曲的名字
            try {
                String title = returnStringByByte(data, 0);
                if (title != null) {
                    fileInformation.setTitle(title);
                }
            } catch (Exception e) {
                fileInformation.setTitle("Unknown");
            }
            //歌手的名字
            try {
                String artist = returnStringByByte(data, 1);
                if (artist != null) {
                    fileInformation.setArtist(artist);
                }
            } catch (Exception e) {
                fileInformation.setArtist("Unknown");
            }

            //专辑的名字
            try {
                String album = returnStringByByte(data, 2);
                if (album != null) {
                    fileInformation.setAlbumName(album);
                }
            } catch (Exception e) {
                fileInformation.setAlbumName("Unknown");
            }

            //歌曲所在的文件夹名字
            try {
                String folder = returnStringByByte(data, 3);
                if (folder != null) {
                    fileInformation.setFolder(folder);
                }
            } catch (Exception e) {
                fileInformation.setFolder("Unknown");
            }

            //歌曲的格式
            byte[] type = new byte[4];
            for (int index3 = 0; index3 < 4; index3++) {
                type[index3] = data[index3+332];
            }
            try {
                fileInformation.setType(new String(type, "GB2312"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                fileInformation.setType("");
            }

            //封面和歌词的位置
            byte[] pos = new byte[8];
            for (int index3 = 0; index3 < 8; index3++) {
                pos[index3] = data[index3+336];
            }
            try {
                fileInformation.setPos(new String(pos, "GB2312"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            //歌曲的大小
            byte[] size = new byte[4];
            for (int index3 = 0; index3 < 4; index3++) {
                size[index3] = data[index3+424];
            }

            byte[] rvsize = byteReservt(size);
            int a = rvsize[3] < 0 ? rvsize[3] &0xff : rvsize[3];
            int b = rvsize[2] < 0 ? rvsize[2] &0xff : rvsize[2];
            int c = rvsize[1] < 0 ? rvsize[1] &0xff : rvsize[1];
            int d = rvsize[0] < 0 ? rvsize[0] &0xff : rvsize[0] ;

            double p2 = Math.pow(16, 2 *1);
            double p3 = Math.pow(16, 2 *2);
            double p4 = Math.pow(16, 2 *3);
            fileInformation.setSize((long) (a + b * p2 + c * p3  + d * p4));

            fileInfomations.add(fileInformation);
            LogUtil.i("musiclsit.size + fileInfomations————2 ___________ >>>>>>>>>> :" + fileInfomations.size());
        }
        return fileInfomations;
    }

    /**
     * Decodes one 82-byte name slot. Byte 0 picks the charset (0 is GB2312, 1 is UTF-16, 2 is
     * UTF-8, and any other value falls back to GB2312), byte 1 is the length, and the text starts
     * at byte 2.
     */
    private String returnStringByByte(byte[] data, int index1) {
        byte[] title = get82ByteArrayByArray(data, index1);
        String charset = "GB2312";
        if (title[0] == 0) {
            charset = "GB2312";
        } else if (title[0] == 1) {
            charset = "UTF-16";
        } else if (title[0] == 2) {
            charset = "UTF-8";
        }

        int length;
        // A length byte of 128 to 255 is used unsigned; since only 80 content bytes follow, the
        // copy below then runs past the slot and the exception reaches the caller. Zero, or 81 to
        // 127, means the full 80 bytes.
        if (title[1] < 0) {
            length = title[1] & 0xff;
        } else if (title[1] > 80 || title[1] == 0) {
            length = 80;
        } else {
            length = title[1];
        }

        byte[] data1 = new byte[length];
        for (int index2 = 0; index2 < data1.length; index2++) {
            data1[index2] = title[2 + index2];
        }

        String result2 = null;
        try {
            // Java's UTF-16 decoder reads big-endian when there is no byte-order mark, so each
            // pair is swapped first: {0x41, 0x00} becomes {0x00, 0x41} and decodes as "A". With an
            // odd length the last byte stays unswapped.
            if (title[0] == 1) {
                for (int index2 = 0; index2 < data1.length / 2; index2++) {
                    byte b = data1[index2 * 2];
                    data1[index2 * 2] = data1[index2 * 2 + 1];
                    data1[index2 * 2 + 1] = b;
                }
            }

            result2 = new String(data1, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result2 = "unknown";
        }
        return result2;
    }


    /**
     * Returns a new array in reverse order; the input is left unchanged.
     */
    private byte[] byteReservt(byte[] a){
        byte[] x = new byte[a.length];
        for (int i=0; i<a.length; i++){
            x[i] = a[a.length-i-1];
        }
        return x;
    }

    /**
     * Builds packet number index (counted from 1) of musicData. Each packet carries up to 242 data
     * bytes plus 5 more bytes, so a full packet is 247 bytes, filled by copyDataByteToSendByte.
     * With 500 bytes, packets 1 and 2 are full, packet 3 holds the 16 remaining bytes in 21, and
     * packet 4 returns null.
     */
    public byte[] getArrayByIndex(FiilCommandWriter writer, int command, byte[] musicData, int index) {
        if (musicData == null) {
            return null;
        }
        try {
            //真实的长度；
            int length = 0;
            //将其分割成等份的数组:
            byte[] bb = null;

            if (musicData.length >= 242 * index) {
                length = 247;
                bb = new byte[length];
                copyDataByteToSendByte(musicData, bb, length, command, index);
            } else {
                length = musicData.length - 242 *(index - 1);
                // Gives -1, and so null, once index is past the last packet. A length that is an
                // exact multiple of 242 yields one extra 5-byte packet with no data: 484 bytes at
                // index 3 gives length 0.
                length = 242 *index - musicData.length > 242 ? -1 : length;
                if (length != -1) {
                    bb = new byte[length + 5];
                    copyDataByteToSendByte(musicData, bb, length, command, index);
                }
            }
            if (length != -1) {
                return bb;
            }
        } catch (Exception e) {
            // Any exception from the native copy is logged and turned into null, the same result
            // as asking past the end.
            e.printStackTrace();
            LogUtil.e("出错");
            return null;
        }
        return null;
    }

    /**
     * Splits offline workout data into 72-byte records followed by a summary trailer of length %
     * 72 bytes. Each record adds 10 heart, speed and vo2 values and one value to each other
     * per-record list; the trailer gives average, totals, type and start time. Every field is two
     * bytes, high byte first, except the one-byte time fields. Example: 162 bytes give num 2, 20
     * heart values and a trailer at offset 144.
     */
    public Map<String, Object>  getOffLineSprotData(byte[] splitMuscData) {
        // The remainder is the trailer, which must be at least 18 bytes; a remainder under 18,
        // including zero, makes the trailer reads below throw.
        int i = splitMuscData.length % OFFLINEARRAYLEN;

        Map<String, Object> map = new HashMap<>();
        ArrayList heartList = new ArrayList<Integer>();
        ArrayList speedList = new ArrayList<Integer>();
        ArrayList vo2List = new ArrayList<Integer>();
        ArrayList distanceList = new ArrayList<Integer>();
        ArrayList calsList = new ArrayList<Integer>();
        ArrayList calrList = new ArrayList<Integer>();
        ArrayList stepList = new ArrayList<Integer>();
        ArrayList stepRateList = new ArrayList<Integer>();
        ArrayList singnalflagandquality = new ArrayList<Integer>();
        map.put("calr", calrList);
        map.put("cals", calsList);
        map.put("distance", distanceList);
        map.put("heartrate", heartList);
        map.put("step", stepList);
        map.put("speed", speedList);
        map.put("vo2", vo2List);
        map.put("steprate", stepRateList);
        map.put("singnalflagandquality", singnalflagandquality);
        int num = (splitMuscData.length - i) / OFFLINEARRAYLEN;
        for (int j = 0; j < num; j++) {
            for (int k = 0; k < OFFLINETIME; k++) {
                int heart = (splitMuscData[j * OFFLINEARRAYLEN + k * OFFLINEEVENYTIMELEN] & 0xFF) * 256 +
                        (splitMuscData[j * OFFLINEARRAYLEN + k * OFFLINEEVENYTIMELEN + 1] & 0xFF);
                heartList.add(heart);
                int speed = (splitMuscData[j * OFFLINEARRAYLEN + k * OFFLINEEVENYTIMELEN + 2] & 0xFF) * 256 +
                        (splitMuscData[j * OFFLINEARRAYLEN + k * OFFLINEEVENYTIMELEN + 3] & 0xFF);
                speedList.add(speed);
                int vo2 = (splitMuscData[j * OFFLINEARRAYLEN + k * OFFLINEEVENYTIMELEN + 4] & 0xFF) * 256 +
                        (splitMuscData[j * OFFLINEARRAYLEN + k * OFFLINEEVENYTIMELEN + 5] & 0xFF);
                vo2List.add(vo2);
            }
            int sign = (splitMuscData[j * OFFLINEARRAYLEN + OFFLINETIME * OFFLINEEVENYTIMELEN] & 0xFF) * 256 +
                    (splitMuscData[j * OFFLINEARRAYLEN + OFFLINETIME * OFFLINEEVENYTIMELEN + 1] & 0xFF);
            // Drops the lowest bit: 0x0005 is stored as 2.
            sign = sign >>> 1;
            singnalflagandquality.add(sign);

            int stepRate = (splitMuscData[j * OFFLINEARRAYLEN + OFFLINETIME * OFFLINEEVENYTIMELEN + 2] & 0xFF) * 256 +
                    (splitMuscData[j * OFFLINEARRAYLEN + OFFLINETIME * OFFLINEEVENYTIMELEN + 3] & 0xFF);
            stepRateList.add(stepRate);

            int distance = (splitMuscData[j * OFFLINEARRAYLEN + OFFLINETIME * OFFLINEEVENYTIMELEN + 4] & 0xFF) * 256 +
                    (splitMuscData[j * OFFLINEARRAYLEN + OFFLINETIME * OFFLINEEVENYTIMELEN + 5] & 0xFF);
            distanceList.add(distance);

            int step = (splitMuscData[j * OFFLINEARRAYLEN + OFFLINETIME * OFFLINEEVENYTIMELEN + 6] & 0xFF) * 256 +
                    (splitMuscData[j * OFFLINEARRAYLEN + OFFLINETIME * OFFLINEEVENYTIMELEN + 7] & 0xFF);
            stepList.add(step);

            int calr = (splitMuscData[j * OFFLINEARRAYLEN + OFFLINETIME * OFFLINEEVENYTIMELEN + 8] & 0xFF) * 256 +
                    (splitMuscData[j * OFFLINEARRAYLEN + OFFLINETIME * OFFLINEEVENYTIMELEN + 9] & 0xFF);
            calrList.add(calr);

            int cals = (splitMuscData[j * OFFLINEARRAYLEN + OFFLINETIME * OFFLINEEVENYTIMELEN + 10] & 0xFF) * 256 +
                    (splitMuscData[j * OFFLINEARRAYLEN + OFFLINETIME * OFFLINEEVENYTIMELEN + 11] & 0xFF);
            calsList.add(cals);
        }
        int heartRateAvg = (splitMuscData[splitMuscData.length - i] & 0xFF) * 256 + (splitMuscData[splitMuscData.length - i + 1] & 0xFF);
        int totaldistance = (splitMuscData[splitMuscData.length - i + 2] & 0xFF) * 256 + (splitMuscData[splitMuscData.length - i + 3] & 0xFF);

        int totalsteps = (splitMuscData[splitMuscData.length - i + 4] & 0xFF) * 256 + (splitMuscData[splitMuscData.length - i + 5] & 0xFF);
        int amximumvo2s = (splitMuscData[splitMuscData.length - i + 6] & 0xFF) * 256 + (splitMuscData[splitMuscData.length - i + 7] & 0xFF);

        // Seconds times 1000, so the stored value is in milliseconds, as a long.
        long totalSeconds = ((splitMuscData[splitMuscData.length - i + 8] & 0xFF) * 256 + (splitMuscData[splitMuscData.length - i + 9] & 0xFF)) * 1000L;

        int type = (splitMuscData[splitMuscData.length - i + 10] & 0xFF) * 256 + (splitMuscData[splitMuscData.length - i + 11] & 0xFF);

        int year = splitMuscData[splitMuscData.length - i + 12] & 0xFF;
        int month = splitMuscData[splitMuscData.length - i + 13] & 0xFF;
        int day = splitMuscData[splitMuscData.length - i + 14] & 0xFF;
        int hour = splitMuscData[splitMuscData.length - i + 15] & 0xFF;
        int minute = splitMuscData[splitMuscData.length - i + 16] & 0xFF;
        int second = splitMuscData[splitMuscData.length - i + 17];

        map.put("heartrateavg", heartRateAvg);
        map.put("totaldistance", totaldistance);
        map.put("maxvo2", amximumvo2s);
        map.put("totalsteps", totalsteps);
        map.put("totalSecond", totalSeconds);
        map.put("maxvo2", amximumvo2s);
        map.put("type", type);
        // The year byte is an offset from 1970; year + 1970 is added as numbers because it is
        // evaluated before the first string joins in.
        map.put("startdata", year + 1970 + "-" + month + "-" + day + "-" + hour + "-" + minute);
        return map;
    }


    /**
     * The last map returned by getStreamPlayInfo, kept on the instance to drop a repeat of the
     * same song info.
     */
    private Map<Long, String> songInfo;
    /**
     * Parses play-info records starting at offset result_size and returns them keyed by record ID.
     * Returns null when a previous map exists and each of its IDs has an equal value in the new
     * map; keys found only in the new map are not compared. Otherwise the new map replaces
     * songInfo and is returned.
     */
    public Map<Long, String> getStreamPlayInfo(byte[] byPlayInfoData,int result_size) throws UnsupportedEncodingException {
        // Maps the 2-byte charset code in each record header to a Java charset name; a code
        // missing from the map gives a null name.
        Map<Integer, String> decodeTypeMap = new HashMap<>();
        decodeTypeMap.put(3, "us-ascii");
        decodeTypeMap.put(4, "ISO-8859-1");
        decodeTypeMap.put(15, "JIS_X0201");
        decodeTypeMap.put(17, "shift_jis");
        decodeTypeMap.put(106, "utf-8");
        decodeTypeMap.put(106, "utf-8");
        decodeTypeMap.put(1013, "utf-16be");
        decodeTypeMap.put(2025, "GB2312");
        decodeTypeMap.put(2026, "big5");
        long[] playInfoId = new long[4];//歌曲信息ID；
        int[] playInfoLengthByte = new int[2];//解码类型和信息长度；
        Map<Long, String> playInfoMap = new HashMap<>();
        // result_size 作为开始解析的索引
        getInfo(byPlayInfoData, decodeTypeMap, result_size, playInfoId, playInfoLengthByte, playInfoMap);
        //警惕重复的数据；
        if (songInfo != null) {
            boolean isSame = true;
            for (long type :songInfo.keySet()) {
                if (!songInfo.get(type).equals(playInfoMap.get(type))) {
                    isSame = false;
                }
            }
            if (isSame) {
                return null;
            }
        }
        songInfo = playInfoMap;

        return playInfoMap;
    }

    private void getInfo(byte[] byPlayInfoData, Map<Integer, String> decodeTypeMap, int index, long[] playInfoId, int[] playInfoLengthByte, Map<Long, String> playInfoMap) throws UnsupportedEncodingException {
        // The header size comes from the array lengths: 4 ID bytes plus 2 code bytes plus 2 length
        // bytes makes 8, so callers must pass arrays of 4 and 2.
        int headerLength = playInfoId.length + playInfoLengthByte.length * 2;
        // Stops quietly when the start is outside the data or fewer than 8 bytes remain, which
        // also ends the recursion.
        if (index < 0 || index >= byPlayInfoData.length || headerLength > byPlayInfoData.length - index) {
            return;
        }
        for (int i = 0; i < playInfoId.length; i++) {
            playInfoId[i] = byPlayInfoData[index + i] & 0xFF;
        }
        // playInfoId holds longs, so shifting the top byte by 24 cannot turn negative: {0x80, 0,
        // 0, 0} gives 2147483648.
        long finalPlayInfoID = (playInfoId[0] << (3 * 8)) + (playInfoId[1] << (2 * 8)) + (playInfoId[2] << (1 * 8)) + (playInfoId[3] << (0 * 8));

        for (int i = 0; i < playInfoLengthByte.length; i++) {
            playInfoLengthByte[i] = byPlayInfoData[index + playInfoId.length + i] & 0xFF;
        }
        // playInfoLengthByte first holds the charset code and is then overwritten with the length;
        // for example bytes 00 6A give code 106, which maps to utf-8.
        String charset = decodeTypeMap.get((playInfoLengthByte[0] << (1 * 8)) + (playInfoLengthByte[1] << (0 * 8)));
        for (int i = 0; i < playInfoLengthByte.length; i++) {
            playInfoLengthByte[i] = byPlayInfoData[index + playInfoId.length + playInfoLengthByte.length + i] & 0xFF;
        }
        int lengthByte = (playInfoLengthByte[0] << (1 * 8)) + (playInfoLengthByte[1] << (0 * 8));
        // Stops without adding the record if its stated length runs past the end of the data.
        if (lengthByte > byPlayInfoData.length - index - headerLength) {
            return;
        }
        byte[] splitArray = new byte[lengthByte];
        for (int i = 0; i < splitArray.length; i++) {
            splitArray[i] = byPlayInfoData[index + playInfoId.length + playInfoLengthByte.length * 2 + i];
        }
        // 不支持的编码直接向上抛出
        playInfoMap.put(finalPlayInfoID, new String(splitArray, charset));
        // The next record starts right after this one, so a record of 8 header bytes and 5 text
        // bytes moves index on by 13. Each record adds one level of recursion, and a repeated ID
        // overwrites the earlier value.
        getInfo(byPlayInfoData, decodeTypeMap, index + playInfoId.length + playInfoLengthByte.length * 2 + splitArray.length, playInfoId, playInfoLengthByte, playInfoMap);
    }
}
