package com.melsato.community.utils;

import android.widget.EditText;

import com.melsato.community.entity.bean.Emojicon;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Emoji for the chat input and keyboard help for its edit text.
 */
public class EditTextUtils {

    /**
     * The Unicode "Emoticons" block, U+1F600 to U+1F64F, in code point order.
     */
    private static final int FIRST_EMOJI = 0x1F600;
    private static final int LAST_EMOJI = 0x1F64F;

    /**
     * One Emojicon per emoji: code holds its UTF-8 bytes, value its text and name its code point,
     * e.g. "U+1F600".
     */
    public static List<Emojicon> getEmojis() {
        List<Emojicon> emojis = new ArrayList<>();
        for (int codePoint = FIRST_EMOJI; codePoint <= LAST_EMOJI; codePoint++) {
            String text = new String(Character.toChars(codePoint));
            Emojicon emojicon = new Emojicon();
            emojicon.setCode(text.getBytes(StandardCharsets.UTF_8));
            emojicon.setValue(text);
            emojicon.setName(String.format("U+%X", codePoint));
            emojis.add(emojicon);
        }
        return emojis;
    }

    public static List<Emojicon> getEmojiList() {
        return getEmojis();
    }

    /**
     * Focuses the edit text and opens the keyboard for it.
     */
    public static void showKeyboard(EditText editText) {
        KeyboardUtils.showKeyboard(editText.getContext(), editText);
    }
}
