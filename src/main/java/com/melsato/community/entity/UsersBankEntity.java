/*
 * Describes one bank card and is Parcelable, so it can travel in Android intents or bundles.
 * writeToParcel writes the twelve fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The isSelect flag travels with the card
 * data as a byte.
 */
package com.melsato.community.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UsersBankEntity implements Parcelable {

    /**
     * id : 3
     * bank_name : 农业银行
     * bank : ABC
     * band_status : 1
     * status : 0
     * card_type : 储蓄卡
     */

    private int id;
    private int user_id;
    private String bind_card_id;
    private String bank_name;
    private String bank;
    private String address;
    private String card_num;
    /**
     * band_status and status are strings here even though the sample shows 1 and 0, while
     * UnBindCard keeps band_status as an int. Compare these two as text.
     */
    private String band_status;
    private String status;
    private String phone_num;
    private String card_type;
    /**
     * isSelect has no key in the sample, yet it is still written to and read from the parcel along
     * with the card data.
     */
    private boolean isSelect;

    public String getAddress() {
        return address;
    }

    public String getBand_status() {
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

    public String getCard_num() {
        return card_num;
    }

    public String getCard_type() {
        return card_type;
    }

    public int getId() {
        return id;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public String getStatus() {
        return status;
    }

    public int getUser_id() {
        return user_id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBand_status(String band_status) {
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

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * An explicit no-arg constructor is needed because declaring the Parcel constructor removes
     * the default one.
     */
    public UsersBankEntity() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor field for field.
        // Adding or moving a field in only one of the two places shifts every later value, for
        // example making an int read where a string was written.
        dest.writeInt(this.id);
        dest.writeInt(this.user_id);
        dest.writeString(this.bind_card_id);
        dest.writeString(this.bank_name);
        dest.writeString(this.bank);
        dest.writeString(this.address);
        dest.writeString(this.card_num);
        dest.writeString(this.band_status);
        dest.writeString(this.status);
        dest.writeString(this.phone_num);
        dest.writeString(this.card_type);
        // The boolean goes out as byte 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Protected, so code outside this package and its subclasses builds instances from a parcel
     * through CREATOR.
     */
    protected UsersBankEntity(Parcel in) {
        this.id = in.readInt();
        this.user_id = in.readInt();
        this.bind_card_id = in.readString();
        this.bank_name = in.readString();
        this.bank = in.readString();
        this.address = in.readString();
        this.card_num = in.readString();
        this.band_status = in.readString();
        this.status = in.readString();
        this.phone_num = in.readString();
        this.card_type = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UsersBankEntity> CREATOR = new Parcelable.Creator<UsersBankEntity>() {
        @Override
        public UsersBankEntity createFromParcel(Parcel source) {
            return new UsersBankEntity(source);
        }

        @Override
        public UsersBankEntity[] newArray(int size) {
            return new UsersBankEntity[size];
        }
    };
}
