package com.melsato.community.entity.bean;

/**
 * One entry of the chat "more" panel: its title and its drawable resource id.
 */
public class ChatMoreMenu {
    private String title;
    private int iconRes;

    public ChatMoreMenu(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return this.title;
    }

    public int getIconRes() {
        return this.iconRes;
    }
}
