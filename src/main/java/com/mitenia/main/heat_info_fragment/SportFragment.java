/*
 * Shows step progress and estimated distance for a device type given at construction. It also
 * opens detail, running, or login screens when tapped. The views are injected by xUtils in
 * getView. initData and onResume compare deviceType with the ear type currently reported by
 * FiilManager: when they match, stored data and the live sport state are shown, and otherwise the
 * step count is 0 and taps show a connect hint. deviceType survives recreation through the saved
 * instance state.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.helper.HealthInfoManager;
import app.lorvara.callback.HealthChangeListener;
import app.sport.bean.SportDataBean;

import cn.seldato.skin.manager.view.HexagonPointView;
import cn.seldato.skin.manager.view.HexagonView;

import com.mitenia.bean.UserProfile;
import com.mitenia.f002.LoginActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.RunningActivity;
import com.mitenia.f002.SportDetailActivity;
import com.mitenia.sport.FiilCaratSportActivity;
import com.mitenia.utils.HealthDataManager;
import com.mitenia.utils.Md5Utils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.manager.FiilManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SportFragment extends BaseInfoFragment implements View.OnClickListener {

    @ViewInject(R.id.rl_hexagon)
    private RelativeLayout hexagonLayout;

    @ViewInject(R.id.tv_step_for_total)
    private TextView stepText;
    @ViewInject(R.id.tv_sport_dis)
    private TextView distanceText;

    @ViewInject(R.id.ll_running_sport)
    private LinearLayout runningLayout;
    @ViewInject(R.id.iv_sport_one_way_logo)
    private ImageView oneWayLogo;
    @ViewInject(R.id.tv_sport_one_way_text)
    private TextView oneWayText;
    @ViewInject(R.id.hexagon_point_view)
    private HexagonPointView hexagonPointView;
    @ViewInject(R.id.hexagon_view)
    private HexagonView hexagonView;

    /**
     * Set only by the one-argument constructor or restored in onCreate, so the no-argument
     * constructor leaves it at 0 unless saved state supplies a value.
     */
    private int deviceType;

    public SportFragment() {
        // Required empty public constructor
    }

    private void bindClickListeners() {
        hexagonLayout.setOnClickListener(this);
        runningLayout.setOnClickListener(this);
    }

    private void updateStep(int step) {
    }


    /**
     * Only device types 6, 7 and 11 have a message. Any other type shows a toast with an empty
     * string.
     */
    private void showConnectHint() {
        String str = "";
        switch (this.deviceType) {
            case 6:
                str = getString(R.string.please_conn_carat);
                break;
            case 7:
                str = getString(R.string.please_conn_carat_pro);
                break;
            case 11:
                str = getString(R.string.please_conn_xx_mode,getString(R.string.fiil_driifter_pro));
                break;
        }
        ToastUtils.showToast(getContext(),str);

    }

    @SuppressLint("ValidFragment")
    public SportFragment(int type) {
        this.deviceType = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current field is passed as the default, so a bundle without the key keeps the
            // value from the constructor.
            deviceType = savedInstanceState.getInt("deviceType", deviceType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("deviceType", deviceType);
    }


    @Override
    public View getView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_sport, parent, false);
        // The injection fills the @ViewInject fields, so any method that uses those views must run
        // after this.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void initData() {
        int type = FiilManager.getInstance().getDeviceInfo().getEarType();
        if (deviceType == type) {
            // Steps come from the most recent record for this user and the MD5 of the device's
            // Bluetooth address. When the user id is 0, that value is replaced by the no-id total.
            ArrayList<SportDataBean> list = HealthDataManager.getInstance().getSportDate(context, SpUtils.getInt(context, "userIDforEAR"), Md5Utils.getMD5Str(FiilManager.getInstance().getDeviceInfo().getBlueAddress()));
            if (list != null && list.size() != 0) {
                int step = (int) (list.get(list.size() - 1).getStep());
                setSportInfo(step);
            } else
                setSportInfo(0);
            if (SpUtils.getInt(context, "userIDforEAR") == 0)
                setSportInfo(HealthDataManager.getNoIdTotalStep());
        }
        else {
            setSportInfo(0);
        }
        // Listeners are bound here, after getView has injected the views.
        bindClickListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_hexagon:
                // The cast requires the hosting context to be a FiilCaratSportActivity. A user id
                // of 0 sends the user to login and skips every later step.
                FiilCaratSportActivity activity = (FiilCaratSportActivity) context;
                if (SpUtils.getInt(context, "userIDforEAR") == 0) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.saveLog("30012", null);
                    return;
                }
                // One of two log codes is recorded depending on whether a Carat device is
                // connected, before the device-type check decides where to navigate.
                if(FiilManager.getInstance().getDeviceInfo().isGaiaConnect()&&
                        FiilManager.getInstance().getDeviceInfo().getEarType()==EAR_TYPE_CARAT){
                    activity.saveLog("22048", "");
                }else {
                    activity.saveLog("22049", "");
                }

                if (deviceType == FiilManager.getInstance().getDeviceInfo().getEarType())
                    startActivity(new Intent(context, SportDetailActivity.class));
                else
                    showConnectHint();
                break;
            case R.id.ll_running_sport:
                if (deviceType != FiilManager.getInstance().getDeviceInfo().getEarType()){
                    showConnectHint();
                    return;
                }
                RunningActivity.actionStart(context,1,false);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hexagonView.viewDestory();
    }

    /**
     * Registered in onResume and unregistered in onPause, so it stays registered only while the
     * fragment is resumed.
     */
    private HealthChangeListener healthListener = new HealthChangeListener() {
        @Override
        public void changeHealth(UserProfile hearlthyInformation) {


        }

    };

    @Override
    public void onPause() {
        super.onPause();
        HealthDataManager.getInstance().unRegistHealthChangeLister(healthListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        HealthDataManager.getInstance().registHealthChangeLister(healthListener);
        if (deviceType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            oneWayAnimation();
        }
    }

    /**
     * Switches to the animated layer list only when the current background is still a static
     * bitmap, which stops the animation from being restarted on each resume. Outside sport mode, a
     * running animation is stopped and the text reset. The static logo is then set on every call.
     */
    public void oneWayAnimation() {
        if (oneWayLogo == null) return;
        if (FiilManager.getInstance().getDeviceInfo().isSport()) {
            // 运动状态
            if (oneWayLogo.getBackground() instanceof BitmapDrawable) {
                oneWayText.setText(getString(R.string.sport_move));
                oneWayText.setTextColor(Color.parseColor("#069adc"));
                oneWayLogo.setBackgroundResource(R.drawable.layerlist_one_way);
                if (!((AnimationDrawable) oneWayLogo.getBackground()).isRunning()) {
                    ((AnimationDrawable) oneWayLogo.getBackground()).start();
                }
            }
        } else {
            // 不在运动状态
            if (oneWayLogo.getBackground() instanceof AnimationDrawable) {
                oneWayText.setText(getString(R.string.sport_one_way));
                oneWayText.setTextColor(Color.parseColor("#565656"));
                AnimationDrawable animation = (AnimationDrawable)oneWayLogo.getBackground();
                if (animation != null)
                    animation.stop();
            }
            oneWayLogo.setBackgroundResource(R.mipmap.iv_run_logo);

        }
    }


    /**
     * 设置页面手环运动状态数据
     *
     */
    public void setSportInfo(int step) {
        // Does nothing until all three views are injected.
        if (hexagonView != null && hexagonPointView != null && stepText!=null) {
                UserProfile hearthyInformation = HealthInfoManager.getInstance().getHearInfor();
            // The progress angle is step / goal × 360, capped at 360. For example, 2500 steps
            // against a 10000 goal gives 90, and 15000 gives 540, which is capped to 360. A zero
            // goal makes the float division infinite (capped to 360), or NaN with zero steps,
            // which the cast turns into 0.
            int degree = (int) (((float) step / hearthyInformation.getStepgoal()) * 360F);
            hexagonView.setDrgee(degree>360?360:degree);
                hexagonPointView.setDrgee(degree>360?360:degree);
                stepText.setText(String.valueOf(step));

                // A null or zero height falls back to 170 cm.
                int heart = Integer.valueOf(hearthyInformation.getHeight() == null ? "0" : hearthyInformation.getHeight());
                heart = heart == 0 ? 170 : Integer.valueOf(hearthyInformation.getHeight());
                // Stride length is height × 0.415 when sex is 2, otherwise height × 0.413, in
                // centimetres; it is multiplied by steps and converted to km. For example, 170 cm
                // and 10000 steps gives 170 × 0.413 = 70.21 cm, then 702100 / 100 = 7021 m, so
                // 7.021 km, shown as "7.02".
                float distance = (heart * (hearthyInformation.getSex() == 2 ? 0.415F : 0.413F) * step / 100F) / 1000F;
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                distanceText.setText(decimalFormat.format(distance) + getString(R.string.kilometer));


            }

    }


}
