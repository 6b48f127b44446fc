package com.melsato.community.entity.message;

import java.io.Serializable;

public class Receive implements Serializable {
    public String avatar;
    public int receiveUserId;
    public String receiveAvatar;
    public String receiveUserNickname;
    public long receiveTime;
    public float money;
    public long redPacketId;
    public long id;
    public int userId;
    public String userNickname;
    public String reply;
    public int type;
}
