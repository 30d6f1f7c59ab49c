/*
 * Shows the battery, tip-volume, EQ, multipoint, defer and LDAC state of a pair of earbuds and
 * their charging box, with values pushed in through public setters by the parent F43MainFragment.
 * Until setPageState(true) is called, a scan layout is shown, and tapping it asks a
 * BluetoothListener to connect. LDAC activation reads each ear's UUID over Bluetooth, then queries
 * an activation service and opens one of three activities based on the reply. The firmware check
 * builds a version string in showVersion, queries the upgrade service, downloads the file when the
 * stored copy's size differs, and then shows a dialog that leads to F043UpdateActivity.
 */
package com.mitenia.main.f043.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import cn.seldato.skin.manager.base.BaseFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.turbonet.base.ThreadUtils;
import com.mitenia.application.FiilApplication;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF43ElectricityBinding;
import com.mitenia.main.f043.ui.activity.F043UpdateActivity;
import com.mitenia.main.f043.ui.model.UpdateInfo;
import com.mitenia.main.ui.listener.BluetoothListener;
import com.mitenia.main.f043.ui.view.F43DialogFragment;
import com.mitenia.main.heat_info_fragment.ldac.CreateOrderActivity;
import com.mitenia.main.heat_info_fragment.ldac.LDACProductRegistActivity;
import com.mitenia.main.heat_info_fragment.ldac.UnlockLDACActivity;
import com.mitenia.utils.ToastHelper;
import com.mitenia.utils.NewBlueToothUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.bluetooth.BluetoothCommandManager;
import com.mitenia.utils.bluetooth2.ChannelUuidListener;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import com.mitenia.utils.DensityUtils;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The state it shares across callbacks is leftCode and rightCode for activation, updateInfo for
 * firmware, and leftPower, rightPower and decodeType for the duration texts.
 */
public class F43ElectricityFragment extends BaseFragment {

    public static final String TAG = "F43ElectricityFragment";
    /**
     * Preference flag that the "不再提醒" (don't remind again) button sets to true; once set,
     * showVersion returns before any firmware request, so no further update dialog appears.
     */
    private static final String SHOW_OTA_KEY = "F043IsShowOTA";
    /**
     * Set by the two-argument constructor, or taken lazily from the parent fragment in
     * connectF030; while it is null, tapping the scan image does nothing.
     */
    private BluetoothListener callback;
    /**
     * Passed to callback.deviceBluetooth when the scan image is tapped; the initializer is the
     * only assignment here.
     */
    String address = "";
    private FragmentF43ElectricityBinding binding;
    /**
     * Overwritten with the first element of the version list each time showVersion gets a valid
     * four-element list.
     */
    private int version = 1;
    /**
     * Maps a tip-volume step to an index in select_operate_volume_icon in reverse order: step 0
     * reads index 3 and step 3 reads index 0.
     */
    private int[] img = new int[]{3, 2, 1, 0};
    /**
     * Obtained in initView and recycled and nulled in onDestroyView; setVolumeIcon checks for
     * null, so volume updates that arrive after the view is gone skip the icon.
     */
    private TypedArray select_operate_volume_icon;

    /**
     * The lint suppression is needed because fragments are expected to have only a no-argument
     * constructor, and on re-creation the system calls the empty one, so callback is then found
     * again through connectF030.
     */
    @SuppressLint("ValidFragment")
    public F43ElectricityFragment(int decodeType, BluetoothListener callback) {
        this.callback = callback;
    }

    /**
     * Used when the system re-creates the fragment; callback stays null until connectF030 looks at
     * the parent fragment.
     */
    public F43ElectricityFragment() {
    }

    /**
     * Filled from the upgrade response in requestFirmwareUpgrade; downloadFile and
     * clickUpdateFirmware read it, and a null value makes clickUpdateFirmware report that the
     * firmware is already the latest.
     */
    UpdateInfo updateInfo;

    /**
     * Each array holds one ear's UUID; both are cleared at the start of every activation request
     * and filled by the Bluetooth callbacks in either order.
     */
    private int[] leftCode;
    private int[] rightCode;
    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater does not attach the view, because the fragment manager attaches the
        // returned root; initView runs first since it sizes the cards and sets the page state
        // through binding.
        binding = FragmentF43ElectricityBinding.inflate(inflater, container, false);
        initView();
        initListener();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debugWithType(TAG, "onDestroy: 页面释放", 3);
    }

    @Override
    public void onDestroyView() {
        // Returns the typed array to the resource pool; nulling it makes later setVolumeIcon calls
        // return early.
        select_operate_volume_icon.recycle();
        select_operate_volume_icon = null;
        super.onDestroyView();
    }

    private void initListener() {
        // Only the connect tap is wired here; the LDAC activate and switch listeners are attached
        // in setLdac(int, int) once the device reports its LDAC state.
        binding.imageView20.setOnClickListener(this::connectF030);


    }

    /**
     * The positive button goes on to clickUpdateFirmware, and the negative button stores
     * SHOW_OTA_KEY so showVersion stops checking; getActivity must be non-null when this runs.
     */
    private void showUpdateDialog() {

        F43DialogFragment dialogFragment = new F43DialogFragment("发现新固件", "Nova Buds 存在固件更新。\n点击查看更新以检查升级信息或稍后去设置页查看。");
        dialogFragment.setPositiveButton("查看更新");
        dialogFragment.setNegativeButton("不再提醒");
        dialogFragment.setOnClickListener(new F43DialogFragment.DialogClickListener() {

            @Override
            public void cancelClick() {
                // Storing true means showVersion will skip the firmware request on every later
                // connection.
                SpUtils.setBoolean(FiilApplication.instance, SHOW_OTA_KEY, true);
                dialogFragment.dismiss();
            }

            @Override
            public void quedingClick() {
                // clickUpdateFirmware checks the connection and the downloaded file again before
                // it opens the update screen.
                clickUpdateFirmware();
                dialogFragment.dismiss();
            }
        });
        dialogFragment.show(getActivity().getSupportFragmentManager(), "ota");
    }

    /**
     * Stops, with a toast, when the device is disconnected or only one ear is connected; otherwise
     * it shows a progress dialog that the HTTP callbacks in requestActivation dismiss.
     */
    private void requestDeviceCodes() {
        if (checkNotConnected(true)) return;
        // 先打开进度条, 再请求左右耳的uuid
        ProgressDialogFragment.showProgress(getActivity());

        // Clearing both codes keeps a UUID from an earlier request from pairing with one ear's new
        // UUID.
        leftCode = null;
        rightCode = null;

        // Each ear's UUID arrives in its own callback, and both callbacks call requestActivation,
        // which goes on only after the second one has stored its value.
        BluetoothCommandManager.getInstance().getUUid(new ChannelUuidListener() {
            @Override
            public void leftUUId(int[] ints) {
                leftCode = ints;
                requestActivation();
            }

            @Override
            public void rightUUid(int[] ints) {

                rightCode = ints;
                requestActivation();
            }
        });
    }

    /**
     * Joins the two UUIDs as "left,right" hex and asks the activation service about them; an
     * activateCode opens UnlockLDACActivity, otherwise an orderSn opens CreateOrderActivity, and
     * otherwise LDACProductRegistActivity opens, each with type 1.
     */
    private void requestActivation() {
        LogUtils.debugWithType(TAG, "getOrderNetworking: " + NewBlueToothUtils.getInstance().byteToHexStr(leftCode, ""), 2);
        LogUtils.debugWithType(TAG, "getOrderNetworking: " + NewBlueToothUtils.getInstance().byteToHexStr(rightCode, ""), 2);


        // The first UUID callback returns here, so only the callback that completes the pair sends
        // the request.
        if (leftCode == null) return;
        if (rightCode == null) return;

        String deviceCode = NewBlueToothUtils.getInstance().byteToHexStr(leftCode, "")
                + "," + NewBlueToothUtils.getInstance().byteToHexStr(rightCode, "");

        LogUtils.debugWithType(TAG, "getOrderNetworking: " + deviceCode, 2);

        // Skips the request when both hex conversions yield empty strings, since the joined value
        // is then only the separator.
        if (deviceCode.equals(",")) return;
        Log.e(TAG, "getOrderNetworking: " );

        // For example, with left hex 0A1B and right hex 2C3D the query is deviceCode=0A1B,2C3D.
        HttpUtils.networkingGet("http://newservice.example/app/headset/activation/info" + "?" + "deviceCode=" + deviceCode, new HttpUtils.StringCallback() {

            @Override
            public void onFailure() {
                // The progress dialog opened in requestDeviceCodes is dismissed on failure as
                // well, so it does not stay on screen.
                ProgressDialogFragment.myDismiss();
            }

            @Override
            public void onResponse(String response) {
                ProgressDialogFragment.myDismiss();
                try {
                    JSONObject object = JSON.parseObject(response);
                    // Only a code of "200" is handled as success; any other code shows the
                    // server's msg text as a toast.
                    if ("200".equals(object.getString("code"))) {

                        // The data field is read as a string and parsed again into its own JSON
                        // object.
                        JSONObject jsonObject = JSON.parseObject(object.getString("data"));

                        String activateCode = jsonObject.getString("activateCode");
                        // A non-empty activation code goes straight to the unlock screen with that
                        // code.
                        if (!activateCode.isEmpty()) {
                            Intent intent = new Intent(getContext(), UnlockLDACActivity.class);
                            intent.putExtra("activateCode", activateCode);
                            intent.putExtra("type",  1);
                            startActivity(intent);
                        } else {
                            String orderSn = jsonObject.getString("orderSn");
                            // With no activation code but an order number, the order screen opens
                            // with the order number and both raw UUID arrays.
                            if (!orderSn.isEmpty()) {

                                    Intent intent = new Intent(getContext(), CreateOrderActivity.class);
                                    intent.putExtra("orderSn", orderSn );
                                    intent.putExtra("leftCode", leftCode );
                                    intent.putExtra("rightCode", rightCode );
                                    intent.putExtra("type",  1);

                                    startActivity(intent);

                            } else {
                                // With neither an activation code nor an order number, the product
                                // registration screen opens with the raw UUIDs.
                                Intent intent = new Intent(getContext(), LDACProductRegistActivity.class);
                                intent.putExtra("type",  1);
                                intent.putExtra("leftCode", leftCode );
                                intent.putExtra("rightCode", rightCode );
                                startActivity(intent);
                            }
                        }

                    } else {
                        ToastUtils.showToast(getContext(), object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getContext(), "服务器忙: 数据异常");
                }
            }
        });
    }

    /**
     * Splits the screen width among three square cards after four 12dp gaps and two 9dp gaps; on a
     * 1080px screen at density 3 this gives (1080 - 144 - 54) / 3 = 294px.
     */
    private void initView() {
        // 先计算宽度

        int width = (DensityUtils.getScreenWidth(requireContext()) - DensityUtils.dp2px(requireContext(), 12) * 4 - DensityUtils.dp2px(requireContext(), 9) * 2) / 3;

        // Width and height take the same value, so the left, right and box cards are squares of
        // equal size in one row.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.cvLeftHeadset.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        binding.cvLeftHeadset.setLayoutParams(layoutParams);

        layoutParams = (ConstraintLayout.LayoutParams) binding.cvRightHeadset.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        binding.cvRightHeadset.setLayoutParams(layoutParams);

        layoutParams = (ConstraintLayout.LayoutParams) binding.cvElectricityBox.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        binding.cvElectricityBox.setLayoutParams(layoutParams);

        binding.tvNoElc.setText("点击连接Nova Buds");

        // Starts in the disconnected layout, with the scan area visible and the content hidden,
        // until the parent reports a connection.
        setPageState(false);

        // The array lives as long as the view and is released in onDestroyView.
        select_operate_volume_icon = getResources().obtainTypedArray(R.array.f43_select_operate_volume_icon);


    }

    /**
     * True when the device is not connected or only one ear is connected; because of
     * short-circuiting, isSingleConnect runs only after isConnect succeeds, and isToast is passed
     * on so the parent can show its own message.
     */
    private boolean checkNotConnected(boolean isToast) {
        return !isConnect(isToast) || isSingleConnect(isToast);
    }

    /**
     * Uses the parent fragment as the listener when no callback came through the constructor, and
     * stores it for later taps.
     */
    private void connectF030(View view) {
        if (callback == null && getParentFragment() instanceof BluetoothListener) {
            callback = (BluetoothListener) getParentFragment();
        }
        if (callback == null) return;
        callback.deviceBluetooth(address);
    }



    /**
     * Handler for the activate text shown when the device reports no LDAC license.
     */
    private void eqModeLdac(View view) {
        requestDeviceCodes();
    }

    /**
     * Sends the current ldacStatus to the device and calls setMultipleDevice once the request
     * completes, which flips the local state.
     */
    private void switchLdac(View view) {
        if (checkNotConnected(true)) return;
        BluetoothCommandManager.getInstance().setLDACRequest(ldacStatus, () -> setMultipleDevice());
    }

    /**
     * True when the device last reported an LDAC state of 0, and flipped after each completed
     * switch request.
     */
    private boolean ldacStatus = true;

    private void setLdac(boolean status) {
        ldacStatus = status;
        // ViewUtils picks one of the two switch drawables from the status.
        ViewUtils.setImage(binding.ivLaSwitch, status, R.drawable.iv_f43_btn_off, R.drawable.iv_f43_btn_on);
    }

    // LDAC请求完成后切换开关状态
    private void setMultipleDevice() {
        // This checks the value from before the flip, so multipoint and deferred connection are
        // turned off only when the pre-toggle state was true.
        if (ldacStatus) {
            BluetoothCommandManager.getInstance().setMultipointRequest(false, null);
            // 延迟连接的状态，也要关闭
            BluetoothCommandManager.getInstance().setDeferRequest(false, null);
        }
        // Flipping after the requests keeps the check above working on the old value.
        setLdac(!ldacStatus);
    }

    /**
     * Maps 255 and values of 0 or less to 0, which the texts treat as not connected; stores the
     * result in leftPower so setDecodeType can redraw the duration later.
     */
    private void setLeftElectricity(int step) {
        if (binding == null) return;
        if (step <= 0 || step == 255) step = 0;

        leftPower = step;
        binding.cvLeftHeadset.setCurrent(step);
        binding.ivLeftHeadset.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_f043_left_headset));

        // The icon is tinted 5e5e5e at 0 and DEBB72 otherwise.
        ViewUtils.setImageTint(binding.ivLeftHeadsetIcon, step == 0, R.color.color_5e5e5e, R.color.color_DEBB72);
        setPowerText(binding.tvLeftHeadsetElect, step);
        setMusicDuration(binding.tvLeftHeadsetUserTime, step);
    }

    /**
     * Picks an estimated music time from the battery percentage in 5-point bands (below 6, below
     * 11, up to 96 and above), with one column for decodeType 128, one for decodeType 2 and one
     * for every other value; for example, step 50 with decodeType 2 falls in the 46 to 50 band and
     * gives "大约5.5小时音乐" (about 5.5 hours).
     */
    private void setMusicDuration(TextView tv, int step) {
        String designWorkTime;
        if (step < 96) {
            if (step < 91) {

                if (step < 86) {
                    if (step < 81) {
                        if (step < 76) {
                            if (step < 71) {

                                if (step < 66) {
                                    if (step < 61) {
                                        if (step < 56) {
                                            if (step < 51) {
                                                if (step < 46) {
                                                    if (step < 41) {
                                                        if (step < 36) {
                                                            if (step < 31) {
                                                                if (step < 26) {
                                                                    if (step < 21) {
                                                                        if (step < 16) {
                                                                            if (step < 11) {
                                                                                if (step < 6) {
                                                                                    // Only steps 1 to 5 reach the lowest band's
                                                                                    // estimates; 0 or less gives an empty text.
                                                                                    if (step > 0) {
                                                                                        if (this.decodeType == 128) {
                                                                                            designWorkTime = "大约0小时音乐";
                                                                                        } else if (this.decodeType == 2) {
                                                                                            designWorkTime = "大约0.5小时音乐";
                                                                                        } else {
                                                                                            designWorkTime = "大约0小时音乐";
                                                                                        }
                                                                                    } else {
                                                                                        designWorkTime = "";

                                                                                    }
                                                                                } else if (this.decodeType == 128) {
                                                                                    designWorkTime = "大约0.5小时音乐";
                                                                                } else if (this.decodeType == 2) {
                                                                                    designWorkTime = "大约1小时音乐";
                                                                                } else {
                                                                                    designWorkTime = "大约0.5小时音乐";
                                                                                }
                                                                            } else if (this.decodeType == 128) {
                                                                                designWorkTime = "大约1小时音乐";
                                                                            } else if (this.decodeType == 2) {
                                                                                designWorkTime = "大约1.5小时音乐";
                                                                            } else {
                                                                                designWorkTime = "大约1小时音乐";
                                                                            }
                                                                        } else if (this.decodeType == 128) {
                                                                            designWorkTime = "大约1.5小时音乐";
                                                                        } else if (this.decodeType == 2) {
                                                                            designWorkTime = "大约2小时音乐";
                                                                        } else {
                                                                            designWorkTime = "大约1.5小时音乐";
                                                                        }
                                                                    } else if (this.decodeType == 128) {
                                                                        designWorkTime = "大约1.5小时音乐";
                                                                    } else if (this.decodeType == 2) {
                                                                        designWorkTime = "大约3小时音乐";
                                                                    } else {
                                                                        designWorkTime = "大约2小时音乐";
                                                                    }
                                                                } else if (this.decodeType == 128) {
                                                                    designWorkTime = "大约2小时音乐";
                                                                } else if (this.decodeType == 2) {
                                                                    designWorkTime = "大约3.5小时音乐";
                                                                } else {
                                                                    designWorkTime = "大约2.5小时音乐";
                                                                }
                                                            } else if (this.decodeType == 128) {
                                                                designWorkTime = "大约2小时音乐";
                                                            } else if (this.decodeType == 2) {
                                                                designWorkTime = "大约4小时音乐";
                                                            } else {
                                                                designWorkTime = "大约3小时音乐";
                                                            }
                                                        } else if (this.decodeType == 128) {
                                                            designWorkTime = "大约2.5小时音乐";
                                                        } else if (this.decodeType == 2) {
                                                            designWorkTime = "大约4.5小时音乐";
                                                        } else {
                                                            designWorkTime = "大约3.5小时音乐";
                                                        }
                                                    } else if (this.decodeType == 128) {
                                                        designWorkTime = "大约2.5小时音乐";
                                                    } else if (this.decodeType == 2) {
                                                        designWorkTime = "大约5小时音乐";
                                                    } else {
                                                        designWorkTime = "大约4小时音乐";
                                                    }
                                                } else if (this.decodeType == 128) {
                                                    designWorkTime = "大约3小时音乐";
                                                } else if (this.decodeType == 2) {
                                                    designWorkTime = "大约5.5小时音乐";
                                                } else {
                                                    designWorkTime = "大约4.5小时音乐";
                                                }
                                            } else if (this.decodeType == 128) {
                                                designWorkTime = "大约3小时音乐";
                                            } else if (this.decodeType == 2) {
                                                designWorkTime = "大约6小时音乐";
                                            } else {
                                                designWorkTime = "大约5小时音乐";
                                            }
                                        } else if (this.decodeType == 128) {
                                            designWorkTime = "大约3.5小时音乐";
                                        } else if (this.decodeType == 2) {
                                            designWorkTime = "大约6.5小时音乐";
                                        } else {
                                            designWorkTime = "大约5小时音乐";
                                        }
                                    } else if (this.decodeType == 128) {
                                        designWorkTime = "大约4小时音乐";
                                    } else if (this.decodeType == 2) {
                                        designWorkTime = "大约7小时音乐";
                                    } else {
                                        designWorkTime = "大约5.5小时音乐";
                                    }
                                } else if (this.decodeType == 128) {
                                    designWorkTime = "大约4小时音乐";
                                } else if (this.decodeType == 2) {
                                    designWorkTime = "大约8小时音乐";
                                } else {
                                    designWorkTime = "大约6小时音乐";
                                }
                            } else if (this.decodeType == 128) {
                                designWorkTime = "大约4.5小时音乐";
                            } else if (this.decodeType == 2) {
                                designWorkTime = "大约8.5小时音乐";
                            } else {
                                designWorkTime = "大约6.5小时音乐";
                            }
                        } else if (this.decodeType == 128) {
                            designWorkTime = "大约4.5小时音乐";
                        } else if (this.decodeType == 2) {
                            designWorkTime = "大约9小时音乐";
                        } else {
                            designWorkTime = "大约7小时音乐";
                        }
                    } else if (this.decodeType == 128) {
                        designWorkTime = "大约5小时音乐";
                    } else if (this.decodeType == 2) {
                        designWorkTime = "大约9.5小时音乐";
                    } else {
                        designWorkTime = "大约7.5小时音乐";
                    }
                } else if (this.decodeType == 128) {
                    designWorkTime = "大约5.5小时音乐";
                } else if (this.decodeType == 2) {
                    designWorkTime = "大约10小时音乐";
                } else {
                    designWorkTime = "大约8小时音乐";
                }
            } else if (this.decodeType == 128) {
                designWorkTime = "大约5.5小时音乐";
            } else if (this.decodeType == 2) {
                designWorkTime = "大约10.5小时音乐";
            } else {
                designWorkTime = "大约8.5小时音乐";
            }
        } else if (this.decodeType == 128) {
            // At 96 or more, decodeType 128 gives 6 hours, decodeType 2 gives 11 hours and other
            // types give 9 hours.
            designWorkTime = "大约6小时音乐";
        } else if (this.decodeType == 2) {
            designWorkTime = "大约11小时音乐";
        } else {
            designWorkTime = "大约9小时音乐";
        }

        Log.e(TAG, "setMusicDuration: " + designWorkTime );
        tv.setText(designWorkTime);
    }

    /**
     * Thresholds give high at 71 or more, medium at 31 or more, low at 11 or more, "请充电" (please
     * charge) at 1 to 10, and "未连接" (not connected) at 0 or less; for example, step 30 shows low.
     */
    private void setPowerText(TextView tv, int step) {


        String powerStatus;
        if (step >= 71) {
            powerStatus = "电量高";
        } else if (step >= 31) {
            powerStatus = "电量中";

        } else if (step >= 11) {
            powerStatus = "电量低";

        } else if (step > 0) {
            powerStatus = "请充电";
        } else {
            powerStatus = "未连接";
        }
        LogUtils.debugWithType(TAG,"耳机电量:" + step + "%", 2);
        tv.setText(powerStatus);
    }

    /**
     * Same handling as setLeftElectricity for the right ear: 255 and values of 0 or less become 0,
     * and the result is stored in rightPower.
     */
    private void setRightState(int step) {
        if (binding == null) return;
        if (step <= 0 || step == 255) step = 0;

        rightPower = step;
        binding.cvRightHeadset.setCurrent(step);
        binding.ivRightHeadset.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_f043_right_headset));
        ViewUtils.setImageTint(binding.ivRightHeadsetIcon, step == 0, R.color.color_5e5e5e, R.color.color_DEBB72);

        Log.e(TAG, "setRightState: " + step );

        setPowerText(binding.tvRightHeadsetElect, step);
        setMusicDuration(binding.tvRightHeadsetUserTime, step);

    }


    /**
     * Last cleaned battery values for each ear, kept so a decodeType change can recompute the
     * durations without a new battery report.
     */
    private int leftPower = 0;
    private int rightPower = 0;

    /**
     * Unlike the ear setters, this does not map 255 to 0; only the gauge clamps negatives, and
     * setOvWorkTime receives the raw step, so 255 shows as high with more than two recharges left.
     */
    private void setDcPower(int step) {
        if (binding == null) return;

        binding.cvElectricityBox.setCurrent(Math.max(step, 0));
        binding.ivElectricityBox.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_f043_box2));
        ViewUtils.setImageTint(binding.ivBoxHeadsetIcon, step <= 0, R.color.color_5e5e5e, R.color.color_DEBB72);

        setOvWorkTime(binding.tvElectricityBoxElectricity, binding.tvElectricityBoxUserTime, step);

    }

    /**
     * Writes the box's battery level and how many times it can still recharge the earbuds; for
     * example, step 60 gives medium and "可充电<2次" (fewer than two charges), and step 45 gives
     * medium and one charge.
     */
    private void setOvWorkTime(TextView tv, TextView tv2, int step) {


        String elc, useTime;
        if (step >= 71) {
            elc = "电量高";
            if (step >= 91) {
                useTime = "可充电>2次";
            } else {
                useTime = "可充电2次";
            }
        } else if (step >= 31) {
            elc = "电量中";
            if (step >= 51) {
                useTime = "可充电<2次";
            } else {
                useTime = "可充电1次";
            }
        } else if (step >= 11) {
            elc = "电量低";
            useTime = "可充电<1次";
        } else if (step > 0) {
            elc = "请充电";
            useTime = "请充电";
        } else {
            elc = "未连接";
            useTime = "";
        }
        tv.setText(elc);
        LogUtils.debugWithType(TAG, "充电盒电量:" + step + "%", 2);

        tv2.setText(useTime);
    }

    /**
     * Public entry point that passes the device's tip-volume level to setVolume.
     */
    public void setTipVolume(int step) {
        setVolume(step);
    }

    /**
     * Starts at 1, which uses the default duration column; 2 and 128 select the other two columns
     * in setMusicDuration.
     */
    private int decodeType = 1;

    /**
     * Redraws both duration texts from the stored powers, so binding must exist when this is
     * called.
     */
    public void setDecodeType(int decodeType) {
        this.decodeType = decodeType;
        Log.e(TAG, "setDecodeType: " + decodeType );

        setMusicDuration(binding.tvLeftHeadsetUserTime,leftPower);
        setMusicDuration(binding.tvRightHeadsetUserTime,rightPower);

    }

    /**
     * Step 0 or below reads "静音" (mute), and 1, 2 and 3 read low, medium and high tip volume; a
     * step above 3 leaves the text empty.
     */
    private void setVolume(int step) {

        AtomicReference<String> tipVolume = new AtomicReference<>("");
        if (step <= 0) {

            tipVolume.set("静音");
        } else if (step == 1) {
            tipVolume.set("提示音-低");

        } else if (step == 2) {
            tipVolume.set("提示音-中");

        } else if (step == 3) {
            tipVolume.set("提示音-高");

        }
        binding.tvNightRunning.setText(tipVolume.get());
        // The label is tinted 5e5e5e when muted and DEBB72 otherwise.
        ViewUtils.setTextSelectColor(binding.tvNightRunning, step > 0 ? false : true, R.color.color_5e5e5e, R.color.color_DEBB72);

        setVolumeIcon(step);
    }

    /**
     * For example, step 1 reads img[1] = 2, the third entry of the array; when that entry has no
     * resource, getResourceId falls back to ic_f43_no_operate.
     */
    private void setVolumeIcon(int step) {
        if (select_operate_volume_icon == null) return;
        Drawable drawable = AppCompatResources.getDrawable(FiilApplication.appContext, select_operate_volume_icon.getResourceId(img[step], R.drawable.ic_f43_no_operate));
        binding.ivNightRunning.setImageDrawable(drawable);
    }


    /**
     * Shows the EQ mode name and icon that the caller supplies.
     */
    public void eqMode(String eqModeName, Drawable drawable) {

        binding.tvHeadsetMode.setText(eqModeName);
        binding.ivGameMode.setImageDrawable(drawable);

    }

    /**
     * False when the parent is not F43MainFragment; otherwise the parent's checkConnect decides
     * and may show a toast.
     */
    public boolean isConnect(boolean isToast) {
        Fragment f = getParentFragment();
        if (!(f instanceof F43MainFragment) || !((F43MainFragment) f).checkConnect(isToast))
            return false;
        return true;
    }

    /**
     * False when the parent is not F43MainFragment; otherwise the parent's isSingleHeader decides
     * whether only one ear is connected.
     */
    public boolean isSingleConnect(boolean isToast) {
        Fragment f = getParentFragment();
        if (!(f instanceof F43MainFragment) || !((F43MainFragment) f).isSingleHeader(isToast))
            return false;
        return true;
    }

    /**
     * A license count of 0 shows the activate text and hides the switch, and any other count does
     * the reverse; a state of 0 sets ldacStatus to true. Both click listeners are attached again
     * on every call.
     */
    public void setLdac(int ldacStatus, int ldacNumber) {
        Log.e(TAG, "setLdac: state=" + ldacStatus + ", license=" + ldacNumber);
        binding.tvActivate.setVisibility(ldacNumber == 0 ? View.VISIBLE : View.GONE);
        binding.ivLaSwitch.setVisibility(ldacNumber != 0 ? View.VISIBLE : View.GONE);
        setLdac(ldacStatus == 0);
        binding.tvActivate.setOnClickListener(this::eqModeLdac);
        binding.ivLaSwitch.setOnClickListener(this::switchLdac);
    }

    /**
     * Tints the multipoint icon and text with the same two colors, chosen by status.
     */
    public void setMultiplePair(boolean status) {
        ViewUtils.setImageTint(binding.ivMultipointConnect, status, R.color.color_5e5e5e, R.color.color_DEBB72);
        ViewUtils.setTextSelectColor(binding.tvMultipointConnect, status, R.color.color_5e5e5e, R.color.color_DEBB72);
    }

    /**
     * Tints the defer-connection icon and text, chosen by status.
     */
    public void setDeferStatus(boolean status) {

        ViewUtils.setImageTint(binding.ivAllControl, status, R.color.color_5e5e5e, R.color.color_DEBB72);
        ViewUtils.setTextSelectColor(binding.tvAllControl, status, R.color.color_5e5e5e, R.color.color_DEBB72);

    }

    /**
     * The list is read as left ear, right ear and then box, so it needs at least three elements.
     */
    public void setElectricity(List<Integer> elcs) {
        setLeftElectricity(elcs.get(0));
        setRightState(elcs.get(1));
        setDcPower(elcs.get(2));
    }

    /**
     * A null or empty list is treated as mute.
     */
    public void nightRunning(List<Integer> data) {
        setVolume((data == null || data.isEmpty())? 0 : data.get(0));
    }

    /**
     * Sends a MobclickAgent analytics event only on connection; binding is null-checked because
     * the parent may call this before the view exists or after it is destroyed.
     */
    public void setPageState(boolean isConnect) {

        if (isConnect) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("isLog", "43");
            MobclickAgent.onEventValue(getContext(), "38029", hashMap,0);

        }

        if (binding != null) {
            binding.layoutScan.setVisibility(isConnect ? View.GONE : View.VISIBLE);
            binding.backScrollView.setVisibility(isConnect ? View.VISIBLE : View.GONE);
        }
    }

    public void showVersion(List<Integer> versionList) {
        if (!isConnect(false)) return;
        if (versionList != null && versionList.size() == 4) {

            int versionkey = versionList.get(0);
            int verion = versionList.get(1);
            int status = versionList.get(2);
            int deviceInfoOperate = versionList.get(3);
            version = versionkey;


            // 用户已选择不再提醒
            if (SpUtils.getBoolean(FiilApplication.instance, SHOW_OTA_KEY)) return;


            // 提示更新OTA.
            String firmwareVersion = versionkey + "." + verion + "." + status + "." + deviceInfoOperate;
            LogUtils.debugTag(TAG, "showFirmwareVersion: " + firmwareVersion + ",40");
            requestFirmwareUpgrade(firmwareVersion);


        }
    }

    /**
     * The HTTP callback may run off the main thread, so parsing and view updates are posted to the
     * UI thread; an updateFlag of 1 shows the new-version marker and starts the download.
     */
    void requestFirmwareUpgrade(String firmwareVersion) {

        HttpUtils.networkingGet("https://newservice.example/headset/firmware/upgrade?headsetModel=F043&language=cn&version=" + firmwareVersion, new HttpUtils.StringCallback() {

            @Override
            public void onFailure() {
                LogUtils.debugWithType(TAG, "onFailure: " + "固件接口请求失败", 40);
            }

            @Override
            public void onResponse(String response) {
                ThreadUtils.runOnUiThread(() -> {
                    try {
                        JSONObject object = JSON.parseObject(response);
                        if ("200".equals(object.getString("code"))) {

                            updateInfo = JSON.parseObject(object.getString("data"), UpdateInfo.class);
                            if (updateInfo.getUpdateFlag() == 1) {
                                binding.tvNewVersion.setVisibility(View.VISIBLE);
                                downloadFile(updateInfo.getDownloadUrl());
                            }
                        } else {
                            ToastUtils.showToast(getContext(), object.getString("msg"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast(getContext(), "服务器忙: 数据异常");
                    }
                });
            }
        });
    }


    /**
     * Stores the file under the storage root with the last URL segment as its name, so a URL
     * ending in /fw/a.bin saves to root + "a.bin". When the stored file's size equals updateInfo's
     * size, the download is skipped and the dialog shows at once, so updateInfo must be set before
     * this call.
     */
    public void downloadFile(String downlodUrlPath) {
        if (downlodUrlPath == null || downlodUrlPath.length() == 0) {
            LogUtils.debugTag(TAG, "downloadFile: 固件url位空,40");
            return;
        }


        String path = StorageUtils.getFileRoot() + downlodUrlPath.substring(downlodUrlPath.lastIndexOf("/") + 1);
        LogUtils.debugTag(TAG, "path: " + path);
        if (FileUtils.getFileSize(path) == updateInfo.getFileSize()) {
            LogUtils.debugWithType(TAG, "downloadFile: 文件存在, 并已经下载完成" + FileUtils.getFileSize(path), 40);
            showUpdateDialog();
        } else {

            File file = new File(StorageUtils.getFileRoot());
            // mkdirs returns false when the directory already exists, so the logged value does not
            // by itself mean failure.
            LogUtils.debugWithType(TAG, "downloadFile: 创建文件: " + file.mkdirs(), 40);

            HttpUtils.networkingDownload(downlodUrlPath, new HttpUtils.DownloadCallback() {

                @Override
                public void onFailure() {

                    LogUtils.debugWithType(TAG, "onFailure: " + "固件接口请求失败", 40);
                }

                @Override
                public void onResponse(InputStream is) {
                    LogUtils.debugWithType(TAG, "onResponse: " + "固件请求成功", 40);
                    // The stream is written on the callback's thread, and the dialog is posted to
                    // the UI thread only when writing succeeds.
                    boolean res = HttpUtils.readStream(is, new File(path));
                    if (res) {
                        ThreadUtils.runOnUiThread(() -> {
                            installFirmware();
                        });
                    }
                }
            });

        }
    }

    /**
     * Any exception thrown while showing the dialog, such as when the fragment is no longer
     * attached to an activity, is printed instead of propagated.
     */
    private void installFirmware() {
        try {
            showUpdateDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks the connection without a toast, then opens F043UpdateActivity with the path,
     * description and latest version only when the file named after the URL exists and its size
     * matches; a missing or partial file is only logged.
     */
    private void clickUpdateFirmware() {
        if (checkNotConnected(false)) {
            return;
        }
        if (updateInfo != null) {
            if (updateInfo.getUpdateFlag() == 1) {
                //有新版本
                if (updateInfo.getDownloadUrl().length() == 0) {
                    ToastHelper.showToast(getContext(), "已经是最新固件");
                    LogUtils.debugTag(TAG, "clickUpdateFirmware: url长度为空,40" );
                    return;
                }

                String path = StorageUtils.getFileRoot() + updateInfo.getDownloadUrl().substring(updateInfo.getDownloadUrl().lastIndexOf("/") + 1);
                // 判断文件是否存在.
                File file = new File(path);
                if (file.exists() && FileUtils.getFileSize(path) == updateInfo.getFileSize()) {
                    LogUtils.debugTag(TAG, "clickUpdateFirmware: 文件存在,40" );

                    Intent updateIntent = new Intent(getContext(), F043UpdateActivity.class);
                    updateIntent.putExtra("firmware_path", path);
                    updateIntent.putExtra("description", updateInfo.getDescription());
                    updateIntent.putExtra("lastVersion", updateInfo.getLastVersion());
                    startActivity(updateIntent);
                } else {
                    LogUtils.debugTag(TAG, "clickUpdateFirmware: 没有文件,40" );
                }
            } else {
                ToastHelper.showToast(getContext(), "已经是最新固件");
                LogUtils.debugTag(TAG, "clickUpdateFirmware: updateFlag不为1,40");
            }
        } else {
            ToastHelper.showToast(getContext(), "已经是最新固件");
            LogUtils.debugTag(TAG, "clickUpdateFirmware: 固件网络请求失败,40");
        }
    }

}
