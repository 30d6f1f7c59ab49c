/*
 * Shows and changes the device's ANC mode. The switches in setZaoInfo and the click handlers pair
 * the values as 0 off, 1 noise reduction, 2 listen, 3 open and 4 wind. getView inflates and
 * injects the views, then initData wires a circular menu for modes 1 to 3 and two buttons for
 * modes 0 and 4; each choice updates the buttons and the pulsing view, calls setMAF to reach the
 * device, stores LAST_ANC_MODE and may log. Panel opening, auto-close and button refresh run as
 * delayed messages through one Handler, so their timing is ordered by its queue, and onResume
 * calls setZaoInfo to redraw from the reported or remembered mode.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.utils.ToastUtils;
import com.mitenia.view.BeatCircleColumnView;
import com.zaldevio.sdk.manager.FiilManager;
import com.zenravia.circularfloatingmenu.CircularFloatingMenu;
import com.lorvinor.burn.BurnState;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 临听降噪界面
 */
public class adjust_zao_fragment extends BaseInfoFragment {

    /**
     * The three menu item views mark the mode now in force by being disabled; they are re-enabled
     * before each new choice, and updateButtonStates reads them to tell whether any menu mode is
     * active.
     */
    @ViewInject(R.id.btn_msf_open)//开放
    private TextView btnMsfOpen;
    @ViewInject(R.id.btn_msf_jianting)//监听
    private TextView btnMsfJianTing;
    @ViewInject(R.id.btn_msf_zao)//降噪
    private TextView btnMsfZao;
    /**
     * Selected means the menu group (modes 1 to 3) is highlighted, while btnSetClose and
     * btnSetWind show the current mode by being disabled and are dimmed and made unclickable while
     * the panel is open.
     */
    @ViewInject(R.id.btn_set_msf)//降噪
    private Button btnSetMsf;
    @ViewInject(R.id.btn_set_close)//关闭降噪
    private Button btnSetClose;
    @ViewInject(R.id.btn_set_wind)//风噪降噪
    private Button btnSetWind;
    @ViewInject(R.id.rl_msf_set)
    private CircularFloatingMenu rl_msf_set;
    @ViewInject(R.id.iv_zao_ear)
    private ImageView iv_zao_ear;
    @ViewInject(R.id.fl_adjust_zao_bg)
    private FrameLayout fl_adjust_zao_bg;
    @ViewInject(R.id.bcc)
    private BeatCircleColumnView bcc;
    /**
     * The shown code only ever sets it to 1 or 2; updateButtonStates reads it to decide which of
     * close, wind or the menu button to mark once the panel has closed.
     */
    private int CURRENT_MODE = 0;//1 关闭, 2 风中, 0 菜单模式
    /**
     * Remembers the last ANC value chosen on this screen; setZaoInfo uses it instead of the device
     * value when the device is not connected or reports a different ear type.
     */
    private int LAST_ANC_MODE = 0;//ANC最后模式
    /**
     * Mirrors whether setPanelOpen last opened the panel; handleTouch only consumes background
     * touches while it is true.
     */
    private boolean isOpen = false;
    /**
     * Chooses the log code pair and gates setMAF and setZaoInfo; it is restored in onCreate after
     * recreation.
     */
    private int earType;//耳机类型

    public adjust_zao_fragment() {
    }

    @Override
    public View getView(ViewGroup container) {
        // Inflates without attaching; injection fills every @ViewInject field, so initData and any
        // other method touching views must run after this.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_adjust_zao, container, false);
        x.view().inject(this, view);
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {

        //降噪关
        btnSetClose.setOnClickListener(new ControlClickListener());
        //降噪风中
        btnSetWind.setOnClickListener(new ControlClickListener());

        //菜单打开时点击背景收起菜单
        fl_adjust_zao_bg.setOnTouchListener((v, event) -> handleTouch(v, event));
        // The cast requires the host context to be MainActivity; the menu gets the activity's top
        // height before laying out its items.
        rl_msf_set.setTopHeight(((MainActivity) context).getTopHeight());
        // Starts with the menu group highlighted until setZaoInfo redraws from the real state.
        btnSetMsf.setSelected(true);

        rl_msf_set.setOnItemClickListener(new CircularFloatingMenu.OnItemClickListener() {

            @Override
            public void onDoubleClick(View v) {
                // While BurnState reports playing, every menu callback shows a message, folds the
                // menu if it is open and returns, so no mode is sent to the device.
                if (BurnState.isPlaying()) {
                    ToastUtils.getInstanse(context).showSnack(v,
                            (String) getResources().getText(R.string.burning_unclick));
                    if (rl_msf_set.isOpen()) {
                        rl_msf_set.closeItem();
                    }
                    return;
                }
                // Clears the close and wind marks and highlights the menu group, then opens the
                // panel with no delay.
                resetButtonSelection();
                btnSetMsf.setSelected(true);//主菜单高亮
                sendMessage(0, SET_PANEL, true);
            }

            @Override
            public void onItemClick(View view, int index) {
                if (BurnState.isPlaying()) {
                    ToastUtils.showToast(context, (String) getResources().getText(R.string.burning_unclick));
                    if (rl_msf_set.isOpen()) {
                        rl_msf_set.closeItem();
                    }
                    return;
                }
                // Re-enables all three items first so only the chosen one ends disabled; index 0
                // maps to ANC 1, index 1 to 2 and index 2 to 3.
                btnMsfJianTing.setEnabled(true);
                btnMsfOpen.setEnabled(true);
                btnMsfZao.setEnabled(true);
                switch (index) {
                    case 0:
                        btnMsfZao.setEnabled(false);
                        startNoiseReductionMode();//降噪动画
                        setMAF(1);
                        LAST_ANC_MODE = 1;//记忆上次状态
                        // Logs only with a connection; the first code of each pair is used for
                        // choices made here, the second for states read in setZaoInfo.
                        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                            if (earType == EAR_TYPE_DIVA) {
                                logEarAction("20917", "降噪");
                            } else if (earType == EAR_TYPE_DIVA_PRO) {
                                logEarAction("21017", "降噪");
                            }
                        }
                        break;
                    case 1:
                        btnMsfJianTing.setEnabled(false);
                        startListenMode();//监听动画
                        setMAF(2);
                        LAST_ANC_MODE = 2;//记忆上次状态
                        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                            if (earType == EAR_TYPE_DIVA) {
                                logEarAction("20917", "监听");
                            } else if (earType == EAR_TYPE_DIVA_PRO) {
                                logEarAction("21017", "监听");
                            }
                        }
                        break;
                    case 2:
                        btnMsfOpen.setEnabled(false);
                        startOpenMode();//开放动画
                        setMAF(3);
                        LAST_ANC_MODE = 3;//记忆上次状态
                        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                            if (earType == EAR_TYPE_DIVA) {
                                logEarAction("20917", "开放");
                            } else if (earType == EAR_TYPE_DIVA_PRO) {
                                logEarAction("21017", "开放");
                            }
                        }
                        break;
                }
                // Drops any pending auto-close or refresh before closing the panel, so an earlier
                // DELAY_CLOSE cannot fire after this choice; SET_PANEL false then queues
                // REFRESH_BUTTONS 500 ms later.
                handler.removeCallbacksAndMessages(null);
                sendMessage(0, SET_PANEL, false);
            }

            @Override
            public void onLongPress(View v, boolean isPress) {
                if (BurnState.isPlaying()) {
                    ToastUtils.getInstanse(context).showSnack(v,
                            (String) getResources().getText(R.string.burning_unclick));
                    if (rl_msf_set.isOpen()) {
                        rl_msf_set.closeItem();
                    }
                    return;
                }

                resetButtonSelection();
                btnSetMsf.setSelected(true);//主菜单高亮
                sendMessage(0, SET_PANEL, true);
            }

            @Override
            public void onLongPressUp(View v) {
                if (BurnState.isPlaying()) {
                    ToastUtils.getInstanse(context).showSnack(v,
                            (String) getResources().getText(R.string.burning_unclick));
                    if (rl_msf_set.isOpen()) {
                        rl_msf_set.closeItem();
                    }
                    return;
                }

                // Closes the panel DURATION (500 ms) after the long press ends.
                sendMessage(DURATION, SET_PANEL, false);
            }

            @Override
            public void onMenuClick(View v, boolean isMenuOpen) {
                if (BurnState.isPlaying()) {
                    ToastUtils.getInstanse(context).showSnack(v,
                            (String) getResources().getText(R.string.burning_unclick));
                    if (rl_msf_set.isOpen()) {
                        rl_msf_set.closeItem();
                    }
                    return;
                }

                resetButtonSelection();
                btnSetMsf.setSelected(true);//主菜单高亮
                // Opening starts an 1800 ms timer. DELAY_CLOSE then queues CLOSE, which queues
                // SET_PANEL false and folds the menu, and the closing panel refreshes the buttons
                // 500 ms later, about 2300 ms after the tap. Closing by tap cancels that timer
                // first.
                if (isMenuOpen) {
                    sendMessage(0, SET_PANEL, isMenuOpen);
                    //超时自动收起菜单
                    sendMessage(DELAY_MILLIS, DELAY_CLOSE, isMenuOpen);
                } else {
                    handler.removeCallbacksAndMessages(null);
                    sendMessage(0, SET_PANEL, isMenuOpen);
                }
            }

            @Override
            public void onItemChange(int index) {
                if (BurnState.isPlaying()) {
                    ToastUtils.showToast(context, (String) getResources().getText(R.string.burning_unclick));
                    if (rl_msf_set.isOpen()) {
                        rl_msf_set.closeItem();
                    }
                    return;
                }

                // Applies the same mode, animation and log as onItemClick, but does not close the
                // panel or clear pending messages.
                btnMsfJianTing.setEnabled(true);
                btnMsfOpen.setEnabled(true);
                btnMsfZao.setEnabled(true);
                switch (index) {
                    case 0:
                        btnMsfZao.setEnabled(false);
                        startNoiseReductionMode();//降噪动画
                        setMAF(1);
                        LAST_ANC_MODE = 1;//记忆上次状态
                        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                            if (earType == EAR_TYPE_DIVA) {
                                logEarAction("20917", "降噪");
                            } else if (earType == EAR_TYPE_DIVA_PRO) {
                                logEarAction("21017", "降噪");
                            }
                        }

                        break;
                    case 1:
                        btnMsfJianTing.setEnabled(false);
                        startListenMode();//监听动画
                        setMAF(2);
                        LAST_ANC_MODE = 2;//记忆上次状态
                        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                            if (earType == EAR_TYPE_DIVA) {
                                logEarAction("20917", "监听");
                            } else if (earType == EAR_TYPE_DIVA_PRO) {
                                logEarAction("21017", "监听");
                            }
                        }
                        break;
                    case 2:
                        btnMsfOpen.setEnabled(false);
                        startOpenMode();//开放动画
                        setMAF(3);
                        LAST_ANC_MODE = 3;//记忆上次状态
                        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                            if (earType == EAR_TYPE_DIVA) {
                                logEarAction("20917", "开放");
                            } else if (earType == EAR_TYPE_DIVA_PRO) {
                                logEarAction("21017", "开放");
                            }
                        }
                        break;
                }

            }
        });
    }

    /**
     * 初始化降噪数据
     *
     * @param isSave
     */
    public void setZaoInfo(boolean isSave) {
        // Starts from the mode the device reports and falls back to LAST_ANC_MODE when the device
        // is not connected or its ear type differs. For example, a DIVA device shown on a fragment
        // built for DIVA_PRO redraws the last choice made here.
        int mAMode = FiilManager.getInstance().getDeviceInfo().getAnc();
        if (!FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                || FiilManager.getInstance().getDeviceInfo().getEarType() != earType) {
            mAMode = LAST_ANC_MODE;
        }

        // Clears all marks so each case only has to disable or highlight its own button; a value
        // outside 0 to 4 leaves everything reset with no animation change.
        resetButtons();
        switch (mAMode) {
            case 0://ANC关
                CURRENT_MODE = 1;

                // If the panel is open it is closed, and EAR_CLOSE re-disables btnSetClose after
                // 500 ms. That message is queued after the REFRESH_BUTTONS from setPanelOpen,
                // which has the same delay, so it runs last and the close mark survives the
                // refresh.
                if (rl_msf_set.isOpen()) {
                    rl_msf_set.closeItem();//关闭菜单
                    setPanelOpen(false);
                    sendMessage(DURATION, EAR_CLOSE, true);
                }
                btnSetClose.setEnabled(false);
                stopBeatMode();//停止动画

                // isSave is true from onResume, so a plain redraw does not log; passing false logs
                // the state with the second code of the pair.
                if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && !isSave) {

                    if (earType == EAR_TYPE_DIVA) {
                        logEarAction("20923", "关");
                    } else if (earType == EAR_TYPE_DIVA_PRO) {
                        logEarAction("21023", "关");
                    }
                }
                break;
            case 1:
                btnSetMsf.setSelected(true);//主菜单高亮
                // The disabled menu item marks the active mode, matching what onItemClick leaves
                // behind.
                btnMsfZao.setEnabled(false);//暂时禁用
                startNoiseReductionMode();//降噪动画
                if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && !isSave) {

                    if (earType == EAR_TYPE_DIVA) {
                        logEarAction("20923", "降噪");
                    } else if (earType == EAR_TYPE_DIVA_PRO) {
                        logEarAction("21023", "降噪");
                    }
                }
                break;
            case 2:
                btnSetMsf.setSelected(true);//主菜单高亮
                btnMsfJianTing.setEnabled(false);//暂时禁用
                startListenMode();//监听动画
                if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && !isSave) {

                    if (earType == EAR_TYPE_DIVA) {
                        logEarAction("20923", "监听");
                    } else if (earType == EAR_TYPE_DIVA_PRO) {
                        logEarAction("21023", "监听");
                    }
                }
                break;
            case 3:
                btnSetMsf.setSelected(true);//主菜单高亮
                btnMsfOpen.setEnabled(false);//暂时禁用
                startOpenMode();//开放动画
                if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && !isSave) {
                    if (earType == EAR_TYPE_DIVA) {
                        logEarAction("20923", "开放");
                    } else if (earType == EAR_TYPE_DIVA_PRO) {
                        logEarAction("21023", "开放");
                    }
                }

                break;

            case 4:
                // Wind is shown like close: CURRENT_MODE becomes 2, and after a forced panel close
                // EAR_CLOSE with false re-disables btnSetWind.
                CURRENT_MODE = 2;
                if (rl_msf_set.isOpen()) {
                    rl_msf_set.closeItem();//关闭菜单
                    setPanelOpen(false);
                    sendMessage(DURATION, EAR_CLOSE, false);
                }
                btnSetWind.setEnabled(false);//暂时禁用
                startWindMode();//风噪动画
                if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && !isSave) {

                    if (earType == EAR_TYPE_DIVA) {
                        logEarAction("20923", "风中");
                    } else if (earType == EAR_TYPE_DIVA_PRO) {
                        logEarAction("21023", "风中");
                    }
                }
                break;
        }
    }

    public void setZaoInfoDis() {

    }


    public void setMAF(int val) {
        // Sends only when the device is connected and its ear type matches this fragment's;
        // otherwise the UI and LAST_ANC_MODE still change but nothing reaches the device.
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && FiilManager.getInstance().getDeviceInfo().getEarType() == earType) {
            FiilManager.getInstance().setAnc(val, null);
        }
    }

    //msf 控制监听
    class ControlClickListener extends SingleClickListener {
        @Override
        public void singleClick(View v) {
            // Blocked while BurnState reports playing, the same as the menu callbacks, but there
            // is no menu to fold here.
            if (BurnState.isPlaying()) {
                ToastUtils.getInstanse(context).showSnack(v,
                        (String) getResources().getText(R.string.burning_unclick));
                return;
            }
            // Clears the menu highlight and re-enables close and wind; each branch then disables
            // its own button and re-enables the three menu items so none of them reads as active.
            resetButtonSelection();
            int id = v.getId();
            if (id == R.id.btn_set_close) {
                btnMsfZao.setEnabled(true);
                btnMsfJianTing.setEnabled(true);
                btnMsfOpen.setEnabled(true);
                btnSetClose.setEnabled(false);
                CURRENT_MODE = 1;
                //Anc 关闭
                stopBeatMode();//停止动画
                // The animation stops before ANC 0 is sent, and LAST_ANC_MODE is stored even when
                // setMAF sends nothing.
                setMAF(0);
                LAST_ANC_MODE = 0;
                if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {

                    if (earType == EAR_TYPE_DIVA) {
                        logEarAction("20917", "关");
                    } else if (earType == EAR_TYPE_DIVA_PRO) {
                        logEarAction("21017", "关");
                    }
                }
            } else if (id == R.id.btn_set_wind) {
                btnMsfZao.setEnabled(true);
                btnMsfJianTing.setEnabled(true);
                btnMsfOpen.setEnabled(true);
                CURRENT_MODE = 2;
                btnSetWind.setEnabled(false);
                startWindMode();//风噪动画
                // Wind is ANC value 4, which setZaoInfo maps back to this same wind state.
                setMAF(4);
                LAST_ANC_MODE = 4;
                if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {

                    if (earType == EAR_TYPE_DIVA) {
                        logEarAction("20917", "风中");
                    } else if (earType == EAR_TYPE_DIVA_PRO) {
                        logEarAction("21017", "风中");
                    }
                }
            }

        }
    }


    private void stopBeatMode() {
        //关闭动画
        bcc.setMode(BeatCircleColumnView.Mode.MODE_FOUR);
        bcc.stopAnimation();
    }

    //监听动画
    private void startListenMode() {
        bcc.startAnimation();
        // Listen and noise reduction use size 0.6 and open and wind use 0.7; listen and open share
        // MODE_TWO, so only the size tells them apart.
        bcc.setSizePercent(0.6f);
        bcc.setMode(BeatCircleColumnView.Mode.MODE_TWO);
    }

    //降噪动画
    private void startNoiseReductionMode() {
        bcc.startAnimation();
        bcc.setSizePercent(0.6f);
        bcc.setMode(BeatCircleColumnView.Mode.MODE_ONE);
    }

    //开放动画
    private void startOpenMode() {
        bcc.startAnimation();
        bcc.setSizePercent(0.7f);
        bcc.setMode(BeatCircleColumnView.Mode.MODE_TWO);
    }

    //风中动画
    private void startWindMode() {
        bcc.startAnimation();
        bcc.setSizePercent(0.7f);
        bcc.setMode(BeatCircleColumnView.Mode.MODE_THREE);
    }


    //重置按钮
    private void resetButtons() {
        // Full reset used by setZaoInfo and updateButtonStates: all three menu items enabled, the
        // menu highlight off, and close and wind enabled.
        btnMsfZao.setEnabled(true);
        btnMsfJianTing.setEnabled(true);
        btnMsfOpen.setEnabled(true);
        btnSetMsf.setSelected(false);
        btnSetClose.setEnabled(true);
        btnSetWind.setEnabled(true);

    }

    private void resetButtonSelection() {
        // Lighter reset used on user actions; it leaves the menu items' enabled state alone, so an
        // active menu mode stays marked.
        btnSetMsf.setSelected(false);
        btnSetClose.setEnabled(true);
        btnSetWind.setEnabled(true);
    }


    /**
     * earType decides which log codes are used and whether setMAF reaches the device. When the
     * system recreates the fragment through the no-argument constructor, onCreate restores it from
     * the saved state.
     */
    @SuppressLint("ValidFragment")
    public adjust_zao_fragment(int earType) {
        this.earType = earType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Keeps the current earType as the default if the key is missing.
            earType = savedInstanceState.getInt("earType", earType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onCreate so the no-argument constructor path gets the same ear type back.
        outState.putInt("earType", earType);
    }

    //----降噪菜单
    private static final int DURATION = 500;
    /**
     * DURATION times the panel animations and each delayed close or refresh; DELAY_MILLIS is how
     * long an opened menu stays before it closes on its own.
     */
    private static final int DELAY_MILLIS = 1800;

    private static final int SET_PANEL = 0;//打开或收起面板
    private static final int DELAY_CLOSE = 1;//延时收起
    private static final int CLOSE = 2;//收起菜单
    private static final int REFRESH_BUTTONS = 3;//刷新按钮状态
    /**
     * Carries a boolean in obj: true re-disables btnSetClose, false re-disables btnSetWind.
     */
    private static final int EAR_CLOSE = 4;
    private static final int FINISH = 5;//点击背景收起


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SET_PANEL:
                    // SET_PANEL and EAR_CLOSE unbox obj, so they must be sent through sendMessage,
                    // which always stores a Boolean there.
                    boolean mBoolean = (boolean) msg.obj;
                    setPanelOpen(mBoolean);
                    break;
                case DELAY_CLOSE:
                    // Auto-close takes two hops, DELAY_CLOSE to CLOSE to SET_PANEL, each with no
                    // extra delay.
                    adjust_zao_fragment.this.sendMessage(0, CLOSE, false);
                    break;
                case CLOSE:
                    adjust_zao_fragment.this.sendMessage(0, SET_PANEL, false);
                    rl_msf_set.closeItem();
                    break;
                case REFRESH_BUTTONS:
                    updateButtonStates();
                    break;
                case EAR_CLOSE:
                    if ((boolean) msg.obj) {
                        btnSetClose.setEnabled(false);//选中当前状态
                    } else {
                        btnSetWind.setEnabled(false);
                    }
                    break;
                case FINISH:
                    // A background tap wipes every pending message, including an auto-close timer,
                    // before folding the menu.
                    handler.removeCallbacksAndMessages(null);
                    rl_msf_set.closeItem();
                    setPanelOpen(false);
                    break;
            }
        }
    };

    /**
     * 降噪菜单
     *
     * @param sta
     */
    private void setPanelOpen(boolean sta) {
        // isOpen changes at once while the fades take DURATION, so handleTouch sees the new value
        // immediately.
        isOpen = sta;
        if (sta) {
            //背景渐显，关闭和风中按钮变淡且不可点
            fl_adjust_zao_bg.animate().alpha(0.9f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(DURATION).start();
            btnSetClose.animate().alpha(0.1f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(DURATION).start();
            btnSetWind.animate().alpha(0.1f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(DURATION).start();
            btnSetClose.setClickable(false);
            btnSetWind.setClickable(false);
        } else {
            //背景隐藏，按钮恢复
            fl_adjust_zao_bg.animate().alpha(0.0f).setInterpolator(new OvershootInterpolator()).setDuration(DURATION).start();
            // Closing uses an overshoot curve and restores full alpha and clicks, then refreshes
            // the buttons once the 500 ms fade has finished.
            btnSetClose.animate().alpha(1.0f).setInterpolator(new OvershootInterpolator()).setDuration(DURATION).start();
            btnSetWind.animate().alpha(1.0f).setInterpolator(new OvershootInterpolator()).setDuration(DURATION).start();
            btnSetClose.setClickable(true);
            btnSetWind.setClickable(true);
            sendMessage(DURATION, REFRESH_BUTTONS, false);
        }
    }


    private boolean handleTouch(View v, MotionEvent me) {
        // Returning true consumes the touch only while the panel is open; otherwise the event
        // passes on to normal handling.
        if (isOpen) {
            sendMessage(0, FINISH, false);
            return true;
        }
        return false;
    }

    private void sendMessage(int delay, int type, boolean boo) {
        // Takes a Message from the pool and autoboxes the boolean into obj; a delay of 0 still
        // goes through the queue instead of running inline.
        Message msg = Message.obtain();
        msg.what = type;
        msg.obj = boo;
        handler.sendMessageDelayed(msg, delay);
    }

    private void updateButtonStates() {
        // Acts only when no menu item is disabled, meaning no menu mode is current, and then
        // redraws from CURRENT_MODE; for example, 1 disables close. If a menu mode is active, the
        // marks stay as they are.
        if (btnMsfOpen.isEnabled() && btnMsfJianTing.isEnabled() && btnMsfZao.isEnabled()) {
            resetButtons();
            if (CURRENT_MODE == 1) {
                btnSetClose.setEnabled(false);
            } else if (CURRENT_MODE == 2) {
                btnSetWind.setEnabled(false);
            } else if (CURRENT_MODE == 0) {
                btnSetMsf.setSelected(true);
            }
        }
    }


    /**
     * 后台打开
     */
    @Override
    public void onResume() {
        super.onResume();
        // Redraws with isSave true, so returning to the screen does not log.
        setZaoInfo(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the view's animation here; onResume restarts it through setZaoInfo for modes 1 to
        // 4, while mode 0 keeps it stopped.
        bcc.stopAnimation();
    }

    private void logEarAction(String name, String value) {
        // Checks the connected device's ear type rather than this fragment's, and logs only for
        // DIVA or DIVA_PRO through MainActivity.saveLog; the cast requires the context to be
        // MainActivity.
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && (FiilManager.getInstance().getDeviceInfo()
                .getEarType() == EAR_TYPE_DIVA || FiilManager.getInstance().getDeviceInfo().getEarType() == EAR_TYPE_DIVA_PRO)) {
            ((MainActivity) context).saveLog(name, value);
        }
    }
}
