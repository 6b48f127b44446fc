/*
 * Holds one bill record as stored values: amount and trading time stay strings exactly as given,
 * identifiers and timestamps are longs, and order and record types are ints. The full constructor
 * fills every field in one call, while the empty constructor plus setters fill them one at a time.
 */
package com.melsato.community.entity.message;

public class BillMessageEntity {
    /**
     * Kept as text, so no parsing or rounding happens here; any arithmetic must convert it first.
     */
    private String amount;
    private String companyName;
    private long createTime;
    private String explain;
    /**
     * The only boxed field, so it alone can be null, which is what the empty constructor leaves it
     * as; every primitive field defaults to 0 instead.
     */
    private Long id;
    private long orderId;
    private int orderType;
    private String payType;
    private long relationId;
    private String relationType;
    private String tradingTime;
    private int type;
    private long userId;

    public String getAmount() {
        return this.amount;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getExplain() {
        return this.explain;
    }

    public Long getId() {
        return this.id;
    }

    public long getOrderId() {
        return this.orderId;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public String getPayType() {
        return this.payType;
    }

    public long getRelationId() {
        return this.relationId;
    }

    public String getRelationType() {
        return this.relationType;
    }

    public String getTradingTime() {
        return this.tradingTime;
    }

    public int getType() {
        return this.type;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public void setTradingTime(String tradingTime) {
        this.tradingTime = tradingTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Parameters run in a different order than the fields, and adjacent ones share types (six
     * Strings after id, then two ints, then four longs), so swapped arguments still compile; match
     * them by name against the assignments below.
     */
    public BillMessageEntity(Long id, String relationType, String explain, String tradingTime,
                             String amount, String company_name, String pay_type,
                             int order_type, int type, long order_id, long relation_id,
                             long user_id, long create_time) {
        this.id=id;
        this.relationType=relationType;
        this.explain=explain;
        this.tradingTime=tradingTime;
        this.amount=amount;
        this.companyName=company_name;
        this.payType=pay_type;
        this.orderType=order_type;
        this.type=type;
        this.orderId=order_id;
        this.relationId=relation_id;
        this.userId=user_id;
        this.createTime=create_time;
    }

    public BillMessageEntity() {
    }
}
