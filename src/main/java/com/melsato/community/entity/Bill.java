/*
 * Bill list for one month: an income amount, a pay amount and a month label at the top level, plus
 * a list of Data entries. All members are plain getters and setters. income is a double while pay
 * is a String, so the two can't be combined without parsing.
 */
package com.melsato.community.entity;

import java.util.List;

/**
 * 账单列表
 */
public class Bill {

    private double income;
    private String pay;
    private String month;
    /**
     * list stays null until set, and getList returns the stored reference itself.
     */
    private List<Data> list;

    public double getIncome() {
        return income;
    }

    public String getPay() {
        return pay;
    }

    public List<Data> getList() {
        return list;
    }

    public void setIncome (double income) {
        this.income = income;
    }

    public void setPay (String pay) {
        this.pay = pay;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setList (List<Data> list) {
        this.list = list;
    }

    /**
     * Static nested, so a Data entry can be created without an outer Bill. Its fields resemble
     * BillDetails, but status is an int here and a String there, and only Data carries order_no,
     * id and month.
     */
    public static class Data {
        /**
         * create_time and cost are Strings, kept exactly as given rather than parsed into dates or
         * numbers.
         */
        private String create_time;
        private String type_name;
        private String cost;
        private String order_no;
        private String username;
        private int from_id;
        private int to_id;
        private int order_type;
        private int status;
        private String remark;
        /**
         * relation_order_id is a long, id is a String, and from_id and to_id are ints, so these
         * identifiers are not interchangeable without conversion.
         */
        private long relation_order_id;
        private String id;
        /**
         * Each entry carries its own month value, separate from the month held on the enclosing
         * Bill.
         */
        private String month;

        public String getCost() {
            return cost;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getFrom_id() {
            return from_id;
        }

        public String getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getOrder_type() {
            return order_type;
        }

        public String getRemark() {
            return remark;
        }

        public long getRelation_order_id() {
            return relation_order_id;
        }

        public int getStatus() {
            return status;
        }

        public int getTo_id() {
            return to_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getUsername() {
            return username;
        }

        public String getMonth() {
            return month;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setFrom_id(int from_id) {
            this.from_id = from_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRelation_order_id(long relation_order_id) {
            this.relation_order_id = relation_order_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTo_id(int to_id) {
            this.to_id = to_id;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setMonth(String month) {
            this.month = month;
        }

    }
}
