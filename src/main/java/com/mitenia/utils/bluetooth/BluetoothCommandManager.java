/*
 * Acts as a single shared entry point that turns device queries and setting changes into command
 * requests on an SdpScannerRepository, and routes each reply Packet back to a listener.
 * init(Context) must run first because it creates the repository. The setters call
 * checkInitialized before sending, while getLDACState, getMultipointStatus and sendDefaultRequest
 * use the repository directly. Query replies go to the one DeviceInfoListener set through
 * setBluetoothResponseCallback, and some replies also update cached state (versionData,
 * singleHeader) that getters return. Setting replies go to the ResultCallback passed with each
 * call through handleResult, where a first payload value of 0 means success.
 */
package com.mitenia.utils.bluetooth;

import android.content.Context;
import android.util.Log;

import com.mitenia.application.FiilApplication;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.bluetooth2.ChannelUuidListener;
import com.mitenia.utils.bluetooth2.DeviceInfoListener;
import com.mitenia.utils.bluetooth2.ResponseCallback2;
import com.mitenia.utils.bluetooth2.ResultCallback;
import com.mitenia.utils.bluetooth.command.AudioSettingCommand;
import com.mitenia.utils.bluetooth.command.FeatureSettingCommand;
import com.mitenia.utils.bluetooth.command.KeySettingCommand;
import com.mitenia.utils.bluetooth.command.PlaybackCommand;
import com.mitenia.utils.bluetooth.command.ProductQueryCommand;
import com.mitenia.utils.bluetooth.command.ProductStatusCommand;

import java.util.List;
import java.util.Objects;

public class BluetoothCommandManager {

    /**
     * Marked volatile so the double-checked locking in getInstance never hands out a partly built
     * object to another thread.
     */
    private static volatile BluetoothCommandManager instance;
    /**
     * Stays null until init gets a non-null context; destroy releases it but keeps the reference.
     */
    private SdpScannerRepository repository;
    /**
     * Holds the last version payload list as received, or null until a version reply arrives.
     */
    private List<Integer> versionData;
    /**
     * The only receiver of query replies; while it is null, those replies only update the cached
     * fields.
     */
    private DeviceInfoListener callback;
    /**
     * Starts true and is recomputed only by battery replies that carry more than two values.
     */
    private boolean singleHeader = true;
    /**
     * Set by init and cleared by destroy; getRepository treats null here as not initialized.
     */
    private Context context;

    /**
     * This wrapper and the other handle...Result methods taking a ResultCallback all report
     * through handleResult, except handleMusicResult, which filters by type first.
     */
    private void handleEqResult(ResultCallback resultCallback, Packet result) {
        handleResult(resultCallback, result);
    }

    private void handleKeyResult(ResultCallback resultCallback, Packet result) {
        handleResult(resultCallback, result);
    }

    private void handleLeftLdacResult(ResultCallback resultCallback, Packet result) {
        handleResult(resultCallback, result);
    }

    private void handleRightLdacResult(ResultCallback resultCallback, Packet result) {
        handleResult(resultCallback, result);
    }

    private void handleLdacResult(ResultCallback resultCallback, Packet result) {
        handleResult(resultCallback, result);
    }

    private void handleMultipointResult(ResultCallback resultCallback, Packet result) {
        handleResult(resultCallback, result);
    }

    /**
     * Only type 4, which setMusicSong maps to setPlayState, reports back; replies for any other
     * type reach no callback.
     */
    private void handleMusicResult(int type, ResultCallback resultCallback, Packet result) {
        if (type == 4) {
            handleResult(resultCallback, result);
        }
    }

    /**
     * Forwards the id only when the payload holds exactly one value; any other size is dropped
     * without notice.
     */
    private void handleProductId(Packet result) {
        if (callback == null || result == null) {
            return;
        }
        List<Integer> data = result.getPayload();
        if (data != null && data.size() == 1) {
            callback.productId(data.get(0));
        }
    }

    private void handleRecoverResult(ResultCallback resultCallback, Packet result) {
        handleResult(resultCallback, result);
    }

    private void handleTipVolumeResult(ResultCallback resultCallback, Packet result) {
        handleResult(resultCallback, result);
    }

    /**
     * A first payload value of 0 means success and any other value means fail. A null packet, null
     * payload or empty payload calls neither, and any other payload is read at index 0.
     */
    private void handleResult(ResultCallback resultCallback, Packet result) {
        if (resultCallback == null || result == null) {
            return;
        }
        List<Integer> data = result.getPayload();
        if (data != null && !data.isEmpty()) {
            // The Integer is unboxed before comparing, so this is a value check: payload [0] calls
            // success, and [3] calls fail.
            if (data.get(0) == 0) {
                resultCallback.success();
            } else {
                resultCallback.fail();
            }

        }
    }

    /**
     * Skips index 0 (the side marker) and copies the rest, so a 17-value list gives 16 ints. It
     * needs at least one element, because an empty list gives an array size of -1, and handleUuid
     * only calls it with 17.
     */
    private int[] toUuidArray(List<Integer> dlist) {
        int[] values = new int[dlist.size() - 1];
        for (int i = 0; i < dlist.size(); i++) {
            if (i > 0) {
                values[i - 1] = dlist.get(i);
            }
        }
        return values;
    }

    /**
     * Throws NullPointerException with this message when init was never called or was given a null
     * context.
     */
    private void checkInitialized() {
        Objects.requireNonNull(repository, "ScannerSDPRepository is null");
    }

    /**
     * Passes the raw payload on, which may be null.
     */
    private void handleLdacState(Packet result) {
        if (result == null) {
            return;
        }
        if (callback != null) {
            callback.ldac(result.getPayload());
        }
    }

    /**
     * A missing or empty payload counts as in use; otherwise only a first value of 0 means in use,
     * so [1] gives false.
     */
    private void handleMultipointState(Packet result) {
        if (result == null) {
            return;
        }
        if (callback != null) {
            List<Integer> arr = result.getPayload();
            boolean isUse;
            if (arr == null || arr.isEmpty()) {
                //默认
                isUse = true;
            } else {
                isUse = arr.get(0) == 0;
            }
            callback.multipoint(isUse);
        }
    }

    //get uuid
    private void handleUuid(ChannelUuidListener callback, Packet result) {
        if (result == null) {
            return;
        }
        if (callback != null) {
            List<Integer> data = result.getPayload();
            // 第一个字节区分左右耳，其后16个字节为uuid
            if (data != null && data.size() == 1 + 16) {
                if (data.get(0) == 0) {
                    callback.leftUUId(toUuidArray(data));
                } else {
                    callback.rightUUid(toUuidArray(data));
                }

            }
        }
    }

    /**
     * The lock is taken only on the first calls, while instance is still null; the second check
     * stops two threads from each creating one.
     */
    public static BluetoothCommandManager getInstance() {
        if (instance == null) {
            synchronized (BluetoothCommandManager.class) {
                if (instance == null) {
                    instance = new BluetoothCommandManager();
                }
            }
        }
        return instance;
    }

    //get version
    private void handleVersion(Packet result) {
        if (result == null) {
            return;
        }
        versionData = result.getPayload();
        if (callback != null) {
            callback.version(result.getPayload());
        }
    }

    /**
     * Reads the first two values as left and right. singleHeader becomes true when either is 0 or
     * less, or equals 0xFF. For example, [80, 255, 1] gives true, and [80, 75, 1] gives false.
     */
    private void handleElectric(Packet result) {
        if (result == null) {
            return;
        }
        // Payloads of two or fewer values are skipped, so singleHeader keeps its earlier value.
        if (result.getPayload() == null || result.getPayload().size() <= 2) {
            return;
        }

        List<Integer> data = result.getPayload();
        Integer left = data.get(0);
        Integer right = data.get(1);
        singleHeader = left <= 0 || left == 0xFF || right <= 0 || right == 0xFF;

        if (callback != null) {
            callback.electric(result.getPayload());
        }
    }

    private void handleEq(Packet result) {
        if (result == null) {
            return;
        }
        if (callback != null) {
            callback.eq(result.getPayload());
        }
    }

    private void handleTipVolume(Packet result) {
        if (result == null) {
            return;
        }
        if (callback != null) {
            callback.tipVolume(result.getPayload());
        }
    }

    /**
     * Uses the same rule as handleMultipointState: an empty payload means true, and otherwise true
     * only when the first value is 0.
     */
    private void handleDeferStatus(Packet result) {
        if (result == null) {
            return;
        }
        if (callback != null) {
            List<Integer> arr = result.getPayload();
            boolean isUse;
            if (arr == null || arr.isEmpty()) {
                //默认
                isUse = true;
            } else {
                isUse = arr.get(0) == 0;
            }
            callback.deferStatus(isUse);
        }
    }

    private void handleKeySetting(Packet result) {
        if (result == null) {
            return;
        }
        if (callback != null) {
            callback.key(result.getPayload());
        }
    }

    private void handlePlayState(Packet result) {
        if (result == null) {
            return;
        }
        if (callback != null) {
            callback.playState(result.getPayload());
        }
    }

    /**
     * Reports only a single-value payload.
     */
    private void handleDecodeType(Packet result) {
        if (result == null) {
            return;
        }
        if (callback != null) {
            List<Integer> data = result.getPayload();
            if (data != null && data.size() == 1) {
                callback.decodeType(data.get(0));
            }
        }
    }

    private void handleDeferResult(ResultCallback resultCallback, Packet result) {
        handleResult(resultCallback, result);
    }

    /**
     * Only context is cleared, so getRepository returns null afterwards, while checkInitialized
     * still passes because the released repository reference remains.
     */
    public void destroy() {
        context = null;
        if (repository != null) {
            repository.release();
        }
    }

    /**
     * Stays true until a battery reply shows valid values for both sides.
     */
    public boolean getIsSingleHeader() {
        return singleHeader;
    }

    /**
     * Requires init to have run, since the repository is used without checkInitialized.
     */
    public void getLDACState() {
        repository.sendRequest(ProductStatusCommand.productLDAC(), this::handleLdacState);
    }

    public void getMultipointStatus() {
        repository.sendRequest(ProductStatusCommand.productMultipointStatus(), this::handleMultipointState);
    }

    /**
     * Shows a toast and returns null when either init has not run or destroy has cleared context.
     */
    public SdpScannerRepository getRepository() {
        if (repository == null || context == null) {
            ToastUtils.showToast(FiilApplication.instance, "请先初始化");
            return null;
        }
        return repository;
    }

    /**
     * Both requests share one response callback, and handleUuid picks the side from the first
     * payload value, so the order of the replies does not matter.
     */
    public void getUUid(ChannelUuidListener callback) {
        checkInitialized();
        ResponseCallback2 responseCallback = packet -> handleUuid(callback, packet);
        repository.sendRequest(ProductStatusCommand.productLeftUUID(), responseCallback);
        repository.sendRequest(ProductStatusCommand.productRightUUID(), responseCallback);
    }

    public List<Integer> getVersionData() {
        return versionData;
    }

    /**
     * The context is stored before the null check. A null context therefore clears it but leaves
     * any earlier repository in place.
     */
    public void init(Context context) {
        this.context = context;
        if (context == null) {
            ToastUtils.showToast(FiilApplication.instance, "Context为null");
            return;
        }
        this.repository = new SdpScannerRepository(context);
    }

    /**
     * Sends nine queries one after another without waiting for replies. Each reply goes through
     * its own handler to the listener, and the version and battery replies also update the cached
     * fields.
     */
    public void sendDefaultRequest() {
        //version
        this.repository.sendRequest( ProductQueryCommand.productVersion(), this::handleVersion);
        //electric
        this.repository.sendRequest(ProductStatusCommand.productElectric(), this::handleElectric);
        //eq
        this.repository.sendRequest(ProductStatusCommand.productEQ(), this::handleEq);
        //tipVolume
        this.repository.sendRequest(ProductStatusCommand.productTipVolume(), this::handleTipVolume);
        //defer
        this.repository.sendRequest(ProductStatusCommand.productDeferStatus(), this::handleDeferStatus);
        //ldac
        this.getLDACState();
        //key
        this.repository.sendRequest(KeySettingCommand.productKeySetting(), this::handleKeySetting);
        //playstate
        this.repository.sendRequest(ProductQueryCommand.productPlayState(), this::handlePlayState);
        //decode
        this.repository.sendRequest(ProductQueryCommand.productDecodeType(), this::handleDecodeType);
    }

    public void setBluetoothResponseCallback(DeviceInfoListener callback) {
        this.callback = callback;
    }

    /**
     * Every setter follows this pattern: check init, send the command, and report the first
     * payload value to resultCallback as success or fail.
     */
    public void setDeferRequest(boolean isOn, ResultCallback resultCallback) {
        checkInitialized();
        this.repository.sendRequest(FeatureSettingCommand.setDefer(isOn),
                result -> handleDeferResult(resultCallback, result));
    }

    public void setEQRequest(int type, ResultCallback resultCallback) {
        checkInitialized();
        this.repository.sendRequest(AudioSettingCommand.setEQ(type),
                result -> handleEqResult(resultCallback, result));
    }

    /**
     * Needs exactly 10 values; any other count returns without sending and without calling
     * resultCallback.
     */
    public void setKeyRequest(List<Integer> data, ResultCallback resultCallback) {
        checkInitialized();
        if (data.size() != 10) {
            return;
        }
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < data.size(); i++) {
            // Unboxes, then keeps the low 8 bits, so 255 becomes -1 and 256 becomes 0.
            bytes[i] = (byte) (int) data.get(i);
        }

        this.repository.sendRequest(AudioSettingCommand.setKey(bytes),
                result -> handleKeyResult(resultCallback, result));
    }

    /**
     * Sends two requests, so resultCallback may be called twice, once for each reply.
     */
    public void setLDAC(byte[] left, byte[] right, ResultCallback resultCallback) {
        checkInitialized();
        this.repository.sendRequest(AudioSettingCommand.setLeftLDAC(left),
                result -> handleLeftLdacResult(resultCallback, result));
        this.repository.sendRequest(AudioSettingCommand.setRightLDAC(right),
                result -> handleRightLdacResult(resultCallback, result));
    }

    public void setLDACRequest(boolean isOn, ResultCallback resultCallback) {
        checkInitialized();
        this.repository.sendRequest(FeatureSettingCommand.setLdac(isOn),
                result -> handleLdacResult(resultCallback, result));
    }

    public void setMultipointRequest(boolean isOn, ResultCallback resultCallback) {
        checkInitialized();
        this.repository.sendRequest(FeatureSettingCommand.setMultipoint(isOn),
                result -> handleMultipointResult(resultCallback, result));
    }

    public void setMusicSong(int type, ResultCallback resultCallback) {
        checkInitialized();
        // The starting value makes any type outside 0 to 4 send the next-song command.
        PlaybackCommand command = PlaybackCommand.setNextSong();
        switch (type) {
            case 0:
                command = PlaybackCommand.setNextSong();
                break;
            case 1:
                command = PlaybackCommand.setBeforeSong();
                break;
            case 2:
                command = PlaybackCommand.setVolumeAdd();
                break;
            case 3:
                command = PlaybackCommand.setVolumeMinus();
                break;
            case 4:
                command = PlaybackCommand.setPlayState();
                break;
        }
        this.repository.sendRequest(command,
                result -> handleMusicResult(type, resultCallback, result));
    }

    /**
     * Despite the name, this queries the product id, and the reply reaches the listener's
     * productId.
     */
    public void setProductId() {
        checkInitialized();
        Log.e("TAG", "setProductId: ");
        this.repository.sendRequest(ProductQueryCommand.productProductId(), this::handleProductId);
    }

    public void setRecoverRequest(ResultCallback resultCallback) {
        checkInitialized();
        this.repository.sendRequest(FeatureSettingCommand.setRecover(),
                result -> handleRecoverResult(resultCallback, result));
    }

    /**
     * level is passed to the command unchecked.
     */
    public void setTipVolumeRequest(int level, ResultCallback resultCallback) {
        checkInitialized();
        this.repository.sendRequest(AudioSettingCommand.setTipVolume(level),
                result -> handleTipVolumeResult(resultCallback, result));
    }
}
