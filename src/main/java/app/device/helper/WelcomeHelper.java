/*
 * Serves the welcome screen in two ways. saveBound writes log codes describing the kinds of bound
 * ear devices, but only when a third_acc string is stored. saveOnlineParams copies configuration
 * strings from a map into SpUtils storage and writes fixed defaults for some keys when their
 * values are missing. It also replaces the static AppConstants.EMPTY_INT_ARRAY with integers
 * parsed from one of those strings. The lazily created shared instance holds no state.
 */
package app.device.helper;

import android.text.TextUtils;

import com.mitenia.bean.AppConstants;
import com.mitenia.bean.BoundSingle;
import com.mitenia.f002.WelcomeActivity;
import com.mitenia.utils.SpUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 欢迎页面 model
 *
 */
public class WelcomeHelper {

    private static WelcomeHelper welcomeHelper;

    /**
     * Creates the helper on the first call and returns that same instance on later calls.
     */
    public static WelcomeHelper getWelcomeHelp() {
        if (welcomeHelper == null) {
            welcomeHelper = new WelcomeHelper();
        }
        return welcomeHelper;
    }


    /**
     * Returns without logging when no third_acc string is stored or the list is null. An empty
     * list logs 20118. A non-empty list logs 20117, then one code per entry of a known type (2, 5,
     * 6, 7, 8, 9), then 20119 if any entry was known or 20120 if none was. Example: types [8, 3]
     * log 20117, 20122, 20119.
     */
    public void saveBound(WelcomeActivity activity, List<BoundSingle> mEarSets) {

        if (TextUtils.isEmpty(SpUtils.getString(activity.getApplicationContext(), "third_acc"))) {
            return;
        }
        if (null == mEarSets) {
            return;
        }
        if (mEarSets.size() > 0) {
            activity.saveLog("20117", "");
            // Set by any known type. Codes are logged per entry, not per distinct type, so two
            // entries of type 2 log 20121 twice.
            boolean dong = false;
            for (int i = 0; i < mEarSets.size(); i++) {
                int earType = mEarSets.get(i).getType();
                if (earType == 2 || earType == 8 || earType == 5 || earType == 6 || earType == 9 || earType == 7) {
                    dong = true;
                    if (earType == 2) {
                        activity.saveLog("20121", "");
                    } else if (earType == 8) {
                        activity.saveLog("20122", "");
                    } else if (earType == 6) {
                        activity.saveLog("20125", "");
                    } else if (earType == 7) {
                        activity.saveLog("20126", "");
                    } else if (earType == 9) {
                        activity.saveLog("20127", "");
                    } else if (earType == 5) {
                        activity.saveLog("20124", "");
                    }
                }
            }
            if (dong) {
                activity.saveLog("20119", "");
            } else {
                activity.saveLog("20120", "");
            }
        } else {
            activity.saveLog("20118", "");
        }
    }

    public void saveStart(WelcomeActivity activity) {
    }

    /**
     * Each value is cast to String, so a non-String value under any key read here throws
     * ClassCastException. A missing key gives null, which TextUtils.isEmpty treats as empty.
     */
    public void saveOnlineParams(final WelcomeActivity activity, final HashMap<String, Object> map) {
        final String offlineStore = (String) map.get("offlinestore");
        String shouhouPolicyUrl = (String) map.get("url_shouhou_policy");
        String jrsc = (String) map.get("url_jrsc");
        String speech_type = (String) map.get("speech_type");
        String speech_en_type = (String) map.get("speech_en_type");

        String heartrate = (String) map.get("heartrate");
        String fatigue_strength = (String) map.get("fatigue_strength");
        String speech_keys = (String) map.get("speech_keys");
        String operation_cn = (String) map.get("operation_cn");
        String operation_en = (String) map.get("operation_en");
        String music_model_support = (String) map.get("music_model_support");


        // A missing offlinestore value leaves any earlier stored value in place.
        if (!TextUtils.isEmpty(offlineStore))
            SpUtils.setString(activity.getApplicationContext(), "offlinestore", offlineStore);
        // fiilshop is written on every call, falling back to a fixed default address. The same
        // holds for shou_hou_plicy_url and both operating keys below.
        if ((!TextUtils.isEmpty(jrsc))) {
            SpUtils.setString(activity.getApplicationContext(), "fiilshop", jrsc);

        } else {
            SpUtils.setString(activity.getApplicationContext(), "fiilshop", "http://www.vendor.example");

        }
        // These two values are saved only as a pair. If either is empty, neither is written and
        // any earlier stored values stay.
        if (!TextUtils.isEmpty(heartrate) && !TextUtils.isEmpty(fatigue_strength)) {
            SpUtils.setString(activity.getApplicationContext(), "heart_rate_params", heartrate);
            SpUtils.setString(activity.getApplicationContext(), "fatigue_strength", fatigue_strength);

        }
        if (!TextUtils.isEmpty(shouhouPolicyUrl)) {
            SpUtils.setString(activity.getApplicationContext(), "shou_hou_plicy_url", shouhouPolicyUrl);
        } else {
            SpUtils.setString(activity.getApplicationContext(), "shou_hou_plicy_url", "http://vendor.example/cn/m/afterSale/afterSale.php");
        }
        if (!TextUtils.isEmpty(operation_cn)) {
            SpUtils.setString(activity.getApplicationContext(), "shou_hou_Operating_cn", operation_cn);
        } else {
            SpUtils.setString(activity.getApplicationContext(), "shou_hou_Operating_cn", "www.vendor.example");
        }
        if (!TextUtils.isEmpty(operation_en)) {
            SpUtils.setString(activity.getApplicationContext(), "shou_hou_Operating_en", operation_en);
        } else {
            SpUtils.setString(activity.getApplicationContext(), "shou_hou_Operating_en", "www.vendor.example");
        }
        // speech_type is saved only when present, with no default.
        if (!TextUtils.isEmpty(speech_type)) {
            SpUtils.setString(activity.getApplicationContext(), "xunfeiorweiruan", speech_type);

        }
        // The raw string is stored before it is parsed, so it is saved even if parsing fails
        // later.
        if (!TextUtils.isEmpty(music_model_support)) {
            SpUtils.setString(activity.getApplicationContext(), "musci_model_support", music_model_support);
            // String.split drops trailing empty pieces, so "2,5," yields two entries. "2,,5"
            // yields an empty piece, which fails to parse.
            String[] speechTypes = music_model_support.split(",");
            int[] types = new int[speechTypes.length];
            for (int i = 0; i < speechTypes.length; i++) {
                // Integer.valueOf throws NumberFormatException on any piece that is not a plain
                // integer, such as " 5". That exception happens before the assignment below, so
                // the static array then stays unchanged.
                types[i] = Integer.valueOf(speechTypes[i]);
            }
            // Replaces the shared static array outright: "2,5,8" becomes {2, 5, 8} for every later
            // reader.
            AppConstants.EMPTY_INT_ARRAY = types;
        }

    }


}
