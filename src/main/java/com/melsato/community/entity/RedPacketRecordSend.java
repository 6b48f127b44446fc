/*
 * Summary of sent red packets: SendOut entries with a float money total and a count.
 */
package com.melsato.community.entity;

import java.util.List;

public class RedPacketRecordSend {
    public List<SendOut> list;
    public float totalMoney;
    public int total;
    public int type;
}
