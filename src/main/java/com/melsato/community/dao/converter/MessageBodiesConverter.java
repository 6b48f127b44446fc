/*
 * Converts MessageBodies to and from a JSON string so greenDAO can keep it in one text column.
 * Each call builds a new Gson, and both directions use the same default field mapping.
 */
package com.melsato.community.dao.converter;

import com.melsato.community.entity.message.MessageBodies;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores {@link MessageBodies} as a JSON string column.
 */
public class MessageBodiesConverter implements PropertyConverter<MessageBodies, String> {
    @Override
    public MessageBodies convertToEntityProperty(String databaseValue) {
        // Gson returns null for a null column value.
        return new Gson().fromJson(databaseValue, MessageBodies.class);
    }

    @Override
    public String convertToDatabaseValue(MessageBodies entity) {
        return new Gson().toJson(entity);
    }
}
