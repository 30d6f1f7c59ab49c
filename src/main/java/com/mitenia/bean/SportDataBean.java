/*
 * Carries one synced sport record for a user and device mac, keeping both the raw space-separated
 * step text and its parsed int array. setStepdata re-parses on every call, so data is filled only
 * after that setter runs, and records sort by ascending timestamp through compareTo.
 */
package com.mitenia.bean;

public class SportDataBean implements Comparable<SportDataBean> {
    private int uid;
    private String stepdata;
    private long timestemp;
    private int data[];
    /**
     * Fixed default mac, replaced only by setMac or the two-argument constructor.
     */
    private String mac = "aa";

    public SportDataBean() {
    }

    /**
     * 解析同步到的运动数据，约定为sss sss sss sss。。。
     */
    private void parseStepdata() {
        String sss[];
        // A null stepdata leaves data as it was, null or the result of an earlier parse.
        if (stepdata != null) {
            // Splitting on one space turns "12 0 7" into [12, 0, 7]; a double space as in "1  2"
            // yields an empty token, which fails parsing and becomes 0, giving [1, 0, 2].
            sss = stepdata.trim().split(" ");
            data = new int[sss.length];
            for (int i = 0; i < data.length; i++) {
                try {
                    data[i] = Integer.valueOf(sss[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                    data[i] = 0;
                }
            }
        }

    }

    public int[] getData() {
        return data;
    }

    public String getMac() {
        return mac;
    }

    public String getStepdata() {
        return stepdata;
    }

    public long getTimestemp() {
        return timestemp;
    }

    public int getUid() {
        return uid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setStepdata(String stepdata) {
        this.stepdata = stepdata;
        parseStepdata();
    }

    public void setTimestemp(long timestemp) {
        this.timestemp = timestemp;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public int compareTo(SportDataBean arg0) {
        // Long.compare avoids the overflow a subtraction could hit; equal timestamps compare as 0.
        return Long.compare(timestemp, arg0.timestemp);
    }

    @Override
    public String toString() {
        return "SportDateBean{" +
                ", data=" +
                ", timestemp=" + timestemp +
                ", uid=" + uid +
                ", mac='" + mac + '\'' +
                '}';
    }

    public SportDataBean(int uid, String mac) {
        this.uid = uid;
        this.mac = mac;
    }
}
