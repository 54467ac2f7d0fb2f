/*
 * Keeps a keyword search history in one SQLite table through a lazily created singleton helper
 * bound to the application context. Saving first deletes any earlier row with the same name and
 * then inserts a fresh one stamped with the current time. As a result each keyword appears once,
 * carrying its latest time and type id. Callers only use the static save method and never touch
 * the helper instance.
 */
package com.telvito.qyyz.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.telvito.qyyz.app.App;

/**
 * 商品搜索历史：每个关键词一行，再次搜索时移到最新
 */
public class DBHelp extends SQLiteOpenHelper {
    private static DBHelp instance;

    private DBHelp() {
        super(App.getInstance(), "search_history.db", null, 1);
    }

    /**
     * Synchronized so that concurrent first calls build only one helper; it is private, so outside
     * code reaches the database only through the static methods.
     */
    private static synchronized DBHelp getInstance() {
        if (instance == null) {
            instance = new DBHelp();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, type_id TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 保存搜索关键词及其分类 id，空关键词不记
     */
    public static void saveHistorySQL(String name, String typeId) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        SQLiteDatabase db = getInstance().getWritableDatabase();
        // Deleting by exact name first moves a repeated keyword to the newest time instead of
        // duplicating it; saving "shoes" twice leaves one row with the second time.
        db.delete("history", "name = ?", new String[]{name});
        ContentValues values = new ContentValues();
        values.put("name", name);
        // typeId may be null, because the type_id column has no NOT NULL constraint, unlike name.
        values.put("type_id", typeId);
        values.put("time", System.currentTimeMillis());
        db.insert("history", null, values);
    }
}
