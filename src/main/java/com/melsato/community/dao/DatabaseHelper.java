/*
 * Opens the fixed database file "p_chat.db" with the schema above, and on upgrade passes
 * ConversationDao to DaoSchemaUpgrader after the base class's handling.
 */
package com.melsato.community.dao;

import android.content.Context;


public class DatabaseHelper extends DaoMaster.OpenHelper {

    public DatabaseHelper(Context context) {
        // A null factory gives the platform's default cursor factory.
        super(context, "p_chat.db", null);
    }

    @Override
    public void onCreate(org.greenrobot.greendao.database.Database db) {
        super.onCreate(db);
     }

    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

        // Only the listed entities are migrated on upgrade
        DaoSchemaUpgrader.upgrade(db, new SchemaCallback(this),
                ConversationDao.class
       );
    }

}
