/*
 * Keeps a password per user idx in the local SQLite file wsy.db, opening a helper for each write
 * and closing it afterwards.
 */
package org.selrivo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DBUtil {

    private static class DBHelper extends SQLiteOpenHelper {
        DBHelper(Context context) {
            super(context, "wsy.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the file is first created.
            db.execSQL("CREATE TABLE user (idx INTEGER PRIMARY KEY, password TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    // 设置该用户在本地数据库里的密码
    public static void updateUserPass(Context context, long userIdx, String password) {
        DBHelper helper = new DBHelper(context);
        ContentValues values = new ContentValues();
        values.put("idx", userIdx);
        values.put("password", password);
        // CONFLICT_REPLACE makes a second save for the same idx replace the row, so the row holds
        // the latest password.
        helper.getWritableDatabase().insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        helper.close();
    }
}
