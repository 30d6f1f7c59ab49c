/*
 * Holds one batch of activity samples for a user and device: the raw int array, its timestamp,
 * distance and energy, plus values derived from the array. step is recalculated as the array sum
 * whenever data arrives through a constructor or setData. dataToString is the space-joined form of
 * the array. compareTo orders beans by timestemp, so sorting a list puts the oldest first.
 */
package app.sport.bean;

import java.util.Arrays;
import java.util.Date;

import com.mitenia.utils.DateUtils;

/**
 * 运动数据的封装类
 */

public class SportDataBean implements Comparable<SportDataBean> {
    private float step;
    private float dis;
    private float energy;
    private int[] data;
    private long timestemp;
    private int uid;
    /**
     * Default used by the constructors that take no mac.
     */
    private String mac = "aa";
    private String dataToString;


    /**
     * Formatted date, filled only by setTimestemp. Constructors that take a timestamp leave it
     * null.
     */
    private String date;

    public SportDataBean() {
    }

    /**
     * This constructor does not build dataToString, so getDataToString returns null until setData
     * or setDataToString is called.
     */
    public SportDataBean(int[] data, long timestemp, int uid, String mac) {
        this.data = data;
        this.timestemp = timestemp;
        this.uid = uid;
        this.mac = mac;
        getStep(data);
    }

    public SportDataBean(float dis, float energy, int[] data) {
        this.dis = dis;
        this.energy = energy;
        this.data = data;
        setDataToString();
        getStep(data);
    }

    public SportDataBean(float dis, float energy, int[] data, long timestemp) {
        this.dis = dis;
        this.energy = energy;
        this.data = data;
        this.timestemp = timestemp;
        setDataToString();
        getStep(data);
    }

    public SportDataBean(float dis, float energy, int[] data, long timestemp, int uid, String mac) {
        this.dis = dis;
        this.energy = energy;
        this.data = data;
        this.timestemp = timestemp;
        this.uid = uid;
        this.mac = mac;
        setDataToString();
        getStep(data);
    }

    public SportDataBean(int uid, String mac) {
        this.uid = uid;
        this.mac = mac;
    }

    public float getStep() {
        return step;
    }

    public float getDis() {
        return dis;
    }

    public float getEnergy() {
        return energy;
    }

    public int[] getData() {
        return data;
    }

    public long getTimestemp() {
        return timestemp;
    }

    public int getUid() {
        return uid;
    }

    public String getMac() {
        return mac;
    }

    public String getDataToString() {
        return dataToString;
    }

    /**
     * A value set here is overwritten the next time setData recomputes step from the array.
     */
    public void setStep(float step) {
        this.step = step;
    }

    public void setDis(float dis) {
        this.dis = dis;
    }

    public void setEnergy(float energy) {
        this.energy = energy;
    }

    public void setData(int[] data) {
        this.data = data;
        getStep(data);
        setDataToString();
    }

    public void setTimestemp(long timestemp) {
        this.timestemp = timestemp;
        date = DateUtils.getFormatDate(new Date(timestemp));
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * data must be non-null and non-empty, because data[0] is read before the loop. For {100, 200,
     * 50} the result is "100 200 50".
     */
    public void setDataToString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(data[0]);
        for (int i = 1; i < data.length; i++) {
            buffer.append(" " + data[i]);
        }
        dataToString = buffer.toString();
    }

    @Override
    public String toString() {
        return "SportDateBean{" +
                "step=" + step +
                ", dis=" + dis +
                ", energy=" + energy +
                ", data=" + Arrays.toString(data) +
                ", timestemp=" + timestemp +
                ", uid=" + uid +
                ", mac='" + mac + '\'' +
                ", dataToString='" + dataToString + '\'' +
                ", date='" + date + '\'' +
                '}';
    }

    @Override
    public int compareTo(SportDataBean o) {
        // Orders ascending by timestemp. Two beans with the same timestamp compare as 0 even when
        // their other fields differ.
        return Long.compare(timestemp, o.getTimestemp());
    }

    /**
     * This sets step rather than returning it: step becomes the float sum of all samples, so {100,
     * 200, 50} gives 350. A null array throws.
     */
    public void getStep(int[] data) {
        step = 0;
        for (int i = 0; i < data.length; i++) {
            step += data[i];
        }
    }
}
