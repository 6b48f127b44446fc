package com.melsato.community.utils;

import android.text.TextUtils;

/**
 * Index letter of a city list row, matching the letters of SideLetterBar.
 */
public class IndexLetterUtils {

    /**
     * "0" is the located-city header ("定位") and "1" the hot-city header ("热门"); a pinyin starting
     * with a Latin letter gives that letter in upper case; anything else, empty included, gives "#".
     */
    public static String getIndexLetter(String pinyin) {
        if (TextUtils.isEmpty(pinyin) || pinyin.trim().length() == 0) {
            return "#";
        }
        if (pinyin.equals("0")) {
            return "定位";
        }
        if (pinyin.equals("1")) {
            return "热门";
        }
        char c = pinyin.trim().charAt(0);
        if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
            return String.valueOf(c).toUpperCase();
        }
        return "#";
    }
}
