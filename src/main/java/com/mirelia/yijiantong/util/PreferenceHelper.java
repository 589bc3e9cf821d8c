/*
 * Reads and writes values in the app-private SharedPreferences file named eYong. Each getter
 * returns the caller's default when the key is absent. Each put opens its own editor and calls
 * commit, which writes synchronously, so every stored value costs its own write.
 */
package com.mirelia.yijiantong.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    private SharedPreferences prefs;
    private Context context;

    public PreferenceHelper(Context cc) {
        context = cc;
        prefs = context.getSharedPreferences("eYong", Context.MODE_PRIVATE);
    }

    public float getFloat(String key, float defaultValue) {
        // Reading a key that was stored with another type throws ClassCastException, as with any
        // SharedPreferences getter.
        return prefs.getFloat(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putFloat(String key, float value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }


}
