/*
 * Sends a block of data to the device as a file in three phases: an open-file command, a run of
 * write-file commands that carry successive chunks of sendData, and a close-file command. The
 * whole run can be wrapped in enter and exit sync-mode commands. The flag picks the data: 2 builds
 * an enjoy-list record from the MusicFileInformation list in tag, and 7 reads a firmware file
 * whose path is in the tag map. The hooks chain in order: openSuccess sends the first chunk, each
 * write sends the next chunk or calls close, and closeSuccess finishes the transfer.
 */
package com.zaldevio.sdk.command;

import android.util.Log;

import com.mitenia.bean.MusicFileInformation;
import com.zaldevio.sdk.commandinterface.CommandEventListener;
import com.zaldevio.sdk.commandinterface.CommandUpdateListener;
import com.zaldevio.sdk.commandinterface.CommandWriteListener;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class FiilCommandWriter extends FiilCommandBase2 {

    public static final String TAG = "FiilCommandWriter";
    /**
     * Bytes sent so far, summed across openSuccess and write; it is used only to compute update
     * progress.
     */
    private float count;
    /**
     * The whole payload being sent; chunks are cut from it by index.
     */
    private byte[] sendData;
    /**
     * The transfer kind chosen at open: 2 for the enjoy list, 7 for the update file. Both close
     * and the finish steps switch on it.
     */
    private int flag;


    public FiilCommandWriter() {

    }

    public FiilCommandWriter(List<MusicFileInformation> musicFileInformations) {
        tag = musicFileInformations;
    }

    public FiilCommandWriter(Map<String, String> map) {
        tag = map;
    }

    /**
     * Finishes an enjoy-list transfer by storing the list that was sent into the device info and
     * reporting onSuccess; tag must hold the List given to the list constructor.
     */
    private void closeEnjoyList() {
        setMusicInfoToDeviceInfo("setEnjoyMusicFileInformations", (List<MusicFileInformation>) tag);
        if (getBaseCommandListener() != null) {
            getBaseCommandListener().onSuccess();
        }
    }

    private void closeUpdateFile() {
        sendUpdate();
    }


    /**
     * Collects the location of each entry in the tag list, in list order; a null tag yields an
     * empty array.
     */
    private int[] getLocationArray() {
        List<MusicFileInformation> list = (List<MusicFileInformation>) tag;
        int[] locationArray;
        if (list != null) {
            locationArray = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                locationArray[i] = list.get(i).getLocation();
            }
        } else {
            locationArray = new int[0];
        }
        return locationArray;
    }

    private void openEnjoyList(int flag) {
        int[] locationArray = getLocationArray();
        // The record is stamped with the current local date and time; Calendar.MONTH counts from
        // 0, so March gives 2 + 1 = 3.
        Calendar calendar = Calendar.getInstance();
        byte[] name = new byte[0];
        try {
            name = "enjoy list".getBytes("us-ascii");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int y = calendar.get(Calendar.YEAR);
        int M = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);
        sendData = getBTUtils().getIntArrayByEnjoyinfo(name, y, M, d, h, m, s, locationArray);

        // The listener must be a CommandWriteListener here, or the cast throws ClassCastException.
        if (getBaseCommandListener() != null) {
            ((CommandWriteListener) getBaseCommandListener()).start();
        }
        this.flag = flag;
        commandId = getGaiaIntValue("FFCOMMAND_OPEN_FILE");
        byte[] bytes = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,
                true, (byte) flag, (byte) 2);
        buffer = bytes;

        // In sync mode the open command is passed straight to sendCommand; otherwise it is only
        // added to the queue.
        if (isSyncMode()) {
            sendCommand(getCommandQueue(), this);
        } else {
            getCommandQueue().add(this);
        }
    }

    /**
     * Reads the whole file named by the map key UPDATA_stAdd into sendData and sends an open-file
     * payload that describes it; a missing file reports error 8 and sends nothing.
     */
    private void openUpdateFile(int flag) throws IOException {
        File file = new File((String) ((Map) tag).get("UPDATA_stAdd"));
        if (!file.exists()) {
            mBaseCommandListener.onError(8);
        } else {
            BufferedInputStream fis = new BufferedInputStream(new FileInputStream(file));
            LogUtil.i("fis size is + ____>>>>>" + fis.available());
            int length = fis.available();
            sendData = new byte[length];
            fis.read(sendData, 0, length);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The open payload is laid out as the two bytes 0x07 0x02, the file length as four
            // big-endian bytes, then 0x01, the name length and the name.
            byte[] id = {0x07, 0x02};
            bos.write(id);
            long fileLength = length;
            fis.close();
            byte[] t = new byte[4];
            // For 70000 bytes (0x11170), i = 0 puts 0x70 in t[3], then 0x11, 0x01 and 0x00 follow,
            // giving 00 01 11 70.
            for (int i = 0; i < 4; i++) {
                t[3 - i] = (byte) (fileLength >> i * 8);
            }
            bos.write(t);
            byte[] name = null;
            if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                // Java's UTF-16 encoder writes a byte-order mark and then big-endian chars, so
                // "UPGRADE.HEX" becomes 2 + 11 * 2 = 24 bytes.
                name = "UPGRADE.HEX".getBytes("UTF-16");
            } else if (FiilManager.getInstance().getDeviceInfo().getEarType() == 7) {
                name = "f007_mcu.bin".getBytes("UTF-16");
            }
            // The name is cut to its first 80 bytes, so the one-byte length in t2[1] never exceeds
            // 80.
            if (name.length > 80) {
                byte[] temp = new byte[80];
                for (int i = 0; i < 80; i++) {
                    temp[i] = name[i];
                }
                name = temp;
            }
            byte[] t2 = new byte[2];
            t2[1] = (byte) (name.length);
            t2[0] = 0x01;
            bos.write(t2);
            bos.write(name);

            commandId = getGaiaIntValue("FFCOMMAND_OPEN_FILE");
            byte[] bytes = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,
                    true, bos.toByteArray());
            buffer = bytes;
            if (isSyncMode()) {
                sendCommand(getCommandQueue(), this);
            } else {
                getCommandQueue().add(this);
            }
            // The event listener is registered only on this path, so its stUpdateSuccess can carry
            // on with update; openSuccess unregisters it if the open fails.
            FiilManager.getInstance().regesitEventListener(mCommandEventListener);
        }
    }


    //发送更新命令
    private void sendUpdate() {
        // The start command is queued as a separate FiilCommandUtil that carries only the buffer
        // and commandId, so no listener is attached to it.
        commandId = getGaiaIntValue("FFCOMMAND_START_OTA_UPDATE");
        byte[] bytes = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true);
        FiilCommandBase fiilCommandUtil = new FiilCommandUtil();
        fiilCommandUtil.buffer = bytes;
        fiilCommandUtil.commandId = commandId;
        getCommandQueue().add(fiilCommandUtil);
    }

    @Override
    protected void close() {
        // Close carries the same flag as the open and goes straight to sendCommand rather than to
        // the queue.
        commandId = getGaiaIntValue("FFCOMMAND_CLOSE_FILE");
        byte[] bytes = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, (byte) flag);
        buffer = bytes;
        sendCommand(getCommandQueue(), this);
    }

    @Override
    protected void closeSuccess() {
        // In sync mode the device must first leave sync mode, and the per-flag finish then runs
        // from closeSyncModeSuccess instead. Flags other than 2 and 7 finish with no action.
        if (isSyncMode()) {
            closeSyncMode();
        } else {
            switch (flag) {
                case 2:
                    closeEnjoyList();
                    break;
                case 7:
                    closeUpdateFile();
                    break;
            }
        }
    }

    @Override
    protected void closeSyncMode() {
        commandId = getGaiaIntValue("FFCOMMAND_EXIT_SYNC_MODE");
        byte[] bytes = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true);
        buffer = bytes;
        sendCommand(getCommandQueue(), this);
    }

    @Override
    protected void closeSyncModeSuccess() {
        switch (flag) {
            case 2:
                closeEnjoyList();
                break;
            case 7:
                closeUpdateFile();
                break;
        }
    }

    @Override
    protected void open(int flag) {
        // The flag is stored before dispatch so that openSuccess, write and close can use it. An
        // IOException from reading the update file is only printed, and the listener hears
        // nothing.
        this.flag = flag;
        try {
            switch (flag) {
                case 2:
                    openEnjoyList(flag);
                    break;
                case 7:
                    openUpdateFile(flag);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void openSuccess(byte[] payload) {
        // A zero first status byte means the open was accepted. The chunk at the current index is
        // then sent; if the data overload returns null, the chunk comes from the flag-and-index
        // overload instead.
        if (payload[0] == 0x00 && payload[0] == 0x00) {
            commandId = getGaiaIntValue("FFCOMMAND_WRITE_FILE");
            byte[] bytes = getBTUtils().getArrayByIndex(this, flag, sendData, index);
            if (bytes == null) {
                bytes = getBTUtils().getArrayByIndex(flag, index);
            }
            count = count + bytes.length;
            buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, bytes);
            sendCommand(getCommandQueue(), this);
        } else {
            // Any other status reports error 247, drops the event listener and still sends close.
            if (getBaseCommandListener() != null) {
                getBaseCommandListener().onError(247);
            }
            FiilManager.getInstance().unRegesitEventListener(mCommandEventListener);
            close();
        }
    }

    @Override
    protected void openSyncMode(int flag) {
        this.flag = flag;
        // Setting isSyncMode here makes the open, close and finish steps take their sync-mode
        // branches.
        isSyncMode = true;
        commandId = getGaiaIntValue("FFCOMMAND_ENTER_SYNC_MODE");
        byte[] bytes = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true);
        buffer = bytes;
        getCommandQueue().add(this);

    }

    @Override
    protected void openSyncModeSuccess() {
        open(flag);
    }

    private CommandEventListener mCommandEventListener = new CommandEventListener() {
        @Override
        public void reset() {
            LogUtil.e("reset");
        }


        @Override
        public void stUpdateSuccess() {
            // The listener unregisters itself first, so a repeated event cannot start update
            // twice. It then runs update with the same map and listener, which must be a
            // CommandUpdateListener.
            FiilManager.getInstance().unRegesitEventListener(mCommandEventListener);
            update((Map<String, String>) tag, (CommandUpdateListener) mBaseCommandListener);
        }

        @Override
        public void checkSuccess() {
            LogUtil.e("checkSuccess");
        }

        @Override
        public void checkError() {
            LogUtil.e("checkError");
        }

        @Override
        public void mediaVolumeNotify(int volumeType) {
            Log.d(TAG, "mediaVolumeNotify: " + volumeType);
        }

        @Override
        public void sportMode(int type) {

        }

        @Override
        public void sportStart() {

        }

        @Override
        public void sportEnd() {

        }

        @Override
        public void wearNotify(byte[] payload) {

        }

        @Override
        public void disconnectConnectNotify(byte[] payload) {

        }

        @Override
        public void playStatusNotify(boolean stausType) {
            Log.d(TAG, "playStatusNotify: " + stausType);
        }

        @Override
        public void MAF(int state) {

        }

        @Override
        public void ANC(int state) {

        }

        @Override
        public void mfbRestart() {

        }

        @Override
        public void mfbPause() {

        }

        @Override
        public void mafNotify(int state) {

        }

        @Override
        public void hintWear() {

        }

        @Override
        public void batteryConnect(boolean payload) {

        }

        @Override
        public void batteryChange(boolean payload) {

        }

        @Override
        public void voideAssistant() {

        }

        @Override
        public void voiceBroadcast() {

        }

        @Override
        public void ledTemp(boolean payload) {

        }

        @Override
        public void earType(int type) {

        }

    };


    @Override
    protected void read(byte[] payload) {
    }


    @Override
    protected void write() {
        // The index is advanced before the fetch, so the chunk after the last one sent goes out. A
        // null chunk means the data is used up, and close follows.
        index++;
        byte[] writeBytes = getBTUtils().getArrayByIndex(this, flag, sendData, index);

        if (writeBytes != null) {
            // commandId still holds the write-file id set in openSuccess, so write must only
            // follow a successful open.
            buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, writeBytes);
            count = count + writeBytes.length;
            if (getBaseCommandListener() != null && getBaseCommandListener() instanceof CommandUpdateListener) {
                // Progress is bytes sent over the total, clamped to 1: 1536 of 2048 bytes gives
                // 0.75. The count includes the first chunk sent by openSuccess.
                float c = count / sendData.length;
                if (c > 1.0f) {
                    c = 1.0f;
                }
                ((CommandUpdateListener) getBaseCommandListener()).stPro(c);
            }
            sendCommand(getCommandQueue(), this);
        } else {
            close();
        }
    }


    @Override
    public void setEnjoyList(boolean syncMode, CommandWriteListener baseCommandListener) {
        super.setEnjoyList(syncMode, baseCommandListener);
        if (syncMode) {
            openSyncMode(2);
        } else {
            open(2);
        }
    }
}
