/*
 * Reads and writes the signed-in user's values in the private SharedPreferences file "user", with
 * a getter and setter per key plus generic string access by key. Every write uses apply(), so
 * readers see the new value at once while the disk write happens asynchronously. Getters return a
 * fixed default for a missing key: "" for strings, 0 for numbers, and "[]" for postId. logout
 * clears the whole file, device token included, and raises the static loggedOut flag.
 */
package com.melsato.community.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melsato.community.AppContext;

import static android.content.Context.MODE_PRIVATE;

public class UserPrefs {
    /**
     * Held in memory only: set true by logout, not reset in this class, and back to false after a
     * process restart.
     */
    public static boolean loggedOut = false;

    public static void setGender(Context context, int gender) {
        // getSharedPreferences returns the same cached instance for the same name, so opening it
        // in every method does not reread the file.
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // getGender returns 0 when nothing is stored, so a stored 0 cannot be told apart from no
        // value.
        editor.putInt("gender", gender);
        editor.apply();
    }

    public static void setToken(Context context, String token) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("token", token);
        editor.apply();
    }

    public static void setUserId(Context context, long userId) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // getUserId defaults to 0, so 0 also stands for no stored user.
        editor.putLong("user_id", userId);
        editor.apply();
    }

    public static void setLoginStatus(Context context, int status) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Read back by getLoginStatus, which gives 0 before any write and after logout.
        editor.putInt("login_status", status);
        editor.apply();
    }

    public static void setAuthentication(Context context, String user_name) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Stored under "Authentication", a key separate from the "user_name" written by
        // setUserName.
        editor.putString("Authentication", user_name);
        editor.apply();
    }

    /**
     * 设备号
     * @param context
     * @return
     */
    public static String getDeviceToken(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        // Gives "" until setDeviceToken runs, and again after logout clears the file.
        return sharedPref.getString("deviceToken", "");
    }

    public static void setDeviceToken(Context context, String deviceToken) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("deviceToken", deviceToken);
        editor.apply();
    }

    /**
     * 保存记录点过帖子的id
     * @param context
     */
    public static void setPostId(Context context, String postId) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Saved as one opaque string; getPostId falls back to "[]" rather than "".
        editor.putString("postId", postId);
        editor.apply();
    }

    /**
     * 获得登录状态
     * @param context
     * @return
     */
    public static int getLoginStatus(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        int status = sharedPref.getInt("login_status", 0);
        return status;
    }

    /**
     * 获得记录点过帖子的id
     * @param context
     * @return
     */
    public static String getPostId(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        String str = sharedPref.getString("postId", "[]");
        return str;
    }

    public static String getToken(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        String str = sharedPref.getString("token", "");
        return str;
    }

    public static String getUserAppCode(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        String str = sharedPref.getString("UserAppCode", "");
        return str;
    }

    public static long getUserId(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        long id = sharedPref.getLong("user_id", 0);
        return id;
    }

    public static int getUserLevel(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        int i = sharedPref.getInt("user_level", 0);
        return i;
    }

    public static String getUserName(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        String name = sharedPref.getString("user_name", "");
        return name;
    }
    public static int getLimit(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        // "limit" and "num" are separate int keys, each 0 until set.
        int limit = sharedPref.getInt("limit", 0);
        return limit;
    }
    public static int getNum(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        int n = sharedPref.getInt("num", 0);
        return n;
    }

    /**
     * 记录当前时间为最后一次打开app的时间
     */
    public static void recordLastOpenTime(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Stores wall-clock milliseconds; getLastTimeOpenApp reads this same key and returns 0
        // when it was never recorded.
        editor.putLong("setLastTimeOpenApp", System.currentTimeMillis());
        editor.apply();
    }

    public static void setAvatar(Context context, String avator) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("avatar", avator);
        editor.apply();
    }

    public static void setUserAppCode(Context context, String userAppCode) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("UserAppCode", userAppCode);
        editor.apply();
    }

    public static void setUserName(Context context, String user_name) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("user_name", user_name);
        editor.apply();
    }


    public static void logout(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // clear() drops every key in "user" before apply, so each getter returns its default
        // afterward.
        editor.clear();
        editor.apply();
        // Also resets AppContext's foreground flag to false.
        AppContext.setForeground(false);
        loggedOut = true;
    }

    public static String getAuthentication(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        String i = sharedPref.getString("Authentication", "");
        return i;
    }

    public static String getAvatar(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        return sharedPref.getString("avatar", "");
    }

    public static int getGender(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        return sharedPref.getInt("gender", 0);
    }

    public static long getLastTimeOpenApp(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        return sharedPref.getLong("setLastTimeOpenApp", 0);
    }

    /**
     * Same lookup as getUserString: any key, "" when absent; a key holding a non-string value,
     * such as "gender", makes getString throw ClassCastException.
     */
    public static String getUserStringByKey(Context context, String key) {
        String result = "";
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        result = sharedPref.getString(key, "");

        return result;

    }

    public static void setUserLevel(Context context, int userLevel) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("user_level", userLevel);
        editor.apply();
    }
    public static void setLimit(Context context, int limit) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("limit", limit);
        editor.apply();
    }
    public static void setNum(Context context, int limit) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("num", limit);
        editor.apply();
    }

    /**
     * Can overwrite any key, including those the typed setters use; putting a string under
     * "gender" makes getGender throw ClassCastException.
     */
    public static void setUserString(Context context, String tag, String value) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(tag, value);
        editor.apply();
    }

    public static String getUserString(Context context, String tag) {
        SharedPreferences sharedPref = context.getSharedPreferences("user", MODE_PRIVATE);
        String str = sharedPref.getString(tag, "");
        return str;
    }
}
