/*
 * Drives a ten-band equalizer screen that reads and writes gain settings on a connected device
 * through LorvevelPeqMgr. onCreate builds the link and, on a worker thread, connects to the
 * address passed in the intent and creates the manager. The connected callback then asks the
 * manager to load saved UI data, which fills the sliders. Pressing save starts a chain of manager
 * actions, each started from the completion callback of the one before: real-time update, then
 * coefficient save, then UI data save, after which the progress dialog closes. Slider progress is
 * kept in tenths, so a band's gain is its progress divided by ten.
 */
package com.mitenia.main.heat_info_fragment.customEQ;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.PeqActionListener;
import com.lorvevel.libpeq.model.PeqUiExtData;
import com.lorvevel.libpeq.model.PeqBand;
import com.lorvevel.libpeq.model.PeqBandConfig;
import com.lorvevel.android.lib.transport.d.OnRespTimeoutListener;
import com.lorvevel.android.lib.transport.e.OnConnStateListener;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.warkiz.tickseekbar.TickSeekBar;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;

import java.util.List;

public class CustomEQActivity extends FiilBaseActivity {
    public static final String TAG = "CustomEQActivity";


    /**
     * Created on the connect thread only when connect succeeds, so it stays null if connect fails
     * or the intent has no address. Callbacks and the save button call it from other threads.
     */
    private LorvevelPeqMgr peqMgr;
    private TextView saveTextView;

    private TickSeekBar bandSeekBar1;
    private TickSeekBar bandSeekBar2;
    private TickSeekBar bandSeekBar3;
    private TickSeekBar bandSeekBar4;
    private TickSeekBar bandSeekBar5;
    private TickSeekBar bandSeekBar6;
    private TickSeekBar bandSeekBar7;
    private TickSeekBar bandSeekBar8;
    private TickSeekBar bandSeekBar9;
    private TickSeekBar bandSeekBar10;

    private TextView bandValueText1;
    private TextView bandValueText2;
    private TextView bandValueText3;
    private TextView bandValueText4;
    private TextView bandValueText5;
    private TextView bandValueText6;
    private TextView bandValueText7;
    private TextView bandValueText8;
    private TextView bandValueText9;
    private TextView bandValueText10;

    /**
     * Index i of bandSeekBars, bandGainTexts, bandFrequencies and bandWidths all describe the same
     * band, from listener1 at index 0 to listener10 at index 9. initViews fills all four.
     */
    private TickSeekBar[] bandSeekBars;
    private TextView[] bandGainTexts;
    private Integer[] bandFrequencies;
    private Integer[] bandWidths;
    /**
     * Snapshot of slider progress, rebuilt by each buildPeqData call.
     */
    private Integer[] gainProgress;
    /**
     * A new dialog is made by each save click. It is dismissed when SaveUiData completes, when a
     * chain step reports an error, or when startRealtimeUpdate throws.
     */
    private ProgressDialog progressDialog;
    /**
     * Created in onCreate with both listeners registered under TAG, and disconnected in onDestroy.
     */
    private com.lorvevel.android.lib.transport.LorvevelLink transport = null;


    /**
     * One listener is shared by all ten sliders. It tells them apart by view id and mirrors the
     * live value into the matching text view. The touch callbacks only log.
     */
    protected OnSeekChangeListener seekListener = new OnSeekChangeListener() {

        @Override
        public void onSeeking(SeekParams seekParams) {

            // Progress is in tenths: a progress of 35 shows as 3.5, and 0 shows as 0.0.
            String displayValues = String.valueOf((double) seekParams.seekBar.getProgress() / 10);
            switch (seekParams.seekBar.getId()) {
                case R.id.listener1:
                    bandValueText1.setText(displayValues);
                    break;
                case R.id.listener2:
                    bandValueText2.setText(displayValues);
                    break;
                case R.id.listener3:
                    bandValueText3.setText(displayValues);
                    break;
                case R.id.listener4:
                    bandValueText4.setText(displayValues);
                    break;
                case R.id.listener5:
                    bandValueText5.setText(displayValues);
                    break;
                case R.id.listener6:
                    bandValueText6.setText(displayValues);
                    break;
                case R.id.listener7:
                    bandValueText7.setText(displayValues);
                    break;
                case R.id.listener8:
                    bandValueText8.setText(displayValues);
                    break;
                case R.id.listener9:
                    bandValueText9.setText(displayValues);
                    break;
                case R.id.listener10:
                    bandValueText10.setText(displayValues);
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(TickSeekBar seekBar) {
            Log.i("CustomEQActivity", "onStartTrackingTouch---" + seekBar.getProgressFloat());

        }

        @Override
        public void onStopTrackingTouch(TickSeekBar seekBar) {
            Log.i("CustomEQActivity", "onStopTrackingTouch---" + seekBar.getProgressFloat());

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystem7Gray();
        setTransNavigation();
        setContentView(R.layout.activity_custom_eq);
        TextView textView = findViewById(R.id.tv_conn_fill);
        textView.setText("高级EQ设置");
        // Both listeners are registered under TAG before connecting, so events from the first
        // connect are received.
        transport = new com.lorvevel.android.lib.transport.LorvevelLink(this);
        transport.registerOnConnStateListener(TAG, connListener);
        transport.registerOnRespTimeoutListener(TAG, respTimeoutListener);
        initViews();
        // The address comes from the intent extra "macAddress". With none, the sliders are set up
        // but no connect is attempted.
        final String macAddress = getIntent().getStringExtra("macAddress");

        if (macAddress == null) {
            return;
        }
        // do connect
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty address is skipped the same way as a missing one.
                if (macAddress.length() != 0) {
                    try {
                        // The manager works on the link's host, which exists once connect has
                        // opened it, before the link is initialized.
                        if (transport.connect(macAddress)) {
                            peqMgr = new LorvevelPeqMgr(macAddress, transport.getHost(), actionListener, transport.getLinkParam());
                        }
                    } catch (Exception e) {
                        // A failure in connect or in creating the manager is only printed; the
                        // user sees nothing.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Disconnects the link before the superclass teardown. This also runs when no connect was
     * attempted.
     */
    @Override
    protected void onDestroy() {
        transport.disconnect();
        super.onDestroy();
    }

    /**
     * Only OnConnected does work. The other states are ignored, and the UI-thread runnables posted
     * on connect and disconnect are empty.
     */
    private final OnConnStateListener connListener = new OnConnStateListener() {
        @Override
        public void OnConnecting() {

        }

        @Override
        public void OnConnected(final String response) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            // Loading runs on its own thread after a 100 ms pause. The result comes back through
            // actionListener.OnLoadPeqUiData.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        Thread.sleep(100);
                        int bandCount = 1;
                        // Requests UI data with a band count of 1 from the AGENT target.
                        peqMgr.loadPeqUiData(bandCount, LorvevelPeqMgr.TargetDeviceEnum.AGENT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        @Override
        public void OnConnectionTimeout() {

        }

        @Override
        public void OnDisconnected() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void OnDisConnecting() {
        }

        @Override
        public void OnUnexpectedDisconnected() {

        }
    };

    /**
     * Shows a short toast on the UI thread whenever the link reports a response timeout. It does
     * not dismiss the save dialog.
     */
    private OnRespTimeoutListener respTimeoutListener = new OnRespTimeoutListener() {
        @Override
        public void OnRespTimeout() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CustomEQActivity.this, "Timeout. FW not responding", Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    /**
     * Receives manager results and drives the save chain. A save click starts RealTimeUpdate; its
     * completion calls savePeqCoef; SaveCoef completion calls savePeqUiData; SaveUiData completion
     * closes the dialog. LoadUiData completion only logs.
     */
    private PeqActionListener actionListener = new PeqActionListener() {
        @Override
        public void OnActionCompleted(final LorvevelPeqMgr.Action action) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (action == LorvevelPeqMgr.Action.LoadUiData) {
                        Log.d(TAG, "mBtnUpdateRealTimePEQ");
                    }
                    // Runs on the UI thread. An IllegalArgumentException from savePeqCoef is only
                    // logged, so the dialog stays open.
                    if (action == LorvevelPeqMgr.Action.RealTimeUpdate) {
                        try {
                            int bandCount = 1;
                            peqMgr.savePeqCoef(bandCount, LorvevelPeqMgr.TargetDeviceEnum.DUAL);
                        } catch (final IllegalArgumentException e) {
                            Log.d(TAG, e.getMessage());

                        }
                    }
                    if (action == LorvevelPeqMgr.Action.SaveUiData) {
                        progressDialog.dismiss();
                        Toast.makeText(CustomEQActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Unlike the other steps, SaveCoef is handled outside the UI-thread runnable. It
            // starts a worker that rebuilds band data from the sliders' positions at that moment.
            if (action == LorvevelPeqMgr.Action.SaveCoef) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {    //Build data from values
                            int bandCount = 1;
                            PeqBandConfig data = buildPeqData();
                            peqMgr.savePeqUiData(bandCount, data, LorvevelPeqMgr.TargetDeviceEnum.DUAL);
                        } catch (final IllegalArgumentException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CustomEQActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }).start();
            }
        }

        @Override
        public void OnActionError(final LorvevelPeqMgr.Action action) {
            // RealTimeUpdate and SaveUiData failures name the action in the toast. Errors for any
            // other action, such as LoadUiData, get no message and leave the dialog as it is.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Failures of the save chain close the save dialog. For SaveCoef the user is
                    // told a real-time update must come first.
                    if (action == LorvevelPeqMgr.Action.SaveCoef) {
                        progressDialog.dismiss();
                        Toast.makeText(CustomEQActivity.this, "Action " + LorvevelPeqMgr.Action.RealTimeUpdate + "should be executed first", Toast.LENGTH_SHORT).show();
                    } else if (action == LorvevelPeqMgr.Action.RealTimeUpdate || action == LorvevelPeqMgr.Action.SaveUiData) {
                        progressDialog.dismiss();
                        Toast.makeText(CustomEQActivity.this, "Action " + action + " failed", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }

        @Override
        public void OnLoadPeqUiData(final PeqBandConfig userData) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null config means no user data was stored, so the sliders keep the values
                    // they already have.
                    if (userData == null) {
                        Toast.makeText(CustomEQActivity.this, "未设置用户定义的数据，默认加载", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CustomEQActivity.this, "获取EQ成功", Toast.LENGTH_SHORT).show();
                        // LOAD user data into UI
                        List<PeqBand> peqBandInfoList = userData.getPeqBandInfoList();
                        transport.logToFile(TAG, "peqBandInfoList size: " + peqBandInfoList.size());
                        // Band i of the loaded list goes to slider i and text i, in list order.
                        for (int i = 0; i < peqBandInfoList.size(); i++) {
                            PeqBand bandInfo = peqBandInfoList.get(i);
                            // The gain is multiplied by ten to get progress, so a stored gain of
                            // 3.5 sets progress 35, while the text shows the gain itself.
                            bandSeekBars[i].setProgress(bandInfo.getGain() * 10);
                            bandGainTexts[i].setText(String.valueOf(bandInfo.getGain()));
                            bandInfo.isEnable();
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
     * Must run before any slider or save callback, because those use the fields and arrays set
     * here. onCreate calls it before starting the connect thread.
     */
    void initViews() {
        findViewById(R.id.btn_conn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomEQActivity.this.finish();
                // Plays the slide-out animation as the screen closes back to its caller.
                CustomEQActivity.this.overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
            }
        });

        findViewById(R.id.save_textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "保存");

                // Starts the save chain off the UI thread, and buildPeqData reads the sliders from
                // this worker. If startRealtimeUpdate throws, the message is shown as a toast.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            peqMgr.startRealtimeUpdate(buildPeqData());
                        } catch (final Exception e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    Toast.makeText(CustomEQActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }
                }).start();
                // Result code 100 is set on every save click, before the save is known to succeed.
                // The caller receives it when this activity finishes.
                Intent intent = new Intent();
                setResult(100, intent);
                // The dialog is built after the worker has been started, and each click replaces
                // the field with a new dialog.
                progressDialog = new ProgressDialog(CustomEQActivity.this);


                progressDialog.setTitle("提示");
                progressDialog.setMessage("信息保存中...");
                progressDialog.show();

            }
        });
        bandSeekBar1 = findViewById(R.id.listener1);
        bandSeekBar2 = findViewById(R.id.listener2);
        bandSeekBar3 = findViewById(R.id.listener3);
        bandSeekBar4 = findViewById(R.id.listener4);
        bandSeekBar5 = findViewById(R.id.listener5);
        bandSeekBar6 = findViewById(R.id.listener6);
        bandSeekBar7 = findViewById(R.id.listener7);
        bandSeekBar8 = findViewById(R.id.listener8);
        bandSeekBar9 = findViewById(R.id.listener9);
        bandSeekBar10 = findViewById(R.id.listener10);

        bandValueText1 = findViewById(R.id.listener1_text);
        bandValueText2 = findViewById(R.id.listener2_text);
        bandValueText3 = findViewById(R.id.listener3_text);
        bandValueText4 = findViewById(R.id.listener4_text);
        bandValueText5 = findViewById(R.id.listener5_text);
        bandValueText6 = findViewById(R.id.listener6_text);
        bandValueText7 = findViewById(R.id.listener7_text);
        bandValueText8 = findViewById(R.id.listener8_text);
        bandValueText9 = findViewById(R.id.listener9_text);
        bandValueText10 = findViewById(R.id.listener10_text);

        bandSeekBar1.setOnSeekChangeListener(seekListener);
        bandSeekBar2.setOnSeekChangeListener(seekListener);
        bandSeekBar3.setOnSeekChangeListener(seekListener);
        bandSeekBar4.setOnSeekChangeListener(seekListener);
        bandSeekBar5.setOnSeekChangeListener(seekListener);
        bandSeekBar6.setOnSeekChangeListener(seekListener);
        bandSeekBar7.setOnSeekChangeListener(seekListener);
        bandSeekBar8.setOnSeekChangeListener(seekListener);
        bandSeekBar9.setOnSeekChangeListener(seekListener);
        bandSeekBar10.setOnSeekChangeListener(seekListener);

        // Array order matches listener1 to listener10, which is the order buildPeqData and
        // OnLoadPeqUiData rely on.
        bandSeekBars = new TickSeekBar[]{bandSeekBar1, bandSeekBar2, bandSeekBar3, bandSeekBar4, bandSeekBar5, bandSeekBar6, bandSeekBar7, bandSeekBar8, bandSeekBar9, bandSeekBar10};

        bandGainTexts = new TextView[]{bandValueText1, bandValueText2, bandValueText3, bandValueText4, bandValueText5, bandValueText6, bandValueText7, bandValueText8, bandValueText9, bandValueText10};

        // Passed as each band's first PeqBand argument. bandWidths holds the same ten numbers and
        // is passed as the second.
        bandFrequencies = new Integer[]{31, 63, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};

        bandWidths = new Integer[]{31, 63, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};

        saveTextView = findViewById(R.id.save_textView);
    }

    /**
     * Reads all ten sliders into gainProgress and turns each into a PeqBand of frequency, width
     * and gain, where gain = progress / 10. For slider 4 at progress 25, that gives frequency 250,
     * width 250 and gain 2.5f.
     */
    private PeqBandConfig buildPeqData() {
        gainProgress = new Integer[]{bandSeekBar1.getProgress(),
                bandSeekBar2.getProgress(),
                bandSeekBar3.getProgress(),
                bandSeekBar4.getProgress(),
                bandSeekBar5.getProgress(),
                bandSeekBar6.getProgress(),
                bandSeekBar7.getProgress(),
                bandSeekBar8.getProgress(),
                bandSeekBar9.getProgress(),
                bandSeekBar10.getProgress()
        };
        int bandCount = 10;
        PeqBand[] bandInfoStrus = new PeqBand[bandCount];

        Log.d(TAG, "bandInfoStrus length: " + bandInfoStrus.length);
        for (int i = 0; i < bandCount; i++) {
            // The Integer is unboxed to int and then widened to Float, so 1000 becomes 1000.0f.
            Float freqInput = Float.valueOf((int) bandFrequencies[i]);

            Float forInput = Float.valueOf((int) bandWidths[i]);

            // Dividing by 10.0 keeps the tenth: progress 25 gives 2.5, where integer division by
            // 10 would give 2.
            Float gainInput = (float) (gainProgress[i] / 10.0);

            bandInfoStrus[i] = new PeqBand(freqInput, forInput, gainInput);
        }

        // The config always holds exactly ten bands, whatever band count is passed to the manager
        // calls.
        return new PeqBandConfig(bandInfoStrus);
    }
}
