/*
 * Wraps the app's private "dalsaren" preferences file for reading and writing strings.
 */
package cn.org.dalsaren.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储，未保存的键返回空串
 */
public class MySharedPreference {

    private SharedPreferences preferences;

    public MySharedPreference(Context context) {
        preferences = context.getSharedPreferences("dalsaren", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new wrapper on every call; all wrappers read the same file, so a value set through
     * one is seen through any other.
     */
    public static MySharedPreference getInstance(Context context) {
        return new MySharedPreference(context);
    }

    public String getKeyStr(String key) {
        return preferences.getString(key, "");
    }

    public void setKeyStr(String key, String value) {
        // apply writes to disk in the background but updates the in-memory copy at once, so a
        // following getKeyStr already sees the value.
        preferences.edit().putString(key, value).apply();
    }
}
