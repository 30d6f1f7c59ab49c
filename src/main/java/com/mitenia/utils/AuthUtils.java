/*
 * Derives an MD5 digest from a uuid with four characters inserted into it, and either returns the
 * digest or compares it with a given code.
 */
package com.mitenia.utils;

/**
 * 验证工具类
 */

public class AuthUtils {
    public static boolean isAuth(String uuid,String authCode){
        // Null uuids and uuids shorter than 6 characters are rejected. The inserts run in order on
        // the growing buffer, so "abcdef" becomes "afbcldlief" before hashing.
        if (uuid != null && uuid.length() >= 6){
            StringBuffer stringBuffer=new StringBuffer();
            stringBuffer.append(uuid);
            stringBuffer.insert(1,'f');
            stringBuffer.insert(5,'i');
            stringBuffer.insert(5,'l');
            stringBuffer.insert(4,'l');
            String md5Str=Md5Utils.getMD5Str(stringBuffer.toString());
            return md5Str.equals(authCode);
        }
        return false;
    }

    public static String auth(String uuid){
        // Uses the same derivation as isAuth, so the two must change together. Returns null for
        // rejected input.
        if (uuid != null && uuid.length() >= 6){
            StringBuffer stringBuffer=new StringBuffer();
            stringBuffer.append(uuid);
            stringBuffer.insert(1,'f');
            stringBuffer.insert(5,'i');
            stringBuffer.insert(5,'l');
            stringBuffer.insert(4,'l');
            String md5Str=Md5Utils.getMD5Str(stringBuffer.toString());
            return md5Str;
        }
        return null;
    }
}
