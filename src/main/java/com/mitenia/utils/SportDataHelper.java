/*
 * Keeps one process-wide set of live workout state and turns incoming sample rows into display
 * strings, heart-zone and VO2 labels, and voice announcement data. Each row arrives as two
 * parallel lists, column names and values, and every value is found by the position of a
 * MusicDatabase column name in the first list. Speed samples pile up in speedList through
 * setSpeeds and are read back through getSpeed and getPace. Distance comes either from
 * MapLocationManager or from heartTotalDistance, depending on the stored sport mode. Building the
 * top strings also refreshes heartTotalDistance and calories; setVoideInfo then uses them to
 * decide when a distance or time step has been crossed and to fill the array passed to
 * XunfeiSpeakHelper, and cleanData resets the per-session counters between workouts.
 */
package com.mitenia.utils;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.mitenia.bean.CaratProDataBean;
import com.mitenia.bean.ClickableItem;
import com.mitenia.bean.UserProfile;
import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.f002.R;
import com.zaldevio.sdk.manager.FiilManager;
import com.sydalix.XunfeiSpeakHelper;

import app.database.MusicDatabase;
import app.device.helper.HealthInfoManager;
import app.lorvara.callback.HeartDataListener;
import com.mitenia.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SportDataHelper {
    /**
     * Heart-rate and heart-zone items show "--" whenever a row's signal flag column equals this
     * value; a row without that column counts as flag 0.
     */
    private static int sportModeFlag;
    /**
     * Null until the first registration and set back to null when the last listener is removed, so
     * readers of getCaratProHeartListeners must handle null.
     */
    private ArrayList<HeartDataListener> caratProHeartListeners;

    /**
     * 心率采集的时候使用的距离
     * 米为单位
     */
    private int heartTotalDistance = 0;

    /**
     * The three-character "sport_voice" setting last applied by setVoideInfo; cleanData empties
     * it, so the next call sees a changed setting and re-baselines instead of announcing.
     */
    private String voiceConfig = "";
    /**
     * Distance step per goalIndex for distance goals, in the units getDistance returns; with index
     * 0 an announcement is due each time distance / 1000 grows, e.g. 2150 is step 2.
     */
    private int[] outdoorData = {1000, 2000, 3000, 5000};
    /**
     * Time step per goalIndex for time goals, in the units of the sport time column; with index 2
     * a time of 1250 is step 1250 / 600 = 2.
     */
    private int[] indoorData = {180, 300, 600};
    /**
     * Entry j is paired with label j of R.array.sport_display_step_mode in getOutDoorData, so that
     * label array must not be longer than these twelve icons and both must list items in the same
     * order.
     */
    private int[] outdoorIcons = new int[]{ // 顺序不能乱
            R.drawable.selector_sport_display_heart,
            R.drawable.selector_sport_display_distance,
            R.drawable.selector_sport_display_time,
            R.drawable.selector_sport_display_heart_average,
            R.drawable.selector_sport_display_heart_interval,
            R.drawable.selector_sport_display_oxygen,
            R.drawable.selector_sport_display_pace,
            R.drawable.selector_sport_display_pace_average,
            R.drawable.selector_sport_display_speed,
            R.drawable.selector_sport_display_speed_average,
            R.drawable.selector_sport_display_cadence,
            R.drawable.selector_sport_display_heat};

    /**
     * Paired by position with R.array.sport_display_indoor_mode in getInDoorData; that label array
     * must not exceed these nine entries.
     */
    private int[] indoorIcons = new int[]{ // 顺序不能乱
            R.drawable.selector_sport_display_heart,
            R.drawable.selector_sport_display_distance,
            R.drawable.selector_sport_display_time,
            R.drawable.selector_sport_display_heart_interval,
            R.drawable.selector_sport_display_oxygen,
            R.drawable.selector_sport_display_pace,
            R.drawable.selector_sport_display_speed,
            R.drawable.selector_sport_display_cadence,
            R.drawable.selector_sport_display_heat};

    /**
     * Paired by position with R.array.sport_display_bicycle_mode in getBicycleData; that label
     * array must not exceed these eleven entries.
     */
    private int[] bicycleIcons = new int[]{ // 顺序不能乱
            R.drawable.selector_sport_display_heart,
            R.drawable.selector_sport_display_distance,
            R.drawable.selector_sport_display_time,
            R.drawable.selector_sport_display_heart_average,
            R.drawable.selector_sport_display_heart_interval,
            R.drawable.selector_sport_display_oxygen,
            R.drawable.selector_sport_display_pace,
            R.drawable.selector_sport_display_pace_average,
            R.drawable.selector_sport_display_speed,
            R.drawable.selector_sport_display_speed_average,
            R.drawable.selector_sport_display_heat};

    /**
     * Paired by position with R.array.sport_display_hickey_mode in getHickeyData; that label array
     * must not exceed these six entries.
     */
    private int[] hickeyIcons = new int[]{ // 顺序不能乱
            R.drawable.selector_sport_display_heart,
            R.drawable.selector_sport_display_heart_average,
            R.drawable.selector_sport_display_time,
            R.drawable.selector_sport_display_heart_interval,
            R.drawable.selector_sport_display_oxygen,
            R.drawable.selector_sport_display_heat};

    private CaratProDataListener refreshListener;
    /**
     * When unset, getHEART_DATA returns a fresh one-element array holding 255 instead of null.
     */
    private int[] HEART_DATA;
    /**
     * Scaled speed samples (see setSpeeds); null until the first setSpeeds call and again after
     * cleanData, and every top-string method returns null while it is null.
     */
    private ArrayList<Float> speedList = null;
    /**
     * Raw value of the calories column as set by setHeartCalrs; getCalr divides it by 1000, while
     * the top strings format it unchanged.
     */
    private float calories = 0;

    // 声音播报
    private int sportGoalType;  // 1:sportTime; 0:sportDistance
    /**
     * Index into outdoorData or indoorData, chosen by sportGoalType; it comes from one digit of
     * the voice setting, so that digit must be 0–3 for distance goals and 0–2 for time goals.
     */
    private int goalIndex;
    /**
     * Last distance step number seen by shouldBroadcast; an announcement fires only when the
     * current step differs from it.
     */
    private int distanceSegment;
    private int lastDistance;
    private long lastDuration;
    /**
     * Last time step number seen by shouldBroadcast, used the same way as distanceSegment for time
     * goals.
     */
    private long timeSegment;

    /**
     * Gates setTimeCount(Context); it is set through setOneWayStart and is separate from
     * startOneWay.
     */
    private boolean oneWayRunning = false;
    private boolean heartWear;
    private boolean startOneWay = false;
    private boolean comeOneWay;
    private boolean phonePlayHint = false; // 手机播放音乐提示
    /**
     * Ticks counted by setTimeCount(Context) while oneWayRunning; only the exact values 5 and 30
     * trigger effects, so it must be reset through setTimeCount(int) or cleanData for them to fire
     * again.
     */
    private int timeCount;
    private int disconnectCount;
    private boolean playOnTime = false;
    private boolean comeBroadcast;
    /**
     * Heart-rate band from the previous setUploadSign call; it starts at 0, so a first reading
     * under 30 logs nothing.
     */
    private int uploadLevel = 0;

    private static SportDataHelper instance;

    private SportDataHelper() {
    }

    /**
     * Lazily creates the single shared instance; the outer null check skips locking once the
     * instance exists, and the inner check, made under the class lock, keeps a thread that waited
     * on the lock from creating a second instance.
     */
    public static SportDataHelper getInstance() {
        if (instance == null) {
            synchronized (SportDataHelper.class) {
                if (instance == null) {
                    instance = new SportDataHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live list itself, not a copy, and returns null before the first sample.
     */
    public ArrayList<Float> getSpeeds() {
        return speedList;
    }

    /**
     * @param heartRate 心率值
     */
    private float getHeartRateScore(Context context, int heartRate) {
        UserProfile userProfile = HealthInfoManager.getInstance().getHearInfor();
        // A stored maximum heart rate of 0 means none was set, so one is estimated from age as 192
        // - 0.007 * age²; age 30 gives 192 - 6.3 = 185.7, truncated to 185. If the birth date
        // cannot be parsed, the exception is printed and the value stays 0.
        int maxHeartRate = SpUtils.getInt(context, "max_heart_rate");
        if (maxHeartRate == 0) {
            String birth = userProfile.getBirth();
            try {
                int age = DateUtils.getAge(DateUtils.parse(birth));
                maxHeartRate = (int) (192 - 0.007f * Math.pow(age, 2));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // A stored resting rate of 0 likewise falls back to a default chosen by sex: 65 when the
        // profile sex is 2 and 60 otherwise.
        int staticHeartRate = SpUtils.getInt(context, "static_heart_rate");
        if (staticHeartRate == 0) {
            if (userProfile.getSex() == 2) {
                staticHeartRate = 65;//默认静息心率
            } else {
                staticHeartRate = 60;//默认静息心率
            }
        }

        // Returns the position of heartRate between resting and maximum; with resting 60 and
        // maximum 185, a rate of 140 gives 80 / 125 = 0.64, and a rate at or below resting gives 0
        // or less.
        return (float) (heartRate - staticHeartRate) / (float) (maxHeartRate - staticHeartRate);
    }

    /**
     * Picks the male threshold row by age bracket; the bounds are exclusive, so age 29 falls in
     * the second row and age 69 or older uses the last row.
     */
    private String getMaleVo2Level(Context context, int age, float score) {
        if (age < 29) {
            return getVo2LevelText(context, score, new float[]{24.9f, 33.9f, 43.9f, 52.9f});
        } else if (age < 39) {
            return getVo2LevelText(context, score, new float[]{22.9f, 30.9f, 41.9f, 49.9f});
        } else if (age < 49) {
            return getVo2LevelText(context, score, new float[]{19.9f, 26.9f, 38.9f, 44.9f});
        } else if (age < 59) {
            return getVo2LevelText(context, score, new float[]{17.9f, 24.9f, 37.9f, 42.9f});
        } else if (age < 69) {
            return getVo2LevelText(context, score, new float[]{15.9f, 22.9f, 35.9f, 40.9f});
        } else {
            return getVo2LevelText(context, score, new float[]{12.9f, 20.9f, 32.9f, 37.9f});
        }
    }

    /**
     * Female counterpart of getMaleVo2Level, with the same age brackets and lower thresholds.
     */
    private String getFemaleVo2Level(Context context, int age, float score) {
        if (age < 29) {
            return getVo2LevelText(context, score, new float[]{23.9f, 30.9f, 38.9f, 48.9f});
        } else if (age < 39) {
            return getVo2LevelText(context, score, new float[]{19.9f, 27.9f, 36.9f, 44.9f});
        } else if (age < 49) {
            return getVo2LevelText(context, score, new float[]{16.9f, 24.9f, 34.9f, 41.9f});
        } else if (age < 59) {
            return getVo2LevelText(context, score, new float[]{14.9f, 21.9f, 33.9f, 39.9f});
        } else if (age < 69) {
            return getVo2LevelText(context, score, new float[]{12.9f, 20.9f, 32.9f, 36.9f});
        } else {
            return getVo2LevelText(context, score, new float[]{11.9f, 19.9f, 30.9f, 34.9f});
        }
    }

    /**
     * The four thresholds must be ascending; they split the score into five labels, and each bound
     * is exclusive, so a score of exactly 33.9 against the first male row is average, not fair.
     */
    private String getVo2LevelText(Context context, float score, float[] values) {
        if (score < values[0]) {
            return context.getString(R.string.heart_vo2_poor);
        } else if (score < values[1]) {
            return context.getString(R.string.heart_vo2_fair);
        } else if (score < values[2]) {
            return context.getString(R.string.heart_vo2_average);
        } else if (score < values[3]) {
            return context.getString(R.string.heart_vo2_good);
        } else {
            return context.getString(R.string.heart_vo2_excellent);
        }
    }

    /**
     * Maps the fraction from getHeartRateScore to one of five zone labels, with bounds at 0.6,
     * 0.7, 0.8 and 0.9; 0.64 lands in the second band, share_fat_burning.
     */
    private String getZoneText(Context context, float result) {
        if (result < 0.6f) {
            return context.getString(R.string.share_hotbody);
        } else if (result < 0.7f) {
            return context.getString(R.string.share_fat_burning);
        } else if (result < 0.8f) {
            return context.getString(R.string.share_having_oxygen);
        } else if (result < 0.9f) {
            return context.getString(R.string.share_no_oxygen);
        } else {
            return context.getString(R.string.share_severe);
        }
    }

    /**
     * The calories column must be present and hold an Integer; the value is scaled as value / 1000
     * * 6, so 2500 becomes 15.0.
     */
    private double getCalorieValue(ArrayList<String> type, ArrayList data) {
        int calorie = (int) data.get(type.indexOf(MusicDatabase.calsColumn));
        return calorie / 1000f * 6;
    }

    /**
     * Divides the last list entry by the number of entries, so [1000, 2000, 3000] gives 3000 /
     * 1000 / 3 = 1.0; a null or empty list gives 0.
     */
    private double getLastCals(CaratProDataBean caratProDataBean) {
        ArrayList<Integer> cals = caratProDataBean.getCals();
        if (cals != null && cals.size() != 0) {
            int lastCal = cals.get(cals.size() - 1);
            return lastCal / 1000f / cals.size();
        }
        return 0;
    }

    /**
     * Sum of the entries divided by 1000 and by their count, e.g. [1000, 3000] gives 4000 / 1000 /
     * 2 = 2.0; a null or empty list gives 0.
     */
    private double getAvgCalr(CaratProDataBean caratProDataBean) {
        ArrayList<Integer> calr = caratProDataBean.getCalr();
        if (calr != null && calr.size() != 0) {
            int calrCals = 0;
            for (int i = 0; i < calr.size(); i++) {
                calrCals += calr.get(i);
            }
            return calrCals / 1000f / calr.size();
        }
        return 0;
    }

    private String getHeartZoneName(Context context, int values) {
        float result = getHeartRateScore(context, values);
        return getZoneText(context, result);
    }

    /**
     * Like getCalorieValue, this requires the heart rate column to be present.
     */
    private double getHeartScore(Context context, ArrayList<String> type, ArrayList data) {
        int heartRate = (int) data.get(type.indexOf(MusicDatabase.heartRateColumn));
        return getHeartRateScore(context, heartRate);
    }

    /**
     * Returns 3600 / speed truncated to an int, e.g. 9 gives 400; a zero speed returns 0 rather
     * than dividing by zero.
     */
    public int getPace(double speed) {
        return speed != 0 ? (int) (1 / speed * 3600) : 0;
    }

    /**
     * Uses only the newest speed sample; a non-null list must hold at least one sample, or
     * get(size - 1) fails.
     */
    private double getLastPace(Context context, ArrayList<String> type, ArrayList data) {
        if (speedList != null) {
            int pace = getPace(getSpeed(speedList.get(speedList.size() - 1)));
            return pace;
        }
        return 0;
    }

    /**
     * Averages per-sample paces rather than taking the pace of the average speed. Zero-speed
     * samples add 0 but still count in the divisor, and both the sum and the result are whole
     * numbers: stored samples [5625, 0] become speeds 9 and 0, paces 400 and 0, and 400 / 2 = 200.
     */
    private double getAvgPace(CaratProDataBean caratProDataBean) {
        ArrayList<Integer> sps = caratProDataBean.getSps();
        if (sps != null && sps.size() != 0) {
            int sum = 0;
            double pace;
            for (int i = 0; i < sps.size(); i++) {
                pace = getSpeed(sps.get(i));
                if (pace != 0) {
                    pace = getPace(pace);
                } else {
                    pace = 0;
                }
                sum += pace;
            }
            return sum / sps.size();
        }
        return 0;
    }

    /**
     * Integer mean of the step rates, so the remainder is dropped: [170, 171] gives 170. A null or
     * empty list gives 0.
     */
    private int getAvgStepRate(CaratProDataBean caratProDataBean) {
        ArrayList<Integer> steps = caratProDataBean.getStepRates();
        if (steps != null && steps.size() != 0) {
            int avgStepRate = 0;
            for (int i = 0; i < steps.size(); i++) {
                avgStepRate += steps.get(i);
            }
            return avgStepRate / steps.size();
        }
        return 0;
    }

    /**
     * Mean of getSpeed over all samples, zeros included; [5625, 0] gives (9 + 0) / 2 = 4.5.
     */
    private double getAvgSpeed(CaratProDataBean caratProDataBean) {
        ArrayList<Integer> sps = caratProDataBean.getSps();
        if (sps != null && sps.size() != 0) {
            double avgSpeedSum = 0;
            for (int i = 0; i < sps.size(); i++) {
                avgSpeedSum += getSpeed(sps.get(i));
            }
            return avgSpeedSum / sps.size();
        }
        return 0;
    }

    /**
     * Callers pass a value from getSpeed; it goes through getPace and is split into minutes and
     * seconds, so 9 gives 400 seconds, shown as 6'40''. A zero input yields "-'--''", and seconds
     * are not padded, so 365 seconds show as 6'5''.
     */
    private String formatPace(Context context, float pace) {
        String text = pace != 0 ? getPace(pace) + "" : "--";
        if (text != "--") {
            int pace2 = Integer.valueOf(text);
            int pace3 = (pace2 / 60) % 60;
            int pace4 = pace2 % 60;
            if (pace3 > 60) {
                return "-'--''";
            } else {
                return pace3 + "'" + pace4 + "''";
            }

        } else {
            return "-'--''";
        }
    }

    /**
     * Reverses the scaling applied in setSpeeds: a stored 5625 gives 5625 / 1000 * 1.6 = 9.0,
     * which is the location speed after it was multiplied by 3.6.
     */
    public float getSpeed(float pace) {
        return pace / 1000f * 1.6f;
    }

    /**
     * Sport time, or 0 when the column is absent; the stored value must be a Long for the cast to
     * succeed.
     */
    private long readLongValue(ArrayList<String> type, ArrayList data) {
        int timeIndex = type.indexOf(MusicDatabase.sportTimeColumn);
        return timeIndex != -1 ? (long) data.get(timeIndex) : 0; // 当前锻炼时间
    }

    /**
     * Current heart rate, or 0 when the column is absent; the stored value must be an Integer.
     */
    private int readIntOrZero(ArrayList<String> type, ArrayList datas) {
        int heartIndex = type.indexOf(MusicDatabase.heartRateColumn);
        return heartIndex != -1 ? (int) datas.get(heartIndex) : 0;
    }

    /**
     * Average heart rate, read with no absence check, so the column must be present and hold an
     * Integer.
     */
    private int readIntValue(ArrayList<String> type, ArrayList datas) {
        int averageHeartIndex = type.indexOf(MusicDatabase.avgHeartRateColumn);
        return (int) datas.get(averageHeartIndex);
    }

    private int avgHeartRate(CaratProDataBean caratProDataBean) {
        return caratProDataBean.getAvgHeartRate();
    }

    /**
     * Step rate, read with no absence check, so the column must be present and hold an Integer.
     */
    private int readCountValue(ArrayList<String> type, ArrayList datas) {
        int stepRateIndex = type.indexOf(MusicDatabase.stepRateColumn);
        return (int) datas.get(stepRateIndex);
    }

    /**
     * VO2, read with no absence check; the stored value must be a Float and is returned widened to
     * double.
     */
    private double readFloatValue(ArrayList<String> type, ArrayList datas) {
        int oxygenIndex = type.indexOf(MusicDatabase.vo2Column);
        return (float) datas.get(oxygenIndex);
    }

    /**
     * Decides whether the current row starts a new step and records that step. A pending
     * playOnTime request wins once and is then cleared. With a time goal at index 1 (300), times
     * 590 and 610 fall in steps 1 and 2, so the row at 610 returns true and stores step 2; a time
     * of 0 never announces.
     */
    private boolean shouldBroadcast(Context context, ArrayList<String> type, ArrayList datas) {
        if (playOnTime) {
            playOnTime = false;
            return true;
        }
        if (sportGoalType == 1) {// 时间
            long time = readLongValue(type, datas);
            long currentSegment;
            if (time != 0) {
                currentSegment = time / indoorData[goalIndex];
            } else {
                return false;
            }
            if (timeSegment == currentSegment) {
                return false;
            } else {
                timeSegment = currentSegment;
                lastDuration = time;
                return true;
            }
        } else {// 距离
            // Distance goals have no zero guard: at distance 0 the step is 0, which matches the 0
            // that cleanData leaves, so no announcement fires.
            int distance = getDistance(context);
            int currentSegment = distance / outdoorData[goalIndex];
            if (distanceSegment == currentSegment) {
                return false;
            } else {
                distanceSegment = currentSegment;
                lastDistance = distance;
                return true;
            }
        }

    }


    /**
     * Chooses the distance source from stored settings. Walking or running with "sportheartdoor"
     * false, and cycling regardless of that flag, take MapLocationManager's total; any other mode
     * uses heartTotalDistance, which is refreshed only when a top-string method handles a distance
     * item. A missing mode counts as walking.
     */
    public int getDistance(Context context) {

        boolean hearDoor = SpUtils.getBoolean(context, "sportheartdoor");
        String currentMode = SpUtils.getString(context, "sportmode");
        if (currentMode == null) {
            currentMode = "sportheartwalk";
        }

        if (("sportheartwalk".equals(currentMode) && !hearDoor)
                || ("sportheartrun".equals(currentMode) && !hearDoor)
                || ("sportheartbicycle".equals(currentMode))) {
            return MapLocationManager.getInstance().getTotalDistance();
        }

        return heartTotalDistance;
    }

    /**
     * 获取卡路里
     */
    public float getCalr() {
        // Scales the stored calories column value down by 1000.
        return this.calories / 1000;
    }


    /**
     * Builds the eleven values passed to voiceBroadcast for a live row; the slot order is fixed
     * and must match buildBeanVoiceData. Speed comes from the newest sample, or 0 when there is
     * none, and the heart rate, average heart rate, step rate, calories and VO2 columns must all
     * be present.
     */
    private double[] buildVoiceData(Context context, ArrayList<String> type, ArrayList datas) {
        double speed = getSpeeds() == null || getSpeeds().isEmpty() ? 0
                : getSpeed(getSpeeds().get(getSpeeds().size() - 1));

        return new double[]{
                //duration
                readLongValue(type, datas),
                readIntOrZero(type, datas),
                readIntValue(type, datas),
                //score
                getHeartScore(context, type, datas),
                //distance
                getDistance(context),
                //instantPace
                getLastPace(context, type, datas),
                //cadence
                readCountValue(type, datas),
                speed,
                getCalr(),
                getCalorieValue(type, datas),
                //oxygen
                readFloatValue(type, datas)
        };

    }


    /**
     * Summary counterpart of buildVoiceData for a whole workout bean; slots 1, 3 and 10 (instant
     * heart rate, score and oxygen) have no summary value and carry -1, while the pace, cadence,
     * speed and calorie slots are derived from the bean's lists.
     */
    private double[] buildBeanVoiceData(Context context, CaratProDataBean sportData) {

        return new double[]{
                //duration
                getDurationSeconds(sportData),
                -1,
                avgHeartRate(sportData),
                -1,
                //distance
                sportData.getTotalDistance(),
                getAvgPace(sportData),
                //cadence
                getAvgStepRate(sportData),
                getAvgSpeed(sportData),
                getAvgCalr(sportData),
                getLastCals(sportData),
                -1
        };

    }

    /**
     * Applies Integer.valueOf to the bean's duration and divides by 1000, so 90500 becomes 90.5.
     */
    private double getDurationSeconds(CaratProDataBean sportData) {

        return Integer.valueOf(sportData.getDuration()) / 1000f;
    }

    /**
     * 清空运动数据
     */
    public void cleanData() {
        // Resets the speed samples, distance, calories, announcement steps and one-way counters.
        // The heart-wear flag, the startOneWay and comeOneWay flags, comeBroadcast, uploadLevel,
        // HEART_DATA and both listeners keep their values.
        if (speedList != null) {
            speedList.clear();
        }
        speedList = null;
        heartTotalDistance = 0;
        calories = 0;
        voiceConfig = "";
        sportGoalType = 0;
        goalIndex = 0;
        distanceSegment = 0;
        lastDistance = 0;
        lastDuration = 0;
        timeSegment = 0;
        oneWayRunning = false;
        phonePlayHint = false;
        timeCount = 0;
        disconnectCount = 0;
        playOnTime = false;
    }

    public int[] getHEART_DATA() {
        if (HEART_DATA == null) {
            return new int[]{255};
        }
        return HEART_DATA;
    }

    public void setHEART_DATA(int[] HEART_DATA) {
        this.HEART_DATA = HEART_DATA;
    }

    /**
     * 获取室外跑步底部的图标和数据
     */
    public SparseArray<ClickableItem> getOutDoorData(final Context context, final int[] e) {
        // Builds one item per outdoor label. Item j is selected when j appears anywhere in e, so
        // duplicate ids in e change nothing and ids outside the label range are ignored; the key,
        // icon and label all use the same j.
        String[] leftStrs = context.getResources().getStringArray(R.array.sport_display_step_mode);
        SparseArray<ClickableItem> dataSparseArray = new SparseArray<>();
        for (int j = 0; j < leftStrs.length; j++) {
            boolean has = false;
            for (int i = 0; i < e.length; i++) {
                int first = e[i];
                if (j == first) {
                    has = true;
                }
            }

            dataSparseArray.put(j, new ClickableItem(outdoorIcons[j], leftStrs[j], has));
        }
        return dataSparseArray;
    }

    /**
     * 获取室内跑步底部的图标和数据
     */
    public SparseArray<ClickableItem> getInDoorData(final Context context, final int[] e) {

        // Same steps as getOutDoorData, using the indoor labels and indoorIcons.
        String[] leftStrs = context.getResources().getStringArray(R.array.sport_display_indoor_mode);
        SparseArray<ClickableItem> dataSparseArray = new SparseArray<>();
        for (int j = 0; j < leftStrs.length; j++) {
            boolean has = false;
            for (int i = 0; i < e.length; i++) {
                int first = e[i];
                if (j == first) {
                    has = true;
                }
            }

            dataSparseArray.put(j, new ClickableItem(indoorIcons[j], leftStrs[j], has));
        }
        return dataSparseArray;
    }

    public SparseArray<ClickableItem> getBicycleData(final Context context, final int[] e) {

        // Same steps as getOutDoorData, using the bicycle labels and bicycleIcons.
        String[] leftStrs = context.getResources().getStringArray(R.array.sport_display_bicycle_mode);
        SparseArray<ClickableItem> dataSparseArray = new SparseArray<>();
        for (int j = 0; j < leftStrs.length; j++) {
            boolean has = false;
            for (int i = 0; i < e.length; i++) {
                int first = e[i];
                if (j == first) {
                    has = true;
                }
            }
            dataSparseArray.put(j, new ClickableItem(bicycleIcons[j], leftStrs[j], has));
        }
        return dataSparseArray;
    }

    public SparseArray<ClickableItem> getHickeyData(final Context context, final int[] e) {
        // Same steps as getOutDoorData, using the hickey labels and hickeyIcons.
        String[] leftStrs = context.getResources().getStringArray(R.array.sport_display_hickey_mode);
        SparseArray<ClickableItem> dataSparseArray = new SparseArray<>();
        for (int j = 0; j < leftStrs.length; j++) {
            boolean has = false;
            for (int i = 0; i < e.length; i++) {
                int first = e[i];
                if (j == first) {
                    has = true;
                }
            }
            dataSparseArray.put(j, new ClickableItem(hickeyIcons[j], leftStrs[j], has));
        }
        return dataSparseArray;
    }

    /**
     * 获取室外跑步的顶部三个数据
     */
    public String[] getHeartSportTopString(final Context context, final int[] e,
                                           ArrayList<String> type,
                                           ArrayList datas) {
        // Fills three display slots: slot i gets the text for item id e[i], so e must have exactly
        // three entries. The method returns null when e is shorter, when the two lists differ in
        // length, or before any speed sample has arrived; an id without a case leaves its slot
        // null.
        String[] sportTopString = new String[3];

        if (e.length < 3) {
            //数量不对，直接返回
            return null;
        }
        if (type.size() != datas.size()) {
            return null;
        }
        if (speedList == null) {
            return null;
        }
        // 信号标识
        int singalFlag = 0;
        // The signal flag column is optional; when it is missing the flag stays 0, which is then
        // compared with sportModeFlag.
        int singalFlagIndex = type.indexOf(MusicDatabase.signalFlagColumn);
        if (singalFlagIndex != -1) {
            singalFlag = (int) datas.get(singalFlagIndex);
        }

        // "#.##" keeps up to two decimals and drops trailing zeros, so a distance of 2150 shows as
        // "2.15" and a speed of 9.0 as "9".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        for (int i = 0; i < e.length; i++) {
            int first = e[i];
            switch (first) {
                case 0:
                    //heart
                    int heartIndex = type.indexOf(MusicDatabase.heartRateColumn);
                    // Shows the raw heart value unless the row's signal flag equals sportModeFlag;
                    // the heart rate column is read only in that case.
                    sportTopString[i] = singalFlag != sportModeFlag ? (String.valueOf(datas.get(heartIndex))) :
                            "--";
                    break;
                case 1:
                    //distance
                    setHeartTotalDistance(datas, type.indexOf(MusicDatabase.distanceColumn));
                    // Copies the row's distance into heartTotalDistance first, so getDistance and
                    // later announcements see it in modes without location distance; the result is
                    // divided by 1000, e.g. 2150 shows as "2.15".
                    sportTopString[i] = decimalFormat.format(getDistance(context) / 1000f);
                    break;
                case 2:
                    // This method supplies no text for id 2 and leaves an empty string.
                    sportTopString[i] = "";

                    break;
                case 3:
                    //heartZonName
                    int heartRate = (int) datas.get(type.indexOf(MusicDatabase.heartRateColumn));
                    // Runs the heart rate through getHeartRateScore and getZoneText; 140 with
                    // resting 60 and maximum 185 becomes the fat-burning label.
                    sportTopString[i] = singalFlag != sportModeFlag ? (getHeartZoneName(context, heartRate)) :
                            "--";
                    break;
                case 4:
                    //O2
                    sportTopString[i] = String.valueOf(datas.get(type.indexOf(MusicDatabase.vo2Column)));
                    break;
                // Id 5 formats the newest speed sample as a pace, which needs speedList to hold at
                // least one sample.
                case 5:
                    //instantPace
                    sportTopString[i] = formatPace(context, getSpeed(speedList.get(speedList.size() - 1)));
                    break;
                // Averages the raw stored samples before scaling, so [5625, 4500] gives 5062.5, a
                // speed of 8.1, 444 seconds and "7'24''".
                case 6:
                    //avgPace
                    if (speedList != null && speedList.size() != 0) {

                        float sum = 0;
                        for (int j = 0; j < speedList.size(); j++) {
                            sum += speedList.get(j);
                        }
                        sportTopString[i] = formatPace(context, getSpeed((sum / speedList.size())));
                    } else {
                        sportTopString[i] = "-'--'";
                    }
                    break;
                // The newest sample converted by getSpeed, e.g. 5625 shows as "9".
                case 7:
                    //instantSpeed
                    sportTopString[i] = decimalFormat.format(getSpeed(speedList.get(speedList.size() - 1)));
                    break;
                // Mean of the raw samples, then scaled by getSpeed; an empty list shows "0".
                case 8:
                    //avgSpeed
                    if (speedList != null && speedList.size() != 0) {

                        float sum = 0;
                        for (int j = 0; j < speedList.size(); j++) {
                            sum += speedList.get(j);
                        }
                        sportTopString[i] = decimalFormat.format(getSpeed((sum / speedList.size())));
                    } else {
                        sportTopString[i] = "0";
                    }

                    break;
                case 9:
                    //cadence
                    sportTopString[i] = String.valueOf(datas.get(type.indexOf(MusicDatabase.stepRateColumn)));
                    break;
                // Copies the calories column into the calories field before formatting it
                // unscaled, so getCalr and the voice data see the new value only while this id is
                // on display.
                case 10:
                    //kcal
                    setHeartCalrs(datas, type.indexOf(MusicDatabase.calsColumn));
                    sportTopString[i] = decimalFormat.format(calories);
                    break;
            }

        }

        return sportTopString;
    }

    /**
     * 获取室内跑步的顶部三个数据
     */
    public String[] getHeartSportIndoorTopString(final Context context, final int[] e,
                                                 ArrayList<String> type,
                                                 ArrayList datas) {
        String[] sportTopString = new String[3];

        if (e.length < 3) {
            //数量不对，直接返回
            return null;
        }
        if (type.size() != datas.size()) {
            return null;
        }
        if (speedList == null) {
            return null;
        }

        // 信号标识
        int singalFlag = 0;
        int singalFlagIndex = type.indexOf(MusicDatabase.signalFlagColumn);
        if (singalFlagIndex != -1) {
            singalFlag = (int) datas.get(singalFlagIndex);
        }

        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        for (int i = 0; i < e.length; i++) {
            int first = e[i];
            // Indoor ids match the outdoor ones up to 4; after that, 5 is instant pace, 6 instant
            // speed, 7 cadence and 8 calories, with no averages.
            switch (first) {
                case 0:
                    //heart
                    int heartIndex = type.indexOf(MusicDatabase.heartRateColumn);
                    sportTopString[i] = singalFlag != sportModeFlag ? (String.valueOf(datas.get(heartIndex))) :
                            "--";
                    break;
                case 1:
                    //distance
                    setHeartTotalDistance(datas, type.indexOf(MusicDatabase.distanceColumn));
                    sportTopString[i] = decimalFormat.format(getDistance(context) / 1000f);
                    break;
                case 2:
                    sportTopString[i] = "";
                    break;
                case 3:
                    //heartZonName
                    int heartRate = (int) datas.get(type.indexOf(MusicDatabase.heartRateColumn));
                    sportTopString[i] = singalFlag != sportModeFlag ? (getHeartZoneName(context, heartRate)) :
                            "--";
                    break;
                case 4:
                    //O2
                    sportTopString[i] = String.valueOf(datas.get(type.indexOf(MusicDatabase.vo2Column)));
                    break;
                case 5:
                    //instantPace
                    sportTopString[i] = formatPace(context, getSpeed(speedList.get(speedList.size() - 1)));

                    break;
                case 6:
                    //instantSpeed
                    sportTopString[i] = decimalFormat.format(getSpeed(speedList.get(speedList.size() - 1)));

                    break;
                case 7:
                    //cadence
                    sportTopString[i] = String.valueOf(datas.get(type.indexOf(MusicDatabase.stepRateColumn)));
                    break;
                case 8:
                    //kcal
                    setHeartCalrs(datas, type.indexOf(MusicDatabase.calsColumn));

                    sportTopString[i] = decimalFormat.format(calories);
                    break;
            }

        }

        return sportTopString;
    }

    /**
     * 获取顶部三个数据
     */
    public String[] getHeartSportHickData(final Context context, final int[] e,
                                          ArrayList<String> type,
                                          ArrayList datas) {
        String[] sportTopString = new String[3];

        if (e.length < 3) {
            //数量不对，直接返回
            return null;
        }
        if (type.size() != datas.size()) {
            return null;
        }
        if (speedList == null) {
            return null;
        }

        // 信号标识
        int singalFlag = 0;
        int singalFlagIndex = type.indexOf(MusicDatabase.signalFlagColumn);
        if (singalFlagIndex != -1) {
            singalFlag = (int) datas.get(singalFlagIndex);
        }

        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        for (int i = 0; i < e.length; i++) {
            int first = e[i];
            // This variant covers heart rate, zone, VO2 and calories as ids 0, 2, 3 and 4; id 1
            // yields an empty string, and no distance is refreshed here.
            switch (first) {
                case 0:
                    //heart
                    int heartIndex = type.indexOf(MusicDatabase.heartRateColumn);
                    sportTopString[i] = singalFlag != sportModeFlag ? (String.valueOf(datas.get(heartIndex))) :
                            "--";
                    break;
                case 1:
                    sportTopString[i] = "";
                    break;
                case 2:

                    //heartZonName
                    int heartRate = (int) datas.get(type.indexOf(MusicDatabase.heartRateColumn));
                    sportTopString[i] = singalFlag != sportModeFlag ? (getHeartZoneName(context, heartRate)) :
                            "--";
                    break;

                case 3:
                    //O2
                    sportTopString[i] = String.valueOf(datas.get(type.indexOf(MusicDatabase.vo2Column)));
                    break;
                case 4:
                    //kcal
                    setHeartCalrs(datas, type.indexOf(MusicDatabase.calsColumn));

                    sportTopString[i] = decimalFormat.format(calories);
                    break;
            }

        }

        return sportTopString;
    }


    /**
     * 获取骑行的顶部三个数据
     */
    public String[] getHeartSportBicycleData(final Context contexts, final int[] e,
                                             ArrayList<String> type,
                                             ArrayList datas) {
        String[] sportTopString = new String[3];

        if (e.length < 3) {
            //数量不对，直接返回
            return null;
        }
        if (type.size() != datas.size()) {
            return null;
        }

        // Unlike the other variants, this one also returns null for an empty row.
        if (type.size() == 0) {
            return null;
        }

        if (speedList == null) {
            return null;
        }

        // 信号标识
        int singalFlag = 0;
        int singalFlagIndex = type.indexOf(MusicDatabase.signalFlagColumn);
        if (singalFlagIndex != -1) {
            singalFlag = (int) datas.get(singalFlagIndex);
        }

        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        for (int i = 0; i < e.length; i++) {
            int first = e[i];
            // Bicycle ids match the outdoor ones up to 8, then 9 is calories; there is no cadence
            // id.
            switch (first) {
                case 0:
                    //heart
                    int heartIndex = type.indexOf(MusicDatabase.heartRateColumn);
                    sportTopString[i] = singalFlag != sportModeFlag ? (String.valueOf(datas.get(heartIndex))) :
                            "--";
                    break;
                case 1:
                    //distance
                    setHeartTotalDistance(datas, type.indexOf(MusicDatabase.distanceColumn));
                    sportTopString[i] = decimalFormat.format(getDistance(contexts) / 1000f);
                    break;

                case 2:
                    sportTopString[i] = "";
                    break;

                case 3:
                    //heartZonName
                    int heartRate = (int) datas.get(type.indexOf(MusicDatabase.heartRateColumn));
                    sportTopString[i] = singalFlag != sportModeFlag ? (getHeartZoneName(contexts, heartRate)) :
                            "--";
                    break;

                case 4:
                    //O2
                    sportTopString[i] = String.valueOf(datas.get(type.indexOf(MusicDatabase.vo2Column)));
                    break;
                case 5:
                    //instantPace
                    sportTopString[i] = formatPace(contexts, getSpeed(speedList.get(speedList.size() - 1)));

                    break;
                case 6:
                    //avgPace
                    if (speedList != null && speedList.size() != 0) {

                        float sum = 0;
                        for (int j = 0; j < speedList.size(); j++) {
                            sum += speedList.get(j);
                        }
                        sportTopString[i] = formatPace(contexts, getSpeed((sum / speedList.size())));
                    } else {
                        sportTopString[i] = "-'--'";
                    }
                    break;
                case 7:
                    //instantSpeed
                    sportTopString[i] = decimalFormat.format(getSpeed(speedList.get(speedList.size() - 1)));
                    break;
                case 8:
                    //avgSpeed
                    if (speedList != null && speedList.size() != 0) {

                        float sum = 0;
                        for (int j = 0; j < speedList.size(); j++) {
                            sum += speedList.get(j);
                        }
                        sportTopString[i] = decimalFormat.format(getSpeed(sum / speedList.size()));
                    } else {
                        sportTopString[i] = "0";
                    }

                    break;

                case 9:
                    //kcal
                    setHeartCalrs(datas, type.indexOf(MusicDatabase.calsColumn));

                    sportTopString[i] = decimalFormat.format(calories);
                    break;
            }

        }

        return sportTopString;
    }

    /**
     * Stores the distance column as an int; the index must be valid and the value an Integer.
     */
    public void setHeartTotalDistance(ArrayList datas, int indexDistance) {
        this.heartTotalDistance = (int) datas.get(indexDistance);
    }

    /**
     * Stores the calories column; the index must be valid and the value an Integer, which is
     * widened into the float field.
     */
    public void setHeartCalrs(ArrayList datas, int indexKcals) {
        this.calories = (int) datas.get(indexKcals);
    }

    public int getHeartTotalDistance() {
        return heartTotalDistance;
    }

    public ArrayList<HeartDataListener> getCaratProHeartListeners() {
        return caratProHeartListeners;
    }

    /**
     * Creates the list on first use and adds the listener only when no element already equals it,
     * so registering twice keeps one entry.
     */
    public void regeistCaratProHeartListener(HeartDataListener deviceCaratProHeartListener) {
        if (caratProHeartListeners == null) {
            caratProHeartListeners = new ArrayList<>();
        }
        boolean has = false;
        for (int i = 0; i < caratProHeartListeners.size(); i++) {
            HeartDataListener ramDeviceHeartListener = caratProHeartListeners.get(i);
            if (ramDeviceHeartListener.equals(deviceCaratProHeartListener)) {
                has = true;
            }
        }
        if (!has) {
            caratProHeartListeners.add(deviceCaratProHeartListener);
        }

    }

    /**
     * Removes one matching listener and drops the list to null once it is empty; a later
     * registration creates a new list.
     */
    public void unRegeistCaratProHeartListener(HeartDataListener deviceCaratProHeartListener) {
        if (caratProHeartListeners == null) {
            return;
        }
        caratProHeartListeners.remove(deviceCaratProHeartListener);
        if (caratProHeartListeners.size() == 0) {
            caratProHeartListeners = null;
        }
    }

    /**
     * When walking or running with "sportheartdoor" false, or when cycling, the argument is
     * ignored and the location speed is stored as speed * 3.6 / 1.6 * 1000, e.g. 2.5 becomes 5625,
     * which getSpeed turns back into 9.0. Other modes store the given value unchanged, and
     * getSpeed treats it the same way.
     */
    public void setSpeeds(Context context, float speed) {
        if (speedList == null) {
            speedList = new ArrayList<Float>();
        }

        boolean hearDoor = SpUtils.getBoolean(context, "sportheartdoor");
        String currentMode = SpUtils.getString(context, "sportmode");
        if (currentMode == null) {
            currentMode = "sportheartwalk";
        }

        if (("sportheartwalk".equals(currentMode) && !hearDoor)) {
            float speedOut = MapLocationManager.getInstance().getSpeed();
            float instantSpeedOut = speedOut * 3.6f / 1.6f * 1000f;
            speedList.add(instantSpeedOut);
        } else if (("sportheartrun".equals(currentMode) && !hearDoor)) {
            float speedOut = MapLocationManager.getInstance().getSpeed();
            float instantSpeedOut = speedOut * 3.6f / 1.6f * 1000f;
            speedList.add(instantSpeedOut);
        } else if (("sportheartbicycle".equals(currentMode))) {
            float speedOut = MapLocationManager.getInstance().getSpeed();
            float instantSpeedOut = speedOut * 3.6f / 1.6f * 1000f;
            speedList.add(instantSpeedOut);
        } else {
            speedList.add(speed);
        }

    }

    /**
     * Callback type held in refreshListener; this class only stores and returns it.
     */
    public interface CaratProDataListener {
        void onData(CaratProDataBean sportData);

        void readError();
    }

    /**
     * 返回外部设置监听
     *
     * @return CaratProDataListener
     */
    public CaratProDataListener getOnRefrshSportData() {
        return refreshListener;
    }

    /**
     * 设置处理监听
     *
     * @param onRefrshSportData 刷新监听
     */
    public void setOnRefrshSportData(CaratProDataListener onRefrshSportData) {
        this.refreshListener = onRefrshSportData;
    }

    /**
     * Treats heartTime as seconds, splits it into hours, minutes and seconds, and pads each to two
     * digits, leaving hours out when they are zero: 3725 becomes "01:02:05" and 125 becomes
     * "02:05".
     */
    @NonNull
    public String formatTime(long heartTime) {
        //小时
        int hours = (int) (heartTime / 3600 % 3600);
        //分钟
        int minutes = (int) (heartTime / 60 % 60);
        //秒
        int seconds = (int) (heartTime % 60);

        String time;
        if (hours > 0) {
            if (hours > 9) {
                if (minutes > 9) {
                    if (seconds > 9) {
                        time = hours + ":" + minutes + ":" + seconds;
                    } else {
                        time = hours + ":" + minutes + ":0" + seconds;
                    }
                } else {
                    if (seconds > 9) {
                        time = hours + ":0" + minutes + ":" + seconds;
                    } else {
                        time = hours + ":0" + minutes + ":0" + seconds;
                    }
                }
            } else {
                if (minutes > 9) {
                    if (seconds > 9) {
                        time = "0" + hours + ":" + minutes + ":" + seconds;
                    } else {
                        time = "0" + hours + ":" + minutes + ":0" + seconds;
                    }
                } else {
                    if (seconds > 9) {
                        time = "0" + hours + ":0" + minutes + ":" + seconds;
                    } else {
                        time = "0" + hours + ":0" + minutes + ":0" + seconds;
                    }
                }
            }
        } else {
            if (minutes > 9) {
                if (seconds > 9) {
                    time = minutes + ":" + seconds;
                } else {
                    time = minutes + ":0" + seconds;
                }
            } else {
                if (seconds > 9) {
                    time = "0" + minutes + ":" + seconds;
                } else {
                    time = "0" + minutes + ":0" + seconds;
                }
            }
        }
        return time;
    }

    /**
     * Delegates to the English instance of NumberText to turn the segment number into text.
     */
    public String number2String(int segment) {
        return NumberText.getInstance(NumberText.Lang.English).getText(segment);
    }

    /**
     * Rates a VO2 score against the age and sex tables; the profile sex 2 selects the female
     * table, and the method returns null when the birth date cannot be turned into an age.
     */
    public String getVo2Score(Context context, float score) {
        UserProfile userProfile = HealthInfoManager.getInstance().getHearInfor();
        String birth = userProfile.getBirth();
        try {
            int age = DateUtils.getAge(DateUtils.parse(birth));
            if (userProfile.getSex() == 2) {
                return getFemaleVo2Level(context, age, score);
            }
            return getMaleVo2Level(context, age, score);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isHeartWear() {
        return heartWear;
    }

    /**
     * Setting the flag to true also calls cleanData, so each new wear starts with fresh session
     * counters; setting it to false leaves the data in place.
     */
    public void setIsHeartWear(boolean isHeartWear) {
        this.heartWear = isHeartWear;

        if (isHeartWear) {
            cleanData();
        }
    }

    public boolean isComeOneWay() {
        return comeOneWay;
    }

    public void setComeOneWay(boolean comeOneWay) {
        this.comeOneWay = comeOneWay;
    }

    public boolean isStartOneWay() {
        return startOneWay;
    }

    public void setStartOneWay(boolean oneWayStart) {
        this.startOneWay = oneWayStart;
    }

    /**
     * Sets oneWayRunning, which gates setTimeCount(Context), not the startOneWay flag that
     * setStartOneWay sets.
     */
    public void setOneWayStart(boolean oneWayStart) {
        this.oneWayRunning = oneWayStart;
    }

    public int getDisconnectCount() {
        return disconnectCount;
    }

    /**
     * Resetting through this overload lets the effects at ticks 5 and 30 fire again.
     */
    public void setTimeCount(int timeCount) {
        this.timeCount = timeCount;
    }

    /**
     * Counts one tick while oneWayRunning; the 5th tick adds one to disconnectCount and the 30th
     * raises phonePlayHint. Both checks use equality, so later ticks add nothing further.
     */
    public void setTimeCount(Context context) {
        if (!oneWayRunning) {
            return;
        }
        timeCount++;
        if (timeCount == 5) {
            disconnectCount++;
        }

        if (timeCount == 30) {
            phonePlayHint = true;
        }

    }

    public boolean isPhonePlayHint() {
        return phonePlayHint;
    }

    public void setPhonePlayHint(boolean playHint) {
        this.phonePlayHint = playHint;
    }

    /**
     * Makes the next shouldBroadcast call return true once, whatever the step.
     */
    public void setPlayOnTime(boolean playOnTime) {
        this.playOnTime = playOnTime;
    }

    /**
     * Runs once per row and returns early when the lists differ in length or the device does not
     * report sport mode. A changed "sport_voice" setting, with a missing one read as "000", is
     * only recorded: the current distance and time become the step baseline, so progress made
     * earlier is not announced. Otherwise the setting is parsed and shouldBroadcast decides, and
     * speech happens only when "voide_switch" is false.
     */
    public void setVoideInfo(Context context, ArrayList<String> type, ArrayList datas) {
        if (type.size() != datas.size()) {
            return;
        }
        if (!FiilManager.getInstance().getDeviceInfo().isSport()) {
            return;
        }
        String currentVoiceConfig = SpUtils.getString(context, "sport_voice");
        if(currentVoiceConfig == null) currentVoiceConfig = "000";
        if (!currentVoiceConfig.equals(voiceConfig)) {
            lastDistance = getDistance(context);
            lastDuration = readLongValue(type, datas);
            // This baseline uses the goal type and index from the previous call, because they are
            // parsed only further down.
            if (sportGoalType == 0) {
                distanceSegment = lastDistance / outdoorData[goalIndex];
            } else {
                timeSegment = lastDuration / indoorData[goalIndex];
            }
            voiceConfig = currentVoiceConfig;
            return;
        }

        // The setting is read as three digits: the first picks the goal kind ("0" for distance,
        // anything else for time), the second is the distance index and the third the time index.
        // "012" means a step every 2000 from outdoorData; "102" means a step every 600 from
        // indoorData.
        String goalTypeAndIndex = voiceConfig.substring(0, 1);
        String distanceIndex = voiceConfig.substring(1, 2);
        String timeIndex = voiceConfig.substring(2, 3);

        if ("0".equals(goalTypeAndIndex)) {
            sportGoalType = 0;
            goalIndex = Integer.valueOf(distanceIndex);
        } else {
            sportGoalType = 1;
            goalIndex = Integer.valueOf(timeIndex);
        }

        if (shouldBroadcast(context, type, datas)) {
            if (!SpUtils.getBoolean(context, "voide_switch"))
            {
                XunfeiSpeakHelper.voiceBroadcast(buildVoiceData(context, type, datas));
            }

        }
    }


    public boolean isComeBroadcast() {
        return comeBroadcast;
    }

    public void setComeBroadcast(boolean comeBroadcast) {
        this.comeBroadcast = comeBroadcast;
    }

    /**
     * Sorts the heart rate into four bands split at 30, 50 and 80, and writes a log entry with the
     * rate only when the band differs from the previous call; 25 followed by 45 logs once, for 45.
     * The context must be a BlueToothService, or the cast fails.
     */
    public void setUploadSign(Context context, int hr){
        int currentLevel = 0;
        if(hr < 30){
            currentLevel = 0;
        }else if(hr < 50){
            currentLevel = 1;
        }else if(hr < 80){
            currentLevel = 2;
        }else {
            currentLevel = 3;
        }
        if(uploadLevel != currentLevel ){
            BlueToothService blueToothService = (BlueToothService) context;
            blueToothService.saveLog("50005",String.valueOf(hr));
        }
        uploadLevel =currentLevel;

    }

    /**
     * Announces a workout bean's summary straight away, with no step check and no "voide_switch"
     * check.
     */
    public void setVoideInfo(Context context, CaratProDataBean sportData) {
        XunfeiSpeakHelper.voiceBroadcast(buildBeanVoiceData(context, sportData));
    }
}
