/*
 * Keeps a single instance, built by initManager from the application context; getManager returns
 * null until then. getDatabase opens each database read-only and caches the handle in the map
 * under its name, so later calls share one connection. closeDatabase removes and closes that
 * handle, so the next getDatabase opens the file again.
 */
package com.example.unique.hanzi;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens databases shipped in assets/, copying each into the app's database folder the first time,
 * since SQLite can't open an asset in place. Keeps each open database by name.
 */
public class AssetsDatabaseManager {

    private static AssetsDatabaseManager manager;

    private final Context context;
    private final Map<String, SQLiteDatabase> databases = new HashMap<>();

    private AssetsDatabaseManager(Context context) {
        this.context = context;
    }

    public static void initManager(Context context) {
        // Later calls are ignored, so the first context given is the one used.
        if (manager == null) {
            manager = new AssetsDatabaseManager(context.getApplicationContext());
        }
    }

    public static AssetsDatabaseManager getManager() {
        return manager;
    }

    public SQLiteDatabase getDatabase(String name) {
        SQLiteDatabase database = databases.get(name);
        if (database != null) {
            return database;
        }
        File file = context.getDatabasePath(name);
        // The copy runs only when no file is at that path; a file already there is opened without
        // comparing it to the asset.
        if (!file.exists()) {
            copyAsset(name, file);
        }
        // OPEN_READONLY means the copied file is only read, so nothing written through this handle
        // can change it.
        database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        databases.put(name, database);
        return database;
    }

    public void closeDatabase(String name) {
        SQLiteDatabase database = databases.remove(name);
        if (database != null) {
            database.close();
        }
    }

    private void copyAsset(String name, File file) {
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(name);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which stops the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // The IOException is wrapped unchecked, so callers of getDatabase need no checked
            // handling, and the message names the asset.
            throw new IllegalStateException("Can't copy the database " + name, e);
        }
    }
}
