/*
 * Runs a firmware update for a Bluetooth device. onCreate reads the firmware path and texts from
 * the Intent and observes device state in F39SharedViewModel. It then creates OtaManager with this
 * activity as both request delegate and event listener, registers OTA callbacks on the
 * DeviceCommManager and loads the file. OtaManager sends its requests back through sendRequest and
 * reports through the onOta callbacks, which drive the status text, button, progress bar and
 * screen-on flag. Leaving and the menu are guarded by otaManager.isUpdating(), every finish or
 * error is posted to a server, and onDestroy undoes the registrations from onCreate and
 * initListener.
 */
package com.mitenia.main.f039new.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.fota.OtaManager;
import com.galvozo.fota.cmd.notification.OtaStateNotificationCallable;
import com.galvozo.fota.cmd.response.OtaInfoResponseCallable;
import com.mitenia.utils.FileUtils;
import com.galvozo.utils.HexUtils;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF039BluetoothOtaBinding;
import com.mitenia.main.f039new.amd.viewmodels.F39SharedViewModel;
import com.mitenia.utils.ToastHelper;
import com.mitenia.utils.BlueToothConnectReceiverUtil;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

@AndroidEntryPoint
public final class F039OtaActivity extends OtaHiltActivity implements
    OtaManager.RequestDelegate,
    OtaManager.EventListener {
  public static final String TAG = "F039taActivity";

  /**
   * The checksum starts at byte 56 (0x38) of the file; loadFirmwareFile reads four bytes from
   * here, so a file needs at least 60 bytes to yield one.
   */
  public static final int CHECKSUM_OFFSET = 56; /* checksum offset in firmware */

  private ActivityF039BluetoothOtaBinding binding; /* layout binding */

  private F39SharedViewModel sharedViewModel; /* ble manager like view model */
  private DeviceCommManager commManager; /* ble connection */
  private OtaManager otaManager; /* ota manager */

  private TextView statusText; /* show current update status */
  private Button updateButton; /* start an ota update */
  private ViewGroup progressLayout; /* progress layout to hold progress bar and text */
  private ProgressBar progressBar; /* show ota update progress */
  private TextView progressText; /* show ota update progress */

  private AlertDialog quitDialog;

  /**
   * Both stay null until set: checksum only when the file is long enough, deviceChecksum only from
   * a value of exactly four bytes.
   */
  private byte[] checksum = null; /* firmware checksum, located in *.bin file */
  private byte[] deviceChecksum = null; /* firmware checksum, from bluetooth device */

  /**
   * Filled from the "firmware_path" Intent extra in onCreate, so it becomes null if that extra is
   * absent.
   */
  private String firmwarePath = "";//固件文件路径

  /**
   * Holds the last non-null device from onActiveDeviceChanged and keeps it after a disconnect; the
   * ACL receiver uses it to bond again.
   */
  private ABDevice activeDevice;//连接的设备
  private BlueToothConnectReceiverUtil blueToothConnectReceiver;//连接系统蓝牙广播

  /**
   * 显示升级错误信息并上报升级失败
   */
  private void showOtaError(int errorCode) {
    String errorText;
    // Each known code picks its string resource and any other code goes to the default, e.g. code
    // 5 gives the unknown-error text followed by "5".
    switch (errorCode) {
      case (byte) 0x01:
        errorText = getString(R.string.ota_error_same_firmware);
        break;
      case (byte) 0x02:
        errorText = getString(R.string.ota_error_key_mismatch);
        break;
      case (byte) 0x0B:
        errorText = getString(R.string.ota_error_crc_error);
        break;
      case 0x80:
        errorText = getString(R.string.ota_error_tws_disconnected);
        break;
      case (byte) 0x40:
        errorText = getString(R.string.ota_error_wrong_seq_num);
        break;
      case (byte) 0x41:
        errorText = getString(R.string.ota_error_wrong_data_len);
        break;
      default:
        errorText = getString(R.string.ota_error_unknown)+errorCode;
        break;
    }
    // The chosen text is wrapped in the alert format string, so both the status view and the
    // failure report get the full message.
    errorText = getString(R.string.ota_error_alert, errorText);

    statusText.setText(errorText);
    //升级失败统计信息
    reportUpdateResult("-1",errorText);

    // Writes the update log through LogUtils.updateLog, passing false on this failure path.
    LogUtils.updateLog(this,false);
  }

  private void updateFirmwareChecksum(byte[] newChecksum) {
    // Null values and values that are not exactly four bytes long are ignored, so the previous
    // device checksum stays in place.
    if (newChecksum != null && newChecksum.length == 4) {
      Timber.d("Current FW Checksum：%s",HexUtils.bytesToHex(newChecksum));
      deviceChecksum = newChecksum;
    }
  }

  private void showFirmwareVersion(Integer newFirmwareVersion) {
    LogUtils.debugTag(TAG,"showFirmwareVersion: "+newFirmwareVersion);
    if (newFirmwareVersion != null) {
      /* versionCode = major.minor.patch.build, each 8-bits */
      int major = (newFirmwareVersion >> 24) & 0xff;
      int minor = (newFirmwareVersion >> 16) & 0xff;
      int patch = (newFirmwareVersion >> 8) & 0xff;
      int build = newFirmwareVersion & 0xff;
      Timber.d("Current FW Ver：%s",getString(R.string.ota_current_firmware_version, major, minor, patch, build));
      String version = major+"."+minor+"."+patch+"."+build;
      binding.tvFirmwareWarnDetail1.setText(version);
    }
  }

  private void updateProgress(int newProgress) {
    progressBar.setProgress(newProgress);
    // Shows the same value as a percentage, e.g. 42 becomes "42%", where the %% escape emits the
    // percent sign.
    progressText.setText(String.format(Locale.getDefault(), "%d%%", newProgress));
  }


  /**
   * 蓝牙连接成功后获取设备的连接信息(TWS主从信息)
   */
  private boolean isDeviceReady() {
    // Reads the current LiveData values directly, so the answer reflects the latest posted state
    // rather than a single observer event.
    ABDevice device = sharedViewModel.getActiveDevice().getValue();
    Boolean isTws = sharedViewModel.getDeviceIsTws().getValue();
    Boolean isTwsConnected = sharedViewModel.getDeviceTwsConnected().getValue();

    // With no device the answer is false. A non-TWS device, or one whose TWS flag is unknown, is
    // ready at once, while a TWS pair also needs its connected flag to be true (null counts as
    // false).
    if (device != null) {
      if (isTws == null || !isTws) {
        /* single device */
        return true;
      } else {
        /* tws device */
        return isTwsConnected != null && isTwsConnected;
      }
    }
    return false;
  }

  private void startUpdate(View view) {
    // Starts only when OtaManager reports it is ready; otherwise the click does nothing.
    if (otaManager.isReadyToUpdate()) {
      otaManager.startOTA();
    }
  }

  /**
   * TWS状态变化后刷新菜单，升级中设备断开时提示退出
   */
  private void checkUpdateInProgress() {
    Boolean isTws = sharedViewModel.getDeviceIsTws().getValue();
    Boolean isTwsConnected = sharedViewModel.getDeviceTwsConnected().getValue();

    if (isTws != null && isTws) {
      if (isTwsConnected != null && !isTwsConnected) {
      }
    }
    // Makes onPrepareOptionsMenu run again so the select item follows the new TWS state.
    invalidateOptionsMenu();//刷新 onCreateOptionsMenu 方法
    // If the link drops in the middle of an update, the transfer cannot go on. A dialog is shown
    // whose OK button finishes the activity, and quitDialog keeps a reference to it so onDestroy
    // can dismiss it.
    if (otaManager.isUpdating() && !isDeviceReady()) { /* 当前升级并没有连接设备*/
      /* disconnected, can't do anything, just exit with hints */
      quitDialog = new AlertDialog.Builder(this)
          .setTitle(R.string.ota_alert_quit)
          .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              quitDialog.dismiss();
              F039OtaActivity.this.finish();
            }
          })
          .show();
    }
  }

  private void exitIfNotUpdating(View view) {
    // Uses the same guard as onBackPressed: while updating, the back arrow only shows a toast and
    // the activity stays open.
    if (otaManager.isUpdating()) {
      Toast.makeText(this, R.string.ota_toast_updating, Toast.LENGTH_SHORT).show();
    } else {
      finish();
    }
  }

  /**
   * Returns the app's versionName, or null when the package lookup throws; reportUpdateResult
   * sends this value as appVersion.
   */
  public static String packageName(Context context) {
    PackageManager manager = context.getPackageManager();
    String name = null;
    try {
      PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
      name = info.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return name;
  }

  private void onActiveDeviceChanged(final ABDevice device) {
    LogUtils.debugTag(TAG,"onActiveDeviceChanged: "+ device);
    // A non-null device is remembered in activeDevice. A null only changes the status text and
    // lets the screen turn off again, leaving the old activeDevice in place.
    if (device != null) {
      this.activeDevice = device;
      statusText.setText(R.string.ota_device_connected);
    } else {
      statusText.setText(R.string.ota_device_disconnected);
      setKeepScreenOn(false);
    }
    invalidateOptionsMenu();
  }

  private void onTwsChanged(final Boolean isTws) {
    checkUpdateInProgress();
  }

  private void onTwsConnectedChanged(final Boolean isTwsConnected) {
    checkUpdateInProgress();
  }

  private void loadFirmwareFile(String selectedFirmwarePath) {

    byte[] data = null;

    // If reading the file or setOtaData throws, the error text is shown and the method returns
    // before prepareToUpdate, so no update is prepared.
    try {
      data = FileUtils.readFile(selectedFirmwarePath);
      otaManager.setOtaData(data);
    } catch (Exception e) {
      String errorText = getString(R.string.ota_read_file_error);
      Timber.e(e);
      statusText.setText(errorText);
      return;
    }

    // Reset first, so a file shorter than 60 bytes leaves checksum null.
    checksum = null;
    /* checksum located at 0x38 - 0x3b */
    if (data.length >= CHECKSUM_OFFSET + 4) {
      // Bytes 56 to 59 are stored in reverse order, e.g. file bytes 11 22 33 44 become 44 33 22
      // 11.
      checksum = new byte[]{
          data[CHECKSUM_OFFSET + 3],
          data[CHECKSUM_OFFSET + 2],
          data[CHECKSUM_OFFSET + 1],
          data[CHECKSUM_OFFSET],
      };
      Timber.d("Current File Checksum：%s",HexUtils.bytesToHex(checksum));
    }

    // Runs only after setOtaData has succeeded: the firmware version is set to -1 before
    // prepareToUpdate is called on the loaded data.
    otaManager.setFirmwareVersion(-1);
    otaManager.prepareToUpdate();
  }

  private void setKeepScreenOn(boolean keepScreenOn) {
    // Uses View.setKeepScreenOn on the progress bar, which keeps the display on while its window
    // is visible. onOtaStart turns this on; finish, error and disconnect turn it off.
    progressBar.setKeepScreenOn(keepScreenOn);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * onBackPressed 截获返回事件
   */
  @Override
  public void onBackPressed() {
    // While updating, the back key only shows a toast, so the transfer is not cut off by leaving
    // the activity.
    if (otaManager.isUpdating()) {
      Toast.makeText(this, R.string.ota_toast_updating, Toast.LENGTH_SHORT).show();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onOtaPause() {
    statusText.setText(R.string.ota_update_pause);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ViewModelProvider(this) scopes the view model to this activity, so it outlives configuration
    // changes.
    sharedViewModel = new ViewModelProvider(this).get(F39SharedViewModel.class);//ViewModel
    binding = ActivityF039BluetoothOtaBinding.inflate(getLayoutInflater());//布局绑定
    setContentView(binding.getRoot());
    // The Intent supplies the firmware path, the update description and the new version text; the
    // new version text is later sent as firmwareVersion in the report.
    firmwarePath = getIntent().getStringExtra("firmware_path");
    binding.tvFirmwareDetail.setText(getIntent().getStringExtra("description"));//更新内容
    binding.tvFirmwareWarnDetail2.setText(getIntent().getStringExtra("lastVersion"));//新版本
    statusText = binding.statusTextView;
    updateButton = binding.updateButton;
    progressLayout = binding.progressView;
    progressBar = binding.progressBar;
    progressText = binding.progressTextView;

    updateButton.setOnClickListener(this::startUpdate);

    // LiveData delivers to these observers only once the activity is started, so otaManager,
    // created below, is already set when onTwsChanged or onTwsConnectedChanged calls
    // checkUpdateInProgress.
    sharedViewModel.getActiveDevice().observe(this, this::onActiveDeviceChanged);
    sharedViewModel.getDeviceFirmwareVersion().observe(this, this::showFirmwareVersion);
    sharedViewModel.getDeviceFWChecksum().observe(this, this::updateFirmwareChecksum);
    sharedViewModel.getDeviceIsTws().observe(this, this::onTwsChanged);
    sharedViewModel.getDeviceTwsConnected().observe(this, this::onTwsConnectedChanged);

     // The activity is passed twice: as the RequestDelegate whose sendRequest forwards to
     // commManager, and as the EventListener that receives the onOta callbacks.
     otaManager = new OtaManager(this, this);

    /*
      设置ota命令的回调
     */
     commManager = sharedViewModel.getDeviceRepository().getDeviceCommManager();
    // Notifications for this code are routed to otaManager, and the response type is registered
    // for the other code. onDestroy unregisters these same two codes, so the two places must stay
    // in step.
    commManager.registerNotificationCallback(
            (byte) -93,
            OtaStateNotificationCallable.class,
            otaManager);
    commManager.registerResponseCallable(
            (byte) -96,
            OtaInfoResponseCallable.class);


    // Runs only after otaManager exists, since loadFirmwareFile calls setOtaData and
    // prepareToUpdate on it.
    loadFirmwareFile(firmwarePath);

    binding.navigation.tvConnFill.setText("固件升级");
    initListener();
  }

  /**
   * 蓝牙连接监听 系统蓝牙连接监听
   */
  void initListener() {
    binding.navigation.btnConnBack.setOnClickListener(v -> exitIfNotUpdating(v));//返回事件
    binding.navigation.btnConnNext.setOnClickListener(v -> {});//右侧按钮事件
    //注册系统蓝牙连接广播
    blueToothConnectReceiver = new BlueToothConnectReceiverUtil();
    // ACTION_ACL_CONNECTED 当设备连接到设备时  ACTION_ACL_DISCONNECTED 当设备与设备断开连接时
    IntentFilter intentFilterCon = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
    // One receiver is registered for both the ACL connected and the ACL disconnected actions, and
    // the single unregisterReceiver in onDestroy removes both.
    registerReceiver(blueToothConnectReceiver, intentFilterCon);
    IntentFilter intentFilterNo = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
    registerReceiver(blueToothConnectReceiver, intentFilterNo);

    blueToothConnectReceiver.setOnBleConnectListener(new BlueToothConnectReceiverUtil.BleConnectListener() {
      @Override
      public void onConnect(BluetoothDevice bluetoothDevice) {
        LogUtils.debugTag(TAG,"------------onConnect: "+ bluetoothDevice);
        LogUtils.debugTag(TAG,"onConnect: "+bluetoothDevice.getAddress().startsWith("B0:F1:A3"));
        // When a system ACL connection comes from an address with the fixed prefix and a device
        // has already been seen, the repository is asked to bond that active device. onDisConnect
        // only logs.
        if(bluetoothDevice.getAddress().startsWith("B0:F1:A3") && activeDevice!=null){
          sharedViewModel.getDeviceRepository().bondDevice(activeDevice);
        }

      }

      @Override
      public void onDisConnect(BluetoothDevice bluetoothDevice) {
        LogUtils.debugTag(TAG,"------------onDisConnect: ");

      }
    });
  }

  /**
   * 界面加载结束后创建顶部菜单栏
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_ota, menu);
    return true;
  }

  @Override
  protected void onDestroy() {
    // Removes the two OTA callbacks registered in onCreate, resets and drops otaManager, dismisses
    // any open quit dialog and unregisters the receiver added in initListener.
    super.onDestroy();

    /* unregister ota callbacks */
    commManager.unregisterResponseCallable((byte) -96);
    commManager.unregisterNotificationCallback((byte) -93);

    if (otaManager != null) {
      otaManager.reset();
      otaManager = null;
    }

    if (quitDialog != null) {
      /* avoiding window leak, in case we exit activity on connect lost */
      quitDialog.dismiss();
    }
    unregisterReceiver(blueToothConnectReceiver);
  }

  @Override
  public void onOtaAllowUpdate(boolean allowed) {
    if (allowed) {
      // The packet size is taken from the link's maximum payload before the button is enabled, so
      // the transfer uses the size the current connection allows.
      otaManager.setPacketSize(commManager.getMaxPayloadSize());
      statusText.setText(R.string.ota_ready_to_update);
      updateButton.setEnabled(true);
      updateButton.setVisibility(View.VISIBLE);
      invalidateOptionsMenu();
    } else {
      ToastHelper.showToast(F039OtaActivity.this,R.string.ota_device_refused_the_update);
      statusText.setText(R.string.ota_device_refused_the_update);
    }
  }

  @Override
  public void onOtaContinue() {
    statusText.setText(R.string.ota_updating);
  }

  @Override
  public void onOtaError(int errorCode) {

    // On the failure path the error is shown and reported, the screen may turn off again, and the
    // menu is refreshed because its select item depends on isUpdating.
    showOtaError(errorCode);
    setKeepScreenOn(false);
    updateButton.setBackground(getDrawable(R.drawable.shape_f40_sound_bg_ff0000_8));
    invalidateOptionsMenu();
  }

  @Override
  public void onOtaFinish() {
      // Success is reported with installResult "1" before the finished texts are shown.
      reportUpdateResult("1","OTA升级成功");//升级成功统计信息
    progressText.setText(R.string.ota_update_finished);
    statusText.setText(R.string.ota_update_finished);
    setKeepScreenOn(false);
    updateButton.setBackground(getDrawable(R.drawable.shape_f40_ota_bg_f5f5f5_8));
  }

  @Override
  public void onOtaProgress(int progress) {
    updateProgress(progress);
  }

  @Override
  public void onOtaStart() {
    statusText.setText(R.string.ota_updating);
    // The progress layout becomes visible here, and the button is disabled so a second start
    // cannot be pressed during the transfer.
    progressLayout.setVisibility(View.VISIBLE);

    setKeepScreenOn(true);
    updateButton.setEnabled(false);
    invalidateOptionsMenu();
    updateButton.setBackground(getDrawable(R.drawable.shape_f40_ota_bg_f5f5f5_8));
  }

  @Override
  protected void onPause() {
    super.onPause();
    Timber.d("onPause");
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    MenuItem menuItem = menu.findItem(R.id.select);
    if (menuItem != null) {
      // Select is enabled only when isDeviceReady() holds and no update is running; every
      // invalidateOptionsMenu call in this class makes this check run again.
      menuItem.setEnabled(isDeviceReady() && !otaManager.isUpdating());
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  protected void onResume() {
    super.onResume();
    Timber.d("onResume");
  }

  @Override
  protected void onStart() {
    super.onStart();
    Timber.d("onStart");
  }

  @Override
  protected void onStop() {
    super.onStop();
    Timber.d("onStop");
  }

  @Override
  public void sendRequest(@NonNull Request req) {
    // OtaManager's requests go out through the shared DeviceCommManager; the two overloads differ
    // only in passing a RequestCallback.
    commManager.sendRequest(req);
  }

  @Override
  public void sendRequest(@NonNull Request req,
      @NonNull DeviceCommManager.RequestCallback cb) {
    commManager.sendRequest(req, cb);
  }


  /**
   *  上报升级结果
   */
  void reportUpdateResult(String installResult,String remark) {
      // The client id sent to the server is the device model followed by ANDROID_ID.
      String deviceUuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
      LogUtils.debugWithType(TAG,"deviceUuid: "+ deviceUuid, 41);
      LogUtils.debugTag(TAG,"installResult: "+ installResult);
      LogUtils.debugWithType(TAG,"firmwareVersion: "+ binding.tvFirmwareWarnDetail1.getText(), 41);
      HashMap<String, String> hashMap = null;
      hashMap = new HashMap<String, String>();
      hashMap.put("headsetModel", "F039");//headsetModel为新增字段用做区分产品
      // firmwareVersion carries the new version text from the Intent, while the device's current
      // version appears only in the log line above.
      hashMap.put("firmwareVersion", binding.tvFirmwareWarnDetail2.getText().toString());
      hashMap.put("deviceUuid", Build.MODEL+" "+deviceUuid);// 客户端唯一标识
      hashMap.put("platform", "2");// 2表安卓客户端
      hashMap.put("appVersion", packageName(this));
      hashMap.put("installResult", installResult);// 升级结果：1成功，-1失败
      hashMap.put("remark", remark);// 包括成功失败码错误信息在内

      // Posts the form map to the update report endpoint. A failed request is only logged, and the
      // response is parsed on the UI thread, where a body that is not JSON is caught and printed.
      HttpUtils.networkingPost("https://newservice.example/headset/firmware/update",//升级上报接口
              hashMap, new HttpUtils.StringCallback() {
                @Override
                public void onFailure() {
                    LogUtils.debugWithType(TAG,"onFailure: 固件接口请求失败", 40);
                    // 固件接口请求失败
                }

                @Override
                public void onResponse(String str) {
                    // 这个是返回的数据
                    runOnUiThread(() -> {
                        try {
                            if ("200".equals(JSON.parseObject(str).getString("code"))) {
                                //固件接口请求成功
                            } else {
                                //固件接口请求失败
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    });

                }
            });

  }
}
