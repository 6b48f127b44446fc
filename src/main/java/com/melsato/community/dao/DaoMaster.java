package com.melsato.community.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class DaoMaster extends j.a.a.b_2 {

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(j.a.a.b.a_2 db, boolean ifNotExists) {
        BillMessageEntityDao.createTable(db, ifNotExists);
        ChatMessageDao.createTable(db, ifNotExists);
        ConversationDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(j.a.a.b.a_2 db, boolean ifExists) {
        BillMessageEntityDao.dropTable(db, ifExists);
        ChatMessageDao.dropTable(db, ifExists);
        ConversationDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends j.a.a.b.b_2 {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Schema version 2 also appears in the log line and the DaoMaster constructor; all
            // three must change together.
            super(context, name, factory, 2);
        }

        @Override
        public void a(j.a.a.b.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version 2");
            // ifNotExists is false here, so creation fails if any of the tables already exists.
            createAllTables(db, false);
        }

    }

    public DaoMaster(SQLiteDatabase db) {
        this(new j.a.a.b.d_2(db));
    }

    public DaoMaster(j.a.a.b.a_2 db) {
        super(db, 2);
        // DaoSession looks up a config for each of these classes and clones it, so a class missing
        // from that map fails there with a NullPointerException.
        a(BillMessageEntityDao.class);
        a(ChatMessageDao.class);
        a(ConversationDao.class);
    }
    
    public DaoSession newSession() {
        return new DaoSession(a, j.a.a.c.d_2.Session, c);
    }
    
}
