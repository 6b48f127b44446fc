/*
 * Serializable bean for one user's bank card, holding card, holder and binding fields plus a
 * selected flag. Every member is a plain getter or setter with no checks, so nulls and any int
 * values pass through unchanged. BankCardData carries a list of these.
 */
package com.melsato.community.entity;

import java.io.Serializable;

public class BankCard implements Serializable {

    private int id;
    private int user_id;
    private String bank_name;
    private String card_num;
    private String card_type;
    private String name;
    private String id_card_num;
    private String phone_num;
    private String address;
    private String bank;
    private int status;
    /**
     * band_status is an int while bind_status below is a String; BindBankConfirm keeps band_status
     * as a String instead, so the value can't be copied across without conversion.
     */
    private int band_status;
    private String bind_status;
    /**
     * create_time is an int, but update_time and delete_time are typed Object, so any value,
     * including null, can be stored in them.
     */
    private int create_time;
    private Object update_time;
    private Object delete_time;
    private int is_default;
    private String bind_card_id;
    /**
     * The only field with an initial value: a new card starts unselected until setSelected changes
     * it. It is not transient, so Java serialization writes it along with the other fields.
     */
    private boolean selected = false;

    public String getAddress() {
        return address;
    }

    public int getBand_status() {
        return band_status;
    }

    public String getBank() {
        return bank;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBind_card_id() {
        return bind_card_id;
    }

    public String getBind_status() {
        return bind_status;
    }

    public String getCard_num() {
        return card_num;
    }

    public String getCard_type() {
        return card_type;
    }

    public int getCreate_time() {
        return create_time;
    }

    public Object getDelete_time() {
        return delete_time;
    }

    public int getId() {
        return id;
    }

    public String getId_card_num() {
        return id_card_num;
    }

    public int getIs_default() {
        return is_default;
    }

    public String getName() {
        return name;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public int getStatus() {
        return status;
    }

    public Object getUpdate_time() {
        return update_time;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * The boolean getter uses the is prefix, unlike the get-plus-underscore names of the other
     * getters.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBand_status(int band_status) {
        this.band_status = band_status;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBind_card_id(String bind_card_id) {
        this.bind_card_id = bind_card_id;
    }

    public void setBind_status(String bind_status) {
        this.bind_status = bind_status;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setDelete_time(Object delete_time) {
        this.delete_time = delete_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setId_card_num(String id_card_num) {
        this.id_card_num = id_card_num;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdate_time(Object update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
