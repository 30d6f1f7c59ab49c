package com.mitenia.f002;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mitenia.utils.DateUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.mitenia.bean.CaratProDataBean;
import com.mitenia.bean.UserProfile;
import com.mitenia.bean.SportEvent;
import com.mitenia.bean.ScoreBean;
import com.mitenia.bluetoothserver.EmptyCommandListener;
import app.device.helper.HealthInfoManager;
import app.lorvara.callback.RequestCallback;
import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;
import com.mitenia.utils.BitmapUtils;
import com.mitenia.utils.DataParser;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.DensityUtils;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.NetworkRequest;
import com.mitenia.utils.LanguageUtils;
import com.mitenia.utils.MapLocationManager;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ScreenUtils;
import com.mitenia.utils.SportDataHelper;
import com.mitenia.utils.ToastHelper;
import com.mitenia.view.HeartSpeedProgressView;
import com.mitenia.view.MapContainer;
import com.mitenia.view.ShareItemView;
import com.zaldevio.sdk.manager.FiilManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;
import org.xutils.view.annotation.ViewInject;

/**
 * Implements the map screenshot listener so that aMap.getMapScreenShot can hand the rendered map
 * back to onMapScreenShot, which passes it on to compareBitmap.
 */
public class HeartShareActivity extends FiilBaseActivity implements AMap.OnMapScreenShotListener {
    /**
     * The annotated views below are bound by x.view().inject(this) in onCreate; they are null
     * until that call, so no code may touch them before it.
     */
    @ViewInject(R.id.btn_info)
    private Button btnInfo;
    @ViewInject(R.id.btn_heart_rate)
    private Button btnHeartRate;
    @ViewInject(R.id.btn_speed)
    private Button btnSpeed;
    @ViewInject(R.id.iv_main_menu)
    private ImageView ivMainMenu;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.iv_more_setting)
    private ImageView ivMoreSetting;
    /**
     * Header slot that onCreate makes visible so the share icon (ivOneWayCenter) appears in the
     * title bar.
     */
    @ViewInject(R.id.fl_transport_number)
    private FrameLayout flTransportNumber;
    @ViewInject(R.id.iv_one_way_center)
    private ImageView ivOneWayCenter;
    @ViewInject(R.id.ll_main_top)
    private LinearLayout llMainTop;
    /**
     * Loading overlay: it shows from onCreate until parseData runs, from the share tap until the
     * image file is written, and while a delete request is pending.
     */
    @ViewInject(R.id.fl_share_loading)
    private FrameLayout flShareLoading;
    /**
     * Map caption with the sport type and start time, set in bindAvgData and copied from its
     * drawing cache into the top-left corner of the share image.
     */
    @ViewInject(R.id.tv_share_map_time)
    private TextView tvShareMapTime;
    /**
     * Shows the fastest and slowest pace text under the map; it is hidden for locales without
     * "zh_", and its drawing cache is pasted 25 dp above the map's bottom edge in the share image.
     */
    @ViewInject(R.id.hspv_progress)
    private HeartSpeedProgressView speedProgressView;
    /**
     * Icon whose drawing cache compareBitmap pastes into the top-right corner of the map area of
     * the share image, inset by a 10 dp margin.
     */
    @ViewInject(R.id.iv_map_share_icon)
    private ImageView ivMapShareIcon;
    /**
     * Map controller taken from mapView in initMap and cleared in onDestroy; drawRoute and the
     * share button use it, so they depend on onCreate having run initMap first.
     */
    private AMap aMap;
    private UiSettings uiSettings;
    /**
     * Card lists for the three tabs; bindAvgData creates and fills them, the build*Items methods
     * render them, and onPause nulls them when the activity is finishing. A null list makes its
     * build method return without touching the container.
     */
    private ArrayList<ScoreBean> infoItems;
    private ArrayList<ScoreBean> heartItems;
    /**
     * Created only for modes 0, 1 and 2; for other modes it stays null, which hides the speed tab
     * and makes addSpeedItem and addStepRateItem return early.
     */
    private ArrayList<ScoreBean> speedItems;
    /**
     * Overflow menu, replaced by a new PopupWindow on every showShareMenu call; the click
     * handler's menu cases dismiss it, so they run only after the menu has been shown.
     */
    private PopupWindow menuPopup;
    /**
     * Workout being shown, set from the intent or from the live data callback; most methods
     * dereference it without a null check, so they must run only after it is set.
     */
    private CaratProDataBean sportData;
    /**
     * Server statistics keyed by the KEY_ constants; it is null until the request succeeds and
     * stays null if the request fails, in which case calibrateSensor sees an average heart rate of
     * 0.
     */
    private Map<String, Object> avgData;
    /**
     * True when the workout arrived via the intent extra; it only chooses which log code each
     * saveLog call writes.
     */
    private boolean fromHistory;
    /**
     * Map view whose onCreate, onResume, onPause, onSaveInstanceState and onDestroy are forwarded
     * from the matching activity callbacks.
     */
    @ViewInject(R.id.top_map)
    private MapView mapView;
    /**
     * Parent of all ShareItemView rows; the sum of its children's heights sizes the card part of
     * the share image, and closeOtherItems casts every child to ShareItemView.
     */
    @ViewInject(R.id.fl_share_contain)
    private LinearLayout itemContainer;
    /**
     * Root scroll view; scrollToItem expects its single child to be a LinearLayout whose first two
     * children sit above the card container at index 2.
     */
    @ViewInject(R.id.sv_heart_share)
    private ScrollView scrollView;
    /**
     * Given the scroll view in onCreate; bindAvgData sets its height to 0 when no map is to be
     * shown.
     */
    @ViewInject(R.id.map_container)
    private MapContainer mapContainer;

    /**
     * Keys into the map returned by DataParser.parserAvgData; the adders cast these values to int,
     * except KEY_AVG_TOTALCALR, which addCalorieItem reads as Double, so the parser's value types
     * must match those casts.
     */
    private static final String KEY_COUNT = "count";
    private static final String KEY_AVG_DURATION = "avg_duration";
    private static final String KEY_AVG_TOTALDISTANCE = "avg_totaldistans";
    private static final String KEY_AVG_SPEED = "avg_speed";
    private static final String KEY_AVG_STEPPACE = "avg_steppace";
    private static final String KEY_AVG_HEARTRATE = "avg_heartrate";
    private static final String KEY_AVG_TOTALCALR = "avg_totalcalr";
    private static final String KEY_AVG_VO2MAX = "avg_vo2max";

    /**
     * Axis captions from R.array.share_axis, loaded at the end of onCreate; the draw methods read
     * indexes 0, 1, 2, 5, 6, 8, 10, 11 and 12 directly, so the array needs at least 13 entries.
     */
    private String[] shareAxisLabels = null;
    /**
     * Sentinel -1 in the server statistics meaning there is no record; an adder that sees it sets
     * no score icon and, in most cases, a null record text, which bindItemView hides.
     */
    private int invalidValue = -1;
    /**
     * Text added to the share, set by addVo2Item from the VO2 grade; it stays null if the grade
     * equals none of the five known strings.
     */
    private String shareText = null;

    // 设置每个区域的分段值：(0,lowThreshold),[lowThreshold,mediumThreshold],[mediumThreshold,+∞)
    private int lowZoneThreshold = 2; // 慢
    /**
     * drawRoute compares each point's speed with these bounds: with 2 and 5, a speed of 1.5 is
     * drawn red, 3 yellow, and 5 green, because the upper test is a strict less-than.
     */
    private int highZoneThreshold = 5; // 快


    /**
     * Chart styling shared by the draw*Line methods; none of these flags is reassigned in this
     * class, so they only select fixed branches there.
     */
    private int strokeWidth = 2;
    private boolean showAxes = true;
    private boolean showAxisLabels = true;
    private boolean showLines = true;
    private boolean showPoints = true;

    private ValueShape chartShape = ValueShape.CIRCLE;
    private boolean chartFilled = false;
    private boolean showLabels = false;
    private boolean chartCubic = true;
    private boolean labelsOnlyForSelected = false;
    private boolean colorPoints = false;
    /**
     * Set when the share icon is tapped and cleared in shareImage; while true, the click handler
     * and the row onUpdate handlers return at once, so the views stay unchanged while they are
     * drawn into the image.
     */
    private boolean sharing = false;

    /**
     * Expansion counters keyed by a card's label plus a tab digit: '1' info, '2' heart, '3' speed,
     * e.g. the distance label plus '1'. bindAvgData seeds them to 0 and onDestroy logs them;
     * onUpdate unboxes the stored Integer, so each card's key must be seeded first.
     */
    private Map<String, Integer> shareCounts = new HashMap<String, Integer>();
    /**
     * Whether the route map is shown; set by bindAvgData, it decides whether a share starts with a
     * map screenshot and whether the calibrate row appears in the menu.
     */
    private boolean mapVisible = true;

    private int distanceSteps[] = {10, 25, 50, 100, 200, 500,
            1000, 2000, 5000, 10000, 20000, 30000, 50000,
            100000, 200000, 500000, 1000000};

    /**
     * Route colours by speed zone: index 0 for below lowZoneThreshold, 1 for below
     * highZoneThreshold, 2 for faster; index 0 also serves points that have no speed entry.
     */
    private int zoneColors[] = {Color.parseColor("#ff5242"), Color.parseColor("#ffe94a"),
            Color.parseColor("#5de800")};

    /**
     * One handler for the header icons, the three tab buttons and the popup rows; while a share is
     * being composed it ignores every click.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (sharing) {
                return;
            }
            switch (v.getId()) {
                case R.id.btn_info:
                    // Enable all three tabs, then disable the tapped one so the disabled button
                    // marks the current tab, and rebuild the card rows from that tab's list.
                    enableButtons();
                    btnInfo.setEnabled(false);
                    buildInfoItems();
                    break;
                case R.id.btn_heart_rate:
                    enableButtons();
                    btnHeartRate.setEnabled(false);
                    buildHeartItems();
                    break;
                case R.id.btn_speed:
                    enableButtons();
                    btnSpeed.setEnabled(false);
                    buildSpeedItems();
                    break;
                case R.id.iv_main_menu:
                    finish();
                    break;
                case R.id.iv_more_setting:
                    showShareMenu(scrollView);
                    break;
                case R.id.iv_one_way_center:
                    // Mark sharing before the asynchronous screenshot so further taps and row
                    // toggles are dropped until shareImage clears the flag.
                    sharing = true;
                    flShareLoading.setVisibility(View.VISIBLE);
                    // With the map hidden there is nothing to capture, so the image is composed
                    // straight away from the card rows and the QR picture.
                    if (mapVisible) {
                        aMap.getMapScreenShot(HeartShareActivity.this);
                    } else {
                        compareBitmap(null);
                    }
                    break;
                // Popup rows: each dismisses the popup before acting; the delete row also logs its
                // code before asking for confirmation.
                case R.id.rl_menu_warehouse_trans:
                    menuPopup.dismiss();
                    calibrateSensor(v);
                    break;
                case R.id.rl_menu_warehouse_scan:
                    menuPopup.dismiss();
                    saveLog("22425", "");
                    confirmDelete();
                    break;
                case R.id.share_bg:
                    menuPopup.dismiss();
                    break;
            }
        }
    };

    /**
     * Result callback for the share SDK: it toasts the outcome and, on success, logs the platform
     * name under a code chosen by fromHistory.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastHelper.showToast(HeartShareActivity.this, "分享成功");
            if (fromHistory) {
                saveLog("22421", share_media.toString());
            } else {
                saveLog("22415", share_media.toString());
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastHelper.showToast(HeartShareActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastHelper.showToast(HeartShareActivity.this, "分享取消");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Sets up the views and the map, then obtains the workout: from the "data" intent extra for a
     * saved record, or else by posting SportEvent(47) and waiting for SportDataHelper's callback.
     * Both paths lead to requestAvgData, whose callbacks reach parseData, so the loading overlay
     * shown here stays until that request ends.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_share);
        // Injection has to come before any use of the annotated fields below.
        x.view().inject(this);
        mapContainer.setScrollView(scrollView);
        // The map view gets the saved state before initMap asks it for its AMap.
        mapView.onCreate(savedInstanceState);
        initMap();
        bindClickListeners();
        ivMainMenu.setImageResource(R.drawable.btn_back);
        flTransportNumber.setVisibility(View.VISIBLE);
        ivOneWayCenter.setBackgroundResource(R.mipmap.share);
        // 分享图标尺寸
        ivOneWayCenter.getLayoutParams().width = DensityUtils.dip2px(this, 20);
        ivOneWayCenter.getLayoutParams().height = DensityUtils.dip2px(this, 20);
        // The share icon stays visible only when the language string contains "zh_"; showPaceText
        // applies the same test to the pace bar.
        if (!LanguageUtils.getInstance().getLanager(this).contains("zh_")) {
            ivOneWayCenter.setVisibility(View.GONE);
        }
        tvTitle.setText(R.string.heart_share_info);
        // Info is the starting tab, so its button starts disabled, matching the buildInfoItems
        // call in parseData.
        btnInfo.setEnabled(false);
        flShareLoading.setVisibility(View.VISIBLE);
        // A workout in the intent marks the history path; its mode is logged and the server
        // statistics are requested right away.
        sportData = getIntent().getParcelableExtra("data");
        if (sportData != null) {
            fromHistory = true;
            logSportMode(sportData);
            requestAvgData();
        } else {
            // With no record passed in, the current workout is requested over the event bus and
            // arrives through the listener set below; onPause clears that listener when the
            // activity finishes.
            EventBus.getDefault().post(new SportEvent(47));
            SportDataHelper.getInstance().setOnRefrshSportData(new SportDataHelper.CaratProDataListener() {
                @Override
                public void onData(final CaratProDataBean data) {
                    // The data is applied through runOnUiThread because the code below updates
                    // views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (data != null) {
                                sportData = data;
                                logSportMode(data);
                                requestAvgData();
                                String getvoval = SpUtils.getString(HeartShareActivity.this, "sport-voice_me");
                                // Voice feedback runs when the stored setting is empty or its
                                // character at index 12 is "1".
                                if (TextUtils.isEmpty(getvoval) || "1".equals(getvoval.substring(12, 13))) {
                                    SportDataHelper.getInstance().setVoideInfo(HeartShareActivity.this, sportData);
                                }
                            } else {
                                // A null workout is treated as too short: a dialog is shown, and
                                // its button dismisses it and finishes the activity.
                                DeleteDialogManager.getInstance().updateHetSetFail(HeartShareActivity.this, "", getString(R.string.sport_tooshort), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DeleteDialogManager.getInstance().getUpdateDialog().dismiss();
                                        finish();
                                    }
                                });

                            }
                        }
                    });
                }

                @Override
                public void readError() {
                    // On a read failure the same kind of dialog is shown with a failure message,
                    // and its button likewise finishes the activity.
                    DeleteDialogManager.getInstance().updateHetSetFail(HeartShareActivity.this, "警告", getString(R.string.updata_fail), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DeleteDialogManager.getInstance().getUpdateDialog().dismiss();
                            finish();
                        }
                    });
                }
            });
        }
        // Loaded after the request starts; the draw methods read it only later, when a row is
        // expanded.
        shareAxisLabels = getResources().getStringArray(R.array.share_axis);

    }

    /**
     * 记录运动模式
     *
     * @param data
     */
    private void logSportMode(CaratProDataBean data) {
        // Maps modes 0 to 4 to a text label for the log; any other mode logs a null label, and the
        // log code depends only on fromHistory.
        String type = null;
        // 开始记录模式
        switch (data.getMode()) {
            case 0:
                type = "步行";
                break;
            case 1:
                type = "跑步";
                break;
            case 2:
                type = "骑行";
                break;
            case 3:
                type = "器械";
                break;
            case 4:
                type = "瑜伽";
                break;
            default:
                break;
        }
        if (fromHistory) {
            saveLog("22420", type);
        } else {
            saveLog("22413", type);
        }
    }

    /**
     * Common end point of both request outcomes: a null map still builds all cards, only without
     * record comparisons, then shows the info tab and hides the loading overlay. It updates views,
     * so it has to be called on the main thread.
     */
    public void parseData(Map<String, Object> maxData) {
        bindAvgData(maxData);
        buildInfoItems();
        flShareLoading.setVisibility(View.GONE);
    }

    /**
     * The popup rows are wired to the same listener later, in showShareMenu, because they exist
     * only once the popup is inflated.
     */
    private void bindClickListeners() {
        btnInfo.setOnClickListener(clickListener);
        btnHeartRate.setOnClickListener(clickListener);
        btnSpeed.setOnClickListener(clickListener);
        ivMainMenu.setOnClickListener(clickListener);
        ivMoreSetting.setOnClickListener(clickListener);
        ivOneWayCenter.setOnClickListener(clickListener);
    }

    /**
     * Sends the workout's correction value to the device, as a walk calibration for mode 0 or a
     * run calibration for any other mode, after three checks: a non-zero average heart rate in
     * avgData, a non-empty signs list, and a zero share of at most 5% together with a non-zero
     * correction value. Success stores the date under a mode-specific key and shows a dialog; each
     * failed check logs a failure and tells the user.
     */
    private void calibrateSensor(View v) {
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, hence the + 1; the stored text joins year, month and day
        // with "-" and no zero padding, so month 3 is written as 3.
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        int heartRate = 0;
        if (avgData != null) {
            // The stored value is unboxed to int, so the parser must have put an Integer under
            // this key.
            heartRate = (int) avgData.get(KEY_AVG_HEARTRATE);
        }

        if (heartRate == 0) {
            logCalibrationFailure();
            ToastHelper.showToast(HeartShareActivity.this, getString(R.string.sport_time_little));
            return;
        }
        ArrayList<Integer> signs = sportData.getSigns();
        if (signs.size() == 0) {
            logCalibrationFailure();
            ToastHelper.showToast(HeartShareActivity.this, getString(R.string.correct_value_error));
            return;
        }
        // Zeros before the first non-zero sign are not counted, but the divisor is the full list
        // size. Example: [0, 0, 5, 0, 7] gives zeroCount 1 and a proportion of 1 / 5 = 0.2, above
        // 0.05, so calibration is refused.
        float zeroCount = 0;
        boolean isFirst = true;
        for (int i = 0; i < signs.size(); i++) {
            if (signs.get(i) != 0) {
                isFirst = false;
            }
            if (signs.get(i) == 0 && !isFirst) {
                zeroCount++;
            }

        }
        float zeroProportion = zeroCount / signs.size();
        int sportMode = sportData.getMode();
        // More than 5% gaps, or a correction value of 0, ends in an error dialog and a failure log
        // entry.
        if (zeroProportion > 0.05F || sportData.getCorrectValue() == 0) {
            logCalibrationFailure();
            DeleteDialogManager.getInstance().profitAlertDialog(HeartShareActivity.this, getString(R.string.webshop_diatittle),
                    getString(R.string.correct_value_error), 0);
            return;
        }

        // Mode 0 calibrates walking; every other mode that gets here calibrates running, and
        // showShareMenu offers this row only for modes 0 and 1 while the map is visible.
        if (sportMode == 0) {
            FiilManager.getInstance().setCalibrationWalk(sportData.getCorrectValue(), new EmptyCommandListener() {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    // Walk and run calibration dates are stored under two different preference
                    // keys.
                    SpUtils.setString(HeartShareActivity.this, "Calibration_time", year + "-" + month + "-" + day);
                    if (fromHistory) {
                        saveLog("22423", "成功");
                    } else {
                        saveLog("22417", "成功");
                    }
                    DeleteDialogManager.getInstance().profitAlertDialog(HeartShareActivity.this, getString(R.string.webshop_diatittle),
                            getString(R.string.sensor_success), 0);
                }
            });
        } else {
            FiilManager.getInstance().setCalibrationRun(sportData.getCorrectValue(), new
                    EmptyCommandListener() {
                        @Override
                        public void onSuccess() {
                            super.onSuccess();
                            SpUtils.setString(HeartShareActivity.this, "Calibra_time", year + "-" + month + "-" + day);
                            if (fromHistory) {
                                saveLog("22422", "成功");
                            } else {
                                saveLog("22416", "成功");
                            }
                            DeleteDialogManager.getInstance().profitAlertDialog(HeartShareActivity.this, getString(R.string.webshop_diatittle),
                                    getString(R.string.sensor_success), 0);
                        }

                    });
        }
    }

    /**
     * Writes a failure entry only for modes 0 and 1, using the same code pair per mode as the
     * success entries in calibrateSensor; other modes log nothing.
     */
    private void logCalibrationFailure() {
        if (fromHistory) {
            if (sportData.getMode() == 0) {
                saveLog("22423", "失败");
            } else if (sportData.getMode() == 1) {
                saveLog("22422", "失败");
            }
        } else {
            if (sportData.getMode() == 0) {
                saveLog("22417", "失败");
            } else if (sportData.getMode() == 1) {
                saveLog("22416", "失败");
            }
        }
    }


    /**
     * Builds a bottom popup from layout_share_menu by reusing its generic rows: the first becomes
     * calibrate, the second delete, and the other two rows and both arrows are hidden. Calibrate
     * is visible only for modes 0 and 1 with the map shown, and every call creates a new
     * PopupWindow that replaces menuPopup.
     */
    private void showShareMenu(View view) {
        final View menuView = LayoutInflater.from(this).inflate(R.layout.layout_share_menu, null);
        RelativeLayout transportMenuItem = (RelativeLayout) menuView.findViewById(R.id.rl_menu_warehouse_trans);
        RelativeLayout scanMenuItem = (RelativeLayout) menuView.findViewById(R.id.rl_menu_warehouse_scan);
        RelativeLayout shortMenuItem = (RelativeLayout) menuView.findViewById(R.id.rl_menu_warehouse_short);
        RelativeLayout sortMenuItem = (RelativeLayout) menuView.findViewById(R.id.rl_menu_warehouse_sort);

        ImageView ivTransportArrow = (ImageView) menuView.findViewById(R.id.iv_trans_arrow);
        ImageView ivScanArrow = (ImageView) menuView.findViewById(R.id.iv_scan_arrow);
        TextView tvTransportMenu = (TextView) menuView.findViewById(R.id.tv_warehouse_transport_number);
        TextView tvScanMenu = (TextView) menuView.findViewById(R.id.tv_scan);
        View shareBg = menuView.findViewById(R.id.share_bg);
        tvTransportMenu.setText(getString(R.string.sportprobencixiaozhun));
        tvScanMenu.setText(getString(R.string.delete_share_data));
        ivScanArrow.setVisibility(View.GONE);
        ivTransportArrow.setVisibility(View.GONE);
        shortMenuItem.setVisibility(View.GONE);
        sortMenuItem.setVisibility(View.GONE);
        if (sportData.getMode() == 0 || sportData.getMode() == 1) {
            if (mapVisible) {
                transportMenuItem.setVisibility(View.VISIBLE);
            } else {
                transportMenuItem.setVisibility(View.GONE);
            }
        } else {
            transportMenuItem.setVisibility(View.GONE);
        }
        menuPopup = new PopupWindow(HeartShareActivity.this);
        menuPopup.setContentView(menuView);
        menuPopup.setFocusable(true);
        menuPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        menuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable true is what lets a touch outside the
        // popup dismiss it on older platform versions.
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        // Before Lollipop a style animation is used; from Lollipop on, a circular reveal from the
        // bottom-right corner starts once the menu has been laid out, because the view has no size
        // before layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            menuPopup.setAnimationStyle(R.style.anim_menu_bottombar);
        } else {
            menuView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ViewAnimationUtils.createCircularReveal(menuView, menuView.getRight(), menuView.getBottom(), 0f,
                                (float) Math.hypot(menuView.getRight(), menuView.getBottom())).setDuration(500).start();
                    }
                    // The listener removes itself so the reveal plays only on the first layout
                    // pass.
                    menuView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        menuPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown at the bottom of the window; the anchor view only supplies the window to attach
        // to.
        menuPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // The background area and both visible rows route to clickListener, whose cases dismiss
        // the popup.
        shareBg.setOnClickListener(clickListener);
        transportMenuItem.setOnClickListener(clickListener);
        scanMenuItem.setOnClickListener(clickListener);
    }

    private void enableButtons() {
        btnInfo.setEnabled(true);
        btnSpeed.setEnabled(true);
        btnHeartRate.setEnabled(true);
    }

    /**
     * Rebuilds the container with one ShareItemView per pair of info cards: card 2i on the left
     * and card 2i+1 on the right when it exists. Example: 7 cards give 4 rows, the last with only
     * a left card. Returns without changes while the list is null, i.e. before data arrives or
     * after a finishing onPause.
     */
    private void buildInfoItems() {
        // 设置数据失败
        if (infoItems == null) {
            return;
        }
        itemContainer.removeAllViews();
        int size = 0;
        // Row count is the card count divided by two, rounded up.
        if (infoItems.size() % 2 == 0) {
            size = infoItems.size() / 2;
        } else {
            size = infoItems.size() / 2 + 1;
        }
        for (int i = 0; i < size; i++) {
            final ShareItemView itemView = (ShareItemView) LayoutInflater.from(HeartShareActivity.this).inflate(R.layout.layout_share_item, null);
            // Each row gets its own listener; expanding a side draws that card's chart and bumps
            // its counter under the tab digit '1'.
            itemView.setOnUpdateListener(new ShareItemView.ItemListener() {
                @Override
                public void onUpdate(ShareItemView currentItemView, View v, boolean isLeft) {
                    if (sharing) {
                        return;
                    }
                    fillItemChart(currentItemView, isLeft);
                    int count  = 1;
                    if (isLeft) {
                        // The key is the card's label plus '1', and the get unboxes the stored
                        // Integer, so the key must have been seeded in bindAvgData.
                        count  = shareCounts.get(currentItemView.getLeftData().getSuggest() + '1') + 1;
                        shareCounts.put(currentItemView.getLeftData().getSuggest() + '1',count);
                    } else {
                        count  = shareCounts.get(currentItemView.getRightData().getSuggest() + '1') + 1;
                        shareCounts.put(currentItemView.getRightData().getSuggest() + '1',count);
                    }
                }

                @Override
                public void viewHolder(ShareItemView currentItemView, RelativeLayout rlShareLeft, RelativeLayout rlShareRight) {
                    if (currentItemView.getLeftData() != null) {
                        rlShareLeft.setVisibility(View.VISIBLE);
                        bindItemView(rlShareLeft, currentItemView.getLeftData());
                    } else {
                        rlShareLeft.setVisibility(View.GONE);
                    }
                    if (currentItemView.getRightData() != null) {
                        rlShareRight.setVisibility(View.VISIBLE);
                        bindItemView(rlShareRight, currentItemView.getRightData());
                    } else {
                        rlShareRight.setVisibility(View.GONE);
                    }
                }

                @Override
                public void animation(View view) {
                    // Collapses every other open row so at most one chart is expanded at a time.
                    closeOtherItems(view);
                }

                @Override
                public void animationEnd(ShareItemView currentView, int navHeight) {
                    // After the expand animation ends, the scroll view moves so the opened row
                    // comes into view.
                    scrollToItem(currentView, navHeight);

                }
            });
            if (infoItems != null) {
                itemView.setLeftData(infoItems.get(i * 2));
                if (i * 2 + 1 <= infoItems.size() - 1) {
                    itemView.setRightData(infoItems.get(i * 2 + 1));
                }
            }
            itemContainer.addView(itemView);
        }
    }

    /**
     * Same row layout and listener logic as buildInfoItems, over heartItems, with counter digit
     * '2'.
     */
    private void buildHeartItems() {
        // 设置数据失败
        if (heartItems == null) {
            return;
        }
        itemContainer.removeAllViews();
        int size = 0;
        if (heartItems.size() % 2 == 0) {
            size = heartItems.size() / 2;
        } else {
            size = heartItems.size() / 2 + 1;
        }
        for (int i = 0; i < size; i++) {
            final ShareItemView itemView = (ShareItemView) LayoutInflater.from(HeartShareActivity.this).inflate(R.layout.layout_share_item, null);
            itemView.setOnUpdateListener(new ShareItemView.ItemListener() {
                @Override
                public void onUpdate(ShareItemView currentItemView, View v, boolean isLeft) {
                    if (sharing) {
                        return;
                    }
                    fillItemChart(currentItemView, isLeft);
                    int count  = 1;
                    if (isLeft) {
                        count  = shareCounts.get(currentItemView.getLeftData().getSuggest() + '2') + 1;
                        shareCounts.put(currentItemView.getLeftData().getSuggest() + '2',count);
                    } else {
                        count  = shareCounts.get(currentItemView.getRightData().getSuggest() + '2') + 1;
                        shareCounts.put(currentItemView.getRightData().getSuggest() + '2',count);
                    }
                }

                @Override
                public void viewHolder(ShareItemView currentItemView, RelativeLayout rlShareLeft, RelativeLayout rlShareRight) {
                    if (currentItemView.getLeftData() != null) {
                        rlShareLeft.setVisibility(View.VISIBLE);
                        bindItemView(rlShareLeft, currentItemView.getLeftData());
                    } else {
                        rlShareLeft.setVisibility(View.GONE);
                    }
                    if (currentItemView.getRightData() != null) {
                        rlShareRight.setVisibility(View.VISIBLE);
                        bindItemView(rlShareRight, currentItemView.getRightData());
                    } else {
                        rlShareRight.setVisibility(View.GONE);
                    }
                }

                @Override
                public void animation(View view) {
                    closeOtherItems(view);
                }

                @Override
                public void animationEnd(ShareItemView currentView, int navHeight) {
                    scrollToItem(currentView, navHeight);

                }
            });
            if (heartItems != null) {
                itemView.setLeftData(heartItems.get(i * 2));
                if (i * 2 + 1 <= heartItems.size() - 1) {
                    itemView.setRightData(heartItems.get(i * 2 + 1));
                }
            }
            itemContainer.addView(itemView);
        }
    }

    /**
     * Same row layout and listener logic as buildInfoItems, over speedItems, with counter digit
     * '3'; for modes other than 0 to 2 the list is null and the tab button is hidden.
     */
    private void buildSpeedItems() {
        // 设置数据失败
        if (speedItems == null) {
            return;
        }
        itemContainer.removeAllViews();
        int size = 0;
        if (speedItems.size() % 2 == 0) {
            size = speedItems.size() / 2;
        } else {
            size = speedItems.size() / 2 + 1;
        }
        for (int i = 0; i < size; i++) {
            final ShareItemView itemView = (ShareItemView) LayoutInflater.from(HeartShareActivity.this).inflate(R.layout.layout_share_item, null);
            itemView.setOnUpdateListener(new ShareItemView.ItemListener() {
                @Override
                public void onUpdate(ShareItemView currentItemView, View v, boolean isLeft) {
                    if (sharing) {
                        return;
                    }
                    fillItemChart(currentItemView, isLeft);
                    int count = 1;
                    if (isLeft) {
                        count = shareCounts.get(currentItemView.getLeftData().getSuggest() + '3') + 1;
                        shareCounts.put(currentItemView.getLeftData().getSuggest() + '3',count);
                    } else {
                        count = shareCounts.get(currentItemView.getRightData().getSuggest() + '3') + 1;
                        shareCounts.put(currentItemView.getRightData().getSuggest() + '3',count);
                    }
                }

                @Override
                public void viewHolder(ShareItemView currentItemView, RelativeLayout rlShareLeft, RelativeLayout rlShareRight) {
                    if (currentItemView.getLeftData() != null) {
                        rlShareLeft.setVisibility(View.VISIBLE);
                        bindItemView(rlShareLeft, currentItemView.getLeftData());
                    } else {
                        rlShareLeft.setVisibility(View.GONE);
                    }
                    if (currentItemView.getRightData() != null) {
                        rlShareRight.setVisibility(View.VISIBLE);
                        bindItemView(rlShareRight, currentItemView.getRightData());
                    } else {
                        rlShareRight.setVisibility(View.GONE);
                    }
                }

                @Override
                public void animation(View view) {
                    closeOtherItems(view);
                }

                @Override
                public void animationEnd(ShareItemView currentView, int navHeight) {
                    scrollToItem(currentView, navHeight);

                }
            });
            if (speedItems != null) {
                itemView.setLeftData(speedItems.get(i * 2));
                if (i * 2 + 1 <= speedItems.size() - 1) {
                    itemView.setRightData(speedItems.get(i * 2 + 1));
                }
            }
            itemContainer.addView(itemView);
        }
    }

    /**
     * Scrolls towards the expanded row: the target is the height of the first two children of the
     * scroll view's root plus the row index times 125 dp, capped at the scroll view's own height.
     * Example: 400 px above the list, 125 dp = 375 px at density 3 and index 2 give 1150 px,
     * reduced to the scroll view height if that is smaller.
     */
    private void scrollToItem(final ShareItemView currentView, int navHeight) {
        LinearLayout root = (LinearLayout) scrollView.getChildAt(0);
        int mapHeight = root.getChildAt(0).getHeight() + root.getChildAt(1).getHeight();
        int itemHieght = DensityUtils.dip2px(this, 125);
        LinearLayout container = (LinearLayout) root.getChildAt(2);
        for (int i = 0; i < container.getChildCount(); i++) {
            View item = container.getChildAt(i);
            if (item.equals(currentView)) {
                int scrollY = mapHeight + i * itemHieght;
                if (scrollY > scrollView.getHeight()) {
                    scrollY = scrollView.getHeight();
                }
                scrollView.smoothScrollTo(0, scrollY);

            }
        }
    }

    /**
     * Collapses every open row except the given one at once, with no animation, by setting its
     * bottom view's height to 0, requesting layout and clearing its open flag.
     */
    private void closeOtherItems(View currentView) {
        int count = itemContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            ShareItemView itemView = (ShareItemView) itemContainer.getChildAt(i);
            if (itemView.isOpen() && !currentView.equals(itemView)) {
                itemView.getBottomView().getLayoutParams().height = 0;
                itemView.requestLayout();
                itemView.setOpen(false);
            }
        }
    }


    /**
     * The map view has to be resumed with the activity so it resumes rendering.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();


    }

    /**
     * Besides pausing the map, when the activity is finishing it detaches the SportDataHelper
     * listener and drops the click listener, the rows and the card lists; the build methods return
     * early once the lists are null.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        if (isFinishing()) {
            SportDataHelper.getInstance().setOnRefrshSportData(null);
            clickListener = null;
            itemContainer.removeAllViews();
            infoItems = null;
            heartItems = null;
            speedItems = null;

        }
    }

    /**
     * Lets the map view save its own state into the same bundle that onCreate later passes back to
     * mapView.onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);

    }


    /**
     * Fetches the AMap controller and its UI settings once, then applies the settings on every
     * call: no scale bar, no location button, the location layer on with type 2, scroll and zoom
     * gestures on, no zoom buttons, logo position 1.
     */
    private void initMap() {
        if (aMap == null) {

            //初始化地图
            aMap = mapView.getMap();
            //初始化地图控制器对象
            uiSettings = aMap.getUiSettings();
        }
        //设置是否显示比例尺
        uiSettings.setScaleControlsEnabled(false);
        //设置是否显示定位按钮
        uiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(2);
        uiSettings.setScrollGesturesEnabled(true);
        // 放大地图的手势设置
        uiSettings.setZoomGesturesEnabled(true);
        // 缩放控件
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoPosition(1);

    }

    /**
     * After the map is torn down, writes all expansion counters as "key value:" pairs in one log
     * entry, e.g. a key ending in '1' opened twice adds "key 2:". The log code depends on
     * fromHistory, and the pairs follow HashMap order, which is unspecified.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        aMap = null;
        uiSettings = null;
        StringBuffer buffer = new StringBuffer();
        Iterator iterator = shareCounts.entrySet().iterator();
        while(iterator.hasNext()){
            Map.Entry entry = (Map.Entry) iterator.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            buffer.append(key + " " + value + ":");
        }
        if (fromHistory) {
            saveLog("22414",buffer.toString());
        }else {
            saveLog("22424",buffer.toString());
        }
    }

    /**
     * Posts the user id from preferences, the workout mode and its excode to the core.fill
     * endpoint, using request code 140 and the base URL from the app.server.url system property or
     * its default. Success parses the body into avgData before parseData; failure passes null so
     * the cards are built without records.
     */
    private void requestAvgData() {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("uid", String.valueOf(SpUtils.getInt(this, "userIDforEAR")));
        maps.put("mode", String.valueOf(sportData.getMode()));
        maps.put("excode", sportData.getExcode());
        NetworkRequest.getInstance().requestByPost(System.getProperty("app.server.url", "http://api.vendor.example") + "/core.fill", maps, 140, new RequestCallback() {
            @Override
            public void requestSuccess(String content) {
                avgData = DataParser.getInstance().parserAvgData(content);
                parseData(avgData);


            }

            @Override
            public void requestError() {
                parseData(null);
            }
        });
    }

    /**
     * Turns sportData and the server statistics into the map and the card lists: it sets map
     * visibility, seeds the expansion counters, writes the map caption, parses the route, draws
     * it, then calls the add*Item methods in a fixed order. Each adder appends, so this call order
     * is the card order on every tab.
     */
    private void bindAvgData(Map<String, Object> maxData) {
        // No route points, or mode 3 or 4, collapses the map to zero height and hides it;
        // otherwise the map is 305 dp tall.
        if (sportData.getPoints() == null || sportData.getPoints().size() < 1) {
            mapContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            mapContainer.setVisibility(View.GONE);
            mapVisible = false;
        } else if (sportData.getMode() == 3||sportData.getMode()==4) {
            mapContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            mapContainer.setVisibility(View.GONE);
            mapVisible = false;
        } else {
            mapContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 305)));
            mapContainer.setVisibility(View.VISIBLE);
            mapVisible = true;
        }
        // Seed a zero counter for every card label on every tab: info has six cards, heart four
        // and speed three. The onUpdate handlers unbox these values, so a label missing here
        // cannot be counted.
        shareCounts.put(HeartShareActivity.this.getString(R.string.share_distance) + '1',0);
        shareCounts.put(HeartShareActivity.this.getString(R.string.share_time) + '1',0);
        shareCounts.put(HeartShareActivity.this.getString(R.string.share_heartrate) + '1',0);
        shareCounts.put(HeartShareActivity.this.getString(R.string.share_calr) + '1',0);
        shareCounts.put(HeartShareActivity.this.getString(R.string.share_speedrate) + '1',0);
        shareCounts.put(HeartShareActivity.this.getString(R.string.share_maxvo2) + '1',0);

        shareCounts.put(HeartShareActivity.this.getString(R.string.share_heartrate) + '2',0);
        shareCounts.put(HeartShareActivity.this.getString(R.string.heart_rate_area) + '2',0);
        shareCounts.put(HeartShareActivity.this.getString(R.string.share_calr) + '2',0);
        shareCounts.put(HeartShareActivity.this.getString(R.string.share_maxvo2) + '2',0);

        shareCounts.put(HeartShareActivity.this.getString(R.string.share_speedrate) + '3',0);
        shareCounts.put(HeartShareActivity.this.getString(R.string.avg_speed) + '3',0);
        shareCounts.put(HeartShareActivity.this.getString(R.string.share_rhythm) + '3',0);

        // The start date is a string of epoch milliseconds; Long.valueOf throws if it is not
        // numeric.
        long time = Long.valueOf(sportData.getStartDate());
        String date = DateUtils.getFormatDate(new Date(time), "yyyy-MM-dd HH:mm");
        // Only modes 0, 1 and 2 get a caption; for other modes the map, and so the caption, is
        // hidden anyway.
        if (sportData.getMode() == 0) {
            tvShareMapTime.setText(HeartShareActivity.this.getString(R.string.map_walk) + " " + date);

        } else if (sportData.getMode() == 1) {
            tvShareMapTime.setText(HeartShareActivity.this.getString(R.string.map_run) + " " + date);

        } else if (sportData.getMode() == 2) {
            tvShareMapTime.setText(HeartShareActivity.this.getString(R.string.map_biyckey) + " " + date);

        }
        infoItems = new ArrayList<>();
        heartItems = new ArrayList<>();
        int mode = sportData.getMode();
        // The speed tab exists only for modes 0, 1 and 2; otherwise its button is hidden and
        // speedItems stays null.
        if (mode == 0 || mode == 1 || mode == 2) {
            speedItems = new ArrayList<>();
        } else {
            btnSpeed.setVisibility(View.GONE);
        }
        ArrayList<String> pointsStr = sportData.getPoints();

        ArrayList<Integer> seconds = null;
        ArrayList<Float> speeds = null;
        // Each route point is a comma-separated string of longitude, latitude, speed and seconds,
        // in that order. Example: "120.1,30.2,2.5,60" yields lat 30.2, lng 120.1, speed 2.5 and
        // second 60. The speeds and seconds built here feed the distance, pace and speed cards.
        if (pointsStr != null && pointsStr.size() >= 1) {
            ArrayList<Double> lats = new ArrayList<>();
            ArrayList<Double> lngs = new ArrayList<>();
            speeds = new ArrayList<>();
            seconds = new ArrayList<>();
            for (int i = 0; i < pointsStr.size(); i++) {
                String[] str = pointsStr.get(i).split(",");
                Double lat = Double.parseDouble(str[1]);
                Double lng = Double.parseDouble(str[0]);
                Float speed = Float.parseFloat(str[2]);
                int second = Integer.parseInt(str[3]);
                lats.add(lat);
                lngs.add(lng);
                speeds.add(speed);
                seconds.add(second);
            }
            drawRoute(lats, lngs, speeds, seconds);
        }
        // Distance and pace cards are added only for modes 0, 1 and 2.
        if (mode == 0 || mode == 1 || mode == 2) {
            addDistanceItem(sportData, seconds, maxData);
        }
        addDurationItem(sportData, maxData);
        addHeartRateItem(sportData, maxData);
        addHeartAreaItem(sportData, maxData);
        addCalorieItem(sportData, maxData);

        if (mode == 0 || mode == 1 || mode == 2) {
            addPaceItem(sportData, maxData, speeds);
        }
        // The speed and step-rate adders are called for every mode but return at once when
        // speedItems is null.
        addVo2Item(sportData, maxData);
        addSpeedItem(sportData, maxData, speeds, seconds);
        addStepRateItem(sportData, maxData);
    }

    /**
     * 添加地图路径
     *
     * @param lats
     * @param lngs
     * @param speeds
     * @param second
     */
    private void drawRoute(ArrayList<Double> lats, ArrayList<Double> lngs, ArrayList<Float> speeds, ArrayList<Integer> second) {
        // Draws the route as a 15 px gradient polyline coloured per point by speed zone, adds
        // start and end markers, centres the camera on the middle of the bounding box at zoom 16,
        // and lays a translucent polygon over the map. bindAvgData calls it only with at least one
        // point, which Collections.max and min need.
        PolylineOptions options = new PolylineOptions();
        options.width(15);
        // The point lists go through MapLocationManager.dealwithPoints before the bounds, markers
        // and colours are taken from them.
        MapLocationManager.getInstance().dealwithPoints(lats, lngs, speeds);
        double maxlatitude = Collections.max(lats); // 纬度
        double minlatitude = Collections.min(lats);
        double maxlongitude = Collections.max(lngs); // 经度
        double minlongitude = Collections.min(lngs);
        // Midpoint of the bounding box, e.g. latitudes 30.0 to 30.2 give 30.1.
        double latitude = minlatitude + (maxlatitude - minlatitude) / 2;
        double longitude = minlongitude + (maxlongitude - minlongitude) / 2;

        // 设置中心点和缩放比例
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
        // The zoom level is fixed at 16 whatever the route's extent.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

        List<Integer> colorValues = new ArrayList<Integer>();
        // The pace text under the map comes from the fastest and slowest point speeds.
        showPaceText(Collections.max(speeds), Collections.min(speeds));

        // 绘制起点
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.mipmap.heart_map_start);
        //定义Maker坐标点
        LatLng point = new LatLng(lats.get(0), lngs.get(0));
        //在地图上添加Marker，并显示
        MarkerOptions markerOption = new MarkerOptions().position(point)
                .draggable(true).icon(bitmapDescriptor).setFlat(true)
                .anchor(0.5f, 0.5f);
        // Start marker at the first point, centred on it by the 0.5 anchor.
        aMap.addMarker(markerOption);


        // 绘制终点
        BitmapDescriptor end = BitmapDescriptorFactory
                .fromResource(R.mipmap.heart_map_end);
        //定义Maker坐标点
        LatLng pointend = new LatLng(lats.get(lats.size() - 1), lngs.get(lngs.size() - 1));
        //在地图上添加Marker，并显示
        MarkerOptions endoption = new MarkerOptions().position(pointend)
                .draggable(true).icon(end).setFlat(true)
                .anchor(0.5f, 0.5f);
        // End marker at the last point, centred the same way.
        aMap.addMarker(endoption);

        // One colour per vertex, so colorValues has exactly as many entries as the polyline has
        // points.
        for (int i = 0; i < lats.size(); i++) {
            options.add(new LatLng(lats.get(i), lngs.get(i)));
            // A vertex without a speed entry gets the slow colour.
            if (i > speeds.size() - 1) {
                colorValues.add(zoneColors[0]);
            } else {
                if (speeds.get(i) < lowZoneThreshold) { // 缓慢
                    colorValues.add(zoneColors[0]);
                } else if (speeds.get(i) < highZoneThreshold) { // 中速
                    colorValues.add(zoneColors[1]);
                } else { // 快
                    colorValues.add(zoneColors[2]);
                }

            }
        }

        // 按速度设置每个点的颜色
        options.colorValues(colorValues);
        // 使用渐变线
        options.useGradient(true);

        aMap.addPolyline(options);
        // The polygon covers the fixed rectangle from buildMapMask with a fill of alpha 50,
        // dimming the base map under the drawn route.
        PolygonOptions polygonOptions = new PolygonOptions()
                .addAll(buildMapMask(new LatLng(latitude, longitude), 10, 10))
                .fillColor(Color.argb(50, 1, 1, 1)).strokeColor(Color.argb(50, 1, 1, 1))
                .strokeWidth(1);
        aMap.addPolygon(polygonOptions);

    }

    /**
     * 最大、最小配速文本处理
     *
     * @param maxSpeed
     * @param minSpeed
     */
    private void showPaceText(float maxSpeed, float minSpeed) {

        // Turns speeds into seconds per kilometre as 1 / speed * 1000 and formats them as m'ss''.
        // Example: a top speed of 4 gives 250 s, shown as 4'10''; 245 s would show as 4'5'' since
        // seconds are not padded. A speed of 0 shows -'--''.
        int maxSeconds = 0;
        if (maxSpeed != 0) {
            maxSeconds = (int) (1f / maxSpeed * 1000);
        }
        int minSeconds = 0;
        if (minSpeed != 0) {
            minSeconds = (int) (1f / minSpeed * 1000);
        }
        String fastPaceText = 0 == maxSeconds ? "-'--''" : getString(R.string.fast) + (maxSeconds / 60) % 60 + "'" + maxSeconds % 60 + "''";
        String slowPaceText = 0 == minSeconds ? "-'--''" : getString(R.string.slow) + (minSeconds / 60) % 60 + "'" + minSeconds % 60 + "''";
        // The pace bar is hidden for locales without "zh_", matching the share icon test in
        // onCreate.
        if (!LanguageUtils.getInstance().getLanager(this).contains("zh_")) {
            speedProgressView.setVisibility(View.GONE);
        } else {
            speedProgressView.setShowString(fastPaceText, slowPaceText);
        }

    }

    /**
     * 构建地图蒙版
     *
     * @param center
     * @param latitude
     * @param longitude
     * @return
     */
    private List<LatLng> buildMapMask(LatLng center, double latitude, double longitude) {
        // Returns a fixed rectangle of ±89° latitude by ±179° longitude.
        return Arrays.asList(new LatLng(-89, -179), new LatLng(
                        -89, 179), new LatLng(89, 179),
                new LatLng(89, -179));
    }

    private int distanceLevel(double startLat, double startLng, double endLat, double endLng) {
        int distance = (int) AMapUtils.calculateLineDistance(new LatLng(startLat, startLng), new LatLng(endLat, endLng));
        int level = 0;
        for (int i = 1; i < distanceSteps.length; i++) {
            if (distance > distanceSteps[i - 1] && distance < distanceSteps[i]) {
                if (i < 0) {
                    level = 0;
                } else if (i > distanceSteps.length) {
                    level = distanceSteps.length;
                } else {
                    level = i;
                }
            }
        }
        if (level==0){
            level=distanceSteps.length;
        }
        level=distanceSteps.length-level;
        return level;
    }

    /**
     * Builds the step-rate card, type 8, for the speed tab: x is index times 10, y the raw step
     * rates, and the number their integer mean. Example: rates 150, 160 and 171 sum to 481 and
     * show 160. The score compares that mean with KEY_AVG_STEPPACE unless the record is -1.
     */
    private void addStepRateItem(CaratProDataBean sportData, Map<String, Object> maxData) {

        if (speedItems == null) {
            return;
        }
        ScoreBean stepItem = new ScoreBean();
        ArrayList<Integer> stepRates = sportData.getStepRates();
        ArrayList<Integer> val2 = new ArrayList<Integer>();
        int avg1 = 0;
        for (int i = 0; i < stepRates.size(); i++) {
            val2.add(i * 10);
            avg1 += stepRates.get(i);
        }
        if (stepRates.size() != 0) {
            avg1 = avg1 / stepRates.size();
        }
        stepItem.setX(val2);
        stepItem.setY(stepRates);
        stepItem.setNum(String.valueOf(avg1));
        stepItem.setIcon(R.mipmap.share_speedrate);
        stepItem.setSuggest(getString(R.string.share_rhythm));
        if (maxData != null) {
            int maxNum = (int) maxData.get(KEY_AVG_STEPPACE);
            if (maxNum != (invalidValue)) {
                // A mean above the record gets share_assist, otherwise share_despise; bindItemView
                // colours the record text by which of the two icons is set.
                if (avg1 > maxNum) {
                    stepItem.setScore(R.mipmap.share_assist);
                } else {
                    stepItem.setScore(R.mipmap.share_despise);
                }
                // Locales without "zh_" get a space between the record label and the number.
                if (!LanguageUtils.getInstance().getLanager(this).contains("zh_")) {
                    stepItem.setScoreNum(getString(R.string.share_record) + " " + maxNum);
                } else {
                    stepItem.setScoreNum(getString(R.string.share_record) + maxNum);

                }
            } else {
                stepItem.setScoreNum(null);
            }
        } else {
            stepItem.setScoreNum(null);
        }
        stepItem.setType(8);
        speedItems.add(stepItem);
    }


    // 添加速度
    private void addSpeedItem(CaratProDataBean sportData, Map<String, Object> maxData, ArrayList<Float> speedPs, ArrayList<Integer> seconds) {
        // Average-speed card, type 7, for the speed tab. Without route speeds it converts each sps
        // sample through SportDataHelper.getSpeed with x = index times 2; with route speeds it
        // plots them against their seconds and multiplies only the mean by 3.6, from m/s to km/h.
        // Example: route speeds 2 and 3 give a mean of 2.5, shown as 9.
        if (speedItems == null) {
            return;
        }
        ScoreBean speedItem = new ScoreBean();
        ArrayList<Float> val1 = new ArrayList<>();
        ArrayList<Integer> val2 = new ArrayList<>();
        float avg = 0;

        if (speedPs == null) {
            ArrayList<Integer> sps = sportData.getSps();
            for (int i = 0; i < sps.size(); i++) {
                float speed = SportDataHelper.getInstance().getSpeed(sps.get(i));
                avg += speed;
                val1.add(speed);
                val2.add(i * 2);
            }
            if (sps.size() != 0) {
                avg = avg / sps.size();
            }
        } else {
            for (int i = 0; i < speedPs.size(); i++) {
                float speed = speedPs.get(i);
                avg += speed;
                val1.add(speed);
                // seconds lines up with speedPs because bindAvgData fills both in the same route
                // loop.
                val2.add(seconds.get(i));

            }
            if (speedPs.size() != 0) {
                avg = avg / speedPs.size();
                avg = avg * 3.6f;
            }

        }
        speedItem.setX(val2);
        speedItem.setY(val1);
        // "#.##" keeps at most two decimals and drops trailing zeros: 9.0 prints as 9 and 9.456 as
        // 9.46.
        DecimalFormat decimalFormat = new DecimalFormat("#.##");//格式化小数，最多保留两位
        speedItem.setNum(String.valueOf(decimalFormat.format(avg)));
        speedItem.setIcon(R.mipmap.share_avg_speed);
        speedItem.setSuggest(getString(R.string.avg_speed));
        if (maxData != null) {
            int speed = (int) maxData.get(KEY_AVG_SPEED);
            if (speed != invalidValue) {
                // The record is also scaled by 3.6 and truncated to int before the comparison,
                // e.g. 3 becomes 10 (10.8 cut).
                int maxSpeed = (int) (speed * 3.6f);
                if (maxSpeed < avg) {
                    speedItem.setScore(R.mipmap.share_assist);
                } else {
                    speedItem.setScore(R.mipmap.share_despise);
                }
                if (!LanguageUtils.getInstance().getLanager(this).contains("zh_")) {
                    speedItem.setScoreNum(getString(R.string.share_record) + " " + String.valueOf(maxSpeed));
                } else {
                    speedItem.setScoreNum(getString(R.string.share_record) + String.valueOf(maxSpeed));
                }
            } else {
                speedItem.setScoreNum(null);
            }
        }
        speedItem.setType(7);
        speedItems.add(speedItem);
    }

    // 添加心率区间
    private void addHeartAreaItem(CaratProDataBean sportData, Map<String, Object> maxData) {
        // Heart-zone card, type 6, for the heart tab: each heart-rate sample becomes a reserve
        // ratio (hr - rest) / (max - rest) snapped by heartZoneRatio for the pie in drawZonePie,
        // and the average's ratio names the zone shown as the card's number.
        UserProfile hearInfor = HealthInfoManager.getInstance().getHearInfor();
        // Maximum heart rate is the stored setting or, when that is 0, estimated from the birth
        // date as 192 - 0.007 * age²; age 30 gives 192 - 6.3 = 185 after truncation. If parsing
        // fails, max stays 0.
        int max = SpUtils.getInt(this,"max_heart_rate");
        if (max==0){
            String birth = hearInfor.getBirth();
            try {
                Date date = DateUtils.parse(birth);
                int age = DateUtils.getAge(date);
                max = (int) (192 - Math.pow(age, 2) * 0.007f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Resting heart rate is the stored value or, when that is 0, 65 for getSex() == 2 and 60
        // otherwise.
        int min = SpUtils.getInt(this,"static_heart_rate");
        if (min==0){
            if (hearInfor.getSex()==2){
                min=65;
            }else {
                min=60;
            }
        }

        ArrayList<Integer> hrs = sportData.getHrs();
        ArrayList<Float> values = new ArrayList<>();
        for (int i = 0; i < hrs.size(); i++) {
            // Example: hr 150 with rest 60 and max 185 gives 90 / 125 = 0.72, snapped to 0.75.
            float ratio = (hrs.get(i) - min) * 1.0f / (max - min);
            values.add(heartZoneRatio(ratio));
        }

        ScoreBean heartAreaItem = new ScoreBean();
        heartAreaItem.setY(values);

        // A negative ratio, meaning an average below resting, is shown as the lowest zone through
        // 0.5.
        float avgHRRatio = (sportData.getAvgHeartRate() - min) * 1.0f / (max - min);
        if (avgHRRatio < 0) {
            avgHRRatio = 0.5f;
        }
        heartAreaItem.setNum(heartZoneText(avgHRRatio));
        heartAreaItem.setIcon(R.mipmap.share_heartrate_area);
        heartAreaItem.setSuggest(getString(R.string.heart_rate_area));
        heartAreaItem.setType(6);
        heartItems.add(heartAreaItem);
    }

    /**
     * Zone names by reserve ratio: below 0.6, 0.7, 0.8 and 0.9, and above that the top zone;
     * drawZonePie counts with the same bounds.
     */
    private String heartZoneText(float value) {
        if (value < 0.6f) {
            return getString(R.string.share_hotbody);
        } else if (value < 0.7f) {
            return getString(R.string.share_fat_burning);
        } else if (value < 0.8f) {
            return getString(R.string.share_having_oxygen);
        } else if (value < 0.9f) {
            return getString(R.string.share_no_oxygen);
        } else {
            return getString(R.string.share_severe);
        }
    }

    /**
     * VO2 card, type 5, added as the same object to both the info and heart tabs. Samples are
     * stored in tenths and divided by 10, and the number is their mean formatted "#.0", so 0.5
     * prints as .5. The grade from getVo2Score sets shareText, with poor and fair both mapped to
     * share_fair.
     */
    private void addVo2Item(CaratProDataBean sportData, Map<String, Object> maxData) {
        ScoreBean vo2MaxItem = new ScoreBean();
        ArrayList<Integer> vo2 = sportData.getVo2s();
        ArrayList<Integer> val2 = new ArrayList<Integer>();
        List<Float> val1 = new ArrayList<>();
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        for (int i = 0; i < vo2.size(); i++) {
            val2.add(i);
            val1.add(vo2.get(i) / 10f);
        }
        vo2MaxItem.setX(val2);
        vo2MaxItem.setY(val1);

        float avg = 0;
        for (int i = 0; i < val1.size(); i++) {
            avg = avg + val1.get(i);
        }
        avg = avg / val1.size();
        vo2MaxItem.setNum(decimalFormat.format(avg));
        String score = SportDataHelper.getInstance().getVo2Score(this, avg);
        if (getString(R.string.heart_vo2_poor).equals(score)) {
            shareText = getString(R.string.share_fair);
        } else if (getString(R.string.heart_vo2_fair).equals(score)) {
            shareText = getString(R.string.share_fair);
        } else if (getString(R.string.heart_vo2_average).equals(score)) {
            shareText = getString(R.string.share_average);
        } else if (getString(R.string.heart_vo2_good).equals(score)) {
            shareText = getString(R.string.share_good);
        } else if (getString(R.string.heart_vo2_excellent).equals(score)) {
            shareText = getString(R.string.share_excellent);
        }
        vo2MaxItem.setIcon(R.mipmap.share_vo2);
        vo2MaxItem.setSuggest(getString(R.string.share_maxvo2));
        vo2MaxItem.setType(5);
        infoItems.add(vo2MaxItem);
        heartItems.add(vo2MaxItem);
    }

    /**
     * Pace card, type 4, for the info and speed tabs: x is cumulative distance in km from dis1s, y
     * the pace in whole minutes per km, and the number the mean pace in seconds as m'ss''. Speed
     * samples beyond the distance list's length are dropped.
     */
    private void addPaceItem(CaratProDataBean sportData, Map<String, Object> maxData, ArrayList<Float> speedPs) {
        ScoreBean paceItem = new ScoreBean();
        ArrayList<Integer> dis1s = sportData.getDis1s();
        ArrayList<Float> distances = new ArrayList<>();
        int avg = 0;
        for (int i = 0; i < dis1s.size(); i++) {
            // When the last of at least two distance samples is 0, the previous value is added
            // before it, so the list grows by one: [500, 1000, 0] becomes 0.5, 1.0, 1.0, 0.0.
            if ((i == dis1s.size() - 1) && dis1s.size() > 1 && dis1s.get(i) == 0) {
                distances.add(dis1s.get(i - 1) / 1000f);
            }
            distances.add(dis1s.get(i) / 1000f);
        }
        ArrayList<Integer> val1 = new ArrayList<>();
        ArrayList<Float> val2 = new ArrayList<>();
        ArrayList<Integer> paces = sportData.getSps();
        int total = 0;
        if (speedPs == null) {
            // 速度
            for (int i = 0; i < paces.size() / 10; i++) {
                if (i >= distances.size()) {
                    break;
                }
                double speed = SportDataHelper.getInstance().getSpeed(paces.get(i * 10));
                int pp;
                if (speed != 0) {
                    pp = SportDataHelper.getInstance().getPace(speed);
                } else {
                    pp = 0;
                }
                total += pp;
                val1.add(pp / 60);
                val2.add(distances.get(i));
            }
        } else {
            for (int i = 0; i < speedPs.size(); i++) {
                if (i >= distances.size()) {
                    break;
                }
                double speed = speedPs.get(i);
                int pp;
                if (speed != 0) {
                    // Route speeds in m/s become seconds per km as 1000 / speed, e.g. 2.5 m/s
                    // gives 400 s, plotted as 6 because y holds whole minutes.
                    pp = (int) (1000 / speed);
                } else {
                    pp = 0;
                }
                total += pp;
                val1.add(pp / 60);
                val2.add(distances.get(i));
            }

        }


        if (val1.size() != 0) {
            // Integer mean in seconds; paces of 400 and 330 give 365, shown as 6'5''.
            avg = total / val1.size();
        }
        paceItem.setX(val2);
        paceItem.setY(val1);
        if (avg == 0) {
            paceItem.setNum("-'--''");
        } else {
            paceItem.setNum(avg / 60 % 60 + "'" + avg % 60 + "''");
        }
        paceItem.setIcon(R.mipmap.share_pace);
        paceItem.setSuggest(getString(R.string.share_speedrate));

        if (maxData != null) {
            // The record is read from KEY_AVG_SPEED, scaled by 3.6 and turned into seconds per km
            // by getPace; share_assist is chosen when the mean pace in seconds is larger than
            // that.
            int pace = (int) maxData.get(KEY_AVG_SPEED);
            if (pace != invalidValue) {
                pace = SportDataHelper.getInstance().getPace(pace * 3.6f);
                int max = pace / 60 % 60;
                int min = pace % 60;
                if (avg > pace) {
                    paceItem.setScore(R.mipmap.share_assist);
                } else {
                    paceItem.setScore(R.mipmap.share_despise);
                }
                if (!LanguageUtils.getInstance().getLanager(this).contains("zh_")) {
                    paceItem.setScoreNum(getString(R.string.share_record) + " " + max + "'" + min + "''");
                } else {
                    paceItem.setScoreNum(getString(R.string.share_record) + max + "'" + min + "''");
                }

            } else {
                paceItem.setScoreNum(null);
            }
        }
        paceItem.setType(4);
        infoItems.add(paceItem);
        if (speedItems != null) {
            speedItems.add(paceItem);
        }
    }

    /**
     * Calorie card, type 3, for the info and heart tabs: the chart plots the getCalr values
     * against x = index times 10 over the getCals length, and the number is the largest getCals
     * value. The record from KEY_AVG_TOTALCALR is read as Double and divided by 1000 before it is
     * compared with that number.
     */
    private void addCalorieItem(CaratProDataBean sportData, Map<String, Object> maxData) {
        ScoreBean calorieItem = new ScoreBean();
        ArrayList<Integer> kcals = sportData.getCals();
        ArrayList<Integer> cals = sportData.getCalr();
        ArrayList<Integer> val1 = new ArrayList<>();
        for (int i = 0; i < cals.size(); i++) {
            val1.add(cals.get(i));
        }
        float maxNum = 0;
        if (kcals != null && kcals.size() > 0) {
            maxNum = Collections.max(kcals);
        }
        ArrayList<Integer> val2 = new ArrayList<Integer>();
        for (int i = 0; i < kcals.size(); i++) {
            val2.add(i * 10);
        }
        calorieItem.setX(val2);
        calorieItem.setY(val1);
        float cal = 0f;
        if (maxData != null) {
            cal = ((Double) maxData.get(KEY_AVG_TOTALCALR)).floatValue();
        }
        DecimalFormat decimalFormat = new DecimalFormat("#.##");//格式化小数，最多保留两位
        calorieItem.setNum(String.valueOf(decimalFormat.format(maxNum)));
        calorieItem.setIcon(R.mipmap.share_calr);
        calorieItem.setSuggest(getString(R.string.share_calr));
        // Without server data cal stays 0, which is not the -1 sentinel, so this branch runs and
        // sets a null record text.
        if (cal != invalidValue) {
            cal = cal / 1000f;
            if (maxData != null) {
                if (maxNum > cal) {
                    calorieItem.setScore(R.mipmap.share_assist);
                } else {
                    calorieItem.setScore(R.mipmap.share_despise);
                }
            }
            if (maxData == null) {
                calorieItem.setScoreNum(null);
            } else {
                if (!LanguageUtils.getInstance().getLanager(this).contains("zh_")) {
                    calorieItem.setScoreNum(getString(R.string.share_record) + " " + decimalFormat.format(cal));
                } else {
                    calorieItem.setScoreNum(getString(R.string.share_record) + decimalFormat.format(cal));
                }
            }
        } else {
            calorieItem.setScoreNum(null);
        }
        calorieItem.setType(3);
        infoItems.add(calorieItem);
        heartItems.add(calorieItem);
    }

    /**
     * Heart-rate card, type 2, for the info and heart tabs: it plots the raw samples against their
     * index and shows the workout's average, and an average below the server record gets
     * share_assist.
     */
    private void addHeartRateItem(CaratProDataBean sportData, Map<String, Object> maxData) {
        ScoreBean heartRateItem = new ScoreBean();
        ArrayList<Integer> hrs = sportData.getHrs();
        ArrayList<Integer> val2 = new ArrayList<Integer>();
        for (int i = 0; i < hrs.size(); i++) {
            val2.add(i);
        }
        heartRateItem.setX(val2);
        heartRateItem.setY(hrs);
        int num = 0;
        if (maxData != null) {
            num = (int) maxData.get(KEY_AVG_HEARTRATE);
        }
        int avgHrs = sportData.getAvgHeartRate();
        heartRateItem.setNum(String.valueOf(avgHrs));
        heartRateItem.setIcon(R.mipmap.share_heartrate);
        heartRateItem.setSuggest(getString(R.string.share_heartrate));
        // num is 0 without server data, not the -1 sentinel, so this branch runs and the maxData
        // check sets a null record text.
        if (num != invalidValue) {
            if (maxData != null) {
                if (avgHrs < num) {
                    heartRateItem.setScore(R.mipmap.share_assist);
                } else {
                    heartRateItem.setScore(R.mipmap.share_despise);
                }
            }

            if (maxData == null) {
                heartRateItem.setScoreNum(null);
            } else {
                if (!LanguageUtils.getInstance().getLanager(this).contains("zh_")) {
                    heartRateItem.setScoreNum(getString(R.string.share_record) + " " + num);
                } else {
                    heartRateItem.setScoreNum(getString(R.string.share_record) + num);

                }
            }
        } else {
            heartRateItem.setScoreNum(null);
        }
        heartRateItem.setType(2);
        infoItems.add(heartRateItem);
        heartItems.add(heartRateItem);
    }

    /**
     * Duration card, type 1, info tab only; it sets no score icon and fillItemChart has no case
     * for it, so expanding it draws no chart. The record text shows the raw KEY_AVG_DURATION
     * number.
     */
    private void addDurationItem(CaratProDataBean sportData, Map<String, Object> maxData) {
        ScoreBean durationItem = new ScoreBean();
        // The duration string holds milliseconds and is cut to whole seconds for formatTime, e.g.
        // "125500" becomes 125.
        long sDuration = Long.parseLong(sportData.getDuration()) / 1000;
        String showText = SportDataHelper.getInstance().formatTime(sDuration);

        durationItem.setNum(showText);
        durationItem.setIcon(R.mipmap.share_time);

        int num = 0;
        if (maxData != null) {
            num = (int) maxData.get(KEY_AVG_DURATION);
        }
        if (num != invalidValue) {
            if (maxData == null) {
                durationItem.setScoreNum(null);
            } else {
                if (!LanguageUtils.getInstance().getLanager(this).contains("zh_")) {
                    durationItem.setScoreNum(getString(R.string.share_record) + " " + num);
                } else {
                    durationItem.setScoreNum(getString(R.string.share_record) + num);
                }
            }

        }

        durationItem.setSuggest(getString(R.string.share_time));
        durationItem.setType(1);
        infoItems.add(durationItem);
    }

    /**
     * 添加距离
     *
     * @param sportData
     * @param seconds
     */
    private void addDistanceItem(CaratProDataBean sportData, ArrayList<Integer> seconds, Map<String, Object> maxData) {
        // Distance card, type 0, for the info tab: y holds cumulative distances in km, and a
        // trailing 0 after at least one sample is replaced by the previous value before the loop
        // stops, so [500, 1000, 0] gives 0.5, 1.0, 1.0. The number is the total distance in km.
        ScoreBean distanceItem = new ScoreBean();
        ArrayList<Integer> dis1s = sportData.getDis1s();
        ArrayList<Float> distances = new ArrayList<>();
        for (int i = 0; i < dis1s.size(); i++) {
            if ((i == dis1s.size() - 1) && dis1s.size() > 1 && dis1s.get(i) == 0) {
                distances.add(dis1s.get(i - 1) / 1000f);
                break;
            }
            distances.add(dis1s.get(i) / 1000f);
        }
        ArrayList<Integer> val2 = new ArrayList<Integer>();
        if (seconds == null) {
            for (int i = 0; i < distances.size(); i++) {
                val2.add(i * 10);
            }
        } else {
            // With a route, the x values are the route points' seconds; without one they are index
            // times 10.
            val2 = seconds;
        }
        distanceItem.setX(val2);
        distanceItem.setY(distances);
        float dis = 0f;
        if (maxData != null) {
            // The record is read as int, widened to float and divided by 1000 below to get km.
            dis = (int) maxData.get(KEY_AVG_TOTALDISTANCE);
        }

        float totalDis = sportData.getTotalDistance();
        totalDis = totalDis / 1000f;

        DecimalFormat decimalFormat = new DecimalFormat("#.##");//格式化小数，最多保留两位
        distanceItem.setNum(String.valueOf(decimalFormat.format(totalDis)));
        distanceItem.setIcon(R.mipmap.share_distance);
        distanceItem.setSuggest(getString(R.string.share_distance));
        if (dis != invalidValue) {
            dis = dis / 1000f;
            if (maxData != null) {
                if (totalDis > dis) {
                    distanceItem.setScore(R.mipmap.share_assist);
                } else {
                    distanceItem.setScore(R.mipmap.share_despise);
                }
            }
            if (maxData == null) {
                distanceItem.setScoreNum(null);
            } else {
                if (!LanguageUtils.getInstance().getLanager(this).contains("zh_")) {
                    distanceItem.setScoreNum(getString(R.string.share_record) + " " + decimalFormat.format(dis));
                } else {
                    distanceItem.setScoreNum(getString(R.string.share_record) + decimalFormat.format(dis));
                }
            }
        } else {
            distanceItem.setScoreNum(null);
        }
        distanceItem.setType(0);
        infoItems.add(distanceItem);
    }

    /**
     * Draws the chart for the tapped side of a row: it hides both chart views and the axis
     * captions, makes the charts consume all touches, then picks one draw method by the card's
     * type. Type 1 (duration) has no case, so that card shows no chart.
     */
    private void fillItemChart(ShareItemView itemView, final boolean leftTrue) {
        LineChartView shareView = (LineChartView) itemView.findViewById(R.id.linechartview);
        PieChartView pieChartView = (PieChartView) itemView.findViewById(R.id.piechartview);
        LinearLayout llPie = (LinearLayout) itemView.findViewById(R.id.ll_heartheart_area);
        TextView tvY = (TextView) itemView.findViewById(R.id.tv_chart_y);
        TextView tvX = (TextView) itemView.findViewById(R.id.tv_chart_x);
        shareView.setVisibility(View.GONE);
        pieChartView.setVisibility(View.GONE);
        llPie.setVisibility(View.GONE);
        tvX.setVisibility(View.GONE);
        tvY.setVisibility(View.GONE);
        // Returning true consumes every touch, so the chart views do not react to gestures.
        shareView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        pieChartView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        ScoreBean chartData;

        if (leftTrue) {
            chartData = itemView.getLeftData();
        } else {
            chartData = itemView.getRightData();
        }
        switch (chartData.getType()) {
            // 距离
            case 0:
                shareView.setVisibility(View.VISIBLE);
                drawTimeLine(itemView, tvX, tvY, shareView, chartData);
                break;
            // 心率
            case 2:
                shareView.setVisibility(View.VISIBLE);
                drawMaxLine(itemView, tvX, tvY, shareView, chartData);
                break;
            // 消耗
            case 3:
                shareView.setVisibility(View.VISIBLE);
                drawHeartLine(itemView, tvX, tvY, shareView, chartData);
                break;
            // 配速
            case 4:
                shareView.setVisibility(View.VISIBLE);
                drawMinLine(itemView, tvX, tvY, shareView, chartData);
                break;
            // 摄氧量
            case 5:
                shareView.setVisibility(View.VISIBLE);
                drawRedLine(itemView, tvX, tvY, shareView, chartData);
                break;
            // 心率区间
            case 6:
                pieChartView.setVisibility(View.VISIBLE);
                drawZonePie(itemView, llPie, pieChartView, chartData);
                break;
            //速度
            case 7:
                shareView.setVisibility(View.VISIBLE);
                drawSpeedLine(itemView, tvX, tvY, shareView, chartData);
                break;
            //步频
            case 8:
                shareView.setVisibility(View.VISIBLE);
                drawCountLine(itemView, tvX, tvY, shareView, chartData);
                break;
        }
    }

    /**
     * Speed-over-time line in the primary colour with only the peak value labelled; the viewport
     * is fixed from 0 to peak + 5 on y and to the last x + 5, instead of the library's auto fit.
     * Collections.max needs at least one sample.
     */
    private void drawSpeedLine(ShareItemView itemView, TextView tvX, TextView tvY, LineChartView shareView, ScoreBean chartData) {
        List<Integer> val2 = chartData.getX();
        List<Float> val1 = chartData.getY();
        List<Line> lines = new ArrayList<Line>();
        List<PointValue> values = new ArrayList<PointValue>();
        for (int j = 0; j < val1.size(); ++j) {
            values.add(new PointValue(val2.get(j), val1.get(j)));
        }
        Line line = new Line(values);
        line.setColor(getResources().getColor(R.color.colorPrimary));
        line.setShape(chartShape);
        line.setCubic(chartCubic);
        line.setFilled(chartFilled);
        line.setHasLabels(true);
        line.setStrokeWidth(strokeWidth);
        // Only points whose y equals the maximum get a label; with ties, every such point is
        // labelled.
        line.setFormatter(new OnlyValueFormatter(Collections.max(val1)));
        line.setHasLabelsOnlyForSelected(labelsOnlyForSelected);
        line.setHasLines(showLines);
        line.setCubic(true);
        line.setHasPoints(showPoints);
        if (colorPoints) {
            line.setPointColor(getResources().getColor(R.color.colorPrimary));
        }

        lines.add(line);

        LineChartData data = new LineChartData(lines);

        if (showAxes) {
            Axis axisX = new Axis();
            Axis axisY = new Axis().setHasLines(true);
            if (showAxisLabels) {
                tvX.setVisibility(View.VISIBLE);
                tvY.setVisibility(View.VISIBLE);
                tvX.setText(shareAxisLabels[2]);
                tvY.setText(shareAxisLabels[8]);

            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }
        shareView.setLineChartData(data);

        // 关闭自动计算，手动设置Viewport
        shareView.setViewportCalculationEnabled(false);
        // Copies the current maximum viewport and overrides all four edges; a top speed of 4 gives
        // a top edge of 9.
        Viewport v = new Viewport(shareView.getMaximumViewport());
        v.bottom = 0;
        v.top = Collections.max(val1) + 5;
        v.left = 0;
        v.right = Collections.max(val2) + 5;
        shareView.setMaximumViewport(v);
        shareView.setCurrentViewport(v);
    }

    /**
     * Step-rate line; same construction as drawSpeedLine, but with integer y, a headroom of 30
     * above the peak and the y caption at index 10.
     */
    private void drawCountLine(ShareItemView itemView, TextView tvX, TextView tvY, LineChartView shareView, ScoreBean chartData) {
        List<Integer> val2 = chartData.getX();
        List<Integer> val1 = chartData.getY();
        List<Line> lines = new ArrayList<Line>();
        List<PointValue> values = new ArrayList<PointValue>();
        for (int j = 0; j < val1.size(); ++j) {
            values.add(new PointValue(val2.get(j), val1.get(j)));
        }
        Line line = new Line(values);
        line.setColor(getResources().getColor(R.color.colorPrimary));
        line.setShape(chartShape);
        line.setCubic(chartCubic);
        line.setFilled(chartFilled);
        line.setHasLabels(true);
        line.setStrokeWidth(strokeWidth);
        line.setFormatter(new OnlyValueFormatter(Collections.max(val1)));

        line.setHasLabelsOnlyForSelected(labelsOnlyForSelected);
        line.setHasLines(showLines);
        line.setHasPoints(showPoints);
        line.setCubic(true);
        if (colorPoints) {
            line.setPointColor(getResources().getColor(R.color.colorPrimary));
        }

        lines.add(line);
        LineChartData data = new LineChartData(lines);

        if (showAxes) {
            Axis axisX = new Axis();
            Axis axisY = new Axis().setHasLines(true);
            if (showAxisLabels) {
                tvX.setVisibility(View.VISIBLE);
                tvY.setVisibility(View.VISIBLE);
                tvX.setText(shareAxisLabels[2]);
                tvY.setText(shareAxisLabels[10]);
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }
        shareView.setLineChartData(data);

        // 关闭自动计算，手动设置Viewport
        shareView.setViewportCalculationEnabled(false);
        Viewport v = new Viewport(shareView.getMaximumViewport());
        v.bottom = 0;
        v.top = Collections.max(val1) + 30;
        v.left = 0;
        v.right = Collections.max(val2) + 5;
        shareView.setMaximumViewport(v);
        shareView.setCurrentViewport(v);
    }

    /**
     * Counts the snapped zone values into five bands and adds one slice per non-empty band,
     * labelled with its rounded share. Example: 10 samples with 6 in the lowest band and 4 in the
     * next give 60% and 40%. Colours come from ChartUtils.COLORS by slice position, so a band's
     * colour depends on how many bands before it are empty.
     */
    private void drawZonePie(ShareItemView itemView, LinearLayout llPie, PieChartView pieChartView, ScoreBean chartData) {
        List<Float> values = chartData.getY();
        List<SliceValue> pieValues = new ArrayList<>();
        ArrayList<Float> vals = new ArrayList<>();
        ArrayList<String> texts = new ArrayList<>();
        float lowCount = 0;
        float burnCount = 0;
        float oxygenCount = 0;
        float noOxygenCount = 0;
        float severeCount = 0;
        for (int i = 0; i < values.size(); i++) {
            float value = values.get(i);
            if (value < 0.6f) {
                lowCount++;
            } else if (value < 0.7f) {
                burnCount++;
            } else if (value < 0.8f) {
                oxygenCount++;
            } else if (value < 0.9f) {
                noOxygenCount++;
            } else {
                severeCount++;
            }
        }
        if (lowCount != 0) {
            vals.add(lowCount);
            // Math.round on the float share gives whole percents, so labels such as 33%, 33% and
            // 33% need not add up to 100.
            texts.add(Math.round(lowCount / values.size() * 100) + "%");
        }

        if (burnCount != 0) {
            vals.add(burnCount);
            texts.add(Math.round(burnCount / values.size() * 100) + "%");

        }
        if (oxygenCount != 0) {
            vals.add(oxygenCount);
            texts.add(Math.round(oxygenCount / values.size() * 100) + "%");

        }
        if (noOxygenCount != 0) {
            vals.add(noOxygenCount);
            texts.add(Math.round(noOxygenCount / values.size() * 100) + "%");

        }
        if (severeCount != 0) {
            vals.add(severeCount);
            texts.add(Math.round(severeCount / values.size() * 100) + "%");

        }

        for (int i = 0; i < vals.size(); ++i) {
            SliceValue sliceValue = new SliceValue(vals.get(i), ChartUtils.COLORS[i % ChartUtils.COLORS.length]);
            sliceValue.setLabel(texts.get(i));
            pieValues.add(sliceValue);
        }

        PieChartData pieChartData = new PieChartData(pieValues);

        pieChartData.setCenterText1Color(Color.parseColor("#999999"));// 设置字体颜色
        pieChartData.setCenterText1(getString(R.string.heart_eara_persent));// 中心文字
        pieChartData.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
                (int) getResources().getDimension(R.dimen.pie_chart_text1_size)));
        llPie.setVisibility(View.VISIBLE);
        pieChartData.setHasLabels(true);
        pieChartData.setHasLabelsOnlyForSelected(labelsOnlyForSelected);
        pieChartData.setSlicesSpacing(0);
        pieChartView.setCircleFillRatio(0.7f);// 设置环形占比
        pieChartData.setHasLabelsOutside(true);
        pieChartData.setHasCenterCircle(true);

        pieChartView.setPieChartData(pieChartData);
    }

    /**
     * VO2 line in red with the peak labelled, using the tenth-divided values against their index,
     * a headroom of 30 and the y caption at index 5.
     */
    private void drawRedLine(ShareItemView itemView, TextView tvX, TextView tvY, LineChartView shareView, ScoreBean chartData) {
        List<Integer> val2 = chartData.getX();
        List<Float> val1 = chartData.getY();
        List<Line> lines = new ArrayList<Line>();
        List<PointValue> values = new ArrayList<PointValue>();
        for (int j = 0; j < val1.size(); ++j) {
            values.add(new PointValue(val2.get(j), val1.get(j)));
        }
        Line line = new Line(values);
        line.setColor(getResources().getColor(R.color.red));
        line.setShape(chartShape);
        line.setCubic(chartCubic);
        line.setFilled(chartFilled);
        line.setStrokeWidth(strokeWidth);
        line.setFormatter(new OnlyValueFormatter(Collections.max(val1)));
        line.setHasLabels(true);
        line.setCubic(true);
        line.setHasLabelsOnlyForSelected(labelsOnlyForSelected);
        line.setHasLines(showLines);
        line.setHasPoints(showPoints);
        if (colorPoints) {
            line.setPointColor(getResources().getColor(R.color.colorPrimary));
        }

        lines.add(line);
        LineChartData data = new LineChartData(lines);

        if (showAxes) {
            Axis axisX = new Axis();
            Axis axisY = new Axis().setHasLines(true);
            if (showAxisLabels) {
                tvX.setVisibility(View.VISIBLE);
                tvY.setVisibility(View.VISIBLE);
                tvX.setText(shareAxisLabels[2]);
                tvY.setText(shareAxisLabels[5]);

            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }
        shareView.setLineChartData(data);

        // 关闭自动计算，手动设置Viewport
        shareView.setViewportCalculationEnabled(false);
        Viewport v = new Viewport(shareView.getMaximumViewport());
        v.bottom = 0;
        v.top = Collections.max(val1) + 30;
        v.left = 0;
        v.right = Collections.max(val2) + 5;
        shareView.setMaximumViewport(v);
        shareView.setCurrentViewport(v);
    }

    /**
     * Pace line: x is distance in km as floats and y whole minutes per km; only the minimum pace
     * is labelled, the right edge gets just 0.5 km of margin, and the x caption is index 12
     * instead of 2.
     */
    private void drawMinLine(ShareItemView itemView, TextView tvX, TextView tvY, LineChartView shareView, ScoreBean chartData) {
        List<Float> val2 = chartData.getX();
        List<Integer> val1 = chartData.getY();
        List<Line> lines = new ArrayList<Line>();
        List<PointValue> values = new ArrayList<PointValue>();
        for (int j = 0; j < val1.size(); ++j) {
            values.add(new PointValue(val2.get(j), val1.get(j)));
        }
        Line line = new Line(values);
        line.setColor(getResources().getColor(R.color.colorPrimary));
        line.setShape(chartShape);
        line.setCubic(chartCubic);
        line.setFilled(chartFilled);
        line.setHasLabels(true);
        line.setStrokeWidth(strokeWidth);
        line.setFormatter(new OnlyValueFormatter(Collections.min(val1)));
        line.setHasLabelsOnlyForSelected(labelsOnlyForSelected);
        line.setHasLines(showLines);
        line.setCubic(true);
        line.setHasPoints(showPoints);
        if (colorPoints) {
            line.setPointColor(getResources().getColor(R.color.colorPrimary));
        }

        lines.add(line);
        LineChartData data = new LineChartData(lines);

        if (showAxes) {
            Axis axisX = new Axis();
            Axis axisY = new Axis().setHasLines(true);
            if (showAxisLabels) {
                tvX.setVisibility(View.VISIBLE);
                tvY.setVisibility(View.VISIBLE);
                tvX.setText(shareAxisLabels[12]);
                tvY.setText(shareAxisLabels[6]);

            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }
        shareView.setLineChartData(data);

        // 关闭自动计算，手动设置Viewport
        shareView.setViewportCalculationEnabled(false);
        Viewport v = new Viewport(shareView.getMaximumViewport());
        v.bottom = 0;
        v.top = Collections.max(val1) + 5;
        v.left = 0;
        v.right = Collections.max(val2) + 0.5f;
        shareView.setMaximumViewport(v);
        shareView.setCurrentViewport(v);
    }


    /**
     * Calorie line in red with no labels; the top edge sits only 0.02 above the peak and the y
     * caption is index 11.
     */
    private void drawHeartLine(ShareItemView itemView, TextView tvX, TextView tvY, LineChartView shareView, ScoreBean chartData) {
        List<Integer> val2 = chartData.getX();
        List<Float> val1 = chartData.getY();
        List<Line> lines = new ArrayList<Line>();
        List<PointValue> values = new ArrayList<PointValue>();
        for (int j = 0; j < val1.size(); ++j) {
            values.add(new PointValue(val2.get(j), val1.get(j)));
        }
        Line line = new Line(values);
        line.setColor(getResources().getColor(R.color.red));
        line.setShape(chartShape);
        line.setCubic(chartCubic);
        line.setFilled(chartFilled);
        line.setHasLabels(false);
        line.setStrokeWidth(strokeWidth);
        line.setHasLabelsOnlyForSelected(labelsOnlyForSelected);
        line.setHasLines(showLines);
        line.setHasPoints(showPoints);
        line.setCubic(true);
        if (colorPoints) {
            line.setPointColor(getResources().getColor(R.color.colorPrimary));
        }

        lines.add(line);
        LineChartData data = new LineChartData(lines);

        if (showAxes) {
            Axis axisX = new Axis();
            Axis axisY = new Axis().setHasLines(true);
            if (showAxisLabels) {
                tvX.setVisibility(View.VISIBLE);
                tvY.setVisibility(View.VISIBLE);
                tvX.setText(shareAxisLabels[2]);
                tvY.setText(shareAxisLabels[11]);

            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }
        shareView.setLineChartData(data);

        // 关闭自动计算，手动设置Viewport
        shareView.setViewportCalculationEnabled(false);
        Viewport v = new Viewport(shareView.getMaximumViewport());
        v.bottom = 0;
        v.top = Collections.max(val1) + 0.02f;
        v.left = 0;
        v.right = Collections.max(val2) + 5;
        shareView.setMaximumViewport(v);
        shareView.setCurrentViewport(v);
    }

    /**
     * Heart-rate line in red with the peak labelled, a headroom of 30 beats and the y caption at
     * index 0.
     */
    private void drawMaxLine(ShareItemView itemView, TextView tvX, TextView tvY, LineChartView shareView, ScoreBean chartData) {
        List<Integer> val2 = chartData.getX();
        List<Integer> val1 = chartData.getY();
        List<Line> lines = new ArrayList<Line>();
        List<PointValue> values = new ArrayList<PointValue>();
        for (int j = 0; j < val1.size(); ++j) {
            values.add(new PointValue(val2.get(j), val1.get(j)));
        }
        Line line = new Line(values);
        line.setColor(getResources().getColor(R.color.red));
        line.setShape(chartShape);
        line.setCubic(chartCubic);
        line.setFilled(chartFilled);
        line.setStrokeWidth(strokeWidth);
        line.setFormatter(new OnlyValueFormatter(Collections.max(val1)));
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(labelsOnlyForSelected);
        line.setHasLines(showLines);
        line.setHasPoints(showPoints);
        line.setCubic(true);
        if (colorPoints) {
            line.setPointColor(getResources().getColor(R.color.colorPrimary));
        }

        lines.add(line);
        LineChartData data = new LineChartData(lines);
        if (showAxes) {
            Axis axisX = new Axis();
            Axis axisY = new Axis().setHasLines(true);
            if (showAxisLabels) {
                tvX.setVisibility(View.VISIBLE);
                tvY.setVisibility(View.VISIBLE);
                tvX.setText(shareAxisLabels[2]);
                tvY.setText(shareAxisLabels[0]);

            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }
        shareView.setLineChartData(data);

        // 关闭自动计算，手动设置Viewport
        shareView.setViewportCalculationEnabled(false);
        Viewport v = new Viewport(shareView.getMaximumViewport());
        v.bottom = 0;
        v.top = Collections.max(val1) + 30;
        v.left = 0;
        v.right = Collections.max(val2) + 5;
        shareView.setMaximumViewport(v);
        shareView.setCurrentViewport(v);
    }

    /**
     * Fills one half of a row from a card: icon, number, label, score icon and record text. The
     * record text is yellow with share_assist, orange with share_despise, grey when it equals the
     * too-short message, and hidden otherwise, including whenever it is null.
     */
    private void bindItemView(RelativeLayout rl, ScoreBean shareItemData) {
        ImageView ivIcon = (ImageView) rl.findViewById(R.id.iv_share_icon);
        if (shareItemData.getIcon() != 0) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(shareItemData.getIcon());
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        TextView tvNum = (TextView) rl.findViewById(R.id.tv_share_num);
        tvNum.setText(shareItemData.getNum());
        TextView tvUnit = (TextView) rl.findViewById(R.id.tv_share_unit);
        if (shareItemData.getSuggest() != null) {
            tvUnit.setVisibility(View.VISIBLE);
            tvUnit.setText(shareItemData.getSuggest());
        } else {
            tvUnit.setVisibility(View.GONE);
        }
        ImageView ivScore = (ImageView) rl.findViewById(R.id.share_assist);
        if (shareItemData.getScore() != 0) {
            ivScore.setVisibility(View.VISIBLE);
            ivScore.setImageResource(shareItemData.getScore());
        } else {
            ivScore.setVisibility(View.GONE);
        }
        TextView tvScore = (TextView) rl.findViewById(R.id.tv_share_score);
        tvScore.setVisibility(View.VISIBLE);
        if (shareItemData.getScore() == R.mipmap.share_assist && shareItemData.getScoreNum() != null) {
            tvScore.setTextColor(Color.parseColor("#f2c200"));
            tvScore.setText(shareItemData.getScoreNum());

        } else if (shareItemData.getScore() == R.mipmap.share_despise && shareItemData.getScoreNum() != null) {
            tvScore.setTextColor(Color.parseColor("#ff7846"));
            tvScore.setText(shareItemData.getScoreNum());

        } else if (getString(R.string.sport_time_little).equals(shareItemData.getScoreNum())) {
            tvScore.setTextColor(Color.parseColor("#999999"));
            tvScore.setText(shareItemData.getScoreNum());
        } else {
            tvScore.setVisibility(View.GONE);
        }
    }

    /**
     * Distance line without value labels, because showLabels is false; the top edge sits 0.05 km
     * above the peak, and the y caption is index 1.
     */
    private void drawTimeLine(ShareItemView itemView, TextView tvX, TextView tvY, LineChartView shareView, ScoreBean chartData) {
        List<Integer> val2 = chartData.getX();
        List<Float> val1 = chartData.getY();
        List<Line> lines = new ArrayList<Line>();
        List<PointValue> values = new ArrayList<PointValue>();
        for (int j = 0; j < val1.size(); ++j) {
            values.add(new PointValue(val2.get(j), val1.get(j)));
        }
        Line line = new Line(values);
        line.setColor(getResources().getColor(R.color.colorPrimary));
        line.setShape(chartShape);
        line.setCubic(chartCubic);
        line.setFilled(chartFilled);
        line.setHasLabels(showLabels);
        line.setStrokeWidth(strokeWidth);

        line.setHasLabelsOnlyForSelected(labelsOnlyForSelected);
        line.setHasLines(showLines);
        line.setHasPoints(showPoints);
        line.setCubic(true);
        int color = getResources().getColor(R.color.colorPrimary);
        if (colorPoints) {
            line.setPointColor(color);
        }

        lines.add(line);
        LineChartData data = new LineChartData(lines);
        if (showAxes) {
            Axis axisX = new Axis();
            Axis axisY = new Axis().setHasLines(true);
            if (showAxisLabels) {
                tvX.setVisibility(View.VISIBLE);
                tvY.setVisibility(View.VISIBLE);
                tvX.setText(shareAxisLabels[2]);
                tvY.setText(shareAxisLabels[1]);
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }
        shareView.setLineChartData(data);
        // 关闭自动计算，手动设置Viewport
        shareView.setViewportCalculationEnabled(false);
        Viewport v = new Viewport(shareView.getMaximumViewport());
        v.bottom = 0;
        v.top = Collections.max(val1) + 0.05f;
        v.left = 0;
        v.right = Collections.max(val2) + 5;
        shareView.setMaximumViewport(v);
        shareView.setCurrentViewport(v);
    }

    /**
     * 根据View获取Bitmap
     *
     * @param view
     * @return
     */
    public Bitmap getBitmapByView(ScrollView view) {
        // Renders only the card container, not the scroll view passed in, into an ARGB_4444 bitmap
        // as wide as the display and as tall as the sum of its rows' heights, so an expanded row
        // adds its chart. The container needs laid-out rows, because createBitmap requires a
        // positive height.
        int h = 0;
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            h += itemContainer.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(ScreenUtils.getInstance().getDisplayWidth(this), h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        itemContainer.draw(canvas);
        return bitmap;
    }

    /**
     * Opens the share board for the three SHARE_MEDIA targets listed; on a pick it shares
     * screen_cast.png from the screen folder under the app file root, the file compareBitmap
     * wrote, with shareText as the text. The two WEIXIN targets get the image through ShareContent
     * and withExtra, the other through withMedia, and all three report to shareListener.
     */
    private void shareImage( final Bitmap bitmap) {
        ShareAction shareAction = new ShareAction(HeartShareActivity.this)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        String path = FileUtils.getFileRoot() + "screen"
                                + File.separator + "screen_cast.png";
                        File file = new File(path);
                        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            ShareContent content = new ShareContent();
                            content.mMedia = new UMImage(HeartShareActivity.this, file);
                            new ShareAction(HeartShareActivity.this).
                                withText("测试数据仅供观看")
                                    .withExtra(new UMImage(HeartShareActivity.this, file))
                                    .withText(shareText).setPlatform(share_media).setShareContent(content).setCallback(shareListener)
                                    .share();
                        } else {
                            new ShareAction(HeartShareActivity.this)
                                    .withText("测试数据仅供观看")
                                    .withMedia(new UMImage(HeartShareActivity.this, file))
                                    .withText(shareText)
                                    .setPlatform(share_media)
                                    .setCallback(shareListener).share();
                        }
                    }
                });
        shareAction.open();
        // Clearing the flag here unblocks the screen as soon as the board is open; the share
        // itself finishes later through shareListener.
        sharing = false;
    }

    /**
     * The single-argument callback does nothing; the two-argument overload below handles the
     * screenshot.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {

    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {
        // A null screenshot returns without composing an image.
        if (bitmap == null) {
            return;
        }
        compareBitmap(bitmap);
    }

    /**
     * Composes the share image: the map screenshot on top with the caption, icon and pace bar
     * drawn over it, then the card rows, then the QR picture from R.raw.share_sq_code; without a
     * map only the rows and QR. It recycles the parts, then compresses and writes the result on a
     * background task before opening the share board.
     */
    public void compareBitmap(Bitmap bit) {
        final Bitmap bitmap = bit;
        Bitmap item = getBitmapByView(scrollView);
        int margin = DensityUtils.dip2px(this, 10);

        Bitmap qr = BitmapFactory.decodeStream(getResources().openRawResource(R.raw.share_sq_code));
        int height = 0;
        if (bitmap != null) {
            // Total height is the sum of the stacked parts, e.g. 900 px map + 1500 px rows + 300
            // px QR = 2700 px; the width is that of the rows bitmap, the display width.
            height = bitmap.getHeight() + item.getHeight() + qr.getHeight();
        } else {
            height = item.getHeight() + qr.getHeight();
        }
        Bitmap.Config config = item.getConfig();
        final Bitmap[] outBit = {Bitmap.createBitmap(item.getWidth(), height, config)};
        Canvas canvas = new Canvas(outBit[0]);
        Bitmap mapTime = null;
        Bitmap mapIcon = null;
        Bitmap progress = null;
        if (bitmap != null) {
            // Drawing caches give bitmaps of the overlay views as shown on screen; the caches are
            // turned off again after drawing.
            tvShareMapTime.setDrawingCacheEnabled(true);
            mapTime = tvShareMapTime.getDrawingCache();
            ivMapShareIcon.setDrawingCacheEnabled(true);
            mapIcon = ivMapShareIcon.getDrawingCache();
            speedProgressView.setDrawingCacheEnabled(true);
            speedProgressView.buildDrawingCache();
            progress = speedProgressView.getDrawingCache();
            //画 item
            canvas.drawBitmap(item, 0f, bitmap.getHeight(), null);
            //画地图
            canvas.drawBitmap(bitmap, 0f, 0, null);
            //画地图图标
            canvas.drawBitmap(mapIcon, ScreenUtils.getInstance().getDisplayWidth(this) - mapIcon.getWidth() - margin, margin, null);
            //画文字
            canvas.drawBitmap(mapTime, margin, margin, null);
            // The pace bar is pasted 25 dp above the map's bottom edge, and the QR picture below
            // the rows.
            canvas.drawBitmap(progress, 0f, bitmap.getHeight() - DensityUtils.dip2px(this, 25), null);

            canvas.drawBitmap(qr, 0f, item.getHeight() + bitmap.getHeight(), null);
            tvShareMapTime.setDrawingCacheEnabled(false);
            speedProgressView.setDrawingCacheEnabled(false);
            ivMapShareIcon.setDrawingCacheEnabled(false);
        } else {
            canvas.drawBitmap(item, 0f, 0, null);
            canvas.drawBitmap(qr, 0f, item.getHeight(), null);
        }

        outBit[0] = Bitmap.createBitmap(outBit[0], 0, 0, outBit[0].getWidth(), outBit[0].getHeight());
        // Every part is recycled once drawn into outBit, including the map bitmap passed in, so a
        // caller must not reuse that bitmap after this call.
        if (bitmap != null && !bitmap.isRecycled()) {
            // 回收
            bitmap.recycle();
        }
        if (item != null && !item.isRecycled()) {
            // 回收
            item.recycle();
        }
        if (qr != null && !qr.isRecycled()) {
            // 回收
            qr.recycle();
        }
        if (mapTime != null && !mapTime.isRecycled()) {
            mapTime.recycle();
        }
        if (progress != null && !progress.isRecycled()) {
            // 回收
            progress.recycle();
        }
        if (mapIcon != null && !mapIcon.isRecycled()) {
            // 回收
            mapIcon.recycle();
        }

        System.gc();
        // Compression and the file write run off the main thread; outBit is a one-element array so
        // the anonymous task can swap in the compressed bitmap.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // 压缩图片后保存到文件
                outBit[0] = BitmapUtils.comp(outBit[0]);
                FileOutputStream fout = null;
                try {
                    // Creates the screen folder under FileUtils.getFileRoot() if missing;
                    // screen_cast.png is the name shareImage reads back.
                    File temFile = new File(FileUtils.getFileRoot() + "screen");
                    if (!temFile.exists()) {
                        temFile.mkdir();
                    }
                    fout = new FileOutputStream(temFile.getAbsolutePath()
                            + File.separator + "screen_cast.png");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (fout != null) {
                    try {
                        // Written as PNG, which is lossless, so the quality value 80 has no
                        // effect.
                        outBit[0].compress(Bitmap.CompressFormat.PNG, 80, fout);
                        fout.flush();
                        fout.close();
                    } catch (IOException e) {
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // 回收
                if (outBit[0] != null && !outBit[0].isRecycled()) {
                    outBit[0].recycle();
                }
                // Back on the main thread, the overlay is hidden and the share board opens only
                // after the file has been written.
                flShareLoading.setVisibility(View.GONE);
                shareImage(null);
            }
        }.execute();
    }

    /**
     * 确认删除数据
     */
    private void confirmDelete() {
        // Shows a two-button dialog; confirming posts the user id and excode to core.fill with
        // request code 133 and, on success, returns result code 2 with a delete=true extra before
        // finishing. Cancelling only dismisses the dialog.
        DeleteDialogManager.getInstance().enjoyKeep(this, getString(R.string.sportprodelete_title),
                getString(R.string.delete), getString(R.string.sportprodelete_left),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.set_line_net:
                                flShareLoading.setVisibility(View.VISIBLE);
                                Map<String, String> maps = new HashMap<String, String>();
                                maps.put("uid", String.valueOf(SpUtils.getInt(HeartShareActivity.this, "userIDforEAR")));
                                maps.put("excode", sportData.getExcode());
                                NetworkRequest.getInstance().requestByPost(System.getProperty("app.server.url", "http://api.vendor.example") + "/core.fill", maps, 133, new RequestCallback() {
                                    @Override
                                    public void requestSuccess(String content) {
                                        DeleteDialogManager.getInstance().getEnjoyDialog().dismiss();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                flShareLoading.setVisibility(View.GONE);
                                                // The launching intent is reused as the result data,
                                                // with delete=true added.
                                                Intent intent = getIntent();
                                                intent.putExtra("delete", true);
                                                setResult(2, intent);
                                                finish();
                                            }
                                        });
                                    }

                                    @Override
                                    public void requestError() {
                                        // On failure only the dialog is dismissed, and the
                                        // activity stays open.
                                        DeleteDialogManager.getInstance().getEnjoyDialog().dismiss();
                                    }
                                });
                                break;
                            case R.id.set_tousor:
                                DeleteDialogManager.getInstance().getEnjoyDialog().dismiss();
                                break;
                        }
                    }
                });
    }

    /**
     * 心率Item值转换
     */
    private float heartZoneRatio(float v) {
        // Snaps a reserve ratio to one value per zone (0.5, 0.65, 0.75, 0.85, 0.9), each inside
        // the band that heartZoneText and drawZonePie use, so counting snapped values yields the
        // same zones as the raw ratios.
        if (v < 0.6f) {
            return 0.5f;
        } else if (v < 0.7f) {
            return 0.65f;
        } else if (v < 0.8f) {
            return 0.75f;
        } else if (v < 0.9f) {
            return 0.85f;
        } else {
            return 0.9f;
        }
    }

    /**
     * 只显示指定数值(最大或最小值)的标签
     */
    private static class OnlyValueFormatter extends SimpleLineChartValueFormatter {
        /**
         * Value whose points get a label, compared with == against each point's float y.
         */
        private final float value;

        OnlyValueFormatter(float value) {
            this.value = value;
        }

        @Override
        public int formatChartValue(char[] formattedValue, PointValue pointValue) {
            // Returning 0 characters suppresses the label; with a value of 180, only points at
            // exactly y = 180 are labelled.
            return pointValue.getY() == value ? super.formatChartValue(formattedValue, pointValue) : 0;
        }
    }
}
