package com.melsato.community.entity.message;

import java.io.Serializable;

/**
 * The sender or receiver of a chat message: a user, or a group (id = room id, nickname = group
 * name, avatar = group head image). Stored as JSON by ChatUserConverter.
 */
public class ChatUser implements Serializable {
    public long id;
    public String nickname;
    public String avatar;

    public ChatUser(long id) {
        this.id = id;
    }

    public ChatUser(long id, String nickname, String avatar) {
        this.id = id;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
