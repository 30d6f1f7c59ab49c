/*
 * Holds one workout record as integer sample series (heart rate, speed, vo2, distance, two calorie
 * series, step rate, signal flag and quality, steps), a list of location strings, scalar totals
 * and date parts, and carries it between Android components as a Parcelable. Each series exists in
 * two forms: an integer list and a space-separated string. The string setters parse into the list,
 * and parseArrayData goes the other way: it joins every list into its string, builds the
 * type/value detailList, and derives excode, endDate and totalcalr. Lists can also be filled one
 * sample at a time through single-value setters, which create the list on first use. writeToParcel
 * and the Parcel constructor must keep the same field order, and compareTo sorts records by
 * numeric startDate, largest first.
 */
package com.mitenia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * @Description cara t pro 运动记录
 */
public class CaratProDataBean implements Parcelable, Comparable<CaratProDataBean> {


    /**
     * 详情列表类
     */
    public class DetailItem {
        /**
         * heartrates, location, speeds, vo2s, signalflagandqualitys, speedrate, distance, calrs, calss, correctvalue
         */
        private String type;
        /**
         * One named series of a record as a type/value pair. parseArrayData fills these with keys
         * such as "heartrates" and a space-joined value. The Parcel code writes and reads the type
         * before the value.
         */
        private String value;
        public DetailItem(String type, String value) {
            this.type = type;
            this.value = value;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "DetailList{" +
                    "type='" + type + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

    /**
     * 心率
     */
    ArrayList<Integer> hrs;

    /**
     * 步速
     */
    ArrayList<Integer> sps;

    /**
     * vo2
     */
    ArrayList<Integer> vo2s;

    /**
     * 距离
     */
    ArrayList<Integer> dis1s;

    /**
     * 卡路里
     */
    ArrayList<Integer> cals;

    /**
     * c c cal / h
     */
    ArrayList<Integer> calr;

    /**
     * 步频，一分钟步数
     */
    ArrayList<Integer> stepRates;

    /**
     * 足下信号标记和质量
     */
    ArrayList<Integer> signs;

    /**
     * 每分钟步数
     */
    ArrayList<Integer> steps;

    /**
     * 用户ID
     */
    int uid = 0;

    /**
     * mac地址
     */
    String mac;

    /**
     * 地理位置
     */
    ArrayList<String> points;

    /**
     * 平均心率
     */
    int avgHeartRate = 0;

    /**
     * 总距离
     */
    int totalDistance = 0;

    /**
     * vo2max
     */
    int vo2Max = 0;

    /**
     * 总步数
     */
    int totalSteps = 0;

    /**
     * 运动持续时长
     */
    String duration;

    /**
     * These start-time parts are only stored, printed and parcelled here; parseArrayData derives
     * endDate from startDate, not from these fields.
     */
    int year = 0;
    int month = 0;
    int day = 0;
    int hour = 0;
    int min = 0;
    int second = 0;
    /**
     * startDate must parse as a long both in parseArrayData and in compareTo; endDate is normally
     * produced by parseArrayData rather than set directly.
     */
    String startDate;
    String endDate;
    /**
     * No logic in this class depends on type or mode; they are only stored, printed and parcelled.
     */
    int type = 0;

    /**
     * 运动模式
     */
    int mode;

    /**
     * 消耗的总卡路里
     */
    int totalcalr;

    /**
     *  运动类型
     */
    String excode;

    /**
     * 心率
     */
    String heartRates;

    /**
     * 步速
     */
    String speeds;

    /**
     * vo2
     */
    String vo2;

    /**
     * 信号标记和质量
     */
    String signalFlagAndQualitys;

    /**
     * 每分钟步数
     */
    String speedRate;

    /**
     * 距离
     */
    String distance;

    /**
     * c c cal / h
     */
    String calrs;

    /**
     * 卡路里
     */
    String calss;

    /**
     * 地理位置
     */
    String location;

    /**
     * 对应校正值
     */
    private int correctValue;


    /**
     * Null on a freshly constructed bean until parseArrayData, setDetailList or the Parcel
     * constructor fills it.
     */
    private ArrayList<DetailItem> detailList;




    /**
     * Joins the elements' string forms with single spaces and no trailing space: [72, 75, 80]
     * gives "72 75 80". A null or empty list gives "", which parseArrayData uses to leave that
     * series out of detailList.
     */
    private String joinValues(ArrayList values) {
        if (values == null || values.size() == 0) {
            return "";
        }
        String value = "";
        StringBuffer sf = new StringBuffer();
        for (int i = 0; i < values.size(); i++) {
            value = values.get(i) + "";
            if (i == values.size() - 1) {
                sf.append(value);
            } else {
                sf.append(value + " ");
            }
        }
        return sf.toString();
    }


    /**
     * String.split on a single space drops trailing empty tokens but keeps leading or
     * doubled-space ones: "72 75 80" gives three tokens, while "" gives one empty token. The
     * numeric callers pass every token to Integer.valueOf, so input must be integers separated by
     * exactly one space.
     */
    private String[] splitValues(String values) {
        String main = values;
        String[] allValue = null;
        allValue = main.split(" ");
        return allValue;
    }




    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    /**
     * Indexed getters like this one return 0 only when the list is null. A non-null list with
     * position outside 0..size-1 throws IndexOutOfBoundsException from ArrayList.get.
     */
    public int getCalr(int position) {
        if (calr != null) {
            return calr.get(position);
        }

        return 0;
    }

    public String getCalrs() {
        return calrs;
    }

    public int getCals(int position) {
        if (cals != null) {
            return cals.get(position);
        }

        return 0;
    }

    public String getCalss() {
        return calss;
    }

    public int getCorrectValue() {
        return correctValue;
    }

    public int getDay() {
        return day;
    }

    public ArrayList<DetailItem> getDetailList() {
        return detailList;
    }

    public ArrayList getDis1s() {
        return dis1s;
    }

    public int getDisl(int position) {
        if (dis1s != null) {
            return dis1s.get(position);
        }

        return 0;
    }

    public String getDistance() {
        return distance;
    }

    public String getDuration() {
        return duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getExcode() {
        return excode;
    }

    public String getHeartRates() {
        return heartRates;
    }

    public int getHour() {
        return hour;
    }

    public int getHr(int position) {
        if (hrs != null) {
            return hrs.get(position);
        }

        return 0;
    }

    public ArrayList getHrs() {
        return hrs;
    }

    public String getLocation() {
        return location;
    }

    public String getMac() {
        return mac;
    }

    public int getMin() {
        return min;
    }

    public int getMode() {
        return mode;
    }

    public int getMonth() {
        return month;
    }

    public ArrayList<String> getPoints() {
        return points;
    }

    public int getSecond() {
        return second;
    }

    public int getSignalFlagAndQuality(int position) {
        if (signs != null) {
            return signs.get(position);
        }

        return 0;
    }

    public String getSignalFlagAndQualitys() {
        return signalFlagAndQualitys;
    }

    public ArrayList getSigns() {
        return signs;
    }

    public int getSpeed(int position) {
        if (sps != null) {
            return sps.get(position);
        }

        return 0;
    }

    public String getSpeedRate() {
        return speedRate;
    }

    public String getSpeeds() {
        return speeds;
    }

    public ArrayList getSps() {
        return sps;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStep(int position) {
        if (steps != null) {
            return steps.get(position);
        }

        return 0;
    }

    public int getStepRate(int position) {
        if (stepRates != null) {
            return stepRates.get(position);
        }

        return 0;
    }

    public ArrayList getStepRates() {
        return stepRates;
    }

    public ArrayList getSteps() {
        return steps;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public int getTotalcalr() {
        return totalcalr;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public String getVo2() {
        return vo2;
    }

    public int getVo2Max() {
        return vo2Max;
    }

    public ArrayList getVo2s() {
        return vo2s;
    }

    public int getYear() {
        return year;
    }
    /**
     * Turns the integer lists into the space-joined string fields and a fresh detailList. Call it
     * after the lists, startDate, duration and calr are filled. Each call replaces detailList, so
     * a list passed earlier to setDetailList is discarded.
     */
    public void parseArrayData() {
        detailList = new ArrayList<>();
        // Each string field is overwritten from its list, so a string set earlier through, e.g.,
        // setHeartRates is replaced. speedRate comes from stepRates, and the steps list has no
        // string form.
        heartRates = joinValues(hrs);
        speeds = joinValues(sps);
        vo2 = joinValues(vo2s);
        signalFlagAndQualitys = joinValues(signs);
        speedRate = joinValues(stepRates);
        distance = joinValues(dis1s);
        calrs = joinValues(calr);
        calss = joinValues(cals);
        location = joinValues(points);

        // excode takes the same string as startDate.
        setExcode(startDate);

        // Series whose list was null or empty join to "" and get no entry. The rest are added in
        // this fixed order: heartrates, location, speeds, vo2s, signalflagandqualitys, speedrate,
        // distance, calrs, calss.
        if(!"".equals(heartRates)){
            detailList.add(new DetailItem("heartrates",heartRates));
        }

        if(!"".equals(location)){
            detailList.add(new DetailItem("location",location));
        }


        if(!"".equals(speeds)){
            detailList.add(new DetailItem("speeds",speeds));
        }

        if(!"".equals(vo2)){
            detailList.add(new DetailItem("vo2s",vo2));
        }

        if(!"".equals(signalFlagAndQualitys)){
            detailList.add(new DetailItem("signalflagandqualitys",signalFlagAndQualitys));
        }

        if(!"".equals(speedRate)){
            detailList.add(new DetailItem("speedrate",speedRate));
        }

        if(!"".equals(distance)){
            detailList.add(new DetailItem("distance",distance));
        }

        if(!"".equals(calrs)){
            detailList.add(new DetailItem("calrs",calrs));
        }

        if(!"".equals(calss)){
            detailList.add(new DetailItem("calss",calss));
        }

        // correctvalue is always added last, even when it is 0, so detailList has at least one
        // entry after this method.
        detailList.add(new DetailItem("correctvalue",String.valueOf(correctValue)));
        // Stores the numeric sum of the two strings as a string. Long.parseLong throws
        // NumberFormatException if either is null or not an integer. Example: startDate "1000" and
        // duration "60" give "1060".
        endDate = String.valueOf(Long.parseLong(startDate) + Long.parseLong(duration));

        // Adds every calr sample onto the current totalcalr without resetting it first, so the
        // result equals the sum only when totalcalr started at 0. For example, calr [10, 20, 30]
        // from 0 gives 60, and a second call gives 120. calr must be non-null here because its
        // size is read directly.
        for(int i = 0; i < calr.size(); i++){
           totalcalr = totalcalr +  calr.get(i) ;
        }
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    /**
     * Despite the set prefix, this appends one sample and creates the list on the first call.
     * setCals(int), setDis1, setHr, setSignalFlagAndQuality, setSpeed, setStep, setstepRate and
     * setVo2(int) work the same way on their own lists.
     */
    public void setCalr(int calr) {
        if(this.calr == null){
            this.calr = new ArrayList<>();
        }
        this.calr.add(calr);
    }

    /**
     * Keeps the string and replaces the calr list with its parsed values, e.g. "5 7" gives [5, 7];
     * null leaves the existing list untouched. The other numeric string setters follow the same
     * pattern onto their own lists. An empty string or non-numeric token makes Integer.valueOf
     * throw NumberFormatException after the string field is assigned but before the list is
     * replaced.
     */
    public void setCalrs(String calrs) {
        this.calrs = calrs;
        if(calrs != null){
            String[] calStrings = splitValues(calrs);
            ArrayList cals = new ArrayList<>();
            for(int i = 0; i < calStrings.length; i++){
                cals.add(Integer.valueOf(calStrings[i]));
            }
            setCalr(cals);
        }
    }

    public void setCals(int cals) {
        if(this.cals == null){
            this.cals = new ArrayList<>();
        }
        this.cals.add(cals);
    }

    public void setCalss(String calss) {
        this.calss = calss;
        if(calss != null){
            String[] calStrings = splitValues(calss);
            ArrayList cals = new ArrayList<>();
            for(int i = 0; i < calStrings.length; i++){
                cals.add(Integer.valueOf(calStrings[i]));
            }
            setCals(cals);
        }
    }

    public void setCorrectValue(int correctValue) {
        this.correctValue = correctValue;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDetailList(ArrayList<DetailItem> detailList) {
        this.detailList = detailList;
    }

    public void setDis1(int dis1) {
        if(dis1s == null){
            dis1s = new ArrayList<>();
        }
        dis1s.add(dis1);
    }

    public void setDis1s(ArrayList dis1s) {
        this.dis1s = dis1s;
    }

    /**
     * The parsed values land in dis1s, which setCorrectValue checks only for emptiness.
     */
    public void setDistance(String distance) {
        this.distance = distance;

        if(distance != null){
            String[] disStrings = splitValues(distance);
            ArrayList dis = new ArrayList<>();
            for(int i = 0; i < disStrings.length; i++){
                dis.add(Integer.valueOf(disStrings[i]));
            }
            setDis1s(dis);
        }
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExcode(String excode) {
        this.excode = excode;
    }

    public void setHeartRates(String heartRates) {
        this.heartRates = heartRates;
        if(heartRates != null){
            String[] hrStrings = splitValues(heartRates);
            ArrayList hr = new ArrayList<>();
            for(int i = 0; i < hrStrings.length; i++){
                hr.add(Integer.valueOf(hrStrings[i]));
            }
            setHrs(hr);
        }
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setHr(int hr) {
        if(hrs == null){
            hrs = new ArrayList<>();
        }
        hrs.add(hr);
    }

    public void setHrs(ArrayList hrs) {
        this.hrs = hrs;
    }

    /**
     * Unlike the numeric string setters, tokens stay as strings, and an empty string is skipped,
     * so "" leaves points unchanged instead of throwing.
     */
    public void setLocation(String location) {
        this.location = location;

        if(location != null && !"".equals(location)){
            String[] strings = splitValues(location);
            ArrayList<String> loc = new ArrayList<>();
            for(int i = 0; i < strings.length; i++){
                loc.add(strings[i]);
            }
            setPoints(loc);
        }

    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setPoints(ArrayList<String> points) {
        this.points = points;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setSignalFlagAndQuality(int signalFlagAndQuality) {
        if(signs == null){
            signs = new ArrayList<>();
        }

        signs.add(signalFlagAndQuality);
    }

    public void setSignalFlagAndQualitys(String signalFlagAndQualitys) {
        this.signalFlagAndQualitys = signalFlagAndQualitys;
        if(signalFlagAndQualitys != null){
            String[] signStrings = splitValues(signalFlagAndQualitys);
            ArrayList sign = new ArrayList<>();
            for(int i = 0; i < signStrings.length; i++){
                sign.add(Integer.valueOf(signStrings[i]));
            }
            setSigns(sign);
        }

    }

    public void setSigns(ArrayList signs) {
        this.signs = signs;
    }

    public void setSpeed(int speed) {
        if(sps == null){
            sps = new ArrayList<>();
        }
        sps.add(speed);
    }

    /**
     * Fills stepRates, not sps; parseArrayData joins stepRates back into speedRate.
     */
    public void setSpeedRate(String speedRate) {
        this.speedRate = speedRate;

        if(speedRate != null){
            String[] speedRs = splitValues(speedRate);
            ArrayList rates = new ArrayList<>();
            for(int i = 0; i < speedRs.length; i++){
                rates.add(Integer.valueOf(speedRs[i]));
            }
            setStepRates(rates);
        }

    }

    public void setSpeeds(String speeds) {
        this.speeds = speeds;

        if(speeds != null){
            String[] speedStrings = splitValues(speeds);
            ArrayList sp = new ArrayList<>();
            for(int i = 0; i < speedStrings.length; i++){
                sp.add(Integer.valueOf(speedStrings[i]));
            }
            setSps(sp);
        }

    }

    /**
     * Ignores null, so unlike setHrs or setSigns this setter cannot clear its list.
     */
    public void setSps(ArrayList sps) {
        if(sps == null){return;}
        this.sps = sps;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStep(int step) {
        if(steps == null){
            steps = new ArrayList<>();
        }

        steps.add(step);
    }

    public void setStepRates(ArrayList stepRates) {
        this.stepRates = stepRates;
    }

    public void setSteps(ArrayList steps) {
        this.steps = steps;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public void setTotalcalr(int totalcalr) {
        this.totalcalr = totalcalr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVo2(String vo2) {
        this.vo2 = vo2;
        if(vo2 != null){
            String[] vo2Strings = splitValues(vo2);
            ArrayList vo = new ArrayList<>();
            for(int i = 0; i < vo2Strings.length; i++){
                vo.add(Integer.valueOf(vo2Strings[i]));
            }

            setVo2s(vo);
        }

    }

    public void setVo2Max(int vo2Max) {
        this.vo2Max = vo2Max;
    }

    public void setVo2s(ArrayList vo2s) {
        this.vo2s = vo2s;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return "CaratProDataBean{" +
                "hrs=" + hrs +
                ", sps=" + sps +
                ", vo2s=" + vo2s +
                ", dis1s=" + dis1s +
                ", cals=" + cals +
                ", calr=" + calr +
                ", stepRates=" + stepRates +
                ", signs=" + signs +
                ", steps=" + steps +
                ", uid=" + uid +
                ", mac='" + mac + '\'' +
                ", points=" + points +
                ", avgHeartRate=" + avgHeartRate +
                ", totalDistance=" + totalDistance +
                ", vo2Max=" + vo2Max +
                ", totalSteps=" + totalSteps +
                ", duration='" + duration + '\'' +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", min=" + min +
                ", second=" + second +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", type=" + type +
                ", mode=" + mode +
                ", totalcalr=" + totalcalr +
                ", excode='" + excode + '\'' +
                ", heartRates='" + heartRates + '\'' +
                ", speeds='" + speeds + '\'' +
                ", vo2='" + vo2 + '\'' +
                ", signalFlagAndQualitys='" + signalFlagAndQualitys + '\'' +
                ", speedRate='" + speedRate + '\'' +
                ", distance='" + distance + '\'' +
                ", calrs='" + calrs + '\'' +
                ", calss='" + calss + '\'' +
                ", location='" + location + '\'' +
                ", detailList=" + detailList +
                '}';
    }

    public void setstepRate(int stepRate) {
        if(stepRates == null){
            stepRates = new ArrayList<>();
        }
        stepRates.add(stepRate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor reads back one for one, so
     * adding, removing or reordering a write here without the same change there shifts every later
     * read. detailList goes out as a count (-1 for null) followed by type then value for each
     * item, and correctValue comes after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.hrs);
        dest.writeList(this.sps);
        dest.writeList(this.vo2s);
        dest.writeList(this.dis1s);
        dest.writeList(this.cals);
        dest.writeList(this.calr);
        dest.writeList(this.stepRates);
        dest.writeList(this.signs);
        dest.writeList(this.steps);
        dest.writeInt(this.uid);
        dest.writeString(this.mac);
        dest.writeStringList(this.points);
        dest.writeInt(this.avgHeartRate);
        dest.writeInt(this.totalDistance);
        dest.writeInt(this.vo2Max);
        dest.writeInt(this.totalSteps);
        dest.writeString(this.duration);
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeInt(this.hour);
        dest.writeInt(this.min);
        dest.writeInt(this.second);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeInt(this.type);
        dest.writeInt(this.mode);
        dest.writeInt(this.totalcalr);
        dest.writeString(this.excode);
        dest.writeString(this.heartRates);
        dest.writeString(this.speeds);
        dest.writeString(this.vo2);
        dest.writeString(this.signalFlagAndQualitys);
        dest.writeString(this.speedRate);
        dest.writeString(this.distance);
        dest.writeString(this.calrs);
        dest.writeString(this.calss);
        dest.writeString(this.location);
        dest.writeInt(this.detailList == null ? -1 : this.detailList.size());
        if (this.detailList != null) {
            for (DetailItem item : this.detailList) {
                dest.writeString(item.getType());
                dest.writeString(item.getValue());
            }
        }
        dest.writeInt(this.correctValue);
    }


    /**
     * Leaves every list and string null and every number 0; the lists are created later by the
     * single-sample setters or the string setters.
     */
    public CaratProDataBean() {
    }

    /**
     * Reads fields in writeToParcel's order. Each integer list is allocated before readList fills
     * it. detailList is always a new list, so a -1 count written for a null detailList yields an
     * empty list, not null.
     */
    protected CaratProDataBean(Parcel in) {
        this.hrs = new ArrayList<Integer>();
        in.readList(this.hrs, Integer.class.getClassLoader());
        this.sps = new ArrayList<Integer>();
        in.readList(this.sps, Integer.class.getClassLoader());
        this.vo2s = new ArrayList<Integer>();
        in.readList(this.vo2s, Integer.class.getClassLoader());
        this.dis1s = new ArrayList<Integer>();
        in.readList(this.dis1s, Integer.class.getClassLoader());
        this.cals = new ArrayList<Integer>();
        in.readList(this.cals, Integer.class.getClassLoader());
        this.calr = new ArrayList<Integer>();
        in.readList(this.calr, Integer.class.getClassLoader());
        this.stepRates = new ArrayList<Integer>();
        in.readList(this.stepRates, Integer.class.getClassLoader());
        this.signs = new ArrayList<Integer>();
        in.readList(this.signs, Integer.class.getClassLoader());
        this.steps = new ArrayList<Integer>();
        in.readList(this.steps, Integer.class.getClassLoader());
        this.uid = in.readInt();
        this.mac = in.readString();
        this.points = in.createStringArrayList();
        this.avgHeartRate = in.readInt();
        this.totalDistance = in.readInt();
        this.vo2Max = in.readInt();
        this.totalSteps = in.readInt();
        this.duration = in.readString();
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
        this.hour = in.readInt();
        this.min = in.readInt();
        this.second = in.readInt();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.type = in.readInt();
        this.mode = in.readInt();
        this.totalcalr = in.readInt();
        this.excode = in.readString();
        this.heartRates = in.readString();
        this.speeds = in.readString();
        this.vo2 = in.readString();
        this.signalFlagAndQualitys = in.readString();
        this.speedRate = in.readString();
        this.distance = in.readString();
        this.calrs = in.readString();
        this.calss = in.readString();
        this.location = in.readString();
        this.detailList = new ArrayList<DetailItem>();
        int detailCount = in.readInt();
        for (int i = 0; i < detailCount; i++) {
            // Java evaluates arguments left to right, so the first readString is the type and the
            // second the value, matching the write order. DetailItem is an inner class, so the
            // bean being built serves as its enclosing instance.
            this.detailList.add(new DetailItem(in.readString(), in.readString()));
        }
        this.correctValue = in.readInt();
    }

    /**
     * Android's Parcelable mechanism uses this static field to rebuild beans through the protected
     * Parcel constructor.
     */
    public static final Creator<CaratProDataBean> CREATOR = new Creator<CaratProDataBean>() {
        @Override
        public CaratProDataBean createFromParcel(Parcel source) {
            return new CaratProDataBean(source);
        }

        @Override
        public CaratProDataBean[] newArray(int size) {
            return new CaratProDataBean[size];
        }
    };

    /**
     * Compares another's startDate to this one's, reversing the natural order, so sorting puts the
     * largest numeric startDate first. Example: this "200" against another "100" gives
     * Long.compare(100, 200) = -1, so this sorts earlier. A null or non-numeric startDate on
     * either side throws NumberFormatException.
     */
    @Override
    public int compareTo(CaratProDataBean another) {
        return Long.compare(Long.valueOf(another.startDate), Long.valueOf(this.startDate));
    }

    public int getVo2(int pos) {
        if (vo2s != null) {
            return vo2s.get(pos);
        }

        return 0;
    }

    /**
     * Sets correctValue to the sum of the given values times 8192 divided by totalDistance,
     * computed in float and truncated toward zero. Example: corrects [100, 150] with totalDistance
     * 1000 gives 250 * 8192 / 1000 = 2048. The result is 0 when dis1s is null or empty, when
     * corrects is null or empty, or when totalDistance is 0; dis1s only gates the calculation, and
     * its values are not used.
     */
    public void setCorrectValue(ArrayList<Integer> corrects) {
        if(getDis1s() == null || getDis1s().size() == 0 || corrects == null || corrects.size() == 0){
            correctValue = 0;
            return;
        }
        float eachdis = 0f;
        for (int i = 0; i < corrects.size(); i++) {
            eachdis += corrects.get(i);
        }
        correctValue = getTotalDistance() != 0 ? (int) ((eachdis * 8192f / getTotalDistance())) : 0;
    }

    public ArrayList getCalr() {
        return calr;
    }

    public ArrayList getCals() {
        return cals;
    }

    /**
     * Replaces the whole list (setCalrs uses this overload) rather than appending like
     * setCalr(int).
     */
    public void setCalr(ArrayList calr) {
        this.calr = calr;
    }

    public void setCals(ArrayList cals) {
        this.cals = cals;
    }

    /**
     * Appends one vo2 sample, whereas setVo2(String) replaces the whole vo2s list.
     */
    public void setVo2(int vo2) {
        if(vo2s == null){
            vo2s = new ArrayList<>();
        }
        vo2s.add(vo2);
    }
}
