package com.mitenia.f002;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.mitenia.bean.BoundSingle;
import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.utils.DeviceHelper;
import com.mitenia.utils.BluetoothDataManager;
import com.mitenia.utils.DialogHelper;
import com.mitenia.utils.SpUtils;
import com.mitenia.view.SlidingMenu;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

import http.ApiClient;
import app.http.handler.MainHttpHandler;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import lib.base.utils.date.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;

@AndroidEntryPoint
public class MainActivity extends ContextAwareActivity {
    public static boolean globalFlag;

    /**
     * This list is shared statically and can be null. Command 110 checks for null before scanning
     * it, while commands 100 and 101 reload it.
     */
    public static ArrayList<BoundSingle> boundDevices;

    private static String t1ProTag = "fiil_t1_pro";

    /**
     * While this flag is true, command 10 skips both the server version query and the version
     * refresh on the settings pages. Commands 111 and 6 clear it.
     */
    private boolean autoConnect = false;

    /**
     * Holds the ear state reported by command 444 when it differs from connectedEarState, for use
     * after the connection dialog.
     */
    private int pendingEarType;

    /**
     * This is the ear state that command 444 compares against. A matching state is saved through
     * DeviceHelper instead of showing a dialog.
     */
    int connectedEarState;

    /**
     * This flag guards commands 29 and 30, which touch the update overlay views. When it is false,
     * both commands return early.
     */
    private boolean activityReady;

    private static String cCPro2Tag = "fiil_cc_pro2";

    private static String fiilF048Tag = "fiil_f048";

    private static String heatSetWirelessFragmentTag = "heat_set_wireless";

    private static String cgTag = "fiil_cg";

    @ViewInject(R.id.fl_update_bg)
    private FrameLayout updateBgLayout;
    @ViewInject(R.id.pb_update_progress)
    private ProgressBar updateProgressBar;


    @ViewInject(R.id.slideMenu)
    private SlidingMenu slidingMenu;

    @ViewInject(R.id.tv_heat)
    private TextView heatText;

    /**
     * Command 33 only changes the user on a fragment when this mode matches the connected model.
     * The modes it checks are DIVA_PRO, FIIL_CARAT and DIVA_PRO2.
     */
    private HeatSetMode heatSetMode = HeatSetMode.FIIL_WIRELESS;

    /**
     * All featureReady flags start true, and command 6 resets them to true. This handler never
     * sets any of them to false.
     */
    private boolean featureReadyS3 = true;
    private boolean featureReadyT3 = true;
    private boolean featureReadyU3 = true;
    private boolean featureReadyV3 = true;
    private boolean featureReadyW3 = true;
    private boolean featureReadyX3 = true;
    private boolean featureReadyZ3 = true;
    private boolean featureReadyA4 = true;
    private boolean featureReadyB4 = true;
    private boolean featureReadyC4 = true;
    private boolean featureReadyD4 = true;
    private boolean featureReadyE4 = true;

    private boolean featureReadyH4 = true;
    private boolean featureReadyI4 = true;
    private boolean featureReadyJ4 = true;
    private boolean featureReadyK4 = true;
    private boolean featureReadyL4 = true;
    private boolean featureReadyM4 = true;
    private boolean featureReadyN4 = true;

    // Routes device notices to the fragment of the connected headset model.
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommandRequest noticeCommand) {
        // This is only assigned in the command 448 branch.
        String sircle = null;
        // The first chain handles 100, 101, 110 and 111. None of these values appear in the second
        // chain below, so each of them finishes there without a match.
        if (noticeCommand.getCommand() == 100) {
            loadBoundSingles();
            // The Me page fragment may not exist yet, so it is only refreshed when present.
            if (getMePagerFragment() != null) {
                getMePagerFragment().initData(null);
            }
        } else if (noticeCommand.getCommand() == 101) {
            loadBoundSingles();
        } else if (noticeCommand.getCommand() == 110 && boundDevices != null) {
            for (int i = 0; i < boundDevices.size(); i++) {
                BoundSingle boundSingle = boundDevices.get(i);
                // Each notice of this kind must carry a "serialnumber" param. Only the first bound
                // device whose seqcode matches gets the new date, because the loop breaks on the
                // first match.
                if(noticeCommand.getParams().get("serialnumber").equals(boundSingle.getSeqcode())){
                    // The "data" param must hold a String, or this cast throws ClassCastException.
                    boundSingle.setGuaranteeenddate((String) noticeCommand.getParams().get("data"));
                    break;
                }
            }
            getMePagerFragment().initData(null);
        } else if (noticeCommand.getCommand() == 111) {
            autoConnect = false;
            // EventBus delivers a MAIN-mode event directly when it is posted from the main thread,
            // so this nested CommandRequest(10) runs through this handler before the current call
            // continues. autoConnect must be cleared first, or the nested command 10 would skip
            // the version query and the version refresh.
            EventBus.getDefault().post(new CommandRequest(10));
        }
        int command1 = noticeCommand.getCommand();
        // This is read once for all branches. Commands that dereference it need FiilManager to
        // hold device info at the time they arrive.
        final DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (command1 == 10) {
            if (!autoConnect) {
                // Only these eight models get a server version query. The other models get no
                // version request in this branch.
                if (FiilManager.getInstance().isConnectFiilWireless() || FiilManager.getInstance().isConnectFiilDiva() || FiilManager.getInstance().isConnectFiilDivaPro() || FiilManager.getInstance().isConnectFiilCarat() || FiilManager.getInstance().isConnectFiilCaratPro() || FiilManager.getInstance().isConnectFiilVox() || FiilManager.getInstance().isConnectFiilDriifterPro() || FiilManager.getInstance().isConnectFiilRunner()) {
                    ApiClient.getInstance().getHttpDeviceVersion(new MainHttpHandler(this), String.valueOf(deviceInfo.getEarType()), deviceInfo.getSoftVersion(), deviceInfo.getHardVersion());
                }
                // The first matching model wins. Within the Diva and DivaPro families, the Child_2
                // check picks the second-generation fragment, so it must stay nested under its
                // parent model check.
                if (FiilManager.getInstance().isConnectFiilWireless()) {
                    getHeatSetPagerFragment().getMoreset().setVersion();
                } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                    if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                        getDivaPro2Fragment().getMoreSet().setVersion();
                    } else {
                        getDivaProPagerFragment().getMoreSet().setVersion();
                    }
                } else if (FiilManager.getInstance().isConnectFiilVox()) {
                    getHeatSetVoxFragment().getMoreSet().setVersion();
                } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                    if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                        getDiva2Fragment().getMoreSet().setVersion();
                    } else {
                        getHeatSetDivaFragment().getMoreSet().setVersion();
                    }
                } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                    getFiilCaratFragment().getMoreSet().setVersion();
                } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                    getCaratProFragment().getMoreSet().setVersion();
                } else if (FiilManager.getInstance().isConnectFiilDriifterPro()) {
                    getDiffertProFragment().getMoreSet().setVersion();
                } else if (FiilManager.getInstance().isConnectFiilRunner()) {
                    getRunnerFragment().getMoreSet().setVersion();
                }
            }
        } else if (command1 == 11) {
            // The battery change is routed to the same per-model fragments that command 0 uses for
            // the older families.
            if (FiilManager.getInstance().isConnectFiilWireless()) {
                getHeatSetPagerFragment().setEleChange();
            } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                    getDiva2Fragment().setEleChange();
                } else {
                    getHeatSetDivaFragment().setEleChange();
                }
            } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                    getDivaPro2Fragment().setEleChange();
                } else {
                    getDivaProPagerFragment().setEleChange();
                }
            } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                getFiilCaratFragment().setEleChange();
            } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                getCaratProFragment().setEleChange();
            } else if (FiilManager.getInstance().isConnectFiilVox()) {
                getHeatSetVoxFragment().setEleChange();
            } else if (FiilManager.getInstance().isConnectFiilDriifterPro()) {
                getDiffertProFragment().setEleChange();
            } else if (FiilManager.getInstance().isConnectFiilRunner()) {
                getRunnerFragment().setEleChange();
            }

        } else if (command1 == 16) {
            // Reconnect is routed to the settings page of the connected model, with the Child_2
            // check picking the second-generation fragment.
            if (FiilManager.getInstance().isConnectFiilWireless()) {
                getHeatSetPagerFragment().getMoreset().reconn();
            } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                    getDiva2Fragment().getMoreSet().reconn();
                } else {
                    getHeatSetDivaFragment().getMoreSet().reconn();
                }
            } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                    getDivaPro2Fragment().getMoreSet().reconn();
                } else {
                    getDivaProPagerFragment().getMoreSet().reconn();
                }
            } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                getFiilCaratFragment().getMoreSet().reconn();
            } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                getCaratProFragment().getMoreSet().reconn();
            } else if (FiilManager.getInstance().isConnectFiilVox()) {
                getHeatSetVoxFragment().getMoreSet().reconn();
            } else if (FiilManager.getInstance().isConnectFiilDriifterPro()) {
                getDiffertProFragment().getMoreSet().reconn();
            } else if (FiilManager.getInstance().isConnectFiilRunner()) {
                getRunnerFragment().getMoreSet().reconn();
            }
        } else if (command1 == 19) {
            int anc = deviceInfo.getAnc();
            if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                    getDivaPro2Fragment().setANCShow(anc);
                } else {
                    getDivaProPagerFragment().setANCShow(anc);
                }
            } else if (!FiilManager.getInstance().isConnectFiilCaratPro()
                    && FiilManager.getInstance().isConnectFiilDiva()) {
                if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                    getDiva2Fragment().setANCShow(anc);
                } else {
                    getHeatSetDivaFragment().setANCShow(anc);
                }
            }
        } else if (command1 == 26) {
            // The same state value feeds both the ear mode and the play mode. The DivaProChild_2
            // check comes first, so second-generation units never reach the first DivaPro
            // fragment.
            final int ear = noticeCommand.getState();
            if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                getDivaPro2Fragment().getMoreSet().setEarMode(ear);
                getDivaPro2Fragment().getMoreSet().setPlayMode(ear);
            } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                getCaratProFragment().getMoreSet().setEarMode(ear);
                getCaratProFragment().getMoreSet().setPlayMode(ear);
            } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                getDivaProPagerFragment().getMoreSet().setEarMode(ear);
                getDivaProPagerFragment().getMoreSet().setPlayMode(ear);
            }
            if (ear == 1) {
                if (!FiilManager.getInstance().isConnectFiilDivaPro()) {
                    FiilManager.getInstance().isConnectFiilCaratPro();
                }
            } else {
                // For any ear value other than 1, DivaPro and CaratPro post DeviceOperation(102)
                // when the device's ear mode is 2. They then refresh their battery page.
                if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                    if (deviceInfo.getEarMode() == 2) {
                        EventBus.getDefault().post(new DeviceOperation(102));
                    }
                    if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                        getDivaPro2Fragment().getEleFragment().setEleInfo();
                    } else {
                        getDivaProPagerFragment().getEleFragment().setEleInfo();
                    }
                } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                    if (deviceInfo.getEarMode() == 2) {
                        EventBus.getDefault().post(new DeviceOperation(102));
                    }
                    getCaratProFragment().getEleFragment().setEleInfo();
                }
            }
        } else if (command1 == 33) {
            // Device info is requested before the user change. Only the fragment that matches both
            // the connected model and heatSetMode is updated.
            requestDeviceInfoOnce();
            if (FiilManager.getInstance().isConnectFiilDivaPro() && heatSetMode == HeatSetMode.DIVA_PRO) {
                getDivaProPagerFragment().setUserChange(false);
                getDivaProPagerFragment().changeUserid(MainActivity.this);
            } else if (FiilManager.getInstance().isConnectFiilCarat() && heatSetMode == HeatSetMode.FIIL_CARAT) {
                getFiilCaratFragment().setUserChange(false);
                getFiilCaratFragment().changeUserid(MainActivity.this);
            } else if (FiilManager.getInstance().isConnectFiilDivaPro() && heatSetMode == HeatSetMode.DIVA_PRO2) {
                getDivaPro2Fragment().setUserChange(false);
                getDivaPro2Fragment().changeUserid(MainActivity.this);
            }
        } else if (command1 == 57) {
            // This needs a Gaia connection, a Carat, and a nonzero saved "userIDforEAR". With zero
            // or no saved ID, no step load happens.
            if (deviceInfo.isGaiaConnect() && FiilManager.getInstance().isConnectFiilCarat()
                    && SpUtils.getInt(MainActivity.this, "userIDforEAR") != 0) {
                // The step-load key is the current time from DateUtils, as epoch milliseconds in
                // string form.
                getloadStep(String.valueOf(DateUtils.getFormatDateTimeToTime(DateUtils.getCurrDate())
                        .getTime()), 1);
            }
        } else if (command1 == 444) {
            int state = noticeCommand.getState();
            // This branch only acts while Gaia is connected. Without a Gaia connection, the state
            // is neither saved nor compared.
            if (deviceInfo.isGaiaConnect()) {
                int savedState = this.connectedEarState;
                // A state that differs from the remembered one is held in pendingEarType until the
                // connection dialog resolves it. A state that matches is persisted straight away
                // through DeviceHelper.
                if (savedState != state) {
                    pendingEarType = state;
                    showConnectionDialog(deviceInfo.getEarType(), false);
                } else {
                    DeviceHelper.addSaveConned(this, savedState);
                }
            }
            // This is posted whether or not the device is Gaia-connected. Because delivery is
            // synchronous on the main thread, the command 28 branch refreshes the assistant
            // setting before this call returns.
            EventBus.getDefault().post(new CommandRequest(28));
        } else if (command1 == 448) {
            // Each earType code picks the model name shown in the download-success message. Codes
            // not listed here get no model name.
            int earTypePer = FiilManager.getInstance().getDeviceInfo().getEarType();
            if (earTypePer == 2) {
                sircle = getString(R.string.fill_wireless);
            } else if (earTypePer == 11) {
                sircle = getString(R.string.fiil_driifter_pro);
            } else if (earTypePer == 20) {
                sircle = getString(R.string.fiil_runner);
            } else if (earTypePer == 247) {
                sircle = getString(R.string.fiil_diva2);
            } else if (earTypePer == 250) {
                sircle = getString(R.string.diva_pro2);
            } else if (earTypePer == 5) {
                sircle = getString(R.string.diva_pro);
            } else if (earTypePer == 6) {
                sircle = getString(R.string.fiil_carat);
            } else if (earTypePer == 7) {
                sircle = getString(R.string.fiil_carat_m);
            } else if (earTypePer == 8) {
                sircle = getString(R.string.fiil_diva);
            } else if (earTypePer == 9) {
                sircle = getString(R.string.fiil_vox);
            }
            // The model name is placed directly in front of the success text.
            showUpdateDialog(sircle + getString(R.string.framwork_download_success));
        } else if (command1 == 37) {
            if (FiilManager.getInstance().isConnectFiilCarat()) {
                getFiilCaratFragment().getMoreSet().setSportMode();
            }
        } else if (command1 == 38) {
            if (FiilManager.getInstance().isConnectFiilCarat()) {
                // The style fragment may not exist yet, so SDS is only pushed when it does. The
                // same rule applies to CaratPro below.
                if (getFiilCaratFragment().getStyleFragment() != null) {
                    getFiilCaratFragment().getStyleFragment()
                            .setSds(FiilManager.getInstance().getDeviceInfo()
                                    .isSDS());
                }
            } else if (FiilManager.getInstance().isConnectFiilCaratPro()
                    && getCaratProFragment().getStyleFragment() != null) {
                getCaratProFragment().getStyleFragment()
                        .setSds(FiilManager.getInstance().getDeviceInfo()
                                .isSDS());
            }
        } else if (command1 == 0) {
            // The battery refresh only runs while Gaia is connected. The CC, T1, CG and Key models
            // are checked before the older families.
            if (deviceInfo.isGaiaConnect()) {
                if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                    getCCPro2Fragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilCCnano()) {
                    getCCnanoFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilKey()) {
                    getKeyFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilCG()) {
                    getCGFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilCCPro()) {
                    getCCProFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilCGPro()) {
                    getCGProFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                    getT2ProFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilCC()) {
                    getCCFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                    getT1ProFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilCC2()) {
                    getCC2Fragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilT1Lite()) {
                    getT1LiteFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilT1XS()) {
                    getT1XSFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilWireless()) {
                    getHeatSetPagerFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                    if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                        getDiva2Fragment().setElectricity();
                    } else {
                        getHeatSetDivaFragment().setElectricity();
                    }
                } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                    if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                        getDivaPro2Fragment().setElectricity();
                    } else {
                        getDivaProPagerFragment().setElectricity();
                    }
                } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                    getFiilCaratFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                    getCaratProFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilVox()) {
                    getHeatSetVoxFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilDriifterPro()) {
                    getDiffertProFragment().setElectricity();
                } else if (FiilManager.getInstance().isConnectFiilRunner()) {
                    getRunnerFragment().setElectricity();
                }
            }
        } else if (command1 == 1) {
            // The 3D value goes to the older model families only. Runner gets no 3D update here,
            // unlike commands 2 and 11.
            int voice = deviceInfo.getVal3D();
            if (FiilManager.getInstance().isConnectFiilWireless()) {
                getHeatSetPagerFragment().setVoideShow(voice);
            } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                    getDiva2Fragment().setVoideShow(voice);
                } else {
                    getHeatSetDivaFragment().setVoideShow(voice);
                }
            } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                    getDivaPro2Fragment().setVoideShow(voice);
                } else {
                    getDivaProPagerFragment().setVoideShow(voice);
                }
            } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                getFiilCaratFragment().setVoideShow(voice);
            } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                getCaratProFragment().setVoideShow(voice);
            } else if (FiilManager.getInstance().isConnectFiilVox()) {
                getHeatSetVoxFragment().setVoideShow(voice);
            } else if (FiilManager.getInstance().isConnectFiilDriifterPro()) {
                getDiffertProFragment().setVoideShow(voice);
            }
        } else if (command1 == 2) {
            // Newer models read getNewEQ or read the EQ themselves with no argument. The older
            // families receive getEq instead.
            int style = deviceInfo.getEq();
            if (FiilManager.getInstance().isConnectFiilT1XS()) {
                getT1XSFragment().setStyleShow(deviceInfo.getNewEQ());
            } else if (FiilManager.getInstance().isConnectFiilCCnano()) {
                getCCnanoFragment().setStyleShow();
            } else if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                getCCPro2Fragment().setStyleShow();
            } else if (FiilManager.getInstance().isConnectFiilKey()) {
                getKeyFragment().setStyleShow();
            } else if (FiilManager.getInstance().isConnectFiilCC()) {
                getCCFragment().setStyleShow(deviceInfo.getNewEQ());
            } else if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                getT1ProFragment().setStyleShow(deviceInfo.getNewEQ());
            } else if (FiilManager.getInstance().isConnectFiilCC2()) {
                getCC2Fragment().setStyleShow(deviceInfo.getNewEQ());
            } else if (FiilManager.getInstance().isConnectFiilCG()) {
                getCGFragment().setStyleShow();
            } else if (FiilManager.getInstance().isConnectFiilT1Lite()) {
                getT1LiteFragment().setStyleShow(deviceInfo.getNewEQ());
            } else if (FiilManager.getInstance().isConnectFiilCCPro()) {
                getCCProFragment().setStyleShow(deviceInfo.getNewEQ());
            } else if (FiilManager.getInstance().isConnectFiilCGPro()) {
                getCGProFragment().setStyleShow();
            } else if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                getT2ProFragment().setStyleShow();
            } else if (FiilManager.getInstance().isConnectFiilWireless()) {
                getHeatSetPagerFragment().setStyleShow(style);
            } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                    getDiva2Fragment().setStyleShow(style);
                } else {
                    getHeatSetDivaFragment().setStyleShow(style);
                }
            } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                    getDivaPro2Fragment().setStyleShow(style);
                } else {
                    getDivaProPagerFragment().setStyleShow(style);
                }
            } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                getFiilCaratFragment().setStyleShow(style);
            } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                getCaratProFragment().setStyleShow(style);
            } else if (FiilManager.getInstance().isConnectFiilVox()) {
                getHeatSetVoxFragment().setStyleShow(style);
            } else if (FiilManager.getInstance().isConnectFiilDriifterPro()) {
                getDiffertProFragment().setStyleShow(style);
            } else if (FiilManager.getInstance().isConnectFiilRunner()) {
                getRunnerFragment().setStyleShow(style);
            }
        } else if (command1 == 3) {
            // CaratPro is excluded before DriifterPro, so only a DriifterPro that is not a
            // CaratPro gets the ANC value.
            int anc = deviceInfo.getAnc();
            if (FiilManager.getInstance().isConnectFiilWireless()) {
                getHeatSetPagerFragment().setANCShow(anc);
            } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                    getDiva2Fragment().setANCShow(anc);
                } else {
                    getHeatSetDivaFragment().setANCShow(anc);
                }
            } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                    getDivaPro2Fragment().setANCShow(anc);
                } else {
                    getDivaProPagerFragment().setANCShow(anc);
                }
            } else if (!FiilManager.getInstance().isConnectFiilCaratPro()
                    && FiilManager.getInstance().isConnectFiilDriifterPro()) {
                getDiffertProFragment().setANCShow(anc);
            }
        } else if (command1 == 4) {
            // The duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, getString(R.string.disconnect_bluetooth), 0)
                    .show();
        } else if (command1 == 5) {
            // The connect refresh runs in a fixed order while Gaia is connected. It updates
            // connection or battery first, then 3D, then style, then ANC, then the connected
            // state.
            if (deviceInfo.isGaiaConnect()) {
                deviceInfo.getElectricity();
                if(FiilManager.getInstance()
                        .isConnectFiilWireless()) {
                    getHeatSetPagerFragment().setElectricity();
                } else if(FiilManager.getInstance().isConnectFiilCCnano()){
                    // The CC, T1, CG and Key models switch to the connected state in this first
                    // pass. The older families only refresh battery here.
                    getCCnanoFragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilCCPro2()){
                    getCCPro2Fragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilKey()){
                    getKeyFragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilCG()){
                    getCGFragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilDiva()){
                    if(FiilManager.getInstance().isConnectFiilDivaChild_2()){
                        getDiva2Fragment().setElectricity();
                    }else{
                        getHeatSetDivaFragment().setElectricity();
                    }
                }else if(FiilManager.getInstance()
                        .isConnectFiilDivaPro()){
                    if(FiilManager.getInstance()
                            .isConnectFiilDivaProChild_2()){
                        getDivaPro2Fragment().setElectricity();
                    }else{
                        getDivaProPagerFragment().setElectricity();
                    }
                }else if(FiilManager.getInstance()
                        .isConnectFiilCarat()){
                    getFiilCaratFragment().setElectricity();
                }else if(FiilManager.getInstance()
                        .isConnectFiilCaratPro()){
                    getCaratProFragment().setElectricity();
                }else if(FiilManager.getInstance()
                        .isConnectFiilVox()){
                    getHeatSetVoxFragment().setElectricity();
                }else if(FiilManager.getInstance()
                        .isConnectFiilDriifterPro()){
                    getDiffertProFragment().setElectricity();
                }else if(FiilManager.getInstance().isConnectFiilRunner()){
                    getRunnerFragment().setElectricity();
                }else if(FiilManager.getInstance().isConnectFiilT1XS()){
                    getT1XSFragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilCC()){
                    getCCFragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilT1Pro()){
                    getT1ProFragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilCC2()){
                    getCC2Fragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilT1Lite()){
                    getT1LiteFragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilCCPro()){
                    getCCProFragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilCGPro()){
                    getCGProFragment().isConnect(true);
                }else if(FiilManager.getInstance().isConnectFiilT2Pro()){
                    getT2ProFragment().isConnect(true);
                }
                int voice = deviceInfo.getVal3D();
                if (FiilManager.getInstance().isConnectFiilWireless()) {
                    getHeatSetPagerFragment().setVoideShow(voice);
                } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                    if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                        getDiva2Fragment().setVoideShow(voice);
                    } else {
                        getHeatSetDivaFragment().setVoideShow(voice);
                    }
                } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                    if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                        getDivaPro2Fragment().setVoideShow(voice);
                    } else {
                        getDivaProPagerFragment().setVoideShow(voice);
                    }
                } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                    getFiilCaratFragment().setVoideShow(voice);
                } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                    getCaratProFragment().setVoideShow(voice);
                } else if (FiilManager.getInstance().isConnectFiilVox()) {
                    getHeatSetVoxFragment().setVoideShow(voice);
                } else if (FiilManager.getInstance().isConnectFiilDriifterPro()) {
                    getDiffertProFragment().setVoideShow(voice);
                }
                int style = deviceInfo.getEq();
                if (FiilManager.getInstance().isConnectFiilWireless()) {
                    getHeatSetPagerFragment().setStyleShow(style);
                } else if (FiilManager.getInstance().isConnectFiilCCnano()) {
                    getCCnanoFragment().setStyleShow();
                } else if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                    getCCPro2Fragment().setStyleShow();
                } else if (FiilManager.getInstance().isConnectFiilKey()) {
                    getKeyFragment().setStyleShow();
                } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                    if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                        getDiva2Fragment().setStyleShow(style);
                    } else {
                        getHeatSetDivaFragment().setStyleShow(style);
                    }
                } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                    if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                        getDivaPro2Fragment().setStyleShow(style);
                    } else {
                        getDivaProPagerFragment().setStyleShow(style);
                    }
                } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                    getFiilCaratFragment().setStyleShow(style);
                } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                    getCaratProFragment().setStyleShow(style);
                } else if (FiilManager.getInstance().isConnectFiilVox()) {
                    getHeatSetVoxFragment().setStyleShow(style);
                } else if (FiilManager.getInstance().isConnectFiilDriifterPro()) {
                    getDiffertProFragment().setStyleShow(style);
                } else if (FiilManager.getInstance().isConnectFiilRunner()) {
                    getRunnerFragment().setStyleShow(style);
                } else if (FiilManager.getInstance().isConnectFiilT1XS()) {
                    getT1XSFragment().setStyleShow(deviceInfo.getNewEQ());
                } else if (FiilManager.getInstance().isConnectFiilCC()) {
                    getCCFragment().setStyleShow(deviceInfo.getNewEQ());
                } else if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                    getT1ProFragment().setStyleShow(deviceInfo.getNewEQ());
                } else if (FiilManager.getInstance().isConnectFiilCC2()) {
                    getCC2Fragment().setStyleShow(deviceInfo.getNewEQ());
                } else if (FiilManager.getInstance().isConnectFiilCG()) {
                    getCGFragment().setStyleShow();
                } else if (FiilManager.getInstance().isConnectFiilT1Lite()) {
                    getT1LiteFragment().setStyleShow(deviceInfo.getNewEQ());
                } else if (FiilManager.getInstance().isConnectFiilCCPro()) {
                    getCCProFragment().setStyleShow(deviceInfo.getNewEQ());
                } else if (FiilManager.getInstance().isConnectFiilCGPro()) {
                    getCGProFragment().setStyleShow();
                } else if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                    getT2ProFragment().setStyleShow();
                }
                // The ANC refresh on connect covers only Wireless and Diva. DivaPro and
                // DriifterPro get ANC through commands 3 and 19.
                int anc = deviceInfo.getAnc();
                if (FiilManager.getInstance().isConnectFiilWireless()) {
                    getHeatSetPagerFragment().setANCShow(anc);
                } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                    if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                        getDiva2Fragment().setANCShow(anc);
                    } else {
                        getHeatSetDivaFragment().setANCShow(anc);
                    }
                }
                // This second pass marks the older families as connected, since the first pass
                // only refreshed their battery. Carat, Vox and Runner are not marked connected
                // here.
                if (FiilManager.getInstance().isConnectFiilWireless()) {
                    getHeatSetPagerFragment().isConnect(true);
                } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                    if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                        getDivaPro2Fragment().isConnect(true);
                    } else {
                        getDivaProPagerFragment().isConnect(true);
                    }
                } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                    getCaratProFragment().isConnect(true);
                } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                    if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                        getDiva2Fragment().isConnect(true);
                    } else {
                        getHeatSetDivaFragment().isConnect(true);
                    }
                } else if (FiilManager.getInstance().isConnectFiilDriifterPro()) {
                    getDiffertProFragment().isConnect(true);
                }
            }
        } else if (command1 == 6) {
            // On disconnect, every model's fragment is reset, not only the one that was connected,
            // so no page keeps showing a live connection. The open dialog is dismissed first.
            dismissShowingDialog();
            getCCnanoFragment().isConnect(false);
            getKeyFragment().isConnect(false);
            getHeatSetPagerFragment().isConnect(false);
            getHeatSetDivaFragment().isConnect(false);
            getDivaProPagerFragment().isConnect(false);
            getDiffertProFragment().isConnect(false);
            getFiilCaratFragment().isConnect(false);
            getRunnerFragment().isConnect(false);
            getCCFragment().isConnect(false);
            getCC2Fragment().isConnect(false);
            getCCPro2Fragment().isConnect(false);
            getCGFragment().isConnect(false);
            getT1XSFragment().isConnect(false);
            getT1LiteFragment().isConnect(false);
            getT1ProFragment().isConnect(false);
            getCCProFragment().isConnect(false);
            getCGProFragment().isConnect(false);
            getT2ProFragment().isConnect(false);
            getDiva2Fragment().isConnect(false);
            getDivaPro2Fragment().isConnect(false);
            // The Carat style fragment can be absent, so SDS is only cleared when it exists.
            if (getFiilCaratFragment().getStyleFragment() != null) {
                getFiilCaratFragment().getStyleFragment().setSds(false);
            }
            getCaratProFragment().isConnect(false);
            getHeatSetVoxFragment().isConnect(false);
            // The new-upgrade-file flags are cleared for every model family, so a stale upgrade
            // offer does not carry over to the next device.
            DeviceState.setF002NewUpFile(false);
            DeviceState.setF005NewUpFile(false);
            DeviceState.setF006NewUpFile(false);
            DeviceState.setF007NewUpFile(false);
            DeviceState.setF008NewUpFile(false);
            DeviceState.setF009NewUpFile(false);
            DeviceState.setF020NewUpFile(false);
            // Every featureReady flag goes back to true here, which matches their initial values.
            // Any new flag must be added to this reset as well.
            featureReadyE4 = true;
            featureReadyD4 = true;
            featureReadyC4 = true;
            featureReadyB4 = true;
            featureReadyA4 = true;
            featureReadyZ3 = true;
            featureReadyX3 = true;
            featureReadyW3 = true;
            featureReadyV3 = true;
            featureReadyU3 = true;
            featureReadyT3 = true;
            featureReadyS3 = true;
            featureReadyH4 = true;
            featureReadyJ4 = true;
            featureReadyK4 = true;
            featureReadyI4 = true;
            featureReadyL4 = true;
            featureReadyM4 = true;
            featureReadyN4 = true;
            // autoConnect is cleared on disconnect, so the next command 10 queries the version
            // again.
            autoConnect = false;
        } else if (command1 == 7) {
            // The brightness setting exists only for Wireless, DivaPro, Vox and Diva.
            if (FiilManager.getInstance().isConnectFiilWireless()) {
                getHeatSetPagerFragment().getMoreset().setBright();
            } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                    getDivaPro2Fragment().getMoreSet().setBright();
                } else {
                    getDivaProPagerFragment().getMoreSet().setBright();
                }
            } else if (FiilManager.getInstance().isConnectFiilVox()) {
                getHeatSetVoxFragment().getMoreSet().setBright();
            } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                    getDiva2Fragment().getMoreSet().setBright();
                } else {
                    getHeatSetDivaFragment().getMoreSet().setBright();
                }
            }
        } else if (command1 == 28) {
            // Runner is checked first. CaratPro is checked before Carat, so a connection reporting
            // both uses the CaratPro page.
            if (FiilManager.getInstance().isConnectFiilRunner()) {
                getRunnerFragment().getMoreSet().setAssistant();
            } else if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                if (FiilManager.getInstance().isConnectFiilDivaProChild_2()) {
                    getDivaPro2Fragment().getMoreSet().setAssistant();
                } else {
                    getDivaProPagerFragment().getMoreSet().setAssistant();
                }
            } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                if (FiilManager.getInstance().isConnectFiilDivaChild_2()) {
                    getDiva2Fragment().getMoreSet().setAssistant();
                } else {
                    getHeatSetDivaFragment().getMoreSet().setAssistant();
                }
            } else if (FiilManager.getInstance().isConnectFiilDriifterPro()) {
                getDiffertProFragment().getMoreSet().setAssistant();
            } else if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                getCaratProFragment().getMoreSet().setAssistant();
            } else if (FiilManager.getInstance().isConnectFiilCarat()) {
                getFiilCaratFragment().getMoreSet().setAssistant();
            }
        } else if (command1 == 29) {
            // When the activity is not ready, the failure branch returns before touching the
            // injected views, and the failure dialog is never shown.
            if (!activityReady) {
                return;
            }
            // The background is shown and the progress bar hidden, so the failure dialog sits over
            // an empty overlay.
            updateBgLayout.setVisibility(View.VISIBLE);
            updateProgressBar.setVisibility(View.GONE);
            slidingMenu.setIntercept(false);
            // Both transfer counters are zeroed before the dialog opens. A late command 30 then
            // sees readPro 0 and will not show the progress bar again.
            BluetoothDataManager.getInstance().setReadPro(0);
            BluetoothDataManager.getInstance().setReadSize(0);
            // The dialog title is the literal string passed here, and the body is the
            // update-failure text.
            final String str = getString(R.string.update_fail);
            DialogHelper.getInstance()
                    .updateHetSetFail(this, "警告", str, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dismiss button clears the read-error flag and hides the overlay.
                            // Until it is pressed, the background layer stays visible.
                            DialogHelper.getInstance()
                                    .getUpdateDialog().dismiss();
                            BluetoothDataManager.getInstance().setReadError(false);
                            updateBgLayout.setVisibility(View.GONE);
                            updateProgressBar.setVisibility(View.GONE);
                        }
                    });
        } else if (command1 == 30) {
            // readPro is a percentage, because the bar max is 100. For example, readPro 42 draws
            // the bar at 42 of 100. A value of 0 means no progress yet, so the overlay stays
            // hidden until the first nonzero value arrives.
            final int readPro = BluetoothDataManager.getInstance().getReadPro();
            if (readPro == 0 || !activityReady) {
                return;
            }
            // Intercepting the sliding menu blocks the side menu while an upgrade is in progress.
            // Commands 29 and 31 release it again.
            slidingMenu.setIntercept(true);
            updateBgLayout.setVisibility(View.VISIBLE);
            updateProgressBar.setVisibility(View.VISIBLE);
            updateProgressBar.setMax(100);
            updateProgressBar.setProgress(readPro);
        } else if (command1 == 31) {
            // When the update finishes, the overlay is hidden, the menu is released, and both
            // transfer counters return to 0. A stray command 30 is then ignored.
            slidingMenu.setIntercept(false);
            updateBgLayout.setVisibility(View.GONE);
            updateProgressBar.setVisibility(View.GONE);
            BluetoothDataManager.getInstance().setReadSize(0);
            BluetoothDataManager.getInstance().setReadPro(0);
        } else if (command1 == 45) {
            // Every model except CCPro2 reads its headset status itself. CCPro2 is given the state
            // from the command.
            int state = noticeCommand.getState();
            if (FiilManager.getInstance().isConnectFiilT1XS()) {
                getT1XSFragment().setHeadSetStatus();
            } else if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                // Only CCPro2 takes the state, and it is narrowed to a byte. Values above 127
                // wrap, so 300 arrives as 44 and 200 arrives as -56.
                getCCPro2Fragment().setHeadSetStatus((byte) state);
            } else if (FiilManager.getInstance().isConnectFiilCC()) {
                getCCFragment().setHeadSetStatus();
            } else if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                getT1ProFragment().setHeadSetStatus();
            } else if (FiilManager.getInstance().isConnectFiilCCnano()) {
                getCCnanoFragment().setHeadSetStatus();
            } else if (FiilManager.getInstance().isConnectFiilKey()) {
                getKeyFragment().setHeadSetStatus();
            } else if (FiilManager.getInstance().isConnectFiilCC2()) {
                getCC2Fragment().setHeadSetStatus();
            } else if (FiilManager.getInstance().isConnectFiilCG()) {
                getCGFragment().setHeadSetStatus();
            } else if (FiilManager.getInstance().isConnectFiilT1Lite()) {
                getT1LiteFragment().setHeadSetStatus();
            } else if (FiilManager.getInstance().isConnectFiilCCPro()) {
                getCCProFragment().setHeadSetStatus();
            } else if (FiilManager.getInstance().isConnectFiilCGPro()) {
                getCGProFragment().setHeadSetStatus();
            } else if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                getT2ProFragment().setHeadSetStatus();
            }
        } else if (command1 == 46) {
            if (FiilManager.getInstance().isConnectFiilT1XS()) {
                getT1XSFragment().setWearData();
            } else if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                getT1ProFragment().setWearData();
            } else if (FiilManager.getInstance().isConnectFiilCCPro()) {
                getCCProFragment().setWearData();
            } else if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                // Only CCPro2 receives the wear state from the command. The other models read it
                // themselves.
                int state = noticeCommand.getState();
                getCCPro2Fragment().setWearData(state);
            }
        } else if (command1 == 47) {
            if (FiilManager.getInstance().isConnectFiilT1XS()) {
                getT1XSFragment().setDspShow();
            } else if (FiilManager.getInstance().isConnectFiilCC()) {
                getCCFragment().setDspShow();
            } else if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                getT1ProFragment().setDspShow();
            } else if (FiilManager.getInstance().isConnectFiilT1Lite()) {
                getT1LiteFragment().setDspShow();
            } else if (FiilManager.getInstance().isConnectFiilCCPro()) {
                getCCProFragment().setDspShow();
            }
        } else if (command1 == 48) {
            // Command 48 passes true and command 49 passes false. CC and CG take no argument, and
            // CG is refreshed the same way for both commands.
            if (FiilManager.getInstance().isConnectFiilT1XS()) {
                getT1XSFragment().setVolumeShow();
            } else if (FiilManager.getInstance().isConnectFiilCCnano()) {
                getCCnanoFragment().setVolumeShow(true);
            } else if (FiilManager.getInstance().isConnectFiilKey()) {
                getKeyFragment().setVolumeShow(true);
            } else if (FiilManager.getInstance().isConnectFiilCC()) {
                getCCFragment().setVolumeShow();
            } else if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                getT1ProFragment().setVolumeShow(true);
            } else if (FiilManager.getInstance().isConnectFiilCC2()) {
                getCC2Fragment().setVolumeShow(true);
            } else if (FiilManager.getInstance().isConnectFiilCG()) {
                getCGFragment().setVolumeShow();
            } else if (FiilManager.getInstance().isConnectFiilT1Lite()) {
                getT1LiteFragment().setVolumeShow(true);
            } else if (FiilManager.getInstance().isConnectFiilCCPro()) {
                getCCProFragment().setVolumeShow(true);
            } else if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                getCCPro2Fragment().setVolumeShow(true);
            } else if (FiilManager.getInstance().isConnectFiilCGPro()) {
                getCGProFragment().setVolumeShow(true);
            } else if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                getT2ProFragment().setVolumeShow(true);
            }
        } else if (command1 == 49) {
            // T1XS, CC and CCPro2 do not react to command 49.
            if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                getT1ProFragment().setVolumeShow(false);
            } else if (FiilManager.getInstance().isConnectFiilCC2()) {
                getCC2Fragment().setVolumeShow(false);
            } else if (FiilManager.getInstance().isConnectFiilCG()) {
                getCGFragment().setVolumeShow();
            } else if (FiilManager.getInstance().isConnectFiilT1Lite()) {
                getT1LiteFragment().setVolumeShow(false);
            } else if (FiilManager.getInstance().isConnectFiilCCPro()) {
                getCCProFragment().setVolumeShow(false);
            } else if (FiilManager.getInstance().isConnectFiilCGPro()) {
                getCGProFragment().setVolumeShow(false);
            } else if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                getT2ProFragment().setVolumeShow(false);
            } else if (FiilManager.getInstance().isConnectFiilCCnano()) {
                getCCnanoFragment().setVolumeShow(false);
            } else if (FiilManager.getInstance().isConnectFiilKey()) {
                getKeyFragment().setVolumeShow(false);
            }
        } else if (command1 == 50) {
            // The MAF update applies only to T1Pro, CCPro, CCPro2, CGPro and T2Pro.
            if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                getT1ProFragment().setMAF();
            } else if (FiilManager.getInstance().isConnectFiilCCPro()) {
                getCCProFragment().setMAF();
            } else if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                getCCPro2Fragment().setMAF();
            } else if (FiilManager.getInstance().isConnectFiilCGPro()) {
                getCGProFragment().setMAF();
            } else if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                getT2ProFragment().setMAF();
            }
        } else if (command1 == 51) {
            // The play status is read fresh from the device info for each model that shows it.
            if (FiilManager.getInstance().isConnectFiilCG()) {
                getCGFragment().setPlayStatus(FiilManager.getInstance().getDeviceInfo().getPlayStatus());
            } else if (FiilManager.getInstance().isConnectFiilCCnano()) {
                getCCnanoFragment().setPlayStatus(FiilManager.getInstance().getDeviceInfo().getPlayStatus());
            } else if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                getCCPro2Fragment().setPlayStatus(FiilManager.getInstance().getDeviceInfo().getPlayStatus());
            } else if (FiilManager.getInstance().isConnectFiilKey()) {
                getKeyFragment().setPlayStatus(FiilManager.getInstance().getDeviceInfo().getPlayStatus());
            } else if (FiilManager.getInstance().isConnectFiilCGPro()) {
                getCGProFragment().setPlayStatus(FiilManager.getInstance().getDeviceInfo().getPlayStatus());
            } else if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                getT2ProFragment().setPlayStatus(FiilManager.getInstance().getDeviceInfo().getPlayStatus());
            }
        } else if (command1 == 52) {
            // The headset music volume is read fresh from the device info. Only the CG, CCnano,
            // CCPro2, Key, CGPro and T2Pro pages show it.
            if (FiilManager.getInstance().isConnectFiilCG()) {
                getCGFragment().setMediaVolume(FiilManager.getInstance().getDeviceInfo().getHeadsetMusicVolume());
            } else if (FiilManager.getInstance().isConnectFiilCCnano()) {
                getCCnanoFragment().setMediaVolume(FiilManager.getInstance().getDeviceInfo().getHeadsetMusicVolume());
            } else if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                getCCPro2Fragment().setMediaVolume(FiilManager.getInstance().getDeviceInfo().getHeadsetMusicVolume());
            } else if (FiilManager.getInstance().isConnectFiilKey()) {
                getKeyFragment().setMediaVolume(FiilManager.getInstance().getDeviceInfo().getHeadsetMusicVolume());
            } else if (FiilManager.getInstance().isConnectFiilCGPro()) {
                getCGProFragment().setMediaVolume(FiilManager.getInstance().getDeviceInfo().getHeadsetMusicVolume());
            } else if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                getT2ProFragment().setMediaVolume(FiilManager.getInstance().getDeviceInfo().getHeadsetMusicVolume());
            }
        }
        // Every command reaches the base handler after the model-specific work here. The early
        // returns in commands 29 and 30 are the only paths that skip it.
        super.onEventMainThread(noticeCommand);
    }
}
