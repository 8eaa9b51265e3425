/*
 * Persists the signed-in user as one JSON string in a private SharedPreferences file, using Gson
 * to convert a SoldaVioUserModel in both directions. saveUser writes the entry, getUser reads and
 * parses it, and deleteUser blanks it. getUserName and getUserId go through getUser, so each of
 * their calls re-reads and re-parses the stored JSON.
 */
package com.soldavio.okjoysdk.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import soldavio.util.SoldaVioUtils;

public class SoldaVioCurrentUserManager {

    /**
     * 保存OkJoyUserModel数据
     */
    public static void saveUser (Context context, SoldaVioUserModel model) {

        // A null model returns early and leaves whatever user was stored before in place.
        if (model == null) {
            return;
        }

        Gson gson = new Gson();
        String value = gson.toJson(model);
        SoldaVioUtils.logDebug( "保存当前用户信息：" + value);

        SharedPreferences.Editor editor = context.getSharedPreferences("OK_JOY_SHARE_PREFERENCES_FILE_CURRENT_USER", Context.MODE_PRIVATE).edit();
        editor.putString("OK_JOY_SHARED_PREFERENCES_KEY_CURRENT_USER", value);
        // commit writes synchronously before returning, so a getUser call made right after sees
        // the new value; its boolean result is not checked.
        editor.commit();

    }

    /**
     * 读取OkJoyUserModel数据
     */
    public static SoldaVioUserModel getUser (Context context) {

        SoldaVioUserModel user = null;

        SharedPreferences preferences = context.getSharedPreferences("OK_JOY_SHARE_PREFERENCES_FILE_CURRENT_USER", Context.MODE_PRIVATE);
        String userData = preferences.getString("OK_JOY_SHARED_PREFERENCES_KEY_CURRENT_USER", "");

        // Both a missing key, which reads as the empty default, and a value blanked by deleteUser
        // end here, so callers get null rather than an empty model.
        if (TextUtils.isEmpty(userData)) {
            return null;
        }

        Gson gson = new Gson();
        user = gson.fromJson(userData, SoldaVioUserModel.class);

        return user;

    }

    /**
     * 删除OkJoyUserModel数据
     */
    public static void deleteUser (Context context) {

        SharedPreferences.Editor editor = context.getSharedPreferences("OK_JOY_SHARE_PREFERENCES_FILE_CURRENT_USER", Context.MODE_PRIVATE).edit();
        // The key is set to an empty string rather than removed; getUser reads that as no stored
        // user.
        editor.putString("OK_JOY_SHARED_PREFERENCES_KEY_CURRENT_USER", "");
        editor.commit();

    }

    /**
     * 读取当前用户名
     */
    public static String getUserName (Context context) {
        SoldaVioUserModel user = getUser(context);
        // With no stored user this yields an empty string instead of null.
        return user == null ? "" : user.getUserName();
    }

    /**
     * 读取用户ID
     */
    public static String getUserId (Context context) {
        SoldaVioUserModel user = getUser(context);
        // Uses the same empty-string fallback as getUserName when no user is stored.
        return user == null ? "" : user.getUserId();
    }
}
