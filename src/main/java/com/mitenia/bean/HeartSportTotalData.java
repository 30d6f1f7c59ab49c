/*
 * Holds a code and a list of per-mode totals, each HeartSportDetail carrying a distance, a calorie
 * total and a mode number as ints. Built with no arguments, the outer object starts with code
 * "200"; the two-argument constructor takes whatever code is passed.
 */
package com.mitenia.bean;

import java.util.List;

/**
 * 运动模式的卡路里 与运动解析数据
 * The data bean about The sport Mode and the detail data info.
 */
public class HeartSportTotalData {

    /**
     * The no-arg constructor keeps this initial value; the two-argument constructor overwrites it,
     * so passing null there leaves code null.
     */
    private String code = "200";

    /**
     * The list is never copied, and the no-arg constructor leaves it null.
     */
    private List<HeartSportDetail> data;

    public HeartSportTotalData(){}

    public HeartSportTotalData(String code, List<HeartSportDetail> data) {
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<HeartSportDetail> getData() {
        return data;
    }

    public void setData(List<HeartSportDetail> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HeartSportTotalData{" +
                "code='" + code + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Inner class, so an instance needs an enclosing HeartSportTotalData and is created as
     * total.new HeartSportDetail(...).
     */
    public class HeartSportDetail {
        /**
         * These are ints, capped at 2,147,483,647, so sums a caller builds from them wrap past
         * that value.
         */
        private int totaldistance;
        private int totalcalr;
        private int mode;

        public HeartSportDetail(){}

        public HeartSportDetail(int totaldistance, int totalcalr, int mode) {
            this.totaldistance = totaldistance;
            this.totalcalr = totalcalr;
            this.mode = mode;
        }

        public int getTotaldistance() {
            return totaldistance;
        }

        public void setTotaldistance(int totaldistance) {
            this.totaldistance = totaldistance;
        }

        public int getTotalcalr() {
            return totalcalr;
        }

        public void setTotalcalr(int totalcalr) {
            this.totalcalr = totalcalr;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        @Override
        public String toString() {
            return "DetailData{" +
                    "totaldistance=" + totaldistance +
                    ", totalcalr=" + totalcalr +
                    ", mode=" + mode +
                    '}';
        }
    }
}
