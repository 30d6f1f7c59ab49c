package com.lorvevel.sdk.api.message;

/**
 * Public broadcast profile data of an LE audio broadcast source: broadcast id, encryption and
 * program name.
 */
public class LorvevelPBPInfo {
    public byte[] id;
    public boolean encrypted;
    public String name;
}
