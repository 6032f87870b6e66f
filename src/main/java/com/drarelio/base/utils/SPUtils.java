/*
 * Wraps one private SharedPreferences file found by name through BaseUtilsApplication's stored
 * context, so that application's onCreate must have run first. Reads fall back to a default value.
 */
package com.drarelio.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarelio.base.BaseUtilsApplication;

/**
 * One SharedPreferences file by name: SPUtils.init(name).getString(key).
 */
public class SPUtils {
    private final SharedPreferences mSp;

    private SPUtils(String spName) {
        mSp = BaseUtilsApplication.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils init(String spName) {
        return new SPUtils(spName);
    }

    /**
     * A missing key gives "".
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * following getString already sees the new value.
     */
    public void putString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key of this named file only.
     */
    public void clear() {
        mSp.edit().clear().apply();
    }
}
