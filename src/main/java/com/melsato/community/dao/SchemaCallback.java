/*
 * Lets DaoSchemaUpgrader create or drop tables through DaoMaster's static helpers, passing its
 * flag on as the IF NOT EXISTS or IF EXISTS switch.
 */
package com.melsato.community.dao;

class SchemaCallback implements DaoSchemaUpgrader.UpgradeCallback {

    final DatabaseHelper databaseHelper;

    SchemaCallback(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    @Override
   public void onCreate(org.greenrobot.greendao.database.Database db, boolean createTables) {
      DaoMaster.createAllTables(db, createTables);
   }

    @Override
   public void onDrop(org.greenrobot.greendao.database.Database db, boolean dropTables) {
      DaoMaster.dropAllTables(db, dropTables);
   }
}
