/*
 * Holds an int id and an int type with three Strings, elc, mode and show, all set at once by the
 * only constructor and changeable later through setters.
 */
package com.mitenia.bean;

public class HeatPagerRightBean {

    private int id;
    private String elc;
    private String mode;
    private String show;
    private int type;

    /**
     * The order is id, elc, mode, show, type; the three Strings sit side by side, so swapping two
     * of them compiles and goes unnoticed.
     */
    public HeatPagerRightBean(int id, String elc, String mode, String show, int type) {
        this.id = id;
        this.elc = elc;
        this.mode = mode;
        this.show = show;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getElc() {
        return elc;
    }

    public void setElc(String elc) {
        this.elc = elc;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Each String is wrapped in single quotes, so a null value prints as 'null'.
        return "HeatPagerRecycleRightBean{" +
                "id=" + id +
                ", elc='" + elc + '\'' +
                ", mode='" + mode + '\'' +
                ", show='" + show + '\'' +
                ", type=" + type +
                '}';
    }
}
