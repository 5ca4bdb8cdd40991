/*
 * Reads character rows from a bundled SQLite database through AssetsDatabaseManager and maps each
 * row to a Characters object. Each static query first calls getInstance so the shared manager
 * field is set, then opens the database, reads a cursor, and closes both the cursor and the
 * database before returning. getAll reads the whole table, getAllByGroup runs one exact-match
 * query per given string, and getByHanzi fills a single object.
 */
package com.example.unique.hanzi;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.unique.hanzi.model.Characters;

import java.util.ArrayList;
import java.util.List;

public class Dao {

    private static final String databaseName = "hanzi.db";

    private static final String tableName = "cedict";

    private static final String id = "rowid";//自带字段表示行号
    private static final String seq = "seq";
    private static final String hanzi = "jch";
    private static final String pinyin = "pinyin";
    private static final String pinyinVoice = "py";

    private static Dao instance;
    /**
     * Static, but assigned only in the private constructor, so every query method must trigger
     * getInstance before using it.
     */
    private static AssetsDatabaseManager manager;

    /**
     * Each column is read back by name with getColumnIndex, so the order of this array does not
     * affect the mapping.
     */
    public static final String[] INFO_ALL = new String[]{
            id,
            seq,
            hanzi,
            pinyin,
            pinyinVoice
    };

    /**
     * Creates the single instance lazily; the second null check inside the lock keeps two threads
     * from both constructing it.
     */
    public static Dao getInstance() {
        if (instance == null) {
            synchronized (Dao.class) {
                if (instance == null) {
                    instance = new Dao();
                }
            }
        }
        return instance;
    }

    private Dao() {
        manager = AssetsDatabaseManager.getManager();
    }

    public static List<Characters> getAll() {
        List<Characters> list = new ArrayList<Characters>();
        // Called only for its side effect; without it, the first query would find manager still
        // null.
        Dao.getInstance();
        Cursor cursor = manager.getDatabase(databaseName).query(tableName, INFO_ALL, null, null, null, null, null);
        Characters characters;
        while (cursor.moveToNext()) {
            characters = new Characters();
            characters.setId(cursor.getInt(cursor.getColumnIndex(id)));
            characters.setHanzi(cursor.getString(cursor.getColumnIndex(hanzi)));
            characters.setPinyin(cursor.getString(cursor.getColumnIndex(pinyin)));
            characters.setPinyinVoice(cursor.getString(cursor.getColumnIndex(pinyinVoice)));
            characters.setSeq(cursor.getInt(cursor.getColumnIndex(seq)));
            list.add(characters);
        }
        cursor.close();
        // The database is closed after every call, so each query method reopens it.
        manager.closeDatabase(databaseName);
        return list;
    }

    public static List<Characters> getAllByGroup(String[] itemArray) {
        List<Characters> list = new ArrayList<>();
        // A null array returns an empty list without opening the database.
        if (itemArray==null){
            return list;
        }


        Dao.getInstance();
        SQLiteDatabase database = manager.getDatabase(databaseName);

        for (int i = 0; i < itemArray.length; i++) {
            // One query per element, so results follow the array order. An element with no match
            // adds nothing, and a repeated element adds its rows again.
            Cursor cursor = database.query(tableName, INFO_ALL, "jch = ? ", new String[]{itemArray[i]}, null, null, null);
            Characters characters;
            while (cursor.moveToNext()) {
                characters = new Characters();
                characters.setId(cursor.getInt(cursor.getColumnIndex(id)));
                characters.setHanzi(cursor.getString(cursor.getColumnIndex(hanzi)));
                characters.setPinyin(cursor.getString(cursor.getColumnIndex(pinyin)));
                characters.setPinyinVoice(cursor.getString(cursor.getColumnIndex(pinyinVoice)));
                characters.setSeq(cursor.getInt(cursor.getColumnIndex(seq)));
                list.add(characters);
            }
            cursor.close();
        }

        manager.closeDatabase(databaseName);
        return list;
    }
    /**
     * Always returns an object rather than null: with no match its fields keep their defaults, and
     * with several matches the last row's values overwrite the earlier ones.
     */
    public static Characters getByHanzi(String str) {
        Characters characters = new Characters();
        Dao.getInstance();
        Cursor cursor = manager.getDatabase(databaseName).query(tableName, INFO_ALL, "jch = ? ", new String[]{str}, null, null, null);
        while (cursor.moveToNext()) {
            characters.setId(cursor.getInt(cursor.getColumnIndex(id)));
            characters.setHanzi(cursor.getString(cursor.getColumnIndex(hanzi)));
            characters.setPinyin(cursor.getString(cursor.getColumnIndex(pinyin)));
            characters.setPinyinVoice(cursor.getString(cursor.getColumnIndex(pinyinVoice)));
            characters.setSeq(cursor.getInt(cursor.getColumnIndex(seq)));
        }
        cursor.close();
        manager.closeDatabase(databaseName);
        return characters;
    }
}
