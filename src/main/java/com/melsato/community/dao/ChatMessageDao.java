/*
 * Maps ChatMessage objects to the CHAT_MESSAGE table through greenDAO. Schema creation and
 * removal, statement binding and cursor reading all follow one column order, from msgId to
 * isReceived. The two user columns and the bodies column hold text produced by converters: writes
 * turn ChatUser and MessageBodies objects into strings, and reads rebuild the objects from them.
 * isReceived is stored as 0 or 1.
 */
package com.melsato.community.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melsato.community.dao.converter.ChatUserConverter;
import com.melsato.community.dao.converter.MessageBodiesConverter;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.ChatUser;
import com.melsato.community.entity.message.MessageBodies;

import org.greenrobot.greendao.Property;

public class ChatMessageDao extends org.greenrobot.greendao.AbstractDao<ChatMessage, Long> {

    public static final String TABLENAME = "CHAT_MESSAGE";

    /**
     * Properties of entity ChatMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only msgId is marked as primary key and maps to _id. to_user, from_user and bodies are
         * declared as String because that is the stored column type, not the type of the entity
         * field.
         */
        public final static Property MsgId = new Property(0, Long.class, "msgId", true, "_id");
        public final static Property To_user = new Property(1, String.class, "to_user", false, "TO_USER");
        public final static Property From_user = new Property(2, String.class, "from_user", false, "FROM_USER");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Tip_type = new Property(4, int.class, "tip_type", false, "TIP_TYPE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "CREATE_TIME");
        public final static Property File_id = new Property(7, String.class, "file_id", false, "FILE_ID");
        public final static Property Bodies = new Property(8, String.class, "bodies", false, "BODIES");
        public final static Property SessionId = new Property(9, String.class, "sessionId", false, "SESSION_ID");
        public final static Property IsRoomChat = new Property(10, int.class, "isRoomChat", false, "IS_ROOM_CHAT");
        public final static Property MsgStatus = new Property(11, int.class, "msgStatus", false, "MSG_STATUS");
        /**
         * isReceived is a boolean field stored in an INTEGER column.
         */
        public final static Property IsReceived = new Property(12, boolean.class, "isReceived", false, "IS_RECEIVED");
    }

    /**
     * Each converter serves one column; writing uses convertToDatabaseValue(object) to get text,
     * reading uses convertToEntityProperty(String) to rebuild the object.
     */
    private final ChatUserConverter toUserConverter = new ChatUserConverter();
    /**
     * The converters are kept as fields, so every bind and read reuses the same instances instead
     * of allocating new ones per row.
     */
    private final ChatUserConverter fromUserConverter = new ChatUserConverter();
    private final MessageBodiesConverter bodiesConverter = new MessageBodiesConverter();

    public ChatMessageDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Empty unless ifNotExists is true, in which case an existing table is left as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT. SQLite still assigns a row id when
        // none is bound, but it may reuse ids freed by deleting the highest rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: msgId
                "\"TO_USER\" TEXT," + // 1: to_user
                "\"FROM_USER\" TEXT," + // 2: from_user
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"TIP_TYPE\" INTEGER NOT NULL ," + // 4: tip_type
                "\"CONTENT\" TEXT," + // 5: content
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 6: createTime
                "\"FILE_ID\" TEXT," + // 7: file_id
                "\"BODIES\" TEXT," + // 8: bodies
                "\"SESSION_ID\" TEXT," + // 9: sessionId
                "\"IS_ROOM_CHAT\" INTEGER NOT NULL ," + // 10: isRoomChat
                "\"MSG_STATUS\" INTEGER NOT NULL ," + // 11: msgStatus
                "\"IS_RECEIVED\" INTEGER NOT NULL );"); // 12: isReceived
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists avoids an SQL error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, ChatMessage entity) {
        // The statement is reused across entities, so clearing first makes each nullable field
        // skipped below bind as NULL, not as a value left over from the last entity.
        stmt.clearBindings();
 
        // A null msgId leaves parameter 1 as NULL, and SQLite picks the key.
        Long msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindLong(1, msgId);
        }
 
        // Each user is bound as the converter's text and only when present; a null user stays NULL
        // in its column.
        ChatUser to_user = entity.getTo_user();
        if (to_user != null) {
            stmt.bindString(2, toUserConverter.convertToDatabaseValue(to_user));
        }
 
        ChatUser from_user = entity.getFrom_user();
        if (from_user != null) {
            stmt.bindString(3, fromUserConverter.convertToDatabaseValue(from_user));
        }
        // type and tip_type are primitives, so they are always bound.
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getTip_type());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        // createTime is a primitive long and is always bound, matching its NOT NULL column.
        stmt.bindLong(7, entity.getCreateTime());
 
        String file_id = entity.getFile_id();
        if (file_id != null) {
            stmt.bindString(8, file_id);
        }
 
        // bodies goes through its own converter into parameter 9.
        MessageBodies bodies = entity.getBodies();
        if (bodies != null) {
            stmt.bindString(9, bodiesConverter.convertToDatabaseValue(bodies));
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(10, sessionId);
        }
        stmt.bindLong(11, entity.getIsRoomChat());
        stmt.bindLong(12, entity.getMsgStatus());
        // true binds 1 and false binds 0, matching the IS_RECEIVED NOT NULL column.
        stmt.bindLong(13, entity.getIsReceived() ? 1L: 0L);
    }

    /**
     * Mirror of the DatabaseStatement overload for a raw SQLiteStatement; both have to change
     * together. In each, the parameter index equals the Properties ordinal plus one.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessage entity) {
        stmt.clearBindings();
 
        Long msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindLong(1, msgId);
        }
 
        ChatUser to_user = entity.getTo_user();
        if (to_user != null) {
            stmt.bindString(2, toUserConverter.convertToDatabaseValue(to_user));
        }
 
        ChatUser from_user = entity.getFrom_user();
        if (from_user != null) {
            stmt.bindString(3, fromUserConverter.convertToDatabaseValue(from_user));
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getTip_type());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getCreateTime());
 
        String file_id = entity.getFile_id();
        if (file_id != null) {
            stmt.bindString(8, file_id);
        }
 
        MessageBodies bodies = entity.getBodies();
        if (bodies != null) {
            stmt.bindString(9, bodiesConverter.convertToDatabaseValue(bodies));
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(10, sessionId);
        }
        stmt.bindLong(11, entity.getIsRoomChat());
        stmt.bindLong(12, entity.getMsgStatus());
        stmt.bindLong(13, entity.getIsReceived() ? 1L: 0L);
    }

    /**
     * Returns null both for a null entity and for one that has not been inserted yet.
     */
    @Override
    public Long getKey(ChatMessage entity) {
        if(entity != null) {
            return entity.getMsgId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a new message from the row beginning at offset. For example, with offset 0 the
     * converters read columns 1, 2 and 8, and a NULL in any of them yields a null field without
     * calling the converter.
     */
    @Override
    public ChatMessage readEntity(Cursor cursor, int offset) {
        ChatMessage entity = new ChatMessage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // msgId
            cursor.isNull(offset + 1) ? null : toUserConverter.convertToEntityProperty(cursor.getString(offset + 1)), // to_user
            cursor.isNull(offset + 2) ? null : fromUserConverter.convertToEntityProperty(cursor.getString(offset + 2)), // from_user
            cursor.getInt(offset + 3), // type
            cursor.getInt(offset + 4), // tip_type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.getLong(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // file_id
            cursor.isNull(offset + 8) ? null : bodiesConverter.convertToEntityProperty(cursor.getString(offset + 8)), // bodies
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sessionId
            cursor.getInt(offset + 10), // isRoomChat
            cursor.getInt(offset + 11), // msgStatus
            cursor.getShort(offset + 12) != 0 // isReceived
        );
        return entity;
    }
    
    /**
     * Stores the assigned row id as msgId and returns it, so the entity is keyed for later
     * updates.
     */
    @Override
    protected final Long updateKeyAfterInsert(ChatMessage entity, long rowId) {
        entity.setMsgId(rowId);
        return rowId;
    }
    
    /**
     * Reads only the key column; NULL gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Refreshes an existing message in place, with the same column order and conversions as the
     * constructing readEntity. IS_RECEIVED reads as true for any nonzero value.
     */
    @Override
    public void readEntity(Cursor cursor, ChatMessage entity, int offset) {
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTo_user(cursor.isNull(offset + 1) ? null : toUserConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setFrom_user(cursor.isNull(offset + 2) ? null : fromUserConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setType(cursor.getInt(offset + 3));
        entity.setTip_type(cursor.getInt(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.getLong(offset + 6));
        entity.setFile_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBodies(cursor.isNull(offset + 8) ? null : bodiesConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setSessionId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsRoomChat(cursor.getInt(offset + 10));
        entity.setMsgStatus(cursor.getInt(offset + 11));
        entity.setIsReceived(cursor.getShort(offset + 12) != 0);
    }

    /**
     * A message counts as keyed once an insert or a load has set msgId.
     */
    @Override
    public boolean hasKey(ChatMessage entity) {
        return entity.getMsgId() != null;
    }
}
