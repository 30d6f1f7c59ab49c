/*
 * Holds one course's settings and progress and turns them into display text, reminder times and a
 * playback volume. The timing string, an hour:minute time, a bar, then day characters joined by 、,
 * feeds gDate, gTime, gNextDate and getFirstRemind. totalTime is measured against remainingTime,
 * both in milliseconds, and drives the quarter-based stage, percent and volume methods. Objects
 * pass between Android components through Parcelable, whose write and read methods must keep the
 * same field order, and clone gives a shallow copy.
 */
package com.lorvinor.burn;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**当个疗程
 *
 */
public class BurnSingle implements Cloneable,Parcelable
{
	private String id;
	private String bid;
	private int type;
	private int soundLevel;
	private String sname;
	private String diskDate;
	private String startDate;
	private long mTime;
	private long cTime;
	private long remainingTime;
	/**
	 * Milliseconds done so far; the stage, percent and volume methods compare it with
	 * remainingTime, which they treat as the full target length.
	 */
	private long totalTime;
	private int remainingNum;
	private int totalNum;
	private int firstRun;
	private int burntype;
	/**
	 * Parsed by splitting on the bar: part 0 is "HH:mm" and part 1 is the day list, for example
	 * "21:00|一、二、三、四、五".
	 */
	private String timing;	//时间|星期
	private String timingids;

	/**
	 * Produces the text kept in startDate and diskDate; sdf2 below has millisecond precision and
	 * forms the start of id.
	 */
	private transient SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private transient SimpleDateFormat sdf2=new SimpleDateFormat("yyyyMMddHHmmssSSS");

	/**
	 * Split on 、 by gDate(String[]), giving seven day characters in Sunday-first order.
	 */
	private static String wDay="日、一、二、三、四、五、六";

    /**
     * Index 0 is Sunday, so Calendar.DAY_OF_WEEK minus one indexes it directly.
     */
    private static String weekDayChars = "日一二三四五六";


	/**
	 * Carried through the parcel as a single byte.
	 */
	private boolean isOpen =false;

	public BurnSingle(){}

	/**
	 * Sets only the remaining count; every other field keeps its Java default.
	 */
	public BurnSingle(int number)
	{
		this.remainingNum=number;
	}
	
	/**
	 * Both scheduling constructors stamp startDate and diskDate with the same instant and build id
	 * from a millisecond timestamp followed by did. They default to weekdays at 21:00 with a
	 * 3000-minute target, 180,000,000 ms, which still fits in int arithmetic.
	 */
	public BurnSingle(int type,String did,String name,String bid,int level,int burntype)
	{
		Date date = new Date();
		this.sname=name;
		startDate=sdf.format(date);
		this.diskDate=sdf.format(date);
		this.mTime=0;
		this.cTime=0;
		this.type=type;
		this.soundLevel=level;
		this.totalNum=0;
		this.firstRun=0;
		this.remainingNum=1;
    	this.remainingTime=3000*60*1000;
    	this.id=sdf2.format(date)+did;
    	this.bid=bid;
    	this.timing = "21:00|一、二、三、四、五";
    	this.timingids = "";
    	this.burntype =burntype;
	}
	
	/**
	 * Same defaults as the constructor above, except that bid is left empty.
	 */
	public BurnSingle(int type,String did,String name,int level,int burntype)
	{
		Date date = new Date();
		this.sname=name;
		startDate=sdf.format(date);
		this.diskDate=sdf.format(date);
		this.mTime=0;
		this.cTime=0;
		this.type=type;
		this.soundLevel=level;
		this.totalNum=0;
		this.firstRun=0;
		this.remainingNum=1;
    	this.remainingTime=3000*60*1000;
    	this.id=sdf2.format(date)+did;
    	this.bid="";
    	this.timing = "21:00|一、二、三、四、五";
    	this.timingids = "";
    	this.burntype =burntype;
	}

    @Nullable
    private String joinWithSpaces(String[] weekDay){
        String result = "";
        for (int i = 0; i < weekDay.length; i++) {
            result += weekDay[i] + " ";
        }
        return result;
    }

	/**
	 * Returns the raw day list after the bar. An empty timing, or one without a bar, gives all
	 * seven days.
	 */
	public String gDate()
	{
		if(this.timing==null||this.timing.trim().equals(""))
		{
			return "日、一、二、三、四、五、六";
		}

        String[] tmp = this.timing.split("\\|");
        if(tmp!=null&&tmp.length>=2){
            return tmp[1];
        }

        return "日、一、二、三、四、五、六";
	}

	/**
	 * Falls back to "21:00" on the same empty or bar-less timing that makes gDate fall back.
	 */
	public String gTime()
	{
		if(this.timing==null||this.timing.trim().equals(""))
		{
			return "21:00";
		}

		String[] tmp = this.timing.split("\\|");
		if(tmp!=null&&tmp.length>=2)
		{
			return tmp[0];
		}

		return "21:00";
	}
	
	/**
	 * Quarters of remainingTime mark the stages. With the default 180,000,000 target and totalTime
	 * 60,000,000: that is not below 45,000,000 but is below 90,000,000, so the result is 50.
	 */
	public int gStage()
	{
		if(this.totalTime<0.25*this.remainingTime)
		{
			return 25;
		}
		else if(this.totalTime<0.5*this.remainingTime)
		{
			return 50;
		}
		else if(this.totalTime<0.75*this.remainingTime)
		{
			return 75;
		}
		else
		{
			return 100;
		}
	}
	
	/**
	 * Uses the same thresholds as gStage, giving stage labels in place of 25/50/75/100.
	 */
	public String gStageString()
	{
		if(this.totalTime<0.25*this.remainingTime)
		{
			return "一阶段";
		}
		else if(this.totalTime<0.5*this.remainingTime)
		{
			return "二阶段";
		}
		else if(this.totalTime<0.75*this.remainingTime)
		{
			return "三阶段";
		}
		else
		{
			return "完成";
		}
	}
	
	public String gFinishPercent()
	{
		// Integer division rounds down, for example 45,000,000 × 100 / 180,000,000 = 25. A
		// remainingTime of zero throws ArithmeticException.
		long l = (this.totalTime*100)/(this.remainingTime);
		if(l>=100)
		{
			return "100";
		}
		else
		{
			return this.totalTime*100/this.remainingTime+"";
		}
	}
	
	public String gFinishMin()
	{
		// Whole minutes done; zero or negative totals give "0".
		long l = this.totalTime/1000/60;
		if(l>0)
		{
			return this.totalTime/1000/60+"";
		}
		else
		{
			return 0+"";
		}
	}

	
	public String gSurplusMin()
	{
		// Target minutes minus whole minutes done. 180,000,000 ms and 45,000,000 ms give 3000 −
		// 750 = 2250; the result goes negative once totalTime passes the target.
		return (this.remainingTime/1000/60-(this.totalTime/1000/60>0?this.totalTime/1000/60:0))+"";
	}
	
	public int gVolume()
	{
		// Each row gives the volume for stages 0–3; rows 2, 5 and 8 climb more gently.
		int volume[][] = new int[][]
				{
					{25,50,65,80},
					{25,50,65,80},
					{25,35,45,60},
					{25,50,65,80},
					{25,50,65,80},
					{25,35,45,60},
					{25,50,65,80},
					{25,50,65,80},
					{25,35,45,60}
				};
		
		int stage=3;
		if(this.totalTime<0.25*this.remainingTime)
		{
			stage=0;
		}
		else if(this.totalTime<0.5*this.remainingTime)
		{
			stage=1;
		}
		else if(this.totalTime<0.75*this.remainingTime)
		{
			stage=2;
		}
		else
		{
			stage=3;
		}

        // A burntype of 0 picks the row by soundLevel, which must then be 0–8 or the lookup
        // throws. burntype 1–8 picks rows 0–7, and any other value uses row 0. For example,
        // burntype 3 at stage 1 returns volume[2][1] = 35.
        if(this.burntype-1==-1){
            return volume[this.soundLevel][stage];
        }else if(this.burntype>=1&&this.burntype<=8){
            return volume[this.burntype-1][stage];
        }else{
            return volume[0][stage];
        }
	}
	
	/**
	 * Returns "" when there is no timing; otherwise it returns a label for the next scheduled day.
	 */
	public String gNextDate()
	{
		if(this.timing==null||"".equals(this.timing))
		{
			return "";
		}
		else
		{
			Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Gives 0 for Sunday through 6 for Saturday, matching weekDayChars.
            int rt=calendar.get(Calendar.DAY_OF_WEEK)-1;

            String crt="";
            crt = weekDayChars.substring(rt,rt+1);

			String c = this.gDate();
			String cs[] = c.split("、");

			// Today counts only while the scheduled minute of the day is still ahead. gTime must
			// be "HH:mm" with numbers, or parseInt throws.
			if(c.indexOf(crt)>=0)
            {
                String cc = this.gTime();
                String[] ccs = cc.split(":");
                int min = Integer.parseInt(ccs[0])*60+Integer.parseInt(ccs[1]);
                int cmin = calendar.get(Calendar.HOUR_OF_DAY)*60+calendar.get(Calendar.MINUTE);
                if(min>cmin)
                {
                    return "今天";
                }
            }

			// Trace with timing "21:00|一、二、三、四、五". On Wednesday at 22:00, today's 1260 is not
			// after 1320, but Thursday is listed, giving "明天". On Friday at 22:00, neither
			// Saturday nor the loop finds a day, so the first listed entry "一" comes back without
			// the 周 prefix.
			int rt2=(rt+1)%7;
			crt = weekDayChars.substring(rt2,rt2+1);
			if(c.indexOf(crt)>=0)
			{
				return "明天";
			}
			else
			{
				// Looks only through the rest of the current Sunday-first week; a day that wraps
				// past Saturday falls to the cs[0] return.
				for(int i=rt+1;i<weekDayChars.length();i++)
				{
					crt = weekDayChars.substring(i,i+1);
					if(c.indexOf(crt)>=0)
					{
						return "周"+weekDayChars.substring(i,i+1);
					}
				}
				
				return cs[0]+"";
			}
		}
	}
	
	public String gNextTime()
	{
		if(this.timing==null||"".equals(this.timing))
		{
			return "";
		}
		else
		{
			return this.gTime();
		}
	}

	/**
	 * Returns null when timing is empty or lacks a bar, a day part, a time of at least three
	 * characters or a colon. Otherwise it returns one Calendar per listed day.
	 */
	public List<Calendar> getFirstRemind()
	{
		List<Calendar> calendars=null;
		if(this.timing==null||"".equals(this.timing.trim()))
		{
			return calendars;
		}

		String[] tmp = this.timing.split("\\|");
		if(!(tmp!=null&&tmp.length>=2))
		{
			return calendars;
		}

		if(!(tmp[1].length()>=1&&tmp[0].length()>=3))
		{
			return calendars;
		}

		String[] ct = tmp[1].split("、");
		String[] cid = tmp[0].split(":");

		if(!(cid.length>=2&&ct.length>=1))
		{
			return calendars;
		}

		calendars=new ArrayList<Calendar>();
		Calendar ct1 = Calendar.getInstance();

        ct1.setTimeInMillis(System.currentTimeMillis());
        // Here Sunday is 1, and rt2 below is shifted by +1 so both use the same 1–7 scale.
        int rt=ct1.get(Calendar.DAY_OF_WEEK);

        for(int i=0;i<ct.length;i++)
        {
        	int rt2 = weekDayChars.indexOf(ct[i].replace("周",""))+1;
        	// each reminder gets its own Calendar instance
        	Calendar c = Calendar.getInstance();

        	// A later day this week adds the gap. The same day moves a week ahead once its time
        	// has passed. An earlier day wraps: on Thursday (5), "一" (2) adds 7 + 2 − 5 = 4 days,
        	// giving next Monday.
        	if(rt<rt2)
        	{
        		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(cid[0]));
				c.set(Calendar.MINUTE, Integer.parseInt(cid[1]));
				c.set(Calendar.SECOND, 0);
				c.add(Calendar.DAY_OF_YEAR, rt2-rt);
				calendars.add(c);
        	}
			else if(rt==rt2)
        	{
        		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(cid[0]));
				c.set(Calendar.MINUTE, Integer.parseInt(cid[1]));
				c.set(Calendar.SECOND, 0);
				if(ct1.getTimeInMillis()>c.getTimeInMillis())
				{
					c.add(Calendar.DAY_OF_YEAR, 7);
				}
				calendars.add(c);
        	}
			else
        	{
        		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(cid[0]));
				c.set(Calendar.MINUTE, Integer.parseInt(cid[1]));
				c.set(Calendar.SECOND, 0);
				c.add(Calendar.DAY_OF_YEAR, 7+rt2-rt);
				calendars.add(c);
        	}
        }

		return calendars;
	}
	
	
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}
	/**
	 * @return the soundLevel
	 */
	public int getSoundLevel() {
		return soundLevel;
	}
	/**
	 * @param soundLevel the soundLevel to set
	 */
	public void setSoundLevel(int soundLevel) {
		this.soundLevel = soundLevel;
	}
	/**
	 * @return the sname
	 */
	public String getSname() {
		return sname;
	}
	/**
	 * @param sname the sname to set
	 */
	public void setSname(String sname) {
		this.sname = sname;
	}
	/**
	 * @return the diskDate
	 */
	public String getDiskDate() {
		return diskDate;
	}
	/**
	 * @param diskDate the diskDate to set
	 */
	public void setDiskDate(String diskDate) {
		this.diskDate = diskDate;
	}
	
	/**
	 * @return the startDate
	 */
	public String getStartDate() {
		return startDate;
	}
	/**
	 * @param startDate the startDate to set
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	@Override
	public String toString() {
		// Also prints both formatter objects.
		return "BurnSingle{id='" + id + "', bid='" + bid + "', type=" + type
				+ ", soundLevel=" + soundLevel + ", sname='" + sname
				+ "', diskDate='" + diskDate + "', startDate='" + startDate
				+ "', mTime=" + mTime + ", cTime=" + cTime + ", remainingTime="
				+ remainingTime + ", totalTime=" + totalTime
				+ ", remainingNum=" + remainingNum + ", totalNum=" + totalNum
				+ ", firstRun=" + firstRun + ", burntype=" + burntype + ", timing='" + timing + "', timingids='" + timingids + "', sdf=" + sdf + ", sdf2=" + sdf2 +", isOpen=" +isOpen+"}";
	}
	public long getTotalTime() {
		return totalTime;
	}
	public void setTotalTime(long totalTime) {
		this.totalTime = totalTime;
	}

	public long getRemainingTime() {
		return remainingTime;
	}

	public void setRemainingTime(long remainingTime) {
		this.remainingTime = remainingTime;
	}

	public int getRemainingNum() {
		return remainingNum;
	}

	public void setRemainingNum(int remainingNum) {
		this.remainingNum = remainingNum;
	}

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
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


	public long getcTime() {
		return cTime;
	}

	public void setcTime(long cTime) {
		this.cTime = cTime;
	}

	public long getmTime() {
		return mTime;
	}

	public void setmTime(long mTime) {
		this.mTime = mTime;
	}

	/**
	 * Maps the schedule onto caller labels. wDay here is the parameter, which hides the static
	 * field; BurnSingle.wDay supplies the day characters. The array needs at least seven entries.
	 * Output follows Sunday-first order, not schedule order: "21:00|三、一" with English labels gives
	 * "Mon Wed ".
	 */
	public String gDate(String wDay[])
	{
		if(this.timing==null||this.timing.trim().equals(""))
		{
			// With no usable schedule, every label is returned.
			return this.joinWithSpaces(wDay);
		}

		String[] tmp = this.timing.split("\\|");
		if(tmp!=null&&tmp.length>=2)
		{
			String tDate = tmp[1];
			String[] str = BurnSingle.wDay.split("、");

			Boolean bDate[] = new Boolean[7];
			for(int i=0;i<str.length;i++)
			{
				bDate[i] = tDate.contains(str[i]);
			}

			Boolean b0 = bDate[0];
			Boolean b1 = bDate[1];
			Boolean b2 = bDate[2];
			Boolean b3 = bDate[3];
			Boolean b4 = bDate[4];
			Boolean b5 = bDate[5];
			Boolean b6 = bDate[6];

			String s0="",s1="",s2="",s3="",s4="",s5="",s6="";
			if(b0)
			{
				s0 = wDay[0]+" ";
			}

			if(b1)
			{
				s1 = wDay[1]+" ";
			}

			if(b2)
			{
				s2 = wDay[2]+" ";
			}

			if(b3)
			{
				s3 = wDay[3]+" ";
			}

			if(b4)
			{
				s4 = wDay[4]+" ";
			}

			if(b5)
			{
				s5 = wDay[5]+" ";
			}

			if(b6)
			{
				s6 = wDay[6]+" ";
			}

			return s0+s1+s2+s3+s4+s5+s6;
		}

		return this.joinWithSpaces(wDay);
	}

	public int getBurntype() {
		return burntype;
	}

	public void setBurntype(int burntype) {
		this.burntype = burntype;
	}

	public String getTiming() {
		return timing;
	}

	public void setTiming(String timing) {
		this.timing = timing;
	}

	public String getTimingids() {
		return timingids;
	}

	public void setTimingids(String timingids) {
		this.timingids = timingids;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.bid);
		dest.writeInt(this.type);
		dest.writeInt(this.soundLevel);
		dest.writeString(this.sname);
		dest.writeString(this.diskDate);
		dest.writeString(this.startDate);
		dest.writeLong(this.mTime);
		dest.writeLong(this.cTime);
		dest.writeLong(this.remainingTime);
		dest.writeLong(this.totalTime);
		dest.writeInt(this.remainingNum);
		dest.writeInt(this.totalNum);
		dest.writeInt(this.firstRun);
		dest.writeInt(this.burntype);
		dest.writeString(this.timing);
		dest.writeString(this.timingids);
		// The formatters are transient for Java serialization, yet they are still parcelled here
		// as Serializable values.
		dest.writeSerializable(this.sdf);
		dest.writeSerializable(this.sdf2);

		dest.writeByte((byte) (this.isOpen ? 1 : 0));
	}

	protected BurnSingle(Parcel in) {
		// Overwritten by the last byte read below.
		this.isOpen = false;

		this.id = in.readString();
		this.bid = in.readString();
		this.type = in.readInt();
		this.soundLevel = in.readInt();
		this.sname = in.readString();
		this.diskDate = in.readString();
		this.startDate = in.readString();
		this.mTime = in.readLong();
		this.cTime = in.readLong();
		this.remainingTime = in.readLong();
		this.totalTime = in.readLong();
		this.remainingNum = in.readInt();
		this.totalNum = in.readInt();
		this.firstRun = in.readInt();
		this.burntype = in.readInt();
		this.timing = in.readString();
		this.timingids = in.readString();
		this.sdf = (SimpleDateFormat) in.readSerializable();
		this.sdf2 = (SimpleDateFormat) in.readSerializable();

		this.isOpen = in.readByte() != 0;
	}

	public static final Creator<BurnSingle> CREATOR = new Creator<BurnSingle>() {
		@Override
		public BurnSingle createFromParcel(Parcel source) {
			return new BurnSingle(source);
		}

		@Override
		public BurnSingle[] newArray(int size) {
			return new BurnSingle[size];
		}
	};

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean open) {
		isOpen = open;
	}

	@Override
	protected BurnSingle clone() {
		// Object.clone copies fields only, so the copy shares the same SimpleDateFormat objects.
		// Because the class implements Cloneable, the catch is not reached in practice.
		BurnSingle bs=null;
		try {
			bs = (BurnSingle) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return bs;
	}
}
