/*
 * Maps BillMessageEntity objects to the BILL_MESSAGE_ENTITY table through greenDAO. createTable
 * and dropTable manage the schema, the two bindValues overloads write an entity into an insert or
 * update statement, and readEntity and readKey rebuild objects from cursor rows. Every method
 * relies on one column order, with id first and createTime last, which Properties records by
 * ordinal. Statement parameters use ordinal plus one, and cursor reads use offset plus ordinal.
 */
package com.melsato.community.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melsato.community.entity.message.BillMessageEntity;

import org.greenrobot.greendao.Property;

public class BillMessageEntityDao extends org.greenrobot.greendao.AbstractDao<BillMessageEntity, Long> {
    public static final String TABLENAME = "BILL_MESSAGE_ENTITY";

    public BillMessageEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession session) {
        super(config, session);
    }

    /**
     * The ifNotExists flag adds IF NOT EXISTS, so an already present table is skipped instead of
     * raising an error. String and id columns are nullable, while the int and long fields are NOT
     * NULL because the entity holds them as primitives.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BILL_MESSAGE_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"RELATION_TYPE\" TEXT,\"EXPLAIN\" TEXT,\"TRADING_TIME\" TEXT,\"AMOUNT\" TEXT,\"COMPANY_NAME\" TEXT,\"PAY_TYPE\" TEXT,\"ORDER_TYPE\" INTEGER NOT NULL ,\"TYPE\" INTEGER NOT NULL ,\"ORDER_ID\" INTEGER NOT NULL ,\"RELATION_ID\" INTEGER NOT NULL ,\"USER_ID\" INTEGER NOT NULL ,\"CREATE_TIME\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists true, dropping a missing table does nothing instead of raising an SQL error.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BILL_MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, BillMessageEntity entity) {
        // The statement is reused, so clearing first matters: any nullable field skipped below
        // must end up bound to NULL, not to the previous entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, so SQLite's AUTOINCREMENT assigns the next row id
        // on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String relationType = entity.getRelationType();
        if (relationType != null) {
            stmt.bindString(2, relationType);
        }

        String explain = entity.getExplain();
        if (explain != null) {
            stmt.bindString(3, explain);
        }

        String tradingTime = entity.getTradingTime();
        if (tradingTime != null) {
            stmt.bindString(4, tradingTime);
        }

        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(5, amount);
        }

        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(6, companyName);
        }

        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(7, payType);
        }
        // Primitive fields are always bound. The parameter index is the Properties ordinal plus
        // one; for example, orderType has ordinal 7 and goes to parameter 8.
        stmt.bindLong(8, entity.getOrderType());
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getOrderId());
        stmt.bindLong(11, entity.getRelationId());
        stmt.bindLong(12, entity.getUserId());
        stmt.bindLong(13, entity.getCreateTime());
    }

    /**
     * Same bindings as the greenDAO DatabaseStatement overload, but for a raw Android
     * SQLiteStatement; a change to one has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BillMessageEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String relationType = entity.getRelationType();
        if (relationType != null) {
            stmt.bindString(2, relationType);
        }

        String explain = entity.getExplain();
        if (explain != null) {
            stmt.bindString(3, explain);
        }

        String tradingTime = entity.getTradingTime();
        if (tradingTime != null) {
            stmt.bindString(4, tradingTime);
        }

        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(5, amount);
        }

        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(6, companyName);
        }

        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(7, payType);
        }
        stmt.bindLong(8, entity.getOrderType());
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getOrderId());
        stmt.bindLong(11, entity.getRelationId());
        stmt.bindLong(12, entity.getUserId());
        stmt.bindLong(13, entity.getCreateTime());
    }

    /**
     * A null entity yields a null key, and so does an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(BillMessageEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Reads one row starting at offset, so the entity's columns can follow other columns in a
     * joined cursor. With offset 3, _id is read from column 3 and createTime from column 15.
     * Nullable columns become null, while NOT NULL numeric columns are read directly.
     */
    @Override
    public BillMessageEntity readEntity(Cursor cursor, int offset) {
        BillMessageEntity entity = new BillMessageEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // relationType
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // explain
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tradingTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // amount
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // companyName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // payType
                cursor.getInt(offset + 7), // orderType
                cursor.getInt(offset + 8), // type
                cursor.getLong(offset + 9), // orderId
                cursor.getLong(offset + 10), // relationId
                cursor.getLong(offset + 11), // userId
                cursor.getLong(offset + 12) // createTime
        );
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(BillMessageEntity entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so it now has a key and later
        // updates or deletes address the same row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Reads only the primary key column at offset, returning null when it holds NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Overwrites every field of an existing entity from the row at offset, using the same column
     * order as the constructing readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, BillMessageEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRelationType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExplain(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTradingTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAmount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompanyName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPayType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrderType(cursor.getInt(offset + 7));
        entity.setType(cursor.getInt(offset + 8));
        entity.setOrderId(cursor.getLong(offset + 9));
        entity.setRelationId(cursor.getLong(offset + 10));
        entity.setUserId(cursor.getLong(offset + 11));
        entity.setCreateTime(cursor.getLong(offset + 12));
    }

    /**
     * An entity counts as keyed once an insert or a load has given it an id.
     */
    @Override
    public boolean hasKey(BillMessageEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Column metadata for queries. Each entry gives the ordinal, Java type, field name, whether it
     * is the primary key, and the column name; the ordinals must match the CREATE TABLE column
     * order.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RelationType = new Property(1, String.class, "relationType", false, "RELATION_TYPE");
        public final static Property Explain = new Property(2, String.class, "explain", false, "EXPLAIN");
        public final static Property TradingTime = new Property(3, String.class, "tradingTime", false, "TRADING_TIME");
        public final static Property Amount = new Property(4, String.class, "amount", false, "AMOUNT");
        public final static Property CompanyName = new Property(5, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property PayType = new Property(6, String.class, "payType", false, "PAY_TYPE");
        public final static Property OrderType = new Property(7, int.class, "orderType", false, "ORDER_TYPE");
        public final static Property Type = new Property(8, int.class, "type", false, "TYPE");
        public final static Property OrderId = new Property(9, long.class, "orderId", false, "ORDER_ID");
        public final static Property RelationId = new Property(10, long.class, "relationId", false, "RELATION_ID");
        public final static Property UserId = new Property(11, long.class, "userId", false, "USER_ID");
        public final static Property CreateTime = new Property(12, long.class, "createTime", false, "CREATE_TIME");
    }

}
