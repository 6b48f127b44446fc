package com.melsato.community.dao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade that keeps the rows of the given DAO tables: each table is copied to a temporary
 * table, the callback drops and recreates the whole schema, and the columns that the old and the
 * new table share are copied back. Tables of DAOs not passed in come back empty.
 */
public final class DaoSchemaUpgrader {

    public interface UpgradeCallback {
        void onCreate(Database db, boolean createTables);

        void onDrop(Database db, boolean dropTables);
    }

    private DaoSchemaUpgrader() {
    }

    @SafeVarargs
    public static void upgrade(Database db, UpgradeCallback callback, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(db, daoClass));
        }
        for (DaoConfig config : configs) {
            if (tableExists(db, "sqlite_master", config.tablename)) {
                db.execSQL("DROP TABLE IF EXISTS \"" + tempName(config) + "\"");
                db.execSQL("CREATE TEMPORARY TABLE \"" + tempName(config) + "\" AS SELECT * FROM \"" + config.tablename + "\"");
            }
        }
        // ifExists / ifNotExists: every table is dropped if present, then all are created anew.
        callback.onDrop(db, true);
        callback.onCreate(db, false);
        for (DaoConfig config : configs) {
            if (!tableExists(db, "sqlite_temp_master", tempName(config))) {
                continue;
            }
            List<String> columns = new ArrayList<>();
            List<String> values = new ArrayList<>();
            List<String> oldColumns = Arrays.asList(columnsOf(db, tempName(config)));
            for (org.greenrobot.greendao.Property property : config.properties) {
                if (oldColumns.contains(property.columnName)) {
                    columns.add("\"" + property.columnName + "\"");
                    values.add("\"" + property.columnName + "\"");
                } else if (property.type.isPrimitive()) {
                    // A new primitive column is NOT NULL, so old rows get 0 (false) in it.
                    columns.add("\"" + property.columnName + "\"");
                    values.add("0");
                }
            }
            if (!columns.isEmpty()) {
                db.execSQL("REPLACE INTO \"" + config.tablename + "\" (" + android.text.TextUtils.join(",", columns)
                        + ") SELECT " + android.text.TextUtils.join(",", values) + " FROM \"" + tempName(config) + "\"");
            }
            db.execSQL("DROP TABLE \"" + tempName(config) + "\"");
        }
    }

    private static String tempName(DaoConfig config) {
        return config.tablename + "_TEMP";
    }

    private static boolean tableExists(Database db, String master, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static String[] columnsOf(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return cursor.getColumnNames();
        } finally {
            cursor.close();
        }
    }
}
