/*
 * Runs a firmware upgrade along one of two paths chosen by update: when isConnectFiilRunner is
 * true the VM image is handed to the GaiaSdkService inside FiilManager, otherwise a CSR image is
 * streamed in chunks. On the CSR path the file is opened and an authenticate request queued;
 * analysisAppAlready starts the upgrade and sends the pairing data, and each state-0 report to
 * setDfuState pushes one chunk through hurl until the stream ends. Progress, success and errors go
 * to a CommandUpdateListener, and the SDK service and send method are reached by reflection on
 * FiilManager.
 */
package com.zaldevio.sdk.command;

import com.zaldevio.sdk.commandinterface.CommandUpdateListener;
import com.zaldevio.sdk.error.UpgradeError;
import com.zaldevio.sdk.gaia.GaiaSdkService;
import com.zaldevio.sdk.gaia.father.Gaia;
import com.zaldevio.sdk.gaia.father.GaiaManager;
import com.zaldevio.sdk.gaia.father.GaiaPacket;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class FiilCommandUpdate extends FiilCommandUtil {

    File file;

    /**
     * Chunk buffer: at most 800 bytes of the image are sent per hurl call.
     */
    byte[] readBytes = new byte[800];
    private FileInputStream fis = null;
    /**
     * Image length in bytes, used for the pairing data and as the progress divisor.
     */
    private int dfusize;
    private boolean dfu_writing;
    /**
     * Set by the map constructor and cleared when the image ends or state 4 arrives.
     */
    private static FiilCommandUpdate sFiilCommandUpdate;
    private float alreadSize;

    public FiilCommandUpdate() {
    }

    public FiilCommandUpdate(Map<String, String> strMap) {
        super();
        this.tag = strMap;
        sFiilCommandUpdate = this;
    }

    protected void update(Map<String, String> strMap) {
        if (FiilManager.getInstance().isConnectFiilRunner()) {
            updateNewFiilHeat(strMap);
        } else {
            otherUpdata(strMap);
        }
    }

    private void otherUpdata(Map<String, String> strMap) {
        // A zero check value is reported as error 250 and a missing image file as 249, before any
        // command is queued.
        long l = Long.valueOf(strMap.get("UPDATA_csrCheck")).longValue();
        if (l == 0) {
            if (mBaseCommandListener != null) {
                mBaseCommandListener.onError(250);
            }
            return;
        }

        file = new File(strMap.get("UPDATA_csrAdd"));

        if (!file.exists()) {
            if (mBaseCommandListener != null) {
                mBaseCommandListener.onError(249);
            }
            return;
        }

        try {
            fis = new FileInputStream(file);
            dfusize = (int) file.length();
            // The stream stays open for hurl to read from; only the authenticate request is queued
            // here.
            commandId = getGaiaIntValue("COMMAND_AUTHENTICATE_REQUEST");
            buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false);
            getCommandQueue().add(this);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过sdkService发送升级文件
     */
    private void updateNewFiilHeat(Map<String, String> strMap) {
        file = new File(strMap.get("UPDATA_vmAdd"));
        if (!file.exists() || file == null) {
            if (mBaseCommandListener != null) {
                mBaseCommandListener.onError(249);
            }
            return;
        }
        /* 开始升级 */
        try {
            // sdkService is a private field of FiilManager read by reflection; a reflection
            // failure is only printed and no error reaches the listener.
            Field manager = FiilManager.getInstance().getClass().getDeclaredField("sdkService");
            manager.setAccessible(true);
            GaiaSdkService gaiaManager = (GaiaSdkService) manager.get(FiilManager.getInstance());
            gaiaManager.sendFile(file);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 升级固件
     */
    protected void analysisAppAlready(GaiaPacket packet) {
        LogUtil.e("准备升级");
        try {
            Field manager = FiilManager.getInstance().getClass().getDeclaredField("sdkService");
            manager.setAccessible(true);
            GaiaManager gaiaManager = (GaiaSdkService) manager.get(FiilManager.getInstance());
            gaiaManager.upgrade(packet, Gaia.DfuListener.SUCCESS);
            // The check value from the update map, truncated to int, is sent with the image size
            // as pairing data.
            long key = Long.valueOf((String) ((Map) tag).get("UPDATA_csrCheck"));
            gaiaManager.sendPair(dfusize, (int) key);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送数据
     */
    protected void hurl() {

        try {
            // E.g. a 2000-byte image goes out as 800, 800 and 400 bytes with progress 0.4, 0.8 and
            // 1.0; the next call reads -1 and finishes.
            int len = fis.read(readBytes);
            if (len > 0) {
                this.alreadSize += len;
                // FiilManager's sendDataForScr(byte[], int) is invoked reflectively; only the
                // first len bytes count, because readBytes is reused between calls.
                Method method = FiilManager.getInstance().getClass().getDeclaredMethod("sendDataForScr", readBytes.getClass(), int.class);
                method.setAccessible(true);
                method.invoke(FiilManager.getInstance(), readBytes, len);
                if (getBaseCommandListener() != null) {
                    ((CommandUpdateListener) mBaseCommandListener).csr(alreadSize / dfusize);
                }
            } else {
                // End of stream: close the file, report success and let the command queue move on
                // to its next command.
                if (fis != null) {
                    fis.close();
                }
                sFiilCommandUpdate = null;
                if (getBaseCommandListener() != null) {
                    setUpdateStatus(false);
                    mBaseCommandListener.onSuccess();
                }
                getCommandQueue().next();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    protected void upgradePro(double pro) {
        LogUtil.d("FiilCommandUpdate pro :" + pro);
        // Every progress report marks an upgrade as running; success and error clear the mark.
        setUpdateStatus(true);
        if (getBaseCommandListener() != null) {
            ((CommandUpdateListener) mBaseCommandListener).stPro((float) pro);
        }
    }

    protected void upgradeSuccess() {
        LogUtil.d("FiilCommandUpdate success :");
        if (getBaseCommandListener() != null) {
            setUpdateStatus(false);
            mBaseCommandListener.onSuccess();
        }
    }

    protected void setDfuState(int state) {
        LogUtil.e("state:" + state);
        switch (state) {
            case 0:
                // Each state-0 report sends exactly one more chunk, so the transfer is paced by
                // these reports; states 1 to 3 only clear dfu_writing and state 4 drops the static
                // reference.
                dfu_writing = true;
                hurl();
                break;
            case 1:
                dfu_writing = false;
                break;
            case 2:
                dfu_writing = false;
                break;
            case 3:
                dfu_writing = false;
                break;
            case 4:
                sFiilCommandUpdate = null;
                break;
        }
    }

    protected void upgradeError(UpgradeError upgradeError) {
        if (getBaseCommandListener() != null) {
            setUpdateStatus(false);
            mBaseCommandListener.onError(upgradeError.getCode());
        }
    }
}
