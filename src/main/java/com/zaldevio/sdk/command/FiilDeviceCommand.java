/*
 * Builds device-level commands: a firmware version query, file delete, track play and the firmware
 * update decision. Delete and play fill in this object and queue it. getVersion instead queues a
 * fresh FiilDeviceCommand, built by the three-argument constructor with the listener this object
 * holds after the inherited getVersion.
 */
package com.zaldevio.sdk.command;

import com.zaldevio.sdk.commandinterface.BaseCommandListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.commandinterface.CommandUpdateListener;
import com.zaldevio.sdk.commandinterface.CommandVersionListener;
import com.zaldevio.sdk.manager.FiilManager;

import java.util.Map;

public class FiilDeviceCommand extends FiilCommandUtil {

    public FiilDeviceCommand(){

    }

    /**
     * Wraps an already encoded command so it can be queued as an object of its own.
     */
    public FiilDeviceCommand(int commandId,byte[] buffer,BaseCommandListener baseCommandListener){
        this.commandId=commandId;
        this.buffer=buffer;
        setBaseCommandListener(baseCommandListener);
    }

    @Override
    public void getVersion(CommandVersionListener listener) {
        super.getVersion(listener);
        int id=getGaiaIntValue("FFCOMMAND_FIRMWARE_VERSION");
        byte[] bytes=getSendBuffer(getGaiaIntValue("VENDOR_FF"),id,true);
        FiilDeviceCommand fiilDeviceCommand=new FiilDeviceCommand(id,bytes,getBaseCommandListener());
        getCommandQueue().add(fiilDeviceCommand);
    }



    @Override
    public void deleteFile(int index, BaseCommandListener baseCommandListener) {
        super.deleteFile(index, baseCommandListener);
        this.mBaseCommandListener=baseCommandListener;
        // The index is shifted to count from 1 and sent as two big-endian bytes after 0x03: index
        // 299 becomes 300 = 0x012C, giving 03 01 2C. The tag keeps the shifted value.
        index=index+1;
        this.tag=index;
        byte[] payload={0x03,(byte) (index >>>8),(byte) index};
        // Deleting gets a longer timeout of 10 * 1000 in place of the default 3 * 1000.
        timeOut=10*1000;
        commandId=getGaiaIntValue("FFCOMMAND_DELETE_FILE");

        buffer=getSendBuffer(getGaiaIntValue("VENDOR_FF"),commandId,true,payload);
        getCommandQueue().add(this);

    }

    @Override
    public void play(int index, CommandIntegerListener integerBaseCommandListener) {
        super.play(index, integerBaseCommandListener);
        this.mBaseCommandListener=integerBaseCommandListener;
        byte[] payload=new byte[3];
        index=index+1;
        // The first byte is the current playlist from the device info, followed by the track index
        // counted from 1 in big-endian order, as in deleteFile.
        payload[0]=(byte) FiilManager.getInstance().getDeviceInfo().getPlaylist();
        payload[1]=(byte) (index>>>8);
        payload[2]=(byte) index;
        commandId=getGaiaIntValue("FFCOMMAND_PALY");
        buffer=getSendBuffer(getGaiaIntValue("VENDOR_FF"),commandId,true,payload);
        getCommandQueue().add(this);
    }
    @Override
    protected void initOrder() {
        super.initOrder();
    }
    @Override
    //主要为设备升级
    public void update(Map<String, String> map, CommandUpdateListener fiilCommandUpdateUtilBaseCommandListener) {
        String versionString = map.get("UPDATA_stVersion");
        String deviceVersion = FiilManager.getInstance().getDeviceInfo().getSTVersion();
        // Missing versions report error 3 before start is signalled.
        if (versionString == null || deviceVersion == null) {
            if (fiilCommandUpdateUtilBaseCommandListener != null) {
                fiilCommandUpdateUtilBaseCommandListener.onError(3);
            }
            return;
        }
        // Both versions are compared part by part between the dots, each part read as hex as the
        // device gives it ("01.0a"). Other text reports error 3.
        int versionCompare;
        try {
            versionCompare = compareVersions(versionString, deviceVersion);
        } catch (NumberFormatException e) {
            if (fiilCommandUpdateUtilBaseCommandListener != null) {
                fiilCommandUpdateUtilBaseCommandListener.onError(3);
            }
            return;
        }
        // start fires before either branch. A positive comparison opens the update file through a
        // FiilCommandWriter with flag 7 and this listener; zero or below hands off to the
        // inherited update.
        if (fiilCommandUpdateUtilBaseCommandListener != null)
            fiilCommandUpdateUtilBaseCommandListener.start();
        if (versionCompare > 0) {
			/*
				发送数据更新命令
			 */
            FiilCommandWriter updatFileUtil = new FiilCommandWriter(map);
            updatFileUtil.setBaseCommandListener(fiilCommandUpdateUtilBaseCommandListener);
            updatFileUtil.open(7);
        } else {
            super.update(map, fiilCommandUpdateUtilBaseCommandListener);
        }

    }



}
