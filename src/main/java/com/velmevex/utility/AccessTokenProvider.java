package com.velmevex.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The access token put into web links ({token}, ?token=) is the session token of TokenHelper.
 * A second slot keeps a backup of it: LoginActivity moves the token there while it checks the
 * links and the clock, then restores it from the backup.
 */
public class AccessTokenProvider {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    public String getAccessToken(Context context) {
        return TokenHelper.getToken(context);
    }

    public void setAccessToken(Context context, String token) {
        TokenHelper.saveToken(context, token);
    }

    public String getToken(Context context) {
        return getAccessToken(context);
    }

    public String fetchToken(Context context) {
        return getAccessToken(context);
    }

    public void backupAccessToken(Context context, String token) {
        prefs(context).edit().putString("tokenBackup", token).apply();
    }

    /** The backup; "notoken" when there is none. */
    public String getStoredToken(Context context) {
        return prefs(context).getString("tokenBackup", "notoken");
    }

    /** True while a login is stored. */
    public boolean hasAccessToken(Context context) {
        return !"notoken".equals(getAccessToken(context));
    }

    /** After a login: the new token is the access token and its backup. */
    public void updateToken(Context context, String token) {
        setAccessToken(context, token);
        backupAccessToken(context, token);
    }

    /** Puts the backup back as the access token. */
    public void refreshAccessToken(Context context) {
        setAccessToken(context, getStoredToken(context));
    }

    /** Logout: no token and no backup remain. */
    public void clearToken(Context context) {
        setAccessToken(context, "notoken");
        backupAccessToken(context, "notoken");
    }

    public void clear(Context context) {
        clearToken(context);
    }
}
