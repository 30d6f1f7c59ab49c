/*
 * Runs the headset's main screen: a four-page ViewPager with a matching TabLayout, plus the
 * Bluetooth session that feeds those pages. A connection starts in deviceBluetooth, passes the
 * adapter, Bluetooth-enabled and runtime-permission checks, and ends with BluetoothConnector
 * opening an RFCOMM socket that reports back through the main-thread handler. Once the socket
 * connects, the handler unlocks the headset, starts the GarneVoSdk Bluetooth handler and checks
 * the PID reply before the child pages and requestDeviceStates load their data. Notify packets are
 * routed to the home, style and settings pages, and raw packets are relayed both ways between the
 * headset and the GarneVoSdk through the static receiverCallback. Cached storage mode, auto-record
 * and call-state values are combined by startTelRecording to decide when to open the call
 * recording screen.
 */
package com.mitenia.main.f048.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.seldato.skin.manager.base.BaseFragment;

import com.ralrenex.aliagentsdk.callback.BtMsgCallback;
import com.ralrenex.aliagentsdk.callback.IBtReceiverCallback;
import com.ralrenex.aliagentsdk.callback.OnBtInitStateListener;
import com.clj.fastble.utils.HexUtil;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.main.BasePagerFragment;
import com.mitenia.main.bluetooth.stateEnum.BluetoothStateEnum;
import com.mitenia.main.bluetooth.BluetoothConnector;
import com.mitenia.main.bluetooth.BluetoothStreamManager;
import com.mitenia.main.bluetooth2.HeadsetCommands2;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.command.model.CommandPacket;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.main.device.ui.BluetoothStateBroadcastReceiver;
import com.mitenia.main.f048.activity.F48RecordingSettingActivity;
import com.mitenia.main.f048.activity.F48TelRecordingActivity;
import com.mitenia.main.recording.view.RecordingMarker;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.EventBusHelper;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.NewBlueToothUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.garnevo.sdk.GarneVoSdk;
import com.garnevo.sdk.api.IConnectionCallback;
import com.garnevo.sdk.api.IGarneVoApi;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.utils.ContextUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.Arrays;
import java.util.UUID;

/**
 * 主界面
 */
public class F048MainFragment extends BasePagerFragment {

    private static final String TAG = "F048MainFragment";
    /**
     * Assigned by getInstance and cleared by clean. Each getInstance call replaces it with a new
     * fragment, so it refers to the most recently created one.
     */
    public static F048MainFragment instance;

    public static boolean autoReconnect = true;

    private ViewPager pager;
    private TabLayout tabLayout;
    /**
     * Built lazily by getTabIcons. Icon i belongs to tab i and to fragment i in getFragments, so
     * both arrays must keep the same index order.
     */
    private SparseArray<Integer> tabIcons;
    private SparseArray<BaseFragment> fragments;
    public static boolean singleEar;
    private ActivityResultLauncher<String[]> permissionLauncher;
    private BluetoothStateBroadcastReceiver receiver;
    private AlertDialog dialog;
    boolean userChange = false;
    /**
     * Updated by page selection and by tab reselection. A selection rejected by the index-1 guard
     * leaves it unchanged.
     */
    private int currentPosition = 0;

    /**
     * Passed to MainActivity as the action for its top-right settings button through
     * setShowSetting.
     */
    private void openRecordingSetting() {
        startActivity(new Intent(getActivity(), F48RecordingSettingActivity.class));
    }

    /**
     * 存储模式
     */
    private int storageMode = -1;

    /**
     * Keeps only the first byte, and a null or empty reply leaves the cached value as it was. The
     * three state replies arrive independently, so each handler re-runs startTelRecording, and
     * whichever reply completes the conditions triggers the launch.
     */
    private void handleStorageMode(byte[] s) {
        LogUtils.errorTag("TAG", "setStorageModeText: " + Arrays.toString(s));
        if (s == null || s.length < 1) {
            return;
        }
        storageMode = s[0];
        startTelRecording();
    }

    /**
     * 通话自动录音开关
     */
    private int callAutoRecord = -1;

    /**
     * Follows the same pattern as handleStorageMode. Byte 0 becomes callAutoRecord, and
     * startTelRecording requires it to equal 1.
     */
    private void handleCallAutoRecord(byte[] s) {
        LogUtils.errorTag("TAG", "getCallAutoRecord: " + Arrays.toString(s));
        if (s == null || s.length < 1) {
            return;
        }
        callAutoRecord = s[0];
        startTelRecording();
    }

    /**
     * 通话状态
     */
    private int callState = -1;

    /**
     * The parameter shadows the field, which is why the assignment uses this.callState. The cached
     * value returns to -1 after a launch in startTelRecording and on disconnection.
     */
    private void handleCallState(byte[] callState) {
        LogUtils.errorTag("TAG", "getCallState: " + Arrays.toString(callState));
        if (callState == null || callState.length < 1) {
            return;
        }
        this.callState = callState[0];
        startTelRecording();
    }


    private void initTabs() {

        // Tabs are added in index order from getTabIcons, so tab i lines up with page i of
        // MainPagerAdapter.
        for (int i = 0; i < getTabIcons().size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setIcon(tabIcons.get(i)));
        }

        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);

        // With four pages, a limit of 3 keeps every page alive from any position. For example,
        // from page 0, pages 1 to 3 are all within range.
        pager.setOffscreenPageLimit(3);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Finds the selected tab's index by comparing it against each position. The first
                // match moves the pager and ends the loop.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (tabLayout.getTabAt(i).equals(tab)) {
                        // isVoiceRecognitionBlocked returns false, so this guard never stops page
                        // 1 from opening.
                        if (i == 1 && isVoiceRecognitionBlocked()) {
                            return;
                        }
                        pager.setCurrentItem(i);
                        return;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Does the same lookup as onTabSelected, and also records currentPosition.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (tabLayout.getTabAt(i).equals(tab)) {
                        if (i == 1 && isVoiceRecognitionBlocked()) {
                            return;
                        }
                        pager.setCurrentItem(i);
                        currentPosition = i;
                        return;
                    }
                }
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Rejected selections return before currentPosition and the tab indicator are
                // updated.
                if (i == 1 && isVoiceRecognitionBlocked()) {
                    return;
                }
                currentPosition = i;
                // Moves the tab indicator when the page changes by swiping rather than by tapping
                // a tab.
                tabLayout.setScrollPosition(i, 0, true);
                // Clearing isFirstLookSet makes the saveLog call fire once for each time the flag
                // is true when the last page is shown.
                if (i == getFragments().size() - 1 && isFirstLookSet) {
                    isFirstLookSet = false;
                    ((FiilBaseActivity) getActivity()).saveLog("30033", String.valueOf(6));
                }

                // Opening page 2 asks the style fragment to reload its custom EQ every time.
                if (i == 2) {
                    if (adapter.getItem(i) instanceof F048StyleFragment) {
                        if (getStyleFragment() != null) {
                            getStyleFragment().getCustomEq();
                        }
                    }
                }


                //只有语音识别页面显示右上角设置按钮
                setShowSetting(i == 1 && adapter.getItem(i) instanceof F048VoiceRecognitionFragment && getVoiceRecognitionFragment() != null);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initPager() {
        // initTabs runs after this and sets the limit to 3, and that is the value left in effect.
        pager.setOffscreenPageLimit(1);
        initTabs();
    }

    /**
     * Sends all four reads back to back without waiting for replies. Replies can arrive in any
     * order through their callbacks. This method runs only after an accepted PID reply.
     */
    private void requestDeviceStates() {
        // 获取存储模式
        HeadsetCommands2.getInstance().getStorageMode(new ReadCallback() {
            @Override
            public void onRead(byte[] states) {
                handleStorageMode(states);
            }
        });

        // 查询通话自动录音开关
        HeadsetCommands2.getInstance().getCallAutoRecord(new ReadCallback() {
            @Override
            public void onRead(byte[] callStates) {
                handleCallAutoRecord(callStates);
            }
        });

        // 获取通话状态
        HeadsetCommands2.getInstance().getCallState(new ReadCallback() {
            @Override
            public void onRead(byte[] callState) {
                handleCallState(callState);
            }
        });

        // 获取耳机录音状态
        HeadsetCommands2.getInstance().getAudioState(new ReadCallback() {
            @Override
            public void onRead(byte[] state) {
                handleAudioState(state);
            }
        });
    }

    /**
     * All four conditions must hold at once. Example: storageMode 0 and callAutoRecord 1 are
     * already cached, then a callState reply of 1 arrives while the API is connected, so the
     * activity starts with argument 3. A later storageMode reply does not relaunch it, because
     * callState has been reset.
     */
    private void startTelRecording() {
        if (GarneVoSdk.getInstance().getApi().isConnected()
                && storageMode == 0 && callAutoRecord == 1 && callState == 1) {
            F48TelRecordingActivity.start(getContext(), 3);
            // Resetting only callState means a new call-state reply of 1 is needed before the
            // activity opens again. The other two settings stay cached.
            callState = -1;
        }
    }

    /**
     * Drops the static reference. It does not touch the fragment or its Bluetooth session.
     */
    public static void clean() {
        LogUtils.debugWithType(TAG, "clean: ", 3);
        instance = null;
    }

    /**
     * Always builds a new fragment and stores it in instance before returning it.
     */
    public static F048MainFragment getInstance() {
        return instance = new F048MainFragment();
    }


    /**
     * Static, so it is shared across fragment instances. The handler overwrites it with every
     * MSG_STATE message.
     */
    public static BluetoothStateEnum bluetoothState = BluetoothStateEnum.BLUETOOTH_CONNECTION_DISCONNECTED;
    private int rfcommChannel = 48;

    /**
     * A null device means none was given, so a connected device is looked up and the flow
     * continues in handleSingleDevice. Otherwise any pending "no device" dialog is closed before
     * the socket is opened.
     */
    private void connectDevice(BluetoothDevice mBluetoothDevice) {
        if (mBluetoothDevice == null) {
            BluetoothHelper.getSingleConnectedFiil(getContext(), this::handleSingleDevice);
            return;
        }

        if (dialog != null) {
            dialog.dismiss();
        }
        // The handler is passed so socket progress and failures come back as MSG_STATE messages on
        // the main thread.
        BluetoothConnector.getInstance().createRfcommSocketToServiceRecord(mBluetoothDevice, handler,
                UUID.fromString("d52b47bc-2dea-42c4-b26d-20252fceeeb3"), rfcommChannel);
    }

    public static boolean connected;
    /**
     * Bound to the main looper because every branch may touch views, dialogs or child fragments.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        //主线程处理UI
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case BluetoothConnector.MSG_STATE:
                    // For MSG_STATE, msg.obj carries the BluetoothStateEnum value that the inner
                    // switch branches on.
                    bluetoothState = (BluetoothStateEnum) msg.obj;
                    switch (bluetoothState) {
                        case BLUETOOTH_CONNECTION_DISCONNECTED:
                            // On disconnection the three cached values return to -1 (unknown) and
                            // the SDK API is released. startTelRecording therefore cannot fire on
                            // stale values after a reconnect.
                            getEleFragment().setPageState(false);
                            storageMode = -1;
                            callAutoRecord = -1;
                            callState = -1;
                            GarneVoSdk.getInstance().getApi().release();
                            LogUtils.debugWithType(TAG, "message: 蓝牙连接断开", 3);

                            break;
                        case BLUETOOTH_CONNECTING:
                            LogUtils.debugWithType(TAG, "message: 蓝牙连接中...", 3);
                            // The progress dialog opened here is closed by the connected state,
                            // every failure state and the default branch.
                            ProgressDialogFragment.showProgress(getActivity());

                            break;
                        case BLUETOOTH_CONNECTED:
                            LogUtils.debugWithType(TAG, "message: 蓝牙已连接", 3);
                            // 需要隐藏弹框
                            ProgressDialogFragment.myDismiss();

                            // Everything after connection waits for the unlock reply. initBtSdk
                            // runs on any unlock reply, whatever its content, before the PID is
                            // checked.
                            HeadsetCommands2.getInstance().setUnlock(new ReadCallback() {
                                @Override
                                public void onRead(byte[] data) {
                                    LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(data), 3);

                                    initBtSdk();
                                    //解锁成功后再进行其它操作
                                    HeadsetCommands2.getInstance().getPID(new ReadCallback() {
                                        @Override
                                        public void onRead(byte[] data) {
                                            LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(data), 3);
                                            // A reply shorter than 3 bytes does nothing, neither
                                            // refreshing nor cancelling. With 3 or more bytes,
                                            // data[1] equal to 0x30 continues and any other value
                                            // calls cancel.
                                            if (data.length >= 3) {
                                                if (data[1] == 0x30) {
                                                    // The RecordingMarker event is posted before the
                                                    // pages start loading their data.
                                                    EventBusHelper.getInstance().post(new RecordingMarker());
                                                    if (F048MainFragment.this.getEleFragment() != null) {
                                                        F048MainFragment.this.getEleFragment().setPageState(true);
                                                        F048MainFragment.this.getEleFragment().getBluetoothData();
                                                    }
                                                    if (F048MainFragment.this.getStyleFragment() != null) {
                                                        F048MainFragment.this.getStyleFragment().getBluetoothData();
                                                    }
                                                    if (F048MainFragment.this.getSetFregment() != null) {
                                                        F048MainFragment.this.getSetFregment().getBluetoothData();
                                                    }

                                                    // The device state reads run only after an accepted
                                                    // PID. That makes this the only path that fills the
                                                    // cached values after a connection.
                                                    requestDeviceStates();
                                                } else {
                                                    HeadsetCommands2.getInstance().cancel();
                                                }
                                            }
                                        }
                                    });
                                }
                            });

                            break;
                        case BLUETOOTH_SOCKET_CONNECT_FAIL:
                            LogUtils.debugWithType(TAG, "message: 蓝牙连接失败", 3);
                            ProgressDialogFragment.myDismiss();

                            break;
                        case BLUETOOTH_GET_SOCKET_FAIL:
                            LogUtils.debugWithType(TAG, "message: 根据uuid获取socket失败", 3);
                            ProgressDialogFragment.myDismiss();
                            break;
                        case BLUETOOTH_GET_STREAM_FAIL:
                            LogUtils.debugWithType(TAG, "message: 获取输出输出stream失败", 3);
                            ProgressDialogFragment.myDismiss();
                            break;
                        default:
                            ProgressDialogFragment.myDismiss();
                            LogUtils.debugWithType(TAG, "message: 啥也不是", 3);
                            break;
                    }
                    break;
                case BluetoothStreamManager.MSG_READ:
                    byte[] bytes = (byte[]) msg.obj;
                    break;
                case 2:
                    LogUtils.debugWithType(TAG, "message: 读取数据失败", 3);
                    break;
                case BluetoothStreamManager.MSG_WRITE_FAIL:
                    LogUtils.debugWithType(TAG, "message: 发送的数据失败", 3);
                    break;
                case 5:
                    // For what 5, msg.obj is a CommandPacket identified by its classify id and
                    // command id pair.
                    CommandPacket packet = (CommandPacket) msg.obj;
                    String data = "notify: " + HexUtil.formatHexString(packet.getBuffer(), true);
                    LogUtils.debugWithType(TAG, "message: " + data, 3);
                    // Packets that arrive while the fragment is not added are only logged, not
                    // routed to child fragments.
                    if (!isAdded()) return;

                    // Routing table: 0x28/0x01 passes the whole buffer to setElectricity,
                    // 0x28/0x07 passes byte 0 to playState, 0x28/0x08 sets defer state, 0x03/0x01
                    // goes to handleAudioState, and 0x03/0x02 goes to setRecordSurplus. Any other
                    // pair is ignored.
                    if (packet.getCommandClassifyId() == 0x28 && packet.getCommandId() == 0x01) {
                        //剩余电量
                        getEleFragment().setElectricity(packet.getBuffer());
                    } else if (packet.getCommandClassifyId() == 0x28 && packet.getCommandId() == 0x07) {
                        //播放状态
                        if (packet.getBuffer().length >= 1) {
                            getStyleFragment().playState(packet.getBuffer()[0]);
                        }
                    } else if (packet.getCommandClassifyId() == 0x28 && packet.getCommandId() == 0x08) {
                        //延后显示
                        if (packet.getBuffer().length >= 1) {
                            // Only a byte exactly equal to 0x01 counts as on. The result updates
                            // both the settings page and, through setDeferState, the home page.
                            boolean isCheck = packet.getBuffer()[0] == 0x01;
                            getSetFregment().setDeferState(isCheck);
                            setDeferState(isCheck);
                        }
                    } else if (packet.getCommandClassifyId() == 0x03 && packet.getCommandId() == 0x01) {
                        //耳机录音状态
                        byte[] bytes1 = packet.getBuffer();
                        handleAudioState(bytes1);
                    } else if (packet.getCommandClassifyId() == 0x03 && packet.getCommandId() == 0x02) {
                        //录音剩余时长
                        F048HomeFragment eleFragment = getEleFragment();
                        if (eleFragment != null) {
                            eleFragment.setRecordSurplus(packet.getBuffer());
                        }
                    }
                    break;

                case BluetoothStreamManager.MSG_PACKET:
                    // Raw packets are handed to sendData, which forwards them to the SDK receiver
                    // callback if one is registered.
                    byte[] buffer = (byte[]) msg.obj;
                    //发送给豆包
                    F048MainFragment.this.sendData(buffer);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called both from the requestDeviceStates read and from notify packets 0x03/0x01. A reply of
     * fewer than 2 bytes is ignored.
     */
    private void handleAudioState(byte[] bytes1) {
        LogUtils.debugWithType(TAG, "耳机录音状态: " + Arrays.toString(bytes1) + ", --->" + NewBlueToothUtils.getInstance().byteToHexStr(bytes1), 4);
        //耳机录音状态 [左耳状态,右耳状态]
        if (bytes1.length >= 2) {
            // Masking turns the signed byte into 0 to 255. For example, byte -1 becomes 255
            // instead of staying -1.
            int leftState = bytes1[0] & 0xff;
            int rightState = bytes1[1] & 0xff;
            LogUtils.debugWithType(TAG, "耳机状态：左耳状态=" + leftState + ", 右耳状态=" + rightState, 4);

            if (getVoiceRecognitionFragment() != null) {
                getVoiceRecognitionFragment().addRecordingItem(leftState, rightState);
            }
        }
    }

    /**
     * On Android 12 and later, BLUETOOTH_SCAN and BLUETOOTH_CONNECT are requested before
     * connecting. Older versions connect straight away, since these runtime permissions exist only
     * from Android 12.
     */
    private void checkBluetoothPermission(BluetoothDevice mBluetoothDevice) {
        LogUtils.errorTag(TAG, "getBluetoothPermission: --->");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            final String[] permissions = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
            };

            if (getActivity() == null) return;
            // requestEachCombined emits one Permission for both entries, so onNext runs once and
            // granted means both were granted.
            new RxPermissions(getActivity())
                    .requestEachCombined(permissions)
                    .subscribe(new DisposableObserver<Permission>() {
                        @Override
                        public void onComplete() {
                        }


                        @Override
                        public void onNext(Permission permission) {
                            if (permission.granted) {
                                connectDevice(mBluetoothDevice); // 已授予权限
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                new AlertDialog.Builder(getActivity(), R.style.MyF042DialogStyle)
                                        .setTitle("蓝牙权限申请")
                                        .setMessage("蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用功能")
                                        .setNegativeButton("取消", (dialog, which) -> {
                                        })
                                        .setPositiveButton("确定", (dialog, which) -> {
                                            checkBluetoothPermission(mBluetoothDevice);
                                        })
                                        .create()
                                        .show();
                            } else {
                                // This branch is for denial without a rationale, where the system
                                // will not ask again. It sends the user to this app's details page
                                // in system settings.
                                new AlertDialog.Builder(getContext(), R.style.MyF043DialogStyle)
                                        .setTitle("蓝牙权限申请")
                                        .setMessage("当前系统版本需要获取\"发现并连接附近的设备权限\"后才能连接蓝牙产品, 请前往打开")
                                        .setPositiveButton("进入设置", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                    // Builds a package: URI from the app's package name
                                                    // so the settings screen opens on this app.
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
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    });
        } else {
            connectDevice(mBluetoothDevice); // 已授予权限
        }
    }

    /**
     * Bytes from the headset are dropped if the SDK has not yet supplied receiverCallback through
     * initBurstSdk.
     */
    public void sendData(byte[] buffer) {
        LogUtils.debugTag(TAG, "发送给豆包的数据：" + Arrays.toString(buffer));
        if (receiverCallback != null) {
            receiverCallback.onReceicerData(buffer);
        }
    }


    public static boolean keepAlive = true;

    /**
     * Builds the four pages once and caches them in fragments. It never returns null and always
     * has four entries, so the size checks in the page getters always pass. The home page receives
     * deviceBluetooth as its connect action.
     */
    private SparseArray<BaseFragment> getFragments() {
        SparseArray<BaseFragment> tmp = fragments;
        if (tmp == null) {
            tmp = new SparseArray<>();
            tmp.put(0, new F048HomeFragment(this::deviceBluetooth));
            tmp.put(1, new F048VoiceRecognitionFragment());
            tmp.put(2, new F048StyleFragment());
            tmp.put(3, new F048SetFragment());
            fragments = tmp;
        }
        return tmp;
    }

    /**
     * Index order must match getFragments, because initTabs pairs tab i with page i.
     */
    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> getTabIcons() {
        if (tabIcons == null) {
            tabIcons = new SparseArray<>();
            tabIcons.put(0, R.drawable.selector_f43_electricity);
            tabIcons.put(1, R.drawable.selector_f48_voice_ai);
            tabIcons.put(2, R.drawable.selector_f43_equalizer);
            tabIcons.put(3, R.drawable.selector_f43_model);
        }
        return tabIcons;
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the visible page to RESUMED. The other
     * retained pages stay STARTED.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // Always 4, taken from the cached array.
            return getFragments().size();
        }

        @Override
        public Fragment getItem(int i) {
            return getFragments().get(i);
        }
    }


    /**
     * Registers the connection callback before initBtHandler starts. The handler's success and
     * failure results are only logged.
     */
    private void initBtSdk() {
        final IGarneVoApi api = GarneVoSdk.getInstance().getApi();
        IConnectionCallback connectionCallback = new IConnectionCallback() {
            @Override
            public void onAuthentication() {
                LogUtils.debugWithType(TAG, "onAuthentication：鉴权成功", 4);

            }

            @Override
            public void onIotConnected() {
                LogUtils.debugWithType(TAG, "onIotConnected:--->mqtt连接成功: " + api.isConnected(), 4);
                // The MQTT connection can complete after the three state replies have arrived, so
                // this re-runs the launch check now that isConnected may be true.
                startTelRecording();
            }

            @Override
            public void onIotConnectFailure(String error_code, int error_message) {
                LogUtils.debugWithType(TAG, "onIotConnected:--->mqtt连接异常: " + error_code + ", " + error_message, 4);
            }

            @Override
            public void onIotDisconnected() {
                LogUtils.debugWithType(TAG, "onIotDisconnected--->mqtt连接断开", 4);
            }
        };

        api.setConnectionCallback(connectionCallback);

        api.initBtHandler("test0014", new OnBtInitStateListener() {
            @Override
            public void onSuccess() {
                LogUtils.debugWithType(TAG, "onSuccess: 豆包sdk连接蓝牙 初始化成功-->" + api.isConnected(), 3);
            }

            @Override
            public void onFail() {
                LogUtils.debugWithType(TAG, "onFail: 豆包sdk连接蓝牙 初始化失败", 3);
            }
        });
    }

    /**
     * Static and shared. It is written by initBurstSdk's setReceivedCallBack and read by sendData.
     */
    public static IBtReceiverCallback receiverCallback;

    /**
     * Its signature matches the dialog click listener. Failure to start the settings activity is
     * caught and logged.
     */
    private void openBluetoothSettings(DialogInterface dialog1, int which1) {
        try {
            startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));//直接进入手机中的蓝牙设置界面
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A found device goes straight to the RFCOMM connection with the same UUID and channel as
     * connectDevice. With no device, a dialog points the user to the system Bluetooth settings.
     */
    private void handleSingleDevice(BluetoothDevice mBluetoothDevice2) {
        if (mBluetoothDevice2 != null) {
            if (dialog != null) {
                dialog.dismiss();
            }
            BluetoothConnector.getInstance().createRfcommSocketToServiceRecord(mBluetoothDevice2, handler,
                    UUID.fromString("d52b47bc-2dea-42c4-b26d-20252fceeeb3"), rfcommChannel);
            return;
        }

        if (getContext() == null) {
            return;
        }
        // The dialog is kept in a field so a later successful device lookup or connectDevice call
        // can dismiss it.
        dialog = new AlertDialog.Builder(getContext(), R.style.MyF043DialogStyle)
                .setTitle("未连接设备")
                .setMessage("请前往手机蓝牙设置界面, 连接设备")
                .setPositiveButton("前往连接", (dialog, which) -> {
                    openBluetoothSettings(dialog, which);
                })

                .create();
        dialog.show();
    }

    /**
     * Any ACL connection broadcast re-runs the full deviceBluetooth flow with the reported device.
     * The connected parameter is not used.
     */
    private void onBluetoothDeviceChanged(BluetoothDevice mBluetoothDevice, boolean connected) {
        deviceBluetooth(mBluetoothDevice);
    }


    /**
     * Depends on the static connected flag. The toast appears only when the flag is false and
     * isToast is true.
     */
    public boolean checkConnect(boolean isToast) {
        if (!connected) {
            if (isToast) {
                ToastUtils.showToast(requireContext(), "未连接耳机");
            }
            return false;
        }
        return true;
    }

    /**
     * Returns singleEar either way. The toast appears only when both singleEar and isToast are
     * true.
     */
    public boolean isSingleHeader(boolean isToast) {
        if (singleEar && isToast) {
            ToastUtils.showToast(requireContext(), "单耳不允许操作");
        }
        return singleEar;
    }


    /**
     * Checks in order: adapter missing shows a toast, adapter disabled asks to turn it on,
     * otherwise the permission check runs and then the connection.
     */
    public void deviceBluetooth(BluetoothDevice mBluetoothDevice) {
        if (!BluetoothHelper.isExist()) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_home7));
        } else {
            if (!BluetoothHelper.checkBluetoothStateEnable()) {
                //若蓝牙未打开, 弹窗提醒
                BluetoothHelper.openBlue(getContext());
            } else {
                checkBluetoothPermission(mBluetoothDevice);
            }
        }
    }

    /**
     * The casts depend on the fixed order in getFragments: 0 home, 1 voice recognition, 2 style, 3
     * settings.
     */
    public F048HomeFragment getEleFragment() {
        if (getFragments() != null && getFragments().size() > 0) {
            return (F048HomeFragment) getFragments().get(0);
        }
        return null;
    }

    public F048SetFragment getSetFregment() {
        if (getFragments() != null && getFragments().size() > 3) {
            // Reads the field directly, which works because the getFragments call in the condition
            // has already filled it.
            return (F048SetFragment) fragments.get(3);
        }
        return null;
    }

    public F048StyleFragment getStyleFragment() {
        if (getFragments() != null && getFragments().size() > 2) {
            return (F048StyleFragment) getFragments().get(2);
        }
        return null;
    }

    @Override
    public View getView(ViewGroup viewContainers, Bundle savedInstanceState) {
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, viewContainers, false);

        pager = view.findViewById(R.id.vp_main_content);
        tabLayout = view.findViewById(R.id.tl_main_menu);
        tabLayout.setBackgroundColor(LineChartHelper.getColor(R.color.black));

        return view;
    }

    public F048VoiceRecognitionFragment getVoiceRecognitionFragment() {
        if (getFragments() != null && getFragments().size() > 1) {
            return (F048VoiceRecognitionFragment) getFragments().get(1);
        }
        return null;
    }


    /**
     * Links the SDK and the headset in both directions. The SDK provides the receiver used by
     * sendData, and toSend forwards SDK bytes to the headset.
     */
    public void initBurstSdk() {
        LogUtils.errorTag(TAG, "initBurstSdk: --->");
        GarneVoSdk.getInstance().getApi().setBtMsgCallBack(new BtMsgCallback() {
            @Override
            public void setReceivedCallBack(IBtReceiverCallback receiverCallbackcode) {
                LogUtils.errorTag(TAG, "setReceivedCallBack:---> F048MainFragment--->" + receiverCallbackcode);
                // A null receiver is ignored, so the previously stored callback stays in place.
                if (receiverCallbackcode != null) {
                    receiverCallback = receiverCallbackcode;
                }
            }

            @Override
            public void toSend(byte[] msg) {
                String msgHex = HexUtil.formatHexString(msg, true);
                LogUtils.errorTag(TAG, "setReceivedCallBack:---> F048MainFragment--->" + receiverCallback);
                LogUtils.debugWithType(TAG, "toSend: 豆包SDK发送数据: " + msgHex, 3);

                // The headset's reply to forwarded SDK data is only logged.
                HeadsetCommands2.getInstance().setDouBao(msg, new ReadCallback() {
                    @Override
                    public void onRead(byte[] data) {
                        String dataHex = NewBlueToothUtils.getInstance().byteToHexStr(data);
                        LogUtils.debugWithType(TAG, "onRead: 豆包SDK发来的数据拼接协议头后成功转给耳机" + dataHex, 3);
                    }
                });
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getFragments();
        getTabIcons();

        initPager();
    }


    @Override
    public void onDestroy() {
        // Unregisters the receiver only when a context is still available. The navigation bar is
        // set back to white, and this reverses onStart.
        if (receiver != null) {
            if (getContext() != null) {
                getContext().unregisterReceiver(receiver);
            }
        }
        super.onDestroy();
        // Clears the inflater after the base class has finished destroying.
        mLayoutInflater = null;
        LogUtils.debugWithType(TAG, "onDestroy: ", 3);
        try {
            getActivity().getWindow().setNavigationBarColor(getContext().getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.debugWithType(TAG, "onDetach: ", 3);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LogUtils.debugWithType(TAG, "onViewCreated: ", 3);
        // The receiver listens only for ACL_CONNECTED. It is unregistered in onDestroy, and only
        // when a context is still available, and before a new view registers its own.
        if (receiver != null && getContext() != null) {
            getContext().unregisterReceiver(receiver);
        }
        receiver = new BluetoothStateBroadcastReceiver(this::onBluetoothDeviceChanged);
        if (getActivity() != null) {
            AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
            // From Android 12, if exact alarms are not allowed, the exact-alarm settings page
            // opens each time this view is created.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                final boolean canScheduleExactAlarms = alarmManager.canScheduleExactAlarms();
                LogUtils.debugTag(TAG, "alarmManager--->" + canScheduleExactAlarms);

                if (!canScheduleExactAlarms) {
                    Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                    startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, uri));
                }
            }
        }

        if (getContext() != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            // Registered only when a context exists, matching the context check used when
            // unregistering.
            getContext().registerReceiver(receiver, filter);
        }
        initBurstSdk();

    }


    @Override
    public void onPause() {
        super.onPause();
        setShowSetting(false);
    }


    @Override
    public void onResume() {
        // Shows the button again only when the pager is on page 1.
        super.onResume();
        setShowSetting(pager != null && pager.getCurrentItem() == 1);
    }


    @Override
    public void onStart() {
        // Sets a black navigation bar for this screen. Errors such as a missing activity are
        // caught.
        super.onStart();
        try {
            getActivity().getWindow().setNavigationBarColor(getContext().getColor(R.color.black));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The following setters forward to the home page, which getEleFragment always returns.
     */
    public void setTipVolume(int proMode) {
        getEleFragment().setTipVolume(proMode);
    }

    public void setMultiplePair(boolean check) {
        getEleFragment().setMultiplePair(check);
    }

    public void eqMode(String s, Drawable drawable) {
        getEleFragment().eqMode(s, drawable);
    }

    public void setDeferState(boolean check) {
        getEleFragment().setDeferStatus(check);
    }

    /**
     * Only stores the flag, and nothing in this class reads it.
     */
    public void setUserChange(boolean userChange) {
        this.userChange = userChange;
    }

    public void setShowSetting(boolean show) {
        // Does nothing unless the host is a MainActivity that is not finishing.
        if (getActivity() == null || getActivity().isFinishing() || !(getActivity() instanceof MainActivity)) {
            return;
        }

        ((MainActivity) getActivity()).setShowSetting(show, () -> openRecordingSetting());
    }

    /**
     * Always returns false, so the index-1 guards in the tab and page listeners never block a
     * selection.
     */
    private boolean isVoiceRecognitionBlocked() {
        return false;
    }
}
