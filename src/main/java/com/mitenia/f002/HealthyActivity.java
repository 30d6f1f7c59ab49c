/*
 * Runs a multi-page wizard that collects the user's sex, birth year and month, height, weight and
 * daily step goal, then saves them and, in one entry mode, goes on to a headset connection page. A
 * ViewFlipper holds the pages and stepIndex records which page is showing, so the header back
 * button, the hardware back key and the per-page next buttons must move both together. onCreate
 * reads the entry mode from the launching intent, preloads stored values from HealthInfoManager
 * and wires pickers whose callbacks write straight into the fields. saveHealthyInfo turns those
 * fields into one parameter map, sends it to the server when a user id is stored, updates the
 * local copy and records analytics. Connection state arrives as EventBus CommandRequest events on
 * the main thread and switches between the connecting animation and the connected panel.
 */
package com.mitenia.f002;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.UserProfile;
import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.bluetoothserver.InToothHelper;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.TimeUtils;
import com.mitenia.view.BaseScaleView;
import com.mitenia.view.HorizontalScaleScrollView;
import com.mitenia.view.RollView;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.umeng.analytics.MobclickAgent;

import app.http.handler.SimpleHttpHandler;
import app.device.helper.HealthInfoManager;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HealthyActivity extends FiilBaseActivity implements View.OnClickListener {
    /**
     * The annotated views are bound by x.view().inject(this) in onCreate and stay null until that
     * call has run.
     */
    @ViewInject(R.id.btn_head_back)
    private Button btnHeadBack;
    @ViewInject(R.id.tv_head_title)
    private TextView tvHeadTitle;
    @ViewInject(R.id.btn_head_next)
    private Button btnHeadNext;
    @ViewInject(R.id.viewFlipper)
    private ViewFlipper viewFlipper;
    @ViewInject(R.id.rl_health_man)
    private RelativeLayout rlHealthMan;
    @ViewInject(R.id.rl_health_wm)
    private RelativeLayout rlHealthWm;
    @ViewInject(R.id.pv_year)
    private RollView pvYear;
    @ViewInject(R.id.pv_day)
    private RollView pvDay;
    @ViewInject(R.id.btn_heart_next1)
    private Button btnHeartNext1;
    @ViewInject(R.id.hssv_height)
    private HorizontalScaleScrollView hssvHeight;
    @ViewInject(R.id.tv_healthy_hei)
    private TextView tvHealthyHei;
    @ViewInject(R.id.hssv_weight)
    private HorizontalScaleScrollView hssvWeight;
    @ViewInject(R.id.tv_healthy_wei)
    private TextView tvHealthyWei;
    @ViewInject(R.id.btn_heart_next2)
    private Button btnHeartNext2;
    @ViewInject(R.id.rv_pace)
    private RollView rvPace;
    @ViewInject(R.id.btn_heart_next3)
    private Button btnHeartNext3;
    @ViewInject(R.id.rl_carat)
    private RelativeLayout rlCarat;
    @ViewInject(R.id.rl_carat_conning)
    private RelativeLayout rlCaratConning;
    @ViewInject(R.id.iv_carat_lan1)
    private ImageView ivCaratLan1;
    @ViewInject(R.id.iv_carat_lan2)
    private ImageView ivCaratLan2;
    @ViewInject(R.id.rl_carat_conned)
    private RelativeLayout rlCaratConned;
    @ViewInject(R.id.btn_carat_connection)
    private Button btnCaratConnection;


    /**
     * Defaults to 1991 in onCreate when no usable stored year exists; it is joined with birthMonth
     * as "year-month" without zero padding, for example 1991-3.
     */
    private int birthYear;
    /**
     * 1 to 12, matching the month picker whose item index is month minus one.
     */
    private int birthMonth;
    /**
     * After onCreate this is 1 or 2: a stored value of 2 is kept, and anything else is forced to
     * 1.
     */
    private int sex;
    private int heightCm;
    /**
     * Both height and weight start from the stored profile truncated to whole numbers, and are
     * then overwritten by the scale scroll callbacks.
     */
    private int weightKg;
    /**
     * One of the picker values 5000 to 30000 in steps of 1000, or 8000 when nothing was stored.
     */
    private int stepGoal;
    /**
     * True until the height and weight page is first shown; it makes sure stored or default values
     * are pushed to the scales only once, so going back and forward keeps what the user scrolled
     * to.
     */
    private boolean firstEntry;
    /**
     * Set by both the year and the month pickers; when logging is enabled, saveHealthyInfo reports
     * the age once if either of them changed.
     */
    private boolean yearChanged;
    private boolean heightChanged, weightChanged, stepGoalChanged;
    /**
     * Index of the flipper page on screen: 0 sex and birth, 1 height and weight, 2 step goal, 3
     * connection. Each showNext or showPrevious must be matched by a change here.
     */
    private int stepIndex;
    /**
     * Taken from the "comHearthy" extra, 2 when absent. Mode 2 ends after height and weight, mode
     * 1 adds the step goal page, and mode 3 skips the step goal and ends on the connection page.
     */
    private int entryType;
    private UserProfile hearInfo;
    private SimpleHttpHandler httpClient;

    private TranslateAnimation translateAnim;
    /**
     * Stays 0 until measureScreenHeight runs; with 0 the translate animation has no distance to
     * move.
     */
    private int screenHeight;
    /**
     * Only modes 1 and 3 turn this on, so mode 2 records no per-field change events.
     */
    private boolean logEnabled;
    /**
     * comHearthy becomes entryType in onCreate, so callers pick the wizard flow with 1, 2 or 3.
     */
    public static void actionStart(Context context,int comHearthy) {
        Intent intent = new Intent(context, HealthyActivity.class);
        intent.putExtra("comHearthy",comHearthy);
        context.startActivity(intent);
    }

    /**
     * Message 0 comes back through the handler given to DeleteDialogManager.connectDialog2 and switches
     * to the connecting animation.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    showConnectingView();
                    break;

            }
        }
    };

    /**
     * 启动蓝牙服务
     */
    private void startBlueToothService() {

        Intent intentService = new Intent(this, BlueToothService.class);
        startService(intentService);
    }

        /**
         * Accepts anything the BigDecimal constructor parses, such as "172", "172.8" or "-3". Null
         * input throws NullPointerException, which the catch also turns into false, so callers can
         * pass profile strings unchecked.
         */
        public static boolean isNum(String strNum) {
            try {
                BigDecimal decimal = new BigDecimal(strNum);
            } catch (Exception e) {
                return false;
            }
        return true;
    }

    /**
     * 显示连接过度画面
     */
    private void showConnectingView(){
        // Swaps the panels before starting the service, so the connecting view is already visible
        // while the connection restarts.
        rlCaratConned.setVisibility(View.GONE);
        rlCaratConning.setVisibility(View.VISIBLE);
        startBlueToothService();

        //测量屏幕高度
        measureScreenHeight();
        //初始化动画
        initTranslate();
        ivCaratLan2.startAnimation(translateAnim);

        // Drops the current link after the service is started; the connected panel comes back only
        // when an event with state 7 arrives in onEventMainThread.
        InToothHelper.getInToothHelp().disconnect(HealthyActivity.this);
    }
    /**
     * 测量屏幕的高度
     */
    private void measureScreenHeight() {
        WindowManager windowManager= (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display dis = windowManager.getDefaultDisplay();
        // Display.getHeight is deprecated but still returns the height in pixels, which
        // initTranslate scales.
        screenHeight = dis.getHeight();//获取屏幕高度
    }

    private void saveHealthyInfo(){
        // A stored id of 0 is treated as not logged in: the local profile is still updated, but
        // nothing is sent to the server.
        int userID = SpUtils.getInt(getApplicationContext(), "userIDforEAR");
        Map<String, String> params = new HashMap<String, String>();
        params.put("oper","1");
        params.put("uid", String.valueOf(userID));
        params.put("sex", String.valueOf(sex));
        // Uses the same "year-month" form that onCreate splits on "-", so a value saved here
        // parses back into two parts.
        params.put("birth", birthYear + "-" + birthMonth);
        params.put("height", String.valueOf(heightCm));
        params.put("weight", String.valueOf(weightKg));
        params.put("stepgoal", String.valueOf(stepGoal));
        if(userID != 0){
            httpService.healthyFormation(httpClient, params);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String data = simpleDateFormat.format(new java.util.Date());
        // modifydate is added after the server call and goes to the local HealthInfoManager
        // update.
        params.put("modifydate", String.valueOf(data));
        HealthInfoManager.getInstance().modifyInformation(params);
        if (sex == 1) {
            saveLog("22043", "男");
        } else {
            saveLog("22043", "女");
        }
        // TimeUtils.getAge is given the same "year-month" string that is stored, and its result is
        // reused for the 22039 event value below.
        int age = TimeUtils.getAge(birthYear + "-" + birthMonth);
        saveLog("22044", String.valueOf(age));
        saveLog("22045", String.valueOf(heightCm));
        saveLog("22046", String.valueOf(weightKg));
        // Mode 3 skips the step goal page, so its stepGoal is only the stored or default value and
        // is not reported.
        if (entryType != 3) {
            saveLog("22047", String.valueOf(stepGoal));
        }


        // The ear type picks which DeviceOperation is posted on EventBus after saving; other types
        // post nothing.
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();

        if(deviceInfo.getEarType() == 6){
            EventBus.getDefault().post(new DeviceOperation(42));
        }else if(deviceInfo.getEarType() == 7){
            EventBus.getDefault().post(new DeviceOperation(44));
        }
        if (logEnabled) {
            // One map marked isLog is shared by every value event below; each event sends its own
            // number, for example height 172 for 22040.
            Map<String, String> map = new HashMap<>();
            map.put("isLog","1");
            if (yearChanged) {
                saveLog("22039", String.valueOf(TimeUtils.getAge(birthYear + "-" + birthMonth)));
                MobclickAgent.onEventValue(this, "22039", map, age);
            }
            if (heightChanged) {
                saveLog("22040", String.valueOf(heightCm));
                MobclickAgent.onEventValue(this, "22040", map, heightCm);
            }
            if (weightChanged) {
                saveLog("22041", String.valueOf(weightKg));
                MobclickAgent.onEventValue(this, "22041", map, weightKg);
            }
            if (stepGoalChanged) {
                saveLog("22042", String.valueOf(stepGoal));
                MobclickAgent.onEventValue(this, "22042", map, stepGoal);
            }
        }
    }

    /**
     * The two dialog buttons are crossed over: btnCancle sits on the layout's "ok" view and shows
     * strOk, and it saves and closes the wizard; btnOK sits on the "cancel" view, shows strCancle
     * and only dismisses.
     */
    private void showSkipDialog(String message, String strOk, String strCancle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_connected_ele, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_connected_ele);
        textView.setText(message);
        final Button btnOK = (Button) view.findViewById(R.id.btn_connected_ele_cancel);
        Button btnCancle = (Button) view.findViewById(R.id.btn_connected_ele_ok);
        btnCancle.setText(strOk);
        btnOK.setText(strCancle);
        builder.setView(view);
        // Not cancelable, so the dialog can only be closed with one of its two buttons.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveHealthyInfo();
                // Modes 1, 2 and 3 all finish with the same slide transition; any other mode only
                // saves and dismisses, leaving the activity open.
                if (entryType == 2) {
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in,
                            R.anim.fragment_slide_right_out);
                } else {
                    if (entryType == 1) {
                        finish();
                        overridePendingTransition(R.anim.fragment_slide_left_in,
                                R.anim.fragment_slide_right_out);
                    } else {
                        if (entryType == 3) {
                            finish();
                            overridePendingTransition(R.anim.fragment_slide_left_in,
                                    R.anim.fragment_slide_right_out);
                        }
                    }
                }
                dialog.dismiss();
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Moves the hand image from 6% of the screen height below its place back to its place over 1.1
     * s, repeating with no practical end. For example, a 1920 px screen starts it 115.2 px lower.
     */
    public void initTranslate(){

        translateAnim = new TranslateAnimation(0.0f, 0.0f,
                0.06f * screenHeight, 0.0f);
        translateAnim.setDuration(1100);// 设置动画时间
        translateAnim.setRepeatCount(Integer.MAX_VALUE);
        translateAnim.setFillAfter(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回事件处理
            case R.id.btn_head_back:
                // Header back goes one page back from pages 1 and 2, and two pages back from page
                // 3 in mode 3, landing on page 1 because the step goal page was skipped. On page 0
                // it closes the wizard.
                switch (stepIndex) {
                    case 1:
                        viewFlipper.setInAnimation(this, R.anim.in_leftright);
                        viewFlipper.setOutAnimation(this, R.anim.out_leftright);
                        viewFlipper.showPrevious();
                        stepIndex--;
                        break;
                    case 2:
                        viewFlipper.setInAnimation(this, R.anim.in_leftright);
                        viewFlipper.setOutAnimation(this, R.anim.out_leftright);
                        viewFlipper.showPrevious();
                        stepIndex--;
                        break;
                    case 3:
                        // In modes other than 3 the button does nothing on page 3, because
                        // stepIndex reaches 3 only in mode 3.
                        if (entryType == 3) {
                            viewFlipper.setInAnimation(this, R.anim.in_leftright);
                            viewFlipper.setOutAnimation(this, R.anim.out_leftright);
                            viewFlipper.showPrevious();
                            viewFlipper.showPrevious();
                            stepIndex -= 2;
                        }
                        break;
                    default:
                        finish();
                        overridePendingTransition(R.anim.fragment_slide_left_in,
                                R.anim.fragment_slide_right_out);
                        // Only mode 3 saves when leaving through back from page 0; the other modes
                        // close without saving.
                        if (entryType == 3) {
                            saveHealthyInfo();
                        }
                }
                break;
            case R.id.btn_head_next:
                // In mode 3 the next button skips the rest without a dialog: it logs which page
                // was left, then finishes and saves. finish does not stop this method, so the save
                // still runs.
                if (entryType == 3) {
                    switch (stepIndex) {
                        case 0:
                            saveLog("22331", "性别年龄");
                            break;
                        case 1:
                            saveLog("22331", "身高体重");
                            break;
                        case 3:
                            saveLog("22331", "连接向导");
                            break;
                    }
                    finish();
                    saveHealthyInfo();
                } else {
                    // Other modes ask first; the skip event is logged as soon as the dialog opens,
                    // whichever button is chosen afterwards.
                    showSkipDialog(getString(R.string.hearlthy_skip_reminder),
                            getString(R.string.ok),
                            getString(R.string.cancel));
                    if (stepIndex == 0) {
                        saveLog("22037", "性别年龄");
                    } else {
                        saveLog("22037", "身高体重");
                    }
                }
                break;
            case R.id.btn_heart_next1:
                viewFlipper.setInAnimation(this, R.anim.in_rightleft);
                viewFlipper.setOutAnimation(this, R.anim.out_rightleft);
                viewFlipper.showNext();
                // Fills in the scales only on the first move to this page. A height under 50 or a
                // weight under 30 counts as unset and is replaced by a sex-based default, for
                // example 160 cm and 50 kg when sex is 2.
                if (firstEntry) {
                    if (heightCm >= 50) {
                        hssvHeight.moveHeight(heightCm);
                    } else {
                        if (sex == 2) {
                            hssvHeight.moveHeight(160);
                            heightCm = 160;
                        } else {
                            hssvHeight.moveHeight(170);
                            heightCm = 170;
                        }
                    }
                    if (weightKg >= 30) {
                        hssvWeight.moveWeight(weightKg);
                    } else {
                        if (sex == 2) {
                            hssvWeight.moveWeight(50);
                            weightKg = 50;
                        } else {
                            hssvWeight.moveWeight(70);
                            weightKg = 70;
                        }
                    }
                    firstEntry = false;
                }
                stepIndex++;
                break;
            case R.id.btn_heart_next2:
                // Mode 2 ends here; its button was relabelled OK in onCreate.
                if (entryType == 2) {
                    saveHealthyInfo();
                    finish();
                } else {
                    viewFlipper.setInAnimation(this, R.anim.in_rightleft);
                    viewFlipper.setOutAnimation(this, R.anim.out_rightleft);
                    // Mode 3 advances two pages, skipping the step goal page. It saves before the
                    // connection page appears and then shows either the connected panel or the
                    // connecting animation. stepIndex goes up once here and once below, ending at
                    // 3.
                    if (entryType == 3) {
                        viewFlipper.showNext();
                        saveHealthyInfo();
                        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();

                        // Only an active link that reports ear type 7 counts as already connected;
                        // anything else starts the service and animation and posts
                        // DeviceOperation(3).
                        if(deviceInfo.isGaiaConnect() && deviceInfo.getEarType() == 7){
                            rlCaratConned.setVisibility(View.VISIBLE);
                            rlCaratConning.setVisibility(View.GONE);
                        }else{
                            rlCaratConned.setVisibility(View.GONE);
                            rlCaratConning.setVisibility(View.VISIBLE);
                            startBlueToothService();

                            //测量屏幕高度
                            measureScreenHeight();
                            //初始化动画
                            initTranslate();
                            ivCaratLan2.startAnimation(translateAnim);

                            EventBus.getDefault().post(new DeviceOperation(3));
                        }
                        stepIndex ++;
                    }
                    viewFlipper.showNext();
                    stepIndex ++;
                }
                break;
            case R.id.btn_heart_next3:
                saveHealthyInfo();
                finish();
                overridePendingTransition(R.anim.fragment_slide_left_in,
                        R.anim.fragment_slide_right_out);
                break;
            case R.id.rl_health_man:
                // The chosen sex is shown at full opacity and the other at half, the same style
                // onCreate applies to the stored value.
                rlHealthMan.setAlpha(1);
                rlHealthWm.setAlpha((float) 0.5);
                sex = 1;
                if (logEnabled) {
                    saveLog("22038", "男");
                }
                break;
            case R.id.rl_health_wm:
                rlHealthMan.setAlpha((float) 0.5);
                rlHealthWm.setAlpha(1);
                sex = 2;
                if (logEnabled) {
                    saveLog("22038", "女");
                }
                break;
            case R.id.btn_carat_connection:
                // The wizard is closed before HeartWearActivity is started, so back from there
                // does not return to it.
                finish();
                HeartWearActivity.actionStart(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy);
        x.view().inject(this);
        btnHeadNext.setText(getString(R.string.blueNext));
        btnHeadNext.setVisibility(View.VISIBLE);

        // Missing or unknown extras fall back to mode 2, which hides the header next button.
        entryType = getIntent().getIntExtra("comHearthy", 2);
        if(entryType == 2){
            btnHeadNext.setVisibility(View.GONE);
            btnHeartNext2.setText(getString(R.string.ok));
        }else if(entryType == 1){
            saveLog("22036", null);
            logEnabled = true;
        } else if (entryType == 3) {
            saveLog("22330", null);
            logEnabled = true;
        }
        httpClient = new SimpleHttpHandler(getApplicationContext());
        // With no stored profile every value stays 0, and the defaults below and in btnHeartNext1
        // fill them in.
        hearInfo = HealthInfoManager.getInstance().getHearInfor();
        if(hearInfo != null) {
            sex = hearInfo.getSex();
            String birth = hearInfo.getBirth();
            if(!TextUtils.isEmpty(birth)){
                String[] single = birth.split("-");
                // Only the "year-month" form is used; any other shape leaves year and month at 0
                // so the defaults apply.
                if(single.length == 2){
                    birthYear = Integer.parseInt(single[0]);
                    birthMonth = Integer.parseInt(single[1]);
                }
            }
            if(isNum(hearInfo.getHeight())) {
                // intValue truncates, so a stored "172.8" becomes 172.
                heightCm = new BigDecimal(hearInfo.getHeight()).intValue();
            }

            if(isNum( hearInfo.getWeight())) {
                weightKg = new BigDecimal(hearInfo.getWeight()).intValue();
            }
            stepGoal = hearInfo.getStepgoal();
        }
        if (sex == 2) {
            rlHealthWm.setAlpha(1);
            rlHealthMan.setAlpha((float) 0.5);
        } else {
            rlHealthWm.setAlpha((float) 0.5);
            rlHealthMan.setAlpha(1);
            sex = 1;
        }
        firstEntry = true;
        //当前年份
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        int currentYear;
        Date curDate = new Date(System.currentTimeMillis());
        currentYear = Integer.parseInt(formatter.format(curDate));
        tvHeadTitle.setText(getText(R.string.hearlthy_tittle));
        pvYear.setIntype(0);
        pvDay.setIntype(1);
        List<String> dataYear = new ArrayList<>();
        List<String> dataDay = new ArrayList<>();
        List<String> dataStep = new ArrayList<>();
        // Picker index i holds year 1916 + i, which is why the selection below subtracts 1916.
        for (int i = 1916; i <= currentYear; i++) {
            dataYear.add(String.valueOf(i));
        }
        for (int i = 1; i < 13; i++) {
            dataDay.add(i + "");
        }
        pvYear.setData(dataYear);
        pvYear.setOnSelectListener(new RollView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                birthYear = Integer.parseInt(text);
                yearChanged = true;
            }
        });

        pvDay.setData(dataDay);
        pvDay.setOnSelectListener(new RollView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                birthMonth = Integer.parseInt(text);
                yearChanged = true;
            }
        });
        // Only years after 1916 are kept; 0, or a stored 1916, selects index 75 and sets 1991.
        if (birthYear > 1916) {
            pvYear.setSelected(birthYear - 1916);
        } else {
            pvYear.setSelected(1991 - 1916);
            birthYear = 1991;
        }
        // Month 0 means unset: index 0 is selected and birthMonth becomes 1 to match it.
        if (birthMonth == 0) {
            pvDay.setSelected(birthMonth);
            birthMonth = birthMonth + 1;
        } else {
            pvDay.setSelected(birthMonth - 1);
        }

        // Builds 26 values, 5000 to 30000, so index = (goal - 5000) / 1000; for example 8000 maps
        // to 3, the default used below.
        for (int i = 0; i < 26; i++) {
            int item = 5000;
            item = i * 1000 + item;
            dataStep.add(item + "");
        }
        rvPace.setIntype(2);
        rvPace.setData(dataStep);
        if (stepGoal != 0) {
            int selectedIndex = (stepGoal-5000)/1000;
            rvPace.setSelected(selectedIndex);
        } else {
            rvPace.setSelected(3);
            stepGoal = 8000;
        }
        rvPace.setOnSelectListener(new RollView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                stepGoal = Integer.parseInt(text);
                stepGoalChanged = true;
            }
        });
        // Starting positions for the scales; the real height and weight are applied in the
        // btnHeartNext1 branch when the page is first shown.
        hssvHeight.moveHeight(50);
        hssvWeight.moveWeight(72);
        hssvHeight.setOnScrollListener(new BaseScaleView.OnScaleScrollListener() {
            @Override
            public void onScaleScroll(int scale) {
                // Each scroll overwrites the value and marks it changed, so the label and the
                // saved value always show the same reading.
                tvHealthyHei.setText(String.valueOf(scale)+"cm");
                heightCm = scale;
                heightChanged = true;
            }
        });
        hssvWeight.setOnScrollListener(new BaseScaleView.OnScaleScrollListener() {
            @Override
            public void onScaleScroll(int scale) {
                tvHealthyWei.setText(String.valueOf(scale)+"kg");
                weightKg = scale;
                weightChanged = true;
            }
        });

        btnHeadBack.setOnClickListener(this);
        btnHeadNext.setOnClickListener(this);
        btnHeartNext1.setOnClickListener(this);
        btnHeartNext2.setOnClickListener(this);
        btnHeartNext3.setOnClickListener(this);
        rlHealthMan.setOnClickListener(this);
        rlHealthWm.setOnClickListener(this);
        btnCaratConnection.setOnClickListener(this);

        ivCaratLan1.setBackgroundResource(R.mipmap.iv_bluecarat_ear);
        ivCaratLan2.setBackgroundResource(R.mipmap.iv_bluecarat_hand);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bound views are set to null once the activity is gone; code that runs after this, such
        // as a late event, would find them null.
        btnHeadBack = null;
        tvHeadTitle = null;
        btnHeadNext = null;
        viewFlipper = null;
        rlHealthMan = null;
        rlHealthWm = null;
        pvYear = null;
        pvDay = null;
        btnHeartNext1 = null;
        hssvHeight = null;
        tvHealthyHei = null;
        hssvWeight = null;
        tvHealthyWei = null;
        btnHeartNext2 = null;
        rvPace = null;
        btnHeartNext3 = null;
        rlCarat = null;
        rlCaratConning = null;
        rlCaratConned = null;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommandRequest noticeCommand) {
        // Only command 444 is handled here; state 7 shows the connected panel, and any other state
        // may offer the connection dialog.
        if (noticeCommand.getCommand() == 444) {
            int connect_type = noticeCommand.getState();
            if (connect_type == 7) {
                rlCaratConned.setVisibility(View.VISIBLE);
                rlCaratConning.setVisibility(View.GONE);
            } else {
                int dialog_type;//对话框显示类型
                String connect_dialog;//对话框文字

                // States 2, 5, 6, 8 and 9 each get their own text with dialog type 0; every other
                // state gets the generic text with type 1.
                switch (connect_type){
                    case 2:
                        dialog_type = 0;
                        connect_dialog = getResources().getString(R.string.dialog_conneting_f002);
                        break;
                    case 5:
                        dialog_type = 0;
                        connect_dialog = getResources().getString(R.string.dialog_conneting_f005);
                        break;
                    case 6:
                        dialog_type = 0;
                        connect_dialog = getResources().getString(R.string.dialog_conneting_f006);
                        break;

                    case 8:
                        dialog_type = 0;
                        connect_dialog = getResources().getString(R.string.dialog_conneting_f008);
                        break;

                    case 9:
                        dialog_type = 0;
                        connect_dialog = getResources().getString(R.string.dialog_conneting_f009);
                        break;
                    default://其他耳机
                        dialog_type = 1;
                        connect_dialog = getResources().getString(R.string.dialog_conneting_other);
                        break;
                }
                // Both dialog types follow the same path and differ only in the type and text
                // passed on. The dialog appears only while BluetoothHelper reports a connected
                // headset. Its reply comes back through handler message 0.
                if(dialog_type == 0){
                    if(BluetoothHelper.isConnHeadSet()){
                        DeleteDialogManager.getInstance().connectDialog2(this,connect_type,connect_dialog,handler,dialog_type,
                                getResources().getString(R.string.dialog_connected_scan), getResources().getString(R.string.cancel));
                    }
                }else if(dialog_type == 1){
                    if(BluetoothHelper.isConnHeadSet()){
                        DeleteDialogManager.getInstance().connectDialog2(this,connect_type,connect_dialog,handler,dialog_type,
                                getResources().getString(R.string.dialog_connected_scan), getResources().getString(R.string.cancel));
                    }
                }
            }
        }

        // The base class still receives every CommandRequest, including the 444 events handled
        // above.
        super.onEventMainThread(noticeCommand);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Unlike the header back button, page 3 falls through to the default here, so the
            // hardware back key closes the wizard from the connection page instead of going back
            // two pages.
            switch (stepIndex) {
                case 1:
                    viewFlipper.setInAnimation(this, R.anim.in_leftright);
                    viewFlipper.setOutAnimation(this, R.anim.out_leftright);
                    viewFlipper.showPrevious();
                    stepIndex--;
                    break;
                case 2:
                    viewFlipper.setInAnimation(this, R.anim.in_leftright);
                    viewFlipper.setOutAnimation(this, R.anim.out_leftright);
                    viewFlipper.showPrevious();
                    stepIndex--;
                    break;
                default:
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in,
                            R.anim.fragment_slide_right_out);
                    if (entryType == 3) {
                        saveHealthyInfo();
                    }
            }
            // The back key is always consumed, so the system never closes the activity itself;
            // each path above decides on its own.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
