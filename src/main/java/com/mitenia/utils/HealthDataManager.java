/*
 * Keeps per-user step and health state for a connected earphone in a lazily created singleton, and
 * converts that state for storage, upload and device commands. Daily step records are read from
 * MusicDatabase into a cached list that is padded to whole weeks. getLineCount, getUpdateData and
 * the background step of CompareServiceData all reuse or rebuild that list. Server records are
 * reconciled against the local database, and a changed latest day is built into a list that
 * uploadStep can post. Profile values from HealthInfoManager feed the stride, distance, speed, MET
 * and calorie calculations, the tagged packets of getUserInfo and the time arrays, while listener
 * lists and several counters are static and outlive clean().
 */
package com.mitenia.utils;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mitenia.bean.UserProfile;
import com.zaldevio.sdk.manager.FiilManager;

import app.sport.bean.SportDataBean;

import app.database.MusicDatabase;

import app.device.helper.HealthInfoManager;

import app.lorvara.callback.HealthChangeListener;
import app.lorvara.callback.RequestCallback;
import app.lorvara.callback.StepCounterListener;

import com.mitenia.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class HealthDataManager {

    /**
     * getUserInfo's mode == 1 branch matches MODE_ACTIVE; any other value, including MODE_NONE,
     * selects the weight and height packet.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_ACTIVE = MODE_NONE + 1;

    private static HealthDataManager instance;

    /**
     * Static, so registrations persist across clean(). It is set back to null when the last
     * listener is removed, so callers of getSportListener must handle null.
     */
    private static ArrayList<StepCounterListener> sportListeners;

    /**
     * Step value of the newest cached day when getUpdateData last produced an upload list, used to
     * skip unchanged data. It starts at 0 for each new instance.
     */
    private float lastStep = 0;
    /**
     * Cache of daily records filled and front-padded by getSportDate. It is null until the first
     * load and is reloaded only when null or empty.
     */
    private ArrayList<SportDataBean> sportDataList;

    public static String getDeviceAddrServer() {
        return deviceAddrServer;
    }

    public static void setDeviceAddrServer(String deviceAddrServer) {
        HealthDataManager.deviceAddrServer = deviceAddrServer;
    }

    /**
     * Server-side device address, which getSportDate prefers when no mac is passed. It is static,
     * so it is shared by every instance.
     */
    private static String deviceAddrServer = "";
    private static int noIdTotalStep;
    private static int stepRealtime;
    /**
     * Metres from the latest setDis call, read back by getDis and getDisArray.
     */
    private static int distance;

    /**
     * Treats beans as sorted by timestamp and returns local records for the days missing between
     * them. On a background executor it also stores the server beans, and the returned list is
     * built before that storage runs.
     */
    public ArrayList<com.mitenia.bean.SportDataBean> CompareServiceData(final Context context, final Handler callbackHandler, final int uid, final String mac, final List<com.mitenia.bean.SportDataBean> beans) {
        if (beans == null) return null;
        final MusicDatabase md = new MusicDatabase(context);
        //判断list中是否有缺失的日期，并在后台存储服务器数据
        ArrayList<com.mitenia.bean.SportDataBean> rspBeans = new ArrayList<>();
        //缺失的值如果有n条，就从本地按日期取n条，赋值给rspbeans。


        for (int i = 0; i < beans.size() - 1; i++) {
            // Whole-day gap by integer division. For example, records on day D and D+3 give 3, so
            // j runs 0 and 1 and fetches D+1 and D+2; gaps under two days fetch nothing.
            int date = (int) ((beans.get(i + 1).getTimestemp() - beans.get(i).getTimestemp()) / 86400000);
            if (date > 1) { //i i+1之间有n天数据没更新
                for (int j = 0; j < date - 1; j++) {
                    com.mitenia.bean.SportDataBean temp = md.getUploadData(uid, mac, beans.get(i).getTimestemp() + (j + 1) * 86400000L);
                    // A lookup with no row or a zero timestamp is skipped, so the result can be
                    // shorter than the number of missing days.
                    if (temp != null && temp.getTimestemp() != 0) {
                        rspBeans.add(temp);
                    }
                }
            }
        }
        // Only an Activity or Service context yields an executor. Any other context leaves it
        // null, and then neither the storage nor the callback message happens.
        ExecutorService decodeThread = null;
        if (context instanceof Activity)
            decodeThread = AppStateUtils.getInstance().getExecutorServe((Activity) context);
        else if (context instanceof Service)
            decodeThread = AppStateUtils.getInstance().getExecutorServe((Service) context);
        if (decodeThread != null) decodeThread.execute(new Runnable() {
            @Override
            public void run() {     //存储数据
                md.insertSportDatas(beans);
                // The cache is cleared first because getSportDate reloads only when the list is
                // null or empty. If no cache existed yet, it is left unloaded.
                if (sportDataList != null) {
                    sportDataList.clear();
                    sportDataList = getSportDate(context, uid, mac);
                }
                // Message what 20 signals that storage has finished.
                if (callbackHandler != null)
                    callbackHandler.sendEmptyMessage(20);
            }
        });
        return rspBeans;
    }

    public static void setStepRealtime(int step) {
        stepRealtime = step;
    }

    public static int getStepRealtime() {
        return stepRealtime;
    }

    public static int getNoIdTotalStep() {
        return noIdTotalStep;
    }

    public static void setNoIdTotalStep(int noIdTotalStep) {
        HealthDataManager.noIdTotalStep = noIdTotalStep;
    }

    /**
     * Posts the records as JSON under steplist, with oper 1, the stored user id, request code 130
     * and no callback. It returns without posting for a null or empty list, or when no user id is
     * stored while the device reports a Gaia connection.
     */
    public void uploadStep(Context context, String url, ArrayList<com.mitenia.bean.SportDataBean> beens) {
        int uid = SpUtils.getInt(context, "userIDforEAR");
        if (uid == 0 && FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
            return;
        }
        if (beens == null || beens.size() == 0) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("oper", "1");
        hashMap.put("uid", String.valueOf(uid));
        hashMap.put("steplist", JSON.toJSONString(beens));
        NetworkRequest.getInstance().requestByPost(url, hashMap, null, 130);
    }

    private HealthDataManager() {
    }

    public ArrayList<com.mitenia.bean.SportDataBean> getUpdateData(Context context) {
        // The Bluetooth address is hashed with MD5, so records are keyed by the digest rather than
        // by the raw address.
        String mac = Md5Utils.getMD5Str(FiilManager.getInstance().getDeviceInfo().getBlueAddress());
        int uid = SpUtils.getInt(context, "userIDforEAR");

        if (sportDataList == null) {  //sportDataList 不存就创建
            // getSportDate assigns sportDataList itself, so its return value is not needed here.
            getSportDate(context, uid, mac);
        }
        if (sportDataList.size() == 0) {
            return null;
        }
        SportDataBean sportDataBean = sportDataList.get(sportDataList.size() - 1);

        // Only the newest cached day is compared. A one-element list is returned when its step
        // differs from the last one returned, and null otherwise, so repeated calls with no new
        // steps upload nothing.
        if (sportDataBean.getStep() != lastStep) {
            lastStep = sportDataBean.getStep();
            ArrayList<com.mitenia.bean.SportDataBean> sdbs = new ArrayList<>();
            com.mitenia.bean.SportDataBean sdb = new com.mitenia.bean.SportDataBean();
            sdbs.add(sdb);
            sdb.setUid(uid);
            sdb.setMac(mac);
            sdb.setTimestemp(sportDataBean.getTimestemp());
            sdb.setStepdata(sportDataBean.getDataToString());

            return sdbs;
        } else {
            return null;
        }
    }

    // 单例模式
    public static HealthDataManager getInstance() {
        // Double-checked locking: the class lock is taken only while no instance exists.
        if (instance == null) {
            synchronized (HealthDataManager.class) {
                if (instance == null)
                    instance = new HealthDataManager();
            }
        }
        return instance;
    }

    /**
     * Drops the singleton and its cache. The next getInstance builds an object with lastStep 0 and
     * no health listeners, while the static counters and step listeners remain.
     */
    public void clean() {
        instance = null;
        sportDataList = null;
    }

    public ArrayList<StepCounterListener> getSportListener() {
        return sportListeners;
    }

    /**
     * Reads the same stored key that getUserInfo sends as its 0x20 field.
     */
    public int getActivityMode(Context context) {
        return SpUtils.getInt(context,"SPORT_MODEL_MENU");
    }

    /**
     * 获取活动目标，未设置时默认8000步
     *
     * @return
     */
    public int getActivityGoal() {
        int stepgoal = HealthInfoManager.getInstance().getHearInfor().getStepgoal();
        return stepgoal == 0 ? 8000 : stepgoal;

    }


    /**
     * 注册计步监听，已注册的不重复添加
     *
     * @param stepCounterListener
     */
    public void registOneWayListener(StepCounterListener stepCounterListener) {
        if (sportListeners == null) {
            sportListeners = new ArrayList<>();
        }
        // Duplicates are detected with equals, so a listener that is already present is not added
        // twice.
        for (int i = 0; i < sportListeners.size(); i++) {
            if (sportListeners.get(i).equals(stepCounterListener))
                return;
        }
        sportListeners.add(stepCounterListener);
    }

    /**
     * 取消注册计步监听
     *
     * @param stepCounterListener
     */
    public void unRegistOnWayListener(StepCounterListener stepCounterListener) {
        if (sportListeners == null) {
            return;
        }
        sportListeners.remove(stepCounterListener);
        if (sportListeners.size() == 0) {
            sportListeners = null;
        }
    }

    /**
     * 获取距离
     */
    public int getDis() {
        return distance;
    }


    private ArrayList<HealthChangeListener> healthListeners;


    public ArrayList<HealthChangeListener> getmHealthListers() {
        return healthListeners;
    }

    /**
     * 健康数据注册
     *
     * @param healthChangeLister
     */
    public void registHealthChangeLister(HealthChangeListener healthChangeLister) {
        if (healthListeners == null) {
            healthListeners = new ArrayList<HealthChangeListener>();
        }
        // Unlike step listeners, duplicates are not checked here, so registering twice adds two
        // entries and remove drops only the first.
        healthListeners.add(healthChangeLister);
    }

    /**
     * 健康数据注册取消
     *
     * @param healthChangeLister
     */
    public void unRegistHealthChangeLister(HealthChangeListener healthChangeLister) {
        if (healthListeners != null) {
            healthListeners.remove(healthChangeLister);
            // Reset to null when empty, so getmHealthListers can return null.
            if (healthListeners.size() == 0) {
                healthListeners = null;
            }
        }
    }

    /**
     * 获取性别
     */
    public int getSex() {
        UserProfile userProfile = HealthInfoManager.getInstance().getHearInfor();
        // A stored 0 becomes 1, then modulo 2 maps 1 to 1 and 2 to 0.
        int sex = userProfile.getSex() == 0 ? 1 : userProfile.getSex();
        sex = sex % 2;
        return sex;
    }

    /**
     * 获取 年龄（月）
     */
    public int getAge() {
        UserProfile userProfile = HealthInfoManager.getInstance().getHearInfor();
        // 20 is kept only when reading or parsing the birth date throws. Otherwise the years from
        // DateUtils.getAge are multiplied by 12.
        int age = 20;
        String strAge = userProfile.getBirth();
        try {
            age = DateUtils.getAge(DateUtils.parse(strAge));
            age *= 12;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return age;
    }

    /**
     * 获取体重
     */
    public int getWeight() {
        UserProfile userProfile = HealthInfoManager.getInstance().getHearInfor();
        String strWeight = userProfile.getWeight() == null ? "60" : userProfile.getWeight();
        // The weight must be a plain integer string; Integer.valueOf throws NumberFormatException
        // on anything else, such as "60.5". The default 60 becomes 600 after the scaling below.
        int weight = Integer.valueOf(strWeight);
        // 精确到0.1 kg
        weight *= 10;
        return weight;
    }

    /**
     * 获取身高
     */
    public int getHeight() {
        UserProfile userProfile = HealthInfoManager.getInstance().getHearInfor();
        // Defaults to 170 when unset, and the same integer-string rule as weight applies.
        String strHeight = userProfile.getHeight() == null ? "170" : userProfile.getHeight();
        int height = Integer.valueOf(strHeight);
        return height;
    }


    /**
     * METERS_PER_HUNDRED_MILES equals centimetres per mile, which is what getSpeedMph divides by
     * because stride lengths are in centimetres.
     */
    float MALE_STRIDE_FACTOR = 0.415f;
    float FEMALE_STRIDE_FACTOR = 0.413f;
    float METERS_PER_MILE = 1609.344f;
    float METERS_PER_HUNDRED_MILES = 160934.4f;
    float PERCENT_BASE = 100f;
    float METERS_PER_KM = 1000f;
    float SECONDS_PER_HOUR = 3600f;
    int HOURS_PER_DAY = 24;

    public int getStepLength() {
        UserProfile userProfile = HealthInfoManager.getInstance().getHearInfor();
        String strHeigth = userProfile.getHeight() == null ? "0" : userProfile.getHeight();
        // A null or zero height falls back to 170. Sex 2 takes 0.415 and any other value takes
        // 0.413, and the product is truncated to whole centimetres: 170 * 0.413 = 70.21 gives 70.
        int heigth = (Integer.valueOf(strHeigth) == 0) ? 170 : Integer.valueOf(userProfile.getHeight());
        int stepLength = 0;
        if (userProfile.getSex() != 2) {
            stepLength = (int) (heigth * 0.413f);
        } else {
            stepLength = (int) (heigth * 0.415f);
        }

        return stepLength;
    }

    /**
     * 计算距离，注意单位，步长是CM
     * distance = (int)(height * factor * step /100.00f); 单位米数
     */
    public void setDis(int step) {
        UserProfile userProfile = HealthInfoManager.getInstance().getHearInfor();
        String strHeight = userProfile.getHeight() == null ? "0" : userProfile.getHeight();
        int height = (Integer.valueOf(strHeight) == 0) ? 170 : Integer.valueOf(userProfile.getHeight());
        // Height 170 with a sex other than 2 gives 170 * 0.413 * 1000 steps / 100 = 702.1, which
        // is stored as 702 metres.
        if (userProfile.getSex() == 2) {
            distance = (int) (height * 0.415f * step / 100);
        } else {
            distance = (int) (height * 0.413f * step / 100);
        }
    }

    /**
     * 当前时间（东八区）
     * 下标依次是 天数高位 天数低位 时 分 秒
     */
    public int[] getCurrentTime() {
        int time[] = new int[5];
        Date date = DateUtils.getCurrDate();
        // totalDay counts whole UTC days since the epoch. Subtracting that day's start minus eight
        // hours leaves the milliseconds since UTC midnight plus eight hours, so 02:30:15 UTC
        // yields 10:30:15, and an hour of 24 or more is wrapped into the next day.
        long totalDay = Long.valueOf(date.getTime() / 86400000).intValue();
        long currentDayMills = date.getTime() - (totalDay * 86400000 - 8 * 3600000);
        long hour = currentDayMills / 3600000;
        if (hour > 23) {
            hour -= 24;
            totalDay += 1;
        }
        long ret = currentDayMills - hour * 3600000;
        long minute = ret / 60000;
        long second = (ret - minute * 60000) / 1000;
        // The day count is split high byte first: 19000 becomes 74 and 56, since 74 * 256 + 56 =
        // 19000.
        time[0] = (int) (totalDay / 256);
        time[1] = (int) (totalDay % 256);
        time[2] = (int) hour;
        time[3] = (int) minute;
        time[4] = (int) second;
        return time;

    }

    /**
     * Local time fields from Calendar: the year as an offset from 1970, the month shifted to 1 to
     * 12, then the day, the hour in 24-hour form, the minute and the second.
     */
    public int[] getCurrentTime_07() {
        int time[] = new int[6];
        Calendar c = Calendar.getInstance();
        time[0] = c.get(Calendar.YEAR) - 1970;
        time[1] = c.get(Calendar.MONTH) + 1;
        time[2] = c.get(Calendar.DAY_OF_MONTH);
        time[3] = c.get(Calendar.HOUR_OF_DAY);
        time[4] = c.get(Calendar.MINUTE);
        time[5] = c.get(Calendar.SECOND);
        return time;
    }


    /**
     * 近四周（28天）每天的时间戳
     */
    public ArrayList<String> getDayThirtyData() {
        ArrayList<String> date = new ArrayList<>();

        for (int i = 0; i < 28; i++) {
            // Offsets run from -27 to 0 in order, so the list holds 28 millisecond timestamps as
            // strings, oldest offset first.
            date.add(String.valueOf(DateUtils.getFormatDateTimeToTime(DateUtils.getDateBeforeOrAfter(i - 27)).getTime()));
        }
        return date;

    }

    public int getDisArray() {

        return distance;
    }


    /**
     * Stride in centimetres times steps gives centimetres, which is divided by centimetres per
     * mile and by the duration in hours. For example, stride 70.55, 6000 steps and 3600 s give
     * 423300 / 160934.4, about 2.63 mph; a zero duration yields infinity or NaN instead of an
     * exception.
     */
    float getSpeedMph(float step, int stepsPerformed, long duration) {
        float MPS = 0.0f;
        MPS = step * stepsPerformed / METERS_PER_HUNDRED_MILES / ((float) duration / SECONDS_PER_HOUR);
        return MPS;
    }

    /**
     * Exactly 0 gives 1.0, and speeds above 0 and under 2 give 2.0. Any other value, negatives
     * included, takes the MET of the row with the nearest speed, and earlier rows win ties because
     * the comparison is strict. For example, 2.63 is 0.13 from 2.5 and 0.37 from 3.0, so the
     * result is 3.0.
     */
    float getMetByMph(float mph) {
        float met;
        if (mph == 0.0f) { // resting
            met = 1.0f;
        } else if (mph > 0.0f && mph < 2.0f) {
            met = 2.0f;
        }
        else {
            float[][] metsTable = new float[][]{
                    {2.0f, 2.8f},
                    {2.5f, 3.0f},
                    {3.0f, 3.5f},
                    {3.5f, 4.3f},
                    {4.0f, 6.0f},
                    {4.5f, 7.0f},
                    {5.0f, 8.3f},
                    {5.2f, 9.0f},
                    {6.0f, 9.8f},
                    {6.7f, 10.5f},
                    {7.0f, 11.0f},
                    {7.5f, 11.8f},
                    {8.0f, 11.8f},
                    {8.6f, 12.3f},
                    {9.0f, 12.8f},
                    {10.0f, 14.5f},
                    {11.0f, 16.0f},
                    {12.0f, 19.0f},
                    {13.0f, 19.8f},
                    {14.0f, 23.0f}};
            float closestValue = Math.abs(mph - metsTable[0][0]);
            int metIndex = 0;
            int size = metsTable.length;
            for (int i = 0; i < size; ++i) {
                if (Math.abs(mph - metsTable[i][0]) < closestValue) {
                    closestValue = Math.abs(mph - metsTable[i][0]);
                    metIndex = i;
                }
            }
            met = metsTable[metIndex][1];
        }

        return met;
    }


    /**
     * Sex 0 or 1 uses the male factor and anything else the female one. The result keeps the unit
     * of height and is not truncated, unlike getStepLength.
     */
    private float getStrideLength(int sex, int height) {
        float heightMeters = height;
        float setridFactor;
        if (sex == 1 || sex == 0) {
            setridFactor = MALE_STRIDE_FACTOR;
        } else {
            setridFactor = FEMALE_STRIDE_FACTOR;
        }
        return heightMeters * setridFactor;
    }

    /**
     * A linear formula with separate coefficients for sex 0 or 1 and for any other value. The last
     * term multiplies ageMonth as passed.
     */
    double getBmr(int sex, int weight, int height, int ageMonth) {
        double bmr;
        double d, e, f;
        if (sex == 1 || sex == 0) { // Male
            d = 13.7516;
            e = 5.0033;
            f = 66.473;
            double c = 6.755;
            bmr = e * height + f + d * weight - c * ageMonth;
        } else {                    // Female
            d = 9.5634;
            e = 1.8496;
            f = 655.0955;
            double c = 4.6756;
            bmr = e * height + f + d * weight - c * ageMonth;
        }
        return bmr;
    }

    public double getCalorie(int sex, int weight, int height, int age, int stepsPerformed, long duration) {
        double bmr = getBmr(sex, weight, height, age);
        float mph = getSpeedMph(getStrideLength(sex, height), stepsPerformed, duration);
        float met = getMetByMph(mph);
        // Calories are the hourly share of BMR scaled by MET and by the duration in hours. For
        // example, a BMR of 1680 over 3600 s at MET 3.0 gives 1680 / 24 * 3.0 * 1 = 210.
        double cal = ((bmr / HOURS_PER_DAY) * met) * ((float) duration / SECONDS_PER_HOUR);
        return cal;

    }


    /**
     * 通过 模式 用户信息包
     */
    public int[] getUserInfo(Context context, int mode) {

        UserProfile userProfile = HealthInfoManager.getInstance().getHearInfor();
        String strAge = userProfile.getBirth();
        int age;
        try {
            age = DateUtils.getAge(DateUtils.parse(strAge));
            age *= 12;
        } catch (Exception e) {
            age = 20;
            e.printStackTrace();
        }
        // Same sex mapping as getSex: 0 and 1 give 1, and 2 gives 0.
        int sex = userProfile.getSex() == 0 ? 1 : userProfile.getSex();
        sex = sex % 2;
        String strWeight = userProfile.getWeight() == null ? "60" : userProfile.getWeight();
        int weight = Integer.valueOf(strWeight);
        weight *= 10;
        String strHeight = userProfile.getHeight() == null ? "170" : userProfile.getHeight();
        int height = Integer.valueOf(strHeight);

        //        "0x10ZZZZ    年龄
//        "0x11ZZZZ性别
//        "0x12ZZZZ体重
//        "0x13ZZZZ身高
//        "0x20YYYY运动模式
        if (mode == 1) {
            // Each field is a tag followed by its high and low bytes. The (byte) cast keeps the
            // low 8 bits as a signed value, so bytes of 128 or more become negative ints. An age
            // of 30 years is 360 months and gives 1 and 104.
            int userInfo[] = new int[9];
            userInfo[0] = 0x10;
            userInfo[1] = (byte) (age >>> 8);
            userInfo[2] = (byte) age;
            userInfo[3] = 0x11;
            userInfo[4] = (byte) (sex >>> 8);
            userInfo[5] = (byte) sex;
            int activityMode = SpUtils.getInt(context,"SPORT_MODEL_MENU");
            userInfo[6] = 0x20;
            userInfo[7] = (byte) (activityMode >>> 8);
            userInfo[8] = (byte) activityMode;
            return userInfo;
        } else {
            // Any mode other than 1 sends weight in tenths of a kilogram and then height. For
            // example, 60 kg and 170 cm give 0x12, 2, 88, 0x13, 0, -86, because 170 does not fit a
            // signed byte.
            int userInfo[] = {0x12, (byte) (weight >>> 8), (byte) weight, 0x13, (byte) (height >>> 8), (byte) height};

            return userInfo;
        }
    }

    /**
     * Skips a zero user id. On success the raw response text is stored under
     * total_calr_and_distance, and errors are ignored, which leaves any earlier value in place.
     */
    public void getHeartTotalData(final Context context, String url, int uid) {
        if (uid == 0) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", String.valueOf(uid));
        NetworkRequest.getInstance().requestByPost(url, hashMap, 139, new RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                SpUtils.setString(context,"total_calr_and_distance",result);
            }

            @Override
            public void requestError() {

            }
        });
    }


    /**
     * Number of 7-day rows, rounded up: 15 entries give 3. It expects getSportDate to have loaded
     * sportDataList first.
     */
    public int getLineCount(){
        int index = 0;
        if(sportDataList.size() == 0) {
            return 0;
        }else if(sportDataList.size() % 7 != 0){
            index = sportDataList.size() / 7 + 1;
        }else{
            index = sportDataList.size() /7;
        }
        return index;
    }

    public ArrayList<SportDataBean> getSportDate(Context context, int uid, String mac) {
        // With no mac given, the server address is used if set, otherwise the stored recent
        // earphone address. If both are empty, mac stays as passed.
        if (TextUtils.isEmpty(mac)) {
            String strMac = HealthDataManager.getDeviceAddrServer();
            String earMac = SpUtils.getString(context, "RECENTLY_F006");
            if (TextUtils.isEmpty(strMac)) {
                if (!TextUtils.isEmpty(earMac))
                    mac = earMac;
            } else {
                mac = strMac;
            }
        }
        if (sportDataList == null || sportDataList.size() == 0)
            synchronized (HealthDataManager.class){
                // Checked again under the class lock, so concurrent callers load from the database
                // only once.
                if (sportDataList == null || sportDataList.size() == 0){
                   MusicDatabase db = new MusicDatabase(context);
                   sportDataList = db.getSportDates(context, uid, mac);
                     //不足7的倍数时，在最前面补齐空数据
                    int size = sportDataList.size() % 7;
                    if(size != 0){
                        if(sportDataList == null){
                            getSportDate(context,uid,mac);
                        }
                        long firstTimeStramp = sportDataList.get(0).getTimestemp();
                        for(int index = 0; index < 7 - size; index++){
                            SportDataBean sportDataBean = new SportDataBean(uid,mac);
                            if(sportDataList == null){
                                getSportDate(context,uid,mac);
                            }
                            sportDataList.add(index,sportDataBean);
                            int step[] = new int[24];
                            for(int i = 0; i < 24; i++){
                                step[i] = 0;
                            }
                            sportDataBean.setData(step);
                            // Each padding day sits 7 - size - index days before the first record.
                            // With size 3, index 0 is 4 days earlier and index 3 is 1 day earlier,
                            // which keeps the daily timestamps consecutive.
                            sportDataBean.setTimestemp(firstTimeStramp - (( 7 - size - index )) * 24 * 3600 * 1000);
                        }

                    }
                }
            }
        // Returns the cached list itself, so callers share it and can change it.
        return sportDataList;
    }

}
