/*
 * Drives the home screen of a BLE-connected speaker: it finds the speaker, connects over GATT,
 * mirrors the speaker's power, source, codec, playback and volume state in the bound views, and
 * turns button taps into BleCommands requests. onStart runs autoConnect, which walks the adapter,
 * location and permission checks. It then either queries an already connected device through
 * showPage, or derives a target address and scans for it. connectBLE enables notifications, and
 * only after they succeed does it show the page and save the address for the next start. The
 * static fields musicSource, deviceState, isPlaying and codecMode keep the last reported state, so
 * getLampCodec can read them without an instance. Separate paths scan for and pair a dongle
 * through BleConnector, and fetch, download and open firmware updates.
 */
package com.mitenia.main.f042.fragment;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.turbonet.base.ThreadUtils;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.mitenia.application.FiilApplication;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF042HomeBinding;
import com.mitenia.main.base.BaseFragment;
import com.mitenia.main.ble.BleCommands;
import com.mitenia.main.ble.CentralManager;
import com.mitenia.main.ble.FIILPeripheral;
import com.mitenia.main.ble.command.BleDevice2;
import com.mitenia.main.eq.model.UpdateInfo;
import com.mitenia.utils.ToastHelper;
import com.mitenia.main.f041.dialogfragment.model.MafModel;
import com.mitenia.main.f042.fragment.dialog.BleListDialogFragment;
import com.mitenia.main.f042.fragment.dialog.F042DialogFragment;
import com.mitenia.main.f042.fragment.update.UpdateActivity;
import com.mitenia.main.f042.fragment.view.VolumeView;
import com.mitenia.main.heat_info_fragment.BleConnector;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.ContextUtil;

import com.clj.fastble.callback.BleNotifyCallback;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so that results forwarded from
 * onRequestPermissionsResult come back as onPermissionsGranted or onPermissionsDenied. Views are
 * reached only through binding, which exists from onCreateView onward, so every view-touching
 * method assumes the view has been created.
 */
public class F042HomeFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    public static final String TAG = "F042HomeFragment";

    /**
     * GATT service that connectBLE passes to FIILPeripheral.connectGatt together with
     * CHARACTERISTIC_UUID.
     */
    public static final String SERVICE_UUID = "13fa60a2-429a-4a90-a3e8-d4c2b9a17655";
    /**
     * Characteristic used both for the connection and for enabling notifications after a
     * successful connect; WRITE_UUID holds the same value.
     */
    public static final String CHARACTERISTIC_UUID = "3d4dac58-7d68-4734-8a71-21bc659df11c";
    public static final String WRITE_UUID = "3d4dac58-7d68-4734-8a71-21bc659df11c";
    /**
     * Preference key for the MAC of the last device whose notifications were enabled; autoConnect
     * reads it as the scan target when BluetoothHelper reports no connected device.
     */
    private static final String KEY_MAC_ADDRESS = "bluetooth_MacAddress";
    /**
     * Written as true by the firmware dialog's negative button; while it is true, getVerison sends
     * no version query at all.
     */
    private static final String KEY_SHOW_OTA = "F042IS_SHOW_OTA";
    /**
     * When true, switching the speaker on skips the confirm dialog; the dialog's checkbox writes
     * this key on every toggle, before OK or cancel is pressed.
     */
    private static final String KEY_OPEN_MUSIC_BOX_ALERT = "f042_open_muisc_box_alert";
    /**
     * Same skip flag as the power-on key, but for switching the speaker off.
     */
    private static final String KEY_CLOSE_MUSIC_BOX_ALERT = "f042_close_muisc_box_alert";
    /**
     * Skip flag for the confirm dialog shown before sending setPair in Bluetooth mode.
     */
    private static final String KEY_BLUETOOTH_PAIR_ALERT = "f042_bluetooth_pair_alert";
    /**
     * Skip flag for the confirm dialog shown before rescanning and pairing the dongle in dongle
     * mode.
     */
    private static final String KEY_DONGLE_PAIR_ALERT = "f042_dongle_pair_alert";
    /**
     * Last codec value reported by the speaker. It starts at 255, so updateCodecMode's fallback
     * branch, which hides both icons, applies until a real value arrives. Being static, it
     * outlives this fragment instance.
     */
    static int codecMode = 255;
    // 音乐音源, 0: 蓝牙, 1: dongle, 2: AUX
    public static int musicSource;
    // 音乐播放暂停状态
    public static boolean isPlaying;
    // 音箱开关机状态, 0: 关机, 1: 开机
    public static int deviceState;
    /**
     * Request codes handed to EasyPermissions; onRequestPermissionsResult forwards only these two,
     * and onPermissionsDenied uses them to choose which settings message to show.
     */
    static final int BLUETOOTH_PERMISSION_REQUEST_CODE = 10001;
    static final int LOCATION_PERMISSION_REQUEST_CODE = 10002;
    /**
     * Checked only on Android 12 (API 31) and later, where BLUETOOTH_SCAN and BLUETOOTH_CONNECT
     * are runtime permissions; see checkBluetoothPermission.
     */
    String[] bluetoothPermissions = {
            android.Manifest.permission.BLUETOOTH_SCAN,
            android.Manifest.permission.BLUETOOTH_CONNECT,
    };
    /**
     * Both location permissions must be held together for checkLocationPermission to return true.
     */
    String[] locationPermissions = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Filled by checkFirmwareUpdate on a "200" reply, and reset to null by each successful version
     * read in getVerison. downloadFile reads its file size, so it must be set before that call.
     */
    UpdateInfo firmwareInfo;
    /**
     * Device list dialog shown during scans. startBleScan dismisses it when the remembered device
     * is seen, and otherwise pushes the candidate list into it.
     */
    private BleListDialogFragment scanDialog;
    private FragmentF042HomeBinding binding;
    /**
     * Candidates collected during one scan; cleared at the start of startBleScan and handed whole
     * to the dialog on every scan callback.
     */
    private ArrayList<BleDevice2> scanResults = new ArrayList<>();
    /**
     * MAC that startBleScan connects to without asking the user; autoConnect sets it before every
     * scan.
     */
    String targetAddress = "";
    /**
     * Mirrors the last setHomeVisibility call; static, so it is shared by every instance of this
     * class.
     */
    static boolean isHomeVisible;

    /**
     * Clears the previous results, opens the list dialog and starts a CentralManager scan. The
     * call returns at once; matches arrive through onScanning, which either connects straight to
     * targetAddress or lists the device for the user to pick.
     */
    private void startBleScan() {
        scanResults.clear();
        showBleListDialog();
        LogUtils.debugWithType(TAG, "scanBle: 开始欧式", 3);
        CentralManager.getInstance().startScan(new CentralManager.ScanListener() {
            @Override
            public void onLeScan(BleDevice2 bleDevice) {

            }

            @Override
            public void onScanStarted(boolean success) {
                LogUtils.debugWithType(TAG, "onScanStarted: 开始搜索BLE", 3);

            }

            @Override
            public void onScanning(BleDevice2 bleDevice) {
                LogUtils.debugWithType(TAG, "onScanning: 扫描中的设备, 过滤了", 3);
                // Devices are filtered on the advertisement byte at index 7, which must equal 0x2A
                // in both branches below.
                if (bleDevice.getBytes().length >= 7) {
                    byte b = bleDevice.getBytes()[7];
                    LogUtils.debugTag(TAG, "onScanning: " + b);
                    // A match on the remembered address skips the list: the dialog is dismissed
                    // first, then connectBLE stops the scan, so no further callbacks feed the
                    // list.
                    if (bleDevice.getBluetoothDevice().getAddress().equals(targetAddress) && b == 0x2A) {
                        if (scanDialog != null) {
                            scanDialog.myDismiss();
                        }
                        connectBLE(bleDevice);
                    } else {
                        // 筛选 MAC 前缀为 FF:F1:A3 且广播第 8 字节为 0x2A 的设备
                        if (bleDevice.getBluetoothDevice().getAddress().startsWith("FF:F1:A3") && b == 0x2A) {
                            // Each listed device is given the fixed display name before it is
                            // added.
                            bleDevice.setName("Sample Speaker");
                            scanResults.add(bleDevice);
                        }
                        // The dialog receives the whole list on every callback, including ones
                        // that added nothing, so it always shows the current contents of
                        // scanResults.
                        if (scanDialog != null) {
                            scanDialog.setData(scanResults);
                        }
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice2> scanResultList) {
                LogUtils.debugWithType(TAG, "onScanFinished: 搜索结束", 3);
            }
        });
    }

    /**
     * Connects to a dongle through BleConnector and then pairs it. When BleConnector already has
     * notifications enabled, it skips scanning and pairs at once. Otherwise a progress dialog
     * covers the scan and is dismissed on connect success, on connect failure, or when the scan
     * ends.
     */
    private void scanDongle() {
        if (BleConnector.getInstance().notifyEnabled) {
            pairDongle();
            return;
        }

        ProgressDialogFragment.showProgress(getStringSafe(R.string.f042_home12), getActivity());
        BleConnector.getInstance().newScanBle(new BleConnector.ScanCallback2() {
            @Override
            public void onScanning(BleDevice bleDevice) {
                // Reads four bytes of the raw scan record: index 7 is the same 0x2A marker that
                // startBleScan uses, and indexes 9 to 11 are named userId, productId and
                // productIndex.
                if (bleDevice.getScanRecord().length >= 11) {
                    byte b = bleDevice.getScanRecord()[7];
                    byte userId = bleDevice.getScanRecord()[9];
                    byte productId = bleDevice.getScanRecord()[10];
                    byte productIndex = bleDevice.getScanRecord()[11];
                    LogUtils.debugTag(TAG, "onScanning: " + b);
                    // Records without the marker are ignored, and the scan goes on.
                    if (b != 0x2A) {
                        return;
                    }
                    // The three bytes are added as signed Java bytes, and only records whose
                    // arithmetic total is zero pass, as when all three are 0x00.
                    if ((userId + productId + productIndex) != 0) {
                        return;
                    }
                    LogUtils.debugWithType(TAG, "onScanning: 搜索到了设备", 2);
                    // Every record that passes both checks starts a connect attempt; the flow
                    // continues with notification setup in onConnectSuccess.
                    BleConnector.getInstance().connectBLE(bleDevice, new BleConnector.ConnectCallback() {
                        @Override
                        public void onStartConnect() {
                            LogUtils.debugWithType(TAG, "onStartConnect: ", 2);
                        }

                        @Override
                        public void onConnectFail(BleDevice bleDevice, BleException exception) {
                            ProgressDialogFragment.myDismiss();

                            LogUtils.debugWithType(TAG, "onConnectFail: " + exception.getDescription(), 2);
                        }

                        @Override
                        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                            ProgressDialogFragment.myDismiss();

                            // Pairing depends on notifications: pairDongle is called only from
                            // onNotifySuccess. Data arriving on this callback is only logged.
                            BleConnector.getInstance().notiy(bleDevice, new BleNotifyCallback() {
                                @Override
                                public void onCharacteristicChanged(byte[] buff) {
                                    Log.d(TAG, "onCharacteristicChanged: 返回的数据: " + HexUtil.formatHexString(buff, true));
                                }

                                @Override
                                public void onNotifySuccess() {
                                    // Confirms the dongle connection with a toast, then sends the
                                    // pairing frames.
                                    Toast.makeText(getContext(), getStringSafe(R.string.f042_home13), Toast.LENGTH_SHORT).show();
                                    pairDongle();

                                }

                                @Override
                                public void onNotifyFailure(BleException exception) {
                                    LogUtils.debugWithType(TAG, "onNotifyFailure: " + exception.toString(), 2);
                                }
                            });
                        }

                        @Override
                        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                            LogUtils.debugWithType(TAG, "onDisConnected: " + isActiveDisConnected, 2);
                        }
                    });
                }
            }

            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Dismisses the progress dialog when the scan ends, whether or not a dongle was
                // found or connected.
                ProgressDialogFragment.myDismiss();
            }
        });
    }

    /**
     * Stores the codec value and chooses the label and ring images. A value of 0 shows the
     * lossless label with a purple ring, 1 the hifi label with a blue ring, 2 only a blue ring,
     * and 3 the simple hi-res label with a white ring.
     */
    private void updateCodecMode(int mode) {
        codecMode = mode;
        Log.d(TAG, "setCodecMode: " + mode);
        Log.d(TAG, "setCodecMode: " + getContext());
        Log.d(TAG, "setCodecMode: " + getActivity());
        if (codecMode == 0) {
            binding.labelIcon.setVisibility(View.VISIBLE);
            binding.labelIcon.setImageResource(R.mipmap.hi_res_lossless);
            binding.circleIcon.setVisibility(View.VISIBLE);
            binding.circleIcon.setImageResource(R.drawable.f042_circle_purple);
        } else if (codecMode == 1) {
            // 音效模式, hifi
            binding.labelIcon.setVisibility(View.VISIBLE);
            binding.labelIcon.setImageResource(R.drawable.hifi);
            binding.circleIcon.setVisibility(View.VISIBLE);
            binding.circleIcon.setImageResource(R.drawable.f042_circle_blue);
        } else if (codecMode == 2) {
            binding.labelIcon.setVisibility(View.GONE);
            binding.circleIcon.setVisibility(View.VISIBLE);
            binding.circleIcon.setImageResource(R.drawable.f042_circle_blue);
        } else if (codecMode == 3) {
            // 音效模式, 简高
            binding.labelIcon.setVisibility(View.VISIBLE);
            binding.labelIcon.setImageResource(R.drawable.hi_res_simple);
            binding.circleIcon.setVisibility(View.VISIBLE);
            binding.circleIcon.setImageResource(R.drawable.f042_circle_white);
        } else {
            binding.labelIcon.setVisibility(View.GONE);
            binding.circleIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the power byte, and any nonzero value counts as on. Only when the speaker is on does
     * it ask for the current source and redraw the source buttons through updateSourceView; a zero
     * value sends no query.
     */
    private void updateDeviceState(int isPower) {
        deviceState = isPower;
        if (isPower != 0) {
            // 开机状态下获取音源
            BleCommands.getInstance().getMusicSource(new BleCommands.InfoListener() {
                @Override
                public void onRead(byte[] buff) {
                    LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                    // A reply is used only when it has at least two bytes and the first is 0x00;
                    // the second byte is then the source value passed to updateSourceView.
                    if (buff.length >= 2) {
                        if (buff[0] == 0x00) {
                            updateSourceView(buff[1]);
                        }
                    }
                }

                @Override
                public void timeout() {
                    LogUtils.debugWithType(TAG, "timeout: 获取音源指令超时...", 3);
                }
            });
        }
    }

    /**
     * Switches between the disconnected prompt (backLayout, whose click reruns autoConnect) and
     * the control page (backScrollView), and records the choice in isHomeVisible. Showing the page
     * also sends an analytics event through MobclickAgent with a fixed event id and map.
     */
    private void setHomeVisibility(boolean isShow) {
        LogUtils.debugWithType(TAG, "setHomeVisibility: " + isShow, 3);
        isHomeVisible = isShow;
        if (isShow) {
            Map<String, String> map = new HashMap<>();
            map.put("isLog", "42");
            MobclickAgent.onEventValue(getContext(), "38029", map, 0);
            binding.backLayout.setVisibility(View.GONE);
            binding.backScrollView.setVisibility(View.VISIBLE);
        } else {
            binding.backLayout.setVisibility(View.VISIBLE);
            binding.backScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends power on when deviceState is 0, and power off for any other value. Each direction asks
     * for confirmation first unless its skip flag is saved. deviceState is not changed here; it
     * changes only when the speaker reports back, through the power notification or showPage.
     */
    private void toggleMusicBox() {
        if (deviceState == 0) {
            // 已经关机, 需要开机
            if (SpUtils.getBoolean(FiilApplication.instance, KEY_OPEN_MUSIC_BOX_ALERT)) {
                BleCommands.getInstance().setOn(new BleCommands.InfoListener() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                    }
                });
            } else {
                // The checkbox listener saves the skip flag as soon as it is toggled, so the
                // choice is kept even if the user then presses cancel.
                showConfirmDialog(
                        getStringSafe(R.string.f042_home8),
                        getStringSafe(R.string.f042_home9),
                        new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                LogUtils.debugTag(TAG, "onCheckedChanged: " + isChecked);
                                SpUtils.setBoolean(FiilApplication.instance, KEY_OPEN_MUSIC_BOX_ALERT, isChecked);
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.d(TAG, "onClick: 确定");
                                BleCommands.getInstance().setOn(new BleCommands.InfoListener() {
                                    @Override
                                    public void onRead(byte[] buff) {
                                        LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                                    }
                                });
                            }
                        }
                );
            }
        } else {
            // 已经开机, 需要关机
            if (SpUtils.getBoolean(FiilApplication.instance, KEY_CLOSE_MUSIC_BOX_ALERT)) {
                BleCommands.getInstance().setOff(new BleCommands.InfoListener() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                    }
                });
            } else {
                // Same confirm flow for switching off, but using KEY_CLOSE_MUSIC_BOX_ALERT and the
                // setOff command.
                showConfirmDialog(
                        getStringSafe(R.string.f042_home10),
                        getStringSafe(R.string.f042_home11),
                        new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                LogUtils.debugTag(TAG, "onCheckedChanged: " + isChecked);
                                SpUtils.setBoolean(FiilApplication.instance, KEY_CLOSE_MUSIC_BOX_ALERT, isChecked);
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.d(TAG, "onClick: 确定");
                                BleCommands.getInstance().setOff(new BleCommands.InfoListener() {
                                    @Override
                                    public void onRead(byte[] buff) {
                                        LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                                    }
                                });
                            }
                        }
                );
            }
        }
    }

    /**
     * Stores the source before checking for a context. musicSource, which getLampCodec reads,
     * therefore stays current even while the fragment is detached, whereas the view updates need a
     * context to load drawables.
     */
    private void updateSourceView(int mode) {
        musicSource = mode;
        Log.d(TAG, "setMusicMode: " + mode);
        if (getContext() == null) {
            return;
        }
        // While the speaker is off, all three buttons show their idle images and the dongle icon
        // is hidden, whatever mode was passed in.
        if (deviceState == 0) {
            // 关机状态下, 图标需要重置
            binding.bluetoothModeButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.f042_bluetooth1));
            binding.dongleModeButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.f042_dongle1));
            binding.auxModeButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.f042_aux1));
            binding.dongleDeviceIcon.setVisibility(View.GONE);
        } else {
            // Bluetooth and dongle modes highlight their own button and show the pair and track
            // controls; only dongle mode also shows the dongle icon.
            if (mode == 0) {
                // 蓝牙模式下
                binding.bluetoothModeButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.f042_bluetooth_connected1));
                binding.dongleModeButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.f042_dongle1));
                binding.auxModeButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.f042_aux1));
                binding.dutButton.setVisibility(View.VISIBLE);
                binding.previousIcon.setVisibility(View.VISIBLE);
                binding.nextIcon.setVisibility(View.VISIBLE);
                binding.dongleDeviceIcon.setVisibility(View.GONE);
            } else if (mode == 1) {
                // dongle 模式下 f042_dongle_connected
                binding.bluetoothModeButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.f042_bluetooth1));
                binding.dongleModeButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.f042_dongle_connected1));
                binding.auxModeButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.f042_aux1));
                binding.dutButton.setVisibility(View.VISIBLE);
                binding.previousIcon.setVisibility(View.VISIBLE);
                binding.nextIcon.setVisibility(View.VISIBLE);
                binding.dongleDeviceIcon.setVisibility(View.VISIBLE);
            } else if (mode == 2) {
                // AUX 模式下
                binding.bluetoothModeButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.f042_bluetooth1));
                binding.dongleModeButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.f042_dongle1));
                binding.auxModeButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.f042_aux_connected1));
                // AUX hides the pair and track controls with INVISIBLE rather than GONE, so they
                // keep their layout space. A mode outside 0 to 2 leaves every view as it was.
                binding.dutButton.setVisibility(View.INVISIBLE);
                binding.previousIcon.setVisibility(View.INVISIBLE);
                binding.nextIcon.setVisibility(View.INVISIBLE);
                binding.dongleDeviceIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps 0 to paused and any other value to playing, updating both isPlaying and the icon. When
     * the fragment is detached it returns before touching isPlaying, so that flag keeps its old
     * value, unlike musicSource in updateSourceView.
     */
    private void setPlayPauseState(int state) {
        if (getContext() == null) {
            return;
        }
        LogUtils.debugWithType(TAG, "setPlayPauseState: " + state, 2);
        if (state == 0) {
            isPlaying = false;
            // 暂停状态
            binding.playPauseIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                            getContext(),
                            R.drawable.f042_pause
                    )
            );
        } else {
            isPlaying = true;
            // 播放状态
            binding.playPauseIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                            getContext(),
                            R.drawable.f042_play_pause
                    )
            );
        }
    }

    // 显示对话框
    private void showConfirmDialog(String title, String content, CompoundButton.OnCheckedChangeListener onCheckedChangeListener, View.OnClickListener onClickListener) {
        // 创建一个对话框
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        // Builds a dialog from the f042_alert layout with zero padding and a transparent window
        // background. getContext() is dereferenced directly, so the fragment must be attached. The
        // caller's checkbox listener is attached unchanged, and its click listener runs only from
        // the OK button.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 引入布局视图
        View view = inflater.inflate(R.layout.f042_alert, null);
        // 去掉内边距
        alertDialog.setView(view, 0, 0, 0, 0);
        alertDialog.show();
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDetail = view.findViewById(R.id.tv_detail);
        CheckBox checkBox = view.findViewById(R.id.checkBox);
        Button okButton = view.findViewById(R.id.bt_ok);
        Button cancelButton = view.findViewById(R.id.bt_cancel);
        // 背景透明
        alertDialog.getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        tvTitle.setText(title);
        tvDetail.setText(content);
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
        // On OK the caller's action runs first and the dialog closes afterwards; the cancel button
        // below only closes it.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
                alertDialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Shows the device list dialog unless one tagged "scan" already exists in the child fragment
     * manager. In that case the existing instance is reused and not shown again. Picking a device
     * calls connectBLE and cancelling stops the scan; neither callback dismisses the dialog from
     * this side.
     */
    private void showBleListDialog() {
        // Returns while detached, leaving scanDialog as it was; startBleScan still starts the scan
        // in that case.
        if (getActivity() == null) {
            return;
        }
        scanDialog = (BleListDialogFragment) getChildFragmentManager().findFragmentByTag("scan");
        if (scanDialog == null) {
            try {
                scanDialog = new BleListDialogFragment();
                scanDialog.setOnClickListener(new BleListDialogFragment.BleDeviceListener() {
                    @Override
                    public void quedingClick(BleDevice2 device) {
                        connectBLE(device);
                    }

                    @Override
                    public void cancelClick() {
                        CentralManager.getInstance().stopScan();
                    }
                });
                // Exceptions from creating or showing the dialog are printed and swallowed, while
                // scanDialog still points to the new instance.
                scanDialog.show(getChildFragmentManager(), "scan");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the current source to a lamp codec value. Source 0 gives 2, source 1 gives 0, source 2
     * gives 3, and any other value keeps the initial 3. For example, after a notification switches
     * the speaker to the dongle (1), callers get 0.
     */
    public static int getLampCodec() {
        int codec = 3;
        if (musicSource == 0) {
            codec = 2;
        } else if (musicSource == 1) {
            codec = 0;
        } else if (musicSource == 2) {
            codec = 3;
        }
        return codec;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentF042HomeBinding.inflate(inflater, container, false);
        initViews();
        initListener();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debugWithType(TAG, "onDestroy: ", 2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * EasyPermissions calls this when a request from checkLocationPermission or
     * checkBluetoothPermission is refused. If any permission was permanently denied, a dialog
     * chosen by request code offers the app details settings screen. Otherwise the Bluetooth
     * permissions are requested again, whichever request failed.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // 权限申请失败
        LogUtils.debugWithType(TAG, "onPermissionsDenied: 权限申请失败", 2);
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (LOCATION_PERMISSION_REQUEST_CODE == requestCode) {
                new AlertDialog.Builder(getContext())
                        .setTitle(getStringSafe(R.string.f042_home21))
                        .setMessage(getStringSafe(R.string.f042_home22))
                        .setPositiveButton(getStringSafe(R.string.f042_home23), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // 打开应用设置界面
                                try {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // Builds a package URI for this app so the settings screen
                                    // opens directly on its own details page.
                                    Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .create()
                        .show();
            } else if (BLUETOOTH_PERMISSION_REQUEST_CODE == requestCode) {
                Log.d(TAG, "onPermissionsDenied: ");
                new AlertDialog.Builder(getContext())
                        .setTitle(getStringSafe(R.string.f042_home21))
                        .setMessage(getStringSafe(R.string.f042_home24))
                        .setPositiveButton(getStringSafe(R.string.f042_home23), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // 打开应用设置界面
                                try {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // Same settings shortcut as the location branch; only the
                                    // dialog message differs.
                                    Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .create()
                        .show();
            }
        } else {
            checkBluetoothPermission();
        }
    }

    /**
     * Any grant reruns autoConnect, which rechecks every step, so a flow stopped at one permission
     * request resumes and may stop again at the next one.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // 权限申请成功
        LogUtils.debugWithType(TAG, "onPermissionsGranted: 权限申请成功", 2);
        autoConnect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the two codes used here are forwarded to EasyPermissions, which then calls
        // onPermissionsGranted or onPermissionsDenied on this fragment.
        if (requestCode == BLUETOOTH_PERMISSION_REQUEST_CODE || requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.debugWithType(TAG, "onStart: ", 2);
        // Every return to the foreground reruns the whole connect flow, including the checks that
        // may open dialogs.
        autoConnect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any CentralManager scan so that it does not keep running while the fragment is
        // stopped.
        CentralManager.getInstance().stopScan();
    }

    /**
     * Walks the prerequisites in order and stops at the first one that fails: adapter present,
     * adapter enabled, location services on, location permissions, then Bluetooth permissions on
     * Android 12 and later. Each failing check asks the user or requests a permission, then
     * returns. The flow resumes through onPermissionsGranted, onStart, or a tap on backLayout.
     */
    void autoConnect() {
        LogUtils.debugWithType(TAG, "autoConnect: ", 2);
        if(!BluetoothHelper.isExist()){
            ToastUtils.showToast(getContext(), getStringSafe(R.string.f042_home7));
            return;
        }
        // 检查蓝牙
        if (!BluetoothHelper.checkBluetoothStateEnable()) {
            BluetoothHelper.openBlue(getContext());
            return;
        }
        // 检查 GPS
        if (!checkGpsEnabled()) {
            LogUtils.debugWithType(TAG, "autoConnect: 未开启定位", 2);
            return;
        }
        // 检查定位权限
        if (!checkLocationPermission()) {
            LogUtils.debugWithType(TAG, "autoConnect: 未开启定位权限", 2);
            return;
        }
        // 检查蓝牙权限
        if (!checkBluetoothPermission()) {
            return;
        }
        // With a device already connected through BleCommands, it queries the state and shows the
        // page without scanning.
        if (BleCommands.getInstance().isConnected(getContext())) {
            LogUtils.debugWithType(TAG, "autoConnect: 当前蓝牙已连接", 2);
            showPage();
            setHomeVisibility(true);
        } else {
            // Otherwise it asks BluetoothHelper for a connected device and then scans for the
            // matching BLE address.
            BluetoothHelper.getConnectedFiil(getContext(), new BluetoothHelper.DeviceAddressCallback() {
                @Override
                public void getDeviceAddress(BluetoothDevice device) {
                        LogUtils.debugWithType(TAG, "getDeviceAddress: " + device, 2);
                        if (device != null) {
                            // Every "B0" in the reported address becomes "FF". For example, an
                            // address starting with B0:F1:A3 turns into one starting with
                            // FF:F1:A3, the prefix that startBleScan lists.
                            targetAddress = device.getAddress().replace("B0", "FF");
                        } else {
                            // With no connected device, it uses the address saved after the last
                            // successful notification setup.
                            targetAddress = SpUtils.getString(getContext(), KEY_MAC_ADDRESS);
                        }
                        // The scan starts in both cases: an advertisement from targetAddress
                        // connects without user input, and other matching devices are listed.
                        startBleScan();
                }
            });
        }
    }

    /**
     * Shows a progress dialog only when Bluetooth is on and the Bluetooth permissions are held.
     * checkBluetoothPermission may request them as a side effect.
     */
    void sppAutoConnect(BluetoothDevice mBluetoothDevice) {
        LogUtils.debugWithType(TAG, "sppAutoConnect: ", 2);
        // 检查蓝牙是否开启
        if (!BluetoothHelper.checkBluetoothStateEnable()) {
            return;
        }

        if (checkBluetoothPermission()) {
            ProgressDialogFragment.showProgress(getActivity());
        }
    }

    /**
     * Sends the pairing sequence in a fixed order: the raw frame through BleConnector after 100
     * ms, then setPair through BleCommands after 150 ms. Both Handlers bind to the calling
     * thread's Looper, so the caller must run on a Looper thread, and the frame is always sent
     * before setPair.
     */
    void pairDongle() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The hex frame is sent exactly as written; its bytes are not assembled here.
                BleConnector.getInstance().sendData("FF01000002340801");
            }
        }, 100);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BleCommands.getInstance().setPair(new BleCommands.InfoListener() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                    }
                });
            }
        }, 150);
    }

    /**
     * Requests power, source, codec, playback and volume one after another without waiting for
     * replies. Each reply is applied only when it has at least two bytes and a leading 0x00, and a
     * timeout is only logged. The queries go through BleCommands, which connectBLE gives the
     * device before it schedules this call.
     */
    public void showPage() {
        // 获取开关机状态
        BleCommands.getInstance().getMusicBoxSwiftStatus(new BleCommands.InfoListener() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                if (buff.length >= 2) {
                    if (buff[0] == 0x00) {
                        // Passing on the power byte can trigger a second source query inside
                        // updateDeviceState, in addition to the one just below.
                        updateDeviceState(buff[1]);
                    }
                }
            }

            // 超时的情况
            @Override
            public void timeout() {
                LogUtils.debugTag(TAG, "timeout: 获取音箱开关机状态指令超时...");
            }
        });
        BleCommands.getInstance().getMusicSource(new BleCommands.InfoListener() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                if (buff.length >= 2) {
                    if (buff[0] == 0x00) {
                        updateSourceView(buff[1]);
                    }
                }
            }

            // 超时的情况
            @Override
            public void timeout() {
                LogUtils.debugWithType(TAG, "timeout:获取音源指令超时 ", 3);
            }
        });
        BleCommands.getInstance().getCODEC(new BleCommands.InfoListener() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                if (buff.length >= 2) {
                    if (buff[0] == 0x00) {
                        // Masking with 0xFF turns the signed byte into 0 to 255, so 0xFF arrives
                        // as 255 rather than -1, and updateCodecMode treats it as unknown.
                        int mode = buff[1] & 0xFF;
                        updateCodecMode(mode);
                    }
                }
            }

            // 超时的情况
            @Override
            public void timeout() {
                LogUtils.debugWithType(TAG, "timeout: 获取当前模式超时", 3);
            }
        });
        BleCommands.getInstance().getMusicState(new BleCommands.InfoListener() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                if (buff.length >= 2) {
                    if (buff[0] == 0x00) {
                        setPlayPauseState(buff[1]);
                    }
                }
            }

            // 超时的情况
            @Override
            public void timeout() {
                LogUtils.debugWithType(TAG, "timeout: 获取音乐播放暂停状态超时", 3);
            }
        });
        BleCommands.getInstance().getVolume(new BleCommands.InfoListener() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                if (buff.length >= 2) {
                    if (buff[0] == 0x00) {
                        // A reply byte of 0xFF sets the volume index to 0; any other byte is
                        // passed to the view unchanged.
                        if ((buff[1] & 0xFF) != 255) {
                            binding.volumeView.setIndex(buff[1]);
                        } else {
                            binding.volumeView.setIndex(0);
                        }
                    }
                }
            }

            // 超时的情况
            @Override
            public void timeout() {
                LogUtils.debugWithType(TAG, "timeout: 获取音量大小超时", 3);
            }
        });
    }

    /**
     * Returns an empty text instead of throwing when the fragment is detached, so callbacks that
     * arrive late can still build their messages.
     */
    String getStringSafe(int id) {
        if (getContext() == null) {
            return "";
        }
        return getContext().getString(id);
    }

    /**
     * Returns true when location services are on. Otherwise it shows a dialog whose positive
     * button opens the location settings, and returns false. Nothing rechecks when the user comes
     * back, so the flow continues only at the next autoConnect.
     */
    private boolean checkGpsEnabled() {
        // 检测 GPS 是否开启
        if (!StorageUtils.newIsGPSOpen(getContext())) {
            LogUtils.debugWithType(TAG, "未开启gps定位", 2);
            new AlertDialog.Builder(getContext(), R.style.MyDialogStyle).setTitle("")
                    .setMessage(getStringSafe(R.string.f042_home15))
                    .setPositiveButton(getStringSafe(R.string.f042_home16), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }).setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
            return false;
        }
        return true;
    }

    /**
     * Wires every control. Apart from backLayout, circleIcon and onOffButton, each handler first
     * checks deviceState and shows a toast instead of sending anything when the speaker is off.
     */
    private void initListener() {
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoConnect();
            }
        });
        binding.circleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: ivCircle: ");
                // Asks the parent F042MainFragment to select page 1; under any other parent the
                // tap does nothing.
                Fragment f = getParentFragment();
                if (f instanceof F042MainFragment) {
                    ((F042MainFragment) f).selectPage(1);
                }
            }
        });
        // The action depends on the source. In Bluetooth mode the tap sends setPair, and in dongle
        // mode it rescans and pairs the dongle; each asks for confirmation unless its skip flag is
        // saved. In AUX mode the tap does nothing.
        binding.dutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断当前是开机状态还是关机状态
                if (deviceState == 0) {
                    ToastUtils.showToast(getContext(), getStringSafe(R.string.f042_home1));
                    return;
                }
                if (musicSource == 0) {
                    // 蓝牙模式下进入配对
                    if (SpUtils.getBoolean(FiilApplication.instance, KEY_BLUETOOTH_PAIR_ALERT)) {
                        BleCommands.getInstance().setPair(new BleCommands.InfoListener() {
                            @Override
                            public void onRead(byte[] buff) {
                                LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                            }
                        });
                    } else {
                        showConfirmDialog(
                                getStringSafe(R.string.f042_home2),
                                getStringSafe(R.string.f042_home3),
                                new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        LogUtils.debugTag(TAG, "onCheckedChanged: " + isChecked);
                                        SpUtils.setBoolean(FiilApplication.instance, KEY_BLUETOOTH_PAIR_ALERT, isChecked);
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.d(TAG, "onClick: 确定");
                                        BleCommands.getInstance().setPair(new BleCommands.InfoListener() {
                                            @Override
                                            public void onRead(byte[] buff) {
                                                LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                                            }
                                        });
                                    }
                                }
                        );
                    }
                } else if (musicSource == 1) {
                    // dongle 模式下重新扫描连接 dongle
                    if (SpUtils.getBoolean(FiilApplication.instance, KEY_DONGLE_PAIR_ALERT)) {
                        scanDongle();
                    } else {
                        showConfirmDialog(
                                getStringSafe(R.string.f042_home4),
                                getStringSafe(R.string.f042_home6),
                                new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        LogUtils.debugTag(TAG, "onCheckedChanged: " + isChecked);
                                        SpUtils.setBoolean(FiilApplication.instance, KEY_DONGLE_PAIR_ALERT, isChecked);
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.d(TAG, "onClick: 确定");
                                        scanDongle();
                                    }
                                }
                        );
                    }
                }
            }
        });
        binding.onOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开关机
                toggleMusicBox();
            }
        });
        binding.bluetoothModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换到蓝牙模式
                if (deviceState == 0) {
                    ToastUtils.showToast(getContext(), getStringSafe(R.string.f042_home1));
                    return;
                }
                // The view switches before the command is sent, and the reply is only logged. The
                // buttons therefore show the new source even if the speaker does not accept it,
                // until a later source notification redraws them.
                updateSourceView(0);
                BleCommands.getInstance().setMusicSource(0, new BleCommands.InfoListener() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                        if (buff.length >= 2) {
                            if (buff[0] == 0x00) {

                            }
                        }
                    }
                });
            }
        });
        binding.dongleModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换到 dongle 模式
                if (deviceState == 0) {
                    ToastUtils.showToast(getContext(), getStringSafe(R.string.f042_home1));
                    return;
                }
                // Same optimistic redraw as the Bluetooth button, for dongle mode.
                updateSourceView(1);
                BleCommands.getInstance().setMusicSource(1, new BleCommands.InfoListener() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                        if (buff.length >= 2) {
                            if (buff[0] == 0x00) {

                            }
                        }
                    }
                });
            }
        });
        binding.auxModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换到 aux 模式
                if (deviceState == 0) {
                    ToastUtils.showToast(getContext(), getStringSafe(R.string.f042_home1));
                    return;
                }
                // Same optimistic redraw for AUX, which also hides the pair and track controls at
                // once.
                updateSourceView(2);
                BleCommands.getInstance().setMusicSource(2, new BleCommands.InfoListener() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                        if (buff.length >= 2) {
                            if (buff[0] == 0x00) {

                            }
                        }
                    }
                });
            }
        });
        binding.playPauseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开始或者暂停音乐
                if (deviceState == 0) {
                    ToastUtils.showToast(getContext(), getStringSafe(R.string.f042_home1));
                    return;
                }
                // setMusicState takes no argument. The play/pause icon changes only when the
                // speaker reports the new state through the 0x0901/0x90 notification.
                BleCommands.getInstance().setMusicState(new BleCommands.InfoListener() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                        if (buff.length >= 2) {
                            if (buff[0] == 0x00) {

                            }
                        }
                    }
                });
            }
        });
        binding.previousIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 上一首
                if (deviceState == 0) {
                    ToastUtils.showToast(getContext(), getStringSafe(R.string.f042_home1));
                    return;
                }
                // Track changes are fire-and-forget; the reply is logged and nothing on screen
                // changes.
                BleCommands.getInstance().setPreviousMusic(new BleCommands.InfoListener() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                        if (buff.length >= 2) {
                            if (buff[0] == 0x00) {

                            }
                        }
                    }
                });
            }
        });
        binding.nextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 下一首
                if (deviceState == 0) {
                    ToastUtils.showToast(getContext(), getStringSafe(R.string.f042_home1));
                    return;
                }
                BleCommands.getInstance().setNextMusic(new BleCommands.InfoListener() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                        if (buff.length >= 2) {
                            if (buff[0] == 0x00) {

                            }
                        }
                    }
                });
            }
        });
        // reduceIcon and reduce1Icon send the same command, as do addIcon and add1Icon. The volume
        // bar moves only when the 0x0901/0x91 notification arrives.
        binding.reduceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 减小音量
                if (deviceState == 0) {
                    ToastUtils.showToast(getContext(), getStringSafe(R.string.f042_home1));
                    return;
                }
                BleCommands.getInstance().setReduceVolume(new BleCommands.InfoListener() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                        if (buff.length >= 2) {
                            if (buff[0] == 0x00) {

                            }
                        }
                    }
                });
            }
        });
        binding.reduce1Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 减小音量
                if (deviceState == 0) {
                    ToastUtils.showToast(getContext(), getStringSafe(R.string.f042_home1));
                    return;
                }
                BleCommands.getInstance().setReduceVolume(new BleCommands.InfoListener() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                        if (buff.length >= 2) {
                            if (buff[0] == 0x00) {

                            }
                        }
                    }
                });
            }
        });
        binding.addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 增加音量
                if (deviceState == 0) {
                    ToastUtils.showToast(getContext(), getStringSafe(R.string.f042_home1));
                    return;
                }
                BleCommands.getInstance().setAddVolume(new BleCommands.InfoListener() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                        if (buff.length >= 2) {
                            if (buff[0] == 0x00) {

                            }
                        }
                    }
                });
            }
        });
        binding.add1Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 增加音量
                if (deviceState == 0) {
                    ToastUtils.showToast(getContext(), getStringSafe(R.string.f042_home1));
                    return;
                }
                BleCommands.getInstance().setAddVolume(new BleCommands.InfoListener() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                        if (buff.length >= 2) {
                            if (buff[0] == 0x00) {

                            }
                        }
                    }
                });
            }
        });
        binding.volumeView.setTouchEventInterface(new VolumeView.VolumeTouchListener() {
            @Override
            public void actionUp(int index) {
                Log.d(TAG, "actionUp: " + index);
                if (deviceState == 0) {
                    ToastUtils.showToast(getContext(), getStringSafe(R.string.f042_home1));
                    return;
                }
                // The index is sent once, when the touch ends, as an absolute volume value rather
                // than a step.
                BleCommands.getInstance().setVolume(index, new BleCommands.InfoListener() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                    }
                });
            }
        });

    }

    private void initViews() {
        // The page starts hidden; only autoConnect or a successful notification setup shows it.
        setHomeVisibility(false);
        // 描述替换
        binding.connectText.setText(getStringSafe(R.string.click_link) + " Sample Speaker");
    }

    /**
     * Returns true only when both location permissions are held. Otherwise it starts a request and
     * returns false so that the caller stops; the answer comes back through onPermissionsGranted
     * or onPermissionsDenied.
     */
    private Boolean checkLocationPermission() {
        // 首先检测权限
        if (EasyPermissions.hasPermissions(FiilApplication.appContext, locationPermissions)) {
            return true;
        }
        // 申请权限
        EasyPermissions.requestPermissions(this, getStringSafe(R.string.f042_home20), LOCATION_PERMISSION_REQUEST_CODE, locationPermissions);
        return false;
    }

    private Boolean checkBluetoothPermission() {
        // Below Android 12 it returns true without asking, because the Bluetooth runtime
        // permissions apply only from API 31. On newer versions it behaves like
        // checkLocationPermission with its own request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (EasyPermissions.hasPermissions(FiilApplication.appContext, bluetoothPermissions)) {
                return true;
            }
            // 申请权限
            EasyPermissions.requestPermissions(this, getStringSafe(R.string.f042_home19), BLUETOOTH_PERMISSION_REQUEST_CODE, bluetoothPermissions);
            return false;
        }
        return true;
    }

    /**
     * Reshows an added but hidden instance, or creates a new one whose clicks also dismiss it,
     * unlike showBleListDialog. Any exception while showing is printed and swallowed.
     */
    void showScanDialog() {
        if (scanDialog != null && scanDialog.isAdded()) {
            if (!scanDialog.isVisible()) {
                scanDialog.show(getChildFragmentManager(), "scan");
            }
        } else {
            try {
                scanDialog = new BleListDialogFragment();
                scanDialog.setOnClickListener(new BleListDialogFragment.BleDeviceListener() {
                    @Override
                    public void quedingClick(BleDevice2 device) {
                        connectBLE(device);
                        scanDialog.dismiss();
                    }

                    @Override
                    public void cancelClick() {
                        CentralManager.getInstance().stopScan();
                        scanDialog.dismiss();
                    }
                });
                scanDialog.show(getChildFragmentManager(), "scan");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows progress, stops scanning and opens a GATT connection through FIILPeripheral. On
     * success it waits 200 ms before enabling notifications. Only after notifications succeed does
     * it show the page, save the address and schedule showPage a further 200 ms later. A failed
     * connect restarts the scan, and a disconnect hides the page and retries the same device.
     */
    public void connectBLE(BleDevice2 device) {
        LogUtils.debugWithType(TAG, "connectBLE: getContext" + getContext(), 3);
        LogUtils.debugWithType(TAG, "connectBLE: getActivity" + getActivity(), 3);
        ProgressDialogFragment.showProgress(getStringSafe(R.string.f042_home26), getActivity());
        // 关闭蓝牙扫描
        CentralManager.getInstance().stopScan();
        // 蓝牙链接
        LogUtils.debugWithType(TAG, "connectBLE: 连接BLE", 3);
        FIILPeripheral.getInstance().connectGatt(
                getContext(),
                device,
                SERVICE_UUID,
                CHARACTERISTIC_UUID,
                new FIILPeripheral.PeripheralConnectCallback() {
                    @Override
                    public void onStartConnect() {
                        Log.d(TAG, "onStartConnect: ");
                    }

                    @Override
                    public void onConnectSuccess(BleDevice2 device, BluetoothGatt gatt, int status) {
                        Log.d(TAG, "onConnectSuccess: " + device);
                        // new Handler() binds to the Looper of the thread that delivered this
                        // callback, so the delayed notify runs on that same thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FIILPeripheral.getInstance().notify(CHARACTERISTIC_UUID, new FIILPeripheral.PeripheralNotifyCallback() {
                                    @Override
                                    public void onCharacteristicChanged(int type, int typeMode, byte[] buff) {
                                        Log.d(TAG, "onCharacteristicChanged: 外层指令: " + Integer.toHexString(type));
                                        Log.d(TAG, "onCharacteristicChanged: 里层指令: " + Integer.toHexString(typeMode));
                                        Log.d(TAG, "onCharacteristicChanged: 返回的数据: " + HexUtil.formatHexString(buff, true));
                                        // Each branch checks both type and typeMode and, like the
                                        // showPage replies, applies buff[1] only when the first
                                        // byte is 0x00; any other pair is only logged.
                                        if (type == 0x0901 && typeMode == 0x90) {
                                            // 播放暂停状态变化
                                            if (buff.length >= 2) {
                                                if (buff[0] == 0x00) {
                                                    setPlayPauseState(buff[1]);
                                                }
                                            }
                                        }
                                        if (type == 0x0901 && typeMode == 0x91) {
                                            // 音量变化监听
                                            if (buff.length >= 2) {
                                                if (buff[0] == 0x00) {
                                                    // Same 0xFF-to-zero volume rule as the volume reply
                                                    // in showPage.
                                                    if ((buff[1] & 0xFF) != 255) {
                                                        binding.volumeView.setIndex(buff[1]);
                                                    } else {
                                                        binding.volumeView.setIndex(0);
                                                    }
                                                }
                                            }
                                        }
                                        if (type == 0x0902 && typeMode == 0x02) {
                                            // 开关机状态变化监听
                                            if (buff.length >= 2) {
                                                if (buff[0] == 0x00) {
                                                    updateDeviceState(buff[1]);
                                                }
                                            }
                                        }
                                        if (type == 0x0902 && typeMode == 0x03) {
                                            // 音效模式变化
                                            if (buff.length >= 2) {
                                                if (buff[0] == 0x00) {
                                                    updateCodecMode(buff[1] & 0xFF);
                                                }
                                            }
                                        }
                                        if (type == 0x0908 && typeMode == 0x01) {
                                            // 音源变化
                                            if (buff.length >= 2 && buff[0] == 0x00) {
                                                // musicSource is updated first, then the parent's
                                                // style fragment is asked to reload its lamp state;
                                                // under any other parent only this view updates.
                                                updateSourceView(buff[1]);
                                                Fragment f = getParentFragment();
                                                if (f instanceof F042MainFragment) {
                                                    ((F042MainFragment) f).getStyleFragment().getLampStateData();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNotifySuccess() {
                                        LogUtils.debugWithType(TAG, "onNotifySuccess: ", 2);
                                        ProgressDialogFragment.myDismiss();
                                        setHomeVisibility(true);
                                        // The saved address is what autoConnect falls back to when
                                        // BluetoothHelper reports no connected device.
                                        SpUtils.setString(getContext(), KEY_MAC_ADDRESS, device.getBluetoothDevice().getAddress());
                                        // BleCommands is given the device before showPage runs,
                                        // since showPage sends all of its queries through
                                        // BleCommands.
                                        BleCommands.getInstance().setBleDevice(device);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Log.d(TAG, "run: " + Thread.currentThread().getName());
                                                showPage();

                                            }
                                        }, 200);
                                    }

                                    @Override
                                    public void onNotifyFailure(String exception) {
                                        Log.d(TAG, "onNotifyFailure: " + exception);
                                        ProgressDialogFragment.myDismiss();
                                    }
                                });
                            }
                        }, 200);
                    }

                    @Override
                    public void onConnectFail(BleDevice2 device, String exception) {
                        Log.d(TAG, "onConnectFail: " + device + exception);
                        ProgressDialogFragment.myDismiss();
                        LogUtils.debugWithType(TAG, "onConnectFail: 连接失败: " + exception, 2);
                        // A failed connect reopens the list dialog and scans again, so a device at
                        // targetAddress is connected again as soon as it advertises.
                        startBleScan();
                    }

                    @Override
                    public void onDisConnected(boolean isActiveDisConnected, BleDevice2 device, BluetoothGatt gatt, int status) {
                        LogUtils.debugWithType(TAG, "onDisConnected: " + status, 2);
                        setHomeVisibility(false);
                        // Each disconnect schedules one reconnect to the same device 500 ms later;
                        // if that attempt fails, onConnectFail falls back to scanning.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                connectBLE(device);
                            }
                        }, 500);
                    }
                });
    }

    /**
     * Downloads the firmware image into the storage root under the last path segment of url,
     * unless a file of the expected size is already there, and then shows the firmware dialog.
     * firmwareInfo must be set, because its file size is compared.
     */
    public void downloadFile(String url) {
        if (url == null || url.length() == 0) {
            LogUtils.debug("downloadFile: 固件url位空,41");
            return;
        }
        // For example, a URL ending in /a/fw.bin gives the root plus fw.bin. A URL with no slash
        // uses the whole string, because lastIndexOf returns -1 and substring(0) keeps everything.
        String path = StorageUtils.getFileRoot() + url.substring(url.lastIndexOf("/") + 1);
        LogUtils.debugTag(TAG, "path: " + path);
        // Only the size is compared, so any file with the expected length counts as complete and
        // is not fetched again.
        if (FileUtils.getFileSize(path) == firmwareInfo.getFileSize()) {
            // 文件存在
            LogUtils.debugWithType(TAG, "downloadFile: 文件存在, 并已经下载完成" + FileUtils.getFileSize(path), 41);
            showFirmwareDialog();
            return;
        }
        File mVideoRoot = new File(StorageUtils.getFileRoot());
        // mkdirs returns false when the folder already exists, so its result is only logged.
        boolean su = mVideoRoot.mkdirs();
        LogUtils.debugWithType(TAG, "downloadFile: 创建文件: " + su, 41);
        HttpUtils.networkingDownload(url, new HttpUtils.DownloadCallback() {
            @Override
            public void onResponse(InputStream is) {
                LogUtils.debugWithType(TAG, "onResponse: 固件请求成功", 40);
                // The stream is written on the download callback's thread. The dialog is posted to
                // the UI thread only when writing succeeded; a failed write shows nothing.
                boolean result = HttpUtils.readStream(is, new File(path));
                if (result) {
                    // 在主线程执行相关操作
                    ThreadUtils.runOnUiThread(() -> {
                        showFirmwareDialogSafely();
                    });
                }
            }

            @Override
            public void onFailure() {
                LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", 40);
            }

            // Catches anything thrown by showFirmwareDialog, such as the failure when
            // getActivity() is null because the fragment is no longer attached.
            private void showFirmwareDialogSafely() {
                try {
                    showFirmwareDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    // 获取版本
    public void getVerison() {
        // 未选择不再提醒时才检查固件
        if (!SpUtils.getBoolean(FiilApplication.instance, KEY_SHOW_OTA)) {
            // Asks for the firmware version only while the skip flag is unset. A reply of at least
            // five bytes with a leading 0x00 clears firmwareInfo, and the update check starts only
            // if F042MainFragment.isLorvevelConnected is true.
            BleCommands.getInstance().getVersion(new BleCommands.InfoListener() {
                @Override
                public void onRead(byte[] buff) {
                    LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                    if (buff.length >= 5) {
                        if (buff[0] == 0x00) {
                            // firmwareInfo is cleared first, so clickUpdateFirmware reports no
                            // update until a new server reply arrives.
                            firmwareInfo = null;
                            // Bytes 1 to 4 are joined as signed values; for example, 01 02 00 05
                            // gives 1.2.0.5.
                            String version = (int) buff[1] + "." + (int) buff[2] + "." + (int) buff[3] + "." + (int) buff[4];
                            LogUtils.debug("showFirmwareVersion: " + version + ",40");
                            LogUtils.debugTag(TAG, "onRead: " + F042MainFragment.isLorvevelConnected);
                            if (F042MainFragment.isLorvevelConnected) {
                                checkFirmwareUpdate(version);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Queries the update service with this model, a fixed language and the dotted version from
     * getVerison, which is appended as is. The reply is parsed on the UI thread.
     */
    void checkFirmwareUpdate(String version) {
        String url = "https://firmware.example/headset/firmware/upgrade?headsetModel=f042" +
                "&language=" +
                "cn" +
                "&version=" +
                version;
        HttpUtils.networkingGet(url, new HttpUtils.StringCallback() {
            @Override
            public void onResponse(String responses) {
                ThreadUtils.runOnUiThread(() -> {
                    parseResponse(responses);
                });

            }

            private void parseResponse(String responses) {
                try {
                    JSONObject result = JSON.parseObject(responses);
                    String code = result.getString("code");
                    // A code of "200" stores the data as firmwareInfo and starts downloadFile when
                    // updateFlag is 1; any other code shows the server's msg text.
                    if ("200".equals(code)) {
                        firmwareInfo =
                                JSON.parseObject(result.getString("data"), UpdateInfo.class);
                        if (firmwareInfo.getUpdateFlag() == 1) {
                            // 有新版本
                            downloadFile(firmwareInfo.getDownloadUrl());
                        }
                    } else {
                        ToastUtils.showToast(getContext(), result.getString("msg"));
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(getContext(), "服务器忙: 数据异常");
                    LogUtils.debugWithType(TAG, "onResponse: " + e.getMessage(), 2);
                }
            }

            @Override
            public void onFailure() {
                LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", 41);
            }
        });
    }

    // 检查固件文件并跳转升级页面
    private void clickUpdateFirmware() {
        // Returns silently when F042MainFragment.isLorvevelConnected is false, before any toast.
        if (!F042MainFragment.isLorvevelConnected) {
            return;
        }
        // Each failing precondition shows the same up-to-date toast and logs its reason: no
        // firmwareInfo, an updateFlag other than 1, or an empty download URL.
        if (firmwareInfo == null) {
            ToastHelper.showToast(getContext(), "已经是最新固件");
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: 固件网络请求失败", 2);
            return;
        }
        if (firmwareInfo.getUpdateFlag() != 1) {
            ToastHelper.showToast(getContext(), "已经是最新固件");
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: updateFlag不为1", 2);
            return;
        }
        if (firmwareInfo.getDownloadUrl().length() == 0) {
            ToastHelper.showToast(getContext(), "已经是最新固件");
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: url长度为空", 2);
            return;
        }
        // Rebuilds exactly the path downloadFile uses, so the size check finds the downloaded
        // file.
        String path = StorageUtils.getFileRoot() + firmwareInfo.getDownloadUrl().substring(firmwareInfo.getDownloadUrl().lastIndexOf("/") + 1);
        //判断包和包文件是否存在
        if (FileUtils.getFileSize(path) == firmwareInfo.getFileSize()) {
            // 文件存在 -- 跳转到升级页面
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: 文件存在", 2);
            // UpdateActivity receives the path, description and last version as extras. When the
            // file is missing or its size differs, nothing happens beyond a log line.
            Intent intent = new Intent(getContext(), UpdateActivity.class);
            intent.putExtra("firmware_path", path);
            intent.putExtra("description", firmwareInfo.getDescription());
            intent.putExtra("lastVersion", firmwareInfo.getLastVersion());
            startActivity(intent);
        } else {
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: 没有文件", 2);
        }
    }

    /**
     * The positive button runs clickUpdateFirmware and then closes the dialog. The negative button
     * saves KEY_SHOW_OTA so that getVerison stops checking. The dialog is shown through the
     * activity's fragment manager, so getActivity() must be non-null at call time.
     */
    private void showFirmwareDialog() {
        F042DialogFragment dialog = new F042DialogFragment("发现新固件", "Sample Speaker 存在固件更新。\n点击查看更新以检查升级信息或稍后去设置页查看。");
        dialog.setPositiveButton("查看更新").setNegativeButton("不再提醒");
        dialog.setOnClickListener(new F042DialogFragment.F042DialogListener() {
            @Override
            public void quedingClick(ArrayList<MafModel> selected) {
                clickUpdateFirmware();
                dialog.dismiss();
            }

            @Override
            public void cancelClick() {
                // 存储不再提醒
                SpUtils.setBoolean(FiilApplication.instance, KEY_SHOW_OTA, true);
                dialog.dismiss();
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "ota");
    }
}
