/*
 * Converts a ChatUser to and from a JSON string so greenDAO can keep it in one text column. Each
 * call builds a new Gson, and both directions use the same default field mapping.
 */
package com.melsato.community.dao.converter;

import com.melsato.community.entity.message.ChatUser;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a {@link ChatUser} as a JSON string column.
 */
public class ChatUserConverter implements PropertyConverter<ChatUser, String> {
    @Override
    public ChatUser convertToEntityProperty(String databaseValue) {
        // Gson returns null for a null column value.
        return new Gson().fromJson(databaseValue, ChatUser.class);
    }

    @Override
    public String convertToDatabaseValue(ChatUser entity) {
        return new Gson().toJson(entity);
    }
}
