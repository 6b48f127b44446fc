/*
 * Computes the MD5 digest of a string and returns it as lower-case hex text.
 */
package com.melsato.community.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits: "123456" gives
     * "e10adc3949ba59abbe56e057f20f883e".
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            // MD5 always gives 16 bytes, so the result is 32 characters.
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // The mask turns a signed byte such as -1 into 255, giving "ff"; the width 2 pads
                // 10 to "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides MD5.
            throw new IllegalStateException(e);
        }
    }
}
