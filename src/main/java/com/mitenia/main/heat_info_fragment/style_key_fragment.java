/*
 * Drives a device settings screen with three sound-style presets, twelve further effect items, a
 * call volume seek bar, media volume buttons and playback controls. getView inflates and injects
 * the layout, builds the effect grid and wires the listeners. initData then builds the curve
 * tables and three filled line charts, which animateToStyle morphs between preset shapes.
 * setDataUI reads device state through FiilManager, and its callbacks refresh the style, volume
 * and play views; user choices go out through MainActivity.setStyle or as DeviceOperation events
 * on EventBus. Most actions first check that the connected device's ear type equals this
 * fragment's earType, and otherwise do nothing or show a snackbar.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mitenia.bean.DeviceOperation;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.util.ChartUtils;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.commandinterface.CommandBooleanListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.burn.BurnState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Depends on the host being MainActivity, because many paths cast context to it for setStyle and
 * saveLog.
 */
public class style_key_fragment extends BaseInfoFragment {

    private static final String TAG="style_key_fragment";
    private SoundEffectAdapter pendingData;

    @ViewInject(R.id.chart_01)
    private LineChartView chartOne;
    @ViewInject(R.id.chart_02)
    private LineChartView chartTwo;
    @ViewInject(R.id.chart_03)
    private LineChartView chartThree;


    @ViewInject(R.id.t1pro_original_linearlt)
    private LinearLayout originalLayout;
    @ViewInject(R.id.t1pro_bass_linearlt)
    private LinearLayout bassLayout;
    @ViewInject(R.id.t1pro_high_linearlt)
    private LinearLayout highLayout;

    @ViewInject(R.id.t1pro_original_imageV)
    private ImageView originalImage;
    @ViewInject(R.id.t1pro_bass_imageV)
    private ImageView bassImage;
    @ViewInject(R.id.t1pro_high_imageV)
    private ImageView highImage;

    @ViewInject(R.id.t1pro_original_textV1)
    private TextView originalLabel1;
    @ViewInject(R.id.t1pro_bass_textV1)
    private TextView bassLabel1;
    @ViewInject(R.id.t1pro_high_textV1)
    private TextView highLabel1;

    @ViewInject(R.id.t1pro_bass_textV2)
    private TextView bassLabel2;
    @ViewInject(R.id.t1pro_original_textV2)
    private TextView originalLabel2;
    @ViewInject(R.id.t1pro_high_textV2)
    private TextView highLabel2;



    @ViewInject(R.id.eq_left_textView)
    private TextView eqLeftLabel;
    @ViewInject(R.id.eq_middle_textView)
    private TextView eqMiddleLabel;


    @ViewInject(R.id.official_eq)
    private LinearLayout officialEqLayout;
    @ViewInject(R.id.advanced_eq)
    private LinearLayout advancedEqLayout;

    /**
     * Parallel arrays filled in getView, one entry per effect item. The loop there walks
     * eqIds.length, so eqNames and eqImages must be at least that long.
     */
    private int[] eqIds = null;
    private String[] eqNames = null;
    private int[] eqImages = null;


    @ViewInject(R.id.voice_seekbar)
    private SeekBar volumeSeekBar;
    @ViewInject(R.id.volume_dowm)
    private ImageButton volumeDownButton;
    @ViewInject(R.id.increase_volume)
    private ImageButton increaseVolumeButton;
    /**
     * Last known media volume. setMediaVolume and the volume buttons keep it in 0..16, and the
     * device reply in setDataUI overwrites it.
     */
    int mediaVolume = 7;
    @ViewInject(R.id.pervious_piece)
    private ImageButton previousButton;
    @ViewInject(R.id.next_track)
    private ImageButton nextButton;
    @ViewInject(R.id.play_pasue)
    private ImageView playPauseView;

    /**
     * Ear type this screen controls. It is compared with the connected device's ear type before
     * any command is sent or any device state is shown.
     */
    private int earType;


    /**
     * Chart data models created in initCharts. animateCurves reads their first line, so initCharts
     * must have run before any animation.
     */
    private LineChartData chartOneData;
    private LineChartData chartTwoData;
    private LineChartData chartThreeData;

    /**
     * Fill colors for the first, second and third chart. They are applied on each animateCurves
     * call rather than when the chart is created.
     */
    private int colorOne=Color.parseColor("#daee7b");
    private int colorTwo=Color.parseColor("#d38ef0");
    private int colorThree=Color.parseColor("#56bfee");

    /**
     * Its length sets the number of points in each chart. initCurves swaps in a 10-element array
     * before initCharts runs, so the charts get 10 points.
     */
    private int[] eqValues={0,0,0,0,0,0,0,0};

    /**
     * Precomputed Y targets for each preset (original, bass, high) on each of the three charts,
     * built by initCurves. Each array needs at least as many entries as the chart has points,
     * because animateCurves indexes them by point position.
     */
    public int[] originalCurveOne=null;
    public int[] bassCurveOne=null;
    public int[] highCurveOne=null;

    public int[] originalCurveTwo=null;
    public int[] bassCurveTwo=null;
    public int[] highCurveTwo=null;

    public int[] originalCurveThree=null;
    public int[] bassCurveThree=null;
    public int[] highCurveThree=null;

    /**
     * Used when the fragment is built in code. The value is also saved in onSaveInstanceState so
     * that the no-arg constructor path can restore it.
     */
    @SuppressLint("ValidFragment")
    public style_key_fragment(int earType){
        this.earType=earType;
    }


    @Override
    public View getView(ViewGroup container) {
        // Injection must follow inflation so the @ViewInject fields point into this view before
        // bindListeners dereferences them.
        View mView = inflater.inflate(R.layout.fragment_key_style, container, false);
        x.view().inject(this, mView);


        eqIds=new int[]{R.id.eq1,R.id.eq2,R.id.eq3,R.id.eq4,R.id.eq5,R.id.eq6,R.id.eq7,R.id.eq8,R.id.eq9,R.id.eq10,R.id.eq11,R.id.eq12};
        eqNames=new String[]{getString(R.string.T1X_Style_SoundEffect1),
                getString(R.string.T1X_Style_SoundEffect2),
                getString(R.string.T1X_Style_SoundEffect3),
                getString(R.string.T1X_Style_SoundEffect4),
                getString(R.string.T1X_Style_SoundEffect5),
                getString(R.string.T1X_Style_SoundEffect6),
                getString(R.string.T1X_Style_SoundEffect7),
                getString(R.string.T1X_Style_SoundEffect8),
                getString(R.string.T1X_Style_SoundEffect9),
                getString(R.string.T1X_Style_SoundEffect10),
                getString(R.string.T1X_Style_SoundEffect11),
                getString(R.string.T1X_Style_SoundEffect12)
                };
        eqImages=new int[]{R.drawable.t1pro_eq1,
                R.drawable.t1pro_eq2,
                R.drawable.t1pro_eq3,
                R.drawable.t1pro_eq4,
                R.drawable.t1pro_eq5,
                R.drawable.t1pro_eq6,
                R.drawable.t1pro_eq7,
                R.drawable.t1pro_eq8,
                R.drawable.t1pro_eq9,
                R.drawable.t1pro_eq10,
                R.drawable.t1pro_eq11,
                R.drawable.t1pro_eq12};



        LinearLayout eqLayout;
        TextView eqTextview;
        ImageView eqImgView;
        // Each item layout must hold an ImageView at child 0 and a TextView at child 1. Its index
        // is stored as the tag so the click and highlight code can recover it.
        for(int i=0;i<eqIds.length;i++){
            eqLayout=(LinearLayout)mView.findViewById(eqIds[i]);
            eqLayout.setTag(i);
            eqImgView=(ImageView)eqLayout.getChildAt(0);
            eqImgView.setImageResource(eqImages[i]);
            eqTextview=(TextView)eqLayout.getChildAt(1);
            eqTextview.setText(eqNames[i]);
            // Every item starts unselected with a corner radius of 25; highlightEqItem later swaps
            // in the blue style for the chosen one.
            styleTextView(eqTextview,25,"#333333","#dddddd","#ffffff");
            eqLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored when the connected device has a different ear type, and
                    // are blocked with a toast when the headset type reports 1.
                    if(earType==FiilManager.getInstance().getDeviceInfo().getEarType()){
                        if(FiilManager.getInstance().getDeviceInfo().getHeatsetType()==1){
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //设置效果
                        setStyleShow((Integer)v.getTag()+3);
                        //刷新界面风格和预设的EQ选项
                        highlightEqItem(v.getTag());
                        // Style 3 clears the preset highlight and returns the charts to the
                        // original curves.
                        updateStyleView(3);
                        // Each item index logs its own code, running consecutively from the first
                        // item to the twelfth.
                        switch ((Integer)v.getTag()){
                            case 0: ((MainActivity)context).saveLog("32008", null);break;
                            case 1: ((MainActivity)context).saveLog("32009", null);break;
                            case 2: ((MainActivity)context).saveLog("32010", null);break;
                            case 3: ((MainActivity)context).saveLog("32011", null);break;
                            case 4: ((MainActivity)context).saveLog("32012", null);break;
                            case 5: ((MainActivity)context).saveLog("32013", null);break;
                            case 6: ((MainActivity)context).saveLog("32014", null);break;
                            case 7: ((MainActivity)context).saveLog("32015", null);break;
                            case 8: ((MainActivity)context).saveLog("32016", null);break;
                            case 9: ((MainActivity)context).saveLog("32017", null);break;
                            case 10: ((MainActivity)context).saveLog("32018", null);break;
                            case 11: ((MainActivity)context).saveLog("32019", null);break;
                        }
                    }

                }
            });
        }


        //init线性布局监听事件
        bindListeners();



        return mView;
    }


    @Override
    public void initData() {
        // Order matters: initCurves replaces eqValues with the 10-element array and fills the
        // curves before initCharts sizes the point lists from eqValues.length.
        initCurves();
        initCharts();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode:"+requestCode+"resultCode:"+resultCode+data);
        // Only a result whose request code and result code are both 100 triggers a refresh of the
        // device state.
        if(resultCode==100&&requestCode==100){
            setDataUI();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores earType when the system recreates the fragment through the no-arg constructor.
        // The current value is the fallback if the key is missing.
        if (savedInstanceState != null) {
            earType = savedInstanceState.getInt("earType", earType);
        }
        Log.d(TAG, "onCreate: ----------------------");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated instance, built through the no-arg constructor, gets its ear
        // type back in onCreate.
        outState.putInt("earType", earType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the chart references so that a late animateCurves call returns early at its null
        // check.
        chartOne=null;
        chartTwo=null;
        chartThree=null;
        chartOneData=null;
        chartTwoData=null;
        chartThreeData=null;
        originalCurveOne=null;
        originalCurveTwo=null;
        originalCurveThree=null;
        bassCurveOne=null;
        bassCurveTwo=null;
        bassCurveThree=null;
        highCurveOne=null;
        highCurveTwo=null;
        highCurveThree=null;
        // Resetting to -1 lets the next animateToStyle call run even for the style that was shown
        // before.
        currentStyle=-1;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onResume() {
        super.onResume();
        // On the first resume currentStyle is -1, so the charts animate from their zero points to
        // the original curves over 200 ms. Later resumes while style 0 is still showing do
        // nothing.
        animateToStyle(0, 200);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * 数据显示
     */
    public void setDataUI() {
        // Queries run only for the device type this screen controls. Each reply arrives through
        // its own listener and updates one part of the screen.
        if(earType==FiilManager.getInstance().getDeviceInfo().getEarType()){
            if(FiilManager.getInstance().getDeviceInfo().getHeatsetType()==1){
                // Headset type 1 disables the call volume seek bar, matching the toast guards on
                // the style buttons.
                this.volumeSeekBar.setEnabled(false);
            }else {
                this.volumeSeekBar.setEnabled(true);
            }
            // Asks the device for its current sound style; the listener then updates the preset
            // and effect views.
            FiilManager.getInstance().getEQStatus(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onResult(int result) {
                    Log.d(TAG, "eq----onResult: " + result);
                    // The callback ignores result and reads the style from the cached DeviceInfo
                    // through setStyleInfo.
                    setStyleInfo();
                }

                @Override
                public void onError(int code) {

                }
            });


            // 获取音量
            FiilManager.getInstance().getHeadsetMusicVolume(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onResult(int result) {
                    // The reply becomes the stored media volume; setVolume(true) then greys out a
                    // button if the value sits at a bound.
                    mediaVolume=result;
                    setVolume(true);
                }

                @Override
                public void onError(int code) {

                }
            });

            //获取歌曲播放状态
            FiilManager.getInstance().getPlayStatus(new CommandBooleanListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onResult(boolean result) {
                    Log.d(TAG, "onResult: "+result);
                    // True shows the pause icon and false the play icon.
                    setPlayStatus(result);
                }

                @Override
                public void onError(int code) {

                }
            });
            // 获取通话音量
            FiilManager.getInstance().getHeadsetCallVolume(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onResult(int i) {
                    // The call volume shown comes from DeviceInfo, not from the i argument.
                    setVolume(false);
                }

                @Override
                public void onError(int code) {

                }
            });


        }
    }


    public void setDisconnectedInfo(){
        // Shows the pause icon when the named device is still connected and the play icon
        // otherwise.
        if (FiilManager.getInstance().isConnectFiilCCnano()){
            setPlayStatus(true);
        }else {
            setPlayStatus(false);
        }
    }

    /**
     * Clamps the value to 0..16 and updates the button states. For example, 20 becomes 16 and
     * disables increase, -3 becomes 0 and disables decrease, and 8 enables both. At a bound, only
     * that side's button is changed.
     */
    public void setMediaVolume(int volume) {
        mediaVolume=volume;
        if(volume<=0){
            mediaVolume=0;
            this.volumeDownButton.setEnabled(false);
            this.volumeDownButton.setAlpha(0.5F);
        }else if(volume>=16){
            mediaVolume=16;
            this.increaseVolumeButton.setEnabled(false);
            this.increaseVolumeButton.setAlpha(0.5F);
        }else{
            this.increaseVolumeButton.setEnabled(true);
            this.increaseVolumeButton.setAlpha(1F);
            this.volumeDownButton.setEnabled(true);
            this.volumeDownButton.setAlpha(1F);
        }
    }

    public void setPlayStatus(boolean playStatus) {
        // Returns when the view has not been injected yet or has already gone.
        if(playPauseView==null){
            return;
        }
        if(playStatus){
            playPauseView.setImageResource(R.mipmap.btn_music_pause);
        }else {
            playPauseView.setImageResource(R.mipmap.btn_music_play);
        }
    }

    /**
     * For media volume it only disables a button at a bound (0 or 16) and never re-enables one.
     * For call volume it copies DeviceInfo's call volume into the seek bar.
     */
    public void setVolume(Boolean isMedia){
        if(isMedia){
            if(mediaVolume>=16){
                this.increaseVolumeButton.setEnabled(false);
                this.increaseVolumeButton.setAlpha(0.5F);
            }

            if(mediaVolume<=0){
                this.volumeDownButton.setEnabled(false);
                this.volumeDownButton.setAlpha(0.5F);
            }
        }else {
            int volume = FiilManager.getInstance().getDeviceInfo().getCallVolume();
            volumeSeekBar.setProgress(volume);
        }
    }

    /**
     * 音效设置
     */
    public void setStyleInfo(){
        // Stays 0 when the ear type differs, so a mismatched device shows the original preset.
        int style=0;
        if(earType==FiilManager.getInstance().getDeviceInfo().getEarType()){
            style=FiilManager.getInstance().getDeviceInfo().getNewEQ();
        }


        // Values 0..2 are the presets on the first tab. Style 15 hides both tabs. Any other value,
        // such as 5, selects the second tab and highlights item 5 minus 3, which is item 2.
        if(style<3){
            highlightEqItem(-1);
            switchEqTab(0);
            updateStyleView(style);
        }else if(style==15){
            // Style 15 has neither a preset nor an effect item, so the preset card falls back to
            // the unselected look with the original curves.
            updateStyleView(3);
            switchEqTab(2);
        }else{
            updateStyleView(3);
            highlightEqItem(-1);
            switchEqTab(1);
            highlightEqItem((style-3));
        }
    }


    private void applyStyle(int style) {
        // Sends the style through MainActivity only for a matching ear type; otherwise the call is
        // dropped.
        if(earType==FiilManager.getInstance().getDeviceInfo().getEarType()){
            ((MainActivity)context).setStyle(style);
        }

    }

    /***
     * 点击图标后更新风格显示界面
     * @param style
     */
    private void updateStyleView(int style) {
        final GradientDrawable drawable = new GradientDrawable();
        // Cases 0..2 log a code, animate to the matching curve set and show that preset's icon and
        // labels in blue. Case 3 shows all three presets unselected and returns the curves to the
        // original shape. Any other value changes nothing visible.
        switch (style){
            case 0:
                ((MainActivity)context).saveLog("32006", null);
                animateToStyle(0, 200);
                bassImage.setImageResource(R.drawable.t1pro_bass);
                originalImage.setImageResource(R.drawable.t1pro_original_sound_select);
                highImage.setImageResource(R.drawable.t1pro_high_pitch);
                styleTextView(bassLabel1,20,"#333333","#DDDDDD","#ffffff");
                styleTextView(originalLabel1,20,"#3E97D7","#3E97D7","#3E97D7");
                styleTextView(highLabel1,20,"#333333","#DDDDDD","#ffffff");
                bassLabel2.setTextColor(Color.parseColor("#555555"));
                styleTextView(bassLabel2,40,"#555555","#ffffff","#ffffff");
                originalLabel2.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(originalLabel2,40,"#3E97D7","#3E97D7","#ffffff");
                highLabel2.setTextColor(Color.parseColor("#555555"));
                styleTextView(highLabel2,40,"#555555","#ffffff","#ffffff");
                drawable.setColor(Color.parseColor("#ffffff"));
                drawable.setCornerRadius(40);
                drawable.setStroke(2, Color.parseColor("#ffffff"));
                break;
            case 1:
                ((MainActivity)context).saveLog("32005", null);
                animateToStyle(1, 200);
                bassImage.setImageResource(R.drawable.t1pro_bass_select);
                originalImage.setImageResource(R.drawable.t1pro_original_sound);
                highImage.setImageResource(R.drawable.t1pro_high_pitch);
                styleTextView(bassLabel1,20,"#3E97D7","#3E97D7","#3E97D7");
                styleTextView(originalLabel1,20,"#333333","#DDDDDD","#ffffff");
                styleTextView(highLabel1,20,"#333333","#DDDDDD","#ffffff");
                bassLabel2.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(bassLabel2,40,"#3E97D7","#3E97D7","#ffffff");
                originalLabel2.setTextColor(Color.parseColor("#555555"));
                styleTextView(originalLabel2,40,"#555555","#ffffff","#ffffff");
                highLabel2.setTextColor(Color.parseColor("#555555"));
                styleTextView(highLabel2,40,"#555555","#ffffff","#ffffff");
                drawable.setColor(Color.parseColor("#ffffff"));
                drawable.setCornerRadius(40);
                drawable.setStroke(2, Color.parseColor("#ffffff"));
                break;
            case 2:
                ((MainActivity)context).saveLog("32007", null);
                animateToStyle(2, 200);
                bassImage.setImageResource(R.drawable.t1pro_bass);
                originalImage.setImageResource(R.drawable.t1pro_original_sound);
                highImage.setImageResource(R.drawable.t1pro_high_pitch_select);
                styleTextView(bassLabel1,20,"#333333","#DDDDDD","#ffffff");
                styleTextView(originalLabel1,20,"#333333","#DDDDDD","#ffffff");
                styleTextView(highLabel1,20,"#3E97D7","#3E97D7","#3E97D7");
                bassLabel2.setTextColor(Color.parseColor("#555555"));
                styleTextView(bassLabel2,40,"#555555","#ffffff","#ffffff");
                originalLabel2.setTextColor(Color.parseColor("#555555"));
                styleTextView(originalLabel2,40,"#555555","#ffffff","#ffffff");
                highLabel2.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(highLabel2,40,"#3E97D7","#3E97D7","#ffffff");
                drawable.setColor(Color.parseColor("#ffffff"));
                drawable.setCornerRadius(40);
                drawable.setStroke(2, Color.parseColor("#ffffff"));
                break;
            case 3:
                // Uses the original curve set. If style 0 is already current, animateToStyle does
                // nothing and the curves stay put.
                animateToStyle(0, 200);
                bassImage.setImageResource(R.drawable.t1pro_bass);
                originalImage.setImageResource(R.drawable.t1pro_original_sound);
                highImage.setImageResource(R.drawable.t1pro_high_pitch);
                styleTextView(bassLabel1,20,"#333333","#DDDDDD","#ffffff");
                styleTextView(originalLabel1,20,"#333333","#DDDDDD","#ffffff");
                styleTextView(highLabel1,20,"#333333","#DDDDDD","#ffffff");
                bassLabel2.setTextColor(Color.parseColor("#555555"));
                styleTextView(bassLabel2,40,"#555555","#ffffff","#ffffff");
                originalLabel2.setTextColor(Color.parseColor("#555555"));
                styleTextView(originalLabel2,40,"#555555","#ffffff","#ffffff");
                highLabel2.setTextColor(Color.parseColor("#555555"));
                styleTextView(highLabel2,40,"#555555","#ffffff","#ffffff");
                drawable.setColor(Color.parseColor("#ffffff"));
                drawable.setCornerRadius(40);
                drawable.setStroke(2, Color.parseColor("#3E97D7"));
                break;


        }
    }

    /**
     * -1 means no curve set has been shown yet. animateToStyle becomes a no-op when asked for the
     * style already stored here.
     */
    private int currentStyle = -1;
    /**
     * 动画动态更新三条曲线的数据
     * @param style
     */
    private void animateToStyle(int style, int duration) {
        // Skipping a repeat keeps repeated refreshes from restarting a running animation.
        if (currentStyle == style) {
            return;
        }
        currentStyle = style;
        // Only styles 0, 1 and 2 have curve sets; callers pass 0 for style 3. Any other value just
        // records currentStyle.
        switch (style) {
            case 0:
                animateCurves(originalCurveOne, originalCurveTwo, originalCurveThree,colorOne,colorTwo,colorThree, duration);
                break;
            case 1:
                animateCurves(bassCurveOne, bassCurveTwo, bassCurveThree,colorOne,colorTwo,colorThree, duration);
                break;
            case 2:
                animateCurves(highCurveOne, highCurveTwo, highCurveThree,colorOne,colorTwo,colorThree, duration);
                break;
        }
    }


    private void initCharts() {

        // Every point starts at Y 0, so the first animation grows the curves up from the baseline.
        List<PointValue> chartValues1=new ArrayList<>();
        List<PointValue> chartValues2=new ArrayList<>();
        List<PointValue> chartValues3=new ArrayList<>();

        for(int i=0;i<eqValues.length;i++){
            chartValues1.add(new PointValue(i, 0f));
        }


        for(int i=0;i<eqValues.length;i++){
            chartValues2.add(new PointValue(i, 0f));
        }

        for(int i=0;i<eqValues.length;i++){
            chartValues3.add(new PointValue(i, 0f));
        }


        // Each line is cubic and filled, with no points, zero stroke and area transparency 70, so
        // each chart shows only a smooth filled shape. The color is replaced on each animation.
        Line chartOneLine=new Line(chartValues1);
        chartOneLine.setColor(ChartUtils.DEFAULT_COLOR).setCubic(true);
        chartOneLine.setHasPoints(false);
        chartOneLine.setFilled(true);
        chartOneLine.setStrokeWidth(0);
        chartOneLine.setAreaTransparency(70);

        List<Line> chartOneLineData=new ArrayList<>();
        chartOneLineData.add(chartOneLine);

        Line chartTwoLine=new Line(chartValues2);
        chartTwoLine.setColor(ChartUtils.DEFAULT_COLOR).setCubic(true);
        chartTwoLine.setHasPoints(false);
        chartTwoLine.setFilled(true);
        chartTwoLine.setStrokeWidth(0);
        chartTwoLine.setAreaTransparency(70);

        List<Line> chartTwoLineData=new ArrayList<>();
        chartTwoLineData.add(chartTwoLine);


        Line chartThreeLine=new Line(chartValues3);
        chartThreeLine.setColor(ChartUtils.DEFAULT_COLOR).setCubic(true);
        chartThreeLine.setHasPoints(false);
        chartThreeLine.setFilled(true);
        chartThreeLine.setStrokeWidth(0);
        chartThreeLine.setAreaTransparency(70);

        List<Line> chartThreeLineData=new ArrayList<>();
        chartThreeLineData.add(chartThreeLine);


        // Each chart owns a single Line, which animateCurves reaches with getLines().get(0).
        chartOneData=new LineChartData(chartOneLineData);
        chartTwoData=new LineChartData(chartTwoLineData);
        chartThreeData=new LineChartData(chartThreeLineData);

        chartOne.setLineChartData(chartOneData);
        chartTwo.setLineChartData(chartTwoData);
        chartThree.setLineChartData(chartThreeData);

        // Automatic viewport calculation is turned off so the axes stay fixed while the point
        // values animate.
        chartOne.setViewportCalculationEnabled(false);
        chartTwo.setViewportCalculationEnabled(false);
        chartThree.setViewportCalculationEnabled(false);


        // The viewport runs left 0, top 80, right at the last index (9 for ten points) and bottom
        // 0. The curve tables peak below 60, so the fill stays under the top edge.
        Viewport chartOneViewport = new Viewport(0,80,eqValues.length-1,0);
        Viewport chartTwoViewport = new Viewport(0,80,eqValues.length-1,0);
        Viewport chartThreeViewport = new Viewport(0,80,eqValues.length-1,0);


        chartOne.setMaximumViewport(chartOneViewport);
        chartOne.setCurrentViewport(chartOneViewport);

        chartTwo.setMaximumViewport(chartTwoViewport);
        chartTwo.setCurrentViewport(chartTwoViewport);

        chartThree.setMaximumViewport(chartThreeViewport);
        chartThree.setCurrentViewport(chartThreeViewport);

        // Zoom is enabled, but ConsumeTouchListener swallows every touch on these charts, so users
        // cannot zoom or scroll them.
        chartOne.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        chartTwo.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        chartThree.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);



    }

    /**
     * 动画驱动三条线
     * @param curve1
     * @param curve2
     * @param curve3
     * @param duration
     */
    private void animateCurves(int[] curve1, int[] curve2, int[] curve3,int color1,int color2,int color3, int duration) {
        // Returns early after onDestroy has cleared the charts.
        if (chartOne == null || chartTwo == null || chartThree == null) {
            return; // 确保图表引用非空
        }

        // 步骤1：停止所有图表的动画
        chartOne.cancelDataAnimation();
        chartTwo.cancelDataAnimation();
        chartThree.cancelDataAnimation();
        // 步骤2：获取图表数据引用
        Line chart1Line = chartOneData.getLines().get(0);
        Line chart2Line = chartTwoData.getLines().get(0);
        Line chart3Line = chartThreeData.getLines().get(0);
        // 步骤3：设置目标数据（X轴保持不变，Y轴为新值）
        chart1Line.setColor(color1);
        chart2Line.setColor(color2);
        chart3Line.setColor(color3);


        List<PointValue> chart1LineValues = chart1Line.getValues();
        for (int i = 0; i < chart1LineValues.size(); i++) {
            PointValue point = chart1LineValues.get(i);
            // Point i takes its Y from curve1[i]. With ten points, a curve array shorter than ten
            // would throw ArrayIndexOutOfBoundsException.
            point.setTarget(point.getX(), curve1[i]); // X不变，Y更新
        }
        // Each chart animates over the same duration, and every caller here passes 200 ms.
        chartOne.startDataAnimation(duration);

        List<PointValue> chart2LineValues = chart2Line.getValues();
        for (int i = 0; i < chart2LineValues.size(); i++) {
            PointValue point = chart2LineValues.get(i);
            point.setTarget(point.getX(), curve2[i]);
        }
        chartTwo.startDataAnimation(duration);

        List<PointValue> chart3LineValues = chart3Line.getValues();
        for (int i = 0; i < chart3LineValues.size(); i++) {
            PointValue point = chart3LineValues.get(i);
            point.setTarget(point.getX(), curve3[i]);
        }
        chartThree.startDataAnimation(duration);
    }

    /**
     * 几种音效设置
     * @param style
     */
    private void setStyleShow(int style){
        // Thin pass-through to applyStyle, used by both the preset buttons and the effect items.
        applyStyle(style);
    }

    //风格设置Listener
    private class EqClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {

            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            // While BurnState reports playing and the device is connected over GAIA, every control
            // on this listener is blocked with a snackbar.
            if (BurnState.isPlaying()&&deviceInfo.isGaiaConnect()) {

                ToastUtils.getInstanse(context).showSnack(view, (String) getResources().getText(R.string.burning_unclick));
                return;
            }

            // Next, a mismatched ear type shows a snackbar asking the user to connect in the
            // matching mode.
            if(earType!=FiilManager.getInstance().getDeviceInfo().getEarType()){
                ToastUtils.getInstanse(getContext()).showSnack(view,getResources().getString(R.string.please_conn_xx_mode,getString(R.string.fiil_key)));
                return ;
            }
            switch (view.getId()){
                // 低频
                case R.id.t1pro_bass_linearlt:
                    // The three preset buttons share one pattern: block for headset type 1, send
                    // the style, then refresh the preset view and curves.
                    if(FiilManager.getInstance().getDeviceInfo().getHeatsetType()==1){
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    setStyleShow(1);
                    updateStyleView(1);
                    break;
                // 原声
                case R.id.t1pro_original_linearlt:
                    if(FiilManager.getInstance().getDeviceInfo().getHeatsetType()==1){
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    setStyleShow(0);
                    updateStyleView(0);
                    break;
                // 高音
                case R.id.t1pro_high_linearlt:
                    if(FiilManager.getInstance().getDeviceInfo().getHeatsetType()==1){
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    setStyleShow(2);
                    updateStyleView(2);
                    break;
                // 官方风格设置
                case R.id.eq_left_textView:
                    // 获取小页面
                    switchEqTab(0);
                    break;
                case R.id.eq_middle_textView:
                    //获取第二个小页面
                    switchEqTab(1);
                    break;
                //播放或暂停
                case R.id.play_pasue:
                    Log.d(TAG, "onClick: paly_pasue");
                    // Playback commands pass a null listener, so no reply is handled here.
                    FiilManager.getInstance().setPlayStatus(null);
                    break;
                //下一首
                case R.id.next_track:
                    Log.d(TAG, "onClick: next_track");
                    FiilManager.getInstance().setNextSong(null);
                    break;
                //上一首
                case R.id.pervious_piece:
                    Log.d(TAG, "onClick: pervious_piece");
                    FiilManager.getInstance().setPreviousSong(null);
                    break;
                case R.id.volume_dowm:
                    Log.d(TAG, "onClick: volume_dowm");
                    ((MainActivity)context).saveLog("32022", null);
                    // Steps down by one and clamps at 0. For example, 1 becomes 0 and disables
                    // this button, while 5 becomes 4 and re-enables increase. The new value is
                    // posted as operation 61 in every case.
                    mediaVolume=mediaVolume-1;
                    if(mediaVolume<=0){
                        mediaVolume=0;
                        volumeDownButton.setEnabled(false);
                        volumeDownButton.setAlpha(0.5F);
                    }else{
                        increaseVolumeButton.setEnabled(true);
                        increaseVolumeButton.setAlpha(1F);
                    }
                    // The new volume goes out as a DeviceOperation event on the default EventBus
                    // rather than through a direct FiilManager call.
                    EventBus.getDefault().post(new DeviceOperation(61,mediaVolume));
                    break;
                case R.id.increase_volume:
                    Log.d(TAG, "onClick: increase_volume");
                    ((MainActivity)context).saveLog("32021", null);
                    // Steps up by one and clamps at 16, so 15 becomes 16 and disables this button.
                    // A clamped value is still posted as operation 61.
                    mediaVolume=mediaVolume+1;
                    if(mediaVolume>=16){
                        mediaVolume=16;
                        increaseVolumeButton.setEnabled(false);
                        increaseVolumeButton.setAlpha(0.5F);
                    }else{
                        volumeDownButton.setEnabled(true);
                        volumeDownButton.setAlpha(1F);
                    }
                    EventBus.getDefault().post(new DeviceOperation(61,mediaVolume));
                    break;

            }
        }
    }


    /**
     * Must run after injection in getView, because it dereferences the injected views. Each view
     * gets its own listener instance.
     */
    private void bindListeners() {
        // The charts swallow all touches, so the animated curves cannot be zoomed or dragged.
        chartOne.setOnTouchListener(new ConsumeTouchListener());
        chartTwo.setOnTouchListener(new ConsumeTouchListener());
        chartThree.setOnTouchListener(new ConsumeTouchListener());

        eqLeftLabel.setOnClickListener(new EqClickListener());
        eqMiddleLabel.setOnClickListener(new EqClickListener());


        bassLayout.setOnClickListener(new EqClickListener());
        originalLayout.setOnClickListener(new EqClickListener());
        highLayout.setOnClickListener(new EqClickListener());
        volumeDownButton.setOnClickListener(new EqClickListener());
        increaseVolumeButton.setOnClickListener(new EqClickListener());
        previousButton.setOnClickListener(new EqClickListener());
        nextButton.setOnClickListener(new EqClickListener());
        playPauseView.setOnClickListener(new EqClickListener());

        // 添加监听器
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 进度改变时触发
                Log.d(TAG, "onProgressChanged");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                Log.d(TAG, "onStartTrackingTouch");
                // 用户开始拖动时触发
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 用户停止拖动时触发
                Log.d(TAG, "onStopTrackingTouch"+seekBar.getProgress());
                // The dragged value is sent as operation 63 only for a matching ear type. Progress
                // 15 and progress 0 also log their own codes.
                if(earType==FiilManager.getInstance().getDeviceInfo().getEarType()) {
                    if (seekBar.getProgress()==15) {
                        ((MainActivity)context).saveLog("32023", null);
                    }
                    if (seekBar.getProgress()==0) {
                        ((MainActivity)context).saveLog("32024", null);
                    }
                    EventBus.getDefault().post(new DeviceOperation(63, seekBar.getProgress()));
                }
            }
        });
    }


    /**
     * Returning true marks every touch event as consumed, so the chart's own touch handling never
     * receives it.
     */
    private class ConsumeTouchListener implements View.OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    }



    /**
     *     处理预设风格（高音，低音）
     */
    private void initCurves() {
        // Each chart gets ten points. The first and last value of every curve are 0, so the filled
        // shapes start and end at the baseline.
        eqValues=new int[]{0,0,0,0,0,0,0,0,0,0};
        // 1. 初始化原声曲线
        originalCurveOne = new int[]{
                scaleCurveValue(0.0f),
                scaleCurveValue(0.4f),
                scaleCurveValue(0.4f),
                scaleCurveValue(0.2f),
                scaleCurveValue(0.25f),
                scaleCurveValue(0.3f),
                scaleCurveValue(0.35f),
                scaleCurveValue(0.3f),
                scaleCurveValue(0.4f),
                scaleCurveValue(0.0f)
        };

        originalCurveTwo = new int[]{
                scaleCurveValue(0.0f),
                scaleCurveValue(0.25f),
                scaleCurveValue(0.4f),
                scaleCurveValue(0.28f),
                scaleCurveValue(0.35f),
                scaleCurveValue(0.2f),
                scaleCurveValue(0.3f),
                scaleCurveValue(0.3f),
                scaleCurveValue(0.18f),
                scaleCurveValue(0.0f)
        };

        originalCurveThree = new int[]{
                scaleCurveValue(0.0f),
                scaleCurveValue(0.4f),
                scaleCurveValue(0.4f),
                scaleCurveValue(0.17f),
                scaleCurveValue(0.5f),
                scaleCurveValue(0.5f),
                scaleCurveValue(0.17f),
                scaleCurveValue(0.38f),
                scaleCurveValue(0.42f),
                scaleCurveValue(0.0f)
        };

        // 2. 初始化低频曲线
        bassCurveOne = new int[]{
                scaleCurveValue(0.0f),
                scaleCurveValue(0.78f),
                scaleCurveValue(0.78f),
                scaleCurveValue(0.3f),
                scaleCurveValue(0.28f),
                scaleCurveValue(0.25f),
                scaleCurveValue(0.2f),
                scaleCurveValue(0.3f),
                scaleCurveValue(0.2f),
                scaleCurveValue(0.0f)
        };
        bassCurveTwo = new int[]{
                scaleCurveValue(0.0f),
                scaleCurveValue(0.6f),
                scaleCurveValue(0.6f),
                scaleCurveValue(0.21f),
                scaleCurveValue(0.23f),
                scaleCurveValue(0.25f),
                scaleCurveValue(0.36f),
                scaleCurveValue(0.22f),
                scaleCurveValue(0.25f),
                scaleCurveValue(0.0f)
        };

        bassCurveThree = new int[]{
                scaleCurveValue(0.0f),
                scaleCurveValue(0.95f),
                scaleCurveValue(0.95f),
                scaleCurveValue(0.19f),
                scaleCurveValue(0.28f),
                scaleCurveValue(0.15f),
                scaleCurveValue(0.34f),
                scaleCurveValue(0.23f),
                scaleCurveValue(0.19f),
                scaleCurveValue(0.0f)
        };

        // 3. 初始化高频曲线
        highCurveOne = new int[]{
                scaleCurveValue(0.0f),
                scaleCurveValue(0.42f),
                scaleCurveValue(0.23f),
                scaleCurveValue(0.22f),
                scaleCurveValue(0.22f),
                scaleCurveValue(0.21f),
                scaleCurveValue(0.20f),
                scaleCurveValue(0.65f),
                scaleCurveValue(0.65f),
                scaleCurveValue(0.0f)
        };

        highCurveTwo = new int[]{
                scaleCurveValue(0.0f),
                scaleCurveValue(0.21f),
                scaleCurveValue(0.33f),
                scaleCurveValue(0.21f),
                scaleCurveValue(0.25f),
                scaleCurveValue(0.3f),
                scaleCurveValue(0.25f),
                scaleCurveValue(0.95f),
                scaleCurveValue(0.9f),
                scaleCurveValue(0.0f)
        };

        highCurveThree = new int[]{
                scaleCurveValue(0.0f),
                scaleCurveValue(0.25f),
                scaleCurveValue(0.24f),
                scaleCurveValue(0.33f),
                scaleCurveValue(0.23f),
                scaleCurveValue(0.25f),
                scaleCurveValue(0.22f),
                scaleCurveValue(0.8f),
                scaleCurveValue(0.75f),
                scaleCurveValue(0.0f)
        };

    }

    // 辅助方法：将0-1的系数转换为有效范围
    private static int scaleCurveValue(float percentage) {
        // Maps a 0..1 fraction to chart units by multiplying by 60 and truncating. For example,
        // 0.25 gives 15, and 0.78 gives 46 because 46.8 is cut down.
        return (int) (percentage * 60);
    }

    /**
     * This constructor leaves earType at 0 until onCreate restores it from the saved state.
     */
    public style_key_fragment() {
    }

    /**
     * 标签页切换
     */
    private void switchEqTab(int curIndex) {
        // Index 0 shows the official preset panel and 1 shows the advanced effect grid. Any other
        // value hides both panels and leaves both labels unselected; setStyleInfo passes 2 for
        // style 15.
        if(curIndex==0){
            officialEqLayout.setVisibility(View.VISIBLE);
            advancedEqLayout.setVisibility(View.GONE);
            this.eqLeftLabel.setTextColor(Color.parseColor("#ffffff"));
            this.eqMiddleLabel.setTextColor(Color.parseColor("#888888"));
            // The selected label gets white text on the select background, and the other label
            // gets grey text on the unselect background.
            this.eqLeftLabel.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_select));
            this.eqMiddleLabel.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
        }else if(curIndex==1){
            officialEqLayout.setVisibility(View.GONE);
            advancedEqLayout.setVisibility(View.VISIBLE);
            this.eqLeftLabel.setTextColor(Color.parseColor("#888888"));
            this.eqMiddleLabel.setTextColor(Color.parseColor("#ffffff"));
            this.eqLeftLabel.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
            this.eqMiddleLabel.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_select));
        }else {
            officialEqLayout.setVisibility(View.GONE);
            advancedEqLayout.setVisibility(View.GONE);
            this.eqLeftLabel.setTextColor(Color.parseColor("#888888"));
            this.eqMiddleLabel.setTextColor(Color.parseColor("#888888"));
            this.eqLeftLabel.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
            this.eqMiddleLabel.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
        }
    }

    /**
     * Compares tags by reference. This matches because tags and arguments are Integers from 0 to
     * 11, which autoboxing takes from the shared Integer cache. An argument of -1 matches nothing
     * and clears every highlight. The fragment view must exist, since getView() would otherwise
     * return null.
     */
    void highlightEqItem(Object mTag) {
        TextView eqTextview;
        LinearLayout eqLayout;
        for(int i=0;i<eqIds.length;i++){
            eqLayout = (LinearLayout) getView().findViewById(eqIds[i]);
            eqTextview=(TextView)eqLayout.getChildAt(1);
            // Stops at the first item without a second child and leaves the later items unchanged.
            if(eqTextview==null){
                return ;
            }
            if(eqLayout.getTag()==mTag){
                styleTextView(eqTextview,25,"#3E97D7","#3E97D7","#ffffff");
            }else {
                styleTextView(eqTextview,25,"#333333","#dddddd","#ffffff");
            }
        }
    }


    /**
     * Each call builds a fresh rounded background with a 2-pixel stroke. The color strings go
     * through Color.parseColor, which throws IllegalArgumentException for a string it cannot
     * parse.
     */
    void styleTextView(TextView textView,int roundRadius,String textCorlor,String strokeColor,String bgColor){
        int strokeWidth = 2;
        int cornerRadius = roundRadius;
        int strokeCorlor=Color.parseColor(strokeColor);
        int fillCorlor=Color.parseColor(bgColor);
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillCorlor);
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(strokeWidth, strokeCorlor);
        textView.setBackground(drawable);
        textView.setTextColor(Color.parseColor(textCorlor));
    }

}
