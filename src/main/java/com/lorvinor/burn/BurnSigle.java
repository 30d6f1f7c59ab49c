/*
 * Holds one burn-plan record: a scheduled sound session whose progress, reminder schedule and
 * volume are all worked out from a few fields. The timing string, written as "HH:mm|days", is
 * parsed again on every call to gTime, gDate, gNextDate and getFirstRemind. The days in it use the
 * single weekday characters listed in weekdayChars. The progress methods measure totalTime, the
 * time accumulated so far, against remainingTime, the full target, both in milliseconds. They
 * split that progress into quarters, which drive both the stage labels and the gVolume table. The
 * record crosses Android component boundaries as a Parcelable, so the Parcel constructor must read
 * fields in exactly the order writeToParcel writes them.
 */
package com.lorvinor.burn;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implementing Cloneable is what lets super.clone() in copy succeed instead of throwing
 * CloneNotSupportedException.
 */
public class BurnSigle implements Parcelable, Cloneable {
    private String id;
    private String bid;
    private int type;
    private int soundLevel;//声音等级
    private String sname;
    private String diskDate;
    private String startDate;
    private long modifiedTime;
    private long remainingTime;
    private long totalTime;
    private int totalNum;//播放总次数
    private int remainingNum;
    private int firstRun;
    private int burntype;
    private String timing;//时间 21:00|日、一、二、三、四、五、六
    private String timingids;
    private long createdTime;
    /**
     * Each instance owns its formatters; they are written into the Parcel as Serializable objects
     * and replaced on read, and an object made by copy shares them with the original.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat idFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    /**
     * Split on "、" in gDate(String[]) so that index 0 is Sunday through index 6 Saturday, the same
     * order as the day labels passed in.
     */
    private static String weekdayNames = "日、一、二、三、四、五、六";
    /**
     * Index i holds the weekday for Calendar.DAY_OF_WEEK minus one, so Sunday is 0; gNextDate and
     * getFirstRemind rely on this alignment.
     */
    private static String weekdayChars = "日一二三四五六";


    @Override
    protected Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public BurnSigle() {
    }

    /**
     * Only remainingNum is set; every other field keeps its Java default, including a null timing,
     * which gNextDate, gNextTime and getFirstRemind treat as having no schedule.
     */
    public BurnSigle(int i) {
        remainingNum = i;
    }

    /**
     * Both dates and the id come from the same Date, so diskDate equals startDate and the id is
     * that instant as a 17-digit millisecond timestamp followed by order.
     */
    public BurnSigle(int onum, String order, String name, int level, int burntype) {
        Date md = new Date();
        this.diskDate = dateTimeFormat.format(md);
        this.startDate = dateTimeFormat.format(md);
        this.createdTime = 0;
        this.modifiedTime = 0;
        this.type = onum;
        this.soundLevel = level;
        this.sname = name;
        this.totalNum = 0;
        this.firstRun = 0;
        this.remainingNum = 1;
        // 3000 minutes in milliseconds: 3000 × 1000 × 60 = 180,000,000.
        remainingTime = 3000L * 1000 * 60;

        this.id = idFormat.format(md) + order;
        this.bid = "";
        // The default schedule is Monday to Friday at 21:00.
        this.timing = "21:00|一、二、三、四、五";
        timingids = "";
        this.burntype = burntype;
    }

    /**
     * Same defaults as the other constructor, except bid comes from the caller instead of being
     * left empty.
     */
    public BurnSigle(int onum, String order, String name, String bid, int level, int burntype) {
        Date md = new Date();
        this.diskDate = dateTimeFormat.format(md);
        this.startDate = dateTimeFormat.format(md);
        this.createdTime = 0;
        this.modifiedTime = 0;
        this.type = onum;
        this.soundLevel = level;
        this.sname = name;
        this.totalNum = 0;
        this.firstRun = 0;
        this.remainingNum = 1;
        remainingTime = 3000L * 1000 * 60;

        this.id = idFormat.format(md) + order;
        this.bid = bid;
        this.timing = "21:00|一、二、三、四、五";
        this.timingids = "";
        this.burntype = burntype;
    }

    /**
     * Field initializers have already built fresh formatters before this body runs, and the two
     * readSerializable calls replace them. Reads must keep the exact order of writeToParcel:
     * modifiedTime comes before createdTime and remainingNum before totalNum.
     */
    protected BurnSigle(Parcel in) {
        id = in.readString();
        bid = in.readString();
        type = in.readInt();
        soundLevel = in.readInt();
        sname = in.readString();
        diskDate = in.readString();
        startDate = in.readString();
        modifiedTime = in.readLong();
        createdTime = in.readLong();
        remainingTime = in.readLong();
        totalTime = in.readLong();
        remainingNum = in.readInt();
        totalNum = in.readInt();
        firstRun = in.readInt();
        burntype = in.readInt();
        timing = in.readString();
        timingids = in.readString();
        dateTimeFormat = (SimpleDateFormat) in.readSerializable();
        idFormat = (SimpleDateFormat) in.readSerializable();
        open = in.readByte() != 0;
    }

    /**
     * Object.clone makes a shallow field copy, so the strings and both formatters are shared with
     * the original; null comes back only if cloning is refused.
     */
    protected BurnSigle copy() {
        BurnSigle copied = null;
        try {
            copied = (BurnSigle) super.clone();

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copied;
    }

    /**
     * Returns the text before "|" in timing, falling back to "21:00" when timing is blank or has
     * no second part after a "|".
     */
    public String gTime() {

        String time = "21:00";
        if (timing == null || timing.trim().equals("")) {

        } else {
            String[] ts = timing.split("\\|");
            if (ts == null || ts.length < 2) {
            } else {
                time = ts[0];
            }
        }
        return time;
    }

    /**
     * Returns the text after the first "|", or all seven days when that part is missing; anything
     * after a second "|" is ignored.
     */
    public String gDate() {

        String date = "日、一、二、三、四、五、六";
        if (timing == null || timing.trim().equals("")) {

        } else {
            String[] ts = timing.split("\\|");
            if (ts == null || ts.length < 2) {
            } else {
                date = ts[1];
            }
        }
        return date;
    }

    /**
     * Turns the selected days into the caller's labels in week order from Sunday, each followed by
     * a space; day needs seven entries whenever timing has a day part. For example, timing
     * "21:00|一、三" with labels Sun..Sat gives "Mon Wed ". Without a day part, every label is
     * joined.
     */
    public String gDate(String[] day) {

        String result = "";
        if (timing == null || timing.trim().equals("")) {
            result = joinWithSpaces(day);

        } else {
            String[] ts = timing.split("\\|");
            if (ts == null || ts.length < 2) {
                result = joinWithSpaces(day);
            } else {
                String date = ts[1];
                String[] dateDel = weekdayNames.split("、");
                Boolean[] dates = new Boolean[7];
                for (int i = 0; i < dateDel.length; i++) {
                    // A contains test, so the order and separators in the day part do not matter.
                    dates[i] = date.contains(dateDel[i]);
                }
                Boolean sun = dates[0];
                Boolean mon = dates[1];
                Boolean tue = dates[2];
                Boolean wed = dates[3];
                Boolean thu = dates[4];
                Boolean fri = dates[5];
                Boolean sat = dates[6];
                result = (sun ? day[0] + " " : "")
                        + (mon ? day[1] + " " : "")
                        + (tue ? day[2] + " " : "")
                        + (wed ? day[3] + " " : "")
                        + (thu ? day[4] + " " : "")
                        + (fri ? day[5] + " " : "")
                        + (sat ? day[6] + " " : "");
            }
        }
        return result;
    }

    @Nullable
    private String joinWithSpaces(String[] day) {
        String result;
        result = "";
        for (int i = 0; i < day.length; i++) {
            result += day[i] + " ";
        }
        return result;
    }

    /**
     * Labels the next reminder day in this order: "今天" (today) if today is selected and its time
     * is still ahead; otherwise "明天" (tomorrow) if tomorrow is selected; otherwise "周" plus the
     * first selected weekday later this week. Failing all of these, it returns the first listed
     * entry of the day part as written.
     */
    public String gNextDate() {
        String nexttime = "";
        if (timing == null || "".equals(timing)) {
        } else {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());

            // Gives 0 for Sunday up to 6 for Saturday, matching weekdayChars.
            int today = c.get(Calendar.DAY_OF_WEEK) - 1;
            String todays = weekdayChars.substring(today, today + 1);
            String date = gDate();
            String[] dates = date.split("、");

            if (date.indexOf(todays) >= 0) {
                String[] ts = gTime().split(":");
                // today is selected and its reminder time has not passed yet
                int today_passed_minutes = Integer.parseInt(ts[0]) * 60 + Integer.parseInt(ts[1]);
                int nowtime_passed_minutes = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
                // Equal minutes count as passed, so at exactly 21:00 a 21:00 reminder no longer
                // counts as today.
                if (today_passed_minutes > nowtime_passed_minutes) {
                    return "今天";
                }
            }
            // The modulo wraps Saturday (6) around to Sunday (0).
            if (date.indexOf(weekdayChars.substring((today + 1) % 7, (today + 1) % 7 + 1)) >= 0) {
                return "明天";
            } else {
                // Scans only up to Saturday; days earlier in the week fall through to the
                // next-week case below.
                for (int i = today + 1; i < weekdayChars.length(); i++) {
                    if (date.indexOf(weekdayChars.substring(i, i + 1)) >= 0) {
                        nexttime = "周" + weekdayChars.substring(i, i + 1);
                        return nexttime;
                    }
                }
                //第一行
                nexttime = "" + dates[0];
            }
        }
        return nexttime;
    }

    /**
     * Unlike gTime, returns "" when timing is null or empty, but still "21:00" when timing lacks a
     * "|" part.
     */
    public String gNextTime() {
        String nexttime = "";
        if (timing == null || "".equals(timing)) {
            return nexttime;
        }
        nexttime = gTime();
        return nexttime;
    }

    public String gFinishPercent() {
        // Integer percentage of totalTime over remainingTime, capped at "100"; for example,
        // 90,000,000 out of 180,000,000 ms gives "50".
        return (totalTime * 100 / remainingTime) >= 100 ? "100" : "" + (totalTime * 100 / remainingTime);
    }

    public String gFinishMin() {
        // Whole minutes elapsed, truncated, with negative totals shown as 0.
        return "" + ((totalTime / 1000 / 60) > 0 ? totalTime / 1000 / 60 : 0) + "";
    }

    public String gSurplusMin() {
        // Target minutes minus elapsed minutes, each truncated separately; the result is not
        // clamped, so it goes below zero once totalTime exceeds remainingTime.
        return "" + ((remainingTime / 1000 / 60 - ((totalTime / 1000 / 60) > 0 ? totalTime / 1000 / 60 : 0))) + "";
    }

    public int gVolume() {
        // one row per sound type, one column per quarter of progress
        int volume[][] = {
                {25, 50, 65, 80},
                {25, 50, 65, 80},
                {25, 35, 45, 60},
                {25, 50, 65, 80},


                {25, 50, 65, 80},
                {25, 50, 65, 80},
                {25, 35, 45, 60},
                {25, 50, 65, 80},
                {25, 50, 65, 80},
        };
        // The initial 4 is always overwritten; the chain picks column 0 to 3 for progress under
        // 25%, under 50%, under 75%, or at least 75%.
        int stage = 4;
        if (totalTime < remainingTime * 0.25) {
            stage = 0;
        } else if (totalTime < remainingTime * 0.5) {
            stage = 1;
        } else if (totalTime < remainingTime * 0.75) {
            stage = 2;
        } else {
            stage = 3;
        }
        // A burntype of 0 picks the row by soundLevel, so soundLevel must lie in 0 to 8; burntype
        // 1 to 8 picks row burntype - 1; any other value uses row 0. For example, burntype 3 at
        // 60% progress returns volume[2][2] = 45.
        if (burntype - 1 == -1) {
            return volume[soundLevel][stage];
        } else if (burntype >= 1 && burntype <= 8) {
            return volume[burntype - 1][stage];
        }
        return volume[0][stage];
    }


    /**
     * Uses the same quarter thresholds as gVolume, reported as the quarter's upper bound: 25, 50,
     * 75 or 100.
     */
    public int gStage() {
        int stage = 4;
        if (totalTime < remainingTime * 0.25) {
            stage = 25;
        } else if (totalTime < remainingTime * 0.5) {
            stage = 50;
        } else if (totalTime < remainingTime * 0.75) {
            stage = 75;
        } else {
            stage = 100;
        }
        return stage;
    }

    /**
     * Uses the same thresholds, reported as labels: stage one, two, three, then "完成" (done) from
     * 75% onward.
     */
    public String gStageString() {
        String stage = "完成";
        if (totalTime < remainingTime * 0.25) {
            stage = "一阶段";
        } else if (totalTime < remainingTime * 0.5) {
            stage = "二阶段";
        } else if (totalTime < remainingTime * 0.75) {
            stage = "三阶段";
        } else {
            stage = "完成";
        }
        return stage;
    }

    public String getTiming() {
        return timing;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    /**
     * Builds one Calendar per listed day at the stored hour and minute, with seconds zeroed, each
     * set to that day's next occurrence. Returns null when timing is blank, lacks either part, or
     * has a time without ":". Integer.parseInt throws when the hour or minute is not numeric.
     */
    public List<Calendar> getFirstRemind() {
        List<Calendar> result = null;
        if (timing == null || "".equals(timing.trim())) {

        } else {
            //获取当前时间
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            int todaytoweek = c.get(Calendar.DAY_OF_WEEK);
            //获取选中事件
            String[] ts = timing.split("\\|");
            if (ts == null || ts.length < 2) {
            } else {
                // The time part must have at least three characters, such as "9:0", before it is
                // split on ":".
                if (ts[1].length() >= 1 && ts[0].length() >= 3) {
                    String[] ts1 = ts[1].split("、");
                    String[] ts2 = ts[0].split(":");
                    if (ts2.length < 2) {
                    } else if (ts1.length >= 1) {
                        result = new ArrayList<Calendar>();
                        for (int i = 0; i < ts1.length; i++) {
                            // A "周" prefix is stripped, so an entry like "周一" maps the same way as
                            // "一".
                            String time = ts1[i].replace("周", "");
                            // Converts to Calendar.DAY_OF_WEEK numbering, Sunday 1 to Saturday 7,
                            // so it can be compared with todaytoweek.
                            int toweektime = weekdayChars.indexOf(time) + 1;
                            if (todaytoweek < toweektime) {
                                Calendar d = Calendar.getInstance();
                                d.set(Calendar.HOUR_OF_DAY, Integer.parseInt(ts2[0]));
                                d.set(Calendar.MINUTE, Integer.parseInt(ts2[1]));
                                d.set(Calendar.SECOND, 0);
                                // A day later this week: for example, today Tuesday (3) and target
                                // Thursday (5) moves two days ahead.
                                d.add(Calendar.DAY_OF_YEAR, toweektime - todaytoweek);
                                result.add(d);
                            } else if (todaytoweek == toweektime) {
                                Calendar d = Calendar.getInstance();
                                d.set(Calendar.HOUR_OF_DAY, Integer.parseInt(ts2[0]));
                                d.set(Calendar.MINUTE, Integer.parseInt(ts2[1]));
                                d.set(Calendar.SECOND, 0);
                                // If today's time has already passed, the reminder moves to the
                                // same weekday next week.
                                if (c.getTimeInMillis() > d.getTimeInMillis()) {
                                    d.add(Calendar.DAY_OF_YEAR, 7);
                                }
                                result.add(d);
                            } else {
                                Calendar d = Calendar.getInstance();
                                d.set(Calendar.HOUR_OF_DAY, Integer.parseInt(ts2[0]));
                                d.set(Calendar.MINUTE, Integer.parseInt(ts2[1]));
                                d.set(Calendar.SECOND, 0);
                                // A day earlier in the week wraps to next week: today Wednesday
                                // (4) and target Monday (2) gives 7 + 2 - 4 = 5 days ahead.
                                d.add(Calendar.DAY_OF_YEAR, 7 + toweektime - todaytoweek);
                                result.add(d);
                            }
                        }
                    }
                }
            }
        }


        return result;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSoundLevel() {
        return soundLevel;
    }

    public void setSoundLevel(int soundLevel) {
        this.soundLevel = soundLevel;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getDiskDate() {
        return diskDate;
    }

    public void setDiskDate(String diskDate) {
        this.diskDate = diskDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public long getmTime() {
        return modifiedTime;
    }

    public void setmTime(long mTime) {
        this.modifiedTime = mTime;
    }

    public long getcTime() {
        return createdTime;
    }

    public void setcTime(long cTime) {
        this.createdTime = cTime;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public int getRemainingNum() {
        return remainingNum;
    }

    public void setRemainingNum(int remainingNum) {
        this.remainingNum = remainingNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getFirstRun() {
        return firstRun;
    }

    public void setFirstRun(int firstRun) {
        this.firstRun = firstRun;
    }

    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel.
     */
    public static final Creator<BurnSigle> CREATOR = new BurnSigleCreator();

    public int getBurntype() {
        return burntype;
    }

    public void setBurntype(int burntype) {
        this.burntype = burntype;
    }

    public String getTimingids() {
        return timingids;
    }

    public void setTimingids(String timingids) {
        this.timingids = timingids;
    }

    /**
     * No constructor sets this; it travels as the last Parcel byte, 1 for true.
     */
    private boolean open = false;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here defines the Parcel layout that the Parcel constructor reads back, so a
     * new field must go at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(bid);
        dest.writeInt(type);
        dest.writeInt(soundLevel);
        dest.writeString(sname);
        dest.writeString(diskDate);
        dest.writeString(startDate);
        dest.writeLong(modifiedTime);
        dest.writeLong(createdTime);
        dest.writeLong(remainingTime);
        dest.writeLong(totalTime);
        dest.writeInt(remainingNum);
        dest.writeInt(totalNum);
        dest.writeInt(firstRun);
        dest.writeInt(burntype);
        dest.writeString(timing);
        dest.writeString(timingids);
        dest.writeSerializable(dateTimeFormat);
        dest.writeSerializable(idFormat);
        dest.writeByte((byte) (open ? 1 : 0));
    }

}
