/*
 * Keeps the signed-in user's name under one key of a private preferences file. A stored name is
 * what counts as signed in, and logout removes it.
 */
package com.tordatix.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in user's name.
 */
public class LoginUtil {
    private static final String KEY_USER = "user_name";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        return getUserName(context) != null;
    }

    public static String getUserName(Context context) {
        return prefs(context).getString(KEY_USER, null);
    }

    /**
     * apply() writes to disk later but updates the in-memory preferences at once, so isLoggedIn
     * sees the change straight away; a null name removes the key.
     */
    public static void login(Context context, String userName) {
        prefs(context).edit().putString(KEY_USER, userName).apply();
    }

    public static void logout(Context context) {
        prefs(context).edit().remove(KEY_USER).apply();
    }
}
