/*
 * Maps Conversation objects to rows of the CONVERSATION table and back, for greenDAO. The column
 * order fixed in Properties is used everywhere else: createTable declares the columns in that
 * order, both bindValues overloads write them to statement positions ordinal+1, and both
 * readEntity methods read them from cursor offset+ordinal. Strings and booleans are stored
 * directly, and two converter fields turn the avatar list and the last ChatMessage into TEXT
 * columns and back. The key is the entity's own string id rather than the SQLite row id, so an id
 * has to be set before a row is written.
 */
package com.melsato.community.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melsato.community.dao.converter.ChatMessageConverter;
import com.melsato.community.dao.converter.StringListConverter;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.Conversation;

import org.greenrobot.greendao.Property;

import java.util.List;

/**
 * DAO for table "CONVERSATION".
*/
public class ConversationDao extends org.greenrobot.greendao.AbstractDao<Conversation, String> {

    /**
     * Table name for greenDAO; createTable and dropTable spell the same name as a literal, so a
     * rename has to change all three.
     */
    public static final String TABLENAME = "CONVERSATION";

    /**
     * Properties of entity Conversation with their column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal: Id is ordinal 0, bound at position 1 and read
         * at offset+0. Id is the only property flagged as primary key, and reordering any entry
         * means changing createTable, both bindValues and both readEntity to match.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property HolderUserId = new Property(1, long.class, "holderUserId", false, "HOLDER_USER_ID");
        public final static Property UnReadCount = new Property(2, int.class, "unReadCount", false, "UN_READ_COUNT");
        public final static Property TargetId = new Property(3, long.class, "targetId", false, "TARGET_ID");
        public final static Property TargetName = new Property(4, String.class, "targetName", false, "TARGET_NAME");
        public final static Property RemarkName = new Property(5, String.class, "remarkName", false, "REMARK_NAME");
        public final static Property TargetHeadImg = new Property(6, String.class, "targetHeadImg", false, "TARGET_HEAD_IMG");
        public final static Property OfflineNoPushMsg = new Property(7, boolean.class, "offlineNoPushMsg", false, "OFFLINE_NO_PUSH_MSG");
        public final static Property IsOpenTopChat = new Property(8, boolean.class, "isOpenTopChat", false, "IS_OPEN_TOP_CHAT");
        public final static Property IsSilent = new Property(9, boolean.class, "isSilent", false, "IS_SILENT");
        /**
         * Declared as String because the column holds the text that temporaryAvatarConverter makes
         * from the entity's List<String>.
         */
        public final static Property TemporaryAvatar = new Property(10, String.class, "temporaryAvatar", false, "TEMPORARY_AVATAR");
        public final static Property TopTime = new Property(11, long.class, "topTime", false, "TOP_TIME");
        public final static Property LastTime = new Property(12, long.class, "lastTime", false, "LAST_TIME");
        public final static Property LastMsg = new Property(13, String.class, "lastMsg", false, "LAST_MSG");
    }

    /**
     * One converter of each kind per DAO, used both when binding values and when reading rows.
     */
    private final StringListConverter temporaryAvatarConverter = new StringListConverter();
    private final ChatMessageConverter lastMsgConverter = new ChatMessageConverter();


    public ConversationDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Booleans become INTEGER NOT NULL columns holding 1 or 0; only the String-backed and
        // converted fields are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: id
                "\"HOLDER_USER_ID\" INTEGER NOT NULL ," + // 1: holderUserId
                "\"UN_READ_COUNT\" INTEGER NOT NULL ," + // 2: unReadCount
                "\"TARGET_ID\" INTEGER NOT NULL ," + // 3: targetId
                "\"TARGET_NAME\" TEXT," + // 4: targetName
                "\"REMARK_NAME\" TEXT," + // 5: remarkName
                "\"TARGET_HEAD_IMG\" TEXT," + // 6: targetHeadImg
                "\"OFFLINE_NO_PUSH_MSG\" INTEGER NOT NULL ," + // 7: offlineNoPushMsg
                "\"IS_OPEN_TOP_CHAT\" INTEGER NOT NULL ," + // 8: isOpenTopChat
                "\"IS_SILENT\" INTEGER NOT NULL ," + // 9: isSilent
                "\"TEMPORARY_AVATAR\" TEXT," + // 10: temporaryAvatar
                "\"TOP_TIME\" INTEGER NOT NULL ," + // 11: topTime
                "\"LAST_TIME\" INTEGER NOT NULL ," + // 12: lastTime
                "\"LAST_MSG\" TEXT);"); // 13: lastMsg
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Conversation entity) {
        // Null fields below are skipped rather than bound, so clearing first resets every position
        // to NULL; without it a reused statement would keep the previous entity's values in those
        // positions.
        stmt.clearBindings();
 
        String id = entity.getId();
        // If the id is null, position 1 stays NULL, and the NOT NULL primary key declared in
        // createTable cannot hold that, so callers need an id before inserting.
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getHolderUserId());
        stmt.bindLong(3, entity.getUnReadCount());
        stmt.bindLong(4, entity.getTargetId());
 
        String targetName = entity.getTargetName();
        if (targetName != null) {
            stmt.bindString(5, targetName);
        }
 
        String remarkName = entity.getRemarkName();
        if (remarkName != null) {
            stmt.bindString(6, remarkName);
        }
 
        String targetHeadImg = entity.getTargetHeadImg();
        if (targetHeadImg != null) {
            stmt.bindString(7, targetHeadImg);
        }
        // Booleans are written as 1 or 0, and the readEntity methods turn them back with != 0.
        stmt.bindLong(8, entity.getOfflineNoPushMsg() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsOpenTopChat() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsSilent() ? 1L: 0L);
 
        List<String> temporaryAvatar = entity.getTemporaryAvatar();
        // A null list leaves the column NULL, which reads back as null. A non-null list, including
        // an empty one, is passed to the converter and stored as its text.
        if (temporaryAvatar != null) {
            stmt.bindString(11, temporaryAvatarConverter.convertToDatabaseValue(temporaryAvatar));
        }
        stmt.bindLong(12, entity.getTopTime());
        stmt.bindLong(13, entity.getLastTime());
 
        ChatMessage lastMsg = entity.getLastMsg();
        // The last message is stored as the converter's single string, so reading it back gives a
        // new ChatMessage built from that text.
        if (lastMsg != null) {
            stmt.bindString(14, lastMsgConverter.convertToDatabaseValue(lastMsg));
        }
    }

    /**
     * Same binding as the overload above, for Android's SQLiteStatement; the two must stay
     * identical in order and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getHolderUserId());
        stmt.bindLong(3, entity.getUnReadCount());
        stmt.bindLong(4, entity.getTargetId());
 
        String targetName = entity.getTargetName();
        if (targetName != null) {
            stmt.bindString(5, targetName);
        }
 
        String remarkName = entity.getRemarkName();
        if (remarkName != null) {
            stmt.bindString(6, remarkName);
        }
 
        String targetHeadImg = entity.getTargetHeadImg();
        if (targetHeadImg != null) {
            stmt.bindString(7, targetHeadImg);
        }
        stmt.bindLong(8, entity.getOfflineNoPushMsg() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsOpenTopChat() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsSilent() ? 1L: 0L);
 
        List<String> temporaryAvatar = entity.getTemporaryAvatar();
        if (temporaryAvatar != null) {
            stmt.bindString(11, temporaryAvatarConverter.convertToDatabaseValue(temporaryAvatar));
        }
        stmt.bindLong(12, entity.getTopTime());
        stmt.bindLong(13, entity.getLastTime());
 
        ChatMessage lastMsg = entity.getLastMsg();
        if (lastMsg != null) {
            stmt.bindString(14, lastMsgConverter.convertToDatabaseValue(lastMsg));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this entity's block, and a NULL id comes back
        // as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor, which matters when they
        // follow other columns in a row. With offset 0, lastMsg is read at 13; with offset 5, it
        // is read at 18.
        Conversation entity = new Conversation( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getLong(offset + 1), // holderUserId
            cursor.getInt(offset + 2), // unReadCount
            cursor.getLong(offset + 3), // targetId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // targetName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remarkName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // targetHeadImg
            cursor.getShort(offset + 7) != 0, // offlineNoPushMsg
            cursor.getShort(offset + 8) != 0, // isOpenTopChat
            cursor.getShort(offset + 9) != 0, // isSilent
            cursor.isNull(offset + 10) ? null : temporaryAvatarConverter.convertToEntityProperty(cursor.getString(offset + 10)), // temporaryAvatar
            cursor.getLong(offset + 11), // topTime
            cursor.getLong(offset + 12), // lastTime
            cursor.isNull(offset + 13) ? null : lastMsgConverter.convertToEntityProperty(cursor.getString(offset + 13)) // lastMsg
        );
        return entity;
    }
    
    /**
     * The string id is the key, so the rowId SQLite assigns on insert is ignored and the entity's
     * id is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(Conversation entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(Conversation entity) {
        // Returns null for a null entity instead of dereferencing it; hasKey below has no such
        // check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True lets greenDAO refresh an existing instance through the three-argument readEntity
     * instead of building a new one.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // Sets every field of an existing instance, with the same offsets and null handling as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHolderUserId(cursor.getLong(offset + 1));
        entity.setUnReadCount(cursor.getInt(offset + 2));
        entity.setTargetId(cursor.getLong(offset + 3));
        entity.setTargetName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemarkName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTargetHeadImg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOfflineNoPushMsg(cursor.getShort(offset + 7) != 0);
        entity.setIsOpenTopChat(cursor.getShort(offset + 8) != 0);
        entity.setIsSilent(cursor.getShort(offset + 9) != 0);
        entity.setTemporaryAvatar(cursor.isNull(offset + 10) ? null : temporaryAvatarConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setTopTime(cursor.getLong(offset + 11));
        entity.setLastTime(cursor.getLong(offset + 12));
        entity.setLastMsg(cursor.isNull(offset + 13) ? null : lastMsgConverter.convertToEntityProperty(cursor.getString(offset + 13)));
    }

    @Override
    public boolean hasKey(Conversation entity) {
        // A conversation has a key only when its string id is set, and the entity passed in must
        // not be null.
        return entity.getId() != null;
    }
}
