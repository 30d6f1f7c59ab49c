/*
 * Computes a heart-rate threshold from a resting rate, a maximum rate and a strength fraction,
 * each read from shared preferences and given a default when unset; the result is the resting rate
 * plus the fraction times the gap up to the maximum, truncated to int.
 */
package app.device.helper;

import android.text.TextUtils;

import com.mitenia.bean.UserProfile;
import com.mitenia.f002.HeartFragmentActivity;
import com.mitenia.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FatigueUtils {
    private FatigueUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static int getFatigue(HeartFragmentActivity activity, UserProfile info) {
        int staticnum = SpUtils.getInt(activity, "static_heart_rate");
        int maxnum = SpUtils.getInt(activity, "max_heart_rate");
        String strenth1;
        float strenth;
        // A stored 0 means unset; the resting default is 65 when the profile's sex code is 2, and
        // 60 otherwise.
        if (staticnum == 0) {
            if (info != null && info.getSex() == 2) {
                staticnum = 65;
            } else {
                staticnum = 60;
            }
        }
        if (maxnum == 0) {
            if (info != null) {
                String age = info.getBirth();
                String[] arr = age.split("-");
                try {
                    double year = Integer.parseInt(arr[0]);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
                    java.util.Date date = new Date();
                    String resultTime = simpleDateFormat.format(date);
                    double dateTime = Integer.parseInt(resultTime);
                    // Only the text before the first "-" in birth is used, as a year; for age 30
                    // the estimate is 192 - 0.007 * 900 = 185.7, stored as 185.
                    double yearAg = dateTime - year;
                    // Estimated maximum heart rate from age
                    double app = 192 - 0.007 * yearAg * yearAg;
                    maxnum = (int) app;
                } catch (NumberFormatException e) {
                    maxnum = 190;
                    e.printStackTrace();
                }
            } else {
                maxnum = 190;
            }
        }
        strenth1 = SpUtils.getString(activity, "fatigue_strength");
        if (TextUtils.isEmpty(strenth1)) {
            strenth1 = "0.15";
        }
        // A stored strength that is not a number throws NumberFormatException out of this method.
        strenth = Float.valueOf(strenth1);
        // With all defaults this is 60 + 0.15 * (190 - 60) = 79.5, truncated to 79.
        int peak = (int) (staticnum + strenth * (maxnum - staticnum));
        return peak;
    }
}
