/*
 * Groups three small data holders: a category entry with two int ids and a name, a Serializable
 * set of bank-card binding details, and a holder for a binding id. None of them check their input,
 * so each field keeps whatever its constructor or setter was given.
 */
package com.melsato.community.entity;

import java.io.Serializable;

public class PagerType {
    public int id,type_id;
    public String type_name;

    /**
     * The parameters come as type_id first and id second, the reverse of the field declaration.
     * Swapping the two arguments at a call site still compiles but stores the ids in the wrong
     * fields.
     */
    public PagerType(int type_id, int id, String type_name) {
        this.type_id = type_id;
        this.id = id;
        this.type_name = type_name;
    }

    /**
     * Being Serializable, it can be carried whole between screens. All eight fields are strings,
     * and declaring this constructor removes the default one, so every instance starts from the
     * eight-argument form.
     */
    public  static class BindCarInfo implements Serializable{

        /**手机号*/
        private String phone;
        /**持卡人姓名*/
        private String name;
        /**身份证*/
        private String idCardNum;
        /**银行卡号*/
        private String cardNum;
        /**市的名字*/
        private String cityName;
        /**省的名字*/
        private String prName;

        private String bind_card_id;

        private String bank_code;


        // cityName and prName are stored as given
        public BindCarInfo(String name, String phone, String  idCardNum, String cardNum,String bind_card_id,String bank_code,String cityName,String prName) {
            // Arguments arrive in the order name, phone, idCardNum, cardNum, bind_card_id,
            // bank_code, cityName, prName, which differs from the field order, so callers must
            // follow the signature.
            this.name = name;
            this.phone = phone;
            this.idCardNum = idCardNum;
            this.cardNum = cardNum;
            this.bind_card_id = bind_card_id;
            this.bank_code = bank_code;
            this.cityName = cityName;
            this.prName = prName;
        }

        public String getBank_code() {
            return bank_code;
        }

        public String getBind_card_id() {
            return bind_card_id;
        }

        public String getCardNum() {
            return cardNum;
        }

        public String getCityName() {
            return cityName;
        }

        public String getIdCardNum() {
            return idCardNum;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPrName() {
            return prName;
        }

        public void setBank_code(String bank_code) {
            this.bank_code = bank_code;
        }

        public void setBind_card_id(String bind_card_id) {
            this.bind_card_id = bind_card_id;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        /**
         * Replaces the cityName given to the constructor.
         */
        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setIdCardNum(String idCardNum) {
            this.idCardNum = idCardNum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPrName(String prName) {
            this.prName = prName;
        }
    }

    /**
     * Holds only the binding id. Keeping it as a String preserves every digit of a long numeric id
     * that would overflow an int.
     */
    public static class BindCode {


        /**
         * bind_card_id : 20180630162853664
         */

        private String bind_card_id;

        public String getBind_card_id() {
            return bind_card_id;
        }

        public void setBind_card_id(String bind_card_id) {
            this.bind_card_id = bind_card_id;
        }
    }

}
