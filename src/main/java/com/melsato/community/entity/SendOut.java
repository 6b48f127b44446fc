/*
 * One sent red packet, holding ids, long timestamps, amounts and the status codes listed on the
 * status field.
 */
package com.melsato.community.entity;

public class SendOut {
    public long id;
    public long createTime;
    public long updateTime;
    public int userId;
    public long roomId;
    public int type;
    public int count;
    /**
     * Amounts are floats, so summing many packets can pick up rounding error.
     */
    public float money;
    public String greetings;
    public int status;//0:只显示 1:待领取 2:已领取 3:已退款 4:有一部分被领取
    public long outTime;
    public long sendTime;
    public int receiveCount;
    public int receiveOutTime;
    public float over;
    public String userNickname;
    public long toUserId;
    public String toUserNickname;
    public long oderId;//订单号
}
