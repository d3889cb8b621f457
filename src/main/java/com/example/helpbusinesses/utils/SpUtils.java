/*
 * Static helpers over one private preferences file. Each call fetches the file from the given
 * context, so any of the app's contexts sees the same values.
 */
package com.example.helpbusinesses.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved settings and session values, in the SharedPreferences named SpConstant.SP_CONFIG. Values
 * are Strings or Booleans; getParam reads the type of its default.
 */
public class SpUtils {

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SpConstant.SP_CONFIG, Context.MODE_PRIVATE);
    }

    public static void putParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Anything that is not a Boolean is cast to String, so storing a number or any other
            // object throws ClassCastException here.
            editor.putString(key, (String) object);
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read straight after sees the new value.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getParam(Context context, String key, T defaultObject) {
        // The default's type picks the getter, and a null default reads as a String. A key stored
        // with the other type makes the read throw ClassCastException.
        if (defaultObject instanceof Boolean) {
            return (T) Boolean.valueOf(getSp(context).getBoolean(key, (Boolean) defaultObject));
        }
        return (T) getSp(context).getString(key, (String) defaultObject);
    }

    public static void removeParam(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
