package com.example.unique.hanzi;

import android.app.Application;

/**
 * Gives the dictionary's database manager the application's context when the app starts.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity starts, so getManager() is already set when any screen calls
        // it.
        AssetsDatabaseManager.initManager(this);
    }
}
