/*
 * Runs live on-site recording with a two-page ViewPager: page 0 shows the recognized text and page
 * 1 the translation. onCreate builds the pager, registers two permission launchers and requests
 * the microphone. Once it is granted, it requests location, fetches the SDK API, builds a
 * RecordingTextHelper and starts recording at once, without waiting for the location answer. The
 * helper's callback sends duration and start time to both pages, recognized text to page 0 and
 * translation to page 1. LocationHelper stores each new address and pushes it to the recorder and
 * both pages. A refused microphone permission leads to a leave-or-settings dialog, re-checked in
 * onResume.
 */
package com.mitenia.main.f048.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralrenex.aliagentsdk.callback.IBtReceiverCallback;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF48RecordingSceneBinding;
import com.mitenia.f002.databinding.ActivityHeadBlackBinding;
import com.mitenia.main.f048.fragment.F48RecognizeTextFragment;
import com.mitenia.main.recording.view.LocationHelper;
import com.mitenia.main.recording.view.RecordingTextHelper;
import com.mitenia.main.dialog.RenameDialog;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;
import com.garnevo.sdk.GarneVoSdk;
import com.garnevo.sdk.api.IGarneVoApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class F48SceneRecordingActivity extends FiilBaseActivity {

    private static final String TAG = F48SceneRecordingActivity.class.getSimpleName();
    private ActivityF48RecordingSceneBinding binding;
    public static IBtReceiverCallback callback;
    /**
     * Placeholder shown until LocationHelper reports a real address.
     */
    private String address = "未知";
    /**
     * Kept as a field because it is launched later from onPermissionsChecked, while it must be
     * registered during onCreate.
     */
    private ActivityResultLauncher<String[]> locationPermissionLauncher;
    private IGarneVoApi burstApi;
    private LocationHelper locationHelper;
    /**
     * Both page references are replaced in instantiateItem, since a restored FragmentManager can
     * hand back existing fragments instead of the ones built here.
     */
    private F48RecognizeTextFragment originalFragment;
    private F48RecognizeTextFragment translateFragment;
    private String title = "现场录音";
    private boolean record = false;
    private RecordingTextHelper recorder;
    /**
     * Set just before the settings screen opens; onResume clears it and re-checks the microphone
     * permission only after that trip.
     */
    private boolean openedSettings = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (openedSettings) {
            openedSettings = false;
            onPermissionsChecked(ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO")
                    == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityF48RecordingSceneBinding.inflate(getLayoutInflater());
        ActivityHeadBlackBinding headBinding = binding.navigation;
        setContentView(binding.getRoot());
        headBinding.tvConnFill.setText("现场录音");
        headBinding.btnConnBack.setOnClickListener(this::onBackClick);
        // The pager is built before any permission work, so the page fields are non-null before
        // the recorder's callbacks use them.
        setupViewPager();
        requestPermissions2();
    }

    private void requestPermissions2() {
        ActivityResultLauncher<String[]> recordPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onRecordPermissionResult);
        // Both launchers are registered here during onCreate, as AndroidX does not allow
        // registering after the activity has started.
        locationPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onLocationPermissionResult);
        recordPermissionLauncher.launch(new String[]{
                "android.permission.RECORD_AUDIO"
        });

    }

    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        originalFragment = F48RecognizeTextFragment.getInstance(0);
        translateFragment = F48RecognizeTextFragment.getInstance(1);

        fragments.add(originalFragment);
        fragments.add(translateFragment);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Called only when the FragmentManager has no fragment for the position yet.
                return fragments.get(position);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // With a count of 2, position 0 is the original-text page and any other position
                // is the translation page.
                if (position == 0) {
                    originalFragment = (F48RecognizeTextFragment) fragment;
                } else {
                    translateFragment = (F48RecognizeTextFragment) fragment;
                }
                return fragment;
            }
        };
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabHighlight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void updateTabHighlight(int index) {
        // Each indicator is highlighted only when its index matches the selected page, e.g.
        // selecting page 1 highlights the second indicator.
        ViewUtils.setImageBgColor(binding.ivIndicator1, index == 0, R.color.color_DEBB72,R.color.white);
        ViewUtils.setImageBgColor(binding.ivIndicator2, index == 1, R.color.color_DEBB72,R.color.white);
    }

    private void onRecordPermissionResult(Map<String, Boolean> result) {
        List<String> granted = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (entry.getValue()) {
                granted.add(entry.getKey());
            }
        }
        // Granted only when every returned entry is true; an empty result gives 0 == 0 and counts
        // as granted.
        onPermissionsChecked(granted.size() == result.size());
    }

    private void onPermissionsChecked(boolean isGranted) {
        if (isGranted) {
            // The location request is launched and initView runs right away without waiting, so
            // the address stays at its placeholder until LocationHelper reports.
            locationPermissionLauncher.launch(new String[]{
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
            });
            initView();
        } else {
            // The dialog cannot be dismissed, so the user must pick either finish or the system
            // settings page.
            new AlertDialog.Builder(this, R.style.MyF043DialogStyle)
                    .setTitle("录音权限申请")
                    .setMessage("请去系统设置中开启录音权限, 如不授权该权限将无法正常使用录音功能")
                    .setNegativeButton("取消", this::onPermissionDenied)
                    .setPositiveButton("确定", this::openAppSettings)
                    .setCancelable(false)
                    .create()
                    .show();
        }
    }

    private void initRecorder() {
        // The address callback does nothing here, because this screen takes its address from
        // LocationHelper instead of the helper.
        recorder = new RecordingTextHelper(this, 2, false, burstApi, new RecordingTextHelper.RecordCallback() {
            @Override
            public void recordDuration(String duration) {
                if (originalFragment != null) {
                    originalFragment.setDuration(duration);
                }
                if (translateFragment != null) {
                    translateFragment.setDuration(duration);
                }
            }

            @Override
            public void recordText(String text) {
                if (originalFragment != null) {
                    originalFragment.setContent(text);
                }
            }

            @Override
            public void startRecordTime(String time) {
                if (originalFragment != null) {
                    originalFragment.setTime(time);
                }
                if (translateFragment != null) {
                    translateFragment.setTime(time);
                }
            }

            @Override
            public void translateText(String text) {
                if (translateFragment != null) {
                    translateFragment.setContent(text);
                }
            }

            @Override
            public void setAddress(String address) {
            }
        });
        applyTitle();
    }

    private void initView() {
        // The API must be fetched before initRecorder, which passes it into the helper.
        burstApi = GarneVoSdk.getInstance().getApi();
        LogUtils.e(TAG, "initView: burstSdkApi.isConnected===" + burstApi.isConnected());
        initRecorder();
        applyAddress();
        initListener();
        // Recording starts as soon as permission is granted, with no language selection step.
        startRecordingIfReady();
    }

    /**
     * Runs once after the helper is built and again on every location update; the null checks
     * cover targets that do not exist yet.
     */
    private void applyAddress() {
        if (recorder != null) {
            recorder.setLocationAddress(address);
        }
        if (originalFragment != null) {
            originalFragment.setAddress(address);
        }
        if (translateFragment != null) {
            translateFragment.setAddress(address);
        }
    }

    private void onLocationPermissionResult(Map<String, Boolean> result) {
        LogUtils.e(TAG, "initPermission: locationPermissionLauncher--->" + result);
        // The helper is created whatever the location answer was, and each reported address is
        // stored and pushed out through applyAddress.
        locationHelper = new LocationHelper(this, address -> {
            this.address = address;
            applyAddress();
        });
    }

    private void initListener() {
        binding.tvRename.setOnClickListener(this::onTitleClick);
        binding.tvTranslate.setOnClickListener(this::onRecordClick);
        binding.tvStop.setOnClickListener(this::onStopClick);
    }

    private void onTitleClick(View view) {
        // The lambda parameter shadows the field, so this.title is needed; the new name goes to
        // the header and to the helper.
        new RenameDialog(this, title, title -> {
            this.title = title;
            binding.tvTitle.setText(title);
            applyTitle();
        }).showDialog();
    }

    private void applyTitle() {
        if (recorder != null) {
            recorder.setRecordingTitle(title);
        }
    }

    private void startRecordingIfReady() {
        LogUtils.e(TAG, "setBurstCallback: ---->");
        // initView has already called burstApi.isConnected, so the API is non-null by the time
        // this runs.
        if (burstApi != null) {
            record = true;
            if (recorder != null) {
                recorder.startRecord();
            }
        }
    }

    private void onRecordClick(View view) {
        if (record) {
            ToastUtils.showToast(this, "正在录音");
        }
    }

    private void onStopClick(View view) {
        // Clears the flag before stopping the device, so a later back press finishes without
        // calling stopRecordAsr.
        record = false;
        if (burstApi != null) {
            burstApi.stopDeviceRecord();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            // Releases the helper created in the location callback; it is null if that callback
            // never ran.
            locationHelper.destroy();
        }
    }

    private void onBackClick(View view) {
        stopAndExit();
    }

    @Override
    public void onBackPressed() {
        LogUtils.e(TAG, "onBackPressed:  " + record);
        stopAndExit();
    }

    private void stopAndExit() {
        // Both branches close the page; while recording, recognition is stopped first.
        if (record) {
            if (burstApi != null) {
                burstApi.stopRecordAsr();
            }
            finish();
        } else {
            finish();
        }
    }

    private void onPermissionDenied(DialogInterface dialog, int which) {
        finish();
    }

    private void openAppSettings(DialogInterface dialog, int which) {
        // The package URI opens this app's own details page, where the microphone permission can
        // be switched on.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        openedSettings = true;
        startActivity(intent);
    }
}
