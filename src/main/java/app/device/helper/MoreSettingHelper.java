/*
 * Turns actions on the more-settings screen into log records. Each method picks a code string from
 * an ear type and, where relevant, an on/off state, then passes both to
 * MoreSettingActivity.saveLog. The ear type is either passed in or read from FiilManager's current
 * DeviceInfo. The class keeps no state besides a lazily created shared instance, so its methods
 * can be called in any order. Each method handles its own set of ear types and logs nothing for
 * any other type, so supporting a new type means editing each method separately.
 */
package app.device.helper;

import com.mitenia.f002.MoreSettingActivity;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

/**
 * 更多页面 model
 */
public class MoreSettingHelper {
    /**
     * Held statically, so every call after the first gets the same helper.
     */
    private static MoreSettingHelper moreSetHelper;

    /**
     * Builds the instance on the first call and returns that same object from then on.
     */
    public static MoreSettingHelper getMoreSetHelp() {
        if (moreSetHelper == null) {
            moreSetHelper = new MoreSettingHelper();
        }
        return moreSetHelper;
    }

    /**
     * Covers types 5 to 9. isChecked picks the text 开 or 关, and earType picks the code: earType 6
     * with isChecked true logs ("22027", "开"). Any other type, such as 2, logs nothing.
     */
    public void saveAptx(boolean isChecked, int earType, MoreSettingActivity activity) {
        if (isChecked) {
            if (earType == 6) {
                activity.saveLog("22027", "开");
            } else if (earType == 5) {
                activity.saveLog("21042", "开");
            } else if (earType == 9) {
                activity.saveLog("22228", "开");
            } else if (earType == 7) {
                activity.saveLog("22327", "开");
            } else if (earType == 8) {
                activity.saveLog("20934", "开");
            }

        } else {
            // Each type uses the same code as in the on branch, so the two states of one type
            // differ only in their text.
            if (earType == 6) {
                activity.saveLog("22027", "关");
            } else if (earType == 5) {
                activity.saveLog("21042", "关");
            } else if (earType == 9) {
                activity.saveLog("22228", "关");
            } else if (earType == 7) {
                activity.saveLog("22327", "关");
            } else if (earType == 8) {
                activity.saveLog("20934", "关");
            }
        }
    }

    /**
     * Reads the ear type from FiilManager's current DeviceInfo instead of taking it as an
     * argument, so that device info must already be in place. Types 2, 5, 6, 8 and 9 are logged
     * and any other type is ignored. A null msg is joined by string concatenation as the word
     * null.
     */
    public void saveDoewFail(MoreSettingActivity activity, String msg) {
        int earType = FiilManager.getInstance().getDeviceInfo().getEarType();
        switch (earType) {
            case 2:
                activity.saveLog("20323", "下载失败" + msg);
                break;
            case 8:
                activity.saveLog("20927", "下载失败:" + msg);
                break;
            case 5:
                activity.saveLog("21027", "下载失败:" + msg);
                break;
            case 9:
                activity.saveLog("22221", "下载失败:" + msg);
                break;
            case 6:
                activity.saveLog("22020", "下载失败:" + msg);
                break;
        }
    }

    /**
     * Uses the same code per type as saveDoewFail: type 8 logs ("20927", "下载成功"). Success and
     * failure records are therefore told apart only by their text.
     */
    public void saveDoewSuccess(MoreSettingActivity activity) {
        int earType = FiilManager.getInstance().getDeviceInfo().getEarType();
        switch (earType) {
            case 2:
                activity.saveLog("20323", "下载成功");
                break;
            case 8:
                activity.saveLog("20927", "下载成功");
                break;
            case 5:
                activity.saveLog("21027", "下载成功");
                break;
            case 9:
                activity.saveLog("22221", "下载成功");
                break;
            case 6:
                activity.saveLog("22020", "下载成功");
                break;
        }
    }

    /**
     * Unlike the two download-result methods, the type comes from the caller and type 7 is also
     * covered. The set is types 2 and 5 to 9, each with its own code.
     */
    public void saveDownFirmware(int earType, MoreSettingActivity activity) {
        if (earType == 2) {
            activity.saveLog("20322", "下载");
        } else if (earType == 8) {
            activity.saveLog("20926", "下载");
        } else if (earType == 5) {
            activity.saveLog("21026", "下载");
        } else if (earType == 9) {
            activity.saveLog("22220", "下载");
        } else if (earType == 7) {
            activity.saveLog("22318", "下载");
        } else if (earType == 6) {
            activity.saveLog("22019", "下载");
        }
    }

    /**
     * Ignores the ear type and logs every call under one code. Only the text changes, and it is
     * chosen from isChecked alone.
     */
    public void saveSeachswitch(MoreSettingActivity activity, boolean isChecked) {
        if (isChecked) {
            activity.saveLog("21041", "关");
        } else {
            activity.saveLog("21041", "开");
        }
    }

    /**
     * Picks one of two code tables by deviceInfo.isGaiaConnect(), then picks a code by earType
     * from 5 to 9. The text is null, so the record carries only the code. earType is a separate
     * argument and is not checked against deviceInfo.getEarType().
     */
    public void saveSearchSet(MoreSettingActivity activity, DeviceInfo deviceInfo, int earType) {
        if (deviceInfo.isGaiaConnect()) {
            switch (earType) {
                case 5:
                    activity.saveLog("21043", null);
                    break;
                case 6:
                    activity.saveLog("22028", null);
                    break;
                case 7:
                    activity.saveLog("22328", null);
                    break;
                case 8:
                    activity.saveLog("20935", null);
                    break;
                case 9:
                    activity.saveLog("22229", null);
                    break;
            }
        } else {
            // Each code here is one above its counterpart in the connected branch: type 8 logs
            // 20935 when connected and 20936 otherwise.
            switch (earType) {
                case 5:
                    activity.saveLog("21044", null);
                    break;
                case 6:
                    activity.saveLog("22029", null);
                    break;
                case 7:
                    activity.saveLog("22329", null);
                    break;
                case 8:
                    activity.saveLog("20936", null);
                    break;
                case 9:
                    activity.saveLog("22230", null);
                    break;
            }
        }
    }

    /**
     * Follows the same on/off pattern as saveAptx but adds type 2, and every type has its own
     * codes: type 2 unchecked logs ("20316", "关").
     */
    public void saveVoice(boolean isChecked, int earType, MoreSettingActivity activity) {
        if (isChecked) {
            if (earType == 2) {
                activity.saveLog("20316", "开");
            } else if (earType == 8) {
                activity.saveLog("20920", "开");
            } else if (earType == 5) {
                activity.saveLog("21020", "开");
            } else if (earType == 9) {
                activity.saveLog("22215", "开");
            } else if (earType == 7) {
                activity.saveLog("22313", "开");
            } else if (earType == 6) {
                activity.saveLog("22014", "开");
            }
        } else {
            if (earType == 2) {
                activity.saveLog("20316", "关");
            } else if (earType == 8) {
                activity.saveLog("20920", "关");
            } else if (earType == 5) {
                activity.saveLog("21020", "关");
            } else if (earType == 9) {
                activity.saveLog("22215", "关");
            } else if (earType == 7) {
                activity.saveLog("22313", "关");
            } else if (earType == 6) {
                activity.saveLog("22014", "关");
            }
        }
    }

    /**
     * Takes the type from deviceInfo1, and logs only when isGaiaConnect() is true. Only types 8
     * and 5 are recorded, whatever the checked state.
     */
    public void saveWear(MoreSettingActivity activity, DeviceInfo deviceInfo1, boolean isChecked) {
        if (isChecked) {
            if (deviceInfo1.isGaiaConnect()) {
                if (deviceInfo1.getEarType() == 8) {
                    activity.saveLog("20919", "开");
                } else if (deviceInfo1.getEarType() == 5) {
                    activity.saveLog("21019", "开");
                }

            }

        } else {
            if (deviceInfo1.isGaiaConnect()) {
                if (deviceInfo1.getEarType() == 8) {
                    activity.saveLog("20919", "关");
                } else if (deviceInfo1.getEarType() == 5) {
                    activity.saveLog("21019", "关");
                }
            }

        }
    }

}
