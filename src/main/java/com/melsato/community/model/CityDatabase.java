package com.melsato.community.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melsato.community.entity.City;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The city list of the city picker, read from the SQLite database "china_cities.db" that the app
 * ships in its assets (table city: id, name, pinyin). open() copies it to the app's database
 * folder the first time; without the asset the table is created empty.
 */
public class CityDatabase {
    private static final String DB_NAME = "china_cities.db";

    private final Context context;
    private SQLiteDatabase db;

    public CityDatabase(Context context) {
        this.context = context;
    }

    public void open() {
        File file = context.getDatabasePath(DB_NAME);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(DB_NAME);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            } catch (IOException e) {
                // No bundled city database: start from an empty one.
                file.delete();
            }
        }
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS city (id INTEGER, name TEXT, pinyin TEXT)");
    }

    /**
     * All cities ordered by pinyin, so that cities of one index letter stand together.
     */
    public List<City> getAllCities() {
        return query("SELECT id, name, pinyin FROM city ORDER BY pinyin", null);
    }

    /**
     * Cities whose name or pinyin contains the keyword.
     */
    public List<City> searchCities(String keyword) {
        String pattern = "%" + keyword + "%";
        return query("SELECT id, name, pinyin FROM city WHERE name LIKE ? OR pinyin LIKE ? ORDER BY pinyin", new String[]{pattern, pattern});
    }

    private List<City> query(String sql, String[] args) {
        List<City> cities = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                cities.add(new City(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return cities;
    }
}
