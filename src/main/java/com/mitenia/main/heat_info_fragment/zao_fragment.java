/*
 * Shows a noise-mode picker with three buttons for modes 1, 2 and 3, animates a
 * BeatCircleColumnView to match, and records mode changes through MainActivity.saveLog. A click
 * goes through NoiseModeClickListener to applyMode. If the device is connected and its ear type
 * matches earType, the mode is sent to MainActivity.setJiangzao; otherwise updateModeUi shows it
 * locally. On start, setZaoInfo picks the shown mode from the device's ANC value or from
 * defaultMode. The fields fromUserClick, defaultMode and lastSwitchTime are shared between the
 * click path and the refresh path, and earType is kept across recreation through the saved state.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.view.BeatCircleColumnView;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.burn.BurnState;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class zao_fragment extends BaseInfoFragment {

    @ViewInject(R.id.btn_set_jiangzao)
    private Button jiangzaoButton;

    @ViewInject(R.id.btn_set_putong)
    private Button putongButton;

    @ViewInject(R.id.btn_set_jigting)
    private Button jigtingButton;

    @ViewInject(R.id.iv_zao_ear)
    private ImageView earImage;

    /**
     * Time in milliseconds of the last updateModeUi call; a log is written only when more than 200
     * ms have passed, so a call 150 ms after the previous one changes the UI but logs nothing.
     */
    private long lastSwitchTime = 0;

    /**
     * The ear type this fragment was created for, compared with the connected device's ear type to
     * decide whether the device or the local UI drives the mode.
     */
    private int earType;

    @ViewInject(R.id.bcc)
    private BeatCircleColumnView beatCircleColumnView;

    /** 是否是用户点击 */
    private boolean fromUserClick;
    /**
     * Last mode chosen by a click, starting at 1; setZaoInfo falls back to it when the device data
     * does not apply.
     */
    private int defaultMode = 1;

    public zao_fragment() {
    }

    @Override
    public View getView(ViewGroup container) {
        View inflate = inflater.inflate(R.layout.fragment_zao, container, false);
        // The @ViewInject fields stay null until this call binds them from the inflated layout.
        x.view().inject(this, inflate);
        return inflate;
    }

    @Override
    public void initData() {

        jiangzaoButton.setOnClickListener(
            new NoiseModeClickListener());
        putongButton.setOnClickListener(
            new NoiseModeClickListener());
        jigtingButton.setOnClickListener(
            new NoiseModeClickListener());

        // Mode 1 is the initial selection, and the active mode's button is the disabled one, as in
        // updateModeUi.
        jiangzaoButton.setEnabled(false);
    }

    class NoiseModeClickListener extends SingleClickListener {
        @Override
        public void singleClick(View v) {
            // While BurnState reports playing, a click only shows a snack message and the mode is
            // left unchanged.
            if (BurnState.isPlaying()) {
                ToastUtils.getInstanse(context).showSnack(v,
                    (String) getResources().getText(R.string.burning_unclick));
                return;
            }

            enableAllButtons();

            // If the id matches no case, -1 is stored in defaultMode and passed on; updateModeUi
            // matches no case for -1 and leaves all buttons enabled.
            int modeTem = -1;
            switch (v.getId()) {
                case R.id.btn_set_jiangzao:
                    // Marks the change as user-made so updateModeUi logs with the user-click code;
                    // setZaoInfo clears it again.
                    fromUserClick = true;
                    modeTem = 1;
                    break;
                case R.id.btn_set_putong:
                    fromUserClick = true;
                    modeTem = 2;
                    break;
                case R.id.btn_set_jigting:
                    fromUserClick = true;
                    modeTem = 3;
                    break;
            }
            defaultMode = modeTem;
            applyMode(modeTem);
        }
    }

    /** 蓝牙已连接且耳机型号相同时由耳机控制，否则由本地控制 */
    private void applyMode(int xMode) {
        // Both conditions must hold for the device to receive the mode; a different ear type or no
        // connection means only the local UI changes.
        if (this.earType == FiilManager.getInstance().getDeviceInfo().getEarType() && FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
            ((MainActivity) context).setJiangzao(xMode);
        } else {
            updateModeUi(xMode);
        }
    }

    private void enableAllButtons() {
        jiangzaoButton.setEnabled(true);
        putongButton.setEnabled(true);
        jigtingButton.setEnabled(true);
    }

    /** 统一负责 UI 展示 + 日志上报 */
    private void updateModeUi(int xMode) {
        // Returns early after onDestroy has set the views to null.
        if (jigtingButton == null || putongButton == null || jigtingButton == null) {
            return;
        }

        // All buttons are re-enabled first, so exactly one known mode ends up disabled.
        enableAllButtons();

        switch (xMode) {
            case 1:
                jiangzaoButton.setEnabled(false);
                beatCircleColumnView.startAnimation();
                // The view modes are not in numeric order: mode 1 maps to MODE_ONE, 2 to
                // MODE_THREE and 3 to MODE_TWO.
                beatCircleColumnView.setMode(BeatCircleColumnView.Mode.MODE_ONE);
                if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                    && (System.currentTimeMillis() - lastSwitchTime) > 200) {
                    if (!fromUserClick) {
                        ((MainActivity) context).saveLog("20319", "降噪");
                    } else {
                        ((MainActivity) context).saveLog("20314", "降噪");
                    }
                }
                break;
            case 2:
                putongButton.setEnabled(false);
                beatCircleColumnView.startAnimation();
                beatCircleColumnView.setMode(BeatCircleColumnView.Mode.MODE_THREE);
                if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                    && (System.currentTimeMillis() - lastSwitchTime) > 200) {
                    if (!fromUserClick) {
                        ((MainActivity) context).saveLog("20319", "普通");
                    } else {
                        ((MainActivity) context).saveLog("20314", "普通");
                    }
                }
                break;
            case 3:
                jigtingButton.setEnabled(false);
                beatCircleColumnView.startAnimation();
                beatCircleColumnView.setMode(BeatCircleColumnView.Mode.MODE_TWO);
                if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                    && (System.currentTimeMillis() - lastSwitchTime) > 200) {

                    if (!fromUserClick) {
                        ((MainActivity) context).saveLog("20319", "兼听");
                    } else {
                        ((MainActivity) context).saveLog("20314", "监听");
                    }
                }
                break;
        }

        // This is updated on every call, including unmatched modes, so a burst of calls logs at
        // most once.
        lastSwitchTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // This restores the value set by the earType constructor when the system recreates the
            // fragment through the no-argument constructor.
            earType = savedInstanceState.getInt("earType", earType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("earType", earType);
    }

    @SuppressLint("ValidFragment")
    public zao_fragment(int earType) {
        this.earType = earType;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animation is stopped before the view reference is dropped.
        beatCircleColumnView.stopAnimation();
        jiangzaoButton = null;
        putongButton = null;
        jigtingButton = null;
        earImage = null;
        beatCircleColumnView = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The animation restarts each time the fragment becomes visible, and the mode shown is
        // refreshed.
        beatCircleColumnView.startAnimation();
        setZaoInfo();
    }

    /**
     * Both non-default branches use the device's ANC value when the ear type matches. If
     * connected, it is used as is; if not connected, it is used only when it is non-zero. In any
     * other case defaultMode is used.
     */
    public void setZaoInfo() {
        //如果连接上蓝牙 并且 两次耳机型号相同
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
            && this.earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            int mAnc_Mode = FiilManager.getInstance().getDeviceInfo().getAnc();
            updateModeUi(mAnc_Mode);
        } else {
            //如果本地降噪数据不等于0  并且和当前耳机型号相同 ，降噪模式按本地数据
            if (FiilManager.getInstance().getDeviceInfo().getAnc() != 0
                && this.earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                int mAnc_Mode = FiilManager.getInstance().getDeviceInfo().getAnc();
                updateModeUi(mAnc_Mode);
            } else {
                updateModeUi(defaultMode);
            }
        }
        // Cleared after the refresh, so later updates that do not come from a click are logged
        // with the non-user code.
        fromUserClick = false;
    }

    public void setZaoInfoDis() {
        if (jigtingButton == null || putongButton == null || jigtingButton == null) {
            return;
        }

    }
}
