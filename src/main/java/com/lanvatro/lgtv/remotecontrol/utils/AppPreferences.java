/*
 * Wraps one private SharedPreferences file, named by Utils.SHARED_PREFS_NAME, behind a shared
 * instance that is created on first use. The overloaded saveData methods each write one typed
 * value with commit, so the write reaches storage before the call returns. The getters read the
 * same keys back and fall back to a default when a key is absent. A key has to be read with the
 * getter for the type it was saved as, because SharedPreferences throws ClassCastException on a
 * type mismatch; for example, a key saved as a long and read with getInt fails.
 */
package com.lanvatro.lgtv.remotecontrol.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private SharedPreferences sharedPreferences;
    private static AppPreferences yourPreference;

    /**
     * Only the first caller's context opens the file; later context arguments are ignored.
     */
    public static AppPreferences getInstance(Context context) {
        if (yourPreference == null) {
            yourPreference = new AppPreferences(context);
        }
        return yourPreference;
    }

    private AppPreferences(Context context) {
        this.sharedPreferences = context.getSharedPreferences(Utils.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveData(String key, String values) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, values);
        // commit blocks until the value is written, unlike apply.
        editor.commit();
    }

    public String getString(String key) {
        // A missing key yields an empty string.
        if (sharedPreferences != null) return sharedPreferences.getString(key, "");
        return "";
    }

    public String getString(String key, String defaultValue) {
        if (sharedPreferences != null) return sharedPreferences.getString(key, defaultValue);
        return "";
    }

    public long getLong(String key) {
        // A missing key yields 0.
        if (sharedPreferences != null) return sharedPreferences.getLong(key, 0);
        return 0;
    }

    public long getLong(String key, long defaultValue) {
        if (sharedPreferences != null) return sharedPreferences.getLong(key, defaultValue);
        return 0;
    }

    public void saveData(String key, long values) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, values);
        editor.commit();
    }

    /**
     * The Boolean is unboxed by putBoolean, so a null value throws NullPointerException.
     */
    public void saveData(String key, Boolean values) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, values);
        editor.commit();
    }

    public Boolean getBoolean(String key) {
        // A missing key yields false.
        if (sharedPreferences != null) return sharedPreferences.getBoolean(key, false);
        return false;
    }

    public Boolean getBoolean(String key, Boolean defaultValue) {
        if (sharedPreferences != null) return sharedPreferences.getBoolean(key, defaultValue);
        return false;
    }

    public int getInt(String key, int defaultValue) {
        if (sharedPreferences != null) return sharedPreferences.getInt(key, defaultValue);
        return 0;
    }

    public void saveData(String key, int values) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, values);
        editor.commit();
    }
}
