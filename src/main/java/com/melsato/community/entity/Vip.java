package com.melsato.community.entity;

public class Vip {
    public int id;//vip id	int
    public int bg;//背景	int
    public int price_bg;// 金额背景	int
    public int icon;//图标	int
    public String title;// VIP 名称	string
    public String price;//vip原价		string
    public String describe1;//vip描述		string
    public boolean isSelect;

    /**
     * isSelect is not a constructor argument and starts false. bg, price_bg and icon are ints, not
     * text.
     */
    public Vip(int id, int bg, int price_bg, int icon, String title, String price, String describe1) {
        this.id = id;
        this.bg = bg;
        this.price_bg = price_bg;
        this.icon = icon;
        this.title = title;
        this.price = price;
        this.describe1 = describe1;
    }
}
