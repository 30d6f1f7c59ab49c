/*
 * Shows a four-choice sound-scene selector (modes 0 to 3, one per frame) and keeps the highlighted
 * choice in step with the connected headset. Taps reach ModeTouchListener, which hit-tests the tap
 * and logs it. It then sends the mode to MainActivity when a headset of this fragment's ear type
 * is connected, or otherwise highlights it locally through setDefaultStyle and applyMode.
 * setVoideInfo reads the mode back from DeviceInfo, or from the last tap, and repaints through the
 * same pair, with currentPosition recording what is shown so repeats are skipped. heatModeChange,
 * run from onResume, switches between the normal and the grey look through dealBackGround or
 * dealBackGroundF007, depending on fragmentEarType and ear mode.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.LanguageUtils;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.burn.BurnState;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class voide_fragment extends BaseInfoFragment {
    /**
     * Fade-in length in milliseconds for every highlight after the first one; the first highlight
     * uses 1200 instead.
     */
    private static final int animationDuration = 400;
    /*情景音效*/
    @ViewInject(R.id.ll_void_en)
    private LinearLayout enLayout;
    @ViewInject(R.id.ll_void_zh)
    private LinearLayout zhLayout;
    @ViewInject(R.id.rl_void_Provides)
    private RelativeLayout providesLayout;
    /**
     * Ear type this fragment was built for, set only by the one-argument constructor and 0
     * otherwise; it is compared with DeviceInfo.getEarType() to decide whether taps go to the
     * device and whether the shown mode comes from the device or from lastTouchMode.
     */
    private int fragmentEarType;
    /*情景音效图片点击*/
    @ViewInject(R.id.iv_btn_big)
    private ImageView bigIcon;
    @ViewInject(R.id.iv_btn_close)
    private ImageView closeIcon;
    @ViewInject(R.id.iv_btn_small)
    private ImageView smallIcon;
    @ViewInject(R.id.iv_btn_keting)
    private ImageView livingIcon;
    /*情景音效点击图*/
    @ViewInject(R.id.iv_btn_big_press)
    private ImageView bigPressIcon;
    @ViewInject(R.id.iv_btn_close_press)
    private ImageView closePressIcon;
    @ViewInject(R.id.iv_btn_keting_press)
    private ImageView livingPressIcon;
    @ViewInject(R.id.iv_btn_small_press)
    private ImageView smallPressIcon;
    /*情景音效点击图片背景*/
    @ViewInject(R.id.iv_btn_big_pressBg)
    private ImageView bigPressBg;
    @ViewInject(R.id.fl_voide_big)
    private FrameLayout bigFrame;
    @ViewInject(R.id.fl_voide_close)
    private FrameLayout closeFrame;
    @ViewInject(R.id.fl_voide_small)
    private FrameLayout smallFrame;
    @ViewInject(R.id.fl_voide_living)
    private FrameLayout livingFrame;

    @ViewInject(R.id.tv_info_voide_big_press)
    private TextView bigPressText;
    @ViewInject(R.id.tv_info_voide_close_press)
    private TextView closePressText;
    @ViewInject(R.id.tv_info_voide_small_press)
    private TextView smallPressText;
    @ViewInject(R.id.tv_info_voide_living_press)
    private TextView livingPressText;
    @ViewInject(R.id.rl_normol)
    private RelativeLayout normalLayout;
    @ViewInject(R.id.ll_void_text) private LinearLayout textLayout;
    /**
     * True until applyMode has shown one highlight, so that the first fade-in runs for 1200 ms
     * instead of animationDuration; setFirst can turn it back on.
     */
    private boolean first=true;
    /**
     * Mode whose pressed icon and text are shown, 0 to 3, or -1 for none; applyMode ignores a
     * request equal to it, so code that wants a forced repaint sets -1 first.
     */
    private int currentPosition=-1;
    /**
     * Mode from the latest tap, -1 if the tap hit no circle; setVoideInfo shows it when
     * fragmentEarType differs from the device's ear type, and before any tap it is 0.
     */
    private int lastTouchMode;
    /**
     * Lint's ValidFragment check is suppressed for this constructor because it takes an argument;
     * the no-argument form below leaves fragmentEarType at 0.
     */
    @SuppressLint("ValidFragment")
    public voide_fragment(int flag)
    {
        fragmentEarType=flag;
    }

    /**
     * With fragmentEarType 0, heatModeChange takes its final branch and setVoideInfo follows
     * lastTouchMode unless the device reports ear type 0.
     */
    public voide_fragment() {

    }
    /**
     * Setting -1 here makes the next setVoideInfo or applyMode call repaint even when the mode has
     * not changed.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
    public void setFirst(boolean first) {
        this.first = first;
    }
    @Override
    public View getView(ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_voide, container, false);
        x.view().inject(this, view);
        bigPressIcon.setImageResource(R.mipmap.info_big_theatre_press);
        smallPressIcon.setImageResource(R.mipmap.info_small_theatre_press);
        livingPressIcon.setImageResource(R.mipmap.info_living_press);
        closePressIcon.setImageResource(R.mipmap.info_close_press);
        bigIcon.setImageResource(R.mipmap.info_big_theatre);
        smallIcon.setImageResource(R.mipmap.info_small_theatre);
        livingIcon.setImageResource(R.mipmap.info_living);
        closeIcon.setImageResource(R.mipmap.info_close);
        bigPressBg.setImageResource(R.mipmap.voide_hui);
        return view;
    }

    /**
     * The Chinese text block is shown when getLocalLanguage returns 0, and the English one for any
     * other value.
     */
    @Override public void initData() {
        bindTouchListeners();
        if(LanguageUtils.getInstance().getLocalLanguage(context) == 0){
            zhLayout.setVisibility(View.VISIBLE);
            enLayout.setVisibility(View.INVISIBLE);
        }else{
            zhLayout.setVisibility(View.INVISIBLE);
            enLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each frame gets its own listener instance; the listener tells the four frames apart by
     * v.getId().
     */
    private void bindTouchListeners() {
        bigFrame.setOnTouchListener(new ModeTouchListener());
        smallFrame.setOnTouchListener(new ModeTouchListener());
        livingFrame.setOnTouchListener(new ModeTouchListener());
        closeFrame.setOnTouchListener(new ModeTouchListener());
    }

    private class ModeTouchListener implements View.OnTouchListener {
        /**
         * Returns true for every event, ACTION_DOWN included, so the view keeps receiving the
         * gesture; the real work happens only on ACTION_UP.
         */
        @Override public boolean onTouch(View v, MotionEvent event) {
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            // While BurnState reports playing on a connected headset, every touch only shows a
            // snackbar and changes nothing.
            if (BurnState.isPlaying()&&deviceInfo.isGaiaConnect()){
                ToastUtils.getInstanse(context).showSnack(v,(String)getResources().getText(R.string.burning_unclick));
                return true;
            }
            // When the device's ear type matches this fragment and its ear mode is 2, the state
            // heatModeChange shows with the grey look, touches are swallowed without effect.
            if (fragmentEarType==deviceInfo.getEarType()&&deviceInfo.getEarMode()==2) return true;
            if (event.getAction()==MotionEvent.ACTION_UP){
                int cirX= (int) event.getX();
                int cirY= (int) event.getY();
                // The width is used for both axes, so the test treats the view as square, with the
                // circle's diameter equal to its width. For width 200, a tap at (100,100) gives
                // res 0, which is inside; a tap at (10,10) gives sqrt(180²+180²)≈254, not below
                // 200, so it counts as outside.
                int radius=v.getMeasuredWidth();
                // twice the distance from the view's centre; below the width means inside the circle
                int res= (int) Math.sqrt(Math.pow((radius-cirX-cirX),2)+Math.pow((radius-cirY-cirY),2));
                // Stays -1 for a tap outside the big frame's circle or for an id not listed.
                int touchMode=-1;
                // A tap inside a frame's circle selects that frame's own mode; a tap outside it
                // selects the next-higher mode (small gives 3, living 2, close 1), and on the big
                // frame it selects nothing. Each choice is logged through saveLog only while
                // connected, with a code picked by ear type; ear types not listed log nothing.
                switch (v.getId()) {
                    case R.id.fl_voide_small:
                        if (res<radius){
                            touchMode=2;
                            if(deviceInfo.isGaiaConnect()){
                                if(deviceInfo.getEarType() == EAR_TYPE_WIRELESS){
                                    ((MainActivity)context).saveLog("20315", "小剧场");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_DIVA){
                                    ((MainActivity)context).saveLog("20918", "小剧场");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_DIVA_PRO){
                                    ((MainActivity)context).saveLog("21018", "小剧场");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_CARAT_M){
                                    ((MainActivity)context).saveLog("22312", "小剧院");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_VOX){
                                    ((MainActivity)context).saveLog("22214", "小剧院");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_CARAT){
                                    ((MainActivity)context).saveLog("22013", "小剧院");
                                }
                            }
                        }else{
                            touchMode=3;
                            if(deviceInfo.isGaiaConnect()){
                                if(deviceInfo.getEarType() == EAR_TYPE_WIRELESS){
                                    ((MainActivity)context).saveLog("20315", "大剧院");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_DIVA){
                                    ((MainActivity)context).saveLog("20918", "大剧院");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_DIVA_PRO){
                                    ((MainActivity)context).saveLog("21018", "大剧院");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_CARAT_M){
                                    ((MainActivity)context).saveLog("22312", "大剧院");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_VOX){
                                    ((MainActivity)context).saveLog("22214", "大剧院");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_CARAT){
                                    ((MainActivity)context).saveLog("22013", "大剧院");
                                }
                            }
                        }
                        break;
                    case R.id.fl_voide_big:
                        if (res<radius){
                            touchMode=3;
                            if(deviceInfo.isGaiaConnect()){
                                if(deviceInfo.getEarType() == EAR_TYPE_WIRELESS){
                                    ((MainActivity)context).saveLog("20315", "大剧院");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_DIVA){
                                    ((MainActivity)context).saveLog("20918", "大剧院");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_DIVA_PRO){
                                    ((MainActivity)context).saveLog("21018", "大剧院");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_CARAT_M){
                                    ((MainActivity)context).saveLog("22312", "大剧院");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_VOX){
                                    ((MainActivity)context).saveLog("22214", "大剧院");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_CARAT){
                                    ((MainActivity)context).saveLog("22013", "大剧院");
                                }
                            }
                        }
                        break;
                    case R.id.fl_voide_living:
                        if (res<radius){
                            touchMode=1;
                            if(deviceInfo.isGaiaConnect()){
                                if(deviceInfo.getEarType() == EAR_TYPE_WIRELESS){
                                    ((MainActivity)context).saveLog("20315", "客厅");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_DIVA){
                                    ((MainActivity)context).saveLog("20918", "客厅");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_DIVA_PRO){
                                    ((MainActivity)context).saveLog("21018", "客厅");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_CARAT_M){
                                    ((MainActivity)context).saveLog("22312", "客厅");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_VOX){
                                    ((MainActivity)context).saveLog("22214", "客厅");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_CARAT){
                                    ((MainActivity)context).saveLog("22013", "客厅");
                                }
                            }
                        }else{
                            touchMode=2;
                            if(deviceInfo.isGaiaConnect()){
                                if(deviceInfo.getEarType() == EAR_TYPE_WIRELESS){
                                    ((MainActivity)context).saveLog("20315", "小剧场");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_DIVA){
                                    ((MainActivity)context).saveLog("20918", "小剧场");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_DIVA_PRO){
                                    ((MainActivity)context).saveLog("21018", "小剧场");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_CARAT_M){
                                    ((MainActivity)context).saveLog("22312", "小剧院");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_VOX){
                                    ((MainActivity)context).saveLog("22214", "小剧院");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_CARAT){
                                    ((MainActivity)context).saveLog("22013", "小剧院");
                                }
                            }
                        }
                        break;
                    case R.id.fl_voide_close:
                        if (res<radius){
                            touchMode=0;
                            if(deviceInfo.isGaiaConnect()){
                                if(deviceInfo.getEarType() == EAR_TYPE_WIRELESS){
                                    ((MainActivity)context).saveLog("20315", "关");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_DIVA){
                                    ((MainActivity)context).saveLog("20918", "关");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_DIVA_PRO){
                                    ((MainActivity)context).saveLog("21018", "关");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_CARAT_M){
                                    ((MainActivity)context).saveLog("22312", "关");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_VOX){
                                    ((MainActivity)context).saveLog("22214", "关");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_CARAT){
                                    ((MainActivity)context).saveLog("22013", "关");
                                }
                            }
                        }else{
                            touchMode=1;
                            if(deviceInfo.isGaiaConnect()){
                                if(deviceInfo.getEarType() == EAR_TYPE_WIRELESS){
                                    ((MainActivity)context).saveLog("20315", "客厅");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_DIVA){
                                    ((MainActivity)context).saveLog("20918", "客厅");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_DIVA_PRO){
                                    ((MainActivity)context).saveLog("21018", "客厅");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_CARAT_M){
                                    ((MainActivity)context).saveLog("2231", "客厅");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_VOX){
                                    ((MainActivity)context).saveLog("22214", "客厅");
                                }else if(deviceInfo.getEarType() == EAR_TYPE_CARAT){
                                    ((MainActivity)context).saveLog("22013", "客厅");
                                }
                            }
                        }
                        break;
                }
                // Stored before the branch so that setVoideInfo can show the tapped mode when this
                // fragment does not match the device's ear type.
                lastTouchMode=touchMode;
                // Clearing currentPosition makes applyMode repaint even if the tapped mode is the
                // one already shown.
                currentPosition=-1;
                // Only a connected headset of this fragment's own ear type receives the mode;
                // nothing is repainted in this branch, and the highlight changes when setVoideInfo
                // later reads getVal3D.
                if (deviceInfo.isGaiaConnect()&&touchMode!=-1&&fragmentEarType==deviceInfo.getEarType()){
                    ((MainActivity) context).setVoide(touchMode);
                }else {
                    // Otherwise the tap is previewed locally: all pressed views are hidden, then
                    // the tapped one fades in. For touchMode -1, applyMode returns at once because
                    // currentPosition is also -1, so nothing stays highlighted.
                    setDefaultStyle();
                    applyMode(touchMode);
                }
            }
            return true;
        }

    }

    /**
     * Hides the pressed views again through ensureDefaultStyle, fades in the icon and text for
     * position, and records position in currentPosition. It returns early if any pressed view is
     * null, as after onDestroy, or if position is already shown. A position outside 0 to 3 only
     * hides the pressed views and leaves currentPosition unchanged.
     */
    private void applyMode(int position) {
        if (bigPressIcon == null || smallPressIcon == null ||
                livingPressIcon == null || closePressIcon == null ||
                closePressText == null || livingPressText == null ||
                smallPressText == null || bigPressText == null||currentPosition==position) {
            return;
        }
        ensureDefaultStyle();
        switch (position) {
            case 0:
                currentPosition=0;
                // Only the close frame gets a tag here; no other case sets or clears a tag.
                closeFrame.setTag(false);
                // The first highlight ever shown, whichever mode it is, uses the long fade and
                // clears first; every later one uses animationDuration.
                if (first) {
                    fadeIn(closePressIcon, 1200);
                    fadeIn(closePressText, 1200);
                    first = false;
                } else {
                    fadeIn(closePressIcon, animationDuration);
                    fadeIn(closePressText, animationDuration);
                }
                break;
            case 1:
                currentPosition=1;
                if (first) {
                    fadeIn(livingPressIcon, 1200);
                    fadeIn(livingPressText, 1200);
                    first = false;
                } else {
                    fadeIn(livingPressIcon, animationDuration);
                    fadeIn(livingPressText, animationDuration);
                }
                break;
            case 2:
                currentPosition=2;
                if (first) {
                    fadeIn(smallPressIcon, 1200);
                    fadeIn(smallPressText, 1200);
                    first = false;
                } else {
                    fadeIn(smallPressIcon, animationDuration);
                    fadeIn(smallPressText, animationDuration);
                }
                break;
            case 3:
                currentPosition=3;
                if (first) {
                    fadeIn(bigPressIcon, 1200);
                    fadeIn(bigPressText, 1200);
                    first = false;
                } else {
                    fadeIn(bigPressIcon, animationDuration);
                    fadeIn(bigPressText, animationDuration);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Hides all eight pressed views at once: a zero-length fadeOut holds alpha 0 through
     * fill-after, and its end callback sets the view GONE. The guard checks only the four icons.
     */
    public void setDefaultStyle() {
        if (bigPressIcon == null || closePressIcon == null ||
                livingPressIcon == null || smallPressIcon == null) {
            return;
        }
        fadeOut(bigPressIcon, 0);
        fadeOut(smallPressIcon, 0);
        fadeOut(livingPressIcon, 0);
        fadeOut(closePressIcon, 0);
        fadeOut(bigPressText, 0);
        fadeOut(smallPressText, 0);
        fadeOut(livingPressText, 0);
        fadeOut(closePressText, 0);
    }

    /**
     * Applies the same null guard and then calls setDefaultStyle, so on the touch and setVoideInfo
     * paths the pressed views are hidden twice before a fade-in.
     */
    private void ensureDefaultStyle() {
        if (bigPressIcon == null || closePressIcon == null ||
                livingPressIcon == null || smallPressIcon == null) {
            return;
        }
        setDefaultStyle();
    }

    /**
     * Fades v from transparent to opaque over duration ms, and fill-after keeps it opaque
     * afterwards. The start callback makes v VISIBLE, since setDefaultStyle left it GONE.
     */
    private void fadeIn(final View v, final int duration) {
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setFillAfter(true);
        alpha.setDuration(duration);
        v.startAnimation(alpha);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) { }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
    }

    /**
     * The reverse of fadeIn: fill-after holds alpha 0 and the end callback sets v GONE. With
     * duration 0, as setDefaultStyle uses it, there is no visible fade.
     */
    private void fadeOut(final View v, int duration) {
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setFillAfter(true);
        alpha.setDuration(duration);
        v.startAnimation(alpha);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}

            @Override public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
            }

            @Override public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * Clears view references; the null guards in applyMode, setDefaultStyle, ensureDefaultStyle
     * and setVoideInfo then make later calls return without touching views.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        livingPressText = null;
        smallPressText = null;
        bigPressText = null;
        closePressText = null;
        closeFrame = null;
        bigFrame = null;
        smallFrame = null;
        livingFrame = null;
        smallPressIcon = null;
        livingPressIcon = null;
        closePressIcon = null;
        bigPressIcon = null;
        smallIcon = null;
        livingIcon = null;
        closeIcon = null;
        bigIcon = null;
        providesLayout = null;
        zhLayout = null;
        enLayout = null;
    }

    /**
     * isShow true gives the normal look: the grey backdrop is gone, the text block is hidden,
     * providesLayout is shown and every icon and pressed view is set VISIBLE. isShow false shows
     * the grey backdrop and text block and hides every icon. Pressed views that fadeOut left at a
     * held alpha of 0 stay transparent even when set VISIBLE. Only bigPressBg is null-checked.
     */
    public void dealBackGround(boolean isShow) {
        if (null == bigPressBg) {
            return;
        }
        // INVISIBLE rather than GONE, so the hidden icons keep their space in the layout.
        int visib = View.INVISIBLE;
        if (isShow) {
            visib = View.VISIBLE;
            bigPressBg.setVisibility(View.GONE);
            // Runs before the visibility sweep below, so any fade-in it starts is followed by the
            // visibility set here.
            setVoideInfo();
            textLayout.setVisibility(View.INVISIBLE);
            providesLayout.setVisibility(View.VISIBLE);
        } else {
            bigPressBg.setVisibility(View.VISIBLE);
            setVoideInfo();
            textLayout.setVisibility(View.VISIBLE);
            providesLayout.setVisibility(View.INVISIBLE);
        }
        bigIcon.setVisibility(visib);
        bigPressIcon.setVisibility(visib);
        closeIcon.setVisibility(visib);
        closePressIcon.setVisibility(visib);
        livingIcon.setVisibility(visib);
        livingPressIcon.setVisibility(visib);
        smallIcon.setVisibility(visib);
        smallPressIcon.setVisibility(visib);
        bigPressText.setVisibility(visib);
        closePressText.setVisibility(visib);
        livingPressText.setVisibility(visib);
        smallPressText.setVisibility(visib);
    }
    /**
     * Works like dealBackGround, except that isShow true leaves providesLayout as it was, so this
     * method only ever hides that layout.
     */
    public void dealBackGroundF007(boolean isShow)
    {
        if (null == bigPressBg) {
            return;
        }
        int visib = View.INVISIBLE;
        if (isShow) {
            visib = View.VISIBLE;
            bigPressBg.setVisibility(View.GONE);
            setVoideInfo();
            textLayout.setVisibility(View.INVISIBLE);
        } else {
            bigPressBg.setVisibility(View.VISIBLE);
            setVoideInfo();
            textLayout.setVisibility(View.VISIBLE);
            providesLayout.setVisibility(View.INVISIBLE);
        }
        bigIcon.setVisibility(visib);
        bigPressIcon.setVisibility(visib);
        closeIcon.setVisibility(visib);
        closePressIcon.setVisibility(visib);
        livingIcon.setVisibility(visib);
        livingPressIcon.setVisibility(visib);
        smallIcon.setVisibility(visib);
        smallPressIcon.setVisibility(visib);
        bigPressText.setVisibility(visib);
        closePressText.setVisibility(visib);
        livingPressText.setVisibility(visib);
        smallPressText.setVisibility(visib);
    }
    /**
     * Repaints the mode, then the background; dealBackGround calls setVoideInfo again, which does
     * nothing unless the value changed in between. For a connected EAR_TYPE_CARAT_M headset it
     * then logs the current val3D under one code, and values outside 0 to 3 log nothing.
     */
    @Override public void onResume() {
        super.onResume();
        setVoideInfo();
        heatModeChange();
        if(FiilManager.getInstance().getDeviceInfo().isGaiaConnect()){
            if(FiilManager.getInstance().getDeviceInfo().getEarType() == EAR_TYPE_CARAT_M){
                int voice_3D=FiilManager.getInstance().getDeviceInfo().getVal3D();
                switch (voice_3D){
                    case 0:
                        ((MainActivity)context).saveLog("22307","关");
                        break;
                    case 1:
                        ((MainActivity)context).saveLog("22307","客厅");
                        break;
                    case 2:
                        ((MainActivity)context).saveLog("22307","小剧院");
                        break;
                    case 3:
                        ((MainActivity)context).saveLog("22307","大剧场");
                        break;
                }
            }
        }
    }
    /**
     * Chooses the mode to show. For a device of this fragment's ear type it is 0 while ear mode is
     * 2 and val3D otherwise; for any other ear type it is lastTouchMode. Only the ear type is
     * compared, not the connection. For example, with currentPosition 1 and val3D 3, all pressed
     * views are hidden and the big one fades in.
     */
    public void setVoideInfo() {
        if ( bigPressIcon == null || closePressIcon == null ||
                livingPressIcon == null || smallPressIcon == null ) {
            return;
        }
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        int newVal; //此时的模式

        if(fragmentEarType==deviceInfo.getEarType()){

            if (deviceInfo.getEarMode()==2){
                newVal=0;
            }else {
                newVal=deviceInfo.getVal3D();
            }

        }else {
            newVal=lastTouchMode;
        }
        // Comparing first avoids restarting the fade-ins on every resume when nothing changed;
        // applyMode repeats the check after its null guard.
        if (newVal!=currentPosition){
            setDefaultStyle();
            applyMode(newVal);
        }

    }
    /**
     * Picks the background look from fragmentEarType. 9 always gets the normal look through
     * dealBackGround. 5 turns grey only when a connected DIVA_PRO reports ear mode 2. 7 turns grey
     * only when a connected CARAT_M reports ear mode 2, and is left untouched if that device is
     * not connected. Any other value gets the normal look through dealBackGroundF007. Ear modes
     * other than 1 and 2 count as normal.
     */
    public void heatModeChange(){
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        int earMode=deviceInfo.getEarMode();
        if(fragmentEarType==9)
        {
            dealBackGround(true);
        }
        else if(fragmentEarType==5)
        {
            if(deviceInfo.isGaiaConnect()&&deviceInfo.getEarType()==EAR_TYPE_DIVA_PRO){
                if(earMode==1){
                    dealBackGround(true);
                }else if(earMode==2){
                    dealBackGround(false);//灰色背景
                }else{
                    dealBackGround(true);
                }
            }
            else {
                dealBackGround(true); //正常
            }
        }
        else if(fragmentEarType==7)
        {
            if(deviceInfo.isGaiaConnect()&&deviceInfo.getEarType()==EAR_TYPE_CARAT_M){
                if(earMode==1){
                    dealBackGroundF007(true);
                }else if(earMode==2){
                    dealBackGroundF007(false);//灰色背景
                }else{
                    dealBackGroundF007(true);
                }
            }
        }
        else {
            dealBackGroundF007(true);
        }
    }
    /**
     * Forces the normal look for fragmentEarType 5 or 7; any other value is left as it is.
     */
    public void setVoideInfoDis() {
        if (fragmentEarType==5)
        {
            dealBackGround(true);
        }
        if(fragmentEarType==7)
        {
            dealBackGroundF007(true);
        }
    }
    /**
     * Each time the fragment becomes visible with a connected EAR_TYPE_CARAT_M headset, it logs
     * val3D the same way onResume does; hiding the fragment logs nothing.
     */
    @Override public void onHiddenChanged(boolean hidden ) {
        super.onHiddenChanged(hidden);
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (!hidden) {
            if(deviceInfo.isGaiaConnect()){
                if(deviceInfo.getEarType() == EAR_TYPE_CARAT_M){
                    int voice_3D=deviceInfo.getVal3D();
                    switch (voice_3D){
                        case 0:
                            ((MainActivity)context).saveLog("22307","关");
                            break;
                        case 1:
                            ((MainActivity)context).saveLog("22307","客厅");
                            break;
                        case 2:
                            ((MainActivity)context).saveLog("22307","小剧院");
                            break;
                        case 3:
                            ((MainActivity)context).saveLog("22307","大剧场");
                            break;
                    }
                }
            }
        }
    }
}
