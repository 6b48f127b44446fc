/*
 * One selectable price option, with isSelect marking whether it is chosen.
 */
package com.melsato.community.entity;

public class Recharge {
    public String price;
    public boolean isSelect;

    public Recharge(String price, boolean isSelect) {
        this.price = price;
        this.isSelect = isSelect;
    }
}
