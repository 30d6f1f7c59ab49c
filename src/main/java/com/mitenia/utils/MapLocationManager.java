/*
 * Singleton that holds two listener callbacks and a static map-type selector. As written, the
 * tracking members do nothing and return null, 0 or no value. Its protected constructor and fields
 * let a subclass supply that behaviour.
 */
package com.mitenia.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MapLocationManager {

    public static final int MAP_TYPE_FIRST = 0;
    public static final int MAP_TYPE_SECOND = 1;
    /**
     * Static, so the chosen map type applies process-wide. MAP_TYPE_FIRST and MAP_TYPE_SECOND are
     * the named values, but setUseMap stores any int it is given.
     */
    private static int useMap;
    /**
     * Marked volatile so the double-checked lock in getInstance publishes a fully constructed
     * object.
     */
    private static volatile MapLocationManager instance;
    /**
     * Only one listener of each kind is held at a time; setting a new one replaces the previous
     * one.
     */
    protected OnLocationChangeListener onLocationChange;
    protected OnSignChangeListener onSignChange;

    protected MapLocationManager() {
    }

    public static MapLocationManager getInstance() {
        if (instance == null) {
            synchronized (MapLocationManager.class) {
                if (instance == null) {
                    instance = new MapLocationManager();
                }
            }
        }
        return instance;
    }

    public static int getUseMap() {
        return useMap;
    }

    public static void setUseMap(int map) {

        useMap = map;
    }

    public OnLocationChangeListener getOnLocationChange() {
        return onLocationChange;
    }

    public OnSignChangeListener getOnSignChange() {
        return onSignChange;
    }

    /**
     * mContext is not used; the method returns the same singleton on every call.
     */
    public MapLocationManager init(Context mContext) {
        return getInstance();
    }

    public void setOnLocationChange(OnLocationChangeListener onLocationChange) {
        this.onLocationChange = onLocationChange;
    }

    public void setOnSignChange(OnSignChangeListener onSignChange) {
        this.onSignChange = onSignChange;
    }

    private void clearState() {
    }

    public void cleanData() {

    }

    public ArrayList<Integer> getDis() {
        return null;
    }

    /**
     * Raw ArrayList parameters accept lists of any element type.
     */
    public void dealwithPoints(ArrayList heartSpeeds) {

    }

    public void setDis(ArrayList<Integer> dis) {
    }

    public void dealwithPoints(ArrayList<Double> lat, ArrayList<Double> longs, ArrayList heartSpeeds) {

    }

    public void setTime(long currentSpendTime) {

    }

    public String getLocations() {
        return null;
    }

    public void setLocations(List<String> locations) {
    }

    public float getSpeed() {
        return 0;
    }

    public ArrayList<Integer> getSpeeds() {
        return null;
    }

    public List<String> getPoints() {
        return null;
    }

    public void startLocation() {

    }


    public void stopLocation() {

    }

    public int getTotalDistance() {
        return 0;
    }

    public interface OnLocationChangeListener {
        void onLocationChange(double latitude, double longitude);
    }

    public interface OnSignChangeListener {
        void onSign(int sign);
    }

}
