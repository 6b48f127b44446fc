/*
 * Summary of received red packets: a list of Receive entries plus counts and a float money total.
 */
package com.melsato.community.entity;

import com.melsato.community.entity.message.Receive;

import java.util.List;

/**接收*/
public  class RedPacketRecord {
    public List<Receive> list;

    public int totalLuck;
    public int total;
    public float totalMoney;
    public int type;
}
