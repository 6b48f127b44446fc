package com.melsato.community.entity.message;

import java.io.Serializable;
import java.util.List;

public class RedpacketDetail implements Serializable {
    public String avatar;
    public long createTime;
    public String greetings;
    public long id;
    public float money;
    public long outTime;
    public float over;
    public int receiveCount;
    public int receiveOutTime;
    public int roomId;
    public long sendTime;
    public int status;
    public int type;
    public long updateTime;
    public int userId;
    public String userNickname;
    public int count;
    public List<Receive> receive;
}
