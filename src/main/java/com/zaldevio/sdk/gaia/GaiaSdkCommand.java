/*
 * Parses reply and notification payloads from the headset, turns them into stored device state and
 * listener callbacks, and queues this object for sending once its packet bytes are built. The
 * analysis methods take the command that was sent (null when the headset reports on its own) and
 * the payload, where data[0] is read as a status byte and values start at data[1]. A typical
 * parser checks the payload length and reports onError(254) if it is too short. Otherwise it
 * writes the value into FiilManager's DeviceInfo through the reflective setDeviceInfo helper, then
 * calls the command's own listener and, for some replies, the manager's event or status listener
 * lists. Set replies mostly read the value back from byte 8 of the sent buffer, or from the
 * command's tag, rather than from the reply, and every FiilManager, DeviceInfo, update-object and
 * BTUtils member is reached by name through reflection.
 */
package com.zaldevio.sdk.gaia;

import android.util.Log;

import com.zaldevio.sdk.command.FiilAncCommand;
import com.zaldevio.sdk.command.FiilCommandBase;
import com.zaldevio.sdk.command.FiilCommandUtil;
import com.zaldevio.sdk.command.FiilLdacCommand;
import com.zaldevio.sdk.command.FiilNoOrderUpdateAltCommand;
import com.zaldevio.sdk.command.FiilNoOrderUpdateCommand;
import com.zaldevio.sdk.command.FiilSettingCommand;
import com.zaldevio.sdk.command.FiilUpdateStartAltCommand;
import com.zaldevio.sdk.command.FiilUpdateStartCommand;
import com.zaldevio.sdk.command.FiilUpdateStartFifthCommand;
import com.zaldevio.sdk.command.FiilUpdateStartSeventhCommand;
import com.zaldevio.sdk.command.FiilUpdateStartSixthCommand;
import com.zaldevio.sdk.command.FiilDeviceCommand;
import com.zaldevio.sdk.command.FiilFfCommand;
import com.zaldevio.sdk.command.FiilNoOrderUpdateFifthCommand;
import com.zaldevio.sdk.command.FiilNoOrderUpdateFourthCommand;
import com.zaldevio.sdk.command.FiilNoOrderUpdateSixthCommand;
import com.zaldevio.sdk.command.FiilNoOrderUpdateThirdCommand;
import com.zaldevio.sdk.command.FiilSportDataCommand;
import com.zaldevio.sdk.command.FiilUpdateStartFourthCommand;
import com.zaldevio.sdk.command.FiilUpdateStartThirdCommand;
import com.zaldevio.sdk.commandinterface.CommandBooleanListener;
import com.zaldevio.sdk.commandinterface.CommandEventListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.commandinterface.CommandMapListener;
import com.zaldevio.sdk.commandinterface.CommandSportDataListener;
import com.zaldevio.sdk.commandinterface.CommandStatusListener;
import com.zaldevio.sdk.commandinterface.CommandStringListener;
import com.zaldevio.sdk.commandinterface.CommandVersionListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.gaia.father.Gaia;
import com.zaldevio.sdk.gaia.father.GaiaPacket;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.queue.CommandQueue;
import com.zaldevio.sdk.utils.AvrcpInfoReporter;
import com.zaldevio.sdk.utils.BTUtils;
import com.zaldevio.sdk.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GaiaSdkCommand extends GaiaPacket {

    public static final String TAG = "GaiaSdkCommand";
    /**
     * 包头
     */
    private static final int SOF = 0xFF;
    /**
     * 命令负载的开始
     */
    private static final int COMMAND_PAYLOAD_START = 8;
    /**
     * 一天的ms
     */
    private static final int TIME_DAY_MILLISECOND = 1 * 24 * 60 * 60 * 1000;

    /**
     * Builds the packet from a raw buffer and leaves all framing work to the GaiaPacket
     * constructor.
     */
    public GaiaSdkCommand(byte[] buffer) {
        super(buffer);
    }

    /**
     * Protected, so only this class and its subclasses create outgoing packets from a payload and
     * a vendor id.
     */
    protected GaiaSdkCommand(byte[] payload, int vendorId) {
        super(payload, vendorId);
    }

    /**
     * GaiaPacket fills the buffer first and the enqueue comes after it, so the packet reaches
     * FiilManager's queue only once its bytes are written. If getCommandQueue cannot find the
     * queue field it returns null, and the enqueue then throws NullPointerException.
     */
    @Override
    protected void buildCommand(byte[] buffer, int startOffset) {
        super.buildCommand(buffer, startOffset);
        getCommandQueue().enqueue(this);
    }

    /**
     * 用户信息
     *
     * @param command
     * @param data
     */
    private void analysisUserInfo(FiilCommandBase command, byte[] data) {
        // The payload is not read at all; the reply only confirms success to the command's
        // listener.
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
        }
    }

    /**
     * 获取耳机uuid
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetHeadsetUUID(FiilCommandBase command, byte[] data) {

        // Needs the status byte plus 17 value bytes. A shorter reply gets onError(254) and returns
        // before any result is sent.
        if (data.length < 18) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        // Copies data[1] through data[17] as signed ints, so a byte 0xC8 arrives as -56, not 200.
        int[] electricities = new int[17];
        for (int i = 0; i < electricities.length; i++) {
            electricities[i] = data[i + 1];
        }
        if (command != null && command.getBaseCommandListener() != null) {
            // The cast after onSuccess assumes the command was created with a
            // CommandIntegerRentListener; any other listener type throws ClassCastException here.
            // The same rule holds for every typed cast in these parsers.
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerRentListener) command.getBaseCommandListener()).onResult(electricities);
        }
    }

    /**
     * 获取Eq
     *
     * @param command 命令
     * @param data
     */
    private void analysisNewGetEQ(FiilCommandBase command, byte[] data) {
        // Same minimum as most getters: the status byte plus one value byte.
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        byte eq = data[1];
        // The byte is widened to int and boxed as Integer, because setDeviceInfo looks the setter
        // up with int.class.
        setDeviceInfo("setNewEQ", (int) eq, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(eq);
        }
    }

    /**
     * 设置Eq
     *
     * @param command 命令
     * @param data
     */
    private void analysisNewSetEQ(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // Takes the EQ value from byte 8 of the request that was sent, not from the reply. The
            // listener result is the reply's status byte data[0].
            setDeviceInfo("setNewEQ", command.getBuffer()[8], int.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
                ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[0]);
            }
        }
    }

    /**
     * 获取佩戴检测情况
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetWearStatus(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        int[] wearStatus;
        // With three or more bytes the reply covers both ears, right in data[1] and left in
        // data[2]. Only then are both wear states stored.
        if (data.length >= 3) {//双耳获取
            byte leftWearStatus = data[2];
            byte rightWearStatus = data[1];
            setDeviceInfo("setLeftHeadsetWearStatus", (int) leftWearStatus, int.class);
            setDeviceInfo("setRightHeadsetWearStatus", (int) rightWearStatus, int.class);
            // The result lists the left ear first, in the opposite order of the payload. For
            // example, {0, 1, 0} stores right 1 and left 0 and reports [0, 1].
            wearStatus = new int[]{leftWearStatus, rightWearStatus};
        } else {//单耳设置
            int electricity = data[1];
            // A two-byte reply reports the single value and stores nothing in DeviceInfo.
            wearStatus = new int[]{electricity};
        }
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerRentListener) command.getBaseCommandListener()).onResult(wearStatus);
        }
        // Event listeners also receive the raw payload through wearNotify, after the command's
        // listener and whether or not a command was waiting.
        analysisWearNotify(command, data);
    }

    /**
     * 获取耳机按键功能
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetCustomButtonFunction(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        // The right-ear button is in data[1] and the left in data[2]. The listener gets them as
        // [left, right].
        byte rightCustomButton = data[1];
        setDeviceInfo("setRightHeadsetCustomButton", (int) rightCustomButton, int.class);
        byte leftCustomButton = data[2];
        setDeviceInfo("setLeftHeadsetCustomButton", (int) leftCustomButton, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerRentListener) command.getBaseCommandListener()).onResult(new int[]{leftCustomButton, rightCustomButton});
        }
    }

    /**
     * 设置耳机按键功能
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetCustomButtonFunction(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // Byte 8 of the sent request selects the ear: 1 means left and any other value means
            // right. Byte 9 is the function stored for that ear; for example, 8 = 1 and 9 = 3
            // store 3 as the left ear's button.
            if (command.getBuffer()[8] == 1) {
                setDeviceInfo("setLeftHeadsetCustomButton", command.getBuffer()[9], int.class);
            } else {
                setDeviceInfo("setRightHeadsetCustomButton", command.getBuffer()[9], int.class);
            }
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
                ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[0]);
            }
        }
    }

    /**
     * 获取耳机按键四击功能
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetCustomButtonFourHitFunction(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        // A single value is stored for the four-press function and reported as a one-element
        // array.
        byte fourHit = data[1];
        setDeviceInfo("setHeadsetCustomButtonFourHit", (int) fourHit, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerRentListener) command.getBaseCommandListener()).onResult(new int[]{fourHit});
        }
    }

    /**
     * 设置耳机按键四击功能
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetCustomButtonFourHitFunction(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // The stored value is the one that was sent in byte 8.
            setDeviceInfo("setHeadsetCustomButtonFourHit", command.getBuffer()[8], int.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
                ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[0]);
            }
        }
    }

    /**
     * 获取自定义按键
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetCustomBtn(FiilCommandBase command, byte[] data) {
        if (data.length < 7) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        // Copies data[1] through data[7] in order as signed values. Nothing is stored in
        // DeviceInfo.
        int[] buttons = new int[7];
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = data[i + 1];
        }
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerRentListener) command.getBaseCommandListener()).onResult(buttons);
        }
    }

    /**
     * 设置自定义按键
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetCustomBtn(FiilCommandBase command, byte[] data) {
        if (data.length < 1) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        if (command != null && command.getBaseCommandListener() != null) {
            // A status byte of 0x00 becomes true and any other value becomes false. The other
            // boolean set replies below use the same rule.
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(data[0] == 0x00);
        }
    }

    /**
     * 获取耳机语言支持提示
     *
     * @param command
     * @param data
     */
    private void analysisLanguagehint(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        // Reads all bytes after the status byte as one bitmask and turns its set bits into 1-based
        // positions. For example, a single byte 0x05 gives [1, 3], which is both stored and
        // reported.
        int[] orders = getIntArrayCommandPayload(1, data);
        setDeviceInfo("setHeadsetSupportLanguages", orders, int[].class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerRentListener) command.getBaseCommandListener()).onResult(orders);
        }
    }

    /**
     * 获取耳机语言
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetNewLanguage(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        byte eq = data[1];
        // A signed language code from data[1] is stored and echoed to the listener.
        setDeviceInfo("setNewLanguage", (int) eq, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(eq);
        }
    }

    /**
     * 设置耳机语言
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetNewLanguage(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // The language stored is the one that was sent, read back from byte 8 of the request.
            setDeviceInfo("setNewLanguage", command.getBuffer()[8], int.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
                ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[0]);
            }
        }
    }

    /**
     * 获取耳机设置状态
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetDeviceSwitch(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        // isOpen counts only 0x01 in data[1] as on; 0x00, 0x02 or any other byte means off.
        boolean isOpen = isOpen(data);
        setDeviceInfo("setDeviceSwitch", isOpen, boolean.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(isOpen);
        }
    }

    /**
     * 设置耳机设置状态
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetDeviceSwitch(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // Stores true only when the sent byte 8 was 1. The reply payload is not read, and the
            // listener gets onSuccess without a value.
            setDeviceInfo("setDeviceSwitch", command.getBuffer()[8] == 1, boolean.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
            }
        }
    }

    /**
     * 获取通话音量
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetHeadsetCallVolume(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        byte eq = data[1];
        // The call volume is stored as a signed int, so a byte 0x80 or above is stored negative.
        setDeviceInfo("setCallVolume", (int) eq, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(eq);
        }
    }

    /**
     * 设置通话音量
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetHeadsetCallVolume(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // The call volume that was sent is stored, and the reply's status byte becomes the
            // listener result.
            setDeviceInfo("setCallVolume", command.getBuffer()[8], int.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
                ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[0]);
            }
        }
    }

    /**
     * 获取耳机音量
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetHeadsetMusicVolume(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        byte eq = data[1];
        // The music volume from data[1] is stored before any listener is called, so listeners that
        // read DeviceInfo see the new value.
        setDeviceInfo("setHeadsetMusicVolume", (int) eq, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(eq);
        }
        Log.d(TAG, "analysisGetHeadsetMusicVolume: " + eq);
        // Unlike most getters, the volume also goes to every event listener through
        // mediaVolumeNotify, whether the reply answered a command or came unsolicited.
        List<CommandEventListener> eventListeners = getEventListeners();
        if (eventListeners != null) {
            for (int i = 0; i < eventListeners.size(); i++) {
                eventListeners.get(i).mediaVolumeNotify(eq);
            }
        }
    }

    /**
     * 设置耳机音量
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetHeadsetMusicVolume(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // The music volume that was sent in byte 8 is stored.
            setDeviceInfo("setHeadsetMusicVolume", command.getBuffer()[8], int.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
                ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[0]);
            }
        }
    }

    /**
     * 获取低延迟模式
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetLowLatency(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        byte eq = data[1];
        // The low-latency mode is stored as the signed value from data[1].
        setDeviceInfo("setLowLatency", (int) eq, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(eq);
        }
    }

    /**
     * 设置低延迟模式
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetLowLatency(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // The mode that was sent is stored, and the reply status is passed on as the result.
            setDeviceInfo("setLowLatency", command.getBuffer()[8], int.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
                ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[0]);
            }
        }
    }

    /**
     * 获取耳机 Mac 地址成功
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetAddress(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        // byteToAddressStr builds a colon-separated address only from a 9-byte payload. Any other
        // length reaches the listener as an empty string, still after onSuccess, and nothing is
        // stored.
        String address = byteToAddressStr(data);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandStringListener) command.getBaseCommandListener()).onResult(address);
        }
    }

    /**
     * 获取耳机功耗策略
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetPowerSavingStatus(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        byte eq = data[1];
        // The power-saving mode is stored through the setter named setPowerSavingModel.
        setDeviceInfo("setPowerSavingModel", (int) eq, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(eq);
        }
    }

    /**
     * 设置耳机功耗策略
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetPowerSavingStatus(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // The sent byte 8 is stored as the power-saving mode, and the reply status becomes the
            // result.
            setDeviceInfo("setPowerSavingModel", command.getBuffer()[8], int.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
                ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[0]);
            }
        }
    }

    /**
     * 读取广播结果
     *
     * @param command 命令
     * @param data
     */
    private boolean analysisVoideDialMode(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return false;
        }
        // The state is returned to the caller and given to the listener but, unlike the other
        // switch getters, it is not written to DeviceInfo.
        boolean isOpen = isOpen(data);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(isOpen);
        }
        return isOpen;
    }

    /**
     * 设置耳机广播
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetVoideDialMode(FiilCommandBase command, byte[] data) {
        if (command != null) {
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
                ((CommandBooleanListener) command.getBaseCommandListener()).onResult(command.getBuffer()[8] == 1);
            }
        }
    }

    /**
     * 获取活动目标
     *
     * @param command 命令
     * @param data
     */
    private void analysisActivityGoal(FiilCommandBase command, byte[] data) {
        // Reads a big-endian 16-bit goal, with each byte masked to 0..255. For example, 0x27, 0x10
        // gives 39 * 256 + 16 = 10000. This getter has no length check, so the payload must hold
        // data[2].
        int id = (data[1] & 0xFF) * 256 + (data[2] & 0xFF);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(id);
        }
    }

    /**
     * 设置活动目标
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetActivityGoal(FiilCommandBase command, byte[] data) {
        // The reply only signals success; the goal itself is not stored.
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
        }
    }

    /**
     * 获取耳机欧美日规格
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetLDACBuyType(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        // Both bytes are passed on unchanged as [data[1], data[2]] and are not stored.
        int data1 = data[1];
        int data2 = data[2];
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerRentListener) command.getBaseCommandListener()).onResult(new int[]{data1, data2});
        }
    }

    /**
     * 获取耳机欧美日规格 根据国家获取切换策略
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetLDACSwitchType(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        // data[1] goes straight to the listener, and nothing is stored.
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[1]);
        }
    }

    /**
     * 获取充电盒状态
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetBatteryCharge(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        boolean isOpen = isOpen(data);
        // The charge state is stored first in every case.
        setDeviceInfo("setBatteryCharge", isOpen, boolean.class);
        if (command != null && command.getBaseCommandListener() != null) {
            // A reply to a command goes only to that command's listener. Only an unsolicited
            // report (command null) fans out batteryChange to the event listeners. A command that
            // has no listener triggers neither path.
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(isOpen);
        } else if (command == null) {
            List<CommandEventListener> eventListeners = getEventListeners();
            if (eventListeners != null) {
                for (CommandEventListener listener : eventListeners) {
                    listener.batteryChange(isOpen(data));
                }
            }
        }
    }

    /**
     * 获取充电盒是否插入
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetBatteryConnect(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        boolean isOpen = isOpen(data);
        // Same routing as the charge state: the connection flag is stored, then given either to
        // the command's listener or, when there is no command, to every event listener through
        // batteryConnect.
        setDeviceInfo("setChargerConnect", isOpen, boolean.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(isOpen);
        } else if (command == null) {
            List<CommandEventListener> eventListeners = getEventListeners();
            if (eventListeners != null) {
                for (CommandEventListener listener : eventListeners) {
                    listener.batteryConnect(isOpen(data));
                }
            }
        }
    }

    /**
     * 获取充电盒电量
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetBoxBatteryLevel(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        byte boxElectricity = data[1];
        // The case battery is stored as a signed value through the setter exactly named
        // setBoxEectricity.
        setDeviceInfo("setBoxEectricity", (int) boxElectricity, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(boxElectricity);
        }
    }

    /**
     * 设置LADC开关
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetUnlockLADC(FiilCommandBase command, byte[] data) {
        if (data.length < 1) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        if (command != null && command.getBaseCommandListener() != null) {
            // A zero status becomes true. No DeviceInfo field is changed by this reply.
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(data[0] == 0x00);
        }
    }

    /**
     * 设置LADC模式切换  国内或国外
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetLDACSwitchType(FiilCommandBase command, byte[] data) {
        if (data.length < 1) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(data[0] == 0x00);
        }
    }

    /**
     * 设置耳机对耳
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetTwoExchange(FiilCommandBase command, byte[] data) {
        // A zero status byte becomes true; this parser has no length check before reading data[0].
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(data[0] == 0x00);
        }
    }

    /**
     * 设置耳机对耳
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetExchangeA2DP(FiilCommandBase command, byte[] data) {
        if (data.length < 1) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        if (command != null && command.getBaseCommandListener() != null) {
            // Reported like the other boolean set replies, and nothing is stored.
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(data[0] == 0x00);
        }
    }

    /**
     * 连接耳机
     *
     * @param command 命令
     * @param data
     */
    private void analysisMutultipointPair(FiilCommandBase command, byte[] data) {
        if (data.length < 1) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        if (command != null && command.getBaseCommandListener() != null) {
            // Only the status byte matters; zero means the pairing request succeeded.
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(data[0] == 0x00);
        }
    }

    /**
     * 断开设备
     *
     * @param command 命令
     * @param data
     */
    private void analysisDisconnectDevice(FiilCommandBase command, byte[] data) {
        if (data.length < 1) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        if (command != null && command.getBaseCommandListener() != null) {
            // A zero status becomes true, and the device state is not updated here.
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(data[0] == 0x00);
        }
    }

    /**
     * 蜂鸣器功能开启
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetBeep(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            // The two beep values are passed on in payload order, [data[1], data[2]], and are not
            // stored.
            int[] results = new int[]{data[1], data[2]};
            ((CommandIntegerRentListener) command.getBaseCommandListener()).onResult(results);
        }
    }

    /**
     * 蜂鸣器功能开启
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetBeep(FiilCommandBase command, byte[] data) {
        if (data.length < 1) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        if (command != null && command.getBaseCommandListener() != null) {
            // A zero status becomes true.
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(data[0] == 0x00);
        }
    }

    /**
     * 设置老化修音状态
     *
     * @param command 命令
     * @param data
     */
    private void analysisBurnIn(FiilCommandBase command, byte[] data) {
        // The payload is ignored; the command's listener just gets onSuccess.
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
        }
    }

    /**
     * 耳机连接状态的通知
     *
     * @param command 命令
     * @param data
     */
    private void analysisDisconnectConnectNotify(FiilCommandBase command, byte[] data) {
        // Only payloads longer than two bytes change state. data[1] is the new status (0 or 1;
        // other values change nothing), and data[2] == 1 selects the right ear while any other
        // value selects the left.
        if (data.length > 2) {
            switch (data[1]) {
                case 0x00:
                    if (data[2] == 1) {
                        setDeviceInfo("setRightHeadsetStatus", 0, int.class);
                    } else {
                        setDeviceInfo("setLeftHeadsetStatus", 0, int.class);
                    }
                    // Status 0 sets the headset type to 1, and status 1 sets it to 2. For example,
                    // {x, 0x01, 0x01} stores right-ear status 1 and type 2.
                    setDeviceInfo("setHeatsetType", 1, int.class);
                    break;
                case 0x01:
                    if (data[2] == 1) {
                        setDeviceInfo("setRightHeadsetStatus", 1, int.class);
                    } else {
                        setDeviceInfo("setLeftHeadsetStatus", 1, int.class);
                    }
                    setDeviceInfo("setHeatsetType", 2, int.class);
                    break;
            }
        }
        LogUtil.e("通知:" + data[1] + "左耳或右耳:" + data[2]);
        // Every event listener then receives the raw payload array through
        // disconnectConnectNotify.
        List<CommandEventListener> eventListeners = getEventListeners();
        if (eventListeners != null) {
            for (int i = 0; i < eventListeners.size(); i++) {
                eventListeners.get(i).disconnectConnectNotify(data);
            }
        }
    }

    /**
     * 获取耳机佩戴检测开关
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetWearingSwitch(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        byte wearingSwitch = data[1];
        // The wear-sensor switch is stored as a signed int rather than as a boolean.
        setDeviceInfo("setWearSensor", (int) wearingSwitch, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(wearingSwitch);
        }
    }

    /**
     * 获取耳机佩戴灵敏度
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetWearingSensitivity(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        // The left value is in data[2] and the right in data[1]; the result array is [left,
        // right].
        byte leftWearingSensitivity = data[2];
        setDeviceInfo("setLeftHeadsetWearingSensitivity", (int) leftWearingSensitivity, int.class);
        byte rightWearingSensitivity = data[1];
        setDeviceInfo("setRightHeadsetWearingSensitivity", (int) rightWearingSensitivity, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerRentListener) command.getBaseCommandListener()).onResult(new int[]{leftWearingSensitivity, rightWearingSensitivity});
        }
    }

    /**
     * 获取耳机触摸灵敏度
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetTouchSensitivity(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        // Same layout as wearing sensitivity: right in data[1], left in data[2], reported as
        // [left, right].
        byte leftTouchSensitivity = data[2];
        setDeviceInfo("setLeftHeadsetTouchSensitivity", (int) leftTouchSensitivity, int.class);
        byte rightTouchSensitivity = data[1];
        setDeviceInfo("setRightHeadsetTouchSensitivity", (int) rightTouchSensitivity, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerRentListener) command.getBaseCommandListener()).onResult(new int[]{leftTouchSensitivity, rightTouchSensitivity});
        }
    }

    /**
     * 设置耳机佩戴检测开关
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetWearingSwitch(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // The sent byte 8 is stored as the wear-sensor setting.
            setDeviceInfo("setWearSensor", command.getBuffer()[8], int.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
                ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[0]);
            }
        }
    }

    /**
     * 设置耳机佩戴灵敏度
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetWearingSensitivity(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // Byte 8 == 1 picks the left ear and any other value the right. Byte 9 is the
            // sensitivity stored for that ear.
            if (command.getBuffer()[8] == 1) {
                setDeviceInfo("setLeftHeadsetWearingSensitivity", command.getBuffer()[9], int.class);
            } else {
                setDeviceInfo("setRightHeadsetWearingSensitivity", command.getBuffer()[9], int.class);
            }
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
                ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[0]);
            }
        }
    }

    /**
     * 设置耳机触摸灵敏度
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetTouchSensitivity(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // Same ear selection as wearing sensitivity, applied to touch sensitivity.
            if (command.getBuffer()[8] == 1) {
                setDeviceInfo("setLeftHeadsetTouchSensitivity", command.getBuffer()[9], int.class);
            } else {
                setDeviceInfo("setRightHeadsetTouchSensitivity", command.getBuffer()[9], int.class);
            }
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
                ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[0]);
            }
        }
    }

    private void analysisSetShutDownTime(FiilCommandBase command, byte[] data) {
        //关机设置回复
        if (command != null) {
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
            }
            // The sent byte is masked with 0xFF so values 128 to 255 stay positive; for example,
            // 0xF0 is stored as 240, not -16. Here onSuccess fires before the store.
            setDeviceInfo("setShutDownTime", command.getBuffer()[8] & 0xFF, int.class);
        }
    }

    private void analysisGetPairCount(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        byte pairSwitch = data[1];
        // The pair count is stored signed and reported as the listener result.
        setDeviceInfo("setPairCount", (int) pairSwitch, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(pairSwitch);
        }
    }

    /**
     * 控制耳机配对
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetPair(FiilCommandBase command, byte[] data) {
        // A zero status byte becomes true, and nothing is stored.
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(data[0] == 0x00);
        }
    }

    /**
     * 获取耳机状态
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetConnectionType(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        byte connectionType = data[1];
        // The connection status is stored and echoed as the signed value of data[1].
        setDeviceInfo("setConnectionStatus", (int) connectionType, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(connectionType);
        }
    }

    private void analysisGetCodingAndDecodingType(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        byte decodingType = data[1];
        // The codec value from data[1] is stored and reported unchanged.
        setDeviceInfo("setCodingAndDecodingType", (int) decodingType, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(decodingType);
        }
    }

    /**
     * 获取多点连接状态
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetMultipointConnection(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        // data[1] is boxed as Byte. Method.invoke unwraps it and widens it to the int parameter,
        // so the sign is kept and 0xFF arrives as -1.
        setDeviceInfo("setMultipointConnectionStatus", data[1], int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[1]);
        }
    }

    /**
     * 设置多点连接状态
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetMultipointConnection(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // The sent byte 8 is stored as the multipoint connection status; no result value is
            // sent.
            setDeviceInfo("setMultipointConnectionStatus", command.getBuffer()[8], int.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
            }
        }
    }

    /**
     * 获取多点连接开关
     *
     * @param command 命令
     * @param data
     */
    private boolean analysisMultipoint(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return false;
        }
        // The switch is stored, reported to the listener and returned; it is false when the
        // payload is too short.
        boolean open = isOpen(data);
        setDeviceInfo("setMultipoint", open, boolean.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(open);
        }
        return open;
    }

    /**
     * 设置多点连接开关
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetMultipoint(FiilCommandBase command, byte[] data) {
        if (command != null) {
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
            }
            // onSuccess is called before the stored flag changes, so a listener that reads
            // DeviceInfo at once still sees the old value.
            setDeviceInfo("setMultipoint", command.getBuffer()[8] == 1, boolean.class);
        }
    }

    /**
     * 获取ANC状态
     *
     * @param command 命令
     * @param data
     */
    private int analysisGetAnc(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return 0;
        }
        // Masked to 0..255, unlike the signed getters, so 0xFF arrives as 255. The same value is
        // returned, or 0 when the payload is too short.
        int anc = data[1] & 0xFF;
        setDeviceInfo("setAnc", anc, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(anc);
        } else if (command == null) {
            List<CommandEventListener> eventListeners = getEventListeners();
            if (eventListeners != null) {
                for (CommandEventListener listener : eventListeners) {
                    listener.ANC(anc);
                }
            }
        }
        return anc;
    }

    /**
     * 设置ANC状态
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetAnc(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // The ANC value that was sent is both stored and reported. The reply status is
            // ignored.
            setDeviceInfo("setAnc", command.getBuffer()[8], int.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
                ((CommandIntegerListener) command.getBaseCommandListener()).onResult(command.getBuffer()[8]);
            }
        }
    }

    /**
     * 获取MAF状态
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetMAF(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        byte maf = data[1];
        // The MAF value is stored signed.
        setDeviceInfo("setMaf", (int) maf, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(maf);
        } else if (command == null) {
            List<CommandEventListener> eventListeners = getEventListeners();
            if (eventListeners != null) {
                for (CommandEventListener listener : eventListeners) {
                    listener.mafNotify(maf);
                }
            }
        }
    }

    /**
     * 设置MAF状态
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetMAF(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // The sent MAF byte is stored through setMaf, and the reply status becomes the result.
            setDeviceInfo("setMaf", command.getBuffer()[8], int.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
                ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[0]);
            }
        }
    }

    /**
     * 设置MAF状态
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetMaf(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // FiilCommandUtil.setAnc sends SET_MAF, so this reply carries the ANC mode.
            setDeviceInfo("setAnc", command.getBuffer()[8], int.class);
            if (command.getBaseCommandListener() != null) {
                // The listener gets the sent byte 8 rather than the reply status.
                command.getBaseCommandListener().onSuccess();
                ((CommandIntegerListener) command.getBaseCommandListener()).onResult(command.getBuffer()[8]);
            }
        }
    }

    /**
     * 获取MAF状态
     *
     * @param command 命令
     * @param data
     */
    private int analysisGetMaf(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return 0;
        }
        // Masked to 0..255 before being stored and returned; 0 comes back when the payload is too
        // short.
        int maf = data[1] & 0xFF;
        // FiilCommandUtil.getAnc sends GET_MAF, so this reply carries the ANC mode.
        setDeviceInfo("setAnc", maf, int.class);

        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(maf);
        } else if (command == null) {
            List<CommandEventListener> eventListeners = getEventListeners();
            if (eventListeners != null) {
                for (CommandEventListener listener : eventListeners) {
                    listener.MAF(maf);
                }
            }
        }
        return maf;
    }

    /**
     * 获取DSP数据
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetDSP(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        byte dsp = data[1];
        // The DSP value is stored signed and echoed to the listener.
        setDeviceInfo("setDsp", (int) dsp, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(dsp);
        }
    }

    /**
     * 设置DSP数据
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetDSP(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // The DSP value that was sent is stored, and the reply status is reported.
            setDeviceInfo("setDsp", command.getBuffer()[8], int.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
                ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[0]);
            }
        }
    }

    /**
     * 固件版本获取成功
     *
     * @param command 命令
     * @param data
     */
    private void analysisFirmwareVersion(FiilCommandBase command, byte[] data) {
        String stVersion;
        // isConnectFiilDivaPro selects a 4-character ASCII version from data[1] to data[4]. If the
        // charset is refused, the placeholder text is used.
        if (FiilManager.getInstance().isConnectFiilDivaPro()) {
            byte[] versionBuff = new byte[4];
            for (int i = 0; i < versionBuff.length; i++) {
                versionBuff[i] = data[i + 1];
            }
            try {
                stVersion = new String(versionBuff, "us-ascii");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                stVersion = "未知";
            }
        } else if (FiilManager.getInstance().getDeviceInfo().getEarType() == 7) {
            // Ear type 7, which analysisEarType stores for raw type 4, formats two bytes as hex
            // pairs; for example, 0x01, 0x23 gives 01.23.
            stVersion = toHexString(data[1]) + "." + toHexString(data[2]);
        } else {
            stVersion = "未知";
        }
        // The version string is stored whichever branch produced it. The listener gets only
        // stVersion, with no onSuccess call.
        setDeviceInfo("setSTVersion", stVersion, String.class);
        if (command != null && command.getBaseCommandListener() != null) {
            ((CommandVersionListener) command.getBaseCommandListener()).stVersion(stVersion);
        }
    }

    /**
     * 获取软硬件版本
     *
     * @param command 命令
     * @param data
     */
    private void analysisVersion(FiilCommandBase command, byte[] data) {
        String softVersion = "未知";
        String hardVersion;
        // Needs at least five bytes. toHexString renders each as two lowercase hex digits, so {0,
        // 0x02, 0x10, 0x01, 0x0A} gives soft 02.10 and hard 01.0a. A null or shorter payload
        // stores the placeholder for both.
        if (data != null && data.length > 4) {
            softVersion = toHexString(data[1]) + "." + toHexString(data[2]);
            hardVersion = toHexString(data[3]) + "." + toHexString(data[4]);
        } else {
            hardVersion = "未知";
        }
        // analysisEarType later parses the first two characters of the stored hard version as a
        // number, so this reply has to be handled first.
        setDeviceInfo("setSoftVersion", softVersion, String.class);
        setDeviceInfo("setHardVersion", hardVersion, String.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandVersionListener) command.getBaseCommandListener()).version(softVersion, hardVersion);
        }
    }

    /**
     * 设置播放模式
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetPlayMode(FiilCommandBase command, byte[] data) {
        // A reply to a command with a tag takes the mode from the tag, which must be an Integer
        // for the cast; the payload is not read.
        if (command != null && command.getTag() != null) {
            setDeviceInfo("setPlayMode", command.getTag(), int.class);
            List<CommandStatusListener> statusListeners = getStatusListeners();
            if (statusListeners != null) {
                for (int i = 0; i < statusListeners.size(); i++) {
                    statusListeners.get(i).playMode((Integer) command.getTag());
                }
            }
            // Status listeners hear the mode before the command's listener gets onSuccess.
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
            }
        } else {
            // Without a command or tag, data[1] is read as an unsolicited mode report, and only
            // the status listeners are told.
            byte playMode = data[1];
            setDeviceInfo("setPlayMode", (int) playMode, int.class);
            List<CommandStatusListener> statusListeners = getStatusListeners();
            if (statusListeners != null) {
                for (int i = 0; i < statusListeners.size(); i++) {
                    statusListeners.get(i).playMode(playMode);
                }
            }
        }

    }

    /**
     * 读取播放模式
     *
     * @param command 命令
     * @param data
     */
    private void analysisPlayMode(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        byte playMode = data[1];
        setDeviceInfo("setPlayMode", (int) playMode, int.class);
        List<CommandStatusListener> statusListeners = getStatusListeners();
        if (statusListeners != null) {
            for (int i = 0; i < statusListeners.size(); i++) {
                // Status listeners are told first. The command's listener then gets onResult
                // without a preceding onSuccess.
                statusListeners.get(i).playMode(playMode);
            }
        }
        if (command != null && command.getBaseCommandListener() != null) {
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(playMode);
        }
    }

    /**
     * 设置睡眠模式
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetSleepMode(FiilCommandBase command, byte[] data) {
        if (data.length < 1) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        if (command != null && command.getBaseCommandListener() != null) {
            // A zero status becomes true.
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(data[0] == 0x00);
        }
    }

    /**
     * 获取睡眠模式
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetSleepMode(FiilCommandBase command, byte[] data) {
        if (data.length < 9) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        // Copies data[1] through data[8] as signed ints; the payload must hold at least 9 bytes.
        int[] electricity = new int[8];
        for (int i = 0; i < electricity.length; i++) {
            electricity[i] = data[i + 1];
        }
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerRentListener) command.getBaseCommandListener()).onResult(electricity);
        }
    }

    /**
     * 设置搜索开关
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetSearch(FiilCommandBase command, byte[] data) {
        if (command != null) {
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
            }
            // The search switch is stored from the sent byte 8, after onSuccess has fired.
            setDeviceInfo("setSearch", command.getBuffer()[8] == 1, boolean.class);
        }
    }

    /**
     * 设置WBS开关
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetWBS(FiilCommandBase command, byte[] data) {
        if (command != null) {
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
            }
            // WBS follows the same pattern: onSuccess first, then true is stored only if byte 8
            // was 1.
            setDeviceInfo("setWBS", command.getBuffer()[8] == 1, boolean.class);
        }
    }

    /**
     * 设置佩戴检测开关
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetWear(FiilCommandBase command, byte[] data) {
        if (command != null) {
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
            }
            // The wear switch is stored from the sent request, with 1 meaning on.
            setDeviceInfo("setWear", command.getBuffer()[8] == 1, boolean.class);
        }
    }

    /**
     * 获取SDS开关
     *
     * @param command 命令
     * @param data
     */
    private boolean analysisSDS(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return false;
        }
        // The SDS switch read from data[1] is stored, reported and returned.
        boolean open = isOpen(data);
        setDeviceInfo("setSDS", open, boolean.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(open);
        }
        return open;
    }

    /**
     * 设置SDS开关
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetSDS(FiilCommandBase command, byte[] data) {
        if (command != null) {
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
            }
            // onSuccess comes first, then the sent byte 8 decides the stored flag.
            setDeviceInfo("setSDS", command.getBuffer()[8] == 1, boolean.class);
        }
    }

    /**
     * 设置耳机常规模式
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetSimpleMode(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // The sent mode is stored, and the reply's status byte is reported.
            setDeviceInfo("setSimpleMode", command.getBuffer()[8], int.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
                ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[0]);
            }
        }
    }

    /**
     * 获取耳机常规模式
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetSimpleMode(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        byte simpleMode = data[1];
        // The mode from data[1] is stored as a signed int.
        setDeviceInfo("setSimpleMode", (int) simpleMode, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(simpleMode);
        }
    }

    /**
     * 设置耳机3D音效
     *
     * @param command 命令
     * @param data
     */
    private void analysisSet3D(FiilCommandBase command, byte[] data) {
        // The sent value is stored. Unlike most set replies, onResult comes before onSuccess.
        setDeviceInfo("setVal3D", command.getBuffer()[8], int.class);
        if (command.getBaseCommandListener() != null) {
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(command.getBuffer()[8]);
            command.getBaseCommandListener().onSuccess();
        }
    }

    /**
     * 获取耳机3D音效
     *
     * @param command 命令
     * @param data
     */
    private int analysisGet3D(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return 0;
        }
        // Masked to 0..255, stored and returned; 0 comes back when the payload is too short.
        int val3D = data[1] & 0xFF;
        setDeviceInfo("setVal3D", val3D, int.class);

        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(val3D);
        }
        return val3D;
    }

    /**
     * 重置设备成功
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetResetFIILT1XS(FiilCommandBase command, byte[] data) {
        if (command != null && command.getBaseCommandListener() != null) {
            // The listener gets the reply status byte as its integer result.
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[0]);
        }
    }

    /**
     * 重置设备
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetReset(FiilCommandBase command, byte[] data) {
        // The payload is ignored; only success is signalled.
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
        }
    }

    /**
     * 带uuid重置设备成功
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetNewReset(FiilCommandBase command, byte[] data) {
        if (command != null && command.getBaseCommandListener() != null) {
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(data[0] == 0x00);
            // Here onResult (true for a zero status) is called before onSuccess.
            command.getBaseCommandListener().onSuccess();
        }
    }

    /**
     * 音乐播放
     *
     * @param command 命令
     * @param data
     */
    private void analysisPlay(FiilCommandBase command, byte[] data) {
        // Needs four bytes because getPlayIndex reads the track index from data[2] and data[3].
        // The listener result is that index.
        if (data.length < 4) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        getPlayIndex(command, data);
    }

    /**
     * 音乐暂停
     *
     * @param command 命令
     * @param data
     */
    private void analysisPause(FiilCommandBase command, byte[] data) {
        // Pausing is not length-checked. It marks playback stopped, confirms success and tells
        // every status listener isPlaying(false).
        setDeviceInfo("setPlaying", false, boolean.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
        }
        List<CommandStatusListener> statusListeners = getStatusListeners();
        if (statusListeners != null) {
            for (int i = 0; i < statusListeners.size(); i++) {
                statusListeners.get(i).isPlaying(false);
            }
        }
    }

    //上一首回复
    private void analysisSetPreviousSong(FiilCommandBase command, byte[] data) {
        if (command != null && command.getBaseCommandListener() != null) {
            // The status byte of the previous-track reply is reported as the result.
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[0]);
        }
    }

    //下一首回复
    private void analysisSetNextSong(FiilCommandBase command, byte[] data) {
        if (command != null && command.getBaseCommandListener() != null) {
            // Same as the previous-track reply: data[0] goes to the listener.
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[0]);
        }
    }

    //设置APTX状态回复
    private void analysisSetAPTX(FiilCommandBase command, byte[] data) {
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
        }
        // The stored APTX flag comes from the sent byte 8, and it is written after onSuccess.
        setDeviceInfo("setAPTX", command.getBuffer()[8] == 1, boolean.class);
    }

    /**
     * 读取APtx状态
     *
     * @param command 命令
     * @param data
     */
    private boolean analysisAPTX(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return false;
        }
        // The APTX state is stored, reported and returned; it is false when the payload is too
        // short.
        boolean isOpen = isOpen(data);
        setDeviceInfo("setAPTX", isOpen, boolean.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(isOpen);
        }
        return isOpen;
    }

    /**
     * 获取Eq
     *
     * @param command 命令
     * @param data
     */
    private int analysisEQ(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return 0;
        }
        // The EQ is masked to 0..255, so 0xFF is stored and returned as 255.
        int eq = data[1] & 0xFF;
        setDeviceInfo("setEq", eq, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(eq);
        }
        return eq;
    }

    /**
     * 设置Eq
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetEQ(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // The sent EQ byte is stored and also given as the result.
            setDeviceInfo("setEq", command.getBuffer()[8], int.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
                ((CommandIntegerListener) command.getBaseCommandListener()).onResult(command.getBuffer()[8]);
            }
        }
    }

    /**
     * 取得Led的颜色状态
     *
     * @param command 命令
     * @param data
     */
    private int analysisLedColor(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return 0;
        }
        // The colour is masked to 0..255 before it is stored, reported and returned.
        int color = data[1] & 0xff;
        setDeviceInfo("setLedColor", color, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(color);
        }
        return color;
    }

    /**
     * 取得Led的模式状态
     *
     * @param command 命令
     * @param data
     */
    private int analysisLedMode(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return 0;
        }
        int mode = data[1] & 0xff;
        setDeviceInfo("setLedMode", mode, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(mode);
        }
        // Besides the stored mode and the command's result, every event listener is told through
        // sportMode(mode), for solicited and unsolicited replies alike.
        List<CommandEventListener> eventListeners = getEventListeners();
        for (CommandEventListener listener : eventListeners) {
            listener.sportMode(mode);
        }
        return mode;

    }

    /***
     *设置Led的模式状态
     * @param command 命令
     * @param data
     */
    private void analysisSetLedMode(FiilCommandBase command, byte[] data) {
        if (command != null) {
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
            }
            // The sent LED mode is stored after onSuccess has fired.
            setDeviceInfo("setLedMode", command.getBuffer()[8], int.class);
        }
    }

    /***
     *设置Led的颜色状态
     * @param command 命令
     * @param data
     */
    private void analysisSetLedColor(FiilCommandBase command, byte[] data) {
        if (command != null) {
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
            }
            // The sent LED colour is stored signed, unlike the masked getter above.
            setDeviceInfo("setLedColor", command.getBuffer()[8], int.class);
        }
    }

    /**
     * 设置耳机语言
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetLanguage(FiilCommandBase command, byte[] data) {
        if (command != null) {
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
            }
            // The sent language byte is stored through setLanguage, not setNewLanguage.
            setDeviceInfo("setLanguage", command.getBuffer()[8], int.class);
        }
    }

    /**
     * 获取耳机语言
     *
     * @param command 命令
     * @param data
     */
    private int analysisLanguage(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return 0;
        }
        // The language is masked to 0..255 and returned, or 0 when the payload is too short.
        int language = data[1] & 0xff;
        setDeviceInfo("setLanguage", language, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(language);
        }
        return language;
    }

    /**
     * 获取挂脖模式
     *
     * @param command 命令
     * @param data
     */
    private boolean analysisNecklace(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return false;
        }
        // The neck-hanging mode flag is stored, reported and returned.
        boolean open = isOpen(data);
        setDeviceInfo("setNecklaceMode", open, boolean.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(open);
        }
        return open;
    }

    /**
     * 设置挂脖模式
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetNecklace(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // The stored flag is true only if byte 8 of the request was 1.
            setDeviceInfo("setNecklaceMode", command.getBuffer()[8] == 1, boolean.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
            }
        }
    }

    /**
     * 获取Led亮度开关
     *
     * @param command 命令
     * @param data
     */
    private boolean analysisBright(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return false;
        }
        boolean open = isOpen(data);
        setDeviceInfo("setBright", open, boolean.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(open);
        } else if (command == null) {
            List<CommandEventListener> eventListeners = getEventListeners();
            if (eventListeners != null) {
                for (CommandEventListener listener : eventListeners) {
                    listener.ledTemp(open);
                }
            }
        }
        return open;
    }

    /**
     * 设置Led亮度开关
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetBright(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // The brightness flag that was sent is stored before onSuccess.
            setDeviceInfo("setBright", command.getBuffer()[8] == 1, boolean.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
            }
        }
    }

    /**
     * 获取播放列表
     *
     * @param command 命令
     * @param data
     */
    private void analysisPlaylist(FiilCommandBase command, byte[] data) {

        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        byte playList = data[1];
        // Choosing a playlist also marks playback as stopped in DeviceInfo.
        setDeviceInfo("setPlaying", false, boolean.class);
        setDeviceInfo("setPlaylist", (int) playList, int.class);
        // The command's listener gets only onResult; after it, every status listener gets
        // playList.
        if (command != null && command.getBaseCommandListener() != null) {
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(playList);
        }
        List<CommandStatusListener> statusListeners = getStatusListeners();
        if (statusListeners != null) {
            for (int i = 0; i < statusListeners.size(); i++) {
                statusListeners.get(i).playList(playList);
            }
        }
    }

    /**
     * 取得音乐是否播放
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetPlayStatus(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        boolean isOpen = isOpen(data);
        // The play state is stored and given to the command's listener.
        setDeviceInfo("setPlayStatus", isOpen, boolean.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(isOpen);
        }
        Log.d(TAG, "analysisGetPlayStatus: " + isOpen);
        // Every event listener also hears playStatusNotify, regardless of whether a command was
        // waiting.
        List<CommandEventListener> eventListeners = getEventListeners();
        if (eventListeners != null) {
            for (int i = 0; i < eventListeners.size(); i++) {
                eventListeners.get(i).playStatusNotify(isOpen);
            }
        }

    }

    /**
     * 设置音乐是否播放
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetPlayStatus(FiilCommandBase command, byte[] data) {
        // The payload is ignored; only success is signalled.
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
        }
    }

    /**
     * 蓝牙数据回复
     *
     * @param command 命令
     * @param data
     */
    private void analysisOfflineMediaData(FiilCommandBase command, byte[] data) {
        // Only a zero status byte is parsed. Anything else is dropped without any callback.
        if (data[0] != 0) {
            return;
        }
        try {
            //播放当前歌曲信息
            new AvrcpInfoReporter().info(getBTUtils().getStreamPlayInfo(data, 1));
            // Track info here is parsed from offset 1, whereas the event-26 notification parses
            // from offset 2. After reporting, getOfflineMediaData is called on the manager again.
            FiilManager.getInstance().getOfflineMediaData();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下一首
     *
     * @param command 命令
     * @param data
     */
    private void analysisNext(FiilCommandBase command, byte[] data) {
        if (data.length < 4) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        // Status listeners first get playIndex from getPlayIndex. Then they get next() with the
        // index that getPlayIndex just wrote through setPlayIndex.
        List<CommandStatusListener> statusListeners = getPlayIndex(command, data);
        if (statusListeners != null) {
            for (int i = 0; i < statusListeners.size(); i++) {
                statusListeners.get(i).next(FiilManager.getInstance().getDeviceInfo().getPlayIndex());
            }
        }
    }


    /**
     * 设置上一首歌
     *
     * @param command 命令
     * @param data
     */
    private void analysisPreviouse(FiilCommandBase command, byte[] data) {
        if (data.length < 4) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        // Same order as next: playIndex first, then pre() with the stored index.
        List<CommandStatusListener> statusListeners = getPlayIndex(command, data);
        if (statusListeners != null) {
            for (int i = 0; i < statusListeners.size(); i++) {
                statusListeners.get(i).pre(FiilManager.getInstance().getDeviceInfo().getPlayIndex());
            }
        }
    }

    /**
     * Reads a big-endian track index from data[2] and data[3]. For example, 0x01, 0x02 gives 258,
     * and 257 when isConnectFiilDivaPro() is true. It also marks playback as running. The status
     * listener list is returned so the callers can notify it a second time.
     */
    private List<CommandStatusListener> getPlayIndex(FiilCommandBase command, byte[] data) {
        int high = (data[2] & 0xFF);
        int low = (data[3] & 0xFF);
        boolean fiilDivaPro = FiilManager.getInstance().isConnectFiilDivaPro();
        // 连接 FiilDiva Pro 时序号减 1
        int integer = high * 256 + low;
        if (fiilDivaPro) {
            integer = integer - 1;
        }
        // Playing and the index are both stored before any listener is called.
        setDeviceInfo("setPlaying", true, boolean.class);
        setDeviceInfo("setPlayIndex", integer, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(integer);
        }
        List<CommandStatusListener> statusListeners = getStatusListeners();
        if (statusListeners != null) {
            for (int i = 0; i < statusListeners.size(); i++) {
                statusListeners.get(i).playIndex(integer);
            }
        }
        return statusListeners;
    }

    /**
     * 删除此曲
     *
     * @param command 命令
     * @param data
     */
    private void analysisDeleteFile(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // The command's tag must be the deleted track's index as an Integer. For example, with
            // playIndex 5, deleting 2 stores 4, while deleting 5 or 7 leaves 5.
            int deleteIndex = (Integer) command.getTag();
            int playIndex = FiilManager.getInstance().getDeviceInfo().getPlayIndex();
            // 删除的歌曲在当前播放之前时，播放序号前移
            if (playIndex > deleteIndex) {
                playIndex--;
                setDeviceInfo("setPlayIndex", playIndex, int.class);
            }
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
            }
        }
    }

    /**
     * 获取WBS开关
     *
     * @param command 命令
     * @param data
     */
    private boolean analysisWBS(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return false;
        }
        boolean isOpen = isOpen(data);
        // The WBS state read from data[1] is stored, reported and returned.
        setDeviceInfo("setWBS", isOpen, boolean.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(isOpen);
        }
        return isOpen;
    }

    /**
     * 获取搜索开关
     *
     * @param command 命令
     * @param data
     */
    private boolean analysisSearch(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return false;
        }
        boolean isOpen = isOpen(data);
        // The search switch from data[1] is stored, reported and returned.
        setDeviceInfo("setSearch", isOpen, boolean.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(isOpen);
        }
        return isOpen;
    }

    /**
     * 获取耳机类型，并初始化对应的指令集
     *
     * @param command 命令
     * @param data
     */
    private int analysisEarType(FiilCommandBase command, byte[] data) {
        // The raw type byte selects a command-set object. Several raw values are rewritten before
        // storing: 1 becomes 2, 3 becomes 6 and 4 becomes 7, while 2 and 5 depend on the hardware
        // version. A value not listed leaves the holder null but is still stored and reported.
        int type = data[1];
        FiilCommandUtil commandBaseHolder;
        switch (type) {
            case 9:
                commandBaseHolder = new FiilUpdateStartAltCommand();
                type = 9;
                break;
            case 11:
                commandBaseHolder = new FiilSportDataCommand();
                type = 11;
                break;
            case 33:
                commandBaseHolder = new FiilNoOrderUpdateThirdCommand();
                type = 33;
                break;
            case 35:
                commandBaseHolder = new FiilNoOrderUpdateFourthCommand();
                type = 35;
                break;
            case 20:
                commandBaseHolder = new FiilUpdateStartThirdCommand();
                type = 20;
                break;
            case 21:
                commandBaseHolder = new FiilUpdateStartFourthCommand();
                type = 21;
                break;
            case 1:
                commandBaseHolder = new FiilAncCommand();
                type = 2;
                break;
            case 2:
                // Parses the first two characters of the stored hard version; for example, 02.10
                // gives 2. analysisVersion must already have stored a version that starts with two
                // digits, otherwise Integer.valueOf throws. Version 2 or higher stores 250, and
                // lower versions store 5.
                if (Integer.valueOf(FiilManager.getInstance().getDeviceInfo().getHardVersion().substring(0, 2)) >= 2) {
                    type = 250;
                    commandBaseHolder = new FiilDeviceCommand();
                } else {
                    commandBaseHolder = new FiilDeviceCommand();
                    type = 5;
                }
                break;
            case 3:
                type = 6;
                commandBaseHolder = new FiilSettingCommand();
                break;
            case 4:
                type = 7;
                commandBaseHolder = new FiilFfCommand();
                break;
            case 5:
                // Same version test as raw type 2: 247 for hardware 2 or higher, 8 below that.
                if (Integer.valueOf(FiilManager.getInstance().getDeviceInfo().getHardVersion().substring(0, 2)) >= 2) {
                    type = 247;
                    commandBaseHolder = new FiilUpdateStartCommand();
                } else {
                    type = 8;
                    commandBaseHolder = new FiilUpdateStartCommand();
                }
                break;
            // Raw types from 26 upward keep their own number. Types 27 and 29 share one
            // command-set class.
            case 26:
                commandBaseHolder = new FiilUpdateStartFifthCommand();
                break;
            case 27:
                commandBaseHolder = new FiilUpdateStartSixthCommand();
                break;
            case 28:
                commandBaseHolder = new FiilUpdateStartSeventhCommand();
                break;
            case 29:
                commandBaseHolder = new FiilUpdateStartSixthCommand();
                break;
            case 30:
                commandBaseHolder = new FiilNoOrderUpdateCommand();
                break;
            case 31:
                commandBaseHolder = new FiilNoOrderUpdateAltCommand();
                break;
            case 37:
                commandBaseHolder = new FiilNoOrderUpdateFifthCommand();
                break;
            case 38:
                commandBaseHolder = new FiilNoOrderUpdateSixthCommand();
                break;
            case 39:
                commandBaseHolder = new FiilLdacCommand();
                break;
            default:
                commandBaseHolder = null;
                break;
        }
        // The rewritten type is the one stored and reported, so after this, raw 3 is seen
        // everywhere as 6.
        setDeviceInfo("setEarType", type, int.class);
        // 沿继承链向上查找并调用 initOrder
        Class<?> aClass = commandBaseHolder == null ? FiilCommandBase.class : commandBaseHolder.getClass();
        // Starts at the holder's own class and calls the first initOrder declared while climbing
        // toward FiilCommandBase. A class without the method, or an initOrder that throws, moves
        // the search one level up. A null holder starts at FiilCommandBase, so no initOrder runs.
        while (aClass != FiilCommandBase.class) {
            try {
                Method method = aClass.getDeclaredMethod("initOrder");
                method.setAccessible(true);
                method.invoke(commandBaseHolder);
                break;
            } catch (Exception e) {
                e.printStackTrace();
                aClass = aClass.getSuperclass();
            }
        }
        // The command's listener and then every event listener receive the rewritten type.
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(type);
        }
        List<CommandEventListener> eventListeners = getEventListeners();
        if (eventListeners != null) {
            for (CommandEventListener listener : eventListeners) {
                listener.earType(type);
            }
        }
        return type;
    }

    /**
     * 数据同步回复
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetSynchronization(FiilCommandBase command, byte[] data) {
        if (command != null && command.getBaseCommandListener() != null) {
            // The sync reply's status byte is passed on as the result.
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[0]);
        }
    }

    /**
     * 磁盘空间
     *
     * @param command 命令
     * @param data
     */
    private void analysisDiskSpace(FiilCommandBase command, byte[] data) {
        //totalSpace 1-4 字节
        int totalSpace4 = data[4] & 0xFF;
        // Each byte is masked to 0..255 before it is weighted. Total space comes from data[1] to
        // data[4] and free space from data[5] to data[8], most significant byte first.
        int totalSpace3 = data[3] & 0xFF;
        int totalSpace2 = data[2] & 0xFF;
        int totalSpace1 = data[1] & 0xFF;
        //freeSpace 5-8 字节
        int freeSpace4 = data[8] & 0xFF;
        int freeSpace3 = data[7] & 0xFF;
        int freeSpace2 = data[6] & 0xFF;
        int freeSpace1 = data[5] & 0xFF;
        //总容量
        long totalSpace = (long) (totalSpace1 * Math.pow(16, 6) + totalSpace2 * Math.pow(16, 4) + totalSpace3 * Math.pow(16, 2) + totalSpace4);
        //剩余容量
        long freeSpace = (long) (freeSpace1 * Math.pow(16, 6) + freeSpace2 * Math.pow(16, 4) + freeSpace3 * Math.pow(16, 2) + freeSpace4);
        // Powers of 16 of 6, 4 and 2 equal shifts of 24, 16 and 8 bits, so bytes 00 10 00 00 give
        // 1,048,576. The sum is computed in double and cast to long, so the whole unsigned 32-bit
        // range survives.
        if (command != null && command.getBaseCommandListener() != null) {
            // The listener gets a map with the keys totaldiskspace and freediskspace. Nothing is
            // stored, and no onSuccess is sent.
            Map<String, Long> diskSpaceList = new HashMap<>();
            diskSpaceList.put("totaldiskspace", totalSpace);
            diskSpaceList.put("freediskspace", freeSpace);
            ((CommandMapListener) command.getBaseCommandListener()).result(diskSpaceList);
        }
    }

    /**
     * 设置音量开关
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetVolume(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // The volume switch that was sent is stored, with 1 meaning on.
            setDeviceInfo("setVolume", command.getBuffer()[8] == 1, boolean.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
            }
        }
    }

    /**
     * 设置自定义按键
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetPressCustom(FiilCommandBase command, byte[] data) {
        if (data.length < 1) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        if (command != null && command.getBaseCommandListener() != null) {
            // A zero status becomes true.
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(data[0] == 0x00);
        }
    }

    /**
     * 耳机按键
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetPressCustom(FiilCommandBase command, byte[] data) {
        if (data.length < 3) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        // The two press functions come back as signed values in payload order and are not stored.
        int firstPress = data[1];
        int secondPress = data[2];
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerRentListener) command.getBaseCommandListener()).onResult(new int[]{firstPress, secondPress});
        }
    }


    /**
     * 设置用户id
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetUserId(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // The tag must be the user id as an Integer, since it is stored through an int setter.
            setDeviceInfo("setUserid", command.getTag(), int.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
            }
        }
    }

    /**
     * 获取用户id
     *
     * @param command 命令
     * @param data
     */
    private void analysisUserId(FiilCommandBase command, byte[] data) {
        // A big-endian 4-byte id; for example, 00 01 86 A0 gives 100000. The sum is a double, and
        // a value above Integer.MAX_VALUE narrows to Integer.MAX_VALUE.
        int userId = (int) ((data[1] & 0xFF) * Math.pow(16, 6) + (data[2] & 0xFF) * Math.pow(16, 4)
                + (data[3] & 0xFF) * Math.pow(16, 2) + (data[4] & 0xFF));
        setDeviceInfo("setUserid", userId, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(userId);
        }
    }

    /**
     * 获取音量开关
     *
     * @param command 命令
     * @param data
     */
    private boolean analysisVolume(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return false;
        }
        // The volume switch from data[1] is stored, reported and returned.
        boolean isOpen = isOpen(data);
        setDeviceInfo("setVolume", isOpen, boolean.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(isOpen);
        }
        return isOpen;
    }

    /**
     * 获取序列码
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetSeqcode(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        // byteToStr joins every byte, the status byte included, as signed decimals with no
        // separator. Only a reply to a command updates DeviceInfo.
        String seqcode = byteToStr(data);
        if (command != null) {
            setDeviceInfo("setSeqCode", seqcode, String.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();
                ((CommandStringListener) command.getBaseCommandListener()).onResult(seqcode);
            }
        }
    }

    /**
     * 获取佩戴检测开关
     *
     * @param command 命令
     * @param data
     */
    private boolean analysisWear(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return false;
        }
        // The wear switch is stored, reported and returned; it is false when the payload is too
        // short.
        boolean isOpen = isOpen(data);
        setDeviceInfo("setWear", isOpen, boolean.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandBooleanListener) command.getBaseCommandListener()).onResult(isOpen);
        }
        return isOpen;
    }

    /***
     * 获取关机时间
     * @param command
     * @param data
     */
    private int analysisShutDownTime(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return 0;
        }
        // Masked to 0..255, so 0xF0 is stored and returned as 240.
        int shutDownTime = data[1] & 0xFF;
        setDeviceInfo("setShutDownTime", shutDownTime, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(shutDownTime);
        }
        return shutDownTime;
    }

    /**
     * EarMode耳机设置的r状态
     *
     * @param command 命令
     * @param data
     */
    private void analysisEarmode(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        byte mode = data[1];
        // The ear mode is stored signed. The command's listener gets onResult without onSuccess,
        // then every status listener gets earMode.
        setDeviceInfo("setEarMode", (int) mode, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(mode);
        }
        List<CommandStatusListener> statusListeners = getStatusListeners();
        if (statusListeners != null) {
            for (int i = 0; i < statusListeners.size(); i++) {
                statusListeners.get(i).earMode(mode);
            }
        }
    }

    /**
     * 设置耳机模式回复
     *
     * @param command 命令
     * @param data
     */
    private void analysisSetEarmode(FiilCommandBase command, byte[] data) {
        for (byte datum : data) {
            LogUtil.i("analysisSetEarmode ___ >>>> :" + datum);
        }
        // The new mode is data[1] of the reply, not the sent byte, and this setter has no length
        // check.
        setDeviceInfo("setEarMode", data[1], int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(data[1]);
        }

        List<CommandStatusListener> statusListeners = getStatusListeners();
        if (statusListeners != null) {
            for (int i = 0; i < statusListeners.size(); i++) {
                CommandStatusListener status = statusListeners.get(i);
                // The inner loop only logs the sent buffer, once for each status listener; with no
                // command it walks an empty array.
                for (byte b : command != null ? command.getBuffer() : new byte[0]) {
                    LogUtil.i("command id __3__ >>>>> : " + command.getCommandId() + "_________" + b);
                }
                status.earMode(data[1]);
            }
        }
    }

    /**
     * tws获取tws版本
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetTWSVersion(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        String per;
        // Needs 13 bytes for both ears: right from data[1..6] and left from data[7..12], each as
        // four dot-separated numbers. The third and fourth parts join two signed bytes as (high <<
        // 4) | low; for example, data[3] = 5 and data[4] = 1 give 21.
        if (data.length > 12) {
            String rightEarVersion = data[1] + "." + data[2] + "." + ((data[4] << 4) | data[3])
                    + "." + ((data[6] << 4) | data[5]);
            String leftEarVersion = data[7] + "." + data[8] + "." + ((data[10] << 4) | data[9])
                    + "." + (data[11] | (data[12] << 4));
            setDeviceInfo("setTwsLeftEarSoftVersion", leftEarVersion, String.class);
            setDeviceInfo("setTwsRightEarSoftVersion", rightEarVersion, String.class);
            // The listener gets one combined text for both ears, or the placeholder when the
            // payload is shorter than 13 bytes.
            per = "左耳:" + leftEarVersion + "右耳:" + rightEarVersion;
        } else {
            per = "未知";
        }
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandStringListener) command.getBaseCommandListener()).onResult(per);
        }
    }

    /**
     * 获取耳机电量
     *
     * @param command 命令
     * @param data
     */
    private void analysisGetBatteryLevel(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        // The byte's hex digits are read as a decimal number, then 1 is added. For example, 0x45
        // gives "45", then 45, then 46.
        int level = Integer.parseInt(Integer.toHexString(data[2])) + 1;
        setDeviceInfo("setElectricity", level, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(level);
        }
    }

    /**
     * 获取活动模式
     *
     * @param command 命令
     * @param data
     */
    private void analysisActivityMode(FiilCommandBase command, byte[] data) {

        if (data.length < 3) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        // Mode 2 starts sport state only if it is not already on: trial is cleared, sport is set,
        // and event listeners get sportStart.
        byte mode = data[1];
        byte value = data[2];
        if (mode == 0x2 && !FiilManager.getInstance().getDeviceInfo().isSport()) {
            setDeviceInfo("setTrial", false, boolean.class);
            setDeviceInfo("setSport", true, boolean.class);
            List<CommandEventListener> eventListeners = getEventListeners();
            if (eventListeners != null) {
                for (int i = 0; i < eventListeners.size(); i++) {
                    eventListeners.get(i).sportStart();
                }
            }
        }
        // The value in data[2] is stored in every case. The listener gets onResult without
        // onSuccess.
        setDeviceInfo("setActivityMode", (int) value, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            ((CommandIntegerListener) command.getBaseCommandListener()).onResult(value);
        }

    }

    private void analysisAppAlready(GaiaPacket gaiaPacket) {
        // Forwards the whole packet to analysisAppAlready(GaiaPacket) on the update object, if
        // there is one.
        FiilCommandBase commandUpdate = getUpdateClass();
        if (commandUpdate != null) {
            invokeCommandMethod(commandUpdate, "analysisAppAlready", gaiaPacket, GaiaPacket.class);
        }
    }

    //事件通知
    private void analysisEventId(FiilCommandBase command, byte[] data) {
        // data[1] is the event code and data[2], where it is used, its argument. Codes without a
        // case are ignored.
        byte eventId = data[1];
        List<CommandEventListener> eventListeners;
        CommandEventListener listener;
        switch (eventId) {
            case 7:
                //升级主站固件完成通知
                eventListeners = getEventListeners();
                if (eventListeners != null) {
                    for (int i = 0; i < eventListeners.size(); i++) {
                        eventListeners.get(i).stUpdateSuccess();
                    }
                }
                break;
            case 13:
                //MFB 暂停/恢复通知
                eventListeners = getEventListeners();
                if (eventListeners != null) {
                    for (int i = 0; i < eventListeners.size(); i++) {
                        listener = eventListeners.get(i);
                        // An argument of 0 calls mfbPause, 1 calls mfbRestart, and any other value
                        // calls neither.
                        if (data[2] == 0) {
                            listener.mfbPause();
                        } else if (data[2] == 1) {
                            listener.mfbRestart();
                        }
                    }
                }
                break;
            case 10:
                //耳机模式通知
                byte earMode = data[2];
                // The mode from data[2] is stored first, then passed to each status listener.
                setDeviceInfo("setEarMode", (int) earMode, int.class);
                List<CommandStatusListener> statusListeners = getStatusListeners();
                if (statusListeners != null) {
                    for (int i = 0; i < statusListeners.size(); i++) {
                        CommandStatusListener status = statusListeners.get(i);
                        for (byte b : command != null ? command.getBuffer() : new byte[0]) {
                            LogUtil.i("command id __5__ >>>>> : " + command.getCommandId() + "_________" + b);
                        }
                        status.earMode(earMode);
                    }
                }
                break;
            case 11:
                //語音助理通知
                eventListeners = getEventListeners();
                if (eventListeners != null) {
                    for (int i = 0; i < eventListeners.size(); i++) {
                        eventListeners.get(i).voideAssistant();
                    }
                }
                break;
            case 26:
                //avrcp 資訊通知
                try {
                    // AVRCP info here starts at offset 2, and a null map is skipped.
                    Map<Long, String> streamPlayInfo = getBTUtils().getStreamPlayInfo(data, 2);
                    if (streamPlayInfo != null) {
                        new AvrcpInfoReporter().info(streamPlayInfo);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case 27:
                //提示戴好耳机通知
                eventListeners = getEventListeners();
                if (eventListeners != null) {
                    for (int i = 0; i < eventListeners.size(); i++) {
                        eventListeners.get(i).hintWear();
                    }
                }
                break;
            case 16:
                //校验结果通知
                eventListeners = getEventListeners();
                if (eventListeners != null) {
                    for (int i = 0; i < eventListeners.size(); i++) {
                        listener = eventListeners.get(i);
                        // Argument 0 calls checkError, 1 calls checkSuccess and 2 calls reset;
                        // other values call nothing.
                        if (data[2] == 0) {
                            listener.checkError();
                        } else if (data[2] == 1) {
                            listener.checkSuccess();
                        } else if (data[2] == 2) {
                            listener.reset();
                        }
                    }
                }
                break;
            case 17:
                //运动状态通知
                if (data[2] == 0) {
                    // Argument 0 clears the sport flag, and 1 clears trial and sets sport.
                    setDeviceInfo("setSport", false, boolean.class);
                } else if (data[2] == 1) {
                    setDeviceInfo("setTrial", false, boolean.class);
                    setDeviceInfo("setSport", true, boolean.class);
                }
                eventListeners = getEventListeners();
                if (eventListeners != null) {
                    for (int i = 0; i < eventListeners.size(); i++) {
                        listener = eventListeners.get(i);
                        // Listeners are told sportStart or sportEnd from the flag read back from
                        // DeviceInfo, so an argument other than 0 or 1 repeats the current state.
                        if (FiilManager.getInstance().getDeviceInfo().isSport()) {
                            listener.sportStart();
                        } else {
                            listener.sportEnd();
                        }
                    }
                }
                break;
            case 18:
                //接電話用語音播報通知
                eventListeners = getEventListeners();
                if (eventListeners != null) {
                    for (int i = 0; i < eventListeners.size(); i++) {
                        eventListeners.get(i).voiceBroadcast();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * 耳机状态
     *
     * @param command 命令
     * @param data
     */
    private void analysisStatus(FiilCommandBase command, byte[] data) {
        // Fixed layout: data[1] ear mode, data[3] playing (1 is true), data[4] play mode, data[5]
        // playlist, data[6..7] play index and data[16..19] update time. The payload must reach
        // index 19.
        byte earMode = data[1];
        setDeviceInfo("setEarMode", (int) earMode, int.class);
        boolean playing = data[3] == 1;
        setDeviceInfo("setPlaying", playing, boolean.class);
        byte playMode = data[4];
        setDeviceInfo("setPlayMode", (int) playMode, int.class);
        byte playList = data[5];
        setDeviceInfo("setPlaylist", (int) playList, int.class);
        int high = data[6] & 0xFF;
        int low = data[7] & 0xFF;
        int earType = FiilManager.getInstance().getDeviceInfo().getEarType();
        int playIndex = high * 256 + low;
        // Ear type 5, which analysisEarType stores for raw type 2 on hardware below 2, stores the
        // index one lower; for example, 0x00 0x0C gives 11.
        if (earType == 5) {
            playIndex--;
        }
        setDeviceInfo("setPlayIndex", playIndex, int.class);
        // A big-endian 32-bit time, assembled like the user id and narrowed to int.
        int updateTime = (int) ((data[16] & 0xFF) * Math.pow(16, 6) + (data[17] & 0xFF) * Math.pow(16, 4)
                + (data[18] & 0xFF) * Math.pow(16, 2) + (data[19] & 0xFF));
        setDeviceInfo("setUpdateTime", updateTime, int.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            // The command's own listener must be a CommandStatusListener. It gets the fields in
            // the same order as the global status listeners below: time, ear mode, playing, play
            // mode, playlist and index.
            CommandStatusListener statusListener = (CommandStatusListener) command.getBaseCommandListener();
            statusListener.time(updateTime);
            for (byte b : command.getBuffer()) {
                LogUtil.i("command id __1__ >>>>> : " + command.getCommandId() + "_________" + b);
            }
            statusListener.earMode(earMode);
            statusListener.isPlaying(playing);
            statusListener.playMode(playMode);
            statusListener.playList(playList);
            statusListener.playIndex(playIndex);
        }
        List<CommandStatusListener> statusListeners = getStatusListeners();
        if (statusListeners != null) {
            for (int i = 0; i < statusListeners.size(); i++) {
                CommandStatusListener listener = statusListeners.get(i);
                listener.time(updateTime);
                for (byte b : command != null ? command.getBuffer() : new byte[0]) {
                    LogUtil.i("command id __2__ >>>>> : " + command.getCommandId() + "_________" + b);
                }
                listener.earMode(earMode);
                listener.isPlaying(playing);
                listener.playMode(playMode);
                listener.playList(playList);
                listener.playIndex(playIndex);
            }
        }
    }

    /* HELPER */

    /**
     * MAC 地址转为字符串
     */
    private String byteToAddressStr(byte[] data) {
        String address = "";
        // Only a 9-byte payload produces an address. Bytes are taken in the order the index table
        // lists, each as two uppercase hex digits joined by colons (0x0A gives 0A). Any other
        // length returns an empty string.
        if (data.length == 9) {
            int[] order = {7, 8, 6, 2, 3, 4};
            for (int i = 0; i < 6; i++) {
                int value = data[order[i]] & 0xFF;
                String hex;
                if (value < 16) {
                    hex = "0" + Integer.toHexString(value).toUpperCase();
                } else {
                    hex = Integer.toHexString(value).toUpperCase();
                }
                // Each hex pair is also printed to standard output.
                System.out.println(hex);
                if (i == 5) {
                    address = address + hex;
                } else {
                    address = address + hex + ":";
                }
            }
        }
        return address;
    }

    /**** Change to string */
    private String byteToStr(byte[] mac) {
        // Concatenates every byte as a signed decimal with no separator; for example, {0, 12, -3}
        // gives "012-3".
        String res = "";
        for (int i = 0; i < mac.length; i++) {
            int len = mac[i];
            res += len;
        }
        return res;
    }

    private String toHexString(byte b) {
        // Masks to unsigned before formatting, so -1 gives ff and 0x0A gives 0a, always two
        // lowercase digits.
        String version = Integer.toHexString(b & 0XFF);
        return version.length() == 1 ? ("0" + version) : version;
    }

    /**
     * 设置参数，以及调用方法
     *
     * @param commandBase
     * @param methodName
     * @param value
     * @param parameterTypes
     */
    private void invokeCommandMethod(FiilCommandBase commandBase, String methodName, Object value, Class... parameterTypes) {
        Method method;
        try {
            // getDeclaredMethod searches only the runtime class, not its superclasses, so the
            // method must be declared on that exact class.
            method = commandBase.getClass().getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            // A non-null value calls the method with that one argument, and null calls it with
            // none, whatever parameterTypes says. Failures are printed and swallowed.
            if (value != null)
                method.invoke(commandBase, value);
            else
                method.invoke(commandBase);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过反射调用 DeviceInfo 的 setter
     *
     * @param methodName
     * @param value
     * @param parameterTypes
     */
    private void setDeviceInfo(String methodName, Object value, Class... parameterTypes) {
        try {
            // Looks the setter up by its exact name and parameter types on each call. A misspelled
            // or renamed setter only prints a stack trace and leaves DeviceInfo unchanged, so
            // names such as setBoxEectricity must match DeviceInfo letter for letter.
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            Method method = deviceInfo.getClass().getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            // invoke unwraps boxed values and widens them, so a Byte passes to an int parameter
            // with its sign. A null or an unconvertible value throws IllegalArgumentException,
            // which is not among the exceptions caught here.
            method.invoke(deviceInfo, value);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过反射获取 FiilManager 的事件监听
     */
    private List<CommandEventListener> getEventListeners() {
        try {
            // Calls FiilManager's getEventListeners by reflection and returns null on any
            // reflection failure, which is why callers test for null before looping.
            Method method = FiilManager.getInstance().getClass().getDeclaredMethod("getEventListeners");
            method.setAccessible(true);
            return (List) method.invoke(FiilManager.getInstance());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过反射获取 FiilManager 的状态监听
     */
    private List<CommandStatusListener> getStatusListeners() {
        try {
            // Same reflective lookup for the status listener list, with null on failure.
            Method method = FiilManager.getInstance().getClass().getDeclaredMethod("getStatusListeners");
            method.setAccessible(true);
            return (List) method.invoke(FiilManager.getInstance());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 处理DFU相关事件
     *
     * @param gaiaPacket
     */
    private void setDfuState(GaiaPacket gaiaPacket) {
        // Nothing happens when no update object exists.
        FiilCommandBase commandUpdate = getUpdateClass();
        if (commandUpdate != null) {
            Gaia.EventId eventID = gaiaPacket.getEventId();
            if (eventID != null)
                LogUtil.e("GAIA-Event:" + eventID.toString());
            switch (eventID) {
                case USER_ACTION:
                    gaiaPacket.getShort(1);
                    break;
                case DFU_STATE:
                    // For DFU_STATE, payload[1] is passed as an int to setDfuState on the update
                    // object. That method is found only if it is declared on the object's runtime
                    // class.
                    int dfuState = gaiaPacket.getPayload()[1];
                    invokeCommandMethod(commandUpdate, "setDfuState", dfuState, int.class);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 返回一个伪update class 对象
     *
     * @return
     */
    private FiilCommandBase getUpdateClass() {
        FiilCommandBase updateCommandBase = null;
        try {
            // Loads the class by name and reads its static field sFiilCommandUpdate, which is why
            // null is passed as the instance.
            Class<?> updateCommandClass = Class.forName("com.zaldevio.sdk.command.FiilCommandUpdate");
            Field declaredField = updateCommandClass.getDeclaredField("sFiilCommandUpdate");
            declaredField.setAccessible(true);
            updateCommandBase = (FiilCommandBase) declaredField.get(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Returns null when the field is unset or when any lookup fails.
        return updateCommandBase;
    }

    /**
     * 耳机佩戴情况接口回调
     *
     * @param command
     * @param data
     */
    private void analysisWearNotify(FiilCommandBase command, byte[] data) {
        // Every event listener receives the raw payload through wearNotify.
        List<CommandEventListener> eventListeners = getEventListeners();
        CommandEventListener listener;
        if (eventListeners != null) {
            for (int i = 0; i < eventListeners.size(); i++) {
                listener = eventListeners.get(i);
                listener.wearNotify(data);
            }
        }
    }

    /**
     * 耳机是否开启
     *
     * @param buffer 缓冲
     * @return 结果
     */
    private boolean isOpen(byte[] buffer) {
        // Only 0x01 counts as open. An array shorter than two throws
        // ArrayIndexOutOfBoundsException, so callers check the length first.
        return buffer[1] == 0x01;
    }

    private void analysisActivityData(FiilCommandBase command, byte[] data) {
        // data[0] is skipped, and the rest must split into 3-byte records: a type byte, then a
        // big-endian 16-bit value.
        int start = 1;
        int checkLength = data.length - start;

        // A leftover byte reports onError(254). An empty array gives -1 % 3 = -1 and also errors,
        // while a lone status byte gives zero records and an empty map.
        int remainder = (checkLength) % 3;//余数
        int length = (checkLength / 3);
        if (remainder != 0) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
        } else {
            // Records are decoded only when a listener is there to receive the map.
            if (command != null && command.getBaseCommandListener() != null) {
                Map<Integer, Integer> valuesByType = new HashMap<>();
                for (int index = 0; index < length; index++) {
                    int activityIndex = start + index * 3;
                    int dayIndex;
                    dayIndex = (data[activityIndex + 1] & 0xFF) * 256 + (data[activityIndex + 2] & 0xFF);
                    // Type 17's value is halved by an unsigned right shift; for example, 0x00 0x64
                    // gives 100, then 50. The other listed types keep their value, unlisted types
                    // are dropped, and a repeated type overwrites the earlier entry.
                    switch (data[activityIndex]) {
                        case 17:
                            dayIndex = dayIndex >>> 1;
                            valuesByType.put(17, dayIndex);
                            break;
                        case 80:
                            valuesByType.put(80, dayIndex);
                            break;
                        case 32:
                            valuesByType.put(32, dayIndex);
                            break;
                        case 33:
                            valuesByType.put(33, dayIndex);
                            break;
                        case 48:
                            valuesByType.put(48, dayIndex);
                            break;
                        case 49:
                            valuesByType.put(49, dayIndex);
                            break;
                        case 51:
                            valuesByType.put(51, dayIndex);
                            break;
                        case 52:
                            valuesByType.put(52, dayIndex);
                            break;
                        case 64:
                            valuesByType.put(64, dayIndex);
                            break;
                        case 65:
                            valuesByType.put(65, dayIndex);
                            break;
                        case 66:
                            valuesByType.put(66, dayIndex);
                            break;
                        case 67:
                            valuesByType.put(67, dayIndex);
                            break;
                        default:
                            break;
                    }
                }

                ((CommandMapListener) command.getBaseCommandListener()).result(valuesByType);
            }
        }
    }

    /**
     * 全日的数据
     *
     * @param command 命令
     * @param data    数据
     */
    private void analysisHistoryData(FiilCommandBase command, byte[] data) {
        // data[1..2] count days. Casting to long before multiplying by TIME_DAY_MILLISECOND
        // (86,400,000) avoids int overflow, since 65535 days is about 5.7e12 ms.
        int dayValue = (data[1] & 0xFF) * 256 + (data[2] & 0xFF);
        long timeMillis = (long) dayValue * TIME_DAY_MILLISECOND;
        //以Station 存储 取出来之后 设置成当地时间 东八区
        timeMillis = timeMillis - 8 * 60 * 60 * 1000;
        // After 28,800,000 ms (8 hours) are subtracted, day 1 becomes 57,600,000. The 24 values
        // are big-endian pairs from data[3] onward, pair i at data[3 + 2i] and data[4 + 2i], so
        // the payload must reach data[50]; 0xFFFF is reported as 0.
        int[] values = new int[24];
        for (int i = 0; i < values.length; i++) {
            int timeIndex = i * 2;
            int highPart = (data[timeIndex + 3] & 0xFF) * 256;
            int lowPart = (data[timeIndex + 3 + 1] & 0xFF);
            int valueInt = highPart + lowPart;
            if (valueInt == 0xFFFF) valueInt = 0;
            values[i] = valueInt;

        }
        if (command != null && command.getBaseCommandListener() != null) {
            ((CommandSportDataListener) command.getBaseCommandListener()).result(timeMillis, values);
        }

    }

    /**
     * 总步数
     *
     * @param command 命令
     * @param data    数据
     */
    private void analysisTotalStep(FiilCommandBase command, byte[] data) {
        // A four-byte big-endian count in data[3..6], computed in int, so a top byte of 0x80 or
        // more wraps to a negative number.
        int value = (data[3] & 0xFF) * 256 * 256 * 256 + (data[4] & 0xFF) * 256 * 256 + (data[5] & 0xFF) * 256 + (data[6] & 0xFF);
        // The day number becomes a timestamp in the same way as in analysisHistoryData: days times
        // 86,400,000, minus 8 hours.
        int dayValue = (data[1] & 0xFF) * 256 + (data[2] & 0xFF);
        //以Station 存储 取出来之后 设置成当地时间 东八区
        long timeMillis = (long) dayValue * TIME_DAY_MILLISECOND - 8 * 60 * 60 * 1000;
        if (command != null && command.getBaseCommandListener() != null) {
            ((CommandSportDataListener) command.getBaseCommandListener()).result(timeMillis, value);
        }
    }

    /**
     * 总步数，小时走了多少步
     *
     * @param command 命令
     * @param data    数据
     */
    private void analysisTotalHourStep(FiilCommandBase command, byte[] data) {
        if (data.length < 27) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }
        // Decodes the same layout as analysisHistoryData: a day stamp in data[1..2] and 24 hourly
        // pairs from data[3], with 0xFFFF read as 0.
        int dayValue = (data[1] & 0xFF) * 256 + (data[2] & 0xFF);
        long timeMillis = (long) dayValue * TIME_DAY_MILLISECOND;

        //以Station 存储 取出来之后 设置成当地时间 东八区
        timeMillis = timeMillis - 8 * 60 * 60 * 1000;
        int[] values = new int[24];
        for (int i = 0; i < values.length; i++) {
            int timeIndex = i * 2;
            int highPart = (data[timeIndex + 3] & 0xFF) * 256;
            int lowPart = (data[timeIndex + 3 + 1] & 0xFF);
            int valueInt = highPart + lowPart;
            if (valueInt == 0xFFFF) valueInt = 0;
            values[i] = valueInt;

        }

        if (command != null && command.getBaseCommandListener() != null) {
            ((CommandSportDataListener) command.getBaseCommandListener()).result(timeMillis, values);
        }

    }

    /**
     * 步距
     *
     * @param command 命令
     * @param data    数据
     */
    private void analysisPaceLength(FiilCommandBase command, byte[] data) {
        // The payload is ignored; only success is reported.
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
        }
    }

    /**
     * 设置活动模式
     *
     * @param command 命令
     * @param data    数据
     */
    private void analysisSetActivityMode(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // The tag must be the mode as an Integer. It is both stored and given to the listener,
            // which gets no onSuccess.
            setDeviceInfo("setActivityMode", command.getTag(), int.class);
            if (command.getBaseCommandListener() != null) {
                ((CommandIntegerListener) command.getBaseCommandListener()).onResult((Integer) command.getTag());
            }
        }

    }

    /**
     * 开始运动
     *
     * @param command 命令
     * @param data    数据
     */
    private void analysisStartSport(FiilCommandBase command, byte[] data) {
        // If sport state is already on, this returns before onSuccess, so that command's listener
        // gets no callback.
        if (FiilManager.getInstance().getDeviceInfo().isSport()) return;//已经进入运动状态

        // Trial is cleared before sport is set, and only then are listeners told.
        setDeviceInfo("setTrial", false, boolean.class);
        setDeviceInfo("setSport", true, boolean.class);

        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
        }
        List<CommandEventListener> eventListeners = getEventListeners();
        if (eventListeners != null) {
            for (int i = 0; i < eventListeners.size(); i++) {
                eventListeners.get(i).sportStart();
            }
        }
    }

    /**
     * 开始体验模式
     *
     * @param command 命令
     * @param data    数据
     */
    private void analysisStartTrialMode(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // Entering trial mode sets only the trial flag; the sport flag is untouched.
            setDeviceInfo("setTrial", true, boolean.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();

            }
        }

    }

    /**
     * 结束体验模式
     *
     * @param command 命令
     * @param data    数据
     */
    private void analysisEndTrialMode(FiilCommandBase command, byte[] data) {
        if (command != null) {
            // The trial flag is cleared on any reply to a command.
            setDeviceInfo("setTrial", false, boolean.class);
            if (command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onSuccess();

            }
        }

    }

    /**
     * 运动步数
     *
     * @param command 命令
     * @param data    数据
     */
    private void analysisSportStep(FiilCommandBase command, byte[] data) {
        if (data.length < 7) {
            command.getBaseCommandListener().onError(254);
            return;
        }
        // A four-byte big-endian step count, as in analysisTotalStep.
        int value = (data[3] & 0xFF) * 256 * 256 * 256 + (data[4] & 0xFF) * 256 * 256 + (data[5] & 0xFF) * 256 + (data[6] & 0xFF);
        // The time is the raw 16-bit value from data[1..2], not converted to milliseconds like the
        // history timestamps.
        long time = (data[1] & 0xFF) * 256 + (data[2] & 0xFF);

        //开始运动状态
        if (!FiilManager.getInstance().getDeviceInfo().isSport()) {
            // Only the sport flag is set here; the trial flag keeps its value.
            setDeviceInfo("setSport", true, boolean.class);
            List<CommandEventListener> eventListeners = getEventListeners();
            if (eventListeners != null) {
                for (int i = 0; i < eventListeners.size(); i++) {
                    eventListeners.get(i).sportStart();
                }
            }
        }
        if (command != null && command.getBaseCommandListener() != null) {
            ((CommandSportDataListener) command.getBaseCommandListener()).result(time, value);
        }
    }

    /**
     * 结束运动
     *
     * @param command 命令
     * @param data    数据
     */
    private void analysisEndSport(FiilCommandBase command, byte[] data) {
        // Returns at once when sport is already off, so no success or sportEnd is sent twice.
        if (!FiilManager.getInstance().getDeviceInfo().isSport()) return;
        setDeviceInfo("setSport", false, boolean.class);
        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
        }

        List<CommandEventListener> eventListeners = getEventListeners();
        if (eventListeners != null) {
            for (int i = 0; i < eventListeners.size(); i++) {
                eventListeners.get(i).sportEnd();
            }
        }
    }

    /**
     * 获取耳机电量
     *
     * @param command 命令
     * @param data
     */
    private void analysisNewGetBatteryLevel(FiilCommandBase command, byte[] data) {
        if (data.length < 2) {
            if (command != null && command.getBaseCommandListener() != null) {
                command.getBaseCommandListener().onError(254);
            }
            return;
        }

        // -1 (0xFF) marks an ear without a reading. If both ears are present, the headset type is
        // stored as 2, otherwise as 1; for example, {0, 80, -1} gives right 80, left -1 and type
        // 1.
        byte rightElectricity = data[1];
        byte leftElectricity = data[2];
        if (rightElectricity != -1 && leftElectricity != -1) {
            setDeviceInfo("setHeatsetType", 2, int.class);
        } else {
            setDeviceInfo("setHeatsetType", 1, int.class);
        }
        setDeviceInfo("setLeftHeadseteEectricity", (int) leftElectricity, int.class);

        setDeviceInfo("setRightHeadseteEectricity", (int) rightElectricity, int.class);

        if (command != null && command.getBaseCommandListener() != null) {
            command.getBaseCommandListener().onSuccess();
            // The listener gets [left, right], the reverse of the payload order.
            int[] electricity = new int[]{leftElectricity, rightElectricity};
            ((CommandIntegerRentListener) command.getBaseCommandListener()).onResult(electricity);
        }
    }

    /**
     * 合成指令的方法
     *
     * @param start 开始
     * @param order 指令集合
     * @return 指令所在的位置
     */
    public int[] getIntArrayCommandPayload(int start, byte[] order) {
        // Turns the bytes from start to the end into one hex string, so the last byte holds the
        // lowest bits.
        StringBuffer buffer = new StringBuffer();
        for (int index = start; index < order.length; index++) {
            String hexString = toHexString(order[index]);
            buffer.append(hexString);
        }
        // BigInteger rejects an empty string with NumberFormatException, so start must be below
        // order.length.
        String binaryDigits = new BigInteger(buffer.toString(), 16).toString(2);
        // An all-zero mask returns a single 0 instead of positions.
        if ("0".equals(binaryDigits)) {
            //第一位放0
            return new int[1];
        }
        String numString = "";
        // Scans the bits from the least significant end and records 1-based positions. For
        // example, bytes 0x01, 0x02 give 258, binary 100000010, and so positions 2 and 9.
        for (int i = 0; i < binaryDigits.length(); i++) {
            if ('1' == binaryDigits.charAt(binaryDigits.length() - i - 1)) {
                numString += (i + 1) + ",";
            }
        }
        //计算好每条指令的位置
        String[] split = numString.split(",");
        // split drops the empty string left by the final comma, so the array holds exactly one
        // entry per set bit.
        int[] supportResults = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            if (GaiaPacket.isNum(split[i])) {
                supportResults[i] = Integer.parseInt(split[i]);
            } else {
                supportResults[i] = 0;
                return new int[0];
            }

        }
        return supportResults;
    }

    /**
     * 获取当前队列对象
     *
     * @return 当前队列
     */
    protected CommandQueue getCommandQueue() {
        // Reads FiilManager's field mCommandQueue by reflection. It returns null if the field
        // cannot be found or read.
        CommandQueue commandQueue = null;
        try {
            Class<FiilManager> fiilManagerClass = (Class<FiilManager>) FiilManager.getInstance().getClass();
            Field commandQueueField = fiilManagerClass.getDeclaredField("mCommandQueue");
            commandQueueField.setAccessible(true);
            commandQueue = (CommandQueue) commandQueueField.get(FiilManager.getInstance());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return commandQueue;
    }

    /**
     * 获取蓝牙工具类
     */
    protected BTUtils getBTUtils() {
        // Loads BTUtils by name and calls its static getInstance, passing null as the receiver;
        // any reflection failure leaves the result null.
        BTUtils btUtils = null;
        try {
            Class<?> aClass = Class.forName("com.zaldevio.sdk.utils.BTUtils");
            Method getInstance1 = aClass.getDeclaredMethod("getInstance");
            getInstance1.setAccessible(true);
            btUtils = (BTUtils) getInstance1.invoke(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return btUtils;
    }
}
