/*
 * Reads a whole file from the headset in 240-byte chunks and turns it into a music list or offline
 * sport data, depending on the type code. getAllList or getEnjoyList may enter sync mode first;
 * open then sends the open-file command. openSuccess learns the total length and requests the
 * first chunk, and each read appends one chunk to baos and asks for the next. close, closeSuccess
 * and, in sync mode, closeSyncMode wind the session down, and closeSyncModeSuccess parses the
 * bytes and calls the listener. flag, count, totalIndex and baos carry state between these
 * asynchronous replies.
 */
package com.zaldevio.sdk.command;

import com.mitenia.bean.MusicFileInformation;
import com.zaldevio.sdk.commandinterface.CommandMapListener;
import com.zaldevio.sdk.commandinterface.MusicFileListener;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FiilCommandReader extends FiilCommandBase2 {

    /**
     * Type code of the file being read (0x01 all music, 0x02 enjoy list, 0x04 sport data); it is
     * sent in every read and close request and picks the parser at the end.
     */
    private int flag;
    /**
     * Total file length in bytes from the open reply; progress is the collected size divided by
     * it.
     */
    private float count;
    /**
     * Number of 240-byte chunks the file spans, rounded up; reading stops once index passes it.
     */
    private int totalIndex;

    private ByteArrayOutputStream baos = new ByteArrayOutputStream();


    private ArrayList<MusicFileInformation> getAllMusicFileInformations(byte[] allBytes) {
        // Device type 5 gets the parsed index array, other types only the count; either way the
        // list is stored in the device info so the enjoy list can be matched against it later.
        int size = getBTUtils().getAllMusicCount(allBytes) ;
        int[] musicIndexs = getBTUtils().getListIndexArray(allBytes, size);
        ArrayList<MusicFileInformation> informationList;
        if (FiilManager.getInstance().getDeviceInfo().getEarType() == 5) {
            informationList = getBTUtils().getAllFileInfomation(allBytes, musicIndexs);
        } else {
            informationList = getBTUtils().getAllFileInfomation(allBytes, size);
        }
        setMusicInfoToDeviceInfo("setAllMusicFileInformations", informationList);
        return informationList;
    }

    /**
     * 获取畅听库音乐
     */
    private ArrayList<MusicFileInformation> getEnjoyMusicFileInformations(byte[] allBytes) {
        // Replies shorter than 10 bytes yield an empty list rather than null.
        if (allBytes.length < 10) {
            return new ArrayList<>();
        }
        int size = getBTUtils().getAllMusicCount(allBytes) ;
        int[] enjoyIndexs = getBTUtils().getListIndexArray(allBytes, size);
        // Enjoy entries are looked up in the full list stored by getAllMusicFileInformations, so
        // that list must be read first; without it this returns null.
        List<MusicFileInformation> informationList = FiilManager.getInstance().getDeviceInfo().getAllMusicFileInformations();
        if (informationList !=null) {
            ArrayList<MusicFileInformation> list = new ArrayList<>();
            // Output follows the order of enjoyIndexs; an index with no matching location is
            // skipped, and among equal locations the first wins.
            for (int j = 0; j < enjoyIndexs.length; ++j) {
                for (int i = 0; i < informationList.size(); ++i) {
                    MusicFileInformation information = informationList.get(i);
                    if (information.getLocation() == enjoyIndexs[j]) {
                        list.add(information);
                        break;
                    }
                }
            }
            setMusicInfoToDeviceInfo("setEnjoyMusicFileInformations", list);
            return list;
        }
        return null;
    }


    @Override
    protected void write() {

    }

    @Override
    protected void read(byte[] buffer) {
        // Byte 0 is the read status; a nonzero value discards the collected data and closes the
        // file, and with baos empty the final parse returns without calling back.
        if (buffer[0] != 0) {
            baos.reset();
            if (getBaseCommandListener() != null) {
                getBaseCommandListener().onError(buffer[0]);
            }
            close();
        } else {
            index++;
            try {
                baos.write(getBTUtils().get6ByteArrayByArray(buffer));
                float pro = baos.size() / count;
                if (pro > 1f) {
                    pro = 1f;
                }
                if (getBaseCommandListener() != null && getBaseCommandListener() instanceof MusicFileListener) {
                    ((MusicFileListener) getBaseCommandListener()).onPro(pro);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // When index passes totalIndex reading ends and the file is closed; otherwise the same
            // command object is reused to request chunk index.
            if (index > totalIndex) {
                close();
            } else {
                commandId = getGaiaIntValue("FFCOMMAND_READ_FILE");
                this.buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, getBTUtils().getIndexArrayByIndex(flag, index));
                sendCommand(getCommandQueue(), this);
            }
        }
    }

    @Override
    protected void open(int type) {
        if (getBaseCommandListener() != null && getBaseCommandListener() instanceof MusicFileListener) {
            ((MusicFileListener) getBaseCommandListener()).start();
        }
        this.flag = type;
        commandId = getGaiaIntValue("FFCOMMAND_OPEN_FILE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, (byte) type, (byte) 0);
        // In sync mode open runs as the follow-up to the sync-mode reply and is sent at once;
        // otherwise it is queued behind earlier commands.
        if (isSyncMode()) {
            sendCommand(getCommandQueue(), this);
        } else {
            getCommandQueue().add(this);
        }
    }

    @Override
    protected void openSuccess(byte[] buffer) {
        if (buffer.length < 6 || buffer[0] != 0) {
            if (getBaseCommandListener() != null) {
                getBaseCommandListener().onError(buffer[0]);
            }
            close();
        } else {
            // Bytes 2 to 5 form a big-endian unsigned length; negative bytes are masked to 0 to
            // 255, e.g. 00 00 03 E8 gives 1000.
            count = (float) ((buffer[2] < 0 ? buffer[2] & 0xFF : buffer[2]) * 256 * 256 * 256 + (buffer[3] < 0 ? buffer[3] & 0xFF : buffer[3]) * 256 * 256+ (buffer[4] < 0 ? buffer[4] & 0xFF : buffer[4])*256+(buffer[5] < 0 ? buffer[5] & 0xFF : buffer[5]));
            // Ceiling division by the 240-byte chunk size: 1000 % 240 is 40, so totalIndex is 4 +
            // 1 = 5, while 960 gives exactly 4.
            if (count % 240.0F > 0) {
                totalIndex = (int) (count / 240.0F + 1);
            } else {
                totalIndex = (int) (count / 240.0F);
            }
            commandId = getGaiaIntValue("FFCOMMAND_READ_FILE");
            this.buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, getBTUtils().getIndexArrayByIndex(flag, index));
            sendCommand(getCommandQueue(), this);
        }
    }

    /**
     * 打开同步模式
     */
    @Override
    protected void openSyncMode(int type) {
        // Only the enter-sync-mode command goes out now; open follows from openSyncModeSuccess, so
        // the type must be stored here.
        isSyncMode = true;
        this.flag = type;
        commandId = getGaiaIntValue("FFCOMMAND_ENTER_SYNC_MODE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true);
        getCommandQueue().add(this);
    }

    @Override
    protected void close() {
        commandId = getGaiaIntValue("FFCOMMAND_CLOSE_FILE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, (byte) flag);
        sendCommand(getCommandQueue(), this);
    }

    /**
     * 文件关闭后，同步模式下退出同步模式，否则直接处理数据
     */
    @Override
    protected void closeSuccess() {
        if (isSyncMode) {
            closeSyncMode();
        } else {
            closeSyncModeSuccess();
        }
    }

    @Override
    protected void openSyncModeSuccess() {
        open(flag);
    }

    /**
     * 关闭音乐同步
     */
    @Override
    protected void closeSyncMode() {
        commandId = getGaiaIntValue("FFCOMMAND_EXIT_SYNC_MODE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true);
        sendCommand(getCommandQueue(), this);
    }

    /**
     * 同步结束，解析读取的数据并回调
     */
    @Override
    protected void closeSyncModeSuccess() {
        // An empty buffer means nothing was read or an error reset it, so no listener is called.
        byte[] allBytes = baos.toByteArray();
        if (allBytes == null || allBytes.length == 0) {
            return;
        }
        baos.reset();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ArrayList<MusicFileInformation> informations = null;
        Map<String, Object> sportBeans = null;
        baos = null;
        try {
            // Type 0x01 also saves the raw bytes through LogUtil; any other type leaves both
            // results null.
            switch (flag) {
                case 0x01:
                    informations = getAllMusicFileInformations(allBytes);
                    LogUtil.saveFile(allBytes);
                    break;
                case 0x02:
                    informations = getEnjoyMusicFileInformations(allBytes);
                    break;
                case 0x04:
                    sportBeans = parseOffLineSportData(allBytes);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // The callbacks run in finally, so a parsing exception still reaches the listener with
            // a null result; music listeners get the list, map listeners the sport data.
            if (getBaseCommandListener() != null && getBaseCommandListener() instanceof MusicFileListener) {
                MusicFileListener listener = (MusicFileListener) getBaseCommandListener();
                listener.onResult(informations);
                listener.end();
                listener.onSuccess();
            } else if (getBaseCommandListener() != null && getBaseCommandListener() instanceof CommandMapListener) {
                CommandMapListener listener = (CommandMapListener) getBaseCommandListener();
                listener.result(sportBeans);
                listener.onSuccess();
            }
        }
    }

    protected Map<String, Object> parseOffLineSportData(byte[] allBytes) {
        return getBTUtils().getOffLineSprotData(allBytes);
    }


    @Override
    public void getAllList(boolean breakPoint, MusicFileListener listener) {
        super.getAllList(breakPoint, listener);
        if (breakPoint) {
            openSyncMode(0x01);
        } else {
            open(0x01);
        }
    }

    @Override
    public void getEnjoyList(boolean breakPoint, MusicFileListener listener) {
        super.getEnjoyList(breakPoint, listener);
        if (breakPoint) {
            openSyncMode(0x02);
        } else {
            open(0x02);
        }
    }
}
