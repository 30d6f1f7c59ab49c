/*
 * Drives the sound-control screen for one earbud type: it builds a row of twelve style buttons,
 * binds click handlers for preset EQ, noise modes, volume and track controls, and repaints which
 * option is highlighted. Device state is read through the FiilManager singleton in setDataUI,
 * whose asynchronous callbacks feed setStyleInfo, setVolume, setPlayStatus and applyMafState.
 * Changes go out through three routes: straight to FiilManager, to MainActivity.setStyle, or as
 * DeviceOperation events on the default EventBus. Most device actions first check that the
 * fragment's earType matches the connected device's ear type, so an instance built for another
 * type leaves the headset alone. mediaVolume is a local copy of the media level, kept within
 * 0..16, and it decides when the volume buttons are enabled or dimmed.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mitenia.bean.DeviceOperation;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.main.heat_info_fragment.customEQ.CustomEQActivity;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.commandinterface.CommandBooleanListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.burn.BurnState;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class style_cg_pro_fragment extends BaseInfoFragment {
    private static final String TAG = "style_cg_pro_fragment";
    @ViewInject(R.id.t1pro_more_linearl)
    private LinearLayout moreLinear;
    @ViewInject(R.id.t1pro_more_imageV)
    private ImageView moreImage;
    @ViewInject(R.id.t1pro_more_textV1)
    private TextView moreText1;
    @ViewInject(R.id.t1pro_more_linearl2)
    private LinearLayout moreLinear2;
    @ViewInject(R.id.t1pro_more_textV2)
    private TextView moreText2;
    @ViewInject(R.id.t1pro_more_imageV2)
    private ImageView moreImage2;
    @ViewInject(R.id.t1pro_noise_linearlt)
    private LinearLayout noiseLinear;
    @ViewInject(R.id.t1pro_noise_imageV)
    private ImageView noiseImage;
    @ViewInject(R.id.t1pro_noise_textV1)
    private TextView noiseText1;
    @ViewInject(R.id.t1pro_noise_textV2)
    private TextView noiseText2;
    @ViewInject(R.id.t1pro_colse_textV1)
    private TextView closeText1;
    @ViewInject(R.id.rl_more_eq)
    private RelativeLayout moreEqLayout;
    @ViewInject(R.id.t1pro_colse_linearlt)
    private LinearLayout closeLinear;
    @ViewInject(R.id.voice_seekbar)
    private SeekBar voiceSeekBar;
    @ViewInject(R.id.t1pro_colse_textV2)
    private TextView closeText2;
    @ViewInject(R.id.t1pro_wind_linearlt)
    private LinearLayout windLinear;
    @ViewInject(R.id.t1pro_wind_imageV)
    private ImageView windImage;
    @ViewInject(R.id.t1pro_wind_textV1)
    private TextView windText1;
    @ViewInject(R.id.t1pro_bass_linearlt)
    private LinearLayout bassLinear;
    @ViewInject(R.id.t1pro_colse_imageV)
    private ImageView closeImage;
    @ViewInject(R.id.t1pro_wind_textV2)
    private TextView windText2;
    @ViewInject(R.id.t1pro_bass_imageV)
    private ImageView bassImage;
    @ViewInject(R.id.t1pro_listen_linearlt)
    private LinearLayout listenLinear;
    @ViewInject(R.id.t1pro_original_linearlt)
    private LinearLayout originalLinear;
    @ViewInject(R.id.t1pro_high_linearlt)
    private LinearLayout highLinear;
    @ViewInject(R.id.t1pro_listen_imageV)
    private ImageView listenImage;

    @ViewInject(R.id.t1pro_listen_textV1)
    private TextView listenText1;
    @ViewInject(R.id.t1pro_listen_textV2)
    private TextView listenText2;

    @ViewInject(R.id.volume_dowm)
    private ImageButton volumeDownButton;

    @ViewInject(R.id.t1pro_bass_textV1)
    private TextView bassText1;
    @ViewInject(R.id.t1pro_original_imageV)
    private ImageView originalImage;
    @ViewInject(R.id.increase_volume)
    private ImageButton volumeUpButton;

    @ViewInject(R.id.t1pro_bass_textV2)
    private TextView bassText2;
    @ViewInject(R.id.t1pro_original_textV1)
    private TextView originalText1;
    @ViewInject(R.id.t1pro_high_imageV)
    private ImageView highImage;
    @ViewInject(R.id.t1pro_high_textV2)
    private TextView highText2;
    @ViewInject(R.id.pervious_piece)
    private ImageButton previousButton;
    @ViewInject(R.id.t1pro_original_textV2)
    private TextView originalText2;
    @ViewInject(R.id.t1pro_high_textV1)
    private TextView highText1;
    @ViewInject(R.id.next_track)
    private ImageButton nextButton;
    @ViewInject(R.id.play_pasue)
    private ImageView playPauseImage;
    @ViewInject(R.id.fl_maf_operation)
    private FrameLayout mafOperationFrame;
    @ViewInject(R.id.iv_maf_operation)
    private ImageView mafOperationImage;
    @ViewInject(R.id.linear)
    private LinearLayout styleContainer;
    @ViewInject(R.id.scroll_view)
    private HorizontalScrollView styleScrollView;

    /**
     * Style labels, parallel to styleIcons. Index i is the button tag, and it is sent as style i +
     * 3.
     */
    private String[] styleNames = null;
    /**
     * Must have the same length as styleNames, because populateStyleButtons loops over
     * styleNames.length and indexes this array with the same i.
     */
    private int[] styleIcons = null;

    /**
     * Local media level, clamped to 0..16 by the volume handlers and setMediaVolume. It starts at
     * 7 until getHeadsetMusicVolume or setMediaVolume replaces it.
     */
    int mediaVolume = 7;

    private SoundEffectAdapter unusedHelper;
    private boolean unusedFlag;

    /**
     * Used when the system recreates the fragment. earType stays 0 until onCreate restores it from
     * saved state.
     */
    public style_cg_pro_fragment() {
    }

    /**
     * Builds the layout, fills the two style tables and then wires the controls. Device values are
     * not read here; they are loaded later by setDataUI.
     */
    @Override
    public View getView(ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.fragment_cg_pro_style, viewGroup, false);
        // Must run before populateStyleButtons and bindListeners, because both use the @ViewInject
        // fields such as styleContainer and the buttons.
        x.view().inject(this, view);
        // String lookups need the fragment to be attached to a context, so these arrays are filled
        // here rather than in a field initializer.
        styleNames = new String[]{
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
        styleIcons = new int[]{
                R.drawable.t1pro_eq1,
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
                R.drawable.t1pro_eq12,
        };
       // Runs after both arrays are filled, because it reads styleNames and styleIcons for each
       // button it creates.
       populateStyleButtons();
        bindListeners();
        return view;
    }

    /**
     * Request code 100 comes from the rl_more_eq click that opens CustomEQActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode:" + requestCode + "resultCode:" + resultCode + data);
        // The whole screen is reloaded from the device only when the result code is also 100. Any
        // other result leaves the UI as it was.
        if (resultCode == 100 && requestCode == 100) {
            setDataUI();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores earType for an instance rebuilt through the no-argument constructor. Without
        // this step every ear-type check would compare against 0.
        if (savedInstanceState != null) {
            earType = savedInstanceState.getInt("earType", earType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onCreate, so the ear type survives recreation under the same "earType" key.
        outState.putInt("earType", earType);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    @Override
    public void initData() {

    }

    /**
     * Refreshes every section from the device, but only when this fragment's ear type is the one
     * currently connected. It sends five independent queries; each callback repaints its own part,
     * and errors are ignored, so a failed query leaves that part unchanged.
     */
    public void setDataUI() {
        if(earType == FiilManager.getInstance().getDeviceInfo().getEarType()){
            // When the device reports headset type 1, the call-volume bar is locked. Any other
            // type unlocks it again.
            if(FiilManager.getInstance().getDeviceInfo().getHeatsetType()==1){
                voiceSeekBar.setEnabled(false);
            }else {
                voiceSeekBar.setEnabled(true);
            }
            FiilManager.getInstance().getEQStatus(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int errorCode) {

                }

                @Override
                public void onResult(int result) {
                    Log.d(TAG, "eq----onResult: " + result);
                    // The callback's result is only logged. setStyleInfo reads the EQ value from
                    // DeviceInfo.getNewEQ instead.
                    setStyleInfo();
                }
            });

            FiilManager.getInstance().getHeadsetMusicVolume(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int errorCode) {

                }

                @Override
                public void onResult(int result) {
                    // Replaces the local level before setVolume(true) decides whether a volume
                    // button should be disabled at 0 or 16.
                    mediaVolume = result;
                    setVolume(true);
                }


            });
            FiilManager.getInstance().getPlayStatus(new CommandBooleanListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int errorCode) {

                }

                @Override
                public void onResult(boolean p0) {
                    Log.d(TAG, "onResult: " + p0);
                    // true shows the pause image, false shows the play image.
                    setPlayStatus(p0);
                }
            });
            FiilManager.getInstance().getMaf(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int errorCode) {

                }

                @Override
                public void onResult(int result) {
                    // Converts the device's mode number into the UI state used by applyMafState.
                    // Device 2 becomes UI 4 and device 4 becomes UI 2, while 0, 1 and 3 keep their
                    // value. Values outside 0..4 hit no case and leave the mode row unchanged.
                    switch (result) {
                        case 0:
                            applyMafState(0);
                            break;
                        case 1:
                            applyMafState(1);
                            break;
                        case 2:
                            applyMafState(4);
                            break;
                        case 3:
                            applyMafState(3);
                            break;
                        case 4:
                            applyMafState(2);
                            break;
                    }
                }
            });
            FiilManager.getInstance().getHeadsetCallVolume(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int p0) {

                }

                @Override
                public void onResult(int p0) {
                    // The callback value is not passed on: setVolume(false) reads the call volume
                    // from DeviceInfo.
                    setVolume(false);
                }
            });
        }
    }

    /**
     * Sets the play/pause icon from isConnectFiilCGPro(): the pause image when that reports
     * connected, the play image when it does not.
     */
    public void setDisconnectedInfo() {
        if (FiilManager.getInstance().isConnectFiilCGPro()) {
            setPlayStatus(true);
        } else {
            setPlayStatus(false);
        }
    }

    /**
     * One shared handler for every fixed control. The two guards at the top apply to all buttons,
     * including the style-row toggle and the volume keys, before the switch picks the action by
     * view id.
     */
    private class ControlClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            // While BurnState reports playing and the device has a Gaia connection, every control
            // is blocked and a snackbar is shown instead.
            if (BurnState.isPlaying() && deviceInfo.isGaiaConnect()) {
                ToastUtils.getInstanse(context).showSnack(view, (String) getResources().getText(R.string.burning_unclick));
                return;
            }
            // A fragment for a different ear type than the connected one only shows a snackbar
            // asking the user to connect that mode.
            if(earType !=FiilManager.getInstance().getDeviceInfo().getEarType()){
                ToastUtils.getInstanse(getContext()).showSnack(view,getResources().getString(R.string.please_conn_xx_mode,getString(R.string.fiil_cg_pro)));
                return;
            }
            switch (view.getId()) {
                case R.id.t1pro_original_linearlt:
                    // Headset type 1 blocks the EQ and noise-mode controls with a short toast.
                    // Volume, track and play controls have no such check.
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Repaints the presets (original highlighted, style row hidden) and then sends
                    // style 0 through MainActivity.
                    applySoundEffectState(0);
                    setStyleShow(0);
                    break;
                case R.id.t1pro_bass_linearlt:
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    applySoundEffectState(1);
                    setStyleShow(1);
                    break;
                case R.id.t1pro_high_linearlt:
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    applySoundEffectState(2);
                    setStyleShow(2);
                    break;
                case R.id.t1pro_more_linearl:
                    // Only toggles the visibility of the style row. Nothing is sent to the device.
                    if (styleContainer.getVisibility() == View.GONE) {
                        styleContainer.setVisibility(View.VISIBLE);
                    } else {
                        styleContainer.setVisibility(View.GONE);
                    }
                    break;
                case R.id.t1pro_noise_linearlt:
                  if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Device mode 1 is shown as UI state 1, matching the mapping in setDataUI. The
                    // UI changes only after the command succeeds; on error a toast is shown and
                    // the old highlight stays.
                    FiilManager.getInstance().setMaf(1, new CommandIntegerListener() {
                        @Override
                        public void onSuccess() {
                            applyMafState(1);
                        }

                        @Override
                        public void onError(int p0) {
                            Toast.makeText(getContext(), "失败：重复设置或耳机在充电盒中", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResult(int p0) {

                        }
                    });

                    break;
                case R.id.t1pro_colse_linearlt:
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Device mode 4 is painted as UI state 2, the same crossed mapping used when
                    // reading the mode back.
                    FiilManager.getInstance().setMaf(4, new CommandIntegerListener() {
                        @Override
                        public void onSuccess() {
                            applyMafState(2);
                        }

                        @Override
                        public void onError(int p0) {
                            Toast.makeText(getContext(), "失败：重复设置或耳机在充电盒中", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResult(int p0) {

                        }
                    });

                    break;
                case R.id.t1pro_wind_linearlt:
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Device mode 3 and UI state 3 coincide, so no remapping is needed here.
                    FiilManager.getInstance().setMaf(3, new CommandIntegerListener() {
                        @Override
                        public void onSuccess() {
                            applyMafState(3);
                        }

                        @Override
                        public void onError(int p0) {
                            Toast.makeText(getContext(), "失败：重复设置或耳机在充电盒中", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResult(int p0) {

                        }
                    });
                    break;
                case R.id.t1pro_listen_linearlt:
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Device mode 2 is shown as UI state 4, which highlights the listen option.
                    FiilManager.getInstance().setMaf(2, new CommandIntegerListener() {
                        @Override
                        public void onSuccess() {
                            applyMafState(4);
                        }

                        @Override
                        public void onError(int p0) {
                            Toast.makeText(getContext(), "失败：重复设置或耳机在充电盒中", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResult(int p0) {

                        }
                    });


                    break;
                case R.id.increase_volume:
                    Log.d(TAG, "onClick: increase_volume");
                    // Raises the level by one and caps it at 16. For example, 15 becomes 16, the
                    // up button is disabled and dimmed, and 16 is still posted. Below the cap the
                    // down button is re-enabled, since the level has just moved off 0.
                    mediaVolume+=1;
                        if (mediaVolume >= 16) {
                            mediaVolume = 16;
                            volumeUpButton.setEnabled(false);
                            volumeUpButton.setAlpha(0.5f);
                        } else {
                            volumeDownButton.setEnabled(true);
                            volumeDownButton.setAlpha(1f);
                        }
                    // The new level is not sent to FiilManager here; it is posted as
                    // DeviceOperation 61 for an EventBus subscriber to handle.
                    EventBus.getDefault().post(new DeviceOperation(61,mediaVolume));
                    break;
                case R.id.pervious_piece:
                    Log.d(TAG, "onClick: pervious_piece");
                    FiilManager.getInstance().setPreviousSong(null);
                    break;
                case R.id.next_track:
                    Log.d(TAG, "onClick: next_track");
                    FiilManager.getInstance().setNextSong(null);
                    break;
                case R.id.volume_dowm:
                    Log.d(TAG, "onClick: volume_dowm");
                    // Mirror of the increase branch: it floors the level at 0 and disables the
                    // down button. Above the floor it re-enables the up button, then posts the
                    // level under the same operation code.
                    mediaVolume-=1;
                        if (mediaVolume <= 0) {
                            mediaVolume = 0;
                            volumeDownButton.setEnabled(false);
                            volumeDownButton.setAlpha(0.5f);
                        } else {
                            volumeUpButton.setEnabled(true);
                            volumeUpButton.setAlpha(1f);
                        }
                    EventBus.getDefault().post(new DeviceOperation(61,mediaVolume));
                    break;
                case R.id.play_pasue:
                    Log.d(TAG, "onClick: paly_pasue");
                    // Passes no listener and does not change the icon here. The icon is updated by
                    // setPlayStatus, for example from setDataUI.
                    FiilManager.getInstance().setPlayStatus(null);
                    break;
                case R.id.fl_maf_operation:
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The image is enabled only in UI state 0 (see applyMafState), so this works
                    // as an on/off switch between state 0 and state 1. The UI is changed first and
                    // the command is sent without a listener, so a failed command is not reflected
                    // on screen.
                    if (mafOperationImage.isEnabled()) {
                        applyMafState(1);
                        FiilManager.getInstance().setMaf(1, null);
                    } else {
                        applyMafState(0);
                        FiilManager.getInstance().setMaf(0, null);
                    }
                    break;
                case R.id.rl_more_eq:
                  if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.d(TAG, "onClick: rl_more_eq");
                      // Opens the custom EQ editor with the device's Bluetooth address. Its return
                      // with code 100 triggers setDataUI in onActivityResult.
                      Intent intent = new Intent(getActivity(), CustomEQActivity.class);
                      intent.putExtra("macAddress",FiilManager.getInstance().getDeviceInfo().getBlueAddress());
                      startActivityForResult(intent, 100);
                    break;
            }
        }
    }

    /**
     * Returning true consumes every touch event, so a view with this listener gets no click or
     * scroll handling of its own.
     */
    private class NoopTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return true;
        }
    }

    /**
     * Gives each fixed control its own ControlClickListener instance. They share no state, so one
     * instance per view behaves the same as a single shared one.
     */
    private void bindListeners() {
        moreEqLayout.setOnClickListener(new ControlClickListener());
        bassLinear.setOnClickListener(new ControlClickListener());
        originalLinear.setOnClickListener(new ControlClickListener());
        highLinear.setOnClickListener(new ControlClickListener());
        moreLinear.setOnClickListener(new ControlClickListener());
        noiseLinear.setOnClickListener(new ControlClickListener());
        closeLinear.setOnClickListener(new ControlClickListener());
        windLinear.setOnClickListener(new ControlClickListener());
        listenLinear.setOnClickListener(new ControlClickListener());
        mafOperationFrame.setOnClickListener(new ControlClickListener());
        volumeDownButton.setOnClickListener(new ControlClickListener());
        volumeUpButton.setOnClickListener(new ControlClickListener());
        previousButton.setOnClickListener(new ControlClickListener());
        nextButton.setOnClickListener(new ControlClickListener());
        playPauseImage.setOnClickListener(new ControlClickListener());
        voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.d(TAG, "onProgressChanged");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch");


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends the call volume only when the drag ends, so intermediate positions are
                // never posted. The value goes out as DeviceOperation 63, and only if this
                // fragment's ear type is connected.
                Log.d(TAG, "onStopTrackingTouch" + seekBar.getProgress());
                if(earType == FiilManager.getInstance().getDeviceInfo().getEarType()){
                    EventBus.getDefault().post(new DeviceOperation(63,seekBar.getProgress()));
                }
            }
        });
    }

    /**
     * Paints the preset row for one state: 0 original, 1 bass, 2 high, 3 the custom-style "more"
     * entry, 4 nothing selected. The chosen entry gets blue text and border and its _select icon,
     * and every other entry is reset to grey. States outside 0..4 only collapse the style row.
     */
    private void applySoundEffectState(int state) {
        // States other than 3 collapse the style row and clear its highlight. Tag -1 matches no
        // button, because buttons are tagged 0..11. State 3 leaves the row and its highlight
        // alone, since the caller sets them.
        if (state < 3 || state == 4) {
            styleContainer.setVisibility(View.GONE);
            highlightSelectedStyle(-1);
        }
        // A fresh drawable for the moreLinear2 background. It is set by each case, so one instance
        // is never shared between views.
        GradientDrawable drawable = new GradientDrawable();
        switch (state) {
            case 0:
                bassImage.setImageResource(R.drawable.t1pro_bass);
                originalImage.setImageResource(R.drawable.t1pro_original_sound_select);
                highImage.setImageResource(R.drawable.t1pro_high_pitch);
                moreImage.setImageResource(R.drawable.t1pro_more_eq);
                styleRoundedText(bassText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(originalText1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleRoundedText(highText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(moreText1, 20, "#333333", "#DDDDDD", "#ffffff");


                bassText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(bassText2, 40, "#555555", "#ffffff", "#ffffff");


                originalText2.setTextColor(Color.parseColor("#3E97D7"));
                styleRoundedText(originalText2, 40, "#3E97D7", "#3E97D7", "#ffffff");


                highText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(highText2, 40, "#555555", "#ffffff", "#ffffff");


                drawable.setColor(Color.parseColor("#ffffff"));
                drawable.setCornerRadius(40);
                drawable.setStroke(2, Color.parseColor("#ffffff"));//设置边框粗细和颜色
                moreLinear2.setBackground(drawable);
                moreText2.setTextColor(Color.parseColor("#555555"));
                moreImage2.setImageResource(R.drawable.more_sound_effect);
                break;
            case 1:
                bassImage.setImageResource(R.drawable.t1pro_bass_select);
                originalImage.setImageResource(R.drawable.t1pro_original_sound);
                highImage.setImageResource(R.drawable.t1pro_high_pitch);
                moreImage.setImageResource(R.drawable.t1pro_more_eq);
                styleRoundedText(bassText1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleRoundedText(originalText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(highText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(moreText1, 20, "#333333", "#DDDDDD", "#ffffff");


                bassText2.setTextColor(Color.parseColor("#3E97D7"));
                styleRoundedText(bassText2, 40, "#3E97D7", "#3E97D7", "#ffffff");


                originalText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(originalText2, 40, "#555555", "#ffffff", "#ffffff");


                highText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(highText2, 40, "#555555", "#ffffff", "#ffffff");

                drawable.setColor(Color.parseColor("#ffffff"));
                drawable.setCornerRadius(40);
                drawable.setStroke(2, Color.parseColor("#ffffff"));//设置边框粗细和颜色
                moreLinear2.setBackground(drawable);
                moreText2.setTextColor(Color.parseColor("#555555"));
                moreImage2.setImageResource(R.drawable.more_sound_effect);
                break;
            case 2:
                bassImage.setImageResource(R.drawable.t1pro_bass);
                originalImage.setImageResource(R.drawable.t1pro_original_sound);
                highImage.setImageResource(R.drawable.t1pro_high_pitch_select);
                moreImage.setImageResource(R.drawable.t1pro_more_eq);

                styleRoundedText(bassText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(originalText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(highText1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleRoundedText(moreText1, 20, "#333333", "#DDDDDD", "#ffffff");


                bassText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(bassText2, 40, "#555555", "#ffffff", "#ffffff");


                originalText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(originalText2, 40, "#555555", "#ffffff", "#ffffff");


                highText2.setTextColor(Color.parseColor("#3E97D7"));
                styleRoundedText(highText2, 40, "#3E97D7", "#3E97D7", "#ffffff");

                drawable.setColor(Color.parseColor("#ffffff"));
                drawable.setCornerRadius(40);
                drawable.setStroke(2, Color.parseColor("#ffffff"));//设置边框粗细和颜色
                moreLinear2.setBackground(drawable);
                moreText2.setTextColor(Color.parseColor("#555555"));
                moreImage2.setImageResource(R.drawable.more_sound_effect);
                break;
            // Unlike the other cases, moreImage is not reset here, because callers replace it with
            // the chosen style's icon.
            case 3:
                bassImage.setImageResource(R.drawable.t1pro_bass);
                originalImage.setImageResource(R.drawable.t1pro_original_sound);
                highImage.setImageResource(R.drawable.t1pro_high_pitch);

                styleRoundedText(bassText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(originalText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(highText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(moreText1, 20, "#3E97D7", "#3E97D7", "#3E97D7");


                bassText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(bassText2, 40, "#555555", "#ffffff", "#ffffff");


                originalText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(originalText2, 40, "#555555", "#ffffff", "#ffffff");


                highText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(highText2, 40, "#555555", "#ffffff", "#ffffff");

                drawable.setColor(Color.parseColor("#ffffff"));
                drawable.setCornerRadius(40);
                drawable.setStroke(2, Color.parseColor("#3E97D7"));//设置边框粗细和颜色
                moreLinear2.setBackground(drawable);
                moreText2.setTextColor(Color.parseColor("#3E97D7"));
                moreImage2.setImageResource(R.drawable.more_sound_effect_select);
                break;
            // Used for EQ value 15 from setStyleInfo: every preset and the "more" entry are drawn
            // unselected.
            case 4:
                bassImage.setImageResource(R.drawable.t1pro_bass);
                originalImage.setImageResource(R.drawable.t1pro_original_sound);
                highImage.setImageResource(R.drawable.t1pro_high_pitch);
                moreImage.setImageResource(R.drawable.t1pro_more_eq);

                styleRoundedText(bassText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(originalText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(highText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(moreText1, 20, "#333333", "#DDDDDD", "#ffffff");


                bassText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(bassText2, 40, "#555555", "#ffffff", "#ffffff");


                originalText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(originalText2, 40, "#555555", "#ffffff", "#ffffff");


                highText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(highText2, 40, "#555555", "#ffffff", "#ffffff");

                drawable.setColor(Color.parseColor("#ffffff"));
                drawable.setCornerRadius(40);
                drawable.setStroke(2, Color.parseColor("#ffffff"));//设置边框粗细和颜色
                moreLinear2.setBackground(drawable);
                moreText2.setTextColor(Color.parseColor("#555555"));
                moreImage2.setImageResource(R.drawable.more_sound_effect);
                break;
        }
    }

    /**
     * Paints the noise-mode row for UI state 0 (none), 1 noise, 2 close, 3 wind or 4 listen. These
     * are UI numbers, not device values; see the mappings in setDataUI and setMAF. The selected
     * entry gets blue text, border and its _select icon.
     */
    private void applyMafState(int state) {
        // The toggle image is enabled only in state 0. The fl_maf_operation click reads this flag
        // to decide whether to switch on (mode 1) or off (mode 0).
        if (state == 0) {
            setNoiseEnabled(true);
        } else {
            setNoiseEnabled(false);
        }
        switch (state) {
            case 0:
                noiseImage.setImageResource(R.drawable.t1pro_noise);
                closeImage.setImageResource(R.drawable.ccpro_open);
                windImage.setImageResource(R.drawable.ccpro_wind);
                listenImage.setImageResource(R.drawable.t1pro_listen);

                styleRoundedText(noiseText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(closeText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(windText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(listenText1, 20, "#333333", "#DDDDDD", "#ffffff");


                noiseText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(noiseText2, 40, "#555555", "#ffffff", "#ffffff");


                closeText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(closeText2, 40, "#555555", "#ffffff", "#ffffff");


                windText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(windText2, 40, "#555555", "#ffffff", "#ffffff");

                listenText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(listenText2, 40, "#555555", "#ffffff", "#ffffff");
                break;
            case 1:
                noiseImage.setImageResource(R.drawable.t1pro_noise_select);
                closeImage.setImageResource(R.drawable.ccpro_open);
                windImage.setImageResource(R.drawable.ccpro_wind);
                listenImage.setImageResource(R.drawable.t1pro_listen);

                styleRoundedText(noiseText1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleRoundedText(closeText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(windText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(listenText1, 20, "#333333", "#DDDDDD", "#ffffff");


                noiseText2.setTextColor(Color.parseColor("#3E97D7"));
                styleRoundedText(noiseText2, 40, "#3E97D7", "#3E97D7", "#ffffff");

                closeText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(closeText2, 40, "#555555", "#ffffff", "#ffffff");


                windText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(windText2, 40, "#555555", "#ffffff", "#ffffff");

                listenText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(listenText2, 40, "#555555", "#ffffff", "#ffffff");
                break;
            case 2:
                noiseImage.setImageResource(R.drawable.t1pro_noise);
                closeImage.setImageResource(R.drawable.ccpro_open_select);
                windImage.setImageResource(R.drawable.ccpro_wind);
                listenImage.setImageResource(R.drawable.t1pro_listen);


                styleRoundedText(noiseText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(closeText1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleRoundedText(listenText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(windText1, 20, "#333333", "#DDDDDD", "#ffffff");


                noiseText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(noiseText2, 40, "#555555", "#ffffff", "#ffffff");


                closeText2.setTextColor(Color.parseColor("#3E97D7"));
                styleRoundedText(closeText2, 40, "#3E97D7", "#3E97D7", "#ffffff");

                listenText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(listenText2, 40, "#555555", "#ffffff", "#ffffff");

                windText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(windText2, 40, "#555555", "#ffffff", "#ffffff");
                break;
            case 3:
                noiseImage.setImageResource(R.drawable.t1pro_noise);
                closeImage.setImageResource(R.drawable.ccpro_open);
                windImage.setImageResource(R.drawable.ccpro_wind_select);
                listenImage.setImageResource(R.drawable.t1pro_listen);

                styleRoundedText(noiseText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(closeText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(windText1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleRoundedText(listenText1, 20, "#333333", "#DDDDDD", "#ffffff");

                noiseText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(noiseText2, 40, "#555555", "#ffffff", "#ffffff");

                closeText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(closeText2, 40, "#555555", "#ffffff", "#ffffff");

                windText2.setTextColor(Color.parseColor("#3E97D7"));
                styleRoundedText(windText2, 40, "#3E97D7", "#3E97D7", "#ffffff");


                listenText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(listenText2, 40, "#555555", "#ffffff", "#ffffff");
                break;
            case 4:
                noiseImage.setImageResource(R.drawable.t1pro_noise);
                closeImage.setImageResource(R.drawable.ccpro_open);
                windImage.setImageResource(R.drawable.ccpro_wind);
                listenImage.setImageResource(R.drawable.t1pro_listen_select);

                styleRoundedText(noiseText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(closeText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(windText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleRoundedText(listenText1, 20, "#3E97D7", "#3E97D7", "#3E97D7");

                noiseText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(noiseText2, 40, "#555555", "#ffffff", "#ffffff");

                closeText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(closeText2, 40, "#555555", "#ffffff", "#ffffff");

                windText2.setTextColor(Color.parseColor("#555555"));
                styleRoundedText(windText2, 40, "#555555", "#ffffff", "#ffffff");


                listenText2.setTextColor(Color.parseColor("#3E97D7"));
                styleRoundedText(listenText2, 40, "#3E97D7", "#3E97D7", "#ffffff");
                break;
        }
    }

    /**
     * Forwards the style number to the hosting MainActivity, but only while this fragment's ear
     * type is connected. The cast assumes the host context is a MainActivity.
     */
    private void dispatchStyle(int style) {
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            ((MainActivity) context).setStyle(style);
        }
    }

    private void setNoiseEnabled(boolean enabled) {
        if (enabled) {
            mafOperationImage.setEnabled(true);
        } else {
            mafOperationImage.setEnabled(false);
        }
    }

    /**
     * Style numbers are 0..2 for the presets and 3..14 for the custom styles (button tag + 3).
     */
    private void setStyleShow(int styleId) {
        dispatchStyle(styleId);
    }

    /**
     * Highlights the style button whose tag is mTag and greys all others. Tags are boxed Integers
     * and are compared by reference. This still works for values such as 0..11, because Java
     * autoboxing reuses cached Integer objects from -128 to 127.
     */
    void highlightSelectedStyle(Object mTag) {
        for (int i = 0; i < styleContainer.getChildCount(); i++) {
            LinearLayout barLayout = (LinearLayout) styleContainer.getChildAt(i);
            // Relies on the layout built in populateStyleButtons: child 0 is the icon and child 1
            // is the label.
            TextView styleName = (TextView) barLayout.getChildAt(1);
            // A missing label ends the whole loop, so buttons after it are left as they were.
            if (styleName == null) {
                return;
            }
            if (styleContainer.getChildAt(i).getTag() == mTag) {
                styleRoundedText(styleName, 25, "#3E97D7", "#3E97D7", "#ffffff");

            } else {
                styleRoundedText(styleName, 25, "#333333", "#dddddd", "#ffffff");

            }
        }

    }

    /**
     * Gives a TextView a rounded, filled background with a 2-pixel border and sets its text color.
     * radius is in pixels, and Color.parseColor throws IllegalArgumentException for a malformed
     * color string.
     */
    void styleRoundedText(TextView tv, int radius, String textColor, String strokeColor, String bgColor) {
        int strokeColorInt = Color.parseColor(strokeColor);
        int bgColorInt = Color.parseColor(bgColor);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColorInt);
        drawable.setCornerRadius(radius);
        drawable.setStroke(2, strokeColorInt);//设置边框粗细和颜色
        tv.setBackground(drawable);
        tv.setTextColor(Color.parseColor(textColor));
    }

    /**
     * Adds one vertical button per style name to styleContainer: a 115×115 px icon with a centered
     * 12sp label under it. The label's -15 px top margin pulls it up over the bottom of the icon.
     */
    private void populateStyleButtons() {
        for (int i = 0; i < styleNames.length; i++) {
            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.setMargins(10, 5, 10, 5);
            LinearLayout barLayout = new LinearLayout(getContext());
            barLayout.setOrientation(LinearLayout.VERTICAL);
            // The index tag identifies the button in highlightSelectedStyle and gives the style
            // number (tag + 3) on click.
            barLayout.setTag(i);
            styleContainer.addView(barLayout, buttonLayoutParams);

            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(115,
                    115);
            imageLayoutParams.setMargins(10, 0, 10, 0);
            ImageView barView = new ImageView(getContext());
            barView.setBackgroundResource(styleIcons[i]);
            barLayout.addView(barView, imageLayoutParams);

            LinearLayout.LayoutParams styleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    50);
            styleLayoutParams.setMargins(0, -15, 0, 0);
            TextView styleName = new TextView(getContext());
            styleName.setText(styleNames[i]);
            styleName.setGravity(Gravity.CENTER);
            styleName.setTextSize(12);
            styleRoundedText(styleName, 25, "#333333", "#dddddd", "#ffffff");
            barLayout.addView(styleName, styleLayoutParams);

            barLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(earType == FiilManager.getInstance().getDeviceInfo().getEarType()){
                        if(FiilManager.getInstance().getDeviceInfo().getHeatsetType()==1){
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Sends the style (tag 2 becomes style 5, for example) and switches the
                        // presets to state 3. It then shows the button's icon on the "more" entry
                        // and highlights the button. This order matters, because state 3 does not
                        // reset moreImage.
                        setStyleShow(((int) view.getTag()+3));
                        applySoundEffectState(3);
                        moreImage.setImageResource(styleIcons[(int) view.getTag()]);
                        highlightSelectedStyle(view.getTag());
                    }
                }
            });
        }
    }

    /**
     * Repaints the noise-mode row from the cached DeviceInfo value using the same mapping as
     * setDataUI (device 2 → UI 4, 4 → UI 2). Unlike setDataUI, every value outside 0..3, including
     * 4 and negatives, ends up in UI state 2.
     */
    public void setMAF() {
        int maf = FiilManager.getInstance().getDeviceInfo().getMaf();
        if (maf == 0) {
            applyMafState(0);
        } else if (maf == 1) {
            applyMafState(1);
        } else if (maf == 2) {
            applyMafState(4);
        } else if (maf == 3) {
            applyMafState(3);
        } else {
            applyMafState(2);
        }
    }

    /**
     * Applies a level pushed from outside and clamps it to 0..16. At either limit only the button
     * in that direction is disabled. Inside the range both buttons are re-enabled, so a limit
     * reached earlier is cleared.
     */
    public void setMediaVolume(int volume) {
        mediaVolume = volume;
        if (volume <= 0) {
            mediaVolume = 0;
            volumeDownButton.setEnabled(false);
            volumeDownButton.setAlpha(0.5f);
        } else if (volume >= 16) {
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

    public void setPlayStatus(boolean t) {
        // Can be called before getView has filled the fields, so a missing view is ignored rather
        // than dereferenced.
        if (playPauseImage == null) {
            return;
        }
        if (t) {
            playPauseImage.setImageResource(R.mipmap.btn_music_pause);

        } else {

            playPauseImage.setImageResource(R.mipmap.btn_music_play);

        }
    }

    /**
     * Maps the device EQ value to the preset row. 0..2 select original, bass or high, 15 selects
     * nothing, and any other value selects a custom style at index value − 3. For example, 5
     * highlights style button 2, opens the row and shows styleIcons[2] on the "more" entry.
     */
    public void setStyleInfo() {
        int dat = 0;
        // When another ear type is connected, the value stays 0, so the original preset is shown.
        if(earType == FiilManager.getInstance().getDeviceInfo().getEarType()){
            dat = FiilManager.getInstance().getDeviceInfo().getNewEQ();
        }
        if (dat < 3) {
            applySoundEffectState(dat);
        } else if (dat == 15) {
            applySoundEffectState(4);
        } else {
            applySoundEffectState(3);
            // Custom EQ values 3..14 become style indices 0..11, the reverse of the tag + 3 used
            // when a style button is clicked.
            int styleDat = dat - 3;
            highlightSelectedStyle(styleDat);
            styleContainer.setVisibility(View.VISIBLE);
            moreImage.setImageResource(styleIcons[styleDat]);
        }
    }

    /**
     * true updates the media volume buttons from mediaVolume; false loads the call-volume bar from
     * DeviceInfo.
     */
    public void setVolume(Boolean isMedum) {
        if (isMedum) {
            // Only disables a button at 0 or 16 and never re-enables one; re-enabling is done by
            // the click handlers and setMediaVolume.
            if (mediaVolume >= 16) {
                volumeUpButton.setEnabled(false);
                volumeUpButton.setAlpha(0.5f);
            }
            if (mediaVolume <= 0) {
                volumeDownButton.setEnabled(false);
                volumeDownButton.setAlpha(0.5f);
            }
        } else {
           int callVolume = FiilManager.getInstance().getDeviceInfo().getCallVolume();
            voiceSeekBar.setProgress(callVolume);
        }
    }

    /**
     * The ear type this instance controls. It is set by the one-argument constructor, saved in
     * onSaveInstanceState and compared with DeviceInfo.getEarType() before device commands.
     */
    private int earType;

    /**
     * The system recreates fragments with the no-argument constructor; earType is then restored
     * from the saved state in onCreate.
     */
    @SuppressLint("ValidFragment")
    public style_cg_pro_fragment(int earType) {
        this.earType = earType;
    }
}
