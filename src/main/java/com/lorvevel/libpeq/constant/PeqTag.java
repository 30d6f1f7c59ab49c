package com.lorvevel.libpeq.constant;

/**
 * Logging const for peq module. 
 */
public class PeqTag {
    /**Peq tag */
    public static final String TAG = "LorvevelPEQ";
}
