package com.mitenia.bean;

/**
 * 记录的时间与数值
 */
public class RecordData implements Comparable<RecordData>{

    private long time;
    private int value;


    public RecordData() {
    }


    public RecordData(long time, int value) {
        this.time = time;
        this.value = value;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "RecordData{" +
                "time=" + time +
                ", value=" + value +
                '}';

    }

    /**
     * Example: with times 100 and 200, the 100 record returns 1, so 200 sorts first. With equal
     * times both sides return 0. A null argument throws
     * NullPointerException.
     */
    @Override
    public int compareTo(RecordData another) {
        // 按时间倒序
        return Long.compare(another.getTime(), this.time);
    }
}
