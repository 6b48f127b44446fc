// Stand-in for WaveSideBar (com.nanchen.wavesidebar), which no registry serves: only the members this app calls.
package com.nanchen.wavesidebar;

import android.icu.text.Transliterator;

/** First letter of a name for the index: the pinyin initial for Chinese, the upper-cased letter for Latin, else "#". */
public class FirstLetterUtil {
    private static Transliterator hanToLatin;

    public static synchronized String getFirstLetter(String name) {
        if (name == null || name.trim().isEmpty()) return "#";
        String first = name.trim().substring(0, 1);
        if (Character.UnicodeScript.of(first.codePointAt(0)) == Character.UnicodeScript.HAN) {
            if (hanToLatin == null) hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            first = hanToLatin.transliterate(first);
        }
        char c = first.isEmpty() ? '#' : Character.toUpperCase(first.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
