/*
 * Converts a ChatMessage to and from a JSON string so greenDAO can keep it in one text column.
 * Each call builds a new Gson, and both directions use the same default field mapping.
 */
package com.melsato.community.dao.converter;

import com.melsato.community.entity.message.ChatMessage;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a {@link ChatMessage} as a JSON string column.
 */
public class ChatMessageConverter implements PropertyConverter<ChatMessage, String> {
    @Override
    public ChatMessage convertToEntityProperty(String databaseValue) {
        // Gson returns null for a null column value, so an empty column yields a null property.
        return new Gson().fromJson(databaseValue, ChatMessage.class);
    }

    @Override
    public String convertToDatabaseValue(ChatMessage entity) {
        return new Gson().toJson(entity);
    }
}
