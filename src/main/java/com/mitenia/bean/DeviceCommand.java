/*
 * Carries one command code together with whichever payload that command needs, from plain numbers
 * and names to a SportDataBean, a list of them, a MusicFileInformation or a CaratProDataBean. Each
 * constructor sets command plus one group of payload fields, and all other fields keep Java
 * defaults, 0 for numbers and null for objects, so a reader must know which constructor built the
 * object before trusting a field. Setters allow any field to be changed afterwards.
 */
package com.mitenia.bean;

import app.sport.bean.SportDataBean;
import java.util.ArrayList;

public class DeviceCommand {
    private int index;
    private int command;
    private int value;
    private int uid;
    private CaratProDataBean caratProDataBean;
    private MusicFileInformation musicFileInformation;
    private SportDataBean sportDateBean;
    private ArrayList<SportDataBean> sportDateBeens;
    private long timer;
    private String name;
    private ArrayList<String> names;
    /**
     * A raw ArrayList, so the compiler does not check its element type; readers must cast each
     * element, and a wrong cast fails at run time with ClassCastException.
     */
    private ArrayList values;

    /**
     * Only command is set; uid, index, value and timer are 0, and every reference field is null.
     */
    public DeviceCommand(int command){
        this.command = command;
    }

    public DeviceCommand(int command,int uid){
        this.command = command;
        this.uid = uid;
    }

    /**
     * The argument order is command, uid, index; swapping the two trailing ints compiles without
     * any warning.
     */
    public DeviceCommand(int command,int uid, int index){
        this.command = command;
        this.uid = uid;
        this.index = index;
    }

    /**
     * The second argument must be a long to reach this overload: new DeviceCommand(5, 10) binds to
     * (int, int) and sets uid, while new DeviceCommand(5, 10L) sets timer.
     */
    public DeviceCommand(int command, long timer) {
        this.command = command;
        this.timer = timer;
    }

    public DeviceCommand(int command, long timer, String name, int value) {
        this.command = command;
        this.timer = timer;
        this.name = name;
        this.value = value;
    }

    /**
     * Both lists are stored as given, not copied, so later changes by the caller show through
     * getNames and getValues; nothing checks that the two lists have the same size.
     */
    public DeviceCommand(int command, long timer, ArrayList<String> names, ArrayList values) {
        this.command = command;
        this.timer = timer;
        this.names = names;
        this.values = values;
    }

    public DeviceCommand(int command, MusicFileInformation musicFileInformation) {
        this.command = command;
        this.musicFileInformation = musicFileInformation;
    }

    /**
     * A bare null second argument matches the SportDataBean, ArrayList, MusicFileInformation and
     * CaratProDataBean overloads equally, so the call does not compile unless the null is cast.
     */
    public DeviceCommand(int command, SportDataBean sportDateBean) {
        this.command = command;
        this.sportDateBean = sportDateBean;
    }

    public DeviceCommand(int command, ArrayList<SportDataBean> sportDateBeens) {
        this.command = command;
        this.sportDateBeens = sportDateBeens;
    }

    public DeviceCommand(int command, CaratProDataBean caratProDataBean) {
        this.command = command;
        this.caratProDataBean = caratProDataBean;
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public SportDataBean getSportDateBean() {
        return sportDateBean;
    }

    public void setSportDateBean(SportDataBean sportDateBean) {
        this.sportDateBean = sportDateBean;
    }

    public CaratProDataBean getCaratProDataBean() {
        return caratProDataBean;
    }

    public void setCaratProDataBean(CaratProDataBean caratProDataBean) {
        this.caratProDataBean = caratProDataBean;
    }

    public ArrayList<SportDataBean> getSportDateBeens() {
        return sportDateBeens;
    }

    public void setSportDateBeens(ArrayList<SportDataBean> sportDateBeens) {
        this.sportDateBeens = sportDateBeens;
    }

    public MusicFileInformation getMusicFileInformation() {
        return musicFileInformation;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setMusicFileInformation(MusicFileInformation musicFileInformation) {
        this.musicFileInformation = musicFileInformation;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public long getTimer() {
        return timer;
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }

    public ArrayList<String> getNames() {
        return names;
    }

    public void setNames(ArrayList<String> names) {
        this.names = names;
    }

    public ArrayList getValues() {
        return values;
    }

    public void setValues(ArrayList values) {
        this.values = values;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
