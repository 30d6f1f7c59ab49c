/*
 * Runs the style screen for a connected headset: three sound styles drawn as animated area charts,
 * twelve preset EQ items, a ten-band custom EQ with save and reset, media and call volume, and
 * playback buttons. Most actions pass two gates first: the stored earType must equal the connected
 * device's ear type, and EQ actions also refuse a heatset type of 1. Style and preset choices go
 * to MainActivity.setStyle, volume changes are posted as DeviceOperation events on EventBus, and
 * playback goes through FiilManager. The custom EQ uses its own LorvevelLink created in onCreate
 * and connected by setDataUI; the resulting LorvevelPeqMgr loads stored bands on connect and runs
 * a three-step save chain through peqActionListener. Views must be injected in getView(container)
 * and bound in initData before setDataUI or any listener touches them.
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

import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.PeqActionListener;
import com.lorvevel.libpeq.model.PeqUiExtData;
import com.lorvevel.libpeq.model.PeqBand;
import com.lorvevel.libpeq.model.PeqBandConfig;
import com.lorvevel.android.lib.transport.d.OnRespTimeoutListener;
import com.lorvevel.android.lib.transport.e.OnConnStateListener;
import com.baidu.turbonet.base.ThreadUtils;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.util.ChartUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.commandinterface.CommandBooleanListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.burn.BurnState;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;

public class style_cc_nano_fragment extends BaseInfoFragment {

    /**
     * Also the key under which both transport listeners are registered in initObject.
     */
    private static final String TAG = "style_cc_nano_fragment";
    /**
     * Custom EQ sliders. Progress is held in tenths of the gain, so progress 35 is shown as "3.5"
     * and sent as 3.5f.
     */
    private TickSeekBar band1Slider, band2Slider, band3Slider, band4Slider, band5Slider, band6Slider, band7Slider, band8Slider, band9Slider, band10Slider;
    @ViewInject(R.id.chart_01)
    private LineChartView chart01View;
    @ViewInject(R.id.chart_02)
    private LineChartView chart02View;
    @ViewInject(R.id.chart_03)
    private LineChartView chart03View;
    /**
     * Kept so animateCharts can retarget the single line of each chart. Built in initCharts and
     * set to null in onDestroy, after which animateCharts does nothing.
     */
    private LineChartData chart01Data, chart02Data, chart03Data;
    @ViewInject(R.id.increase_volume)
    private ImageButton volumeUpButton;
    @ViewInject(R.id.volume_dowm)
    private ImageButton volumeDownButton;
    @ViewInject(R.id.pervious_piece)
    private ImageButton previousButton;
    @ViewInject(R.id.next_track)
    private ImageButton nextButton;
    @ViewInject(R.id.play_pasue)
    private ImageView playPauseButton;
    @ViewInject(R.id.t1pro_bass_imageV)
    private ImageView bassImage;
    @ViewInject(R.id.t1pro_original_imageV)
    private ImageView originalImage;
    @ViewInject(R.id.t1pro_high_imageV)
    private ImageView highImage;
    /**
     * Labels that show each slider's value; index i matches band(i+1)Slider.
     */
    private TextView band1Value, band2Value, band3Value, band4Value, band5Value, band6Value, band7Value, band8Value, band9Value, band10Value;
    @ViewInject(R.id.official_eq)
    private LinearLayout officialEqLayout;
    @ViewInject(R.id.advanced_eq)
    private LinearLayout advancedEqLayout;
    @ViewInject(R.id.custom_eq)
    private LinearLayout customEqLayout;
    @ViewInject(R.id.t1pro_bass_linearlt)
    private LinearLayout bassLayout;
    @ViewInject(R.id.t1pro_original_linearlt)
    private LinearLayout originalLayout;
    @ViewInject(R.id.t1pro_high_linearlt)
    private LinearLayout highLayout;
    @ViewInject(R.id.eq_left_textView)
    private TextView eqLeftText;
    @ViewInject(R.id.eq_middle_textView)
    private TextView eqMiddleText;
    @ViewInject(R.id.eq_right_textView)
    private TextView eqRightText;
    @ViewInject(R.id.t1pro_bass_textV1)
    private TextView bassTitle;
    @ViewInject(R.id.t1pro_original_textV1)
    private TextView originalTitle;
    @ViewInject(R.id.t1pro_high_textV1)
    private TextView highTitle;
    @ViewInject(R.id.voice_seekbar)
    private SeekBar voiceSeekBar;
    @ViewInject(R.id.t1pro_bass_textV2)
    private TextView bassValue;
    @ViewInject(R.id.t1pro_original_textV2)
    private TextView originalValue;
    @ViewInject(R.id.t1pro_high_textV2)
    private TextView highValue;
    /**
     * Found in bindViews. setEditEnabled recolours them blue when editing is allowed and grey when
     * it is not.
     */
    private TextView saveButton, resetButton;
    /**
     * Passed as the second PeqBand argument for each band in buildPeqUiData; it holds the same ten
     * values as bandFrequencies.
     */
    private Integer[] bandFrequencyTable;
    /**
     * Passed as the first PeqBand argument. Its length of 10 sets how many bands buildPeqUiData
     * builds.
     */
    private Integer bandFrequencies[];
    /**
     * Built in bindViews. Index i lines up across bandSliders, bandValueViews, bandFrequencies and
     * the device's band list in OnLoadPeqUiData.
     */
    private TickSeekBar bandSliders[];
    private TextView bandValueViews[];
    /**
     * Rebuilt from the slider positions on every buildPeqUiData call, so it holds the positions as
     * they were at that moment.
     */
    private Integer bandGains[];

    // EQ preset items
    private int[] eqLayoutIds = null;
    /**
     * eqLayoutIds, eqLabels and eqIconIds are index-aligned and filled in getView(container)
     * before bindEqItems reads them; position i becomes the preset item's tag.
     */
    private String[] eqLabels = null;
    private int[] eqIconIds = null;  // icon list
    /**
     * Clamped to 0..16 by the volume buttons and setMediaVolume, and overwritten by the headset's
     * reply in setDataUI.
     */
    int mediaVolume = 7;        //media voice size
    // chart data colors
    private int colorLime = Color.parseColor("#daee7b");
    /**
     * switchStyle gives chart 01 lime, chart 02 purple and chart 03 blue for every style.
     */
    private int colorPurple = Color.parseColor("#d38ef0");
    private int colorBlue = Color.parseColor("#56bfee");
    // chart data arrays
    private int[] flatCurve = {0, 0, 0, 0, 0, 0, 0, 0};     // init data
    /**
     * The suffix selects the chart: curve 1 feeds chart01, 2 feeds chart02 and 3 feeds chart03.
     * initCurves fills each with ten points through toCurveValue, and onDestroy clears them.
     */
    public int[] originalCurve1 = null, bassCurve1 = null, highCurve1 = null;
    public int[] originalCurve2 = null, bassCurve2 = null, highCurve2 = null;
    public int[] originalCurve3 = null, bassCurve3 = null, highCurve3 = null;
    /**
     * Style whose curves the charts currently show: 0, 1 or 2, with -1 for none. switchStyle
     * compares against it to skip repeat animations, and onDestroy sets it back to -1.
     */
    private int currentStyle = -1;
    /**
     * Created in initObject, connected in connectLorvevel and disconnected in onDestroy.
     */
    private com.lorvevel.android.lib.transport.LorvevelLink lorvevelTransport = null;
    /**
     * Stays null until connectLorvevel's connect call returns true. Save, reset and the connect
     * listener all call it from worker threads.
     */
    private LorvevelPeqMgr peqManager;
    /**
     * Compared with DeviceInfo.getEarType before style, volume, playback and preset actions. It is
     * saved in onSaveInstanceState so a recreated fragment keeps it.
     */
    private int earType;

    /**
     * 无参构造方法
     */
    public style_cc_nano_fragment() {

    }

    /**
     * earType is only compared with the connected device's getEarType to gate actions. After the
     * no-arg constructor it is restored from the saved state in onCreate.
     */
    @SuppressLint("ValidFragment")
    public style_cc_nano_fragment(int earType) {
        this.earType = earType;
    }

    /**
     * One listener shared by all ten sliders. It only updates the labels; the gains reach the
     * device only when save or reset runs buildPeqUiData.
     */
    protected OnSeekChangeListener seekListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            // Progress is divided by 10.0. For example, progress -25 becomes -2.5, which is shown
            // as "-2.5".
            Log.d(TAG, "onSeeking: " + seekParams.seekBar.getProgress() / 10.0);
            String currentProgress = String.valueOf(seekParams.seekBar.getProgress() / 10.0);
            // Chooses the label by the slider's view id. An id not in listener1..listener10
            // matches no case and is ignored.
            switch (seekParams.seekBar.getId()) {
                case R.id.listener1:
                    band1Value.setText(currentProgress);
                    break;
                case R.id.listener2:
                    band2Value.setText(currentProgress);
                    break;
                case R.id.listener3:
                    band3Value.setText(currentProgress);
                    break;
                case R.id.listener4:
                    band4Value.setText(currentProgress);
                    break;
                case R.id.listener5:
                    band5Value.setText(currentProgress);
                    break;
                case R.id.listener6:
                    band6Value.setText(currentProgress);
                    break;
                case R.id.listener7:
                    band7Value.setText(currentProgress);
                    break;
                case R.id.listener8:
                    band8Value.setText(currentProgress);
                    break;
                case R.id.listener9:
                    band9Value.setText(currentProgress);
                    break;
                case R.id.listener10:
                    band10Value.setText(currentProgress);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(TickSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(TickSeekBar seekBar) {
            // Releasing any slider switches the custom EQ back to its editable look, because
            // choosing a preset greys it out.
            setEditEnabled(true);
        }
    };

    /**
     *  connect Lorvevel Device
     */
    private void connectLorvevel() {
        LogUtils.debugWithType(TAG, "connectLorvevel: ", Log.VERBOSE);
        final String blueAddress = FiilManager.getInstance().getDeviceInfo().getBlueAddress();
        // Does nothing if DeviceInfo has no address yet, or has an empty one.
        if (blueAddress != null && blueAddress.length() != 0) {
            // Runs only when the transport exists and is not already connected, so repeated
            // setDataUI calls do not open a second link or replace peqManager.
            if (lorvevelTransport != null && !lorvevelTransport.isConnected()) {
                // connect is called on a worker thread so the UI thread is not held while the link
                // opens.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            LogUtils.debugWithType(TAG, "connectLorvevel: 开始连接", Log.VERBOSE);
                            // The manager works on the link's host, which exists once connect
                            // has opened it, before the link is initialized.
                            if (lorvevelTransport.connect(blueAddress)) {
                                peqManager = new LorvevelPeqMgr(blueAddress, lorvevelTransport.getHost(), peqActionListener, lorvevelTransport.getLinkParam());
                            }
                        } catch (Exception e) {
                            // On failure the stack trace is printed and peqManager keeps its old
                            // value, which is null until a first success.
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    /**
     *  finds the custom EQ views and sets the reset/save and band slider listeners
     */
    void bindViews() {
        // Reset: after the gates it moves every slider to 0 and sends those zero gains through the
        // same save chain as Save.
        getView().findViewById(R.id.reset_textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "重置");
                // Heatset type 1 and a stopped player both end with a toast. Both are read from
                // DeviceInfo at click time.
                if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                    Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                }else if (!FiilManager.getInstance().getDeviceInfo().getPlayStatus()){
                    Toast.makeText(getContext(), "请播放音乐,自定义EQ需要播放音乐才能设置成功", Toast.LENGTH_LONG).show();
                }else {
                    // The sliders are zeroed before buildPeqUiData runs on the worker, so the data
                    // sent has a gain of 0.0 in every band.
                    for (int i=0; i < bandSliders.length; i++) {
                        bandSliders[i].setProgress(0);
                        bandValueViews[i].setText("0");
                    }
                    // Closed when SaveUiData completes or a step of the save chain fails.
                    ProgressDialogFragment.showProgress(getActivity());
                    // 保存log
                    ((MainActivity) context).saveLog("32020", null);
                    // The update runs off the UI thread. Any exception thrown here, including one
                    // from a peqManager that is still null, reaches the catch below.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                peqManager.startRealtimeUpdate(buildPeqUiData());
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The catch runs on the worker thread, so dismissing the dialog
                                // and showing the toast are posted to the UI thread.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ProgressDialogFragment.myDismiss();
                                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }).start();
                    // The UI moves to the custom state at once without waiting for the device:
                    // editable sliders, no style highlighted with charts on the original curves,
                    // and no preset selected.
                    setEditEnabled(true);
                    showStyle(3);
                    updateEqSelection(-1);
                }

            }
        });
        // Save works like reset but sends the sliders as they stand. Its progress dialog is shown
        // just after the worker starts, and only the listener callbacks or the catch close it.
        getView().findViewById(R.id.save_textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "保存");
                if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                    Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                }else if (!FiilManager.getInstance().getDeviceInfo().getPlayStatus()){
                    Toast.makeText(getContext(), "请播放音乐,自定义EQ需要播放音乐才能设置成功", Toast.LENGTH_LONG).show();
                }else {
                    // 保存log
                    ((MainActivity) context).saveLog("32020", null);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                peqManager.startRealtimeUpdate(buildPeqUiData());
                            } catch (Exception e) {
                                e.printStackTrace();
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ProgressDialogFragment.myDismiss();
                                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }).start();
                    ProgressDialogFragment.showProgress(getActivity());
                    setEditEnabled(true);
                    showStyle(3);
                    updateEqSelection(-1);
                }
            }
        });
        // The ids listener1..listener10 must exist in fragment_cc_nano_style. The cast to
        // TickSeekBar fails if one of these views is another type.
        band1Slider = (TickSeekBar) getView().findViewById(R.id.listener1);
        band2Slider = (TickSeekBar) getView().findViewById(R.id.listener2);
        band3Slider = (TickSeekBar) getView().findViewById(R.id.listener3);
        band4Slider = (TickSeekBar) getView().findViewById(R.id.listener4);
        band5Slider = (TickSeekBar) getView().findViewById(R.id.listener5);
        band6Slider = (TickSeekBar) getView().findViewById(R.id.listener6);
        band7Slider = (TickSeekBar) getView().findViewById(R.id.listener7);
        band8Slider = (TickSeekBar) getView().findViewById(R.id.listener8);
        band9Slider = (TickSeekBar) getView().findViewById(R.id.listener9);
        band10Slider = (TickSeekBar) getView().findViewById(R.id.listener10);

        band1Value = (TextView) getView().findViewById(R.id.listener1_text);
        band2Value = (TextView) getView().findViewById(R.id.listener2_text);
        band3Value = (TextView) getView().findViewById(R.id.listener3_text);
        band4Value = (TextView) getView().findViewById(R.id.listener4_text);
        band5Value = (TextView) getView().findViewById(R.id.listener5_text);
        band6Value = (TextView) getView().findViewById(R.id.listener6_text);
        band7Value = (TextView) getView().findViewById(R.id.listener7_text);
        band8Value = (TextView) getView().findViewById(R.id.listener8_text);
        band9Value = (TextView) getView().findViewById(R.id.listener9_text);
        band10Value = (TextView) getView().findViewById(R.id.listener10_text);

        // Every slider shares seekListener, which tells them apart by view id.
        band1Slider.setOnSeekChangeListener(seekListener);
        band2Slider.setOnSeekChangeListener(seekListener);
        band3Slider.setOnSeekChangeListener(seekListener);
        band4Slider.setOnSeekChangeListener(seekListener);
        band5Slider.setOnSeekChangeListener(seekListener);
        band6Slider.setOnSeekChangeListener(seekListener);
        band7Slider.setOnSeekChangeListener(seekListener);
        band8Slider.setOnSeekChangeListener(seekListener);
        band9Slider.setOnSeekChangeListener(seekListener);
        band10Slider.setOnSeekChangeListener(seekListener);
        // These arrays are built only after the ten fields are assigned, so their entries are not
        // null as long as the layout has every id.
        bandSliders = new TickSeekBar[]{band1Slider, band2Slider, band3Slider, band4Slider, band5Slider, band6Slider, band7Slider, band8Slider, band9Slider, band10Slider};
        bandValueViews = new TextView[]{band1Value, band2Value, band3Value, band4Value, band5Value, band6Value, band7Value, band8Value, band9Value, band10Value};

        // With 10 entries this matches the ten sliders one to one.
        bandFrequencies = new Integer[]{31, 63, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};

        bandFrequencyTable = new Integer[]{31, 63, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};

        saveButton = (TextView) getView().findViewById(R.id.save_textView);
        resetButton = (TextView) getView().findViewById(R.id.reset_textView);
    }

    /**
     * Reacts to changes in the transport's connection state. Only a completed connection does
     * anything: it loads the stored custom bands.
     */
    private final OnConnStateListener connectionListener = new OnConnStateListener() {

        @Override
        public void OnConnected(String szDevName) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            // Loading happens on a new thread after a 100 ms sleep. If peqManager is not yet
            // assigned, the exception is caught and only printed.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(100);
                        // Reads slot 1 from the AGENT target. The save chain writes slot 1 to the
                        // DUAL target, and the result arrives in OnLoadPeqUiData.
                        peqManager.loadPeqUiData(1, LorvevelPeqMgr.TargetDeviceEnum.AGENT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        @Override
        public void OnDisconnected() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void OnConnecting() {
        }

        @Override
        public void OnConnectionTimeout() {
        }

        @Override
        public void OnDisConnecting() {
        }

        @Override
        public void OnUnexpectedDisconnected() {
        }
    };

    /**
     * Shows a short toast on the UI thread when the transport reports a response timeout. It
     * leaves any open progress dialog as it is.
     */
    private OnRespTimeoutListener responseTimeoutListener = new OnRespTimeoutListener() {
        @Override
        public void OnRespTimeout() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), "Timeout. FW not responding", Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    /**
     * Drives the custom EQ save chain. startRealtimeUpdate completing as RealTimeUpdate triggers
     * savePeqCoef. SaveCoef completing triggers savePeqUiData. SaveUiData completing dismisses the
     * progress dialog shown by save or reset. SaveUiData completion or an error in any step of
     * the chain closes that dialog.
     */
    private PeqActionListener peqActionListener = new PeqActionListener() {
        @Override
        public void OnActionCompleted(final LorvevelPeqMgr.Action action) {
            // LoadUiData, RealTimeUpdate and SaveUiData are handled on the UI thread. SaveCoef is
            // handled below, outside this runnable.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (action == LorvevelPeqMgr.Action.LoadUiData) {
                        Log.d(TAG, "mBtnUpdateRealTimePEQ");
                    }

                    // Step two of the chain runs on the UI thread. Only an
                    // IllegalArgumentException is caught; it closes the dialog and shows the
                    // message.
                    if (action == LorvevelPeqMgr.Action.RealTimeUpdate) {
                        try {
                            peqManager.savePeqCoef(1, LorvevelPeqMgr.TargetDeviceEnum.DUAL);
                        }catch (IllegalArgumentException e) {
                            Log.d(TAG, e.getMessage());
                            ProgressDialogFragment.myDismiss();
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // End of the chain: the dialog from save or reset closes and a success toast
                    // appears.
                    if (action == LorvevelPeqMgr.Action.SaveUiData) {
                        ProgressDialogFragment.myDismiss();
                        Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            // Step three runs on a new thread and builds the band data again from the sliders, so
            // a slider moved during the save changes what is stored as UI data.
            if (action == LorvevelPeqMgr.Action.SaveCoef) {
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            // Writes the same slot 1 to the DUAL target. Only an
                            // IllegalArgumentException is turned into a dismissed dialog and a
                            // toast.
                            peqManager.savePeqUiData(1, buildPeqUiData(), LorvevelPeqMgr.TargetDeviceEnum.DUAL);
                        } catch (final IllegalArgumentException e) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ProgressDialogFragment.myDismiss();
                                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }).start();
            }

        }

        @Override
        public void OnActionError(final LorvevelPeqMgr.Action action) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A failure in any step closes the progress dialog shown by save or reset.
                    if (action == LorvevelPeqMgr.Action.RealTimeUpdate || action == LorvevelPeqMgr.Action.SaveUiData) {
                        ProgressDialogFragment.myDismiss();
                    }
                    // A SaveCoef error closes the dialog and shows a toast naming RealTimeUpdate
                    // as the action that must run first.
                    if (action == LorvevelPeqMgr.Action.SaveCoef) {
                        ProgressDialogFragment.myDismiss();
                        Toast.makeText(getContext(), "Action " + LorvevelPeqMgr.Action.RealTimeUpdate + "should be executed first", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public void OnLoadPeqUiData(final PeqBandConfig peqUiData) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    if (peqUiData == null) {
                        Toast.makeText(getContext(), "未设置用户定义的数据，默认加载", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "自定义EQ获取成功", Toast.LENGTH_SHORT).show();
                        List<PeqBand> mPeqBandInfoList = peqUiData.getPeqBandInfoList();
                        lorvevelTransport.logToFile(TAG, "peqBandInfoList size: " + mPeqBandInfoList.size());

                        // List position i drives slider i, so the device list is read in slider
                        // order and can have at most ten entries, the size of bandSliders.
                        for (int i = 0; i < mPeqBandInfoList.size(); i++) {
                            final PeqBand mBandInfoStru = mPeqBandInfoList.get(i);
                            // The gain is multiplied by 10 and truncated. For example, a gain of
                            // -2.5 gives progress -25, and the label shows "-2.5".
                            bandSliders[i].setProgress((int) (mBandInfoStru.getGain() * 10));
                            bandValueViews[i].setText("" + mBandInfoStru.getGain());
                            if (mBandInfoStru.getGain() > 0) {
                                // 增益
                            } else if (mBandInfoStru.getGain() == 0) {
                                // 不增益不衰竭
                            } else {
                                // 衰竭
                            }

                            mBandInfoStru.isEnable();
                        }
                    }
                }
            });
        }

        @Override
        public void OnResponseTimeout(String type) {
        }

        @Override
        public void OnLoadPeqUiExtData(PeqUiExtData peqUiExtData) {
        }

        @Override
        public void OnLoadBackupPeqSubContent() {
        }
    };

    /**
     *  Update: custom EQ icon
     * @param mTag
     */
    void updateEqSelection(Object mTag) {
        // 在当前tile中显示所有的情况
        // 遍历iconlist
        for (int i = 0; i < eqLayoutIds.length; i++) {
            // Each preset item is looked up again from the fragment's view. Child 1 must be the
            // TextView label placed there by bindEqItems.
            LinearLayout item = (LinearLayout) getView().findViewById(eqLayoutIds[i]);
            TextView icon = (TextView) item.getChildAt(1);
            // A missing label stops the loop, and any items after it keep their current style.
            if (icon == null) return;
            // The == compares references. It matches because both tags are boxed through
            // Integer.valueOf, which returns shared instances for small values such as 0 to 11. A
            // tag of -1 matches no item, so every item gets the grey style.
            if (item.getTag() == mTag) {
                styleButton(icon, 25, "#3E97D7", "#3E97D7", "#ffffff");
            } else {
                styleButton(icon, 25, "#333333", "#dddddd", "#ffffff");
            }
        }
    }

    // false: 不可编辑
    // true: 可编辑
    void setEditEnabled(boolean enabled) {
        // Changes appearance only: thumb colours and the reset and save styling. The sliders
        // themselves stay movable in both states.
        for (int i = 0; i < bandSliders.length; i++) {
            TickSeekBar tickSeekBar = bandSliders[i];
            if (enabled) {
                tickSeekBar.thumbColor(Color.parseColor("#069ADC"));
            } else {
                tickSeekBar.thumbColor(Color.parseColor("#cfcfcf"));
            }

        }
        if (enabled) {
            styleButton(resetButton, 35, "#3E97D7", "#3E97D7", "#ffffff");
            styleButton(saveButton, 35, "#3E97D7", "#3E97D7", "#ffffff");
        } else {
            styleButton(resetButton, 35, "#aaaaaa", "#aaaaaa", "#ffffff");
            styleButton(saveButton, 35, "#aaaaaa", "#aaaaaa", "#ffffff");
        }

    }

    /**
     * Replaces the view's background with a new GradientDrawable each time: a fill, a 2 px stroke
     * and a corner radius in pixels. It also sets the text colour, and every colour string must be
     * one that Color.parseColor accepts.
     */
    void styleButton(TextView tv, int roundRadius, String textColorString, String strokeColorString, String fillColorString) {
        int strokeWidth = 2;
        int strokeColor = Color.parseColor(strokeColorString);
        int fillColor = Color.parseColor(fillColorString);
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(fillColor);
        gd.setCornerRadius(roundRadius);
        gd.setStroke(strokeWidth, strokeColor);
        tv.setBackground(gd);
        tv.setTextColor(Color.parseColor(textColorString));
    }

    @Override
    public View getView(ViewGroup container) {
        // Inflates the layout and lets xUtils fill every @ViewInject field before the listeners
        // that use those fields are attached.
        View view = inflater.inflate(R.layout.fragment_cc_nano_style, container, false);
        org.xutils.x.view().inject(this, view);
        // Twelve preset items; index i is the item's tag and maps to style i+3 when selected.
        eqLayoutIds = new int[]{R.id.eq1, R.id.eq2, R.id.eq3, R.id.eq4, R.id.eq5, R.id.eq6, R.id.eq7, R.id.eq8, R.id.eq9, R.id.eq10, R.id.eq11, R.id.eq12};
        eqLabels = new String[]{
                getString(R.string.T1X_Style_SoundEffect1),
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
        eqIconIds = new int[]{R.drawable.t1pro_eq1, R.drawable.t1pro_eq2, R.drawable.t1pro_eq3, R.drawable.t1pro_eq4, R.drawable.t1pro_eq5, R.drawable.t1pro_eq6, R.drawable.t1pro_eq7, R.drawable.t1pro_eq8, R.drawable.t1pro_eq9, R.drawable.t1pro_eq10, R.drawable.t1pro_eq11, R.drawable.t1pro_eq12};
        // bindEqItems reads the three arrays built just above, so this order has to stay.
        bindEqItems(view);
        bindListeners();
        return view;
    }

    @Override
    public void initData() {
        // bindViews must run before anything reads bandSliders. initCurves must come before
        // initCharts because it sets flatCurve to ten entries, which fixes the number of chart
        // points and the viewport width.
        bindViews();
        initCurves();
        initCharts();
    }

    /**
     * Called from onCreate, so the transport exists before any view is bound or clicked. Both
     * listeners are registered under TAG; peqManager is made when connectLorvevel opens the link.
     */
    void initObject() {
        LogUtils.debugWithType(TAG, "initObject: ", Log.VERBOSE);

        // Created in onCreate, before any view exists. It is never set to null, so onDestroy can
        // call disconnect on it.
        lorvevelTransport = new com.lorvevel.android.lib.transport.LorvevelLink(getContext());
        lorvevelTransport.registerOnConnStateListener(TAG, connectionListener);
        lorvevelTransport.registerOnRespTimeoutListener(TAG, responseTimeoutListener);
    }

    /**
     *  GUI Set: Bass\Original\Right
     * @param i
     */
    private void setStyleShow(int i)
    {
        // Style indexes are 0 original, 1 bass, 2 high, and 3 to 14 for the preset items. For
        // example, preset tag 2 is sent as 5.
        applyStyle((i));

    }

    /**
     * response Onclick event
     */
    private class ControlClickListener implements View.OnClickListener {
        /**
         * Order of checks: a running burn blocks everything with a snackbar, then the earType
         * gate, then heatset type 1 for the three style buttons.
         */
        @Override
        public void onClick(View v) {
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            // Both conditions must hold for the block. A burn with isGaiaConnect() false lets the
            // click through.
            if (BurnState.isPlaying() && deviceInfo.isGaiaConnect()){
                ToastUtils.getInstanse(context).showSnack(v, (String) getResources().getText(R.string.burning_unclick));
                return;
            }
            // On an earType mismatch no case runs, and the else branch asks the user to connect in
            // the CC nano mode.
            if (earType == FiilManager.getInstance().getDeviceInfo().getEarType())
            {
                switch (v.getId()) {
                    case R.id.t1pro_original_linearlt:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        }else {
                            // setStyleShow sends the style to the activity, and showStyle updates
                            // the highlights, logs the choice and animates the charts.
                            setStyleShow(0);
                            showStyle(0);
                        }
                        break;
                    case R.id.t1pro_high_linearlt:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        }else {
                            setStyleShow(2);
                            showStyle(2);
                        }
                        break;
                    case R.id.t1pro_bass_linearlt:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        }else {
                            setStyleShow(1);
                            showStyle(1);
                        }
                        break;
                    case R.id.volume_dowm:
                    {
                        Log.d(TAG, "onClick: volume_dowm");
                        // 保存log
                        ((MainActivity) context).saveLog("32022", null);

                        // Steps down by one and stops at 0. For example, from 1 it goes to 0, the
                        // down button is disabled at half alpha, and 0 is still posted.
                        mediaVolume--;
                        if (mediaVolume <= 0) {
                            mediaVolume = 0;
                            volumeDownButton.setEnabled(false);
                            volumeDownButton.setAlpha(0.5f);
                        } else {
                            volumeUpButton.setEnabled(true);
                            volumeUpButton.setAlpha(1f);
                        }
                        // The new value goes out on EventBus as DeviceOperation type 61 for
                        // whatever subscriber handles it.
                        EventBus.getDefault().post(new DeviceOperation(61, mediaVolume));
                        break;
                    }
                    case R.id.increase_volume:
                    {
                        Log.d(TAG, "onClick: increase_volume");
                        // 保存log
                        ((MainActivity) context).saveLog("32021", null);

                        // Steps up by one and stops at 16. From 15 it goes to 16, which disables
                        // the up button. Any value below 16 re-enables the down button.
                        mediaVolume++;
                        if (mediaVolume >= 16) {
                            mediaVolume = 16;
                            volumeUpButton.setEnabled(false);
                            volumeUpButton.setAlpha(0.5f);
                        } else {
                            volumeDownButton.setEnabled(true);
                            volumeDownButton.setAlpha(1f);
                        }
                        EventBus.getDefault().post(new DeviceOperation(61, mediaVolume));
                        break;
                    }
                    // Playback actions skip the heatset check and pass a null listener, so their
                    // results are not handled here.
                    case R.id.pervious_piece:
                        Log.d(TAG, "onClick: pervious_piece");
                        FiilManager.getInstance().setPreviousSong(null);
                        break;
                    case R.id.next_track:
                        Log.d(TAG, "onClick: next_track");
                        FiilManager.getInstance().setNextSong(null);
                        break;
                    case R.id.play_pasue:
                        Log.d(TAG, "onClick: paly_pasue");
                        FiilManager.getInstance().setPlayStatus(null);
                        break;
                    // The three tabs only switch which EQ layout is visible. They send nothing to
                    // the device.
                    case R.id.eq_left_textView:
                        selectTab(0);
                        break;
                    case R.id.eq_middle_textView:
                        selectTab(1);
                        break;
                    case R.id.eq_right_textView:
                        selectTab(2);
                        break;
                }
            }else {
                ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode, getString(R.string.fiil_cc_nano)));
            }
        }
    }

    private void bindListeners() {
        // Each chart gets a listener that consumes every touch, so the zoom set in initCharts
        // never gets a gesture.
        chart01View.setOnTouchListener(new ConsumeTouchListener());
        chart02View.setOnTouchListener(new ConsumeTouchListener());
        chart03View.setOnTouchListener(new ConsumeTouchListener());

        // Every view gets its own ControlClickListener. The listener holds no state, so a shared
        // one would act the same.
        eqLeftText.setOnClickListener(new ControlClickListener());
        eqMiddleText.setOnClickListener(new ControlClickListener());
        eqRightText.setOnClickListener(new ControlClickListener());

        bassLayout.setOnClickListener(new ControlClickListener());
        originalLayout.setOnClickListener(new ControlClickListener());
        highLayout.setOnClickListener(new ControlClickListener());
        volumeDownButton.setOnClickListener(new ControlClickListener());
        volumeUpButton.setOnClickListener(new ControlClickListener());
        previousButton.setOnClickListener(new ControlClickListener());
        nextButton.setOnClickListener(new ControlClickListener());
        playPauseButton.setOnClickListener(new ControlClickListener());
        // Controls the call volume. Only the end of a drag sends anything; progress changes while
        // dragging are only logged.
        voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d(TAG, "onProgressChanged");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch" + seekBar.getProgress());
                // After an earType mismatch, releasing the bar moves it but sends nothing.
                if (earType == FiilManager.getInstance().getDeviceInfo().getEarType())
                {
                    // Progress 15 and 0 each add a log entry before the value is posted.
                    if (seekBar.getProgress() == 15) { // 最大声度15
                        // 保存log
                        ((MainActivity) context).saveLog("32023", null);
                    }
                    if (seekBar.getProgress() == 0) {
                        // 保存log
                        ((MainActivity) context).saveLog("32024", null);
                    }
                    // Posts DeviceOperation type 63 with the raw progress.
                    EventBus.getDefault().post(new DeviceOperation(63, seekBar.getProgress()));
                }
            }
        });
    }

    /**
     * Sets up each preset item once: its index tag, its icon in child 0, its label in child 1 in
     * the grey style, and a click handler.
     */
    private void bindEqItems(View root) {
        for (int i = 0; i < eqLayoutIds.length; i++) {
            final LinearLayout item = (LinearLayout) root.findViewById(eqLayoutIds[i]);
            // The tag is the preset index 0..11 that updateEqSelection and the click handler rely
            // on.
            item.setTag(i);
            // The item layout must have an ImageView first and a TextView second, or these casts
            // fail.
            ImageView header = (ImageView) item.getChildAt(0);
            header.setImageResource(this.eqIconIds[i]);
            TextView icon = (TextView) item.getChildAt(1);
            icon.setText(this.eqLabels[i]);
            styleButton(icon, 25, "#333333", "#dddddd", "#ffffff");
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click after an earType mismatch does nothing at all, with no toast.
                    if(earType == FiilManager.getInstance().getDeviceInfo().getEarType())
                    {
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        } else {
                            // The tag plus 3 is the style sent to the activity. For example, tag 0
                            // sends 3 and tag 11 sends 14, the same range setStyleInfo decodes
                            // from getNewEQ.
                            setStyleShow((Integer) (v.getTag()) + 3);
                            updateEqSelection(v.getTag());
                            // showStyle(3) clears the three style highlights and shows the
                            // original curves. setEditEnabled(false) greys the custom EQ, because
                            // a preset is now active.
                            showStyle(3);
                            setEditEnabled(false);
                            // Each preset index logs its own fixed code. An index outside 0..11
                            // logs nothing.
                            switch ((Integer) (v.getTag())) {
                                case 0:
                                    // 保存log
                                    ((MainActivity) context).saveLog("32008", null);
                                    break;
                                case 1:
                                    // 保存log
                                    ((MainActivity) context).saveLog("32009", null);
                                    break;
                                case 2:
                                    // 保存log
                                    ((MainActivity) context).saveLog("32010", null);
                                    break;
                                case 3:
                                    // 保存log
                                    ((MainActivity) context).saveLog("32011", null);
                                    break;
                                case 4:
                                    // 保存log
                                    ((MainActivity) context).saveLog("32012", null);
                                    break;
                                case 5:
                                    // 保存log
                                    ((MainActivity) context).saveLog("32013", null);
                                    break;
                                case 6:
                                    // 保存log
                                    ((MainActivity) context).saveLog("32014", null);
                                    break;
                                case 7:
                                    // 保存log
                                    ((MainActivity) context).saveLog("32015", null);
                                    break;
                                case 8:
                                    // 保存log
                                    ((MainActivity) context).saveLog("32016", null);
                                    break;
                                case 9:
                                    // 保存log
                                    ((MainActivity) context).saveLog("32017", null);
                                    break;
                                case 10:
                                    // 保存log
                                    ((MainActivity) context).saveLog("32018", null);
                                    break;
                                case 11:
                                    // 保存log
                                    ((MainActivity) context).saveLog("32019", null);
                                    break;
                            }
                        }
                    }
                }
            });
        }

    }

    private void initCurves() {
            // Replaces the 8-entry starting array with 10 entries, so each chart gets ten points,
            // x from 0 to 9.
            flatCurve = new int[] {
                    0, 0, 0,
                    0, 0, 0,
                    0, 0, 0,
                    0
            };
            // Values are fractions of 60 truncated to int. For example, 0.4f gives 24 and 0.78f
            // gives 46. The first and last points are 0 so every area starts and ends on the
            // baseline.
            originalCurve1 = new int[] {
                    toCurveValue(0.0f), toCurveValue(0.4f), toCurveValue(0.4f),
                    toCurveValue(0.2f), toCurveValue(0.25f), toCurveValue(0.3f),
                    toCurveValue(0.35f), toCurveValue(0.3f), toCurveValue(0.4f),
                    toCurveValue(0.0f) };
            bassCurve1 = new int[] {
                    toCurveValue(0.0f), toCurveValue(0.78f), toCurveValue(0.78f),
                    toCurveValue(0.3f), toCurveValue(0.28f), toCurveValue(0.25f),
                    toCurveValue(0.2f), toCurveValue(0.3f), toCurveValue(0.2f),
                    toCurveValue(0.0f) };
            highCurve1 = new int[] {
                    toCurveValue(0.0f), toCurveValue(0.42f), toCurveValue(0.23f),
                    toCurveValue(0.22f), toCurveValue(0.22f), toCurveValue(0.21f),
                    toCurveValue(0.20f), toCurveValue(0.65f), toCurveValue(0.65f),
                    toCurveValue(0.0f) };

        originalCurve2 = new int[] {
                toCurveValue(0.0f), toCurveValue(0.25f), toCurveValue(0.4f),
                toCurveValue(0.28f), toCurveValue(0.35f), toCurveValue(0.2f),
                toCurveValue(0.3f), toCurveValue(0.30f), toCurveValue(0.18f),
                toCurveValue(0.0f) };
        bassCurve2 = new int[] {
                toCurveValue(0.0f), toCurveValue(0.60f), toCurveValue(0.60f),
                toCurveValue(0.21f), toCurveValue(0.23f), toCurveValue(0.25f),
                toCurveValue(0.36f), toCurveValue(0.22f), toCurveValue(0.25f),
                toCurveValue(0.0f) };
        highCurve2 = new int[] {
                toCurveValue(0.0f), toCurveValue(0.21f), toCurveValue(0.33f),
                toCurveValue(0.21f), toCurveValue(0.25f), toCurveValue(0.3f),
                toCurveValue(0.25f), toCurveValue(0.95f), toCurveValue(0.9f),
                toCurveValue(0.0f) };

        originalCurve3 = new int[] {
                toCurveValue(0.0f), toCurveValue(0.4f), toCurveValue(0.4f),
                toCurveValue(0.17f), toCurveValue(0.5f), toCurveValue(0.5f),
                toCurveValue(0.17f), toCurveValue(0.38f), toCurveValue(0.42f),
                toCurveValue(0.0f) };
        bassCurve3 = new int[] {
                toCurveValue(0.0f), toCurveValue(0.95f), toCurveValue(0.95f),
                toCurveValue(0.19f), toCurveValue(0.28f), toCurveValue(0.15f),
                toCurveValue(0.34f), toCurveValue(0.23f), toCurveValue(0.19f),
                toCurveValue(0.0f) };
        highCurve3 = new int[] {
                toCurveValue(0.0f), toCurveValue(0.25f), toCurveValue(0.24f),
                toCurveValue(0.33f), toCurveValue(0.23f), toCurveValue(0.25f),
                toCurveValue(0.22f), toCurveValue(0.80f), toCurveValue(0.75f),
                toCurveValue(0.0f) };

    }

    /**
     * Builds each of the three charts as one filled cubic line. Every point starts at y 0 so the
     * first switchStyle animates up from flat.
     */
    private void initCharts() {

        // Start every chart with flat zero values.

        List<PointValue> valueList01 = new ArrayList<>();
        List<PointValue> valueList02 = new ArrayList<>();
        List<PointValue> valueList03 = new ArrayList<>();

        // Point count comes from flatCurve.length, so every curve array must have at least that
        // many entries for animateCharts.
        for (int i = 0; i < flatCurve.length; ++i) {
            valueList01.add(new PointValue(i, 0));
        }

        for (int i = 0; i < flatCurve.length; ++i) {
            valueList02.add(new PointValue(i, 0));
        }

        for (int i = 0; i < flatCurve.length; ++i) {
            valueList03.add(new PointValue(i, 0));
        }

        // No stroke, no point markers, and the area filled at transparency 70, so only the shaded
        // shape shows.
        Line line = new Line(valueList01);
        line.setColor(ChartUtils.DEFAULT_COLOR).setCubic(true);
        line.setHasPoints(false);
        line.setFilled(true);
        line.setStrokeWidth(0);
        line.setAreaTransparency(70);
        List<Line> lines01 = new ArrayList<>();
        lines01.add(line);

        Line line2 = new Line(valueList02);
        line2.setColor(ChartUtils.DEFAULT_COLOR).setCubic(true);
        line2.setHasPoints(false);
        line2.setFilled(true);
        line2.setStrokeWidth(0);
        line2.setAreaTransparency(70);
        List<Line> lines02 = new ArrayList<>();
        lines02.add(line2);

        Line line3 = new Line(valueList03);
        line3.setColor(ChartUtils.DEFAULT_COLOR).setCubic(true);
        line3.setHasPoints(false);
        line3.setFilled(true);
        line3.setStrokeWidth(0);
        line3.setAreaTransparency(70);
        List<Line> lines03 = new ArrayList<>();
        lines03.add(line3);

        chart01Data = new LineChartData(lines01);
        chart02Data = new LineChartData(lines02);
        chart03Data = new LineChartData(lines03);

        chart01View.setLineChartData(chart01Data);
        chart02View.setLineChartData(chart02Data);
        chart03View.setLineChartData(chart03Data);

        // For build-up animation you have to disable viewport recalculation.
        chart01View.setViewportCalculationEnabled(false);
        chart02View.setViewportCalculationEnabled(false);
        chart03View.setViewportCalculationEnabled(false);

        // And set initial max viewport and current viewport- remember to set viewports after data.
        Viewport v01 = new Viewport(0, 80, flatCurve.length - 1, 0);
        // Viewport is left, top, right, bottom, giving x 0..9 and y 0..80. The highest curve
        // value, 0.95f times 60, stays inside this range.
        Viewport v02 = new Viewport(0, 80, flatCurve.length - 1, 0);
        Viewport v03 = new Viewport(0, 80, flatCurve.length - 1, 0);

        chart01View.setMaximumViewport(v01);
        chart01View.setCurrentViewport(v01);

        chart02View.setMaximumViewport(v02);
        chart02View.setCurrentViewport(v02);

        chart03View.setMaximumViewport(v03);
        chart03View.setCurrentViewport(v03);


        // Make it easier to perform small touch gesture.
        chart01View.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        chart02View.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        chart03View.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);

    }

    /**
     * Maps a 0..1 fraction onto chart units by multiplying by 60 and truncating, so 0.25f gives 15
     * and 0.0f gives 0.
     */
    private static int toCurveValue(float val) {
        return (int)(val * 60.0f);
    }



    /**
     * Returning true marks each touch as handled, so the chart's own touch handling does not run.
     */
    private class ConsumeTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Consume touch events on the line charts.
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode:" + requestCode + "resultCode:" + resultCode + data);
        // Only the pair resultCode 100 and requestCode 100 reloads the device state. Any other
        // result is only logged.
        if (resultCode == 100 && requestCode == 100) {
            setDataUI();

        }
    }

    /**
     * Does nothing after an earType mismatch. Otherwise it opens the EQ link and sends four
     * asynchronous queries whose results update the UI separately.
     */
    public void setDataUI(){
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            connectLorvevel();
            // The call-volume bar is disabled for heatset type 1 and enabled for any other value.
            if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                voiceSeekBar.setEnabled(false);
            }else {
                voiceSeekBar.setEnabled(true);
            }
            FiilManager.getInstance().getEQStatus(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onResult(int i) {
                    Log.d(TAG,"eq----onResult: "+i);
                    // The reply value is only logged. setStyleInfo reads the style from
                    // DeviceInfo.getNewEQ instead.
                    setStyleInfo();
                }
            });

            FiilManager.getInstance().getHeadsetMusicVolume(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onResult(int i) {
                    // Stores the reported volume without clamping. setVolume(true) then disables
                    // the button at a reached bound.
                    mediaVolume = i;
                    setVolume(true);
                }
            });

            FiilManager.getInstance().getPlayStatus(new CommandBooleanListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onResult(boolean b) {
                    Log.d(TAG, "onResult: " + b);
                    // true shows the pause icon, and false shows the play icon.
                    setPlayStatus(b);
                }
            });

            FiilManager.getInstance().getHeadsetCallVolume(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onResult(int i) {
                    // The bar position comes from DeviceInfo.getCallVolume rather than the
                    // callback argument.
                    setVolume(false);
                }
            });
        }
    }

    public void setDisconnectedInfo(){
        // Uses only the connection check: connected shows the pause icon, and not connected shows
        // the play icon.
        if (FiilManager.getInstance().isConnectFiilCCnano()) {
            setPlayStatus(true);
        }else {
            setPlayStatus(false);
        }
    }

    /**
     * Clamps to 0..16 and sets both buttons. A value strictly between the bounds enables both; a
     * bound disables only the button that would go past it.
     */
    public void setMediaVolume(int volume){
        mediaVolume = volume;
        if (mediaVolume <= 0) {
            mediaVolume = 0;
            volumeDownButton.setEnabled(false);
            volumeDownButton.setAlpha(0.5f);
        } else if (mediaVolume >= 16) {
            mediaVolume = 16;
            volumeUpButton.setEnabled(false);
            volumeUpButton.setAlpha(0.5f);
        } else {
            volumeUpButton.setEnabled(true);
            volumeUpButton.setAlpha(1f);
            volumeDownButton.setEnabled(true);
            volumeDownButton.setAlpha(1f);
        }
    }

    /**
     * true checks only the two media bounds and disables the matching button without enabling
     * either. false copies the call volume from DeviceInfo onto the seek bar.
     */
    public void setVolume(Boolean voiceType){
        if(voiceType)
        {
            if (mediaVolume >= 16) {
                volumeUpButton.setEnabled(false);
                volumeUpButton.setAlpha(0.5f);
            }
            if (mediaVolume <= 0) {
                volumeDownButton.setEnabled(false);
                volumeDownButton.setAlpha(0.5f);
            }
        }else{
            int mCallVolume = FiilManager.getInstance().getDeviceInfo().getCallVolume();
            voiceSeekBar.setProgress(mCallVolume);
        }
    }

    public void setPlayStatus(boolean b){
        // Returns quietly before the view is injected or after the field is lost, so callbacks can
        // arrive at any time.
        if (playPauseButton == null) {
            return;
        }
        if (b) {
            playPauseButton.setImageResource(R.mipmap.btn_music_pause);
        } else {
            playPauseButton.setImageResource(R.mipmap.btn_music_play);
        }
    }

    /**
     * Turns the device's style number into screen state: below 3 is an official style, 15 is the
     * custom EQ, and anything else is a preset at index styleInfo - 3.
     */
    public void setStyleInfo(){
        int styleInfo = 0;
        // After an earType mismatch styleInfo stays 0, so the screen shows the original style on
        // the first tab.
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            styleInfo = FiilManager.getInstance().getDeviceInfo().getNewEQ();
        }
        if (styleInfo < 3) {
            updateEqSelection(-1);
            setEditEnabled(false);
            selectTab(0);
            showStyle(styleInfo);
        } else if (styleInfo == 15) {
            showStyle(3);
            updateEqSelection(-1);
            selectTab(2);
            setEditEnabled(true);
        } else {
            showStyle(3);
            setEditEnabled(false);
            // For example, getNewEQ 5 opens the advanced tab and highlights the preset tagged 2. A
            // value of 16 or more gives an index that matches no tag, so no preset is highlighted.
            selectTab(1);
            updateEqSelection(styleInfo - 3);
        }
    }

    /**
     * Reads the ten slider positions, which requires bindViews to have run, and builds one PeqBand
     * per entry of bandFrequencies in slider order.
     */
    private PeqBandConfig buildPeqUiData() {
        bandGains = new Integer[]{
                band1Slider.getProgress(),
                band2Slider.getProgress(),
                band3Slider.getProgress(),
                band4Slider.getProgress(),
                band5Slider.getProgress(),
                band6Slider.getProgress(),
                band7Slider.getProgress(),
                band8Slider.getProgress(),
                band9Slider.getProgress(),
                band10Slider.getProgress()
        };

        PeqBand[] bandInfoStrus;

        bandInfoStrus = new PeqBand[bandFrequencies.length];

        Log.d(TAG, "bandInfoStrus length: " + bandInfoStrus.length);
        for (int i = 0; i < bandFrequencies.length; i++) {
            float freq = (float) bandFrequencies[i];
            float Qtiems = (float) bandFrequencyTable[i];
            // Divides tenths by 10.0. For example, progress 35 gives 3.5f and progress -120 gives
            // -12.0f.
            float g = (float) (bandGains[i] / 10.0);
            Log.d(TAG, "genRealTimeUiData: " + g);
            bandInfoStrus[i] = new PeqBand(freq, Qtiems, g);
        }
        return new PeqBandConfig(bandInfoStrus);
    }

    /**
     * update GUI data and Canvas
     * @param data1
     * @param data2
     * @param data3
     * @param color1
     * @param color2
     * @param color3
     * @param duration
     */
    private void animateCharts(
            final int[] data1,
            final int[] data2,
            final int[] data3,
            final int color1,
            final int color2,
            final int color3,
            final int duration
    ) {

        // After onDestroy the chart views are null and the call returns without animating.
        if (chart01View == null || chart02View == null || chart03View == null) {
            return;
        }

        // Stops any animation still running so the new targets start from where the points are
        // now.
        chart01View.cancelDataAnimation();
        chart02View.cancelDataAnimation();
        chart03View.cancelDataAnimation();

        List<Line> lines01 = chart01Data.getLines();
        List<Line> lines02 = chart02Data.getLines();
        List<Line> lines03 = chart03Data.getLines();

        // Set the new data targets and colors.
        Line line01 = lines01.get(0);
        Line line02 = lines02.get(0);
        Line line03 = lines03.get(0);
        line01.setColor(color1);
        line02.setColor(color2);
        line03.setColor(color3);
        // chart01
        List<PointValue> values01 = line01.getValues();
        // Only y changes. Every data array needs at least as many entries as the chart has points,
        // which is ten after initCurves.
        for (int i = 0; i < values01.size(); ++i) {
            PointValue dot = values01.get(i);
            dot.setTarget(dot.getX(), data1[i]);
        }
        chart01View.startDataAnimation(duration);


        List<PointValue> values02 = line02.getValues();
        for (int i = 0; i < values02.size(); ++i) {
            PointValue dot = values02.get(i);
            dot.setTarget(dot.getX(), data2[i]);
        }
        chart02View.startDataAnimation(duration);
        // chart03
        List<PointValue> values03 = line03.getValues();
        for (int i = 0; i < values03.size(); ++i) {
            PointValue dot = values03.get(i);
            dot.setTarget(dot.getX(), data3[i]);
        }
        chart03View.startDataAnimation(duration);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the value stored by onSaveInstanceState, because recreation uses the
            // no-argument constructor and earType would otherwise be 0.
            earType = savedInstanceState.getInt("earType", earType);
        }
        Log.d(TAG, "onCreate: ----------------------");
        // The transport and its listeners exist before the view is built, so later code can use
        // lorvevelTransport without a null check.
        initObject();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "earType" for onCreate to read back.
        outState.putInt("earType", earType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the EQ link. Callbacks that arrive later find the chart fields null.
        lorvevelTransport.disconnect();
        chart01View = null;
        chart02View = null;
        chart03View = null;
        chart01Data = null;
        chart02Data = null;
        chart03Data = null;
        originalCurve1 = null;
        originalCurve2 = null;
        originalCurve3 = null;
        bassCurve1 = null;
        bassCurve2 = null;
        bassCurve3 = null;
        highCurve1 = null;
        highCurve2 = null;
        highCurve3 = null;
        // Reset so that switchStyle animates again on a later onResume instead of treating the
        // style as already shown.
        currentStyle = -1;
    }

    private void applyStyle(int i) {
        // After an earType mismatch the activity is not told, but the caller still updates the
        // local UI.
        if(earType == FiilManager.getInstance().getDeviceInfo().getEarType())
        {
            ((MainActivity) context).setStyle(i);
        }
    }

    /**
     * 0, 1 and 2 highlight original, bass or high, log the choice and animate their curves. 3
     * clears all three highlights and shows the original curves. Any other value changes nothing.
     */
    private void showStyle(int temp)
    {
        GradientDrawable gd = new GradientDrawable();
        switch (temp)
        {
            case 0:
                // 保存log
                ((MainActivity) context).saveLog("32006", null);
                switchStyle(0, 200);
                bassImage.setImageResource(R.drawable.t1pro_bass);
                originalImage.setImageResource(R.drawable.t1pro_original_sound_select);
                highImage.setImageResource(R.drawable.t1pro_high_pitch);
                styleButton(bassTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleButton(originalTitle, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleButton(highTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                bassValue.setTextColor(Color.parseColor("#555555"));
                styleButton(bassValue, 40, "#555555", "#ffffff", "#ffffff");
                originalValue.setTextColor(Color.parseColor("#3E97D7"));
                styleButton(originalValue, 40, "#3E97D7", "#3E97D7", "#ffffff");
                highValue.setTextColor(Color.parseColor("#555555"));
                styleButton(highValue, 40, "#555555", "#ffffff", "#ffffff");
                gd.setColor(Color.parseColor("#ffffff"));
                gd.setCornerRadius(40);
                gd.setStroke(2, Color.parseColor("#ffffff"));
                break;
            case 1:
                // 保存log
                ((MainActivity) context).saveLog("32005", null);
                switchStyle(1, 200);
                bassImage.setImageResource(R.drawable.t1pro_bass_select);
                originalImage.setImageResource(R.drawable.t1pro_original_sound);
                highImage.setImageResource(R.drawable.t1pro_high_pitch);
                styleButton(bassTitle, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleButton(originalTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleButton(highTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                bassValue.setTextColor(Color.parseColor("#3E97D7"));
                styleButton(bassValue, 40, "#3E97D7", "#3E97D7", "#ffffff");
                originalValue.setTextColor(Color.parseColor("#555555"));
                styleButton(originalValue, 40, "#555555", "#ffffff", "#ffffff");
                highValue.setTextColor(Color.parseColor("#555555"));
                styleButton(highValue, 40, "#555555", "#ffffff", "#ffffff");
                gd.setColor(Color.parseColor("#ffffff"));
                gd.setCornerRadius(40);
                gd.setStroke(2, Color.parseColor("#ffffff"));
                break;
            case 2:
                // 保存log
                ((MainActivity) context).saveLog("32007", null);
                switchStyle(2, 200);

                bassImage.setImageResource(R.drawable.t1pro_bass);
                originalImage.setImageResource(R.drawable.t1pro_original_sound);
                highImage.setImageResource(R.drawable.t1pro_high_pitch_select);
                styleButton(bassTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleButton(originalTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleButton(highTitle, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                bassValue.setTextColor(Color.parseColor("#555555"));
                styleButton(bassValue, 40, "#555555", "#ffffff", "#ffffff");
                originalValue.setTextColor(Color.parseColor("#555555"));
                styleButton(originalValue, 40, "#555555", "#ffffff", "#ffffff");
                highValue.setTextColor(Color.parseColor("#3E97D7"));
                styleButton(highValue, 40, "#3E97D7", "#3E97D7", "#ffffff");
                gd.setColor(Color.parseColor("#ffffff"));
                gd.setCornerRadius(40);
                gd.setStroke(2, Color.parseColor("#ffffff"));
                break;
            case 3:
                // No log entry here. The charts fall back to the original curves because no
                // official style is selected.
                switchStyle(0, 200);
                bassImage.setImageResource(R.drawable.t1pro_bass);
                originalImage.setImageResource(R.drawable.t1pro_original_sound);
                highImage.setImageResource(R.drawable.t1pro_high_pitch);
                styleButton(bassTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleButton(originalTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleButton(highTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                bassValue.setTextColor(Color.parseColor("#555555"));
                styleButton(bassValue, 40, "#555555", "#ffffff", "#ffffff");
                originalValue.setTextColor(Color.parseColor("#555555"));
                styleButton(originalValue, 40, "#555555", "#ffffff", "#ffffff");
                highValue.setTextColor(Color.parseColor("#555555"));
                styleButton(highValue, 40, "#555555", "#ffffff", "#ffffff");
                gd.setColor(Color.parseColor("#ffffff"));
                gd.setCornerRadius(40);
                gd.setStroke(2, Color.parseColor("#3E97D7"));
                break;

        }

    }

    /**
     * Skips the animation when the target equals currentStyle. A target other than 0, 1 or 2 is
     * stored but draws nothing.
     */
    private void switchStyle(int targetStyle, final int duration) {
        if(currentStyle == targetStyle) {
            return;
        }
        currentStyle = targetStyle;
        switch (currentStyle) {
            case 0://原声
                // chart data
                animateCharts(originalCurve1, originalCurve2, originalCurve3, colorLime, colorPurple, colorBlue, duration);

                break;
            case 1://低音
                // chart data
                animateCharts(bassCurve1, bassCurve2, bassCurve3, colorLime, colorPurple, colorBlue, duration);
                break;
            case 2://高音
                // chart data
                animateCharts(highCurve1, highCurve2, highCurve3, colorLime, colorPurple, colorBlue, duration);
                break;
        }
    }


    /**
     * Tab 0 shows the official layout, 1 the advanced layout and any other value the custom
     * layout. The chosen tab gets white text on the select background.
     */
    private void selectTab(int tabId) {
        if (tabId == 0) {
            officialEqLayout.setVisibility(View.VISIBLE);
            advancedEqLayout.setVisibility(View.GONE);
            customEqLayout.setVisibility(View.GONE);

            eqLeftText.setTextColor(Color.parseColor("#ffffff"));
            eqMiddleText.setTextColor(Color.parseColor("#888888"));
            eqRightText.setTextColor(Color.parseColor("#888888"));
            eqLeftText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_select));
            eqMiddleText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
            eqRightText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
        } else if (tabId == 1) {
            officialEqLayout.setVisibility(View.GONE);
            advancedEqLayout.setVisibility(View.VISIBLE);
            customEqLayout.setVisibility(View.GONE);

            eqLeftText.setTextColor(Color.parseColor("#888888"));
            eqMiddleText.setTextColor(Color.parseColor("#ffffff"));
            eqRightText.setTextColor(Color.parseColor("#888888"));
            eqLeftText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
            eqMiddleText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_select));
            eqRightText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
        } else {
            officialEqLayout.setVisibility(View.GONE);
            advancedEqLayout.setVisibility(View.GONE);
            customEqLayout.setVisibility(View.VISIBLE);

            eqLeftText.setTextColor(Color.parseColor("#888888"));
            eqMiddleText.setTextColor(Color.parseColor("#888888"));
            eqRightText.setTextColor(Color.parseColor("#ffffff"));
            eqLeftText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
            eqMiddleText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
            eqRightText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_select));
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume animates to the original curves unless they are already shown. Because
        // currentStyle is shared, a later switchStyle(0) is skipped.
        switchStyle(0, 200);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
