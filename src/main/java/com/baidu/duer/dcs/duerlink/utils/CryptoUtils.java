/*
 * Symmetric encryption helpers for DES and AES, both in CBC mode with PKCS5 padding, where
 * ciphertext travels as Base64 text through Base64Utils. Decryption takes a Base64 string and
 * returns raw bytes, and encryption does the reverse. The caller supplies the IV and key on every
 * call and must use the same pair on both sides; cipher exceptions propagate to the caller.
 */
package com.baidu.duer.dcs.duerlink.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具类
 */

public class CryptoUtils {
    
    /**
     * 解密：Base64密文，加密算法向量，加密算法密钥
     *
     * @param content
     * @param iv
     * @param secretKey
     * @return
     * @throws Exception
     */
    public static byte[] desDecrypt(String content, byte[] iv, byte[] secretKey)
            throws Exception {
        byte[] contentBytes = Base64Utils.decode(content);
        // The IV must be one cipher block long, 8 bytes for DES, or init throws
        // InvalidAlgorithmParameterException.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey, "DES");
        Cipher cipher =
                Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec
                , ivParameterSpec);
        // A wrong key or IV, or input that is not a whole number of blocks, surfaces here as
        // BadPaddingException or IllegalBlockSizeException.
        return cipher.doFinal(contentBytes);
    }
    
    /**
     * 加密前内容字节数组，加密算法向量，加密算法密钥
     *
     * @param content
     * @param iv
     * @param secretKey
     * @return
     * @throws Exception
     */
    public static String desEncrypt(byte[] content, byte[] iv, byte[] secretKey) throws Exception {
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey, "DES");
        Cipher cipher =
                Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec
                , ivParameterSpec);
        byte[] resultBytes = cipher.doFinal(content);
        return Base64Utils.encode(resultBytes);
    }
    
    public static byte[] aesDecrypt(String content, byte[] iv, byte[] secretKey)
            throws Exception {
        byte[] contentBytes = Base64Utils.decode(content);
        // The IV must be 16 bytes for AES, and the key must be 16, 24 or 32 bytes for the cipher
        // to accept it.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey, "AES");
        Cipher cipher =
                Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec
                , ivParameterSpec);
        byte[] resultBytes = cipher.doFinal(contentBytes);
        // Guarantees callers an array, never null.
        if(resultBytes == null)
        	resultBytes = new byte[0];
        return resultBytes;
    }
    
    public static String aesEncrypt(byte[] content, byte[] iv, byte[] secretKey) throws Exception {
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey, "AES");
        Cipher cipher =
                Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec
                , ivParameterSpec);
        byte[] resultBytes = cipher.doFinal(content);
        return Base64Utils.encode(resultBytes);
    }
    
    private static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < src.length; i++) {
            // Masking turns a signed byte into 0..255 and short results are left-padded, e.g. byte
            // -1 gives 255 and "ff", byte 10 gives "a" and then "0a".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }
}
