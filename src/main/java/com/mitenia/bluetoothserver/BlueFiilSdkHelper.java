/*
 * Sends batches of status queries to the connected headset through FiilManager and passes each
 * answer to the right receiver. getGeneralInstructions issues the queries shared by every device.
 * getSpecificInstructions then issues extra queries chosen by the numeric earType. Results go to
 * the static GaiaObserver, to the BlueToothService that the passed Context is cast to, to EventBus
 * as CommandRequest events, or to NewBlueToothUtils. The singleton and the observer are static, so
 * whichever observer is set when a result arrives is the one notified. applySportMode stores a
 * sport menu choice in preferences and flags sport state when the device reports sport mode.
 */
package com.mitenia.bluetoothserver;

import android.content.Context;

import com.mitenia.bean.CommandRequest;
import com.mitenia.utils.NewBlueToothUtils;
import com.mitenia.utils.SportDataHelper;
import com.mitenia.utils.HealthDataManager;
import com.mitenia.utils.SpUtils;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.manager.FiilManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * description：通过对fiilSDK的相关命令回调给予集合，方便我们对这些命令的管理
 */
public class BlueFiilSdkHelper {

    /**
     * Shared helper, created by getBlueFiilSdkHelp on its first call and returned unchanged by
     * every later call.
     */
    private static BlueFiilSdkHelper Instance;
    /**
     * Static receiver for query results, shared by all instances and replaced by
     * setObserveGaiaConnected. It may be null: every observer call in this class is guarded by a
     * null check, so a missing observer only drops notifications.
     */
    private static GaiaObserver observer;

    /**
     * Maps a sport menu position to a preference key and a log label, then flags sport state if
     * the device reports sport mode. It stores the choice and finally posts command request 43
     * through the service. The context must really be a BlueToothService, because it is cast for
     * both logging and posting.
     */
    private void applySportMode(Context context, int position) {
        // Starts as the running key, so case 1 only has to set the label.
        String sportheart = "sportheartrun";
        String sportModel = null;
        switch (position) {
            case 0: // 步行
                sportheart = "sportheartwalk";
                sportModel = "步行";
                break;
            case 1: // 跑步
                sportModel = "跑步";
                break;
            case 2: // 骑行
                sportheart = "sportheartbicycle";
                sportModel = "骑行";
                break;
            case 3: // 器械
                sportheart = "sporthearthickey";
                sportModel = "器械";
                break;
            case 4: // 瑜伽
                sportheart = "SPORTheartwoja";
                sportModel = "瑜伽";
                break;
            // Any position outside 0..4, including -1, is stored as 1 with the running key, and
            // sportModel stays null. For example, position 9 is saved as SPORT_MODEL_MENU 1 with
            // sportmode "sportheartrun".
            default: // 默认设置为跑步
                position = 1;
                break;
        }
        // The SportDataHelper flags, the sportheartdoor preference and the log entry are written
        // only when the device info reports sport mode. Otherwise the call only writes the two
        // preferences below and posts the request.
        if (FiilManager.getInstance().getDeviceInfo().isSport()) {
            //运动模式
            ((BlueToothService) context).saveLog("22410", sportModel);
            SportDataHelper.getInstance().setStartOneWay(true);
            SportDataHelper.getInstance().setComeOneWay(true);
            SportDataHelper.getInstance().setComeBroadcast(true);
            SpUtils.setBoolean(context, "sportheartdoor", true);
            // DeviceState is told about sport mode only for this device model. Other devices
            // just get the helper and preference flags.
            if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                DeviceState.setIsSport(true);
            }
        }
        // After the switch, position always lies in 0..4, because the default branch rewrites
        // every other value to 1. So both preferences are written on every call.
        if (position != -1) {
            SpUtils.setInt(context, "SPORT_MODEL_MENU", position);
            SpUtils.setString(context, "sportmode", sportheart);
        }
        ((BlueToothService) context).postCommandRequest(43);

    }


    /**
     * Returns the shared helper, creating it only when none exists yet.
     */
    public static BlueFiilSdkHelper getBlueFiilSdkHelp() {
        if (Instance == null) {
            Instance = new BlueFiilSdkHelper();
        }
        return Instance;
    }


    /**
     * Replaces the shared observer for all later results, including answers to queries already
     * sent. Passing null stops the observer notifications, while the service calls and EventBus
     * posts in the callbacks still happen.
     */
    public static void setObserveGaiaConnected(GaiaObserver observers) {
        observer = observers;
    }

    /**
     * description:该方法里面的指令为获取所有设备共有的功能
     *
     */
    public void getGeneralInstructions(final Context service) {
        // The battery result reaches the observer only while the device info reports a Gaia
        // connection. None of the other general queries makes this check.
        FiilManager.getInstance().getElectricity(new EmptyCommandListener() {
            @Override
            public void onResult(int value) {
                super.onResult(value);
                if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && observer != null)
                    observer.observeElectricity();
            }
        });
        // The 3D value itself is passed to the observer. Most other general callbacks only signal
        // that a result arrived.
        FiilManager.getInstance().get3D(new EmptyCommandListener() {
            @Override
            public void onResult(int value) {
                super.onResult(value);
                if (observer != null) {
                    observer.observeVal3D(value);
                }
            }
        });
        FiilManager.getInstance().getEq(new EmptyCommandListener() {
            @Override
            public void onResult(int value) {
                if (observer != null) {
                    observer.observeEq(value);
                }
            }
        });

        FiilManager.getInstance().getLanguage(new EmptyCommandListener() {
            @Override
            public void onResult(int value) {
                super.onResult(value);
                if (observer != null)
                    observer.observeValLanguage();
            }
        });
        // The assistant search query is skipped for earType 2. Every other type, including unknown
        // ones, sends it.
        if (FiilManager.getInstance().getDeviceInfo().getEarType() != 2) {
            FiilManager.getInstance().getFiilSearch(new EmptyCommandListener() {
                @Override
                public void onResult(boolean value) {
                    if (observer != null)
                        observer.observesetAssistant();
                }
            });
        }

        FiilManager.getInstance().getAddress(new EmptyCommandListener() {
            @Override
            public void onResult(String value) {
                super.onResult(value);
                if (observer != null)
                    observer.observeRetAddr();
            }
        });

        FiilManager.getInstance().getShutDownTime(new EmptyCommandListener() {
            @Override
            public void onResult(int value) {
                super.onResult(value);
                //关机时间
                if (observer != null)
                    observer.observeShutdownTime();
            }
        });

        // Sent with a null listener, so no callback here receives its result.
        FiilManager.getInstance().getSupportVoicePrompts(null);
        FiilManager.getInstance().getWBS(new EmptyCommandListener() {
            @Override
            public void onResult(boolean value) {
                super.onResult(value);
                if (observer != null)
                    observer.observeHDVoice();
            }
        });
        FiilManager.getInstance().getBatteryChange(new EmptyCommandListener() {
            @Override
            public void onResult(boolean value) {
                super.onResult(value);
                if (observer != null)
                    observer.observeBatteryCharge();
            }
        });
    }

    /**
     * description: 通过本方法调用相对应耳机的的特有的命令即可，每个case内的代码多数是重复的代码，也可以理解为这是一个模板，
     * 只要多了某个特定的功能需要回调就在相对应的case 内写入代码即可
     *
     */
    public void getSpecificInstructions(final Context service, int earType) {
        // earType selects the extra queries. Labels stacked on one case get the same query set,
        // and unlisted types send nothing. In cases whose callbacks cast service, it must be a
        // BlueToothService or the cast fails when the result arrives.
        switch (earType) {
            case 5:
            case 250:
                // Types 5 and 250 get the user id, LED, ANC, wear, search, voice hint and APTX
                // queries. The user id answer is handled by the service's getUserId_2.
                FiilManager.getInstance().getUserId(new EmptyCommandListener() {
                    @Override
                    public void onResult(int value) {
                        super.onResult(value);
                        ((BlueToothService) service).getUserId_2();
                    }
                });
                FiilManager.getInstance().getLedTemp(new EmptyCommandListener() {
                    @Override
                    public void onResult(boolean value) {
                        super.onResult(value);
                        if (observer != null)
                            observer.observeLedsBright();
                    }
                });
                FiilManager.getInstance().getAnc(new EmptyCommandListener() {
                    @Override
                    public void onResult(int value) {
                        super.onResult(value);
                        if (observer != null)
                            observer.observeMaf(value);
                    }
                });
                FiilManager.getInstance().getWear(new EmptyCommandListener() {
                    @Override
                    public void onResult(boolean value) {
                        super.onResult(value);
                        if (observer != null)
                            observer.observeWear();
                    }
                });
                FiilManager.getInstance().getSearch(new EmptyCommandListener() {
                    @Override
                    public void onResult(boolean value) {
                        super.onResult(value);
                        if (observer != null)
                            observer.observeSearch();
                    }
                });
                FiilManager.getInstance().getVolume(new EmptyCommandListener() {
                    @Override
                    public void onResult(boolean value) {
                        super.onResult(value);
                        if (observer != null)
                            observer.observeVoiceHint();
                    }
                });
                FiilManager.getInstance().getAPTX(new EmptyCommandListener() {
                    @Override
                    public void onResult(boolean value) {
                        super.onResult(value);
                        if (observer != null)
                            observer.observeAptx();
                    }
                });
                break;
            // For type 9 the LED answer is not forwarded to the observer; only the voice hint and
            // APTX results reach it.
            case 9:
                FiilManager.getInstance().getLedTemp(new EmptyCommandListener() {
                    @Override
                    public void onResult(boolean value) {
                        super.onResult(value);
                    }
                });
                FiilManager.getInstance().getVolume(new EmptyCommandListener() {
                    @Override
                    public void onResult(boolean value) {
                        super.onResult(value);
                        if (observer != null)
                            observer.observeVoiceHint();
                    }
                });
                FiilManager.getInstance().getAPTX(new EmptyCommandListener() {
                    @Override
                    public void onResult(boolean value) {
                        super.onResult(value);
                        if (observer != null)
                            observer.observeAptx();
                    }
                });
                break;
            // For type 7, the SDS answer both posts CommandRequest 38 on EventBus and calls
            // NewBlueToothUtils.uploadSDS with the service.
            case 7:
                FiilManager.getInstance().getAPTX(new EmptyCommandListener() {
                    @Override
                    public void onResult(boolean value) {
                        super.onResult(value);
                        if (observer != null)
                            observer.observeAptx();
                    }
                });
                FiilManager.getInstance().getUserId(new EmptyCommandListener() {
                    @Override
                    public void onResult(int value) {
                        super.onResult(value);
                        ((BlueToothService) service).getUserId_2();
                    }
                });
                FiilManager.getInstance().getSDS(new EmptyCommandListener() {
                    @Override
                    public void onResult(boolean b) {
                        super.onResult(b);
                        EventBus.getDefault().post(new CommandRequest(38));
                        NewBlueToothUtils.getInstance().uploadSDS(service);
                    }
                });
                break;
            // Types 8 and 247 get the same set as 5 and 250, minus the user id and search queries.
            case 8:
            case 247:
                FiilManager.getInstance().getAnc(new EmptyCommandListener() {
                    @Override
                    public void onResult(int value) {
                        super.onResult(value);
                        if (observer != null)
                            observer.observeMaf(value);
                    }
                });
                FiilManager.getInstance().getWear(new EmptyCommandListener() {
                    @Override
                    public void onResult(boolean value) {
                        super.onResult(value);
                        if (observer != null)
                            observer.observeWear();
                    }
                });
                FiilManager.getInstance().getLedTemp(new EmptyCommandListener() {
                    @Override
                    public void onResult(boolean value) {
                        super.onResult(value);
                        if (observer != null)
                            observer.observeLedsBright();
                    }
                });
                FiilManager.getInstance().getVolume(new EmptyCommandListener() {
                    @Override
                    public void onResult(boolean value) {
                        super.onResult(value);
                        if (observer != null)
                            observer.observeVoiceHint();
                    }
                });
                FiilManager.getInstance().getAPTX(new EmptyCommandListener() {
                    @Override
                    public void onResult(boolean value) {
                        super.onResult(value);
                        if (observer != null)
                            observer.observeAptx();
                    }
                });
                break;
            // For type 2 the ANC value goes to observeValANC rather than observeMaf, which types
            // 5, 250, 8 and 247 use.
            case 2:
                FiilManager.getInstance().getLedTemp(new EmptyCommandListener() {
                    @Override
                    public void onResult(boolean value) {
                        super.onResult(value);
                        if (observer != null)
                            observer.observeLedsBright();
                    }
                });
                FiilManager.getInstance().getAnc(new EmptyCommandListener() {
                    @Override
                    public void onResult(int value) {
                        if (observer != null)
                            observer.observeValANC(value);
                    }
                });
                FiilManager.getInstance().getVolume(new EmptyCommandListener() {
                    @Override
                    public void onResult(boolean value) {
                        super.onResult(value);
                        if (observer != null)
                            observer.observeVoiceHint();
                    }
                });
                break;
            // These twelve types query box battery and wear status with raw SDK listeners. An
            // answer to either query posts command request 0 through the service, while success
            // and error callbacks do nothing.
            case 17:
            case 21:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 33:
            case 35:
            case 37:
            case 38:
                FiilManager.getInstance().getBoxBatteryLevel(new CommandIntegerListener() {
                    @Override
                    public void onResult(int value) {
                        ((BlueToothService) service).postCommandRequest(0);
                    }

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int errorCode) {
                    }
                });
                FiilManager.getInstance().getWearStatus(new CommandIntegerRentListener() {
                    @Override
                    public void onResult(int[] value) {
                        ((BlueToothService) service).postCommandRequest(0);
                    }

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int errorCode) {
                    }
                });
                break;
            // Type 39 queries only the box battery, with the same handling as the group above.
            case 39:
                FiilManager.getInstance().getBoxBatteryLevel(new CommandIntegerListener() {
                    @Override
                    public void onResult(int value) {
                        ((BlueToothService) service).postCommandRequest(0);
                    }

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int errorCode) {
                    }
                });
                break;
            // Types 20, 6 and 11 report the user id through getUserIdSuccess, not the getUserId_2
            // used by types 5, 250 and 7.
            case 20:
                FiilManager.getInstance().getUserId(new EmptyCommandListener() {
                    @Override
                    public void onResult(int value) {
                        super.onResult(value);
                        ((BlueToothService) service).getUserIdSuccess();
                    }
                });
                FiilManager.getInstance().getAPTX(new EmptyCommandListener() {
                    @Override
                    public void onResult(boolean b) {
                        super.onResult(b);
                        if (observer != null)
                            observer.observeAptx();
                    }
                });
                break;
            // Types 6 and 11 get the widest set. They push step length and activity goal to the
            // device, then read step totals, sport steps, LED mode, LED colour and SDS, each
            // forwarded to its own handler.
            case 6:
            case 11:
                FiilManager.getInstance().getUserId(new EmptyCommandListener() {
                    @Override
                    public void onResult(int value) {
                        super.onResult(value);
                        ((BlueToothService) service).getUserIdSuccess();
                    }
                });
                // The step length from HealthDataManager is written to the device with no
                // listener, so a failed write goes unreported here.
                FiilManager.getInstance().setStepLength(HealthDataManager.getInstance().getStepLength(), null);
                FiilManager.getInstance().getAPTX(new EmptyCommandListener() {
                    @Override
                    public void onResult(boolean b) {
                        super.onResult(b);
                        if (observer != null)
                            observer.observeAptx();
                    }
                });
                // The activity goal is written the same way, with a null listener.
                FiilManager.getInstance().setActivityGoal(HealthDataManager.getInstance().getActivityGoal(), null);
                // The hourly step data is passed on as received, with its timestamp and the full
                // params array.
                FiilManager.getInstance().getTotalHourStep(new EmptyCommandListener() {
                    @Override
                    public void result(long time, int... params) {
                        super.result(time, params);
                        NewBlueToothUtils.getInstance().getTotalDetailData(service, time, params);
                    }
                });
                // Only params[0] is used as the total step count, so this relies on the result
                // holding at least one value; an empty array throws here.
                FiilManager.getInstance().getTotalStep(new EmptyCommandListener() {
                    @Override
                    public void result(long time, int... params) {
                        super.result(time, params);
                        NewBlueToothUtils.getInstance().setTotalStep(service, time, params[0]);
                    }
                });
                // min is the sport duration in minutes and param[0] is the step count; both are
                // indexed without a length check.
                FiilManager.getInstance().getSportStep(new EmptyCommandListener() {
                    @Override
                    public void result(long min, int... param) {
                        super.result(min, param);
                        // Next, the duration is converted to seconds for setOneWayTime. For
                        // example, 25 minutes gives 1500. Handler message 15 is then queued for
                        // one second later.
                        NewBlueToothUtils.getInstance().getOneWayStep(service, (int) min, param[0]);
                        ((BlueToothService) service).setOneWayTime(min * 60);
                        ((BlueToothService) service).handler.sendEmptyMessageDelayed(15, 1000);
                        //运动时长
                        Map<String, String> map = new HashMap<>();
                        // One map with isLog "1" serves both analytics events. Event 22051 carries
                        // min narrowed to int and event 22052 carries param[0]. Each value is also
                        // saved as text through the service's saveLog under the same code.
                        map.put("isLog", "1");
                        MobclickAgent.onEventValue(service, "22051", map, (int) min);
                        ((BlueToothService) service).saveLog("22051", min + "");
                        //运动步数
                        MobclickAgent.onEventValue(service, "22052", map, param[0]);
                        ((BlueToothService) service).saveLog("22052", param[0] + "");
                    }
                });
                // Only CommandRequest 37 is posted; the mode value is not passed along here.
                FiilManager.getInstance().getLedMode(new EmptyCommandListener() {
                    @Override
                    public void onResult(int value) {
                        super.onResult(value);
                        EventBus.getDefault().post(new CommandRequest(37));
                    }
                });
                // The colour answer first calls uploadSportLed with a null second argument, then
                // posts CommandRequest 39.
                FiilManager.getInstance().getLedColor(new EmptyCommandListener() {
                    @Override
                    public void onResult(int value) {
                        super.onResult(value);
                        NewBlueToothUtils.getInstance().uploadSportLed(service, null);
                        EventBus.getDefault().post(new CommandRequest(39));
                    }
                });
                // Same SDS handling as type 7: posts CommandRequest 38, then calls uploadSDS.
                FiilManager.getInstance().getSDS(new EmptyCommandListener() {
                    @Override
                    public void onResult(boolean b) {
                        super.onResult(b);
                        EventBus.getDefault().post(new CommandRequest(38));
                        NewBlueToothUtils.getInstance().uploadSDS(service);
                    }
                });
                break;
            // Any earType without a case gets no device-specific queries.
            default:
                break;
        }

    }

}
