/*
 * Wraps one private preferences file, opened through the application context so the singleton does
 * not hold on to an activity. When a key is missing, reads return the given default, or else
 * false, 0 or null.
 */
package anda.travel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's SharedPreferences ("app_sp"); every write is applied at once.
 */
@Singleton
public class SP {

    private static final String NAME = "app_sp";

    private final SharedPreferences preferences;

    @Inject
    public SP(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, boolean value) {
        // apply updates the in-memory value before it returns and writes to disk in the
        // background, so a read right after sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
