/*
 * Serializable detail record of one bill transaction with plain getters and setters. Compared with
 * Bill.Data it keeps status as a String, adds transaction_type, and has no order_no, id or month,
 * so converting between the two needs a per-field mapping.
 */
package com.melsato.community.entity;

import java.io.Serializable;

public class BillDetails implements Serializable {

    /**
     * create_time and cost are held as text exactly as set; no parsing happens in this class.
     */
    private String create_time;
    private String type_name;
    private String cost;
    /**
     * status is a String here, while BindBankConfirm and Bill.Data hold status as an int.
     */
    private String status;
    private String username;
    private String remark;
    private String transaction_type;
    private int from_id;
    private int to_id;
    private int order_type;
    /**
     * relation_order_id is the only long field, so it holds values beyond int range that the int
     * ids here cannot.
     */
    private long relation_order_id;

    public String getCost() {
        return cost;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getFrom_id() {
        return from_id;
    }

    public int getOrder_type() {
        return order_type;
    }

    public long getRelation_order_id() {
        return relation_order_id;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public int getTo_id() {
        return to_id;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUsername() {
        return username;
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

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setRelation_order_id(long relation_order_id) {
        this.relation_order_id = relation_order_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTo_id(int to_id) {
        this.to_id = to_id;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
