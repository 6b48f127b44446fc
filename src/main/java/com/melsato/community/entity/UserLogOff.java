/*
 * Holds a mobile number plus two check blocks, one for safety status and one for balance, each
 * with a title, a description and an int status. The nested beans are static, so they are created
 * without an outer instance, and every field is reached through plain getters and setters.
 */
package com.melsato.community.entity;

public class UserLogOff {


    /**
     * safety_status : {"title":"安全状态","desc":"安全状态正常","status":1}
     * balance : {"title":"余额","desc":"请确认余额为0","gold":1555,"status":0}
     */

    private String mobile;
    /**
     * Both blocks stay null until set. The sample shows safety status 1 and balance status 0, and
     * nothing here interprets those codes.
     */
    private SafetyStatusBean safety_status;
    private BalanceBean balance;

    public BalanceBean getBalance() {
        return balance;
    }

    public String getMobile() {
        return mobile;
    }

    public SafetyStatusBean getSafety_status() {
        return safety_status;
    }

    public void setBalance(BalanceBean balance) {
        this.balance = balance;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSafety_status(SafetyStatusBean safety_status) {
        this.safety_status = safety_status;
    }

    public static class SafetyStatusBean {
        /**
         * title : 安全状态
         * desc : 安全状态正常
         * status : 1
         */

        private String title;
        private String desc;
        /**
         * status is an int code with no mapping to meaning in this class.
         */
        private int status;

        public String getDesc() {
            return desc;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class BalanceBean {
        /**
         * title : 余额
         * desc : 请确认余额为0
         * gold : 1555
         * status : 0
         */

        private String title;
        private String desc;
        /**
         * gold is an int, 1555 in the sample, so a fractional balance cannot be held.
         */
        private int gold;
        private int status;

        public String getDesc() {
            return desc;
        }

        public int getGold() {
            return gold;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
