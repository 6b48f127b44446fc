package com.melsato.community.entity;

/**
 * A bill type of the bill filter: its title, the order_type it stands for, and whether it is the
 * one checked.
 */
public class OrderType {
    private String title;
    private int type;
    private boolean check;

    public OrderType(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
