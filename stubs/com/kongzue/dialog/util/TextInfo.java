// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), which no registry serves: only the members this app calls.
package com.kongzue.dialog.util;

public class TextInfo {
    private int fontColor = -1;

    public int getFontColor() {
        return fontColor;
    }

    public TextInfo setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }
}
